/*
 * Listener whose only callback, onCast, takes a FlagItem payload.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.FlagItem;

public interface FlagListener extends EventListener {
    void onCast(FlagItem flagItem);
}
