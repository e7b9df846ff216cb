/*
 * An event listener whose single callback, onVolume, receives a CapItem.
 */
package listeners;

import app.ads.CapItem;
import app.ads.EventListener;

public interface PermissionResultListener extends EventListener {
    void onVolume(CapItem capItem);
}
