package source;

/**
 * An event source that knows the playlist item being played.
 */
public interface ItemSource {
    Object getItem();
}
