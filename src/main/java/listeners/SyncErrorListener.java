/*
 * An event listener whose single callback, onFirstFrame, receives a RatioItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.RatioItem;

public interface SyncErrorListener extends EventListener {
    void onFirstFrame(RatioItem ratioItem);
}
