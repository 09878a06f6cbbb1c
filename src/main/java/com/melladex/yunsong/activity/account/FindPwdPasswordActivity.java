/*
 * Final step of password recovery. It takes the phone and verification code passed in by the
 * previous screen, asks for the new password twice and submits all three through UserApi.findPwd.
 * While the request runs, a progress dialog is shown and the confirm button cannot be clicked.
 * handleMsg dismisses the dialog. On 1009 it updates the locally stored login password if a user
 * record was loaded, then closes; on 1010 it shows the server's message and re-enables the button.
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

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;

/**
 * 找回密码 设置新密码
 */
public class FindPwdPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext;
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private EditText mPwdEdt, mPwdTwoEdt;
	private Button mSureBtn;
	private String mPhone, mVerification;
	private UserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_pwd);

		mContext = this;
		// The keys phone and verification must match the extras put by FindPwdPhoneActivity;
		// getExtras() is dereferenced directly, so this screen must be started with extras.
		mPhone = getIntent().getExtras().getString("phone");
		mVerification = getIntent().getExtras().getString("verification");
		// handleMsg updates the local password only when this record is non-null.
		user = new UserDBUtils(mContext).getDbUserData();
		findViews();
		setListeners();

	}

	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		case 1009:
			if (msg.obj != null) {
				showToastMsg("找回密码成功");
			}
			if (user != null) {
				// The saved password is read from the input field when the response arrives, not
				// captured at submit time.
				new UserDBUtils(this).changeLoginPWD(false, user, mPwdEdt.getText().toString());
			}
			mSureBtn.setClickable(true);
			finish();
			break;
		case 1010:
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			mSureBtn.setClickable(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mPwdEdt = (EditText) findViewById(R.id.pwd_edt);
		mPwdTwoEdt = (EditText) findViewById(R.id.pwd_two_edt);
		mSureBtn = (Button) findViewById(R.id.sure_btn);

		mTitleTxt.setText("找回密码");

		mBackImv.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mSureBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.sure_btn:
			findPwd();
			break;
		default:
			break;
		}
	}

	/**
	 * 找回密码
	 */
	private void findPwd() {
		if (StringUtil.isNullOrEmpty(mPwdEdt.getText().toString())) {
			showToastMsg("请输入新密码");
			return;
		}
		// Covers both an empty second field and a mismatch: for example, abc123 against abc124
		// shows the mismatch toast.
		if (StringUtil.isNullOrEmpty(mPwdTwoEdt.getText().toString())
				|| !mPwdEdt.getText().toString()
						.equals(mPwdTwoEdt.getText().toString())) {
			showToastMsg("两次输入的密码不一致，请重新输入");
			return;
		}
		// The passed-in values are checked only here at submit time, so a missing key shows as a
		// toast rather than failing at startup.
		if (StringUtil.isNullOrEmpty(mPhone)) {
			showToastMsg("电话号码为空");
			return;
		}
		if (StringUtil.isNullOrEmpty(mVerification)) {
			showToastMsg("验证码为空");
			return;
		}

		UserApi.findPwd(handler, mContext, mPhone,
				mPwdEdt.getText().toString(), mVerification,
				URLS.URL_FIND_PASSWORD);
        showProgressDialog();
		// Re-enabled in handleMsg on 1009 or 1010.
		mSureBtn.setClickable(false);
	}
}
