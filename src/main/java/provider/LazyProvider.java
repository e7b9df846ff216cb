package provider;

/**
 * Supplies a value when it is asked for, so the reader always sees the current one.
 */
public interface LazyProvider {
    Object get();
}
