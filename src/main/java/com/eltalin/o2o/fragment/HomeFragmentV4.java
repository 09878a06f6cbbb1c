/*
 * Builds and drives the home screen: saved city, site and coordinates are read from preferences,
 * then independent xUtils requests fill the category grids, notice bar, banners, preferred goods
 * and the paged shop list. Each callback parses its JSON with Gson into a bean, copies the rows
 * into a field list bound to an adapter, notifies the adapter and shows or hides the matching
 * section. On first load the shop list and preferred goods wait for setLocation, which picks the
 * first site of the city and stores its id in schoolId. The fields page, orderType and filterType
 * are shared by the sort bar, filter popup, pull-to-refresh and scroll-to-bottom paging; every
 * entry point sets page before calling getRecommend. EventBus events from the city, address and
 * site pickers rewrite city and schoolId and reload the sections. The red-packet checks and the
 * sort popup all build into the same sortPopupWindow and contentView pair.
 */
package com.eltalin.o2o.fragment;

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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.TouchDelegate.Tools;
import com.common.navigationTabStrip.NavigationTabStrip;
import com.common.sys.SysMetaDataUtils;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.activity.HomeSearchActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeActivity;
import com.eltalin.baidushenghuo.activity.ShopListActivity;
import com.eltalin.baidushenghuo.activity.SingleGoodActivity;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1Adapter;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1OneAdapter;
import com.eltalin.baidushenghuo.adapter.HomeHuoDongRecylerViewAdapter;
import com.eltalin.baidushenghuo.adapter.IntroductionVPAdapter;
import com.eltalin.baidushenghuo.adapter.home.HomeShopGoodsListAdapter;
import com.eltalin.baidushenghuo.adapter.home.HongBaoListAdapter;
import com.eltalin.baidushenghuo.adapter.home.PreferenceGoodsListAdapter;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.BaseRequestParams;
import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.bean.HomeNewRedpacketBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.HuoDongImageListBean;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.bean.home.AgentListBean;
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
import com.eltalin.baidushenghuo.views.FlowPopWindow;
import com.eltalin.baidushenghuo.views.GridViewPager.GridItemClickListener;
import com.eltalin.baidushenghuo.views.GridViewPager.GridViewPager;
import com.eltalin.baidushenghuo.views.MySwipeRefreshLayout;
import com.eltalin.baidushenghuo.views.SmartScrollView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.common.widget.CircleIndicator;
import com.eltalin.common.widget.MyGridView;
import com.eltalin.o2o.bean.CityListBean;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.RedPacketBeanV2;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面  首页
 */
