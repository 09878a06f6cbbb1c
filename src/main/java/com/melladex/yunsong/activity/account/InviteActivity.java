/*
 * Invite screen where the user types a message and the invite button shares it. The button
 * requires non-empty text, then hides the keyboard and opens a SharePopupWindow at the bottom with
 * a fixed title and the typed text. handleMsg is empty and the screen makes no requests of its
 * own.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.pop.SharePopupWindow;
import com.melladex.yunsong.util.StringUtil;

/**
 * 邀请好友
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout mParentLay;
	private ImageView mBackImv;
	private TextView mTitleTxt;
	
	private EditText mInviteEdt;
	private Button mInviteBtn;
	
	private Context mContext;
	
	
	private SharePopupWindow pop;
	/**
	 * Static, and reassigned from the system service on every dismissKeyBoard call.
	 */
	private static InputMethodManager imm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		mContext = this;
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	protected void findViews() {
		mParentLay = (LinearLayout)findViewById(R.id.invite_lay);
		mBackImv = (ImageView)findViewById(R.id.left_imv);
		mTitleTxt = (TextView)findViewById(R.id.title_center_txt);
		mInviteEdt = (EditText)findViewById(R.id.invite_friends_edt);
		mInviteBtn = (Button)findViewById(R.id.invite_btn);
		mTitleTxt.setText("邀请好友");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mInviteBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
			case R.id.left_imv:
				finish();
				break;
				
			case R.id.invite_btn://邀请
				// Blank text only gets a toast; the popup is not opened.
				if(StringUtil.isNullOrEmpty(mInviteEdt.getText().toString())){
					showToastMsg("请填写邀请内容");
				}else{
					dismissKeyBoard();
					
					share();
				}
				break;
		}
	}

	private void share() {
		// A new popup is built on each tap so it carries the current text.
		pop = new SharePopupWindow(mContext, "邀请好友", mInviteEdt.getText().toString());
		pop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
	}

	private void dismissKeyBoard() {
	 	   imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	         // The input field's window token identifies the window whose keyboard is hidden.
	         imm.hideSoftInputFromWindow(mInviteEdt.getWindowToken(), 0);
	}

}
