/*
 * Gates each show on the ad switch of its server id, while load and destroy pass straight to the
 * wrapped ad.
 */
package com.meltetia.sdk.decorate;

import android.app.Activity;

import com.meltetia.sdk.Ad;
import com.meltetia.sdk.DecorateAd;
import com.meltetia.service.ServiceSdk;

import java.util.Map;

/**
 * Shows the wrapped ad unless the ad switch of serverId is off. A null server id always shows.
 */
public class Server extends DecorateAd {

    private final Integer serverId;

    public Server(Ad ad, Integer serverId) {
        super(ad);
        this.serverId = serverId;
    }

    @Override
    public void load(Activity activity, Runnable onADLoaded, Runnable onADError) {
        getAd().load(activity, onADLoaded, onADError);
    }

    @Override
    public void show(Activity activity, Runnable onADShow, Runnable onADClick, Runnable onADClose, Map<String, Object> extra) {
        // getAdStatus blocks this thread until the switch answer arrives. Only an explicit false
        // skips, so null (no id, or no init) shows, and a skipped show runs none of its callbacks.
        if (Boolean.FALSE.equals(ServiceSdk.getAdStatus(serverId))) {
            return;
        }
        getAd().show(activity, onADShow, onADClick, onADClose, extra);
    }

    @Override
    public void destroy(Activity activity) {
        getAd().destroy(activity);
    }
}
