/*
 * Pairs each media event with the listener interface its listeners must implement.
 * MediaSourceEventDispatcher switches on these ordinals, so the declaration order decides each
 * constant's handler and item cast.
 */
package app.events.types;

import listeners.MediaLoadListener;
import listeners.ProgressStartListener;
import listeners.ProgressUpdateListener;

public enum MediaEventType implements ListenerEventType {
    MEDIA_LOCATION(MediaLoadListener.class),
    TIME_CHANGED(ProgressUpdateListener.class),
    MEDIA_STATE_CHANGED(ProgressStartListener.class);

    private final Class listenerClass;

    MediaEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
