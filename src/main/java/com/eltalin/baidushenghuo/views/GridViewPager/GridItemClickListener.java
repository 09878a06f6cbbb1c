/*
 * GridViewPager calls this with index equal to page times pageSize plus the tapped cell's
 * position.
 */
package com.eltalin.baidushenghuo.views.GridViewPager;

/**
 * Hears a tap in a {@link GridViewPager}: the page, the item's index in the whole list, and its
 * name.
 */
public interface GridItemClickListener {
    void click(int page, int index, String name);
}
