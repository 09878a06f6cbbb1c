/*
 * Places its children evenly from mFromDegrees to mToDegrees on a circle about its centre when
 * mExpanded is set, and stacks them hidden at the centre when it is not. Both onMeasure and
 * onLayout use computeRadius, so the view is sized for the open arc even while folded. switchState
 * only flips the flag and requests a layout; positions and visibility change in onLayout.
 */
package com.melladex.yunsong.arcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out on an arc around its centre when expanded; folded, they all sit at the
 * centre, hidden.
 */
public class ArcLayout extends ViewGroup {

	/** Distance between two children on the arc. */
	private static final int CHILD_PADDING_DP = 5;
	private static final int MIN_RADIUS_DP = 80;

	private int mChildSize;
	private final int mChildPadding;
	private final int mMinRadius;
	private float mFromDegrees = 270.0f;
	private float mToDegrees = 360.0f;

	boolean mExpanded = false;

	public ArcLayout(Context context) {
		this(context, null);
	}

	public ArcLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mChildSize = (int) (48 * density);
		mChildPadding = (int) (CHILD_PADDING_DP * density);
		mMinRadius = (int) (MIN_RADIUS_DP * density);
	}

	private int computeRadius() {
		int count = getChildCount();
		// With fewer than two children there is no gap to fit, and the division below would be by
		// zero.
		if (count < 2) {
			return mMinRadius;
		}
		float perDegrees = Math.abs(mToDegrees - mFromDegrees) / (count - 1);
		// Neighbours sit one chord apart, and the chord is 2·r·sin(step/2). For example, a 90° arc
		// with 4 children has a 30° step. At density 3, (144+15)/2 is 79 in integer math, and
		// 79/sin 15° ≈ 305 px, above the 240 px floor.
		int radius = (int) ((mChildSize + mChildPadding) / 2 / Math.sin(Math.toRadians(perDegrees / 2)));
		return Math.max(radius, mMinRadius);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Leaves room for the radius on both sides plus one child and the padding at each edge.
		// For example, radius 305, child 144 and padding 15 give 784 px, which is then fitted to
		// the parent's spec.
		int size = 2 * computeRadius() + mChildSize + mChildPadding * 2;
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
		int spec = MeasureSpec.makeMeasureSpec(mChildSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(spec, spec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;
		int radius = mExpanded ? computeRadius() : 0;
		int count = getChildCount();
		// Signed here, unlike in computeRadius, so an arc whose start is above its end runs
		// backwards.
		float perDegrees = count > 1 ? (mToDegrees - mFromDegrees) / (count - 1) : 0;
		float degrees = mFromDegrees;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			double rad = Math.toRadians(degrees);
			int x = (int) (centerX + radius * Math.cos(rad));
			// Angles follow screen axes with y growing downward, so 270° points up and 360° points
			// right.
			int y = (int) (centerY + radius * Math.sin(rad));
			child.layout(x - mChildSize / 2, y - mChildSize / 2, x + mChildSize / 2, y + mChildSize / 2);
			child.setVisibility(mExpanded ? VISIBLE : INVISIBLE);
			if (mExpanded) {
				// a fold by ArcMenu's message 8 leaves the items' disappear animation on them
				child.clearAnimation();
			}
			degrees += perDegrees;
		}
	}

	/** Folded, the items take no touch, also while a fold animation still shows them. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return mExpanded && super.dispatchTouchEvent(ev);
	}

	public void setArc(float fromDegrees, float toDegrees) {
		if (mFromDegrees == fromDegrees && mToDegrees == toDegrees) {
			return;
		}
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		requestLayout();
	}

	public void setChildSize(int size) {
		if (mChildSize == size || size < 0) {
			return;
		}
		mChildSize = size;
		requestLayout();
	}

	public int getChildSize() {
		return mChildSize;
	}

	public boolean isExpanded() {
		return mExpanded;
	}

	/**
	 * Opens the arc when folded, folds it when open.
	 */
	public void switchState(final boolean showAnimation) {
		mExpanded = !mExpanded;
		requestLayout();
		invalidate();
	}
}
