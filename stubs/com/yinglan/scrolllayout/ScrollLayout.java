// Stand-in for com.yinglan.scrolllayout.ScrollLayout: a panel that slides up and down over what is behind
// it. OPENED puts its top minOffset below the layout's top, CLOSED shows maxOffset of it at the bottom and
// EXIT exitOffset; a vertical drag moves it and it settles on the nearest of these. Progress is 0 at
// CLOSED, 1 at OPENED and below 0 towards EXIT.
package com.yinglan.scrolllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private final int touchSlop;
    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean isSupportExit;
    private boolean allowHorizontalScroll;
    private Status currentStatus = Status.CLOSED;
    private OnScrollChangedListener listener;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The scroll_layout XML attributes (the offsets, isSupportExit, allowHorizontalScroll) are not
     * read in this stub, unlike the library, which takes them from the layout file; here they
     * start at 0 and false until the setters are called.
     */
    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToExit() {
        if (isSupportExit) {
            moveTo(Status.EXIT);
        }
    }

    /** The panel's top, measured down from the layout's top, in each state. */
    private int topOf(Status status) {
        switch (status) {
            case OPENED:
                return minOffset;
            case EXIT:
                return getHeight() - exitOffset;
            default:
                return getHeight() - maxOffset;
        }
    }

    private int panelTop() {
        return -getScrollY();
    }

    private void setPanelTop(int top) {
        scrollTo(0, -top);
        if (listener != null) {
            listener.onScrollProgressChanged(progress(top));
        }
    }

    private float progress(int top) {
        int closed = topOf(Status.CLOSED);
        int opened = topOf(Status.OPENED);
        if (top <= closed) {
            return closed == opened ? 1f : (float) (closed - top) / (closed - opened);
        }
        int exit = topOf(Status.EXIT);
        return exit == closed ? 0f : -(float) (top - closed) / (exit - closed);
    }

    private void moveTo(final Status status) {
        if (animator != null) {
            animator.cancel();
        }
        currentStatus = status;
        if (getHeight() == 0) {
            // laid out later: onLayout puts the panel where the status says
            return;
        }
        animator = ValueAnimator.ofInt(panelTop(), topOf(status));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPanelTop((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onScrollFinished(status);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && (animator == null || !animator.isRunning())) {
            setPanelTop(topOf(currentStatus));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dy > touchSlop && (dy > dx || !allowHorizontalScroll)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // only touches on the panel itself are taken
                return ev.getY() >= panelTop();
            case MotionEvent.ACTION_MOVE:
                int lowest = topOf(isSupportExit ? Status.EXIT : Status.CLOSED);
                int top = (int) Math.max(topOf(Status.OPENED), Math.min(lowest, panelTop() + ev.getY() - lastY));
                lastY = ev.getY();
                setPanelTop(top);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveTo(nearest(panelTop()));
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private Status nearest(int top) {
        Status best = Status.OPENED;
        for (Status s : Status.values()) {
            if (s == Status.EXIT && !isSupportExit) {
                continue;
            }
            if (Math.abs(topOf(s) - top) < Math.abs(topOf(best) - top)) {
                best = s;
            }
        }
        return best;
    }
}
