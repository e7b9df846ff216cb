/*
 * Keeps the settings menu's state: whether a menu can be offered at all, whether it is open, which
 * submenu is chosen, and the latest captions track and playback rate picked. It watches four
 * submenu view models (captions, audio, quality and playback rates) through ViewObserver instances
 * of kind 0, which call the static handlers here. An availability change rebuilds the option map
 * and may close the menu, and any selection closes it. Opening and closing go through
 * setVisibility, which also pauses and resumes the player and tells PlaylistHelper about the menu.
 * The lifecycle is setUp, then tearDown, then release.
 */
package player.state;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ads.SlotItem;
import app.ads.SwitchItem;
import app.events.ProgressEventDispatcher;
import app.events.SeekEventDispatcher;
import app.events.SyncEventDispatcher;

import tracks.Track;

import config.PlayerConfig;

import helpers.PlaylistHelper;

import ui.UiVisibility;
import submenus.SubmenuSource;

import api.PlayerApi;
import api.DefaultPlayerApi;

import eventtypes.PlaylistEventType;
import eventtypes.FullscreenEventType;

import jwplayer.bridge.PlayerStateBridge;
import jwplayer.bridge.PlayerStateListener;

import ui.MenuId;

import listeners.PermissionListener;
import listeners.PlaylistListener;

public final class MenuStateViewModel extends BaseViewModel implements PermissionListener, PlaylistListener {
    private Observer qualityAvailabilityObserver;
    private Observer captionsSelectionObserver;
    private Observer audioSelectionObserver;
    private Observer playbackRatesSelectionObserver;
    private Observer qualitySelectionObserver;
    /**
     * Set in setUp and at each opening: 3 when that opening paused playback, else 0. Here it is
     * only ever compared with 3.
     */
    private int playerStateCode;
    private Observer captionsAvailabilityObserver;
    private Observer audioAvailabilityObserver;
    private Observer playbackRatesAvailabilityObserver;
    /**
     * Holds the menuActive value from the last real visibility change. setVisibility compares
     * against it so that PlaylistHelper is told only when that value flips.
     */
    boolean fullscreenActive = false;
    private SyncEventDispatcher playlistEvents;
    private ProgressEventDispatcher fullscreenEvents;
    private final PlayerApi player;
    private PlayerStateBridge playerState;
    private List playlist;
    private UiVisibility uiVisibility;
    private Handler handler;
    private CaptionsViewModel captions;
    private QualityViewModel quality;
    private AudioViewModel audio;
    private PlaybackRateViewModel playbackRates;
    /**
     * Maps each submenu's MenuId to its availability. updateMenuVisibility rebuilds the whole map
     * each time.
     */
    private MutableLiveData trackOptions;
    /**
     * True when at least one submenu is available, meaning a menu can be offered at all.
     */
    private MutableLiveData menuVisibility;
    /**
     * Mirrors the on flag of the last onFullscreen call. While it is true, opening the menu
     * neither pauses playback nor counts as menuActive.
     */
    private MutableLiveData playlistVisibility;
    /**
     * Set true by every submenu selection and false in setUp; callers can also set it through
     * setMenuVisibleState.
     */
    private MutableLiveData menuVisibleState;
    private MutableLiveData captionsOptions;
    private MutableLiveData playbackRateSelection;
    private MutableLiveData submenuState;

    /**
     * Each availability handler ignores the new value and recomputes from all four sources, so the
     * four handlers behave alike.
     */
    public static void onQualityAvailabilityChanged(MenuStateViewModel menuStateViewModel, Object value) {
        menuStateViewModel.updateMenuVisibility();
    }

    public static void onCaptionsAvailabilityChanged(MenuStateViewModel menuStateViewModel, Object value) {
        menuStateViewModel.updateMenuVisibility();
    }

