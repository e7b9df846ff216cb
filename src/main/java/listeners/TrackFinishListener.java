/*
 * An event listener whose single callback, onVisualQuality, receives a TimeRangeItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.TimeRangeItem;

public interface TrackFinishListener extends EventListener {
    void onVisualQuality(TimeRangeItem timeRangeItem);
}
