/*
 * Turns player, playlist, time, caption, fullscreen, ad and seek-range events into LiveData values
 * that views observe, and decides when the controls overlay is shown. initialize registers this
 * object with each dispatcher and seeds most LiveData with defaults. unregisterListeners removes
 * the same registrations and must run before clearReferences, which nulls the context, relatedFeed
 * and most dispatchers that it reads. playbackLocked (set by onError, cleared by onItemChanged)
 * and pendingAutoPlay (set by onIdle, cleared by onPlay) carry state between callbacks, and time
 * and seek events share updateLiveState to classify the stream and derive position and
 * seekability. The public commands forward to the fullscreen handler, the player API, the
 * media-session helper or the web player bridge.
 */
package player.state;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import related.ItemsHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AmountItem;
import app.ads.BoundsItem;
import app.ads.CountItem;
import app.ads.CoordinateItem;
import app.ads.DurationItem;
import app.ads.ErrorItem;
import app.ads.HeaderItem;
import app.ads.ItemList;
import app.ads.LimitItem;
import app.ads.LockItem;
import app.ads.OffsetItem;
import app.ads.PairKeyItem;
import app.ads.PositionItem;
import app.ads.RangeItem;
import app.ads.RatioItem;
import app.ads.SlotItem;
import app.ads.SwitchItem;
import app.ads.TagListItem;
import app.ads.TickItem;
import app.ads.WeightItem;

import analytics.AnalyticsTracker;

import jwplayer.bridge.JsApi;
import core.AdPlayingGate;
import core.PlayerContext;

import chapters.Cue;

import controls.ControlsState;

import api.DefaultPlayerApi;
import control.OverlayControl;
import api.PlayerApi;

import app.events.AdEventDispatcher;
import app.events.TrackEventDispatcher;
import app.events.PlayerStateEventDispatcher;
import app.events.ProgressEventDispatcher;
import app.events.PermissionEventDispatcher;
import app.events.PlayerEventDispatcher;
import app.events.SyncEventDispatcher;
import app.events.SeekEventDispatcher;
import app.events.SeekRangeEventDispatcher;
import app.events.MediaEventDispatcher;
import app.events.StateEventDispatcher;

import eventtypes.AdEventType;
import eventtypes.BufferEventType;
import eventtypes.CaptionsEventType;
import eventtypes.FullscreenEventType;
import eventtypes.PermissionEventType;
import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.TimeEventType;
import eventtypes.SetupEventType;

import selection.FeedSelection;

import format.TimeFormatter;

import app.listeners.LimitListener;
import app.listeners.OffsetListener;
import app.listeners.PositionListener;
import app.listeners.DurationListener;
import app.listeners.ItemListListener;
import listeners.FilterAcceptListener;
import app.listeners.PairKeyListener;
import listeners.ItemChangeListener;
import listeners.MediaErrorListener;
import listeners.PermissionListener;
import listeners.PermissionRequestListener;
import listeners.PlaybackPauseListener;
import listeners.PlaybackStartListener;
import listeners.PlaybackStopListener;
import listeners.PlayerErrorListener;
import listeners.PlaylistListener;
import listeners.ProgressDoneListener;
import listeners.ProgressListener;
import listeners.SyncErrorListener;
import listeners.TrackAddListener;

import mapping.MapperProvider;

import media.MediaConfig;
import media.StreamType;

import playback.PlaybackStateSource;
import playback.PlayerState;
import playback.UiGroup;

import policy.PlayerPolicy;

import related.RelatedFeed;

import seekrange.SeekRangeEvent;
import seekrange.SeekRangeEventType;
import seekrange.SeekRangeListener;

import seekwindow.SeekWindow;

import config.PlayerConfig;

import tracks.Track;

import ui.ComponentsHolder;
import ui.UiComponents;
import ui.UiCoordinator;
import ui.UiVisibility;

import util.Ordinals;

import webcontrols.WebControls;

import webcues.CuesListener;

public final class PlaybackViewModel extends UiViewModel implements SeekRangeListener, PlaybackStateSource.Listener, OffsetListener, LimitListener, PositionListener, DurationListener, ItemListListener, PlayerErrorListener, SyncErrorListener, PermissionListener, MediaErrorListener, PermissionRequestListener, PlaybackStartListener, ProgressListener, ProgressDoneListener, TrackAddListener, PlaylistListener, ItemChangeListener, PlaybackPauseListener, PlaybackStopListener, PairKeyListener, FilterAcceptListener, CuesListener, RelatedFeed.FeedListener {
    /**
     * Copied from the UI config in initialize; castEnabledData is seeded false on its own and does
     * not follow this flag.
     */
    public boolean isCastEnabled;
    public boolean isPipEnabled;

