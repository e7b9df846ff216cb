/*
 * Callback that PlaylistHelper.notifyMenuVisibility calls with whether a menu or overlay covers
 * the player.
 */
package menu;

public interface MenuVisibilityListener {
    void onMenuVisibilityChanged(boolean didPause);
}
