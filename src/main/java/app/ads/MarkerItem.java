/*
 * BaseItem subtype that adds no state beyond its context.
 */
package app.ads;

import core.Context;

public class MarkerItem extends BaseItem {

    public MarkerItem(Context context) {
        super(context);
    }

}
