/*
 * A vertical, non-reversed LinearLayoutManager whose only change is that it refuses vertical
 * scrolling, so RecyclerView never scrolls this list by itself.
 */
package com.eltalin.baidushenghuo.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout for the home page's activity blocks. The list sits inside the scrolling home
 * page, so it never scrolls on its own and is measured to its full height.
 */
public class HuodongLayoutManager extends LinearLayoutManager {

    public HuodongLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
