/*
 * Scrolls its own content up by at most maxY pixels to hide the header, and leaves the rest of the
 * scrolling to the page's list. onMeasure fixes maxY from the header's height and makes the layout
 * taller by maxY. The touch methods use the drag direction, the scroll position and
 * ScrollableHelper.isTop to decide whether to take the gesture. scrollTo clamps every move to
 * 0..maxY and tells the listener.
 */
package com.eltalin.common.widget.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away before the content below
 * scrolls: dragging up first moves the whole layout up by at most the header's height (less
 * {@link #setMaxYOffset}), then the current page's list scrolls; dragging down brings the header
 * back only once that list is at its top. The last child gets the full height, so it fills the
 * screen once the header is gone.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private OnScrollListener onScrollListener;
    private View mHeadView;
    private int maxY;
    /**
     * Pixels of the header that stay showing at full scroll; subtracted from the header height to
     * give maxY.
     */
    private int maxYOffset;
    private boolean canScroll = true;
    private final int mTouchSlop;
    /**
     * mDownY is where the gesture started, used for the slop test; mLastY is the previous event's
     * y, used for per-move deltas.
     */
    private float mDownY;
    private float mLastY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /** Part of the header that stays visible when scrolled up (e.g. a title bar over it). */
    public void setMaxYOffset(int maxYOffset) {
        this.maxYOffset = maxYOffset;
        requestLayout();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public int getMaxY() {
        return maxY;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The first child is taken as the header; onMeasure takes it as well if it is still
            // unset.
            mHeadView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeadView == null && getChildCount() > 0) {
            mHeadView = getChildAt(0);
        }
        if (mHeadView != null) {
            // Measured with an unspecified height so the header takes its natural height, which
            // sets maxY.
            measureChildWithMargins(mHeadView, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            // Example: a 300 px header with an offset of 100 gives maxY 200; an offset larger than
            // the header gives 0, so nothing scrolls.
            maxY = Math.max(0, mHeadView.getMeasuredHeight() - maxYOffset);
        }
        // the content below the header may take the whole height once the header is scrolled away
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 1000 px height with maxY 200 makes the layout 1200 px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        // When maxY shrinks, for example after setMaxYOffset, the current scroll is pulled back
        // into range.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both are reset so a new gesture never uses the positions of the previous one.
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point rather than from the previous event, so small moves
                // add up until they pass the slop.
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && wantsDrag(dy)) {
                    // Deltas start here, so the first scroll in onTouchEvent does not jump by the
                    // slop already travelled.
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Up moves the layout while the header shows; down moves it while the list is at its top. */
    private boolean wantsDrag(float dy) {
        if (dy < 0) {
            // An upward drag (negative dy) is taken while the header is not fully hidden.
            return getScrollY() < maxY;
        }
        // A downward drag needs the header to be partly hidden and the page to be at its top;
        // otherwise the list scrolls back first.
        return getScrollY() > 0 && mHelper.isTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps the gesture here when no child took the down event.
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy and scrolls the content up; the int cast
                // drops fractions.
                float dy = mLastY - ev.getY();
                mLastY = ev.getY();
                scrollBy(0, (int) dy);
                return true;
            default:
                return true;
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(0, getScrollY() + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to 0..maxY and ignores x, so scrollBy with any delta stays in range; the listener
        // hears the clamped value even when it did not change.
        int target = Math.max(0, Math.min(maxY, y));
        super.scrollTo(0, target);
        if (onScrollListener != null) {
            onScrollListener.onScroll(target, maxY);
        }
    }
}
