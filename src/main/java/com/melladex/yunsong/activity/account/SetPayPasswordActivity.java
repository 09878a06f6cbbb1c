/*
 * Collects a six-digit payment password twice through one EditText, whose length is mirrored into
 * six masked boxes, then sends it to the server. At six digits the TextWatcher posts message 111
 * after 300 ms. handleMsg passes it to initData, which stores the first entry and clears the field
 * for confirmation, or stores the second and enables the button. setPayPwd compares the two
 * entries and either calls UserApi or starts over from the first entry. Server replies 1077 and
 * 1078 close the screen.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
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
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SetPayPasswordActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	private Context mContext;
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private TextView mIndexTxt;
	private LinearLayout mPwdLay;// 密码背景
	private TextView mPwdTxt1;
	private TextView mPwdTxt2;
	private TextView mPwdTxt3;
	private TextView mPwdTxt4;
	private TextView mPwdTxt5;
	private TextView mPwdTxt6;
	private EditText mPwdEdt;
	private Button mSetPayPwdBtn;

	/**
	 * Latest text from onTextChanged. It is cleared together with the two stored entries.
	 */
	private CharSequence mPayPwd;
	private String mPayPassword = "";
	private String mPayConfirmPassword = "";
	/**
	 * True while the first entry is being typed. initData switches it off, and setPayPwd and
	 * updateView's callers turn it back on.
	 */
	private boolean isFirstPassword = true;
	private UserBean user;
	public static boolean isSetSuccess = false;//是否设置密码成功
	/**
	 * Read from the "type" extra. Only the two matching values change the title; any other value,
	 * or null, leaves the layout's title.
	 */
	private String type = "";//设置支付密码跳入还是找回支付密码跳入
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pay_pwd);
		type = getIntent().getStringExtra("type");
		mContext = this;
		// Loaded from the local user database. Its phone number is sent with the new password.
		user = new UserDBUtils(mContext).getDbUserData();
		findViews();
		setListeners();
		showKeyBoard();
	}

	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		case 111:
			// Posted by afterTextChanged 300 ms after the sixth digit.
			initData();
			break;

		case 1077:
			// Success and failure both clear the stored entries, hide the keyboard and close the
			// screen. Only the toast differs.
			showToastMsg("密码保存成功，请妥善保管，以确保账户安全");
			mPayPwd = "";
			mPayPassword = "";
			mPayConfirmPassword = "";
			dismissKeyBoard();
			finish();
			break;
		case 1078:
			showToastMsg(msg.obj.toString());
			mPayPwd = "";
			mPayPassword = "";
			mPayConfirmPassword = "";
			dismissKeyBoard();
			finish();
			break;
		}
	}

	/**
	 * On the first pass it keeps the digits in mPayPassword and lets updateView clear the field
	 * for re-entry. On the second pass it keeps them in mPayConfirmPassword and makes the button
	 * usable.
	 */
	private void initData() {
		if (isFirstPassword) {
			mPayPassword = mPwdEdt.getText().toString().trim();
			isFirstPassword = false;
			updateView();
		} else {
			mPayConfirmPassword = mPwdEdt.getText().toString().trim();
			reputPassword();
		}
	}

	private void reputPassword() {
		mSetPayPwdBtn.setClickable(true);
		mSetPayPwdBtn.setBackgroundResource(R.drawable.quick_login_bg);
	}

	/**
	 * Clearing the EditText fires the watcher with length 0, which blanks all six boxes. The
	 * button stays unclickable until reputPassword runs.
	 */
	private void updateView() {
		if (isFirstPassword) {
			mIndexTxt.setText("请输入支付密码");
			mPayPwd = "";
			mSetPayPwdBtn.setVisibility(View.GONE);
			mSetPayPwdBtn.setBackgroundResource(R.drawable.orange_unclick_bg);
		} else {
			mIndexTxt.setText("请再次输入支付密码");
			mSetPayPwdBtn.setVisibility(View.VISIBLE);
		}
		mPwdEdt.setText("");
		mPwdEdt.requestFocus();
		mSetPayPwdBtn.setClickable(false);
		showKeyBoard();
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mIndexTxt = (TextView) findViewById(R.id.index_txt);
		mPwdLay = (LinearLayout) findViewById(R.id.input_pwd_lay);
		mPwdTxt1 = (TextView) findViewById(R.id.pwd_tv_1);
		mPwdTxt2 = (TextView) findViewById(R.id.pwd_tv_2);
		mPwdTxt3 = (TextView) findViewById(R.id.pwd_tv_3);
		mPwdTxt4 = (TextView) findViewById(R.id.pwd_tv_4);
		mPwdTxt5 = (TextView) findViewById(R.id.pwd_tv_5);
		mPwdTxt6 = (TextView) findViewById(R.id.pwd_tv_6);
		mPwdEdt = (EditText) findViewById(R.id.pwd_edt);
		mSetPayPwdBtn = (Button) findViewById(R.id.set_pay_pwd_btn);
		if("找回支付密码".equals(type)){
			mTitleTxt.setText("找回支付密码");
		}else if("设置支付密码".equals(type)){
			mTitleTxt.setText("设置支付密码");
		}
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mPwdEdt.addTextChangedListener(this);
		mPwdLay.setOnClickListener(this);
		mSetPayPwdBtn.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only recolors the button: the clickable background at exactly six characters, the
		// unclick background otherwise.
		mPayPwd = s;
		if (s.length() == 6) {
			mSetPayPwdBtn.setBackgroundResource(R.drawable.quick_login_bg);
		} else {
			mSetPayPwdBtn.setBackgroundResource(R.drawable.orange_unclick_bg);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s != null) {
			// Every edit disables the button first. If the confirmation is changed after the
			// button was enabled, it must reach six digits again before the button works.
			mSetPayPwdBtn.setClickable(false);
			int count = s.length();
			// A count of k fills the first k boxes with "*" and blanks the rest. A length above
			// six matches no case and changes nothing.
			switch (count) {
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
				// The sixth "*" is drawn before the delayed 111 clears or confirms the entry.
				handler.sendEmptyMessageDelayed(111, 300);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_pwd_lay:
			showKeyBoard();
			break;
		case R.id.left_imv:
			finish();
			dismissKeyBoard();
			break;
		case R.id.set_pay_pwd_btn:
			setPayPwd();
			break;
		}
	}
	
	private void setPayPwd(){
		// Returns to first-entry mode before comparing, so a mismatch starts over from the first
		// password. Example: "123456" then "123457" shows the mismatch toast, empties all three
		// stored values and brings back the first prompt.
		isFirstPassword = true;
		if(mPayPassword.equals(mPayConfirmPassword)){
			UserApi.setPayPwd(handler, mContext, user.getPhone(), mPayPassword,
					URLS.SET_PAY_PWD);
			dismissKeyBoard();
			showProgressDialog();
		}else{
			ToastUtil.showToast(mContext, "两次输入的密码不匹配，请重新设置密码");
			mPayPwd = "";
			mPayPassword = "";
			mPayConfirmPassword = "";
			mPwdEdt.setText("");
			updateView();
		}
	}

	/**
	 * Waits 300 ms on a java.util.Timer thread, then stores the InputMethodManager in imm and
	 * forces the keyboard up for mPwdEdt.
	 */
	private void showKeyBoard() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				imm = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(mPwdEdt, InputMethodManager.SHOW_FORCED);// 强制显示键盘
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 300);
	}

	/**
	 * Static, so all instances share it. Both keyboard helpers reassign it before each use.
	 */
	private static InputMethodManager imm;

	/**
	 * Hides the keyboard using the password field's window token.
	 */
	private void dismissKeyBoard() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mPwdEdt.getWindowToken(), 0);
	}
}
