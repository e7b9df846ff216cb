/*
 * Ties three caption events to listener interfaces; getListenerClass returns the declared class,
 * so CAPTIONS_CHANGED yields DurationListener and POOL yields PoolListener.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import app.listeners.DurationListener;
import app.listeners.ItemListListener;
import app.listeners.PoolListener;

public enum CaptionsEventType implements ListenerEventType {
    CAPTIONS_LIST(ItemListListener.class),
    CAPTIONS_CHANGED(DurationListener.class),
    POOL(PoolListener.class);

    private final Class listenerClass;

    CaptionsEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
