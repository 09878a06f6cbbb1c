/*
 * Drives the home screen: it finds the user's position, loads banners, shop categories, area
 * activities and nearby shops from the server, picks the nearest shop, and shows that shop's goods
 * with cart quantities in one RecyclerView through IndexAdapter. The position comes from the AMap
 * client, or from GPSLocationUtils when the international flag is "1"; a successful fix saves the
 * coordinates through SharePreferenceMethodUtils and then starts the same four loads. The shop
 * list is sorted by computed distance, and the first shop becomes currentBean and shopId, which
 * drive the promotion and goods requests. Cart rows live in the SysDBUtils database: updateGoods
 * writes them and showShopCarData reads them back to set counts on the goods held in shopGoodsMap.
 * EventBus links the screen to others: it posts the chosen shop and cart changes, and it reacts to
 * shop-switch and cart-change events.
 */
package com.eltalin.o2o.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.melladex.yunsong.R;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.JacksonUtil;
import com.common.utils.ObjectUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.ShopGameBean;
import com.eltalin.baidushenghuo.bean.home.ActivityBean;
import com.eltalin.baidushenghuo.data.PaoTuiVersion;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.o2o.shopCar.onDoLinkListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.GPSLocationUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.adapter.home.IndexAdapter;
import com.eltalin.o2o.bean.ShopInfoBean;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.ShopListUtils;
import com.eltalin.o2o.utils.ShopTypeLinkUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the home-screen state in fields that the asynchronous network and location callbacks below
 * read and refill; each callback hands its result to the single mIndexAdapter, which renders every
 * section.
 */
public class HomeFragmentV3 extends BaseFragment implements View.OnClickListener {

    /**
     * Nearby shops from the last getShopList response that had data; getShopList replaces the
     * reference rather than filling the list, and juli and sortAndPickNearest sort and read it in
     * place, so after a sort index 0 is the nearest shop.
     */
    protected List<HomeRecommendShopBean.DataBean> dataBeanList = new ArrayList<>();
    private View view;
    private Context mContext;
    /**
     * Set by the location callback, then overwritten by getShopList from the stored
     * userSelectedCity, so getBanner, getActionArea and doLink see the stored value once the shop
     * list has been requested.
     */
    private String city;
    /**
     * lat and lng are decimal strings made by concatenating the location doubles; getShopList and
     * getActionArea send these fields, while getBanner, getGoodsClassify and juli read the values
     * saved in preferences instead.
     */
    private String lng;
    private String lat;

    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    @BindView(R.id.gif_footer)
    GifImageView gifFooter;
    /**
     * Starts as an empty bean so updateGoods can read its delivery fields (isPeiSong, fixedCost
     * and so on) before any shop is chosen; sortAndPickNearest or a key-13 event replaces it.
     */
    private HomeRecommendShopBean.DataBean currentBean = new HomeRecommendShopBean.DataBean();

    /**
     * Reassigned by setLocation and by juli when juli needs a fresh fix; each client it holds is
     * set up for a one-shot, high-accuracy location.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Id of the shop whose goods are shown; it starts at 1, so getGoodsList's guard (null or not
     * positive) lets a request through even before a shop has been picked.
     */
    private Long shopId = 1L;
    /**
     * Holds only the categories of type 1, as filtered by getGoodsClassify.
     */
    private List<HomeShopTypeBean.DataBean> normalShopType = new ArrayList<>();
    /**
     * Holds only the adverts of type 1 from getBanner's latest status-1 response.
     */
    private List<HomeAdvertBean.DataBean> topAdvertList = new ArrayList<>();
    private List<ActivityBean.DataBean> actionDataList = new ArrayList<>();
    /**
     * Maps each category name to its goods and is filled by getGoodsList; showShopCarData writes
     * cart counts and mark ids straight into these goods objects before handing the map to the
     * adapter. When two categories share a name, only the later list is kept.
     */
    private Map<String,List<GoodsBean.DataBean.GoodsListBean>> shopGoodsMap = new HashMap<>();
    /**
     * Cart rows keyed by "goodsId,specsId" and rebuilt on every showShopCarData call; for example
     * goods 42 with specs 7 is stored under "42,7".
     */
    private HashMap<String, ShopCarBean> dbGoodsMap = new HashMap<String, ShopCarBean>();
    private String jsonInfo = "";
    private LinearLayoutManager mLayoutManager;
    private IndexAdapter mIndexAdapter;
    private SharePreferenceUtils sharePreferenceUtils;

    private OPERATING_DATA operatingUtils = null;
    private OperatingSubmitUtils submitUtils = null;

    public class EXTRA_CODE {
        public static final String S_CITY = "city";
        public static final String S_ADDRESS = "address";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before initData runs, because the location and load methods read userSelectedLat
        // and userSelectedLng through it.
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        view = inflater.inflate(R.layout.fragment_home_v3, container, false);
        mContext = getActivity();
        // Binding has to come before initView and initData, which use rvIndex, refresh and
        // gifFooter.
        ButterKnife.bind(this, view);
        // greenrobot EventBus rejects a second registration of the same subscriber, so the check
        // keeps a recreated view from failing here; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // initView must run first, because initData attaches listeners to mIndexAdapter and
        // initView is where it is created.
        initView();
        initData();
        return view;
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(getContext());
        rvIndex.setLayoutManager(mLayoutManager);

        // This one adapter renders the banner, categories, activities, shop header and goods; each
        // setter called later feeds one of those sections.
        mIndexAdapter = new IndexAdapter();
        rvIndex.setAdapter(mIndexAdapter);

    }

