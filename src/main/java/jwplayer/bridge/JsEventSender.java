package jwplayer.bridge;

import java.util.Locale;

import org.json.JSONArray;

import app.util.ValueHelper;

import errors.ErrorCodes;
import bounds.Bounds;
import playback.PlayerStateCodes;

/**
 * Builds the argument list for each bridge event. Names and ids are wrapped in single quotes;
 * numbers and JSON are passed bare. The sender is cast to JsEventTrigger, so any other JsTrigger
 * throws ClassCastException.
 */
public final class JsEventSender
{
    private final ValueHelper helper;
    private final JsTrigger sender;
    
    /**
     * Locale.US keeps the lowercasing independent of the device locale. Under a Turkish locale,
     * "I" would lowercase to a dotless i.
     */
    public final void sendState(final String s, final int n) {
        ((JsEventTrigger) this.sender).triggerEventWithData(String.format("'%s'", "state"), String.format("'%s'", s), String.format("'%s'", PlayerStateCodes.nameOf(n).toLowerCase(Locale.US)));
    }
    
    public JsEventSender(final JsTrigger sender) {
        this.helper = new ValueHelper();
        this.sender = sender;
    }
    
    /**
     * Every s here lands between single quotes without escaping. It must not contain a quote or
     * backslash.
     */
    public final void sendStartTimers(final String s) {
        ((JsEventTrigger) this.sender).triggerEvent(String.format("'%s'", "startTimers"), String.format("'%s'", s));
    }
    
    public final void sendSeeked(final String s, final double n) {
        ((JsEventTrigger) this.sender).triggerEventWithData(String.format("'%s'", "seeked"), String.format("'%s'", s), String.valueOf(n));
    }
    
    public final void sendSeekableRange(final String s, final double n, final double n2) {
        ((JsEventTrigger) this.sender).triggerEventWith2Data(String.format("'%s'", "seekableRangeChanged"), String.format("'%s'", s), String.valueOf(n), String.valueOf(n2));
    }
    
    public final void sendPlaybackRate(final String s, final float n) {
        ((JsEventTrigger) this.sender).triggerEventWithData(String.format("'%s'", "playbackRateChanged"), String.format("'%s'", s), String.valueOf(n));
    }
    
    /**
     * s2 is inserted unquoted, so it must already be a valid JavaScript expression, such as JSON
     * text.
     */
    public final void sendMetadata(final String s, final String s2) {
        ((JsEventTrigger) this.sender).triggerEventWithData(String.format("'%s'", "metadata"), String.format("'%s'", s), s2);
    }
    
    /**
     * The second data argument is always "0", unlike sendQualityChanged, which sends the given
     * index.
     */
    public final void sendQualityLevels(final String s, final JSONArray jsonArray) {
        ((JsEventTrigger) this.sender).triggerEventWith2Data(String.format("'%s'", "qualityLevels"), String.format("'%s'", s), jsonArray.toString(), "0");
    }
    
    public final void sendQualityChanged(final String s, final JSONArray jsonArray, final int n) {
        ((JsEventTrigger) this.sender).triggerEventWith2Data(String.format("'%s'", "qualityChanged"), String.format("'%s'", s), jsonArray.toString(), String.valueOf(n));
    }
    
    /**
     * b selects the mode string: true sends 'auto', false sends 'manual'.
     */
    public final void sendVisualQuality(final String s, final boolean b, final Bounds visualQuality, final String s2) {
        String s3;
        if (b) {
            s3 = "auto";
        }
        else {
            s3 = "manual";
        }
        ((JsEventTrigger) this.sender).triggerEventWith3Data(String.format("'%s'", "visualQuality"), String.format("'%s'", s), String.format("'%s'", s3), this.helper.toJson(visualQuality).toString(), String.format("'%s'", s2));
    }
    
    /**
     * n is sent as its quoted ErrorCodes description, n2 as a bare number, and n3 as a quoted
     * string. For example, 42 becomes '42'.
     */
    public final void sendError(final String s, final int n, final int n2, final int n3) {
        ((JsEventTrigger) this.sender).triggerEventWith3Data(String.format("'%s'", "error"), String.format("'%s'", s), String.format("'%s'", ErrorCodes.describe(n)), String.valueOf(n2), String.format("'%s'", String.valueOf(n3)));
    }
    
    public final void sendSeeking(final String s) {
        ((JsEventTrigger) this.sender).triggerEvent(String.format("'%s'", "seeking"), String.format("'%s'", s));
    }
    
    public final void sendVolume(final String s, final float n) {
        ((JsEventTrigger) this.sender).triggerEventWithData(String.format("'%s'", "volume"), String.format("'%s'", s), String.valueOf(n));
    }
    
    public final void sendAudioTracks(final String s, final JSONArray jsonArray, final int n) {
        ((JsEventTrigger) this.sender).triggerEventWith2Data(String.format("'%s'", "audioTracks"), String.format("'%s'", s), jsonArray.toString(), String.valueOf(n));
    }
    
    public final void sendItemLoaded(final String s) {
        ((JsEventTrigger) this.sender).triggerEvent(String.format("'%s'", "itemLoaded"), String.format("'%s'", s));
    }
}
