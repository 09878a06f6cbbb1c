/*
 * A TextView subclass with only the two standard constructors, so it can be made in code or from a
 * layout.
 */
package com.melladex.yunsong.activity.food;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A small count badge shown over another view (the food cart).
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
