package request;

/**
 * A loaded model configuration.
 */
public final class Config {
}
