/*
 * Drives a MultipleStatusView through loading, error and content around one content child. It
 * checks that each state hides the others and that status views are added only when first needed,
 * then reused. It also checks that a click on the error view reaches the retry listener.
 */
package com.eltalin.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultipleStatusViewTest {

    @Test
    public void showsOneStateAtATimeAndRetriesFromTheErrorView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultipleStatusView statusView = new MultipleStatusView(activity);
        TextView list = new TextView(activity);
        statusView.addView(list);
        // A one-element array so the anonymous listener can count its calls.
        final int[] retries = {0};
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        });

        statusView.showLoading();
        assertEquals(View.GONE, list.getVisibility());
        // The content child plus one loading view: the first showLoading adds exactly one child.
        assertEquals(2, statusView.getChildCount());

        statusView.showError();
        // The error view is at index 2 because it is added after the loading view at index 1.
        View error = statusView.getChildAt(2);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, statusView.getChildAt(1).getVisibility());
        error.performClick();
        assertEquals(1, retries[0]);

        statusView.showContent();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        statusView.showError();
        // A second showError reuses the error view already present, so the count stays at 3
        // instead of growing to 4.
        assertEquals(3, statusView.getChildCount());
    }
}
