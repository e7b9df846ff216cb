/*
 * Keeps only its context; the start and end arguments are discarded.
 */
package app.ads;

import core.Context;

public class GapItem extends BaseItem {

    public GapItem(Context context, int start, int end) {
        super(context);
    }

}
