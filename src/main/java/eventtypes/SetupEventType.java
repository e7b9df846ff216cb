/*
 * Setup events paired with listener interfaces through getListenerClass. MediaListener here is
 * app.media.MediaListener, a different type from the listeners.MediaListener that PlayerEventType
 * uses.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import app.listeners.PairKeyListener;
import app.listeners.ScaleListener;

import app.media.MediaListener;

public enum SetupEventType implements ListenerEventType {
    SETUP(MediaListener.class),
    READY(ScaleListener.class),
    SETUP_ERROR(PairKeyListener.class);

    private final Class listenerClass;

    SetupEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
