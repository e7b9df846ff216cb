/*
 * Another ErrorSource subtype that adds no methods or constants.
 */
package app.events.errors;

public interface ErrorSink extends ErrorSource {
}
