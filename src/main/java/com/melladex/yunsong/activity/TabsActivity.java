/*
 * Builds a five-tab screen in which each tab hosts its own activity, plus an arc menu whose two
 * items start other activities. Tab clicks, the tab-change callback, the static handler and
 * arc-menu touches all lead into setPage. setPage recolours the labels, selects one icon and shows
 * or hides the overlay images. The static lastTabIndex_, currentTabIndex_, index_ and handler_ are
 * shared with other classes. isArcMenuOpen mirrors the menu state, so that a tab change can fold
 * the menu by sending message 1 to ArcMenu.mHandler. initViews must run before any listener fires,
 * because they and setPage read every view field it assigns.
 */
package com.melladex.yunsong.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.activity.expressage.GetOrderActivity;
import com.melladex.yunsong.activity.expressage.MySippingActivity;
import com.melladex.yunsong.arcmenu.ArcMenu;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.UserUtil;
import com.umeng.update.UmengUpdateAgent;

public class TabsActivity extends TabActivity implements TabHost.OnTabChangeListener {
	static final String TAG = "TabsActivity";
	// 记录上一次选中的Tab页下标
	public static int lastTabIndex_ = 0;
	// 记录当前选中的Tab页下标
	public static int currentTabIndex_ = 0;
	// 存储Tab切换消息
	public static Handler handler_ = null;
	// 切换到指定Tab页消息
	public final static int CHANGE_TAB = 213;
	/**
	 * Unlike CHANGE_TAB (213), which takes the target tab from arg1, this message ignores arg1 and
	 * reselects currentTabIndex_.
	 */
	public final static int LAST_TAB = 214;
	// 默认显示Tab页号
	public static int index_ = 0;
	private TabHost tabHost_ = null;
	private TabWidget tabWidget_ = null;
	/**
	 * arcmenuITEM图片
	 */
	private static final int[] ITEM_DRAWABLES = { R.drawable.yundan_fadan,
			R.drawable.yundan_jiedan };
	/**
	 * setPage marks exactly one of these icons selected for tabs 0, 1, 3 and 4; the arc-menu open
	 * branch clears all four.
	 */
	ImageView tab_home_imv, tab_restaurant_imv, tab_shopping_cart_imv,
			tab_account_imv;
	private TextView mHomeTxt, mRestaurantTxt, mShoppingCartTxt, mAccountTxt,
			mCloudSendTxt;
	/**
	 * iv_yun_bac is shown only by setPage case 2; fl_shaow is the dimming overlay, made visible
	 * only while the arc menu is being opened.
	 */
	ImageView iv_yun_bac, fl_shaow, iv_clicked, iv_no_click;
	/**
	 * Set true only in the touch branch that opens the menu; cleared when the menu closes, on an
	 * overlay tap, on an item tap, or when setPage folds the menu.
	 */
	private boolean isArcMenuOpen;
	/**
	 * Holds the activity itself so the arc-menu item listeners can build intents, since this
	 * inside them is the listener.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isArcMenuOpen = false;
		// The transition override runs before the layout is set, so it applies to this activity's
		// entrance.
		overridePendingTransition(R.anim.translate_to_left,
				R.anim.translate_to_left_hide);
		setContentView(R.layout.activity_tabs);
		context = this;
		initViews();
		initService();
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		tabHost_ = getTabHost();
		tabWidget_ = getTabHost().getTabWidget();

		LayoutInflater _inflater = LayoutInflater.from(this);
		View _view;
		Intent _intent;

		// 显示1个Tab单元，即首页
		_view = _inflater.inflate(R.layout.tab_home, null);
		mHomeTxt = (TextView) _view.findViewById(R.id.tab_home_txt);
		tab_home_imv = (ImageView) _view.findViewById(R.id.tab_home_imv);
		// The home label starts in the highlight colour because tab 0 is the default selection.
		mHomeTxt.setTextColor(Color.parseColor("#f37221"));

		// create the TabSpec for the first tab
		tabHost_.addTab(tabHost_.newTabSpec("home").setIndicator(_view)
				.setContent(new Intent(this, HomeActivity.class)));

		// 显示1个Tab单元，即选购商品
		_view = _inflater.inflate(R.layout.tab_restaurant, null);
		mRestaurantTxt = (TextView) _view.findViewById(R.id.tab_restaurant_txt);
		tab_restaurant_imv = (ImageView) _view
				.findViewById(R.id.tab_restaurant_imv);
		// create the TabSpec for the second tab
		tabHost_.addTab(tabHost_
				.newTabSpec("restaurant")
				.setIndicator(_view)
				.setContent(
						new Intent(this, ChooseGoodsActivity.class)));

		// No label or icon lookups are made for the middle tab, and no click listener is set on
		// it. It is selected through TabHost's own handling or through a CHANGE_TAB message.
		_view = _inflater.inflate(R.layout.tab_cloud_send, null);

		tabHost_.addTab(tabHost_.newTabSpec("order").setIndicator(_view)
				.setContent(new Intent(this, CloudSendActivity.class)));

		// 显示1个Tab单元，即购物车
		_view = _inflater.inflate(R.layout.tab_shopping_cart, null);
		mShoppingCartTxt = (TextView) _view
				.findViewById(R.id.tab_shopping_cart_txt);
		tab_shopping_cart_imv = (ImageView) _view
				.findViewById(R.id.tab_shopping_cart_imv);
		tabHost_.addTab(tabHost_
				.newTabSpec("shoppingCart")
				.setIndicator(_view)
				.setContent(new Intent(this, ShoppingCartActivity.class)));

		// 显示1个Tab单元，即我的云送
		_view = _inflater.inflate(R.layout.tab_acount, null);
		mAccountTxt = (TextView) _view.findViewById(R.id.tab_account_txt);
		tab_account_imv = (ImageView) _view.findViewById(R.id.tab_account_imv);
		/* create the TabSpec for the fifth tab */
		_intent = new Intent(this, AccountActivity.class);
		tabHost_.addTab(tabHost_.newTabSpec("account").setIndicator(_view)
				.setContent(_intent));

