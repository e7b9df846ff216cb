/*
 * Builds a video player view from a nested params map: the constructor sets up the player with a
 * stream URL and a VAST ad tag, then a PAL nonce request sets up the same player again with the
 * nonce appended and attaches the container view once the request succeeds or fails. Player events
 * arrive through the listener interfaces. onTime drives 15-step progress hits, percentage
 * milestones and, for live streams, a minute-based Firebase duration timer, while the play, pause,
 * seek, end and ad callbacks forward to comScore streaming analytics. The duration timer chain
 * checks once a second whether the next program has started and then queries a GraphQL endpoint on
 * one background thread to refresh the program fields. The player, container, comScore instance,
 * title and channel id are static and shared by every instance, so the most recently constructed
 * view owns them.
 */
package player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import ads.AdSlot;
import ads.Strings;

import advertising.AdvertisingSetup;

import com.comscore.Analytics;
import com.comscore.streaming.AdvertisementMetadata;
import com.comscore.streaming.ContentMetadata;
import com.comscore.streaming.StreamingAnalytics;
import com.google.ads.interactivemedia.pal.ConsentSettings;
import com.google.ads.interactivemedia.pal.NonceLoader;
import com.google.ads.interactivemedia.pal.NonceManager;
import com.google.ads.interactivemedia.pal.NonceRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.graytv.source.MainActivity;

import config.PlayerConfig;

import api.PlayerApi;

import api.DefaultPlayerApi;

import app.ads.BoundsItem;
import app.ads.CoordinateItem;
import app.ads.EmptyItem;
import app.ads.RangeItem;
import app.ads.RectItem;
import app.ads.ScoredItem;
import app.ads.TickItem;
import app.ads.TypedItem;
import app.ads.WindowItem;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.listeners.WindowListener;
import app.listeners.ScoredListener;
import listeners.WarningListener;
import app.listeners.RectListener;
import app.listeners.TypedListener;
import listeners.PlaybackStartListener;
import listeners.ProgressListener;
import listeners.PlaybackPauseListener;
import listeners.FilterAcceptListener;

import logging.ErrorLog;

import org.json.JSONObject;

import feed.FeedItem;

import tracking.HitParams;

import widget.PlayerContainerView;

public class PlayerView extends FrameLayout implements ProgressListener, PlaybackStartListener, PlaybackPauseListener, FilterAcceptListener, WarningListener, TypedListener, WindowListener, RectListener, ScoredListener {
    /**
     * Assigned only here, and its value is copied into customLabels as the ns_st_sta label.
     */
    private String sessionId = "";
    private String currentProgram = "";
    /**
     * Start time text of the next program; the literal "0" marks it unknown, and startTime is
     * parsed only when it is something else.
     */
    private String nextStartTime = "";
    private String nextProgram = "";
    /**
     * Single thread, so GraphQL title fetches queued by the refresh timer run one at a time in the
     * order they were submitted.
     */
    private ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set from onRect as the truncated rectangle width and read by onAdPlay for the ns_st_cl
     * label.
     */
    private int durationSeconds;
    /**
     * Position seen on the previous onTime call; 0 means none yet, so the first non-zero position
     * seeds it.
     */
    private int lastPositionSecond;
    /**
     * Counter behind the 15-step progress hits: seeded with the first non-zero position, then
     * raised by one per change in whole-second position, however far the position jumps.
     */
    private int elapsedSeconds;
    /**
     * Milestone latches: none of these flags is ever reset, so each milestone hit is sent at most
     * once per instance.
     */
    private boolean startTracked = false;
    private boolean quarterTracked = false;
    private boolean halfTracked = false;
    private boolean threeQuarterTracked = false;
    private boolean completeTracked = false;
    private boolean progressEventSent = false;
    private FirebaseAnalytics firebaseAnalytics;
    private static String title;
    /**
     * Single 60-second delay started on the first live-stream onTime; its onFinish starts the
     * chain of titleRefreshTimer instances.
     */
    private CountDownTimer durationTimer;
    /**
     * Latest one-minute refresh timer; each finishing timer replaces this field with a new one, so
     * stopPlayback cancels only the current one.
     */
    private CountDownTimer titleRefreshTimer;
    /**
     * Parsed from nextStartTime and compared with the clock on every tick of the refresh timer.
     */
    private Instant startTime;
    private ConsentSettings consentSettings;
    private NonceLoader nonceLoader;
    private static String channelId;

