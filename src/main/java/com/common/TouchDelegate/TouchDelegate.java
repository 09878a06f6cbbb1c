/*
 * Tracks the raw screen Y of the touch from one event to the next and turns each ACTION_MOVE into
 * a direction and a positive distance for the subclass's onTouchDone. Lifting or cancelling
 * reports NONE with 0 to mark the end of the drag. Raw coordinates keep the distances measured
 * against the screen, even while the touched view itself moves.
 */
package com.common.TouchDelegate;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows a vertical drag on a child view and reports each step (direction and distance in px) to
 * {@link #onTouchDone}, so the screen can move the panel holding the lists.
 */
public abstract class TouchDelegate {

    public enum TouchOrientation {
        DOWN_2_UP, UP_2_DOWN, NONE
    }

    /**
     * Screen Y of the last event handled; meaningful only while mTracking is true.
     */
    private float mLastY;
    private boolean mTracking;

    /**
     * Called for every move step of a drag.
     *
     * @param child       the view being touched
     * @param orientation the direction of this step
     * @param moveSpan    the distance of this step in px (always positive)
     */
    protected abstract void onTouchDone(View child, TouchOrientation orientation, float moveSpan);

    /**
     * @return true while the touched list must not scroll itself
     */
    public boolean onTouch(View child, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                mTracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // If no DOWN was seen, the first MOVE only records the start point and reports
                // nothing, so no step is measured from a stale Y.
                if (!mTracking) {
                    mLastY = event.getRawY();
                    mTracking = true;
                    break;
                }
                float y = event.getRawY();
                // Screen Y grows downward: going from 300 to 280 gives a span of -20, reported as
                // DOWN_2_UP with 20. A zero span reports nothing.
                float span = y - mLastY;
                mLastY = y;
                if (span < 0) {
                    onTouchDone(child, TouchOrientation.DOWN_2_UP, -span);
                } else if (span > 0) {
                    onTouchDone(child, TouchOrientation.UP_2_DOWN, span);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                onTouchDone(child, TouchOrientation.NONE, 0);
                break;
            default:
                break;
        }
        // The result comes from the global switch, not from the drag: while SCROLL_ENABLE is
        // false, every event is consumed.
        return !ListParentOnTouchListener.SCROLL_ENABLE;
    }
}
