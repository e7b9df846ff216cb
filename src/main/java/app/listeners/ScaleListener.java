/*
 * Listener whose only callback, onReady, takes a ScaleItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.ScaleItem;

public interface ScaleListener extends EventListener {
    void onReady(ScaleItem scaleItem);
}
