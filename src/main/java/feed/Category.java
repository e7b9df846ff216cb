package feed;

/**
 * Content category attached to an ad item.
 */
public interface Category {
}
