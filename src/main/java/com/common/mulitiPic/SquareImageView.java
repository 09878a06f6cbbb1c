/*
 * Makes the view square by letting the height follow the width, and reports each measured size to
 * mListener, a public field set directly by the caller.
 */
package com.common.mulitiPic;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView as high as it is wide; tells its listener its measured size, which the loader uses to
 * decode thumbnails at that size.
 */
public class SquareImageView extends ImageView {

    public interface OnMeasureListener {
        void onMeasureDone(int w, int h);
    }

    public OnMeasureListener mListener;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both sides makes the view measure as if its height were bound
        // like its width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int w = getMeasuredWidth();
        setMeasuredDimension(w, w);
        // Runs on every measure pass, which can happen several times per layout, always with equal
        // width and height.
        if (mListener != null) {
            mListener.onMeasureDone(w, w);
        }
    }

    /** The measured size, or (0, 0) before the first measure. */
    public Point getImageSize() {
        return new Point(getMeasuredWidth(), getMeasuredHeight());
    }
}
