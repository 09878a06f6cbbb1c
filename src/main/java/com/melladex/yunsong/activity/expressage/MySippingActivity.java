/*
 * Collects the details of a parcel to send (pickup time, item type, name, weight, value, transport
 * tool, and sending and receiving college plus detailed address), checks them, and hands them to
 * MySippingNextActivity as a CloudOrderBean. When started with an "order" extra, the form is
 * prefilled from that order and the order is passed along too. Popup choices come back through
 * handleMsg as message codes 1096, 1099 and 1111. College picks arrive on the static mHandler as
 * 1109 and 1110. Text watchers limit the weight field to 2 decimal places and the value field to
 * 1.
 */
package com.melladex.yunsong.activity.expressage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.melladex.yunsong.activity.TWDActivity;
import com.melladex.yunsong.activity.TabsActivity;
import com.melladex.yunsong.activity.address.Region_Sheng_Activity;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.ProtocolBean;
import com.melladex.yunsong.db.CollegeDBUtils;
import com.melladex.yunsong.pop.ChooseGetGoodsTimePop;
import com.melladex.yunsong.pop.ChooseSendTypePop;
import com.melladex.yunsong.pop.ChooseTranslateToolsPop;
import com.melladex.yunsong.util.StringUtil;

/**
 * 我要寄快递
 */
public class MySippingActivity extends BaseActivity implements View.OnClickListener{

	
	private Context mContext;
	// 父布局
	private LinearLayout mParentLay;
	// 左返回箭头
	private ImageView mLeftImv;
	// 中间标题
	private TextView mTitleTxt;
	
	/**
	 * Shared by all instances and reassigned each time dismissKeyBoard runs.
	 */
	private static InputMethodManager imm;
	private CollegeBean mFromCollegeBean;
	private CollegeBean mToCollegeBean;
	
	/**
	 * Static so that other screens can post a picked CollegeBean here; it is created at the end of
	 * onCreate and stays null until then.
	 */
	public static Handler mHandler;
	/**
	 * Points to the latest created instance; onCreate sets it and nothing here clears it.
	 */
	public static MySippingActivity instance;
	/**
	 * Starts true, so the agreement counts as accepted until the checkbox image is tapped; each
	 * tap flips it.
	 */
	private boolean IsAgreeProtocal = true;
	private TextView tv_pickup_time;
	private TextView tv_pickup_leixing;
	private TextView tv_pickup_gongju;
	private TextView tv_pickup_daxuefrom;
	private TextView tv_pickup_todaxue;
	private EditText et_pickup_name;
	private EditText et_pickup_jiazhi;
	private EditText et_pickup_dizhifrom;

