/*
 * A SwipeLayout that decides interception from its own gesture tracking. dispatchTouchEvent
 * records the down position and flags a drag once the finger moves mostly sideways past a
 * threshold. onInterceptTouchEvent returns only that flag, replacing the parent class's
 * interception logic.
 */
package com.eltalin.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.blankj.utilcode.util.LogUtils;
import com.daimajia.swipe.SwipeLayout;

/**
 * 支持左右和上下滑动的view
 */
public class SideRecyclerView extends SwipeLayout {

    /**
     * Threshold in raw pixels, not scaled by screen density.
     */
    private int MIN_DISTANCE = 100;
    private float mStartX = 0;
    private float mStratY = 0;
    /**
     * Reset on each ACTION_DOWN and left true until the next one, even after ACTION_UP.
     */
    private boolean mIsVpDrag = false;

    public SideRecyclerView(Context context) {
        this(context,null);
    }

    public SideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStratY =ev.getY();
                mStartX = ev.getX();
                mIsVpDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs((endX - mStartX));
                float distanceY = Math.abs((endY - mStratY));
                LogUtils.eTag("测试滑动",distanceX);
                // Starting at (0,0), a move to (150,40) sets the flag, while (150,200) does not
                // because vertical travel dominates.
                if (distanceX > MIN_DISTANCE && distanceX > distanceY) {
                    mIsVpDrag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogUtils.eTag("测试滑动",mIsVpDrag);
                break;
        }
        // Tracking runs first because the ViewGroup dispatch inside this call consults
        // onInterceptTouchEvent.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsVpDrag;
    }
}
