/*
 * Shows one shop's goods item and lets the user change its quantity, put it in the local shopping
 * cart or go to ordering. initView reads the shop, category, goods and type ids from the launching
 * Intent. initData then loads reviews and, through initDetails, the goods JSON, which fills price,
 * delivery and stock fields and decides which quantity controls show. Clicks go to plain counting,
 * inline spec selection (the hanMeiGuiGe methods) or a spec popup, and most stored changes end in
 * updateGoods, which writes the cart database and posts an EventBus event. Two preference flags,
 * the Hanmei-style flag and isDetailsGoodsSelectedNumAddShopCar, switch between these paths
 * throughout.
 */
package com.eltalin.o2o.activity.shop;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ObjectUtils;
import com.common.utils.ResultInfo;
import com.common.utils.ValidateUtil;
import com.common.view.NestedListView;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.shop.SpecLvAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.bean.guigeBean.Spec;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecUpData;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecValues;
import com.eltalin.baidushenghuo.bean.guigeBean.ZYGoodsAttrVOListData;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.GlideImageLoader;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.utils.goods.ShowSpecsGoodsPopWindowsUtil;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.utils.NumberFormatUtil;
import com.eltalin.common.widget.GridPhotoView;
import com.eltalin.easyinfo.activity.EasyInfoPhotoActivity;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.bean.GoodsDetailsRichTextBean;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.eltalin.o2o.utils.GoodsCanBuyUtils;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.widget.NoTouchStarView;
import com.eltalin.o2o.widget.eggla.simplelistview.EgglaSimpleListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnClickListener itself, so one onClick switch handles every registered control; the
 * condition at the top of onClick can drop clicks for company users.
 */
public class EgglaGoodsDetailsActivity extends EgglaBaseActivity implements View.OnClickListener {

    private ImageView mEgglaActivityGoodsdetailsImgBack;
    private TextView mEgglaActivityGoodsdetailsTvTitle;
    private TextView eggla_activity_goodsdetails_tv_Sales;
    private TextView mEgglaActivityGoodsdetailsTvDesc;
    private TextView mEgglaActivityGoodsdetailsTvReview;
    private WebView mActivityMalldetailsWv;
    private TextView mEgglaActivityGoodsdetailsTvTotalprice;

    private Banner mEgglaActivityGoodsdetailsBanner;

    private TextView mEgglaActivityGoodsdetailsTvCut;
    private TextView mEgglaActivityGoodsdetailsTvGoodsnum;
    private TextView mEgglaActivityGoodsdetailsTvAdd;
    private TextView mEgglaActivityGoodsdetailsBtAddshoppcar;
    private TextView mEgglaActivityGoodsdetailsBtBuy;

    private NoTouchStarView mEgglaActivityGoodsdetailsDrb;
    private TextView egglaActivityGoodsdetailsTvAllreview;
    private EgglaSimpleListView egglaActivityGoodsdetailsEsvReview;
    private TextView egglaActivityGoodsdetailsTvPsinfo;
    private LinearLayout llShopcar;
    private TextView tvShopcarNum;
    private TextView egglaActivityGoodsdetailsTvBuymoreinfo;
    private RelativeLayout egglaActivityGoodsdetailsRlBuymoreinfo;

    /**
     * Quantity picked on this page. In the default mode (isDetailsGoodsSelectedNumAddShopCar null
     * or "0") it mirrors the cart row, and each change is saved at once. In the "1" mode it is a
     * pending amount, added on top of currentSHopCarNum when the add-to-cart button commits it.
     */
    private int number = 0;//商品数量
    private Long shopId;
    private Long categoryId;
    private Long goodsId;
    /**
     * Shop and goods values copied from the detail response in initDetails; the plain, spec-less
     * cart rows built in onClick, buy, addShopCarAllNum and addShopCarNum take them from here.
     */
    private String shopName = "";
    private String imageUrl = "";
    private String imageUrlB = "";
    private double price = 0.0;
    private double lat = 0.0;
    private double lng = 0.0;
    /**
     * Delivery and pickup switches from shop info; updateGoods copies them into every stored row,
     * whatever the incoming bean holds.
     */
    private int isPeisong = 0;
    private int isDaodian = 1;
    /**
     * Kept as text because ShopCarBean takes yunfei and startFree as strings; initDetails fills it
     * with the shop yunfei plus "".
     */
    private String yunfei = "0.0";
    private Double shopYunfei = 0.0;
    private Double startfree = 0.0;
    /**
     * packetPrice is the shop's value and goodsPacketPrice the goods' own; both go into plain cart
     * rows.
     */
    private double packetPrice = 0.0;
    private double goodsPacketPrice = 0.0;
    /**
     * Starts at 0; updateGoods replaces it with the markId of an existing cart row that has the
     * same shop, goods, spec id and attribute names, so the saved bean carries that row's id.
     */
    private int markId = 0;
    /**
     * 1 keeps the quantity controls; any other value from shop info hides them and shows
     * tv_goods_detail_dayang instead.
     */
    private int isWork = 1;
    /**
     * Passed to JumpUtil.gotoXD. getSettings overwrites it, and a value of 0 there marks the goods
     * as free for this user.
     */
    private int hasOrder = 1;
    private double originalPrice = 0.0;
    private Integer isZhekou;// 是否打折
    private List<SingleGoodsBean.InfoBean.goodsSpecsValListBean> goodsSpecsValListBeanList = new ArrayList<>();
    private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeanList = new ArrayList<>();
    private List<SingleGoodsBean.InfoBean.GoodsImagesListBean> goodsImagesListBeen = new ArrayList<>();

    private String weight;
    /**
     * Purchase limits copied from goods info. A canBuyType of 0 or null means no limit,
     * canBuyCount is the number of pieces allowed, and canBuyTimes is compared with the server's
     * bought count in getHasBuyCount.
     */
    private Integer canBuyCount = 0;
    private Integer canBuyType = 0;
    private Integer canBuyTimes = 0;
    private String schoolName = "";
    private Long agentId = 0L;
    private Integer isAppointment = 0;
    private Integer appointAfterDate = 0;
    private String appointAfterTime = "";
    /**
     * Delivery cost values that updateGoods copies into each row; initDetails loads freeYunFei,
     * the three weight costs, fixedCost, withinDistance and oneKmCost from shop info.
     */
    private Double freeYunFei = 0.0;
    private String fixedWeightCost;
    private String withinWeight;
    private String oneKgWeightCost;
    private Double freeYunFeiMoney;
    private Double fixedCost = 0.0;
    private Double withinDistance = 0.0;
    private Double oneKmCost = 0.0;
    private Boolean isGroup = false;
    private Long expectDeliveryTime;
    /**
     * Stock from goods info; addShopCarNum refuses to go past it unless checkStock is 0.
     */
    private int kucun;

    private LinearLayout ll_ordinary,ll_by,ll_ll;
    private TextView tv_goods_detail_dayang,tv_goods_detail_select_spec;

    /**
     * goodsDetailsBean is the parsed response that updateGoods and onClick read; goodsInfo is its
     * info part, set by initHanMeiMultipleData and used by the inline spec methods.
     */
    private SingleGoodsBean goodsDetailsBean;
    private SingleGoodsBean.InfoBean goodsInfo;
    private String language;
    private TextView tvPriceTitle;

    /**
     * Starts as an empty bean and is replaced by the response in initDetails; the spec helpers,
     * popup and quantity handlers all read it.
     */
    private SingleGoodsBean mSingleGoodsBean = new SingleGoodsBean();
    private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> specsList = new ArrayList<>();
    /**
     * True when the goods needs a spec or attribute choice. With the Hanmei-style flag "1" it
     * routes the +, − and add-to-cart buttons to the inline hanMeiGuiGe methods; otherwise it
     * routes them to the spec popup.
     */
    private boolean isSpecGoods = false;
    /**
     * One row per spec group, built from list by initHanMeiMultipleData and handed to
     * SpecLvAdapter. The price, name, id, weight and stock helpers read the chosen values back
     * from these rows.
     */
    List<SpecUpData> specUpData = new ArrayList<>();
    /**
     * Spec groups shown by SpecLvAdapter: one group holding all goods specs when there are any,
     * then one group per attribute that has values.
     */
    List<Spec> list = new ArrayList<>();
    private RelativeLayout rlMultiple;
    private NestedListView lvMultipleList;
    private TextView tvTotalprice;
    private LinearLayout llBottom;
    private TextView tvOriginalPrice;

    /**
     * Set by getSettings when the goods turns out free, and cleared by event 115. It limits plain
     * adding to one piece for new users, and picks the gotoXD overload with the extra argument.
     */
    private boolean isFreeGoods = false;
    /**
     * Result of the last stock and selection check in the inline spec methods; the add step runs
     * only while it is true.
     */
    private boolean isCanBuy;
    /**
     * Quantity already stored in the cart for this goods, or for the selected spec, in the "1"
     * mode; the stock and limit checks there use it plus number.
     */
    private int currentSHopCarNum = 0;
    /**
     * Goods type from the Intent, never null after initView. A value of "8" enables the
     * tiered-price text and lets company users click through onClick.
     */
    private String goodType = "";

