/*
 * Holds a named media entry with its sources and a live flag; the varargs array is stored as
 * passed, not copied.
 */
package jwplayer.bridge;

import media.MediaSource;

public final class MediaSourceInfo
{
    public final String name;
    public final MediaSource[] sources;
    public final boolean live;
    
    MediaSourceInfo(final String name, final boolean live, final MediaSource... sources) {
        this.name = name;
        this.sources = sources;
        this.live = live;
    }
}
