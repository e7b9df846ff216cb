/*
 * Sends TrackEventType events to listeners by ordinal. Ordinal 0 delivers a GroupItem to
 * onGroupsIdentified on each TrackListener, 1 a TitleItem to onEntryIdentified on each
 * StateListener, and 2 a FilterItem to onTracksVerified on each VisibilityListener. The class
 * declares no fields, so each call depends only on its three arguments.
 */
package app.events;

import android.os.Handler;

import app.events.types.TrackEventType;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.FilterItem;
import app.ads.GroupItem;
import app.ads.TitleItem;

import listeners.StateListener;
import listeners.TrackListener;
import listeners.VisibilityListener;

public final class RelatedEventDispatcher extends EventDispatcher {

    public RelatedEventDispatcher(final Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((TrackEventType) type).ordinal()) {
            case 0:
                onGroupsIdentified((GroupItem) item, listeners);
                break;

            case 1:
                onEntryIdentified((TitleItem) item, listeners);
                break;

            case 2:
                onTracksVerified((FilterItem) item, listeners);
                break;
        }
        // </editor-fold>
    }

    private void onGroupsIdentified(final GroupItem item,
                                    final Set<EventListener> listeners) {
        // Every listener given for ordinal 0 must implement TrackListener; the first that does not
        // ends the loop with ClassCastException.
        for (final EventListener listener : listeners) {
            ((TrackListener) listener).onGroupsIdentified(item);
        }
    }

    private void onEntryIdentified(final TitleItem item,
                                   final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((StateListener) listener).onEntryIdentified(item);
        }
    }

    private void onTracksVerified(final FilterItem item,
                                  final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((VisibilityListener) listener).onTracksVerified(item);
        }
    }

}
