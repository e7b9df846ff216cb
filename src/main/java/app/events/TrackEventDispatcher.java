/*
 * Delivers BufferEventType.BUFFER_CHANGE on the handler thread by calling onPosition with the
 * PositionItem payload on each registered PositionListener; other constants reach the switch and
 * do nothing.
 */
package app.events;

import android.os.Handler;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.PositionItem;

import eventtypes.BufferEventType;

import app.listeners.PositionListener;

public final class TrackEventDispatcher extends EventDispatcher {
    public TrackEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload) {
        switch ((BufferEventType)eventType) {
            case BUFFER_CHANGE:
                for(EventListener listener : listeners){
                    ((PositionListener)listener).onPosition((PositionItem) payload);
                }
                break;
        }
    }
}