    @Override
    protected boolean isHaveTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eggla_activity_goodsdetails;
    }

    /**
     * Registers with EventBus so cart events reach this page; onDestroy unregisters. initListsner
     * uses views found in initView, so those views must already exist here. sharePreferenceUtils
     * is read in initDetails' response callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initListsner();
        sharePreferenceUtils = new SharePreferenceUtils(this);

    }

    /**
     * Attaches click handling to the fixed controls; ll_shopcar gets its listener in initView, and
     * only when its flag is on. The star view gets its two drawables and an empty rating listener,
     * and initView makes only its items touchable.
     */
    private void initListsner() {
        mEgglaActivityGoodsdetailsImgBack.setOnClickListener(this);
        mEgglaActivityGoodsdetailsTvCut.setOnClickListener(this);
        mEgglaActivityGoodsdetailsTvAdd.setOnClickListener(this);

        mEgglaActivityGoodsdetailsBtAddshoppcar.setOnClickListener(this);
        mEgglaActivityGoodsdetailsBtBuy.setOnClickListener(this);
        tv_goods_detail_select_spec.setOnClickListener(this);
        egglaActivityGoodsdetailsTvAllreview.setOnClickListener(this);

        Drawable highlight = getResources().getDrawable(R.drawable.eggla_ic_startselect);
        Drawable star = getResources().getDrawable(R.drawable.eggla_ic_start);
        mEgglaActivityGoodsdetailsDrb.setRatingDrawable(highlight, star);
        mEgglaActivityGoodsdetailsDrb.setOnRatingChangeListener(new DrawableRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int rating, int previousRating) {
            }

            @Override
            public void onRatingSelected(int selectedRating) {
            }
        });

    }

    /**
     * Starts two independent requests, reviews and goods details; their callbacks fill different
     * views, so their order does not matter.
     */
    @Override
    public void initData() {
        getGoodsCommentList();
        initDetails();
    }

    /**
     * Badge total: the sum of quantities over all cart rows returned for the current user, e.g.
     * rows of 2 and 3 show "5". A null or empty list hides the badge.
     */
    private void initShopCarNum() {
        List<ShopCarBean> dbShopGoodsList = SysDBUtils.getInstance().getDbShopGoodsList(SharePreferenceMethodUtils.getShareUserName());
        if (ValidateUtil.isAbsList(dbShopGoodsList)) {
            int num = 0;
            for (ShopCarBean shopCarBean : dbShopGoodsList) {
                num += shopCarBean.getNumber();
            }
            tvShopcarNum.setText(num + "");
            tvShopcarNum.setVisibility(View.VISIBLE);
        } else {
            tvShopcarNum.setVisibility(View.GONE);
        }
    }

    /**
     * Finds views, applies preference flags and reads the Intent extras. getExtras() must be
     * non-null, so the launcher has to supply the EXTRA_CODE keys; a missing long extra reads as
     * 0.
     */
    @Override
    public void initView() {
        mEgglaActivityGoodsdetailsBanner = (Banner) findViewById(R.id.eggla_activity_goodsdetails_banner);
        mEgglaActivityGoodsdetailsImgBack = (ImageView) findViewById(R.id.eggla_activity_goodsdetails_img_back);
        mEgglaActivityGoodsdetailsTvTitle = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_title);
        eggla_activity_goodsdetails_tv_Sales = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_Sales);
        mEgglaActivityGoodsdetailsTvDesc = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_desc);
        mEgglaActivityGoodsdetailsTvReview = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_review);
        tv_goods_detail_dayang = (TextView) findViewById(R.id.tv_goods_detail_dayang);

        mActivityMalldetailsWv = (WebView) findViewById(R.id.activity_malldetails_wv);

        mEgglaActivityGoodsdetailsTvTotalprice = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_totalprice);
        mEgglaActivityGoodsdetailsTvCut = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_cut);
        mEgglaActivityGoodsdetailsTvGoodsnum = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_goodsnum);
        mEgglaActivityGoodsdetailsTvAdd = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_add);
        mEgglaActivityGoodsdetailsBtAddshoppcar = (TextView) findViewById(R.id.eggla_activity_goodsdetails_bt_addshoppcar);
        mEgglaActivityGoodsdetailsBtBuy = (TextView) findViewById(R.id.eggla_activity_goodsdetails_bt_buy);
        tv_goods_detail_select_spec = (TextView) findViewById(R.id.tv_goods_detail_select_spec);

        mEgglaActivityGoodsdetailsDrb = (NoTouchStarView) findViewById(R.id.eggla_activity_goodsdetails_drb);
        egglaActivityGoodsdetailsTvAllreview = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_allreview);
        egglaActivityGoodsdetailsEsvReview = (EgglaSimpleListView) findViewById(R.id.eggla_activity_goodsdetails_esv_review);

        egglaActivityGoodsdetailsTvPsinfo = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_psinfo);
        llShopcar = (LinearLayout) findViewById(R.id.ll_shopcar);
        tvShopcarNum = (TextView) findViewById(R.id.tv_shopcar_num);
        egglaActivityGoodsdetailsTvBuymoreinfo = (TextView) findViewById(R.id.eggla_activity_goodsdetails_tv_buymoreinfo);
        egglaActivityGoodsdetailsRlBuymoreinfo = (RelativeLayout) findViewById(R.id.eggla_activity_goodsdetails_rl_buymoreinfo);
        // When this flag is "1" the page keeps a pending quantity and shows a cart shortcut with a
        // count badge; event 113 refreshes the badge.
        String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
        if (ValidateUtil.isNotNull(isDetailsGoodsSelectedNumAddShopCar) && isDetailsGoodsSelectedNumAddShopCar.equals("1")) {
            llShopcar.setVisibility(View.VISIBLE);
            llShopcar.setOnClickListener(this);
            initShopCarNum();

        } else {
            llShopcar.setVisibility(View.GONE);
        }

        mEgglaActivityGoodsdetailsDrb.setOnlyItemTouchable(true);
        ll_ordinary = (LinearLayout) findViewById(R.id.ll_ordinary);
        ll_by = (LinearLayout) findViewById(R.id.ll_by);
        ll_ll = (LinearLayout) findViewById(R.id.ll_ll);

        // WebView settings are applied before initDetails can load any HTML into it.
        initWebView();


        // Bundle.getLong returns 0 for a missing key, and that 0 is then sent in the detail
        // request as "0".
        shopId = getIntent().getExtras().getLong(EXTRA_CODE.L_SHOP_ID);
        categoryId = getIntent().getExtras().getLong(EXTRA_CODE.L_CATEGORY_ID);
        goodsId = getIntent().getExtras().getLong(EXTRA_CODE.L_GOODS_ID);
        goodType = getIntent().getExtras().getString(EXTRA_CODE.L_GOODS_TYPE);
        // Normalized to "" so that the later goodType.equals("8") calls cannot throw.
        if (ValidateUtil.isNull(goodType)) {
            goodType = "";
        }

        rlMultiple = ((RelativeLayout) findViewById(R.id.rl_multiple));
        lvMultipleList = ((NestedListView) findViewById(R.id.lv_multiple_list));

        language = SharePreferenceMethodUtils.getSysSameLanguage();

        llBottom = ((LinearLayout) findViewById(R.id.ll_hanmei_bottom));
        tvTotalprice = ((TextView) findViewById(R.id.tv_hanmei_totalprice));
        tvOriginalPrice = ((TextView) findViewById(R.id.tv_hanmei_original_price));
        tvPriceTitle = ((TextView) findViewById(R.id.tv_hanmei_price_title));

        // The Hanmei-style flag swaps the single total-price label for the ll_hanmei_bottom bar,
        // which shows the current price and the original price struck through.
        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
            mEgglaActivityGoodsdetailsTvTotalprice.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Sets up the banner, then loads the goods JSON. On status 1 it copies shop and goods values
     * into fields, sets the title and description by language, and chooses the quantity controls.
     * It then fills prices, banner and detail HTML, restores cart quantities for single-spec
     * goods, and starts the follow-up requests for the delivery line, free-goods settings and
     * tiered prices. Any other status shows the server error, and a network failure shows a
     * connection toast.
     */
    private void initDetails() {
        mEgglaActivityGoodsdetailsBanner.setImageLoader(new GlideImageLoader());
        mEgglaActivityGoodsdetailsBanner.setIndicatorGravity(6);//设置指示器位置
        mEgglaActivityGoodsdetailsBanner.setDelayTime(5000);

        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "", goodsId + "", goodType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                goodsDetailsBean = gson.fromJson(responseInfo.result, SingleGoodsBean.class);
                if (1 == goodsDetailsBean.getStatus()) {
                    // From here the spec helpers, popup and quantity handlers see the real goods
                    // data instead of the empty starting bean.
                    mSingleGoodsBean = goodsDetailsBean;
                    if (goodsDetailsBean.getInfo() != null) {
                        if (goodsDetailsBean.getInfo().getShopInfo() != null) {
                            freeYunFei = goodsDetailsBean.getInfo().getShopInfo().getFreeYunFei();
                            fixedWeightCost = goodsDetailsBean.getInfo().getShopInfo().getFixedWeightCost();
                            withinWeight = goodsDetailsBean.getInfo().getShopInfo().getWithinWeight();
                            oneKgWeightCost = goodsDetailsBean.getInfo().getShopInfo().getOneKgWeightCost();


                            shopName = goodsDetailsBean.getInfo().getShopInfo().getShopName();
                            lat = goodsDetailsBean.getInfo().getShopInfo().getLat();
                            lng = goodsDetailsBean.getInfo().getShopInfo().getLng();
                            isPeisong = goodsDetailsBean.getInfo().getShopInfo().getIsPeiSong();
                            isDaodian = goodsDetailsBean.getInfo().getShopInfo().getIsDaoDian();
                            yunfei = goodsDetailsBean.getInfo().getShopInfo().getYunfei() + "";
                            // startFree and packetPrice pass through text and str2Double to become
                            // doubles.
                            startfree = JYMathDoubleUtils.str2Double(goodsDetailsBean.getInfo().getShopInfo().getStartFree() + "");
                            packetPrice = JYMathDoubleUtils.str2Double(goodsDetailsBean.getInfo().getShopInfo().getPacketPrice() + "");

                            fixedCost = goodsDetailsBean.getInfo().getShopInfo().getFixedCost();

                            withinDistance = goodsDetailsBean.getInfo().getShopInfo().getWithinDistance();
                            oneKmCost = goodsDetailsBean.getInfo().getShopInfo().getOneKmCost();


                            appointAfterTime = goodsDetailsBean.getInfo().getShopInfo().getAppointmentTime();
                            isWork = goodsDetailsBean.getInfo().getShopInfo().getIsWork();
                        }
                        canBuyCount = goodsDetailsBean.getInfo().getCanBuyCount();
                        canBuyTimes = goodsDetailsBean.getInfo().getCanBuyTimes();
                        canBuyType = goodsDetailsBean.getInfo().getCanBuyType();
                        price = goodsDetailsBean.getInfo().getPrice();
                        originalPrice = goodsDetailsBean.getInfo().getOriginalPrice();
                        isZhekou = goodsDetailsBean.getInfo().getIsZhekou();
                        weight = goodsDetailsBean.getInfo().getWeight();
                        goodsPacketPrice = goodsDetailsBean.getInfo().getPacketPrice();
                        imageUrl = goodsDetailsBean.getInfo().getImageUrl();
                        if (goodsDetailsBean.getInfo() != null && goodsDetailsBean.getInfo().getGoodsSpecsValList() != null) {
                            goodsSpecsValListBeanList.addAll(goodsDetailsBean.getInfo().getGoodsSpecsValList());
                        }
                        if (goodsDetailsBean.getInfo() != null && goodsDetailsBean.getInfo().getGoodsSpecsList() != null) {
                            goodsSpecsListBeanList.addAll(goodsDetailsBean.getInfo().getGoodsSpecsList());
                        }
                        // Images are replaced only when the response has at least one, so an empty
                        // list keeps any earlier images.
                        if (goodsDetailsBean.getInfo() != null && goodsDetailsBean.getInfo().getGoodsImagesList() != null) {
                            if (goodsDetailsBean.getInfo().getGoodsImagesList().size() > 0) {
                                goodsImagesListBeen.clear();
                                goodsImagesListBeen.addAll(goodsDetailsBean.getInfo().getGoodsImagesList());
                            }
                        }
                        goodsDetailsBean.getInfo().getGoodsSpecsList();

                        // Language code from preferences, defaulting to "cn". Any other code takes
                        // the name and description from the JSON language maps through
                        // LanguageUtils, and falls back to the plain text when the lookup is empty
                        // or the string "null".
                        String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                        if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                            String name = LanguageUtils.getGsonString(goodsDetailsBean.getInfo().getNameLang(), mContext);
                            if (TextUtils.isEmpty(name)||name.equals("null")) {
                                mEgglaActivityGoodsdetailsTvTitle.setText(goodsDetailsBean.getInfo().getName());
                            }else {
                                mEgglaActivityGoodsdetailsTvTitle.setText(name);
                            }

                            String descs = LanguageUtils.getGsonString(goodsDetailsBean.getInfo().getDescsLang(), mContext);
                            if (TextUtils.isEmpty(descs)||descs.equals("null")) {
                                mEgglaActivityGoodsdetailsTvDesc.setText(goodsDetailsBean.getInfo().getDescs());
                            }else {
                                mEgglaActivityGoodsdetailsTvDesc.setText(descs);
                            }
                        }else {
                            mEgglaActivityGoodsdetailsTvTitle.setText(goodsDetailsBean.getInfo().getName());
                            mEgglaActivityGoodsdetailsTvDesc.setText(goodsDetailsBean.getInfo().getDescs());
                            tvPriceTitle.setText(goodsDetailsBean.getInfo().getName());
                        }


                        kucun = goodsDetailsBean.getInfo().getStock();
                        Long sellCount = goodsDetailsBean.getInfo().getSellCount();
                        String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
                        // The sales count shows only when the preference is "1".
                        if (ValidateUtil.isNotNull(isShowSales) && isShowSales.equals("1")) {
                            eggla_activity_goodsdetails_tv_Sales.setVisibility(View.VISIBLE);
                            eggla_activity_goodsdetails_tv_Sales.setText(getResources().getString(com.eltalin.common.R.string.Sales_volume) + sellCount);
                        } else {
                            eggla_activity_goodsdetails_tv_Sales.setVisibility(View.GONE);
                        }

                        // Chooses the quantity controls while the shop is open (isWork 1). Stock
                        // at or below 0 hides them unless checkStock is 0, which turns the stock
                        // test off. Single-spec goods with attributes, and all multi-spec goods,
                        // need a choice: with the Hanmei-style flag "1" they get the inline spec
                        // list, and with "0" only the select-spec button. Plain goods keep the +
                        // button with isSpecGoods false.
                        if (1 == isWork) {
                            boolean isStock = false;
                            if (goodsDetailsBean.getInfo().getStock() <= 0) {
                                isStock = true;
                            } else {
                                isStock = false;
                            }
                            // Example: stock 0 with checkStock 0 still sells, because the stock is
                            // not checked.
                            if (goodsDetailsBean.getInfo().getCheckStock() != null && goodsDetailsBean.getInfo().getCheckStock() == 0) {
                                isStock = false;
                            }
                            if (isStock) {
                                mEgglaActivityGoodsdetailsTvAdd.setVisibility(View.GONE);
                                ll_ordinary.setVisibility(View.GONE);
                            } else {
                                if (goodsDetailsBean.getInfo().getIsMultiSpecs() == 0) {
                                    if (goodsDetailsBean.getInfo().goodsAttrVOList.size() > 0 && "0".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {//海妹商品多属性
                                        mEgglaActivityGoodsdetailsTvAdd.setVisibility(View.GONE);
                                        ll_ordinary.setVisibility(View.GONE);
                                        tv_goods_detail_select_spec.setVisibility(View.VISIBLE);
                                        isSpecGoods = true;
                                    } else if (goodsDetailsBean.getInfo().goodsAttrVOList.size() > 0 && "1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
                                        mEgglaActivityGoodsdetailsTvAdd.setVisibility(View.VISIBLE);
                                        isSpecGoods = true;
                                        rlMultiple.setVisibility(View.VISIBLE);
                                        ll_ordinary.setVisibility(View.VISIBLE);
                                        tv_goods_detail_select_spec.setVisibility(View.GONE);
                                        initHanMeiMultiple();
                                    } else {
                                        mEgglaActivityGoodsdetailsTvAdd.setVisibility(View.VISIBLE);
                                        isSpecGoods = false;
                                    }
                                } else {
                                    if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
                                        mEgglaActivityGoodsdetailsTvAdd.setVisibility(View.VISIBLE);
                                        isSpecGoods = true;
                                        rlMultiple.setVisibility(View.VISIBLE);
                                        ll_ordinary.setVisibility(View.VISIBLE);
                                        tv_goods_detail_select_spec.setVisibility(View.GONE);
                                        initHanMeiMultiple();
                                    } else {
                                        mEgglaActivityGoodsdetailsTvAdd.setVisibility(View.GONE);
                                        ll_ordinary.setVisibility(View.GONE);
                                        tv_goods_detail_select_spec.setVisibility(View.VISIBLE);
                                        isSpecGoods = true;
                                    }

                                }
                            }

                        } else {
                            // Closed shop: both quantity rows and the spec button are hidden, and
                            // the dayang text is shown instead.
                            ll_ordinary.setVisibility(View.GONE);
                            ll_by.setVisibility(View.GONE);
                            tv_goods_detail_select_spec.setVisibility(View.GONE);
                            tv_goods_detail_dayang.setVisibility(View.VISIBLE);
                        }
                        // Both price labels get the two-place price with the currency sign; for
                        // free goods getSettings may later replace the main label.
                        String price = sysCommon.formatDouble2(goodsDetailsBean.getInfo().getPrice());
                        mEgglaActivityGoodsdetailsTvTotalprice.setText(sysCommon.getMoneyFlag(mContext) + price);
                        tvTotalprice.setText(sysCommon.getMoneyFlag(mContext) + price);
                        String originalPrice = sysCommon.formatDouble2(goodsDetailsBean.getInfo().getOriginalPrice());
                        tvOriginalPrice.setText(sysCommon.getMoneyFlag(mContext) + originalPrice);
                        List<String> images = new ArrayList<>();
                        List<String> detailsImgs = new ArrayList<>();
                        // Images of type 1 go to the banner and type 2 to the detail HTML; other
                        // types are dropped. Without an images list, the main imageUrl is the only
                        // banner picture.
                        if (goodsDetailsBean.getInfo().getGoodsImagesList() != null && goodsDetailsBean.getInfo().getGoodsImagesList().size() > 0) {
                            for (SingleGoodsBean.InfoBean.GoodsImagesListBean data : goodsDetailsBean.getInfo().getGoodsImagesList()) {
                                if (data.getType() != null && data.getType() == 1) {
                                    images.add(data.getUrl());
                                } else if (data.getType() != null && data.getType() == 2) {
                                    detailsImgs.add(data.getUrl());
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(goodsDetailsBean.getInfo().getImageUrl())) {
                                images.add(goodsDetailsBean.getInfo().getImageUrl());
                            }
                        }
                        // This also covers a list that holds only type-2 images: the banner would
                        // be empty, so the main image is added.
                        if (!ValidateUtil.isAbsList(images) && !TextUtils.isEmpty(goodsDetailsBean.getInfo().getImageUrl())) {
                            images.add(goodsDetailsBean.getInfo().getImageUrl());
                        }
                        mEgglaActivityGoodsdetailsBanner.setImages(images);
                        mEgglaActivityGoodsdetailsBanner.start();

                        // With the rich-text flag "1" the detail HTML is fetched separately;
                        // otherwise the type-2 images are wrapped in a paragraph of img tags.
                        if (mActivityMalldetailsWv != null) {
                            String isGoodsDetailsRichText = SharePreferenceMethodUtils.getIsGoodsDetailsRichText();
                            if (ValidateUtil.isNotNull(isGoodsDetailsRichText) && isGoodsDetailsRichText.equals("1")) {
                                initRichTextDetails();
                            } else {
                                String formatHtmlData = getFormatHtmlData(getHtmlDatas(detailsImgs));
                                mActivityMalldetailsWv.loadDataWithBaseURL(null, formatHtmlData, "text/html", "utf-8", null);
                            }
                        }
                        // The expression is nonzero whenever isMultiSpecs is not 1, so cart
                        // quantities are restored only for single-spec goods; multi-spec goods
                        // start at 0.
                        if (1 - goodsDetailsBean.getInfo().getIsMultiSpecs() != 0) {
                            showShopCarCount(false);
                        }
                        ShopInfoBean.InfoBean shopInfo = goodsDetailsBean.getInfo().getShopInfo();
                        if (shopInfo != null) {
                            initPSInfo(shopInfo);
                        }
                        // IsFreeGood 1 triggers the settings request that can mark the goods free.
                        if (goodsDetailsBean.getInfo().getIsFreeGood() != null && goodsDetailsBean.getInfo().getIsFreeGood() - 1 == 0) {//免费商品
                            getSettings();
                        }
                        // Tiered-price text is built only for goodType "8". Collections.sort needs
                        // NumPriceBean to be Comparable, and the sorted order becomes the order of
                        // the text.
                        List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList = goodsDetailsBean.getInfo().getGoodsPriceNumberList();
                        if (ValidateUtil.isAbsList(goodsPriceNumberList) && goodType.equals("8")) {

                            Collections.sort(goodsPriceNumberList);
                            initBuyMoreInfo(goodsPriceNumberList);
                            egglaActivityGoodsdetailsRlBuymoreinfo.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtil.showToast(mContext, goodsDetailsBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * Fetches the HTML detail content for this goods. Iframe video embeds are turned into video
     * tags before the HTML is wrapped and loaded. A failure is only logged, so the WebView stays
     * empty.
     */
    private void initRichTextDetails() {
        ApiMineActions.getRichTextDetails(goodsDetailsBean.getInfo().getId() + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                GoodsDetailsRichTextBean bean = gson.fromJson(responseInfo.result, GoodsDetailsRichTextBean.class);
                if (bean.getStatus() != null && bean.getStatus() - 1 == 0 && bean.getInfo() != null) {

                    String richText = bean.getInfo().getDetailContent();
                    if (ValidateUtil.isNotNull(richText)) {
                        LogUtils.eTag("视频文本", richText);
                        if (richText.contains("iframe")) {
                            richText = paseVideoHtml(richText);
                        }
                        LogUtils.eTag("视频文本pas", richText);
                        String formatHtmlData = getFormatHtmlData(richText);
                        mActivityMalldetailsWv.loadDataWithBaseURL(null, formatHtmlData, "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.eTag("视频详情错误", error);
            }
        });
    }

    /**
     * Rewrites iframes into video elements by exact string replacement. Example: <iframe
     * class="ql-video" frameborder="0" allowfullscreen="true" src="a.mp4"></iframe> loses the
     * three attributes. "<iframe" then becomes an opening video tag with the goods image as poster
     * plus "<source". Finally "></iframe>" becomes type="video/mp4"></video>. Embeds written
     * differently are left unchanged.
     */
    private String paseVideoHtml(String richText) {

        String replace = richText.replace("class=\"ql-video\"", "").replace("frameborder=\"0\"", "").replace("allowfullscreen=\"true\"", "");
        return replace.replace("<iframe", "<video controls poster=\"" + goodsDetailsBean.getInfo().getImageUrl() + "\"> <source")
                .replace("></iframe>", "type=\"video/mp4\"></video>");
    }

    /**
     * Builds one text segment per tier, ending in ";": the minimum pieces, then a discount figure
     * of (100 - scalePrice) / 10 formatted by NumberFormatUtil. For example, scalePrice 20 gives
     * 8.0 and 15 gives 8.5. Null tiers are skipped.
     */
    private void initBuyMoreInfo(List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList) {
        String infoText = "";
        for (GoodsBean.DataBean.GoodsListBean.NumPriceBean numPriceBean : goodsPriceNumberList) {
            if (numPriceBean != null) {
                double discount = 100 - numPriceBean.getScalePrice();
                discount = discount / 10;
                infoText += GetTextUtil.getResText(mContext, com.eltalin.common.R.string.Satisfy) + numPriceBean.getMinNumber() + GetTextUtil.getResText(mContext, R.string.Pieces)
                        + "," + GetTextUtil.getResText(mContext, R.string.Total_price_will_be) + NumberFormatUtil.getDoublePointNum(discount, false)
                        + GetTextUtil.getResText(mContext, R.string.Discount_flag) + ";";
            }
        }
        egglaActivityGoodsdetailsTvBuymoreinfo.setText(infoText);
    }

    /**
     * A hasOrder of 0 marks this goods free: the value is saved to preferences, isFreeGoods is
     * set, and the price label becomes the "free" text unless getCompanyUserState() is 9. Any
     * other value leaves the goods paid, and a failure is ignored.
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
                        if (hasOrder == 0) {
                            SharePreferenceMethodUtils.putHasOrder(hasOrder);
                            isFreeGoods = true;
                            if (SharePreferenceMethodUtils.getCompanyUserState() != 9) {
                                mEgglaActivityGoodsdetailsTvTotalprice.setText(getResources().getString(R.string.free));
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Builds the spec data and binds SpecLvAdapter. On each selection change it looks up the cart
     * row for the chosen spec id and attribute names to show its quantity, then refreshes the
     * price bar.
     */
    private void initHanMeiMultiple() {
        initHanMeiMultipleData();
        SpecLvAdapter specLvAdapter = new SpecLvAdapter(this, R.layout.item_spec_json, specUpData);
        lvMultipleList.setAdapter(specLvAdapter);
        specLvAdapter.setData(list);
        specLvAdapter.setOnGetSpec(new SpecLvAdapter.OnGetSpec() {
            @Override
            public void OnGetSpec() {

                // Spec id and attribute names form the cart key, built the same way as in
                // updateShopCar, so the count shown here matches the row the add buttons write.
                Long specsId = (!TextUtils.isEmpty(getSelectSpecId(specUpData))) ? Long.valueOf(getSelectSpecId(specUpData)) : 0L;
                String shuxingName = TextUtils.isEmpty(getSelectSpecValuesName(specUpData)) ? "" : getSelectSpecValuesName(specUpData);
                List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopId, goodsInfo.getId(),
                        specsId, shuxingName, SharePreferenceMethodUtils.getShareUserName());

                // In the "1" mode the stored amount goes into currentSHopCarNum and the visible
                // counter restarts at 0 for a new pending amount. In the default mode the counter
                // shows the stored amount, and hanMeiGuiGeAdd later reads that label.
                if (list != null && list.size() > 0 && list.get(0).getNumber() > 0){

                    String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
                    if (ValidateUtil.isNotNull(isDetailsGoodsSelectedNumAddShopCar) && isDetailsGoodsSelectedNumAddShopCar.equals("1")) {
                        number=0;
                        mEgglaActivityGoodsdetailsTvGoodsnum.setText("0");
                        mEgglaActivityGoodsdetailsTvCut.setVisibility(View.GONE);
                        mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.GONE);
                    }else {
                        mEgglaActivityGoodsdetailsTvGoodsnum.setText(list.get(0).getNumber() + "");
                        mEgglaActivityGoodsdetailsTvCut.setVisibility(View.VISIBLE);
                        mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.VISIBLE);
                    }
                    currentSHopCarNum = list.get(0).getNumber();
                }else {
                    number=0;
                    currentSHopCarNum = 0;
                    mEgglaActivityGoodsdetailsTvGoodsnum.setText("0");
                    mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.GONE);
                    mEgglaActivityGoodsdetailsTvCut.setVisibility(View.GONE);
                }

                // A summed price of "0.00" blanks the current price and shows the original without
                // a currency sign. The original appears struck through only when the price is
                // below it: price 8.00 with original 10.0 shows both, while 10.00 with 10.0 hides
                // the original.
                String price = getPrice(specUpData);
                Double originalPrice = getOriginalPrice(specUpData);
                tvPriceTitle.setText(getSelectSpec(specUpData));
                if (price.equals("0.00")) {
                    tvTotalprice.setText("");
                    tvOriginalPrice.setText(originalPrice + "");
                } else {
                    tvTotalprice.setText(sysCommon.getMoneyFlag(mContext) + price);
                    tvOriginalPrice.setText(sysCommon.getMoneyFlag(mContext) + originalPrice);
                }
                if (JYMathDoubleUtils.str2Double(price) < originalPrice) {
                    tvOriginalPrice.setText(originalPrice + "");
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                } else {
                    tvOriginalPrice.setVisibility(View.GONE);
                }
            }
        });
        lvMultipleList.setAdapter(specLvAdapter);
        specLvAdapter.setData(list);

    }

    /**
     * Turns goods specs and attributes into Spec groups in list, and one SpecUpData per group. All
     * goods specs become values of one group flagged isSpecs with min and max 1. Each attribute
     * with values becomes a group with its own min and max count. SpecUpData takes isSX as
     * !isSpecs, so spec rows have isSX false and attribute rows true, which is the split the
     * price, id and stock helpers rely on.
     */
    private void initHanMeiMultipleData() {// 多属性，多规格商品
        if (specUpData == null) {
            specUpData = new ArrayList<>();
        } else {
            specUpData.clear();
        }

        List<SpecValues> values = new ArrayList<>();

        goodsInfo = mSingleGoodsBean.getInfo();
        if (goodsInfo != null) {
            // These are the fallback prices that getPrice and getOriginalPrice use when no spec
            // row provides one.
            price = goodsInfo.getPrice();
            originalPrice = goodsInfo.getOriginalPrice();
            //添加商品属性（多规格）
            if (ValidateUtil.isAbsList(goodsInfo.getGoodsSpecsList())) {
                for (SingleGoodsBean.InfoBean.GoodsSpecsListBean listBean : goodsInfo.getGoodsSpecsList()) {
                    if (listBean != null) {
                        values.add(new SpecValues(listBean.getId() + "", listBean.getName(), listBean.getNameLang(),
                                listBean.getPrice() + "", listBean.getOriginalPrice(), listBean.getWeight(),
                                listBean.getPacketPrice() + "", listBean.getStock(),listBean.getCheckStock()));
                    }
                }
                list.add(new Spec("", getResources().getString(com.eltalin.common.R.string.specificatio), true, values, goodsInfo.getPrice(),
                        1, 1));
            }
            if (ValidateUtil.isAbsList(goodsInfo.getGoodsAttrVOList())) {
                for (ZYGoodsAttrVOListData data : goodsInfo.getGoodsAttrVOList()) {
                    if (data != null && ValidateUtil.isAbsList(data.getGoodsAttrValVOList())) {
                        String attrName;
                        // Only "cn" uses the plain attribute name; every other language code reads
                        // it from nameLang.
                        switch (language){
                            case "cn":
                                list.add(new Spec(data.id, data.name, false, data.goodsAttrValVOList, 0.0, data.getMinCount(), data.getMaxCount()));

                                break;
                                default:
                                    attrName = LanguageUtils.getGsonString(data.nameLang, mContext);
                                    list.add(new Spec(data.id, attrName, false, data.goodsAttrValVOList,0.0,data.getMinCount(),data.getMaxCount()));

                        }
                    }
                }
            }
            if (ValidateUtil.isAbsList(list)) {
                for (Spec s : list) {
                    if (s != null) {
                        specUpData.add(new SpecUpData(!s.isSpecs, s.id, s.name, s.nameLang, s.price + "", s.originalPrice, "", "", "", s.minCount, s.maxCount));
                    }
                }
            }

        }


    }


    /**
     * Sums the price of spec rows (isSX false) that have a non-empty price; attribute rows never
     * add to it. With no such row the goods price is used. Example: one spec row "12.5" gives 12.5
     * before formatting, and attribute rows only with goods price 9 gives 9.
     */
    private String getPrice(List<SpecUpData> datas) {
        double price = 0.0;
        boolean hasSpecs = false;

        for (SpecUpData data : datas) {
            if (ValidateUtil.isNotNull(data.price)) {
                if (!data.isSX) {  // 仅仅是规格
                    price = JYMathDoubleUtils.add(price, JYMathDoubleUtils.str2Double(data.price));
                    hasSpecs = true;
                }
            }
        }
        if (!hasSpecs) {
            price = this.price;
        }
        return sysCommon.formatDouble2(price);
    }

    /**
     * Same rule as getPrice for the original price: spec rows whose originalPrice passes
     * ValidateUtil.isAbsDouble are summed, and with none the goods' original price is used.
     */
    private Double getOriginalPrice(List<SpecUpData> datas) {
        double originalPrice = 0.0;
        boolean hasSpecs = false;
        for (SpecUpData data : datas) {
            if (ValidateUtil.isAbsDouble(data.originalPrice)) {
                if (!data.isSX) {  // 仅仅是规格
                    originalPrice = JYMathDoubleUtils.add(originalPrice, data.originalPrice);
                    hasSpecs = true;
                }

            }
        }
        if (!hasSpecs) {
            originalPrice = this.originalPrice;
        }
        return originalPrice;
    }

    // 已选规格
    private String getSelectSpec(List<SpecUpData> datas) {
        String selectedSpecs = "";
        for (SpecUpData data : datas) {
            if (ValidateUtil.isNotNull(data.valuesName)) {
                selectedSpecs += data.valuesName + " ";
            }
        }
        return selectedSpecs;
    }

    /**
     * Inline + for spec goods. Once GoodsCanBuyUtils allows the purchase, it checks stock and the
     * purchase limit against the count shown on screen, plus the stored cart count in the "1"
     * mode. It then increments, and in the default mode saves the new total through updateShopCar.
     * onUnCanBuy does nothing, so a refused purchase leaves the count unchanged.
     */
    private void hanMeiGuiGeAdd() {


        if (mSingleGoodsBean != null) {
            GoodsCanBuyUtils.getHasBuyCount(mSingleGoodsBean.getInfo().getId() + "", mSingleGoodsBean.getInfo().getCanBuyTimes(),
                    mSingleGoodsBean.getInfo().getCanBuyType(), new GoodsCanBuyUtils.CanBuyCallBack() {
                        @Override
                        public void onCanBuy() {
                            // The count comes from the label, and this local number shadows the
                            // field until it is written back after incrementing.
                            int number = Integer.parseInt(mEgglaActivityGoodsdetailsTvGoodsnum.getText().toString());

                            Integer canBuyCount = mSingleGoodsBean.getInfo().getCanBuyCount();
                            Integer canBuyType = mSingleGoodsBean.getInfo().getCanBuyType();

                            // produce is a copy of goodsInfo, so the chosen spec's stock and
                            // checkStock can be set without touching the loaded goods; if copying
                            // throws, the trace is printed and the copy is still used.
                            SingleGoodsBean.InfoBean produce = new SingleGoodsBean.InfoBean();
                            try {
                                ObjectUtils.copyPropertiesExclude(goodsInfo, produce);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            /*库存判断*/
                            ResultInfo resultInfo = null;
                            String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
                            if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar) || isDetailsGoodsSelectedNumAddShopCar.equals("0")) {

                                // Stock is checked against the amount before this piece:
                                // checkStock passes while number < stock, so with stock 5 and 4
                                // chosen the fifth is allowed and a sixth is refused.
                                resultInfo = checkStock(specUpData, number);
                            } else {
                                resultInfo = checkStock(specUpData, currentSHopCarNum + number);

                            }


                            // A null result means some spec row has no chosen value; checkStock
                            // has already shown a toast, and nothing is added.
                            if (resultInfo != null) {
                                if (resultInfo != null) {
                                    if (!resultInfo.isSuccess()) {
                                        ToastUtil.showToast(mContext, resultInfo.getError());
                                        isCanBuy = false;
                                        return;
                                    } else {
                                        SpecUpData specUpData = (SpecUpData) resultInfo.getObj();
                                        if (specUpData != null && produce != null) {
                                            produce.setStock(specUpData.stock);
                                            produce.setCheckStock(specUpData.checkStock);
                                        }
                                        isCanBuy = true;
                                    }
                                }

                                /* 限制购买*/
                                if (canBuyType != null && canBuyType != 0) {
                                    if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar) || isDetailsGoodsSelectedNumAddShopCar.equals("0")) {
                                        if (number >= canBuyCount) {
                                            if (!SysSettingUtils.isOverVersion(mContext, "4.3.50")) {
                                                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.restricted_purchase)
                                                        + goodsInfo.getCanBuyCount()
                                                        + mContext.getResources().getString(com.eltalin.common.R.string.piece));
                                                isCanBuy = false;
                                                return;
                                            }
                                            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.restricted_purchase)
                                                    + goodsInfo.getCanBuyCount()
                                                    + mContext.getResources().getString(com.eltalin.common.R.string.piece)
                                                    + "," + mContext.getResources().getString(R.string.calculated_original_price));

                                        }
                                    } else {
                                        if ((currentSHopCarNum + number) >= canBuyCount) {
                                            if (!SysSettingUtils.isOverVersion(mContext, "4.3.50")) {
                                                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.restricted_purchase)
                                                        + goodsInfo.getCanBuyCount()
                                                        + mContext.getResources().getString(com.eltalin.common.R.string.piece));
                                                isCanBuy = false;
                                                return;
                                            }
                                            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.restricted_purchase)
                                                    + goodsInfo.getCanBuyCount()
                                                    + mContext.getResources().getString(com.eltalin.common.R.string.piece)
                                                    + "," + mContext.getResources().getString(R.string.calculated_original_price));
                                        }

                                    }

                                }

                                if (isCanBuy) {
                                    number++;
                                    if (number > 0) {
                                        mEgglaActivityGoodsdetailsTvCut.setVisibility(View.VISIBLE);
                                        mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.VISIBLE);
                                    } else {
                                        mEgglaActivityGoodsdetailsTvCut.setVisibility(View.GONE);
                                        mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.GONE);
                                    }

                                    // The local count is copied back to the field before saving,
                                    // so later handlers and buy see the same value.
                                    EgglaGoodsDetailsActivity.this.number = number;
                                    mEgglaActivityGoodsdetailsTvGoodsnum.setText(number + "");
                                    if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar) || isDetailsGoodsSelectedNumAddShopCar.equals("0")) {
                                        updateShopCar(produce, SharePreferenceMethodUtils.getShareUserName(),
                                                Integer.valueOf(mEgglaActivityGoodsdetailsTvGoodsnum.getText().toString()), shopId, categoryId, 2, true);
                                    }

                                }

                            }

                        }

                        @Override
                        public void onUnCanBuy() {

                        }
                    });
        }


    }

    /**
     * Inline − for spec goods. It lowers the shown count by one, never below 0, and hides the −
     * and the count at 0. In the default mode it saves the new count for the selected spec through
     * updateShopCar, with stock checked against the new count. In the "1" mode it only updates the
     * pending number.
     */
    private void hanMeiGuiGeReduce() {
        int number = Integer.parseInt(mEgglaActivityGoodsdetailsTvGoodsnum.getText().toString());
        if (number > 0) {
            number--;
            mEgglaActivityGoodsdetailsTvGoodsnum.setText(number + "");
        }

        if (number > 0) {
            mEgglaActivityGoodsdetailsTvCut.setVisibility(View.VISIBLE);
            mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.VISIBLE);
        } else {
            mEgglaActivityGoodsdetailsTvCut.setVisibility(View.GONE);
            mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.GONE);
        }
        String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
        if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar) || isDetailsGoodsSelectedNumAddShopCar.equals("0")) {
            SingleGoodsBean.InfoBean produce = new SingleGoodsBean.InfoBean();
            try {
                ObjectUtils.copyPropertiesExclude(goodsInfo, produce);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed stock check does not stop the save; it only skips copying the spec's stock
            // onto produce.
            ResultInfo resultInfo = checkStock(specUpData, number);
            if (resultInfo != null) {
                if (resultInfo.isSuccess()) {
                    SpecUpData specUpData = (SpecUpData) resultInfo.getObj();
                    if (specUpData != null && produce != null) {
                        produce.setStock(specUpData.stock);
                        produce.setCheckStock(specUpData.checkStock);
                    }
                }
            }

            updateShopCar(produce, SharePreferenceMethodUtils.getShareUserName(),
                    Integer.valueOf(mEgglaActivityGoodsdetailsTvGoodsnum.getText().toString()), shopId, categoryId, 2, true);
        }else {
            EgglaGoodsDetailsActivity.this.number = number;
        }
    }

    /**
     * Add-to-cart or buy for inline spec goods: isNeedAddShopcar true stores the item, and false
     * (from buy) passes it on to ordering. It first requires each group with a minimum count to be
     * filled, then checks stock. In the default mode it then adds one piece to the shown count. In
     * the "1" mode it adds the pending number to the stored amount, saves, and resets the pending
     * amount.
     */
    private void hanMeiGuiGeAddCar(boolean isNeedAddShopcar) {
        isCanBuy = false;
        // A null result means the spec list was empty and a toast was already shown; nothing
        // further happens.
        ResultInfo resultInfo = getSelectSpecValuesNameV2(specUpData);

        if (resultInfo != null) {
            if (resultInfo != null) {
                if (resultInfo.isSuccess()) {
                    String shuxingName = (String) resultInfo.getObj();

                    // isAbsList is false for a null or empty list, so the check applies only when
                    // the goods has attributes and none is selected.
                    if (ValidateUtil.isAbsList(goodsInfo.getGoodsAttrVOList())&&goodsInfo.getGoodsAttrVOList().size()>0&&ValidateUtil.isNull(shuxingName)) {
                        ToastUtil.showToast(mContext, com.eltalin.common.R.string.Please_select_guige);
                        isCanBuy = false;
                        return;
                    } else {
                        isCanBuy = true;
                        Integer canBuyCount = mSingleGoodsBean.getInfo().getCanBuyCount();
                        Integer canBuyType = mSingleGoodsBean.getInfo().getCanBuyType();

                        SingleGoodsBean.InfoBean produce = new SingleGoodsBean.InfoBean();
                        try {
                            ObjectUtils.copyPropertiesExclude(goodsInfo, produce);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        /*库存判断*/
                        ResultInfo res = null;
                        String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
                        if (ValidateUtil.isNotNull(isDetailsGoodsSelectedNumAddShopCar) && isDetailsGoodsSelectedNumAddShopCar.equals("1")) {

                            // In the "1" mode the check uses pending plus stored minus one. With
                            // stock 5, 3 stored and 2 pending, 4 < 5 passes and the cart reaches
                            // 5.
                            res = checkStock(specUpData, number + currentSHopCarNum - 1);
                        } else {
                            res = checkStock(specUpData, number);

                        }

                        if (res != null) {

                            if (!res.isSuccess()) {
                                if (ValidateUtil.isAbsList(goodsInfo.getGoodsAttrVOList())&&goodsInfo.getGoodsAttrVOList().size()>0&&ValidateUtil.isNull(shuxingName)) {
                                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.Please_select_guige);

                                    return;
                                }
                                ToastUtil.showToast(mContext, res.getError());
                                isCanBuy = false;
                            } else {
                                SpecUpData specUpData = (SpecUpData) res.getObj();
                                if (specUpData != null && produce != null) {
                                    produce.setStock(specUpData.stock);
                                    produce.setCheckStock(specUpData.checkStock);
                                }
                                isCanBuy = true;
                            }
                        }


                        if (isCanBuy) {
                            // number is reloaded from the label because a selection change can
                            // update the label without updating the field.
                            number = Integer.valueOf(mEgglaActivityGoodsdetailsTvGoodsnum.getText().toString());
                            if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar) || isDetailsGoodsSelectedNumAddShopCar.equals("0")) {
                                number++;
                                mEgglaActivityGoodsdetailsTvGoodsnum.setText(number + "");
                                mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.VISIBLE);
                                mEgglaActivityGoodsdetailsTvCut.setVisibility(View.VISIBLE);

                                updateShopCar(produce, SharePreferenceMethodUtils.getShareUserName(),
                                        Integer.valueOf(mEgglaActivityGoodsdetailsTvGoodsnum.getText().toString()), shopId, categoryId, 2, isNeedAddShopcar);

                            }
                            if (ValidateUtil.isNotNull(isDetailsGoodsSelectedNumAddShopCar) && isDetailsGoodsSelectedNumAddShopCar.equals("1")) {

                                if (isNeedAddShopcar) {
                                    // Example: 3 stored and 2 pending save a row of 5, then the
                                    // pending amount returns to 0 and the controls hide.
                                    currentSHopCarNum = currentSHopCarNum + number;
                                    updateShopCar(produce, SharePreferenceMethodUtils.getShareUserName(),
                                            currentSHopCarNum, shopId, categoryId, 2, isNeedAddShopcar);
                                    number = 0;
                                    mEgglaActivityGoodsdetailsTvGoodsnum.setText(number + "");
                                    mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.GONE);
                                    mEgglaActivityGoodsdetailsTvCut.setVisibility(View.GONE);
                                    ToastUtils.showShort(R.string.eggla_shopcar_addsuccess);
                                }else {

                                    // Buy path in the "1" mode: only the pending number goes on,
                                    // not the stored amount.
                                    updateShopCar(produce, SharePreferenceMethodUtils.getShareUserName(),
                                            number, shopId, categoryId, 2, isNeedAddShopcar);
                                }
                            }

                        }

                    }
                } else {
                    ToastUtil.showToast(mContext, resultInfo.getError());
                    isCanBuy = false;
                }
            } else {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Please_select_guige);
                isCanBuy = false;
            }
        }


    }

    /**
     * Builds a ShopCarBean from a goods copy and the current spec selection, then stores it or
     * sends it to ordering. Goods with a specs list need a chosen spec id, and goods with
     * attributes need complete attribute names; otherwise a toast shows and nothing changes.
     * Limited goods go through getHasBuyCount to set limitCount before updateGoods. The rest go
     * straight to updateGoods, or to ordering when not storing.
     */
    private void updateShopCar(SingleGoodsBean.InfoBean goodsInfo, String username, int number, Long shopId, Long categoryId, int type, boolean isNeedAddShopcar) {
        // getSelectSpecId gives the first spec row's id, or "" for goods flagged isSpecGoods that
        // have no specs list; "" later becomes spec id 0.
        String baseSpecid = TextUtils.isEmpty(getSelectSpecId(specUpData)) ? "" : getSelectSpecId(specUpData);

        if (goodsInfo.getGoodsSpecsList() != null && goodsInfo.getGoodsSpecsList().size() > 0) {

            if (TextUtils.isEmpty(baseSpecid)) {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Please_select_guige);
                return;
            }
        }

        String shuxingName = TextUtils.isEmpty(getSelectSpecValuesName(specUpData)) ? "" : getSelectSpecValuesName(specUpData);
        if (goodsInfo.getGoodsAttrVOList() != null && goodsInfo.getGoodsAttrVOList().size() > 0) {

            if (TextUtils.isEmpty(shuxingName)) {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Please_select_guige);
                return;
            }
        }

        // Here the limit is hit only when number exceeds canBuyCount, one step later than in the +
        // checks, because number is already the new total.
        if (goodsInfo.getCanBuyType()!=null&&goodsInfo.getCanBuyType()!=0&&number > goodsInfo.getCanBuyCount()) {
            if (!SysSettingUtils.isOverVersion(mContext, "4.3.50")){
                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() + mContext.getResources().getString(com.eltalin.common.R.string.piece));
                return;
            }
            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.restricted_purchase) + goodsInfo.getCanBuyCount() +
                    mContext.getResources().getString(com.eltalin.common.R.string.piece) + "," + mContext.getResources().getString(R.string.calculated_original_price));
        }

        String goodsName = "";
        // Only the goods name from this switch reaches the row: the plain name for "cn", and the
        // nameLang lookup for any other language.
        switch (language) {
            case "cn":
                goodsName = goodsInfo.getName();
                String shopName = goodsInfo.getShopInfo().getShopName();

                break;
                default:
                    goodsName = LanguageUtils.getGsonString(goodsInfo.getNameLang(), mContext);
                    String shopNameLang = LanguageUtils.getGsonString(goodsInfo.getShopInfo().getShopName(), mContext);
        }

        // Price, original price, weight and packet price come from the spec selection; the packet
        // price falls back to the goods' own when no chosen row has one.
        ShopCarBean product = new ShopCarBean(markId, username, goodsInfo.getId(), !TextUtils.isEmpty(baseSpecid)?Long.valueOf(baseSpecid):0L,
                TextUtils.isEmpty(getSelectSpecName(specUpData)) ? "" : getSelectSpecName(specUpData),
                shuxingName, goodsInfo.getImageUrl(), goodsInfo.getImageUrlB(),
                JYMathDoubleUtils.str2Double(getPrice(specUpData)), number, 1,
                goodsInfo.getShopInfo().getLat(), goodsInfo.getShopInfo().getLng(),
                goodsInfo.getShopInfo().getYunfei() + "",
                goodsInfo.getShopInfo().getStartFree() + "",
                Long.valueOf(0), goodsInfo.getStock(),
                goodsInfo.getShopInfo().getPacketPrice(),
                getSelectSpecPacketPrice(specUpData) == null ? goodsInfo.getPacketPrice() : getSelectSpecPacketPrice(specUpData),

                getOriginalPrice(specUpData),
                goodsInfo.getIsZhekou(),
                getSelectSpecWeight(specUpData));

        if (goodsInfo.getCheckStock() != null) {
            goodsInfo.setCheckStock(goodsInfo.getCheckStock());
        }


        // shopId and categoryId come from the parameters, which are the page's Intent values, not
        // from the goods info.
        product.setShopId(shopId);
        product.setCategoryId(categoryId);
        if (goodsInfo.getShopInfo() != null) {
            ShopInfoBean.InfoBean shopInfo = goodsInfo.getShopInfo();
            product.setShopName(shopInfo.getShopName());
            product.setShopNameLang(ValidateUtil.isNotNull(shopInfo.getShopNameLang()) ? shopInfo.getShopNameLang():"");

        }
        product.setGoodsName(goodsName);
        product.setIsPeisong(goodsInfo.getShopInfo().getIsPeiSong());
        product.setImageUrl(goodsInfo.getImageUrl());
        product.setImageUrlB(goodsInfo.getImageUrlB());
        product.setPacketPrice(goodsInfo.getShopInfo().getPacketPrice());

        product.setCheckStock(goodsInfo.getCheckStock());
        product.setCanBuyCount(goodsInfo.getCanBuyCount());
        product.setCanBuyTimes(goodsInfo.getCanBuyTimes());
        product.setCanBuyType(goodsInfo.getCanBuyType());
        product.setCloudGoodType(goodsInfo.getCloudGoodType());
        // Tiered prices are stored on the row as JSON; a serialization error is ignored and leaves
        // the field unset.
        if (ValidateUtil.isAbsList(goodsInfo.getGoodsPriceNumberList())) {

            try {
                product.setGoodsPriceNumberJson(new Gson().toJson(goodsInfo.getGoodsPriceNumberList()));
            } catch (Exception e) {

            }
        }

        // Stock is checked again for the final number so the chosen spec's stock and checkStock
        // land on the row; a failed check leaves the goods-level stock in place.
        ResultInfo resultInfo = checkStock(specUpData, number);
        if (resultInfo != null) {
            if (resultInfo != null&&resultInfo.isSuccess()) {
                if (resultInfo.getObj() != null) {

                    SpecUpData upData = (SpecUpData) resultInfo.getObj();
                    if (upData != null) {
                        product.setStock(upData.stock);
                        product.setCheckStock(upData.checkStock);
                    }
                }
            }
        }

        // When canBuyType is non-null, even 0, both branches use getHasBuyCount, and it sets
        // limitCount -1 for type 0. When not storing and no limit type is set, the row goes to
        // ordering without passing through updateGoods.
        if (isNeedAddShopcar) {
            if (product.getCanBuyType() != null) {
                getHasBuyCount(product, product.getCanBuyType(), 1, true);
            } else {
                updateGoods(product, 1, true);
            }
        } else {
            if (product.getCanBuyType() != null) {
                getHasBuyCount(product, product.getCanBuyType(), 1, isNeedAddShopcar);
            } else {
                // Buy without storing: the single row goes to ordering with the shop info held by
                // EgglaDataUtils, and isFreeGoods picks the gotoXD overload with the extra 1.
                // Without shop info nothing happens.
                ArrayList<ShopCarBean> freeGoods = new ArrayList<>();
                freeGoods.add(product);
                ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
                if (shopInfoBean != null && shopInfoBean.getInfo() != null) {
                    ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
                    if (isFreeGoods) {
                        JumpUtil.gotoXD(this, info, freeGoods, hasOrder, 1);
                    } else {
                        JumpUtil.gotoXD(this, info, freeGoods, hasOrder);
                    }
                }
            }
        }
    }


    /**
     * Builds the delivery line, only for shops with IsPeiSong 1. A freeYunFeiMoney of -1 with
     * freeYunFei above 0 shows free delivery with its spend threshold. Otherwise the fee comes
     * from distance pricing when getShopDeliveryPriceType() is "3", and from the shop's flat
     * yunfei in every other case.
     */
    private void initPSInfo(ShopInfoBean.InfoBean shopInfo) {
        if (1 == shopInfo.getIsPeiSong()) {
            if (shopInfo.getFreeYunFeiMoney() != null && shopInfo.getFreeYunFeiMoney() == -1 && shopInfo.getFreeYunFei() != null && shopInfo.getFreeYunFei() > 0) {
                Double freeYunFei = shopInfo.getFreeYunFei();
                String condition = "";
                if (freeYunFei > 0) {
                    condition = "(" + GetTextUtil.getResText(EgglaGoodsDetailsActivity.this, com.eltalin.common.R.string.Satisfy) + freeYunFei
                            + GetTextUtil.getResText(EgglaGoodsDetailsActivity.this, R.string.Exempt) + ")";
                }
                egglaActivityGoodsdetailsTvPsinfo.setText(sysCommon.getMoneyFlag(this) + shopInfo.getStartFree() + getResources().getString(com.eltalin.common.R.string.charging_fee) +
                        " | " + getResources().getString(com.eltalin.common.R.string.Free_distribution) + condition);

            } else {
                Double yunfei = Double.valueOf(0);
                String shopDeliveryPriceType = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                if (!TextUtils.isEmpty(shopDeliveryPriceType) && shopDeliveryPriceType.equals("3")) {
                    // Distance pricing: the fixed cost applies within withinDistance, and
                    // oneKmCost is added per started unit beyond it. Example: withinDistance 3,
                    // distance 4.2, oneKmCost 2, fixedCost 5: the extra 1.2 rounds up to 2, giving
                    // a fee of 5 + 4 = 9.
                    double distance = ShopUtils.getDistance(EgglaGoodsDetailsActivity.this, shopInfo.getLat() + "", shopInfo.getLng() + "");
                    if (ValidateUtil.isAbsDouble(shopInfo.getWithinDistance())) {
                        if (distance > shopInfo.getWithinDistance()) {
                            //起步距离之外 需要按距离调整。
                            Double extraDistance = JYMathDoubleUtils.sub(distance, shopInfo.getWithinDistance());
                            extraDistance = Math.ceil(extraDistance);
                            Double multiply = JYMathDoubleUtils.mul(extraDistance, shopInfo.getOneKmCost());
                            yunfei = JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(shopInfo.getFixedCost() + ""),
                                    multiply);

                        } else {
                            //起步距离内。 固定运费
                            yunfei = shopInfo.getFixedCost();
                        }

                    } else {
                        yunfei = shopInfo.getFixedCost();
                    }
                } else {
                    yunfei = shopInfo.getYunfei();
                }
                Double freeYunFei = shopInfo.getFreeYunFei();
                Double freeYunFeiMoney = shopInfo.getFreeYunFeiMoney();
                String condition = "";
                // The reduction note appears only when both the threshold and the amount are
                // positive. For example, freeYunFei 30 and freeYunFeiMoney 5 put the Satisfy text,
                // 30, the Less text and 5 in brackets.
                if (freeYunFei != null && freeYunFei > 0 && freeYunFeiMoney != null && freeYunFeiMoney > 0) {
                    condition = "(" + GetTextUtil.getResText(EgglaGoodsDetailsActivity.this, com.eltalin.common.R.string.Satisfy) + freeYunFei +
                            GetTextUtil.getResText(EgglaGoodsDetailsActivity.this, com.eltalin.common.R.string.Less) + freeYunFeiMoney + ")";
                }
                egglaActivityGoodsdetailsTvPsinfo.setText(sysCommon.getMoneyFlag(this) + shopInfo.getStartFree() + getResources().getString(com.eltalin.common.R.string.charging_fee) +
                        " | " + getResources().getString(com.eltalin.common.R.string.Delivery_Fee) + sysCommon.getMoneyFlag(this) + yunfei + condition);
            }
        }

    }

    /**
     * The review header shows how many entries the response list holds, and initReviews renders
     * only the first of them. A failure or a non-1 status leaves the header as the layout set it.
     */
    private void getGoodsCommentList() {
        ApiOrderActions.getCommentList("1", goodsId + "", "1", "2000", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla获取商品评价",responseInfo.result);
                Gson gson = new Gson();
                EvaluateListBean bean = gson.fromJson(responseInfo.result, EvaluateListBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        mEgglaActivityGoodsdetailsTvReview.setText(GetTextUtil.getResText(EgglaGoodsDetailsActivity.this, R.string.eggla_order_review) + "(" + bean.getData().size() + ")");
                        initReviews(bean.getData());
                    } else {
                        mEgglaActivityGoodsdetailsTvReview.setText(GetTextUtil.getResText(EgglaGoodsDetailsActivity.this, R.string.eggla_order_review) + "(" + 0 + ")");
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * The caller guarantees a non-empty list. One review is rendered with avatar, name, star
     * rating, text and photo grid; tapping a photo opens the photo viewer at that position with
     * all of the review's images.
     */
    private void initReviews(List<EvaluateListBean.DataBean> data) {
        ArrayList<EvaluateListBean.DataBean> datas = new ArrayList<>();
        datas.add(data.get(0));
        egglaActivityGoodsdetailsEsvReview.setDatas(this, R.layout.eggla_item_goodsreview, datas, new EgglaSimpleListView.CovertViewListener<EvaluateListBean.DataBean>() {
            @Override
            public void covert(View view, EvaluateListBean.DataBean data) {
                CircleImageView egglaItemGoodsreviewCimgUsericon = (CircleImageView) view.findViewById(R.id.eggla_item_goodsreview_cimg_usericon);
                TextView egglaItemGoodsreviewTvUsername = (TextView) view.findViewById(R.id.eggla_item_goodsreview_tv_username);
                RatingBar egglaItemGoodsreviewRbXingxing = (RatingBar) view.findViewById(R.id.eggla_item_goodsreview_rb_xingxing);
                TextView egglaItemGoodsreviewTvReview = (TextView) view.findViewById(R.id.eggla_item_goodsreview_tv_review);
                GridPhotoView egglaItemGoodsreviewGpvPhoto = (GridPhotoView) view.findViewById(R.id.eggla_item_goodsreview_gpv_photo);
                // The app icon is the fallback image.
                Glide.with(mContext).load(data.getSignPhoto()).error(R.mipmap.ic_launcher).into(egglaItemGoodsreviewCimgUsericon);
                egglaItemGoodsreviewTvUsername.setText(data.getName());
                Integer star = data.getStar();

                // A null star leaves the rating bar at its layout value.
                if (star != null) {
                    egglaItemGoodsreviewRbXingxing.setRating(star);
                }
                egglaItemGoodsreviewTvReview.setText(data.getComment());

                final ArrayList<String> imageDatas = EgglaDataUtils.paseGoodsReviewImageDatas(data);
                egglaItemGoodsreviewGpvPhoto.setDatas(imageDatas);
                egglaItemGoodsreviewGpvPhoto.setOnItemClickListener(new GridPhotoView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (imageDatas != null && imageDatas.size() > 0) {
                            Intent intent = new Intent(mContext, EasyInfoPhotoActivity.class);
                            intent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS, imageDatas);
                            intent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM, position);
                            mContext.startActivity(intent);

                        }
                    }
                });
            }
        });
    }

    /**
     * Intent extra keys read in initView: the shop, category and goods ids must be put as longs,
     * and the type as a string.
     */
    public class EXTRA_CODE {
        public final static String L_SHOP_ID = "shopId";
        public final static String L_CATEGORY_ID = "categoryId";
        public final static String L_GOODS_ID = "goodsId";
        public final static String L_GOODS_TYPE = "goodType";

    }

    public interface GoodsCanBuyCountCallBack {
        void onUpdate(ShopCarBean bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView follows the activity's resume; onDestroy destroys and nulls it, which these
        // null checks guard against.
        if (mActivityMalldetailsWv != null){
            mActivityMalldetailsWv.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops cart events from reaching a finished page; the WebView is then
        // destroyed and the field cleared.
        EventBus.getDefault().unregister(this);

        if (mActivityMalldetailsWv != null) {
            mActivityMalldetailsWv.destroy();
            mActivityMalldetailsWv = null;
        }
    }

    /**
     * JavaScript is on so that scripts in the rich-text detail HTML can run. Zoom is off because
     * getFormatHtmlData fixes the viewport and fits images and videos to the width.
     */
    private void initWebView() {
        WebSettings webSettings = mActivityMalldetailsWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

    }

    /**
     * Posts to the WebView's queue so that measuring happens after the pending layout. measure(0,
     * 0) passes UNSPECIFIED specs, and the resulting height becomes the fixed layout height of the
     * view.
     */
    public void getWebContentHeight() {
        if (mActivityMalldetailsWv != null) {
            mActivityMalldetailsWv.post(new Runnable() {
                @Override
                public void run() {
                    if (mActivityMalldetailsWv != null) {
                        mActivityMalldetailsWv.measure(0, 0);
                        int webViewHeight = mActivityMalldetailsWv.getMeasuredHeight();

                        ViewGroup.LayoutParams params = mActivityMalldetailsWv.getLayoutParams();
                        params.height = webViewHeight;
                        mActivityMalldetailsWv.setLayoutParams(params);
                    }
                }
            });
        }
    }

    /**
     * Restores this goods' cart quantity from the database. Rows of this shop are sorted, then
     * each row with this goodsId and a positive number is handled by mode: the default mode adds
     * it to number and shows it, and the "1" mode stores it in currentSHopCarNum. count and sum
     * are totals over every row of the shop, with limit pricing applied.
     */
    private void showShopCarCount(boolean reLoadMuilt) {
        int count = 0;
        double sum = 0.0;
        number = 0;
        currentSHopCarNum = 0;
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, SharePreferenceMethodUtils.getShareUserName());
        if (dbList != null && dbList.size() > 0) {
            // A row is placed first when its goodsId is not larger and its price is not larger;
            // otherwise the comparator returns 1, and 0 when either row is null.
            Collections.sort(dbList, new Comparator<ShopCarBean>() {
                @Override
                public int compare(ShopCarBean b1, ShopCarBean b2) {
                    int i = 1;
                    if (b1 != null && b2 != null) {
                        if (b1.getGoodsId() <= b2.getGoodsId() && !(b1.getPrice() > b2.getPrice())) {
                            i = -1;
                        }
                    } else {
                        i = 0;
                    }
                    return i;
                }
            });
            // goodCountMap holds how many pieces of each goods earlier rows already counted, so a
            // limit spans all specs of one goods.
            HashMap<Long, Integer> goodCountMap = new HashMap<>();
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {
                    if (dbList.get(i).getGoodsId().longValue() == goodsId.longValue() && dbList.get(i).getNumber() > 0) {
                        String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
                        if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar) || isDetailsGoodsSelectedNumAddShopCar.equals("0")) {
                            mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.VISIBLE);
                            mEgglaActivityGoodsdetailsTvCut.setVisibility(View.VISIBLE);
                            // With several rows for this goods, the label shows the last row's
                            // amount while number accumulates all of them.
                            mEgglaActivityGoodsdetailsTvGoodsnum.setText(dbList.get(i).getNumber() + "");
                            number = dbList.get(i).getNumber() + number;
                        } else {
                            currentSHopCarNum = dbList.get(i).getNumber();
                        }
                    }
                    count += dbList.get(i).getNumber();
                    Long itemGoodsId = dbList.get(i).getGoodsId();
                    int nowCount = 0;
                    if (goodCountMap.containsKey(itemGoodsId)) {
                        nowCount = goodCountMap.get(itemGoodsId);
                    }
                    // A limitCount of -1 prices everything at the current price, and 0 prices
                    // everything at the original price. A positive limit prices pieces up to the
                    // limit across rows at the current price and the rest at the original.
                    // Example: limit 3, an earlier row of 2, and this row of 4 at 10 and 15 give 1
                    // × 10 + 3 × 15 = 55.
                    Integer limitCount = dbList.get(i).getLimitCount();
                    double totalNowPrice;
                    if (limitCount != null) {
                        if (limitCount == -1) {
                            totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                        } else if (limitCount == 0) {
                            totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice());
                        } else if (dbList.get(i).getNumber() + nowCount > limitCount) {
                            if (nowCount >= limitCount) {
                                totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice());
                            } else {
                                totalNowPrice = DoubleUtil.mul(limitCount - nowCount, dbList.get(i).getPrice());
                                totalNowPrice = DoubleUtil.sum(totalNowPrice,
                                        DoubleUtil.mul(dbList.get(i).getNumber() - (limitCount - nowCount), dbList.get(i).getOriginalPrice()));
                            }
                        } else {
                            totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                        }
                    } else {
                        totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                    }
                    goodCountMap.put(dbList.get(i).getGoodsId(), dbList.get(i).getNumber() + nowCount);
                    sum = JYMathDoubleUtils.add(sum, totalNowPrice);
                }
            }
        } else {
            // With no rows only the counter text resets to 0; the visibility of the controls is
            // left as it was.
            mEgglaActivityGoodsdetailsTvGoodsnum.setText("0");
        }
    }

    /**
     * Asks the server for the bought count, with isToday 1 when canBuyType is 2 and 0 otherwise.
     * Before updateGoods it sets limitCount: 0 with a toast when the count reaches the page's
     * canBuyTimes, the page's canBuyCount below that, and -1 for unlimited goods. On a network
     * failure or parse error, updateGoods still runs with limitCount unchanged.
     */
    private void getHasBuyCount(final ShopCarBean product, final Integer canBuyType, final int type, final boolean isNeedAddShopcar) {
        int isToday = 0;
        if (canBuyType == 1) {
            isToday = 0;
        }
        if (canBuyType == 2) {
            isToday = 1;
        }
        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId() + "", isToday + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    HasBuyCountBean bean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == bean.getStatus() && bean.getInfo() != null) {
                        if (canBuyType != null && canBuyType != 0) {
                            // Example: canBuyTimes 1 and a reply of 1 give limitCount 0, so
                            // showShopCarCount prices every piece at the original price.
                            if (Integer.valueOf(bean.getInfo().toString()) >= canBuyTimes) {
                                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Restricted_purchases_reached);
                                product.setLimitCount(0);
                            } else {
                                product.setLimitCount(canBuyCount);
                            }
                        } else {
                            product.setLimitCount(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateGoods(product, type, isNeedAddShopcar);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                updateGoods(product, type, isNeedAddShopcar);
            }
        });
    }

    /**
     * Builds one left-aligned paragraph with an img tag per URL, in order; an empty list gives an
     * empty paragraph. URLs are inserted as they are.
     */
    private String getHtmlDatas(List<String> detailsImgs) {
        String htmlData = "<p style=\"text-align: left;\">";
        for (String img : detailsImgs) {
            htmlData += "<img src=\"" + img + "\"/>";
        }
        htmlData += "</p>";
        return htmlData;
    }

    /**
     * Wraps body HTML in a page with a device-width, non-scalable viewport and CSS that stretches
     * images and videos to full width with no margins.
     */
    private String getFormatHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;margin:0px;}" +
                "video{max-width: 100%; width:100%;height:auto;margin:0px;}" +
                "p{margin:0px;}" +
                "</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Created in onCreate; read only for the language code in the goods-detail callback.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    //接受EventBus消息
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 51:
                //规格数量变化
                switch (event.getOp()) {
                    case 3:
                        showShopCarCount(false);
                        break;
                    case 1:
                    case 2:
                        ShopCarBean bean = (ShopCarBean) event.getObj();
                        if (bean != null) {
                            // updateGoods tags its own posts with getClass().getName(), which
                            // equals this string, so changes made on this page do not reload its
                            // counter.
                            if (TextUtils.isEmpty(bean.getFromPageName()) || !"com.eltalin.o2o.activity.shop.EgglaGoodsDetailsActivity".equalsIgnoreCase(bean.getFromPageName())) {
                                showShopCarCount(false);
                            }
                        }
                        break;
                }
                break;
            case 113:
                //购物车更新数量
                initShopCarNum();
                break;
            case 115:
                //购买免费商品返回，继续购买
                isFreeGoods = false;
                mEgglaActivityGoodsdetailsBtAddshoppcar.setVisibility(View.VISIBLE);
                mEgglaActivityGoodsdetailsTvAdd.setVisibility(View.VISIBLE);
                break;

            case 118:
                if (isFreeGoods) {
                    //购买免费商品，支付成功关闭页面
                    finish();
                }
                break;
            case 100:
                if (event.getObj() != null) {
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if (product.getCanBuyType() != null) {

                        getHasBuyCount(product, product.getCanBuyType(), event.getOp(), true);
                    } else {
                        updateGoods(product, event.getOp(), true);
                    }

                }
                break;
        }
    }

    /**
     * Copies a ShopCarBean into a fresh row, filling shop, delivery, appointment and limit fields
     * from this page's state. It then either saves the row and posts event 51 with op type, or,
     * when isNeedAddShopCar is false, sends it to ordering. An existing row with the same shop,
     * goods, spec id and attribute names lends its markId.
     */
    private void updateGoods(ShopCarBean shopCarBean, int type, boolean isNeedAddShopCar) {
        String shuxing = "";

        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
            shuxing = shopCarBean.goodsAttrVals;
        }
        ShopCarBean product = new ShopCarBean();
        product.setNumber(shopCarBean.getNumber());
        product.setMarkId(markId);
        product.setUsername(shopCarBean.getUsername());
        product.setShopId(shopCarBean.getShopId());
        product.setShopName(shopName);
        product.setType(1);
        product.setCategoryId(shopCarBean.getCategoryId());
        product.setGoodsId(shopCarBean.getGoodsId());
        product.setSpecsId(shopCarBean.getSpecsId());
        product.setIsZhekou(isZhekou);
        if (shopCarBean.getSpecsName() != null) {
            product.setSpecsName(shopCarBean.getSpecsName());
        } else {
            product.setSpecsName("");
        }

        product.goodsAttrVals = shuxing;

        product.setShopName(shopCarBean.getShopName());

        if (goodsDetailsBean != null) {

            if (goodsDetailsBean.getInfo() != null) {


                if (goodsDetailsBean.getInfo().getShopInfo() != null) {
                    ShopInfoBean.InfoBean shopInfo = goodsDetailsBean.getInfo().getShopInfo();
                    product.setShopNameLang(ValidateUtil.isNotNull(shopInfo.getShopNameLang()) ? shopInfo.getShopNameLang():"");

                }

            }
        }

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
        product.setSchoolId(shopCarBean.getSchoolId());
        product.setPacketPrice(shopCarBean.getPacketPrice());
        product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
        product.setAppointAfterTime(appointAfterTime);
        product.setAppointAfterDate(appointAfterDate);
        product.setIsAppointment(isAppointment);
        product.setFreeYunFei(freeYunFei);
        product.setFixedCost(fixedCost);
        product.setWithinDistance(withinDistance);
        product.setOneKmCost(oneKmCost);
        product.setGroup(isGroup);
        product.setExpectDeliveryTime(expectDeliveryTime);
        product.setOriginalPrice(shopCarBean.getOriginalPrice());
        product.setWeight(shopCarBean.getWeight());
        product.setWithinWeight(withinWeight);
        product.setFixedWeightCost(fixedWeightCost);
        product.setOneKgWeightCost(oneKgWeightCost);
        product.setSchoolName(schoolName);
        product.setAgentId(agentId);

        // Limits come from the page fields and override the ones on shopCarBean; checkStock and
        // stock still come from the bean.
        product.setCanBuyCount(canBuyCount);
        product.setCanBuyType(canBuyType);
        product.setCanBuyTimes(canBuyTimes);
        product.setCheckStock(shopCarBean.getCheckStock());
        product.setStock(shopCarBean.getStock());
        product.setFreeGoods(shopCarBean.isFreeGoods());

        if (goodsDetailsBean != null) {
            if (goodsDetailsBean.getInfo() != null) {
                product.setCloudGoodType(goodsDetailsBean.getInfo().getCloudGoodType());
                if (ValidateUtil.isAbsList(goodsDetailsBean.getInfo().getGoodsPriceNumberList())) {

                    try {
                        product.setGoodsPriceNumberJson(new Gson().toJson(goodsDetailsBean.getInfo().getGoodsPriceNumberList()));
                    } catch (Exception e) {

                    }
                }
            }
        }
        // The lookup key is shop, goods, spec id and attribute names, the same one the spec
        // selection callback uses.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(),
                product.getSpecsId(), shuxing, SharePreferenceMethodUtils.getShareUserName());
        if (list != null && list.size() > 0) {

            if (list.get(0) != null) {
                product.setMarkId(list.get(0).getMarkId());

            }

        }

        // limitCount is kept only for limited goods; otherwise it is -1, which showShopCarCount
        // prices fully at the current price.
        if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
            product.setLimitCount(shopCarBean.getLimitCount());
        } else {
            product.setLimitCount(-1);
        }

        if (isNeedAddShopCar) {
            // fromPageName is set after saving and travels with the event, so this page's own
            // handler skips ops 1 and 2.
            SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
            product.setFromPageName(getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, product));

        } else {
            ArrayList<ShopCarBean> freeGoods = new ArrayList<>();
            freeGoods.add(product);
            ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
            if (shopInfoBean != null && shopInfoBean.getInfo() != null) {
                ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
                if (isFreeGoods) {
                    JumpUtil.gotoXD(this, info, freeGoods, hasOrder, 1);
                } else {
                    JumpUtil.gotoXD(this, info, freeGoods, hasOrder);
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        //判断现在的用户是团队还是个人
        if (goodsDetailsBean != null && goodsDetailsBean.getInfo() != null && goodsDetailsBean.getInfo().getCloudGoodType() != null && goodType.equals("8") || (v.getId() == R.id.eggla_activity_goodsdetails_tv_allreview || v.getId() == R.id.eggla_activity_goodsdetails_img_back) || !EgglaDataUtils.isCompanyUser()) {
            switch (v.getId()) {
                case R.id.ll_shopcar:
                    JumpUtil.gotoGoodsShopCarActivity(this);
                    break;
                case R.id.eggla_activity_goodsdetails_img_back:
                    onBackPressed();
                    break;
                case R.id.eggla_activity_goodsdetails_tv_allreview:
                    EgglaStartActivityUtil.gotoGoodsReviews(this, goodsId + "");
                    break;
                case R.id.eggla_activity_goodsdetails_tv_cut:
                    if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle()) && isSpecGoods) {//海妹多规格减
                        hanMeiGuiGeReduce();
                    } else {
                        // Plain −: one piece is dropped. In the default mode the cart row is
                        // rewritten with the new number, through the limit lookup only while
                        // pieces remain; a count of 0 still saves a row of 0.
                        if (number > 0) {
                            number--;
                            if (number == 0) {
                                mEgglaActivityGoodsdetailsTvCut.setVisibility(View.GONE);
                                mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.GONE);
                            }
                            mEgglaActivityGoodsdetailsTvGoodsnum.setText(number + "");

                            String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
                            if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar) || isDetailsGoodsSelectedNumAddShopCar.equals("0")) {
                                Long specsId = 0L;
                                int isMultiSpecs = 0;

                                String goodsName = mEgglaActivityGoodsdetailsTvTitle.getText().toString();
                                Integer stock = 0;
                                if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getStock() != null) {

                                    stock = mSingleGoodsBean.getInfo().getStock();
                                }
                                ShopCarBean shopCarBean = new ShopCarBean(markId, SharePreferenceMethodUtils.getShareUserName(), shopId,
                                        categoryId, goodsId, specsId, shopName, imageUrl, imageUrlB, goodsName, price,
                                        isMultiSpecs, number, isPeisong, isDaodian, lat, lng, yunfei, startfree + "", Long.valueOf(0),
                                        stock, packetPrice, goodsPacketPrice, 0, 0.0, originalPrice, isZhekou, weight);
                                if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getCheckStock() != null) {
                                    shopCarBean.setCheckStock(mSingleGoodsBean.getInfo().getCheckStock());
                                }
                                shopCarBean.setCanBuyCount(canBuyCount);
                                shopCarBean.setCanBuyTimes(canBuyTimes);
                                shopCarBean.setCanBuyType(canBuyType);

                                if (number > 0 && canBuyType != null && canBuyType != 0) {
                                    getHasBuyCount(shopCarBean, canBuyType, 2, true);
                                } else {
                                    updateGoods(shopCarBean, 2, true);
                                }
                            }

                        }
                    }
                    break;
                case R.id.eggla_activity_goodsdetails_tv_add:

                    // Spec goods under the Hanmei-style flag use the inline + with stock and limit
                    // checks per spec; every other case uses the plain counter.
                    if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle()) && isSpecGoods) {//海妹多规格加
                        hanMeiGuiGeAdd();
                    } else {
                        addShopCarNum();

                    }


                    break;
                case R.id.tv_goods_detail_select_spec:
                    showSpecDialog();
                    break;
                // In the "1" mode this commits the pending amount. In the default mode, spec goods
                // without the Hanmei style open the popup, inline spec goods add one piece, and
                // plain goods add one piece like +.
                case R.id.eggla_activity_goodsdetails_bt_addshoppcar:

                    String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
                    if (ValidateUtil.isNotNull(isDetailsGoodsSelectedNumAddShopCar) && isDetailsGoodsSelectedNumAddShopCar.equals("1")) {

                        if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle()) && isSpecGoods) {//海妹多规格加
                            hanMeiGuiGeAddCar(true);
                        } else {
                            addShopCarAllNum();
                        }
                    }else {
                        if (isSpecGoods && "0".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
                            showSpecDialog();

                        } else {
                            if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle()) && isSpecGoods) {//海妹多规格加
                                hanMeiGuiGeAddCar(true);
                            } else {
                                addShopCarNum();

                            }
                        }
                    }
                    break;

                case R.id.eggla_activity_goodsdetails_bt_buy:
                    // Without an access token, the token and password are cleared and login opens;
                    // nothing is bought.
                    if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                        SharePreferenceMethodUtils.putAccessToken("");
                        SharePreferenceMethodUtils.putPassWord("");
                        LoginUtils.gotoLogin(this);
                        return;
                    }


                    // Stored rows for this shop and goods, across specs. If any exist they go to
                    // ordering, but free goods spread over more than one row are refused.
                    List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbGoodsList(shopId, goodsId, SharePreferenceMethodUtils.getShareUserName());
                    if (dbList != null && dbList.size() > 0) {//列表中有该goodsId

                        if (isFreeGoods && dbList.size() > 1) {
                            ToastUtils.showShort(R.string.Only_one_free_product_can_be_buy);

                        } else {
                            buy(dbList);
                        }

                    } else {//列表中没有


                        if (isSpecGoods && "0".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
                            showSpecDialog();

                        } else {
                            // No rows yet: the default mode first adds one piece, then rows are
                            // reloaded and passed to buy. In the "1" mode buy gets only the
                            // reloaded rows and handles the pending number itself.
                            String isDetailsGoodsSelectedNumAddShopCar1 = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
                            if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar1) || isDetailsGoodsSelectedNumAddShopCar1.equals("0")) {
                                if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle()) && isSpecGoods) {
                                    hanMeiGuiGeAddCar(true);
                                } else {
                                    addShopCarNum();
                                }
                            }
                            List<ShopCarBean> reloadedDbList = SysDBUtils.getInstance().getDbGoodsList(shopId, goodsId, SharePreferenceMethodUtils.getShareUserName());
                            buy(reloadedDbList);

                        }
                    }

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Used by the spec popup for free goods: it orders the row the popup gives, or, when that is
     * null, a one-piece plain row built from page fields.
     */
    private void buyFreeGoods(ShopCarBean product) {
        ArrayList<ShopCarBean> freeGoods = new ArrayList<>();
        if (product == null) {
            Long specsId = 0L;
            int isMultiSpecs = 0;

            String goodsName = mEgglaActivityGoodsdetailsTvTitle.getText().toString();
            Integer stock = 0;
            if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getStock() != null) {

                stock = mSingleGoodsBean.getInfo().getStock();
            }
            ShopCarBean shopCarBean = new ShopCarBean(markId, SharePreferenceMethodUtils.getShareUserName(), shopId,
                    categoryId, goodsId, specsId, shopName, imageUrl, imageUrlB, goodsName, price,
                    isMultiSpecs, number, isPeisong, isDaodian, lat, lng, yunfei, startfree + "", Long.valueOf(0),
                    stock, packetPrice, goodsPacketPrice, 0, 0.0, originalPrice, isZhekou, weight);
            shopCarBean.setCanBuyCount(canBuyCount);
            shopCarBean.setCanBuyTimes(canBuyTimes);
            shopCarBean.setCanBuyType(canBuyType);
            shopCarBean.setNumber(1);
            freeGoods.add(shopCarBean);
        } else {
            freeGoods.add(product);
        }
        buy(freeGoods);
    }

    /**
     * In the "1" mode, existing rows go to ordering with the pending number added to the first
     * row's quantity (3 stored and 2 pending give 5). With no rows, a pending amount goes to
     * ordering directly, as a spec row through hanMeiGuiGeAddCar(false) or as a plain row; with
     * neither, a toast shows. In the default mode, stored rows go to ordering, and none shows a
     * toast.
     */
    private void buy(List<ShopCarBean> dbList) {
        String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
        if (ValidateUtil.isNotNull(isDetailsGoodsSelectedNumAddShopCar) && isDetailsGoodsSelectedNumAddShopCar.equals("1")) {
            if (!ValidateUtil.isAbsList(dbList) && number <= 0) {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Please_choose_merchandise);
                return;
            }
            if (ValidateUtil.isAbsList(dbList)) {
                int dbnum=dbList.get(0).getNumber();
                dbList.get(0).setNumber(number+dbnum);
                ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
                if (shopInfoBean != null && shopInfoBean.getInfo() != null) {
                    ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
                    if (isFreeGoods) {
                        JumpUtil.gotoXD(this, info, dbList, hasOrder, 1);
                    } else {
                        JumpUtil.gotoXD(this, info, dbList, hasOrder);
                    }
                }
            } else {
                if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle()) && isSpecGoods) {//海妹多规格加
                    hanMeiGuiGeAddCar(false);
                } else {
                    Long specsId = 0L;
                    int isMultiSpecs = 0;

                    String goodsName = mEgglaActivityGoodsdetailsTvTitle.getText().toString();
                    Integer stock = 0;
                    if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getStock() != null) {

                        stock = mSingleGoodsBean.getInfo().getStock();
                    }
                    ShopCarBean shopCarBean = new ShopCarBean(markId, SharePreferenceMethodUtils.getShareUserName(), shopId,
                            categoryId, goodsId, specsId, shopName, imageUrl, imageUrlB, goodsName, price,
                            isMultiSpecs, number, isPeisong, isDaodian, lat, lng, yunfei, startfree + "", Long.valueOf(0),
                            stock, packetPrice, goodsPacketPrice, 0, 0.0, originalPrice, isZhekou, weight);
                    shopCarBean.setCanBuyCount(canBuyCount);
                    shopCarBean.setCanBuyTimes(canBuyTimes);
                    shopCarBean.setCanBuyType(canBuyType);
                    ArrayList<ShopCarBean> freeGoods = new ArrayList<>();
                    freeGoods.add(shopCarBean);
                    ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
                    if (shopInfoBean != null && shopInfoBean.getInfo() != null) {
                        ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
                        if (isFreeGoods) {
                            JumpUtil.gotoXD(this, info, freeGoods, hasOrder, 1);
                        } else {
                            JumpUtil.gotoXD(this, info, freeGoods, hasOrder);
                        }
                    }
                }

            }
        } else {
            if (dbList != null && dbList.size() > 0) {//列表中有该goodsId
                ShopInfoBean shopInfoBean = EgglaDataUtils.getShopInfoBean();
                if (shopInfoBean != null && shopInfoBean.getInfo() != null) {
                    ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
                    if (isFreeGoods) {
                        JumpUtil.gotoXD(this, info, dbList, hasOrder, 1);
                    } else {
                        JumpUtil.gotoXD(this, info, dbList, hasOrder);
                    }
                }
            } else {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Please_choose_merchandise);
            }
        }

    }

    /**
     * Opens the spec popup anchored on ll_ll with the current number; for free goods the popup's
     * buy goes through buyFreeGoods. Any exception is printed, and no popup appears.
     */
    private void showSpecDialog() {
        try {
            ShowSpecsGoodsPopWindowsUtil specsGoodsPopWindowsUtil = new ShowSpecsGoodsPopWindowsUtil();
            if (isFreeGoods) {
                specsGoodsPopWindowsUtil.setFreeGoods(isFreeGoods);
                specsGoodsPopWindowsUtil.setOnBuyFreeGoodsListener(new ShowSpecsGoodsPopWindowsUtil.OnBuyFreeGoodsListener() {
                    @Override
                    public void onClickBuy(ShopCarBean shopCarBean) {
                        buyFreeGoods(shopCarBean);
                    }
                });
            }
            specsGoodsPopWindowsUtil.showSpec(mSingleGoodsBean, EgglaGoodsDetailsActivity.this, ll_ll, number,
                    SharePreferenceMethodUtils.getShareUserName(),
                    categoryId, shopId, 2, sysCommon.getMoneyFlag(mContext));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Commits the pending plain amount in the "1" mode: the row is written with stored plus
     * pending (3 + 2 = 5). The pending count and its controls reset at once, without waiting for
     * the limit lookup's reply.
     */
    private void addShopCarAllNum(){
        Long specsId = 0L;
        int isMultiSpecs = 0;

        String goodsName = mEgglaActivityGoodsdetailsTvTitle.getText().toString();
        Integer stock = 0;
        if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getStock() != null) {

            stock = mSingleGoodsBean.getInfo().getStock();
        }
        currentSHopCarNum=currentSHopCarNum+number;
        ShopCarBean shopCarBean = new ShopCarBean(markId, SharePreferenceMethodUtils.getShareUserName(), shopId,
                categoryId, goodsId, specsId, shopName, imageUrl, imageUrlB, goodsName, price,
                isMultiSpecs, currentSHopCarNum, isPeisong, isDaodian, lat, lng, yunfei, startfree + "", Long.valueOf(0),
                stock, packetPrice, goodsPacketPrice, 0, 0.0, originalPrice, isZhekou, weight);
        shopCarBean.setCanBuyCount(canBuyCount);
        shopCarBean.setCanBuyTimes(canBuyTimes);
        shopCarBean.setCanBuyType(canBuyType);

        if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getCheckStock() != null) {
            shopCarBean.setCheckStock(mSingleGoodsBean.getInfo().getCheckStock());
        }

        if (canBuyType != null && canBuyType != 0) {
            getHasBuyCount(shopCarBean, canBuyType, 1, true);
        } else {
            updateGoods(shopCarBean, 1, true);
        }
        number = 0;
        mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.GONE);
        mEgglaActivityGoodsdetailsTvCut.setVisibility(View.GONE);
        mEgglaActivityGoodsdetailsTvGoodsnum.setText(number + "");
        ToastUtils.showShort(R.string.eggla_shopcar_addsuccess);

    }

    /**
     * Plain increment for goods without inline specs. A free good is refused past one.
     */
    private void addShopCarNum() {
        //免费商品只能购买一件
        if (isFreeGoods && sysCommon.isNewUser() && number > 0) {
            ToastUtils.showShort(R.string.Only_one_free_product_can_be_purchased);
            return;
        }
        if (mSingleGoodsBean != null) {
            GoodsCanBuyUtils.getHasBuyCount(mSingleGoodsBean.getInfo().getId() + "", mSingleGoodsBean.getInfo().getCanBuyTimes(),
                    mSingleGoodsBean.getInfo().getCanBuyType(), new GoodsCanBuyUtils.CanBuyCallBack() {
                        @Override
                        public void onCanBuy() {
                            // A checkStock of 0 skips the stock test. Otherwise the default mode
                            // refuses once number equals or exceeds kucun, so stock 5 allows the
                            // fifth tap from 4, and the "1" mode counts the stored amount as well.
                            final Integer checkStock = mSingleGoodsBean.getInfo().getCheckStock();
                            /*是否要检查库存*/
                            if (checkStock != null && checkStock == 0) {

                            } else {
                                /*库存*/
                                String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
                                if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar) || isDetailsGoodsSelectedNumAddShopCar.equals("0")) {
                                    if (number >= kucun) {
                                        ToastUtil.showToast(mContext, com.eltalin.common.R.string.Lack_of_stock);
                                        return;
                                    }
                                } else {

                                    if ((currentSHopCarNum + number) >= kucun) {
                                        ToastUtil.showToast(mContext, com.eltalin.common.R.string.Lack_of_stock);
                                        return;
                                    }
                                }
                            }

                            // 0代表不限购，大于0自然是限购商品
                            if (canBuyType != null && canBuyType != 0) {
                                // Reaching canBuyCount refuses the piece, or only warns, depending
                                // on isOverVersion, as in the spec path.
                                String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
                                if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar) || isDetailsGoodsSelectedNumAddShopCar.equals("0")) {
                                    if (number >= canBuyCount) {
                                        if (!SysSettingUtils.isOverVersion(mContext, "4.3.50")){
                                            ToastUtil.showToast(mContext, getResources().getString(R.string.restricted_purchase) + String.valueOf(canBuyCount) + getResources().getString(com.eltalin.common.R.string.piece));
                                            return;
                                        }
                                        ToastUtil.showToast(mContext, getResources().getString(R.string.restricted_purchase) + String.valueOf(canBuyCount) +
                                                getResources().getString(com.eltalin.common.R.string.piece) + getResources().getString(R.string.calculated_original_price));
                                    }
                                } else {
                                    if ((currentSHopCarNum + number) >= canBuyCount) {
                                        if (!SysSettingUtils.isOverVersion(mContext, "4.3.50")){
                                            ToastUtil.showToast(mContext, getResources().getString(R.string.restricted_purchase) + String.valueOf(canBuyCount) + getResources().getString(com.eltalin.common.R.string.piece));
                                            return;
                                        }
                                        ToastUtil.showToast(mContext, getResources().getString(R.string.restricted_purchase) + String.valueOf(canBuyCount) +
                                                getResources().getString(com.eltalin.common.R.string.piece) + getResources().getString(R.string.calculated_original_price));
                                    }
                                }


                            }


                            // The counter goes up in both modes; only the default mode writes the
                            // cart row at once, through the limit lookup for limited goods.
                            number++;
                            mEgglaActivityGoodsdetailsTvAdd.setVisibility(View.VISIBLE);
                            mEgglaActivityGoodsdetailsTvGoodsnum.setVisibility(View.VISIBLE);
                            mEgglaActivityGoodsdetailsTvCut.setVisibility(View.VISIBLE);

                            mEgglaActivityGoodsdetailsTvGoodsnum.setText(number + "");

                            String isDetailsGoodsSelectedNumAddShopCar = SharePreferenceMethodUtils.getIsDetailsGoodsSelectedNumAddShopCar();
                            if (ValidateUtil.isNull(isDetailsGoodsSelectedNumAddShopCar) || isDetailsGoodsSelectedNumAddShopCar.equals("0")) {
                                Long specsId = 0L;
                                int isMultiSpecs = 0;

                                String goodsName = mEgglaActivityGoodsdetailsTvTitle.getText().toString();
                                Integer stock = 0;
                                if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getStock() != null) {

                                    stock = mSingleGoodsBean.getInfo().getStock();
                                }
                                ShopCarBean shopCarBean = new ShopCarBean(markId, SharePreferenceMethodUtils.getShareUserName(), shopId,
                                        categoryId, goodsId, specsId, shopName, imageUrl, imageUrlB, goodsName, price,
                                        isMultiSpecs, number, isPeisong, isDaodian, lat, lng, yunfei, startfree + "", Long.valueOf(0),
                                        stock, packetPrice, goodsPacketPrice, 0, 0.0, originalPrice, isZhekou, weight);
                                shopCarBean.setCanBuyCount(canBuyCount);
                                shopCarBean.setCanBuyTimes(canBuyTimes);
                                shopCarBean.setCanBuyType(canBuyType);
                                shopCarBean.setFreeGoods(isFreeGoods);

                                if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getCheckStock() != null) {
                                    shopCarBean.setCheckStock(mSingleGoodsBean.getInfo().getCheckStock());
                                }

                                if (canBuyType != null && canBuyType != 0) {
                                    getHasBuyCount(shopCarBean, canBuyType, 1, true);
                                } else {
                                    updateGoods(shopCarBean, 1, true);
                                }

                            }
                        }

                        @Override
                        public void onUnCanBuy() {

                        }
                    },false);
        }

    }

    /**
     * Joins the chosen attribute value names (isSX true with a nowCount), each with a trailing
     * space, e.g. "Hot Large ", the form stored in cart rows and used as their key. It returns ""
     * as soon as any row with a positive minCount has fewer than minCount chosen, so an unfinished
     * selection matches no attributes.
     */
    private String getSelectSpecValuesName(List<SpecUpData> datas) {
        String valuesNames = "";
        if (ValidateUtil.isAbsList(datas)) {
            for (SpecUpData data : datas) {
                if (data != null) {
                    if (data.minCount != null && data.minCount > 0) {
                        if (data.nowCount == null || data.nowCount < data.minCount) {
                            return "";
                        }
                    }
                    if (data.nowCount != null && data.isSX == true) {
                        valuesNames += data.valuesName + " ";
                    }
                }
            }
        }
        return valuesNames;
    }

    // 已选规格
    private String getSelectSpecName(List<SpecUpData> datas) {
        String specNames = "";
        for (SpecUpData data : datas) {
            if (!TextUtils.isEmpty(data.valuesName)) {
                if (!data.isSX) {  // 仅仅是规格
                    double specPrice = JYMathDoubleUtils.str2Double(data.price);
                    if (specPrice != 0.0) {
                        specNames = specNames + data.valuesName;
                    }
                }
            }
        }
        return specNames;
    }


    /**
     * Same walk as getSelectSpecValuesName, but it reports why a selection fails. A required group
     * with nothing chosen gives its name plus Not_selected; minCount 2 with nowCount 1 gives its
     * name, shuxing_not_enough and 2. Success carries the names in obj, and an empty list shows a
     * toast and returns null.
     */
    private ResultInfo getSelectSpecValuesNameV2(List<SpecUpData> datas) {
        ResultInfo resultInfo = null;
        if (!ValidateUtil.isAbsList(datas)) {
            ToastUtils.showShort(mContext.getResources().getString(com.eltalin.common.R.string.Please_select_guige));
            return null;
        }
        String valuesNames = "";
        for (SpecUpData data : datas) {
            if (data != null) {
                if (data.minCount != null && data.minCount > 0) {
                    if (data.nowCount == null || data.nowCount < 1) {
                        resultInfo = new ResultInfo(data.name + mContext.getResources().getString(com.eltalin.common.R.string.Not_selected));
                        return resultInfo;
                    }

                    if (data.nowCount == null || data.nowCount < data.minCount) {
                        resultInfo = new ResultInfo(data.name + " " + mContext.getResources().getString(com.eltalin.common.R.string.shuxing_not_enough) + " " + data.minCount);
                        return resultInfo;
                    }
                }
                if (data.nowCount != null && data.isSX == true) {
                    valuesNames += data.valuesName + " ";
                }
            }
        }
        resultInfo = new ResultInfo();
        resultInfo.setObj(valuesNames);

        return resultInfo;
    }


    /**
     * Returns the id of the first row with isSX false. Spec goods without a specs list, which are
     * attribute-only goods, skip the loop and get "", which callers store as spec id 0.
     */
    private String getSelectSpecId(List<SpecUpData> datas) {
        String specId = "";
        if (!isSpecGoods || (mSingleGoodsBean.getInfo().getGoodsSpecsList() != null && mSingleGoodsBean.getInfo().getGoodsSpecsList().size() > 0)) {
            for (SpecUpData data : datas) {
                if (data != null && !data.isSX) {  // 仅仅是规格
                    specId = data.id;
                    break;
                }
            }
        }
        return specId;
    }

    /**
     * Sums the weights of rows that have a chosen value and a weight: the first is kept as text,
     * and later ones are added through doubles, e.g. "0.5" and "1" give "1.5".
     */
    private String getSelectSpecWeight(List<SpecUpData> datas) {
        String weight = "";

        if (!isSpecGoods || (mSingleGoodsBean.getInfo().getGoodsSpecsList() != null && mSingleGoodsBean.getInfo().getGoodsSpecsList().size() > 0)) {
            for (SpecUpData data : datas) {
                if (!TextUtils.isEmpty(data.valuesName)) {
                    if (!TextUtils.isEmpty(data.weight)) {
                        weight = TextUtils.isEmpty(weight) ? data.weight : String.valueOf(JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(weight), JYMathDoubleUtils.str2Double(data.weight)));
                    }
                }
            }
        }
        return weight;
    }

    /**
     * The last chosen row with a packet price wins, and a non-positive value becomes 0.0. Null
     * means no row had one, so updateShopCar falls back to the goods packet price.
     */
    private Double getSelectSpecPacketPrice(List<SpecUpData> datas) {
        Double specPacketPrice = null;

        if (!isSpecGoods || (mSingleGoodsBean.getInfo().getGoodsSpecsList() != null && mSingleGoodsBean.getInfo().getGoodsSpecsList().size() > 0)) {
            for (SpecUpData data : datas) {
                if (!TextUtils.isEmpty(data.valuesName)) {
                    if (!TextUtils.isEmpty(data.packetPrice)) {
                        specPacketPrice = JYMathDoubleUtils.str2Double(data.packetPrice);
                    }
                }
            }
        }
        if (specPacketPrice != null) {
            if (specPacketPrice > 0) {
                return specPacketPrice;
            } else {
                return 0.0;
            }
        } else {
            return specPacketPrice;
        }

    }

    /**
     * Returns null with a toast when any row lacks a chosen value. Otherwise it judges only the
     * first spec row: it passes with that row in obj when checkStock is 0 or number is below stock
     * (a null stock counts as 0), and fails with Lack_of_stock otherwise. An empty list, or no
     * spec row, passes with no obj. Callers pass the count before adding, so stock 3 accepts 2 and
     * refuses 3.
     */
    private ResultInfo checkStock(List<SpecUpData> datas, int number) {
        ResultInfo resultInfo;
        Integer stock;
        Integer checkStock;
        if (ValidateUtil.isAbsList(datas)) {
            for (SpecUpData data : datas) {
                if (ValidateUtil.isNull(data.valuesName)) {
                    ToastUtils.showShort(com.eltalin.common.R.string.Please_select_guige);
                    return null;
                }
            }

            for (SpecUpData data : datas) {
                if (data != null) {
                    if (!data.isSX) {  // 仅仅是规格
                        stock = data.stock;
                        checkStock = data.checkStock;

                        if (stock == null) {
                            stock = 0;
                        }
                        //不是0才校验
                        if ((checkStock != null && checkStock == 0) ||number<stock) {
                            resultInfo = new ResultInfo();
                            resultInfo.setObj(data);
                            return resultInfo;
                        } else {
                            String mes = mContext.getResources().getString(com.eltalin.common.R.string.Lack_of_stock);
                            return new ResultInfo(mes);

                        }
                    }

                }
            }
        } else {
            resultInfo = new ResultInfo();
            return resultInfo;
        }
        resultInfo = new ResultInfo();
        return resultInfo;
    }


}
