/*
 * Part of the stand-in for the Mi ad SDK (an ad service, not rebuilt here): it answers on the main
 * thread with ads made from the slot id. See MMAdSdk.
 */
package com.xiaomi.ad.mediation.rewardvideo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdSdk;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdShown();

        void onAdClicked();

        void onAdReward();

        void onAdClosed();
    }

    private boolean destroyed;

    MMRewardVideoAd() {
    }

    /** Plays the video to its end: reports shown, then the reward, then closed. */
    public void showAd(Activity activity, RewardVideoAdInteractionListener listener) {
        MMAdSdk.post(() -> {
            if (!destroyed) {
                listener.onAdShown();
                listener.onAdReward();
                listener.onAdClosed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
