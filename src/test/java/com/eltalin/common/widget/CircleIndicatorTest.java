/*
 * Checks that CircleIndicator keeps one dot per page of the ViewPager it is linked to, even when
 * the adapter arrives and its count changes after linking. Pages is a minimal PagerAdapter whose
 * count the test changes directly and then announces with notifyDataSetChanged.
 */
package com.eltalin.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleIndicatorTest {

    private static class Pages extends PagerAdapter {
        /**
         * Changed by the test; the indicator learns of each change only through
         * notifyDataSetChanged.
         */
        int count;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page View serves as its own key object, so the check is by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Test
    public void hasADotPerBannerPageAsTheBannersArrive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        CircleIndicator dots = new CircleIndicator(activity);
        // the home screen links the dots before the banners are loaded
        dots.setViewPager(pager);
        // With no adapter yet, the indicator is expected to show zero dots rather than fail.
        assertEquals(0, dots.getCount());

        Pages pages = new Pages();
        // The adapter is attached while its count is still 0, and the count is raised to 3
        // afterwards, so the indicator has to follow the change notice.
        pager.setAdapter(pages);
        pages.count = 3;
        pages.notifyDataSetChanged();
        assertEquals(3, dots.getCount());
        // Unspecified specs in both directions let the indicator take its natural width for three
        // dots.
        dots.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int threeWide = dots.getMeasuredWidth();

        pages.count = 5;
        pages.notifyDataSetChanged();
        dots.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Comparing against the three-dot width checks that the indicator grows with more pages
        // without fixing a pixel size.
        assertEquals(true, dots.getMeasuredWidth() > threeWide);
    }
}
