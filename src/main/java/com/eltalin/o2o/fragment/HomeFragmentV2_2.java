/*
 * Drives the home screen fragment: the location label, a notice bar, banners, category grids,
 * activity tiles, an ongoing-order bar, featured shops and a paged shop list, all inside one
 * LoadListView whose two header views hold everything above the rows. onCreateView inflates a
 * layout chosen by bannerShowType, initView binds the views, and initData reads stored
 * preferences, builds the adapters and starts the network loads; a location lookup (the AMap
 * client or Android's Geocoder) later sets city and runs the loads again. The shared fields city,
 * province, county, page, orderType and filterType feed the banner and shop-list requests, and
 * EventBus events, pull-to-refresh and the sort or filter taps change them before reloading. Two
 * Handlers repeat work, one polling the ongoing order every 30 seconds and one rotating the three
 * banner pagers every 5 seconds, until onDestroy stops both. Taps on categories, banners and
 * activity tiles all end in doLink, which routes by link type.
 */
package com.eltalin.o2o.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import android.widget.AbsListView;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.TouchDelegate.Tools;
import com.common.navigationTabStrip.NavigationTabStrip;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.JacksonUtil;
import com.common.utils.ObjectUtils;
import com.common.utils.ValidateUtil;
import com.common.view.LoadListView;
import com.common.view.LocationPopWindow;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.home.RecommendShopListActivity;
import com.eltalin.baidushenghuo.activity.mine.MyMessageActivity;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1Adapter;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1OneAdapter;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1TwoAdapter;
import com.eltalin.baidushenghuo.adapter.HomeHuoDongRecylerViewAdapter;
import com.eltalin.baidushenghuo.adapter.IntroductionVPAdapter;
import com.eltalin.baidushenghuo.adapter.home.ActivityMultiAdapter;
import com.eltalin.baidushenghuo.adapter.home.HongBaoListAdapter;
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
import com.eltalin.baidushenghuo.bean.PaotuiSettingsBean;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.bean.home.ActivityBean;
import com.eltalin.baidushenghuo.bean.home.HomeRichTextBean;
import com.eltalin.baidushenghuo.bean.home.NewUserRedPacket;
import com.eltalin.baidushenghuo.data.PaoTuiVersion;
import com.eltalin.baidushenghuo.manager.HuodongLayoutManager;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.GPSLocationUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.FlowPopWindow;
import com.eltalin.baidushenghuo.views.GridViewPager.GridItemClickListener;
import com.eltalin.baidushenghuo.views.GridViewPager.GridViewPager;
import com.eltalin.baidushenghuo.views.MyRefreshLayout;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.common.widget.CircleIndicator;
import com.eltalin.common.widget.MyGridView;
import com.eltalin.o2o.activity.mine.LanguageActivity;
import com.eltalin.o2o.adapter.BigImgShopListAdapter;
import com.eltalin.o2o.adapter.HomeShopListAdapterV2;
import com.eltalin.o2o.adapter.ShopListBaseAdapter;
import com.eltalin.o2o.bean.CityListBean;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.RedPacketBeanV2;
import com.eltalin.o2o.bean.ShopInfoBean;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.data.SORT_TYPE;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.EasyInfoUtils;
import com.eltalin.o2o.utils.HomeSearchUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.OrderUtils;
import com.eltalin.o2o.utils.ShopListUtils;
import com.eltalin.o2o.utils.ShopTypeLinkUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.eltalin.o2o.widget.TimeGoodsView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements several listener interfaces itself: onClick, onRefresh, onLoad, onScrollStateChanged
 * and onIntroductionClick carry the behaviour, while the ViewPager and tab-strip callbacks near
 * the end of the class have empty bodies.
 */
public class HomeFragmentV2_2 extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        NavigationTabStrip.OnTabStripSelectedIndexListener, ViewPager.OnPageChangeListener, LoadListView.ILoadListener, IntroductionVPAdapter.OnIntroductionVPClickListener {
    private Context mContext;
    private TextView tv_location;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * The single scrolling list of the page. Two header views, list_header and list_header_2, hold
     * the whole upper screen, so shop rows begin at list position 2 and the row click handler maps
     * positions to dataBeanList by subtracting 2.
     */
    public LoadListView lv_recommend_shop;
    private View list_header;
    private View list_header_2;
    /**
     * Added as an extra header by getRecommend only when the shop list ends up empty, and removed
     * again as soon as rows exist; removing before adding keeps it from being attached twice.
     */
    private View noDataView;
    private EditText et_search_content;
    private LinearLayout ll_nearby_shop;
    private LinearLayout ll_special_shop;
    private TextView tv_jian;
    private TextView tv_zeng;
    private TextView tv_off;
    private RecyclerView rv_Special_shop;
    private ImageView iv_main_right;
    private LinearLayout ll_shaixuan;
    private TextView marqueeTv;
    private TextView tv_notice;
    private LinearLayout ll_affiche;
    private ImageView image_tuijian1;
    private ImageView image_tuijian2;
    private ImageView image_tuijian3;
    private ImageView iv_shop_car;
    private MyGridView gridview2;
    private ImageView iv_jian;
    private ImageView iv_zeng;
    private ViewPager vp_advert_top;
    private CircleIndicator ci_advert_top;
    private ViewPager vp_advert_center;
    private ViewPager viewpager_bottom;
    private CircleIndicator ci_advert_center;
    private CircleIndicator indicator_introduction_bottom;
    private RelativeLayout rl_home_top_advert;
    private RelativeLayout rl_home_center_advert;
    private RelativeLayout rl_home_bottom_advert;
    private LinearLayout rl_activity_title;
    private RecyclerView rl_huodong;
    private GridViewPager mGridViewPager;
    private MyGridView gv_normal_shop_type;
    private MyGridView gv_recommend_shop_type;
    private HomeGridViewV1Adapter normalShopTypeAdapter = null;  //分类
    private HomeGridViewV1OneAdapter recommendShopTypeAdapter = null;   //图标
    private HomeGridViewV1TwoAdapter thirdShopTypeAdapter = null;    //活动图标
    /**
     * Columns per row of the category grid. getHomeShopTypes compares the category count with this
     * value and with twice this value (5 and 10) to choose the grid height.
     */
    private int shopTypeGridColumnCount = 5;    //分类列数
    private LinearLayout ll_not_data;
    private LinearLayout ll_loading;
    private MyRefreshLayout mSwipeLayout;
    /**
     * Main-thread Handler shared by two jobs: the 5-second banner rotation in bannerRunnable and
     * posting Geocoder results from the worker thread in getAddress back to the UI thread.
     */
    private Handler handler = new Handler();
    private LinearLayout ll_top;
    private LinearLayout ll_edit;
    /**
     * Sent with the banner and shop-list requests and with shop-list links from doLink; event 12
     * resets it to the empty string together with county.
     */
    private String province = "";
    private String userName = "";
    private ShopListBaseAdapter adapter;
    /**
     * Central key for most loads: getBanner and getPreferenceShopList send nothing while it is
     * empty, and the location callbacks, back() and events 12, 13 and 14 overwrite it before
     * reloading.
     */
    private String city = "";
    /**
     * Set from the Geocoder country name in getAddress and sent as the county argument of the
     * banner and shop-list requests; event 12 resets it to empty.
     */
    private String county = "";
    private View view;
    private TextView tv_view;
    private int isWork = 1;//判断当前是否营业
    private List<HomeAdvertBean.DataBean> topAdvertList = new ArrayList<>();        //顶部Banner
    private List<HomeAdvertBean.DataBean> centerAdvertList = new ArrayList<>();    //中间Banner
    private List<HomeAdvertBean.DataBean> bottomAdvertList = new ArrayList<>();    //底部Banner
    /**
     * Each pager receives a fresh adapter in setHeadData, setCenterData or setBottomData whenever
     * its list has items, and these fields keep the latest one.
     */
    private IntroductionVPAdapter topAdvertAdapter, centerAdvertAdpter, bottomAdvertAdpter;
    private View mFooterView;
    /**
     * One-based page of the shop list. Every sort, filter, refresh and location change resets it
     * to 1, loadMore raises it by one, and a failed later-page request lowers it again.
     */
    private int page = 1;
    /**
     * Page size sent to the server. getRecommend and loadMore treat 19 or fewer rows as the end of
     * the list, which lines up with this value of 20.
     */
    private String size = "20";
    private String yunfei = "0.0";
    private String bannerShowType;
    private String address;
    private List<HomeRecommendShopBean.DataBean> recommendShopList = new ArrayList<>();
    private String schoolId = "0";
    private View contentView;
    /**
     * Shared by every popup in the class: the sort menu, the red-packet list and the red-packet
     * dialogs. Each show replaces it, and the red-packet dialogs refuse to open while the current
     * one is still showing.
     */
    private PopupWindow sortPopupWindow;
    private LinearLayout ll_image;
    private Button bt_button;
    private LinearLayout ll_tuijian;
    /**
     * Filled by getPlatformGames with only the games whose start and end times include the current
     * moment; getRecommend merges these into each shop row's game list.
     */
    private List<PlatformListBeanV2.DataBean> pintaiHDList = new ArrayList<>(); //可参与的平台活动
    private TimeGoodsView timeGoodsView;    //今日秒杀
    /**
     * Rows behind the shop list. getRecommend clears it on page 1 and appends later pages; the row
     * click handler, loadMore, doDistance and calPSMoney all index into it.
     */
    private List<ShopListBeanV2.DataBean> dataBeanList = new ArrayList<>();
    /**
     * One entry per rule of each running platform game, rebuilt by every getPlatformGames call and
     * written to the local database through SysDBUtils.
     */
    private List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
    /**
     * Share red-packet info returned by getShareRedPacket; initClassPopView_FX shows its share
     * price, and the red-packet click handlers stop early when it is null.
     */
    private RedPacketBeanV2.InfoBean redPacketBean = new RedPacketBeanV2.InfoBean();
    private TextView tv_price;
    private List<ModHomeShopHuodongBean.DataBean> preferenceShopListBean = new ArrayList<>();    //优选商家列表集合
    private List<HuoDongImageListBean> imageListBeanList = new ArrayList<>();

    private TextView tv_comprehensive;  //综合排序
    private TextView tv_xiaoliang;  //销量
    private TextView tv_peisong;    //配送方式
    private TextView tv_shaixuan;   //筛选
    /**
     * The sales and delivery tabs in onClick set "3" and "2" directly, while the sort popup in
     * initZongHePopView assigns SORT_TYPE constants.
     */
    private String orderType = SORT_TYPE.ZONGHE;    //总的排序类型(默认综合排序)
    /**
     * Comma-joined ids of the selected filter options with a trailing comma, for example "4,9,",
     * or empty for no filter; built in the tv_shaixuan handler in onClick.
     */
    private String filterType = "";
    private ActivityMultiAdapter activityMultiAdapter;
    private List<ActivityBean.DataBean> dataBeans = new ArrayList<>();    //活动集合列表
    private List<HomeShopTypeBean.DataBean> thirdShopType = new ArrayList<>();    //活动图标
    private List<HomeShopTypeBean.DataBean> normalShopType = new ArrayList<>();  //分类
    private List<HomeShopTypeBean.DataBean> recommendShopType = new ArrayList<>();  //图标
    /**
     * Holds the same type-2 items as recommendShopType but is not trimmed, so the three image
     * clicks index it by 0, 1 and 2 even after getHomeShopTypes removes the first three entries
     * from the grid's list.
     */
    private List<HomeShopTypeBean.DataBean> recommendShopType2 = new ArrayList<>();  //图标
    /**
     * Language code from preferences: "cn" uses the plain name fields, any other value resolves
     * names through LanguageUtils.getGsonString.
     */
    private String language;
    private LinearLayout ll_editl;
    /**
     * Selects the middle-section style: "0" makes getHomeShopTypes lay out the type-2 icon block,
     * "1" makes it also request the activity tiles shown in rl_huodong.
     */
    private String hasStyle;
    private HomeHuoDongRecylerViewAdapter huoDongRecylerViewAdapter;
    /**
     * Scratch state for analytics: each tracked action builds a new OPERATING_DATA, serialises it
     * into jsonInfo and hands that string to submitUtils.
     */
    private String jsonInfo = "";
    private OPERATING_DATA operatingData = null;
    private OperatingSubmitUtils submitUtils = null;
    /**
     * Entry source ("cate", "active" or "banner") set by the click handlers just before doLink;
     * doLink sends it with shop-entry records and shop-list links.
     */
    private String enterType = "";

    /**
     * Builds the view, registers for events and runs initView then initData; it also records the
     * top banner's height once layout has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The preferences helper has to exist before initView and initData, which read the stored
        // location and flags through it.
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        bannerShowType = SharePreferenceMethodUtils.getUserBannerShowType();
        language = SharePreferenceMethodUtils.getSysSameLanguage();
        // bannerShowType "1" uses the v2_3 layout with a transparent status bar whose top bar
        // onScrollStateChanged recolours while scrolling; any other value uses v2_2, and initView
        // gives its top banner a fixed height.
        if ("1".equals(bannerShowType)) {
            setImgTransparent(getActivity(), 1);
            view = inflater.inflate(R.layout.fragment_home_v2_3, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_home_v2_2, container, false);
        }
        mContext = getActivity();
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for this fragment while it stays registered until onDestroy, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Keeps the keyboard hidden on entry; the search field is not focusable and opens a
        // separate search screen instead.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // initView has to run first, because initData writes to tv_location and attaches adapters
        // to views that initView binds.
        initView();
        initData();
        //获取控件的高度
        ViewTreeObserver vto = rl_home_top_advert.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself after the first layout pass so the height is read once. height is
                // the threshold between the transparent and coloured top bar in
                // onScrollStateChanged and stays 0 until this runs.
                ll_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = rl_home_top_advert.getHeight();
            }
        });
        return view;
    }

    /**
     * Set true by the first call of showClassPopupWindow(int); nothing in this class sets it back,
     * so one fragment instance shows at most one location prompt.
     */
    private boolean isShowLocationPop = false;

