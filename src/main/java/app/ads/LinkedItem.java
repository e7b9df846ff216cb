/*
 * Only the context survives; title, url and both type codes are dropped.
 */
package app.ads;

import core.Context;

public class LinkedItem extends BaseItem {

    public LinkedItem(Context context, String title, String url, int urlType, int targetType) {
        super(context);
    }

}
