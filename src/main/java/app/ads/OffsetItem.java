/*
 * Stores only the offset; the page argument is accepted and dropped.
 */
package app.ads;

import core.Context;

/**
 * Item carrying an offset.
 */
public class OffsetItem extends BaseItem {

    private final int offset;

    public OffsetItem(Context context, int page, int offset) {
        super(context);
        this.offset = offset;
    }

    public int getOffset(){ return offset; }

}
