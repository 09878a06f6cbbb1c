/*
 * Makes a GridView measure to the full height of all its rows by replacing only the height spec.
 */
package com.eltalin.o2o.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the height of all its rows, so it can sit inside a ScrollView.
 */
public class WripGridView extends GridView {

    public WripGridView(Context context) {
        super(context);
    }

    public WripGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WripGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge limit lets GridView add up every row; the shift by 2 keeps the size
        // inside the bits a MeasureSpec leaves for it, since its top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
