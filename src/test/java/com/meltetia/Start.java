package com.meltetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.meltetia.mi.TemplateAdViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (not a test): Robolectric hosts the app as the game engine would. It creates
 * MyApplication from the manifest and MyActivity, makes the engine's calls, and prints the app's
 * log. The exit at the end ends the process. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() {
        // setup runs the whole create, start and resume sequence, as the engine would start the
        // activity.
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        idle();

        MyActivity.RewardADShow();
        idle();

        TemplateAdViewModel.initAdTemplate(activity, "YOUR_TEMPLATE_AD_ID");
        TemplateAdViewModel.requestAd(activity);
        idle();
        TemplateAdViewModel.showAd();
        idle();

        activity.onBackPressed();
        // Confirming the exit ends the process, so this must stay the last step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
