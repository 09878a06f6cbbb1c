/*
 * Runs turn-by-turn ride navigation between two points passed as Intent extras, using the AMap
 * navigation objects held by NaviBaseActivity. onCreate reads the coordinates before setting up
 * the map view. They are therefore ready when the engine calls onInitNaviSuccess, which requests a
 * ride route. onCalculateRouteSuccess then starts navigation.
 */
package com.eltalin.baidushenghuo.activity.gps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.eltalin.baidushenghuo.R;
import com.eltalin.o2o.app.SystemBarTintManagerV2;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends NaviBaseActivity {

	private TextView tv_back;
	private TextView tv_main_title;
	private double startlat;
	private double startlng;
	private double endlat;
	private double endlng;

	/**
	 * These lists hold the single start and end point. The route request below builds fresh points
	 * from the coordinate fields instead of reading the lists.
	 */
	protected List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
	protected List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
	protected List<NaviLatLng> mWayPointList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		initView();
		initData();

		// The map view receives the saved state through its own onCreate and reports its events to
		// this activity as listener.
		mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
		mAMapNaviView.onCreate(savedInstanceState);
		mAMapNaviView.setAMapNaviViewListener(this);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		tv_main_title.setText("导航");
		tv_back.setVisibility(View.VISIBLE);
		tv_main_title.setVisibility(View.VISIBLE);
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		// A missing extra defaults to 0.0, so that point becomes (0, 0).
		startlat = intent.getDoubleExtra("startlat", 0.0);
		startlng = intent.getDoubleExtra("startlng", 0.0);
		endlat = intent.getDoubleExtra("endlat", 0.0);
		endlng = intent.getDoubleExtra("endlng", 0.0);

		NaviLatLng mStartLatlng = new NaviLatLng(startlat,startlng);
		NaviLatLng mEndLatlng = new NaviLatLng(endlat,endlng);

		sList.add(mStartLatlng);
		eList.add(mEndLatlng);

		// If GPS.isOPen reports location off, GPS.openGPS is asked to turn it on.
		if (!GPS.isOPen(this)) {
			GPS.openGPS(this);
		}
	}

	@Override
	public void onInitNaviSuccess() {
		super.onInitNaviSuccess();
		mAMapNavi.calculateRideRoute(new NaviLatLng(startlat,startlng), new NaviLatLng(endlat,endlng));
	}

	@Override
	public void onCalculateRouteSuccess(int[] ids) {
		super.onCalculateRouteSuccess(ids);
		// Any exception from startNavi is caught and dropped, so the callback returns normally.
		try {
			mAMapNavi.startNavi(1);
		} catch (Exception e) {
		}
	}

}
