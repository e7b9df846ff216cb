/*
 * Callback interface that delivers a FrameItem through onFrame.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.FrameItem;

public interface FrameListener extends EventListener {
    void onFrame(FrameItem frameItem);
}
