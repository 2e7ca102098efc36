/*
 * Tests TemplateAdViewModel's template ad flow: init with a slot id, request, idle, show, idle. It
 * then checks the static views and the ad value, which a fresh TemplateAdViewModel reads from the
 * same static field, together with the error value.
 */
package com.meltetia.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateAdViewModelTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the request and again after the show, so callbacks posted to the main thread
     * land before the next step.
     */
    private void requestAndShow(String adId) {
        TemplateAdViewModel.initAdTemplate(activity, adId);
        TemplateAdViewModel.requestAd(activity);
        idle();
        TemplateAdViewModel.showAd();
        idle();
    }

    @Test
    public void templateShowsInItsContainerAndItsCloseIconRequestsAgain() {
        requestAndShow("template");
        ViewGroup container = TemplateAdViewModel.view.findViewById(R.id.template_container);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, TemplateAdViewModel.rh.getVisibility());
        assertEquals(View.VISIBLE, TemplateAdViewModel.cha.getVisibility());

        // Taken before the click so it can be compared with the ad that the close icon's new
        // request brings.
        MMTemplateAd shown = new TemplateAdViewModel().getAd().getValue();
        TemplateAdViewModel.cha.performClick();
        // The close icon empties the container at once; the new ad only arrives after the idle.
        assertEquals(0, container.getChildCount());
        idle();
        assertNotSame(shown, new TemplateAdViewModel().getAd().getValue());
    }

    @Test
    public void anEmptySlotIdSetsTheErrorAndShowsNothing() {
        // The ad is kept in a static field; this test starts with none.
        new TemplateAdViewModel().getAd().setValue(null);
        requestAndShow("");
        assertNotNull(new TemplateAdViewModel().getAdError().getValue());
        ViewGroup container = TemplateAdViewModel.view.findViewById(R.id.template_container);
        assertEquals(0, container.getChildCount());
        // With no ad, the outer view rh stays hidden.
        assertEquals(View.GONE, TemplateAdViewModel.rh.getVisibility());
    }
}
