/*
 * Logs a user in with a phone number and an SMS verification code. onClick sends taps to
 * getVerification or login, and both pass the shared handler to UserApi. Replies come back to
 * handleMsg as messages keyed by what. Asking for a code also starts the runTime countdown, which
 * keeps the send button disabled until it ends.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.AppManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.util.StringUtil;

public class QuickLoginActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext;
	private ImageView mLeftImv;
	private TextView mTitleTxt;
	private EditText mPhone;
	private EditText mVerification;
	private Button mSendCodeBtn;
	private Button mLoginBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_login);
		mContext = this;
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
		// Runs first, so every reply, good or bad, closes the progress dialog that login opened.
		dismissProgressDialog();
		if (msg == null) {
			showToastMsg("数据获取失败");
		}

		switch (msg.what) {
		case 10083:
			showToastMsg("登录成功");
			// Closes the password LoginActivity through AppManager as well as this screen, so
			// neither login screen stays on the back stack.
			AppManager.getAppManager().finishActivity(LoginActivity.class);
			finish();
			break;
		case 10084:

			// On error replies the server text carried in obj is shown unchanged.
			showToastMsg(msg.obj.toString());
			break;
		case 1001:
			showToastMsg("验证码已发送成功，请注意查收");
			break;
		case 1002:
			showToastMsg(msg.obj.toString());
			break;
		}
	}

	@Override
	protected void findViews() {
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);

		mPhone = (EditText) findViewById(R.id.phone_edt);
		mVerification = (EditText) findViewById(R.id.verification_edt);
		mSendCodeBtn = (Button) findViewById(R.id.send_verification_btn);
		mLoginBtn = (Button) findViewById(R.id.quick_login_btn);
		
		mLeftImv.setVisibility(View.VISIBLE);
		
		mTitleTxt.setText("手机号快捷登录");
	}

	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
		mSendCodeBtn.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.send_verification_btn:
			getVerification();
			break;
		case R.id.quick_login_btn:
			login();
			break;
		}
	}

	/**
	 * Checks the phone field for emptiness, then its format. Only a valid number sends the
	 * request, with type "8", and starts the countdown 100 ms later.
	 */
	private void getVerification() {
		if (StringUtil.isNullOrEmpty(mPhone.getText().toString())) {
			showToastMsg("请输入手机号");
		} else {
			if (StringUtil.isMobiPhoneNum(mPhone.getText().toString())) {
				UserApi.getVerification(handler, mContext, mPhone.getText()
						.toString(), "8",
						URLS.URL_GETVERIFICATION);

				handler.postDelayed(runTime, 100);
			} else {
				showToastMsg("输入的手机号无效,请输入有效的手机号");
			}
		}
	}

	/**
	 * Countdown length in seconds. time_ holds the seconds still to show, and resetGetRandom
	 * restores it to this value.
	 */
	private final int duration_ = 60;
	private int time_ = duration_;
	// 验证码按钮倒计时，每秒刷新一次
	private Runnable runTime = new Runnable() {
		@Override
		public void run() {
			// Each tick shows time_ and then decrements it. Starting at 60, the label reads 60秒
			// down to 1秒; after the 60th tick time_ reaches 0, so it resets instead of
			// rescheduling.
			mSendCodeBtn.setText(time_ + "秒");
			time_--;
			if (time_ <= 0) {
				resetGetRandom();
			} else {
				handler.postDelayed(runTime, 1000);
				mSendCodeBtn.setEnabled(false);
			}
		}
	};

	/**
	 * Restores the label, the 60-second budget and clickability, and drops any pending tick so the
	 * next request counts from 60 again.
	 */
	private void resetGetRandom() {
		mSendCodeBtn.setText("获取验证码");
		time_ = duration_;
		mSendCodeBtn.setEnabled(true);
		handler.removeCallbacks(runTime);
	}
	
	/**
	 * Uses the same phone checks as getVerification, then requires a non-empty code.
	 */
	private void login() {
		if (StringUtil.isNullOrEmpty(mPhone.getText().toString())) {
			showToastMsg("请输入手机号");
		} else {
			if (StringUtil.isMobiPhoneNum(mPhone.getText().toString())) {
				if (StringUtil.isNullOrEmpty(mVerification.getText().toString())) {
					showToastMsg("请输入验证码");
				} else {
					UserApi.QuickLogin(handler, mContext, mPhone
							.getText().toString(), mVerification
							.getText().toString(),URLS.URL_QUICK_LOGIN);
					showProgressDialog();
				}
			} else {
				showToastMsg("请输入有效的手机号");
			}
		}
	}

}
