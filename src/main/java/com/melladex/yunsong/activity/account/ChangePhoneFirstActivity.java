/*
 * Verifies the user's current phone number as the first step of changing it. The typed number must
 * pass the format checks and match the phone in the locally stored user record before a code is
 * requested or the next screen opens. Requesting a code hands the activity's handler to UserApi
 * and starts a 60-second countdown on that same handler, which keeps the request button disabled
 * until it runs out. handleMsg turns result codes into toasts. next() forwards the old number and
 * the typed code to ChangePhoneActivity without checking the code here.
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
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;

/**
 * 修改手机号 第一步 验证旧手机号
 */
public class ChangePhoneFirstActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private EditText mOldPhoneEdt;
	private Button mGetVerificationBtn;
	private EditText mVerificationEdt;
	private Button mNextBtn;
	/**
	 * Countdown length in seconds; it is also the value mTime is reset to.
	 */
	private final int mDuration = 60;
	private UserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_change_phone_first);

		mContext = this;
		// Loaded once at creation; its phone is what the typed old number is compared against in
		// both getVerificationCode and next.
		user = new UserDBUtils(mContext).getDbUserData();

		findViews();
		setListeners();

	}

	protected void handleMsg(Message msg) {

		// A null payload is reported as a failure before what is examined, so in that case neither
		// the 1001 nor the 1002 toast is shown.
		if (msg.obj == null) {
			showToastMsg("获取数据失败");
			return;
		}

		switch (msg.what) {
		case 1001:
			showToastMsg("验证码已发送成功，请注意查收");
			break;
		case 1002:
			// For 1002 the payload text itself is shown as the message.
			showToastMsg(msg.obj.toString());
			break;

		default:
			break;
		}

	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mOldPhoneEdt = (EditText) findViewById(R.id.old_phone_edt);
		mGetVerificationBtn = (Button) findViewById(R.id.get_verification_btn);
		mVerificationEdt = (EditText) findViewById(R.id.et_yanzhengma);
		mNextBtn = (Button) findViewById(R.id.change_phone_next_btn);

		mTitleTxt.setText("修改手机号");

	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mGetVerificationBtn.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.get_verification_btn:
			getVerificationCode();
			break;
		case R.id.change_phone_next_btn:
			next();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getVerificationCode() {
		if (StringUtil.isNullOrEmpty(mOldPhoneEdt.getText().toString())) {
			showToastMsg("请输入原手机号");
			return;
		}
		if (!StringUtil.isMobiPhoneNum(mOldPhoneEdt.getText().toString())) {
			showToastMsg("请输入有效的手机号");
			return;
		}
		// This is an exact string match against the stored phone, so input with extra spaces or
		// different formatting is rejected here.
		if (!user.getPhone().equals(mOldPhoneEdt.getText().toString())) {
			showToastMsg("原手机号输入有误,请重新输入");
			return;
		}

		// The request carries type "11". The first countdown tick is scheduled 100 ms later,
		// whether or not the request succeeds.
		UserApi.getVerification(handler, mContext, mOldPhoneEdt.getText().toString(), "11",
				URLS.URL_GETVERIFICATION);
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
			// Shows the value before decrementing. Starting at 60, the label reads 60秒, 59秒 … 1秒;
			// the tick that shows 1秒 drops mTime to 0 and resets instead of rescheduling, so about
			// 60 labels appear roughly one second apart.
			mGetVerificationBtn.setText(mTime + "秒");
			mTime--;
			if (mTime <= 0) {
				resetGetRandom();
			} else {
				handler.postDelayed(runTime, 1000);
				// The button is disabled from the first tick onward, that is about 100 ms after
				// the request is sent.
				mGetVerificationBtn.setEnabled(false);
			}
		}
	};

	/**
	 * 重置验证
	 */
	private void resetGetRandom() {
		mGetVerificationBtn.setText("获取验证码");
		mTime = mDuration;
		mGetVerificationBtn.setEnabled(true);
		// Restores the label and the full count so a later request starts again from 60; removing
		// runTime drops any tick still queued.
		handler.removeCallbacks(runTime);
	}
	
	private void next(){
		if (StringUtil.isNullOrEmpty(mOldPhoneEdt.getText().toString())) {
			showToastMsg("请输入原手机号");
			return;
		}
		if (!StringUtil.isMobiPhoneNum(mOldPhoneEdt.getText().toString())) {
			showToastMsg("请输入有效的手机号");
			return;
		}
		if (!user.getPhone().equals(mOldPhoneEdt.getText().toString())) {
			showToastMsg("原手机号输入有误,请重新输入");
			return;
		}
		// Only the presence of the code is checked; its value goes to the next screen under the
		// key code, alongside oldPhone.
		if (StringUtil.isNullOrEmpty(mVerificationEdt.getText().toString())) {
			showToastMsg("请输入验证码");
			return;
		}
		
		Intent intent = new Intent(mContext,ChangePhoneActivity.class);
		intent.putExtra("oldPhone", mOldPhoneEdt.getText().toString());
		intent.putExtra("code", mVerificationEdt.getText().toString());
		startActivity(intent);
		
	}

}
