/*
 * Shows one shop's goods as a two-pane menu: categories on the left and a sectioned goods list on
 * the right. It also keeps a local shopping cart and offers a checkout button, plus an appointment
 * time and attribute picks when the shop supports pick-up. Startup calls getShopInfo, whose
 * success and failure callbacks both fill the shop fields, call initData to build adapters and
 * listeners, and call getCategoryList to load goods. showGoodsList then refills the shared
 * goodsList and categoryList and calls showShopCarData. Cart changes go through updateGoods, which
 * saves a database row and posts an EventBus event; onEventMainThread reloads the cart when other
 * pages change it. A transparent overlay on the window carries the fly-to-cart animation.
 */
package com.eltalin.baidushenghuo.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.picker.DateTimePicker;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.GoodsAdapter;
import com.eltalin.baidushenghuo.adapter.ShopCarLittleAdapter;
import com.eltalin.baidushenghuo.adapter.ShopSpecsTypeAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;
import com.eltalin.baidushenghuo.bean.ShopTypeBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.PinnedHeaderListView;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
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
 * 商家主页(仅商品)
 */
public class ShopHomeOnlyGoodsListActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
    private TextView tv_appointment_time;
    private View bg_layout;
    private ListView lv_specs_type;
    private ShopSpecsTypeAdapter shopSpecsTypeAdapter;
    private LinearLayout ll_appointment_time;

    private FrameLayout animation_viewGroup;
    private FrameLayout cardLayout;
    private TextView tv_address;
    protected LinearLayout ll_affiche;

    private LinearLayout ll_shopcar;
    private LinearLayout ll_goods;
    private RelativeLayout rl_top;
    private LinearLayout ll_top;
    private LinearLayout ll_empty;
    private LinearLayout ll_loading;
    private ListView lv_shop_car;
    private LinearLayout cardShopLayout;
    private RelativeLayout.LayoutParams mListsParams;
    private AMapLocation myAMapLocation;
    protected SwipeRefreshLayout mSwipeLayout;
    /**
     * Cleared by a category tap so that the next onScroll call skips recolouring the category rows
     * and only sets the flag back to true. That keeps the row the user tapped highlighted while
     * setSelection jumps the goods list.
     */
    private boolean isScroll = true;
    private int isPeisong=0;// 商家是否支持配送业务：0不支持，1支持
    private int isDaodian=0;// 商家是否支持到店自取：0不支持，1支持
    private String shopName="";// 店家名
    private String affiche="";//公告
    private String imageUrl="";//图片地址
    private String type="";//跳转商品详情时的规格类型
    private boolean isOverRange=false;//超出配送范围
    /**
     * Gates the checkout button in onClick. Only showShopCarData and showShopCarCount recompute
     * it, from the cart rows of this shop and user, so it is stale until one of them runs after a
     * cart change.
     */
    private boolean isArriveDeliveryPrice=false;//起送范围
    /**
     * The "0" defaults matter: initData and showGoodsList feed these strings to
     * Double.parseDouble, so they must always hold numeric text. getShopInfo replaces them with
     * the server's latitude and longitude converted to strings.
     */
    private String shoplng="0",shoplat="0";//经纬度
    private String deliveryId="",phone,name;
    /**
     * Copied into GoodsAdapter, into the goods detail intent and into the "useriswork" preference
     * before a detail page opens; getShopInfo overwrites it from the shop info.
     */
    private int isWork=1;//是否在营业时间内 1正常0打样
    private LinearLayout ll_choose_address;
    private TextView shoppingNum;
    private int AnimationDuration = 500;
    /**
     * Counts fly-to-cart animations that have started and not yet ended. When it drops back to 0,
     * onAnimationEnd marks the overlay for clearing and asks myHandler to empty it.
     */
    private int number = 0;
    /**
     * Signals that the animation overlay holds finished views. doAnim empties the overlay first
     * when it is set, and myHandler resets it after removing the views.
     */
    private boolean isClean = false;
    private ArrayAdapter categoryAdapter;
    private GoodsAdapter goodsAdapter;
    private ShopCarLittleAdapter shopCarLittleAdapter;
    protected TextView tv_off;

    private Long shopId;
    private Long schoolId;
    private List<String> categoryList=new ArrayList<>();
    private List<GoodsBean.DataBean> goodsList =new ArrayList<>();
    private TextView mImgLeft;
    private TextView mTvTitle;
    private RelativeLayout rl_shop_car;
    protected TextView marqueeTv;
    private TextView tv_shopname;
    private TextView tv_ps;
    private LinearLayout ll_huodong;//满减满赠
    private TextView tv_daodian;//到店自取
    private TextView tv_descs;//商家描述：店铺公告
    private CircleImageView rIv_head;//头像
    private ListView lv_category;

    private PinnedHeaderListView lv_goods;
    private TextView defaultText;

    private List<ShopCarBean> shopCarDBList=new ArrayList<>();
    /**
     * Cart rows from the database, keyed "goodsId,specsId". showShopCarData rebuilds this map each
     * time and uses it to push quantities and markIds back onto the goods list items.
     */
    private HashMap<String,ShopCarBean> dbGoodsMap=new HashMap<>();
    /**
     * Saved attribute selections (rows of type 2), keyed "shopId,specsTypeId". showDBShopSpecsList
     * fills it, event key 30 adds to it, and clearShopSpecs empties it together with the database.
     */
    private HashMap<String,ShopCarBean> dbSpecsMap=new HashMap<>();
    private ImageView iv_jian;
    private ImageView iv_zeng;
    private TextView tv_jian;
    private TextView tv_zeng;
    private TextView tv_submit;//结算
    private LinearLayout ll_clear;
    /**
     * Totals written by showShopCarData: item count and price sum of this shop's cart rows.
     * showShopCarCount works on its own local copies and does not touch these fields.
     */
    int count=0;
    double sum=0;

    private String username="";
    private String startfree="";
    private String yunfei="";
    private SharePreferenceUtils sharePreferenceUtils;

    private List<ShopSpecsTypeBean.DataBean> shopSpecsTypeList=new ArrayList<>();
    private int shopTypeListHeight=0;
    /**
     * Row of lv_specs_type the user last tapped, or -1 before any tap. Event key 30 writes the
     * returned attribute choice into that row, so the tap must come before the reply.
     */
    private int shopTypeClickPosition=-1;
    /**
     * Appointment time as a timestamp string, set when an attribute row is tapped. Event key 30
     * parses it with Long.parseLong into the saved row's ZiQuTime.
     */
    private String appointment_time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home2);
        SystemBarTintManager.setTranslucentStatus(this);
        EventBus.getDefault().register(this);

        // A missing "shopId" extra gives 0. getCategoryList and getShopSpecsTypeList then skip
        // their requests, because both require shopId > 0.
        shopId=getIntent().getLongExtra("shopId",0);
        shopName=getIntent().getStringExtra("shopName");
        // Missing int extras already fall back to 0; the empty catch only swallows any exception
        // thrown while reading the intent, leaving the defaults in place.
        try {
            isPeisong=getIntent().getIntExtra("isPeiSong",0);
            isDaodian=getIntent().getIntExtra("isDaoDian",0);
        }catch (Exception e){
        }

        sharePreferenceUtils=new SharePreferenceUtils(this);
        username=SharePreferenceMethodUtils.getShareUserName();
        // Precondition: the "userSelectedschoolId" preference must hold a decimal number. With the
        // "" default, Long.parseLong throws and onCreate fails.
        schoolId=Long.parseLong(sharePreferenceUtils.getString("userSelectedschoolId",""));

        // initView must run before getShopInfo, because the network callbacks write straight into
        // the views it looks up.
        initView();
        getShopInfo();
    }

    private String[] textArrays=new String[1];
    @Override
    public void initView() {
        // Built first so that setAnim always has a full-window layer to add flying images to, on
        // top of the activity's own content.
        animation_viewGroup = createAnimLayout();
        shoppingNum = (TextView) findViewById(R.id.shoppingNum);
        rl_shop_car = (RelativeLayout) findViewById(R.id.rl_shop_car);
        marqueeTv = (TextView) findViewById(R.id.marqueeTv);
        tv_jian= (TextView) findViewById(R.id.tv_jian);
        tv_off= (TextView) findViewById(R.id.tv_off);
        tv_zeng= (TextView) findViewById(R.id.tv_zeng);
        iv_jian= (ImageView) findViewById(R.id.iv_jian);
        iv_zeng= (ImageView) findViewById(R.id.iv_zeng);
        tv_submit= (TextView) findViewById(R.id.tv_submit);
        tv_shopname= (TextView) findViewById(R.id.tv_shopname);
        tv_ps= (TextView) findViewById(R.id.tv_ps);
        ll_huodong= (LinearLayout) findViewById(R.id.ll_huodong);
        tv_daodian= (TextView) findViewById(R.id.tv_daodian);
        tv_descs= (TextView) findViewById(R.id.tv_descs);
        rIv_head= (CircleImageView) findViewById(R.id.rIv_head);
        lv_category= (ListView) findViewById(R.id.lv_category);
        lv_goods= (PinnedHeaderListView) findViewById(R.id.lv_goods);
        defaultText= (TextView) findViewById(R.id.defaultText);
        tv_address= (TextView) findViewById(R.id.tv_address);
        ll_affiche= (LinearLayout) findViewById(R.id.ll_affiche);
        ll_shopcar= (LinearLayout) findViewById(R.id.ll_shopcar);
        ll_goods= (LinearLayout) findViewById(R.id.ll_goods);
        rl_top= (RelativeLayout) findViewById(R.id.rl_top);
        ll_top= (LinearLayout) findViewById(R.id.ll_top);
        ll_empty= (LinearLayout) findViewById(R.id.ll_empty);
        ll_loading= (LinearLayout) findViewById(R.id.ll_loading);
        lv_shop_car= (ListView) findViewById(R.id.lv_shop_car);
        cardLayout= (FrameLayout) findViewById(R.id.cardLayout);
        cardShopLayout = (LinearLayout) findViewById(R.id.cardShopLayout);
        ll_choose_address= (LinearLayout) findViewById(R.id.ll_choose_address);
        ll_clear= (LinearLayout) findViewById(R.id.ll_clear);
        ll_appointment_time= (LinearLayout) findViewById(R.id.ll_appointment_time);
        tv_appointment_time= (TextView) findViewById(R.id.tv_appointment_time);

        mTvTitle = (TextView) findViewById(R.id.tv_main_title);
        mImgLeft = (TextView) findViewById(R.id.tv_back);
        lv_specs_type= (ListView) findViewById(R.id.lv_specs_type);
        bg_layout=findViewById(R.id.bg_layout);

        mTvTitle.setText("云购");
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(this);
        bg_layout.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_choose_address.setOnClickListener(this);
        ll_appointment_time.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        ll_shopcar.setOnClickListener(this);
        tv_off.setOnClickListener(this);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.sr_manage);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // Resets the cart item total; showShopCarData recomputes it once goods are shown.
        count = 0;

        mListsParams = (RelativeLayout.LayoutParams) ll_goods.getLayoutParams();
        //设置满减满赠活动
        if(!TextUtils.isEmpty(sharePreferenceUtils.getString("manjian",""))){
            // The promotion strip appears only when the "manjian" (full-reduction) or "manzeng"
            // (full-gift) preference is non-empty. Each one turns on its own icon and text, and
            // either one shows the shared container.
            ll_huodong.setVisibility(View.VISIBLE);
            iv_jian.setVisibility(View.VISIBLE);

            tv_jian.setText(sharePreferenceUtils.getString("manjian",""));
        }
        if(!TextUtils.isEmpty(sharePreferenceUtils.getString("manzeng",""))){
            ll_huodong.setVisibility(View.VISIBLE);
            iv_zeng.setVisibility(View.VISIBLE);

            tv_zeng.setText(sharePreferenceUtils.getString("manzeng",""));
        }
    }

    /**
     * Runs from both getShopInfo callbacks, so the shop fields are already filled. It runs again
     * on every pull-to-refresh, which builds new adapters and registers the listeners again.
     */
    @Override
    public void initData() {
        // Same test as isDaodian == 1. With isDaodian 1, 1-1 gives 0 and the attribute list is set
        // up; with 0 it is skipped.
        if(1-isDaodian==0){
            shopSpecsTypeAdapter = new ShopSpecsTypeAdapter(this, shopSpecsTypeList);
            // runOnUiThread runs the Runnable at once when already on the main thread and posts it
            // otherwise, so adapters are attached on the UI thread whichever thread the network
            // callback uses.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lv_specs_type.setAdapter(shopSpecsTypeAdapter);
                }
            });

            //获取商家菜品类型分类
            getShopSpecsTypeList();

            lv_specs_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Attribute choice depends on the appointment time. initData fills the field
                    // with a default further down, so this toast only shows if that text is empty.
                    if(TextUtils.isEmpty(tv_appointment_time.getText().toString())){
                        ToastUtil.showToast(ShopHomeOnlyGoodsListActivity.this,"请先选择预约时间");
                    }else {
                        // Saved so that the event key 30 handler knows which attribute row the web
                        // page's answer belongs to.
                        shopTypeClickPosition=position;
                        Long specsTypeId= shopSpecsTypeList.get(position).getId();
                        String specsIds= shopSpecsTypeList.get(position).getSelSpecsIds();
                        if(!TextUtils.isEmpty(specsIds)){
                            specsIds= sysCommon.removeLastChar(specsIds, ",");
                        }
                        // Converts the displayed time to a timestamp string. The same value is
                        // later saved as ZiQuTime when the web page returns the chosen attributes.
                        appointment_time=DateTimeUtils.date2TimeStamp(tv_appointment_time.getText().toString());
                        // The web page gets the user token, shop, attribute type, chosen time and
                        // previously selected ids (inside square brackets); its answer comes back
                        // as a CommonEvent with key 30.
                        String url = "shoptype/index.html?"
                                +"token="+SharePreferenceMethodUtils.getAccessToken()
                                +"&shopId="+String.valueOf(shopId)
                                +"&specsTypeId="+specsTypeId
                                +"&nowDate="+appointment_time
                                +"&specsIds=["+specsIds+"]";
                        Intent intent = new Intent(ShopHomeOnlyGoodsListActivity.this, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "请选择属性");
                        intent.putExtra("isNet", 0);
                        intent.putExtra("isShowBack",1);
                        intent.putExtra("needLocation", 0);
                        startActivity(intent);
                    }
                }
            });

        }
        //默认收货地址，没有时显示当前定位
        String userDefaultAddress=  SharePreferenceMethodUtils.getShareUserDefaultAddress();
        // Prefers the user's saved default delivery address. Without one it shows the area name
        // from the application's last known location, and leaves the text unchanged if there is no
        // location either.
        if(!TextUtils.isEmpty(userDefaultAddress)){
            tv_address.setText(userDefaultAddress);
        }else {
            myAMapLocation=((MyApplication)getApplication()).myAMapLocation;
            if(myAMapLocation!=null){
                tv_address.setText(myAMapLocation.getAoiName());
            }
        }
        // Delivery id, name and phone start from the saved defaults; event key 11 replaces them
        // when the user picks another address.
        deliveryId=SharePreferenceMethodUtils.getShareUserDefaultDeliveryID();
        name=SharePreferenceMethodUtils.getShareUserDefaultDeliveryName();
        phone=SharePreferenceMethodUtils.getShareUserDefaultDeliveryPhone();
        double lat=0,lng=0;
        // Parses the shop coordinates only when both strings are non-empty, so lat and lng stay 0
        // otherwise.
        if(!TextUtils.isEmpty(shoplat)&&!TextUtils.isEmpty(shoplng)){
            lat=Double.parseDouble(shoplat);
            lng=Double.parseDouble(shoplng);
        }
        // Every value is passed as it is now. Later changes to fields such as yunfei, startfree or
        // isWork reach the adapter only when initData runs again and builds a new one.
        goodsAdapter = new GoodsAdapter(ShopHomeOnlyGoodsListActivity.this, goodsList,username,shopId,shopName,isPeisong,isDaodian,lat,lng,yunfei,startfree,isWork,schoolId,packetPrice,hasCanJu,canJuPrice,isAppointment);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lv_goods.setAdapter(goodsAdapter);
            }
        });

        lv_goods.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
                // Checks only that the tapped section exists and has goods; position is then used
                // directly as an index into that section's list.
                if(goodsList!=null&&goodsList.size()>0&&goodsList.get(section)!=null
                        &&goodsList.get(section).getGoodsList()!=null&&goodsList.get(section).getGoodsList().size()>0){
                    //跳转详情
                    if(goodsList.get(section).getGoodsList().get(position).getIsMultiSpecs()==1){
                        // Detail page mode: items with isMultiSpecs == 1 open as "more", all
                        // others as "normal".
                        type="more";
                    }else {
                        type="normal";
                    }
                    // Stores the business-hours flag in preferences before leaving, alongside the
                    // isWork value passed in the intent.
                    sharePreferenceUtils.putInt("useriswork",isWork);

                    Intent intent=new Intent(ShopHomeOnlyGoodsListActivity.this, SingleGoodActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("where","shl");
                    intent.putExtra("shopId",shopId);
                    intent.putExtra("shopName",shopName);
                    intent.putExtra("name",goodsList.get(section).getGoodsList().get(position).getName());
                    intent.putExtra("markId",goodsList.get(section).getGoodsList().get(position).getMarkId());
                    intent.putExtra("goodsId",goodsList.get(section).getGoodsList().get(position).getId());
                    intent.putExtra("categoryId",goodsList.get(section).getGoodsList().get(position).getCategoryId());
                    intent.putExtra("number",goodsList.get(section).getGoodsList().get(position).getNumber());
                    intent.putExtra("imageUrl",goodsList.get(section).getGoodsList().get(position).getImageUrl());
                    intent.putExtra("imageUrlB",goodsList.get(section).getGoodsList().get(position).getImageUrlB());
                    intent.putExtra("descs",goodsList.get(section).getGoodsList().get(position).getDescs());
                    intent.putExtra("isPeiSong",isPeisong);
                    intent.putExtra("isDaoDian",isDaodian);
                    intent.putExtra("startfree",startfree);
                    intent.putExtra("yunfei",yunfei);
                    intent.putExtra("lat",""+shoplat);
                    intent.putExtra("lng",""+shoplng);
                    intent.putExtra("isWork",isWork);
                    intent.putExtra("canJuPrice",canJuPrice);
                    intent.putExtra("hasCanJu",hasCanJu);
                    intent.putExtra("isAppointment",isAppointment);
                    intent.putExtra("appointAfterDate", appointAfterDate);
                    intent.putExtra("appointAfterTime", appointAfterTime);
                    startActivity(intent);
                }
            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

            }
        });

        lv_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // 左侧的分类列表跟随右侧商品滚动高亮当前分类
                if (isScroll) {
                    for (int i = 0; i < lv_category.getChildCount(); i++) {
                        // Highlights the category row whose child index equals the section of the
                        // first visible goods row, and clears all the others. getChildAt works
                        // only on currently visible category rows.
                        if (i == goodsAdapter.getSectionForPosition(firstVisibleItem)) {
                            lv_category.getChildAt(i).setBackgroundColor(Color.rgb(255, 255, 255));
                        } else {
                            lv_category.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                } else {
                    isScroll = true;
                }
                //仅在列表顶部时允许下拉刷新
                if(firstVisibleItem == 0){
                    // Pull-to-refresh is enabled only while the first goods row is at the top, so
                    // scrolling up inside the list does not start a refresh.
                    mSwipeLayout.setEnabled(true);
                }
                else {
                    mSwipeLayout.setEnabled(false);
                }
            }
        });

        // The adapter reports the tapped item's image and screen position; doAnim flies a copy of
        // that image towards the cart.
        goodsAdapter.SetOnSetHolderClickListener(new GoodsAdapter.HolderClickListener() {
            @Override
            public void onHolderClick(Drawable drawable, int[] start_location) {
                doAnim(drawable,start_location);
            }
        });

        // Quantity changes from the goods list are persisted by updateGoods. The three-argument
        // form ignores its isXianGou flag and does the same thing.
        goodsAdapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                updateGoods(product,type);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                updateGoods(product,type);
            }

            @Override
            public void delShop(Long shopId) {}
        });

        //默认预约时间
        String nowTime=DateTimeUtils.getTimeByHour(2);
        // Default appointment text comes from DateTimeUtils.getTimeByHour(2); showDBShopSpecsList
        // and the date picker may replace it later.
        tv_appointment_time.setText(nowTime);

        categoryAdapter = new ArrayAdapter<>(this,
                R.layout.categorize_item, categoryList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lv_category.setAdapter(categoryAdapter);
            }
        });

        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {
                // getChildAt counts only visible children, so the tapped position is shifted by
                // the first visible index. Example: with rows 4 onward visible, tapping row 6
                // colours child 2.
                int hiddenCount=lv_category.getFirstVisiblePosition();
                position=position-hiddenCount;
                isScroll = false;
                for (int i = 0; i < lv_category.getChildCount(); i++) {
                    if(i == position){
                        lv_category.getChildAt(position).setBackgroundColor(Color.rgb(255, 255, 255));
                    }
                    else {
                        lv_category.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                // Adds the hidden count back so the goods list jumps by the absolute category
                // index. In the example it jumps to category 6.
                setCatalogSelectByPosition(position+hiddenCount);
            }
        });
        shopCarLittleAdapter = new ShopCarLittleAdapter(ShopHomeOnlyGoodsListActivity.this, shopCarDBList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lv_shop_car.setAdapter(shopCarLittleAdapter);
            }
        });
        // Changes made in the small cart list go through the same updateGoods path; the
        // three-argument callback does nothing here.
        shopCarLittleAdapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                updateGoods(product,type);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {

            }

            @Override
            public void delShop(Long shopId) {}
        });

    }


    /**
     * 设置选中的item
     * @param position item的索引
     */
    private void setCatalogSelectByPosition(int position) {
        // Maps a category index to a goods list row by adding each earlier section's size plus one
        // for its pinned header. Example: sections of 3 and 5 goods with position 2 give
        // (3+1)+(5+1) = 10, the header row of section 2.
        if (goodsAdapter != null
                && position <= goodsAdapter.getCount()
                && lv_goods != null) {
            int rightSection = 0;
            for (int i = 0; i < position; i++) {
                rightSection += goodsAdapter.getCountForSection(i) + 1;
            }
            lv_goods.setSelection(rightSection);
        }
    }

    private double packetPrice=0,goodsPacketPrice=0;//包装费：商家的包装费设置 商品设置的包装费

    /**
     * Defaults stay in place when the shop info omits these values. They are handed to
     * GoodsAdapter, the detail page, cart rows and the order page.
     */
    protected Integer hasCanJu=0;
    protected Double canJuPrice=0.0;
    protected Integer isAppointment=0;
    protected Integer appointAfterDate=0;
    protected String appointAfterTime="";

    /**
     * 获取商家基本信息
     */
    private void getShopInfo() {
        // Loads shop details, then starts the rest of the page. Both the success and failure paths
        // end in initData followed by getCategoryList.
        ApiHomeActions.getShopInfo(""+shopId,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺的基本信息"+responseInfo.result.toString());
                Gson gson = new Gson();
                ShopInfoBean bean = gson.fromJson(responseInfo.result,
                        ShopInfoBean.class);
                // Status 1 means success; any other status shows the server's error text but still
                // continues into initData and the goods request.
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null) {
                        if(!TextUtils.isEmpty(bean.getInfo().getStartFree()+"")){
                            startfree=bean.getInfo().getStartFree()+"";
                        }
                        // Each nullable value is copied only when present, so a missing field
                        // keeps the current value instead of becoming null.
                        if(bean.getInfo().getHasCanJu()!=null){
                            hasCanJu=bean.getInfo().getHasCanJu();
                        }
                        if(bean.getInfo().getCanJuPrice()!=null){
                            canJuPrice=bean.getInfo().getCanJuPrice();
                        }
                        //是否支持预约
                        if(bean.getInfo().getIsAppointment()!=null){
                            isAppointment=bean.getInfo().getIsAppointment();
                        }
                        if(bean.getInfo().getAppointAfterDate()!=null){
                            appointAfterDate=bean.getInfo().getAppointAfterDate();
                        }
                        if(bean.getInfo().getAppointAfterTime()!=null){
                            appointAfterTime=bean.getInfo().getAppointAfterTime();
                        }
                        // The server's name replaces the one passed in the intent, and that new
                        // name is what later cart rows and intents carry.
                        shopName=bean.getInfo().getShopName();
                        affiche=bean.getInfo().getAffiche();
                        tv_shopname.setText(shopName);//显示商家名字
                        imageUrl=bean.getInfo().getImageUrl();
                        yunfei=""+bean.getInfo().getYunfei();
                        isWork=bean.getInfo().getIsWork();
                        //显示商家头像
                        Glide.with(ShopHomeOnlyGoodsListActivity.this)
                                .load(imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.icon_no_pic)
                                .into(rIv_head);
                        tv_descs.setText("公告："+affiche);
                        // The notice bar is shown only for a non-empty notice. tv_descs always
                        // gets the "公告：" prefix, even when the notice itself is empty.
                        if(!TextUtils.isEmpty(affiche)){
                            ll_affiche.setVisibility(View.VISIBLE);
                            marqueeTv.setText(affiche);
                            //设置滚动的单行文本
                            marqueeTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            // A marquee only scrolls on a single-line TextView that is selected or
                            // focused, hence the extra flags.
                            marqueeTv.setSingleLine(true);
                            marqueeTv.setSelected(true);
                            marqueeTv.setFocusable(true);
                            marqueeTv.setFocusableInTouchMode(true);
                        }else {
                            ll_affiche.setVisibility(View.GONE);
                        }
                        //判断是否支持到店自取
                        isDaodian=bean.getInfo().getIsDaoDian();
                        // The field is overwritten from the server here, after initData's earlier
                        // uses; initData, which runs after this callback, sees the new value.
                        if(1-isDaodian==0){//支持
                            if(!TextUtils.isEmpty(bean.getInfo().getAppointmentTime()+"")){
                                tv_daodian.setText("支持预定 "+bean.getInfo().getAppointmentTime());
                            }else{
                                tv_daodian.setText("支持预定");
                            }
                        }else{
                            tv_daodian.setVisibility(View.GONE);
                        }
                        //是否支持配送
                        isPeisong=bean.getInfo().getIsPeiSong();
                        // With delivery enabled the label reads "<startfree>元起送/免费配送" for a fee of
                        // "0". Otherwise, with startfree 20 and fee 3, it reads "20元起送/配送费3元".
                        if(1-isPeisong==0){//配送
                            if(!TextUtils.isEmpty(bean.getInfo().getYunfei()+"")) {
                                if ("0".equals(bean.getInfo().getYunfei() + "")) {
                                    tv_ps.setText(startfree + "元起送/免费配送");
                                } else {
                                    yunfei = bean.getInfo().getYunfei() + "";
                                    tv_ps.setText(startfree + "元起送/配送费" + yunfei + "元");
                                }
                            }
                        }else{
                            // Shops without delivery hide both the fee text and the address
                            // chooser, since no delivery address is needed.
                            tv_ps.setVisibility(View.GONE);
                            ll_choose_address.setVisibility(View.GONE);
                        }
                        // Stored as text; initData and showGoodsList parse them back into doubles.
                        shoplat=bean.getInfo().getLat()+"";
                        shoplng=bean.getInfo().getLng()+"";
                    }
                } else {
                    ToastUtil.showToast(ShopHomeOnlyGoodsListActivity.this,bean.getError());
                }

                // initData must run before getCategoryList, because showGoodsList notifies the
                // categoryAdapter and goodsAdapter that initData creates.
                initData();

                getCategoryList();
            }
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeOnlyGoodsListActivity.this,"获取商家基本信息失败,请重试");
                // On failure the page is still built, using whatever shop fields it already has,
                // so the goods list can load anyway.
                initData();

                getCategoryList();
            }
        });
    }

    /**
     * 获取商家的分类商品列表
     */
    private void getCategoryList() {
        // Only a positive shop id is requested; otherwise the refresh spinner is simply stopped.
        if(shopId!=null&&shopId>0){
            ApiHomeActions.getShopGoodsList(""+shopId,"1",new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("  获取店铺商品返回:  "+responseInfo.result.toString());
                    Gson gson = new Gson();
                    GoodsBean bean = gson.fromJson(responseInfo.result,
                            GoodsBean.class);
                    // Status 1 means success; any other value shows the server error and leaves
                    // the current list as it is.
                    if (1 == bean.getStatus().intValue()) {
                        if(goodsList!=null&&goodsList.size()>0){
                            goodsList.clear();
                        }
                        List<GoodsBean.DataBean> list=bean.getData();
                        List<GoodsBean.DataBean.GoodsListBean> allGoodsList = new ArrayList<>();
                        List<GoodsBean.DataBean.GoodsListBean> recommendGoodsList = new ArrayList<>();

                        // Track whether the server already sent a category named "全部" (all) or
                        // "热销" (hot). Names are compared with equalsIgnoreCase.
                        boolean hasAllCatalog=false,hasRecommendCatalog=false;
                        if(list!=null&&list.size()>0){
                            for(int i=0;i<list.size();i++){
                                if(list.get(i)!=null){
                                    if(!TextUtils.isEmpty(list.get(i).getName())&&"全部".equalsIgnoreCase(list.get(i).getName())){
                                        hasAllCatalog = true;
                                    }if(!TextUtils.isEmpty(list.get(i).getName())&&"热销".equalsIgnoreCase(list.get(i).getName())){
                                        hasRecommendCatalog = true;
                                    }
                                    // This local list shadows the goodsList field, so the shown
                                    // list is untouched while goods are gathered.
                                    List<GoodsBean.DataBean.GoodsListBean> goodsList=list.get(i).getGoodsList();
                                    if(goodsList!=null&&goodsList.size()>0){
                                        for(int j=0;j<goodsList.size();j++){
                                            if(goodsList.get(j)!=null){
                                                allGoodsList.add(goodsList.get(j));
                                                // Same test as getIsRecommend() == 1. Recommended
                                                // goods go into both the overall list and the hot
                                                // list; every non-null item goes into the overall
                                                // list.
                                                if (1-goodsList.get(j).getIsRecommend()==0) {
                                                    recommendGoodsList.add(goodsList.get(j));
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // When either special category came from the server, the "全部" entry
                            // gets the full goods list in place of its own, and the "热销" entry
                            // keeps its own goods with the recommended ones appended.
                            if (hasAllCatalog || hasRecommendCatalog) {
                                for(int i=0;i<list.size();i++){
                                    if(list.get(i)!=null){
                                        if(!TextUtils.isEmpty(list.get(i).getName())&&"全部".equalsIgnoreCase(list.get(i).getName())){
                                            list.get(i).setGoodsList(allGoodsList);
                                        }
                                        if(!TextUtils.isEmpty(list.get(i).getName())&&"热销".equalsIgnoreCase(list.get(i).getName())){
                                            list.get(i).getGoodsList().addAll(recommendGoodsList);
                                        }
                                    }
                                }
                            } else {
                                // When neither special category exists, "热销" is inserted at index
                                // 0 and then "全部" in front of it. The final order is 全部, 热销, then
                                // the server's categories, both synthetic entries with id -1.
                                if (!hasRecommendCatalog) {
                                    GoodsBean.DataBean dataBean = new GoodsBean.DataBean();
                                    dataBean.setName("热销");
                                    dataBean.setId(-1l);
                                    dataBean.setShopId(shopId);
                                    dataBean.setGoodsList(recommendGoodsList);
                                    list.add(0, dataBean);
                                }
                                if (!hasAllCatalog) {
                                    GoodsBean.DataBean dataBean = new GoodsBean.DataBean();
                                    dataBean.setName("全部");
                                    dataBean.setId(-1l);
                                    dataBean.setShopId(shopId);
                                    dataBean.setGoodsList(allGoodsList);
                                    list.add(0, dataBean);
                                }
                            }
                        }
                        // A null or empty list still goes to showGoodsList, which then shows the
                        // empty view.
                        showGoodsList(list);
                    } else {
                        ToastUtil.showToast(ShopHomeOnlyGoodsListActivity.this,bean.getError());
                    }

                    // Stops the refresh spinner once the goods reply has been handled, on success
                    // and on failure alike.
                    if(mSwipeLayout!=null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeLayout.setRefreshing(false);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(ShopHomeOnlyGoodsListActivity.this,getResources().getString(R.string.Network_connection_error));

                    if(mSwipeLayout!=null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            });

            if(mSwipeLayout!=null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(false);
                    }
                });
            }
        }else {
            if(mSwipeLayout!=null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(false);
                    }
                });
            }
        }
    }

    /**
     * Fills the list the adapters already hold, refreshes both lists, then overlays cart
     * quantities. It must run after initData has created categoryAdapter.
     */
    private void showGoodsList(List<GoodsBean.DataBean> list) {
        ll_loading.setVisibility(View.GONE);

        // goodsList is the same object GoodsAdapter holds, so it is cleared and refilled in place
        // instead of being replaced.
        if(goodsList!=null&&goodsList.size()>0){
            goodsList.clear();
        }
        if(list!=null&&list.size()>0){
            goodsList.addAll(list);
        }
        // Fallback for when no adapter exists yet: Double.parseDouble requires shoplat and shoplng
        // to hold numeric text.
        if(goodsAdapter==null){
            double lat=Double.parseDouble(shoplat);
            double lng=Double.parseDouble(shoplng);
            goodsAdapter = new GoodsAdapter(ShopHomeOnlyGoodsListActivity.this, goodsList,username,shopId,shopName,isPeisong,isDaodian,lat,lng,yunfei,startfree,isWork,schoolId,packetPrice,hasCanJu,canJuPrice,isAppointment);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lv_goods.setAdapter(goodsAdapter);
                }
            });
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goodsAdapter.notifyDataSetChanged();
                }
            });
        }

        //分类展示
        if(categoryList!=null&&categoryList.size()>0){
            // Category names mirror goodsList one for one, so category index i matches goods
            // section i, which setCatalogSelectByPosition relies on.
            categoryList.clear();
        }
        if(goodsList!=null&&goodsList.size()>0){
            for(int i=0;i<goodsList.size();i++){
                if(goodsList.get(i)!=null){
                    categoryList.add(goodsList.get(i).getName());
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                categoryAdapter.notifyDataSetChanged();
            }
        });

        // With no categories the empty view replaces the goods area, and the appointment and
        // address bars are hidden.
        if(categoryList!=null&&categoryList.size()>0){
            ll_empty.setVisibility(View.GONE);
            ll_appointment_time.setVisibility(View.VISIBLE);
            ll_goods.setVisibility(View.VISIBLE);
        }else {
            ll_empty.setVisibility(View.VISIBLE);
            ll_appointment_time.setVisibility(View.GONE);
            ll_choose_address.setVisibility(View.GONE);
            ll_goods.setVisibility(View.GONE);
        }
        //显示商品后默认选中某一个分类
        String index=getIntent().getStringExtra("index");
        // An optional "index" string extra selects a category at start. It must parse as an
        // integer, and it is read again on every reload.
        if(!TextUtils.isEmpty(index)){
            setCatalogSelectByPosition(Integer.parseInt(index));
        }

        // Runs last so the cart quantities are written onto the freshly loaded goods.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShopCarData();
            }
        });

    }

    /**
     * 显示数据库中存储的商品数据
     */
    private void showShopCarData() {
        // Totals and caches are rebuilt from scratch each call, so removed cart rows leave no
        // trace.
        count=0;
        sum=0;
        if(dbGoodsMap!=null&&dbGoodsMap.size()>0){
            dbGoodsMap.clear();
        }
        if(shopCarDBList!=null&&shopCarDBList.size()>0){
            shopCarDBList.clear();
        }
        List<ShopCarBean> dbList= SysDBUtils.getInstance().getDbShopGoodsList(shopId,username);
        if(dbList!=null&&dbList.size()>0){
            for(int i=0;i<dbList.size();i++){
                if(dbList.get(i)!=null){
                    // Only rows of this shop count towards the badge and sum. Example: rows of 2 ×
                    // 5.5 and 1 × 3 give count 3 and sum 14.
                    if(0== (shopId-dbList.get(i).getShopId())){
                        count+=dbList.get(i).getNumber();
                        sum= DoubleUtil.sum(sum,DoubleUtil.mul(dbList.get(i).getNumber(),dbList.get(i).getPrice()));
                    }
                    // Every non-null row is mapped under "goodsId,specsId", the same key built for
                    // each goods item below.
                    dbGoodsMap.put(dbList.get(i).getGoodsId()+","+dbList.get(i).getSpecsId(),dbList.get(i));
                }
            }

            // shopCarDBList is the list held by ShopCarLittleAdapter, so it is refilled in place.
            shopCarDBList.addAll(dbList);

        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shopCarLittleAdapter.notifyDataSetChanged();
            }
        });
        // The badge shows the item count and hides when it is 0.
        if(count>0){
            shoppingNum.setVisibility(View.VISIBLE);
            shoppingNum.setText(""+count);
        }else {
            shoppingNum.setVisibility(View.GONE);
            shoppingNum.setText("");
        }
        // Checkout opens once the goods sum reaches the minimum order; without delivery there is none.
        isArriveDeliveryPrice=1!=isPeisong||(count>0&&JYMathDoubleUtils.str2Double(startfree)<=sum);

        //刷新菜单中的数据
        if(goodsList!=null&&goodsList.size()>0){
            // Each goods item takes its quantity and markId from the matching cart row, or 0 and 0
            // when it is not in the cart, so the menu matches the database.
            for(int i=0;i<goodsList.size();i++){
                List<GoodsBean.DataBean.GoodsListBean> gList=goodsList.get(i).getGoodsList();
                if(gList!=null&&gList.size()>0){
                    for(int j=0;j<gList.size();j++){
                        if(gList.get(j)!=null){
                            String id=gList.get(j).getId()+","+gList.get(j).getSpecsId();
                            if(dbGoodsMap.containsKey(id)){
                                goodsList.get(i).getGoodsList().get(j).setNumber(dbGoodsMap.get(id).getNumber());
                                goodsList.get(i).getGoodsList().get(j).setMarkId(dbGoodsMap.get(id).getMarkId());
                            }else {
                                goodsList.get(i).getGoodsList().get(j).setNumber(0);
                                goodsList.get(i).getGoodsList().get(j).setMarkId(0);
                            }
                        }
                    }
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goodsAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * 更新数据库
     * @param shopCarBean
     */
    private void updateGoods(ShopCarBean shopCarBean,int type) {
        // Builds a fresh cart row of type 1. Shop-level values such as delivery, fee and minimum
        // order come from this activity; item values come from the adapter's bean.
        ShopCarBean product = new ShopCarBean();
        product.setUsername(shopCarBean.getUsername());//username
        product.setShopId(shopCarBean.getShopId());//shopId
        product.setShopName(shopName);//shopName
        product.setType(1);//传值为1标识购物车 2属性及预约时间
        product.setCategoryId(shopCarBean.getCategoryId());//categoryId
        product.setGoodsId(shopCarBean.getGoodsId());//goodsId
        product.setSpecsId(shopCarBean.getSpecsId());//specsId
        product.setSpecsName(shopCarBean.getSpecsName());//specsName
        // This later call sets the bean's own shop name on the row in place of the activity's name
        // set above.
        product.setShopName(shopCarBean.getShopName());//shopName
        product.setImageUrl(shopCarBean.getImageUrl());//imageUrl
        product.setImageUrlB(shopCarBean.getImageUrlB());//imageUrlB
        product.setGoodsName(shopCarBean.getGoodsName());//goodsName
        product.setPrice(shopCarBean.getPrice());//price
        product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());//goodsPacketPrice
        product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());//isMultiSpecs
        product.setNumber(shopCarBean.getNumber());//number
        product.setIsPeisong(isPeisong);//isPeisong
        product.setIsDaodian(isDaodian);//isDaodian
        product.setYunfei(yunfei);//yunfei
        product.setStartFree(startfree);//startFree
        product.setLat(shopCarBean.getLat());//lat
        product.setLng(shopCarBean.getLng());//lng
        product.setStock(shopCarBean.getStock());//stock
        product.setSchoolId(shopCarBean.getSchoolId());//schoolId
        product.setHasCanJu(shopCarBean.getHasCanJu());
        product.setCanJuPrice(shopCarBean.getCanJuPrice());
        product.setIsAppointment(isAppointment);
        product.setAppointAfterDate(appointAfterDate);
        product.setAppointAfterTime(appointAfterTime);

        // Looks up an existing row for the same shop, goods, specs and user, so the saved row
        // keeps that row's markId.
        List<ShopCarBean> list= SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(),shopCarBean.getGoodsId(),product.getSpecsId(),username);
        if(list!=null&&list.size()>0&&list.get(0)!=null){
            product.setMarkId(list.get(0).getMarkId());
        }
        //更新数据库
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goodsAdapter.notifyDataSetChanged();
            }
        });
        // Only the badge and checkout flag are refreshed here; the goods list already shows the
        // new quantity, so no full reload is needed.
        showShopCarCount();

        // The page name marks the event as coming from this activity. onEventMainThread skips op 1
        // and 2 events carrying it, which avoids reloading twice.
        product.setFromPageName(this.getClass().getName());
        EventBus.getDefault().post(new CommonEvent(51, type,product));
    }

    /**
     * Only the badge and the checkout flag are recomputed here, from the database rows of this shop
     * and user; the total sum field is left as it was.
     */
    private void showShopCarCount() {
        // Local totals shadow the count and sum fields, so both fields keep the values from the
        // last showShopCarData.
        int count=0;
        double sum=0;
        List<ShopCarBean> dbList= SysDBUtils.getInstance().getDbShopGoodsList(shopId,username);
        if(dbList!=null&&dbList.size()>0){
            for(int i=0;i<dbList.size();i++){
                if(dbList.get(i)!=null){
                    count+=dbList.get(i).getNumber();
                    sum= DoubleUtil.sum(sum,DoubleUtil.mul(dbList.get(i).getNumber(),dbList.get(i).getPrice()));
                }
            }
        }
        isArriveDeliveryPrice=1!=isPeisong||(count>0&&JYMathDoubleUtils.str2Double(startfree)<=sum);
        if(count<=0){
            shoppingNum.setVisibility(View.GONE);
        }else {
            shoppingNum.setVisibility(View.VISIBLE);
            shoppingNum.setText(""+count);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                // Checkout does nothing until isArriveDeliveryPrice is true. Without a token it
                // opens LoginActivity instead; a later event with key 7 goes to gotoOrderSure.
                if(isArriveDeliveryPrice){
                    if(TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())){
                        Intent intent=new Intent(ShopHomeOnlyGoodsListActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        gotoOrderSure();
                    }
                }
                break;
            case R.id.ll_choose_address:
                if(TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())){
                    Intent intent=new Intent(ShopHomeOnlyGoodsListActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    //跳转到选择地址页面
                    Intent intent=new Intent(ShopHomeOnlyGoodsListActivity.this, AddressListActivity.class);
                    // The address list opens with type 3; the address the user picks comes back as
                    // event key 11.
                    intent.putExtra("type",3);
                    startActivity(intent);
                }
                break;

            case R.id.ll_shopcar:
                Intent shopCarIntent=new Intent(ShopHomeOnlyGoodsListActivity.this, ShopCarActivity.class);
                startActivity(shopCarIntent);
                break;
            case R.id.bg_layout:
                // Tapping the dimmed background hides it together with the cart card layers.
                cardLayout.setVisibility(View.GONE);
                bg_layout.setVisibility(View.GONE);
                cardShopLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_off:
                ll_affiche.setVisibility(View.GONE);
                break;
            case R.id.ll_appointment_time:
                onYearMonthDayTimePicker(view);
                break;

            case R.id.ll_clear:
                clearShopCar();
                break;
        }
    }

    private void gotoOrderSure() {
        // Reads the cart rows of this shop and user straight from the database, so the order page
        // gets exactly what is stored.
        List<ShopCarBean> dbList= SysDBUtils.getInstance().getDbShopGoodsList(shopId,username);
        if(dbList!=null&&dbList.size()>0) {
            Intent intent = new Intent(ShopHomeOnlyGoodsListActivity.this, OrderSureActivity.class);
            // The cast requires the list returned by getDbShopGoodsList to be Serializable;
            // otherwise it throws ClassCastException.
            intent.putExtra("list", (Serializable) dbList);
            intent.putExtra("shopId", shopId);
            intent.putExtra("shopName", shopName);
            intent.putExtra("isPeiSong", isPeisong);
            intent.putExtra("isDaoDian", isDaodian);
            intent.putExtra("shoplat", shoplat);
            intent.putExtra("shoplng", shoplng);
            intent.putExtra("yunfei", yunfei);
            intent.putExtra("hasCanJu", hasCanJu);
            intent.putExtra("canJuPrice", canJuPrice);
            intent.putExtra("canJuPrice", canJuPrice);
            startActivity(intent);
        }else {
            ToastUtil.showToast(this,"请选择商品");
        }
    }

    /**
     * 获取商家菜品类型分类
     */
    private void getShopSpecsTypeList() {
        if(shopId!=null&&shopId>0) {
            ApiHomeActions.getShopSpecsTypeList("" + shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取店铺属性类别列表:" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    ShopSpecsTypeBean bean = gson.fromJson(responseInfo.result,
                            ShopSpecsTypeBean.class);
                    if (1 == bean.getStatus()) {
                        if(shopSpecsTypeList!=null&&shopSpecsTypeList.size()>0){
                            shopSpecsTypeList.clear();
                        }
                        // Replaces the attribute types in place in the list the adapter holds,
                        // then restores any saved selections.
                        shopSpecsTypeList.addAll(bean.getData());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shopSpecsTypeAdapter.notifyDataSetChanged();
                            }
                        });
                        // Must follow the refill, because it writes saved selections onto the
                        // entries just loaded.
                        showDBShopSpecsList();
                    } else {
                        ToastUtil.showToast(ShopHomeOnlyGoodsListActivity.this, bean.getError());
                    }

                    if(mSwipeLayout!=null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeLayout.setRefreshing(false);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(ShopHomeOnlyGoodsListActivity.this, getResources().getString(R.string.Network_connection_error));

                    if(mSwipeLayout!=null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            });
        }
    }

    private void showDBShopSpecsList() {
        // Rows of type 2 hold saved attribute choices and the appointment time, as opposed to type
        // 1 cart rows.
        List<ShopCarBean> dbList= SysDBUtils.getInstance().getDBShopSpecsList(shopId,username,2);
        if(dbList!=null&&dbList.size()>0){
            String nowTime=DateTimeUtils.date2TimeStamp(
                    DateTimeUtils.getTimeByHour(2));
            // The shown time is normally the DateTimeUtils.getTimeByHour(2) value as a timestamp.
            // A saved ZiQuTime is used only when that conversion gives an empty string, and either
            // way the string must parse with Long.parseLong.
            for(int i=0;i<dbList.size();i++){
                if(dbList.get(i)!=null){
                    dbSpecsMap.put(shopId+","+ dbList.get(i).getCategoryId(), dbList.get(i));
                    if(TextUtils.isEmpty(nowTime)){
                        nowTime=""+ dbList.get(i).getZiQuTime();
                    }
                }
            }
            //显示预约时间
            tv_appointment_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(nowTime)));

            //显示商品属性选择
            for(int i=0;i<shopSpecsTypeList.size();i++){
                // A saved row matches an attribute type when its categoryId equals the type id;
                // event key 30 stores the type id there.
                if(shopSpecsTypeList.get(i)!=null){
                    String key=shopId+","+shopSpecsTypeList.get(i).getId();
                    if(dbSpecsMap.containsKey(key)){
                        shopSpecsTypeList.get(i).setSelSpecs(dbSpecsMap.get(key).getSelSpecs());
                        shopSpecsTypeList.get(i).setSelSpecsIds(dbSpecsMap.get(key).getSelSpecsIds());
                    }
                }
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shopSpecsTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes saved attribute rows for this shop and user, empties the cache and blanks every
     * selection, so choices made for an old time are not kept.
     */
    private void clearShopSpecs() {
        //清空数据库中的属性和时间信息
        SysDBUtils.getInstance().clearDBShopSpecs(shopId,username);
        dbSpecsMap.clear();

        //页面显示
        if(shopSpecsTypeList!=null&&shopSpecsTypeList.size()>0){
            for(int i=0;i<shopSpecsTypeList.size();i++) {
                if (shopSpecsTypeList.get(i) != null) {
                    shopSpecsTypeList.get(i).setSelSpecs("");
                    shopSpecsTypeList.get(i).setSelSpecsIds("");
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shopSpecsTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    //日期选择 DateTimePicker控件
    public void onYearMonthDayTimePicker(View view) {
        Calendar calendar = Calendar.getInstance();
        final DateTimePicker picker = new DateTimePicker(this, 3);
        String year= DateTimeUtils.getNowYear();
        // Only the current year can be chosen; the day limit is checked in the listener.
        picker.setRange(Integer.parseInt(year), Integer.parseInt(year));
        // Calendar.MONTH is zero-based, hence +1. The hour starts one ahead of now, so the first
        // suggestion lies in the future.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY)+1, calendar.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public boolean onDateTimePicked(String year, String month, String day, String hour, String minute) {
                //判断时间
                String times=""+DateTimeUtils.getNowYear()+"-"+month+"-"+day+" "+hour+":"+minute+":00";
                // The chosen fields are rebuilt as "yyyy-month-day hour:minute:00" with the
                // current year, then turned into a timestamp string for comparison.
                String timesStamp=DateTimeUtils.date2TimeStamp(times);
                int days=30;
                // The upper bound is the DateTimeUtils.getTimeByHour(30*24) value; the toast
                // states that limit as days.
                String nowTime=DateTimeUtils.getTimeByHour(30*24);
                String preDay=DateTimeUtils.date2TimeStamp(nowTime);
                try {
                    // Rejects times after the bound or before the current moment; the listener
                    // returns false. Example: a day 35 days ahead is above the bound and is
                    // refused.
                    if (Long.parseLong(timesStamp) > Long.parseLong(preDay)) {
                        ToastUtil.showToast(ShopHomeOnlyGoodsListActivity.this, "最长可预约" + days + "日内");
                        return false;
                    } else if (Long.parseLong(timesStamp) < System.currentTimeMillis()) {
                        ToastUtil.showToast(ShopHomeOnlyGoodsListActivity.this, "您选择的时间无效");
                        return false;
                    }
                }catch (Exception e){}

                // Parse errors inside the try are swallowed, so a time that cannot be converted
                // passes through and is accepted.
                tv_appointment_time.setText(times);

                // With pick-up enabled, a new time clears the saved attribute choices that
                // belonged to the previous time.
                if(1-isDaodian==0){//需要清空数据库中的商品属性信息
                    clearShopSpecs();
                }
                return true;
            }
        });
        picker.show();
    }

    /**
     * EventBus calls this onEventMainThread method on the main thread. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 7://登录成功后去确认订单
                gotoOrderSure();
                break;

            case 11://收货地址
                // Event key 11 carries the chosen address, which replaces the delivery id, phone
                // and name.
                AddressListBean.DataBean bean = (AddressListBean.DataBean) event.getObj();
                tv_address.setText(bean.getAddress());
                deliveryId = "" + bean.getId();
                phone = bean.getTelephone();
                name = bean.getBuyer();

                break;

            case 51://购物车
                switch (event.getOp()){
                    case 1:
                    case 2:
                        ShopCarBean carBean= (ShopCarBean) event.getObj();
                        // Ops 1 and 2 reload the cart only when the event came from another page
                        // or has no page name; this page's own updates are already on screen.
                        if(carBean!=null&&(TextUtils.isEmpty(carBean.getFromPageName())
                                ||!"com.eltalin.baidushenghuo.activity.ShopHomeOnlyGoodsListActivity".equalsIgnoreCase(carBean.getFromPageName()))){
                            showShopCarData();
                        }
                        break;
                    case 3:
                        // Op 3 always reloads, whoever posted it.
                        showShopCarData();
                        break;
                }

                break;
            case 30://属性标签
                String str= event.getValue();
                if(!TextUtils.isEmpty(str)){
                    Gson gson = new Gson();
                    List<ShopTypeBean> shopTypeList=gson.fromJson(str, new TypeToken<List<ShopTypeBean>>(){}.getType());

                    // Builds the display text and the id list. Example: types (4,"A") and (7,"B")
                    // give "A B " and "4,7,".
                    StringBuilder sb=new StringBuilder();
                    StringBuilder sbId=new StringBuilder();
                    if(shopTypeList!=null){
                        for(int i=0;i<shopTypeList.size();i++){
                            sb.append(shopTypeList.get(i).getName()+" ");
                            sbId.append(shopTypeList.get(i).getId()+",");
                        }
                    }

                    // Shown only after a row was tapped; the untrimmed id string goes onto the row
                    // in memory.
                    if(shopTypeClickPosition>=0){
                        shopSpecsTypeList.get(shopTypeClickPosition).setSelSpecs(sb.toString());
                        shopSpecsTypeList.get(shopTypeClickPosition).setSelSpecsIds(sbId.toString());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shopSpecsTypeAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    //保存到数据库
                    if(sbId.length()>0) {
                        // The trimmed id string is what gets saved; the save step needs a valid
                        // shopTypeClickPosition.
                        String ids = sysCommon.removeLastChar(sbId.toString(), ",");
                        ShopCarBean shopCarBean=null;
                        //先找该商家下 ，此类别存在不存在
                        String key=shopId+","+shopSpecsTypeList.get(shopTypeClickPosition).getId();
                        // Reuses the cached row for this attribute type so the save updates it
                        // instead of creating another.
                        if(dbSpecsMap.containsKey(key)){
                            shopCarBean=dbSpecsMap.get(key);
                        }
                        if(shopCarBean==null){
                            //用来存储选择的属性 ，下一次打开时显示
                            shopCarBean = new ShopCarBean(0,username,shopId,shopSpecsTypeList.get(shopTypeClickPosition).getId(),0l
                            ,0l,shopName,"","",   shopSpecsTypeList.get(shopTypeClickPosition).getName()
                                    ,0.0,0,1,isPeisong,isDaodian,0.0,0.0,yunfei,startfree,packetPrice,goodsPacketPrice,false,0.0,0);
                            // Type 2 marks the row as an attribute and time record, so it never
                            // counts as a cart item.
                            shopCarBean.setType(2);
                        }
                        shopCarBean.setCategoryId(shopSpecsTypeList.get(shopTypeClickPosition).getId());
                        shopCarBean.setSelSpecs(sb.toString());
                        shopCarBean.setSelSpecsIds(ids);
                        // Stores the appointment time captured when the row was tapped, if any.
                        if(!TextUtils.isEmpty(appointment_time)){
                            shopCarBean.setZiQuTime(Long.parseLong(appointment_time));
                        }

                        // Cache and database are updated together, so showDBShopSpecsList and the
                        // next selection both see the choice.
                        dbSpecsMap.put(key,shopCarBean);
                        //保存到数据库
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
                    }
                }
                break;
        }
    }

    /**
     * Clears the stored cart for this shop id, posts event key 44 with the id as text, then
     * reloads to zero the badge and quantities.
     */
    private void clearShopCar() {
        //清空数据库中的商品
        SysDBUtils.getInstance().clearShopCar(shopId);
        //清空数据
        EventBus.getDefault().post(new CommonEvent(44, ""+shopId));

        showShopCarData();
    }

    //创建执行动画的布局
    private FrameLayout createAnimLayout() {
        // Adds a transparent full-window FrameLayout to the decor view, so flying images are drawn
        // over all of the activity's content.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(this);
        //将帧布局设置为透明的背景
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    private void doAnim(Drawable drawable, int[] start_location) {
        // When isClean is set, the overlay is emptied first. The finally block leaves isClean true
        // whether the animation starts or throws.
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
     * 设置添加购物车动画
     *
     * @param drawable       点击的商品图片
     * @param start_location 动画起始位置
     */
    @SuppressLint("NewApi")
    private void setAnim(Drawable drawable, int[] start_location) {
        // Scales the copy from 1.2 to 0.6 around its centre while it flies.
        Animation mScaleAnimation = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setFillAfter(true);
        ImageView iview = new ImageView(this);
        iview.setImageDrawable(drawable);
        final View view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
        view.setAlpha(0.6f);
        // 计算位移
        int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        tv_submit.getLocationInWindow(end_location);// 以结算按钮位置作为终点

        // The view starts at start_location, so shifting by 40 minus its x ends it 40 px from the
        // left edge. Example: start (300, 500) with the checkout button at y 1800 gives endX -260
        // and endY 1300.
        int endX = 0 - start_location[0] + 40;// 动画位移的X坐标
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标

        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Linear motion in x with accelerating motion in y makes the image fall along a curve.
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        Animation mRotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.3f);
        mRotateAnimation.setFillAfter(true);

        // false lets each animation keep its own interpolator. All four run together for
        // AnimationDuration, 500 ms.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(mRotateAnimation);
        set.addAnimation(mScaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(AnimationDuration);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                // Counting starts and ends lets overlapping animations share the overlay, which is
                // cleared only after the last one ends.
                number++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                number--;
                if (number == 0) {
                    isClean = true;
                    myHandler.sendEmptyMessage(0);
                }
                // After each landing the badge bounces over 400 ms through 0, 4, -2 and back to 0
                // px.
                ObjectAnimator.ofFloat(shoppingNum, "translationY", new float[]{0f, 4f, -2f, 0f}).setDuration(400).start();
            }
        });

    }

    // 将执行动画的view添加到动画层
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // Places the view with margins equal to its window coordinates; the overlay fills the
        // decor view, so those coordinates line up.
        int x = location[0];
        int y = location[1];
        vg.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Bound to the looper of the thread creating the activity, the main thread. Message 0 empties
     * the overlay and resets isClean.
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

    @Override
    public void onLowMemory() {
        // Drops any views still in the animation overlay under memory pressure, then resets the
        // flag.
        isClean = true;
        // 低内存的时候 清空动画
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

    @Override
    public void onRefresh() {
        // Reloading shop info reruns initData and getCategoryList. With pick-up enabled, the
        // attribute types are requested here as well.
        getShopInfo();
        if(1-isDaodian==0){
            //获取商家菜品类型分类
            getShopSpecsTypeList();
        }
    }
}
