/*
 * Forwards ViewabilityEventType ordinal 0 to FilterToggleListener.onViewable, but only when the
 * FlaggedItem's flag agrees with the value last reported through
 * FlagSettings.Listener.onFlagChanged. That value is held in filterValue, so onFlagChanged must be
 * called before any event can be delivered.
 */
package app.events;

import android.os.Handler;

import eventtypes.ViewabilityEventType;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.FlaggedItem;

import listeners.FilterToggleListener;

import settings.FlagSettings;

public final class ViewabilityEventDispatcher extends EventDispatcher implements FlagSettings.Listener {

    /**
     * Null means no flag has been reported yet, and each onFlagChanged call overwrites it with the
     * boxed value.
     */
    private Boolean filterValue = null;

    public ViewabilityEventDispatcher(final Handler handler) {
        super(handler);
    }

    @Override
    public final void onFlagChanged(final boolean value) {
        filterValue = value;
    }

    @Override
    final void notifyListeners(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((ViewabilityEventType) type).ordinal()) {
            case 0:
                final FlaggedItem flaggedItem = (FlaggedItem) item;

                // only forward items whose flag matches the last reported value
                if (filterValue == null) {
                    break;
                }

                // With filterValue true, an item whose flag is false breaks out here and no
                // listener is called.
                if (flaggedItem.getFlag() != filterValue) {
                    break;
                }

                // The raw Set is cast to Set<EventListener> for the loop, and each listener in it
                // must implement FilterToggleListener.
                for (final EventListener listener : (Set<EventListener>) listeners) {
                    ((FilterToggleListener) listener).onViewable(flaggedItem);
                }

                break;
        }
        // </editor-fold>
    }

}
