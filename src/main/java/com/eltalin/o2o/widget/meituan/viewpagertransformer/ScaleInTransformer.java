/*
 * ViewPager calls transformPage for each page with its offset from the current page: 0 is centred,
 * -1 is one page to the left and 1 is one page to the right. Scale and pivot are set from that
 * offset.
 */
package com.eltalin.o2o.widget.meituan.viewpagertransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one to minScale, growing them back as they slide in.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private final float mMinScale;

    public ScaleInTransformer() {
        this(DEFAULT_MIN_SCALE);
    }

    public ScaleInTransformer(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // The Y pivot stays at the centre, so pages shrink evenly at top and bottom.
        view.setPivotY(pageHeight / 2f);
        view.setPivotX(pageWidth / 2f);
        // Pages more than one page away stay at minScale, pivoted on the edge that faces the
        // current page.
        if (position < -1 || position > 1) {
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(position < -1 ? pageWidth : 0);
        } else if (position < 0) {
            // sliding out to the left: pivot moves from the centre to the right edge
            float scale = (1 + position) * (1 - mMinScale) + mMinScale;
            // With minScale 0.85 and position -0.5, scale is 0.5·0.15 + 0.85 = 0.925, and the
            // pivot below lands at 0.75 of the width.
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setPivotX(pageWidth * (0.5f + 0.5f * -position));
        } else {
            // coming in from the right: pivot moves from the left edge to the centre
            float scale = (1 - position) * (1 - mMinScale) + mMinScale;
            // At position 0.5 the scale is again 0.925 and the pivot is at 0.25 of the width; at
            // ±1 both formulas meet the off-screen values, so there is no jump.
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setPivotX(pageWidth * (1 - position) * 0.5f);
        }
    }
}
