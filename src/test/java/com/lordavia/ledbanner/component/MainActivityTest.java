/*
 * Exercises MainActivity for the QQ free flavour. launch() builds and resumes a fresh MainActivity
 * and drains the main looper; tests then inspect views, started intents, fragments by tag and
 * dialogs. Clicks that add fragments are followed by idle(), and intents are read back from the
 * shadow activity rather than started. The last test keeps one ActivityController to replay
 * leaving and returning, changing market and application flags between rounds to reach each
 * outcome.
 */
package com.lordavia.ledbanner.component;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lordavia.core.AdBaseApplication;
import com.lordavia.core.helper.MarketHelper;
import com.lordavia.core.utils.AppCommentUtils;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.TestSupport;
import com.lordavia.ledbanner.component.fragment.GetMoreFragment;
import com.lordavia.ledbanner.component.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetApp();
    }

    /**
     * Each call creates a new activity in the same application, so stored values such as the
     * start-up count carry over between calls.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void mainScreenShowsItsButtonsBannerAndCountsStartUps() {
        MainActivity activity = launch();
        // The main screen's content is a MainFragment added under the tag MainFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MainFragment") instanceof MainFragment);
        for (int id : new int[]{R.id.btn_led, R.id.btn_sticker, R.id.btn_neon, R.id.btn_more}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // In this flavour the help and ad buttons are hidden while the four feature buttons show.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_help).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_ad).getVisibility());
        LinearLayout banner = activity.findViewById(R.id.banner_ad);
        // The banner container's first child is the Xiaomi banner view, matching the main ad
        // provider chosen at start-up.
        assertTrue(banner.getChildAt(0) instanceof com.lordavia.ad.xiaomi.BannerView);
        // One launch so far, read back from storage with the activity as context.
        assertEquals(1, AppCommentUtils.getStartUpTimes(activity));

        activity.findViewById(R.id.btn_neon).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own launch only.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NeonActivity.class.getName(), started.getComponent().getClassName());

        activity.findViewById(R.id.btn_more).performClick();
        // The fragment commit is posted, so the fragment can be found only after the looper idles.
        TestSupport.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GetMoreFragment") instanceof GetMoreFragment);

        // Three more activities in the same application; the count that follows is read through
        // the first activity's context.
        launch();
        launch();
        launch();
        assertEquals(3, AppCommentUtils.getStartUpTimes(activity));
    }

    @Test
    public void getMoreRatesInTheQQStoreAndSendsFeedbackMail() {
        MainActivity activity = launch();
        // showMore, called directly here, opens the same GetMoreFragment as the More button.
        activity.showMore();
        TestSupport.idle();
        // Direct download and more apps are hidden for the QQ store build.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_download_directly).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_get_more_app).getVisibility());

        activity.findViewById(R.id.btn_rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the QQ store's detail page, with the package name as the apkName query
        // parameter.
        assertEquals("http://sj.qq.com/myapp/detail.htm?apkName=com.lordavia.ledbanner", rate.getDataString());

        activity.findViewById(R.id.btn_feedback).performClick();
        // Feedback goes through a chooser, and the mail intent itself is carried in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Feedback: LED Banner", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Version Name: 1.09"));
    }

    @Test
    public void backOnTheMainScreenAsksBeforeExiting() {
        MainActivity activity = launch();
        // onKeyDown is called directly with a back key-down event, the path a hardware back press
        // takes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.idle();
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomExitDialogFragment");
        // The sure button's text marks this dialog as the exit confirmation.
        Button sure = exit.getDialog().findViewById(R.id.btn_sure);
        assertEquals(activity.getString(R.string.sure_exit_app), sure.getText().toString());

        ((Button) exit.getDialog().findViewById(R.id.btn_cancel)).performClick();
        // Cancel dismisses the fragment, which leaves the manager only after the posted
        // transaction runs; the activity stays open.
        TestSupport.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BottomExitDialogFragment"));
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.idle();
        exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomExitDialogFragment");
        // Sure finishes the activity at once, with no looper run needed before the check.
        exit.getDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromAnotherAppShowsNothingForThisFlavourAndTheRateDialogOnGooglePlay() {
        // The controller is kept so the same activity can be sent to the background and brought
        // back several times.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        Dialog before = ShadowDialog.getLatestDialog();
        // Pause, stop, restart and resume replay leaving for another app and coming back; idling
        // two seconds of clock time lets delayed posts run.
        controller.pause().stop().restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The latest dialog is still the one from before, so returning created no dialog in the QQ
        // flavour.
        assertEquals(before, ShadowDialog.getLatestDialog());

        // Google Play: the interstitial switch is on and the app is not rated yet
        MarketHelper.initialize("google_free");
        // Re-initialising MarketHelper as google_free switches the flavour for the rest of this
        // test.
        AdBaseApplication app = (AdBaseApplication) RuntimeEnvironment.getApplication();
        app.setShowInterstitialWhenSwitch(true);
        controller.pause().stop().restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog rate = ShadowDialog.getLatestDialog();
        // With the interstitial switch on and the app not rated, coming back shows the rate
        // AlertDialog.
        assertTrue(rate instanceof AlertDialog && rate.isShowing());
        rate.dismiss();

        // an interstitial was just asked for: coming back shows nothing more, once
        app.setInterstitialAdRequested(true);
        // With the requested flag set, this return shows nothing and clears the flag, so the
        // latest dialog is still the dismissed rate dialog.
        controller.pause().stop().restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(app.isInterstitialAdRequested());
    }
}
