/*
 * Follows the feed banner's flow, but show and destroy go to FeedAdInit, so the stored load and
 * error Runnables and the event callback are all inherited.
 */
package com.meltetia.sdk.ads;

import android.app.Activity;

import com.meltetia.mi.FeedAdInit;

import java.util.Map;

/**
 * Feed interstitial over FeedAdInit, with the same callbacks as the feed banner.
 */
public class FeedInterstitialAd extends FeedBannerAd {

    public FeedInterstitialAd(String adId, Integer percentage) {
        super(adId, percentage);
    }

    @Override
    public void show(Activity activity, Runnable onADShow, Runnable onADClick, Runnable onADClose, Map<String, Object> extra) {
        FeedAdInit.init(activity, getAdId(), callback(onADShow, onADClick, onADClose), percentage);
    }

    @Override
    public void destroy(Activity activity) {
        // Tears down only the interstitial; a banner shown through BannerAdInit is left as it is.
        FeedAdInit.destroyAd();
    }
}
