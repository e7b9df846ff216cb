/*
 * Delivers CastEventType.CAST by calling onCast with the FlagItem payload on every listener
 * registered for it, on the handler thread; other constants reach the switch and do nothing.
 */
package app.events;

import android.os.Handler;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.FlagItem;

import eventtypes.CastEventType;

import app.listeners.FlagListener;

public final class CueEventDispatcher extends EventDispatcher {
    public CueEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload) {
        switch ((CastEventType)eventType) {
            case CAST:
                for(EventListener listener : listeners){
                    ((FlagListener)listener).onCast((FlagItem) payload);
                }
                break;
        }
    }
}
