/*
 * Ties the two audio-track events to their listener interfaces; getListenerClass returns the class
 * each constant was declared with, for example BatchListener for AUDIO_TRACKS.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import app.listeners.BatchListener;
import app.listeners.StepListener;

public enum AudioEventType implements ListenerEventType {
    AUDIO_TRACKS(BatchListener.class),
    AUDIO_TRACK_CHANGED(StepListener.class);

    private final Class listenerClass;

    AudioEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
