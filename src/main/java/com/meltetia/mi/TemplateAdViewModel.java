/*
 * Loads a Xiaomi mediation template ad and shows it in an overlay laid over the current activity.
 * initAdTemplate must run first, because it creates the MMAdTemplate that requestAd loads through.
 * requestAd tears down the previous overlay, inflates a new one and loads an ad into its
 * container, publishing the first ad or an error through static LiveData. showAd then renders the
 * stored ad and reveals the frame and close button once it shows. Every field the static methods
 * use is static, so all callers share one ad, one overlay and one template.
 */
package com.meltetia.mi;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.Arrays;
import java.util.List;

public class TemplateAdViewModel  {

    private static MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private static MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private static String adId;
    public static CardView rh;
    public static ImageView cha;
    public static View view;

    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 50;
    private int AD_PADDING_SIZE_SMALL = 100;
    private static int mSize = 0;
    /**
     * Built from the instance fields at construction, so indexes 0, 1 and 2 map to 0, 50 and 100.
     */
    private List<Integer> adSizeList = Arrays.asList(AD_PADDING_SIZE_BIG, AD_PADDING_SIZE_MIDDLE,AD_PADDING_SIZE_SMALL);

    /**
     * Instance getters return the static LiveData, so every instance observes the same values.
     */
    public MutableLiveData<MMTemplateAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    private static ViewGroup mContainer;
    private static Activity act;
    private static MMAdTemplate mAdTemplate;

    public static void initAdTemplate(Activity activity, String adId) {
        Log.d("dog","原生广告");
        TemplateAdViewModel.adId = adId;
        act=activity;
        // Bound to the given activity; a second call replaces the template.
        mAdTemplate = new MMAdTemplate(activity, adId);
        mAdTemplate.onCreate();

    }

    /**
     * An index outside 0 to 2 throws IndexOutOfBoundsException from List.get.
     */
    public  void setAdSize(int index) {
        mSize = adSizeList.get(index);
    }

    /**
     * Every call removes the overlay of the earlier call, then inflates a new one and adds it to
     * the activity.
     */
    public static void requestAd(Activity activity) {
        // Empties the old container and hides its frame and close button before the old overlay is
        // removed.
        destroyAd();
        // The view's parent is the RelativeLayout wrapper, and removing the wrapper from its own
        // parent detaches the whole earlier overlay; without this each call stacks another
        // overlay.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent().getParent()).removeView((View) view.getParent());
        }
        Log.d("dog","请求广告");

        RelativeLayout container=new RelativeLayout(activity);
        // Inflated with no root, then added to the RelativeLayout wrapper below.
        view = LayoutInflater.from(activity).inflate(R.layout.fragment_template, null, false);
        mContainer = view.findViewById(R.id.template_container);
        rh = view.findViewById(R.id.rh);

        cha = view.findViewById(R.id.im_cha);
        // Closing clears the ad and at once requests a fresh one, so the close button replaces the
        // overlay rather than ending it.
        cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContainer.removeAllViews();
                rh.setVisibility(View.GONE);
                cha.setVisibility(View.GONE);
                requestAd(activity);
            }
        });

        // Full width, height wrapping the content, centred in the activity's content area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.CENTER;

        container.addView(view);
        activity.addContentView(container,params);


        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // The template renders inside this container, inset by 30 px on every side.
        mContainer.setPadding(30, 30, 30, 30);
        //设置模板取在容器大小
        adConfig.setTemplateContainer(mContainer);

        // mAdTemplate is null unless initAdTemplate ran first, and then this call throws
        // NullPointerException.
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                Log.d("dog","请求广告11111");
                if (ads != null && !ads.isEmpty()) {
                    Log.d("dog","请求广告22222");
                    // Only the first ad of the list is kept.
                    mAd.setValue(ads.get(0));
                } else {
                    Log.d("dog","请求广告33333");
                    // An empty or null list is reported as error -100, and mAd is cleared so
                    // showAd returns early.
                    mAdError.setValue(new MMAdError(-100));
                    mAd.setValue(null);
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                Log.d("dog","请求广告44444=="+error);
                // A load error leaves mAd unchanged, so an ad from an earlier load stays available
                // to showAd.
                mAdError.setValue(error);
            }
        });


    }

    /**
     * Uses whatever mAd holds now; called before a load finishes, it logs and returns.
     */
    public static void showAd() {
        Log.d("dog","showAd1111");
        MMTemplateAd ad = mAd.getValue();
        if (ad == null) {
            Log.d("dog","广告为空");
            return;
        }
        ad.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Log.d("dog","onAdLoaded");
            }

            @Override
            public void onAdRenderFailed() {
                Log.d("dog","onAdRenderFailed");
            }

            @Override
            public void onError(MMAdError error) {
                Log.d("dog","code = " + error.errorCode + "msg = " + error.errorMessage);
            }

            @Override
            public void onAdShow() {
                // The frame and close button become visible only once the ad has actually shown;
                // both come from the latest requestAd.
                rh.setVisibility(View.VISIBLE);
                cha.setVisibility(View.VISIBLE);
                Log.d("dog","onAdShow");
            }

            @Override
            public void onAdClicked() {
                Log.d("dog","onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                Log.d("dog","onAdDismissed");
            }
        });

    }

    /**
     * The null checks allow a call before any requestAd; the overlay stays attached and the
     * template is kept.
     */
    public static void destroyAd() {

        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        if (rh != null) {
            rh.setVisibility(View.GONE);
        }
        if (cha != null) {
            cha.setVisibility(View.GONE);
        }

    }


}
