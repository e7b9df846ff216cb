/*
 * Empty marker type that the listener interfaces shown extend, so dispatchers can hold them as one
 * type.
 */
package app.ads;

public interface EventListener {
}
