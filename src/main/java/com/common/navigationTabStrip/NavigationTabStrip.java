/*
 * Draws a fixed set of titles, each centred in an equal share of the width, with a 2 dp strip
 * under the current one. mIndex starts at 0, so the first tab is marked until a tap; onTouchEvent
 * turns the x of a release into an index, and setTabIndex changes it and redraws. The current
 * tab's text and the strip share one colour; the others are grey.
 */
package com.common.navigationTabStrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of equally wide text tabs with a line under the selected one. A tap on a tab selects it and
 * is reported through {@link OnTabStripSelectedIndexListener} (start, then end of the change).
 * The titles are the layout's {@code android:entries} (a string array).
 */
public class NavigationTabStrip extends View {

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private String[] mTitles = new String[0];
    private int mIndex;
    private OnTabStripSelectedIndexListener mListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mStripHeight;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The strip is 2 dp; the text is 14 sp, so it follows the user's font scale.
        mStripHeight = 2 * density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mStripPaint.setColor(0xFFFF6600);
        // Only android:entries is read, at index 0; without entries mTitles stays empty, so the
        // view draws nothing and ignores touches.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            mTitles = new String[entries.length];
            for (int i = 0; i < entries.length; i++) {
                mTitles[i] = entries[i].toString();
            }
        }
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        mListener = listener;
    }

    /**
     * Indexes out of range are ignored. onStartTabSelected runs before mIndex changes and
     * onEndTabSelected after it, so a listener sees the old index first; a tap on the current tab
     * still fires both.
     */
    private void setTabIndex(int index) {
        if (index < 0 || index >= mTitles.length) {
            return;
        }
        if (mListener != null) {
            mListener.onStartTabSelected(mTitles[index], index);
        }
        mIndex = index;
        invalidate();
        if (mListener != null) {
            mListener.onEndTabSelected(mTitles[index], index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 40 dp; resolveSize lowers it to an AT_MOST limit or replaces it with
        // an EXACTLY size.
        int h = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTitles.length == 0) {
            return false;
        }
        // Returning true claims every event, so the view receives the UP that ends the gesture,
        // and only UP selects. With width 300 and 3 tabs, x 250 gives 250 / 100 = 2; a release
        // outside the view is clamped to the first or last tab.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() / (getWidth() / (float) mTitles.length));
            setTabIndex(Math.max(0, Math.min(mTitles.length - 1, index)));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTitles.length == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) mTitles.length;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the text is centred vertically.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mTitles.length; i++) {
            mTextPaint.setColor(i == mIndex ? 0xFFFF6600 : Color.GRAY);
            canvas.drawText(mTitles[i], tabWidth * i + tabWidth / 2, baseline, mTextPaint);
        }
        canvas.drawRect(tabWidth * mIndex, getHeight() - mStripHeight, tabWidth * (mIndex + 1), getHeight(), mStripPaint);
    }
}
