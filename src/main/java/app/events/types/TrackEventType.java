/*
 * Track events, each carrying its listener interface. RelatedEventDispatcher switches on their
 * ordinals, so reordering the constants changes which listener cast and item class each event
 * gets.
 */
package app.events.types;

import listeners.StateListener;
import listeners.TrackListener;
import listeners.VisibilityListener;

public enum TrackEventType implements ListenerEventType {
    GROUPS_IDENTIFIED(TrackListener.class),
    ENTRY_IDENTIFIED(StateListener.class),
    TRACKS_VERIFIED(VisibilityListener.class);

    private final Class listenerClass;

    TrackEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
