/*
 * Adapts a TouchDelegate to View.OnTouchListener so it can be set on a list or on its parent. The
 * return value decides whether the view's own scrolling still receives the event.
 */
package com.common.TouchDelegate;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches of a list (or its parent) to a {@link TouchDelegate}. While
 * {@link #SCROLL_ENABLE} is false the touch is consumed, so the list stays put and only the panel
 * moves.
 */
public class ListParentOnTouchListener implements View.OnTouchListener {

    /**
     * Global switch read by every TouchDelegate.onTouch: false makes them consume touches, true
     * lets lists scroll.
     */
    public static boolean SCROLL_ENABLE = true;

    private final TouchDelegate mDelegate;

    public ListParentOnTouchListener(TouchDelegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mDelegate == null) {
            // With no delegate the touch is not consumed, and the view handles it as usual.
            return false;
        }
        return mDelegate.onTouch(v, event);
    }
}
