/*
 * Confirms a phone number with a verification code before letting the user reset the payment
 * password. getVerificationCode requests a code with type "9" and starts a 60-second button
 * countdown. checkVerificationCode sends the phone and code to the server, shows a progress dialog
 * and blocks the check button. handleMsg dismisses that dialog on every message and toasts on
 * 1001, 1002 and 1008. On 1007 it opens SetPayPasswordActivity and closes this screen. The check
 * button becomes clickable again only on 1007 or 1008.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.util.StringUtil;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

public class FindPayPwdPhoneActivity extends BaseActivity implements
		View.OnClickListener {
	private Context mContext;

	private ImageView mBackImv;
	private TextView mTitleTxt;
	private Button mGetVerification, mCheckBtn;
	private EditText mVerificationEdt, mPhone;
	private final int mDuration = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pay_pwd_phone);

		mContext = this;
		findViews();
		setListeners();

	}

	@Override
	protected void handleMsg(Message msg) {
		// The dialog is dismissed for every message, including the send-code results, even though
		// code requests never showed it.
		dismissProgressDialog();
		switch (msg.what) {
		case 1001:
			showToastMsg("验证码已发送成功，请注意查收");
			break;
		case 1002:
			showToastMsg(msg.obj.toString());
			break;
		case 1007:
			mCheckBtn.setClickable(true);
			Intent intent = new Intent(mContext, SetPayPasswordActivity.class);
			// Only this type string is passed on; the phone and code are not included in the
			// intent.
			intent.putExtra("type", "找回支付密码");
			startActivity(intent);
			finish();
			break;
		case 1008:
			showToastMsg(msg.obj.toString());
			mCheckBtn.setClickable(true);
			break;
		default:
			break;
		}

	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mPhone = (EditText) findViewById(R.id.phone_edt);
		mGetVerification = (Button) findViewById(R.id.get_verififation_btn);
		mVerificationEdt = (EditText) findViewById(R.id.verification_edt);
		mCheckBtn = (Button) findViewById(R.id.check_btn);

		mTitleTxt.setText("找回支付密码");
		mBackImv.setVisibility(View.VISIBLE);

	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mGetVerification.setOnClickListener(this);
		mCheckBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.get_verififation_btn:
			getVerificationCode();
			break;
		case R.id.check_btn:
			checkVerificationCode();
			break;
		default:
			break;
		}
	}

	private void checkVerificationCode() {

		// The empty check compares exactly with the empty string, so whitespace-only input goes on
		// to the phone-format check.
		if ("".equals(mPhone.getText().toString())) {
			ToastUtil.showToast(mContext, "请输入手机号");
			return;
		}
		if (!StringUtil.isMobiPhoneNum(mPhone.getText().toString())) {
			ToastUtil.showToast(mContext, "输入的手机号无效,请输入有效的手机号");
			return;
		}
		if ("".equals(mVerificationEdt.getText().toString())) {
			ToastUtil.showToast(mContext, "请输入验证码");
			return;
		}
		// Type "9" matches the type used when requesting the code in getVerificationCode.
		UserApi.checkVerificationCode(handler, mContext, mPhone.getText()
				.toString(), mVerificationEdt.getText().toString(), "9",
				URLS.URL_CHECK_VERIFICATION_CODE);
		showProgressDialog();
		// Blocks repeat submissions until handleMsg receives 1007 or 1008; a message with any
		// other code leaves the button unclickable.
		mCheckBtn.setClickable(false);
	}

	/**
	 * 获取验证码
	 */
	private void getVerificationCode() {
		if ("".equals(mPhone.getText().toString())) {
			ToastUtil.showToast(mContext, "请输入手机号");
			return;
		}
		// Only the length is checked before a code is requested, unlike checkVerificationCode,
		// which calls isMobiPhoneNum; any 11-character input is sent.
		if (mPhone.getText().toString().length() != 11) {
			ToastUtil.showToast(mContext, "输入的手机号无效,请输入有效的手机号");
			return;
		}
		UserApi.getVerification(handler, mContext, mPhone.getText().toString(),
				"9", URLS.URL_GETVERIFICATION);
		// The first tick runs after 100 ms, and each later tick reschedules itself 1000 ms apart.
		handler.postDelayed(runTime, 100);
	}

	/**
	 * 验证码倒计时
	 */
	private int mTime = mDuration;

	private Runnable runTime = new Runnable() {

		@SuppressWarnings("deprecation")
		@Override
		public void run() {
			// The label counts 60秒 down to 1秒. When mTime reaches 0, resetGetRandom runs instead
			// of another postDelayed, which re-enables the button.
			mGetVerification.setText(mTime + "秒");
			mTime--;
			if (mTime <= 0) {
				resetGetRandom();
			} else {
				handler.postDelayed(runTime, 1000);
				mGetVerification.setEnabled(false);
			}
		}
	};

	/**
	 * 重置验证
	 */
	private void resetGetRandom() {
		mGetVerification.setText("获取验证码");
		mTime = mDuration;
		mGetVerification.setEnabled(true);
		// Puts the button and the counter back to their starting state so the next request counts
		// from 60 again.
		handler.removeCallbacks(runTime);
	}

}
