/*
 * Keeps only its context; size, description and bounds are dropped.
 */
package app.ads;

import core.Context;

public class SizeItem extends BaseItem {

    public SizeItem(Context context, String size, String desc, int min, int max) {
        super(context);
    }

}
