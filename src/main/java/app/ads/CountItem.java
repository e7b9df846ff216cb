/*
 * Keeps only its context; the count argument is not stored.
 */
package app.ads;

import core.Context;

public class CountItem extends BaseItem {

    public CountItem(Context context, int count) {
        super(context);
    }

}
