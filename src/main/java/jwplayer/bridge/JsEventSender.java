/*
 * Formats player events as argument strings and forwards them to a JsEventTrigger, which turns
 * them into one trigger call in the page. Event names, player ids and other text values are
 * wrapped in single quotes so they arrive as string literals. Numbers are passed bare through
 * String.valueOf, and JSON arrays and objects go in as their JSON text.
 */
package jwplayer.bridge;

import java.util.Locale;

import org.json.JSONArray;

import app.util.ValueHelper;

import errors.ErrorCodes;
import bounds.Bounds;
import playback.PlayerStateCodes;

public final class JsEventSender
{
    /**
     * Used only by sendVisualQuality to turn a Bounds into JSON.
     */
    private final ValueHelper helper;
    /**
     * Typed as JsTrigger, but every method casts it to JsEventTrigger, so any other implementation
     * throws ClassCastException on the first send.
     */
    private final JsTrigger sender;
    
    public final void sendState(final String playerId, final int stateCode) {
        ((JsEventTrigger) this.sender).triggerEventWithData(String.format("'%s'", "state"), String.format("'%s'", playerId), String.format("'%s'", PlayerStateCodes.nameOf(stateCode).toLowerCase(Locale.US)));
    }
    
    public JsEventSender(final JsTrigger sender) {
        this.helper = new ValueHelper();
        this.sender = sender;
    }
    
    /**
     * Every playerId here lands between single quotes without escaping. It must not contain a quote or
     * backslash.
     */
    public final void sendStartTimers(final String playerId) {
        ((JsEventTrigger) this.sender).triggerEvent(String.format("'%s'", "startTimers"), String.format("'%s'", playerId));
    }
    
    /**
     * String.valueOf of a double can give exponent form, such as 1.0E7 for 10000000.0, and NaN or
     * Infinity; JavaScript reads each of these as a number.
     */
    public final void sendSeeked(final String playerId, final double position) {
        ((JsEventTrigger) this.sender).triggerEventWithData(String.format("'%s'", "seeked"), String.format("'%s'", playerId), String.valueOf(position));
    }
    
    /**
     * start and end become two trailing numeric arguments, for example ('seekableRangeChanged',
     * 'p1', 0.0, 120.5).
     */
    public final void sendSeekableRange(final String playerId, final double start, final double end) {
        ((JsEventTrigger) this.sender).triggerEventWith2Data(String.format("'%s'", "seekableRangeChanged"), String.format("'%s'", playerId), String.valueOf(start), String.valueOf(end));
    }
    
    /**
     * A float renders with float precision, so a rate of 1.5f becomes 1.5 and 1.1f becomes 1.1.
     */
    public final void sendPlaybackRate(final String playerId, final float rate) {
        ((JsEventTrigger) this.sender).triggerEventWithData(String.format("'%s'", "playbackRateChanged"), String.format("'%s'", playerId), String.valueOf(rate));
    }
    
    /**
     * metadata is inserted unquoted, so it must already be a valid JavaScript expression, such as JSON
     * text.
     */
    public final void sendMetadata(final String playerId, final String metadata) {
        ((JsEventTrigger) this.sender).triggerEventWithData(String.format("'%s'", "metadata"), String.format("'%s'", playerId), metadata);
    }
    
    /**
     * The second data slot is always the literal 0 here, while sendQualityChanged passes the
     * caller's current index in the same slot.
     */
    public final void sendQualityLevels(final String playerId, final JSONArray jsonArray) {
        ((JsEventTrigger) this.sender).triggerEventWith2Data(String.format("'%s'", "qualityLevels"), String.format("'%s'", playerId), jsonArray.toString(), "0");
    }
    
    /**
     * The index is passed as a bare number, for example ('qualityChanged', 'p1', [...], 2).
     */
    public final void sendQualityChanged(final String playerId, final JSONArray jsonArray, final int currentIndex) {
        ((JsEventTrigger) this.sender).triggerEventWith2Data(String.format("'%s'", "qualityChanged"), String.format("'%s'", playerId), jsonArray.toString(), String.valueOf(currentIndex));
    }
    
    /**
     * auto selects the mode string: true sends 'auto', false sends 'manual'.
     */
    public final void sendVisualQuality(final String playerId, final boolean auto, final Bounds visualQuality, final String reason) {
        // The call has five arguments. The JSON from helper.toJson goes in unquoted as an object
        // literal, while mode and reason are quoted, so reason has the same quote rule as
        // playerId.
        String mode;
        if (auto) {
            mode = "auto";
        }
        else {
            mode = "manual";
        }
        ((JsEventTrigger) this.sender).triggerEventWith3Data(String.format("'%s'", "visualQuality"), String.format("'%s'", playerId), String.format("'%s'", mode), this.helper.toJson(visualQuality).toString(), String.format("'%s'", reason));
    }
    
    /**
     * errorCode is sent as its quoted ErrorCodes description, n2 as a bare number, and n3 as a quoted
     * string. For example, 42 becomes '42'.
     */
    public final void sendError(final String playerId, final int errorCode, final int n2, final int n3) {
        ((JsEventTrigger) this.sender).triggerEventWith3Data(String.format("'%s'", "error"), String.format("'%s'", playerId), String.format("'%s'", ErrorCodes.describe(errorCode)), String.valueOf(n2), String.format("'%s'", String.valueOf(n3)));
    }
    
    public final void sendSeeking(final String playerId) {
        ((JsEventTrigger) this.sender).triggerEvent(String.format("'%s'", "seeking"), String.format("'%s'", playerId));
    }
    
    /**
     * The volume float is sent bare, so 0.5f arrives as the number 0.5.
     */
    public final void sendVolume(final String playerId, final float volume) {
        ((JsEventTrigger) this.sender).triggerEventWithData(String.format("'%s'", "volume"), String.format("'%s'", playerId), String.valueOf(volume));
    }
    
    /**
     * The track list goes in as JSON text and the selected index as a bare number, matching the
     * layout of the quality events.
     */
    public final void sendAudioTracks(final String playerId, final JSONArray jsonArray, final int currentTrack) {
        ((JsEventTrigger) this.sender).triggerEventWith2Data(String.format("'%s'", "audioTracks"), String.format("'%s'", playerId), jsonArray.toString(), String.valueOf(currentTrack));
    }
    
    /**
     * Like seeking and startTimers, this sends only the event name and the player id, with no
     * data.
     */
    public final void sendItemLoaded(final String playerId) {
        ((JsEventTrigger) this.sender).triggerEvent(String.format("'%s'", "itemLoaded"), String.format("'%s'", playerId));
    }
}
