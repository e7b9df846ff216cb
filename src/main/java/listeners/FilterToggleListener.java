/*
 * An event listener whose single callback, onViewable, receives a FlaggedItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.FlaggedItem;

public interface FilterToggleListener extends EventListener {
    void onViewable(FlaggedItem flaggedItem);
}
