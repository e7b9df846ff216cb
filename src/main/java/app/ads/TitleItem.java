/*
 * Keeps only its context; the title argument is not stored.
 */
package app.ads;

import core.Context;

public class TitleItem extends BaseItem {

    public TitleItem(Context context, String title) {
        super(context);
    }

}
