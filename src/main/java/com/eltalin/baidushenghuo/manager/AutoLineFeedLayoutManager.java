/*
 * A RecyclerView layout manager that places every item in one pass, row by row, and moves to the
 * next row when an item would pass the right padding edge. It records the total content height as
 * it goes. Scrolling shifts the laid-out children by verticalOffset, clamped to that height, and
 * each relayout reapplies the offset. Every item stays attached after layout.
 */
package com.eltalin.baidushenghuo.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out left to right and starts a new line when the next item does not fit in the
 * width (tags such as a shop's activities). The list takes the height of all its lines; it
 * scrolls vertically only when built with isScroll true.
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    private final boolean isScroll;
    /**
     * Height of all rows plus vertical padding, set by the last layout; scrolling uses it as its
     * limit.
     */
    private int totalHeight = 0;
    /**
     * How far the content is scrolled up, from 0 to totalHeight minus the view's height.
     */
    private int verticalOffset = 0;

    public AutoLineFeedLayoutManager(Context context, boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lets RecyclerView measure by running this layout, so a wrap_content list takes the height of
     * its rows.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Detaches the current children into the scrap so the loop below can take them back by
        // position.
        detachAndScrapAttachedViews(recycler);
        // An empty list also resets the scroll state, so a later fill starts at the top.
        if (getItemCount() == 0) {
            totalHeight = 0;
            verticalOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > left test keeps an item wider than the row at the row's start, instead of
            // leaving an empty row before it. Example with left 0 and right 300: items 120 wide go
            // at x 0 and x 120, and the third starts the next row because 240 + 120 > 300.
            if (x + w > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Subtracting verticalOffset keeps the current scroll position across relayouts.
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - verticalOffset,
                    x + w - lp.rightMargin, y + h - lp.bottomMargin - verticalOffset);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // Clamps the offset after the content shrinks: content 500 tall in a view 400 tall allows
        // at most 100. Content shorter than the view gives a negative bound, which max turns into
        // 0.
        verticalOffset = Math.max(0, Math.min(verticalOffset, totalHeight - getHeight()));
    }

    @Override
    public boolean canScrollVertically() {
        return isScroll;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Travel is clamped so the offset stays within 0..max. Example with max 600: offset 550
        // and dy 100 give 50, and offset 50 and dy -700 give -50. The returned amount tells
        // RecyclerView how much was consumed, which stops flings at the edges.
        int max = Math.max(0, totalHeight - getHeight());
        int travel = Math.max(-verticalOffset, Math.min(dy, max - verticalOffset));
        verticalOffset += travel;
        // Children move opposite to dy: scrolling down by 50 moves them up by 50 px.
        offsetChildrenVertical(-travel);
        return travel;
    }
}
