/*
 * Stand-in for the Mi ad SDK (an ad service, not rebuilt here). Loads answer on the main thread:
 * an MMAdError before init or for an empty slot id, else ads made from the slot id.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class MMAdSdk {

    private static boolean initialized;

    public static void init(Context context, String appId, String appName) {
        initialized = true;
        Log.d("MMAdSdk", "init " + appId + " (" + appName + ")");
    }

    /** Runs an answer on the main thread, as the SDK's callbacks come. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The error that a load of this slot answers, or null when it answers ads. */
    public static MMAdError loadError(String slotId) {
        if (!initialized) {
            return new MMAdError(-1, "sdk not initialized");
        }
        if (TextUtils.isEmpty(slotId)) {
            return new MMAdError(-2, "empty slot id");
        }
        return null;
    }
}
