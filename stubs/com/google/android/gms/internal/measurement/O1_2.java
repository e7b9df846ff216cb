// Stand-in for a minified class of an analytics script evaluator (exists in no reachable jar); only
// the members app.util.Utils.evaluateFunctionCall calls, as a tiny evaluator.
package com.google.android.gms.internal.measurement;

/** Evaluates an expression in a scope: a call runs the scope's function of that name, any other value is itself. */
public class O1_2 {
    private final l_2 scope;

    public O1_2(l_2 scope) {
        this.scope = scope;
    }

    public p_2 b(p_2 expression) {
        if (!(expression instanceof t_2)) {
            return expression;
        }
        t_2 call = (t_2) expression;
        p_2 function = scope.o0(call.r());
        if (!(function instanceof j_2)) {
            throw new IllegalArgumentException(call.r() + " is not a function");
        }
        return ((j_2) function).a(this, call.args);
    }
}
