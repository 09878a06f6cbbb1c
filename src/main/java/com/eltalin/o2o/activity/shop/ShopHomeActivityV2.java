/*
 * Shows one shop's menu as a category list, a sectioned goods list and a cart footer, and keeps
 * the cart stored through SysDBUtils in step with the screen. onCreate reads the shop id and calls
 * getShopInfo, whose callback fills the shop fields, then runs initData (adapters and listeners),
 * getCategoryList and getSettings in that order. Cart changes from the adapters, the spec popup
 * and EventBus pass through getHasBuyCount and/or updateGoods, which save the row and call
 * showShopCarData to recompute count, prices, packaging and the submit button from the stored
 * rows. Saved changes are broadcast as CommonEvent key 51, and other screens' events arrive in
 * onEventMainThread. The submit button opens OrderSureActivityV2 once the minimum-order and login
 * checks pass.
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
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.eltalin.baidushenghuo.utils.goods.ShowSpecsGoodsPopWindowsUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.PinnedHeaderListView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.eltalin.o2o.adapter.GoodsAdapterV2;
import com.eltalin.o2o.adapter.shop.ShopCarLittleAdapterV2;
import com.eltalin.o2o.utils.GoodsUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.MeUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnClickListener so initView can register this activity for the submit, address,
 * backdrop, appointment-time and clear-cart views; onClick dispatches on the view id.
 */
