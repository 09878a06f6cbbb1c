/*
 * Shows a phone-and-password sign-in screen, checks both fields locally, and then passes them to
 * UserApi.login with the shared handler. The reply arrives in handleMsg, which closes the progress
 * dialog. On what 1005 it shows a success toast and finishes; on 1006 it shows the server's
 * message. Title-bar and bottom controls open the password recovery, registration and quick-login
 * screens. Leaving through the back key or the back image posts message 213, carrying
 * TabsActivity.lastTabIndex_, to TabsActivity.handler_ so the tab host moves back to the earlier
 * tab.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.TabsActivity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.util.StringUtil;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext;

	private ImageView mLeftImv;
	private TextView mTitleTxt;
	private View mTitleLine;

	private TextView mFindPassword;
	private EditText mPhone;
	private EditText mPassword;
	private Button mLoginBtn;
	private Button mRegistBtn;
	private TextView mQuickLogin;

	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mContext = this;
		type = getIntent().getStringExtra("type");
		// findViews must run before setListeners, because setListeners attaches this activity as
		// the click listener on the views that findViews looks up.
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		// A null payload is caught before the switch, so neither the 1005 case nor the 1006 case
		// calls toString on a null obj.
		if (msg.obj == null) {
			showToastMsg("未获取到处理结果");
			return;
		}
		switch (msg.what) {
		case 1005:
			showToastMsg("登录成功");
			finish();
			break;
		case 1006:
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}

	}

	@Override
	protected void findViews() {
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleLine = findViewById(R.id.title_line);
		mFindPassword = (TextView) findViewById(R.id.right_txt2);

		mPhone = (EditText) findViewById(R.id.input_phone_edt);
		mPassword = (EditText) findViewById(R.id.input_password_edt);

		mLoginBtn = (Button) findViewById(R.id.login_btn);
		mRegistBtn = (Button) findViewById(R.id.regist_btn);
		
		mQuickLogin = (TextView) findViewById(R.id.quick_login);
		
		// The title bar's right_txt2 slot is turned into the forgotten-password link, which is why
		// onClick sends R.id.right_txt2 to FindPwdPhoneActivity.
		mTitleTxt.setText("");
		mFindPassword.setText("忘记密码");
		mFindPassword.setTextSize(18);
		mFindPassword.setVisibility(View.VISIBLE);
		mLeftImv.setVisibility(View.VISIBLE);
		mTitleLine.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
		mFindPassword.setOnClickListener(this);
		mRegistBtn.setOnClickListener(this);
		mQuickLogin.setOnClickListener(this);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {          
        case KeyEvent.KEYCODE_BACK:               
            // Only the first key-down of a held back key posts the message, so auto-repeat events
            // don't send 213 again and again. The event still goes to super afterwards, which does
            // the default back handling.
            if (event.getRepeatCount() == 0) {   
            	// tell the tab host to go back to the previously selected tab
            	Message msg =  TabsActivity.handler_.obtainMessage(213);
                msg.arg1 = TabsActivity.lastTabIndex_;
                msg.sendToTarget();
            }  
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			{
				// This is the same tab-restore message the back key sends. It is posted before
				// finish so the tab host switches away from this screen.
				Message msg =  TabsActivity.handler_.obtainMessage(213);
		        msg.arg1 = TabsActivity.lastTabIndex_;
		        msg.sendToTarget();
				finish();
			}
			break;
		case R.id.login_btn:
			login();
			break;
		case R.id.regist_btn:
			Intent registerIntent = new Intent(mContext,RegisterActivity.class);
			startActivity(registerIntent);
			break;
		case R.id.quick_login:
			Intent quickLoginIntent = new Intent(mContext,QuickLoginActivity.class);
			startActivity(quickLoginIntent);
			break;
		case R.id.right_txt2:
			Intent intent = new Intent(mContext, FindPwdPhoneActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * The checks run in order: empty phone, bad phone format, empty password. The first one that
	 * fails shows a toast, and no request is sent. The progress dialog opened after a request is
	 * closed in handleMsg whatever the reply is.
	 */
	private void login() {
		if (StringUtil.isNullOrEmpty(mPhone.getText().toString())) {
			ToastUtil.showToast(mContext, "请输入手机号");
		} else if (!StringUtil.isMobiPhoneNum(mPhone.getText().toString())) {
			ToastUtil.showToast(mContext, "输入的手机号无效,请输入有效的手机号");
		} else if (StringUtil.isNullOrEmpty(mPassword.getText().toString())) {
			ToastUtil.showToast(mContext, "请输入密码");
		} else {
			UserApi.login(handler, mContext, mPhone.getText().toString(),
					mPassword.getText().toString(), URLS.URL_LOGIN);
			showProgressDialog();
		}
	}

}
