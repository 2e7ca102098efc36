/*
 * Loads one feed ad and renders it into banner views that BannerAdInit inflates and passes in.
 * requestAd asks the feed for a single ad and publishes it through the mAd LiveData. It then
 * registers the views with the ad, fills the image with Glide and both texts with the description,
 * and shows the outer container. A random draw against BannerAdInit.percentage picks one of two
 * interaction set-ups, which differ in what closes the banner. Load, show, click, error and close
 * events go to BannerAdInit.callback whenever one is set.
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

public class BannerAd {
    public static MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    public static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    public static MMAdFeed mmAdFeed;
    public static MMAdFeed mmAdFeed1;
    /**
     * Last value drawn by getnum, compared with BannerAdInit.percentage to pick the interaction
     * set-up.
     */
    public static int num;
    /**
     * The ad currently bound to the views; BannerAdInit.destroyAd reads it to destroy the ad.
     */
    public static MMFeedAd ad;
    /**
     * BannerAdInit.init calls this after setting adId, callback and percentage. The feed is built
     * from adId.
     */
    public static void initAdFeed(Activity activity, ImageView imageView, RelativeLayout rl_nei, RelativeLayout rl_wai,ImageView cha,ImageView cha1,TextView tv_bunner_title,TextView tv_bunner_ms) {
        mmAdFeed = new MMAdFeed(activity , BannerAdInit.adId);// 使用广告位 id 创建信息流广告
        // The feed's onCreate runs before any load, and requestAd relies on mmAdFeed having been
        // assigned here.
        mmAdFeed.onCreate();
            requestAd(activity, imageView,rl_nei,rl_wai,cha,cha1,tv_bunner_title,tv_bunner_ms);

    }

    /**
     * Each call starts a new load on the shared mmAdFeed, so initAdFeed must have run first; the
     * listeners capture the passed views and keep using them for the life of the ad.
     */
    public static void requestAd(Activity activity, ImageView imageView, RelativeLayout rl_nei, RelativeLayout rl_wai, ImageView cha,ImageView cha1,TextView tv_bunner_title,TextView tv_bunner_ms) {
        Log.d("dog", "requestAd");
        MMAdConfig adConfig = new MMAdConfig();
        // Requests images of 240 by 240.
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1; // 请求广告的数量
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {// 广告加载监听
            // 信息流广告请求成功
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // A successful callback that carries no ads becomes a load error with code -100,
                // sent to both mAdError and the callback, so callers see a single failure path.
                if (ads == null || ads.size() == 0){
                    mAdError.setValue(new MMAdError(-100));
                    if (BannerAdInit.callback!=null) {
                        BannerAdInit.callback.onLoadError(new MMAdError(-100).toString());
                    }
                    return;
                }
                if (BannerAdInit.callback!=null) {
                    // onLoaded is reported before the views are filled or registered.
                    BannerAdInit.callback.onLoaded();
                }
                // The value is set before the observer is added. LiveData hands its current value
                // to a new observer, so onChanged runs right away, once: the observer then removes
                // itself.
                mAd.setValue(ads.get(0));
                mAd.observeForever(new Observer<MMFeedAd>() {
                    @Override
                    public void onChanged(MMFeedAd ad) {
                        mAd.removeObserver(this);
                        // Stored statically so BannerAdInit.destroyAd can reach the ad later.
                        BannerAd.ad = ad;

                        // The summary only feeds the debug log and has no effect on display.
                        StringBuilder adInfo = new StringBuilder();
                        adInfo.append("广告标题").append(":").append(ad.getTitle()).append("\n");
                        adInfo.append("广告描述").append(":").append(ad.getDescription()).append("\n");
                        adInfo.append("广告主图").append(":").append(BannerAd.getImageUrl(ad));
                        adInfo.append("广告标识").append(":").append(ad.getBrand()).append("\n");
                        adInfo.append("操作按钮文案").append(":").append(ad.getCTAText()).append("\n");
                        adInfo.append("广告图标").append(":").append(ad.getIcon() == null ? null : ad.getIcon().getUrl()).append("\n");
                        adInfo.append("广告类别").append(":").append(ad.getPatternType() + " " + BannerAd.getAdStyleName(ad.getPatternType())).append("\n");
                        adInfo.append("广告类型").append(":").append(BannerAd.getInteractType(ad.getInteractionType())).append("\n");

                        Log.d("dog",adInfo.toString());

                        // Only the inner layout counts as the ad's clickable area and cha1 as its
                        // creative view; the 0 by 0 params go to registerView as they are.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(rl_nei);

                        List<View> creativeViews = new ArrayList<>();
                        creativeViews.add(cha1);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);

                        // getnum yields 0 to 98, so with percentage 70 the first set-up runs for
                        // draws 70 to 98, which is 29 of 99 values, about 29%. A percentage of 0
                        // always takes it, and 99 or more never does.
                        num = getnum();

                        if (num>=BannerAdInit.percentage) {
                            // In this set-up a click on the ad closes the banner, and cha gets no
                            // click handler.
                            ad.registerView(activity, rl_nei, rl_wai, clickableViews, creativeViews, params, new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdShown(MMFeedAd ad) {
                                    if (BannerAdInit.callback!=null) {
                                        BannerAdInit.callback.onAdShow();
                                    }
                                }
                                @Override
                                public void onAdClicked(MMFeedAd mmFeedAd) {
                                    Log.d("dog","onAdClicked");
                                    // The teardown hides rl_wai, reveals cha, destroys the ad and
                                    // empties rl_wai, then reports click and close in that order.
                                    rl_wai.setVisibility(View.GONE);
                                    cha.setVisibility(View.VISIBLE);
                                    ad.destroy();
                                    rl_wai.removeAllViews();
                                    if (BannerAdInit.callback!=null) {
                                        BannerAdInit.callback.onAdClick();
                                    }
                                    if (BannerAdInit.callback!=null) {
                                        BannerAdInit.callback.onAdClose();
                                    }
                                }
                                //广告出现错误的回调
                                @Override
                                public void onAdError(MMFeedAd ad, MMAdError error) {
                                    if (BannerAdInit.callback!=null) {
                                        BannerAdInit.callback.onAdError(error.toString());
                                    }
                                }
                            }, null);
                            // An ad with no image leaves the image view as it is.
                            if (!ad.getImageList().isEmpty()) {
                                MMAdImage mmAdImage = ad.getImageList().get(0);
                                Glide.with(activity).load(mmAdImage.getUrl()).into(imageView);
                            }
                            tv_bunner_title.setText(ad.getDescription());
                            tv_bunner_ms.setText(ad.getDescription());
                            // The container turns visible only after registration and content
                            // fill, so the banner never shows half-built.
                            rl_wai.setVisibility(View.VISIBLE);
                        }else {
                            // In this set-up a click is only reported; the banner closes through
                            // an error or through cha.
                            ad.registerView(activity, rl_nei, rl_wai, clickableViews, creativeViews, params, new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdShown(MMFeedAd ad) {
                                    if (BannerAdInit.callback!=null) {
                                        BannerAdInit.callback.onAdShow();
                                    }
                                }

                                @Override
                                public void onAdClicked(MMFeedAd ad) {
                                    if (BannerAdInit.callback!=null) {
                                        BannerAdInit.callback.onAdClick();
                                    }
                                }
                                @Override
                                public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
                                    // An error after registration tears the banner down and
                                    // reveals cha1, whereas the first set-up only reports errors.
                                    rl_wai.setVisibility(View.GONE);
                                    cha1.setVisibility(View.VISIBLE);
                                    ad.destroy();
                                    rl_wai.removeAllViews();
                                    if (BannerAdInit.callback!=null) {
                                        BannerAdInit.callback.onAdError(error.toString());
                                    }
                                }
                            }, null);
                            if (!ad.getImageList().isEmpty()) {
                                MMAdImage mmAdImage = ad.getImageList().get(0);
                                Glide.with(activity).load(mmAdImage.getUrl()).into(imageView);
                            }
                            tv_bunner_title.setText(ad.getDescription());
                            tv_bunner_ms.setText(ad.getDescription());
                            rl_wai.setVisibility(View.VISIBLE);
                            // Only this set-up makes cha a close button; it runs the same teardown
                            // as destroyAd, then reports close.
                            cha.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rl_wai.setVisibility(View.GONE);
                                    cha1.setVisibility(View.VISIBLE);
                                    ad.destroy();
                                    rl_wai.removeAllViews();
                                    if (BannerAdInit.callback!=null) {
                                        BannerAdInit.callback.onAdClose();
                                    }
                                }
                            });
                        }
                    }
                });
            }
            // 信息流广告请求异常
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                // A failed load clears any earlier banner content from rl_wai but leaves its
                // visibility as it was, and no retry is made.
                Log.d("dog","Error=="+error.toString());
                mAdError.setValue(error);
                rl_wai.removeAllViews();
                if (BannerAdInit.callback!=null) {
                    BannerAdInit.callback.onLoadError(error.toString());
                }
            }
        });
    }
    /**
     * Math.random() lies in [0, 1), so (int)(Math.random() * 99) falls in 0 to 98; for example
     * 0.995 gives 98.505, which truncates to 98.
     */
    public static int getnum() {
        int max = 99;
        int min = 0;
        int iRandom = (int) (Math.random() * (max - min) + min);
        Log.d("dog","iRandom=="+iRandom);
        return iRandom;
    }
    /**
     * The same draw with max 9, giving 0 to 8.
     */
    public static int getnum1() {
        int max = 9;
        int min = 0;
        int iRandom = (int) (Math.random() * (max - min) + min);
        Log.d("dog","iRandom1=="+iRandom);
        return iRandom;
    }
    /**
     * Each image URL is followed by a newline; an ad with no images gives an empty string.
     */
    public static String getImageUrl(MMFeedAd ad) {
        StringBuilder imgBuilder = new StringBuilder();
        for(MMAdImage image : ad.getImageList()) {
            String url = image.getUrl();
            imgBuilder.append(url + "\n");
        }
        return imgBuilder.toString();
    }
    /**
     * Only pattern codes 1, 2 and 4 have labels, and every other code, 3 included, falls to the
     * unknown label.
     */
    public static String getAdStyleName(int adStyle) {
        if(adStyle == 1)
            return "大图";
        else if (adStyle == 2)
            return "小图";
        else if (adStyle == 4)
            return "组图";
        else
            return "未知";
    }

    /**
     * Codes 0 to 4 map to names; any other code keeps the default, which is the same name as 0.
     */
    public static String getInteractType(int interactType) {
        String interactName = "unknown";

        switch (interactType) {
            case 0:
                interactName = "unknown";
                break;
            case 1:
                interactName = "download";
                break;
            case 2:
                interactName = "webpage";
                break;
            case 3:
                interactName = "deeplink";
                break;
            case 4:
                interactName = "makecall";
                break;
        }
        return interactName;
    }

}
