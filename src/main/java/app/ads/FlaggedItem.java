/*
 * Holds one boolean flag set at construction and returned by getFlag.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a flag.
 */
public class FlaggedItem extends BaseItem {

    private final boolean flag;

    public FlaggedItem(Context context, boolean flag){
        super(context);
        this.flag = flag;
    }

    public boolean getFlag(){ return flag; }

}
