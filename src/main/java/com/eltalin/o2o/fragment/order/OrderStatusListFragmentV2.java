/*
 * Shows an order's status history in a list and, for some statuses, a map with markers for the
 * receiving address, the shop and the courier. The map is AMap by default, or Google Maps when the
 * international preference is "1". onCreateView binds the views, requests the status list and sets
 * map visibility from the initial orderStatus. An EventBus event with key 51 then supplies the
 * coordinates and, if a courier is assigned, starts polling the courier's location through the
 * handler and runnable. On AMap each poll redraws the markers and starts a ride-route search whose
 * listener writes the distance text. Cancelling posts event 23 and closes the activity, and
 * onDestroy stops the polling for good.
 */
package com.eltalin.o2o.fragment.order;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.melladex.yunsong.R;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.OrderStatusAdapter;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.CommonRequestResult;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.PostManLocationBean;
import com.eltalin.baidushenghuo.bean.order.OrderStatus;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MapContainer;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 订单状态Fragment
 */
public class OrderStatusListFragmentV2 extends BaseFragment implements OnMapReadyCallback {

    private ListView lv_status;
    private String orderNo;
    private TextView tv_cancel;
    /**
     * Only one of the two map views is made visible, chosen in onCreateView by the international
     * preference.
     */
    private MapView GDmapView;
    private com.google.android.gms.maps.MapView GooglemapView;
    private View view;
    /**
     * Replaced by a new instance on every initGDMap call; its listener writes the computed
     * distance into tvDistance.
     */
    private RouteSearch mRouteSearch;
    private AMap GDaMap;
    private GoogleMap GooglemMap;
    /**
     * Kept so the next courier update can remove the previous Google marker, leaving a single
     * courier marker.
     */
    private com.google.android.gms.maps.model.Marker googlePostManMarker;
    /**
     * Set in onDestroy and checked by startAuto, so a network response that arrives later cannot
     * schedule another poll.
     */
    private boolean destroyed = false;
    /**
     * Coordinates are boxed; null means not yet known. The user pair stays null for orders whose
     * getIsZiQu is not 0.
     */
    private Double userLng;
    private Double userLat;
    private Double shopLng;
    private Double shopLat;
    private Double postLng;
    private Double postLat;
    /**
     * Stays empty until event 51 provides a courier; the runnable polls only when
     * ValidateUtil.isNotNull accepts this value.
     */
    private String postmanUsername = "";
    private String shopUsername = "";
    private String shopId = "";
    private ScrollView sv_scrollView;
    private TextView tvDistance;
    /**
     * Delay in milliseconds from the end of one location request to the start of the next, so 5000
     * gives a poll about every five seconds plus the request time.
     */
    private long refreshTimeSpace = 5000;
    private Handler handler = new Handler();
    /**
     * Set by initData from the order status; event 51 is ignored while this is false. It defaults
     * to true for statuses that initData does not list.
     */
    private boolean isShowMap = true;
    private MapContainer map_container;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Comes from the constructor or the arguments; getOrderStatus later overwrites it with the
     * fetched value, but initData does not run again.
     */
    private int orderStatus = 0;

    /**
     * Needed when the framework recreates the fragment; the values then come back from the
     * arguments in onCreate.
     */
    public OrderStatusListFragmentV2() {
    }

