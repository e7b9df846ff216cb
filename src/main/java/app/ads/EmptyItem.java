package app.ads;

import core.Context;

/**
 * BaseItem with no additional data or behaviour.
 */
public class EmptyItem extends BaseItem {

    /**
     * Adds nothing to BaseItem; the context is its only state.
     */
    public EmptyItem(Context context) {
        super(context);
    }

}
