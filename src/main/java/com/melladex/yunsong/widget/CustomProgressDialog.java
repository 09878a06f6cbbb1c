/*
 * Builds a Dialog in code: a vertical, centred layout holding a ProgressBar and a message
 * TextView. setMessage fills the text and returns the dialog, so calls can be chained before show.
 */
package com.melladex.yunsong.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner with a text below it.
 */
public class CustomProgressDialog extends Dialog {

	private TextView messageTxt;

	public CustomProgressDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// This is 16 dp of padding in pixels, for example 32 px at density 2.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		messageTxt = new TextView(context);
		messageTxt.setGravity(Gravity.CENTER);
		layout.addView(messageTxt);
		setContentView(layout);
		// Touches outside do not close it. Back still can, because nothing here calls
		// setCancelable.
		setCanceledOnTouchOutside(false);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context);
	}

	public CustomProgressDialog setMessage(String message) {
		messageTxt.setText(message);
		return this;
	}
}
