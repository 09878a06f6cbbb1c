/*
 * Pays an order from the user's account balance using a six-digit password typed into a hidden
 * EditText and mirrored as asterisks in six slots. The intent extras fee, type and orderId are
 * read in onCreate. onResume then refreshes the user record so the remaining balance can be shown.
 * afterTextChanged keeps the pay button disabled until six characters are present, then posts
 * message 111, which attaches the click listener. balancePay picks a pay URL from type, and
 * handleMsg reacts to the server replies, closing earlier screens and opening the matching order
 * view.
 */
package com.melladex.yunsong.activity.expressage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.food.order.FoodOrderDetailActivity;
import com.melladex.yunsong.activity.food.order.MakeOrderActivity;
import com.melladex.yunsong.activity.good.order.GoodOrderPayActivity;
import com.melladex.yunsong.activity.good.order.OrderDetailsActivity;
import com.melladex.yunsong.api.CloudOrderApi;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 余额支付
 *
 */
public class BalancePayActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

	private Context mContext;
	
	private UserBean user;
	
	/**
	 * Only shown in the price label; the pay requests below send orderId and the password, not
	 * this amount.
	 */
	private String fee;//金额
	
	/**
	 * Must equal one of the three literal labels compared in balancePay and handleMsg; any other
	 * value makes a pay tap send nothing.
	 */
	private String type;//付款类型
	
	private String orderId;//订单Id
	
	private ImageView mBackImv;
	private TextView mTitleTxt,mPayMoneyTxt,mMyBalanceTxt,
					 mPwdTxt1,mPwdTxt2,mPwdTxt3,
					 mPwdTxt4,mPwdTxt5,mPwdTxt6;
	private LinearLayout mPwdLay;
	private Button mPayBtn;
	private EditText mPwdEdt;
	/**
	 * Static and reassigned on every show or hide, so all instances share the last manager
	 * fetched.
	 */
	private static InputMethodManager imm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_pay);
		
		mContext = this;
		// Read from the local database; onResume needs its id for the user-info request.
		user = new UserDBUtils(mContext).getDbUserData();
		fee = getIntent().getStringExtra("fee");
		type = getIntent().getStringExtra("type");
		orderId = getIntent().getStringExtra("orderId");
		findViews();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the balance label is refreshed after returning to this screen;
		// case 1094 of handleMsg applies the result.
		UserApi.getUserInfo(handler, mContext, user.getId()+"", URLS.GET_USER_INFO);
	}
	
	@Override
	protected void handleMsg(Message msg) {
		// Every reply first dismisses the progress dialog, even replies for which none was shown,
		// such as the user-info reply.
		dismissProgressDialog();
		switch (msg.what) {
		case 1094:
			user = (UserBean) msg.obj;
			// A blank balance leaves the label as laid out.
			if(!StringUtil.isNullOrEmpty(user.getBalance()))
				mMyBalanceTxt.setText("剩余"+user.getBalance()+"元");
			break;
		case 1095:
			showToastMsg(msg.obj.toString());
			break;
		case 1116:
			showToastMsg(msg.obj.toString());
			// Blocks further taps while the screen closes and the next one opens.
			mPayBtn.setClickable(false);
//			发单支付
			if("发单付款".equals(type)){
				if(MySippingNextActivity.instance!= null){
					MySippingNextActivity.instance.finish();
				}
				if(MySippingActivity.instance!= null){
					MySippingActivity.instance.finish();
				}
				Intent intent = new Intent(mContext, MySippingOrdersActivity.class);
				startActivity(intent);
			} else if("订餐付款".equals(type)){//订餐支付
				Intent intent = new Intent(mContext, FoodOrderDetailActivity.class);
				intent.putExtra("id", orderId);
				// The status is passed as the string "2".
				intent.putExtra("status", "2");
				startActivity(intent);
				
				if(MakeOrderActivity.instance!= null){
					MakeOrderActivity.instance.finish();
				}
			}else if("云购订单支付".equals(type)){
				Intent intent = new Intent(mContext, OrderDetailsActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
				if(GoodOrderPayActivity.instance != null){
					GoodOrderPayActivity.instance.finish();
				}
			}
			// Reached for every type, including unmatched ones, so this screen always closes on
			// this reply.
			finish();
			break;
		case 1117:
			showToastMsg(msg.obj.toString());
			// The button stays disabled; only message 111 enables it again, which afterTextChanged
			// posts when the password is edited back to six characters.
			mPayBtn.setClickable(false);
			break;
		case 111:
			dismissKeyBoard();
			// The only place the pay button gets a listener, so balancePay cannot run before the
			// first six-character entry.
			mPayBtn.setOnClickListener(this);
			mPayBtn.setClickable(true);
			mPayBtn.setBackgroundResource(R.drawable.quick_login_bg);
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mPayMoneyTxt = (TextView) findViewById(R.id.pay_price_txt);
		mMyBalanceTxt = (TextView) findViewById(R.id.my_balance_txt);
		
		mPwdLay = (LinearLayout) findViewById(R.id.input_pwd_lay);
		mPwdTxt1 = (TextView) findViewById(R.id.pwd_tv_1);
		mPwdTxt2 = (TextView) findViewById(R.id.pwd_tv_2);
		mPwdTxt3 = (TextView) findViewById(R.id.pwd_tv_3);
		mPwdTxt4 = (TextView) findViewById(R.id.pwd_tv_4);
		mPwdTxt5 = (TextView) findViewById(R.id.pwd_tv_5);
		mPwdTxt6 = (TextView) findViewById(R.id.pwd_tv_6);
		
		mPwdEdt = (EditText) findViewById(R.id.pwd_edt);
		mPayBtn = (Button) findViewById(R.id.balance_pay_btn);
		// Starts without a listener; case 111 in handleMsg wires it up.
		mPayBtn.setClickable(false);
		
		mTitleTxt.setText("余额支付");
		if(!StringUtil.isNullOrEmpty(fee)){
			mPayMoneyTxt.setText("￥"+fee);
		}
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		// Tapping the slot row opens the keyboard for the hidden password field.
		mPwdLay.setOnClickListener(this);
		mPwdEdt.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_pwd_lay:
			showKeyBoard();
			break;
		case R.id.balance_pay_btn:
//			余额支付接口
			balancePay();
			break;
		case R.id.left_imv:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	private void balancePay(){
		
		// Length is not rechecked here; the button only becomes usable after six characters.
		if(StringUtil.isNullOrEmpty(mPwdEdt.getText().toString())){
			showToastMsg("请输入支付密码");
		}else{
			// Each type selects its own URL; all three pass the same literal "4" plus the typed
			// password.
			if("发单付款".equals(type)){
				if(!StringUtil.isNullOrEmpty(orderId)){
					CloudOrderApi.pay(handler, mContext, orderId, "4", mPwdEdt.getText().toString(), URLS.CLOUD_ORDER_PAY);
					showProgressDialog();
					// Disabled until a reply arrives, so one tap sends one request.
					mPayBtn.setClickable(false);
				}else{
					showToastMsg("未获取到订单Id");
				}
			}else if("订餐付款".equals(type)){
				
				if(!StringUtil.isNullOrEmpty(orderId)){
					CloudOrderApi.pay(handler, mContext, orderId, "4", mPwdEdt.getText().toString(), URLS.FOOD_ORDER_PAY);
					showProgressDialog();
					mPayBtn.setClickable(false);
				}else{
					showToastMsg("未获取到订单Id");
				}
			}else if("云购订单支付".equals(type)){
				if(!StringUtil.isNullOrEmpty(orderId)){
					CloudOrderApi.pay(handler, mContext, orderId, "4", mPwdEdt.getText().toString(), URLS.GOOD_ORDER_PAY);
					showProgressDialog();
					mPayBtn.setClickable(false);
				}else{
					showToastMsg("未获取到订单Id");
				}
			}
			
			
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any edit first disables and greys the button. Then each length from 0 to 6 fills that
		// many slots with "*". For example, 4 characters fill slots 1 to 4 and clear slots 5 and
		// 6.
		if(s!=null){
			mPayBtn.setClickable(false);
			mPayBtn.setBackgroundResource(R.drawable.orange_unclick_bg);
			switch (s.length()) {
			case 0:
				mPwdTxt1.setText("");
				mPwdTxt2.setText("");
				mPwdTxt3.setText("");
				mPwdTxt4.setText("");
				mPwdTxt5.setText("");
				mPwdTxt6.setText("");
				break;
			case 1:
				mPwdTxt1.setText("*");
				mPwdTxt2.setText("");
				mPwdTxt3.setText("");
				mPwdTxt4.setText("");
				mPwdTxt5.setText("");
				mPwdTxt6.setText("");
				break;
			case 2:
				mPwdTxt1.setText("*");
				mPwdTxt2.setText("*");
				mPwdTxt3.setText("");
				mPwdTxt4.setText("");
				mPwdTxt5.setText("");
				mPwdTxt6.setText("");
				break;
			case 3:
				mPwdTxt1.setText("*");
				mPwdTxt2.setText("*");
				mPwdTxt3.setText("*");
				mPwdTxt4.setText("");
				mPwdTxt5.setText("");
				mPwdTxt6.setText("");
				break;
			case 4:
				mPwdTxt1.setText("*");
				mPwdTxt2.setText("*");
				mPwdTxt3.setText("*");
				mPwdTxt4.setText("*");
				mPwdTxt5.setText("");
				mPwdTxt6.setText("");
				break;
			case 5:
				mPwdTxt1.setText("*");
				mPwdTxt2.setText("*");
				mPwdTxt3.setText("*");
				mPwdTxt4.setText("*");
				mPwdTxt5.setText("*");
				mPwdTxt6.setText("");
				break;
			case 6:
				mPwdTxt1.setText("*");
				mPwdTxt2.setText("*");
				mPwdTxt3.setText("*");
				mPwdTxt4.setText("*");
				mPwdTxt5.setText("*");
				mPwdTxt6.setText("*");
//				延时后收起键盘并允许点击支付
				handler.sendEmptyMessageDelayed(111, 300);
				break;
					
			// Above six characters the slots stay as they were and no 111 is posted, so the button
			// stays disabled.
			default:
				break;
			}
		}		
	}
	
	private void showKeyBoard(){
		
		// The task runs on the Timer's thread after 300 ms and calls showSoftInput, then
		// toggleSoftInput.
		Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mPwdEdt, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
	}
	

	
	private void dismissKeyBoard(){
		
		// Hides the keyboard using the window token of the password field.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mPwdEdt.getWindowToken(), 0);
	}

}
