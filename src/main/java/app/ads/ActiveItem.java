/*
 * Wraps a boolean fixed at construction alongside the context that BaseItem stores.
 */
package app.ads;

import core.Context;

/**
 * Item carrying an active flag.
 */
public class ActiveItem extends BaseItem {

    private final boolean active;

    public ActiveItem(Context context, boolean active) {
        super(context);
        this.active = active;
    }

    public boolean getActive(){ return active; }

}
