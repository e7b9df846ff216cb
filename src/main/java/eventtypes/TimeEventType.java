/*
 * Three time events tied to listener interfaces from the listeners package; getListenerClass
 * returns them, so SEEK gives PlaybackPauseListener and TIME gives FilterAcceptListener.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import listeners.FilterAcceptListener;
import listeners.PlaybackPauseListener;
import listeners.PlaybackStopListener;

public enum TimeEventType implements ListenerEventType {
    SEEK(PlaybackPauseListener.class),
    SEEKED(PlaybackStopListener.class),
    TIME(FilterAcceptListener.class);

    private final Class listenerClass;

    TimeEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
