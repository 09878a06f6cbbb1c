/*
 * Shows one goods item of a shop and lets the user put it into a per-shop cart stored through
 * SysDBUtils. onCreate wires the views, reads goods and shop settings from the Intent and
 * preferences, then requests the goods detail and its comments. The detail reply fills the text,
 * the image carousel and, for multi-spec goods, a spec list and a spec-picking dialog. Every count
 * change goes through updateGoods, which saves the row, redraws the mini cart through
 * showShopCarCount and littleCarUpdateCount, and posts a CommonEvent with key 51 that
 * onEventMainThread receives. Fields such as number, sumprice and isArriveDeliveryPrice are shared
 * by the click handlers, the price code and both buy buttons.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.adapter.EvaluateListAdapter;
import com.eltalin.baidushenghuo.adapter.GoodGridViewrAdapter;
import com.eltalin.baidushenghuo.adapter.ShopCarLittleAdapter;
import com.eltalin.baidushenghuo.adapter.SingLeGoodAdapter;
import com.eltalin.baidushenghuo.adapter.SingleGoodGridViewColorAdapter;
import com.eltalin.baidushenghuo.adapter.SingleGoodGridViewSizeAdapter;
import com.eltalin.baidushenghuo.adapter.SingleVPAdapter;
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
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.LogUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.SysUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.CircleIndicator;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own OnClickListener: onClick picks the action by view id for back, the
 * single-spec plus and minus, and the spec dialog's buttons. Protected views and fields stay
 * reachable from subclasses, which can fill the empty hooks initListener, setViewData and
 * showRedPacket.
 */
