/*
 * An event listener whose single callback, onPause, receives a RangeItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.RangeItem;

public interface PlaybackStartListener extends EventListener {
    void onPause(RangeItem rangeItem);
}
