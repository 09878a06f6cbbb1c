package com.eltalin.baidushenghuo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.common.TouchDelegate.Tools;
import com.common.navigationTabStrip.NavigationTabStrip;
import com.common.sys.SysMetaDataUtils;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ObjectUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.HomeSearchActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.SelectAdress;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeActivity;
import com.eltalin.baidushenghuo.activity.ShopListActivity;
import com.eltalin.baidushenghuo.activity.mine.FeedBackActivity;
import com.eltalin.baidushenghuo.activity.order.OrderListOrderDetailActivity;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1Adapter;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1OneAdapter;
import com.eltalin.baidushenghuo.adapter.HomeHuoDongRecylerViewAdapter;
import com.eltalin.baidushenghuo.adapter.IntroductionVPAdapter;
import com.eltalin.baidushenghuo.adapter.ModHomeShopListAdapter;
import com.eltalin.baidushenghuo.adapter.home.HongBaoListAdapter;
import com.eltalin.baidushenghuo.adapter.home.ModActivityMultiAdapter;
import com.eltalin.baidushenghuo.adapter.home.PreferenceGoodsListAdapter;
import com.eltalin.baidushenghuo.adapter.home.PreferenceShopListAdapter;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.bean.HomeNewRedpacketBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.HuoDongImageListBean;
import com.eltalin.baidushenghuo.bean.ModHomeShopHuodongBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.bean.PlatformListBean;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.bean.home.ActivityBean;
import com.eltalin.baidushenghuo.bean.home.NewUserRedPacket;
import com.eltalin.baidushenghuo.bean.home.PreferenceGoodsListBean;
import com.eltalin.baidushenghuo.data.PaoTuiVersion;
import com.eltalin.baidushenghuo.manager.HuodongLayoutManager;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.SysUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.FlowPopWindow;
import com.eltalin.baidushenghuo.views.GridViewPager.GridItemClickListener;
import com.eltalin.baidushenghuo.views.GridViewPager.GridViewPager;
import com.eltalin.baidushenghuo.views.MySwipeRefreshLayout;
import com.eltalin.baidushenghuo.views.SmartScrollView;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.common.widget.CircleIndicator;
import com.eltalin.common.widget.MyGridView;
import com.eltalin.o2o.bean.RedPacketBeanV2;
import com.eltalin.o2o.bean.ShopInfoBean;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModHomeBaseFragment extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        NavigationTabStrip.OnTabStripSelectedIndexListener, ViewPager.OnPageChangeListener, SmartScrollView.ScrollViewListener {

    /**
     * Static, so it holds the list bound by the most recent initView call; getRecommend, juli,
     * setAdapter and the height adjustment all reach the shop list through this field.
     */
    public static ListView lv_recommend_shop;
    protected View view;
    private Context mContext;
    private PullToRefreshListView pull_listview;
    private EditText et_search_content;
    /**
     * tv_view is the anchor under which every popup and the FlowPopWindow filter panel is dropped,
     * so it must stay in both layouts for those popups to show.
     */
    protected TextView tv_location,tv_peisong,tv_jian,tv_zeng,shoppingNum,tv_off,marqueeTv,tv_view;
    protected LinearLayout ll_home_type1;

    protected TextView tv_comprehensive;
    protected TextView tv_xiaoliang;
    protected TextView tv_shaixuan;

    protected MySwipeRefreshLayout mSwipeLayout;
    private ImageView iv_main_right,image_tuijian1,image_tuijian2,image_tuijian3;
    protected ImageView iv_shop_car,iv_jian,iv_zeng;
    protected SmartScrollView smart_scrollView;
    private ViewPager vp_advert_top;
    private CircleIndicator ci_advert_top;
    private ViewPager vp_advert_center;
    private CircleIndicator ci_advert_center;
    protected RelativeLayout rl_home_top_advert;
    protected RelativeLayout rl_home_center_advert;
    protected MyGridView gv_normal_shop_type;
    protected MyGridView gv_recommend_shop_type;
    protected LinearLayout ll_not_data,ll_edit,ll_loading,ll_nearby_shop,ll_affiche;
    protected GridViewPager mGridViewPager;
    protected NavigationTabStrip mNtsLable;
    protected RecyclerView rl_huodong;
    private RecyclerView rl_huoDong_v2;
    private RecyclerView rv_Special_shop;
    private RecyclerView rv_Special;
    ViewPager viewPager;
    /**
     * Style flag read in initData: "0" lets getHomeShopTypes lay out recommended categories as
     * images and a grid, and "1" makes it also load the activity list into rl_huodong.
     */
    private String hasStyle;
    private IntroductionVPAdapter topAdvertAdapter;
    private IntroductionVPAdapter centerAdvertAdpter;
    private ModHomeShopListAdapter adapter;
    private ModActivityMultiAdapter activityMultiAdapter;
    /**
     * Each setLocation call, and each juli call made without stored coordinates, builds a new
     * client and stores it here, replacing the earlier reference.
     */
    protected AMapLocationClient mLocationClient;
    HomeGridViewV1Adapter normalShopTypeAdapter = null;
    HomeGridViewV1OneAdapter recommendShopTypeAdapter = null;
    /**
     * Both carousel runnables are posted here, so stopAuto can cancel them together without
     * touching the order poll, which uses handlerOrder.
     */
    private Handler handler = new Handler();// 用于轮播图自动切换
    /**
     * provent, city and county go into the advert and shop-list requests; city is kept without a
     * trailing 市, and event 12 resets provent and county to empty strings.
     */
    protected String provent ="";
    protected String city ="";
    protected String county ="";
    /**
     * This class only reads the value, passing it to HomeSearchActivity as the isWork extra.
     */
    protected int isWork= 1;
    protected List<HomeAdvertBean.DataBean> topAdvertList = new ArrayList<>();//顶部轮播
    protected List<HomeAdvertBean.DataBean> centerAdvertList = new ArrayList<>();
    /**
     * One-based page for getRecommend: every sort, filter, refresh and location change sets it to
     * 1, loadMore raises it, and a failed request lowers it again so the next scroll retries the
     * same page.
     */
    protected int page =1;
    /**
     * Page size sent as a string with every shop-list request.
     */
    protected String size ="20";
    protected String yunfei ="0.0";
    protected List<HomeRecommendShopBean.DataBean> recommendShopList = new ArrayList<>();
    /**
     * Loaded from the userSelectedschoolId preference in initData.
     */
    protected String schoolId="0"; /// 学校ID
    /**
     * Set once by the global-layout listener to the measured height of the top advert block; if
     * that block measured 0, any positive scroll offset goes straight to the coloured-bar branch
     * of onScrollChanged.
     */
    private int height=0; /// 头部高度 用于动态改变状态栏颜色
    protected HomeHuoDongRecylerViewAdapter huoDongRecylerViewAdapter;
    private PreferenceGoodsListAdapter preferenceGoodsListAdapter;
    private PreferenceShopListAdapter preferenceShopListAdapter;
    /**
     * Holds every platform activity from the last successful response, running or not;
     * getRecommend appends a copy of each one to every shop's game list.
     */
    private List<PlatformListBean.DataBean> pintaiHDList = new ArrayList<>();
    /**
     * Backing list of the shop-list adapter: a first-page response replaces its contents, later
     * pages append, and juli writes the distance and delivery price into each item.
     */
    protected List<ModHomeShopHuodongBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Holds one flattened entry per non-null rule of each activity whose time window contains the
     * current moment, and is written to SysDBUtils after each successful response.
     */
    private List<GameRuleBean> gameRuleBeanList = new ArrayList<>();//本地保存平台活动集合List
    /**
     * Replaced by the share red-packet response in setFXRED; the share popup reads its share
     * price, and the click handlers check it for null.
     */
    private RedPacketBeanV2.InfoBean redPacketBean = new RedPacketBeanV2.InfoBean();//分享红包信息
    /**
     * Set true when the red-packet list request answers; setFXRED reads and clears it to decide
     * whether it may fall back to that list, which stops the two methods from calling each other
     * endlessly.
     */
    private boolean fxFromRedList = false;
    private List<ActivityBean.DataBean> dataBeans = new ArrayList<>();
    protected List<HuoDongImageListBean> imageListBeanList = new ArrayList<>();
    /**
     * Sort code sent to getRecommend: "1" composite, "2" delivery fee, "3" sales, "4" and "5" from
     * the remaining entries of the sort popup.
     */
    protected String orderType = "1";
    /**
     * Comma-joined ids chosen in the filter panel, each followed by a comma, for example "3,7,";
     * an empty string means no filter.
     */
    protected String filterType = "";
    /**
     * normalShopType holds type-1 categories for the paged grid; recommendShopType holds type-2
     * categories and may lose its first three to the image row; recommendShopType2 keeps every
     * type-2 entry in order, so the three image taps can index it at 0, 1 and 2.
     */
    protected List<HomeShopTypeBean.DataBean> normalShopType = new ArrayList<>();
    protected List<HomeShopTypeBean.DataBean> recommendShopType = new ArrayList<>();
    protected List<HomeShopTypeBean.DataBean> recommendShopType2 = new ArrayList<>();
    // 进行中订单
    private LinearLayout ll_tuijian,ll_collapse,ll_special,ll_special_shop,ll_order_status,ll_order_status2,ll_top;
    private TextView tv_order_status_name,tv_order_time;
    private CircleImageView iv_order_head,iv_order_head2;
    /**
     * One field shared by the sort, red-packet list, share and new-user popups;
     * showClassPopupWindow checks it to avoid stacking popups, and each dismiss handler closes
     * whatever it refers to at click time.
     */
    private PopupWindow sortPopupWindow;
    /**
     * Content of the popup inflated last; the init...PopView methods look up children in it, so
     * each must run after its layout has been inflated into this field.
     */
    private View contentView;
    private LinearLayout ll_image;

    private TextView tv_price;
    private Button bt_button;

    // Data
    protected SharePreferenceUtils sharePreferenceUtils;
    /**
     * One inflated footer instance, so a remove followed by an add in getRecommend never leaves
     * two footers on the list.
     */
    protected View mFooterView;
    /**
     * Banner mode read once in onCreateView; "1" selects the overlapping layout and enables the
     * status-bar colour changes in onScrollChanged.
     */
    private String bannerShowType;
    protected String address;
    protected int shopTypeGridColumnCount = 5; //商户分类Grid一行显示的数量 5

    /**
     * Reads the banner mode before inflating because it picks both the layout and whether the
     * status bar starts transparent; then registers for events, binds views, starts loading data
     * and waits for the first layout to learn the header height.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext=getActivity();
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());

        // 根据后台参数，设置轮播图在首页中显示
        bannerShowType = SharePreferenceMethodUtils.getUserBannerShowType();

        // Overlapping mode makes the status bar transparent before the layout that draws under it
        // is inflated.
        if ("1".equals(bannerShowType)) { // 重叠模式
            setImgTransparent(getActivity(), 1);
            view = inflater.inflate(R.layout.fragment_new_home_mod, container, false);

        } else {
            view = inflater.inflate(R.layout.fragment_home_mod_banner, container, false);

        }

        // EventBus rejects a second registration of the same subscriber, and onCreateView can run
        // again for the same fragment instance, so the check keeps re-creation from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Keeps the keyboard hidden when the screen opens, since the search box only forwards
        // taps.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // initView must come first: initData and the layout listener below use the widgets it
        // binds.
        initView();

        initData();

        // The header height is only known after layout, so it is read in a global-layout callback
        // that detaches itself after the first call.
        ViewTreeObserver vto = rl_home_top_advert.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height =rl_home_top_advert.getHeight();
                // The scroll listener is attached only once height is set, so onScrollChanged
                // never runs with the initial value.
                smart_scrollView.setScrollViewListener(ModHomeBaseFragment.this);
            }
        });
        return view;
    }

    /**
     * Binds every widget from the inflated view, wires click targets to onClick, sets up the
     * swipe-to-refresh colours and the paging listener, and makes the search box unfocusable so a
     * tap only opens the search screen.
     */
    private void initView() {

        // 列表底部占位 view，没有更多数据时添加
        mFooterView = View.inflate(getActivity(), R.layout.view_bottm, null);

        tv_location= (TextView) view.findViewById(R.id.txt_location);
        ll_nearby_shop= (LinearLayout) view.findViewById(R.id.ll_nearby_shop);
        tv_jian= (TextView) view.findViewById(R.id.tv_jian);
        tv_zeng= (TextView) view.findViewById(R.id.tv_zeng);
        tv_off= (TextView) view.findViewById(R.id.tv_off);
        ll_top= (LinearLayout) view.findViewById(R.id.ll_top);
        viewPager= (ViewPager) view.findViewById(R.id.viewPager);
        mNtsLable= (NavigationTabStrip) view.findViewById(R.id.nts_com_lable);
        marqueeTv= (TextView) view.findViewById(R.id.marqueeTv);

        shoppingNum= (TextView) view.findViewById(R.id.shoppingNum);

        tv_view= (TextView) view.findViewById(R.id.tv_view);

        image_tuijian1= (ImageView) view.findViewById(R.id.image_tuijian1);
        image_tuijian2= (ImageView) view.findViewById(R.id.image_tuijian2);
        image_tuijian3= (ImageView) view.findViewById(R.id.image_tuijian3);
        ll_tuijian= (LinearLayout) view.findViewById(R.id.ll_tuijian);
        ll_special= (LinearLayout) view.findViewById(R.id.ll_special);
        ll_special_shop= (LinearLayout) view.findViewById(R.id.ll_special_shop);
        et_search_content = (EditText) view.findViewById(R.id.et_search_content);
        iv_main_right= (ImageView) view.findViewById(R.id.iv_main_right);
        iv_shop_car= (ImageView) view.findViewById(R.id.iv_shop_car);
        iv_jian= (ImageView) view.findViewById(R.id.iv_jian);
        iv_zeng= (ImageView) view.findViewById(R.id.iv_zeng);
        vp_advert_top = (ViewPager) view.findViewById(R.id.viewpager);// 初始化顶部轮播图
        ci_advert_top = (CircleIndicator) view.findViewById(R.id.indicator_introduction); // 圆点指示器
        vp_advert_center = (ViewPager) view.findViewById(R.id.viewpager_center);// 初始化中间轮播图
        ci_advert_center = (CircleIndicator) view.findViewById(R.id.indicator_introduction_center); // 圆点指示器
        // Assigns the static shop-list field, replacing any list bound by an earlier instance.
        lv_recommend_shop = (ListView) view.findViewById(R.id.listview);
        pull_listview = (PullToRefreshListView)view.findViewById(R.id.pull_listview);
        rl_home_top_advert = (RelativeLayout) view.findViewById(R.id.rl_home_top_advert);
        rl_home_center_advert = (RelativeLayout) view.findViewById(R.id.rl_home_center_advert);
        ll_home_type1 = (LinearLayout)view. findViewById(R.id.ll_home_type1);
        ll_not_data = (LinearLayout) view.findViewById(R.id.ll_not_data);
        ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
        ll_affiche = (LinearLayout) view.findViewById(R.id.ll_affiche);
        smart_scrollView= (SmartScrollView) view.findViewById(R.id.smart_scrollView);
        gv_normal_shop_type= (MyGridView) view.findViewById(R.id.gridview);
        gv_recommend_shop_type= (MyGridView) view.findViewById(R.id.gridview1);
        mGridViewPager = (GridViewPager) view.findViewById(R.id.mGridViewPager);
        rl_huodong = (RecyclerView) view.findViewById(R.id.rl_huodong);
        rl_huoDong_v2 = (RecyclerView)view. findViewById(R.id.rl_huoDong_v2);
        rv_Special= (RecyclerView) view.findViewById(R.id.rv_Special);
        rv_Special_shop= (RecyclerView) view.findViewById(R.id.rv_Special_shop);

        tv_comprehensive= (TextView) view.findViewById(R.id.tv_comprehensive);
        tv_xiaoliang= (TextView) view.findViewById(R.id.tv_xiaoliang);
        tv_peisong= (TextView) view.findViewById(R.id.tv_peisong);
        tv_shaixuan= (TextView) view.findViewById(R.id.tv_shaixuan);
        // 进行中订单
        tv_order_status_name= (TextView) view.findViewById(R.id.tv_order_status_name);
        tv_order_time= (TextView) view.findViewById(R.id.tv_order_time);
        iv_order_head= (CircleImageView) view.findViewById(R.id.iv_order_head);
        iv_order_head2= (CircleImageView) view.findViewById(R.id.iv_order_head2);
        ll_order_status= (LinearLayout) view.findViewById(R.id.ll_order_status);
        ll_order_status2= (LinearLayout) view.findViewById(R.id.ll_order_status2);
        ll_collapse= (LinearLayout) view.findViewById(R.id.ll_collapse);


        iv_main_right.setVisibility(View.VISIBLE);
        tv_location.setOnClickListener(this);
        iv_main_right.setOnClickListener(this);
        ll_edit.setOnClickListener(this);
        et_search_content.setOnClickListener(this);
        iv_shop_car.setOnClickListener(this);
        tv_off.setOnClickListener(this);
        image_tuijian1.setOnClickListener(this);
        image_tuijian2.setOnClickListener(this);
        image_tuijian3.setOnClickListener(this);
        tv_comprehensive.setOnClickListener(this);
        tv_xiaoliang.setOnClickListener(this);
        tv_peisong.setOnClickListener(this);
        tv_shaixuan.setOnClickListener(this);
        ll_order_status.setOnClickListener(this);
        ll_order_status.setOnClickListener(this);
        ll_collapse.setOnClickListener(this);

        // Pull-to-refresh calls onRefresh on this fragment, which reloads every section and resets
        // paging.
        mSwipeLayout = (MySwipeRefreshLayout) view.findViewById(R.id.sr_manage);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        // setOnclick runs after the listeners above, so its empty listener replaces onClick on
        // iv_shop_car, and it installs the scroll-to-bottom paging trigger.
        setOnclick();
        // 搜索框不可获取焦点，点击后跳转搜索页
        et_search_content.setCursorVisible(false);
        et_search_content.setFocusable(false);
        et_search_content.setFocusableInTouchMode(false);
    }

    /**
     * 获取系统设置，并据此弹出新人红包或红包列表；同时获取平台活动
     */
    protected void setMovable(){
        // Settings request: on status 1 it stores urgentDeliveryPrice, deliveryRange and HASOEDER,
        // then hasOrder 0 leads to the new-user red packet and any other value to the red-packet
        // list, which can in turn fall through to the share red packet.
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SettingsBean bean=new Gson().fromJson(responseInfo.result, SettingsBean.class);
                if (1==bean.getStatus()){
                    sharePreferenceUtils.putString("urgentDeliveryPrice",""+bean.getInfo().getUrgentDeliveryPrice());
                    sharePreferenceUtils.putInt("deliveryRange",bean.getInfo().getDeliveryRange());//配送范围
                    sharePreferenceUtils.putString("HASOEDER",""+bean.getInfo().getHasOrder());
                    if (bean.getInfo().getHasOrder() ==0){
                        getNewUserHongBao();

                    }else {
                        getRedEnvelopesList();
                    }
                }else {
                    // A status other than 1 shows the server's error text and starts no popup.
                    ToastUtil.showToast(getActivity(),bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(),e.getMessage());
            }
        });

        // Issued right after the settings request rather than from its callback, so both run at
        // once; the platform-activity callback is what loads the shop list.
        getPingTaiHuoDong();
    }

    /**
     *  获取平台活动
     *  发送请求，获取平台活动列表
     * */
    private void getPingTaiHuoDong(){
        // Cleared before the request so that rules gathered by an earlier call are not saved again
        // with this response.
        gameRuleBeanList.clear();
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        // The activity request takes the current city and the stored coordinates, which are empty
        // strings before the first fix.
        ApiMineActions.getPlatForm(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("平台活动"+responseInfo.result.toString());
                PlatformListBean bean = new Gson().fromJson(responseInfo.result, PlatformListBean.class);
                if (1==bean.getStatus()){

                    // pintaiHDList keeps every returned activity; only the copy written to the
                    // local store below is filtered by time.
                    pintaiHDList.clear();
                    pintaiHDList.addAll(bean.getData());

                    for (int i = 0; i <bean.getData().size() ; i++) {
                        if (bean.getData().get(i) != null){
                            //获取当前系统的时间
                            Long nowTime = System.currentTimeMillis();// 获取当前系统时间的毫秒数。
                            // An activity counts only while its window contains now, both ends
                            // included: with start 1000, end 2000 and now 2000 it is kept, at 2001
                            // it is not.
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime ){
                                // Each non-null rule becomes one GameRuleBean carrying the
                                // activity's fields, the rule's fields and, when present, its
                                // goods fields; an activity with three non-null rules adds three
                                // rows.
                                for (int x = 0; x <bean.getData().get(i).getRuleList().size() ; x++) {
                                    if (bean.getData().get(i).getRuleList().get(x)!=null){
                                        GameRuleBean gameRuleBean = new GameRuleBean();
                                        gameRuleBean.sethId(bean.getData().get(i).getId());
                                        gameRuleBean.setBossType(bean.getData().get(i).getBossType());
                                        gameRuleBean.setGameType(bean.getData().get(i).getGameType());
                                        gameRuleBean.setStartTime(bean.getData().get(i).getStartTime());
                                        gameRuleBean.setEndTime(bean.getData().get(i).getEndTime());
                                        gameRuleBean.setCanEnjoyTimes(bean.getData().get(i).getCanEnjoyTimes());
                                        gameRuleBean.setHname(bean.getData().get(i).getName());
                                        gameRuleBean.setHdescs(bean.getData().get(i).getDescs());
                                        gameRuleBean.setHnote(bean.getData().get(i).getNote());
                                        gameRuleBean.setShopId(bean.getData().get(i).getShopId());
                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null){
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());

                                            // Goods fields are copied only when goods info exists
                                            // and has a non-null name; otherwise those setters are
                                            // skipped and the bean keeps its defaults.
                                            if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null){
                                                gameRuleBean.setsId(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
                                                gameRuleBean.setSname(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
                                                gameRuleBean.setSdescs(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
                                                gameRuleBean.setPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
                                                gameRuleBean.setOriginalPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
                                                gameRuleBean.setImageUrl(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
                                            }
                                        }
                                        gameRuleBeanList.add(gameRuleBean);
                                    }
                                }
                            }

                        }
                    }
                    // The local store is cleared before saving and also when nothing qualified, so
                    // rows from an earlier response never survive a later one.
                    if (gameRuleBeanList.size() > 0){ //本地保存平台活动
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    }else {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                    }
                }else {
                    ToastUtil.showToast(getActivity(),bean.getError());
                }
                // Runs whatever the status, so the shop list loads even when the activity response
                // reports an error, only without fresh activities.
                getRecommend();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                // On failure the shop list still loads, with pintaiHDList as the last successful
                // response left it.
                getRecommend();
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Positioning_failed));
            }
        });
    }


    /**
     * 设置推荐门店适配器
     */
    protected void setAdapter() {

        // The adapter is bound to dataBeanList itself; getRecommend and juli change that list and
        // then notify this adapter.
        adapter = new ModHomeShopListAdapter(getActivity(),getActivity(),dataBeanList);

        lv_recommend_shop.setAdapter(adapter);
        lv_recommend_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A footer ("no more" or loading) sits after the rows, at a position past the list.
                if (position >= dataBeanList.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                // distancePrice is the fee juli computed for this shop, or the bean's own value
                // when juli has not set one.
                intent.putExtra("shopId", dataBeanList.get(position).getId());
                intent.putExtra("distancePrice", dataBeanList.get(position).getDistancePrice());
                startActivity(intent);
            }
        });
        // Featured goods scroll horizontally with nested scrolling off, so the outer
        // SmartScrollView alone handles vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_Special.setLayoutManager(linearLayoutManager);
        rv_Special.setNestedScrollingEnabled(false);
        // The adapter starts on preferenceGoodsListBean; getPreferenceGoodsList refills that list
        // and passes it back through setData.
        preferenceGoodsListAdapter=new PreferenceGoodsListAdapter(getActivity(),preferenceGoodsListBean);
        rv_Special.setAdapter(preferenceGoodsListAdapter);
        preferenceGoodsListAdapter.setOnItemClickListener(new PreferenceGoodsListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PreferenceGoodsListBean.DataBean data, int position) {
                // Each featured goods item must carry shopInfo, since every shop extra except
                // shopId comes from it; type 6 is the same value the other shop links send.
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("shopId", data.getShopId());
                intent.putExtra("isPeiSong", data.getShopInfo().getIsPeiSong());
                intent.putExtra("isDaoDian", data.getShopInfo().getIsDaoDian());
                intent.putExtra("shopName", data.getShopInfo().getShopName());
                intent.putExtra("affiche", data.getShopInfo().getAffiche());
                intent.putExtra("descs", data.getShopInfo().getDescs());
                intent.putExtra("imageUrl", data.getShopInfo().getImageUrl());
                intent.putExtra("isLike", data.getShopInfo().getIsLike());
                intent.putExtra("type", 6);
                intent.putExtra("isWork", data.getShopInfo().getIsWork());
                startActivity(intent);
            }
        });
        LinearLayoutManager specialShopLayoutManager = new LinearLayoutManager(getActivity());
        specialShopLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // HuodongLayoutManager lays out the activity section, whose items link through the
        // seven-argument doLink.
        HuodongLayoutManager layoutManager = new HuodongLayoutManager(getActivity());
        //活动的适配器
        activityMultiAdapter = new ModActivityMultiAdapter(getActivity(), dataBeans);
        rl_huodong.setLayoutManager(layoutManager);
        rl_huodong.setNestedScrollingEnabled(false);
        rl_huodong.setAdapter(activityMultiAdapter);
        activityMultiAdapter.setOnItemClickListener(new ModActivityMultiAdapter.OnActivityItemClickListener() {
            @Override
            public void onItemClick(View view, List<ActivityBean.DataBean> data,int position, int itemPosition) {
                // The tap gives an activity index and an item index within it; the chosen entry's
                // fields, with its link type boxed by Integer.valueOf, go to doLink.
                ActivityBean.DataBean.ShopTypeListBean shopTypeListBean =data.get(position).getShopTypeList().get(itemPosition);
                doLink(shopTypeListBean.getId(),Integer.valueOf(shopTypeListBean.getLinkType()),shopTypeListBean.getLink(),
                        shopTypeListBean.getCode(),
                        shopTypeListBean.getName(),shopTypeListBean.getDescs(), shopTypeListBean.getShopInfo());
            }
        });

        // Featured shops use their own horizontal manager and start on preferenceShopListBean,
        // which getPreferenceShopList refills.
        rv_Special_shop.setLayoutManager(specialShopLayoutManager);
        rv_Special_shop.setNestedScrollingEnabled(false);
        preferenceShopListAdapter=new PreferenceShopListAdapter(getActivity(),preferenceShopListBean);
        rv_Special_shop.setAdapter(preferenceShopListAdapter);
        preferenceShopListAdapter.setOnItemClickListener(new PreferenceShopListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ModHomeShopHuodongBean.DataBean data, int position) {
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("shopId", data.getId());
                intent.putExtra("isPeiSong", data.getIsPeiSong());
                intent.putExtra("isDaoDian", data.getIsDaoDian());
                intent.putExtra("shopName", data.getShopName());
                intent.putExtra("affiche", data.getAffiche());
                intent.putExtra("descs", data.getDescs());
                intent.putExtra("imageUrl", data.getImageUrl());
                intent.putExtra("isLike", data.getIsLike());
                intent.putExtra("type", 6);
                intent.putExtra("isWork", data.getIsWork());
                startActivity(intent);
            }
        });
    }

    /**
     * 设置行业
     */
    protected void setIndustry() {

        // Both the paged grid and the plain grid send taps through classifyClick; for the paged
        // grid the second index argument is the one used to look up normalShopType.
        mGridViewPager.setGridItemClickListener(new GridItemClickListener() {

            @Override
            public void click(int pos, int position, String str) {
                classifyClick(position);
            }
        });

        // The plain grid shares normalShopType with the paged grid, so both show the categories
        // filled by getHomeShopTypes.
        normalShopTypeAdapter=new HomeGridViewV1Adapter(this.getActivity(),normalShopType);
        gv_normal_shop_type.setAdapter(normalShopTypeAdapter);
        gv_normal_shop_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                classifyClick(position);
            }
        });
    }

    /**
     * Looks up the tapped index in normalShopType and hands the entry to the category doLink, only
     * when ValidateUtil.isAbsList accepts the list and the entry is non-null.
     */
    private void classifyClick(int position) {
        if (ValidateUtil.isAbsList(normalShopType) && normalShopType.get(position) != null) {
            doLink(normalShopType.get(position));
        }
    }

    /**
     * 初始化请求参数
     */
    private void initData() {
        // The tab strip reports to this fragment, whose two tab callbacks do nothing.
        mNtsLable.setOnTabStripSelectedIndexListener(this);
        hasStyle = SharePreferenceMethodUtils.getHasStyle();
        // schoolId and address come from preferences; an empty address is replaced below from the
        // location preferences.
        schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");
        address = sharePreferenceUtils.getString("userSelectedAddress", "");
        // Adapters are created before any request starts, so every callback finds them non-null.
        setAdapter();
        getHomeShopTypes();
        getIngOrder();
        // city is empty the first time, so it falls back to the stored userLocationCity and,
        // failing that, to the built-in default city.
        if (TextUtils.isEmpty(city))
            city = sharePreferenceUtils.getString("userLocationCity", "济南");
        // A trailing 市 is dropped, so "广州市" becomes "广州"; a value that is only "市" becomes empty
        // and leads to the city-picker branch below.
        if (!TextUtils.isEmpty(city))
            if ("市".equalsIgnoreCase(city.substring(city.length()-1, city.length())))
                city = city.substring(0, city.length()-1);
        // Reached only with a non-empty city; otherwise a stored but empty userLocationCity, or
        // one that trims to empty, sends the user to CityListActivity.
        if (!StringUtils.isEmpty(city)) {
            // address 为标题显示的地址；未设置时，若 city 与定位城市相同则取定位地址，否则显示城市名
            if (TextUtils.isEmpty(address)) {
                String locCity = sharePreferenceUtils.getString("userLocationCity", "");
                // When city matches the located city the stored location address is shown,
                // otherwise the city name itself, for example address "广州" when the located city
                // differs.
                if (city.equalsIgnoreCase(locCity))
                    address = sharePreferenceUtils.getString("userLocationAddress", "");
                else
                    address = city;
            }
            tv_location.setText(address);
            // Writes the shown text back as userLocationAddress, so the next start's fallback
            // finds it.
            sharePreferenceUtils.putString("userLocationAddress",   tv_location.getText().toString());
        } else {
            // Opens the city picker with type "home"; setLocation still runs below.
            Intent myIntent = new Intent(getActivity(), CityListActivity.class);
            myIntent.putExtra("type", "home");
            getActivity().startActivity(myIntent);
        }
        // setLocation starts the fix and the advert request, after which the category grids get
        // their listeners and adapters.
        setLocation();
        setIndustry(); // 设置行业
        // The recommended grid shows recommendShopType, which getHomeShopTypes may shorten by
        // moving its first three entries to the image row.
        recommendShopTypeAdapter=new HomeGridViewV1OneAdapter(this.getActivity(),  recommendShopType);
        gv_recommend_shop_type.setAdapter(recommendShopTypeAdapter);
        gv_recommend_shop_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap opens the entry at that index of the possibly shortened recommendShopType,
                // not of recommendShopType2.
                if (ValidateUtil.isAbsList(recommendShopType) && recommendShopType.get(position) != null) {
                    doLink(recommendShopType.get(position));
                }
            }
        });

    }

    /**
     * Loads the first in-progress order into the banner for a logged-in user and keeps a
     * thirty-second poll going; without an access token nothing is requested and the poll is not
     * started.
     */
    private void getIngOrder() {
        String token = SharePreferenceMethodUtils.getAccessToken();
        if (!TextUtils.isEmpty(token)){
            // The poll is stopped while a request is in flight and both callbacks restart it, so
            // at most one tick is pending and it counts from the last response.
            stopOrderAuto();
            ApiHomeActions.getIndexOrderShow(new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取进行中订单"+responseInfo.result.toString());
                    Gson gson=new Gson();
                    OrderListBean bean = gson.fromJson(responseInfo.result, OrderListBean.class);
                    // Only the first order is shown: the expanded banner ll_order_status appears
                    // and the collapsed ll_order_status2 is hidden.
                    if (1==bean.getStatus()){
                        if (bean.getData()!=null && bean.getData().size()>0){
                            int orderstatus =bean.getData().get(0).getOrderStatus();

                            ll_order_status.setVisibility(View.VISIBLE);
                            ll_order_status2.setVisibility(View.GONE);
                            OrderListBean.DataBean dataBean = bean.getData().get(0);
                            tv_order_status_name.setText(dataBean.getOrderStatusName());
                            // A non-empty getZiQuTime must be a numeric string here, or parseLong throws.
                            if (!TextUtils.isEmpty(dataBean.getZiQuTime()))
                                tv_order_time.setText("预计到达："+ DateTimeUtils.getTimeString3(Long.parseLong(dataBean.getZiQuTime())));
                            // Driver images load only when a driver name exists; otherwise both
                            // head images keep what they showed before, with the icon_minehead
                            // drawable used when a load fails.
                            if(!TextUtils.isEmpty(dataBean.getPostManUsername())){//配送员名字不为空
                                Glide.with(getActivity()).load(dataBean.getPostmanImageUrl()).error(R.drawable.icon_minehead).into(iv_order_head);
                                Glide.with(getActivity()).load(dataBean.getPostmanImageUrl()).error(R.drawable.icon_minehead).into(iv_order_head2);
                            }
                            // The collapsed banner's click captures this order, opening its detail
                            // with order number, shop phone and status.
                            ll_order_status2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(),OrderListOrderDetailActivity.class);
                                    intent.putExtra("orderNo",dataBean.getOrderNo());
                                    intent.putExtra("shopPhone",dataBean.getShopPhone());
                                    intent.putExtra("orderStatus",dataBean.getOrderStatus());
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                    // When the response holds no orders the banner visibility is left as it was,
                    // and polling continues.
                    startOrderAuto();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    startOrderAuto();
                }
            });
        }
    }



    /**
     * 设置定位
     * 通过AMap定位，设置市
     */
    protected void setLocation() {
        //声明AmapLocationClient类对象，定位发起端
        mLocationClient = new AMapLocationClient(getActivity());
        //声明AMapLocationClientOption对象，定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位设置是否是单次定位 默认false
        option.setOnceLocation(true);
        // 设置定位参数
        mLocationClient.setLocationOption(option);
        // The listener fires once, since the option above asks for a single fix; both outcomes
        // start the settings chain and the featured rows.
        mLocationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //定位成功回调信息，设置相关消息
                        city = aMapLocation.getCity();
                        // Stores the header text as it was before this fix changes it below, under
                        // both homeaddress and userLocationAddress.
                        sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                        sharePreferenceUtils.putString("userLocationAddress", tv_location.getText().toString());// 用户当前位置
                        // Coordinates are stored as strings under the keys every later request and
                        // juli read.
                        sharePreferenceUtils.putString("userSelectedLat", aMapLocation.getLatitude()+"");
                        sharePreferenceUtils.putString("userSelectedLng", aMapLocation.getLongitude()+"");
                        // userSelectedCity is stored before the trailing 市 is trimmed, so it keeps
                        // the full name while the field does not.
                        sharePreferenceUtils.putString("userSelectedCity", city);
                        if (!TextUtils.isEmpty(city))
                            if ("市".equalsIgnoreCase(city.substring(city.length()-1, city.length())))
                                city = city.substring(0, city.length()-1);
                        // The header shows the area-of-interest name, or a prompt when the fix has
                        // none.
                        if (!TextUtils.isEmpty(aMapLocation.getAoiName())){
                            tv_location.setText(aMapLocation.getAoiName());
                        }else {
                            tv_location.setText("请选择您所在地区");
                        }
                        // After a good fix, loads settings and popups, then the featured goods and
                        // shops for the new city.
                        setMovable();
                        getPreferenceGoodsList();
                        getPreferenceShopList();
                    }else
                        {
                            // A failed fix runs the same three loads with the previous city and
                            // any stored coordinates, and shows a toast through the application
                            // context.
                            tv_location.setText("请选择您所在地区");
                            setMovable();
                            getPreferenceGoodsList();
                            getPreferenceShopList();
                        ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(),"定位失败！");
                    }
                }

            }
        });
        //启动定位
        mLocationClient.startLocation();
        // Runs right after the fix is requested, before it arrives, so the adverts use the city
        // from initData and any coordinates already stored.
        getAdvert();//获取轮播图 
    }

    /**
     * 获取商户类型
     */
    protected void getHomeShopTypes() {
        // Parent id "-1" is sent with the city and stored coordinates.
        String pId = "-1";
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        ApiHomeActions.getHomeTypeListV1(pId, city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("homeShopTypes" + responseInfo.result.toString());
                HomeShopTypeBean resultBean = new Gson().fromJson(responseInfo.result, HomeShopTypeBean.class);
                if (1 == resultBean.getStatus()) {
                    // All three category lists are emptied before refilling, so repeated refreshes
                    // never duplicate entries.
                    if (normalShopType != null && normalShopType.size() > 0) {
                        normalShopType.clear();
                    }
                    if (recommendShopType != null && recommendShopType.size() > 0) {
                        recommendShopType.clear();
                    }
                    recommendShopType2.clear();
                    if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                        for (int i = 0; i < resultBean.getData().size(); i++) {
                            if (resultBean.getData().get(i) != null) {
                                // (1 - type) == 0 is simply type 1: normal categories; type 2 goes
                                // to both recommended lists; any other type is dropped.
                                if ((1-resultBean.getData().get(i).getType()) == 0) { // 正常分类
                                    normalShopType.add(resultBean.getData().get(i));
                                } else if ((2-resultBean.getData().get(i).getType()) == 0) { // 推荐分类
                                    recommendShopType.add(resultBean.getData().get(i));
                                    recommendShopType2.add(resultBean.getData().get(i));
                                }
                            }
                        }

                        // 正常分类
                        if (normalShopType.size() > 0) {
                            // The paged grid shows ten categories per page, two rows of five.
                            ll_home_type1.setVisibility(View.VISIBLE);
                            // 要设置每页显示多少个
                            mGridViewPager.setPageSize(10).init(normalShopType);
                            // Height depends on the count with five per row: up to 5 gives 90dp, 6
                            // to 10 gives 180dp, more than 10 gives 190dp; for example 12
                            // categories give 190dp.
                            if (normalShopType.size() > shopTypeGridColumnCount) {
                                if(normalShopType.size() > shopTypeGridColumnCount * 2){
                                    setShopTypeHeight(190);
                                } else {
                                    setShopTypeHeight(180);
                                }
                            } else {
                                setShopTypeHeight(90);
                            }
                        } else {
                            ll_home_type1.setVisibility(View.GONE);
                        }

                        // 推荐分类
                        if ("0".equals(hasStyle)) {
                            if (recommendShopType.size() > 0) {
                                // Exactly three entries fill the three images and hide the grid.
                                if (recommendShopType.size() == 3) {
                                    ll_tuijian.setVisibility(View.VISIBLE);
                                    gv_recommend_shop_type.setVisibility(View.GONE);
                                    Glide.with(getActivity()).load(recommendShopType.get(0).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian1);
                                    Glide.with(getActivity()).load(recommendShopType.get(1).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian2);
                                    Glide.with(getActivity()).load(recommendShopType.get(2).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian3);
                                } else if (recommendShopType.size() >=3) {
                                    // Four or more: an even count shows all in a two-column grid;
                                    // an odd count puts the first three in the images, removes
                                    // them and grids the rest, so 7 gives three images and a grid
                                    // of 4, while 6 gives a grid of 6.
                                    if (recommendShopType.size() % 2 == 0) {
                                        ll_tuijian.setVisibility(View.GONE);
                                        gv_recommend_shop_type.setVisibility(View.VISIBLE);
                                        gv_recommend_shop_type.setNumColumns(2);
                                    } else {
                                        ll_tuijian.setVisibility(View.VISIBLE);
                                        Glide.with(getActivity()).load(recommendShopType.get(0).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian1);
                                        Glide.with(getActivity()).load(recommendShopType.get(1).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian2);
                                        Glide.with(getActivity()).load(recommendShopType.get(2).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian3);
                                        recommendShopType.remove(0);
                                        recommendShopType.remove(0);
                                        recommendShopType.remove(0);
                                        gv_recommend_shop_type.setVisibility(View.VISIBLE);
                                        gv_recommend_shop_type.setNumColumns(2);

                                    }
                                } else {
                                    // One or two entries skip the image row and show a two-column
                                    // grid.
                                    ll_tuijian.setVisibility(View.GONE);
                                    gv_recommend_shop_type.setVisibility(View.VISIBLE);
                                    gv_recommend_shop_type.setNumColumns(2);
                                }
                                // Notifies after any removals so the grid reflects the shortened
                                // list.
                                recommendShopTypeAdapter.notifyDataSetChanged();
                            } else {
                                ll_tuijian.setVisibility(View.GONE);
                                gv_recommend_shop_type.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), resultBean.getError());
                }
                // Stops the pull-to-refresh spinner whether or not the status was 1.
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
            }
        });
        // Only style "1" requests the activity list, issued at once, in parallel with the category
        // request.
        if ("1".equals(hasStyle)) {
            rl_huodong.setVisibility(View.VISIBLE);
            ApiHomeActions.getShopTypeActivity(city, lat, lng, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("homeShopTypes" + responseInfo.result.toString());
                    if (responseInfo.result != null) {
                        Gson gson = new Gson();
                        ActivityBean activityBean = gson.fromJson(responseInfo.result, ActivityBean.class);
                        if (1 == activityBean.getStatus()) {
                            // The activity list is replaced on status 1, and left empty when the
                            // response carries no data.
                            if (dataBeans.size() > 0)
                                dataBeans.clear();
                            if (null != activityBean.getData() && activityBean.getData().size() > 0){
                                dataBeans.addAll(activityBean.getData()) ;
                            }
                            activityMultiAdapter.notifyDataSetChanged();

                        } else
                            Toast.makeText(mContext, activityBean.getError(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    DebugUtils.print("homeShopTypes" + e.getMessage() + s);
                }
            });
        }
    }




    /**
     * 获取轮播图
     */
    protected void getAdvert() {
        // Without a city no request is made and the refresh spinner is not reset here.
        if (!TextUtils.isEmpty(city)) {

            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
            String lng = sharePreferenceUtils.getString("userSelectedLng", "");

            // 根据后台参数，判断轮播图样式
            int typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());

            // The banner style is read as a string and parsed to int, so a non-numeric stored
            // value throws before the request is sent.
            ApiHomeActions.getAdvertList(provent, city, county, lat, lng, typeStyle, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("轮播图" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    HomeAdvertBean bean = gson.fromJson(responseInfo.result, HomeAdvertBean.class);
                    if (bean != null && 1 == bean.getStatus()) {
                        // Rotation is stopped before the lists are cleared, and setHeadData and
                        // setCenterData restart it only for a non-empty list.
                        stopAuto();
                        if (topAdvertList != null && topAdvertList.size() > 0) { // 顶部轮播数据清空
                            topAdvertList.clear();
                        }
                        if (centerAdvertList != null && centerAdvertList.size() > 0) {  // 中部轮播数据清空
                            centerAdvertList.clear();
                        }
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Type 1 goes to the top carousel, type 2 to the center one, and
                                // other types are ignored.
                                if (1 == bean.getData().get(i).getType()) { // 头部轮播图集合
                                    topAdvertList.add(bean.getData().get(i));
                                } else if (2 == bean.getData().get(i).getType()) {  // 中部轮播图集合
                                    centerAdvertList.add(bean.getData().get(i));
                                }
                            }
                        }
                        // Each carousel is rebuilt with a new adapter when it has items and hidden
                        // when empty.
                        if (topAdvertList != null && topAdvertList.size() > 0) {
                            setHeadData();
                            rl_home_top_advert.setVisibility(View.VISIBLE);
                        } else {
                            rl_home_top_advert.setVisibility(View.GONE);
                        }

                        if (centerAdvertList != null && centerAdvertList.size() > 0) {
                            setCenterData();
                            rl_home_center_advert.setVisibility(View.VISIBLE);
                        } else {
                            rl_home_center_advert.setVisibility(View.GONE);
                        }
                    } else
                        ToastUtil.showToast(getActivity(), bean.getError());
                    // The spinner stops after either branch.
                    if (mSwipeLayout != null)
                        mSwipeLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                    if (mSwipeLayout != null)
                        mSwipeLayout.setRefreshing(false);
                }
            });
        }
    }


    /**
     * Backing list for the featured goods row, refilled by getPreferenceGoodsList.
     */
    private List<PreferenceGoodsListBean.DataBean> preferenceGoodsListBean = new ArrayList<>();
    /**
     * 获取优选商品
     */
    private void getPreferenceGoodsList() {
        // No request without a city; the section keeps its current state.
        if (!TextUtils.isEmpty(city)) {
            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
            String lng = sharePreferenceUtils.getString("userSelectedLng", "");

            ApiHomeActions.getPreferenceGoodsList(city, lat, lng, "", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取优选商品" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    PreferenceGoodsListBean bean = gson.fromJson(responseInfo.result, PreferenceGoodsListBean.class);
                    if (1 == bean.getStatus()) {

                        // Cleared then refilled; the section is shown only when data came back and
                        // hidden on an empty list, an error status or a failure.
                        preferenceGoodsListBean.clear();
                        if (bean.getData() != null && bean.getData().size()>0){
                            ll_special.setVisibility(View.VISIBLE);
                            preferenceGoodsListBean.addAll(bean.getData());
                        }else {
                            ll_special.setVisibility(View.GONE);
                        }
                        preferenceGoodsListAdapter.setData(preferenceGoodsListBean);
                    } else {
                        ll_special.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    ll_special.setVisibility(View.GONE);
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                }
            });
        }
    }

    /**
     * Backing list for the featured shops row, refilled by getPreferenceShopList.
     */
    private List<ModHomeShopHuodongBean.DataBean> preferenceShopListBean = new ArrayList<>();
    /**
     * 获取优选商家
     */
    private void getPreferenceShopList() {
        // Same pattern as the goods row: no city means no request, and an empty or failed result
        // hides the section.
        if (!TextUtils.isEmpty(city)) {
            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
            ApiHomeActions.getPreferenceShopList( city, lat, lng,new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取优选商家" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    ModHomeShopHuodongBean bean = gson.fromJson(responseInfo.result, ModHomeShopHuodongBean.class);
                    if (1 == bean.getStatus()) {
                        preferenceShopListBean.clear();
                        if(bean.getData()!=null && bean.getData().size()>0){
                            ll_special_shop.setVisibility(View.VISIBLE);
                            preferenceShopListBean.addAll(bean.getData());
                        }else{
                            ll_special_shop.setVisibility(View.GONE);
                        }
                        preferenceShopListAdapter.setData(preferenceShopListBean);
                    } else {
                        ll_special_shop.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    ll_special_shop.setVisibility(View.GONE);
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                }
            });
        }
    }

    /**
     * 获取推荐门店列表
     */
    protected void getRecommend() {

        // Longitude goes before latitude in this call, followed by the page number as a string,
        // the page size, the sort code and the filter ids.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        ApiHomeActions.getRecommendShopList2(provent,city,county,lng,lat, "" + page,size,orderType,filterType,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response may arrive after the fragment is detached, and the code below needs
                // its activity and resources.
                if (!isAdded()) {
                    return;
                }
                DebugUtils.print("HomeFragment 店铺列表" + responseInfo.result.toString());
                Gson gson = new Gson();
                ModHomeShopHuodongBean bean = gson.fromJson(responseInfo.result, ModHomeShopHuodongBean.class);
                if (1 == bean.getStatus()) {
                    // Platform activities are merged in only when both the page and pintaiHDList
                    // are non-empty.
                    if (null != bean.getData() && bean.getData().size()>0 && pintaiHDList !=null && pintaiHDList.size()>0){

                        // One GameListBean per platform activity; the same instances are shared by
                        // every shop on this page.
                        List<ModHomeShopHuodongBean.DataBean.GameListBean> gameListBeanList = new ArrayList<>();
                        for (int i = 0; i <pintaiHDList.size() ; i++) {
                            ModHomeShopHuodongBean.DataBean.GameListBean gameBean = new ModHomeShopHuodongBean.DataBean.GameListBean();
                            gameBean.setBossType(pintaiHDList.get(i).getBossType());
                            gameBean.setCanEnjoyTimes(pintaiHDList.get(i).getCanEnjoyTimes());
                            gameBean.setDescs(pintaiHDList.get(i).getDescs());
                            gameBean.setEndTime(pintaiHDList.get(i).getEndTime());
                            gameBean.setGameType(pintaiHDList.get(i).getGameType());
                            gameBean.setId(pintaiHDList.get(i).getId());
                            gameBean.setName(pintaiHDList.get(i).getName());
                            gameBean.setNote(pintaiHDList.get(i).getNote());
                            gameBean.setShopId(pintaiHDList.get(i).getShopId());
                            gameBean.setShopUsername(pintaiHDList.get(i).getShopUsername());
                            gameBean.setStartTime(pintaiHDList.get(i).getStartTime());
                            gameBean.setRuleList(pintaiHDList.get(i).getRuleList());
                            gameListBeanList.add(gameBean);
                        }

                        // A shop that already has games gets the platform entries appended to its
                        // own list, one without gets the shared list itself; with 2 own games and
                        // 3 activities a shop ends with 5.
                        for (int j = 0; j <bean.getData().size() ; j++) {
                            if (bean.getData().get(j).getGameList() != null && bean.getData().get(j).getGameList().size()>0 ){

                                List<ModHomeShopHuodongBean.DataBean.GameListBean> gameListBeans = new ArrayList<>();
                                gameListBeans = bean.getData().get(j).getGameList();
                                gameListBeans.addAll(gameListBeanList);
                                bean.getData().get(j).setGameList(gameListBeans);
                            }else {
                                bean.getData().get(j).setGameList(gameListBeanList);
                            }

                        }


                    }

                    // Page 1 replaces the list; later pages append.
                    if (page<2) {
                        if (null != dataBeanList && dataBeanList.size()>0)
                            dataBeanList.clear();
                    }


                    // An empty page shows a toast, clears the loading flag and puts the footer
                    // back, removing it first so it is never added twice.
                    if (bean.getData() == null || bean.getData().size() <= 0 ){
                        ToastUtil.showToast(getActivity(), "没有更多了！");
                        smart_scrollView.setLoading(false);
                        lv_recommend_shop.removeFooterView(mFooterView);// 先移除，再添加
                        lv_recommend_shop.addFooterView(mFooterView);
                    }else {
                        lv_recommend_shop.removeFooterView(mFooterView);
                        dataBeanList.addAll(bean.getData());
                    }

                    // An empty list after this page swaps the list view for the empty-state view.
                    if (dataBeanList.size() >0){
                        lv_recommend_shop.setVisibility(View.VISIBLE);
                        ll_not_data.setVisibility(View.GONE);
                    }else {
                        ll_not_data.setVisibility(View.VISIBLE);
                        lv_recommend_shop.setVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();

                    // juli recomputes distance and fee for every row, including rows from earlier
                    // pages.
                    juli();

                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);

                // Posted with no delay so the height adjustment runs on a later turn of the
                // message loop, after this callback returns.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        if(page<2) {
                            if (bean != null && bean.getData() != null) {
                                // On page 1, fewer than 19 shops pass false, false to
                                // SysUtils.setListViewHeight and 19 or more pass true, true; later
                                // pages always pass false, false.
                                if (bean.getData().size() < 19)
                                    SysUtils.setListViewHeight(getActivity(),
                                            smart_scrollView,lv_recommend_shop,false,false);
                                else
                                    SysUtils.setListViewHeight(getActivity(),
                                            smart_scrollView,lv_recommend_shop,true,true);
                            }
                        }else{
                            SysUtils.setListViewHeight(getActivity(),
                                    smart_scrollView,lv_recommend_shop,false,false);
                        }
                    }
                }, 0);

                // Clears the loading flag so the next scroll to the bottom can fetch again.
                smart_scrollView.setLoading(false);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                // Undoes loadMore's increment, so page 3 failing returns to 2 and the next scroll
                // asks for 3 again; page 1 stays 1.
                if (page > 1) page--;
                smart_scrollView.setLoading(false);
                ToastUtil.showToast(getActivity(), "获取列表失败");
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
            }
        });
    }


    // 计算距离
    protected void juli() {
        // With stored coordinates distances are computed at once; without them a one-shot fix
        // supplies the user position.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");

        // Read once for all rows; only "3" switches to distance-based fees, any other value keeps
        // each shop's existing fee.
        final String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();

        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
            for (int i = 0; i <dataBeanList.size() ; i++) {
                // 店铺经纬度
                double shopLat = dataBeanList.get(i).getLat();
                double shopLng =dataBeanList.get(i).getLng();
                // 店铺位置与用户选择的位置
                NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                // Stored coordinate strings are converted with JYMathDoubleUtils.str2Double before
                // measuring to the shop.
                NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
                //计算距离
                double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                // The distance rounded by DoubleUtil.changeDouble1 is both the one shown and the
                // one compared with withinDistance.
                double roundedLength = DoubleUtil.changeDouble1(length);
                // 添加距离
                dataBeanList.get(i).setLength(roundedLength);
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr)) {
                    if (shopDeliveryPriceTypeStr.equals("3")) { // 按距离计算配送费
                        Double distancePrice = 0.0;
                        if (roundedLength > dataBeanList.get(i).getWithinDistance()) {
                            // Distance fee when the shop is beyond its free radius: the excess is
                            // rounded up to whole units, then added to the fixed cost. Example:
                            // roundedLength 3.2, withinDistance 2, fixedCost 5, oneKmCost 1.5
                            // gives over = ceil(1.2) = 2 and a price of 5 + 2 × 1.5 = 8.0.
                            Double over = Math.ceil(JYMathDoubleUtils.sub(roundedLength, dataBeanList.get(i).getWithinDistance()));
                            distancePrice = JYMathDoubleUtils.add(dataBeanList.get(i).getFixedCost(), JYMathDoubleUtils.mul(over, dataBeanList.get(i).getOneKmCost()));
                        } else {
                            // Within the free radius only the fixed cost applies: roundedLength
                            // 1.5 with withinDistance 2 and fixedCost 5 gives 5.0.
                            distancePrice = dataBeanList.get(i).getFixedCost();
                        }
                        dataBeanList.get(i).setDistancePrice(distancePrice);
                    }
                }

            }
            // One notify after all rows are updated.
            adapter.notifyDataSetChanged();
        }else {

            //声明AmapLocationClient类对象，定位发起端
            mLocationClient = new AMapLocationClient(getActivity());
            //声明AMapLocationClientOption对象，定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位设置是否是单次定位 默认false
            option.setOnceLocation(true);
            // 设置定位参数
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {

                    // A missing or failed fix leaves the distances untouched.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    // Same computation as above, measuring from the fix's position instead of the
                    // stored one.
                    for (int i = 0; i <dataBeanList.size() ; i++) {
                        // 店铺经纬度
                        double shopLat = dataBeanList.get(i).getLat();
                        double shopLng =dataBeanList.get(i).getLng();
                        // 店铺位置与当前定位位置
                        NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        //计算距离
                        double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                        double roundedLength = DoubleUtil.changeDouble1(length);
                        // 添加距离
                        dataBeanList.get(i).setLength(roundedLength);
                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr)) {
                            if (shopDeliveryPriceTypeStr.equals("3")) { // 按距离计算配送费
                                Double distancePrice = 0.0;
                                if (roundedLength > dataBeanList.get(i).getWithinDistance()) {
                                    Double over = Math.ceil(JYMathDoubleUtils.sub(roundedLength, dataBeanList.get(i).getWithinDistance()));
                                    distancePrice = JYMathDoubleUtils.add(dataBeanList.get(i).getFixedCost(), JYMathDoubleUtils.mul(over, dataBeanList.get(i).getOneKmCost()));
                                } else {
                                    distancePrice = dataBeanList.get(i).getFixedCost();
                                }
                                dataBeanList.get(i).setDistancePrice(distancePrice);
                            }
                        }

                    }
                    adapter.notifyDataSetChanged();
                }
            });
            //启动定位
            mLocationClient.startLocation();

        }

    }

    /**
     * 获取红包列表
     */
    private void getRedEnvelopesList() {

        if (SharePreferenceMethodUtils.getAccessToken() != null || !TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())){
            // Requests page 1 with up to 100 red packets.
            ApiMineActions.getRedEnvelopesList("1", "100", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (!isAdded()) {
                        return;
                    }
                    // Marks that setFXRED, if reached from here, must not call this method back.
                    fxFromRedList = true;
                    Gson gson = new Gson();
                    RedEnvelopesBean bean = gson.fromJson(responseInfo.result, RedEnvelopesBean.class);
                    if (1 == bean.getStatus()) {
                        List<RedEnvelopesBean.DataBean> redListBean = new ArrayList<>();
                        if (bean.getData() != null){
                            // Keeps only packets whose end time is after the current time stamp.
                            long currtTime= Long.parseLong(DateTimeUtils.timeStamp());
                            for (int i = 0; i <bean.getData().size() ; i++) {
                                if (currtTime <bean.getData().get(i).getEndTime()){
                                    redListBean.add(bean.getData().get(i));
                                }
                            }
                            if (redListBean.size()<=0){
                                setFXRED();
                            }else {
                                // The list popup appears only when the count differs from the
                                // stored HONGBAOSIZE: stored "3" with 3 valid packets goes to
                                // setFXRED, with 4 it stores "4" and shows the list.
                                if (!sharePreferenceUtils.getString("HONGBAOSIZE","").equals(redListBean.size()+"")){

                                    sharePreferenceUtils.putString("HONGBAOSIZE",redListBean.size()+"");
                                    // Cleared because setFXRED is not reached on this path, so the
                                    // flag does not linger for a later call.
                                    fxFromRedList = false;
                                    showHongBaoListWindow(view,redListBean);
                                }else{
                                    setFXRED();
                                }
                            }
                        }else {
                            setFXRED();
                        }
                    } else {
                        // Error status, failure and a missing list all fall through to the share
                        // red packet with the flag set.
                        setFXRED();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    fxFromRedList = true;
                    setFXRED();
                }
            });
        }
    }


    /**
     * 显示红包列表PopupWindow
     *
     */
    private void showHongBaoListWindow(View view, List<RedEnvelopesBean.DataBean> redListBean) {
        // Full-screen focusable popup listing the valid red packets; a tap on its content or on
        // any row dismisses it.
        contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popwindow_red_list, null);
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        sortPopupWindow.setTouchable(true);
        // The empty drawable is replaced below by the half-black colour that dims the screen
        // behind the popup.
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // 设置允许在外点击消失
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch continue to the popup's normal handling.
                return false;
            }
        });

        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));//设置蒙版
        ListView lv_listview= (ListView) contentView.findViewById(R.id.lv_listview);


        final HongBaoListAdapter hongBaoListAdapter=new HongBaoListAdapter(getActivity(),redListBean);

        lv_listview.setAdapter(hongBaoListAdapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortPopupWindow.dismiss();
            }
        });

        // Anchored under tv_view at zero offset.
        sortPopupWindow.showAsDropDown(tv_view,0,0);
    }

    /**
     * 显示分享红包
     */
    protected void setFXRED() {
        // Takes and clears the flag so each call uses it once; the copy decides whether a
        // fall-back to the red-packet list is allowed.
        final boolean fromRedList = fxFromRedList;
        fxFromRedList = false;
        String HaveHONGBAO = SharePreferenceMethodUtils.getHasShareRedPacket();
        // Nothing happens when the stored share-red-packet flag is "0".
        if (!"0".equals(HaveHONGBAO)) {

            ApiHomeActions.getRedpacket(new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取分享红包信息" + responseInfo.result.toString());
                    RedPacketBeanV2 bean = new Gson().fromJson(responseInfo.result, RedPacketBeanV2.class);
                    if (1 == bean.getStatus()) {

                        redPacketBean = bean.getInfo();

                        if (redPacketBean != null) {
                            long currentTime= Long.parseLong(DateTimeUtils.timeStamp());
                            // Valid when start ≤ now < end, with neither time null.
                            if (redPacketBean.getStartTime() != null &&redPacketBean.getStartTime() <= currentTime
                                    && redPacketBean.getEndTime() != null && redPacketBean.getEndTime() > currentTime ){

                                // With no stored share user name the share popup always appears.
                                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getShareUserName())) {
                                    showClassPopupWindow_FX(view, 1);
                                } else {

                                    // The popup is shown only if the stored claimer differs from
                                    // the current share user. Otherwise the flow falls back to the
                                    // red packet list, unless the check came from that list.
                                    if (!SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao())) {
                                        // If the stored claimer equals the current share user, the
                                        // list is asked for instead, unless this call came from
                                        // it.
                                        showClassPopupWindow_FX(view, 1);
                                    } else if (!fromRedList) {
                                        getRedEnvelopesList();
                                    }
                                }
                            }else if (!fromRedList) {
                                // Outside the window the list is also the fall-back: list to here
                                // with the flag set stops, while here to list sets the flag, so
                                // the list's own call back here stops too.
                                getRedEnvelopesList();
                            }
                        }
                    }else {
                        ToastUtil.showToast(getActivity(),"服务器获取失败");
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtil.showToast(getActivity(),"服务器连接错误");
                }
            });
        }
    }

    /**
     * 获取新人红包金额并弹窗显示
     */
    protected void getHongBaoPrice() {
        // Fetches the new-user packet amount and shows it in popup type 2; an error status only
        // shows a toast.
        ApiHomeActions.getNewRedpacket(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                HomeNewRedpacketBean bean=new Gson().fromJson(responseInfo.result, HomeNewRedpacketBean.class);
                if (1==bean.getStatus()){
                    showClassPopupWindow(view,2,bean.getInfo().getPrice());
                }else {
                    ToastUtil.showToast(getActivity(),bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(),e.getMessage());
            }
        });
    }

    /**
     * 显示排序弹窗
     */
    public void showShaiXuanPopupWindow(View view, String type) {
        // Sort popup dropped under the tapped header; its four entries are wired by
        // initZongHePopView, which must follow the inflation above.
        contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.home_shaixuan_pop, null);
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // 设置允许在外点击消失
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));//设置蒙版
        initZongHePopView();
        sortPopupWindow.showAsDropDown(view,0,0);
    }

    /**
     * Each entry dismisses the popup, resets to page 1, sets its sort code and reloads the list:
     * composite "1", rating "4", start "5", delivery fee "2".
     */
    private void initZongHePopView() {
        TextView tv_zonghe = (TextView) contentView.findViewById(R.id.tv_zonghe);
        TextView tv_pingfen = (TextView) contentView.findViewById(R.id.tv_pingfen);
        TextView tv_start = (TextView) contentView.findViewById(R.id.tv_start);
        TextView tv_yunfei = (TextView) contentView.findViewById(R.id.tv_yunfei);

        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page=1;
                orderType="1";
                getRecommend();

            }
        });
        tv_pingfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page=1;
                orderType="4";
                getRecommend();
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page=1;
                orderType="5";
                getRecommend();
            }
        });
        tv_yunfei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page=1;
                // Delivery fee sorts by the code the delivery-fee tab (tv_peisong) sends.
                orderType="2";
                getRecommend();
            }
        });

    }

    /**
     * 显示PopupWindow
     *
     */
    private void showClassPopupWindow(View view, int type,Double price) {

        // Does nothing while any popup held in the shared field is showing, so red-packet popups
        // never stack.
        if (sortPopupWindow == null || !sortPopupWindow.isShowing()) {

            // Type 1 inflates the new-user invite, 2 the amount view and 3 the old-user notice;
            // type 3 gets no child wiring.
            if (1 == type) {
                contentView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.popwindow_red_envelopes_new, null);

            }else if (2 == type){
                contentView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.popwindow_red_envelopes_list_new, null);

            }else if (3 == type){
                contentView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.popwindow_red_envelopes_old, null);

            }

            sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
            sortPopupWindow.setTouchable(true);
            sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortPopupWindow.dismiss();
                }
            });
            // 设置允许在外点击消失
            sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));//设置蒙版

            // Only types 1 and 2 wire children; type 3 closes on any tap through the content
            // listener.
            if (1 == type) {
                initClassPopView();
            }else if (2 == type){
                initClassPopView2(price);
            }

            sortPopupWindow.showAsDropDown(tv_view,0,0);
        }
    }


    /**
     * 弹框
     */
    private void initClassPopView() {


        // Tapping the image dismisses, records the current share user as claimer, then shows the
        // amount popup when logged in or opens login with the HongBao extra.
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
        ll_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sortPopupWindow.dismiss();
                if (redPacketBean!=null){
                    SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
                    String token=SharePreferenceMethodUtils.getAccessToken();
                    if (!TextUtils.isEmpty(token)){
                        getHongBaoPrice();
                    }else{ // 进入登录
                        Intent intent=new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("HongBao", "Hongbao");
                        startActivity(intent);
                    }
                }
            }

        });
    }

    /**
     * 弹框
     */
    private void initClassPopView2(Double price) {


        // Records the claim as soon as the amount popup is built, so the next setHongBao call
        // reports it as already claimed.
        SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
        tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        bt_button = (Button) contentView.findViewById(R.id.bt_button);
        // A null price shows "￥0.0"; otherwise the amount follows the ￥ sign, for example "￥5.0".
        if (price!=null){
            tv_price.setText("￥"+price);
        }else{
            tv_price.setText("￥0.0");
        }
        bt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });


    }

    /**
     * 获取新人红包信息
     * */
    protected void getNewUserHongBao() {
        // Shows the new-user popup only while now is strictly between start and end, and only
        // while the fragment is still attached.
        ApiHomeActions.getNewRedpacketInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!isAdded()) {
                    return;
                }
                NewUserRedPacket bean=new Gson().fromJson(responseInfo.result, NewUserRedPacket.class);
                if (1==bean.getStatus()){
                    String currentTime = DateTimeUtils.timeStamp();
                    if (bean.getInfo() !=null && bean.getInfo().getStartTime() !=null && Long.parseLong(currentTime) > bean.getInfo().getStartTime() && Long.parseLong(currentTime) < bean.getInfo().getEndTime()){
                        showClassPopupWindow(view,1,0.0);
                    }
                }else {
                    ToastUtil.showToast(getActivity(),bean.getError());
                }
            }


            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(),e.getMessage());
            }
        });
    }



    /**
     * 显示分享红包PopupWindow
     *
     */
    private void showClassPopupWindow_FX(View view, int type) {

        // Unlike showClassPopupWindow this builds the share popup without checking whether another
        // is showing, and only type 1 inflates content.
        if (1 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.popwindow_red_envelopes, null);

        }

        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // 设置允许在外点击消失
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));//设置蒙版

        if (1 == type) {
            initClassPopView_FX();
        }

        sortPopupWindow.showAsDropDown(tv_view,0,0);
    }


    /**
     * Fills the share amount; tapping the image records the claim and opens the local share page,
     * while cancel just dismisses.
     */
    private void initClassPopView_FX() {
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
        tv_money.setText(""+redPacketBean.getSharePrice());
        ll_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sortPopupWindow.dismiss();
                if (sharePreferenceUtils != null && redPacketBean != null) {

                    SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
                    // The value checked here is the share user name; when empty, login opens
                    // instead of the share page.
                    String token=SharePreferenceMethodUtils.getShareUserName();
                    if (!TextUtils.isEmpty(token)){

                        String app = SysMetaDataUtils.getMetaData(getActivity(),"FILE_PATH");
                        // The share page receives the access token, the share user name, type 2
                        // and the FILE_PATH metadata value.
                        String url = "o2oShare/index.html?token="+SharePreferenceMethodUtils.getAccessToken()+"&username="+
                                SharePreferenceMethodUtils.getShareUserName()+"&type=2&fileType="+app;
                        WebViewUtils.openLocalWebView(getActivity(),url, "推荐有奖");
                    }else{ // 进入登录
                        Intent intent=new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("HongBao", "Hongbao");
                        startActivity(intent);
                    }
                }
            }

        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });


    }

    /**
     * 设置红包
     */
    protected void setHongBao() {
        // Handles event 50: stores the same settings as setMovable, refuses with a toast when this
        // share user already claimed, then shows popup type 3 for hasOrder 1 or the amount popup
        // for 0; other values do nothing.
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SettingsBean bean=new Gson().fromJson(responseInfo.result, SettingsBean.class);
                if (1==bean.getStatus()){
                    sharePreferenceUtils.putString("urgentDeliveryPrice",""+bean.getInfo().getUrgentDeliveryPrice());
                    sharePreferenceUtils.putInt("deliveryRange",bean.getInfo().getDeliveryRange());//配送范围
                    sharePreferenceUtils.putString("HASOEDER",""+bean.getInfo().getHasOrder());
                    // getShareUserName must be non-null here, as equals is called on it.
                    if (SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao())){
                        ToastUtil.showToast(getActivity(),"您已领取过此红包！");
                        return;
                    }

                    if (bean.getInfo().getHasOrder() ==1) {
                        showClassPopupWindow(view,3,0.0);
                    } else if (bean.getInfo().getHasOrder() ==0){
                        getHongBaoPrice();
                    }
                }else {
                    ToastUtil.showToast(getActivity(),bean.getError());
                }
            }


            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(),e.getMessage());
            }
        });
    }


    /**
     * 各种改动刷新页面
     * @param event
     */
    public void onEventMainThread(CommonEvent event) {
        // EventBus calls this method on the main thread because of its name; the key picks the
        // action and unknown keys are ignored.
        switch (event.getKey()) {

            case 7:
                // Key 7 reloads the order banner, which also restarts polling; key 8 hides both
                // banner forms and stops polling.
                getIngOrder();
                break;
            case 8:
                stopOrderAuto();
                ll_order_status.setVisibility(View.GONE);
                ll_order_status2.setVisibility(View.GONE);
                break;
            case 12:
                // Key 12 sets a new city: resets province, county and paging, shows the prompt and
                // reloads adverts, activities, which then reload the shop list, and both featured
                // rows.
                if (recommendShopList != null && recommendShopList.size() > 0)
                    recommendShopList.clear();
                provent ="";
                county ="";
                city = event.getValue();
                tv_location.setText(R.string.Please_choose_where_you_are);
                page =1;
                getAdvert();
                getPingTaiHuoDong();
                getPreferenceGoodsList();
                getPreferenceShopList();
                break;
            case 13:
                tv_location.setText(event.getValue());
                sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                // 市
                city = event.getOtherValue();
                // Trims only a final 市: "广州市" has lastIndexOf 2 equal to length-1, so it is
                // trimmed; "市中区" gives 0 against 2 and is kept.
                if (!TextUtils.isEmpty(city))
                    if ((city.lastIndexOf("市") - (city.length()-1)) == 0)
                        city = city.substring(0, city.length()-1);
                // 经纬度取值
                sharePreferenceUtils.putString("userSelectedCity",city);
                String latLng =event.getValue1();
                if (!TextUtils.isEmpty(latLng)) {
                    // The value is expected as "lat,lng"; a string with no comma throws on
                    // coords[1].
                    String[] coords = latLng.split(",");
                    // Coordinates are stored before the reloads so every request below reads the
                    // new position.
                    String lat = coords[0];
                    String lng = coords[1];
                    sharePreferenceUtils.putString("userSelectedLat", lat);
                    sharePreferenceUtils.putString("userSelectedLng", lng);
                    getAdvert();//获取轮播图
                    page=1;
                    getPingTaiHuoDong();
                    getPreferenceGoodsList();
                    getPreferenceShopList();
                }



                break;
            case 14:
                try {
                    SiteBean siteBean = (SiteBean) event.getObj();
                    if (siteBean != null) {
                        // Key 14 reads a SiteBean; a cast failure or any other exception is logged
                        // and the event is dropped.
                        tv_location.setText(siteBean.getName());
                        sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                        // 市
                        if (!TextUtils.isEmpty(siteBean.getCity())) {
                            city = siteBean.getCity();
                            if ((city.lastIndexOf("市") - (city.length()-1)) == 0)
                                city = city.substring(0, city.length()-1);
                            // Reloads run only when the site has a city; a site without one just
                            // updates the header.
                            page=1;
                            getAdvert();//获取轮播图
                            getPingTaiHuoDong();
                            getPreferenceGoodsList();
                            getPreferenceShopList();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 43:
                // Key 43 changes only the header text and homeaddress, with no reload.
                tv_location.setText(event.getValue());
                sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                break;

            // 红包弹窗请求
            case 50:
                // Key 50 checks the red packet and refreshes the order banner.
                setHongBao();
                getIngOrder();
                break;
            case 98:
                // Key 98 reruns initData, which rebuilds adapters, restarts the location fix and
                // repeats every initial request.
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Installs an empty click listener on the cart icon and the scroll-to-bottom paging trigger.
     */
    protected void setOnclick() {
        iv_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        smart_scrollView.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {

                // The loading flag makes repeated bottom callbacks during a request start only one
                // loadMore; getRecommend's callbacks clear it.
                if(!smart_scrollView.getLoding()){
                    smart_scrollView.setLoading(true);
                    loadMore(); /// 加载更多
                }
            }

            @Override
            public void onScrolledToTop() {
            }
        });
    }


    /**
     * Routes header, sort, filter and banner taps; each sort choice resets to page 1 and reloads
     * the shop list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_edit:
                // The search box and its container open the same search screen with the header
                // text, yunfei and isWork.
                Intent intent3 = new Intent(getActivity(), HomeSearchActivity.class);
                intent3.putExtra("school", tv_location.getText().toString());
                intent3.putExtra("yunfei", yunfei);
                intent3.putExtra("isWork",isWork);
                startActivity(intent3);
                break;
            case R.id.et_search_content:
                Intent intent4 = new Intent(getActivity(), HomeSearchActivity.class);
                intent4.putExtra("school", tv_location.getText().toString());
                intent4.putExtra("yunfei", yunfei);
                intent4.putExtra("isWork",isWork);
                startActivity(intent4);
                 break;
            // Sales sort sends code "3" and highlights only its tab.
            case R.id.tv_xiaoliang:
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext,R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(mContext,R.color.gray_6));

                page=1;
                orderType="3";
                getRecommend();
                break;
            // Composite only opens the sort popup; the code is set when an entry is chosen there.
            case R.id.tv_comprehensive://综合排序
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext,R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(mContext,R.color.gray_6));
                showShaiXuanPopupWindow(tv_comprehensive,"");
                break;
            // Delivery-fee sort sends code "2", the same code the popup's delivery-fee entry uses.
            case R.id.tv_peisong:
                tv_peisong.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext,R.color.gray_6));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext,R.color.gray_6));
                page=1;
                orderType="2";
                getRecommend();
                break;
            case R.id.tv_shaixuan://筛选
                // Confirming joins the ids of selected children, each with a comma: ids 3 and 7
                // give "3,7,", no selection gives ""; reset clears the filter, and both reload
                // page 1.
                FlowPopWindow flowPopWindow=new FlowPopWindow(getActivity());
                flowPopWindow.showAsDropDown(tv_view);
                flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener(){

                    @Override
                    public void onConfirmClick(List<FiltrateBean> dictList) {
                        StringBuilder sb=new StringBuilder();
                        for (FiltrateBean fb : dictList) {
                            List<FiltrateBean.Children> cdList=fb.getChildren();
                            for (int x = 0; x < cdList.size(); x++) {
                                FiltrateBean.Children children=cdList.get(x);
                                if (children.isSelected){
                                    sb.append(children.id+",");
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(sb.toString())){
                            filterType=sb.toString();
                        }else {
                            filterType="";
                        }
                        page=1;
                        getRecommend();
                    }

                    @Override
                    public void onConfirmReset(List<FiltrateBean> dictList) {
                        filterType="";
                        page=1;
                        getRecommend();
                    }
                });
                break;
            // Closing the notice bar only hides it for this view.
            case R.id.tv_off:
                ll_affiche.setVisibility(View.GONE);
                break;
            // The right icon opens search with the header text only.
            case R.id. iv_main_right://搜索
                Intent intent2 = new Intent(getActivity(), HomeSearchActivity.class);
                intent2.putExtra("school", tv_location.getText().toString());
                startActivity(intent2);
                break;
            case R.id.txt_location:
                Intent intentAddress = new Intent(getActivity(), SelectAdress.class);
                getActivity().startActivity(intentAddress);
                break;
            // Image taps index recommendShopType2, which keeps all type-2 entries even after
            // recommendShopType lost its first three; isLink must be 1, then link type 1 opens a
            // web page, 2 a shop with shopInfo, 3 the shop list; any exception leaves the tap
            // without effect.
            case R.id.image_tuijian1:
                try {
                    if ((1 - recommendShopType2.get(0).getIsLink()) == 0) {
                        if (1 == recommendShopType2.get(0).getLinkType()) {
                            Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
                            webViewIntent.putExtra("url", recommendShopType2.get(0).getLink());
                            webViewIntent.putExtra("title", recommendShopType2.get(0).getDescs());
                            webViewIntent.putExtra("isNet", 1);
                            webViewIntent.putExtra("isShowBack", 1);
                            webViewIntent.putExtra("needLocation", 0);
                            startActivity(webViewIntent);
                        }
                        if (2 == recommendShopType2.get(0).getLinkType()
                                && recommendShopType2.get(0).getShopInfo() != null) {
                            Intent shopIntent = new Intent(getActivity(), ShopActivity.class);
                            shopIntent.putExtra("shopId", recommendShopType2.get(0).getLink());
                            shopIntent.putExtra("isDaodian", recommendShopType2.get(0).getShopInfo().getIsDaoDian());
                            shopIntent.putExtra("isPeiSong", recommendShopType2.get(0).getShopInfo().getIsPeiSong());
                            shopIntent.putExtra("shopName", recommendShopType2.get(0).getShopInfo().getShopName());
                            shopIntent.putExtra("affiche", recommendShopType2.get(0).getShopInfo().getAffiche());
                            shopIntent.putExtra("descs", recommendShopType2.get(0).getShopInfo().getDescs());
                            shopIntent.putExtra("imageUrl", recommendShopType2.get(0).getShopInfo().getImageUrl());
                            shopIntent.putExtra("isLike", recommendShopType2.get(0).getShopInfo().getIsLike());
                            shopIntent.putExtra("type", 6);
                            shopIntent.putExtra("isWork", recommendShopType2.get(0).getShopInfo().getIsWork());
                            startActivity(shopIntent);
                        }
                        if (3 == recommendShopType2.get(0).getLinkType()) {
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent shopListIntent = new Intent(getActivity(), ShopListActivity.class);
                            shopListIntent.putExtra("id", recommendShopType2.get(0).getId());
                            shopListIntent.putExtra("lat", lat);
                            shopListIntent.putExtra("lng", lng);
                            shopListIntent.putExtra("provent", provent);
                            shopListIntent.putExtra("name", recommendShopType2.get(0).getName());
                            shopListIntent.putExtra("city", city);
                            shopListIntent.putExtra("list", (Serializable) recommendShopType2);
                            startActivity(shopListIntent);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Second image, index 1, same rules as the first.
            case R.id.image_tuijian2:
                try {
                    if ((1 - recommendShopType2.get(1).getIsLink()) == 0) {
                        if (1 == recommendShopType2.get(1).getLinkType()) {
                            Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
                            webViewIntent.putExtra("url", recommendShopType2.get(1).getLink());
                            webViewIntent.putExtra("title", recommendShopType2.get(1).getDescs());
                            webViewIntent.putExtra("isNet", 1);
                            webViewIntent.putExtra("isShowBack", 1);
                            webViewIntent.putExtra("needLocation", 0);
                            startActivity(webViewIntent);
                        }
                        if (2 == recommendShopType2.get(1).getLinkType()
                                && recommendShopType2.get(1).getShopInfo() != null) {
                            Intent shopIntent = new Intent(getActivity(), ShopActivity.class);
                            shopIntent.putExtra("shopId", recommendShopType2.get(1).getLink());
                            shopIntent.putExtra("isDaodian", recommendShopType2.get(1).getShopInfo().getIsDaoDian());
                            shopIntent.putExtra("isPeiSong", recommendShopType2.get(1).getShopInfo().getIsPeiSong());
                            shopIntent.putExtra("shopName", recommendShopType2.get(1).getShopInfo().getShopName());
                            shopIntent.putExtra("affiche", recommendShopType2.get(1).getShopInfo().getAffiche());
                            shopIntent.putExtra("descs", recommendShopType2.get(1).getShopInfo().getDescs());
                            shopIntent.putExtra("imageUrl", recommendShopType2.get(1).getShopInfo().getImageUrl());
                            shopIntent.putExtra("isLike", recommendShopType2.get(1).getShopInfo().getIsLike());
                            shopIntent.putExtra("type", 6);
                            shopIntent.putExtra("isWork", recommendShopType2.get(1).getShopInfo().getIsWork());
                            startActivity(shopIntent);
                        }
                        if (3 == recommendShopType2.get(1).getLinkType()) {
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent shopListIntent = new Intent(getActivity(), ShopListActivity.class);
                            shopListIntent.putExtra("id", recommendShopType2.get(1).getId());
                            shopListIntent.putExtra("lat", lat);
                            shopListIntent.putExtra("lng", lng);
                            shopListIntent.putExtra("provent", provent);
                            shopListIntent.putExtra("name", recommendShopType2.get(1).getName());
                            shopListIntent.putExtra("city", city);
                            shopListIntent.putExtra("list", (Serializable) recommendShopType2);
                            startActivity(shopListIntent);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Third image, index 2, same rules as the first.
            case R.id.image_tuijian3:
                try {
                    if ((1 - recommendShopType2.get(2).getIsLink()) == 0) {
                        if (1 == recommendShopType2.get(2).getLinkType()) {
                            Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
                            webViewIntent.putExtra("url", recommendShopType2.get(2).getLink());
                            webViewIntent.putExtra("title", recommendShopType2.get(2).getDescs());
                            webViewIntent.putExtra("isNet", 1);
                            webViewIntent.putExtra("isShowBack", 1);
                            webViewIntent.putExtra("needLocation", 0);
                            startActivity(webViewIntent);
                        }
                        if (2 == recommendShopType2.get(2).getLinkType()
                                && recommendShopType2.get(2).getShopInfo() != null) {
                            Intent shopIntent = new Intent(getActivity(), ShopActivity.class);
                            shopIntent.putExtra("shopId", recommendShopType2.get(2).getLink());
                            shopIntent.putExtra("isDaodian", recommendShopType2.get(2).getShopInfo().getIsDaoDian());
                            shopIntent.putExtra("isPeiSong", recommendShopType2.get(2).getShopInfo().getIsPeiSong());
                            shopIntent.putExtra("shopName", recommendShopType2.get(2).getShopInfo().getShopName());
                            shopIntent.putExtra("affiche", recommendShopType2.get(2).getShopInfo().getAffiche());
                            shopIntent.putExtra("descs", recommendShopType2.get(2).getShopInfo().getDescs());
                            shopIntent.putExtra("imageUrl", recommendShopType2.get(2).getShopInfo().getImageUrl());
                            shopIntent.putExtra("isLike", recommendShopType2.get(2).getShopInfo().getIsLike());
                            shopIntent.putExtra("type", 6);
                            shopIntent.putExtra("isWork", recommendShopType2.get(2).getShopInfo().getIsWork());
                            startActivity(shopIntent);
                        }
                        if (3 == recommendShopType2.get(2).getLinkType()) {
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent shopListIntent = new Intent(getActivity(), ShopListActivity.class);
                            shopListIntent.putExtra("id", recommendShopType2.get(2).getId());
                            shopListIntent.putExtra("lat", lat);
                            shopListIntent.putExtra("lng", lng);
                            shopListIntent.putExtra("provent", provent);
                            shopListIntent.putExtra("name", recommendShopType2.get(2).getName());
                            shopListIntent.putExtra("city", city);
                            shopListIntent.putExtra("list", (Serializable) recommendShopType2);
                            startActivity(shopListIntent);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // The expanded banner collapses to ll_order_status2 on tap, and ll_collapse expands it
            // back.
            case R.id.ll_order_status:
                ll_order_status.setVisibility(View.GONE);
                ll_order_status2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_collapse:
                ll_order_status.setVisibility(View.VISIBLE);
                ll_order_status2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * Separate from the carousel handler so stopOrderAuto never cancels rotation.
     */
    private Handler handlerOrder = new Handler();

    // 定时刷新进行中订单
    private Runnable runnable = new Runnable(){
        @Override
        public void run() {
            autoRefresh(); //通知页面去刷新
            // The reschedule posted here is removed again when the order request answers and
            // startOrderAuto posts a fresh tick, so only one is pending, timed from the response.
            handlerOrder.postDelayed(this, 30000);
        }
    };

    /**
     * Public entry to reload the order banner, used by the poll.
     */
    public void autoRefresh(){
        getIngOrder();
    }

    //开始运行
    private void startOrderAuto() {
        // Removing first means repeated starts never leave two pending ticks.
        handlerOrder.removeCallbacks(runnable);
        handlerOrder.postDelayed(runnable,30000);
    }
    //停止运行
    public void stopOrderAuto(){
        handlerOrder.removeCallbacks(runnable);
    }

    /**
     * The page and tab callbacks are required by the interfaces and do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onStartTabSelected(String title, int index) {
    }

    @Override
    public void onEndTabSelected(String title, int index) {
    }

    /**
     * Rebuilds the top carousel adapter over topAdvertList; a click needs isLink 1, then link type
     * 1 opens a web page, 2 a shop, 3 a shop list, 5 setSingleGood, and any exception is
     * swallowed.
     */
    protected void setHeadData() {
        topAdvertAdapter = new IntroductionVPAdapter(mContext,topAdvertList, new IntroductionVPAdapter.OnIntroductionVPClickListener() {
            @Override
            public void onIntroductionClick(HomeAdvertBean.DataBean bean) {
                try {
                    if ((1 - bean.getIsLink()) == 0) {
                        if (1 == bean.getLinkType()) {
                            Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
                            webViewIntent.putExtra("url", bean.getLink());
                            webViewIntent.putExtra("title", bean.getDescs());
                            webViewIntent.putExtra("isNet", 1);
                            webViewIntent.putExtra("isShowBack", 1);
                            webViewIntent.putExtra("needLocation", 0);
                            startActivity(webViewIntent);
                        }
                        if (2 == bean.getLinkType()
                                && bean.getShopInfo() != null) {
                            Intent shopIntent = new Intent(getActivity(), ShopActivity.class);
                            shopIntent.putExtra("shopId", bean.getLink());
                            shopIntent.putExtra("isDaodian", bean.getShopInfo().getIsDaoDian());
                            shopIntent.putExtra("isPeiSong", bean.getShopInfo().getIsPeiSong());
                            shopIntent.putExtra("shopName", bean.getShopInfo().getShopName());
                            shopIntent.putExtra("affiche", bean.getShopInfo().getAffiche());
                            shopIntent.putExtra("descs", bean.getShopInfo().getDescs());
                            shopIntent.putExtra("imageUrl", bean.getShopInfo().getImageUrl());
                            shopIntent.putExtra("isLike", bean.getShopInfo().getIsLike());
                            shopIntent.putExtra("type", 6);
                            shopIntent.putExtra("isWork", bean.getShopInfo().getIsWork());
                            startActivity(shopIntent);
                        }
                        if (3 == bean.getLinkType()) {
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent intent = new Intent(getActivity(), ShopListActivity.class);
                            try {
                                // The link is parsed as the category id: "42" gives 42; a
                                // non-numeric link leaves the id extra out but still opens the
                                // list.
                                intent.putExtra("id", Long.parseLong(bean.getLink()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            intent.putExtra("provent", bean.getProvince());
                            if (bean.getShopTypeInfo() != null) {
                                intent.putExtra("name", bean.getShopTypeInfo().getName());
                            } else {
                                intent.putExtra("name", "");
                            }

                            intent.putExtra("city", bean.getCity());
                            // The list screen always receives the normal categories, whatever
                            // carousel was tapped.
                            intent.putExtra("list", (Serializable) normalShopType);
                            startActivity(intent);
                        }
                        if (5 == bean.getLinkType()) {
                            setSingleGood(bean);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        vp_advert_top.setAdapter(topAdvertAdapter);
        ci_advert_top.setViewPager(vp_advert_top); //把CircleIndicator和ViewPager关联起来
        // Rotation starts only for a non-empty list.
        if ( topAdvertList != null && topAdvertList.size() > 0)
            startTopPicAuto();
    }

    /**
     * Same as setHeadData for the center carousel and its indicator.
     */
    protected void setCenterData() {
        centerAdvertAdpter = new IntroductionVPAdapter(mContext, centerAdvertList, new IntroductionVPAdapter.OnIntroductionVPClickListener() {
            @Override
            public void onIntroductionClick(HomeAdvertBean.DataBean bean) {
                try {
                    if ((1 - bean.getIsLink()) == 0) {
                        if (1 == bean.getLinkType()) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", bean.getLink());
                            intent.putExtra("title", bean.getDescs());
                            intent.putExtra("isNet", 1);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            startActivity(intent);
                        }
                        if (2 == bean.getLinkType()
                                && bean.getShopInfo() != null) {
                            Intent intent = new Intent(getActivity(), ShopActivity.class);
                            intent.putExtra("shopId", bean.getLink());
                            intent.putExtra("isDaodian", bean.getShopInfo().getIsDaoDian());
                            intent.putExtra("isPeiSong", bean.getShopInfo().getIsPeiSong());
                            intent.putExtra("shopName", bean.getShopInfo().getShopName());
                            intent.putExtra("affiche", bean.getShopInfo().getAffiche());
                            intent.putExtra("descs", bean.getShopInfo().getDescs());
                            intent.putExtra("imageUrl", bean.getShopInfo().getImageUrl());
                            intent.putExtra("isLike", bean.getShopInfo().getIsLike());
                            intent.putExtra("type", 6);
                            intent.putExtra("isWork", bean.getShopInfo().getIsWork());
                            startActivity(intent);
                        }
                        if (3 == bean.getLinkType()) {
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent intent = new Intent(getActivity(), ShopListActivity.class);
                            try {
                                intent.putExtra("id", Long.parseLong(bean.getLink()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            intent.putExtra("provent", bean.getProvince());
                            if (bean.getShopTypeInfo() != null) {
                                intent.putExtra("name", bean.getShopTypeInfo().getName());
                            } else {
                                intent.putExtra("name", "");
                            }

                            intent.putExtra("city", bean.getCity());
                            intent.putExtra("list", (Serializable) normalShopType);
                            startActivity(intent);
                        }
                        if (5 == bean.getLinkType()) {
                            setSingleGood(bean);
                        }
                    }
                } catch (Exception e) {}
            }
        });

        vp_advert_center.setAdapter(centerAdvertAdpter);
        ci_advert_center.setViewPager(vp_advert_center);
        if ( centerAdvertList != null && centerAdvertList.size() > 0)
            startCenterPicAuto();
    }

    /**
     * Empty here, so link type 5 adverts do nothing unless a subclass overrides this protected
     * method.
     */
    protected void setSingleGood(HomeAdvertBean.DataBean bean) {

    }


    /**
     * Advances the top carousel one page, wrapping from the last to the first: with 4 adverts,
     * page 3 goes to 0; it then reposts itself every five seconds until stopAuto removes it.
     */
    private Runnable topRunnable = new Runnable() {
        @Override
        public void run() {
            if (topAdvertList != null && vp_advert_top != null) {
                if (vp_advert_top.getCurrentItem() == topAdvertList.size() - 1) {
                    vp_advert_top.setCurrentItem(0);
                } else {
                    vp_advert_top.setCurrentItem(vp_advert_top.getCurrentItem() + 1);
                }
            }
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Advances the center carousel the same way, wrapping at the end of centerAdvertList, and
     * reposts itself every five seconds.
     */
    private Runnable centerRunnable = new Runnable() {
        @Override
        public void run() {
            if (topAdvertList != null && vp_advert_center != null) {
                if (vp_advert_center.getCurrentItem() == centerAdvertList.size() - 1) {
                    vp_advert_center.setCurrentItem(0);
                } else {
                    vp_advert_center.setCurrentItem(vp_advert_center.getCurrentItem() + 1);
                }
            }
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Removes any pending tick before posting, so repeated calls keep one rotation running.
     */
    private void startTopPicAuto() {
        if (topAdvertList != null && topAdvertList.size() > 0) {
            handler.removeCallbacks(topRunnable);
            handler.postDelayed(topRunnable, 5000);
        }
    }

    private void startCenterPicAuto() {
        if (centerAdvertList != null && centerAdvertList.size() > 0) {
            handler.removeCallbacks(centerRunnable);
            handler.postDelayed(centerRunnable, 5000);
        }
    }

    /**
     * Cancels both carousels; getAdvert calls it before clearing the lists, and onDestroy before
     * the view goes away.
     */
    protected void stopAuto() {
        handler.removeCallbacks(topRunnable);
        handler.removeCallbacks(centerRunnable);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Pages only when more than 9 rows are loaded: 8 rows show "没有更多！" and clear the flag, 20
        // rows ask for page 2.
        if (dataBeanList.size()>9){
            page++;
            getRecommend();
        }else {
            smart_scrollView.setLoading(false);
            ToastUtil.showToast(getActivity(), "没有更多！");
        }
    }


    /**
     * 设置分类高度
     * @param height
     */
    private void setShopTypeHeight(int height) {
        // Converts the given dp height to pixels with Tools.dip2px; the cast requires the grid's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridViewPager.getLayoutParams();
        params.height = (int) Tools.dip2px(getActivity(), height);
        mGridViewPager.setLayoutParams(params);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets paging and reloads every section; the shop list is requested directly here,
        // merging whatever platform activities pintaiHDList already holds.
        page=1;
        getAdvert();
        getHomeShopTypes();
        getRecommend();
        getPreferenceGoodsList();
        getPreferenceShopList();
        getIngOrder();
    }

    @Override
    public void onDestroy() {
        // Cancels the order poll and carousel rotation before unregistering, so no posted runnable
        // touches the views after destruction.
        super.onDestroy();
        stopOrderAuto();
        stopAuto();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pause and resume only call through to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 滑动切换回调
     * @param scrollView
     * @param x     横向滑动实时坐标
     * @param y     竖向滑动实时坐标
     * @param oldx  横向滑动旧坐标
     * @param oldy  竖向滑动旧坐标
     */
    @Override
    public void onScrollChanged(SmartScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 根据y轴滑动距离，改变标题栏颜色
        if ("1".equals(bannerShowType)) {
            // Only overlapping mode changes the bar: with a header height of 400, y at 0 or 400
            // keeps the bar and status bar transparent, and y 401 switches both to colorPrimary.
            if (y <= 0) {
                ll_top.setBackgroundColor(Color.argb(0, 144, 151, 166));
                setImgTransparent(getActivity(), 1);
            } else if (y > 0 && y <= height) {
                float scale = (float) y / height;
                float alpha = (255 * scale);
                ll_top.setBackgroundColor(Color.argb(0, 144, 151, 166));
                setImgTransparent(getActivity(), 1);
            } else {
                ll_top.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                setImgTransparent(getActivity(), 2);
            }
        }
    }

    // 设置透明
    public void setImgTransparent(Activity activity, int type) {
        // On Lollipop and later the window draws behind the status and navigation bars, and type 1
        // makes the status bar transparent, any other type colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 判断透明度
            if (type == 1) {  // 透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            }

        }

        // On KitKat versions below Lollipop only the translucent-status flag is added to the
        // window attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }


    // 分类跳转逻辑
    private void doLink(HomeShopTypeBean.DataBean dataBean) {
        // Turns a category entry into the arguments of the full doLink: a null entry does nothing,
        // and isLink must be 1 and both values must pass ValidateUtil's check.
        if ( null != dataBean) {
            Integer isLink = dataBean.getIsLink();
            if ( !ValidateUtil.isNotAbsInteger(isLink) &&
                    (1 - isLink) == 0) {

                Integer linkType = dataBean.getLinkType();
                if (!ValidateUtil.isNotAbsInteger(linkType)) {

                    HomeShopTypeBean.DataBean.ShopInfoBean shopInfo = dataBean.getShopInfo();
                    String link = dataBean.getLink();
                    // Shop info is copied into a new ShopInfoBean; a copy failure makes it null so
                    // shop links do nothing, while a missing shopInfo passes an empty bean.
                    ShopInfoBean shopInfoBean = new ShopInfoBean();
                    if (null != shopInfo) {
                        try {
                            ObjectUtils.copyPropertiesExclude(shopInfo, shopInfoBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            shopInfoBean = null;
                        }
                    }
                    doLink(dataBean.getId(), linkType, link, dataBean.getCode(), dataBean.getName(),
                            dataBean.getDescs(), shopInfoBean);
                }
            }
        }
    }

    /**
     * Dispatches on link type: 1 web page, 2 shop, 3 category page or shop list, 5 shop home, 9
     * activity page; a null type or other values do nothing.
     */
    private void doLink(Long id, Integer linkType, String link, String code, String name, String descs, ShopInfoBean shopInfoBean) {
        if (!ValidateUtil.isNull(linkType)) {
            switch (linkType) {
                case 1: // 网页
                    // Opens the network web view with the description as title and the code passed
                    // along.
                    WebViewUtils.openNetWebView(getActivity(), link, descs, "", code);
                    break;
                case 2: // 店铺
                    // Shop links need shop info; without it the tap does nothing.
                    if (null != shopInfoBean) {
                        Intent intent = new Intent(getActivity(), ShopActivity.class);
                        intent.putExtra("shopId", link);
                        intent.putExtra("isDaodian", shopInfoBean.getIsDaoDian());
                        intent.putExtra("isPeiSong", shopInfoBean.getIsPeiSong());
                        intent.putExtra("shopName", shopInfoBean.getShopName());
                        intent.putExtra("affiche", shopInfoBean.getAffiche());
                        intent.putExtra("descs", shopInfoBean.getDescs());
                        intent.putExtra("imageUrl", shopInfoBean.getImageUrl());
                        intent.putExtra("isLike", shopInfoBean.getIsLike());
                        intent.putExtra("type", 6);
                        intent.putExtra("isWork", shopInfoBean.getIsWork());
                        startActivity(intent);
                    }
                    break;
                case 3: // 分类
                    // A category with a code needs a login and opens a known page; one without a
                    // code opens the shop list directly, logged in or not.
                    if (ValidateUtil.isNotNull(code)) {
                        if (null != sharePreferenceUtils) {
                            String token = SharePreferenceMethodUtils.getAccessToken();
                            if (ValidateUtil.isNull(token)) {
                                LoginUtils.gotoLogin(getActivity());
                            } else {
                                // 具体分类
                                switch (code) {
                                    // Each of the four service codes opens its local page under
                                    // the PaoTuiVersion path, passing the token, APP_CODE
                                    // metadata, version 2 and the base host.
                                    case "paotui":  // 跑腿
                                        String app = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                        WebViewUtils.openLocalWebView(getActivity(),PaoTuiVersion.getPaotuiPath(mContext)+"/paotui.html?token="+token+"&app="+app+"&version=2&u="+ApiConstants.base_host,name,null,code);
                                        break;
                                    case "daigou":  // 代购
                                        String app1 = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                        WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext)+"/daigou.html?token="+token+"&app="+app1+"&version=2&u="+ApiConstants.base_host,name,null,code);
                                        break;
                                    case "bangban":  // 帮办
                                        String app3 = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                        WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext)+"/bangban.html?token="+token+"&app="+app3+"&version=2&u="+ApiConstants.base_host,name,null,code);
                                        break;
                                    case "huoyun":  // 货运
                                        String app4 = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                        WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext)+"/huoyun.html?token="+token+"&app="+app4+"&version=2&u="+ApiConstants.base_host,name,null,code);
                                        break;
                                    case "yijian": // 意见反馈
                                        // Feedback opens its activity with no extras.
                                        Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                                        startActivity(intent);
                                        break;
                                    case "bianminxinxi": // 便民信息
                                        String url = "bianminxinxi/index.html?isapp=1&token=" + token + "&code=" + "" + "&u="+ApiConstants.base_host;
                                        WebViewUtils.openLocalWebView(getActivity(), url, name, null, "");
                                        break;
                                    case "tuangou": // 团购
                                        // The group-buying page reads the userLocation keys rather
                                        // than userSelected ones, and sends an empty app value.
                                        StringBuilder url2 = new StringBuilder("tuangou_h5/index.html");
                                        url2.append("?app=");
                                        url2.append("&token=").append(token);
                                        url2.append("&u=").append(ApiConstants.base_host);
                                        url2.append("&lat=").append(sharePreferenceUtils.getString("userLocationLat", ""));
                                        url2.append("&lng=").append(sharePreferenceUtils.getString("userLocationLng", ""));
                                        url2.append("&city=").append(sharePreferenceUtils.getString("userLocationCity", ""));
                                        WebViewUtils.openLocalWebView(getActivity(), url2.toString(), name);
                                        break;
                                    case "tuijian":  // 推荐页面
                                        if (null != sharePreferenceUtils) {
                                            if (ValidateUtil.isNotNull(token)) {

                                                String username = SharePreferenceMethodUtils.getShareUserName();
                                                WebViewUtils.openShareRedPacket(getActivity(), username, token);
                                            } else {
                                                LoginUtils.gotoLogin(getActivity());
                                            }
                                        }
                                        break;
                                    default:
                                        // Unknown codes open the shop list for this category with
                                        // the current province, city and stored coordinates.
                                        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                        Intent shopListIntent = new Intent(getActivity(), ShopListActivity.class);
                                        shopListIntent.putExtra("id", id);
                                        shopListIntent.putExtra("lat", lat);
                                        shopListIntent.putExtra("lng", lng);
                                        shopListIntent.putExtra("provent", provent);
                                        shopListIntent.putExtra("name", name);
                                        shopListIntent.putExtra("city", city);
                                        shopListIntent.putExtra("list", (Serializable) normalShopType);
                                        startActivity(shopListIntent);
                                        break;
                                }
                            }
                        }
                    } else {
                        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                        Intent intent = new Intent(getActivity(), ShopListActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lng", lng);
                        intent.putExtra("provent", provent);
                        intent.putExtra("name", name);
                        intent.putExtra("city", city);
                        intent.putExtra("list", (Serializable) normalShopType);
                        startActivity(intent);
                    }
                    break;
                case 5: // 店铺主页
                    if (null != shopInfoBean) {
                        // Shop home receives fewer extras than the shop screen: no image, like or
                        // work state.
                        Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
                        intent.putExtra("shopId", link);
                        intent.putExtra("isDaodian", shopInfoBean.getIsDaoDian());
                        intent.putExtra("isPeiSong", shopInfoBean.getIsPeiSong());
                        intent.putExtra("shopName", shopInfoBean.getShopName());
                        intent.putExtra("affiche", shopInfoBean.getAffiche());
                        intent.putExtra("descs", shopInfoBean.getDescs());
                        startActivity(intent);
                    }
                    break;
                case 9: // 活动
                    // Only code "active" does something, and only when FILE_PATH metadata is
                    // present; the page receives the token, city, coordinates and id.
                    if (ValidateUtil.isNotNull(code)) {
                        switch (code) {
                            case "active":
                                String app2 = SysMetaDataUtils.getMetaData(getActivity(), "FILE_PATH");

                                if (!ValidateUtil.isNull(app2)) {
                                    String lat ="";
                                    String lng="";
                                    String token ="";
                                    if (null != sharePreferenceUtils) {
                                        lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                        lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                        token =SharePreferenceMethodUtils.getAccessToken();
                                    }
                                    WebViewUtils.openLocalWebView(getActivity(),"lele_active_h5/index.html?token="+token+"&app="+app2+"&city="+city+"&lat="+lat+"&lng="+lng+"&id="+id, name);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:break;
            }
        }
    }
}
