/*
 * Receives the WindowItem that AdEventParser builds for adPause events.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.WindowItem;

public interface WindowListener extends EventListener {
    void onAdPause(WindowItem windowItem);
}
