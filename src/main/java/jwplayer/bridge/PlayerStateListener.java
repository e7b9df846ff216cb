/*
 * Keeps a snapshot of player state, updated by callbacks from many event dispatchers. The
 * constructor registers this one object for each event it follows, and each callback simply
 * overwrites the matching field, so the latest event wins. reset restores defaults from the
 * config, and resetPlayback clears only state and timing. Several callbacks just null-check their
 * argument and store nothing. Most fields are public, so readers take them without getters.
 */
package jwplayer.bridge;

import app.events.AdEventDispatcher;
import app.events.BufferEventDispatcher;
import app.events.PlayerStateEventDispatcher;
import app.events.MediaEventDispatcher;
import app.events.PermissionEventDispatcher;
import app.events.PlaybackEventDispatcher;
import app.events.PlayerEventDispatcher;
import app.events.ProgressEventDispatcher;
import app.events.SeekEventDispatcher;
import app.events.StateEventDispatcher;
import app.events.SyncEventDispatcher;
import app.events.TrackEventDispatcher;

import app.ads.AmountItem;
import app.ads.BatchItem;
import app.ads.BoundsItem;
import app.ads.CapItem;
import app.ads.CountItem;
import app.ads.DurationItem;
import app.ads.EmptyItem;
import app.ads.ErrorItem;
import app.ads.FlaggedItem;
import app.ads.GapItem;
import app.ads.IndexItem;
import app.ads.IndexedListItem;
import app.ads.ItemList;
import app.ads.LockItem;
import app.ads.PairKeyItem;
import app.ads.PositionItem;
import app.ads.RangeItem;
import app.ads.RectItem;
import app.ads.ScoredItem;
import app.ads.SlotItem;
import app.ads.StepItem;
import app.ads.SwitchItem;
import app.ads.TagListItem;
import app.ads.TickItem;
import app.ads.TimeRangeItem;
import app.ads.TypedItem;
import app.ads.VisibleItem;
import app.ads.WeightItem;
import app.ads.WindowItem;

import eventtypes.AdEventType;
import eventtypes.AudioEventType;
import eventtypes.BufferEventType;
import eventtypes.CaptionsEventType;
import eventtypes.PlayerEventType;
import eventtypes.ControlBarEventType;
import eventtypes.PermissionEventType;
import eventtypes.PlaybackEventType;
import eventtypes.PlaylistEventType;
import eventtypes.FullscreenEventType;
import eventtypes.SetupEventType;
import eventtypes.TimeEventType;

import feed.FeedItem;

import java.util.List;
import java.util.Objects;

import config.PlayerConfig;

import app.listeners.WindowListener;
import app.listeners.BatchListener;
import listeners.ErrorDetailListener;
import app.listeners.ScoredListener;
import app.listeners.PositionListener;
import listeners.ItemChangeListener;
import listeners.MediaErrorListener;
import listeners.PermissionListener;
import listeners.PermissionRequestListener;
import listeners.PermissionResultListener;
import listeners.PlaybackDetailListener;
import listeners.PlaybackListener;
import listeners.PlaybackStartListener;
import listeners.PlaybackStopListener;
import listeners.PlayerErrorListener;
import listeners.PlaylistListener;
import listeners.ProgressDoneListener;
import listeners.ProgressListener;
import app.listeners.RectListener;
import app.listeners.TypedListener;
import app.listeners.StepListener;
import app.listeners.ItemListListener;
import app.listeners.DurationListener;
import listeners.TrackFinishListener;
import app.listeners.PairKeyListener;
import app.listeners.VisibleListener;
import listeners.WarningListener;
import listeners.FilterAcceptListener;
import listeners.FilterToggleListener;

