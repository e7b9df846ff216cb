package navigation;

/**
 * Plays the loaded playlist at an index.
 */
public interface PlaylistNavigator {
    void playItem(int index);
}
