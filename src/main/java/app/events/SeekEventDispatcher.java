/*
 * Delivers ControlBarEventType events on the handler thread: ACTIVE goes to
 * ActiveListener.onActive with an ActiveItem, PLAIN goes to PlainListener.onPlain with a
 * PlainItem, and CONTROLBAR_VISIBILITY goes to VisibleListener.onVisible with a VisibleItem.
 */
package app.events;

import android.os.Handler;

import java.util.Set;

import app.ads.ActiveItem;
import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.PlainItem;
import app.ads.VisibleItem;

import eventtypes.ControlBarEventType;

import app.listeners.ActiveListener;
import app.listeners.PlainListener;
import app.listeners.VisibleListener;

public final class SeekEventDispatcher extends EventDispatcher {
    public SeekEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload) {
        // The listener casts hold as long as each constant's getListenerClass names the interface
        // cast here, since addListener checked against that class. The payload cast has no earlier
        // check and throws on the handler thread if the class does not match.
        switch ((ControlBarEventType)eventType) {
            case ACTIVE:
                for(EventListener listener : listeners){
                    ((ActiveListener)listener).onActive((ActiveItem) payload);
                }
                break;
            case PLAIN:
                for(EventListener listener : listeners){
                    ((PlainListener)listener).onPlain((PlainItem) payload);
                }
                break;
            case CONTROLBAR_VISIBILITY:
                for(EventListener listener : listeners){
                    ((VisibleListener)listener).onVisible((VisibleItem) payload);
                }
                break;
        }
    }
}
