/*
 * Shows a Baidu map with a route built from the location that LocationUtil returns and, when the
 * intent's type is 2, a point taken from the intent's bean. Points are collected in routePoints,
 * converted from WGS-84 to BD-09 in getList, and copied to the gPoints array. They are then drawn:
 * two or more points get start and end markers, waypoint markers and a red polyline, while a
 * single point gets one waypoint marker. Markers are kept in mMarkerList_ so a tap can be mapped
 * back to a routePoints index. The map view receives the activity's pause, resume and destroy
 * calls.
 */
package com.melladex.yusong.map;

import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.bean.FoodExpressBean;
import com.melladex.yunsong.bean.JingWeiDu;
import com.melladex.yunsong.util.LocationUtil;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.PositionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地图
 *
 */

public class AddressActivity extends BaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private ImageView mLeftImv;
    private TextView mTitleTxt;
    private int type_;
    private FoodExpressBean foodExpress;
    private BitmapDescriptor mBitmapDescriptor;//途经点图标
    private BitmapDescriptor sBitmapDescriptor;//起点图标
    private BitmapDescriptor eBitmapDescriptor;//终点图标

    /**
     * Stays null until initLoadPoints runs, so onCreate reads its length only after that call.
     */
    private LatLng[] gPoints;// 路线点
    /**
     * Order decides roles: the first entry is drawn as the start and the last as the end.
     * initLoadPoints replaces this list with the converted one.
     */
    private ArrayList<JingWeiDu> routePoints = new ArrayList<JingWeiDu>();//途经点 座标集合
    /**
     * Holds markers in the order initLoadPoints adds them; a tapped marker's index here is passed
     * to showPointTip.
     */
    private List<Marker> mMarkerList_ = new ArrayList<Marker>();
    LocationListener loc_listener;
    private double lat, longitude;

    View top_map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The location point is added here, before the intent's point, so it lands first in
        // routePoints and is drawn as the start.
        startBaiduLocation();
        getBaiduLocationResul();

        setContentView(R.layout.activity_map);
        // Only type 2 adds the bean's point. Any other value, including the default 0 when the
        // extra is missing, leaves at most the location point.
        type_ = getIntent().getIntExtra("type", 0);

        findViews();
        if (type_ == 2) {
            foodExpress = (FoodExpressBean) getIntent().getSerializableExtra("bean");
            if (foodExpress != null) {
                // parseDouble throws if the bean's lat or lng string is null or not numeric, which
                // ends onCreate.
                lat = Double.parseDouble(foodExpress.getLat());
                longitude = Double.parseDouble(foodExpress.getLng());

                JingWeiDu point = new JingWeiDu(longitude, lat);
                routePoints.add(point);
            }
        }
        setListeners();
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置为普通地图
        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.huodong_dizhi);
        // Runs after mBaiduMap and mBitmapDescriptor are set, since it adds overlays and uses the
        // waypoint icon.
        initLoadPoints();

        mBaiduMap.setOnMarkerClickListener(markListener);
        // Centres on the first point at zoom level 16. With no points, for example no location and
        // type not 2, the camera is left unchanged.
        if (gPoints.length > 0) {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(gPoints[0], 16);
            mBaiduMap.animateMapStatus(u);
        }

    }

    private BaiduMap.OnMarkerClickListener markListener = new BaiduMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {

            // Only markers added by initLoadPoints are looked up, and the list index is then used
            // as a routePoints index.
            if (mMarkerList_.contains(marker)) {
                int index = mMarkerList_.indexOf(marker);
                showPointTip(index);
            }
            return false;
        }
    };

    @Override
    public void setListeners() {

    }

    @Override
    public void findViews() {
        mMapView = (MapView) findViewById(R.id.map_view);

        top_map = findViewById(R.id.top_map);
        mLeftImv = (ImageView) findViewById(R.id.left_imv);
        mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
        mTitleTxt.setText("地图");
        mLeftImv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void handleMsg(Message msg) {

    }


    /**
     * Converts the collected points, fills gPoints and adds the overlays; it must run only once
     * per activity because getList changes the points in place.
     */
    private void initLoadPoints() {
        routePoints = getList();// 转换为百度坐标
        gPoints = getPoints(routePoints);
        LogUtil.showLog(getClass(), "gPoints.size===>" + gPoints.length);
        // With the location point and one bean point, gPoints has length 2. The pass with i = 0
        // puts the end icon and label on gPoints[1], the pass with i = 1 puts the start icon and
        // label on gPoints[0], and no waypoint icon is used.
        if (gPoints.length > 1) {

            sBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.yuyue_qidian);
            eBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.yuyue_zhongdian);

            List<LatLng> pts = new ArrayList<LatLng>();//用于画路线
            for (int i = 0; i < gPoints.length; i++) {
                pts.add(gPoints[i]);
            }

            OverlayOptions textOption = null;
            for (int i = 0; i < gPoints.length; i++) {
                OverlayOptions options;
                // The first pass draws the end marker on the last point and the final pass draws
                // the start marker on the first point. As a result, mMarkerList_ holds the end
                // marker at index 0 and the start marker at its last index.
                if (i == 0) {//终点
                    options = new MarkerOptions().position(gPoints[gPoints.length - 1]).icon(eBitmapDescriptor);
                    textOption = new TextOptions().fontSize(26)
                            .fontColor(Color.BLACK).text("终点")
                            .typeface(Typeface.DEFAULT_BOLD)
                            .zIndex(8).position(gPoints[gPoints.length - 1]);
                } else if (i == gPoints.length - 1) {//起点
                    options = new MarkerOptions().position(gPoints[0]).icon(sBitmapDescriptor);
                    textOption = new TextOptions().fontSize(26)
                            .fontColor(Color.BLACK).text("起点")
                            .typeface(Typeface.DEFAULT_BOLD)
                            .zIndex(8).position(gPoints[0]);
                } else {
                    options = new MarkerOptions().position(gPoints[i]).icon(mBitmapDescriptor);
                }
                Marker marker = (Marker) mBaiduMap.addOverlay(options);
                // The text labels are added as overlays but are not put in mMarkerList_, so taps
                // on them are not looked up.
                if (i == 0 || i == gPoints.length - 1) {
                    //添加起点/终点文字
                    mBaiduMap.addOverlay(textOption);
                }
                mMarkerList_.add(marker);
            }

            // Opaque red line of width 5 joining every point in routePoints order.
            OverlayOptions po = new PolylineOptions().width(5).color(0xFFFF0000).points(pts);
            mBaiduMap.addOverlay(po);

        } else if (gPoints.length == 1) {
            OverlayOptions options = new MarkerOptions().position(gPoints[0]).icon(mBitmapDescriptor);
            Marker marker = (Marker) mBaiduMap.addOverlay(options);
            mMarkerList_.add(marker);
        }
    }

    /**
     * Reads the date and the type of the point at index. get throws if index is not below
     * routePoints.size().
     */
    private void showPointTip(int index) {
        if (routePoints == null || routePoints.size() == 0) {
            return;
        }
        routePoints.get(index).getDate();
        String status = routePoints.get(index).getType();// 取货/送货状态
        if (!status.equals("20") && !status.equals("21") && (status.equals("22") || status.equals("23"))) {
        }
    }


    /**
     * Uses getWeidu as latitude and getJingdu as longitude, one LatLng per point in list order; an
     * empty list gives an empty array.
     */
    private LatLng[] getPoints(ArrayList<JingWeiDu> pointList) {
        LatLng[] points = new LatLng[pointList.size()];
        for (int i = 0; i < pointList.size(); i++) {
            double lat = pointList.get(i).getWeidu();
            double lng = pointList.get(i).getJingdu();
            LogUtil.showLog(getClass(), "lat===>" + lat + "  lot===>" + lng);
            points[i] = new LatLng(lat, lng);
        }
        return points;
    }

    /**
     * Converts each point in place using the "lat" and "lot" keys of the returned map and drops
     * any point whose conversion returns null. Because the beans themselves are changed, a second
     * run would convert them again.
     */
    private ArrayList<JingWeiDu> getList() {
        ArrayList<JingWeiDu> list = new ArrayList<JingWeiDu>();

        for (int i = 0; i < routePoints.size(); i++) {
            JingWeiDu bean = routePoints.get(i);
            Map<String, Double> map = PositionUtil.wgs84_to_bd09(bean.getWeidu(), bean.getJingdu());
            if (map != null) {
                bean.setJingdu(map.get("lot"));
                bean.setWeidu(map.get("lat"));
                list.add(bean);
            }
        }
        return list;
    }


    /**
     * 消息提示
     */
    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        // MapView needs the activity's lifecycle calls forwarded to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed and dropped first, then each icon is recycled if it was loaded,
        // then routePoints is cleared.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        if (mBitmapDescriptor != null) {
            mBitmapDescriptor.recycle();
            mBitmapDescriptor = null;
        }
        if(sBitmapDescriptor!=null){
            sBitmapDescriptor.recycle();
            sBitmapDescriptor=null;
        }
        if(eBitmapDescriptor!=null){
            eBitmapDescriptor.recycle();
            eBitmapDescriptor=null;
        }

        routePoints.clear();
    }


    private void getBaiduLocationResul(){
        // When this returns null, no point is added, so the route holds only the intent's point,
        // if any.
        locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this,lm);
        if(locationInfo_!=null){
            // The location's longitude and latitude strings are parsed, so a non-numeric value
            // throws here.
            JingWeiDu point = new JingWeiDu(Double.parseDouble(locationInfo_.getLongitude()), Double.parseDouble(locationInfo_.getLatitude()));
            routePoints.add(point);
        }
    }

}
