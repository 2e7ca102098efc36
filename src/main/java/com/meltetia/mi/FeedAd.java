/*
 * Loads one feed ad through the mediation SDK and shows it in views the caller supplies.
 * initAdFeed creates the shared MMAdFeed and calls requestAd. requestAd's load listener publishes
 * the ad through the mAd LiveData to a self-removing observer, which binds the ad to the views. A
 * random draw from getnum, checked against FeedAdInit.percentage, decides whether a click on the
 * ad closes it or only the cha view does. Results go out through FeedAdInit.callback when it is
 * set, and the bound ad is kept in the static ad field for FeedAdInit.destroyAd.
 */
package com.meltetia.mi;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAd {

    /**
     * Shared by initAdFeed and requestAd. requestAd loads through whatever instance is here, so
     * initAdFeed must have set it first.
     */
    public static MMAdFeed mmAdFeed;
    public static MMAdFeed mmAdFeed1;
    /**
     * The last ad bound to the views. FeedAdInit.destroyAd destroys it when it closes the overlay.
     */
    public static MMFeedAd ad;
    public static MMFeedAd ad1;
    /**
     * Holds the most recent draw from getnum, 0 to 98, which chooses the branch in the observer.
     */
    public static int num;

    /**
     * Carries each loaded ad from the load listener to the observer that binds it. mAdError gets
     * load failures, including code -100 for an empty result.
     */
    public static MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    public static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();

    /**
     * Each call replaces mmAdFeed with a fresh instance for FeedAdInit.adId and runs its onCreate
     * before the first load. The views are passed on unchanged to requestAd.
     */
    public static void initAdFeed(Activity activity,ImageView imageView,RelativeLayout rl_nei,RelativeLayout rl_wai,ImageView cha,ImageView bt_down,ImageView cha1,TextView ad_text_xia) {

        //create MMAdFeed instance
        mmAdFeed = new MMAdFeed(activity, FeedAdInit.adId);
        //onCreate lifecycle
        mmAdFeed.onCreate();
        //start request feed ads
        requestAd(activity,imageView,rl_nei,rl_wai,cha,bt_down,cha1,ad_text_xia);
    }

    /**
     * Ad request
     *
     */
    public static void requestAd(Activity activity,ImageView imageView,RelativeLayout rl_nei,RelativeLayout rl_wai,ImageView cha,ImageView bt_down,ImageView cha1,TextView ad_text_xia) {
        Log.d("dog","requestAd");

        // Asks for a single ad with a 240 by 240 image. Only the first ad of the result is used
        // below.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;

        //Initiate ad loading
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // A load that returns no ads is treated as a load failure with code -100, and
                // nothing is shown.
                if (ads==null || ads.size()==0){
                    mAdError.setValue(new MMAdError(-100));
                    if (FeedAdInit.callback!=null){
                        FeedAdInit.callback.onLoadError(new MMAdError(-100).toString());
                    }
                    return;
                }
                if (FeedAdInit.callback!=null){
                    FeedAdInit.callback.onLoaded();
                }
                // LiveData.setValue throws when called off the main thread, so this listener has
                // to be called there.
                mAd.setValue(ads.get(0));

                // A new observer is added on every successful load. It gets the value just set,
                // then removes itself, so a later load does not reach it.
                mAd.observeForever(new Observer<MMFeedAd>() {
                    @Override
                    public void onChanged(MMFeedAd mmFeedAd) {
                        mAd.removeObserver(this);
                        // Stored so that FeedAdInit.destroyAd can destroy this ad later.
                        ad=mmFeedAd;
                        // Builds a summary of the ad that is only logged and does not affect what
                        // is shown.
                        StringBuilder info = new StringBuilder();
                        info.append("广告标题:").append(mmFeedAd.getTitle()).append("\n");
                        info.append("广告描述:").append(mmFeedAd.getDescription()).append("\n");
                        info.append("广告主图:").append(getImageUrl(mmFeedAd));
                        info.append("广告标识:").append(mmFeedAd.getBrand()).append("\n");
                        info.append("操作按钮文案:").append(mmFeedAd.getCTAText()).append("\n");
                        info.append("广告图标:").append(mmFeedAd.getIcon() == null ? null : mmFeedAd.getIcon().getUrl()).append("\n");
                        info.append("广告类别:").append(mmFeedAd.getPatternType()+" ").append(getAdStyleName(mmFeedAd.getPatternType())).append("\n");
                        info.append("广告类型:").append(getInteractType(mmFeedAd.getInteractionType())).append("\n");
                        Log.d("dog",info.toString());

                        // Only rl_nei is registered as clickable, and cha1 is passed as the
                        // creative view.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(rl_nei);
                        //optional
                        //you can determined registered views which is clickable or not
                        List<View> creativeViews = new ArrayList<>();
                        creativeViews.add(cha1);

                        //optional
                        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(0, 0);

                        // Example: with percentage 30, draws of 30 to 98 (69 of the 99 values)
                        // take the close-on-click branch, and draws of 0 to 29 take the else
                        // branch. A percentage of 0 always closes on click, and 99 or more never
                        // does. percentage must be non-null, because it is unboxed here.
                        num=getnum();
                        if(num>= FeedAdInit.percentage){//随机数不小于 percentage 时，点击广告后即关闭

                            mmFeedAd.registerView(activity, rl_nei,bt_down, clickableViews, creativeViews, logoLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdShown(MMFeedAd mmFeedAd) {
                                    if (FeedAdInit.callback!=null){
                                        FeedAdInit.callback.onAdShow();
                                    }
                                }

                                @Override
                                public void onAdClicked(MMFeedAd clickedAd) {
                                    Log.d("dog","onAdClicked");
                                    // A click in this branch closes the ad: rl_wai is hidden, cha
                                    // is shown, the captured ad (not clickedAd) is destroyed and
                                    // rl_wai is emptied. The callback then gets onAdClick followed
                                    // by onAdClose.
                                    rl_wai.setVisibility(View.GONE);
                                    cha.setVisibility(View.VISIBLE);
                                    mmFeedAd.destroy();
                                    rl_wai.removeAllViews();
                                    if (FeedAdInit.callback!=null){
                                        FeedAdInit.callback.onAdClick();
                                    }
                                    if (FeedAdInit.callback!=null){
                                        FeedAdInit.callback.onAdClose();
                                    }



                                }

                                @Override
                                public void onAdError(MMFeedAd errorAd, MMAdError mmAdError) {
                                    // An error after display closes the ad the same way a click
                                    // does, but it reports only onAdError and no onAdClose.
                                    rl_wai.setVisibility(View.GONE);
                                    cha.setVisibility(View.VISIBLE);
                                    mmFeedAd.destroy();
                                    rl_wai.removeAllViews();
                                    if (FeedAdInit.callback!=null){
                                        FeedAdInit.callback.onAdError(mmAdError.toString());
                                    }

                                }
                            },null);
                            // An ad with no image leaves the image view as it is.
                            if (!mmFeedAd.getImageList().isEmpty()) {
                                Glide.with(activity)
                                        .load(mmFeedAd.getImageList().get(0).getUrl())
                                        .into(imageView);
                            }
                            ad_text_xia.setText(mmFeedAd.getTitle());

                            // rl_wai is made visible only after the ad has been registered and its
                            // image and title filled in.
                            rl_wai.setVisibility(View.VISIBLE);

                        }else{
                            // In this branch a click only reports onAdClick. The ad stays up until
                            // cha is tapped or FeedAdInit.destroyAd runs.
                            mmFeedAd.registerView(activity, rl_nei,bt_down, clickableViews, creativeViews, logoLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdShown(MMFeedAd mmFeedAd) {
                                    if (FeedAdInit.callback!=null){
                                        FeedAdInit.callback.onAdShow();
                                    }
                                }

                                @Override
                                public void onAdClicked(MMFeedAd mmFeedAd) {

                                    if (FeedAdInit.callback!=null){
                                        FeedAdInit.callback.onAdClick();
                                    }

                                }

                                @Override
                                public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {

                                    // Errors in this branch are reported, but the ad stays on
                                    // screen.
                                    if (FeedAdInit.callback!=null){
                                        FeedAdInit.callback.onAdError(mmAdError.toString());
                                    }

                                }
                            },null);
                            if (!mmFeedAd.getImageList().isEmpty()) {
                                Glide.with(activity)
                                        .load(mmFeedAd.getImageList().get(0).getUrl())
                                        .into(imageView);
                            }
                            ad_text_xia.setText(mmFeedAd.getTitle());


                            rl_wai.setVisibility(View.VISIBLE);
                            // The cha listener is set only in this branch.
                            cha.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping cha shows cha1, not cha, then destroys and clears
                                    // the ad. After that FeedAdInit.destroyAd sees no children and
                                    // adds no second onAdClose.
                                    rl_wai.setVisibility(View.GONE);
                                    cha1.setVisibility(View.VISIBLE);
                                    mmFeedAd.destroy();
                                    rl_wai.removeAllViews();
                                    if (FeedAdInit.callback!=null){
                                        FeedAdInit.callback.onAdClose();
                                    }
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                Log.d("dog","Error=="+error.toString());
                // The SDK error goes to mAdError, and its string form goes to onLoadError.
                mAdError.setValue(error);
                // Clearing rl_wai makes FeedAdInit.destroyAd see zero children and skip its close
                // step.
                rl_wai.removeAllViews();
                if (FeedAdInit.callback!=null){
                    FeedAdInit.callback.onLoadError(error.toString());
                }
            }
        });
    }

    public static int getnum() {
        // Casting to int truncates a value in [0, 99), so the result is 0 to 98. For example, 0.5
        // gives 49.
        int iRandom = (int) (Math.random() * 99);
        Log.d("dog","iRandom=="+iRandom);
        return iRandom;
    }

    public static int getnum1() {
        // Works like getnum but over 9 values, giving 0 to 8.
        int iRandom = (int) (Math.random() * 9);
        Log.d("dog","iRandom1=="+iRandom);
        return iRandom;
    }


    /**
     * Joins every image URL, each followed by a newline. An ad with no images gives an empty
     * string.
     */
    public static String getImageUrl(MMFeedAd mmFeedAd) {
        StringBuilder urlString = new StringBuilder();
        for (MMAdImage image : mmFeedAd.getImageList()) {
            urlString.append(image.getUrl() + "\n");
        }
        return urlString.toString();
    }

    /**
     * Maps pattern types 1, 2 and 4 to style labels. Any other value, 3 included, gets the unknown
     * label.
     */
    public static String getAdStyleName(int styleType) {
        if (styleType == 1) {
            return "大图";

        }
        if (styleType == 2) {
            return "小图";

        }
        if (styleType == 4) {
            return "组图";
        }

        return "未知";

    }

    /**
     * Maps types 1 to 4 to download, webpage, deeplink and makecall. Any other value, such as 0 or
     * 5, stays "unknown".
     */
    public static String getInteractType(int type) {
        String typeName = "unknown";
        switch (type) {
            case 1:
                typeName = "download";
                break;
            case 2:
                typeName = "webpage";
                break;
            case 3:
                typeName = "deeplink";
                break;
            case 4:
                typeName = "makecall";
                break;
            default:
                break;
        }
        return typeName;
    }

}
