/*
 * Robolectric tests that feed page events through Start.event and check what the registered
 * listeners record in got. The first test sends the same five probe events after each step of an
 * ad-break sequence and compares which ones pass. The second wires one listener per row to a
 * dispatcher and event constant and checks the parsed value it receives. hit prefixes a record
 * with "no sink " when the item's context is not the launched player, so such a mismatch shows up
 * in the compared strings.
 */
package app.events;

import static org.junit.Assert.assertEquals;

import api.DefaultPlayerApi;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.events.types.MediaEventType;
import app.events.types.ModelEventType;
import app.events.types.TrackEventType;
import app.events.types.ViewEventType;
import app.listeners.*;

import eventtypes.*;

import java.util.ArrayList;
import java.util.List;

import listeners.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.Start;

/** Page events are parsed by their category's parser and reach every listener of its dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class EventRoutingTest {
    /**
     * Ordered log of listener calls, cleared before each phase or row so each assertion sees only
     * that step's events.
     */
    private final List<String> got = new ArrayList<>();

    /** Records what a listener got; the item must carry the player, the parser's sink. */
    private void hit(BaseItem item, Object what) {
        // Example: an error item whose context is the player records "Boom 232001"; one with any
        // other context records "no sink Boom 232001".
        got.add((item.getContext() == Start.player() ? "" : "no sink ") + what);
    }

    @Test
    public void duringAnAdBreakOfLimitThreeOnlyErrorAndWarningPassUntilItsEndOrANewItem() throws Exception {
        // Each test launches its own player and reads it back through Start.player.
        Start.launch();
        DefaultPlayerApi p = Start.player();
        // Pause, error, warning, time and model listeners are added in the order the probe events
        // are later sent, which is the order of the expected lists.
        p.playerEvents.addListener(PlayerEventType.PAUSE, (PlaybackStartListener) i -> got.add("pause"));
        p.playerEvents.addListener(PlayerEventType.ERROR, (PlayerErrorListener) i -> got.add("error"));
        p.playerEvents.addListener(PlayerEventType.WARNING, (MediaListener) i -> got.add("warning"));
        p.timeEvents.addListener(TimeEventType.TIME, (FilterAcceptListener) i -> got.add("time"));
        p.modelEvents.addListener(ModelEventType.MODEL_REQUIRED, (ModelListener) i -> got.add("metadata"));
        // A one-item playlist is loaded before the phases; the playlistItem phase later reselects
        // that item at index 0.
        Start.event("playlist", "{\"playlist\":[{\"file\":\"https://cdn.test/a.mp4\"}]}");
        String all = "[pause, error, warning, time, metadata]";
        // Each phase pairs a trigger with the expected log: under limit 3 only error and warning
        // pass until adBreakEnd or a new playlistItem, while limit 1 lets all five through.
        String[][] phases = {
            {"start 3", "[error, warning]"},
            {"end", all},
            {"start 3", "[error, warning]"},
            {"playlistItem", all},
            {"start 1", all},
        };
        for (String[] phase : phases) {
            got.clear();
            if (phase[0].startsWith("start")) {
                // The limit is the text after "start ": "start 3".substring(6) is "3", which sends
                // {"limit":3}.
                Start.event("adBreakStart", "{\"limit\":" + phase[0].substring(6) + "}");
            } else if (phase[0].equals("end")) {
                Start.event("adBreakEnd", "{\"offset\":1}");
            } else {
                Start.event("playlistItem", "{\"index\":0,\"item\":{\"file\":\"https://cdn.test/a.mp4\"}}");
            }
            // The same five probes follow every trigger, so the log shows which ones the current
            // ad-break state let through.
            Start.event("pause", "{\"oldstate\":\"playing\",\"pauseReason\":\"interaction\"}");
            Start.event("error", "{\"message\":\"Boom\",\"code\":1}");
            Start.event("warning", "{\"message\":\"Hm\",\"code\":2}");
            Start.event("time", "{\"position\":5,\"duration\":10}");
            Start.event("modelRequired", "{\"metadata\":{\"a\":1}}");
            // The phase name is the failure message, so a failure names the step of the sequence
            // that diverged.
            assertEquals(phase[0], phase[1], got.toString());
        }
    }

    @Test
    public void anEventOfEachParsedCategoryReachesItsListenerMethodWithTheParsedItem() throws Exception {
        Start.launch();
        DefaultPlayerApi p = Start.player();
        // page event, its JSON, the dispatcher and constant it must reach, a listener, what the listener must get
        Object[][] rows = {
            {"playlist", "{\"playlist\":[{\"file\":\"https://a/1.mp4\"},{\"file\":\"https://a/2.mp4\"}]}", p.playlistEvents, PlaylistEventType.PLAYLIST,
                (ItemChangeListener) i -> hit(i, i.getTags().size()), "2"},
            {"playlistItem", "{\"index\":1,\"item\":{\"file\":\"https://a/2.mp4\"}}", p.playlistEvents, PlaylistEventType.PLAYLIST_ITEM,
                (PlaylistListener) i -> hit(i, i.getSlot() + " " + i.getSchedule().mediaUrl), "1 https://a/2.mp4"},
            {"error", "{\"message\":\"Boom\",\"code\":232001}", p.playerEvents, PlayerEventType.ERROR,
                (PlayerErrorListener) i -> hit(i, i.getMessage() + " " + i.getCode()), "Boom 232001"},
            {"seek", "{\"position\":3,\"offset\":42}", p.timeEvents, TimeEventType.SEEK,
                (PlaybackPauseListener) i -> hit(i, i.getValue()), "42.0"},
            {"levels", "{\"levels\":[{\"label\":\"720p\"}],\"currentQuality\":0}", p.qualityEvents, PlaybackEventType.LEVELS,
                (PlaybackDetailListener) i -> hit(i, i.getList().size() + " " + i.getIndex()), "1 0"},
            {"volume", "{\"volume\":40}", p.volumeEvents, PermissionEventType.VOLUME,
                (PermissionResultListener) i -> hit(i, i.getCap()), "40"},
            {"fullscreen", "{\"fullscreen\":true}", p.fullscreenEvents, FullscreenEventType.FULLSCREEN,
                (PermissionListener) i -> hit(i, i.getOn()), "true"},
            {"setupError", "{\"message\":\"No file\",\"code\":102}", p.setupEvents, SetupEventType.SETUP_ERROR,
                (PairKeyListener) i -> hit(i, i.getKey() + " " + i.getCount()), "No file 102"},
            {"viewable", "{\"viewable\":1}", p.viewabilityEvents, ViewabilityEventType.VIEWABLE,
                (FilterToggleListener) i -> hit(i, i.getFlag()), "true"},
            {"controlbarVisibility", "{\"visible\":true}", p.controlsEvents, ControlBarEventType.CONTROLBAR_VISIBILITY,
                (VisibleListener) i -> hit(i, i.getVisible()), "true"},
            {"cast", "{\"available\":true,\"active\":true,\"deviceName\":\"TV\"}", p.castEvents, CastEventType.CAST,
                (FlagListener) i -> hit(i, i.getEnabled()), "true"},
            {"modelRequired", "{\"metadata\":{\"a\":1}}", p.modelEvents, ModelEventType.MODEL_REQUIRED,
                (ModelListener) i -> hit(i, "metadata"), "metadata"},
            {"heightChanged", "{}", p.viewEvents, ViewEventType.HEIGHT_CHANGED,
                (ViewListener) i -> hit(i, "height"), "height"},
            {"mediaStateChanged", "{\"method\":\"play\"}", p.sourceEvents, MediaEventType.MEDIA_STATE_CHANGED,
                (ProgressStartListener) i -> hit(i, "state"), "state"},
            {"groupsIdentified", "{\"method\":\"play\",\"items\":[]}", p.relatedEvents, TrackEventType.GROUPS_IDENTIFIED,
                (TrackListener) i -> hit(i, "groups"), "groups"},
            {"audioTrackChanged", "{\"currentTrack\":2}", p.audioEvents, AudioEventType.AUDIO_TRACK_CHANGED,
                (StepListener) i -> hit(i, i.getStep()), "2"},
            {"captionsChanged", "{\"currentTrack\":1}", p.captionsEvents, CaptionsEventType.CAPTIONS_CHANGED,
                (DurationListener) i -> hit(i, i.getDuration()), "1"},
        };
        // Robolectric keeps the window's visibility GONE, so the system never reports the container
        // visible; report it as the system does, or ViewabilityEventDispatcher drops every VIEWABLE.
        Start.view().getChildAt(0).onVisibilityAggregated(true);
        // Listeners are never removed, so each row's event must reach only its own dispatcher and
        // constant; a stray call from an earlier row's listener would lengthen the log.
        for (Object[] row : rows) {
            got.clear();
            ((EventDispatcher) row[2]).addListener((Enum) row[3], (EventListener) row[4]);
            // Worked cases: seek offset 42 comes back as 42.0 from getValue, and viewable 1 comes
            // back as true from getFlag.
            Start.event((String) row[0], (String) row[1]);
            // The expected "[value]" requires exactly one call, made with the player as sink.
            assertEquals((String) row[0], "[" + row[5] + "]", got.toString());
        }
    }
}
