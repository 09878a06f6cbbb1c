/*
 * SwipeRefreshLayout that lets horizontal drags reach its children instead of starting a refresh.
 * ACTION_DOWN records the start point and clears the drag flag. A move returns false once the
 * horizontal distance exceeds the touch slop and also exceeds the vertical distance, and it keeps
 * returning false for the rest of that gesture. Up or cancel resets the flag, and all other events
 * go to the parent class logic.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MyRefreshLayout extends SwipeRefreshLayout {
    private float mStartX = 0;
    private float mStratY = 0;
    private boolean mIsVpDrag = false;
    /**
     * The system touch slop in pixels, so a tiny sideways jitter does not count as a horizontal
     * drag.
     */
    private final int mTouchSloup ;
    public MyRefreshLayout(Context context) {
        super(context);
        mTouchSloup = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSloup = ViewConfiguration.get(context).getScaledTouchSlop();

    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = false ;
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                mStratY = ev.getY();
                mStartX = ev.getX();
                mIsVpDrag = false ;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDrag){
                    return b;
                }
                float y = ev.getY();
                float x = ev.getX();
                float absX = Math.abs(x - mStartX);
                float absY = Math.abs(y - mStratY);
                // Example: a down at (100,100) and a move to (130,110) gives absX 30 and absY 10;
                // with a slop of 24 this marks a horizontal drag.
                if (absX > mTouchSloup && absX > absY){
                    mIsVpDrag = true  ;
                    return b;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDrag = false ;
                break;
        }
        // Down, up, cancel and moves that are not yet horizontal reach the parent, so refresh
        // still sees the gesture start.
        b = super.onInterceptTouchEvent(ev);
        return b;
    }

}
