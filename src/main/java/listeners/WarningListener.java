/*
 * An event listener whose single callback, onComplete, receives an EmptyItem.
 */
package listeners;

import app.ads.EmptyItem;
import app.ads.EventListener;

public interface WarningListener extends EventListener {
    void onComplete(EmptyItem emptyItem);
}
