/*
 * Routes TimeEventType events through FilteredEventDispatcher, passing the handler, the two
 * dispatchers and an empty TimeEventType array to its constructor. dispatchEvent turns ordinal 0
 * into onSeek with a CoordinateItem for each PlaybackPauseListener. Ordinal 1 becomes onSeeked
 * with an AmountItem for each PlaybackStopListener, and ordinal 2 becomes onTime with a BoundsItem
 * for each FilterAcceptListener.
 */
package app.events;

import android.os.Handler;

import eventtypes.TimeEventType;

import java.util.Set;

import app.ads.AmountItem;
import app.ads.BaseItem;
import app.ads.BoundsItem;
import app.ads.CoordinateItem;
import app.ads.EventListener;

import listeners.FilterAcceptListener;
import listeners.PlaybackPauseListener;
import listeners.PlaybackStopListener;

public final class StateEventDispatcher extends FilteredEventDispatcher {

    public StateEventDispatcher(final Handler handler, final SyncEventDispatcher SyncDispatcher,
                                final PlayerEventDispatcher PlayerDispatcher) {
        // As in ModelEventDispatcher, the array names no event types to the superclass.
        super(handler, SyncDispatcher, PlayerDispatcher, new TimeEventType[0]);
    }

    @Override
    final void dispatchEvent(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((TimeEventType) type).ordinal()) {
            case 0:
                onSeek((CoordinateItem) item, listeners);
                break;

            case 1:
                onSeeked((AmountItem) item, listeners);
                break;

            case 2:
                onTime((BoundsItem) item, listeners);
                break;
        }
        // </editor-fold>
    }

    private void onSeek(final CoordinateItem item,
                                  final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((PlaybackPauseListener) listener).onSeek(item);
        }
    }

    private void onSeeked(final AmountItem item,
                                   final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((PlaybackStopListener) listener).onSeeked(item);
        }
    }

    private void onTime(final BoundsItem item,
                                         final Set<EventListener> listeners) {
        // All listeners in the set receive the same BoundsItem, in iteration order.
        for (final EventListener listener : listeners) {
            ((FilterAcceptListener) listener).onTime(item);
        }
    }

}
