/*
 * Changes the login password. onCreate loads the stored user, and changePassword checks the three
 * fields in order and sends the user's phone with the old and new passwords through UserApi.
 * handleMsg reacts to the reply posted to the activity's handler. The submit button stays
 * unclickable from the request until a 1011 or 1012 reply arrives. On 1011 the new password is
 * written to the local user record and the page closes; on 1012 the payload text is shown and the
 * user can try again.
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
 * 修改登录密码页
 *
 */

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mBackImv;  //返回上级按钮
	private TextView mTitleTxt;  //标题头
	private EditText mOldPassword;  //原密码
	private EditText mNewPassword;  //新密码
	private EditText mNewPasswordAgain;  //重复输入的密码
	private Button mChangePasswordBtn;  //重新设置密码按钮
	
	private Context mContext;  //上下文

	private UserBean user; //用户实体

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		
		mContext = this;
		user = new UserDBUtils(mContext).getDbUserData();
		
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
		
		switch (msg.what) {
			case 1011 :
				// Only the success toast needs a payload; the local update and close below run for
				// every 1011 message.
				if (msg.obj != null) {
					showToastMsg("密码修改成功");
				}
				// The new password is read again from the field, which still holds what was sent
				// because nothing on this page clears it.
				new UserDBUtils(mContext).changeLoginPWD(false, user, mNewPassword.getText().toString());
				mChangePasswordBtn.setClickable(true);
				finish();
				break;
			case 1012 :
				// A 1012 without a payload shows no text but still makes the button clickable
				// again.
				if (msg.obj != null) {
					showToastMsg(msg.obj.toString());
				}
				mChangePasswordBtn.setClickable(true);
				break;
			default :
				break;
		}
	}

	
	@Override
	protected void findViews() {

		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mOldPassword = (EditText) findViewById(R.id.input_old_password_edt);
		mNewPassword = (EditText) findViewById(R.id.input_new_password_edt);
		mNewPasswordAgain = (EditText) findViewById(R.id.input_new_password_again_edt);
		mChangePasswordBtn = (Button) findViewById(R.id.change_password_btn);
		
		mTitleTxt.setText("修改密码");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mChangePasswordBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_imv :
				finish();
				break;
			case R.id.change_password_btn :
				changePassword();
				break;
			default :
				break;
		}
	}



	private void changePassword() {
		
		// The checks run in order and only the first failure is shown. For example, old 'a', new
		// 'b' and repeat 'c' pass the first two checks and stop at the mismatch message.
		if (StringUtil.isNullOrEmpty(mOldPassword.getText().toString())) {
			showToastMsg("请输入原密码");
		}else if (StringUtil.isNullOrEmpty(mNewPassword.getText().toString())) {
			showToastMsg("请输入新密码");
		}else if (StringUtil.isNullOrEmpty(mNewPasswordAgain.getText().toString()) ||
				!mNewPassword.getText().toString().equals(mNewPasswordAgain.getText().toString())) {
			showToastMsg("两次输入的新密码不一致，请重新输入");
		}else if (user != null && !StringUtil.isNullOrEmpty(user.getPhone())){
		
			// Reached only when every field passes and a loaded user has a non-empty phone;
			// without one the click does nothing. The phone number, not the user id, goes with the
			// request.
			UserApi.changePassword(
					handler,
					mContext,
					user.getPhone(),
					mOldPassword.getText().toString(),
					mNewPassword.getText().toString(),
					URLS.URL_CHANGE_LOGIN_PASSWORD);
			
			// Made clickable again in both reply branches of handleMsg.
			mChangePasswordBtn.setClickable(false);
		}
		
	}

}
