/*
 * Translates PlayerEventType events into state-change and error items. State and reason strings
 * are upper-cased with Locale.US before PlayerStateCodes and ReasonCode look them up. This keeps
 * casing independent of the device's default locale, where a Turkish default would otherwise turn
 * "i" into a dotted capital. PauseCodes supplies the candidate pause codes that are tested against
 * the raw "pauseReason" text.
 */
package app.events.parsers;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.CountItem;
import app.ads.EmptyItem;
import app.ads.FailedItem;
import app.ads.GapItem;
import app.ads.RangeItem;
import app.ads.RatioItem;
import app.ads.TickItem;
import app.ads.WeightItem;
import eventtypes.PlayerEventType;
import app.events.types.ExceptionItem;
import app.playback.pause.PauseCodes;
import app.reasons.ReasonCode;
import playback.PlayerStateCodes;

public final class PlayerStateParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) throws JSONException {
        // Cases follow PlayerEventType declaration order, so reordering its constants reroutes
        // events. Cases 0 to 3 and 8 use getString or getDouble and throw JSONException on missing
        // fields.
        switch (((PlayerEventType) type).ordinal()) {
            case 0:
                return new TickItem(
                        this.sink,
                        PlayerStateCodes.codeOf(json.getString("oldstate").toUpperCase(Locale.US))
                );
            case 1:
                // Evaluated before the loop, so a missing "oldstate" throws before "pauseReason"
                // is ever read.
                int oldState = PlayerStateCodes.codeOf(json.getString("oldstate").toUpperCase(Locale.US));
                int[] codes = PauseCodes.allCodes();
                int count = codes.length;
                // Falls back to 7 when no known pause reason matches
                int pauseReason = 7;

                // Tests codes in the order allCodes returns them and keeps the first match.
                // "pauseReason" is read with getString on every pass, so a missing key throws
                // JSONException on the first pass whenever allCodes is non-empty, instead of
                // falling back to 7.
                for (int index = 0; index < count; ++index) {
                    int code = codes[index];
                    if (PauseCodes.matches(code, json.getString("pauseReason"))) {
                        pauseReason = code;
                        break;
                    }
                }

                return new RangeItem(this.sink, oldState, pauseReason);
            case 2:
                // One locale serves both the state lookup and the reason lookup below.
                Locale locale = Locale.US;
                return new GapItem(
                        this.sink,
                        PlayerStateCodes.codeOf(json.getString("oldstate").toUpperCase(locale)),
                        ReasonCode.fromName(json.getString("reason").toUpperCase(locale))
                );
            case 3:
                return new CountItem(
                        this.sink,
                        PlayerStateCodes.codeOf(json.getString("oldstate").toUpperCase(Locale.US))
                );
            case 4:
                return new EmptyItem(this.sink);
            case 5:
                // A missing "loadTime" yields 0.0.
                return new RatioItem(this.sink, json.optDouble("loadTime", 0.0D));
            case 6:
                // The third argument is always null here; message defaults to empty and both
                // integer fields default to -1.
                return new ExceptionItem(
                        this.sink,
                        json.optString("message", ""),
                        null,
                        json.optInt("exceptionIdentifier", -1),
                        json.optInt("code", -1)
                );
            case 7:
                return new FailedItem(
                        this.sink,
                        json.optString("message", ""),
                        json.optInt("code", -1)
                );
            case 8:
                return new WeightItem(this.sink, json.getDouble("playbackRate"));
            // Any ordinal past 8 returns null.
            default:
                return null;
        }
    }
}
