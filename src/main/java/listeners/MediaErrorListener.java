/*
 * An event listener whose single callback, onIdle, receives a CountItem.
 */
package listeners;

import app.ads.CountItem;
import app.ads.EventListener;

public interface MediaErrorListener extends EventListener {
    void onIdle(CountItem countItem);
}
