/*
 * Receives the PositionItem that BufferChangeParser builds for bufferChange events.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.PositionItem;

public interface PositionListener extends EventListener {
    void onPosition(PositionItem positionItem);
}
