/*
 * Clicks one View twice in a row; its listener is an anonymous CustomClickListener whose
 * onSingleClick bumps the clicks field. Passing means the second click never reached
 * onSingleClick.
 */
package com.eltalin.o2o.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomClickListenerTest {

    private int clicks;

    /** A quick second tap on the goods spec button does nothing: one click per second goes through. */
    @Test
    public void quickSecondTapIsDropped() throws Exception {
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                clicks++;
            }
        });
        // Both clicks come back to back with no time passing between them, so the second falls
        // inside the dropping window.
        button.performClick();
        button.performClick();
        assertEquals(1, clicks);
    }
}
