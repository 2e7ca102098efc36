package com.meltetia.mi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdSdk;
import com.xiaomi.gamecenter.sdk.MiGamePlatform;

/**
 * Entry point of the Mi channel: starts the Mi platform and the Mi ad SDK, and runs the platform's
 * exit flow.
 */
public class MiSdk {

    public static void initApp(Application application, String appId, String appKey,
                               Class<? extends Activity> gameActivity, String gameName, AdConfig adConfig) {
        // Both SDKs take the same appId; only the platform gets appKey, and only the ad SDK gets
        // gameName.
        MiGamePlatform.init(application, appId, appKey);
        MMAdSdk.init(application, appId, gameName);
        Log.d("xcy-sdk", "MiSdk.initApp: " + gameName);
    }

    /**
     * Asks the platform's exit confirmation; onExit runs only when the player confirms.
     */
    public static void exitGame(Activity activity, Runnable onExit) {
        MiGamePlatform.exit(activity, exit -> {
            if (exit) {
                // Called without a null check, so onExit must not be null once the player
                // confirms.
                onExit.run();
            }
        });
    }
}
