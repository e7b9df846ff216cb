/*
 * Extends ErrorSource without declaring any members of its own.
 */
package app.events.errors;

public interface ErrorReporter extends ErrorSource {
}
