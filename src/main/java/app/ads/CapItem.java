/*
 * Holds an int cap fixed at construction, with no range check applied.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a cap value.
 */
public class CapItem extends BaseItem {

    private final int cap;

    public CapItem(Context context, int cap){
        super(context);
        this.cap = cap;
    }

    public int getCap(){ return cap; }

}
