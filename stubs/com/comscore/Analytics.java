// Stand-in for the comScore analytics library (not served by a reachable registry): records each
// view event's labels so a run can be read.
package com.comscore;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {
    private static final List VIEW_EVENTS = new ArrayList();

    private Analytics() {
    }

    public static void notifyViewEvent(Map labels) {
        synchronized (VIEW_EVENTS) {
            VIEW_EVENTS.add(new HashMap(labels));
        }
        Log.d("comScore", "view event " + labels);
    }

    /** The labels of every view event so far, oldest first. */
    public static List getViewEvents() {
        synchronized (VIEW_EVENTS) {
            return new ArrayList(VIEW_EVENTS);
        }
    }
}
