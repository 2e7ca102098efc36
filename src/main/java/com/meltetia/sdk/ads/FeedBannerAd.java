/*
 * Shows a feed banner through BannerAdInit and turns its events into the Runnables that callers
 * pass. load only stores the load and error Runnables, and show starts the banner, whose callback
 * later reports the load, show, click, close or error.
 */
package com.meltetia.sdk.ads;

import android.app.Activity;

import com.meltetia.mi.BannerAdInit;
import com.meltetia.mi.FeedAdCallback;
import com.meltetia.sdk.Ad;

import java.util.Map;

/**
 * Feed banner over BannerAdInit. load keeps the callbacks; show loads and shows the banner.
 */
public class FeedBannerAd extends Ad {

    /**
     * Handed to BannerAdInit on every show; the interstitial subclass passes it to FeedAdInit the
     * same way.
     */
    protected final Integer percentage;
    /**
     * The callback reads these fields when an event fires, not when it is made, so a later load
     * replaces the Runnables that every earlier callback will run.
     */
    private Runnable onADLoaded;
    private Runnable onADError;

    public FeedBannerAd(String adId, Integer percentage) {
        super(adId);
        this.percentage = percentage;
    }

    /**
     * load starts nothing, so a "loaded" or "error" can only arrive after a show.
     */
    @Override
    public void load(Activity activity, Runnable onADLoaded, Runnable onADError) {
        this.onADLoaded = onADLoaded;
        this.onADError = onADError;
    }

    @Override
    public void show(Activity activity, Runnable onADShow, Runnable onADClick, Runnable onADClose, Map<String, Object> extra) {
        BannerAdInit.init(activity, getAdId(), callback(onADShow, onADClick, onADClose), percentage);
    }

    @Override
    public void destroy(Activity activity) {
        BannerAdInit.destroyAd();
    }

    /**
     * Hands each feed event on to its Runnable.
     */
    protected FeedAdCallback callback(Runnable onADShow, Runnable onADClick, Runnable onADClose) {
        // A load error and a display error both run the same onADError, and RewardAd.run skips any
        // null Runnable.
        return new FeedAdCallback() {
            @Override
            public void onLoaded() {
                RewardAd.run(onADLoaded);
            }

            @Override
            public void onAdShow() {
                RewardAd.run(onADShow);
            }

            @Override
            public void onAdClick() {
                RewardAd.run(onADClick);
            }

            @Override
            public void onAdClose() {
                RewardAd.run(onADClose);
            }

            @Override
            public void onLoadError(String error) {
                RewardAd.run(onADError);
            }

            @Override
            public void onAdError(String error) {
                RewardAd.run(onADError);
            }
        };
    }
}
