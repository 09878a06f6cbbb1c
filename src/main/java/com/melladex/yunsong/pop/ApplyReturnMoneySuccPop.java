/*
 * A full-screen pop-up with a fixed message and one button. Pressing the button closes the pop-up,
 * starts Tuihuanhuo with the order id and, when the context is an Activity, finishes that
 * Activity.
 */
package com.melladex.yunsong.pop;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.good.order.Tuihuanhuo;

/**
 * Tells that the refund of an order was asked for; OK opens the refund detail of that order and
 * closes the asking screen.
 */
public class ApplyReturnMoneySuccPop extends PopupWindow {

	public ApplyReturnMoneySuccPop(final Context context, final String orderId) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_apply_succ, null);
		TextView msgTxt = (TextView) view.findViewById(R.id.apply_succ_txt);
		Button sureBtn = (Button) view.findViewById(R.id.apply_succ_btn);
		msgTxt.setText("退款申请已提交，请等待处理");
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Intent intent = new Intent(context, Tuihuanhuo.class);
				// The id is put under the key "orderId" as given, even if it is null.
				intent.putExtra("orderId", orderId);
				context.startActivity(intent);
				// With a non-Activity context, the new screen is still started, but nothing is
				// finished.
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}
		});
		setContentView(view);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
		setHeight(ActionBar.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// Translucent black backdrop (alpha b0 of ff) that covers the whole screen, because both
		// sizes are MATCH_PARENT.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
