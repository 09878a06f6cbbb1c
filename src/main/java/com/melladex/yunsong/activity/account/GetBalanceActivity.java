/*
 * Withdrawal screen that shows the stored user's balance and a server-supplied withdrawal limit,
 * then hands the amount and a bank card to a pay-password popup. Each onResume picks between a
 * first-time bank entry form and a list of saved cards, using a preferences flag, and requests the
 * limit. Results arrive as message codes in handleMsg: 1159 carries the limit, 1160 carries error
 * text, and 1089 carries a card to delete. The `data` list is the same object given to the
 * adapter, so it is cleared and refilled in place and never replaced.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.PreferencesManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.adapter.BankCardAdapter;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.CardBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.CardDBUtils;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.pop.GetBalancePayPwdPop;
import com.melladex.yunsong.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
public class GetBalanceActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout mParentLay;
	private ImageView mBackImv;
	private TextView mTitleTxt;
	private TextView mMyBalance;
	private TextView mAvailableBalance;
	private EditText mGetBalanceEdt;
	
	private LinearLayout mFirstAddLay;
	private LinearLayout mCardLay;
	private LinearLayout mCardListLay;
	private ListView mCardList;
	private LinearLayout mAddCardLay;
	
	private EditText mBankEdt;
	private EditText mAccountNameEdt;
	private EditText mCardNoEdt;
	
	private Button mGetBalanceBtn;
	private TextView mCallCenterPhone;
	private LinearLayout mCallLay;
	
	private Context mContext;
	
	private UserBean user;
	/**
	 * Read from preferences in findViews; while empty, tapping the phone text does not open the
	 * dialer.
	 */
	private String phone = "";//客服电话
	/**
	 * Used only on the first-card path: filled from the three inputs, saved to the database, then
	 * passed to the popup.
	 */
	private CardBean card = new CardBean();
	/**
	 * Shared with the adapter by reference; item count also drives the list height in
	 * setListHeight.
	 */
	private List<CardBean> data = new ArrayList<CardBean>();
	/**
	 * Stays null until message 1159 arrives; while null, updateUI shows the failure toast and
	 * getBalance skips the limit check.
	 */
	private String limit;//提现限额
	
	private BankCardAdapter adapter;
	private static InputMethodManager imm;
	private GetBalancePayPwdPop pop;
	
	/**
	 * Set by a tap in the card list and reset to null once the popup opens, so each withdrawal
	 * needs a fresh selection.
	 */
	private CardBean selectedCard;
	
	private Display currDisplay;
    public int displayWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_balance);
		mContext = this;
		
		// The user is read only here, so the balance shown and checked is the one stored when the
		// screen was created.
		user = new UserDBUtils(mContext).getDbUserData();
		// The adapter gets the handler; a 1089 message carrying a CardBean, handled below, removes
		// that card.
		adapter = new BankCardAdapter(mContext, handler, data);
		currDisplay = getWindowManager().getDefaultDisplay();//获取屏幕当前分辨率
        // Used as the list width in setListHeight.
        displayWidth = currDisplay.getWidth();
        
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch(msg.what){
			// Removes the card from the database and from the shared list, rebinds, and recomputes
			// the height, which depends on the item count.
			case 1089:
				CardBean bean = (CardBean)msg.obj;
				new CardDBUtils(mContext).deleteCard(bean);
				data.remove(bean);
				adapter.setData(data);
				adapter.notifyDataSetChanged();
				mCardList.setAdapter(adapter);
				setListHeight();
				break;
			// The message object's text is the limit, which is then shown through updateUI.
			case 1159:
				limit = msg.obj.toString();
				updateUI();
				break;
				
			case 1160:
				showToastMsg(msg.obj.toString());
				break;
		}
	}

	private void updateUI() {
		// Both strings must be present; otherwise only a toast is shown and the text views keep
		// their previous content.
		if(!StringUtil.isNullOrEmpty(user.getBalance()) && !StringUtil.isNullOrEmpty(limit)){
			float balance = Float.parseFloat(user.getBalance());
			float mLimit = Float.parseFloat(limit);
			mGetBalanceEdt.setHint("提现金额不超过" + limit + "元");
			// Available shows the smaller of balance and limit, e.g. balance 80 and limit 50 shows
			// "50.0元", since a float prints with a decimal.
			if(balance >= mLimit){
				mAvailableBalance.setText(mLimit + "元");
			}else{
				mAvailableBalance.setText(balance + "元");
			}
			mMyBalance.setText(balance + "元");
		}else{
			showToastMsg("抱歉,数据获取失败,暂不能提现");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a card added in AddBankCardActivity appears when the user
		// returns.
		IsFirstAdd();//判断是否首次绑定银行卡
		UserApi.getGetBalanceLimit(handler, mContext, URLS.GET_BALANCE_LIMIT);//提现限额
	}

	@Override
	protected void findViews() {
		mParentLay = (LinearLayout)findViewById(R.id.get_balance_lay);
		mBackImv = (ImageView)findViewById(R.id.left_imv);
		mTitleTxt = (TextView)findViewById(R.id.title_center_txt);
		mMyBalance = (TextView)findViewById(R.id.balance_txt);
		mAvailableBalance = (TextView)findViewById(R.id.available_balance_txt);
		mGetBalanceEdt = (EditText)findViewById(R.id.get_balance_num_edt);
		
		mFirstAddLay = (LinearLayout)findViewById(R.id.first_get_blance_lay);
		mCardLay = (LinearLayout)findViewById(R.id.card_lay);
		mCardListLay = (LinearLayout)findViewById(R.id.cards_list);
		mCardList = (ListView)findViewById(R.id.card_list);
		mAddCardLay = (LinearLayout)findViewById(R.id.add_card_lay);
		
		mBankEdt = (EditText)findViewById(R.id.bank_name_edt);
		mAccountNameEdt = (EditText)findViewById(R.id.account_name_edt);
		mCardNoEdt = (EditText)findViewById(R.id.card_No_edt);
		
		mCallCenterPhone = (TextView)findViewById(R.id.call_center_phone);
		mCallLay = (LinearLayout)findViewById(R.id.call_lay);
		
		mGetBalanceBtn = (Button)findViewById(R.id.get_balance_btn);
		
		mTitleTxt.setText("提现");
		// The call row is shown only for a non-empty number; a non-null empty value leaves the
		// layout's default visibility.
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
	
	//判断是否首次绑定银行卡
	private void IsFirstAdd() {
		// A false flag means a card is already bound, so the saved cards for this user id are
		// listed; true shows the entry form instead.
		if(!PreferencesManager.getInstance().getFirstCard()){
			mFirstAddLay.setVisibility(View.GONE);
			mCardLay.setVisibility(View.VISIBLE);
			// Clear plus addAll keeps the list object the adapter holds.
			data.clear();
			data.addAll(new CardDBUtils(mContext).getCardList(user.getId()));
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			mCardList.setAdapter(adapter);
			
			//设置ListView高度
			setListHeight();
		}else{
			mFirstAddLay.setVisibility(View.VISIBLE);
			mCardLay.setVisibility(View.GONE);
		}
	}
	
	private void setListHeight() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCardList.getLayoutParams();
		params.width = displayWidth;
		// Each row is assumed to be 66dp, e.g. 3 cards at density 2.0 give 3 × 132 = 396 px; the
		// same params are applied to the list and its container.
		params.height = data.size() * dip2px(mContext, 66);
		mCardList.setLayoutParams(params);
		mCardListLay.setLayoutParams(params);
	}
	
	/** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
     */  
    public static int dip2px(Context context, float dpValue) {   
        final float scale = context.getResources().getDisplayMetrics().density;   
        // Adding 0.5 rounds to the nearest pixel, e.g. 66dp at density 1.5 is 99.0 + 0.5, giving
        // 99.
        return (int) (dpValue * scale + 0.5f);   
    }  

	@Override
	protected void setListeners() {
		// Tapping the background hides the keyboard.
		mParentLay.setOnClickListener(this);
		mBackImv.setOnClickListener(this);
		mAddCardLay.setOnClickListener(this);
		mGetBalanceBtn.setOnClickListener(this);
		mCallCenterPhone.setOnClickListener(this);
		
		mCardList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setChecked(position);
			}});
		
	}

	/**
	 * Marks only the tapped card as checked and remembers it in selectedCard for the next withdrawal.
	 */
	protected void setChecked(int position) {
		selectedCard = data.get(position);
		// Exactly one card ends up checked: the tapped one.
		for(int i = 0; i < data.size(); i++){
			if(i == position){
				data.get(i).setChecked(true);
			}else{
				data.get(i).setChecked(false);
			}
		}
		adapter.setData(data);
		adapter.notifyDataSetChanged();
		mCardList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
			case R.id.call_center_phone:
				if(!StringUtil.isNullOrEmpty(phone)){
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// places the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
					startActivity(intent);
				}
				break;
			case R.id.left_imv:
				finish();
				break;
			case R.id.get_balance_lay:
				dismissKeyBoard();
				break;
			case R.id.add_card_lay://添加银行卡
				Intent intent = new Intent(mContext, AddBankCardActivity.class);
				startActivity(intent);
				break;
			case R.id.get_balance_btn://提现
				getBalance();
				break;
		}
	}

	private void getBalance() {
		// Checks run in order: an empty amount, then an amount above the balance, then above the
		// limit, and only then the card.
		if(StringUtil.isNullOrEmpty(mGetBalanceEdt.getText().toString())){
			showToastMsg("请输入提现金额");
		}else{
			double getBalance = Double.parseDouble(mGetBalanceEdt.getText().toString());
			// The balance string from the stored user must parse as a number, e.g. amount 120
			// against balance 100 gives the toast below.
			double balance = Double.parseDouble(user.getBalance());
			if(getBalance > balance){
				showToastMsg("提现金额超过余额,请重新输入提现金额");
			}else{
				// Limit check only runs once the limit has arrived; the return stops before any
				// card handling.
				if(!StringUtil.isNullOrEmpty(limit)){
					float mLimit = Float.parseFloat(limit);
					if(getBalance > mLimit){
						showToastMsg("提现金额超过最高限额,请重新输入提现金额");
						return;
					}
				}
				// First-card path: bank name, account name and card number are required in that
				// order, and the first empty one gets the toast.
				if(PreferencesManager.getInstance().getFirstCard()){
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
						new CardDBUtils(mContext).create(card);
						// Clearing the flag makes the next IsFirstAdd show the saved-card list
						// instead of the form.
						PreferencesManager.getInstance().setFirstCard(false);
						
						dismissKeyBoard();
						
						// The user id and the amount are passed to the popup as text.
						pop = new GetBalancePayPwdPop(mContext, user.getId() + "", card, mGetBalanceEdt.getText().toString());
						pop.showAtLocation(mParentLay, Gravity.CENTER, 0, 0);
					}
				}else{
					dismissKeyBoard();
					// Saved-card path: a card must be tapped in the list first.
					if(selectedCard == null){
						showToastMsg("请选择银行卡");
					}else{
						pop = new GetBalancePayPwdPop(mContext, user.getId() + "", selectedCard, mGetBalanceEdt.getText().toString());
						pop.showAtLocation(mParentLay, Gravity.CENTER, 0, 0);
						// Cleared so a second withdrawal cannot reuse the last choice without
						// tapping again.
						selectedCard = null;
					}
				}
			}
		}
	}
	
	private void dismissKeyBoard() {
 	   // The bank field's window token is used; all views share that window, so the keyboard hides
 	   // whichever field has focus.
 	   imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBankEdt.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared list and drops the first-card object when the screen is destroyed.
		data.clear();
		card = null;
	}
}
