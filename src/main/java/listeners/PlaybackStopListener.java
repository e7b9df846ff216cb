/*
 * An event listener whose single callback, onSeeked, receives an AmountItem.
 */
package listeners;

import app.ads.AmountItem;
import app.ads.EventListener;

public interface PlaybackStopListener extends EventListener {
    void onSeeked(AmountItem amountItem);
}
