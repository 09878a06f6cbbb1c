/*
 * Shows a DrawableRatingBar as read-only; the three constructors only forward to the parent, so
 * the view can be built in code or from XML.
 */
package com.eltalin.o2o.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import am.widget.drawableratingbar.DrawableRatingBar;

/**
 * A star rating bar that only shows a rating: touches do not change it.
 */
public class NoTouchStarView extends DrawableRatingBar {

    public NoTouchStarView(Context context) {
        super(context);
    }

    public NoTouchStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super means the bar never reacts to a touch, and the
        // event goes on to the views behind it.
        return false;
    }
}
