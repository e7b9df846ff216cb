/*
 * Listener whose only callback, onSetupError, takes a PairKeyItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.PairKeyItem;

public interface PairKeyListener extends EventListener {
    void onSetupError(PairKeyItem pairKeyItem);
}