public class HomeFragmentV4 extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        NavigationTabStrip.OnTabStripSelectedIndexListener, ViewPager.OnPageChangeListener,
        SmartScrollView.ScrollViewListener {
    /**
     * Set to the host activity in onCreateView; the color lookups in onClick, both banner adapters
     * and the errand page path in doLink read it.
     */
    private Context mContext;
    private View view;
    private EditText et_search_content;
    private TextView tv_location, marqueeTv, tv_notice, shoppingNum, tv_tejia, tv_view, tv_comprehensive, tv_xiaoliang, tv_peisong, tv_shaixuan;
    private ImageView iv_jian, iv_zeng, image_tuijian1, image_tuijian2, image_tuijian3, iv_shop_car, iv_main_right;
    ViewPager viewPager;
    private ViewPager vp_advert_top, vp_advert_center;
    private LinearLayout ll_home_type1, ll_top;
    private CircleIndicator ci_advert_top, ci_advert_center;
    private TextView tv_jian, tv_zeng, tv_off;
    private GridViewPager mGridViewPager;
    private RelativeLayout rl_home_top_advert;
    private RelativeLayout rl_home_center_advert;
    private MyGridView gv_recommend_shop_type;
    private LinearLayout ll_tuijian;
    private RecyclerView rv_Special;
    private LinearLayout ll_edit, ll_loading, ll_nearby_shop, ll_affiche, ll_image;
    private Button bt_button;
    private TextView tv_price;
    public ListView lv_recommend_shop;
    private PullToRefreshListView pull_listview;
    private LinearLayout ll_not_data, ll_editl;
    private RecyclerView rl_huodong;
    private MySwipeRefreshLayout mSwipeLayout;
    private MyGridView gv_normal_shop_type;
    /**
     * Holds whichever popup was built last (red-packet list, new-user claim or result, share
     * packet or sort options); the dismiss handlers inside those popups go through this field, so
     * building a new popup retargets them.
     */
    private PopupWindow sortPopupWindow;
    private IntroductionVPAdapter topAdvertAdapter;
    private IntroductionVPAdapter centerAdvertAdpter;
    private SmartScrollView smart_scrollView;
    /**
     * Columns per category row: more than 5 normal categories means a second row, more than 10
     * means more than two rows, and getHomeShopTypes picks the pager height from these thresholds.
     */
    private int shopTypeGridColumnCount = 5;
    /**
     * Shared by both banner runnables; stopAuto removes both from it, and
     * startTopPicAuto/startCenterPicAuto remove before posting so each runnable is queued at most
     * once.
     */
    private Handler handler = new Handler();

    /**
     * provent and county are only sent to the banner request and passed on to the shop list
     * screen; the city-selection event resets both to empty.
     */
    private String provent = "";
    private String city = "";
    private String county = "";
    private AMapLocationClient mLocationClient;
    /**
     * Passed as-is to the search screen; no shown code assigns it after this initializer.
     */
    private int isWork = 1;
    private String address;
    private SharePreferenceUtils sharePreferenceUtils;
    private List<HomeAdvertBean.DataBean> topAdvertList = new ArrayList<HomeAdvertBean.DataBean>();
    private List<HomeAdvertBean.DataBean> centerAdvertList = new ArrayList<HomeAdvertBean.DataBean>();
    /**
     * One-based page for the recommended shop list. Sort, filter, refresh and city events set it
     * to 1 so getRecommend replaces the list; loadMore increments it and a failed request steps it
     * back.
     */
    private int page = 1;
    /**
     * Page size sent as a string; loadMore's threshold of more than 19 rows equals one full page
     * of 20.
     */
    private String size = "20";

    /**
     * Sent to the search screen as the freight value; it keeps this initial string in the shown
     * code.
     */
    private String yunfei = "0.0";
    private HomeHuoDongRecylerViewAdapter huoDongRecylerViewAdapter;
    private NavigationTabStrip mNtsLable;
    private List<HomeRecommendShopBean.DataBean> recommendShopList = new ArrayList<HomeRecommendShopBean.DataBean>();
    /**
     * Site id sent as agentId and used by the preferred goods request. Starts from the saved
     * preference, then setLocation overwrites it with the first site returned for the city; the
     * address and site events replace it again.
     */
    private String schoolId = "0";
    /**
     * Pixel height of the top banner, measured once after the first layout pass; onScrollChanged
     * compares the scroll offset against it.
     */
    private int height = 0;
    /**
     * Every platform activity from the last successful getPlatformGames call, active or not.
     * getRecommend appends these to each shop's activity list, so a shop page that arrives before
     * this list is filled carries only the shop's own activities.
     */
    private List<PlatformListBeanV2.DataBean> pintaiHDList = new ArrayList<>();
    /**
     * Rows behind the recommended shop adapter; getRecommend clears or appends to it in place and
     * juli writes distance and delivery price into its items.
     */
    private List<ShopListBeanV2.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Flattened rules of platform activities whose time window contains now; rebuilt on each
     * getPlatformGames call and written to SysDBUtils.
     */
    private List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
    private List<PreferenceGoodsListBean.DataBean> preferenceGoodsListBean = new ArrayList<>();
    /**
     * Share red-packet info; getShareRedPacket replaces it with the server object, which may be
     * null, and the share and claim popups read it.
     */
    private RedPacketBeanV2.InfoBean redPacketBean = new RedPacketBeanV2.InfoBean();
    HomeGridViewV1Adapter normalShopTypeAdapter = null;
    HomeGridViewV1OneAdapter recommendShopTypeAdapter = null;
    private List<HuoDongImageListBean> imageListBeanList = new ArrayList<>();
    /**
     * Categories with type 1; fills both the paged grid and gv_normal_shop_type, and is passed as
     * the list extra when a shop list screen opens.
     */
    private List<HomeShopTypeBean.DataBean> normalShopType = new ArrayList<>();
    /**
     * Categories with type 2 shown in the two-column grid; when more than three arrive, the first
     * three move to the image slots and are removed from this list.
     */
    private List<HomeShopTypeBean.DataBean> recommendShopType = new ArrayList<>();
    private List<HomeShopTypeBean.DataBean> recommendShopType2 = new ArrayList<>(); // untrimmed, for the three pictures
    private PreferenceGoodsListAdapter preferenceGoodsListAdapter;
    private HomeShopGoodsListAdapter adapter;
    private View mFooterView; // 底部
    private String orderType = "1";// 商家排序类型
    private String filterType = "";// 筛选项：逗号分割的id列表
    /**
     * Only getHomeShopTypes writes these two fields; the other methods read the same preferences
     * into locals of the same names.
     */
    private String lat = "";
    private String lng = "";

    /**
     * Root of the popup layout built last; the init*PopView helpers look up their views inside it,
     * so each must run after its layout has been inflated into this field.
     */
    private View contentView;

    /**
     * Sets the status bar to transparent, registers for EventBus, builds views and starts every
     * request, then waits for layout before enabling the scroll color effect.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_v4, container, false);
        mContext = getActivity();
        setImgTransparent(getActivity(), 1);
        // The guard keeps a recreated view from registering the same instance a second time, since
        // the unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 隐藏软键盘
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        initView();
        initData();
        // The banner height is zero until the first layout pass, so it is read in a global layout
        // callback instead of here.
        ViewTreeObserver vto = rl_home_top_advert.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call makes the measurement run once; later
                // layout passes do not change height.
                ll_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = rl_home_top_advert.getHeight(); // 该banner高度
                // The scroll listener is attached only after height is known, so onScrollChanged
                // never compares against an unmeasured banner.
                smart_scrollView.setScrollViewListener(HomeFragmentV4.this);
            }
        });
        return view;
    }

    private void initView() {
        // One footer view is inflated here and reused; getRecommend removes it before adding it,
        // so it never appears twice.
        mFooterView = View.inflate(getActivity(), R.layout.view_bottm, null);
        tv_location = (TextView) view.findViewById(R.id.txt_location);
        ll_nearby_shop = (LinearLayout) view.findViewById(R.id.ll_nearby_shop);
        tv_jian = (TextView) view.findViewById(R.id.tv_jian);
        tv_zeng = (TextView) view.findViewById(R.id.tv_zeng);
        tv_off = (TextView) view.findViewById(R.id.tv_off);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        viewPager = (ViewPager) view.findViewById(com.eltalin.common.R.id.viewPager);
        mNtsLable = (NavigationTabStrip) view.findViewById(R.id.nts_com_lable);
        marqueeTv = (TextView) view.findViewById(R.id.marqueeTv);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        shoppingNum = (TextView) view.findViewById(R.id.shoppingNum);
        tv_tejia = (TextView) view.findViewById(R.id.tv_tejia);
        tv_view = (TextView) view.findViewById(R.id.tv_view);
        image_tuijian1 = (ImageView) view.findViewById(R.id.image_tuijian1);
        image_tuijian2 = (ImageView) view.findViewById(R.id.image_tuijian2);
        image_tuijian3 = (ImageView) view.findViewById(R.id.image_tuijian3);
        ll_tuijian = (LinearLayout) view.findViewById(R.id.ll_tuijian);
        et_search_content = (EditText) view.findViewById(R.id.et_search_content);
        iv_main_right = (ImageView) view.findViewById(R.id.iv_main_right);
        iv_shop_car = (ImageView) view.findViewById(R.id.iv_shop_car);
        iv_jian = (ImageView) view.findViewById(R.id.iv_jian);
        iv_zeng = (ImageView) view.findViewById(R.id.iv_zeng);
        rv_Special = (RecyclerView) view.findViewById(R.id.rv_Special);
        vp_advert_top = (ViewPager) view.findViewById(R.id.viewpager);
        ci_advert_top = (CircleIndicator) view.findViewById(R.id.indicator_introduction);
        vp_advert_center = (ViewPager) view.findViewById(R.id.viewpager_center);
        ci_advert_center = (CircleIndicator) view.findViewById(R.id.indicator_introduction_center);
        lv_recommend_shop = (ListView) view.findViewById(R.id.listview);
        pull_listview = (PullToRefreshListView) view.findViewById(R.id.pull_listview);
        rl_home_top_advert = (RelativeLayout) view.findViewById(R.id.rl_home_top_advert);
        rl_home_center_advert = (RelativeLayout) view.findViewById(R.id.rl_home_center_advert);
        ll_home_type1 = (LinearLayout) view.findViewById(R.id.ll_home_type1);
        ll_not_data = (LinearLayout) view.findViewById(R.id.ll_not_data);
        ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
        ll_loading = (LinearLayout) view.findViewById(com.eltalin.common.R.id.ll_loading);
        ll_affiche = (LinearLayout) view.findViewById(R.id.ll_affiche);
        smart_scrollView = (SmartScrollView) view.findViewById(R.id.smart_scrollView);
        gv_normal_shop_type = (MyGridView) view.findViewById(com.eltalin.common.R.id.gridview);
        gv_recommend_shop_type = (MyGridView) view.findViewById(R.id.gridview1);
        mGridViewPager = (GridViewPager) view.findViewById(R.id.mGridViewPager);
        rl_huodong = (RecyclerView) view.findViewById(R.id.rl_huodong);
        // 排序筛选工具条
        tv_comprehensive = (TextView) view.findViewById(R.id.tv_comprehensive);
        tv_xiaoliang = (TextView) view.findViewById(R.id.tv_xiaoliang);
        tv_peisong = (TextView) view.findViewById(R.id.tv_peisong);
        tv_shaixuan = (TextView) view.findViewById(R.id.tv_shaixuan);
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
        mSwipeLayout = (MySwipeRefreshLayout) view.findViewById(R.id.sr_manage);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(com.eltalin.common.R.color.holo_blue_bright,
                com.eltalin.common.R.color.holo_green_light, com.eltalin.common.R.color.holo_orange_light,
                com.eltalin.common.R.color.holo_red_light);
        // The search box never takes focus or shows a cursor, so a tap reaches onClick and opens
        // the search screen instead of the keyboard.
        et_search_content.setCursorVisible(false);
        et_search_content.setFocusable(false);
        et_search_content.setFocusableInTouchMode(false);
        // This replaces the fragment listener set on the cart icon above; the body is empty, so
        // taps on it take no action.
        iv_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // 滑动到底监听
        smart_scrollView.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {  //下滑停留到底部
                if (!smart_scrollView.getLoding()) { // 防止重复调用加载
                    // The loading flag is set before the request; getRecommend's callbacks or
                    // loadMore's no-more branch clear it, which reopens this path.
                    smart_scrollView.setLoading(true, lv_recommend_shop);
                    loadMore();
                }
            }

            @Override
            public void onScrolledToTop() {
            }
        });
    }

    /**
     * Reads the saved site and address, binds adapters, requests categories and the optional
     * notice, resolves the display city and address, then starts the site lookup, banners,
     * platform activities and red-packet checks.
     */
    private void initData() {
        mNtsLable.setOnTabStripSelectedIndexListener(this);
        schoolId = sharePreferenceUtils.getString("userSelectedschoolId", ""); // 上级站点id
        address = sharePreferenceUtils.getString("userSelectedAddress", "");
        // Adapters must exist before any request starts, since every callback notifies one.
        setAdapter();
        getHomeShopTypes(); // 首页分类

        // 开启系统公告时获取公告
        if (SharePreferenceMethodUtils.getUserHasSysNotice().equals("1")) {
            getNote();
        }
        // Falls back to the saved located city, and to a fixed default name when none is saved.
        if (TextUtils.isEmpty(city)) {
            city = sharePreferenceUtils.getString("userLocationCity", "济南");
        }
        // 去掉最后的"市"
        if (!TextUtils.isEmpty(city) && "市".equalsIgnoreCase(city.substring(city.length() - 1, city.length()))) {
            city = city.substring(0, city.length() - 1);
        }
        if (!StringUtils.isEmpty(city)) {
            // With no saved selected address, the saved location address is used when the city
            // equals the located city; otherwise the city name itself is shown.
            if (TextUtils.isEmpty(address)) {
                String locCity = sharePreferenceUtils.getString("userLocationCity", "");
                if (city.equalsIgnoreCase(locCity)) {
                    address = sharePreferenceUtils.getString("userLocationAddress", "");
                } else {
                    address = city;
                }
            }
            tv_location.setText(address);
            // The label text is written back so the next launch finds the same address.
            sharePreferenceUtils.putString("userLocationAddress", tv_location.getText().toString());
        } else {
            // With no city at all the user is sent to the city picker; its choice arrives later as
            // a city event.
            CitySelectUtils.gotoCityList(getActivity(), "home");
        }
        // Everything below is requested without waiting for this lookup, so banners and platform
        // activities use city but not the schoolId it sets.
        setLocation();
        getBanner(); // 轮播图
        getPlatformGames(); // 获取平台活动
        showRedPacket(); // 自动显示新手红包、分享红包
    }

    /**
     * Each adapter is bound to a field list that later callbacks mutate in place and then notify,
     * so those list fields must never be reassigned to new instances.
     */
    private void setAdapter() {
        adapter = new HomeShopGoodsListAdapter(getActivity(), getActivity(), dataBeanList);
        lv_recommend_shop.setAdapter(adapter);
        // Opens the shop with its id and the delivery price juli computed; positions at or past
        // the row count belong to the footer and are ignored.
        lv_recommend_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A footer ("no more" or loading) sits after the rows, at a position past the list.
                if (i >= dataBeanList.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("shopId", dataBeanList.get(i).getId());
                intent.putExtra("distancePrice",dataBeanList.get(i).getDistancePrice());
                startActivity(intent);
            }
        });
        huoDongRecylerViewAdapter = new HomeHuoDongRecylerViewAdapter(getActivity(), imageListBeanList);
        HuodongLayoutManager mManager = new HuodongLayoutManager(getActivity());
        rl_huodong.setLayoutManager(mManager);
        rl_huodong.setAdapter(huoDongRecylerViewAdapter);
        recommendShopTypeAdapter = new HomeGridViewV1OneAdapter(getActivity(), recommendShopType);
        gv_recommend_shop_type.setAdapter(recommendShopTypeAdapter);
        // Positions in this grid index recommendShopType after trimming, so with five recommended
        // categories position 0 is the fourth one received.
        gv_recommend_shop_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (ValidateUtil.isAbsList(recommendShopType)
                        && recommendShopType.get(position) != null) {
                    doLink(recommendShopType.get(position));
                }
            }
        });
        // Only the second index is used to look up normalShopType; the item must exist and be
        // non-null before doLink runs.
        mGridViewPager.setGridItemClickListener(new GridItemClickListener() {
            @Override
            public void click(int pos, int position, String str) {
                // 首页GridView点击
                if (ValidateUtil.isAbsList(normalShopType)
                        && normalShopType.get(position) != null) {
                    doLink(normalShopType.get(position));
                }
            }
        });
        // The same normalShopType list also backs this grid, so both show the same categories.
        normalShopTypeAdapter = new HomeGridViewV1Adapter(getActivity(), normalShopType);
        gv_normal_shop_type.setAdapter(normalShopTypeAdapter);
        gv_normal_shop_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long l) {
                // 首页GridView点击
                if (ValidateUtil.isAbsList(normalShopType) && normalShopType.get(position) != null) {
                    doLink(normalShopType.get(position));
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平排列
        rv_Special.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the horizontal strip does not hand vertical scroll to the
        // outer scroll view.
        rv_Special.setNestedScrollingEnabled(false);
        preferenceGoodsListAdapter = new PreferenceGoodsListAdapter(getActivity(), preferenceGoodsListBean);
        rv_Special.setAdapter(preferenceGoodsListAdapter);
        // Copies the goods and its shop's fields into extras for the single goods screen; every
        // item is expected to carry shop info, or the getShopInfo calls throw.
        preferenceGoodsListAdapter.setOnItemClickListener(new PreferenceGoodsListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PreferenceGoodsListBean.DataBean data, int position) {
                Intent intent = new Intent(getActivity(), SingleGoodActivity.class);
                intent.putExtra("shopId", data.getShopId());
                intent.putExtra("name", data.getName());
                intent.putExtra("descs", data.getDescs());
                intent.putExtra("goodsId", data.getId());
                intent.putExtra("imageUrl", data.getImageUrl());
                intent.putExtra("imageUrlB", data.getImageUrlB());
                intent.putExtra("stock", data.getStock());
                intent.putExtra("price", data.getPrice());
                intent.putExtra("fSellCount", data.getSellCount());
                intent.putExtra("isPeiSong", data.getShopInfo().getIsPeiSong());
                intent.putExtra("isDaoDian", data.getShopInfo().getIsDaoDian());
                intent.putExtra("startfree", data.getShopInfo().getStartFree());
                intent.putExtra("yunfei", data.getShopInfo().getYunfei());
                intent.putExtra("lat", data.getShopInfo().getLat()+"");
                intent.putExtra("lng", data.getShopInfo().getLng()+"");
                intent.putExtra("isWork", data.getShopInfo().getIsWork() + "");
                intent.putExtra("shopHome", "shopHome");
                intent.putExtra("packetPrice", data.getShopInfo().getPacketPrice());
                intent.putExtra("goodsPacketPrice", data.getPacketPrice());
                intent.putExtra("fixedCost", data.getShopInfo().getFixedCost()); // 起步价
                intent.putExtra("withinDistance", data.getShopInfo().getWithinDistance()); // 范围
                intent.putExtra("oneKmCost", data.getShopInfo().getOneKmCost()); // 续费
                intent.putExtra("expectDeliveryTime", data.getShopInfo().getExpectDeliveryTime());
                // A second put with the key "startfree" replaces the earlier one, so the extra
                // arrives as a String.
                intent.putExtra("startfree", data.getShopInfo().getStartFree() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up the sites for the current city; only on status 1 with at least one site does it
     * take the first site, show its name and load the recommended shops and preferred goods for
     * it.
     */
    private void setLocation() {
        // 获取当前城市的站点
        ApiHomeActions.getAgentList(city, "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                Gson gson = new Gson();
                AgentListBean bean = gson.fromJson(responseInfo.result, AgentListBean.class);
                // With status 1 but an empty site list nothing further loads and the previous
                // schoolId stays in effect.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // 默认定位第一个
                        schoolId = bean.getData().get(0).getId() + "";
                        tv_location.setText(bean.getData().get(0).getName());
                        // 请求推荐店铺
                        getRecommend();
                        // 请求商品优选
                        getPreferenceGoodsList();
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
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * 首页 店铺首页 分类
     */
    private void getHomeShopTypes() {
        // Stores the saved coordinates in the fields before sending them with the fixed parent id
        // and the city.
        String pId = "-1";
        lat = sharePreferenceUtils.getString("userSelectedLat", "");
        lng = sharePreferenceUtils.getString("userSelectedLng", "");
        ApiHomeActions.getHomeTypeListV1(pId, city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response can arrive after the fragment has left its activity; without an
                // activity the views and Glide calls below would fail.
                if (getActivity() == null) {
                    return;
                }
                DebugUtils.print("homeShopTypes" + responseInfo.result.toString());
                HomeShopTypeBean resultBean = new Gson().fromJson(responseInfo.result, HomeShopTypeBean.class);
                if (1 == resultBean.getStatus()) {
                    // Lists are cleared in place because the adapters hold these exact instances.
                    if (normalShopType != null && normalShopType.size() > 0) {
                        normalShopType.clear();
                    }
                    if (recommendShopType != null && recommendShopType.size() > 0) {
                        recommendShopType.clear();
                    }
                    // The untrimmed copy is rebuilt on every response so the image clicks never
                    // see stale categories.
                    recommendShopType2.clear();
                    if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                        for (int i = 0; i < resultBean.getData().size(); i++) {
                            if (resultBean.getData().get(i) != null) {
                                // 1 普通分类 2 推荐分类
                                if (1 - resultBean.getData().get(i).getType() == 0) {
                                    normalShopType.add(resultBean.getData().get(i));
                                } else if (2 - resultBean.getData().get(i).getType() == 0) {
                                    recommendShopType.add(resultBean.getData().get(i));
                                    recommendShopType2.add(resultBean.getData().get(i));
                                }
                            }
                        }
                        // 对应控件显示
                        if (normalShopType.size() > 0) {
                            ll_home_type1.setVisibility(View.VISIBLE);
                            // Ten categories per page, which is two rows of five.
                            mGridViewPager.setPageSize(10).init(normalShopType);
                            // For example 4 categories give 90 dp, 7 give 180 dp and 12 give 190
                            // dp.
                            if (normalShopType.size() > shopTypeGridColumnCount) {
                                if (normalShopType.size() > shopTypeGridColumnCount * 2) // 分类超过2行
                                    setShopTypeHeight(190);
                                else
                                    setShopTypeHeight(180);
                            } else {
                                setShopTypeHeight(90);
                            }
                        } else {
                            ll_home_type1.setVisibility(View.GONE);
                        }
                        if (recommendShopType.size() > 0) {
                            // 前三个显示为图片，其余放入网格
                            if (recommendShopType.size() == 3) {
                                ll_tuijian.setVisibility(View.VISIBLE);
                                gv_recommend_shop_type.setVisibility(View.GONE);
                                Glide.with(getActivity()).load(recommendShopType.get(0).getImageUrl())
                                        .error(R.mipmap.ic_launcher)
                                        .into(image_tuijian1);
                                Glide.with(getActivity()).load(recommendShopType.get(1).getImageUrl())
                                        .error(R.mipmap.ic_launcher)
                                        .into(image_tuijian2);
                                Glide.with(getActivity()).load(recommendShopType.get(2).getImageUrl())
                                        .error(R.mipmap.ic_launcher)
                                        .into(image_tuijian3);
                            } else if (recommendShopType.size() >= 3) {
                                ll_tuijian.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(recommendShopType.get(0).getImageUrl())
                                        .error(R.mipmap.ic_launcher)
                                        .into(image_tuijian1);
                                Glide.with(getActivity()).load(recommendShopType.get(1).getImageUrl())
                                        .error(R.mipmap.ic_launcher)
                                        .into(image_tuijian2);
                                Glide.with(getActivity()).load(recommendShopType.get(2).getImageUrl())
                                        .error(R.mipmap.ic_launcher)
                                        .into(image_tuijian3);
                                recommendShopType.remove(0);
                                recommendShopType.remove(0);
                                recommendShopType.remove(0); // 前三个删掉
                                gv_recommend_shop_type.setVisibility(View.VISIBLE);
                                gv_recommend_shop_type.setNumColumns(2);
                            } else {
                                ll_tuijian.setVisibility(View.GONE);
                                gv_recommend_shop_type.setVisibility(View.VISIBLE);
                                gv_recommend_shop_type.setNumColumns(2);
                            }
                            // Notified after any trimming so the grid sees the final list.
                            recommendShopTypeAdapter.notifyDataSetChanged();
                        } else {
                            ll_tuijian.setVisibility(View.GONE);
                            gv_recommend_shop_type.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), resultBean.getError());
                }
                // 成功之后setRefreshing为false
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 获取轮播图
     */
    private void getBanner() {
        // With an empty city no request is sent and the current banners stay.
        if (!TextUtils.isEmpty(city)) {
            // The saved banner style is parsed as an int, so a non-numeric stored value throws
            // here before any request.
            int typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());
            ApiHomeActions.getAdvertList(provent, city, county, "0", "0", typeStyle, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("轮播图" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    HomeAdvertBean bean = gson.fromJson(responseInfo.result, HomeAdvertBean.class);
                    if (1 == bean.getStatus()) {
                        // Runnables are stopped before the lists are cleared; setHeadData and
                        // setCenterData restart them once the new lists are filled.
                        stopAuto();
                        if (topAdvertList != null && topAdvertList.size() > 0) {
                            topAdvertList.clear();
                        }
                        if (centerAdvertList != null && centerAdvertList.size() > 0) {
                            centerAdvertList.clear();
                        }
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // 1 顶部广告 2 中间广告
                                if (1 == bean.getData().get(i).getType()) {
                                    topAdvertList.add(bean.getData().get(i));
                                } else if (2 == bean.getData().get(i).getType()) {
                                    centerAdvertList.add(bean.getData().get(i));
                                }
                            }
                        }
                        // Either branch leaves the top banner area visible; only the center area
                        // is hidden when it has no ads.
                        if (topAdvertList != null && topAdvertList.size() > 0) {
                            setHeadData();
                            rl_home_top_advert.setVisibility(View.VISIBLE);
                        } else {
                            rl_home_top_advert.setVisibility(View.VISIBLE);
                        }
                        if (centerAdvertList != null && centerAdvertList.size() > 0) {
                            setCenterData();
                            rl_home_center_advert.setVisibility(View.VISIBLE);
                        } else {
                            rl_home_center_advert.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                    // 成功之后setRefreshing为false
                    if (mSwipeLayout != null)
                        mSwipeLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    if (mSwipeLayout != null)
                        mSwipeLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * 获取公告
     */
    protected void getNote() {
        // Requests with a fixed id argument; the notice text is the descs field of the first
        // returned entry, and an empty or missing text hides the bar.
        ApiHomeActions.getCityList("-10", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取公告" + responseInfo.result.toString());
                Gson gson = new Gson();
                CityListBean bean = gson.fromJson(responseInfo.result, CityListBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (!TextUtils.isEmpty(bean.getData().get(0).getDescs())) {
                            ll_affiche.setVisibility(View.VISIBLE);
                            marqueeTv.setText(bean.getData().get(0).getDescs());
                            // The marquee only scrolls when the text is single-line and the view
                            // is selected, so all of these are set together.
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
            public void onFailure(HttpException e, String s) {
                // A network failure only prints the stack trace and leaves the bar as it was.
                e.printStackTrace();
            }
        });
    }

    private void getPreferenceGoodsList() {
        // Skipped while schoolId is empty, which is the case on first load until setLocation or a
        // saved site supplies one.
        if (!TextUtils.isEmpty(schoolId)) {
            ApiHomeActions.getPreferenceGoodsList(schoolId, city, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取优选商品" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    PreferenceGoodsListBean bean = gson.fromJson(responseInfo.result, PreferenceGoodsListBean.class);
                    if (1 == bean.getStatus()) {
                        // Cleared before filling; the adapter receives the same list instance
                        // through setData.
                        preferenceGoodsListBean.clear();
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            tv_tejia.setVisibility(View.VISIBLE);
                            rv_Special.setVisibility(View.VISIBLE);
                            preferenceGoodsListBean.addAll(bean.getData());
                        } else {
                            rv_Special.setVisibility(View.GONE);
                            tv_tejia.setVisibility(View.GONE);
                        }
                        preferenceGoodsListAdapter.setData(preferenceGoodsListBean);
                    } else {
                        rv_Special.setVisibility(View.GONE);
                        tv_tejia.setVisibility(View.GONE);
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    rv_Special.setVisibility(View.GONE);
                    tv_tejia.setVisibility(View.GONE);
                    ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                }
            });
        }

    }

    /**
     * 获取推荐列表
     */
    private void getRecommend() {
        // Sends page, size, the current sort and filter codes, fixed goods options and the current
        // site and city; the callback either replaces the list on page 1 or appends to it.
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("size", size);
        params.addBodyParameter("orderType", orderType);
        params.addBodyParameter("filterType", filterType);
        params.addBodyParameter("needGoods", "1");
        params.addBodyParameter("needGoodsCount", "3");
        params.addBodyParameter("agentId", schoolId);
        params.addBodyParameter("city", city);
        ApiHomeActions.getRecommendShopList(params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The callback may arrive after detach; without this check the views and toasts
                // below would act on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                if (responseInfo != null && responseInfo.result != null) {
                    ShopListBeanV2 bean = new Gson().fromJson(responseInfo.result, ShopListBeanV2.class);
                    if (1 == bean.getStatus()) {
                        // Merging happens only when both the shop page and the platform activity
                        // list are non-empty.
                        if (bean.getData() != null && bean.getData().size() > 0 && pintaiHDList != null && pintaiHDList.size() > 0) {
                            List<ShopListBeanV2.DataBean.GameListBean> gameListBeanList = new ArrayList<>();
                            for (int i = 0; i < pintaiHDList.size(); i++) {
                                ShopListBeanV2.DataBean.GameListBean gameBean = new ShopListBeanV2.DataBean.GameListBean();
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
                            // Shops that already list activities get the platform entries appended
                            // to their own list; the empty ArrayList created above is discarded by
                            // the reassignment.
                            for (int j = 0; j < bean.getData().size(); j++) {
                                if (bean.getData().get(j).getGameList() != null && bean.getData().get(j).getGameList().size() > 0) {
                                    List<ShopListBeanV2.DataBean.GameListBean> gameListBeans = new ArrayList<>();
                                    gameListBeans = bean.getData().get(j).getGameList();
                                    gameListBeans.addAll(gameListBeanList); // 把平台活动加到店铺活动后面
                                    bean.getData().get(j).setGameList(gameListBeans);
                                } else {
                                    // Every shop without activities receives the same
                                    // gameListBeanList instance.
                                    bean.getData().get(j).setGameList(gameListBeanList);
                                }
                            }
                        }
                        // Page 1 replaces the rows; later pages append to them.
                        if (page < 2) {//加载首页
                            if (dataBeanList != null && dataBeanList.size() > 0) {
                                dataBeanList.clear();
                            }
                        }

                        // A non-empty page removes the no-more footer; an empty page shows the
                        // toast, clears the loading flag and puts the footer back after removing
                        // it, so it is added once.
                        if (bean.getData().size() > 0) {
                            lv_recommend_shop.removeFooterView(mFooterView);
                            dataBeanList.addAll(bean.getData());
                        } else {
                            ToastUtil.showToast(getActivity(), "没有更多了！");
                            smart_scrollView.setLoading(false, lv_recommend_shop);
                            lv_recommend_shop.removeFooterView(mFooterView);
                            lv_recommend_shop.addFooterView(mFooterView);
                        }

                        // The empty-state view shows only when no rows remain in total, not when a
                        // later page comes back empty.
                        if (dataBeanList.size() > 0) {
                            lv_recommend_shop.setVisibility(View.VISIBLE);
                            ll_not_data.setVisibility(View.GONE);
                        } else {
                            ll_not_data.setVisibility(View.VISIBLE);
                            lv_recommend_shop.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        // Distances and prices are recomputed for all rows, including those from
                        // earlier pages.
                        juli();
                    } else {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                    // 成功之后setRefreshing为false
                    if (mSwipeLayout != null)
                        mSwipeLayout.setRefreshing(false);

                    // On page 1, fewer than 19 rows call setListViewHeight with both flags false
                    // and 19 or more with both true; later pages always pass false, false.
                    if (page < 2) {//加载首页
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData().size() < 19) {
                                SysUtils.setListViewHeight(getActivity(), smart_scrollView, lv_recommend_shop, false, false);
                            } else {
                                SysUtils.setListViewHeight(getActivity(), smart_scrollView, lv_recommend_shop, true, true);
                            }
                        }
                    } else { // 常规加载
                        SysUtils.setListViewHeight(getActivity(), smart_scrollView, lv_recommend_shop, false, false);
                    }
                    // Cleared after every parsed response, so the next scroll to bottom can
                    // trigger loadMore again.
                    smart_scrollView.setLoading(false, lv_recommend_shop);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                // Steps page back so a retry asks for the same page; for example a failed page 3
                // leaves page at 2, and the next loadMore requests 3 again.
                if (page > 1) page--;
                smart_scrollView.setLoading(false, lv_recommend_shop);
                ToastUtil.showToast(getActivity(), "获取列表失败");
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 获取平台活动
     */
    private void getPlatformGames() {
        // The rule list is emptied before the request, so a failed request leaves it empty while
        // the stored database copy is kept.
        gameRuleBeanList.clear();
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        ApiMineActions.getPlatForm(city, lat, lng, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("平台活动" + responseInfo.result.toString());
                PlatformListBeanV2 bean = new Gson().fromJson(responseInfo.result, PlatformListBeanV2.class);
                if (1 == bean.getStatus()) {
                    // The full list is kept for the shop-list merge, including activities outside
                    // their time window.
                    pintaiHDList.clear();
                    pintaiHDList.addAll(bean.getData());
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // 判断是否在该活动的时间范围内
                            Long nowTime = System.currentTimeMillis();
                            // Start and end are compared with System.currentTimeMillis, both ends
                            // inclusive, so the server times are taken as milliseconds.
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                //将所有的活动规则加入集合
                                for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                    // One GameRuleBean per non-null rule: activity fields first,
                                    // then rule fields, then goods fields when the rule's goods
                                    // info has a name.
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
                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
                                            if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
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
                    // The stored rules are replaced wholesale; with no active rules the store is
                    // only cleared.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanList();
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
                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
            }

        });
    }

    /**
     * 红包列表弹窗
     */
    private void showRedEnvelopesList(View view, List<RedEnvelopesBean.DataBean> redListBean) {
        // Full-screen popup over the red-packet list; a tap on the background or on any row
        // dismisses it.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_list, null);
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // The interceptor returns false, so touches go on to the popup's own views unchanged.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // This second background call replaces the empty BitmapDrawable set above with the
        // half-transparent black color.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
        ListView lv_listview = (ListView) contentView.findViewById(R.id.lv_listview);

        HongBaoListAdapter hongBaoListAdapter = new HongBaoListAdapter(getActivity(), redListBean);
        lv_listview.setAdapter(hongBaoListAdapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sortPopupWindow.dismiss();
            }
        });
        // Anchored under tv_view regardless of the view argument.
        sortPopupWindow.showAsDropDown(tv_view, 0, 0);
    }

    /**
     * 获取红包列表
     */

    private void getRedEnvelopesList() {
        // Runs only for a logged-in user, judged by a non-empty access token.
        if (SharePreferenceMethodUtils.getAccessToken() != null && !TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
            ApiMineActions.getRedEnvelopesList("1", "100", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    RedEnvelopesBean bean = gson.fromJson(responseInfo.result, RedEnvelopesBean.class);
                    if (1 == bean.getStatus()) {
                        List<RedEnvelopesBean.DataBean> redListBean = new ArrayList<>();
                        if (bean.getData() != null) {
                            // Only packets whose end time is still after the current timestamp
                            // count as valid.
                            long currtTime = Long.parseLong(DateTimeUtils.timeStamp()); //当前时间
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (currtTime < bean.getData().get(i).getEndTime()) { //有效的红包
                                    redListBean.add(bean.getData().get(i));
                                }
                            }
                            // HONGBAOSIZE holds the count shown last time; the popup appears only
                            // when nothing is stored or the count changed. For example stored "2"
                            // with three valid packets stores "3" and shows, and the next check
                            // with three shows nothing.
                            if (redListBean.size() > 0) {
                                if (!TextUtils.isEmpty(sharePreferenceUtils.getString("HONGBAOSIZE", ""))) {
                                    if (!sharePreferenceUtils.getString("HONGBAOSIZE", "").equals("" + redListBean.size())) {
                                        sharePreferenceUtils.putString("HONGBAOSIZE", "" + redListBean.size());
                                        showRedEnvelopesList(view, redListBean);
                                    }
                                } else {
                                    sharePreferenceUtils.putString("HONGBAOSIZE", "" + redListBean.size());
                                    showRedEnvelopesList(view, redListBean);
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
                    System.out.print(e.getExceptionCode() + "," + s + e.toString());
                    ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
                }
            });
        }
    }

    /**
     * 领取新手红包
     */
    private void pullNewerRedPacket() {
        // Claims the new-user packet and, on status 1, shows the result popup with the returned
        // price.
        ApiHomeActions.getNewRedpacket(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    HomeNewRedpacketBean bean = new Gson().fromJson(responseInfo.result, HomeNewRedpacketBean.class);
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            showClassPopupWindow(view, 2, bean.getInfo().getPrice());
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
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
     * 筛选
     */
    private void showShaiXuanPopupWindow(View view, String type) {
        // Builds the full-screen sort popup under the tapped sort tab; the type argument is not
        // read.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.home_shaixuan_pop, null);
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
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
        // 初始化综合范围弹层
        initZongHePopView();
        // The options were wired just above by initZongHePopView, which had to run after
        // contentView was inflated.
        sortPopupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Each option dismisses the popup, sets the sort code and reloads from page 1.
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
                // Resetting to page 1 makes getRecommend replace the list instead of appending the
                // newly sorted page.
                page = 1;//综合
                orderType = "1";
                getRecommend();
            }
        });
        tv_pingfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;//综合
                orderType = "4";
                getRecommend();
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;//综合
                orderType = "5";
                getRecommend();
            }
        });
        tv_yunfei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;//综合
                // Delivery fee sorts by the code the delivery-fee tab (tv_peisong) sends.
                orderType = "2";
                getRecommend();
            }
        });
    }

    /**
     * 获取分享红包信息
     */
    private void getShareRedPacket() {
        // Fetches the share packet; inside its time window it offers the share popup to a share
        // user not yet recorded as having received it, otherwise it falls through to the
        // red-packet list check.
        ApiHomeActions.getRedpacket(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取分享红包信息" + responseInfo.result.toString());
                RedPacketBeanV2 bean = new Gson().fromJson(responseInfo.result, RedPacketBeanV2.class);
                if (1 == bean.getStatus()) {
                    // A null info ends the flow with no popup and no list check.
                    redPacketBean = bean.getInfo();
                    if (redPacketBean != null) {
                        long currentTime = Long.parseLong(DateTimeUtils.timeStamp());
                        // The window includes the start and excludes the end; a missing start or
                        // end counts as outside it.
                        if (redPacketBean.getStartTime() != null && redPacketBean.getStartTime() <= currentTime
                                && redPacketBean.getEndTime() != null && redPacketBean.getEndTime() > currentTime) {
                            // With no saved share user name the popup is shown without comparing
                            // against the received record.
                            if (ValidateUtil.isNull(SharePreferenceMethodUtils.getShareUserName())) { // 身份信息为空
                                showClassPopupWindow_FX(view, 1);
                            } else {
                                if (!SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao())) {
                                    showClassPopupWindow_FX(view, 1);
                                } else {
                                    getRedEnvelopesList();
                                }
                            }
                        } else {
                            // Outside the window the user's own valid packets may still be shown.
                            getRedEnvelopesList();
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "服务器获取失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), "服务器连接错误");
            }
        });

    }

    /**
     * 新手红包弹窗
     */
    private void showClassPopupWindow(View view, int type, Double price) {
        // The type picks the layout; only types 1 and 2 get click handling, and type 3 inflates
        // its layout without any.
        if (1 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_new, null);
        } else if (2 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_list_new, null);
        } else if (3 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_old, null);
        }
        // A new popup replaces the field each time, so any earlier popup is no longer reachable
        // through it.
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
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
        // Type 1 is the claim offer and type 2 the claim result showing the price.
        if (1 == type) {
            // 新手红包领取
            initClassPopView();
        } else if (2 == type) {
            // 新手红包领取结果
            initClassPopView2(price);
        }

        sortPopupWindow.showAsDropDown(tv_view, 0, 0);
    }

    /**
     * 新手红包领取
     */
    private void initClassPopView() {
        // A tap records the current share user as having received the packet before claiming, so
        // later checks skip the offer; a logged-out user goes to login with the HongBao extra
        // instead.
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
        ll_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                if (redPacketBean != null) {
                    SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
                    String token = SharePreferenceMethodUtils.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        pullNewerRedPacket(); //领取新手红包
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("HongBao", "Hongbao");
                        startActivity(intent);
                    }
                }

            }
        });
    }

    /**
     * 新手红包领取结果
     */
    private void initClassPopView2(Double price) {
        // The result popup records the received state as well, so either popup marks the packet as
        // taken.
        SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
        tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        bt_button = (Button) contentView.findViewById(R.id.bt_button);
        // A null price shows as "￥0.0", because the double 0.00 turns into "0.0" on string
        // concatenation; 5.5 shows as "￥5.5".
        if (price != null) {
            tv_price.setText("￥" + price);
        } else {
            tv_price.setText("￥" + 0.00);
        }
        bt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });
    }

    /**
     * 检测新人红包
     */
    private void getNewUserHongBao() {
        // Checks whether the new-user packet is active and, if so, shows the claim popup;
        // responses after detach are ignored.
        ApiHomeActions.getNewRedpacketInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!isAdded()) {
                    return;
                }
                if (responseInfo != null && responseInfo.result != null) {
                    NewUserRedPacket bean = new Gson().fromJson(responseInfo.result, NewUserRedPacket.class);
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            String currentTime = DateTimeUtils.timeStamp();
                            //判断新手红包是否在有效期
                            if (bean.getInfo() != null && bean.getInfo().getStartTime() != null && Long.parseLong(currentTime) > bean.getInfo().getStartTime()
                                    && Long.parseLong(currentTime) < bean.getInfo().getEndTime()) {
                                // Shown only when the current timestamp is strictly between start
                                // and end; the price argument is not used by the claim layout.
                                showClassPopupWindow(view, 1, 0.00);
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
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
     * 分享红包弹窗
     */
    private void showClassPopupWindow_FX(View view, int type) {
        // Only type 1 inflates a layout; the popup is then built around contentView as it stands.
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
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
        // 分享红包
        if (1 == type) {
            initClassPopView_FX();
        }
        sortPopupWindow.showAsDropDown(tv_view, 0, 0);
    }

    /**
     * Shows the share amount and offers the share page; a tap records the share user as having
     * received the packet before opening it.
     */
    private void initClassPopView_FX() {
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
        // Reads redPacketBean without a null check; getShareRedPacket calls this only after
        // confirming it is non-null.
        tv_money.setText("" + redPacketBean.getSharePrice());
        ll_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                if (sharePreferenceUtils != null) {
                    if (redPacketBean != null) {
                        // A logged-in user goes to the share page with user name and token;
                        // otherwise the login screen opens with the HongBao extra.
                        SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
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
     * --------------------------------------eventbus回调区域---------------------------------
     */

    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 12: // 选择城市
                // City change: reset the region fields and paging, take the new city, then reload
                // banners, shops and preferred goods with the current schoolId.
                if (recommendShopList != null && recommendShopList.size() > 0) {
                    recommendShopList.clear();
                }
                provent = "";
                county = "";
                page = 1;
                city = event.getValue();
                // The label shows a prompt string instead of a name until a site or address is
                // picked.
                tv_location.setText(com.eltalin.common.R.string.Please_choose_where_you_are);
                //广告轮播图更新
                getBanner();
                //推荐列表更新
                getRecommend();
                //优选列表更新
                getPreferenceGoodsList();
                break;
            case 13: // 搜索选择地址
                tv_location.setText(event.getValue());
                sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                // The city comes from the event's other value and loses a final "市": for "济南市",
                // lastIndexOf gives 2 and length minus one is 2, so the difference is 0 and the
                // suffix is cut.
                city = event.getOtherValue();
                if (!TextUtils.isEmpty(city) && city.lastIndexOf("市") - (city.length() - 1) == 0) // 去掉最后的"市"
                    city = city.substring(0, city.length() - 1);
                // Site id and city are saved so initData restores them on the next launch.
                schoolId = event.getValue1();
                sharePreferenceUtils.putString("userSelectedCity", city);
                sharePreferenceUtils.putString("userSelectedschoolId", event.getValue1());
                //推荐列表更新
                getRecommend();
                //广告轮播图更新
                getBanner();
                //优选列表更新
                getPreferenceGoodsList();
                break;
            case 14: // 附近地址
                // The cast is inside try, so an event object of another type is caught and only
                // printed.
                try {
                    SiteBean siteBean = (SiteBean) event.getObj();
                    if (null != siteBean) {
                        tv_location.setText(siteBean.getName());
                        sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                        // Sections reload only when the site has a city; otherwise just the label
                        // and saved address change.
                        if (!TextUtils.isEmpty(siteBean.getCity())) {
                            city = siteBean.getCity();
                            if (city.lastIndexOf("市") - (city.length() - 1) == 0) {// 去掉最后的"市"
                                city = city.substring(0, city.length() - 1);
                            }
                            getBanner();
                            getRecommend();
                            getPreferenceGoodsList();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // 站点选择
            case 43:
                // Site choice: label and schoolId come from the event, are saved, then all three
                // sections reload.
                tv_location.setText(event.getValue());
                schoolId = event.getOtherValue();
                sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                sharePreferenceUtils.putString("userSelectedschoolId", event.getOtherValue());
                getBanner();
                getRecommend();
                getPreferenceGoodsList();
                break;
            // Both of these keys rerun the red-packet checks.
            case 50:
                // 重新检测红包
                showRedPacket();
                break;
            case 99:
                // 重新检测红包
                showRedPacket();
                break;
            default:
                break;
        }
    }

    /**
     * 显示新人红包和分享红包
     */
    private void showRedPacket() {
        // The two checks run independently and each may open a popup; they share sortPopupWindow
        // and contentView, so the later one replaces the field references.
        initNewerRedPacket(); //显示新手红包
        initShareRedPacket(); // 显示分享红包
    }

    /**
     * 显示新手红包
     */
    private void initNewerRedPacket() {
        // Runs only when the new-user packet feature flag is "1".
        if (sharePreferenceUtils != null) {
            String hasNewUserRedPacket = SharePreferenceMethodUtils.getHasNewUserRedPacket();
            if ((ValidateUtil.isNotNull(hasNewUserRedPacket) && "1".equalsIgnoreCase(hasNewUserRedPacket))) {
                // The packet is offered only if the share user is not recorded as having received
                // one and has no orders; otherwise the already-received toast shows.
                if (!SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao())
                        && SharePreferenceMethodUtils.getHasOrder() == 0) { // 可领取
                    getNewUserHongBao();
                } else {
                    ToastUtil.showToast(getActivity(), "您已领取过此红包！");
                }
            }
        }
    }

    /**
     * 显示分享红包
     */
    private void initShareRedPacket() {
        // Runs only when the share packet feature flag is "1"; a share user already recorded as
        // having received it gets the toast instead.
        if (sharePreferenceUtils != null) {
            String hasShareRedPacket = SharePreferenceMethodUtils.getHasShareRedPacket();
            if ((ValidateUtil.isNotNull(hasShareRedPacket) && "1".equalsIgnoreCase(hasShareRedPacket))) {
                if (!SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao())) {
                    getShareRedPacket();
                } else {
                    ToastUtil.showToast(getActivity(), "您已领取过此红包！");
                }
            }
        }
    }

    /**
     * 上拉加载:page++
     */
    private void loadMore() {
        // More than 19 rows means at least one full page of 20 was loaded. For example 20 rows
        // request page 2; if it returns 5 rows, 25 rows request page 3, and an empty page 3 shows
        // the no-more footer.
        if (dataBeanList.size() > 19) {
            //上拉到底
            page++;
            getRecommend();
        } else {
            // Fewer than a full page means there is nothing more, so the loading flag is cleared
            // here since no request will clear it.
            smart_scrollView.setLoading(false, lv_recommend_shop);
            ToastUtil.showToast(getActivity(), "没有更多！");
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches every click registered in initView to its screen or list reload.
        switch (view.getId()) {
            // 定位
            case R.id.txt_location://附近地址
                CitySelectUtils.gotoNearbyAddress(getActivity());
                break;
            // The search icon passes only the location label; the search bar variants below also
            // pass freight and isWork.
            case R.id.iv_main_right: // 搜索
                Intent intent2 = new Intent(getActivity(), HomeSearchActivity.class);
                intent2.putExtra("school", tv_location.getText().toString());
                startActivity(intent2);
                break;
            case R.id.ll_edit:
                Intent intent3 = new Intent(getActivity(), HomeSearchActivity.class);
                intent3.putExtra("school", tv_location.getText().toString());
                intent3.putExtra("yunfei", yunfei);
                intent3.putExtra("isWork", isWork);
                startActivity(intent3);
                break;
            case R.id.et_search_content:
                Intent intent4 = new Intent(getActivity(), HomeSearchActivity.class);
                intent4.putExtra("school", tv_location.getText().toString());
                intent4.putExtra("yunfei", yunfei);
                intent4.putExtra("isWork", isWork);
                startActivity(intent4);
                break;
            // Highlights the chosen tab, greys the other two and reloads page 1 with sort code 3.
            case R.id.tv_xiaoliang:
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                page = 1;
                orderType = "3";
                getRecommend();
                break;
            case R.id.tv_comprehensive:
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.black));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                // This tab only opens the sort popup; the order changes once an option in it is
                // chosen.
                showShaiXuanPopupWindow(tv_comprehensive, "");
                break;
            case R.id.tv_peisong:
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                page = 1;
                orderType = "2";
                getRecommend();
                break;
            case R.id.tv_shaixuan:
                FlowPopWindow flowPopWindow = new FlowPopWindow(getActivity());
                flowPopWindow.showAsDropDown(tv_view);
                flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(List<FiltrateBean> dictList) {
                        StringBuilder sb = new StringBuilder();
                        // Selected child ids are joined with a trailing comma, so ids 3 and 7 give
                        // "3,7,".
                        for (FiltrateBean fb : dictList) {
                            List<FiltrateBean.Children> cdList = fb.getChildren();
                            for (int x = 0; x < cdList.size(); x++) {
                                FiltrateBean.Children children = cdList.get(x);
                                if (children.isSelected) {
                                    sb.append(children.id + ",");
                                }
                            }
                        }
                        // No selection clears the filter; either way the list reloads from page 1.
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
                break;
            // Hides the notice bar for the rest of this view's life; the next getNote call can
            // show it again.
            case R.id.tv_off:
                ll_affiche.setVisibility(View.GONE);
                break;
            case R.id.image_tuijian1:
                try {
                    // The image click reads the untrimmed copy recommendShopType2, so it opens the
                    // item whose picture is shown even after the over-three branch has trimmed
                    // recommendShopType. An index that is out of range, for example when only two
                    // categories exist, is swallowed by the surrounding catch.
                    if (1 - recommendShopType2.get(0).getIsLink() == 0) {
                        // Link type 1 opens a web view, 2 opens the shop when shop info exists,
                        // and 3 opens the shop list for this category.
                        if (1 == recommendShopType2.get(0).getLinkType()) {
                            WebViewUtils.openNetWebView(getActivity(), recommendShopType2.get(0).getLink(), recommendShopType2.get(0).getDescs());
                        }
                        if (2 == recommendShopType2.get(0).getLinkType()) {
                            if (recommendShopType2.get(0).getShopInfo() != null) {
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
                            // The list extra is recommendShopType as it stands, which after the
                            // over-three branch excludes the three pictured categories.
                            shopListIntent.putExtra("list", (Serializable) recommendShopType);
                            startActivity(shopListIntent);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Same dispatch as the first image, reading the second untrimmed category.
            case R.id.image_tuijian2:
                try {
                    if (1 - recommendShopType2.get(1).getIsLink() == 0) {
                        if (1 == recommendShopType2.get(1).getLinkType()) {
                            WebViewUtils.openNetWebView(getActivity(), recommendShopType2.get(1).getLink(), recommendShopType2.get(1).getDescs());
                        }
                        if (2 == recommendShopType2.get(1).getLinkType()) {
                            if (recommendShopType2.get(1).getShopInfo() != null) {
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
                            shopListIntent.putExtra("list", (Serializable) recommendShopType);
                            startActivity(shopListIntent);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Same dispatch as the first image, reading the third untrimmed category.
            case R.id.image_tuijian3:
                try {
                    if (1 - recommendShopType2.get(2).getIsLink() == 0) {
                        if (1 == recommendShopType2.get(2).getLinkType()) {
                            WebViewUtils.openNetWebView(getActivity(), recommendShopType2.get(2).getLink(), recommendShopType2.get(2).getDescs());
                        }
                        if (2 == recommendShopType2.get(2).getLinkType()) {
                            if (recommendShopType2.get(2).getShopInfo() != null) {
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
                            shopListIntent.putExtra("list", (Serializable) recommendShopType);
                            startActivity(shopListIntent);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the runnables keeps the handler from repeatedly posting pager moves after the
        // fragment is gone.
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

    @Override
    public void onRefresh() {
        // Page 1 makes the reloaded list replace the old rows; categories and the notice are not
        // refreshed here, and the spinner stops when the banner or shop callback finishes.
        page = 1;
        getBanner();
        getRecommend();
        getPreferenceGoodsList();
    }

    /**
     * The page-change and tab-strip callbacks below are required by the implemented interfaces and
     * take no action.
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
    public void onStartTabSelected(final String title, final int index) {
    }

    @Override
    public void onEndTabSelected(final String title, final int index) {
    }


    /**
     * 计算距离及配送费
     */
    private void juli() {
        // Saved coordinates are used when present; otherwise a single high-accuracy fix is
        // requested and the same calculation runs in its callback.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        // Delivery prices are computed here only when this setting is "3"; for any other value
        // each row keeps the price the server sent.
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        //获取坐标
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {

            // Each shop's distance to the user is computed with DistributionUtils and passed
            // through DoubleUtil.changeDouble1 before it is stored.
            for (int i = 0; i < dataBeanList.size(); i++) {
                double la = dataBeanList.get(i).getLat();
                double ln = dataBeanList.get(i).getLng();
                NaviLatLng startLatLng = new NaviLatLng(la, ln);
                NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
                double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                dataBeanList.get(i).setLength(length);
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                    Double distancePrice = 0.00;
                    // Within the free distance the price is the fixed cost. Beyond it the excess
                    // is rounded up: distance 3.4, within 2, fixed 5, per-step 1.5 gives excess
                    // 1.4, rounded to 2, price 5 + 2 × 1.5 = 8.
                    if (length > dataBeanList.get(i).getWithinDistance()) {
                        Double over = JYMathDoubleUtils.sub(length, dataBeanList.get(i).getWithinDistance()); // 超出部分向上取整
                        over = Math.ceil(over);
                        distancePrice = JYMathDoubleUtils.add(dataBeanList.get(i).getFixedCost(), JYMathDoubleUtils.mul(over, dataBeanList.get(i).getOneKmCost()));
                    } else {
                        distancePrice = dataBeanList.get(i).getFixedCost();
                    }
                    dataBeanList.get(i).setDistancePrice(distancePrice);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // A new location client is created on each call without saved coordinates; the
            // once-only option makes it report a single fix.
            mLocationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位只回调一次
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            // 设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // With no location or an error code the rows keep their previous distances and
                    // prices.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        double la = dataBeanList.get(i).getLat();
                        double ln = dataBeanList.get(i).getLng();
                        NaviLatLng startLatLng = new NaviLatLng(la, ln);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                        dataBeanList.get(i).setLength(length);
                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) { // 超出范围按续费计费
                            Double distancePrice = 0.00;
                            if (length > dataBeanList.get(i).getWithinDistance()) {
                                Double over = JYMathDoubleUtils.sub(length, dataBeanList.get(i).getWithinDistance());
                                over = Math.ceil(over);
                                distancePrice = JYMathDoubleUtils.add(dataBeanList.get(i).getFixedCost(), JYMathDoubleUtils.mul(over, dataBeanList.get(i).getOneKmCost()));
                            } else {
                                distancePrice = dataBeanList.get(i).getFixedCost();
                            }
                            dataBeanList.get(i).setDistancePrice(distancePrice);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            mLocationClient.startLocation();
        }
    }

    /**
     * 中间 初始化广告页面
     */

    private void setCenterData() {

        // A new adapter is built on every banner load; a tapped banner is dispatched by its link
        // type, and any exception inside the handler is swallowed.
        centerAdvertAdpter = new IntroductionVPAdapter(mContext, centerAdvertList, new IntroductionVPAdapter.OnIntroductionVPClickListener() {
            @Override
            public void onIntroductionClick(final HomeAdvertBean.DataBean bean) {
                try {
                    // Only banners with isLink 1 react; type 1 opens a web view and type 2 opens
                    // the shop when shop info is present.
                    if (1 - bean.getIsLink() == 0) {
                        if (1 == bean.getLinkType()) {
                            WebViewUtils.openNetWebView(getActivity(), bean.getLink(), bean.getDescs());
                        }
                        if (2 == bean.getLinkType()) {
                            if (bean.getShopInfo() != null) {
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
                        }
                        if (3 == bean.getLinkType()) {
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent intent = new Intent(getActivity(), ShopListActivity.class);
                            // A link that is not a number leaves out the id extra, but the shop
                            // list still opens.
                            try {
                                intent.putExtra("id", Long.parseLong(bean.getLink()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            intent.putExtra("provent", bean.getProvince());
                            // Without shop type info the name extra is an empty string.
                            if (null != bean.getShopTypeInfo()) {
                                intent.putExtra("name", bean.getShopTypeInfo().getName());
                            } else {
                                intent.putExtra("name", "");
                            }
                            intent.putExtra("city", bean.getCity());
                            intent.putExtra("list", (Serializable) normalShopType);
                            startActivity(intent);
                        }
                        // Link type 5 is handed to setSingleGood.
                        if (5 == bean.getLinkType()) {
                            setSingleGood(bean); // 一品
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        vp_advert_center.setAdapter(centerAdvertAdpter);
        ci_advert_center.setViewPager(vp_advert_center);
        // Auto-scroll starts only when there is at least one center ad.
        if (centerAdvertList != null && centerAdvertList.size() > 0) {
            startCenterPicAuto();// 设置自动滚动
        }
    }

    private void setSingleGood(HomeAdvertBean.DataBean bean) {
    }

    /**
     * top 初始化广告页面
     */

    private void setHeadData() {
        // Same construction and link dispatch as the center banner, bound to the top pager and
        // list.
        topAdvertAdapter = new IntroductionVPAdapter(mContext, topAdvertList, new IntroductionVPAdapter.OnIntroductionVPClickListener() {
            @Override
            public void onIntroductionClick(final HomeAdvertBean.DataBean bean) {
                try {
                    if (1 - bean.getIsLink() == 0) {
                        if (1 == bean.getLinkType()) {
                            WebViewUtils.openNetWebView(getActivity(), bean.getLink(), bean.getDescs());
                        }
                        if (2 == bean.getLinkType()) {
                            if (bean.getShopInfo() != null) {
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
                            if (null != bean.getShopTypeInfo()) {
                                intent.putExtra("name", bean.getShopTypeInfo().getName());
                            } else {
                                intent.putExtra("name", "");
                            }
                            intent.putExtra("city", bean.getCity());
                            intent.putExtra("list", (Serializable) normalShopType);
                            startActivity(intent);
                        }
                        if (5 == bean.getLinkType()) {
                            setSingleGood(bean); // 一品
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // The indicator is re-bound to the pager each time a new adapter is set.
        vp_advert_top.setAdapter(topAdvertAdapter);
        ci_advert_top.setViewPager(vp_advert_top);
        if (topAdvertList != null && topAdvertList.size() > 0) {
            startTopPicAuto();// 设置自动滚动
        }
    }

    /**
     * 自动轮播
     */
    private Runnable topRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves to the next page and wraps from the last back to 0; with 3 ads, item 2 goes to
            // 0.
            if (null != topAdvertList && null != vp_advert_top) {
                if (vp_advert_top.getCurrentItem() == topAdvertList.size() - 1) {
                    vp_advert_top.setCurrentItem(0);
                } else {
                    vp_advert_top.setCurrentItem(vp_advert_top.getCurrentItem() + 1);
                }
            }
            // The runnable reposts itself every 5 seconds, so once started it runs until stopAuto
            // removes it.
            handler.postDelayed(this, 5000);
        }
    };

    private Runnable centerRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != topAdvertList && null != vp_advert_center) {
                // Wraps using the size of the center ad list, the same way as the top runnable.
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
     * 开启图片自动更新
     */
    private void startTopPicAuto() {
        if (null != topAdvertList && topAdvertList.size() > 0) {
            // Removing first keeps repeated banner loads from queueing a second copy, which would
            // double the scroll speed.
            handler.removeCallbacks(topRunnable);
            handler.postDelayed(topRunnable, 5000);
        }
    }

    /**
     * 开启图片自动更新
     */
    private void startCenterPicAuto() {
        if (null != centerAdvertList && centerAdvertList.size() > 0) {
            handler.removeCallbacks(centerRunnable);
            handler.postDelayed(centerRunnable, 5000);
        }
    }


    /**
     * 停止轮播更新
     */
    private void stopAuto() {
        // Removes both pending runnables; getBanner calls this before clearing the lists the
        // runnables read.
        handler.removeCallbacks(topRunnable);
        handler.removeCallbacks(centerRunnable);
    }

    /**
     * 设置首页的分类栏的高度
     * @param height 高度(dp)
     */
    private void setShopTypeHeight(int height) {
        // The pager's layout params are cast to LinearLayout params, so its parent must be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridViewPager.getLayoutParams();
        params.height = (int) Tools.dip2px(getActivity(), height);
        mGridViewPager.setLayoutParams(params);
    }

    /**
     * 滑动时切换顶部栏颜色
     */
    @Override
    public void onScrollChanged(SmartScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At the top and anywhere within the banner height the bar and status bar stay
        // transparent; past the banner they switch to the primary color. For example with a
        // 400-pixel banner, an offset of 500 switches to the primary color.
        if (y <= 0) {
            ll_top.setBackgroundColor(Color.argb(0, 144, 151, 166));
            setImgTransparent(getActivity(), 1);
        } else if (y > 0 && y <= height) {
            float scale = (float) y / height;
            float alpha = (255 * scale);
            ll_top.setBackgroundColor(Color.argb(0, 144, 151, 166));
            setImgTransparent(getActivity(), 1);
        } else {
            //滑动到banner下面设置普通颜色
            ll_top.setBackgroundColor(ContextCompat.getColor(getActivity(), com.eltalin.common.R.color.colorPrimary));
            setImgTransparent(getActivity(), 2);
        }
    }

    /**
     * 设置状态栏顶部透明
     *
     * @param type 1 全透明，其他为主题色
     */
    private void setImgTransparent(Activity activity, int type) {
        // Lollipop and above: translucent flags are cleared, the content is laid out behind the
        // status and navigation bars, and the status bar color is drawn by the window, transparent
        // for type 1 and primary otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            // The translucent flags have to be cleared for setStatusBarColor to take effect.
            window.clearFlags(flagTranslucentStatus | flagTranslucentNavigation);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            // Without this flag the window does not draw the status bar background, and the color
            // set below would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (type == 1) { // 全透
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(ContextCompat.getColor(getActivity(), com.eltalin.common.R.color.colorPrimary));
            }
        }
        // The inner branch runs again on Lollipop and above and sets the status bar transparent;
        // KitKat alone uses the translucent status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // 内容延伸到状态栏下
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.clearFlags(flagTranslucentStatus);
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else { // 低版本使用半透明状态栏
                Window window = activity.getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags |= bits;
                window.setAttributes(winParams);
            }
        }
    }

    /**
     * 分类栏对应事件(单店和多店)
     * @param dataBean 后台返回参数
     */
    private void doLink(HomeShopTypeBean.DataBean dataBean) {
        // Category click: returns early unless isLink and linkType pass ValidateUtil's checks and
        // isLink equals 1, then hands the fields to the dispatcher.
        if (dataBean != null) {
            Integer isLink = dataBean.getIsLink();
            if (ValidateUtil.isNotAbsInteger(isLink)) {
                return;
            }
            // Any isLink value other than 1 means the category does not navigate.
            if (1 - isLink != 0) { // 不跳转
                return;
            }
            Integer linkType = dataBean.getLinkType();
            if (ValidateUtil.isNotAbsInteger(linkType)) {
                return;
            }
            HomeShopTypeBean.DataBean.ShopInfoBean shopInfo = dataBean.getShopInfo();
            String link = dataBean.getLink();
            doLink(dataBean.getId(), linkType, link, dataBean.getCode(), dataBean.getName(), dataBean.getDescs(), shopInfo);
        }
    }

    private void doLink(Long id, Integer linkType, String link, String code, String name, String descs, HomeShopTypeBean.DataBean.ShopInfoBean shopInfoBean) {
        // Dispatches on link type: 1 web page, 2 shop, 3 service page or shop list, 5 shop home, 9
        // activity page; other types do nothing.
        if (!ValidateUtil.isNull(linkType)) {
            switch (linkType) {
                case 1: // 网页
                    WebViewUtils.openNetWebView(getActivity(), link, descs);
                    break;
                case 2: // 店铺
                    // Shop and shop-home links need shop info; without it the tap does nothing.
                    if(shopInfoBean != null){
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
                case 3: // 多店
                    // A category with a code is routed by that code; without one it falls through
                    // to the plain shop list below.
                    if (ValidateUtil.isNotNull(code)) {
                        if (sharePreferenceUtils != null) {
                            String token = SharePreferenceMethodUtils.getAccessToken();
                            // Every coded category needs a login; without a token the login flow
                            // starts and this break leaves the outer switch, so no list opens.
                            if (ValidateUtil.isNull(token)) { // token为空校验
                                LoginUtils.gotoLogin(getActivity());
                                break;
                            }
                            // The four errand codes open bundled pages under PaoTuiVersion's path
                            // with token, app code and API host; any other code opens the shop
                            // list.
                            switch (code) {
                                case "paotui":  // 跑腿
                                    String appCode = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                    WebViewUtils.openLocalWebView(getActivity(),
                                            PaoTuiVersion.getPaotuiPath(mContext) + "/paotui.html?token=" + token + "&app=" + appCode  +"&version=2&u="+ ApiConstants.base_host, name, "", code);
                                    break;
                                case "daigou":
                                    String appCode2 = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                    WebViewUtils.openLocalWebView(getActivity(),
                                            PaoTuiVersion.getPaotuiPath(mContext) + "/daigou.html?token=" + token + "&app=" + appCode2+"&version=2&u="+ApiConstants.base_host, name, "", code);
                                    break;
                                case "bangban":
                                    String appCode3 = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                    WebViewUtils.openLocalWebView(getActivity(),
                                            PaoTuiVersion.getPaotuiPath(mContext) + "/bangban.html?token=" + token + "&app=" + appCode3 + "&version=2&u="+ ApiConstants.base_host, name, "", code);
                                    break;
                                case "huoyun":
                                    String appCode4 = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                    WebViewUtils.openLocalWebView(getActivity(),
                                            PaoTuiVersion.getPaotuiPath(mContext) + "/huoyun.html?token=" + token + "&app=" + appCode4 + "&version=2&u="+ ApiConstants.base_host, name, "", code);
                                    break;
                                case "bianminxinxi":
                                    // This code opens a fixed relative page rather than one under
                                    // the errand path, and sends no app code.
                                    WebViewUtils.openLocalWebView(getActivity(),
                                            "bianminxinxi/index.html?isapp=1&token="+ token + "&code=&u="+ ApiConstants.base_host, name, "", code);
                                    break;
                                default: {
                                    // 其他分类进入店铺列表
                                    String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                    String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                    Intent intent = new Intent(getActivity(), ShopListActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("lat", lat);
                                    intent.putExtra("lng", lng);
                                    intent.putExtra("provent", this.provent);
                                    intent.putExtra("name", name);
                                    intent.putExtra("city", city);
                                    intent.putExtra("list", (Serializable) normalShopType);
                                    startActivity(intent);
                                    break;
                                }
                            }
                        }
                        // Leaves the outer switch once the code was handled, so the no-code shop
                        // list below runs only for categories without a code.
                        break;
                    }
                    // 无code时进入店铺列表
                    String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                    String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                    Intent intent = new Intent(getActivity(), ShopListActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("provent", this.provent);
                    intent.putExtra("name", name);
                    intent.putExtra("city", city);
                    intent.putExtra("list", (Serializable) normalShopType);
                    startActivity(intent);
                    break;
                case 5: // 一品
                    // Opens the single-shop home screen with the link as shop id and fewer shop
                    // fields than the plain shop case.
                    if(shopInfoBean != null){
                        Intent shopHomeIntent = new Intent(getActivity(), ShopHomeActivity.class);
                        shopHomeIntent.putExtra("shopId", link);
                        shopHomeIntent.putExtra("isDaodian", shopInfoBean.getIsDaoDian());
                        shopHomeIntent.putExtra("isPeiSong", shopInfoBean.getIsPeiSong());
                        shopHomeIntent.putExtra("shopName", shopInfoBean.getShopName());
                        shopHomeIntent.putExtra("affiche", shopInfoBean.getAffiche());
                        shopHomeIntent.putExtra("descs", shopInfoBean.getDescs());
                        startActivity(shopHomeIntent);
                    }
                    break;
                // 9.活动
                case 9:
                    // Only the code "active" is handled; it needs the FILE_PATH metadata and sends
                    // token, app, city, coordinates and category id to the bundled activity page.
                    if(ValidateUtil.isNotNull(code)){
                        switch (code) {
                            case "active":
                                final String app = SysMetaDataUtils.getMetaData(getActivity(), "FILE_PATH");
                                if(!ValidateUtil.isNull(app)){
                                    String lat1 = "";
                                    String lng1 = "";
                                    String token = "";
                                    if(sharePreferenceUtils != null){
                                        lat1 = sharePreferenceUtils.getString("userSelectedLat", "");
                                        lng1 = sharePreferenceUtils.getString("userSelectedLng", "");
                                        token  = SharePreferenceMethodUtils.getAccessToken();
                                    }
                                    WebViewUtils.openLocalWebView(getActivity(), "lele_active_h5/index.html?token="+token+"&app="+app+"&city="+city+"&lat="+lat1+"&lng="+lng1+"&id="+id, name);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Key names for address and city extras; as an inner class it can be referenced as
     * HomeFragmentV4.EXTRA_CODE.
     */
    public class EXTRA_CODE {
        public static final String S_ADDRESS = "address";
        public static final String S_CITY = "city";
    }
}
