/*
 * Builds the order-confirmation screen and submits the order. Cart lines and the shop's delivery
 * settings come from the launching Intent and from preferences. The goods methods total prices,
 * packing fees and weight, setMovable chooses a reduction and a gift rule, and the distance or
 * weight callbacks set the delivery fee. Each of these paths ends in calAndShowPrice, which
 * rebuilds every price label from shared fields such as toprice, yunfei, yunfeiV2, jianPrice,
 * packetPrice and isZiQu ("0" delivery, "1" pickup, "2" dine-in). Several requests run at once and
 * may return in any order, so the amount shown is only final after the last of them has
 * recalculated. Other screens send their results back as CommonEvent through EventBus, and
 * submitOrder serialises the collected state and moves on to payment.
 */
package com.eltalin.o2o.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.common.picker.DateTimePicker;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ObjectUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.order.EditUserActivity;
import com.eltalin.baidushenghuo.activity.order.RemarksActivity;
import com.eltalin.baidushenghuo.adapter.OrderSureShopSpecsTypeAdapter;
import com.eltalin.baidushenghuo.adapter.PaymentAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.BaseRequestParams;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameInfoJsonBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.GoodsInfoBean;
import com.eltalin.baidushenghuo.bean.IntegralData;
import com.eltalin.baidushenghuo.bean.OrderBackBean;
import com.eltalin.baidushenghuo.bean.OrderShopSpecsBean;
import com.eltalin.baidushenghuo.bean.RedpacketJsonBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;
import com.eltalin.baidushenghuo.bean.order.CityAgentBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MyListView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.common.LoginActivityV2;
import com.eltalin.o2o.activity.mine.AddressListActivityV2;
import com.eltalin.o2o.activity.mine.RedPacketListActivityV2;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.MeUtils;
import com.eltalin.o2o.utils.PayUtils;
import com.eltalin.o2o.utils.RedPacketUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 订单提交界面
 */
