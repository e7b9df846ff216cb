/*
 * Delivers the single FullscreenEventType ordinal 0 to listeners, casting the item to SwitchItem
 * and each listener to PermissionListener before calling onFullscreen. Any other ordinal reaches
 * no listener.
 */
package app.events;

import android.os.Handler;

import eventtypes.FullscreenEventType;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.SwitchItem;

import listeners.PermissionListener;

public final class ProgressEventDispatcher extends EventDispatcher {

    public ProgressEventDispatcher(final Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((FullscreenEventType) type).ordinal()) {
            case 0:
                onFullscreen((SwitchItem) item, listeners);
                break;
        }
        // </editor-fold>
    }

    private void onFullscreen(final SwitchItem item,
                                    final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((PermissionListener) listener).onFullscreen(item);
        }
    }

}
