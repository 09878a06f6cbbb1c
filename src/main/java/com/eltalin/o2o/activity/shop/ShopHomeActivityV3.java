/*
 * Shows one shop's goods menu with a category list, a sectioned goods list, a cart bar and an
 * "added to cart" fly animation. onCreate seeds shop settings from the launching Intent, then
 * getShopInfo replaces them from the server and chains into initData (adapters and listeners),
 * getCategoryList (goods and categories) and getSettings. The cart lives in SysDBUtils rows keyed
 * by shop and user; every add or remove goes through updateGoods, which saves the row, rebuilds
 * totals in showShopCarData and posts a key-51 CommonEvent. This activity also subscribes to those
 * events, so cart changes from other pages refresh it too. A TouchDelegate slides the goods panel
 * over the shop header as the user drags.
 */
package com.eltalin.o2o.activity.shop;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melladex.yunsong.R;
import com.common.TouchDelegate.ListParentOnTouchListener;
import com.common.TouchDelegate.Tools;
import com.common.TouchDelegate.TouchDelegate;
import com.common.picker.DateTimePicker;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalin.baidushenghuo.adapter.ShopCarLittleAdapter;
import com.eltalin.baidushenghuo.adapter.ShopSpecsTypeAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;
import com.eltalin.baidushenghuo.bean.ShopTypeBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.bean.guigeBean.ZYGoodsAttrVOListData;
import com.eltalin.baidushenghuo.dialog.ShopSpecificationsAttributeDialog;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.PinnedHeaderListView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.eltalin.o2o.adapter.GoodsAdapterV2;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.MeUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/*
* 店铺商品列表页面
 */
public class ShopHomeActivityV3 extends BaseActivity implements View.OnClickListener {

    /**
     * Cleared when a category is tapped so the scroll that setSelection triggers does not repaint
     * the category highlights; the next onScroll call sets it back to true.
     */
    private boolean isScroll = true;
    /**
     * Compared only against 1, so any other value takes the no-delivery branches. Starts from the
     * Intent extra and is overwritten by getShopInfo when the server sends a value.
     */
    private int isPeisong = 0;//是否可配送
    private int isDaodian = 0;//是否可到店消费

    private TextView tv_shop_descs;
    private TextView tv_tableware;
    private TextView shoppingPrise;
    private TextView price_yunsong;
    private TextView num_yunsong;
    private TextView shoppingNum;
    private TextView tv_submit;
    private TextView tv_view;
    private TextView tv_shopname;
    private TextView tv_daodian;
    private TextView tv_peisong;
    private TextView tv_descs;
    private TextView tv_ps;
    private CircleImageView rIv_head;//头像
    private ListView lv_category;//商品分类
    private PinnedHeaderListView lv_goods;//商品
    private ImageView shopping_cart;//购物车图标
    private TextView defaultText;//默认的ListView 为空时

    private Long shopId;//店铺ID
    private Long schoolId;
    private String shopName = "";//店铺名字
    private String affiche = "";//店铺公告
    private String descs = "";//店铺简介
    private String imageUrl = "";//图片的路径
    private String type = "";
    /**
     * Written by isOverRange() after comparing the user's distance to the stored delivery range;
     * the "no delivery" notice view is toggled together with it.
     */
    private boolean isOverRange = false;//类别配送范围判断是否超出配送范围
    /**
     * Gate for the submit button in onClick: true once the cart reaches startfree under delivery,
     * or whenever delivery is off.
     */
    private boolean isArriveDeliveryPrice = false;//是否达到了起送价

    private ArrayAdapter categoryAdapter;
    private GoodsAdapterV2 goodsAdapter;
    private ShopCarLittleAdapter shopCarLittleAdapter;
    private ShopSpecsTypeAdapter shopSpecsTypeAdapter;

    private TextView tv_address, tv_nopeisong, tv_appointment_time;
    private LinearLayout ll_shopcar, ll_goods, ll_tableware, ll_top, ll_empty, ll_loading, ll_choose_address, ll_clear, ll_appointment_time;
    private RelativeLayout rl_top;
    /**
     * Same LayoutParams object as ll_goods; the touch delegate changes its topMargin and
     * re-applies it to slide the goods panel up and down.
     */
    private RelativeLayout.LayoutParams mListsParams;
    private AMapLocation myAMapLocation;//定位的对象
    private ListView lv_shop_car, lv_specs_type;//购物车 规格属性类型
    private FrameLayout cardLayout;//购物车Parent
    private LinearLayout cardShopLayout;//购物车内容的产品页面
    private View bg_layout;//购物车展开后背景
    private FrameLayout animation_viewGroup;//动画的容器

    private String appointment_time;//预约的时间
    private String fixedWeightCost;//首重

    private String withinWeight;//首重范围

    private String oneKgWeightCost;//续重

    /**
     * Kept as strings because the adapters and the order Intent take them that way; getShopInfo
     * replaces them with the server lat and lng followed by "".
     */
    private String shoplng = "0";//商家坐标
    private String shoplat = "0";//商家坐标
    private String deliveryId = "";//默认收货地址ID
    private String name;//配送人姓名
    private String phone;//配送人电话
    /**
     * Shown in the cart bar and copied into every cart row. getShopInfo may replace it with the
     * Intent's distancePrice when the stored delivery price type is "3".
     */
    private String yunfei = "";//配送费用
    private int isWork = 1;//是否上班'1:营业，0：歇业',
    private double packetPrice = 0;//餐盒费
    private int hasOrder = 1;//是否自取 0：否1：是
    private Integer hasCanJu = 0;//是否可以就餐 1:可以，2：不可以
    private Double canJuPrice = 0d;//餐具费
    private Integer isAppointment = 0;//是否可预约：0：否 1：是
    private Integer appointAfterDate = 0;//指定天以后
    private String appointAfterTime = "";//时间，文字时间
    private Double freeYunFei = 0.0;
    private Double freeYunFeiMoney = 0.0;//满额免运费金额
    private Double fixedCost = 0d;//商家配送费，均一价
    private Double withinDistance = 0d;//配送距离范围内
    private Double oneKmCost = 0d;//每增加一公里加收
    private Double distancePrice = 0d;//距离配送费

    private Long expectDeliveryTime = 0L;//配送时间
    private String schoolName = "";
    private Long agentId = 0l;
    /**
     * Filled by getShopSpecsTypeList; each entry carries the user's current selection text and
     * ids, restored from type-2 cart rows.
     */
    private List<ShopSpecsTypeBean.DataBean> shopSpecsTypeList = new ArrayList<>();
    /**
     * Measured height of lv_specs_type in pixels, added to the goods panel's top margin so the
     * panel sits below the spec list.
     */
    private int shopTypeListHeight = 0;//属性列表的高度
    /**
     * -1 means no spec-type row is active; the key-30 event handler writes into the list only when
     * this is 0 or more.
     */
    private int shopTypeClickPosition = -1;//属性类型列表点击的位置



