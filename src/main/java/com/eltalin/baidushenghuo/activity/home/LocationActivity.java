/*
 * Lets the user pick an address from points of interest near the map centre or from typed
 * suggestions, then publishes it. onCreate reads lat/lng and city from the intent and setMap
 * builds the map; each camera move then re-centres lat/lng and runs doSearchQuery, whose pages
 * showLocationInfo puts in the list, with the radio group choosing the keyword. Typing swaps in a
 * suggestion list fed by Inputtips, and a picked suggestion is reverse-geocoded for city, province
 * and district. Either pick, per selectType, posts a CommonEvent over EventBus, may save it to
 * preferences, and closes this screen and SelectAddressActivity.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.common.utils.JYMathDoubleUtils;
import com.eltalin.baidushenghuo.BaseActivity1;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.LocationAdapter;
import com.eltalin.baidushenghuo.adapter.SelectAddressPopAdapter;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.listview.PullToRefreshListView;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.o2o.app.SystemBarTintManagerV2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to camera changes so that the search centre and the nearby list follow the map as it is
 * dragged.
 */
public class LocationActivity extends BaseActivity1 implements AMap.OnCameraChangeListener {

	/**
	 * Page number sent with the POI search; load-more increments it, while a radio change or a
	 * change of the app's location resets it to 0.
	 */
	private int currentPage = 0;
	private PoiResult poiResult;
	private PullToRefreshListView myListView;
	/**
	 * Items of the latest result page only; myPoiItems holds everything the list shows.
	 */
	private List<PoiItem> poiItems;
	/**
	 * Backing list of the POI list adapter, replaced in mode 1 and appended to in mode 2 by
	 * showLocationInfo; row clicks read it at position-1.
	 */
	private List<PoiItem> myPoiItems;
	private PoiSearch poiSearch;
	private LocationAdapter locationAdapter;
	private RadioGroup rg_location;
	/**
	 * Most recent query; the search callback compares each result against it so that a response to
	 * an outdated request is not shown.
	 */
	private PoiSearch.Query query;

	/**
	 * Pipe-separated POI categories passed as the type filter of every PoiSearch.Query.
	 */
	private String ipoStr = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|"
	+ "购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|"
	+ "科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";

	private AMap aMap;
	private MapView mapView;
	private RelativeLayout mContainerLayout;
	private AMapLocation myAMapLocation;
	private Marker locationMarker;

	private LocationSource.OnLocationChangedListener mListener;
	private LatLng target;
	private TextView tv_back;
	private TextView tv_search;
	private EditText et_search;
	private LinearLayout ll_content;
	private ListView lv_city;

	/**
	 * Search centre: starts from the intent extras (0,0 when they fail to parse) and is
	 * overwritten by the camera target on every camera change.
	 */
	private double lat = 0d, lng = 0d;
	/**
	 * Read from the intent extras in initData; separate from the type parameter of doSearchQuery
	 * and showLocationInfo, which chooses rebuild (1) or append (2).
	 */
	private int type = 0;
	/**
	 * City name without the trailing 市; tipsQuery appends 市 back, and doSearchQuery uses it as the
	 * search city.
	 */
	private String city = "北京";

	public static final String ADDRESS_WEBVIEW = "address_webview";
	public static final String ADDRESS_ADD = "address_add";
	public static final String ADDRESS_SELECT = "address_select";
	private SharePreferenceUtils sharePreferenceUtils;
	/**
	 * Decides which event a selection posts; initData never leaves it empty, which matters because
	 * the string switch in the list click cannot take null.
	 */
	private String selectType = "";
	private LinearLayout.LayoutParams mParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局文件
		setContentView(R.layout.activity_location);
		SystemBarTintManagerV2.setTranslucentStatus(LocationActivity.this);
		initActivity(false);
		initView();
		initData();
		initListener();
		// Parsed before setMap, because setMap places the initial camera at these coordinates.
		try {
			lat = JYMathDoubleUtils.str2Double(getIntent().getStringExtra("lat"));
			lng = JYMathDoubleUtils.str2Double(getIntent().getStringExtra("lng"));
		} catch (Exception e) {
			lat = 0d;
			lng = 0d;
		}
		try {
			city = getIntent().getStringExtra("city");
		} catch (Exception e) {
		}