    //Streaming Analytics stuff
    private static com.comscore.streaming.StreamingAnalytics analytics;
    /**
     * comScore labels built once in the constructor and reused as content metadata on each onPlay.
     */
    private HashMap customLabels;

    private AdsHelper adsHelper;
    private PlaybackHelper playbackHelper;
    /**
     * Static, as are analytics, adsFactory, title and channelId. Each new PlayerView overwrites
     * them, so releaseAll acts on the most recently built player; each nonce callback keeps its own.
     */
    private static PlayerApi playerCore;
    static PlayerContainerView adsFactory;
    /**
     * vastParams is params["android_params"] and dataSource is its "dataSource" entry; the nonce
     * callbacks read both again when they run.
     */
    Map vastParams;
    Map dataSource;
    private String streamId;
    /**
     * Outer instance reference used by NonceCallback to attach the container to this view.
     */
    private PlayerView self;

    /**
     * Requires params to hold an "android_params" map with "dataSource", "channelId" and "vastTag"
     * entries, and dataSource to hold "title", "id" and "streamUrl"; a missing key makes toString
     * throw NullPointerException. The context is cast to Activity, so it must be one.
     */
    public PlayerView(Context context, Activity recentActivity, Map params, FirebaseAnalytics analytics) {
        super(context);

        String jwLicense = MainActivity.jwLicense;

        // Store the license key in the player's preferences
        if (!TextUtils.isEmpty(jwLicense)) {
            // Saved only when non-empty; a null or empty license leaves any earlier stored value
            // in place.
            context.getSharedPreferences("jw-prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putString("jw-license", jwLicense)
                    .apply();
        }

        firebaseAnalytics = analytics;


        // Assigned before the NonceCallback below is built, because the callback copies these two
        // static values into its own fields at construction.
        adsFactory = new PlayerContainerView((Activity)context);
        playerCore = adsFactory.getPlayer();

        // PAL consent with storage disabled; the nonce request below is loaded through this loader
        // asynchronously, and its success or failure listener finishes setup.
        consentSettings = ConsentSettings.builder()
                .allowStorage(false)
                .build();
        nonceLoader = new NonceLoader(context, consentSettings);

        NonceRequest request = NonceRequest.builder()
                .playerType("JWPlayer")
                .willAdAutoPlay(true)
                .build();

        // One object handles both outcomes, and each one sets up the player again and adds the
        // container, so the view gets its child only after the task completes.
        NonceCallback callback = new NonceCallback();
        nonceLoader.loadNonceManager(request)
                .addOnSuccessListener(callback)
                .addOnFailureListener(callback);

        // Logs at error level under a fixed tag; tracker must be non-null or toString throws.
        Log.e("LABEL HERE", MainActivity.tracker.toString());

        vastParams = (Map)params.get("android_params");
        dataSource = (Map)vastParams.get("dataSource");

        Log.e("Datasource", String.valueOf(dataSource));

        title = dataSource.get("title").toString();
        streamId = dataSource.get("id").toString();
        channelId = vastParams.get("channelId").toString();

        Map onNow = (Map)dataSource.get("onNow");
        Map onNext = (Map)dataSource.get("onNext");
        // Both onNow and onNext are needed; if either is missing, all three program fields fall
        // back to placeholders and nextStartTime becomes "0".
        if(onNext != null && onNow != null) {
            nextStartTime = onNext.get("startTime").toString();
            nextProgram = onNext.get("title").toString();
            currentProgram = onNow.get("title").toString();
        } else {
            nextStartTime = "0";
            nextProgram = "Not determined";
            currentProgram = "Not determined";
        }

        // Skips parsing for the "0" placeholder; any other text must be an ISO zoned date-time, or
        // DateTimeParseException propagates out of the constructor.
        if(nextStartTime != null && nextStartTime != "0")
        {
            startTime = DateTimeFormatter.ISO_ZONED_DATE_TIME.parse(nextStartTime, Instant::from);
        }
        FeedItem.FeedItemBuilder feedItemBuilder = new FeedItem.FeedItemBuilder();
        feedItemBuilder.setMediaUrl(dataSource.get("streamUrl").toString());
        // Fixed media id, shared by this feed item and both callback rebuilds.
        feedItemBuilder.setMediaId("9u9u90sd");

        FeedItem feedItem = feedItemBuilder.build();
        ArrayList feedItems = new ArrayList<FeedItem>();
        feedItems.add(feedItem);

        Random random = new Random();
        // nextInt(888888) yields 0 to 888887, so result is always six digits, 111111 to 999998; it
        // replaces every [timestamp] in the tag.
        int result = random.nextInt(888888) + 111111;

        String vastTag = vastParams.get("vastTag").toString().replace("[timestamp]", Integer.toString(result));
        LinkedList vastAdTagList = new LinkedList();
        AdSlot.Builder vastTagBuilder = new AdSlot.Builder();
        vastTagBuilder.tag(vastTag);
        AdSlot vastTagList = vastTagBuilder.build();
        vastAdTagList.add(vastTagList);

        AdvertisingSetup.Builder vastParserBuilder = new AdvertisingSetup.Builder();
        vastParserBuilder.schedule(vastAdTagList);
        AdvertisingSetup vastParser = vastParserBuilder.build();

        // This first setup uses the stream URL and ad tag without a nonce; NonceCallback later
        // calls setup again on the same player with the nonce appended.
        PlayerConfig.Builder requestBuilder = new PlayerConfig.Builder();
        requestBuilder.playlist(feedItems);
        requestBuilder.advertising(vastParser);
        requestBuilder.autostart(true);
        PlayerConfig playerConfig = requestBuilder.build();

        ((DefaultPlayerApi) playerCore).setup(playerConfig);


        // Create the streaming analytics instance once
        if (PlayerView.analytics == null) {
            PlayerView.analytics = new com.comscore.streaming.StreamingAnalytics();
        }

        // Create the playback session
        PlayerView.analytics.createPlaybackSession();

        Date now = new Date();
        // Locale.US keeps the yyyy-MM-dd output in ASCII digits whatever the device locale; the
        // result fills ns_st_ddt.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDate = fmt.format(now);
        // stationName is sent as both ns_st_st and c3.
        String softwareVersions = MainActivity.stationName;

        customLabels = new HashMap();             // For predefined metadata fields
        customLabels.put("ns_st_ci", streamId);
        customLabels.put("ns_st_cl", "0");
        customLabels.put("ns_st_pu", "Example Broadcasting");
        customLabels.put("ns_st_pr", title);
        customLabels.put("ns_st_ep", title);
        customLabels.put("ns_st_sn", "*null");
        customLabels.put("ns_st_en", "*null");
        customLabels.put("ns_st_ge", "News");
        customLabels.put("ns_st_ia", "0");
        customLabels.put("ns_st_ddt", currentDate);
        customLabels.put("ns_st_tdt", "*null");
        customLabels.put("ns_st_st", softwareVersions);
        customLabels.put("ns_st_ce", "0");
        customLabels.put("c2", "YOUR_COMSCORE_C2_ID");
        customLabels.put("c3", softwareVersions);
        customLabels.put("c4", "live");
        customLabels.put("c6", "*null");
        customLabels.put("ns_st_sta", sessionId);

        // Sent once per constructed view, before any playback event.
        Analytics.notifyViewEvent(customLabels);


        //Setup listeners
        DefaultPlayerApi player = (DefaultPlayerApi) playerCore;

        // The same view is registered under nine numeric event ids, once each.
        player.addListener(51, this);
        player.addListener(52, this);
        player.addListener(58, this);
        player.addListener(9, this);
        player.addListener(57, this);
        player.addListener(33, this);
        player.addListener(38, this);
        player.addListener(44, this);
        player.addListener(39, this);

        // Built last; releaseAds and onPause use these helpers without a null check.
        adsHelper = new AdsHelper(playerCore, ((Activity) context).getWindow());
        playbackHelper = new PlaybackHelper(context, vastParams);
        self = this;
    }

    /**
     * Reads the playhead from getMinValue and the length from getMaxValue, where a max of -1 or
     * below is handled as a live stream. Each call runs three independent trackers: the 15-step
     * counter, the percentage milestones for media with a length, and the one-time live start hit
     * plus timer.
     */
    @Override
    public void onTime(BoundsItem boundsItem){
        // Rounded to whole seconds, so repeated sub-second calls with the same rounded value count
        // once; for example 9.6 and 10.4 both give 10.
        int pos = (int) Math.round(boundsItem.getMinValue());
        if (elapsedSeconds == 0) {
            elapsedSeconds = pos;
        }
        if (lastPositionSecond == 0) {
            lastPositionSecond = pos;
        }
        // Adds one per change, not the size of the jump: a seek from 20 to 80 raises the counter
        // by one only.
        if (lastPositionSecond != pos) {
            lastPositionSecond = pos;
            elapsedSeconds += 1;
            Log.d("Video Playback", String.format("SecondsCounter: %d, Position: %d", elapsedSeconds,Math.round(pos)));
        }
        // onTime fires several times per second, so progressEventSent latches after one hit and
        // resets at remainder 1. Example: counter 15 sends, 15 again is skipped, 16 resets, 30
        // sends. While the position is still 0 the counter is 0, and nothing is sent.
        if (elapsedSeconds > 0 && elapsedSeconds % 15 == 0) {
            if (!progressEventSent) {
                HitParams hit = new HitParams();
                hit.set("&ec", "video_progress");
                hit.set("&ea", "video_duration");
                hit.set("&el", title + "_" + streamId);
                hit.setValue(15);
                MainActivity.tracker.send(hit.build());
                progressEventSent = true;
                Log.d("Video Playback", "Position: 15 seconds since last tracking event");
            }
        } else if (elapsedSeconds % 15 == 1) {
            progressEventSent = false;
        }
        // A max above -1 means media with a known length.
        if (boundsItem.getMaxValue() > -1) {
            if (boundsItem.getMinValue() > 0) {
                // Example: min 30 and max 100 give 0.30, which sends video_progress_25 if it has
                // not been sent. Progress from 0.05 up to 0.25 matches no branch, and since the
                // branches are exclusive, a first update already at 0.05 or later never sends
                // video_start from here.
                float progress = (float) boundsItem.getMinValue() / (float) boundsItem.getMaxValue();
                if (progress < 0.05 && !startTracked) {
                    //From Relative Zero(0) to 5% position of video we consider it as start
                    startTracked = true;
                    HitParams hit = new HitParams();
                    hit.set("&ec", "video_progress");
                    hit.set("&ea", "video_start");
                    hit.set("&el", title + "_" + streamId);
                    hit.setValue(0);
                    MainActivity.tracker.send(hit.build());
                } else if (progress >= 0.25 && progress < 0.50 && !quarterTracked) {
                    quarterTracked = true;
                    HitParams hit = new HitParams();
                    hit.set("&ec", "video_progress");
                    hit.set("&ea", "video_progress_25");
                    hit.set("&el", title + "_" + streamId);
                    hit.setValue(25);
                    MainActivity.tracker.send(hit.build());
                } else if (progress >= 0.50 && progress < 0.75 && !halfTracked) {
                    halfTracked = true;
                    HitParams hit = new HitParams();
                    hit.set("&ec", "video_progress");
                    hit.set("&ea", "video_progress_50");
                    hit.set("&el", title + "_" + streamId);
                    hit.setValue(50);
                    MainActivity.tracker.send(hit.build());
                } else if (progress >= 0.75 && progress < 0.99 && !threeQuarterTracked) {
                    threeQuarterTracked = true;
                    HitParams hit = new HitParams();
                    hit.set("&ec", "video_progress");
                    hit.set("&ea", "video_progress_75");
                    hit.set("&el", title + "_" + streamId);
                    hit.setValue(75);
                    MainActivity.tracker.send(hit.build());
                } else
                if (progress >= 0.99 && !completeTracked) {
                    completeTracked = true;
                    HitParams hit = new HitParams();
                    hit.set("&ec", "video_progress");
                    hit.set("&ea", "video_complete");
                    hit.set("&el", title + "_" + streamId);
                    hit.setValue(100);
                    MainActivity.tracker.send(hit.build());
                }
            } else if (!startTracked) {
                startTracked = true;
                HitParams hit = new HitParams();
                hit.set("&ec", "video_progress");
                hit.set("&ea", "video_start");
                hit.set("&el", title + "_" + streamId);
                hit.setValue(0);
                MainActivity.tracker.send(hit.build());
            }
        } else {
            // Live stream
            if(!startTracked) {
                startTracked = true;
                HitParams hit = new HitParams();
                hit.set("&ec", "video_progress");
                hit.set("&ea", "video_livestream");
                hit.set("&el", title + "_" + streamId);
                hit.setValue(0);
                MainActivity.tracker.send(hit.build());
                // Firebase gets a video_start event only for live streams; the milestones for
                // media with a length go to the tracker alone.
                Bundle fbParams = new Bundle();
                fbParams.putString("video_type", "Livestream");
                fbParams.putString("content_name", title + "_" + streamId);
                fbParams.putString("video_program_title", currentProgram);
                fbParams.putString("video_is_auto_play", "false");
                firebaseAnalytics.logEvent("video_start", fbParams);

                // After one minute, start the repeating duration timer
                durationTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        startDurationTimer();
                    }
                }.start();
            }
        }
    }

    /**
     * Static, so it runs without an instance; the timers are cancelled separately through
     * stopPlayback.
     */
    public static void releaseAll() {
        if (analytics != null) {
            analytics.notifyEnd();
        }

        if(playerCore != null)
            ((DefaultPlayerApi) playerCore).release();
    }

    /**
     * Throws DateTimeParseException when nextStartTime is not an ISO zoned date-time, including
     * the "0" placeholder; fetchProgramTitle calls it only after its own parse of the same text
     * has succeeded.
     */
    public void parseStartTime() {
        startTime = DateTimeFormatter.ISO_ZONED_DATE_TIME.parse(nextStartTime, Instant::from);
    }

    /**
     * Logs one video_duration event, then starts a one-minute timer whose onFinish calls this
     * method again, so the event repeats each minute until stopPlayback cancels the current timer.
     */
    public void startDurationTimer() {
        Bundle fbParams = new Bundle();
        fbParams.putString("content_name", title + "_" + streamId);
        fbParams.putString("video_program_title", currentProgram);
        firebaseAnalytics.logEvent("video_duration", fbParams);

        // Repeating one minute timer; refreshes the program title once the next program has started
        titleRefreshTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long l) {
                // Checked on every one-second tick: once startTime is at or before now, the
                // current program becomes the stored next one and a fetch is queued, and this
                // repeats each tick until a fetch stores a later startTime.
                if(nextStartTime != "0" && startTime.compareTo(Instant.now()) <= 0) {
                    currentProgram = nextProgram;
                    fetchProgramTitle();
                }
            }

            @Override
            public void onFinish() {
                startDurationTimer();
            }
        }.start();
    }

    /**
     * Exceptions from the helper's release are swallowed without logging.
     */
    public void releaseAds(){
        try{
            adsHelper.release();
        } catch(Exception e) {
        }
    }

    /**
     * All three steps share one try block, so an exception from any of them skips the steps after
     * it and is swallowed.
     */
    public void stopPlayback(){
        try{
            ((DefaultPlayerApi) playerCore).stop();
            durationTimer.cancel();
            titleRefreshTimer.cancel();
        }catch(Exception e){
        }
    }

    /**
     * Opens a POST to the GraphQL endpoint with an api-token and a query-signature-token computed
     * from the same body string that is then written as UTF-8. The output stream is closed before
     * return. Any exception is logged and null is returned, which makes the caller's
     * getInputStream throw NullPointerException, caught by its generic handler.
     */
    public HttpURLConnection openGraphqlConnection(String postBody) {
        try {
            URL url = new URL("https://graphql.example/graphql");
            String apiToken = PlaybackHelper.getApiToken();
            String qstToken = PlaybackHelper.getQuerySignatureToken(postBody);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            // Forwards the JVM's http.agent system property as the User-Agent.
            urlConnection.setRequestProperty("User-Agent",  System.getProperty("http.agent"));
            urlConnection.setRequestProperty("api-token", apiToken);
            urlConnection.setRequestProperty("query-signature-token", qstToken);
            urlConnection.setUseCaches( false );
            urlConnection.setDoOutput( true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.getOutputStream().write(postBody.getBytes(StandardCharsets.UTF_8));
            urlConnection.getOutputStream().close();

            return (urlConnection);
        } catch(IOException e) {
            ErrorLog.log("There was an error in title refresh. IO: ",e.toString(),"GDM" );
        } catch(Exception e) {
            ErrorLog.log("There was an error in title refresh. Error: ",e.toString(),"GDM" );
        }

        return(null);
    }

    /**
     * Posts a liveChannel query for the static channelId on backgroundExecutor. A well-formed
     * reply replaces currentProgram, nextProgram and nextStartTime and reparses startTime. Nothing
     * is sent when channelId is null or empty.
     */
    void fetchProgramTitle() {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if(channelId == null || channelId.isEmpty())
                    return;

                try {
                    // channelId is inserted inside an escaped string literal of the query; many
                    // fields are requested, but only the onNow and onNext titles and the onNext
                    // startTime are used.
                    String postBody = "{\"query\": \"query { liveChannel (id:\\\"" + channelId + "\\\", orEquivalent:true) { id title description callsign listImages { type url size } posterImages { type url size } isNew type status onNow { id title description episodeTitle tvRating startTime endTime duration isLooped isOffAir airDate } onNext { id title description episodeTitle tvRating startTime endTime duration isLooped isOffAir airDate } isNielsenEnabled isClosedCaptionEnabled location networkAffiliation streamUrl(expiresIn:300)} }\",\"variables\":{}}";
                    HttpURLConnection urlConnection = openGraphqlConnection(postBody);

                    // getInputStream throws IOException for status 400 and above, which the
                    // IOException catch logs.
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    // readLine drops line breaks, which the JSON parse does not need.
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    in.close();

                    // Missing data, liveChannel, onNow, onNext, a title or a parsable startTime
                    // throws here. The generic catch logs it and leaves the previous program
                    // fields untouched.
                    JSONObject json = new JSONObject(stringBuilder.toString().trim())
                            .getJSONObject("data").getJSONObject("liveChannel");
                    JSONObject onNow = json.getJSONObject("onNow");
                    JSONObject onNext = json.getJSONObject("onNext");
                    String nowTitle = onNow.get("title").toString();
                    String nextTitle = onNext.get("title").toString();
                    String startText = onNext.get("startTime").toString();
                    // The parsed value is discarded: the parse runs before the three assignments,
                    // so a bad startTime throws before any field changes, and parseStartTime then
                    // repeats it on the stored text.
                    DateTimeFormatter.ISO_ZONED_DATE_TIME.parse(startText, Instant::from);
                    currentProgram = nowTitle;
                    nextStartTime = startText;
                    nextProgram = nextTitle;
                    parseStartTime();

                    // Reached only after a body was read and the fields were updated, so this logs
                    // any other non-200 status without undoing them.
                    if(urlConnection.getResponseCode() != 200) {
                        Log.e("GDM", "There was an error getting program title. Status Code: " + urlConnection.getResponseCode() + " Response Message: " + urlConnection.getResponseMessage() + " postBody: " + postBody);
                    }
                }catch(IOException e) {
                    ErrorLog.log("There was an error getting program title. IO: ",e.toString(),"GDM" );
                } catch(Exception e) {
                    ErrorLog.log("There was an error getting program title. Error: ",e.toString(),"GDM" );
                }
            }
        });
    }
    /**
     * Sends content metadata with the constructor's labels, a length of 0 and media type 113
     * before notifyPlay; nothing is reported while the static analytics instance is null.
     */
    @Override
    public void onPlay(TickItem tickItem) {
        if (analytics != null) {
            //Notify comscore metadata
            com.comscore.streaming.ContentMetadata.Builder builder = new com.comscore.streaming.ContentMetadata.Builder();
            builder.customLabels(customLabels);
            long currentPlayhead = 0;
            builder.length(currentPlayhead);
            analytics.setMetadata(builder.mediaType(113).build());
            analytics.notifyPlay();
        }
    }

    /**
     * comScore is paused only when present, but playbackHelper is told on every pause.
     */
    @Override
    public void onPause(RangeItem rangeItem) {
        if(analytics != null)
            analytics.notifyPause();

        playbackHelper.onPlaybackPaused();
    }

    /**
     * Ends the comScore session; releaseAll also calls notifyEnd on the same static instance.
     */
    @Override
    public void onEnd(TypedItem typedItem) {
        if(analytics != null)
            analytics.notifyEnd();
    }

    @Override
    public void onSeek(CoordinateItem coordinateItem) {
        if (analytics != null)
            analytics.notifySeekStart();
    }

    @Override
    public void onComplete(EmptyItem emptyItem) {

    }

    /**
     * Reports an ad start with media type 211. ns_st_cl is durationSeconds in milliseconds when
     * positive, so 30 becomes "30000", while 0 or a negative value is passed unchanged as text.
     * durationSeconds stays 0 until onRect runs.
     */
    @Override
    public void onAdPlay(ScoredItem scoredItem) {
        if (analytics != null) {
            Map longFormTags = new HashMap();
            longFormTags.put("ns_st_cl", durationSeconds > 0 ? String.valueOf(TimeUnit.SECONDS.toMillis(durationSeconds)) : String.valueOf(durationSeconds));

            AdvertisementMetadata.Builder builder = new AdvertisementMetadata.Builder().customLabels(longFormTags);
            analytics.setMetadata(builder.mediaType(211).build());
            analytics.notifyPlay();
        }
    }

    /**
     * Ad pauses and content pauses both map to the same notifyPause.
     */
    @Override
    public void onAdPause(WindowItem windowItem) {
        if (analytics != null)
            analytics.notifyPause();
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        PlayerApi player = playerCore;

        if (player != null) {
            boolean fullscreen = false;

            // Landscape turns fullscreen on; any other orientation, including undefined, turns it
            // off, and the second argument is true on every change.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullscreen = true;
            }

            ((DefaultPlayerApi) player).setFullscreen(fullscreen, true);
        }

        // The superclass call runs after the player change, whether or not a player exists.
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onRect(RectItem rectItem) {
        // Only the width is used; it is truncated to an int and stored as the duration in seconds
        // that onAdPlay reads.
        this.durationSeconds = (int) rectItem.getWidth();
    }

    /**
     * Both outcomes rebuild the playlist and ad schedule from dataSource and vastParams as they
     * stand when the callback runs, call setup on the captured player and add the captured
     * container to this view; success also appends the nonce to both URLs.
     */
    private class NonceCallback implements OnSuccessListener, OnFailureListener {
        // This view's player and container: a view built later replaces the static ones.
        private final PlayerApi player = playerCore;
        private final PlayerContainerView container = adsFactory;

        @Override
        public void onSuccess(Object obj) {
            String siginedNonce;

            NonceManager manager = (NonceManager)obj;
            siginedNonce = manager.getNonce();
            // The separator is always &, so the nonce forms a proper extra parameter only when
            // streamUrl already has a query string.
            String streamUrl = Strings.concat(dataSource.get("streamUrl").toString(),"&u_paln=", siginedNonce);

            FeedItem.FeedItemBuilder feedItemBuilder = new FeedItem.FeedItemBuilder();
            feedItemBuilder.setMediaUrl(streamUrl);
            feedItemBuilder.setMediaId("9u9u90sd");

            FeedItem feedItem = feedItemBuilder.build();
            ArrayList feedItems = new ArrayList<FeedItem>();
            feedItems.add(feedItem);

            Random random = new Random();
            // A fresh six-digit value, so this ad tag carries a different timestamp from the one
            // set up at construction.
            int result = random.nextInt(888888) + 111111;

            // The nonce is appended to the ad tag after the [timestamp] replacement.
            String vastTag = Strings.concat(vastParams.get("vastTag").toString().replace("[timestamp]", Integer.toString(result)), "&u_paln=", siginedNonce);

            LinkedList vastAdTagList = new LinkedList();
            AdSlot.Builder vastTagBuilder = new AdSlot.Builder();
            vastTagBuilder.tag(vastTag);
            AdSlot vastTagList = vastTagBuilder.build();
            vastAdTagList.add(vastTagList);

            AdvertisingSetup.Builder vastParserBuilder = new AdvertisingSetup.Builder();
            vastParserBuilder.schedule(vastAdTagList);
            AdvertisingSetup vastParser = vastParserBuilder.build();

            PlayerConfig.Builder requestBuilder = new PlayerConfig.Builder();
            requestBuilder.playlist(feedItems);
            requestBuilder.advertising(vastParser);
            requestBuilder.autostart(true);
            PlayerConfig playerConfig = requestBuilder.build();

            ((DefaultPlayerApi) player).setup(playerConfig);
            // Adds the container captured at construction, even if a later PlayerView has replaced
            // the static one.
            self.addView(container);
        }

        @Override
        public void onFailure(Exception e) {
            // Failure rebuilds the same configuration the constructor used, with a new random
            // timestamp, so playback proceeds without a nonce.
            FeedItem.FeedItemBuilder feedItemBuilder = new FeedItem.FeedItemBuilder();
            feedItemBuilder.setMediaUrl(dataSource.get("streamUrl").toString());
            feedItemBuilder.setMediaId("9u9u90sd");

            FeedItem feedItem = feedItemBuilder.build();
            ArrayList feedItems = new ArrayList<FeedItem>();
            feedItems.add(feedItem);

            Random random = new Random();
            int result = random.nextInt(888888) + 111111;

            String vastTag = vastParams.get("vastTag").toString().replace("[timestamp]", Integer.toString(result));
            LinkedList vastAdTagList = new LinkedList();
            AdSlot.Builder vastTagBuilder = new AdSlot.Builder();
            vastTagBuilder.tag(vastTag);
            AdSlot vastTagList = vastTagBuilder.build();
            vastAdTagList.add(vastTagList);

            AdvertisingSetup.Builder vastParserBuilder = new AdvertisingSetup.Builder();
            vastParserBuilder.schedule(vastAdTagList);
            AdvertisingSetup vastParser = vastParserBuilder.build();

            PlayerConfig.Builder requestBuilder = new PlayerConfig.Builder();
            requestBuilder.playlist(feedItems);
            requestBuilder.advertising(vastParser);
            requestBuilder.autostart(true);
            PlayerConfig playerConfig = requestBuilder.build();

            ((DefaultPlayerApi) player).setup(playerConfig);

            self.addView(container);
        }
    }
}