		// resize
		tabHost_.setPadding(tabHost_.getPaddingLeft(), tabHost_.getPaddingTop(),
				tabHost_.getPaddingRight(), tabHost_.getPaddingBottom() - 5);

		iv_yun_bac = (ImageView) findViewById(R.id.iv_yun_bac);
		fl_shaow = (ImageView) findViewById(R.id.fl_shaow);
		iv_clicked = (ImageView) findViewById(R.id.arc_menu).findViewById(R.id.control_bac);
		// Both fields refer to the same control_bac view inside the arc menu, so a visibility
		// change through either name acts on that one view.
		iv_no_click = iv_clicked;

		// Example: another class sets index_ = 3 before starting this activity; tab 3 is shown,
		// onTabChanged records 3 and setPage(3) highlights it, then index_ is reset so the next
		// creation opens on home.
		if (index_ > 0) {
			tabHost_.setCurrentTab(index_);

			fl_shaow.setVisibility(View.GONE);
			tabHost_.setCurrentTab(index_);
			// The tab-change listener is attached only further down, so setCurrentTab here does
			// not reach onTabChanged and it must be called by hand.
			onTabChanged(index_ + "");
			index_ = 0;
		} else {
			tabHost_.setCurrentTab(0);
		}

		// Tab点击事件
		tabHost_.setOnTabChangedListener(this);

		// 首页按钮点击
		tabWidget_.getChildTabViewAt(0).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						lastTabIndex_ = currentTabIndex_;
						currentTabIndex_ = 0;
						tabHost_.setCurrentTab(0);

