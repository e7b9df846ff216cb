/*
 * Single event type of the seek-range channel; getListenerClass reports SeekRangeListener as the
 * listener class tied to SEEK_RANGE.
 */
package seekrange;

import app.events.types.ListenerEventType;

public enum SeekRangeEventType implements ListenerEventType {
    SEEK_RANGE(SeekRangeListener.class);

    private final Class listenerClass;

    SeekRangeEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
