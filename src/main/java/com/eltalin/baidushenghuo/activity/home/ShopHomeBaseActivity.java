/*
 * Shows one shop's menu and keeps a cart bar in step with a local cart database, with delivery fee
 * text, minimum-order checks, an appointment time picker and a path to order confirmation.
 * onCreate reads intent extras and saved preferences, binds the views, calls the setShopId hook
 * and then getShopInfo. Whether that request succeeds or fails, its callback calls initData and
 * getCategoryList. The goods reply flows through showGoodsList into showShopCarData, which
 * recomputes the totals from the database and writes quantities back into the goods rows. Cart
 * edits go through updateGoods, which saves a row and may post event 51; onEventMainThread handles
 * events coming back from other screens.
 */
package com.eltalin.baidushenghuo.activity.home;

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
import com.common.TouchDelegate.ListParentOnTouchListener;
import com.common.TouchDelegate.Tools;
import com.common.TouchDelegate.TouchDelegate;
import com.common.picker.DateTimePicker;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.SingleGoodActivity;
import com.eltalin.baidushenghuo.adapter.GoodsAdapter;
import com.eltalin.baidushenghuo.adapter.ShopCarLittleAdapter;
import com.eltalin.baidushenghuo.adapter.ShopSpecsTypeAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.AddressListBean;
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
import com.eltalin.baidushenghuo.utils.LogUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.PinnedHeaderListView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺首页基类
 */
public class ShopHomeBaseActivity extends BaseActivity implements View.OnClickListener {
    protected FrameLayout cardLayout;
    protected LinearLayout cardShopLayout;
    protected LinearLayout ll_choose_address;
    protected LinearLayout ll_shopcar;
    protected LinearLayout ll_clear;
    protected TextView tv_address;
    protected TextView tv_nopeisong;
    protected TextView tv_view;
    protected TextView tv_shopname;
    protected TextView tv_ps;
    protected TextView tv_daodian;
    protected TextView tv_peisong;
    protected TextView tv_shop_descs;
    protected TextView tv_descs;
    protected CircleImageView rIv_head;
    protected ListView lv_category;
    protected PinnedHeaderListView lv_goods;
    protected ImageView shopping_cart;

    protected ListView lv_shop_car;
    protected RelativeLayout rl_top;
    protected LinearLayout ll_top;
    protected LinearLayout ll_goods;
    protected LinearLayout ll_tableware;
    protected LinearLayout ll_empty;
    protected LinearLayout ll_loading;
    protected TextView shoppingPrise;
    protected TextView tv_submit;
    protected TextView tv_tableware;
    protected TextView price_yunsong;
    protected TextView num_yunsong;
    protected TextView defaultText;
    protected TextView shoppingNum;
    protected LinearLayout ll_appointment_time;
    protected TextView tv_appointment_time;
    protected ListView lv_specs_type;
    protected View bg_layout;


    /**
     * Set to false by a category tap so that the scroll callback caused by setSelection does not
     * re-highlight a category; the next onScroll call sets it back to true.
     */
    protected boolean isScroll = true;
    /**
     * Both flags are compared with 1, both in the form "1 - x == 0" and as "1 == x". Intent extras
     * seed them and the shop-info reply can overwrite them.
     */
    protected int isPeisong = 0;
    protected int isDaodian = 0;
    protected String shopName = "";
    protected String affiche = "";
    protected String descs = "";
    protected String imageUrl = "";
    protected String type = "";
    /**
     * Written only by isOverRange(String, String), which shows or hides the out-of-range notice at
     * the same time.
     */
    protected boolean isOverRange = false;
    /**
     * Gates the submit click in onClick; showShopCarData recomputes it from the cart total and
     * startfree every time it runs.
     */
    protected boolean isArriveDeliveryPrice = false;

    /**
     * Kept as text because the shop-info reply concatenates lat/lng into strings; each reader
     * parses them with JYMathDoubleUtils.str2Double.
     */
    protected String shoplng = "0";
    protected String shoplat = "0";
    protected String deliveryId = "";
    protected String name;
    protected String phone;
    /**
     * Boxed, so getCategoryList and getShopSpecsTypeList check it for null and > 0 before sending
     * a request.
     */
    protected Long shopId;
    protected Long schoolId;
    /**
     * Number of fly-to-cart animations currently running: incremented on start, decremented on
     * end. The overlay is only cleared when it drops back to zero.
     */
    protected int number = 0;

    protected FrameLayout animation_viewGroup;
    /**
     * True once every animation has ended but before myHandler has emptied the overlay. doAnim
     * then clears the overlay itself before adding a new image.
     */
    protected boolean isClean = false;

    protected SharePreferenceUtils sharePreferenceUtils;

    /**
     * Category names, one per non-null goods section, in goodsList order. Tapping a category uses
     * the same index as a section number.
     */
    protected List<String> categoryList = new ArrayList<>();
    protected List<GoodsBean.DataBean> goodsList = new ArrayList<>();

    /**
     * Backing list of shopCarLittleAdapter. It is cleared and refilled in place so that the
     * adapter, which holds this same instance, only needs a notify.
     */
    protected List<ShopCarBean> shopCarDBList = new ArrayList<>();
    /**
     * Cart rows keyed "goodsId,specsId", rebuilt by showShopCarData. Goods rows are matched
     * against these keys to restore their quantities.
     */
    protected HashMap<String, ShopCarBean> dbGoodsMap = new HashMap<>();
    /**
     * Spec-type selection rows (type 2) keyed "shopId,categoryId", where categoryId holds the spec
     * type id. These rows are separate from the goods rows held in dbGoodsMap.
     */
    protected HashMap<String, ShopCarBean> dbSpecsMap = new HashMap<>();
    protected ArrayAdapter categoryAdapter;
    protected GoodsAdapter goodsAdapter;
    protected ShopCarLittleAdapter shopCarLittleAdapter;
    /**
     * The LayoutParams instance read from ll_goods. The touch delegate mutates its topMargin and
     * reapplies it to collapse or expand the header.
     */
    protected RelativeLayout.LayoutParams mListsParams;
    /**
     * count, sum and tablewarePrice are zeroed and summed again from the database on each
     * showShopCarData call, never adjusted step by step.
     */
    protected int count = 0;
    protected double sum = 0;
    protected double tablewarePrice = 0;
    protected String username = "";
    /**
     * Minimum order amount. It is compared with sum to decide whether ordering is allowed when
     * delivery is on.
     */
    protected Double startfree = 0.00;
    /**
     * Delivery fee as display text, built by string concatenation of a Double, so a value of 5
     * reads "5.0". The values "0" and empty both hide the fee line.
     */
    protected String yunfei = "";
    /**
     * 1 means the shop is open. In that case getShopInfo runs the range check; any other value
     * shows the off-work notice instead.
     */
    protected int isWork = 1;
    protected double packetPrice = 0;
    /**
     * Taken from the settings reply when present, and passed on to the goods detail and order
     * confirmation screens.
     */
    protected int hasOrder = 1;
    protected Integer hasCanJu = 0;
    protected Double canJuPrice = 0.0;

    protected Integer isAppointment = 0;//是否可以预约送达
    protected Integer appointAfterDate = 0;//可预约时间:n日内
    protected String appointAfterTime = "";//可预约时间:n小时内

