/*
 * Tracks which page's scrolling view the ScrollableLayout should consult and answers whether that
 * view is at its top. The layout asks isTop before a downward drag may pull the header back. The
 * current container must therefore be set whenever the shown page changes.
 */
package com.eltalin.common.widget.scrollablelayoutlib;

import android.view.View;
import android.widget.AbsListView;

/**
 * Knows the scrollable view of the page currently shown under a {@link ScrollableLayout}, and
 * whether that view is scrolled to its top (only then may the header come back down).
 */
public class ScrollableHelper {

    /** A page (usually a fragment) under a ScrollableLayout names its scrolling view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        if (mCurrentScrollableContainer == null) {
            return null;
        }
        return mCurrentScrollableContainer.getScrollableView();
    }

    /** True when the current page's view is at its top, or there is none. */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            return true;
        }
        if (scrollableView instanceof AbsListView) {
            AbsListView listView = (AbsListView) scrollableView;
            // An empty list has nothing to scroll back to.
            if (listView.getChildCount() == 0) {
                return true;
            }
            // Item 0 must be visible with its top not above the top padding; a list scrolled 1 px
            // into its first item has that top at padding minus 1, so it is not at the top.
            return listView.getFirstVisiblePosition() == 0
                    && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
        }
        // Other views answer through canScrollVertically(-1), which is false when no upward scroll
        // is left.
        return !scrollableView.canScrollVertically(-1);
    }
}