    /**
     * While true, refreshControls does nothing and onPlaylistComplete hides the controls; only
     * onItemChanged clears it.
     */
    private boolean playbackLocked;
    /**
     * Set by onIdle and consumed by the next onTick, which then shows the UI exactly
     * once.
     */
    private boolean pendingAutoPlay;
    /**
     * Slot of the current item from onItemChanged; compared with playlistSize to decide whether a
     * next item exists.
     */
    private int itemIndex;
    /**
     * Number of tags in the last loaded playlist; stays 0 until onPlaylistLoaded runs.
     */
    private int playlistSize;
    /**
     * Written by onDuration and onItemList and reset to 0 in initialize; toggleOverlay picks
     * overlay 1 while it is 0 and overlay 0 otherwise.
     */
    private int playlistIndex;
    private PlayerStateEventDispatcher playerEvents;
    private SyncEventDispatcher playlistEvents;
    private PermissionEventDispatcher muteEvents;
    private ProgressEventDispatcher fullscreenEvents;
    private StateEventDispatcher timeEvents;
    private AdEventDispatcher captionEvents;
    private TrackEventDispatcher bufferEvents;
    private MediaEventDispatcher setupEvents;
    private final WebControls webBridge;
    private PlayerEventDispatcher adEvents;
    private PlayerContext context;
    private final PlayerApi player;
    private PlayerPolicy playerPolicy;
    private RelatedFeed relatedFeed;
    private UiComponents.Holder componentHolder;
    private UiComponents.FullscreenHandler fullscreenController;
    private MenuStateViewModel menu;
    private Handler mainHandler;
    private TimeFormatter timeFormatter;
    private AdClickViewModel adClick;
    private SeekRangeEventDispatcher seekRangeEvents;
    private UiComponents.MediaSessionHelper mediaSessionHelper;
    private OverlayControl overlayController;
    private MutableLiveData positionData;
    private MutableLiveData durationData;
    private MutableLiveData mutedData;
    private MutableLiveData captionsSelectableData;
    private MutableLiveData captionsOnData;
    private MutableLiveData muteData;
    private MutableLiveData isLiveData;
    private MutableLiveData isDvrData;
    private MutableLiveData streamTypeData;
    private MutableLiveData seekableData;
    /**
     * True once a playlist of two or more entries or a related item is known; onItemsReady and
     * onFeedSelected only ever set it to true.
     */
    private MutableLiveData moreToPlayData;
    private MutableLiveData controlbarVisibleData;
    private MutableLiveData castEnabledData;
    private MutableLiveData configFullscreenData;
    private MutableLiveData controlbarShownData;
    private MutableLiveData fullscreenData;
    private MutableLiveData bufferData;
    private MutableLiveData cuesData;
    private MutableLiveData captionIdData;
    private MutableLiveData seekOffsetData;
    private MutableLiveData captionsListData;
    private MutableLiveData itemData;
    /**
     * Holds the last SeekWindow from onSeekRangeUpdated; updateLiveState reads its threshold and
     * restartMedia seeks to it.
     */
    private MutableLiveData mediaInfoData;
    private MutableLiveData itemErrorData;
    private MutableLiveData seekingData;
    private MutableLiveData titleData;
    private MutableLiveData subtitleData;