public class ShopHomeActivityV2 extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys a caller must use: the shop id is read as a long defaulting to 0, and the
     * distance-based delivery price is read as a double defaulting to 0.0.
     */
    public class EXTRA_CODE {
        public static final String L_SHOP_ID = "shopId";
        public static final String D_DISTANCE_PRICE = "distancePrice";//配送距离价格
    }

    private TextView tv_shop_descs, tv_tableware;
    private FrameLayout animation_viewGroup;
    private TextView shoppingPrise, price_yunsong, num_yunsong, tv_daodian, tv_peisong, shoppingNum;
    private ImageView shopping_cart;
    private LinearLayout ll_ll;
    private RelativeLayout rl_top;
    private View bg_layout;

    /**
     * Same object as ll_goods's layout params, not a copy; the touch delegate and
     * getShopSpecsTypeList change its top margin and set it back on ll_goods, so the goods panel's
     * current top is tracked here.
     */
    private RelativeLayout.LayoutParams mListsParams;

    private GoodsAdapterV2 goodsAdapter;

    /**
     * Runs on the main thread; message 0 is sent by setAnim's end listener once the last flying
     * image finishes, and it clears the overlay, then resets isClean so the next tap starts
     * without a pending cleanup.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Any exception from clearing the overlay is dropped, so isClean is still
                    // reset below.
                    try {
                        animation_viewGroup.removeAllViews(); //动画效果结束后，将小球从布局中移除
                    } catch (Exception e) {
                    }

                    isClean = false;
                    break;
            }
        }
    };

    /**
     * Category titles shown by lv_category; categoryAdapter wraps this same list, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<String> categoryList = new ArrayList<>();
    /**
     * Sections of the goods list; GoodsAdapterV2 holds this list, so showGoodsList and
     * showShopCarData change it in place and then notify the adapter.
     */
    private List<GoodsBean.DataBean> goodsList = new ArrayList<>();//所有商品
    /**
     * Backing list of shopCarLittleAdapter, rebuilt by showShopCarData from the stored rows for
     * this shop and user.
     */
    private List<ShopCarBean> shopCarDBList = new ArrayList<>();//购物车里的数据
    /**
     * Stored cart rows keyed by "goodsId,specsId"; showShopCarData uses it to copy quantities and
     * markIds back onto goodsList items.
     */
    private HashMap<String, ShopCarBean> dbGoodsMap = new HashMap<>();//数据库数据
    /**
     * Stored spec selections keyed by "shopId,typeId"; the spec event also writes the type id into
     * the row's categoryId, which is how showDBShopSpecsList rebuilds the same keys.
     */
    private HashMap<String, ShopCarBean> dbSpecsMap = new HashMap<>();//属性数据库数据

    private ListView lv_category;
    private PinnedHeaderListView lv_goods;
    private ListView lv_shop_car, lv_specs_type;
    private TextView tv_shopname, tv_ps, tv_address, tv_descs, defaultText, tv_nopeisong,
            tv_appointment_time, tv_view, tv_submit;
    private CircleImageView rIv_head;
    private LinearLayout ll_shopcar, ll_goods, ll_empty, ll_loading, ll_choose_address,
            ll_tableware, ll_clear, ll_appointment_time;

    private ShopCarLittleAdapterV2 shopCarLittleAdapter;
    private ShopSpecsTypeAdapter shopSpecsTypeAdapter;

    private FrameLayout cardLayout;

    private LinearLayout cardShopLayout;

    private ArrayAdapter categoryAdapter;

    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * appointment_time is read only in the spec-selection event, where it is parsed as a long when
     * it holds text.
     */
    private String name, phone, appointment_time;
    /**
     * schoolId stays null unless a selected-school preference is stored.
     */
    private Long shopId, schoolId;

    /**
     * False marks that the next goods-list scroll came from a category click, so onScroll skips
     * its highlight once and turns the flag back on.
     */
    private boolean isScroll = true;

    /**
     * The code treats 1 as offered and compares against 1 or 0; both keep 0 when the shop info
     * omits them or the request fails.
     */
    private int isPeisong = 0, isDaodian = 0;

    private String shopName = "", affiche = "", descs = "";
    private String imageUrl = "", type = "";
    private AMapLocation myAMapLocation;
    /**
     * Set only inside isOverRange, and only when delivery is on and both coordinates are present.
     */
    private boolean isOverRange = false;
    /**
     * Gates the submit button in onClick; showShopCarData sets it from the minimum order when
     * delivery is on and to true when it is off.
     */
    private boolean isArriveDeliveryPrice = false;
    /**
     * Shop coordinates as text, filled from the shop info; they stay "0" when that request fails.
     */
    private String shoplng = "0";
    private String shoplat = "0";
    private String deliveryId = "";
    /**
     * Number of fly-to-cart animations still running: each set increments it on start and
     * decrements it on end, and reaching zero triggers the overlay cleanup.
     */
    private int number = 0;
    /**
     * True while an overlay cleanup is due; doAnim then removes old images before starting a new
     * one.
     */
    private boolean isClean = false;
    /**
     * count, sum and tablewarePrice are reset and recomputed on every showShopCarData call: item
     * count, goods total after per-item purchase limits, and packaging total as number times
     * goodsPacketPrice.
     */
    private int count = 0;
    private double sum = 0.00;
    private double tablewarePrice = 0;
    private String username = "";

    /**
     * Minimum order for delivery; showShopCarData compares sum against it to enable the submit
     * button.
     */
    private Double startfree = 0.0;//起送费

    /**
     * Delivery fee as text; getShopInfo may replace it with the intent's distance price or "0"
     * when the shop uses distance pricing.
     */
    private String yunfei = "";//配送费
    private String fixedWeightCost,withinWeight,oneKgWeightCost;

    /**
     * 1 when the shop is working; otherwise the off-work notice is shown and the range check is
     * skipped.
     */
    private int isWork = 1;//是否上班
    private double packetPrice = 0.0;
    /**
     * Defaults to 1 and is replaced only by a non-null value from getSettings.
     */
    private int hasOrder = 1;
    private Integer hasCanJu = 0;
    private Double canJuPrice = 0.0;
    private Integer isAppointment = 0;
    private Integer appointAfterDate = 0;
    private String appointAfterTime = "";
    /**
     * Passed in by the caller through D_DISTANCE_PRICE and forwarded to the goods detail screen.
     */
    private Double distancePrice = 0.0; //按距离计算的配送费
    private Long expectDeliveryTime = 0L;
    private String schoolName = "";
    private Long agentId = 0L;
    private String language = "";

    /**
     * Registers with EventBus before any request so cart events posted while data loads still
     * reach onEventMainThread; onDestroy unregisters. Views are bound before getShopInfo because
     * its callback writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up every view in it.
        setContentView(R.layout.activity_shop_home_v2);

        //注册订阅者
        EventBus.getDefault().register(this);

        // A missing shop id gives 0, for which getCategoryList and getShopSpecsTypeList send no
        // request; getShopInfo still sends it.
        try {
            shopId = getIntent().getLongExtra(EXTRA_CODE.L_SHOP_ID, 0);
            //获取配送距离价格
            distancePrice = getIntent().getDoubleExtra(EXTRA_CODE.D_DISTANCE_PRICE, 0.0);
        } catch (Exception e) {
        }

        sharePreferenceUtils = new SharePreferenceUtils(this);
        username = SharePreferenceMethodUtils.getShareUserName();

        // The stored school id is parsed with Long.parseLong, so it must be numeric text when
        // present.
        if (!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))) {
            schoolId = Long.parseLong(sharePreferenceUtils.getString("userSelectedschoolId", ""));
        }

        initView();

        getShopInfo();
    }

    /**
     * Loads shop settings into fields, renders the header and delivery label, checks work state
     * and range, then runs initData, getCategoryList and getSettings in that order on every
     * success path, including a parse exception. initData must come first because showGoodsList
     * uses the category and cart adapters it creates. On network failure only initData and
     * getCategoryList run, so hasOrder keeps its default.
     */
    private void getShopInfo() {

        ApiHomeActions.getShopInfo(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // The raw reply is printed through DebugUtils before parsing, so a malformed
                    // reply can be inspected when the catch below takes over.
                    DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    ShopInfoBean bean = gson.fromJson(responseInfo.result.toString(), ShopInfoBean.class);
                    // Status 1 means success; otherwise the server's error is toasted but the page
                    // is still built from defaults.
                    if (1 == bean.getStatus()) {
                        if (null != bean.getInfo()) {

                            // Each nullable field overwrites its default only when present, so a
                            // partial reply leaves the rest at their initial values.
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

                            // Weight-based fee inputs are copied as they are, including null, and
                            // later stored on each cart row by updateGoods.
                            fixedWeightCost= bean.getInfo().getFixedWeightCost();
                            withinWeight= bean.getInfo().getWithinWeight();
                            oneKgWeightCost= bean.getInfo().getOneKgWeightCost();

                            // agentId is later forwarded to goods detail, order confirmation and
                            // every saved cart row.
                            agentId = bean.getInfo().getAgentId();

                            // Any stored language other than "cn" takes the shop name, notice and
                            // description from their multi-language JSON via LanguageUtils; an
                            // empty value is treated like "cn".
                            language = sharePreferenceUtils.getString("sameLanguage", "cn");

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
                            // yunfei keeps the fee as text for labels and intents, while
                            // shopYunfei keeps the number for ShopUtils.doDeliveryPrice.
                            yunfei = bean.getInfo().getYunfei() + "";
                            shopYunfei = bean.getInfo().getYunfei();
                            isWork = bean.getInfo().getIsWork();
                            packetPrice = bean.getInfo().getPacketPrice();

                            if (null != bean.getInfo().getFreeYunFei()) {
                                freeYunFei = bean.getInfo().getFreeYunFei();
                            }

                            if (bean.getInfo().getFreeYunFeiMoney() != null) {
                                freeYunFeiMoney = bean.getInfo().getFreeYunFeiMoney();
                            }

                            if (bean.getInfo().getFixedCost() != null) {
                                fixedCost = bean.getInfo().getFixedCost();
                            }

                            // withinDistance is taken only when positive, so zero or negative
                            // values leave the default 0.0.
                            if (bean.getInfo().getWithinDistance() != null && bean.getInfo().getWithinDistance() > 0) {
                                withinDistance = bean.getInfo().getWithinDistance();
                            }

                            if (bean.getInfo().getOneKmCost() != null) {
                                oneKmCost = bean.getInfo().getOneKmCost();
                            }

                            expectDeliveryTime = bean.getInfo().getExpectDeliveryTime();

                            // The work state is saved to preferences here and again before opening
                            // goods detail.
                            sharePreferenceUtils.putInt("useriswork", isWork);

                            // Glide caches the source image on disk and shows icon_no_pic if
                            // loading fails.
                            Glide.with(ShopHomeActivityV2.this).load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .error(R.drawable.icon_no_pic).into(rIv_head);


                            // The notice line prefixes the localized Notice label to the
                            // announcement text chosen above.
                            tv_descs.setText(getResources().getString(com.eltalin.common.R.string.Notice) + affiche);

                            // A reply without the flag keeps the value set earlier.
                            if (bean.getInfo().getIsPeiSong() != null) {
                                isPeisong = bean.getInfo().getIsPeiSong();
                            }

                            // Equivalent to isPeisong == 1: the fee label is built only for
                            // delivering shops, and other shops hide both the label and the
                            // address picker.
                            if (1 - isPeisong == 0) {

                                //配送方式
                                String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();

                                // Label cases, each starting with the minimum order:
                                // freeYunFeiMoney of -1 shows free delivery; price type "3" uses
                                // the intent's distance price; otherwise the base fee minus
                                // freeYunFeiMoney when that does not go negative. Example: fee 5
                                // and freeYunFeiMoney 2 show a fee of 3.
                                if (bean.getInfo().getFreeYunFei() != null) {

                                    if (bean.getInfo().getFreeYunFeiMoney() == -1) {
                                        tv_ps.setText(startfree + getResources().getString(com.eltalin.common.R.string.charging_fee) +
                                                "/" + getResources().getString(com.eltalin.common.R.string.Free_distribution));
                                    } else {

                                        // Distance pricing: a positive distancePrice becomes
                                        // yunfei; zero or null sets yunfei to "0" and shows free
                                        // delivery.
                                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {//配送距离收费

                                            if (distancePrice != null && distancePrice > 0) {
                                                yunfei = "" + String.valueOf(distancePrice);
                                                tv_ps.setText(startfree + getResources().getString(com.eltalin.common.R.string.charging_fee) +
                                                        "/" + getResources().getString(com.eltalin.common.R.string.Delivery_Fee) +
                                                        getResources().getString(com.eltalin.common.R.string.currency) + yunfei);
                                            } else {
                                                yunfei = "0";
                                                tv_ps.setText(startfree + getResources().getString(com.eltalin.common.R.string.charging_fee) +
                                                        "/" + getResources().getString(com.eltalin.common.R.string.Free_distribution));
                                            }
                                        } else {

                                            // Only the label shows the reduced fee; this local
                                            // shadows the field, so yunfei keeps the base fee.
                                            if (bean.getInfo().getYunfei() >= bean.getInfo().getFreeYunFeiMoney()) {
                                                Double freeYunFeiMoney = JYMathDoubleUtils.sub(bean.getInfo().getYunfei(), bean.getInfo().getFreeYunFeiMoney());
                                                tv_ps.setText(startfree + getResources().getString(com.eltalin.common.R.string.charging_fee) + "/" +
                                                        getResources().getString(com.eltalin.common.R.string.Delivery_Fee) +
                                                        getResources().getString(com.eltalin.common.R.string.currency) + freeYunFeiMoney);
                                            } else {
                                                yunfei = "" + bean.getInfo().getYunfei();
                                                tv_ps.setText(startfree + getResources().getString(com.eltalin.common.R.string.charging_fee) + "/" +
                                                        getResources().getString(com.eltalin.common.R.string.Delivery_Fee) +
                                                        getResources().getString(com.eltalin.common.R.string.currency) + yunfei);
                                            }
                                        }
                                    }
                                } else {
                                    // Without a freeYunFei setting the full fee text is shown.
                                    tv_ps.setText(startfree + getResources().getString(com.eltalin.common.R.string.charging_fee) + "/" +
                                            getResources().getString(com.eltalin.common.R.string.Delivery_Fee) +
                                            getResources().getString(com.eltalin.common.R.string.currency) + yunfei);
                                }

                            } else {
                                tv_ps.setVisibility(View.GONE);
                                ll_choose_address.setVisibility(View.GONE);
                            }


                            // Coordinates are stored before the range check below, which reads
                            // them.
                            shoplat = bean.getInfo().getLat() + "";
                            shoplng = bean.getInfo().getLng() + "";

                            // The range check uses the user's selected location from preferences;
                            // when the shop is off work the off-work notice is shown instead.
                            if (isWork == 1) {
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
                        ToastUtil.showToast(ShopHomeActivityV2.this, bean.getError());
                    }

                    // These calls also run when status is not 1, so the menu still loads even if
                    // shop info was refused.
                    initData();
                    getCategoryList();
                    getSettings();

                } catch (Exception e) {
                    // A parse or view exception still builds the page, with whatever fields were
                    // set before the failure.
                    e.printStackTrace();
                    initData();
                    getCategoryList();
                    getSettings();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV2.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                initData();
                getCategoryList();
            }
        });

    }

    /**
     * Creates the animation overlay and binds views; it must run before getShopInfo's callback and
     * initData, which write into these fields.
     */
    @Override
    public void initView() {
        // The overlay is attached to the window's decor view, so the flying image can cross the
        // whole screen above the layout.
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
        ll_ll = (LinearLayout) findViewById(R.id.ll_ll);
        bg_layout = findViewById(R.id.bg_layout);
        bg_layout.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_choose_address.setOnClickListener(this);
        shopping_cart.setOnClickListener(this);
        ll_appointment_time.setOnClickListener(this);
        ll_clear.setOnClickListener(this);

        count = 0;

        // This is the live params object of ll_goods, so later margin edits take effect once it is
        // set back with setLayoutParams.
        mListsParams = (RelativeLayout.LayoutParams) ll_goods.getLayoutParams(); //取商品列表当前的布局参数

        // Replaces this activity as the cart icon's listener, so cart taps toggle the panel here
        // and never reach onClick.
        shopping_cart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening shows the panel, slides the list in from the bottom and shows the
                // backdrop; closing hides all three without animation. Tapping the backdrop also
                // closes it, in onClick.
                if (cardLayout.getVisibility() == View.GONE) {
                    cardLayout.setVisibility(View.VISIBLE);
                    Animation alphAnimation = AnimationUtils.loadAnimation(ShopHomeActivityV2.this, R.anim.push_bottom_in);
                    cardShopLayout.setVisibility(View.VISIBLE);
                    cardShopLayout.startAnimation(alphAnimation);
                    bg_layout.setVisibility(View.VISIBLE);
                } else {
                    cardLayout.setVisibility(View.GONE);
                    bg_layout.setVisibility(View.GONE);
                    cardShopLayout.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Numeric delivery settings from the shop info; updateGoods stores them on each cart row, and
     * they are forwarded to goods detail and order confirmation.
     */
    private Double shopYunfei = 0.0;
    private Double freeYunFei = 0.0;
    private Double freeYunFeiMoney = 0.0;
    private Double fixedCost = 0.0;
    private Double withinDistance = 0.0;
    private Double oneKmCost = 0.0;

    /**
     * Requests the shop's goods grouped by category and hands the sections to showGoodsList; it
     * does nothing when the shop id is missing or not positive. It must run after initData, since
     * showGoodsList notifies adapters created there.
     */
    private void getCategoryList() {
        if (shopId != null && shopId > 0) {
            ApiHomeActions.getShopGoodsList(shopId + "", "1", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    GoodsBean bean = gson.fromJson(responseInfo.result, GoodsBean.class);
                    if (1 == bean.getStatus()) {
                        // A non-success status keeps the old list and only toasts the error.
                        if (null != goodsList && goodsList.size() > 0)
                            goodsList.clear();
                        showGoodsList(bean.getData());
                    } else {
                        ToastUtil.showToast(ShopHomeActivityV2.this, bean.getError());
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(ShopHomeActivityV2.this, com.eltalin.common.R.string.Network_connection_error);
                }

            });
        }

    }

    /**
     * @param canBuyType 商品限购类型，0为不限购
     */
    private void getHasBuyCount(ShopCarBean shopCarBean, Integer canBuyType, final int updateType) {

        // Asks the server how often this goods was bought, then sets limitCount: -1 when there is
        // no limit or limit settings are missing, 0 when bought times reach canBuyTimes, else
        // canBuyCount. updateGoods runs afterwards in every case, including failure, where the
        // incoming limitCount is kept.
        final ShopCarBean product = shopCarBean;
        // canBuyType 1 and null both leave 0 here, so only type 2 changes the second request
        // argument to 1.
        int isToday = 0;
        if (null != canBuyType && canBuyType == 1) {
            isToday = 0;
        }

        if (null != canBuyType && canBuyType == 2) {
            isToday = 1;
        }

        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId() + "", isToday + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买次数:  " + responseInfo.result.toString());
                HasBuyCountBean bean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                if (1 == bean.getStatus() && null != bean.getInfo()) {
                    // The limit is decided from the bean's own canBuyType, not the canBuyType
                    // argument.
                    if (null == product.getCanBuyType() || 0 == product.getCanBuyType()) {
                        product.setLimitCount(-1);//不限购
                    } else {
                        Integer canBuyTimes = product.getCanBuyTimes();
                        Integer canBuyCounts = product.getCanBuyCount();
                        if (null == canBuyTimes || null == canBuyCounts) {
                            product.setLimitCount(-1);//不限购
                        } else {
                            // The reply's info is parsed as an integer count. Example: canBuyTimes
                            // 2 and a count of 2 set the limit to 0, so showShopCarData prices
                            // every unit at the original price.
                            if (Integer.valueOf(bean.getInfo().toString()) >= canBuyTimes) {
                                ToastUtil.showToast(ShopHomeActivityV2.this, com.eltalin.common.R.string.Restricted_purchases_reached);
                                product.setLimitCount(0);//限购次数已达上限
                            } else {
                                product.setLimitCount(canBuyCounts);//在限购次数范围内
                            }
                        }

                    }
                }

                updateGoods(product, updateType, true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                updateGoods(product, updateType, true);
            }
        });
    }

    /**
     * Measured height of the spec-type list, added to the goods panel's top margin in
     * getShopSpecsTypeList.
     */
    private int shopTypeListHeight = 0;

    /**
     * Replaces goodsList contents, rebuilds categoryList from section names in the chosen
     * language, toggles the empty and goods views, then calls showShopCarData to put cart
     * quantities onto the fresh items.
     */
    private void showGoodsList(List<GoodsBean.DataBean> list) {

        ll_loading.setVisibility(View.GONE);

        if (null != goodsList && goodsList.size() > 0)
            goodsList.clear();

        if (null != list && list.size() > 0)
            goodsList.addAll(list);

        // The adapter normally exists already from initData; it is built here only when it does
        // not, with the shop fields as they currently stand.
        if (goodsAdapter == null) {
            double lat = JYMathDoubleUtils.str2Double(shoplat);
            double lng = JYMathDoubleUtils.str2Double(shoplng);
            goodsAdapter = new GoodsAdapterV2(this, goodsList, username, shopId, shopName, isPeisong, isDaodian, lat, lng,
                    yunfei, startfree + "", isWork, schoolId, packetPrice, hasCanJu, canJuPrice, isAppointment);
            lv_goods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }

        // Registered on every call; tapping a goods' spec control fetches its detail and opens the
        // spec popup.
        goodsAdapter.setOnDialogCallBackLister(new GoodsAdapterV2.OnDialogCallBackLister() {
            @Override
            public void onDialogOnclickListener(GoodsBean.DataBean.GoodsListBean goodsListBean) {
                String shopName = goodsListBean.getName();
                Long shopId = goodsListBean.getShopId();
                Long categoryId = goodsListBean.getCategoryId();
                Long goodsId = goodsListBean.getId();
                getGoodsDetail(shopName, shopId, categoryId, goodsId);
            }
        });

        if (null != categoryList && categoryList.size() > 0) {
            categoryList.clear();
        }

        // One title per non-null section, read from the same sameLanguage preference as the shop
        // header.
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

        // categoryAdapter is created in initData, so this method needs initData to have run first.
        categoryAdapter.notifyDataSetChanged();

        // No categories hides the goods panel, appointment row and address picker and shows the
        // empty view.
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

        showShopCarData();
    }

    /**
     * Rebuilds cart state from the database: reads this shop's rows for the user, sorts them,
     * accumulates count, goods total and packaging total, fills dbGoodsMap and shopCarDBList,
     * updates the footer and submit button, then writes each goods item's stored quantity and
     * markId back into goodsList. Every cart change calls it, so all totals and maps are reset
     * first to keep repeated calls consistent.
     */
    private void showShopCarData() {
        count = 0;
        sum = 0.00;
        tablewarePrice = 0.00;

        if (null != dbGoodsMap && dbGoodsMap.size() > 0) {
            dbGoodsMap.clear();
        }

        if (null != shopCarDBList && shopCarDBList.size() > 0) {
            shopCarDBList.clear();
        }

        // Stored rows are the source for every in-memory cart list, which is derived from them on
        // each call.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);

        if (null != dbList && dbList.size() > 0) {
            // Rows are sorted before pricing because goodCountMap lets earlier rows of the same
            // goods use up the limited-price allowance first.
            Collections.sort(dbList, new Comparator<ShopCarBean>() {
                @Override
                public int compare(ShopCarBean o1, ShopCarBean o2) {
                    if (o1 == null || o2 == null) {
                        return 0;
                    }
                    //按商品ID和商品价格排序
                    if (o1.getGoodsId() > o2.getGoodsId() || o1.getPrice() > o2.getPrice()) {
                        return 1;
                    } else {
                        return -1;
                    }

                }

            });

            //存放每个商品的总个数
            HashMap<Long, Integer> goodCountMap = new HashMap<>();

            // Only rows of this shop add to count and totals, but every non-null row is entered in
            // dbGoodsMap.
            for (int i = 0; i < dbList.size(); i++) {
                if (null != dbList.get(i)) {
                    if (0 == (shopId - dbList.get(i).getShopId())) {
                        count += dbList.get(i).getNumber();

                        Long goodsId = dbList.get(i).getGoodsId();
                        int originCount = 0;//原本已有的商品个数
                        double totalNowPrice = 0.0;//这次加购共花费的钱

                        //当前循环这个商品原本有几个
                        if (goodCountMap.containsKey(goodsId)) {
                            originCount = goodCountMap.get(goodsId);
                        }

                        // A null or -1 limitCount charges price for every unit, 0 charges
                        // originalPrice for every unit, and a positive value lets only that many
                        // units, across all rows of the goods, take price.
                        Integer limitCount = dbList.get(i).getLimitCount();//限购个数
                        if (null == limitCount) {
                            totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                        } else if (-1 == limitCount) {//不限购
                            totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                        } else if (0 == limitCount) {//已达个数上限
                            totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice());
                        } else {//在限购范围内
                            // Example: limit 2, 1 unit counted in earlier rows, this row 3 units
                            // at price 5 and original 8: 1 unit at 5 plus 2 at 8 gives 21.
                            if (dbList.get(i).getNumber() + originCount > limitCount) {//原本优惠的个数+这次新加的个数 > 限购的个数 部分按原价计算
                                if (originCount >= limitCount) {//原本的个数已经超过限购数，整个按原价计算
                                    totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice());
                                } else {
                                    totalNowPrice = DoubleUtil.mul(limitCount - originCount, dbList.get(i).getPrice());//这次加购优惠部分
                                    totalNowPrice = DoubleUtil.sum(totalNowPrice, DoubleUtil.mul(dbList.get(i).getNumber() - (limitCount - originCount), dbList.get(i).getOriginalPrice()));//原价部分
                                }
                            } else {
                                totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                            }
                        }

                        //更新原本已有个数
                        goodCountMap.put(dbList.get(i).getGoodsId(), dbList.get(i).getNumber() + originCount);
                        // sum takes the limit-adjusted row total; the row also gets that total and
                        // its full-price total, number times originalPrice, stored on it for
                        // shopCarLittleAdapter.
                        sum = DoubleUtil.sum(sum, totalNowPrice);
                        tablewarePrice = DoubleUtil.sum(tablewarePrice, DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getGoodsPacketPrice()));
                        dbList.get(i).setTotalPrice(totalNowPrice);
                        dbList.get(i).setTotalOriginalPrice(DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice()));
                    }

                    // The key "goodsId,specsId" must match the key built from goods items below,
                    // or their quantities show as 0.
                    dbGoodsMap.put(dbList.get(i).getGoodsId() + "," + dbList.get(i).getSpecsId(), dbList.get(i));
                }
            }
            // shopCarDBList is refilled in place because shopCarLittleAdapter holds this list.
            shopCarDBList.addAll(dbList);
        }


        shopCarLittleAdapter.notifyDataSetChanged();

        // A non-empty cart shows totals, packaging and the delivery fee; an empty one resets the
        // labels, hides the cart panel and greys the submit button.
        if (count > 0) {
            shoppingPrise.setTextColor(ContextCompat.getColor(this, R.color.green_04));
            shoppingPrise.setText(getResources().getString(com.eltalin.common.R.string.currency) + " " + sysCommon.formatDouble2(sum));
            tv_tableware.setText(getResources().getString(com.eltalin.common.R.string.currency) + " " + sysCommon.formatDouble2(tablewarePrice));
            ll_tableware.setVisibility(View.VISIBLE);
            // setPrice overwrites the total just written with the discounted total when a
            // full-reduction rule applies.
            setPrice();//设置满减显示
            price_yunsong.setText(getResources().getString(com.eltalin.common.R.string.currency) + sysCommon.formatDouble2(sum));
            num_yunsong.setText(getResources().getString(com.eltalin.common.R.string.total) + count + getResources().getString(com.eltalin.common.R.string.products));
            shoppingNum.setText(count + "");

            if (1 == isPeisong) {

                //配送方式
                String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();

                // ShopUtils.doDeliveryPrice receives the goods sum and fee settings and writes the
                // result into tv_peisong.
                ShopUtils.doDeliveryPrice(ShopHomeActivityV2.this, sum, shopDeliveryPriceTypeStr, shopYunfei,
                        fixedCost, freeYunFei, freeYunFeiMoney, tv_peisong);

                // Example: minimum 20 and sum 15.5 show the remaining 4.5 on a grey button and
                // block ordering.
                if (startfree <= sum) {
                    tv_submit.setText(getResources().getString(com.eltalin.common.R.string.Place_Order));
                    tv_submit.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
                    isArriveDeliveryPrice = true;
                } else {
                    tv_submit.setBackgroundColor(ContextCompat.getColor(this, com.eltalin.common.R.color.theme_gray));
                    tv_submit.setTextColor(ContextCompat.getColor(this, com.eltalin.common.R.color.gray_9));
                    tv_submit.setText(getResources().getString(com.eltalin.common.R.string.Still_poor)
                            + DoubleUtil.sub(startfree, sum));

                    isArriveDeliveryPrice = false;
                }
            } else {
                // Without delivery there is no minimum, so ordering is allowed once the cart has
                // items.
                tv_submit.setText(getResources().getString(com.eltalin.common.R.string.Place_Order));
                tv_submit.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
                isArriveDeliveryPrice = true;
            }

            ll_shopcar.setVisibility(View.VISIBLE);
            shoppingNum.setVisibility(View.VISIBLE);
        } else {
            shoppingNum.setText("");
            // Empty cart: a delivering shop shows the minimum order and blocks submit; otherwise
            // the flag stays true, and gotoOrderSure then refuses the empty cart with a toast.
            if (1 == isPeisong) {
                tv_submit.setText(getResources().getString(com.eltalin.common.R.string.currency) + startfree + getResources().getString(com.eltalin.common.R.string.charging_fee));
                tv_submit.setTextColor(ContextCompat.getColor(this, com.eltalin.common.R.color.gray_9));
                tv_submit.setBackgroundColor(ContextCompat.getColor(this, com.eltalin.common.R.color.theme_gray));
                isArriveDeliveryPrice = false;
            } else {
                isArriveDeliveryPrice = true;
            }
            tv_submit.setBackgroundColor(ContextCompat.getColor(this, com.eltalin.common.R.color.theme_gray));
            shoppingPrise.setTextColor(ContextCompat.getColor(this, com.eltalin.common.R.color.gray_9));
            shoppingPrise.setText(com.eltalin.common.R.string.Unselected_commodities);
            price_yunsong.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0.0");
            num_yunsong.setText(getResources().getString(com.eltalin.common.R.string.total) + "0" + getResources().getString(com.eltalin.common.R.string.products));
            cardLayout.setVisibility(View.GONE);
            ll_tableware.setVisibility(View.GONE);
            shoppingNum.setVisibility(View.GONE);
            tv_peisong.setVisibility(View.GONE);
        }


        // Every goods item gets its stored quantity and markId, or 0 when it has no cart row, so
        // items removed from the cart reset in the list.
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
     * 设置满减显示内容
     */
    private void setPrice() {
        // Applies the active full-reduction rule with the highest threshold not above sum. Rules
        // come from SysDBUtils.getPlatFormBeanList(0L); a rule counts when now lies between its
        // start and end times and sum reaches its rang. Example: rules (20, award 3) and (50,
        // award 10) with sum 60 show 50.00.
        double jianPrice = 0;
        double qian = 0;
        List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
        gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(0L);
        if (null != gameRuleBeanList && gameRuleBeanList.size() > 0) {
            for (int i = 0; i < gameRuleBeanList.size(); i++) {
                if (null != gameRuleBeanList.get(i)) {
                    Long nowTime = System.currentTimeMillis();
                    if (gameRuleBeanList.get(i).getStartTime() <= nowTime && gameRuleBeanList.get(i).getEndTime() >= nowTime) {//在这个时间段内

                        if (sum >= gameRuleBeanList.get(i).getRang()) {//满足条件

                            // Strictly greater, so among rules with equal thresholds the first one
                            // found keeps its award.
                            if (gameRuleBeanList.get(i).getRang() > qian) {
                                qian = gameRuleBeanList.get(i).getRang();
                                String discountText = "已享受满减，优惠" + gameRuleBeanList.get(i).getAward() + "元";
                                jianPrice = gameRuleBeanList.get(i).getAward();

                            }

                        }
                    }
                }
            }

            shoppingPrise.setText(getResources().getString(com.eltalin.common.R.string.currency) + " " + sysCommon.formatDouble2(sum - jianPrice));
        } else {
            // With no stored rules the plain sum is shown.
            shoppingPrise.setText(getResources().getString(com.eltalin.common.R.string.currency) + " " + sysCommon.formatDouble2(sum));
        }
    }

    /**
     * Builds the goods adapter with the shop fields loaded so far, the category and small-cart
     * adapters, and all list listeners; getCategoryList's callback relies on these adapters, and
     * setMove attaches the drag handling last.
     */
    @Override
    public void initData() {
        if (1 - isDaodian == 0) {
        }

        // The default address from preferences wins; otherwise the application's last AMap
        // location supplies its AOI name, and with neither the label keeps its layout text.
        String addressname = SharePreferenceMethodUtils.getShareUserDefaultAddress();
        schoolName = sharePreferenceUtils.getString("userSelectedAddress", "");

        if (!TextUtils.isEmpty(addressname)) {
            tv_address.setText(addressname);
        } else {
            myAMapLocation = ((MyApplication) getApplication()).myAMapLocation;
            if (myAMapLocation != null) {
                tv_address.setText(myAMapLocation.getAoiName());
            }
        }

        // Delivery id, name and phone start from the stored default and are replaced by an address
        // event with key 11.
        deliveryId = SharePreferenceMethodUtils.getShareUserDefaultDeliveryID();
        name = SharePreferenceMethodUtils.getShareUserDefaultDeliveryName();
        phone = SharePreferenceMethodUtils.getShareUserDefaultDeliveryPhone();

        double lat = 0;
        double lng = 0;
        // Shop coordinates default to 0 when the strings are empty; str2Double converts them for
        // the adapter.
        if (!TextUtils.isEmpty(shoplat) && !TextUtils.isEmpty(shoplng)) {
            lat = JYMathDoubleUtils.str2Double(shoplat);
            lng = JYMathDoubleUtils.str2Double(shoplng);
        }

        // A new adapter replaces any earlier one each time initData runs.
        goodsAdapter = new GoodsAdapterV2(ShopHomeActivityV2.this, goodsList, username, shopId, shopName, isPeisong, isDaodian, lat, lng,
                yunfei, startfree + "", isWork, schoolId, packetPrice, hasCanJu, canJuPrice, isAppointment);
        lv_goods.setAdapter(goodsAdapter);

        lv_goods.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
                // Guards against a click landing before the section has goods; position indexes
                // within the section's goods list.
                if (goodsList != null && goodsList.size() > 0 && goodsList.get(section) != null && goodsList.get(section).getGoodsList() != null && goodsList.get(section).getGoodsList().size() > 0) {

                    // Multi-spec goods open detail as "more", others as "normal".
                    if (goodsList.get(section).getGoodsList().get(position).getIsMultiSpecs() == 1) {
                        type = "more";
                    } else {
                        type = "normal";
                    }

                    sharePreferenceUtils.putInt("useriswork", isWork);
                    GoodsUtils.gotoGoodsDetail(ShopHomeActivityV2.this, shopId, shopName, goodsList.get(section).getGoodsList().get(position).getMarkId(), agentId, hasOrder, goodsList.get(section).getGoodsList().get(position).getCategoryId(), goodsList.get(section).getGoodsList().get(position).getId(), goodsList.get(section).getGoodsList().get(position).getNumber(),
                            shoplat, shoplng, yunfei, shopYunfei, startfree, distancePrice, packetPrice, goodsList.get(section).getGoodsList().get(position).getPacketPrice(), fixedCost, withinDistance, oneKmCost, freeYunFei, freeYunFeiMoney, false, type, isPeisong, isDaodian, isAppointment, appointAfterDate, appointAfterTime, expectDeliveryTime, goodsList.get(section).getGoodsList().get(position).getImageUrl(), goodsList.get(section).getGoodsList().get(position).getImageUrlB());
                }
            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        lv_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int i1, int i2) {
                // Highlights the lv_category child whose index equals the section of the first
                // visible goods row, and clears the others.
                if (isScroll) {
                    //高亮当前可见商品所在的分类
                    for (int j = 0; j < lv_category.getChildCount(); j++) {
                        if (j == goodsAdapter.getSectionForPosition(firstVisibleItem)) {
                            lv_category.getChildAt(j).setBackgroundColor(Color.rgb(255, 255, 255));
                        } else {
                            lv_category.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                } else {
                    isScroll = true;
                }
            }
        });

        // Tapping an item's add control hands its image and window position to doAnim.
        goodsAdapter.SetOnSetHolderClickListener(new GoodsAdapterV2.HolderClickListener() {

            @Override
            public void onHolderClick(Drawable drawable, int[] start_location) {
                doAnim(drawable, start_location);
            }
        });

        // The three-argument update always checks purchase limits first, via getHasBuyCount, which
        // then calls updateGoods; the two-argument form saves directly.
        goodsAdapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean shopCarBean, int op) {
                updateGoods(shopCarBean, op, true);
            }

            @Override
            public void updateProduct(ShopCarBean shopCarBean, int op, boolean needSync) {
                getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), op);
            }

            @Override
            public void delShop(Long aLong) {

            }
        });
        // The appointment label starts at DateTimeUtils.getTimeByHour(2); showDBShopSpecsList may
        // replace it with a stored time.
        String nowTime = DateTimeUtils.getTimeByHour(2);
        tv_appointment_time.setText(nowTime);

        // categoryAdapter wraps categoryList itself, so showGoodsList only needs to notify it
        // after refilling the list.
        categoryAdapter = new ArrayAdapter(this, R.layout.categorize_item, categoryList);
        lv_category.setAdapter(categoryAdapter);

        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Prevents the scroll this selection causes from re-highlighting by the first
                // visible row.
                isScroll = false;
                for (int i = 0; i < lv_category.getChildCount(); i++) {
                    if (i == position) {
                        lv_category.getChildAt(i).setBackgroundColor(Color.rgb(255, 255, 255));
                    } else {
                        lv_category.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                categoryAdapter.notifyDataSetChanged();

                //每个分类占一个标题行加其商品行
                int rightSection = 0;
                // Each earlier category takes its goods rows plus one header row. Example:
                // sections of 3 and 2 goods, tapping category 2 selects row (3+1)+(2+1)=7.
                for (int i = 0; i < position; i++) {
                    rightSection = rightSection + goodsAdapter.getCountForSection(i) + 1;
                }

                lv_goods.setSelection(rightSection);
            }
        });

        // shopCarLittleAdapter shares shopCarDBList, which showShopCarData refills.
        shopCarLittleAdapter = new ShopCarLittleAdapterV2(this, shopCarDBList);
        lv_shop_car.setAdapter(shopCarLittleAdapter);

        shopCarLittleAdapter.setCallBackListener(new onCallBackListener() {

            @Override
            public void updateProduct(ShopCarBean shopCarBean, int op) {
                updateGoods(shopCarBean, op, true);
            }

            // Here the three-argument update proceeds only when canBuyType is set; a null type
            // changes nothing.
            @Override
            public void updateProduct(ShopCarBean shopCarBean, int op, boolean needSync) {
                if (shopCarBean.getCanBuyType() != null) {
                    getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), op);
                }
            }

            @Override
            public void delShop(Long aLong) {

            }
        });

        // Touch handling is attached after the adapters exist because the delegate reads lv_goods
        // children.
        setMove();
    }


    /**
     * Header faded by the touch delegate as the goods panel moves.
     */
    private LinearLayout ll_top;

    /**
     * 垂直切换时
     */
    private TouchDelegate mDelegate = new TouchDelegate() {
        // Drag handler shared by both lists: it moves the goods panel's top margin between
        // toolbar_height and top_margin_none and fades ll_top by margin divided by
        // top_margin_none. ListParentOnTouchListener.SCROLL_ENABLE is set false while the panel
        // moves and true when the list should scroll instead.
        @Override
        protected void onTouchDone(View child, TouchOrientation orientation, float orientationDistance) {
            if (orientation == TouchOrientation.DOWN_2_UP) {
                // The current margin and the toolbar height are compared in dp here, while the
                // clamp below uses pixels.
                int top = Tools.px2dip(ShopHomeActivityV2.this, mListsParams.topMargin);

                Float tableRowHeight_dp = getResources().getDimension(R.dimen.toolbar_height);
                int toolbarHeight = Tools.px2dip(ShopHomeActivityV2.this, tableRowHeight_dp);

                float tableRowHeight_px = getResources().getDimension(R.dimen.toolbar_height);
                float tableRowTopMargin = getResources().getDimension(R.dimen.top_margin_none);
                if (top > toolbarHeight) {
                    ListParentOnTouchListener.SCROLL_ENABLE = false;

                    // An upward drag shrinks the margin, clamped at the toolbar height. Example:
                    // margin 600px, drag 100px and top_margin_none 600px give margin 500 and alpha
                    // about 0.83.
                    float topMargin = mListsParams.topMargin - orientationDistance;
                    if (topMargin < tableRowHeight_px) {
                        topMargin = tableRowHeight_px;
                    }
                    mListsParams.setMargins(mListsParams.leftMargin, (int) topMargin, mListsParams.rightMargin, mListsParams.bottomMargin);
                    ll_goods.setLayoutParams(mListsParams);

                    float alpha = topMargin / tableRowTopMargin;
                    ll_top.setAlpha(alpha);
                } else {
                    ll_top.setAlpha(0);
                    ListParentOnTouchListener.SCROLL_ENABLE = true;
                }
            } else {
                if (orientation == TouchOrientation.UP_2_DOWN) {
                    float tableRowTopMargin = getResources().getDimension(R.dimen.top_margin_none);

                    // A downward drag scrolls the list while its first row is partly above the
                    // top; only once that row is fully shown, or the list is empty, does the panel
                    // move down.
                    if (lv_goods.getCount() > 0 && lv_goods.getChildAt(0).getTop() < 0) {
                        ListParentOnTouchListener.SCROLL_ENABLE = true;
                        ll_top.setAlpha(1f);
                    } else {
                        //商品为空或者第一item完全显示时，上移
                        ListParentOnTouchListener.SCROLL_ENABLE = false;

                        // Clamped at top_margin_none, where alpha reaches 1.
                        float topMargin = mListsParams.topMargin + orientationDistance;
                        if (topMargin > tableRowTopMargin) {
                            topMargin = tableRowTopMargin;
                        }
                        mListsParams.setMargins(mListsParams.leftMargin, (int) topMargin, mListsParams.rightMargin, mListsParams.bottomMargin);
                        ll_goods.setLayoutParams(mListsParams);

                        float alpha = topMargin / tableRowTopMargin;
                        ll_top.setAlpha(alpha);
                    }
                } else {
                    ListParentOnTouchListener.SCROLL_ENABLE = true;
                }
            }


            // After any branch the flag ends true, so a false set above lasts only within this
            // call.
            ListParentOnTouchListener.SCROLL_ENABLE = true;
        }


    };

    /**
     * Both lists feed the same delegate, so dragging either one moves the goods panel.
     */
    private void setMove() {
        lv_category.setOnTouchListener(new ListParentOnTouchListener(mDelegate));
        lv_goods.setOnTouchListener(new ListParentOnTouchListener(mDelegate));
    }


    /**
     * Compares the distance from the user's coordinates to the shop, rounded by
     * DoubleUtil.changeDouble1, with the stored delivery range and shows or hides the out-of-range
     * notice. It does nothing when delivery is off or any coordinate is empty, leaving the notice
     * and flag as they were.
     */
    private void isOverRange(String lat, String lng) {
        if (isPeisong != 0 && !TextUtils.isEmpty(shoplng) && !TextUtils.isEmpty(shoplat) && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {

            NaviLatLng mBeginLatlng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));//起点
            NaviLatLng mEndLatlng = new NaviLatLng(JYMathDoubleUtils.str2Double(shoplat), JYMathDoubleUtils.str2Double(shoplng));//终点
            Integer deliveryRange = SharePreferenceMethodUtils.getDeliveryRange();
            if (DoubleUtil.changeDouble1(DistributionUtils.getDistance(mBeginLatlng, mEndLatlng)) > deliveryRange) {//超出配送范围
                tv_nopeisong.setVisibility(View.VISIBLE);
                isOverRange = true;
            } else {
                tv_nopeisong.setVisibility(View.GONE);
                isOverRange = false;
            }
        }

    }

    /**
     * Copies the incoming row into a fresh ShopCarBean with this shop's delivery settings, reuses
     * the markId of the matching stored row, saves it, refreshes the screen, and when needSync is
     * true posts CommonEvent key 51 with op and the bean.
     */
    private void updateGoods(ShopCarBean shopCarBean, int op, boolean needSync) {
        String goodsAttrVals = "";
        // A null or empty attribute string becomes "", which is also the value used for the
        // stored-row lookup below.
        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
            goodsAttrVals = shopCarBean.goodsAttrVals;
        }

        // Shop-level fields come from this activity rather than the incoming bean, so rows saved
        // here carry the latest shop info.
        ShopCarBean product = new ShopCarBean();
        product.setNumber(shopCarBean.getNumber());
        product.setUsername(shopCarBean.getUsername());
        product.setShopId(shopCarBean.getShopId());
        product.setShopName(shopName);
        product.setType(1);
        product.setCategoryId(shopCarBean.getCategoryId());
        product.setGoodsId(shopCarBean.getGoodsId());
        product.setSpecsId(shopCarBean.getSpecsId());
        product.setIsZhekou(shopCarBean.getIsZhekou());
        if (shopCarBean.getSpecsName() != null) {
            product.setSpecsName(shopCarBean.getSpecsName());
        } else {
            product.setSpecsName("");
        }

        product.goodsAttrVals = goodsAttrVals;
        // shopName is set twice; this later value from the incoming bean is the one kept.
        product.setShopName(shopCarBean.getShopName());
        product.setImageUrl(shopCarBean.getImageUrl());
        product.setImageUrlB(shopCarBean.getImageUrlB());
        product.setGoodsName(shopCarBean.getGoodsName());
        product.setPrice(shopCarBean.getPrice());
        product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
        product.setIsPeisong(isPeisong);
        product.setIsDaodian(isDaodian);
        product.setYunfei(yunfei);
        product.setStartFree(startfree + "");
        product.setLat(shopCarBean.getLat());
        product.setLng(shopCarBean.getLng());
        product.setStock(shopCarBean.getStock());
        product.setCheckStock(shopCarBean.getCheckStock());
        product.setSchoolId(shopCarBean.getSchoolId());
        product.setPacketPrice(shopCarBean.getPacketPrice());
        product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
        product.setHasCanJu(hasCanJu);
        product.setCanJuPrice(canJuPrice);
        product.setAppointAfterTime(appointAfterTime);
        product.setAppointAfterDate(appointAfterDate);
        product.setIsAppointment(isAppointment);
        product.setFreeYunFei(freeYunFei);
        product.setFixedCost(fixedCost);
        product.setWithinDistance(withinDistance);
        product.setOneKmCost(oneKmCost);
        product.setGroup(shopCarBean.isGroup());
        product.setExpectDeliveryTime(expectDeliveryTime);
        product.setOriginalPrice(shopCarBean.getOriginalPrice());

        product.setWeight(shopCarBean.getWeight());
        product.setWithinWeight(withinWeight);
        product.setFixedWeightCost(fixedWeightCost);
        product.setOneKgWeightCost(oneKgWeightCost);
        product.setSchoolName(schoolName);
        product.setAgentId(agentId);
        product.setCanBuyCount(shopCarBean.getCanBuyCount());
        product.setCanBuyType(shopCarBean.getCanBuyType());
        product.setCanBuyTimes(shopCarBean.getCanBuyTimes());
        product.setGoodSpecsIds(shopCarBean.getGoodSpecsIds());
        product.setCloudGoodType(shopCarBean.getCloudGoodType());
        product.setFreeGoods(shopCarBean.isFreeGoods());
        // Any exception while copying the price-by-number JSON is dropped and the field is left
        // unset.
        if (ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
            try {
                product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
            } catch (Exception e) {
            }
        }

        // Looks up the stored row with the same shop, goods, spec, attribute values and user; when
        // found, its markId goes onto the new bean before saving.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), goodsAttrVals, username);

        if (null != list && list.size() > 0 && null != list.get(0)) {
            product.setMarkId(list.get(0).getMarkId());
        }


        // A purchase-limited goods keeps the limitCount set by getHasBuyCount; goods without a
        // limit type always store -1.
        if (null != product.getCanBuyType() && product.getCanBuyType() > 0) {
            product.setLimitCount(shopCarBean.getLimitCount());//拿之前赋值的剩余
        } else {
            product.setLimitCount(-1);
        }

        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
        // Refreshing after saving recomputes all totals from the saved rows, including this one.
        showShopCarData();


        if (needSync) {
            // The page name is attached so receivers can tell which screen posted the change.
            product.setFromPageName(getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, op, product));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Ordering needs the minimum reached and a stored access token; without a token
                // the login screen opens and nothing else happens.
                if (isArriveDeliveryPrice) {//达到起送费

                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                        LoginUtils.gotoLogin(ShopHomeActivityV2.this);
                        return;
                    }
                    gotoOrderSure();
                }
                break;
            case R.id.ll_choose_address://选择地址
                // Choosing an address also requires a stored access token.
                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                    LoginUtils.gotoLogin(ShopHomeActivityV2.this);
                    return;
                }

                MeUtils.gotoMyAddressList(ShopHomeActivityV2.this, 3, null, null);
                break;

            case R.id.bg_layout:
                cardLayout.setVisibility(View.GONE);
                bg_layout.setVisibility(View.GONE);
                cardShopLayout.setVisibility(View.GONE);
                break;

            case R.id.ll_appointment_time://预约时间
                onYearMonthDayTimePicker(v);
                break;
            // Clearing removes every stored row of the shop, not just the visible ones.
            case R.id.ll_clear://清空购物车
                clearShopCar();
                break;


        }
    }

    /**
     * Reads the stored rows again instead of shopCarDBList, so the order screen gets the database
     * state; the list is passed as a Serializable extra along with the shop's delivery and
     * appointment settings. An empty cart only shows a toast.
     */
    private void gotoOrderSure() {

        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);
        if (null != dbList && dbList.size() > 0) {
            Intent intent = new Intent(ShopHomeActivityV2.this, OrderSureActivityV2.class);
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
            intent.putExtra("agentId", agentId);
            startActivity(intent);
        } else {
            ToastUtil
                    .showToast(ShopHomeActivityV2.this, getResources().getString(com.eltalin.common.R.string.Please_choose_merchandise));
        }
    }

    /**
     * Only hasOrder is taken from the settings reply; a failure toasts the exception message.
     */
    private void getSettings() {
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SettingsBean bean = gson.fromJson(responseInfo.result, SettingsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo().getHasOrder() != null) {
                        hasOrder = bean.getInfo().getHasOrder();
                    }
                } else {
                    ToastUtil.showToast(ShopHomeActivityV2.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV2.this, e.getMessage());
            }
        });
    }

    /**
     * Spec types for this shop, each carrying the selected names and ids shown by
     * shopSpecsTypeAdapter.
     */
    private List<ShopSpecsTypeBean.DataBean> shopSpecsTypeList = new ArrayList<>();

    /**
     * 获取商铺商品属性类别
     */
    private void getShopSpecsTypeList() {
        // Replaces the spec types, restores stored selections, then measures the list and pushes
        // the goods panel down by top_margin_one plus that height; mListsParams gets the same top
        // so later drags start from it.
        if (shopId != null && shopId > 0) {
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

                        shopTypeListHeight = sysCommon.setListViewHeightBasedOnChildren(lv_specs_type);

                        // A new params object is set on ll_goods here, so mListsParams is updated
                        // separately to keep the delegate's margin in step.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        float margin_0 = ShopHomeActivityV2.this.getResources().getDimension(R.dimen.top_margin_one);
                        margin_0 = margin_0+ shopTypeListHeight;
                        lp.setMargins(0, (int) (margin_0), 0, 0);//控制控件显示的位置
                        ll_goods.setLayoutParams(lp);
                        mListsParams.setMargins(mListsParams.leftMargin,(int) (margin_0)
                                ,mListsParams.rightMargin, mListsParams.bottomMargin);
                    } else {
                        ToastUtil.showToast(ShopHomeActivityV2.this, bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(ShopHomeActivityV2.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                }
            });
        }
    }

    /**
     * Loads stored spec rows of type 2 for this shop and user into dbSpecsMap, sets the
     * appointment label, and copies stored selections onto matching spec types; with no stored
     * rows only the adapter is refreshed.
     */
    private void showDBShopSpecsList() {
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDBShopSpecsList(shopId, username, 2);
        if (null != dbList && dbList.size() > 0) {
            // The converted timestamp is preferred; a row's ZiQuTime is used only if that
            // conversion gives an empty string.
            String nowTime = DateTimeUtils.date2TimeStamp(DateTimeUtils.getTimeByHour(2));
            for (int i = 0; i < dbList.size(); i++) {
                if (null != dbList.get(i)) {
                    dbSpecsMap.put(shopId + "," + dbList.get(i).getCategoryId(), dbList.get(i));

                    if (TextUtils.isEmpty(nowTime)) {
                        nowTime = dbList.get(i).getZiQuTime() + "";
                    }
                }
            }

            // Long.parseLong needs nowTime to be numeric text at this point.
            tv_appointment_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(nowTime)));

            for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                if (null != shopSpecsTypeList.get(i)) {
                    String key = shopId + "," + shopSpecsTypeList.get(i).getId();
                    // Spec types without a stored row keep whatever selection they already had.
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
     * Removes stored spec selections for the shop and user and blanks them in memory, keeping the
     * spec types themselves.
     */
    private void clearShopSpecs() {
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
     * 日期时间选择控件
     *
     * @param view
     */
    public void onYearMonthDayTimePicker(View view) {
        // Limits the picker to the current year and preselects the current date with the hour one
        // ahead.
        final Calendar calendar = Calendar.getInstance();
        DateTimePicker picker = new DateTimePicker(this, 3);

        String year = DateTimeUtils.getNowYear();
        picker.setRange(Integer.parseInt(year), Integer.parseInt(year));//年份范围
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY) + 1, calendar.get(Calendar.MINUTE));

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {

            @Override
            public boolean onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The result string always uses the current year, matching the picker's
                // single-year range.
                String times = DateTimeUtils.getNowYear() + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                String time = DateTimeUtils.date2TimeStamp(times);
                String nowTime;
                int days = 30;//最长可预约天数

                // The upper bound comes from getTimeByHour(30*24), matching the 30-day limit held
                // in days.
                nowTime = DateTimeUtils.getTimeByHour(30*24);
                String preDay = DateTimeUtils.date2TimeStamp(nowTime);
                try {
                    // Returning false after a toast leaves the label unchanged for times beyond
                    // the limit or already past.
                    if (Long.parseLong(time) > Long.parseLong(preDay)) {
                        ToastUtil.showToast(ShopHomeActivityV2.this, "最长可预约" + days + "日内");
                        return false;
                    } else if (Long.parseLong(time) < System.currentTimeMillis()) {
                        ToastUtil.showToast(ShopHomeActivityV2.this, "您选择的时间无效");
                        return false;
                    }
                } catch (Exception e) {
                }

                // If either timestamp fails to parse the checks are skipped and the time is
                // accepted.
                tv_appointment_time.setText(times);

                // For in-store pickup a new time clears the stored spec selections.
                if (1 - isDaodian == 0) {
                    clearShopSpecs();
                }

                return true;
            }
        });
        picker.show();
    }

    /**
     * Index of the spec type the user last tapped; while it is -1 the spec event updates nothing.
     */
    private int shopTypeClickPosition = -1;

    /**
     * greenrobot EventBus calls this on the main thread for each posted CommonEvent; it dispatches
     * on the key, and keys not listed are ignored.
     */
    public void onEventMainThread(CommonEvent event) {

        switch (event.getKey()) {
            // Key 7 opens order confirmation with the stored cart.
            case 7: {
                gotoOrderSure();
                break;
            }
            // Key 11 carries an AddressListBean.DataBean and updates the shown address and the
            // delivery id, phone and name held by this page.
            case 11: {
                //切换收货地址
                AddressListBean.DataBean dataBean = (AddressListBean.DataBean) event.getObj();
                tv_address.setText(dataBean.getAddress());
                deliveryId = "" + dataBean.getId();
                phone = dataBean.getTelephone();
                name = dataBean.getBuyer();

                break;
            }

            // Key 30: the value is a JSON list of ShopTypeBean; names are joined with spaces and
            // ids with commas. Example: ids 3 and 7 give "3,7,", trimmed to "3,7" before saving.
            case 30: {//选择店铺属性
                String value = event.getValue();
                if (!TextUtils.isEmpty(value)) {

                    Gson gson = new Gson();
                    List<ShopTypeBean> shopTypeBeanList = gson.fromJson(value, new TypeToken<List<ShopTypeBean>>() {
                    }.getType());

                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbId = new StringBuilder();

                    if (shopTypeBeanList != null) {
                        for (int i = 0; i < shopTypeBeanList.size(); i++) {
                            sb.append(shopTypeBeanList.get(i).getName()).append(" ");
                            sbId.append(shopTypeBeanList.get(i).getId()).append(",");
                        }
                    }

                    if (shopTypeClickPosition >= 0) {
                        shopSpecsTypeList.get(shopTypeClickPosition).setSelSpecs(sb.toString());
                        shopSpecsTypeList.get(shopTypeClickPosition).setSelSpecsIds(sbId.toString());
                        shopSpecsTypeAdapter.notifyDataSetChanged();
                    }

                    // A stored row is reused when one exists for this type, otherwise a new type-2
                    // row is built; either way it is saved and kept in dbSpecsMap.
                    if (sbId.length() > 0 && shopTypeClickPosition >= 0) {
                        String ids = sysCommon.removeLastChar(sbId.toString(), ",");

                        ShopCarBean shopCarBean = null;
                        String key = shopId + "," + shopSpecsTypeList.get(shopTypeClickPosition).getId();
                        if (dbSpecsMap.containsKey(key)) {
                            shopCarBean = dbSpecsMap.get(key);
                        }

                        if (null == shopCarBean) {
                            shopCarBean = new ShopCarBean(0, username, shopId
                                    , shopSpecsTypeList.get(shopTypeClickPosition).getId(), 0L, 0L
                                    , shopName, "", "", shopSpecsTypeList.get(shopTypeClickPosition).getName()
                                    , 0.0, 0, 1, isPeisong, isDaodian, 0.0, 0.0, yunfei, startfree + ""
                                    , packetPrice, 0.0, false, 0.0, 0);
                            shopCarBean.setType(2);
                        }

                        // categoryId holds the spec type id, which showDBShopSpecsList uses to
                        // rebuild the map key.
                        shopCarBean.setCategoryId(shopSpecsTypeList.get(shopTypeClickPosition).getId());
                        shopCarBean.setSelSpecs(sb.toString());
                        shopCarBean.setSelSpecsIds(ids);
                        if (!TextUtils.isEmpty(appointment_time))
                            shopCarBean.setZiQuTime(Long.parseLong(appointment_time));

                        dbSpecsMap.put(key, shopCarBean);
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
                    }
                }

                break;
            }
            // Key 51: ops 1 and 2 refresh the cart when the bean is present and its page name
            // differs from the compared name, op 3 always refreshes; these branches return instead
            // of break, with the same effect.
            case 51: {
                switch (event.getOp()) {
                    case 1:
                    case 2: {
                        ShopCarBean carBean = (ShopCarBean) event.getObj();
                        //忽略店铺首页自己发出的购物车变更
                        if (null != carBean && (TextUtils.isEmpty(carBean.getFromPageName())
                                || !"com.eltalin.baidushenghuo.activity.home.ShopHomeBaseActivity".equalsIgnoreCase(carBean.getFromPageName()))) {
                            showShopCarData();
                        }
                        return;
                    }
                    case 3:
                        showShopCarData();
                        return;
                    default:
                        return;
                }
            }
            // Key 101 routes a cart change through the purchase-limit check when canBuyType is
            // set, else saves it directly; either path posts key 51 again.
            case 101: {
                if (null != event.getObj()) {
                    ShopCarBean shopCarBean = (ShopCarBean) event.getObj();
                    if (null != shopCarBean.getCanBuyType()) {
                        getHasBuyCount(shopCarBean, shopCarBean.getCanBuyType(), event.getOp());
                    } else {
                        updateGoods(shopCarBean, event.getOp(), true);
                    }
                }
                break;
            }
        }
    }

    /**
     * Fetches one goods item and opens the spec popup anchored on ll_ll, passing the running
     * animation counter, user, ids and currency text; exceptions while building the popup are
     * printed and dropped.
     */
    private void getGoodsDetail(String shopName, Long shopId, Long categoryId, Long goodsId) {
        ApiHomeActions.getGoodsDetailList("" + shopId, "" + categoryId, "" + goodsId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SingleGoodsBean bean = gson.fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null && bean.getInfo().getShopInfo() != null) {
                        try {
                            ShowSpecsGoodsPopWindowsUtil showSpecsGoodsPopWindowsUtil = new ShowSpecsGoodsPopWindowsUtil();
                            showSpecsGoodsPopWindowsUtil.showSpec(bean, ShopHomeActivityV2.this, ll_ll, number, username, categoryId, shopId, 1, getResources().getString(com.eltalin.common.R.string.currency));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    ToastUtil.showToast(ShopHomeActivityV2.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeActivityV2.this, com.eltalin.common.R.string.Network_connection_error);
            }

        });
    }


    /**
     * Adds a full-size transparent FrameLayout on top of the window content; initView calls it
     * once and keeps the view for the activity's life.
     */
    private FrameLayout createAnimLayout() {
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Without a pending cleanup the animation starts at once; with one, old images are removed
     * first, and the finally block leaves isClean true on that path.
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

    @SuppressLint("NewApi")
    private void setAnim(Drawable drawable, int[] start_location) {
        // Scale shrinks the image from 1.2 to 0.6 around its centre.
        Animation mScaleAnimation = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setFillAfter(true);
        ImageView iview = new ImageView(this);
        iview.setImageDrawable(drawable);
        // The drawable is placed in the overlay at the tapped item's window position.
        final View view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
        view.setAlpha(0.6f);
        int[] end_location = new int[2];
        tv_submit.getLocationInWindow(end_location);

        // The X shift moves the image to 40px from the overlay's left edge; the Y shift moves it
        // to the submit button's row. Example: start (300, 500) and button at y 1800 give endX
        // -260 and endY 1300.
        int endX = 0 - start_location[0] + 40;// 动画位移的X坐标
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标

        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        // The Y move accelerates while X moves linearly, which bends the path into a curve.
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        Animation mRotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.3f);
        mRotateAnimation.setFillAfter(true);

        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(mRotateAnimation);
        set.addAnimation(mScaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // All four animations run for 500 ms together.
        set.setDuration(500);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Counts running animations so the overlay is cleared only when none remain.
                number++;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // 动画的结束调用
            @Override
            public void onAnimationEnd(Animation animation) {
                number--;
                // The badge bounce below runs after every animation, whatever the counter.
                if (number == 0) {
                    isClean = true;
                    myHandler.sendEmptyMessage(0);
                }
                // 开始动画
                ObjectAnimator.ofFloat(shoppingNum, "translationY", new float[]{
                        0.0F, 4F, -2F, 0}).setDuration(400).start();
            }
        });
    }

    /**
     * @param vg       动画执行的布局
     * @param view     运动的View
     * @param location 开始位置
     */
    private View addViewToAnimLayout(ViewGroup vg, View view, int[] location) {
        // Positions the view by margins equal to the start coordinates, which matches window
        // positions because the overlay spans the window from its origin.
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
        // Clears the overlay images and resets isClean before passing low memory on to the
        // superclass.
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
        // Pairs with register in onCreate so the bus stops delivering events to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Deletes the shop's stored cart rows, posts key 51 op 3 with the shop id as text so other
     * screens refresh, then refreshes this one; that event also reaches onEventMainThread here,
     * which refreshes again.
     */
    private void clearShopCar() {//清空
        SysDBUtils.getInstance().clearShopCar(shopId);
        EventBus.getDefault().post(new CommonEvent(51, 3, "" + shopId));
        showShopCarData();
    }
}
