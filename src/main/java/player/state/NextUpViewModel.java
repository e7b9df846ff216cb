/*
 * Decides when the card announcing the upcoming item is shown and what it displays. In sequence
 * mode the upcoming item comes from the loaded playlist's tags; in playlist mode it comes from
 * related-feed items. onItemChanged points currentIndex at the slot after the current one and
 * publishes that item's image and title. Time and seek positions then go through updateRemaining,
 * which compares the position with startOffset and the duration to toggle visibility. Dismissal,
 * an open menu and player errors hide the card, and dismissal is also recorded on
 * NextUpCoordinator.
 */
package player.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import related.ItemsHolder;

import java.util.ArrayList;
import java.util.List;

import api.DefaultPlayerApi;
import api.PlayerApi;
import config.PlayerConfig;
import coordination.NextUpCoordinator;
import core.PlayerContext;
import app.events.PlayerStateEventDispatcher;
import app.events.SyncEventDispatcher;
import app.events.StateEventDispatcher;
import app.events.SeekEventDispatcher;
import app.events.ViewabilityEventDispatcher;
import app.ads.ErrorItem;
import app.ads.TagListItem;
import app.ads.SlotItem;
import app.ads.CoordinateItem;
import app.ads.BoundsItem;
import app.ads.FlaggedItem;
import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.TimeEventType;
import eventtypes.ViewabilityEventType;
import feed.FeedItem;
import listeners.PlayerErrorListener;
import listeners.PlaylistListener;
import listeners.ItemChangeListener;
import listeners.PlaybackPauseListener;
import listeners.FilterAcceptListener;
import listeners.FilterToggleListener;
import menu.MenuVisibilityListener;
import navigation.PlaylistNavigator;
import related.RelatedFeed;
import selection.FeedSelection;

