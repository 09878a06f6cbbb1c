/*
 * Shows a group-buying shop list screen. The same screen serves as a home page with a banner and a
 * category grid, and as a single-category list when it is opened with a "typeId" extra. On start
 * it reads the saved city, address and coordinates from preferences. It then gets a position,
 * either from a one-shot AMap fix or, in international mode, from GPSLocationUtils plus a platform
 * Geocoder lookup, and that callback fires the first shop-list request. The banner and category
 * requests run on their own. Sorting, filtering and pull-to-refresh reset `page` to 1, and
 * scrolling to the end increments it. Every list response writes into `dataBeanList`, the list the
 * adapter draws from.
 */
package com.eltalin.o2o.activity.group;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.BarUtils;
import com.melladex.yunsong.R;
import com.common.TouchDelegate.Tools;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.common.view.LoadListView;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.GPSLocationUtils;
import com.eltalin.baidushenghuo.utils.GlideImageLoader;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.FlowPopWindow;
import com.eltalin.baidushenghuo.views.GridViewPager.GridItemClickListener;
import com.eltalin.baidushenghuo.views.GridViewPager.GridViewPager;
import com.eltalin.baidushenghuo.views.GroupFlowPopWindow;
import com.eltalin.baidushenghuo.views.MySwipeRefreshLayout;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.adapter.MeiTuanShopGroupListAdapter;
import com.eltalin.o2o.adapter.ShopGroupListAdapter;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.data.SORT_TYPE;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 团购页面（团购首页，以及点了行业宫格之后进来的列表页面）
 */
