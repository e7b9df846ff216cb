/*
 * Builds and wires the whole player: a web player page in a WebView does the playback logic, and
 * this class turns its events into typed items on native dispatchers, mirrors commands into a
 * native media engine and drives the native views. Events from the page arrive through onEvent,
 * which hops to the main looper, looks up an event constant, parser and dispatcher by name and
 * posts the parsed item. Commands go the other way through command and runScript, which log each
 * script and evaluate it on the WebView from the main thread. Call setup before playback commands,
 * since it sends the playlist and initializes the view models; call release once at the end, after
 * which scripts and events are dropped.
 */
package api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdSlot;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.FailedItem;
import app.events.AdEventDispatcher;
import app.events.BufferEventDispatcher;
import app.events.CueEventDispatcher;
import app.events.ErrorEventDispatcher;
import app.events.PlayerStateEventDispatcher;
import app.events.EventDispatcher;
import app.events.ViewabilityEventDispatcher;
import app.events.MediaEventDispatcher;
import app.events.MediaSourceEventDispatcher;
import app.events.ModelEventDispatcher;
import app.events.PermissionEventDispatcher;
import app.events.PlaybackEventDispatcher;
import app.events.PlayerEventDispatcher;
import app.events.ProgressEventDispatcher;
import app.events.SeekEventDispatcher;
import app.events.SeekRangeEventDispatcher;
import app.events.StateEventDispatcher;
import app.events.SyncEventDispatcher;
import app.events.TrackEventDispatcher;
import app.events.RelatedEventDispatcher;
import app.events.ViewEventDispatcher;
import app.events.parsers.AdEventParser;
import app.events.parsers.AudioTrackParser;
import app.events.parsers.BufferChangeParser;
import app.events.parsers.CaptionsParser;
import app.events.parsers.CommandParser;
import app.events.parsers.ControlsParser;
import app.events.parsers.DeviceStateParser;
import app.events.parsers.EventParser;
import app.events.parsers.FullscreenParser;
import app.events.parsers.LoadEventParser;
import app.events.parsers.MetadataParser;
import app.events.parsers.ParserBundle;
import app.events.parsers.ParserRegistry;
import app.events.parsers.PlayerStateParser;
import app.events.parsers.PlaylistItemParser;
import app.events.parsers.PlaylistParser;
import app.events.parsers.QualityParser;
import app.events.parsers.SeekParser;
import app.events.parsers.SeekRangeParser;
import app.events.parsers.SourceCommandParser;
import app.events.parsers.VisibilityParser;
import app.events.parsers.VolumeParser;
import app.events.types.MediaEventType;
import app.events.types.ModelEventType;
import app.events.types.TrackEventType;
import app.events.types.ViewEventType;
import app.media.MediaInfo;
import app.util.FeedJsonMapper;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.ErrorView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.SideSeekView;
import com.jwplayer.ui.views.VastAdsView;

import control.OverlayControl;

import coordination.NextUpCoordinator;

import core.AdPlayingGate;
import core.PlayerContext;

import config.PlayerConfig;

import engine.MediaEngine;

import errors.ErrorReporter;

import eventtypes.AudioEventType;
import eventtypes.BufferEventType;
import eventtypes.CaptionsEventType;
import eventtypes.CastEventType;
import eventtypes.ControlBarEventType;
import eventtypes.FullscreenEventType;
import eventtypes.PermissionEventType;
import eventtypes.PlaybackEventType;
import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.SetupEventType;
import eventtypes.TimeEventType;
import eventtypes.ViewabilityEventType;
import eventtypes.AdEventType;

import feed.FeedItem;

import format.TimeFormatter;

import host.PlayerHost;

import jwplayer.bridge.JsApi;
import jwplayer.bridge.JsEventSender;
import jwplayer.bridge.JsEventTrigger;
import jwplayer.bridge.PlayerStateListener;
import jwplayer.bridge.PlaylistCallbackBridge;
import jwplayer.bridge.TimeUpdateTimer;
import jwplayer.bridge.VolumeStreamHandler;

import app.listeners.LimitListener;
import app.listeners.OffsetListener;

import listeners.ErrorDetailListener;
import listeners.MediaErrorListener;
import listeners.PlaybackStartListener;
import listeners.PlayerErrorListener;
import listeners.ProgressListener;
import listeners.SyncErrorListener;
import listeners.WarningListener;

import mapping.MapperProvider;

import media.MediaConfig;

import menu.MenuController;

import model.PlayerModel;

import navigation.PlaylistNavigator;

