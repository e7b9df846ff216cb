/*
 * Single-callback EventListener subtype that takes a SizeItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.SizeItem;

public interface SizeListener extends EventListener {
    void onSize(SizeItem sizeItem);
}
