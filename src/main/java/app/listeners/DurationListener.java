/*
 * Receives the DurationItem that CaptionsParser builds for captionsChanged events.
 */
package app.listeners;

import app.ads.DurationItem;
import app.ads.EventListener;

public interface DurationListener extends EventListener {
    void onDuration(DurationItem durationItem);
}