    /**
     * Runs from the task that setUp posts to the handler. observeForever ties no lifecycle to
     * these observers, so tearDown must remove each one. A source that already holds a value
     * delivers it at once, so the availability observers rebuild the menu state right after
     * registration.
     */
    public static void registerObservers(MenuStateViewModel menuStateViewModel) {
        menuStateViewModel.captionsAvailabilityObserver = new ViewObserverF(menuStateViewModel, 0);
        menuStateViewModel.audioAvailabilityObserver = new ViewObserverH(menuStateViewModel, 0);
        menuStateViewModel.playbackRatesAvailabilityObserver = new ViewObserverG(menuStateViewModel, 0);
        menuStateViewModel.qualityAvailabilityObserver = new ViewObserverE(menuStateViewModel, 0);
        menuStateViewModel.captionsSelectionObserver = new ViewObserverB(menuStateViewModel, 0);
        menuStateViewModel.audioSelectionObserver = new ViewObserverA(menuStateViewModel, 0);
        menuStateViewModel.playbackRatesSelectionObserver = new ViewObserverC(menuStateViewModel, 0);
        menuStateViewModel.qualitySelectionObserver = new ViewObserverD(menuStateViewModel, 0);
        menuStateViewModel.captions.availability.observeForever(menuStateViewModel.captionsAvailabilityObserver);
        menuStateViewModel.audio.getAvailability().observeForever(menuStateViewModel.audioAvailabilityObserver);
        menuStateViewModel.playbackRates.getAvailability().observeForever(menuStateViewModel.playbackRatesAvailabilityObserver);
        menuStateViewModel.quality.availability.observeForever(menuStateViewModel.qualityAvailabilityObserver);
        menuStateViewModel.captions.selection.observeForever(menuStateViewModel.captionsSelectionObserver);
        menuStateViewModel.audio.selection.observeForever(menuStateViewModel.audioSelectionObserver);
        menuStateViewModel.playbackRates.selection.observeForever(menuStateViewModel.playbackRatesSelectionObserver);
        menuStateViewModel.quality.selection.observeForever(menuStateViewModel.qualitySelectionObserver);
    }

    /**
     * Quality and audio selections store nothing here. Like the other two, they only flag the menu
     * state and close the menu.
     */
    public static void onQualitySelected(MenuStateViewModel menuStateViewModel, Object value) {
        menuStateViewModel.menuVisibleState.setValue(Boolean.TRUE);
        menuStateViewModel.setVisibility(Boolean.FALSE);
    }

    public static void onPlaybackRatesAvailabilityChanged(MenuStateViewModel menuStateViewModel, Object value) {
        menuStateViewModel.updateMenuVisibility();
    }

    public static void onPlaybackRateSelected(MenuStateViewModel menuStateViewModel, Object value) {
        // The cast assumes the rate source emits Strings. The stored value is what
        // getPlaybackRateSelection exposes.
        menuStateViewModel.playbackRateSelection.setValue((String) value);
        menuStateViewModel.menuVisibleState.setValue(Boolean.TRUE);
        menuStateViewModel.setVisibility(Boolean.FALSE);
    }

    public static void onAudioAvailabilityChanged(MenuStateViewModel menuStateViewModel, Object value) {
        menuStateViewModel.updateMenuVisibility();
    }

    /**
     * Reached from captions selection changes. The value must be a Track or null.
     */
    public static void onCaptionsSelected(MenuStateViewModel menuStateViewModel, Object value) {
        menuStateViewModel.captionsOptions.setValue((Track) value);
        menuStateViewModel.menuVisibleState.setValue(Boolean.TRUE);
        menuStateViewModel.setVisibility(Boolean.FALSE);
    }

    public static void onAudioSelected(MenuStateViewModel menuStateViewModel, Object value) {
        menuStateViewModel.menuVisibleState.setValue(Boolean.TRUE);
        menuStateViewModel.setVisibility(Boolean.FALSE);
    }

