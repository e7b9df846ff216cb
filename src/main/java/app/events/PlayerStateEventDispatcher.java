/*
 * Routes PlayerEventType events through FilteredEventDispatcher to listener callbacks.
 * dispatchEvent casts the type and switches on its ordinal. It then casts the item to the class
 * that ordinal carries and hands it to a private method, which calls one callback on every
 * listener in the set. The constructor passes the Handler, the SyncEventDispatcher, the
 * PlayerEventDispatcher and an array of ERROR and WARNING up to the superclass. Each private
 * method casts every listener to a single interface, so each listener in a set that reaches a
 * given ordinal must implement that ordinal's interface.
 */
package app.events;

import android.os.Handler;

import eventtypes.PlayerEventType;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.CountItem;
import app.ads.EmptyItem;
import app.ads.ErrorItem;
import app.ads.EventListener;
import app.ads.FailedItem;
import app.ads.GapItem;
import app.ads.RangeItem;
import app.ads.RatioItem;
import app.ads.TickItem;
import app.ads.WeightItem;

import listeners.ErrorDetailListener;
import listeners.MediaErrorListener;
import listeners.PlaybackStartListener;
import listeners.PlayerErrorListener;
import listeners.MediaListener;
import listeners.ProgressDoneListener;
import listeners.ProgressListener;
import listeners.SyncErrorListener;
import listeners.WarningListener;

/**
 * Routes the nine PlayerEventType events, one handler per ordinal 0 to 8. The case numbers are
 * ordinals, not names, so adding or moving a PlayerEventType constant shifts which handler and
 * which item cast each event gets.
 */
public final class PlayerStateEventDispatcher extends FilteredEventDispatcher {

    /**
     * The two dispatcher arguments are not stored here; they go straight to
     * FilteredEventDispatcher along with the handler.
     */
    public PlayerStateEventDispatcher(final Handler handler,
                                      final SyncEventDispatcher playlistDispatcher,
                                      final PlayerEventDispatcher playerDispatcher) {
        // ERROR and WARNING are the only types this dispatcher names to the superclass; the other
        // PlayerEventType constants are not listed.
        super(handler, playlistDispatcher, playerDispatcher,
                new PlayerEventType[]{PlayerEventType.ERROR, PlayerEventType.WARNING});
    }

    @Override
    final void dispatchEvent(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((PlayerEventType) type).ordinal()) {
            case 0:
                onPlay((TickItem) item, listeners);
                break;

            case 1:
                onPause((RangeItem) item, listeners);
                break;

            case 2:
                onBuffer((GapItem) item, listeners);
                break;

            case 3:
                onIdle((CountItem) item, listeners);
                break;

            case 4:
                onComplete((EmptyItem) item, listeners);
                break;

            case 5:
                onFirstFrame((RatioItem) item, listeners);
                break;

            case 6:
                onError((ErrorItem) item, listeners);
                break;

            case 7:
                onWarning((FailedItem) item, listeners);
                break;

            case 8:
                onPlaybackRateChanged((WeightItem) item, listeners);
                break;
        }
        // </editor-fold>
    }

    private void onPlay(final TickItem item,
                                   final Set<EventListener> listeners) {
        // Each loop walks the set in its iteration order. A listener that lacks the expected
        // interface, here ProgressListener, throws ClassCastException and the remaining listeners
        // for this event are skipped.
        for (final EventListener listener : listeners) {
            ((ProgressListener) listener).onPlay(item);
        }
    }

    private void onPause(final RangeItem item,
                                 final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((PlaybackStartListener) listener).onPause(item);
        }
    }

    private void onBuffer(final GapItem item,
                                  final Set<EventListener> listeners) {
        // The private method is named onBuffer, but the callback it invokes is onBuffering on
        // ErrorDetailListener.
        for (final EventListener listener : listeners) {
            ((ErrorDetailListener) listener).onBuffering(item);
        }
    }

    private void onIdle(final CountItem item,
                            final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((MediaErrorListener) listener).onIdle(item);
        }
    }

    private void onComplete(final EmptyItem item,
                                 final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((WarningListener) listener).onComplete(item);
        }
    }

    private void onFirstFrame(final RatioItem item,
                               final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((SyncErrorListener) listener).onFirstFrame(item);
        }
    }

    private void onError(final ErrorItem item,
                                    final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((PlayerErrorListener) listener).onError(item);
        }
    }

    private void onWarning(final FailedItem item,
                                 final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((MediaListener) listener).onWarning(item);
        }
    }

    private void onPlaybackRateChanged(final WeightItem item,
                                final Set<EventListener> listeners) {
        // Ordinal 8 is the last one handled; any constant past it falls out of the switch in
        // dispatchEvent with no listener called.
        for (final EventListener listener : listeners) {
            ((ProgressDoneListener) listener).onPlaybackRateChanged(item);
        }
    }

}
