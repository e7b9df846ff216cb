/*
 * Holds nothing but the context passed to BaseItem.
 */
package app.ads;

import core.Context;

public class PlaceholderItem extends BaseItem {

    public PlaceholderItem(Context context) {
        super(context);
    }

}