import playback.PlayerState;
import playback.UiGroup;

import player.state.AdClickViewModel;
import player.state.AudioViewModel;
import player.state.AutoAdvanceViewModel;
import player.state.BaseViewModel;
import player.state.CaptionsViewModel;
import player.state.ErrorViewModel;
import player.state.MenuStateViewModel;
import player.state.NextUpViewModel;
import player.state.PlaybackRateViewModel;
import player.state.PlaybackViewModel;
import player.state.PlayerStateViewModel;
import player.state.PlayerViewModel;
import player.state.QualityViewModel;

import policy.PlayerPolicy;

import related.RelatedFeed;
import related.RelatedJson;
import related.RelatedTrigger;

import seekrange.SeekRangeEventType;

import network.RequestQueueFactory;

import strings.OverlayStrings;

import ui.ComponentsHolder;
import ui.UiComponents;
import ui.UiCoordinator;
import ui.UiVisibility;

import webcontrols.WebControls;

import webcues.CuesRelay;

/**
 * The one player object: builds the event dispatchers, parsers, web player bridge, state mirror,
 * time poller, related feed, view models and views, and joins them. Web player events enter only
 * through {@link #onEvent(String, String)}.
 */
public class DefaultPlayerApi implements PlayerApi, core.Context, ErrorReporter, PlaylistNavigator, UiComponents.FullscreenHandler {
    public static final String TAG = "PlayerApi";
    /** Name under which the page reaches {@link #onEvent(String, String)}. */
    public static final String EVENTS_INTERFACE = "PlayerEvents";
    public static final String PAGE_URL = "file:///android_asset/player.html";
    /**
     * Upper bound on scriptLog; once it is passed, the oldest script is dropped, so getScripts
     * returns at most this many.
     */
    private static final int SCRIPT_LOG_SIZE = 500;

    public final Activity activity;
    public final FrameLayout container;
    /**
     * Main-thread handler shared by every dispatcher, the time poller and the cues relay; onEvent
     * and runScript re-post onto its looper so all wiring runs on one thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final SyncEventDispatcher playlistEvents;
    public final PlayerEventDispatcher adEvents;
    public final PlayerStateEventDispatcher playerEvents;
    public final StateEventDispatcher timeEvents;
    public final ModelEventDispatcher modelEvents;
    public final BufferEventDispatcher audioEvents;
    public final TrackEventDispatcher bufferEvents;
    public final AdEventDispatcher captionsEvents;
    public final MediaEventDispatcher setupEvents;
    public final PlaybackEventDispatcher qualityEvents;
    public final PermissionEventDispatcher volumeEvents;
    public final ProgressEventDispatcher fullscreenEvents;
    public final SeekEventDispatcher controlsEvents;
    public final CueEventDispatcher castEvents;
    public final ViewabilityEventDispatcher viewabilityEvents;
    public final ViewEventDispatcher viewEvents;
    public final MediaSourceEventDispatcher sourceEvents;
    public final RelatedEventDispatcher relatedEvents;
    public final ErrorEventDispatcher mediaErrorEvents;
    public final SeekRangeEventDispatcher seekRangeEvents;
    public final ParserBundle parsers;
    /**
     * Maps an upper-case event name to a three-slot array of event constant, parser and
     * dispatcher, filled only by route in the constructor and read by onEvent.
     */
    private final Map routes = new HashMap();

    public final WebView webView;
    public final PlayerHost host;
    /**
     * Bounded history of every script sent to the page, guarded by synchronizing on itself because
     * runScript can run on any thread.
     */
    private final ArrayDeque scriptLog = new ArrayDeque();
    public final JsApi jsApi;
    public final JsEventTrigger eventTrigger;
    public final JsEventSender eventSender;
    public final PlaylistCallbackBridge playlistCallbacks;

    /** Id under which the media engine reports to the web player. */
    public final String playerId = "player-" + Integer.toHexString(System.identityHashCode(this));
    public final MediaEngine engine = new MediaEngine();
    public final PlayerModel model;
    public final PlayerStateListener state;
    public final TimeUpdateTimer timer;
    public final VolumeStreamHandler volumeHandler;
    public final RelatedFeed relatedFeed;
    public final CuesRelay cuesRelay;
    public final AdPlayingGate adGate = new AdPlayingGate();
    public final PlayerContext context;
    public final UiCoordinator uiCoordinator = new UiCoordinator();
    public final UiComponents.MediaSessionHelper mediaSession = new UiComponents.MediaSessionHelper();
    public final UiComponents components = new UiComponents();