    /**
     * The values are also kept in the arguments, which a fragment recreated through the no-arg
     * constructor reads back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public OrderStatusListFragmentV2(String orderNo, int orderStatus) {
        this.orderNo = orderNo;
        this.orderStatus = orderStatus;
        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        args.putInt("orderStatus", orderStatus);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderNo stays null and orderStatus stays 0, so initData leaves every
        // view at its layout default.
        if (getArguments() != null) {
            orderNo = getArguments().getString("orderNo");
            orderStatus = getArguments().getInt("orderStatus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_status_list_v2, null);
        // The guard keeps a recreated view from registering twice; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first because every later step dereferences the view fields it
        // assigns.
        initView();
        getOrderStatus();
        initData();
        initListener();
        // "1" selects Google Maps. The chosen MapView gets onCreate with the saved state as its
        // SDK requires, and the other view is hidden.
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            GDmapView.setVisibility(View.GONE);
            GooglemapView.onCreate(savedInstanceState);
            initGoogleMap();
        } else {
            GDmapView.onCreate(savedInstanceState);
            GooglemapView.setVisibility(View.GONE);
            initGDMap(false);
        }
        return view;
    }

    /**
     * EventBus calls this on the main thread. Key 23 reloads the status list (the cancel action
     * posts it), and key 51 carries an OrderDetailBean with the coordinates.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 23:
                getOrderStatus();
                break;
            case 51:
                if (isShowMap) {
                    OrderDetailBean bean = (OrderDetailBean) event.getObj();
                    if (null != bean) {
                        // A value of 0 means a delivery, so the receiving coordinates are taken;
                        // otherwise the user pair keeps its earlier value.
                        if (bean.getInfo().getIsZiQu() == 0) {
                            userLat = bean.getInfo().getLat();
                            userLng = bean.getInfo().getLng();
                        }
                        shopLat = bean.getInfo().getShopLat();
                        shopLng = bean.getInfo().getShopLng();
                        shopId = bean.getInfo().getShopId() + "";
                        if (ValidateUtil.isNotNull(bean.getInfo().getPostManUsername())) {
                            postmanUsername = bean.getInfo().getPostManUsername();
                            // The first fetch passes false, so the map is not cleared; later
                            // fetches from the runnable pass true.
                            getPostLocation(false);
                        }

                        // On Google the shop and user markers are added only if the map is already
                        // ready; on AMap the redraw also moves the camera.
                        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
                            initGoogleShopPosition();
                        } else {
                            initGDMap(false);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取订单状态
     */
    private void getOrderStatus() {
        ApiOrderActions.getOrderStatus(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("订单状态" + responseInfo.result.toString());
                // Status 1 in the parsed body means success; any other value shows the server's
                // error text.
                OrderStatus bean = new Gson().fromJson(responseInfo.result, OrderStatus.class);
                if (1 == bean.getStatus()) {
                    //解析数据
                    if (ValidateUtil.isAbsList(bean.getData())) {
                        // The first entry's status becomes the current one; for example, data
                        // whose first item has status 7 sets orderStatus to 7.
                        orderStatus = bean.getData().get(0).getOrderStatus();
                        if (isAdded()) {
                            OrderStatusAdapter orderstatusAdapter = new OrderStatusAdapter(getActivity(), bean.getData());
                            lv_status.setAdapter(orderstatusAdapter);
                        }
                    }
                    // Resizes the list to fit inside the scroll view; this also runs when no data
                    // came back.
                    SysUtils.setListViewHeight(sv_scrollView, lv_status);
                } else {
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                }
            }

        });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        lv_status = view.findViewById(R.id.lv_status);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        GDmapView = view.findViewById(R.id.map);
        GooglemapView = view.findViewById(R.id.map_google);
        sv_scrollView = view.findViewById(R.id.sv_scrollView);
        map_container = view.findViewById(R.id.map_container);
        tvDistance = view.findViewById(R.id.tv_order_status_distance);
        if (isAdded()) {
            sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Statuses 2, 5, 7, 8, 13 and 19 show the map, and 7, 8 and 13 also show the distance
        // text. Status 1 shows the cancel button and hides the map. Statuses 3, 4, 9 and 41 hide
        // the map. Any other value leaves the layout defaults and isShowMap true.
        if (orderStatus > 0) {
            switch (orderStatus) {
                case 1:
                    tv_cancel.setVisibility(View.VISIBLE);
                    map_container.setVisibility(View.GONE);
                    isShowMap = false;
                    break;
                case 2:
                    map_container.setVisibility(View.VISIBLE);
                    isShowMap = true;
                    break;
                case 3:
                    map_container.setVisibility(View.GONE);
                    isShowMap = false;
                    break;
                case 4:
                    map_container.setVisibility(View.GONE);
                    isShowMap = false;
                    break;
                case 5:
                    map_container.setVisibility(View.VISIBLE);
                    isShowMap = true;
                    break;
                case 7:
                    map_container.setVisibility(View.VISIBLE);
                    tvDistance.setVisibility(View.VISIBLE);
                    isShowMap = true;
                    break;
                case 8:
                    map_container.setVisibility(View.VISIBLE);
                    tvDistance.setVisibility(View.VISIBLE);
                    isShowMap = true;
                    break;
                case 9:
                    map_container.setVisibility(View.GONE);
                    isShowMap = false;
                    break;
                case 13:
                    map_container.setVisibility(View.VISIBLE);
                    tvDistance.setVisibility(View.VISIBLE);
                    isShowMap = true;
                    break;
                case 19:
                    map_container.setVisibility(View.VISIBLE);
                    isShowMap = true;
                    break;
                case 41:
                    map_container.setVisibility(View.GONE);
                    isShowMap = false;
                    break;
                default:

                    break;
            }
        }
        // Runs for every status, so AMap setup happens even when the map container is hidden.
        initGDMap(false);
    }

    /**
     * 获取配送员最新位置
     */
    private void getPostLocation(boolean isRefsh) {
        // Removing a pending run first means a request started by event 51 and one started by the
        // runnable do not leave two scheduled polls. Each response reschedules once through
        // startAuto.
        stopAuto();
        ApiOrderActions.getPostLocation(postmanUsername, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("配送员位置" + responseInfo.result.toString());
                PostManLocationBean bean = new Gson().fromJson(responseInfo.result, PostManLocationBean.class);
                if (1 == bean.getStatus()) {
                    //解析数据
                    if (null != bean.getInfo()) {
                        postLat = bean.getInfo().getLat();
                        postLng = bean.getInfo().getLng();
                    }

                    // In international mode only the courier marker is updated on the Google map,
                    // replacing the previous courier marker;
                    // the AMap branch clears and redraws all markers when isRefsh is true.
                    if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
                        initGooglePostManPosition(bean.getInfo());
                    } else {
                        initGDMap(isRefsh);
                    }

                } else {
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                }
                // Reached after both the success and the error status, so polling continues either
                // way.
                startAuto();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure also reschedules, so polling resumes after a transient error.
                startAuto();
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                }
            }

        });
    }

    /**
     * 初始化谷歌地图
     */
    private void initGoogleMap() {
        // The Google MapView is resumed here because the lifecycle overrides below forward only to
        // the AMap view.
        GooglemapView.onResume();

        // A failure to initialize is logged and ignored; the availability check below decides
        // whether a map is requested.
        try {
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //确定是否可以连接到Google Play Service。
        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        // Without Play Services a dialog is shown (request code 0), and no map is requested.
        // GooglemMap then stays null, so the Google marker methods return early.
        if (errorCode != ConnectionResult.SUCCESS){
            // 请求用户安装或更新Google Play Services。
            GooglePlayServicesUtil.getErrorDialog(errorCode, getActivity(), 0).show();
        } else {
            GooglemapView.getMapAsync(this);
        }
    }

    /**
     * Draws every known point on the AMap, then starts a ride-route search from the courier to the
     * user when all four coordinates are present.
     */
    private void initGDMap(boolean isRefsh) {
        map_container.setScrollView(sv_scrollView);
        // The AMap is fetched once and reused on later redraws.
        if (GDaMap == null) {
            GDaMap = GDmapView.getMap();
        }
        // On a refresh all markers are cleared before being redrawn, so the courier marker does
        // not pile up each poll. With false nothing is removed, and markers from earlier calls
        // stay.
        if (null != GDaMap && isRefsh) {
            GDaMap.clear(true);
        }
        // A new RouteSearch with its listener is created before the search below, so the result
        // always reaches tvDistance.
        initCalculateDistance();
        if (userLng != null && userLat != null) {
            // The camera zooms to level 19 on the user only on a non-refresh draw, so polling does
            // not pull the view back.
            if (!isRefsh) {
                GDaMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userLat, userLng), 19));
            }
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(userLat, userLng));
            if (isAdded()) {
                markerOptions.title(getResources().getString(com.eltalin.common.R.string.Receiving_address));
            }
            markerOptions.visible(true);
            GDaMap.addMarker(markerOptions);
        }
        if (shopLng != null && shopLat != null) {
            // Without user coordinates, for example for a self-pickup order, the camera centres on
            // the shop instead.
            if (userLng == null || userLat == null) {
                GDaMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(shopLat, shopLng), 19));
            }
            MarkerOptions markerOptions_shop = new MarkerOptions();
            markerOptions_shop.position(new LatLng(shopLat, shopLng));
            // Title and icon need getResources, so they are set only while attached; otherwise the
            // marker is added with its default look.
            if (isAdded()) {
                markerOptions_shop.title(getResources().getString(com.eltalin.common.R.string.shop_location));
                markerOptions_shop.visible(true);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.icon_shop_selected));
                markerOptions_shop.icon(bitmapDescriptor);
            }
            GDaMap.addMarker(markerOptions_shop);
        }

        if (postLat != null && postLng != null) {
            MarkerOptions markerOptions_post = new MarkerOptions();
            markerOptions_post.position(new LatLng(postLat, postLng));
            if (isAdded()) {
                markerOptions_post.title(getResources().getString(com.eltalin.common.R.string.post_location));
                markerOptions_post.visible(true);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.icon_post_selected));
                markerOptions_post.icon(bitmapDescriptor);
            }
            GDaMap.addMarker(markerOptions_post);
        }
        // The ride route needs both ends; its distance arrives asynchronously in
        // onRideRouteSearched.
        if (ValidateUtil.isAbsDouble(postLat) && ValidateUtil.isAbsDouble(postLng) && ValidateUtil.isAbsDouble(userLat) && ValidateUtil.isAbsDouble(userLng)) {
            LatLonPoint mStartPoint = new LatLonPoint(postLat, postLng);
            LatLonPoint mEndPoint = new LatLonPoint(userLat, userLng);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            //初始化query对象，fromAndTo是包含起终点信息
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
            mRouteSearch.calculateRideRouteAsyn(query);//异步路径规划骑行模式查询
        }
    }

    /**
     * 计算距离
     */
    private void initCalculateDistance() {
        mRouteSearch = new RouteSearch(getActivity());

        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                // Distance is in kilometres and stays 0 when the route succeeds but has no paths.
                double distance = 0;
                if (i == AMapException.CODE_AMAP_SUCCESS)//返回结果成功或者失败的响应码。1000为成功
                {
                    if (rideRouteResult.getPaths() != null) {
                        if (rideRouteResult.getPaths().size() > 0) {
                            //骑行路线
                            distance = DoubleUtil.changeDouble1(JYMathDoubleUtils.div(JYMathDoubleUtils.str2Double("" + rideRouteResult.getPaths().get(0).getDistance()),
                                    1000.0));
                        }
                    }

                } else {
                    // When the route search fails, a straight-line distance between the courier
                    // and the user from DistributionUtils is used; the display below reads it as
                    // kilometres.
                    if (ValidateUtil.isAbsDouble(postLat) && ValidateUtil.isAbsDouble(postLng) && ValidateUtil.isAbsDouble(userLat) && ValidateUtil.isAbsDouble(userLng)) {
                        NaviLatLng startLatLng = new NaviLatLng(postLat, postLng);
                        NaviLatLng endLatLng = new NaviLatLng(userLat, userLng);
                        double cal_distance = DistributionUtils.getDistance(startLatLng, endLatLng);
                        distance = DoubleUtil.changeDouble1(cal_distance);
                    }
                }

                // This runs in an asynchronous callback, so the text is set only while the
                // fragment is still attached when the route result arrives.
                if (!isAdded()) {
                    return;
                }
                // Values under 1 are shown in metres: 0.5 prints as "500.0m", and 0 prints as
                // "0.0m". Values of 1 or more, such as 2.3, print as "2.3km".
                if (distance < 1) {
                    tvDistance.setText(getActivity().getResources().getString(R.string.post_distance) + " : " + distance * 1000 + "m");
                } else {
                    tvDistance.setText(getActivity().getResources().getString(R.string.post_distance) + " : " + distance + "km");
                }
            }
        });

    }

    /**
     * 配送员
     */
    private void initGooglePostManPosition( PostManLocationBean.InfoBean info) {
        // If the map is not ready or there is no info, nothing is drawn; the location stays only
        // in postLat and postLng.
        if (info == null || GooglemMap == null) {
            return;
        }
        Double lat = info.getLat();//纬度
        Double lng = info.getLng();//经度
        com.google.android.gms.maps.model.LatLng latLngMarkPostMan = new com.google.android.gms.maps.model.LatLng(lat, lng);
        com.google.android.gms.maps.model.MarkerOptions markerOptions_postman = new com.google.android.gms.maps.model.MarkerOptions();
        markerOptions_postman.position(latLngMarkPostMan);
        markerOptions_postman.title(getResources().getString(com.eltalin.common.R.string.post_location));
        com.google.android.gms.maps.model.BitmapDescriptor bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.eggla_icon_qishouweizhi));
        markerOptions_postman.icon(bitmapDescriptor);
        // The previous courier marker is removed so that only the latest position is shown.
        if (googlePostManMarker != null) {
            googlePostManMarker.remove();
        }
        googlePostManMarker = GooglemMap.addMarker(markerOptions_postman);

    }

    /**
     * 商家位置
     */
    private void initGoogleShopPosition() {
        // Does nothing until onMapReady has stored the map.
        if (GooglemMap != null) {
            GooglemMap.getUiSettings().setZoomControlsEnabled(false);
            // This assumes shop coordinates are set; for a self-pickup order userLat and
            // userLng may be null, and the user marker is then skipped.
            com.google.android.gms.maps.model.LatLng latLngMarkShop = new com.google.android.gms.maps.model.LatLng(shopLat, shopLng);
            com.google.android.gms.maps.model.MarkerOptions markerOptions_shop = new com.google.android.gms.maps.model.MarkerOptions();
            markerOptions_shop.position(latLngMarkShop);
            markerOptions_shop.title(getResources().getString(com.eltalin.common.R.string.shop_location));
            com.google.android.gms.maps.model.BitmapDescriptor bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_shop_selected));
            markerOptions_shop.icon(bitmapDescriptor);
            GooglemMap.addMarker(markerOptions_shop);

            //用户位置
            if (userLat == null || userLng == null) {
                return;
            }
            com.google.android.gms.maps.model.LatLng latLngMarkUser = new com.google.android.gms.maps.model.LatLng(userLat, userLng);
            // The Google camera uses zoom 16 centred on the receiving address; the AMap draw uses
            // 19.
            GooglemMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLngMarkUser, 16));
            com.google.android.gms.maps.model.MarkerOptions markerOptions_user = new com.google.android.gms.maps.model.MarkerOptions();
            markerOptions_user.position(latLngMarkUser);
            markerOptions_user.title(getResources().getString(com.eltalin.common.R.string.Receiving_address));
            GooglemMap.addMarker(markerOptions_user);
        }
    }


    /**
     * 开始轮询
     */
    private void startAuto() {
        // After onDestroy, no further poll is scheduled.
        if (destroyed) {
            return;
        }
        // Removing before posting keeps at most one pending run in the handler.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTimeSpace);
    }

    /**
     * 停止轮询
     */
    private void stopAuto() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Each run fetches the courier position with a refresh, and that fetch's response schedules
     * the next run, forming the polling loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //获取最新位置
            if (ValidateUtil.isNotNull(postmanUsername)) {
                getPostLocation(true);
            }
        }
    };

    /**
     * 初始化监听器
     */
    private void initListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancels with an empty reason string; the callback decides what happens next.
                ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        CommonRequestResult result = new Gson().fromJson(responseInfo.result, CommonRequestResult.class);
                        if (1 == result.getStatus()) {
                            if (isAdded()) {
                                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Abolish_success);
                                // Posting event 23 lets other registered screens reload, then the
                                // hosting activity is finished.
                                EventBus.getDefault().post(new CommonEvent(23));
                                getActivity().finish();
                            }
                        } else {
                            if (isAdded()) {
                                ToastUtil.showToast(getActivity(), result.getError());
                            }
                        }
                    }

                    // Failures are ignored, so the user gets no message when the cancel request
                    // fails.
                    @Override
                    public void onFailure(HttpException e, String s) {

                    }

                });
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the AMap view receives the resume, pause, save and destroy calls forwarded here.
        GDmapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GDmapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GDmapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before stopAuto, so a response that arrives later cannot restart
        // polling.
        destroyed = true;
        stopAuto();
        GDmapView.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only stores the map; markers are added when event 51 or a location poll arrives
        // afterwards.
        this.GooglemMap = googleMap;
    }
}
