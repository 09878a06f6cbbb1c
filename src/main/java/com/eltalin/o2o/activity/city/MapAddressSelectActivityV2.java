/*
 * Lets the user pick an address by panning a map or by typing a search, then hands the picked
 * place back to the rest of the app. onCreate builds the views and listeners, reads the start
 * coordinates from the intent and places a MapView with a marker fixed at screen centre. Each
 * camera move copies the centre into lat/lng and runs a paged POI search within 5000 m of it; the
 * radio group picks the keyword, and pull-up loads further pages into the same list. Typing runs
 * AMap input tips into a second list. Tapping an item in either list fills a SiteBean and,
 * depending on selectType, posts EventBus events and/or writes SharePreferenceMethodUtils values
 * before closing the screen.
 */
package com.eltalin.o2o.activity.city;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melladex.yunsong.R;
import com.common.utils.JYMathDoubleUtils;
import com.eltalin.baidushenghuo.BaseActivity1;
import com.eltalin.baidushenghuo.adapter.LocationAdapter;
import com.eltalin.baidushenghuo.adapter.SelectAddressPopAdapter;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.listview.PullToRefreshListView;
import com.eltalin.common.bean.AddressBean;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.activity.common.SelectAddressActivityV2;
import com.eltalin.o2o.app.SystemBarTintManagerV2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the camera listener in setMap, so every pan or zoom of the map reaches
 * onCameraChange.
 */
