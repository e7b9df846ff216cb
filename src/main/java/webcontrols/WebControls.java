package webcontrols;

import host.PlayerHost;

/**
 * The web host that control-bar events are sent through.
 */
public final class WebControls {
    public final PlayerHost playerHost;

    public WebControls(PlayerHost playerHost) {
        this.playerHost = playerHost;
    }
}
