/*
 * An event listener whose single callback, onBuffering, receives a GapItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.GapItem;

public interface ErrorDetailListener extends EventListener {
    void onBuffering(GapItem gapItem);
}
