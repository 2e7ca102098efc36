/*
 * Runs the game's activity and drives three ad objects that are built once, when the class loads:
 * a reward ad, a feed banner and a feed interstitial. onCreate stores the activity and a Handler
 * in static fields and starts a reward load. It then posts the banner and interstitial loads,
 * followed by their shows, so each runs in posting order after onCreate returns. The static reward
 * methods use the stored activity and handler and report the reward result to the script side
 * through AppActivity.SendToJSRewardADIsEnd.
 */
package com.meltetia;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.meltetia.mi.MiSdk;
import com.meltetia.sdk.Ad;
import com.meltetia.sdk.AdFactory;
import com.meltetia.sdk.AdType;
import com.meltetia.sdk.CreateOptions;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class MyActivity extends AppActivity {
    /**
     * Static, so every activity instance shares these ads; the feed ads pass 1 and 30 * 1000L
     * (30000) as creation options, and the reward ad passes nulls.
     */
    private static final Ad rewardAd = AdFactory.createAd(AdType.REWARD, CreateOptions.create("YOUR_REWARD_AD_ID", null, null));
    private static final Ad bannerAd = AdFactory.createAd(AdType.FEED_BANNER, CreateOptions.create("YOUR_BANNER_AD_ID", 1, 30 * 1000L));
    private static final Ad interstitialAd = AdFactory.createAd(AdType.FEED_INTERSTITIAL, CreateOptions.create("YOUR_INTERSTITIAL_AD_ID", 1, 30 * 1000L));
    /**
     * Set only in onCreate, and the static reward methods depend on onCreate having run first.
     */
    private static Activity mAct = null;
    private static Handler handler = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = this;
        // Created on the thread running onCreate, so posted work runs on that thread's looper.
        handler = new Handler();

        RewardADInit();
        initAd();
        showAd();
    }



    private void initAd(){
        // The posted loads queue ahead of the shows that showAd posts, because initAd is called
        // first.
        handler.post(() -> {
            bannerAd.load(this, null, null);
        });
        handler.post(() -> {
            interstitialAd.load(this, null, null);
        });
    }

    private void showAd(){
        handler.post(() -> {
            bannerAd.show(this, null, null, null, null);
        });
        handler.post(() -> {
            interstitialAd.show(this, null, null, null, null);
        });
    }


    @Override
    public void onBackPressed() {
        exitGame(this);
    }

    /**
     * The process ends only if MiSdk runs this callback.
     */
    public static void exitGame(Activity act){
        MiSdk.exitGame(act, () -> {
            Log.e("xcy-sdk", "exitGame");
            act.finish();
            System.exit(0);
        });
    }

    /**
     * 广告初始化
     */
    public static void RewardADInit(){
        rewardAd.load(mAct, null, null);
        Log.e("xcy-sdk", "reward ad init: 拉取广告");
    }

    /**
     * 广告是否就绪
     */
    public static boolean RewardADIsReady(){
        // Returns true without checking rewardAd, so callers always treat the reward ad as ready.
        return true;
    }
    /**
     *
     *显示广告
     */
    public static void RewardADShow() {
        Map<String, Object> extraData = new HashMap<>(1);
        // Result posts go through the handler, so SendToJSRewardADIsEnd runs on its looper
        // whatever thread the ad calls back on.
        extraData.put("onAdReward", (Runnable) () -> {
            handler.post(() -> {
                AppActivity.SendToJSRewardADIsEnd(true);
            });
        });
        rewardAd.show(mAct, null, null, () -> {
            handler.post(() -> {
                AppActivity.SendToJSRewardADIsEnd(false);
            });
            // Reloads right after the show callback so a later RewardADShow has a fresh ad.
            rewardAd.load(mAct, null, null);
            Log.e("xcy-sdk", "reward: 尝试拉取广告");
        }, extraData);

    }
}
