/*
 * An empty interface in the bridge package; it declares no methods.
 */
package jwplayer.bridge;

public interface PlayerStateBridge {
}
