/*
 * Delivers SetupEventType events on the handler thread: SETUP calls MediaListener.onMedia with a
 * MediaInfo, READY calls ScaleListener.onReady with a ScaleItem, and SETUP_ERROR calls
 * PairKeyListener.onSetupError with a PairKeyItem.
 */
package app.events;

import android.os.Handler;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.PairKeyItem;
import app.ads.ScaleItem;

import eventtypes.SetupEventType;

import app.listeners.PairKeyListener;
import app.listeners.ScaleListener;

import app.media.MediaInfo;
import app.media.MediaListener;

public final class MediaEventDispatcher extends EventDispatcher {
    public MediaEventDispatcher(Handler handler){
        super(handler);
    }
    @Override
    final void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload) {
        // A payload of the wrong class throws ClassCastException inside the queued runnable, on
        // the handler thread, not in the caller of postEvent.
        switch ((SetupEventType)eventType) {
            case SETUP:
                for(EventListener listener : listeners){
                    ((MediaListener)listener).onMedia((MediaInfo) payload);
                }
                break;
            case READY:
                for(EventListener listener : listeners){
                    ((ScaleListener)listener).onReady((ScaleItem) payload);
                }
                break;
            case SETUP_ERROR:
                for(EventListener listener : listeners){
                    ((PairKeyListener)listener).onSetupError((PairKeyItem) payload);
                }
                break;
        }
    }
}
