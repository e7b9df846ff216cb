/*
 * Holds the current item's title, description and image and decides when that overlay is visible.
 * Item changes fill the three values, with null replaced by an empty string. Visibility follows
 * player events: shown on ready unless autostart, on playlist completion, and during play or
 * buffering while controls are active or casting; hidden on setup error. Fullscreen hides title
 * and description, and outside it the config flags decide. initialize must run before events
 * arrive, because it stores the config that onFullscreen reads.
 */
package player.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import config.PlayerConfig;
import controls.ControlsState;
import core.PlayerContext;
import app.events.PlayerStateEventDispatcher;
import app.events.CueEventDispatcher;
import app.events.ProgressEventDispatcher;
import app.events.PlayerEventDispatcher;
import app.events.SyncEventDispatcher;
import app.events.MediaEventDispatcher;
import app.events.SeekEventDispatcher;
import app.ads.StubItem;
import app.ads.GapItem;
import app.ads.FlagItem;
import app.ads.SwitchItem;
import app.ads.TickItem;
import app.ads.HeaderItem;
import app.ads.SlotItem;
import app.ads.ScaleItem;
import app.ads.PairKeyItem;
import eventtypes.AdEventType;
import eventtypes.CastEventType;
import eventtypes.FullscreenEventType;
import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.SetupEventType;
import app.listeners.StubListener;
import listeners.ErrorDetailListener;
import app.listeners.FlagListener;
import listeners.PermissionListener;
import listeners.ProgressListener;
import listeners.TrackAddListener;
import listeners.PlaylistListener;
import app.listeners.ScaleListener;
import app.listeners.PairKeyListener;

public final class PlayerStateViewModel extends UiViewModel implements StubListener, ErrorDetailListener, FlagListener, PermissionListener, ProgressListener, TrackAddListener, PlaylistListener, ScaleListener, PairKeyListener {
    private PlayerStateEventDispatcher playEvents;
    private SyncEventDispatcher playlistEvents;
    private PlayerEventDispatcher beforePlayEvents;
    private MediaEventDispatcher readyEvents;
    private ProgressEventDispatcher fullscreenEvents;
    private CueEventDispatcher castEvents;
    private MutableLiveData titleState = new MutableLiveData();
    private MutableLiveData displayTitleState = new MutableLiveData();
    private MutableLiveData descriptionState = new MutableLiveData();
    private MutableLiveData displayDescriptionState = new MutableLiveData();
    private MutableLiveData imageState = new MutableLiveData();
    private PlayerContext context;
    private boolean castActive = false;
    private boolean autostart;
    private PlayerConfig config;

    @Override
    public final void onItemChanged(SlotItem playlistItem) {
        String title = playlistItem.getSchedule().title;
        if (title == null) {
            title = "";
        }
        String description = playlistItem.getSchedule().description;
        if (description == null) {
            description = "";
        }
        String image = playlistItem.getSchedule().image;
        if (image == null) {
            image = "";
        }
        this.titleState.setValue(title);
        this.descriptionState.setValue(description);
        // Protocol-relative URLs get an https scheme.
        if (image.startsWith("//")) {
            image = "https:".concat(image);
        }
        this.imageState.setValue(image);
    }

    @Override
    public final void onPlay(TickItem playEvent) {
        setVisible(Boolean.valueOf(((ControlsState) this.context.controlsStateProvider.get()).isActive() || this.castActive));
    }

    @Override
    public final void onBeforePlay(StubItem beforePlayEvent) {
        // Before play, visibility follows the controls alone, without the cast state used on play
        // and buffering.
        setVisible(Boolean.valueOf(((ControlsState) this.context.controlsStateProvider.get()).isActive()));
    }

    @Override
    public final void onReady(ScaleItem readyEvent) {
        // With autostart the overlay stays hidden when ready; without it, the overlay is shown so
        // it is seen before playback.
        setVisible(Boolean.valueOf(!this.autostart));
    }

