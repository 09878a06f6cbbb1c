/*
 * Drives the order-confirmation screen: it turns the cart passed in the Intent into priced order
 * lines, lets the user choose delivery, pickup or dine-in, and submits the order before opening
 * payment. Setup runs in a fixed order. initView binds views and reads shop settings from extras,
 * then initData loads the saved contact and address, sums the cart, applies the best active
 * discount rule and fixes the delivery fee. All prices meet in calAndShowPrice, which rebuilds the
 * payable total from fields shared across the class, with isZiQu deciding which fees count.
 * Address, contact, remark and voucher choices made on other screens come back as CommonEvent
 * posts through EventBus and feed the same fields.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.model.NaviLatLng;
import com.common.picker.DateTimePicker;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.adapter.OrderSureShopSpecsTypeAdapter;
import com.eltalin.baidushenghuo.adapter.PaymentAdapter;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.BaseRequestParams;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameInfoJsonBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.GoodsInfoBean;
import com.eltalin.baidushenghuo.bean.OrderBackBean;
import com.eltalin.baidushenghuo.bean.OrderShopSpecsBean;
import com.eltalin.baidushenghuo.bean.RedpacketJsonBean;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;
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
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Also serves as the click listener for most rows, and several protected hooks (setView,
 * setBespokeTime, initGoodsInfoV2, setSubMitOrder) can be replaced by subclasses.
 */
