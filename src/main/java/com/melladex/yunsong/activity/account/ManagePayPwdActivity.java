/*
 * Shows a menu screen for the payment password with two rows. One row opens ChangePayPwdActivity
 * and the other opens FindPayPwdPhoneActivity, while the back image finishes the screen. It sends
 * no requests, so handleMsg has nothing to handle.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;

public class ManagePayPwdActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private LinearLayout mChangeLay;
	private LinearLayout mFindLay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_pay_pwd);
		
		mContext = this;
		
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		// The two LinearLayout rows are the clickable entries; onClick switches on their ids.
		mChangeLay = (LinearLayout) findViewById(R.id.change_pay_pwd_lay);
		mFindLay = (LinearLayout) findViewById(R.id.find_pay_pwd_lay);
		mTitleTxt.setText("支付密码");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mChangeLay.setOnClickListener(this);
		mFindLay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.change_pay_pwd_lay:
		{
			Intent intent = new Intent(mContext,ChangePayPwdActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.find_pay_pwd_lay:
		{
			Intent intent = new Intent(mContext,FindPayPwdPhoneActivity.class);
			startActivity(intent);
		}	
			break;
		default:
			break;
		}
	}

}
