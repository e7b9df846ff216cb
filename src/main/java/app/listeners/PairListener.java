/*
 * Single-method EventListener subtype that takes a PairItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.PairItem;

public interface PairListener extends EventListener {
    void onPair(PairItem pairItem);
}
