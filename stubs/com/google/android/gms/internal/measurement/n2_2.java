// Stand-in for a minified class of an analytics script evaluator (exists in no reachable jar); only
// the members app.util.Utils.evaluateFunctionCall calls, as a tiny evaluator.
package com.google.android.gms.internal.measurement;

import java.util.List;

/** Argument-count check. */
public final class n2_2 {
    private n2_2() {
    }

    public static void h(String function, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s takes %d argument(s), got %d", function, count, args.size()));
        }
    }
}
