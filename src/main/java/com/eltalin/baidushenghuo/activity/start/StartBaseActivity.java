/*
 * Builds the splash screen and hands off to the next screen once the subclass's timer fires.
 * onCreate inflates the layout, makes the status bar translucent, creates the preferences helper
 * and binds the views, then calls setView, where the subclass posts runnable on handler. When the
 * runnable runs, goMain reads the saved city and leaves the screen. onDestroy drops any pending
 * post, so goMain cannot fire after the screen is gone.
 */
package com.eltalin.baidushenghuo.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.LoginUtils;

/**
 * The first version's splash: the advertisement layout (image, skip button, seconds), a runnable
 * that opens the main screen (or the city list while no city is saved), and the first-install
 * cleanup. The subclass fills the image and starts the runnable in setView.
 */
public abstract class StartBaseActivity extends BaseActivity {

	protected RelativeLayout rl_tmp;
	protected TextView tv_time;
	protected LinearLayout ll_skip;
	protected ImageView iv_main;
	protected SharePreferenceUtils sharePreferenceUtils;

	/**
	 * Created along with the activity on the main thread, so any runnable posted to it also runs
	 * on the main thread.
	 */
	protected Handler handler = new Handler();
	protected Runnable runnable = new Runnable() {
		@Override
		public void run() {
			goMain();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertisement);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		// Must exist before initData, so that anything setView starts can read the saved city.
		sharePreferenceUtils = new SharePreferenceUtils(this);
		initView();
		initData();
	}

	@Override
	public void initView() {
		rl_tmp = (RelativeLayout) findViewById(R.id.rl_tmp);
		tv_time = (TextView) findViewById(R.id.tv_time);
		ll_skip = (LinearLayout) findViewById(R.id.ll_skip);
		iv_main = (ImageView) findViewById(R.id.iv_main);
	}

	@Override
	public void initData() {
		setView();
	}

	protected abstract void setView();

	/**
	 * Opens the main screen with the saved city and address, or the city list ("type" "start")
	 * when no city was chosen yet.
	 */
	protected void goMain() {
		String city = sharePreferenceUtils.getString("userSelectedCity", "");
		String address = sharePreferenceUtils.getString("userSelectedAddress", "");
		// Both keys default to the empty string, so on a first launch with nothing saved the city
		// list opens. Once a city is saved, the main screen opens with it and with whatever
		// address was saved, even an empty one.
		if (!StringUtils.isEmpty(city)) {
			LoginUtils.gotoMain(this, city, address);
		} else {
			Intent intent = new Intent(this, CityListActivity.class);
			intent.putExtra("type", "start");
			startActivity(intent);
		}
		// Finishing in both branches keeps the splash out of the back stack.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Removed before the base teardown so a delayed goMain does not start another screen after
		// this one is destroyed, for example when the user backs out early.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/** Clears the cached messages. */
	protected void clearChach() {
		try {
			SysDBUtils.getInstance().clearMessageList();
		} catch (Exception e) {
		}
	}

}
