/*
 * Turns audio-track JSON into items. AUDIO_TRACKS yields a BatchItem that holds the tracks, parsed
 * by the injected FeedJsonMapper, and the current index. AUDIO_TRACK_CHANGED yields a StepItem
 * with the new index.
 */
package app.events.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.BatchItem;
import app.ads.StepItem;
import eventtypes.AudioEventType;
import app.util.FeedJsonMapper;

/**
 * audioTracks {"tracks": [{"label", "file", "kind"}, ...], "currentTrack"} and audioTrackChanged
 * {"currentTrack"}; "tracks" and the changed index are required.
 */
public final class AudioTrackParser extends EventParser {
    private FeedJsonMapper trackMapper;

    public AudioTrackParser(FeedJsonMapper trackMapper) {
        this.trackMapper = trackMapper;
    }

    @Override
    public BaseItem parse(Enum type, JSONObject json) throws JSONException {
        switch ((AudioEventType) type) {
            case AUDIO_TRACKS:
                // optInt falls back to 0, so a list without currentTrack reports index 0; a
                // missing tracks array still throws JSONException.
                return new BatchItem(this.sink, this.trackMapper.parseTracks(json.getJSONArray("tracks")), json.optInt("currentTrack", 0));
            case AUDIO_TRACK_CHANGED:
                // getInt throws JSONException when currentTrack is absent or cannot be read as an
                // int; it does not default.
                return new StepItem(this.sink, json.getInt("currentTrack"));
            default:
                // Other AudioEventType constants give null, and a null type throws
                // NullPointerException at the switch.
                return null;
        }
    }
}