	private EditText et_pickup_to;
	private EditText et_pickup_zhongliang;
	private LinearLayout ll_pickup_time;
	private LinearLayout ll_pickup_leixing;
	private LinearLayout ll_pickup_gongju;
	private LinearLayout ll_pickup_from;
	private LinearLayout ll_pickup_to;
	private LinearLayout ll_pickup_xieyi;
	private Button btn_next;
	private ChooseGetGoodsTimePop mTimePop;
	private ChooseTranslateToolsPop mToolsPop;
	// 物品类型
	private ChooseSendTypePop mCategoryPop;
	/**
	 * These defaults are what sendOrder stores when no popup choice or prefilled order replaced
	 * them; category starts empty, so sendOrder refuses to continue until a type is chosen.
	 */
	private String tool="不限";//运输工具
	private String time="立即送货";
	private String category = "";
	/**
	 * Reused across taps of the next button; each successful sendOrder overwrites every field it
	 * sets before sending it on.
	 */
	private CloudOrderBean bean = new CloudOrderBean();//保存信息
	private CloudOrderBean order;
	private ImageView iv_pickup_select;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysipping);
		mContext = this;
		instance = this;
		// The order is read before findViews, and setData fills the fields from it once, after
		// the views are found.
		order = (CloudOrderBean) getIntent().getSerializableExtra("order");
		CollegeDBUtils	collegeDBUtils=new CollegeDBUtils(mContext);
		// Loaded before findViews so that findViews can prefill both college texts with the stored
		// college.
		mFromCollegeBean = collegeDBUtils.getDbCommunityData();
		findViews();
		setListeners();
		if(order!=null){
			setData(order);
		}
		
		// Created on the thread running onCreate, so handleMessage runs on that thread's looper
		// and may touch the views directly.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				// Code 1109 sets the sending college and 1110 the receiving one; the shown text is
				// province, city and name joined without separators.
				case 1109:
					mFromCollegeBean = (CollegeBean) msg.obj;
					tv_pickup_daxuefrom.setText(mFromCollegeBean.getProvince()+mFromCollegeBean.getCity()+mFromCollegeBean.getName());
					
					break;
				case 1110:
					mToCollegeBean = (CollegeBean) msg.obj;
					tv_pickup_todaxue.setText(mToCollegeBean.getProvince()+mToCollegeBean.getCity()+mToCollegeBean.getName());
					
					break;
				}
			}
		};
	}
	
	/**
	 * Runs after findViews, so the order's from and to addresses replace the stored college text
	 * written there; time and category are copied into fields because sendOrder reads those rather
	 * than the text views.
	 */
	private void setData(CloudOrderBean order) {
		setTextData(tv_pickup_time, order.getFetch_time());
		time = order.getFetch_time();
		setTextData(tv_pickup_leixing, order.getItem_type());
		category= order.getItem_type();tool= order.getShip_type();
		setTextData(et_pickup_name, order.getItem_name());
		setTextData(et_pickup_zhongliang, order.getItem_weight());
		setTextData(et_pickup_jiazhi, order.getItem_cost());
		setTextData(tv_pickup_gongju, order.getShip_type());
		setTextData(tv_pickup_daxuefrom, order.getFrom_addr());
		setTextData(et_pickup_dizhifrom, order.getFrom());
		setTextData(tv_pickup_todaxue, order.getTo_addr());
		setTextData(et_pickup_to, order.getTo());
	}


	

	@Override
	protected void handleMsg(Message msg) {
		// Checked before the switch, so any message whose obj prints as empty only shows the
		// failure toast and no case runs.
		if(StringUtil.isNullOrEmpty(msg.obj.toString())){
			showToastMsg("数据获取失败");
		}else{
			switch (msg.what) {
			
			// Codes 1096, 1099 and 1111 come from the three popups built in onClick with the same
			// handler.
			case 1096:
				// 运输工具选择
				tool = msg.obj.toString();
				tv_pickup_gongju.setText(tool);
				break;
			case 1099:
				time = msg.obj.toString();
				tv_pickup_time.setText(time);
				break;
			case 1111:
				// 物品类型选择
				category = msg.obj.toString();
				tv_pickup_leixing.setText(category);
				break;
				//协议
			case 1155: {
				ProtocolBean prorocol = (ProtocolBean) msg.obj;
				Intent intent = new Intent(mContext , TWDActivity.class);
				intent.putExtra("list", prorocol.getContent());
				intent.putExtra("title", "禁止发布事项");
				startActivity(intent);
			}
				break;
			case 1156:{
				showToastMsg(msg.obj.toString());
			}
			break;

			default:
				break;
			}

		}
	}

	@Override
	protected void findViews() {
		mParentLay = (LinearLayout) findViewById(R.id.send_order_lay);
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleTxt.setText("我要发单");
		iv_pickup_select = (ImageView) findViewById(R.id.iv_pickup_select);
		tv_pickup_time = (TextView) findViewById(R.id.tv_pickup_time);
		tv_pickup_time.requestFocus();
		tv_pickup_leixing = (TextView) findViewById(R.id.tv_pickup_leixing);
		tv_pickup_gongju = (TextView) findViewById(R.id.tv_pickup_gongju);
		tv_pickup_daxuefrom = (TextView) findViewById(R.id.tv_pickup_daxuefrom);
		tv_pickup_todaxue = (TextView) findViewById(R.id.tv_pickup_todaxue);
		ll_pickup_time = (LinearLayout) findViewById(R.id.ll_pickup_time);
		ll_pickup_leixing = (LinearLayout) findViewById(R.id.ll_pickup_leixing);
		ll_pickup_gongju = (LinearLayout) findViewById(R.id.ll_pickup_gongju);
		ll_pickup_from = (LinearLayout) findViewById(R.id.ll_pickup_from);
		ll_pickup_to = (LinearLayout) findViewById(R.id.ll_pickup_to);
		ll_pickup_xieyi = (LinearLayout) findViewById(R.id.ll_pickup_xieyi);
		et_pickup_name = (EditText) findViewById(R.id.et_pickup_name);
		et_pickup_zhongliang = (EditText) findViewById(R.id.et_pickup_zhongliang);
		et_pickup_jiazhi= (EditText) findViewById(R.id.et_pickup_jiazhi);
		et_pickup_dizhifrom= (EditText) findViewById(R.id.et_pickup_dizhifrom);
		et_pickup_to= (EditText) findViewById(R.id.tv_pickup_to);
		btn_next = (Button) findViewById(R.id.btn_next);
		
		// With no stored college, both texts stay empty until a pick arrives or setData fills
		// them.
		if(null!=mFromCollegeBean){
			tv_pickup_daxuefrom.setText(mFromCollegeBean.getProvince()+mFromCollegeBean.getCity()+mFromCollegeBean.getName());
			tv_pickup_todaxue.setText(mFromCollegeBean.getProvince()+mFromCollegeBean.getCity()+mFromCollegeBean.getName());
		}
	}

	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
		ll_pickup_time.setOnClickListener(this);
		ll_pickup_leixing.setOnClickListener(this);
		ll_pickup_gongju.setOnClickListener(this);
		ll_pickup_xieyi.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		iv_pickup_select.setOnClickListener(this);
		// PRICE_DECIMAL and WEIGHT_DECIMAL are declared below, but as instance field initializers
		// they are already set when onCreate runs.
		setPoint(et_pickup_zhongliang,WEIGHT_DECIMAL);
		setPoint(et_pickup_jiazhi,PRICE_DECIMAL);
	}
	private int PRICE_DECIMAL = 1;//价格小数位数
	private int WEIGHT_DECIMAL = 2;//重量小数位数
	/**
	 * 限制输入框中数字的小数位数
	 *
	 * @param editText
	 * @param type 允许的小数位数
	 */
	public static void setPoint(final EditText editText,final int type) {
		// Each rewrite by setText fires onTextChanged again, so the rules below run on the trimmed
		// text too; afterwards the cursor is moved to the end.
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 删除多余输入的字（不会显示出来）
				if (s.toString().contains(".")) {
					// Counts digits after the first dot; with type 2, "3.456" has dot index 1 and
					// 5-1-1=3 digits, more than 2, so it is cut to subSequence(0, 4), "3.45".
					if (s.length() - 1 - s.toString().indexOf(".") > type) {
						s = s.toString()
								.subSequence(
										0,
										s.toString().indexOf(".") + type
												+ 1);
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				// 以点开头时在前面补0
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(s.length());
				}

				// 如果第一个数字为0，第二个不为点，就不允许输入
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Code 214 is posted to TabsActivity's handler, when it exists, before this screen closes;
		// the back key does the same in onKeyDown.
		case R.id.left_imv:
			if (TabsActivity.handler_ != null) {
				Message msg = TabsActivity.handler_.obtainMessage(214);
				msg.sendToTarget();
			}
			finish();
			break;
		case R.id.ll_pickup_time:
			dismissKeyBoard();
			// A new popup is built on every tap and given the base handler, so its choice returns
			// through handleMsg.
			mTimePop = new ChooseGetGoodsTimePop(mContext, handler);
			mTimePop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.ll_pickup_leixing:
			dismissKeyBoard();
			// 物品类型 -- 用
			mCategoryPop = new ChooseSendTypePop(mContext, handler);
			mCategoryPop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
			
			break;
		case R.id.ll_pickup_gongju:
			dismissKeyBoard();
			mToolsPop = new ChooseTranslateToolsPop(mContext, handler);
			mToolsPop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
			
			break;
		// Both address rows open Region_Sheng_Activity with a "type" extra telling it which
		// address is being picked.
		case R.id.ll_pickup_from:
			dismissKeyBoard();
			Intent intent = new Intent(mContext,Region_Sheng_Activity.class);
			intent.putExtra("type", "发单,发货地址");
			startActivity(intent);
			
			break;
		case R.id.ll_pickup_to:
			dismissKeyBoard();
			Intent receiverAddressIntent = new Intent(mContext,Region_Sheng_Activity.class);
			receiverAddressIntent.putExtra("type", "发单,收货地址");
			startActivity(receiverAddressIntent);
			
			break;
		// Asks the server for protocol "4"; the reply comes back through handleMsg as 1155 or
		// 1156.
		case R.id.ll_pickup_xieyi:
			/**
			 * 协议
			 */
			UserApi.protocolGet(handler, mContext, "4", URLS.PROTOCOL_GET);
			
			break;
			/**
			 * 是否同意协议
			 */
		case R.id.iv_pickup_select:
			isAgreeProtocal();
			break;
		case R.id.btn_next:
			sendOrder();
			break;

		default:
			break;
		}
	}
	/**
	 * Flips IsAgreeProtocal and shows the image for the new state: when it was true the disagree
	 * image is shown and it becomes false.
	 */
	private void isAgreeProtocal() {
		if (IsAgreeProtocal) {
			iv_pickup_select.setImageResource(R.drawable.disagree_regist_protocal_img);
		} else {
			iv_pickup_select.setImageResource(R.drawable.agree_regist_protocal_img);
		}

		IsAgreeProtocal = !IsAgreeProtocal;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 sends the notice only on the first key event of a held back key;
		// super still handles the key afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (TabsActivity.handler_ != null) {
				Message msg = TabsActivity.handler_.obtainMessage(214);
				msg.sendToTarget();
			}
			
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Checks run in this order and only the first empty field or a missing agreement shows its
	 * toast; nothing is sent until all pass.
	 */
	private void sendOrder() {
		if(StringUtil.isNullOrEmpty(category)){
			showToastMsg("请选择物品类型");
		}else if(StringUtil.isNullOrEmpty(et_pickup_name.getText().toString())){
			showToastMsg("请输入物品名称");
		}else if(StringUtil.isNullOrEmpty(et_pickup_zhongliang.getText().toString())){
			showToastMsg("请输入物品重量");
		}else if(StringUtil.isNullOrEmpty(et_pickup_jiazhi.getText().toString())){
			showToastMsg("请输入物品价值");
		}else if(StringUtil.isNullOrEmpty(tv_pickup_daxuefrom.getText().toString())){
			showToastMsg("请选择发货地址");
		}else if(StringUtil.isNullOrEmpty(et_pickup_dizhifrom.getText().toString())){
			showToastMsg("请填写发货详细地址");
		}else if(StringUtil.isNullOrEmpty(tv_pickup_todaxue.getText().toString())){
			showToastMsg("请选择收货地址");
		}else if(StringUtil.isNullOrEmpty(et_pickup_to.getText().toString())){
			showToastMsg("请填写收货详细地址");
		}else if(!IsAgreeProtocal){
			showToastMsg("请阅读并同意该协议");
		}
		else{
			//进入下一步
			bean.setFetch_time(time);
			bean.setItem_type(category);
			bean.setItem_name(et_pickup_name.getText().toString());
			bean.setItem_weight(et_pickup_zhongliang.getText().toString());
			bean.setItem_cost(et_pickup_jiazhi.getText().toString());
			// Ship type is read from the tool text view, so an order without a ship type sends an
			// empty value here.
			bean.setShip_type(tv_pickup_gongju.getText().toString());
			bean.setFrom_addr(tv_pickup_daxuefrom.getText().toString());
			bean.setTo_addr(tv_pickup_todaxue.getText().toString());
			bean.setFrom(et_pickup_dizhifrom.getText().toString());
			bean.setTo(et_pickup_to.getText().toString());
			Intent intent = new Intent(mContext, MySippingNextActivity.class);
			if(order != null){
				intent.putExtra("order", order);
			}
			CollegeDBUtils collegeDBUtils=new CollegeDBUtils(this);
			// This reads the stored college again at send time. If nothing is stored, the picked
			// sending college is used, else an edited order keeps its own id.
			CollegeBean college = collegeDBUtils.getDbCommunityData();
			if(college == null){
				college = mFromCollegeBean;
			}
			if(college != null){
				bean.setLocal_id(college.getLocation_id());
			}else if(order != null){
				bean.setLocal_id(order.getLocal_id());
			}
			intent.putExtra("bean", bean);
			startActivity(intent);
		}
	}
	
	/**
	 * Hides the soft keyboard using the name field's window token before a popup or another screen
	 * opens.
	 */
	private void dismissKeyBoard() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_pickup_name.getWindowToken(), 0);
	}
}
