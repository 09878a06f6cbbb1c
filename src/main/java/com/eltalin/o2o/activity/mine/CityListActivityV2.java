/*
 * Lets the user pick a city, either from a local city database, by keyword search, or from the
 * device location. It then routes the chosen city to a destination chosen by the intent's type
 * extra. A list from DBManager fills CityListAdapter, and the adapter's header shows the AMap
 * location result. A keyword is searched in the local database first, then with an AMap POI search
 * if that finds nothing. A tapped city's coordinates are reverse-geocoded in getAddressByLatLng,
 * and back() then stores the result in preferences, posts an EventBus event, or opens another
 * screen. Location and reverse-geocode results are also stored through SharePreferenceMethodUtils.
 */
package com.eltalin.o2o.activity.mine;

import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.adapter.CityListAdapter;
import com.eltalin.baidushenghuo.adapter.ResultListAdapter;
import com.eltalin.baidushenghuo.bean.City;
import com.eltalin.baidushenghuo.bean.TiTiLatLng;
import com.eltalin.baidushenghuo.db.DBManager;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringCityUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.views.SideLetterBar;
import com.eltalin.common.appconfig.AppManager;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.CitySelectUtils;
import com.eltalin.o2o.utils.LoginUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with EventBus in onCreate and unregisters in onDestroy, so event handling lasts
 * only as long as the activity.
 */
public class CityListActivityV2 extends BaseActivity implements View.OnClickListener {
	public static final String FROM_START = "start";

	private ListView mListView;
	private CityListAdapter mCityAdapter;
	/**
	 * Filled once in initData from the copied database and shared with mCityAdapter.
	 */
	private List<City> mAllCities;

	private ListView mResultListView;
	private ResultListAdapter mResultAdapter;

	private EditText searchBox;
	private ImageView clearBtn;
	private ImageView backBtn;
	private ViewGroup emptyView;
	private ImageView tv_back;
	private RelativeLayout titleContainer;
	private TextView tvTitle;

	private DBManager dbManager;

	private SharePreferenceUtils sharePreferenceUtils;

	private SideLetterBar mLetterBar;

	/**
	 * Read from the intent extra EXTRA_CODE.S_TYPE and matched against EXTRA_TYPE_CODE values in
	 * back(); null or empty means a selection does nothing.
	 */
	private String type = "";

	private AMapLocationClient mLocationClient;


