package request;

import java.util.Map;

/**
 * Metadata of the media, as sent by the web player.
 */
public final class Request {
    private final Map metadata;

    public Request(Map metadata) {
        this.metadata = metadata;
    }

    public Map getMetadata() {
        return metadata;
    }
}
