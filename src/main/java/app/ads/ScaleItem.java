/*
 * Keeps only its context; the value argument is not stored.
 */
package app.ads;

import core.Context;

public class ScaleItem extends BaseItem {

    public ScaleItem(Context context, double value) {
        super(context);
    }

}
