/*
 * Pairs an int slot with a FeedItem reference, both stored as given and returned unchanged by
 * their getters.
 */
package app.ads;

import feed.FeedItem;
import core.Context;

/**
 * Item carrying a slot and a feed item.
 */
public class SlotItem extends BaseItem {

    private final int slot;
    private final FeedItem schedule;

    public SlotItem(Context context, int slot, FeedItem schedule) {
        super(context);
        this.slot = slot;
        this.schedule = schedule;
    }

    public int getSlot(){ return slot; }
    public FeedItem getSchedule(){ return schedule; }

}
