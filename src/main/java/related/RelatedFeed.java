package related;

import android.content.Context;

import config.RelatedConfig;

import app.events.PlayerStateEventDispatcher;
import app.events.SyncEventDispatcher;

import errors.ErrorReporter;

import app.ads.ErrorItem;
import app.ads.SlotItem;
import app.ads.TagListItem;

import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;

import http.RequestQueue;

import app.util.FeedJsonMapper;

import listeners.ItemChangeListener;
import listeners.PlayerErrorListener;
import listeners.PlaylistListener;

import mapping.MapperProvider;

import network.RequestQueueFactory;

import feed.FeedItem;

import requests.JsonRequest;
import requests.StringRequest;

import selection.FeedSelection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The RelatedFeed manages the Related Media plugin.
 * It listens to player error, playlist and playlist item events, loads and parses
 * media feeds, and reports the feed events to the HTML container.
 */
public final class RelatedFeed
        implements PlayerErrorListener, PlaylistListener, ItemChangeListener, RelatedFeedOwner {
    public final List listeners;
    public String mode;    // Related media mode: playlist or discovery
    public List items = new ArrayList();
    public JSONObject feedData;
    public String currentUrl;
    /**
     * Empty while no feed is shown; reportFeedShown sets a new id and a close event clears it.
     */
    public String feedShownId = "";
    public RelatedConfig playerConfig;
    public RelatedJson payloads;
    public FeedItem currentItem;
    private final Context context;
    private final PlayerStateEventDispatcher loader;
    private final SyncEventDispatcher channelRegistry;
    /**
     * Holds the guid, or the id when guid is null, of every item that started playing; filterSeen
     * drops those.
     */
    private final Set seenIds = new HashSet();
    private ErrorReporter errorReporter;
    private FeedFetcher fetcher;
    private String baseUrl;
    private List queue;
    /**
     * Set when the last playlist item starts before any feed load is in flight; the next setItems
     * then goes to showDiscovery.
     */
    private boolean deferred = false;
    /**
     * True from loadFeed until the next playlist loads; while true, onItemChanged starts no new
     * request.
     */
    private boolean loading = false;
    private String reason;

    /**
     * Constructs a new RelatedFeed object.
     *
     * @param context
     *        The context.
     * @param loader
     *        The loader.
     * @param channelRegistry
     *        The related channelRegistry.
     * @param errorReporter
     *        The errorReporter.
     * @param payloads
     *        The payloads.
     * @param requestQueueFactory
     *        The request queue factory.
     *
     */
    public RelatedFeed(
            Context context,
            PlayerStateEventDispatcher loader,
            SyncEventDispatcher channelRegistry,
            ErrorReporter errorReporter,
            RelatedJson payloads,
            RequestQueueFactory requestQueueFactory) {

        this.context = context;
        this.loader = loader;
        this.channelRegistry = channelRegistry;
        this.errorReporter = errorReporter;
        this.payloads = payloads;
        this.listeners = new ArrayList();
        this.mode = "playlist";

        // The fetcher's callbacks cast this owner back to RelatedFeed to store feedData and items.
        this.fetcher = new FeedFetcher(this, this.errorReporter);
    }

    /**
     * Loads feed based on type.
     *
     * @param currentUrl
     *        The URL.
     */
    private void loadFeed(String currentUrl) {
        this.currentUrl = currentUrl;
        loading = true;
        final RequestQueue queue = RequestQueueFactory.create(this.context);

        String fileExtension = null;
        // Uses the last dot in the whole URL, e.g. "feed.xml?v=1" gives ".xml?v=1" (XML), while
        // "host.example/rss" gives ".example/rss" (JSON).
        if (currentUrl.contains(".")) {
            fileExtension = currentUrl.substring(currentUrl.lastIndexOf("."));
        }

        // fileExtension is non-null whenever the first test passes, so contains is never called on
        // null.
        boolean isXml = currentUrl.contains(".") && fileExtension.contains(".xml");

        final FeedFetcher fetcher = this.fetcher;
        // request method 0: GET
        if (isXml) {
            queue.add(new StringRequest(0, currentUrl,
                    response -> FeedFetcher.onXmlResponse(fetcher, queue, (String) response),
                    error -> FeedFetcher.onXmlError(fetcher, queue, error)));
        } else {
            queue.add(new JsonRequest(0, currentUrl, null,
                    response -> FeedFetcher.onJsonResponse(fetcher, queue, (JSONObject) response),
                    error -> FeedFetcher.onJsonError(fetcher, queue, error)));
        }
    }

    /**
     * Removes items previously played in this session.
     *
     * @param list  Playlist or discovery feed
     * @return List
     *        Filtered list
     */
    private List filterSeen(List list) {
        // A null list, or no seen items, is returned as the same object, unfiltered.
        if (list == null || seenIds.isEmpty()) return list;
        List filtered = new ArrayList();
        for (Object o : list) {
            FeedItem item = (FeedItem) o;
            // An item is kept when its guid, or its id when guid is null, was not played yet.
            if ((item.guid != null && !seenIds.contains(item.guid))
                    || (item.guid == null && !seenIds.contains(item.id))) {
                filtered.add(item);
            }
        }
        // if all items have been shown, clear the set and return the full list
        if (filtered.isEmpty()) {
            // When every item was seen the history is cleared and the full list returned, so the
            // feed is not emptied by filtering alone. An empty input also ends here and clears the
            // history.
            seenIds.clear();
            return list;
        }
        return filtered;
    }

    /**
     * Report player "related" open or close event.
     *
     * @param visible
     *        Close or open event.
     */
    public final void reportOpenClose(boolean visible, String method) {
        // True only when playMode equals "autoplay"; a null config or a null playMode gives false.
        boolean autoplay = (playerConfig != null)
                && (playerConfig.playMode == null ? "none" : playerConfig.playMode).equals("autoplay");

        // reset feedShownId on "close"
        if (!visible) feedShownId = "";

        JSONObject object = new JSONObject();
        try {
            object.put("visible", visible);
            object.put("method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Feed, items, autoplay and feedData are sent only with "open"; "close" carries just
        // visible and method.
        if (visible) {
            FeedJsonMapper mapper = MapperProvider.get();
            try {
                object.put("feed", currentUrl);
                object.put("items", mapper.toJsonArray(items));
                object.put("autoplay", autoplay);
                object.put("feedData", feedData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String payload = RelatedJson.buildPayload(object, currentUrl);
        payloads.bridge.triggerEvent(visible ? "open" : "close", payload);
    }

    /**
     * Report player "related" feedClick event.
     *
     * @param ui
     *        The user interface.
     * @param itemsShown
     *        The feed items.
     * @param item
     *        The clicked item.
     * @param viewable
     *        Whether visible.
     */
    public final void reportFeedClick(String ui, int cuePoint, List itemsShown, FeedItem item, boolean viewable) {
        JSONObject object = new JSONObject();
        FeedJsonMapper mapper = MapperProvider.get();
        try {
            object.put("mode", mode);
            object.put("feedData", feedData);
            object.put("feedShownId", feedShownId);
            object.put("itemsShown", mapper.toJsonArray(itemsShown));
            object.put("page", cuePoint);
            // The reason from the latest reportFeedShown, or null if none was sent yet.
            object.put("reason", reason);
            object.put("ui", ui);
            object.put("viewable", viewable);
            object.put("target", mapper.toJson(item));
            // One-based position; an item not in itemsShown gives 0.
            object.put("index", itemsShown.indexOf(item) + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payloads.bridge.triggerEvent("feedClick", RelatedJson.buildPayload(object, currentUrl));
    }

    /**
     * Report player "related" feedShown event. Sends feed items to the HTML container.
     *
     * @param reason
     *        The reason.
     * @param ui
     *        The user interface.
     * @param cuePoint
     *        The page.
     * @param itemsShown
     *        The items shown.
     * @param viewable
     *        Whether visible.
     * @param autoTimer
     *        The auto timer.
     */
    public final void reportFeedShown(
            String reason,
            String ui,
            int cuePoint,
            List itemsShown,
            boolean viewable,
            int autoTimer) {

        // Stored so a later feedClick reports the same reason as the feed it came from.
        this.reason = reason;
        // The first 12 hex characters of a random UUID with dashes removed, e.g. "3f2a9c01b7de".
        this.feedShownId = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 12);
        JSONObject object = new JSONObject();
        FeedJsonMapper mapper = MapperProvider.get();
        try {
            object.put("mode", mode);
            object.put("feedData", feedData);
            object.put("feedShownId", feedShownId);
            object.put("itemsShown", mapper.toJsonArray(itemsShown));
            object.put("page", cuePoint);
            object.put("reason", this.reason);
            object.put("autoTimer", autoTimer);
            object.put("ui", ui);
            object.put("viewable", viewable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payloads.bridge.triggerEvent("feedShown", RelatedJson.buildPayload(object, currentUrl));
    }

    /**
     * Item change event listener.  Handles related for both playlist and discovery.
     *
     * @param item
     *        The next item (or final).
     */
    @Override
    public final void onItemChanged(SlotItem item) {
        // Record the item as played, by guid when present, else by id.
        if (item.getSchedule().guid != null) {
            seenIds.add(item.getSchedule().guid);
        } else {
            seenIds.add(item.getSchedule().id);
        }

        // the item's own feed url, else the configured one
        if (item.getSchedule().sourceUrl != null || playerConfig != null) {
            String feedUid = (item.getSchedule().sourceUrl != null) ?
                item.getSchedule().sourceUrl : playerConfig.url;

            // if (final item) then discovery
            int length = queue.size();
            // Slots are zero-based, so with 5 queued items slot 4 is the last one and leads to
            // discovery.
            if (item.getSlot() == length - 1) {
                // show now if a feed was already requested, otherwise defer until items are set
                if (loading) showDiscovery(items);
                else deferred = true;
            }
            else {
                try {
                    // The next playlist entry becomes the selection. Any exception here is ignored
                    // so the feed load below still runs.
                    currentItem = (FeedItem) queue.get(item.getSlot() + 1);
                    mode = "playlist";
                    FeedSelection feedSelection = new FeedSelection(currentItem, mode);
                    for (FeedListener listener : (List<FeedListener>) listeners)
                        listener.onFeedSelected(feedSelection);
                } catch (Exception e) {
                    // no-op
                }
            }

            // fetch discovery urls
            if (!loading) {
                // The item's or config's URL comes first; baseUrl, the config URL saved at
                // initialize, is the fallback.
                if (feedUid != null && !feedUid.isEmpty()) {
                    // replace protocol relative with https (//host.example/ => https://host.example/)
                    if (feedUid.startsWith("//")) feedUid = "https:" + feedUid;
                    loadFeed(feedUid);
                } else if (baseUrl != null && !baseUrl.isEmpty()) {
                    // re-fetch from base url
                    String url = baseUrl;
                    if (url.startsWith("//")) url = "https:" + url;
                    loadFeed(url);
                } else {
                    // No URL from the item, the config or the base URL, so only a log line is
                    // written.
                    fetcher.errorReporter.log("Related file URI unavailable");
                }
            }
        }
    }

    /**
     * Loads the playerConfig and registers the event listeners.
     *
     * @param playerConfig
     *        The playerConfig.
     */
    public final void initialize(RelatedConfig playerConfig) {
        // The container is told the plugin is ready before the config is stored.
        payloads.bridge.notifyReady();

        // refresh
        this.playerConfig = playerConfig;
        // baseUrl keeps the configured URL for items that bring no source of their own.
        currentUrl = baseUrl = playerConfig.url;

        // Each listener is removed before it is added so a repeated initialize does not register
        // it twice.
        loader.removeListener(PlayerEventType.ERROR, this);
        channelRegistry.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        channelRegistry.removeListener(PlaylistEventType.PLAYLIST, this);

        loader.addListener(PlayerEventType.ERROR, this);
        channelRegistry.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        channelRegistry.addListener(PlaylistEventType.PLAYLIST, this);
        // A new configuration starts without a pending discovery.
        deferred = false;
    }

    /**
     * Sets the items.
     *
     * @param items
     *        Feed items.
     */
    public final void setItems(List items) {
        // While deferred, incoming items go to showDiscovery, which filters and stores them
        // itself.
        if (deferred) {
            deferred = false;
            showDiscovery(items);
            return;
        }

        if (this.items != null) this.items.clear();
        this.items.addAll(items);
        this.items = filterSeen(items);
        // Only listeners that also implement ItemsListener are told of the refresh.
        ItemsHolder itemsHolder = new ItemsHolder(this.items);
        for (FeedListener listener : (List<FeedListener>) listeners)
            if (listener instanceof ItemsListener) ((ItemsListener)listener).onItemsRefreshed(itemsHolder);
    }

    /**
     * Captures playlist.
     *
     * @param tagListItem
     *        TagList item.
     */
    @Override
    public final void onPlaylistLoaded(TagListItem tagListItem) {
        // A new playlist clears loading so the next item change can request a feed again.
        queue = tagListItem.getTags();
        loading = false;
    }

    /**
     * Shows the discovery feed.
     *
     * @param items
     *        The discovery feed items.
     */
    public final void showDiscovery(List items) {
        // Filtering may clear the seen history; an empty result after filtering reports error
        // 302602.
        items = filterSeen(items);
        this.items = items;

        if (items != null && items.size() > 0) {
            // The first remaining item becomes the selection in discovery mode.
            currentItem = (FeedItem) this.items.get(0);
            mode = "discovery";
            FeedSelection feedSelection = new FeedSelection(currentItem, mode);
            ItemsHolder itemsHolder = new ItemsHolder(this.items);

            JSONObject object = new JSONObject();
            FeedJsonMapper mapper = MapperProvider.get();
            try {
                object.put("playlist", mapper.toJsonArray(this.items));
                object.put("feedData", feedData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A null URL leaves relatedFile out of this payload.
            payloads.bridge.triggerEvent("playlist", RelatedJson.buildPayload(object, null));

            // Each listener gets the items before the selection.
            for (FeedListener listener : (List<FeedListener>) listeners) {
                listener.onItemsReady(itemsHolder);
                listener.onFeedSelected(feedSelection);
            }

        } else {
            fetcher.errorReporter.reportError("Error code: 302602 Related playlist returned is empty", 302602);
        }
    }

    /**
     * Player error event.
     *
     * @param playerError
     *        The details of the error.
     */
    @Override
    public final void onError(ErrorItem playerError) {
        // After a player error no further events reach this feed until initialize registers it
        // again.
        loader.removeListener(PlayerEventType.ERROR, this);
        channelRegistry.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        channelRegistry.removeListener(PlaylistEventType.PLAYLIST, this);
    }

    /**
     * Receives the selected feed item and the items ready to show.
     */
    public interface FeedListener {
        void onFeedSelected(FeedSelection feedSelection);
        void onItemsReady(ItemsHolder itemsHolder);
    }

    /**
     * A FeedListener that is also told when setItems refreshes the list.
     */
    public interface ItemsListener extends FeedListener {
        void onItemsRefreshed(ItemsHolder itemsHolder);
    }
}
