/*
 * Shows the casting view model while a cast session is active: after initialize it listens for
 * CAST, and each event shows or hides it by the event's enabled flag. The nested Controller backs
 * the disconnect dialog; confirm runs the stopCasting script in the web page, waiting for the page
 * and on the UI thread, then hides the owner. unbind removes the CAST listener and release drops
 * the dispatcher, so unbind has to come before release.
 */
package player.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.FlagItem;
import app.events.CueEventDispatcher;
import app.events.EventDispatcher;
import app.listeners.FlagListener;

import config.PlayerConfig;

import eventtypes.CastEventType;

import host.PlayerHost;

/**
 * Casting: shown while a cast session is active. Its controller backs the disconnect dialog: the
 * connected device's name (null when unknown) and confirm, which asks the web player to stop
 * casting and hides this view model.
 */
public final class PlayerViewModel extends UiViewModel implements FlagListener {
    public final Controller controller;
    private CueEventDispatcher castEvents;

    public PlayerViewModel(EventDispatcher uiEvents, CueEventDispatcher castEvents, PlayerHost host) {
        super(uiEvents);
        this.castEvents = castEvents;
        this.controller = new Controller(this, host);
    }

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        // Registered after the base setup so events arrive only once it has run.
        this.castEvents.addListener(CastEventType.CAST, this);
    }

    @Override
    public final void onCast(FlagItem flagItem) {
        setVisible(Boolean.valueOf(flagItem.getEnabled()));
    }

    @Override
    public final void unbind() {
        super.unbind();
        // Runs before release, which nulls castEvents.
        this.castEvents.removeListener(CastEventType.CAST, this);
    }

    @Override
    public final void release() {
        super.release();
        this.castEvents = null;
    }

    public static final class Controller {
        private final PlayerViewModel owner;
        private final PlayerHost host;
        private final MutableLiveData name = new MutableLiveData();

        Controller(PlayerViewModel owner, PlayerHost host) {
            this.owner = owner;
            this.host = host;
        }

        public LiveData nameData() {
            return this.name;
        }

        public void confirm() {
            // Asks the host to wait for the page and run the script on the UI thread.
            this.host.evaluate("playerInstance.stopCasting();", true, true);
            this.owner.setVisible(Boolean.FALSE);
        }
    }
}
