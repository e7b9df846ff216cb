// Stand-in for a minified class of an analytics script evaluator (exists in no reachable jar); only
// the members app.util.Utils.evaluateFunctionCall calls, as a tiny evaluator.
package com.google.android.gms.internal.measurement;

import java.util.List;

/** A function value; r() is its name and a(...) applies it. */
public abstract class j_2 extends p_2 {
    private final String name;

    protected j_2(String name) {
        this.name = name;
    }

    @Override
    public String r() {
        return name;
    }

    public abstract p_2 a(O1_2 evaluator, List<p_2> args);
}
