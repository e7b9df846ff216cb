/*
 * An event listener whose single callback, onPlaylistComplete, receives a HeaderItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.HeaderItem;

public interface TrackAddListener extends EventListener {
    void onPlaylistComplete(HeaderItem headerItem);
}
