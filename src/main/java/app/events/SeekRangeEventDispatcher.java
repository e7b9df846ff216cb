/*
 * Delivers SEEK_RANGE events by casting each listener to SeekRangeListener and the payload to
 * SeekRangeEvent; the Handler is passed to the EventDispatcher superclass.
 */
package app.events;

import android.os.Handler;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;

import seekrange.SeekRangeEvent;
import seekrange.SeekRangeEventType;
import seekrange.SeekRangeListener;

public final class SeekRangeEventDispatcher extends EventDispatcher {
    public SeekRangeEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload) {
        switch ((SeekRangeEventType) eventType) {
            case SEEK_RANGE:
                // If a listener is not a SeekRangeListener, or the payload is not a
                // SeekRangeEvent, ClassCastException ends the loop, and later listeners miss the
                // event.
                for(EventListener listener : listeners){
                    ((SeekRangeListener)listener).onSeekRangeUpdated((SeekRangeEvent) payload);
                }
                break;
        }
    }
}
