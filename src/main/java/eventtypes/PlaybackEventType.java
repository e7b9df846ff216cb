/*
 * Ties three playback events to listener interfaces fixed at declaration; getListenerClass returns
 * them, so LEVELS gives PlaybackDetailListener and VISUAL_QUALITY gives TrackFinishListener.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import listeners.PlaybackDetailListener;
import listeners.PlaybackListener;
import listeners.TrackFinishListener;

public enum PlaybackEventType implements ListenerEventType {
    LEVELS(PlaybackDetailListener.class),
    LEVELS_CHANGED(PlaybackListener.class),
    VISUAL_QUALITY(TrackFinishListener.class);

    private final Class listenerClass;

    PlaybackEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
