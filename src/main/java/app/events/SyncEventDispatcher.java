/*
 * Turns PlaylistEventType ordinals into listener callbacks. Ordinal 0 calls onPlaylistLoaded with
 * a TagListItem on each ItemChangeListener, 1 calls onItemChanged with a SlotItem on each
 * PlaylistListener, and 2 calls onPlaylistComplete with a HeaderItem on each TrackAddListener. For
 * the first two ordinals the private method names differ from the callback names. The
 * FilteredEventDispatcher subclasses in this package take a SyncEventDispatcher in their
 * constructors.
 */
package app.events;

import android.os.Handler;

import eventtypes.PlaylistEventType;

import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.HeaderItem;
import app.ads.SlotItem;
import app.ads.TagListItem;

import listeners.ItemChangeListener;
import listeners.PlaylistListener;
import listeners.TrackAddListener;

public final class SyncEventDispatcher extends EventDispatcher {

    public SyncEventDispatcher(final Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(final Enum type, final Set listeners, final BaseItem item) {
        // <editor-fold defaultstate="collapsed">
        switch (((PlaylistEventType) type).ordinal()) {
            case 0:
                onPlaylist((TagListItem) item, listeners);
                break;

            case 1:
                onPlaylistItem((SlotItem) item, listeners);
                break;

            case 2:
                onPlaylistComplete((HeaderItem) item, listeners);
                break;
        }
        // </editor-fold>
    }

    private void onPlaylist(final TagListItem item,
                               final Set<EventListener> listeners) {
        // The listener set is only read here, never changed.
        for (final EventListener listener : listeners) {
            ((ItemChangeListener) listener).onPlaylistLoaded(item);
        }
    }

    private void onPlaylistItem(final SlotItem item,
                                final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((PlaylistListener) listener).onItemChanged(item);
        }
    }

    private void onPlaylistComplete(final HeaderItem item,
                                 final Set<EventListener> listeners) {
        for (final EventListener listener : listeners) {
            ((TrackAddListener) listener).onPlaylistComplete(item);
        }
    }

}
