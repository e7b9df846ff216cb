/*
 * Receives the ScoredItem that AdEventParser builds for adPlay events.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.ScoredItem;

public interface ScoredListener extends EventListener {
    void onAdPlay(ScoredItem scoredItem);
}
