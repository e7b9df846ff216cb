/*
 * Keeps only its context; the text argument is not stored.
 */
package app.ads;

import core.Context;

public class BannerItem extends BaseItem {

    public BannerItem(Context context, String text) {
        super(context);
    }

}
