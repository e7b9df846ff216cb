// Stand-in for the ad nonce library's loader (no jar on a reachable registry). A request with a
// player type gets a random URL-safe nonce; one without fails. Either outcome completes the task
// later on the main looper. Every nonce is recorded.
package com.google.ads.interactivemedia.pal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class NonceLoader {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List NONCES = new ArrayList();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ConsentSettings consentSettings;

    public NonceLoader(Context context, ConsentSettings consentSettings) {
        this.consentSettings = consentSettings;
    }

    public Task<NonceManager> loadNonceManager(NonceRequest request) {
        TaskCompletionSource<NonceManager> task = new TaskCompletionSource<>();
        if (request == null || request.playerType() == null || request.playerType().isEmpty()) {
            Log.d("NonceLoader", "rejected " + request);
            handler.post(() -> task.setException(new IllegalArgumentException("Nonce request needs a player type")));
            return task.getTask();
        }
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String nonce = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        synchronized (NONCES) {
            NONCES.add(nonce);
        }
        Log.d("NonceLoader", request + " " + consentSettings + " -> " + nonce);
        handler.post(() -> task.setResult(new NonceManager(nonce)));
        return task.getTask();
    }

    /** Every nonce handed out so far, oldest first. */
    public static List getNonces() {
        synchronized (NONCES) {
            return new ArrayList(NONCES);
        }
    }
}
