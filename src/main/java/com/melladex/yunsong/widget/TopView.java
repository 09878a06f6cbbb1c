/*
 * A selectable tab header made of a name label and a bar beneath it. Both constructors inflate the
 * layout through init(), so the two TextViews exist before any other call. init with four color
 * resource ids stores custom checked and unchecked colors. setChecked(true/false) applies those
 * colors to the label text and the bar background, or built-in defaults when an id is 0. Call
 * init(int, int, int, int) before setChecked for the custom colors to apply.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.util.StringUtil;

public class TopView extends LinearLayout {
	private int checkedTextColorResource;
	private int normalTextColorResource;
	private int checkedColorResource;
	private int normalColorResource;
	private TextView tv_name;
	private TextView tv_bottom;
	private Context mContext;

	public TopView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public TopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		context.getTheme();

		init();
	}

	/**
	 * Stores resource ids only and does not repaint; the new colors take effect on the next
	 * setChecked call, and a value of 0 selects the default color.
	 */
	public void init(int colorTxtChecked, int colorTxtNormal,
			int colorCheckedResource, int colorNormalResource) {
		this.checkedTextColorResource = colorTxtChecked;
		this.normalTextColorResource = colorTxtNormal;
		this.checkedColorResource = colorCheckedResource;
		this.normalColorResource = colorNormalResource;
	}

	public void setText(String txtShow) {
		// A null value is ignored, so the label keeps its previous text.
		if (null != txtShow) {
			tv_name.setText(txtShow);
		}

	}

	/**
	 * Returns an empty string instead of empty label text, so callers always get a non-null value.
	 */
	public String getText() {
		String txt = "";
		if (!StringUtil.isNullOrEmpty(tv_name.getText().toString())) {
			txt = tv_name.getText().toString();

		}

		return txt;
	}

	public void setTextSize(int size) {
		// Zero or negative sizes are ignored and the current size is kept.
		if (size > 0) {
			tv_name.setTextSize(size);
		}

	}

	public TextView getTv_name() {
		return tv_name;
	}

	public void setTv_name(TextView tv_name) {
		this.tv_name = tv_name;
	}

	/**
	 * Inflates without a parent and then adds the view with full width and wrapped height, which
	 * supplies the LinearLayout parameters the inflated root lacks.
	 */
	public void init() {

		View viewInflate = LayoutInflater.from(mContext).inflate(
				R.layout.top_view_selector, null);

		tv_name = (TextView) viewInflate.findViewById(R.id.tv_name);
		tv_bottom = (TextView) viewInflate.findViewById(R.id.tv_bottom);

		TopView.this.addView(viewInflate, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

	}

	public void setChecked(boolean flag) {
		// Checked state uses the stored checked colors, or top_yellow for both text and bar when
		// they are unset.
		if (flag) {
			if (checkedTextColorResource != 0) {
				@SuppressWarnings("deprecation")
				ColorStateList textColors = getResources().getColorStateList(
						checkedTextColorResource);
				tv_name.setTextColor(textColors);
			}else {
                @SuppressWarnings("deprecation")
                ColorStateList textColors = getResources().getColorStateList(
                        R.color.top_yellow);
                tv_name.setTextColor(textColors);
            }
			if (checkedColorResource != 0)
				tv_bottom.setBackgroundResource(checkedColorResource);
			else
				tv_bottom.setBackgroundResource(R.color.top_yellow);
		} else {

			// Unchecked state uses the stored normal colors, or top_black text with a white bar
			// when they are unset.
			if (normalTextColorResource != 0) {
				@SuppressWarnings("deprecation")
				ColorStateList textColors = getResources().getColorStateList(
						normalTextColorResource);
				tv_name.setTextColor(textColors);
			}else {
                @SuppressWarnings("deprecation")
                ColorStateList textColors = getResources().getColorStateList(
                        R.color.top_black);
                tv_name.setTextColor(textColors);
            }
			if (normalColorResource != 0)
				tv_bottom.setBackgroundResource(normalColorResource);
			else {
				tv_bottom.setBackgroundResource(R.color.white);
			}
		}
	}

	public TextView getTv_bottom() {
		return tv_bottom;
	}

	public void setTv_bottom(TextView tv_bottom) {
		this.tv_bottom = tv_bottom;
	}

}
