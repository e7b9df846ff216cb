/*
 * Routes ModelEventType events to listeners by ordinal on top of FilteredEventDispatcher. Its
 * constructor receives the Handler, the SyncEventDispatcher, the PlayerEventDispatcher and an
 * empty ModelEventType array. Ordinal 0 casts the item to RequestItem and calls onModelRequired on
 * each listener as a ModelListener. Ordinal 1 casts it to ConfigItem and calls onModelLoaded on
 * each listener as an ErrorListener.
 */
package app.events;

import android.os.Handler;

import app.events.types.ModelEventType;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.ConfigItem;
import app.ads.EventListener;
import app.ads.RequestItem;

import listeners.ErrorListener;
import listeners.ModelListener;

public final class ModelEventDispatcher extends FilteredEventDispatcher {

    public ModelEventDispatcher(final Handler handler, final SyncEventDispatcher SyncDispatcher,
                                final PlayerEventDispatcher PlayerDispatcher) {
        // The array names no ModelEventType constant, unlike PlayerStateEventDispatcher, which
        // names ERROR and WARNING.
        super(handler, SyncDispatcher, PlayerDispatcher, new ModelEventType[0]);
    }

    @Override
    final void dispatchEvent(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((ModelEventType) type).ordinal()) {
            case 0:
                onModelRequired((RequestItem) item, listeners);
                break;

            case 1:
                onModelLoaded((ConfigItem) item, listeners);
                break;
        }
        // </editor-fold>
    }

    private void onModelRequired(final RequestItem item,
                                 final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((ModelListener) listener).onModelRequired(item);
        }
    }

    private void onModelLoaded(final ConfigItem item,
                               final Set<EventListener> listeners) {
        // Listeners reached by ordinal 1 must implement ErrorListener; one that implements only
        // ModelListener throws ClassCastException here.
        for (final EventListener listener : listeners) {
            ((ErrorListener) listener).onModelLoaded(item);
        }
    }

}