		setMap(savedInstanceState);
	}

	/**
	 * Sends an asynchronous forward geocode with city as both the address and the search city; the
	 * listener's reverse-geocode callback trims a trailing 市 and rebuilds the map.
	 */
	private void getLatLngByCity(String city,final Bundle savedInstanceState) {
		GeocodeSearch geocoderSearch = new GeocodeSearch(LocationActivity.this);
		geocoderSearch
				.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
					@Override
					public void onGeocodeSearched(GeocodeResult result, int rCode) {
					}

					@Override
					public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                        String cityunn = result.getRegeocodeAddress().getCity();
                        if (!TextUtils.isEmpty(cityunn)) {
                            // Compares the last character with 市, so 北京市 becomes 北京.
                            if ("市".equalsIgnoreCase(cityunn.substring(cityunn.length()-1, cityunn.length()))){
                            	cityunn = cityunn.substring(0, cityunn.length() - 1);
							}
                        }
						try {
							String aoiName = result.getRegeocodeAddress().getAois()
									.get(0).getAoiName();// aoi区域名
						} catch (Exception e) {
							//如果访问aoi返回空则详细地址定位
							String formatAddress = result.getRegeocodeAddress().getFormatAddress();// 格式化后的详细地址
						}
						setMap(savedInstanceState);
					}
				});
		// 这里通过地址名称来获取到经纬度
		GeocodeQuery query = new GeocodeQuery(city, city);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
		geocoderSearch.getFromLocationNameAsyn(query);// 返回经纬度
	}

	/**
	 * Builds a MapView with its camera at (lat, lng), zoom 10, no tilt or bearing, and adds it
	 * full-size to the container; setUpMap and the camera listener run only while aMap is still
	 * null.
	 */
	private void setMap(Bundle savedInstanceState) {
		AMapOptions aOptions = new AMapOptions();
		final LatLng latLng = new LatLng(lat, lng);
		aOptions.camera(new CameraPosition(latLng, 10, 0, 0));
		mapView = new MapView(LocationActivity.this, aOptions);
		// MapView needs onCreate with the saved state before its map is used.
		mapView.onCreate(savedInstanceState);
		mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mContainerLayout.addView(mapView, mParams);

		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
			aMap.setOnCameraChangeListener(this);
		}

		// The marker waits for the map to load, because its position comes from projecting the
		// camera target to the screen.
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				addMarkerInScreenCenter();
			}
		});
	}

	/**
	 * Converts the camera target to screen pixels and pins a marker drawn from custom_info_window
	 * at that point, centred by the 0.5/0.5 anchor; setPositionByPixels ties it to the screen
	 * location rather than a map coordinate.
	 */
	private void addMarkerInScreenCenter() {
		LatLng latLng = aMap.getCameraPosition().target;
		Point screenPosition = aMap.getProjection().toScreenLocation(latLng);

		View view = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);
		Bitmap bitmap = convertViewToBitmap(view);

		locationMarker = aMap
				.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
						.icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
		locationMarker.setObject("tag");
		locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
		locationMarker.setZIndex(1f);
	}

	/**
	 * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at that
	 * size, and returns its drawing cache; the layout call gives the view the size the cache is
	 * drawn at.
	 */
	public static Bitmap convertViewToBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	@Override
	public void initView() {
        myListView = (PullToRefreshListView) findViewById(R.id.list);
		rg_location = (RadioGroup) findViewById(R.id.rg_location);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_search = (TextView) findViewById(R.id.tv_search);
		et_search = (EditText) findViewById(R.id.et_search);
		lv_city = (ListView) findViewById(R.id.lv_city);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);

		// Only load-more is used; it drives paging through onLoadMore.
		myListView.setPullRefreshEnable(false);
		myListView.setPullLoadEnable(true);

		mContainerLayout = (RelativeLayout) findViewById(R.id.activity_location);
	}

	@Override
	public void initData() {
		type = getIntent().getExtras().getInt("type");
		sharePreferenceUtils = new SharePreferenceUtils(LocationActivity.this);

		// A missing extra or any exception falls back to ADDRESS_SELECT.
		try {
			selectType = getIntent().getStringExtra("selectType");
		} catch (Exception e) {
			selectType = ADDRESS_SELECT;
		}
		if (TextUtils.isEmpty(selectType)){
			selectType = ADDRESS_SELECT;
		}
	}

	/**
	 * Switches between the nearby list (ll_content) and the suggestion list (lv_city) as the box
	 * empties or fills, then queries suggestions for the trimmed text; whitespace-only input shows
	 * the suggestion list without issuing a query.
	 */
	private void initSearchListener() {
		if (et_search != null) {
			et_search.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
					if (TextUtils.isEmpty(et_search.getText().toString())) {
						ll_content.setVisibility(View.VISIBLE);
						lv_city.setVisibility(View.GONE);

					} else  {
						ll_content.setVisibility(View.GONE);
						lv_city.setVisibility(View.VISIBLE);
						// The listener must exist before tipsQuery, which hands it to Inputtips.
						if (inputTipsListener==null){
							initInputTipsListener();
						}
						String newText = charSequence.toString().trim();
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

	private Inputtips.InputtipsListener inputTipsListener = null;
	private List<SiteBean> siteBeanList = new ArrayList<>();
	private SelectAddressPopAdapter selectAddressPopAdapter = null;

	/**
	 * Creates the suggestion adapter and its click handler, then the Inputtips callback that
	 * refills siteBeanList. Both callers invoke it only while inputTipsListener is null, so this
	 * runs once.
	 */
	private void initInputTipsListener() {
		if (selectAddressPopAdapter==null){
			selectAddressPopAdapter = new SelectAddressPopAdapter(LocationActivity.this,siteBeanList);
			lv_city.setAdapter(selectAddressPopAdapter);
			lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					if (siteBeanList.get(position)==null){

					}
					// Only suggestions with coordinates go on; tips without a point never got
					// lat/lng, so clicking them does nothing.
					final SiteBean bean = siteBeanList.get(position);
					if (bean!=null&&bean.getLat()!=null&&bean.getLng()!=null){
						GeocodeSearch geocoderSearch = new GeocodeSearch(LocationActivity.this);
						geocoderSearch
								.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
									@Override
									public void onGeocodeSearched(GeocodeResult result, int rCode) {
									}

									@Override
									public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
										// Fills in city, province and district from the reverse
										// geocode, publishes the bean, then closes this screen and
										// SelectAddressActivity.
										if (null == result || null == result.getRegeocodeAddress()) {
											ToastUtil.showToast(LocationActivity.this, R.string.Positioning_failed);
											return;
										}
										String city = result.getRegeocodeAddress().getCity();
										if (!TextUtils.isEmpty(city)) {
											// True only when the last 市 is the final character:
											// for 北京市, lastIndexOf gives 2 and length-1 is 2, so
											// it becomes 北京; a name with 市 elsewhere, or none
											// (-1), is kept.
											if (city.lastIndexOf("市")-(city.length()-1)==0){
                                                city = city.substring(0, city.length() - 1);
											}
										}else {
                                            // With no city, the province with a trailing 省 removed
                                            // stands in as the city.
                                            city = result.getRegeocodeAddress().getProvince();
											if (!TextUtils.isEmpty(city)) {
												if (city.lastIndexOf("省")-(city.length()-1)==0){
													city = city.substring(0, city.length() - 1);
												}
											}
										}
										bean.setCity(city);
										// A failure here leaves province and county unset, but the
										// bean is still published.
										try {
											String province = result.getRegeocodeAddress().getProvince();
                                            if (!TextUtils.isEmpty(province)) {
												if (province.lastIndexOf("省")-(province.length()-1)==0){
													province = province.substring(0, province.length() - 1);
												}
											}
											bean.setProvince(province);
											bean.setCounty(result.getRegeocodeAddress().getDistrict());
										}catch (Exception e){

										}

										// Here ADDRESS_ADD takes the same branch as
										// ADDRESS_SELECT; only the POI list posts event 26.
										if (selectType.equals(ADDRESS_WEBVIEW)){
											EventBus.getDefault().post(new CommonEvent(42,bean));
										}else {
											// Coordinates are stored as strings by concatenation;
											// the Country and District keys both receive the
											// county value.
											setUserSelectedAddress(""+bean.getLat(), ""+bean.getLng(), bean.getCity(), bean.getName());
											SharePreferenceMethodUtils.putUserSelectedLng(""+bean.getLng()); // 经度
											SharePreferenceMethodUtils.putUserSelectedLat(""+bean.getLat()); // 维度
											SharePreferenceMethodUtils.putUserSelectProvince(bean.getProvince()); // 省份
											SharePreferenceMethodUtils.putUserSelectCountry(bean.getCounty()); // 城区
											SharePreferenceMethodUtils.putUserSelectDistrict(bean.getCounty()); //商圈
											EventBus.getDefault().post(new CommonEvent(14,bean));
										}

										try {
											// Finishes SelectAddressActivity through its static
											// instance as well, so both screens close together.
											if (null != SelectAddressActivity.instance){
												SelectAddressActivity.instance.finish();
											}
										}catch (Exception e){

										}

										onBackPressed();
									}
								});
						LatLonPoint lp = new LatLonPoint(bean.getLat(),bean.getLng());
						// Reverse geocode within 500 m of the tip's point in AMap coordinates; the
						// result arrives on the listener above.
						RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
						geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
					}
				}
			});
		}

		inputTipsListener = new Inputtips.InputtipsListener() {
			@Override
			public void onGetInputtips(List<Tip> list, int rCode) {
				// Only a successful response replaces the list; on error the previous suggestions
				// stay shown.
				if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
					if (siteBeanList!=null&&siteBeanList.size()>0){
						// Cleared before the empty check, so a successful response with no tips
						// leaves the list empty after the notify below.
						siteBeanList.clear();
					}
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							SiteBean bean = new SiteBean();
							bean.setName(list.get(i).getName());
							// The tip's district is stored as the city until a click replaces it
							// with the reverse-geocoded city.
							bean.setCity(list.get(i).getDistrict());
							if (list.get(i).getPoint()!=null){
								bean.setLat(list.get(i).getPoint().getLatitude());
								bean.setLng(list.get(i).getPoint().getLongitude());
							}
							bean.setAdress(list.get(i).getAddress());
							siteBeanList.add(bean);
						}
						selectAddressPopAdapter.notifyDataSetChanged();
					}else{
						selectAddressPopAdapter.notifyDataSetChanged();
					}
				}

			}
		};
	}

	private void tipsQuery(String city, String newText) {
		// Requests suggestions for newText, biased to city plus 市 but, with city limit off, not
		// confined to it; the shared inputTipsListener receives the result.
		InputtipsQuery inputquery = new InputtipsQuery(newText, city+"市");
		inputquery.setCityLimit(false);//不限制在某个城市
		Inputtips inputTips = new Inputtips(LocationActivity.this, inputquery);
		inputTips.setInputtipsListener(inputTipsListener);
		inputTips.requestInputtipsAsyn();
 	}


	@Override
	public void initListener() {
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		tv_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (inputTipsListener==null){
					initInputTipsListener();
				}
				String newText = et_search.getText().toString().trim();
				if (!StringUtils.isEmpty(newText)) {
					tipsQuery(city, newText);
				}
			}
		});

		// Builds a SiteBean from the clicked POI, publishes it according to selectType, then
		// closes the screen.
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SiteBean bean = new SiteBean();
				try {
					// Rows are offset by one from myPoiItems; any exception here, including an
					// index outside the list, leaves the bean partly filled, and it is still
					// published below.
					String city = myPoiItems.get(position-1).getCityName();
					if (!TextUtils.isEmpty(city)) {
						if (city.lastIndexOf("市")-(city.length()-1)==0){
                            city = city.substring(0, city.length() - 1);
						}
					}else {
						city = myPoiItems.get(position-1).getProvinceName();
						if (!TextUtils.isEmpty(city)) {
							if (city.lastIndexOf("省")-(city.length()-1)==0){
								city = city.substring(0, city.length() - 1);
							}
						}
					}
					bean.setLng(myPoiItems.get(position-1)
							.getLatLonPoint().getLongitude());
					bean.setLat(myPoiItems.get(position-1)
							.getLatLonPoint().getLatitude());
					bean.setAdress(myPoiItems.get(position-1).getTitle());
					bean.setCity(city);
					bean.setSnippet(myPoiItems.get(position-1).getSnippet());
					bean.setName(myPoiItems.get(position-1).getTitle());
					String province = myPoiItems.get(position-1).getProvinceName();
					if (!TextUtils.isEmpty(province)) {
						if (province.lastIndexOf("省")-(province.length()-1)==0){
							province = province.substring(0, province.length() - 1);
						}
					}
					bean.setProvince(province);
					bean.setCounty(myPoiItems.get(position-1).getAdName());
				}catch (Exception e){

				}
				// ADDRESS_ADD posts 26, ADDRESS_SELECT saves to preferences and posts 14,
				// ADDRESS_WEBVIEW posts 42.
				switch (selectType){
					case ADDRESS_ADD:
						EventBus.getDefault().post(new CommonEvent(26,bean));
						break;
					case ADDRESS_SELECT:
						setUserSelectedAddress(""+bean.getLat(), ""+bean.getLng(), bean.getCity(), bean.getName());
						SharePreferenceMethodUtils.putUserSelectProvince(bean.getProvince()); // 省份
						SharePreferenceMethodUtils.putUserSelectCountry(bean.getCounty()); // 城区
						SharePreferenceMethodUtils.putUserSelectDistrict(bean.getCounty()); //商圈
						EventBus.getDefault().post(new CommonEvent(14,bean));
						break;
					case ADDRESS_WEBVIEW:
						EventBus.getDefault().post(new CommonEvent(42,bean));
						break;
				}


				try {
					if (null != SelectAddressActivity.instance){
						SelectAddressActivity.instance.finish();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				// Event 25 is posted for every selectType.
				EventBus.getDefault().post(new CommonEvent(25));
				onBackPressed();
			}
		});

		myListView.setXListViewListener(new PullToRefreshListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh is disabled, so this only ends the indicator.
				myListView.onLoad();
			}

			@Override
			public void onLoadMore() {
				// Requests the next page in append mode (2) with the keyword of the checked radio;
				// if none of the four is checked nothing is requested, yet the counter has
				// advanced.
				currentPage++;
				if (rg_location.getCheckedRadioButtonId() == R.id.rb_all) {
					doSearchQuery("", currentPage,2);
				} else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xzl) {
					doSearchQuery("写字楼", currentPage,2);
				} else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xq) {
					doSearchQuery("小区", currentPage,2);
				} else if (rg_location.getCheckedRadioButtonId() == R.id.rb_school) {
					doSearchQuery("学校", currentPage,2);
				}
			}
		});

		rg_location.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
				// A category change restarts at page 0 in rebuild mode (1).
				if (checkId == R.id.rb_all) {
					currentPage = 0;
					doSearchQuery("", currentPage,1);
				} else if (checkId == R.id.rb_xzl) {
					currentPage = 0;
					doSearchQuery("写字楼", currentPage,1);
				} else if (checkId == R.id.rb_xq) {
					currentPage = 0;
					doSearchQuery("小区", currentPage,1);
				} else if (checkId == R.id.rb_school) {
					currentPage = 0;
					doSearchQuery("学校", currentPage,1);
				}
			}
		});

		// Needs the views from initView, so it is registered last.
		initSearchListener();
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		// 自定义系统定位小蓝点
		setUpLocationStyle();
		// Overrides the zoom 10 given in setMap's camera options.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
		// 设置默认定位按钮是否显示
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
		aMap.setMyLocationEnabled(true);

		// 每秒检查一次定位，位置变化时重新查询附近场所
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Paging restarts only when a new search is issued.
				if (myAMapLocation == null) {
					currentPage = 0;
					myAMapLocation = ((MyApplication)getApplication()).myAMapLocation;
					//查询附近场所
					if (rg_location.getCheckedRadioButtonId() == R.id.rb_all) {
						doSearchQuery("", currentPage,1);
					} else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xzl) {
						doSearchQuery("写字楼", currentPage,1);
					} else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xq) {
						doSearchQuery("小区", currentPage,1);
					} else if (rg_location.getCheckedRadioButtonId() == R.id.rb_school) {
						doSearchQuery("学校", currentPage,1);
					}
				} else {
					// Any change in the app location's latitude or longitude re-caches it and
					// searches again from page 0; the search centre is still lat/lng, so the
					// location only triggers the refresh.
					if (myAMapLocation.getLatitude() != ((MyApplication)getApplication()).myAMapLocation
							.getLatitude()
							|| myAMapLocation.getLongitude() != ((MyApplication)getApplication()).myAMapLocation
							.getLongitude()) {
						currentPage = 0;
						myAMapLocation = ((MyApplication)getApplication()).myAMapLocation;
						// 重新查询附近场所
						if (rg_location.getCheckedRadioButtonId() == R.id.rb_all) {
							doSearchQuery("", currentPage,1);
						} else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xzl) {
							doSearchQuery("写字楼", currentPage,1);
						} else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xq) {
							doSearchQuery("小区", currentPage,1);
						} else if (rg_location.getCheckedRadioButtonId() == R.id.rb_school) {
							doSearchQuery("学校", currentPage,1);
						}
					}
				}
				// Forwards the app's location to the map's location listener when one has been
				// registered.
				if (mListener!=null){
					mListener.onLocationChanged(((MyApplication)getApplication()).myAMapLocation);
				}
				myHandler.postDelayed(this, 1000);
			}
		}, 1000);
	}

	/**
	 * 设置自定义定位蓝点
	 */
	private void setUpLocationStyle() {
		// 自定义系统定位蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// 自定义精度范围的圆形边框宽度
		myLocationStyle
				.strokeWidth(0f);
		// 设置圆形的填充颜色
		myLocationStyle.radiusFillColor(0);

		// 200000 ms, that is 200 s, between location updates for the dot.
		myLocationStyle.interval(200000);
		// 连续定位、且将视角移动到地图中心点，定位蓝点跟随设备移动
		myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.gps_point));// 设置小蓝点的图标
		myLocationStyle.showMyLocation(true); // 设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
		aMap.setMyLocationStyle(myLocationStyle);
	}



	/**
	 * 设置用户选择的地址
	 * @param lat
	 * @param lng
	 * @param city
	 * @param address
	 */
	private void setUserSelectedAddress(String lat,String lng,String city,String address){
		// Four separate preference keys; callers pass lat/lng already turned into strings.
		sharePreferenceUtils.putString("userSelectedCity",city);
		sharePreferenceUtils.putString("userSelectedLat",lat);
		sharePreferenceUtils.putString("userSelectedLng",lng);
		sharePreferenceUtils.putString("userSelectedAddress",address);
	}



	/**
	 * 开始进行poi搜索
	 *
	 * @param pager
	 *            页码
	 */
	private void doSearchQuery(String  keywords, int pager,final int type) {
		// Searches keywords among the ipoStr categories in city, 20 per page, within 5000 m of
		// (lat, lng); type is 1 to rebuild the list or 2 to append. Each call overwrites query,
		// which the callback uses to reject older responses.
		query = new PoiSearch.Query(keywords, ipoStr,city);// 第二个参数为POI类型

		query.setPageSize(20);// 设置每页最多返回多少条poiItem
		query.setPageNum(pager);// 设置页码
		LatLonPoint poiSearchObj = new LatLonPoint(lat, lng);

		if (poiSearchObj != null) {
			poiSearch = new PoiSearch(LocationActivity.this, query);
			poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
				@Override
				public void onPoiSearched(PoiResult result, int rcode) {
					if (rcode == AMapException.CODE_AMAP_SUCCESS) {
						if (result != null && result.getQuery() != null) {// 搜索poi的结果
							// Drops responses whose query no longer equals the latest one, as
							// happens when the camera keeps moving and fires several searches.
							if (result.getQuery().equals(query)) {// 是否是同一条
								poiResult = result;
								poiItems = poiResult.getPois();// 取得当前页的poiitem数据
								List<SuggestionCity> suggestionCities = poiResult
										.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
								// An empty page or a suggestion-only result leaves the list as it
								// was.
								if (poiItems != null && poiItems.size() > 0) {
									showLocationInfo(type,poiItems);
								} else if (suggestionCities != null
										&& suggestionCities.size() > 0) {
								}
							}
						} else {
							// A null result or query shows a toast instead.
							ToastUtil.showToast(context, "附近无数据");
						}
					}
				}

				@Override
				public void onPoiItemSearched(PoiItem item, int errorCode) {
				}
			});// 设置数据返回的监听器
			// Circle of 5000 m around (lat, lng); the true flag sorts results by distance.
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat,
					lng), 5000, true));

			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}

	/**
	 * 显示搜索到的地点，type为1时重建列表，否则追加到列表
	 *
	 * @param type
	 * @param poiList
	 */
	private void showLocationInfo(final int type, final List<PoiItem> poiList) {
		// Mode 1 copies poiList into a new myPoiItems and installs a new adapter; any other mode
		// appends and notifies, which requires an earlier mode 1 call to have created both. Two
		// pages of 20 give 40 rows.
		if (type == 1) {
			myPoiItems = new ArrayList<>();
			for (PoiItem poiItem : poiList) {
				myPoiItems.add(poiItem);
			}
			locationAdapter = new LocationAdapter(context, myPoiItems);
			myListView.setAdapter(locationAdapter);
		} else {
			for (PoiItem poiItem : poiList) {
				myPoiItems.add(poiItem);
			}
			locationAdapter.notifyDataSetChanged();
			// Ends the load-more indicator through the handler.
			myHandler.obtainMessage(10051).sendToTarget();
		}


	}


	/**
	 * Bound to the thread that creates the activity; it carries the one-second polling runnable
	 * and message 10051, which ends load-more.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 10051) {
				myListView.onLoad();
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every callback and message, stopping the polling loop that would
		// otherwise keep reposting itself.
		myHandler.removeCallbacksAndMessages(null);
		if (null != mapView) {
			mapView.onDestroy();
		}
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// Each camera change moves the search centre to the new target and rebuilds the list from
		// page 1; currentPage is not changed here.
		target = cameraPosition.target;
		lat = 0d;
		lng = 0d;
		lat = target.latitude;
		lng = target.longitude;
		doSearchQuery("", 1,1);
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
	}
}
