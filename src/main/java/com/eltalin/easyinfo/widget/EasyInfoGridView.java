/*
 * Changes only measuring: every height spec is replaced, so the grid reports the full height of
 * its items rather than a scrolling window.
 */
package com.eltalin.easyinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the height of all its rows, so it can sit inside a scrolling page
 * (the notice image grids, the home screen's shop grids).
 */
public class EasyInfoGridView extends GridView {

    public EasyInfoGridView(Context context) {
        super(context);
    }

    public EasyInfoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyInfoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec,
        // whose top two bits hold the mode; with AT_MOST, GridView measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
