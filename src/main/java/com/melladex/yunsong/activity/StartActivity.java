/*
 * Chooses on launch between the welcome pages and the tabs. Unless type is VIEW_WELCOME, a start
 * after the first one, as PreferencesManager.isFirstTime tells, opens TabsActivity and finishes
 * before any layout is set. Otherwise the welcome pager is built in the mode that matches how the
 * screen was opened, and onResume and onPause restart and pause it.
 */
package com.melladex.yunsong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.melladex.yunsong.PreferencesManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.widget.WelcomeScrollViewPage;

/**
 * The launcher. On the first start it shows the welcome pages, whose last page opens the tabs;
 * later starts go straight to the tabs. SetActivity opens it again with type "查看欢迎页" to
 * show the welcome pages only.
 */
public class StartActivity extends BaseActivity {

	public static final String FIRST_INSTALL = "首次安装APP";
	public static final String VIEW_WELCOME = "查看欢迎页";

	private ViewPager mWelcomeVp;
	private WelcomeScrollViewPage welcomePage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String type = getIntent().getStringExtra("type");
		if (!VIEW_WELCOME.equals(type) && !PreferencesManager.getInstance().isFirstTime()) {
			startActivity(new Intent(this, TabsActivity.class));
			finish();
			// Returning here leaves welcomePage null, which is why onResume and onPause check it.
			return;
		}
		setContentView(R.layout.activity_start);
		findViews();
		setListeners();
		welcomePage = new WelcomeScrollViewPage(mWelcomeVp, "", this,
				VIEW_WELCOME.equals(type) ? VIEW_WELCOME : FIRST_INSTALL);
		welcomePage.init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (welcomePage != null) {
			welcomePage.restart();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (welcomePage != null) {
			welcomePage.pause();
		}
	}

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	protected void findViews() {
		mWelcomeVp = (ViewPager) findViewById(R.id.welcome_vp);
	}

	@Override
	protected void setListeners() {
	}
}
