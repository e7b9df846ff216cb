/*
 * An event listener whose single callback, onFullscreen, receives a SwitchItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.SwitchItem;

public interface PermissionListener extends EventListener {
    void onFullscreen(SwitchItem switchItem);
}
