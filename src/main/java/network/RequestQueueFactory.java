package network;

import android.content.Context;

import http.RequestQueue;

/**
 * Makes a new request queue, with its own worker, for each feed load.
 */
public class RequestQueueFactory {
    public static RequestQueue create(Context context) {
        return new RequestQueue();
    }
}
