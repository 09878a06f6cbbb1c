/*
 * Passes minimum 0 to NumberView, so minus can take the count from 1 down to 0.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The food cart's count with minus and plus buttons; minus goes down to 0, which takes the dish
 * out of the cart.
 */
public class NumberView1 extends NumberView {

	/**
	 * Adds nothing to the parent's listener type, so these listeners pass straight to
	 * setOnNumberChangeListener.
	 */
	public interface OnNumberChangeListener extends NumberView.OnNumberChangeListener {
	}

	public NumberView1(Context context) {
		this(context, null);
	}

	public NumberView1(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}
}
