package selection;

import feed.FeedItem;

/**
 * The related item chosen to play next, and the related mode ("playlist" or "discovery") it was
 * chosen in.
 */
public final class FeedSelection {
    public final FeedItem item;
    public final String mode;

    public FeedSelection(FeedItem item, String mode) {
        this.item = item;
        this.mode = mode;
    }
}
