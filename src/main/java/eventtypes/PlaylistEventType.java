/*
 * Playlist events tied to listener interfaces at declaration: PLAYLIST to ItemChangeListener,
 * PLAYLIST_ITEM to PlaylistListener and PLAYLIST_COMPLETE to TrackAddListener; getListenerClass
 * returns the stored class.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import listeners.ItemChangeListener;
import listeners.PlaylistListener;
import listeners.TrackAddListener;

public enum PlaylistEventType implements ListenerEventType {
    PLAYLIST(ItemChangeListener.class),
    PLAYLIST_ITEM(PlaylistListener.class),
    PLAYLIST_COMPLETE(TrackAddListener.class);

    private final Class listenerClass;

    PlaylistEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
