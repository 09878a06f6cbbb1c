/*
 * A ViewPager that lets an outside listener claim touch events before its children get them. When
 * the listener returns true, the pager intercepts the event. Otherwise, or when no listener is
 * set, the normal ViewPager interception logic decides.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FTViewPager extends ViewPager {
    private OnTouchScrollListener onTouchScrollListener;
    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
    }
    public FTViewPager(Context context) {
        this(context,null);
    }

    public FTViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(onTouchScrollListener!=null){
            boolean intercept = onTouchScrollListener.onTouchScroll(ev);
            // Returning true from interception sends the rest of the gesture to this pager's
            // onTouchEvent instead of the child.
            if(intercept){
                return true;
            }
            return super.onInterceptTouchEvent(ev);
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Called for every event offered for interception; return true to make the pager take the
     * gesture.
     */
    public interface OnTouchScrollListener{
        boolean onTouchScroll(MotionEvent event);
    }
}
