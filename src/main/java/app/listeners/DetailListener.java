/*
 * Listener interface with a single onDetail callback that takes a DetailItem.
 */
package app.listeners;

import app.ads.DetailItem;
import app.ads.EventListener;

public interface DetailListener extends EventListener {
    void onDetail(DetailItem detailItem);
}
