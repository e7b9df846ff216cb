package core;

import host.PlayerHost;

import jwplayer.bridge.JsEventTrigger;
import jwplayer.bridge.PlayerStateListener;

import provider.LazyProvider;

import ui.UiComponents;

import webcues.CuesRelay;

/**
 * What the view models share: the mirrored player state, the current controls settings, the
 * native fullscreen switch, the web player's event trigger and script host, the cues relay and the
 * ad gate for the setup warning.
 */
public final class PlayerContext {
    public final PlayerStateListener playbackState;
    public final LazyProvider controlsStateProvider;
    public final UiComponents.FullscreenHandler fullscreenHandler;
    public final JsEventTrigger eventTrigger;
    public final PlayerHost host;
    public final CuesRelay cuesRelay;
    public final AdPlayingGate adController;

    public PlayerContext(PlayerStateListener playbackState, LazyProvider controlsStateProvider, UiComponents.FullscreenHandler fullscreenHandler, JsEventTrigger eventTrigger, PlayerHost host, CuesRelay cuesRelay, AdPlayingGate adController) {
        this.playbackState = playbackState;
        this.controlsStateProvider = controlsStateProvider;
        this.fullscreenHandler = fullscreenHandler;
        this.eventTrigger = eventTrigger;
        this.host = host;
        this.cuesRelay = cuesRelay;
        this.adController = adController;
    }
}
