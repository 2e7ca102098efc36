/*
 * Loads one reward video from the ad SDK into a field and shows it at most once per load. load
 * stores the loaded ad and reports success or failure. show takes the ad out of the field before
 * showing it, so each show needs a fresh load, and destroy releases an ad that was loaded but
 * never shown.
 */
package com.meltetia.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.meltetia.sdk.Ad;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideo.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideo.MMRewardVideoAd;

import java.util.Map;

/**
 * Reward video over the Mi ad SDK. A granted reward runs the Runnable under the extra key
 * "onAdReward". Null Runnables are skipped.
 */
public class RewardAd extends Ad {

    /**
     * Null before a load succeeds, and null again once show or destroy has taken the ad.
     */
    private MMRewardVideoAd ad;

    public RewardAd(String adId) {
        super(adId);
    }

    @Override
    public void load(Activity activity, Runnable onADLoaded, Runnable onADError) {
        new MMAdRewardVideo(activity, getAdId()).load(new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                ad = rewardVideoAd;
                run(onADLoaded);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.e("xcy-sdk", "reward ad load error: " + error);
                run(onADError);
            }
        });
    }

    /**
     * With no loaded ad, onADClose runs at once. A loaded ad is shown once.
     */
    @Override
    public void show(Activity activity, Runnable onADShow, Runnable onADClick, Runnable onADClose, Map<String, Object> extra) {
        // The field is cleared before showing, so a second show without a new load closes at once
        // instead of showing the same ad again.
        MMRewardVideoAd shown = ad;
        ad = null;
        if (shown == null) {
            run(onADClose);
            return;
        }
        // The value under "onAdReward" must be a Runnable or absent; a null extra map means there
        // is no reward callback.
        Runnable onAdReward = extra == null ? null : (Runnable) extra.get("onAdReward");
        shown.showAd(activity, new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown() {
                run(onADShow);
            }

            @Override
            public void onAdClicked() {
                run(onADClick);
            }

            @Override
            public void onAdReward() {
                run(onAdReward);
            }

            @Override
            public void onAdClosed() {
                run(onADClose);
            }
        });
    }

    @Override
    public void destroy(Activity activity) {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    /**
     * Package-wide so the feed ads use it for each of their events too.
     */
    static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
