/*
 * Shows the user's balance. The user stored locally through UserDBUtils seeds state in onCreate,
 * and each onResume asks the server for fresh user info by id. Reply 1094 replaces user and shows
 * its balance; 1095 shows the error text as a toast. The withdraw button branches on
 * has_pay_password, and the right title text opens the balance detail list.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
 * Describe: 我的余额
 */
public class MyBalanceActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	
	/**
	 * Starts as the local database copy and is replaced by each 1094 reply, so getBalance reads
	 * has_pay_password from the latest fetch.
	 */
	private UserBean user;
	
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private TextView mGetBalanceDetail;
	
	private TextView mBalance;
	private Button mGetBalanceBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_balance);
		
		mContext = this;
		user = new UserDBUtils(mContext).getDbUserData();
		
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1094:
		{
			user = (UserBean) msg.obj;
			// A null or empty balance from the server is shown as "0".
			if(StringUtil.isNullOrEmpty(user.getBalance())){
				mBalance.setText("0");
			}else{
				Float.parseFloat(user.getBalance());
				mBalance.setText(user.getBalance());
			}
		}	
			break;
		case 1095:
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
		mGetBalanceDetail = (TextView) findViewById(R.id.right_txt2);
		
		mBalance = (TextView) findViewById(R.id.my_balance);
		mGetBalanceBtn = (Button) findViewById(R.id.get_balance_btn);
		
		mTitleTxt.setText("我的余额");
		mGetBalanceDetail.setText("余额明细");
		mGetBalanceDetail.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		
		mGetBalanceDetail.setOnClickListener(this);
		mGetBalanceBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.get_balance_btn:
			getBalance();
			break;
		case R.id.right_txt2:
		{
			Intent intent = new Intent(mContext,GetBalanceDetailActivity.class);
			startActivity(intent);
		}	
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs every time the screen comes back into view, so balance and password state are
		// fetched again after returning from SetPayPasswordActivity or GetBalanceDetailActivity.
		if(user==null){
			showToastMsg("抱歉,未获取到用户信息");
		}else{
			if(StringUtil.isNullOrEmpty(user.getId()+"")){
				return;
			}else{
				UserApi.getUserInfo(handler,mContext,user.getId()+"",URLS.GET_USER_INFO);
			}
		}
	}

	private void getBalance(){
		if(user==null){
			showToastMsg("抱歉,未获取到用户信息");
			return;
		}
		// Only "1" opens the withdraw screen and finishes this one. After "0" this screen stays
		// underneath, so onResume fetches the flag again once a password has been set. Any other
		// value does nothing.
		if("0".equals(user.getHas_pay_password())){
			showToastMsg("您还没有设置支付密码哦！！");
			Intent intent = new Intent(mContext,SetPayPasswordActivity.class);
			intent.putExtra("type", "设置支付密码");
			startActivity(intent);
		}else if("1".equals(user.getHas_pay_password())){
			Intent intent = new Intent(mContext,GetBalanceActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
