/*
 * An event listener whose single callback, onWarning, receives a FailedItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.FailedItem;

public interface MediaListener extends EventListener {
    void onWarning(FailedItem failedItem);
}
