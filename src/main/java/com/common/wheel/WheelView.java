/*
 * Keeps the selected index and an offset in pixels that shifts all rows from their rest place.
 * onDraw places each row from these two values, touch moves change them, and release sets offset
 * back to 0. Row height is a fifth of the view's height, so five rows show at once. The listener
 * gets selecting during a drag and endSelect on every release.
 */
package com.common.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of text rows: the middle row is the selected one. Dragging moves the rows
 * ({@link OnSelectListener#selecting} for each row passing the middle); on release the wheel
 * settles on the nearest row and reports it through {@link OnSelectListener#endSelect}.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    /**
     * Rows that fit in the view's height; rowHeight divides by it and onMeasure multiplies by it.
     */
    private static final int SHOW_COUNT = 5;

    private ArrayList<String> itemList = new ArrayList<>();
    private int selected;
    /**
     * Kept between -h/2 and h/2 by moveBy; positive means rows are drawn lower than at rest.
     */
    private float offset;
    private float lastY;
    private OnSelectListener onSelectListener;
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        selectPaint.setColor(Color.BLACK);
        selectPaint.setTextSize(17 * density);
        selectPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(0xFF999999);
        normalPaint.setTextSize(14 * density);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
    }

    public void setData(ArrayList<String> data) {
        // The given list is kept, not copied; null becomes an empty list and the first row is
        // selected.
        itemList = data == null ? new ArrayList<String>() : data;
        selected = 0;
        offset = 0;
        invalidate();
    }

    /** Puts the given row in the middle without calling the listener. */
    public void setDefault(int index) {
        // Out-of-range indexes are ignored and leave the selection as it was.
        if (index >= 0 && index < itemList.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private float rowHeight() {
        // Before layout getHeight() is 0, so 40dp is used as the row height.
        return getHeight() > 0 ? getHeight() / (float) SHOW_COUNT : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is five rows of 40dp, i.e. 200dp; resolveSize lets an exact or smaller
        // parent size win.
        int h = (int) (SHOW_COUNT * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking the drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the rows by dy px (positive moves them down, toward earlier rows). */
    private void moveBy(float dy) {
        if (itemList.isEmpty()) {
            return;
        }
        float h = rowHeight();
        offset += dy;
        // A loop, so a fast drag can step over several rows in one event. Example with h = 80:
        // offset 30 plus dy 60 is 90, above 40, so it becomes 10 and the row above is selected.
        while (offset > h / 2 && selected > 0) {
            offset -= h;
            selected--;
            notifySelecting();
        }
        while (offset < -h / 2 && selected < itemList.size() - 1) {
            offset += h;
            selected++;
            notifySelecting();
        }
        // no rows beyond the ends
        offset = Math.max(-h / 2, Math.min(h / 2, offset));
        invalidate();
    }

    /** Centres the nearest row and reports it. */
    private void settle() {
        // No animation: offset is already within half a row of the selected row, so zeroing it
        // snaps to that row.
        offset = 0;
        invalidate();
        // Reported on every release, also when the selection did not change.
        if (onSelectListener != null && !itemList.isEmpty()) {
            onSelectListener.endSelect(selected, itemList.get(selected));
        }
    }

    private void notifySelecting() {
        if (onSelectListener != null) {
            // Only reached from moveBy, which returns early on an empty list, so get is in range.
            onSelectListener.selecting(selected, itemList.get(selected));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = rowHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        for (int i = 0; i < itemList.size(); i++) {
            // Example: height 400, h 80, centerY 200; with selected 3 and offset 0, row 1 is at 40
            // and row 5 at 360.
            float rowCenter = centerY + (i - selected) * h + offset;
            // Rows more than a row outside the view are skipped.
            if (rowCenter < -h || rowCenter > getHeight() + h) {
                continue;
            }
            Paint paint = i == selected ? selectPaint : normalPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent (ascent is negative) puts the text's middle
            // on rowCenter.
            canvas.drawText(itemList.get(i), x, rowCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