public class GroupBuyingActivity extends BaseActivity implements View.OnClickListener, LoadListView.ILoadListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * One-shot location client. setLocation and calculateDistance each create a new one and
     * overwrite this field.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Banner image URLs in the same order as mBannerData, so a banner click position indexes both
     * lists the same way.
     */
    private List<String> imgUrls = new ArrayList<>();
    private List<HomeAdvertBean.DataBean> mBannerData = new ArrayList<>();
    /**
     * Filled only by getGroupShopTypes. The grid click handler indexes it by the item's overall
     * position.
     */
    private List<HomeShopTypeBean.DataBean> normalShopType = new ArrayList<>();  //行业列表分类数据
    /**
     * The list the adapter was built on, so it is cleared and appended in place, never replaced.
     * Page 1 clears it and later pages append to it, and calculateDistance writes a distance into
     * each entry.
     */
    private List<ShopListBeanV2.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Used only to choose the grid height: up to 5 items gives one row, 6 to 10 gives two rows,
     * and more than 10 spreads over grid pages.
     */
    private int shopTypeGridColumnCount = 5;  //菜单列数
    private String address = ""; //地址
    private String province = "";  //省级
    private String city = "";  //市
    private String county = ""; //区
    /**
     * Taken from preferences in initData. setLocation fills them from the fix only when both are
     * still empty. They are sent with each list request and passed on to the search screen.
     */
    private String lat = ""; //城市的纬度
    private String lng = ""; //城市的经度
    /**
     * Raw coordinates of the last successful AMap fix. They are copied into lat/lng only when no
     * saved coordinates exist.
     */
    private double latitude = 0;  //纬度
    private double longitude = 0; //经度
    /**
     * Current list page, 1-based. It is reset to 1 for sorts, filters and refresh, raised by
     * loadMore, and lowered again when a request for a later page fails.
     */
    private int page = 1;
    /**
     * Page size sent to the server. The 19-item checks in getGroupShopList and loadMore depend on
     * it being 20.
     */
    private String size = "20";
    /**
     * Sort key sent with the list request. It starts as "1" and is later replaced by SORT_TYPE
     * constants.
     */
    private String orderType = "1";  //排序
    /**
     * Comma-joined ids of the selected filter options, or empty when no filter is applied.
     */
    private String filterType = ""; //筛选
    private String typeId = "";
    /**
     * False when the screen was opened with a typeId. In that case the category grid is neither
     * requested nor refreshed.
     */
    private boolean isRequestData = true;  //是否拉取行业分类（带typeId进来的就不拉取）
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Created again on every tap on the comprehensive-sort tab, so it always refers to the window
     * shown last.
     */
    private PopupWindow sortPopupWindow;  //综合、好评的弹窗

    //view--------
    private Banner mBanner;  //轮播
    private GridViewPager mGridViewPager; //宫格
    private View mFooterView;
    private View noDataView;  //空布局
    /**
     * Header views added to the list in this order: banner/grid first, then the sort/filter bar.
     * The item click handler relies on exactly these two headers coming first.
     */
    private View list_banner, list_screen;

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    private LinearLayout ll_shop_type;
    private TextView tv_comprehensive;  //综合
    private TextView tv_xiaoliang;  //销量
    private TextView tv_peisong;  //距离
    private RelativeLayout ll_shaixuan;
    private LinearLayout ll_filter;  //提交筛选

    @BindView(R.id.lv_recommend)
    LoadListView lvRecommend;
    @BindView(R.id.sr_manage)
    MySwipeRefreshLayout mSwipeLayout;
    private BaseAdapter adapter;
    private View vStatusbar;

    /**
     * Binding must happen before initView, which uses the bound views. initView in turn must run
     * before initData, because initData hides header parts and sets the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData, which reads the saved city, address and coordinates through it.
        sharePreferenceUtils = new SharePreferenceUtils(mContext);
        setContentView(R.layout.activity_group_buying);
        //锁定键盘，使其不能自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Inflates the footer, the empty-state view and the two list headers, then adds the headers to
     * the list. Headers are added here, before setAdapter runs in initData, because ListView on
     * older platform versions accepts header views only before its adapter is set.
     */
    @Override
    public void initView() {
        //底部加载更多区域
        mFooterView = View.inflate(mContext, R.layout.view_bottm, null);
        //头部轮播图、宫格区域
        list_banner = View.inflate(mContext, R.layout.item_group_header, null);
        //空布局
        noDataView = View.inflate(mContext, R.layout.fragment_home_no_shop_v2, null);
        //排序筛选区域
        list_screen = View.inflate(mContext, R.layout.item_home_head, null);
        //添加头部
        lvRecommend.addHeaderView(list_banner);
        lvRecommend.addHeaderView(list_screen);
        //上拉加载事件
        lvRecommend.setInterface(this);

        //轮播和宫格部分
        mBanner = list_banner.findViewById(R.id.mBanner);
        mGridViewPager = list_banner.findViewById(R.id.mGridViewPager);
        ll_shop_type = list_banner.findViewById(R.id.ll_shop_type);
        //排序部分
        ll_shaixuan = list_screen.findViewById(R.id.ll_shaixuan);
        tv_comprehensive = list_screen.findViewById(R.id.tv_comprehensive);
        tv_xiaoliang = list_screen.findViewById(R.id.tv_xiaoliang);
        tv_peisong = list_screen.findViewById(R.id.tv_peisong);
        ll_filter = list_screen.findViewById(R.id.ll_filter);

        vStatusbar = findViewById(R.id.v_statusbar);

        llEdit.setOnClickListener(this);
        imgLeft.setOnClickListener(this);
        etSearchContent.setOnClickListener(this);
        tv_comprehensive.setOnClickListener(this);
        tv_xiaoliang.setOnClickListener(this);
        tv_peisong.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(com.eltalin.common.R.color.holo_blue_bright,
                com.eltalin.common.R.color.holo_green_light, com.eltalin.common.R.color.holo_orange_light,
                com.eltalin.common.R.color.holo_red_light);

        // The search field cannot take focus or show a cursor, so a tap reaches onClick and opens
        // the search screen instead of a keyboard.
        etSearchContent.setCursorVisible(false);
        etSearchContent.setFocusable(false);
        etSearchContent.setFocusableInTouchMode(false);
    }

    /**
     * Applies the optional status-bar style, reads the category extra and the saved location, and
     * starts locating. It then sets the adapter and requests the banner, plus the category grid on
     * the home variant. The shop list itself is requested later, from the location callbacks.
     */
    @Override
    public void initData() {
        String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
        if (ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1")) {
            // When the style flag is "1", the status bar becomes transparent with dark icons, and
            // the placeholder view is pushed down by the status-bar height so content does not sit
            // under it.
            BarUtils.setStatusBarAlpha(this, 0);
            if (vStatusbar != null) BarUtils.addMarginTopEqualStatusBarHeight(vStatusbar);
            BarUtils.setStatusBarLightMode(this, true);
        }
        // A non-empty typeId turns this instance into a single-category list: the category grid
        // and banner headers are hidden and the grid request is skipped.
        String typeIdStr = getIntent().getStringExtra(EXTRA_CODE.S_TYPEID);
        if (!TextUtils.isEmpty(typeIdStr)) {
            typeId = typeIdStr;
            isRequestData = false;

            ll_shop_type.setVisibility(View.GONE);
            mBanner.setVisibility(View.GONE);
        }
        //顶部区域选择的位置
        address = sharePreferenceUtils.getString("userSelectedAddress", "");
        // Falls back to a fixed default city when none has been saved.
        city = sharePreferenceUtils.getString("userSelectedCity", "济南");  //顶部位置
        //用户选择的城市
        lat = sharePreferenceUtils.getString("userSelectedLat", "");  //选择的城市的纬度
        lng = sharePreferenceUtils.getString("userSelectedLng", "");  //选择的城市的经度
        // The city is passed through sysCommon.convertSHI before it is used in any request.
        city = sysCommon.convertSHI(city);
        if (!StringUtils.isEmpty(city)) {
            // With no saved address, the address falls back to the city name unless the saved city
            // matches, in which case the saved address is read again.
            if (TextUtils.isEmpty(address)) {
                String locCity = sharePreferenceUtils.getString("userSelectedCity", "");
                if (city.equalsIgnoreCase(locCity)) {
                    address = sharePreferenceUtils.getString("userSelectedAddress", "");
                } else {
                    address = city;
                }
            }
        } else {
            // With no usable city, the user is sent to the city list screen. The rest of initData
            // still runs.
            CitySelectUtils.gotoCityList(
                    mContext, "home");
        }

        // A flag of "1" uses the GPS and Geocoder path. Any other value uses an AMap one-shot fix.
        // Both paths end in getGroupShopList.
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            setInternationalLocation();
        } else {
            setLocation();
        }

        setAdapter();
        getBanner();
        // Only the home variant loads categories. A category list opened from the grid leaves them
        // hidden.
        if (isRequestData) getGroupShopTypes();
    }

    //获取团购行业分类
    private void getGroupShopTypes() {
        String pId = "-1";
        // Requests the category list and rebuilds the grid from it. Null entries are skipped.
        ApiHomeActions.getGroupShopType(pId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("团购行业类型" + responseInfo.result.toString());
                HomeShopTypeBean resultBean = new Gson().fromJson(responseInfo.result, HomeShopTypeBean.class);
                // A status of 1 means success. Any other status shows the server's error text.
                if (1 == resultBean.getStatus()) {
                    // Cleared before refilling so a pull-to-refresh does not duplicate grid items.
                    if (normalShopType != null && normalShopType.size() > 0) {
                        normalShopType.clear();
                    }
                    if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                        for (int i = 0; i < resultBean.getData().size(); i++) {
                            if (resultBean.getData().get(i) != null)
                                normalShopType.add(resultBean.getData().get(i));
                        }
                        if (normalShopType.size() > 0) {
                            mGridViewPager.setVisibility(View.VISIBLE);
                            // Ten items per grid page, which is two rows of five columns.
                            mGridViewPager.setPageSize(10).init(normalShopType);
                            // The height follows the item count. For example, 4 items give 90dp
                            // (one row), 7 items give 160dp (two rows), and 12 items exceed 10 and
                            // give 170dp.
                            if (normalShopType.size() > shopTypeGridColumnCount) {
                                if (normalShopType.size() > shopTypeGridColumnCount * 2) {
                                    setShopTypeHeight(170);
                                } else {
                                    setShopTypeHeight(160);
                                }
                            } else {
                                setShopTypeHeight(90);
                            }
                        } else {
                            mGridViewPager.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.showToast(mContext, resultBean.getError());
                }
                // The refresh spinner is stopped on every outcome, since onRefresh also calls this
                // request.
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext,
                        getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sets the grid's layout height in pixels, converting the given dp value with Tools.dip2px.
     */
    private void setShopTypeHeight(int height) {
        ViewGroup.LayoutParams params = mGridViewPager.getLayoutParams();
        params.height = (int) Tools.dip2px(mContext, height);
        mGridViewPager.setLayoutParams(params);
    }

    /**
     * Chooses the list adapter by the same style flag that initData checks, and wires the list,
     * grid and banner click handlers. Both adapters receive dataBeanList itself, so later changes
     * show after notifyDataSetChanged.
     */
    private void setAdapter() {
        String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
        if (ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1")) {
            adapter = new MeiTuanShopGroupListAdapter(this, this, dataBeanList);
        } else {
            adapter = new ShopGroupListAdapter(this, this, dataBeanList);
        }
        lvRecommend.setAdapter(adapter);
        lvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //前两项是头部
                if (i > 1 && dataBeanList != null && dataBeanList.size() >= 1) {
                    int position = i - 2;
                    if (position >= 0 && dataBeanList.size() > position && dataBeanList.get(position) != null) {
                        Intent intent = new Intent(mContext, GroupShopInfoActivity.class);
                        Long shopID = dataBeanList.get(position).getId();
                        // The shop id is passed as a string extra named "shopID".
                        intent.putExtra("shopID", "" + shopID);
                        startActivity(intent);
                    }
                }
            }
        });
        //菜单子item点击
        mGridViewPager.setGridItemClickListener(new GridItemClickListener() {
            @Override
            public void click(int pos, int position, String str) {
                // Uses the second index, the item's position across all grid pages, to look up the
                // category. The first argument is not used.
                if (ValidateUtil.isAbsList(normalShopType) && null != normalShopType.get(position)) {
                    //单独的分类
                    toSingleType(normalShopType.get(position));
                }
            }
        });
        //轮播点击事件
        if (mBanner != null) {
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    //跳转
                    if (mBannerData != null && mBannerData.size() > 0) {
                        // Only banners whose isLink value is 1 react to a click.
                        if (1 == mBannerData.get(position).getIsLink().intValue()) {
                            //type为3的，使用分类自身的链接信息
                            if (mBannerData.get(position).getLinkType() != null && mBannerData.get(position).getLinkType().intValue() == 3 && mBannerData.get(position).getShopTypeInfo() != null && mBannerData.get(position).getShopTypeInfo().getShopInfo() != null) {
                                doLink(mBannerData.get(position).getShopTypeInfo().getLinkType(),
                                        mBannerData.get(position).getShopTypeInfo().getLink(),
                                        mBannerData.get(position).getShopTypeInfo().getCode(),
                                        mBannerData.get(position).getShopTypeInfo().getDescs());
                            } else {
                                doLink(mBannerData.get(position).getLinkType(),
                                        mBannerData.get(position).getLink(),
                                        mBannerData.get(position).getCode(),
                                        mBannerData.get(position).getDescs());
                            }
                        }
                    }
                }
            });
        }
    }

    //获取轮播图
    private void getBanner() {
        // With an empty city no banner request is sent, and the banner keeps whatever it last
        // showed.
        if (!TextUtils.isEmpty(city)) {
            ApiHomeActions.getGroupBannerList(province, city, county, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("轮播图" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    HomeAdvertBean bean = gson.fromJson(responseInfo.result.toString(), HomeAdvertBean.class);
                    if (1 == bean.getStatus()) {
                        if (imgUrls != null && imgUrls.size() > 0) {
                            imgUrls.clear();
                        }
                        if (null != bean.getData() && bean.getData().size() > 0) {
                            // mBannerData is replaced by the response list, and imgUrls is rebuilt
                            // from it in the same order, so click positions line up with the
                            // images.
                            mBannerData = bean.getData();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                imgUrls.add(bean.getData().get(i).getImageUrl());
                            }
                        }
                        // The banner is rebuilt only when the response had images. An empty
                        // success leaves the earlier images in place.
                        if (imgUrls != null && imgUrls.size() > 0) {
                            setBanner();
                        }
                    } else {
                        ToastUtil.showToast(mContext, bean.getError());
                    }
                    if (mSwipeLayout != null)
                        mSwipeLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(mContext,
                            getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    if (mSwipeLayout != null)
                        mSwipeLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Configures the banner and starts it. start() has to come after all the settings, as the
     * inline comment says.
     */
    private void setBanner() {
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);//CIRCLE_INDICATOR 指示器
        mBanner.setImageLoader(new GlideImageLoader());  //设置图片加载器
        mBanner.setImages(imgUrls);  //设置图片集合
        mBanner.setBannerAnimation(Transformer.Default);//设置banner动画效果
        mBanner.isAutoPlay(true);//设置自动轮播
        mBanner.setDelayTime(5000);//设置轮播时间
        mBanner.setIndicatorGravity(BannerConfig.CENTER);//设置指示器位置（当banner模式中有指示器时）
        mBanner.start();//banner设置方法全部调用完毕时最后调用
    }

    //请求商铺列表
    private void getGroupShopList() {
        // Sends the current city, coordinates, category, page, page size, sort and filter. The
        // response either replaces the list (page 1) or extends it (later pages).
        ApiHomeActions.getGroupShopList(city, lat, lng, typeId + "", page + "", size, "", orderType, filterType, true, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("团购商家" + responseInfo.result.toString());
                if (null != responseInfo && null != responseInfo.result) {
                    ShopListBeanV2 bean = new Gson().fromJson(responseInfo.result, ShopListBeanV2.class);
                    if (1 == bean.getStatus()) {
                        // A success with null data clears the list, shows the empty-state header
                        // and hides the footer, then returns before distance calculation.
                        if (bean.getData() == null) {
                            // The footer is removed before it is added so it is never attached
                            // twice. The same remove-then-add pattern is used for noDataView.
                            lvRecommend.removeFooterView(mFooterView);
                            lvRecommend.addFooterView(mFooterView);
                            lvRecommend.setFooterGone();

                            lvRecommend.removeHeaderView(noDataView);
                            lvRecommend.addHeaderView(noDataView);
                            dataBeanList.clear();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // Page 1 replaces the list, and later pages append to it.
                        if (page < 2) {
                            if (null != dataBeanList && dataBeanList.size() > 0) {
                                dataBeanList.clear();
                            }
                        }
                        // An empty page, or a page of 1 to 19 items, is treated as the last page
                        // and the footer is hidden. A full page of 20 detaches the footer so more
                        // pages can load. For example, 20 items, then 20, then 7 gives 47 rows and
                        // a hidden footer.
                        if (bean.getData().size() <= 0) {
                            ToastUtil.showToast(mContext,
                                    getResources().getString(com.eltalin.common.R.string.No_more));
                            lvRecommend.removeFooterView(mFooterView);
                            lvRecommend.addFooterView(mFooterView);
                            lvRecommend.setFooterGone();
                        } else if (bean.getData().size() <= 19) {
                            dataBeanList.addAll(bean.getData());
                            lvRecommend.removeFooterView(mFooterView);
                            lvRecommend.addFooterView(mFooterView);
                            lvRecommend.setFooterGone();
                        } else {
                            lvRecommend.removeFooterView(mFooterView);
                            dataBeanList.addAll(bean.getData());
                        }
                        //如果缓存的列表数据大于0，就去掉空布局
                        if (null != dataBeanList && dataBeanList.size() > 0) {
                            lvRecommend.removeHeaderView(noDataView);
                        } else {
                            lvRecommend.removeHeaderView(noDataView);
                            lvRecommend.addHeaderView(noDataView);
                        }
                        adapter.notifyDataSetChanged();
                        // Distances are recomputed over the whole list after each page, since the
                        // adapter shows them per row.
                        calculateDistance();
                    } else {
                        ToastUtil.showToast(mContext, bean.getError());
                    }
                    if (mSwipeLayout != null)
                        mSwipeLayout.setRefreshing(false);
                    // Tells the list the load finished, so another scroll to the end can trigger
                    // onLoad again.
                    lvRecommend.loadComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext,
                        getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                // A failed later page rolls the counter back. For example, page 3 failing returns
                // page to 2, and the next load asks for page 3 again.
                if (page > 1)
                    page--;
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
                lvRecommend.loadComplete();
            }
        });
    }

    /**
     * Sets a distance on every shop in dataBeanList, measured from the shop to the user's
     * position, and redraws the list. With saved coordinates it computes right away. Without them
     * it starts a one-shot AMap fix and computes in its callback, and a failed fix leaves
     * distances unchanged.
     */
    private void calculateDistance() {
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        // The coordinates are read from preferences again rather than from the lat/lng fields, so
        // a position set only by setLocation still triggers a fresh fix here.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            //没有用户位置，启动定位
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置为高精度定位模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为单次定位
            option.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(option);
            //定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A missing or failed fix returns without changing any distance or redrawing.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        double shopLat = dataBeanList.get(i).getLat();
                        double shopLng = dataBeanList.get(i).getLng();
                        NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                        dataBeanList.get(i).setLength(length);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            //开始定位
            mLocationClient.startLocation();
        } else {
            //有坐标了就直接计算
            for (int i = 0; i < dataBeanList.size(); i++) {
                double shopLat = dataBeanList.get(i).getLat();
                double shopLng = dataBeanList.get(i).getLng();
                NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
                double length = 0;
                // Any exception while measuring leaves that shop's distance at 0 instead of
                // aborting the loop.
                try {
                    length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                } catch (Exception e) {
                }
                dataBeanList.get(i).setLength(length);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the header, search and sort/filter taps. Each sort tab makes its own label black and
     * the other two gray.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                this.onBackPressed();
                break;
            case R.id.et_search_content:
            case R.id.ll_edit:
                //进入搜索界面
                Intent intent = new Intent(mContext, GroupSearchActivity.class);
                // The search screen receives the current city, category id and coordinates. lat
                // and lng are sent as strings even when empty.
                intent.putExtra("city", city);
                intent.putExtra("typeId", typeId);
                intent.putExtra("lat", "" + lat);
                intent.putExtra("lng", "" + lng);
                startActivity(intent);
                break;
            // Sorting by sales restarts at page 1 and requests the list at once.
            case R.id.tv_xiaoliang:
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                page = 1;
                orderType = SORT_TYPE.XIAOLIANG;
                getGroupShopList();
                break;
            // The comprehensive tab requests nothing itself. It opens a menu whose items set the
            // sort, and scrolls the list back to the top.
            case R.id.tv_comprehensive:
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.black));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                showScreenPopupWindow(ll_shaixuan);
                lvRecommend.scrollFirst();
                break;
            case R.id.tv_peisong:
                tv_peisong.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.black));
                tv_comprehensive.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                tv_xiaoliang.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.gray_6));
                page = 1;
                orderType = SORT_TYPE.JULI;
                getGroupShopList();
                break;
            case R.id.ll_filter:
                GroupFlowPopWindow flowPopWindow = new GroupFlowPopWindow(this);
                // The filter panel drops down below the top bar, and its confirm or reset callback
                // requests page 1 with the new filter.
                flowPopWindow.showAsDropDown(rl_top);
                flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(List<FiltrateBean> dictList) {
                        // Joins the id of every selected child option, each followed by a comma.
                        // For example, selecting ids 3 and 7 gives "3,7,". With nothing selected
                        // the filter becomes empty.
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
                        // The filter result is requested from page 1.
                        page = 1;
                        getGroupShopList();
                    }

                    // Reset clears the filter and requests page 1 again.
                    @Override
                    public void onConfirmReset(List<FiltrateBean> dictList) {
                        filterType = "";
                        page = 1;
                        getGroupShopList();
                    }
                });
                // The list scrolls back to the top right after the panel opens, before any choice
                // is made.
                lvRecommend.scrollFirst();
                break;
        }
    }

    /**
     * 显示综合排序筛选popupWindow
     */
    private void showScreenPopupWindow(View view) {
        sortPopupWindow = new PopupWindow();
        View popView = View.inflate(mContext, R.layout.group_shaixuan_pop, null);
        sortPopupWindow.setContentView(popView);
        sortPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopupWindow.setFocusable(true);
        sortPopupWindow.setOutsideTouchable(true);
        // A translucent dark backdrop behind the menu items.
        sortPopupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));

        initZongHePopView(popView);
        sortPopupWindow.showAsDropDown(view);
    }

    /**
     * Wires the sort menu: two entries set the sort key, reset to page 1, and reload. view_null
     * only closes the menu. Each handler dismisses through the sortPopupWindow field, which points
     * to the menu just shown.
     */
    private void initZongHePopView(View popView) {
        TextView tv_zonghe = popView.findViewById(R.id.tv_zonghe);
        TextView tv_pingfen = popView.findViewById(R.id.tv_pingfen);
        TextView tv_start = popView.findViewById(R.id.tv_start);
        TextView tv_yunfei = popView.findViewById(R.id.tv_yunfei);
        View view_null = popView.findViewById(R.id.view_null);
        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = SORT_TYPE.ZONGHE;
                getGroupShopList();
            }
        });
        tv_pingfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
                page = 1;
                orderType = SORT_TYPE.PINGFEN;
                getGroupShopList();
            }
        });
        // view_null is the area outside the menu items. A tap there closes the menu without
        // reloading.
        view_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });


    }

    /**
     * International location path. GPSLocationUtils stores the fix in static fields, and 0 in
     * either field counts as no fix. Without a fix, the list is requested with the saved location
     * and a failure toast is shown.
     */
    private void setInternationalLocation() {
        GPSLocationUtils.initLocation(mContext);
        if (GPSLocationUtils.latitude != 0 && GPSLocationUtils.longitude != 0) {
            getAddress(GPSLocationUtils.latitude,
                    GPSLocationUtils.longitude);
        } else {
            getGroupShopList();
            ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
        }
    }

    /**
     * 根据传递经度纬度获取地址信息
     *
     * @param lat
     * @param lng
     */
    private void getAddress(final Double lat, final Double lng) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                try {
                    Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                    // 参数一：位置的纬度，参数二：位置的经度，maxResults:最大结果输出
                    found = geocoder.getFromLocation(lat, lng, 10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final List<Address> addresses = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (addresses != null && addresses.size() > 0) {
                            Address adr = addresses.get(0);
                            // A null first address returns before getGroupShopList, so in that
                            // case no list request is sent.
                            if (adr == null) {
                                return;
                            }
                            String featureName = adr.getFeatureName();
                            city = adr.getLocality();
                            county = adr.getCountryName();
                            // 经纬度保存至偏好设置中
                            sharePreferenceUtils.putString("userSelectedLat", lat + "");
                            sharePreferenceUtils.putString("userSelectedLng", lng + "");
                            // The raw locality is saved before sysCommon.convertSHI changes the
                            // in-memory city.
                            sharePreferenceUtils.putString("userSelectedCity", city);
                            city = sysCommon.convertSHI(city);
                        }
                        // The list is requested even when the Geocoder returns no address or
                        // fails with an IOException.
                        getGroupShopList();
                    }
                });
            }
        }).start();
    }

    /**
     * Default location path. It starts a one-shot, high-accuracy AMap fix, and its callback
     * requests the first page of the list. That request is sent after both a success and a
     * failure, but not when the callback receives null.
     */
    private void setLocation() {
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置为高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        option.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(option);
        //定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    //解析定位结果
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        // Saved coordinates take priority. The fix fills lat/lng only when both
                        // are empty, so the list is centred on the user's chosen place when one
                        // exists.
                        if (ValidateUtil.isNull(lat) && ValidateUtil.isNull(lng)) {  //如果有获取的坐标就不用当前坐标了
                            lat = "" + latitude;
                            lng = "" + longitude;
                        }
                    } else {
                        // On a failed fix the address gets the same fallback as in initData, and a
                        // failure toast is shown.
                        if (TextUtils.isEmpty(address)) {
                            String locCity = sharePreferenceUtils.getString("userSelectedCity", "");
                            if (city.equalsIgnoreCase(locCity)) {
                                address = sharePreferenceUtils.getString("userSelectedAddress", "");
                            } else {
                                address = city;
                            }
                        }
                        ToastUtil.showToast(
                                MyApplication.getInstance().getApplicationContext(),
                                getResources().getString(com.eltalin.common.R.string.Positioning_failed));
                    }
                    getGroupShopList();
                }
            }
        });
        //开始定位
        mLocationClient.startLocation();
    }

    /**
     * Opens a new instance of this screen with the category id as its typeId extra. That instance
     * hides the banner and grid and lists only that category.
     */
    private void toSingleType(HomeShopTypeBean.DataBean dataBean) {
        if (null != dataBean) {
            Intent intent = new Intent(mContext, GroupBuyingActivity.class);
            intent.putExtra(EXTRA_CODE.S_TYPEID, "" + dataBean.getId());
            startActivity(intent);
        }
    }

    /**
     * Pull-to-refresh reloads page 1 of the list, the banner, and the category grid on the home
     * variant. Each request stops the spinner when it completes.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getBanner();
        getGroupShopList();
        if (isRequestData)
            getGroupShopTypes();
    }

    /**
     * 加载更多
     * 当前列表超过19条时加载下一页，否则提示没有更多
     **/
    private void loadMore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dataBeanList.size() > 19) {
                    page++;
                    getGroupShopList();
                } else {
                    ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.No_more));
                    lvRecommend.loadComplete();
                    lvRecommend.setFooterGone();
                }
            }
        });
    }

    /**
     * 跳转相关链接
     */
    private void doLink(Integer linkType, String link, String code, String descs) {
        if (!ValidateUtil.isNull(linkType) && !ValidateUtil.isNull(link)) {
            switch (linkType) {
                case 1:
                    if (code != null && "tuangou".equals(code)) {
                        Intent intent = new Intent(mContext, GroupBuyingActivity.class);
                        // An empty typeId leaves isRequestData true in the new instance, so it
                        // opens as the home variant with banner and grid.
                        intent.putExtra(EXTRA_CODE.S_TYPEID, "");
                        startActivity(intent);
                    } else {
                        // The web page title defaults to this fixed text unless a description is
                        // given.
                        String title = "详情";
                        if (!ValidateUtil.isNull(descs)) {
                            title = descs;
                        }
                        WebViewUtils.openNetWebView(mContext, link, title);
                    }
                    break;
                case 2:
                    Intent intent = new Intent(mContext, GroupShopInfoActivity.class);
                    intent.putExtra("shopID", link + "");
                    startActivity(intent);
                    break;
                case 3:
                    //此处的link是typeId
                    if (null != sharePreferenceUtils) {
                        String token = SharePreferenceMethodUtils.getAccessToken();
                        // Without an access token the user is sent to login, and the category
                        // screen is not opened.
                        if (ValidateUtil.isNull(token)) {
                            LoginUtils.gotoLogin(mContext);
                            return;
                        }

                        intent = new Intent(mContext, GroupBuyingActivity.class);
                        intent.putExtra(EXTRA_CODE.S_TYPEID, link + "");
                        startActivity(intent);
                    }

                    break;
            }
        }
    }

    /**
     * Called by LoadListView when the end of the list is reached. The Handler is created on the
     * calling thread and runs loadMore 10 ms later.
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
     * Part of LoadListView.ILoadListener, with no behaviour here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view) {

    }

    /**
     * Holds the intent extra key for the category id. toSingleType, doLink and initData all use
     * it, so a screen opened with this key shows that single category.
     */
    public class EXTRA_CODE {
        public final static String S_TYPEID = "typeId";

    }
}
