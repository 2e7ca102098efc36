/*
 * Base class for every ad: it keeps a fixed ad id and declares load, show and destroy, which take
 * Runnable callbacks for each outcome.
 */
package com.meltetia.sdk;

import android.app.Activity;

import java.util.Map;

public abstract class Ad {

    private final String adId;

    public Ad(String adId) {
        this.adId = adId;
    }

    public abstract void load(Activity activity, Runnable onADLoaded, Runnable onADError);

    public abstract void show(Activity activity, Runnable onADShow, Runnable onADClick, Runnable onADClose, Map<String, Object> extra);

    public abstract void destroy(Activity activity);

    public String getAdId() {
        return this.adId;
    }
}
