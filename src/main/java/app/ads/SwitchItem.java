/*
 * Holds a boolean on/off state fixed at construction and returned by getOn.
 */
package app.ads;

import core.Context;

/**
 * Item carrying an on/off state.
 */
public class SwitchItem extends BaseItem {

    private final boolean on;

    public SwitchItem(Context context, boolean on) {
        super(context);
        this.on = on;
    }

    public boolean getOn(){ return on; }

}
