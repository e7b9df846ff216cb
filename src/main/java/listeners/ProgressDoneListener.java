/*
 * An event listener whose single callback, onPlaybackRateChanged, receives a WeightItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.WeightItem;

public interface ProgressDoneListener extends EventListener {
    void onPlaybackRateChanged(WeightItem weightItem);
}
