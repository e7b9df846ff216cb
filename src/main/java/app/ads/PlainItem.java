package app.ads;

import core.Context;

/**
 * Item with no additional data.
 */
public class PlainItem extends BaseItem {

    /**
     * Holds only the context inherited from BaseItem and stores nothing else.
     */
    public PlainItem(Context context) {
        super(context);
    }

}
