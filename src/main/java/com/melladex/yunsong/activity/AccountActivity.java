/*
 * Draws the user header from the local database on every resume, then calls UserApi.getUserInfo,
 * and draws the header again when the handler gets message 1094. All tiles share one click
 * handler: help and settings open directly, while every other tile sends a signed-out user to
 * login first and otherwise opens its page.
 */
package com.melladex.yunsong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.account.ApplyCloudSenderActivity;
import com.melladex.yunsong.activity.account.ChangeNickNameActivity;
import com.melladex.yunsong.activity.account.ChangePasswordActivity;
import com.melladex.yunsong.activity.account.ChangePhoneFirstActivity;
import com.melladex.yunsong.activity.account.InviteActivity;
import com.melladex.yunsong.activity.account.ManagePayPwdActivity;
import com.melladex.yunsong.activity.account.MyBalanceActivity;
import com.melladex.yunsong.activity.account.MyCollectionActivity;
import com.melladex.yunsong.activity.account.OrdersActivity;
import com.melladex.yunsong.activity.account.set.HelpActivity;
import com.melladex.yunsong.activity.account.set.SetActivity;
import com.melladex.yunsong.activity.address.ManageAddressActivity;
import com.melladex.yunsong.activity.expressage.MySippingOrdersActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.UserUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The account tab ("我的云送"): the user's name, phone and balance, and the ways to the orders,
 * addresses, collections, balance, courier application, profile, pay password, help and settings.
 * Everything but help and settings needs a signed-in user.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mHeaderImv;
	private TextView mNicknameTxt, mPhoneTxt, mBalanceTxt;
	private LinearLayout mUserLay, mGoodOrderLay, mCloudOrderLay, mAddressLay, mCollectionLay, mBalanceLay,
			mApplySenderLay, mNicknameLay, mPasswordLay, mPhoneLay, mPayPwdLay, mInviteLay, mHelpLay, mSetLay;
	private UserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		// findViews must run before setListeners, or the listeners would be set on null fields.
		findViews();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		showUser();
		if (UserUtil.isLogin(this)) {
			// showUser has just filled user from the database, so this call must come after it;
			// the id is sent as a string.
			UserApi.getUserInfo(handler, this, user.getId() + "", URLS.GET_USER_INFO);
		}
	}

	private void showUser() {
		if (UserUtil.isLogin(this)) {
			user = new UserDBUtils(this).getDbUserData();
			// When the nickname is empty, the phone number is shown in its place.
			mNicknameTxt.setText(StringUtil.isNullOrEmpty(user.getNickname()) ? user.getPhone() : user.getNickname());
			setTextData(mPhoneTxt, user.getPhone());
			// An empty balance shows as "余额：￥0"; "12.5" shows as "余额：￥12.5".
			mBalanceTxt.setText("余额：￥" + (StringUtil.isNullOrEmpty(user.getBalance()) ? "0" : user.getBalance()));
			// The header image is loaded only when there is an address; otherwise the view keeps
			// whatever image it had.
			if (!StringUtil.isNullOrEmpty(user.getHeader())) {
				ImageLoader.getInstance().displayImage(user.getHeader(), mHeaderImv);
			}
		} else {
			// Cleared so that nothing on this screen reads a signed-out user's old data.
			user = null;
			mNicknameTxt.setText("登录/注册");
			mPhoneTxt.setText("");
			mBalanceTxt.setText("");
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Message 1094 redraws from the stored user; every other code is ignored.
		case 1094:
			showUser();
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mHeaderImv = (ImageView) findViewById(R.id.account_header_imv);
		mNicknameTxt = (TextView) findViewById(R.id.account_nickname_txt);
		mPhoneTxt = (TextView) findViewById(R.id.account_phone_txt);
		mBalanceTxt = (TextView) findViewById(R.id.account_balance_txt);
		mUserLay = (LinearLayout) findViewById(R.id.account_user_lay);
		mGoodOrderLay = (LinearLayout) findViewById(R.id.account_good_order_lay);
		mCloudOrderLay = (LinearLayout) findViewById(R.id.account_cloud_order_lay);
		mAddressLay = (LinearLayout) findViewById(R.id.account_address_lay);
		mCollectionLay = (LinearLayout) findViewById(R.id.account_collection_lay);
		mBalanceLay = (LinearLayout) findViewById(R.id.account_balance_lay);
		mApplySenderLay = (LinearLayout) findViewById(R.id.account_apply_sender_lay);
		mNicknameLay = (LinearLayout) findViewById(R.id.account_nickname_lay);
		mPasswordLay = (LinearLayout) findViewById(R.id.account_password_lay);
		mPhoneLay = (LinearLayout) findViewById(R.id.account_phone_lay);
		mPayPwdLay = (LinearLayout) findViewById(R.id.account_pay_pwd_lay);
		mInviteLay = (LinearLayout) findViewById(R.id.account_invite_lay);
		mHelpLay = (LinearLayout) findViewById(R.id.account_help_lay);
		mSetLay = (LinearLayout) findViewById(R.id.account_set_lay);
	}

	@Override
	protected void setListeners() {
		// Every tile gets this activity as its listener, and onClick tells them apart by view id.
		for (View v : new View[] { mUserLay, mGoodOrderLay, mCloudOrderLay, mAddressLay, mCollectionLay, mBalanceLay,
				mApplySenderLay, mNicknameLay, mPasswordLay, mPhoneLay, mPayPwdLay, mInviteLay, mHelpLay, mSetLay }) {
			v.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Help and settings are checked before the login test, so they open for signed-out users
		// too.
		if (id == R.id.account_help_lay) {
			jumpToPage(HelpActivity.class);
			return;
		}
		if (id == R.id.account_set_lay) {
			jumpToPage(SetActivity.class);
			return;
		}
		// Every tile below needs a signed-in user.
		if (!UserUtil.isLogin(this)) {
			UserUtil.jumpToLogin(this);
			return;
		}
		switch (id) {
		case R.id.account_good_order_lay:
			jumpToPage(OrdersActivity.class);
			break;
		case R.id.account_cloud_order_lay:
			jumpToPage(MySippingOrdersActivity.class);
			break;
		case R.id.account_address_lay:
			Intent intent = new Intent(this, ManageAddressActivity.class);
			// ManageAddressActivity gets type "0" when it is opened from this tab.
			intent.putExtra("type", "0");
			startActivity(intent);
			break;
		case R.id.account_collection_lay:
			jumpToPage(MyCollectionActivity.class);
			break;
		case R.id.account_balance_lay:
			jumpToPage(MyBalanceActivity.class);
			break;
		case R.id.account_apply_sender_lay:
			jumpToPage(ApplyCloudSenderActivity.class);
			break;
		// The user header and the nickname row both open the nickname page.
		case R.id.account_user_lay:
		case R.id.account_nickname_lay:
			jumpToPage(ChangeNickNameActivity.class);
			break;
		case R.id.account_password_lay:
			jumpToPage(ChangePasswordActivity.class);
			break;
		case R.id.account_phone_lay:
			jumpToPage(ChangePhoneFirstActivity.class);
			break;
		case R.id.account_pay_pwd_lay:
			jumpToPage(ManagePayPwdActivity.class);
			break;
		case R.id.account_invite_lay:
			jumpToPage(InviteActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back is left entirely to exitBy2Click.
		exitBy2Click();
	}
}
