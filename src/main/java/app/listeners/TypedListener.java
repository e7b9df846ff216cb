/*
 * Receives the TypedItem that AdEventParser builds for adComplete events, through onEnd.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.TypedItem;

public interface TypedListener extends EventListener {
    void onEnd(TypedItem typedItem);
}
