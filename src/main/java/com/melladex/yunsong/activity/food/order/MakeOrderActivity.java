/*
 * Builds and submits a food order, in one of three modes picked by the intent's "type" extra.
 * "餐厅下订单" brings a FoodBean list and a send fee; "再来一单" brings an earlier FoodOrderBean to order
 * again; "订餐付款" brings a FoodOrderBean to pay for without saving a new one. onCreate reads the
 * mode, requests the delivery time window and fills the screen. User taps then pick the address,
 * send time, remark and one of four pay methods, and makeOrder checks them in turn. Server replies
 * reach handleMsg as numbered messages; a saved order (1124) starts the chosen payment screen and
 * sets goodPay, so the next onResume opens that order's detail page and closes this one.
 */
package com.melladex.yunsong.activity.food.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.FunApplication;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.account.SetPayPasswordActivity;
import com.melladex.yunsong.activity.address.ManageAddressActivity;
import com.melladex.yunsong.activity.expressage.BalancePayActivity;
import com.melladex.yunsong.activity.food.FoodOrderRemarkActivity;
import com.melladex.yunsong.alipay.wx.WeiXinPayActivity;
import com.melladex.yunsong.alipay.wx.WeiXinPayBean;
import com.melladex.yunsong.api.AddressApi;
import com.melladex.yunsong.api.FoodApi;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.AddressBean;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.FoodBean;
import com.melladex.yunsong.bean.FoodConstantBean;
import com.melladex.yunsong.bean.FoodOrderBean;
import com.melladex.yunsong.bean.FoodOrderFoodBean;
import com.melladex.yunsong.bean.GoodsStandardValue;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.CollegeDBUtils;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.pay.aliaPay.AliaPayBean;
import com.melladex.yunsong.pop.ChooseFoodSendTimePop;
import com.melladex.yunsong.util.StringUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeOrderActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;

	private ImageView mBackImv;

	private TextView mTitleTxt;

	private TextView tv_receivername;
	private TextView tv_receivermobile;
	private TextView tv_address;
	private TextView tv_peisong_time;
	private TextView tv_price;
	private TextView tv_remark;
	private TextView tv_canhe_price;
	private TextView tv_peisong_fei;

	private LinearLayout ll_peisong_time;
	private LinearLayout addr_lay;
	private LinearLayout ll_zhifubao;
	private LinearLayout ll_weixin;
	private LinearLayout ll_yinlian;
	private LinearLayout ll_yue;
	private RelativeLayout ll_remark;

	private CheckBox cb_zhifubao;
	private CheckBox cb_weixin;
	private CheckBox cb_yinlian;
	private CheckBox cb_yue;

	private LinearLayout ll_goods;

	private Button btn_post;

	/**
	 * Items chosen in "餐厅下订单" mode, replaced by the intent's list in onCreate; the other modes
	 * leave it empty and read orderBean instead.
	 */
	private List<FoodBean> list = new ArrayList<FoodBean>();
	/**
	 * Totals worked out by setTotalPrice for "餐厅下订单" mode only; the other modes show the stored
	 * order's figures and leave these at zero.
	 */
	private float food_price;
	private int total_num;
	private float total_price;

	/**
	 * Send-time picker; it is given handler and delivers the picked time back as message 1130.
	 */
	ChooseFoodSendTimePop pop;

	/**
	 * Address picked on the address page (result 1018) or loaded as the user's default (message
	 * 1023); null means none yet, which blocks a new order in makeOrder.
	 */
	private AddressBean addressBean_;

	private final String TAG = MakeOrderActivity.class.getSimpleName();

	/**
	 * Static reference to the latest created instance, set in onCreate and not cleared anywhere in
	 * this class.
	 */
	public static MakeOrderActivity instance;

	/**
	 * Box fee summed as price-independent per-item fee times count in setTotalPrice; it is added
	 * to, not reset, there.
	 */
	double box_fee = 0.00;

	/**
	 * orderBean is the order passed in for "再来一单" and "订餐付款"; orderbean is the order the server
	 * returns after a save (message 1124), used to pay and to open its detail page.
	 */
	private FoodOrderBean orderBean, orderbean;
	private FoodConstantBean foodConstantBean;
	/**
	 * Hour:minute strings cut from the food constants in message 1122; both stay null until that
	 * reply is valid, and makeOrder refuses to order while either is empty.
	 */
	private String startTime, endTime;

	/**
	 * At most one of these four is true at a time; every pay-row tap and the stored pay type in
	 * setData set all four together, and the checkboxes mirror them.
	 */
	private boolean IsalipayPay = false;
	private boolean IsWeiXinPay = false;
	private boolean IsYinLianPay = false;
	private boolean IsBalancePay = false;

	private String remark = "";
	/**
	 * Delivery fee text from the intent, set only in "餐厅下订单" mode and parsed as a float in
	 * setTotalPrice.
	 */
	private String sendFee = "";

	private UserBean user;

	private String type = "";

	/**
	 * 0 until an order is saved; 1 tells onResume to open the saved order's detail page and
	 * finish.
	 */
	private int goodPay = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_order_food);
		mContext = this;
		instance = this;
		// Mode string; any other value, including null, loads no items and leaves the screen
		// mostly empty.
		type = this.getIntent().getStringExtra("type");

		if ("餐厅下订单".equals(type)) {
			list = (List<FoodBean>) this.getIntent().getSerializableExtra("list");
			sendFee = this.getIntent().getStringExtra("sendFee");
		} else if ("再来一单".equals(type)) {
			orderBean = (FoodOrderBean) this.getIntent().getSerializableExtra("orderBean");
		} else if ("订餐付款".equals(type)) {
			orderBean = (FoodOrderBean) this.getIntent().getSerializableExtra("orderBean");
		}

		this.findViews();
		this.setListeners();

		// getData only starts an async request whose reply arrives later as 1122, so setData runs
		// before the time window is known and does not depend on it.
		getData();
		setData();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The user is reloaded from the local database on each resume and then replaced by the
		// server copy in message 1094, so makeOrder sees a fresh has_pay_password value after
		// returning from the pay password page.
		user = new UserDBUtils(mContext).getDbUserData();
		UserApi.getUserInfo(handler, mContext, user.getId() + "", URLS.GET_USER_INFO);

		// After a save, each payment branch starts another screen; returning from it lands here
		// and jumps to the saved order's detail page, so the same cart is not submitted twice from
		// this page.
		if (goodPay == 1 && orderbean != null) {
			Intent _intent = new Intent();
			Bundle _bundle = new Bundle();
			_intent.putExtra("id", orderbean.getId() + "");
			_intent.setClass(mContext, FoodOrderDetailActivity.class);
			_intent.putExtras(_bundle);
			startActivity(_intent);
			
			finish();
		}
	}
	
	private void getData() {
		FoodApi.getFoodConstant(handler, mContext, URLS.GET_FOOD_CONSTANT);
	}

	/**
	 * Fills the item rows and totals, then the receiver and pay method: stored-order modes copy
	 * them from orderBean, while "餐厅下订单" mode asks the server for the default address.
	 */
	private void setData() {
		setGoodsData();
		setTotalPrice();

		if ("再来一单".equals(type) || "订餐付款".equals(type)) {
			if (null == orderBean) {
				this.showToastMsg("未获取到订单信息");
			} else {
				tv_receivername.setText(orderBean.getName());// 收货人
				tv_receivermobile.setText(orderBean.getPhone());// 收货人电话
				tv_address.setText("收货地址:" + orderBean.getAddr());// 收货地址
				tv_peisong_time.setText(orderBean.getBook_time());
				tv_remark.setText(orderBean.getContent());
				// Pay type codes "1" to "4" match the payType values makeOrder sends: Alipay,
				// WeChat, UnionPay, balance. Any other code leaves all four flags false, so the
				// user must pick one before submitting.
				String payType = orderBean.getPay_type();
				if ("1".equals(payType)) {
					IsalipayPay = true;
					IsWeiXinPay = false;
					IsYinLianPay = false;
					IsBalancePay = false;
					cb_zhifubao.setChecked(true);
					cb_weixin.setChecked(false);
					cb_yinlian.setChecked(false);
					cb_yue.setChecked(false);
				} else if ("2".equals(payType)) {
					IsalipayPay = false;
					IsWeiXinPay = true;
					IsYinLianPay = false;
					IsBalancePay = false;
					cb_zhifubao.setChecked(false);
					cb_weixin.setChecked(true);
					cb_yinlian.setChecked(false);
					cb_yue.setChecked(false);
				} else if ("3".equals(payType)) {
					IsalipayPay = false;
					IsWeiXinPay = false;
					IsYinLianPay = true;
					IsBalancePay = false;
					cb_zhifubao.setChecked(false);
					cb_weixin.setChecked(false);
					cb_yinlian.setChecked(true);
					cb_yue.setChecked(false);
				} else if ("4".equals(payType)) {
					IsalipayPay = false;
					IsWeiXinPay = false;
					IsYinLianPay = false;
					IsBalancePay = true;
					cb_zhifubao.setChecked(false);
					cb_weixin.setChecked(false);
					cb_yinlian.setChecked(false);
					cb_yue.setChecked(true);
				}
			}
		} else if ("餐厅下订单".equals(type)) {
			getDefaultAddress();
		}

	}

	/**
	 * Replies from the API calls given handler, and from the send-time picker, arrive here keyed
	 * by msg.what.
	 */
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1122:
			foodConstantBean = (FoodConstantBean) msg.obj;
			// The length check guards the substring below; a shorter or missing time leaves
			// startTime and endTime null and ordering stays blocked.
			if (null != foodConstantBean && !StringUtil.isNullOrEmpty(foodConstantBean.getStart_time())
					&& !StringUtil.isNullOrEmpty(foodConstantBean.getEnd_time())
					&& foodConstantBean.getStart_time().length() >= 16
					&& foodConstantBean.getEnd_time().length() >= 16) {
				FunApplication.getInstance().setFoodConstantBean(foodConstantBean);
				// Characters 11 to 15 are kept and later parsed with the "kk:mm" pattern, so they
				// must hold an hour:minute pair.
				startTime = foodConstantBean.getStart_time().substring(11, 16);
				endTime = foodConstantBean.getEnd_time().substring(11, 16);
			}
			break;
		case 1123:
			showToastMsg(msg.obj.toString());
			break;
			
		case 1124:
			dismissProgressDialog();
			this.showToastMsg("订单提交成功");
			// The application's checked goods list is replaced with an empty one once the order is
			// saved.
			FunApplication.getInstance().setGoodscheck(new ArrayList<>());

			// The branches below read orderbean, so they depend on the save reply carrying the
			// order in msg.obj.
			if (msg.obj != null) {
				orderbean = (FoodOrderBean) msg.obj;
				goodPay = 1;
			}
			// The button was disabled when the save request went out; both the success and failure
			// replies turn it back on.
			btn_post.setClickable(true);
			// Exactly one branch runs, chosen by the pay flag that was sent as payType in the
			// saved order.
			if (IsBalancePay) {
				Intent intent = new Intent(mContext, BalancePayActivity.class);
				intent.putExtra("type", "订餐付款");
				intent.putExtra("orderId", orderbean.getId() + "");
				intent.putExtra("fee", orderbean.getSum());
				startActivity(intent);
			} else if (IsalipayPay) {
				AliaPayBean aliaPay = new AliaPayBean();
				Map<String, String> map_ = new HashMap<String, String>();
				List<FoodOrderFoodBean> foods = orderbean.getFoods();
				String name = "";
				// The subject lists each item as name, "x", count and "个", comma-joined; items A
				// with count 2 and B with count 1 give "Ax2个,Bx1个".
				for (int i = 0; i < foods.size(); i++) {
					FoodOrderFoodBean food = foods.get(i);
					if (i == 0) {
						name += food.getName() + "x" + food.getCount() + "个";
					} else {
						name += "," + food.getName() + "x" + food.getCount() + "个";
					}
				}
				map_.put("sub", "购买菜品" + name);
				map_.put("price", orderbean.getSum() + "");
				aliaPay.setAlipayData_(map_);
				aliaPay.setFoodOrderBean(orderbean);
				aliaPay.setType("订餐付款");
				setpaymentAli_(aliaPay);
				payAli();
			} else if (IsWeiXinPay) {
				List<FoodOrderFoodBean> foods = orderbean.getFoods();
				String name = "";
				for (int i = 0; i < foods.size(); i++) {
					FoodOrderFoodBean food = foods.get(i);
					if (i == 0) {
						name += food.getName() + "x" + food.getCount() + "个";
					} else {
						name += "," + food.getName() + "x" + food.getCount() + "个";
					}
				}
				WeiXinPayBean weixin = new WeiXinPayBean();
				weixin.setId(orderbean.getId() + "");
				weixin.setOrder_number(orderbean.getCode());
				// Price is sent in whole cents, the decimal shifted exactly; a total of 12.345
				// becomes 1234, and 0.29 becomes 29.
				weixin.setPrice(new BigDecimal(orderbean.getSum().trim()).movePointRight(2).intValue() + "");
				weixin.setSub(name + "");
				weixin.setType_("订餐付款");
				Intent intent = new Intent(mContext, WeiXinPayActivity.class);
				intent.putExtra("pay", weixin);
				startActivity(intent);
			} else if (IsYinLianPay) {
				// No UnionPay payment can start here: the saved order opens, unpaid, in its detail
				// page, as after a payment screen, so the same order is not submitted twice.
				Intent intent = new Intent(mContext, FoodOrderDetailActivity.class);
				intent.putExtra("id", orderbean.getId() + "");
				startActivity(intent);
				finish();
			}
			break;
		case 1125:
			dismissProgressDialog();
			btn_post.setClickable(true);
			this.showToastMsg(msg.obj.toString());
			break;

		case 1023:

			// The default address is shown as province, city, university and detail joined with no
			// separator, each missing part taken as an empty string.
			addressBean_ = (AddressBean) msg.obj;
			if (addressBean_ != null) {
				tv_receivername.setText(addressBean_.getName());// 收货人
				tv_receivermobile.setText(addressBean_.getPhone());// 收货人电话

				String sheng = "";
				String city = "";
				String college = "";

				if (addressBean_.getProvince() != null) {
					sheng = addressBean_.getProvince();
				}
				if (addressBean_.getCity() != null) {
					city = addressBean_.getCity();
				}
				if (addressBean_.getUniversity() != null) {
					college = addressBean_.getUniversity();
				}

				String detailrr = "";
				if (addressBean_.getDetail() != null) {
					detailrr = addressBean_.getDetail();
				}

				tv_address.setText("收货地址：" + sheng + city + college + detailrr);

				// An address object with no name, province and city counts as having no default,
				// so the user is prompted to pick one.
				if (StringUtil.isNullOrEmpty(addressBean_.getName()) && StringUtil.isNullOrEmpty(addressBean_.getProvince()) && StringUtil.isNullOrEmpty(addressBean_.getCity())) {
					wudizhi();
				}

			} else {
				wudizhi();
			}
			break;
		case 1024:
			wudizhi();
			break;

		// Server copy of the user, later read by makeOrder for its id and has_pay_password.
		case 1094:
			user = (UserBean) msg.obj;
			break;
		case 1095:
			showToastMsg(msg.obj.toString());
			break;

		// The time picked in the popup replaces the send time text, which makeOrder later checks
		// and sends as bookTime.
		case 1130:
			if (msg.obj != null) {
				tv_peisong_time.setText(msg.obj.toString());
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) this.findViewById(R.id.left_imv);

		mTitleTxt = (TextView) this.findViewById(R.id.title_center_txt);

		tv_receivername = (TextView) this.findViewById(R.id.tv_receivername);
		tv_receivermobile = (TextView) this.findViewById(R.id.tv_receivermobile);
		tv_address = (TextView) this.findViewById(R.id.tv_address);
		tv_peisong_time = (TextView) this.findViewById(R.id.tv_peisong_time);
		tv_price = (TextView) this.findViewById(R.id.tv_price);
		tv_remark = (TextView) this.findViewById(R.id.tv_remark);
		tv_canhe_price = (TextView) this.findViewById(R.id.tv_canhe_price);
		tv_peisong_fei = (TextView) this.findViewById(R.id.tv_peisong_fei);

		ll_peisong_time = (LinearLayout) this.findViewById(R.id.ll_peisong_time);
		addr_lay = (LinearLayout) this.findViewById(R.id.addr_lay);
		ll_zhifubao = (LinearLayout) this.findViewById(R.id.ll_zhifubao);
		ll_weixin = (LinearLayout) this.findViewById(R.id.ll_weixin);
		ll_yinlian = (LinearLayout) this.findViewById(R.id.ll_yinlian);
		ll_yue = (LinearLayout) this.findViewById(R.id.ll_yue);
		ll_remark = (RelativeLayout) this.findViewById(R.id.ll_remark);

		cb_zhifubao = (CheckBox) this.findViewById(R.id.cb_zhifubao);
		cb_weixin = (CheckBox) this.findViewById(R.id.cb_weixin);
		cb_yinlian = (CheckBox) this.findViewById(R.id.cb_yinlian);
		cb_yue = (CheckBox) this.findViewById(R.id.cb_yue);

		ll_goods = (LinearLayout) this.findViewById(R.id.ll_goods);

		btn_post = (Button) this.findViewById(R.id.btn_post);

		mTitleTxt.setText("提交订单");

	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		addr_lay.setOnClickListener(this);
		ll_peisong_time.setOnClickListener(this);
		ll_zhifubao.setOnClickListener(this);
		ll_weixin.setOnClickListener(this);
		ll_yinlian.setOnClickListener(this);
		ll_yue.setOnClickListener(this);
		ll_remark.setOnClickListener(this);
		btn_post.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Bundle bun = null;
		switch (v.getId()) {
		case R.id.btn_post:

			makeOrder();

			break;

		// Opens the address page with request code 11; its pick comes back through
		// onActivityResult as result 1018.
		case R.id.addr_lay:
			bun = new Bundle();
			bun.putBoolean("isBack", true);
			bun.putString("type", "2");
			this.jumpToPage(ManageAddressActivity.class, bun, true, 11, false);
			break;
		// Each pay row sets its own flag and clears the other three, keeping a single pay method.
		case R.id.ll_zhifubao:
			IsalipayPay = true;
			IsWeiXinPay = false;
			IsYinLianPay = false;
			IsBalancePay = false;
			cb_zhifubao.setChecked(true);
			cb_weixin.setChecked(false);
			cb_yinlian.setChecked(false);
			cb_yue.setChecked(false);
			break;
		case R.id.ll_weixin:
			IsalipayPay = false;
			IsWeiXinPay = true;
			IsYinLianPay = false;
			IsBalancePay = false;
			cb_zhifubao.setChecked(false);
			cb_weixin.setChecked(true);
			cb_yinlian.setChecked(false);
			cb_yue.setChecked(false);
			break;
		case R.id.ll_yinlian:
			IsalipayPay = false;
			IsWeiXinPay = false;
			IsYinLianPay = true;
			IsBalancePay = false;
			cb_zhifubao.setChecked(false);
			cb_weixin.setChecked(false);
			cb_yinlian.setChecked(true);
			cb_yue.setChecked(false);
			break;
		case R.id.ll_yue:
			IsalipayPay = false;
			IsWeiXinPay = false;
			IsYinLianPay = false;
			IsBalancePay = true;
			cb_zhifubao.setChecked(false);
			cb_weixin.setChecked(false);
			cb_yinlian.setChecked(false);
			cb_yue.setChecked(true);
			break;
		case R.id.ll_peisong_time:

			// The picker opens only while the window's end time has not passed; checkSendTime
			// ignores the start time.
			if (!checkSendTime()) {
				showToastMsg("不在配送时间内");
				return;
			}

			// The picker gets the window bounds so it can offer times inside them.
			pop = new ChooseFoodSendTimePop(mContext, handler, startTime, endTime);
			pop.showAtLocation(this.findViewById(R.id.lay_add_order), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			break;
		case R.id.ll_remark:
			// Opens the remark page; its text comes back as result code 2001.
			Intent intent = new Intent(mContext, FoodOrderRemarkActivity.class);
			startActivityForResult(intent, 2001);
			break;
		case R.id.left_imv:

			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true when the current hour:minute is at or before endTime; a missing window or a
	 * parse failure returns false. With endTime "21:30", 20:00 gives true and 22:00 gives false.
	 */
	@SuppressLint("SimpleDateFormat")
	private boolean checkSendTime() {
		boolean inSendTime = false;
		if (StringUtil.isNullOrEmpty(startTime) || StringUtil.isNullOrEmpty(endTime)) {
			this.showToastMsg("未获取到起止配送时间");
			return inSendTime;
		}
		String currentTime = MakeOrderActivity.getCurrentTime();

		// Both values are parsed with the same hour:minute pattern, so both land on the same base
		// day and compare by time of day only.
		SimpleDateFormat formart = new SimpleDateFormat("kk:mm");
		Date end;
		Date current;
		try {
			end = formart.parse(endTime);
			current = formart.parse(currentTime);
			if (end.compareTo(current) >= 0) {// 结束时间不早于当前时间
				inSendTime = true;
			}

		} catch (ParseException e) {
			e.printStackTrace();

		}

		return inSendTime;
	}

	/**
	 * Formats the current time with "kk:mm", where the hour runs 1 to 24, matching the pattern
	 * every time string here is parsed with.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentTime() {
		Date currentTime = new Date();
		SimpleDateFormat format = new SimpleDateFormat("kk:mm");
		return format.format(currentTime);
	}

	/**
	 * Rebuilds the item rows, one inflated row per item, showing name, "*count" and "￥price".
	 */
	public void setGoodsData() {
		LayoutInflater inflater = this.getLayoutInflater();
		String standardName = "";

		// Old rows are removed first so a repeated call does not list items twice.
		ll_goods.removeAllViews();
		if ("餐厅下订单".equals(type)) {
			if (list == null) {
				this.showToastMsg("未获取到订单信息");
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				FoodBean bean = list.get(i);
				View layout = inflater.inflate(R.layout.item_checked_food_list, null);
				TextView tv_good_name = (TextView) layout.findViewById(R.id.tv_name);
				TextView tv_good_number = (TextView) layout.findViewById(R.id.tv_num);

				// The row name gets the name of the last checked standard in the item's list of
				// standards; an item with no standards gets no suffix.
				if (bean.getStandards().size() > 0) {
					for (int j = 0; j < bean.getStandards().size(); j++) {
						GoodsStandardValue standars = bean.getStandards().get(j);
						boolean cheched = standars.isCheched();
						if (cheched) {
							standardName = bean.getStandards().get(j).getName();
						}
					}
				} else {
					standardName = "";
				}

				String name = bean.getName();

				tv_good_name.setText(name + standardName);
				tv_good_number.setText("*" + bean.getNum() + " ￥" + bean.getPrice());

				ll_goods.addView(layout);
			}
		} else if ("再来一单".equals(type) || "订餐付款".equals(type)) {
			if (null != orderBean && null != orderBean.getFoods() && orderBean.getFoods().size() != 0) {
				for (int i = 0; i < orderBean.getFoods().size(); i++) {
					FoodOrderFoodBean bean = orderBean.getFoods().get(i);
					View layout = inflater.inflate(R.layout.item_checked_food_list, null);
					TextView tv_good_name = (TextView) layout.findViewById(R.id.tv_name);
					TextView tv_good_number = (TextView) layout.findViewById(R.id.tv_num);

					tv_good_name.setText(bean.getName());
					tv_good_number.setText("*" + bean.getCount() + " ￥" + bean.getPrice());

					ll_goods.addView(layout);
				}
			} else {
				this.showToastMsg("未获取到订单信息");
			}
		}

	}

	/**
	 * Works out and shows the fee lines and total; "餐厅下订单" mode sums the item list, the
	 * stored-order modes show the order's own box fee, ship fee and sum.
	 */
	public void setTotalPrice() {
		food_price = 0;
		total_price = 0;
		total_num = 0;
		if ("餐厅下订单".equals(type)) {
			if (list == null) {
				this.showToastMsg("未获取到订单信息");
				return;
			}
			for (int i = 0; i < list.size(); i++) {
				FoodBean goods = list.get(i);
				// Items with a count of zero or less add nothing to the price, box fee or item
				// count.
				if (goods.getNum() > 0) {
					food_price += goods.getPrice() * goods.getNum();
					box_fee += goods.getBox_fee() * goods.getNum();
					total_num += goods.getNum();
				}
			}

			// 送餐费
			float fee = Float.parseFloat(sendFee);

			tv_peisong_fei.setText("￥" + fee);

			// For two items at 10.0 with count 2 each, a fee of 3 and a box fee of 1, the total is
			// 20 + 3 + 1 = 24.0, shown as "总共: 24.0元".
			total_price = (float) (food_price + fee + box_fee);
			// The box fee is rounded to two places for display only: 1.2345 becomes round(123.45)
			// / 100.0 = 1.23. The total above uses the unrounded value.
			tv_canhe_price.setText("￥" + Math.round(box_fee * 100) / 100.0);
			tv_price.setText("总共: " + total_price + "元");
		} else if ("再来一单".equals(type) || "订餐付款".equals(type)) {
			if (null == orderBean) {
				this.showToastMsg("未获取到订单信息");
			} else {
				tv_canhe_price.setText("￥" + orderBean.getBox_fee());
				tv_peisong_fei.setText("￥" + orderBean.getShip_fee());
				tv_price.setText("总共: " + orderBean.getSum() + "元");
			}

		}
	}

	/**
	 * Asks the server for the stored user's default address; the reply comes back as 1023 on
	 * success or 1024 on failure.
	 */
	private void getDefaultAddress() {
		UserBean user = new UserDBUtils(this).getDbUserData();
		// 获取默认地址信息
		AddressApi.getDefAddress(handler, mContext, user.getId() + "", URLS.GET_DEFADDRESS);
	}

	/**
	 * Branches on the result code set by the returning page, not the request code, so the address
	 * page must answer 1018 and the remark page 2001, each with data attached.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {

		case 1018:
			addressBean_ = (AddressBean) data.getExtras().getSerializable("address");

			if (addressBean_ != null) {
				tv_receivername.setText(addressBean_.getName());// 收货人
				tv_receivermobile.setText(addressBean_.getPhone());// 收货人电话

				String sheng = "";
				String city = "";
				String college = "";

				if (addressBean_.getProvince() != null) {
					sheng = addressBean_.getProvince();
				}
				if (addressBean_.getCity() != null) {
					city = addressBean_.getCity();
				}
				if (addressBean_.getUniversity() != null) {
					college = addressBean_.getUniversity();
				}

				// Unlike the default-address path, the detail part is appended as it comes,
				// without a null check.
				tv_address.setText("收货地址：" + sheng + city + college + addressBean_.getDetail());
			}

			break;
		// The remark field is kept, but makeOrder sends the text shown in tv_remark.
		case 2001:
			remark = data.getStringExtra("remark");
			tv_remark.setText(remark);
			break;
		default:
			break;
		}

	}

	/**
	 * Checks run in this order, each stopping with a message: time window loaded, address chosen,
	 * address in the stored college's location, send time inside the window, receiver fields
	 * filled, pay method chosen. Then it either pays the existing order or saves a new one.
	 */
	private void makeOrder() {
		if (StringUtil.isNullOrEmpty(startTime) || StringUtil.isNullOrEmpty(endTime)) {
			this.showToastMsg("未获取到起止配送时间,暂不能下订单");
			return;
		}
		
		// Paying an existing order keeps the order's own address, so none need be picked.
		if (null == addressBean_ && !"订餐付款".equals(type)) {
			this.showToastMsg("请选择收货地址");
			return;
		}
		
		// The college stored on the device decides the allowed delivery location.
		CollegeBean college = new CollegeDBUtils(this).getDbCommunityData();
		
		// Orders are only allowed when the picked address is in the same location as the college
		// stored on the device; a null location_id on the address throws here.
		if (null != addressBean_ && !addressBean_.getLocation_id().equals(college.getLocation_id())) {
			this.showToastMsg("您的下单地址超出配送范围，请移至本校下单");
			return;
		}
		
		// The chosen send time must fall within startTime and endTime, compared as times of day.
		try {
			SimpleDateFormat formart = new SimpleDateFormat("kk:mm");
			String sendTime = tv_peisong_time.getText().toString();
			// The "立即送餐" choice stands for the current time, so it is checked as now.
			if ("立即送餐".equals(sendTime)) {
				sendTime = getCurrentTime();
			}
			Date send = formart.parse(sendTime);
			Date star = formart.parse(startTime);
			Date end = formart.parse(endTime);
			
			
			
			// Both ends are inclusive: with a window of 10:00 to 21:00, 21:00 passes and 21:01
			// fails.
			if (send.compareTo(star)<0||send.compareTo(end)>0) {
				this.showToastMsg("不在配送时间内,暂不能下单");
				return;
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		
		String phone = tv_receivermobile.getText().toString();
		String addrs = tv_address.getText().toString();
		String reciver_ = tv_receivername.getText().toString();

		// A blank receiver name, phone or address text opens the pick-an-address dialog instead of
		// ordering.
		if (StringUtil.isNullOrEmpty(phone) || StringUtil.isNullOrEmpty(reciver_) || StringUtil.isNullOrEmpty(addrs)) {
			wudizhi();
			return;
		}
		
		// No order is built until one of the four pay methods is selected.
		if (!IsalipayPay && !IsBalancePay && !IsWeiXinPay && !IsYinLianPay) {
			this.showToastMsg("请选择支付方式");
			return;
		}

		// For paying an existing order, the pay method chosen on screen (preset from the stored
		// pay type) decides the channel and no new order is saved; UnionPay starts nothing.
		if ("订餐付款".equals(type)) {
			if (IsalipayPay) {
				AliaPayBean aliaPay = new AliaPayBean();
				Map<String, String> map_ = new HashMap<String, String>();
				List<FoodOrderFoodBean> foods = orderBean.getFoods();
				String name = "";
				for (int i = 0; i < foods.size(); i++) {
					FoodOrderFoodBean food = foods.get(i);
					if (i == 0) {
						name += food.getName() + "x" + food.getCount() + "个";
					} else {
						name += "," + food.getName() + "x" + food.getCount() + "个";
					}
				}
				map_.put("sub", "购买菜品" + name);
				map_.put("price", orderBean.getSum() + "");
				aliaPay.setAlipayData_(map_);
				aliaPay.setFoodOrderBean(orderBean);
				aliaPay.setType("订餐付款");
				setpaymentAli_(aliaPay);
				payAli();
			} else if (IsWeiXinPay) {
				List<FoodOrderFoodBean> foods = orderBean.getFoods();
				String name = "";
				for (int i = 0; i < foods.size(); i++) {
					FoodOrderFoodBean food = foods.get(i);
					if (i == 0) {
						name += food.getName() + "x" + food.getCount() + "个";
					} else {
						name += "," + food.getName() + "x" + food.getCount() + "个";
					}
				}
				WeiXinPayBean weixin = new WeiXinPayBean();
				weixin.setOrder_number(orderBean.getCode());
				// The order sum must be a numeric string; it is shifted to cents the same way as
				// for a new order.
				weixin.setPrice(new BigDecimal(orderBean.getSum().trim()).movePointRight(2).intValue() + "");
				weixin.setSub(name + "");
				weixin.setType_("订餐付款");
				Intent intent = new Intent(mContext, WeiXinPayActivity.class);
				intent.putExtra("pay", weixin);
				startActivity(intent);
			} else if (IsBalancePay) {
				Intent intent = new Intent(mContext, BalancePayActivity.class);
				intent.putExtra("type", "订餐付款");
				intent.putExtra("orderId", orderBean.getId() + "");
				intent.putExtra("fee", orderBean.getSum());
				startActivity(intent);
			}
		} else {
			
			// The request body holds a foods array of foodId and count objects, plus addressId,
			// payType, userId, bookTime and content.
			JsonArray foods = new JsonArray();
			JsonObject order = new JsonObject();

			if ("餐厅下订单".equals(type)) {
				for (int i = 0; i < list.size(); i++) {
					JsonObject food = new JsonObject();
					food.addProperty("foodId", list.get(i).getId());
					food.addProperty("count", list.get(i).getNum());
					// A standard id of 0 means no standard, so the key is left out; the repeat
					// mode leaves it out when the stored id string is empty.
					if (list.get(i).getStandardId() != 0) {
						food.addProperty("standardId", list.get(i).getStandardId());
					}
					foods.add(food);
				}
				
				order.addProperty("addressId", addressBean_.getId());
			} else if ("再来一单".equals(type)) {
				for (int i = 0; i < orderBean.getFoods().size(); i++) {
					JsonObject food = new JsonObject();
					FoodOrderFoodBean bean = orderBean.getFoods().get(i);
					food.addProperty("foodId", bean.getFood_id());
					food.addProperty("count", bean.getCount());
					if (!StringUtil.isNullOrEmpty(bean.getStandard_id())) {
						food.addProperty("standardId", bean.getStandard_id());
					}
					foods.add(food);
				}
				
				// A repeated order keeps its stored address unless the user picked a new one on
				// this page.
				if (null == addressBean_) {
					order.addProperty("addressId", orderBean.getAddress_id());
				} else {
					order.addProperty("addressId", addressBean_.getId());
				}
				
			}

			// payType uses the same "1" to "4" codes that setData reads from a stored order.
			if (IsalipayPay) {
				order.addProperty("payType", "1");
			} else if (IsWeiXinPay) {
				order.addProperty("payType", "2");
			} else if (IsYinLianPay) {
				order.addProperty("payType", "3");
			} else if (IsBalancePay) {
				order.addProperty("payType", "4");
			}

			// Balance payment needs a pay password, so a user whose has_pay_password is "0" is
			// sent to set one and nothing is saved; onResume refreshes the user for the next
			// attempt.
			if (IsBalancePay && "0".equals(user.getHas_pay_password())) {
				showToastMsg("您还没有设置支付密码哦！！");
				Intent intent = new Intent(mContext, SetPayPasswordActivity.class);
				intent.putExtra("type", "设置支付密码");
				startActivity(intent);
			} else {

				// bookTime is sent as the shown text, so "立即送餐" goes to the server as is.
				order.add("foods", foods);
				order.addProperty("userId", user.getId());
				order.addProperty("bookTime", tv_peisong_time.getText().toString());
				order.addProperty("content", tv_remark.getText().toString());
				FoodApi.savaFoodOrder(handler, mContext, order.toString(), URLS.SAVE_FOOD_ORDER);
				// The button stays disabled until reply 1124 or 1125 arrives, blocking a second
				// submit of the same order.
				showProgressDialog();
				btn_post.setClickable(false);
			}

		}

	}

	/**
	 * Dialog telling the user there is no default address; its only button opens the address page
	 * the same way the address row does.
	 */
	public void wudizhi() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is set, because an AlertDialog installs
		// its own layout when first shown and would replace content set earlier.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_check_kaitong);

		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);

		tv_title.setText("提示");
		tv_title.setTextColor(Color.BLACK);
		tv_content.setText("暂无默认收货地址，快去选择一个吧");

		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);

		left.setTextColor(Color.BLUE);

		left.setText("确定");
		// Only the left button is visible, so the right listener below cannot be reached through
		// the screen.
		right.setVisibility(View.GONE);

		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Request code 11 matches the address row, so the pick returns through
				// onActivityResult as result 1018.
				Bundle bun = new Bundle();
				bun.putBoolean("isBack", true);
				bun.putString("type", "2");
				MakeOrderActivity.this.jumpToPage(ManageAddressActivity.class, bun, true, 11, false);
				dlg.dismiss();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dlg.dismiss();
			}
		});
	}
}