    @Override
    public final void setUp(PlayerConfig viewConfig) {
        super.setUp(viewConfig);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
        // All three visibility flags start false and both selections start empty, which overwrites
        // anything left from an earlier cycle.
        Boolean bool = Boolean.FALSE;
        this.menuVisibility.setValue(bool);
        this.playlistVisibility.setValue(bool);
        this.menuVisibleState.setValue(bool);
        this.captionsOptions.setValue(null);
        this.playbackRateSelection.setValue("");
        // Seeds the stored state code, which each opening of the menu then replaces.
        this.playerStateCode = ((PlayerStateListener) this.playerState).state;
        // Observers are attached on a later handler turn rather than inside setUp, so selection
        // and availability callbacks begin only after the posted task runs.
        this.handler.post(new RegisterObserversTask(this, 3));
    }

    /**
     * Must run before release, which nulls playlistEvents and fullscreenEvents.
     */
    @Override
    public final void tearDown() {
        super.tearDown();
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.captions.availability.removeObserver(this.captionsAvailabilityObserver);
        this.audio.getAvailability().removeObserver(this.audioAvailabilityObserver);
        this.playbackRates.getAvailability().removeObserver(this.playbackRatesAvailabilityObserver);
        this.quality.availability.removeObserver(this.qualityAvailabilityObserver);
        this.captions.selection.removeObserver(this.captionsSelectionObserver);
        this.audio.selection.removeObserver(this.audioSelectionObserver);
        this.playbackRates.selection.removeObserver(this.playbackRatesSelectionObserver);
        this.quality.selection.removeObserver(this.qualitySelectionObserver);
    }

    @Override
    public final void setVisibility(Boolean bool) {
        Boolean shownBefore = (Boolean) getVisibility().getValue();
        boolean playlistShown = false;
        boolean wasVisible = shownBefore != null ? shownBefore.booleanValue() : false;
        boolean visible;
        if (bool != null) {
            visible = bool;
        } else {
            visible = false;
        }
        // Only a real change does anything, so repeated open or close calls do not pause or resume
        // twice. Example: the menu is closed, the playlist is hidden and the state code is 3.
        // Opening sets menuActive to true, notifies PlaylistHelper if the last value was false,
        // stores 3 and pauses. Closing later sees menuActive false, notifies again, and plays
        // because 3 was stored.
        if (wasVisible != visible) {
            super.setVisibility(visible);
            Boolean bool3 = (Boolean) this.playlistVisibility.getValue();
            boolean playlistVisible = bool3 != null ? bool3.booleanValue() : false;
            boolean menuActive;
            // The menu counts as active only when it is being opened while the playlist is not
            // visible.
            if (bool && !playlistVisible) {
                menuActive = true;
            } else {
                menuActive = false;
            }
            // The comparison runs before fullscreenActive is updated at the end, so the helper
            // receives each flip once.
            if (menuActive != this.fullscreenActive) {
                PlaylistHelper.notifyMenuVisibility(this.playlist, menuActive);
            }
            Boolean bool4 = (Boolean) this.playlistVisibility.getValue();
            if (bool4 != null) {
                playlistShown = bool4;
            }
            // Pause while the menu is open over playing content, and resume once it closes.
            if (bool) {
                // playerState must be a PlayerStateListener and player a DefaultPlayerApi for
                // these casts. The state is read at the moment of opening.
                int i = ((PlayerStateListener) this.playerState).state;
                if (i == 3 && !playlistShown) {
                    this.playerStateCode = i;
                    ((DefaultPlayerApi) this.player).pause();
                } else {
                    // Any other state, or a visible playlist, stores 0, so the matching close
                    // leaves playback alone.
                    this.playerStateCode = 0;
                }
            }
            // Resume depends on the stored code, not the current state. Closing resumes only if
            // this opening paused playback.
            if (!bool && this.playerStateCode == 3) {
                ((DefaultPlayerApi) this.player).play();
            }
            // uiVisibility receives the new value only after any pause or resume has been issued.
            this.uiVisibility.setMenuVisible(visible);
            this.fullscreenActive = menuActive;
        }
    }