    protected Double freeYunFei = 0.0;//是否开启满X加价（分）大于0，表示满X加价
    protected Double freeYunFeiMoney = 0.0;//满X加价金额（分）
    protected Double fixedCost = 0.00;                //固定配送费(分)
    protected Double withinDistance = 0.00;        //配送距离(KM)
    protected Double oneKmCost = 0.00;                //每公里的金额(分)
    protected Double distancePrice = 0.00;//距离费用
    protected Long expectDeliveryTime = 0L;//期望送达时间

    private String schoolName = "";//所选学校

    protected String appointment_time;

    protected ShopSpecsTypeAdapter shopSpecsTypeAdapter;
    protected List<ShopSpecsTypeBean.DataBean> shopSpecsTypeList = new ArrayList();//规格属性类别列表
    /**
     * Pixel height measured for the spec-type list. It is added to the goods panel's top margin.
     */
    protected int shopTypeListHeight = 0;
    /**
     * Row of the spec-type list that the event 30 result is written to; -1 means no row.
     */
    protected int shopTypeClickPosition = -1;

    private String fixedWeightCost; // 商家配送费/首个重量内的配送费/N元/起送
    private String withinWeight;    // 商家起步配送重量
    private String oneKgWeightCost; // 超过X公斤起，每KG额外加价N元
    protected AMapLocation myAMapLocation;

    /**
     * The steps run in a fixed order. The layout is set before setView and initView, because
     * initView looks up views in it. The setShopId hook runs after the intent extras have been
     * read and before getShopInfo, so a subclass can replace shopId before any request uses it.
     * EventBus registration here is matched by the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shop_home);

        setView();
        EventBus.getDefault().register(this);

        // Missing extras fall back to the given defaults. Any exception while reading them is
        // swallowed, which leaves the field initialisers in place.
        try {
            isPeisong = getIntent().getIntExtra("isPeiSong", 0);
            isDaodian = getIntent().getIntExtra("isDaoDian", 0);
            shopId = getIntent().getLongExtra("shopId", 0);
            shopName = getIntent().getStringExtra("shopName");
            distancePrice = getIntent().getDoubleExtra("distancePrice", 0);
            withinDistance = getIntent().getDoubleExtra("withinDistance", 0);
        } catch (Exception e) {
        }

        sharePreferenceUtils = new SharePreferenceUtils(this);
        username = SharePreferenceMethodUtils.getShareUserName();
        // schoolId stays null unless a selected school id has been saved. It is only passed on, to
        // GoodsAdapter.
        if (!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))) {
            schoolId = Long.parseLong(sharePreferenceUtils.getString("userSelectedschoolId", ""));
        }
        initView();
        setShopId();
        getShopInfo();
    }

    /**
     * Hook for subclasses, called after setContentView and before any view is bound. It is empty
     * here.
     */
    protected void setView() {
    }

    /**
     * Hook for subclasses to set shopId. It runs after initView and before getShopInfo sends
     * shopId to the server.
     */
    protected void setShopId() {

    }

    /**
     * 为相应的View赋予操作
     */
    @Override
    public void initView() {
        // The overlay is attached to the window's decor view so that flying images draw above both
        // lists, in the same window coordinates as getLocationInWindow.
        animation_viewGroup = createAnimLayout();
        tv_shop_descs = (TextView) this.findViewById(R.id.tv_shop_descs);
        tv_tableware = (TextView) this.findViewById(R.id.tv_tableware);
        shoppingPrise = (TextView) this.findViewById(R.id.shoppingPrise);
        price_yunsong = (TextView) this.findViewById(R.id.price_yunsong);
        num_yunsong = (TextView) this.findViewById(R.id.num_yunsong);
        shoppingNum = (TextView) this.findViewById(R.id.shoppingNum);
        tv_submit = (TextView) this.findViewById(R.id.tv_submit);
        tv_view = (TextView) this.findViewById(R.id.tv_view);
        tv_shopname = (TextView) this.findViewById(R.id.tv_shopname);
        tv_ps = (TextView) this.findViewById(R.id.tv_ps);
        tv_daodian = (TextView) this.findViewById(R.id.tv_daodian);
        tv_peisong = (TextView) this.findViewById(R.id.tv_peisong);
        tv_descs = (TextView) this.findViewById(R.id.tv_descs);
        rIv_head = (CircleImageView) this.findViewById(R.id.rIv_head);
        lv_category = (ListView) this.findViewById(R.id.lv_category);
        lv_goods = (PinnedHeaderListView) this.findViewById(R.id.lv_goods);
        shopping_cart = (ImageView) this.findViewById(R.id.shopping_cart);
        defaultText = (TextView) this.findViewById(R.id.defaultText);
        tv_address = (TextView) this.findViewById(R.id.tv_address);
        tv_nopeisong = (TextView) this.findViewById(R.id.tv_nopeisong);
        ll_shopcar = (LinearLayout) this.findViewById(R.id.ll_shopcar);
        ll_goods = (LinearLayout) this.findViewById(R.id.ll_goods);
        ll_tableware = (LinearLayout) this.findViewById(R.id.ll_tableware);
        rl_top = (RelativeLayout) this.findViewById(R.id.rl_top);
        ll_top = (LinearLayout) this.findViewById(R.id.ll_top);
        ll_empty = (LinearLayout) this.findViewById(R.id.ll_empty);
        ll_loading = (LinearLayout) this.findViewById(R.id.ll_loading);
        lv_shop_car = (ListView) this.findViewById(R.id.lv_shop_car);
        cardLayout = (FrameLayout) this.findViewById(R.id.cardLayout);
        cardShopLayout = (LinearLayout) this.findViewById(R.id.cardShopLayout);
        ll_choose_address = (LinearLayout) this.findViewById(R.id.ll_choose_address);
        ll_clear = (LinearLayout) this.findViewById(R.id.ll_clear);
        ll_appointment_time = (LinearLayout) this.findViewById(R.id.ll_appointment_time);
        tv_appointment_time = (TextView) this.findViewById(R.id.tv_appointment_time);
        lv_specs_type = (ListView) this.findViewById(R.id.lv_specs_type);
        bg_layout = (View) this.findViewById(R.id.bg_layout);

        bg_layout.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_choose_address.setOnClickListener(this);
        shopping_cart.setOnClickListener(this);
        ll_appointment_time.setOnClickListener(this);
        ll_clear.setOnClickListener(this);

        count = 0;
        // Keeps the live params object of ll_goods, so margin changes made later through
        // mListsParams move the panel once it is set again.
        mListsParams = (RelativeLayout.LayoutParams) ll_goods.getLayoutParams();
        // Runs after the listeners above and replaces the shopping_cart listener set at 292,
        // because a view holds only one click listener.
        setOnclick();
    }

