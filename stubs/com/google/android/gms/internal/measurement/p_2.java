// Stand-in for a minified class of an analytics script evaluator (exists in no reachable jar); only
// the members app.util.Utils.evaluateFunctionCall calls, as a tiny evaluator.
package com.google.android.gms.internal.measurement;

/** A script value; r() is its text. */
public abstract class p_2 {
    public static final p_2 p0 = new p_2() {
        @Override
        public String r() {
            return "true";
        }
    };
    public static final p_2 q0 = new p_2() {
        @Override
        public String r() {
            return "false";
        }
    };

    public abstract String r();
}
