/*
 * Shows one shop's goods as two linked lists, a category column and a pinned-header goods list
 * whose sections come from one server response, and keeps both in step with a local shopping-cart
 * store. A host calls bindView first to supply the cart view and dialog, then setPreInfo, which
 * builds the adapters, loads the goods and reads settings; initShopInfo later fills in delivery,
 * fee and packaging values that updateGoods copies into each row it saves. Cart changes arrive
 * from the goods adapter, the cart view or EventBus key 101, may first pass through getHasBuyCount
 * for a purchase-limit check, and end in updateGoods, which writes the row, refreshes the cart
 * view and posts key 51. The cart view reports back through its update listener, and
 * updateGoodsListNum copies quantities onto goodsList and the category badges. goodsList and
 * categoryList are the same list objects the two adapters display, so they are cleared and
 * refilled in place.
 */
package com.eltalin.o2o.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.goods.ShowSpecsGoodsPopWindowsUtil;
import com.eltalin.baidushenghuo.views.PinnedHeaderListView;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.eltalin.o2o.activity.shop.EgglaShoppCarActivity;
import com.eltalin.o2o.adapter.GoodsAdapterV2;
import com.eltalin.o2o.adapter.shop.ShopCategoryLsitAdapter;
import com.eltalin.o2o.bean.ShopCategoryBean;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.GoodsUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.MeUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.widget.dialog.ShopCarDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Inflates view_shopgoods into itself, so every findViewById below searches that layout; as an
 * OnClickListener it handles the address-picker and submit ids in onClick.
 */
public class ShopGoodsView extends FrameLayout implements View.OnClickListener {

    private ListView lv_category;
    private PinnedHeaderListView lv_goods;
    private LinearLayout ll_goods, ll_empty;
    private LinearLayout ll_loading;
    /**
     * Set false by a category tap so the scroll caused by its setSelection does not repaint the
     * category highlight; the next onScroll call sets it back to true.
     */
    private boolean isScroll = true;
    /**
     * Flags copied from shop info; isPeisong equal to 1 is what turns on the delivery-fee
     * adjustment in initShopInfo. Both flags are written into each saved cart row and into the
     * order intent.
     */
    private int isPeisong = 0, isDaodian = 0;
    /**
     * Rewritten on each goods tap as "more" for multi-spec goods or "normal" otherwise, then
     * passed to the detail page.
     */
    private String shopName = "", type = "";
    private boolean isArriveDeliveryPrice = false;
    private TextView tv_loading;
    /**
     * Kept as text from initShopInfo; until it runs they hold "0", which is what initData parses
     * for the first adapter.
     */
    private String shoplat = "0", shoplng = "0";
    /**
     * Delivery contact details: loaded from preferences in initData and replaced when an EventBus
     * key 11 event delivers a chosen address.
     */
    private String deliveryId = "";
    private String name;
    private String phone;
    private int number = 0;
    private boolean isClean = false;
    /**
     * One entry per non-null goods section, rebuilt in showGoodsList with that section's id and
     * name; its num is the badge count summed in updateGoodsListNum. The category adapter holds
     * this same list.
     */
    private List<ShopCategoryBean> categoryList = new ArrayList<ShopCategoryBean>();
    /**
     * Sections returned by the server, each with its own goods list; the adapters and
     * updateGoodsListNum all work on this one object, so it is cleared and refilled, never
     * reassigned.
     */
    private List<GoodsBean.DataBean> goodsList = new ArrayList<GoodsBean.DataBean>();
    private List<ShopCarBean> shopCarDBList = new ArrayList<ShopCarBean>();
    private HashMap<String, ShopCarBean> dbSpecsMap = new HashMap<String, ShopCarBean>();

    private int count = 0;
    private double sum = 0;
    /**
     * 餐盒价格
     */
    private double tablewarePrice = 0;
    private String username = "";
    private Double startfree = 0.0;
    /**
     * Delivery fee as text; initShopInfo may replace the raw fee with a distance price or a
     * reduced fee, and this string is what goes into cart rows, detail pages and the order intent.
     */
    private String yunfei = "";
    /**
     * 1 until initShopInfo sets it; it is also written to preferences under useriswork and decides
     * whether the adapter is redrawn after shop info arrives.
     */
    private int isWork = 1;
    private Long schoolId;
    private double packetPrice = 0;
    /**
     * Stays 1 unless getSettings reads a non-null value; it is passed to the detail page and the
     * order screen.
     */
    private int hasOrder = 1;
    private Integer hasCanJu = 0;
    private Double canJuPrice = 0.0;
    private Integer isAppointment = 0;
    private Integer appointAfterDate = 0;
    private String appointAfterTime = "";
    private Double freeYunFei = 0.0;
    private Double freeYunFeiMoney = 0.0;
    private Double fixedCost = 0.0;
    private Double withinDistance = 0.0;
    private Double oneKmCost = 0.0;
    private String fixedWeightCost;
    private String withinWeight;
    private String oneKgWeightCost;
    /**
     * Given by setPreInfo; used as the fee only when the stored shop delivery price type is "3"
     * and this value is positive.
     */
    private Double distancePrice = 0.0;
    private Long expectDeliveryTime = 0L;
    private String schoolName = "";
    private Long agentId = 0L;
    private String shopPhone = "";

