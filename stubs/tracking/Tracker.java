// Stand-in for the hit tracker (no jar on a reachable registry): records the hits it is sent
// (the last 1000), thread-safe, and logs each one.
package tracking;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    private static final int MAX_HITS = 1000;

    private final String trackingId;
    private final ArrayDeque hits = new ArrayDeque();

    public Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        synchronized (hits) {
            hits.addLast(new HashMap<>(hit));
            if (hits.size() > MAX_HITS) {
                hits.removeFirst();
            }
        }
        Log.d("Tracker", trackingId + " " + hit);
    }

    /** The hits sent so far (the last 1000), oldest first. */
    public List getHits() {
        synchronized (hits) {
            return new ArrayList(hits);
        }
    }

    @Override
    public String toString() {
        return "Tracker{" + trackingId + "}";
    }
}
