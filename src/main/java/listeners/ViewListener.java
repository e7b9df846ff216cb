/*
 * An event listener whose single callback, onHeightChanged, receives a SpacerItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.SpacerItem;

public interface ViewListener extends EventListener {
    void onHeightChanged(SpacerItem spacerItem);
}
