/*
 * Receives the LimitItem that AdEventParser builds for adBreakStart events.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.LimitItem;

public interface LimitListener extends EventListener {
    void onLimit(LimitItem limitItem);
}
