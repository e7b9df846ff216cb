package app.ads;

import core.Context;

/**
 * Item representing a boolean flag with context.
 */
public class FlagItem extends BaseItem {

    /**
     * Fixed at construction; there is no setter, so the value never changes.
     */
    private final boolean enabled;

    public FlagItem(Context context, boolean extra, boolean enabled, String label) {
        super(context);
        this.enabled = enabled;
    }

    public boolean getEnabled(){ return enabled; }

}
