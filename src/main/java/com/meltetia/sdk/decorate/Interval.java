package com.meltetia.sdk.decorate;

import android.app.Activity;
import android.os.SystemClock;

import com.meltetia.sdk.Ad;

import java.util.Map;

/**
 * Drops a show that comes within interval ms of the last show that went through. A null interval
 * drops nothing.
 */
public class Interval extends Server {

    private final Long interval;
    private Long lastShow;

    public Interval(Ad ad, Integer serverId, Long interval) {
        super(ad, serverId);
        this.interval = interval;
    }

    @Override
    public void show(Activity activity, Runnable onADShow, Runnable onADClick, Runnable onADClose, Map<String, Object> extra) {
        long now = SystemClock.elapsedRealtime();
        // Strict less-than: at interval 1000, a show 999 ms after the last is dropped and one
        // after 1000 ms passes. A dropped show runs no callback.
        if (interval != null && lastShow != null && now - lastShow < interval) {
            return;
        }
        // Set even when Server's switch then holds the show back.
        lastShow = now;
        super.show(activity, onADShow, onADClick, onADClose, extra);
    }
}
