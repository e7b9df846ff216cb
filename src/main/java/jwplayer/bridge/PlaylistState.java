/*
 * Holds a playlist's item list, the current MediaSourceInfo and the PlayerHost; items starts empty
 * and currentItem starts null.
 */
package jwplayer.bridge;

import java.util.ArrayList;
import java.util.List;

import host.PlayerHost;

public final class PlaylistState
{
    final List items;
    public MediaSourceInfo currentItem;
    public final PlayerHost player;
    
    public PlaylistState(final PlayerHost player) {
        this.items = new ArrayList();
        this.player = player;
    }
}
