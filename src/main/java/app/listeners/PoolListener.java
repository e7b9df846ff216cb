/*
 * EventListener subtype whose callback takes a PoolItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.PoolItem;

public interface PoolListener extends EventListener {
    void onPool(PoolItem poolItem);
}
