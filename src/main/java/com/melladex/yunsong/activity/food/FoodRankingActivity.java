/*
 * Lists food items ordered by sellNumber descending and lets the user add them to a cart, with a
 * small icon that flies toward the cart button. onResume reloads the college, fires the constants
 * and list requests through FoodApi, and takes the cart list and delivery constants from
 * FunApplication. Responses come back through handleMsg: 1047 list, 1122 constants, 1123 message
 * toast, 1048 stops loading, and 1035 adds a tapped item. The static handler_, passed to the cart
 * popup, handles 10016 (clear) and 1044 (quantity change). After each change getTotalNum and
 * getTotalPrice recompute from goodscheck, and setGoodsPrice compares the total with the minimum
 * send price to enable or disable checkout.
 */
package com.melladex.yunsong.activity.food;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.FunApplication;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.activity.food.order.MakeOrderActivity;
import com.melladex.yunsong.adapter.FoodAdapter;
import com.melladex.yunsong.api.FoodApi;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.FoodBean;
import com.melladex.yunsong.bean.FoodConstantBean;
import com.melladex.yunsong.bean.FoodListResp;
import com.melladex.yunsong.bean.GoodsStandardValue;
import com.melladex.yunsong.db.CollegeDBUtils;
import com.melladex.yunsong.pop.ShoppingCartGoodsListPop;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.UserUtil;
import com.melladex.yunsong.widget.XListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 餐品排行
 */

