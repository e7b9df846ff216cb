package player.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;

import config.PlayerConfig;
import controls.ControlsState;
import core.PlayerContext;
import dispatchers.BeforePlayEventDispatcher;
import dispatchers.CastEventDispatcher;
import dispatchers.FullscreenEventDispatcher;
import app.events.PlayerEventDispatcher;
import dispatchers.PlaylistEventDispatcher;
import dispatchers.SetupEventDispatcher;
import dispatchers.UiEventDispatcher;
import events.BeforePlayEvent;
import events.BufferEvent;
import events.CastEvent;
import events.FullscreenEvent;
import events.PlayEvent;
import events.PlaylistCompleteEvent;
import events.PlaylistItemEvent;
import events.ReadyEvent;
import events.SetupErrorEvent;
import eventtypes.BeforePlayEventType;
import eventtypes.CastEventType;
import eventtypes.FullscreenEventType;
import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.SetupEventType;
import listeners.OnBeforePlayListener;
import listeners.OnBufferListener;
import listeners.OnCastListener;
import listeners.OnFullscreenListener;
import listeners.OnPlayListener;
import listeners.OnPlaylistCompleteListener;
import listeners.OnPlaylistItemListener;
import listeners.OnReadyListener;
import listeners.OnSetupErrorListener;
import provider.LazyProvider;

/**
 * Drives the title, description and image of the current item, the fullscreen-dependent display
 * flags, and visibility. Visibility follows the controls state and casting.
 */
public final class PlayerStateViewModel extends UiViewModel implements OnBeforePlayListener, OnBufferListener, OnCastListener, OnFullscreenListener, OnPlayListener, OnPlaylistCompleteListener, OnPlaylistItemListener, OnReadyListener, OnSetupErrorListener {
    private PlayerEventDispatcher playEvents;
    private PlaylistEventDispatcher playlistEvents;
    private BeforePlayEventDispatcher beforePlayEvents;
    private SetupEventDispatcher readyEvents;
    private FullscreenEventDispatcher fullscreenEvents;
    private CastEventDispatcher castEvents;
    private r_2 titleState = new r_2();
    private r_2 displayTitleState = new r_2();
    private r_2 descriptionState = new r_2();
    private r_2 displayDescriptionState = new r_2();
    private r_2 imageState = new r_2();
    private PlayerContext playerState;
    private boolean castActive = false;
    private boolean autostart;

    @Override
    public final void onItemChanged(PlaylistItemEvent playlistItem) {
        // Null fields become "" so observers never receive null. The event's item itself must be
        // non-null.
        String title = playlistItem.getItem().title;
        if (title == null) {
            title = "";
        }
        String description = playlistItem.getItem().description;
        if (description == null) {
            description = "";
        }
        String image = playlistItem.getItem().image;
        if (image == null) {
            image = "";
        }
        this.titleState.m(title);
        this.descriptionState.m(description);
        r_2 imageLive = this.imageState;
        // Protocol-relative URLs get an https scheme.
        if (image.startsWith("//")) {
            image = "https:".concat(image);
        }
        imageLive.m(image);
    }

    @Override
    public final void onPlay(PlayEvent playEvent) {
        // Visible when the controls are active or a cast session is running.
        setVisible(Boolean.valueOf(((ControlsState) ((LazyProvider) this.playerState.controlsStateProvider).get()).isActive() || this.castActive));
    }

    @Override
    public final void onBeforePlay(BeforePlayEvent beforePlayEvent) {
        // Unlike play and buffer, ignores casting.
        setVisible(Boolean.valueOf(((ControlsState) ((LazyProvider) this.playerState.controlsStateProvider).get()).isActive()));
    }

    @Override
    public final void onReady(ReadyEvent readyEvent) {
        // Shown at ready only when playback will not start by itself.
        setVisible(Boolean.valueOf(!this.autostart));
    }

    @Override
    public final void onBuffer(BufferEvent buffer) {
        setVisible(Boolean.valueOf(((ControlsState) ((LazyProvider) this.playerState.controlsStateProvider).get()).isActive() || this.castActive));
    }

    @Override
    public final void onFullscreen(FullscreenEvent fullscreenEvent) {
        // Both are hidden in fullscreen. This overrides the values initialize took from the
        // config.
        this.displayTitleState.m(Boolean.valueOf(!fullscreenEvent.isFullscreen()));
        this.displayDescriptionState.m(Boolean.valueOf(!fullscreenEvent.isFullscreen()));
    }

    @Override
    public final void onCast(CastEvent castEvent) {
        boolean active = castEvent.isActive();
        this.castActive = active;
        // Starting a cast changes nothing here; the next play or buffer event shows the view.
        // Ending one falls back to the controls state, since castActive is now false.
        if (!active) {
            setVisible(Boolean.valueOf(((ControlsState) ((LazyProvider) this.playerState.controlsStateProvider).get()).isActive() || this.castActive));
        }
    }

    @Override
    public final void onSetupError(SetupErrorEvent setupErrorEvent) {
        setVisible(Boolean.FALSE);
    }

    @Override
    public final void onPlaylistComplete(PlaylistCompleteEvent completeEvent) {
        // Always shown when the playlist ends, whatever the controls state.
        setVisible(Boolean.TRUE);
    }

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        this.autostart = playerConfig.isAutostart();
        // Seeds empty values so observers have something before the first item arrives.
        this.titleState.m("");
        this.descriptionState.m("");
        this.imageState.m("");
        this.displayTitleState.m(playerConfig.isDisplayTitle());
        this.displayDescriptionState.m(playerConfig.isDisplayDescription());
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.playEvents.addListener(PlayerEventType.PLAY, this);
        this.playEvents.addListener(PlayerEventType.BUFFER, this);
        this.readyEvents.addListener(SetupEventType.READY, this);
        this.readyEvents.addListener(SetupEventType.SETUP_ERROR, this);
        this.beforePlayEvents.addListener(BeforePlayEventType.BEFORE_PLAY, this);
        this.fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
        this.castEvents.addListener(CastEventType.CAST, this);
    }

    public PlayerStateViewModel(PlayerContext playerState2, PlayerEventDispatcher playEvents2, PlaylistEventDispatcher playlistEvents2, SetupEventDispatcher readyEvents2, UiEventDispatcher eventDispatcher, BeforePlayEventDispatcher beforePlayEvents2, FullscreenEventDispatcher fullscreenEvents2, CastEventDispatcher castEvents2) {
        super(eventDispatcher);
        this.playEvents = playEvents2;
        this.playlistEvents = playlistEvents2;
        this.beforePlayEvents = beforePlayEvents2;
        this.readyEvents = readyEvents2;
        this.fullscreenEvents = fullscreenEvents2;
        this.castEvents = castEvents2;
        this.playerState = playerState2;
    }

    @Override
    public final void unbind() {
        super.unbind();
        // Must run before release, which nulls these dispatchers.
        this.playEvents.removeListener(PlayerEventType.PLAY, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
        this.readyEvents.removeListener(SetupEventType.READY, this);
        this.readyEvents.removeListener(SetupEventType.SETUP_ERROR, this);
        this.beforePlayEvents.removeListener(BeforePlayEventType.BEFORE_PLAY, this);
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
        this.playerState = null;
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
