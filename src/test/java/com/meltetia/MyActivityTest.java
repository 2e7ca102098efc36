/*
 * Robolectric tests of the game activity: start-up with the app's own application and both feed
 * ads on screen, the log entries of two reward shows, and the back-button exit dialog. The first
 * test answers the ad switch from a LoopbackSwitch so that the feed ads are let through.
 */
package com.meltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.meltetia.mi.MiSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    /**
     * Gives only the message text of each log entry under the tag, in the order it was logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text and
     * answers whether that view is shown; a matching view that is hidden gives false for itself,
     * and the search goes on through its siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds and sets up the activity, then runs the main looper's queued tasks so that posted ad
     * callbacks have landed before the test looks.
     */
    private static MyActivity start() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsWithItsApplicationAndShowsTheFeedAds() throws Exception {
        try (LoopbackSwitch ignored = new LoopbackSwitch("{\"status\":\"true\"}")) {
            // The feed ads are static and shared by every test here; their Interval holds a show
            // within 30 s of the last one.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            MyActivity activity = start();

            assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
            // MiSdk.initApp passes the app id and game name to MMAdSdk.init, and the test checks
            // that call's log entry.
            assertTrue(logs("MMAdSdk").contains("init YOUR_MI_APP_ID (功夫霹雳)"));
            assertTrue(logs("xcy-sdk").contains("reward ad init: 拉取广告"));
            View content = activity.getWindow().getDecorView();
            // Both texts come from ads made from their slot ids, and shows requires each one to be
            // visible on screen.
            assertTrue(shows(content, "The ad of slot YOUR_BANNER_AD_ID"));
            assertTrue(shows(content, "Ad YOUR_INTERSTITIAL_AD_ID"));
        }
    }

    @Test
    public void rewardShowReportsTheRewardThenTheCloseAndLoadsTheNext() {
        start();

        // Each call is followed by an idle so that its callbacks land before the next call; the
        // two calls must give two identical pairs of log entries, true and then false.
        MyActivity.RewardADShow();
        shadowOf(Looper.getMainLooper()).idle();
        MyActivity.RewardADShow();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            expected.add("SendToJSRewardADIsEnd(true)");
            expected.add("SendToJSRewardADIsEnd(false)");
        }
        assertEquals(expected, logs("AppActivity"));
    }

    @Test
    public void backAsksToExitAndCancelKeepsTheGame() {
        MyActivity activity = start();

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel only closes the dialog, so the activity must not be finishing.
        assertFalse(activity.isFinishing());

        // The game's own exit callback ends the process, so the exit button is pressed here with
        // a callback of the test's own.
        boolean[] exited = {false};
        MiSdk.exitGame(activity, () -> exited[0] = true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exited[0]);
    }
}
