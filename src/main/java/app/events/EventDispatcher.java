/*
 * Keeps one listener set per event type and delivers events to those listeners asynchronously on
 * the Handler given to the constructor. addListener and removeListener check the listener against
 * the type's declared listener class, then change that type's set. postEvent queues
 * notifyListeners, which each subclass implements for its own event enum.
 */
package app.events;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.ads.BaseItem;
import app.ads.EventListener;

import app.events.types.ListenerEventType;

public abstract class EventDispatcher implements EventRegistry {
    /**
     * Keyed by ordinal alone, so each dispatcher must be used with a single enum type, or
     * constants of two enums that share an ordinal would share a set.
     */
    private final Map listenersByType = new HashMap();
    private final Handler handler;
    public EventDispatcher(Handler handler){
        this.handler = handler;
    }

    /**
     * The event type must implement ListenerEventType, or the cast throws ClassCastException; a
     * listener of the wrong class gets a RuntimeException naming both classes.
     */
    private static void checkListenerType(Enum eventType, EventListener listener) {
        Class eventListenerClass = ((ListenerEventType) eventType).getListenerClass();
        if (!eventListenerClass.isInstance(listener)) {
            throw new RuntimeException(
                listener.getClass().getSimpleName() +
                    " must implement the " +
                    eventListenerClass.getSimpleName() +
                    " interface!"
            );
        }
    }

    private void ensureListenerSet(int eventTypeIndex) {
        if(listenersByType.get(eventTypeIndex) == null){
            listenersByType.put(eventTypeIndex, new CopyOnWriteArraySet());
        }
    }

    public final boolean removeListener(Enum eventType, EventListener listener) {
        checkListenerType(eventType, listener);
        int eventTypeIndex = eventType.ordinal();
        // Runs even on removal, so the type ends up with an empty set, and a later postEvent
        // returns early.
        ensureListenerSet(eventTypeIndex);
        CopyOnWriteArraySet set = (CopyOnWriteArraySet) listenersByType.get(eventTypeIndex);
        Objects.requireNonNull(set);
        return set.remove(listener);
    }

    abstract void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload);

    public final void postEvent(final Enum eventType, BaseItem payload){
        final Set set = (Set) listenersByType.get(eventType.ordinal());
        if(set == null || set.size() == 0) {
            return;
        }
        // The live set is handed over, so listeners added or removed before the runnable runs are
        // seen, and iterating a CopyOnWriteArraySet uses a snapshot that changes made during
        // delivery do not disturb.
        handler.post(() -> notifyListeners(eventType, set, payload));
    }

    public final boolean addListener(Enum eventType, EventListener listener) {
        checkListenerType(eventType, listener);
        int eventTypeIndex = eventType.ordinal();
        ensureListenerSet(eventTypeIndex);
        CopyOnWriteArraySet set = (CopyOnWriteArraySet) listenersByType.get(eventTypeIndex);
        Objects.requireNonNull(set);
        // Returns false when the listener is already registered, because the set ignores
        // duplicates.
        return set.add(listener);
    }
}
