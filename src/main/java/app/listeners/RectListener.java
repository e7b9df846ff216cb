/*
 * Receives the RectItem that AdEventParser builds for adTime events.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.RectItem;

public interface RectListener extends EventListener {
    void onRect(RectItem rectItem);
}
