/*
 * An event listener whose single callback, onSeek, receives a CoordinateItem.
 */
package listeners;

import app.ads.CoordinateItem;
import app.ads.EventListener;

public interface PlaybackPauseListener extends EventListener {
    void onSeek(CoordinateItem coordinateItem);
}