    private ShopCarView shopcarview;
    private FrameLayout animation_viewGroup;
    private RelativeLayout ll_ll;
    private ShopCarDialog shopcardialog;
    private Activity activity;
    private RelativeLayout.LayoutParams lp;

    public ShopGoodsView(@NonNull Context context) {
        this(context, null);
    }

    public ShopGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered here and unregistered in onDetachedFromWindow; from this point
        // onEventMainThread receives CommonEvent posts, even before setPreInfo has run.
        EventBus.getDefault().register(this);
        View.inflate(context, R.layout.view_shopgoods, this);
        // When the context is not an Activity this stays null, and that null is what the goods
        // adapter and the spec popup receive.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        init();
    }

    public ListView getGoodsListView() {
        return lv_goods;
    }

    /**
     * 设置必须信息
     *
     * @param shopId
     * @param distancePrice
     */
    public void setPreInfo(Long shopId, Double distancePrice, int isWork) {
        // shopId must be set before initData and getCategoryList, which both read it; a null or
        // non-positive id makes getCategoryList send no request.
        this.shopId = shopId;
        this.distancePrice = distancePrice;
        this.isWork = isWork;
        // initData creates the category adapter that showGoodsList notifies without a null check,
        // so it has to run before the goods request can complete.
        initData();
        getCategoryList();
        // Runs independently of the goods request; its result only updates hasOrder or shows an
        // error toast.
        getSettings();
    }

    public void bindView(ShopCarView shopCarView, ShopCarDialog shopCarDialog) {
        this.shopcarview = shopCarView;
        this.shopcardialog = shopCarDialog;

        // Cart view edits come back here; the two-argument form saves straight away, while the
        // three-argument form goes through getHasBuyCount.
        this.shopcarview.bindDialog(this.shopcardialog, new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                updateGoods(product, type, true);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                // A product without a purchase-limit type is dropped on this path, so nothing is
                // saved for it.
                if (product.getCanBuyType() != null) {
                    getHasBuyCount(product, product.getCanBuyType(), type);
                }
            }

            @Override
            public void delShop(Long shopId) {

            }
        });

        this.shopcarview.setUpdateGoodsListener(new ShopCarView.UpdateGoodsListener() {
            @Override
            public void onUpdate(final HashMap<String, ShopCarBean> dbGoodsMap, List<ShopCarBean> shopCarDBList) {
                // The 400 ms wait goes through the Handler created with this view, so
                // updateGoodsListNum runs on that thread with the map captured at callback time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateGoodsListNum(dbGoodsMap);
                    }
                }, 400);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the register call in the constructor so the bus stops delivering events to a
        // detached view.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Preference store created in init and read for the selected school, address, language and
     * other stored choices throughout the class.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * operatingUtils is replaced with a fresh record before each log submission in the goods tap
     * and in updateGoods; jsonInfo keeps the last serialized record.
     */
    private OPERATING_DATA operatingUtils = null;
    private OperatingSubmitUtils submitUtils = null;
    private String jsonInfo = "";

    /**
     * Created when the view is constructed, so it posts to that thread's looper; used only for the
     * delayed quantity sync.
     */
    private Handler handler = new Handler();

    private Long shopId;

    /**
     * 初始化数据
     */
    private void init() {

        // Runs from the constructor after inflation, so preferences and the inflated views are
        // ready before any public method is called.
        sharePreferenceUtils = new SharePreferenceUtils(getContext());
        submitUtils = new OperatingSubmitUtils();
        username = SharePreferenceMethodUtils.getShareUserName();
        // schoolId stays null when no school has been selected, and that null is then passed to
        // the adapter.
        if (!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))) {
            schoolId = Long.parseLong(sharePreferenceUtils.getString("userSelectedschoolId", ""));
        }

        initView();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        lv_category = findViewById(R.id.lv_category);
        lv_goods = findViewById(R.id.lv_goods);
        ll_goods = findViewById(R.id.ll_goods);
        ll_empty = findViewById(R.id.ll_empty);
        // The loading container comes from the common module's id set; it stays visible until
        // showGoodsList hides it.
        ll_loading = findViewById(com.eltalin.common.R.id.ll_loading);
        ll_ll = findViewById(R.id.activity_main);

        tv_loading = findViewById(R.id.tv_loading);

        count = 0;


        lp = (RelativeLayout.LayoutParams) ll_goods.getLayoutParams();
    }

    /**
     * 回调函数，事件总线使用
     *
     * @param event
     */
    public void onEventMainThread(CommonEvent event) {
        // Dispatches on the event key, with op choosing the action inside key 51; keys not listed
        // here are ignored.
        switch (event.getKey()) {
            case 51:
                switch (event.getOp()) {
                    case 1: {
                        ShopCarBean carBean = (ShopCarBean) event.getObj();
                        // Refreshes unless the row was tagged with the fixed page name compared
                        // here; rows posted by updateGoods carry this class's name, which does not
                        // match, so they also refresh the cart.
                        if (carBean != null && (TextUtils.isEmpty(carBean.getFromPageName())
                                || !"com.eltalin.baidushenghuo.activity.home.ShopHomeBaseActivity".equalsIgnoreCase(carBean.getFromPageName()))) {
                            shopcarview.refresh();
                        }
                        break;
                    }
                    case 2: {
                        ShopCarBean carBean = (ShopCarBean) event.getObj();
                        if (carBean != null && (TextUtils.isEmpty(carBean.getFromPageName())
                                || !"com.eltalin.baidushenghuo.activity.home.ShopHomeBaseActivity".equalsIgnoreCase(carBean.getFromPageName()))) {
                            shopcarview.refresh();
                        }
                        break;
                    }
                    // op 3 refreshes without looking at the payload.
                    case 3: {
                        shopcarview.refresh();
                        break;
                    }
                }
                break;
            case 11:
                // Stores the chosen address so later order steps have the delivery id, phone and
                // buyer name; the id is turned into text by string concatenation.
                AddressListBean.DataBean addData = (AddressListBean.DataBean) event.getObj();
                deliveryId = addData.getId() + "";
                phone = addData.getTelephone();
                name = addData.getBuyer();
                break;
            case 7:
                // Goes straight to the order check, which itself asks for registration when no
                // user name is stored.
                gotoOrderSure();
                break;
            case 101:
                // Null payloads are skipped; a product with a purchase-limit type has its used
                // count checked first, and the rest are saved with the event's op as type.
                if (event.getObj() != null) {
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if (product.getCanBuyType() != null) {
                        getHasBuyCount(product, product.getCanBuyType(), event.getOp());
                    } else {
                        updateGoods(product, event.getOp(), true);
                    }
                }
                break;

        }
    }

    /**
     * 初始化商家信息
     *
     * @param info
     */
    public void initShopInfo(ShopInfoBean.InfoBean info) {
        // Most fields are copied only when the incoming value is non-null, so a partial info
        // object keeps earlier or default values for the missing ones.
        if (info != null) {

            if (info.getIsDaoDian() != null) {
                isDaodian = info.getIsDaoDian();
            }

            if (info.getIsPeiSong() != null) {
                isPeisong = info.getIsPeiSong();
            }

            if (info.getShopName() != null) {
                shopName = info.getShopName();
            }

            if (info.getStartFree() != null) {
                startfree = info.getStartFree();
            }

            if (info.getHasCanJu() != null) {
                hasCanJu = info.getHasCanJu();
            }

            if (info.getCanJuPrice() != null) {
                canJuPrice = info.getCanJuPrice();
            }

            if (info.getFreeYunFei() != null) {
                freeYunFei = info.getFreeYunFei();
            }

            if (info.getFreeYunFeiMoney() != null) {
                freeYunFeiMoney = info.getFreeYunFeiMoney();
            }

            if (!TextUtils.isEmpty(info.getTelephone())) {
                shopPhone = info.getTelephone();
            }
            fixedWeightCost = info.getFixedWeightCost();
            withinWeight = info.getWithinWeight();
            oneKgWeightCost = info.getOneKgWeightCost();

            agentId = info.getAgentId();
            // The language preference decides the displayed name: "cn" takes getShopName directly,
            // any other value reads the localized name through LanguageUtils; this overrides the
            // null-guarded copy above.
            String language = sharePreferenceUtils.getString("sameLanguage", "cn");
            switch (language) {
                case "cn":
                    shopName = info.getShopName();
                    break;
                default: {
                    shopName = LanguageUtils.getGsonString(info.getShopNameLang(), getContext());
                }
                break;
            }

            // Default fee text is the raw fee, which the branch below may replace; a raw fee of
            // 5.0 gives "5.0".
            yunfei = info.getYunfei() + "";
            // Unboxing getYunfei, getIsWork and getPacketPrice throws NullPointerException if the
            // server leaves them out.
            shopYunfei = info.getYunfei();
            isWork = info.getIsWork();
            packetPrice = info.getPacketPrice();
            fixedCost = info.getFixedCost();
            // Only a positive distance replaces the stored withinDistance, so zero or null keeps
            // the previous value.
            if (info.getWithinDistance() != null && info.getWithinDistance() > 0) {
                withinDistance = info.getWithinDistance();
            }
            oneKmCost = info.getOneKmCost();
            expectDeliveryTime = info.getExpectDeliveryTime();

            // isWork is written to preferences under useriswork here and again on every goods tap.
            sharePreferenceUtils.putInt("useriswork", isWork);
            if (info.getIsPeiSong() != null)
                isPeisong = info.getIsPeiSong();
            // This test passes only when isPeisong is 1.
            if ((1 - isPeisong) == 0) {
                String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                if (info.getFreeYunFei() != null) {
                    // A freeYunFeiMoney of -1 skips the whole adjustment and keeps the raw fee
                    // text; null still enters the branch.
                    if (info.getFreeYunFeiMoney() == null || info.getFreeYunFeiMoney() != -1) {
                        // Price type "3" takes distancePrice when it is positive, otherwise the
                        // raw fee text stays; a distancePrice of 6.5 gives "6.5".
                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                            if (distancePrice != null && distancePrice > 0) {
                                yunfei = distancePrice + "";
                            }
                        } else if (info.getFreeYunFeiMoney() != null && info.getYunfei() >= info.getFreeYunFeiMoney()) {
                            // In this branch yunfei becomes the raw fee minus freeYunFeiMoney.
                            yunfei = JYMathDoubleUtils.sub(info.getYunfei(), info.getFreeYunFeiMoney()) + "";
                        } else {
                            // Reached when freeYunFeiMoney is null or larger than the raw fee; a
                            // fee of 5.0 with freeYunFeiMoney 8.0 keeps "5.0".
                            yunfei = info.getYunfei() + "";
                        }
                    }
                }
            }

            // Coordinates are stored as text for initData, the detail page and the order intent,
            // while the adapter receives the values from info directly.
            shoplat = info.getLat() + "";
            shoplng = info.getLng() + "";

            if (isWork == 1) {
                sharePreferenceUtils.getString("userSelectedLat", "");
                sharePreferenceUtils.getString("userSelectedLng", "");
            }
            // The adapter exists only after setPreInfo; here it gets the refreshed shop values,
            // but it is redrawn only when the shop is not working (isWork 0).
            if (goodsAdapter != null) {
                goodsAdapter.setShopInfo(shopId, shopName, isPeisong, isDaodian, info.getLat(), info.getLng(), yunfei, "" + startfree, isWork, schoolId, packetPrice, hasCanJu, canJuPrice, isAppointment, freeYunFeiMoney);
                if (isWork == 0) {
                    goodsAdapter.notifyDataSetChanged();
                }
            }
            // Needs bindView to have supplied the cart view.
            shopcarview.setShopInfo(info);
        }
    }

    /**
     * Rebuilds both adapters from scratch and attaches every list listener; each setPreInfo call
     * runs it again.
     */
    private void initData() {
        SharePreferenceMethodUtils.getShareUserDefaultAddress();
        schoolName = sharePreferenceUtils.getString("userSelectedAddress", "");
        deliveryId = SharePreferenceMethodUtils.getShareUserDefaultDeliveryID();
        name = SharePreferenceMethodUtils.getShareUserDefaultDeliveryName();
        phone = SharePreferenceMethodUtils.getShareUserDefaultDeliveryPhone();

        // Coordinates start at 0 and are parsed only when both strings are non-empty.
        double la = 0;
        double ln = 0;
        if (!TextUtils.isEmpty(shoplat) && !TextUtils.isEmpty(shoplng)) {
            la = JYMathDoubleUtils.str2Double(shoplat);
            ln = JYMathDoubleUtils.str2Double(shoplng);
        }
        // This constructor receives the bound cart view; showGoodsList uses a constructor without
        // it only when no adapter exists.
        goodsAdapter = new GoodsAdapterV2(activity, shopcarview, goodsList, username, shopId, shopName, isPeisong, isDaodian, la, ln, yunfei, "" + startfree, isWork, schoolId, packetPrice, hasCanJu, canJuPrice, isAppointment);
        lv_goods.setAdapter(goodsAdapter);
        lv_goods.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
                // section indexes goodsList and position indexes that section's goods; the nested
                // checks stop on an empty list or an empty section.
                if (goodsList != null && goodsList.size() > 0) {
                    if (goodsList.get(section) != null) {
                        if (goodsList.get(section).getGoodsList() != null && goodsList.get(section).getGoodsList().size() > 0) {
                            // isMultiSpecs equal to 1 selects "more"; any other value selects
                            // "normal".
                            if (goodsList.get(section).getGoodsList().get(position).getIsMultiSpecs() == 1) {
                                type = "more";
                            } else {
                                type = "normal";
                            }

                            sharePreferenceUtils.putInt("useriswork", isWork);
                            // Records a goods_i operation with the shop and goods ids and names,
                            // plus the user name when present, before the details open.
                            operatingUtils = new OPERATING_DATA();
                            if (ValidateUtil.isNotNull(username)) {
                                operatingUtils.setUser(username);
                            }
                            operatingUtils.setOper("goods_i");
                            operatingUtils.setSid(shopId);
                            operatingUtils.setSne(shopName);
                            operatingUtils.setGid(goodsList.get(section).getGoodsList().get(position).getId());
                            operatingUtils.setGne(goodsList.get(section).getGoodsList().get(position).getName());
                            jsonInfo = operatingUtils.jsonInfo();
                            submitUtils.submitData(jsonInfo);

                            String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
                            // The isShowEgglaStyle preference equal to "1" opens the detail page
                            // with only the shop, category and goods ids; otherwise the full shop
                            // and fee context is passed.
                            if (!TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1")) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("shopId", shopId);
                                bundle.putLong("categoryId", goodsList.get(section).getGoodsList().get(position).getCategoryId());
                                bundle.putLong("goodsId", goodsList.get(section).getGoodsList().get(position).getId());
                                EgglaStartActivityUtil.gotoGoodsDetails(getContext(), bundle);
                            } else {
                                // Passes both the fee text and its parsed number, together with
                                // the item's own packaging price, count and images.
                                GoodsUtils.gotoGoodsDetail(getContext(), shopId, shopName, goodsList.get(section).getGoodsList().get(position).getMarkId(), agentId, hasOrder, goodsList.get(section).getGoodsList().get(position).getCategoryId(), goodsList.get(section).getGoodsList().get(position).getId(), goodsList.get(section).getGoodsList().get(position).getNumber(), shoplat, shoplng, yunfei, JYMathDoubleUtils.str2Double(yunfei), startfree,
                                        distancePrice, packetPrice, goodsList.get(section).getGoodsList().get(position).getPacketPrice(), fixedCost, withinDistance, oneKmCost, freeYunFei, freeYunFeiMoney,
                                        false, type, isPeisong, isDaodian, isAppointment, appointAfterDate, appointAfterTime, expectDeliveryTime,
                                        goodsList.get(section).getGoodsList().get(position).getImageUrl(), goodsList.get(section).getGoodsList().get(position).getImageUrlB());
                            }
                        }
                    }
                }
            }
        });

        lv_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Highlights the category child whose index equals the section of the first
                // visible goods row: white for it, transparent for the rest.
                if (isScroll) {
                    for (int i = 0; i < lv_category.getChildCount(); i++) {
                        if (i == goodsAdapter.getSectionForPosition(firstVisibleItem)) {
                            lv_category.getChildAt(i).setBackgroundColor(Color.rgb(255, 255, 255));
                        } else {
                            lv_category.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                } else {
                    // Skips the one scroll callback that follows a category tap, so the tap's
                    // highlight survives, then resumes syncing.
                    isScroll = true;
                }
            }
        });

        // Adapter edits: the two-argument form saves directly, and the three-argument form always
        // asks getHasBuyCount first.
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
            public void delShop(Long shopId) {

            }


        });

        // Wraps the same categoryList that showGoodsList refills.
        categoryAdapter = new ShopCategoryLsitAdapter(getContext(), categoryList);
        lv_category.setAdapter(categoryAdapter);
        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Clearing isScroll lets the setSelection jump below happen without onScroll
                // repainting the category colors.
                isScroll = false;
                for (int i = 0; i < lv_category.getChildCount(); i++) {
                    if (i == position) {
                        lv_category.getChildAt(i).setBackgroundColor(Color.rgb(255, 255, 255));
                    } else {
                        lv_category.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                // Each earlier section takes its goods count plus one header row. With sections of
                // 3 and 5 goods, tapping position 2 gives (3+1)+(5+1)=10, the header row of the
                // third section.
                int rightSection = 0;
                for (int i = 0; i < position; i++) {
                    rightSection += goodsAdapter.getCountForSection(i) + 1;
                }
                lv_goods.setSelection(rightSection);
            }
        });
    }

    /**
     * 请求网络获取商家的商品数目
     */
    private void getCategoryList() {
        // No request is made for a null, zero or negative shop id, so the loading views stay as
        // they are.
        if (shopId != null) {
            if (shopId > 0) {
                ApiHomeActions. getShopGoodsList("" + shopId, "1", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Hidden on any response, before parsing.
                        tv_loading.setVisibility(View.GONE);
                        GoodsBean goodsBean = null;
                        try {
                            // A parse failure leaves goodsBean null, and the response is then
                            // ignored without a message.
                            goodsBean = new Gson().fromJson(responseInfo.result, GoodsBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (goodsBean != null) {
                            // Status 1 means success here; any other status shows the server's
                            // error text.
                            if (1 == goodsBean.getStatus()) {
                                if (goodsList != null && goodsList.size() > 0) {
                                    goodsList.clear();
                                }
                                showGoodsList(goodsBean.getData());
                            } else {
                                ToastUtils.showShort(goodsBean.getError());
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On failure only tv_loading is hidden; ll_loading is hidden by
                        // showGoodsList alone.
                        ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
                        tv_loading.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Asks how often the user has already bought the goods in the limit period and sets the
     * product's limitCount from the answer; on success and on failure the change then goes to
     * updateGoods.
     */
    private void getHasBuyCount(final ShopCarBean product, Integer canBuyType, final int type) {
        int dateType = 0;
        // canBuyType 1 sends dateType 0 and 2 sends 1; any other value also sends 0.
        if (canBuyType == 1) {
            dateType = 0;
        }
        if (canBuyType == 2) {
            dateType = 1;
        }
        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId() + "", "" + dateType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买次数:  " + responseInfo.result.toString());
                HasBuyCountBean hasBuyCountBean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                // With a status other than 1 or no info, limitCount stays as the product already
                // had it.
                if (1 == hasBuyCountBean.getStatus()) {
                    if (hasBuyCountBean.getInfo() != null) {
                        if (product.getCanBuyType() != null && product.getCanBuyType() != 0) {

                            Integer canBuyTimes = product.getCanBuyTimes();
                            Integer canBuyCounts = product.getCanBuyCount();
                            if (canBuyTimes != null && canBuyCounts != null) {

                                // info is parsed as an integer count. With canBuyTimes 3, a count
                                // of 3 or more sets limitCount 0 and shows the limit toast, while
                                // a count of 1 sets limitCount to canBuyCount.
                                if (Integer.valueOf(hasBuyCountBean.getInfo().toString()) >= canBuyTimes) {
                                    ToastUtils.showShort(com.eltalin.common.R.string.Restricted_purchases_reached);
                                    product.setLimitCount(0);
                                } else {
                                    product.setLimitCount(canBuyCounts);
                                }
                            } else {
                                // -1 is the same value updateGoods stores for goods without a
                                // purchase-limit type; here it is used when times or count is
                                // missing.
                                product.setLimitCount(-1);
                            }
                        } else {
                            product.setLimitCount(-1);
                        }
                    }
                }

                updateGoods(product, type, true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed lookup still saves the change, with limitCount unchanged.
                updateGoods(product, type, true);
            }
        });
    }

    private GoodsAdapterV2 goodsAdapter;
    private ShopCategoryLsitAdapter categoryAdapter;

    /**
     * 商家商品数据
     *
     * @param dataList
     */
    private void showGoodsList(List<GoodsBean.DataBean> dataList) {
        // Hidden here and nowhere else in this class.
        ll_loading.setVisibility(View.GONE);
        if (goodsList != null && goodsList.size() > 0) {
            goodsList.clear();
        }
        // A null or empty list leaves goodsList empty, which later shows ll_empty.
        if (dataList != null && dataList.size() > 0) {
            goodsList.addAll(dataList);
        }

        // The adapter normally exists from initData; this fallback constructor takes no cart view.
        if (goodsAdapter == null) {
            double la = JYMathDoubleUtils.str2Double(shoplat);
            double ln = JYMathDoubleUtils.str2Double(shoplng);
            goodsAdapter = new GoodsAdapterV2(activity, goodsList, username, shopId, shopName, isPeisong, isDaodian, la, ln, yunfei, "" + startfree, isWork, schoolId, packetPrice, hasCanJu, canJuPrice, isAppointment);
            lv_goods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        // Set on every call; the dialog callback fetches the goods detail using the item's name,
        // shop id, category id and id.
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
        // Rebuilt as one category per non-null section, in section order, carrying the section id.
        if (categoryList != null && categoryList.size() > 0) {
            categoryList.clear();
        }

        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i) != null) {
                    // Read for each section; "cn" uses the plain name, any other language the
                    // localized name from getNameLang.
                    String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                    ShopCategoryBean categoryBean = new ShopCategoryBean();
                    categoryBean.setId(goodsList.get(i).getId());
                    switch (language) {
                        case "cn":
                            categoryBean.setName(goodsList.get(i).getName());
                            break;
                        default: {
                            categoryBean.setName(LanguageUtils.getGsonString(goodsList.get(i).getNameLang(), getContext()));
                        }
                        break;
                    }
                    categoryList.add(categoryBean);
                }
            }
        }
        // Notified unconditionally, which is why initData must already have run.
        categoryAdapter.notifyDataSetChanged();

        // The empty state depends on categoryList, so a response whose sections are all null also
        // shows ll_empty.
        if (categoryList != null && categoryList.size() > 0) {
            ll_empty.setVisibility(GONE);
            ll_goods.setVisibility(VISIBLE);
        } else {
            ll_empty.setVisibility(VISIBLE);
            ll_goods.setVisibility(GONE);
        }
    }

    /**
     * Copies cart quantities and markIds from dbGoodsMap onto each goods item, then sums
     * per-section totals into the category badges and redraws both lists.
     */
    private void updateGoodsListNum(HashMap<String, ShopCarBean> dbGoodsMap) {
        if (this.goodsList != null && this.goodsList.size() > 0) {
            for (int i = 0; i < this.goodsList.size(); ++i) {
                List<GoodsBean.DataBean.GoodsListBean> sectionGoods = this.goodsList.get(i).getGoodsList();
                if (sectionGoods != null && sectionGoods.size() > 0) {
                    for (int t = 0; t < sectionGoods.size(); ++t) {
                        if (sectionGoods.get(t) != null) {
                            // Multi-spec goods take the number of the first map entry whose key
                            // starts with their id; other spec rows for the same goods are not
                            // added in.
                            if (this.goodsList.get(i).getGoodsList().get(t).getIsMultiSpecs() == 1) {//多规格
                                this.goodsList.get(i).getGoodsList().get(t).setNumber(0);
                                if (dbGoodsMap != null && dbGoodsMap.size() > 0) {
                                    Iterator<Map.Entry<String, ShopCarBean>> iterator = dbGoodsMap.entrySet().iterator();
                                    while (iterator.hasNext()) {
                                        Map.Entry<String, ShopCarBean> entry = iterator.next();
                                        // Keys have the form goodsId,specsId, so keys[0] is the
                                        // goods id; for id 15 a key "15,7" matches.
                                        String[] keys = entry.getKey().split(",");
                                        // The count is reset to 0 first, so it stays 0 when no
                                        // entry matches.
                                        if (keys != null && keys[0] != null) {
                                            String keyGoodsId = keys[0];
                                            if (sectionGoods.get(t).getId().toString().equals(keyGoodsId)) {
                                                this.goodsList.get(i).getGoodsList().get(t).setNumber(entry.getValue().getNumber());
                                                this.goodsList.get(i).getGoodsList().get(t).setMarkId(entry.getValue().getMarkId());
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {//单规格
                                // Single-spec goods need an exact key, so id 15 with specsId 7
                                // looks up "15,7"; no match resets number and markId to 0.
                                String key = sectionGoods.get(t).getId() + "," + sectionGoods.get(t).getSpecsId();
                                if (dbGoodsMap.containsKey(key)) {
                                    this.goodsList.get(i).getGoodsList().get(t).setNumber(dbGoodsMap.get(key).getNumber());
                                    this.goodsList.get(i).getGoodsList().get(t).setMarkId(dbGoodsMap.get(key).getMarkId());
                                } else {
                                    this.goodsList.get(i).getGoodsList().get(t).setNumber(0);
                                    this.goodsList.get(i).getGoodsList().get(t).setMarkId(0);
                                }

                            }
                        }
                    }
                }
            }

            // The section total is the sum of the non-null item numbers, so items with 2 and 3
            // give 5, written to the category with the same id.
            for (GoodsBean.DataBean sectionBean : goodsList) {
                int sectionCount = 0;
                List<GoodsBean.DataBean.GoodsListBean> goodsListBeanList = sectionBean.getGoodsList();
                if (goodsListBeanList != null && goodsListBeanList.size() > 0) {
                    for (GoodsBean.DataBean.GoodsListBean goods : goodsListBeanList) {
                        if (goods.getNumber() != null) {
                            sectionCount += goods.getNumber();
                        }
                    }
                }

                // Matched by id rather than by index; categories without a matching section keep
                // their old num.
                for (ShopCategoryBean itemCategory : this.categoryList) {
                    if (itemCategory.getId() == sectionBean.getId().longValue()) {
                        itemCategory.setNum(sectionCount);
                    }
                }

            }
            // Both adapters are redrawn only when goodsList is non-empty.
            this.categoryAdapter.notifyDataSetChanged();
            this.goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns an edited cart item into a full row for this shop, taking the item's own fields from
     * shopCarBean and shop-wide values from this view, then saves it, logs the change and
     * refreshes the cart view. With sendEventBus true it also posts the row as key 51 with type as
     * the op.
     */
    private void updateGoods(ShopCarBean shopCarBean, int type, boolean sendEventBus) {
        String goodsAttrVals = "";
        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
            goodsAttrVals = shopCarBean.goodsAttrVals;
        }

        // A new bean is built instead of saving shopCarBean, so only the fields copied below reach
        // the store.
        ShopCarBean product = new ShopCarBean();
        product.setNumber(shopCarBean.getNumber());
        product.setUsername(shopCarBean.getUsername());
        // shopName comes from this view, not from the incoming bean.
        product.setShopId(shopCarBean.getShopId());
        product.setShopName(shopName);
        product.setType(1);
        product.setCategoryId(shopCarBean.getCategoryId());
        product.setGoodsId(shopCarBean.getGoodsId());
        product.setSpecsId(shopCarBean.getSpecsId());
        product.setIsZhekou(shopCarBean.getIsZhekou());
        product.setMinBuyCount(shopCarBean.getMinBuyCount());
        if (shopCarBean.getSpecsName() != null) {
            product.setSpecsName(shopCarBean.getSpecsName());
        } else {
            product.setSpecsName("");
        }
        product.goodsAttrVals = goodsAttrVals;
        product.setImageUrl(shopCarBean.getImageUrl());

        product.setImageUrlB(shopCarBean.getImageUrlB());
        product.setGoodsName(shopCarBean.getGoodsName());
        product.setPrice(shopCarBean.getPrice());
        product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
        product.setIsPeisong(isPeisong);
        product.setIsDaodian(isDaodian);
        // Shop-level fee, delivery and packaging values come from this view's fields, so they are
        // what initShopInfo last set.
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
        product.setFreeYunFeiMoney(shopCarBean.getFreeYunFeiMoney());
        //设置是否是赠品
        product.setFreeGoods(shopCarBean.isFreeGoods());
        if (ValidateUtil.isNotNull(shopCarBean.getGoodsPriceNumberJson())) {
            try {
                product.setGoodsPriceNumberJson(shopCarBean.getGoodsPriceNumberJson());
            } catch (Exception e) {

            }
        }

        // Looks up an existing row by shop, goods, spec, attribute text and user; goodsAttrVals is
        // "" when the item has none.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().
                getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), goodsAttrVals, username);
        if (dbList != null && dbList.size() > 0) {
            if (dbList.get(0) != null) {
                // The stored markId is carried onto the new bean.
                product.setMarkId(dbList.get(0).getMarkId());
            }
            // An existing row set to quantity 0 is logged as sc_goods type 0; other changes to
            // existing rows are not logged.
            if (shopCarBean.getNumber() == 0) {
                operatingUtils = new OPERATING_DATA();
                if (ValidateUtil.isNotNull(username)) {
                    operatingUtils.setUser(username);
                }
                operatingUtils.setOper("sc_goods");
                operatingUtils.setType(0);
                operatingUtils.setSid(shopId);
                operatingUtils.setSne(shopName);
                operatingUtils.setGid(shopCarBean.getGoodsId());
                operatingUtils.setGne(shopCarBean.getGoodsName());
                jsonInfo = operatingUtils.jsonInfo();
                submitUtils.submitData(jsonInfo);
            }
        } else {
            // No stored row means a first add, logged as sc_goods type 1.
            operatingUtils = new OPERATING_DATA();
            if (ValidateUtil.isNotNull(username)) {
                operatingUtils.setUser(username);
            }
            operatingUtils.setOper("sc_goods");
            operatingUtils.setType(1);
            operatingUtils.setSid(shopId);
            operatingUtils.setSne(shopName);
            operatingUtils.setGid(shopCarBean.getGoodsId());
            operatingUtils.setGne(shopCarBean.getGoodsName());
            jsonInfo = operatingUtils.jsonInfo();
            submitUtils.submitData(jsonInfo);
        }
        // limitCount is kept only for goods with a positive purchase-limit type; everything else
        // stores -1.
        if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
            product.setLimitCount(shopCarBean.getLimitCount());
        } else {
            product.setLimitCount(-1);
        }
        // Saved first, then the cart view is refreshed and, if asked, other listeners are told.
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
        shopcarview.refresh();
        if (sendEventBus) {
            // The sender tag is this class's full name; the key 51 handler compares it with a
            // fixed page name when deciding to refresh.
            product.setFromPageName(this.getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, product));
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the address-picker and submit ids; other ids do nothing.
        switch (v.getId()) {
            case R.id.ll_choose_address: {
                // A missing access token sends the user to login; otherwise the address list opens
                // with mode 3.
                if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                    LoginUtils.gotoLogin(getContext());
                } else {// 选择送到某地
                    MeUtils.gotoMyAddressList(getContext(), 3,
                            null, null);
                }
            }
            break;
            case R.id.tv_submit:
                // Submit acts only when isArriveDeliveryPrice is true, and then still requires an
                // access token.
                if (isArriveDeliveryPrice) {

                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                        LoginUtils.gotoLogin(getContext());
                    } else
                        gotoOrderSure();

                }
                break;
            default:
                break;
        }
    }

    /**
     * 订单确认
     */
    private void gotoOrderSure() {
        // Checks the stored user name, not the access token, and opens registration with "WxLogin"
        // when it is empty.
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
            LoginUtils.gotoRegister(getContext(), "WxLogin");
        } else {
            // Only this shop's rows for the current user are sent; an empty cart shows a toast
            // instead.
            List<ShopCarBean> list = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);

            if (list != null && list.size() > 0) {
                String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
                Intent intent = null;
                // The isShowEgglaStyle preference equal to "1" opens the cart activity, otherwise
                // the order confirmation activity; both get the same extras.
                if (!TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1")) {

                    intent = new Intent(getContext(), EgglaShoppCarActivity.class);
                } else {
                    intent = new Intent(getContext(), OrderSureActivityV2.class);
                }
                // Passed as Serializable, so every element in the list must be serializable for
                // the intent to carry it.
                intent.putExtra("list", (Serializable) list);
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
                getContext().startActivity(intent);
            } else {
                ToastUtils.showShort(com.eltalin.common.R.string.Please_choose_merchandise);
            }
        }
    }

    /**
     * 获取产品详情
     *
     * @param shopId     商家ID
     * @param categoryId 分类ID
     * @param id         商品ID
     */
    private void getGoodsDetail(String shopName2, final Long shopId, final Long categoryId, Long id) {
        // Fetches the full goods record and, when it carries shop info, opens the spec popup
        // anchored on ll_ll; the popup mode is 2 for the isShowEgglaStyle layout and 1 otherwise.
        ApiHomeActions.getGoodsDetailList("" + shopId, "" + categoryId, "" + id, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SingleGoodsBean sgb = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == sgb.getStatus()) {
                    if (sgb.getInfo() != null) {
                        if (sgb.getInfo().getShopInfo() != null) {
                            try {

                                String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
                                if (!TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1")) {
                                    new ShowSpecsGoodsPopWindowsUtil().showSpec(sgb, activity, ll_ll, number, username, categoryId, shopId, 2, sysCommon.getMoneyFlag(getContext()));
                                } else {
                                    new ShowSpecsGoodsPopWindowsUtil().showSpec(sgb, activity, ll_ll, number, username, categoryId, shopId, 1, sysCommon.getMoneyFlag(getContext()));
                                }


                            } catch (Exception e) {
                                // Exceptions from building the popup are caught and only printed,
                                // so the user sees nothing when it fails.
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A status other than 1 shows the server error text.
                    ToastUtils.showShort(sgb.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });

    }

    /**
     * Raw fee set in initShopInfo, kept apart from the possibly adjusted yunfei text.
     */
    private Double shopYunfei = 0.0;

    /**
     * Reads app settings once per setPreInfo call; only hasOrder is taken from them.
     */
    private void getSettings() {
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SettingsBean settingsBean = new Gson().fromJson(responseInfo.result, SettingsBean.class);
                if (1 == settingsBean.getStatus()) {
                    // A null hasOrder keeps the current value.
                    if (settingsBean.getInfo().getHasOrder() != null) {
                        hasOrder = settingsBean.getInfo().getHasOrder();
                    }
                } else {
                    ToastUtils.showShort(settingsBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure shows the exception message, unlike the goods request, which shows the
                // common network error.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
