/*
 * Shows the shops passed in the "data" extra as markers on an AMap map and as rows in a list below
 * it, and hands a tapped shop to the gps NavigationActivity as the end point. onCreate finds the
 * views, gives the saved state to the MapView, and then builds the markers, the camera position
 * and the list in initData. The MapView's lifecycle follows the activity's through onResume,
 * onPause and onDestroy. shopList is shared by the marker loop and the click handler, so a row's
 * position is also its index in shopList. The start point of the route comes from saved
 * preferences.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.base.BaseActivity;
import com.melladex.yunsong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops of a shop list on a map ("data": the list's shops), one marker per shop with its
 * name, and the shops listed under the map; a tap on a shop starts riding navigation from the
 * user's chosen place to it.
 */
public class NavigationActivity extends BaseActivity {

	private TextView tv_back;
	private TextView tv_main_title;
	private MapView map;
	private ListView lv_shop;
	/**
	 * Starts empty, so initData still works without a "data" extra: there are no markers, the
	 * camera does not move and the list is empty.
	 */
	private List<HomeRecommendShopBean.DataBean> shopList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_navigation);
		initView();
		// Must run after initView has found the MapView and before initData calls getMap. The same
		// Bundle is passed on so the map can restore its own state.
		map.onCreate(savedInstanceState);
		initData();
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		map = (MapView) findViewById(R.id.map);
		lv_shop = (ListView) findViewById(R.id.lv_shop);
		tv_main_title.setText("导航");
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	@SuppressWarnings("unchecked")
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.getSerializable("data") != null) {
			shopList = (List<HomeRecommendShopBean.DataBean>) bundle.getSerializable("data");
		}
		AMap aMap = map.getMap();
		List<String> names = new ArrayList<>();
		for (HomeRecommendShopBean.DataBean shop : shopList) {
			names.add(shop.getShopName());
			// A shop that lacks either coordinate still gets a row in the list but gets no marker.
			if (shop.getLat() != null && shop.getLng() != null) {
				aMap.addMarker(new MarkerOptions().position(new LatLng(shop.getLat(), shop.getLng())).title(shop.getShopName()));
			}
		}
		// Only the first shop is used to centre the camera, at zoom 14. If that shop lacks
		// coordinates, the camera keeps its starting view even when later shops have coordinates.
		if (shopList.size() > 0 && shopList.get(0).getLat() != null && shopList.get(0).getLng() != null) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(shopList.get(0).getLat(), shopList.get(0).getLng()), 14));
		}
		lv_shop.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		lv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Indexing shopList by the row position holds because names was filled in the same
				// order, with exactly one entry per shop.
				HomeRecommendShopBean.DataBean shop = shopList.get(position);
				// A tap on a shop without coordinates does nothing.
				if (shop.getLat() == null || shop.getLng() == null) {
					return;
				}
				SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mContext);
				String lat = sharePreferenceUtils.getString("userSelectedLat", "");
				String lng = sharePreferenceUtils.getString("userSelectedLng", "");
				Intent intent = new Intent(mContext, com.eltalin.baidushenghuo.activity.gps.NavigationActivity.class);
				// An empty stored value is sent as 0.0. For example, when no "userSelectedLat" is
				// saved, startlat is 0.0.
				intent.putExtra("startlat", TextUtils.isEmpty(lat) ? 0.0 : Double.parseDouble(lat));
				intent.putExtra("startlng", TextUtils.isEmpty(lng) ? 0.0 : Double.parseDouble(lng));
				intent.putExtra("endlat", shop.getLat());
				intent.putExtra("endlng", shop.getLng());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwarding each lifecycle call ties the map's rendering and resources to the activity.
		// Each map call comes after the matching super call.
		map.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		map.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		map.onDestroy();
	}
}