    private void initView() {
        // Headers and the empty view are inflated on their own: list_header carries banners,
        // categories, notice and featured shops, list_header_2 carries the sort and filter bar.
        mFooterView = View.inflate(getActivity(), R.layout.view_bottm, null);
        noDataView = View.inflate(getActivity(), R.layout.fragment_home_no_shop_v2, null);
        list_header = View.inflate(getActivity(), R.layout.fragment_home_head_v2, null);
        list_header_2 = View.inflate(getActivity(), R.layout.fragment_home_head_v2_2, null);
        tv_location = (TextView) view.findViewById(R.id.txt_location);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
        et_search_content = (EditText) view.findViewById(R.id.et_search_content);
        iv_main_right = (ImageView) view.findViewById(R.id.iv_main_right);
        lv_recommend_shop = (LoadListView) view.findViewById(R.id.listview);
        mSwipeLayout = (MyRefreshLayout) view.findViewById(R.id.sr_manage);
        tv_order_status_name = (TextView) view.findViewById(R.id.tv_order_status_name);
        tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
        iv_order_head = (CircleImageView) view.findViewById(R.id.iv_order_head);
        iv_order_head2 = (CircleImageView) view.findViewById(R.id.iv_order_head2);
        ll_order_status = (LinearLayout) view.findViewById(R.id.ll_order_status);
        ll_order_status2 = (LinearLayout) view.findViewById(R.id.ll_order_status2);
        ll_collapse = (LinearLayout) view.findViewById(R.id.ll_collapse);
        // Older Android versions require header views to be added before setAdapter, which runs
        // later in initData. The two headers take positions 0 and 1.
        lv_recommend_shop.addHeaderView(list_header);
        lv_recommend_shop.addHeaderView(list_header_2);
        // Registers this fragment with the list through LoadListView.ILoadListener, whose onLoad
        // leads to loadMore.
        lv_recommend_shop.setInterface(this);
        ll_nearby_shop = (LinearLayout) list_header.findViewById(R.id.ll_nearby_shop);
        ll_special_shop = (LinearLayout) list_header.findViewById(R.id.ll_special_shop);
        tv_jian = (TextView) list_header.findViewById(R.id.tv_jian);
        tv_zeng = (TextView) list_header.findViewById(R.id.tv_zeng);
        tv_off = (TextView) list_header.findViewById(R.id.tv_off);
        rv_Special_shop = (RecyclerView) list_header.findViewById(R.id.rv_Special_shop);
        marqueeTv = (TextView) list_header.findViewById(R.id.marqueeTv);
        tv_notice = (TextView) list_header.findViewById(R.id.tv_notice);
        shoppingNum = (TextView) list_header.findViewById(R.id.shoppingNum);
        tv_view = (TextView) list_header.findViewById(R.id.tv_view);
        image_tuijian1 = (ImageView) list_header.findViewById(R.id.image_tuijian1);
        image_tuijian2 = (ImageView) list_header.findViewById(R.id.image_tuijian2);
        image_tuijian3 = (ImageView) list_header.findViewById(R.id.image_tuijian3);
        ll_tuijian = (LinearLayout) list_header.findViewById(R.id.ll_tuijian);
        iv_shop_car = (ImageView) list_header.findViewById(R.id.iv_shop_car);
        iv_jian = (ImageView) list_header.findViewById(R.id.iv_jian);
        iv_zeng = (ImageView) list_header.findViewById(R.id.iv_zeng);
        vp_advert_top = (ViewPager) list_header.findViewById(R.id.viewpager);
        ci_advert_top = (CircleIndicator) list_header.findViewById(R.id.indicator_introduction);
        vp_advert_center = (ViewPager) list_header.findViewById(R.id.viewpager_center);
        viewpager_bottom = (ViewPager) list_header.findViewById(R.id.viewpager_bottom);
        ci_advert_center = (CircleIndicator) list_header.findViewById(R.id.indicator_introduction_center);
        indicator_introduction_bottom = (CircleIndicator) list_header.findViewById(R.id.indicator_introduction_bottom);
        rl_home_top_advert = (RelativeLayout) list_header.findViewById(R.id.rl_home_top_advert);
        rl_home_center_advert = (RelativeLayout) list_header.findViewById(R.id.rl_home_center_advert);
        rl_home_bottom_advert = (RelativeLayout) list_header.findViewById(R.id.rl_home_bottom_advert);
        rl_activity_title = (LinearLayout) list_header.findViewById(R.id.rl_activity_title);
        ll_home_type1 = (LinearLayout) list_header.findViewById(R.id.ll_home_type1);
        ll_not_data = (LinearLayout) list_header.findViewById(R.id.ll_not_data);
        ll_loading = (LinearLayout) list_header.findViewById(R.id.ll_loading);
        ll_affiche = (LinearLayout) list_header.findViewById(R.id.ll_affiche);
        gv_normal_shop_type = (MyGridView) list_header.findViewById(R.id.gridview);
        gv_recommend_shop_type = (MyGridView) list_header.findViewById(R.id.gridview1);
        mGridViewPager = (GridViewPager) list_header.findViewById(R.id.mGridViewPager);
        gridview2 = (MyGridView) list_header.findViewById(R.id.gridview2);
        rl_huodong = (RecyclerView) list_header.findViewById(R.id.rl_huodong);
        ll_shaixuan = (LinearLayout) list_header_2.findViewById(R.id.ll_shaixuan);
        tv_comprehensive = (TextView) list_header_2.findViewById(R.id.tv_comprehensive);
        tv_xiaoliang = (TextView) list_header_2.findViewById(R.id.tv_xiaoliang);
        tv_peisong = (TextView) list_header_2.findViewById(R.id.tv_peisong);
        tv_shaixuan = (TextView) list_header_2.findViewById(R.id.tv_shaixuan);
        timeGoodsView = (TimeGoodsView) list_header.findViewById(R.id.timeGoodsView);
        // Outside the transparent style the top banner gets a fixed height of 153dp, converted to
        // pixels for this screen by sysCommon.dip2px.
        if (!"1".equals(bannerShowType)) {
            ViewGroup.LayoutParams linearParams = rl_home_top_advert.getLayoutParams();
            linearParams.height = sysCommon.dip2px(getActivity(), 153);
            rl_home_top_advert.setLayoutParams(linearParams);
        }
        iv_main_right.setVisibility(View.VISIBLE);
        //设置监听事件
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
        ll_collapse.setOnClickListener(this);
        //设置刷新样式
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        //设置光标不闪动
        et_search_content.setCursorVisible(false);
        // With focus off, taps go to the click listener set above and open the search screen
        // rather than editing the field.
        et_search_content.setFocusable(false);
        et_search_content.setFocusableInTouchMode(false);

        timeGoodsView.setOnClickMoreListener(new TimeGoodsView.OnClickMoreListener() {
            @Override
            public void onClickMore() {
                // Looks through the normal categories for entries with isLink 1, id 1 and linkType
                // 3 and opens each match through doLink; an exception from one entry is swallowed
                // so the loop goes on.
                if (normalShopType != null && normalShopType.size() > 0) {
                    for (int i = 0; i < normalShopType.size(); i++) {
                        HomeShopTypeBean.DataBean dataBean = normalShopType.get(i);
                        try {
                            int isLink = dataBean.getIsLink();
                            long id = dataBean.getId();
                            int linkType = dataBean.getLinkType();
                            if (isLink == 1 && id == 1 && linkType == 3) {
                                doLink(normalShopType.get(i));
                            }
                        } catch (Exception ex) {

                        }

                    }
                }
            }
        });

        // Read once here: "1" selects BigImgShopListAdapter in setAdapter and makes the top-right
        // icon open messages instead of search in onClick.
        hasShopImageIsBigIcon = SharePreferenceMethodUtils.getHasShopImageIsBigIcon();
    }

    private String hasShopImageIsBigIcon;