public final class PlayerStateListener implements TypedListener, WindowListener, ScoredListener, RectListener, VisibleListener, StepListener, BatchListener, ErrorDetailListener, ItemListListener, DurationListener, WarningListener, PairKeyListener, PlayerErrorListener, PermissionListener, MediaErrorListener, PlaybackListener, PlaybackDetailListener, PermissionRequestListener, PlaybackStartListener, ProgressListener, ProgressDoneListener, PlaylistListener, ItemChangeListener, PlaybackStopListener, PositionListener, FilterAcceptListener, FilterToggleListener, TrackFinishListener, PermissionResultListener, PlayerStateBridge
{
    /**
     * Written only by onViewable and read through isControlBarVisible; it starts false and neither
     * reset touches it.
     */
    private boolean controlBarVisible;
    /**
     * Taken from the slot of an item-change event; reset sets it back to 0.
     */
    public int playlistIndex;
    /**
     * reset points this at the config's list and onPlaylistLoaded replaces it with the event's
     * tags; it is null until one of them runs.
     */
    public List playlist;
    private double duration;
    /**
     * Written by onTime and onSeeked, and zeroed on item change and by both resets.
     */
    public double position;
    /**
     * Read from config.isLive() at construction and again by reset.
     */
    public boolean live;
    /**
     * Integer code that starts at 1; callbacks overwrite it without checking the previous value.
     */
    public int state;
    public List qualityLevels;
    /**
     * Starts at 1.0 and reset restores it; only onPlaybackRateChanged changes it.
     */
    public double playbackRate;
    /**
     * Null until an audio-tracks event arrives; an item change and reset set it back to null, so
     * readers must handle null.
     */
    public List audioTracks;
    /**
     * Not cleared by either reset, so it keeps the last list received.
     */
    public List captions;
    public PlayerConfig config;
    
    /**
     * Moving to another item drops the previous item's tracks and timing so they are not reported
     * for the new one; state and playlist stay as they are.
     */
    @Override
    public final void onItemChanged(final SlotItem slotItem) {
        this.playlistIndex = slotItem.getSlot();
        this.audioTracks = null;
        this.position = 0.0;
        this.duration = 0.0;
    }
    
    public PlayerStateListener(final PlayerStateEventDispatcher playerStateEventDispatcher, final PlayerEventDispatcher playerEventDispatcher, final BufferEventDispatcher bufferEventDispatcher, final TrackEventDispatcher trackEventDispatcher, final AdEventDispatcher adEventDispatcher, final SyncEventDispatcher syncEventDispatcher, final PlaybackEventDispatcher playbackEventDispatcher, final StateEventDispatcher stateEventDispatcher, final PermissionEventDispatcher permissionEventDispatcher, final SeekEventDispatcher seekEventDispatcher, final ProgressEventDispatcher progressEventDispatcher, final MediaEventDispatcher mediaEventDispatcher, final PlayerConfig config) {
        // State 1 and rate 1.0 are the same defaults that reset restores.
        this.state = 1;
        this.playbackRate = 1.0;
        this.config = config;
        // Fails fast with NullPointerException if the config has no provider, before isLive is
        // read.
        Objects.requireNonNull(config.provider);
        this.live = this.config.isLive();
        // The same object is added for every event type below, one dispatcher per family; the
        // callback each event reaches depends on the listener interface it belongs to.
        playerStateEventDispatcher.addListener(PlayerEventType.BUFFER, this);
        adEventDispatcher.addListener(CaptionsEventType.CAPTIONS_LIST, this);
        adEventDispatcher.addListener(CaptionsEventType.CAPTIONS_CHANGED, this);
        progressEventDispatcher.addListener(FullscreenEventType.FULLSCREEN, this);
        playerStateEventDispatcher.addListener(PlayerEventType.IDLE, this);
        playerStateEventDispatcher.addListener(PlayerEventType.PAUSE, this);
        playerStateEventDispatcher.addListener(PlayerEventType.PLAY, this);
        playerStateEventDispatcher.addListener(PlayerEventType.COMPLETE, this);
        playerStateEventDispatcher.addListener(PlayerEventType.ERROR, this);
        mediaEventDispatcher.addListener(SetupEventType.SETUP_ERROR, this);
        syncEventDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        syncEventDispatcher.addListener(PlaylistEventType.PLAYLIST, this);
        stateEventDispatcher.addListener(TimeEventType.TIME, this);
        stateEventDispatcher.addListener(TimeEventType.SEEKED, this);
        playbackEventDispatcher.addListener(PlaybackEventType.LEVELS, this);
        playbackEventDispatcher.addListener(PlaybackEventType.VISUAL_QUALITY, this);
        bufferEventDispatcher.addListener(AudioEventType.AUDIO_TRACKS, this);
        bufferEventDispatcher.addListener(AudioEventType.AUDIO_TRACK_CHANGED, this);
        permissionEventDispatcher.addListener(PermissionEventType.MUTE, this);
        permissionEventDispatcher.addListener(PermissionEventType.VOLUME, this);
        playerStateEventDispatcher.addListener(PlayerEventType.PLAYBACK_RATE_CHANGED, this);
        seekEventDispatcher.addListener(ControlBarEventType.CONTROLBAR_VISIBILITY, this);
        trackEventDispatcher.addListener(BufferEventType.BUFFER_CHANGE, this);
        playbackEventDispatcher.addListener(PlaybackEventType.LEVELS_CHANGED, this);
        // onAdPlay and onAdPause write the same codes as onPlay and onPause, so state also changes
        // during ads.
        playerEventDispatcher.addListener(AdEventType.AD_PLAY, this);
        playerEventDispatcher.addListener(AdEventType.AD_PAUSE, this);
        playerEventDispatcher.addListener(AdEventType.AD_COMPLETE, this);
        playerEventDispatcher.addListener(AdEventType.AD_TIME, this);
    }
    
