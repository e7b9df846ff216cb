/*
 * Callback interface whose single method takes a PlaceholderItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.PlaceholderItem;

public interface PlaceholderListener extends EventListener {
    void onPlaceholder(PlaceholderItem placeholderItem);
}
