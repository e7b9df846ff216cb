package timing;

/**
 * The media engine's clock, in milliseconds.
 */
public interface MediaTimeSource {
    long getPosition();

    long getDuration();
}
