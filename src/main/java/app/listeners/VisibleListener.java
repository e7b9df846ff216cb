/*
 * One-method listener whose callback takes a VisibleItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.VisibleItem;

public interface VisibleListener extends EventListener {
    void onVisible(VisibleItem visibleItem);
}
