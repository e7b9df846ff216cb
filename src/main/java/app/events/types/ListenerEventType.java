/*
 * Event-type enums implement this to name the listener interface their events require.
 */
package app.events.types;

public interface ListenerEventType {
    Class getListenerClass();
}
