/*
 * Shows one goods item of a shop and keeps its cart quantity in step with a local database cart,
 * read and written through SysDBUtils. onCreate reads Intent extras and preferences, then fetches
 * the details and the comments. The details response sets prices, stock, purchase limits and the
 * banner, and decides which add controls or spec choices appear. Plus and minus buttons, spec-list
 * callbacks and the spec popup build ShopCarBean objects that end in updateGoods, which saves the
 * row, recounts the cart through showShopCarCount and posts a key-51 CommonEvent. Key-51 events
 * posted elsewhere update the same counts, and settling hands the shop's rows to the order
 * confirmation screen.
 */
package com.eltalin.baidushenghuo.activity.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.adapter.GoodGridViewrAdapter;
import com.eltalin.baidushenghuo.adapter.SingLeGoodAdapter;
import com.eltalin.baidushenghuo.adapter.SingleGoodGridViewColorAdapter;
import com.eltalin.baidushenghuo.adapter.SingleGoodGridViewSizeAdapter;
import com.eltalin.baidushenghuo.adapter.shop.GoodEvaluateListAdapter;
import com.eltalin.baidushenghuo.adapter.shop.SingGoodCarLittleAdapter;
import com.eltalin.baidushenghuo.adapter.shop.SpecLvAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.assistant.onCallSingleListener;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.bean.guigeBean.Spec;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecUpData;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecValues;
import com.eltalin.baidushenghuo.bean.guigeBean.ZYGoodsAttrVOListData;
import com.eltalin.baidushenghuo.o2o.shopCar.GoodsSpecsAdapter;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.BCPopUpWindowsUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.GlideImageLoader;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StatusBarUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.NoScrollListView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 单一商品详情
 */
public class ModSingleGoodBaseActivity extends BaseActivity {

    private static final String TAG = "ModSingleGoodBaseActivity";

    @BindView(R.id.banner)
    Banner banner; // 商品图

    @BindView(R.id.tv_goods_detail_name)
    TextView tvGoodsDetailName; // 商品名称

    @BindView(R.id.tv_goods_detail_sale)
    TextView tvGoodsDetailSale; // 卖出数量

    @BindView(R.id.fl_shop_goods_bottom)
    FrameLayout flShopGoodsBottom; // 秒杀和加入购物车布局

    @BindView(R.id.tv_old_goods_detail_name)
    TextView tvOldGoodsDetailName; // 商品名称

    @BindView(R.id.iv_old_goods_detail_reduce)
    ImageView ivOldGoodsDetailReduce; // 商品减少

    @BindView(R.id.tv_old_goods_detail_add_car_number)
    TextView tvOldGoodsDetailAddCarNumber; // 商品加入购物车数量

    @BindView(R.id.iv_old_goods_detail_add)
    ImageView ivOldGoodsDetailAdd; // 商品添加

    @BindView(R.id.tv_old_goods_detail_sale)
    TextView tvOldGoodsDetailSale; // 卖出数量

    @BindView(R.id.tv_old_goods_detail_new_price)
    TextView tvOldGoodsDetailNewPrice; // 新价格

    @BindView(R.id.lin_old_goods_detail_add_car)
    LinearLayout linOldGoodsDetailAddCar; // 加入购物车布局

    @BindView(R.id.ll_goods_detail_old_all)
    LinearLayout llGoodsDetailOldAll; // 商品详情旧样式

    @BindView(R.id.tv_old_goods_detail_old_price)
    TextView tvOldGoodsDetailOldPrice; // 旧价格

    @BindView(R.id.ll_goods_detail_all)
    LinearLayout llGoodsDetailAll; // 商品详情单排布局

    @BindView(R.id.tv_goods_detail_new_price)
    TextView tvGoodsDetailNewPrice; // 新价格

    @BindView(R.id.tv_goods_detail_old_price)
    TextView tvGoodsDetailOldPrice; // 旧价格

    @BindView(R.id.tv_goods_detail_content)
    TextView tvGoodsDetailContent; // 商品详情

    @BindView(R.id.lv_list_view)
    ListView lvListView; // 商品规格列表

    @BindView(R.id.tv_goods_detail_select_spec)
    TextView tvGoodsDetailSelectSpec; // 商品规格选择

    @BindView(R.id.rl_shop_goods_buy_car)
    RelativeLayout rlShopGoodsBuyCar; // 购物车布局
    @BindView(R.id.lv_shop_goods_buy_car)
    ListView lvShopGoodsBuyCar; // 购物车布局listview

    @BindView(R.id.lv_evaluate)
    NoScrollListView lvEvaluate; // 商品评价

    @BindView(R.id.tv_buy_car_goods_money)
    TextView tvBuyCarGoodsMoney; // 商品总值
    @BindView(R.id.tv_buy_car_goods_num)
    TextView tvBuyCarGoodsNum; // 商品数量
    @BindView(R.id.tv_buy_car_goods_send_money)
    TextView tvBuyCarGoodsSendMoney; // 送货费
    @BindView(R.id.tv_buy_car_settle)
    TextView tvBuyCarSettle; // 结算

    @BindView(R.id.tv_clear_buy_car)
    TextView tvClearBuyCar; // 清空购物车
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate; // 买家评论

    @BindView(R.id.iv_goods_detail_reduce)
    ImageView ivGoodsDetailReduce; // 商品减少
    @BindView(R.id.tv_goods_detail_add_car_number)
    TextView tvGoodsDetailAddCarNumber; // 商品加入购物车数量
    @BindView(R.id.iv_goods_detail_add)
    ImageView ivGoodsDetailAdd; // 商品添加

    @BindView(R.id.tv_old_type)
    TextView tvOldType; // 标记
    @BindView(R.id.lin_goods_detail_add_car)
    LinearLayout linGoodsDetailAddCar; // 加入购物车布局

    /**
     * Spec-selection popup created in showSpec. It is dismissed by its close button, by its
     * background view, or by an add-to-cart that passes validation, and each showSpec call
     * replaces it with a new popup.
     */
    private PopupWindow mPop;

    /**
     * Holds the rows of the current shop and user. It is the list given to shopCarLittleAdapter at
     * construction; showShopCarCount clears and refills this same object and then notifies that
     * adapter.
     */
    private List<ShopCarBean> shopCarDBList = new ArrayList<>(); // 购物车中读取的SQLite商品列表

    /**
     * Image adapter built in initView over goodsImagesListBeen; initData notifies it after
     * replacing that list's contents with the server images.
     */
    protected SingLeGoodAdapter singLeGoodAdapter;

    /**
     * Taken from the shop info in initData when present, and copied into each row saved by
     * updateGoods and into the order Intent.
     */
    protected Integer hasCanJu = 0; // 是否有餐盒费
    protected Double canJuPrice = 0.00; // 餐盒费金额

    protected Integer isAppointment = 0; // 是否开通预定
    protected Integer appointAfterDate = 0; // 预约多少天后
    protected String appointAfterTime = ""; // 预约时间

    /**
     * freeYunFei comes from the shop info, and the three fees below it come from Intent extras;
     * updateGoods copies all four into saved rows and gotoOrderSure into the order Intent.
     */
    protected Double freeYunFei = 0.00; // 起送运费
    protected Double fixedCost = 0.00; // 起送费
    protected Double withinDistance = 0.00;// 规定配送距离
    protected Double oneKmCost = 0.00; // 每公里收费
    protected Boolean isGroup = false; // 是否支持拼团

    private SingGoodCarLittleAdapter shopCarLittleAdapter;
    private boolean isStop = false;

    /**
     * Shop key for the details request, the database queries and cart clearing. Saved beans and
     * incoming events are matched against it by subtracting Long values, which unboxes both sides,
     * so a bean reaching those comparisons needs a non-null shop id.
     */
    protected Long shopId = 0L;
    protected Long categoryId = 0L; // vip店铺为0
    protected Long goodsId = 0L;

    /**
     * Read from the Intent and passed into the ShopCarBean objects built by the plus, minus and
     * popup handlers. updateGoods does not reuse it: it takes the mark id of a stored row with the
     * same shop, goods, spec, attribute values and user, or 0 when none matches.
     */
    private int markId = 0; //购物车标识Id

    protected int isPeisong = 0; // 是否配送
    protected int isDaodian = 1; // 是否到店

    /**
     * Delivery fee text from the Intent. littleCarUpdateCount hides the fee line when it is empty
     * or equals "免费配送", and otherwise prints it after the Distribution label.
     */
    protected String yunfei = "0.0"; // 商品运费

    /**
     * Minimum order amount kept as text. littleCarUpdateCount parses it with
     * JYMathDoubleUtils.str2Double and compares it with the cart sum to decide whether settling is
     * allowed.
     */
    private String startfree = "0";// 购满免配送费

    /**
     * Spec rows shown in lvListView by specsAdapter and appended in showMulSpecs. Their number and
     * markId are overwritten from database rows and events, so the list shows the cart quantity of
     * each spec.
     */
    private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> specsList = new ArrayList<>(); //商品多规格列表

    private GoodsSpecsAdapter specsAdapter; //商品规格列表适配器

    /**
     * Cart quantity of this single-spec goods as the screen shows it. showShopCarCount re-sums it
     * from stored rows, the plus and minus handlers step it by one before saving, clearShopCar
     * zeroes it, and the popup compares it with canBuyCount.
     */
    private int number = 0;

