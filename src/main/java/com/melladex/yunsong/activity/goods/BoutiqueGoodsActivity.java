/*
 * Shows a goods list as three ViewPager pages, each a BoutiqueGoodsFragment for the category id in
 * the launching Intent, with default, sales-number or price ordering. A header of three
 * FoodTopView tabs follows the current page through setOnPageSelect. Clicking the sales or price
 * tab again flips that page's sort between desc and asc and reloads it, with the last choice kept
 * in orderBy and orderType. The first tab opens GoodsCategoryPopupWindow, and the static handler_
 * applies a picked category (message 10008) to all three fragments or clears the tab highlight
 * (1171). The pager adapter swaps its list entries and the frag fields for the fragments the
 * FragmentManager really attaches, so later casts reach live pages.
 */
package com.melladex.yunsong.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.SearchActivity;
import com.melladex.yunsong.activity.ShoppingCartActivity;
import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.bean.BoutiqueGoodsCategory;
import com.melladex.yunsong.pop.GoodsCategoryPopupWindow;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.UserUtil;
import com.melladex.yunsong.widget.FoodTopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 商品列表页
 * 
 */
public class BoutiqueGoodsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Static, so it can be reached without a reference to this activity; each onCreate replaces it
	 * with a new handler.
	 */
	public static Handler handler_;
	ViewPager viewpager;
	TabPageIndicator indicator;

	private TextView mTitleTxt;
	private ImageView mBackImv;
	private ImageView mSearchImv;
	private ImageView right_cart;

	FoodTopView ll_quanbu, ll_xiaoliang, ll_jiage;
	private LinearLayout linearLayout1;

	Context context;
	private String categoryId, name;

	/**
	 * Last sort tab clicked and its direction; both start empty, so the first click on sales or
	 * price always starts at desc.
	 */
	String orderBy = "", orderType = "";
	private int position;

	private GoodsCategoryPopupWindow goodsPop;

	/**
	 * Pages 0, 1 and 2 in pager order; instantiateItem in the adapter reassigns them to the
	 * attached instances.
	 */
	Fragment frag0, frag1, frag2;
	private ArrayList<Fragment> fragmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boutique_goods);
		context = this;
		// Read before findViews, which shows name as the title and first tab label.
		categoryId = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		findViews();
		setListeners();
		fragmentList = new ArrayList<Fragment>();

		// All three pages share one category and differ only in order key: "" for default,
		// "sellNumber", "price", each starting ascending.
		frag0 = BoutiqueGoodsFragment.newInstance(handler, "", "asc",
				categoryId);
		frag1 = BoutiqueGoodsFragment.newInstance(handler, "sellNumber", "asc",
				categoryId);
		frag2 = BoutiqueGoodsFragment.newInstance(handler, "price", "asc",
				categoryId);
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);

		viewpager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));

		// Picks the starting tab; a missing extra gives 0, the first page.
		position = getIntent().getIntExtra("type", 0);

		// With three pages this keeps every page alive, so tab clicks can refresh fragments that
		// are not on screen.
		viewpager.setOffscreenPageLimit(3);
		indicator.setViewPager(viewpager);

		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int page) {
				setOnPageSelect(page);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// A type of 1 or 2 moves both header and pager to that tab; 0 leaves the pager where it
		// starts.
		if (position <= 3 && position > 0) {

			setOnPageSelect(position);
			viewpager.setCurrentItem(position);
		}

		handler_ = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

				// a category was picked in the category popup
				case 10008:

					BoutiqueGoodsCategory category = (BoutiqueGoodsCategory) msg.obj;
					setOnPageSelect(0);
					// A category id of "0" means all categories: each fragment gets an empty
					// category id and the title switches to the all-goods text.
					if ("0".equals(category.getId())) {

						mTitleTxt.setText("全部商品");
						ll_quanbu.setText("全部");
						ll_quanbu.setCheckedGoodCategory(false);

						((BoutiqueGoodsFragment) frag0).setOrderType("desc");
						((BoutiqueGoodsFragment) frag0).setCategoryId("");
						((BoutiqueGoodsFragment) frag0).onRefresh();

						((BoutiqueGoodsFragment) frag1).setOrderType("desc");
						((BoutiqueGoodsFragment) frag1).setCategoryId("");
						((BoutiqueGoodsFragment) frag1).onRefresh();

						((BoutiqueGoodsFragment) frag2).setOrderType("desc");
						((BoutiqueGoodsFragment) frag2).setCategoryId("");
						((BoutiqueGoodsFragment) frag2).onRefresh();

					} else {

						// Any other category becomes the title and first-tab label, and its id
						// filters all three pages, each reset to desc and reloaded.
						ll_quanbu.setCheckedGoodCategory(false);
						mTitleTxt.setText(category.getName());
						ll_quanbu.setText(category.getName());

						((BoutiqueGoodsFragment) frag0).setOrderType("desc");
						((BoutiqueGoodsFragment) frag0).setCategoryId(category
								.getId());
						((BoutiqueGoodsFragment) frag0).onRefresh();

						((BoutiqueGoodsFragment) frag1).setOrderType("desc");
						((BoutiqueGoodsFragment) frag1).setCategoryId(category
								.getId());
						((BoutiqueGoodsFragment) frag1).onRefresh();

						((BoutiqueGoodsFragment) frag2).setOrderType("desc");
						((BoutiqueGoodsFragment) frag2).setCategoryId(category
								.getId());
						((BoutiqueGoodsFragment) frag2).onRefresh();
					}
					break;
				// the category popup was closed
				case 1171:
					// Only the first tab's highlight is cleared; the pages are left as they were.
					ll_quanbu.setCheckedGoodCategory(false);
					break;

				default:
					break;
				}
			}

		};

	}

	/**
	 * Highlights the tab for page item; sort tabs losing focus get their arrow reset to desc,
	 * while the selected one keeps its arrow. Values other than 0 to 2 change nothing.
	 */
	public void setOnPageSelect(int item) {
		switch (item) {
		case 0:
			ll_quanbu.setCheckedGoodCategory(true);
			ll_xiaoliang.setTopType("desc");
			ll_xiaoliang.setChecked(false);
			ll_jiage.setTopType("desc");
			ll_jiage.setChecked(false);
			break;
		case 1:
			ll_quanbu.setCheckedGoodCategory(false);
			ll_xiaoliang.setChecked(true);
			ll_jiage.setTopType("desc");
			ll_jiage.setChecked(false);

			break;
		case 2:
			ll_quanbu.setCheckedGoodCategory(false);
			ll_xiaoliang.setTopType("desc");
			ll_xiaoliang.setChecked(false);
			ll_jiage.setChecked(true);

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			this.finish();
			break;
		case R.id.right_imv:
			jumpToPage(SearchActivity.class);
			break;
		case R.id.right_cart:
			// The cart needs a logged-in user; otherwise LoginActivity opens instead.
			if (UserUtil.isLogin(context)) {
				Intent intent = new Intent(this, ShoppingCartActivity.class);
				intent.putExtra("goodId", "2");

				this.startActivity(intent);
			} else {
				jumpToPage(LoginActivity.class);
			}

			break;
		case R.id.ll_quanbu:
			// Clearing orderBy makes the next sales or price click count as a fresh pick that
			// starts at desc.
			orderBy = "";
			setOnPageSelect(0);
			goodsPop = new GoodsCategoryPopupWindow(this);
			goodsPop.showAsDropDown(ll_quanbu, 0, 0);
			break;

		case R.id.ll_xiaoliang:
			// Example: first click with orderBy "" moves to page 1 and sorts desc; second click
			// sees "sellNumber" and "desc" and sorts asc; third goes back to desc.
			if (orderBy.equals("sellNumber")) {
				if (orderType.equals("desc")) {
					((BoutiqueGoodsFragment) frag1).setOrderType("asc");
					((BoutiqueGoodsFragment) frag1).onRefresh();

					ll_xiaoliang.setTopType("asc");
					orderType = "asc";
				} else {
					((BoutiqueGoodsFragment) frag1).setOrderType("desc");
					((BoutiqueGoodsFragment) frag1).onRefresh();
					ll_xiaoliang.setTopType("desc");
					orderType = "desc";
				}
			} else {
				viewpager.setCurrentItem(1);
				((BoutiqueGoodsFragment) frag1).setOrderType("desc");
				((BoutiqueGoodsFragment) frag1).onRefresh();
				orderType = "desc";
				ll_xiaoliang.setTopType("desc");
			}
			// Set after the check above, so that check always sees the previously clicked tab.
			orderBy = "sellNumber";
			setOnPageSelect(1);
			break;

		case R.id.ll_jiage:
			// Same toggle as the sales tab, working on page 2 and the price order.
			if (orderBy.equals("price")) {
				if (orderType.equals("desc")) {
					((BoutiqueGoodsFragment) frag2).setOrderType("asc");
					((BoutiqueGoodsFragment) frag2).onRefresh();
					orderType = "asc";
					ll_jiage.setTopType("asc");
				} else {
					((BoutiqueGoodsFragment) frag2).setOrderType("desc");
					((BoutiqueGoodsFragment) frag2).onRefresh();
					orderType = "desc";
					ll_jiage.setTopType("desc");
				}
			} else {
				orderType = "desc";
				ll_jiage.setTopType("desc");
				viewpager.setCurrentItem(2);
				((BoutiqueGoodsFragment) frag2).setOrderType("desc");
				((BoutiqueGoodsFragment) frag2).onRefresh();
			}
			orderBy = "price";
			setOnPageSelect(2);
			break;

		default:
			break;
		}

	}

	@Override
	protected void handleMsg(Message msg) {
		int what = msg.what;
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mSearchImv = (ImageView) findViewById(R.id.right_imv);
		right_cart = (ImageView) findViewById(R.id.right_cart);
		// Hidden at start; its click listener is still set in setListeners.
		right_cart.setVisibility(View.GONE);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleTxt.setText(name);
		viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		ll_quanbu = (FoodTopView) findViewById(R.id.ll_quanbu);
		ll_xiaoliang = (FoodTopView) findViewById(R.id.ll_xiaoliang);
		ll_jiage = (FoodTopView) findViewById(R.id.ll_jiage);

		ll_quanbu.setText(name);
		ll_quanbu.setCheckedGoodCategory(false);
		ll_xiaoliang.setText("销量 ");
		ll_jiage.setText("价格 ");
	}

	@Override
	protected void setListeners() {
		ll_quanbu.setOnClickListener(this);
		ll_xiaoliang.setOnClickListener(this);
		ll_jiage.setOnClickListener(this);
		mBackImv.setOnClickListener(this);
		mSearchImv.setOnClickListener(this);
		right_cart.setOnClickListener(this);
	}

	/**
	 * Serves the fixed fragment list by position; getCount is the list size, three here.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Only called when the FragmentManager has no fragment stored for this position.
			LogUtil.showPrint("getItem:" + position);
			return list.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After the activity is recreated, the FragmentManager can hand back a restored
			// fragment instead of the one from getItem; storing it in list and the frag fields
			// keeps onClick and handler_ refreshing the pages actually shown.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			list.set(position, fragment);
			if (position == 0) frag0 = fragment;
			else if (position == 1) frag1 = fragment;
			else if (position == 2) frag2 = fragment;
			return fragment;
		}
	}

}
