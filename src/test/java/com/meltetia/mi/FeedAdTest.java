/*
 * Robolectric tests of the feed banner and feed interstitial against ad SDK classes that answer on
 * the main thread with ads made from the slot id. Each test builds an ad, runs it through load,
 * show and an idle of the main looper, then checks the views that BannerAdInit and FeedAdInit keep
 * in static fields, along with the order of the recorded events. Those static views outlive a
 * single show, and one test uses this to request a hand-made ad into them.
 */
package com.meltetia.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meltetia.sdk.Ad;
import com.meltetia.sdk.AdFactory;
import com.meltetia.sdk.AdType;
import com.meltetia.sdk.CreateOptions;
import com.meltetia.sdk.ads.FeedBannerAd;
import com.meltetia.sdk.ads.FeedInterstitialAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    /**
     * Each Runnable made by event appends its name here, so one list gives the order of all
     * callbacks in a test.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // A fresh plain Activity per test hosts the ad views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** As AdFactory builds it: with no switch server the percentage is 100. */
    private static Ad factoryAd(AdType type, String slotId) {
        return AdFactory.createAd(type, CreateOptions.create(slotId, null, null));
    }

    private Runnable event(String name) {
        return () -> events.add(name);
    }

    /**
     * The feed ads' load only stores the Runnables, so the "loaded" or "error" entry comes from
     * the show; the idle lets callbacks posted to the main thread run before the checks.
     */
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

        // At percentage 100 a click on the inner view records "click" but leaves the outer view
        // visible; only the close icon cha adds "close".
        BannerAdInit.rl_nei.performClick();
        assertEquals(View.VISIBLE, BannerAdInit.rl_wai.getVisibility());
        BannerAdInit.cha.performClick();
        // destroy must hide the outer view without a second "close", since the list ends with a
        // single one.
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
        // Two destroys in a row still give only one "close".
        ad.destroy(activity);
        ad.destroy(activity);
        assertEquals(View.GONE, FeedAdInit.rl_wai.getVisibility());
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
    }

    @Test
    public void aSecondLoadReachesOnlyItsOwnAd() {
        Ad banner = factoryAd(AdType.FEED_BANNER, "banner");
        // Each ad is shown twice, and each show must add exactly one "loaded" and one "show", so
        // no callback left over from the first show may fire again.
        show(banner);
        show(banner);
        Ad interstitial = factoryAd(AdType.FEED_INTERSTITIAL, "interstitial");
        show(interstitial);
        show(interstitial);
        assertEquals(Arrays.asList("loaded", "show", "loaded", "show", "loaded", "show", "loaded", "show"), events);
    }

    @Test
    public void anAdWithNoIconAndNoImageIsShown() {
        // These shows fill the static views of both inits, which the direct requestAd calls below
        // reuse.
        show(factoryAd(AdType.FEED_BANNER, "banner"));
        show(factoryAd(AdType.FEED_INTERSTITIAL, "interstitial"));
        MMFeedAd bare = new MMFeedAd("bare") {
            @Override
            public MMAdImage getIcon() {
                return null;
            }

            @Override
            public List<MMAdImage> getImageList() {
                return Collections.emptyList();
            }
        };
        MMAdFeed feed = new MMAdFeed(activity, "bare") {
            @Override
            public void load(MMAdConfig config, FeedAdListener listener) {
                listener.onFeedAdLoaded(Collections.singletonList(bare));
            }
        };
        // The static feed field is replaced by one that answers at once with the bare ad, so the
        // checks need no idle first.
        BannerAd.mmAdFeed = feed;
        BannerAd.requestAd(activity, BannerAdInit.imageView, BannerAdInit.rl_nei, BannerAdInit.rl_wai, BannerAdInit.cha,
                BannerAdInit.cha1, BannerAdInit.tv_bunner_title, BannerAdInit.tv_bunner_ms);
        FeedAd.mmAdFeed = feed;
        FeedAd.requestAd(activity, FeedAdInit.imageView, FeedAdInit.rl_nei, FeedAdInit.rl_wai, FeedAdInit.cha,
                FeedAdInit.bt_down, FeedAdInit.cha1, FeedAdInit.ad_text_xia);
        // The titles still follow the slot id when the ad has no icon and no image.
        assertEquals("The ad of slot bare", BannerAdInit.tv_bunner_title.getText().toString());
        assertEquals("Ad bare", FeedAdInit.ad_text_xia.getText().toString());
    }

    @Test
    public void atPercentageZeroAClickClosesTheAd() {
        // Built directly with percentage 0, skipping AdFactory's 100; here a click on the inner
        // view closes the ad, so "close" follows "click".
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
        // An empty slot id fails the load, so each ad records only "error" and adds no child to
        // its outer view.
        show(factoryAd(AdType.FEED_BANNER, ""));
        show(factoryAd(AdType.FEED_INTERSTITIAL, ""));
        assertEquals(Arrays.asList("error", "error"), events);
        assertEquals(0, BannerAdInit.rl_wai.getChildCount());
        assertEquals(0, FeedAdInit.rl_wai.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landscapeTakesTheLandscapeLayoutAndItsFrameDraws() {
        // The qualifier must be set before the activity is built so that the landscape layout is
        // inflated.
        RuntimeEnvironment.setQualifiers("land");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        show(factoryAd(AdType.FEED_INTERSTITIAL, "interstitial"));
        RelativeLayout.LayoutParams text = (RelativeLayout.LayoutParams) FeedAdInit.ad_text_xia.getLayoutParams();
        // In the landscape layout the text sits to the right of the large image.
        assertEquals(R.id.view_large_image, text.getRules()[RelativeLayout.RIGHT_OF]);
        assertTrue(FeedAdInit.ad_text_xia.isShown());

        RunHalfView frame = new RunHalfView(activity);
        activity.addContentView(frame, new ViewGroup.LayoutParams(200, 100));
        ((ViewGroup) frame.getParent()).removeView(frame);
        // The flag is cleared first, so only an invalidation during the idle could set it again.
        shadowOf(frame).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idle();
        // Taken off the screen, the frame no longer animates.
        assertFalse(shadowOf(frame).wasInvalidated());
        frame.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // GraphicsMode NATIVE makes drawing on the Canvas write real pixels; the centre pixel must
        // be painted and the corner at 0,0 left transparent.
        frame.draw(new Canvas(bitmap));
        frame.draw(new Canvas(bitmap));
        assertNotEquals(0, bitmap.getPixel(100, 50));
        assertEquals(0, bitmap.getPixel(0, 0));
    }
}
