/*
 * Checks AppStateTracker's foreground and background callbacks as activities start and stop.
 * Foreground is reported once when the first activity starts, nothing while another stays started,
 * and background only when the last one stops. Starting an activity again after that counts as a
 * new foreground.
 */
package com.eltalin.baidushenghuo.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStateTrackerTest {

    @Test
    public void foregroundWithTheFirstScreenBackgroundWithTheLast() {
        // Index 0 counts foreground calls and index 1 background calls.
        final int[] calls = {0, 0};
        AppStateTracker.track(RuntimeEnvironment.getApplication(), new AppStateTracker.AppStateChangeListener() {
            @Override
            public void appTurnIntoForeground() {
                calls[0]++;
            }

            @Override
            public void appTurnIntoBackGround() {
                calls[1]++;
            }
        });
        // Both activities are started, so two are visible at once.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        // One activity is still started, so stopping the first must not report background.
        first.stop();
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);
        second.stop();
        assertEquals(1, calls[1]);
        // From zero started activities, starting one again is expected to give a second
        // foreground.
        first.start();
        assertEquals(2, calls[0]);
    }
}