public class OrderSureActivityV2 extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private final static String TAG = "OrderSureActivityV2";
	private ScrollView sv_main;
	private MyListView mylistview;
	private EditText tv_name;
	private EditText tv_phone;
	private TextView tv_address;
	private TextView tv_back, tv_nopeisong;

	private RadioGroup ll_delivery;
	private LinearLayout ll_service_time;
	private LinearLayout ll_post_price;
	private LinearLayout ll_delivery_address;
	private TextView tv_delivery_address;
	private TextView tv_beizhu;
	private LinearLayout ll_beizhu;
	private TextView tv_No;
	private TextView tv_shopname;
	private TextView tv_text, tv_time;
	/**
	 * shopId is read from the Intent in initView. schoolId is overwritten by each cart line the
	 * goods methods walk, so the last line wins, and it is passed to the address list as
	 * goodSchoolId.
	 */
	private Long shopId, schoolId;
	/**
	 * Holds the amount the user must pay. calAndShowPrice rewrites it, and submitOrder reads it
	 * back to check that a total is present.
	 */
	public TextView tv_total;
	private TextView tv_rule, tv_integral;
	private TextView tv_post_price;
	/**
	 * Shows toprice, the goods subtotal before any discount, fee or points.
	 */
	public TextView tv_total_price;
	private CheckBox cb_jiaji;
	private LinearLayout ll_time, ll_jiaji;
	private TextView tv_submit, tv_cancel;
	private TextView tv_invite, tv_tangshi;
	private ImageView iv_dispatching, iv_invite, iv_tangshi;
	private RelativeLayout rl_dispatching, rl_invite, rl_tangshi;
	private LinearLayout ll_huodong, ll_type;
	private LinearLayout ll_address;
	private TextView tv_urgent;
	private TextView tv_huodong;

	private MyListView lv_shop_spces;
	private OrderSureShopSpecsTypeAdapter shopSpecsTypeAdapter;

	private LinearLayout ll_red_envelopes;
	private TextView tv_red_envelopes;

	private TextView tv_service_time;

	private List<GoodsInfoBean> goodsList = new ArrayList<GoodsInfoBean>();

	/**
	 * gameId/gameRuleId identify the chosen reduction rule and zengId/zengxID the chosen gift
	 * rule. setMovable fills them and submitOrder turns them into the game JSON. An empty string
	 * means no rule was chosen.
	 */
	private String gameId = "";
	private String gameRuleId = "";
	private String zengId = "";
	private String zengxID = "";
	private String szengId = "";
	private String szengxID = "";
	private String sgameId = "";
	private String sgameRuleId = "";

	/**
	 * Filled by initDBShopSpecs from the local cart rows. It is only read at submit time when the
	 * mode is pickup ("1").
	 */
	private List<ShopSpecsTypeBean.DataBean> shopSpecsTypeList = new ArrayList<ShopSpecsTypeBean.DataBean>();
	/**
	 * Delivery fee as a decimal string. It starts from the Intent extra and is replaced by
	 * getDeliveryFee for price types 2 and 3. The free-delivery threshold may lower it.
	 * calAndShowPrice turns an empty value into "0".
	 */
	private String yunfei = "";
	private String shopName = "";

	/**
	 * Id of the selected delivery address. initData seeds it from the stored default,
	 * getAddressList clears it if that id is no longer in the user's list, and event 11 replaces
	 * it. Delivery orders cannot be submitted while it is empty.
	 */
	private String deliveryId = "";

	private String deliveryPrice = "";

	/**
	 * Filled by setZiQuTime from the time label just before submit.
	 */
	private String ziQuTime = "";
	/**
	 * Starts as "1" but showPeisongZiqu overwrites it during initData, preferring delivery
	 * whenever isPeisong is 1.
	 */
	private String isZiQu = "1";
	/**
	 * totalprice gathers the line sums built by the goods methods. toprice is then copied from it
	 * and is the base that calAndShowPrice starts from.
	 */
	private double totalprice = 0;// 总价
	private double toprice = 0;// 商品总价
	private double jianPrice = 0;
	private double zheKouPrice = 0;

	/**
	 * Sum of each line's quantity times its per-goods packing fee, plus one shop-level packing fee
	 * added after the loop.
	 */
	private Double packetPrice = 0.0;
	/**
	 * 经纬度
	 */
	private String lat = "";
	/**
	 * lat/lng hold the coordinates of the currently selected address. They are reused when the
	 * user switches back to delivery.
	 */
	private String lng = "";

	/**
	 * Coordinates of the stored default address. They are cleared together with deliveryId when
	 * getAddressList cannot find that address.
	 */
	private String user_lat = "";// 用户默认地址
	private String user_lng = "";// 用户默认地址

	/**
	 * Intent values may be replaced by the coordinates of the last cart line in the goods methods.
	 */
	private String shoplng = "";
	private String shoplat = "";
	/**
	 * 用户是否选择加急订单(0:否,1:是)
	 */
	private String isUrgent = "0";

	/**
	 * JSON list holding one entry for the chosen coupon id, or empty. It is built by event 49 and
	 * sent unchanged at submit.
	 */
	private String redpacketJson = "";

	/**
	 * Shop capabilities from the Intent. isPeisong 1 enables delivery. isDaoDian 1 enables pickup
	 * and 2 enables pickup plus dine-in.
	 */
	private int isPeisong, isDaoDian;
	private TextView tv_main_title;
	private List<ShopCarBean> showGoodsList = new ArrayList<ShopCarBean>();
	private PaymentAdapter paymentAdapter;

	/**
	 * Refilled by getAddressList and used only to check that the stored default address still
	 * exists.
	 */
	private List<AddressListBean.DataBean> addressList = new ArrayList<>();

	/**
	 * Captured once, so the picker's suggested time is based on when the activity was created, not
	 * when the picker opens.
	 */
	private Calendar calendar = Calendar.getInstance();

	/**
	 * Defaults to 1. getSettings may replace it, and a value of 0 unlocks the first-order rule
	 * types 3 and 4 in setMovable.
	 */
	private int hasOrder = 1;


	private LinearLayout ll_pack_price;

	/**
	 * red_envelopes_id and red_envelopes_price come from event 49. The price is subtracted in
	 * calAndShowPrice, and both are reset when a new address is chosen.
	 */
	private String red_envelopes_id = "";
	private String red_envelopes_price = "";
	private ImageView imageViewLeftRiang;
	private ImageView imageViewRightRiang;

	/**
	 * 配送距离是否超过店铺最大配送范围
	 */
	private boolean isOverRange = false;
	// 餐具标识
	private Integer hasCanJu = 0;
	// 餐具费
	private Double canJuPrice = 0.0;
	//免配送费门槛
	private Double freeYunFei = 0.0;
	//配送费减免多少钱
	private Double freeYunFeiMoney = 0.0;

	/**
	 * Used only by delivery price type 3. fixedCost covers the first withinDistance kilometres,
	 * and each started kilometre beyond that adds oneKmCost. All three come from Intent extras.
	 */
	private Double fixedCost, withinDistance, oneKmCost;

	/**
	 * 平台奖励和促销模式
	 */
	private String awardAndSaleModel = "";

	/**
	 * 店铺是否开启按距离配置运费开关 1-按固定金额配送（免费的），2-按起步价+起步价内公里数+超出起步内公里费用配置， 3-按固定费用+超出固定距离的加价费用（原版）
	 */
	private Integer shopDeliveryPriceType = 1;

	/**
	 * Sum of quantity times unit weight for all lines. It is sent to the weight-based delivery
	 * cost request.
	 */
	private Double totalWeight = 0.0;
	// 后台返回的运费
	private Double yunfeiV2 = 0.0;

	/**
	 * When true, setMovable skips the shop's own rules and keeps only the platform rules.
	 */
	private Boolean isMoreShop = false;
	// 店铺id集合
	private List<String> shopIdList = new ArrayList<>();

	/**
	 * Matched against each platform rule's agentIds in setMovable. It is also used to ask for the
	 * agent's delivery overtime.
	 */
	private Long agentId = 0L;
	// 快递超时时间
	private int postmanOverTime = 30;
	/**
	 * Cash deducted for points. The switch and the text watcher both write it, calAndShowPrice
	 * overwrites it while the switch is on, and it is reset to 0 when it would not leave a
	 * positive amount.
	 */
	protected double integralMoney = 0;

	/**
	 * Created first in initView because getCityIntegral, which initView may call, already reads
	 * the selected city through it.
	 */
	private SharePreferenceUtils sharePreferenceUtils;

	private Switch integralSwBtn;

	/**
	 * 用户积分总额
	 */
	private long integral = 0;
	/**
	 * Largest number of points this order may use, recomputed on each calAndShowPrice.
	 * eachOffsetCash is the cash value of one point, taken from the city configuration, and it
	 * stays 0 until that configuration arrives.
	 */
	private long canUseIntegral = 0;
	private double eachOffsetCash;
	/**
	 * 积分抵现比例
	 */
	private double integralPercent = 0;

	private RelativeLayout rlIntegral;
	private TextView tvIntegralrule, tvIntegral;
	private RadioButton rbZiQu;
	/**
	 * Percentage taken off pickup orders. It stays 0 unless getShopInfo parses a positive rate.
	 */
	private int ziQuAwardRate = 0;

	/**
	 * 骑行距离
	 */
	private double ridingDistance = 0;

	/**
	 * The order of steps matters. initView reads the Intent extras (isPeisong, isDaoDian, shopId,
	 * fee settings) that initData and the isDaoDian check below depend on. EventBus is registered
	 * before any other screen is opened, so results from the address and coupon screens are not
	 * lost.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_sure_v2);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		EventBus.getDefault().register(this);
		initView();
		initData();

		// Only pickup-only shops (isDaoDian 1) take their spec selections and a fixed pickup time
		// from the local cart DB. All other shops show the time row with the default time.
		if (1 == isDaoDian) {
			initDBShopSpecs();
		} else {
			ll_time.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregistering stops events from reaching a finished activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initView() {
		sharePreferenceUtils = new SharePreferenceUtils(this);
		sv_main = findViewById(R.id.sv_main);
		mylistview = findViewById(R.id.mylistview);
		tv_main_title = findViewById(R.id.tv_main_title);
		tv_delivery_address = findViewById(R.id.tv_delivery_address);
		tv_back = findViewById(R.id.tv_back);
		tv_nopeisong = findViewById(R.id.tv_nopeisong);
		tv_huodong = findViewById(R.id.tv_huodong);
		tv_No = findViewById(R.id.tv_No);
		tv_shopname = findViewById(R.id.tv_shopname);
		tv_time = findViewById(R.id.tv_time);
		tv_text = findViewById(R.id.tv_text);
		tv_beizhu = findViewById(R.id.tv_beizhu);
		tv_address = findViewById(R.id.tv_address);
		tv_name = findViewById(com.eltalin.common.R.id.tv_name);
		tv_phone = findViewById(R.id.tv_phone);
		ll_address = findViewById(R.id.ll_address);
		ll_delivery = findViewById(R.id.ll_delivery);
		ll_post_price = findViewById(R.id.ll_post_price);
		ll_delivery_address = findViewById(R.id.ll_delivery_address);
		ll_service_time = findViewById(R.id.ll_service_time);
		ll_beizhu = findViewById(R.id.ll_beizhu);
		ll_jiaji = findViewById(R.id.ll_jiaji);
		ll_pack_price = findViewById(R.id.ll_pack_price);
		tv_discount = findViewById(R.id.tv_discount);
		tv_pack_price = findViewById(R.id.tv_pack_price);
		tv_total_price = findViewById(R.id.tv_total_price);
		cb_jiaji = findViewById(R.id.cb_jiaji);
		ll_integral = findViewById(R.id.ll_integral);
		tv_integral = findViewById(R.id.tv_integral);
		tv_rule = findViewById(R.id.tv_rule);
		tv_integral_price = findViewById(R.id.tv_integral_price);
		et_integral = findViewById(R.id.et_integral);
		TextView tv_dispatching = findViewById(R.id.tv_dispatching);
		tv_invite = findViewById(R.id.tv_invite);
		tv_tangshi = findViewById(R.id.tv_tangshi);
		tv_submit = findViewById(R.id.tv_submit);
		tv_cancel = findViewById(R.id.tv_cancel);
		tv_urgent = findViewById(R.id.tv_urgent);
		tv_service_time = findViewById(R.id.tv_service_time);
		tv_total = findViewById(R.id.tv_total);
		tv_post_price = findViewById(R.id.tv_post_price);
		iv_dispatching = findViewById(R.id.iv_dispatching);
		iv_invite = findViewById(R.id.iv_invite);
		iv_tangshi = findViewById(R.id.iv_tangshi);
		rl_dispatching = findViewById(R.id.rl_dispatching);
		rl_invite = findViewById(R.id.rl_invite);
		rl_tangshi = findViewById(R.id.rl_tangshi);
		ll_time = findViewById(R.id.ll_time);
		ll_type = findViewById(R.id.ll_type);
		ll_huodong = findViewById(R.id.ll_huodong);
		lv_shop_spces = findViewById(R.id.lv_shop_spces);

		ll_red_envelopes = findViewById(R.id.ll_red_envelopes);
		tv_red_envelopes = findViewById(R.id.tv_red_envelopes);
		imageViewLeftRiang = findViewById(R.id.activity_order_sure_v2_lefttriang);
		imageViewRightRiang = findViewById(R.id.activity_order_sure_v2_rightriang);

		rlIntegral = findViewById(R.id.rl_integral);
		tvIntegralrule = findViewById(R.id.tv_integralrule);
		tvIntegral = findViewById(R.id.tv_integral);
		integralSwBtn = findViewById(R.id.integral_sw_btn);

		rbZiQu = findViewById(R.id.rb_ziQu);

		// The left marker stands for delivery and starts selected. The radio handler moves the
		// selection when the mode changes.
		imageViewLeftRiang.setSelected(true);
		imageViewRightRiang.setSelected(false);

		tv_urgent.setVisibility(View.GONE);

		tv_back.setVisibility(View.VISIBLE);
		tv_main_title.setText(getResources().getString(com.eltalin.common.R.string.Confirm_Order));
		tv_back.setOnClickListener(this);
		tv_dispatching.setOnClickListener(this);
		tv_invite.setOnClickListener(this);
		tv_tangshi.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		rl_dispatching.setOnClickListener(this);
		rl_invite.setOnClickListener(this);
		rl_tangshi.setOnClickListener(this);
		ll_address.setOnClickListener(this);
		ll_jiaji.setOnClickListener(this);

		ll_time.setOnClickListener(this);
		ll_beizhu.setOnClickListener(this);
		tv_shopname.setOnClickListener(this);
		ll_delivery_address.setOnClickListener(this);
		ll_service_time.setOnClickListener(this);


		ll_delivery.setOnCheckedChangeListener(this);
		// Fee and shop settings are read here, before initData runs, because showPeisongZiqu, the
		// goods methods and getDeliveryFee all depend on them.
		hasCanJu = getIntent().getIntExtra("hasCanJu", 0);
		canJuPrice = getIntent().getDoubleExtra("canJuPrice", 0);

		freeYunFei = getIntent().getDoubleExtra("freeYunFei", 0);
		freeYunFeiMoney = getIntent().getDoubleExtra("freeYunFeiMoney", 0);

		// Extras for the type-3 distance pricing used in getDeliveryFee.
		fixedCost = getIntent().getDoubleExtra("fixedCost", 0);
		withinDistance = getIntent().getDoubleExtra("withinDistance", 0);
		oneKmCost = getIntent().getDoubleExtra("oneKmCost", 0);
		isMoreShop = getIntent().getBooleanExtra("isMoreShop", false);
		awardAndSaleModel = SharePreferenceMethodUtils.getAwardAndSaleModel();

		// A missing shopId extra becomes 0, and that value is then used for rule lookup, cart rows
		// and submit.
		shopId = getIntent().getLongExtra("shopId", 0);
		agentId = getIntent().getLongExtra("agentId", 0);
		hasOrder = getIntent().getIntExtra("hasOrder", 1);
		shopName = getIntent().getStringExtra("shopName");
		yunfei = getIntent().getStringExtra("yunfei");
		isPeisong = getIntent().getIntExtra("isPeiSong", 0);
		isDaoDian = getIntent().getIntExtra("isDaoDian", 0);
		// The shop coordinates keep their "" default when the extra is empty, and isOverRange
		// treats "" as unknown and does nothing.
		if (!(TextUtils.isEmpty(getIntent().getStringExtra("shoplng")))) {
			shoplng = getIntent().getStringExtra("shoplng");
		}
		if (!(TextUtils.isEmpty(getIntent().getStringExtra("shoplat")))) {
			shoplat = getIntent().getStringExtra("shoplat");
		}

		// Shows the Intent fee for now. The distance and weight calculations later replace this
		// label through calAndShowPrice.
		if (!TextUtils.isEmpty(yunfei)) {
			tv_post_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + yunfei);
		} else {
			tv_post_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0");
		}

		// Copies the cart lines into showGoodsList. initGoodsInfo_v2 later rebuilds that same list
		// in place.
		List<ShopCarBean> list = (ArrayList<ShopCarBean>) getIntent().getSerializableExtra("list");
		if (list != null && list.size() > 0) {
			showGoodsList.addAll(list);
		}
		// The points row appears only when the stored flag is 1. getCityIntegral may hide it again
		// if the city has points or cash offset turned off.
		if (SharePreferenceMethodUtils.getIsOpenIntegral() == 1) {
			//开启积分
			rlIntegral.setVisibility(View.VISIBLE);
			//获取城市配置的兑现比例
			getCityIntegral();
		}
		setOnclick();

		// Switching on uses all currently usable points. While the switch is on, each
		// recalculation updates the figure to follow canUseIntegral.
		integralSwBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					// Before the city configuration arrives eachOffsetCash is 0, so switching on
					// gives 0 here. calAndShowPrice recomputes the value whenever the switch is
					// on.
					integralMoney = eachOffsetCash * canUseIntegral;
				} else {
					integralMoney = 0;
				}
				calAndShowPrice();
			}
		});
	}

	/**
	 * These views are assigned in initView, even though the fields are declared after it.
	 */
	private EditText et_integral;
	public TextView tv_discount;
	private TextView tv_pack_price, tv_integral_price;
	private LinearLayout ll_integral;

	/**
	 * Registering click listeners here replaces the ones initView set on ll_jiaji and tv_submit,
	 * because a View keeps only its last click listener. That is why onClick has no case for these
	 * two views.
	 */
	private void setOnclick() {
		ll_jiaji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles the urgent flag. The urgent surcharge is added only in delivery mode,
				// inside calAndShowPrice.
				if (cb_jiaji.isChecked()) {
					cb_jiaji.setChecked(false);
					isUrgent = "0";
					tv_urgent.setVisibility(View.GONE);
				} else {
					cb_jiaji.setChecked(true);
					isUrgent = "1";
					tv_urgent.setVisibility(View.VISIBLE);
				}
				// Recalculates right away so the total and the fee label include or drop the
				// surcharge.
				calAndShowPrice();
			}
		});
		//提交订单
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only delivery needs an address and an in-range distance. Pickup and dine-in skip
				// both checks.
				if (isZiQu.equals("0")) {
					if (StringUtils.isEmpty(deliveryId)) {
						ToastUtil.showToast(OrderSureActivityV2.this, getResources().getString(com.eltalin.common.R.string.Select_Address));
						return;
					}

					if (isOverRange) {
						ToastUtil.showToast(OrderSureActivityV2.this, getResources().getString(com.eltalin.common.R.string.Beyond_the_range_of_delivery_please_change_the_address));
						return;
					}
				}

				List<OrderShopSpecsBean> specsBeanList = new ArrayList<>();
				// Spec selections are sent only in pickup mode. Each group's selSpecsIds is
				// comma-separated, so "12,,15" gives two beans (ids 12 and 15) that share the
				// group id, and the empty piece is skipped.
				if (isZiQu.equals("1")) {
					if (shopSpecsTypeList != null && shopSpecsTypeList.size() > 0) {
						for (int i = 0; i < shopSpecsTypeList.size(); i++) {
							ShopSpecsTypeBean.DataBean dataBean = shopSpecsTypeList.get(i);
							if (dataBean != null && !TextUtils.isEmpty(dataBean.getSelSpecsIds())) {
								String[] ids = dataBean.getSelSpecsIds().split(",");
								if (ids.length > 0) {
									for (String id : ids) {
										if (!TextUtils.isEmpty(id)) {
											OrderShopSpecsBean bean = new OrderShopSpecsBean();
											bean.setShopId(shopId);
											bean.setSpecsId(Long.parseLong(id));
											bean.setSpecsTypeId(dataBean.getId()); //规格分组ID

											specsBeanList.add(bean);
										}
									}
								}
							}
						}
					}
				}

				// Stays null when nothing is selected, so no spec JSON is sent.
				String shopSpecsInfoJson = null;
				if (specsBeanList.size() > 0) {
					shopSpecsInfoJson = new Gson().toJson(specsBeanList);
				}
				// goodsList was filled by the goods methods, including both halves of any split
				// limited-purchase line.
				String goodsInfoJson = new Gson().toJson(goodsList);

				setSubMitOrder(goodsInfoJson, shopSpecsInfoJson);
			}
		});
		//优惠券
		ll_red_envelopes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Coupons can only be picked when the contact phone equals the logged-in user
				// name. submitOrder repeats this check before sending.
				if (TextUtils.isEmpty(tv_phone.getText().toString()) || !tv_phone.getText().toString().equals(SharePreferenceMethodUtils.getShareUserName())) {
					ToastUtil.showToast(OrderSureActivityV2.this, OrderSureActivityV2.this.getResources().getString(R.string.cannot_redpacket));
					return;
				}
				// Amount used to filter coupons. With redPacketUseType "1" the reduction is taken
				// off first: toprice 50 and jianPrice 5 send "45.0" instead of "50.0".
				String totalMoney = "" + toprice;

				String redPacketUseType = sharePreferenceUtils.getString("redPacketUseType", "0");
				if (redPacketUseType != null && "1".equalsIgnoreCase(redPacketUseType)) {
					totalMoney = "" + JYMathDoubleUtils.sub(toprice, jianPrice);
				}

				RedPacketUtils.gotoRedPacketList(mContext, RedPacketListActivityV2.EXTRA_TYPE_CODE.S_ORDER_SURE, red_envelopes_id, totalMoney);
			}
		});
	}


	/**
	 * Handles the delivery/pickup RadioGroup. Each branch first checks that the shop supports the
	 * mode and shows a toast if it does not.
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (checkedId) {
			// The delivery branch clears the address text and hands off to
			// MeUtils.gotoMyAddressList with type 3. It then rechecks range with the last
			// coordinates, and that check recalculates the price only when the coordinates are
			// valid.
			case R.id.rb_peiSong:
				if (1 == isPeisong) {
					tv_address.setText("");
					tv_text.setText(com.eltalin.common.R.string.Distribution_time);
					tv_name.setHint(getResources().getString(com.eltalin.common.R.string.Please_choose_address));
					tv_red_envelopes.setText("");

					imageViewLeftRiang.setSelected(true);
					imageViewRightRiang.setSelected(false);

					ll_jiaji.setVisibility(View.VISIBLE);
					ll_address.setVisibility(View.VISIBLE);
					tv_address.setVisibility(View.VISIBLE);
					iv_dispatching.setVisibility(View.VISIBLE);
					iv_invite.setVisibility(View.GONE);
					iv_tangshi.setVisibility(View.GONE);
					MeUtils.gotoMyAddressList(this, 3, null, null);

					isZiQu = "0";
					ll_post_price.setVisibility(View.VISIBLE);

					isOverRange(lat, lng);
				} else {
					ToastUtil.showToast(this, getResources().getString(R.string.not_support_delivery));
				}
				break;
			// Pickup hides the urgent option and the fee row and fills the contact from stored
			// preferences, then recalculates. The calAndShowPrice switch leaves the delivery fee
			// out of the total for this mode.
			case R.id.rb_ziQu:
				if ((1 == isDaoDian || 2 == isDaoDian)) {
					ll_jiaji.setVisibility(View.GONE);

					isZiQu = "1";

					tv_text.setText(com.eltalin.common.R.string.Self_lifting_time);
					tv_name.setHint(getResources().getString(com.eltalin.common.R.string.FeedBack_name));
					tv_red_envelopes.setText("");

					imageViewLeftRiang.setSelected(false);
					imageViewRightRiang.setSelected(true);

					tv_nopeisong.setVisibility(View.GONE);
					iv_dispatching.setVisibility(View.GONE);
					iv_invite.setVisibility(View.VISIBLE);
					iv_tangshi.setVisibility(View.GONE);
					tv_address.setVisibility(View.GONE);
					ll_post_price.setVisibility(View.GONE);
					ll_address.setVisibility(View.VISIBLE);

					// Falls back to the name hint text when no name is stored.
					tv_name.setText(sharePreferenceUtils.getString("name", getResources().getString(com.eltalin.common.R.string.FeedBack_name)));
					tv_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
					calAndShowPrice();
				} else {
					ToastUtil.showToast(this, getResources().getString(R.string.not_support_self_collection));
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Reads the stored defaults and starts the requests that fill the screen: the address check,
	 * the agent's overtime, the optional shop award and the platform settings. Each request
	 * completes on its own, so pricing is recalculated as each result arrives.
	 */
	@Override
	public void initData() {

		String name = SharePreferenceMethodUtils.getShareName();
		String phone = SharePreferenceMethodUtils.getShareTelPhone();
		String userDefaultAddress = SharePreferenceMethodUtils.getShareUserDefaultAddress();
		String userDefaultAddress2 = SharePreferenceMethodUtils.getShareUserDefaultAddress2();
		String userDefaultName = SharePreferenceMethodUtils
				.getShareUserDefaultDeliveryName();
		String userDefaultPhone = SharePreferenceMethodUtils
				.getShareUserDefaultDeliveryPhone();
		String userDefaultSchoolId = SharePreferenceMethodUtils
				.getShareUserDefaultDeliveryID();

		// 获取积分比例
		String integralPercent = SharePreferenceMethodUtils.getIntegralPercent();
		// If the percentage does not parse it stays 0, and calAndShowPrice then allows no points
		// at all.
		if (!TextUtils.isEmpty(integralPercent)) {
			try {
				this.integralPercent = Double.parseDouble(integralPercent);
			} catch (Exception e) {
			}
		}
		// The stored default address becomes the starting selection. getAddressList may clear it
		// again once the server list arrives.
		user_lat = SharePreferenceMethodUtils.getShareUserDefaultLAT();
		user_lng = SharePreferenceMethodUtils.getShareUserDefaultLNG();
		deliveryId = userDefaultSchoolId;
		// Runs before showPeisongZiqu but returns later, so the default address is shown first and
		// may be cleared afterwards.
		getAddressList();

		// Must run before showPeisongZiqu, because that method can reach getDeliveryFee
		// synchronously through the straight-line branch of isOverRange, and getDeliveryFee reads
		// shopDeliveryPriceType.
		initShopDeliveryPriceType();

		// Its callbacks set the default time, so the time label is filled only after this request
		// completes or fails.
		getAgentInfo();

		tv_delivery_address.setText(userDefaultAddress);
		tv_No.setText(userDefaultAddress2);
		tv_name.setText(userDefaultName);
		tv_shopname.setText(shopName);

		// Chooses the starting mode. Passing the stored name and phone lets the non-delivery
		// branches fill the contact fields.
		showPeisongZiqu(userDefaultAddress, userDefaultAddress2, userDefaultName, userDefaultPhone, name, phone);

		// The adapter shares the showGoodsList instance that initGoodsInfo_v2 later rebuilds.
		paymentAdapter = new PaymentAdapter(this, showGoodsList);
		mylistview.setAdapter(paymentAdapter);

		//滑动ScrollView
		sv_main.smoothScrollTo(0, 20);

		// Caps typed points at the user's total. With 300 points, typing 500 shows a toast and
		// resets the text to 300. That setText fires the watcher again with 300, which passes the
		// check.
		et_integral.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				long jifen = 0;
				if (!TextUtils.isEmpty(et_integral.getText().toString())) {
					if (Long.parseLong(et_integral.getText().toString()) > integral) {
						ToastUtil.showToast(OrderSureActivityV2.this, getResources().getString(R.string.You_can_use_up_to) + integral + getResources().getString(com.eltalin.common.R.string.integral));
						et_integral.setText("" + integral);
						jifen = integral;
					} else {
						jifen = Long.parseLong(et_integral.getText().toString());
					}
				}

				// Converts points to cash: 200 points at 0.01 each is 2.0, shown as "-" plus the
				// currency sign and "2.0".
				integralMoney = eachOffsetCash * jifen;
				// The pattern "0.0" always shows one decimal, so 3 is shown as "3.0".
				String format = new DecimalFormat("0.0").format(integralMoney);
				tv_integral_price.setText("-" + getResources().getString(com.eltalin.common.R.string.currency) + format);

				calAndShowPrice();
			}

			public void afterTextChanged(Editable s) {
			}
		});
		// The award rate is only fetched when the platform flag is "1". Otherwise ziQuAwardRate
		// stays 0 and no pickup discount applies.
		String hasZiQuAward = SharePreferenceMethodUtils.getHasZiQuAward();
		if (!TextUtils.isEmpty(hasZiQuAward) && hasZiQuAward.equals("1")) {
			getShopInfo();
		}

		// getSettings is started last. Every one of its outcomes calls initMovable, so goods
		// totals are built even if the request fails.
		getSettings();
	}

	/**
	 * Builds goods totals and then applies rules. An empty model, "0" or "2" always applies rules.
	 * Any other model applies them only if no cart line is discounted (isZhekou 1). The discount
	 * check reads showGoodsList after the goods methods have rebuilt it.
	 */
	private void initMovable() {
		// The multi-shop path calls initGoodsInfoV2, which has an empty body. Single-shop orders
		// choose by app version: the newer method splits limited-purchase lines, the older one
		// does not.
		if (isMoreShop) {
			initGoodsInfoV2();
		} else {
			if (SysSettingUtils.isOverVersion(this, "4.3.50")) {
				initGoodsInfo_v2();
			} else {
				initGoodsInfo();
			}
		}
		if (!TextUtils.isEmpty(awardAndSaleModel)) {
			if (awardAndSaleModel.equals("0") || awardAndSaleModel.equals("2")) {
				setMovable();
			} else {
				// isZhekou is checked after initGoodsInfo_v2, which resets it to 0 on the
				// original-price remainder of a split line, so that remainder alone does not block
				// the rules.
				int isZheKou = 0;
				for (int i = 0; i < showGoodsList.size(); i++) {
					if (showGoodsList.get(i).getIsZhekou() != null && showGoodsList.get(i).getIsZhekou() == 1) {
						isZheKou = 1;
					}
				}

				if (isZheKou == 0) {
					setMovable();
				}
			}
		} else {
			setMovable();
		}
	}

	/**
	 * 查询平台设置
	 */
	private void getSettings() {
		// Fetches platform settings. A hasOrder value from the server replaces the default 1, and
		// every branch, including failure, continues to initMovable exactly once.
		ApiHomeActions.getSettings(new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				SettingsBean bean = new Gson().fromJson(responseInfo.result, SettingsBean.class);
				if (1 == bean.getStatus()) {
					if (null != bean.getInfo().getHasOrder()) {
						hasOrder = bean.getInfo().getHasOrder();
						initMovable();
					} else {
						initMovable();
					}
				} else {
					initMovable();
				}

			}

			@Override
			public void onFailure(HttpException e, String s) {
				initMovable();
			}
		});
	}

	/**
	 * 获取积分配置
	 */
	protected void getCityIntegral() {
		// Fetches the points configuration for the selected city. The points row stays visible
		// only when the server reports both points and cash offset as enabled. Then the cash rate
		// is stored and the user's balance is fetched.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("sysCustomer", getResources().getString(R.string.sysCustomer));
		params.addBodyParameter("city", sharePreferenceUtils.getString("userSelectedCity", ""));

		ApiOrderActions.getIntegralCity(params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String s) {
				rlIntegral.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.eTag("积分配置", responseInfo.result);
				IntegralData data = new Gson().fromJson(responseInfo.result, IntegralData.class);

				if (data.status == 1 && null != data.info) {
					Integer isOpenIntegral = data.info.isOpenIntegral;
					Integer isOpenOffset = data.info.isOpenOffset;

					// Subtracting 1 unboxes the Integer, so the check compares the value 1 rather
					// than object identity.
					if (null != isOpenIntegral && isOpenIntegral - 1 == 0 && null != isOpenOffset && isOpenOffset - 1 == 0) {
						//积分及积分抵现均已开启
						eachOffsetCash = data.info.eachOffsetCash;
						rlIntegral.setVisibility(View.VISIBLE);

						// The ratio label is written only when a percentage was stored. Otherwise
						// the label keeps its layout text.
						String integralPercent = SharePreferenceMethodUtils.getIntegralPercent();

						if (!TextUtils.isEmpty(integralPercent)) {
							tvIntegral.setText("(1" + GetTextUtil.getResText(OrderSureActivityV2.this, com.eltalin.common.R.string.integral) + "=" + eachOffsetCash + GetTextUtil.getResText(OrderSureActivityV2.this, R.string.Up_to_the_payment_amount) + integralPercent + "%)");
						}

						//是抵用积分，所以能不能用积分，要看用户积分总额
						getUserIntegral();
					} else {
						rlIntegral.setVisibility(View.GONE);
					}
				} else {
					rlIntegral.setVisibility(View.GONE);
				}
			}
		});
	}


	/**
	 * 获取用户积分
	 */
	private void getUserIntegral() {
		// Loads the user's point balance. With a positive balance it stores the total and shows
		// its cash value, then recalculates so canUseIntegral is capped by the new total. A zero
		// balance or an error status hides the row.
		ApiOrderActions.getIntegralRecords(getResources().getString(R.string.sysCustomer), SharePreferenceMethodUtils.getShareUserName(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				IntegralData data = new Gson().fromJson(responseInfo.result, IntegralData.class);
				if (data.status == 1 && null != data.info && data.info.integral > 0) {
					integral = data.info.integral;
					double cashDouble = eachOffsetCash * data.info.integral;
					// Rounded to one decimal: 250 points at 0.01 each show as 2.5.
					String format = "" + JYMathDoubleUtils.round(cashDouble, 1);

					tv_rule.setText(getResources().getString(com.eltalin.common.R.string.You_have) + data.info.integral + getResources().getString(com.eltalin.common.R.string.integral) + "，" + getResources().getString(com.eltalin.common.R.string.arrive) + format + getResources().getString(com.eltalin.common.R.string.yuan));

					// Needed because integral was 0 during earlier recalculations, which kept
					// canUseIntegral at 0.
					calAndShowPrice();
				} else {
					rlIntegral.setVisibility(View.GONE);
					tv_rule.setText(getResources().getString(com.eltalin.common.R.string.You_have) + "0" + getResources().getString(com.eltalin.common.R.string.integral) + "，" + getResources().getString(com.eltalin.common.R.string.arrive) + "0" + getResources().getString(com.eltalin.common.R.string.yuan));
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				tv_integral.setText("0" + getResources().getString(com.eltalin.common.R.string.integral) + "，" + getResources().getString(com.eltalin.common.R.string.arrive) + "0" + getResources().getString(com.eltalin.common.R.string.yuan));
				tv_rule.setText("0" + getResources().getString(com.eltalin.common.R.string.integral) + "，" + getResources().getString(com.eltalin.common.R.string.arrive) + "0" + getResources().getString(com.eltalin.common.R.string.yuan));
			}

		});
	}

	/**
	 * 获取用户地址列表
	 */
	private void getAddressList() {
		// Without an access token the user is sent to login and no address check runs.
		String token = SharePreferenceMethodUtils.getAccessToken();
		if (TextUtils.isEmpty(token)) {
			Intent intent = new Intent(this, LoginActivityV2.class);
			startActivity(intent);
		} else {
			ApiMineActions.getUserAddressList(new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					Gson gson = new Gson();
					AddressListBean bean = gson.fromJson(responseInfo.result, AddressListBean.class);

					// A non-1 status shows the server error. The login screen opens only when the
					// error type is "notLogin".
					if (1 == bean.getStatus()) {
						if (addressList != null && addressList.size() > 0) {
							addressList.clear();
						}
						if (bean.getData() != null && bean.getData().size() > 0) {
							addressList.addAll(bean.getData());

							// Checks that the stored default id still exists. A match breaks out
							// early. Reaching the last index without a match clears the default
							// and redraws with blanks. For ids 5 and 7 with deliveryId "9", the
							// clearing happens at i = 1.
							for (int i = 0; i < addressList.size(); i++) {
								if (!deliveryId.equals(addressList.get(i).getId() + "")) {
									if (i == addressList.size() - 1) {
										user_lat = "";
										user_lng = "";
										deliveryId = "";
										showPeisongZiqu("", "", "", "", "", "");
									}
								} else {
									break;
								}
							}
						} else {
							user_lat = "";
							user_lng = "";
							deliveryId = "";
							showPeisongZiqu("", "", "", "", "", "");
						}

					} else {
						ToastUtil.showToast(OrderSureActivityV2.this, bean.getError());
						if ("notLogin".equals(bean.getType())) {
							Intent intent = new Intent(OrderSureActivityV2.this, LoginActivityV2.class);
							intent.putExtra("type", "address");
							startActivity(intent);
						}
					}
				}

				@Override
				public void onFailure(HttpException e, String s) {
					ToastUtil.showToast(OrderSureActivityV2.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
				}
			});
		}
	}

	/**
	 * Sets the starting mode and the contact fields. Delivery is used whenever isPeisong is 1.
	 * Otherwise isDaoDian chooses pickup or dine-in, and every non-delivery branch sets isZiQu to
	 * "1".
	 */
	private void showPeisongZiqu(String userDefaultAddress,
								 String userDefaultAddress2, String userDefaultName,
								 String userDefaultPhone, String name, String phone) {

		// The mode bar appears only when the shop offers both delivery and pickup or dine-in. The
		// dine-in button is shown only for isDaoDian 2.
		if ((1 - isPeisong == 0) && ((1 - isDaoDian == 0) || (2 - isDaoDian == 0))) {
			ll_type.setVisibility(View.VISIBLE);
			if (1 - isDaoDian == 0) {
				rl_tangshi.setVisibility(View.GONE);
			} else {
				rl_tangshi.setVisibility(View.VISIBLE);
			}
		} else {
			ll_type.setVisibility(View.GONE);
		}

		if (1 - isPeisong == 0) {
			isZiQu = "0";
			ll_address.setVisibility(View.VISIBLE);
			iv_dispatching.setVisibility(View.VISIBLE);
			iv_invite.setVisibility(View.GONE);
			iv_tangshi.setVisibility(View.GONE);

			ll_jiaji.setVisibility(View.VISIBLE);

			// With no address selected, the address line stays hidden and the contact fields keep
			// whatever initData set.
			if (TextUtils.isEmpty(deliveryId)) {
				tv_address.setVisibility(View.GONE);
			} else {
				tv_address.setText(userDefaultAddress);
				tv_No.setText(userDefaultAddress2);
				tv_name.setText(userDefaultName);
				tv_phone.setText(userDefaultPhone);

				tv_address.setVisibility(View.VISIBLE);

				// Range and fee are checked only when the stored coordinates are present. Either
				// way they are copied into lat/lng for later mode switches.
				if (!TextUtils.isEmpty(user_lat) && !TextUtils.isEmpty(user_lng)) {
					isOverRange(user_lat, user_lng);
				}

				this.lat = user_lat;
				this.lng = user_lng;
			}

			ll_post_price.setVisibility(View.VISIBLE);

		} else {
			// isDaoDian 1 is pickup and 2 is dine-in with its own time label. Both fill the
			// account name and phone. Any other value still runs as pickup but uses the default
			// delivery contact.
			if (1 - isDaoDian == 0) {
				isZiQu = "1";
				tv_nopeisong.setVisibility(View.GONE);
				tv_text.setText(com.eltalin.common.R.string.Self_lifting_time);
				tv_address.setVisibility(View.GONE);
				iv_invite.setVisibility(View.VISIBLE);
				iv_tangshi.setVisibility(View.GONE);

				ll_jiaji.setVisibility(View.GONE);

				iv_dispatching.setVisibility(View.GONE);
				ll_post_price.setVisibility(View.GONE);

				tv_name.setText(name);
				tv_phone.setText(phone);
			} else if (2 - isDaoDian == 0) {
				isZiQu = "1";
				tv_nopeisong.setVisibility(View.GONE);
				tv_text.setText("堂食时间:");
				tv_address.setVisibility(View.GONE);
				iv_invite.setVisibility(View.GONE);
				iv_tangshi.setVisibility(View.VISIBLE);

				ll_jiaji.setVisibility(View.GONE);

				iv_dispatching.setVisibility(View.GONE);
				ll_post_price.setVisibility(View.GONE);

				tv_name.setText(name);
				tv_phone.setText(phone);

			} else {
				isZiQu = "1";
				tv_nopeisong.setVisibility(View.GONE);
				tv_text.setText(com.eltalin.common.R.string.Self_lifting_time);
				tv_address.setVisibility(View.GONE);
				iv_invite.setVisibility(View.VISIBLE);
				iv_tangshi.setVisibility(View.GONE);

				ll_jiaji.setVisibility(View.GONE);

				iv_dispatching.setVisibility(View.GONE);
				ll_post_price.setVisibility(View.GONE);

				tv_name.setText(userDefaultName);
				tv_phone.setText(userDefaultPhone);
			}
		}
	}

	/**
	 * Shows now plus postmanOverTime minutes as the default time: 30 minutes adds 1,800,000 ms. It
	 * runs from both agent callbacks, so the overtime is settled first.
	 */
	private void setBespokeTime() {

		String nowTime = DateTimeUtils.timeStamp();
		if (!TextUtils.isEmpty(nowTime)) {
			// The label, not the time field, is what setZiQuTime later turns into the submitted
			// timestamp.
			tv_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(nowTime) + postmanOverTime * 60 * 1000));
			time = DateTimeUtils.date2TimeStamp(nowTime);
		}
	}

	/**
	 * 获取满减和赠品信息
	 */
	private void setMovable() {
		// Collects candidate rules: the shop's own rules (single-shop orders only) plus the
		// platform rules stored under -1.
		List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
		List<GameRuleBean> agentBeanList = new ArrayList<>();
		// gameRuleBeanList starts as an empty ArrayList, so platform rules can still be added when
		// the shop lookup is skipped.
		if (!isMoreShop) {
			gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(shopId);
		}
		agentBeanList = SysDBUtils.getInstance().getPlatFormBeanList(-1L);
		if (agentBeanList != null && agentBeanList.size() > 0) {
			for (int i = 0; i < agentBeanList.size(); i++) {
				// A platform rule with no agentIds applies everywhere. Otherwise it applies only
				// if agentId appears in its list: "3, 12" becomes ",3,12," and matches agent 12
				// but not agent 1.
				if (!TextUtils.isEmpty(agentBeanList.get(i).getAgentIds())) {
					// Ids are matched whole within the comma-separated list.
					if (("," + agentBeanList.get(i).getAgentIds().replace(" ", "") + ",").contains("," + agentId + ",")) {
						gameRuleBeanList.add(agentBeanList.get(i));
					}
				} else {
					gameRuleBeanList.add(agentBeanList.get(i));
				}
			}
		}
		// jian and zeng hold the chosen labels. qian holds the threshold of the reduction chosen
		// so far, and a gift must meet it.
		String jian = "", zeng = "";
		double qian = 0.0;
		if (gameRuleBeanList != null && gameRuleBeanList.size() > 0) {
			for (int i = 0; i < gameRuleBeanList.size(); i++) {
				if (gameRuleBeanList.get(i) != null) {
					Long nowTime = System.currentTimeMillis();
					// A rule counts only inside its start and end time (inclusive) and when the
					// goods subtotal reaches its threshold (rang).
					if (gameRuleBeanList.get(i).getStartTime() <= nowTime && gameRuleBeanList.get(i).getEndTime() >= nowTime) {
						//多个满减条件都满足时，选取金额较大的一个
						if (toprice >= gameRuleBeanList.get(i).getRang()) {
							// A reduction is kept only if it is larger than the current jianPrice.
							// With rules 50→5 and 100→12 and a subtotal of 120, the 12 reduction
							// and its ids win whatever their order.
							if (1 == gameRuleBeanList.get(i).getGameType()) {//满减
								if (gameRuleBeanList.get(i).getAward() > jianPrice) {
									qian = gameRuleBeanList.get(i).getRang();
									jian = getResources().getString(com.eltalin.common.R.string.Enjoy_the_concession_reduce) + gameRuleBeanList.get(i).getAward() + getResources().getString(com.eltalin.common.R.string.yuan);
									jianPrice = gameRuleBeanList.get(i).getAward();
									gameId = gameRuleBeanList.get(i).gethId() + "";
									gameRuleId = gameRuleBeanList.get(i).getgId() + "";
								}
							}
							// A gift is taken when its threshold is not below qian at that point
							// in the loop, so the result depends on the order of the list. A later
							// qualifying gift replaces an earlier one.
							if (2 == gameRuleBeanList.get(i).getGameType()) {//赠送
								if (gameRuleBeanList.get(i).getRang() >= qian) {
									zeng = getResources().getString(com.eltalin.common.R.string.Enjoy_the_concession_gift) + gameRuleBeanList.get(i).getSname();
									zengId = gameRuleBeanList.get(i).gethId() + "";
									zengxID = gameRuleBeanList.get(i).getgId() + "";
								}
							}

							// First-order rules (types 3 and 4) apply only when hasOrder is 0.
							// They compete with type 1 through the same jianPrice and qian.
							if (hasOrder == 0) {//平台设置首单优惠
								if (3 == gameRuleBeanList.get(i).getGameType()) {//满减（活动）
									if (gameRuleBeanList.get(i).getAward() > jianPrice) {
										qian = gameRuleBeanList.get(i).getRang();
										jian = getResources().getString(com.eltalin.common.R.string.Enjoy_the_concession_reduce_first) + gameRuleBeanList.get(i).getAward() + getResources().getString(com.eltalin.common.R.string.yuan);
										jianPrice = gameRuleBeanList.get(i).getAward();
										gameId = gameRuleBeanList.get(i).gethId() + "";
										gameRuleId = gameRuleBeanList.get(i).getgId() + "";
									}
								}
								if (4 == gameRuleBeanList.get(i).getGameType()) {//赠送（活动）
									if (gameRuleBeanList.get(i).getRang() >= qian) {
										zeng = getResources().getString(com.eltalin.common.R.string.Enjoy_the_concession_gift_first) + gameRuleBeanList.get(i).getSname();
										zengId = gameRuleBeanList.get(i).gethId() + "";
										zengxID = gameRuleBeanList.get(i).getgId() + "";
									}
								}
							}


						}
					}
				}
			}

			//不参加满减赠送，不显示活动区域
			if (TextUtils.isEmpty(jian) && TextUtils.isEmpty(zeng)) {
				// These tv_total and tv_discount texts are only interim. The calAndShowPrice call
				// at the end of this method rewrites both from the fields.
				ll_huodong.setVisibility(View.GONE);
				tv_total.setText(getResources().getString(com.eltalin.common.R.string.currency) + totalprice);
				tv_discount.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0.0");
			} else {
				ll_huodong.setVisibility(View.VISIBLE);
				tv_huodong.setText(jian + " " + zeng);
				tv_total.setText(getResources().getString(com.eltalin.common.R.string.currency) + DoubleUtil.sub(totalprice, jianPrice));
				tv_discount.setText(getResources().getString(com.eltalin.common.R.string.currency) + jianPrice);
			}
		} else {
			tv_discount.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0.0");
			tv_total.setText(getResources().getString(com.eltalin.common.R.string.currency) + totalprice);
		}

		//计算总额
		if (packetPrice != null && packetPrice > 0) {
			// Reads the interim total back from its own label, with the currency sign removed, to
			// add the packing fee.
			double price = 0.0;
			if (!TextUtils.isEmpty(tv_total.getText().toString().trim()) && tv_total.getText().toString().trim().contains(getResources().getString(com.eltalin.common.R.string.currency))) {
				price = JYMathDoubleUtils.str2Double(tv_total.getText().toString().trim().replace(getResources().getString(com.eltalin.common.R.string.currency), ""));
			}
			tv_total.setText(getResources().getString(com.eltalin.common.R.string.currency) + DoubleUtil.sum(price, packetPrice));
		}

		// Final recalculation now that jianPrice and the rule ids are set.
		calAndShowPrice();
	}

	/**
	 * Rebuilds showGoodsList and goodsList from a copy and splits lines with a limited-purchase
	 * count. It totals price, packing fee and weight, applies the free-delivery threshold and then
	 * asks for the fee.
	 */
	private void initGoodsInfo_v2() {
		totalWeight = 0.0;
		if (ValidateUtil.isAbsList(showGoodsList)) {
			// The copy is needed because showGoodsList is cleared and refilled inside the loop.
			List<ShopCarBean> goodsCopy = new ArrayList<>();
			goodsCopy.addAll(showGoodsList);

			showGoodsList.clear();

			// Shop-level packing fee. Each line that carries one overwrites it, so the last wins,
			// and it is added only once after the loop.
			double shopPacketPrice = 0;
			for (int i = 0; i < goodsCopy.size(); i++) {
				ShopCarBean carBean = goodsCopy.get(i);
				if (carBean != null) {
					// One entry is added per line, so a single-shop cart of three lines gives
					// three copies of the same id.
					shopIdList.add(shopId + "");
					schoolId = carBean.getSchoolId();
					shoplat = carBean.getLat() + "";
					shoplng = carBean.getLng() + "";
					//统计打包费
					if (carBean.getGoodsPacketPrice() != null) {
						Double packetsum = DoubleUtil.mul(carBean.getNumber(), carBean.getGoodsPacketPrice());
						if (packetsum != null) {
							packetPrice = DoubleUtil.sum(packetPrice, packetsum);
						}
					}
					//统计店铺打包费
					if (carBean.getPacketPrice() != null) {
						shopPacketPrice = carBean.getPacketPrice();
					}
					double sum = 0;
					GoodsInfoBean bean = new GoodsInfoBean();

					// Model "2" records the original price on the submitted line, and other models
					// record the current price.
					if (!TextUtils.isEmpty(awardAndSaleModel) && awardAndSaleModel.equals("2")) {
						bean = new GoodsInfoBean(shopId, carBean.getGoodsId(), carBean.getSpecsId(), goodsCopy.get(i).goodsAttrVals, carBean.getOriginalPrice(), carBean.getNumber(), sum);
					} else {
						bean = new GoodsInfoBean(shopId, carBean.getGoodsId(), carBean.getSpecsId(), goodsCopy.get(i).goodsAttrVals, carBean.getPrice(), carBean.getNumber(), sum);
					}

					double weight = 0;
					if (!TextUtils.isEmpty(carBean.getWeight())) {
						weight = DoubleUtil.mul(carBean.getNumber(), JYMathDoubleUtils.str2Double(carBean.getWeight()));
					}
					totalWeight = DoubleUtil.sum(totalWeight, weight);

					//limitCount 限时限购：-1:未开启；0:限时不限购；限时有数量大于0
					boolean hasCal = false;
					// No limit (-1) falls through to the normal pricing below.
					if (carBean.getLimitCount() != null && -1 != carBean.getLimitCount()) {
						// A time-limited deal without a quantity cap is charged entirely at the
						// original price.
						if (carBean.getLimitCount() == 0) {
							bean.setGoodsPrice(carBean.getOriginalPrice());
							sum = DoubleUtil.mul(carBean.getNumber(), carBean.getOriginalPrice());
							hasCal = true;
						} else if (carBean.getLimitCount() > 0 && carBean.getNumber() > carBean.getLimitCount()) {
							// For a line over its cap, a copy with the capped quantity at the deal
							// price is added before the remainder at original price. For 5 units,
							// a cap of 2, price 8 and original 10, the lines are 2×8 and 3×10.
							GoodsInfoBean brotherBean = new GoodsInfoBean();
							// If either copy fails, the line is skipped: it is added to neither
							// list nor the subtotal, although its packing fee and weight were
							// already counted.
							try {
								ObjectUtils.copyPropertiesExclude(bean, brotherBean);
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}

							// 限购数量内按折扣价
							brotherBean.setTotalCount(carBean.getLimitCount());
							brotherBean.setGoodsPrice(carBean.getPrice());
							// 超出限购部分按原价
							bean.setTotalCount(carBean.getNumber() - carBean.getLimitCount());
							bean.setGoodsPrice(carBean.getOriginalPrice());

							// The capped part goes into goodsList before the remainder, which is
							// appended after the pricing below.
							goodsList.add(brotherBean);

							ShopCarBean brotherCar = new ShopCarBean();
							try {
								ObjectUtils.copyPropertiesExclude(carBean, brotherCar);
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}

							// The display list gets the same split as the submitted list.
							brotherCar.setNumber(carBean.getLimitCount());
							brotherCar.setPrice(carBean.getPrice());

							carBean.setNumber(carBean.getNumber() - carBean.getLimitCount());
							carBean.setPrice(carBean.getOriginalPrice());
							// The remainder is marked as not discounted. The capped copy keeps the
							// original flag, which initMovable checks later.
							carBean.setIsZhekou(0);

							showGoodsList.add(brotherCar);


							// Under model "2", both the capped copy and the remainder are counted
							// here at original price.
							if (!TextUtils.isEmpty(awardAndSaleModel) && awardAndSaleModel.equals("2")) {
								sum = DoubleUtil.sum(DoubleUtil.mul(brotherCar.getNumber(), carBean.getOriginalPrice())
										, DoubleUtil.mul(carBean.getNumber(), carBean.getOriginalPrice()));

							} else {
								// Worked example: 2×8 + 3×10 = 46. Under model "2" the branch
								// above gives 2×10 + 3×10 = 50.
								sum = DoubleUtil.sum(DoubleUtil.mul(brotherCar.getNumber(), brotherCar.getPrice())
										, DoubleUtil.mul(carBean.getNumber(), carBean.getPrice()));
							}
							hasCal = true;
						}
					}

					// Lines with no limit or an uncapped limit land here. Outside model "2", any
					// saving against the original price is added to zheKouPrice: 3 units at 8
					// instead of 10 add 6.
					if (!hasCal) {
						if (!TextUtils.isEmpty(awardAndSaleModel) && awardAndSaleModel.equals("2")) {
							sum = DoubleUtil.mul(carBean.getNumber(), carBean.getOriginalPrice());
						} else {
							//不存在活动商品时
							sum = DoubleUtil.mul(carBean.getNumber(), carBean.getPrice());
							// zheKouPrice is only shown in the discount label. It is never
							// subtracted, since the line sum already uses the lower price.
							if (carBean.getOriginalPrice() > carBean.getPrice()) {
								if (carBean.getNumber() > 1) {
									zheKouPrice += JYMathDoubleUtils.mul(JYMathDoubleUtils.sub(carBean.getOriginalPrice(), carBean.getPrice()), Double.valueOf(carBean.getNumber()));
								} else {
									zheKouPrice += JYMathDoubleUtils.sub(carBean.getOriginalPrice(), carBean.getPrice());
								}
							}
						}
					}

					// Added once per line, including the combined sum of a split line.
					totalprice = DoubleUtil.sum(totalprice, sum);

					showGoodsList.add(carBean);
					goodsList.add(bean);
				}
			}
			// toprice is set once, after all lines are in.
			toprice = totalprice;
			//是否满足免配送费金额
			if (freeYunFei != null && totalprice >= freeYunFei && freeYunFei > 0) {
				// With freeYunFei 30 and a subtotal of 35, freeYunFeiMoney -1 makes delivery free.
				// A value of 2 turns a fee of "5" into "3.0", and a value of 8 gives "0".
				if (freeYunFeiMoney != null && freeYunFeiMoney == -1.0) {
					yunfei = "0";
				} else if (freeYunFeiMoney != null && freeYunFeiMoney > 0.0) {
					yunfei = JYMathDoubleUtils.str2Double(yunfei) >= freeYunFeiMoney ? DoubleUtil.sub(JYMathDoubleUtils.str2Double(yunfei), freeYunFeiMoney) + "" : "0";
				}
			}

			// The shop-level fee is added once, on top of the per-goods fees.
			packetPrice = DoubleUtil.sum(packetPrice, shopPacketPrice);

			// Called last because the weight request needs totalWeight and shopIdList.
			getYunFei();
		}
	}

	/**
	 * 获取商品列表，准备提交参数（单店铺）
	 */
	private void initGoodsInfo() {
		// Single-pass version without limited-purchase splitting. Each line is priced at the
		// current or original price (model "2"), and toprice is updated on every line. It does not
		// touch zheKouPrice.
		totalWeight = 0.0;
		if (showGoodsList != null && showGoodsList.size() > 0) {
			double shopPacketPrice = 0;
			for (int i = 0; i < showGoodsList.size(); i++) {
				ShopCarBean carBean = showGoodsList.get(i);
				if (carBean != null) {
					// Same per-line shop id entries as initGoodsInfo_v2.
					shopIdList.add(shopId + "");
					schoolId = carBean.getSchoolId();
					shoplat = carBean.getLat() + "";
					shoplng = carBean.getLng() + "";
					//统计打包费
					if (carBean.getGoodsPacketPrice() != null) {
						Double packetsum = DoubleUtil.mul(carBean.getNumber(), carBean.getGoodsPacketPrice());
						if (packetsum != null) {
							packetPrice = DoubleUtil.sum(packetPrice, packetsum);
						}
					}
					//统计店铺打包费
					if (carBean.getPacketPrice() != null) {
						shopPacketPrice = carBean.getPacketPrice();
					}
					double sum;
					GoodsInfoBean bean = new GoodsInfoBean();
					// Model "2" charges and records the original price, and other models use the
					// current price.
					if (!TextUtils.isEmpty(awardAndSaleModel) && awardAndSaleModel.equals("2")) {
						sum = DoubleUtil.mul(carBean.getNumber(), carBean.getOriginalPrice());
						bean = new GoodsInfoBean(shopId, carBean.getGoodsId(), carBean.getSpecsId(), showGoodsList.get(i).goodsAttrVals, carBean.getOriginalPrice(), carBean.getNumber(), sum);
					} else {
						sum = DoubleUtil.mul(carBean.getNumber(), carBean.getPrice());
						bean = new GoodsInfoBean(shopId, carBean.getGoodsId(), carBean.getSpecsId(), showGoodsList.get(i).goodsAttrVals, carBean.getPrice(), carBean.getNumber(), sum);
					}
					totalprice = DoubleUtil.sum(totalprice, sum);

					double weight = 0;
					if (!TextUtils.isEmpty(carBean.getWeight())) {
						weight = DoubleUtil.mul(carBean.getNumber(), JYMathDoubleUtils.str2Double(carBean.getWeight()));
					}
					totalWeight = DoubleUtil.sum(totalWeight, weight);
					// toprice ends equal to the final totalprice once the loop is done.
					toprice = totalprice;
					goodsList.add(bean);
				}
			}

			//是否满足免配送费金额
			if (freeYunFei != null && totalprice >= freeYunFei && freeYunFei > 0) {
				// Same free-delivery threshold as in initGoodsInfo_v2, applied to the Intent fee.
				if (freeYunFeiMoney != null && freeYunFeiMoney == -1.0) {
					yunfei = "0";
				} else if (freeYunFeiMoney != null && freeYunFeiMoney > 0.0) {
					yunfei = JYMathDoubleUtils.str2Double(yunfei) >= freeYunFeiMoney ? DoubleUtil.sub(JYMathDoubleUtils.str2Double(yunfei), freeYunFeiMoney) + "" : "0";
				}
			}

			packetPrice = DoubleUtil.sum(packetPrice, shopPacketPrice);

			getYunFei();
		}
	}

	/**
	 * Multi-shop goods setup. initMovable calls it when isMoreShop is true.
	 */
	private void initGoodsInfoV2() {
	}

	/**
	 * Timestamp string of the chosen time. The picker and initDBShopSpecs set it, and the picker
	 * also checks it.
	 */
	private String time;

	/**
	 * 获取购物车中的店铺规格商品信息
	 */
	private void initDBShopSpecs() {
		// Turns the local spec rows for this shop into display groups, keeping each group's
		// selected spec ids for submit.
		List<ShopCarBean> dbList = SysDBUtils.getInstance().getDBShopSpecsList(shopId, "username", 0);
		if (dbList != null && dbList.size() > 0) {
			for (int i = 0; i < dbList.size(); i++) {
				if (dbList.get(i) != null) {
					ShopSpecsTypeBean.DataBean dataBean = new ShopSpecsTypeBean.DataBean();
					dataBean.setName(dbList.get(i).getGoodsName());
					dataBean.setSelSpecs(dbList.get(i).getSelSpecs());
					dataBean.setSelSpecsIds(dbList.get(i).getSelSpecsIds());
					dataBean.setId(dbList.get(i).getCategoryId());

					shopSpecsTypeList.add(dataBean);

					// Each row overwrites the time, so the last row's pickup time is the one
					// shown.
					time = dbList.get(i).getZiQuTime() + "";
				}
			}

			shopSpecsTypeAdapter = new OrderSureShopSpecsTypeAdapter(this, shopSpecsTypeList);
			lv_shop_spces.setAdapter(shopSpecsTypeAdapter);

			if (shopSpecsTypeList.size() > 0) {
				// setClickable(false) is called after initView attached the click listener, so the
				// picker no longer opens and the stored pickup time stays fixed.
				ll_time.setClickable(false);
				tv_time.setClickable(false);

				// The stored pickup time becomes the label that setZiQuTime later submits.
				tv_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(time)));

				ll_time.setVisibility(View.VISIBLE);
			} else {
				ll_time.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Kept as fields because the asynchronous route callback reads startLatLng/endLatLng for its
	 * straight-line fallback.
	 */
	private RouteSearch mRouteSearch;
	NaviLatLng startLatLng;
	NaviLatLng endLatLng;

	/**
	 * 计算配送距离
	 *
	 * @param lat 用户纬度
	 * @param lng 用户经度
	 */
	private void isOverRange(String lat, String lng) {
		// Needs both shop and user coordinates to be non-empty and not "0.0". Otherwise nothing
		// happens and the previous fee and range flag stay as they were.
		if (!(TextUtils.isEmpty(shoplng)) && !(TextUtils.isEmpty(shoplat)) && (!"0.0".equalsIgnoreCase(shoplat) && !"0.0".equalsIgnoreCase(shoplng)) && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng) && (!"0.0".equalsIgnoreCase(lat) && !"0.0".equalsIgnoreCase(lng))) {
			startLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
			endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat), JYMathDoubleUtils.str2Double(shoplng));
			// Uses a ride route when the riding-distance preference is 1 and the app version
			// passes the check. Otherwise it measures the straight-line distance with
			// DistributionUtils.
			if (1 - SharePreferenceMethodUtils.getIsRedingDistance() == 0 && SysSettingUtils.isOverVersion(this, "4.4.55")) {

				// The route runs from the shop to the user. The NaviLatLng pair above runs the
				// other way, for the fallback distance.
				LatLonPoint mStartPoint = new LatLonPoint(JYMathDoubleUtils.str2Double(shoplat), JYMathDoubleUtils.str2Double(shoplng));
				LatLonPoint mEndPoint = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));

				final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
						mStartPoint, mEndPoint);
				// 骑行路径规划
				RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
				// A new RouteSearch is made for each check. Its listener handles only ride results
				// and just logs the other route types.
				mRouteSearch = new RouteSearch(this);
				mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
					@Override
					public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
						LogUtils.eTag("高德骑行距离计算onBusRouteSearched", busRouteResult.toString());
					}

					@Override
					public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
						LogUtils.eTag("高德骑行距离计算onDriveRouteSearched", driveRouteResult.toString());
					}

					@Override
					public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
						LogUtils.eTag("高德骑行距离计算onWalkRouteSearched", walkRouteResult.toString());
					}

					@Override
					public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
						LogUtils.eTag("高德骑行距离计算RideRouteResult", rideRouteResult.toString());
						double actureDistance = 0;
						// On success the first path's distance in metres is converted to
						// kilometres, and ridingDistance keeps it back in metres for submit.
						// Success with no paths leaves 0 km.
						if (rCode == AMapException.CODE_AMAP_SUCCESS) {
							if (rideRouteResult.getPaths() != null &&
									rideRouteResult.getPaths().size() > 0) {

								actureDistance = DoubleUtil.changeDouble1(JYMathDoubleUtils.div(JYMathDoubleUtils.str2Double(rideRouteResult.getPaths().get(0).getDistance() + ""), 1000));
								ridingDistance = actureDistance * 1000;
							}
						} else {
							// 路径规划失败时按直线距离计算
							actureDistance = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
						}

						// Every ride result, including a failure, reaches the fee calculation, so
						// the price is always recalculated.
						getDeliveryFee(actureDistance);
					}
				});

				// The result arrives later through onRideRouteSearched, so the fee and isOverRange
				// are not updated when this call returns.
				mRouteSearch.calculateRideRouteAsyn(query);

			} else {
				// Straight-line distance, computed at once, so the fee is updated before this
				// method returns.
				double actureDistance = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));

				getDeliveryFee(actureDistance);
			}
		}
	}


	/**
	 * Sets the out-of-range flag and then computes yunfei by price type: 2 = base price plus a fee
	 * for each extra kilometre, 3 = fixed cost plus a fee for each kilometre past withinDistance,
	 * anything else keeps the current yunfei.
	 */
	private void getDeliveryFee(double actureDistance) {
		Integer deliveryRange = SharePreferenceMethodUtils.getDeliveryRange();
		// The range check uses the raw distance, before the running-distance rate below scales it.
		if (actureDistance > deliveryRange) {
			tv_nopeisong.setVisibility(View.VISIBLE);
			isOverRange = true;
		} else {
			tv_nopeisong.setVisibility(View.GONE);
			isOverRange = false;
		}

		// A positive rate scales the distance by a percentage: a rate of 120 turns 2.5 km into 3.0
		// km.
		if (sharePreferenceUtils.getInt("runningDistanceRate", 0) > 0) {
			actureDistance = DoubleUtil.changeDouble1(DoubleUtil.mul(DoubleUtil.mul(SharePreferenceMethodUtils.getRunningDistanceRate(), 0.01), actureDistance));
		}
		//按起步价+超出起步公里数的加价计算
		if ((null != shopDeliveryPriceType) && (2 - shopDeliveryPriceType == 0)) {
			// Type 2 reads its base price, included distance and per-km price from preferences.
			// Missing keys read as "0".
			String priceStr = sharePreferenceUtils.getString("shopDeliveryPriceValue", "0");
			String rangeStr = sharePreferenceUtils.getString("shopDeliveryPriceRange", "0");
			String preStr = sharePreferenceUtils.getString("shopDeliveryPricePre", "0");
			Double price = JYMathDoubleUtils.str2Double(priceStr);
			Double range = JYMathDoubleUtils.str2Double(rangeStr);
			Double pre = JYMathDoubleUtils.str2Double(preStr);
			//当计算的距离大于起步内公里值
			if (actureDistance > range) {
				//超出部分向上取整
				Double over = Math.ceil(JYMathDoubleUtils.sub(actureDistance, range));
				// The extra part is rounded up to whole kilometres: 3.4 km with 3 included, a base
				// of 5 and 2 per km gives ceil(0.4) = 1 and a fee of 7.0.
				yunfei = JYMathDoubleUtils.round(JYMathDoubleUtils.add(price, JYMathDoubleUtils.mul(over, pre)), 1) + "";
			} else {
				yunfei = priceStr;
			}
		} else if ((null != shopDeliveryPriceType) && (3 - shopDeliveryPriceType == 0)) {
			// Type 3 uses the Intent values: 4.2 km with 3 included, a fixed cost of 4 and 1.5 per
			// km gives ceil(1.2) = 2 and a fee of 7.0.
			if (actureDistance > withinDistance) {
				Double over = Math.ceil(JYMathDoubleUtils.sub(actureDistance, withinDistance));
				yunfei = JYMathDoubleUtils.add(fixedCost, JYMathDoubleUtils.mul(over, oneKmCost)) + "";
			} else {
				yunfei = fixedCost + "";
			}

			//是否满足免配送费金额
			if (freeYunFei != null && totalprice >= freeYunFei && freeYunFei > 0) {
				// Only type 3 reapplies the free-delivery threshold. Type 2 leaves its computed
				// fee unreduced.
				if (freeYunFeiMoney != null && freeYunFeiMoney == -1.0) {
					yunfei = "0";
				} else if (freeYunFeiMoney != null && freeYunFeiMoney > 0.0) {
					yunfei = JYMathDoubleUtils.str2Double(yunfei) >= freeYunFeiMoney ? DoubleUtil.sub(JYMathDoubleUtils.str2Double(yunfei), freeYunFeiMoney) + "" : "0";
				}
			}
		}
		// Recalculates so the new fee and range state reach the labels.
		calAndShowPrice();

	}

	/**
	 * 获取代理区域配送超时时间
	 */
	private void getAgentInfo() {
		// Fetches the agent's delivery overtime. Only a positive value replaces the default 30
		// minutes, and both outcomes go on to fill the default time.
		ApiOrderActions.getOrderOverTimeInfo(agentId + "", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseInfo.result != null) {
					Gson gson = new Gson();
					CityAgentBean cityAgentBean = gson.fromJson(responseInfo.result, CityAgentBean.class);
					if (cityAgentBean != null && 1 == cityAgentBean.getStatus()) {
						if (cityAgentBean.getInfo().getPostmanOverTime() != null && cityAgentBean.getInfo().getPostmanOverTime() > 0) {
							postmanOverTime = cityAgentBean.getInfo().getPostmanOverTime();
						}
					}
				}

				setBespokeTime();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				setBespokeTime();
			}
		});
	}

	/**
	 * 根据所选时间设置自取时间戳
	 */
	private void setZiQuTime() {
		// An empty label leaves ziQuTime as it was. Otherwise the shown text is converted back
		// into a timestamp string.
		if (!TextUtils.isEmpty(tv_time.getText() + "")) {
			ziQuTime = DateTimeUtils.date2TimeStamp(tv_time.getText() + "");
		}
	}

	/**
	 * Checks the inputs, builds the game and points parameters, sends the order and then hands off
	 * to payment. It is reached only when goods JSON is present.
	 */
	public void submitOrder(String goodsInfoJson, String shopSpecsInfoJson) {
		// The coupon rule is checked again, because the contact phone can change after a coupon
		// was picked.
		if (!TextUtils.isEmpty(red_envelopes_id) && (TextUtils.isEmpty(tv_phone.getText().toString()) || !tv_phone.getText().toString().equals(SharePreferenceMethodUtils.getShareUserName()))) {
			ToastUtil.showToast(this, getResources().getString(R.string.cannot_redpacket));
			return;
		}


		// setZiQuTime runs first so the submitted time matches the label at the moment of submit.
		if (!TextUtils.isEmpty(goodsInfoJson)) {
			setZiQuTime();

			String buyName = "";
			String buyPhone = "";
			// Delivery orders send the address id with an empty name and phone. Pickup and dine-in
			// send the typed contact and no address id.
			String submitDeliveryId = deliveryId;
			if ("1".equals(isZiQu) || "2".equals(isZiQu)) {
				buyName = tv_name.getText() + "";
				buyPhone = tv_phone.getText() + "";
				submitDeliveryId = "";
				if (TextUtils.isEmpty(buyName) || TextUtils.isEmpty(buyPhone)) {

					ToastUtil.showToast(this, "请先完善信息");
					return;
				}
			}
			List<GameInfoJsonBean> gameInfoJsonBeanList = new ArrayList<>();
			GameInfoJsonBean gameInfoBean_Jian = new GameInfoJsonBean();
			GameInfoJsonBean gameInfoBean_Zeng = new GameInfoJsonBean();

			// A game entry is sent only when both of its ids are set. With neither a reduction nor
			// a gift, gameInfoJson stays "".
			boolean isgame = false;//表示该订单没有参与满减赠送

			String gameInfoJson = "";
			if (!TextUtils.isEmpty(gameId)) {
				isgame = true;
				gameInfoBean_Jian.setGameId(Long.parseLong(gameId));
			}
			if (!TextUtils.isEmpty(gameRuleId)) {
				gameInfoBean_Jian.setGameRuleId(Long.parseLong(gameRuleId));
			}
			if (!TextUtils.isEmpty(zengId)) {
				isgame = true;
				gameInfoBean_Zeng.setGameId(Long.parseLong(zengId));
			}
			if (!TextUtils.isEmpty(zengxID)) {
				gameInfoBean_Zeng.setGameRuleId(Long.parseLong(zengxID));
			}
			if (isgame) {
				if (gameInfoBean_Jian.getGameId() != null && gameInfoBean_Jian.getGameRuleId() != null) {
					gameInfoJsonBeanList.add(gameInfoBean_Jian);
				}
				if (gameInfoBean_Zeng.getGameId() != null && gameInfoBean_Zeng.getGameRuleId() != null) {
					gameInfoJsonBeanList.add(gameInfoBean_Zeng);
				}
				gameInfoJson = new Gson().toJson(gameInfoJsonBeanList);
			}

			// The displayed total is only checked here, so that something is left once the
			// currency sign is removed. It is not sent with the order.
			String totalPrice = tv_total.getText().toString();
			if (ValidateUtil.isNotNull(totalPrice)) {
				totalPrice = totalPrice.trim();
			}
			if (ValidateUtil.isNull(totalPrice)) {
				ToastUtils.showShort(R.string.The_amount_does_not_meet_the_requirements);
				return;
			} else {
				if (totalPrice.contains(getResources().getString(com.eltalin.common.R.string.currency))) {
					totalPrice = totalPrice.replace(getResources().getString(com.eltalin.common.R.string.currency), "");
				}
			}

			if (ValidateUtil.isNull(totalPrice)) {
				ToastUtils.showShort(R.string.The_amount_does_not_meet_the_requirements);
				return;
			}

			// Points are sent only while the switch is on and a deduction is applied. The amount
			// sent is canUseIntegral, not the typed value.
			String integral = "0";
			if (integralSwBtn.isChecked() && integralMoney > 0) {
				integral = "" + canUseIntegral;
			}

			// The progress dialog is hidden in both the success and the failure callback.
			sysCommon.showProgressDialog(this);
			ApiOrderActions.getOrderSubmit(integral, shopId + "", submitDeliveryId, deliveryPrice, buyName, buyPhone, goodsInfoJson, shopSpecsInfoJson, isZiQu, ziQuTime, tv_beizhu.getText().toString(), isUrgent, gameInfoJson, redpacketJson, packetPrice + "", ridingDistance + "", this, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtils.print("提交订单 " + responseInfo.result.toString());
					Gson gson = new Gson();
					OrderBackBean backBean = gson.fromJson(responseInfo.result, OrderBackBean.class);

					// On success: event 53 is posted with the shop id, the server's mustPayMoney
					// and the order number go to PayUtils.gotoPay, every cart quantity is set to 0
					// and saved, event 51 is posted, and the screen closes.
					if (1 == backBean.getStatus()) {

						EventBus.getDefault().post(new CommonEvent(53, String.valueOf(shopId)));
						double toprice = 0;
						if (tv_total.getText().toString().contains(getResources().getString(com.eltalin.common.R.string.currency))) {
							toprice = backBean.getInfo().getMustPayMoney();
						}
						// The amount passed is the one the server computed, not the label's value.
						PayUtils.gotoPay(OrderSureActivityV2.this, backBean.getInfo().getOrderNo() + "", "" + toprice);
						//订单提交成功，清空购物车中的商品数量
						for (int i = 0; i < showGoodsList.size(); i++) {
							// Zeroing the quantities and saving them through SysDBUtils empties
							// this shop's cart for later screens.
							if (showGoodsList.get(i) != null) {
								showGoodsList.get(i).setNumber(0);
							}
						}

						SysDBUtils.getInstance().saveOrUpdateShopCarList(showGoodsList);
						// Sent after the cart is saved, with key 51, value 3 and the shop id.
						EventBus.getDefault().post(new CommonEvent(51, 3, shopId));
						OrderSureActivityV2.this.finish();

					} else {
						ToastUtil.showToast(OrderSureActivityV2.this, backBean.getError());
					}
					sysCommon.hideProgressDialog();
				}

				@Override
				public void onFailure(HttpException e, String s) {
					ToastUtil.showToast(OrderSureActivityV2.this, com.eltalin.common.R.string.Network_connection_error);
					sysCommon.hideProgressDialog();
				}
			});
		}
	}

	/**
	 * 日期 时间 选择器
	 *
	 * @param view
	 */
	@SuppressWarnings("deprecation")
	public void onYearMonthDayTimePicker1(View view) {
		// Date-time picker for the delivery, pickup or dine-in time. The user can only pick within
		// the current year.
		DateTimePicker picker = new DateTimePicker(this, 3, true);
		String year = DateTimeUtils.getNowYear();
		picker.setRange(Integer.parseInt(year), Integer.parseInt(year));// 年份范围
		// Suggests the creation time plus postmanOverTime minutes.
		picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) + postmanOverTime);
		picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
			@Override
			public boolean onDateTimePicked(String year, String month, String day, String hour, String minute) {


				// The year is always the current one. The picked parts are rebuilt into a full
				// date at second 00 before converting to a timestamp.
				String times = DateTimeUtils.getNowYear() + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
				time = DateTimeUtils.date2TimeStamp(times);

				// Delivery and dine-in may be booked up to 5 days ahead and pickup ("1") up to 30
				// days.
				int days = 5;
				if ("1".equalsIgnoreCase(isZiQu)) {
					days = 30;
				}
				String nowTime = DateTimeUtils.getTimeByHour(days * 24);
				String preDay = DateTimeUtils.date2TimeStamp(nowTime);

				try {
					// Times past the limit or in the past return false with a toast. A valid time
					// returns true and updates the label.
					if (Long.parseLong(time) > Long.parseLong(preDay)) {
						ToastUtil.showToast(OrderSureActivityV2.this, "最长可预约" + days + "日内");
						return false;
					}

					if (Long.parseLong(time) < System.currentTimeMillis()) {
						if ("1".equalsIgnoreCase(isZiQu)) {
							ToastUtil.showToast(OrderSureActivityV2.this, "您选择的时间无效");
						} else {
							ToastUtil.showToast(OrderSureActivityV2.this, "您选择的时间不可配送");
						}
						return false;
					}
				} catch (Exception e) {
				}

				tv_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(time)));
				return true;
			}
		});
		picker.show();
	}

	/**
	 * Click dispatcher for the views registered in initView, except ll_jiaji and tv_submit, which
	 * setOnclick gave their own listeners.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			// In pickup or dine-in mode, the contact editor opens with the stored name and phone.
			// Otherwise the address list opens with type 3, provided the shop delivers.
			case R.id.ll_address://切换配送或者自提信息
				if (("1" == isZiQu || "2" == isZiQu)) {
					if (1 - isDaoDian == 0 || 2 - isDaoDian == 0) {
						intent = new Intent(this, EditUserActivity.class);
						intent.putExtra("name", SharePreferenceMethodUtils.getShareName());
						intent.putExtra("phone", SharePreferenceMethodUtils.getShareTelPhone());
						startActivity(intent);
						tv_text.setText(com.eltalin.common.R.string.Self_lifting_time);
					} else {
						ToastUtil.showToast(this, "店铺不支持自取");
					}
				} else {
					if (1 == isPeisong) {
						//跳转到配送地址列表界面
						intent = new Intent(this, AddressListActivityV2.class);
						intent.putExtra("type", 3);
						startActivity(intent);
						isZiQu = "0";
						tv_text.setText(com.eltalin.common.R.string.Distribution_time);
					} else {
						ToastUtil.showToast(this, "店铺不支持配送");
					}
				}
				break;
			case R.id.tv_back:
				onBackPressed();
				break;
			case R.id.tv_cancel:
				onBackPressed();
				break;
			case R.id.tv_shopname:
				ShopUtils.gotoShop(mContext, shopId + "", null);
				break;
			// Same steps as the delivery radio branch, but it starts AddressListActivityV2
			// directly.
			case R.id.tv_dispatching:
				if (1 == isPeisong) {
					tv_address.setText("");
					tv_text.setText(com.eltalin.common.R.string.Distribution_time);
					tv_red_envelopes.setText("");
					ll_jiaji.setVisibility(View.VISIBLE);
					ll_address.setVisibility(View.VISIBLE);
					tv_address.setVisibility(View.VISIBLE);
					iv_dispatching.setVisibility(View.VISIBLE);
					iv_invite.setVisibility(View.GONE);
					iv_tangshi.setVisibility(View.GONE);
					intent = new Intent(this, AddressListActivityV2.class);
					intent.putExtra("type", 3);
					startActivity(intent);
					isZiQu = "0";
					ll_post_price.setVisibility(View.VISIBLE);
					isOverRange(lat, lng);
				} else {
					ToastUtil.showToast(this, "此店铺不支持配送~");
				}
				break;
			// Pickup is allowed for isDaoDian 1 or 2, but dine-in needs exactly 2. Each sets
			// isZiQu and recalculates, since the fee and packing rules differ by mode.
			case R.id.tv_invite:
				if (1 == isDaoDian || 2 == isDaoDian) {
					ll_jiaji.setVisibility(View.GONE);
					isZiQu = "1";
					tv_text.setText(com.eltalin.common.R.string.Self_lifting_time);
					tv_red_envelopes.setText("");
					tv_nopeisong.setVisibility(View.GONE);
					iv_dispatching.setVisibility(View.GONE);
					iv_invite.setVisibility(View.VISIBLE);
					iv_tangshi.setVisibility(View.GONE);
					tv_address.setVisibility(View.GONE);
					ll_post_price.setVisibility(View.GONE);
					ll_address.setVisibility(View.VISIBLE);
					tv_name.setText(sharePreferenceUtils.getString("name", "请输入姓名"));
					tv_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
					calAndShowPrice();
				} else {
					ToastUtil.showToast(this, "此店铺不支持到店自取~");
				}
				break;
			case R.id.tv_tangshi:
				if ((2 - isDaoDian == 0)) {
					ll_jiaji.setVisibility(View.GONE);
					isZiQu = "2";
					tv_text.setText("到店时间:");
					tv_red_envelopes.setText("");
					tv_nopeisong.setVisibility(View.GONE);
					iv_dispatching.setVisibility(View.GONE);
					iv_invite.setVisibility(View.GONE);
					iv_tangshi.setVisibility(View.VISIBLE);
					tv_address.setVisibility(View.GONE);
					ll_post_price.setVisibility(View.GONE);
					ll_address.setVisibility(View.VISIBLE);
					tv_name.setText(sharePreferenceUtils.getString("name", "请输入姓名"));
					tv_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
					calAndShowPrice();
				} else {
					ToastUtil.showToast(this, "此店铺不支持到店自取~");
				}
				break;
			case R.id.ll_time:
				onYearMonthDayTimePicker1(v);
				break;
			// Also passes schoolId, which the goods methods took from the cart lines.
			case R.id.ll_delivery_address:
				intent = new Intent(this, AddressListActivityV2.class);
				intent.putExtra("type", 3);
				intent.putExtra("goodSchoolId", schoolId + "");
				startActivity(intent);
				break;
			// Opens the remarks screen with the current text. The new text comes back as event 41.
			case R.id.ll_beizhu:
				intent = new Intent(this, RemarksActivity.class);
				intent.putExtra("beizhu", tv_beizhu.getText().toString());
				startActivity(intent);
				break;
			default:
				break;
		}

	}

	/**
	 * Forwards straight to submitOrder.
	 */
	private void setSubMitOrder(String goodsInfoJson, String shopSpecsInfoJson) {
		submitOrder(goodsInfoJson, shopSpecsInfoJson);
	}

	/**
	 * 读取店铺配送费计算方式
	 */
	private void initShopDeliveryPriceType() {
		// An empty value means type 1, under which getDeliveryFee keeps the Intent fee.
		String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
		if (TextUtils.isEmpty(shopDeliveryPriceTypeStr)) {
			shopDeliveryPriceType = 1;
		} else {
			shopDeliveryPriceType = Integer.parseInt(shopDeliveryPriceTypeStr);
		}
	}

	/**
	 * 获取商品运费
	 */
	private void getYunFei() {
		// When weight-based cost is off, the Intent fee stands and calAndShowPrice copies it into
		// yunfeiV2. When it is on, the server works out the fee from address, shops and weight.
		if (TextUtils.isEmpty(SharePreferenceMethodUtils.getHasWeightCost()) || SharePreferenceMethodUtils.getHasWeightCost().equals("0")) {
			calAndShowPrice();
		} else {
			RequestParams params = new BaseRequestParams().getParams();
			// Ids are joined with a trailing comma: two lines from shop 8 give "8,8,".
			String shopIds = "";
			if (shopIdList.size() > 0) {
				for (int i = 0; i < shopIdList.size(); i++) {
					shopIds = shopIds + shopIdList.get(i) + ",";
				}
			}

			params.addBodyParameter("deliveryId", deliveryId);
			params.addBodyParameter("shopIds", shopIds);
			params.addBodyParameter("totalWeight", totalWeight + "");

			ApiOrderActions.deliveryCost(params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtils.print("配送费用计算" + responseInfo.result.toString());
					Gson gson = new Gson();
					CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
					// Only status 1 stores the server fee and recalculates. Any other status keeps
					// the previous yunfeiV2 and does not recalculate.
					if (1 == bean.getStatus()) {
						if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().toString())) {
							yunfeiV2 = JYMathDoubleUtils.str2Double(bean.getInfo().toString());
						} else {
							yunfeiV2 = 0.0;
						}

						calAndShowPrice();
					}
				}

				@Override
				public void onFailure(HttpException e, String s) {
					ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
				}
			});
		}
	}

	/**
	 * Receives results from other screens. The EventBus onEventMainThread naming makes these
	 * handlers run on the main thread, so they can update views directly.
	 */
	public void onEventMainThread(CommonEvent event) {
		switch (event.getKey()) {
			case 11:// 选择收货地址
				// A new address resets the coupon, since the coupon fields are cleared here before
				// the price is recalculated.
				red_envelopes_price = "";
				redpacketJson = "";
				red_envelopes_id = "";
				AddressListBean.DataBean bean = (AddressListBean.DataBean) event.getObj();
				ll_address.setVisibility(View.VISIBLE);
				tv_address.setVisibility(View.VISIBLE);

				deliveryId = bean.getId() + "";
				tv_address.setText(bean.getAddress());
				tv_No.setText(bean.getAddress2() + bean.getAddress3());
				tv_name.setText(bean.getBuyer());
				tv_phone.setText(bean.getTelephone());
				tv_delivery_address.setText(bean.getAddress());
				// The chosen address is saved as the new default, so initData will preselect it
				// next time.
				SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getAddress());
				SharePreferenceMethodUtils.putShareUserDefaultAddress2(bean.getAddress2() + bean.getAddress3());
				SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getBuyer());
				SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getTelephone());
				SharePreferenceMethodUtils.putShareUserDefaultLAT(bean.getLat() + "");
				SharePreferenceMethodUtils.putShareUserDefaultLNG(bean.getLng() + "");
				SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getId() + "");
				SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID(bean.getAgentId() + "");
				lat = bean.getLat() + "";
				lng = bean.getLng() + "";

				// Rechecks range and fee with the new coordinates. This is also what recalculates
				// the price and clears the coupon label.
				isOverRange(lat, lng);
				break;
			case 41:// 备注内容
				tv_beizhu.setText(event.getValue());
				break;
			case 49:// 选择优惠券
				// The coupon amount is stored before recalculating. An empty amount becomes "" and
				// then "0" inside calAndShowPrice.
				red_envelopes_price = event.getOtherValue();
				if (TextUtils.isEmpty(red_envelopes_price)) {
					red_envelopes_price = "";
				}
				calAndShowPrice();
				// A non-empty id builds a one-entry JSON list holding that id as gameId. An empty
				// id clears both the id and the JSON.
				if (!TextUtils.isEmpty(event.getValue())) {
					red_envelopes_id = event.getValue();
					List<RedpacketJsonBean> stringList = new ArrayList<RedpacketJsonBean>();
					RedpacketJsonBean redpacketJsonBean = new RedpacketJsonBean();
					redpacketJsonBean.setGameId(event.getValue());
					stringList.add(redpacketJsonBean);
					redpacketJson = new Gson().toJson(stringList);

				} else {
					redpacketJson = "";
					red_envelopes_id = "";
				}
				break;
			// Contact details for pickup or dine-in, sent back from the contact editor.
			case 32:// 自取联系人信息
				tv_name.setText(event.getValue());
				tv_phone.setText(event.getOtherValue());
				break;
			default:
				break;
		}
	}

	/**
	 * 获取店铺详情
	 */
	private void getShopInfo() {
		// Reads the shop's pickup award rate. Only a positive integer is stored, shown on the
		// pickup button as a percentage and applied through a recalculation. A value that does not
		// parse, or any other error, leaves the rate at 0.
		ApiHomeActions.getShopInfo(shopId + "", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					Gson gson = new Gson();
					LogUtils.eTag("店铺信息", responseInfo.result);
					ShopInfoBean bean = gson.fromJson(responseInfo.result, ShopInfoBean.class);
					if (1 == bean.getStatus() && null != bean.getInfo()) {
						// An empty rate returns early and leaves the button text unchanged.
						String AwardRate = bean.getInfo().getZiQuAwardRate();
						if (TextUtils.isEmpty(AwardRate)) {
							return;
						}

						try {
							ziQuAwardRate = Integer.valueOf(AwardRate);
							if (ziQuAwardRate > 0) {
								rbZiQu.setText(GetTextUtil.getResText(OrderSureActivityV2.this, R.string.Visit_to_store) + ziQuAwardRate + "%");
								calAndShowPrice();
							}
						} catch (Exception e) {
						}
					}
				} 	catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	/**
	 * Rebuilds the amount due from the shared fields: goods subtotal, then fee and packing fee
	 * depending on mode, minus reduction and coupon, plus tableware, minus points and the pickup
	 * award. Example for delivery: 40 + 5 fee + 2 packing − 5 reduction − 3 coupon = 39.
	 */
	public void calAndShowPrice() {
		Double mustPayMoney = toprice;
		Double showPacketPrice = packetPrice;
		if (packetPrice == null) {
			showPacketPrice = 0.0;
		}

		// An empty fee becomes "0", so str2Double below always gets a number.
		if (TextUtils.isEmpty(yunfei)) {
			yunfei = "0";
		}

		// With weight cost off, the fee always follows yunfei. With it on, yunfeiV2 keeps the last
		// value from the server.
		if (TextUtils.isEmpty(SharePreferenceMethodUtils.getHasWeightCost()) || SharePreferenceMethodUtils.getHasWeightCost().equals("0")) {
			yunfeiV2 = JYMathDoubleUtils.str2Double(yunfei);
		}

		// The fee label includes the urgent surcharge, but it never shows for pickup, because the
		// fee row is hidden there.
		Double totalYunFei = yunfeiV2;
		// An isZiQu outside "0", "1" and "2" skips the fee and packing fee entirely.
		switch (isZiQu) {
			case "0": {
				//配送方式独立运费
				mustPayMoney = JYMathDoubleUtils.add(mustPayMoney, yunfeiV2);
				//紧急订单运费计算
				if ("1".equalsIgnoreCase(isUrgent)) {
					String urgentPrice = SharePreferenceMethodUtils.getUrgentDeliveryPrice();
					mustPayMoney = JYMathDoubleUtils.add(mustPayMoney, JYMathDoubleUtils.str2Double(urgentPrice));

					totalYunFei = JYMathDoubleUtils.add(yunfeiV2, JYMathDoubleUtils.str2Double(urgentPrice));
				}
				// Delivery adds the packing fee after the fee and any urgent surcharge.
				mustPayMoney = JYMathDoubleUtils.add(mustPayMoney, packetPrice);
				break;
			}
			case "1": {
				//自提单没有配送费
				mustPayMoney = JYMathDoubleUtils.add(mustPayMoney, packetPrice);
				break;
			}
			// Dine-in adds no packing fee and shows it as 0.
			case "2": {
				//堂食没有配送费
				showPacketPrice = 0.0;
				break;
			}
		}

		// The reduction chosen by setMovable is always subtracted, whatever the mode.
		mustPayMoney = JYMathDoubleUtils.sub(mustPayMoney, jianPrice);// 总金额拿商品金额-满减
		if (TextUtils.isEmpty(red_envelopes_price)) {
			red_envelopes_price = "0";
		}

		// The coupon amount is subtracted as a plain number. "0" leaves the total unchanged.
		mustPayMoney = JYMathDoubleUtils.sub(mustPayMoney, JYMathDoubleUtils.str2Double(red_envelopes_price));
		// The tableware fee is applied only when hasCanJu is 1 and the fee is positive.
		// It is added to the total.
		if (1 - hasCanJu == 0 && canJuPrice > 0) {//餐具费
			mustPayMoney = JYMathDoubleUtils.add(mustPayMoney, canJuPrice);
		}

		// Points are recalculated only when the platform flag is 1. Otherwise integralMoney keeps
		// whatever the watcher or switch last set.
		if (SharePreferenceMethodUtils.getIsOpenIntegral() == 1) {
			// The cap is payable × percent / cash per point, cut to an integer: 50 × 20% = 10, and
			// 10 / 0.1 gives 100 points.
			canUseIntegral = (int) (mustPayMoney * (integralPercent / 100) / eachOffsetCash);
			// The cap can never exceed the user's balance.
			if (canUseIntegral > integral) {
				canUseIntegral = integral;
			}
			// A cap of zero or less hides the points row.
			if (canUseIntegral <= 0) {
				canUseIntegral = 0;
				rlIntegral.setVisibility(View.GONE);
			} else {
				rlIntegral.setVisibility(View.VISIBLE);
			}
			double cashDouble = eachOffsetCash * canUseIntegral;
			String format = "" + JYMathDoubleUtils.round(cashDouble, 1);
			tvIntegralrule.setText(GetTextUtil.getResText(this, com.eltalin.common.R.string.Available) + canUseIntegral + GetTextUtil.getResText(this, R.string.Points_credit) + sysCommon.getMoneyFlag(this) + format);
			// While the switch is on, the deduction follows the new cap.
			if (integralSwBtn.isChecked()) {
				integralMoney = eachOffsetCash * canUseIntegral;
			}
		}

		// Points are only used if they leave something to pay. A deduction of 10 on 39 leaves 29.
		// A deduction of 39 or more is cancelled with a toast.
		if (integralMoney > 0) {
			if (integralMoney < mustPayMoney) {
				mustPayMoney = JYMathDoubleUtils.sub(mustPayMoney, integralMoney);
			} else {
				integralMoney = 0;
				ToastUtil.showToast(mContext, getResources().getString(R.string.points_deducted__amount_paid));
			}
		}

		// The pickup award applies only with the platform flag "1", pickup mode and a positive
		// rate. It is taken from what remains: 10% of 29 is 2.9.
		double ziQuAwardRateMoney = 0;
		String hasZiQuAward = SharePreferenceMethodUtils.getHasZiQuAward();
		if (!TextUtils.isEmpty(hasZiQuAward) && hasZiQuAward.equals("1")
				&& !TextUtils.isEmpty(isZiQu) && isZiQu.equals("1") && ziQuAwardRate > 0) {
			ziQuAwardRateMoney = (ziQuAwardRate * mustPayMoney) / 100;
			mustPayMoney = JYMathDoubleUtils.sub(mustPayMoney, ziQuAwardRateMoney);
		}


		// Subtotal, fee rounded to 2 decimals, and packing fee as given by the mode switch.
		tv_total_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + toprice);
		tv_post_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + JYMathDoubleUtils.round(totalYunFei, 2));
		tv_pack_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + (showPacketPrice));

		// The discount label adds the reduction, the price savings and any pickup award. Points
		// and the coupon are shown elsewhere.
		if (ziQuAwardRateMoney > 0) {
			tv_discount.setText(getResources().getString(com.eltalin.common.R.string.currency) + JYMathDoubleUtils.round(
					JYMathDoubleUtils.add(JYMathDoubleUtils.add(jianPrice, zheKouPrice), ziQuAwardRateMoney), 2));
		} else {
			tv_discount.setText(getResources().getString(com.eltalin.common.R.string.currency) + JYMathDoubleUtils.round(JYMathDoubleUtils.add(jianPrice, zheKouPrice), 2));
		}


		// A coupon label is shown only for a positive amount. Otherwise the label is cleared.
		if (JYMathDoubleUtils.str2Double(red_envelopes_price) > 0) {
			tv_red_envelopes.setText("-" + getResources().getString(com.eltalin.common.R.string.currency) + red_envelopes_price);
		} else {
			tv_red_envelopes.setText("");
		}

		// Rounded to 2 decimals before display.
		mustPayMoney = JYMathDoubleUtils.round(mustPayMoney, 2);
		// A negative result is shown as 0.01, while exactly zero is shown as is.
		tv_total.setText(getResources().getString(com.eltalin.common.R.string.currency) + (mustPayMoney < 0.0 ? 0.01 : mustPayMoney));
	}

}
