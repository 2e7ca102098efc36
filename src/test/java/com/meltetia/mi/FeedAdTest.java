package com.meltetia.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltetia.sdk.Ad;
import com.meltetia.sdk.AdFactory;
import com.meltetia.sdk.AdType;
import com.meltetia.sdk.CreateOptions;
import com.meltetia.sdk.ads.FeedBannerAd;
import com.meltetia.sdk.ads.FeedInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // BannerAd and FeedAd keep every observer of earlier loads in their LiveData; each test
        // starts with its own.
        BannerAd.mAd = new MutableLiveData<>();
        FeedAd.mAd = new MutableLiveData<>();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** As AdFactory builds it: with no switch server the percentage is 100. */
    private static Ad factoryAd(AdType type, String slotId) {
        return AdFactory.createAd(type, CreateOptions.create(slotId, null, null));
    }

    private Runnable event(String name) {
        return () -> events.add(name);
    }

    private void show(Ad ad) {
        ad.load(activity, event("loaded"), event("error"));
        ad.show(activity, event("show"), event("click"), event("close"), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerClosesByItsCloseIconNotByAClick() {
        Ad ad = factoryAd(AdType.FEED_BANNER, "banner");
        show(ad);
        assertTrue(BannerAdInit.tv_bunner_title.isShown());
        assertEquals("The ad of slot banner", BannerAdInit.tv_bunner_title.getText().toString());

        BannerAdInit.rl_nei.performClick();
        assertEquals(View.VISIBLE, BannerAdInit.rl_wai.getVisibility());
        BannerAdInit.cha.performClick();
        ad.destroy(activity);
        assertEquals(View.GONE, BannerAdInit.rl_wai.getVisibility());
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
    }

    @Test
    public void interstitialStaysOnAClickAndDestroyClosesItOnce() {
        Ad ad = factoryAd(AdType.FEED_INTERSTITIAL, "interstitial");
        show(ad);
        assertTrue(FeedAdInit.ad_text_xia.isShown());
        assertEquals("Ad interstitial", FeedAdInit.ad_text_xia.getText().toString());

        FeedAdInit.rl_nei.performClick();
        assertEquals(View.VISIBLE, FeedAdInit.rl_wai.getVisibility());
        ad.destroy(activity);
        ad.destroy(activity);
        assertEquals(View.GONE, FeedAdInit.rl_wai.getVisibility());
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
    }

    @Test
    public void atPercentageZeroAClickClosesTheAd() {
        show(new FeedBannerAd("banner", 0));
        BannerAdInit.rl_nei.performClick();
        assertEquals(View.GONE, BannerAdInit.rl_wai.getVisibility());

        show(new FeedInterstitialAd("interstitial", 0));
        FeedAdInit.rl_nei.performClick();
        assertEquals(View.GONE, FeedAdInit.rl_wai.getVisibility());
        assertEquals(Arrays.asList("loaded", "show", "click", "close", "loaded", "show", "click", "close"), events);
    }

    @Test
    public void anEmptySlotIdReportsALoadErrorAndShowsNothing() {
        show(factoryAd(AdType.FEED_BANNER, ""));
        show(factoryAd(AdType.FEED_INTERSTITIAL, ""));
        assertEquals(Arrays.asList("error", "error"), events);
        assertEquals(0, BannerAdInit.rl_wai.getChildCount());
        assertEquals(0, FeedAdInit.rl_wai.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landscapeTakesTheLandscapeLayoutAndItsFrameDraws() {
        RuntimeEnvironment.setQualifiers("land");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        show(factoryAd(AdType.FEED_INTERSTITIAL, "interstitial"));
        RelativeLayout.LayoutParams text = (RelativeLayout.LayoutParams) FeedAdInit.ad_text_xia.getLayoutParams();
        assertEquals(R.id.view_large_image, text.getRules()[RelativeLayout.RIGHT_OF]);
        assertTrue(FeedAdInit.ad_text_xia.isShown());

        RunHalfView frame = new RunHalfView(activity);
        frame.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        assertNotEquals(0, bitmap.getPixel(100, 50));
    }
}
