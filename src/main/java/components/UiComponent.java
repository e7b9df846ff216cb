/*
 * Marker interface with no members; implementing it adds no methods.
 */
package components;

public interface UiComponent {
}
