/*
 * Hosts five order-list pages in a ViewPager with a row of TopView headers and a TabPageIndicator,
 * and keeps the pager, the headers and the server query in step. Page index 0 queries type 5, and
 * pages 1 to 4 query types 1 to 4. Each tab change, whether from a header click, a swipe or
 * onResume, goes through setOnPageSelect, which checks one header, moves the pager and calls
 * updateData. updateData reaches the lists through MySippingOrderFragment.instance, the fragment
 * whose view was created last. It resets that fragment to page 1, gives it the new type and
 * reloads it.
 */
package com.melladex.yunsong.activity.expressage;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我的云单
 *
 */
public class MySippingOrdersActivity extends BaseActivity implements View.OnClickListener{
	
	Context context ;
	ViewPager viewpager;
	/**
	 * Static, so it survives across instances. CancelOrderActivity sets it to 4. onCreate selects
	 * it first, then the intent's "type" decides the tab.
	 */
	public static int currentPage = 0;
	
	private TopView ll_zonghe;
	private TopView ll_daifukuan;
	private TopView ll_daifahuo;
	private TopView ll_daipingjia;
	private TopView ll_yiwancheng;

	private ImageView mBackImv;
	private ImageView mRightImv;
	private TextView mTitleTxt;
	
	private ArrayList<Fragment> fragmentList;//存放fragment
	Fragment frag0;
	Fragment frag1;
	Fragment frag2;
	Fragment frag3;
	Fragment frag4;
	
