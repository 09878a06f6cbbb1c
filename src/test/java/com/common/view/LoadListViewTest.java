/*
 * Exercises LoadListView's paging trigger by calling its scroll callbacks directly with chosen
 * first-visible, visible-count and total values, and counts how often onLoad runs. A load fires
 * when the list comes to rest with its last row visible. After that it stays blocked until
 * loadComplete, so resting at the end again does not ask twice.
 */
package com.common.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.AbsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadListViewTest {

    @Test
    public void asksForTheNextPageOnceUntilThePageHasArrived() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadListView list = new LoadListView(activity);
        final int[] loads = {0};
        list.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                loads[0]++;
            }

            @Override
            public void onScrollStateChanged(AbsListView view) {
            }
        });

        // scrolled, but the last row is not on screen yet
        list.onScroll(list, 0, 8, 21);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, loads[0]);

        // the last row (the footer) shows: one request, even if the list comes to rest there again
        list.onScroll(list, 13, 8, 21);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        // the page arrived: reaching the end again asks for the next one
        list.loadComplete();
        // After loadComplete the total has grown to 31, and 23 + 8 = 31 reaches the new end.
        list.onScroll(list, 23, 8, 31);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }
}
