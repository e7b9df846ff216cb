/*
 * An event listener whose single callback, onPlay, receives a TickItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.TickItem;

public interface ProgressListener extends EventListener {
    void onPlay(TickItem tickItem);
}
