/*
 * Keeps only its context; the tick count is not stored.
 */
package app.ads;

import core.Context;

public class TickItem extends BaseItem {

    public TickItem(Context context, int ticks) {
        super(context);
    }

}
