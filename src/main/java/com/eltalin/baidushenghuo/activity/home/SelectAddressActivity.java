/*
 * Lets the user pick a location from four sources: the device's current position, three nearby
 * points of interest, live AMap input tips for typed text, and the logged-in user's saved shipping
 * addresses. Setup runs onCreate, then initView, initData and initSearchListener. initData reads
 * the last selected city and coordinates from preferences, requests the saved addresses, starts a
 * one-shot AMap location and binds the address list. Location fixes and reverse-geocode replies
 * write the shared fields city, province, county, district and latlng, and set tv_location; a
 * nearby POI search then fills the three numbered rows and their city1..3, province1..3,
 * county1..3 and latlng1..3 fields. Every choice is written to preferences, posted on EventBus as
 * a CommonEvent, and closes the screen through onBackPressed, while EventBus also brings city
 * changes and close requests back to onEventMainThread.
 */
package com.eltalin.baidushenghuo.activity.home;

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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.ToastUtils;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.sysStringUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddAddressActivity;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.adapter.AddressListAdapter;
import com.eltalin.baidushenghuo.adapter.SelectAddressPopAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.LoginUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so initView can send most clicks to onClick; MoreAddress and city
 * later replace the listeners of three of those views.
 */
public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate to the activity being created; being static, it refers to the most
     * recently created instance.
     */
    public static SelectAddressActivity instance = null;
    protected ListView listview;
    /**
     * Backed by beanList; getUserAddressInfo refills that list in place and notifies this adapter,
     * so the adapter has to exist by the time the response arrives.
     */
    protected AddressListAdapter addressListAdapter;

    private View layout_head;
    protected LinearLayout ll_more_address;
    private LinearLayout ll_import_address;
    protected LinearLayout ll_location_one;
    protected LinearLayout ll_location_two;
    protected LinearLayout ll_location_three;
    /**
     * Main content shown while the search box is empty; the TextWatcher swaps it with
     * listview_city.
     */
    protected LinearLayout ll_content;
    /**
     * Made visible only when the address request returns at least one saved address.
     */
    private LinearLayout ll_shipping_address;
    protected TextView tv_location_one;
    protected TextView tv_location_two;
    protected TextView tv_location_three;
    /**
     * Shows the current position's place name; a tap stores and posts this same text as the
     * selected address.
     */
    protected TextView tv_location;
    protected TextView tv_anew_location;
    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_main_right;
    /**
     * Created lazily by initInputTipsListener on the first non-empty search and reused for every
     * later tips request.
     */
    private Inputtips.InputtipsListener inputTipsListener = null;
    /**
     * Backing list of selectAddressPopAdapter; each tips response clears and refills it in place
     * and never reassigns it, so the adapter keeps seeing the same object.
     */
    private List<SiteBean> siteBeanList = new ArrayList<>();
    private SelectAddressPopAdapter selectAddressPopAdapter = null;
    protected EditText et_search;
    /**
     * Shows input tips for typed text; visible only while et_search has text.
     */
    private ListView listview_city;
    protected TextView tv_city;
    /**
     * Read from userSelectedLat and userSelectedLng in initData and passed on to LocationActivity;
     * the location callbacks do not change them.
     */
    protected String lat;
    protected String lng;
    /**
     * Search area for POI and input-tip queries; tipsQuery appends 市, and setLocationInfo strips a
     * trailing 市 before storing the name here.
     */
    protected String city;
    protected String province;
    protected String county;
    /**
     * Package-private, unlike its neighbours; holds the located district and is stored when
     * tv_location is tapped.
     */
    String district;
    /**
     * city1..3, province1..3, county1..3 and latlng1..3 hold the first, second and third POI from
     * doSearchQuery, matching tv_location_one..three; tapping a row stores and posts the matching
     * set.
     */
    protected String city1;
    protected String city2;
    protected String city3;
    protected String province1;
    protected String province2;
    protected String province3;
    protected String county1;
    protected String county2;
    protected String county3;

    protected String latlng1;
    protected String latlng2;
    protected String latlng3;
    /**
     * Located position as "lat,lng", built in the location callback or the reverse-geocode
     * callback and posted when tv_location is tapped.
     */
    protected String latlng;

    protected String schoolId1 = "0";
    protected String schoolId2 = "0";
    protected String schoolId3 = "0";
    /**
     * Saved shipping addresses; the same list object goes to AddressListAdapter, and the item
     * click handler indexes it by row position.
     */
    protected List<AddressListBean.DataBean> beanList = new ArrayList<>();

    protected SharePreferenceUtils sharePreferenceUtils;

    /**
     * Replaced in setLocation by a new one-shot client on every call.
     */
    protected AMapLocationClient mLocationClient;
    /**
     * Last fix cached by MyApplication and copied in setLocation; when present and type is 1, it
     * seeds city and the userLocation preferences.
     */
    protected AMapLocation myAMapLocation;

    /**
     * EventBus registration here is paired with unregister in onDestroy. initView must run before
     * initData, which sets listeners on the views it found and writes to them; initSearchListener
     * runs last, so the watcher is attached after initData's setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_site);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        instance = this;
        initView();
        initData();
        initSearchListener();
    }

    /**
     * Looks up the views and routes clicks from back, add-address, import, re-locate, the three
     * POI rows and the search box to onClick. The click listeners set here on ll_more_address,
     * tv_location and tv_city are replaced during initData by MoreAddress and city, because a view
     * keeps only its last click listener.
     */
    @Override
    public void initView() {
        tv_city = findViewById(R.id.tv_city);
        tv_back = findViewById(R.id.tv_back);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_main_right = findViewById(R.id.tv_main_right);
        tv_location = findViewById(R.id.tv_location);
        tv_location_one = findViewById(R.id.tv_location_one);
        tv_location_two = findViewById(R.id.tv_location_two);
        tv_location_three = findViewById(R.id.tv_location_three);
        tv_anew_location = findViewById(R.id.tv_anew_location);
        ll_more_address = findViewById(R.id.ll_more_address);
        ll_import_address = findViewById(R.id.ll_import_address);
        ll_location_one = findViewById(R.id.ll_location_one);
        ll_location_two = findViewById(R.id.ll_location_two);
        ll_location_three = findViewById(R.id.ll_location_three);
        ll_content = findViewById(R.id.ll_content);
        ll_shipping_address = findViewById(R.id.ll_shipping_address);
        layout_head = findViewById(R.id.layout_head);
        listview = findViewById(R.id.listview);
        listview_city = findViewById(R.id.listview_city);
        et_search = findViewById(R.id.et_search);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.Select_Address);
        tv_main_right.setText(R.string.Add_address);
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

    /**
     * Order matters: MoreAddress and city replace listeners, and sharePreferenceUtils must exist
     * before the reads here and before setLocation reads userLocationLat and userLocationLng.
     * getUserAddressInfo runs before setAdapter, but its reply is asynchronous and calls
     * notifyDataSetChanged on the adapter that setAdapter creates. city starts as the last
     * selected city and may later be replaced by setLocationInfo or the location callback.
     */
    @Override
    public void initData() {
        MoreAddress();
        city();
        sharePreferenceUtils = new SharePreferenceUtils(this);
        city = sharePreferenceUtils.getString("userSelectedCity", "");
        lat = sharePreferenceUtils.getString("userSelectedLat", "");
        lng = sharePreferenceUtils.getString("userSelectedLng", "");
        city = sysStringUtils.removeLastShi(city);
        tv_city.setText(city);
        getUserAddressInfo();

        // Type 1 also applies a cached application fix through setLocationInfo.
        setLocation(1);
        setAdapter();

    }

    private void initLocation() {

    }

    protected void setLocation(int type) {//0：重新加载，1：点击打开地址列表的时候
        // Takes the cached fix and client from MyApplication. If the shared client exists it is
        // started, then the field is replaced by a new client set up for a single high-accuracy
        // fix, and that client's listener is what updates this screen. setOnceLocation(true) makes
        // it report one fix and stop, so locating again needs another call, which tv_anew_location
        // makes with type 0.
        myAMapLocation = ((MyApplication) getApplication()).myAMapLocation;
        mLocationClient = ((MyApplication) getApplication()).mLocationClient;
        if (mLocationClient != null) {
            //启动定位
            mLocationClient.startLocation();
        }
        //初始化定位
        mLocationClient = new com.amap.api.location.AMapLocationClient(mContext);
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//Battery_Saving Hight_Accuracy
        option.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new com.amap.api.location.AMapLocationListener() {
            @Override
            public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
                // A null fix does nothing. Any error code only shows a toast and leaves the
                // current labels as they are.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        city = aMapLocation.getCity();
                        city = sysCommon.convertSHI(city);
                        // Example: an empty city with latitude 12.5 calls getAddressByLatLng with
                        // "12.5" and the longitude string, and that call fills the labels
                        // asynchronously. With an empty city and a latitude of 0 or below, the
                        // else branch still runs with the empty city.
                        if (TextUtils.isEmpty(city) && aMapLocation.getLatitude() > 0) {
                            getAddressByLatLng(city, aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                        } else {
                            province = aMapLocation.getProvince();
                            county = aMapLocation.getCountry();
                            district = aMapLocation.getDistrict();
                            // Stored as "lat,lng": latitude 12.5 and longitude 34.25 give
                            // "12.5,34.25", the string posted when tv_location is tapped.
                            latlng = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                            // The label takes the most specific name present: AOI name, then POI
                            // name, then road, then the full address with its administrative parts
                            // removed, then a prompt.
                            if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                                tv_location.setText(aMapLocation.getAoiName());
                            } else if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                                tv_location.setText(aMapLocation.getPoiName());
                            } else if (!TextUtils.isEmpty(aMapLocation.getRoad())) {
                                tv_location.setText(aMapLocation.getRoad());
                            } else if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                                // Removes the province, city and district names wherever they
                                // occur, so an address made of province, city, district and street
                                // text shows only the street text.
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

                            province = aMapLocation.getProvince();
                            county = aMapLocation.getCountry();
                            district = aMapLocation.getDistrict();
                            // Empty content makes this a nearby search for any POI around the fix,
                            // which fills the three numbered rows.
                            doSearchQuery(city, aMapLocation.getLatitude(), aMapLocation.getLongitude(), "");
                        }
                    } else {
                        //定位失败
                        ToastUtils.showShort(R.string.Positioning_failed);
                    }
                }
            }
        });
        //启动定位
        mLocationClient.startLocation();
        // Runs right after startLocation and before the asynchronous callback, so it works from
        // the cached fix or from stored coordinates. With a cached fix only type 1 applies it;
        // type 0 waits for the new fix.
        if (null != myAMapLocation) {
            if (1 == type)
                setLocationInfo(myAMapLocation);
        } else {
            // With no cached fix, searches around the userLocationLat and userLocationLng saved by
            // setDefaultAddress on an earlier run; parse or setup failures are swallowed so the
            // screen still opens.
            try {
                doSearchQuery(city, JYMathDoubleUtils.str2Double(sharePreferenceUtils.getString("userLocationLat", "")),
                        JYMathDoubleUtils.str2Double(sharePreferenceUtils.getString("userLocationLng", "")), "");
            } catch (Exception e) {

            }
        }
        // Checked synchronously, so it sees only text that is already present. It falls back to
        // the first POI title if one is shown, and to a failure message otherwise; doSearchQuery
        // repeats this check when its results arrive.
        if (StringUtils.isEmpty(tv_location.getText().toString())) {
            if (!TextUtils.isEmpty(tv_location_one.getText().toString())) {
                tv_location.setText(tv_location_one.getText().toString());
            } else {
                tv_location.setText(R.string.located_failed);
            }
        }
    }

    /**
     * 根据经纬度获取地址
     *
     * @param city
     * @param lat
     * @param lng
     */
    private void getAddressByLatLng(String city, String lat, String lng) {
        // Both strings must be non-empty; otherwise nothing happens and the labels stay as they
        // were. The reply arrives asynchronously, updates the shared location fields and
        // tv_location, then runs the nearby POI search with the same city.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (null != result && null != result.getRegeocodeAddress()) {
                        result.getRegeocodeAddress().getCity();
                        String address = "";
                        // Prefers the first AOI name; with no AOIs it uses the formatted address,
                        // and an empty result shows the prompt text.
                        if (null != result.getRegeocodeAddress() && null != result.getRegeocodeAddress().getAois() && result.getRegeocodeAddress().getAois().size() > 0) {
                            address = result.getRegeocodeAddress().getAois().get(0).getAoiName();
                        } else {
                            address = result.getRegeocodeAddress().getFormatAddress();
                        }
                        // Fills the same fields the location callback fills, so a later tap on
                        // tv_location posts these values.
                        province = result.getRegeocodeAddress().getProvince();
                        county = result.getRegeocodeAddress().getCountry();
                        district = result.getRegeocodeAddress().getDistrict();
                        latlng = lat + "," + lng;
                        if (!TextUtils.isEmpty(address)) {
                            tv_location.setText(address);
                        } else {
                            tv_location.setText(R.string.Please_choose_your_location);
                        }
                        doSearchQuery(city, JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng), "");
                    } else {
                        ToastUtils.showShort(R.string.Positioning_failed);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
            // Reverse geocodes within a 500-metre radius around lat and lng, which are parsed back
            // from the strings the caller built.
            LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
            RegeocodeQuery query = new RegeocodeQuery(lp, 500, "autonavi");
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Tapping a saved address fills et_search, stores its address, province and county in
     * preferences, and posts key 13 with the address, "lat,lng" and city before leaving the
     * screen. The row position indexes beanList directly.
     */
    protected void setAdapter() {
        addressListAdapter = new AddressListAdapter(mContext, beanList);
        listview.setAdapter(addressListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting this text also fires the TextWatcher from initSearchListener, which
                // shows listview_city and starts a tips query before the screen closes.
                et_search.setText("" + beanList.get(position).getAddress());
                sharePreferenceUtils.putString("userSelectedAddress", beanList.get(position).getAddress());
                String latlng = beanList.get(position).getLat() + "," + beanList.get(position).getLng();
                sharePreferenceUtils.putString("userSelectedProvince", beanList.get(position).getProvince());
                sharePreferenceUtils.putString("userSelectedCounty", beanList.get(position).getCounty());
                EventBus.getDefault().post(new CommonEvent(13, beanList.get(position).getAddress(), latlng, beanList.get(position).getCity()));
                onBackPressed();
            }
        });
    }

    /**
     * 搜索监听事件
     */
    private void initSearchListener() {
        // Text present shows the tips list and hides ll_content, and empty text reverses that. The
        // query uses the trimmed text, so whitespace alone shows the tips list but sends no
        // request and leaves the previous tips in place.
        if (et_search != null) {
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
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
     * On first use, builds the tips adapter and listener, then requests tips for the text within
     * the current city field. Empty text does nothing.
     */
    protected void EearchTest(String text) {
        if (!TextUtils.isEmpty(text)) {
            //注册输入提示查询监听
            if (inputTipsListener == null) {
                initInputTipsListener();
            }
            if (!StringUtils.isEmpty(text)) {
                //执行输入提示查询请求
                tipsQuery(city, text);
            }
        }
    }

    /**
     * The adapter and its item handler are created only once. The InputtipsListener is built on
     * every call, but EearchTest reaches this method only while inputTipsListener is null.
     */
    private void initInputTipsListener() {
        //适配
        if (selectAddressPopAdapter == null) {
            selectAddressPopAdapter = new SelectAddressPopAdapter(this, siteBeanList);
            listview_city.setAdapter(selectAddressPopAdapter);
            listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (null == siteBeanList.get(i)) {

                    }
                    // A tap on a tip without coordinates does nothing, because the selection needs
                    // them for reverse geocoding.
                    final SiteBean bean = siteBeanList.get(i);
                    if (null != bean && null != bean.getLat() && null != bean.getLng()) {
                        GeocodeSearch geocoderSearch = new GeocodeSearch(SelectAddressActivity.this);
                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                if (null == result || null == result.getRegeocodeAddress()) {
                                    ToastUtils.showShort(R.string.Positioning_failed);
                                    return;
                                }
                                // The city name comes from the reverse geocode, not from the tip.
                                // A trailing 市 is removed: for "济南市", lastIndexOf gives 2 and
                                // length − 1 is 2, so the difference is 0 and "济南" remains. With
                                // no city, the province is used, with a trailing 省 removed the
                                // same way.
                                String cityName = result.getRegeocodeAddress().getCity();
                                if (!TextUtils.isEmpty(cityName)) {
                                    if (cityName.lastIndexOf("市") - (cityName.length() - 1) == 0) {
                                        cityName = cityName.substring(0, cityName.length() - 1);
                                    }
                                } else {
                                    cityName = result.getRegeocodeAddress().getProvince();
                                    if (!TextUtils.isEmpty(cityName) && cityName.lastIndexOf("省") - (cityName.length() - 1) == 0) {
                                        cityName = cityName.substring(0, cityName.length() - 1);
                                    }
                                }
                                // Writes the derived city back into the bean that is posted with
                                // key 14.
                                bean.setCity(cityName);
                                //保存用户选择的地址
                                setUserSelectedAddress("" + bean.getLat(), "" + bean.getLng(), cityName, bean.getName());

                                sharePreferenceUtils.putString("userSelectedProvince", bean.getProvince());
                                sharePreferenceUtils.putString("userSelectedCounty", bean.getCounty());
                                EventBus.getDefault().post(new CommonEvent(14, bean));
                                onBackPressed();
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult result, int rCode) {

                            }
                        });
                        LatLonPoint lp = new LatLonPoint(bean.getLat(), bean.getLng());
                        RegeocodeQuery query = new RegeocodeQuery(lp, 500, "autonavi");
                        geocoderSearch.getFromLocationAsyn(query);

                    }

                }
            });
        }

        //在线输入提示查询监听
        inputTipsListener = new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                // A non-success code leaves the previous tips shown. On success the list is
                // emptied and refilled with the tips in order; a tip without a point gets no lat
                // or lng set, and the tap handler skips beans whose lat or lng is null.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (siteBeanList != null && siteBeanList.size() > 0) {
                        siteBeanList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            SiteBean bean = new SiteBean();
                            bean.setName(list.get(i).getName());
                            // The tip's district is stored as the city for display; a tap replaces
                            // it with the reverse-geocoded city.
                            bean.setCity(list.get(i).getDistrict());
                            if (null != list.get(i).getPoint()) {
                                bean.setLat(list.get(i).getPoint().getLatitude());
                                bean.setLng(list.get(i).getPoint().getLongitude());
                            }
                            bean.setAdress(list.get(i).getAddress());
                            siteBeanList.add(bean);
                        }
                        // Notified in both branches, so an empty reply clears the visible list.
                        selectAddressPopAdapter.notifyDataSetChanged();
                    } else {
                        selectAddressPopAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    /**
     * 输入提示
     */
    private void tipsQuery(String city, String text) {
        // The query area is the city plus 市, and setCityLimit(true) keeps tips inside it; city
        // "济南" searches in "济南市". Each call sends a new asynchronous request, and
        // inputTipsListener handles the reply.
        InputtipsQuery inputquery = new InputtipsQuery(text, city + "市");
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(inputTipsListener);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * 保存用户选择的地址
     *
     * @param lat
     * @param lng
     * @param city
     * @param address
     */
    private void setUserSelectedAddress(String lat, String lng, String city, String address) {
        // These keys are the ones initData and MoreAddress read, so a tip selection becomes the
        // starting city and coordinates on the next visit.
        sharePreferenceUtils.putString("userSelectedCity", city);
        sharePreferenceUtils.putString("userSelectedLat", lat);
        sharePreferenceUtils.putString("userSelectedLng", lng);
        sharePreferenceUtils.putString("userSelectedAddress", address);
    }

    /**
     * 获取用户的收货地址列表
     */
    private void getUserAddressInfo() {
        // Only a non-empty access token triggers the request; without one the saved list stays
        // empty and ll_shipping_address keeps its layout visibility.
        String token = SharePreferenceMethodUtils.getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            ApiMineActions.getUserAddressList(new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取用户所有的收货地址" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    // Status 1 counts as success; any other status shows the server's error text.
                    // An empty data list leaves ll_shipping_address unchanged.
                    AddressListBean bean = gson.fromJson(responseInfo.result, AddressListBean.class);
                    if (1 == bean.getStatus()) {
                        if (null != bean.getData() && bean.getData().size() > 0) {
                            if (null != bean.getData() && bean.getData().size() > 0) {
                                ll_shipping_address.setVisibility(View.VISIBLE);
                                // Refilled in place because beanList is the list the adapter
                                // holds.
                                beanList.clear();
                                beanList.addAll(bean.getData());
                                addressListAdapter.notifyDataSetChanged();
                                // Also records a default address in preferences from the same
                                // data.
                                setUserDefaultAddress(bean.getData());
                            } else {
                                ll_shipping_address.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(SelectAddressActivity.this, bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(SelectAddressActivity.this, "获取用户所有的收货地址失败");
                }
            });
        }
    }

    /**
     * 设置用户默认的收货地址
     *
     * @param list
     */
    private void setUserDefaultAddress(List<AddressListBean.DataBean> list) {
        // Picks the first entry whose getIsDefault() is 1 (so 1 − 1 == 0), or else the first
        // entry. It writes that entry's address, address2 + address3, agent id, coordinates, id,
        // buyer and telephone through SharePreferenceMethodUtils. A null or empty list sets all of
        // those to empty strings, and a null first entry with no default writes nothing.
        if (list != null && list.size() > 0) {
            boolean hasDefaultAddress = false;
            for (int i = 0; i < list.size(); i++) {
                if (null != list.get(i) && 1 - (list.get(i)).getIsDefault() == 0) {
                    SharePreferenceMethodUtils.putShareUserDefaultAddress(list.get(i).getAddress());
                    SharePreferenceMethodUtils.putShareUserDefaultAddress2(list.get(i).getAddress2() + list.get(i).getAddress3());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID("" + list.get(i).getAgentId());
                    // Coordinates are stored as strings by concatenating them with "".
                    String lng = list.get(i).getLng() + "";
                    String lat = list.get(i).getLat() + "";
                    SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                    SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + list.get(i).getId());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(list.get(i).getBuyer());
                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(list.get(i).getTelephone());
                    hasDefaultAddress = true;
                    break;
                }
            }
            if (!hasDefaultAddress && null !=list.get(0)) {
                SharePreferenceMethodUtils.putShareUserDefaultAddress(list.get(0).getAddress());
                SharePreferenceMethodUtils.putShareUserDefaultAddress2(list.get(0).getAddress2() + list.get(0).getAddress3());
                SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID("" + list.get(0).getAgentId());
                String lng = list.get(0).getLng() + "";
                String lat = list.get(0).getLat() + "";
                SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + list.get(0).getId());
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(list.get(0).getBuyer());
                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(list.get(0).getTelephone());
            }
        } else {
            SharePreferenceMethodUtils.putShareUserDefaultAddress("");
            SharePreferenceMethodUtils.putShareUserDefaultAddress2("");
            SharePreferenceMethodUtils.putShareUserDefaultLNG("");
            SharePreferenceMethodUtils.putShareUserDefaultLAT("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
            SharePreferenceMethodUtils.putShareUserDefaultDeliverySchoolID("");
        }
    }

    /**
     * EventBus delivers events to this method name on the main thread, so view updates here are
     * allowed. Key 12 changes only the label, not the city field; keys 29 and 43 close the screen.
     */
    public void onEventMainThread(CommonEvent Event) {
        switch (Event.getKey()) {
            case 12://更新城市
                tv_city.setText(Event.getValue());
                break;
            case 29:
                finish();
                break;
            case 43:
                finish();
                break;
            case 45:
                // This local city shadows the field, so the field that tipsQuery uses keeps its
                // earlier value. The trailing-市 rule is the same one setLocationInfo uses.
                String city = Event.getValue();
                if (!TextUtils.isEmpty(city) && city.lastIndexOf("市") - (city.length() - 1) == 0) {
                    city = city.substring(0, city.length() - 1);
                }
                tv_city.setText(city);
                // The city list stores the chosen city's coordinates before posting this event.
                doSearchQuery(city, JYMathDoubleUtils.str2Double(sharePreferenceUtils.getString("userSelectedLat", "")),
                        JYMathDoubleUtils.str2Double(sharePreferenceUtils.getString("userSelectedLng", "")), "");
                break;
            default:
                break;
        }
    }

    /**
     * Derives the display city from the fix: the city with a trailing 市 removed, or, when the city
     * is empty, the province with a trailing 省 removed. The result replaces the city field and is
     * saved with the fix as the userLocation preferences.
     */
    protected void setLocationInfo(AMapLocation aMapLocation) {
        String cityName = aMapLocation.getCity();
        if (!TextUtils.isEmpty(cityName)) {
            if (cityName.lastIndexOf("市") - (cityName.length() - 1) == 0) {
                cityName = cityName.substring(0, cityName.length() - 1);
            }
        } else {
            cityName = aMapLocation.getProvince();
            if (!TextUtils.isEmpty(cityName) && cityName.lastIndexOf("省") - (cityName.length() - 1) == 0) {
                cityName = cityName.substring(0, cityName.length() - 1);
            }
        }
        city = cityName;
        setDefaultAddress(aMapLocation, cityName);
    }

    /**
     * Writes userLocation keys, which are separate from the userSelected keys; setLocation reads
     * userLocationLat and userLocationLng back when no cached fix exists.
     */
    protected void setDefaultAddress(AMapLocation aMapLocation, String cityName) {
        sharePreferenceUtils.putString("userLocationCity", cityName);
        sharePreferenceUtils.putString("userLocationAddress", aMapLocation.getAoiName());
        sharePreferenceUtils.putString("userLocationLat", aMapLocation.getLatitude() + "");
        sharePreferenceUtils.putString("userLocationLng", aMapLocation.getLongitude() + "");
    }

    /**
     * All callers pass empty content, so this lists any POIs within 5000 metres of lat and lng in
     * the given city, as one page of at most 4 items. Only the first three are used, one for each
     * row. lat and lng are unboxed when the point is built.
     */
    protected void doSearchQuery(String city, Double lat, Double lng, String content) {
        com.amap.api.services.poisearch.PoiSearch.Query query = new com.amap.api.services.poisearch.PoiSearch.
                Query(content, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // 设置每页最多返回多少条poiitem
        query.setPageSize(4);// 设置每页最多返回多少条poiitem
        // 设置查第一页
        query.setPageNum(1);
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        if (null != latLonPoint) {
            com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(com.amap.api.services.poisearch.PoiResult poiResult, int rcode) {
                    if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                        if (poiResult != null && poiResult.getQuery() != null) {
                            // Accepts the reply only if it belongs to the query built in this
                            // call.
                            if (poiResult.getQuery().equals(query)) {// 是否是同一条
                                List<com.amap.api.services.core.PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                                if (null != poiItems && poiItems.size() > 0) {
                                    // Rows fill in order. If fewer than three POIs return, reading
                                    // a missing index throws, the catch ends the filling, and the
                                    // rows left over keep their previous text and fields; two
                                    // results fill only rows one and two.
                                    try {
                                        // The point's string form becomes the row's coordinates,
                                        // posted when the row is tapped.
                                        latlng1 = poiItems.get(0).getLatLonPoint() + "";
                                        city1 = poiItems.get(0).getCityName();
                                        province1 = poiItems.get(0).getProvinceName();
                                        county1 = poiItems.get(0).getAdName();
                                        tv_location_one.setText(poiItems.get(0).getTitle());
                                        // Uses the first POI title when tv_location still has no
                                        // text.
                                        if (StringUtils.isEmpty(tv_location.getText().toString())) {
                                            if (!TextUtils.isEmpty(tv_location_one.getText().toString())) {
                                                tv_location.setText(tv_location_one.getText().toString());
                                            } else {
                                                tv_location.setText(R.string.located_failed);
                                            }
                                        }
                                        latlng2 = poiItems.get(1).getLatLonPoint() + "";
                                        city2 = poiItems.get(1).getCityName();
                                        province2 = poiItems.get(1).getProvinceName();
                                        county2 = poiItems.get(1).getAdName();
                                        tv_location_two.setText(poiItems.get(1).getTitle());
                                        latlng3 = poiItems.get(2).getLatLonPoint() + "";
                                        city3 = poiItems.get(2).getCityName();
                                        province3 = poiItems.get(2).getProvinceName();
                                        county3 = poiItems.get(2).getAdName();
                                        tv_location_three.setText(poiItems.get(2).getTitle());
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        } else {
                            // A success code with no result or query shows this message; other
                            // codes are ignored.
                            ToastUtil.showToast(SelectAddressActivity.this, "附近无数据");
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(com.amap.api.services.core.PoiItem arg0, int arg1) {
                }
            });
            poiSearch.setBound(new com.amap.api.services.poisearch.PoiSearch.SearchBound(latLonPoint, 5000, true));//
            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.searchPOIAsyn();// 异步poi查询
        }
    }

    /**
     * Replaces the listeners initView set on ll_more_address and tv_location. The more-address row
     * opens LocationActivity with the stored city ("济南" if none is stored), the lat and lng read
     * in initData, and type "1".
     */
    protected void MoreAddress() {
        ll_more_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String city = sharePreferenceUtils.getString("userSelectedCity", "济南");
                Intent intent = new Intent(SelectAddressActivity.this, LocationActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty label can be selected. It stores the label and the located
                // province, county and district, which are still null if no fix or geocode reply
                // has arrived, then posts key 13 with the label, latlng and city.
                if (!StringUtils.isEmpty(tv_location.getText().toString())) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location.getText().toString());
                    SharePreferenceMethodUtils.putUserSelectProvince(province);
                    SharePreferenceMethodUtils.putUserSelectCountry(county);
                    SharePreferenceMethodUtils.putUserSelectDistrict(district);
                    EventBus.getDefault().post(new CommonEvent(13, tv_location.getText().toString(), latlng, city));
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Handles the views initView wired to this listener; views without a case, such as et_search
     * and ll_import_address, do nothing here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_anew_location:
                // Type 0 locates again without reapplying the cached fix.
                setLocation(0);
                break;
            case R.id.ll_location_one:
                // A row can be selected only after a POI title fills it. The row's AdName
                // (county1) is stored as both country and district, and key 13 carries the title,
                // latlng1 and city1; the next two rows follow the same pattern with their own
                // fields.
                if (!StringUtils.isEmpty(tv_location_one.getText().toString())) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location_one.getText().toString());
                    SharePreferenceMethodUtils.putUserSelectProvince(province1);
                    SharePreferenceMethodUtils.putUserSelectCountry(county1);
                    SharePreferenceMethodUtils.putUserSelectDistrict(county1);
                    EventBus.getDefault().post(new CommonEvent(13, tv_location_one.getText().toString(), latlng1, city1));
                    onBackPressed();
                }
                break;
            case R.id.ll_location_two:
                if (!StringUtils.isEmpty(tv_location_two.getText().toString())) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location_two.getText().toString());
                    SharePreferenceMethodUtils.putUserSelectProvince(province2);
                    SharePreferenceMethodUtils.putUserSelectCountry(county2);
                    SharePreferenceMethodUtils.putUserSelectDistrict(county2);
                    EventBus.getDefault().post(new CommonEvent(13, tv_location_two.getText().toString(), latlng2, city2));
                    onBackPressed();
                }
                break;
            case R.id.ll_location_three:
                if (!StringUtils.isEmpty(tv_location_three.getText().toString())) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location_three.getText().toString());
                    SharePreferenceMethodUtils.putUserSelectProvince(province3);
                    SharePreferenceMethodUtils.putUserSelectCountry(county3);
                    SharePreferenceMethodUtils.putUserSelectDistrict(county3);
                    EventBus.getDefault().post(new CommonEvent(13, tv_location_three.getText().toString(), latlng3, city3));
                    onBackPressed();
                }
                break;
            case R.id.tv_main_right:
                // Adding an address needs a token; without one the login flow opens instead,
                // otherwise AddAddressActivity starts with type 2.
                String token = SharePreferenceMethodUtils.getAccessToken();
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.gotoLogin(SelectAddressActivity.this);
                } else {
                    Intent intent = new Intent(this, AddAddressActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;
        }
    }

    //改变城市
    protected void city() {
        // Replaces the listener initView set on tv_city; the chosen city comes back through
        // EventBus key 45 in onEventMainThread.
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CityListActivity.class);
                intent.putExtra("type", "home");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
