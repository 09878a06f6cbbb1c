/*
 * A ViewGroup that wraps its children into rows by measured width plus margins. onMeasure and
 * onLayout apply the same wrapping rule, so sizes and positions agree. Children come from an
 * adapter or from direct addView calls, and each added child gets a click listener that moves the
 * activated highlight to it and forwards the tap. mSelectedView is the one piece of state shared
 * by clicks, clearViews and setmSelectedView.
 */
package com.eltalin.baidushenghuo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a row is full, up to a maximum
 * number of lines. A tap on a child activates it (single choice: the previously selected child is
 * deactivated) and reports its position to the item click listener.
 */
public class AutoFlowLayout<T> extends ViewGroup {

    /**
     * Integer.MAX_VALUE means no line limit; setMaxLines requests a new layout so a new limit
     * takes effect.
     */
    private int mMaxLines = Integer.MAX_VALUE;
    /**
     * The view currently activated; it may be a tag's inner child, see selectable.
     */
    private View mSelectedView;
    private OnItemClickListener mOnItemClickListener;
    private FlowAdapter<T> mAdapter;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setMaxLines(int maxLines) {
        this.mMaxLines = maxLines;
        requestLayout();
    }

    /** Removes all tags and forgets the selection. */
    public void clearViews() {
        removeAllViews();
        mSelectedView = null;
    }

    /**
     * Lets a caller mark a preset choice, so the next tap deactivates it first.
     */
    public void setmSelectedView(View selectedView) {
        this.mSelectedView = selectedView;
    }

    /** Adds one view per adapter item. */
    public void setAdapter(FlowAdapter<T> adapter) {
        // Children already present stay, so call clearViews first to show only the new adapter's
        // items.
        this.mAdapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
    }

    /**
     * ViewGroup's other addView overloads all end here, so every child gets the click listener,
     * whether it came from setAdapter or was added directly.
     */
    @Override
    public void addView(final View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time, so the position reflects children added or removed
                // since this child was added.
                int position = indexOfChild(child);
                if (mSelectedView != null) {
                    mSelectedView.setActivated(false);
                }
                // The highlight goes to the inner view when the tag wraps exactly one child, but
                // the listener still receives the outer tag.
                View target = selectable(child);
                target.setActivated(true);
                mSelectedView = target;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, child);
                }
            }
        });
    }

    /** The view that shows the selection: the tag itself, or its single child when it wraps one. */
    private View selectable(View child) {
        // A group with zero children, or with several, is highlighted as a whole.
        if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == 1) {
            return ((ViewGroup) child).getChildAt(0);
        }
        return child;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for other params makes ViewGroup convert them through generateLayoutParams.
     * This keeps the MarginLayoutParams casts in onMeasure and onLayout valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every child fits on one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, maxWidth = 0, height = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + w > available) {
                // At the line limit the remaining children are neither measured nor counted, so
                // the height covers only the allowed lines.
                if (lines >= mMaxLines) break;
                lines++;
                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        maxWidth = Math.max(maxWidth, lineWidth);
        height += lineHeight;
        // An exact width is kept. Otherwise the widest line plus padding is requested, and
        // resolveSize caps it at an AT_MOST limit.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize
                : maxWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Width comes from the bounds actually given, which can differ from the measured width.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrapping rule as onMeasure, with x counted from the left padding.
            if (x > getPaddingLeft() && x - getPaddingLeft() + w > available) {
                if (lines >= mMaxLines) {
                    // rows beyond the limit are not shown
                    for (int j = i; j < getChildCount(); j++) getChildAt(j).layout(0, 0, 0, 0);
                    return;
                }
                lines++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child is placed inside its margins, while x and y advance by its size including
            // margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
