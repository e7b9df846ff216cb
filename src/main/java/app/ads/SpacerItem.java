/*
 * Adds no state; only the BaseItem context is held.
 */
package app.ads;

import core.Context;

public class SpacerItem extends BaseItem {

    public SpacerItem(Context context) {
        super(context);
    }

}
