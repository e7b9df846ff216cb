/*
 * Keeps only its context; flags, hint and label are not stored.
 */
package app.ads;

import core.Context;

public class LabelItem extends BaseItem {

    public LabelItem(Context context, int flags, String hint, String label) {
        super(context);
    }

}
