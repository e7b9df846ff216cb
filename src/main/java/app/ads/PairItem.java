/*
 * Keeps only its context; both int arguments are dropped.
 */
package app.ads;

import core.Context;

public class PairItem extends BaseItem {

    public PairItem(Context context, int first, int second) {
        super(context);
    }

}
