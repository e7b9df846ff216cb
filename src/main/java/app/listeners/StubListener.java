/*
 * Receives the StubItem that AdEventParser builds for beforePlay events.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.StubItem;

public interface StubListener extends EventListener {
    void onBeforePlay(StubItem stubItem);
}
