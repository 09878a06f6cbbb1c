/*
 * On every resume, loads the food constant and the category list for the campus stored by
 * CollegeDBUtils. The first category that arrives then requests its dishes. Replies come through
 * handleMsg by what code: 1045 brings the categories, 1047 the dishes, 1122 the constant holding
 * the delivery fee, and 1035 a dish to add. The cart is FunApplication's list, shared with other
 * screens, so showTotal reads it fresh each time. The static handler_ lets other screens post to
 * this one.
 */
package com.melladex.yunsong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.FunApplication;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.activity.food.order.MakeOrderActivity;
import com.melladex.yunsong.adapter.FoodAdapter;
import com.melladex.yunsong.adapter.GoodsCategoryListAdapter;
import com.melladex.yunsong.api.FoodApi;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.FoodBean;
import com.melladex.yunsong.bean.FoodConstantBean;
import com.melladex.yunsong.bean.FoodListResp;
import com.melladex.yunsong.bean.GoodsCategoryBean;
import com.melladex.yunsong.bean.GoodsStandardValue;
import com.melladex.yunsong.db.CollegeDBUtils;
import com.melladex.yunsong.util.UserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The restaurant tab: the food categories of the chosen campus on the left, the dishes of the
 * chosen category on the right. Dishes go into the food cart kept in FunApplication; the bottom
 * bar shows its total and leads to the order. A back press on this tab arrives as what 10006.
 */
