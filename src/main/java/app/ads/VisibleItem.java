/*
 * Holds a visibility boolean set once in the constructor and read by getVisible.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a visibility flag.
 */
public class VisibleItem extends BaseItem {

    private final boolean visible;

    public VisibleItem(Context context, boolean visible) {
        super(context);
        this.visible = visible;
    }

    public boolean getVisible(){ return visible; }

}
