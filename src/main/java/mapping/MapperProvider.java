package mapping;

import app.util.FeedJsonMapper;

/**
 * Hands out the one shared FeedJsonMapper.
 */
public final class MapperProvider {
    private static final FeedJsonMapper MAPPER = new FeedJsonMapper();

    public static FeedJsonMapper get() {
        return MAPPER;
    }
}
