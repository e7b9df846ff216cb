/*
 * Keeps only its context; the max argument is not stored.
 */
package app.ads;

import core.Context;

public class RatioItem extends BaseItem {

    public RatioItem(Context context, double max) {
        super(context);
    }

}
