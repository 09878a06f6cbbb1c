/*
 * Lays out a ScrollableLayout holding a 300 px header above an 800 px page in a 480×800 frame,
 * with setMaxYOffset limiting how far the header may hide. It then checks the scroll clamp, the
 * values passed to the scroll listener, and touch interception. Interception depends on the
 * helper's current scrollable container. A downward pull is taken by the layout only once that
 * container reports it cannot scroll up. setCanScroll(false) turns that off.
 */
package com.eltalin.common.widget.scrollablelayoutlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollableLayoutTest {

    /**
     * Builds a single-pointer event at x = 10, with the down time and the event time both set to
     * now. Each gesture below starts with a DOWN so the layout has a starting y before the MOVE.
     */
    private static MotionEvent event(int action, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, 10, y, 0);
    }

    @Test
    public void headerScrollsAwayUpToTheTitleBarAndComesBackOnlyWhenThePageIsAtItsTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollableLayout layout = new ScrollableLayout(activity);
        View header = new View(activity);
        layout.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        final View page = new View(activity);
        layout.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 800));
        // Holds [currentY, maxY] from the latest onScroll call, with -1 meaning no call has
        // arrived yet.
        final int[] last = {-1, -1};
        layout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                last[0] = currentY;
                last[1] = maxY;
            }
        });
        // the shop screen keeps its 100 px title bar over the header
        layout.setMaxYOffset(100);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        // maxY is the header height minus the kept offset: 300 − 100 = 200.
        assertEquals(200, layout.getMaxY());

        // A request for 500 is clamped to maxY, and the listener is told (200, 200).
        layout.scrollTo(0, 500);
        assertEquals(200, layout.getScrollY());
        assertEquals(200, last[0]);
        assertEquals(200, last[1]);

        final boolean[] pageAtTop = {false};
        // getScrollableView returns a new view on every call, and that view reads pageAtTop when
        // asked. Flipping the flag therefore changes what the layout sees on the next gesture.
        // Only the upward direction (negative) can report true.
        layout.getHelper().setCurrentScrollableContainer(new ScrollableHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return new View(page.getContext()) {
                    @Override
                    public boolean canScrollVertically(int direction) {
                        return direction < 0 && !pageAtTop[0];
                    }
                };
            }
        });
        // The move goes 50 px past the touch slop so it counts as a drag, not a tap.
        float drag = ViewConfiguration.get(activity).getScaledTouchSlop() + 50;
        // pulling down while the page is scrolled: the page scrolls, not the header
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 300)));
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 300 + drag)));
        // at the page's top the same pull brings the header back
        pageAtTop[0] = true;
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 300)));
        // The same pull, now with the page at its top, is intercepted.
        assertTrue(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 300 + drag)));
        layout.onTouchEvent(event(MotionEvent.ACTION_MOVE, 300 + drag + 80));
        // Pulling a further 80 px down lowers the scroll from 200 to 200 − 80 = 120.
        assertEquals(120, layout.getScrollY());

        // a page change that blocks scrolling freezes the header
        layout.setCanScroll(false);
        // With scrolling turned off, the DOWN of a new gesture must still be left to the children.
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 300)));
    }
}