    public MenuStateViewModel(SeekEventDispatcher seekEventDispatcher, SyncEventDispatcher syncEventDispatcher, ProgressEventDispatcher progressEventDispatcher, CaptionsViewModel captionsViewModel, QualityViewModel qualityViewModel, AudioViewModel audioViewModel, PlaybackRateViewModel playbackRateViewModel, Handler handler, PlayerApi player, PlayerStateBridge playerStateBridge, List list, UiVisibility uiVisibility) {
        super(seekEventDispatcher);
        this.playlistEvents = syncEventDispatcher;
        this.fullscreenEvents = progressEventDispatcher;
        this.player = player;
        this.playerState = playerStateBridge;
        this.playlist = list;
        this.uiVisibility = uiVisibility;
        this.handler = handler;
        this.captions = captionsViewModel;
        this.quality = qualityViewModel;
        this.audio = audioViewModel;
        this.playbackRates = playbackRateViewModel;
        this.trackOptions = new MutableLiveData();
        this.menuVisibility = new MutableLiveData();
        this.playlistVisibility = new MutableLiveData();
        this.menuVisibleState = new MutableLiveData();
        this.captionsOptions = new MutableLiveData();
        this.playbackRateSelection = new MutableLiveData();
        this.submenuState = new MutableLiveData();
    }

    /**
     * Sources whose availability is null are left out of the map and count as unavailable.
     * Example: captions true, audio false, quality null and rates false give a map of three
     * entries and menuVisibility true. If every source is false or null, the result is false and
     * an open menu is closed through setVisibility.
     */
    private void updateMenuVisibility() {
        HashMap map = new HashMap<>();
        // The list order fixes which source is found first, but only whether any source was found
        // is used.
        List<SubmenuSource> sources = Arrays.asList(this.captions, this.audio, this.quality, this.playbackRates);
        boolean anyAvailable = false;
        MenuId firstAvailable = null;
        for (SubmenuSource submenuSource : sources) {
            Boolean bool = (Boolean) submenuSource.getAvailability().getValue();
            if (bool != null) {
                map.put(submenuSource.getOption(), bool);
                if (bool.booleanValue() && firstAvailable == null) {
                    firstAvailable = submenuSource.getOption();
                }
            }
        }
        if (firstAvailable != null) {
            anyAvailable = true;
        }
        this.menuVisibility.setValue(Boolean.valueOf(anyAvailable));
        this.trackOptions.setValue(map);
        // Closing here follows the normal close path, so losing the last available submenu also
        // resumes playback if the opening had paused it.
        if (!anyAvailable) {
            setVisibility(Boolean.FALSE);
        }
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.fullscreenEvents = null;
        this.playerState = null;
    }

    public final LiveData getPlaybackRateSelection() {
        return this.playbackRateSelection;
    }

    public final LiveData getCaptionsOptions() {
        return this.captionsOptions;
    }

    @Override // listeners.PermissionListener
    public final void onFullscreen(SwitchItem switchItem) {
        // Turning off closes the menu before the flag is stored. Turning on only records that the
        // playlist shows and does not open the menu.
        if (!switchItem.getOn()) {
            setVisibility(Boolean.FALSE);
        }
        this.playlistVisibility.setValue(Boolean.valueOf(switchItem.getOn()));
    }

    public final LiveData getMenuVisibility() {
        return this.menuVisibility;
    }

    public final LiveData getSubmenuState() {
        return this.submenuState;
    }

    public final LiveData getTrackOptions() {
        return this.trackOptions;
    }

    public final LiveData getPlaylistVisibility() {
        return this.playlistVisibility;
    }

    public final void setSubmenuState(MenuId submenu) {
        // submenuState holds only what callers set here; nothing else in this class writes it.
        this.submenuState.setValue(submenu);
    }

    public final void setMenuVisibleState(boolean visible) {
        this.menuVisibleState.setValue(Boolean.valueOf(visible));
    }

    public final LiveData getMenuVisibleState() {
        return this.menuVisibleState;
    }

    @Override // listeners.PlaylistListener
    public final void onItemChanged(SlotItem slotItem) {
        // An item change closes the menu the same way as any close, so playback resumes if this
        // opening had paused it.
        setVisibility(Boolean.FALSE);
    }
}