    private String shopName = "";
    protected String imageUrl = "";
    protected String imageUrlB = "";
    /**
     * Unit price from the details response. Plus and minus beans carry it, and getPrice falls back
     * to it when no spec row has a price; it stays 0.0 until the response arrives.
     */
    protected double price = 0.0;	//商品价格
    protected double lat = 0.0;
    protected double lng = 0.0;
    protected double packetPrice = 0.0;	//餐盒费
    protected double goodsPacketPrice = 0.0;	//商品分摊餐盒费
    protected int isWork = 1;//是否营业
    protected int hasOrder = 1;//是否支持预定

    /**
     * 用户信息缓存
     */
    protected SharePreferenceUtils sharePreferenceUtils;
    private String username;

    private String weight;
    private String fixedWeightCost; //规定重量内收费
    private String withinWeight; //规定重量
    private String oneKgWeightCost; // 超过规定重量后每公斤收费

    protected List<SingleGoodsBean.InfoBean.goodsSpecsValListBean> goodsSpecsValListBeanList=new ArrayList<>();

    protected List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeanList=new ArrayList<>(); //商品规格
    protected List<SingleGoodsBean.InfoBean.GoodsImagesListBean> goodsImagesListBeen=new ArrayList<>(); //商品图片
    protected List<EvaluateListBean.DataBean> commentListBean = new ArrayList<>();      //商品评论

    /**
     * Set only by littleCarUpdateCount, and the settle click proceeds only while it is true. With
     * an empty cart it is true when isPeisong is not 1, and gotoOrderSure then shows the
     * choose-merchandise toast.
     */
    protected boolean isArriveDeliveryPrice = false;//是否达到起送价
    /**
     * initData sets this before its first showShopCarCount call. When true, showShopCarCount skips
     * the single-goods badges, and the getSelectSpec helpers run their spec-list check.
     */
    protected boolean isMultiSpecs = false; // 是否为多规格

    /**
     * Latest details response, stored before its status is checked. showSpec returns early while
     * it has no info, and the getSelectSpec helpers call getInfo() without their own null check,
     * relying on that guard.
     */
    private SingleGoodsBean mSingleGoodsBean=new SingleGoodsBean();

    private String type; // 1商品  2秒杀

    /**
     * 评论列表Adapter
     */
    private GoodEvaluateListAdapter evaluateListAdapter;

    private GoodGridViewrAdapter goodGridViewrAdapter;

    private SingleGoodGridViewColorAdapter colorAdapter;

    private SingleGoodGridViewSizeAdapter sizeAdapter;

    /**
     * Selection state for the spec popup: one SpecUpData per spec group or attribute group.
     * showSpec clears and rebuilds it and hands it to SpecLvAdapter, and the getSelect and
     * getPrice helpers read the current choices from it.
     */
    final List<SpecUpData> specUpData = new ArrayList<>();

    protected double originalPrice = 0.0;	//商品原价

    protected Integer canBuyCount = 0;	//限购数量
    /**
     * A non-zero type turns on the checks against canBuyCount in the plus handlers, in the popup
     * and in getHasBuyCount.
     */
    protected Integer canBuyType = 0;	//限购类型 0：不限制类型 1：永久限购 2：每日限购
    protected Integer canBuyTimes = 0;	//限购次数 --N/A
    /**
     * Stock from the details response. It is 0 until that response arrives, so before then the
     * plus buttons report lack of stock; with stock 5 they stop once number reaches 5.
     */
    protected int kucun;

    protected double sumprice;

    /**
     * Parsed with Long.parseLong from the userSelectedschoolId preference when that value is
     * non-empty, and left null otherwise. It goes into popup beans and into the spec adapter.
     */
    protected Long schoolId;
    protected Long expectDeliveryTime; //最早预计送达时间
    private String schoolName = "";
    private Long agentId = 0L;
    private Double freeYunFeiMoney;

