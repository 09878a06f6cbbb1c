/*
 * Shows the detail page for one goods of one shop and lets the user change how many of it sit in
 * the local cart. initView reads the launch extras and preferences and wires the adapters and
 * cart-view listeners. initData then fetches the goods detail to fill the text, prices and image
 * banner, and to choose between plus/minus controls, a spec selector or a per-spec list;
 * getGoodsCommentList fills the comment list. Cart changes end in updateGoods, which saves a
 * ShopCarBean through SysDBUtils, refreshes ShopCarView and posts a CommonEvent with key 51, while
 * purchase-limited goods first pass through getHasBuyCount. The field number (single-spec count)
 * and specsList (multi-spec rows) are the state that the buttons, listeners and onEventMainThread
 * share.
 */
package com.eltalin.o2o.activity.shop;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.GoodGridViewrAdapter;
import com.eltalin.baidushenghuo.adapter.SingLeGoodAdapter;
import com.eltalin.baidushenghuo.adapter.SingleGoodGridViewColorAdapter;
import com.eltalin.baidushenghuo.adapter.SingleGoodGridViewSizeAdapter;
import com.eltalin.baidushenghuo.adapter.shop.GoodEvaluateListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.assistant.onCallSingleListener;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.GoodsSpecsAdapter;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.GlideImageLoader;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StatusBarUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.utils.goods.ShowSpecsGoodsPopWindowsUtil;
import com.eltalin.baidushenghuo.views.NoScrollListView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.utils.ActivityUtils;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.widget.ShopCarView;
import com.eltalin.o2o.widget.dialog.ShopCarDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModSingleGoodActivityV2 extends BaseActivity {
    private static final String TAG = "ModSingleGoodBaseActivity";
    @BindView(R.id.banner)
    Banner banner;


    /**
     * These three weight-cost strings stay null until the detail response carries shop info;
     * updateGoods copies them as they are into every cart row it saves.
     */
    private String fixedWeightCost;
    private String withinWeight;
    private String oneKgWeightCost;
    /**
     * Read once in initView from SharePreferenceMethodUtils; it keys every cart lookup in
     * SysDBUtils and is put on the operation records that updateGoods submits.
     */
    private String username;
    @BindView(R.id.ll_ll)
    LinearLayout ll_ll;
    @BindView(R.id.shopcardialog)
    ShopCarDialog shopCarDialog;
    @BindView(R.id.shopcarview)
    ShopCarView shopCarView;
    /**
     * Stays null unless the preference "userSelectedschoolId" is non-empty; it is passed on to
     * GoodsSpecsAdapter for multi-spec rows.
     */
    private Long schoolId;
    private SharePreferenceUtils sharePreferenceUtils;
    private List<ShopCarBean> shopCarDBList = new ArrayList<>();

    /**
     * hasCanJu and canJuPrice keep these defaults until initData sees shop info, then are copied
     * into each saved cart row.
     */
    private Integer hasCanJu = 0;

    private Double canJuPrice = 0.0;

    //是否可预约
    private Integer isAppointment = 0;

    //x天后可预约
    private Integer appointAfterDate = 0;

    /**
     * Overwritten in initView by getStringExtra, which returns null when the extra is absent, so
     * this "" default does not survive a launch without that extra.
     */
    private String appointAfterTime = "";

    //免配送费起步价格
    private Double freeYunFei = 0.0;

    //固定费用 
    private Double fixedCost = 0.0;

    //基础公里数 
    private Double withinDistance = 0.0;

    //续距离费用 
    private Double oneKmCost = 0.0;

    /**
     * Launch flag copied into every saved cart row through setGroup.
     */
    private Boolean isGroup = false;


    private boolean isStop = false;
    /**
     * shopId, categoryId and goodsId come from the launch Bundle, where getLong yields 0 for a
     * missing key; they select the detail request and are matched against cart rows and incoming
     * events.
     */
    private Long shopId = 0L;
    private Long categoryId = 0L;
    private Long goodsId = 0L;
    /**
     * Passed into the ShopCarBean built by the plus/minus handlers; updateGoods does not read this
     * field, since it uses its own local markId.
     */
    private int markId = 0;

    // 1配送0自取
    private int isPeisong = 0;

    // 1支持到店；0不支持到店
    private int isDaodian = 1;

    /**
     * Passed as is into GoodsSpecsAdapter and into every saved cart row; getStringExtra can
     * replace the "0.0" default with null.
     */
    private String yunfei = "0.0";
    private Double shopYunfei = 0.0;

    /**
     * Always handed on as text through startfree + "", so a value of 0.0 becomes "0.0".
     */
    private Double startfree = 0.0;

    /**
     * Rows behind specsAdapter for multi-spec goods. Items are filled only in showMulSpecs, and
     * their number and markId are later kept in step by updateGoods and onEventMainThread.
     */
    private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> specsList = new ArrayList<SingleGoodsBean.InfoBean.GoodsSpecsListBean>();
    /**
     * Count of this goods in the cart for the single-spec case. The UpdateGoodsListener recomputes
     * it from the database rows, and the plus/minus handlers change it before building a
     * ShopCarBean with it.
     */
    private int number = 0;
    private String shopName = "";
    private String imageUrl = "";
    private String imageUrlB = "";
    /**
     * Starts as an empty bean and is replaced by the parsed detail response; the click handlers
     * read getInfo() from it for stock, checkStock and minimum buy count.
     */
    private SingleGoodsBean mSingleGoodsBean = new SingleGoodsBean();
    private double price = 0.0;
    private double lat = 0.0;
    private double lng = 0.0;
    private double packetPrice = 0.0;
    private double goodsPacketPrice = 0.0;
    /**
     * From the preference "useriswork", default 1; in initData, 1 selects the branch that checks
     * stock, and any other value selects the isAppointment branch.
     */
    private int isWork = 1;
    private int hasOrder = 1;

    /**
     * Image list behind singLeGoodAdapter; initView seeds it with the launch image and initData
     * replaces it when the server returns images.
     */
    private List<SingleGoodsBean.InfoBean.GoodsImagesListBean> goodsImagesListBeen = new ArrayList<>();
    private SingLeGoodAdapter singLeGoodAdapter;
    private GoodsSpecsAdapter specsAdapter;
    /**
     * Backing list of evaluateListAdapter, refilled in getGoodsCommentList.
     */
    private List<EvaluateListBean.DataBean> commentListBean = new ArrayList<>();
    private GoodEvaluateListAdapter evaluateListAdapter;

    private String schoolName = "";
    private String language = "";
    /**
     * operatingUtils and jsonInfo are rebuilt on each updateGoods call that records an operation
     * and are not read anywhere else.
     */
    private OPERATING_DATA operatingUtils;
    private String jsonInfo = "";
    private OperatingSubmitUtils submitUtils;

    private GoodGridViewrAdapter goodGridViewrAdapter;
    private SingleGoodGridViewSizeAdapter sizeAdapter;

    /**
     * The order matters: views must be bound before initView touches them, and initView must run
     * before initData and getGoodsCommentList, because their callbacks use the adapters,
     * preference helper and ids set there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_goods_mod_v2);
        ButterKnife.bind(this);
        StatusBarUtils.setImgTransparent(this, 1);
        // Subscribes to CommonEvent posts, which arrive in onEventMainThread; onDestroy removes
        // the subscription.
        EventBus.getDefault().register(this);
        initView();
        initData();
        getGoodsCommentList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy(); 
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies all launch extras into fields; missing numeric extras fall back to the defaults given
     * here, e.g. isDaodian falls back to 1 and lat/lng to 0.0.
     */
    @Override
    public void initView() {
        hasOrder = getIntent().getIntExtra(EXTRA_CODE.I_HAS_ORDER, 1);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        submitUtils = new OperatingSubmitUtils();
        username = SharePreferenceMethodUtils.getShareUserName();
        schoolName = sharePreferenceUtils.getString("userSelectedAddress", "");
        // The id is parsed only when the preference is non-empty; Long.parseLong throws
        // NumberFormatException for a non-numeric value.
        if (!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))) {
            schoolId = Long.parseLong(sharePreferenceUtils.getString("userSelectedschoolId", ""));
        }
        isWork = sharePreferenceUtils.getInt("useriswork", 1);
         
        // Both original-price views draw their text struck through; initData fills them with the
        // formatted original price.
        tvOldGoodsDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvGoodsDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 

        // markId, categoryId, goodsId and shopId are read from getExtras(), where a missing key
        // gives 0.
        markId = getIntent().getExtras().getInt(EXTRA_CODE.I_MARK_ID);
        categoryId = getIntent().getExtras().getLong(EXTRA_CODE.L_CATEGORY_ID);
        goodsId = getIntent().getExtras().getLong(EXTRA_CODE.L_GOODS_ID);
        yunfei = getIntent().getStringExtra(EXTRA_CODE.S_YUNFEI);

        // shopYunfei and startfree default to 0.0 when the caller omits them.
        shopYunfei = getIntent().getDoubleExtra(EXTRA_CODE.D_SHOP_YUNFEI, 0.0);
        startfree = getIntent().getDoubleExtra(EXTRA_CODE.D_START_FREE, 0.0);
        isGroup = getIntent().getBooleanExtra(EXTRA_CODE.B_IS_GROUP, false);
        shopName = getIntent().getStringExtra(EXTRA_CODE.S_SHOP_NAME);

        imageUrl = getIntent().getStringExtra(EXTRA_CODE.S_IMAGE_URL);
        imageUrlB = getIntent().getStringExtra(EXTRA_CODE.S_IMAGE_URL_B);
        isPeisong = getIntent().getIntExtra(EXTRA_CODE.I_IS_PEISONG, 0);
        isDaodian = getIntent().getIntExtra(EXTRA_CODE.I_IS_DAODAIN, 1);
        packetPrice = getIntent().getDoubleExtra(EXTRA_CODE.D_PACKET_PRICE, 0.0);
        goodsPacketPrice = getIntent().getDoubleExtra(EXTRA_CODE.D_GOODS_PACKET_PRICE, 0.0);

        fixedCost = getIntent().getDoubleExtra(EXTRA_CODE.D_FIXED_COST, 0.0);
        withinDistance = getIntent().getDoubleExtra(EXTRA_CODE.D_WITHIN_DISTANCE, 0.0);
        oneKmCost = getIntent().getDoubleExtra(EXTRA_CODE.D_ONE_KM_COST, 0.0);

        isAppointment = getIntent().getIntExtra(EXTRA_CODE.I_IS_APPOINTMENT, 0);
        appointAfterDate = getIntent().getIntExtra(EXTRA_CODE.I_APPOINT_AFTER_DATE, 0);
        appointAfterTime = getIntent().getStringExtra(EXTRA_CODE.S_APPOINT_AFTER_TIME);
        // getLongExtra returns 0 when absent, which is autoboxed into the Long field and later
        // copied into each cart row.
        expectDeliveryTime = getIntent().getLongExtra(EXTRA_CODE.L_EXPECT_DELIVERY_TIME, 0);
        agentId = getIntent().getLongExtra(EXTRA_CODE.L_AGENT_ID, 0);
        freeYunFei = getIntent().getDoubleExtra(EXTRA_CODE.D_FREE_YUNFEI, 0);
        freeYunFeiMoney = getIntent().getDoubleExtra(EXTRA_CODE.D_FREE_YUNFEI_MONEY, 0);
         
        shopId = getIntent().getExtras().getLong(EXTRA_CODE.L_SHOP_ID);
        number = getIntent().getIntExtra(EXTRA_CODE.I_NUMBER, 0);

        lat = getIntent().getDoubleExtra(EXTRA_CODE.D_LAT, 0.0);
        lng = getIntent().getDoubleExtra(EXTRA_CODE.D_LNG, 0.0);


        // Gives the image adapter one entry, the launch image, before the detail arrives; initData
        // swaps in the server list only when that list is non-empty.
        if (goodsImagesListBeen.size() <= 0) {
            SingleGoodsBean.InfoBean.GoodsImagesListBean goodsImages = new SingleGoodsBean.InfoBean.GoodsImagesListBean();
            goodsImages.setUrl(imageUrl);
            goodsImagesListBeen.add(goodsImages);
        }
        // The adapter keeps a reference to goodsImagesListBeen, which is why initData edits that
        // same list in place and then calls notifyDataSetChanged.
        singLeGoodAdapter = new SingLeGoodAdapter(mContext, goodsImagesListBeen);
         
        evaluateListAdapter = new GoodEvaluateListAdapter(mContext, this, commentListBean);
        lvEvaluate.setAdapter(evaluateListAdapter);

        // Changes made in the cart dialog are routed the same way by both overloads: a product
        // with a non-null canBuyType first goes through getHasBuyCount, otherwise it is written
        // straight through updateGoods. The isXianGou flag does not change this routing.
        shopCarView.bindDialog(shopCarDialog, new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int num) {
                if (product.getCanBuyType() != null) {
                    getHasBuyCount(product, product.getCanBuyType(), num);
                } else {
                    updateGoods(product, num);
                }
            }

            @Override
            public void updateProduct(ShopCarBean product, int num, boolean isXianGou) {
                if (product.getCanBuyType() != null) {
                    getHasBuyCount(product, product.getCanBuyType(), num);
                } else {
                    updateGoods(product, num);
                }
            }

            @Override
            public void delShop(Long shopId) { 
            }
        });

        // Recomputes number from the database rows that ShopCarView hands over. Only single-spec
        // goods show the counter: for multi-spec goods number stays 0 here, so the counters are
        // hidden and per-spec counts live in specsList.
        shopCarView.setUpdateGoodsListener(new ShopCarView.UpdateGoodsListener() {
            @Override
            public void onUpdate(HashMap<String, ShopCarBean> dbGoodsMap, List<ShopCarBean> dbGoodsList) {

                number = 0;
                int num = 0;

                for (int i = 0; i < dbGoodsList.size(); i++) {

                    if (dbGoodsList.get(i) != null) {
                        // Subtracting the two Long values unboxes them, so this compares numeric
                        // ids rather than object identity.
                        if (0 == dbGoodsList.get(i).getGoodsId() - goodsId) {
                            if (!isMultiSpecs && dbGoodsList.get(i).getNumber() > 0) {
                                tvGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                                tvOldGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                                tvGoodsDetailAddCarNumber.setText("" + dbGoodsList.get(i).getNumber());
                                tvOldGoodsDetailAddCarNumber.setText("" + dbGoodsList.get(i).getNumber());
                                ivGoodsDetailReduce.setVisibility(View.VISIBLE);
                                ivOldGoodsDetailReduce.setVisibility(View.VISIBLE);
                                // number adds up every matching row with a positive count, e.g.
                                // two rows of this goods with 2 and 1 give number 3.
                                number += dbGoodsList.get(i).getNumber();
                            }

                        }
                        num += dbGoodsList.get(i).getNumber();
                    }

                }

                // When this goods has no count in the cart, the counters and the reduce buttons are
                // hidden and number is reset.
                if (number <= 0) {
                    tvGoodsDetailAddCarNumber.setVisibility(View.GONE);
                    tvOldGoodsDetailAddCarNumber.setVisibility(View.GONE);
                    ivGoodsDetailReduce.setVisibility(View.GONE);
                    ivOldGoodsDetailReduce.setVisibility(View.GONE);
                    number = 0;
                }

            }
        });

    }


    /**
     * Requests comments for goodsId with fixed paging and language arguments. A status of 1 with
     * data replaces the list and shows the header; an empty list, another status or a network
     * failure hides it, and the last two also show a toast.
     */
    private void getGoodsCommentList() {

        ApiOrderActions.getCommentList("1", goodsId + "", "1", "100", "cn", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取商品评价" + responseInfo.result.toString());
                Gson mGson = new Gson();
                EvaluateListBean orderServiceListBean =
                        mGson.fromJson(responseInfo.result, EvaluateListBean.class);
                // Throughout this file a response status of 1 means success; any other value is
                // followed by a toast with the response's error text.
                if (1 == orderServiceListBean.getStatus()) {
                    if (orderServiceListBean.getData().size() > 0) {
                        tvEvalute.setVisibility(View.VISIBLE);
                        commentListBean.clear();
                        commentListBean.addAll(orderServiceListBean.getData());
                        evaluateListAdapter.notifyDataSetChanged();
                    } else {
                        tvEvalute.setVisibility(View.GONE);
                    }
                } else {
                    tvEvalute.setVisibility(View.GONE);
                    ToastUtil.showToast(ModSingleGoodActivityV2.this, orderServiceListBean.getError());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                tvEvalute.setVisibility(View.GONE);
                ToastUtil.showToast(ModSingleGoodActivityV2.this,
                        getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });

    }

     
     
    private Double freeYunFeiMoney;

    /**
     * Requests the detail for shopId, categoryId and goodsId. On status 1 with info, it copies
     * shop costs, purchase limits, prices and stock into fields, fills text, prices and banner,
     * chooses which cart controls are visible, and finally shows the spec list or refreshes the
     * cart view. Any other status shows the error as a toast, and a network failure shows a
     * connection-error toast.
     */
    @Override
    public void initData() { 

        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "", goodsId + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Gson mGson = new Gson();
                SingleGoodsBean singleGoodsBean = mGson.fromJson(responseInfo.result, SingleGoodsBean.class);
                // Assigned before the status check, so the click handlers see this response even
                // when the status is not 1.
                mSingleGoodsBean = singleGoodsBean;
                if (1 == singleGoodsBean.getStatus()) {

                    if (singleGoodsBean.getInfo() != null) {


                        // Shop-level values from the response replace the launch extras, e.g.
                        // freeYunFei and shopName; without shop info the extras stay in use.
                        if (singleGoodsBean.getInfo().getShopInfo() != null) {
                            hasCanJu = singleGoodsBean.getInfo().getShopInfo().getHasCanJu();
                            canJuPrice = singleGoodsBean.getInfo().getShopInfo().getCanJuPrice();
                            freeYunFei = singleGoodsBean.getInfo().getShopInfo().getFreeYunFei();
                            fixedWeightCost = singleGoodsBean.getInfo().getShopInfo().getFixedWeightCost();
                            withinWeight = singleGoodsBean.getInfo().getShopInfo().getWithinWeight();
                            oneKgWeightCost = singleGoodsBean.getInfo().getShopInfo().getOneKgWeightCost();
                            shopName = singleGoodsBean.getInfo().getShopInfo().getShopName();
                        }

                        // canBuyCount, canBuyTimes and canBuyType drive the limit checks in the
                        // add handlers and in getHasBuyCount, and updateGoods copies them onto
                        // every cart row.
                        canBuyCount = singleGoodsBean.getInfo().getCanBuyCount();
                        canBuyTimes = singleGoodsBean.getInfo().getCanBuyTimes();
                        canBuyType = singleGoodsBean.getInfo().getCanBuyType();

                        price = singleGoodsBean.getInfo().getPrice();
                        originalPrice = singleGoodsBean.getInfo().getOriginalPrice();

                        isZhekou = singleGoodsBean.getInfo().getIsZhekou();
                        weight = singleGoodsBean.getInfo().getWeight();

                        goodsPacketPrice = singleGoodsBean.getInfo().getPacketPrice();

                        if (singleGoodsBean.getInfo() != null && singleGoodsBean.getInfo().getGoodsSpecsValList() != null) {
                            goodsSpecsValListBeanList.addAll(singleGoodsBean.getInfo().getGoodsSpecsValList());
                        }
                        if (singleGoodsBean.getInfo() != null && singleGoodsBean.getInfo().getGoodsSpecsList() != null) {
                            goodsSpecsListBeanList.addAll(singleGoodsBean.getInfo().getGoodsSpecsList());
                        }


                        // The list is replaced only when the server returned at least one image,
                        // so an empty server list keeps the launch image seeded in initView.
                        if (singleGoodsBean.getInfo() != null && singleGoodsBean.getInfo().getGoodsImagesList() != null &&
                                singleGoodsBean.getInfo().getGoodsImagesList().size() > 0) {
                            goodsImagesListBeen.clear();
                            goodsImagesListBeen.addAll(singleGoodsBean.getInfo().getGoodsImagesList());
                            singLeGoodAdapter.notifyDataSetChanged();
                        }

                        List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeen =
                                singleGoodsBean.getInfo().getGoodsSpecsList();

                        // With the preference "sameLanguage" set to any non-empty value other than
                        // "cn", name and description come from the language JSON through
                        // LanguageUtils; otherwise the plain fields are shown.
                        language = sharePreferenceUtils.getString("sameLanguage", "cn");

                        if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                            //外语
                            tvGoodsDetailName.setText(LanguageUtils.getGsonString(
                                    singleGoodsBean.getInfo().getNameLang(), mContext));
                            tvOldGoodsDetailName.setText(LanguageUtils.getGsonString(
                                    singleGoodsBean.getInfo().getNameLang(), mContext));
                            tvGoodsDetailContent.setText(LanguageUtils.getGsonString(
                                    singleGoodsBean.getInfo().getDescsLang(), mContext));
                        } else {
                            //中文
                            tvGoodsDetailName.setText(singleGoodsBean.getInfo().getName());
                            tvOldGoodsDetailName.setText(singleGoodsBean.getInfo().getName());
                            tvGoodsDetailContent.setText(singleGoodsBean.getInfo().getDescs());
                        }

                        // kucun caches the stock for the add handlers. Next, isWork 1 hides the
                        // cart controls for sold-out goods; otherwise isAppointment 0 hides them,
                        // and any other isAppointment shows them by spec type without looking at
                        // stock.
                        kucun = singleGoodsBean.getInfo().getStock();


                        //1支持外卖；0，不支持外卖 （除了预约或者没开店之外的情况） 就走原本代码逻辑
                        if (1 == isWork) {


                            //库存为0表示售罄，checkStock==0时不校验库存
                            boolean isStock = singleGoodsBean.getInfo().getStock() <= 0;
                            // Example: stock 0 with checkStock 0 keeps isStock false, so the
                            // controls stay visible; stock 0 with checkStock 1 or null hides them.
                            if (singleGoodsBean.getInfo().getCheckStock() != null && 0 == singleGoodsBean.getInfo().getCheckStock()) {
                                isStock = false;
                            }
                            if (isStock) {
                                linGoodsDetailAddCar.setVisibility(View.GONE);
                                tvOldType.setVisibility(View.GONE);
                                linOldGoodsDetailAddCar.setVisibility(View.GONE);

                            } else {

                                // Only a single-spec goods without attributes gets plus/minus
                                // controls directly; a single-spec goods with entries in
                                // goodsAttrVOList, and every multi-spec goods, shows the spec
                                // selector instead.
                                if (0 == singleGoodsBean.getInfo().getIsMultiSpecs()) {
                                    //单规格

                                    if (singleGoodsBean.getInfo().goodsAttrVOList.size() > 0) {
                                        linGoodsDetailAddCar.setVisibility(View.GONE);
                                        tvGoodsDetailSelectSpec.setVisibility(View.VISIBLE);
                                        tvOldType.setVisibility(View.VISIBLE);
                                        linOldGoodsDetailAddCar.setVisibility(View.GONE);
                                    } else {

                                        linGoodsDetailAddCar.setVisibility(View.VISIBLE);
                                        linOldGoodsDetailAddCar.setVisibility(View.VISIBLE);

                                    }
                                } else {
                                    linGoodsDetailAddCar.setVisibility(View.GONE);
                                    tvGoodsDetailSelectSpec.setVisibility(View.VISIBLE);
                                    tvOldType.setVisibility(View.VISIBLE);
                                    linOldGoodsDetailAddCar.setVisibility(View.GONE);
                                }
                            }


                        } else if (0 == isAppointment) {
                            //不支持预约，就不能添加购物车
                            linGoodsDetailAddCar.setVisibility(View.GONE);
                            tvOldType.setVisibility(View.GONE);
                            linOldGoodsDetailAddCar.setVisibility(View.GONE);
                        } else {

                            // Same spec-based choice as in the stock branch, applied to goods that
                            // are not flagged isWork 1 but allow appointment.
                            if (0 == singleGoodsBean.getInfo().getIsMultiSpecs()) {
                                //单规格
                                if (singleGoodsBean.getInfo().goodsAttrVOList.size() > 0) {
                                    linGoodsDetailAddCar.setVisibility(View.GONE);
                                    tvGoodsDetailSelectSpec.setVisibility(View.VISIBLE);
                                    tvOldType.setVisibility(View.VISIBLE);
                                    linOldGoodsDetailAddCar.setVisibility(View.GONE);
                                } else {

                                    linGoodsDetailAddCar.setVisibility(View.VISIBLE);
                                    linOldGoodsDetailAddCar.setVisibility(View.VISIBLE);

                                }
                            } else {
                                linGoodsDetailAddCar.setVisibility(View.GONE);
                                tvGoodsDetailSelectSpec.setVisibility(View.VISIBLE);
                                tvOldType.setVisibility(View.VISIBLE);
                                linOldGoodsDetailAddCar.setVisibility(View.GONE);
                            }
                        }

                        // e.g. stock 5 gives "库存5"; when getHasStock returns "0" the stock part is
                        // dropped and the line starts with " | ".
                        String stock = "库存" + singleGoodsBean.getInfo().getStock();
                        String hasStock = SharePreferenceMethodUtils.getHasStock();
                        if ("0".equals(hasStock)) {
                            stock = "";
                        }


                        // Monthly sales prefer showSellCount when it is positive, then sellCount
                        // when positive, else 0; e.g. showSellCount 0 and sellCount 12 show 12.
                        if (singleGoodsBean.getInfo().getShowSellCount() > 0) {
                            tvOldGoodsDetailSale.setText(stock + " | 月售" + singleGoodsBean.getInfo().getShowSellCount());
                        } else {
                            if (singleGoodsBean.getInfo().getSellCount() > 0) {
                                tvOldGoodsDetailSale.setText(stock + " | 月售" + singleGoodsBean.getInfo().getSellCount());
                            } else {
                                tvOldGoodsDetailSale.setText(stock + " | 月售" + 0);
                            }

                        }
                        // Both prices go through formatDouble2 and get the currency sign from
                        // sysCommon.getMoneyFlag; the original price fills both struck-through
                        // views.
                        String normal_price = sysCommon.formatDouble2(singleGoodsBean.getInfo().getPrice());
                        String original_price = sysCommon.formatDouble2(singleGoodsBean.getInfo().getOriginalPrice());
                        tvGoodsDetailNewPrice.setText(sysCommon.getMoneyFlag(ModSingleGoodActivityV2.this) + normal_price);
                        tvOldGoodsDetailOldPrice.setText(sysCommon.getMoneyFlag(ModSingleGoodActivityV2.this) + original_price);
                        tvGoodsDetailOldPrice.setText(sysCommon.getMoneyFlag(ModSingleGoodActivityV2.this) + original_price);
                        //设置图片加载器
                        banner.setImageLoader(new GlideImageLoader());
                        //设置指示器位置（当banner模式中有指示器时）
                        banner.setIndicatorGravity(6);
                        banner.setDelayTime(5000);
                        //设置图片集合
                        List<String> images = new ArrayList<String>();
                        // The banner uses the server image URLs when present, else the single
                        // imageUrl when non-empty, else an empty list.
                        if (singleGoodsBean.getInfo().getGoodsImagesList() != null && singleGoodsBean.getInfo().getGoodsImagesList().size() > 0) {
                            for (SingleGoodsBean.InfoBean.GoodsImagesListBean mGoodsImagesListBean : singleGoodsBean.getInfo().getGoodsImagesList()) {
                                images.add(mGoodsImagesListBean.getUrl());
                            }
                        } else {
                            if (!TextUtils.isEmpty(singleGoodsBean.getInfo().getImageUrl())) {
                                images.add(singleGoodsBean.getInfo().getImageUrl());
                            }

                        }

                        // The banner's loader, indicator, delay and images are all set before
                        // start is called.
                        banner.setImages(images);
                        //banner设置方法全部调用完毕时最后调用
                        boolean isDestroy = ActivityUtils.isDestroy(ModSingleGoodActivityV2.this);
                        // The response can arrive after the page has been closed, so the banner
                        // starts only when ActivityUtils.isDestroy reports the activity is still
                        // alive.
                        if (!isDestroy) {
                            banner.start();
                        }

                        // Shop info goes to the cart view before any of the refresh calls below.
                        shopCarView.setShopInfo(singleGoodsBean.getInfo().getShopInfo());


                        // 1 - isMultiSpecs equals 0 only when isMultiSpecs is 1. isMultiSpecs
                        // becomes true only when a spec list also exists, and every path ends in a
                        // cart-view refresh, since showMulSpecs refreshes at its end.
                        if (1 - singleGoodsBean.getInfo().getIsMultiSpecs() == 0) {
                            if (goodsSpecsListBeen != null && goodsSpecsListBeen.size() > 0) {
                                isMultiSpecs = true;
                                showMulSpecs(goodsSpecsListBeen);
                            } else {
                                isMultiSpecs = false; 
                                shopCarView.refresh();
                            }

                        } else {
                            isMultiSpecs = false;
                            shopCarView.refresh();
                        }
                    }
                } else {
                    ToastUtil.showToast(ModSingleGoodActivityV2.this, singleGoodsBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(ModSingleGoodActivityV2.this, com.eltalin.common.R.string.Network_connection_error);
            }
        });

    }


    /**
     * 显示多规格
     *
     * @param goodsSpecsListBeen
     */
    private void showMulSpecs(List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeen) {

        // Merges the server spec rows with this user's cart rows for the goods: a row whose id
        // equals a cart row's specsId takes that row's markId and number, e.g. spec 7 with a cart
        // row for spec 7 holding 3 shows 3. The rows then feed a new GoodsSpecsAdapter, whose
        // callback completes the product from activity fields before updateGoods writes it.
        if (ValidateUtil.isAbsList(goodsSpecsListBeen)) {
            final List<ShopCarBean> dbGoodsList = SysDBUtils.getInstance().getDbGoodsList(shopId,
                    goodsId, username);

            if (ValidateUtil.isAbsList(dbGoodsList)) {
                for (int i = 0; i < goodsSpecsListBeen.size(); i++) {
                    if (goodsSpecsListBeen.get(i) != null && goodsSpecsListBeen.get(i).getId() != null) {

                        for (int j = 0; j < dbGoodsList.size(); j++) {
                            if (dbGoodsList.get(j) != null && dbGoodsList.get(j).getSpecsId() != null) {
                                // Numeric comparison of the unboxed ids; with several matching
                                // cart rows, the last one read sets the values.
                                if (0 == goodsSpecsListBeen.get(i).getId() - dbGoodsList.get(j).getSpecsId()) {
                                    goodsSpecsListBeen.get(i).setMarkId(dbGoodsList.get(j).getMarkId());
                                    goodsSpecsListBeen.get(i).setNumber(dbGoodsList.get(j).getNumber());
                                }
                            }
                        }
                    }
                }
            }
            // specsList is filled only here, right before specsAdapter is created, so elsewhere a
            // non-empty specsList means specsAdapter exists.
            specsList.addAll(goodsSpecsListBeen);
            specsAdapter = new GoodsSpecsAdapter(this, specsList, username, lat, lng, yunfei,
                    startfree + "", isWork, schoolId, packetPrice, isAppointment);
            lvListView.setAdapter(specsAdapter);

            specsAdapter.setOnCallBackListener(new onCallSingleListener() {
                @Override
                public void updateProduct(ShopCarBean product, int num) {
                    // The adapter's product lacks shop and display fields, so they are copied from
                    // the activity; the goods name comes from the name view and is therefore the
                    // translated name when a non-"cn" language is set.
                    product.setShopId(shopId);
                    product.setCategoryId(categoryId);
                    product.setShopName(shopName);
                    product.setGoodsName(tvGoodsDetailName.getText().toString());
                    product.setIsPeisong(isPeisong);
                    product.setImageUrl(imageUrl);
                    product.setImageUrlB(imageUrlB);
                    product.setPacketPrice(packetPrice);
                    product.setOriginalPrice(originalPrice);
                    updateGoods(product, num);
                }
            });
        }

        // Runs whether or not the spec list was accepted, so the cart view always reflects the
        // database after the detail loads.
        shopCarView.refresh();
    }


    /**
     * Purchase-limit fields, 0 until initData copies the detail values into them; canBuyType 0
     * means no limit in every check below.
     */
    private Integer canBuyCount = 0;
    private Integer canBuyType = 0;
    private Integer canBuyTimes = 0;
    /**
     * Stock cached from the detail; while it is 0 the add handlers refuse to add unless checkStock
     * is 0.
     */
    private int kucun;

    /**
     * 将商品写入本地购物车并通知其他页面
     */
    private void updateGoods(ShopCarBean storeBean, int type) {
        // Builds a fresh ShopCarBean from storeBean plus the activity's shop, delivery and limit
        // fields. It reuses the markId of the first saved row with the same shop, goods, spec,
        // attribute values and user, and submits an operation record only on a first add (type 1)
        // or when the count drops to 0 (type 0). After saving, it syncs matching spec rows,
        // refreshes the cart view and posts event 51 with type as the op: the plus handlers pass
        // 1, the minus handlers 2.
        int markId = 0;
        String goodsAttrVals = "";
        if (!TextUtils.isEmpty(storeBean.goodsAttrVals)) {
            goodsAttrVals = storeBean.goodsAttrVals;
        }
        ShopCarBean shopCarBean = new ShopCarBean();

        // The count comes from the caller; the plus/minus handlers put the already changed number
        // here.
        shopCarBean.setNumber(storeBean.getNumber());
        shopCarBean.setMarkId(markId);
        shopCarBean.setUsername(storeBean.getUsername());
        shopCarBean.setShopId(shopId);
        shopCarBean.setShopName(shopName);
        shopCarBean.setType(1);
        shopCarBean.setCategoryId(storeBean.getCategoryId());
        shopCarBean.setGoodsId(storeBean.getGoodsId());
        shopCarBean.setSpecsId(storeBean.getSpecsId());
        // The minimum buy count is copied from the detail only once it has loaded.
        if (mSingleGoodsBean != null && mSingleGoodsBean.getInfo() != null) {
            shopCarBean.setMinBuyCount(mSingleGoodsBean.getInfo().getMinBuyCount());
        }
        shopCarBean.setIsZhekou(isZhekou);

        // A null spec name is stored as "".
        if (storeBean.getSpecsName() != null) {
            shopCarBean.setSpecsName(storeBean.getSpecsName());
        } else {
            shopCarBean.setSpecsName("");
        }
        shopCarBean.goodsAttrVals = goodsAttrVals;
        // This replaces the activity's shopName set above with the caller's value; the
        // spec-adapter callback copies the activity's name onto storeBean first.
        shopCarBean.setShopName(storeBean.getShopName());
        shopCarBean.setImageUrl(storeBean.getImageUrl());
        shopCarBean.setImageUrlB(storeBean.getImageUrlB());
        shopCarBean.setGoodsName(storeBean.getGoodsName());
        shopCarBean.setPrice(storeBean.getPrice());
        shopCarBean.setIsMultiSpecs(storeBean.getIsMultiSpecs());
        shopCarBean.setIsPeisong(isPeisong);
        shopCarBean.setIsDaodian(isDaodian);
        // yunfei and startfree come from the launch extras, not from storeBean.
        shopCarBean.setYunfei(yunfei);
        shopCarBean.setStartFree(startfree + "");
        shopCarBean.setLat(storeBean.getLat());
        shopCarBean.setLng(storeBean.getLng());
        shopCarBean.setStock(storeBean.getStock());
        shopCarBean.setSchoolId(storeBean.getSchoolId());
        shopCarBean.setPacketPrice(storeBean.getPacketPrice());
        shopCarBean.setGoodsPacketPrice(storeBean.getGoodsPacketPrice());

        // Shop and delivery values are copied from activity fields, so every row saved from this
        // page carries the same shop settings.
        shopCarBean.setHasCanJu(hasCanJu);
        shopCarBean.setCanJuPrice(canJuPrice);
        shopCarBean.setAppointAfterTime(appointAfterTime);
        shopCarBean.setAppointAfterDate(appointAfterDate);
        shopCarBean.setIsAppointment(isAppointment);
        shopCarBean.setFreeYunFei(freeYunFei);
        shopCarBean.setFixedCost(fixedCost);
        shopCarBean.setWithinDistance(withinDistance);
        shopCarBean.setOneKmCost(oneKmCost);
        shopCarBean.setGroup(isGroup);
        shopCarBean.setExpectDeliveryTime(expectDeliveryTime);
        shopCarBean.setOriginalPrice(storeBean.getOriginalPrice());
        shopCarBean.setWeight(storeBean.getWeight());
        shopCarBean.setWithinWeight(withinWeight);
        shopCarBean.setFixedWeightCost(fixedWeightCost);
        shopCarBean.setOneKgWeightCost(oneKgWeightCost);
        shopCarBean.setSchoolName(schoolName);
        shopCarBean.setAgentId(agentId);

         
        // These limit values are taken from the detail response and replace whatever storeBean
        // carried.
        shopCarBean.setCanBuyCount(canBuyCount);
        shopCarBean.setCanBuyType(canBuyType);
        shopCarBean.setCanBuyTimes(canBuyTimes);
        shopCarBean.setCheckStock(storeBean.getCheckStock());
        shopCarBean.setStock(storeBean.getStock());
        shopCarBean.setCloudGoodType(storeBean.getCloudGoodType());
        shopCarBean.setFreeGoods(storeBean.isFreeGoods());
        // The JSON is copied only when ValidateUtil.isNotNull accepts it; an exception from the
        // setter is swallowed and leaves the field unset.
        if (ValidateUtil.isNotNull(storeBean.getGoodsPriceNumberJson())) {
            try {
                shopCarBean.setGoodsPriceNumberJson(storeBean.getGoodsPriceNumberJson());
            } catch (Exception e) {
            }
        }
        // The lookup mixes sources: shop and goods ids from storeBean, spec id from the new bean,
        // and the activity's username.
        List<ShopCarBean> dbGoodsList = SysDBUtils.getInstance().getDbGoodsList(
                storeBean.getShopId(),
                storeBean.getGoodsId(),
                shopCarBean.getSpecsId(),
                goodsAttrVals,
                username);
        // An existing row supplies its markId, so the saved bean carries the id of the row it
        // matches.
        if (dbGoodsList != null && dbGoodsList.size() > 0) {
            if (dbGoodsList.get(0) != null) {
                shopCarBean.setMarkId(dbGoodsList.get(0).getMarkId());
            }

            // An existing row going to 0 is recorded as operation type 0; changes of count that
            // keep it above 0 are not recorded.
            if (0 == storeBean.getNumber()) {
                operatingUtils = new OPERATING_DATA();
                if (ValidateUtil.isNotNull(username)) {
                    operatingUtils.setUser(username);
                }
                operatingUtils.setOper("sc_goods");
                operatingUtils.setType(0);
                operatingUtils.setSid(shopId);
                operatingUtils.setSne(shopName);
                operatingUtils.setGid(goodsId);
                operatingUtils.setGne(storeBean.getGoodsName());
                jsonInfo = operatingUtils.jsonInfo();
                submitUtils.submitData(jsonInfo);
            }
        } else {

            // No matching row means this combination enters the cart for the first time, recorded
            // as operation type 1.
            operatingUtils = new OPERATING_DATA();
            if (ValidateUtil.isNotNull(username)) {
                operatingUtils.setUser(username);
            }
            operatingUtils.setOper("sc_goods");
            operatingUtils.setType(1);
            operatingUtils.setSid(shopId);
            operatingUtils.setSne(shopName);
            operatingUtils.setGid(goodsId);
            operatingUtils.setGne(storeBean.getGoodsName());
            jsonInfo = operatingUtils.jsonInfo();
            submitUtils.submitData(jsonInfo);
        }

        // Example: canBuyType 2 with a limitCount of 0 set by getHasBuyCount stores 0; canBuyType
        // 0 or null stores -1.
        if (shopCarBean.getCanBuyType() != null && (shopCarBean.getCanBuyType().intValue() > 0)) {
            shopCarBean.setLimitCount(storeBean.getLimitCount());
        } else {
            shopCarBean.setLimitCount(-1);
        }

        // The bean is written before the spec rows, the cart view and the event are updated, so
        // those steps read the new state.
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);

        // Spec rows are updated only for the same shop; a non-empty specsList guarantees
        // specsAdapter exists.
        if (0 == shopId - storeBean.getShopId() && specsList != null && specsList.size() > 0) {
            for (int i = 0; i < specsList.size(); i++) {
                if (specsList.get(i) != null) {
                    // Single-spec writes carry specsId 0, so they change no spec row unless a
                    // spec's id is 0.
                    if (0 == specsList.get(i).getId() - storeBean.getSpecsId()) {
                        specsList.get(i).setMarkId(shopCarBean.getMarkId());
                        specsList.get(i).setNumber(storeBean.getNumber());
                    }
                }
            }
            specsAdapter.notifyDataSetChanged();
        }
        shopCarView.refresh();

        // The page name lets onEventMainThread drop this same event when it comes back through
        // EventBus.
        shopCarBean.setFromPageName(getClass().getName());
        // 51：购物车商品变动
        EventBus.getDefault().post(new CommonEvent(51, type, shopCarBean));

    }

    /**
     * Called by EventBus on the main thread for each CommonEvent. Key 51 with op 1 or 2 syncs spec
     * counts from another page's change; op 3 carries a shop id and zeroes all spec counts for
     * this shop. Key 100 writes a cart product, taking the op from the event, routed like the
     * dialog callback.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            // 购物车商品变动
            case 51:
                // Ops other than 1, 2 and 3 are ignored.
                int op = event.getOp();
                switch (op) {

                    case 1:
                    case 2:
                        ShopCarBean shopCarBean = (ShopCarBean) event.getObj();

                        if (shopCarBean != null) {

                            // Events this activity posted itself are skipped, since updateGoods
                            // already applied them here.
                            if (!TextUtils.isEmpty(shopCarBean.getFromPageName()) && ModSingleGoodActivityV2.class.getName().equalsIgnoreCase(shopCarBean.getFromPageName())) {
                                return;
                            }

                            // Spec counts are synced only for multi-spec goods of this shop and
                            // goods; the cart view is refreshed either way.
                            if (0 == shopId - shopCarBean.getShopId() && 0 == goodsId - shopCarBean.getGoodsId() && isMultiSpecs && specsList != null && specsList.size() > 0) {
                                for (int i = 0; i < specsList.size(); i++) {
                                    if (specsList.get(i) != null) {
                                        if (0 == specsList.get(i).getId() - shopCarBean.getSpecsId()) {
                                            specsList.get(i).setNumber(shopCarBean.getNumber());
                                        }
                                    }
                                }
                                specsAdapter.notifyDataSetChanged();
                            }
                            shopCarView.refresh();
                        }
                        break;
                    // The cart view is refreshed before the id check, so it updates even when the
                    // shop differs.
                    case 3:
                        shopCarView.refresh();

                        // The object's text is parsed as a Long, e.g. 12 gives 12; text that is
                        // not a number throws NumberFormatException. The local shopId hides the
                        // field, hence this.shopId below.
                        Long shopId = event.getObj() != null ? Long.valueOf(event.getObj().toString()) : null;
                        if (shopId != null) {
                            if (0 == this.shopId - shopId) {
                                if (specsList != null && specsList.size() > 0) {
                                    for (int i = 0; i < specsList.size(); i++) {
                                        if (specsList.get(i) != null) {
                                            specsList.get(i).setNumber(0);
                                        }
                                    }
                                    specsAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        break;
                }
                break;

            // 更新购物车中的商品
            case 100:

                // A null object is ignored; otherwise it must be a ShopCarBean or the cast throws
                // ClassCastException.
                if (event.getObj() != null) {
                    ShopCarBean product = (ShopCarBean) event.getObj();
                    if (product.getCanBuyType() != null) {
                        getHasBuyCount(product, product.getCanBuyType(), event.getOp());
                    } else {
                        updateGoods(product, event.getOp());
                    }
                }

                break;
        }
    }

    /**
     * Fetches how many of this goods the user has already bought, sets product.limitCount from it,
     * then always writes the cart via updateGoods, on success, on parse failure and on network
     * failure alike. canBuyType 1 queries with type 0 and canBuyType 2 with type 1. Any other
     * value, null included, keeps type 0.
     */
    private void getHasBuyCount(ShopCarBean product, Integer canBuyType, final int op) {

        int type = 0;
        if (canBuyType != null && canBuyType == 1) {
            type = 0;
        }

        if (canBuyType != null && canBuyType == 2) {
            type = 1;
        }

        // product is read inside the callback, so the limit set there travels into the updateGoods
        // call with it.
        ApiOrderActions.getGoodsHasBuyCount(product.getGoodsId() + "", type + "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    final HasBuyCountBean hasBuyCountBean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    // When status is not 1, or info is null, the product's limitCount stays as the
                    // caller left it.
                    if (1 == hasBuyCountBean.getStatus()) {
                        if (hasBuyCountBean.getInfo() != null) {
                            // No limit type gives -1, which updateGoods also stores for unlimited
                            // goods.
                            if (canBuyType == null || canBuyType.intValue() == 0) {
                                product.setLimitCount(-1);
                            } else {
                                // The answer is parsed from info's text and compared with the
                                // activity's canBuyTimes, not the product's. Example: canBuyTimes
                                // 2 and an answer of 2 show a toast and set limitCount 0; an
                                // answer of 1 sets limitCount to canBuyCount, e.g. 5.
                                if (Integer.valueOf(hasBuyCountBean.getInfo().toString()).intValue() >= canBuyTimes.intValue()) {
                                    ToastUtil.showToast(ModSingleGoodActivityV2.this, com.eltalin.common.R.string.Restricted_purchases_reached);
                                    product.setLimitCount(0);
                                } else {
                                    product.setLimitCount(canBuyCount);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse error leaves limitCount unchanged and still falls through to the
                    // cart write below.
                    e.printStackTrace();
                }

                // The write runs after the limit is decided; updateGoods keeps limitCount only
                // when canBuyType is above 0.
                updateGoods(product, op);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On network failure the product is written with the limitCount it already had.
                updateGoods(product, op);
            }
        });
    }

    /**
     * 跳转码集合
     */
    public class EXTRA_CODE {
        /**
         * Intent keys read in initView; the prefix matches the getter used there, e.g. L_ for
         * getLongExtra and D_ for getDoubleExtra.
         */
        public static final String I_MARK_ID = "markId";
        public static final String L_CATEGORY_ID = "categoryId";
        public static final String L_GOODS_ID = "goodsId";
        public static final String L_SHOP_ID = "shopId";
        public static final String S_YUNFEI = "yunfei";
        public static final String D_SHOP_YUNFEI = "shopYunfei";
        public static final String D_START_FREE = "startfree";
        public static final String B_IS_GROUP = "isGroup";
        public static final String S_SHOP_NAME = "shopName";
        public static final String S_IMAGE_URL = "imageUrl";
        public static final String S_IMAGE_URL_B = "imageUrlB";
        public static final String I_IS_PEISONG = "isPeiSong";
        public static final String S_TYPE = "type";
        public static final String I_IS_DAODAIN = "isDaoDian";
        public static final String D_PACKET_PRICE = "packetPrice";
        public static final String D_GOODS_PACKET_PRICE = "goodsPacketPrice";
        public static final String D_FIXED_COST = "fixedCost";
        public static final String D_WITHIN_DISTANCE = "withinDistance";
        public static final String D_ONE_KM_COST = "oneKmCost";
        public static final String D_DISTANCE_PRICE = "distancePrice";
        public static final String D_LAT = "lat";
        /**
         * Keys are case-sensitive, so callers must use this constant rather than spelling "lng"
         * themselves.
         */
        public static final String D_LNG = "LNG";
        public static final String I_IS_APPOINTMENT = "isAppointment";
        public static final String I_APPOINT_AFTER_DATE = "appointAfterDate";
        public static final String S_APPOINT_AFTER_TIME = "appointAfterTime";
        public static final String L_EXPECT_DELIVERY_TIME = "expectDeliveryTime";
        public static final String L_AGENT_ID = "agentId";
        public static final String D_FREE_YUNFEI = "freeYunFei";
        public static final String D_FREE_YUNFEI_MONEY = "freeYunFeiMoney";
        public static final String I_NUMBER = "number";
        public static final String I_HAS_ORDER = "hasOrder";
    }


    /**
     * Each count control exists twice, a plain set and an old set of views; every handler and
     * listener updates both sets together so they always show the same count.
     */
    @BindView(R.id.iv_goods_detail_reduce)
    ImageView ivGoodsDetailReduce;
    @BindView(R.id.iv_goods_detail_add)
    ImageView ivGoodsDetailAdd;
    @BindView(R.id.tv_goods_detail_name)
    TextView tvGoodsDetailName;
    @BindView(R.id.tv_goods_detail_content)
    TextView tvGoodsDetailContent;
    @BindView(R.id.lv_list_view)
    ListView lvListView;
    @BindView(R.id.tv_goods_detail_select_spec)
    TextView tvGoodsDetailSelectSpec;
    @BindView(R.id.tv_goods_detail_old_price)
    TextView tvGoodsDetailOldPrice;
    @BindView(R.id.tv_goods_detail_new_price)
    TextView tvGoodsDetailNewPrice;
    @BindView(R.id.tv_goods_detail_add_car_number)
    TextView tvGoodsDetailAddCarNumber;
    @BindView(R.id.tv_goods_detail_sale)
    TextView tvGoodsDetailSale;
    @BindView(R.id.lv_evaluate)
    NoScrollListView lvEvaluate;
    @BindView(R.id.lin_goods_detail_add_car)
    LinearLayout linGoodsDetailAddCar;
    @BindView(R.id.ll_goods_detail_all)
    LinearLayout llGoodsDetailAll;
    @BindView(R.id.ll_goods_detail_old_all)
    LinearLayout llGoodsDetailOldAll;
    @BindView(R.id.iv_old_goods_detail_reduce)
    ImageView ivOldGoodsDetailReduce;
    @BindView(R.id.iv_old_goods_detail_add)
    ImageView ivOldGoodsDetailAdd;
    @BindView(R.id.tv_old_goods_detail_name)
    TextView tvOldGoodsDetailName;
    @BindView(R.id.tv_old_goods_detail_old_price)
    TextView tvOldGoodsDetailOldPrice;
    @BindView(R.id.tv_old_goods_detail_new_price)
    TextView tvOldGoodsDetailNewPrice;
    @BindView(R.id.tv_old_goods_detail_add_car_number)
    TextView tvOldGoodsDetailAddCarNumber;
    @BindView(R.id.tv_old_goods_detail_sale)
    TextView tvOldGoodsDetailSale;
    @BindView(R.id.lin_old_goods_detail_add_car)
    LinearLayout linOldGoodsDetailAddCar;
    @BindView(R.id.tv_old_type)
    TextView tvOldType;


    /**
     * Both lists are appended from the detail response in initData.
     */
    private List<SingleGoodsBean.InfoBean.goodsSpecsValListBean> goodsSpecsValListBeanList = new ArrayList<>();
    private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeanList = new ArrayList<>();
    private boolean isArriveDeliveryPrice = false; // 是否达到起送价
    /**
     * True only for multi-spec goods that came with a non-empty spec list; it keeps the
     * single-spec counter hidden and gates spec syncing in onEventMainThread.
     */
    private boolean isMultiSpecs = false;
    /**
     * Launch extras copied unchanged into every saved cart row.
     */
    private Long agentId = 0L;
    private Long expectDeliveryTime;
    private SingleGoodGridViewColorAdapter colorAdapter;

    /**
     * originalPrice, isZhekou and weight come from the detail response and are passed into each
     * ShopCarBean the handlers build.
     */
    private double originalPrice = 0.0;
    private Integer isZhekou;
    private String weight;
    @BindView(R.id.tv_evaluate)
    TextView tvEvalute;


    /**
     * Back closes the page. The plus/minus buttons change number, update both counter sets and
     * build a single-spec ShopCarBean with specsId 0. The spec button opens the spec popup. The
     * two button sets differ in the rules shown below.
     */
    @OnClick({R.id.iv_back, R.id.tv_goods_detail_select_spec,R.id.iv_old_goods_detail_reduce,
            R.id.iv_old_goods_detail_add,R.id.iv_goods_detail_reduce, R.id.iv_goods_detail_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_goods_detail_reduce:
                //加入购物车减
                if (number > 0) {
                    // Example with minBuyCount 3: number 3 or lower drops to 0, while number 5
                    // becomes 4; with no minimum it drops by 1. Nothing happens when number is
                    // already 0.
                    if (mSingleGoodsBean != null && mSingleGoodsBean.getInfo().getMinBuyCount() != null && mSingleGoodsBean.getInfo().getMinBuyCount() > 0) {

                        if (number <= mSingleGoodsBean.getInfo().getMinBuyCount()) {
                            number = 0;
                        } else {
                            number--;
                        }
                    } else {
                        number--;
                    }

                    // At 0 both counters and both reduce buttons are hidden, but the text is still
                    // set to "0".
                    if (number == 0) {
                        tvGoodsDetailAddCarNumber.setVisibility(View.GONE);
                        tvOldGoodsDetailAddCarNumber.setVisibility(View.GONE);
                        ivOldGoodsDetailReduce.setVisibility(View.GONE);
                        ivGoodsDetailReduce.setVisibility(View.GONE);
                    }
                    tvGoodsDetailAddCarNumber.setText(number + "");
                    tvOldGoodsDetailAddCarNumber.setText(number + "");

                    // Single-spec values: specsId 0 and isMultiSpecs 0, with stock taken from the
                    // detail or 0 when missing.
                    long specsId = 0;
                    int isMultiSpecs = 0;
                    String goodsName = tvGoodsDetailName.getText().toString();
                    Integer stock = 0;
                    if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getStock() != null) {
                        stock = mSingleGoodsBean.getInfo().getStock();
                    }
                    ShopCarBean mShopCarBean = new ShopCarBean(markId, username, shopId, categoryId,
                            goodsId, specsId, shopName, imageUrl, imageUrlB, goodsName, price, isMultiSpecs, number,
                            isPeisong, isDaodian, lat, lng, yunfei, startfree + "", 0L, stock, packetPrice, goodsPacketPrice,
                            0, 0.0, originalPrice, isZhekou, weight);
                    if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getCheckStock() != null) {
                        mShopCarBean.setCheckStock(mSingleGoodsBean.getInfo().getCheckStock());
                    }

                    mShopCarBean.setCanBuyCount(canBuyCount);
                    mShopCarBean.setCanBuyTimes(canBuyTimes);
                    mShopCarBean.setCanBuyType(canBuyType);

                    mShopCarBean.setMinBuyCount(mSingleGoodsBean.getInfo().getMinBuyCount());

                    // While a count remains and a limit type is set, the limit is re-checked
                    // through getHasBuyCount; reaching 0 writes straight away. Both paths post op
                    // 2.
                    if (number>0 && canBuyType != null && canBuyType != 0) {
                        getHasBuyCount(mShopCarBean, canBuyType, 2);
                    } else {
                        updateGoods(mShopCarBean, 2);
                    }
                }
                break;
            case R.id.iv_goods_detail_add:
                //加入购物车加
                Integer checkStock = mSingleGoodsBean.getInfo().getCheckStock();
                // Adding is allowed when checkStock is 0 or when number is below the cached stock,
                // e.g. number 4 and kucun 5 allow one more.
                if ((checkStock != null && checkStock == 0) || number < kucun) {
                    // At the purchase limit, SysSettingUtils.isOverVersion decides: false shows a
                    // toast and stops, true shows a toast that the extra units use the original
                    // price and continues adding.
                    if (canBuyType != null && canBuyType != 0 && number >= canBuyCount) {
                    if (!SysSettingUtils.isOverVersion(this,"4.3.50")) {
                            ToastUtil.showToast(this, "此物品限购"+canBuyCount+"个");
                            return;
                        }else {
                            ToastUtil.showToast(this, "此物品限购"+canBuyCount+"个,超出部分按原价计算");
                        }
                    }
                    // Below minBuyCount the minimum is added rather than set: with minBuyCount 3,
                    // number 0 becomes 3 and number 1 becomes 4; at or above it, one is added.
                    if (mSingleGoodsBean != null && mSingleGoodsBean.getInfo().getMinBuyCount() != null && mSingleGoodsBean.getInfo().getMinBuyCount() > 0) {

                        if (number < mSingleGoodsBean.getInfo().getMinBuyCount()) {
                            number += mSingleGoodsBean.getInfo().getMinBuyCount();
                        } else {
                            number++;
                        }
                    } else {
                        number++;
                    }
                    tvGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                    tvOldGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                    ivOldGoodsDetailReduce.setVisibility(View.VISIBLE);
                    ivGoodsDetailReduce.setVisibility(View.VISIBLE);
                    tvGoodsDetailAddCarNumber.setText(number + "");
                    tvOldGoodsDetailAddCarNumber.setText(number + "");

                    long specsId = 0;
                    int isMultiSpecs = 0;
                    String goodsName = tvGoodsDetailName.getText().toString();
                    Integer stock = 0;
                    if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getStock() != null) {
                        stock = mSingleGoodsBean.getInfo().getStock();
                    }
                    ShopCarBean mShopCarBean = new ShopCarBean(markId, username, shopId, categoryId,
                            goodsId, specsId, shopName, imageUrl, imageUrlB, goodsName, price, isMultiSpecs, number,
                            isPeisong, isDaodian, lat, lng, yunfei, startfree + "", 0L, stock, packetPrice, goodsPacketPrice,
                            0, 0.0, originalPrice, isZhekou, weight);
                    mShopCarBean.setCanBuyCount(canBuyCount);
                    mShopCarBean.setCanBuyTimes(canBuyTimes);
                    mShopCarBean.setCanBuyType(canBuyType);

                    if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getCheckStock() != null) {
                        mShopCarBean.setCheckStock(mSingleGoodsBean.getInfo().getCheckStock());
                    }

                    // Runs the add animation from the plus button with the detail image, before
                    // the cart write.
                    shopCarView.showAddShopCarAnim(this, ivGoodsDetailAdd, mSingleGoodsBean.getInfo().getImageUrl());
                    // Limited goods go through getHasBuyCount with op 1, others straight to
                    // updateGoods.
                    if (canBuyType != null && canBuyType != 0) {
                        getHasBuyCount(mShopCarBean, canBuyType, 1);
                    } else {
                        updateGoods(mShopCarBean, 1);
                    }
                } else {
                    // Shown when stock is checked and number has reached kucun.
                    ToastUtil.showToast(this, com.eltalin.common.R.string.Lack_of_stock);
                }
                break;
            // The popup opens only when getIsUseHanmeiStyle is not "1"; any exception it throws is
            // printed and otherwise ignored.
            case R.id.tv_goods_detail_select_spec:
                String isUseHanmeiStyle = SharePreferenceMethodUtils.getIsUseHanmeiStyle();

                if (!"1".equals(isUseHanmeiStyle)) {
                    try {
                        new ShowSpecsGoodsPopWindowsUtil().showSpec(mSingleGoodsBean, this, ll_ll,
                                number, username, categoryId, shopId, 2, sysCommon.getMoneyFlag(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Old-style reduce: the same step-down as iv_goods_detail_reduce, but it never calls
            // getHasBuyCount and does not set minBuyCount on the bean; it always writes with op 2.
            case R.id.iv_old_goods_detail_reduce: {
                //加入购物车减
                if (number > 0) {
                    if (mSingleGoodsBean != null && mSingleGoodsBean.getInfo().getMinBuyCount() != null && mSingleGoodsBean.getInfo().getMinBuyCount() > 0) {

                        if (number <= mSingleGoodsBean.getInfo().getMinBuyCount()) {
                            number = 0;
                        } else {
                            number--;
                        }
                    } else {
                        number--;
                    }

                    if (number == 0) {
                        tvGoodsDetailAddCarNumber.setVisibility(View.GONE);
                        tvOldGoodsDetailAddCarNumber.setVisibility(View.GONE);
                        ivOldGoodsDetailReduce.setVisibility(View.GONE);
                        ivGoodsDetailReduce.setVisibility(View.GONE);
                    }
                    tvGoodsDetailAddCarNumber.setText(number + "");
                    tvOldGoodsDetailAddCarNumber.setText(number + "");

                    long specsId = 0;
                    int isMultiSpecs = 0;
                    String goodsName = tvGoodsDetailName.getText().toString();
                    Integer stock = 0;
                    if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getStock() != null) {
                        stock = mSingleGoodsBean.getInfo().getStock();
                    }
                    ShopCarBean mShopCarBean = new ShopCarBean(markId, username, shopId, categoryId,
                            goodsId, specsId, shopName, imageUrl, imageUrlB, goodsName, price, isMultiSpecs, number,
                            isPeisong, isDaodian, lat, lng, yunfei, startfree + "", 0L, stock, packetPrice, goodsPacketPrice,
                            0, 0.0, originalPrice, isZhekou, weight);
                    mShopCarBean.setCanBuyCount(canBuyCount);
                    mShopCarBean.setCanBuyTimes(canBuyTimes);
                    mShopCarBean.setCanBuyType(canBuyType);

                    if (mSingleGoodsBean.getInfo() != null && mSingleGoodsBean.getInfo().getCheckStock() != null) {
                        mShopCarBean.setCheckStock(mSingleGoodsBean.getInfo().getCheckStock());
                    }
                    updateGoods(mShopCarBean, 2);
                }
                break;
            }

            // Old-style add: no minimum-buy step and no isOverVersion allowance, so reaching
            // canBuyCount under a limit type always stops with a toast.
            case R.id.iv_old_goods_detail_add:
                //加入购物车加

                Integer oldStyleCheckStock = mSingleGoodsBean.getInfo().getCheckStock();
                // Same stock rule as iv_goods_detail_add: checkStock 0 or number below kucun.
                if ((oldStyleCheckStock != null && oldStyleCheckStock == 0) || number < kucun) {
                    if (canBuyType != null && canBuyType != 0 && number >= canBuyCount) {
                        ToastUtil.showToast(this, "此物品限购" + canBuyCount + "个");
                        return;
                    }
                    // Always exactly one more, whatever minBuyCount is.
                    number++;
                    tvGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                    tvOldGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                    ivOldGoodsDetailReduce.setVisibility(View.VISIBLE);
                    ivGoodsDetailReduce.setVisibility(View.VISIBLE);
                    tvGoodsDetailAddCarNumber.setText(number + "");
                    tvOldGoodsDetailAddCarNumber.setText(number + "");

                    long specsId = 0;
                    int isMultiSpecs = 0;
                    String goodsName = tvGoodsDetailName.getText().toString();
                    // Unlike the other handlers, this passes 0 as the stock instead of the
                    // detail's stock.
                    ShopCarBean mShopCarBean = new ShopCarBean(markId, username, shopId, categoryId,
                            goodsId, specsId, shopName, imageUrl, imageUrlB, goodsName, price, isMultiSpecs, number,
                            isPeisong, isDaodian, lat, lng, yunfei, startfree + "", 0L, 0, packetPrice, goodsPacketPrice,
                            0, 0.0, originalPrice, isZhekou, weight);
                    mShopCarBean.setCanBuyCount(canBuyCount);
                    mShopCarBean.setCanBuyTimes(canBuyTimes);
                    mShopCarBean.setCanBuyType(canBuyType);
                    mShopCarBean.setCheckStock(mSingleGoodsBean.getInfo().getCheckStock());
                    mShopCarBean.setCheckStock(mSingleGoodsBean.getInfo().getCheckStock());
                    // Goes through getHasBuyCount even without a limit type; with canBuyType null
                    // or 0 a successful reply sets limitCount -1, and a failed one keeps the
                    // existing value.
                    getHasBuyCount(mShopCarBean, canBuyType, 1);

                } else {
                    ToastUtil.showToast(this, com.eltalin.common.R.string.Lack_of_stock);
                }
                break;
            default:
                break;
        }
    }

}
