/*
 * An event listener whose single callback, onModelRequired, receives a RequestItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.RequestItem;

public interface ModelListener extends EventListener {
    void onModelRequired(RequestItem requestItem);
}
