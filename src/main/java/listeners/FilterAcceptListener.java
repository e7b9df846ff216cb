/*
 * An event listener whose single callback, onTime, receives a BoundsItem.
 */
package listeners;

import app.ads.BoundsItem;
import app.ads.EventListener;

public interface FilterAcceptListener extends EventListener {
    void onTime(BoundsItem boundsItem);
}
