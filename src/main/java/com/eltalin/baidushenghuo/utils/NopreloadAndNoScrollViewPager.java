/*
 * Stops touch paging by refusing touch events, so pages change only through setCurrentItem.
 */
package com.eltalin.baidushenghuo.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The main screen's page holder: pages change only when the tab bar selects them, never by a
 * swipe.
 */
public class NopreloadAndNoScrollViewPager extends ViewPager {

    public NopreloadAndNoScrollViewPager(Context context) {
        super(context);
    }

    public NopreloadAndNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves touches to the page's children, so taps on page content still
        // work.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reporting the event as unhandled means a drag that reaches the pager itself never moves
        // it.
        return false;
    }
}
