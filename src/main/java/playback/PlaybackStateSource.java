/*
 * Interface whose nested Listener receives the source each time its playback state changes.
 */
package playback;

public interface PlaybackStateSource {
    interface Listener {
        void onPlaybackStateChanged(PlaybackStateSource source);
    }
}
