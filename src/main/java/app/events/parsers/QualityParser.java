/*
 * Turns PlaybackEventType events into quality items through one static LevelMapper. Ordinal 0
 * builds an IndexedListItem from "levels" and the current index, and 1 builds an IndexItem from
 * "currentQuality". Ordinal 2 builds a TimeRangeItem from a mode, a reason and one level, and any
 * other ordinal gives null.
 */
package app.events.parsers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.IndexItem;
import app.ads.IndexedListItem;
import app.ads.TimeRangeItem;
import eventtypes.PlaybackEventType;
import app.util.LevelMapper;

public final class QualityParser extends EventParser {
    private static final LevelMapper levelMapper = new LevelMapper();

    @Override
    public BaseItem parse(Enum type, JSONObject json) throws JSONException {
        int ordinal = ((PlaybackEventType) type).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return null;
                } else {
                    // optString without a default yields an empty string when "mode" is missing,
                    // which maps to mode 1; only "manual", in any case, gives 2.
                    String modeName = json.optString("mode");
                    byte initialChoice = 1;
                    int mode;
                    if (modeName.equalsIgnoreCase("manual")) {
                        mode = 2;
                    } else {
                        mode = 1;
                    }

                    // Reason codes: "initial choice" gives 1, "auto" 2, "api" 3, and any other or
                    // missing text 4; case is ignored, so "API" also gives 3.
                    String reasonName = json.optString("reason");
                    int reason;
                    if (reasonName.equalsIgnoreCase("initial choice")) {
                        reason = initialChoice;
                    } else if (reasonName.equalsIgnoreCase("api")) {
                        reason = 3;
                    } else if (reasonName.equalsIgnoreCase("auto")) {
                        reason = 2;
                    } else {
                        reason = 4;
                    }

                    // Null when "level" is absent; it is passed to parseLevel unchanged.
                    JSONObject levelJson = json.optJSONObject("level");
                    return new TimeRangeItem(this.sink, mode, reason, levelMapper.parseLevel(levelJson));
                }
            } else {
                return new IndexItem(this.sink, json.optInt("currentQuality", 0));
            }
        } else {
            JSONArray levelsJson = json.optJSONArray("levels");
            // -1 when absent, unlike the 0 default used by the ordinal 1 branch.
            int currentQuality = json.optInt("currentQuality", -1);
            ArrayList levels;
            // A missing "levels" array gives a null list rather than an empty one.
            if (levelsJson == null) {
                levels = null;
            } else {
                levels = new ArrayList();

                for (int index = 0; index < levelsJson.length(); ++index) {
                    // getJSONObject throws JSONException if any entry is not an object, and the
                    // whole parse fails.
                    levels.add(levelMapper.parseLevel(levelsJson.getJSONObject(index)));
                }
            }

            return new IndexedListItem(this.sink, levels, currentQuality);
        }
    }
}