    public CaptionsViewModel captions;
    public QualityViewModel quality;
    public AudioViewModel audio;
    public PlaybackRateViewModel rates;
    public NextUpViewModel nextUp;
    public AutoAdvanceViewModel autoAdvance;
    public PlayerStateViewModel playerState;
    public ErrorViewModel error;
    public AdClickViewModel adClick;
    public MenuStateViewModel menu;
    public PlaybackViewModel playback;
    public PlayerViewModel casting;
    /** The view models in the order they are initialized. */
    public final List viewModels = new ArrayList();

    public ControlsContainerView controlsView;
    public SideSeekView sideSeekView;
    public OverlayView overlayView;
    public CenterControlsView centerView;
    public ControlbarView controlbarView;
    public NextUpView nextUpView;
    public PlaylistView playlistView;
    public MenuView menuView;
    public CastingMenuView castingView;
    public VastAdsView adsView;
    public ErrorView errorView;

    /**
     * Starts as a default-built config so config.isLive(), config.playlist and the context's
     * uiConfig supplier have a value before setup replaces it.
     */
    private PlayerConfig config;
    /**
     * Set once the view models have been initialized; later setup calls and release use it to
     * unbind before reinitializing or releasing.
     */
    private boolean started;
    private boolean fullscreen;
    /**
     * Once true, onEvent ignores events and evaluateOnWebView skips scripts, so callbacks posted
     * before release never touch the destroyed WebView.
     */
    private boolean released;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DefaultPlayerApi(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
        Handler h = this.handler;
        // Dispatchers come first because the parser registry, state listener, poller and view
        // models all take them; the two built first are passed into the three after them.
        playlistEvents = new SyncEventDispatcher(h);
        adEvents = new PlayerEventDispatcher(h);
        playerEvents = new PlayerStateEventDispatcher(h, playlistEvents, adEvents);
        timeEvents = new StateEventDispatcher(h, playlistEvents, adEvents);
        modelEvents = new ModelEventDispatcher(h, playlistEvents, adEvents);
        audioEvents = new BufferEventDispatcher(h);
        bufferEvents = new TrackEventDispatcher(h);
        captionsEvents = new AdEventDispatcher(h);
        setupEvents = new MediaEventDispatcher(h);
        qualityEvents = new PlaybackEventDispatcher(h);
        volumeEvents = new PermissionEventDispatcher(h);
        fullscreenEvents = new ProgressEventDispatcher(h);
        controlsEvents = new SeekEventDispatcher(h);
        castEvents = new CueEventDispatcher(h);
        viewabilityEvents = new ViewabilityEventDispatcher(h);
        viewEvents = new ViewEventDispatcher(h);
        sourceEvents = new MediaSourceEventDispatcher(h);
        relatedEvents = new RelatedEventDispatcher(h);
        mediaErrorEvents = new ErrorEventDispatcher(h);
        seekRangeEvents = new SeekRangeEventDispatcher(h);

        ParserRegistry registry = new ParserRegistry(adEvents, playlistEvents, playerEvents, audioEvents, bufferEvents, captionsEvents, controlsEvents, modelEvents, qualityEvents, relatedEvents, sourceEvents, viewEvents, timeEvents, viewabilityEvents, volumeEvents, setupEvents, fullscreenEvents, castEvents);
        // Only the registry slot of the bundle is filled; both other slots are null.
        parsers = new ParserBundle(null, registry, null);
        FeedJsonMapper mapper = MapperProvider.get();
        // Each route call registers every constant of one event enum; a name shared by two enums
        // resolves to whichever enum is routed last, since route overwrites the map entry.
        route(PlaylistEventType.values(), new PlaylistParser(mapper), registry.playlistEvents);
        route(PlayerEventType.values(), new PlayerStateParser(), registry.playerEvents);
        route(TimeEventType.values(), new SeekParser(), registry.timeEvents);
        route(PlaybackEventType.values(), new QualityParser(), registry.qualityEvents);
        route(PermissionEventType.values(), new VolumeParser(), registry.volumeEvents);
        route(FullscreenEventType.values(), new FullscreenParser(), registry.fullscreenEvents);
        route(SetupEventType.values(), new LoadEventParser(), registry.setupEvents);
        route(ViewabilityEventType.values(), new VisibilityParser(), registry.viewabilityEvents);
        route(ControlBarEventType.values(), new ControlsParser(), registry.controlsEvents);
        route(CastEventType.values(), new DeviceStateParser(), registry.castEvents);
        route(ModelEventType.values(), new MetadataParser(), registry.modelEvents);
        route(ViewEventType.values(), new CommandParser(), registry.viewEvents);
        route(MediaEventType.values(), new SourceCommandParser(), registry.sourceEvents);
        route(TrackEventType.values(), new PlaylistItemParser(mapper), registry.relatedEvents);
        route(AdEventType.values(), new AdEventParser(), registry.adEvents);
        route(AudioEventType.values(), new AudioTrackParser(mapper), registry.audioEvents);
        route(BufferEventType.values(), new BufferChangeParser(), registry.bufferEvents);
        route(CaptionsEventType.values(), new CaptionsParser(mapper), registry.captionsEvents);
        route(SeekRangeEventType.values(), new SeekRangeParser(), seekRangeEvents);

        webView = new WebView(activity);
        // JavaScript must be on for the page to run; the events interface is added before loadUrl
        // because the WebView exposes injected objects only to pages loaded after they are added.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, EVENTS_INTERFACE);
        webView.loadUrl(PAGE_URL);
        container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Host that ignores the waitForPage and onUiThread flags and sends every script through
        // runScript, which does its own logging and thread hop.
        host = new PlayerHost() {
            @Override
            public void evaluate(String script, boolean waitForPage, boolean onUiThread) {
                runScript(script);
            }
        };
        jsApi = new JsApi(host);
        eventTrigger = new JsEventTrigger(host, jsApi);
        eventSender = new JsEventSender(eventTrigger);
        playlistCallbacks = new PlaylistCallbackBridge(h, webView, jsApi, mapper);

        // Placeholder config until setup; state, context and loadMedia all read it.
        config = new PlayerConfig.Builder().build();
        model = new PlayerModel();
        model.id = this;
        model.timeSource = engine;
        state = new PlayerStateListener(playerEvents, adEvents, audioEvents, bufferEvents, captionsEvents, playlistEvents, qualityEvents, timeEvents, volumeEvents, controlsEvents, fullscreenEvents, setupEvents, config);
        timer = new TimeUpdateTimer(h, new StateEventDispatcher[]{timeEvents}, adEvents, playerEvents, setupEvents);
        // The poller reads the model, whose timeSource is the media engine, so polled time follows
        // the engine that play, pause, seek and stop move.
        timer.model = model;
        volumeHandler = new VolumeStreamHandler(activity, playerEvents, adEvents);
        cuesRelay = new CuesRelay(h);
        webView.addJavascriptInterface(cuesRelay, CuesRelay.NAME);
        // The uiConfig supplier reads this.config at call time, so after setup the context sees
        // the new config without being rebuilt.
        context = new PlayerContext(state, () -> this.config.uiConfig, this, eventTrigger, host, cuesRelay, adGate);
        relatedFeed = new RelatedFeed(activity, playerEvents, playlistEvents, this, new RelatedJson(new RelatedTrigger(host)), new RequestQueueFactory());

        // PLAY starts the engine, takes one time reading through the poller and marks the UI
        // playing; each cast picks the listener interface the lambda is taken as.
        playerEvents.addListener(PlayerEventType.PLAY, (ProgressListener) item -> {
            engine.play();
            timer.pollTime();
            uiCoordinator.setPlaybackState(PlayerState.PLAYING);
        });
        // The first frame triggers another time poll so the shown position updates as soon as
        // video appears.
        playerEvents.addListener(PlayerEventType.FIRST_FRAME, (SyncErrorListener) item -> timer.pollTime());
        playerEvents.addListener(PlayerEventType.PAUSE, (PlaybackStartListener) item -> {
            engine.pause();
            uiCoordinator.setPlaybackState(PlayerState.PAUSED);
        });
        playerEvents.addListener(PlayerEventType.BUFFER, (ErrorDetailListener) item -> uiCoordinator.setPlaybackState(PlayerState.BUFFERING));
        // IDLE and COMPLETE pause the engine like PAUSE, so engine time stops whenever the web
        // player is not playing; BUFFER and ERROR change only the UI state.
        playerEvents.addListener(PlayerEventType.IDLE, (MediaErrorListener) item -> {
            engine.pause();
            uiCoordinator.setPlaybackState(PlayerState.IDLE);
        });
        playerEvents.addListener(PlayerEventType.COMPLETE, (WarningListener) item -> {
            engine.pause();
            uiCoordinator.setPlaybackState(PlayerState.COMPLETE);
        });
        playerEvents.addListener(PlayerEventType.ERROR, (PlayerErrorListener) item -> uiCoordinator.setPlaybackState(PlayerState.ERROR));
        // Ad break start and end flip the ad gate and the media session together so both agree on
        // whether an ad is playing.
        adEvents.addListener(AdEventType.AD_BREAK_START, (LimitListener) item -> setAdPlaying(true));
        adEvents.addListener(AdEventType.AD_BREAK_END, (OffsetListener) item -> setAdPlaying(false));

        // View models must exist before buildViews because each view binds to some of them.
        buildViewModels();
        buildViews();
    }

