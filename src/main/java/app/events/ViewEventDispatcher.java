/*
 * Dispatches ViewEventType events: ordinal 0 passes a SpacerItem to onHeightChanged on each
 * ViewListener, and ordinal 1 passes a MarkerItem to onDimensionsDetected on each
 * ViewDetailListener. Unlike the other dispatchers here, its private methods take the listener set
 * first and the item second.
 */
package app.events;

import android.os.Handler;

import app.events.types.ViewEventType;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.MarkerItem;
import app.ads.SpacerItem;

import listeners.ViewDetailListener;
import listeners.ViewListener;

public final class ViewEventDispatcher extends EventDispatcher {

    public ViewEventDispatcher(final Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((ViewEventType) type).ordinal()) {
            case 0:
                onHeightChanged(listeners, (SpacerItem) item);
                break;

            case 1:
                onDimensionsDetected(listeners, (MarkerItem) item);
                break;
        }
        // </editor-fold>
    }

    private void onHeightChanged(final Set<EventListener> listeners,
                                 final SpacerItem item) {
        // An empty set produces no calls, and a listener without ViewListener stops the loop with
        // ClassCastException.
        for (final EventListener listener : listeners) {
            ((ViewListener) listener).onHeightChanged(item);
        }
    }

    private void onDimensionsDetected(final Set<EventListener> listeners,
                                      final MarkerItem item) {
        for (final EventListener listener : listeners) {
            ((ViewDetailListener) listener).onDimensionsDetected(item);
        }
    }

}
