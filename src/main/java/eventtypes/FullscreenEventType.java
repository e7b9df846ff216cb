/*
 * Event type with the single constant FULLSCREEN, paired with listeners.PermissionListener, which
 * getListenerClass returns unchanged.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import listeners.PermissionListener;

public enum FullscreenEventType implements ListenerEventType {
    FULLSCREEN(PermissionListener.class);

    private final Class listenerClass;

    FullscreenEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
