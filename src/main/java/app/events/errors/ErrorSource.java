package app.events.errors;

/**
 * Marker for a component of the error pipeline.
 */
public interface ErrorSource {
}
