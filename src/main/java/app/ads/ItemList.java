/*
 * Holds a list and a separate count; the count is not derived from the list, so it may differ from
 * items.size().
 */
package app.ads;

import java.util.List;
import core.Context;

/**
 * Holds a list of items and a count.
 */
public class ItemList extends BaseItem {

    private final List items;
    private final int count;

    public ItemList(Context context, List items, int count) {
        super(context);
        this.items = items;
        this.count = count;
    }

    public List getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

}
