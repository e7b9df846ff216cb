package helpers;

import java.util.List;

import menu.MenuVisibilityListener;

public final class PlaylistHelper {
    private PlaylistHelper() {
    }

    /**
     * Tells every listener in the list whether a menu or overlay now covers the player. A null
     * list tells no one.
     */
    public static void notifyMenuVisibility(List listeners, boolean covered) {
        if (listeners == null) {
            return;
        }
        for (Object listener : listeners) {
            ((MenuVisibilityListener) listener).onMenuVisibilityChanged(covered);
        }
    }
}
