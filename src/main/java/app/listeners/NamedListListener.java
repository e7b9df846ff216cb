/*
 * EventListener subtype whose callback takes a NamedListItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.NamedListItem;

public interface NamedListListener extends EventListener {
    void onNamedList(NamedListItem namedListItem);
}
