/*
 * Builds a title bar in code as a RelativeLayout with three children. An image button is pinned
 * left, the title is centred, and a text button is pinned right, with both buttons vertically
 * centred. The setters only forward text, colour, visibility and background to those children.
 * Each listener is wrapped in the child's OnClickListener, so a later call replaces the earlier
 * listener.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar: a left button, the title in the middle and a right text button.
 */
public class MyTitleView extends RelativeLayout {

	public interface LeftBtnListener {
		void onLeftBtnClick();
	}

	public interface RightBtnListener {
		void onRightBtnClick();
	}

	private ImageView leftBtn;
	private TextView titleTxt;
	private TextView rightTxt;

	public MyTitleView(Context context) {
		this(context, null);
	}

	public MyTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This 10 dp padding enlarges both buttons and so their touch areas, for example 20 px at
		// density 2.
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		leftBtn = new ImageView(context);
		leftBtn.setPadding(pad, pad, pad, pad);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_LEFT);
		lp.addRule(CENTER_VERTICAL);
		addView(leftBtn, lp);

		titleTxt = new TextView(context);
		// The size is in sp, because TextView.setTextSize takes scaled pixels.
		titleTxt.setTextSize(18);
		titleTxt.setGravity(Gravity.CENTER);
		LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tp.addRule(CENTER_IN_PARENT);
		addView(titleTxt, tp);

		rightTxt = new TextView(context);
		rightTxt.setPadding(pad, pad, pad, pad);
		LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp.addRule(ALIGN_PARENT_RIGHT);
		rp.addRule(CENTER_VERTICAL);
		addView(rightTxt, rp);
	}

	public void setTitle(String title) {
		titleTxt.setText(title);
	}

	public void setTitleTextColor(int color) {
		titleTxt.setTextColor(color);
	}

	public void setRightText(String text) {
		rightTxt.setText(text);
	}

	public String getRightText() {
		return rightTxt.getText().toString();
	}

	public void setRightTextColor(int color) {
		rightTxt.setTextColor(color);
	}

	/**
	 * Takes View.VISIBLE, INVISIBLE or GONE. GONE also frees the button's space.
	 */
	public void setLeftVisibility(int visibility) {
		leftBtn.setVisibility(visibility);
	}

	public void setRightVisibility(int visibility) {
		rightTxt.setVisibility(visibility);
	}

	/**
	 * This sets the background, not the image source, so the drawable is stretched to the button's
	 * padded bounds.
	 */
	public void setLeftBackGround(int resId) {
		leftBtn.setBackgroundResource(resId);
	}

	public void setLeftBtnListener(final LeftBtnListener listener) {
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onLeftBtnClick();
			}
		});
	}

	public void setRightBtnListener(final RightBtnListener listener) {
		rightTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRightBtnClick();
			}
		});
	}
}