public final class NextUpViewModel extends UiViewModel implements PlayerErrorListener, PlaylistListener, ItemChangeListener, PlaybackPauseListener, FilterAcceptListener, FilterToggleListener, MenuVisibilityListener, RelatedFeed.FeedListener {
    private SyncEventDispatcher playlistEvents;
    private StateEventDispatcher timeEvents;
    private ViewabilityEventDispatcher viewabilityEvents;
    private NextUpCoordinator nextUpCoordinator;
    private PlaylistNavigator itemNavigator;
    private RelatedFeed relatedFeed;
    private PlayerApi player;
    private PlayerStateEventDispatcher playerEvents;
    private MutableLiveData imageUrl;
    private MutableLiveData title;
    private MutableLiveData countdown;
    private FeedItem currentItem;
    /**
     * Related-feed items. They are used in playlist mode and as a fallback when the sequence has
     * no next entry.
     */
    private List<FeedItem> playlistItems = new ArrayList();
    private List sequenceItems;
    /**
     * Set by dismiss and cleared on each item change. While set, updateRemaining does nothing.
     */
    private boolean dismissed;
    private int currentIndex;
    /**
     * Seconds from the start when positive; otherwise an offset from the end. It defaults to -10,
     * meaning the last ten seconds.
     */
    private int startOffset;
    /**
     * True while a menu is open. The card is hidden and time updates do not change its visibility.
     */
    private boolean suspended;
    /**
     * -1 until the first time event, so updateRemaining treats the duration as unknown and keeps
     * the card inactive.
     */
    private double durationSeconds = -1.0d;
    private double currentTime = -1.0d;
    private boolean viewable = false;
    private boolean playlistMode = false;
    /**
     * Whole seconds left in the item, truncated toward zero. It is passed to the feed-item
     * playback and the shown report.
     */
    private int remainingSeconds;

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        this.relatedFeed.listeners.add(this);
        Integer nextUpOffset = playerConfig.nextUpOffset;
        this.startOffset = nextUpOffset != null ? nextUpOffset.intValue() : -10;
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.playerEvents.addListener(PlayerEventType.ERROR, this);
        this.timeEvents.addListener(TimeEventType.SEEK, this);
        this.timeEvents.addListener(TimeEventType.TIME, this);
        this.viewabilityEvents.addListener(ViewabilityEventType.VIEWABLE, this);
    }

    public NextUpViewModel(SeekEventDispatcher eventDispatcher, SyncEventDispatcher playlistEvents, StateEventDispatcher timeEvents, ViewabilityEventDispatcher viewabilityEvents, PlayerContext settings, PlaylistNavigator itemNavigator, RelatedFeed relatedFeed, PlayerApi player, NextUpCoordinator nextUpCoordinator, PlayerStateEventDispatcher playerEvents) {
        super(eventDispatcher);
        this.playlistEvents = playlistEvents;
        this.timeEvents = timeEvents;
        this.viewabilityEvents = viewabilityEvents;
        this.nextUpCoordinator = nextUpCoordinator;
        this.itemNavigator = itemNavigator;
        this.relatedFeed = relatedFeed;
        this.player = player;
        this.imageUrl = new MutableLiveData();
        this.title = new MutableLiveData();
        this.countdown = new MutableLiveData();
        this.playerEvents = playerEvents;
    }

    // The single upcoming item, taken from whichever list is active.
    private List currentPlaylist() {
        List items;
        if (this.playlistMode) {
            items = this.playlistItems;
        } else {
            items = this.sequenceItems;
        }
        // Returns a one-element view over the active list at currentIndex. It throws when
        // currentIndex is not a valid position in that list.
        return items.subList(this.currentIndex, this.currentIndex + 1);
    }

    public final void playNext() {
        // Sequence mode, or playlist mode with no items, plays the sequence entry through the
        // navigator. Otherwise the related item is played directly, with remainingSeconds passed
        // along. Either way the card is hidden afterwards.
        if (!this.playlistMode || this.playlistItems.size() <= 0) {
            this.relatedFeed.reportFeedClick("nextup", this.currentIndex, currentPlaylist(), (FeedItem) this.sequenceItems.get(this.currentIndex), this.viewable);
            this.itemNavigator.playItem(this.currentIndex);
        } else {
            FeedItem item = this.playlistItems.get(this.currentIndex);
            this.relatedFeed.reportFeedClick("nextup", this.currentIndex, currentPlaylist(), item, this.viewable);
            ((DefaultPlayerApi) this.player).playFeedItem(item, this.currentIndex, this.remainingSeconds);
        }
        setVisible(Boolean.FALSE);
    }

    /**
     * Besides hiding, it blocks updateRemaining until the next item change and tells the
     * coordinator.
     */
    public final void dismiss() {
        setVisible(Boolean.FALSE);
        this.dismissed = true;
        this.nextUpCoordinator.setDismissed(true);
    }

    /**
     * For a duration of 120 and offset -10, the card becomes active from position 110; with offset
     * 30, it becomes active from 30. Visibility changes only when the active state differs from
     * the current one and no menu is open. In playlist mode, each show is reported with the "time"
     * source.
     */
    private void updateRemaining(double position) {
        boolean active;
        if (this.currentItem != null && !this.dismissed) {
            double duration = this.durationSeconds;
            if (duration < 0.0d) {
                active = false;
            } else {
                int offset = this.startOffset;
                boolean reached = false;
                // A positive offset counts from the start, otherwise from the end.
                if (offset > 0) {
                    if (position >= ((double) offset)) {
                        reached = true;
                    }
                    active = reached;
                } else {
                    if (position >= ((double) offset) + duration) {
                        reached = true;
                    }
                    active = reached;
                }
            }
            this.remainingSeconds = (int) (duration - position);
            if (!this.suspended && active != ((Boolean) getVisible().getValue()).booleanValue()) {
                // At 119.5 of 120, remainingSeconds is (int) 0.5 = 0, so an active card still
                // stays hidden right at the end.
                boolean show = active && this.remainingSeconds != 0;
                setVisible(Boolean.valueOf(show));
                if (show && this.playlistMode) {
                    this.relatedFeed.reportFeedShown("time", "nextup", this.currentIndex, currentPlaylist(), this.viewable, this.remainingSeconds);
                }
            }
        } else {
            return;
        }
    }

    @Override
    public final void onMenuVisibilityChanged(boolean didPause) {
        this.suspended = didPause;
        if (this.suspended) {
            setVisible(Boolean.FALSE);
        } else {
            updateRemaining(this.currentTime);
        }
    }

    @Override
    public final void onItemChanged(SlotItem item) {
        boolean hasNext = false;
        this.dismissed = false;
        this.nextUpCoordinator.setDismissed(false);
        setVisible(Boolean.FALSE);
        this.currentIndex = item.getSlot() + 1;
        this.currentItem = this.currentIndex == this.sequenceItems.size() ? null : (FeedItem) this.sequenceItems.get(this.currentIndex);
        if (this.currentItem == null && this.playlistItems.size() > 0) {
            List<FeedItem> list = this.playlistItems;
            int index = this.currentIndex;
            if (index < list.size()) {
                hasNext = true;
            }
            this.currentItem = hasNext ? list.get(this.currentIndex) : null;
        }
        publishItem(this.currentItem);
    }

    @Override
    public final void onTime(BoundsItem item) {
        this.durationSeconds = item.getMaxValue();
        this.currentTime = item.getMinValue();
        updateRemaining(item.getMinValue());
        int updatedSeconds = (int) (this.durationSeconds - this.currentTime);
        this.countdown.setValue(updatedSeconds);
        if (updatedSeconds == 0) {
            setVisible(Boolean.FALSE);
        }
    }

    private void publishItem(FeedItem item) {
        String text = null;
        this.imageUrl.setValue(item != null ? item.image : null);
        if (item != null) {
            text = item.title;
        }
        this.title.setValue(text);
    }

    public final LiveData getCountdown() {
        return this.countdown;
    }

    public final LiveData getImageUrl() {
        return this.imageUrl;
    }

    public final LiveData getTitle() {
        return this.title;
    }

    public final boolean isPlaylistMode() {
        return this.playlistMode;
    }

    @Override
    public final void onPlaylistLoaded(TagListItem playlistItem) {
        this.playlistMode = false;
        this.sequenceItems = playlistItem.getTags();
    }

    @Override
    public final void onItemsReady(ItemsHolder playlist) {
        this.playlistMode = true;
        this.playlistItems = (List) playlist.items;
        if (this.playlistItems.size() > 0) {
            this.currentIndex = 0;
            this.currentItem = this.playlistItems.get(0);
        }
    }

    @Override
    public final void onViewable(FlaggedItem viewableEvent) {
        this.viewable = viewableEvent.getFlag();
    }

    @Override
    public final void onError(ErrorItem error) {
        if (((Boolean) getVisible().getValue()).booleanValue()) {
            setVisible(Boolean.FALSE);
        }
    }

    @Override
    public final void onSeek(CoordinateItem seekEvent) {
        updateRemaining(seekEvent.getValue());
    }

    @Override
    public final void onFeedSelected(FeedSelection feedSelection) {
        publishItem(feedSelection.item);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.timeEvents = null;
        this.viewabilityEvents = null;
        this.itemNavigator = null;
        this.relatedFeed = null;
        this.player = null;
        this.nextUpCoordinator = null;
        this.playerEvents = null;
    }

    @Override
    public final void unbind() {
        super.unbind();
        this.relatedFeed.listeners.remove(this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.timeEvents.removeListener(TimeEventType.SEEK, this);
        this.timeEvents.removeListener(TimeEventType.TIME, this);
        this.viewabilityEvents.removeListener(ViewabilityEventType.VIEWABLE, this);
        this.playerEvents.removeListener(PlayerEventType.ERROR, this);
    }
}
