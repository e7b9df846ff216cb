package media;

/**
 * One playable file of a media item.
 */
public final class MediaSource {
    public final String file;
    public final String type;
    public final String label;

    public MediaSource(String file, String type, String label) {
        this.file = file;
        this.type = type;
        this.label = label;
    }
}
