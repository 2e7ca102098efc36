/*
 * Sets up the feed ad overlay on an activity and tears it down again. init stores the ad id,
 * callback and click-close percentage in static fields that FeedAd reads. It then inflates a
 * landscape or portrait layout, adds it to the activity's content and hands its views to
 * FeedAd.initAdFeed. destroyAd later hides and empties the same rl_wai container.
 */
package com.meltetia.mi;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FeedAdInit {
    /**
     * Hold the views from the latest init. A second init replaces them, and destroyAd acts only on
     * the current ones.
     */
    static View view;
    static LinearLayout cv;
    static RelativeLayout rl_nei;
    static RelativeLayout rl_wai;
    static ImageView cha;
    static ImageView cha1;
    static ImageView bt_down;
    static TextView ad_text_xia;
    static Button bt;
    static RunHalfView rv ;
    static public String adId; //小米广告ID
    static ImageView imageView;
    static public FeedAdCallback callback;
    /**
     * Threshold compared with FeedAd.getnum's draw of 0 to 98. It must be non-null by the time an
     * ad loads.
     */
    public static Integer percentage;

    /**
     * 初始化
     *  @param activity
     * @param adId
     * @param callback
     * @param percentage
     */
    public static void init(Activity activity, String adId, FeedAdCallback callback, Integer percentage) {
        // These must be set before initAdFeed runs, because FeedAd reads adId when it creates the
        // feed and reads callback and percentage in its listeners.
        FeedAdInit.adId = adId;
        FeedAdInit.callback = callback;
        FeedAdInit.percentage=percentage;
        RelativeLayout layout = new RelativeLayout(activity);
        if(isLandscape(activity)){
            view = LayoutInflater.from(activity).inflate(R.layout.ad_down_layout_heng, null);
        }else {
            view = LayoutInflater.from(activity).inflate(R.layout.ad_down_layout, null);
        }
        imageView=view.findViewById(R.id.view_large_image);
        rl_nei=view.findViewById(R.id.rl_nei);
        rl_wai=view.findViewById(R.id.rl_wai);
        cha=view.findViewById(R.id.cha);
        cha1=view.findViewById(R.id.cha1);
        bt_down=view.findViewById(R.id.bt_down);
        ad_text_xia=view.findViewById(R.id.ad_text_xia);

        // The inflated layout is wrapped in a RelativeLayout and added over the existing content,
        // centred and sized to wrap its content.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER;
        layout.addView(view);
        activity.addContentView(layout, adParams);




        FeedAd.initAdFeed(activity,imageView,rl_nei,rl_wai,cha,bt_down,cha1,ad_text_xia);




    }

    /**
     * 销毁
     */
    public static  void destroyAd() {
        // This does nothing when rl_wai has no children. That includes after a load error or after an
        // in-ad close, which already cleared it, so onAdClose is reported at most once here.
        if(rl_wai!=null&&rl_wai.getChildCount()>0){
            // Closing here shows both cha and cha1, then destroys the last bound ad before
            // clearing rl_wai.
            rl_wai.setVisibility(View.GONE);
            if(cha!=null){
                cha.setVisibility(View.VISIBLE);
            }
            if(cha1!=null){
                cha1.setVisibility(View.VISIBLE);
            }
            if(FeedAd.ad!=null){
                FeedAd.ad.destroy();
            }
            rl_wai.removeAllViews();
            if (callback!=null){
                callback.onAdClose();
            }

        }
    }
    /**
     * Only ORIENTATION_LANDSCAPE gives true. Portrait and any other value, such as undefined, give
     * false.
     */
    public static boolean isLandscape(Activity activity) {

        Configuration configuration = activity.getResources().getConfiguration(); //获取设置的配置信息
        int ori = configuration.orientation; //获取屏幕方向

        if (ori == Configuration.ORIENTATION_LANDSCAPE) {

            return true;

        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {

            return false;

        }
        return false;
    }
}