    private void initData() {
        // The GPS path is used only when the flag equals "1" under a case-insensitive compare; any
        // other value, null included, uses AMap.
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            setInternationalLocation();
        } else {
            setLocation();
        }
        refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more reloads nothing. setRefreshState(10) always hides the footer and marks
                // that there is no more data, since 10 is below 20.
                setRefreshState(10);
            }

            // Pull-to-refresh reloads the categories, banner and activities but not the shop list,
            // so the selected shop and its goods stay as they are.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新列表
                setRefreshState(10);
                // 获取商家分类
                getGoodsClassify();
                // 获取顶部轮播
                getBanner();
                //获取活动地区的数据
                getActionArea();
            }
        });
        // Quantity changes made inside the adapter are saved to the cart database and broadcast
        // with key 51 through updateGoods.
        mIndexAdapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean bean, int type) {
                // 更新商品
                updateGoods(bean, type, true);
            }

            @Override
            public void updateProduct(ShopCarBean product, int op, boolean isXianGou) {

            }

            @Override
            public void delShop(Long shopId) {
            }
        });
        // Both link callbacks route to the doLink overloads; the category version first checks
        // isLink and copies the shop info.
        mIndexAdapter.setOnDoLinkListener(new onDoLinkListener() {
            @Override
            public void onDoLink(HomeShopTypeBean.DataBean bean) {
                doLink(bean);
            }

            @Override
            public void onDoLink(Long id, Integer linkType, String link, String code, String name, String descs, String imageUrl, ShopInfoBean shopInfo) {
                doLink(id, linkType, link, code, name, descs, imageUrl, shopInfo);
            }
        });
    }
    /**
     * 设置国内的定位数据
     */
    private void setLocation() {
        // Makes a one-shot, high-accuracy AMap request; all work after the fix happens in the
        // listener below.
        mLocationClient = new AMapLocationClient(getActivity());
        // 初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 单次定位
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result does nothing at all: no toast is shown and no loads start.
                if (aMapLocation != null) {
                    // On success the raw fix is copied into the fields first. On failure only a
                    // toast is shown, and the four loads still run with whatever values are
                    // already stored in preferences.
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        city = aMapLocation.getCity();
                        lat = aMapLocation.getLatitude() + "";
                        lng = aMapLocation.getLongitude() + "";
                        // When AMap returns no city name but a positive latitude, the city is
                        // found by reverse geocoding. The return skips the loads here because
                        // getAddressByLatLng starts them itself after it writes the preferences. A
                        // zero or negative latitude with no city falls through and carries on with
                        // the empty city.
                        if (TextUtils.isEmpty(city) && aMapLocation.getLatitude() >0){
                            getAddressByLatLng(city,aMapLocation.getLatitude() + "",aMapLocation.getLongitude() + "");
                            return;
                        }
                        // The city is normalised with sysCommon.convertSHI before it is stored;
                        // the geocode path applies the same call, so both routes store the city in
                        // the same form.
                        city =  sysCommon.convertSHI(city);
                        SharePreferenceMethodUtils.putUserSelectProvince(aMapLocation.getProvince());
                        SharePreferenceMethodUtils.putUserSelectedLat(lat);
                        SharePreferenceMethodUtils.putUserSelectedLng(lng);
                        SharePreferenceMethodUtils.putUserSelectCity(city);
                        SharePreferenceMethodUtils.putUserSelectDistrict(aMapLocation.getDistrict());
                    } else {
                        ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
                    }
                    // 获取附近配送的店铺列表
                    getShopList();
                    // 获取商家分类
                    getGoodsClassify();
                    // 获取顶部轮播
                    getBanner();
                    //获取活动地区的数据
                    getActionArea();
                }
            }
        });
        // startLocation returns at once and the listener runs later, so initData goes on to set up
        // the refresh and adapter listeners before any data arrives.
        mLocationClient.startLocation();
    }
    /**
     * 根据经纬度查询地址
     *
     * @param lat
     * @param lng
     */
    private void getAddressByLatLng(String city,final String lat, final String lng) {
        // Empty coordinates skip the query entirely, so no location is stored and no loads start.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // A null result or address shows a failure toast and leaves the loads
                    // unstarted; rCode is not checked.
                    if (result != null && result.getRegeocodeAddress() != null) {
                        // Stores the geocoded province, city and district along with the
                        // coordinates passed in, then starts the same four loads as the direct
                        // success path.
                        String resultCity = result.getRegeocodeAddress().getCity();
                        resultCity = sysCommon.convertSHI(resultCity);
                        SharePreferenceMethodUtils.putUserSelectProvince(result.getRegeocodeAddress().getProvince());
                        SharePreferenceMethodUtils.putUserSelectedLat(lat);
                        SharePreferenceMethodUtils.putUserSelectedLng(lng);
                        SharePreferenceMethodUtils.putUserSelectCity(resultCity);
                        SharePreferenceMethodUtils.putUserSelectDistrict(result.getRegeocodeAddress().getDistrict());
                        getShopList();
                        // 获取商家分类
                        getGoodsClassify();
                        // 获取顶部轮播
                        getBanner();
                        //获取活动地区的数据
                        getActionArea();
                    } else {
                        ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), "定位失败！");
                    }
                }
            });
            // JYMathDoubleUtils.str2Double turns the string coordinates back into doubles; the
            // query asks for the address within a radius of 500 in the AMap coordinate system, and
            // the answer arrives in onRegeocodeSearched.
            LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
            RegeocodeQuery query = new RegeocodeQuery(lp, 500F, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }


    /**
     * 设置国外的定位数据
     */
    private void setInternationalLocation() {
        // The coordinates are read from GPSLocationUtils' static fields right after initLocation;
        // a zero in either one counts as no fix, and then only a toast is shown.
        GPSLocationUtils.initLocation(getActivity());
        if (GPSLocationUtils.latitude != 0 && GPSLocationUtils.longitude != 0) {
            // This path stores only lat and lng and does not set city; getShopList below reads
            // userSelectedCity into the city field before getBanner checks it.
            lat = "" + GPSLocationUtils.latitude;
            lng = "" + GPSLocationUtils.longitude;
            SharePreferenceMethodUtils.putUserSelectedLat(lat);
            SharePreferenceMethodUtils.putUserSelectedLng(lng);
            getShopList();
            // 获取商家分类
            getGoodsClassify();
            // 获取顶部轮播
            getBanner();
            //获取活动地区的数据
            getActionArea();
        } else {
            ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
        }
    }

    /**
     * 获取广告循环图片
     */
    private void getBanner() {
        // The method does nothing while city is empty, so no banner request is sent until a city
        // has been stored and read back.
        if (!TextUtils.isEmpty(city)) {
            // The coordinates here come from preferences, not from the lat and lng fields.
            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
            // The banner style setting must be an integer string, or Integer.parseInt throws
            // NumberFormatException; getGoodsClassify parses the same value.
            int typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());
            ApiHomeActions.getAdvertList("", city, "", lat, lng, typeStyle, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A parse failure leaves bean null, which ends the callback without a toast.
                    HomeAdvertBean bean = null;
                    try {
                        bean = JacksonUtil.json2pojo(responseInfo.result, HomeAdvertBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            // The old list is cleared only on status 1, so an error status keeps
                            // the previous banners; with status 1 and no data the list is left
                            // empty and the adapter is not updated.
                            if (topAdvertList != null && topAdvertList.size() > 0) {
                                topAdvertList.clear();
                            }
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    // Only adverts of type 1 are kept; for example, data typed [1,
                                    // 2, 1] leaves two entries.
                                    if (1 == bean.getData().get(i).getType()) {
                                        topAdvertList.add(bean.getData().get(i));
                                    }
                                }

                                // If the setter notifies the adapter, doing that while
                                // RecyclerView is computing a layout throws, so posting to rvIndex
                                // puts the call off until the current pass is done.
                                if (rvIndex.isComputingLayout()) {
                                    rvIndex.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mIndexAdapter.setBannerData(topAdvertList);
                                        }
                                    });
                                }else {
                                    mIndexAdapter.setBannerData(topAdvertList);
                                }

                            }
                        } else {
                            // Any status other than 1 shows the server's error text.
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException paramHttpException, String paramString) {
                    // The response may arrive after the fragment has detached; getActivity() is
                    // then null and getResources() would throw, so the callback returns silently.
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                }
            });
        }
    }
    /**
     * 获取活动地区的数据和数据填充
     */
    private void getActionArea() {
        // Sends the city field and the lat and lng fields, rather than the preference values that
        // getBanner and getGoodsClassify read.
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
                            // With status 1 the list is cleared, but the adapter gets new data
                            // only when the response is non-empty, so status 1 with no data leaves
                            // the old activities on screen.
                            if (actionDataList.size() > 0) { // 清空集合
                                actionDataList.clear();
                            }
                            if (activityBean.getData() != null && activityBean.getData().size() > 0) {
                                actionDataList.addAll(activityBean.getData());
                                //顶部的店铺活动适配
                                mIndexAdapter.setActionData(actionDataList);
                            }
                        } else {
                            Toast.makeText(mContext, activityBean.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }
    /**
     * 商家分类
     */
    private void getGoodsClassify() {
        // pId is sent empty, and the coordinates come from preferences rather than from the lat
        // and lng fields.
        String pId = "";
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        int typeStyle = Integer.parseInt(SharePreferenceMethodUtils.getBannerStyle());
        ApiHomeActions.getHomeShopTypeList(pId, city, lat, lng, typeStyle, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                HomeShopTypeBean resultBean = null;
                try {
                    resultBean = JacksonUtil.json2pojo(responseInfo.result, HomeShopTypeBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null) {
                    if (1 == resultBean.getStatus()) {
                        if (normalShopType != null && normalShopType.size() > 0) {
                            normalShopType.clear();
                        }
                        if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                            for (int i = 0; i < resultBean.getData().size(); i++) {
                                // 只保留类型为1的分类
                                if (resultBean.getData().get(i) != null && 1 - resultBean.getData().get(i).getType() == 0) {
                                    normalShopType.add(resultBean.getData().get(i));
                                }
                            }
                            // The adapter is not updated when no category of type 1 exists, so the
                            // section keeps its previous content even though the list was cleared.
                            if (normalShopType.size() > 0) {
                                if (rvIndex.isComputingLayout()) {
                                    rvIndex.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mIndexAdapter.setGoodsClassifyData(normalShopType);
                                        }
                                    });
                                }else {
                                    mIndexAdapter.setGoodsClassifyData(normalShopType);
                                }

                            }
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), resultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException paramHttpException, String paramString) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }
    /**
     * 附近的店铺展示
     */
    protected void getShopList() {
        // city is refreshed from preferences before the request, and that field is what getBanner,
        // getActionArea and doLink use next.
        city = sharePreferenceUtils.getString("userSelectedCity", "");
        String orderType = "";
        // The call passes lng ahead of lat in its argument list; both come from the fields set by
        // the location paths.
        ApiHomeActions.getShopList("", city, "", "", lng,
                lat, "", "1", "1000", "", "", "", orderType,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> result) {
                        Gson gson = new Gson();
                        HomeRecommendShopBean bean = gson.fromJson(result.result, HomeRecommendShopBean.class);
                        if (1 == bean.getStatus()) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                // The server list replaces dataBeanList by reference. When there
                                // is no data a toast appears and the previous list stays, so juli
                                // still runs if an earlier load found shops.
                                dataBeanList = bean.getData();
                            } else {
                                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.No_Searched));
                            }
                            if (dataBeanList.size() > 0) {
                                //对附近的店铺进行距离排序
                                juli();
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException paramHttpException, String paramString) {
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    }
                });
    }

    /**
     * 计算距离的方法
     */
    protected void juli() {
        // Distances use the stored user position when both values exist; otherwise a fresh
        // one-shot fix is requested.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");

        // With no saved coordinates, distances are filled in only later by the asynchronous
        // location callback. The sort and the nearest-shop pick below run right away, on whatever
        // lengths the beans already hold, and again once a good fix has set the lengths.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            mLocationClient = new AMapLocationClient(getActivity());
            // 初始化定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation loc) {
                    // A failed or null fix leaves the lengths untouched and triggers no second
                    // sort.
                    if (loc == null || loc.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                        return;
                    }
                    // Reads dataBeanList when the callback runs, so if a newer getShopList has
                    // replaced the list in between, the newer list is the one measured.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        // 店铺经纬度
                        double la = dataBeanList.get(i).getLat();
                        double ln = dataBeanList.get(i).getLng();
                        // The shop is the start point and the device fix is the end point for
                        // DistributionUtils.getDistance; the result goes through
                        // DoubleUtil.changeDouble1 before it is stored as the shop's length.
                        NaviLatLng startLatLng = new NaviLatLng(la, ln);
                        NaviLatLng endLatLng = new NaviLatLng(loc.getLatitude(), loc.getLongitude());
                        double length = DoubleUtil
                                .changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                        dataBeanList.get(i).setLength(length);
                    }
                    if (dataBeanList.size() > 0) {
                        sortAndPickNearest();
                    }
                }
            });
            mLocationClient.startLocation();
        } else {
            for (int i = 0; i < dataBeanList.size(); i++) {
                // 店铺经纬度
                double la = dataBeanList.get(i).getLat();
                double ln = dataBeanList.get(i).getLng();
                NaviLatLng startLatLng = new NaviLatLng(la, ln);
                // Double.parseDouble throws NumberFormatException if a stored coordinate is not a
                // number; an empty string never reaches this line because of the check above.
                NaviLatLng endLatLng = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                dataBeanList.get(i).setLength(length);
            }
        }
        // Runs in both branches. In the stored-coordinates branch the lengths were just computed,
        // so this is the only sort.
        sortAndPickNearest();
    }

    private void sortAndPickNearest() {
        // 排序
        Collections.sort(dataBeanList, new Comparator<HomeRecommendShopBean.DataBean>() {

            // Sorts by length ascending, scaling the difference by 1000 and truncating it to an
            // int. Lengths 2.0 and 3.5 give -1500, so 2.0 comes first. Lengths closer than 0.001
            // compare as equal and keep their order, because Collections.sort is stable.
            @Override
            public int compare(HomeRecommendShopBean.DataBean shop1, HomeRecommendShopBean.DataBean shop2) {
                // 升序
                return (int) ((shop1.getLength() - shop2.getLength()) * 1000);
            }
        });
        // Index 0 is the nearest shop after the sort, and callers only reach here with a non-empty
        // list. Its id is posted with key 82 and its isLike with key 83; it then becomes
        // currentBean and shopId, and the adapter's header and shop section show it.
        if (dataBeanList.get(0) != null) {
            EventBus.getDefault().post(new CommonEvent(82, dataBeanList.get(0).getId()));
            EventBus.getDefault().
                    post(new CommonEvent(83, dataBeanList.get(0).getIsLike()));
            currentBean = dataBeanList.get(0);
            mIndexAdapter.setTitleData(currentBean.getShopName(), getActivity());
            mIndexAdapter.setShopData(currentBean);
            shopId = currentBean.getId();

        }
        // Both follow-up loads use the new shop: getShopHuoDong gets the id passed directly, and
        // getGoodsList reads it from the shopId field just set.
        getShopHuoDong(dataBeanList.get(0).getId());
        getGoodsList();
    }

    /**
     * 获取店铺活动
     *
     * @param shopId
     */
    private void getShopHuoDong(final Long shopId) {

        // Loads the shop's promotions and rewrites that shop's rule rows in the local database;
        // each row gets the shopId parameter, not the field.
        ApiHomeActions.getShopGame("" + shopId, new com.lidroid.xutils.http.callback.RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                ShopGameBean bean = gson.fromJson(responseInfo.result, ShopGameBean.class);
                String jian = "";
                String zeng = "";
                // Nothing is written to the database unless the response parsed, has status 1 and
                // carries data.
                if (bean != null && 1 == bean.getStatus() && bean.getData() != null) {
                    // A null ruleList on an active entry would throw here, since it is not
                    // checked.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // 如果活动开始
                            Long nowTime = Long.parseLong(DateTimeUtils.timeStamp());
                            if (bean.getData().get(i).getStartTime() <= nowTime
                                    && bean.getData().get(i).getEndTime() >= nowTime) {
                                if (1 == bean.getData().get(i).getGameType()) {
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        if (bean.getData().get(i).getRuleList().get(x) != null) {
                                            if (!TextUtils.isEmpty(bean.getData().get(i).getRuleList().get(x).getName())) {
                                                jian = jian + bean.getData().get(i).getRuleList().get(x).getName()
                                                        + " ";
                                            } else {
                                                jian = jian + "满" + bean.getData().get(i).getRuleList().get(x).getRang()
                                                        + "减" + bean.getData().get(i).getRuleList().get(x).getAward()
                                                        + " ";
                                            }

                                        }
                                    }
                                } else if (2 == bean.getData().get(i).getGameType()) {
                                    for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                        if (bean.getData().get(i).getRuleList().get(x) != null) {
                                            if (!TextUtils.isEmpty(bean.getData().get(i).getRuleList().get(x).getName())) {
                                                zeng = zeng + bean.getData().get(i).getRuleList().get(x).getName()
                                                        + " ";
                                            } else {
                                                zeng = zeng + "满" + bean.getData().get(i).getRuleList().get(x).getRang()
                                                        + "赠" + bean.getData().get(i).getRuleList().get(x).getGoodsInfo()
                                                        .getName() + ",";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Flattens every active promotion into one GameRuleBean for each non-null
                    // rule. The game-level fields (id, boss and game type, times, name, descs,
                    // note) are repeated on each bean, the rule fills the g-prefixed values, and
                    // the gift goods' fields are added only when goodsInfo and its name are
                    // present. For example, a promotion with two rules and one with three give
                    // five beans.
                    List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
                    //gameType 1减价  2赠品
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // Activity windows here are checked against System.currentTimeMillis()
                            // and are inclusive at both ends: start <= now <= end.
                            Long nowTime = System.currentTimeMillis();
                            if (bean.getData().get(i).getStartTime() <= nowTime
                                    && bean.getData().get(i).getEndTime() >= nowTime) {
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

                                        gameRuleBean.setShopId(shopId);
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

                    // The shop's old rows are cleared in both cases, so a shop with no active
                    // promotions ends up with none stored; the save runs only when there are new
                    // rows.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                    }
                    SysDBUtils.getInstance().getPlatFormBeanList(0L);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });

    }
    /**
     * 获取店铺所有商品列表
     */
    private void getGoodsList() {
        // No request is made for a null or non-positive shop id.
        if (shopId == null || shopId <= 0) {
            return;
        }
        ApiHomeActions.getShopGoodsList("" + shopId, "1", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                GoodsBean bean = null;
                try {
                    bean = JacksonUtil.json2pojo(responseInfo.result, GoodsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    // The map is cleared whenever the body parses, whatever the status. When the
                    // data is empty the map stays empty and showShopCarData is not called, so the
                    // adapter keeps showing the previous goods.
                    shopGoodsMap.clear();
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        List<GoodsBean.DataBean.GoodsListBean> goodsListBeanList = new ArrayList<>();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // Each category's goods list is stored under the category name, null
                            // lists included; showShopCarData skips null and empty ones.
                            shopGoodsMap.put(bean.getData().get(i).getName(), bean.getData().get(i).getGoodsList());
                            if (bean.getData().get(i).getGoodsList() != null && bean.getData().get(i).getGoodsList().size() > 0) {
                                goodsListBeanList.addAll(bean.getData().get(i).getGoodsList());
                            }
                        }
                        // When RecyclerView is mid-layout the call is put off through a new
                        // Handler, because showShopCarData ends by handing the map to the adapter;
                        // otherwise it runs at once.
                        if (rvIndex.isComputingLayout()) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // 比对我的购物车，获取数量
                                    showShopCarData();
                                }
                            });
                        }else {
                            // 比对我的购物车，获取数量
                            showShopCarData();
                        }

                    }
                }
            }

            @Override
            public void onFailure(HttpException paramHttpException, String paramString) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }




    /**
     * 更新商品
     *
     * @param shopCarBean
     * @param type
     * @param sendEventBus
     */
    private void updateGoods(ShopCarBean shopCarBean, int type, boolean sendEventBus) {
        // Copies the adapter's cart item into a new row tied to the current shop and saves it; a
        // null or empty goodsAttrVals becomes "" so that the lookup and the stored row use the
        // same key form.
        String goodsAttrVals = "";
        if (!TextUtils.isEmpty(shopCarBean.goodsAttrVals)) {
            goodsAttrVals = shopCarBean.goodsAttrVals;
        }

        ShopCarBean product = new ShopCarBean();
        product.setNumber(shopCarBean.getNumber());
        product.setUsername(shopCarBean.getUsername());
        // The row's shop comes from the shopId field, while the lookup below uses the incoming
        // bean's own shop id.
        product.setShopId(shopId);
        product.setShopName(shopCarBean.getShopName());
        product.setType(1);
        product.setCategoryId(shopCarBean.getCategoryId());
        product.setGoodsId(shopCarBean.getGoodsId());
        product.setSpecsId(shopCarBean.getSpecsId());
        product.setIsZhekou(shopCarBean.getIsZhekou());
        if (shopCarBean.getSpecsName() != null) {
            product.setSpecsName(shopCarBean.getSpecsName());
        } else {
            product.setSpecsName("");
        }
        product.goodsAttrVals = goodsAttrVals;

        product.setShopName(shopCarBean.getShopName());
        product.setImageUrl(shopCarBean.getImageUrl());
        product.setImageUrlB(shopCarBean.getImageUrlB());
        product.setGoodsName(shopCarBean.getGoodsName());
        product.setPrice(shopCarBean.getPrice());
        product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());


        // The delivery mode and delivery-cost fields come from currentBean, the shop now shown,
        // not from the incoming item.
        product.setIsPeisong(currentBean.getIsPeiSong());
        product.setIsDaodian(currentBean.getIsDaoDian());
        product.setYunfei(shopCarBean.getYunfei());
        product.setStartFree(shopCarBean.getStartFree());
        product.setLat(shopCarBean.getLat());
        product.setLng(shopCarBean.getLng());
        product.setStock(shopCarBean.getStock());//商品库存
        product.setCheckStock(shopCarBean.getCheckStock());//是否检测库存
        product.setSchoolId(shopCarBean.getSchoolId());

        product.setPacketPrice(shopCarBean.getPacketPrice());
        product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
        product.setFreeYunFei(currentBean.getFreeYunFei());

        product.setFixedCost(currentBean.getFixedCost());
        product.setWithinDistance(currentBean.getWithinDistance());
        product.setOneKmCost(currentBean.getOneKmCost());

        product.setGroup(shopCarBean.isGroup());
        product.setExpectDeliveryTime(shopCarBean.getExpectDeliveryTime());
        product.setOriginalPrice(shopCarBean.getOriginalPrice());

        product.setWeight(shopCarBean.getWeight());
        product.setWithinWeight(shopCarBean.getWithinWeight());
        product.setFixedWeightCost(shopCarBean.getFixedWeightCost());
        product.setOneKgWeightCost(shopCarBean.getOneKgWeightCost());
        product.setSchoolName(shopCarBean.getSchoolName());
        product.setAgentId(shopCarBean.getAgentId());

        product.setCanBuyCount(shopCarBean.getCanBuyCount());
        product.setCanBuyType(shopCarBean.getCanBuyType());
        product.setCanBuyTimes(shopCarBean.getCanBuyTimes());
        product.setGoodSpecsIds(shopCarBean.getGoodSpecsIds());


        // Looks for an existing cart row with the same shop, goods, specs, attribute values and
        // user; if there is one, its markId is carried over so the saved row keeps that mark.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), goodsAttrVals, SharePreferenceMethodUtils.getShareUserName());
        if (list != null && list.size() > 0 && list.get(0) != null) {
            // 采用原商品的标记
            product.setMarkId(list.get(0).getMarkId());
        }
        // Limit counts apply only when canBuyType is positive. A null, zero or negative value
        // stores -1, which showShopCarData treats as no limit and so prices every unit at the
        // current price.
        if (product.getCanBuyType() != null && product.getCanBuyType() > 0) {
            product.setLimitCount(shopCarBean.getLimitCount());
        } else {
            product.setLimitCount(-1);
        }
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);

        // fromPageName is set to this class's name before key 51 is posted, and onEventMainThread
        // ignores key-51 events that carry that exact name, so the fragment does not process its
        // own update a second time.
        if (sendEventBus) {
            product.setFromPageName(getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, product));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 首页分类的跳转
     *
     * @param bean
     */
    private void doLink(HomeShopTypeBean.DataBean bean) {
        // Goes on to the detailed doLink only when ValidateUtil.isNotAbsInteger is false for
        // isLink, isLink equals 1, and linkType also passes that check.
        if (null != bean) {
            final Integer isLink = bean.getIsLink();
            if (!ValidateUtil.isNotAbsInteger(isLink) && 1 - isLink == 0) {
                Integer linkType;
                if (!ValidateUtil.isNotAbsInteger((linkType = bean.getLinkType()))) {
                    HomeShopTypeBean.DataBean.ShopInfoBean shopInfo = bean.getShopInfo();
                    ShopInfoBean shopInfoBean = new ShopInfoBean();
                    // shopInfo is copied into the o2o ShopInfoBean. With no shopInfo an empty bean
                    // is passed, while a failed copy passes null, which makes link types 2 and 5
                    // do nothing.
                    if (null != shopInfo) {
                        try {
                            ObjectUtils.copyPropertiesExclude(shopInfo, shopInfoBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            shopInfoBean = null;
                        }
                    }
                    doLink(
                            bean.getId(),
                            linkType,
                            bean.getLink(),
                            bean.getCode(),
                            bean.getName(),
                            bean.getDescs(),
                            bean.getImageUrl(),
                            shopInfoBean
                    );
                }
            }
        }
    }

    /**
     * 按链接类型跳转
     */
    private void doLink(Long id, Integer linkType, String link, String code, String name, String descs, String imageUrl, ShopInfoBean
            shopInfo) {
        // Dispatches on linkType; any type not listed here, such as 4 or 6, does nothing.
        if (!ValidateUtil.isNull(linkType)) {
            switch (linkType) {

                case 1://1 打开网页
                    // A code of "tuangou" opens the group page instead of the web link.
                    if (code != null && "tuangou".equals(code)) {
                        ShopTypeLinkUtils.gotoGroup(getActivity(), "");
                    } else {
                        WebViewUtils.openNetWebView(getActivity(), link, descs);
                    }
                    break;
                case 2://2 打开店内商品
                    // Types 2 and 5 behave the same way: with non-null shop info they open the
                    // shop named by link.
                    if (shopInfo != null) {
                        ShopUtils.gotoShop(getActivity(), link, null);
                    }
                    break;
                case 3://3 打开店铺列表
                    // With a code present, the paotui, daigou, bangban, huoyun, bianminxinxi and
                    // tuijian pages and the coded shop list all need an access token first; if the
                    // token is missing, the user is sent to login and the method returns.
                    if (ValidateUtil.isNotNull(code)) {
                        if (sharePreferenceUtils != null) {
                            String token = SharePreferenceMethodUtils.getAccessToken();
                            if (ValidateUtil.isNull(token)) {
                                LoginUtils.gotoLogin(getActivity());
                                return;
                            }
                            switch (code) {
                                case "paotui":
                                    // The local H5 page receives the token, APP_CODE from the
                                    // manifest metadata, version=2 and the API base host as query
                                    // parameters; the four service codes differ only in the page
                                    // name.
                                    String appCode = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                    WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext) + "/paotui.html?token=" + token + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, name, null, code);
                                    break;
                                case "daigou":
                                    String appCode1 = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                    WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext) + "/daigou.html?token=" + token + "&app=" + appCode1 + "&version=2&u=" + ApiConstants.base_host, name, null, code);
                                    break;
                                case "bangban":
                                    String appCode2 = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                    WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext) + "/bangban.html?token=" + token + "&app=" + appCode2 + "&version=2&u=" + ApiConstants.base_host, name, null, code);
                                    break;
                                case "huoyun":
                                    String appCode3 = SysMetaDataUtils.getMetaData(getActivity(), "APP_CODE");
                                    WebViewUtils.openLocalWebView(getActivity(), PaoTuiVersion.getPaotuiPath(mContext) + "/huoyun.html?token=" + token + "&app=" + appCode3 + "&version=2&u=" + ApiConstants.base_host, name, null, code);
                                    break;
                                case "bianminxinxi":
                                    String username = SharePreferenceMethodUtils.getShareUserName();
                                    String district = SharePreferenceMethodUtils.getUserSelectDistrict();
                                    String province = SharePreferenceMethodUtils.getUserSelectProvince();

                                    // Uses the city field, which getShopList last refreshed from
                                    // preferences, together with the district and province read
                                    // from preferences.
                                    WebViewUtils.openBianMinXinXi(mContext, username, city, province, district, token);
                                    break;
                                case "tuijian":
                                    if (sharePreferenceUtils != null) {
                                        if (ValidateUtil.isNotNull(token)) {
                                            String userName = SharePreferenceMethodUtils.getShareUserName();
                                            WebViewUtils.openShareRedPacket(getActivity(), userName, token);
                                        } else {
                                            LoginUtils.gotoLogin(getActivity());
                                        }
                                    }
                                    break;
                                // Any other code opens the shop list for this category id, using
                                // the stored coordinates.
                                default:
                                    String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                    String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                    ShopListUtils.gotoShopList(getActivity(), id, "", city, lat, lng, name, imageUrl, "");
                                    break;
                            }
                        }
                    } else {
                        // 无code时打开店铺列表
                        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                        // Without a code the shop list opens directly, skipping the token check
                        // that the coded branch applies.
                        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                        ShopListUtils.gotoShopList(getActivity(), id, "", city, lat, lng, name, imageUrl, "");
                    }
                    break;
                case 5:// 打开店铺
                    if (shopInfo != null) {
                        ShopUtils.gotoShop(getActivity(), link, null);
                    }
                    break;
                case 9:
                    // Type 9 handles only the code "active", and only when the FILE_PATH metadata
                    // is present; that value is passed as app to the activity page along with the
                    // city, coordinates, token and this link's id.
                    if (ValidateUtil.isNotNull(code)) {
                        switch (code) {
                            case "active":
                                String app = SysMetaDataUtils.getMetaData(getActivity(), "FILE_PATH");
                                if (!ValidateUtil.isNull(app)) {
                                    String lat = "", lng = "", token = "";
                                    if (sharePreferenceUtils != null) {
                                        lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                        lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                        token = SharePreferenceMethodUtils.getAccessToken();
                                    }
                                    WebViewUtils.openLocalWebView(getActivity(), "lele_active_h5/index.html?token=" + token + "&app=" + app + "&city=" + city + "&lat=" + lat + "&lng=" + lng + "&id=" + id, name);
                                    break;
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Always ends the refresh animation. A size under 20 hides the gif footer and turns off
     * further load-more; 20 or more shows the footer and ends the load normally.
     */
    private void setRefreshState(int size) {
        refresh.finishRefresh();
        if (size < 20) {
            gifFooter.setVisibility(View.GONE);
            refresh.finishLoadmoreWithNoMoreData();
        } else {
            gifFooter.setVisibility(View.VISIBLE);
            refresh.finishLoadmore();
        }

    }

    /**
     * EventBus 操作接收
     * 13 店铺滑动更新的数据
     * 51 购物车中数据更新后 首页数据也要进行改变
     *
     * @param event
     */
    public void onEventMainThread(CommonEvent event) {// 回到主线程
        // Null events are ignored, as are events whose key ValidateUtil.isNotAbsInteger flags.
        if (event == null || ValidateUtil.isNotAbsInteger(event.getKey())) {
            return;
        }
        // greenrobot EventBus calls onEventMainThread on the main thread, so the adapter can be
        // updated directly in this switch.
        switch (event.getKey()) {
            // 商家主页
            case 13:
                // Key 13 switches the shown shop to the bean in the event and repeats what
                // sortAndPickNearest does for the nearest shop: it posts 82 and 83 again, updates
                // the header, then reloads promotions and goods for the new shopId. The object
                // must be a HomeRecommendShopBean.DataBean, or the cast throws ClassCastException.
                if (event.getObj() != null) {
                    currentBean = (HomeRecommendShopBean.DataBean) event.getObj();
                    // 发送红包 展示红包入口的数据
                    EventBus.getDefault().post(new CommonEvent(82, currentBean.getId()));
                    //发送关注店铺状态
                    EventBus.getDefault().
                            post(new CommonEvent(83, currentBean.getIsLike()));
                    mIndexAdapter.setTitleData(currentBean.getShopName(), getActivity());
                    mIndexAdapter.setShopData(currentBean);
                    shopId = currentBean.getId();
                    getShopHuoDong(shopId);
                    getGoodsList();
                }
                break;
            case 51:
                // Ops 1 and 2 carry a changed cart item; op 3 only asks for the counts to be
                // refreshed from the database.
                switch (event.getOp()) {
                    case 1:
                    case 2:
                        ShopCarBean carBean = (ShopCarBean) event.getObj();
                        if (carBean != null) {
                            // Events posted by this fragment's own updateGoods are skipped by
                            // comparing fromPageName with this class's full name. Any other event
                            // is saved as a local row with sendEventBus set to true, so it is
                            // broadcast again tagged with this fragment's name, and then the
                            // counts are refreshed.
                            if (TextUtils.isEmpty(carBean.getFromPageName()) || !"com.eltalin.o2o.fragment.HomeFragmentV3".equalsIgnoreCase(carBean.getFromPageName())) {
                                updateGoods(carBean, android.R.attr.type, true);
                                showShopCarData();
                            }
                        }
                        break;
                    case 3:
                        showShopCarData();
                        break;
                }
                break;
        }

    }

    /**
     * Rebuilds dbGoodsMap from the cart table for shopId and recomputes line totals for that
     * shop's rows. It then copies each goods item's cart number and markId into shopGoodsMap and
     * hands the map to the adapter.
     */
    private void showShopCarData() {
        if (dbGoodsMap != null && dbGoodsMap.size() > 0) {
            dbGoodsMap.clear();
        }

        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, "username");
        if (dbList != null && dbList.size() > 0) {
            // 每个商品已计入的数量
            HashMap<Long, Integer> goodCountMap = new HashMap<Long, Integer>();
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {
                    // Only rows for the current shop get new totals; rows for other shops are
                    // still put into dbGoodsMap below.
                    if (0L == shopId - dbList.get(i).getShopId()) {
                        Long goodsId = dbList.get(i).getGoodsId();
                        int nowCount = 0;
                        // goodCountMap adds up the units already counted for the same goods across
                        // its spec rows, so a purchase limit covers all specs of one goods.
                        if (goodCountMap.containsKey(goodsId)) {
                            nowCount = goodCountMap.get(goodsId);
                        }
                        double totalNowPrice;
                        Integer limitCount = dbList.get(i).getLimitCount();
                        // Pricing depends on limitCount. Null or -1 charges every unit at price,
                        // and 0 charges every unit at originalPrice. A positive limit charges
                        // units up to the limit at price and the rest at originalPrice. Example:
                        // limit 2, 1 unit already counted, this row holds 3 units, price 5,
                        // original 8, giving (2-1)*5 + (3-1)*8 = 21, and the goods count becomes
                        // 4.
                        if (limitCount != null) {
                            if (-1 == limitCount) {
                                // 不限购
                                totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                            } else {
                                if (0 == limitCount) {
                                    // 限购
                                    totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice());
                                } else {
                                    if (dbList.get(i).getNumber() + nowCount > limitCount) {
                                        if (nowCount >= limitCount) {
                                            totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice());
                                        } else {
                                            totalNowPrice = DoubleUtil.mul(limitCount - nowCount, dbList.get(i).getPrice());
                                            totalNowPrice = DoubleUtil.sum(totalNowPrice, DoubleUtil.mul(dbList.get(i).getNumber() - (limitCount - nowCount),
                                                    dbList.get(i).getOriginalPrice()));
                                        }
                                    } else {
                                        totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                                    }
                                }
                            }
                        } else {
                            totalNowPrice = DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice());
                        }
                        // The running count is updated after pricing, so later rows of the same
                        // goods see this row's units.
                        goodCountMap.put(dbList.get(i).getGoodsId(), dbList.get(i).getNumber() + nowCount);
                        dbList.get(i).setTotalPrice(totalNowPrice); // 更新新的小计金额（包括原价差）
                        // totalOriginalPrice is always number times originalPrice, whatever the
                        // limit.
                        dbList.get(i).setTotalOriginalPrice(DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getOriginalPrice())); //更新原价差
                    }

                    // The key is "goodsId,specsId" built from the two values as strings; the
                    // single-spec lookup below builds the same form.
                    dbGoodsMap.put(dbList.get(i).getGoodsId() + "," + dbList.get(i).getSpecsId(), dbList.get(i));
                }
            }
        }
        if (shopGoodsMap != null && shopGoodsMap.size() > 0) {
            // 按分类同步购物车中的数量和标记
            for (Map.Entry<String, List<GoodsBean.DataBean.GoodsListBean>> entryGoods : shopGoodsMap.entrySet()) {
                List<GoodsBean.DataBean.GoodsListBean> gList = entryGoods.getValue();
                if (gList != null && gList.size() > 0) {
                    for (int j = 0; j < gList.size(); j++) {
                        if (gList.get(j) != null) {
                            // Multi-spec goods match only on the goods-id part of the key and take
                            // the first matching entry in HashMap iteration order; if nothing
                            // matches, the item's number and markId stay as they were.
                            if (gList.get(j).getIsMultiSpecs() == 1 && gList.get(j).getGoodsAttrVOList() != null && gList.get(j).getGoodsAttrVOList().size() > 0) {
                                Iterator<Map.Entry<String, ShopCarBean>> it = dbGoodsMap.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry<String, ShopCarBean> entry = it.next();
                                    String[] mapIds = entry.getKey().split(",");
                                    if (mapIds != null && mapIds[0] != null) {
                                        String mapld = mapIds[0];
                                        if (gList.get(j).getId().toString().equals(mapld)) {
                                            entryGoods.getValue().get(j).setNumber(entry.getValue().getNumber());
                                            entryGoods.getValue().get(j).setMarkId(entry.getValue().getMarkId());
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // Single-spec goods need an exact goods-and-spec match; if there
                                // is no cart row, their number and markId are reset to 0.
                                String id = gList.get(j).getId() + "," + gList.get(j).getSpecsId();
                                if (dbGoodsMap.containsKey(id)) {
                                    entryGoods.getValue().get(j).setNumber(dbGoodsMap.get(id).getNumber());
                                    entryGoods.getValue().get(j).setMarkId(dbGoodsMap.get(id).getMarkId());
                                } else {
                                    entryGoods.getValue().get(j).setNumber(0);
                                    entryGoods.getValue().get(j).setMarkId(0);
                                }
                            }
                        }
                    }
                }
            }
            // The adapter is updated only when shopGoodsMap has entries; an empty map leaves the
            // goods section unchanged.
            mIndexAdapter.setGoodsFilterListData(shopGoodsMap);
        }
    }

    /**
     * EventBus 注销操作
     */
    @Override
    public void onDestroy() {
        // Unregisters in onDestroy, matching the registration in onCreateView, so events stop
        // reaching this fragment once it is destroyed.
        super.onDestroy();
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
}
