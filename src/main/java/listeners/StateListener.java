/*
 * An event listener whose single callback, onEntryIdentified, receives a TitleItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.TitleItem;

public interface StateListener extends EventListener {
    void onEntryIdentified(TitleItem titleItem);
}