    /**
     * Discount flag from the details response. It is null until that response arrives, and it is
     * passed into the beans built by the plus, minus and popup handlers and, through updateGoods,
     * into saved rows.
     */
    protected Integer isZhekou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_goods_mod);
        // Views must be bound before initView runs, because initView sets paint flags and adapters
        // on them.
        ButterKnife.bind(this);
        StatusBarUtils.setImgTransparent(this, 1);
        // Registration lets onEventMainThread receive key-51 cart events, including those this
        // screen posts from updateGoods; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // initView must come first. initData sends the shopId, categoryId and goodsId that
        // initView reads, and uses the sharePreferenceUtils and singLeGoodAdapter it creates;
        // getGoodsCommentList also needs its evaluateListAdapter.
        initView();
        initData();
        getGoodsCommentList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Defaults to 1 when the extra is missing, and is only forwarded to the order screen.
        hasOrder = getIntent().getIntExtra("hasOrder",1);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // The user name keys the cart queries in showMulSpecs, updateGoods, showShopCarCount and
        // gotoOrderSure.
        username = SharePreferenceMethodUtils.getShareUserName();
        schoolName = sharePreferenceUtils.getString("userSelectedAddress", "");
        if(!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId",""))){
            schoolId = Long.parseLong(sharePreferenceUtils.getString("userSelectedschoolId",""));
        }
        // Paint.setFlags replaces the whole flag set with strike-through, so the original prices
        // are drawn crossed out.
        tvOldGoodsDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //商品原价 中间添加横线
        tvGoodsDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //商品原价 中间添加横线
        // getExtras() returns null for an Intent without extras, so this screen needs to be
        // started with at least one extra; keys that are absent read as 0 or false.
        markId = getIntent().getExtras().getInt("markId");
        categoryId = getIntent().getExtras().getLong("categoryId");
        goodsId = getIntent().getExtras().getLong("goodsId");
        // getStringExtra returns null for a missing key. littleCarUpdateCount checks yunfei with
        // TextUtils.isEmpty, which accepts null.
        yunfei = getIntent().getStringExtra("yunfei");
        startfree = getIntent().getStringExtra("startfree");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        isWork = sharePreferenceUtils.getInt("useriswork",1);
        // Sets up the cart list adapter before the details arrive; the list stays empty until
        // showShopCarCount fills it.
        initLittleShopCar();

        type = getIntent().getStringExtra("type"); //1商品   2:秒杀
        shopName = getIntent().getStringExtra("shopName");
        imageUrl = getIntent().getStringExtra("imageUrl");
        imageUrlB = getIntent().getStringExtra("imageUrlB");
        isPeisong = getIntent().getIntExtra("isPeiSong",0);
        isDaodian = getIntent().getIntExtra("isDaoDian",1);
        packetPrice = getIntent().getDoubleExtra("packetPrice",0.0);
        goodsPacketPrice = getIntent().getDoubleExtra("goodsPacketPrice",0.0);

        fixedCost = getIntent().getDoubleExtra("fixedCost",0.0); // 起送费
        withinDistance = getIntent().getDoubleExtra("withinDistance",0.0);// 规定配送距离
        oneKmCost = getIntent().getDoubleExtra("oneKmCost",0.0); // 每公里收费

        isAppointment = getIntent().getIntExtra("isAppointment",0); // 是否支持预定
        appointAfterDate = getIntent().getIntExtra("appointAfterDate",0);//预约天数
        appointAfterTime = getIntent().getStringExtra("appointAfterTime"); // 预约时间
        expectDeliveryTime = getIntent().getLongExtra("expectDeliveryTime",0L); //最早预计送达时间
        agentId = getIntent().getLongExtra("agentId",0L);
        freeYunFeiMoney = getIntent().getDoubleExtra("freeYunFeiMoney",0.0);

        // Coordinates arrive as strings and are parsed only when both are non-empty. An exception
        // from either parse is caught and ignored, so a value not yet assigned keeps 0.0.
        String latStr = getIntent().getStringExtra("lat");
        String lngStr = getIntent().getStringExtra("lng");
        if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr)) {
            try {
                lat = JYMathDoubleUtils.str2Double(latStr);
                lng = JYMathDoubleUtils.str2Double(lngStr);
            } catch (Exception e) {

            }
        }
        // Initial quantity from the Intent; showShopCarCount recomputes it from the database once
        // the details load.
        number = getIntent().getIntExtra("number", 0);
        // Seeds the image list with the Intent's imageUrl so the image adapter has one entry
        // before the details arrive. initData swaps in the server images when there are some.
        if(goodsImagesListBeen.size() <= 0){
            SingleGoodsBean.InfoBean.GoodsImagesListBean bean = new SingleGoodsBean.InfoBean.GoodsImagesListBean();
            bean.setUrl(imageUrl);
            goodsImagesListBeen.add(bean);
        }
        singLeGoodAdapter = new SingLeGoodAdapter(mContext, goodsImagesListBeen);

        // The adapter receives commentListBean, which getGoodsCommentList later clears and refills
        // in place.
        evaluateListAdapter = new GoodEvaluateListAdapter(mContext,this,commentListBean);
        lvEvaluate.setAdapter(evaluateListAdapter);

        // shopId is read here, before initData builds its request from it.
        shopId = getIntent().getExtras().getLong("shopId");

    }

    /**
     * 初始化购物车
     */
    protected void initLittleShopCar(){
        shopCarLittleAdapter = new SingGoodCarLittleAdapter(this, shopCarDBList);
        lvShopGoodsBuyCar.setAdapter(shopCarLittleAdapter);
        // Only the two-argument updateProduct does work. A plus or minus in the cart list goes
        // through getHasBuyCount with the row's limit type, with null read as 0, and that method
        // finishes with updateGoods(product, 1).
        shopCarLittleAdapter.setCallBackListener(new onCallBackListener(){
            @Override
            public void delShop(Long mapId) {}
            @Override
            public void updateProduct(ShopCarBean product,int type) { // 1增加数量   2减少数量
                getHasBuyCount(product,product.getCanBuyType() == null ? 0 : product.getCanBuyType(),type);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {}

        });
    }

    /**
     * 获取商品评论
     */
    private void getGoodsCommentList(){
        // Requests comments for goodsId with the fixed arguments "1", "1", "100" and "cn". Status
        // 1 with rows shows the header and replaces the list, and status 1 without rows hides it.
        // Other statuses hide it and toast the server error, and a network failure hides it and
        // toasts a connection error.
        ApiOrderActions.getCommentList("1","" + goodsId, "1", "100","cn",new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取商品评价" + responseInfo.result.toString());
                Gson gson = new Gson();
                EvaluateListBean bean = gson.fromJson(responseInfo.result,EvaluateListBean.class);
                if (1 == bean.getStatus()){
                    if(bean.getData().size() > 0){
                        tvEvaluate.setVisibility(View.VISIBLE);
                        // Clearing before addAll drops earlier rows while keeping the same list
                        // object that evaluateListAdapter was given.
                        commentListBean.clear();
                        commentListBean.addAll(bean.getData());
                        evaluateListAdapter.notifyDataSetChanged();
                    }else{
                        tvEvaluate.setVisibility(View.GONE);
                    }
                }else{
                    tvEvaluate.setVisibility(View.GONE);
                    ToastUtil.showToast(ModSingleGoodBaseActivity.this, bean.getError());
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                tvEvaluate.setVisibility(View.GONE);
                ToastUtil.showToast(ModSingleGoodBaseActivity.this,getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    @Override
    public void initData() {
        // Asks for the details of this shop, category and goods. For status 1 with info, the Gson
        // result is copied into fields and views; the visibility rules and the multi-spec choice
        // further down depend on those fields being set first.
        ApiHomeActions.getGoodsDetailList("" +shopId, "" + categoryId, "" + goodsId,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        SingleGoodsBean bean = new Gson().fromJson(responseInfo.result,SingleGoodsBean.class);
                        // Stored before the status check, so showSpec and the getSelectSpec
                        // helpers see the newest response even when its status is not 1.
                        mSingleGoodsBean = bean;
                        if (1 == bean.getStatus()){
                            if (bean.getInfo() != null){

                                // Without shop info, shopName keeps its Intent value and the other
                                // shop fields keep their defaults.
                                if( bean.getInfo().getShopInfo() != null){
                                    // 是否有餐盒费
                                    hasCanJu = bean.getInfo().getShopInfo().getHasCanJu();
                                    canJuPrice = bean.getInfo().getShopInfo().getCanJuPrice(); // 餐盒费金额
                                    freeYunFei = bean.getInfo().getShopInfo().getFreeYunFei();//是否包运费
                                    fixedWeightCost = bean.getInfo().getShopInfo().getFixedWeightCost();
                                    withinWeight = bean.getInfo().getShopInfo().getWithinWeight();
                                    oneKgWeightCost = bean.getInfo().getShopInfo().getOneKgWeightCost();
                                    shopName = bean.getInfo().getShopInfo().getShopName();
                                }

                                canBuyCount = bean.getInfo().getCanBuyCount();	//限购数量
                                canBuyTimes = bean.getInfo().getCanBuyTimes();	//限购次数 --N/A
                                canBuyType = bean.getInfo().getCanBuyType();	//限购类型

                                price = bean.getInfo().getPrice();
                                originalPrice = bean.getInfo().getOriginalPrice();
                                isZhekou = bean.getInfo().getIsZhekou();
                                weight = bean.getInfo().getWeight();
                                // Replaces the goodsPacketPrice value read from the Intent in
                                // initView.
                                goodsPacketPrice = bean.getInfo().getPacketPrice();

                                if(bean.getInfo() != null && bean.getInfo().getGoodsSpecsValList() != null){
                                    goodsSpecsValListBeanList.addAll(bean.getInfo().getGoodsSpecsValList());
                                }
                                if(bean.getInfo() != null && bean.getInfo().getGoodsSpecsList() != null){
                                    goodsSpecsListBeanList.addAll(bean.getInfo().getGoodsSpecsList());
                                }
                                // Server images replace the seeded image only when the response
                                // has at least one; otherwise the Intent image stays.
                                if(bean.getInfo() != null && bean.getInfo().getGoodsImagesList() != null &&
                                        bean.getInfo().getGoodsImagesList().size() > 0){
                                    goodsImagesListBeen.clear();
                                    goodsImagesListBeen.addAll(bean.getInfo().getGoodsImagesList());

                                    singLeGoodAdapter.notifyDataSetChanged();
                                }

                                List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeen = bean.getInfo().getGoodsSpecsList();

                                // A non-empty language preference other than "cn" reads the name
                                // and description from their multi-language JSON through
                                // LanguageUtils; "cn" uses the plain fields.
                                String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                                if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                                    tvGoodsDetailName.setText(LanguageUtils.getGsonString(bean.getInfo().getNameLang(), mContext));
                                    tvOldGoodsDetailName.setText(LanguageUtils.getGsonString(bean.getInfo().getNameLang(), mContext));
                                    tvGoodsDetailContent.setText(LanguageUtils.getGsonString(bean.getInfo().getDescsLang(), mContext));

                                } else {
                                    tvGoodsDetailName.setText(bean.getInfo().getName()); // 商品名称
                                    tvOldGoodsDetailName.setText(bean.getInfo().getName()); // 商品名称

                                    tvGoodsDetailContent.setText(bean.getInfo().getDescs()); // 商品描述
                                }

                                // The field is set before the visibility checks below. Further
                                // down, the local kucun string shadows it inside this callback.
                                kucun = bean.getInfo().getStock();

                                // Decides the add controls. In an open shop, no stock hides them;
                                // a single-spec goods with attributes, or a multi-spec goods,
                                // hides plus and minus and shows spec selection; a plain
                                // single-spec goods shows plus and minus. In a closed shop without
                                // appointment everything is hidden; with appointment the same spec
                                // rules apply, but stock is not checked. Example: open, stock 3,
                                // multi-spec flag 1 gives the spec button.
                                if (1 == isWork){ // 营业中

                                    if (bean.getInfo().getStock() <= 0){ // 无库存
                                        linGoodsDetailAddCar.setVisibility(View.GONE);
                                        linOldGoodsDetailAddCar.setVisibility(View.GONE);
                                        tvOldType.setVisibility(View.GONE);

                                    }else{ // 有库存

                                        if (bean.getInfo().getIsMultiSpecs() == 0) {//单一规格商品
                                            // 适配规格属性
                                            if(bean.getInfo().goodsAttrVOList.size() > 0){
                                                linGoodsDetailAddCar.setVisibility(View.GONE);
                                                linOldGoodsDetailAddCar.setVisibility(View.GONE);
                                                tvGoodsDetailSelectSpec.setVisibility(View.VISIBLE);
                                                tvOldType.setVisibility(View.VISIBLE);
                                            }else{
                                                linGoodsDetailAddCar.setVisibility(View.VISIBLE);
                                                linOldGoodsDetailAddCar.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            linGoodsDetailAddCar.setVisibility(View.GONE);
                                            linOldGoodsDetailAddCar.setVisibility(View.GONE);
                                            tvGoodsDetailSelectSpec.setVisibility(View.VISIBLE);
                                            tvOldType.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else { //休息中

                                    if (isAppointment == 0){ // 休息中 不能点餐
                                        linGoodsDetailAddCar.setVisibility(View.GONE);
                                        linOldGoodsDetailAddCar.setVisibility(View.GONE);
                                        tvOldType.setVisibility(View.GONE);
                                    }else{
                                        if (bean.getInfo().getIsMultiSpecs() == 0) {//单一规格商品
                                            // 适配规格属性
                                            if(bean.getInfo().goodsAttrVOList.size() > 0){
                                                linGoodsDetailAddCar.setVisibility(View.GONE);
                                                linOldGoodsDetailAddCar.setVisibility(View.GONE);
                                                tvGoodsDetailSelectSpec.setVisibility(View.VISIBLE);
                                                tvOldType.setVisibility(View.VISIBLE);
                                            }else{
                                                linGoodsDetailAddCar.setVisibility(View.VISIBLE);
                                                linOldGoodsDetailAddCar.setVisibility(View.VISIBLE);
                                            }
                                        } else {// 预约 多规格商品
                                            linGoodsDetailAddCar.setVisibility(View.GONE);
                                            linOldGoodsDetailAddCar.setVisibility(View.GONE);
                                            tvGoodsDetailSelectSpec.setVisibility(View.VISIBLE);
                                            tvOldType.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                // The stock prefix is dropped when the hasStock preference is "0".
                                // showSellCount wins when above 0, then sellCount. For example,
                                // stock 8, showSellCount 0 and sellCount 12 give "库存8 | 月售12", or
                                // " | 月售12" when the prefix is dropped.
                                String hasStock = SharePreferenceMethodUtils.getHasStock();
                                String kucun = "库存" +bean.getInfo().getStock();
                                if("0".equals(hasStock)){
                                    kucun = "";
                                }
                                if(bean.getInfo().getShowSellCount() > 0){
                                    tvOldGoodsDetailSale.setText(kucun + " | 月售" + bean.getInfo().getShowSellCount()); // 销售量
                                }else if(bean.getInfo().getSellCount() > 0){
                                    tvOldGoodsDetailSale.setText(kucun + " | 月售" + bean.getInfo().getSellCount()); // 销售量
                                }else{
                                    tvOldGoodsDetailSale.setText(kucun + " | 月售0"); // 销售量
                                }
                                // Default-locale NumberFormat with at most two fraction digits:
                                // 12.0 shows as 12, 3.456 as 3.46, and 1234 may gain a grouping
                                // separator, as in 1,234.
                                NumberFormat nf = NumberFormat.getNumberInstance();
                                nf.setMaximumFractionDigits(2);

                                // This local String shadows the price field, which still holds the
                                // numeric price used by later cart beans.
                                String price = nf.format(bean.getInfo().getPrice());
                                String original_price = nf.format(bean.getInfo().getOriginalPrice());

                                tvGoodsDetailNewPrice.setText(getResources().getString(R.string.currency) + price); //新价格
                                tvOldGoodsDetailOldPrice.setText(getResources().getString(R.string.currency) + original_price);  // 旧价格
                                tvGoodsDetailOldPrice.setText(getResources().getString(R.string.currency) + original_price);  // 旧价格

                                // 顶部商品轮播图
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setIndicatorGravity(6);
                                banner.setDelayTime(5000);
                                List<String> images = new ArrayList<>();
                                if(bean.getInfo().getGoodsImagesList() != null && bean.getInfo().getGoodsImagesList().size() > 0 ){
                                    for (SingleGoodsBean.InfoBean.GoodsImagesListBean data : bean.getInfo().getGoodsImagesList()) {
                                        images.add(data.getUrl());
                                    }
                                }else if(!TextUtils.isEmpty(bean.getInfo().getImageUrl())){
                                    images.add(bean.getInfo().getImageUrl());
                                }
                                banner.setImages(images);
                                banner.start();

                                // (1 - flag) == 0 means the multi-spec flag is 1. The multi-spec
                                // path also needs a non-empty spec list, so a flag of 1 with no
                                // specs takes the single-spec path. isMultiSpecs is set before
                                // showShopCarCount, which reads it to decide on the single-goods
                                // badges.
                                if((1 - bean.getInfo().getIsMultiSpecs()) == 0 && goodsSpecsListBeen != null&& goodsSpecsListBeen.size() > 0){
                                    // 多规格商品
                                    isMultiSpecs = true;
                                    showMulSpecs(goodsSpecsListBeen);
                                }else{
                                    // 单规格商品
                                    isMultiSpecs = false;
                                    showShopCarCount(false);
                                }
                            }
                        }else{
                            ToastUtil.showToast(ModSingleGoodBaseActivity.this, bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(ModSingleGoodBaseActivity.this,R.string.Network_connection_error);
                    }
                });
    }

    /**
     * 多规格商品
     */
    protected void showMulSpecs(List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> list){
        // Merges stored cart quantities into the spec rows, then shows them. A spec row whose id
        // equals a stored row's specsId takes that row's markId and number; for example, spec 42
        // with a stored row of specsId 42 and number 3 shows 3. When several stored rows share a
        // specsId, the last one in dbList wins.
        if(ValidateUtil.isAbsList(list)){
            List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbGoodsList(shopId, goodsId, username);
            if(ValidateUtil.isAbsList(dbList)){
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i) != null && list.get(i).getId() != null){
                        for (int j = 0; j < dbList.size(); j++) {
                            if(dbList.get(j) != null && dbList.get(j).getSpecsId() != null){
                                // Subtracting compares the Long values after unboxing; the null
                                // checks above keep the unboxing from throwing.
                                if(0 == list.get(i).getId() - dbList.get(j).getSpecsId()) {
                                    list.get(i).setMarkId(dbList.get(j).getMarkId());
                                    list.get(i).setNumber(dbList.get(j).getNumber());
                                }
                            }
                        }
                    }
                }
            }
            // Rows are added to the field list. The new GoodsSpecsAdapter receives that list along
            // with the location, fee and shop settings current at this point.
            specsList.addAll(list);
            specsAdapter = new GoodsSpecsAdapter(this,specsList, username, lat, lng, yunfei, startfree,isWork, schoolId,packetPrice,isAppointment);
            lvListView.setAdapter(specsAdapter);
            // The callback stamps shop, category, goods name, delivery flag, images, packet price
            // and original price from this activity onto the product before updateGoods saves it.
            specsAdapter.setOnCallBackListener(new onCallSingleListener(){
                @Override
                public void updateProduct(ShopCarBean product, int type) {
                    product.setShopId(shopId);
                    product.setCategoryId(categoryId);
                    product.setShopName(shopName);
                    product.setGoodsName(tvGoodsDetailName.getText().toString());
                    product.setIsPeisong(isPeisong);
                    product.setImageUrl(imageUrl);
                    product.setImageUrlB(imageUrlB);
                    product.setPacketPrice(packetPrice);
                    product.setOriginalPrice(originalPrice);
                    updateGoods(product,type);
                }
            });
        }
        // Runs even for an empty spec list, so the cart footer is still refreshed.
        showShopCarCount(false);
    }

    /**
     * 添加/删除购物车
     */
    private void updateGoods(ShopCarBean shopCarBean, int type){

        // Builds a fresh ShopCarBean from the passed one plus this activity's shop-level settings,
        // saves it, copies the new quantity into matching spec rows, recounts the cart and posts a
        // key-51 CommonEvent with the given type. Empty or null attribute values become "", so the
        // lookup below and the stored row use the same key.
        String goodsAttrVals = "";
        if(!TextUtils.isEmpty(shopCarBean.goodsAttrVals)){
            goodsAttrVals = shopCarBean.goodsAttrVals;
        }

        // Looks up a stored row with this shop, goods, spec, attribute values and user. Its markId
        // is reused for the save, and 0 is used when nothing matches.
        List<ShopCarBean> list = SysDBUtils.getInstance()
                .getDbGoodsList(shopId,shopCarBean.getGoodsId(),shopCarBean.getSpecsId(), goodsAttrVals, username);
        int mIndx = 0;
        // markID 不会变化 只与第一次添加有关
        if(list != null && list.size() > 0){
            mIndx = list.get(0).getMarkId();
        }

        ShopCarBean product = new ShopCarBean();
        product.setNumber(shopCarBean.getNumber());
        product.setMarkId(mIndx);
        product.setUsername(shopCarBean.getUsername());
        product.setShopId(shopId);
        product.setShopName(shopName);
        product.setType(1);
        product.setCategoryId(shopCarBean.getCategoryId());
        product.setGoodsId(shopCarBean.getGoodsId());
        product.setSpecsId(shopCarBean.getSpecsId());
        product.setIsZhekou(isZhekou);
        product.setMinBuyCount(shopCarBean.getMinBuyCount());

        if(shopCarBean.getSpecsName() != null){
            product.setSpecsName(shopCarBean.getSpecsName());
        }else{
            product.setSpecsName("");
        }

        product.goodsAttrVals = goodsAttrVals;

        // These setters overwrite values set earlier in this method: the shop name here, and the
        // stock further down, come from the passed bean rather than from the activity.
        product.setShopName(shopCarBean.getShopName());
        product.setImageUrl(shopCarBean.getImageUrl());
        product.setImageUrlB(shopCarBean.getImageUrlB());
        product.setGoodsName(shopCarBean.getGoodsName());
        product.setPrice(shopCarBean.getPrice());
        product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
        product.setIsPeisong(isPeisong);
        product.setIsDaodian(isDaodian);
        // Delivery, appointment, packet and fee settings come from the activity fields, not from
        // the passed bean, so each row saved here carries the screen's current values.
        product.setYunfei(yunfei);
        product.setStartFree(startfree);
        product.setLat(shopCarBean.getLat());
        product.setLng(shopCarBean.getLng());
        product.setStock(shopCarBean.getStock());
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
        product.setGroup(isGroup);
        product.setExpectDeliveryTime(expectDeliveryTime);

        // originalPrice and the weight-cost rules come from the activity; the weight itself comes
        // from the passed bean.
        product.setOriginalPrice(originalPrice);
        product.setWeight(shopCarBean.getWeight());
        product.setWithinWeight(withinWeight);
        product.setFixedWeightCost(fixedWeightCost);
        product.setOneKgWeightCost(oneKgWeightCost);
        product.setSchoolName(schoolName);
        product.setAgentId(agentId);
        product.setCanBuyCount(canBuyCount);
        product.setCanBuyType(canBuyType);
        product.setStock(shopCarBean.getStock());

        // Persists the row through SysDBUtils; the counts below are re-read from the database
        // after this.
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);

        // 多规格
        if(0 == shopId - shopCarBean.getShopId() && specsList != null && specsList.size() > 0){
            for (int i = 0; i < specsList.size(); i++) {
                if(specsList.get(i) != null){
                    if(0 == specsList.get(i).getId() - shopCarBean.getSpecsId()){
                        specsList.get(i).setMarkId(product.getMarkId());
                        specsList.get(i).setNumber(shopCarBean.getNumber());
                    }
                }
            }
            specsAdapter.notifyDataSetChanged();
        }
        // Passing true also copies the stored quantities into the spec rows.
        showShopCarCount(true);

        // Receivers compare this name with a page name to decide whether to skip the event;
        // subclasses report their own class name here.
        product.setFromPageName(getClass().getName());
        // The op is the caller's type: 1 on the add paths and 2 from the minus buttons. The event
        // carries the saved product.
        EventBus.getDefault().post( new CommonEvent(51,type,product));
    }

    /**
     * 查询本地数据库购物车 并刷新显示
     */
    private void showShopCarCount(boolean reLoadMuilt){
        // Recomputes the cart view from the stored rows of this shop and user. count adds the
        // quantities and sum adds quantity times price with DoubleUtil; rows of 2 at 3.5 and 1 at
        // 10 give count 3 and sum 17.0. For a single-spec goods, its rows also set number and the
        // badges. With reLoadMuilt, spec rows get the stored quantities, or 0 when the cart is
        // empty.
        if(shopCarDBList != null && shopCarDBList.size() > 0 ){
            shopCarDBList.clear();
        }
        int count = 0;
        double sum = 0;
        // number is rebuilt from scratch, so a removed row does not leave an old quantity behind.
        number = 0;
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId,username);
        if(dbList != null && dbList.size() > 0){
            for (int i = 0; i < dbList.size(); i++) {
                if(dbList.get(i) != null){
                    // Multi-spec goods skip this block, since their quantities live in specsList.
                    if(0 == dbList.get(i).getGoodsId() - goodsId && !isMultiSpecs){
                        //数量
                        if(dbList.get(i).getNumber() > 0){
                            tvGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                            tvOldGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                            tvGoodsDetailAddCarNumber.setText(dbList.get(i).getNumber() + "");
                            tvOldGoodsDetailAddCarNumber.setText(dbList.get(i).getNumber() + "");
                            ivGoodsDetailReduce.setVisibility(View.VISIBLE);
                            ivOldGoodsDetailReduce.setVisibility(View.VISIBLE);
                            number+=dbList.get(i).getNumber();
                        }
                    }
                    // count and sum include every row of the shop, not only this goods, so the
                    // footer reflects the whole shop cart.
                    count += dbList.get(i).getNumber();
                    sum = DoubleUtil.sum(sum, DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice()));
                    // 数量
                    if(reLoadMuilt && specsList != null && specsList.size() > 0){
                        for (int j = 0; j < specsList.size(); j++) {
                            if(specsList.get(j) != null){
                                if(0 == dbList.get(i).getSpecsId() - specsList.get(j).getId()){
                                    specsList.get(j).setNumber(dbList.get(i).getNumber());
                                }
                            }
                        }
                    }
                }

            }
            // Refilled after the loop; the little cart adapter is notified at the end of the
            // method.
            if(shopCarDBList != null){
                shopCarDBList.addAll(dbList);
            }
            if(reLoadMuilt && specsAdapter != null){
                specsAdapter.notifyDataSetChanged();
            }

        }else{

            // 数量
            if(reLoadMuilt && specsList != null && specsList.size() > 0){
                for (int j = 0; j < specsList.size(); j++) {
                    if(specsList.get(j) != null){
                        //数量
                        specsList.get(j).setNumber(0);
                    }
                }
            }
            if(reLoadMuilt && specsAdapter != null){
                specsAdapter.notifyDataSetChanged();
            }
        }

        littleCarUpdateCount(count, sum);

        // An empty shop cart hides the badges and minus buttons and zeroes number; otherwise the
        // footer badge shows the shop total.
        if(count <= 0){
            tvBuyCarGoodsNum.setVisibility(View.GONE);
            tvGoodsDetailAddCarNumber.setVisibility(View.GONE);
            tvOldGoodsDetailAddCarNumber.setVisibility(View.GONE);

            ivGoodsDetailReduce.setVisibility(View.GONE);
            ivOldGoodsDetailReduce.setVisibility(View.GONE);
            number = 0;
        }else{
            tvBuyCarGoodsNum.setVisibility(View.VISIBLE);
            tvBuyCarGoodsNum.setText(count + "");
        }

        if (shopCarLittleAdapter != null){
            shopCarLittleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新购物车底边布局 信息
     * @param count
     * @param sum
     */
    protected void littleCarUpdateCount(int count,double sum){
        // Sets the footer from count and sum, and decides isArriveDeliveryPrice, which the settle
        // click checks. With items in the cart, settling is allowed once the minimum amount parsed
        // from startfree is reached; the delivery branch also shows or hides the fee line.
        if(count > 0){
            tvBuyCarGoodsMoney.setTextColor(ContextCompat.getColor(this, R.color.green_04));
            tvBuyCarGoodsMoney.setText(getResources().getString(R.string.currency) + " " +  sysCommon.formatDouble2(sum));
            tvBuyCarGoodsNum.setText(count + "");


            if(1 == isPeisong){
// 0----免费配送
                tvBuyCarGoodsSendMoney.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(yunfei) || "免费配送".equals(yunfei)){
                    tvBuyCarGoodsSendMoney.setVisibility(View.GONE);
                }else{
                    tvBuyCarGoodsSendMoney.setText(getResources().getString(R.string.Distribution) + yunfei);
                }
                if(JYMathDoubleUtils.str2Double(startfree) <= sum){
                    tvBuyCarSettle.setText(R.string.Place_Order);
                    tvBuyCarSettle.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tvBuyCarSettle.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
                    isArriveDeliveryPrice = true;
                }else{
                    tvBuyCarSettle.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
                    tvBuyCarSettle.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
                    // Shows the shortfall DoubleUtil.sub(minimum, sum) on grey: startfree "20"
                    // with sum 17 appends 3.0. A sum of 25 instead shows Place_Order in green.
                    tvBuyCarSettle.setText(getResources().getString(R.string.Still_poor) + DoubleUtil.sub(JYMathDoubleUtils.str2Double(startfree),sum));
                    isArriveDeliveryPrice = false;
                }
            }else{
                if(JYMathDoubleUtils.str2Double(startfree) <= sum ){
                    tvBuyCarSettle.setText(R.string.Place_Order);
                    tvBuyCarSettle.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tvBuyCarSettle.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
                    isArriveDeliveryPrice = true;
                }else{
                    tvBuyCarSettle.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
                    tvBuyCarSettle.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
                    tvBuyCarSettle.setText(getResources().getString(R.string.Still_poor) + DoubleUtil.sub(JYMathDoubleUtils.str2Double(startfree),sum));
                    isArriveDeliveryPrice = false;
                }
            }
            tvBuyCarGoodsNum.setVisibility(View.VISIBLE);
        }else{
            // For an empty cart, the delivery case shows the minimum with the charging_fee text
            // and blocks settling. Without delivery the flag is true, and gotoOrderSure then
            // reports the empty cart. The empty badge text keeps the cart panel toggle in
            // onViewClicked from opening.
            tvBuyCarGoodsNum.setText("");
            if(1 == isPeisong){
// 0----免费配送
                tvBuyCarSettle.setText("￥" + startfree +  getResources().getString(R.string.charging_fee));
                tvBuyCarSettle.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
                tvBuyCarSettle.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
                isArriveDeliveryPrice = false;
            }else{
                isArriveDeliveryPrice = true;
            }
            // Applied after both branches, so the button background is grey for an empty cart in
            // either case.
            tvBuyCarSettle.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
            tvBuyCarGoodsMoney.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
            tvBuyCarGoodsMoney.setText(R.string.Unselected_commodities);
            rlShopGoodsBuyCar.setVisibility(View.GONE);
            lvShopGoodsBuyCar.setVisibility(View.GONE);
            tvBuyCarGoodsNum.setVisibility(View.GONE);

        }
    }

    /**
     * 清空购物车
     */
    private void clearShopCar(){
        // Clears stored rows by shop id alone and posts op 3 with the shop id as a String, which
        // onEventMainThread parses back to a Long. It then recounts with spec rows reset.
        number = 0;
        SysDBUtils.getInstance().clearShopCar(shopId);
        EventBus.getDefault().post( new CommonEvent(51, 3 , "" + shopId));
        showShopCarCount(true);
    }

    /**
     * 跳转订单确认页面
     */
    private void gotoOrderSure(){
        // Re-reads this shop's rows for the user. A non-empty list is passed as a Serializable
        // extra together with the shop, delivery, packet and appointment settings; an empty one
        // only shows a toast.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId,username);
        if(dbList != null && dbList.size() > 0){
            Intent intent = new Intent(this,OrderSureActivityV2.class);
            intent.putExtra("list", (Serializable) dbList);
            intent.putExtra("shopId",shopId);
            intent.putExtra("shopName",shopName);
            intent.putExtra("isPeiSong",isPeisong);
            intent.putExtra("isDaoDian",isDaodian);
            intent.putExtra("shoplat",lat + "");
            intent.putExtra("shoplng",lng + "");
            intent.putExtra("yunfei",yunfei);
            intent.putExtra("hasOrder",hasOrder);
            intent.putExtra("hasCanJu",hasCanJu);
            intent.putExtra("canJuPrice",canJuPrice);

            intent.putExtra("isAppointment",isAppointment);
            intent.putExtra("appointAfterDate",appointAfterDate);
            intent.putExtra("appointAfterTime",appointAfterTime);

            intent.putExtra("freeYunFei",freeYunFei);
            intent.putExtra("freeYunFeiMoney",freeYunFeiMoney);
            intent.putExtra("fixedCost",fixedCost);
            intent.putExtra("withinDistance",withinDistance);
            intent.putExtra("oneKmCost",oneKmCost);
            intent.putExtra("expectDeliveryTime",expectDeliveryTime);
            intent.putExtra("agentId",agentId);

            startActivity(intent);
        }else{
            ToastUtil.showToast(this,R.string.Please_choose_merchandise);
        }

    }

    /**
     * EventBus calls this on the main thread for posted CommonEvents. For key 51, ops 1 and 2
     * carry a ShopCarBean and op 3 carries a shop id.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 51://购物车点击(1:增加,2:减少,3:清空)
                switch (event.getOp()) {
                    case 1://增加
                    case 2://减少
                        ShopCarBean carBean = (ShopCarBean) event.getObj();
                        if (carBean != null){
                            // Events whose sender page equals this class name, ignoring case, are
                            // skipped; the others refresh the screen.
                            if(!TextUtils.isEmpty(carBean.getFromPageName())
                                    && "com.eltalin.baidushenghuo.activity.home.SingleGoodActivity".equalsIgnoreCase(carBean.getFromPageName())){
                                // 商品详情页发送的event不处理
                            }else{
                                // For this multi-spec goods, the matching spec row takes the
                                // event's quantity; showShopCarCount(false) then recounts the
                                // footer without touching the spec rows.
                                if(0 == shopId - carBean.getShopId()
                                        && 0 == goodsId - carBean.getGoodsId() && isMultiSpecs){
                                    // 多规格
                                    if(specsList != null && specsList.size() > 0){
                                        for (int i = 0; i < specsList.size(); i++) {
                                            if(specsList.get(i) != null){
                                                if(0 == specsList.get(i).getId() - carBean.getSpecsId()){
                                                    specsList.get(i).setNumber(carBean.getNumber());
                                                }
                                            }
                                        }
                                        // specsList is non-empty here, so specsAdapter was already
                                        // created in showMulSpecs.
                                        specsAdapter.notifyDataSetChanged();
                                    }
                                }
                                showShopCarCount(false);
                            }

                        }
                        break;
                    case 3://清空
                        tvBuyCarGoodsNum.setVisibility(View.GONE);
                        showShopCarCount(true);
                        Object eObj = event.getObj();
                        // The shop id may arrive as a Long or as text, as clearShopCar sends it.
                        // Text is parsed with Long.valueOf, which throws on non-numeric content,
                        // and null skips the reset.
                        Long eId = eObj instanceof Long ? (Long) eObj : (eObj != null ? Long.valueOf(eObj.toString()) : null);
                        if(eId != null){
                            // For a matching shop, the spec rows are zeroed so the list shows an
                            // empty cart.
                            if(0 == shopId - eId){
                                // 多规格
                                if(specsList != null && specsList.size() > 0){
                                    for (int i = 0; i < specsList.size(); i++) {
                                        if(specsList.get(i) != null){
                                            specsList.get(i).setNumber(0);
                                        }
                                    }
                                    specsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.iv_back,R.id.iv_goods_detail_reduce, // 商品减少
                    R.id.iv_goods_detail_add,  // 商品添加
                    R.id.tv_goods_detail_select_spec, // 选择规格
                    R.id.lin_goods_show_car, //购物车
                    R.id.tv_buy_car_settle, //购物车结算
                    R.id.view_buy_car_close,

                    R.id.tv_clear_buy_car, //清空购物车
                    R.id.iv_old_goods_detail_reduce, // 商品减少
                    R.id.iv_old_goods_detail_add
                    })
    public void onViewClicked(View view) {
        // Plus and minus on both layouts act on number and save a single-spec bean with spec id 0
        // and multi-spec flag 0. The other cases open the spec popup, toggle or close the cart
        // panel, settle, or clear the cart.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_old_goods_detail_reduce:
                // number is lowered before the bean is built, so the saved row carries the new
                // quantity. Going from 1 to 0 hides the badges and minus buttons and saves a row
                // with quantity 0 under op 2.
                if (number > 0) {
                    number--;
                    if(number == 0){
                        tvGoodsDetailAddCarNumber.setVisibility(View.GONE);
                        tvOldGoodsDetailAddCarNumber.setVisibility(View.GONE);
                        ivOldGoodsDetailReduce.setVisibility(View.GONE);
                        ivGoodsDetailReduce.setVisibility(View.GONE);
                    }
                    tvGoodsDetailAddCarNumber.setText("" + number);
                    tvOldGoodsDetailAddCarNumber.setText("" + number);
                    Long specsId = 0L;int isMultiSpecs = 0;
                    String goodsName = tvGoodsDetailName.getText().toString();
                    ShopCarBean shopCarBean = new ShopCarBean(markId, username, shopId, categoryId, goodsId,
                            specsId, shopName, imageUrl, imageUrlB, goodsName, price, isMultiSpecs,
                            number, isPeisong, isDaodian, lat, lng, yunfei, startfree,
                            0L, 0, packetPrice,
                            goodsPacketPrice,0,0.00,originalPrice,isZhekou,weight);
                    shopCarBean.setCanBuyCount(canBuyCount);
                    shopCarBean.setCanBuyTimes(canBuyTimes);
                    shopCarBean.setCanBuyType(canBuyType);

                    updateGoods(shopCarBean,2);
                }
                break;

            case R.id.iv_old_goods_detail_add:
                // Stock is checked before the purchase limit. With kucun 5 and number 5 the
                // lack-of-stock toast shows; with a non-zero limit type and canBuyCount 2, number
                // 2 is refused and number 1 becomes 2.
                if(number < kucun){
                    if(canBuyType != null && canBuyType != 0 && number >= canBuyCount){
                        ToastUtil.showToast(this,
                                getResources().getString(R.string.restricted_purchase)+canBuyCount+
                                        getResources().getString(R.string.piece));
                        return;
                    }
                    number++;
                    tvGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                    tvOldGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                    ivOldGoodsDetailReduce.setVisibility(View.VISIBLE);
                    ivGoodsDetailReduce.setVisibility(View.VISIBLE);

                    tvGoodsDetailAddCarNumber.setText("" + number);
                    tvOldGoodsDetailAddCarNumber.setText("" + number);

                    Long specsId = 0L;int isMultiSpecs = 0;
                    String goodsName = tvGoodsDetailName.getText().toString();
                    ShopCarBean shopCarBean = new ShopCarBean(markId, username, shopId, categoryId, goodsId,
                            specsId, shopName, imageUrl, imageUrlB, goodsName, price, isMultiSpecs,
                            number, isPeisong, isDaodian, lat, lng, yunfei, startfree,
                            0L, 0, packetPrice,
                            goodsPacketPrice,0,0.00,originalPrice,isZhekou,weight);

                    shopCarBean.setCanBuyCount(canBuyCount);
                    shopCarBean.setCanBuyTimes(canBuyTimes);
                    shopCarBean.setCanBuyType(canBuyType);

                    // This older-layout plus saves directly, without asking getHasBuyCount about
                    // earlier purchases.
                    updateGoods(shopCarBean,1);
                } else {
                    ToastUtil.showToast(this, R.string.Lack_of_stock);
                }
                break;
            case R.id.iv_goods_detail_reduce:
                if (number > 0) {
                    number--;
                    if(number == 0){
                        tvGoodsDetailAddCarNumber.setVisibility(View.GONE);
                        tvOldGoodsDetailAddCarNumber.setVisibility(View.GONE);
                        ivOldGoodsDetailReduce.setVisibility(View.GONE);
                        ivGoodsDetailReduce.setVisibility(View.GONE);
                    }
                    tvGoodsDetailAddCarNumber.setText("" + number);
                    tvOldGoodsDetailAddCarNumber.setText("" + number);
                    Long specsId = 0L;int isMultiSpecs = 0;
                    String goodsName = tvGoodsDetailName.getText().toString();
                    ShopCarBean shopCarBean = new ShopCarBean(markId, username, shopId, categoryId, goodsId,
                            specsId, shopName, imageUrl, imageUrlB, goodsName, price, isMultiSpecs,
                            number, isPeisong, isDaodian, lat, lng, yunfei, startfree,
                            0L, 0, packetPrice,
                            goodsPacketPrice,0,0.00,originalPrice,isZhekou,weight);
                    shopCarBean.setCanBuyCount(canBuyCount);
                    shopCarBean.setCanBuyTimes(canBuyTimes);
                    shopCarBean.setCanBuyType(canBuyType);

                    updateGoods(shopCarBean,2);
                }
                break;
            case R.id.iv_goods_detail_add:

                if(number < kucun){
                    if(canBuyType != null && canBuyType != 0 && number >= canBuyCount){
                        ToastUtil.showToast(this,
                                getResources().getString(R.string.restricted_purchase)+canBuyCount+
                                        getResources().getString(R.string.piece));
                        return;
                    }
                    number++;
                    tvGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                    tvOldGoodsDetailAddCarNumber.setVisibility(View.VISIBLE);
                    ivOldGoodsDetailReduce.setVisibility(View.VISIBLE);
                    ivGoodsDetailReduce.setVisibility(View.VISIBLE);

                    tvGoodsDetailAddCarNumber.setText("" + number);
                    tvOldGoodsDetailAddCarNumber.setText("" + number);

                    Long specsId = 0L;int isMultiSpecs = 0;
                    String goodsName = tvGoodsDetailName.getText().toString();
                    ShopCarBean shopCarBean = new ShopCarBean(markId, username, shopId, categoryId, goodsId,
                            specsId, shopName, imageUrl, imageUrlB, goodsName, price, isMultiSpecs,
                            number, isPeisong, isDaodian, lat, lng, yunfei, startfree,
                            0L, 0, packetPrice,
                            goodsPacketPrice,0,0.00
                            ,originalPrice,isZhekou,weight);
                    shopCarBean.setCanBuyCount(canBuyCount);
                    shopCarBean.setCanBuyTimes(canBuyTimes);
                    shopCarBean.setCanBuyType(canBuyType);

                    // Unlike the other plus, this save goes through getHasBuyCount, which can
                    // switch to the original price before calling updateGoods.
                    getHasBuyCount(shopCarBean,canBuyType == null ? 0 : canBuyType,1);
                } else {
                    ToastUtil.showToast(this, R.string.Lack_of_stock);
                }

                break;

            case R.id.tv_goods_detail_select_spec: //选择规格
                showSpec();
                break;
            case R.id.lin_goods_show_car: // 显示购物车
                // The cart panel toggles only while the badge shows a positive count;
                // littleCarUpdateCount empties that text when the cart is empty.
                if(!TextUtils.isEmpty(tvBuyCarGoodsNum.getText().toString()) && Integer.valueOf(tvBuyCarGoodsNum.getText().toString()) > 0){

                    if(rlShopGoodsBuyCar.getVisibility() == View.GONE){
                        rlShopGoodsBuyCar.setVisibility(View.VISIBLE);
                        lvShopGoodsBuyCar.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
                        rlShopGoodsBuyCar.startAnimation(animation);
                    }else{
                        rlShopGoodsBuyCar.setVisibility(View.GONE);
                        lvShopGoodsBuyCar.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_buy_car_settle: // 购物车中点击结算
                // Settling needs the minimum amount reached and an access token; without a token
                // the login screen opens instead of the order screen.
                if(isArriveDeliveryPrice){ // 达到起送价
                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())){
                        Intent intent = new Intent(this,LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    gotoOrderSure();
                }
                break;
            case R.id.view_buy_car_close:
                rlShopGoodsBuyCar.setVisibility(View.GONE);
                lvShopGoodsBuyCar.setVisibility(View.GONE);
                break;
            case R.id.tv_clear_buy_car: // 清空购物车
                clearShopCar();
                rlShopGoodsBuyCar.setVisibility(View.GONE);
                lvShopGoodsBuyCar.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Builds and shows the spec popup from the latest details. Goods specs form one group, and
     * each attribute with values forms a group with its own min and max counts; each group becomes
     * a SpecUpData row that SpecLvAdapter works on. Confirming checks the choices and limits,
     * builds a bean and saves it with op 1.
     */
    private void showSpec() {

        if(mSingleGoodsBean == null || mSingleGoodsBean.getInfo() == null){
            return;
        }

        // specUpData is reused across openings, so it is emptied first.
        specUpData.clear();
        List<Spec> list = new ArrayList<>();
        List<SpecValues> values = new ArrayList<>();

        final SingleGoodsBean.InfoBean goodsInfo = mSingleGoodsBean.getInfo();

        if(ValidateUtil.isAbsList(goodsInfo.getGoodsSpecsList())){
            for (SingleGoodsBean.InfoBean.GoodsSpecsListBean listBean
                    : goodsInfo.getGoodsSpecsList()) {
                if(listBean != null){
                    values.add(new SpecValues("" + listBean.getId(),
                            listBean.getName(),listBean.getNameLang(), "" + listBean.getPrice(),
                            listBean.getOriginalPrice(),listBean.getWeight(),
                            "" + listBean.getPacketPrice(),
                            listBean.getStock(),
                            listBean.getCheckStock()));
                }
            }
            // The spec group gets id "", the goods price, and the trailing values 1 and 1, which
            // the SpecUpData mapping below passes on as min and max counts. The minimum check in
            // getSelectSpecValuesName therefore asks for a choice here.
            list.add(new Spec("", "规格", true, values,goodsInfo.getPrice(),1,1));
        }

        if(ValidateUtil.isAbsList(goodsInfo.getGoodsAttrVOList())){
            for (ZYGoodsAttrVOListData value : goodsInfo.getGoodsAttrVOList()) {
                if(value != null){
                    if(ValidateUtil.isAbsList(value.getGoodsAttrValVOList())){
                        list.add(new Spec(value.id, value.name, false, value.getGoodsAttrValVOList(),0.00,value.getMinCount(),value.getMaxCount()));
                    }
                }
            }
        }

        if(ValidateUtil.isAbsList(list)){
            for (Spec s: list) {
                if(s != null){
                    // The first argument is the negation of isSpecs, so attribute rows get isSX
                    // true and the spec row gets false; the price is stored both as text and as a
                    // number.
                    specUpData.add(new SpecUpData(!s.isSpecs, s.id, s.name,s.nameLang,"" + s.price,s.price,"","","",s.minCount,s.maxCount));
                }

            }
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_spec, null);
        // The popup is shown centered over the system_bar_tint view; the other arguments go to
        // BCPopUpWindowsUtils as given.
        mPop = BCPopUpWindowsUtils
                .getIstnace()
                .getPopUpWindows(contentView, 0, 0, this, 0.3f, true,
                        R.style.register_popp_anim)
                .showCenterOfView(findViewById(R.id.system_bar_tint));

        final ListView listView = (ListView) contentView.findViewById(R.id.lv_list_view);
        final TextView tv_goods_price = (TextView) contentView.findViewById(R.id.tv_goods_price);

        // The first price shown is the raw double, so 12.5 shows as ¥12.5; OnGetSpec later
        // replaces it with getPrice's formatted text.
        tv_goods_price.setText("¥" + goodsInfo.getPrice());

        final TextView tv_goods_sale = (TextView) contentView.findViewById(R.id.tv_goods_sale);
        final ImageView iv_goods = (ImageView) contentView.findViewById(R.id.iv_goods);
        Glide.with(getApplicationContext())
                .load(goodsInfo.getImageUrl())
                .error(R.drawable.icon_no_pic)
                .centerCrop()
                .into(iv_goods);

        // This summary shows the stock without consulting the hasStock preference used on the
        // detail screen.
        if(goodsInfo.getShowSellCount() > 0){
            tv_goods_sale.setText("库存"+goodsInfo.getStock()+" | 月售" + goodsInfo.getShowSellCount());
        }else{
            tv_goods_sale.setText("库存"+goodsInfo.getStock()+" | 月售" + goodsInfo.getSellCount());
        }

        final TextView tv_goods_spec = (TextView) contentView.findViewById(R.id.tv_goods_spec);
        final  TextView tv_goods_name = (TextView) contentView.findViewById(R.id.tv_goods_name);
        final TextView tv_goods_detail_add_car_number = (TextView) contentView.findViewById(R.id.tv_goods_detail_add_car_number);

        //加入购物车
        contentView.findViewById(R.id.btn_add_car).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String baseSpecid ;
                        // A spec id is required only when the goods has a spec list; goods without
                        // specs save spec id 0.
                        if(TextUtils.isEmpty(getSelectSpecId(specUpData))){
                            baseSpecid = "";
                        }else{
                            baseSpecid = getSelectSpecId(specUpData);
                        }

                        if(goodsInfo.getGoodsSpecsList() != null && goodsInfo.getGoodsSpecsList().size() > 0){
                            if(TextUtils.isEmpty(baseSpecid)){
                                ToastUtil.showToast(ModSingleGoodBaseActivity.this,R.string.Please_select_guige);
                                return;
                            }
                        }
                        String shuxingName;
                        // getSelectSpecValuesName returns "" both when nothing is chosen and when
                        // a group's minimum is not met, in the second case after its own toast.
                        // With attributes present, the generic prompt below is shown as well.
                        if(TextUtils.isEmpty(getSelectSpecValuesName(specUpData))){
                            shuxingName = "";
                        }else{
                            shuxingName = getSelectSpecValuesName(specUpData);
                        }

                        if(goodsInfo.getGoodsAttrVOList() != null && goodsInfo.getGoodsAttrVOList().size() > 0){
                            if(TextUtils.isEmpty(shuxingName)){
                                ToastUtil.showToast(ModSingleGoodBaseActivity.this,R.string.Please_select_guige);
                                return;
                            }
                        }
                        // With a limit set, the add is refused when the cart already holds
                        // canBuyCount or more, or when the popup quantity alone exceeds it. With
                        // canBuyCount 3, number 3 is refused, and so is a popup quantity of 4 with
                        // an empty cart.
                        if (canBuyType != null && canBuyType != 0){
                            if (number >= canBuyCount) {
                                ToastUtil.showToast(ModSingleGoodBaseActivity.this,
                                        getResources().getString(R.string.restricted_purchase)+canBuyCount+
                                                getResources().getString(R.string.piece));
                                return;
                            }

                            if(Integer.valueOf(tv_goods_detail_add_car_number.getText().toString()) > canBuyCount){
                                ToastUtil.showToast(ModSingleGoodBaseActivity.this,
                                        getResources().getString(R.string.restricted_purchase)+canBuyCount+
                                                getResources().getString(R.string.piece));
                                return;
                            }
                        }

                        // The spec id text becomes a Long, or 0 when empty. The price comes from
                        // getPrice and the quantity from the popup counter; the weight and packet
                        // price come from the selected rows.
                        ShopCarBean product = new ShopCarBean(markId, username,
                                goodsInfo.getId(), !TextUtils.isEmpty(baseSpecid)?Long.valueOf(baseSpecid):0L,
                                TextUtils.isEmpty(getSelectSpecName(specUpData))?"":getSelectSpecName(specUpData),
                                shuxingName,
                                goodsInfo.getImageUrl(), goodsInfo.getImageUrlB(),
                                JYMathDoubleUtils.str2Double(getPrice(specUpData)),
                                Integer.valueOf(tv_goods_detail_add_car_number.getText().toString()),
                                1, lat, lng,
                                ModSingleGoodBaseActivity.this.yunfei, ModSingleGoodBaseActivity.this.startfree,
                                schoolId,
                                goodsInfo.getStock(),packetPrice,getSelectSpecPacketPrice(specUpData),originalPrice,
                                ModSingleGoodBaseActivity.this.isZhekou,
                                getSelectSpecWeight(specUpData));

                        // These setters replace the image URLs passed above with this screen's
                        // values, set the goods name from the detail title, and add the shop and
                        // limit data.
                        product.setShopId(shopId);
                        product.setCategoryId(categoryId);
                        product.setShopName(shopName);
                        product.setGoodsName(tvGoodsDetailName.getText().toString());
                        product.setIsPeisong(isPeisong);
                        product.setImageUrl(imageUrl);
                        product.setImageUrlB(imageUrlB);
                        product.setPacketPrice(packetPrice);
                        product.setCanBuyCount(canBuyCount);
                        product.setCanBuyTimes(canBuyTimes);
                        product.setCanBuyType(canBuyType);

                        // The popup closes before saving; updateGoods then refreshes the screen
                        // and posts op 1.
                        mPop.dismiss();

                        updateGoods(product,1);
                    }
                });
        //规格减
        contentView.findViewById(R.id.iv_goods_detail_reduce).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup counter stops at 1 going down. The add button below has no
                        // upper bound; the limit is checked on confirm.
                        int number = Integer.parseInt(tv_goods_detail_add_car_number.getText().toString());

                        if (number > 1) {
                            number--;

                            tv_goods_detail_add_car_number.setText(number + "");
                        }
                    }
                });
        contentView.findViewById(R.id.iv_goods_detail_add).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = Integer.parseInt(tv_goods_detail_add_car_number.getText().toString());

                        number++;

                        tv_goods_detail_add_car_number.setText(number + "");
                    }
                });

        contentView.findViewById(R.id.iv_goods_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPop.dismiss();
                    }
                });
        contentView.findViewById(R.id.view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPop.dismiss();
                    }
                });

        tv_goods_name.setText(goodsInfo.getName());

        // The adapter receives the row list and the groups. Its OnGetSpec callback refreshes the
        // chosen-values line and the price, and shows no price when getPrice gives "0.00".
        final SpecLvAdapter specLvAdapter = new SpecLvAdapter(mContext, R.layout.item_spec_json, specUpData);
        listView.setAdapter(specLvAdapter);
        specLvAdapter.setData(list);
        specLvAdapter.setOnGetSpec(new SpecLvAdapter.OnGetSpec() {
            @Override
            public void OnGetSpec() {
                String priceS = getPrice(specUpData);
                tv_goods_spec.setText("已选：" + getSelectSpec(specUpData));
                if(priceS.equals("0.00")) {
                    tv_goods_price.setText("");
                }else{
                    tv_goods_price.setText("¥" + priceS);
                }
            }
        });
    }

    private String getSpec(List<SpecUpData> datas) {
        String name = "";
        for (SpecUpData data : datas) {
            if (TextUtils.isEmpty(data.name)) {
                Log.d("规格",data.name+"--"+data.name);//这里有问题
                name = data.name;
                break;
            }
        }
        return name;
    }

    /**
     * Joins the chosen value names of every row, each followed by a space: "Large " then "Spicy "
     * gives "Large Spicy ". Rows with no choice add nothing.
     */
    private String getSelectSpec(List<SpecUpData> datas) {
        String name = "";
        for (SpecUpData data : datas) {

            if(!TextUtils.isEmpty(data.valuesName)) name+=data.valuesName+" ";
        }
        return name;
    }

    /**
     * Joins, with no separator, the chosen value names of spec rows whose price parses to
     * non-zero. Attribute rows are skipped, and a spec priced 0 adds nothing, so the result can be
     * "" even after a choice.
     */
    private String getSelectSpecName(List<SpecUpData> datas) {
        String name = "";
        for (SpecUpData data : datas) {
            //属性不选
            if(!TextUtils.isEmpty(data.valuesName) && !data.isSX){
                if(JYMathDoubleUtils.str2Double(data.price) != 0){
                    name+=data.valuesName;
                }
            }
        }
        return name;
    }

    /**
     * A row with minCount above 0 and nowCount null or smaller stops the method with a toast
     * naming the group and the minimum, and returns "": minCount 2 with nowCount 1 stops there.
     * Otherwise each attribute row with a nowCount adds its value name and a space; a list failing
     * ValidateUtil.isAbsList gives "".
     */
    private String getSelectSpecValuesName(List<SpecUpData> datas) {

        if(ValidateUtil.isAbsList(datas)){
            String name = "";
            for (SpecUpData data : datas) {
                if(data != null){
                    if(data.minCount != null && data.minCount > 0){
                        if(data.nowCount == null || data.nowCount < data.minCount){
                            ToastUtil.showToast(ModSingleGoodBaseActivity.this,
                                    data.name + " "+getResources().getString(R.string.shuxing_not_enough)+" "+ data.minCount);
                            return "";
                        }
                    }
                    if(data.nowCount != null){
                        if(data.isSX){
                            name+=data.valuesName+" ";
                        }
                    }
                }
            }
            return name;
        }

        return "";
    }

    /**
     * Returns the id of the first non-attribute row, or "" when there is none. The early exit
     * covers a multi-spec goods without a spec list; getInfo() is read directly, so this is called
     * only after showSpec's null check.
     */
    private String getSelectSpecId(List<SpecUpData> datas) {
        String id = "";

        if(isMultiSpecs &&
                (mSingleGoodsBean.getInfo().getGoodsSpecsList() == null
                ||
                mSingleGoodsBean.getInfo().getGoodsSpecsList().size() <= 0)){
            return id;
        }

        for (SpecUpData data : datas) {
            if(data != null){
                //规格
                if(!data.isSX){
                    id = data.id;
                    break;
                }
            }
        }
        return id;
    }

    /**
     * Returns "" when no chosen row has a weight, and keeps the first weight as its own text. It
     * has the same early exit as getSelectSpecId.
     */
    private String getSelectSpecWeight(List<SpecUpData> datas) {
        String weight = "";

        if(isMultiSpecs &&
                (mSingleGoodsBean.getInfo().getGoodsSpecsList() == null
                ||
                mSingleGoodsBean.getInfo().getGoodsSpecsList().size() <= 0)){
            return weight;
        }

        for (SpecUpData data : datas) {
            if(!TextUtils.isEmpty(data.valuesName) && !TextUtils.isEmpty(data.weight)){
                // Weights are added as numbers. For example, "0.5" and "1" give "1.5".
                weight = TextUtils.isEmpty(weight) ? data.weight : String.valueOf(JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(weight), JYMathDoubleUtils.str2Double(data.weight)));
            }
        }
        return weight;
    }

    /**
     * Takes the packet price of the last chosen row that has one, without adding: rows "0" then
     * "1.5" give 1.5. A result of 0 or less falls back to the goods packet price, so 0 with a
     * goods value of 2.0 gives 2.0.
     */
    private Double getSelectSpecPacketPrice(List<SpecUpData> datas) {
        Double packetPrice = 0.00;

        if(isMultiSpecs &&
                (mSingleGoodsBean.getInfo().getGoodsSpecsList() == null
                ||
                mSingleGoodsBean.getInfo().getGoodsSpecsList().size() <= 0)){
            return packetPrice;
        }

        for (SpecUpData data : datas) {
            if (!TextUtils.isEmpty(data.valuesName) && !TextUtils.isEmpty(data.packetPrice)) {
                packetPrice = JYMathDoubleUtils.str2Double(data.packetPrice);
            }
        }

        if(packetPrice <= 0){
            packetPrice += mSingleGoodsBean.getInfo().getPacketPrice();
        }

        return packetPrice;
    }

    /**
     * Adds the prices of non-attribute rows that pass ValidateUtil.isNotNull, ignoring attribute
     * rows; with no such row, the goods price field is used. The result is text from
     * sysCommon.formatDouble2, which OnGetSpec compares with "0.00".
     */
    private String getPrice(List<SpecUpData> datas) {
        //规格
        double specsPrice = 0;
        boolean hasSpecs = false;
        for (SpecUpData data : datas) {
            if (ValidateUtil.isNotNull(data.price) && !data.isSX) {
                specsPrice = JYMathDoubleUtils.add(specsPrice, JYMathDoubleUtils.str2Double(data.price));
                hasSpecs = true;
            }
        }
        if(!hasSpecs){
            specsPrice = price;
        }
        return sysCommon.formatDouble2(specsPrice);
    }

    /**
     * 获取<<已购买,限购>>数量
     * @param product
     * @param isToday 限购类型
     */
    protected void getHasBuyCount(final ShopCarBean product, int isToday, final int type){
        // Maps the limit type for the request: 1 is sent as 0 and 2 as 1, and other values are
        // unchanged, so a daily limit sends "1". The two checks run in order, so a 1 turned into 0
        // is not changed again.
        if(isToday == 1){
            isToday = 0;
        }
        if(isToday == 2){
            isToday = 1;
        }

        // Asks the server how many of this goods were already bought. If this screen's limit is
        // set and that count is canBuyCount or more, the product is repriced to its original price
        // with a toast; canBuyCount 2 and a count of 2 trigger it. The save with op 1 happens on
        // success, after a caught exception and on network failure, so this check does not block
        // the add.
        ApiOrderActions.getGoodsHasBuyCount("" + product.getGoodsId(), "" + isToday, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                try {
                    HasBuyCountBean bean = new Gson().fromJson(responseInfo.result,HasBuyCountBean.class);
                    if(1 == bean.getStatus()){
                        if(canBuyType != null && canBuyType != 0 && bean.getInfo() != null){
                            // The count is read from getInfo() through toString and
                            // Integer.valueOf. A value that does not parse as an integer lands in
                            // the catch below and leaves the price unchanged.
                            if(Integer.valueOf(bean.getInfo().toString()) >= canBuyCount){
                                ToastUtil.showToast(ModSingleGoodBaseActivity.this,"已达到限购次数，原价购买");
                                product.setPrice(product.getOriginalPrice());
                            }
                        }
                    }else{
                        ToastUtil.showToast(ModSingleGoodBaseActivity.this, bean.getError());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                updateGoods(product,1);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                updateGoods(product,1);
                ToastUtil.showToast(ModSingleGoodBaseActivity.this,getResources().getString(R.string.Network_connection_error));
            }
        });
    }

}
