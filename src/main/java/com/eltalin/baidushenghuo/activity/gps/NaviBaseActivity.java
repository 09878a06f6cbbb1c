/*
 * Takes the AMapNavi instance in onCreate and registers this activity for its callbacks. It then
 * mirrors resume, pause and destroy onto mAMapNaviView when a subclass has set it. Only the two
 * failure callbacks do anything here: each shows a toast.
 */
package com.eltalin.baidushenghuo.activity.gps;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;

/**
 * Base of the navigation screens. It gets the navigator and listens to it; the subclass binds
 * mAMapNaviView, asks for a route once init succeeds and starts guidance once the route is found.
 * The navi view's lifecycle is forwarded here.
 */
public class NaviBaseActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

	protected AMapNaviView mAMapNaviView;
	protected AMapNavi mAMapNavi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Obtained with the application context, so the navigator does not hold this activity
		// through its context.
		mAMapNavi = AMapNavi.getInstance(getApplicationContext());
		mAMapNavi.addAMapNaviListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null checks let a subclass skip or delay binding the view.
		if (mAMapNaviView != null) {
			mAMapNaviView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mAMapNaviView != null) {
			mAMapNaviView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mAMapNaviView != null) {
			mAMapNaviView.onDestroy();
		}
		// 停止导航，释放导航对象
		mAMapNavi.stopNavi();
		// destroy comes after stopNavi and ends use of the navigator; nothing here should touch
		// mAMapNavi after it.
		mAMapNavi.destroy();
	}

	@Override
	public void onInitNaviFailure() {
		Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onCalculateRouteSuccess(int[] ids) {
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		// errorInfo is the failure code passed by the navigator, shown as a number.
		Toast.makeText(this, "路线规划失败:" + errorInfo, Toast.LENGTH_SHORT).show();
	}
}