	//下面的滑动栏
	TabPageIndicator indicator;
	private int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycloudorders);
		// findViews runs before setListeners, which attaches click handling to the views it looks
		// up.
		findViews();
		setListeners();
		context = this;
		//加载对应的fragment
		fragmentList = new ArrayList<Fragment>();
		// Page 0 uses type 5 and pages 1 to 4 use their own index as type; setOnPageSelect repeats
		// this mapping.
		frag0 = MySippingOrderFragment.newInstance(5,null);
		frag1 = MySippingOrderFragment.newInstance(1,null);
		frag2 = MySippingOrderFragment.newInstance(2,null);
		frag3 = MySippingOrderFragment.newInstance(3,null);
		frag4 = MySippingOrderFragment.newInstance(4,null); 
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);
		fragmentList.add(frag3);
		fragmentList.add(frag4);

		// FragmentPagerAdapter hands these prebuilt fragments to the pager.
		viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		//获取传入的页签位置，默认为0
		position = getIntent().getIntExtra("type", 0);
		//设置ViewPager保留界面不被销毁的页面数
		viewpager.setOffscreenPageLimit(5);
		// Selects currentPage here. The requested tab is applied afterwards, once the indicator is
		// bound.
		setOnPageSelect(currentPage);
		//为下面滑动栏绑定数据
		indicator.setViewPager(viewpager);
		
		// Set on the indicator because setViewPager makes the indicator the pager's own listener,
		// and it forwards the page events here.
		indicator.setOnPageChangeListener(
		new ViewPager.OnPageChangeListener() {//下面滑动标签绑定事件
			@Override
			public void onPageSelected(int position) {
				// Swipes take the same path as header clicks, so each swipe also reloads the list.
				setOnPageSelect(position);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		// 定位初始页签,当activity初始化的时候调用一次就OK了。
		if(position <= 4 && position >= 0){
			// Only 0 to 4 name a tab; any other value, such as 7, opens tab 0.
			setOnPageSelect(position);
		}else{
			setOnPageSelect(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-selects the visible tab on return, which checks its header again and reloads through
		// updateData.
		setOnPageSelect(viewpager.getCurrentItem());
	}
	/**
	 * Indexes outside 0 to 4 match no case and change nothing.
	 */
	public void setOnPageSelect(int item){
		switch (item) {
		case 0:
			//查询是：5
			ll_zonghe.setChecked(true);
			ll_daifukuan.setChecked(false);
			ll_daifahuo.setChecked(false);
			ll_daipingjia.setChecked(false);
			ll_yiwancheng.setChecked(false);
			viewpager.setCurrentItem(0);
			// Tab 0 queries type 5, not 0.
			updateData(5);
			break;
		case 1:
			ll_zonghe.setChecked(false);
			ll_daifukuan.setChecked(true);
			ll_daifahuo.setChecked(false);
			ll_daipingjia.setChecked(false);
			ll_yiwancheng.setChecked(false);
			viewpager.setCurrentItem(1);
			updateData(1);
			break;
		case 2:
			ll_zonghe.setChecked(false);
			ll_daifukuan.setChecked(false);
			ll_daifahuo.setChecked(true);
			ll_daipingjia.setChecked(false);
			ll_yiwancheng.setChecked(false);
			viewpager.setCurrentItem(2);
			updateData(2);
			break;
		case 3:
			ll_zonghe.setChecked(false);
			ll_daifukuan.setChecked(false);
			ll_daifahuo.setChecked(false);
			ll_daipingjia.setChecked(true);
			ll_yiwancheng.setChecked(false);
			viewpager.setCurrentItem(3);
			updateData(3);
			break;
		case 4:
			ll_zonghe.setChecked(false);
			ll_daifukuan.setChecked(false);
			ll_daifahuo.setChecked(false);
			ll_daipingjia.setChecked(false);
			ll_yiwancheng.setChecked(true);
			viewpager.setCurrentItem(4);
			updateData(4);
			break;
		}
	}
	/**
	 * 执行查询
	 */
	private void updateData(int type){
		// Nothing happens until some fragment has created its view and set instance.
		if(MySippingOrderFragment.instance != null){
			instance = MySippingOrderFragment.instance;
			// The page is reset first, so getData asks for page 1 of the new type.
			instance.cureentPage_ = 1;
			Toast.makeText(context, "Activity type值:"+type , Toast.LENGTH_SHORT);
			instance.setType_(type);
			instance.getData();
		}
	}
	/**
	 * FragmentPagerAdapter calls getItem only for positions whose fragment the FragmentManager
	 * does not already hold.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;
		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Fragment getItem(int index) {
			return  list.get(index);
		}
	}
	/**
	 * Copy of MySippingOrderFragment.instance, refreshed on every updateData call.
	 */
	private MySippingOrderFragment instance;
	@Override
	public void onClick(View v) {
		// Header ids map to tabs 0 to 4 in the same order that findViews binds them to the TopView
		// fields.
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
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
		}
	}

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mRightImv = (ImageView) findViewById(R.id.right_imv);
		// The right icon is hidden here, though its image and click listener are still set.
		mRightImv.setVisibility(View.GONE);
		mRightImv.setImageResource(R.drawable.search);
		mTitleTxt.setText("我的发单");
		
		//初始化页签
		viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);
		ll_zonghe = (TopView) findViewById(R.id.tv_myorder_all);
		ll_daifukuan = (TopView) findViewById(R.id.tv_myorder_daifukuan);
		ll_daifahuo = (TopView) findViewById(R.id.tv_myorder_daifahuo);
		ll_daipingjia = (TopView) findViewById(R.id.tv_myorder_daishouhuo);
		ll_yiwancheng = (TopView) findViewById(R.id.tv_myorder_daipingjia);
		// These labels replace the ones from the layout, in the order of tabs 0 to 4.
		ll_zonghe.setText("待抢单");
		ll_daifukuan.setText("待取货");
		ll_daifahuo.setText("送货中");
		ll_daipingjia.setText("已完成");
		ll_yiwancheng.setText("已取消");
		indicator = (TabPageIndicator)findViewById(R.id.indicator);
	}

	@Override
	protected void setListeners() {
		ll_zonghe.setOnClickListener(this);
		ll_daifukuan.setOnClickListener(this);
		ll_daifahuo.setOnClickListener(this);
		ll_daipingjia.setOnClickListener(this);
		ll_yiwancheng.setOnClickListener(this);
		mBackImv.setOnClickListener(this);
		mRightImv.setOnClickListener(this);
		
	}
}
