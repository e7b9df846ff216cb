package media;

/**
 * Media settings handed to the UI view models.
 */
public final class MediaConfig {
}
