/*
 * An event listener whose single callback, onLevels, receives an IndexedListItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.IndexedListItem;

public interface PlaybackDetailListener extends EventListener {
    void onLevels(IndexedListItem indexedListItem);
}
