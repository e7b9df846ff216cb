/*
 * Empty interface extending ErrorSource; it adds no methods of its own.
 */
package app.events.errors;

public interface ErrorLogger extends ErrorSource {
}
