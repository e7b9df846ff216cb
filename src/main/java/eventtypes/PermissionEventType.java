/*
 * Two events, MUTE and VOLUME, each tied to a listener interface from the listeners package,
 * PermissionRequestListener and PermissionResultListener, which getListenerClass returns.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import listeners.PermissionRequestListener;
import listeners.PermissionResultListener;

public enum PermissionEventType implements ListenerEventType {
    MUTE(PermissionRequestListener.class),
    VOLUME(PermissionResultListener.class);

    private final Class listenerClass;

    PermissionEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