    /**
     * Gives the parser this object as its sink, then registers every constant's name; e.g.
     * PlaylistEventType.PLAYLIST_ITEM is stored under "PLAYLIST_ITEM".
     */
    private void route(Enum[] types, EventParser parser, EventDispatcher dispatcher) {
        parser.setSink(this);
        for (Enum type : types) {
            routes.put(type.name(), new Object[]{type, parser, dispatcher});
        }
    }

    private void setAdPlaying(boolean adPlaying) {
        adGate.setAdPlaying(adPlaying);
        mediaSession.setAdPlaying(adPlaying);
    }

    private void buildViewModels() {
        // The coordinator and visibility helper are shared by several view models, so they are
        // created once here rather than per view model.
        NextUpCoordinator coordinator = new NextUpCoordinator();
        UiVisibility uiVisibility = new UiVisibility();
        // The menu controller is handed to captions, quality, audio and rates before the menu view
        // model exists and is attached to it only after that is built.
        MenuController menuController = new MenuController();
        captions = new CaptionsViewModel(controlsEvents, captionsEvents, context, menuController);
        quality = new QualityViewModel(controlsEvents, qualityEvents, context, menuController);
        audio = new AudioViewModel(controlsEvents, audioEvents, context, menuController);
        rates = new PlaybackRateViewModel(context, this, playerEvents, playlistEvents, timeEvents, controlsEvents, menuController);
        // One list object goes to both autoAdvance and menu; nextUp is added later, and because
        // the list is shared, both see it.
        List menuListeners = new ArrayList();
        nextUp = new NextUpViewModel(controlsEvents, playlistEvents, timeEvents, viewabilityEvents, context, this, relatedFeed, this, coordinator, playerEvents);
        autoAdvance = new AutoAdvanceViewModel(new OverlayStrings(), coordinator, controlsEvents, playlistEvents, viewabilityEvents, playerEvents, fullscreenEvents, context, this, state, menuListeners, relatedFeed, this);
        playerState = new PlayerStateViewModel(context, playerEvents, playlistEvents, setupEvents, controlsEvents, adEvents, fullscreenEvents, castEvents);
        error = new ErrorViewModel(setupEvents, controlsEvents, playerEvents, playlistEvents);
        adClick = new AdClickViewModel(controlsEvents, context, playlistEvents, adEvents);
        menuListeners.add(nextUp);
        menu = new MenuStateViewModel(controlsEvents, playlistEvents, fullscreenEvents, captions, quality, audio, rates, handler, this, state, menuListeners, uiVisibility);
        menuController.attach(menu);
        // The holder is handed to playback empty and only gets the components map after the loop,
        // when every view model has been registered.
        ComponentsHolder holder = new ComponentsHolder();
        playback = new PlaybackViewModel(handler, new MediaConfig(), new PlayerPolicy(false), context, this, null, relatedFeed, setupEvents, playerEvents, playlistEvents, volumeEvents, fullscreenEvents, timeEvents, captionsEvents, bufferEvents, controlsEvents, new WebControls(host), adEvents, holder, this, menu, uiVisibility, uiCoordinator, new TimeFormatter(), adClick, seekRangeEvents, mediaSession, new OverlayControl(), new MapperProvider());
        casting = new PlayerViewModel(controlsEvents, castEvents, host);
        // Parallel arrays of equal length: element i of each pairs up, e.g. autoAdvance at index 5
        // goes under UiGroup.PLAYLIST and playback at index 10 under UiGroup.CONTROLS.
        BaseViewModel[] all = {captions, quality, audio, rates, nextUp, autoAdvance, playerState, error, adClick, menu, playback, casting};
        UiGroup[] groups = {UiGroup.CAPTIONS, UiGroup.QUALITY, UiGroup.AUDIO, UiGroup.PLAYBACK_RATES, UiGroup.NEXT_UP, UiGroup.PLAYLIST, UiGroup.OVERLAY, UiGroup.ERROR, UiGroup.AD_CLICK, UiGroup.MENU, UiGroup.CONTROLS, UiGroup.CASTING};
        for (int i = 0; i < all.length; i++) {
            viewModels.add(all[i]);
            components.viewModels.put(groups[i], all[i]);
        }
        holder.components = components;
    }

