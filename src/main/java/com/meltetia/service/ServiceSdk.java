package com.meltetia.service;

import android.util.Log;

import com.meltetia.mi.XcyUtil;

import java.util.concurrent.FutureTask;

/**
 * Keeps the game code and channel code, and asks the ad switch server whether a server id's ads
 * are on.
 */
public class ServiceSdk {

    private static String gameCode;
    private static String channelCode;

    public static void init(String gameCode, String channelCode, Runnable onInit) {
        ServiceSdk.gameCode = gameCode;
        ServiceSdk.channelCode = channelCode;
        if (onInit != null) {
            onInit.run();
        }
    }

    /**
     * Null before init or for a null id. XcyUtil blocks on the network, so the switch is fetched on
     * a worker thread and awaited.
     */
    public static Boolean getAdStatus(Integer serverId) {
        if (gameCode == null || serverId == null) {
            return null;
        }
        // The key is gameCode/serverId, so "g" and 3 give "g/3". Each call starts a new thread.
        FutureTask<Boolean> task = new FutureTask<>(() -> XcyUtil.getAdState(gameCode + "/" + serverId, channelCode));
        new Thread(task, "xcy-ad-status").start();
        // The caller blocks until the request ends. Any failure counts as off (false), not as
        // unknown (null).
        try {
            Boolean status = task.get();
            Log.d("xcy-sdk", "ad status of " + gameCode + "/" + serverId + ": " + status);
            return status;
        } catch (Exception e) {
            Log.e("xcy-sdk", "ad status of " + gameCode + "/" + serverId, e);
            return false;
        }
    }
}
