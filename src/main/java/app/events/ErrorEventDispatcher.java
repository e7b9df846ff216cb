/*
 * Delivers ErrorEventType events on the handler thread: ERROR passes the payload as ErrorInfo to
 * each ErrorListener.onError, and RECOVERY calls ErrorRecoveryListener.onRecover on each listener.
 */
package app.events;

import android.os.Handler;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;

import app.media.ErrorEventType;
import app.media.ErrorInfo;
import app.media.ErrorListener;
import app.media.ErrorRecoveryListener;

public final class ErrorEventDispatcher extends EventDispatcher {
    public ErrorEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload) {
        switch ((ErrorEventType) eventType) {
            case ERROR:
                for(EventListener listener : listeners) {
                    ((ErrorListener)listener).onError((ErrorInfo) payload);
                }
                break;
            // This branch never reads the payload, so RECOVERY can be posted with null, and no
            // payload class is required for it.
            case RECOVERY:
                for(EventListener listener : listeners) {
                    ((ErrorRecoveryListener) listener).onRecover();
                }
                break;
        }
    }
}
