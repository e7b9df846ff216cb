/*
 * Receives the StepItem that AudioTrackParser builds for audioTrackChanged events.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.StepItem;

public interface StepListener extends EventListener {
    void onStep(StepItem stepItem);
}
