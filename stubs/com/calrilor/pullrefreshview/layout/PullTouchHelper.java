/*
 * Stand-in for part of the pull-to-refresh library com.calrilor.pullrefreshview (not served; the
 * first commit holds only its R). Shared by BaseHeaderView and BaseFooterView: the one touch
 * listener of the list they sit beside, telling a pull down at the list's top to the header and a
 * pull up at its end to the footer.
 */
package com.calrilor.pullrefreshview.layout;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

class PullTouchHelper implements View.OnTouchListener {

    private static final Map<View, PullTouchHelper> HELPERS = new WeakHashMap<>();

    BaseHeaderView header;
    BaseFooterView footer;
    private float downY;

    /** The helper of the scrolling sibling of the given view, set up on first use; null if none. */
    static PullTouchHelper attach(View view) {
        if (!(view.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        View target = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != view && !(child instanceof BaseHeaderView) && !(child instanceof BaseFooterView)) {
                target = child;
                break;
            }
        }
        if (target == null) {
            return null;
        }
        PullTouchHelper helper = HELPERS.get(target);
        if (helper == null) {
            helper = new PullTouchHelper();
            HELPERS.put(target, helper);
            target.setOnTouchListener(helper);
        }
        return helper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                float threshold = 60 * v.getResources().getDisplayMetrics().density;
                if (dy > threshold && !v.canScrollVertically(-1) && header != null) {
                    header.startRefresh();
                } else if (dy < -threshold && !v.canScrollVertically(1) && footer != null) {
                    footer.startLoad();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
