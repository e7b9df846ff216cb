/*
 * Holds a boolean locked state set once in the constructor and read by getLocked.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a locked state.
 */
public class LockItem extends BaseItem {

    private final boolean locked;

    public LockItem(Context context, boolean locked) {
        super(context);
        this.locked = locked;
    }

    public boolean getLocked(){ return locked; }

}
