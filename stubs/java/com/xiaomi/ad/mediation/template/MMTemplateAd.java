/*
 * Part of the stand-in for the Mi ad SDK (an ad service, not rebuilt here): it answers on the main
 * thread with ads made from the slot id. See MMAdSdk.
 */
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSdk;

public class MMTemplateAd {

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final String slotId;
    private final ViewGroup container;

    MMTemplateAd(String slotId, ViewGroup container) {
        this.slotId = slotId;
        this.container = container;
    }

    /** Renders the ad into the template container, then reports it loaded and shown. */
    public void showAd(TemplateAdInteractionListener listener) {
        MMAdSdk.post(() -> {
            TextView view = new TextView(container.getContext());
            view.setText("Ad " + slotId);
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.WHITE);
            view.setOnClickListener(v -> listener.onAdClicked());
            container.addView(view);
            listener.onAdLoaded();
            listener.onAdShow();
        });
    }
}
