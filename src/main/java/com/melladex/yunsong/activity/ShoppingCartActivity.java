/*
 * Shows the logged-in user's cart and lets them tick items, change quantities, delete entries and
 * send ticked goods to order creation. On every resume getData requests the cart from the server.
 * The reply and the row events posted by the adapter all arrive in handleMsg, which refreshes
 * goodsList, the adapter, the select-all icon and the price line. goodsList is the one list shared
 * by the adapter, the select-all logic, pricing, deletion and purchase, so each change to it is
 * followed by setData, notifyDataSetChanged and getTotalPrice. The title's right button switches
 * between browse and edit mode, and the bottom button's label decides whether it buys or deletes.
 */
package com.melladex.yunsong.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.good.order.AddOrderActivity;
import com.melladex.yunsong.activity.goods.GoodsDetailActivity;
import com.melladex.yunsong.adapter.GoodsCartDeleteAdapter;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.CollegeDBUtils;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.UserUtil;
import com.melladex.yunsong.widget.MyTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity implements
		MyTitleView.RightBtnListener, View.OnClickListener, MyTitleView.LeftBtnListener {

	private Context context;
	/**
	 * Working copy handed to the adapter; on each cart reply it is cleared and refilled from
	 * allGoodsList, so the same list instance stays in place.
	 */
	private List<GoodsBean> goodsList = new ArrayList<GoodsBean>();// 购物车商品
	/**
	 * Raw list from the latest cart reply; it may be null when the reply carries no list.
	 */
	private List<GoodsBean> allGoodsList = new ArrayList<GoodsBean>();// 购物车商品
	ImageView iv_order_checked; // 全选按钮
	TextView tv_check_all,tv_zongjia,tv_peisongfei; // 全选文本
	LinearLayout lay_bottom_price; // 结算框
	Button btn_goumai; // 购买按钮
	MyTitleView titleView;
	private GoodsCartDeleteAdapter adapter; // 商品信息ListView适配器
	ListView lv_goods; // 商品信息ListView
	private int total_num; // 商品总数
	private float total_price;// 商品总价
	/**
	 * Reloaded from the stored college record on every getTotalPrice call.
	 */
	private float peisongfei_ = 0;//配送费
	private String goodId;// 传入的商品id，非空时显示返回按钮
	
	UserBean user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart);
		this.context = this;
		// The adapter gets the activity's handler so it can post the row messages that handleMsg
		// processes.
		adapter = new GoodsCartDeleteAdapter(context, 1,handler);
		findViews();
		setListeners();
		lv_goods.setAdapter(adapter);
	}
	
	/**
	 * Final amount shown to the user: ticked goods plus the delivery fee, rounded to two decimals.
	 */
	float sum;

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 处理掉事件，防止触发外层的view事件
		return true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// A non-empty goodId shows a back button in the title and makes back presses finish this
		// screen instead of using the double-press exit.
		goodId = getIntent().getStringExtra("goodId");
		if (!StringUtil.isNullOrEmpty(goodId)) {
			titleView.setLeftVisibility(View.VISIBLE);
			// 设置titlebar
			titleView.setLeftBackGround(R.drawable.back_btn);
			titleView.setLeftBtnListener(this);
		}
		
		// Reloads on every resume, not only on create, so the list reflects the server each time
		// the screen comes back.
		getData();
	}
	
	public void getData(){
		// When not logged in no request is made and the list keeps whatever it held; only the
		// select-all icon below is refreshed. The progress dialog opened here is closed in the
		// 1051 case of handleMsg.
		if (UserUtil.isLogin(this)) {
			showProgressDialog(null, null, false);
			user = new UserDBUtils(this).getDbUserData();
			GoodsApi.cartList(handler, this, user.getId() + "",
					"1000",URLS.CART_LIST);
		}
		
		// This check runs before the reply arrives, so it reflects the old list; the 1051 case
		// repeats it for the new data.
		if (isCheckedAll()) {
			iv_order_checked.setBackgroundResource(R.drawable.shopping_checked_all);
		} else {
			iv_order_checked.setBackgroundResource(R.drawable.shopping_not_checked_all);
		}
	}

	
	/**
	 * Comma-separated cart entry ids picked for deletion, built by deleteGoods and cleared once a
	 * delete succeeds.
	 */
	String deleteId = "";

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// 购物车商品清单
		case 1051:
			dismissProgressDialog();
			allGoodsList = (List<GoodsBean>) msg.obj;
			if (allGoodsList != null) {
				goodsList.clear();
				goodsList.addAll(allGoodsList);
				adapter.setData(goodsList);
				// Keeps the row layout in step with the mode: the bottom button reads 删除 only
				// while editing, which maps to adapter type 2.
				adapter.setType_("删除".equals(btn_goumai.getText().toString()) ? 2
						: 1);
				adapter.notifyDataSetChanged();
				getTotalPrice();
			} else {
				// A null reply empties the list, so the screen shows no items and a zero total.
				goodsList.clear();
				adapter.notifyDataSetChanged();
				getTotalPrice();
			}
			
			if (isCheckedAll()) {
				iv_order_checked.setBackgroundResource(R.drawable.shopping_checked_all);
			} else {
				iv_order_checked.setBackgroundResource(R.drawable.shopping_not_checked_all);
			}
			break;
		case 10001:
			// Replaces the row at msg.arg1 with the item in msg.obj, then refreshes the select-all
			// icon and the total.
			GoodsBean goods = (GoodsBean) msg.obj;
			int position = msg.arg1;
			goodsList.set(position, goods);
			adapter.setData(goodsList);
			adapter.notifyDataSetChanged();
			
			if (isCheckedAll()) {
				iv_order_checked.setBackgroundResource(R.drawable.shopping_checked_all);
			} else {
				iv_order_checked.setBackgroundResource(R.drawable.shopping_not_checked_all);
			}
			
			getTotalPrice();
			
			break;
		// 删除购物车
		case 1049:
			// After a successful delete the pending ids are cleared and the whole cart is reloaded
			// from the server instead of removing rows locally.
			id = "";
			deleteId = "";
			getData();
			break;
		case 1052:
			showToastMsg(msg.obj.toString());
			break;
		case 10002:
			// arg1 is the row index and arg2 the requested quantity.
			int goodsPosion = msg.arg1;
			int number = msg.arg2;

			GoodsBean good = goodsList.get(goodsPosion);
			// Only a real change is sent. For example, row 0 at count 2 with arg2 of 2 does
			// nothing, while arg2 of 3 sends "3" to the server and updates the local count and
			// total at once, without waiting for a reply.
			if (good.getCount() != number) {
				GoodsApi.cartAddGoods(handler, context, goodsList.get(
						goodsPosion).getGood_id(), user.getId() + "", number
						+ "",URLS.CART_ADD_GOODS);
				good.setCount(number);
				goodsList.set(goodsPosion, good);
				adapter.setData(goodsList);
				adapter.notifyDataSetChanged();
				getTotalPrice();
			}

			break;
		case 10009:// 进入商品详情
			Bundle bundle = new Bundle();
			// An empty-string obj means there is no item; anything else is cast to GoodsBean and
			// opens its detail page with its id and current count.
			if (!"".equals(msg.obj)) {
				GoodsBean goodsBean = (GoodsBean) msg.obj;
				bundle.putString("goodId", goodsBean.getGood_id());
				bundle.putInt("number", goodsBean.getCount());
				jumpToPage(GoodsDetailActivity.class, bundle, false);
			}
			break;
		case 1165:
			// A single entry id to delete; it is stripped from any pending deleteId text before
			// the confirmation dialog opens.
			id = msg.obj.toString();
			
			if (!StringUtil.isNullOrEmpty(id)) {
				if (deleteId.contains(id)) {
					deleteId = deleteId.replaceAll(id, "");
				}
				showDeleteDialog(id);
			}
			break;
		}
	}

	@Override
	protected void findViews() {
		titleView = (MyTitleView) findViewById(R.id.top_title);
		titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		titleView.setTitleTextColor(Color.parseColor("#000000"));
		titleView.setRightTextColor(Color.parseColor("#000000"));
		titleView.setTitle("购物车");
		// The back button is hidden by default; onResume shows it only when goodId is present.
		titleView.setLeftVisibility(View.INVISIBLE);
		titleView.setRightVisibility(View.VISIBLE);
		titleView.setRightText("编辑");
		titleView.setRightBtnListener(this);

		iv_order_checked = (ImageView) findViewById(R.id.iv_order_checked);
		tv_check_all = (TextView) findViewById(R.id.tv_check_all);
		tv_zongjia = (TextView) findViewById(R.id.tv_zongjia);
		tv_peisongfei = (TextView) findViewById(R.id.tv_peisongfei);
		lay_bottom_price = (LinearLayout) findViewById(R.id.lay_bottom_price);
		btn_goumai = (Button) findViewById(R.id.btn_goumai);
		lv_goods = (ListView) findViewById(R.id.lv_goods);
	}

	@Override
	protected void setListeners() {
		iv_order_checked.setOnClickListener(this);
		tv_check_all.setOnClickListener(this);
		btn_goumai.setOnClickListener(this);
	}
	@Override
	public void onRightBtnClick() {
		// Toggles by comparing the current right-button text: 编辑 enters edit mode (adapter type 2,
		// bottom button deletes) and 完成 returns to browse mode (type 1, bottom button buys).
		if ("编辑".equals(titleView.getRightText())) {
			titleView.setRightText("完成");
			adapter.setType_(2);
			adapter.notifyDataSetChanged();
			btn_goumai.setText("删除");
		} else if ("完成".equals(titleView.getRightText())) {
			titleView.setRightText("编辑");
			adapter.setType_(1);
			adapter.notifyDataSetChanged();
			btn_goumai.setText("立即购买");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_order_checked:
		case R.id.tv_check_all:
			if (isCheckedAll()) { // 如果已经全选则全部取消，否则全部选中
				casleAll();
				iv_order_checked
						.setBackgroundResource(R.drawable.shopping_not_checked_all);
			} else {
				checkAll();
				iv_order_checked
						.setBackgroundResource(R.drawable.shopping_checked_all);
			}
			// Recomputed because every item's ticked flag has just changed.
			getTotalPrice();
			break;
		case R.id.btn_goumai:
			// The button's label is the mode flag, so the same button deletes in edit mode and
			// buys otherwise.
			if ("删除".equals(btn_goumai.getText().toString())) {
				deleteGoods();
			} else {
				goumai();
			}
			break;
		default:
			break;
		}
	}

	// 判断是否全选
	public boolean isCheckedAll() {
		
		// Returns true only when the list is non-empty and every item has a ticked value other
		// than "0" and isChecked true; the first failing item stops the loop. A null or empty list
		// gives false, so the icon shows unselected.
		boolean result = false;
		if (goodsList == null || goodsList.size() == 0) {
		} else {
			for (int i = 0; i < goodsList.size(); i++) {
				GoodsBean goods = goodsList.get(i);
				if ("0".equals(goods.getTicked()) || !goods.isChecked()) {
					break;
				}

				// Reaching the last index without a break means every item passed.
				if (i == goodsList.size() - 1)
					return true;
			}
		}
		return result;
	}

	// 全部选中
	public void checkAll() {
		if (goodsList != null) {
			for (int i = 0; i < goodsList.size(); i++) {
				GoodsBean goods = goodsList.get(i);
				// Both flags are set because pricing reads the ticked string while purchase and
				// deletion read isChecked.
				goods.setTicked("1");
				goods.setChecked(true);
				goodsList.set(i, goods);
			}
			adapter.setData(goodsList);
			adapter.notifyDataSetChanged();
		}
	}

	// 全部取消
	public void casleAll() {
		if (goodsList != null) {
			for (int i = 0; i < goodsList.size(); i++) {
				GoodsBean goods = goodsList.get(i);
				goods.setChecked(false);
				goods.setTicked("0");
				goodsList.set(i, goods);
			}
			adapter.setData(goodsList);
			adapter.notifyDataSetChanged();
		}
	}

	// 获取价格
	public void getTotalPrice() {
		if (goodsList != null) {
			// All totals are reset before summing, so repeated calls don't accumulate.
			total_price = 0;
			total_num = 0;
			sum = 0;
			peisongfei_ = 0;
			
			CollegeDBUtils collegeDBUtils = new CollegeDBUtils(context);
			// The fee comes from the stored college record each time, not from the cart reply.
			CollegeBean college = collegeDBUtils.getDbCommunityData();
			float peisongfee = college.getFee();
			peisongfei_ = peisongfee;
			
			if (goodsList.size() > 0) {
				for (int i = 0; i < goodsList.size(); i++) {
					GoodsBean goods = goodsList.get(i);
					// Only items ticked "1" with a positive count add to the price and the item
					// count.
					if (goods.getCount() > 0 && "1".equals(goods.getTicked())) {
						total_price += goods.getPrice() * goods.getCount();
						total_num += goods.getCount();
					}
				}
			}
			
			if (peisongfei_ == 0) {
				tv_peisongfei.setText("配送费:免费配送");
			} else {
				tv_peisongfei.setText("配送费:￥" + peisongfei_);
			}
			
			// With nothing ticked the total shows 0 even when a fee exists. Otherwise the fee is
			// added and the sum rounded to cents: 2.5×2 + 3.0×1 = 8.0, plus a fee of 1.5, gives
			// round(950)/100 = 9.5.
			if (total_price == 0) {
				sum = 0;
			} else {
				sum = Math.round((total_price + peisongfei_) * 100) / 100f;
			}
			
			tv_zongjia
					.setText("共" + total_num + "件,合计:￥" + sum+"元");
		}
	}

	/**
	 * Single entry id taken from a 1165 message; cleared together with deleteId after a deletion.
	 */
	private String id;
	// 删除
	public void deleteGoods() {
		if (goodsList != null) {
			// Rebuilt from scratch on each press; checked items are joined with commas, so ids 12
			// and 15 give "12,15".
			deleteId = "";
			for (int i = 0; i < goodsList.size(); i++) {
				GoodsBean goods = goodsList.get(i);
				if (goods.isChecked()) {
					if (StringUtil.isNullOrEmpty(deleteId)) {
						deleteId += goods.getId();
					} else {
						deleteId += "," + goods.getId();
					}
					
				}
			}
			
			// With no checked item the user gets a toast and no dialog opens.
			if (StringUtil.isNullOrEmpty(deleteId)) {
				showToastMsg("请勾选您要删除的商品");
				return;
			}
			
			showDeleteDialog(deleteId);

		}
	}
	
	public void showDeleteDialog(final String id) {
		// The dialog is shown first and its window content is replaced afterwards with the custom
		// layout, because AlertDialog builds its window content when shown.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("亲，确定要删除吗？");
		
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		
		left.setText("取消");
		right.setText("确定");
		
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the confirm button sends the delete; a 1049 reply then clears the ids and
				// reloads the cart.
				GoodsApi.cartDelete(handler, context, id, URLS.CART_DELETE);
				dlg.dismiss();
			}
		});
	}

	// 购买
	public void goumai() {
		if (goodsList != null) {
			// Goods are picked for purchase by isChecked and a positive count, not by the ticked
			// string.
			List<GoodsBean> goodTemList = new ArrayList<GoodsBean>();
			for (int i = 0; i < goodsList.size(); i++) {
				GoodsBean goods = goodsList.get(i);
				if (goods.isChecked() && goods.getCount() > 0) {
					goodTemList.add(goods);
				}
			}
			
			if (goodTemList.size() == 0) {
				showToastMsg("请选择要购买的商品");
				return;
			}
			
			Intent intent = new Intent();
			intent.setClass(this, AddOrderActivity.class);
			Bundle bundle = new Bundle();
			// Type "1" and the chosen goods go to AddOrderActivity; ArrayList is Serializable, so
			// the cast holds for the list itself.
			bundle.putString("type", "1");
			bundle.putSerializable("list", (Serializable) goodTemList);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// 带goodId进入时直接finish
		if (!StringUtil.isNullOrEmpty(goodId)) {
			finish();
		} else {
			exitBy2Click();
		}
	}
	@Override
	public void onLeftBtnClick() {// 带goodId进入时直接finish
		// When goodId is empty the back button is hidden and this click does nothing.
		if (!StringUtil.isNullOrEmpty(goodId)) {
			finish();
		}
	}
}
