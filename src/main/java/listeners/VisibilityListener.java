/*
 * An event listener whose single callback, onTracksVerified, receives a FilterItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.FilterItem;

public interface VisibilityListener extends EventListener {
    void onTracksVerified(FilterItem filterItem);
}
