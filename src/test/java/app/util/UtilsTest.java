/*
 * Calls the static helpers in Utils directly on the plain JVM, along with the instance method
 * parseAdBreakInfo. It covers number formatting, the argument and state checks and their messages,
 * and how closeFinally treats a pending failure. It also covers class lookup that must not
 * initialize the class, the required and optional keys of an ad break, and evaluateFunctionCall
 * over an l_2 scope built from a map of members.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import adbreak.AdBreakInfo;

import com.google.android.gms.internal.measurement.O1_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.t_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** The static helpers and parseAdBreakInfo, called as their callers would (plain JVM). */
public class UtilsTest {
    /** Fails if its static initializer ever runs. */
    static class Poisoned {
        static {
            // A static block that can never complete normally will not compile, so the throw sits
            // behind if (true). Initializing this class therefore always fails.
            if (true) throw new IllegalStateException("initialized");
        }
    }

    @Test
    public void formatsNumbersAndChecksArgumentsAndState() {
        // Whole-number doubles print without a fractional part, and 2.5 keeps its one.
        assertEquals("3", Utils.formatNumber(3.0));
        assertEquals("-7", Utils.formatNumber(-7.0));
        assertEquals("2.5", Utils.formatNumber(2.5));

        // Zero passes and is returned unchanged. In checkArgument the message is the string form
        // of the object passed, so 42 becomes "42".
        assertEquals(0, Utils.checkNonNegative(0));
        assertThrows(IllegalArgumentException.class, () -> Utils.checkNonNegative(-1));
        assertEquals(4, Utils.checkNonNegativeWithMessage(4, "m"));
        assertEquals("neg", assertThrows(IllegalArgumentException.class, () -> Utils.checkNonNegativeWithMessage(-1, "neg")).getMessage());
        Object ref = new Object();
        assertSame(ref, Utils.checkNotNull(ref, "x"));
        assertEquals("null ref", assertThrows(NullPointerException.class, () -> Utils.checkNotNull(null, "null ref")).getMessage());
        Utils.checkState(true, "s");
        assertEquals("bad state", assertThrows(IllegalStateException.class, () -> Utils.checkState(false, "bad state")).getMessage());
        Utils.checkArgument(true, "a");
        assertEquals("42", assertThrows(IllegalArgumentException.class, () -> Utils.checkArgument(false, 42)).getMessage());
    }

    @Test
    public void closeFinallyKeepsPendingFailureAndOtherwiseThrowsCloseFailure() {
        IOException closeFailure = new IOException("close");
        Closeable failing = () -> { throw closeFailure; };
        RuntimeException pending = new RuntimeException("first");
        try {
            Utils.closeFinally(failing, pending);
        } catch (IOException e) {
            throw new AssertionError("close failure escaped", e);
        }
        assertArrayEquals(new Throwable[] {closeFailure}, pending.getSuppressed());
        assertSame(closeFailure, assertThrows(IOException.class, () -> Utils.closeFinally(failing, null)));
    }

    @Test
    public void findsClassesWithoutInitializingAndParsesAdBreaks() throws Exception {
        // Poisoned's initializer would throw, so a true result with no error shows that the lookup
        // loads the name without initializing it. An unknown name gives false.
        assertTrue(Utils.isClassPresent(Poisoned.class.getName()));
        assertFalse(Utils.isClassPresent("app.util.NoSuchClass"));

        Utils utils = new Utils();
        // Each of the four keys maps to one getter, and item comes back as the Integer 2.
        AdBreakInfo full = utils.parseAdBreakInfo(new JSONObject("{\"id\":\"a1\",\"item\":2,\"breakid\":\"b\",\"timeoffset\":\"pre\"}"));
        assertEquals(Arrays.asList("a1", 2, "b", "pre"), Arrays.asList(full.getId(), full.getItem(), full.getBreakId(), full.getTimeOffset()));
        AdBreakInfo bare = utils.parseAdBreakInfo(new JSONObject("{\"breakid\":\"b2\",\"timeoffset\":\"10%\"}"));
        assertNull(bare.getId());
        assertNull(bare.getItem());
        assertEquals("b2", bare.getBreakId());
        assertEquals("10%", bare.getTimeOffset());
        assertThrows(JSONException.class, () -> utils.parseAdBreakInfo(new JSONObject("{\"timeoffset\":\"post\"}")));
    }

    /**
     * Wraps fixed text in a p_2 whose r() returns it; the members and the expected results are
     * built from these.
     */
    static p_2 value(String text) {
        return new p_2() {
            @Override
            public String r() {
                return text;
            }
        };
    }

    @Test
    public void evaluatesFunctionCallsAndHasOwnProperty() {
        Map<String, p_2> members = new HashMap<>();
        members.put("size", value("3"));
        // join reads its first argument's r() directly but passes its second argument through
        // evaluator.b first. The expected "a+absent" therefore shows that the t_2 for pick was
        // resolved to pick's result.
        members.put("join", new j_2("join") {
            @Override
            public p_2 a(O1_2 evaluator, List<p_2> args) {
                return value(args.get(0).r() + "+" + evaluator.b(args.get(1)).r());
            }
        });
        members.put("pick", new j_2("pick") {
            @Override
            public p_2 a(O1_2 evaluator, List<p_2> args) {
                return value("absent");
            }
        });
        // The same l_2 scope is given both to the O1_2 evaluator and to each evaluateFunctionCall,
        // so function lookup and argument evaluation see the same members.
        l_2 scope = new l_2(members);
        O1_2 evaluator = new O1_2(scope);
        List<p_2> none = Collections.emptyList();

        p_2 joined = Utils.evaluateFunctionCall(scope, new t_2("join", none), evaluator,
                Arrays.asList(value("a"), new t_2("pick", none)));
        assertEquals("a+absent", joined.r());

        // The argument is evaluated first: "pick" is a member, but what it returns is not.
        assertSame(p_2.p0, Utils.evaluateFunctionCall(scope, new t_2("hasOwnProperty", none), evaluator, Arrays.asList(value("size"))));
        assertSame(p_2.q0, Utils.evaluateFunctionCall(scope, new t_2("hasOwnProperty", none), evaluator, Arrays.asList(new t_2("pick", none))));

        // Two different failures use two different messages. A member that is not a j_2 (size
        // holds a plain value) gives "<name> is not a function". A name missing from the members
        // gives "Object has no function <name>". Both throw IllegalArgumentException.
        assertEquals("size is not a function", assertThrows(IllegalArgumentException.class,
                () -> Utils.evaluateFunctionCall(scope, new t_2("size", none), evaluator, none)).getMessage());
        assertEquals("Object has no function nope", assertThrows(IllegalArgumentException.class,
                () -> Utils.evaluateFunctionCall(scope, new t_2("nope", none), evaluator, none)).getMessage());
    }
}
