/*
 * Lets the signed-in user submit a new nickname. onCreate reads the user record from the local
 * database; a click on the button checks the field and sends it through UserApi with the
 * activity's handler, and the reply comes back in handleMsg. The button is unclickable while a
 * request is out and is made clickable again on each reply path. On success the local record gets
 * the text still in the field, then the field is cleared and the page closes.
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
 * 修改昵称页
 *
 */

public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mBackImv;  //返回按钮
	private TextView mTitleTxt;  //标题
	private EditText mNickNameEdt;  //新昵称
	private Button mChangeNickNameBtn; //修改按钮

	private Context mContext; //上下文

	private UserBean user; //用户信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_nickname);

		  mContext = this;
		  // Read once here and may be null; in that case changeNickname sends nothing.
		  user = new UserDBUtils(mContext).getDbUserData();

		  findViews();
		  setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
		// Messages with no payload raise a toast and re-enable the button.
		if (msg.obj == null) {
			showToastMsg("未获取到数据");
			mChangeNickNameBtn.setClickable(true);
		}else {
			switch (msg.what) {
				// The code treats 1028 as success, and 1029 as a failure whose payload is the text
				// to show.
				case 1028:

					showToastMsg("修改昵称成功");
					// Must run before the field is cleared below, because the new nickname is read
					// from the field and not from the reply.
					new UserDBUtils(mContext).userUpdateNickname(false, user, mNickNameEdt.getText().toString());

					mNickNameEdt.setText("");
					mChangeNickNameBtn.setClickable(true);
					finish();
					break;
				case 1029:
					
					showToastMsg(msg.obj.toString());
					mChangeNickNameBtn.setClickable(true);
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
		mNickNameEdt = (EditText) findViewById(R.id.change_nickname_edt);
		mChangeNickNameBtn = (Button) findViewById(R.id.change_nickname_btn);
		
		mTitleTxt.setText("修改昵称");
		mBackImv.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setListeners() {

		mBackImv.setOnClickListener(this);
		mChangeNickNameBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.left_imv :
				finish();
				break;
			case R.id.change_nickname_btn :
				changeNickname();
				break;
			default :
				break;
		}
	}



	private void changeNickname() {
		
		// A null or empty field stops here with a prompt, and no request is sent.
		if (StringUtil.isNullOrEmpty(mNickNameEdt.getText().toString())) {
			showToastMsg("请输入昵称");
		}else if (user != null && !"".equals(user.getId())){
			
			// Sent only when a user record is loaded and its id is not the empty string; otherwise
			// the click does nothing. The id is turned into a string by concatenation, and an
			// empty string fills the slot after the nickname.
			UserApi.changeNicknameOrHeader(
					handler,
					mContext,
					user.getId() + "",
					mNickNameEdt.getText().toString(),
					"",
					URLS.URL_CHANGE_NICKNAME_OR_HEADER);
			// Blocks repeat taps until handleMsg makes the button clickable again on 1028, 1029 or
			// a reply with no payload.
			mChangeNickNameBtn.setClickable(false);
		}
		
	}

}