    private void initData() {
        // Created first because row clicks and address events submit analytics through it.
        submitUtils = new OperatingSubmitUtils();
        hasStyle = SharePreferenceMethodUtils.getHasStyle();
        // The last manually selected place is read back from preferences saved under these keys.
        schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");
        address = sharePreferenceUtils.getString("userSelectedAddress", "");
        // The notice bar is requested only when the stored notice flag is "1"; otherwise
        // ll_affiche keeps whatever visibility the layout gives it.
        if (SharePreferenceMethodUtils.getUserHasSysNotice().equals("1")) {
            getNote();
        }
        userName = SharePreferenceMethodUtils.getShareUserName();
        // city is empty on the first run, so it falls back to the last located city and then to a
        // built-in default name; when event 98 reruns initData the current city is kept.
        if (TextUtils.isEmpty(city)) {
            city = sharePreferenceUtils.getString("userLocationCity", "济南");
        }
        city = sysCommon.convertSHI(city);
        if (!StringUtils.isEmpty(city)) {
            // Without a saved selection the label shows the stored located address when city
            // equals the located city, and otherwise the city name itself; for example city A with
            // located city B shows "A".
            if (TextUtils.isEmpty(address)) {
                String locCity = sharePreferenceUtils.getString("userLocationCity", "");
                if (city.equalsIgnoreCase(locCity)) {
                    address = sharePreferenceUtils.getString("userLocationAddress", "");
                } else {
                    address = city;
                }
            }
            tv_location.setText(address);
            // Whatever the label now shows is saved as the location address.
            sharePreferenceUtils.putString("userLocationAddress", tv_location.getText().toString());
        } else {
            // With no city at all the user is sent to the city list screen, and the city-dependent
            // loads below are skipped.
            CitySelectUtils.gotoCityList(getActivity(), "home");
        }

        // Adapters are attached before any request starts so every success callback has an adapter
        // to fill.
        setAdapter();
        getHomeShopTypes();
        getIngOrder();
        // These loads run again from the location callbacks once a fresh fix replaces city.
        if (ValidateUtil.isNotNull(city)) {
            getPlatformGames();
            getPreferenceShopList();    //获取优选商家
            getBanner();    //轮播图 广告
            getRecommend(); //推荐商家
        }
        // Picks the location source: "1" uses Android's Geocoder through GPSLocationUtils, any
        // other value the one-shot AMap client.
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            setInternationalLocation();
        } else {
            setLocation();
        }
        // Starts the red-packet check chain that runs through initNewerRedPacket.
        showRedPacket();
        SysSettingUtils.getSysApiVersion(getActivity());//获取系统版本
        // Prompts for the location settings when the GPS provider is off.
        checkGPSIsOpen();
        // Loads the delivery-fee settings that calPSMoney later uses for price type "2".
        getPTPSMoney();
    }

    private void getIngOrder() {
        // Loads the user's ongoing order into the order bar. Without an access token nothing is
        // requested and any poll already queued is left as it is.
        String token = SharePreferenceMethodUtils.getAccessToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Cancels the queued poll while this request runs; success and failure both reschedule
        // through startOrderAuto, whose removeCallbacks keeps a single pending poll.
        stopOrderAuto();
        ApiHomeActions.getIndexOrderShow(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取进行中订单" + responseInfo.result.toString());
                Gson gson = new Gson();
                OrderListBean bean = gson.fromJson(responseInfo.result, OrderListBean.class);
                // Only status 1 changes the bar; any other status leaves it untouched but still
                // restarts polling.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // A fresh result always shows ll_order_status and hides ll_order_status2;
                        // taps on ll_order_status and ll_collapse switch between the two.
                        ll_order_status.setVisibility(View.VISIBLE);
                        ll_order_status2.setVisibility(View.GONE);
                        // Only the first order of the list is shown.
                        final OrderListBean.DataBean dataBean = bean.getData().get(0);
                        // Binding is skipped when the host activity is destroyed, since
                        // getResources and the view updates need a live host.
                        if (!ValidateUtil.isDestroy(getActivity())) {
                            tv_order_status_name.setText(dataBean.getOrderStatusName());
                            // ziQuTime must be a numeric string; Long.parseLong throws otherwise
                            // and the exception leaves this callback.
                            tv_order_time.setText(getResources().getString(R.string.Estimated_Delivery) + DateTimeUtils.getTimeString3(Long.parseLong(dataBean.getZiQuTime())));
                            if (!TextUtils.isEmpty(dataBean.getPostManUsername())) {
                                try {
                                    // Glide is given the application context, so the load is not
                                    // tied to this fragment's lifecycle; the avatar is loaded only
                                    // when a courier name is present.
                                    Glide.with(MyApplication.getInstance()).load(dataBean.getPostmanImageUrl()).error(R.drawable.icon_minehead).into(iv_order_head);
                                    Glide.with(MyApplication.getInstance()).load(dataBean.getPostmanImageUrl()).error(R.drawable.icon_minehead).into(iv_order_head2);
                                } catch (Exception ex) {

                                }

                            }
                            // ll_order_status2 opens this order's detail page; the listener is
                            // replaced on every refresh, so it always refers to the latest order.
                            ll_order_status2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    OrderUtils.gotoOrderListDetail(getActivity(), dataBean.getOrderNo(), dataBean.getOrderStatus(), false);
                                }
                            });
                        }
                    } else {
                        // An empty order list hides both bars.
                        ll_order_status.setVisibility(View.GONE);
                        ll_order_status2.setVisibility(View.GONE);
                    }
                }
                startOrderAuto();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                startOrderAuto();
            }
        });
    }

    private void setAdapter() {
        // The row adapter is chosen once from hasShopImageIsBigIcon; getRecommend fills either
        // kind through ShopListBaseAdapter.setData.
        if (ValidateUtil.isNotNull(hasShopImageIsBigIcon) && hasShopImageIsBigIcon.equals("1")) {
            adapter = new BigImgShopListAdapter(getActivity());
        } else {
            adapter = new HomeShopListAdapterV2(getActivity());
        }

        lv_recommend_shop.setAdapter(adapter);
        lv_recommend_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 and 1 are the two headers, so list position i maps to dataBeanList
                // index i - 2; for example i = 4 opens the third shop.
                if (i > 1) {
                    if (dataBeanList != null && dataBeanList.size() >= 1) {
                        int position = i - 2;
                        if (position >= 0 && dataBeanList.size() > (position) && dataBeanList.get(position) != null) {
                            // Logs an et_si record with est "nearby", the shop id and name before
                            // opening the shop page with its fee, image and working state.
                            operatingData = new OPERATING_DATA();
                            if (ValidateUtil.isNotNull(userName)) {
                                operatingData.setUser(userName);
                            }
                            operatingData.setOper("et_si");
                            operatingData.setEst("nearby");
                            operatingData.setSid(dataBeanList.get(position).getId());
                            operatingData.setSne(dataBeanList.get(position).getShopName());
                            jsonInfo = operatingData.jsonInfo();
                            submitUtils.submitData(jsonInfo);
                            ShopUtils.gotoShop(getActivity(), dataBeanList.get(position).getId() + "", dataBeanList.get(position).getDistancePrice(), dataBeanList.get(position).getShopName(), dataBeanList.get(position).getImageUrl(), dataBeanList.get(position).getIsWork());
                        }
                    }
                }
            }
        });

        // rl_huodong has nested scrolling turned off so the outer list handles all scrolling.
        HuodongLayoutManager layoutManager = new HuodongLayoutManager(getActivity());

        //中间活动列表 适配器
        activityMultiAdapter = new ActivityMultiAdapter(getActivity(), dataBeans);
        rl_huodong.setLayoutManager(layoutManager);
        rl_huodong.setNestedScrollingEnabled(false);
        rl_huodong.setAdapter(activityMultiAdapter);
        activityMultiAdapter.setOnItemClickListener(new ActivityMultiAdapter.OnActivityItemClickListener() {
            @Override
            public void onItemClick(View view, List<ActivityBean.DataBean> data, int position, int imgPos) {
                //	1 普通链接  2 商家id  3 分类id (传递分类 id + code) 5 直接查看商家  8 富文本
                ActivityBean.DataBean.ShopTypeListBean shopTypeListBean = data.get(position).getShopTypeList().get(imgPos);
                // Only tiles with isLink 1 navigate; the tapped tile is entry imgPos of the
                // shopTypeList of data[position].
                if (1 == shopTypeListBean.getIsLink()) {
                    enterType = "active";
                    String url = shopTypeListBean.getImageUrl();
                    String title = "";
                    String bgColor = "";
                    String bgImg = "";
                    if (language.equals("cn")) {
                        title = shopTypeListBean.getName();
                    } else {
                        title = LanguageUtils.getGsonString(shopTypeListBean.getNameLang(), mContext);
                    }
                    // By default descs and code carry the page colour and image; for linkType 9
                    // the page top image, colour and background image replace them, and doLink
                    // case 9 forwards them as imageurl, pageBackColor and pageBackImageUrl.
                    bgColor = shopTypeListBean.getDescs();
                    bgImg = shopTypeListBean.getCode();
                    if (shopTypeListBean.getLinkType() == 9) {
                        url = shopTypeListBean.getPageTopImageUrl();
                        bgColor = shopTypeListBean.getPageBackColor();
                        bgImg = shopTypeListBean.getPageBackImageUrl();
                    }
                    doLink(shopTypeListBean.getId(), shopTypeListBean.getLinkType(), shopTypeListBean.getLink(), bgImg, title, bgColor, url, shopTypeListBean.getShopInfo());
                }

            }
        });
        //中间分类 顶部图标
        recommendShopTypeAdapter = new HomeGridViewV1OneAdapter(getActivity(), recommendShopType);
        gv_recommend_shop_type.setAdapter(recommendShopTypeAdapter);
        //中间分类  活动图标
        thirdShopTypeAdapter = new HomeGridViewV1TwoAdapter(getActivity(), thirdShopType);
        gridview2.setAdapter(thirdShopTypeAdapter);
        gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (ValidateUtil.isAbsList(thirdShopType)) {
                    if (thirdShopType.get(position) != null) {
                        int isLink = thirdShopType.get(position).getIsLink();
                        if (1 == isLink) {
                            doLink(thirdShopType.get(position));
                        }
                    }
                }
            }
        });
        //中间分类 顶部图标
        gv_recommend_shop_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //	1 普通链接  2 商家id  3 分类id (传递分类 id + code) 5 直接查看商家  8 富文本
                enterType = "cate";
                if (ValidateUtil.isAbsList(recommendShopType)) {
                    if (recommendShopType.get(position) != null) {
                        int isLink = recommendShopType.get(position).getIsLink();
                        if (1 == isLink) {
                            doLink(recommendShopType.get(position));
                        }
                    }
                }
            }
        });
        //中间分类  分类
        mGridViewPager.setGridItemClickListener(new GridItemClickListener() {
            @Override
            public void click(int pos, int position, String itemName) {
                if (ValidateUtil.isAbsList(normalShopType)) {//1 普通链接  2 商家id  3 分类id (传递分类 id + code) 5 直接查看商家  8 富文本
                    if (normalShopType.get(position) != null) {
                        enterType = "cate";
                        int isLink = normalShopType.get(position).getIsLink();
                        if (1 == isLink) {
                            doLink(normalShopType.get(position));
                        }
                        if (!ValidateUtil.isNull(userName)) {
                            operatingData = new OPERATING_DATA();
                            operatingData.setOper("ck_cate");// 点击分类
                            operatingData.setM("h");// 首页
                            operatingData.setP(itemName);// 位置
                            operatingData.setUser(userName);
                            jsonInfo = operatingData.jsonInfo();
                            submitUtils.submitData(jsonInfo);
                        }
                    }
                }
            }
        });
        //中间分类  分类
        normalShopTypeAdapter = new HomeGridViewV1Adapter(getActivity(), normalShopType);
        gv_normal_shop_type.setAdapter(normalShopTypeAdapter);
        gv_normal_shop_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (ValidateUtil.isAbsList(normalShopType)) {
                    if (normalShopType.get(position) != null) {
                        int isLink = normalShopType.get(position).getIsLink();
                        if (1 == isLink) {
                            doLink(normalShopType.get(position));
                        }
                    }
                }
            }
        });
        //优选商家
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_Special_shop.setLayoutManager(linearLayoutManager2);
        rv_Special_shop.setNestedScrollingEnabled(false);
        preferenceShopListAdapter = new PreferenceShopListAdapter(getActivity(), preferenceShopListBean);
        rv_Special_shop.setAdapter(preferenceShopListAdapter);
        preferenceShopListAdapter.setOnItemClickListener(new PreferenceShopListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ModHomeShopHuodongBean.DataBean data, int position) {
                // A featured-shop tap logs an et_si record with est "best" and the current search
                // text, then opens the shop by id with no extra data.
                operatingData = new OPERATING_DATA();
                if (ValidateUtil.isNotNull(userName)) {
                    operatingData.setUser(userName);
                }
                operatingData.setOper("et_si");
                operatingData.setEst("best");
                operatingData.setSr(et_search_content.getText().toString().trim());
                operatingData.setSid(data.getId());
                operatingData.setSne(data.getShopName());
                jsonInfo = operatingData.jsonInfo();
                submitUtils.submitData(jsonInfo);
                ShopUtils.gotoShop(getActivity(), data.getId() + "", null);
            }
        });
    }

    /**
     * Replaced by every setLocation and juli call; each client is configured for a single fix.
     */
    private AMapLocationClient mLocationClient;

    /**
     * 定位
     */
    private void setLocation() {
        // Starts one high-accuracy AMap fix. Whenever a location object arrives, the finally block
        // reloads games, featured shops, banners and the shop list, whatever happened in the try.
        mLocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
        option.setOnceLocation(true);//获取一次定位结果
        mLocationClient.setLocationOption(option); //单次定位
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    try {
                        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            city = aMapLocation.getCity();
                            city = sysCommon.convertSHI(city);
                            // A successful fix with no city but a positive latitude falls back to
                            // reverse geocoding. The return still runs the finally loads with the
                            // current city, and back() reloads again once the geocoder answers.
                            if (TextUtils.isEmpty(city) && aMapLocation.getLatitude() > 0) {
                                getAddressByLatLng(city, aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                                return;
                            }
                            //定位成功
                            SharePreferenceMethodUtils.putUserSelectProvince(aMapLocation.getProvince());
                            SharePreferenceMethodUtils.putHomeAddress(tv_location.getText().toString());
                            SharePreferenceMethodUtils.putUserLocationAddress(tv_location.getText().toString());
                            SharePreferenceMethodUtils.putUserSelectedLat(aMapLocation.getLatitude() + "");
                            SharePreferenceMethodUtils.putUserSelectedLng(aMapLocation.getLongitude() + "");
                            SharePreferenceMethodUtils.putUserSelectCity(city);
                            SharePreferenceMethodUtils.putUserSelectDistrict(aMapLocation.getDistrict());
                            // The label prefers the most specific name: AOI, then POI, then road,
                            // then the full address with the province, city and district text
                            // removed (ProvA + CityB + DistC + "Main St 5" leaves "Main St 5"),
                            // and finally a prompt string.
                            if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                                tv_location.setText(aMapLocation.getAoiName());
                            } else if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                                tv_location.setText(aMapLocation.getPoiName());
                            } else if (!TextUtils.isEmpty(aMapLocation.getRoad())) {
                                tv_location.setText(aMapLocation.getRoad());
                            } else if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                                String address = aMapLocation.getAddress();
                                if (address.contains(aMapLocation.getProvince())) {
                                    address = address.replace(aMapLocation.getProvince(), "");
                                }
                                if (address.contains(aMapLocation.getCity())) {
                                    address = address.replace(aMapLocation.getCity(), "");
                                }
                                if (address.contains(aMapLocation.getDistrict())) {
                                    address = address.replace(aMapLocation.getDistrict(), "");
                                }
                                tv_location.setText(address);
                            } else {
                                tv_location.setText(R.string.Please_choose_your_location);
                            }
                        } else {
                            // On a failed fix the stored address is reused when city equals the
                            // stored located city. An empty address with no prompt shown yet opens
                            // prompt type 2 (retry); otherwise type 1 offers the cached address.
                            String locCity = SharePreferenceMethodUtils.getUserLocationCity();
                            if (city.equalsIgnoreCase(locCity)) {
                                address = SharePreferenceMethodUtils.getUserLocationAddress();
                            }
                            if (TextUtils.isEmpty(address) && !isShowLocationPop) {  //未定位到信息
                                showClassPopupWindow(2);
                            } else {
                                showClassPopupWindow(1);
                            }
                        }
                    } catch (Exception ex) {

                    } finally {
                        // Exceptions in the try are swallowed, but these reloads still run after
                        // any outcome.
                        getPlatformGames();
                        getPreferenceShopList();    //获取优选商家
                        getBanner();    //轮播图、广告
                        getRecommend();
                    }
                }
            }
        });
        mLocationClient.startLocation();
    }

    private void getAddressByLatLng(String city, final String lat, final String lng) {
        // Reverse-geocodes lat and lng with AMap's GeocodeSearch and passes the result to back();
        // empty coordinates skip the lookup, and back() is then not called.
        if (TextUtils.isEmpty(lat) || (TextUtils.isEmpty(lng))) {
            return;
        }
        GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (result != null && result.getRegeocodeAddress() != null) {
                    String cityName = result.getRegeocodeAddress().getCity();//市
                    String province = result.getRegeocodeAddress().getProvince();
                    String county = result.getRegeocodeAddress().getCountry();
                    // Province and country are stored before the city name is trimmed.
                    SharePreferenceMethodUtils.putUserSelectProvince(province);
                    SharePreferenceMethodUtils.putUserLocationProvince(province);
                    SharePreferenceMethodUtils.putUserSelectCountry(county);
                    SharePreferenceMethodUtils.putUserLocationCity(cityName);
                    SharePreferenceMethodUtils.putUserLocationCountry(county);
                    if (!TextUtils.isEmpty(cityName)) {
                        // True when the last 市 is the final character: for a three-character name
                        // ending in it, lastIndexOf is 2 and length - 1 is 2, so it is cut; a name
                        // without it gives -1 and stays whole.
                        if (cityName.lastIndexOf("市") - (cityName.length() - 1) == 0) {
                            cityName = cityName.substring(0, cityName.length() - 1);
                        }
                    } else {
                        // With no city in the result the province name is used instead, trimmed
                        // the same way of a trailing 省.
                        cityName = result.getRegeocodeAddress().getProvince();//省
                        if (!TextUtils.isEmpty(cityName)) {
                            if (cityName.lastIndexOf("省") - (cityName.length() - 1) == 0) {
                                cityName = cityName.substring(0, cityName.length() - 1);
                            }
                        }
                    }
                    String address = "";
                    // The first AOI name is preferred; an empty or missing AOI list throws here
                    // and the formatted address is used instead.
                    try {
                        address = result.getRegeocodeAddress().getAois().get(0).getAoiName();
                    } catch (Exception e) {
                        address = result.getRegeocodeAddress().getFormatAddress();
                    }
                    // When both city and province are empty, the city passed in is kept.
                    if (TextUtils.isEmpty(cityName)) {
                        cityName = city;
                    }
                    back(cityName, lat, lng, address);
                } else {
                    // A null result still calls back() with the original city and an empty
                    // address, so the lists still reload.
                    back(city, lat, lng, "");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        // Searches with a radius of 500 in AMap coordinates; the answer arrives asynchronously in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);//获取定位地址
    }

    /**
     * Type 1 offers the cached address with refresh and manual-choice buttons; any other type
     * offers a new location attempt. Only the first call for this fragment shows anything.
     */
    private void showClassPopupWindow(int type) {
        if (isShowLocationPop) {
            return;
        }
        isShowLocationPop = true;
        if (type == 1) {
            LocationPopWindow cachePop = new LocationPopWindow(getContext());
            cachePop.showCache(address);
            if (cachePop != null) {
                //刷新
                cachePop.setOnPopConfirmListener(new LocationPopWindow.OnConfirmClickListener() {
                    @Override
                    public void ManualonClick() {   //手动选择位置
                        CitySelectUtils.gotoNearbyAddress(getActivity());
                    }

                    @Override
                    public void RenewonClick() {    //刷新定位
                        // Refresh here does not locate again: it recomputes the label from
                        // preferences the same way initData does.
                        String locCity = sharePreferenceUtils.getString("userLocationCity", "");
                        if (city.equalsIgnoreCase(locCity)) {
                            address = sharePreferenceUtils.getString("userLocationAddress", "");
                        } else {
                            address = city;
                        }
                        tv_location.setText(address);
                    }
                });
            }
        } else {
            LocationPopWindow locationPop = new LocationPopWindow(getContext());
            locationPop.show();
            if (locationPop != null) {
                //刷新
                locationPop.setOnPopConfirmListener(new LocationPopWindow.OnConfirmClickListener() {
                    @Override
                    public void ManualonClick() {   //手动选择位置
                        CitySelectUtils.gotoNearbyAddress(getActivity());
                    }

                    @Override
                    public void RenewonClick() {    //刷新定位
                        // Retrying starts a new single fix through setLocation.
                        setLocation();
                    }
                });
            }
        }
    }

    /**
     * Applies a reverse-geocoded result: sets city and the label, stores the selected city,
     * address and coordinates, then reloads games, featured shops and the shop list; banners and
     * categories are not reloaded here.
     */
    private void back(String cityName, String lat, String lng, String address) {
        city = cityName;
        tv_location.setText(address);
        sharePreferenceUtils.putString("userSelectedCity", city);
        sharePreferenceUtils.putString("userSelectedAddress", address);
        sharePreferenceUtils.putString("userSelectedLat", lat);
        sharePreferenceUtils.putString("userSelectedLng", lng);
        getPlatformGames();
        getPreferenceShopList();    //获取优选商家
        getRecommend();
    }

    private void setInternationalLocation() {
        // GPSLocationUtils fills its static latitude and longitude, and both must be non-zero, so
        // an exact 0 on either axis counts as no fix.
        GPSLocationUtils.initLocation(getActivity());
        if (GPSLocationUtils.latitude != 0 && GPSLocationUtils.longitude != 0) {
            getAddress(GPSLocationUtils.latitude, GPSLocationUtils.longitude);
        } else {
            if (!TextUtils.isEmpty(address)) {
                tv_location.setText(address);
            } else {
                tv_location.setText(R.string.Please_choose_your_location);
            }
            // Without a fix the lists still load for the stored city, and a failure toast is
            // shown.
            getBanner();    //轮播图、广告
            getRecommend();
            getPreferenceShopList();    //获取优选商家
            ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(),
                    getResources().getString(R.string.Positioning_failed));
        }
    }

    //经纬度获取地址
    private void getAddress(final Double lat, final Double lng) {
        // The Geocoder is asked off the main thread; the lists are requested on it even when the
        // lookup fails.
        final Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                try {
                    // lat 是纬度，lon 是经度，第三个参数表示想要获取的地址数量
                    found = geocoder.getFromLocation(lat, lng, 10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the main-thread Runnable can read it.
                final List<Address> addresses = found;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached when the lookup returns; isAdded stops work
                        // on a view that is gone.
                        if (!isAdded()) {
                            return;
                        }
                        if (addresses != null && addresses.size() > 0) {

                            Address adr = addresses.get(0);

                            // A null first entry returns before the reloads below, whereas an
                            // empty or failed lookup skips to them.
                            if (adr == null) {
                                return;
                            }

                            String knownName = adr.getFeatureName();
                            // Locality becomes city and the country name goes into county; both
                            // are sent with later requests.
                            city = adr.getLocality();
                            county = adr.getCountryName();
                            sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                            sharePreferenceUtils.putString("userLocationAddress", tv_location.getText().toString());
                            sharePreferenceUtils.putString("userSelectedLat", "" + lat);
                            sharePreferenceUtils.putString("userSelectedLng", "" + lng);
                            sharePreferenceUtils.putString("userSelectedCity", city);
                            sharePreferenceUtils.putString("userLocationProvince", province);
                            sharePreferenceUtils.putString("userLocationCounty", county);
                            // Cuts a trailing 市 by comparing the last character directly.
                            if (!TextUtils.isEmpty(city) && "市".equalsIgnoreCase(city.substring(city.length() - 1, city.length()))) {
                                city = city.substring(0, city.length() - 1);
                            }
                            // The feature name becomes the label; without one a prompt string is
                            // shown.
                            if (!TextUtils.isEmpty(knownName)) {
                                tv_location.setText(knownName);
                            } else {
                                tv_location.setText(R.string.Please_choose_your_location);
                            }
                        }
                        getRecommend();
                        getPreferenceShopList();    //获取优选商家
                    }
                });
            }
        }).start();
    }

    private void getHomeShopTypes() {
        // Requests all home categories for the current city and coordinates, then sorts them by
        // type into normalShopType (1), recommendShopType and recommendShopType2 (2) and
        // thirdShopType (3); other types are dropped.
        String pId = "";
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        // The banner style preference must hold an integer string; parseInt throws otherwise.
        int typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());
        ApiHomeActions.getHomeShopTypeList(pId, city, lat, lng, typeStyle, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Responses can arrive after the fragment detaches; a null getActivity() ends the
                // callback early.
                if (getActivity() == null) {
                    return;
                }
                HomeShopTypeBean resultBean = null;
                try {
                    resultBean = JacksonUtil.json2pojo(responseInfo.result, HomeShopTypeBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resultBean != null) {
                    if (1 == resultBean.getStatus()) {
                        // The lists are cleared in place and refilled, and the adapters built over
                        // them in setAdapter are notified afterwards.
                        if (normalShopType != null && normalShopType.size() > 0) {
                            normalShopType.clear();
                        }
                        if (recommendShopType != null && recommendShopType.size() > 0) {
                            recommendShopType.clear();
                        }
                        if (recommendShopType2 != null && recommendShopType2.size() > 0) {
                            recommendShopType2.clear();
                        }
                        if (thirdShopType != null && thirdShopType.size() > 0) {
                            thirdShopType.clear();
                        }
                        if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                            for (int i = 0; i < resultBean.getData().size(); i++) {
                                if (resultBean.getData().get(i) != null) {
                                    switch (resultBean.getData().get(i).getType()) {//1 普通分类，2图标 3 活动
                                        case 1:
                                            normalShopType.add(resultBean.getData().get(i));
                                            break;
                                        case 2:
                                            recommendShopType.add(resultBean.getData().get(i));
                                            recommendShopType2.add(resultBean.getData().get(i));
                                            break;
                                        case 3:
                                            thirdShopType.add(resultBean.getData().get(i));
                                            break;
                                    }
                                }
                            }
                            if (normalShopType.size() > 0) {
                                ll_home_type1.setVisibility(View.VISIBLE);
                                // Pages of 10 categories, with the height set by count: up to 5
                                // items get 80dp, 6 to 10 get 165dp, more than 10 get 175dp; for
                                // example 7 categories give 165dp.
                                mGridViewPager.setPageSize(10).init(normalShopType);
                                if (normalShopType.size() > shopTypeGridColumnCount) {
                                    if (normalShopType.size() > (shopTypeGridColumnCount * 2)) {
                                        setShopTypeHeight(175);
                                    } else {
                                        setShopTypeHeight(165);
                                    }
                                } else {
                                    setShopTypeHeight(80);
                                }
                            } else {
                                ll_home_type1.setVisibility(View.GONE);
                            }
                            // Style "0" only: exactly 3 icons fill the three image views; an odd
                            // count above 3, such as 5, puts the first three in the images and the
                            // other 2 in a two-column grid; 4 or any even count, and fewer than 3,
                            // use the grid alone.
                            if ("0".equals(hasStyle)) {
                                if (recommendShopType.size() > 0) {
                                    rl_activity_title.setVisibility(View.VISIBLE);
                                    if (recommendShopType.size() == 3) {
                                        ll_tuijian.setVisibility(View.VISIBLE);
                                        gv_recommend_shop_type.setVisibility(View.GONE);
                                        Glide.with(getActivity()).load(recommendShopType.get(0).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian1);
                                        Glide.with(getActivity()).load(recommendShopType.get(1).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian2);
                                        Glide.with(getActivity()).load(recommendShopType.get(2).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian3);
                                    } else {
                                        if (recommendShopType.size() >= 3) {  //大于三个且为奇数时，前三个设置为图片，后面多出的，设置为文字
                                            if (recommendShopType.size() % 2 == 0) {
                                                ll_tuijian.setVisibility(View.GONE);
                                                gv_recommend_shop_type.setVisibility(View.VISIBLE);
                                                gv_recommend_shop_type.setNumColumns(2);
                                            } else {
                                                ll_tuijian.setVisibility(View.VISIBLE);
                                                Glide.with(getActivity()).load(recommendShopType.get(0).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian1);
                                                Glide.with(getActivity()).load(recommendShopType.get(1).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian2);
                                                Glide.with(getActivity()).load(recommendShopType.get(2).getImageUrl()).error(R.mipmap.ic_launcher).into(image_tuijian3);
                                                // Three removals at index 0 drop the items already
                                                // shown as images, so the grid gets only the rest
                                                // while recommendShopType2 keeps the full list for
                                                // the image clicks.
                                                recommendShopType.remove(0);
                                                recommendShopType.remove(0);
                                                recommendShopType.remove(0);
                                                gv_recommend_shop_type.setVisibility(View.VISIBLE);
                                                gv_recommend_shop_type.setNumColumns(2);
                                            }
                                        } else {
                                            ll_tuijian.setVisibility(View.GONE);
                                            gv_recommend_shop_type.setVisibility(View.VISIBLE);
                                            gv_recommend_shop_type.setNumColumns(2);
                                        }
                                    }
                                    recommendShopTypeAdapter.notifyDataSetChanged();
                                } else {
                                    ll_tuijian.setVisibility(View.GONE);
                                    gv_recommend_shop_type.setVisibility(View.GONE);
                                }
                            }

                            // Activity icon columns by count: 1, 2 and 3 items get that many
                            // columns, exactly 4 gets 2 so they form two rows of two, 5 or more
                            // get 3.
                            if (thirdShopType.size() > 0) {
                                gridview2.setVisibility(View.VISIBLE);
                                switch (thirdShopType.size()) {
                                    case 1:
                                        gridview2.setNumColumns(1);
                                        break;
                                    case 2:
                                        gridview2.setNumColumns(2);
                                        break;
                                    case 3:
                                        gridview2.setNumColumns(3);
                                        break;
                                    case 4:
                                        gridview2.setNumColumns(2);
                                        break;
                                    default:
                                        gridview2.setNumColumns(3);
                                        break;
                                }
                                thirdShopTypeAdapter.notifyDataSetChanged();
                            } else {
                                gridview2.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        // A status other than 1 shows the server's error text.
                        ToastUtil.showToast(getActivity(), resultBean.getError());
                    }
                    // The refresh spinner stops once a parsed response arrives, whatever its
                    // status.
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(),
                        getResources().getString(R.string.Network_connection_error));
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
        // Style "1" also loads the activity tiles; an empty list hides both their title row and
        // the RecyclerView.
        if ("1".equals(hasStyle)) {
            ApiHomeActions.getShopTypeActivity(city, lat, lng, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (responseInfo.result != null) {
                        ActivityBean activityBean = null;
                        try {
                            activityBean = JacksonUtil.json2pojo(responseInfo.result, ActivityBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (activityBean != null) {
                            if (1 == activityBean.getStatus()) {
                                if (dataBeans.size() > 0) {
                                    dataBeans.clear();
                                }
                                if (activityBean.getData() != null && activityBean.getData().size() > 0) {
                                    rl_activity_title.setVisibility(View.VISIBLE);
                                    rl_huodong.setVisibility(View.VISIBLE);
                                    dataBeans.addAll(activityBean.getData());
                                    activityMultiAdapter.notifyDataSetChanged();
                                } else {
                                    rl_activity_title.setVisibility(View.GONE);
                                    rl_huodong.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(mContext, activityBean.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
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
     * Walks the delivery settings and stores value, range and pre of the code-7 entry through
     * SharePreferenceMethodUtils; other codes are ignored and a failed request is silent.
     */
    private void getPTPSMoney() { //配送费设置
        ApiHomeActions.getPaotuiSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                PaotuiSettingsBean bean = gson.fromJson(responseInfo.result, PaotuiSettingsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            PaotuiSettingsBean.DataBean data = bean.getData().get(i);
                            if (data != null) {
                                switch (data.getCode()) {
                                    case 7:
                                        SharePreferenceMethodUtils.putShopDeliveryValue(data.getVal());
                                        SharePreferenceMethodUtils.putShopDeliveryRange(data.getRang());
                                        SharePreferenceMethodUtils.putShopDeliveryPre(data.getPre());
                                        break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void getBanner() {
        // With no city nothing is requested and the banners keep their previous content.
        if (!TextUtils.isEmpty(city)) {
            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
            int typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());
            ApiHomeActions.getAdvertList(province, city, county, lat, lng, typeStyle, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    HomeAdvertBean bean = null;
                    try {
                        bean = JacksonUtil.json2pojo(responseInfo.result, HomeAdvertBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            // Rotation is halted while the lists are rebuilt and the pagers
                            // rebound, then restarted by startBannerAuto at the end of this block.
                            stopAuto();
                            if (topAdvertList != null && topAdvertList.size() > 0) {
                                topAdvertList.clear();
                            }
                            if (centerAdvertList != null && centerAdvertList.size() > 0) {
                                centerAdvertList.clear();
                            }
                            if (bottomAdvertList != null && bottomAdvertList.size() > 0) {
                                bottomAdvertList.clear();
                            }
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    // Type 1 goes to the top pager, 2 to the centre one and 3 to
                                    // the bottom one; other types are dropped.
                                    if (1 == bean.getData().get(i).getType()) {
                                        topAdvertList.add(bean.getData().get(i));
                                    } else if (2 == bean.getData().get(i).getType()) {
                                        centerAdvertList.add(bean.getData().get(i));
                                    } else if (3 == bean.getData().get(i).getType()) {
                                        bottomAdvertList.add(bean.getData().get(i));
                                    }
                                }
                            }
                            setHeadData();
                            setCenterData();
                            setBottomData();
                            startBannerAuto();
                        }
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtil.showToast(getActivity(),
                            getResources().getString(R.string.Network_connection_error));
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            });
        }

    }

    //获取网络公告
    protected void getNote() {
        // Passes -10 to the city-list endpoint and shows the first item's descs text in the notice
        // bar; empty text, an empty list or a status other than 1 hides the bar.
        ApiHomeActions.getCityList("-10", new RequestCallBack<String>() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取公告" + responseInfo.result.toString());
                Gson gson = new Gson();
                CityListBean bean = gson.fromJson(responseInfo.result, CityListBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (!TextUtils.isEmpty(bean.getData().get(0).getDescs())) {
                            ll_affiche.setVisibility(View.VISIBLE);
                            marqueeTv.setText(bean.getData().get(0).getDescs());
                            // A single-line MARQUEE TextView scrolls only while selected or
                            // focused, which is why it is selected and made focusable here.
                            marqueeTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            marqueeTv.setSingleLine(true);
                            marqueeTv.setSelected(true);
                            marqueeTv.setFocusable(true);
                            marqueeTv.setFocusableInTouchMode(true);
                        } else {
                            ll_affiche.setVisibility(View.GONE);
                        }
                    } else {
                        ll_affiche.setVisibility(View.GONE);
                    }
                } else {
                    ll_affiche.setVisibility(View.GONE);
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                error.printStackTrace();
            }
        });
    }

    private void getPreferenceShopList() {  //优选商家
        if (!TextUtils.isEmpty(city)) {
            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
            ApiHomeActions.getPreferenceShopList(city, lat, lng, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取优选商家" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    ModHomeShopHuodongBean bean = gson.fromJson(responseInfo.result, ModHomeShopHuodongBean.class);
                    if (1 == bean.getStatus()) {
                        // Cleared only on status 1, so an error reply or failure hides the section
                        // but leaves the old items in the list.
                        preferenceShopListBean.clear();
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            ll_special_shop.setVisibility(View.VISIBLE);
                            preferenceShopListBean.addAll(bean.getData());
                        } else {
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
                    ll_special_shop.setVisibility(View.GONE);
                }
            });
        }
    }

    private void getRecommend() {
        // Fetches one page of shops for the current location, sort and filter; on success it
        // merges the running platform games into each row, replaces or appends dataBeanList by
        // page and schedules the distance and fee pass.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        ApiHomeActions.getRecommendShopList2(province, city, county, lng, lat, "" + page, size, orderType, filterType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (getActivity() == null) {
                    return;
                }
                if (responseInfo == null) {
                    return;
                }
                if (responseInfo.result == null) {
                    return;
                }
                ShopListBeanV2 bean = null;
                try {
                    bean = JacksonUtil.json2pojo(responseInfo.result, ShopListBeanV2.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bean != null) {
                    if (1 == bean.getStatus()) {
                        //merge 合并数据
                        if (bean.getData() != null && bean.getData().size() > 0 && pintaiHDList != null && pintaiHDList.size() > 0) {
                            //重组活动数据
                            Map<String, List<ShopListBeanV2.DataBean.GameListBean>> gameListMap = new LinkedHashMap<>();
                            // Map keys: a bossType 1 game under its id, such as "11"; a bossType 3
                            // game once per agent as "agentId#gameId", such as "7#12" and "9#12"
                            // for agents 7 and 9. The LinkedHashMap keeps insertion order.
                            List<ShopListBeanV2.DataBean.GameListBean> gameListBeanList;
                            ShopListBeanV2.DataBean.GameListBean gameBean;
                            for (int i = 0; i < pintaiHDList.size(); i++) {
                                gameListBeanList = new ArrayList<>();
                                gameBean = new ShopListBeanV2.DataBean.GameListBean();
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
                                gameBean.setAgentList(pintaiHDList.get(i).getAgentList());
                                gameListBeanList.add(gameBean);
                                // Games of other boss types, and bossType 3 games without an agent
                                // list, are not put in the map.
                                if (pintaiHDList.get(i).getBossType() == 1) {
                                    gameListMap.put(pintaiHDList.get(i).getId() + "", gameListBeanList);
                                }
                                if (pintaiHDList.get(i).getBossType() == 3 && pintaiHDList.get(i).getAgentList() != null) {
                                    for (int j = 0; j < pintaiHDList.get(i).getAgentList().size(); j++) {
                                        if (!gameListMap.containsKey(pintaiHDList.get(i).getAgentList().get(j).getAgentId() + "#" + pintaiHDList.get(i).getId())) {
                                            gameListMap.put(pintaiHDList.get(i).getAgentList().get(j).getAgentId() + "#" + pintaiHDList.get(i).getId(), gameListBeanList);
                                        }
                                    }
                                }
                            }
                            //根据商家id获取活动信息
                            for (int j = 0; j < bean.getData().size(); j++) {
                                List<ShopListBeanV2.DataBean.GameListBean> gameListBeans = new ArrayList<>();
                                // A row's own non-empty gameList is extended in place; otherwise a
                                // new list is used.
                                if (bean.getData().get(j).getGameList() != null && bean.getData().get(j).getGameList().size() > 0) {
                                    gameListBeans = bean.getData().get(j).getGameList();
                                }
                                // Every bossType 1 game is added to every row.
                                for (List<ShopListBeanV2.DataBean.GameListBean> listBeans : gameListMap.values()) {
                                    if (ValidateUtil.isAbsList(listBeans)) {
                                        for (int i = 0; i < listBeans.size(); i++) {
                                            if (listBeans.get(i) != null) {
                                                if (listBeans.get(i).getBossType() != null && listBeans.get(i).getBossType() == 1) {
                                                    gameListBeans.add(listBeans.get(i));
                                                }
                                            }
                                        }
                                    }
                                }
                                if (bean.getData().get(j).getAgentId() != null) {

                                    // bossType 3 games attach only where the key prefix equals the
                                    // row's agentId: with keys "11", "7#12" and "9#12", a shop of
                                    // agent 7 gets games 11 and 12, a shop of agent 5 only 11.
                                    for (String key : gameListMap.keySet()) {
                                        if (!TextUtils.isEmpty(key)) {
                                            String[] split = key.split("#");
                                            if (split.length > 1 && split[0].equals(bean.getData().get(j).getAgentId() + "")) {
                                                gameListBeans.addAll(gameListMap.get(key));
                                            }
                                        }
                                    }
                                }

                                bean.getData().get(j).setGameList(gameListBeans);
                            }


                        }

                        // Page 1 replaces the rows; later pages append to them.
                        if (page < 2 && dataBeanList != null && dataBeanList.size() > 0) {
                            dataBeanList.clear();
                        }
                        // An empty page shows "no more" with a hidden footer; 1 to 19 rows mark
                        // the last page the same way; 20 or more rows remove the footer so paging
                        // continues. For example 20 rows keep paging, 12 rows stop.
                        if (bean.getData().size() <= 0) {
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.No_more));
                            lv_recommend_shop.removeFooterView(mFooterView);
                            // Removing before adding keeps a single footer.
                            lv_recommend_shop.addFooterView(mFooterView);
                            lv_recommend_shop.setFooterGone();
                        } else if (bean.getData().size() <= 19) {
                            dataBeanList.addAll(bean.getData());
                            lv_recommend_shop.removeFooterView(mFooterView);
                            lv_recommend_shop.addFooterView(mFooterView);
                            lv_recommend_shop.setFooterGone();
                        } else {
                            lv_recommend_shop.removeFooterView(mFooterView);
                            dataBeanList.addAll(bean.getData());
                        }
                        if (dataBeanList.size() > 0) {
                            // The empty header is removed whenever rows exist and re-added only
                            // when there are none.
                            lv_recommend_shop.removeHeaderView(noDataView);
                        } else {
                            lv_recommend_shop.removeHeaderView(noDataView);
                            lv_recommend_shop.addHeaderView(noDataView);
                        }
                        adapter.setData(dataBeanList);
                        // Distances and fees are computed 100 ms later on a new main-thread
                        // Handler, after setData has passed the rows to the adapter.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                juli();
                            }
                        }, 100);

                    }
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                    lv_recommend_shop.loadComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                // A failed later page rolls page back so the next load asks for the same page:
                // failing page 3 leaves page 2, and loadMore asks for 3 again.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.List_fetch_failed));
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (lv_recommend_shop != null) {
                    lv_recommend_shop.loadComplete();
                }
            }
        });
    }

    private void getPlatformGames() {
        // The rule list is cleared at call time, before the response arrives; pintaiHDList is
        // replaced only on a status-1 reply.
        gameRuleBeanList.clear();
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        ApiMineActions.getPlatForm(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("平台活动" + responseInfo.result.toString());
                PlatformListBeanV2 bean = new Gson().fromJson(responseInfo.result, PlatformListBeanV2.class);
                if (1 == bean.getStatus()) {
                    pintaiHDList.clear();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            Long nowTime = System.currentTimeMillis();
                            // Only running games are kept: startTime <= now <= endTime, in
                            // milliseconds from System.currentTimeMillis.
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                pintaiHDList.add(bean.getData().get(i));

                                // Each non-null rule becomes one GameRuleBean carrying the game's
                                // fields (hId, names, times, shop) and the rule's fields (gId,
                                // rang, award, goods).
                                for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                    if (bean.getData().get(i).getRuleList().get(x) != null) {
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
                                        if (bean.getData().get(i).getBossType() != null) {
                                            if (bean.getData().get(i).getBossType() == 3) {

                                                // Agent ids are joined with a trailing comma, so
                                                // agents 7 and 9 give "7,9,"; null entries and null
                                                // ids are skipped.
                                                String agentIds = "";
                                                // 没有代理商列表的规则不保存
                                                if (!ValidateUtil.isAbsList(bean.getData().get(i).getAgentList())) {
                                                    // continue skips only this rule; the game itself is
                                                    // already in pintaiHDList.
                                                    continue;
                                                }
                                                for (int j = 0; j < bean.getData().get(i).getAgentList().size(); j++) {
                                                    if (bean.getData().get(i).getAgentList().get(j) != null) {
                                                        if (bean.getData().get(i).getAgentList().get(j).getAgentId() != null)
                                                            agentIds += bean.getData().get(i).getAgentList().get(j).getAgentId() + ",";
                                                    }
                                                }
                                                gameRuleBean.setAgentList(bean.getData().get(i).getAgentList());
                                                gameRuleBean.setAgentIds(agentIds);
                                            }
                                        }
                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
                                            if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null) {
                                                // Goods fields are copied only when the goods info
                                                // carries a name.
                                                if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
                                                    gameRuleBean.setsId(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
                                                    gameRuleBean.setSname(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
                                                    gameRuleBean.setSdescs(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
                                                    gameRuleBean.setPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
                                                    gameRuleBean.setOriginalPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
                                                    gameRuleBean.setImageUrl(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
                                                }
                                            }
                                        }
                                        gameRuleBeanList.add(gameRuleBean);
                                    }
                                }
                            }
                        }
                    }

                    // On status 1 the stored rules are cleared and, when at least one rule exists,
                    // saved again.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    //红包列表弹窗
    private void showRedEnvelopesList(View view, List<RedEnvelopesBean.DataBean> redListBean) {
        // Full-screen focusable popup listing the given red packets; tapping the backdrop or any
        // row dismisses it, and it is anchored below tv_view.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_list, null);
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        // On older Android versions a PopupWindow dismisses on outside touch only when it has a
        // background drawable; this one is replaced by the half-transparent black drawable below.
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // Returning false lets every touch go on to the popup's own views.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        ListView lv_listview = (ListView) contentView.findViewById(R.id.lv_listview);
        HongBaoListAdapter hongBaoListAdapter = new HongBaoListAdapter(getActivity(), redListBean);
        lv_listview.setAdapter(hongBaoListAdapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sortPopupWindow.dismiss();
            }
        });


        sortPopupWindow.showAsDropDown(tv_view, 0, 0);
    }

    private void getRedEnvelopesList() {
        // Logged-out users skip the whole chain, including the share-packet step.
        if (SharePreferenceMethodUtils.getAccessToken() == null || TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
            return;
        }
        // Asks for page 1 with 100 items.
        ApiMineActions.getRedEnvelopesList("1", "100", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (getActivity() == null) {
                    return;
                }
                RedEnvelopesBean bean = null;
                try {
                    bean = JacksonUtil.json2pojo(responseInfo.result, RedEnvelopesBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    if (1 == bean.getStatus()) {
                        List<RedEnvelopesBean.DataBean> redListBean = new ArrayList<>();
                        if (bean.getData() != null) {
                            // Keeps packets not yet expired (now < endTime) and unused (isUsed 0);
                            // timeStamp must return a numeric string.
                            String time = DateTimeUtils.timeStamp();
                            long currtTime = Long.parseLong(time);
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (currtTime < bean.getData().get(i).getEndTime()) {
                                    if (bean.getData().get(i).getIsUsed() == 0) {
                                        redListBean.add(bean.getData().get(i));
                                    }
                                }
                            }
                            if (redListBean.size() > 0) {
                                // The list popup opens only when the count differs from the stored
                                // HONGBAOSIZE, say 3 stored and 4 now; an unchanged count goes on
                                // to initShareRedPacket, and zero packets do neither.
                                if (!sharePreferenceUtils.getString("HONGBAOSIZE", "").equals(redListBean.size() + "")) {
                                    sharePreferenceUtils.putString("HONGBAOSIZE", redListBean.size() + "");
                                    showRedEnvelopesList(view, redListBean);
                                } else {
                                    initShareRedPacket();
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                System.out.print(e.getExceptionCode() + "," + s + e.toString());
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Positioning_failed));
            }
        });
    }

    /**
     * Claims the new-user packet and opens the type-2 dialog with its price; on status 1 the
     * reply's info must be present.
     */
    private void pullNewerRedPacket() {
        ApiHomeActions.getNewRedpacket(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo == null) {
                    return;
                }
                if (responseInfo.result == null) {
                    return;
                }
                HomeNewRedpacketBean bean = (new Gson()).fromJson(responseInfo.result, HomeNewRedpacketBean.class);
                if (bean != null) {
                    if (1 == bean.getStatus()) {
                        showClassPopupWindow(view, 2, bean.getInfo().getPrice());
                    } else {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * Sort menu dropped below the given anchor, ll_shaixuan; focusable and outside-touchable so a
     * tap outside or back closes it, over a translucent black background.
     */
    private void showShaiXuanPopupWindow(View view) {
        sortPopupWindow = new PopupWindow();
        View popView = View.inflate(getActivity(), R.layout.home_shaixuan_pop, null);
        sortPopupWindow.setContentView(popView);
        sortPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        sortPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        sortPopupWindow.setFocusable(true);
        sortPopupWindow.setOutsideTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        initZongHePopView(popView);

        sortPopupWindow.showAsDropDown(view);
    }


    /**
     * Each option closes the menu, restarts at page 1 and reloads the list with its SORT_TYPE; the
     * empty area only closes the menu.
     */
    private void initZongHePopView(View popView) {
        TextView tv_zonghe = (TextView) popView.findViewById(R.id.tv_zonghe);
        TextView tv_pingfen = (TextView) popView.findViewById(R.id.tv_pingfen);
        TextView tv_start = (TextView) popView.findViewById(R.id.tv_start);
        TextView tv_yunfei = (TextView) popView.findViewById(R.id.tv_yunfei);
        View view_null = popView.findViewById(R.id.view_null);
        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = SORT_TYPE.ZONGHE;
                getRecommend();
            }
        });
        tv_pingfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = SORT_TYPE.PINGFEN;
                getRecommend();
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = SORT_TYPE.QISONG;
                getRecommend();
            }
        });
        tv_yunfei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                // Delivery fee sorts by the code the delivery-fee tab (tv_peisong) sends.
                orderType = SORT_TYPE.JULI;
                getRecommend();
            }
        });
        view_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
    }

    //获取分享红包
    private void getShareRedPacket() {
        ApiHomeActions.getRedpacket(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取分享红包信息" + responseInfo.result.toString());
                RedPacketBeanV2 bean = new Gson().fromJson(responseInfo.result, RedPacketBeanV2.class);
                // The share dialog opens only while now lies in [startTime, endTime): logged-out
                // users always see it, logged-in users unless getHaveHongBao already equals their
                // name.
                if (1 == bean.getStatus()) {
                    redPacketBean = bean.getInfo();
                    if (redPacketBean != null) {
                        String time = DateTimeUtils.timeStamp();
                        long currentTime = Long.parseLong(time);//当前的真实时间
                        if (redPacketBean.getStartTime() != null && redPacketBean.getStartTime() <= currentTime
                                && redPacketBean.getEndTime() != null && redPacketBean.getEndTime() > currentTime) {
                            if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                                showClassPopupWindow_FX(view, 1);
                            } else {
                                if (!userName.equals(SharePreferenceMethodUtils.getHaveHongBao())) {
                                    showClassPopupWindow_FX(view, 1);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Positioning_failed));
            }
        });
    }

    /**
     * Red-packet dialog anchored below tv_view; it does nothing while another popup held in
     * sortPopupWindow is showing, which keeps the chained dialogs from stacking.
     */
    private void showClassPopupWindow(View view, int type, Double price) {
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            return;
        }
        // Types 1 to 3 pick the layout; only types 1 and 2 get extra bindings below.
        if (1 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_new, null);
        } else if (2 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_list_new, null);
        } else if (3 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_old, null);
        }
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        if (1 == type) {
            initClassPopView();
        } else if (2 == type) {
            initClassPopView2(price);
        }

        sortPopupWindow.showAsDropDown(tv_view, 0, 0);
    }

    private void initClassPopView() {
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting records the user name under ISHAVE_HONG_BAO, which initNewerRedPacket
                // checks later; logged-in users claim at once, others go to login with a HongBao
                // extra.
                sortPopupWindow.dismiss();
                if (redPacketBean == null) {
                    return;
                }
                sharePreferenceUtils.putString("ISHAVE_HONG_BAO", SharePreferenceMethodUtils.getShareUserName());
                String token = SharePreferenceMethodUtils.getAccessToken();
                if (!TextUtils.isEmpty(token)) {
                    pullNewerRedPacket();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("HongBao", "Hongbao");
                    startActivity(intent);
                }
            }
        });
    }

    private void initClassPopView2(Double price) {
        // Showing the claimed amount also records the user under ISHAVE_HONG_BAO.
        sharePreferenceUtils.putString("ISHAVE_HONG_BAO", SharePreferenceMethodUtils.getShareUserName());
        tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        bt_button = (Button) contentView.findViewById(R.id.bt_button);
        // A null price shows the currency text followed by "0.0".
        if (price != null) {
            tv_price.setText(getResources().getString(R.string.currency) + price);
        } else {
            tv_price.setText(getResources().getString(R.string.currency) + "0.0");
        }
        bt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });
    }

    //查询新用户立减红包
    private void getNewUserHongBao() {
        ApiHomeActions.getNewRedpacketInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (getActivity() == null) {
                    return;
                }
                if (responseInfo == null) {
                    return;
                }
                if (responseInfo.result == null) {
                    return;
                }
                NewUserRedPacket bean = (new Gson()).fromJson(responseInfo.result, NewUserRedPacket.class);
                if (bean != null) {
                    if (1 == bean.getStatus()) {
                        // The offer shows only when now is strictly between startTime and endTime;
                        // a null start time skips it.
                        String time = DateTimeUtils.timeStamp();
                        if (bean.getInfo() != null) {
                            if (bean.getInfo().getStartTime() != null) {
                                if (Long.parseLong(time) > bean.getInfo().getStartTime()) {
                                    if (Long.parseLong(time) < bean.getInfo().getEndTime()) {
                                        showClassPopupWindow(view, 1, 0.0);
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * Share-packet dialog with the same showing guard and backdrop handling as
     * showClassPopupWindow; only type 1 is defined.
     */
    private void showClassPopupWindow_FX(View view, int type) {
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            return;
        }
        if (1 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes, null);
        }
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        if (1 == type) {
            initClassPopView_FX();
        }

        sortPopupWindow.showAsDropDown(tv_view, 0, 0);
    }

    private void initClassPopView_FX() {
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
        // Shows the share price as plain text.
        tv_money.setText("" + redPacketBean.getSharePrice());
        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                if (sharePreferenceUtils == null) {
                    return;
                }
                if (redPacketBean == null) {
                    return;
                }
                // Records the user before opening the share page, so initShareRedPacket will not
                // offer it again to the same user.
                sharePreferenceUtils.putString("ISHAVE_HONG_BAO", SharePreferenceMethodUtils.getShareUserName());
                String token = SharePreferenceMethodUtils.getAccessToken();
                if (!TextUtils.isEmpty(token)) {
                    String username = SharePreferenceMethodUtils.getShareUserName();
                    WebViewUtils.openShareRedPacket(getActivity(), username, token);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("HongBao", "Hongbao");
                    startActivity(intent);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
    }

    /**
     * EventBus 2 calls onEventMainThread methods on the main thread; events are routed by integer
     * key, and null events or rejected keys end here.
     */
    public void onEventMainThread(CommonEvent event) {
        if (event == null) {
            return;
        }
        if (ValidateUtil.isNotAbsInteger(event.getKey())) {
            return;
        }
        switch (event.getKey()) {
            case 7:
                // Key 7 reloads the ongoing order; key 8 stops polling and hides both order bars.
                getIngOrder();
                break;
            case 8:
                stopOrderAuto();
                ll_order_status.setVisibility(View.GONE);
                ll_order_status2.setVisibility(View.GONE);
                break;
            case 12:   //更改地址
                // Key 12 switches to the city in the event value, clears province and county,
                // shows a choose-location prompt and reloads games, banners, shops and featured
                // shops from page 1.
                if (recommendShopList != null && recommendShopList.size() > 0) {
                    recommendShopList.clear();
                }
                province = "";
                county = "";
                page = 1;
                city = event.getValue();
                tv_location.setText(R.string.Please_choose_where_you_are);
                getPlatformGames();
                getBanner();    //轮播图、广告
                getRecommend();
                getPreferenceShopList();
                if (timeGoodsView != null) {
                    timeGoodsView.refresh();
                }
                break;
            case 13:
                // Key 13 carries a label, a city in otherValue (a trailing 市 is cut) and "lat,lng"
                // in value1; with coordinates it stores them and reloads everything, including
                // categories and the order bar.
                tv_location.setText(event.getValue());
                sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                this.city = event.getOtherValue();
                if (!TextUtils.isEmpty(city) && city.lastIndexOf("市") - (city.length() - 1) == 0) {
                    city = city.substring(0, city.length() - 1);
                }
                sharePreferenceUtils.putString("userSelectedCity", city);
                String latLng = event.getValue1();
                if (!TextUtils.isEmpty(latLng)) {
                    String[] coords = latLng.split(",");
                    // The first part is latitude. A value without a comma throws here, since
                    // coords[1] does not exist.
                    String lat = coords[0];
                    String lng = coords[1];
                    sharePreferenceUtils.putString("userSelectedLat", lat);
                    sharePreferenceUtils.putString("userSelectedLng", lng);
                    page = 1;
                    getPlatformGames();
                    getBanner();    //轮播图、广告
                    getIngOrder();
                    getRecommend();
                    getPreferenceShopList();    //优选商家
                    getHomeShopTypes();
                    if (timeGoodsView != null) {
                        timeGoodsView.refresh();
                    }
                    SysSettingUtils.getSysApiVersion(getActivity());//获取系统版本
                    if (lv_recommend_shop != null) {
                        lv_recommend_shop.scrollTop();
                        lv_recommend_shop.setFooterVisible();
                    }
                    // Logged-in users get a cg_addr record; lat and lng must parse as doubles or
                    // parseDouble throws out of this handler. The local city read back from
                    // preferences shadows the field here.
                    if (!ValidateUtil.isNull(userName)) {
                        String pro = sharePreferenceUtils.getString("userSelectedProvince", "");
                        String city = sharePreferenceUtils.getString("userSelectedCity", "");
                        String county = sharePreferenceUtils.getString("userSelectedCounty", "");
                        operatingData = new OPERATING_DATA();
                        operatingData.setUser(userName);
                        operatingData.setOper("cg_addr");
                        operatingData.setLat(Double.parseDouble(lat));
                        operatingData.setLng(Double.parseDouble(lng));
                        operatingData.setProv(pro);
                        operatingData.setCity(city);
                        operatingData.setCounty(county);
                        jsonInfo = operatingData.jsonInfo();
                        submitUtils.submitData(jsonInfo);
                    }
                }
                break;
            case 14:
                // Key 14 takes a SiteBean; only a non-empty city triggers the reloads, and any
                // exception here, such as a failed cast or unparsable coordinates, is caught and
                // printed.
                try{
                    SiteBean siteBean = (SiteBean) event.getObj();
                    if (siteBean != null) {
                        tv_location.setText(siteBean.getAdress());
                        sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                        if (!TextUtils.isEmpty(siteBean.getCity())) {
                            this.city = siteBean.getCity();
                            this.city = sysCommon.convertSHI(this.city);
                            page = 1;
                            getPlatformGames();
                            getBanner();    //轮播图、广告
                            getIngOrder();
                            getRecommend();
                            getPreferenceShopList();    //优选商家
                            getHomeShopTypes();
                            if (lv_recommend_shop != null) {
                                lv_recommend_shop.scrollTop();
                                lv_recommend_shop.setFooterVisible();
                            }
                            if (!ValidateUtil.isNull(userName)) {
                                String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                String pro = sharePreferenceUtils.getString("userSelectedProvince", "");
                                String city = sharePreferenceUtils.getString("userSelectedCity", "");
                                String county = sharePreferenceUtils.getString("userSelectedCounty", "");
                                operatingData = new OPERATING_DATA();
                                operatingData.setUser(userName);
                                operatingData.setOper("cg_addr");
                                operatingData.setLat(Double.parseDouble(lat));
                                operatingData.setLng(Double.parseDouble(lng));
                                operatingData.setProv(pro);
                                operatingData.setCity(city);
                                operatingData.setCounty(county);
                                String jsonInfo = operatingData.jsonInfo();
                                submitUtils.submitData(jsonInfo);
                            }
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                break;
            case 43:
                // Key 43 only updates the label and its stored copy.
                tv_location.setText(event.getValue());
                sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                break;
            case 50:
                showRedPacket();
                getIngOrder();
                break;
            case 98:
                // Key 98 opens the language screen once when international mode is on and no
                // language was chosen yet, then reruns initData in full.
                if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
                    boolean isInstall = SharePreferenceMethodUtils.getIsInstalledLanguage();
                    if (isInstall == false) {
                        SharePreferenceMethodUtils.putIsInstalledLanguage(true);
                        Intent intent = new Intent(mContext, LanguageActivity.class);
                        startActivity(intent);
                    }
                }
                initData();
                break;
            case 99:
                showRedPacket();
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for the red-packet checks; it delegates straight to initNewerRedPacket.
     */
    private void showRedPacket() {
        initNewerRedPacket();
    }

    /**
     * With the new-user feature flag "1", a user not recorded under ISHAVE_HONG_BAO and with
     * getHasOrder 0 gets the new-user check; every other case goes to getRedEnvelopesList, which
     * can lead on to the share packet.
     */
    private void initNewerRedPacket() {
        if (sharePreferenceUtils != null) {
            String hasNewUserRedPacket = SharePreferenceMethodUtils.getHasNewUserRedPacket();
            if (ValidateUtil.isNotNull(hasNewUserRedPacket) && "1".equalsIgnoreCase(hasNewUserRedPacket)) {
                if (ValidateUtil.isNotNull(sharePreferenceUtils.getString("ISHAVE_HONG_BAO", ""))
                        && SharePreferenceMethodUtils.getShareUserName().equals(sharePreferenceUtils.getString("ISHAVE_HONG_BAO", ""))) {
                    getRedEnvelopesList();
                } else {
                    if (SharePreferenceMethodUtils.getHasOrder() != 0) {
                        getRedEnvelopesList();
                    } else {
                        getNewUserHongBao();
                    }
                }
            } else {
                getRedEnvelopesList();
            }
        }
    }

    /**
     * Offers the share packet only when its flag is "1", the current user is not recorded under
     * ISHAVE_HONG_BAO and getHasOrder is 0.
     */
    private void initShareRedPacket() {
        if (sharePreferenceUtils != null) {
            String hasShareRedPacket = SharePreferenceMethodUtils.getHasShareRedPacket();
            if (ValidateUtil.isNotNull(hasShareRedPacket) && "1".equalsIgnoreCase(hasShareRedPacket)) {
                if (!ValidateUtil.isNotNull(sharePreferenceUtils.getString("ISHAVE_HONG_BAO", ""))
                        || !SharePreferenceMethodUtils.getShareUserName().equals(sharePreferenceUtils.getString("ISHAVE_HONG_BAO", ""))) {
                    if (SharePreferenceMethodUtils.getHasOrder() == 0) {
                        getShareRedPacket();
                    }
                }
            }
        }
    }

    /**
     * Requests the next page while at least 20 rows are held; with 19 or fewer the list counts as
     * complete. Runs on the UI thread because it changes page, the list and shows toasts.
     */
    private void loadMore() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dataBeanList.size() > 19) {
                    page = page + 1;
                    getRecommend();
                } else {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.No_more));
                    lv_recommend_shop.loadComplete();
                    lv_recommend_shop.setFooterGone();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_edit://搜索
                HomeSearchUtils.gotoNweSearch(getActivity());
                break;
            case R.id.et_search_content:
                HomeSearchUtils.gotoNweSearch(getActivity());
                break;
            // The sales and delivery tabs set orderType "3" and "2" directly and reload from page
            // 1; the comprehensive tab only opens the sort menu, whose options set orderType.
            case R.id.tv_xiaoliang:
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
                page = 1;
                orderType = "3";
                getRecommend();
                break;
            case R.id.tv_comprehensive:
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
                showShaiXuanPopupWindow(ll_shaixuan);
                lv_recommend_shop.scrollFirst();
                break;
            case R.id.tv_peisong:
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, R.color.gray_6));
                page = 1;
                orderType = "2";
                getRecommend();
                break;
            // Confirming the filter joins the ids of every selected child, so children 4 and 9
            // give "4,9,"; nothing selected, or reset, clears filterType. Both reload from page 1.
            case R.id.tv_shaixuan:  //筛选
                FlowPopWindow flowPopWindow = new FlowPopWindow(getActivity());
                flowPopWindow.showAsDropDown(ll_top);
                flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(List<FiltrateBean> dictList) {
                        StringBuilder sb = new StringBuilder();
                        for (FiltrateBean fb : dictList) {
                            List<FiltrateBean.Children> cdList = fb.getChildren();
                            for (int x = 0; x < cdList.size(); x++) {
                                FiltrateBean.Children children = cdList.get(x);
                                if (children.isSelected) {
                                    sb.append(children.id + ",");
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(sb.toString())) {
                            filterType = sb.toString();
                        } else {
                            filterType = "";
                        }
                        page = 1;
                        getRecommend();
                    }

                    @Override
                    public void onConfirmReset(List<FiltrateBean> dictList) {
                        filterType = "";
                        page = 1;
                        getRecommend();
                    }
                });
                lv_recommend_shop.scrollFirst();
                break;
            case R.id.tv_off:
                ll_affiche.setVisibility(View.GONE);
                break;
            case R.id.iv_main_right:   //消息中心
                // In big-icon mode the top-right icon opens messages, or login after clearing the
                // token and password when logged out; otherwise it opens search.
                if (ValidateUtil.isNotNull(hasShopImageIsBigIcon) && hasShopImageIsBigIcon.equals("1")) {
                    if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                        SharePreferenceMethodUtils.putAccessToken("");
                        SharePreferenceMethodUtils.putPassWord("");
                        LoginUtils.gotoLogin(getContext());
                    } else {
                        getContext().startActivity(new Intent(getContext(), MyMessageActivity.class));
                    }
                } else {
                    HomeSearchUtils.gotoNweSearch(getActivity());
                }
                break;
            case R.id.txt_location:  //地址
                // International mode picks the place on an H5 map, otherwise on the nearby-address
                // screen.
                if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
                    WebViewUtils.openH5Map(getActivity(), "1");
                } else {
                    CitySelectUtils.gotoNearbyAddress(getActivity());
                }
                break;
            // The image slots map to recommendShopType2 indices 0 to 2; with fewer items the
            // IndexOutOfBounds is swallowed and nothing opens.
            case R.id.image_tuijian1:
                try {
                    int isLink = recommendShopType2.get(0).getIsLink();
                    if (1 == isLink) {
                        doLink(recommendShopType2.get(0));
                    }
                } catch (Exception ex) {

                }

                break;
            case R.id.image_tuijian2:
                try {
                    int isLink = recommendShopType2.get(1).getIsLink();
                    if (1 == isLink) {
                        doLink(recommendShopType2.get(1));
                    }
                } catch (Exception ex) {

                }
                break;
            case R.id.image_tuijian3:
                try {
                    int isLink = recommendShopType2.get(2).getIsLink();
                    if (1 == isLink) {
                        doLink(recommendShopType2.get(2));
                    }
                } catch (Exception ex) {

                }
                break;
            // Tapping ll_order_status swaps in ll_order_status2; ll_collapse swaps back.
            case R.id.ll_order_status:
                ll_order_status.setVisibility(View.GONE);
                ll_order_status2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_collapse:
                ll_order_status.setVisibility(View.VISIBLE);
                ll_order_status2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Stops both repeating Handlers, whose Runnables repost themselves and touch views, and
     * unregisters from EventBus to match the register in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopOrderAuto();
        stopAuto();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pull-to-refresh restarts paging and reruns every load, also rechecking GPS and the delivery
     * settings; the loaders' callbacks stop the spinner.
     */
    @Override
    public void onRefresh() {
        page = 1;
        checkGPSIsOpen();
        getPTPSMoney();
        getPlatformGames();
        getBanner();
        getIngOrder();
        getRecommend();
        getPreferenceShopList();
        getHomeShopTypes();
        if (timeGoodsView != null) {
            timeGoodsView.refresh();
        }
        SysSettingUtils.getSysApiVersion(getActivity());//获取系统版本
    }

    /**
     * Checks only the GPS provider; when it is off, a non-cancelable dialog offers cancel or the
     * system location settings, opened with GPS_REQUEST_CODE.
     */
    private void checkGPSIsOpen() {
        boolean isOpen = ((LocationManager) getContext()
                .getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isOpen == false) {
            new AlertDialog.Builder(getContext()).setTitle(R.string.notifyTitle).setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.setting,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, GPS_REQUEST_CODE);
                                }
                            }).setCancelable(false).show();
        }
    }

    /**
     * The two order bars alternate: tapping ll_order_status swaps to ll_order_status2, ll_collapse
     * swaps back, and getIngOrder resets to ll_order_status.
     */
    private LinearLayout ll_home_type1;//分类
    private TextView tv_order_status_name, tv_order_time;
    private CircleImageView iv_order_head, iv_order_head2;
    private LinearLayout ll_order_status, ll_order_status2;
    private LinearLayout ll_collapse;
    private TextView shoppingNum;
    private PreferenceShopListAdapter preferenceShopListAdapter;

    /**
     * ViewPager and tab-strip callbacks required by the implemented interfaces; each has an empty
     * body.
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
     * Request code passed with the location settings screen opened from checkGPSIsOpen.
     */
    private int GPS_REQUEST_CODE = 10;

    //计算距离
    private void juli() {
        // Fills in per-row distance and fee from the stored selected coordinates; without them it
        // takes a single AMap fix and uses it only if ValidateUtil.isLatLng accepts it.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            doDistance(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        } else {
            // Replaces mLocationClient, the same field setLocation uses.
            mLocationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
            option.setOnceLocation(true);//获取一次定位结果
            mLocationClient.setLocationOption(option); //单次定位
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (ValidateUtil.isLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                            doDistance(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        }
                    }
                }
            });
            mLocationClient.startLocation();
        }
    }

    /**
     * Only rows whose length is still null are computed, so rows from earlier pages keep their
     * values; the adapter is notified once after the loop.
     */
    private void doDistance(Double lat, Double lng) {
        if (ValidateUtil.isAbsList(dataBeanList)) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i) != null && dataBeanList.get(i).getLength() == null) {
                    double la = dataBeanList.get(i).getLat();
                    double ln = dataBeanList.get(i).getLng();
                    // When the reading-distance flag is 1 and isOverVersion passes for "4.4.55",
                    // the local calculation is skipped and the row keeps a null length.
                    if (1 == SharePreferenceMethodUtils.getIsRedingDistance() && SysSettingUtils.isOverVersion(getContext(), "4.4.55")) {

                    } else {
                        NaviLatLng startLatLng = new NaviLatLng(la, ln);
                        NaviLatLng endLatLng = new NaviLatLng(lat, lng);
                        // The shop is the start point and the user the end;
                        // DoubleUtil.changeDouble1 rounds the distance before the fee calculation.
                        double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                        calPSMoney(length, i);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the length on row i and, by delivery price type, a fee: type "3" uses the shop's own
     * fixed cost, within-distance and per-unit cost; type "2" uses the stored global value, range
     * and pre; other types leave distancePrice alone.
     */
    private void calPSMoney(double length, int i) {
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        dataBeanList.get(i).setLength(length);
        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
            Double distancePrice = 0.0;
            // Overage rounds up: length 5.3 with within-distance 3, fixed cost 4 and per-unit cost
            // 1.5 gives ceil(2.3) = 3 and 4 + 3 × 1.5 = 8.5; a length of 3 or less gives the fixed
            // 4.
            if (length > dataBeanList.get(i).getWithinDistance()) {
                Double over = Math.ceil(JYMathDoubleUtils.sub(length, dataBeanList.get(i).getWithinDistance()));//超出距离
                distancePrice = (JYMathDoubleUtils.add(dataBeanList.get(i).getFixedCost(), JYMathDoubleUtils.mul(over, dataBeanList.get(i).getOneKmCost())));//总计价格
            } else {
                distancePrice = dataBeanList.get(i).getFixedCost();
            }
            dataBeanList.get(i).setDistancePrice(distancePrice);
        } else if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("2")) {

            String priceStr = sharePreferenceUtils.getString("shopDeliveryPriceValue", "0");
            String rangeStr = sharePreferenceUtils.getString("shopDeliveryPriceRange", "0");
            String preStr = sharePreferenceUtils.getString("shopDeliveryPricePre", "0");
            Double price = JYMathDoubleUtils.str2Double(priceStr);
            Double range = JYMathDoubleUtils.str2Double(rangeStr);
            Double pre = JYMathDoubleUtils.str2Double(preStr);
            String distancePrice = "";
            // Same rule with stored settings, rounded to one decimal: value 5, range 3, pre 2 and
            // length 4.2 give ceil(1.2) = 2 and 5 + 2 × 2 = 9.0; within range the stored value
            // string is parsed as is.
            if (length > range) {
                Double over = Math.ceil(JYMathDoubleUtils.sub(length, range));//超出距离
                distancePrice = "" + JYMathDoubleUtils.round(JYMathDoubleUtils.add(price, JYMathDoubleUtils.mul(over, pre)),1);//总计价格
            } else {
                distancePrice = priceStr;
            }
            // A price string that cannot be parsed falls back to a fee of 0.
            try {
                dataBeanList.get(i).setDistancePrice(JYMathDoubleUtils.str2Double(distancePrice));
            } catch (Exception ex) {
                dataBeanList.get(i).setDistancePrice(0d);
            }
        }
    }

    /**
     * Banner tap: only isLink 1 banners navigate and set enterType "banner"; any exception on the
     * way is swallowed.
     */
    @Override
    public void onIntroductionClick(HomeAdvertBean.DataBean bean) {
        try {
            int isLink = bean.getIsLink();
            if (1 == isLink) {
                enterType = "banner";
                // A category banner, linkType 3 with shopTypeInfo, links with the category's own
                // id, type, link, code, colour and image.
                if (bean.getLinkType() != null && bean.getLinkType() == 3 && bean.getShopTypeInfo() != null) {
                    String name = "";
                    if (language.equals("cn")) {
                        name = bean.getShopTypeInfo().getName();
                    } else {
                        name = LanguageUtils.getGsonString(bean.getShopTypeInfo().getNameLang(), mContext);
                    }
                    doLink(bean.getShopTypeInfo().getId(), bean.getShopTypeInfo().getLinkType(), bean.getShopTypeInfo().getLink(), bean.getShopTypeInfo().getCode(), name, bean.getShopTypeInfo().getDescs(), bean.getShopTypeInfo().getImageUrl(), bean.getShopTypeInfo().getShopInfo());
                } else {
                    // Other banners use their own id, name and code, with the category's id and
                    // localised name substituted when shopTypeInfo exists.
                    Long id = bean.getId();
                    String name = bean.getName();
                    String code = bean.getCode();
                    if (bean.getShopTypeInfo() != null) {
                        id = bean.getShopTypeInfo().getId();
                        code = bean.getCode();
                        if (language.equals("cn")) {
                            name = bean.getShopTypeInfo().getName();
                        } else {
                            name = LanguageUtils.getGsonString(bean.getShopTypeInfo().getNameLang(), mContext);
                        }
                    }
                    if (bean.getLinkType().equals("richText")) {
                        id = bean.getId();
                        if (language.equals("cn")) {
                            name = bean.getName();
                        } else {
                            name = LanguageUtils.getGsonString(bean.getName(), mContext);
                        }
                    }
                    doLink(id, bean.getLinkType(), bean.getLink(), code, name, bean.getDescs(), bean.getImageUrl(), bean.getShopInfo());
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Notifies the old adapter, then binds a new adapter and indicator when there are items,
     * otherwise hides the block; setHeadData and setBottomData follow the same pattern.
     */
    private void setCenterData() {
        if (centerAdvertAdpter != null) {
            centerAdvertAdpter.notifyDataSetChanged();
        }
        if (centerAdvertList != null && centerAdvertList.size() > 0) {
            centerAdvertAdpter = new IntroductionVPAdapter(mContext, centerAdvertList);
            centerAdvertAdpter.setOnIntroductionClickListener(this);
            vp_advert_center.setAdapter(centerAdvertAdpter);
            ci_advert_center.setViewPager(vp_advert_center);
            rl_home_center_advert.setVisibility(View.VISIBLE);
        } else {
            rl_home_center_advert.setVisibility(View.GONE);
        }
    }

    private void setBottomData() {
        if (bottomAdvertAdpter != null) {
            bottomAdvertAdpter.notifyDataSetChanged();
        }
        if (bottomAdvertList != null && bottomAdvertList.size() > 0) {
            bottomAdvertAdpter = new IntroductionVPAdapter(mContext, bottomAdvertList);
            bottomAdvertAdpter.setOnIntroductionClickListener(this);
            viewpager_bottom.setAdapter(bottomAdvertAdpter);
            indicator_introduction_bottom.setViewPager(viewpager_bottom);
            rl_home_bottom_advert.setVisibility(View.VISIBLE);
        } else {
            rl_home_bottom_advert.setVisibility(View.GONE);
        }
    }

    private void setHeadData() {
        if (topAdvertAdapter != null) {
            topAdvertAdapter.notifyDataSetChanged();
        }
        if (topAdvertList != null && topAdvertList.size() > 0) {
            topAdvertAdapter = new IntroductionVPAdapter(mContext, topAdvertList);
            topAdvertAdapter.setOnIntroductionClickListener(this);
            vp_advert_top.setAdapter(topAdvertAdapter);
            ci_advert_top.setViewPager(vp_advert_top);
            rl_home_top_advert.setVisibility(View.VISIBLE);
        } else {
            rl_home_top_advert.setVisibility(View.GONE);
        }
    }


    //进行中订单定时刷新
    private Handler handlerOrder = new Handler();
    /**
     * Polls the ongoing order every 30 000 ms. It reposts itself, and getIngOrder also reschedules
     * through startOrderAuto, whose removeCallbacks keeps a single pending post.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            autoRefresh();//调用刷新数据方法
            handlerOrder.postDelayed(this, 30000);
        }
    };

    public void autoRefresh() {
        getIngOrder();
    }

    /**
     * removeCallbacks first, so repeated calls never queue duplicate polls.
     */
    private void startOrderAuto() {
        handlerOrder.removeCallbacks(runnable);
        handlerOrder.postDelayed(runnable, 30000);
    }

    public void stopOrderAuto() {
        handlerOrder.removeCallbacks(runnable);
    }

    /**
     * Starts rotation only when at least one banner list has items; the first move happens 5 000
     * ms later.
     */
    private void startBannerAuto() {
        if (ValidateUtil.isAbsList(topAdvertList) || ValidateUtil.isAbsList(centerAdvertList) || ValidateUtil.isAbsList(bottomAdvertList)) {
            handler.removeCallbacks(bannerRunnable);
            handler.postDelayed(bannerRunnable, 5000);
        }
    }

    private void stopAuto() {
        handler.removeCallbacks(bannerRunnable);
    }

    /**
     * Converts a dp height chosen in getHomeShopTypes into pixels for the category pager; the cast
     * needs the pager's parent to use LinearLayout params.
     */
    private void setShopTypeHeight(int shopTypeHeight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridViewPager.getLayoutParams();
        params.height = (int) Tools.dip2px(getActivity(), shopTypeHeight);    //gridview高度 根据个数不同设置不同
        mGridViewPager.setLayoutParams(params);
    }

    //轮播图自动轮播
    private Runnable bannerRunnable = new Runnable() {
        // While the shop list is scrolling the runnable returns without reposting, so rotation
        // waits for the next startBannerAuto call.
        public void run() {
            if (lv_recommend_shop != null && lv_recommend_shop.isScrolling) {
                return;
            }
            if (ValidateUtil.isAbsList(topAdvertList)) {
                if (vp_advert_top != null) {
                    // Each pager advances by one and wraps: with 3 banners the items go 0, 1, 2,
                    // 0.
                    if (vp_advert_top.getCurrentItem() == topAdvertList.size() - 1) {
                        vp_advert_top.setCurrentItem(0);

                    } else {
                        vp_advert_top.setCurrentItem(vp_advert_top.getCurrentItem() + 1);
                    }
                }
            }
            if (ValidateUtil.isAbsList(centerAdvertList)) {
                if (vp_advert_center != null) {
                    if (vp_advert_center.getCurrentItem() == centerAdvertList.size() - 1) {
                        vp_advert_center.setCurrentItem(0);

                    } else {
                        vp_advert_center.setCurrentItem(vp_advert_center.getCurrentItem() + 1);
                    }
                }
            }
            if (ValidateUtil.isAbsList(bottomAdvertList)) {
                if (viewpager_bottom != null) {
                    if (viewpager_bottom.getCurrentItem() == bottomAdvertList.size() - 1) {
                        viewpager_bottom.setCurrentItem(0);
                    } else {
                        viewpager_bottom.setCurrentItem(viewpager_bottom.getCurrentItem() + 1);
                    }
                }
            }

            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Unwraps a category entry: needs isLink 1 and a linkType, copies its shop info into a
     * ShopInfoBean (null if the copy fails), picks a localised name and passes it all to the full
     * doLink.
     */
    private void doLink(HomeShopTypeBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        Integer shopInfoIsLink = dataBean.getIsLink();
        if (ValidateUtil.isNotAbsInteger(shopInfoIsLink)) {
            return;
        }
        // 1 - isLink != 0 holds for any value other than 1, such as 0 or 2, which ends here.
        if (1 - shopInfoIsLink != 0) {
            return;
        }
        Integer shopInfoLinkType = dataBean.getLinkType();
        if (ValidateUtil.isNotAbsInteger(shopInfoLinkType)) {
            return;
        }
        HomeShopTypeBean.DataBean.ShopInfoBean shopInfo = dataBean.getShopInfo();
        ShopInfoBean shopInfoBean = new ShopInfoBean();
        if (shopInfo != null) {    //商家详情
            try {
                ObjectUtils.copyPropertiesExclude(shopInfo, shopInfoBean);
            } catch (Exception ex) {
                ex.printStackTrace();
                shopInfoBean = null;
            }
        }

        String name = "";
        if (language.equals("cn")) {
            name = dataBean.getName();
        } else {
            name = LanguageUtils.getGsonString(dataBean.getNameLang(), mContext);
        }
        doLink(dataBean.getId(), shopInfoLinkType, dataBean.getLink(), dataBean.getCode(), name, dataBean.getDescs(), dataBean.getImageUrl(), shopInfoBean);
    }

    /**
     * Routes by type: 1 web page (or the group screen for code "tuangou"), 2 and 5 shop page by
     * link when shop info exists, 3 category with special codes, 8 rich text by id, 9
     * recommended-shop list; other types do nothing.
     */
    private void doLink(Long id, Integer type, String link, String code, String linkTitle, String descs, String imageUrl, ShopInfoBean shopInfo) {
        if (ValidateUtil.isNull(type)) {
            return;
        }
        switch (type) {
            case 1://普通链接
                if (code != null && "tuangou".equals(code)) {
                    ShopTypeLinkUtils.gotoGroup(getActivity(), "");
                } else {
                    WebViewUtils.openNetWebView(getActivity(), link, descs);
                }
                break;
            case 2://商家id
                // Case 2 logs an et_si record with the current enterType before opening the shop,
                // using the link string as the shop id.
                if (shopInfo != null) {
                    operatingData = new OPERATING_DATA();
                    if (ValidateUtil.isNotNull(userName)) {
                        operatingData.setUser(userName);
                    }
                    operatingData.setOper("et_si");
                    operatingData.setEst(enterType);
                    operatingData.setSid(shopInfo.getId());
                    operatingData.setSne(shopInfo.getShopName());
                    jsonInfo = operatingData.jsonInfo();
                    submitUtils.submitData(jsonInfo);

                    ShopUtils.gotoShop(getActivity(), link, null);
                }
                break;
            case 3://分类
                // A category with a code needs a token; without one the login screen opens and
                // nothing else runs.
                if (ValidateUtil.isNotNull(code)) {//需要特殊处理
                    if (sharePreferenceUtils != null) {
                        String token = SharePreferenceMethodUtils.getAccessToken();
                        if (ValidateUtil.isNull(token)) {
                            LoginUtils.gotoLogin(getActivity());
                            break;
                        }
                        switch (code) {
                            // Local web pages get the token, the APP_CODE manifest meta-data,
                            // version=2 and the API host as query parameters; the base path comes
                            // from PaoTuiVersion.getPaotuiPath.
                            case "paotui":
                                String paotuiWork = SharePreferenceMethodUtils.getPaotuiWork();
                                if (!TextUtils.isEmpty(paotuiWork) && paotuiWork.equals("1")) {
                                    String appCode = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                    WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext) + "/paotui.html?token=" + token + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, linkTitle, null, code);
                                } else {
                                    ToastUtils.showShort(R.string.qishouNotWork);
                                }
                                break;
                            case "daigou":
                                String appCode = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext) + "/daigou.html?token=" + token + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, linkTitle, null, code);
                                break;
                            case "bangban":
                                appCode = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext) + "/bangban.html?token=" + token + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, linkTitle, null, code);
                                break;
                            case "huoyun":
                                appCode = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext) + "/huoyun.html?token=" + token + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, linkTitle, null, code);
                                break;
                            case "tuangou":
                                ShopTypeLinkUtils.gotoGroup(getActivity(), "");
                                break;
                            case "bianminxinxi":
                                String username = SharePreferenceMethodUtils.getShareName();//用户名
                                String showBianMinXinXiVersion = SharePreferenceMethodUtils.getShowBianMinXinXiVersion();
                                // showBianMinXinXiVersion "0" opens the native screen with profile
                                // and location data; any other value opens the web version.
                                if ("0".equals(showBianMinXinXiVersion)) {
                                    String province = SharePreferenceMethodUtils.getUserSelectProvince();
                                    String country = SharePreferenceMethodUtils.getUserSelectDistrict();
                                    String userIcon = SharePreferenceMethodUtils.getShareAvatar();
                                    String phone = SharePreferenceMethodUtils.getShareTelPhone();
                                    EasyInfoUtils.gotoEasyInfo(mContext, token, username, province, userIcon, phone, city, country, SharePreferenceMethodUtils.getBMXXShowBanner());
                                } else {
                                    String district = SharePreferenceMethodUtils.getUserSelectDistrict();
                                    WebViewUtils.openBianMinXinXi(mContext, username, city, province, district, token);
                                }
                                break;
                            case "tuijian":
                                if (sharePreferenceUtils != null) {
                                    if (ValidateUtil.isNotNull(token)) {
                                        username = SharePreferenceMethodUtils.getShareUserName();
                                        WebViewUtils.openShareRedPacket(getActivity(), username, token);
                                    } else {
                                        LoginUtils.gotoLogin(getActivity());
                                    }
                                }
                                break;
                            case "haodian":
                                if (sharePreferenceUtils != null) {
                                    if (ValidateUtil.isNotNull(token)) {
                                        username = SharePreferenceMethodUtils.getShareUserName();
                                        String district = SharePreferenceMethodUtils.getUserSelectDistrict();
                                        WebViewUtils.openHaoDian(mContext, username, city, district, token, link, linkTitle);
                                    } else {
                                        LoginUtils.gotoLogin(getActivity());
                                    }
                                }
                                break;
                            // An unknown code falls back to this category's shop list, the same as
                            // a category with no code.
                            default:
                                String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                ShopListUtils.gotoShopList(getActivity(), id, province, city, lat, lng, linkTitle, imageUrl, enterType);
                                break;
                        }
                    }
                } else {
                    String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                    String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                    ShopListUtils.gotoShopList(getActivity(), id, province, city, lat, lng, linkTitle, imageUrl, enterType);
                }
                break;
            case 5://商家信息
                if (shopInfo != null) {
                    ShopUtils.gotoShop(getActivity(), link, null);
                }
                break;
            case 8://富文本
                getRichText(id + "", descs);
                break;
            // Case 9 carries code and descs as pageBackImageUrl and pageBackColor, matching how
            // the activity tiles place bgImg and bgColor into those parameters.
            case 9://跳转推荐商家列表
                Intent intent = new Intent(mContext, RecommendShopListActivity.class);
                intent.putExtra("title", linkTitle);
                intent.putExtra("typeId", id + "");
                intent.putExtra("imageurl", imageUrl);
                intent.putExtra("pageBackImageUrl", code);
                intent.putExtra("pageBackColor", descs);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Loads the rich-text detail for typeId and opens it in a local web view titled with title, or
     * a built-in default when title is empty; an empty body or failure opens nothing.
     */
    private void getRichText(final String typeId, final String title) {
        ApiHomeActions.getRichText("1", typeId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                HomeRichTextBean bean = gson.fromJson(responseInfo.result, HomeRichTextBean.class);
                if (1 == bean.getStatus()) {
                    String pageTitle = "详情";
                    if (ValidateUtil.isNotNull(title)) {
                        pageTitle = title;
                    }
                    if (bean.getInfo() != null) {
                        if (!TextUtils.isEmpty(bean.getInfo().getDetailContent())) {
                            WebViewUtils.openLocalWebView(mContext, bean.getInfo().getDetailContent(), pageTitle, "", "richText");
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Defers loadMore by 10 ms on a new main-thread Handler.
     */
    @Override
    public void onLoad() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        }, 10);
    }

    /**
     * Style "1" only: up to the top banner height the bar stays transparent, past it it turns
     * colorPrimary; curTopType makes each change happen once per crossing rather than on every
     * callback.
     */
    @Override
    public void onScrollStateChanged(AbsListView view) {
        if ("1".equals(bannerShowType)) {
            int y = getScrollY(view);
            if (y <= 0) {
                if (curTopType != 1) {
                    ll_top.setBackgroundColor(Color.argb(0, 144, 151, 166));
                    setImgTransparent(getActivity(), 1);
                    curTopType = 1;
                }

            } else if ((y > 0) && (y <= height)) {
                if (curTopType != 1) {
                    float scale = (float) y / height;
                    ll_top.setBackgroundColor(Color.argb(0, 144, 151, 166));
                    setImgTransparent(getActivity(), 1);
                    curTopType = 1;
                }

            } else {
                if (curTopType != 2) {
                    ll_top.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    setImgTransparent(getActivity(), 2);
                    curTopType = 2;
                }
            }
        }
    }

    /**
     * Top banner height in pixels from the layout listener in onCreateView; it is 0 until the
     * first layout, so any scroll above 0 then counts as past the banner.
     */
    private int height = 0;
    /**
     * Last applied top bar state, compared before each change so the window flags are not reset on
     * every scroll callback.
     */
    private int curTopType = 0;//0 默认 1（透明） 2（带颜色）

    /**
     * Estimates scroll distance from the first visible child, taking every row above as that
     * child's height: position 2, height 300 and top -50 give 50 + 600 = 650.
     */
    public int getScrollY(AbsListView mListView) {
        int scrollY = 0;
        int positon = mListView.getFirstVisiblePosition();
        View listView_firstItem = mListView.getChildAt(0);
        if (listView_firstItem != null) {
            scrollY = -listView_firstItem.getTop() + positon * listView_firstItem.getHeight();
        }
        return scrollY;
    }

    public class EXTRA_CODE {
        public static final String S_ADDRESS = "address";
        public static final String S_CITY = "city";
    }

    /**
     * Sets system bar flags to draw behind the status bar. On API 21 and up the first block
     * colours it by curType (1 transparent, else colorPrimary), then the second block sets it
     * again by bannerShowType and that value stays; on API 19 and 20 only FLAG_TRANSLUCENT_STATUS
     * is added.
     */
    private void setImgTransparent(Activity activity, int curType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (curType == 1) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if ("1".equals(bannerShowType)) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                }
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
}
