// Stand-in for the comScore streaming analytics session (not served by a reachable registry): a
// small idle/playing/paused/ended state machine that records every call it is given.
package com.comscore.streaming;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class StreamingAnalytics {
    public static final String IDLE = "idle";
    public static final String PLAYING = "playing";
    public static final String PAUSED = "paused";
    public static final String ENDED = "ended";

    private final List events = new ArrayList();
    private String state = IDLE;
    private Object metadata;
    private int sessions;

    public synchronized void createPlaybackSession() {
        sessions++;
        state = IDLE;
        metadata = null;
        record("createPlaybackSession");
    }

    public synchronized void setMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
        record("setMetadata " + metadata);
    }

    public synchronized void setMetadata(AdvertisementMetadata metadata) {
        this.metadata = metadata;
        record("setMetadata " + metadata);
    }

    public synchronized void notifyPlay() {
        state = PLAYING;
        record("play");
    }

    public synchronized void notifyPause() {
        if (PLAYING.equals(state)) {
            state = PAUSED;
        }
        record("pause");
    }

    public synchronized void notifyEnd() {
        state = ENDED;
        record("end");
    }

    public synchronized void notifySeekStart() {
        if (PLAYING.equals(state)) {
            state = PAUSED;
        }
        record("seekStart");
    }

    /**
     * This stub only stores and logs each call, unlike the comScore library, which sends its
     * measurements to comScore's servers.
     */
    private void record(String event) {
        events.add(event);
        Log.d("comScore", event + " -> " + state);
    }

    public synchronized String getState() {
        return state;
    }

    public synchronized Object getMetadata() {
        return metadata;
    }

    public synchronized int getSessionCount() {
        return sessions;
    }

    /** Every call so far, oldest first (e.g. "play", "setMetadata ad{...}"). */
    public synchronized List getEvents() {
        return new ArrayList(events);
    }
}