public class OrderSureBaseActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "OrderSureBaseActivity";
    private ScrollView sv_main;
    private TextView tv_main_title;
    private TextView tv_back;
    protected EditText tv_name;
    protected EditText tv_phone;

   private TextView tv_No;
   protected TextView tv_shopName_yunsong;
   protected TextView tv_delivery_address;
   protected TextView tv_address;
   protected TextView tv_huodong;
   protected TextView tv_time;
   protected TextView tv_urgent;
   protected TextView tv_service_time;
   protected TextView tv_post_price;
    private LinearLayout ll_post_price;
   protected TextView tv_pack_price;
    private LinearLayout ll_pack_price;
   public TextView tv_discount;
    public TextView tv_total;
    private ImageView iv_dispatching;
    private ImageView iv_invite;
    private ImageView iv_tangshi;
    private RelativeLayout rl_dispatching;
    private RelativeLayout rl_invite;
    private RelativeLayout rl_tangshi;
   protected TextView tv_text;
   protected CheckBox cb_jiaji;
   private TextView tv_dispatching;
   private TextView tv_invite;
   private TextView tv_tangshi;
   protected TextView tv_beizhu;
   protected TextView tv_shopname;
   protected TextView tv_submit;
   private TextView tv_cancel;
   protected TextView tv_red_envelopes;
   private MyListView mylistview;
   protected LinearLayout ll_total_price;
   public TextView tv_total_price;
    protected LinearLayout ll_jiaji;
    protected LinearLayout ll_service_time;
    private LinearLayout ll_delivery_address;
    protected LinearLayout ll_address;
    private LinearLayout ll_beizhu;
    protected LinearLayout ll_time;
    protected LinearLayout ll_huodong;
    private LinearLayout ll_type;
    protected LinearLayout ll_red_envelopes;
    protected LinearLayout ll_discount;
    private MyListView lv_shop_spces;
    /**
     * Order lines built by initGoodsInfo from the cart; they are serialized with Gson as
     * goodsInfoJson when the order is submitted.
     */
    protected List<GoodsInfoBean> goodsList = new ArrayList<>();
    protected String gameId = "";// 满减or优惠 游戏ID
    protected String gameRuleId = "";// 满减or优惠 游戏规则ID
    protected String zengId = "";// 满赠 游戏ID
    protected String zengxID = "";// 满赠 游戏规则ID
    protected String szengId = "";
    protected String szengxID = "";
    protected String sgameId = "";
    protected String sgameRuleId = "";
    private TextView tv_nopeisong;
    /**
     * Spec rows loaded from the local database by initDBShopSpecs; filled only when isDaoDian is
     * 1, the same condition under which submit reads them.
     */
    protected List<ShopSpecsTypeBean.DataBean> shopSpecsTypeList = new ArrayList<ShopSpecsTypeBean.DataBean>();
    private OrderSureShopSpecsTypeAdapter shopSpecsTypeAdapter;
    private PaymentAdapter paymentAdapter;
    protected String yunfei = "";
    protected String shopName = "";
    // 收货地址id
    protected String deliveryId = "";
    /**
     * Starts as "0" and is set to the chosen address id whenever event 11 arrives.
     */
    protected String deliveryId_wait5 = "0";
    protected String deliveryPrice = "";
    /*
         * 自取时间
         */
    protected String ziQuTime = "";
    protected String isZiQu = "1";// 0配送1自取2堂食
    protected double totalprice = 0;// 商品总价
    /**
     * Goods total copied from totalprice; it is the base that calAndShowPrice builds on and the
     * amount discount thresholds are compared against.
     */
    protected double toprice = 0;
    protected double jianPrice = 0;// 优惠金额
    protected Double packetPrice = 0.0;// 总打包费

    private String lat = "";// 收货地址纬度
    private String lng = "";// 收货地址经度
    protected String userDefaultLat = "";
    protected String userDefaultLng = "";
    protected String shoplng = "";
    protected String shoplat = "";
    /**
     * 1 means the shop delivers; it enables the delivery tab, the address checks on submit and the
     * delivery default in showPeisongZiqu.
     */
    protected int isPeisong = 0;
    /**
     * 1 allows pickup and 2 allows pickup and dine-in, as the tv_invite, tv_tangshi and
     * showPeisongZiqu checks show; initDBShopSpecs only runs for 1.
     */
    protected int isDaoDian = 0;
    protected String isUrgent = "0";//0非急速 1急速
    protected Calendar calendar = Calendar.getInstance();
    // 当前红包json string
    protected String redpacketJson = "";
    protected SharePreferenceUtils sharePreferenceUtils;
    // 是否套组
    protected boolean isGroup = false;
    /**
     * Cart entries from the Intent extra "list"; they feed the payment list adapter and
     * initGoodsInfo, and after a successful submit their counts are set to 0 and saved.
     */
    protected List<ShopCarBean> showGoodsList = new ArrayList<>();
    // 封装学校ID
    protected String addressSchoolId = "";
    protected String time;
    // 店铺Id
    protected Long shopId;
    protected Long sid;
    // 是否有过订单，为0时可享首单优惠
    protected int hasOrder = 1;
    // 红包ID
    protected String red_envelopes_id = "";
    // 红包金额
    protected String red_envelopes_price = "";
    /**
     * Set by isOverRange; while true, a delivery order is refused on submit.
     */
    protected boolean isOverRange = false;
    // 平台券
    protected Integer hasCanJu = 0; // 是否满足平台券条件 11为满足
    protected Double cJrice = 0.0;// 平台券金额
    protected Integer isAppointment = 0;// 是否开启预约
    protected Integer isYuYue = 0;// 是否预约
    protected Integer appointAfterDate = 0;// 提前时间
    protected String appointAfterTime = "";// 可预约时间
    protected Double freeYunFei = 0.0;// 免运费门槛金额
    protected Double freeYunFeiMoney = 0.0;// 减免运费金额，-1为全免
    protected Long expectDeliveryTime = 0L;
    protected String awardAndSaleModel = "";
    /**
     * Deducted in calAndShowPrice only while it is below the payable amount; this class only ever
     * resets it to 0.
     */
    protected double integralMoney = 0;//积分抵扣金额
    // 配送费计算方式
    private Integer shopDeliveryPriceType = 1;
    protected Double totalWeight = 0d;// 订单总重
    /**
     * Fee actually added for delivery: copied from yunfei when weight-based costing is off,
     * otherwise the value returned by the deliveryCost request.
     */
    protected Double yunfeiV2 = 0.0;// 总运费
    protected Boolean isMoreShop = false;//判断是否跨店购买
    protected List<String> shopIdList = new ArrayList<>();//跨店购买的店铺ID的集合 去接口请求计算运费
    // 计算运费参数
    protected Double fixedCost;// 起步价
    protected Double withinDistance;// 起送范围内
    protected Double oneKmCost;// 公里单价
    /**
     * These three weight fields are overwritten from each cart line in initGoodsInfo, so the last
     * non-null line wins.
     */
    protected String fixedWeightCost;// 起步金额
    protected String withinWeight;// 起步重量
    protected String oneKgWeightCost;// 重量单价
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData uses the bound views and the fields
        // read from Intent extras.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        // Only shops with isDaoDian exactly 1 load saved spec selections, and those may lock the
        // time row; every other shop just shows the time row.
        if (1==isDaoDian) {
            initDBShopSpecs();
        }else{
            ll_time.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate so events stop reaching a destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Binds every view, wires click listeners and copies shop settings from the Intent into
        // fields; setOnclick runs last, so its listeners replace the plain ones set here for
        // ll_jiaji and tv_submit.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        sv_main = findViewById(R.id.sv_main);
        mylistview = findViewById(R.id.mylistview);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_delivery_address = findViewById(R.id.tv_delivery_address);
        tv_back = findViewById(R.id.tv_back);
        tv_nopeisong = findViewById(R.id.tv_nopeisong);
        tv_huodong = findViewById(R.id.tv_huodong);
        tv_shopName_yunsong = findViewById(R.id.tv_shopName);
        tv_No = findViewById(R.id.tv_No);
        tv_shopname = findViewById(R.id.tv_shopname);
        tv_time = findViewById(R.id.tv_time);
        tv_text = findViewById(R.id.tv_text);
        tv_beizhu = findViewById(R.id.tv_beizhu);
        tv_address = findViewById(R.id.tv_address);

        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);

        ll_address = findViewById(R.id.ll_address);
        ll_post_price = findViewById(R.id.ll_post_price);
        ll_delivery_address = findViewById(R.id.ll_delivery_address);

        ll_service_time = findViewById(R.id.ll_service_time);
        ll_beizhu = findViewById(R.id.ll_beizhu);
        ll_jiaji = findViewById(R.id.ll_jiaji);
        ll_total_price = findViewById(R.id.ll_total_price);
        ll_discount = findViewById(R.id.ll_discount);
        ll_pack_price = findViewById(R.id.ll_pack_price);
        tv_discount = findViewById(R.id.tv_discount);
        tv_pack_price = findViewById(R.id.tv_pack_price);
        tv_total_price = findViewById(R.id.tv_total_price);
        cb_jiaji = findViewById(R.id.cb_jiaji);
        tv_dispatching = findViewById(R.id.tv_dispatching);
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
        tv_urgent.setVisibility(View.GONE);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Confirm_Order));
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

        // Missing extras fall back to these defaults; hasCanJu 0 never meets the value 11 that
        // calAndShowPrice requires for the platform coupon.
        hasCanJu = getIntent().getIntExtra("hasCanJu", 0); // 是否满足平台券条件 11为满足
        cJrice = getIntent().getDoubleExtra("canJuPrice", 0); // 平台券金额
        freeYunFei = getIntent().getDoubleExtra("freeYunFei", 0.0); // 免运费门槛金额
        freeYunFeiMoney = getIntent().getDoubleExtra("freeYunFeiMoney", 0.0); // 减免运费金额
        isAppointment = getIntent().getIntExtra("isAppointment", 0);// 是否开启预约
        appointAfterDate = getIntent().getIntExtra("appointAfterDate", 0);// 提前时间
        // getStringExtra returns null when an extra is absent, so appointAfterTime, shopName and
        // yunfei can be null; yunfei is covered by the isEmpty check below.
        appointAfterTime = getIntent().getStringExtra("appointAfterTime");// 可预约时间
        fixedCost = getIntent().getDoubleExtra("fixedCost", 0d);// 起步价
        withinDistance = getIntent().getDoubleExtra("withinDistance", 0d);// 起送范围内
        oneKmCost = getIntent().getDoubleExtra("oneKmCost", 0d);// 公里单价
        expectDeliveryTime = getIntent().getLongExtra("expectDeliveryTime", 0);
        isMoreShop = getIntent().getBooleanExtra("isMoreShop", false);//是否跨店
        awardAndSaleModel = SharePreferenceMethodUtils.getAwardAndSaleModel();
        shopId = getIntent().getLongExtra("shopId", 0);
        hasOrder = getIntent().getIntExtra("hasOrder", 1);
        shopName = getIntent().getStringExtra("shopName");
        yunfei = getIntent().getStringExtra("yunfei");
        isPeisong = getIntent().getIntExtra("isPeiSong", 0);
        isDaoDian = getIntent().getIntExtra("isDaoDian", 0);
        // Shop coordinates keep "" unless the extra is present; initGoodsInfo later overwrites
        // them from the cart lines anyway.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shoplng"))) {
            shoplng = getIntent().getStringExtra("shoplng");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("shoplat"))) {
            shoplat = getIntent().getStringExtra("shoplat");
        }

        if (!TextUtils.isEmpty(yunfei)) {
            tv_post_price.setText(getResources().getString(R.string.currency) + yunfei);
        } else {
            tv_post_price.setText(getResources().getString(R.string.currency) + "0");
        }
        // An absent extra yields null and an empty list adds nothing; in both cases showGoodsList
        // stays empty and initGoodsInfo skips all pricing.
        List<ShopCarBean> list = (ArrayList<ShopCarBean>) getIntent().getSerializableExtra("list");
        if (list != null && list.size() > 0) {
            showGoodsList.addAll(list);
        }
        setOnclick();
    }

    protected void setOnclick() {
        ll_jiaji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row, not the checkbox, takes the click, so the check state is flipped by
                // hand; isUrgent "1" makes calAndShowPrice add the urgent fee.
                if (cb_jiaji.isChecked()) {
                    cb_jiaji.setChecked(false);
                    isUrgent = "0";
                    tv_urgent.setVisibility(View.GONE);
                } else {
                    cb_jiaji.setChecked(true);
                    isUrgent = "1";
                    tv_urgent.setVisibility(View.VISIBLE);
                }
                calAndShowPrice();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Address and range checks apply only when the shop delivers and delivery mode is
                // selected; pickup and dine-in skip straight to building the payload.
                if (1 == isPeisong && "0".equals(isZiQu)) {
                    if (StringUtils.isEmpty(deliveryId)) {
                        ToastUtil.showToast(OrderSureBaseActivity.this, "请选择地址");
                        return;
                    } else if (isOverRange) {
                        ToastUtil.showToast(OrderSureBaseActivity.this, "已超出配送范围，请更换地址");
                        return;
                    }
                }
                // 拼接商品规格参数
                List<OrderShopSpecsBean> specsBeanList = new ArrayList<>();
                // Spec ids are only gathered for isDaoDian 1, matching initDBShopSpecs, which is
                // the only place shopSpecsTypeList is filled.
                if (1 == isDaoDian) {
                    if (shopSpecsTypeList != null && shopSpecsTypeList.size() > 0) {
                        for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                            ShopSpecsTypeBean.DataBean dataBean = shopSpecsTypeList.get(i);
                            if (dataBean != null && !TextUtils.isEmpty(dataBean.getSelSpecsIds())) {
                                // Selected ids are comma-separated; for "3,,7" the empty piece is
                                // skipped and two entries are made, for spec 3 and spec 7, each
                                // tagged with the row's category id.
                                String[] ids = dataBean.getSelSpecsIds().split(",");
                                if (ids != null && ids.length > 0) {
                                    for (int j = 0; j < ids.length; j++) {
                                        if (!TextUtils.isEmpty(ids[j])) {
                                            OrderShopSpecsBean bean = new OrderShopSpecsBean();
                                            bean.setShopId(shopId);
                                            bean.setSpecsId(Long.parseLong(ids[j]));
                                            bean.setSpecsTypeId(dataBean.getId());
                                            specsBeanList.add(bean);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

                // Stays null when no spec was selected, so the request carries no spec JSON.
                String shopSpecsInfoJson = null;
                if (specsBeanList != null && specsBeanList.size() > 0) {
                    Gson gson = new Gson();
                    shopSpecsInfoJson = gson.toJson(specsBeanList);
                }
                Gson gson = new Gson();
                String goodsInfoJson = gson.toJson(goodsList);
                // Goes through the setSubMitOrder hook rather than calling submitOrder directly.
                setSubMitOrder(goodsInfoJson, shopSpecsInfoJson);

            }
        });
    }

    @Override
    public void initData() {
        // deliveryId is seeded from the saved default address, so a delivery order can be
        // submitted without opening the address list.
        String name = SharePreferenceMethodUtils.getShareName();
        String phone = SharePreferenceMethodUtils.getShareTelPhone();
        String userDefaultAddress = SharePreferenceMethodUtils.getShareUserDefaultAddress();
        String userDefaultAddress2 = SharePreferenceMethodUtils.getShareUserDefaultAddress2();
        String userDefaultName = SharePreferenceMethodUtils.getShareUserDefaultDeliveryName();
        String userDefaultPhone = SharePreferenceMethodUtils.getShareUserDefaultDeliveryPhone();
        String userDefaultDeliveryId = SharePreferenceMethodUtils.getShareUserDefaultDeliveryID();
        this.userDefaultLat = SharePreferenceMethodUtils.getShareUserDefaultLAT();
        this.userDefaultLng = SharePreferenceMethodUtils.getShareUserDefaultLNG();
        this.addressSchoolId = SharePreferenceMethodUtils.getShareUserDefaultDeliverySchoolID();
        this.deliveryId = userDefaultDeliveryId;
        // Must run before showPeisongZiqu, because showPeisongZiqu may call isOverRange, which
        // reads shopDeliveryPriceType.
        initShopDeliveryPriceType();
        tv_delivery_address.setText(userDefaultAddress);
        tv_No.setText(userDefaultAddress2);
        tv_name.setText(userDefaultName);
        setView();
        showPeisongZiqu(userDefaultAddress, userDefaultAddress2, userDefaultName, userDefaultPhone, name, phone);
        paymentAdapter = new PaymentAdapter(this, showGoodsList);
        mylistview.setAdapter(paymentAdapter);
        sv_main.smoothScrollTo(0, 20);
        // Cart totals must exist before setMovable, which compares toprice with each rule
        // threshold; the goods step also reaches calAndShowPrice through getYunFei.
        if(isMoreShop){
            initGoodsInfoV2();
        }else {
            initGoodsInfo();
        }
        setBespokeTime();
        // Rules apply when the model is empty, "0" or "2"; any other model applies them only if no
        // cart line has isZhekou 1. For example, model "1" with one discounted line leaves
        // jianPrice at 0.
        if (!TextUtils.isEmpty(awardAndSaleModel)) {
            if (awardAndSaleModel.equals("0") || awardAndSaleModel.equals("2")) {
                setMovable();
            } else {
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

    private void showPeisongZiqu(String userDefaultAddress, String
            userDefaultAddress2, String userDefaultName, String userDefaultPhone, String
                                         name, String phone) {
        // 1-isPeisong==0 is simply isPeisong==1. The mode selector appears only when delivery and
        // some in-store option are both offered, and the dine-in tab appears only for isDaoDian 2.
        if(1-isPeisong==0&&(1-isDaoDian==0||2-isDaoDian==0)){
            ll_type.setVisibility(View.VISIBLE);
            if(1-isDaoDian==0){
                rl_tangshi.setVisibility(View.GONE);
            }else {
                rl_tangshi.setVisibility(View.VISIBLE);
            }
        }else{
            ll_type.setVisibility(View.GONE);
        }
        // Delivery becomes the default mode whenever the shop delivers; otherwise the mode is
        // pickup "1", even for isDaoDian 2 and even for 0, so dine-in is never preselected.
        switch (isPeisong) {
            case 1:
                isZiQu = "0";
                ll_address.setVisibility(View.VISIBLE);
                iv_dispatching.setVisibility(View.VISIBLE);
                iv_invite.setVisibility(View.GONE);
                iv_tangshi.setVisibility(View.GONE);
                ll_jiaji.setVisibility(View.VISIBLE);
                // The address line shows only when a saved default address id exists; the range
                // check then runs only if its coordinates were saved too.
                if (TextUtils.isEmpty(deliveryId)) {
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setText(userDefaultAddress);
                    tv_No.setText(userDefaultAddress2);
                    tv_name.setText(userDefaultName);
                    tv_phone.setText(userDefaultPhone);
                    tv_address.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userDefaultLat) && !TextUtils.isEmpty(userDefaultLng)) {
                        isOverRange(userDefaultLat, userDefaultLng);
                    }
                    // The coordinates are stored for later, so switching back to delivery through
                    // tv_dispatching can rerun the range and fee check.
                    this.lat = userDefaultLat;
                    this.lng = userDefaultLng;
                }
                ll_post_price.setVisibility(View.VISIBLE);
                break;
            default:
                switch (isDaoDian) {
                    case 1:
                        isZiQu = "1";
                        tv_nopeisong.setVisibility(View.GONE);
                        tv_text.setText(R.string.Self_lifting_time);
                        tv_address.setVisibility(View.GONE);
                        iv_invite.setVisibility(View.VISIBLE);
                        iv_tangshi.setVisibility(View.GONE);
                        ll_jiaji.setVisibility(View.GONE);
                        iv_dispatching.setVisibility(View.GONE);
                        ll_post_price.setVisibility(View.GONE);
                        // In-store pickup and dine-in fill the contact from the account name and
                        // phone, while the fallback branch uses the saved delivery contact.
                        tv_name.setText(name);
                        tv_phone.setText(phone);
                        break;
                    case 2:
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
                        break;
                    default:
                        isZiQu = "1";
                        tv_nopeisong.setVisibility(View.GONE);
                        tv_text.setText(R.string.Self_lifting_time);
                        tv_address.setVisibility(View.GONE);
                        iv_invite.setVisibility(View.VISIBLE);
                        iv_tangshi.setVisibility(View.GONE);
                        ll_jiaji.setVisibility(View.GONE);
                        iv_dispatching.setVisibility(View.GONE);
                        ll_post_price.setVisibility(View.GONE);
                        tv_name.setText(userDefaultName);
                        tv_phone.setText(userDefaultPhone);
                        break;
                }
                break;
        }

    }

    protected void setBespokeTime() {
        // Uses the same helper the time picker calls with days*24 for its upper bound; time keeps
        // the matching timestamp string for the picker checks.
        String nowTime = DateTimeUtils.getTimeByHour(1);
        tv_time.setText(nowTime);
        time = DateTimeUtils.date2TimeStamp(nowTime);
    }

    protected void setView() {
        tv_shopname.setText(shopName);
    }

    /*
     * 此处判断满减是否可用
     */
    protected void setMovable() {
        // shopRules is the same object as gameRuleBeanList, so the platform rules (shop id -1) are
        // added to the shop list directly.
        List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
        List<GameRuleBean> shopRules = new ArrayList<>();
        // Shop rules are loaded only for a single-shop order; a cross-shop order keeps the empty
        // list and gets only the platform rules.
        if (!isMoreShop) {
            shopRules = SysDBUtils.getInstance().getPlatFormBeanList(shopId);
        }
        List<GameRuleBean> platformRules = SysDBUtils.getInstance().getPlatFormBeanList(-1L);

        gameRuleBeanList = shopRules;
        if (platformRules != null && platformRules.size() > 0) {
            gameRuleBeanList.addAll(platformRules);
        }
        double qian = 0.0;
        String jian = "";
        String zeng = "";
        if (gameRuleBeanList != null && gameRuleBeanList.size() > 0) {
            for (int i = 0; i < gameRuleBeanList.size(); i++) {
                if (gameRuleBeanList.get(i) != null) {
                    Long nowTime = System.currentTimeMillis();
                    // A rule qualifies only when the current time lies between its start and end,
                    // inclusive, and toprice reaches its rang threshold.
                    if (gameRuleBeanList.get(i).getStartTime() <= nowTime && gameRuleBeanList.get(i).getEndTime() >= nowTime && toprice >= gameRuleBeanList.get(i).getRang()) {

                        // Among reduction types 1 and 3, qian holds the highest threshold taken so
                        // far, so the highest qualifying rule wins and ties go to the later one.
                        // With rules rang 20 award 3 and rang 50 award 10 and toprice 60,
                        // jianPrice ends at 10.
                        if (1 == gameRuleBeanList.get(i).getGameType() && gameRuleBeanList.get(i).getRang() >= qian) {
                            qian = gameRuleBeanList.get(i).getRang();
                            jian = "已享受满减，优惠" + gameRuleBeanList.get(i).getAward() + "元";
                            jianPrice = gameRuleBeanList.get(i).getAward();
                            gameId = gameRuleBeanList.get(i).gethId() + "";
                            gameRuleId = gameRuleBeanList.get(i).getgId() + "";
                        }

                        // Gift rules compare against qian but never raise it, so a gift is kept
                        // only if its threshold is at least the highest reduction threshold met
                        // earlier in the list.
                        if (2 == gameRuleBeanList.get(i).getGameType() && gameRuleBeanList.get(i).getRang() >= qian) {
                            zeng = "已享受满赠，赠" + gameRuleBeanList.get(i).getSname();
                            zengId = gameRuleBeanList.get(i).gethId() + "";
                            zengxID = gameRuleBeanList.get(i).getgId() + "";
                        }

                        // First-order rules, types 3 and 4, count only when hasOrder is 0.
                        if (0 == hasOrder) {

                            if (3 == gameRuleBeanList.get(i).getGameType() && gameRuleBeanList.get(i).getRang() >= qian) {
                                qian = gameRuleBeanList.get(i).getRang();
                                jian = "已享受首单减，优惠" + gameRuleBeanList.get(i).getAward() + "元";
                                jianPrice = gameRuleBeanList.get(i).getAward();
                                gameId = gameRuleBeanList.get(i).gethId() + "";
                                gameRuleId = gameRuleBeanList.get(i).getgId() + "";
                            }

                            if (4 == gameRuleBeanList.get(i).getGameType() && gameRuleBeanList.get(i).getRang() >= qian) {
                                zeng = "已享受首单赠优惠，赠" + gameRuleBeanList.get(i).getSname();
                                zengId = gameRuleBeanList.get(i).gethId() + "";
                                zengxID = gameRuleBeanList.get(i).getgId() + "";
                            }
                        }

                    }
                }

            }
            // Shows the activity banner only when some rule applied; calAndShowPrice at the end
            // recomputes the final total and discount labels from jianPrice.
            if (TextUtils.isEmpty(jian) && TextUtils.isEmpty(zeng)) {
                ll_huodong.setVisibility(View.GONE);
                tv_total.setText(getResources().getString(R.string.currency) + totalprice);
                tv_discount.setText(getResources().getString(R.string.currency) + "0.0");
            } else {
                ll_huodong.setVisibility(View.VISIBLE);
                tv_huodong.setText(jian + " " + zeng);
                tv_total.setText(getResources().getString(R.string.currency) + DoubleUtil.sub(totalprice, jianPrice));
                tv_discount.setText(getResources().getString(R.string.currency)+jianPrice);
            }
        } else {
            tv_discount.setText(getResources().getString(R.string.currency) + "0.0");
            tv_total.setText(getResources().getString(R.string.currency) + totalprice);
        }
        // Adds the packing fee to the displayed total by reading tv_total back as a number after
        // stripping the currency symbol.
        if (packetPrice != null && packetPrice > 0) {
            double price = 0.0;
            if (!TextUtils.isEmpty(tv_total.getText().toString().trim()) && tv_total.getText().toString().trim().contains(getResources().getString(R.string.currency))) {
                price = JYMathDoubleUtils.str2Double(tv_total.getText().toString().trim().replace(getResources().getString(R.string.currency), ""));
            }

            tv_total.setText(getResources().getString(R.string.currency) + DoubleUtil.sum(price, packetPrice));

        }

        // Recomputes every price label from the fields set above, including the jianPrice chosen
        // here.
        calAndShowPrice();
    }

    protected void initGoodsInfo() {
        // totalWeight is reset on entry, while totalprice and packetPrice add onto their current
        // values.
        totalWeight=0d;
        if (showGoodsList != null && showGoodsList.size() > 0) {
            double shopPacketPrice = 0.0;
            for (int i = 0; i < showGoodsList.size(); i++) {
                ShopCarBean carBean = showGoodsList.get(i);
                if (carBean != null) {
                    // shopId is added once per cart line, so the list repeats it; getYunFei sends
                    // every entry.
                    this.shopIdList.add(shopId+"");//将店铺id加入列表
                    sid = carBean.getSchoolId();
                    shoplat = carBean.getLat() + "";
                    shoplng = carBean.getLng() + "";
                    isGroup = carBean.isGroup();
                    // 计算配送费参数
                    fixedWeightCost = carBean.getFixedWeightCost();
                    withinWeight = carBean.getWithinWeight();
                    oneKgWeightCost = carBean.getOneKgWeightCost();
                    if (carBean.getGoodsPacketPrice() != null) {
                        // Per-unit packing fee times quantity, for example 3 units at 0.5 add 1.5
                        // to packetPrice.
                        Double packetsum = DoubleUtil.mul((double) carBean.getNumber(), (double) carBean.getGoodsPacketPrice());
                        if (packetsum != null) {
                            packetPrice = DoubleUtil.sum(packetPrice, packetsum);
                        }
                    }
                    // The shop-level packing fee is a single per-order amount: the last line's
                    // value is kept and added once after the loop.
                    if (carBean.getPacketPrice() != null) {
                        shopPacketPrice = carBean.getPacketPrice();
                    }
                    GoodsInfoBean goods = new GoodsInfoBean();
                    // Model "2" prices lines at original price, any other model at the current
                    // price; for example 3 × 4.5 adds 13.5 to totalprice.
                    if (!TextUtils.isEmpty(awardAndSaleModel) && awardAndSaleModel.equals("2")) {
                        double sum = DoubleUtil.mul((double) carBean.getNumber(), (double) carBean.getOriginalPrice());
                        goods = new GoodsInfoBean(shopId, carBean.getGoodsId(), carBean.getSpecsId(), showGoodsList.get(i).goodsAttrVals, carBean.getOriginalPrice(), carBean.getNumber(), sum);
                        totalprice = DoubleUtil.sum(totalprice, sum);
                    } else {
                        double sum = DoubleUtil.mul((double) carBean.getNumber(), (double) carBean.getPrice());
                        goods = new GoodsInfoBean(shopId, carBean.getGoodsId(), carBean.getSpecsId(), showGoodsList.get(i).goodsAttrVals, carBean.getPrice(), carBean.getNumber(), sum);
                        totalprice = DoubleUtil.sum(totalprice, sum);
                    }
                    //重量计算
                    double weight =0.0;
                    // A missing weight string counts as 0; otherwise weight is quantity times the
                    // parsed per-unit weight.
                    if(!TextUtils.isEmpty(carBean.getWeight())){
                        weight= DoubleUtil.mul((double) carBean.getNumber(), JYMathDoubleUtils.str2Double(carBean.getWeight()));
                    }

                    totalWeight=DoubleUtil.sum(totalWeight,weight);
                    this.toprice = totalprice;

                    goodsList.add(goods);
                }
            }
            // Free-delivery rule: once totalprice reaches a positive freeYunFei, freeYunFeiMoney
            // -1 zeroes the fee and a positive value subtracts from it, floored at 0. With yunfei
            // "5", a reduction of 3 gives "2.0" and a reduction of 8 gives "0".
            if (this.freeYunFei != null && this.totalprice >= this.freeYunFei && freeYunFei > 0) {
                if (freeYunFeiMoney != null && freeYunFeiMoney.doubleValue() == -1) {
                    this.yunfei = "0";
                } else if (freeYunFeiMoney != null && freeYunFeiMoney > 0) {
                    this.yunfei = JYMathDoubleUtils.str2Double(this.yunfei) >= freeYunFeiMoney ? DoubleUtil.sub(JYMathDoubleUtils.str2Double(this.yunfei), freeYunFeiMoney) + "" : "0";
                }
            }
            packetPrice = DoubleUtil.sum(packetPrice, shopPacketPrice);
            // Runs only for a non-empty cart; an empty cart leaves prices unrecomputed on this
            // path.
            getYunFei();
        }

    }
    /**
     * Called from initData instead of initGoodsInfo when isMoreShop is true; it has no body in
     * this class.
     */
    protected void initGoodsInfoV2() {
    }

    private void initDBShopSpecs() {
        // Reads the shop's saved spec selections from the local database, passing "username" and 0
        // as given, and turns each into a spec row for the adapter.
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
                    // Each row overwrites time, so the pickup time of the last non-null row is the
                    // one shown.
                    time = dbList.get(i).getZiQuTime() + "";
                }
            }

            shopSpecsTypeAdapter = new OrderSureShopSpecsTypeAdapter(this, shopSpecsTypeList);
            lv_shop_spces.setAdapter(shopSpecsTypeAdapter);
            // With saved specs, the time row and label are made unclickable after initView had
            // made them clickable by adding listeners, so the fixed time cannot be changed.
            if (shopSpecsTypeList.size() > 0) {
                ll_time.setClickable(false);
                tv_time.setClickable(false);
                tv_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(time)));
                ll_time.setVisibility(View.VISIBLE);
            } else {
                ll_time.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * 判断收货地址是否超出配送范围，并按配送费计算方式计算运费
     */
    protected void isOverRange(String lat, String lng) {
        // If either coordinate pair is empty or "0.0", nothing happens: isOverRange, yunfei and
        // the labels keep their previous values.
        if (!TextUtils.isEmpty(shoplng) && !TextUtils.isEmpty(shoplat) && !"0.0".equalsIgnoreCase(shoplat) && !"0.0".equalsIgnoreCase(shoplng)) {
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng) && !"0.0".equalsIgnoreCase(lat) && !"0.0".equalsIgnoreCase(lng)) {
                NaviLatLng startLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
                NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat), JYMathDoubleUtils.str2Double(shoplng));
                Integer deliveryRange = SharePreferenceMethodUtils.getDeliveryRange();
                // The distance is rounded by changeDouble1 and compared with the deliveryRange
                // preference; anything beyond it shows the no-delivery notice and blocks a
                // delivery submit.
                double distance = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                if (distance > deliveryRange) {
                    tv_nopeisong.setVisibility(View.VISIBLE);
                    this.isOverRange = true;
                } else {
                    tv_nopeisong.setVisibility(View.GONE);
                    this.isOverRange = false;
                }
                // Type 2: the base price covers distances up to range, and each started unit
                // beyond adds pre, rounded to one decimal. Distance 3.2, range 2, price 5, pre 1.5
                // gives over = ceil(1.2) = 2 and yunfei "8.0".
                if (shopDeliveryPriceType != null && 2 - shopDeliveryPriceType == 0) {
                    // 运费计算
                    String priceStr = sharePreferenceUtils.getString("shopDeliveryPriceValue", "0");
                    String rangeStr = sharePreferenceUtils.getString("shopDeliveryPriceRange", "0");
                    String preStr = sharePreferenceUtils.getString("shopDeliveryPricePre", "0");
                    Double price = JYMathDoubleUtils.str2Double(priceStr);
                    Double range = JYMathDoubleUtils.str2Double(rangeStr);
                    Double pre = JYMathDoubleUtils.str2Double(preStr);
                    if (distance > range) {
                        Double over = Math.ceil(JYMathDoubleUtils.sub(distance, range));
                        this.yunfei = JYMathDoubleUtils.round(JYMathDoubleUtils.add(price, JYMathDoubleUtils.mul(over, pre)), 1) + "";
                    } else {
                        this.yunfei = priceStr;
                    }
                } else if (shopDeliveryPriceType != null && 3 - shopDeliveryPriceType == 0) {
                    if (distance > withinDistance) {
                        Double over = Math.ceil(JYMathDoubleUtils.sub(distance, withinDistance));
                        this.yunfei = JYMathDoubleUtils.add(fixedCost, JYMathDoubleUtils.mul(over, oneKmCost)) + "";
                    } else {
                        this.yunfei = fixedCost + "";
                        if (this.freeYunFei != null && this.totalprice >= this.freeYunFei) {
                            // Here the full waiver needs freeYunFei > 0 but the partial reduction
                            // does not, so with freeYunFei 0 any positive freeYunFeiMoney is
                            // subtracted.
                            if (freeYunFeiMoney != null && freeYunFeiMoney.doubleValue() == -1 && freeYunFei > 0) {
                                this.yunfei = "0";
                            } else if (freeYunFeiMoney != null && freeYunFeiMoney > 0) {
                                this.yunfei = JYMathDoubleUtils.str2Double(this.yunfei) >= freeYunFeiMoney ? DoubleUtil.sub(JYMathDoubleUtils.str2Double(this.yunfei), freeYunFeiMoney) + "" : "0";
                            }
                        }

                    }
                }
                // Prices are refreshed only after a valid coordinate pair has been handled.
                calAndShowPrice();
            }
        }
    }


    protected void setZiQuTime() {
        // Converts the time text shown on screen into a timestamp string; empty text keeps the
        // previous ziQuTime. submitOrder sends it in every mode.
        if (!TextUtils.isEmpty(tv_time.getText() + "")) {
            ziQuTime = DateTimeUtils.date2TimeStamp(tv_time.getText() + "");
        }

    }

    /**
     * 提交订单请求
     */
    public void submitOrder(String goodsInfoJson, String shopSpecsInfoJson) {
        // For delivery, buyName and buyPhone stay empty and the address is identified by
        // deliveryId; pickup and dine-in instead send the typed contact.
        String buyName = "";
        String buyPhone = "";
        String submitDeliveryId = deliveryId;
        // goodsInfoJson is built by Gson from a list, so it is at least "[]" and this check passes
        // even when there are no goods.
        if (!TextUtils.isEmpty(goodsInfoJson)) {
            setZiQuTime();
            // Pickup and dine-in send no deliveryId. The contact name can be at most 6 characters,
            // and both fields are required.
            if ("1".equals(isZiQu) || "2".equals(isZiQu)) {
                buyName = tv_name.getText() + "";
                buyPhone = tv_phone.getText() + "";
                submitDeliveryId = "";
                if (buyName.length() > 6) {
                    Toast.makeText(this, "名称最多六个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(buyName) || TextUtils.isEmpty(buyPhone)) {
                    ToastUtil.showToast(this, "请先完善信息");
                    return;
                }

            }
            /*
             * 使用满减
			 */
            List<GameInfoJsonBean> gameInfoJsonBeanList = new ArrayList<>();
            GameInfoJsonBean gameInfoBean_Jian = new GameInfoJsonBean();
            GameInfoJsonBean gameInfoBean_Zeng = new GameInfoJsonBean();
            boolean isgame = false;
            String gameInfoJson = "";
            // Each game entry is added only when both its game id and rule id are set.
            // Long.parseLong throws if either string is not numeric.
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
            // gameInfoJson stays "" when no rule applied; with only a reduction rule it becomes a
            // one-element JSON array.
            if (isgame) {
                if (gameInfoBean_Jian.getGameId() != null && gameInfoBean_Jian.getGameRuleId() != null) {
                    gameInfoJsonBeanList.add(gameInfoBean_Jian);
                }
                if (gameInfoBean_Zeng.getGameId() != null && gameInfoBean_Zeng.getGameRuleId() != null) {
                    gameInfoJsonBeanList.add(gameInfoBean_Zeng);
                }
                Gson gson = new Gson();
                gameInfoJson = gson.toJson(gameInfoJsonBeanList);
            }


            // The amount is read back from tv_total, which calAndShowPrice writes; a total at or
            // below 0, for example when discounts exceed the goods total, stops the submit.
            String totalPrice = tv_total.getText().toString();
            if (ValidateUtil.isNotNull(totalPrice)) {
                totalPrice = totalPrice.trim();
            }
            if (ValidateUtil.isNull(totalPrice)) {
                ToastUtil.showToast(this, "金额不满足要求");
                return;
            }
            // 此处过滤货币符号
            if (totalPrice.contains(getResources().getString(R.string.currency))) {
                totalPrice = totalPrice.replace(getResources().getString(R.string.currency), "");
            }
            if (ValidateUtil.isNull(totalPrice)) {
                ToastUtil.showToast(this, "金额不满足要求.");
                return;
            } else if (JYMathDoubleUtils.str2Double(totalPrice) <= 0) {
                ToastUtil.showToast(this, "金额不满足要求。");
                return;
            }

            // The progress dialog is hidden in both callbacks.
            sysCommon.showProgressDialog(this);
            // packetPrice is sent in every mode, although calAndShowPrice leaves it out of the
            // dine-in total.
            ApiOrderActions.getOrderSubmit("0", shopId + "", submitDeliveryId, deliveryPrice, buyName, buyPhone, goodsInfoJson, shopSpecsInfoJson, isZiQu, ziQuTime, tv_beizhu.getText().toString(), isUrgent,
                    gameInfoJson, redpacketJson, packetPrice + "", new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            DebugUtils.print("提交订单 " + responseInfo.result.toString());
                            Gson gson = new Gson();
                            // Status 1 means success. It posts event 53 with the shop id, opens
                            // PaymentActivity with the server's must-pay amount and the locally
                            // computed allMoney, then empties the cart and closes the screen.
                            OrderBackBean backBean = gson.fromJson(responseInfo.result, OrderBackBean.class);
                            double toprice = 0;
                            if (1 == backBean.getStatus()) {
                                EventBus.getDefault().post(new CommonEvent(53, shopId + ""));
                                if (tv_total.getText().toString().contains(getResources().getString(R.string.currency))) {
                                    // The payment amount comes from the server response, not from
                                    // the local total; it stays 0 if tv_total lacks the currency
                                    // symbol. This local toprice hides the field of the same name.
                                    toprice = backBean.getInfo().getMustPayMoney();
                                }
                                Intent paymentIntent = new Intent(OrderSureBaseActivity.this, PaymentActivity.class);
                                paymentIntent.putExtra("orderNo", backBean.getInfo().getOrderNo() + "");
                                paymentIntent.putExtra("totalprice", toprice + "");//此处要传入需支付的金额。
                                paymentIntent.putExtra("allMoney", allMoney + "");
                                Log.d(TAG, "onSuccess: "+toprice);
                                startActivity(paymentIntent);
                                // Setting each count to 0 and saving lets the stored cart for this
                                // shop clear; event 51 then notifies other screens.
                                for (int i = 0; i < showGoodsList.size(); i++) {
                                    if (showGoodsList.get(i) != null) {
                                        showGoodsList.get(i).setNumber(0);
                                    }
                                }
                                SysDBUtils.getInstance().saveOrUpdateShopCarList(showGoodsList);
                                EventBus.getDefault().post(new CommonEvent(51, 3, shopId));
                                finish();

                            } else {
                                // On any other status the server's error text is shown and the
                                // screen stays open.
                                ToastUtil.showToast(OrderSureBaseActivity.this, backBean.getError());
                            }
                            sysCommon.hideProgressDialog();
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(OrderSureBaseActivity.this, "提交订单失败,请稍后重试!");
                            sysCommon.hideProgressDialog();
                        }

                    });
        }

    }

    public void onYearMonthDayTimePicker1(View view) {
        // The picker is limited to the current year and preselects one hour past calendar, which
        // was captured when the activity was created, not when the picker opens.
        DateTimePicker picker = new DateTimePicker(this, 3);
        String year = DateTimeUtils.getNowYear();
        picker.setRange(Integer.parseInt(year), Integer.parseInt(year));
        picker.setSelectedItem(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY) + 1, calendar.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public boolean onDateTimePicked(String year, String month, String day, String hour, String minute) {
                boolean mayClose = false;
                // The year in the result comes from the current year rather than the picked one;
                // the range above allows only that year anyway.
                String times = DateTimeUtils.getNowYear() + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                // time is updated before validation, so a rejected pick still changes it while
                // tv_time keeps the old text; submit reads tv_time.
                time = DateTimeUtils.date2TimeStamp(times);
                // The booking window is 5 days for delivery and dine-in and 30 days for pickup
                // "1"; a pickup 20 days out is accepted, but a delivery 20 days out is refused.
                int days = 5;
                // 此处判断若是到店自取 则允许提前1月预订
                if ("1".equalsIgnoreCase(isZiQu)) {
                    days = 30;
                }
                String nowTime = DateTimeUtils.getTimeByHour(days * 24);
                String preDay = DateTimeUtils.date2TimeStamp(nowTime);
                // If either timestamp fails to parse, the exception is caught, the range checks
                // are skipped and the pick is accepted.
                try {
                    if (Long.parseLong(time) > Long.parseLong(preDay)) {
                        ToastUtil.showToast(OrderSureBaseActivity.this, "最长可预约" + days + "日内");
                        return mayClose;
                    } else if (Long.parseLong(time) < System.currentTimeMillis()) {
                        if ("1".equalsIgnoreCase(isZiQu)) {
                            ToastUtil.showToast(OrderSureBaseActivity.this, "您选择的时间无效");
                        } else {
                            ToastUtil.showToast(OrderSureBaseActivity.this, "您选择的时间不可配送");
                        }
                        return mayClose;
                    }
                } catch (Exception e) {
                }
                tv_time.setText(times);
                return true;
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                if ("1" == isZiQu || "2" == isZiQu) {
                    if(1-isDaoDian==0||2-isDaoDian==0) {
                        Intent intent = new Intent(this, EditUserActivity.class);
                        intent.putExtra("name", SharePreferenceMethodUtils.getShareName());
                        intent.putExtra("phone", SharePreferenceMethodUtils.getShareTelPhone());
                        startActivity(intent);
                        tv_text.setText(R.string.Self_lifting_time);
                    } else {
                        ToastUtil.showToast(this, "店铺不支持自取");
                    }
                } else {
                    // Delivery path: the address list opens with type 1, and the chosen address
                    // comes back through event 11.
                    if (1 == isPeisong) {
                        Intent intent = new Intent(this, AddressListActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("from", "订单");
                        startActivity(intent);
                        isZiQu = "0";
                        tv_text.setText(R.string.Distribution_time);
                    }else {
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
                Intent intent = new Intent(OrderSureBaseActivity.this, ShopActivity.class);
                intent.putExtra("shopId", shopId + "");
                intent.putExtra("isDaodian", isDaoDian);
                intent.putExtra("isPeiSong", isPeisong);
                intent.putExtra("shopName", shopName);
                startActivity(intent);
                break;

            case R.id.tv_dispatching:
                // Switches to delivery and opens the address list. The range check here uses the
                // last known coordinates, and the newly picked address arrives later through event
                // 11.
                if (1 == isPeisong) {
                    tv_address.setText("");
                    tv_text.setText(R.string.Distribution_time);
                    // Only the voucher label is cleared; red_envelopes_price is kept, so the next
                    // calAndShowPrice shows it again if it is positive.
                    tv_red_envelopes.setText("");
                    ll_jiaji.setVisibility(View.VISIBLE);
                    ll_address.setVisibility(View.VISIBLE);
                    tv_address.setVisibility(View.VISIBLE);
                    iv_dispatching.setVisibility(View.VISIBLE);
                    iv_invite.setVisibility(View.GONE);
                    iv_tangshi.setVisibility(View.GONE);
                    Intent addressListIntent = new Intent(OrderSureBaseActivity.this, AddressListActivity.class);
                    addressListIntent.putExtra("type", 1);
                    startActivity(addressListIntent);
                    isZiQu = "0";
                    ll_post_price.setVisibility(View.VISIBLE);
                    isOverRange(lat, lng);
                } else {
                    ToastUtil.showToast(OrderSureBaseActivity.this, "此店铺不支持配送~");
                }
                break;
            case R.id.tv_invite:
                // Pickup is allowed for isDaoDian 1 or 2. calAndShowPrice then drops the delivery
                // and urgent fees, because those are added only in mode "0".
                if (1 == isDaoDian||2 == isDaoDian) {
                    ll_jiaji.setVisibility(View.GONE);
                    isZiQu = "1";
                    tv_text.setText(R.string.Self_lifting_time);
                    tv_red_envelopes.setText("");
                    tv_nopeisong.setVisibility(View.GONE);
                    iv_dispatching.setVisibility(View.GONE);
                    iv_invite.setVisibility(View.VISIBLE);
                    iv_tangshi.setVisibility(View.GONE);
                    tv_address.setVisibility(View.GONE);
                    ll_post_price.setVisibility(View.GONE);
                    ll_address.setVisibility(View.VISIBLE);
                    // The name falls back to a placeholder prompt stored as text when the
                    // preference is missing, so buyName is not empty unless cleared.
                    tv_name.setText(sharePreferenceUtils.getString("name", "请输入姓名"));
                    tv_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
                    //重置价格状态
                    calAndShowPrice();
                } else {
                    ToastUtil.showToast(OrderSureBaseActivity.this, "此店铺不支持到店自取~");
                }
                break;
            case R.id.tv_tangshi:
                // Dine-in needs isDaoDian 2. In mode "2", calAndShowPrice adds neither the
                // delivery nor the packing fee and shows the packing fee as 0.
                if (2-isDaoDian == 0) {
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
                    //重置价格状态
                    calAndShowPrice();
                } else {
                    ToastUtil.showToast(OrderSureBaseActivity.this, "此店铺不支持到店自取~");
                }
                break;
            case R.id.ll_time:
                onYearMonthDayTimePicker1(v);
                break;
            case R.id.ll_delivery_address:
                Intent addressListIntent = new Intent(this, AddressListActivity.class);
                addressListIntent.putExtra("type", 1);
                // sid is the school id of the last cart line and becomes "null" when the cart is
                // empty.
                addressListIntent.putExtra("goodSchoolId", sid + "");
                addressListIntent.putExtra("from", "订单");
                startActivity(addressListIntent);
                break;
            case R.id.ll_beizhu:
                // The edited remark returns through event 41.
                Intent remarksIntent = new Intent(this, RemarksActivity.class);
                remarksIntent.putExtra("beizhu", tv_beizhu.getText().toString());
                startActivity(remarksIntent);
                break;
            default:
                break;
        }
    }

    protected void setSubMitOrder(String goodsInfoJson, String shopSpecsInfoJson) {
        // The default hook submits immediately; subclasses can place extra steps before
        // submitOrder.
        submitOrder(goodsInfoJson, shopSpecsInfoJson);
    }

    private void initShopDeliveryPriceType() {
        // An empty preference means type 1; Integer.parseInt throws on a non-numeric value.
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        if (TextUtils.isEmpty(shopDeliveryPriceTypeStr)) {
            shopDeliveryPriceType = 1;
        } else {
            shopDeliveryPriceType = Integer.parseInt(shopDeliveryPriceTypeStr);

        }
    }


    /**
     * @Description: 获取订单运费
     */
    protected void getYunFei() {
        // With weight-based costing off (preference empty or "0"), prices are recomputed from
        // yunfei alone and no request is made.
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getHasWeightCost()) || SharePreferenceMethodUtils.getHasWeightCost().equals("0")) {
            calAndShowPrice();
            return;
        }
        RequestParams params = new BaseRequestParams().getParams();
        String shopIds="";
        // Ids are joined with a trailing comma, so ["12","12"] becomes "12,12,".
        if(shopIdList.size()>0){
            for(int i = 0; i < shopIdList.size(); i++){
                shopIds = shopIds + shopIdList.get(i) +",";
            }
        }
        params.addBodyParameter("deliveryId", deliveryId);
        params.addBodyParameter("shopIds", shopIds);
        params.addBodyParameter("totalWeight",totalWeight + "");
        ApiOrderActions.deliveryCost(params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("配送费用计算" + responseInfo.result.toString());
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                // A status other than 1 or a network failure keeps the previous yunfeiV2; both
                // paths still recompute the prices.
                if (1 == bean.getStatus()) {

                    if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().toString())) {
                        yunfeiV2 = JYMathDoubleUtils.str2Double(bean.getInfo().toString());
                    } else {
                        yunfeiV2 = 0.0;
                    }
                }
                calAndShowPrice();
            }

            @Override
            public void onFailure(HttpException e, String s) {

                calAndShowPrice();
            }
        });
    }


    public void onEventMainThread(CommonEvent event) {
        // Keys handled: 11 address chosen, 32 contact edited, 41 remark edited, 49 voucher chosen;
        // any other key is ignored.
        switch (event.getKey()) {
            case 11:
                // The chosen address also becomes the saved default, so the next confirmation
                // screen starts with it; then the range, the formula fee and the weight fee are
                // all recomputed.
                AddressListBean.DataBean bean = (AddressListBean.DataBean) event.getObj();
                ll_address.setVisibility(View.VISIBLE);
                tv_address.setVisibility(View.VISIBLE);
                this.deliveryId = bean.getId() + "";
                this.deliveryId_wait5 = bean.getId() + "";
                tv_address.setText(bean.getAddress());
                // address2 and address3 are joined with no separator, both on screen and in the
                // saved default.
                tv_No.setText(bean.getAddress2() + bean.getAddress3());
                tv_name.setText(bean.getBuyer());
                tv_phone.setText(bean.getTelephone());
                tv_delivery_address.setText(bean.getAddress());
                SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getAddress());
                SharePreferenceMethodUtils.putShareUserDefaultAddress2(bean.getAddress2() + bean.getAddress3());
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getBuyer());
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getTelephone());
                SharePreferenceMethodUtils.putShareUserDefaultLAT(bean.getLat() + "");
                SharePreferenceMethodUtils.putShareUserDefaultLNG(bean.getLng() + "");
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getId() + "");
                SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID(bean.getAgentId() + "");
                addressSchoolId = bean.getAgentId() + "";
                lat = bean.getLat() + "";
                lng = bean.getLng() + "";
                isOverRange(lat, lng);
                getYunFei();
                break;
            case 32://修改联系人
                tv_name.setText(event.getValue());
                tv_phone.setText(event.getOtherValue());
                break;
            case 41://修改备注
                tv_beizhu.setText(event.getValue());
                break;
            case 49://选择代金券
                // The voucher amount comes from otherValue and its id from value. Prices are
                // recomputed before the id is stored, since only the amount matters for pricing.
                red_envelopes_price = event.getOtherValue();
                if (TextUtils.isEmpty(red_envelopes_price)) {
                    red_envelopes_price = "";
                }
                calAndShowPrice();
                // An empty id clears the voucher id and JSON, but the amount from otherValue still
                // counts in the total.
                if (!TextUtils.isEmpty(event.getValue())) {
                    red_envelopes_id = event.getValue();
                } else {
                    redpacketJson = "";
                    red_envelopes_id = "";
                    break;
                }
                List<RedpacketJsonBean> stringList = new ArrayList<>();
                RedpacketJsonBean redpacketJsonBean = new RedpacketJsonBean();
                // The voucher id becomes the gameId of a single-element list, so id "88" is sent
                // as a one-element JSON array.
                redpacketJsonBean.setGameId(event.getValue());
                stringList.add(redpacketJsonBean);
                Gson gson = new Gson();
                redpacketJson = gson.toJson(stringList);
                break;
        }
    }
    /**
     * Last payable amount from calAndShowPrice; submit passes it to PaymentActivity as "allMoney".
     */
    protected double allMoney;
    public void calAndShowPrice() {
        // Starts from the goods total and adds or removes parts by mode. With toprice 30, delivery
        // fee 5, urgent fee 2, packing 1, reduction 3 and voucher 4, delivery gives 30+5+2+1−3−4 =
        // 31.
        Double mustPayMoney = toprice;
        Double showPacketPrice = packetPrice;
        if(packetPrice==null){
            showPacketPrice=0.0;
        }
        if(TextUtils.isEmpty(yunfei)){
            yunfei="0";
        }
        // Without weight-based costing, the yunfei string set by the Intent, the range formula or
        // the free-delivery rule is the fee; otherwise yunfeiV2 keeps the server's value.
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getHasWeightCost()) || SharePreferenceMethodUtils.getHasWeightCost().equals("0")) {
            yunfeiV2 = JYMathDoubleUtils.str2Double(yunfei);
        }
        // The displayed delivery fee, which includes the urgent fee when urgent delivery is on.
        Double totalYunFei = yunfeiV2;

        // isZiQu is only ever assigned "0", "1" or "2", so it is never null here; dine-in "2" adds
        // nothing.
        switch (isZiQu) {
            case "0"  :
                mustPayMoney = JYMathDoubleUtils.add(mustPayMoney, yunfeiV2);
                if("1".equalsIgnoreCase(isUrgent)){//判断是否急派，若急派需加急派费
                    String urgentPrice = SharePreferenceMethodUtils.getUrgentDeliveryPrice();
                    mustPayMoney = JYMathDoubleUtils.add(mustPayMoney, JYMathDoubleUtils.str2Double(urgentPrice));
                    totalYunFei = JYMathDoubleUtils.add(yunfeiV2, JYMathDoubleUtils.str2Double(urgentPrice));
                    Log.d(TAG, "calAndShowPrice:totalYunFei>> "+totalYunFei);
                }
                mustPayMoney = JYMathDoubleUtils.add(mustPayMoney, packetPrice);
                break;
            case "1"  :
                mustPayMoney = JYMathDoubleUtils.add(mustPayMoney, packetPrice);
                break;
            case "2":
                showPacketPrice=0.0;
                break;
        }
        // Deductions follow in order: rule reduction, voucher amount, then the platform coupon
        // when hasCanJu is 11 and cJrice is positive.
        mustPayMoney = JYMathDoubleUtils.sub(mustPayMoney, this.jianPrice);
        if (TextUtils.isEmpty(red_envelopes_price)) {
            red_envelopes_price = "0";
        }
        mustPayMoney = JYMathDoubleUtils.sub(mustPayMoney, JYMathDoubleUtils.str2Double(red_envelopes_price));
        if (11-hasCanJu==0&&cJrice>0) {
            mustPayMoney = JYMathDoubleUtils.sub(mustPayMoney, cJrice);
        }
        // 用积分抵扣
        if (integralMoney > 0) {
            // Points are used only when strictly below the remaining amount; with total 10 and
            // points worth 10 they are reset to 0 and a notice is shown.
            if (integralMoney < mustPayMoney) {
                mustPayMoney = JYMathDoubleUtils.sub(mustPayMoney, integralMoney);
            } else {
                integralMoney=0;
                ToastUtil.showToast(this, "积分抵扣金额不得大于支付金额");
            }
        }
        // The goods-total label shows toprice before any fee or deduction.
        tv_total_price.setText(getResources().getString(R.string.currency) + this.toprice);
        tv_post_price.setText(getResources().getString(R.string.currency) + JYMathDoubleUtils.round(totalYunFei,2));
        tv_pack_price.setText(getResources().getString(R.string.currency) + showPacketPrice);
        tv_discount.setText(getResources().getString(R.string.currency) + jianPrice);
        if (JYMathDoubleUtils.str2Double(red_envelopes_price)>0) {
            tv_red_envelopes.setText("-" + getResources().getString(R.string.currency) + red_envelopes_price);
        } else {
            tv_red_envelopes.setText("");
        }
        // The total is rounded to two decimals; submitOrder later parses this text back into the
        // amount it checks.
        tv_total.setText(getResources().getString(R.string.currency) + JYMathDoubleUtils.round(mustPayMoney, 2));
        allMoney=mustPayMoney;
    }
}
