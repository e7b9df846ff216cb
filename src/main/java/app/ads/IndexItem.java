/*
 * Holds an int index fixed at construction; no bounds check is applied.
 */
package app.ads;

import core.Context;

/**
 * Item carrying an index.
 */
public class IndexItem extends BaseItem {

    private final int index;

    public IndexItem(Context context, int index) {
        super(context);
        this.index = index;
    }

    public int getIndex(){ return index; }

}