						// Tapping the tab that is already selected does not fire onTabChanged, so
						// this call is what folds an open menu in that case.
						if (isArcMenuOpen)
							setPage(currentTabIndex_);

					}
				});

		// 选购商品点击
		tabWidget_.getChildTabViewAt(1).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						lastTabIndex_ = currentTabIndex_;
						currentTabIndex_ = 1;
						tabHost_.setCurrentTab(1);

						if (isArcMenuOpen)
							setPage(currentTabIndex_);

					}
				});

		// 购物车点击，未登录时跳转登录
		tabWidget_.getChildTabViewAt(3).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						// Without a login the tab stays unchanged and the login screen is opened
						// instead.
						if (UserUtil.isLogin(TabsActivity.this)) {
							lastTabIndex_ = currentTabIndex_;
							currentTabIndex_ = 3;
							tabHost_.setCurrentTab(3);
						} else {
							UserUtil.jumpToLogin(TabsActivity.this);
						}
						// Uses lastTabIndex_ rather than the tapped index to repaint the
						// highlight.
						if (isArcMenuOpen)
							setPage(lastTabIndex_);
					}
				});

		// 我的云送点击
		tabWidget_.getChildTabViewAt(4).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						lastTabIndex_ = currentTabIndex_;
						currentTabIndex_ = 4;
						tabHost_.setCurrentTab(4);
						if (isArcMenuOpen)
							setPage(currentTabIndex_);
					}
				});

		// 定义Handler对象用以接收消息，切换Tab页
		handler_ = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// Other classes post to handler_; for example, what = 213 with arg1 = 4 shows the
				// account tab, and onTabChanged then calls setPage(4).
				switch (msg.what) {
				case CHANGE_TAB:
					fl_shaow.setVisibility(View.GONE);
					tabHost_.setCurrentTab(msg.arg1);
					onTabChanged(msg.arg1 + "");
					break;
				case LAST_TAB:
					fl_shaow.setVisibility(View.GONE);
					tabHost_.setCurrentTab(currentTabIndex_);
					onTabChanged(currentTabIndex_ + "");
					break;

				}
				// Returning false lets Handler go on to call its own handleMessage, which a plain
				// Handler leaves empty.
				return false;
			}
		});

		ArcMenu arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
		// The control view is hidden before the arc menu's items are added.
		iv_no_click.setVisibility(View.GONE);
		initArcMenu(arcMenu, ITEM_DRAWABLES);
		arcMenu.setTouchListener(new ArcMenu.TouchListener() {

			@SuppressWarnings("unused")
			@Override
			public void onTouch(View view, MotionEvent ev, boolean isOpen) {
				// Only ACTION_DOWN acts. isOpen is the menu state before this touch, so true means
				// this touch closes the menu.
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					if (isOpen) {
						// 动画暂停
						isArcMenuOpen = false;
						fl_shaow.setVisibility(View.GONE);
						iv_yun_bac.setVisibility(View.GONE);
						iv_no_click.setVisibility(View.GONE);
						iv_clicked.setVisibility(View.GONE);
						tabHost_.setCurrentTab(currentTabIndex_);
						onTabChanged(currentTabIndex_ + "");
						// Closing sends message 2; opening and an overlay tap send message 1. What
						// each number does is decided by ArcMenu.mHandler.
						Message msg = ArcMenu.mHandler.obtainMessage(2);
						msg.sendToTarget();
					} else {
						// 动画开始
						isArcMenuOpen = true;
						iv_yun_bac.setVisibility(View.GONE);
						iv_no_click.setVisibility(View.GONE);
						iv_clicked.setVisibility(View.GONE);
						fl_shaow.setVisibility(View.VISIBLE);
						// An alpha of 150 out of 255 dims the tabs underneath while leaving them
						// partly visible. Making the overlay clickable lets it take the taps.
						fl_shaow.getBackground().setAlpha(150);
						fl_shaow.setClickable(true);
						mHomeTxt.setTextColor(Color.parseColor("#999999"));
						mRestaurantTxt.setTextColor(Color.parseColor("#999999"));
						mShoppingCartTxt.setTextColor(Color.parseColor(
								"#999999"));
						mAccountTxt.setTextColor(Color.parseColor("#999999"));
						tab_home_imv.setSelected(false);
						tab_restaurant_imv.setSelected(false);
						tab_shopping_cart_imv.setSelected(false);
						tab_account_imv.setSelected(false);
						// Each opening installs a fresh listener, replacing the one from the
						// previous opening.
						fl_shaow.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								isArcMenuOpen = false;
								fl_shaow.setVisibility(View.GONE);
								iv_yun_bac.setVisibility(View.GONE);
								iv_no_click.setVisibility(View.GONE);
								iv_clicked.setVisibility(View.GONE);
								tabHost_.setCurrentTab(currentTabIndex_);
								onTabChanged(currentTabIndex_ + "");
								Message msg = ArcMenu.mHandler.obtainMessage(1);
								msg.sendToTarget();

							}
						});

						Message msg = ArcMenu.mHandler.obtainMessage(1);
						msg.sendToTarget();

					}
					// Message 0 follows either branch on every ACTION_DOWN.
					if (ArcMenu.mHandler != null) {
						ArcMenu.mHandler.obtainMessage(0).sendToTarget();
					}

				}

			}

		});

	}

	/**
	 * Adds one ImageView per drawable; the array order fixes each item's position, so index 0 and
	 * index 1 map to the two cases in the switch below.
	 */
	private void initArcMenu(ArcMenu menu, int[] itemDrawables) {
		final int itemCount = itemDrawables.length;
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(itemDrawables[i]);
			// A final copy of the loop index lets the anonymous listener know which item it
			// belongs to.
			final int position = i;
			menu.addItem(item, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// the menu folds after an item tap (ArcMenu.itemDidDisappear): a later tab tap must not open it again
					isArcMenuOpen = false;
					iv_no_click.setVisibility(View.GONE);
					iv_clicked.setVisibility(View.GONE);
					switch (position) {
					case 0:
						iv_yun_bac.setVisibility(View.GONE);
						fl_shaow.setVisibility(View.GONE);
						// Item 0 opens LoginActivity when no user is logged in; item 1 below
						// starts its activity without a login check.
						if (UserUtil.isLogin(context)) {
							Intent intent = new Intent(context,
									MySippingActivity.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(context,
									LoginActivity.class);
							startActivity(intent);
						}
						break;

					case 1:
						iv_yun_bac.setVisibility(View.GONE);
						fl_shaow.setVisibility(View.GONE);
						Intent intent = new Intent(context,
								GetOrderActivity.class);
						startActivity(intent);
						break;
					}

				}

			});

		}

	}

	/**
	 * The tabId string is ignored and the index is read from TabHost, so both the tag names and
	 * the index + "" strings passed in by hand work.
	 */
	@Override
	public void onTabChanged(String tabId) {
		// The current index is shifted into lastTabIndex_ before it is overwritten.
		lastTabIndex_ = currentTabIndex_;
		currentTabIndex_ = tabHost_.getCurrentTab();

		setPage(currentTabIndex_);
	}

	/**
	 * The parameter shadows the static field, so the switch uses the index passed in. Only tabs 0,
	 * 1, 3 and 4 send message 1 to the arc menu and clear isArcMenuOpen. Case 2 leaves both alone and
	 * leaves the icon selection untouched. Any other index only builds a message and never sends
	 * it.
	 */
	private void setPage(int currentTabIndex_) {
		// The message is obtained on every call but sent only when the menu is open on tabs 0, 1,
		// 3 or 4.
		Message msg = ArcMenu.mHandler.obtainMessage(1);
		switch (currentTabIndex_) {
		case 0:
			if (isArcMenuOpen) {
				msg.sendToTarget();
				isArcMenuOpen = false;
			}

			tab_home_imv.setSelected(true);
			tab_restaurant_imv.setSelected(false);
			tab_shopping_cart_imv.setSelected(false);
			tab_account_imv.setSelected(false);
			fl_shaow.setVisibility(View.GONE);
			iv_yun_bac.setVisibility(View.GONE);
			iv_no_click.setVisibility(View.VISIBLE);
			iv_clicked.setVisibility(View.GONE);
			mHomeTxt.setTextColor(Color.parseColor("#f37221"));
			mRestaurantTxt.setTextColor(Color.parseColor("#999999"));
			mShoppingCartTxt.setTextColor(Color.parseColor("#999999"));
			mAccountTxt.setTextColor(Color.parseColor("#999999"));
			break;
		case 1:
			if (isArcMenuOpen) {
				msg.sendToTarget();
				isArcMenuOpen = false;
			}
			tab_home_imv.setSelected(false);
			tab_restaurant_imv.setSelected(true);
			tab_shopping_cart_imv.setSelected(false);
			tab_account_imv.setSelected(false);
			fl_shaow.setVisibility(View.GONE);
			iv_yun_bac.setVisibility(View.GONE);
			iv_no_click.setVisibility(View.VISIBLE);
			iv_clicked.setVisibility(View.GONE);
			mHomeTxt.setTextColor(Color.parseColor("#999999"));
			mRestaurantTxt.setTextColor(Color.parseColor("#f37221"));
			mShoppingCartTxt.setTextColor(Color.parseColor("#999999"));
			mAccountTxt.setTextColor(Color.parseColor("#999999"));
			break;
		// Tab 2 greys all four labels and shows iv_yun_bac instead of highlighting a label.
		case 2:

			fl_shaow.setVisibility(View.GONE);
			iv_yun_bac.setVisibility(View.VISIBLE);
			iv_no_click.setVisibility(View.VISIBLE);
			iv_clicked.setVisibility(View.GONE);
			mHomeTxt.setTextColor(Color.parseColor("#999999"));
			mRestaurantTxt.setTextColor(Color.parseColor("#999999"));
			mShoppingCartTxt.setTextColor(Color.parseColor("#999999"));
			mAccountTxt.setTextColor(Color.parseColor("#999999"));
			break;
		case 3:
			if (isArcMenuOpen) {
				msg.sendToTarget();
				isArcMenuOpen = false;
			}
			tab_home_imv.setSelected(false);
			tab_restaurant_imv.setSelected(false);
			tab_shopping_cart_imv.setSelected(true);
			tab_account_imv.setSelected(false);
			fl_shaow.setVisibility(View.GONE);
			iv_yun_bac.setVisibility(View.GONE);
			iv_no_click.setVisibility(View.VISIBLE);
			iv_clicked.setVisibility(View.GONE);
			mHomeTxt.setTextColor(Color.parseColor("#999999"));
			mRestaurantTxt.setTextColor(Color.parseColor("#999999"));
			mShoppingCartTxt.setTextColor(Color.parseColor("#f37221"));
			mAccountTxt.setTextColor(Color.parseColor("#999999"));
			break;
		case 4:
			if (isArcMenuOpen) {
				msg.sendToTarget();
				isArcMenuOpen = false;
			}
			tab_home_imv.setSelected(false);
			tab_restaurant_imv.setSelected(false);
			tab_shopping_cart_imv.setSelected(false);
			tab_account_imv.setSelected(true);
			fl_shaow.setVisibility(View.GONE);
			iv_yun_bac.setVisibility(View.GONE);
			iv_no_click.setVisibility(View.VISIBLE);
			iv_clicked.setVisibility(View.GONE);
			mHomeTxt.setTextColor(Color.parseColor("#999999"));
			mRestaurantTxt.setTextColor(Color.parseColor("#999999"));
			mShoppingCartTxt.setTextColor(Color.parseColor("#999999"));
			mAccountTxt.setTextColor(Color.parseColor("#f37221"));
			break;

		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back key event, not on repeats, and only while tab 1 is selected
		// and ChooseGoodsActivity has published its handler. It then posts message 10006 there.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& tabHost_.getCurrentTab() == 1
				&& ChooseGoodsActivity.handler_ != null) {
			Message msg_ = ChooseGoodsActivity.handler_
					.obtainMessage(10006);
			msg_.sendToTarget();
		}
		// Still passes the key to the superclass, so normal key handling goes on after the message
		// is posted.
		return super.onKeyDown(keyCode, event);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		// No superclass call follows, so this override only posts 10006 on tab 1 and does nothing
		// on other tabs.
		if (tabHost_.getCurrentTab() == 1
				&& ChooseGoodsActivity.handler_ != null) {
			Message msg_ = ChooseGoodsActivity.handler_
					.obtainMessage(10006);
			msg_.sendToTarget();

		}

	}

	/**
	 * 初始化服务
	 */
	private void initService() {

		LogUtil.showPrint(" initService ");

		// Passing false allows the update check on any network, not only on Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// Starts the update check with this activity as the context.
		UmengUpdateAgent.update(this);

	}
}
