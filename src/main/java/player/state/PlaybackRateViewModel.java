/*
 * Backs the playback-speed submenu. It lists the configured rates as strings, tracks the selected
 * rate and publishes whether the submenu is available. Availability starts false. It turns true
 * when there is more than one rate or when a rate-change event arrives, and it then follows each
 * new duration from time events, going false when the duration is -1. Choosing a rate closes the
 * menu and applies it through the player API.
 */
package player.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import api.DefaultPlayerApi;
import api.PlayerApi;
import config.PlayerConfig;
import core.PlayerContext;
import app.events.PlayerStateEventDispatcher;
import app.events.SyncEventDispatcher;
import app.events.StateEventDispatcher;
import app.events.SeekEventDispatcher;
import app.ads.WeightItem;
import app.ads.SlotItem;
import app.ads.BoundsItem;
import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.TimeEventType;
import listeners.ProgressDoneListener;
import listeners.PlaylistListener;
import listeners.FilterAcceptListener;
import menu.MenuController;
import ui.MenuId;

public final class PlaybackRateViewModel extends SubmenuViewModel implements ProgressDoneListener, PlaylistListener, FilterAcceptListener {
    private PlayerContext context;
    private final PlayerApi player;
    private PlayerStateEventDispatcher rateEvents;
    private MutableLiveData rateState = new MutableLiveData();
    private double duration = 0.0d;
    private SyncEventDispatcher playlistEvents;
    private StateEventDispatcher timeEvents;

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        this.rateState.setValue(Boolean.FALSE);
        this.rateEvents.addListener(PlayerEventType.PLAYBACK_RATE_CHANGED, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.timeEvents.addListener(TimeEventType.TIME, this);
        updateRates(playerConfig);
    }

    public PlaybackRateViewModel(PlayerContext context, PlayerApi player, PlayerStateEventDispatcher rateEvents, SyncEventDispatcher playlistEvents, StateEventDispatcher timeEvents, SeekEventDispatcher dispatcher, MenuController menuController) {
        super(dispatcher, MenuId.SETTINGS_PLAYBACK_SUBMENU, menuController);
        this.context = context;
        this.player = player;
        this.rateEvents = rateEvents;
        this.timeEvents = timeEvents;
        this.playlistEvents = playlistEvents;
    }

    @Override
    public final LiveData getAvailability() {
        return this.rateState;
    }

    /**
     * The menu closes even for null. A non-null value must parse as a float, or parseFloat throws
     * before the selection is updated.
     */
    public final void selectPlaybackRate(String value) {
        closeMenu();
        if (value != null) {
            ((DefaultPlayerApi) this.player).setPlaybackRate(Float.parseFloat(value));
            selection.setValue(value);
        }
    }

    /**
     * For rates 0.5, 1.0 and 2.0, the menu shows "0.5", "1.0" and "2.0". The selection uses the
     * same String.valueOf form of the current rate, so it can match a menu entry. With one rate or
     * none, availability is left as it was.
     */
    private void updateRates(PlayerConfig playerConfig) {
        List<String> rateList = new ArrayList<>();
        for (double rate : playerConfig.getPlaybackRates()) {
            rateList.add(String.valueOf(rate));
        }
        menuItems.setValue(rateList);
        selection.setValue(String.valueOf(this.context.playbackState.playbackRate));
        if (rateList.size() > 1) {
            this.rateState.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onPlaybackRateChanged(WeightItem rateChanged) {
        selection.setValue(String.valueOf(rateChanged.getWeight()));
        this.rateState.setValue(Boolean.TRUE);
    }

    @Override
    public final void onItemChanged(SlotItem currentItem) {
        this.rateState.setValue(Boolean.FALSE);
        // A new item's first duration counts again, so a live item hides the rates once more.
        this.duration = 0.0d;
        updateRates(this.context.playbackState.config);
    }

    @Override
    public final void onTime(BoundsItem item) {
        double newDuration = item.getMaxValue();
        // Only a changed duration updates availability, so repeated ticks with the same duration
        // post nothing.
        if (newDuration != this.duration) {
            this.duration = newDuration;
            this.rateState.setValue(Boolean.valueOf(newDuration != -1.0d));
        }
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.timeEvents = null;
        this.rateEvents = null;
        this.context = null;
    }

    @Override
    public final void unbind() {
        super.unbind();
        this.rateEvents.removeListener(PlayerEventType.PLAYBACK_RATE_CHANGED, this);
        this.timeEvents.removeListener(TimeEventType.TIME, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }
}
