/*
 * Two model events; each constant stores the listener interface that getListenerClass returns for
 * it.
 */
package app.events.types;

import listeners.ErrorListener;
import listeners.ModelListener;

public enum ModelEventType implements ListenerEventType {
    MODEL_REQUIRED(ModelListener.class),
    MODEL_LOADED(ErrorListener.class);

    private final Class listenerClass;

    ModelEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
