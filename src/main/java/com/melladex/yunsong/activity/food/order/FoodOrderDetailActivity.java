/*
 * Shows one food order as two swipeable pages, an order-state fragment and an order-detail
 * fragment, both built from the "id" intent extra. onCreate reads the id, creates the adapter and
 * binds views and listeners. initViewPager then creates the two fragments and attaches the pager
 * and the tab indicator. Header clicks and page swipes both go through stateSelected or
 * detailSelected, which set mCurrentPageNo, the checked TopView header and the pager item. Because
 * mCurrentPageNo is static, a newly opened screen starts on the page chosen last time.
 */
package com.melladex.yunsong.activity.food.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 订餐订单详情
 *
 */
public class FoodOrderDetailActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	/**
	 * Shared by all instances and not reset in onCreate, so the last selected page (0 for state, 1
	 * for detail) carries into the next opening.
	 */
	public static int mCurrentPageNo = 0;
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private TopView mStateTopView, mDetailTopView;
	private MyPagerAdapter adapter;
	private ViewPager mOrderVp;
	private ArrayList<Fragment> fragmentList;
	private Fragment stateFrag, detailFrag;
	private TabPageIndicator indicator;
	private String id;
	/**
	 * Assigned in onResume so other code can reach the running screen, for example to call
	 * finishFoodDetail.
	 */
	public static FoodOrderDetailActivity instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_order_detail);
		mContext = this;
		id = getIntent().getStringExtra("id");
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		// findViews must run before setListeners and initViewPager, because both use the views it
		// looks up.
		findViews();
		setListeners();
		
		initViewPager();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		instance = this;
	}
	

	
	public void finishFoodDetail(){
		finish();
	}
	
	private void initViewPager(){
		
		// The fragments must exist before setAdapter, because MyPagerAdapter.getItem returns these
		// fields instead of creating pages.
		stateFrag = FoodOrderStateFragment.newInstance(id);
		detailFrag = FoodOrderDetailFragment.newInstance(id);
			
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(stateFrag);
		fragmentList.add(detailFrag);
		mOrderVp.setAdapter(adapter);
		indicator.setViewPager(mOrderVp);
		mOrderVp.setCurrentItem(mCurrentPageNo);
		// Sets the header checked states to match the restored page.
		if(mCurrentPageNo == 0){
			stateSelected();
		}else if(mCurrentPageNo == 1){
			detailSelected();
		}
		// A swipe to page 0 or 1 runs the same helper as a click on that header, so the checked
		// header follows the pager.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					stateSelected();
					break;
				case 1:
					detailSelected();
					break;
				default:
					break;
				}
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
	protected void handleMsg(Message msg) {
		
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView)findViewById(R.id.left_imv);
		mTitleTxt = (TextView)findViewById(R.id.title_center_txt);
		mStateTopView = (TopView)findViewById(R.id.food_order_state);
		mDetailTopView = (TopView)findViewById(R.id.food_order_detail);
		
		mOrderVp = (ViewPager)findViewById(R.id.food_order_detail_vp);
		indicator = (TabPageIndicator)findViewById(R.id.indicator);
		
		mTitleTxt.setText("订单");
		
		mStateTopView.setText("订单状态");
		mDetailTopView.setText("订单详情");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mStateTopView.setOnClickListener(this);
		mDetailTopView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.food_order_state:
			stateSelected();
			break;
		case R.id.food_order_detail:
			detailSelected();
			break;
		default:
			break;
		}
	}
	
	/**
	 * When this runs from onPageSelected, the pager is already on page 0, so setCurrentItem
	 * changes nothing there; on a header click it moves the pager.
	 */
	private void stateSelected(){
		mCurrentPageNo = 0;
		mStateTopView.setChecked(true);
		mDetailTopView.setChecked(false);
		mOrderVp.setCurrentItem(mCurrentPageNo);
	}
	private void detailSelected(){
		mCurrentPageNo = 1;
		mStateTopView.setChecked(false);
		mDetailTopView.setChecked(true);
		mOrderVp.setCurrentItem(mCurrentPageNo);
	}
	
	/**
	 * Fragment适配器
	 *
	 */
	class MyPagerAdapter extends FragmentStatePagerAdapter{
		/**
		 * Fixed at two pages; getItem maps 0 to the state fragment and 1 to the detail fragment,
		 * and returns the state fragment for any other position.
		 */
		private int mCount = 2;
		
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return position==0?stateFrag:position==1?detailFrag:stateFrag;
		}

		@Override
		public int getCount() {
			return mCount;
		}
	}
}
