package related;

/**
 * Owner of a feed fetcher, told of the loaded feed.
 */
public interface RelatedFeedOwner {
}