    /**
     * Stores the collaborators and creates empty LiveData. Several of them, such as seekingData,
     * mediaInfoData, cuesData and bufferData, stay null until their first event, so readers must
     * allow null.
     */
    public PlaybackViewModel(Handler mainHandler, MediaConfig config, PlayerPolicy playerPolicy, PlayerContext context, PlayerApi player, AnalyticsTracker analytics, RelatedFeed relatedFeed, MediaEventDispatcher setupEvents, PlayerStateEventDispatcher playerEvents, SyncEventDispatcher playlistEvents, PermissionEventDispatcher muteEvents, ProgressEventDispatcher fullscreenEvents, StateEventDispatcher timeEvents, AdEventDispatcher captionEvents, TrackEventDispatcher bufferEvents, SeekEventDispatcher seekDispatcher, WebControls webBridge, PlayerEventDispatcher adEvents, UiComponents.Holder componentHolder, UiComponents.FullscreenHandler fullscreenController, MenuStateViewModel menu, UiVisibility baseState, UiCoordinator baseController, TimeFormatter timeFormatter, AdClickViewModel adClick, SeekRangeEventDispatcher seekRangeEvents, UiComponents.MediaSessionHelper mediaSessionHelper, OverlayControl overlayController, MapperProvider mapperProvider) {
        super(seekDispatcher, baseController, config, baseState);
        this.playbackLocked = false;
        this.pendingAutoPlay = false;
        this.itemIndex = 0;
        this.playlistSize = 0;
        this.playlistIndex = 0;
        this.playerEvents = playerEvents;
        this.playlistEvents = playlistEvents;
        this.muteEvents = muteEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.timeEvents = timeEvents;
        this.captionEvents = captionEvents;
        this.bufferEvents = bufferEvents;
        this.setupEvents = setupEvents;
        this.webBridge = webBridge;
        this.adEvents = adEvents;
        this.context = context;
        this.player = player;
        this.playerPolicy = playerPolicy;
        this.relatedFeed = relatedFeed;
        this.componentHolder = componentHolder;
        this.fullscreenController = fullscreenController;
        this.menu = menu;
        this.mainHandler = mainHandler;
        this.timeFormatter = timeFormatter;
        this.adClick = adClick;
        this.seekRangeEvents = seekRangeEvents;
        this.mediaSessionHelper = mediaSessionHelper;
        this.overlayController = overlayController;
        this.positionData = new MutableLiveData();
        this.durationData = new MutableLiveData();
        this.mutedData = new MutableLiveData();
        this.captionsSelectableData = new MutableLiveData();
        this.captionsOnData = new MutableLiveData();
        this.muteData = new MutableLiveData();
        this.isLiveData = new MutableLiveData();
        this.isDvrData = new MutableLiveData();
        this.streamTypeData = new MutableLiveData();
        this.seekableData = new MutableLiveData();
        this.moreToPlayData = new MutableLiveData();
        this.controlbarVisibleData = new MutableLiveData();
        this.castEnabledData = new MutableLiveData();
        this.configFullscreenData = new MutableLiveData();
        this.controlbarShownData = new MutableLiveData();
        this.fullscreenData = new MutableLiveData();
        this.bufferData = new MutableLiveData();
        this.cuesData = new MutableLiveData();
        this.captionIdData = new MutableLiveData();
        this.seekOffsetData = new MutableLiveData();
        this.captionsListData = new MutableLiveData();
        this.itemData = new MutableLiveData();
        this.mediaInfoData = new MutableLiveData();
        this.itemErrorData = new MutableLiveData();
        this.seekingData = new MutableLiveData();
        this.titleData = new MutableLiveData();
        this.subtitleData = new MutableLiveData();
    }

    // Observer callback implementations

    public static void applyMute(PlaybackViewModel viewModel, Boolean mute) {
        viewModel.muteData.setValue(mute);
    }

    public static void applyMuteState(PlaybackViewModel viewModel, Boolean mute) {
        viewModel.muteData.setValue(mute);
    }

