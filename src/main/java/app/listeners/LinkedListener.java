/*
 * Listener interface whose single callback takes a LinkedItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.LinkedItem;

public interface LinkedListener extends EventListener {
    void onLinked(LinkedItem linkedItem);
}
