/*
 * An event listener whose single callback, onLevelsChanged, receives an IndexItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.IndexItem;

public interface PlaybackListener extends EventListener {
    void onLevelsChanged(IndexItem indexItem);
}
