package policy;

/**
 * Usage policy attached to an ad detail item.
 */
public interface Policy {
}
