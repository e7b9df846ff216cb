/*
 * An event listener whose single callback, onDimensionsDetected, receives a MarkerItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.MarkerItem;

public interface ViewDetailListener extends EventListener {
    void onDimensionsDetected(MarkerItem markerItem);
}
