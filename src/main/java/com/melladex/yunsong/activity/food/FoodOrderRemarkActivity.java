/*
 * Collects a non-empty free-text remark for a food order and returns it to the screen that opened
 * this one. onCreate inflates the layout, then binds the views before wiring the back image and
 * submit button to onClick. submit either shows a toast for empty input or returns the text under
 * the "remark" extra with result code 2001 and closes.
 */
package com.melladex.yunsong.activity.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.food.order.MakeOrderActivity;
import com.melladex.yunsong.util.StringUtil;

/**
 * 餐厅备注
 */
public class FoodOrderRemarkActivity extends BaseActivity implements View.OnClickListener{
	
	private Context mContext;
	
	private ImageView mBackImv;
	
	private TextView mTitleTxt;
	
	private EditText mRemarkEdt;
	private Button mSubmitBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_remarks);
		mContext = this;
		// Views must be bound before setListeners runs, since it calls setOnClickListener on
		// mBackImv and mSubmitBtn.
		findViews();
		setListeners();
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mRemarkEdt = (EditText) findViewById(R.id.order_remarks_edt);
		mSubmitBtn = (Button) findViewById(R.id.submit_remarks_btn);
		
		mTitleTxt.setText("备注");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
	}

	@Override
	protected void handleMsg(Message msg) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.submit_remarks_btn:
			submit();
			break;
		}
	}

	private void submit() {
		// Empty or null text is caught here, so a returned "remark" extra is never blank.
		if(StringUtil.isNullOrEmpty(mRemarkEdt.getText().toString())) {
			showToastMsg("请输入备注信息");
		} else {
			Intent intent = new Intent(mContext, MakeOrderActivity.class);
			intent.putExtra("remark", mRemarkEdt.getText().toString());
			// The caller gets 2001 as its resultCode together with this Intent's extras; the
			// MakeOrderActivity class set on the Intent plays no part in delivering the result.
			setResult(2001,intent);
			finish();
		}
	}
	
}
