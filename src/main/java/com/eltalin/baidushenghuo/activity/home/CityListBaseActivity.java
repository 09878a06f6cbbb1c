/*
 * Lets the user pick a city from a database-backed alphabetical list, from a keyword search, or
 * from the device's current position, and hands the choice on according to the "type" intent
 * extra. onCreate builds the adapters in initData, binds the views in initView and then starts a
 * single AMap location fix. That fix is normalized, written into SharePreferenceUtils and passed
 * to the list adapter through updateLocateState. A picked city is reverse-geocoded by
 * getAddressByLatLng, and back() then stores it, forwards it or posts it through EventBus
 * depending on type.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.utils.JYMathDoubleUtils;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.CityListAdapter;
import com.eltalin.baidushenghuo.adapter.ResultListAdapter;
import com.eltalin.baidushenghuo.bean.City;
import com.eltalin.baidushenghuo.bean.TiTiLatLng;
import com.eltalin.baidushenghuo.db.DBManager;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringCityUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.views.SideLetterBar;
import com.eltalin.common.appconfig.AppManager;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.LoginUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 修改地址的切换页面, start ;home ;school;
 */
public class CityListBaseActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CityListBaseActivity";
    public static final String FROM_HOME = "home";
    /**
     * Routing key read from the "type" extra in initData; back() compares it against the constants
     * below to decide where the picked city goes.
     */
    private String type = "";
    public static final String FROM_START = "start";
    public static final String SCHOOL = "school";
    public static final String YUNSONGCITY = "yunsongcity";
    public static final String YUNSONG_ADDRESS = "yunsongADDRESS";
    public static final String TITI = "titi";

    private ListView mListView;
    private ViewGroup emptyView;
    private ListView mResultListView;
    private SideLetterBar mLetterBar;
    private EditText searchBox;
    private ImageView clearBtn;
    private ImageView backBtn;//返回按钮
    private List<City> mAllCities;
    private DBManager dbManager;
    private CityListAdapter mCityAdapter;
    private ResultListAdapter mResultAdapter;
    private ImageView tv_back;//返回按钮

    private AMapLocationClient mLocationClient;
    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        initActivity(false);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Registered before anything else so a close event (key 25) posted while the page is
        // loading is still received; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initData must run before initView, because initView sets mCityAdapter and mResultAdapter
        // on the list views and those adapters are created in initData.
        initData();
        initView();
        //进入定位流程
        initLocation();
    }


    /**
     * Builds one high-accuracy, one-shot location client and keeps it in mLocationClient so
     * onLocateClick can restart it and onDestroy can stop it.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次,默认为false
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        String city = aMapLocation.getCity();
                        // A successful fix can come back without a city name; when a positive
                        // latitude is present, the coordinates are handed to getAddress for
                        // reverse geocoding and this callback stops here.
                        if (TextUtils.isEmpty(city) && aMapLocation.getLatitude() > 0) {
                            getAddress(city, aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                            return;
                        }
                        String district = aMapLocation.getDistrict();
                        // The display label is built from the raw city and district before the
                        // trailing "市" is trimmed below.
                        String location = StringCityUtils.extractLocation(city, district);
                        // Strips a single trailing "市" so the stored name matches the list
                        // entries, e.g. "上海市" becomes "上海"; a name without that suffix is kept as
                        // is.
                        if (!TextUtils.isEmpty(city) && "市".equalsIgnoreCase(city.substring(city.length() - 1, city.length()))) {
                            city = city.substring(0, city.length() - 1);
                        }
                        sharePreferenceUtils.putString("userLocationCity", city);
                        sharePreferenceUtils.putString("userLocationAddress", aMapLocation.getAoiName());
                        sharePreferenceUtils.putString("userLocationLat", aMapLocation.getLatitude() + "");
                        sharePreferenceUtils.putString("userLocationLng", aMapLocation.getLongitude() + "");

                        // 888 is the state passed on a successful fix, together with the label and
                        // coordinates; the failure branch passes 666 with a null label and zero
                        // coordinates.
                        mCityAdapter.updateLocateState(888, location, aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    } else {
                        //定位失败
                        mCityAdapter.updateLocateState(666, null, 0, 0);
                    }
                }
            }
        });
        //启动定位
        mLocationClient.startLocation();
    }

    //让高德解析定位信息
    private void getAddress(String city, String lat, String lng) {
        // Does nothing when either coordinate string is empty, so the adapter keeps its previous
        // locate state.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (result != null && result.getRegeocodeAddress() != null) {
                        String cityName = result.getRegeocodeAddress().getCity();
                        String province = result.getRegeocodeAddress().getProvince();
                        // getCountry is what gets stored under the "userSelectedCounty" key.
                        String county = result.getRegeocodeAddress().getCountry();
                        sharePreferenceUtils.putString("userSelectedProvince", province);
                        sharePreferenceUtils.putString("userSelectedCounty", county);
                        if (!TextUtils.isEmpty(cityName)) {
                            // The difference is zero only when the last "市" is the final
                            // character, e.g. "杭州市": lastIndexOf 2 minus (3 - 1) = 0, giving "杭州";
                            // with no "市", lastIndexOf is -1 and the name is unchanged.
                            if ((cityName.lastIndexOf("市") - (cityName.length() - 1)) == 0) {
                                cityName = cityName.substring(0, cityName.length() - 1);
                            }
                        } else {
                            // With no city in the result (e.g. for a municipality-level answer),
                            // the province name is used instead, with a trailing "省" removed the
                            // same way.
                            cityName = result.getRegeocodeAddress().getProvince();
                            if (!TextUtils.isEmpty(cityName)) {
                                if ((cityName.lastIndexOf("省") - (cityName.length() - 1)) == 0) {
                                    cityName = cityName.substring(0, cityName.length() - 1);
                                }
                            }
                        }
                        String address;
                        // Prefers the first AOI name; if the AOI list cannot be read (null or
                        // empty throws here), the formatted address is used instead.
                        try {
                            address = result.getRegeocodeAddress().getAois().get(0).getAoiName();
                        } catch (Exception e) {
                            address = result.getRegeocodeAddress().getFormatAddress();
                        }
                        // Final fallback to the city argument when neither city nor province gave
                        // a name.
                        if (TextUtils.isEmpty(cityName)) {
                            cityName = city;
                        }

                        sharePreferenceUtils.putString("userLocationCity", cityName);
                        sharePreferenceUtils.putString("userLocationAddress", address);
                        sharePreferenceUtils.putString("userLocationLat", lat);
                        sharePreferenceUtils.putString("userLocationLng", lng);
                        // The coordinates are the strings received from the location callback,
                        // parsed back to doubles for the adapter.
                        mCityAdapter.updateLocateState(888, cityName, JYMathDoubleUtils.str2Double(lng), JYMathDoubleUtils.str2Double(lat));
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
            LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
            // Reverse geocode within a 500 m radius, treating the point as AMap coordinates; the
            // result arrives asynchronously in onRegeocodeSearched above.
            RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * EventBus calls this on the main thread for every posted CommonEvent; only key 25 is handled,
     * and it closes this page through AppManager.
     */
    public void onEventMainThread(CommonEvent event) {
        int key = event.getKey();
        switch (key) {
            case 25://关闭城市列表页
                AppManager.getAppManager().finishActivity(this);
                break;
        }
    }

    @Override
    public void initData() {
        // Created first because the location and geocode callbacks and back() all write through
        // it.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        type = getIntent().getStringExtra("type");
        dbManager = new DBManager(this);
        // The bundled city database is copied before querying, so getAllCities and searchCity read
        // from the local copy.
        dbManager.copyDBFile();
        mAllCities = dbManager.getAllCities();
        mCityAdapter = new CityListAdapter(this, mAllCities);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {

            }

            @Override
            public void onCityClick(String name, String lat, String lng) {
                // A list pick with coordinates is reverse-geocoded first, and the refined city and
                // address then go to back().
                getAddressByLatLng(name, lat, lng);//去掉后缀的市
            }

            @Override
            public void onLocateClick() {
                // Puts the adapter in state 111 while a fresh one-shot fix is requested; the
                // listener set in initLocation then reports 888 or 666.
                mCityAdapter.updateLocateState(111, null, 0, 0);
                mLocationClient.startLocation();
            }
        });
        mResultAdapter = new ResultListAdapter(this, null);
    }

    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.listview_all_city);
        tv_back = (ImageView) findViewById(R.id.back);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        // The adapter already exists here because initData ran first in onCreate.
        mListView.setAdapter(mCityAdapter);

        TextView overlay = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Maps the touched index letter to its first row in the adapter and scrolls the
                // list there.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        searchBox = (EditText) findViewById(R.id.et_search);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // clearBtn, emptyView and mResultListView are assigned further down in initView;
                // that works because this callback only fires on later text edits, after initView
                // has finished.
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);

                    // Searches the local city database on every change; with no match, only the
                    // empty view is switched on and the result adapter keeps its previous data.
                    List<City> result = dbManager.searchCity(keyword);
                    if (result == null || result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(result);
                    }

                }
            }
        });
        emptyView = (ViewGroup) findViewById(R.id.empty_view);


        mResultListView = (ListView) findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A search hit goes through the same reverse-geocode path as a list pick, using
                // its name and stored coordinates.
                getAddressByLatLng(mResultAdapter.getItem(position).getName(), mResultAdapter.getItem(position).getLat(), mResultAdapter.getItem(position).getLng());
            }
        });

        clearBtn = (ImageView) findViewById(R.id.iv_search_clear);
        // The same R.id.back view as tv_back, so the click listener below replaces the same
        // listener on the same view; onClick finishes the activity for it.
        backBtn = (ImageView) findViewById(R.id.back);

        clearBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    private void back(String city, String lat, String lng, String address) {
        // Returns without doing anything when no type was passed, so a pick on an untyped launch
        // has no effect.
        if (StringUtils.isEmpty(type)) return;
        switch (type) {
            case FROM_HOME:
                // From home the choice is not stored; LocationActivity receives city, lat, lng and
                // a fixed type "1", and this page finishes.
                Intent locationIntent = new Intent(this, LocationActivity.class);
                locationIntent.putExtra("city", city);
                locationIntent.putExtra("type", "1");
                locationIntent.putExtra("lat", lat);
                locationIntent.putExtra("lng", lng);

                startActivity(locationIntent);
                finish();
                break;
            case FROM_START:
                // From the start flow the choice is persisted, then setListener opens the main
                // screen; setListener is protected so a subclass can change that step.
                sharePreferenceUtils.putString("userSelectedCity", city);
                sharePreferenceUtils.putString("userSelectedAddress", address);
                sharePreferenceUtils.putString("userSelectedLat", lat);
                sharePreferenceUtils.putString("userSelectedLng", lng);
                setListener(city);
                break;
            case SCHOOL:
                sharePreferenceUtils.putString("userSelectedCity", city);
                sharePreferenceUtils.putString("userSelectedLat", lat);
                sharePreferenceUtils.putString("userSelectedLng", lng);
                sharePreferenceUtils.putString("userSelectedAddress", address);
                // The page is closed first and the chosen city is then posted with key 12; the
                // yunsongcity case does the same with key 45.
                onBackPressed();
                EventBus.getDefault().post(new CommonEvent(12, city));
                break;

            case YUNSONGCITY:
                sharePreferenceUtils.putString("userSelectedCity", city);
                sharePreferenceUtils.putString("userSelectedLat", lat);
                sharePreferenceUtils.putString("userSelectedLng", lng);
                sharePreferenceUtils.putString("userSelectedAddress", address);
                onBackPressed();
                EventBus.getDefault().post(new CommonEvent(45, city));
                break;

            case YUNSONG_ADDRESS:
                // Only the city name is broadcast (key 47); nothing is written to preferences in
                // this case.
                onBackPressed();
                EventBus.getDefault().post(new CommonEvent(47, city));
                break;
            case TITI:
                // This case ignores the reverse-geocoded coordinates and looks the city name up
                // again by forward geocoding.
                geocodeSearch(city);
                break;
        }
    }

    /**
     * Forward-geocodes a city name and takes the first match; if the search returns no addresses,
     * nothing is posted and the page stays open.
     */
    private void geocodeSearch(String city) {

        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                        geocodeResult.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    LatLonPoint latLongPoint = address.getLatLonPoint();//获取经纬度
                    // The double coordinates are narrowed to float for TiTiLatLng, which loses
                    // precision beyond about seven significant digits.
                    float Lat = (float) latLongPoint.getLatitude();//纬度
                    float Lon = (float) latLongPoint.getLongitude();//经度
                    TiTiLatLng latLng=new TiTiLatLng(city,Lat,Lon);
                    // The city and its coordinates are posted with key 86 before the page
                    // finishes.
                    EventBus.getDefault().post(new CommonEvent(86, latLng));
                    finish();

                }

            }
        });
        // name表示地址，第二个参数表示查找城市。
        GeocodeQuery query = new GeocodeQuery(city, city);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Opens the main screen with the city and an empty address, then finishes this page.
     */
    protected void setListener(String city) {
        LoginUtils.gotoMain(CityListBaseActivity.this, city, "");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_search_clear:
                // Clearing the text also fires afterTextChanged with an empty string, which hides
                // the same views as the three calls that follow.
                searchBox.setText("");

                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to the destroyed activity;
        // stopLocation ends any fix still pending on the client created in onCreate.
        EventBus.getDefault().unregister(this);
        mLocationClient.stopLocation();
    }


    /**
     * Reverse-geocodes a picked city's coordinates and passes the result to back(); when lat or
     * lng is empty, the pick is ignored.
     */
    private void getAddressByLatLng(final String city, final String lat, final String lng) {
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (result != null && result.getRegeocodeAddress() != null) {
                        String cityName = result.getRegeocodeAddress().getCity();
                        String province = result.getRegeocodeAddress().getProvince();
                        String county = result.getRegeocodeAddress().getCountry();
                        // The province and the getCountry value are stored as the user's selection
                        // before the city name is trimmed.
                        sharePreferenceUtils.putString("userSelectedProvince", province);
                        sharePreferenceUtils.putString("userSelectedCounty", county);

                        if (!TextUtils.isEmpty(cityName)) {
                            // The same suffix rule as in getAddress: "市" is removed only when it
                            // is the last character, otherwise the province with a trailing "省"
                            // stands in.
                            if ((cityName.lastIndexOf("市") - (cityName.length() - 1)) == 0) {
                                cityName = cityName.substring(0, cityName.length() - 1);
                            }
                        } else {
                            cityName = result.getRegeocodeAddress().getProvince();
                            if (!TextUtils.isEmpty(cityName)) {
                                if ((cityName.lastIndexOf("省") - (cityName.length() - 1)) == 0) {
                                    cityName = cityName.substring(0, cityName.length() - 1);
                                }
                            }
                        }
                        String address;
                        try {
                            address = result.getRegeocodeAddress().getAois().get(0).getAoiName();
                        } catch (Exception e) {
                            address = result.getRegeocodeAddress().getFormatAddress();
                        }
                        if (TextUtils.isEmpty(cityName)) {
                            cityName = city;
                        }
                        // The refined city name, the original coordinate strings and the AOI or
                        // formatted address go to back(), which routes them by type.
                        back(cityName, lat, lng, address);
                    } else {
                        // With no reverse-geocode result, the picked name is used unchanged with
                        // an empty address.
                        back(city, lat, lng, "");
                    }

                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
            LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
            RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Applies the same 市/省 suffix trimming to an AMapLocation and writes city, address and
     * coordinates under the userLocation* keys.
     */
    private void setLocationInfo(AMapLocation aMapLocation) {//由定位响应结果获得当前城市，
        String cityName = aMapLocation.getCity();
        if (!TextUtils.isEmpty(cityName)) {
            if ((cityName.lastIndexOf("市") - (cityName.length() - 1)) == 0) {
                cityName = cityName.substring(0, cityName.length() - 1);
            }
        } else {
            cityName = aMapLocation.getProvince();
            if (!TextUtils.isEmpty(cityName)) {
                if ((cityName.lastIndexOf("省") - (cityName.length() - 1)) == 0) {
                    cityName = cityName.substring(0, cityName.length() - 1);
                }
            }
        }
        sharePreferenceUtils.putString("userLocationCity", cityName);
        // Split out as a protected method so a subclass can choose which address is stored for the
        // current location.
        setLocationAddress(aMapLocation);
        sharePreferenceUtils.putString("userLocationLat", aMapLocation.getLatitude() + "");
        sharePreferenceUtils.putString("userLocationLng", aMapLocation.getLongitude() + "");
    }

    protected void setLocationAddress(AMapLocation aMapLocation) {//由定位响应结果获得地址;
        sharePreferenceUtils.putString("userLocationAddress", aMapLocation.getAoiName());
    }

    /**
     * Like setListener, but also passes an address to the main screen before finishing.
     */
    private void enterHome(String city, String address) {
        LoginUtils.gotoMain(CityListBaseActivity.this, city, address);
        finish();
    }


}
