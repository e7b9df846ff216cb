package player;

import android.view.Window;
import android.view.WindowManager;

import api.PlayerApi;

/**
 * Keeps the screen on while it holds the player and its window (ads and the stream play without
 * touches). release() clears the flag and drops both; a second call does nothing.
 */
public class AdsHelper {
    private PlayerApi player;
    private Window window;

    public AdsHelper(PlayerApi player, Window window) {
        this.player = player;
        this.window = window;
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void release() {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        window = null;
        player = null;
    }
}
