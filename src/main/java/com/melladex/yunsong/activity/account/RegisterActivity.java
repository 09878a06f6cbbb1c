/*
 * Registers an account from a phone number, an SMS verification code, a password typed twice and a
 * consent toggle. onClick sends taps to the consent toggle, the protocol fetch, the code request
 * or register. Each server call passes handler, and its reply returns to handleMsg keyed by what.
 * A code request also starts the runTime countdown on the send text view, the same scheme quick
 * login uses.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.TWDActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.ProtocolBean;
import com.melladex.yunsong.pop.ApplySuccPop;
import com.melladex.yunsong.util.StringUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private LinearLayout mRegistLay;
	private ImageView mLeftImv;
	private TextView mTitleTxt;
	private EditText mPhone;
	private EditText mVerification;
	private TextView mSendVerification;
	private EditText mPassword;
	private EditText mPasswordTwo;
	private ImageView mAgreeProtocal;
	private Button mRegistBtn;
	private TextView mProtocal;
	private ApplySuccPop pop;
	/**
	 * Starts true, so consent counts as given until the checkbox image is tapped. isAgreeProtocal
	 * flips it.
	 */
	private boolean IsAgreeProtocal = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		mContext = this;
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		// A reply whose obj is null only shows the generic failure toast. Even the code-sent case
		// 1001 needs a non-null obj to reach its own message.
		if (msg.obj == null) {
			showToastMsg("数据获取失败");
		} else {
			switch (msg.what) {
			case 1003:
				// Registration succeeded: the server text is shown and the screen closes.
				showToastMsg(msg.obj.toString());
				finish();
				break;
			case 1004:
				showToastMsg(msg.obj.toString());
				break;
			case 1001:
				showToastMsg("验证码已发送成功，请注意查收");
				break;
			case 1002:
				showToastMsg(msg.obj.toString());
				break;
			case 1155:
				// Opens TWDActivity with the fetched protocol content under "list" and a fixed
				// title under "title".
				ProtocolBean protocolBean = (ProtocolBean) msg.obj;
				Intent intent = new Intent(mContext, TWDActivity.class);
				intent.putExtra("list", protocolBean.getContent());
				intent.putExtra("title", "用户注册协议");
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void findViews() {
		mRegistLay = (LinearLayout) findViewById(R.id.regist_lay);
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);

		mPhone = (EditText) findViewById(R.id.regist_phone);
		mVerification = (EditText) findViewById(R.id.regist_verification_code);
		mSendVerification = (TextView) findViewById(R.id.regist_send_verification);
		mPassword = (EditText) findViewById(R.id.regist_password);
		mPasswordTwo = (EditText) findViewById(R.id.regist_password_two);
		mAgreeProtocal = (ImageView) findViewById(R.id.agree_regist_protocal_imv);
		mRegistBtn = (Button) findViewById(R.id.regist_btn);
		mProtocal = (TextView) findViewById(R.id.protocol_txt);

		mTitleTxt.setText("注册");
		mLeftImv.setVisibility(View.VISIBLE);

	}

	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
		mSendVerification.setOnClickListener(this);
		mAgreeProtocal.setOnClickListener(this);
		mRegistBtn.setOnClickListener(this);
		mProtocal.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agree_regist_protocal_imv:
			isAgreeProtocal();
			break;
		case R.id.protocol_txt:
			// Fetches the protocol with type "1". The reply arrives as case 1155.
			UserApi.protocolGet(handler, mContext, "1", URLS.PROTOCOL_GET);
			break;
		case R.id.left_imv:
			finish();
			break;
		case R.id.regist_btn:
			register();
			break;
		case R.id.regist_send_verification:
			getVerification();
			break;
		}
	}

	/**
	 * Sets the image for the new state before flipping the flag. A tap while the flag is true
	 * shows the disagree image and leaves the flag false.
	 */
	private void isAgreeProtocal() {
		if (IsAgreeProtocal) {
			mAgreeProtocal
					.setImageResource(R.drawable.disagree_regist_protocal_img);
		} else {
			mAgreeProtocal
					.setImageResource(R.drawable.agree_regist_protocal_img);
		}
		IsAgreeProtocal = !IsAgreeProtocal;
	}

	/**
	 * Stops at the first failed check, in this order: empty phone, invalid phone, empty code,
	 * empty password, mismatched confirmation, no consent. The confirmation is never checked for
	 * emptiness on its own; with a non-empty password, an empty confirmation simply fails the
	 * equality test.
	 */
	private void register() {
		if (StringUtil.isNullOrEmpty(mPhone.getText().toString())) {
			showToastMsg("请输入手机号");
		} else {
			if (StringUtil.isMobiPhoneNum(mPhone.getText().toString())) {
				if (StringUtil
						.isNullOrEmpty(mVerification.getText().toString())) {
					showToastMsg("请输入验证码");
				} else {
					if (StringUtil
							.isNullOrEmpty(mPassword.getText().toString())) {
						showToastMsg("请输入密码");
					} else {
						if (mPasswordTwo.getText().toString()
								.equals(mPassword.getText().toString())) {
							if (IsAgreeProtocal) {
								UserApi.register(handler, mContext, mPhone
										.getText().toString(), mPassword
										.getText().toString(), mVerification
										.getText().toString(),URLS.URL_REGISTER);
								// handleMsg closes this dialog when any reply arrives.
								showProgressDialog();
							}else {
								showToastMsg("请阅读并同意注册协议");
							}
						} else {
							showToastMsg("两次输入的密码不一致,请重新输入");
						}
					}
				}
			} else {
				showToastMsg("手机号无效,请输入有效的手机号");
			}
		}
	}

	private void getVerification() {
		if (StringUtil.isNullOrEmpty(mPhone.getText().toString())) {
			showToastMsg("请输入手机号");
		} else {
			if (StringUtil.isMobiPhoneNum(mPhone.getText().toString())) {
				// Passes "1" as the type argument, where quick login passes "8". The countdown
				// starts 100 ms later.
				UserApi.getVerification(handler, mContext, mPhone.getText()
						.toString(), "1",
						URLS.URL_GETVERIFICATION);

				handler.postDelayed(runTime, 100);
			} else {
				showToastMsg("输入的手机号无效,请输入有效的手机号");
			}
		}
	}

	/**
	 * Countdown seconds, used the same way as in quick login: the label runs from 60秒 to 1秒 and
	 * then resets.
	 */
	private final int duration_ = 60;
	private int time_ = duration_;
	// 验证码按钮倒计时，每秒刷新一次
	private Runnable runTime = new Runnable() {
		@Override
		public void run() {
			mSendVerification.setText(time_ + "秒");
			time_--;
			if (time_ <= 0) {
				resetGetRandom();
			} else {
				handler.postDelayed(runTime, 1000);
				mSendVerification.setEnabled(false);
			}
		}
	};

	/**
	 * Restores the label, the 60-second budget and clickability, and removes any pending tick.
	 */
	private void resetGetRandom() {
		mSendVerification.setText("获取验证码");
		time_ = duration_;
		mSendVerification.setEnabled(true);
		handler.removeCallbacks(runTime);
	}
}
