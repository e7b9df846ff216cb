// Stand-in for a minified class of an analytics script evaluator (exists in no reachable jar); only
// the members app.util.Utils.evaluateFunctionCall calls, as a tiny evaluator.
package com.google.android.gms.internal.measurement;

import java.util.List;

/** A call of a named function with argument expressions; r() is the function name. */
public class t_2 extends p_2 {
    private final String name;
    public final List<p_2> args;

    public t_2(String name, List<p_2> args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public String r() {
        return name;
    }
}
