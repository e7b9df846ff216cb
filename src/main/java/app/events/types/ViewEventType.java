/*
 * Two view events, each fixed at construction to the listener interface that getListenerClass
 * reports.
 */
package app.events.types;

import listeners.ViewDetailListener;
import listeners.ViewListener;

public enum ViewEventType implements ListenerEventType {
    HEIGHT_CHANGED(ViewListener.class),
    DIMENSIONS_DETECTED(ViewDetailListener.class);

    private final Class listenerClass;

    ViewEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
