/*
 * Lets the user type a keyword, searches the group shop list API for the current city, and shows
 * the matching shops with a distance to the user and, in one delivery-price mode, a distance-based
 * price. onCreate runs initView and then initData, which picks the city and address from Intent
 * extras and SharedPreferences and starts a location lookup: the Geocoder path when the
 * international flag is "1", AMap otherwise. The lookup callbacks may overwrite city and store the
 * user's lat/lng. A search fills dataBeanList and calls calculateDistance, which reads those
 * stored coordinates or locates again. Tapping a row opens GroupShopInfoActivity for that shop.
 */
package com.eltalin.o2o.activity.group;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.GPSLocationUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.adapter.ShopGroupListAdapter;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupSearchActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back;
    protected EditText et_search_content;
    protected TextView tv_search;
    protected ListView listview;
    protected ShopGroupListAdapter shopGroupListAdapter;
    private List<PlatformListBeanV2.DataBean> platformHDList = new ArrayList<>();
    /**
     * Backs the adapter and the row-click lookup by position. A search with a non-empty result
     * replaces its contents.
     */
    private List<ShopListBeanV2.DataBean> dataBeanList = new ArrayList<>();
    /**
     * city is shared with the asynchronous location callbacks, so a search uses whatever value it
     * holds when the button is tapped.
     */
    protected String province = "", city = "", address = "", county = "", region = "";
    protected SharePreferenceUtils sharePreferenceUtils;
    protected AMapLocationClient mLocationClient;
    private String orderType = "1";
    private String filterType = "";
    private String typeId = "";
    /**
     * Neither is changed anywhere in this class, so every search asks for the first page of 10
     * results.
     */
    protected int page = 1;
    protected String size = "10";
    protected String order = "";
    protected String content = "";
    protected String searchType = "";
    /**
     * Taken from the Intent and sent with the search request; calculateDistance uses the stored
     * userSelected coordinates instead.
     */
    private String lat = "";
    private String lng = "";
    protected List<HomeRecommendShopBean.DataBean> dataBeen = new ArrayList<>();//数据存储集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Must be created before initView and initData, because initData reads the stored city and
        // address from it.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        initView();
        initData();
    }

    /**
     * Extra keys read with getStringExtra, so callers must put String values; a missing S_CITY
     * leaves city to fall back to preferences and to be replaced by located cities.
     */
    public class EXTRA_CODE {
        public static final String S_CITY = "city";
        public static final String S_TYPEID = "typeId";
        public static final String S_LAT = "lat";
        public static final String S_LNG = "lng";
    }

    @Override
    public void initView() {
        tv_back = findViewById(R.id.tv_back);
        et_search_content = findViewById(R.id.et_search_content);
        tv_search = findViewById(R.id.tv_search);
        listview = findViewById(R.id.listview);

        tv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        // The adapter holds dataBeanList itself, so results change by mutating that list in place
        // and calling notifyDataSetChanged.
        shopGroupListAdapter = new ShopGroupListAdapter(this, this, dataBeanList);
        listview.setAdapter(shopGroupListAdapter);


        setOnclick();
    }


    /**
     * Keeps the button label in step with the field: empty text shows Cancel and hides the list,
     * any text shows Search. onClick later chooses its action from this label.
     */
    protected void setOnclick() {
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (TextUtils.isEmpty(et_search_content.getText().toString())) {
                    dataBeen.clear();
                    if (shopGroupListAdapter != null) {
                        shopGroupListAdapter.notifyDataSetChanged();
                    }
                    // The label comes from string resources, while onClick compares it against
                    // literal text, so the two must match for the button to act.
                    tv_search.setText(getResources().getString(com.eltalin.common.R.string.Cancel));
                    listview.setVisibility(View.GONE);
                } else {
                    tv_search.setText(getResources().getString(com.eltalin.common.R.string.Search));
                    listview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        city = getIntent().getStringExtra(EXTRA_CODE.S_CITY);
        typeId = getIntent().getStringExtra(EXTRA_CODE.S_TYPEID);
        lat = getIntent().getStringExtra(EXTRA_CODE.S_LAT);
        lng = getIntent().getStringExtra(EXTRA_CODE.S_LNG);

        address = sharePreferenceUtils.getString("userSelectedAddress", "");
        // Fallback order for city is the Intent extra, then the stored location city, then a fixed
        // default name.
        if (TextUtils.isEmpty(city)) {
            city = sharePreferenceUtils.getString("userLocationCity", "济南");
        }
        city = sysCommon.convertSHI(city);
        // When address is not stored, the stored location address is used only if city equals the
        // stored location city, ignoring case; otherwise the city name itself serves as the
        // address.
        if (!StringUtils.isEmpty(city)) {
            if (TextUtils.isEmpty(address)) {
                String locCity = sharePreferenceUtils.getString("userLocationCity", "");
                if (city.equalsIgnoreCase(locCity)) {
                    address = sharePreferenceUtils.getString("userLocationAddress", "");
                } else {
                    address = city;
                }
            }
        } else {
            // With no usable city, the user is sent to pick one from the city list.
            CitySelectUtils.gotoCityList(mContext, "home");
        }
        // Only one location path runs per launch; both may replace city asynchronously unless the
        // Intent supplied one.
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            setInternationalLocation();
        } else {
            setLocation();
        }


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // position indexes dataBeanList directly, and the shop id is passed as a String
                // because GroupShopInfoActivity reads it with getStringExtra.
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    Intent intent = new Intent(mContext, GroupShopInfoActivity.class);
                    Long shopID = dataBeanList.get(position).getId();
                    intent.putExtra(GroupShopInfoActivity.EXTRA_CODE.S_SHOPID, "" + shopID);
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Sends the trimmed keyword together with city, the Intent coordinates, typeId, page, size and
     * the order and filter values. It runs only from the Search label in onClick.
     */
    private void getGroupShopList() {
        content = et_search_content.getText().toString().trim();
        // A blank or whitespace-only keyword never reaches the API; it only shows a toast.
        if (content != null && !TextUtils.isEmpty(content)) {

            ApiHomeActions.getGroupShopList(city, lat, lng, typeId, "" + page, size, content, orderType, filterType, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("团购商家" + responseInfo.result);

                    if (responseInfo != null && responseInfo.result != null) {
                        ShopListBeanV2 bean = new Gson().fromJson(responseInfo.result, ShopListBeanV2.class);
                        // A status of 1 means success; any other status shows the error text from
                        // the response.
                        if (1 == bean.getStatus()) {
                            // An empty data array leaves the previous results in place instead of
                            // clearing them.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    dataBeanList.clear();
                                }
                                dataBeanList.addAll(bean.getData());
                            }
                            shopGroupListAdapter.notifyDataSetChanged();
                            // Runs after every successful response, so shops that just arrived get
                            // their distance filled in.
                            calculateDistance();
                        } else {
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                }
            });
        } else {
            ToastUtil.showToast(mContext, "搜索内容不能为空");
        }
    }

    /**
     * Prefers the coordinates that the location callbacks stored as userSelectedLat and
     * userSelectedLng. Without both, it requests one high-accuracy AMap fix and computes distances
     * only if that fix succeeds.
     */
    private void calculateDistance() {
        // These locals shadow the lat and lng fields, so distances are measured from the stored
        // selected position, not from the Intent values.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            doDistance(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        } else {
            mLocationClient = new AMapLocationClient(mContext);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只定位一次。
            mLocationOption.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            doDistance(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        }
                    }
                }
            });

            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Fills in the distance for each shop that has none yet and, when the stored delivery-price
     * type is "3", a price based on that distance. Shops that already have a length keep both
     * values unchanged.
     */
    private void doDistance(Double lat, Double lng) {
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        if (ValidateUtil.isAbsList(dataBeanList)) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                // A null length marks a shop that was not measured yet, so calling this again
                // after a later search or location fix skips shops already done.
                if (dataBeanList.get(i) != null && dataBeanList.get(i).getLength() == null) {
                    double shopLat = dataBeanList.get(i).getLat();
                    double shopLng = dataBeanList.get(i).getLng();

                    NaviLatLng startLatLng = new NaviLatLng(shopLat, shopLng);
                    NaviLatLng endLatLng = new NaviLatLng(lat, lng);
                    // The straight distance between the shop and the user from DistributionUtils,
                    // passed through DoubleUtil.changeDouble1 before it is stored on the shop.
                    double length = DistributionUtils.getDistance(startLatLng, endLatLng);
                    length = DoubleUtil.changeDouble1(length);
                    dataBeanList.get(i).setLength(length);

                    // Only price type "3" gets a distance price; for other types only the length
                    // is set.
                    if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                        Double distancePrice = 0.0D;
                        // Beyond the included distance, each started extra unit is charged in
                        // full. For example, with an included distance of 3, a length of 4.2, a
                        // fixed cost of 5 and a per-unit cost of 1.5, the extra is 1.2, ceil gives
                        // 2, and the price is 5 + 2 × 1.5 = 8.
                        if (length > dataBeanList.get(i).getWithinDistance()) {
                            Double extraDistance = JYMathDoubleUtils.sub(length, dataBeanList.get(i).getWithinDistance());
                            Double extraKm = Math.ceil(extraDistance);
                            distancePrice = JYMathDoubleUtils.add(dataBeanList.get(i).getFixedCost(),
                                    JYMathDoubleUtils.mul(extraKm, dataBeanList.get(i).getOneKmCost()));// 每公里以后配送费
                        } else {
                            // Within the included distance, the price is just the fixed cost.
                            distancePrice = dataBeanList.get(i).getFixedCost();
                        }
                        dataBeanList.get(i).setDistancePrice(distancePrice);
                    }
                }
            }
            shopGroupListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                //返回
                onBackPressed();
                break;
            case R.id.tv_search:
                //搜索
                switch (tv_search.getText().toString()) {
                    case "取消":
                        onBackPressed();
                        break;
                    case "搜索":
                        getGroupShopList();
                        break;
                }
                break;
        }
    }

    /**
     * 国际化，再定位一次，找到当前城市
     */
    private void setInternationalLocation() {
        // Reads the coordinates from GPSLocationUtils' static fields after initLocation. If either
        // is exactly 0.0, the fix counts as failed and no reverse lookup runs.
        GPSLocationUtils.initLocation(mContext);
        if (GPSLocationUtils.latitude != 0.0 && GPSLocationUtils.longitude != 0.0) {
            getAddress(GPSLocationUtils.latitude, GPSLocationUtils.longitude);
        } else {
            ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
        }
    }

    /**
     * Uses the first of up to 10 Geocoder matches, looked up off the main thread. An IOException
     * leaves city and the stored values unchanged.
     */
    private void getAddress(final Double Latitude, final Double Longitude) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                    final List<Address> addList = geocoder.getFromLocation(Latitude, Longitude, 10);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (addList != null && addList.size() > 0) {
                                Address adr = addList.get(0);
                                if (adr != null) {
                                    adr.getFeatureName();
                                    String cityName = adr.getLocality();
                                    county = adr.getCountryName();

                                    // The coordinates and the raw locality are stored before any
                                    // trailing "市" is removed, so the stored city may keep that
                                    // suffix while the city field drops it.
                                    sharePreferenceUtils.putString("userSelectedLat", "" + Latitude);
                                    sharePreferenceUtils.putString("userSelectedLng", "" + Longitude);
                                    sharePreferenceUtils.putString("userSelectedCity", cityName);

                                    // Drops one trailing "市" character from the locality; a name
                                    // without it is used as is.
                                    if (!TextUtils.isEmpty(cityName) && "市".equalsIgnoreCase(cityName.substring(cityName.length() - 1, cityName.length()))) {
                                        cityName = cityName.substring(0, cityName.length() - 1);
                                    }
                                    // A city passed in the Intent stays the one searched.
                                    if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_CITY))) {
                                        city = cityName;
                                    }
                                }
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 国内c端数据处理
     */
    private void setLocation() {
        // The domestic path: one high-accuracy AMap fix. On success it stores the position
        // directly, or reverse-geocodes when AMap returns no city name.
        mLocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次。
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //定位成功
                        String fixCity = sysCommon.convertSHI(aMapLocation.getCity());
                        // The city field changes only when the Intent carried no city, so a city
                        // chosen by the caller survives the location result.
                        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_CITY))) {
                            city = fixCity;
                        }

                        // An empty city from the fix falls back to the AMap reverse geocode, which
                        // stores everything through doTheData. Otherwise the coordinates and city
                        // are stored here, and the stored address stays as it was.
                        if (TextUtils.isEmpty(fixCity)) {
                            getAddressByLatLng(fixCity, aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                        } else {
                            sharePreferenceUtils.putString("userSelectedLat", aMapLocation.getLatitude() + "");
                            sharePreferenceUtils.putString("userSelectedLng", aMapLocation.getLongitude() + "");
                            sharePreferenceUtils.putString("userSelectedCity", fixCity);
                        }
                    } else {
                        //定位失败
                        if (TextUtils.isEmpty(address)) {
                            String locCity = sharePreferenceUtils.getString("userLocationCity", "");
                            if (city.equalsIgnoreCase(locCity)) {
                                address = sharePreferenceUtils.getString("userLocationAddress", "");
                            } else {
                                address = city;
                            }
                        }
                        ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
                    }
                }
            }
        });
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Reverse-geocodes the given coordinates with AMap within a 500 radius and stores the result
     * through doTheData. Empty lat or lng does nothing. The city argument is used only when the
     * result yields no city name.
     */
    private void getAddressByLatLng(String city, String lat, String lng) {
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            GeocodeSearch geoCoderSearch = new GeocodeSearch(mContext);
            geoCoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        String cityName = regeocodeResult.getRegeocodeAddress().getCity();
                        String province = regeocodeResult.getRegeocodeAddress().getProvince();
                        String county = regeocodeResult.getRegeocodeAddress().getCountry();

                        // The value from getCountry is stored under the key userSelectedCounty.
                        sharePreferenceUtils.putString("userSelectedProvince", province);
                        sharePreferenceUtils.putString("userSelectedCounty", county);

                        if (!TextUtils.isEmpty(cityName)) {
                            // The index is 0 only when the last "市" is the final character. For a
                            // 3-character name ending in it, lastIndexOf gives 2 and length - 1 is
                            // 2, so the suffix is removed; a missing "市" gives -1 - 2 = -3.
                            int index = cityName.lastIndexOf("市") - (cityName.length() - 1);
                            if (index == 0) {
                                cityName = cityName.substring(0, cityName.length() - 1);
                            }
                        } else {
                            // With no city name, the province is used instead, with one trailing
                            // "省" removed the same way.
                            cityName = regeocodeResult.getRegeocodeAddress().getProvince();
                            if (!TextUtils.isEmpty(cityName)) {
                                int index = cityName.lastIndexOf("省") - (cityName.length() - 1);
                                if (index == 0) {
                                    cityName = cityName.substring(0, cityName.length() - 1);
                                }
                            }
                        }

                        String address = "";
                        // Uses the first AOI name; if the AOI list is missing or empty, the
                        // exception falls back to the formatted address.
                        try {
                            address = regeocodeResult.getRegeocodeAddress().getAois().get(0).getAoiName();
                        } catch (Exception e) {
                            address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        }
                        if (TextUtils.isEmpty(cityName)) {
                            cityName = city;
                        }
                        doTheData(cityName, lat, lng, address);

                    } else {
                        // A null result still stores the coordinates, with the passed city and an
                        // empty address.
                        doTheData(city, lat, lng, "");
                    }
                }
            });

            LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
            RegeocodeQuery query = new RegeocodeQuery(lp, 500f, GeocodeSearch.AMAP);
            geoCoderSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Final step of the reverse-geocode path. It stores the city, address and coordinates that
     * calculateDistance and later screens read, and changes the city field only when no city came
     * in the Intent.
     */
    private void doTheData(String cityName, String lat, String lng, String address) {
        //定位成功
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_CITY))) {
            city = cityName;
        }
        sharePreferenceUtils.putString("userSelectedCity", cityName);
        sharePreferenceUtils.putString("userSelectedAddress", address);

        sharePreferenceUtils.putString("userSelectedLat", lat);
        sharePreferenceUtils.putString("userSelectedLng", lng);
    }
}
