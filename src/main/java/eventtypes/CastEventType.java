/*
 * Holds one event, CAST, bound to FlagListener; getListenerClass hands back that class unchanged.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import app.listeners.FlagListener;

public enum CastEventType implements ListenerEventType {
    CAST(FlagListener.class);

    private final Class listenerClass;

    CastEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
