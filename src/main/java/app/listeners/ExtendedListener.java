/*
 * Single-method EventListener subtype whose callback takes an ExtendedItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.ExtendedItem;

public interface ExtendedListener extends EventListener {
    void onExtended(ExtendedItem extendedItem);
}
