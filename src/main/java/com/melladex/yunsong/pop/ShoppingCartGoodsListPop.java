/*
 * Shows the given food list under a title, in a pop-up that fills the width and wraps its height.
 * The list adapter is built with the same handler, so row changes and the clear action both report
 * through one handler. This class wires only the clear text itself.
 */
package com.melladex.yunsong.pop;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.adapter.FoodShoppingCartAdapter;
import com.melladex.yunsong.bean.FoodBean;

import java.util.List;

/**
 * The dishes in the food cart under its title; counts changed here go to the handler as what
 * 1044, and "清空" asks it to clear the cart (what 10016).
 */
public class ShoppingCartGoodsListPop extends PopupWindow {

	public ShoppingCartGoodsListPop(Activity context, final Handler handler, List<FoodBean> goods, String title) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_shopping_cart_goods, null);
		TextView titleTxt = (TextView) view.findViewById(R.id.cart_title_txt);
		TextView clearTxt = (TextView) view.findViewById(R.id.cart_clear_txt);
		ListView listView = (ListView) view.findViewById(R.id.cart_goods_lv);
		titleTxt.setText(title);
		FoodShoppingCartAdapter adapter = new FoodShoppingCartAdapter(handler, context);
		adapter.setData(goods);
		listView.setAdapter(adapter);
		clearTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clear message carries no obj, and the pop-up closes right after sending it.
				handler.obtainMessage(10016).sendToTarget();
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
		// WRAP_CONTENT height and an opaque white background, unlike the full-screen translucent
		// choice pop-ups.
		setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
	}
}
