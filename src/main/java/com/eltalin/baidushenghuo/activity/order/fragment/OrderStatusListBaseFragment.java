/*
 * Shows an order's status history in a list and a map with markers for the delivery address, the
 * shop and the courier, whose position is polled every 10 seconds. onCreateView binds the views,
 * starts the map, sends the status and detail requests, draws the map once and registers on
 * EventBus. The detail reply, or a key 51 event carrying the same bean, fills the coordinates and,
 * when a courier username is present, starts polling through getPostLocation, which reschedules
 * itself on the handler until destroyed is set. A key 23 event refetches the status list, and the
 * MapView gets the fragment's lifecycle calls forwarded.
 */
package com.eltalin.baidushenghuo.activity.order.fragment;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.OrderStatusAdapter;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.CommonRequestResult;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.PostManLocationBean;
import com.eltalin.baidushenghuo.bean.order.OrderStatus;
import com.eltalin.baidushenghuo.utils.DebugUtils;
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

public class OrderStatusListBaseFragment extends BaseFragment {
	protected TextView tv_cancel;
	protected View view;
	/**
	 * Null until detail data arrives; initData(boolean) draws the shop marker only when both
	 * values are set.
	 */
	protected Double shopLat, shopLng;
	protected String orderNo;// 订单编号
	/**
	 * Set only when getIsZiQu() is 0; otherwise they stay null and the camera centres on the shop
	 * instead.
	 */
	protected Double userLat, userLng;
	protected String postmanUsername = "";// 配送员帐号
	protected String shopUsername = "";// 商户帐号
	protected Double postLat, postLng;
	protected String shopId = "";// 店铺id
	/**
	 * Delay between courier-location polls: 10 * 1000 = 10000 ms.
	 */
	protected long refreshTimeSpace = 10 * 1000;// 刷新时间间隔
	protected Handler handler = new Handler();
	/**
	 * Set in onDestroy; startAuto checks it so a reply arriving afterwards cannot queue another
	 * poll.
	 */
	private boolean destroyed = false;
	protected MapView mapView;
	/**
	 * Gates key 51 events; initData() updates it from the status code, and it stays true for codes
	 * that method does not list.
	 */
	protected boolean isShowMap = true;
	protected AMap aMap;
	/**
	 * Starts from the arguments and is later replaced by the first entry of the status history.
	 */
	protected int orderStatus = 0;
	protected ScrollView sv_scrollView;
	protected ListView lv_status;
	protected MapContainer map_container;
	protected SharePreferenceUtils sharePreferenceUtils;

	/**
	 * Used when the framework recreates the fragment; orderNo and orderStatus then come only from
	 * the arguments read in onCreate.
	 */
	public OrderStatusListBaseFragment() {

	}

	/**
	 * The values are also kept in the arguments, which a fragment recreated through the no-arg
	 * constructor reads back in onCreate.
	 */
	@SuppressLint("ValidFragment")
	public OrderStatusListBaseFragment(String orderNo, int orderStatus) {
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
		// Arguments are null only when the no-arg constructor was used without setArguments;
		// orderNo then stays null and orderStatus stays 0.
		if (getArguments() != null) {
			orderNo = getArguments().getString("orderNo");
			orderStatus = getArguments().getInt("orderStatus");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_order_status_list, null);
		initView();
		// The map must receive onCreate with the saved state before initData calls getMap on it.
		mapView.onCreate(savedInstanceState);
		getOrderStatus();
		getOrderDataie();
		// Runs synchronously with the argument status, before either reply, so map visibility
		// first follows that code; with all coordinates still null it only clears the map.
		initData();
		initListener();
		// The check prevents a second registration when the view is recreated; onDestroy
		// unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return view;
	}

	/**
	 * 获取订单详情：
	 */
	public void getOrderDataie() {
		// Fills user and shop coordinates, the shop id and the courier username from the reply,
		// then redraws the map with the camera moved; a failed request changes nothing.
		ApiOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A reply that comes after the user left the screen has no activity to draw in.
				if (!isAdded()) {
					return;
				}
				DebugUtils.print("订单详情" + responseInfo.result.toString());
				Gson gson = new Gson();
				OrderDetailBean bean = gson.fromJson(responseInfo.result, OrderDetailBean.class);
				if (1 == bean.getStatus()) {
					if (bean.getInfo().getIsZiQu() == 0) {
						userLat = bean.getInfo().getLat();
						userLng = bean.getInfo().getLng();

					}
					shopLat = bean.getInfo().getShopLat();
					shopLng = bean.getInfo().getShopLng();

					// Concatenating with an empty string turns the id into a String.
					shopId = bean.getInfo().getShopId() + "";
					if (!TextUtils.isEmpty(bean.getInfo().getPostManUsername())) {
						postmanUsername = bean.getInfo().getPostManUsername();
						// Polling only starts when a courier username is known; false lets the
						// first redraw move the camera.
						getPostLocation(false);
					}
					initData(false);
				}
			}

