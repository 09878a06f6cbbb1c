/*
 * Lets the user apply for a refund on one order. The order id and amount arrive as intent extras,
 * and the screen shows the amount along with a stored service phone number when one exists.
 * Tapping the reason row opens an ApplyReturnReason popup that is given the activity's handler,
 * and a 1144 message fills in the reason text. Submitting sends the id, reason and note through
 * GoodsApi.applyReturnMoney with the same handler and shows a progress dialog. handleMsg closes
 * that dialog, then shows a success popup on 1142 or a toast on 1143.
 */
package com.melladex.yunsong.activity.good.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.PreferencesManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.bean.FoodConstantBean;
import com.melladex.yunsong.pop.ApplyReturnMoneySuccPop;
import com.melladex.yunsong.pop.ApplyReturnReason;
import com.melladex.yunsong.util.StringUtil;

public class ApplyReturnMoneyActivity extends BaseActivity implements View.OnClickListener{
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private TextView mMoneyTxt;
	private LinearLayout mReasonLay;
	private TextView mReasonTxt;
	private EditText mNoticeEdt;
	private Button mSubmitBtn;
	
	private LinearLayout mParentLay;
	private ApplyReturnReason reasonPop;
	private ApplyReturnMoneySuccPop succPop;
	
	private Context mContext;
	private FoodConstantBean bean;
	private String orderId;
	private String money;
	private String reason;
	
	private TextView mCallCenterPhone;
	/**
	 * This starts empty, so the dial click does nothing until findViews loads a non-empty number.
	 */
	private String phone = "";
	private LinearLayout mCallLay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_return_money);
		this.mContext = this;
		
		orderId = getIntent().getStringExtra("orderId");
		money = getIntent().getStringExtra("money");
		
		findViews();
		setListeners();
	}
	
	@Override
	protected void handleMsg(Message msg) {
		// This runs for every message, including the 1144 reason update, so any progress dialog is
		// closed first.
		dismissProgressDialog();
		switch (msg.what) {
		case 1142:
			// 退款申请提交成功
			succPop = new ApplyReturnMoneySuccPop(mContext, orderId);
			// The popup is anchored on the root layout and centred in the window, and it receives
			// the order id.
			succPop.showAtLocation(mParentLay, Gravity.CENTER, 0, 0);
			
			break;
		case 1143:
			//退款申请提交失败
			showToastMsg(msg.obj.toString());
			break;
			
		case 1144:
			//获取退款原因
			reason = msg.obj.toString();
			// An empty reason leaves the displayed text unchanged, although the reason field has
			// already been overwritten.
			if (!StringUtil.isNullOrEmpty(reason)) {
				mReasonTxt.setText(reason);
			}
			
			break ;
		}
	}

	@Override
	protected void findViews() {
		mParentLay = (LinearLayout) findViewById(R.id.apply_return_money_lay);
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mMoneyTxt = (TextView) findViewById(R.id.return_money_txt);
		mReasonLay = (LinearLayout) findViewById(R.id.return_reason_lay);
		mReasonTxt = (TextView) findViewById(R.id.return_reason_txt);
		mNoticeEdt = (EditText) findViewById(R.id.return_notice_edt);
		mSubmitBtn = (Button) findViewById(R.id.submit_apply_btn);
		
		mCallCenterPhone = (TextView) findViewById(R.id.call_center_phone);
		mCallLay = (LinearLayout) findViewById(R.id.call_lay);
		
		mTitleTxt.setText("申请退款");
		
		if (!StringUtil.isNullOrEmpty(money)) {
			// The amount is shown exactly as received with a yuan sign in front; it is neither
			// parsed nor formatted.
			mMoneyTxt.setText("￥"+money);
		}
		
		// A null phone hides the call row. A non-null but empty phone leaves the row at its layout
		// visibility and sets no text.
		if (PreferencesManager.getInstance().getCenterPhone()!=null) {
			phone = PreferencesManager.getInstance().getCenterPhone();
			if (!StringUtil.isNullOrEmpty(phone)) {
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
		mReasonLay.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		mCallCenterPhone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_center_phone:
			if (!StringUtil.isNullOrEmpty(phone)) {
				// ACTION_DIAL only opens the dialer with the number filled in, so the user still
				// places the call and no call permission is needed.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
				startActivity(intent);
			}
			break;
		case R.id.return_reason_lay:
			//选择退款申请原因
			reasonPop = new ApplyReturnReason(handler, mContext);
			reasonPop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.submit_apply_btn:
			//提交申请退款
			applyReturn();
			break;
		case R.id.left_imv:
			finish();
			break;
		}
	}
	
	/**
	 *   申请退款
	 */
	private void applyReturn() {
		// Validation reads the displayed reason text rather than the reason field, so a reason
		// counts only once it appears in mReasonTxt. The note may be empty.
		if (StringUtil.isNullOrEmpty(mReasonTxt.getText().toString())) {
			showToastMsg("请选择退款原因");
		}else{
			GoodsApi.applyReturnMoney(handler, mContext, orderId, mReasonTxt.getText().toString(), mNoticeEdt.getText().toString(), URLS.GOOD_APPLY_RETURN_MONEY);
			// handleMsg dismisses this dialog when the next message arrives.
			showProgressDialog();
		}
	}
}
