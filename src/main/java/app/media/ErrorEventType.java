/*
 * Error events: getListenerClass gives ErrorListener for ERROR and ErrorRecoveryListener for
 * RECOVERY, both from this package.
 */
package app.media;

import app.events.types.ListenerEventType;

public enum ErrorEventType implements ListenerEventType {
    ERROR(ErrorListener.class),
    RECOVERY(ErrorRecoveryListener.class);

    private final Class listenerClass;

    ErrorEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
