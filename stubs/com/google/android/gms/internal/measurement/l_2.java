// Stand-in for a minified class of an analytics script evaluator (exists in no reachable jar); only
// the members app.util.Utils.evaluateFunctionCall calls, as a tiny evaluator.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/** A scope of named members: W(name) tells whether it has one, o0(name) gets it. */
public class l_2 {
    private final Map<String, p_2> members;

    public l_2(Map<String, p_2> members) {
        this.members = new HashMap<>(members);
    }

    public boolean W(String name) {
        return members.containsKey(name);
    }

    public p_2 o0(String name) {
        return members.get(name);
    }
}
