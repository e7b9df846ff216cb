/*
 * An event listener whose single callback, onMute, receives a LockItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.LockItem;

public interface PermissionRequestListener extends EventListener {
    void onMute(LockItem lockItem);
}