    /**
     * Reads the Intent first so the layout can be set up before the shop request returns.
     * getShopInfo then drives every later load. EventBus registration here is paired with
     * unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home_v3);
        EventBus.getDefault().register(this);
        //从首页跳转过来的时候
        try {
            // Each extra falls back to 0 or 0.0 when absent; the try block swallows any exception,
            // leaving the field defaults in place.
            isPeisong = getIntent().getIntExtra("isPeiSong", 0);
            isDaodian = getIntent().getIntExtra("isDaoDian", 0);
            shopId = getIntent().getLongExtra("shopId", 0l);
            shopName = getIntent().getStringExtra("shopName");
            distancePrice = getIntent().getDoubleExtra("distancePrice", 0.0);
            withinDistance = getIntent().getDoubleExtra("withinDistance", 0.0);
        } catch (Exception e) {
        }
        // Needed before getShopInfo, because the request callbacks read the language and location
        // preferences through this object.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        username = SharePreferenceMethodUtils.getShareUserName();
        // schoolId stays null unless the user has picked one. GoodsAdapterV2 receives it as is.
        if (!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))) {
            schoolId = Long.parseLong(sharePreferenceUtils.getString("userSelectedschoolId", ""));
        }
        // initView must run first: getShopInfo's callbacks write into views such as tv_shopname
        // and tv_ps.
        initView();
        getShopInfo();//获取顶部的店铺基本信息
    }


    @Override
    public void initView() {
        // Adds a full-window transparent FrameLayout to the decor view; flying cart icons are
        // drawn there so they can cross list boundaries.
        animation_viewGroup = createAnimLayout();
        tv_shop_descs = (TextView) findViewById(R.id.tv_shop_descs);
        tv_tableware = (TextView) findViewById(R.id.tv_tableware);
        shoppingPrise = (TextView) findViewById(R.id.shoppingPrise);
        price_yunsong = (TextView) findViewById(R.id.price_yunsong);
        num_yunsong = (TextView) findViewById(R.id.num_yunsong);
        shoppingNum = (TextView) findViewById(R.id.shoppingNum);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_view = (TextView) findViewById(R.id.tv_view);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_ps = (TextView) findViewById(R.id.tv_ps);
        tv_daodian = (TextView) findViewById(R.id.tv_daodian);
        tv_peisong = (TextView) findViewById(R.id.tv_peisong);
        tv_descs = (TextView) findViewById(R.id.tv_descs);
        rIv_head = (CircleImageView) findViewById(R.id.rIv_head);
        lv_category = (ListView) findViewById(R.id.lv_category);
        lv_goods = (PinnedHeaderListView) findViewById(R.id.lv_goods);
        shopping_cart = (ImageView) findViewById(R.id.shopping_cart);
        defaultText = (TextView) findViewById(R.id.defaultText);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_nopeisong = (TextView) findViewById(R.id.tv_nopeisong);
        ll_shopcar = (LinearLayout) findViewById(R.id.ll_shopcar);
        ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
        ll_tableware = (LinearLayout) findViewById(R.id.ll_tableware);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_loading = (LinearLayout) findViewById(com.eltalin.common.R.id.ll_loading);
        lv_shop_car = (ListView) findViewById(R.id.lv_shop_car);
        cardLayout = (FrameLayout) findViewById(R.id.cardLayout);
        cardShopLayout = (LinearLayout) findViewById(R.id.cardShopLayout);
        ll_choose_address = (LinearLayout) findViewById(R.id.ll_choose_address);
        ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
        ll_appointment_time = (LinearLayout) findViewById(R.id.ll_appointment_time);
        tv_appointment_time = (TextView) findViewById(R.id.tv_appointment_time);
        lv_specs_type = (ListView) findViewById(R.id.lv_specs_type);
        bg_layout = findViewById(R.id.bg_layout);
        bg_layout.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_choose_address.setOnClickListener(this);
        shopping_cart.setOnClickListener(this);
        ll_appointment_time.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        // Resets the cart item counter; showShopCarData recomputes it from the database.
        count = 0;
        // Captures ll_goods's current LayoutParams object so later margin edits go to the same
        // instance.
        mListsParams = (RelativeLayout.LayoutParams) ll_goods.getLayoutParams();
        // Runs after the shopping_cart listener set above and replaces it, so cart-icon taps
        // toggle the cart panel rather than reaching onClick.
        setOnclick();
    }


    /**
     * 获取店铺的基本信息
     */
    private void getShopInfo() {
        // Loads shop settings. Every nullable field is copied only when present, so Intent values
        // or defaults survive a partial response. The callback then fills the header, the
        // delivery-fee label and the work status.
        ApiHomeActions.getShopInfo(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    ShopInfoBean bean = gson.fromJson(responseInfo.result.toString(), ShopInfoBean.class);

                    // Status 1 is success; any other status shows the server error, and initData
                    // and the goods request still run.
                    if (1 == bean.getStatus()) {
                        if (null != bean.getInfo()) {
                            //是否可到店、是否可配送
                            if (bean.getInfo().getIsDaoDian() != null) {
                                isDaodian = bean.getInfo().getIsDaoDian();
                            }
                            if (bean.getInfo().getIsPeiSong() != null) {
                                isPeisong = bean.getInfo().getIsPeiSong();
                            }
                            if (bean.getInfo().getShopName() != null) {
                                shopName = bean.getInfo().getShopName();
                            }
                            //起送价
                            if (bean.getInfo().getStartFree() != null) {
                                startfree = bean.getInfo().getStartFree();
                            }
                            //是否可以就餐 1:可以，2：不可以
                            if (bean.getInfo().getHasCanJu() != null) {
                                hasCanJu = bean.getInfo().getHasCanJu();
                            }
                            //餐具费
                            if (bean.getInfo().getCanJuPrice() != null) {
                                canJuPrice = bean.getInfo().getCanJuPrice();
                            }
                            //开始免运费
                            if (bean.getInfo().getFreeYunFei() != null) {
                                freeYunFei = bean.getInfo().getFreeYunFei();
                            }
                            if (bean.getInfo().getFreeYunFeiMoney() != null) {
                                freeYunFeiMoney = bean.getInfo().getFreeYunFeiMoney();
                            }
                            // These weight-fee strings and agentId are copied without null checks
                            // and later written into every cart row by updateGoods.
                            fixedWeightCost = bean.getInfo().getFixedWeightCost();
                            withinWeight = bean.getInfo().getWithinWeight();
                            oneKgWeightCost = bean.getInfo().getOneKgWeightCost();
                            agentId = bean.getInfo().getAgentId();

                            // Any language other than the default "cn" takes name, notice and
                            // description from the *Lang JSON fields through LanguageUtils.
                            String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                            if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                                shopName = LanguageUtils.getGsonString(bean.getInfo().getShopNameLang(), mContext);
                                affiche = LanguageUtils.getGsonString(bean.getInfo().getAfficheLang(), mContext);
                                tv_shop_descs.setText(LanguageUtils.getGsonString(bean.getInfo().getDescsLang(), mContext));
                            } else {
                                shopName = bean.getInfo().getShopName();
                                affiche = bean.getInfo().getAffiche();
                                tv_shop_descs.setText(bean.getInfo().getDescs());
                            }
                            tv_shopname.setText(shopName);

                            imageUrl = bean.getInfo().getImageUrl();

                            // String concatenation turns the numeric fee into text; a null fee
                            // becomes "null".
                            yunfei = bean.getInfo().getYunfei() + "";
                            isWork = bean.getInfo().getIsWork();
                            packetPrice = bean.getInfo().getPacketPrice();

                            fixedCost = bean.getInfo().getFixedCost();
                            // Only a positive server range replaces the Intent's withinDistance,
                            // so 0 or null keeps the caller's value.
                            if (bean.getInfo().getWithinDistance() != null && bean.getInfo().getWithinDistance() > 0) {
                                withinDistance = bean.getInfo().getWithinDistance();
                            }

                            oneKmCost = bean.getInfo().getOneKmCost();
                            expectDeliveryTime = bean.getInfo().getExpectDeliveryTime();

                            // Stores the open flag in preferences; the goods click listener writes
                            // it again before opening the goods detail page.
                            sharePreferenceUtils.putInt("useriswork", isWork); //是否上班'1:营业，0：歇业'

                            Glide.with(ShopHomeActivityV3.this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .error(R.drawable.icon_no_pic).into(rIv_head);
                            tv_descs.setText(getResources().getString(com.eltalin.common.R.string.Notice) + affiche);

                            if (bean.getInfo().getIsPeiSong() != null) {
                                isPeisong = bean.getInfo().getIsPeiSong();
                            }
                            // Same as isPeisong == 1: only shops that deliver get a fee label and
                            // keep the address picker.
                            if (1 - isPeisong == 0) {
                                String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                                //设置距离配送费
                                if (null != bean.getInfo().getFreeYunFei()) {
                                    // A free-shipping threshold of -1 means "always free": the
                                    // label shows the minimum order plus the free-delivery text
                                    // and yunfei is left unchanged.
                                    if (bean.getInfo().getFreeYunFeiMoney() == -1) {
                                        // -1 时显示免费配送
                                        tv_ps.setText(String.valueOf(startfree) + getResources().getString(com.eltalin.common.R.string.charging_fee)
                                                + "/" + getResources().getString(com.eltalin.common.R.string.Free_distribution));
                                    } else {
                                        // Delivery price type "3" uses the distance fee passed in
                                        // by the caller; a missing or zero distance fee shows free
                                        // delivery.
                                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                                            //距离配送费
                                            if (null != distancePrice && distancePrice > 0) {
                                                // Replaces the shop's flat fee, so the cart bar and
                                                // saved cart rows carry the distance-based fee.
                                                yunfei = distancePrice + "";
                                                tv_ps.setText(String.valueOf(startfree) + getResources().getString(com.eltalin.common.R.string.charging_fee) + "/" + getResources().getString(com.eltalin.common.R.string.Delivery_Fee) + getResources().getString(com.eltalin.common.R.string.currency) + yunfei);
                                            } else {
                                                tv_ps.setText(String.valueOf(startfree) + getResources().getString(com.eltalin.common.R.string.charging_fee) + "/" + getResources().getString(com.eltalin.common.R.string.Free_distribution));
                                            }
                                        } else {
                                            //订单满额免运费 设置
                                            if (bean.getInfo().getYunfei() >= bean.getInfo().getFreeYunFeiMoney()) {
                                                // 配送费为总的配送费- 满额免运费的金额
                                                Double freeYunFeiMoney = JYMathDoubleUtils.sub(bean.getInfo().getYunfei(), bean.getInfo().getFreeYunFeiMoney());
                                                tv_ps.setText(String.valueOf(startfree) + getResources().getString(com.eltalin.common.R.string.charging_fee)
                                                        + "/" + getResources().getString(com.eltalin.common.R.string.Delivery_Fee)
                                                        + getResources().getString(com.eltalin.common.R.string.currency)
                                                        + freeYunFeiMoney);
                                            } else {
                                                // Fee below the threshold: the label shows the full
                                                // flat fee.
                                                yunfei = bean.getInfo().getYunfei() + "";
                                                tv_ps.setText(String.valueOf(startfree) + getResources().getString(com.eltalin.common.R.string.charging_fee) + "/" + getResources().getString(com.eltalin.common.R.string.Delivery_Fee) + getResources().getString(com.eltalin.common.R.string.currency) + yunfei);
                                            }
                                        }
                                    }

                                } else {
                                    //未开通免运费
                                    tv_ps.setText(String.valueOf(startfree) + getResources().getString(com.eltalin.common.R.string.charging_fee) + "/" + getResources().getString(com.eltalin.common.R.string.Delivery_Fee) + getResources().getString(com.eltalin.common.R.string.currency) + yunfei);
                                }
                            } else {
                                //不配送到家
                                tv_ps.setVisibility(View.GONE);
                                ll_choose_address.setVisibility(View.GONE);
                            }
                            // Coordinates are saved before the range check below, which reads
                            // shoplat and shoplng.
                            shoplat = bean.getInfo().getLat() + "";
                            shoplng = bean.getInfo().getLng() + "";

                            // Open shops get a distance check against the user's chosen location;
                            // closed shops show the "off work" notice instead.
                            if (1 == isWork) {//'营业：1，歇业：0'
                                String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                tv_nopeisong.setVisibility(View.GONE);
                                isOverRange(lat, lng);
                            } else {
                                tv_nopeisong.setText(com.eltalin.common.R.string.Already_off_work);
                                tv_nopeisong.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        //接口返回状态不为1 提示错误
                        ToastUtil.showToast(ShopHomeActivityV3.this, bean.getError());
                    }
                    // Runs after the shop fields are set, so the adapters built in initData get
                    // the server values. initData also creates categoryAdapter, which
                    // showGoodsList later refreshes.
                    initData();
                    getCategoryList();//获取商品列表
                    getSettings();

                } catch (Exception e) {
                    // A parsing or view error still builds the page with whatever fields were set
                    // before the exception.
                    e.printStackTrace();
                    initData();
                    getCategoryList();//获取商品列表
                    getSettings();
                }

            }

            // On network failure the page is built from Intent and default values; getSettings is
            // not called on this path.
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV3.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                initData();
                getCategoryList();//获取商品列表
            }
        });

    }


    /**
     * Builds the goods and category adapters and their listeners from the current shop fields.
     * GoodsAdapterV2 gets these values at construction time, so later field changes do not reach
     * it.
     */
    @Override
    public void initData() {
        if (1 - isDaodian == 0) {
        }
        String userDefaultAddress = SharePreferenceMethodUtils.getShareUserDefaultAddress();

        schoolName = sharePreferenceUtils.getString("userSelectedAddress", "");

        // A saved default address wins; otherwise the app's last location AOI name is shown, if a
        // location exists.
        if (!TextUtils.isEmpty(userDefaultAddress)) {
            tv_address.setText(userDefaultAddress);
        } else {
            myAMapLocation = ((MyApplication) getApplication()).myAMapLocation;
            if (null != myAMapLocation) {
                tv_address.setText(myAMapLocation.getAoiName());
            }
        }

        // Default delivery contact; key-11 events replace these after the user picks another
        // address.
        deliveryId = SharePreferenceMethodUtils.getShareUserDefaultDeliveryID();
        name = SharePreferenceMethodUtils.getShareUserDefaultDeliveryName();
        phone = SharePreferenceMethodUtils.getShareUserDefaultDeliveryPhone();

        // Coordinates stay 0 when either shop coordinate string is empty.
        double lat = 0;
        double lng = 0;
        if (!TextUtils.isEmpty(shoplat) && !TextUtils.isEmpty(shoplng)) {
            lat = JYMathDoubleUtils.str2Double(shoplat);
            lng = JYMathDoubleUtils.str2Double(shoplng);
        }
        // goodsList is the shared list instance; showGoodsList fills it in place and only calls
        // notifyDataSetChanged.
        goodsAdapter = new GoodsAdapterV2(this, goodsList, username, shopId, shopName, isPeisong, isDaodian, lat, lng, yunfei, startfree + "", isWork, schoolId, packetPrice, hasCanJu, canJuPrice, isAppointment);
        lv_goods.setAdapter(goodsAdapter);

        // Opens the goods detail page with the item's data and every shop-level pricing and
        // delivery setting, so that page can add to the cart on its own.
        lv_goods.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section,
                                    int position, long id) {
                // Checks only that the section and its goods list exist and are non-empty;
                // position is used as given by the list.
                if (null != goodsList && goodsList.size() > 0 && null != goodsList.get(section) && null != goodsList.get(section).getGoodsList() && goodsList.get(section).getGoodsList().size() > 0) {
                    // Multi-spec goods (flag 1) open the detail page in "more" mode; all others
                    // use "normal".
                    if (goodsList.get(section).getGoodsList().get(position).getIsMultiSpecs() == 1) {
                        type = "more";
                    } else {
                        type = "normal";
                    }
                    sharePreferenceUtils.putInt("useriswork", isWork); //是否上班'1:营业，0：歇业'
                    Intent intent = new Intent(ShopHomeActivityV3.this, ModSingleGoodActivityV2.class);
                    intent.putExtra("type", type);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", shopName);
                    String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                    if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                        intent.putExtra("name", LanguageUtils.getGsonString(goodsList.get(section).getGoodsList().get(position).getNameLang(), mContext));
                        intent.putExtra("descs", LanguageUtils.getGsonString(goodsList.get(section).getGoodsList().get(position).getDescsLang(), mContext));
                    } else {
                        intent.putExtra("name", goodsList.get(section).getGoodsList().get(position).getName());
                        intent.putExtra("descs", goodsList.get(section).getGoodsList().get(position).getDescs());
                    }

                    intent.putExtra("markId", goodsList.get(section).getGoodsList().get(position).getMarkId());
                    intent.putExtra("goodsId", goodsList.get(section).getGoodsList().get(position).getId());
                    intent.putExtra("categoryId", goodsList.get(section).getGoodsList().get(position).getCategoryId());
                    intent.putExtra("number", goodsList.get(section).getGoodsList().get(position).getNumber());
                    intent.putExtra("imageUrl", goodsList.get(section).getGoodsList().get(position).getImageUrl());
                    intent.putExtra("imageUrlB", goodsList.get(section).getGoodsList().get(position).getImageUrlB());
                    intent.putExtra("stock", goodsList.get(section).getGoodsList().get(position).getStock());
                    intent.putExtra("price", goodsList.get(section).getGoodsList().get(position).getPrice());
                    intent.putExtra("fSellCount", goodsList.get(section).getGoodsList().get(position).getSellCount());
                    intent.putExtra("isPeiSong", isPeisong);
                    intent.putExtra("isDaoDian", isDaodian);
                    intent.putExtra("startfree", startfree + "");
                    intent.putExtra("yunfei", yunfei);
                    intent.putExtra("lat", shoplat + "");
                    intent.putExtra("lng", shoplng + "");
                    intent.putExtra("isWork", isWork + "");
                    intent.putExtra("shopHome", "shopHome");

                    intent.putExtra("packetPrice", packetPrice);
                    intent.putExtra("hasOrder", hasOrder);
                    intent.putExtra("canJuPrice", canJuPrice);
                    intent.putExtra("hasCanJu", hasCanJu);
                    intent.putExtra("isAppointment", isAppointment);
                    intent.putExtra("freeYunFeiMoney", freeYunFeiMoney);
                    intent.putExtra("appointAfterDate", appointAfterDate);
                    intent.putExtra("appointAfterTime", appointAfterTime);
                    intent.putExtra("goodsPacketPrice", goodsList.get(section).getGoodsList().get(position).getPacketPrice());
                    intent.putExtra("freeYunFei",freeYunFei);
                    intent.putExtra("fixedCost",fixedCost);
                    intent.putExtra("withinDistance",withinDistance);
                    intent.putExtra("oneKmCost",oneKmCost);
                    intent.putExtra("expectDeliveryTime",expectDeliveryTime);
                    intent.putExtra("agentId",agentId);
                    startActivity(intent);
                }
            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section,
                                       long id) {
            }
        });
        lv_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Highlights the category row whose index equals the section of the first visible
                // goods row. Comparison is against child index, so only on-screen category rows
                // are repainted.
                if (isScroll) {
                    for (int i = 0; i < lv_category.getChildCount(); i++) {
                        if (i == goodsAdapter.getSectionForPosition(firstVisibleItem)) {
                            lv_category.getChildAt(i).setBackgroundColor(Color.rgb(255, 255, 255));
                        } else {
                            lv_category.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                } else {
                    isScroll = true;
                }
            }
        });
        // The adapter reports the tapped item's image and start position; doAnim flies a copy of
        // it to the cart bar.
        goodsAdapter.SetOnSetHolderClickListener(new GoodsAdapterV2.HolderClickListener() {

            @Override
            public void onHolderClick(Drawable drawable, int[] start_location) {
                doAnim(drawable, start_location);
            }
        });
        // Plain changes go straight to updateGoods. Purchase-limited goods first query how many
        // were already bought, passing the raw canBuyType.
        goodsAdapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                updateGoods(product, type, true);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                getHasBuyCount(product, product.getCanBuyType(), type);
            }

            @Override
            public void delShop(Long id) {
            }
        });



        // Default appointment text until showDBShopSpecsList or the picker replaces it.
        String nowTime = DateTimeUtils.getTimeByHour(2);
        tv_appointment_time.setText(nowTime);



        // Backed by categoryList, which showGoodsList rebuilds in place; the adapter only needs
        // notifyDataSetChanged.
        categoryAdapter = new ArrayAdapter<String>(this, R.layout.categorize_item, categoryList);
        lv_category.setAdapter(categoryAdapter);
        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before setSelection so the resulting onScroll call skips its repaint and
                // keeps the tapped row highlighted.
                isScroll = false;
                for (int i = 0; i < lv_category.getChildCount(); i++) {
                    if (i == position) {
                        lv_category.getChildAt(i).setBackgroundColor(Color.rgb(255, 255, 255));
                    } else {
                        lv_category.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                // Each earlier section takes its goods rows plus one header row. With 3 and 5
                // goods in sections 0 and 1, tapping category 2 selects row (3+1)+(5+1)=10.
                int rightSection = 0;
                for (int i = 0; i < position; i++) {
                    rightSection += goodsAdapter.getCountForSection(i) + 1;
                }
                lv_goods.setSelection(rightSection);
            }
        });


        // Shares shopCarDBList with showShopCarData, which refills that list in place before
        // notifying.
        shopCarLittleAdapter = new ShopCarLittleAdapter(this, shopCarDBList);
        lv_shop_car.setAdapter(shopCarLittleAdapter);
        shopCarLittleAdapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
				updateGoods(product, type, true);
            }

            // Maps canBuyType 1 to 0 and 2 to 1 before getHasBuyCount; a null type or any other
            // value skips the update.
            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                if (product.getCanBuyType() != null) {
                    if (product.getCanBuyType() == 1) {//today
                        getHasBuyCount(product, 0, type);
                    } else if (product.getCanBuyType() == 2) {//tomorrow
                        getHasBuyCount(product, 1, type);
                    }
                }
            }

            @Override
            public void delShop(Long id) {
            }
        });

        // Installs the shared touch delegate on both lists.
        setMove();
    }

    /**
     * 设置滑动
     */
    private void setMove() {
        // Both lists feed the same mDelegate, so a drag on either slides the goods panel.
        lv_category.setOnTouchListener(new ListParentOnTouchListener(mDelegate));
        lv_goods.setOnTouchListener(new ListParentOnTouchListener(mDelegate));
    }


    /**
     * 获取商品列表
     */
    private void getCategoryList() {
        // No request is sent without a positive shop id, which leaves the loading view visible.
        if (null == shopId || shopId <= 0) {
            return;
        }
        // On success the list is rebuilt by showGoodsList; on failure or bad status only a toast
        // is shown.
        ApiHomeActions.getShopGoodsList(shopId + "", "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                GoodsBean bean = gson.fromJson(responseInfo.result, GoodsBean.class);
                if (1 == bean.getStatus()) {
                    if (null != goodsList && goodsList.size() > 0) {
                        goodsList.clear();
                    }
                    showGoodsList(bean.getData());
                } else {
                    //接口返回状态不等于1提示错误
                    ToastUtil.showToast(ShopHomeActivityV3.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV3.this, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }


    /**
     * Queries the bought count for limited goods, then always calls updateGoods, even on failure.
     * The incoming flag is remapped in order: 1 becomes 0, then 2 becomes 1; 0 and other values
     * pass through.
     */
    private void getHasBuyCount(ShopCarBean product, int isToday, int type) {
        if (isToday == 1) {
            isToday = 0;
        }
        if (isToday == 2) {
            isToday = 1;
        }

        // The second argument is the remapped day flag as text.
        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId() + "", isToday + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                HasBuyCountBean bean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                if (1 == bean.getStatus()) {
                    // A null count or an unlimited item (type null or 0) leaves the product
                    // unchanged.
                    if (bean.getInfo() == null) {
                    } else if (product.getCanBuyType() == null || product.getCanBuyType() == 0) {
                    } else {
                        // Reaching the limit, e.g. 2 bought with a limit of 2, shows a toast and
                        // resets the price to the original price before saving.
                        if (Integer.valueOf(bean.getInfo().toString()) >= product.getCanBuyCount()) {
                            ToastUtil.showToast(ShopHomeActivityV3.this,
                                    com.eltalin.common.R.string.Restricted_purchases_reached);
                            product.setPrice(product.getOriginalPrice());
                        }
                    }
                } else {
                    ToastUtil.showToast(ShopHomeActivityV3.this, bean.getError());
                }
                updateGoods(product, type, true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The cart still updates on network failure, with the product's price unchanged.
                updateGoods(product, type, true);
                ToastUtil.showToast(ShopHomeActivityV3.this, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * 显示商品类别列表
     *
     * @param list
     */
    private void showGoodsList(List<GoodsBean.DataBean> list) {
        // Hides the loading view even when the list is empty; the empty view takes over below.
        ll_loading.setVisibility(View.GONE);
        if (null != goodsList && goodsList.size() > 0) {
            goodsList.clear();
        }
        if (null != list && list.size() > 0) {
            goodsList.addAll(list);
        }

        // Fallback in case the goods response arrives before initData has built the adapter.
        if (null == goodsAdapter) {
            double lat = JYMathDoubleUtils.str2Double(shoplat);
            double lng = JYMathDoubleUtils.str2Double(shoplng);
            goodsAdapter = new GoodsAdapterV2(this, goodsList, username, shopId, shopName, isPeisong, isDaodian, lat, lng, yunfei, startfree + "", isWork, schoolId, packetPrice, hasCanJu, canJuPrice, isAppointment);
            lv_goods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }

        // Multi-spec goods open the spec and attribute dialog; the goods name and ids are passed
        // on to getGoodsDetail.
        goodsAdapter.setOnDialogCallBackLister(new GoodsAdapterV2.OnDialogCallBackLister() {
            @Override
            public void onDialogOnclickListener(GoodsBean.DataBean.GoodsListBean goodsListBean) {
                String shopName = goodsListBean.getName();
                Long shopId = goodsListBean.getShopId();
                Long categoryId = goodsListBean.getCategoryId();
                Long goodsId = goodsListBean.getId();
                getGoodsDetail(goodsListBean, shopName, shopId, categoryId, goodsId);
            }
        });

        // Category names are rebuilt from goodsList in the same order, so category index i matches
        // goods section i.
        if (null != categoryList && categoryList.size() > 0) {
            categoryList.clear();
        }
        if (null != goodsList && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                if (null != goodsList.get(i)) {
                    String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                    if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                        categoryList.add(LanguageUtils.getGsonString(goodsList.get(i).getNameLang(), mContext));
                    } else {
                        categoryList.add(goodsList.get(i).getName());
                    }
                }
            }
        }
        categoryAdapter.notifyDataSetChanged();
        // With no categories the appointment row, address picker and goods panel are hidden and
        // the empty view is shown.
        if (null != categoryList && categoryList.size() > 0) {
            ll_empty.setVisibility(View.GONE);
            ll_appointment_time.setVisibility(View.VISIBLE);
            ll_goods.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            ll_appointment_time.setVisibility(View.GONE);
            ll_choose_address.setVisibility(View.GONE);
            ll_goods.setVisibility(View.GONE);
        }
        // Applies saved cart counts to the freshly loaded goods.
        showShopCarData();
    }

    /**
     * 显示购物车数据
     */
    private void showShopCarData() {
        // Rebuilds all cart state from the database; counters, maps and lists are cleared first so
        // repeated calls never double-count.
        count = 0;
        sum = 0;
        tablewarePrice = 0;
        if (null != dbGoodsMap && dbGoodsMap.size() > 0) {
            dbGoodsMap.clear();
        }
        if (null != shopCarDBList && shopCarDBList.size() > 0) {
            shopCarDBList.clear();
        }
        // Rows are read per shop and user; the loop below still totals only rows whose shop id
        // equals shopId.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);
        if (null != dbList && dbList.size() > 0) {
            for (int i = 0; i < dbList.size(); i++) {
                if (null != dbList.get(i)) {
                    // Totals use the decimal helpers: 2 of an item at 12.5 add 25 to sum, and 2 ×
                    // packet price 1 add 2 to tablewarePrice.
                    if (0 == shopId - (dbList.get(i).getShopId())) {
                        count += dbList.get(i).getNumber();
                        sum = DoubleUtil.sum(sum, DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice()));
                        tablewarePrice = DoubleUtil.sum(tablewarePrice, DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getGoodsPacketPrice()));
                    }
                    // Key is "goodsId,specsId", the same format used below to match goods list
                    // entries, so each spec of a goods item is counted separately.
                    dbGoodsMap.put(dbList.get(i).getGoodsId() + "," + dbList.get(i).getSpecsId(), dbList.get(i));
                }
            }
            shopCarDBList.addAll(dbList);
        }
        shopCarLittleAdapter.notifyDataSetChanged();
        // With items in the cart the bar shows totals; setPrice then overwrites the price text
        // with the discounted total.
        if (count > 0) {
            shoppingPrise.setTextColor(ContextCompat.getColor(this, R.color.green_04));
            shoppingPrise.setText(getResources().getString(com.eltalin.common.R.string.currency) + " " + sysCommon.formatDouble2(sum));
            tv_tableware.setText(getResources().getString(com.eltalin.common.R.string.currency) + " " + sysCommon.formatDouble2(tablewarePrice));
            ll_tableware.setVisibility(View.VISIBLE);
            setPrice();

            price_yunsong.setText(getResources().getString(com.eltalin.common.R.string.currency) + sysCommon.formatDouble2(sum));
            num_yunsong.setText(getResources().getString(com.eltalin.common.R.string.total) + count + getResources().getString(com.eltalin.common.R.string.products));

            shoppingNum.setText(count + "");
            if (1 == isPeisong) {
                tv_peisong.setVisibility(View.VISIBLE);
                // An empty fee or the literal free-delivery text hides the fee label.
                if(TextUtils.isEmpty(yunfei) || "免费配送".equals(yunfei)){
                    tv_peisong.setVisibility(View.GONE);
                }else{
                    tv_peisong.setText(getResources().getString(com.eltalin.common.R.string.Delivery_Fee) + yunfei);
                }

                // Delivery orders need sum >= startfree. With startfree 20 and sum 15 the button
                // reads the shortfall text plus 5.0 and stays disabled.
                if (startfree <= sum) {
                    tv_submit.setText(getResources().getString(com.eltalin.common.R.string.Place_Order));
                    tv_submit.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
                    isArriveDeliveryPrice = true;
                } else {
                    //“去凑单”以达到起送价
                    tv_submit.setBackgroundColor(ContextCompat.getColor(this, com.eltalin.common.R.color.theme_gray));
                    tv_submit.setTextColor(ContextCompat.getColor(this, com.eltalin.common.R.color.gray_9));
                    tv_submit.setText(getResources().getString(com.eltalin.common.R.string.Still_poor) + DoubleUtil.sub(startfree, sum));
                    isArriveDeliveryPrice = false;
                }
            } else {
                //自取  不需要起送
                tv_submit.setText(getResources().getString(com.eltalin.common.R.string.Place_Order));
                tv_submit.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
                isArriveDeliveryPrice = true;
            }
            ll_shopcar.setVisibility(View.VISIBLE);
            shoppingNum.setVisibility(View.VISIBLE);
        } else {
            shoppingNum.setText("");

            // Empty cart under delivery shows the minimum order amount on the greyed button;
            // pickup leaves ordering allowed.
            if (1 == isPeisong) {
                tv_submit.setText(getResources().getString(com.eltalin.common.R.string.currency) + startfree
                        + getResources().getString(com.eltalin.common.R.string.charging_fee));
                tv_submit.setTextColor(ContextCompat.getColor(this, com.eltalin.common.R.color.gray_9));
                tv_submit.setBackgroundColor(ContextCompat.getColor(this, com.eltalin.common.R.color.theme_gray));
                isArriveDeliveryPrice = false;
            } else {
                //自取  不需要起送
                isArriveDeliveryPrice = true;
            }
            // The empty-cart state always ends with a grey button, and the cart panel is
            // collapsed.
            tv_submit.setBackgroundColor(ContextCompat.getColor(this, com.eltalin.common.R.color.theme_gray));
            shoppingPrise.setTextColor(ContextCompat.getColor(this, com.eltalin.common.R.color.gray_9));
            shoppingPrise.setText(com.eltalin.common.R.string.Unselected_commodities);
            price_yunsong.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0.0");
            num_yunsong.setText(getResources().getString(com.eltalin.common.R.string.total) + "0" + getResources().getString(com.eltalin.common.R.string.products));

            cardLayout.setVisibility(View.GONE);
            ll_tableware.setVisibility(View.GONE);
            shoppingNum.setVisibility(View.GONE);
        }

        // Writes saved quantities and mark ids into every goods entry and zeroes entries not in
        // the cart, so removed items drop back to 0.
        if (null != goodsList && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                List<GoodsBean.DataBean.GoodsListBean> gList = goodsList.get(i).getGoodsList();
                if (null != gList && gList.size() > 0) {
                    for (int j = 0; j < gList.size(); j++) {
                        if (null != gList.get(j)) {
                            String id = gList.get(j).getId() + "," + gList.get(j).getSpecsId();
                            if (dbGoodsMap.containsKey(id)) {
                                goodsList.get(i).getGoodsList().get(j).setNumber(dbGoodsMap.get(id).getNumber());
                                goodsList.get(i).getGoodsList().get(j).setMarkId(dbGoodsMap.get(id).getMarkId());
                            } else {
                                goodsList.get(i).getGoodsList().get(j).setNumber(0);
                                goodsList.get(i).getGoodsList().get(j).setMarkId(0);
                            }
                        }
                    }
                }
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取设置的满减金额
     */
    private void setPrice() {
        // Applies the largest active reduction rule: among rules whose time window contains now,
        // it keeps the one with the highest threshold that sum reaches. With sum 45 and thresholds
        // 20, 40 and 50, the 40 rule's award is subtracted. If rules exist but none apply,
        // jianPrice stays 0 and the plain sum is shown.
        List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
        gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(0l);
        double qian = 0;
        double jianPrice = 0;
        if (null != gameRuleBeanList && gameRuleBeanList.size() > 0) {
            for (int i = 0; i < gameRuleBeanList.size(); i++) {
                if (null != gameRuleBeanList.get(i)) {
                    Long nowTime = System.currentTimeMillis();
                    if (gameRuleBeanList.get(i).getStartTime() <= nowTime && gameRuleBeanList.get(i).getEndTime() >= nowTime) {
                        if (sum >= gameRuleBeanList.get(i).getRang() && gameRuleBeanList.get(i).getRang() > qian) {
                            qian = gameRuleBeanList.get(i).getRang();
                            String discountText = "已享受满减，优惠" + gameRuleBeanList.get(i).getAward() + "元";
                            jianPrice = gameRuleBeanList.get(i).getAward();
                        }
                    }
                }
            }
            shoppingPrise.setText(getResources().getString(com.eltalin.common.R.string.currency) + " " + sysCommon.formatDouble2(sum - jianPrice));
        } else {
            shoppingPrise.setText(getResources().getString(com.eltalin.common.R.string.currency) + " " + sysCommon.formatDouble2(sum));
        }
    }

    /**
     * 配送距离 计算
     *
     * @param lat
     * @param lng
     */
    private void isOverRange(String lat, String lng) {
        // Skipped for non-delivery shops and when any of the four coordinates is empty, leaving
        // the notice and flag unchanged.
        if (0 == isPeisong) {
            return;
        }
        if (TextUtils.isEmpty(shoplng) || TextUtils.isEmpty(shoplat) || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng))
            return;

        NaviLatLng startLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat), JYMathDoubleUtils.str2Double(shoplng));
        Integer deliveryRange = SharePreferenceMethodUtils.getDeliveryRange();
        // The distance is rounded by changeDouble1 before it is compared with the integer delivery
        // range from preferences; beyond the range the "no delivery" notice is shown.
        if (DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng)) > deliveryRange) {
            tv_nopeisong.setVisibility(View.VISIBLE);
            isOverRange = true;
        } else {
            tv_nopeisong.setVisibility(View.GONE);
            isOverRange = false;
        }
    }

    /**
     * 更新购物车数据
     *
     * @param shopCarBean
     * @param type
     * @param sendEventBus
     */
    private void updateGoods(ShopCarBean shopCarBean, int type, boolean sendEventBus) {
        // Builds a fresh type-1 cart row. Goods fields come from the incoming bean, while fee,
        // delivery and appointment fields come from this activity, so every saved row carries the
        // shop's current settings.
        ShopCarBean product = new ShopCarBean();
        product.setUsername(shopCarBean.getUsername());
        product.setShopId(shopCarBean.getShopId());
        product.setShopName(shopName);
        product.setType(1);
        product.setCategoryId(shopCarBean.getCategoryId());
        product.setGoodsId(shopCarBean.getGoodsId());
        product.setSpecsId(shopCarBean.getSpecsId());
        product.setSpecsName(shopCarBean.getSpecsName());
        product.setImageUrl(shopCarBean.getImageUrl());
        product.setImageUrlB(shopCarBean.getImageUrlB());
        product.setGoodsName(shopCarBean.getGoodsName());
        product.setPrice(shopCarBean.getPrice());
        product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
        product.setNumber(shopCarBean.getNumber());
        product.setIsPeisong(isPeisong);
        product.setIsDaodian(isDaodian);
        product.setYunfei(yunfei);
        product.setStartFree(startfree + "");
        product.setLat(shopCarBean.getLat());
        product.setLng(shopCarBean.getLng());
        product.setStock(shopCarBean.getStock());
        product.setSchoolId(shopCarBean.getSchoolId());
        product.setPacketPrice(shopCarBean.getPacketPrice());
        product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
        product.setHasCanJu(shopCarBean.getHasCanJu());
        product.setCanJuPrice(shopCarBean.getCanJuPrice());
        product.setIsAppointment(isAppointment);
        product.setAppointAfterDate(appointAfterDate);
        product.setAppointAfterTime(appointAfterTime);
        product.setFreeYunFei(freeYunFei);
        product.setFreeYunFeiMoney(freeYunFeiMoney);
        product.setFixedCost(fixedCost);
        product.setWithinDistance(withinDistance);
        product.setOneKmCost(oneKmCost);
        product.setExpectDeliveryTime(expectDeliveryTime);
        product.setOriginalPrice(shopCarBean.getOriginalPrice());
        product.setIsZhekou(shopCarBean.getIsZhekou());
        product.setGoodsAttrVals("");
        product.setFixedWeightCost(fixedWeightCost);
        product.setWithinWeight(withinWeight);
        product.setOneKgWeightCost(oneKgWeightCost);
        product.setWeight(shopCarBean.getWeight());
        product.setSchoolName(schoolName);
        product.setCanBuyCount(shopCarBean.getCanBuyCount());
        product.setCanBuyType(shopCarBean.getCanBuyType());
        // Reuses the markId of any existing row for the same shop, goods, spec and user before
        // saving.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(),
                shopCarBean.getGoodsId(), product.getSpecsId(), username);
        if (null != list && list.size() > 0 && null != list.get(0)) {
            product.setMarkId(list.get(0).getMarkId());
        }
        // Saves first, then recomputes totals from the database so the bar reflects the saved
        // state.
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
        showShopCarCount();
        // The event carries this class name in fromPageName. Subscribers, this activity included,
        // read it to decide whether to refresh.
        if (sendEventBus) {
            product.setFromPageName(this.getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, product));
        }
    }

    /**
     * 显示购物车的数量
     */
    private void showShopCarCount() {
        showShopCarData();
    }

    private void setOnclick() {
        shopping_cart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the cart panel: opening slides the item list in from the bottom and
                // shows the dim background; closing hides all three views.
                if (cardLayout.getVisibility() == View.GONE) {
                    cardLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(ShopHomeActivityV3.this, R.anim.push_bottom_in);
                    cardShopLayout.setVisibility(View.VISIBLE);
                    cardShopLayout.startAnimation(animation);
                    bg_layout.setVisibility(View.VISIBLE);
                } else {
                    cardLayout.setVisibility(View.GONE);
                    bg_layout.setVisibility(View.GONE);
                    cardShopLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Submit needs the minimum order met and a stored access token; without a token the login
        // page opens.
        case R.id.tv_submit://可配送  且  起送价已到
            if (isArriveDeliveryPrice) {
                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                    LoginUtils.gotoLogin(this);//登录
                } else {
                    gotoOrderSure();//跳转到订单确认页面
                }
            }
            break;
        // Picking an address also needs login; the result comes back as a key-11 event.
        case R.id.ll_choose_address://选择收货地址
            if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                LoginUtils.gotoLogin(this);//登录
            } else {
                MeUtils.gotoMyAddressList(this, 3, null, null);
            }
            break;
        // Tapping the dim background closes the cart panel.
        case R.id.bg_layout:
            cardLayout.setVisibility(View.GONE);
            bg_layout.setVisibility(View.GONE);
            cardShopLayout.setVisibility(View.GONE);
            break;
        case R.id.ll_appointment_time:
            onYearMonthDayTimePicker(v);
            break;
        case R.id.ll_clear:
            clearShopCar();
            break;

        default:
            break;
        }
    }

    /**
     * 去确认订单
     */
    private void gotoOrderSure() {
        // Reads the cart from the database again at submit time, so the order page gets the saved
        // rows even if the in-memory list is stale.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);
        if (null != dbList && dbList.size() > 0) {
            Intent intent = new Intent(this, OrderSureActivityV2.class);
            // The list is put as Serializable; the order page gets the same shop fee and
            // appointment fields that the goods detail page does.
            intent.putExtra("list", (Serializable) dbList);
            intent.putExtra("shopId", shopId);
            intent.putExtra("shopName", shopName);
            intent.putExtra("isPeiSong", isPeisong);
            intent.putExtra("isDaoDian", isDaodian);
            intent.putExtra("shoplat", shoplat);
            intent.putExtra("shoplng", shoplng);
            intent.putExtra("yunfei", yunfei);
            intent.putExtra("hasOrder", hasOrder);
            intent.putExtra("hasCanJu", hasCanJu);
            intent.putExtra("canJuPrice", canJuPrice);
            intent.putExtra("isAppointment", isAppointment);
            intent.putExtra("appointAfterDate", appointAfterDate);
            intent.putExtra("appointAfterTime", appointAfterTime);
            intent.putExtra("freeYunFei",freeYunFei);
            intent.putExtra("freeYunFeiMoney",freeYunFeiMoney);
            intent.putExtra("fixedCost",fixedCost);
            intent.putExtra("withinDistance",withinDistance);
            intent.putExtra("oneKmCost",oneKmCost);
            intent.putExtra("expectDeliveryTime",expectDeliveryTime);
            intent.putExtra("agentId",agentId);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.Please_choose_merchandise));
        }
    }

    /**
     * 获取设置
     */
    private void getSettings() {
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SettingsBean bean = gson.fromJson(responseInfo.result, SettingsBean.class);
                if (1 == bean.getStatus()) {
                    // Only the pickup flag is read; it is passed to the detail and order pages.
                    if (bean.getInfo().getHasOrder() != null) {
                        hasOrder = bean.getInfo().getHasOrder();
                    }
                } else {
                    ToastUtil.showToast(ShopHomeActivityV3.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV3.this, e.getMessage());
            }
        });
    }

    /**
     * 获取规格属性的种类
     */
    private void getShopSpecsTypeList() {
        // Loads the shop's spec types, restores saved selections, then pushes the goods panel down
        // by the list's measured height.
        if (null == shopId || shopId <= 0) {
            return;
        }
        ApiHomeActions.getShopSpecsTypeList(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺属性类别列表:" + responseInfo.result.toString());
                ShopSpecsTypeBean bean = new Gson().fromJson(responseInfo.result, ShopSpecsTypeBean.class);
                if (1 == bean.getStatus()) {
                    if (null != shopSpecsTypeList && shopSpecsTypeList.size() > 0) {
                        shopSpecsTypeList.clear();
                    }
                    shopSpecsTypeList.addAll(bean.getData());
                    shopSpecsTypeAdapter.notifyDataSetChanged();
                    showDBShopSpecsList();
                    // Height is measured after the data and selections are applied, so it matches
                    // what is shown.
                    shopTypeListHeight = sysCommon.setListViewHeightBasedOnChildren(lv_specs_type);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    float marginTop = getResources().getDimension(R.dimen.top_margin_one);
                    marginTop += shopTypeListHeight;
                    lp.setMargins(0, (int) (marginTop), 0, 0);
                    ll_goods.setLayoutParams(lp);

                    // mListsParams is updated too, because the touch delegate later re-applies it
                    // to ll_goods and would otherwise jump back to the old margin.
                    mListsParams.setMargins(mListsParams.leftMargin, (int) (marginTop), mListsParams.rightMargin,
                            mListsParams.bottomMargin);
                } else {
                    ToastUtil.showToast(ShopHomeActivityV3.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV3.this,
                        getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * Rows for this shop and user from the last rebuild, shared with the cart list adapter.
     */
    private List<ShopCarBean> shopCarDBList = new ArrayList<ShopCarBean>();
    /**
     * "goodsId,specsId" to cart row; used to copy quantities back into the goods list.
     */
    private HashMap<String, ShopCarBean> dbGoodsMap = new HashMap<String, ShopCarBean>();
    /**
     * "shopId,categoryId" to the type-2 row holding a spec type's selection.
     */
    private HashMap<String, ShopCarBean> dbSpecsMap = new HashMap<String, ShopCarBean>();

    //购物车的数量
    private int count = 0;
    //购物车价格
    private double sum = 0;
    /**
     * Total of quantity × goods packet price, shown in the packaging fee row.
     */
    private double tablewarePrice = 0;//餐盒费
    private String username = "";
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Minimum order amount for delivery, compared with sum in showShopCarData.
     */
    private Double startfree = 0d;
    /**
     * Category names shown in lv_category, index-aligned with goodsList sections.
     */
    private List<String> categoryList = new ArrayList<String>();
    /**
     * Sections of goods returned by the server, shared with GoodsAdapterV2.
     */
    private List<GoodsBean.DataBean> goodsList = new ArrayList<GoodsBean.DataBean>();

    /**
     * 显示已保存的规格属性
     */
    private void showDBShopSpecsList() {
        // Type-2 rows hold spec selections, separate from the type-1 goods rows written by
        // updateGoods.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDBShopSpecsList(shopId, username, 2);
        if (null != dbList && dbList.size() > 0) {
            // Starts from the timestamp of getTimeByHour(2) and falls back to a saved row's
            // ZiQuTime only when that conversion is empty.
            String nowTime = DateTimeUtils.date2TimeStamp(DateTimeUtils.getTimeByHour(2));//预约计算时间
            for (int i = 0; i < dbList.size(); i++) {
                if (null != dbList.get(i)) {
                    dbSpecsMap.put(shopId + "," + dbList.get(i).getCategoryId(), dbList.get(i));
                    if (TextUtils.isEmpty(nowTime)) {
                        nowTime = dbList.get(i).getZiQuTime() + "";
                    }
                }
            }
            // Long.parseLong needs nowTime to be numeric here.
            tv_appointment_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(nowTime)));
            // Copies saved selection text and ids onto the matching spec types by "shopId,typeId".
            for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                if (null != shopSpecsTypeList.get(i)) {
                    String key = shopId + "," + shopSpecsTypeList.get(i).getId();
                    if (dbSpecsMap.containsKey(key)) {
                        shopSpecsTypeList.get(i).setSelSpecs(dbSpecsMap.get(key).getSelSpecs());
                        shopSpecsTypeList.get(i).setSelSpecsIds(dbSpecsMap.get(key).getSelSpecsIds());
                    }
                }
            }
        }
        shopSpecsTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 清除规格属性
     */
    private void clearShopSpecs() {
        // Removes saved spec rows from the database and blanks every in-memory selection so the
        // list shows nothing chosen.
        SysDBUtils.getInstance().clearDBShopSpecs(shopId, username);
        dbSpecsMap.clear();
        if (null != shopSpecsTypeList && shopSpecsTypeList.size() > 0) {
            for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                if (null != shopSpecsTypeList.get(i)) {
                    shopSpecsTypeList.get(i).setSelSpecs("");
                    shopSpecsTypeList.get(i).setSelSpecsIds("");
                }
            }
        }
        if (null != shopSpecsTypeAdapter) {
            shopSpecsTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 年月日时间选择
     *
     * @param target
     */
    public void onYearMonthDayTimePicker(View target) {
        Calendar calendar = Calendar.getInstance();
        DateTimePicker picker = new DateTimePicker(this, 3);
        String year = DateTimeUtils.getNowYear();
        // Year choices are limited to the current year.
        picker.setRange(Integer.parseInt(year), Integer.parseInt(year));
        // Calendar months are 0-based, hence +1; the preselected hour is one past now.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY) + 1, calendar.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public boolean onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The stored year always comes from getNowYear, which matches the one-year range
                // above.
                String times = DateTimeUtils.getNowYear() + "-" + month + "-" + day + " "
                        + hour + ":" + minute + ":00";
                String time = DateTimeUtils.date2TimeStamp(times);
                // Upper bound is the timestamp of getTimeByHour(30 * 24 = 720).
                int days = 30;
                String nowTime = DateTimeUtils.getTimeByHour(days * 24);
                String preDay = DateTimeUtils.date2TimeStamp(nowTime);
                try {
                    // Returns false to reject a time past the upper bound or before now. A parse
                    // exception skips both checks and accepts the time.
                    if (Long.parseLong(time) > Long.parseLong(preDay)) {
                        ToastUtil.showToast(ShopHomeActivityV3.this, "最长可预约" + days + "日内");
                        return false;
                    }
                    if (Long.parseLong(time) < System.currentTimeMillis()) {
                        ToastUtil.showToast(ShopHomeActivityV3.this, "您选择的时间无效");
                        return false;
                    }
                } catch (Exception e) {
                }
                tv_appointment_time.setText(times);

                // For in-store shops a new time clears saved spec selections.
                if (1 - isDaodian == 0) {
                    clearShopSpecs();
                }
                return true;
            }
        });
        picker.show();
    }

    /**
     * 监听
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            // Key 7 opens the order confirmation directly.
            case 7:
                gotoOrderSure();
                break;
            // Key 11 carries the chosen address bean; it updates the label and the delivery
            // contact fields.
            case 11://收货地址切换
                AddressListBean.DataBean bean = (AddressListBean.DataBean) event.getObj();
                tv_address.setText(bean.getAddress());
                deliveryId = bean.getId() + "";
                phone = bean.getTelephone();
                name = bean.getBuyer();
                break;
            case 30:
                String shopTypesJson = event.getValue();
                if (!TextUtils.isEmpty(shopTypesJson)) {
                    // Key 30 carries a JSON list of chosen spec values for the active spec-type
                    // row.
                    List<ShopTypeBean> shopTypeBeanList = new Gson().fromJson(shopTypesJson, new TypeToken<List<ShopTypeBean>>() {
                    }.getType());
                    // Names are joined with trailing spaces and ids with trailing commas, e.g. ids
                    // 3 and 7 give "3,7,".
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbId = new StringBuilder();
                    if (null != shopTypeBeanList) {
                        for (int i = 0; i < shopTypeBeanList.size(); i++) {
                            sb.append(shopTypeBeanList.get(i).getName() + " ");
                            sbId.append(shopTypeBeanList.get(i).getId() + ",");
                        }
                    }
                    if (shopTypeClickPosition >= 0) {
                        shopSpecsTypeList.get(shopTypeClickPosition).setSelSpecs(sb.toString());
                        shopSpecsTypeList.get(shopTypeClickPosition).setSelSpecsIds(sbId.toString());
                        shopSpecsTypeAdapter.notifyDataSetChanged();
                    }
                    // Only a non-empty choice is saved to the database; an empty list just clears
                    // the shown text.
                    if (sbId.length() > 0 && shopTypeClickPosition >= 0) {
                        // "3,7," becomes "3,7" before it is stored.
                        String ids = sysCommon.removeLastChar(sbId.toString(), ",");
                        ShopCarBean shopCarBean = null;
                        String key = shopId + "," + shopSpecsTypeList.get(shopTypeClickPosition).getId();
                        if (dbSpecsMap.containsKey(key)) {
                            shopCarBean = dbSpecsMap.get(key);
                        }
                        // A new type-2 row is created on first choice for this spec type; later
                        // choices update the same mapped row.
                        if (null == shopCarBean) {
                            shopCarBean = new ShopCarBean(0, username, shopId, shopSpecsTypeList.get(shopTypeClickPosition).getId(), 0l,
                                    0l, shopName, "", "", shopSpecsTypeList.get(shopTypeClickPosition).getName(), 0d, 0, 1,
                                    isPeisong, isDaodian, 0d, 0d, yunfei, startfree + "", packetPrice, 0d, false, 0d, 0);
                            shopCarBean.setType(2);
                        }
                        shopCarBean.setCategoryId(shopSpecsTypeList.get(shopTypeClickPosition).getId());
                        shopCarBean.setSelSpecs(sb.toString());
                        shopCarBean.setSelSpecsIds(ids);
                        // The appointment time is stored only when appointment_time has text.
                        if (!TextUtils.isEmpty(appointment_time)) {
                            shopCarBean.setZiQuTime(Long.parseLong(appointment_time));
                        }

                        dbSpecsMap.put(key, shopCarBean);
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
                    }
                }
                break;
            // Key 51 is the cart-change event. Ops 1 and 2 refresh unless the sender is the one
            // shop-home base page named here; op 3, which clearShopCar posts, always refreshes.
            case 51:
                switch (event.getOp()) {
                    case 1:
                    case 2:
                        ShopCarBean carBean = (ShopCarBean) event.getObj();
                        if (carBean != null) {
                            if (TextUtils.isEmpty(carBean.getFromPageName()) || (!"com.eltalin.baidushenghuo.activity.home.ShopHomeBaseActivity".equalsIgnoreCase(carBean.getFromPageName()))) {
                                showShopCarData();
                            }
                        }
                        break;
                    case 3:
                        showShopCarData();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取商品信息
     */
    private void getGoodsDetail(GoodsBean.DataBean.GoodsListBean goodsListBean, String shopName
            , Long shopId, Long categoryId, Long goodsId) {
        // Fetches the goods' specs and attributes, then opens the selection dialog; its
        // add-to-cart callback goes through updateGoods like other cart changes.
        ApiHomeActions.getGoodsDetailList("" + shopId, "" + categoryId, "" + goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SingleGoodsBean bean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == bean.getStatus()) {
                    // The dialog opens only when both the info and its shop info are present.
                    if (bean.getInfo() != null && bean.getInfo().getShopInfo() != null) {
                        SingleGoodsBean.InfoBean shopInfo = bean.getInfo();
                        List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsValList = shopInfo.getGoodsSpecsList();
                        List<ZYGoodsAttrVOListData> goodsAttrVOList = shopInfo.getGoodsAttrVOList();
                        ShopSpecificationsAttributeDialog dialog = new ShopSpecificationsAttributeDialog(ShopHomeActivityV3.this);
                        dialog.showDialog();
                        dialog.setDatas(ShopHomeActivityV3.this, goodsListBean, shopName, goodsAttrVOList, goodsSpecsValList);
                        dialog.setAddCartShopInteface(new ShopSpecificationsAttributeDialog.addCartShopInteface() {
                            @Override
                            public void addCartShop(ShopCarBean shopCarBean, int type, boolean sendEventBus) {
                                updateGoods(shopCarBean, type, sendEventBus);
                            }
                        });


                    }
                } else {
                    ToastUtil.showToast(ShopHomeActivityV3.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV3.this, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }


    /**
     * @param
     * @Description: 创建动画层
     * @return void
     */
    private FrameLayout createAnimLayout() {
        // The overlay is added to the decor view so it spans the whole window above the content.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Count of fly animations still running; the overlay is cleared only when it falls back to 0.
     */
    private int number = 0;
    /**
     * True while the overlay waits to be cleared; doAnim clears it immediately if a new animation
     * starts first.
     */
    private boolean isClean = false;
    /**
     * Message 0 clears the overlay views once all animations have ended.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        animation_viewGroup.removeAllViews();
                    } catch (Exception e) {
                    }
                    isClean = false;
                    break;
            }
        }
    };

    /**
     * When a clear is pending, the leftover views are removed before the new icon is added.
     */
    private void doAnim(Drawable drawable, int[] start_location) {
        if (!isClean) {
            setAnim(drawable, start_location);
        } else {
            try {
                animation_viewGroup.removeAllViews();
                isClean = false;
                setAnim(drawable, start_location);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isClean = true;
            }
        }
    }

    /**
     * 把商品添加进购物车的动画效果
     *
     * @param drawable
     * @param start_location
     */
    @SuppressLint("NewApi")
    private void setAnim(Drawable drawable, int[] start_location) {
        //生成动画的View.
        Animation mScaleAnimation = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setFillAfter(true);//设置保持动画最后的状态

        // Copies the tapped item's drawable into a new view placed at the start location on the
        // overlay.
        ImageView iview = new ImageView(this);
        iview.setImageDrawable(drawable);// 设置ImageView的图片
        final View view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
        view.setAlpha(0.6f);
        // 计算重心移动的距离
        int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        tv_submit.getLocationInWindow(end_location);// 以提交按钮的位置作为终点

        // Moves the icon to x = 40: from start x 600 the shift is -560.
        int endX = 0 - start_location[0] + 40;// 动画位移的X坐标
        // Vertical shift to the submit button's top, e.g. button y 1800 and start y 700 give 1100.
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标

        // 设置位移的各方向位移量
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        // Linear X with accelerating Y draws a curved path toward the cart bar.
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);//设置保持动画最后的状态
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);//设置保持动画最后的状态

        //生成旋转动画的View.
        Animation mRotateAnimation = new RotateAnimation(0, 180, ScaleAnimation.RELATIVE_TO_SELF, 0.3F, ScaleAnimation.RELATIVE_TO_SELF, 0.3F);
        mRotateAnimation.setFillAfter(true);//设置保持动画最后的状态

        // false means each child keeps its own interpolator.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(mRotateAnimation);
        set.addAnimation(mScaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The set's 500 ms duration applies to all four children.
        set.setDuration(500);// 动画的执行时间
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                number++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The last running animation triggers the overlay clear, then every end bounces
                // the cart count badge.
                number--;
                if (number == 0) {
                    isClean = true;
                    myHandler.sendEmptyMessage(0);
                }
                ObjectAnimator.ofFloat(shoppingNum, "translationY", new float[]{0, 4, -2, 0}).setDuration(400).start();
            }
        });
    }

    /**
     * @return View
     * @Description: 将View添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // The location is applied as margins inside the full-window overlay.
        int x = location[0];
        int y = location[1];
        vg.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onLowMemory() {
        // Clears the overlay when memory is low and leaves no clear pending.
        isClean = true;
        try {
            animation_viewGroup.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isClean = false;
        super.onLowMemory();
    }


    @Override
    public void onDestroy() {
        // Stops event delivery so callbacks do not reach a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 清空购物车
     */
    private void clearShopCar() {
        // Deletes this shop's cart rows, tells other pages through key 51 op 3, then rebuilds the
        // empty cart bar.
        SysDBUtils.getInstance().clearShopCar(shopId);
        EventBus.getDefault().post(new CommonEvent(51, 3, "" + shopId));
        showShopCarData();
    }


    /**
     * Slides ll_goods between the toolbar height and top_margin_none and fades the header with the
     * panel's position.
     */
    private TouchDelegate mDelegate = new TouchDelegate() {
        @Override
        protected void onTouchDone(View touchedView, TouchOrientation touchOrientation, float offset) {
            if (touchOrientation == TouchOrientation.DOWN_2_UP) {
                // Upward drags move the panel only while its top margin is below the toolbar
                // height in dp; after that the header is hidden and the list scrolls.
                if (Tools.px2dip(ShopHomeActivityV3.this, mListsParams.topMargin) > Tools.px2dip(ShopHomeActivityV3.this, getResources().getDimension(R.dimen.toolbar_height))) {
                    ListParentOnTouchListener.SCROLL_ENABLE = false;
                    // New top is the margin minus the drag offset, clamped so it never rises above
                    // the toolbar.
                    float top = mListsParams.topMargin - offset;//手指上移，view上移动
                    float px = getResources().getDimension(R.dimen.toolbar_height);
                    if (top < px) {
                        top = px;
                    }
                    mListsParams.setMargins(mListsParams.leftMargin, (int) top, mListsParams.rightMargin, mListsParams.bottomMargin);
                    ll_goods.setLayoutParams(mListsParams);

                    float pxTop = getResources().getDimension(R.dimen.top_margin_none);
                    // Header alpha is top over top_margin_none: a 150 px top with a 300 px rest
                    // position gives 0.5.
                    float pxLess = top / pxTop;
                    ll_top.setAlpha(pxLess);
                } else {
                    ll_top.setAlpha(0);
                    ListParentOnTouchListener.SCROLL_ENABLE = true;
                }
            } else if (touchOrientation == TouchOrientation.UP_2_DOWN) {
                float pxTop = getResources().getDimension(R.dimen.top_margin_none);
                // If the list is scrolled, its first child is above the top, so the list scrolls
                // first and the header is fully shown.
                if (lv_goods.getCount() > 0 && (lv_goods.getChildAt(0).getTop() < 0)) {
                    ListParentOnTouchListener.SCROLL_ENABLE = true;
                    ll_top.setAlpha(1);
                } else {
                    ListParentOnTouchListener.SCROLL_ENABLE = false;
                    // Otherwise the panel moves down by the offset, clamped at top_margin_none,
                    // where the header becomes fully opaque.
                    float top = mListsParams.topMargin + offset;//手指下移，view下移动
                    float px = getResources().getDimension(R.dimen.top_margin_none);
                    if (top > px) {
                        top = px;
                    }
                    mListsParams.setMargins(mListsParams.leftMargin, (int) top, mListsParams.rightMargin, mListsParams.bottomMargin);
                    ll_goods.setLayoutParams(mListsParams);
                    float pxLess = top / pxTop;
                    ll_top.setAlpha(pxLess);
                }
            } else {
                ListParentOnTouchListener.SCROLL_ENABLE = true;
            }
            ListParentOnTouchListener.SCROLL_ENABLE = true;
        }
    };

}
