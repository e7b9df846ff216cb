/*
 * Adds no state to BaseItem; only the context is held.
 */
package app.ads;

import core.Context;

public class NoticeItem extends BaseItem {

    public NoticeItem(Context context) {
        super(context);
    }

}
