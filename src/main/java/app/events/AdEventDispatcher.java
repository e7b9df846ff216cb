/*
 * Delivers CaptionsEventType events by mapping each constant to one listener interface and one
 * payload class. EventDispatcher.postEvent queues the work on the handler, and notifyListeners
 * then runs there, casting every listener and the payload; a payload of another class throws
 * ClassCastException on the handler thread.
 */
package app.events;

import android.os.Handler;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.DurationItem;
import app.ads.EventListener;
import app.ads.ItemList;
import app.ads.PoolItem;

import eventtypes.CaptionsEventType;

import app.listeners.DurationListener;
import app.listeners.ItemListListener;
import app.listeners.PoolListener;

public final class AdEventDispatcher extends EventDispatcher {
    public AdEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload) {
        // Constants without a case are ignored, because the switch has no default branch.
        switch ((CaptionsEventType)eventType) {
            case CAPTIONS_LIST:
                for(EventListener listener : listeners){
                    ((ItemListListener)listener).onItemList((ItemList) payload);
                }
                break;
            case CAPTIONS_CHANGED:
                for(EventListener listener : listeners){
                    ((DurationListener)listener).onDuration((DurationItem) payload);
                }
                break;
            case POOL:
                for(EventListener listener : listeners){
                    ((PoolListener)listener).onPool((PoolItem) payload);
                }
                break;
        }
    }
}
