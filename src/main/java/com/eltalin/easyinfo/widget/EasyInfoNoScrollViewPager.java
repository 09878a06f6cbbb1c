/*
 * Keeps ViewPager's paging but ignores all touches, so only code that sets the current item
 * changes the page.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The page holder of the city-info screens: pages change only when the tabs select them, never by
 * a swipe.
 */
public class EasyInfoNoScrollViewPager extends ViewPager {

    public EasyInfoNoScrollViewPager(Context context) {
        super(context);
    }

    public EasyInfoNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves touches to the pages' own children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because nothing is consumed here, a drag never starts.
        return false;
    }
}