    /**
     * Restores the construction state: state 1, index 0, rate 1.0, tracks cleared, timing zeroed
     * and live recomputed. Unlike resetPlayback it also reloads the playlist and live.
     * qualityLevels, captions and controlBarVisible are left as they were.
     */
    public final void reset() {
        this.state = 1;
        // The list reference is shared with the config, not copied, so changes to one are seen
        // through the other.
        this.playlist = this.config.playlist;
        this.playlistIndex = 0;
        if (this.playlist != null && this.playlist.size() > this.playlistIndex) {
            final FeedItem feedItem = (FeedItem) this.playlist.get(this.playlistIndex);
        }
        // Same provider check as the constructor, repeated because the config may have been
        // changed since.
        Objects.requireNonNull(this.config.provider);
        this.live = this.config.isLive();
        this.playbackRate = 1.0;
        this.audioTracks = null;
        this.position = 0.0;
        this.duration = 0.0;
    }
    
    @Override
    public final void onPlaybackRateChanged(final WeightItem weightItem) {
        // Overwrites the rate on each change; reset puts it back to 1.0.
        this.playbackRate = weightItem.getWeight();
    }
    
    @Override
    public final void onBuffering(final GapItem gapItem) {
        // Buffering, play, pause, complete, idle, error and setup-error each write a fixed code
        // here and in the callbacks below, so a late buffering event can overwrite a play state.
        this.state = 2;
    }
    
    @Override
    public final void onMute(final LockItem lockItem) {
        this.live = lockItem.getLocked();
    }
    
    @Override
    public final void onVolume(final CapItem capItem) {
        Objects.requireNonNull(capItem);
    }
    
    @Override
    public final void onPlay(final TickItem tickItem) {
        this.state = 3;
    }
    
    @Override
    public final void onFullscreen(final SwitchItem switchItem) {
        Objects.requireNonNull(switchItem);
    }
    
    @Override
    public final void onSeeked(final AmountItem amountItem) {
        // Sets position only and leaves duration untouched, unlike onTime.
        this.position = amountItem.getAmount();
    }
    
