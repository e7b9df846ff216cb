/*
 * Routes AudioEventType events on the handler thread: AUDIO_TRACKS goes to
 * BatchListener.onAudioTracks with a BatchItem, and AUDIO_TRACK_CHANGED goes to
 * StepListener.onStep with a StepItem.
 */
package app.events;

import android.os.Handler;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.BatchItem;
import app.ads.EventListener;
import app.ads.StepItem;

import eventtypes.AudioEventType;

import app.listeners.BatchListener;
import app.listeners.StepListener;

public final class BufferEventDispatcher extends EventDispatcher {
    public BufferEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload) {
        // The listener casts hold only while each constant's getListenerClass names the interface
        // cast here, since that is what addListener checked; any other constant is dropped.
        switch ((AudioEventType)eventType) {
            case AUDIO_TRACKS:
                for(EventListener listener : listeners){
                    ((BatchListener)listener).onAudioTracks((BatchItem) payload);
                }
                break;
            case AUDIO_TRACK_CHANGED:
                for(EventListener listener : listeners){
                    ((StepListener)listener).onStep((StepItem) payload);
                }
                break;
        }
    }
}
