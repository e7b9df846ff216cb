/*
 * Receives the BatchItem that AudioTrackParser builds for audioTracks events.
 */
package app.listeners;

import app.ads.BatchItem;
import app.ads.EventListener;

public interface BatchListener extends EventListener {
    void onAudioTracks(BatchItem batchItem);
}
