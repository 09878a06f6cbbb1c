/*
 * Shows two order lists in a NoScrollViewPager: page 0 is GoodOrderFragment and page 1 is
 * FoodOrdersFragment. Both fragments are created once in onCreate and returned by MyPagerAdapter.
 * Two buttons act as a two-way switch, and setOnPageSelect restyles them and moves the pager. Both
 * the button clicks and the indicator's page-change listener call it, so the buttons always match
 * the shown page. onResume stores this activity in the static field instance.
 */
package com.melladex.yunsong.activity.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.food.order.FoodOrdersFragment;
import com.melladex.yunsong.activity.good.order.GoodOrderFragment;
import com.melladex.yunsong.widget.NoScrollViewPager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 订单页
 */
public class OrdersActivity extends BaseActivity implements View.OnClickListener{
	
	ImageView left_imv;
	Button btn_goods_order;
	Button btn_foods_order;
	private NoScrollViewPager viewpager;
	private TabPageIndicator indicator;
	private MyPagerAdapter adapter;
	
	private List<Fragment> fragList = new ArrayList<Fragment>();
	
	private GoodOrderFragment goodFrag;
	private FoodOrdersFragment foodFrag;
	private FragmentManager fragmentManager;

	private FrameLayout fragment_container;
	
	/**
	 * Set in onResume and never cleared in this class, so it keeps pointing at the last resumed
	 * OrdersActivity.
	 */
	public static OrdersActivity instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		
		findViews();
		setListeners();
		goodFrag = new GoodOrderFragment();
		foodFrag = new FoodOrdersFragment();
		
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		viewpager.setAdapter(adapter);
		// With only two pages, a limit of 2 keeps both fragments alive while the user switches
		// between them.
		viewpager.setOffscreenPageLimit(2); 
		indicator.setViewPager(viewpager);
		viewpager.setCurrentItem(0); 
		
		// setViewPager makes the indicator the pager's page-change listener, so page changes reach
		// this code through the indicator.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int item) {
				setOnPageSelect(item);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		instance = this;
	}
	
	class MyPagerAdapter extends FragmentStatePagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions past 1 return null; getCount of 2 stops the pager from asking for them.
			return position == 0 ? goodFrag : position == 1 ? foodFrag : null;
		}

		@Override
		public int getCount() {
			return 2;
		}
		
	}
	

	/**
	 * The chosen button gets the filled background and white text, and the other gets the plain
	 * background and #F37221 text. When this is entered from onPageSelected, the pager already
	 * shows item, so setCurrentItem does not start another page change.
	 */
	protected void setOnPageSelect(int item) {
		switch (item) {
		case 0: //去货品订单
			btn_goods_order.setBackgroundResource(R.drawable.order_yellow_left);
			btn_goods_order.setTextColor(Color.parseColor("#ffffff"));
			
			btn_foods_order.setBackgroundResource(R.drawable.order_write_right);
			btn_foods_order.setTextColor(Color.parseColor("#F37221"));
			viewpager.setCurrentItem(0);
			break;
		case 1: //去点餐订单
			btn_goods_order.setBackgroundResource(R.drawable.order_write_left);
			btn_goods_order.setTextColor(Color.parseColor("#F37221"));
			
			btn_foods_order.setBackgroundResource(R.drawable.order_yellow_right);
			btn_foods_order.setTextColor(Color.parseColor("#ffffff"));
			viewpager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {
		// Only buttons and pager are looked up here; fragment_container is not assigned in this
		// class.
		left_imv = (ImageView)findViewById(R.id.left_imv);
		btn_goods_order = (Button)findViewById(R.id.btn_goods_order);
		btn_foods_order = (Button)findViewById(R.id.btn_foods_order);
		viewpager = (NoScrollViewPager)findViewById(R.id.order_vp);
		indicator = (TabPageIndicator)findViewById(R.id.indicator);
	}

	@Override
	protected void setListeners() {
		left_imv.setOnClickListener(this);
		btn_goods_order.setOnClickListener(this);
		btn_foods_order.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.btn_goods_order: //货品订单
			setOnPageSelect(0);
			break;
		case R.id.btn_foods_order: //点餐订单
			setOnPageSelect(1);
			break;
		default:
			break;
		}
	}

}
