/*
 * Runs SkipCounterView's countdown on the test thread with a duration of 300 and checks that the
 * time-out listener fires.
 */
package com.lordavia.core.view;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The skip button's countdown, run as its thread runs it. */
@RunWith(RobolectricTestRunner.class)
public class SkipCounterViewTest {

    @Test
    public void countdownRunsToTheEndAndTimesOut() {
        SkipCounterView view = new SkipCounterView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        view.setDuration(300);
        // The array lets the anonymous listener record the call.
        final boolean[] timedOut = {false};
        view.setOnTimeOutListener(new SkipCounterView.OnTimeOutListener() {
            @Override
            public void onTimeOut() {
                timedOut[0] = true;
            }
        });
        // Called directly, so the assertion below holds only if run() has called onTimeOut before
        // it returns.
        view.run();
        assertTrue(timedOut[0]);
    }
}