    @Override
    public final void initialize(PlayerConfig config) {
        super.initialize(config);

        this.titleData.setValue("");
        this.subtitleData.setValue("");

        this.relatedFeed.listeners.add(this);
        this.setupEvents.addListener(SetupEventType.SETUP_ERROR, this);
        this.playerEvents.addListener(PlayerEventType.FIRST_FRAME, this);
        this.playerEvents.addListener(PlayerEventType.PLAYBACK_RATE_CHANGED, this);
        this.playerEvents.addListener(PlayerEventType.PLAY, this);
        this.playerEvents.addListener(PlayerEventType.PAUSE, this);
        this.playerEvents.addListener(PlayerEventType.IDLE, this);
        this.playerEvents.addListener(PlayerEventType.ERROR, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.muteEvents.addListener(PermissionEventType.MUTE, this);
        this.fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
        this.timeEvents.addListener(TimeEventType.SEEKED, this);
        this.timeEvents.addListener(TimeEventType.SEEK, this);
        this.timeEvents.addListener(TimeEventType.TIME, this);
        this.captionEvents.addListener(CaptionsEventType.CAPTIONS_LIST, this);
        this.captionEvents.addListener(CaptionsEventType.CAPTIONS_CHANGED, this);
        this.bufferEvents.addListener(BufferEventType.BUFFER_CHANGE, this);
        this.adEvents.addListener(AdEventType.AD_BREAK_START, this);
        this.adEvents.addListener(AdEventType.AD_BREAK_END, this);
        this.seekRangeEvents.addListener(SeekRangeEventType.SEEK_RANGE, this);

        // A null or one-entry playlist gives moreToPlay false; two or more give true.
        List items = config.playlist;
        this.durationData.setValue(0.0);
        this.positionData.setValue(0.0);
        this.mutedData.setValue(config.isMute());
        this.captionsSelectableData.setValue(Boolean.FALSE);
        this.captionsOnData.setValue(Boolean.FALSE);
        this.muteData.setValue(Boolean.FALSE);
        this.fullscreenData.setValue(Boolean.FALSE);
        this.isLiveData.setValue(Boolean.FALSE);
        this.isDvrData.setValue(Boolean.FALSE);
        boolean multiple = items != null && items.size() > 1;
        this.moreToPlayData.setValue(multiple);
        this.controlbarVisibleData.setValue(Boolean.FALSE);
        this.castEnabledData.setValue(Boolean.FALSE);
        this.isCastEnabled = config.uiConfig.isCastEnabled();
        this.isPipEnabled = config.uiConfig.isPipEnabled();

        boolean fullscreen = config.uiConfig.isFullscreen();
        this.configFullscreenData.setValue(fullscreen);
        this.controlbarShownData.setValue(Boolean.FALSE);

        MenuStateViewModel holder = this.menu;
        // LiveData.observeForever must be called on the main thread, so on any other thread a task
        // holding the menu is posted to mainHandler instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            holder.getMenuVisibility().observeForever(new ViewStateObserver(this, 0));
        } else {
            this.mainHandler.post(new ObserveMenuVisibilityTask(this, holder, 1));
        }

        // Stream type starts UNKNOWN until the first time or seek event passes through
        // updateLiveState.
        this.streamTypeData.setValue(StreamType.UNKNOWN);
        this.context.cuesRelay.listeners.add(this);
        this.captionsListData.setValue(null);
        this.itemData.setValue(null);
        // Reset so toggleOverlay picks overlay 1 until onDuration or onItemList supplies a value.
        this.playlistIndex = 0;
    }

    @Override
    public final void setUiVisible(Boolean visible) {
        boolean controlsEnabled = Boolean.TRUE.equals(this.adClick.getControlsVisible().getValue());
        super.setUiVisible(visible && controlsEnabled && !this.playerPolicy.isControlsHidden());
    }

    /**
     * Toggles the controls unless playback is locked or a menu, dialog or forced state holds them.
     * While LOADING the controls are always requested; in any other state the request is the
     * opposite of the current visibility, so a tap while PLAYING with controls shown hides them.
     * The timer restarts only when showing.
     */
    public final void refreshControls() {
        if (!this.playbackLocked) {
            UiVisibility state = this.uiVisibility;
            if (!state.menuOpen && !state.dialogOpen && !state.forcedVisible) {
                Object playerState = super.getPlaybackState().getValue();
                boolean show = true;
                if (playerState != PlayerState.LOADING && (Boolean) getUiVisible().getValue()) {
                    show = false;
                }
                this.setUiVisible(show);
                if (show) {
                    restartUiTimer();
                }
            }
        }
    }

    @Override
    public final void onFullscreen(SwitchItem item) {
        boolean on = item.getOn();
        // fullscreenData must be written before updateControlbarVisibility, which reads it.
        this.fullscreenData.setValue(on);
        this.updateControlbarVisibility();
        // Controls appear after a fullscreen change in every state but IDLE, and the timer
        // restarts so they hide again later.
        this.setUiVisible(super.getPlaybackState().getValue() != PlayerState.IDLE);
        this.restartUiTimer();
    }

    @Override
    public final void onCuesUpdated(List list) {
        Double duration = (Double) this.durationData.getValue();
        double doubleValue;
        if (duration != null) {
            doubleValue = duration;
        } else {
            doubleValue = 0.0;
        }
        MutableLiveData cues = this.cuesData;
        // The copy holds the same Cue references; converted entries are replaced with new Cue
        // objects, so the caller's list and cues are not modified.
        ArrayList copy = new ArrayList(list);
        for (int i = 0; i < copy.size(); i++) {
            Cue cue = (Cue) copy.get(i);
            if (cue.getBegin().contains("%")) {
                double scaled = Double.parseDouble(cue.getBegin().replace("%", "")) * doubleValue / 100.0;
                String label = cue.getEnd();
                if (label != null && label.contains("%")) {
                    label = String.valueOf(Double.parseDouble(cue.getEnd().replace("%", "")) * doubleValue / 100.0);
                }
                copy.set(i, new Cue(String.valueOf(scaled), label, cue.getText(), cue.getThumbnail()));
            }
        }
        cues.setValue(copy);
    }

