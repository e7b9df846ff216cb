/*
 * Holds one event, VIEWABLE, paired with FilterToggleListener; getListenerClass returns that class
 * as stored by the constructor.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import listeners.FilterToggleListener;

public enum ViewabilityEventType implements ListenerEventType {
    VIEWABLE(FilterToggleListener.class);

    private final Class listenerClass;

    ViewabilityEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
