/*
 * Stand-in for the Mi game platform (a sign-in platform, not rebuilt here): init takes the app's id
 * and key; exit asks the player's confirmation in an AlertDialog and reports which button was
 * pressed.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.util.Log;

public class MiGamePlatform {

    public interface ExitListener {
        void onExit(boolean exit);
    }

    public static void init(Application application, String appId, String appKey) {
        Log.d("MiGamePlatform", "init " + appId + " for " + application.getPackageName());
    }

    public static void exit(Activity activity, ExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(true))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(false))
                .show();
    }
}
