/*
 * Dispatches the two PermissionEventType ordinals to listeners. Ordinal 0 passes a LockItem to
 * onMute on each PermissionRequestListener, and ordinal 1 passes a CapItem to onVolume on each
 * PermissionResultListener. The Handler only goes to the EventDispatcher constructor.
 */
package app.events;

import android.os.Handler;

import eventtypes.PermissionEventType;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.CapItem;
import app.ads.EventListener;
import app.ads.LockItem;

import listeners.PermissionRequestListener;
import listeners.PermissionResultListener;

public final class PermissionEventDispatcher extends EventDispatcher {

    public PermissionEventDispatcher(final Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((PermissionEventType) type).ordinal()) {
            case 0:
                onMute((LockItem) item, listeners);
                break;

            case 1:
                onVolume((CapItem) item, listeners);
                break;
        }
        // </editor-fold>
    }

    private void onMute(final LockItem item,
                                      final Set<EventListener> listeners) {
        // Listeners are called one by one in the set's iteration order, and one that does not
        // implement PermissionRequestListener stops the loop.
        for (final EventListener listener : listeners) {
            ((PermissionRequestListener) listener).onMute(item);
        }
    }

    private void onVolume(final CapItem item,
                                    final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((PermissionResultListener) listener).onVolume(item);
        }
    }

}
