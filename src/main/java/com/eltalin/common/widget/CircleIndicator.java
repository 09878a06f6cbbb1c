/*
 * Draws one circle per page of the linked ViewPager, centred in the view, with the current page's
 * dot in the selected colour. Three listeners keep it current: page changes redraw, adapter swaps
 * move the data observer to the new adapter, and data changes re-measure and redraw. Nothing shows
 * until setViewPager is called, and the count is always read live from the pager's adapter.
 */
package com.eltalin.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots under a ViewPager: one dot per page, the current page's dot filled white, the others
 * half transparent. Follows the pager's page changes and its adapter's data changes.
 */
public class CircleIndicator extends View {

    private ViewPager mViewPager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and spacing are set in pixels from 3 dp and 6 dp in the constructor.
     */
    private float mRadius;
    private float mSpacing;
    private int mSelectedColor = Color.WHITE;
    private int mNormalColor = 0x88FFFFFF;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    private final android.database.DataSetObserver mDataObserver = new android.database.DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            observe(newAdapter);
        }
    };

    private PagerAdapter mObservedAdapter;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
    }

    /** Links the dots to the pager; the pager's adapter must be set before or after, both work. */
    public void setViewPager(ViewPager viewPager) {
        // Unhooks the old pager so that it no longer drives this view.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            viewPager.addOnAdapterChangeListener(mAdapterListener);
            observe(viewPager.getAdapter());
        }
        requestLayout();
        invalidate();
    }

    private void observe(PagerAdapter adapter) {
        // Unregistering an observer that is not registered throws IllegalStateException; ignoring
        // it keeps a stale unregister from failing.
        if (mObservedAdapter != null) {
            try {
                mObservedAdapter.unregisterDataSetObserver(mDataObserver);
            } catch (IllegalStateException ignored) {
            }
        }
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        // The dot count may change with the adapter, so size and drawing are redone.
        requestLayout();
        invalidate();
    }

    /** Number of dots: the pager's page count. */
    public int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: at density 2 the radius is 6 and the spacing 12, so 4 pages need 4 * 12 + 3 *
        // 12 = 84 px plus padding; with no pages only padding is measured.
        int w = (int) (count * mRadius * 2 + Math.max(0, count - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // One page or none draws nothing, though onMeasure still reserves room for one dot; a
        // count above 1 also means mViewPager is not null below.
        if (count <= 1) {
            return;
        }
        float total = count * mRadius * 2 + (count - 1) * mSpacing;
        // Centres the row with the first centre one radius in: width 200 and total 84 give centres
        // at 64, 88, 112 and 136.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? mSelectedColor : mNormalColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += mRadius * 2 + mSpacing;
        }
    }
}
