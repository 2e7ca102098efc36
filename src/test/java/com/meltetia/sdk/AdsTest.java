/*
 * Tests the decorators and the switch service around the ads. A LoopbackSwitch answers the ad
 * switch, and the feed banner built by AdFactory reports through BannerAdInit.percentage whether
 * it was shown and at what percentage. Interval is timed with Robolectric's system clock, and the
 * reward ad is checked with an empty slot id.
 */
package com.meltetia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.meltetia.LoopbackSwitch;
import com.meltetia.mi.BannerAd;
import com.meltetia.mi.BannerAdInit;
import com.meltetia.sdk.decorate.Interval;
import com.meltetia.service.ServiceSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runnables made by event append their names here in call order.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // BannerAd keeps every observer of earlier loads in its LiveData; each test starts with its
        // own.
        BannerAd.mAd = new MutableLiveData<>();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Runnable event(String name) {
        return () -> events.add(name);
    }

    /** Shows a feed banner as AdFactory builds it, and gives the percentage that it was shown with. */
    private Integer showBanner(Integer serverId) {
        // Reset first, so a show that never reaches BannerAdInit answers null.
        BannerAdInit.percentage = null;
        AdFactory.createAd(AdType.FEED_BANNER, CreateOptions.create("banner", serverId, null))
                .show(activity, event("show"), null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return BannerAdInit.percentage;
    }

    @Test
    public void switchOnShowsTheFeedAdsAtPercentage60() throws Exception {
        try (LoopbackSwitch ignored = new LoopbackSwitch("{\"status\":\"true\"}")) {
            // Switch server id 1 with the switch on gives the banner at 60 and a single "show".
            assertEquals(Integer.valueOf(60), showBanner(1));
            assertEquals(Collections.singletonList("show"), events);
        }
    }

    @Test
    public void switchOffHoldsTheFeedAdsAndAnyFailureMeansOff() throws Exception {
        try (LoopbackSwitch server = new LoopbackSwitch("{\"status\":\"false\"}")) {
            // With the switch off, the show is dropped: there is no percentage and no event.
            assertNull(showBanner(1));
            assertEquals(Collections.emptyList(), events);
            for (String body : Arrays.asList("{\"status\":\"false\"}", "{}", "garbled")) {
                server.body = body;
                // With a null server id the switch is never asked, so every body gives 100; the
                // body serves as the assertion's message.
                assertEquals(body, Integer.valueOf(100), showBanner(null));
            }
        }
        // The same holds after the loopback server is closed.
        assertEquals(Integer.valueOf(100), showBanner(null));
    }

    @Test
    public void noSwitchForANullIdOrBeforeInit() {
        assertNull(ServiceSdk.getAdStatus(null));
        // Init with a null game code still counts as not initialised.
        ServiceSdk.init(null, null, null);
        assertNull(ServiceSdk.getAdStatus(1));
    }

    @Test
    public void intervalDropsAShowWithinTheIntervalOfTheLastOne() {
        // A wrapped ad whose show only runs onADShow, under a null server id, so only the 1000 ms
        // interval decides.
        Ad ad = new Interval(new Ad("counted") {
            @Override
            public void load(Activity activity, Runnable onADLoaded, Runnable onADError) {
            }

            @Override
            public void show(Activity activity, Runnable onADShow, Runnable onADClick, Runnable onADClose, Map<String, Object> extra) {
                onADShow.run();
            }

            @Override
            public void destroy(Activity activity) {
            }
        }, null, 1000L);
        ad.show(activity, event("show"), null, null, null);
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        // This show comes 999 ms after the last one, and 999 < 1000, so it is dropped.
        ad.show(activity, event("dropped"), null, null, null);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // One more ms makes 1000, which is not below 1000, so this show goes through.
        ad.show(activity, event("show"), null, null, null);
        assertEquals(Arrays.asList("show", "show"), events);
    }

    @Test
    public void rewardWithAnEmptySlotIdReportsItsLoadErrorAndClosesAtOnce() {
        Ad ad = AdFactory.createAd(AdType.REWARD, CreateOptions.create("", null, null));
        ad.load(activity, event("loaded"), event("error"));
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad loaded, show runs onADClose at once and never runs onADShow.
        ad.show(activity, event("show"), event("click"), event("close"), null);
        assertEquals(Arrays.asList("error", "close"), events);
    }
}