    @Override
    public final void onBuffering(GapItem buffer) {
        setVisible(Boolean.valueOf(((ControlsState) this.context.controlsStateProvider.get()).isActive() || this.castActive));
    }

    @Override
    public final void onFullscreen(SwitchItem fullscreenEvent) {
        // Both are hidden in fullscreen; outside it, each is shown only if the config allows it.
        this.displayTitleState.setValue(Boolean.valueOf(!fullscreenEvent.getOn() && this.config.isDisplayTitle()));
        this.displayDescriptionState.setValue(Boolean.valueOf(!fullscreenEvent.getOn() && this.config.isDisplayDescription()));
    }

    @Override
    public final void onCast(FlagItem castEvent) {
        // Visibility is recomputed only when casting ends, and then castActive is false, so it
        // follows the controls alone. Starting a cast changes nothing until the next play or
        // buffer event.
        boolean active = castEvent.getEnabled();
        this.castActive = active;
        if (!active) {
            setVisible(Boolean.valueOf(((ControlsState) this.context.controlsStateProvider.get()).isActive() || this.castActive));
        }
    }

    @Override
    public final void onSetupError(PairKeyItem setupErrorEvent) {
        setVisible(Boolean.FALSE);
    }

    @Override
    public final void onPlaylistComplete(HeaderItem completeEvent) {
        setVisible(Boolean.TRUE);
    }

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        // The autostart flag and config are kept for onReady and onFullscreen. The display flags
        // start from the config, as if not in fullscreen.
        this.autostart = playerConfig.isAutostart();
        this.config = playerConfig;
        this.titleState.setValue("");
        this.descriptionState.setValue("");
        this.imageState.setValue("");
        this.displayTitleState.setValue(playerConfig.isDisplayTitle());
        this.displayDescriptionState.setValue(playerConfig.isDisplayDescription());
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.playEvents.addListener(PlayerEventType.PLAY, this);
        this.playEvents.addListener(PlayerEventType.BUFFER, this);
        this.readyEvents.addListener(SetupEventType.READY, this);
        this.readyEvents.addListener(SetupEventType.SETUP_ERROR, this);
        this.beforePlayEvents.addListener(AdEventType.BEFORE_PLAY, this);
        this.fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
        this.castEvents.addListener(CastEventType.CAST, this);
    }

    public PlayerStateViewModel(PlayerContext context, PlayerStateEventDispatcher playEvents, SyncEventDispatcher playlistEvents, MediaEventDispatcher readyEvents, SeekEventDispatcher eventDispatcher, PlayerEventDispatcher beforePlayEvents, ProgressEventDispatcher fullscreenEvents, CueEventDispatcher castEvents) {
        super(eventDispatcher);
        this.playEvents = playEvents;
        this.playlistEvents = playlistEvents;
        this.beforePlayEvents = beforePlayEvents;
        this.readyEvents = readyEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.castEvents = castEvents;
        this.context = context;
    }

    @Override
    public final void unbind() {
        super.unbind();
        this.playEvents.removeListener(PlayerEventType.PLAY, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.readyEvents.removeListener(SetupEventType.READY, this);
        this.readyEvents.removeListener(SetupEventType.SETUP_ERROR, this);
        this.beforePlayEvents.removeListener(AdEventType.BEFORE_PLAY, this);
        this.playEvents.removeListener(PlayerEventType.BUFFER, this);
        this.fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.castEvents.removeListener(CastEventType.CAST, this);
    }

    @Override
    public final void release() {
        super.release();
        this.playEvents = null;
        this.playlistEvents = null;
        this.beforePlayEvents = null;
        this.readyEvents = null;
        this.fullscreenEvents = null;
        this.castEvents = null;
        this.context = null;
    }

    public final LiveData getDescription() {
        return this.descriptionState;
    }

    public final LiveData getImage() {
        return this.imageState;
    }

    public final LiveData getTitle() {
        return this.titleState;
    }

    public final LiveData getDisplayDescription() {
        return this.displayDescriptionState;
    }

    public final LiveData getDisplayTitle() {
        return this.displayTitleState;
    }
}
