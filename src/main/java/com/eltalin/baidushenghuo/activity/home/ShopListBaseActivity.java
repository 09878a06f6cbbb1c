/*
 * Shows a paged, pull-to-refresh list of shops filtered by area, region and category, with
 * drop-down popups for picking the region and category filters. onCreate reads the launch extras
 * into the filter fields, then sends three xUtils requests: categories into typeList, shops into
 * dataBeen and regions into regionList, each parsed with Gson and accepted only when the status is
 * 1. After each successful shop load, a delayed runnable computes each shop's distance from a
 * saved or freshly located user position and, in one delivery-price mode, its delivery fee, then
 * redraws the list. The filter fields and page counter are protected so subclasses can change the
 * query and override getGameList and refresh.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.HomeSearchActivity;
import com.eltalin.baidushenghuo.adapter.HomeShopListAdapter;
import com.eltalin.baidushenghuo.adapter.MerchantsClassifyAdapter;
import com.eltalin.baidushenghuo.adapter.MerchantsRegionAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.MerchantsRegionBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so one onClick handles the back, search, sort, filter and map buttons
 * registered in initView; region and category clicks use their own listeners from setOnclick.
 */
public class ShopListBaseActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back;
    private TextView tv_main_title;
    private ImageView iv_main_right;
    private ImageView iv_main_right_right;
    private PullToRefreshListView lv_order;
    protected LinearLayout ll_region;
    protected LinearLayout ll_category;
    private LinearLayout ll_sort;
    private LinearLayout ll_filtrate;
    protected TextView tv_project_name;
    protected TextView tv_classify;
    private TextView tv_sort;
    private TextView tv_filtrate;
    protected HomeShopListAdapter homeShopListAdapter;
    /**
     * Category id sent with the shop query, as a string; initData sets it from the long extra id,
     * and the category popup replaces it.
     */
    protected String typeId;
    protected String lat, lng;
    protected String provence = "";
    protected String city = "";
    protected String county = "";
    /**
     * Region name used as a filter; an empty string means no region, which is what choosing the 区域
     * placeholder restores.
     */
    protected String region = "";
    /**
     * Page number sent with each request, starting at 1; reset to 1 whenever a filter popup opens
     * or the list refreshes, and advanced only by loadMore.
     */
    protected int page = 1;

    /**
     * Page size, kept as text like every other request parameter (page is also turned into text
     * with page + "").
     */
    protected String size = "10";
    protected String order = "";//排序类型
    protected String content = "";//搜索内容
    protected String searchType = "";//搜索类型
    private PopupWindow sortPopupWindow;
    private View contentView;
    private ListView lv_listview;
    /**
     * Adapter for the region popup; it stays null until the region popup is first opened, which is
     * why getRegionList notifies it only when it exists.
     */
    private MerchantsRegionAdapter biansuAdapter;
    /**
     * Shared by reference with the region adapter, so clearing and refilling it in place, then
     * calling notifyDataSetChanged, updates an open popup.
     */
    protected List<MerchantsRegionBean.DataBean> regionList = new ArrayList<>();
    /**
     * 店铺列表
     */
    protected List<HomeRecommendShopBean.DataBean> dataBeen = new ArrayList<HomeRecommendShopBean.DataBean>();
    /**
     * 分类
     */
    private List<HomeShopTypeBean.DataBean> typeList = new ArrayList<>();
    /**
     * Category list passed in by the launching screen; initData prepends a 类型 placeholder when it
     * is non-empty.
     */
    private List<HomeShopTypeBean.DataBean> classifyBean = new ArrayList<>();
    /**
     * Which popup is being shown: region, category, sort or filtrate.
     */
    private String type;
    /**
     * Created afresh by juli each time no saved position exists.
     */
    private AMapLocationClient mLocationClient;
    protected SharePreferenceUtils sharePreferenceUtils;

    /**
     * Order matters: initView builds the views and the shop adapter before initData writes the
     * title and item listener, and initData fills typeId, city and coordinates before the three
     * requests read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants_list);
        ButterKnife.bind(this);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        ViewUtils.inject(this);
        initView();
        initData();
        getType();
        getGameList();
        getRegionList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取区域
     */
    protected void getRegionList() {
        // Fetches regions for the current province, city and county; on a reply with status 1 the
        // list is rebuilt with a 区域 placeholder at index 0 ahead of the server entries, so picking
        // row 0 means no region filter.
        ApiHomeActions.getRegionList(provence, city, county, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    // Cleared before parsing so a reload replaces the entries rather than
                    // appending; if the status is not 1 the list stays empty and the server error
                    // is shown.
                    if (regionList != null && regionList.size() > 0) {
                        regionList.clear();
                    }
                    MerchantsRegionBean bean = new Gson().fromJson(responseInfo.result, MerchantsRegionBean.class);
                    if (1 == bean.getStatus()) {
                        // The placeholder is added only alongside at least one server region, so
                        // an empty reply leaves the popup with no rows.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            MerchantsRegionBean.DataBean regionPlaceholder = new MerchantsRegionBean.DataBean();
                            regionPlaceholder.setName("区域");
                            regionList.addAll(bean.getData());
                            regionList.add(0, regionPlaceholder);
                        }
                        if (biansuAdapter != null) {
                            biansuAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showToast(ShopListBaseActivity.this, bean.getError());
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopListBaseActivity.this, "获取区域失败,请重试");
            }
        });
    }

    /**
     * 获取列表数据（子类可重写）
     */
    protected void getGameList() {
        // Passes false so a successful reply replaces dataBeen rather than appending to it.
        getShopList(false);
    }

    /**
     * 获取店铺列表数据
     */
    protected void getShopList(Boolean isLoadMore) {
        // orderType is always empty from this method, while order, content and searchType come
        // from the fields that subclasses may set.
        String orderType = "";
        ApiHomeActions.getShopList(provence, city, county, region, lng, lat, typeId, page + "", size,
                order, content, searchType, orderType, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("获取不同类型的店铺列表 " + responseInfo.result.toString());
                        HomeRecommendShopBean bean = new Gson().fromJson(responseInfo.result, HomeRecommendShopBean.class);
                        if (1 == bean.getStatus()) {
                            // A first-page load replaces the list and a load-more appends; e.g.
                            // with 10 shops shown, a page-2 reply of 10 leaves 20 rows, while an
                            // empty page-2 reply keeps the 10 and shows 没有更多.
                            if (!isLoadMore) {
                                if (dataBeen != null && dataBeen.size() > 0) {
                                    dataBeen.clear();
                                }
                            }
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                dataBeen.addAll(bean.getData());
                            } else {
                                if (isLoadMore) {
                                    ToastUtil.showToast(ShopListBaseActivity.this, "没有更多");
                                }
                            }
                        } else {
                            ToastUtil.showToast(ShopListBaseActivity.this, bean.getError());
                        }
                        // The adapter is notified and the refresh header closed on every reply,
                        // including one whose status is not 1.
                        homeShopListAdapter.notifyDataSetChanged();
                        finishRefresh();
                        // Distance and fee work is deferred 100 ms through the main-thread handler
                        // and is scheduled only after a reply arrives, so a failed request leaves
                        // the earlier distances on the shops.
                        handlerDistinct.postDelayed(runnableDistinct, 100);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        homeShopListAdapter.notifyDataSetChanged();
                        finishRefresh();
                        ToastUtil.showToast(ShopListBaseActivity.this, "获取列表失败");
                    }
                });
    }

    private Handler handler = new Handler();
    /**
     * When run, reloads shops and regions from scratch; regionList is cleared only together with a
     * non-empty shop list, and both lists are refilled by their request replies.
     */
    private Runnable runnable = new Runnable(){

        @Override
        public void run() {
            if (dataBeen != null && dataBeen.size() > 0) {
                dataBeen.clear();
                regionList.clear();
            }
            getShopList(false);
            getRegionList();
        }
    };

    /**
     * getShopList posts runnableDistinct here after each reply; both are protected so subclasses
     * with their own loaders can schedule juli the same way.
     */
    protected Handler handlerDistinct = new Handler();
    protected Runnable runnableDistinct = new Runnable(){

        @Override
        public void run() {
            juli();
        }
    };
    /**
     * 计算距离
     */
    private void juli() {
        // Also assigns the field, which the shop-click handler checks before reading the access
        // token.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // These locals shadow the intent-derived lat and lng fields, so distances use the position
        // saved under userSelectedLat and userSelectedLng, not the launch coordinates.
        final String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        final String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        // Read once per call; fees are computed only when this value is "3", otherwise each shop's
        // distancePrice is left as the server sent it.
        final String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        // If either saved coordinate is empty, a one-shot high-accuracy location fix is requested
        // and the computation runs in its callback; otherwise it runs at once on the saved
        // strings.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null or failed fix returns without touching the list, so shops keep
                    // whatever length and fee they had.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    for (int i = 0; i < dataBeen.size(); i++) {
                        double shopLat = dataBeen.get(i).getLat();
                        double shopLng = dataBeen.get(i).getLng();
                        // Start is the shop and end is the user's fix; the distance is passed
                        // through DoubleUtil.changeDouble1 before being stored on the shop for the
                        // adapter to show.
                        NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                        length = DoubleUtil.changeDouble1(length);
                        dataBeen.get(i).setLength(length);
                        Double distancePrice;//配送费
                        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                            //配送费计算规则
                            distancePrice = 0.00;
                            // Fee rule: up to withinDistance the shop's fixed cost applies; beyond
                            // it the excess is rounded up to a whole number and charged at
                            // oneKmCost each on top. Example: withinDistance 3, fixedCost 5,
                            // oneKmCost 2, length 4.3 gives over = ceil(1.3) = 2 and a fee of 5 +
                            // 2 × 2 = 9; a length of exactly 3 gives 5.
                            if (length > dataBeen.get(i).getWithinDistance()) {
                                Double over = Math.ceil(JYMathDoubleUtils.sub(length, dataBeen.get(i).getWithinDistance()));
                                distancePrice = JYMathDoubleUtils.add(dataBeen.get(i).getFixedCost()
                                        , JYMathDoubleUtils.mul(over, dataBeen.get(i).getOneKmCost()));
                            } else {
                                distancePrice = dataBeen.get(i).getFixedCost();
                            }
                            dataBeen.get(i).setDistancePrice(distancePrice);
                        }

                    }
                    // Called once after every shop is updated, so the list redraws a single time
                    // per fix.
                    homeShopListAdapter.notifyDataSetChanged();
                }
            });

            mLocationClient.startLocation();

        } else {
            // Same per-shop distance and fee computation as the location callback, using the saved
            // coordinates parsed by JYMathDoubleUtils.str2Double.
            for (int i = 0; i < dataBeen.size(); i++) {
                double shopLat = dataBeen.get(i).getLat();
                double shopLng = dataBeen.get(i).getLng();
                NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                NaviLatLng endLatLng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
                double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                length = DoubleUtil.changeDouble1(length);
                dataBeen.get(i).setLength(length);
                Double distancePrice;//配送费
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                    //配送费计算规则
                    distancePrice = 0.00;
                    // Same fee rule as the location branch; e.g. length 2.5 against withinDistance
                    // 3 charges just fixedCost.
                    if (length > dataBeen.get(i).getWithinDistance()) {
                        Double over = Math.ceil(JYMathDoubleUtils.sub(length, dataBeen.get(i).getWithinDistance()));
                        distancePrice = JYMathDoubleUtils.add(dataBeen.get(i).getFixedCost()
                                , JYMathDoubleUtils.mul(over, dataBeen.get(i).getOneKmCost()));
                    } else {
                        distancePrice = dataBeen.get(i).getFixedCost();
                    }
                    dataBeen.get(i).setDistancePrice(distancePrice);
                }
            }
            homeShopListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 展示弹出框
     *
     * @param view
     */
    private void showClassPopupWindow(View view, String type) {
        // A new popup and content view are built on each opening; the popup fills the screen and
        // is focusable, so it takes input until dismissed.
        contentView = LayoutInflater.from(this).inflate(R.layout.item_pop, null);
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Tapping the content view itself closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's own views instead of being
                // consumed here.
                return false;
            }
        });
        // Replaces the empty bitmap background set above with the black_50 colour resource drawn
        // behind the list.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        // contentView must already be inflated at this point, because initClassPopView looks up
        // its list view.
        initClassPopView(type);
        sortPopupWindow.showAsDropDown(view, 0, 0);
    }

    private void initClassPopView(String type) {
        // Opening any popup resets paging to the first page, even if it is then dismissed without
        // a choice.
        page = 1;
        lv_listview = (ListView) contentView.findViewById(R.id.lv_listview);
        // Only region and category have branches; for sort and filtrate the list gets no adapter
        // and the popup shows no rows.
        switch (type) {
            case "region":
                biansuAdapter = new MerchantsRegionAdapter(this, regionList);
                lv_listview.setAdapter(biansuAdapter);
                lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Row i indexes regionList directly; row 0, the 区域 placeholder, shows that
                        // label but sends an empty region, clearing the filter.
                        tv_project_name.setText(regionList.get(i).getName());
                        region = regionList.get(i).getName();
                        if (dataBeen != null) {
                            dataBeen.clear();
                        }
                        if ("区域".equalsIgnoreCase(region)) {
                            region = "";
                        }
                        page = 1;
                        getShopList(false);
                        sortPopupWindow.dismiss();
                    }
                });
                break;
            case "category":
                MerchantsClassifyAdapter classifyAdapter = new MerchantsClassifyAdapter(this, typeList);
                lv_listview.setAdapter(classifyAdapter);
                lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The size check covers the empty list seen when getType has not filled
                        // typeList yet.
                        if (typeList.size() > 0) {
                            tv_classify.setText(typeList.get(i).getName());
                            // The chosen category's id becomes the query's typeId, as text.
                            typeId = typeList.get(i).getId() + "";
                            if (typeList != null) {
                            }
                            // Picking the 类型 placeholder restores the launch category id from the
                            // intent instead of the placeholder's own id.
                            if ("类型".equalsIgnoreCase(tv_classify.getText().toString())) {
                                typeId = getIntent().getLongExtra("id", 0) + "";
                            }
                            page = 1;
                            getShopList(false);
                            sortPopupWindow.dismiss();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        iv_main_right = (ImageView) findViewById(R.id.iv_main_right);
        iv_main_right_right = (ImageView) findViewById(R.id.iv_main_right_right);
        lv_order = (PullToRefreshListView) findViewById(R.id.lv_order);
        ll_region = (LinearLayout) findViewById(R.id.ll_region);
        ll_category = (LinearLayout) findViewById(R.id.ll_category);
        ll_sort = (LinearLayout) findViewById(R.id.ll_sort);
        ll_filtrate = (LinearLayout) findViewById(R.id.ll_filtrate);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_classify = (TextView) findViewById(R.id.tv_classify);
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        tv_filtrate = (TextView) findViewById(R.id.tv_filtrate);

        tv_back.setVisibility(View.VISIBLE);
        iv_main_right.setVisibility(View.VISIBLE);
        iv_main_right_right.setVisibility(View.GONE);

        iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_search));
        iv_main_right_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_amap_location));

        tv_back.setOnClickListener(this);
        iv_main_right.setOnClickListener(this);
        ll_region.setOnClickListener(this);
        ll_sort.setOnClickListener(this);
        ll_filtrate.setOnClickListener(this);
        iv_main_right_right.setOnClickListener(this);

        // Runs after the registrations above, so its region listener replaces the one set on
        // ll_region, and ll_category gets its only listener.
        setOnclick();
        View textEntryView = LayoutInflater.from(this).inflate(
                R.layout.item_common_empty, null);
        // Shown by the list whenever the adapter has no rows, e.g. before the first reply or after
        // a filter that matches nothing.
        lv_order.setEmptyView(textEntryView);

        // The adapter holds dataBeen itself, so every in-place change to that list needs
        // notifyDataSetChanged to appear.
        homeShopListAdapter = new HomeShopListAdapter(this, this, dataBeen);
        lv_order.setAdapter(homeShopListAdapter);
        // BOTH enables pull-down, routed to refresh, and pull-up, routed to loadMore.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.onRefreshComplete();
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });
    }

    @Override
    public void initData() {
        try {
            // A missing id extra yields the default 0, so typeId becomes "0" rather than empty.
            typeId =  getIntent().getLongExtra("id", 0) + "";
        } catch (Exception e) {
            e.printStackTrace();
            typeId = "";
        }
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        city = getIntent().getStringExtra("city");
        // Read from the extra key provent; county and region are not set here and keep their empty
        // defaults.
        provence = getIntent().getStringExtra("provent");
        tv_main_title.setText(getIntent().getStringExtra("name"));
        if (getIntent().getSerializableExtra("list") != null && !"".equals(getIntent().getSerializableExtra("list"))) {
            classifyBean = (List<HomeShopTypeBean.DataBean>) getIntent().getSerializableExtra("list");
        }
        HomeShopTypeBean.DataBean bean = new HomeShopTypeBean.DataBean();
        bean.setName("类型");

        // The 类型 placeholder is prepended only to a non-empty list, so an empty or absent extra
        // stays without it.
        if (classifyBean != null && classifyBean.size() > 0) {
            classifyBean.add(0, bean);
        }

        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (dataBeen != null || dataBeen.size() > 0) {
                    // Position i maps to dataBeen index i - 1 because the pull-to-refresh list
                    // counts its header row; the first shop arrives as position 1.
                    HomeRecommendShopBean.DataBean shopInfo = dataBeen.get(i - 1);
                    if (shopInfo != null) {
                        // True only when isGroupShop is exactly 1: such shops open a local web
                        // page carrying the token and shop id, all others open the regular shop
                        // screen with id, fee, name, image and work status.
                        if (!(shopInfo.getIsGroupShop() == null || (1 - shopInfo.getIsGroupShop())!=0) ) {
                            String token = null;
                            // The token is fetched only once juli has created
                            // sharePreferenceUtils.
                            if (sharePreferenceUtils != null) {
                                token = SharePreferenceMethodUtils.getAccessToken();
                            }
                            WebViewUtils.openLocalWebView(ShopListBaseActivity.this, "tuangou_h5/shopInfo.html?app=jingshan&token=" + token + "" +
                                    "&shopId=" + shopInfo.getId(), shopInfo.getShopName());
                        } else {
                            ShopUtils.gotoShop(ShopListBaseActivity.this, dataBeen.get(i - 1).getId() + "", dataBeen.get(i - 1).getDistancePrice()
                                    , dataBeen.get(i - 1).getShopName(), dataBeen.get(i - 1).getImageUrl(), dataBeen.get(i - 1).getIsWork());
                        }
                    }
                }
            }
        });
    }

    /**
     * 点击事件
     */
    protected void setOnclick() {

        ll_region.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "region";
                showClassPopupWindow(view, type);
            }
        });

        ll_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "category";
                showClassPopupWindow(view, type);
            }
        });

    }

    private void getType() {
        // Loads the categories for the current typeId, city and position into typeList, which the
        // category popup shows; a failed request is ignored, leaving that list as it was.
        ApiHomeActions.getHomeTypeListV1(typeId, city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("homeShopTypes" + responseInfo.result.toString());
                Gson gson = new Gson();
                HomeShopTypeBean bean = gson.fromJson(responseInfo.result, HomeShopTypeBean.class);
                // Adds a "类型" placeholder followed by the server categories. Nothing clears typeList
                // first, so calling this again would append the same entries a second time.
                if (1 == bean.getStatus()) {
                    HomeShopTypeBean.DataBean typePlaceholder = new HomeShopTypeBean.DataBean();
                    typePlaceholder.setName("类型");
                    typeList.add(typePlaceholder);
                    for (int i = 0; i < bean.getData().size(); i++) {
                        typeList.add(bean.getData().get(i));
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_sort:
                type = "sort";
                showClassPopupWindow(view, type);
                break;
            case R.id.ll_filtrate:
                type = "filtrate";
                showClassPopupWindow(view, type);
                break;
            case R.id.iv_main_right:
                Intent homeSearchIntent = new Intent(this, HomeSearchActivity.class);
                startActivity(homeSearchIntent);
                break;
            case R.id.iv_main_right_right:
                Bundle bundle = new Bundle();
                // Hands the shop list itself to the map screen as the data extra; the cast holds
                // because dataBeen is an ArrayList.
                bundle.putSerializable("data", (Serializable) dataBeen);
                jumpToActivity(ShopListBaseActivity.this, NavigationActivity.class, bundle);
                break;
        }
    }

    /**
     * 加载更多
     *
     * @param refreshView
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        // Asks for the next page only when something is already shown: page goes from 1 to 2 and
        // the reply is appended; with an empty list no request is sent and the header is closed.
        if (dataBeen.size() > 0) {
            page++;
            getShopList(true);
        } else {
            finishRefresh();
            ToastUtil.showToast(this, "没有更多信息了！！！");
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    protected void refresh(PullToRefreshBase<ListView> refreshView) {
        // Resets to the first page. getGameList then reloads shops, so subclasses can supply their
        // own source; shops and regions are replaced only when their replies arrive.
        page = 1;
        getGameList();
        getRegionList();
    }

    /**
     * 刷新完成后调用
     */
    protected void finishRefresh() {
        // Deferred by 100 ms through the list view's own message queue, so the header closes after
        // the current callback or pull gesture has finished.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }
}