public class ChooseGoodsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate. onDestroy clears it only if it still holds this instance's handler, so a
	 * newer instance's handler is not wiped.
	 */
	public static Handler handler_;

	private ListView mCategoryList;
	private ListView mFoodList;
	private TextView mTotalTxt;
	private TextView mSettleTxt;
	private GoodsCategoryListAdapter categoryAdapter;
	private FoodAdapter foodAdapter;
	private List<GoodsCategoryBean> categories = new ArrayList<GoodsCategoryBean>();
	private List<FoodBean> foods = new ArrayList<FoodBean>();
	private CollegeBean college;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_goods);
		findViews();
		setListeners();
		handler_ = handler;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so a campus chosen elsewhere is picked up. With no campus stored,
		// nothing is requested and the lists stay as they were.
		college = new CollegeDBUtils(this).getDbCommunityData();
		if (college != null) {
			FoodApi.getFoodConstant(handler, this, URLS.GET_FOOD_CONSTANT);
			FoodApi.getFoodCategoryList(handler, this, college.getLocation_id(), URLS.GET_FOOD_CATEGORY);
		}
		// The cart may have changed on other screens, so the total is redrawn on every resume.
		showTotal();
	}

	private void getFoods(String categoryId) {
		// Always page 1 with 100 dishes, sorted by sellNumber descending, so a category with more
		// dishes shows only its first 100.
		FoodApi.getFoodList(handler, this, "", college.getLocation_id(), categoryId, "1", "100", "sellNumber",
				"desc", URLS.GET_FOOD_LIST);
		showProgressDialog();
	}

	private float getTotalPrice() {
		float total = 0;
		for (FoodBean food : FunApplication.getInstance().getGoodscheck()) {
			// Example: 2 dishes at 12.5 and 1 at 8 give 33.0, which showTotal shows as "共￥33.0元".
			total += food.getPrice() * food.getNum();
		}
		return total;
	}

	private void showTotal() {
		mTotalTxt.setText("共￥" + getTotalPrice() + "元");
	}

	/**
	 * One more of the dish in the cart; a dish of the same name and price counts up.
	 */
	private void addToCart(FoodBean food) {
		List<FoodBean> cart = FunApplication.getInstance().getGoodscheck();
		for (FoodBean inCart : cart) {
			// Dishes match on name and price joined as text, not on id. The first added copy, with
			// its id, is the one whose count grows.
			if ((inCart.getName() + inCart.getPrice()).equals(food.getName() + food.getPrice())) {
				inCart.setNum(inCart.getNum() + 1);
				showTotal();
				return;
			}
		}
		// A copy goes into the cart, so changing the cart item's count does not touch the dish
		// shown in the list.
		FoodBean newFood = new FoodBean();
		newFood.setId(food.getId());
		newFood.setName(food.getName());
		newFood.setPrice(food.getPrice());
		newFood.setIcon(food.getIcon());
		newFood.setImage(food.getImage());
		newFood.setBox_fee(food.getBox_fee());
		newFood.setNum(1);
		// Dishes without standards leave standardId and standardName unset on the cart item.
		if (food.getStandards() != null && food.getStandards().size() > 0) {
			newFood.setStandardId(food.getStandards().get(0).getId());
			newFood.setStandardName(food.getStandards().get(0).getName());
		}
		// as FoodRankingActivity builds the cart's food: its standards, the first one checked
		List<GoodsStandardValue> stands = new ArrayList<GoodsStandardValue>();
		for (int i = 0; food.getStandards() != null && i < food.getStandards().size(); i++) {
			// This marks the list dish's own standard objects, which the cart item then shares
			// rather than copies.
			food.getStandards().get(i).setCheched(i == 0);
			stands.add(food.getStandards().get(i));
		}
		newFood.setStandards(stands);
		cart.add(newFood);
		showTotal();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1045:
			// A null list becomes empty, so neither the adapter nor chooseCategory ever sees null.
			categories = (List<GoodsCategoryBean>) msg.obj;
			if (categories == null) {
				categories = new ArrayList<GoodsCategoryBean>();
			}
			categoryAdapter.setListBean(categories);
			categoryAdapter.notifyDataSetChanged();
			if (categories.size() > 0) {
				// Selecting the first category also requests its dishes.
				chooseCategory(0);
			}
			break;
		case 1046:
		case 1048:
		case 1123:
			dismissProgressDialog();
			// These codes carry an error text in obj. The dialog is closed in case a dish request
			// was pending.
			showToastMsg(msg.obj.toString());
			break;
		case 1047:
			dismissProgressDialog();
			FoodListResp resp = (FoodListResp) msg.obj;
			// A null response or null data shows an empty list.
			foods = resp == null || resp.getData() == null ? new ArrayList<FoodBean>() : resp.getData();
			foodAdapter.setData(foods);
			foodAdapter.notifyDataSetChanged();
			break;
		case 1122:
			// Kept for onClick, which reads the delivery fee from it.
			FunApplication.getInstance().setFoodConstantBean((FoodConstantBean) msg.obj);
			break;
		case 1035:
			addToCart((FoodBean) msg.obj);
			break;
		case 10006:
			exitBy2Click();
			break;
		default:
			break;
		}
	}

	private void chooseCategory(int position) {
		for (int i = 0; i < categories.size(); i++) {
			// Exactly one category is checked, so only the chosen row is marked.
			categories.get(i).setChecked(i == position);
		}
		categoryAdapter.notifyDataSetChanged();
		getFoods(categories.get(position).getId());
	}

	@Override
	protected void findViews() {
		mCategoryList = (ListView) findViewById(R.id.food_category_lv);
		mFoodList = (ListView) findViewById(R.id.food_lv);
		mTotalTxt = (TextView) findViewById(R.id.bottom_left_txt);
		mSettleTxt = (TextView) findViewById(R.id.bottom_right_txt);
		categoryAdapter = new GoodsCategoryListAdapter(this);
		mCategoryList.setAdapter(categoryAdapter);
		// The adapter gets this screen's handler, and addToCart is reached through what 1035 on
		// it.
		foodAdapter = new FoodAdapter(handler, this, 1);
		mFoodList.setAdapter(foodAdapter);
	}

	@Override
	protected void setListeners() {
		mSettleTxt.setOnClickListener(this);
		mCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				chooseCategory(position);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bottom_right_txt) {
			List<FoodBean> goodList = new ArrayList<FoodBean>();
			for (FoodBean food : FunApplication.getInstance().getGoodscheck()) {
				// Only items with a count above zero are ordered.
				if (food.getNum() > 0) {
					goodList.add(food);
				}
			}
			// Login is checked first, so a logged-out user is sent to log in even with an empty
			// cart.
			if (!UserUtil.isLogin(this)) {
				jumpToPage(LoginActivity.class);
			} else if (goodList.size() > 0) {
				Intent intent = new Intent(this, MakeOrderActivity.class);
				intent.putExtra("type", "餐厅下订单");
				// The fee comes from the constant last stored by what 1122.
				intent.putExtra("sendFee", FunApplication.getInstance().getFoodConstantBean().getFee());
				// The cast works because ArrayList implements Serializable.
				intent.putExtra("list", (Serializable) goodList);
				startActivity(intent);
			} else {
				showToastMsg("请先选择菜品");
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (handler_ == handler) {
			handler_ = null;
		}
		super.onDestroy();
	}
}
