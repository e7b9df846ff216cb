/*
 * BaseItem subtype holding nothing beyond its context.
 */
package app.ads;

import core.Context;

public class HeaderItem extends BaseItem {

    public HeaderItem(Context context) {
        super(context);
    }

}
