/*
 * Drives the overlay of related items shown when an item completes, and the timed auto-advance to
 * the first of those items. Completion, playlist, item, viewability and fullscreen events arrive
 * through the listeners registered in initialize. They update LiveData that the view observes:
 * next-up items, overlay items, current index, countdown text and auto-advance flags. onComplete
 * reads the related config's playMode and autoplay timer. It then either starts countdownTask on a
 * main-looper Handler, plays index 0 at once, or only opens or hides the overlay. Showing the
 * overlay saves the player state and pauses; hiding it may resume. unbind dereferences the
 * collaborators that release sets to null, so it has to run first.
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

import api.DefaultPlayerApi;
import api.PlayerApi;
import config.PlayerConfig;
import config.RelatedConfig;
import coordination.NextUpCoordinator;
import jwplayer.bridge.JsApi;
import core.PlayerContext;
import jwplayer.bridge.PlayerStateListener;
import jwplayer.bridge.PlayerStateBridge;
import app.events.ProgressEventDispatcher;
import app.events.PlayerStateEventDispatcher;
import app.events.SyncEventDispatcher;
import app.events.SeekEventDispatcher;
import app.events.ViewabilityEventDispatcher;
import app.ads.EmptyItem;
import app.ads.SwitchItem;
import app.ads.TagListItem;
import app.ads.SlotItem;
import app.ads.FlaggedItem;
import eventtypes.FullscreenEventType;
import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.ViewabilityEventType;
import feed.FeedItem;
import app.util.FeedJsonMapper;
import listeners.WarningListener;
import listeners.PermissionListener;
import listeners.PlaylistListener;
import listeners.ItemChangeListener;
import listeners.FilterToggleListener;
import mapping.MapperProvider;
import navigation.PlaylistNavigator;
import related.RelatedFeed;
import related.RelatedJson;
import selection.FeedSelection;
import strings.OverlayStrings;
import helpers.PlaylistHelper;

public final class AutoAdvanceViewModel extends UiViewModel implements WarningListener, PermissionListener, PlaylistListener, ItemChangeListener, FilterToggleListener, RelatedFeed.ItemsListener {
    private NextUpCoordinator nextUpCoordinator;
    private SyncEventDispatcher playlistEvents;
    private ViewabilityEventDispatcher viewabilityEvents;
    private PlayerStateEventDispatcher completeEvents;
    private ProgressEventDispatcher fullscreenEvents;
    private PlayerContext fullscreenController;
    private PlaylistNavigator playlistNavigator;
    private PlayerStateBridge playerState;
    /**
     * Passed as the shown-items list to the click and shown reports. initialize replaces it with a
     * new empty list.
     */
    private List<FeedItem> nextUpItems = new ArrayList<>();
    /**
     * Holds either the persisted related playlist from the config or the tags of a loaded
     * playlist. setVisible treats a null value here as "nothing to show".
     */
    private MutableLiveData nextUpItemsLive = new MutableLiveData();
    /**
     * Related items delivered by the feed. showItem indexes into this list, so any index passed
     * there must be below its size.
     */
    private MutableLiveData overlayItemsLive = new MutableLiveData();
    /**
     * Starts at -1 when there is no persisted related playlist. Otherwise it starts at the
     * persisted index, defaulting to 0.
     */
    private MutableLiveData currentIndexLive = new MutableLiveData();
    /**
     * Copied from the related config when items are ready and again when a countdown starts.
     * getAutoplayTimer exposes it boxed.
     */
    private int autoplayTimer = 0;
    private String nextUpTitle;
    private String countdownFormat;
    private int savedPlayerState;
    /**
     * False until onItemsReady and reset by onPlaylistLoaded. playItemAt and selectItem use it to
     * choose between the playlist navigator and direct feed-item playback.
     */
    private MutableLiveData autoAdvanceEnabled = new MutableLiveData();
    private MutableLiveData fullscreenLive = new MutableLiveData();
    /**
     * Seconds left in the countdown. countdownTask decrements it once per tick and stops at 0.
     */
    private int countdownSeconds = 0;
    /**
     * True only while a countdown is running. stopCountdown sets it back to false.
     */
    private MutableLiveData autoAdvanceLive = new MutableLiveData();
    private MutableLiveData countdownTextLive = new MutableLiveData();
    private MutableLiveData overlayDescriptionLive = new MutableLiveData();
    private OverlayStrings overlayStrings;
    private List feedItems;
    /**
     * Null until a completion with related items sets it. It becomes true when playMode is
     * "autoplay" or "show". setVisible uses it to decide whether menus are notified, and
     * onComplete uses it to decide whether the overlay opens.
     */
    private Boolean autoAdvanceFlag = null;
    public RelatedFeed relatedFeed;
    /**
     * Last viewability flag received, forwarded into the click and shown reports.
     */
    private boolean overlayVisible = false;
    // Ticks once per second; when it reaches zero the first related item is played.
    private Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            // For a timer of 3, the first run shows "3" and sets 2, then ticks show "2" and "1".
            // The fourth run, about three seconds after the first, finds 0 and advances.
            if (AutoAdvanceViewModel.this.countdownSeconds > 0) {
                AutoAdvanceViewModel.this.updateCountdownText();
                AutoAdvanceViewModel.this.countdownSeconds = AutoAdvanceViewModel.this.countdownSeconds - 1;
                AutoAdvanceViewModel.this.mainHandler.postDelayed(this, 1000L);
                return;
            }
            // A null timer counts as 0, which makes reportFeedAdvance tag the event with the
            // "nextup" ui.
            Integer autoplayInterval = AutoAdvanceViewModel.this.relatedFeed.playerConfig.getAutoplayTimer();
            int interval = autoplayInterval != null ? autoplayInterval.intValue() : 0;
            AutoAdvanceViewModel.this.reportFeedAdvance(interval);
            AutoAdvanceViewModel.this.playItemAt(0);
            // Stopping after playing cancels any still-posted tick and puts the next-up title back
            // in place of the countdown text.
            AutoAdvanceViewModel.this.stopCountdown();
        }
    };
    private Handler mainHandler;
    private final PlayerApi player;

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        this.nextUpTitle = this.overlayStrings.getNextUpText();
        this.countdownFormat = this.overlayStrings.getCountdownFormat();
        this.savedPlayerState = 1;
        this.autoAdvanceEnabled.setValue(Boolean.FALSE);
        this.autoAdvanceLive.setValue(Boolean.FALSE);
        this.relatedFeed.listeners.add(this);
        this.completeEvents.addListener(PlayerEventType.COMPLETE, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST, this);
        this.viewabilityEvents.addListener(ViewabilityEventType.VIEWABLE, this);
        this.fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
        List persistedItems = playerConfig.relatedPlaylist;
        int nextUpIndex;
        // An empty persisted list is handled like a missing one. Items are set to null and the
        // index to -1, so setVisible keeps the overlay hidden.
        if (persistedItems != null && persistedItems.size() > 0) {
            this.nextUpItemsLive.setValue(persistedItems);
            Integer persistedIndex = playerConfig.relatedPlaylistIndex;
            nextUpIndex = persistedIndex != null ? persistedIndex.intValue() : 0;
        } else {
            this.nextUpItemsLive.setValue(null);
            nextUpIndex = -1;
        }
        this.currentIndexLive.setValue(nextUpIndex);
        this.nextUpItems = new ArrayList();
        this.overlayDescriptionLive.setValue("");
    }

    @Override
    public final void setVisible(Boolean visible) {
        Object items = this.nextUpItemsLive.getValue();
        boolean notify = false;
        if (items != null) {
            boolean show;
            if (visible != null) {
                show = visible;
            } else {
                show = false;
            }
            super.setVisible(show);
            Boolean flag = this.autoAdvanceFlag;
            if (flag != null) {
                if (!flag && show) {
                    notify = true;
                }
            } else {
                notify = show;
            }
            PlaylistHelper.notifyMenuVisibility(this.feedItems, notify);
            if (show) {
                // The state is captured before pause() so that the later hide compares against the
                // state the player had before the overlay, not the paused one.
                this.savedPlayerState = ((PlayerStateListener) this.playerState).state;
                ((DefaultPlayerApi) this.player).pause();
                return;
            }
            // On hide, playback resumes only when the saved state value was 3. Any other saved
            // value leaves the player as it is.
            if (this.savedPlayerState == 3) {
                ((DefaultPlayerApi) this.player).play();
            }
            return;
        }
        super.setVisible(Boolean.FALSE);
        PlaylistHelper.notifyMenuVisibility(this.feedItems, false);
    }

    public AutoAdvanceViewModel(OverlayStrings overlayStrings, NextUpCoordinator nextUpCoordinator, SeekEventDispatcher eventDispatcher, SyncEventDispatcher playlistEvents, ViewabilityEventDispatcher viewabilityEvents, PlayerStateEventDispatcher completeEvents, ProgressEventDispatcher fullscreenEvents, PlayerContext fullscreenController, PlaylistNavigator playlistNavigator, PlayerStateBridge playerState, List feedSequence, RelatedFeed relatedFeed, PlayerApi player) {
        super(eventDispatcher);
        this.overlayStrings = overlayStrings;
        this.nextUpCoordinator = nextUpCoordinator;
        this.playlistEvents = playlistEvents;
        this.viewabilityEvents = viewabilityEvents;
        this.completeEvents = completeEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.fullscreenController = fullscreenController;
        this.playlistNavigator = playlistNavigator;
        this.playerState = playerState;
        this.feedItems = feedSequence;
        this.relatedFeed = relatedFeed;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.player = player;
    }

    /**
     * Reports the overlay click and an overlay close with reason "play", then plays the item
     * directly through the player API. An index outside the overlay list throws here; selectItem
     * checks the upper bound first.
     */
    private void showItem(int index) {
        FeedItem playNextItem = (FeedItem) ((List) this.overlayItemsLive.getValue()).get(index);
        this.relatedFeed.reportFeedClick("overlay", 0, this.nextUpItems, playNextItem, this.overlayVisible);
        this.relatedFeed.reportOpenClose(false, "play");
        ((DefaultPlayerApi) this.player).playFeedItem(playNextItem, index, this.countdownSeconds);
    }

    /**
     * The format is applied only for a positive count. At 0 the unformatted format string itself
     * is published.
     */
    private void updateCountdownText() {
        String autoPlayText = this.countdownFormat;
        int quantity = this.countdownSeconds;
        if (quantity > 0) {
            autoPlayText = String.format(autoPlayText, Integer.valueOf(quantity));
        }
        this.countdownTextLive.setValue(autoPlayText);
    }

    @Override
    public final void onItemsRefreshed(ItemsHolder playlist) {
        this.overlayItemsLive.setValue((List) playlist.items);
    }

    /**
     * Opens the overlay only if it is not already visible, so the player state saved in setVisible
     * is not overwritten by the paused one. The open and shown reports are then sent with the
     * given reason and source. getVisible() must already hold a non-null value.
     */
    public final void triggerComplete(String reason, String signaledBy) {
        if (!((Boolean) getVisible().getValue()).booleanValue()) {
            setVisible(Boolean.TRUE);
        }
        this.relatedFeed.reportOpenClose(true, reason);
        this.relatedFeed.reportFeedShown(signaledBy, "overlay", 0, this.nextUpItems, this.overlayVisible, this.countdownSeconds);
    }

    @Override
    public final void onItemsReady(ItemsHolder playlist) {
        List<FeedItem> list = (List) playlist.items;
        this.autoAdvanceEnabled.setValue(Boolean.TRUE);
        if (list != null) {
            this.overlayItemsLive.setValue(list);
            this.currentIndexLive.setValue(0);
        }
        RelatedConfig config = this.relatedFeed.playerConfig;
        if (config != null) {
            this.autoplayTimer = config.getAutoplayTimer();
        }
    }

    @Override
    public final void onComplete(EmptyItem completeEvent) {
        boolean enabled = ((Boolean) this.autoAdvanceEnabled.getValue()).booleanValue();
        boolean show = true;
        if (enabled && ((List) this.nextUpItemsLive.getValue()).size() > 0) {
            this.currentIndexLive.setValue(0);
            RelatedConfig config = this.relatedFeed.playerConfig;
            if (config == null) {
                return;
            }
            String completeAction = config.playMode;
            if (completeAction == null) {
                completeAction = "none";
            }
            boolean enableCountdown;
            if (completeAction.equals("autoplay") || completeAction.equals("none")) {
                enableCountdown = true;
            } else {
                enableCountdown = false;
            }
            this.autoAdvanceFlag = Boolean.valueOf(completeAction.equals("autoplay") || completeAction.equals("show"));
            if (enableCountdown && !this.nextUpCoordinator.isBlocking()) {
                // A timer of 0 or below skips the countdown and advances at once. The flag is
                // forced false first, so the overlay is not opened afterwards.
                if (config.getAutoplayTimer().intValue() > 0) {
                    this.countdownSeconds = this.autoplayTimer = config.getAutoplayTimer();
                    this.autoAdvanceLive.setValue(Boolean.TRUE);
                    updateCountdownText();
                    // Any tick still queued from an earlier countdown is removed before run()
                    // starts a new chain, so two chains never decrement the same counter.
                    this.mainHandler.removeCallbacks(this.countdownTask);
                    this.countdownTask.run();
                } else {
                    this.autoAdvanceFlag = Boolean.FALSE;
                    reportFeedAdvance(config.getAutoplayTimer());
                    playItemAt(0);
                }
            }
            if (this.autoAdvanceFlag.booleanValue()) {
                triggerComplete("complete", "complete");
                return;
            }
            // Here the flag is false, so the overlay shows only while the next-up coordinator is
            // blocking.
            setVisible(!this.autoAdvanceFlag.booleanValue() && !this.nextUpCoordinator.isBlocking() ? false : show);
            return;
        }
        if (!((Boolean) this.autoAdvanceEnabled.getValue()).booleanValue() && ((List) this.nextUpItemsLive.getValue()).size() > 1) {
            ((Integer) this.currentIndexLive.getValue()).intValue();
            ((List) this.nextUpItemsLive.getValue()).size();
        }
    }

    /**
     * Cancels the pending tick and marks auto-advance as stopped. The title is restored only when
     * a related config is present.
     */
    public final void stopCountdown() {
        this.autoAdvanceLive.setValue(Boolean.FALSE);
        this.mainHandler.removeCallbacks(this.countdownTask);
        if (this.relatedFeed.playerConfig != null) {
            this.countdownTextLive.setValue(this.nextUpTitle);
        }
    }

    @Override
    public final void onFeedSelected(FeedSelection feedSelection) {
        this.overlayDescriptionLive.setValue(feedSelection.item.title);
    }

    @Override
    public final void onViewable(FlaggedItem viewableEvent) {
        this.overlayVisible = viewableEvent.getFlag();
    }

    @Override
    public final void onPlaylistLoaded(TagListItem playlistItem) {
        this.autoAdvanceEnabled.setValue(Boolean.FALSE);
        this.overlayDescriptionLive.setValue("");
        this.nextUpItemsLive.setValue(playlistItem.getTags());
    }

    /**
     * Leaves fullscreen in both the native handler and the JavaScript property so the two agree.
     * It does nothing once release has cleared the controller.
     */
    public final void exitFullscreen() {
        PlayerContext context = this.fullscreenController;
        if (context != null) {
            context.fullscreenHandler.setFullscreen(false);
            ((JsApi) context.eventTrigger.getCommandHandler()).setProperty("fullscreen", false);
        }
    }

    /**
     * The ui tag is "nextup" only for an interval of exactly 0; any other value, including
     * negatives, gives "overlay". A JSONException is printed, and the event is still triggered
     * with whatever fields were already added. The target field is added only when the feed has a
     * current item.
     */
    private void reportFeedAdvance(int autoplayInterval) {
        String ui = "overlay";
        if (autoplayInterval == 0) {
            ui = "nextup";
        }
        RelatedFeed feed = this.relatedFeed;
        RelatedJson relatedJson = feed.payloads;
        String mode = feed.mode;
        List list = feed.items;
        FeedItem target = feed.currentItem;
        JSONObject feedData = feed.feedData;
        String playerId = feed.currentUrl;
        String feedShownId = feed.feedShownId;
        JSONObject eventData = new JSONObject();
        FeedJsonMapper mapper = MapperProvider.get();
        try {
            eventData.put("mode", mode);
            eventData.put("feedData", feedData);
            eventData.put("feedShownId", feedShownId);
            eventData.put("itemsShown", mapper.toJsonArray(list));
            eventData.put("ui", ui);
            if (target != null) {
                eventData.put("target", mapper.toJson(target));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        relatedJson.bridge.triggerEvent("feedAutoAdvance", RelatedJson.buildPayload(eventData, playerId));
    }

    @Override
    public final void onItemChanged(SlotItem item) {
        this.currentIndexLive.setValue(Integer.valueOf(item.getSlot()));
        setVisible(Boolean.FALSE);
        this.countdownTextLive.setValue(this.nextUpTitle);
        stopCountdown();
    }

    public final Integer getAutoplayTimer() {
        return this.autoplayTimer;
    }

    @Override
    public final void onFullscreen(SwitchItem fullscreenEvent) {
        this.fullscreenLive.setValue(fullscreenEvent.getOn());
    }

    public final Integer getCountdownSeconds() {
        return this.countdownSeconds;
    }

    public final LiveData getCurrentIndex() {
        return this.currentIndexLive;
    }

    public final LiveData getAutoAdvanceEnabled() {
        return this.autoAdvanceEnabled;
    }

    public final LiveData getCountdownText() {
        return this.countdownTextLive;
    }

    public final LiveData getOverlayDescription() {
        return this.overlayDescriptionLive;
    }

    public final LiveData getNextUpItems() {
        return this.nextUpItemsLive;
    }

    public final LiveData getOverlayItems() {
        return this.overlayItemsLive;
    }

    public final LiveData getAutoAdvanceLiveData() {
        return this.autoAdvanceLive;
    }

    public final LiveData getFullscreen() {
        return this.fullscreenLive;
    }

    /**
     * A null overlay list or an index at or past its size is ignored. When auto-advance is off,
     * the feed is first told to show discovery for its items.
     */
    public final void selectItem(int index) {
        if (this.overlayItemsLive.getValue() != null && index < ((List) this.overlayItemsLive.getValue()).size()) {
            if (!((Boolean) this.autoAdvanceEnabled.getValue()).booleanValue()) {
                RelatedFeed feed = this.relatedFeed;
                feed.showDiscovery(feed.items);
            }
            showItem(index);
        }
    }

    /**
     * Index 0 is what the countdown uses. With auto-advance off, the index refers to the main
     * playlist, played through the navigator, and the overlay is closed and reported. With it on,
     * the index refers to the overlay list.
     */
    public final void playItemAt(int index) {
        if (!((Boolean) this.autoAdvanceEnabled.getValue()).booleanValue()) {
            this.playlistNavigator.playItem(index);
            setVisible(Boolean.FALSE);
            this.relatedFeed.reportOpenClose(false, "play");
        } else {
            showItem(index);
        }
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.viewabilityEvents = null;
        this.completeEvents = null;
        this.fullscreenEvents = null;
        this.fullscreenController = null;
        this.relatedFeed = null;
        this.playlistNavigator = null;
        this.playerState = null;
        this.overlayStrings = null;
        this.nextUpCoordinator = null;
        this.mainHandler.removeCallbacks(this.countdownTask);
    }

    @Override
    public final void unbind() {
        super.unbind();
        this.relatedFeed.listeners.remove(this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST, this);
        this.viewabilityEvents.removeListener(ViewabilityEventType.VIEWABLE, this);
        this.completeEvents.removeListener(PlayerEventType.COMPLETE, this);
        this.fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
        if (this.overlayItemsLive.getValue() != null) {
            ((List) this.overlayItemsLive.getValue()).clear();
        }
    }
}