public class FoodRankingActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	private Context mContext;
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private XListView mGoodsList;

	private FoodAdapter adapter;

	private RelativeLayout shopping_cart_lay;

	private TextView mBottomLeftTxt;
	private TextView mBottomRightTxt;

	private View layoutView;

	private ImageView mShoppingCartImv;
	private TextView mGoodsNum;// 购物车总商品数

	private ShoppingCartGoodsListPop pop;

	/**
	 * Static and replaced on every onCreate, so it always belongs to the most recently created
	 * instance of this screen.
	 */
	public static Handler handler_;

	CollegeBean college;

	// 点击+效果
	private int[] start_location;// 开始位置
	private ViewGroup anim_mask_layout;// 动画层
	private ImageView buyImg;// 动画的图片，即点击增加购物车时的那个小图标
	private BadgeView buyNumView;

	private FoodConstantBean foodConstantBean;

	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_list);
		mContext = this;
		findViews();
		setListeners();
		// The adapter gets the inherited handler, the same one the FoodApi calls report to.
		adapter = new FoodAdapter(handler, mContext, 2);// 2餐厅排行
		mGoodsList.setAdapter(adapter);

		handler_ = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);
				switch (msg.what) {
				case 10016: // 清除购物车
					showDeleteDialog();
					break;
				// msg.obj holds the cart position and arg1 the new quantity; a zero quantity
				// leaves goodscheck untouched here and only refreshes the totals.
				case 1044:
					int goodsPosion = (Integer) msg.obj;
					int number = msg.arg1;
					LogUtil.showPrint("ChooseGoodsActivity goodsPosion:"
							+ goodsPosion + ",number" + number);
					if (number == 0) {
						LogUtil.showPrint("goodscheck=" + goodscheck);
						float totalprice = getTotalPrice();
						setGoodsPrice(totalprice);
					} else {
						// goodsPosion indexes goodscheck directly, so it must be within that
						// list's current range.
						FoodBean good = goodscheck.get(goodsPosion);
						good.setNum(number);
						goodscheck.set(goodsPosion, good);

						float totalprice = getTotalPrice();
						setGoodsPrice(totalprice);
					}
					// 显示购物车商品数量
					mGoodsNum.setText(getTotalNum() + "");
					// The badge is only hidden at zero here; for a nonzero count it keeps whatever
					// visibility it already had.
					int num = getTotalNum();
					if (num == 0) {
						mGoodsNum.setVisibility(View.GONE);
					}
					break;

				}

			}

		};

	}

	/**
	 * 清空购物车确认对话框
	 * 
	 */
	public void showDeleteDialog() {

		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		// The dialog is shown before its window content is replaced, so the custom layout takes
		// the place of the one the AlertDialog builds itself.
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面,dialog_delete_order.xml文件中定义view内容
		window.setContentView(R.layout.dialog_delete_order);

		TextView okBtn = (TextView) window.findViewById(R.id.tv_title);
		okBtn.setText("亲，确定要清空购物车吗？");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);

		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				// Clearing in place empties the list object that the popup and FunApplication were
				// handed; the totals then drop to 0 and setGoodsPrice shows the empty-cart text.
				goodscheck.clear();
				float totalprice = getTotalPrice();
				setGoodsPrice(totalprice);// 计算金额和元素起送价差额
				int num = getTotalNum();
				if (num == 0) {
					mGoodsNum.setVisibility(View.GONE);
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded before getData because the list request reads college.getLocation_id().
		college = new CollegeDBUtils(mContext).getDbCommunityData();
		getData();
		// The cart is taken after getData starts; the requests are asynchronous, so their
		// responses arrive later through handleMsg.
		goodscheck = FunApplication.getInstance().getGoodscheck();
		foodConstantBean = FunApplication.getInstance().getFoodConstantBean();

		mGoodsNum.setText(getTotalNum() + "");
		int num = getTotalNum();
		if (num == 0) {
			mGoodsNum.setVisibility(View.GONE);
		} else {
			mGoodsNum.setVisibility(View.VISIBLE);
			mGoodsNum.setText(getTotalNum() + "");
		}

		// setGoodsPrice dereferences foodConstantBean, so it only runs here with cached constants;
		// otherwise the 1122 response triggers it.
		if (null != foodConstantBean) {
			float totalprice = getTotalPrice();
			setGoodsPrice(totalprice);
		}

	}

	public List<FoodBean> goodscheck = new ArrayList<FoodBean>();// 购物车商品list
	private int buyNum = 0;// 购物车商品总数

	/**
	 * Sums num over all cart entries, e.g. entries with 2 and 3 give 5; an empty list returns 0.
	 * The sum is also kept in buyNum.
	 */
	public int getTotalNum() {
		buyNum = 0;
		if (goodscheck.size() != 0) {
			for (int i = 0; i < goodscheck.size(); i++) {
				FoodBean good = goodscheck.get(i);
				int number = good.getNum();
				buyNum += number;
			}
		} else {
			return buyNum;
		}
		return buyNum;
	}

	/**
	 * 
	 * @param totalprice
	 *            totalprice为当前购物车的金额
	 */
	private void setGoodsPrice(float totalprice) {
		// Example with send price "15": a total of 20 enables checkout and shows "￥20.0元"; a total
		// of 12.3 gives 15 - 12.3 ≈ 2.7, shown as "还差2.7元起送" with checkout disabled; a total of 0
		// shows the empty-cart text and "15.0元起送".
		if (null != foodConstantBean.getSend_price()
				&& totalprice >= Float.parseFloat(foodConstantBean
						.getSend_price())) {
			// Rounds to two decimals by scaling by 100, e.g. 3 items at 4.5 give 13.5 -> 1350 ->
			// 13.5.
			float sum = (float) (Math.round(totalprice * 100)) / 100;
			mBottomRightTxt.setText("选好了");
			mBottomRightTxt.setTextColor(Color.parseColor("#F37221"));
			mBottomRightTxt.setClickable(true);
			mBottomLeftTxt.setText("￥" + sum + "元");
		} else {
			float sum = (float) (Math.round(totalprice * 100)) / 100;
			float free = Float.parseFloat(foodConstantBean.getSend_price());
			float freee = free - sum;
			if (sum == 0 || sum == 0.0) {
				mBottomLeftTxt.setText("购物车是空的");
				mBottomRightTxt.setText(free + "元起送");
			} else {
				DecimalFormat df = new DecimalFormat("0.0");

				mBottomRightTxt.setText("还差" + df.format(freee) + "元起送");
				mBottomLeftTxt.setText("￥" + sum + "元");
			}

			mBottomRightTxt.setTextColor(Color.parseColor("#000000"));
			mBottomRightTxt.setClickable(false);
		}
	}

	/**
	 * Adds price * num per entry, so each entry's price is a unit price.
	 */
	public float getTotalPrice() {
		float totalprice = 0;
		if (null != goodscheck) {
			if (goodscheck.size() != 0) {
				for (int i = 0; i < goodscheck.size(); i++) {
					FoodBean good = goodscheck.get(i);
					int number = good.getNum();
					float price = good.getPrice() * number;
					totalprice += price;

				}
			} else {
				return totalprice;
			}
		}
		return totalprice;

	}

	/**
	 * Only page 1 of 8 items is requested; pull-to-load-more is disabled and onLoadMore is empty.
	 */
	private int pageNo = 1;
	private int pageSize = 8;

	/**
	 * Both requests run at once; the progress dialog shown here is dismissed by the 1047 or 1048
	 * case.
	 */
	private void getData() {
		FoodApi.getFoodConstant(handler, mContext, URLS.GET_FOOD_CONSTANT);

		FoodApi.getFoodList(handler, mContext, "", college.getLocation_id(),
				"", pageNo + "", pageSize + "", "sellNumber", "desc",
				URLS.GET_FOOD_LIST);

		showProgressDialog();
	}

	List<FoodBean> goods = new ArrayList<FoodBean>();

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1047:
			dismissProgressDialog();
			mGoodsList.stopRefresh();

			FoodListResp foodListResp = (FoodListResp) msg.obj;
			List<FoodBean> list = foodListResp.getData();
			// A null or empty result keeps the items already shown rather than clearing them.
			if (list != null && list.size() > 0) {
				goods.clear();
				goods.addAll(list);

				adapter.setData(goods);
				adapter.notifyDataSetChanged();
			}

			break;

		case 1122:
			foodConstantBean = (FoodConstantBean) msg.obj;
			// Cached in FunApplication so the next onResume can price the cart before this request
			// returns.
			FunApplication.getInstance().setFoodConstantBean(foodConstantBean);
			float totalprice = getTotalPrice();
			setGoodsPrice(totalprice);// 计算金额和元素起送价差额
			break;
		case 1123:
			showToastMsg(msg.obj.toString());
			break;

		case 1048:
			dismissProgressDialog();
			mGoodsList.stopRefresh();

			break;

		case 1035:

			// The tapped item is copied field by field, including each standard, so later changes
			// to the cart entry's num or checked standard leave the adapter's item unchanged.
			FoodBean sourceFood = (FoodBean) msg.obj;
			FoodBean newFood = new FoodBean();
			newFood.setId(sourceFood.getId());
			newFood.setName(sourceFood.getName());
			newFood.setPrice(sourceFood.getPrice());
			newFood.setSell_number(sourceFood.getSell_number());
			newFood.setImage(sourceFood.getImage());
			newFood.setCategory_id(sourceFood.getCategory_id());
			newFood.setDescr(sourceFood.getDescr());

			newFood.setBox_fee(sourceFood.getBox_fee());
			newFood.setWindow_name(sourceFood.getWindow_name());
			newFood.setIcon(sourceFood.getIcon());

			int i;
			List<GoodsStandardValue> stands = new ArrayList<GoodsStandardValue>();
			for (i = 0; sourceFood.getStandards() != null && i < sourceFood.getStandards().size(); i++) {
				GoodsStandardValue value = sourceFood.getStandards().get(i);
				GoodsStandardValue valueCopy = new GoodsStandardValue();
				// The first standard starts as the selected one and supplies the entry's
				// standardName.
				if (i == 0) {
					valueCopy.setCheched(true);
					newFood.setStandardName(value.getName());
				} else {
					valueCopy.setCheched(false);
				}
				valueCopy.setFood_id(value.getFood_id());
				valueCopy.setId(value.getId());
				valueCopy.setName(value.getName());
				valueCopy.setPrice(value.getPrice());
				stands.add(valueCopy);

			}

			// A food without standards keeps null rather than an empty list.
			if (sourceFood.getStandards() == null) {
				stands = null;
			}
			newFood.setStandards(stands);

			// arg1 and arg2 carry the tap coordinates where the flying icon starts.
			start_location = new int[] { msg.arg1, msg.arg2 };

			buyImg = new ImageView(mContext);// buyImg是动画的图片的ImageView
			buyImg.setImageResource(R.drawable.sign);// 设置buyImg的图片
			setAnim(buyImg, start_location);

			int j = 0;

			// 主要针对同一食物不同规格
			List<String> goodsname = new ArrayList<String>();
			for (i = 0; i < goodscheck.size(); i++) {
				FoodBean goods = goodscheck.get(i);
				String goodname = goods.getName() + goods.getPrice();

				goodsname.add(goodname);
				if (goodname.equals(newFood.getName() + newFood.getPrice())) {
					j = i;
				}

			}
			// On a match the old entry is removed and the new copy appended with num + 1, which
			// moves it to the end and resets its standard to the first one. The badge and totals
			// refresh in onAnimationEnd, not here.
			if (goodsname.contains(newFood.getName() + newFood.getPrice())) {
				int number = goodscheck.get(j).getNum();
				goodscheck.remove(j);
				newFood.setNum(number + 1);
				goodscheck.add(newFood);

			} else {
				newFood.setNum(1);
				goodscheck.add(newFood);
			}

			break;
		}
	}

	/**
	 * Every call adds another full-screen transparent layer to the window's decor view.
	 */
	public ViewGroup createAnimLayout() {
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	public View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] location) {

		// Positions the view through margins, so the icon sits at the given window coordinates
		// inside the full-screen layer.
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	private void setAnim(final View v, int[] start_location) {
		anim_mask_layout = null;
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v);// 把动画小图片添加到动画层
		final View view = addViewToAnimLayout(anim_mask_layout, v,
				start_location);
		int[] end_location = new int[2];// 这是一个数组

		mShoppingCartImv.getLocationInWindow(end_location);// shopping_cart_imv获取它在当前窗口内的绝对坐标
		// X moves linearly to a fixed 40 px from the layer's left edge, while Y accelerates to the
		// cart icon's window y. E.g. a start of (300, 500) with the cart at y 1200 gives endX -260
		// and endY 700, so the icon follows a curved path over 800 ms.
		int endX = 0 - start_location[0] + 40;
		int endY = end_location[1] - start_location[1];// 动画位移的y坐标
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX,
				0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0,
				endY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);

		AnimationSet set = new AnimationSet(false);

		// With fillAfter false the icon would snap back, so onAnimationEnd hides it.
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.setDuration(800);// 动画的执行时间
		view.startAnimation(set);// View开始执行一个动画
		// 动画监听事件
		set.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				v.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// The badge and bottom price are updated only once the icon has landed.
				v.setVisibility(View.GONE);
				mGoodsNum.setVisibility(View.VISIBLE);
				mGoodsNum.setText(getTotalNum() + "");
				float totalprice = getTotalPrice();
				setGoodsPrice(totalprice);// 计算金额和元素起送价差额
			}

		});

	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mGoodsList = (XListView) findViewById(R.id.list_view);
		mGoodsNum = (TextView) findViewById(R.id.goods_num);// 购物车总商品数

		mTitleTxt.setText("餐品排行");

		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay
				.findViewById(R.id.no_data_img);
		list_no_data_tv = (TextView) list_no_data_lay
				.findViewById(R.id.no_data_tv);

		mShoppingCartImv = (ImageView) findViewById(R.id.shopping_cart_imv);
		shopping_cart_lay = (RelativeLayout) findViewById(R.id.shopping_cart_lay);

		mBottomRightTxt = (TextView) findViewById(R.id.bottom_right_txt);
		mBottomLeftTxt = (TextView) findViewById(R.id.bottom_left_txt);

	}

	@Override
	protected void setListeners() {
		mGoodsList.setPullRefreshEnable(true);
		mGoodsList.setPullLoadEnable(false);
		mGoodsList.setXListViewListener(this);
		mBackImv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		shopping_cart_lay.setOnClickListener(this);
		mBottomRightTxt.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.shopping_cart_lay:// 购物车
			// Tapping the cart with nothing in it does nothing.
			if (goodscheck == null || goodscheck.size() == 0) {
			} else if (goodscheck.size() > 0) {
				getShoppingGoodsList();
			}
			break;

		case R.id.bottom_right_txt:
			// Only entries with a positive quantity go to the order screen, and only for a
			// logged-in user; otherwise the login screen opens.
			List<FoodBean> goodList = new ArrayList<FoodBean>();
			for (int i = 0; i < goodscheck.size(); i++) {
				FoodBean good = goodscheck.get(i);
				int number = good.getNum();
				if (number > 0) {
					goodList.add(good);
				}
			}
			if (UserUtil.isLogin(mContext)) {// 判断用户是否登陆

				if (goodList != null && goodList.size() > 0) {
					Intent intent = new Intent(mContext,
							MakeOrderActivity.class);
					intent.putExtra("type", "餐厅下订单");
					// foodConstantBean supplies the delivery fee, so checkout depends on the
					// constants having loaded.
					intent.putExtra("sendFee", foodConstantBean.getFee());
					intent.putExtra("list", (Serializable) goodList);
					startActivity(intent);
				}
			} else {
				jumpToPage(LoginActivity.class);
			}

			break;

		}
	}

	private void getShoppingGoodsList() {
		LogUtil.showPrint("goodscheck=" + goodscheck);
		// The popup receives handler_ and this same goodscheck list, so its edits arrive as 10016
		// and 1044 messages.
		pop = new ShoppingCartGoodsListPop(this, handler_, goodscheck, "菜品Top8购物车");
		// The popup is placed 1 dp below the cart bar, converted to pixels.
		pop.showAsDropDown(shopping_cart_lay, 0, dip2px(mContext, 1));
		pop.setOutsideTouchable(true);
		pop.update();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh repeats both requests, so constants and page 1 are fetched again.
		getData();
	}

	@Override
	public void onLoadMore() {
	}

}
