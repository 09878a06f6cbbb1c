/*
 * A full-screen pop-up with a fixed message and one OK button. The button dismisses the pop-up
 * and, when the context is an Activity, finishes that Activity too. It uses the same layout as the
 * refund-success pop-up.
 */
package com.melladex.yunsong.pop;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.yunsong.R;

/**
 * Tells that the courier application was sent; OK closes it and the application screen.
 */
public class ApplySuccPop extends PopupWindow {

	public ApplySuccPop(final Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_apply_succ, null);
		TextView msgTxt = (TextView) view.findViewById(R.id.apply_succ_txt);
		Button sureBtn = (Button) view.findViewById(R.id.apply_succ_btn);
		msgTxt.setText("申请已提交，请等待审核");
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// With any other Context, the pop-up just closes.
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}
		});
		setContentView(view);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
		setHeight(ActionBar.LayoutParams.MATCH_PARENT);
		// Focusable, so the pop-up takes key and touch input ahead of the screen below it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