    /**
     * 获取店铺的基本信息
     */
    protected void getShopInfo() {
        // The callbacks below always continue with initData and getCategoryList, so the page is
        // built even when the shop info cannot be read.
        ApiHomeActions.getShopInfo(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    ShopInfoBean bean = gson.fromJson(responseInfo.result.toString(), ShopInfoBean.class);
                    // Only a status of 1 applies the shop fields. Fields guarded by a null check
                    // keep their intent or default values when the reply leaves them out.
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            if (bean.getInfo().getIsDaoDian() != null) {
                                isDaodian = bean.getInfo().getIsDaoDian();
                            }
                            if (bean.getInfo().getIsPeiSong() != null) {
                                isPeisong = bean.getInfo().getIsPeiSong();
                            }
                            if (bean.getInfo().getShopName() != null) {
                                shopName = bean.getInfo().getShopName();
                            }
                            if (bean.getInfo().getStartFree() != null) {
                                startfree = bean.getInfo().getStartFree();
                            }

                            if (bean.getInfo().getHasCanJu() != null) {
                                hasCanJu = bean.getInfo().getHasCanJu();
                            }
                            if (bean.getInfo().getCanJuPrice() != null) {
                                canJuPrice = bean.getInfo().getCanJuPrice();
                            }
                            if (bean.getInfo().getFreeYunFei() != null) {
                                freeYunFei = bean.getInfo().getFreeYunFei();
                            }
                            if (bean.getInfo().getFreeYunFeiMoney() != null) {
                                freeYunFeiMoney = bean.getInfo().getFreeYunFeiMoney();
                            }

                            // The weight-based fee fields are copied without a null check.
                            // updateGoods later stores them on every cart row.
                            fixedWeightCost = bean.getInfo().getFixedWeightCost();
                            withinWeight = bean.getInfo().getWithinWeight();
                            oneKgWeightCost = bean.getInfo().getOneKgWeightCost();

                            // An empty value or "cn" uses the plain name, notice and description.
                            // Any other language reads the matching *Lang field through
                            // LanguageUtils.getGsonString.
                            String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                            if (TextUtils.isEmpty(language) || language.equals("cn")) {
                                shopName = bean.getInfo().getShopName();
                                affiche = bean.getInfo().getAffiche();
                                tv_shop_descs.setText(bean.getInfo().getDescs());
                            } else {

                                shopName = LanguageUtils.getGsonString(bean.getInfo().getShopNameLang(), mContext);
                                affiche = LanguageUtils.getGsonString(bean.getInfo().getAfficheLang(), mContext);
                                tv_shop_descs.setText(LanguageUtils.getGsonString(bean.getInfo().getDescsLang(), mContext));
                            }
                            tv_shopname.setText(shopName);
                            imageUrl = bean.getInfo().getImageUrl();
                            yunfei = (""+bean.getInfo().getYunfei());
                            isWork = bean.getInfo().getIsWork();
                            packetPrice = bean.getInfo().getPacketPrice();
                            fixedCost = bean.getInfo().getFixedCost();
                            // withinDistance is replaced only by a positive server value, so the
                            // intent extra survives a missing or zero distance.
                            if (bean.getInfo().getWithinDistance() != null && bean.getInfo().getWithinDistance() > 0) {
                                withinDistance = bean.getInfo().getWithinDistance();
                            }
                            oneKmCost = bean.getInfo().getOneKmCost();
                            expectDeliveryTime = bean.getInfo().getExpectDeliveryTime();

                            // isWork is saved to preferences here and again when a goods row is
                            // opened, so other screens can read the shop's working state.
                            sharePreferenceUtils.putInt("useriswork", isWork);
                            Glide.with(ShopHomeBaseActivity.this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.icon_no_pic).into(rIv_head);
                            tv_descs.setText(getResources().getString(R.string.Notice) + affiche);

                            // A reply without the flag keeps the value set earlier.
                            if (bean.getInfo().getIsPeiSong() != null) {
                                isPeisong = bean.getInfo().getIsPeiSong();
                            }
                            // Same as isPeisong == 1. The fee text is worked out in this order:
                            // free when freeYunFeiMoney is -1 and freeYunFei > 0; then the
                            // fixed-cost rule when the saved delivery price type is "3"; otherwise
                            // the server fee. In the last two cases the fee is reduced by
                            // freeYunFeiMoney when it is at least that amount.
                            if (1 - isPeisong == 0) {
                                String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                                if (bean.getInfo().getFreeYunFei() != null) {
                                    if (bean.getInfo().getFreeYunFeiMoney() == -1 && bean.getInfo().getFreeYunFei() != null && bean.getInfo().getFreeYunFei() > 0) {
                                        yunfei = "0";
                                        tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Free_distribution));
                                    } else {
                                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                                            // Worked example: fixedCost 5.0 and freeYunFeiMoney
                                            // 2.0 give yunfei "3.0". A fixedCost of 0 or null
                                            // makes delivery free.
                                            if (fixedCost != null && fixedCost > 0) {
                                                yunfei = (""+fixedCost);
                                                if (bean.getInfo().getFreeYunFeiMoney() > 0 && fixedCost >= bean.getInfo().getFreeYunFeiMoney()) {
                                                    // This local variable shadows the field of the same
                                                    // name, so the field keeps the server value set
                                                    // earlier.
                                                    Double freeYunFeiMoney = JYMathDoubleUtils.sub(fixedCost, bean.getInfo().getFreeYunFeiMoney());
                                                    yunfei = "" + freeYunFeiMoney;
                                                    tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Distribution) + yunfei);
                                                } else {
                                                    yunfei = (""+fixedCost);
                                                    tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Distribution) + yunfei);
                                                }
                                            } else {
                                                yunfei = "0";
                                                tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Free_distribution));
                                            }
                                        } else if (bean.getInfo().getYunfei() >= bean.getInfo().getFreeYunFeiMoney()) {
                                            // Example: a server fee of 6.0 with freeYunFeiMoney
                                            // 0.0 passes the >= test and gives "6.0". A fee of 1.0
                                            // against 2.0 falls to the else branch and keeps
                                            // "1.0".
                                            Double freeYunFeiMoney = JYMathDoubleUtils.sub(bean.getInfo().getYunfei(), bean.getInfo().getFreeYunFeiMoney());
                                            yunfei = "" + freeYunFeiMoney;
                                            tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Distribution) + yunfei);
                                        } else {
                                            yunfei = (""+bean.getInfo().getYunfei());
                                            tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Distribution) + yunfei);
                                        }
                                    }
                                } else {
                                    // Without freeYunFei the text uses yunfei exactly as set at
                                    // 357.
                                    tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Distribution) + yunfei);
                                }
                            } else {
                                // A shop without delivery hides both the fee text and the address
                                // chooser; the range check below then has nothing to do.
                                tv_ps.setVisibility(View.GONE);
                                ll_choose_address.setVisibility(View.GONE);
                            }
                            shoplat = bean.getInfo().getLat()+"";
                            shoplng = bean.getInfo().getLng()+"";
                            // The range check uses the point the user picked, saved in
                            // preferences, not the live location shown in tv_address.
                            if (isWork == 1) {
                                String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                tv_nopeisong.setVisibility(View.GONE);
                                isOverRange(lat, lng);
                            } else {
                                tv_nopeisong.setText(R.string.Already_off_work);
                                tv_nopeisong.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(ShopHomeBaseActivity.this, bean.getError());
                    }
                    // The same three calls are repeated in the catch block, so a parse or null
                    // failure above still builds the lists. The onFailure path leaves out
                    // getSettings, so hasOrder stays at 1.
                    initData();
                    getCategoryList();
                    getSettings();
                } catch (Exception e) {
                    e.printStackTrace();
                    initData();
                    getCategoryList();
                    getSettings();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeBaseActivity.this, getResources().getString(R.string.Network_connection_error));
                initData();
                getCategoryList();
            }
        });
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        if (1 - isDaodian == 0) {
        }
        // The address text comes from the saved default address if there is one. Otherwise it uses
        // the area-of-interest name of the application's last AMap location, and if that is null
        // it stays unchanged.
        String userDefaultAddress = SharePreferenceMethodUtils.getShareUserDefaultAddress();
        schoolName = sharePreferenceUtils.getString("userSelectedAddress", "");
        if (!TextUtils.isEmpty(userDefaultAddress)) {
            tv_address.setText(userDefaultAddress);
        } else {
            myAMapLocation = ((MyApplication) getApplication()).myAMapLocation;
            if (myAMapLocation != null){
                tv_address.setText(myAMapLocation.getAoiName());
            }
        }
        // These defaults stand until event 11 brings back an address chosen from the address list.
        deliveryId = SharePreferenceMethodUtils.getShareUserDefaultDeliveryID();
        name = SharePreferenceMethodUtils.getShareUserDefaultDeliveryName();
        phone = SharePreferenceMethodUtils.getShareUserDefaultDeliveryPhone();

        // With empty coordinates the adapter gets 0,0; the "0" defaults from the field
        // declarations parse to the same values.
        double lat = 0;
        double lng = 0;
        if (!TextUtils.isEmpty(shoplat) && !TextUtils.isEmpty(shoplng)) {
            lat =  JYMathDoubleUtils.str2Double(shoplat);
            lng = JYMathDoubleUtils.str2Double(shoplng);
        }

        goodsAdapter = new GoodsAdapter(ShopHomeBaseActivity.this, goodsList, username, shopId, shopName, isPeisong, isDaodian,
                lat, lng, yunfei, startfree + "", isWork,schoolId,packetPrice, hasCanJu, canJuPrice,isAppointment);
        lv_goods.setAdapter(goodsAdapter);
        lv_goods.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
                // section and position index goodsList and that section's goods. The guard only
                // checks that the section's goods list is non-empty.
                if (goodsList != null && goodsList.size() > 0 && goodsList.get(section) != null
                        && goodsList.get(section).getGoodsList() != null && goodsList.get(section).getGoodsList().size() > 0) {
                    // getIsMultiSpecs() == 1 opens the detail screen in "more" mode; every other
                    // value uses "normal".
                    if (goodsList.get(section).getGoodsList().get(position).getIsMultiSpecs() == 1) {
                        type = "more";
                    } else {
                        type = "normal";
                    }
                    sharePreferenceUtils.putInt("useriswork", isWork);
                    Intent intent = new Intent(ShopHomeBaseActivity.this, SingleGoodActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", shopName);
                    // The name and description extras follow the same language rule as the shop
                    // header.
                    String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                    if (TextUtils.isEmpty(language) || language.equals("cn")) {
                        intent.putExtra("name", goodsList.get(section).getGoodsList().get(position).getName());
                        intent.putExtra("descs", goodsList.get(section).getGoodsList().get(position).getDescs());
                    } else {
                        intent.putExtra("name", LanguageUtils.getGsonString(goodsList.get(section).getGoodsList().get(position).getNameLang(),mContext));
                        intent.putExtra("descs", LanguageUtils.getGsonString(goodsList.get(section).getGoodsList().get(position).getDescsLang(),mContext));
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
                    intent.putExtra("appointAfterDate", appointAfterDate);
                    intent.putExtra("appointAfterTime", appointAfterTime);
                    intent.putExtra("goodsPacketPrice", goodsList.get(section).getGoodsList().get(position).getPacketPrice());
                    intent.putExtra("freeYunFei", freeYunFei);
                    intent.putExtra("fixedCost", fixedCost);
                    intent.putExtra("withinDistance", withinDistance);
                    intent.putExtra("oneKmCost", oneKmCost);
                    intent.putExtra("expectDeliveryTime", expectDeliveryTime);
                    startActivity(intent);
                }
            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

            }
        });
        lv_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            int y = 0, x = 0, z = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Highlights the category row whose index equals the section of the first visible
                // goods row, and clears the others.
                if (isScroll) {
                    for (int i = 0; i < lv_category.getChildCount(); i++) {
                        if (i == goodsAdapter.getSectionForPosition(firstVisibleItem)) {
                            lv_category.getChildAt(i).setBackgroundColor(
                                    Color.rgb(255, 255, 255));
                        } else {
                            lv_category.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                } else {
                    isScroll = true;
                }
            }
        });
        // A tap on a row's add control hands its image and screen position to the fly-to-cart
        // animation.
        goodsAdapter.SetOnSetHolderClickListener(new GoodsAdapter.HolderClickListener() {

            @Override
            public void onHolderClick(Drawable drawable, int[] start_location) {
                doAnim(drawable, start_location);
            }
        });
        goodsAdapter.setCallBackListener(new onCallBackListener() {

            // A plain quantity change is saved at once and broadcast.
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                updateGoods(product, type, true);
            }

            // A purchase-limited change checks the bought count first. getHasBuyCount calls
            // updateGoods whatever the server reply is.
            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                getHasBuyCount(product, product.getCanBuyType(), type);
            }

            @Override
            public void delShop(Long shopId) {

            }
        });
        // The default appointment text is the time two hours from now.
        String nowTime = DateTimeUtils.getTimeByHour(2);
        tv_appointment_time.setText(nowTime);

        // The adapter holds categoryList itself, so showGoodsList refills that list and notifies.
        categoryAdapter = new ArrayAdapter<>(this, R.layout.categorize_item, categoryList);
        lv_category.setAdapter(categoryAdapter);

        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isScroll = false;
                for (int i = 0; i < lv_category.getChildCount(); i++) {
                    if (i == position) {
                        lv_category.getChildAt(i).setBackgroundColor(
                                Color.rgb(255, 255, 255));
                    } else {
                        lv_category.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                // Finds the flat list index of the tapped section's header: each earlier section
                // adds its item count plus one header row. Example: sections of 3 and 5 items with
                // position 2 give (3+1)+(5+1) = 10.
                int rightSection = 0;
                //计算应该滚动到哪个位置
                for (int i = 0; i < position; i++) {
                    rightSection += goodsAdapter.getCountForSection(i) + 1;
                }
                lv_goods.setSelection(rightSection);
            }
        });

        shopCarLittleAdapter = new ShopCarLittleAdapter(this, shopCarDBList);
        lv_shop_car.setAdapter(shopCarLittleAdapter);
        shopCarLittleAdapter.setCallBackListener(new onCallBackListener() {

            @Override
            public void updateProduct(ShopCarBean product, int type) {
                updateGoods(product, type, true);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                // canBuyType 1 passes 0 and 2 passes 1; getHasBuyCount then remaps 1 to 0, so both
                // reach the server as "0". A null or other type makes no call, so that change is
                // not saved.
                if (product.getCanBuyType() != null) {
                    if (product.getCanBuyType() == 1) {
                        getHasBuyCount(product, 0, type);
                    } else if (product.getCanBuyType() == 2) {
                        getHasBuyCount(product, 1, type);
                    }
                }
            }

            @Override
            public void delShop(Long shopId) {

            }
        });
        setMove();
    }

    /**
     * 左右菜单移动
     */
    protected void setMove() {
        lv_category.setOnTouchListener(new ListParentOnTouchListener(mDelegate));
        lv_goods.setOnTouchListener(new ListParentOnTouchListener(mDelegate));
    }

    /**
     * 获取商品分类列表
     */
    protected void getCategoryList() {
        if (null != shopId && shopId > 0) {
            ApiHomeActions.getShopGoodsList(shopId+"","1",
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            DebugUtils.print("获取店铺商品返回:  " + responseInfo.result.toString());
                            GoodsBean bean = new Gson().fromJson(responseInfo.result, GoodsBean.class);
                            if (1 == bean.getStatus()) {
                                if (goodsList != null && goodsList.size() > 0) {
                                    goodsList.clear();
                                }
                                showGoodsList(bean.getData());
                            } else {
                                ToastUtil.showToast(ShopHomeBaseActivity.this, bean.getError());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(ShopHomeBaseActivity.this, R.string.Network_connection_error);
                        }
                    });
        }
    }

    /**
     * 获取限购商品已购买数量
     */
    protected void getHasBuyCount(final ShopCarBean product, int isToday, final int type) {
        if (isToday == 1) {
            isToday = 0;
        }
        if (isToday == 2) {
            isToday = 1;
        }
        String xiangou = "";
        xiangou = isToday + "";

        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId()+"",xiangou,new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                        HasBuyCountBean bean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                        if (1 == bean.getStatus()) {
                            // Example: with canBuyCount 2 and a reply info of "2", 2 >= 2 shows
                            // the limit toast and resets the price to the original price before
                            // saving. The info value must be integer text for Integer.valueOf.
                            if (bean.getInfo() != null
                                    && product.getCanBuyType() != null
                                    && product.getCanBuyType() != 0
                                    && Integer.valueOf(bean.getInfo().toString()) >= product.getCanBuyCount()) {
                                ToastUtil.showToast(ShopHomeBaseActivity.this, com.eltalin.baidushenghuo.R.string.Restricted_purchases_reached);//已达限购数
                                product.setPrice(product.getOriginalPrice());
                            }
                        } else {
                            ToastUtil.showToast(ShopHomeBaseActivity.this, bean.getError());
                        }
                        updateGoods(product, type, true);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        updateGoods(product, type, true);
                        ToastUtil.showToast(ShopHomeBaseActivity.this, com.eltalin.baidushenghuo.R.string.Network_connection_error);
                    }
                });
    }

    /**
     * 显示商品列表
     * @param list
     */
    protected void showGoodsList(List<GoodsBean.DataBean> list) {
        ll_loading.setVisibility(View.GONE);
        if (goodsList != null && goodsList.size() > 0) {
            goodsList.clear();
        }
        if (list != null && list.size() > 0) {
            goodsList.addAll(list);
        }
        if (goodsAdapter == null) {
            double lat = JYMathDoubleUtils.str2Double(shoplat);
            double lng = JYMathDoubleUtils.str2Double(shoplng);
            goodsAdapter = new GoodsAdapter(ShopHomeBaseActivity.this, goodsList, username, shopId, shopName, isPeisong, isDaodian,
                    lat, lng, yunfei, startfree + "", isWork,schoolId,packetPrice, hasCanJu, canJuPrice,isAppointment);
            lv_goods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }

        if (categoryList != null && categoryList.size() > 0) {
            categoryList.clear();
        }
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i) != null) {
                    String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                    if (TextUtils.isEmpty(language) || language.equals("cn")) {
                        categoryList.add(goodsList.get(i).getName());
                    } else {
                        categoryList.add(LanguageUtils.getGsonString(goodsList.get(i).getNameLang(),mContext));
                    }
                }
            }
        }
        categoryAdapter.notifyDataSetChanged();
        // An empty menu shows the empty view and hides the appointment row, the address chooser
        // and the goods panel.
        if (categoryList != null && categoryList.size() > 0) {
            ll_empty.setVisibility(View.GONE);
            ll_appointment_time.setVisibility(View.VISIBLE);
            ll_goods.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            ll_appointment_time.setVisibility(View.GONE);
            ll_choose_address.setVisibility(View.GONE);
            ll_goods.setVisibility(View.GONE);
        }
        showShopCarData();
    }

    /**
     * 显示购物车
     */
    protected void showShopCarData() {
        count = 0;
        sum = 0;
        tablewarePrice = 0;

        if (dbGoodsMap != null && dbGoodsMap.size() > 0) {
            dbGoodsMap.clear();
        }
        if (shopCarDBList != null && shopCarDBList.size() > 0) {
            shopCarDBList.clear();
        }
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);

        if (dbList != null && dbList.size() > 0) {
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {
                    // Only rows of this shop add to count, sum and tablewarePrice, but every
                    // returned row goes into dbGoodsMap and shopCarDBList. Example: 2 items at 3.5
                    // with a packet price of 0.5 give count 2, sum 7.0 and tablewarePrice 1.0.
                    if (0 == (shopId - dbList.get(i).getShopId())) {
                        count += dbList.get(i).getNumber();
                        sum = DoubleUtil.sum(sum, DoubleUtil
                                .mul(dbList.get(i).getNumber(), dbList.get(i).getPrice()));
                        tablewarePrice = DoubleUtil.sum(tablewarePrice,
                                DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getGoodsPacketPrice()));
                    }
                    dbGoodsMap.put(dbList.get(i).getGoodsId() + "," + dbList.get(i).getSpecsId(), dbList.get(i));
                }
            }
            shopCarDBList.addAll(dbList);
        }
        shopCarLittleAdapter.notifyDataSetChanged();
        if (count > 0) {
            shoppingPrise.setTextColor(ContextCompat.getColor(this, R.color.green_04));
            shoppingPrise.setText(getResources().getString(R.string.currency) + " " + sysCommon.formatDouble2(sum));
            tv_tableware.setText(getResources().getString(R.string.currency) + " " + sysCommon.formatDouble2(tablewarePrice));
            ll_tableware.setVisibility(View.VISIBLE);

            // Hook called once the totals are known and before the remaining cart text is set, so
            // a subclass can use count and sum.
            setPrice();

            price_yunsong.setText(getResources().getString(R.string.currency) + sysCommon.formatDouble2(sum));
            num_yunsong.setText(getResources().getString(R.string.total) + count + getResources().getString(R.string.products));
            shoppingNum.setText(count + "");
            if (1 == isPeisong) {
                tv_peisong.setVisibility(View.VISIBLE);
                // The fee line is shown only when yunfei is non-empty, is not the fixed
                // free-delivery label literal, and is not "0".
                if (!TextUtils.isEmpty(yunfei) && !"免费配送".equals(yunfei) && !"0".equals(yunfei)) {
                    tv_peisong.setText(getResources().getString(R.string.Delivery_Fee) + yunfei);
                } else {
                    tv_peisong.setVisibility(View.GONE);
                }
                // Example: with startfree 20.0 and sum 12.5 the button shows the shortfall 7.5 and
                // ordering stays blocked. A shop without delivery can always order.
                if (startfree <= sum) {
                    tv_submit.setText(getResources().getString(R.string.Place_Order));
                    tv_submit.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
                    isArriveDeliveryPrice = true;
                } else {
                    tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
                    tv_submit.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
                    tv_submit.setText(getResources().getString(R.string.Still_poor) + DoubleUtil.sub(startfree, sum));
                    isArriveDeliveryPrice = false;
                }
            } else {
                tv_submit.setText(getResources().getString(R.string.Place_Order));
                tv_submit.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
                isArriveDeliveryPrice = true;
            }

            ll_shopcar.setVisibility(View.VISIBLE);
            shoppingNum.setVisibility(View.VISIBLE);
        } else {
            shoppingNum.setText("");
            if (1 == isPeisong) {
                tv_submit.setText(getResources().getString(R.string.currency) + startfree + getResources().getString(R.string.charging_fee));
                tv_submit.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
                tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
                isArriveDeliveryPrice = false;
            } else {
                isArriveDeliveryPrice = true;
            }
            // An empty cart always ends with the gray background, and cardLayout is hidden, so the
            // popup closes when the cart empties.
            tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
            shoppingPrise.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
            shoppingPrise.setText(R.string.Unselected_commodities);
            price_yunsong.setText(getResources().getString(R.string.currency) + "0.0");
            num_yunsong.setText(getResources().getString(R.string.total) + "0" + getResources().getString(R.string.products));
            cardLayout.setVisibility(View.GONE);
            ll_tableware.setVisibility(View.GONE);
            shoppingNum.setVisibility(View.GONE);
        }
        // Rows missing from dbGoodsMap are reset to 0, so items removed on another screen
        // disappear from the list too.
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                List<GoodsBean.DataBean.GoodsListBean> gList = goodsList.get(i).getGoodsList();
                if (gList != null && gList.size() > 0) {
                    for (int j = 0; j < gList.size(); j++) {
                        if (gList.get(j) != null) {
                            String id = gList.get(j).getId() + "," + gList.get(j).getSpecsId();
                            if (dbGoodsMap.containsKey(id)) {
                                goodsList.get(i).getGoodsList().get(j)
                                        .setNumber(dbGoodsMap.get(id).getNumber());
                                goodsList.get(i).getGoodsList().get(j)
                                        .setMarkId(dbGoodsMap.get(id).getMarkId());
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
     * 设置价格
     */
    protected void setPrice() {
    }

    /**
     * 判断是否超出配送范围
     */
    protected void isOverRange(String lat, String lng) {
        if (0 != isPeisong) {
            if (!TextUtils.isEmpty(shoplng) && !TextUtils.isEmpty(shoplat) && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                NaviLatLng startLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
                NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat), JYMathDoubleUtils.str2Double(shoplng));
                Integer deliveryRange = SharePreferenceMethodUtils.getDeliveryRange();
                // The distance is rounded by changeDouble1 and compared with the delivery range
                // stored in preferences.
                if (DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng)) > deliveryRange) {
                    tv_nopeisong.setVisibility(View.VISIBLE);
                    isOverRange = true;
                } else {
                    tv_nopeisong.setVisibility(View.GONE);
                    isOverRange = false;
                }
            }
        }
    }

    /**
     * 更新购物车中的商品
     */
    protected void updateGoods(ShopCarBean shopCarBean, int type, boolean sendEventBus) {
        ShopCarBean product = new ShopCarBean();

        product.setUsername(shopCarBean.getUsername());
        product.setShopId(shopCarBean.getShopId());
        product.setShopName(shopName);
        // Type 1 marks a goods row; the spec-selection rows written in event 30 use type 2.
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

        product.setFixedWeightCost(fixedWeightCost);// 商家配送费/首个重量内的配送费/N元/起送
        product.setWithinWeight(withinWeight);// 商家起步配送重量
        product.setOneKgWeightCost(oneKgWeightCost);// 超过X公斤起，每KG额外加价N元
        product.setWeight(shopCarBean.getWeight());// 商品重量（KG）

        product.setSchoolName(schoolName);

        product.setCanBuyType(shopCarBean.getCanBuyType());
        product.setCanBuyCount(shopCarBean.getCanBuyCount());
        // Copies the markId of the stored row with the same shop, goods, specs and user onto the
        // new bean before saving.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), username);
        if (list != null && list.size() > 0 && list.get(0) != null) {
            product.setMarkId(list.get(0).getMarkId());
        }
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
        showShopCarCount();
        if (sendEventBus) {
            // The sender's class name lets onEventMainThread skip the refresh this page has
            // already done.
            product.setFromPageName(getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type,product));
        }
    }

    /**
     * Overridable wrapper; the base version redraws the whole cart bar.
     */
    protected void showShopCarCount() {
        showShopCarData();
    }

    /**
     * Tapping the cart icon toggles the popup, the dim background and the slide-in animation
     * together. Tapping bg_layout closes all three.
     */
    protected void setOnclick() {
        shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardLayout.getVisibility() == View.GONE) {
                    cardLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(ShopHomeBaseActivity.this, R.anim.push_bottom_in);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if(isArriveDeliveryPrice){
                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                        Intent intent = new Intent(ShopHomeBaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        gotoOrderSure();
                    }
                }
                break;
            case R.id.ll_choose_address:
                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                    Intent intent = new Intent(ShopHomeBaseActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ShopHomeBaseActivity.this, AddressListActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.bg_layout:
                cardLayout.setVisibility(View.GONE);
                bg_layout.setVisibility(View.GONE);
                cardShopLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_appointment_time:
                onYearMonthDayTimePicker(view);
                break;
            case R.id.ll_clear:
                clearShopCar();
                break;
        }
    }

    /**
     * 去结算
     */
    protected void gotoOrderSure() {
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);
        if (dbList != null && dbList.size() > 0) {
            Intent intent = new Intent(ShopHomeBaseActivity.this, OrderSureActivity.class);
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
            intent.putExtra("freeYunFei", freeYunFei);
            intent.putExtra("freeYunFeiMoney", freeYunFeiMoney);
            intent.putExtra("fixedCost", fixedCost);
            intent.putExtra("withinDistance", withinDistance);
            intent.putExtra("oneKmCost", oneKmCost);
            intent.putExtra("expectDeliveryTime", expectDeliveryTime);
            startActivity(intent);
        } else {
            ToastUtil.showToast(ShopHomeBaseActivity.this, getResources().getString(R.string.Please_choose_merchandise));
        }
    }

    /**
     * 取出设置值
     */
    protected void getSettings() {
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SettingsBean bean = new Gson().fromJson(responseInfo.result, SettingsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo().getHasOrder() != null) {
                        hasOrder = bean.getInfo().getHasOrder();
                    }
                } else {
                    ToastUtil.showToast(ShopHomeBaseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeBaseActivity.this, e.getMessage());
            }
        });
    }

    /**
     * 获取店铺规格属性类别列表
     */
    protected void getShopSpecsTypeList() {
        if (null != shopId && shopId > 0) {
            ApiHomeActions.getShopSpecsTypeList(shopId+"",new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取店铺属性类别列表:" + responseInfo.result.toString());
                    ShopSpecsTypeBean bean = new Gson().fromJson(responseInfo.result, ShopSpecsTypeBean.class);
                    if (1 == bean.getStatus()) {
                        if (ShopHomeBaseActivity.this.shopSpecsTypeList != null && ShopHomeBaseActivity.this.shopSpecsTypeList.size() > 0) {
                            ShopHomeBaseActivity.this.shopSpecsTypeList.clear();
                        }
                        ShopHomeBaseActivity.this.shopSpecsTypeList.addAll(bean.getData());
                        shopSpecsTypeAdapter.notifyDataSetChanged();
                        showDBShopSpecsList();
                        shopTypeListHeight = sysCommon.setListViewHeightBasedOnChildren(lv_specs_type);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        float marginTop = getResources().getDimension(R.dimen.top_margin_one);
                        marginTop = marginTop + shopTypeListHeight;
                        lp.setMargins(0, (int) marginTop, 0, 0);
                        ll_goods.setLayoutParams(lp);

                        mListsParams.setMargins(mListsParams.leftMargin, (int) marginTop, mListsParams.rightMargin, mListsParams.bottomMargin);
                    } else {
                        ToastUtil.showToast(ShopHomeBaseActivity.this, bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(ShopHomeBaseActivity.this, getResources().getString(R.string.Network_connection_error));
                }
            });
        }
    }

    /**
     * 显示数据库中店铺存储的属性
     */
    protected void showDBShopSpecsList() {
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDBShopSpecsList(shopId, username, 2);
        if (dbList != null && dbList.size() > 0) {
            // The text two hours ahead is used first; a row's ZiQuTime is used only if that
            // conversion gives empty text.
            String nowTime = DateTimeUtils.date2TimeStamp(DateTimeUtils.getTimeByHour(2));
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {
                    dbSpecsMap.put(shopId + "," + dbList.get(i).getCategoryId(), dbList.get(i));
                    if (TextUtils.isEmpty(nowTime)) {
                        nowTime = dbList.get(i).getZiQuTime() + "";
                    }
                }
            }
            tv_appointment_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(nowTime)));
            for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                if (shopSpecsTypeList.get(i) != null) {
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
     * 清除店铺规格属性类别
     */
    protected void clearShopSpecs() {
        SysDBUtils.getInstance().clearDBShopSpecs(shopId, username);
        dbSpecsMap.clear();
        if (shopSpecsTypeList != null && shopSpecsTypeList.size() > 0) {
            for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                if (shopSpecsTypeList.get(i) != null) {
                    shopSpecsTypeList.get(i).setSelSpecs("");
                    shopSpecsTypeList.get(i).setSelSpecsIds("");
                }
            }
        }
        shopSpecsTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 预约时间选择
     */
    public void onYearMonthDayTimePicker(View view) {
        Calendar calendar = Calendar.getInstance();

        final DateTimePicker picker = new DateTimePicker(ShopHomeBaseActivity.this, 3);
        String year = DateTimeUtils.getNowYear();
        picker.setRange(Integer.parseInt(year), Integer.parseInt(year));
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY) + 1, calendar
                        .get(Calendar.MINUTE));

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {

            @Override
            public boolean onDateTimePicked(String year, String month, String day, String hour,
                                            String minute) {
                // The year picked in the dialog is ignored; the string always uses the current
                // year.
                String times = DateTimeUtils.getNowYear() + "-" + month + "-" + day + " "
                        + hour + ":" + minute + ":00";

                String time = DateTimeUtils.date2TimeStamp(times);

                int days = 30;
                String nowTime = DateTimeUtils.getTimeByHour(days * 24);
                String preDay = DateTimeUtils.date2TimeStamp(nowTime);
                try {
                    if (Long.parseLong(time) > Long.parseLong(preDay)) {
                        ToastUtil.showToast(ShopHomeBaseActivity.this, "最长可预约" + days + "日内");
                        return false;
                    }
                    // The timestamp is compared with System.currentTimeMillis, so it is treated as
                    // milliseconds. A parse failure is swallowed and the time is accepted.
                    if (Long.parseLong(time) < System.currentTimeMillis()) {
                        ToastUtil.showToast(ShopHomeBaseActivity.this, "您选择的时间无效");
                        return false;
                    }
                } catch (Exception e) {
                }
                tv_appointment_time.setText(times);
                // For in-store shops a new time discards the stored spec selections.
                if (1 - isDaodian == 0) {
                    clearShopSpecs();
                }
                return true;
            }
        });
        picker.show();
    }

    /**
     * EventBus
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 7://去结算
                gotoOrderSure();
                break;
            case 11://选择完收货地址
                AddressListBean.DataBean bean = (AddressListBean.DataBean) event.getObj();
                tv_address.setText(bean.getAddress());
                deliveryId = bean.getId() + "";
                phone = bean.getTelephone();
                name = bean.getBuyer();
                break;
            case 51://刷新数据
                switch (event.getOp()) {
                    case 1:
                    case 2:
                        ShopCarBean carBean = (ShopCarBean) event.getObj();
                        if (carBean != null) {
                            // The check compares with the base class name, so a post from a
                            // subclass instance, which stores its own class name, is not skipped
                            // and triggers a refresh.
                            if (TextUtils.isEmpty(carBean.getFromPageName()) || !"com.eltalin.baidushenghuo.activity.home.ShopHomeBaseActivity".equalsIgnoreCase(carBean.getFromPageName())) {
                                showShopCarData();
                            }
                        }
                        break;
                    // Op 3, which clearShopCar posts, always refreshes.
                    case 3:
                        showShopCarData();
                        break;
                }
                break;
            case 30:// 选择商家可选类别属性列表
                String str = event.getValue();
                if (!TextUtils.isEmpty(str)) {
                    List<ShopTypeBean> shopTypeBeanList = new Gson().fromJson(str, new TypeToken<List<ShopTypeBean>>() {
                    }.getType());
                    // Example: picks A (id 4) and B (id 9) give "A B " and "4,9,". The row shown
                    // keeps the trailing comma, while the saved bean gets "4,9" after
                    // removeLastChar.
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbId = new StringBuilder();
                    if (shopTypeBeanList != null) {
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
                    if (sbId.length() > 0) {
                        String ids = sysCommon.removeLastChar(sbId.toString(), ",");
                        ShopCarBean shopCarBean = null;
                        String key = shopId + "," + shopSpecsTypeList.get(shopTypeClickPosition).getId();
                        if (dbSpecsMap.containsKey(key)) {
                            shopCarBean = dbSpecsMap.get(key);
                        }
                        if (null == shopCarBean) {
                            shopCarBean = new ShopCarBean(0, username, shopId, shopSpecsTypeList.get(shopTypeClickPosition).getId(), 0l, 0l, shopName,
                                    "", "", shopSpecsTypeList.get(shopTypeClickPosition).getName(), 0.0, 0, 1, isPeisong, isDaodian, 0.0, 0.0,
                                    yunfei, startfree + "", packetPrice, 0.0, false, 0.0, 0);
                            // Type 2 keeps this row apart from goods rows; showDBShopSpecsList
                            // reads it back with the type-2 query.
                            shopCarBean.setType(2);
                        }
                        shopCarBean.setCategoryId(shopSpecsTypeList.get(shopTypeClickPosition).getId());
                        shopCarBean.setSelSpecs(sb.toString());
                        shopCarBean.setSelSpecsIds(ids);
                        if (!TextUtils.isEmpty(appointment_time)) {
                            shopCarBean.setZiQuTime(Long.parseLong(appointment_time));
                        }
                        dbSpecsMap.put(key, shopCarBean);
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
                    }
                }
                break;
        }
    }

    /**
     * 创建动画层
     *
     * @return
     */
    protected FrameLayout createAnimLayout() {
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 动画管理
     */
    protected void doAnim(Drawable drawable, int[] start_location) {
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
     * 商品飞入购物车的动画
     */
    @SuppressLint("NewApi")
    protected void setAnim(Drawable drawable, int[] start_location) {
        // 创建一个比例动画，大的放大，小的缩小
        Animation mScaleAnimation = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setFillAfter(true);

        // Each call adds a new image view to the overlay at the tapped row's position. The views
        // are removed only when the overlay is cleared.
        ImageView iview = new ImageView(this);
        iview.setImageDrawable(drawable);
        // 把ImageView添加到动画层
        final View view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
        view.setAlpha(0.6f);
        int[] end_location = new int[2];
        tv_submit.getLocationInWindow(end_location);
        // 计算位移
        int endX = 0 - start_location[0] + 40;
        int endY = end_location[1] - start_location[1];
        // 创建一个平移动画，x轴方向移动
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//设置重复次数
        translateAnimationX.setFillAfter(true);

        // 创建一个平移动画，y轴方向移动
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        // Linear motion on x with accelerating motion on y makes the image fall in a curve.
        // AnimationSet(false) lets each part keep its own interpolator, and all of them share the
        // 500 ms duration.
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//设置重复次数
        translateAnimationX.setFillAfter(true);

        Animation mRotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,
                0.3f, Animation.RELATIVE_TO_SELF, 0.3f
        );
        mRotateAnimation.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(mRotateAnimation);
        set.addAnimation(mScaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(500);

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
                number--;
                // When the last running animation ends, the overlay is cleared through a posted
                // message rather than inside this callback. The cart badge then bounces by 4 and
                // -2 px over 400 ms.
                if (number == 0) {
                    isClean = true;
                    myHandler.sendEmptyMessage(0);
                }
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(shoppingNum, "translationY", 0, 4, -2, 0)
                        .setDuration(400);
                animator.start();
            }
        });
    }

    /**
     * @param vg       动画层
     * @param view     执行动画的view
     * @param location 动画位置
     * @return
     */
    protected View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        vg.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Message 0, sent when the last animation ends, empties the overlay and resets isClean.
     */
    protected Handler myHandler = new Handler() {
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

    @Override
    public void onLowMemory() {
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
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Collapses or expands the header by moving the goods panel's top margin. When the finger
     * moves up, the margin shrinks down to the toolbar height; when it moves down, it grows up to
     * top_margin_none. ll_top's alpha is set to top / top_margin_none, so a 300 px top against 600
     * px gives 0.5.
     */
    protected TouchDelegate mDelegate = new TouchDelegate() {
        @Override
        protected void onTouchDone(View view, TouchDelegate.TouchOrientation orientation, float offset) {
            if (orientation == TouchDelegate.TouchOrientation.DOWN_2_UP) {
                int topMargin = Tools.px2dip(ShopHomeBaseActivity.this, mListsParams.topMargin);
                int configToolBarHeight = Tools.px2dip(ShopHomeBaseActivity.this, getResources().getDimension(R.dimen.toolbar_height));

                float configToolBarHeightPx = getResources().getDimension(R.dimen.toolbar_height);
                float configTopMarginPx = getResources().getDimension(R.dimen.top_margin_none);
                if (topMargin > configToolBarHeight) {
                    ListParentOnTouchListener.SCROLL_ENABLE = false;
                    float top = mListsParams.topMargin - offset;
                    if (top < configToolBarHeightPx) {
                        top = configToolBarHeightPx;
                    }
                    mListsParams.setMargins(mListsParams.leftMargin, (int) top, mListsParams.rightMargin, mListsParams.bottomMargin);
                    ll_goods.setLayoutParams(mListsParams);
                    float scale = top / configTopMarginPx;
                    ll_top.setAlpha(scale);
                } else {
                    ll_top.setAlpha(0f);
                    ListParentOnTouchListener.SCROLL_ENABLE = true;
                }
            } else if (orientation == TouchDelegate.TouchOrientation.UP_2_DOWN) {
                float configTopMarginPx = getResources().getDimension(R.dimen.top_margin_none);
                // If the goods list is already scrolled down, the gesture scrolls the list and the
                // header stays fully visible.
                if ((lv_goods.getCount() > 0) && (lv_goods.getChildAt(0).getTop() < 0)) {
                    ListParentOnTouchListener.SCROLL_ENABLE = true;
                    ll_top.setAlpha(1f);
                } else {
                    ListParentOnTouchListener.SCROLL_ENABLE = false;
                    float top = mListsParams.topMargin + offset;
                    if (top > configTopMarginPx) {
                        top = configTopMarginPx;
                    }
                    mListsParams.setMargins(mListsParams.leftMargin, (int) top, mListsParams.rightMargin, mListsParams.bottomMargin);
                    ll_goods.setLayoutParams(mListsParams);
                    float scale = top / configTopMarginPx;
                    ll_top.setAlpha(scale);
                }
            } else {
                ListParentOnTouchListener.SCROLL_ENABLE = true;
            }
            // SCROLL_ENABLE is set back to true after every callback, so the false values set
            // above last only while this method runs.
            ListParentOnTouchListener.SCROLL_ENABLE = true;
        }
    };

    /**
     * 清除购物车对应店铺所有商品
     */
    protected void clearShopCar() {
        SysDBUtils.getInstance().clearShopCar(shopId);
        EventBus.getDefault().post(new CommonEvent(51, 3, shopId+""));
        showShopCarData();
    }

    /***
     * 获取商品详情
     */
    protected void getGoodsDetail(final GoodsBean.DataBean.GoodsListBean goodsListBean, final String shopName,
                                  Long shopId, Long categoryId, Long goodsId) {
        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "", goodsId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.e("获取商品详情", responseInfo.result.toString());
                SingleGoodsBean bean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null && bean.getInfo().getShopInfo() != null) {
                        SingleGoodsBean.InfoBean shopInfo = bean.getInfo();
                        List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsValList = shopInfo.getGoodsSpecsList();
                        List<ZYGoodsAttrVOListData> goodsAttrVOList = shopInfo.getGoodsAttrVOList();
                        ShopSpecificationsAttributeDialog dialog = new ShopSpecificationsAttributeDialog(ShopHomeBaseActivity.this);
                        dialog.showDialog();
                        dialog.setDatas(ShopHomeBaseActivity.this, goodsListBean, shopName, goodsAttrVOList, goodsSpecsValList);
                        dialog.setAddCartShopInteface(new ShopSpecificationsAttributeDialog.addCartShopInteface() {
                            @Override
                            public void addCartShop(ShopCarBean shopCarBean, int type, boolean sendEventBus) {
                                updateGoods(shopCarBean, type,sendEventBus);
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(ShopHomeBaseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeBaseActivity.this, R.string.Network_connection_error);
            }
        });
    }
}
