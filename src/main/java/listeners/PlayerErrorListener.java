/*
 * An event listener whose single callback, onError, receives an ErrorItem.
 */
package listeners;

import app.ads.ErrorItem;
import app.ads.EventListener;

public interface PlayerErrorListener extends EventListener {
    void onError(ErrorItem errorItem);
}
