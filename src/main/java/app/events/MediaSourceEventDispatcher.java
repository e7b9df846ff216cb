/*
 * Turns a MediaEventType event into calls on each listener in the given set. It picks a private
 * fan-out method by the constant's ordinal, then casts both the item and each listener to the
 * types that method expects. The Handler goes unchanged to the EventDispatcher constructor and is
 * not kept here. Each fan-out method walks the whole set in its iteration order and makes one
 * callback per listener.
 */
package app.events;

import android.os.Handler;

import app.events.types.MediaEventType;

import java.util.Set;

import app.ads.BannerItem;
import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.HintItem;
import app.ads.NoticeItem;

import listeners.MediaLoadListener;
import listeners.ProgressStartListener;
import listeners.ProgressUpdateListener;

public final class MediaSourceEventDispatcher extends EventDispatcher {

    public MediaSourceEventDispatcher(final Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((MediaEventType) type).ordinal()) {
            case 0:
                onMediaLocation((HintItem) item, listeners);
                break;

            case 1:
                onTimeChanged((NoticeItem) item, listeners);
                break;

            case 2:
                onMediaStateChanged((BannerItem) item, listeners);
                break;
        }
        // </editor-fold>
    }

    private void onMediaLocation(final HintItem item,
                                 final Set<EventListener> listeners) {
        // Every listener in the set must implement MediaLoadListener, or the cast throws
        // ClassCastException and the listeners after it in this pass are not called.
        for (final EventListener listener : listeners) {
            ((MediaLoadListener) listener).onMediaLocation(item);
        }
    }

    private void onTimeChanged(final NoticeItem item,
                               final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((ProgressUpdateListener) listener).onTimeChanged(item);
        }
    }

    private void onMediaStateChanged(final BannerItem item,
                                     final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((ProgressStartListener) listener).onMediaStateChanged(item);
        }
    }

}
