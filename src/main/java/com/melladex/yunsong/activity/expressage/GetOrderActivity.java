/*
 * Hosts a two-page ViewPager for grabbing orders, with two TopView tabs that mirror the selected
 * page. The first page is always WaitGetOrderFragment. The second is GetOrderFragment only for a
 * logged-in user whose stored is_freesender is "1", a blank Fragment when logged out, and absent
 * otherwise. initViewPager rebuilds the pages on every resume and returns to page 0, and
 * setOnPageSelect guards page 1 by sending logged-out users to LoginActivity and non-senders to an
 * apply dialog. Both the back key and the back image send message 214 to TabsActivity.handler_.
 */
package com.melladex.yunsong.activity.expressage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.TabsActivity;
import com.melladex.yunsong.activity.account.ApplyCloudSenderActivity;
import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.UserUtil;
import com.melladex.yunsong.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class GetOrderActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private ViewPager viewpager;
	private TopView ll_daiqiang,ll_qiangzhong;
	private Context mContext;

	TabPageIndicator indicator;
	private ArrayList<Fragment> fragmentList;
	/**
	 * Created once in onCreate and reused by every rebuild in initViewPager.
	 */
	private Fragment frag0,frag1;
	private int position = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_order);
		mContext = this;

		findViews();
		setListeners();

		fragmentList = new ArrayList<Fragment>();
		frag0 = WaitGetOrderFragment.newInstance();
		frag1 = GetOrderFragment.newInstance();

		initViewPager();
	}
	
	public void initViewPager() {
		// The same list is cleared and refilled, then handed to a new adapter on each rebuild.
		fragmentList.clear();
		fragmentList.add(frag0);
		
		if(UserUtil.isLogin(mContext)){
			// Comparing the literal "1" with equals means a null flag counts as not a sender.
			if("1".equals(new UserDBUtils(mContext).getDbUserData().getIs_freesender())){
				fragmentList.add(frag1);
				viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));
				// Limit 1 keeps both pages alive; ViewPager raises values below 1 to 1, so the 0
				// used below behaves the same.
				viewpager.setOffscreenPageLimit(1);
			}else{
				// Only one page exists here, so a non-sender cannot swipe to page 1 and reaches
				// the apply dialog only through the tab.
				viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));
				viewpager.setOffscreenPageLimit(0);
			}
		}else{
			//未登录时用空fragment占第二页
			fragmentList.add(new Fragment());
			viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));
			viewpager.setOffscreenPageLimit(1);
		}
		
		indicator.setViewPager(viewpager);
		// The listener is set on the indicator, which forwards the pager's page changes to it.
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
		// Every rebuild, including the one on each resume, selects the first tab and page.
		setOnPageSelect(0);
		viewpager.setCurrentItem(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding on resume applies login or sender changes made on other screens, such as
		// after returning from LoginActivity or ApplyCloudSenderActivity; on first start it runs
		// after the call in onCreate.
		initViewPager();
	}
	
	/**
	 * Page 0 needs no checks. Page 1 is shown only to logged-in users with is_freesender "1";
	 * anyone else is sent to login or offered the apply dialog.
	 */
	public void setOnPageSelect(int item) {
		switch (item) {
		case 0:
			ll_daiqiang.setChecked(true);
			ll_qiangzhong.setChecked(false);
			viewpager.setCurrentItem(0);
			break;
		case 1:
			if(UserUtil.isLogin(mContext)){
				if("1".equals(new UserDBUtils(mContext).getDbUserData().getIs_freesender())){
					ll_daiqiang.setChecked(false);
					ll_qiangzhong.setChecked(true);
					viewpager.setCurrentItem(1);
				}else{
					// Moving back to page 0 fires onPageSelected(0), which checks the first tab
					// again through setOnPageSelect.
					viewpager.setCurrentItem(0);
					showApplyDialog();
				}
			}else{
				// The pager stays on page 1 here; the rebuild in onResume returns it to page 0
				// after login.
				jumpToPage(LoginActivity.class);
			}
			break;

		default:
			break;
		}
	}
	
	public void showApplyDialog(){
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when first shown.
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();  
		dlg.show();
		Window window = dlg.getWindow();
		// Reuses the delete-confirmation layout with a different title.
		window.setContentView(R.layout.dialog_delete_order); 
		
		TextView tv_title = (TextView)window.findViewById(R.id.tv_title);
		tv_title.setText("您还不是云送员,去申请云送员?");
		
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		right.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The right button opens the application screen; the left one only closes the
				// dialog.
				Intent intent  = new Intent(mContext,ApplyCloudSenderActivity.class);
				startActivity(intent);
				dlg.dismiss();
			}
		});
		left.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});	
	}

	/**
	 * This activity acts on no handler messages.
	 */
	@Override
	protected void handleMsg(Message msg) {

	}

	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			// One or two pages, depending on what initViewPager added.
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			LogUtil.showPrint("getItem:"+position);
			// Returns the stored instance; FragmentPagerAdapter calls getItem only when the
			// fragment manager has no fragment yet for that position.
			return list.get(position);
		}

	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleTxt.setText("抢单");

		viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);

		ll_daiqiang = (TopView) findViewById(R.id.tv_myorder_daiqiang);
		ll_qiangzhong = (TopView) findViewById(R.id.tv_myorder_qiangzhong);
		
		ll_daiqiang.setText("待抢的单");
		ll_qiangzhong.setText("抢中的单");
		
		ll_daiqiang.setTextSize(18);
		ll_qiangzhong.setTextSize(18);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		ll_daiqiang.setOnClickListener(this);
		ll_qiangzhong.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press notifies TabsActivity, not key repeats; the super call still
		// handles back normally.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (TabsActivity.handler_ != null) {
				Message msg = TabsActivity.handler_
						.obtainMessage(214);
				msg.sendToTarget();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			if (TabsActivity.handler_ != null) {
				Message msg = TabsActivity.handler_
						.obtainMessage(214);
				msg.sendToTarget();
			}
			finish();
			break;
		case R.id.tv_myorder_daiqiang:
			// setOnPageSelect(0) already moves the pager to page 0.
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
			break;
		case R.id.tv_myorder_qiangzhong:
			// Same checks as setOnPageSelect(1), but a non-sender stays on the current page
			// instead of being moved to page 0.
			if(UserUtil.isLogin(mContext)){
				if("1".equals(new UserDBUtils(mContext).getDbUserData().getIs_freesender())){
					setOnPageSelect(1);
					viewpager.setCurrentItem(1);
				}else{
					showApplyDialog();
				}
			}else{
				jumpToPage(LoginActivity.class);
			}
			break;
		default:
			break;
		}
	}
}
