/*
 * An event listener whose single callback, onItemChanged, receives a SlotItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.SlotItem;

public interface PlaylistListener extends EventListener {
    void onItemChanged(SlotItem slotItem);
}
