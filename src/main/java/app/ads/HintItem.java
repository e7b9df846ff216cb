/*
 * BaseItem subtype with no state of its own beyond the context.
 */
package app.ads;

import core.Context;

public class HintItem extends BaseItem {

    public HintItem(Context context) {
        super(context);
    }

}