    public final void togglePlaylist() {
        // Looks up the playlist panel's view model in the components map; nothing toggles when it
        // is absent or its visibility is still null.
        AutoAdvanceViewModel playlistPanel = (AutoAdvanceViewModel) ((UiComponents) ((ComponentsHolder) this.componentHolder).components).viewModels.get(UiGroup.PLAYLIST);
        if (playlistPanel != null) {
            Boolean open = (Boolean) playlistPanel.getUiVisible().getValue();
            if (open != null) {
                boolean show = !open;
                playlistPanel.setUiVisible(show);
                if (show) {
                    // Opening reports through triggerComplete, closing reports a close to the
                    // related feed; both pass "interaction" as the reason.
                    playlistPanel.triggerComplete("interaction", "interaction");
                } else {
                    playlistPanel.relatedFeed.reportOpenClose(false, "interaction");
                }
            }
        }
        // Runs whether or not the panel was found, and fullscreen is always left so the panel is
        // not hidden behind it.
        dismissUi();
        if (this.fullscreenController.isActive()) {
            this.fullscreenController.setActive(false);
        }
    }

    @Override
    public final void onItemChanged(SlotItem slot) {
        this.cuesData.setValue(new ArrayList());
        this.itemIndex = slot.getSlot();
        // captionIdData starts at 101 and becomes 103 when any track matches kind 3.
        this.captionIdData.setValue(101);
        List list = slot.getSchedule().getTracks();
        Integer captionIdValue = 103;
        if (list != null) {
            for (Track track : (List<Track>) list) {
                if (Ordinals.equal(track.getKind(), 3)) {
                    this.captionIdData.setValue(captionIdValue);
                }
            }
        }
        this.captionsSelectableData.setValue(Boolean.FALSE);
        this.muteData.setValue(Boolean.FALSE);
        this.durationData.setValue(0.0);
        this.positionData.setValue(0.0);
        this.playbackLocked = false;
        this.itemErrorData.setValue(Boolean.FALSE);
        this.itemData.setValue(slot.getContext().getItem());
        // Controls hide on each item change; later play, pause or first-frame events show them
        // again.
        this.setUiVisible(Boolean.FALSE);

        for (Track track : (List<Track>) slot.getSchedule().getTracks()) {
            if (track.getKind() == 3) {
                this.captionIdData.setValue(captionIdValue);
            }
        }

        String rawTitle = slot.getSchedule().title;
        // A missing title or description becomes an empty string so text views never receive null.
        String title = rawTitle == null ? "" : rawTitle;
        String rawDescription = slot.getSchedule().description;
        String subtitle = rawDescription != null ? rawDescription : "";
        this.titleData.setValue(title);
        this.subtitleData.setValue(subtitle);
    }

    @Override
    public final void setUserInteracting(boolean interacting) {
        this.userInteracting = interacting;
        PlayerState state = (PlayerState) super.getPlaybackState().getValue();
        if (state == PlayerState.LOADING || state == PlayerState.PLAYING || state == PlayerState.PAUSED) {
            this.setUiVisible(!interacting);
        }
    }

    // Helper methods

    private void updateLiveState(double position, double range) {
        MutableLiveData target;
        Object value;
        if (range == -1.0) {
            this.isLiveData.setValue(Boolean.TRUE);
            this.isDvrData.setValue(Boolean.FALSE);
            target = this.streamTypeData;
            value = StreamType.LIVE;
        } else if (range < -1.0) {
            this.isDvrData.setValue(Boolean.TRUE);
            this.isLiveData.setValue(Boolean.FALSE);
            target = this.streamTypeData;
            value = StreamType.DVR;
        } else {
            this.streamTypeData.setValue(StreamType.VOD);
            value = Boolean.FALSE;
            this.isLiveData.setValue(value);
            target = this.isDvrData;
        }
        target.setValue(value);
        this.durationData.setValue(range);
        // Seeking needs at least 30 seconds of position unless a SeekWindow supplies its own
        // threshold.
        long threshold = 30L;
        SeekWindow info = (SeekWindow) this.mediaInfoData.getValue();
        if (info != null) {
            threshold = info.threshold;
        }
        // DVR positions arrive negative relative to the live edge. Example: range -120 and
        // position -30 give 90.
        if (position < 0.0) {
            position += Math.abs(range);
        }
        this.positionData.setValue(position);
        // Live streams are always seekable; otherwise position must reach the threshold, so VOD at
        // 10 s with threshold 30 is not seekable.
        this.seekableData.setValue(range == -1.0 || position >= threshold);
    }

