package errors;

/**
 * Receives the related feed's errors and notes.
 */
public interface ErrorReporter {
    void reportError(String message, int code);

    void log(String message);
}
