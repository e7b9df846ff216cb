package bridge;

/**
 * Marker for an object that handles the web player's calls.
 */
public interface BridgeHandler {
}
