/*
 * Stores only the limit; the current argument is accepted and dropped.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a limit.
 */
public class LimitItem extends BaseItem {

    private final int limit;

    public LimitItem(Context context, int current, int limit) {
        super(context);
        this.limit = limit;
    }

    public int getLimit() { return limit; }

}
