/*
 * Builds the banner's views and starts the feed. init stores the id, callback and percentage in
 * static fields and inflates ad_banner_layout into a new RelativeLayout. It keeps the image, text,
 * close and container views in static fields and adds the container bottom-centred over the
 * activity's content. It then hands the views to BannerAd.initAdFeed. destroyAd later reuses the
 * same static views to tear the banner down.
 */
package com.meltetia.mi;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BannerAdInit {
    /**
     * Every use is null-checked, so a null callback only silences reporting.
     */
    public static FeedAdCallback callback;
    public static String adId;
    /**
     * Compared with BannerAd.getnum's 0 to 98 draw: 0 always picks the click-to-close set-up, and
     * 99 or more never does.
     */
    public static Integer percentage;

    /**
     * The static fields must be set before initAdFeed, because the feed and its listeners read
     * adId, callback and percentage. percentage must not be null.
     */
    public static void init(Activity activity, String adId, FeedAdCallback callback, Integer percentage){
        BannerAdInit.adId = adId;
        BannerAdInit.callback = callback;
        BannerAdInit.percentage = percentage;
        RelativeLayout container = new RelativeLayout(activity);//创建父容器
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the root's XML layout_ attributes are dropped and
        // container.addView gives it default params.
        View layout = layoutInflater.inflate(R.layout.ad_banner_layout, null);
        imageView = layout.findViewById(R.id.view_large_image);
        rl_nei = layout.findViewById(R.id.rl_nei);
        rl_wai = layout.findViewById(R.id.rl_wai);
        cha = layout.findViewById(R.id.cha);
        cha1 = layout.findViewById(R.id.cha1);
        tv_bunner_title = layout.findViewById(R.id.bunner_title);
        tv_bunner_ms = layout.findViewById(R.id.bunner_ms);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置广告样式
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;//水平居中、底部对齐

        container.addView(layout);//添加子布局

        // addContentView layers the container over the existing content instead of replacing it,
        // sized to its content.
        activity.addContentView(container, layoutParams);//建立父子关系
        // The views must be looked up before this call because the feed's listeners capture them.
        BannerAd.initAdFeed(activity,imageView,rl_nei,rl_wai,cha,cha1,tv_bunner_title,tv_bunner_ms);
    }
    /**
     * Null until init runs, so destroyAd before init does nothing.
     */
    static ImageView imageView;
    static ImageView cha;
    static ImageView cha1;
    static RelativeLayout rl_nei;
    static RelativeLayout rl_wai;
    static TextView tv_bunner_title;
    static TextView tv_bunner_ms;
    public static void destroyAd(){
        //信息流广告容器
        if (rl_wai!=null){
            // Acts only while rl_wai still holds children, so a repeat call, or a call after a
            // listener's teardown has emptied rl_wai, does nothing and reports close only once.
            if (rl_wai.getChildCount()>0){
                rl_wai.setVisibility(View.GONE);
                if (cha != null) {
                    cha.setVisibility(View.VISIBLE);
                }
                if (cha1 != null) {
                    cha1.setVisibility(View.VISIBLE);
                }
                if (BannerAd.ad != null) {
                    BannerAd.ad.destroy();
                }
                rl_wai.removeAllViews();
                if (BannerAdInit.callback!=null) {
                    BannerAdInit.callback.onAdClose();
                }
            }
        }

    }

}
