// Stand-in for com.gcssloop.widget.PagerGridLayoutManager (pager-layoutmanager): a support RecyclerView
// layout manager that puts rows x columns items on each page, filled row by row, and lays the pages side
// by side (HORIZONTAL) or one under another (VERTICAL); the listener hears the page count and the page
// in view.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private final int mOnePageSize;
    private int mOffsetX;
    private int mOffsetY;
    private PageListener mPageListener;
    private int mLastPageCount = -1;
    private int mLastPageIndex = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOrientation = orientation;
        mOnePageSize = mRows * mColumns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        mLastPageCount = -1;
        mLastPageIndex = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getTotalPageCount() {
        int count = getItemCount();
        return count == 0 ? 0 : (count + mOnePageSize - 1) / mOnePageSize;
    }

    private int maxOffset() {
        int pages = Math.max(0, getTotalPageCount() - 1);
        return mOrientation == HORIZONTAL ? pages * pageWidth() : pages * pageHeight();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0 || state.isPreLayout()) {
            notifyPages();
            return;
        }
        mOffsetX = Math.min(mOffsetX, Math.max(0, maxOffset()));
        mOffsetY = Math.min(mOffsetY, Math.max(0, maxOffset()));
        int itemWidth = pageWidth() / mColumns;
        int itemHeight = pageHeight() / mRows;
        // Every item is bound and laid out on each pass, pages out of view included, and nothing
        // is recycled; the library's manager fills and recycles only the items near the visible
        // area.
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            int widthUsed = pageWidth() - itemWidth;
            int heightUsed = pageHeight() - itemHeight;
            measureChildWithMargins(view, widthUsed, heightUsed);
            int page = i / mOnePageSize;
            int index = i % mOnePageSize;
            int left = getPaddingLeft() + (index % mColumns) * itemWidth;
            int top = getPaddingTop() + (index / mColumns) * itemHeight;
            if (mOrientation == HORIZONTAL) {
                left += page * pageWidth();
            } else {
                top += page * pageHeight();
            }
            layoutDecoratedWithMargins(view, left - mOffsetX, top - mOffsetY,
                    left - mOffsetX + itemWidth, top - mOffsetY + itemHeight);
        }
        notifyPages();
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxOffset(), mOffsetX + dx));
        int consumed = target - mOffsetX;
        mOffsetX = target;
        offsetChildrenHorizontal(-consumed);
        notifyPages();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxOffset(), mOffsetY + dy));
        int consumed = target - mOffsetY;
        mOffsetY = target;
        offsetChildrenVertical(-consumed);
        notifyPages();
        return consumed;
    }

    /** The page in view: the one that covers more than half of the page area. */
    int getPageIndexByOffset() {
        int size = mOrientation == HORIZONTAL ? pageWidth() : pageHeight();
        int offset = mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
        if (size <= 0) {
            return 0;
        }
        return (offset + size / 2) / size;
    }

    /** Distance from the current scroll to the start of the page holding position. */
    int[] getSnapOffset(int position) {
        int page = position / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            return new int[]{page * pageWidth() - mOffsetX, 0};
        }
        return new int[]{0, page * pageHeight() - mOffsetY};
    }

    int getOnePageSize() {
        return mOnePageSize;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getSnapOffset(targetPosition);
        return new PointF(Math.signum(offset[0]), Math.signum(offset[1]));
    }

    @Override
    public void scrollToPosition(int position) {
        int page = Math.max(0, position) / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            mOffsetX = page * pageWidth();
        } else {
            mOffsetY = page * pageHeight();
        }
        requestLayout();
    }

    private void notifyPages() {
        if (mPageListener == null) {
            return;
        }
        int pageCount = getTotalPageCount();
        if (pageCount != mLastPageCount) {
            mLastPageCount = pageCount;
            mPageListener.onPageSizeChanged(pageCount);
        }
        int pageIndex = getPageIndexByOffset();
        if (pageCount > 0 && pageIndex != mLastPageIndex) {
            mLastPageIndex = pageIndex;
            mPageListener.onPageSelect(pageIndex);
        }
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
