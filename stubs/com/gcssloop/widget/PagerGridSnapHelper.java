// Stand-in for com.gcssloop.widget.PagerGridSnapHelper (pager-layoutmanager): makes a RecyclerView with a
// PagerGridLayoutManager stop on whole pages, a fling turning one page.
package com.gcssloop.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
        }
        return new int[2];
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int first = manager.getPageIndexByOffset() * manager.getOnePageSize();
        return manager.findViewByPosition(first);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = manager.getPageIndexByOffset();
        // Here any nonzero velocity turns a page, whereas the library's helper turns a page only
        // for a fling faster than its fling threshold.
        if (velocity > 0) {
            page++;
        } else if (velocity < 0) {
            page--;
        }
        page = Math.max(0, Math.min(page, manager.getTotalPageCount() - 1));
        return page * manager.getOnePageSize();
    }
}
