/*
 * Receives the ItemList that CaptionsParser builds for captionsList events.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.ItemList;

public interface ItemListListener extends EventListener {
    void onItemList(ItemList itemList);
}
