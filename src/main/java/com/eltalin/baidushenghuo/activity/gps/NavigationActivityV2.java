/*
 * Follows the same flow as NavigationActivity, but with its own layout. The start and end
 * coordinates come from Intent extras. The ride route is requested once the navigation engine
 * reports it is ready, and navigation starts when the route has been computed. Callers can use the
 * EXTRA_CODE keys, which hold the same strings NavigationActivity reads, so one Intent works for
 * both screens.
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

public class NavigationActivityV2 extends NaviBaseActivity {

	private TextView tv_back;
	private TextView tv_main_title;
	private double startlat;
	private double startlng;
	private double endlat;
	private double endlng;

	protected List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
	protected List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
	protected List<NaviLatLng> mWayPointList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity_navigationv2 layout must contain the tv_back, tv_main_title and navi_view
		// ids that are looked up below.
		setContentView(R.layout.activity_navigationv2);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		initView();
		initData();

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
		// Missing extras default to 0.0, placing that point at (0, 0).
		startlat = intent.getDoubleExtra(EXTRA_CODE.D_STARTLAT, 0.0);
		startlng = intent.getDoubleExtra(EXTRA_CODE.D_STARTLNG, 0.0);
		endlat = intent.getDoubleExtra(EXTRA_CODE.D_ENDLAT, 0.0);
		endlng = intent.getDoubleExtra(EXTRA_CODE.D_ENDLNG, 0.0);

		NaviLatLng mStartLatlng = new NaviLatLng(startlat,startlng);
		NaviLatLng mEndLatlng = new NaviLatLng(endlat,endlng);

		sList.add(mStartLatlng);
		eList.add(mEndLatlng);

		// If GPS.isOPen reports location off, GPS.openGPS is called before any route is requested.
		if (!GPS.isOPen(this)) {
			GPS.openGPS(this);
		}
	}

	@Override
	public void onInitNaviSuccess() {
		super.onInitNaviSuccess();
		// This relies on the coordinate fields having been set in onCreate before the engine fires
		// this callback.
		mAMapNavi.calculateRideRoute(new NaviLatLng(startlat,startlng), new NaviLatLng(endlat,endlng));
	}

	@Override
	public void onCalculateRouteSuccess(int[] ids) {
		super.onCalculateRouteSuccess(ids);
		try {
			// Exceptions thrown while starting navigation are caught and ignored.
			mAMapNavi.startNavi(1);
		} catch (Exception e) {
		}
	}

	/**
	 * Key names for this screen's Intent extras; the values match the literal keys used by
	 * NavigationActivity.
	 */
	public class EXTRA_CODE {
		public static final String D_STARTLAT = "startlat";
		public static final String D_STARTLNG = "startlng";
		public static final String D_ENDLAT = "endlat";
		public static final String D_ENDLNG = "endlng";
	}

}
