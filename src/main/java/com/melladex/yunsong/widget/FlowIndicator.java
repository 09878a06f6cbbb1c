/*
 * Draws page dots itself. setCount and setSeletion store the state. onMeasure sizes the view to
 * the row of dots, and onDraw centres that row and colours the selected dot.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the selected one highlighted.
 */
public class FlowIndicator extends View {

	private int count;
	private int selection;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float space;

	public FlowIndicator(Context context) {
		this(context, null);
	}

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 3 * density;
		space = 6 * density;
	}

	public void setCount(int count) {
		this.count = count;
		// When the count shrinks below the selection, the highlight goes back to the first dot.
		if (selection >= count) {
			selection = 0;
		}
		requestLayout();
		invalidate();
	}

	/**
	 * The index is not checked. A value outside 0 to count-1 highlights no dot.
	 */
	public void setSeletion(int index) {
		this.selection = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot is 2 * radius wide with a gap between dots. With 3 dots at density 1 the row is
		// 3*6 + 2*6 = 30 px, plus padding.
		int w = (int) (count * 2 * radius + Math.max(0, count - 1) * space) + getPaddingLeft() + getPaddingRight();
		int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float total = count * 2 * radius + Math.max(0, count - 1) * space;
		// x starts at the first dot's centre, so the whole row is centred in the view width.
		float x = (getWidth() - total) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == selection ? Color.parseColor("#f37221") : Color.parseColor("#cccccc"));
			canvas.drawCircle(x, y, radius, paint);
			x += 2 * radius + space;
		}
	}
}
