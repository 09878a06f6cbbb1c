/*
 * Hosts a six-tab order list made of a ViewPager backed by six OrderFragment pages created with
 * types 0 to 5, a TabPageIndicator and six TopView header buttons. Header clicks, indicator page
 * changes and the initial selection all go through setOnPageSelect. That method checks exactly one
 * header button, moves the pager and calls updateData. updateData does not use the page fragments
 * built here. Instead it reconfigures whatever OrderFragment is held in the static
 * OrderFragment.instance, resetting its page counter and type and calling getData.
 */
package com.melladex.yunsong.activity.good.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.yunsong.R;
import com.melladex.yunsong.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class GoodOrderFragment extends Fragment implements View.OnClickListener{
	ViewPager viewpager;
	Context context;
	private TopView ll_zonghe, ll_daifukuan, ll_yiwancheng, ll_daifahuo,
			ll_daipingjia, ll_tuikuan;
	Fragment frag0, frag1, frag2, frag3, frag4,frag5;
	TabPageIndicator indicator;
	private MyPagerAdapter adapter;
	private ArrayList<Fragment> fragmentList;
	private OrderFragment instance;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment instance is kept across configuration changes, so its fields survive while
		// onCreateView still rebuilds the views and pages.
		setRetainInstance(true);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_myorders, container, false);
		// Using the child fragment manager ties the page fragments to this fragment's lifecycle
		// rather than the activity's.
		adapter = new MyPagerAdapter(getChildFragmentManager());
		findViews(v);
		setListeners();
		fragmentList = new ArrayList<Fragment>();
		// Every tab passes null as the second argument; only the type index differs.
		frag0 = OrderFragment.newInstance(0,null);
		frag1 = OrderFragment.newInstance(1,null);
		frag2 = OrderFragment.newInstance(2,null);
		frag3 = OrderFragment.newInstance(3,null);
		frag4 = OrderFragment.newInstance(4,null);
		frag5 = OrderFragment.newInstance(5,null);
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);
		fragmentList.add(frag3);
		fragmentList.add(frag4);
		fragmentList.add(frag5);
		viewpager.setAdapter(adapter);
		// Any page has at most five neighbours, so a limit of six keeps all six pages alive once
		// they are created.
		viewpager.setOffscreenPageLimit(6);
		indicator.setViewPager(viewpager);
		// Swipes and indicator taps arrive here and reuse setOnPageSelect, which keeps the header
		// check states in step with the pager.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				setOnPageSelect(position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		// Selects the first tab at start-up; if OrderFragment.instance is still null, updateData
		// skips the reload.
		setOnPageSelect(0);
		return v;
	}
	
	private void setListeners() {
		ll_zonghe.setOnClickListener(this);
		ll_daifukuan.setOnClickListener(this);
		ll_daifahuo.setOnClickListener(this);
		ll_daipingjia.setOnClickListener(this);
		ll_yiwancheng.setOnClickListener(this);
		ll_tuikuan.setOnClickListener(this);
		
	}
	private void findViews(View v) {
		viewpager = (ViewPager) v.findViewById(R.id.pvr_user_pager);
		ll_zonghe = (TopView) v.findViewById(R.id.tv_myorder_all);
		ll_daifukuan = (TopView) v.findViewById(R.id.tv_myorder_daifukuan);
		ll_daifahuo = (TopView) v.findViewById(R.id.tv_myorder_daifahuo);
		ll_daipingjia = (TopView) v.findViewById(R.id.tv_myorder_daishouhuo);
		ll_yiwancheng = (TopView) v.findViewById(R.id.tv_myorder_daipingjia);
		ll_tuikuan = (TopView) v.findViewById(R.id.tv_myorder_tuikuan);
		
		ll_zonghe.setText("全部");
		ll_daifukuan.setText("待付款");
		ll_daifahuo.setText("待发货");
		ll_daipingjia.setText("待收货");
		ll_yiwancheng.setText("待评价");
		ll_tuikuan.setText("退款");
		indicator = (TabPageIndicator) v.findViewById(R.id.indicator);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myorder_all:
			setOnPageSelect(0);
			break;
		case R.id.tv_myorder_daifukuan:
			setOnPageSelect(1);
			break;
		case R.id.tv_myorder_daifahuo:
			setOnPageSelect(2);
			break;
		case R.id.tv_myorder_daishouhuo:
			setOnPageSelect(3);
			break;
		case R.id.tv_myorder_daipingjia:
			setOnPageSelect(4);
			break;
		case R.id.tv_myorder_tuikuan:
			setOnPageSelect(5);
			break;
		}
	}
	
	class MyPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Fixed at six to match frag0 to frag5. getItem returns null for any other position, so
		 * the count must not exceed the pages built.
		 */
		private int mCount = 6;

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the pre-built instance instead of creating a new one, so each position
			// always maps to the same fragment object.
			return (position == 0 ? frag0 : position == 1 ? frag1
					: position == 2 ? frag2 : position == 3 ? frag3 : position == 4 ? frag4 : position == 5 ? frag5 : null);
		}

		@Override
		public int getCount() {
			return mCount;
		}

	}
	
	/**
	 * For example, tapping tv_myorder_daifahuo calls this with 2: ll_daifahuo is checked, the
	 * other five are cleared, the pager moves to page 2 and updateData(2) runs. Values outside 0
	 * to 5 do nothing.
	 */
	private void setOnPageSelect(int item) {
		switch (item) {
		case 0:
			ll_zonghe.setChecked(true);
			ll_daifukuan.setChecked(false);
			ll_daifahuo.setChecked(false);
			ll_daipingjia.setChecked(false);
			ll_yiwancheng.setChecked(false);
			ll_tuikuan.setChecked(false);
			viewpager.setCurrentItem(0);
			updateData(0);
			break;
		case 1:
			ll_zonghe.setChecked(false);
			ll_daifukuan.setChecked(true);
			ll_daifahuo.setChecked(false);
			ll_daipingjia.setChecked(false);
			ll_yiwancheng.setChecked(false);
			ll_tuikuan.setChecked(false);
			viewpager.setCurrentItem(1);
			updateData(1);
			break;
		case 2:
			ll_zonghe.setChecked(false);
			ll_daifukuan.setChecked(false);
			ll_daifahuo.setChecked(true);
			ll_daipingjia.setChecked(false);
			ll_yiwancheng.setChecked(false);
			ll_tuikuan.setChecked(false);
			viewpager.setCurrentItem(2);
			updateData(2);
			break;
		case 3:
			ll_zonghe.setChecked(false);
			ll_daifukuan.setChecked(false);
			ll_daifahuo.setChecked(false);
			ll_daipingjia.setChecked(true);
			ll_yiwancheng.setChecked(false);
			ll_tuikuan.setChecked(false);
			viewpager.setCurrentItem(3);
			updateData(3);
			break;
		case 4:
			ll_zonghe.setChecked(false);
			ll_daifukuan.setChecked(false);
			ll_daifahuo.setChecked(false);
			ll_daipingjia.setChecked(false);
			ll_yiwancheng.setChecked(true);
			ll_tuikuan.setChecked(false);
			viewpager.setCurrentItem(4);
			updateData(4);
			break;
		case 5:
			ll_zonghe.setChecked(false);
			ll_daifukuan.setChecked(false);
			ll_daifahuo.setChecked(false);
			ll_daipingjia.setChecked(false);
			ll_yiwancheng.setChecked(false);
			ll_tuikuan.setChecked(true);
			viewpager.setCurrentItem(5);
			updateData(5);
			break;
		}
	}
	private void updateData(int type) {
		// When the static instance is null, nothing is reloaded.
		if (OrderFragment.instance!=null) {
			instance=OrderFragment.instance;
			// The page counter is reset to 1 and the type is set before getData, so that call runs
			// with page 1 and the new tab's type.
			instance.cureentPage_ = 1;
			instance.setType_(type);
			instance.getData();
		}
	}
}
