/*
 * Helpers for argument and state checks, null-tolerant equality, number formatting, class lookup,
 * closing a resource, evaluating a named call against a scope, and reading ad break fields from
 * JSON. They share no state; the non-negative and null checks return their input so they can be
 * used inline.
 */
package app.util;

import host.PlayerHost;

import adbreak.AdBreakInfo;

import errors.ThrowableUtils;

import com.google.android.gms.internal.measurement.O1_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.n2_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.t_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import bridge.BridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public Utils() {}

    public Utils(int number, String text, ArrayList list, String extraText) {}

    public Utils(PlayerHost host, BridgeHandler handler) {}

    /**
     * Two nulls are equal through the identity test; after that a null left side is unequal, and a
     * null right side goes to left.equals.
     */
    public static boolean equalsNullSafe(Object left, Object right){
        if(left == right) return true;
        if(null == left) return false;
        return left.equals(right);
    }

    /**
     * Formats a number, leaving out the fraction when it is a whole number.
     * @param number number to format
     * @return formatted number string
     */
    public static String formatNumber(double number) {
        // Whole values within int range print without a fraction, so 3.0 gives "3" and 2.5 gives
        // "2.5". The cast clamps larger values, so 1e10 fails the comparison and prints "1.0E10";
        // NaN also takes the %s path.
        if(number == (int) number)
            return String.format("%d", (int) number);
        return String.format("%s", number);
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
          throw new IllegalArgumentException(message);
        }
        return value;
      }

    public static boolean isClassPresent(String qualifiedClassName) {
        try {
            // Passing false for initialize finds the class through this class's loader without
            // running its static initializers.
            Class.forName(qualifiedClassName, false, Utils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
          throw new IllegalArgumentException();
        }
        return value;
      }

    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    // Closes the resource; a failure while closing is attached to the pending throwable.
    public static final void closeFinally(Closeable closeable, Throwable th) throws IOException {
        // With no pending throwable, an exception from close reaches the caller directly.
        if (th == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable th2) {
            // The close failure is not rethrown here, and neither is th, so the caller must still
            // throw th itself.
            ThrowableUtils.suppress(th, th2);
        }
    }

    public static p_2 evaluateFunctionCall(l_2 scope, p_2 call, O1_2 evaluator, List<p_2> param) {
        t_2 callF = (t_2) call;
        // call must be a t_2, or the first cast throws ClassCastException. Its r() picks the path:
        // if scope.W accepts it, the value from scope.o0 must be a j_2, whose a method receives
        // the evaluator and the arguments. Otherwise only "hasOwnProperty" is handled, and any
        // other name throws IllegalArgumentException.
        if(scope.W(callF.r())) {
            p_2 function = scope.o0(callF.r());
            if (function instanceof j_2) {
                return ((j_2) function).a(evaluator, param);
            } else {
                throw new IllegalArgumentException(String.format("%s is not a function", callF.r()));
            }
        } else if("hasOwnProperty".equals(callF.r())) {
            n2_2.h("hasOwnProperty", 1, param);
            // The first argument goes through evaluator.b, and scope.W on its r() chooses between
            // p_2.p0 and p_2.q0.
            return scope.W(evaluator.b(param.get(0)).r()) ? p_2.p0 : p_2.q0;
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", callF.r()));
        }
    }

    public AdBreakInfo parseAdBreakInfo(JSONObject object) throws JSONException {
        // id and item become null when they are absent. breakid and timeoffset are required, so
        // getString throws JSONException if either is missing.
        String id = object.optString("id", null);
        Integer item = object.has("item") ? Integer.valueOf(object.getInt("item")) : null;
        String breakId = object.getString("breakid");
        String timeOffset = object.getString("timeoffset");
        return new AdBreakInfo(id, item, breakId, timeOffset);
    }

}
