/*
 * Shows an AMap map with a marker pinned to the screen centre that reports how many riders are
 * near the point under it, plus a tab bar that picks the service type used for address selection.
 * Device location changes and finished camera moves each start a reverse-geocode with a 200 m
 * radius. That yields a city name, which getPostmanList sends with the coordinates. The reply
 * rebuilds riderPoints, and addMarkersToMap replaces the rider markers and redraws the centre
 * marker with the count. An EventBus event with key 86 moves the map to a chosen city and runs the
 * same rider lookup. The inflated view is kept in a field and reused across onCreateView calls.
 */
package com.eltalin.baidushenghuo.fragment.paotui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.common.utils.cluster.ClusterRender;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.TiTiLatLng;
import com.eltalin.baidushenghuo.bean.home.PostmanListBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.order.PaotuiOrderListActivity;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClusterRender is met by getDrawAble, which maps a cluster size to a cached icon.
 */
public class ErrandsFragment extends BaseFragment implements  ClusterRender {
    private View view ;
    /**
     * Service type picked by the four tabs: "paotui", "huoyun", "daigou" or "bangban". It is
     * passed as the type parameter of the address page URL in onViewClicked.
     */
    private String pType="paotui";
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Holds the binding from the latest onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.map)
    MapView mMapView;
    AMap aMap;
    //定位的大头针图标
    private Marker locationMarker;
    @BindView(R.id.layout_head) RelativeLayout layoutHead;
    @BindView(R.id.ll_type) LinearLayout llType;
    @BindView(R.id.tv_city) TextView tvCity;
    @BindView(R.id.tv_paotui) TextView tvPaotui;
    @BindView(R.id.tv_huoyun) TextView tvHuoyun;
    @BindView(R.id.tv_daigou) TextView tvDaigou;
    @BindView(R.id.tv_bangban) TextView tvBangban;
    @BindView(R.id.tv_address_push) TextView tvAddressPush;
    @BindView(R.id.tv_address_send) TextView tvAddressSend;
    @BindView(R.id.rl_address_send) RelativeLayout rl_address_send;
    MyLocationStyle myLocationStyle;
    private GeocodeSearch geocodeSearch;

    /**
     * Stays null until the first reply with status 1; after that the same list is cleared and
     * refilled on each such reply.
     */
    private List<LatLng> riderPoints;
    /**
     * Drawable cache for getDrawAble, keyed 1 to 4 by cluster-size band.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<Integer, Drawable>();

    public ErrandsFragment(){}

    @Nullable
    @Override
    public  View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call builds the page. Later calls reuse the kept view, which must first be
        // detached from its old parent, because a View can have only one parent.
        if(view == null){
            initPage(inflater, savedInstanceState);
        }else{
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null){
                parent.removeView(view);
            }
        }
        // Binds again on every call so that unbinder matches the current binding, even though
        // initPage already bound the same view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // getMapView can still reach the map through the kept view when the bound field is null.
        MapView mapView = getMapView();
        if(mapView!=null){
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Order matters here. Binding sets mMapView, mMapView.onCreate must run before initData calls
     * getMap, and EventBus registration pairs with the unregister in onDestroy.
     */
    private void initPage(LayoutInflater inflater, Bundle savedInstanceState){
        //设置fragment视图布局
        view = inflater.inflate(R.layout.fragment_errands, null);
        //绑定ButterKnife
        ButterKnife.bind(this, view);
        //注册EventBus
        EventBus.getDefault().register(this);
        //地图
        mMapView.onCreate(savedInstanceState);
        //初始化数据
        initData();
    }

    private void initData(){
        // The Meituan style hides the header and the service-type bar.
        if(sysCommon.isMeiTuanStyle()){
            layoutHead.setVisibility(View.GONE);
            llType.setVisibility(View.GONE);
        }
        sharePreferenceUtils=new SharePreferenceUtils(getActivity());
        // Restores the last city saved under "userSelectedCity". If it is empty, the label keeps
        // its layout text until a reverse-geocode sets it.
        String city =sharePreferenceUtils.getString("userSelectedCity","");
        if(ValidateUtil.isNotNull(city)){
            tvCity.setText(city);
        }
        if (mMapView != null) {
            aMap = mMapView.getMap();
            geocodeSearch = new GeocodeSearch(getActivity());
            setUpLocationStyle();
            //定位按钮，显示
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            // Starts at zoom level 14, the same zoom that the city-change event uses.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            // Each location fix is reverse-geocoded through getAnalysis, which updates the city
            // label and fetches the riders around the fix.
            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    getAnalysis(location);
                }
            });
            //移动地图结束，获取地图中心点的经纬度，并搜索附近
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Kept final so the geocode callback can send the same centre coordinates to
                    // getPostmanList.
                    final LatLng target = cameraPosition.target;
                    LatLonPoint latLonPoint = new LatLonPoint(target.latitude, target.longitude);
                    // Searches within 200 metres of the point, using AMap coordinates.
                    RegeocodeQuery requestqueried = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                    geocodeSearch.getFromLocationAsyn(requestqueried);
                    // Each query replaces the listener on the single shared GeocodeSearch, which
                    // getAnalysis also uses.
                    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult result, int i) {
                            RegeocodeAddress regeocodeAddress = result == null ? null : result.getRegeocodeAddress();
                            if (regeocodeAddress != null) {
                                String city = regeocodeAddress.getCity();
                                // The city goes through sysCommon.convertSHI before the request,
                                // just as in getAnalysis and the city event.
                                city= sysCommon.convertSHI(city);
                                getPostmanList(city, target.latitude, target.longitude);
                            }
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }
                    });
                }
            });
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {

                }
            });
        }

    }


    /**
     * 地图中心marker的跳动动画
     */
    private void startJumpAnimation() {
        // Converts the marker to screen pixels, moves the point up by 125 dp, and converts it back
        // to a LatLng as the animation target. At density 2.0 that is 250 px.
        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(getActivity(), 125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if(input <= 0.5) {
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5 - Math.sqrt((input - 0.5f)*(1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();
        } else {
            Log.e("ama","screenMarker is null");
        }
    }


    /*
	 * 地图中心添加一个跳动的marker
	 */
    private void addMarkerInScreenCenter(int riderCount) {
        // Removing the old centre marker first keeps a single centre marker on the map.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        // The centre marker is placed at the screen position of the current camera target.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        View ico = LayoutInflater.from(getActivity()).inflate(R.layout.map_custom_info_window, null);
        TextView tv = (TextView) ico.findViewById(R.id.text);
        // A count of zero gets the "no riders nearby" text; any other count is written into the
        // sentence.
        if(0==riderCount){
            tv.setText("附近暂无骑手");
        } else{
            tv.setText("附近有"+riderCount+"位骑手");
        }
        Bitmap bitmap = convertViewToBitmap(ico);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        // "tag" is the value addMarkersToMap checks to spare this marker.
        locationMarker.setObject("tag");
        // 设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // A z-index of 1 draws it over markers with a lower z-index.
        locationMarker.setZIndex(1);
        //开启动画
        startJumpAnimation();
    }


    /**
     * 获取某个经纬度附近的送货员信息
     */
    private void getPostmanList(String city, Double lat, Double lng) {
        // Asynchronous request. The callback rebuilds riderPoints and redraws every marker,
        // whether the lookup came from location, camera, or city event.
        ApiHomeActions.getPostmanList(city, lat, lng, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null responseInfo skips both the parse and the redraw.
                if(responseInfo!=null){
                    //后台返回json解析、
                    PostmanListBean postmanListBean=new Gson().fromJson(responseInfo.result,PostmanListBean.class);
                    // When the status is not 1, riderPoints is left as it was, and the markers are
                    // still redrawn from it.
                    if(1==postmanListBean.status){
                        // Whichever branch runs, riderPoints is an empty list before the loop
                        // fills it.
                        if( ValidateUtil.isAbsList(riderPoints)){
                            riderPoints.clear();
                        }else{
                            riderPoints = new ArrayList<LatLng>();
                        }
                        // Entries are skipped when the item or its positionInfo is null, or when
                        // isNotLatLng rejects the pair. For example, three entries with one null
                        // positionInfo give two points.
                        if(ValidateUtil.isAbsList(postmanListBean.data)){
                            for(int i=0;i<postmanListBean.data.size();i++){
                                PostmanListBean.PostmanListData postmanListData=postmanListBean.data.get(i);
                                if(postmanListData!=null){
                                    PostmanListBean.PositionInfoData positionInfo=postmanListData.positionInfo;
                                    if(positionInfo!=null){
                                        if(!ValidateUtil.isNotLatLng(positionInfo.lat,positionInfo.lng)){
                                            riderPoints.add( new LatLng(positionInfo.lat,positionInfo.lng));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //更新地图
                    addMarkersToMap();
                }
            }

            // A failed request leaves riderPoints and the markers unchanged.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 将View转成Bitmap
     * @param view View
     * @return Bitmap
     */
    private static Bitmap convertViewToBitmap(View view){
        // Measuring with UNSPECIFIED lets the view take its natural size. Layout at the origin
        // must follow so that the drawing cache has bounds to draw into.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0,0,view.getMeasuredWidth(),view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /** * 根据手机分辨率从dp转成px */
    private static int dip2px(Context context, float dpValue) {
        // Rounds by adding 0.5 before truncating. With density 3.0, 125 dp gives 375.5, which
        // becomes 375 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }





    //移动地图定位
    private  void getAnalysis(final Location location){
        // Uses the device fix rather than the camera centre for both the city label and the rider
        // lookup.
        LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(),location.getLongitude());
        RegeocodeQuery requestqueried = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(requestqueried);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                RegeocodeAddress regeocodeAddress = result == null ? null : result.getRegeocodeAddress();
                if (regeocodeAddress != null) {
                    String city = regeocodeAddress.getCity();
                    city= sysCommon.convertSHI(city);
                    tvCity.setText(city);
                    getPostmanList(city,location.getLatitude(),location.getLongitude());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }


    /**
     * Handles the city picker, the order list, the four service tabs and the two address rows.
     */
    @OnClick({R.id.tv_city,R.id.tv_order,R.id.tv_paotui,R.id.tv_huoyun,R.id.tv_daigou,R.id.tv_bangban,R.id.rl_address_push,R.id.rl_address_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city://定位城市
                Intent myIntent = new Intent(getActivity(), CityListActivity.class);
                // The city list is opened with type "titi".
                myIntent.putExtra("type","titi");
                getActivity().startActivity(myIntent);
                break;
            case R.id.tv_order://订单
                Intent paotuiOrderListIntent = new Intent(getActivity(), PaotuiOrderListActivity.class);
                startActivity(paotuiOrderListIntent);
                break;
            // Each tab sets pType, colours its own label with the primary colour and the other
            // three gray, sets the pickup hint, and clears both address texts.
            case R.id.tv_paotui://跑腿
                pType="paotui";
                tvPaotui.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                tvHuoyun.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvDaigou.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvBangban.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvAddressPush.setHint("物品送到哪里去");
                tvAddressSend.setVisibility(View.VISIBLE);
                rl_address_send.setVisibility(View.VISIBLE);
                tvAddressSend.setText("");
                tvAddressPush.setText("");
                break;
            case R.id.tv_huoyun://货运
                pType="huoyun";
                tvPaotui.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvHuoyun.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                tvDaigou.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvBangban.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvAddressPush.setHint("物品从哪里购买");
                tvAddressSend.setVisibility(View.VISIBLE);
                rl_address_send.setVisibility(View.VISIBLE);
                tvAddressSend.setText("");
                tvAddressPush.setText("");
                break;
            case R.id.tv_daigou://代购
                pType="daigou";
                tvPaotui.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvHuoyun.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvDaigou.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                tvBangban.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvAddressPush.setHint("物品从哪里发出");
                tvAddressSend.setVisibility(View.VISIBLE);
                rl_address_send.setVisibility(View.VISIBLE);
                tvAddressSend.setText("");
                tvAddressPush.setText("");
                break;
            case R.id.tv_bangban://帮办
                pType="bangban";
                tvPaotui.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvHuoyun.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvDaigou.setTextColor(getActivity().getResources().getColor(R.color.gray_70));
                tvBangban.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                // INVISIBLE hides the destination row while keeping its space in the layout, so
                // the pickup row stays where it is.
                rl_address_send.setVisibility(View.INVISIBLE);
                tvAddressPush.setHint("需要帮忙的位置");
                tvAddressSend.setText("");
                tvAddressPush.setText("");
                break;
            case R.id.rl_address_push:
                // Choosing an address needs an access token; without one the user is sent to login
                // and nothing else happens.
                String token= SharePreferenceMethodUtils.getAccessToken();
                if(ValidateUtil.isNull(token)){
                    LoginUtils.gotoLogin(getActivity());
                    return;
                }
                // The local web page receives the token, the current pType, and typeAddr=fromAddr,
                // marking the pickup address.
                WebViewUtils.openLocalWebView(getActivity(),"o2o_paotui_h5/myAddress.html?token="+ token+"&app=titi&version=3&type="+pType+"&typeAddr=fromAddr&addrMain=1","选择地址");
                break;
            case R.id.rl_address_send:
                // The destination can only be chosen once the pickup text is non-empty.
                if(TextUtils.isEmpty(tvAddressPush.getText().toString())){
                    Toast.makeText(getActivity(),"请先选择开始位置",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Opens the address list with type 3.
                Intent addressListIntent= new Intent(getActivity(), AddressListActivity.class).putExtra("type",3);
                startActivity(addressListIntent);
                break;
        }
    }

    /**
     * Clears the rider markers and draws the current riderPoints, then redraws the centre marker
     * with the count.
     */
    private void addMarkersToMap() {
        if(aMap !=null) {
            // Only the markers that getMapScreenMarkers returns are examined, and a null list
            // skips both the clearing and the redraw.
            List<Marker> saveMarkerList=aMap.getMapScreenMarkers();
            // The markers are redrawn even when the map reports none on screen.
            if(saveMarkerList!=null){
                //1、清除不显示的marker
                for(Marker marker:saveMarkerList){
                    if(marker!=null){
                        if(marker.getObject()!=null){
                            // Removes markers whose object is set to anything other than "tag",
                            // which covers the rider markers tagged with their index. Markers with
                            // no object are left alone.
                            if(!marker.getObject().toString().equals("tag")){
                                marker.remove();
                            }
                        }
                    }
                }
                //2、无数据
                if (! ValidateUtil.isAbsList(riderPoints)) {
                    addMarkerInScreenCenter(0);
                }else{
                    //有数据
                    for (int j = 0; j <riderPoints.size(); j++) {
                        if(riderPoints.get(j)!=null){
                            // A fresh marker view is inflated and rendered to a bitmap for each
                            // point.
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.map_marker, null);
                            Bitmap bitmap = convertViewToBitmap(view);
                            //在指定位置画一个图标
                            Marker marker = aMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(riderPoints.get(j).latitude, riderPoints.get(j).longitude))
                                    .anchor(0.5f, 0.5f)
                                    .draggable(false)
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                            // The object is the index as a string, such as "0" or "1", so the next
                            // clearing pass removes it.
                            marker.setObject(String.valueOf(j));
                        }
                    }
                    // The centre marker is drawn last and shows riderPoints.size() as its count.
                    addMarkerInScreenCenter(riderPoints.size());
                }
            }
        }
    }

    @Override
    public Drawable getDrawAble(int clusterNum) {
        dip2px(getActivity(), 80);
        Drawable bitmapDrawable = null;
        if(clusterNum == 1){
            bitmapDrawable = mBackDrawAbles.get(1);
            if (bitmapDrawable == null) {
                bitmapDrawable = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.icon_hot);
                mBackDrawAbles.put(1, bitmapDrawable);
            }
        }else if (clusterNum < 5){
            bitmapDrawable = mBackDrawAbles.get(2);
            if (bitmapDrawable == null) {
                bitmapDrawable = getActivity().getApplicationContext()
                        .getResources().getDrawable(R.drawable.icon_hot);
                mBackDrawAbles.put(2, bitmapDrawable);
            }
        }else if (clusterNum < 10) {
            bitmapDrawable = mBackDrawAbles.get(3);
            if (bitmapDrawable == null) {
                bitmapDrawable = getActivity().getApplicationContext()
                        .getResources().getDrawable(R.drawable.icon_hot);
                mBackDrawAbles.put(3, bitmapDrawable);
            }
        } else {
            bitmapDrawable = mBackDrawAbles.get(4);
            if (bitmapDrawable == null) {
                bitmapDrawable = getActivity().getApplicationContext()
                        .getResources().getDrawable(R.drawable.icon_hot);
                mBackDrawAbles.put(4, bitmapDrawable);
            }
        }
        return bitmapDrawable;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView has to be driven through the fragment lifecycle, so resume and pause are
        // forwarded to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the map and ends the EventBus registration made in initPage.
        MapView mapView = getMapView();
        if(mapView!=null){
            mapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the bound field when it is set or when no view exists; otherwise it looks up
     * R.id.map in the kept view.
     */
    private MapView getMapView(){
        if(mMapView!=null || view==null){
            return mMapView;
        }
        return (MapView) view.findViewById(R.id.map);
    }

    /**
     * EventBus delivers this on the main thread. Key 86 carries a TiTiLatLng city choice; other
     * keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 86:
                TiTiLatLng baiDuCity= (TiTiLatLng) event.getObj();
                if(baiDuCity!=null){
                    String city=baiDuCity.city;
                    city=sysCommon.convertSHI(city);
                    tvCity.setText(city);
                    if(locationMarker!=null){
                        locationMarker.remove();
                    }
                    View ico = LayoutInflater.from(getActivity()).inflate(R.layout.map_custom_info_window, null);
                    TextView tv = (TextView) ico.findViewById(R.id.text);
                    tv.setText("附近暂无骑手");
                    Bitmap bitmap = convertViewToBitmap(ico);
                    // This centre marker carries a title but no object. The clearing pass in
                    // addMarkersToMap skips it, and addMarkerInScreenCenter replaces it through
                    // locationMarker.
                    locationMarker = aMap.addMarker(new MarkerOptions()
                            .anchor(0.5f, 0.5f).title("max")
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));

                    // The camera move, pixel pinning and rider lookup happen only when isLatLng
                    // accepts the coordinates.
                    if(ValidateUtil.isLatLng(baiDuCity.lat,baiDuCity.lng)){
                        final LatLng latLng = new LatLng(baiDuCity.lat, baiDuCity.lng);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
                        // 设置Marker在屏幕上,不跟随地图移动
                        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
                        locationMarker.setZIndex(1);
                        // The reply redraws the centre marker with the real count, replacing the
                        // "no riders nearby" placeholder.
                        getPostmanList(city, baiDuCity.lat, baiDuCity.lng);
                    }
                }
                break;
        }
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setUpLocationStyle(){
        // 自定义系统定位蓝点 进行个性化设定
         MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(0);// 设置圆形的填充颜色
        // Location requests are sent every 200000 ms, which is 200 seconds.
        myLocationStyle.interval(200000); // 设置发送定位请求的时间间隔
        myLocationStyle.myLocationType(4);// 设置定位蓝点的Style
        // Uses the gps_point drawable for the location dot; the zero stroke width and zero fill
        // colour above draw no visible accuracy circle.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view survives here, and the next onCreateView binds it again.
        unbinder.unbind();
    }

}
