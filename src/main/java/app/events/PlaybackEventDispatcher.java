/*
 * Fans PlaybackEventType events out to listeners. Ordinal 0 sends an IndexedListItem to onLevels,
 * 1 an IndexItem to onLevelsChanged, and 2 a TimeRangeItem to onVisualQuality. Each branch casts
 * the item once, then casts every listener in the set to PlaybackDetailListener, PlaybackListener
 * or TrackFinishListener respectively. The Handler is handed to the EventDispatcher constructor
 * and not kept here.
 */
package app.events;

import android.os.Handler;

import eventtypes.PlaybackEventType;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.IndexItem;
import app.ads.IndexedListItem;
import app.ads.TimeRangeItem;

import listeners.PlaybackDetailListener;
import listeners.PlaybackListener;
import listeners.TrackFinishListener;

public final class PlaybackEventDispatcher extends EventDispatcher {

    public PlaybackEventDispatcher(final Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((PlaybackEventType) type).ordinal()) {
            case 0:
                onLevels((IndexedListItem) item, listeners);
                break;

            case 1:
                onLevelsChanged((IndexItem) item, listeners);
                break;

            case 2:
                onVisualQuality((TimeRangeItem) item, listeners);
                break;
        }
        // </editor-fold>
    }

    private void onLevels(final IndexedListItem item,
                                   final Set<EventListener> listeners) {
        // An empty set makes this a no-op, and every listener receives the same item instance.
        for (final EventListener listener : listeners) {
            ((PlaybackDetailListener) listener).onLevels(item);
        }
    }

    private void onLevelsChanged(final IndexItem item,
                                 final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((PlaybackListener) listener).onLevelsChanged(item);
        }
    }

    private void onVisualQuality(final TimeRangeItem item,
                                 final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((TrackFinishListener) listener).onVisualQuality(item);
        }
    }

}
