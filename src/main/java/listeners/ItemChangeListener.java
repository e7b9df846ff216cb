/*
 * An event listener whose single callback, onPlaylistLoaded, receives a TagListItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.TagListItem;

public interface ItemChangeListener extends EventListener {
    void onPlaylistLoaded(TagListItem tagListItem);
}
