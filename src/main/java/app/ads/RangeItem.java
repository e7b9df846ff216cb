/*
 * Keeps only its context; min and max are not stored.
 */
package app.ads;

import core.Context;

public class RangeItem extends BaseItem {

    public RangeItem(Context context, int min, int max) {
        super(context);
    }

}