			@Override
			public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {

			}
		});
	}

	/**
	 * Called on the main thread for every posted CommonEvent; key 23 is what the cancel button
	 * posts, key 51 carries an OrderDetailBean applied exactly as the detail reply is, and other
	 * keys are ignored.
	 */
	public void onEventMainThread(CommonEvent event) {
		switch (event.getKey()) {
		case 23:
			getOrderStatus();
			break;

		case 51:
			// Key 51 updates are dropped while the map is hidden, so coordinates and polling stay
			// as they were.
			if (isShowMap) {
				// For key 51 the payload is cast to OrderDetailBean, so any other object type
				// would throw ClassCastException here.
				OrderDetailBean bean = (OrderDetailBean) event.getObj();
				if (bean != null) {
					if (bean.getInfo().getIsZiQu() == 0) {
						userLat = bean.getInfo().getLat();
						userLng = bean.getInfo().getLng();
					}
					shopLat = bean.getInfo().getShopLat();
					shopLng = bean.getInfo().getShopLng();

					shopId = bean.getInfo().getShopId() + "";
					if (!TextUtils.isEmpty(bean.getInfo().getPostManUsername())) {
						postmanUsername = bean.getInfo().getPostManUsername();
						getPostLocation(false);
					}
					initData(false);
				}
			}
			break;
		}
	}

	/**
	 * 获取订单状态
	 */
	protected void getOrderStatus() {
		// The progress dialog is hidden in both callbacks, so each request closes the dialog it
		// opened.
		sysCommon.showProgressDialog(getActivity());
		ApiOrderActions.getOrderStatus(orderNo, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugUtils.print("订单状态" + responseInfo.result.toString());
				OrderStatus bean = new Gson().fromJson(responseInfo.result, OrderStatus.class);
				if (1 == bean.getStatus()) {
					if (bean.getData() != null && bean.getData().size() > 0) {
						// The first entry's code becomes the current status; it is stored even
						// when the fragment is detached, but the map visibility switch in
						// initData() is not rerun here.
						orderStatus = bean.getData().get(0).getOrderStatus();
						if (isAdded()) {
							OrderStatusAdapter orderstatusAdapter = new OrderStatusAdapter(getActivity(), bean.getData());
							lv_status.setAdapter(orderstatusAdapter);
						}
					}
					SysUtils.setListViewHeight(sv_scrollView, lv_status);
				} else {
					if (isAdded()) {
						ToastUtil.showToast(getActivity(), bean.getError());
					}
				}
				sysCommon.hideProgressDialog();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				sysCommon.hideProgressDialog();
				if (isAdded()) {
					ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
				}
			}
		});
	}

	private void initView() {
		lv_status = (ListView) view.findViewById(R.id.lv_status);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		mapView = (MapView) view.findViewById(R.id.map);
		sv_scrollView = (ScrollView) view.findViewById(R.id.sv_scrollView);
		map_container = (MapContainer) view.findViewById(R.id.map_container);
		sharePreferenceUtils = new SharePreferenceUtils(getActivity());
	}

	/**
	 * 初始化地图数据
	 */
	protected void initData() {
		// Shows the map and sets isShowMap for codes 2, 5, 7, 8, 13 and 19, hides it for 1, 3, 4,
		// 9 and 41, and code 1 also shows the cancel button; unlisted codes leave both as they
		// were. It then redraws the markers with the camera allowed to move.
		if (orderStatus > 0) {
			switch (orderStatus) {
			case 1:// 订单已提交
				tv_cancel.setVisibility(View.VISIBLE);
				map_container.setVisibility(View.GONE);
				isShowMap = false;
				break;

			case 2:// 订单已付款
				map_container.setVisibility(View.VISIBLE);
				isShowMap = true;
				break;

			case 3:
				map_container.setVisibility(View.GONE);
				isShowMap = false;
				break;

			case 5:// 商户已确认订单
				map_container.setVisibility(View.VISIBLE);
				isShowMap = true;
				break;

			case 8:
				map_container.setVisibility(View.VISIBLE);
				isShowMap = true;
				break;

			case 9:// 订单配送完成
				map_container.setVisibility(View.GONE);
				isShowMap = false;
				break;

			case 19:
				map_container.setVisibility(View.VISIBLE);
				isShowMap = true;
				break;

			case 41:
				map_container.setVisibility(View.GONE);
				isShowMap = false;
				break;

			case 13:// 订单配送中
				map_container.setVisibility(View.VISIBLE);
				isShowMap = true;
				break;

			case 4:
				map_container.setVisibility(View.GONE);
				isShowMap = false;
				break;

			case 7:
				map_container.setVisibility(View.VISIBLE);
				isShowMap = true;
				break;
			default:
				break;
			}
		}
		initData(false);
	}

	/**
	 * 获取配送员位置
	 */
	protected void getPostLocation(final boolean isRefsh) {
		// Any pending poll is cancelled before the request, and both callbacks reschedule it until
		// the user leaves the page, so at most one poll is queued at a time.
		stopAuto();
		ApiOrderActions.getPostLocation(postmanUsername, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (!isAdded()) {
					return;
				}
				DebugUtils.print("配送员位置" + responseInfo.result.toString());
				PostManLocationBean bean = new Gson().fromJson(responseInfo.result, PostManLocationBean.class);
				// A status other than 1 shows the server's error but still reschedules the next
				// poll below.
				if (1 == bean.getStatus()) {
					if (bean.getInfo() != null) {
						postLat = bean.getInfo().getLat();
						postLng = bean.getInfo().getLng();
					}
					initData(isRefsh);
				} else {
					ToastUtil.showToast(getActivity(), bean.getError());
				}
				startAuto();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (!isAdded()) {
					return;
				}
				// A failed request is retried after the same interval rather than ending the
				// polling.
				startAuto();
				ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
			}
		});
	}

	/**
	 * 初始化地图数据
	 */
	protected void initData(boolean isRefsh) {
		map_container.setScrollView(sv_scrollView);
		// The map object is fetched once and reused for later redraws.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		// Every call redraws all three markers, so the earlier ones are cleared first.
		aMap.clear();
		// The camera centres on the delivery address at zoom 19 unless this is a refresh; for
		// example, when getIsZiQu() is not 0 the user coordinates stay null and the shop branch
		// below centres on the shop instead.
		if (userLng != null && userLat != null) {
			if (!isRefsh) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userLat, userLng), 19));
			}
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(new LatLng(userLat, userLng));
			markerOptions.title(getResources().getString(R.string.Receiving_address));
			markerOptions.visible(true);
			aMap.addMarker(markerOptions);
		}
		if (shopLng != null && shopLat != null) {
			if (userLng == null || userLat == null) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(shopLat, shopLng), 19));
			}
			MarkerOptions markerOptions_shop = new MarkerOptions();
			markerOptions_shop.position(new LatLng(shopLat, shopLng));
			markerOptions_shop.title(getResources().getString(R.string.shop_location));
			markerOptions_shop.visible(true);
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.icon_shop_selected));
			markerOptions_shop.icon(bitmapDescriptor);
			aMap.addMarker(markerOptions_shop);
		}
		// The courier marker never moves the camera, so polling only shifts the marker.
		if (postLat != null && postLng != null) {
			MarkerOptions markerOptions_post = new MarkerOptions();
			markerOptions_post.position(new LatLng(postLat, postLng));
			markerOptions_post.title(getResources().getString(R.string.post_location));
			markerOptions_post.visible(true);
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.icon_post_selected));
			markerOptions_post.icon(bitmapDescriptor);
			aMap.addMarker(markerOptions_post);
		}
	}

	/**
	 * When the courier username is empty, no request is sent and nothing reschedules, so the
	 * polling chain ends here.
	 */
	protected Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (!TextUtils.isEmpty(postmanUsername)) {// 如果配送员帐号不为空
				// 跟新地图上配送员位置
				getPostLocation(true);
			}
		}
	};

	/**
	 * Removing before posting keeps at most one poll queued even if several replies call this.
	 */
	protected void startAuto() {
		if (destroyed) {
			return;
		}
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, refreshTimeSpace);
	}

	protected void stopAuto() {
		handler.removeCallbacks(runnable);
	}

	/**
	 * The cancel request sends an empty string as its second argument; on success it posts key 23
	 * and finishes the activity, and on a network failure nothing happens.
	 */
	private void initListener() {
		// 取消订单
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (!isAdded()) {
							return;
						}
						CommonRequestResult result = new Gson().fromJson(responseInfo.result, CommonRequestResult.class);
						// Status 1 is success; any other value shows the server's error text and
						// keeps the screen open.
						if (1 == result.getStatus()) {
							ToastUtil.showToast(getActivity(), R.string.Abolish_success);
							EventBus.getDefault().post(new CommonEvent(23));
							getActivity().finish();
						} else {
							ToastUtil.showToast(getActivity(), result.getError());
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}
				});
			}
		});
	}

	/**
	 * MapView needs the fragment's resume, pause, save and destroy calls forwarded to manage its
	 * own rendering state.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// destroyed is set before stopAuto, so a reply arriving after this point neither runs a
		// poll already removed nor queues a new one.
		destroyed = true;
		stopAuto();
		mapView.onDestroy();
		// Matches the registration in onCreateView so the bus no longer delivers events to this
		// destroyed fragment.
		EventBus.getDefault().unregister(this);
	}
}