    private void buildViews() {
        // Views are added in this order over the WebView added in the constructor, so each later
        // view draws above the earlier ones and errorView is topmost.
        controlsView = add(new ControlsContainerView(activity), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        sideSeekView = add(new SideSeekView(activity), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        overlayView = add(new OverlayView(activity), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        centerView = add(new CenterControlsView(activity), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        // The control bar and next-up card take only their content height, pinned to the bottom
        // (next-up also to the end side); the rest fill the container.
        controlbarView = add(new ControlbarView(activity), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        nextUpView = add(new NextUpView(activity), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        playlistView = add(new PlaylistView(activity), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        menuView = add(new MenuView(activity), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        castingView = add(new CastingMenuView(activity), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        adsView = add(new VastAdsView(activity), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        errorView = add(new ErrorView(activity), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        // Binding happens after every view is added, connecting each view to the view models it
        // reads.
        controlsView.bind(playback, adClick);
        sideSeekView.bind(playback);
        overlayView.bind(playerState);
        centerView.bind(playback, menu, error, autoAdvance, playerState, adClick, casting);
        controlbarView.bind(playback, menu, adClick);
        nextUpView.bind(nextUp, playback);
        playlistView.bind(autoAdvance);
        menuView.bind(menu, playback, captions, quality, audio, rates);
        castingView.bind(casting);
        adsView.bind(playback, adClick);
        errorView.bind(error);
    }

    /**
     * Adds the view at full width with the given height and gravity and returns it with its own
     * type, so the call sites can assign it to typed fields.
     */
    private <V extends View> V add(V view, int height, int gravity) {
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, gravity));
        return view;
    }

    /**
     * Receives one web player event: the name (e.g. "playlistItem" or "PLAYLIST_ITEM") picks the
     * event constant, its parser and its dispatcher; the parsed item is posted there.
     */
    @JavascriptInterface
    public void onEvent(String name, String json) {
        // Called on the WebView's bridge thread, so the call re-posts itself to the main looper
        // and all later work, including the released check, runs there.
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(() -> onEvent(name, json));
            return;
        }
        // A null name cannot be looked up; a released player drops every event, including ones
        // posted before release.
        if (released || name == null) {
            return;
        }
        // Turns a camel-case name into the constant form: "playlistItem" becomes "playlist_Item",
        // then "PLAYLIST_ITEM"; a name already in upper case, like "PLAYLIST_ITEM", has no
        // lower-to-upper step and stays as it is.
        Object[] route = (Object[]) routes.get(name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase(Locale.US));
        // Names with no route are logged and dropped instead of failing the page's call.
        if (route == null) {
            Log.w(TAG, "Unknown web player event " + name);
            return;
        }
        try {
            Enum type = (Enum) route[0];
            // A null or empty payload is parsed as an empty object, so parsers always receive a
            // JSONObject.
            JSONObject data = new JSONObject(json == null || json.isEmpty() ? "{}" : json);
            BaseItem item = ((EventParser) route[1]).parse(type, data);
            // A new playlist item first loads the media engine from its "item" object, so engine
            // duration and model.isLive are set before listeners get the event; with no "item", it
            // loads as live.
            if (type == PlaylistEventType.PLAYLIST_ITEM) {
                loadMedia(data.optJSONObject("item"));
            }
            // A parser may return null to drop the event; otherwise the item is posted on the
            // dispatcher chosen by route.
            if (item != null) {
                ((EventDispatcher) route[2]).postEvent(type, item);
            }
        } catch (JSONException | RuntimeException e) {
            Log.w(TAG, "Unreadable web player event " + name + ": " + json, e);
        }
    }

    /**
     * Every script is logged even if it is never evaluated, for example after release.
     */
    private void runScript(String script) {
        synchronized (scriptLog) {
            scriptLog.addLast(script);
            if (scriptLog.size() > SCRIPT_LOG_SIZE) {
                scriptLog.removeFirst();
            }
        }
        // Off the main thread the evaluation is posted, so calls from any thread reach the WebView
        // in posting order.
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(() -> evaluateOnWebView(script));
        } else {
            evaluateOnWebView(script);
        }
    }

    private void evaluateOnWebView(String script) {
        if (!released) {
            webView.evaluateJavascript(script, null);
        }
    }

    /** The scripts handed to the web player, oldest first (the last 500). */
    public List getScripts() {
        synchronized (scriptLog) {
            return new ArrayList(scriptLog);
        }
    }

    /**
     * Calls a method on the page's playerInstance object: command("seek(12.5)") sends
     * "playerInstance.seek(12.5);".
     */
    private void command(String call) {
        host.evaluate("playerInstance." + call + ";", true, true);
    }

    @Override
    public void setup(PlayerConfig config) {
        // The state listener gets the same config before its reset so the reset and later events
        // use the new settings.
        this.config = config;
        state.config = config;
        state.reset();
        // Until the page reports a playlist item, the engine holds an item without duration and
        // the model is live.
        loadMedia(null);
        if (config.related != null) {
            relatedFeed.initialize(config.related);
        }
        // View models are initialized before the setup command so they are ready for the events it
        // causes.
        startViewModels(config);
        try {
            // Builds a setup object like
            // {"playlist":[...],"autostart":false,"advertising":{"schedule":[{"tag":"...","offset":"pre"}]}},
            // with the advertising key only when the config has one.
            JSONObject setup = new JSONObject();
            setup.put("playlist", MapperProvider.get().toJsonArray(config.playlist));
            setup.put("autostart", config.isAutostart());
            if (config.advertising != null) {
                JSONArray schedule = new JSONArray();
                // Every schedule entry is cast to AdSlot, so any other object in the list throws
                // ClassCastException, which the JSONException catch does not handle.
                for (Object slot : config.advertising.getSchedule()) {
                    schedule.put(new JSONObject().put("tag", ((AdSlot) slot).getTag()).put("offset", ((AdSlot) slot).getOffset()));
                }
                setup.put("advertising", new JSONObject().put("schedule", schedule));
            }
            command("setup(" + setup + ")");
        } catch (JSONException e) {
            Log.e(TAG, "Setup not sent", e);
        }
        setupEvents.postEvent(SetupEventType.SETUP, new MediaInfo(this));
    }

    /**
     * The first call only initializes; on each later call every view model is unbound from the
     * previous config before being initialized with the new one.
     */
    private void startViewModels(PlayerConfig config) {
        for (Object viewModel : viewModels) {
            if (started) {
                ((BaseViewModel) viewModel).unbind();
            }
            ((BaseViewModel) viewModel).initialize(config);
        }
        started = true;
    }

    @Override
    public void addListener(int code, Object listener) {
        // The listener must be an EventListener or the cast throws; each supported code maps to
        // one event constant on one dispatcher, and any other code throws
        // IllegalArgumentException.
        EventListener l = (EventListener) listener;
        switch (code) {
            case 51: playerEvents.addListener(PlayerEventType.PLAY, l); break;
            case 52: playerEvents.addListener(PlayerEventType.PAUSE, l); break;
            case 58: timeEvents.addListener(TimeEventType.SEEK, l); break;
            case 9: timeEvents.addListener(TimeEventType.TIME, l); break;
            case 57: playerEvents.addListener(PlayerEventType.COMPLETE, l); break;
            case 33: adEvents.addListener(AdEventType.AD_COMPLETE, l); break;
            case 38: adEvents.addListener(AdEventType.AD_PAUSE, l); break;
            case 44: adEvents.addListener(AdEventType.AD_TIME, l); break;
            case 39: adEvents.addListener(AdEventType.AD_PLAY, l); break;
            default: throw new IllegalArgumentException("Unknown event code " + code);
        }
    }

    @Override
    public void play() {
        command("play()");
        engine.play();
        eventSender.sendState(playerId, 3);
    }

    @Override
    public void pause() {
        command("pause()");
        engine.pause();
        eventSender.sendState(playerId, 4);
    }

    @Override
    public void seek(double position) {
        command("seek(" + position + ")");
        eventSender.sendSeeking(playerId);
        // The position in seconds becomes whole milliseconds by truncation: 12.5 gives 12500,
        // 1.0009 gives 1000. The engine seek sits between the seeking and seeked reports.
        engine.seekTo((long) (position * 1000.0));
        eventSender.sendSeeked(playerId, position);
    }

    @Override
    public void stop() {
        command("stop()");
        engine.pause();
        engine.seekTo(0L);
        // Removing the pending poll task stops time updates while stopped; the engine is paused
        // and rewound to zero to match the page.
        handler.removeCallbacks(timer.pollTask);
        eventSender.sendState(playerId, 1);
    }

    @Override
    public void reset() {
        // Stops, clears mirrored state and reloads the current config's playlist into the page;
        // view models are not reinitialized, unlike setup.
        stop();
        state.reset();
        try {
            command("load(" + MapperProvider.get().toJsonArray(config.playlist) + ")");
        } catch (JSONException e) {
            Log.e(TAG, "Playlist not sent", e);
        }
    }

    @Override
    public void setPlaybackRate(float rate) {
        command("setPlaybackRate(" + rate + ")");
        engine.setRate(rate);
        eventSender.sendPlaybackRate(playerId, rate);
    }

    @Override
    public void playFeedItem(FeedItem item, int index, int secondsLeft) {
        try {
            // Replaces the page's playlist with this one item and starts it; the engine is reset
            // as live until the page's playlistItem event brings the duration.
            JSONArray list = new JSONArray().put(MapperProvider.get().toJson(item));
            command("load(" + list + ")");
            command("play()");
            loadMedia(null);
            engine.play();
        } catch (JSONException e) {
            Log.e(TAG, "Item not sent", e);
        }
    }

    @Override
    public void playItem(int index) {
        // Switches the page to the given playlist index and plays; the native side changes only
        // when the page reports back.
        command("playlistItem(" + index + ")");
        command("play()");
    }

    @Override
    public void setFullscreen(boolean fullscreen, boolean fromRotation) {
        this.fullscreen = fullscreen;
        View decor = activity.getWindow().getDecorView();
        // Fullscreen hides the status and navigation bars in sticky immersive mode; leaving it
        // clears all flags.
        decor.setSystemUiVisibility(fullscreen ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        // A change caused by rotation leaves the requested orientation alone; otherwise fullscreen
        // asks for sensor landscape and leaving it returns to unspecified.
        if (!fromRotation) {
            activity.setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        jsApi.setProperty("fullscreen", fullscreen);
    }

    @Override
    public boolean isActive() {
        // Active means fullscreen here; setActive enters or leaves it as a non-rotation change.
        return fullscreen;
    }

    @Override
    public void setActive(boolean active) {
        setFullscreen(active, false);
    }

    @Override
    public void release() {
        // A second call does nothing.
        if (released) {
            return;
        }
        // stop runs while released is still false, so its scripts are still evaluated; after the
        // flag is set, the handler clear drops every pending post, including queued events, polls
        // and scripts.
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
        uiCoordinator.stopTimer();
        // Views are unbound before the view models they read are released.
        controlsView.unbind();
        sideSeekView.unbind();
        overlayView.unbind();
        centerView.unbind();
        controlbarView.unbind();
        nextUpView.unbind();
        playlistView.unbind();
        menuView.unbind();
        castingView.unbind();
        adsView.unbind();
        errorView.unbind();
        for (Object viewModel : viewModels) {
            // View models are unbound only if setup ever initialized them, then all are released.
            if (started) {
                ((BaseViewModel) viewModel).unbind();
            }
            ((BaseViewModel) viewModel).release();
        }
        playback.releaseMediaSession();
        // Removes the WebView along with the native views before its interfaces are removed and it
        // is destroyed.
        container.removeAllViews();
        webView.removeJavascriptInterface(CuesRelay.NAME);
        webView.removeJavascriptInterface(EVENTS_INTERFACE);
        webView.destroy();
    }

    @Override
    public Object getItem() {
        // Returns the mirrored playlist entry at the current index, or null with no playlist or an
        // index at or past its end.
        List playlist = state.playlist;
        return playlist != null && state.playlistIndex < playlist.size() ? playlist.get(state.playlistIndex) : null;
    }

    @Override
    public void reportError(String message, int code) {
        Log.w(TAG, message + " (" + code + ")");
        // Errors reported here become WARNING events on the player dispatcher, not ERROR, so the
        // UI playback state is unchanged.
        playerEvents.postEvent(PlayerEventType.WARNING, new FailedItem(this, message, code));
    }

    @Override
    public void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * The media engine loads an item; its duration (seconds) comes with the web player's item, and
     * an item without one plays as live.
     */
    private void loadMedia(JSONObject item) {
        // A missing item or duration gives -1; a duration of 90.5 seconds loads 90500 ms, while 0
        // or less loads -1, which marks the item live.
        double seconds = item == null ? -1.0 : item.optDouble("duration", -1.0);
        engine.load(seconds > 0 ? (long) (seconds * 1000.0) : -1L);
        // The model is live if the config says so or the item has no positive duration.
        model.isLive = config.isLive() || seconds <= 0;
        // Tells the web player the engine has loaded the item, after engine and model are updated.
        eventSender.sendItemLoaded(playerId);
    }
}
