/*
 * Collects a bank name, account holder name and card number, and saves them as a card row for the
 * user stored in the local database through CardDBUtils. onCreate loads that user before findViews
 * and setListeners run, because addCard reads its id. findViews also shows a call-center number
 * that can be tapped to dial, when PreferencesManager holds a non-empty one. onClick handles the
 * back icon, the add button and the number.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.PreferencesManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.bean.CardBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.CardDBUtils;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;
import com.j256.ormlite.dao.Dao;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private EditText mBankEdt;
	private EditText mAccountNameEdt;
	private EditText mCardNoEdt;
	private TextView mCallCenterPhone;
	private Button mAddCardBtn;
	
	private LinearLayout mCallLay;
	
	/**
	 * One CardBean instance that addCard fills field by field just before the insert.
	 */
	private CardBean card = new CardBean();
	private UserBean user;
	
	private static InputMethodManager imm; 
	
	/**
	 * Stays empty unless findViews reads a non-empty center phone; onClick dials only when it is
	 * non-empty.
	 */
	private String phone = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank_card);
		mContext = this;
		UserDBUtils db = new UserDBUtils(mContext);
		// Loaded here so that addCard can set the card's owner from its id.
		user = db.getDbUserData();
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
		
		mBankEdt = (EditText) findViewById(R.id.bank_name_edt);
		mAccountNameEdt = (EditText) findViewById(R.id.account_name_edt);
		mCardNoEdt = (EditText) findViewById(R.id.card_No_edt);
		
		mCallCenterPhone = (TextView) findViewById(R.id.call_center_phone);
		
		mCallLay = (LinearLayout) findViewById(R.id.call_lay);
		
		mAddCardBtn = (Button) findViewById(R.id.add_bank_card_btn);
		
		mTitleTxt.setText("添加银行卡");
		
		// A null center phone hides the call layout; a non-null but empty one leaves the
		// visibility set by the layout file.
		if(PreferencesManager.getInstance().getCenterPhone() != null){
			phone = PreferencesManager.getInstance().getCenterPhone();
			if(!StringUtil.isNullOrEmpty(phone)){
				mCallLay.setVisibility(View.VISIBLE);
				mCallCenterPhone.setText(phone);
			}
		}else{
			mCallLay.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mAddCardBtn.setOnClickListener(this);
		mCallCenterPhone.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_center_phone:
			if(!StringUtil.isNullOrEmpty(phone)){
				// The DIAL action opens the dialer with the number filled in, without placing the
				// call.
				Intent intent=new Intent("android.intent.action.DIAL",Uri.parse("tel:" + phone));   
		        startActivity(intent); 
			}
			break;
		case R.id.add_bank_card_btn:
			addCard();
			break;
		case R.id.left_imv:
			finish();
			break;
		}
	}
	
	/**
	 * Checks the three fields in order and shows a toast only for the first empty one, so each tap
	 * gives at most one message; the insert runs only when all three are filled.
	 */
	private void addCard() {
		if(StringUtil.isNullOrEmpty(mBankEdt.getText().toString())){
			showToastMsg("请输入开户行");
		}else if(StringUtil.isNullOrEmpty(mAccountNameEdt.getText().toString())){
			showToastMsg("请输入开户人姓名");
		}else if(StringUtil.isNullOrEmpty(mCardNoEdt.getText().toString())){
			showToastMsg("请输入银行卡号");
		}else{
			card.setBankName(mBankEdt.getText().toString());
			card.setAccountName(mAccountNameEdt.getText().toString());
			card.setCardNo(mCardNoEdt.getText().toString());
			card.setUserId(user.getId());
			CardDBUtils db = new CardDBUtils(mContext);
			// isCreated is true only when a new row was written; either way the keyboard is hidden
			// and the screen closes, and only the toast differs.
			Dao.CreateOrUpdateStatus dbRes = db.create(card);
			if(dbRes.isCreated()){
				showToastMsg("银行卡添加成功");
				dismissKeyBoard();
				this.finish();
			}else{
				showToastMsg("银行卡添加失败");
				dismissKeyBoard();
				this.finish();
			}
		}
	}
	private void dismissKeyBoard(){
		// Any window token from this activity can be used to hide the soft keyboard; the bank
		// field's token is the one used here.
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(mBankEdt.getWindowToken(), 0);
	}
}
