/*
 * Marks an ErrorSource subtype; it declares nothing beyond what ErrorSource has.
 */
package app.events.errors;

public interface ErrorSubSource extends ErrorSource {
}