    /**
     * Clears only state and timing. Playlist, index, tracks, rate and live stay as they are,
     * unlike reset.
     */
    public final void resetPlayback() {
        this.state = 1;
        this.position = 0.0;
        this.duration = 0.0;
    }
    
    @Override
    public final void onPause(final RangeItem rangeItem) {
        this.state = 4;
    }
    
    @Override
    public final void onDuration(final DurationItem durationItem) {
        Objects.requireNonNull(durationItem);
    }
    
    @Override
    public final void onVisible(final VisibleItem visibleItem) {
        Objects.requireNonNull(visibleItem);
    }
    
    @Override
    public final void onEnd(final TypedItem typedItem) {
        int state;
        // A type of 3 keeps state 3 and any other type gives 5. For example, type 1 gives 5 and
        // type 3 gives 3.
        if (typedItem.getType() != 3) {
            state = 5;
        }
        else {
            state = 3;
        }
        this.state = state;
    }
    
    @Override
    public final void onPlaylistLoaded(final TagListItem tagListItem) {
        // playlistIndex is left unchanged, so readers must check it against the size of the new
        // list.
        this.playlist = tagListItem.getTags();
    }
    
    @Override
    public final void onComplete(final EmptyItem emptyItem) {
        // Same code 5 that onEnd writes for a type other than 3.
        this.state = 5;
    }
    
    @Override
    public final void onAdPlay(final ScoredItem scoredItem) {
        this.state = 3;
    }
    
    @Override
    public final void onPosition(final PositionItem positionItem) {
        Objects.requireNonNull(positionItem);
    }
    
    @Override
    public final void onAdPause(final WindowItem windowItem) {
        this.state = 4;
    }
    
    /**
     * duration changes only through onTime. Item changes and both resets zero it.
     */
    public final double getDuration() {
        return this.duration;
    }
    
    @Override
    public final void onLevelsChanged(final IndexItem indexItem) {
        Objects.requireNonNull(indexItem);
    }
    
    @Override
    public final void onStep(final StepItem stepItem) {
        Objects.requireNonNull(stepItem);
    }
    
    @Override
    public final void onAudioTracks(final BatchItem batchItem) {
        // Stores the event's list reference, which stays until an item change or reset sets it
        // back to null.
        this.audioTracks = batchItem.getItems();
    }
    
    @Override
    public final void onRect(final RectItem rectItem) {
        Objects.requireNonNull(rectItem);
    }
    
    @Override
    public final void onTime(final BoundsItem boundsItem) {
        // Both values are overwritten on each time event, min as position and max as duration. A
        // negative duration from a live or DVR stream is stored as it is.
        this.position = boundsItem.getMinValue();
        this.duration = boundsItem.getMaxValue();
    }
    
    /**
     * Reflects only the last viewable event; it is false until one arrives.
     */
    public final boolean isControlBarVisible() {
        return this.controlBarVisible;
    }
    
    @Override
    public final void onItemList(final ItemList list) {
        // Stores the list reference as given, and neither reset clears it.
        this.qualityLevels = list.getItems();
    }
    
    @Override
    public final void onLevels(final IndexedListItem indexedListItem) {
        this.captions = indexedListItem.getList();
    }
    
    @Override
    public final void onSetupError(final PairKeyItem pairKeyItem) {
        // Uses the same code 6 as onError, so a setup failure and a playback error look alike in
        // state.
        this.state = 6;
    }
    
    /**
     * Visual quality changes are received but not stored.
     */
    @Override
    public final void onVisualQuality(final TimeRangeItem timeRangeItem) {
    }
    
    @Override
    public final void onViewable(final FlaggedItem flaggedItem) {
        this.controlBarVisible = flaggedItem.getFlag();
    }
    
    @Override
    public final void onIdle(final CountItem countItem) {
        this.state = 1;
    }
    
    @Override
    public final void onError(final ErrorItem errorItem) {
        this.state = 6;
    }
}
