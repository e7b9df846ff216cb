/*
 * Event type with a single constant, BUFFER_CHANGE, whose getListenerClass returns
 * PositionListener, the class given at its declaration.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import app.listeners.PositionListener;

public enum BufferEventType implements ListenerEventType {
    BUFFER_CHANGE(PositionListener.class);

    private final Class listenerClass;

    BufferEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
