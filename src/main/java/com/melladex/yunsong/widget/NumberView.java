/*
 * A stepper built in code: a horizontal row of a minus image, a centred count text and a plus
 * image inside a RelativeLayout. This view handles both button clicks itself. Each click changes
 * num by one and then tells the listener. The protected constructor fixes the lower bound per
 * instance.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;

/**
 * A count with minus and plus buttons; it never goes below its minimum (1 unless a subclass gives another).
 */
public class NumberView extends RelativeLayout implements View.OnClickListener {

	public interface OnNumberChangeListener {
		void onChange(int num);
	}

	private LinearLayout view;
	private ImageView iv_del, iv_add;
	private TextView tv_num;
	/**
	 * Starts at 1 whatever the minimum, so a view with minimum 0 also shows 1 until setNum is
	 * called.
	 */
	private int num = 1;
	private final int minimum;
	private OnNumberChangeListener listener;

	public NumberView(Context context) {
		this(context, null);
	}

	public NumberView(Context context, AttributeSet attrs) {
		this(context, attrs, 1);
	}

	protected NumberView(Context context, AttributeSet attrs, int minimum) {
		super(context, attrs);
		this.minimum = minimum;
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		view.setGravity(Gravity.CENTER_VERTICAL);
		iv_del = new ImageView(context);
		iv_add = new ImageView(context);
		tv_num = new TextView(context);
		tv_num.setGravity(Gravity.CENTER);
		tv_num.setMinWidth((int) (32 * context.getResources().getDisplayMetrics().density));
		iv_del.setContentDescription("-");
		iv_add.setContentDescription("+");
		iv_del.setImageResource(R.drawable.food_iv_del);
		iv_add.setImageResource(R.drawable.food_iv_add);
		view.addView(iv_del, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Width 0 with weight 1 gives the count the row's spare width. The 32 dp minimum keeps
		// short numbers from shrinking it.
		view.addView(tv_num, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		view.addView(iv_add, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(view, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		iv_del.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		tv_num.setText(String.valueOf(num));
	}


	public int getNum() {
		return num;
	}

	/**
	 * Neither clamps nor notifies the listener. Only clicks notify.
	 */
	public void setNum(int num) {
		this.num = num;
		tv_num.setText(String.valueOf(num));
	}

	public void setOnNumberChangeListener(OnNumberChangeListener listener) {
		this.listener = listener;
	}

	public View getView() {
		return view;
	}

	public ImageView getIv_add() {
		return iv_add;
	}

	public ImageView getIv_del() {
		return iv_del;
	}

	@Override
	public void onClick(View v) {
		// Plus has no upper bound.
		if (v == iv_add) {
			setNum(num + 1);
		} else if (v == iv_del) {
			// At the minimum, a minus click returns before the listener runs. So with minimum 1
			// and num 1, nothing happens.
			if (num <= minimum) {
				return;
			}
			setNum(num - 1);
		}
		// The listener gets the value after the text has been updated.
		if (listener != null) {
			listener.onChange(num);
		}
	}
}
