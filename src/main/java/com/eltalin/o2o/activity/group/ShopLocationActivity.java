/*
 * Shows one shop on an AMap map with a marker, its name, description, address and distance from
 * the user, and offers navigation to it. onCreate binds the views, reads the shop id and
 * coordinates from the launching intent, sets up the map and the shop marker, then fetches shop
 * details over HTTP. That response replaces the shop coordinates and starts the distance
 * calculation. The map's location layer drives activate, onLocationChanged and deactivate, which
 * keep startlat/startlng current for the in-app navigation screen. A second, one-shot location
 * client is created only when no user-selected position is stored, and onDestroy releases both
 * clients.
 */
package com.eltalin.o2o.activity.group;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.melladex.yunsong.R;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.gps.NavigationActivityV2;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.navigation.MapChoiceWindow;
import com.eltalin.common.base.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShopLocationActivity extends BaseActivity implements
        AMapLocationListener, LocationSource {

	@BindView(com.eltalin.common.R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.mMap)
	MapView mMap;
	@BindView(R.id.tv_shopName)
	TextView tvShopName;
	@BindView(R.id.tv_intro)
	TextView tvIntro;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_distance)
	TextView tvDistance;
	@BindView(R.id.ll_shopInfo)
	LinearLayout llShopInfo;
	@BindView(R.id.tv_button)
	TextView tvButton;
	@BindView(R.id.cv_navigation)
	CardView cvNavigation;
	private AMap aMap = null;
	private AMapLocationClientOption mLocationOption;
	private MyLocationStyle myLocationStyle;
	private AMapLocationClient mlocationClient;
	private AMapLocationClient mDistanceClient;
	private OnLocationChangedListener mListener;
	private SharePreferenceUtils 		sharePreferenceUtils;
	/**
	 * Filled from the intent in initView; getStringExtra returns null when the extra is absent,
	 * replacing this empty default.
	 */
	private String    shopID = "";
    private String poiName_shop = "";
    private String shopName="";
    private String address="";
    private String distance="";
    /**
     * endlat/endlng hold the shop position, first from intent extras and then from the server
     * response; startlat/startlng hold the user position, first from extras and then from each
     * successful map location fix.
     */
    private double endlat;
	private double endlng;
	private double startlat;
	private double startlng;
	/**
	 * Item positions reported by MapChoiceWindow's click callback and compared in choice_Map; any
	 * other position does nothing.
	 */
	private static final int WITH_MAP = 1;
	private static final int A_MAP = 2;
	private static final int GOOGLE_MAP = 3;

	/**
	 * Intent extra keys read in initView and reused as the keys when launching
	 * NavigationActivityV2.
	 */
	public class EXTRA_CODE{
		public static final String S_SHOPID = "shopID";
		public static final String D_STARTLAT = "startlat";
		public static final String D_STARTLNG = "startlng";
		public static final String D_ENDLAT = "endlat";
		public static final String D_ENDLNG = "endlng";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before anything else so the getShopInfo callback and calculateDistance can read
		// preferences.
		sharePreferenceUtils = new SharePreferenceUtils(mContext);
		setContentView(R.layout.activity_shop_location);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏键盘
		ButterKnife.bind(this);
		// Must run before getMap so the map is initialized; it also restores the map's saved
		// state.
		mMap.onCreate(savedInstanceState);// 此方法必须调用
		if (aMap == null) {
			aMap = mMap.getMap();
		}
		// Order matters: initView fills shopID and the coordinates that initData uses for the
		// marker and that getShopInfo sends in its request.
		initView();
		initData();
		getShopInfo();
	}

	/**
	 * Fetches shop details asynchronously. On status 1 with info present, fills the text views,
	 * overwrites endlat/endlng and computes the distance. Other statuses toast the server's error
	 * text, a network failure toasts a generic error, and any exception while parsing or updating
	 * views is only printed.
	 */
	private void getShopInfo(){
		ApiHomeActions.getShopInfo(shopID, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
					Gson gson = new Gson();
					ShopInfoBean 	bean = gson.fromJson(responseInfo.result.toString(), ShopInfoBean.class);
					if (1 == bean.getStatus()) {
						if(bean.getInfo()!=null){
							if (bean.getInfo().getShopName() != null ) shopName = bean.getInfo().getShopName();
							if (bean.getInfo().getAddress() != null ) address  = bean.getInfo().getAddress();
							// The language preference defaults to "cn"; any other non-empty value
							// shows the localized name and description through LanguageUtils
							// instead of the plain fields.
							String cuLanguage = sharePreferenceUtils.getString("sameLanguage", "cn");
							if((!TextUtils.isEmpty(cuLanguage)) && (!cuLanguage.equals("cn"))){
								shopName = LanguageUtils.getGsonString(bean.getInfo().getShopNameLang(),mContext);
								tvIntro.setText(LanguageUtils.getGsonString(bean.getInfo().getDescsLang(),mContext));
							}else{
								shopName = bean.getInfo().getShopName();
								tvIntro.setText(bean.getInfo().getDescs());
							}
							tvAddress.setText(address);
							tvShopName.setText(shopName);
							// These server coordinates feed distance and navigation only; the
							// marker added in initShopLocation stays at the intent coordinates.
							endlat = bean.getInfo().getLat();
							endlng = bean.getInfo().getLng();
							calculateDistance();
						}
					} else {
						ToastUtil.showToast(mContext, bean.getError());
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));

			}
		});
	}

	/**
	 * 计算距离
	 */
	private void calculateDistance() {
		// A stored user-chosen position takes priority over a live fix; both strings must be
		// non-empty to use it.
		String userSelectedLat = sharePreferenceUtils.getString("userSelectedLat","");
		String userSelectedLng = sharePreferenceUtils.getString("userSelectedLng","");
		if(!TextUtils.isEmpty(userSelectedLat) && !TextUtils.isEmpty(userSelectedLng)){
			doDistance(JYMathDoubleUtils.str2Double(userSelectedLat),JYMathDoubleUtils.str2Double(userSelectedLng));
		}else{
			// 获取当前位置
			mDistanceClient = new AMapLocationClient(mContext);
			AMapLocationClientOption locationOption = new AMapLocationClientOption();
			//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位一次模式
			locationOption.setOnceLocation(true);
			mDistanceClient.setLocationOption(locationOption);
			// With setOnceLocation the client reports once; only a successful fix updates the
			// distance, so on failure the distance text is left unchanged.
			mDistanceClient.setLocationListener(new AMapLocationListener() {
				public void onLocationChanged(AMapLocation amapLocation) {
					if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
						doDistance(amapLocation.getLatitude(),amapLocation.getLongitude());
					}
				}
			});
			mDistanceClient.startLocation();
		}
	}

	/**
	 * Measures from the shop (endlat/endlng) to the given point, rounds through
	 * DoubleUtil.changeDouble1 and treats the result as kilometres. Below 1 it is shown in metres,
	 * e.g. 0.5 becomes "500.0m" because double concatenation keeps the ".0", while 2.3 stays
	 * "2.3km". If either call throws, distanceKm stays 0.0 and "0.0m" is shown.
	 */
	private void doDistance(Double latitude,Double longitude){
		NaviLatLng startLatLng;
		NaviLatLng endLatLng;
		double distanceKm = 0.0;
		startLatLng = new NaviLatLng(endlat, endlng);
		endLatLng = new NaviLatLng(latitude, longitude);
		try {
			distanceKm = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
		}catch (Exception e){
		}
		if(distanceKm < 1){
			distance = distanceKm*1000.0 + "m";
		}else{
			distance = distanceKm + "km";
		}
		tvDistance.setText("距离" + distance);
	}

	public void initView() {
		tvTitle.setText("店铺位置");
		shopID = getIntent().getStringExtra(EXTRA_CODE.S_SHOPID);
		// Missing coordinate extras default to 0.0.
		startlat = getIntent().getDoubleExtra(EXTRA_CODE.D_STARTLAT,0.00);
		startlng = getIntent().getDoubleExtra(EXTRA_CODE.D_STARTLNG,0.00);
		endlat = getIntent().getDoubleExtra(EXTRA_CODE.D_ENDLAT,0.00);
		endlng = getIntent().getDoubleExtra(EXTRA_CODE.D_ENDLNG, 0.00);
	}

	/**
	 * Registering this activity as the LocationSource makes the map call activate and deactivate.
	 * The accuracy circle is made fully transparent so only the custom icon shows, the my-location
	 * button is enabled, the camera zooms to level 18, and the shop marker is added last.
	 */
	public void initData() {// 设置显示定位按钮 并且可以点击
		aMap.setLocationSource(this);
		aMap.setMyLocationEnabled(true);
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_user_location));
		myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
		aMap.setMyLocationStyle(myLocationStyle);
		UiSettings settings = aMap.getUiSettings();
		settings.setMyLocationButtonEnabled(true);
		CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(18);
		aMap.moveCamera(cameraUpdate);// 设置缩放级别
		aMap.setMyLocationEnabled(true);
		initShopLocation();
	}

	/**
	 * 初始化店铺定位信息
	 */
	private void initShopLocation(){
		// Uses endlat/endlng as set by initView, since getShopInfo has not answered yet; the
		// marker is added once and never moved.
		LatLng xyLL = new LatLng(endlat, endlng);
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(xyLL);
		markerOption.title("店铺位置");
		Bitmap mShopLocation= BitmapFactory.decodeResource(getResources(), R.drawable.icon_shop_location);
		markerOption.icon(BitmapDescriptorFactory.fromBitmap(mShopLocation));
		markerOption.setFlat(true);
		aMap.addMarker(markerOption);
	}
	
	@OnClick({ R.id.img_left,R.id.ll_checkInfo,R.id.cv_navigation})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.img_left:
				this.onBackPressed();
				break;
			case R.id.ll_checkInfo:
				// Toggles the details panel, switching the button label between showing details
				// and showing the map.
				if(llShopInfo.getVisibility() == View.VISIBLE){
					llShopInfo.setVisibility(View.GONE);
					tvButton.setText("查看详情");
				}else{
					llShopInfo.setVisibility(View.VISIBLE);
					tvButton.setText("显示地图");
				}
				break;
			case R.id.cv_navigation:
			choice_Map(cvNavigation);
			break;

		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// Called by the map when its location layer starts. The client is built only while
		// mlocationClient is null; without setOnceLocation it keeps reporting fixes to
		// onLocationChanged.
		mListener = listener;
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();// 初始化定位参数
			mlocationClient.setLocationListener(this);// 设置定位回调监听
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置高精度定位模式
			mlocationClient.setLocationOption(mLocationOption);// 设置定位参数
			mlocationClient.startLocation();
		}
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {// 定位回调监听
		// Fixes arriving after deactivate (mListener null) are dropped. A successful fix moves the
		// location dot and becomes the navigation start point; a failure only logs its code and
		// message.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
				mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
				startlat = amapLocation.getLatitude();
				startlng = amapLocation.getLongitude();
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
				Log.e("AmapErr", errText);
			}
		}
	}

	@Override
	public void deactivate() {
		// Stops and destroys the client and clears it, so a later activate builds a fresh one.
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();// 不要忘记销毁
        // mlocationClient may already be null after deactivate; mDistanceClient exists only when
        // calculateDistance found no stored position.
        if(null != mlocationClient){
            mlocationClient.onDestroy();
        }
        if(null != mDistanceClient){
            mDistanceClient.onDestroy();
        }
	}
	@Override
	protected void onResume() {
		super.onResume();
		mMap.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMap.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMap.onSaveInstanceState(outState);
	}

	/**
	 * Opens the map picker anchored to the navigation card. The chosen item launches in-app
	 * navigation with both endpoints, the AMap app through its route URI with the shop as
	 * destination, or Google Maps driving navigation when its package is installed. Any exception
	 * from the AMap launch is reported as the app not being installed.
	 */
	private void choice_Map(View view) {
		try {
			MapChoiceWindow menuWindow = new MapChoiceWindow(this, view);
			menuWindow
					.setmItemsOnClick(new MapChoiceWindow.ItemsOnClick() {
						@Override
						public void itemsOnClick(int position) {
							switch (position) {
								case WITH_MAP:{
									Intent intentMap = new Intent(mContext, NavigationActivityV2.class);
									intentMap.putExtra(EXTRA_CODE.D_STARTLAT, startlat);
									intentMap.putExtra(EXTRA_CODE.D_STARTLNG, startlng);
									intentMap.putExtra(EXTRA_CODE.D_ENDLAT, endlat);
									intentMap.putExtra(EXTRA_CODE.D_ENDLNG, endlng);
									startActivity(intentMap);
									break;
								}
								case A_MAP:
									try {
										// Only the destination is passed; the URI carries no start
										// coordinates.
										Intent intent = new Intent(Intent.ACTION_VIEW,
												Uri.parse("amapuri://route/plan/?sourceApplication="
														+ getApplicationName(ShopLocationActivity.this) + "&dlat="
														+ endlat + "&dlon=" + endlng + "&dname=" + poiName_shop + "&dev=0&t=3"));
										startActivity(intent);
									} catch (Exception e) {
										ToastUtil.showToast(mContext, "请先安装高德地图!");
									}
									break;
								case GOOGLE_MAP:
									try {
										// The installed-package check comes first; setPackage then
										// limits the intent to that app so no other handler picks
										// it up.
										if (isAvailable(ShopLocationActivity.this, "com.google.android.apps.maps")) {
											Uri gmmIntentUri = Uri.parse("google.navigation:q="
													+ endlat + ","
													+ endlng + "&mode=d");
											Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
											mapIntent.setPackage("com.google.android.apps.maps");
											startActivity(mapIntent);
										} else {
											ToastUtil.showToast(mContext, "您尚未安装谷歌地图或地图版本过低");
										}
									} catch (Exception e) {
										ToastUtil.showToast(mContext, "您尚未安装谷歌地图或地图版本过低");
									}
									break;
								default:
									break;
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Collects the names of all installed packages and checks membership; a null package list
     * yields false.
     */
    public static boolean isAvailable(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，放入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 获取应用程序名称
     */
    private String getApplicationName(Context context) {
        // Reads this app's label for the sourceApplication parameter of the AMap route URI.
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;

        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}
}
