/*
 * An event listener whose single callback, onMediaLocation, receives a HintItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.HintItem;

public interface MediaLoadListener extends EventListener {
    void onMediaLocation(HintItem hintItem);
}
