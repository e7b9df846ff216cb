/*
 * Keeps only its context; the feed item, exclusivity and priority are dropped.
 */
package app.ads;

import feed.FeedItem;
import core.Context;

public class FilterItem extends BaseItem {

    public FilterItem(Context context, FeedItem feedItem, boolean exclusive, int priority) {
        super(context);
    }

}