	/**
	 * Raw preference string; isEgglaStyle() treats only "1" as enabled.
	 */
	private String isShowEgglaStyle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list_v2);
		initActivity(false);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		EventBus.getDefault().register(this);
		// initData must run before initView, because initView attaches mCityAdapter to the list.
		// initLocation comes last, because its listener writes to the adapter.
		initData();
		initView();
		initLocation();
	}

	private void initLocation() {
		// Configured for one high-accuracy fix. onLocateClick restarts the same client to get
		// another fix.
		mLocationClient = new AMapLocationClient(this);
		AMapLocationClientOption option = new AMapLocationClientOption();

		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		option.setOnceLocation(true); // 仅一次
		mLocationClient.setLocationOption(option);
		mLocationClient.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				if (aMapLocation != null) {
					if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
						String city = aMapLocation.getCity();
						// A fix without a city name falls back to reverse geocoding, but only when
						// latitude is above zero. A fix with no city and latitude at or below zero
						// goes to the else branch with an empty city.
						if (TextUtils.isEmpty(city) && aMapLocation.getLatitude() > 0) {
							// 城市为空时通过经纬度获取
							getLocationByLatLng("" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude());
						} else { // 可用城市
							String district = aMapLocation.getDistrict();
							String location = StringCityUtils.extractLocation(city, district);
							// Coordinates are stored as decimal strings built by concatenation.
							SharePreferenceMethodUtils.putUserLocationLat("" + aMapLocation.getLatitude());
							SharePreferenceMethodUtils.putUserLocationLng("" + aMapLocation.getLongitude());
							SharePreferenceMethodUtils.putUserLocationCity(city);
							SharePreferenceMethodUtils.putUserLocationAddress(aMapLocation.getAoiName());
							SharePreferenceMethodUtils.putUserSelectDistrict(aMapLocation.getDistrict());
							// The adapter takes longitude before latitude.
							mCityAdapter.updateLocateState(888, location, aMapLocation.getLongitude(), aMapLocation.getLatitude());
						}
					} else {
						// Failure state: no name and zero coordinates. A null location triggers no
						// update at all, so the header keeps its previous state.
						mCityAdapter.updateLocateState(666, null, 0.0, 0.0);
					}
				}
			}
		});
		mLocationClient.startLocation();
	}

	// 通过经纬度获取城市定位信息
	private void getLocationByLatLng(String lat, String lng) {
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
			return;
		}
		GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
		GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {

			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
				if (result != null && result.getRegeocodeAddress() != null) {
					// getRegeocodeAddress() is known to be non-null here before its fields are read.
					String city = result.getRegeocodeAddress().getCity();
					String address;
					// Prefers the first AOI name; a null or empty AOI list falls back to the
					// formatted address.
					if (result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getAois() != null && result.getRegeocodeAddress().getAois().size() > 0) {
						address = result.getRegeocodeAddress().getAois().get(0).getAoiName();
					} else {
						address = result.getRegeocodeAddress().getFormatAddress();
					}
					String district = result.getRegeocodeAddress().getDistrict();
					String location = StringCityUtils.extractLocation(city, district);
					// 定位成功后存储数据
					SharePreferenceMethodUtils.putUserLocationLat(lat);
					SharePreferenceMethodUtils.putUserLocationLng(lng);
					SharePreferenceMethodUtils.putUserLocationCity(city);
					SharePreferenceMethodUtils.putUserLocationAddress(address);
					SharePreferenceMethodUtils.putUserSelectDistrict(result.getRegeocodeAddress().getDistrict());
					// The original strings are parsed back to doubles, in the same
					// longitude-then-latitude order as the direct path.
					mCityAdapter.updateLocateState(888, location, JYMathDoubleUtils.str2Double(lng), JYMathDoubleUtils.str2Double(lat));
				} else {
					mCityAdapter.updateLocateState(666, null, 0.0, 0.0);
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult result, int rCode) {

			}
		};
		geocoderSearch.setOnGeocodeSearchListener(listener);
		LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
		RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(CommonEvent event) {
		switch (event.getKey()) {
			case 25: {
				AppManager.getAppManager().finishActivity(this);
				break;
			}
		}
	}

	@Override
	public void initData() {
		isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
		sharePreferenceUtils = new SharePreferenceUtils(this);
		type = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
		dbManager = new DBManager(this);
		// The database file must be copied before getAllCities or searchCity can query it.
		dbManager.copyDBFile();

		// 初始化所有城市列表
		mAllCities = dbManager.getAllCities();
		mCityAdapter = new CityListAdapter(this, mAllCities);
		mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
			@Override
			public void onCityClick(String name) {

			}

			@Override
			public void onCityClick(String name, String lat, String lng) {
				// City rows carry coordinates, which are reverse-geocoded before back() routes the
				// result.
				getAddressByLatLng(name, lat, lng);
			}

			@Override
			public void onLocateClick() {
				// State 111 is set before the restart so the header changes immediately.
				// mLocationClient exists by then because onCreate calls initLocation before any
				// click can happen.
				mCityAdapter.updateLocateState(111, null, 0.0, 0.0);
				mLocationClient.startLocation();
			}
		});

		// 初始化搜索结果列表
		mResultAdapter = new ResultListAdapter(this, null);
	}
	
	/**
	 * Returns true only for exactly "1". Null, empty or any other value gives false.
	 */
	private boolean isEgglaStyle(){
		if(TextUtils.isEmpty(isShowEgglaStyle))return false;
		else{
			if(isShowEgglaStyle.equals("1")){
				return true;
			}else{
				return false;
			}
		}
		
	}

	@Override
	public void initView() {
		mListView = findViewById(R.id.listview_all_city);
		tv_back = (ImageView) findViewById(R.id.back);
		titleContainer = (RelativeLayout) findViewById(com.eltalin.common.R.id.title_container);
		tvTitle = (TextView) findViewById(com.eltalin.common.R.id.tv_title);
		tv_back.setVisibility(View.VISIBLE);
		tv_back.setOnClickListener(this);
		mListView.setAdapter(mCityAdapter);
		
		// Swaps the title bar to white with black text and a different back icon.
		if(isEgglaStyle()){
			titleContainer.setBackgroundColor(Color.WHITE);
			tvTitle.setTextColor(Color.BLACK);
			tv_back.setImageResource(R.drawable.eggla_ic_back);
		}
		

		TextView overlay = (TextView) findViewById(R.id.tv_letter_overlay);
		mLetterBar = findViewById(R.id.side_letter_bar);
		mLetterBar.setOverlay(overlay);
		mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String letter) {
				// Jumps the city list to the first row of the touched letter.
				int position = mCityAdapter.getLetterPosition(letter);
				mListView.setSelection(position);
			}
		});

		searchBox = findViewById(R.id.et_search);
		searchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
                 
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String keyword = s.toString();
				// An empty keyword, including the one set by the clear button, hides the clear
				// button, the empty view and the results.
				if (TextUtils.isEmpty(keyword)) {
					clearBtn.setVisibility(View.GONE);
					emptyView.setVisibility(View.GONE);
					mResultListView.setVisibility(View.GONE);
				} else {
					clearBtn.setVisibility(View.VISIBLE);
					mResultListView.setVisibility(View.VISIBLE);
					List<City> result = dbManager.searchCity(keyword);
					if(result!=null&&result.size()!=0){
						emptyView.setVisibility(View.GONE);
						mResultAdapter.changeData(result);
					}else{
						// 本地库无结果时通过地图搜索
						searchMapCity(keyword);
					}                
					
				}
			}
		});

		emptyView = findViewById(com.eltalin.common.R.id.empty_view);
		mResultListView = findViewById(R.id.listview_search_result);
		mResultListView.setAdapter(mResultAdapter);
		mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each result is a City holding name, lat and lng strings, handled like a tap in
				// the main list.
				getAddressByLatLng(mResultAdapter.getItem(position).getName(),mResultAdapter.getItem(position).getLat(),mResultAdapter.getItem(position).getLng());
			}
		});

		clearBtn = findViewById(R.id.iv_search_clear);
		backBtn = findViewById(R.id.back);
		clearBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
	}
	
	/**
	 * Asks for one POI on page one with no type and no region, so the whole country is searched.
	 * The first POI's city name becomes a single City row with the POI's coordinates.
	 */
	private void searchMapCity(String content){
		PoiSearch.Query query = new PoiSearch.Query(content, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(1);// 设置每页最多返回多少条poiitem
		query.setPageNum(1);// 设置查第一页

		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

			@Override
			public void onPoiSearched(PoiResult result, int rcode) {
				if (rcode == AMapException.CODE_AMAP_SUCCESS) {
					if (result != null && result.getQuery() != null) {
						// Drops responses whose query differs from this one.
						if (result.getQuery().equals(query)) {
							List<PoiItem> poiItems = result.getPois();
							if(poiItems != null && poiItems.size() > 0  && poiItems.get(0) != null){
								try {
									LatLonPoint latLonPoint = poiItems.get(0).getLatLonPoint();
									Double lat=0.0;
									Double lng=0.0;
									// Without a point, the row carries "0.0" for both coordinates.
									if(latLonPoint!=null){
										lat = latLonPoint.getLatitude();
										lng = latLonPoint.getLongitude();
									}
									String city = poiItems.get(0).getCityName();
									if(ValidateUtil.isNull(city)){
										// A POI without a city name shows the empty view instead
										// of a result.
										emptyView.setVisibility(View.VISIBLE);
									}else{
										// The name passes through sysCommon.convertSHI before it
										// is shown.
										city=sysCommon.convertSHI(city);
										List<City> cityList=new ArrayList<City>();
										City cityBean=new City(city, ""+lat, ""+lng);
										cityList.add(cityBean);
										emptyView.setVisibility(View.GONE);
										mResultAdapter.changeData(cityList);
									}
								} catch (Exception e) {
								}
							}
						}
					}
				}
			}

			@Override
			public void onPoiItemSearched(PoiItem poiItem, int rCode) {
				
			}
		});
		poiSearch.searchPOIAsyn();// 异步搜索
	}
	
	/**
	 * Dispatches on type. "home" opens the map address screen and finishes. "start" stores the
	 * selection and goes to main. "school" and "yunsongcity" store the selection, close, and post
	 * keys 12 or 45 with the city. "yunsongADDRESS" posts key 47 without storing anything. "titi"
	 * forward-geocodes the city. Any other value leaves the activity open.
	 */
	private void back(String city,String lat,String lng,String address){
		if(!StringUtils.isEmpty(type)){
			switch (type) {
			case EXTRA_TYPE_CODE.FROM_HOME:
				CitySelectUtils.gotoMapAddress(this,city,"1",lat,lng,null);
				finish();
				break;
			case EXTRA_TYPE_CODE.FROM_START:
				SharePreferenceMethodUtils.putUserSelectedLat(lat);
				SharePreferenceMethodUtils.putUserSelectedLng(lng);
				SharePreferenceMethodUtils.putUserSelectCity(city);
				SharePreferenceMethodUtils.putUserSelectedAddress(address);
				setListener(city);
				break;
			case EXTRA_TYPE_CODE.SCHOOL:
				SharePreferenceMethodUtils.putUserSelectedLat(lat);
				SharePreferenceMethodUtils.putUserSelectedLng(lng);
				SharePreferenceMethodUtils.putUserSelectCity(city);
				SharePreferenceMethodUtils.putUserSelectedAddress(address);
				// The event is posted after onBackPressed, so listeners receive the city while
				// this screen is already closing.
				onBackPressed();
				EventBus.getDefault().post(new CommonEvent(12,city));
				break;
			case EXTRA_TYPE_CODE.YUNSONGCITY:
				SharePreferenceMethodUtils.putUserSelectedLat(lat);
				SharePreferenceMethodUtils.putUserSelectedLng(lng);
				SharePreferenceMethodUtils.putUserSelectCity(city);
				SharePreferenceMethodUtils.putUserSelectedAddress(address);
				onBackPressed();
				EventBus.getDefault().post(new CommonEvent(45,city));
				break;
			case EXTRA_TYPE_CODE.YUNSONG_ADDRESS:
				onBackPressed();
				EventBus.getDefault().post(new CommonEvent(47,city));
				break;
			case EXTRA_TYPE_CODE.TITI:
				geocodeSearch(city);
				break;
			}
		}
	}

	/*
     * 地理编码，地址转换为经纬度
     */
	private void geocodeSearch(String city) {

		GeocodeSearch geocodeSearch = new GeocodeSearch(this);
		GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {
			/**
			 * 地理编码查询回调
			 */
			@Override
			public void onGeocodeSearched(GeocodeResult result, int rCode) {
				if (result != null && result.getGeocodeAddressList() != null
						&& result.getGeocodeAddressList().size() > 0) {
					GeocodeAddress address = result.getGeocodeAddressList().get(0);
					LatLonPoint latLongPoint = address.getLatLonPoint();
					// Narrowing to float keeps about seven significant digits, so a latitude like
					// 30.274085 keeps roughly its first six decimals.
					float lat  = (float) latLongPoint.getLatitude();
					float lon = (float) latLongPoint.getLongitude();
					TiTiLatLng latLng = new TiTiLatLng(city,lat,lon);
					EventBus.getDefault().post(new CommonEvent(86, latLng));
					finish();

				}
			}

			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

			}
		};
		geocodeSearch.setOnGeocodeSearchListener(listener);
		GeocodeQuery query = new GeocodeQuery(city,city);
		geocodeSearch.getFromLocationNameAsyn(query);
	}

	/**
	 * Goes to main with the city and an empty address, then finishes.
	 */
	private void setListener(String city) {
		LoginUtils.gotoMain(this, city,"");
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.iv_search_clear:
			// Clearing the text also fires afterTextChanged, which hides the same views.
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
		// Stops locating but keeps the client object; EventBus unregistration matches the register
		// call in onCreate.
		EventBus.getDefault().unregister(this);
		mLocationClient.stopLocation();
	}

	/**
	 * Holds the intent extra key under which callers pass the type.
	 */
	public class EXTRA_CODE {
		public static final String S_TYPE = "type";

	}

	/**
	 * The type values that back() recognises.
	 */
	public class EXTRA_TYPE_CODE {
		public static final String FROM_HOME = "home";
		public static final String FROM_START = "start";
		public static final String SCHOOL = "school";
		public static final String YUNSONGCITY = "yunsongcity";
		public static final String YUNSONG_ADDRESS="yunsongADDRESS";
		public static final String TITI = "titi";
	}


	// 根据经纬度逆地理编码出地址名称
	private void getAddressByLatLng(String city,String lat,String lng) {
		if(TextUtils.isEmpty(lat)||TextUtils.isEmpty(lng))
			return;

		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
				if (result != null && result.getRegeocodeAddress() != null) {
					String cityName = result.getRegeocodeAddress().getCity();
					String province = result.getRegeocodeAddress().getProvince();
					// Holds getCountry(), stored as the selected country.
					String county=result.getRegeocodeAddress().getCountry();
					SharePreferenceMethodUtils.putUserSelectCity(cityName);
					SharePreferenceMethodUtils.putUserSelectProvince(province);
					SharePreferenceMethodUtils.putUserSelectCountry(county);
					SharePreferenceMethodUtils.putUserSelectDistrict(result.getRegeocodeAddress().getDistrict());
					if (!TextUtils.isEmpty(cityName)) {
						// Checks that the last character is 市. For a three-character name ending
						// in it, lastIndexOf gives 2 and length minus one is 2, so the difference
						// is 0 and the suffix is cut. Without 市, lastIndexOf gives -1 and nothing
						// changes.
						if (cityName.lastIndexOf("市") - (cityName.length() - 1) == 0) {
							cityName = cityName.substring(0, cityName.length() - 1);
						}
					} else {
						cityName = result.getRegeocodeAddress().getProvince();
						if (!TextUtils.isEmpty(cityName)) {
							if (cityName.lastIndexOf("省") - (cityName.length() - 1) == 0) {
								cityName = cityName.substring(0, cityName.length() - 1);
							}
						}
					}

					String address;
					try {
						// A null or empty AOI list throws, and the catch falls back to the
						// formatted address.
						address = result.getRegeocodeAddress().getAois().get(0).getAoiName();
					} catch (Exception e) {
						address = result.getRegeocodeAddress().getFormatAddress();
					}

					// If both city and province came back empty, the picked name is used.
					cityName=TextUtils.isEmpty(cityName)?city:cityName;
					back(cityName,lat,lng,address);
				} else {
					back(city,lat,lng,"");
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult result, int rCode) {

			}
		};

		geocoderSearch.setOnGeocodeSearchListener(listener);
		LatLonPoint lp = new LatLonPoint(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
		RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	/**
	 * Applies the same 市 and 省 trimming to a location fix. It then stores the city, the AOI name
	 * as the address, and the coordinates as strings.
	 */
	private void setLocationInfo(AMapLocation aMapLocation) {
		// 城市
		String cityName = aMapLocation.getCity();
		if (!TextUtils.isEmpty(cityName)) {
			if (cityName.lastIndexOf("市") - (cityName.length() - 1) == 0) {
				cityName = cityName.substring(0, cityName.length() - 1);
			}
		} else {
			cityName = aMapLocation.getProvince();
			if (!TextUtils.isEmpty(cityName)) {
				if (cityName.lastIndexOf("省") - (cityName.length() - 1) == 0) {
					cityName = cityName.substring(0, cityName.length() - 1);
				}
			}
		}
		SharePreferenceMethodUtils.putUserLocationCity(cityName);

		// 地址
		setLocationAddress(aMapLocation);

		// 经纬度
		SharePreferenceMethodUtils.putUserLocationLat("" + aMapLocation.getLatitude());
		SharePreferenceMethodUtils.putUserLocationLng("" + aMapLocation.getLongitude());
	}

	private void setLocationAddress(AMapLocation aMapLocation) {
		SharePreferenceMethodUtils.putUserLocationAddress(aMapLocation.getAoiName());
	}

	/**
	 * Opens main with the city and address, then closes this screen.
	 */
	private void enterHome(String cityName, String address) {
		LoginUtils.gotoMain(this, cityName,address);
		this.finish();
	}
}
