/*
 * Part of the stand-in for the Mi ad SDK (an ad service, not rebuilt here): it answers on the main
 * thread with ads made from the slot id. See MMAdSdk.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMAdSdk;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    private final String slotId;
    private boolean destroyed;

    protected MMFeedAd(String slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDescription() {
        return "The ad of slot " + slotId;
    }

    public String getBrand() {
        return "Mi";
    }

    public String getCTAText() {
        return "Open";
    }

    public MMAdImage getIcon() {
        return new MMAdImage("file:///android_asset/ads/" + slotId + "/icon.png");
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage("file:///android_asset/ads/" + slotId + "/image.png"));
    }

    public int getPatternType() {
        return 1;
    }

    public int getInteractionType() {
        return 2;
    }

    /** A click on a clickable or creative view reports onAdClicked; the ad reports onAdShown. */
    public void registerView(Context context, ViewGroup adView, View actionView, List<View> clickableViews,
                             List<View> creativeViews, FrameLayout.LayoutParams logoParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        View.OnClickListener click = v -> {
            if (!destroyed) {
                listener.onAdClicked(this);
            }
        };
        for (View view : clickableViews) {
            view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(click);
        }
        MMAdSdk.post(() -> {
            if (!destroyed) {
                listener.onAdShown(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
