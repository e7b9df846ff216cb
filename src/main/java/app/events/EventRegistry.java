/*
 * Keys listeners by event-type enum constant; postEvent sends a BaseItem payload for a type, and
 * adding or removing a listener returns a boolean.
 */
package app.events;

import app.ads.BaseItem;
import app.ads.EventListener;

public interface EventRegistry {
    boolean addListener(Enum eventType, EventListener listener);

    boolean removeListener(Enum eventType, EventListener listener);

    void postEvent(Enum eventType, BaseItem payload);
}
