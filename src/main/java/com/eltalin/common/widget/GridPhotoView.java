/*
 * Shows up to nine pictures as equal square cells in rows of three and reports taps by cell index.
 * setDatas rebuilds one ImageView per url, starts a Glide load into each, and hides the whole view
 * when there is nothing to show. onMeasure derives one cell size from the width, and onLayout
 * places child i at column i % 3 and row i / 3 using that measured size.
 */
package com.eltalin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Nine-cell photo grid: shows up to nine image urls as square cells, three to a row, and reports
 * a tap on a cell by its index.
 */
public class GridPhotoView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int COLUMNS = 3;
    private static final int MAX = 9;

    private final List<String> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private final int mSpacing;

    public GridPhotoView(Context context) {
        this(context, null);
    }

    public GridPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the urls (the first nine); null or empty hides the grid. */
    public void setDatas(List<String> datas) {
        removeAllViews();
        mDatas.clear();
        if (datas != null) {
            // Only the leading urls are taken: a list of 12 keeps indexes 0 to 8.
            mDatas.addAll(datas.subList(0, Math.min(MAX, datas.size())));
        }
        setVisibility(mDatas.isEmpty() ? GONE : VISIBLE);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Final copy of i so each cell reports its own index, which matches the url's index in
            // the caller's list because only leading urls are kept.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(imageView);
            // The view is added before the load starts; Glide fills it later, and CENTER_CROP
            // makes the picture cover the square.
            Glide.with(getContext()).load(mDatas.get(i)).into(imageView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Three cells and two gaps share the inner width. Example: width 340, no padding, gap 8 at
        // density 2 gives (340 - 16) / 3 = 108; the pixels left over by integer division stay
        // empty on the right.
        int cell = (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS;
        // Clamped at 0 because a width narrower than the padding and gaps would give a negative
        // size.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cell), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rounds up: 4 cells give (4 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // Gaps come only between rows, so 2 rows of 108 px with a gap of 8 are 224 px tall.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        // heightMeasureSpec is not consulted; the grid is always as tall as its rows.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