public class SingleGoodBaseActivity extends BaseActivity implements View.OnClickListener {
    private Dialog dialog;
    private View inflate;
    private TextView tv_back;
    protected TextView tv_descs;
    protected TextView tv_view;
    protected TextView tv_finish;
    private TextView tv_main_title;
    protected ViewPager viewpager = null;//图片
    protected CircleIndicator mPointBanner;//小圆点指示器
    /**
     * Stop flag for the carousel thread started in setCenterData. onDestroy sets it, and the
     * thread checks it once per five-second cycle, so one more sleep can finish after the page
     * closes.
     */
    private boolean isStop = false;
    protected TextView tv_name;//商品名字
    protected TextView tv_sellCount;//月销商品
    protected TextView tv_price;//价格
    protected TextView tv_zhekou;//折扣
    protected TextView tv_original_price;//原价
    private EvaluateListAdapter evaluateListAdapter;
    private LinearLayout ll_title;//规格列表
    private LinearLayout ll_add_or_subtract;//加减
    private LinearLayout  ll_pingjia;//评价列表
    private LinearLayout ll_price;//加入购物车
    private LinearLayout ll_gridView1, ll_gridView2, ll_gridView3;//规格
    protected ListView listview;//规格
    protected ListView lv_pingjia;//评论
    protected RelativeLayout rl_shop_car;
    protected Long shopId = 0L;
    protected Long categoryId = 0L;
    protected Long goodsId = 0L;
    private int markId = 0;
    protected int isPeisong = 0;
    protected int isDaodian = 1;
    protected String yunfei= "0.0";
    protected String startfree= "0";
    private GoodsSpecsAdapter specsAdapter;
    /**
     * Spec rows backing the page's spec ListView through specsAdapter. Only showMulSpecs fills it.
     * updateGoods, showShopCarCount and the event handler keep its counts in step with the stored
     * cart.
     */
    private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> specsList = new ArrayList<>();
    /**
     * Count of this goods in the cart as the page sees it. For single-spec goods it is the stored
     * row's count; inside the spec dialog it is the selected combination's count. The plus and
     * minus handlers, price() and showShopCarCount all share it, and showShopCarCount resets it to
     * 0 when the cart is empty.
     */
    private int number = 0;
    protected int hasOrder = 1;
    private String shopName = "";
    protected String imageUrl = "";
    protected String imageUrlB = "";
    protected ImageView iv_shop_car;//购物车
    private LinearLayout ll_clear;
    protected TextView tv_shop_car;//商家自身购物车
    protected TextView tv_shopping;//商家自身购物车创建订单
    protected TextView tv_classify;//多规格
    protected TextView txt_add, txt_del, txt_count;//单规格加减
    protected TextView dia_add, dia_del, dia_count;//多规格加减
    protected ImageView iv_image;//图片
    protected ScrollView scrollView;//ScrollView
    protected Long schoolId;//校园Id
    protected SharePreferenceUtils sharePreferenceUtils;
    private View bg_layout;//黑色layout
    private ListView lv_shop_car;//购物车listview
    protected FrameLayout cardLayout;//购物车帧布局
    private LinearLayout cardShopLayout;//购物车布局
    protected TextView shoppingPrise;//购物车总价
    protected TextView shoppingNum;//购物车数量
    protected Long expectDeliveryTime;
    protected TextView tv_peisong;//配送
    protected TextView tv_price_dg;//多规格价格
    protected TextView tv_size;//规格尺寸
    protected TextView tv_stock, tv_stock_dg;//库存
    protected TextView tv_split;//分割符
    protected double lat = 0;
    protected double lng = 0;
    protected double packetPrice = 0;
    protected double goodsPacketPrice = 0;
    protected Integer isZhekou;//商品是否参与折扣
    private String username;
    protected TextView tv_textView1, tv_textView2, tv_textView3;//多规格描述
    protected TextView tv_submit;
    /**
     * Gate for both buy buttons, tv_submit and tv_shopping: only when it is true do they go to
     * login or to the order page. price() and littleCarUpdateCount set it from the minimum order
     * amount startfree when the shop delivers, and set it to true otherwise.
     */
    protected boolean isArriveDeliveryPrice = false;
    private String type;
    protected int isWork = 1;
    private SingleGoodGridViewColorAdapter colorAdapter;
    private SingleGoodGridViewSizeAdapter sizeAdapter;
    private GoodGridViewrAdapter goodGridViewrAdapter;
    protected double price = 0;
    protected double originalPrice = 0;
    protected GridView gv_gridView1;
    protected GridView gv_gridView2;
    protected GridView gv_gridView3;
    protected SingLeGoodAdapter singLeGoodAdapter;
    /**
     * Item ids chosen in the first, second and third spec groups of the dialog. getGoodData joins
     * the non-empty ones with commas to find the matching spec row.
     */
    private String selectedItemId1 = null;
    private String selectedItemId2 = null;
    private String selectedItemId3 = null;
    /**
     * Counts dialog minus presses since getGoodData last chose a combination; getGoodData resets
     * it to 0.
     */
    int del = 0;
    protected List<SingleGoodsBean.InfoBean.goodsSpecsValListBean> goodsSpecsValListBeanList = new ArrayList<>();
    /**
     * Every spec combination from the goods detail, each with its itemIds key. getGoodData
     * searches it to price the dialog's selection. specsList holds the same detail's rows for the
     * page's own spec list.
     */
    protected List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeanList = new ArrayList<>();
    protected List<SingleGoodsBean.InfoBean.GoodsImagesListBean> goodsImagesListBeen = new ArrayList<>();
    protected List<EvaluateListBean.DataBean> commentListBean = new ArrayList<>();
    /**
     * Spec row currently picked in the dialog. getGoodData replaces it, and the dialog plus and
     * minus read and write its count.
     */
    private SingleGoodsBean.InfoBean.GoodsSpecsListBean GoodsSpecsListBean = new SingleGoodsBean.InfoBean.GoodsSpecsListBean();
    protected boolean isMultiSpecs = false;
    /**
     * Backing list for the mini cart's ListView. showShopCarCount clears it and refills it from
     * the database for this shop and user.
     */
    private List<ShopCarBean> shopCarDBList = new ArrayList<>();
    private ShopCarLittleAdapter shopCarLittleAdapter;
    protected Integer hasCanJu=0;
    protected Double canJuPrice=0.00;
    protected Integer isAppointment=0;//是否支持预约
    protected Integer appointAfterDate=0;//预约的最小天数
    protected String appointAfterTime="";//预约的时间
    protected Double freeYunFei = 0.00;//免费配送公里数
    protected Double freeYunFeiMoney = 0.00;//免费配送金额
    protected Double fixedCost = 0.00;//固定配送费
    protected Double withinDistance = 0.00;//在几公里之内
    protected Double oneKmCost = 0.00;//公里超出后每公里的费用
    protected Boolean  isGroup  = false; //是否该商品只拼团购买
    /**
     * Purchase limit settings copied from the goods detail. When canBuyType is 0 the single-spec
     * plus skips the limit check; otherwise it stops at canBuyCount units.
     */
    protected Integer canBuyCount=0;
    protected Integer canBuyType=0;
    protected Integer canBuyTimes=0;
    /**
     * Goods id as it stood when getGoodsDetail ran. Cart rows built on this page and the
     * single-spec count lookup in showShopCarCount use it.
     */
    protected Long goodsId22= 0L;
    private String schoolName = "";
    /**
     * Stock of single-spec goods from the detail reply, and the plus button refuses to go past it.
     * It stays 0 until the reply arrives, so until then each plus press shows the out-of-stock
     * toast.
     */
    protected int kucun;
    /**
     * Running price of the dialog's selected spec. price() sets it on add, takes one unit off on
     * minus, and compares it with startfree.
     */
    protected double sumprice;
    /**
     * initView must run before initData, because initData writes to the views it finds. initData
     * must read shopId, categoryId and goodsId from the Intent before the two requests use them.
     * EventBus registration here is undone in onDestroy; EventBus delivers to onEventMainThread on
     * the main thread.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_goods);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
        getGoodsDetail();
        getGoodsCommentList();
    }
    /**
     * Finds the page views and hooks the back, single-spec minus and single-spec plus buttons to
     * onClick. The page title comes from the Intent's "name" extra.
     */
    public void initView() {
        tv_back = findViewById(R.id.tv_back);
        tv_descs = findViewById(R.id.tv_descs);
        tv_view = findViewById(R.id.tv_view);
        tv_finish = findViewById(R.id.tv_finish);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_name = findViewById(R.id.tv_name);
        tv_sellCount = findViewById(R.id.tv_sellCount);
        txt_del = findViewById(R.id.txt_del);
        txt_count = findViewById(R.id.txt_count);
        txt_add = findViewById(R.id.txt_add);
        tv_classify = findViewById(R.id.tv_classify);
        tv_price = findViewById(R.id.tv_price);
        tv_stock = findViewById(R.id.tv_stock);
        tv_split = findViewById(R.id.tv_split);
        tv_zhekou = findViewById(R.id.tv_zhekou);
        tv_original_price = findViewById(R.id.tv_original_price);
        mPointBanner =  findViewById(R.id.indicator_introduction);
        viewpager = findViewById(R.id.viewpager);
        ll_title = findViewById(R.id.ll_title);
        ll_add_or_subtract =  findViewById(R.id.ll_add_or_subtract);
        ll_pingjia =  findViewById(R.id.ll_pingjia);
        ll_price =findViewById(R.id.ll_price);
        listview = findViewById(R.id.listview);
        lv_pingjia = findViewById(R.id.lv_pingjia);
        shoppingNum =  findViewById(R.id.shoppingNum);
        iv_image =  findViewById(R.id.iv_image);
        scrollView =findViewById(R.id.scrollView);
        tv_back.setVisibility(View.VISIBLE);
        iv_shop_car = findViewById(R.id.iv_shop_car);
        tv_main_title.setText(getIntent().getStringExtra("name"));
        tv_back.setOnClickListener(this);
        txt_del.setOnClickListener(this);
        txt_add.setOnClickListener(this);
    }
    /**
     * Reads goods, shop, delivery and appointment settings from the Intent and preferences,
     * prepares the mini cart, and sets the layout for the goods type. setShopId and
     * initLittleShopCar run before the type switch because showShopCarCount, called for "normal"
     * goods, needs shopId and the mini cart views.
     */
    public void initData() {
        hasOrder = getIntent().getIntExtra("hasOrder", 1);
        sharePreferenceUtils  = new SharePreferenceUtils(this) ;
        username = SharePreferenceMethodUtils.getShareUserName();
        schoolName = sharePreferenceUtils.getString("userSelectedAddress","");
        // schoolId stays null when no school is stored; a stored value is parsed with
        // Long.parseLong.
        if(!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))){
            schoolId  = Long.parseLong(sharePreferenceUtils.getString("userSelectedschoolId", ""));
        }
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        markId = getIntent().getExtras().getInt("markId");//下标
        categoryId = getIntent().getExtras().getLong("categoryId");
        goodsId = getIntent().getExtras().getLong("goodsId");//商品id
        yunfei = getIntent().getStringExtra("yunfei");
        startfree = getIntent().getStringExtra("startfree");
        isGroup = getIntent().getBooleanExtra("isGroup",false);
        isWork = sharePreferenceUtils.getInt("useriswork",1);
        setShopId();
        rl_shop_car = findViewById(R.id.rl_shop_car);
        initLittleShopCar();
        // A stored HasStock of "0" hides the stock text and its separator. getGoodsDetail can make
        // the separator visible again for single-spec goods.
        String HasStock = SharePreferenceMethodUtils.getHasStock();
        if ("0".equals(HasStock)) {
            tv_stock.setVisibility(View.GONE);
            tv_split.setVisibility(View.GONE);
        }
        type = getIntent().getStringExtra("type");//获取类型<多规格，单规格>
        shopName = getIntent().getStringExtra("shopName");
        imageUrl = getIntent().getStringExtra("imageUrl");
        imageUrlB = getIntent().getStringExtra("imageUrlB");
        isPeisong = getIntent().getIntExtra("isPeiSong", 0);
        isDaodian = getIntent().getIntExtra("isDaoDian",1);
        packetPrice = getIntent().getDoubleExtra("packetPrice", 0);
        goodsPacketPrice = getIntent().getDoubleExtra("goodsPacketPrice", 0);
        fixedCost = getIntent().getDoubleExtra("fixedCost",0.00);//固定配送费
        withinDistance = getIntent().getDoubleExtra("withinDistance",0.00);//在几公里之内
        oneKmCost = getIntent().getDoubleExtra("oneKmCost",0.00);//公里超出后每公里的费用

        isAppointment = getIntent().getIntExtra("isAppointment",0);
        appointAfterDate = getIntent().getIntExtra("appointAfterDate",0);
        appointAfterTime = getIntent().getStringExtra("appointAfterTime");
        expectDeliveryTime = getIntent().getLongExtra("expectDeliveryTime", 0);
        String latStr = getIntent().getStringExtra("lat");
        String lngStr = getIntent().getStringExtra("lng");
        // Shop coordinates arrive as strings. Both must be non-empty, and a parse failure leaves
        // both at 0.
        if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr)) {
            try {
                lat = JYMathDoubleUtils.str2Double(latStr);
                lng = JYMathDoubleUtils.str2Double(lngStr);
            } catch (Exception e) {

            }
        }
        number = getIntent().getIntExtra("number", 0);
        // Type "more" hides the single-spec plus/minus and the price row. Type "normal" hides the
        // spec title and list and shows plus/minus; the count and minus are visible only when the
        // Intent's number is above 0. Any other or empty type leaves the layout as inflated.
        if (!TextUtils.isEmpty(type)) {
            switch (type){
                case "more"://多规格
                    ll_add_or_subtract.setVisibility(View.GONE);
                    ll_price.setVisibility(View.GONE);
                    break;
                case "normal"://单规格
                    ll_title.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    ll_add_or_subtract.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.VISIBLE);
                    if (number > 0) {
                        txt_count.setVisibility(View.VISIBLE);
                        txt_count.setText(number + "");
                        txt_del.setVisibility(View.VISIBLE);
                    } else {
                        txt_count.setVisibility(View.GONE);
                        txt_del.setVisibility(View.GONE);
                    }
                    // Reloads the count from the stored cart, so the shown count and the mini cart
                    // follow the database rather than only the Intent's number.
                    showShopCarCount(false);
                    break;
            }
        }
        // Seeds the image list with the Intent's list image, so the adapter has one picture before
        // the detail reply can replace the list.
        if(goodsImagesListBeen.size()<=0){
            SingleGoodsBean.InfoBean.GoodsImagesListBean bean = new SingleGoodsBean.InfoBean.GoodsImagesListBean();
            bean.setUrl(imageUrl);
            goodsImagesListBeen.add(bean);
        }
        singLeGoodAdapter = new SingLeGoodAdapter(mContext, goodsImagesListBeen);
        evaluateListAdapter = new EvaluateListAdapter(mContext, this, commentListBean);
        lv_pingjia.setAdapter(evaluateListAdapter);
    }

    /**
     * 设置shopId
     */
    protected  void setShopId(){
        // Reads the shop id from the Intent extras. The method is protected, so a subclass can
        // take the id from elsewhere. initData calls it before anything that uses shopId.
        shopId = getIntent().getExtras().getLong("shopId");//店铺id
    }

    /**
     * Builds the bottom mini cart. Its list adapter writes count changes through updateGoods. The
     * cart icon toggles the panel and plays R.anim.push_bottom_in when opening, and tapping the
     * dark background hides the panel. The clear row empties this shop's cart. Submit goes to
     * login when no access token is stored and otherwise to the order page, but only once
     * isArriveDeliveryPrice is true.
     */
    protected void  initLittleShopCar(){
        ////////初始化布局中显示的内容/////////////
        cardLayout = findViewById(R.id.cardLayout);
        cardShopLayout =  findViewById(R.id.cardShopLayout);
        bg_layout =  findViewById(R.id.bg_layout);
        lv_shop_car =  findViewById(R.id.lv_shop_car);
        ll_clear =  findViewById(R.id.ll_clear);
        tv_submit =  findViewById(R.id.tv_submit);
        shoppingPrise =findViewById(R.id.shoppingPrise);
        tv_peisong =  findViewById(R.id.tv_peisong);
        shopCarLittleAdapter = new ShopCarLittleAdapter(this,shopCarDBList);
        lv_shop_car.setAdapter(shopCarLittleAdapter);
        // Only the two-argument updateProduct acts; the other two callbacks have empty bodies.
        shopCarLittleAdapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int CarNumber) {
                updateGoods(product,CarNumber);
            }
            @Override
            public void updateProduct(ShopCarBean product, int CarNumber, boolean isXianGou) {

            }
            @Override
            public void delShop(Long shopId) {

            }
        });
        iv_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardLayout.getVisibility() == View.GONE) {
                    cardLayout.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(SingleGoodBaseActivity.this, R.anim.push_bottom_in);
                    cardShopLayout.setVisibility(View.VISIBLE);
                    cardShopLayout.startAnimation(anim);
                    bg_layout.setVisibility(View.VISIBLE);
                } else {
                    cardLayout.setVisibility(View.GONE);
                    bg_layout.setVisibility(View.GONE);
                    cardShopLayout.setVisibility(View.GONE);
                }
            }
        });
        bg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardLayout.setVisibility(View.GONE);
                bg_layout.setVisibility(View.GONE);
                cardShopLayout.setVisibility(View.GONE);
            }
        });
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearShopCar();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isArriveDeliveryPrice) {
                    //判断用户是否登录
                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                        Intent intent = new Intent(SingleGoodBaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        gotoOrderSure();
                    }
                }
            }
        });
    }

    protected void initListener() {
    }

    /**
     * Requests the detail with the shop, category and goods ids. On status 1 it copies shop fees,
     * prices, purchase limits and the spec lists into fields, then draws the page. Any other
     * status shows the reply's error text, and a network failure shows a connection error.
     */
    protected void getGoodsDetail(){
        goodsId22 = goodsId;
        /*
          * 获取商品详情
          */
        ApiHomeActions.getGoodsDetailList(shopId + "", categoryId + "", goodsId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.e("获取商品详情", responseInfo.result.toString());
                SingleGoodsBean bean = new Gson().fromJson(responseInfo.result, SingleGoodsBean.class);
                switch (bean.getStatus()) {
                    case 1:
                        if(bean.getInfo() != null){
                            if(bean.getInfo().getShopInfo() != null){
                                hasCanJu = bean.getInfo().getShopInfo().getHasCanJu();
                                canJuPrice = bean.getInfo().getShopInfo().getCanJuPrice();
                                freeYunFei = bean.getInfo().getShopInfo().getFreeYunFei();
                                freeYunFeiMoney = bean.getInfo().getShopInfo().getFreeYunFeiMoney();
                            }
                            price = bean.getInfo().getPrice();
                            originalPrice = bean.getInfo().getOriginalPrice();
                            isZhekou = bean.getInfo().getIsZhekou();
                            canBuyCount = bean.getInfo().getCanBuyCount();
                            canBuyTimes = bean.getInfo().getCanBuyTimes();
                            canBuyType = bean.getInfo().getCanBuyType();

                            goodsPacketPrice = bean.getInfo().getPacketPrice();

                            // Spec lists are appended to the fields, not replaced.
                            // goodsSpecsValListBeanList feeds the dialog's grids, and
                            // goodsSpecsListBeanList feeds the combination lookup.
                            if(bean.getInfo() != null && bean.getInfo().getGoodsSpecsValList() != null){
                                goodsSpecsValListBeanList.addAll(bean.getInfo().getGoodsSpecsValList());
                            }
                            if(bean.getInfo() != null && bean.getInfo().getGoodsSpecsList() != null){
                                goodsSpecsListBeanList.addAll(bean.getInfo().getGoodsSpecsList());
                            }
                            // Images replace the seeded placeholder only when the reply has at
                            // least one; otherwise the Intent's list image stays in the adapter's
                            // list.
                            if(bean.getInfo() != null && bean.getInfo().getGoodsImagesList() != null && bean.getInfo().getGoodsImagesList().size()>0){
                                goodsImagesListBeen.clear();
                                goodsImagesListBeen.addAll(bean.getInfo().getGoodsImagesList());
                                singLeGoodAdapter.notifyDataSetChanged();
                            }
                            List<SingleGoodsBean.InfoBean.GoodsImagesListBean> listBeen = bean.getInfo().getGoodsImagesList();
                            List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeen = bean.getInfo().getGoodsSpecsList();
                            // 商品名字
                            String language = sharePreferenceUtils.getString("sameLanguage", "cn");
                            // Any stored language other than "cn" takes the name and description
                            // from the localized JSON fields through LanguageUtils. "cn" or an
                            // empty value uses the plain fields.
                            if (!TextUtils.isEmpty(language) && !language.equals("cn")) {
                                tv_name.setText(LanguageUtils.getGsonString(bean.getInfo().getNameLang(), mContext));
                                tv_descs.setText(LanguageUtils.getGsonString(bean.getInfo().getDescsLang(), mContext));
                            } else {
                                tv_name.setText(bean.getInfo().getName());
                                tv_descs.setText(bean.getInfo().getDescs());
                            }
                            // The discount label appears only when the stored tip flag is "1" and
                            // price is below the original price. The number is price divided by
                            // original price, times ten, formatted by sysCommon.formatDouble2:
                            // price 8 and original price 10 give 8, followed by the discount
                            // suffix.
                            String isZheKou = SharePreferenceMethodUtils.getIsShowZhekouTip();
                            if (!TextUtils.isEmpty(isZheKou) && isZheKou.equals("1")) {
                                if (!TextUtils.isEmpty(bean.getInfo().getOriginalPrice() + "")) {
                                    if (bean.getInfo().getPrice() < bean.getInfo().getOriginalPrice()) {
                                        tv_zhekou.setVisibility(View.VISIBLE);
                                        String discount=sysCommon.formatDouble2(bean.getInfo().getPrice()/bean.getInfo().getOriginalPrice()*10);
                                        tv_zhekou.setText(""+ discount + "折");
                                    } else {
                                        tv_zhekou.setVisibility(View.GONE);
                                    }
                                } else {
                                    tv_zhekou.setVisibility(View.GONE);
                                }
                            } else {
                                tv_zhekou.setVisibility(View.GONE);
                            }
                            // Single-spec goods (isMultiSpecs 0) show and keep their stock. While
                            // open (isWork 1), stock of 0 or less shows tv_finish and hides plus,
                            // count and minus. While closed, goods without appointment get the
                            // same hidden controls with an empty tv_finish; with appointment the
                            // controls stay and the stock is kept.
                            if (bean.getInfo().getIsMultiSpecs() == 0) {
                                tv_stock.setText(getResources().getString(R.string.Stock) + bean.getInfo().getStock());
                                kucun = bean.getInfo().getStock();
                                tv_split.setVisibility(View.VISIBLE);
                                if (1 == isWork) {//营业中
                                    if (bean.getInfo().getStock() <= 0) {
                                        tv_finish.setVisibility(View.VISIBLE);
                                        txt_add.setVisibility(View.GONE);
                                        txt_count.setVisibility(View.GONE);
                                        txt_del.setVisibility(View.GONE);
                                    } else {
                                        tv_stock.setText(getResources().getString(R.string.Stock) + bean.getInfo().getStock());
                                        kucun = bean.getInfo().getStock();
                                        tv_split.setVisibility(View.VISIBLE);
                                        txt_add.setVisibility(View.VISIBLE);
                                    }
                                } else {//休息中
                                    if(isAppointment == 0){
                                        tv_finish.setVisibility(View.VISIBLE);
                                        tv_finish.setText("");
                                        txt_add.setVisibility(View.GONE);
                                        txt_del.setVisibility(View.GONE);
                                        txt_count.setVisibility(View.GONE);
                                    }else{
                                        kucun = bean.getInfo().getStock();
                                        tv_split.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                tv_split.setVisibility(View.GONE);
                            }
                            // The monthly sales text shows the count, or 0 when the reply gives 0
                            // or less.
                            if (bean.getInfo().getSellCount() > 0) {
                                tv_sellCount.setText(getResources().getString(R.string.Monthly_sale_of) + bean.getInfo().getSellCount());
                            } else {
                                tv_sellCount.setText(getResources().getString(R.string.Monthly_sale_of)+" 0");
                            }
                            tv_price.setText(getResources().getString(R.string.currency) + bean.getInfo().getPrice() + "");
                            tv_original_price.setText(getResources().getString(R.string.currency) + bean.getInfo().getOriginalPrice() + "");
                            // With images, the carousel shows them. Without, a one-item list built
                            // from the Intent's imageUrl goes into the carousel. Glide also loads
                            // that URL into iv_image, with icon_no_pic as both placeholder and
                            // error image; a load exception is printed and ignored.
                            if (listBeen != null && listBeen.size() > 0) {
                                iv_image.setVisibility(View.GONE);
                                viewpager.setVisibility(View.VISIBLE);
                                mPointBanner.setVisibility(View.VISIBLE);
                                setCenterData(listBeen);
                            } else {
                                if (listBeen == null) {
                                    listBeen = new ArrayList<>();
                                }
                                SingleGoodsBean.InfoBean.GoodsImagesListBean goodsImagesListBean = new SingleGoodsBean.InfoBean.GoodsImagesListBean();
                                goodsImagesListBean.setUrl(imageUrl);
                                listBeen.add(goodsImagesListBean);
                                setCenterData(listBeen);
                                viewpager.setVisibility(View.VISIBLE);
                                mPointBanner.setVisibility(View.VISIBLE);
                                iv_image.setVisibility(View.GONE);
                                try{
                                    Glide.with(mContext)
                                            .load(imageUrl)
                                            .placeholder(R.drawable.icon_no_pic)
                                            .error(R.drawable.icon_no_pic)
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .into(iv_image);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                           // Subclass hook; it runs after the shared fields are drawn and before
                           // the spec list is set up.
                           setViewData(bean.getInfo());


                            // Multi-spec means isMultiSpecs is 1 and the reply has spec rows. The
                            // spec list is then built, and SysUtils.setListViewHeight sizes the
                            // ListView to fit inside the ScrollView. Multi-spec goods that have no
                            // rows are treated as single-spec.
                            if (1 - bean.getInfo().getIsMultiSpecs() == 0 && goodsSpecsListBeen != null && goodsSpecsListBeen.size() > 0) {//多规格
                                isMultiSpecs = true;
                                showMulSpecs(goodsSpecsListBeen);
                                SysUtils.setListViewHeight(scrollView, listview);
                            } else {//单规格
                                isMultiSpecs = false;
                            }
                        }

                        break;
                    default:
                        ToastUtil.showToast(SingleGoodBaseActivity.this, bean.getError());
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(SingleGoodBaseActivity.this, R.string.Network_connection_error);
            }
        });
    }

    /**
     * 显示在页面布局中
     * @param infoBean
     */
    protected void setViewData(SingleGoodsBean.InfoBean infoBean){


    }
    /**
     * Copies each stored cart row's markId and count onto the spec row with the same spec id, so
     * the list opens with the counts already in the cart. The ids are compared by subtracting,
     * which compares the numeric Long values rather than references. The rows are then appended to
     * specsList and shown through GoodsSpecsAdapter.
     */
    protected  void showMulSpecs(List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeen){
        if (goodsSpecsListBeen != null && goodsSpecsListBeen.size() > 0) {
            List<ShopCarBean> dblist = SysDBUtils.getInstance().getDbGoodsList(shopId, goodsId, username);
            if (dblist != null && dblist.size() > 0) {
                for (int j = 0; j < goodsSpecsListBeen.size(); j++) {
                    if (goodsSpecsListBeen.get(j) != null) {
                        for (int i = 0; i < dblist.size(); i++) {
                            if (dblist.get(i) != null && 0 == goodsSpecsListBeen.get(j).getId() - dblist.get(i).getSpecsId()) {
                                goodsSpecsListBeen.get(j).setMarkId(dblist.get(i).getMarkId());
                                goodsSpecsListBeen.get(j).setNumber(dblist.get(i).getNumber());
                            }
                        }
                    }
                }
            }
            specsList.addAll(goodsSpecsListBeen);
            specsAdapter = new GoodsSpecsAdapter(this,
                    specsList,
                    username,
                    lat,
                    lng,
                    yunfei,
                    startfree,
                    isWork,
                    schoolId,
                    packetPrice,
                    isAppointment);
            listview.setAdapter(specsAdapter);
            // The adapter's cart bean lacks shop-level fields, so they are filled from this page
            // before updateGoods saves it.
            specsAdapter.setOnCallBackListener(new onCallSingleListener() {
                @Override
                public void updateProduct(ShopCarBean shopCarBean, int shopCarNum) {
                    shopCarBean.setShopId(shopId);
                    shopCarBean.setCategoryId(categoryId);
                    shopCarBean.setShopName(shopName);
                    shopCarBean.setGoodsName(tv_name.getText().toString());
                    shopCarBean.setIsPeisong(isPeisong);
                    shopCarBean.setImageUrl(imageUrl);
                    shopCarBean.setImageUrlB(imageUrlB);
                    shopCarBean.setPacketPrice(packetPrice);
                    updateGoods(shopCarBean,shopCarNum);
                }
            });
        }
        // Runs even when there are no spec rows, so the mini cart and count are always redrawn.
        showShopCarCount(false);

    }
    /**
     * Binds the images to the ViewPager and the dot indicator. Tapping a page opens
     * PhotoPopupWindow with every non-empty image URL, starting at index 0. A background thread
     * then moves the pager forward every 5000 ms on the UI thread and wraps from the last page to
     * the first: with 3 images, page 2 goes to page 0. Each call starts its own thread, which runs
     * until isStop is set.
     */
    protected void setCenterData(final List<SingleGoodsBean.InfoBean.GoodsImagesListBean> listBeen) {

        SingleVPAdapter adapter = new SingleVPAdapter(this, this, listBeen, new SingleVPAdapter.OnIntroductionVPClickListener() {
            @Override
            public void onIntroductionClick(View v) {
                ArrayList<String> listUrl = new ArrayList<>();
                for (int i = 0; i < listBeen.size(); i++) {
                    if (listBeen.get(i) != null && !TextUtils.isEmpty(listBeen.get(i).getUrl())) {
                        listUrl.add(listBeen.get(i).getUrl());
                    }
                }
                if (listUrl != null && listUrl.size() > 0) {
                    new PhotoPopupWindow(SingleGoodBaseActivity.this, listUrl, 0, v);
                }

            }
        });
        viewpager.setAdapter(adapter);
        mPointBanner.setViewPager(viewpager);
        //自动播放图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isStop) {
                    SystemClock.sleep(5000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listBeen != null) {
                                if (viewpager.getCurrentItem() == listBeen.size() - 1) {
                                    viewpager.setCurrentItem(0);
                                } else {
                                    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }


    // 获取商品评论列表
    private void getGoodsCommentList() {
        // Requests the comments for goodsId with fixed string arguments. Status 1 with entries
        // replaces the shown list. An empty list, any other status or a network failure hides the
        // comment section; the last two also show a toast.
        ApiOrderActions.getCommentList("1", goodsId + "", "1", "100", "cn", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("" + responseInfo.result.toString());
                Gson gson = new Gson();
                EvaluateListBean data = gson.fromJson(responseInfo.result, EvaluateListBean.class);
                switch (data.getStatus()) {
                    case 1:
                        if (data.getData().size() > 0) {
                            ll_pingjia.setVisibility(View.VISIBLE);
                            commentListBean.clear();
                            commentListBean.addAll(data.getData());
                            evaluateListAdapter.notifyDataSetChanged();
                        } else {
                            ll_pingjia.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        ll_pingjia.setVisibility(View.GONE);
                        ToastUtil.showToast(SingleGoodBaseActivity.this, data.getError());
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ll_pingjia.setVisibility(View.GONE);
                ToastUtil.showToast(SingleGoodBaseActivity.this, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Updates sumprice and the dialog's buy button. "del" takes one unit price off the running
     * total: 7.5 minus 2.5 gives 5.0. When the shop delivers (isPeisong 1), the button turns
     * active only once startfree is reached; otherwise it shows the shortfall, so startfree "20"
     * with sumprice 7.5 shows 12.5. Without delivery the button is always active. tv_shopping
     * belongs to the spec dialog, so this must run only after that dialog is inflated.
     */
    private void price(SingleGoodsBean.InfoBean.GoodsSpecsListBean goodsbean,String type,int del) {
        //多规格 删除(价格)
        if ("del".equals(type)) {
            double delprice = goodsbean.getPrice();
            sumprice = DoubleUtil.sub(sumprice,delprice);

        } else {
            //多规格 添加(价格)
            double sum;
            // sumprice is set to the selected spec's whole quantity. For example, number 3 at 2.5
            // gives 7.5. With no more than one unit, it is set to one unit's price.
            if (number > 1) {
                sum = DoubleUtil.mul(number, goodsbean.getPrice());
                sumprice = sum;
            } else {
                sum = goodsbean.getPrice();
                sumprice = sum;
            }
        }
        if (1 == isPeisong) {
            if (JYMathDoubleUtils.str2Double(startfree) <= sumprice) {
                tv_shopping.setText(R.string.Buy);
                tv_shopping.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_shopping.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
                isArriveDeliveryPrice = true;
            } else {
                tv_shopping.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
                tv_shopping.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
                tv_shopping.setText(getResources().getString(R.string.Still_poor) + DoubleUtil.sub(JYMathDoubleUtils.str2Double(startfree),sumprice));
                isArriveDeliveryPrice = false;
            }
        } else {
            tv_shopping.setText(R.string.Buy);
            tv_shopping.setTextColor(ContextCompat.getColor(this, R.color.white));
            tv_shopping.setBackgroundColor(ContextCompat.getColor(this, R.color.red_fb241f));
            isArriveDeliveryPrice = true;
        }
    }

    /**
     * Builds an itemIds key from the chosen items, using three ids, then two, then one, depending
     * on which selections are non-empty: ids 12 and 34 give "12,34". A selection with a gap, such
     * as first and third without a second, falls to the first-only key. Any spec row whose itemIds
     * equals the key fills the dialog's price, stock and name and becomes the selected row. If no
     * row matches, the dialog keeps its previous values.
     */
    private void getGoodData(String selectedItemId1, String selectedItemId2, String selectedItemId3) {

        if (!TextUtils.isEmpty(selectedItemId1) && !TextUtils.isEmpty(selectedItemId2) && !TextUtils.isEmpty(selectedItemId3)) {
            //规格组合有三种可能 1,2,3  1,2  1
            String itemIds = selectedItemId1 + "," + selectedItemId2 + "," + selectedItemId3;

            for (int i = 0; i < goodsSpecsListBeanList.size(); i++) {
                if (itemIds.equals(goodsSpecsListBeanList.get(i).getItemIds())) {
                    tv_price_dg.setText(getResources().getString(R.string.currency)+ goodsSpecsListBeanList.get(i).getPrice());
                    tv_stock_dg.setText(getResources().getString(R.string.Stock) + goodsSpecsListBeanList.get(i).getStock());
                    tv_size.setText(getResources().getString(R.string.Selected) + goodsSpecsListBeanList.get(i).getName());
                    GoodsSpecsListBean = goodsSpecsListBeanList.get(i);
                     // Choosing a combination loads its stored count (0 when none is stored) into
                     // number and the dialog, then sets the total through price(...) with "add".
                     number = GoodsSpecsListBean.getNumber() == null ? 0 : GoodsSpecsListBean.getNumber();
                    dia_count.setText(number+"");
                    del  = 0;
                    price(goodsSpecsListBeanList.get(i),"add",0);
                }
            }
        } else if (!TextUtils.isEmpty(selectedItemId1) && !TextUtils.isEmpty(selectedItemId2)) {
            //规格组合有三种可能 1,2,3  1,2  1
            String itemIds = selectedItemId1 + "," + selectedItemId2;

            for (int i = 0; i < goodsSpecsListBeanList.size(); i++) {
                if (itemIds.equals(goodsSpecsListBeanList.get(i).getItemIds())) {
                    tv_price_dg.setText(getResources().getString(R.string.currency)+ goodsSpecsListBeanList.get(i).getPrice());
                    tv_stock_dg.setText(getResources().getString(R.string.Stock) + goodsSpecsListBeanList.get(i).getStock());
                    tv_size.setText(getResources().getString(R.string.Selected) + goodsSpecsListBeanList.get(i).getName());
                    GoodsSpecsListBean = goodsSpecsListBeanList.get(i);
                     number = GoodsSpecsListBean.getNumber() == null ? 0 : GoodsSpecsListBean.getNumber();
                    dia_count.setText(number+"");
                    del  = 0;
                    price(goodsSpecsListBeanList.get(i),"add",0);
                }
            }

        } else if (!TextUtils.isEmpty(selectedItemId1)) {
            //规格组合有三种可能 1,2,3  1,2  1
            String itemIds = selectedItemId1;

            for (int i = 0; i < goodsSpecsListBeanList.size(); i++) {

                if (itemIds.equals(goodsSpecsListBeanList.get(i).getItemIds())) {
                    tv_price_dg.setText(getResources().getString(R.string.currency)+ goodsSpecsListBeanList.get(i).getPrice());
                    tv_stock_dg.setText(getResources().getString(R.string.Stock) + goodsSpecsListBeanList.get(i).getStock());
                    tv_size.setText(getResources().getString(R.string.Selected) + goodsSpecsListBeanList.get(i).getName());
                    GoodsSpecsListBean = goodsSpecsListBeanList.get(i);
                     number = GoodsSpecsListBean.getNumber() == null ? 0 : GoodsSpecsListBean.getNumber();
                    dia_count.setText(number+"");
                    del  = 0;
                    price(goodsSpecsListBeanList.get(i),"add",0);
                }
            }
        }
    }
    /**
     * 获取商品已购买数量
     * @param shopCarBean
     */
    protected  void  getHasBuyCount(final ShopCarBean shopCarBean,int canBuyType, final int CarNumber){
        if(canBuyType == 1){
            canBuyType = 0;
        }
        if(canBuyType == 2){
            canBuyType = 1;
        }
        ApiOrderActions.getGoodsHasBuyCount(""+shopCarBean.getGoodsId(), ""+canBuyType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品已购买数量:  "+responseInfo.result.toString());
                try{
                    HasBuyCountBean bean = new Gson().fromJson(responseInfo.result, HasBuyCountBean.class);
                    if (1 == bean.getStatus()) {
                        // The check reads the page's canBuyType field, not the remapped parameter.
                        // When the bought count reaches canBuyCount, the bean's price is set to
                        // its original price before saving: with a limit of 2 and 2 already
                        // bought, this unit is saved at the original price.
                        if(SingleGoodBaseActivity.this.canBuyType != 0){
                            if(bean.getInfo() != null && (Integer.valueOf(bean.getInfo()+"").intValue() >= (canBuyCount.intValue()))){
                                ToastUtil.showToast(SingleGoodBaseActivity.this,"已达到限购次数，原价购买");
                                shopCarBean.setPrice(shopCarBean.getOriginalPrice());
                            }
                        }
                    }else {
                        ToastUtil.showToast(SingleGoodBaseActivity.this, bean.getError());
                    }
                }catch (Exception e){
                    // A parse or number failure is printed, and the save below still happens.
                    e.printStackTrace();
                }
                updateGoods(shopCarBean, 1);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                updateGoods(shopCarBean, 1);
                ToastUtil.showToast(SingleGoodBaseActivity.this, getResources().getString(R.string.Network_connection_error));
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Single-spec buttons change the stored row directly. Dialog buttons act on the spec row
        // picked by getGoodData.
        switch (view.getId()) {
            case R.id.tv_back://返回
                onBackPressed();
                break;
            case R.id.tv_classify://多规格
                // Each tap builds a new dialog and finds its views again, so tv_shopping,
                // dia_count, the grids and the other dialog fields always point at the latest
                // dialog.
                dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                inflate = LayoutInflater.from(this).inflate(R.layout.dialog_classify, null);
                dia_del = inflate.findViewById(R.id.dia_del);
                dia_count = inflate.findViewById(R.id.dia_count);
                tv_textView2 = inflate.findViewById(R.id.tv_textView2);
                tv_textView3 = inflate.findViewById(R.id.tv_textView3);
                tv_textView1 = inflate.findViewById(R.id.tv_textView1);
                tv_size = inflate.findViewById(R.id.tv_size);
                dia_add = inflate.findViewById(R.id.dia_add);
                tv_stock_dg = inflate.findViewById(R.id.tv_stock_dg);
                tv_price_dg = inflate.findViewById(R.id.tv_price_dg);
                tv_shop_car = inflate.findViewById(R.id.tv_shop_car);
                tv_shopping = inflate.findViewById(R.id.tv_shopping);
                gv_gridView3 = inflate.findViewById(R.id.gv_gridView3);
                gv_gridView2 = inflate.findViewById(R.id.gv_gridView2);
                gv_gridView1 = inflate.findViewById(R.id.gv_gridView1);
                ll_gridView3 = inflate.findViewById(R.id.ll_gridView3);
                ll_gridView2 = inflate.findViewById(R.id.ll_gridView2);
                ll_gridView1 = inflate.findViewById(R.id.ll_gridView1);
                dia_add.setOnClickListener(this);//多规格加
                dia_del.setOnClickListener(this);
                tv_shopping.setOnClickListener(this);//购买
                tv_shop_car.setOnClickListener(this);//看购物车
                //////////////GridView////////////
                for (int i = 0; i < goodsSpecsValListBeanList.size(); i++) {
                    // Only the first three spec groups get a grid. Each group's first item is
                    // preselected, so getGoodData can price a combination right away; any further
                    // groups are ignored.
                    if (i == 0) {
                        if(goodsSpecsValListBeanList.get(i).getItems().size()>0){
                            selectedItemId1 = goodsSpecsValListBeanList.get(i).getItems().get(0).getId()+"";
                        }
                        ll_gridView1.setVisibility(View.VISIBLE);
                        tv_textView1.setText(goodsSpecsValListBeanList.get(i).getName());
                        colorAdapter = new SingleGoodGridViewColorAdapter(this, goodsSpecsValListBeanList.get(i).getItems());
                        gv_gridView1.setAdapter(colorAdapter);
                    } else if (1 == i) {
                        if(goodsSpecsValListBeanList.get(i).getItems().size()>0){
                            selectedItemId2 = goodsSpecsValListBeanList.get(i).getItems().get(0).getId()+"";
                        }
                        ll_gridView2.setVisibility(View.VISIBLE);
                        tv_textView2.setText(goodsSpecsValListBeanList.get(i).getName());
                        sizeAdapter = new SingleGoodGridViewSizeAdapter(this, goodsSpecsValListBeanList.get(i).getItems());
                        gv_gridView2.setAdapter(sizeAdapter);
                    } else if (2 == i) {
                        if(goodsSpecsValListBeanList.get(i).getItems().size()>0){
                            selectedItemId3 = goodsSpecsValListBeanList.get(i).getItems().get(0).getId()+"";
                        }
                        ll_gridView3.setVisibility(View.VISIBLE);
                        tv_textView3.setText(goodsSpecsValListBeanList.get(i).getName());
                        goodGridViewrAdapter = new GoodGridViewrAdapter(this, goodsSpecsValListBeanList.get(i).getItems());
                        gv_gridView3.setAdapter(goodGridViewrAdapter);
                    }
                }
                getGoodData(selectedItemId1, selectedItemId2, selectedItemId3);
                // A grid tap stores the tapped item's id for that group, runs the lookup again and
                // highlights the item through the grid's adapter.
                gv_gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedItemId1 = goodsSpecsValListBeanList.get(0).getItems().get(position).getId()+"";
                        getGoodData(selectedItemId1, selectedItemId2, selectedItemId3);
                        colorAdapter.changeSelected(position);
                    }
                });
                gv_gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedItemId2 = goodsSpecsValListBeanList.get(1).getItems().get(position).getId()+"";
                        getGoodData(selectedItemId1, selectedItemId2, selectedItemId3);
                        sizeAdapter.changeSelected(position);
                    }
                });
                gv_gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedItemId3 = goodsSpecsValListBeanList.get(2).getItems().get(position).getId()+"";

                        getGoodData(selectedItemId1, selectedItemId2, selectedItemId3);
                        goodGridViewrAdapter.changeSelected(position);
                    }
                });
                // The dialog sits at the bottom of the screen. Its width is set to the display
                // width after show().
                dialog.setContentView(inflate);
                //获取当前Activity所在的窗体
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialog.show();

                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = display.getWidth(); //设置宽度
                dialog.getWindow().setAttributes(lp);
                break;

            case R.id.txt_del: //单规格减
                // The single-spec minus lowers the count and hides the count and minus at 0. It
                // saves a row with spec id 0 through updateGoods with op 2. Nothing happens when
                // the count is already 0.
                if (number > 0) {
                    number--;
                    if (0 == number) {
                        txt_count.setVisibility(View.GONE);
                        txt_del.setVisibility(View.GONE);
                    }
                    txt_count.setText(number + "");
                    Long specsId = 0L;
                    int isMultiSpecs = 0;
                    String goodsName = tv_name.getText().toString();
                    ShopCarBean shopCarBean = new ShopCarBean(markId, username, shopId, categoryId, goodsId22, specsId,
                            shopName, imageUrl,imageUrlB, goodsName, price, isMultiSpecs,number, isPeisong,isDaodian, lat, lng, yunfei, startfree,packetPrice,goodsPacketPrice,false,originalPrice,isZhekou);
                    shopCarBean.setCanBuyCount(canBuyCount);
                    shopCarBean.setCanBuyTimes(canBuyTimes);
                    shopCarBean.setCanBuyType(canBuyType);
                    updateGoods(shopCarBean, 2);
                }
                break;
            case R.id.txt_add:  //单规格 加
                // The single-spec plus first needs number below the stock kucun. When a limit type
                // is set, it also needs number below canBuyCount: with a limit of 2 and 2 in the
                // cart, it shows the restriction toast. Otherwise the count rises on screen at
                // once, while the save waits for getHasBuyCount's reply.
                if(number < kucun){
                    if(canBuyType != 0 && (number >=(canBuyCount.intValue())) ){
                        ToastUtil.showToast(SingleGoodBaseActivity.this,getResources().getString(R.string.restricted_purchase)+canBuyCount+getResources().getString(R.string.piece));
                    }else{
                        number++;
                        txt_count.setVisibility(View.VISIBLE);
                        txt_del.setVisibility(View.VISIBLE);
                        txt_count.setText(number + "");
                        Long specsId = 0L;
                        int isMultiSpecs = 0;
                        String goodsName = tv_name.getText().toString();
                        ShopCarBean shopCarBean = new ShopCarBean(markId, username, shopId, categoryId, goodsId22, specsId,
                                shopName, imageUrl,imageUrlB, goodsName, price, isMultiSpecs,number, isPeisong,isDaodian, lat, lng, yunfei, startfree,schoolId,kucun,packetPrice,goodsPacketPrice,hasCanJu,canJuPrice,originalPrice,isZhekou);
                        shopCarBean.setCanBuyCount(canBuyCount);
                        shopCarBean.setCanBuyTimes(canBuyTimes);
                        shopCarBean.setCanBuyType(canBuyType);
                        getHasBuyCount(shopCarBean,canBuyType,1);
                    }
                }else{
                    ToastUtil.showToast(this, R.string.Lack_of_stock);
                }
                break;
            case R.id.dia_del:  //多规格 减
                    // The dialog minus button changes the spec row and the dialog total, and
                    // saves the spec's count to the cart database as the spec list's minus does.
                    if (number > 0) {
                        del = del+1;
                        number--;
                        if (0 == number) {
                            dia_count.setVisibility(View.GONE);
                            dia_del.setVisibility(View.GONE);
                        }
                        GoodsSpecsListBean.setNumber(number);
                        dia_count.setText(number + "");
                        price(GoodsSpecsListBean,"del",del);
                        ShopCarBean specsCarBean = new ShopCarBean(0, username, shopId, categoryId, goodsId22, GoodsSpecsListBean.getId(), shopName, imageUrl, imageUrlB, tv_name.getText().toString(),
                                GoodsSpecsListBean.getPrice(), 1, number, isPeisong, isDaodian, lat, lng, yunfei, startfree, schoolId, GoodsSpecsListBean.getStock(), packetPrice, GoodsSpecsListBean.getPacketPrice(), GoodsSpecsListBean.getOriginalPrice(), GoodsSpecsListBean.getIsZhekou());
                        specsCarBean.setSpecsName(GoodsSpecsListBean.getName());
                        updateGoods(specsCarBean, 2);
                    }

                break;
            case R.id.dia_add:   //多规格 加
                    // The count is read again from the selected spec row, so switching
                    // combinations does not carry one row's count into another. The count is
                    // saved to the cart database, which buy hands to the order page.
                    number = GoodsSpecsListBean.getNumber() == null ? 0 : GoodsSpecsListBean.getNumber();
                    number++;
                    if(number>0){
                        dia_del.setVisibility(View.VISIBLE);
                        dia_count.setVisibility(View.VISIBLE);
                    }
                    GoodsSpecsListBean.setNumber(number);
                    dia_count.setText(GoodsSpecsListBean.getNumber() + "");
                    price(GoodsSpecsListBean,"add",0);
                    ShopCarBean specsCarBean = new ShopCarBean(0, username, shopId, categoryId, goodsId22, GoodsSpecsListBean.getId(), shopName, imageUrl, imageUrlB, tv_name.getText().toString(),
                            GoodsSpecsListBean.getPrice(), 1, number, isPeisong, isDaodian, lat, lng, yunfei, startfree, schoolId, GoodsSpecsListBean.getStock(), packetPrice, GoodsSpecsListBean.getPacketPrice(), GoodsSpecsListBean.getOriginalPrice(), GoodsSpecsListBean.getIsZhekou());
                    specsCarBean.setSpecsName(GoodsSpecsListBean.getName());
                    updateGoods(specsCarBean, 1);
                break;
            case R.id.tv_shopping://购买
                // Same gate as the mini cart's submit button: it needs isArriveDeliveryPrice, then
                // either the login page or the order page.
                if (isArriveDeliveryPrice) {
                    //判断用户是否登录
                    if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
                        Intent intent = new Intent(SingleGoodBaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        gotoOrderSure();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改购物车数量
     *
     */
    private void updateGoods(ShopCarBean shopCarBean, int CarNumber) {
        // Builds a fresh cart row. Goods, spec, price, count, stock and limits come from the given
        // bean. Shop, delivery, appointment, hasCanJu/canJuPrice and schoolName come from this
        // page's fields. originalPrice and isZhekou also come from the page, so a spec row saved
        // here carries the goods-level values.
        ShopCarBean product = new ShopCarBean();
        product.setUsername(shopCarBean.getUsername());
        product.setShopId(shopId);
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
        product.setFreeYunFeiMoney(freeYunFeiMoney);
        product.setFixedCost(fixedCost);//固定配送费
        product.setWithinDistance(withinDistance);//在几公里之内
        product.setOneKmCost(oneKmCost);//公里超出后每公里的费用
        product.setGroup(isGroup);
        product.setExpectDeliveryTime(expectDeliveryTime);

        product.setOriginalPrice(originalPrice);
        product.setIsZhekou(isZhekou);
        product.setSchoolName(schoolName);
        product.setCanBuyCount(shopCarBean.getCanBuyCount());
        product.setCanBuyType(shopCarBean.getCanBuyType());

        // The markId of the first stored row with the same shop, goods, spec and user is copied
        // onto the new row before saveOrUpdateShopCarBean. The same markId is then written back to
        // the matching spec row below.
        List<ShopCarBean> dblist = SysDBUtils.getInstance().getDbGoodsList(product.getShopId(), product.getGoodsId(), product.getSpecsId(), username);
        if (dblist != null && dblist.size() > 0 && dblist.get(0) != null) {
            product.setMarkId(dblist.get(0).getMarkId());
        }

        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
        //更新多规格界面购物车数量
        if (0 == (shopId - shopCarBean.getShopId()) && specsList != null && specsList.size() > 0) {
            // Spec rows on the page take the saved count when the bean's shop matches.
            // specsAdapter exists whenever specsList has rows, because only showMulSpecs fills the
            // list.
            for (int i = 0; i < specsList.size(); i++) {
                if (specsList.get(i) != null && 0L == (specsList.get(i).getId() - shopCarBean.getSpecsId())) {
                    specsList.get(i).setMarkId(product.getMarkId());
                    specsList.get(i).setNumber(shopCarBean.getNumber());
                }
            }
            specsAdapter.notifyDataSetChanged();
        }
        showShopCarCount(false);
        // The page class name travels with the event. onEventMainThread skips events that carry
        // the one fixed page name it checks. CarNumber becomes the event op, which the handler
        // reads as 1 for add and 2 for remove.
        product.setFromPageName(this.getClass().getName());
        EventBus.getDefault().post(new CommonEvent(51, CarNumber, product));
    }

    /**
     * 显示购物车数量
     */
    private void showShopCarCount(boolean isReLoadMuilt) {
        // Recounts the cart from the database for this shop and user. num sums the counts and
        // price sums count times unit price: 2 × 3.0 plus 1 × 4.5 gives 3 items and 10.5. For
        // single-spec goods, the row matching goodsId22 with a positive count sets number and
        // shows it. With isReLoadMuilt, spec rows take the stored counts, or 0 when the cart is
        // empty.
        if (shopCarDBList != null && shopCarDBList.size() > 0) {
            shopCarDBList.clear();
        }
        int num = 0;
        double price = 0.0;
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    if (0 == (list.get(i).getGoodsId() - goodsId22) && !isMultiSpecs && list.get(i).getNumber() > 0) {
                        txt_count.setVisibility(View.VISIBLE);
                        txt_count.setText(list.get(i).getNumber() + "");
                        txt_del.setVisibility(View.VISIBLE);
                        number = list.get(i).getNumber();
                    }
                    num += list.get(i).getNumber();
                    price = DoubleUtil.sum(price,DoubleUtil.mul(list.get(i).getNumber(), list.get(i).getPrice()));
                    if (isReLoadMuilt && specsList != null && specsList.size() > 0) {
                        for (int j = 0; j < specsList.size(); j++) {
                            if (specsList.get(j) != null && 0L == (list.get(i).getSpecsId() - specsList.get(j).getId())) {
                                specsList.get(j).setNumber(list.get(i).getNumber());
                            }
                        }
                    }
                }
            }
            if (shopCarDBList != null) {
                shopCarDBList.addAll(list);
            }

            if (isReLoadMuilt && specsAdapter != null) {
                specsAdapter.notifyDataSetChanged();
            }
        } else {
            if (isReLoadMuilt && specsList != null && specsList.size() > 0) {
                for (int j = 0; j < specsList.size(); j++) {
                    if (specsList.get(j) != null) {
                        specsList.get(j).setNumber(0);
                    }
                }
            }

            if (isReLoadMuilt && specsAdapter != null) {
                specsAdapter.notifyDataSetChanged();
            }
        }
        littleCarUpdateCount(num, price);
        // An empty cart hides the badge and the single-spec controls and resets number to 0.
        if (0 >= num) {
            shoppingNum.setVisibility(View.GONE);
            txt_count.setVisibility(View.GONE);
            txt_del.setVisibility(View.GONE);
            number = 0;
        } else {
            shoppingNum.setVisibility(View.VISIBLE);
            shoppingNum.setText(num + "");
        }
        if (shopCarLittleAdapter != null) {
            shopCarLittleAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 更新小购物车数量布局
     */
    protected  void littleCarUpdateCount(int num, double price){
        // Draws the mini cart footer from the totals. With goods, the total is formatted by
        // sysCommon.formatDouble2. For delivering shops, the fee line is hidden when yunfei is
        // empty or equals the fixed free-delivery text. Submit and isArriveDeliveryPrice follow
        // the same startfree rule as price(): startfree "15" with a total of 10.5 shows a
        // shortfall of 4.5. Shops without delivery are always allowed.
        if (0 < num) {
            shoppingPrise.setTextColor(ContextCompat.getColor(this, R.color.green_04));
            shoppingPrise.setText(getResources().getString(R.string.currency) + " " + sysCommon.formatDouble2(price));
            shoppingNum.setText(num + "");
            if (1 == isPeisong) {//商家要配送
                tv_peisong.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(yunfei) || "免费配送".equals(yunfei)){
                    tv_peisong.setVisibility(View.GONE);
                }else{
                    tv_peisong.setText(getResources().getString(R.string.Distribution)+yunfei);
                }
                if (JYMathDoubleUtils.str2Double(startfree) <= price) {//达到起送费
                    tv_submit.setText(R.string.Place_Order);
                    tv_submit.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));

                    //如果已经达到起送价格
                    isArriveDeliveryPrice = true;
                } else {
                    tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
                    tv_submit.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
                    tv_submit.setText(getResources().getString(R.string.Still_poor) + DoubleUtil.sub(JYMathDoubleUtils.str2Double(startfree),price));
                    isArriveDeliveryPrice = false;

                }
            } else {
                tv_submit.setText(R.string.Distribution);
                tv_submit.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
                isArriveDeliveryPrice = true;
            }
            shoppingNum.setVisibility(View.VISIBLE);
        } else {//没有商品

            // With an empty cart, delivering shops show the minimum order amount and block submit,
            // and other shops leave submit allowed. The background ends gray either way, and the
            // cart panel closes.
            shoppingNum.setText("");
            if (1 == isPeisong) {
                tv_submit.setText("¥" + startfree + getResources().getString(R.string.charging_fee));
                tv_submit.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
                tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
                isArriveDeliveryPrice = false;
            } else {
                isArriveDeliveryPrice = true;
            }
            tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_gray));
            shoppingPrise.setTextColor(ContextCompat.getColor(this, R.color.gray_9));
            shoppingPrise.setText(R.string.Unselected_commodities);
            cardLayout.setVisibility(View.GONE);
            shoppingNum.setVisibility(View.GONE);
        }
    }


    /**
     * 清空购物车
     */
    private void clearShopCar() {
        // Deletes this shop's stored rows and posts op 3 with the shop id as text, which the
        // handler parses back with Long.valueOf. It then recounts with spec counts reloaded.
        number = 0;
        SysDBUtils.getInstance().clearShopCar(shopId);
        EventBus.getDefault().post(new CommonEvent(51, 3, shopId + ""));
        showShopCarCount(true);
    }

    //用户确认下单
    private void gotoOrderSure() {
        // Hands every stored row of this shop and user to OrderSureActivity, together with the
        // shop, location, delivery fee and delivery time settings. An empty cart shows a toast
        // instead.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(this, OrderSureActivity.class);
            intent.putExtra("list", (Serializable) list);
            intent.putExtra("shopId", shopId);
            intent.putExtra("shopName", shopName);
            intent.putExtra("isPeiSong", isPeisong);
            intent.putExtra("isDaoDian", isDaodian);
            intent.putExtra("shoplat", lat + "");
            intent.putExtra("shoplng", lng + "");
            intent.putExtra("yunfei", yunfei);
            intent.putExtra("hasOrder", hasOrder);
            intent.putExtra("freeYunFei",freeYunFei);
            intent.putExtra("freeYunFeiMoney",freeYunFeiMoney);
            intent.putExtra("fixedCost",fixedCost);//固定配送费
            intent.putExtra("withinDistance",withinDistance);//在几公里之内
            intent.putExtra("oneKmCost",oneKmCost);//公里超出后每公里的费用
            intent.putExtra("expectDeliveryTime",expectDeliveryTime);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, R.string.Please_choose_merchandise);

        }
    }

    // 购物车更新商品
    public void onEventMainThread(CommonEvent event) {
        // Receives key-51 cart events, including those this page posts itself. Op 3 clears: it
        // hides the counts, recounts, and zeroes the spec rows when the event's shop id matches.
        // Ops 2 and 1 are handled alike: for the same shop and goods on multi-spec goods, the
        // matching spec row takes the event's count, then the cart is recounted.
        ShopCarBean bean;
        switch (event.getKey()) {
            case 51:
                switch (event.getOp()) {
                    case 3://清空购物车
                        shoppingNum.setVisibility(View.GONE);
                        txt_del.setVisibility(View.GONE);
                        txt_count.setVisibility(View.GONE);
                        showShopCarCount(true);
                        // A non-null payload is parsed as the shop id, so an op 3 poster must send
                        // it as numeric text, as clearShopCar does.
                        Long shopIdDel = event.getObj() != null ? Long.valueOf(event.getObj().toString()) : null;
                        if (shopIdDel != null && 0 == (shopId - shopIdDel) && specsList != null && specsList.size() > 0) {
                            for (int i = 0; i < specsList.size(); i++) {
                                if (specsList.get(i) != null) {
                                    specsList.get(i).setNumber(0);
                                }

                            }
                            specsAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 2://数量移除
                        bean = (ShopCarBean) event.getObj();
                        // Events with no page name, or a page name that differs from the fixed one
                        // compared here ignoring case, are handled; the rest are skipped.
                        if (bean != null && (TextUtils.isEmpty(bean.getFromPageName()) || !"com.eltalin.baidushenghuo.activity.home.SingleGoodActivity".equalsIgnoreCase(bean.getFromPageName()))) {
                            if (0 == (shopId - bean.getShopId()) && 0 == (goodsId - bean.getGoodsId())) {
                      if (isMultiSpecs && specsList != null && specsList.size() > 0) {
                                    for (int i = 0; i < specsList.size(); i++) {
                                        if (specsList.get(i) != null && 0 == (specsList.get(i).getId() - bean.getSpecsId())) {
                                            specsList.get(i).setNumber(bean.getNumber());

                                        }
                                    }
                                    specsAdapter.notifyDataSetChanged();
                                }
                            }
                            showShopCarCount(false);
                        }
                        break;
                    case 1://数量增加
                        bean = (ShopCarBean) event.getObj();
                        if (bean != null && (TextUtils.isEmpty(bean.getFromPageName()) || !"com.eltalin.baidushenghuo.activity.home.SingleGoodActivity".equalsIgnoreCase(bean.getFromPageName()))) {
                            if (0 == (shopId - bean.getShopId()) && 0 == (goodsId - bean.getGoodsId())) {
                                if (isMultiSpecs && specsList != null && specsList.size() > 0) {
                                    for (int i = 0; i < specsList.size(); i++) {
                                        if (specsList.get(i) != null && 0L == (specsList.get(i).getId() - bean.getSpecsId())) {
                                            specsList.get(i).setNumber(bean.getNumber());

                                        }
                                    }
                                    specsAdapter.notifyDataSetChanged();
                                }
                            }
                            showShopCarCount(false);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Empty hook for subclasses; it takes an order number.
     */
    protected  void showRedPacket(String orderNo){

    }

    @Override
    protected void onDestroy() {
        // Stops the carousel loop and unregisters from EventBus, undoing the registration made in
        // onCreate.
        super.onDestroy();
        //停止自动播放图片
        isStop = true;
        EventBus.getDefault().unregister(this);
    }
}