public class MapAddressSelectActivityV2 extends
        BaseActivity1 implements AMap.OnCameraChangeListener {

    /**
     * Intent extra keys read by onCreate, initData and setUpMap.
     */
    public class EXTRA_CODE {
        /**
         * Same key that initData reads with getInt, so callers must put it as an int.
         */
        public static final String S_TYPE = "type";
        public static final String S_CITY = "city";
        public static final String S_LAT = "lat";
        public static final String S_LNG = "lng";
        public static final String S_SELECT_TYPE = "selectType";
    }

    /**
     * Values of the selectType extra; each list click handler branches on these to decide which
     * events to post and what to store.
     */
    public class EXTRA_SELECT_TYPE_CODE {
        public static final String ADDRESS_ADD = "address_add";
        public static final String ADDRESS_SELECT = "address_select";
        public static final String ADDRESS_WEBVIEW = "address_webview";
    }

    /**
     * Taken from the first MapView only, in setMap's null check; the camera listener and map setup
     * happen once with it.
     */
    private AMap aMap;

    // 声明mListener对象，定位监听器
    private LocationSource.OnLocationChangedListener mListener;
    private List<PoiItem> poiItems;
    // 当前结果对象
    private PoiResult poiResult;      // poi返回的结果
    /**
     * Pipe-separated POI category names passed as the type filter of every PoiSearch.Query built
     * in doSearchQuery.
     */
    private String ipoStr = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅"
            + "|政府机构及社会团体|科教文化服务|交通设施服务"
            + "|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
    // 当前页面，从1开始计数（高德把小于1的页码当作第1页）
    private int currentPage = 1;
    //位置搜索接口
    private PoiSearch poiSearch;
    /**
     * Holds the most recent query; the search callback compares each result's query with it, so a
     * response to a replaced query is dropped.
     */
    private PoiSearch.Query query;
    private Marker locationMarker;
    private AMapLocation myAMapLocation;
    private LocationAdapter locationAdapter;
    /**
     * Backing list of myListView: replaced on a type 1 load and appended to on load-more, and read
     * by the item click handler.
     */
    private List<PoiItem> myPoiItems;
    private PullToRefreshListView myListView;
    private RadioGroup rg_location;
    private MapView mapView;
    /**
     * Start at 0, then take the intent values in onCreate and the camera target in onCameraChange;
     * they are the centre for both the POI search bound and the reverse geocode in getCity.
     */
    private double lat = 0;
    private double lng = 0;
    private int type = 0;
    //当前城市
    private String city = "北京";
    private ImageView tv_back;
    private TextView tv_search;
    /**
     * Written only from the asynchronous reverse geocode in getCity, so it may be null until the
     * first callback arrives.
     */
    private String nowCity;
    private EditText et_search;
    /**
     * Empty here; initData replaces it with the intent value or ADDRESS_SELECT, so the click
     * handlers always see a non-empty value.
     */
    private String selectType = "";

    private ListView lv_city;
    private LinearLayout ll_content;

    private RelativeLayout mContainerLayout;
    private LinearLayout.LayoutParams mParams;

    private LatLng target;
    private SharePreferenceUtils sharePreferenceUtils;

    private Inputtips.InputtipsListener inputTipsListener = null;
    /**
     * Filled by the input-tips callback and read by position in the tip list click handler.
     */
    private List<SiteBean> siteBeanList = new ArrayList<SiteBean>();
    private SelectAddressPopAdapter selectAddressPopAdapter = null;

    private LinearLayout llImportAddress;
    private LinearLayout llTitleSetting;
    /**
     * Preference flag read in initView; only the string "1" turns on the alternate colours and
     * stops SelectAddressActivityV2 from being finished on selection.
     */
    private String isShowEgglaStyle;

    /**
     * Order matters: initView must find mContainerLayout before setMap adds the MapView to it, and
     * lat/lng must be parsed from the intent before setMap builds the starting camera.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_address_select_v2);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        initActivity(false);

        initView();
        initData();
        //初始化点击事件
        initListener();

        try {
            // If either parse throws, both coordinates fall back to 0, so the map starts at 0,0
            // rather than with one value missing.
            lat = JYMathDoubleUtils.str2Double(getIntent().getStringExtra(EXTRA_CODE.S_LAT));
            lng = JYMathDoubleUtils.str2Double(getIntent().getStringExtra(EXTRA_CODE.S_LNG));
        } catch (Exception e) {
            lat = 0;
            lng = 0;
        }

        try {
            // getStringExtra returns null when the extra is absent, so this replaces the "北京"
            // default even then.
            city = getIntent().getStringExtra(EXTRA_CODE.S_CITY);
        } catch (Exception e) {
        }

        setMap(savedInstanceState);
    }

    /**
     * Null, empty or any value other than "1" gives false.
     */
    private boolean isEgglaStyle() {
        return !TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1");
    }

    /**
     * 按城市名发起地理编码查询，回调后加载地图
     */
    private void getLatLngByCity(String cityName, final Bundle savedInstanceState) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

                String newCity = result.getRegeocodeAddress().getCity();
                if (!TextUtils.isEmpty(newCity)) {
                    // 判断是否以"市"字结尾，如果是则去掉“市”
                    if ("市".equalsIgnoreCase(newCity.substring(newCity.length() - 1, newCity.length()))) {
                        newCity = newCity.substring(0, newCity.length() - 1);
                    }
                }

                // When the first AOI exists its name replaces the trimmed city; if the AOI list is
                // missing or empty the exception path uses the formatted address instead.
                try {
                    newCity = result.getRegeocodeAddress().getAois().get(0).getAoiName();
                } catch (Exception e) {
                    newCity = result.getRegeocodeAddress().getFormatAddress();
                }

                setMap(savedInstanceState);

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(cityName, cityName);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Builds the MapView in code with its initial camera at lat/lng, attaches it to
     * mContainerLayout and sets up the marker once the map has loaded.
     */
    private void setMap(Bundle savedInstanceState) {
        AMapOptions aOptions = new AMapOptions();
        LatLng latLng = new LatLng(lat, lng);
        // Zoom 10 is only the starting camera; setUpMap moves the camera to zoom 14 straight
        // afterwards.
        aOptions.camera(new CameraPosition(latLng, 10, 0, 0));
        mapView = new MapView(this, aOptions);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContainerLayout.addView(mapView, mParams);//这个layout是你地图的容器布
        // aMap is taken and configured only on the first call, so setUpMap's polling runnable and
        // the camera listener are set up once.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
            aMap.setOnCameraChangeListener(this);
        }
        // The marker waits for the load callback so the camera target can be projected to real
        // screen pixels.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addMarkerInScreenCenter();
            }
        });
    }

    /**
     * Projects the camera target to pixel coordinates and pins a marker there by pixels, so the
     * marker marks the point the POI search is centred on while the map moves beneath it.
     */
    private void addMarkerInScreenCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);

        View view = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);
        Bitmap bitmap = convertViewToBitmap(view);
        // An anchor of 0.5,0.5 puts the centre of the icon, not its bottom edge, on the centre
        // pixel.
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setObject("tag");
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker.setZIndex(1);
    }

    /**
     * Measures with UNSPECIFIED so the view takes its natural size, lays it out at that size and
     * returns its drawing cache as the marker bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Finds all views, applies the alternate style when the flag is "1" and configures the POI
     * list for pull-up paging only.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void initView() {
        myListView = (PullToRefreshListView) findViewById(com.eltalin.common.R.id.list);
        rg_location = (RadioGroup) findViewById(R.id.rg_location);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_search = (TextView) findViewById(R.id.tv_search);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_city = (ListView) findViewById(R.id.lv_city);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        llImportAddress = (LinearLayout) findViewById(R.id.ll_import_address);
        llTitleSetting = (LinearLayout) findViewById(R.id.ll_title_setting);

        isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
        // The inner check picks between two accent colours for the import bar; the title bar and
        // back icon change the same way in both cases.
        if (isEgglaStyle()) {
            if ("1".equals(SharePreferenceMethodUtils.getIsUseHanmeiStyle())) {
                llImportAddress.setBackgroundColor(ContextCompat.getColor(this, com.eltalin.signin.R.color.colorAccent));
            } else {
                llImportAddress.setBackgroundColor(ContextCompat.getColor(this, R.color.EgglaColorMineBg));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llTitleSetting.setBackground(ContextCompat.getDrawable(this, R.drawable.eggla_shape_homesearch_bg));
            } else {
                llTitleSetting.setBackgroundResource(R.drawable.eggla_shape_homesearch_bg);
            }
            tv_back.setImageResource(R.drawable.eggla_ic_back);
        }


        // Pull-down is switched off and pull-up drives onLoadMore, which is the only way to reach
        // pages beyond the first.
        myListView.setPullRefreshEnable(false);
        myListView.setPullLoadEnable(true);
        // setMap adds the MapView to this container, so it must be found before setMap runs.
        mContainerLayout = (RelativeLayout) findViewById(R.id.activity_location);
    }

    /**
     * getExtras() must be non-null here, so the intent has to carry at least one extra; a missing
     * "type" reads as 0.
     */
    @Override
    public void initData() {
        type = getIntent().getExtras().getInt("type");
        sharePreferenceUtils = new SharePreferenceUtils(this);

        try {
            selectType = getIntent().getStringExtra(EXTRA_CODE.S_SELECT_TYPE);
        } catch (Exception e) {
            selectType = EXTRA_SELECT_TYPE_CODE.ADDRESS_SELECT;
        }

        // After this check selectType is never null or empty, so selectType.equals and the switch
        // in the click handlers can rely on it.
        if (TextUtils.isEmpty(selectType)) {
            selectType = EXTRA_SELECT_TYPE_CODE.ADDRESS_SELECT;
        }
    }

    //输入框监听
    private void initSearchListener() {
        // Switches between the POI panel and the suggestion list as the text changes and sends a
        // tips query for non-blank text.
        if (et_search != null) {
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Clearing the field brings back the map and POI list (ll_content) and hides
                    // the suggestions.
                    if (TextUtils.isEmpty(et_search.getText().toString())) {
                        ll_content.setVisibility(View.VISIBLE);
                        lv_city.setVisibility(View.GONE);
                    } else {
                        ll_content.setVisibility(View.GONE);
                        lv_city.setVisibility(View.VISIBLE);
                        // The tips listener and its adapter are created on first use, before the
                        // first query needs them.
                        if (inputTipsListener == null) {
                            initInputTipsListener();
                        }
                        String newText = charSequence.toString().trim();
                        // Whitespace-only input shows the suggestion list but sends no query,
                        // because the text is trimmed first.
                        if (!StringUtils.isEmpty(newText)) {
                            tipsQuery(city, newText);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Creates the suggestion adapter and its click handler once, then builds the listener that
     * turns AMap tips into SiteBean rows.
     */
    private void initInputTipsListener() {
        if (selectAddressPopAdapter == null) {
            selectAddressPopAdapter = new SelectAddressPopAdapter(this, siteBeanList);
            lv_city.setAdapter(selectAddressPopAdapter);
            lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

                    if (siteBeanList.get(position) == null) {
                    }

                    final SiteBean bean = siteBeanList.get(position);
                    // Tips without a point leave lat/lng unset, so tapping such a row does
                    // nothing.
                    if (bean != null && bean.getLat() != null && bean.getLng() != null) {
                        GeocodeSearch geocoderSearch = new GeocodeSearch(MapAddressSelectActivityV2.this);
                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

                                if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                                    return;
                                }
                                // The trailing 市 is dropped only when it is the last character:
                                // for "上海市", lastIndexOf gives 2 and length-1 is 2, so the result
                                // is "上海".
                                String city = regeocodeResult.getRegeocodeAddress().getCity();
                                if (!TextUtils.isEmpty(city)) {
                                    if (city.lastIndexOf("市") - (city.length() - 1) == 0) {
                                        city = city.substring(0, city.length() - 1);
                                    }
                                } else {
                                    // With no city in the result the province stands in, minus a
                                    // trailing 省: "广东省" becomes "广东".
                                    city = regeocodeResult.getRegeocodeAddress().getProvince();
                                    if (!TextUtils.isEmpty(city) && city.lastIndexOf("省") - (city.length() - 1) == 0) {
                                        city = city.substring(0, city.length() - 1);
                                    }
                                }
                                // Replaces the district that the tips callback stored as the
                                // bean's city with the reverse-geocoded city.
                                bean.setCity(city);

                                try {
                                    String province = regeocodeResult.getRegeocodeAddress().getProvince();
                                    if (!TextUtils.isEmpty(province) && province.lastIndexOf("省") - (province.length() - 1) == 0) {
                                        province = province.substring(0, province.length() - 1);
                                    }
                                    bean.setProvince(province);
                                    bean.setCounty(regeocodeResult.getRegeocodeAddress().getDistrict());
                                } catch (Exception e) {
                                }

                                // The webview mode only posts the bean; every other mode stores
                                // the choice in preferences and posts the events the rest of the
                                // app reacts to.
                                if (selectType.equals(EXTRA_SELECT_TYPE_CODE.ADDRESS_WEBVIEW)) {
                                    EventBus.getDefault().post(new CommonEvent(42, bean));
                                } else {
                                    setUserSelectedAddress(bean.getLat() + "", bean.getLng() + "", bean.getCity(), bean.getName());
                                    SharePreferenceMethodUtils.putUserSelectedLat(bean.getLat() + "");
                                    SharePreferenceMethodUtils.putUserSelectedLng(bean.getLng() + "");
                                    SharePreferenceMethodUtils.putUserSelectCity(bean.getCity());
                                    SharePreferenceMethodUtils.putUserSelectProvince(bean.getProvince());
                                    SharePreferenceMethodUtils.putUserSelectCountry(bean.getCounty());
                                    // The district from the reverse geocode is stored under both
                                    // the country and the district keys.
                                    SharePreferenceMethodUtils.putUserSelectDistrict(bean.getCounty());
                                    EventBus.getDefault().post(new CommonEvent(14, bean));
                                    EventBus.getDefault().post(new AddressBean(bean.getProvince(), bean.getCity(), bean.getCounty()));
                                }

                                try {
                                    // Outside the alternate style the address list screen is
                                    // closed too, so the user returns past it; any exception here
                                    // is ignored so the screen still closes.
                                    if (SelectAddressActivityV2.instance != null && !isEgglaStyle()) {
                                        SelectAddressActivityV2.instance.finish();
                                    }
                                } catch (Exception e) {
                                }

                                // Runs inside the reverse-geocode callback, so the screen closes
                                // only after a successful lookup; an error code leaves it open.
                                onBackPressed();
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }
                        });
                        LatLonPoint lp = new LatLonPoint(bean.getLat(), bean.getLng());
                        // Reverse geocodes the tip's point with a 500 m search radius in AMap
                        // coordinates.
                        RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);
                        geocoderSearch.getFromLocationAsyn(query);
                    }
                }
            });
        }
        // Handles every tips response the same way, whether it came from typing or from the search
        // button.
        inputTipsListener = new Inputtips.InputtipsListener() {

            @Override
            public void onGetInputtips(List<Tip> list, int resultCode) {

                // A non-success code changes nothing, so the previous suggestions stay on screen.
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回

                    // Old suggestions are removed before the new ones are added, so the list shows
                    // only the latest response.
                    if (siteBeanList != null && siteBeanList.size() > 0) {
                        siteBeanList.clear();
                    }

                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            SiteBean bean = new SiteBean();
                            bean.setName(list.get(i).getName());
                            // The tip's district is a first value for city; the click handler
                            // overwrites it after reverse geocoding.
                            bean.setCity(list.get(i).getDistrict());
                            if (list.get(i).getPoint() != null) {
                                bean.setLat(list.get(i).getPoint().getLatitude());
                                bean.setLng(list.get(i).getPoint().getLongitude());
                            }
                            bean.setAdress(list.get(i).getAddress());
                            siteBeanList.add(bean);
                        }
                        // Notified in both branches, so an empty response still refreshes the list
                        // to show it empty.
                        selectAddressPopAdapter.notifyDataSetChanged();
                    } else {
                        selectAddressPopAdapter.notifyDataSetChanged();
                    }
                }

            }
        };
    }

    // 查询
    private void tipsQuery(final String city, String newText) {
        // The city is sent with 市 appended: city "北京" becomes "北京市".
        InputtipsQuery inputquery = new InputtipsQuery(newText, city + "市");
        // With cityLimit false the city only ranks results, so tips from other cities can still
        // appear.
        inputquery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(inputTipsListener);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Wires the back and search buttons, POI list clicks, paging, category changes and the text
     * watcher.
     */
    @Override
    public void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs the same tips query as typing, for the current trimmed text.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputTipsListener == null) {
                    initInputTipsListener();
                }
                String newText = et_search.getText().toString().trim();
                if (!StringUtils.isEmpty(newText)) {

                    tipsQuery(city, newText);
                }
            }
        });
        //侦听ListItem之点击
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // A fresh bean per click; if any lookup below throws, the bean keeps only the
                // fields set before the failure and is still posted.
                final SiteBean bean = new SiteBean();
                try {

                    // List positions are one ahead of myPoiItems: position 1 reads myPoiItems[0].
                    String city = myPoiItems.get(index - 1).getCityName();
                    if (!TextUtils.isEmpty(city)) {
                        // Same trailing-character check as in the tips handler: "杭州市" becomes
                        // "杭州", and an empty city falls back to the province without 省.
                        if (city.lastIndexOf("市") - (city.length() - 1) == 0) {
                            city = city.substring(0, city.length() - 1);
                        }
                    } else {
                        city = myPoiItems.get(index - 1).getProvinceName();

                        if (!TextUtils.isEmpty(city) && city.lastIndexOf("省") - (city.length() - 1) == 0) {
                            city = city.substring(0, city.length() - 1);
                        }
                    }

                    // Latitude and longitude come from the POI's own point, not the map centre.
                    bean.setLng(myPoiItems.get(index - 1).getLatLonPoint().getLongitude());
                    bean.setLat(myPoiItems.get(index - 1).getLatLonPoint().getLatitude());
                    bean.setAdress(myPoiItems.get(index - 1).getTitle());
                    bean.setCity(city);
                    bean.setSnippet(myPoiItems.get(index - 1).getSnippet());
                    bean.setName(myPoiItems.get(index - 1).getTitle());

                    String province = myPoiItems.get(index - 1).getProvinceName();
                    if (!TextUtils.isEmpty(province) && province.lastIndexOf("省") - (province.length() - 1) == 0) {
                        province = province.substring(0, province.length() - 1);
                    }

                    bean.setProvince(province);
                    // The POI's area name fills county, which the select mode stores under both
                    // the country and district keys.
                    bean.setCounty(myPoiItems.get(index - 1).getAdName());

                } catch (Exception e) {
                }

                // An unknown selectType matches no case, but event 25, the AddressBean and the
                // close below still run.
                switch (selectType) {
                    // Add mode only posts the bean under event 26 and stores nothing.
                    case EXTRA_SELECT_TYPE_CODE.ADDRESS_ADD: {
                        EventBus.getDefault().post(new CommonEvent(26, bean));
                        break;
                    }
                    // Select mode writes the chosen point to preferences, using the POI title as
                    // the stored address, and posts event 14.
                    case EXTRA_SELECT_TYPE_CODE.ADDRESS_SELECT:
                        setUserSelectedAddress(bean.getLat() + "", bean.getLng() + "", bean.getCity(), bean.getName());
                        SharePreferenceMethodUtils.putUserSelectCity(bean.getCity());
                        SharePreferenceMethodUtils.putUserSelectProvince(bean.getProvince());
                        SharePreferenceMethodUtils.putUserSelectCountry(bean.getCounty());
                        SharePreferenceMethodUtils.putUserSelectDistrict(bean.getCounty());
                        EventBus.getDefault().post(new CommonEvent(14, bean));
                        break;
                    case EXTRA_SELECT_TYPE_CODE.ADDRESS_WEBVIEW:
                        EventBus.getDefault().post(new CommonEvent(42, bean));
                        break;
                }

                // Same rule as the tips handler: outside the alternate style the address list
                // screen is closed as well.
                try {
                    if (SelectAddressActivityV2.instance != null && !isEgglaStyle()) {
                        SelectAddressActivityV2.instance.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Event 25 and the AddressBean are posted for every select type, unlike the tips
                // path.
                EventBus.getDefault().post(new CommonEvent(25));

                EventBus.getDefault().post(new AddressBean(bean.getProvince(), bean.getCity(), bean.getCounty()));

                // Closes this screen straight away, since this path makes no network call.
                onBackPressed();
            }
        });
        // 加载更多

        myListView.setXListViewListener(new PullToRefreshListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Pull-down is disabled in initView, so this only ends the list's loading state.
                myListView.onLoad();
            }

            @Override
            public void onLoadMore() {

                // The page is advanced before the query, so the first load-more asks for page 2;
                // if no known radio button is checked the page still advances but no search is
                // sent.
                currentPage++;
                if (rg_location.getCheckedRadioButtonId() == R.id.rb_all) {
                    doSearchQuery("", currentPage, 2);
                } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xzl) {
                    doSearchQuery("写字楼", currentPage, 2);
                } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xq) {
                    doSearchQuery("小区", currentPage, 2);
                } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_school) {
                    doSearchQuery("学校", currentPage, 2);
                }
            }
        });
        // Changing the category restarts paging at page 1 and rebuilds the list (type 1).
        rg_location.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_all) {
                    currentPage = 1;
                    doSearchQuery("", currentPage, 1);
                } else if (checkedId == R.id.rb_xzl) {
                    currentPage = 1;
                    doSearchQuery("写字楼", currentPage, 1);
                } else if (checkedId == R.id.rb_xq) {
                    currentPage = 1;
                    doSearchQuery("小区", currentPage, 1);
                } else if (checkedId == R.id.rb_school) {
                    currentPage = 1;
                    doSearchQuery("学校", currentPage, 1);
                }

            }
        });
        // Registered last, after the tips and list handlers it depends on are in place.
        initSearchListener();

    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 自定义系统定位小蓝点
        setUpLocationStyle();
        // Overrides the zoom 10 of the starting camera built in setMap.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置为true表示显示定位层并可触发定位
        if (getIntent().getStringExtra("selectType") != null) {
            // Checks the raw intent rather than the selectType field, so the location layer turns
            // on only when the extra was really passed.
            aMap.setMyLocationEnabled(true);
        }

        // 每秒检查一次定位，位置变化时重新搜索周边
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // First tick: copy the app's location and always run a fresh page 1 search for the
                // checked category.
                if (myAMapLocation == null) {
                    myAMapLocation = ((MyApplication) getApplication()).myAMapLocation;
                    currentPage = 1;
                    if (rg_location.getCheckedRadioButtonId() == R.id.rb_all) {
                        doSearchQuery("", currentPage, 1);
                    } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xzl) {
                        doSearchQuery("写字楼", currentPage, 1);
                    } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xq) {
                        doSearchQuery("小区", currentPage, 1);
                    } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_school) {
                        doSearchQuery("学校", currentPage, 1);
                    }
                } else {
                    // Later ticks search again only when latitude or longitude changed; the search
                    // itself is still centred on lat/lng, the map centre, not on this location.
                    if (myAMapLocation.getLatitude() != ((MyApplication) getApplication()).myAMapLocation.getLatitude() ||
                            myAMapLocation.getLongitude() != ((MyApplication) getApplication()).myAMapLocation.getLongitude()) {
                        myAMapLocation = ((MyApplication) getApplication()).myAMapLocation;
                        currentPage = 1;
                        if (rg_location.getCheckedRadioButtonId() == R.id.rb_all) {
                            doSearchQuery("", currentPage, 1);
                        } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xzl) {
                            doSearchQuery("写字楼", currentPage, 1);
                        } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xq) {
                            doSearchQuery("小区", currentPage, 1);
                        } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_school) {
                            doSearchQuery("学校", currentPage, 1);
                        }
                    }
                }

                // Forwards the app's location to the location-source listener when one has been
                // set.
                if (mListener != null) {
                    mListener.onLocationChanged(((MyApplication) getApplication()).myAMapLocation);
                }

                // Re-posts itself every second until onDestroy removes all callbacks on myHandler.
                myHandler.postDelayed(this, 1000L);
            }
        }, 1000);

    }

    /**
     * 定制定位小蓝点的样式，设置定位的类型
     */
    private void setUpLocationStyle() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A zero stroke width and a zero (transparent) fill colour hide the accuracy circle,
        // leaving only the gps_point icon.
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(0);
        // The interval is in milliseconds, so 200000 means one location update every 200 s.
        myLocationStyle.interval(200000);
        myLocationStyle.myLocationType(4);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.gps_point));
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Created on the main thread, so the polling runnable and the list updates it carries run on
     * the UI thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sent by showLocationInfo after an appended page so the list's load state ends once
            // the new rows are in.
            if (msg.what == 10051) {

                myListView.onLoad();
            }

        }


    };

    /**
     * 设置当前地址信息
     *
     * @param lat
     * @param lng
     * @param city
     * @param address
     */
    private void setUserSelectedAddress(String lat, String lng, String city, String address) {
        // Both callers pass the bean's name as the address, so the stored address is the place
        // name.
        SharePreferenceMethodUtils.putUserSelectCity(city);
        SharePreferenceMethodUtils.putUserSelectedLat(lat);
        SharePreferenceMethodUtils.putUserSelectedLng(lng);
        SharePreferenceMethodUtils.putUserSelectedAddress(address);
    }

    /**
     * Reverse geocodes lat/lng within 500 m and stores the trimmed city, or the trimmed province
     * when the city is empty, in nowCity.
     */
    private void getCity() {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                // On error codes or null results nowCity keeps its previous value.
                nowCity = regeocodeResult.getRegeocodeAddress().getCity();
                if (!TextUtils.isEmpty(nowCity)) {
                    if (nowCity.lastIndexOf("市") - (nowCity.length() - 1) == 0) {
                        nowCity = nowCity.substring(0, nowCity.length() - 1);
                    }
                } else {
                    nowCity = regeocodeResult.getRegeocodeAddress().getProvince();
                    if (!TextUtils.isEmpty(nowCity) && nowCity.lastIndexOf("省") - (nowCity.length() - 1) == 0) {
                        nowCity = nowCity.substring(0, nowCity.length() - 1);
                    }
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        LatLonPoint lp = new LatLonPoint(lat, lng);
        RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);

        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(String info, int page, final int type) {
        // getCity only starts an asynchronous lookup, so the query below uses the nowCity from an
        // earlier callback, or null on the first search.
        getCity();
        // Page size 20 means page 2 asks for the second block of 20 results around the centre.
        query = new PoiSearch.Query(info, ipoStr, nowCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);// 设置查询页码

        LatLonPoint lp = new LatLonPoint(lat, lng);
        if (lp != null) {
            // A new PoiSearch per call; only the latest query field counts, because older
            // callbacks fail the equality check below.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                @Override
                public void onPoiSearched(PoiResult result, int rcode) {


                    if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getQuery() != null) {// 搜索poi的结果
                            // Drops a response whose query is no longer the current one, so a fast
                            // camera move cannot fill the list with results for an earlier centre.
                            if (result.getQuery().equals(query)) {// 是否是同一条

                                poiResult = result;
                                poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                                List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索关键字建议，如果需要，可以借鉴

                                // An empty page leaves the list as it was, whether it was a first
                                // load or load-more.
                                if (poiItems != null && poiItems.size() > 0) {
                                    showLocationInfo(type, poiItems);
                                } else if (suggestionCities != null
                                        && suggestionCities.size() > 0) {

                                }
                            }
                        } else {
                            // The toast is shown only for a success code with a null result or
                            // query.
                            ToastUtil.showToast(context, "附近无数据");
                        }

                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem item, int rcode) {

                }
            });

            /*****搜索周边*****/
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 5000, true));// 第一个参数表示搜索中心点坐标，第二个参数表示搜索半径，第三个参数表示是否按照距离排序

            // The bound set just above limits the search to 5000 m around lat/lng, ordered by
            // distance.
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * 显示搜索结果，type为1时重建列表，否则追加到当前列表
     *
     * @param type 1为首次加载，其他为加载更多
     * @param list 数据信息
     */
    private void showLocationInfo(int type, List<PoiItem> list) {

        // Type 1 copies the page into a new list and a new adapter, dropping all earlier pages.
        if (type == 1) {
            myPoiItems = new ArrayList<PoiItem>();
            for (PoiItem info : list) {
                myPoiItems.add(info);
            }

            locationAdapter = new LocationAdapter(context, myPoiItems);
            myListView.setAdapter(locationAdapter);
        } else {
            // Appending needs an earlier type 1 load to have created myPoiItems and
            // locationAdapter.
            for (PoiItem info : list) {
                myPoiItems.add(info);
            }
            locationAdapter.notifyDataSetChanged();
            // Sent through the handler so the list ends its loading state after the new rows are
            // announced.
            myHandler.obtainMessage(10051).sendToTarget();
        }
    }

    /**
     * Clearing every callback and message stops the one-second polling runnable and any pending
     * message 10051 from running after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myHandler.removeCallbacksAndMessages(null);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Every camera move re-centres the search on the new target and rebuilds the list,
        // restarting paging at page 1.
        target = cameraPosition.target;
        lat = 0;
        lng = 0;
        lat = target.latitude;
        lng = target.longitude;
        currentPage = 1;
        // Searches with an empty keyword whichever category button is checked.
        doSearchQuery("", currentPage, 1);
    }
}