    private void updateControlbarVisibility() {
        // Next exists only while itemIndex is below the last index, so a playlistSize of 0 or 1
        // never shows it. A null fullscreenData counts as not fullscreen.
        boolean hasNext = itemIndex < playlistSize - 1;
        Boolean fullscreen = (Boolean) this.fullscreenData.getValue();
        boolean isFullscreen = fullscreen != null ? fullscreen.booleanValue() : false;
        // Example: itemIndex 2 with playlistSize 3 gives 2 < 2 false, so the button stays hidden
        // even in fullscreen.
        this.controlbarShownData.setValue(isFullscreen && hasNext);
    }

    @Override
    public final void onPlaylistComplete(HeaderItem header) {
        // After an error locked playback, completing the playlist hides the controls instead of
        // showing them.
        this.setUiVisible(!this.playbackLocked);
    }

    @Override
    public final void onOffset(OffsetItem offset) {
        this.setUiVisible(Boolean.FALSE);
    }

    public final void setControlbarVisible(boolean visible) {
        // Builds {"visible":...} and fires a controlbarVisibility trigger on the web player
        // instance; if put throws, the trace is printed and the script is still sent with an empty
        // object.
        JSONObject object = new JSONObject();
        try {
            object.put("visible", visible);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        String script = String.format("trigger('%s', %s);", "controlbarVisibility", object.toString());
        this.webBridge.playerHost.evaluate(String.format("playerInstance.%s", script), true, true);
    }

    @Override
    public final void onFirstFrame(RatioItem ratio) {
        // The script passes the page's cues as JSON to WebResultHandler.getCues; this method does
        // not wait for that result before showing the controls.
        this.context.host.evaluate("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));", true, true);
        this.setUiVisible(Boolean.TRUE);
    }

    @Override
    public final void onPlay(TickItem tick) {
        // Forced visibility follows whether the controls state is active at the moment play
        // starts.
        uiVisibility.setForcedVisible(((ControlsState) this.context.controlsStateProvider.get()).isActive());
        this.updateControlbarVisibility();
        if (this.pendingAutoPlay) {
            // The flag is cleared before showing, so each onIdle leads to only one
            // forced show.
            this.pendingAutoPlay = false;
            this.setUiVisible(Boolean.TRUE);
        }
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        this.setupEvents.removeListener(SetupEventType.SETUP_ERROR, this);
        this.playerEvents.removeListener(PlayerEventType.FIRST_FRAME, this);
        this.playerEvents.removeListener(PlayerEventType.PLAYBACK_RATE_CHANGED, this);
        this.playerEvents.removeListener(PlayerEventType.PLAY, this);
        this.playerEvents.removeListener(PlayerEventType.PAUSE, this);
        this.playerEvents.removeListener(PlayerEventType.ERROR, this);
        this.playerEvents.removeListener(PlayerEventType.IDLE, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.muteEvents.removeListener(PermissionEventType.MUTE, this);
        this.fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.timeEvents.removeListener(TimeEventType.SEEK, this);
        this.timeEvents.removeListener(TimeEventType.SEEKED, this);
        this.timeEvents.removeListener(TimeEventType.TIME, this);
        this.captionEvents.removeListener(CaptionsEventType.CAPTIONS_LIST, this);
        this.captionEvents.removeListener(CaptionsEventType.CAPTIONS_CHANGED, this);
        this.bufferEvents.removeListener(BufferEventType.BUFFER_CHANGE, this);
        this.adEvents.removeListener(AdEventType.AD_BREAK_START, this);
        this.adEvents.removeListener(AdEventType.AD_BREAK_END, this);
        this.seekRangeEvents.removeListener(SeekRangeEventType.SEEK_RANGE, this);
        this.context.cuesRelay.listeners.remove(this);
        this.relatedFeed.listeners.remove(this);
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        this.playerEvents = null;
        this.playlistEvents = null;
        this.muteEvents = null;
        this.timeEvents = null;
        this.captionEvents = null;
        this.bufferEvents = null;
        this.setupEvents = null;
        this.adEvents = null;
        this.seekRangeEvents = null;
        this.context = null;
        this.overlayController = null;
        this.relatedFeed = null;
        this.playerPolicy = null;
    }

    // Listener interface callbacks (public)

    @Override
    public final void onPlaybackRateChanged(WeightItem weight) {
        this.itemData.setValue(weight.getWeight());
    }

    @Override
    public final void onMute(LockItem lock) {
        // mutedData follows the player's mute event, while muteData is written separately by the
        // static apply methods.
        this.mutedData.setValue(lock.getLocked());
    }

    @Override
    public final LiveData getPlaybackState() {
        return super.getPlaybackState();
    }

    public final void setSeekOffset(double time) {
        // Converts the seek target in seconds to display text through timeFormatter.
        this.seekOffsetData.setValue(this.timeFormatter.format(time));
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateSource event) {
        // Empty -- kept for interface compliance
    }

    @Override
    public final void onLimit(LimitItem limit) {
        this.setUiVisible(Boolean.FALSE);
    }

    @Override
    public final void onSeeked(AmountItem amount) {
        Double duration = (Double) this.durationData.getValue();
        double durationValue = duration != null ? duration.doubleValue() : 0.0;
        this.updateLiveState(amount.getAmount(), durationValue);
        AdPlayingGate ui = this.context.adController;
        // The warning is cleared when adController is null or its isAdPlaying() returns false.
        // onSetupWarning uses the same test to set it.
        if (ui == null || !ui.isAdPlaying()) {
            this.seekingData.setValue(Boolean.FALSE);
        }
    }

    @Override
    public final void onPause(RangeItem range) {
        // A pause shows the controls and updates the next button unless the user is interacting,
        // in which case setUserInteracting decides.
        if (!this.userInteracting) {
            this.setUiVisible(Boolean.TRUE);
            this.updateControlbarVisibility();
        }
    }

    @Override
    public final void onDuration(DurationItem duration) {
        int index = duration.getDuration();
        this.playlistIndex = index;
        this.captionsOnData.setValue(index > 0);
    }

    @Override
    public final void onPlaylistLoaded(TagListItem tags) {
        // Sets playlistSize used by updateControlbarVisibility; moreToPlay is true only for more
        // than one tag.
        this.playlistSize = tags.getTags().size();
        MutableLiveData target;
        Boolean value;
        if (tags.getTags().size() > 1) {
            target = this.moreToPlayData;
            value = Boolean.TRUE;
        } else {
            target = this.moreToPlayData;
            value = Boolean.FALSE;
        }
        target.setValue(value);
    }

    @Override
    public final void onSeek(CoordinateItem coordinate) {
        // Pairs with onSeeked: seeking turns true here and false there, unless an ad is playing.
        AdPlayingGate ui = this.context.adController;
        if (ui == null || !ui.isAdPlaying()) {
            this.seekingData.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onPosition(PositionItem position) {
        if (position.getLng() != -1.0) {
            double duration = position.getIndex();
            int value = Double.valueOf(position.getLng() * duration / 100.0).intValue();
            this.bufferData.setValue(Math.abs(value));
        }
    }

    @Override
    public final void onItemsReady(ItemsHolder result) {
        // A non-null item list marks more to play; a null list leaves the current value.
        if ((List) result.items != null) {
            this.moreToPlayData.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onTime(BoundsItem bounds) {
        // Time events carry the position as the minimum and the range as the maximum, so they
        // share the classification done on seeks.
        this.updateLiveState(bounds.getMinValue(), bounds.getMaxValue());
    }

    @Override
    public final void onFeedSelected(FeedSelection selection) {
        if (selection.item != null) {
            this.moreToPlayData.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onIdle(CountItem count) {
        this.pendingAutoPlay = true;
        this.setUiVisible(uiVisibility.forcedVisible);
    }

    @Override
    public final void onError(ErrorItem error) {
        this.playbackLocked = true;
        Boolean truthy = Boolean.TRUE;
        this.setUiVisible(truthy);
        uiVisibility.setForcedVisible(true);
        this.itemErrorData.setValue(truthy);
    }

    // Getters

    public final LiveData getFullscreenData() {
        return this.fullscreenData;
    }

    public final LiveData getSeekOffsetData() {
        return this.seekOffsetData;
    }

    public final LiveData getMediaInfoData() {
        return this.mediaInfoData;
    }

    public final LiveData getPositionData() {
        return this.positionData;
    }

    public final LiveData getCaptionsSelectableData() {
        return this.captionsSelectableData;
    }

    public final LiveData getCaptionsOnData() {
        return this.captionsOnData;
    }

    public final LiveData getDurationData() {
        return this.durationData;
    }

    public final LiveData getLiveData() {
        return this.isLiveData;
    }

    public final LiveData getDvrData() {
        return this.isDvrData;
    }

    /**
     * Returned as MutableLiveData, so callers can write the error flag directly.
     */
    public final MutableLiveData getItemErrorData() {
        return this.itemErrorData;
    }

    public final LiveData getSeekingData() {
        return this.seekingData;
    }

    public final LiveData getControlbarVisibleData() {
        return this.controlbarVisibleData;
    }

    public final LiveData getConfigFullscreenData() {
        return this.configFullscreenData;
    }

    public final LiveData getMoreToPlayData() {
        return this.moreToPlayData;
    }

    public final LiveData getStreamTypeData() {
        return this.streamTypeData;
    }

    /**
     * Returned as MutableLiveData, so callers can overwrite seekability between time events.
     */
    public final MutableLiveData getSeekableData() {
        return this.seekableData;
    }

    public final LiveData getItemData() {
        return this.itemData;
    }

    public final LiveData getAdState() {
        // Delegates to the media-session helper instead of a LiveData held here.
        return this.mediaSessionHelper.getAdState();
    }

    public final LiveData getCaptionIdData() {
        return this.captionIdData;
    }

    public final LiveData getMuteData() {
        return this.muteData;
    }

    public final LiveData getMutedData() {
        return this.mutedData;
    }

    public final LiveData getCuesData() {
        return this.cuesData;
    }

    public final LiveData getCaptionsListData() {
        return this.captionsListData;
    }

    public final LiveData getCastEnabledData() {
        return this.castEnabledData;
    }

    public final LiveData getBufferData() {
        return this.bufferData;
    }

    // Public methods

    public final void restartMedia() {
        Boolean dvr = (Boolean) this.isDvrData.getValue();
        if (dvr != null ? dvr.booleanValue() : false) {
            double position = ((SeekWindow) this.mediaInfoData.getValue()).threshold;
            ((DefaultPlayerApi) this.player).seek(position);
        }
    }

    /**
     * Flips the fullscreen handler's active flag: active becomes inactive and inactive becomes
     * active.
     */
    public final void toggleFullscreen() {
        if (this.fullscreenController.isActive()) {
            if (this.fullscreenController.isActive()) {
                this.fullscreenController.setActive(false);
            }
        } else {
            this.fullscreenController.setActive(true);
        }
    }

    public final void enterFullscreen() {
        this.fullscreenController.enter();
    }

    public final void exitFullscreen() {
        this.fullscreenController.exit();
    }

    public final void stopPlayback() {
        // Fullscreen is left before the player stops so the UI does not remain fullscreen over a
        // stopped player.
        if (this.fullscreenController.isActive()) {
            this.fullscreenController.setActive(false);
        }
        ((DefaultPlayerApi) this.player).stop();
    }

    public final void refreshUi() {
        this.dismissUi();
    }

    /**
     * Leaves fullscreen, resets the player and restarts the controls timer.
     */
    public final void resetPlayback() {
        if (this.fullscreenController.isActive()) {
            this.fullscreenController.setActive(false);
        }
        ((DefaultPlayerApi) this.player).reset();
        this.restartUiTimer();
    }

    public final void updateUi() {
        this.restartUiTimer();
    }

    public final void releaseMediaSession() {
        this.mediaSessionHelper.release();
    }

    public final LiveData getMediaSessionState() {
        return this.mediaSessionHelper.getSessionState();
    }

    public final LiveData getMediaMetadata() {
        return this.mediaSessionHelper.getMetadata();
    }

    @Override
    public final void onItemList(ItemList items) {
        List list = items.getItems();
        this.captionsListData.setValue(list);
        this.playlistIndex = items.getCount();
        MutableLiveData target;
        Boolean value;
        if (list.size() >= 2) {
            this.captionsSelectableData.setValue(Boolean.TRUE);
            target = this.captionsOnData;
            value = this.playlistIndex > 0;
        } else {
            target = this.captionsSelectableData;
            value = Boolean.FALSE;
        }
        target.setValue(value);
    }

    public final void seekTo(double position) {
        ((DefaultPlayerApi) this.player).seek(position);
    }

    @Override
    public final void onSetupError(PairKeyItem pair) {
        Boolean truthy = Boolean.TRUE;
        this.setUiVisible(truthy);
        uiVisibility.setForcedVisible(true);
        this.itemErrorData.setValue(truthy);
    }

    public final void setFullscreen(boolean fullscreen) {
        // Applies fullscreen through the handler, then mirrors the same value as the "fullscreen"
        // property on the web command handler.
        PlayerContext ui = this.context;
        ui.fullscreenHandler.setFullscreen(fullscreen);
        ((JsApi) ui.eventTrigger.getCommandHandler()).setProperty("fullscreen", fullscreen);
    }

    @Override
    public final void onSeekRangeUpdated(SeekRangeEvent range) {
        this.mediaInfoData.setValue(range.seekWindow);
    }

    public final void toggleOverlay() {
        // Zero picks overlay 1; any other value picks overlay 0.
        this.overlayController.select(this.playlistIndex == 0 ? 1 : 0);
    }
}
