/*
 * Lets the user choose a delivery location on a single-shop screen and reports the choice through
 * EventBus before the screen closes. onCreate wires the views, then initData reads the stored
 * selected city and coordinates, loads the user's saved addresses from the server, starts a
 * one-shot location fix and binds the address list. The location fix, a reverse geocode and a city
 * event each end in doSearchQuery, which fetches shops for a city. juli and sortAndShow then order
 * those shops by distance and show the nearest three as tappable slots. Selections are written
 * through sharePreferenceUtils under keys such as userSelectedCity and userSelectedAddress, and
 * juli reads userSelectedLat and userSelectedLng back as the point to measure from. Typing in the
 * search box hides the lower panel and shows a list of input tips; picking a tip reverse-geocodes
 * it, saves it and closes the screen.
 */
package com.eltalin.o2o.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.common.utils.sysStringUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.MoreAddressActivity;
import com.eltalin.baidushenghuo.adapter.AddressListAdapter;
import com.eltalin.baidushenghuo.adapter.SelectAddressPopAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.AddressBean;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.activity.mine.AddAddressActivityV2;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 单商家选择地址界面
 */
public class SingleShopSelectAddressActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_more_address;// 更多地址按钮布局
    private LinearLayout ll_import_address;// 导入地址
    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_main_right;
    private View layout_head;
    private EditText et_search;//搜索框
    private TextView tv_location;//当前定位地址
    private TextView tv_anew_location;//重新定位
    private TextView tv_location_one;//选项一
    private TextView tv_location_two;//选项二
    private TextView tv_location_three;//选项三
    private LinearLayout ll_location_one;//选项一布局
    private LinearLayout ll_location_two;//选项二布局
    private LinearLayout ll_location_three;//选项三布局
    private LinearLayout ll_content;//下方布局
    private LinearLayout ll_shipping_address;//收货地址
    private ListView listview;
    private ListView listview_city;
    private AddressListAdapter addressListAdapter;
    /**
     * Created in initData before getUserAddressInfo and setLocation run, because the location
     * fallback, the list clicks and juli all read or write through it.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Holds the stored userSelectedLat string from initData and is overwritten by key 14 events;
     * MoreAddress's click handler passes it to the map screen as it stands at click time.
     */
    private String lat;//纬度
    private String lng;//经度
    /**
     * Set from storage in initData, from the location callback and from setLocationInfo.
     * EearchTest uses it as the tip-query city when the tv_city label is empty.
     */
    private String city;//城市
    private String city1;//选项一城市
    private String city2;//选项二城市
    private String city3;//选项三城市
    private String latlng;//经纬度
    /**
     * After sortAndShow, latlng1 to latlng3 hold the shop ids of the three nearest shops as
     * strings, and city1 to city3 hold their cities; a slot with no shop gets "" in both.
     */
    private String latlng1;//选项一店铺ID
    private String latlng2;//选项二店铺ID
    private String latlng3;//选项三店铺ID
    private String province;//省
    private String county;//县
    private String province1;//省
    private String county1;//县
    private String district;//区

    private String province2;//省
    private String county2;//县

    private String province3;//省
    private String county3;//县

    /**
     * Built lazily on the first non-empty search; EearchTest uses its non-null value to decide
     * whether initInputTipsListener has already run.
     */
    private Inputtips.InputtipsListener inputTipsListener = null;
    /**
     * The same list object is given to selectAddressPopAdapter, so the tips callback clears and
     * refills it in place rather than replacing it.
     */
    private List<SiteBean> siteBeanList = new ArrayList<>();
    private SelectAddressPopAdapter selectAddressPopAdapter = null;
    /**
     * Shared by reference with addressListAdapter; getUserAddressInfo replaces its contents in
     * place, and the item click indexes into it by list position.
     */
    private List<AddressListBean.DataBean> beanList = new ArrayList<>();
    private TextView tv_city;
    /**
     * Cleared at the start of every doSearchQuery, filled by that request's response and sorted in
     * place by sortAndShow; after sorting, indexes 0 to 2 match the three slots the click handlers
     * read.
     */
    private List<HomeRecommendShopBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Starts as the application's client in setLocation and is then replaced by a new per-screen
     * client, both there and in juli's fallback branch.
     */
    private AMapLocationClient mLocationClient;
    /**
     * The application's last cached fix. When it is present and setLocation gets type 1, it seeds
     * city and the userLocation keys at once, without waiting for a new fix.
     */
    private AMapLocation myAMapLocation;
    /**
     * Assigned the newest instance in onCreate.
     */
    public static SingleShopSelectAddressActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_single);
        SystemBarTintManagerV2.setTranslucentStatus(SingleShopSelectAddressActivity.this);
        // Registration is paired with the unregister in onDestroy. It comes before any event can
        // be posted, because this activity handles key 14, which its own tip list posts.
        EventBus.getDefault().register(this);
        instance = SingleShopSelectAddressActivity.this;
        // initView must run before initData: initData's MoreAddress and city() replace listeners
        // on views that initView looks up, and setLocation and sortAndShow write into those views.
        initView();
        initData();
        initSearchListener();
    }


    @Override
    public void initView() {
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        // tv_location and layout_head are found with ids from other modules' R classes, not this
        // module's R.
        tv_location = (TextView) findViewById(com.eltalin.common.R.id.tv_location);
        tv_location_one = (TextView) findViewById(R.id.tv_location_one);
        tv_location_two = (TextView) findViewById(R.id.tv_location_two);
        tv_location_three = (TextView) findViewById(R.id.tv_location_three);
        tv_anew_location = (TextView) findViewById(R.id.tv_anew_location);
        ll_more_address = (LinearLayout) findViewById(R.id.ll_more_address);
        ll_import_address = (LinearLayout) findViewById(R.id.ll_import_address);
        ll_location_one = (LinearLayout) findViewById(R.id.ll_location_one);
        ll_location_two = (LinearLayout) findViewById(R.id.ll_location_two);
        ll_location_three = (LinearLayout) findViewById(R.id.ll_location_three);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_shipping_address = (LinearLayout) findViewById(R.id.ll_shipping_address);
        layout_head = findViewById(com.eltalin.signin.R.id.layout_head);
        listview = (ListView) findViewById(R.id.listview);
        listview_city = (ListView) findViewById(R.id.listview_city);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_title.setText(com.eltalin.common.R.string.Select_Address);
        tv_main_right.setText(com.eltalin.common.R.string.Add_address);

        // MoreAddress and city(), which initData calls next, replace the listeners set here on
        // ll_more_address, tv_location, et_search and tv_city, so onClick never receives those
        // four views. ll_import_address keeps this listener, but onClick has no case for it, so
        // its taps do nothing.
        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        ll_more_address.setOnClickListener(this);
        ll_import_address.setOnClickListener(this);
        tv_anew_location.setOnClickListener(this);
        ll_location_one.setOnClickListener(this);
        ll_location_two.setOnClickListener(this);
        ll_location_three.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        et_search.setOnClickListener(this);
        tv_city.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // These two calls only attach click listeners, so they can run before sharePreferenceUtils
        // exists; the handlers read city, lat and lng when a click happens.
        MoreAddress();
        city();
        sharePreferenceUtils = new SharePreferenceUtils(SingleShopSelectAddressActivity.this);
        // City, latitude and longitude come from the last saved selection; each defaults to ""
        // when nothing was saved. The city passes through sysStringUtils.removeLastShi before it
        // is shown.
        city = sharePreferenceUtils.getString("userSelectedCity", "");
        lat = sharePreferenceUtils.getString("userSelectedLat", "");
        lng = sharePreferenceUtils.getString("userSelectedLng", "");
        city = sysStringUtils.removeLastShi(city);
        tv_city.setText(city);
        // The address request runs before setAdapter, but its onSuccess notifies
        // addressListAdapter, so setAdapter must already have created the adapter by the time the
        // response is handled.
        getUserAddressInfo();
        // Type 1 also seeds city and the stored location from the application's cached fix; the
        // re-locate button calls with 0.
        setLocation(1);
        setAdapter();
    }

    /**
     * 设置定位
     */
    private void setLocation(int type) {
        // Restarts the application's client if it has one, then builds this screen's own
        // high-accuracy one-shot client, which replaces the field. The listener below handles the
        // new fix; the code after startLocation runs at once, before that fix arrives.
        myAMapLocation = ((MyApplication) getApplication()).myAMapLocation;
        mLocationClient = ((MyApplication) getApplication()).mLocationClient;
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
        // 创建定位客户端
        mLocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位一次
        option.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(option);
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result is ignored without a message; only a result with a non-success
                // error code shows the failure toast.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //解析定位结果
                        city = aMapLocation.getCity();
                        // When the converted city is empty and the latitude is positive, the city
                        // is resolved by reverse geocoding instead. An empty city with a latitude
                        // of zero or less goes to the else branch and searches with the empty
                        // city.
                        city = sysCommon.convertSHI(city);
                        if (TextUtils.isEmpty(city) && aMapLocation.getLatitude() > 0) {
                            getAddressByLatLng(city, aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                        } else {
                            province = aMapLocation.getProvince();
                            county = aMapLocation.getCountry();
                            district = aMapLocation.getDistrict();
                            latlng = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                            // The label takes the first non-empty of the AOI name, the POI name,
                            // the road, and the full address with its province, city and district
                            // removed; if all are empty, it shows the prompt string.
                            if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                                tv_location.setText(aMapLocation.getAoiName());
                            } else if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                                tv_location.setText(aMapLocation.getPoiName());
                            } else if (!TextUtils.isEmpty(aMapLocation.getRoad())) {
                                tv_location.setText(aMapLocation.getRoad());
                            } else if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                                String address = aMapLocation.getAddress();
                                // Each replace removes every occurrence. For example, with
                                // province "Alpha", city "Beta" and district "Gamma", the address
                                // "AlphaBetaGamma 5 Rd" becomes " 5 Rd".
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
                                tv_location.setText(com.eltalin.common.R.string.Please_choose_your_location);
                            }
                            province = aMapLocation.getProvince();
                            county = aMapLocation.getCountry();
                            district = aMapLocation.getDistrict();
                            // Shops are searched with the fix's own coordinates and the converted
                            // city, not with the stored selection.
                            doSearchQuery(city, aMapLocation.getLatitude(), aMapLocation.getLongitude(), "");
                        }
                    } else {
                        ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), "定位失败！");
                    }
                }

            }
        });
        //启动定位
        mLocationClient.startLocation();
        // With a cached fix, only type 1 uses it, to seed city and the userLocation keys; type 0
        // waits for the new fix. Without a cached fix, shops are searched at the last stored
        // location, as persisted by setDefaultAddress.
        if (myAMapLocation != null) {
            if (1 == type) {
                setLocationInfo(myAMapLocation);
            }
        } else {
            try {
                // Any exception while reading or parsing the stored coordinates is swallowed, so
                // no search runs from this branch; the listener's fix can still start one later.
                doSearchQuery(city, JYMathDoubleUtils.str2Double(sharePreferenceUtils.getString("userLocationLat", "")), JYMathDoubleUtils.str2Double(sharePreferenceUtils.getString("userLocationLng", "")), "");
            } catch (Exception e) {

            }
        }
    }

    /**
     * 逆地址解析 根据经纬度获取地址
     */
    private void getAddressByLatLng(String city, final String lat, final String lng) {
        // With an empty latitude or longitude it returns without a callback, so no label update,
        // search or toast follows.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) return;
        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (result != null && result.getRegeocodeAddress() != null) {
                    // getRegeocodeAddress is already checked above, so the null check on the next
                    // line is redundant.
                    String cityName = result.getRegeocodeAddress().getCity();
                    // The label text prefers the name of the first AOI and falls back to the
                    // formatted address; if that is also empty, the prompt string is shown.
                    String address = "";
                    if (null != result.getRegeocodeAddress() && null != result.getRegeocodeAddress().getAois() && result.getRegeocodeAddress().getAois().size() > 0) {
                        address = result.getRegeocodeAddress().getAois().get(0).getAoiName();
                    } else {
                        address = result.getRegeocodeAddress().getFormatAddress();
                    }
                    province = result.getRegeocodeAddress().getProvince();
                    county = result.getRegeocodeAddress().getCountry();
                    district = result.getRegeocodeAddress().getDistrict();
                    // The lat,lng string is built from the two strings exactly as passed in, not
                    // from the parsed values.
                    latlng = lat + "," + lng;
                    if (!TextUtils.isEmpty(address)) {
                        tv_location.setText(address);
                    } else {
                        tv_location.setText(com.eltalin.common.R.string.Please_choose_your_location);
                    }
                    cityName = sysCommon.convertSHI(cityName);
                    // The city name is converted before the search, and the coordinates are parsed
                    // back from the strings given to this method.
                    doSearchQuery(cityName, JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng), "");
                } else {
                    ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), "定位失败！");
                }
            }
        });
        LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        // The query looks 500 around the point, in the GeocodeSearch.AMAP coordinate type; the
        // result comes back asynchronously in onRegeocodeSearched above.
        RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);

    }

    /**
     * The adapter receives beanList itself, so later in-place changes to it appear after
     * notifyDataSetChanged.
     */
    private void setAdapter() {
        addressListAdapter = new AddressListAdapter(mContext, beanList);
        listview.setAdapter(addressListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only userSelectedAddress is stored here; userSelectedLat, userSelectedLng and
                // userSelectedCity keep their earlier values, so juli still measures from the
                // previously selected point.
                sharePreferenceUtils.putString("userSelectedAddress", beanList.get(position).getAddress());
                // The value carried on as the second event field is the address's agent id, not
                // coordinates.
                String agentId = "" + beanList.get(position).getAgentId();
                // Key 13 is posted with three strings: the address, the agent id and the city. The
                // slot clicks in onClick post key 13 with a shop bean instead.
                EventBus.getDefault().post(new CommonEvent(13, beanList.get(position).getAddress(), agentId, beanList.get(position).getCity()));
                onBackPressed();
            }
        });
    }

    private void initSearchListener() {
        if (et_search != null) {
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // The box's current text decides the panel: empty shows the lower panel and
                    // hides the tips. Text of only spaces counts as non-empty, so the tips list is
                    // shown, but the trimmed query is empty and EearchTest sends nothing, leaving
                    // the old tips visible.
                    if (TextUtils.isEmpty(et_search.getText().toString())) {
                        listview_city.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                    } else {
                        listview_city.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                        EearchTest(charSequence.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * 地址搜索
     */
    private void EearchTest(String text) {
        if (!TextUtils.isEmpty(text)) {
            // The tips listener and its adapter are built once, the first time a non-empty query
            // arrives.
            if (inputTipsListener == null) initInputTipsListener();
            if (!StringUtils.isEmpty(text)) {
                // The label's city is preferred after sysCommon.convertSHI; when the label is
                // empty, the city field is used as it stands.
                String cityStr = tv_city.getText().toString();
                if (ValidateUtil.isNull(cityStr)) {
                    cityStr = city;
                } else {
                    cityStr = sysCommon.convertSHI(cityStr);
                }
                tipsQuery(cityStr, text);
            }
        }
    }

    private void initInputTipsListener() {
        // The adapter and the item-click listener are attached only while no adapter exists; the
        // tips listener below is rebuilt on each call, and EearchTest calls this only while that
        // listener is null.
        if (selectAddressPopAdapter == null) {
            selectAddressPopAdapter = new SelectAddressPopAdapter(SingleShopSelectAddressActivity.this, siteBeanList);
            listview_city.setAdapter(selectAddressPopAdapter);
            listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if (siteBeanList.get(position) == null) {

                    }
                    final SiteBean bean = siteBeanList.get(position);
                    // A tip that came without a point never got coordinates, so tapping it does
                    // nothing.
                    if (bean != null && bean.getLat() != null && bean.getLng() != null) {
                        GeocodeSearch geocoderSearch = new GeocodeSearch(SingleShopSelectAddressActivity.this);
                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                            }

                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                // A null result returns silently, so the screen stays open and
                                // nothing is saved.
                                if (result == null || result.getRegeocodeAddress() == null) return;
                                String cityName = result.getRegeocodeAddress().getCity();
                                if (!TextUtils.isEmpty(cityName)) {
                                    // A trailing 市 is dropped. For example, "ABC市" has length 4
                                    // and lastIndexOf 3, and 3 - (4 - 1) = 0, so it becomes "ABC".
                                    // In "A市B" the index is 1, and 1 - 2 is not 0, so it is kept;
                                    // with no 市 the index is -1 and nothing changes.
                                    int c_index = cityName.lastIndexOf("市");
                                    if ((c_index - (cityName.length() - 1)) == 0) {
                                        cityName = cityName.substring(0, cityName.length() - 1);
                                    }
                                } else {
                                    // When the city is empty, the province is used instead, and a
                                    // trailing 省 is dropped by the same index test.
                                    cityName = result.getRegeocodeAddress().getProvince();
                                    if (!TextUtils.isEmpty(cityName)) {
                                        int c_index = cityName.lastIndexOf("省");
                                        if ((c_index - (cityName.length() - 1)) == 0) {
                                            cityName = cityName.substring(0, cityName.length() - 1);
                                        }
                                    }
                                }
                                bean.setCity(cityName);
                                // The tip's coordinates, the trimmed city and the tip name become
                                // the new selection, which juli and initData read on later visits.
                                setUserSelectedAddress(bean.getLat() + "", bean.getLng() + "", cityName, bean.getName());
                                sharePreferenceUtils.putString("userSelectedProvince", bean.getProvince());
                                sharePreferenceUtils.putString("userSelectedCounty", bean.getCounty());
                                sharePreferenceUtils.putString("easyinfo_userSelectedCounty", bean.getCounty());
                                // This activity is registered too, so its own key 14 handler also
                                // receives this bean and starts a shop search for its city; the
                                // AddressBean post and onBackPressed follow.
                                EventBus.getDefault().post(new CommonEvent(14, bean));
                                EventBus.getDefault().post(new AddressBean(bean.getProvince(), bean.getCity(), bean.getCounty()));
                                onBackPressed();
                            }
                        });
                        LatLonPoint lp = new LatLonPoint(bean.getLat(), bean.getLng());
                        // Same 500 radius and GeocodeSearch.AMAP coordinate type as
                        // getAddressByLatLng.
                        RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);
                        geocoderSearch.getFromLocationAsyn(query);
                    }

                }
            });
        }
        // Only a success code changes the list; any other code leaves the previous tips on screen.
        inputTipsListener = new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                // 1000 表示请求成功
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // The list is cleared in place because selectAddressPopAdapter holds this same
                    // list.
                    if (siteBeanList != null && siteBeanList.size() > 0) siteBeanList.clear();
                    if (list != null && list.size() > 0) {

                        for (int i = 0; i < list.size(); i++) {
                            SiteBean bean = new SiteBean();
                            bean.setName(list.get(i).getName());
                            // The tip's district is stored as the city for display; a tap later
                            // replaces it with the reverse-geocoded city.
                            bean.setCity(list.get(i).getDistrict());
                            if (list.get(i).getPoint() != null) {
                                bean.setLat(list.get(i).getPoint().getLatitude());
                                bean.setLng(list.get(i).getPoint().getLongitude());
                            }
                            bean.setAdress(list.get(i).getAddress());
                            siteBeanList.add(bean);
                        }
                        // Notifying in both branches means that a successful reply with no tips
                        // empties the visible list.
                        selectAddressPopAdapter.notifyDataSetChanged();
                    } else {
                        selectAddressPopAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    private void tipsQuery(String city, String text) {
        // The city gets "市" appended and the results are limited to that city; for example, the
        // label "ABC" is sent as "ABC市". Each keystroke sends a new request, and all replies go to
        // the same listener, so the reply handled last is the one shown.
        InputtipsQuery inputquery = new InputtipsQuery(text, city + "市");
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(SingleShopSelectAddressActivity.this, inputquery);
        inputTips.setInputtipsListener(inputTipsListener);
        inputTips.requestInputtipsAsyn();
    }

    //设置地址
    private void setUserSelectedAddress(String lat, String lng, String city, String address) {
        // These four keys are what initData and juli read back on a later visit, so a tip
        // selection changes both the shown city and the point distances are measured from.
        sharePreferenceUtils.putString("userSelectedCity", city);
        sharePreferenceUtils.putString("userSelectedLat", lat);
        sharePreferenceUtils.putString("userSelectedLng", lng);
        sharePreferenceUtils.putString("userSelectedAddress", address);
    }

    /**
     * 获取用户所有的收货地址
     */
    private void getUserAddressInfo() {
        // Without an access token no request is made, and the saved-address section keeps its
        // layout visibility.
        String token = SharePreferenceMethodUtils.getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            ApiMineActions.getUserAddressList(new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取用户所有的收货地址" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    AddressListBean bean = gson.fromJson(responseInfo.result, AddressListBean.class);
                    // Status 1 means success; any other status shows the server's error text. When
                    // data is null or empty, the list and the section's visibility are left as
                    // they were.
                    if (1 == bean.getStatus()) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                ll_shipping_address.setVisibility(View.VISIBLE);
                                // Cleared and refilled in place because addressListAdapter holds
                                // this same list.
                                beanList.clear();
                                beanList.addAll(bean.getData());
                                addressListAdapter.notifyDataSetChanged();
                                // The stored default address is refreshed from the same response,
                                // so other screens see the server's current default.
                                setUserDefaultAddress(bean.getData());
                            } else {
                                ll_shipping_address.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(SingleShopSelectAddressActivity.this, bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A network failure only shows a toast; the list keeps its previous contents.
                    ToastUtil.showToast(SingleShopSelectAddressActivity.this, "获取用户所有的收货地址失败");
                }
            });
        }
    }

    /**
     * 设置用户默认地址
     */
    private void setUserDefaultAddress(List<AddressListBean.DataBean> data) {
        // The first non-null entry whose isDefault is 1 becomes the stored default; entries after
        // it are not examined.
        if (data != null && data.size() > 0) {
            boolean ishave = false;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) == null) continue;
                // For example, isDefault 1 gives state 0 and that entry is picked, while isDefault
                // 0 gives state 1 and it is skipped.
                int state = 1 - data.get(i).getIsDefault();
                if (state == 0) {
                    ishave = true;
                    SharePreferenceMethodUtils.putShareUserDefaultAddress(data.get(i).getAddress());//当前选中的地址
                    SharePreferenceMethodUtils.putShareUserDefaultAddress2(data.get(i).getAddress2() + data.get(i).getAddress3());//当前选中的地址二级
                    SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID("" + data.get(i).getAgentId());//当前选中地址的学校ID
                    String lng = "" + data.get(i).getLng();
                    String lat = "" + data.get(i).getLat();
                    SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                    SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + data.get(i).getId());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(data.get(i).getBuyer());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(data.get(i).getTelephone());
                    break;
                }
            }
            // With no default entry, the first entry is stored instead; if that entry is null,
            // nothing is written and the earlier stored values remain.
            if (!ishave) {//如果没有默认地址的话
                if (data != null && data.size() > 0 && data.get(0) != null) {
                    SharePreferenceMethodUtils.putShareUserDefaultAddress(data.get(0).getAddress());//当前选中的地址
                    SharePreferenceMethodUtils.putShareUserDefaultAddress2(data.get(0).getAddress2() + data.get(0).getAddress3());//当前选中的地址二级
                    SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID("" + data.get(0).getAgentId());//当前选中地址的学校ID
                    String lng = "" + data.get(0).getLng();
                    String lat = "" + data.get(0).getLat();
                    SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                    SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + data.get(0).getId());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(data.get(0).getBuyer());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(data.get(0).getTelephone());
                }
            }
        } else {
            // A null or empty list clears all eight stored values.
            SharePreferenceMethodUtils.putShareUserDefaultAddress("");//当前选中的地址
            SharePreferenceMethodUtils.putShareUserDefaultAddress2("");//当前选中的地址
            SharePreferenceMethodUtils.putShareUserDefaultLNG("");
            SharePreferenceMethodUtils.putShareUserDefaultLAT("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID("");
        }
    }

    /**
     * By EventBus's naming rule this method is delivered on the main thread. Keys 12, 14, 29, 43
     * and 45 are handled, and any other key is ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 12:
                // Key 12 only changes the label; it starts no search, so the slots still show the
                // shops of the previous city.
                tv_city.setText(event.getValue());
                break;
            case 14:// 选择地址
                SiteBean siteBean = (SiteBean) event.getObj();
                if (siteBean != null) {
                    // The lat and lng fields take the bean's coordinates as strings, but the city
                    // field is not updated, because the local city declared below shadows it.
                    lat = "" + siteBean.getLat();
                    lng = "" + siteBean.getLng();
                    province = siteBean.getProvince();
                    county = siteBean.getCounty();
                    String city = siteBean.getCity();
                    // doSearchQuery first sets the label to the full city; the next two lines then
                    // replace it with the removeLastShi version.
                    doSearchQuery(city, siteBean.getLat(), siteBean.getLng(), "");
                    city = sysStringUtils.removeLastShi(city);
                    tv_city.setText(city);
                }
                break;
            case 29:
                // Keys 29 and 43 both just close the screen.
                finish();
                break;
            case 43:
                finish();
                break;
            case 45:
                String city = event.getValue();
                if (!TextUtils.isEmpty(city)) {
                    // Uses the same trailing-市 test as the tip handler; for example, "ABC市"
                    // becomes "ABC", while "A市B" is kept whole.
                    int c_index = city.lastIndexOf("市");
                    if ((c_index - (city.length() - 1)) == 0) {
                        city = city.substring(0, city.length() - 1);
                    }
                }

                tv_city.setText(city);
                // The search runs for the city with coordinates 0.0 and 0.0.
                doSearchQuery(city, 0d, 0d, "");
                break;
        }
    }

    //使用定位城市作为初始化
    private void setLocationInfo(AMapLocation aMapLocation) {
        // Trims a trailing 市 from the city, or falls back to the province without a trailing 省,
        // exactly as the tip handler does. It sets the city field but leaves the label and the
        // shop search to other callers.
        String cityName = aMapLocation.getCity();
        if (!TextUtils.isEmpty(cityName)) {
            int c_index = cityName.lastIndexOf("市");
            if ((c_index - (cityName.length() - 1)) == 0) {
                cityName = cityName.substring(0, cityName.length() - 1);
            }
        } else {
            cityName = aMapLocation.getProvince();
            if (!TextUtils.isEmpty(cityName)) {
                int c_index = cityName.lastIndexOf("省");
                if ((c_index - (cityName.length() - 1)) == 0) {
                    cityName = cityName.substring(0, cityName.length() - 1);
                }
            }
        }
        city = cityName;

        setDefaultAddress(aMapLocation, cityName);
    }

    /**
     * 设置默认地址
     *
     * @param aMapLocation
     * @param cityName
     */
    private void setDefaultAddress(AMapLocation aMapLocation, String cityName) {
        // The userLocation keys written here are what setLocation reads on a later visit when the
        // application has no cached fix. easyinfo_userSelectedCounty takes the fix's district.
        sharePreferenceUtils.putString("userLocationCity", cityName);
        sharePreferenceUtils.putString("userLocationAddress", aMapLocation.getAoiName());
        sharePreferenceUtils.putString("userLocationLat", aMapLocation.getLatitude() + "");
        sharePreferenceUtils.putString("userLocationLng", aMapLocation.getLongitude() + "");
        sharePreferenceUtils.putString("easyinfo_userSelectedCounty", aMapLocation.getDistrict());
    }

    private void doSearchQuery(String city, Double lat, Double lng, String content) {
        // The label shows the city exactly as passed, before the request is sent.
        tv_city.setText(city);
        // The list is emptied before the request, so until the response arrives the slot clicks
        // fail their size checks and do nothing, and a tap on the search box passes an empty list.
        dataBeanList.clear();
        // Longitude is passed before latitude, both converted to strings; for example, 0d becomes
        // "0.0".
        ApiHomeActions.getShopList("", city, content, "", lng + "", lat + "", "", "1", "1000", "", "", "", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                Gson gson = new Gson();
                HomeRecommendShopBean bean = gson.fromJson(responseInfo.result, HomeRecommendShopBean.class);
                if (1 == bean.getStatus()) {
                    // Shops are appended to the list that was emptied when this request was sent,
                    // and then measured and sorted.
                    dataBeanList.addAll(bean.getData());
                    juli();
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network failures show only the exception message; the list stays empty from the
                // clear above.
                ToastUtil.showToast(mContext, e.getMessage());
            }

        });
    }

    /**
     * Each shop's length is set to DistributionUtils.getDistance between the shop and the
     * reference point, rounded by DoubleUtil.changeDouble1, so the comparator in sortAndShow sees
     * the rounded values.
     */
    protected void juli() {
        // Distances are measured from the user's selected point, not the current location. With no
        // stored selection, a one-shot fix is requested instead, but the sort and the three labels
        // below run immediately with whatever lengths the shops already have; the later fix
        // updates lengths and, when it succeeded, sorts and labels again.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                double shopLat = dataBeanList.get(i).getLat();
                double shopLng = dataBeanList.get(i).getLng();
                NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                // Precondition: the stored strings must parse as doubles; Double.parseDouble
                // throws NumberFormatException otherwise.
                NaviLatLng endLatLng = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                dataBeanList.get(i).setLength(length);
            }
        } else {
            // This replaces mLocationClient with another one-shot high-accuracy client used only
            // for measuring.
            mLocationClient = new AMapLocationClient(mContext);
            //初始化定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位一次
            option.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(option);
            //设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        double shopLat = dataBeanList.get(i).getLat();
                        double shopLng = dataBeanList.get(i).getLng();
                        NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                        dataBeanList.get(i).setLength(length);
                    }
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        sortAndShow();
                    }
                }
            });
            //启动定位
            mLocationClient.startLocation();

        }
        // This runs in both branches, right after the lengths are set or after the fix has been
        // requested.
        sortAndShow();
    }

    private void sortAndShow() {
        Collections.sort(dataBeanList, new Comparator<HomeRecommendShopBean.DataBean>() {
            @Override
            public int compare(HomeRecommendShopBean.DataBean o1,
                               HomeRecommendShopBean.DataBean o2) {
                // Sorts by ascending length, using the difference scaled by 1000 and truncated to
                // int. For example, 2.5 against 1.2 gives 1300, a positive value, so the shop at
                // 1.2 comes first; a difference under 0.001 truncates to 0 and counts as equal.
                return (int) ((o1.getLength() - o2.getLength()) * 1000);
            }
        });

        // The three nearest shops fill the slots in order; their ids go to latlng1 to latlng3 and
        // their cities to city1 to city3.
        if (dataBeanList.size() >= 3) {
            tv_location_one.setText(dataBeanList.get(0).getShopName());
            tv_location_two.setText(dataBeanList.get(1).getShopName());
            tv_location_three.setText(dataBeanList.get(2).getShopName());
            latlng1 = "" + dataBeanList.get(0).getId();
            city1 = "" + dataBeanList.get(0).getCity();
            latlng2 = "" + dataBeanList.get(1).getId();
            city2 = "" + dataBeanList.get(1).getCity();
            latlng3 = "" + dataBeanList.get(2).getId();
            city3 = "" + dataBeanList.get(2).getCity();
        } else if (dataBeanList.size() >= 2) {
            tv_location_one.setText(dataBeanList.get(0).getShopName());
            tv_location_two.setText(dataBeanList.get(1).getShopName());
            // Any slot without a shop has its label cleared, so no older name stays, and that
            // empty label makes the slot's click do nothing.
            tv_location_three.setText("");
            latlng3 = "";
            city3 = "";
            latlng1 = "" + dataBeanList.get(0).getId();
            city1 = "" + dataBeanList.get(0).getCity();
            latlng2 = "" + dataBeanList.get(1).getId();
            city2 = "" + dataBeanList.get(1).getCity();

        } else if (dataBeanList.size() > 0) {
            latlng1 = "" + dataBeanList.get(0).getId();
            city1 = "" + dataBeanList.get(0).getCity();
            tv_location_three.setText("");
            tv_location_two.setText("");
            latlng2 = "";
            city2 = "";
            latlng3 = "";
            city3 = "";
            tv_location_one.setText(dataBeanList.get(0).getShopName());
        } else {
            // With no shops, a toast shows and all three labels are cleared, so every slot click
            // is ignored.
            ToastUtil.showToast(mContext, "附近无数据");
            tv_location_one.setText("");
            tv_location_two.setText("");
            tv_location_three.setText("");
        }
    }

    /**
     * This replaces the click listeners that initView attached to ll_more_address, tv_location and
     * et_search.
     */
    private void MoreAddress() {
        ll_more_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map address screen with the city, lat and lng fields as they stand
                // when the button is tapped, along with the fixed "1".
                CitySelectUtils.gotoMapAddress(mContext, city, "1", lat, lng, null);
            }
        });
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //点击搜索
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreAddressActivity.class);
                // Hands the current shop list, which is an ArrayList, to MoreAddressActivity as a
                // Serializable extra, together with the label's city and the selectAddress type.
                intent.putExtra("dataBeanList", (Serializable) dataBeanList);
                intent.putExtra("city", tv_city.getText() + "");
                intent.putExtra("type", "selectAddress");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_anew_location:
                // Type 0 skips the seeding from the cached fix, so only the new fix updates the
                // label and the shops.
                setLocation(0);
                break;
            case R.id.ll_location_one:
                // An empty label means the slot had no shop, so the click does nothing; the
                // click also does nothing while a newer search has cleared dataBeanList.
                if (!StringUtils.isEmpty(tv_location_one.getText().toString()) && dataBeanList.size() > 0) {
                    // Stores the shop name shown in the slot as the selected address, posts key 13
                    // with the first shop bean, and posts an AddressBean built from province1,
                    // city1 and county1.
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location_one.getText().toString());
                    sharePreferenceUtils.putString("userSelectedProvince", province1);
                    sharePreferenceUtils.putString("userSelectedCounty", county1);
                    sharePreferenceUtils.putString("easyinfo_userSelectedCounty", county1);
                    EventBus.getDefault().post(new CommonEvent(13, dataBeanList.get(0)));
                    EventBus.getDefault().post(new AddressBean(province1, city1, county1));
                    onBackPressed();
                }
                break;
            case R.id.ll_location_two:
                // Slot two needs at least two shops, so a tap during a pending search, while the
                // list is empty, does nothing.
                if (!StringUtils.isEmpty(tv_location_two.getText().toString()) && dataBeanList.size() > 1) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location_two.getText().toString());
                    sharePreferenceUtils.putString("userSelectedProvince", province2);
                    sharePreferenceUtils.putString("userSelectedCounty", county2);
                    sharePreferenceUtils.putString("easyinfo_userSelectedCounty", county2);
                    EventBus.getDefault().post(new CommonEvent(13, dataBeanList.get(1)));
                    EventBus.getDefault().post(new AddressBean(province2, city2, county2));
                    onBackPressed();
                }
                break;
            case R.id.ll_location_three:
                // Slot three needs at least three shops, and otherwise follows slot one.
                if (!StringUtils.isEmpty(tv_location_three.getText().toString()) && dataBeanList.size() > 2) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location_three.getText().toString());
                    sharePreferenceUtils.putString("userSelectedProvince", province3);
                    sharePreferenceUtils.putString("userSelectedCounty", county3);
                    sharePreferenceUtils.putString("easyinfo_userSelectedCounty", county3);
                    EventBus.getDefault().post(new CommonEvent(13, dataBeanList.get(2)));
                    EventBus.getDefault().post(new AddressBean(province3, city3, county3));
                    onBackPressed();
                }
                break;
            case R.id.tv_main_right: //添加地址
                // Without an access token, the add-address button opens login; otherwise it opens
                // AddAddressActivityV2 with type 2.
                String token = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.gotoLogin(SingleShopSelectAddressActivity.this);
                } else {
                    Intent it = new Intent(SingleShopSelectAddressActivity.this, AddAddressActivityV2.class);
                    it.putExtra("type", 2);
                    startActivity(it);
                }
                break;
        }
    }

    private void city() {
        //城市选择单击事件
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This replaces the tv_city listener set in initView, so tapping the city opens
                // the city list with "home" instead of reaching onClick.
                CitySelectUtils.gotoCityList(mContext, "home");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }
}
