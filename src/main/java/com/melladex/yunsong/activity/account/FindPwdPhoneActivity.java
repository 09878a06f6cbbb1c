/*
 * First step of password recovery. The user enters a phone number, requests a verification code
 * with type "2", and submits the code for server-side checking with the same type. A code request
 * starts a 60-second countdown on the handler that disables the request button. Results go to
 * handleMsg: on 1007 it hands the phone and code to FindPwdPasswordActivity and closes this
 * screen; otherwise it shows toasts. Unlike the payment-password flow, checking shows no progress
 * dialog and does not block the submit button.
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

/**
 * 找回密码 验证手机号
 */
public class FindPwdPhoneActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;

	private ImageView mBackImv;
	private TextView mTitleTxt;
	private Button mGetVerification, mSureBtn;
	private EditText mVerificationEdt, mPhone;
	private final int mDuration = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_phone);

		mContext = this;
		findViews();
		setListeners();

	}

	@Override
	protected void handleMsg(Message msg) {
		// A null payload gives one generic toast and skips the switch, so even a 1007 without a
		// payload does not move to the next screen.
		if (msg.obj == null) {
			showToastMsg("暂无数据");
		} else {
			switch (msg.what) {
			case 1001:
				showToastMsg("验证码已发送成功，请注意查收");
				break;
			case 1002:
				showToastMsg(msg.obj.toString());
				break;
			case 1007:
				// The phone and code are read back from the fields when the result arrives, so any
				// edits made after submitting are what gets forwarded. The keys must match those
				// FindPwdPasswordActivity reads.
				Intent intent = new Intent(mContext, FindPwdPasswordActivity.class);
				intent.putExtra("phone", mPhone.getText().toString());
				intent.putExtra("verification", mVerificationEdt.getText().toString());
				startActivity(intent);
				finish();
				break;
			case 1008:
				showToastMsg(msg.obj.toString());
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mPhone = (EditText) findViewById(R.id.et_phone);
		mVerificationEdt = (EditText) findViewById(R.id.et_yanzhengma);
		mGetVerification = (Button) findViewById(R.id.get_random);
		mSureBtn = (Button) findViewById(R.id.find_password_btn);

		mTitleTxt.setText("找回密码");
		mBackImv.setVisibility(View.VISIBLE);

	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mGetVerification.setOnClickListener(this);
		mSureBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.get_random:
			getVerificationCode();
			break;
		case R.id.find_password_btn:
			checkVerificationCode();
			break;
		default:
			break;
		}
	}

	private void checkVerificationCode() {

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
		// Uses the same type "2" as the code request in getVerificationCode.
		UserApi.checkVerificationCode(handler, mContext, mPhone.getText().toString(),
				mVerificationEdt.getText().toString(), "2", URLS.URL_CHECK_VERIFICATION_CODE);
	}

	/**
	 * 获取验证码
	 */
	private void getVerificationCode() {
		if ("".equals(mPhone.getText().toString())) {
			ToastUtil.showToast(mContext, "请输入手机号");
			return;
		}
		// Only the length is validated here, while checkVerificationCode also applies
		// isMobiPhoneNum.
		if (mPhone.getText().toString().length() != 11) {
			ToastUtil.showToast(mContext, "输入的手机号无效,请输入有效的手机号");
			return;
		}
		UserApi.getVerification(handler, mContext, mPhone.getText().toString(), "2",
				URLS.URL_GETVERIFICATION);
		// The first tick runs after 100 ms, and each tick then reschedules itself every 1000 ms.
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
			// Shows the value, then decrements it: 60秒 through 1秒. After 1秒 the count hits 0 and
			// the button is reset.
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
		// Restores the label and the full 60-second count and re-enables the button; any queued
		// tick is removed.
		handler.removeCallbacks(runTime);
	}

}
