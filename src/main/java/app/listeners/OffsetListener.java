/*
 * Receives the OffsetItem that AdEventParser builds for adBreakEnd events.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.OffsetItem;

public interface OffsetListener extends EventListener {
    void onOffset(OffsetItem offsetItem);
}
