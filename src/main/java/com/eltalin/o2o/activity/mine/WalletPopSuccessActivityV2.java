/*
 * Shows the result of a withdrawal: amount, channel text and remaining balance, all read from
 * intent extras in initData, with both the back label and the OK button just closing the screen.
 */
package com.eltalin.o2o.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.eltalin.common.R;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class WalletPopSuccessActivityV2 extends BaseActivity implements View.OnClickListener {

	/**
	 * Extra keys: money and channel are strings, yue is the balance as a double.
	 */
	public class EXTRA_CODE {
		public static final String S_MONEY = "money";
		public static final String S_CHANNEL = "channel";
		public static final String D_YUE = "yue";
	}

	// bar
	@ViewInject(com.melladex.yunsong.R.id.tv_main_title)
	private TextView mTvTitle;
	@ViewInject(com.melladex.yunsong.R.id.tv_back)
	private TextView mImgLeft;
	@ViewInject(com.melladex.yunsong.R.id.tv_money)
	private TextView tv_money;
	@ViewInject(com.melladex.yunsong.R.id.tv_number)
	private TextView tv_number;
	@ViewInject(com.melladex.yunsong.R.id.tv_yue)
	private TextView tv_yue;
	/**
	 * Unlike the other views, this id comes from the common module's R class.
	 */
	@ViewInject(R.id.btn_ok)
	private Button mBtnOk;

	private double yue;

	private String money;
	private String channel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.melladex.yunsong.R.layout.activity_txsuccess);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		ViewUtils.inject(this);

		initView();
		initData();
	}

	@Override
	public void initView() {

		mImgLeft.setVisibility(View.VISIBLE);
		mTvTitle.setText(getResources().getString(com.melladex.yunsong.R.string.Withdrawal_details));
		mImgLeft.setOnClickListener(this);
		mBtnOk.setOnClickListener(this);

	}

	@Override
	public void initData() {

		// A missing balance reads as 0.0, and both string extras must be non-empty for any text to
		// be set.
		yue = getIntent().getDoubleExtra(EXTRA_CODE.D_YUE, 0.0);
		if (!(getIntent().getStringExtra(EXTRA_CODE.S_MONEY).isEmpty())
				&& !(getIntent().getStringExtra(EXTRA_CODE.S_CHANNEL).isEmpty())) {
			money = getIntent().getStringExtra(EXTRA_CODE.S_MONEY);
			channel = getIntent().getStringExtra(EXTRA_CODE.S_CHANNEL);
			tv_number.setText(channel);
			tv_money.setText(sysCommon.getMoneyFlag(this) + money);
			// Balances above 100000000 are divided into the billion unit and those between 10000
			// and 100000000 into the ten-thousand unit, so 25000 shows as 2.5 with that unit;
			// exactly 100000000 passes neither test and is shown undivided.
			if(yue>100000000){
				tv_yue.setText(sysCommon.getMoneyFlag(this) +yue/100000000+getResources().getString(com.melladex.yunsong.R.string.Billion));
			}else if(yue>10000&&yue<100000000) {
				tv_yue.setText(sysCommon.getMoneyFlag(this) + yue / 10000+getResources().getString(com.melladex.yunsong.R.string.Ten_thousand));
			}else{
				tv_yue.setText(sysCommon.getMoneyFlag(this) + yue);
			}
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case com.melladex.yunsong.R.id.tv_back:
				onBackPressed();
				break;
			case R.id.btn_ok:

				onBackPressed();
				break;
		}
	}

}
