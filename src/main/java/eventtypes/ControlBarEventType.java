/*
 * Maps three control-bar events to listener interfaces: ACTIVE to ActiveListener, PLAIN to
 * PlainListener and CONTROLBAR_VISIBILITY to VisibleListener, each returned as given by
 * getListenerClass.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import app.listeners.ActiveListener;
import app.listeners.PlainListener;
import app.listeners.VisibleListener;

public enum ControlBarEventType implements ListenerEventType {
    ACTIVE(ActiveListener.class),
    PLAIN(PlainListener.class),
    CONTROLBAR_VISIBILITY(VisibleListener.class);

    private final Class listenerClass;

    ControlBarEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
