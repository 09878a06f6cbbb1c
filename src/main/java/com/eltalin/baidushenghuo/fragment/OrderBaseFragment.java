/*
 * Shows the signed-in user's orders in a pull-to-refresh list, fetching them page by page from the
 * server with createTime as the cursor and size as the page length. Each page is appended to
 * dataBeen, which the adapter also holds, and the empty view is switched to match. Adapter
 * callbacks start confirm, refund, delete and reorder actions. After a confirm, refund or delete
 * succeeds, the code resets the cursor, clears the list and reloads from the first page. EventBus
 * is registered in onCreateView and unregistered in onDestroy, and events 23 and 35 schedule the
 * same delayed reload.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.RefundPop;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.adapter.OrderListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackOrderListener;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.group.GroupOrderActivity;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.eltalin.o2o.utils.OrderUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class whose protected members (list view, adapter, data, handler and the action methods)
 * subclasses can reuse or override.
 */
public class OrderBaseFragment extends BaseFragment implements View.OnClickListener {
	protected View view;
	protected PullToRefreshListView lv_order;
	private RelativeLayout ll_empty;
	private TextView tv_no_reason;
	private ImageView iv_no_reason;

	protected TextView mTvTitle,tv_main_right,tv_view;
	/**
	 * Paging cursor sent to the server: "0" asks for the first page, and loadMore sets it to the
	 * createTime of the last loaded order.
	 */
	private String createTime  = "0";
	/**
	 * Page length, sent as a string with each list request.
	 */
	private  String size = "10";
	/**
	 * The adapter holds this same list instance, so it is only changed in place (addAll and clear)
	 * and then followed by notifyDataSetChanged; assigning a new list would leave the adapter
	 * showing the old one.
	 */
	protected List<OrderListBean.DataBean> dataBeen = new ArrayList<>();
	/**
	 * Copy taken when reorder is tapped, so recurOrder still indexes the rows that were shown even
	 * if a reload clears dataBeen while the promotion request is pending.
	 */
	private List<OrderListBean.DataBean> mRecurOrderData;
	protected OrderListAdapter orderListAdapter;
	protected SharePreferenceUtils sharePreferenceUtils;
	/**
	 * True when loading a first page (pull down or reload after an action), false for load more;
	 * getOrderList uses it only to decide whether an empty page shows the empty view.
	 */
	private boolean isRefresh = true;
	/**
	 * Holds the reason chosen in RefundPop between the popup's confirm and the cancel request that
	 * reads it.
	 */
	private String cancelReason = "";
	private SharedPreferences shoplist;
	/**
	 * Order type filter sent as a string; nothing in this class assigns it, so it stays 0.
	 */
	private int type = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_order, null);
		// greenrobot EventBus throws if an already registered subscriber registers again, and
		// onCreateView can run more than once for the same fragment instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		sharePreferenceUtils = new SharePreferenceUtils(getActivity());
			// Must run before getOrderList, which uses ll_empty and orderListAdapter set up here.
			initView();
			getOrderList();
		return view;
	}

	/**
	 * Without an access token no request is made: the empty view is shown and the spinner stopped.
	 * Otherwise it fetches the page after createTime; callers doing a full reload must first set
	 * createTime to "0", clear dataBeen and set isRefresh.
	 */
	private void getOrderList() {
		if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())){
			finishRefresh();
			ll_empty.setVisibility(View.VISIBLE);
			orderListAdapter.notifyDataSetChanged();
		}else {
			// The callback runs on the UI thread and touches views and the shared list directly.
			ApiOrderActions.getOrderList(createTime, size, type + "", new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtils.print("订单列表" + responseInfo.result.toString());
					Gson gson = new Gson();
					OrderListBean listBean = gson.fromJson(responseInfo.result, OrderListBean.class);
					if (1 == listBean.getStatus()) {

						// Both branches append, so the list grows across pages. They differ only
						// when a page is empty: a first page with no data shows the empty view,
						// while an empty later page keeps the existing rows and only shows the
						// no-more toast.
						if (isRefresh) {
							//下拉刷新
							if (listBean.getData() != null && listBean.getData().size() > 0) {
								dataBeen.addAll(listBean.getData());
								ll_empty.setVisibility(View.GONE);
							} else {
								ll_empty.setVisibility(View.VISIBLE);
								ToastUtil.showToast(getActivity(), R.string.No_more);
							}
						} else {
							//上拉加载
							if(listBean.getData() != null && listBean.getData().size() > 0) {
								// 有数据也有更多
								dataBeen.addAll(listBean.getData());
								ll_empty.setVisibility(View.GONE);
							} else {
								ToastUtil.showToast(getActivity(),R.string.No_more);
							}
						}

					} else {
						// Any status other than 1 shows the server's error text and leaves the
						// list unchanged.
						ToastUtil.showToast(getActivity(), listBean.getError());
					}
					// Runs on every parsed response, success status or not, so the list and
					// spinner are always brought up to date.
					orderListAdapter.notifyDataSetChanged();
					finishRefresh();
				}

				@Override
				public void onFailure(HttpException e, String s) {
					// On failure dataBeen is left as it was; a reload that cleared it first will
					// show an empty list.
					finishRefresh();
					orderListAdapter.notifyDataSetChanged();
					ToastUtil.showToast(getActivity(), R.string.Network_connection_error);
				}
			});
		}
	}




	/**
	 * Sets the empty view's text and image from the current login state on each resume, so a login
	 * or logout elsewhere is reflected; it does not request orders.
	 */
	@Override
	public void onResume() {
		super.onResume();
		String token = SharePreferenceMethodUtils.getAccessToken();
		if (TextUtils.isEmpty(token)) {
			tv_no_reason.setText(getResources().getString(R.string.No_logged_in));
			iv_no_reason.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_denglu));
		} else {
			tv_no_reason.setText(getResources().getString(R.string.No_order));
			iv_no_reason.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_wudingd));
		}
	}

	private void initView() {
		ll_empty = (RelativeLayout) view.findViewById(R.id.ll_empty);
		tv_no_reason = (TextView) view.findViewById(R.id.tv_no_reason);
		iv_no_reason = (ImageView) view.findViewById(R.id.iv_no_reason);
		mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);
		tv_main_right = (TextView) view.findViewById(R.id.tv_main_right);
		tv_view = (TextView) view.findViewById(R.id.tv_view);
		lv_order = (PullToRefreshListView) view.findViewById(R.id.lv_order);
		mTvTitle.setText(R.string.Tab_Order);
		orderListAdapter = new OrderListAdapter(getActivity(),dataBeen);
		lv_order.setAdapter(orderListAdapter);
		// BOTH enables pull down (refresh) and pull up (load more), which the listener below tells
		// apart.
		lv_order.setMode(PullToRefreshBase.Mode.BOTH);
		lv_order.onRefreshComplete();
		// isRefresh is set before delegating so getOrderList's response handling knows which kind
		// of load it is answering.
		lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					isRefresh = true;
					refresh(refreshView);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isRefresh = false;
				loadMore(refreshView);
			}
		});
		// Relies on orderListAdapter already being created above.
		setOnclick();
	}

	protected void setOnclick(){
		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pull-to-refresh list puts a header row at position 0, so click position p
				// maps to dataBeen index p - 1; with 3 orders, position 3 gives index 2 and passes
				// the check because 3 > 2.
				if(dataBeen != null && dataBeen.size() > position -1 ) {
					// Group orders (isGroupOrder 1 or orderType 16) open GroupOrderActivity with
					// only the order number. Every other order goes to OrderUtils with its number
					// and status. The null checks run before the boxed values are unboxed for the
					// comparison.
					if((null != dataBeen.get(position -1 ).getIsGroupOrder() && 1 == dataBeen.get(position -1 ).getIsGroupOrder())
							|| (null != dataBeen.get(position - 1).getOrderType() && 16 == dataBeen.get(position - 1).getOrderType())) {
						Intent intent = new Intent(getActivity(), GroupOrderActivity.class);
						intent.putExtra("orderNo", dataBeen.get(position - 1).getOrderNo());
						startActivity(intent);
					} else {
						OrderUtils.gotoOrderListDetail(getActivity(), dataBeen.get(position - 1).getOrderNo(),
								dataBeen.get(position - 1).getOrderStatus(), false);
					}
				}
			}
		});

		// Actions started from buttons inside list rows; each refers to an order by its number,
		// and reorder also passes the row index.
		orderListAdapter.setCallBackListener(new onCallBackOrderListener() {
			@Override
			public void finishOrder(String orderNo) {
				// An empty order number is ignored without feedback.
				if(!TextUtils.isEmpty(orderNo)) {
					ApiOrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
							if(1 == back.getStatus()) {
								ToastUtil.showToast(getActivity(),R.string.Confirm_success);
								// Reloads from the first page through the shared runnable after
								// 300 ms instead of updating the row in place.
								handler.postDelayed(runnable, 300L);
							} else {
								ToastUtil.showToast(getActivity(),back.getError());
							}
						}

						@Override
						public void onFailure(HttpException e, String s) {
							ToastUtil.showToast(getActivity(),R.string.Network_connection_error);
						}
					});
				}

			}

			@Override
			public void refundOrder(String orderNo,OrderListBean.DataBean dataBean) {
				// && binds tighter than ||, so this is the same group-order test used for item
				// clicks; group orders use the group cancel request.
				if(null != dataBean.getIsGroupOrder() && 1 == dataBean.getIsGroupOrder() ||
						null != dataBean.getOrderType() && 16 == dataBean.getOrderType()){
					GroupCancelOrder(orderNo);
				}
				else {
					// Other orders go through RefundPop and then tuiKuan.
					showClassPopupWindow(view, orderNo);
				}
			}

			@Override
			public void deleteOrder(String orderNo) {
				// Deletion first asks for confirmation in a full-screen popup.
				showClassPopWindow(view, orderNo);
			}

			@Override
			public void recurOrder(String orderNo, int position) {
				// Here position indexes dataBeen directly, with no header offset. shopId must
				// print as a decimal number or parseLong throws.
				setHuoDong(Long.parseLong(dataBeen.get(position).getShopId()+""),position);
			}
		});

	}

	/**
	 * Shows the reason popup; only its confirm starts the group cancel request.
	 */
	private void GroupCancelOrder(String orderNo) {
		final RefundPop refundPop = new RefundPop(getContext());
		refundPop.show();
		if (refundPop != null) {
			refundPop.setOnPopConfirmListener(new RefundPop.OnConfirmClickListener() {
				@Override
				public void onClick(String reason) {
					// Stored in the field because GroupRefund reads cancelReason rather than
					// taking it as a parameter.
					cancelReason = reason;
					GroupRefund(orderNo);
				}
			});
		}
	}

	/**
	 * Sends the group cancel request with the stored reason; on status 1 it shows a toast and
	 * reloads from the first page, otherwise it shows the server error.
	 */
	private void GroupRefund(String orderNo) {
		ApiOrderActions.GroupCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
				if (1 == back.getStatus()) {
					// Resets the cursor and empties the shared list before reloading so the first
					// page is not appended after old rows.
					createTime = "0";
					if(dataBeen != null && dataBeen.size() > 0) {
						dataBeen.clear();
					}
					ToastUtil.showToast(getActivity(), R.string.Successful_application);
					isRefresh = true;
					getOrderList();
				} else {
					ToastUtil.showToast(getActivity(), back.getError());
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtil.showToast(getActivity(), R.string.Network_connection_error);
			}
		});
	}

	/**
	 * Fetches the shop's promotions and keeps only those whose start and end times include the
	 * current time. Each rule of each such promotion becomes one GameRuleBean stored under the
	 * shop id. recurOrder then runs whatever the status, and on network failure too.
	 */
	protected void setHuoDong(Long id,final int position){
		// The snapshot is taken before the request, and recurOrder reads only this copy.
		mRecurOrderData = new ArrayList<>(dataBeen);
		ApiHomeActions.getShopGame(id+"",new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugUtils.print("店铺活动  " + responseInfo.result.toString());
				Gson gson = new Gson();
				ShopGameBeanV2 bean = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);
				// If the response is null, its status is not 1 or it has no data, the stored
				// promotions for this shop are left as they are.
				if (bean != null && 1 == bean.getStatus() && bean.getData() != null) {
					List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
					for (int i =0;i < bean.getData().size();i++){
						if (bean.getData().get(i) != null){
							Long nowTime = System.currentTimeMillis();
							// Both ends are inclusive: with start 1000 and end 2000, a current
							// time of exactly 2000 still counts.
							if (bean.getData().get(i).getStartTime() <= nowTime
									&&
									bean.getData().get(i).getEndTime() >= nowTime){

								// A null rule list stops the loop at once, so such a promotion
								// adds no rows.
								for (int x = 0;bean.getData().get(i).getRuleList() != null && x<bean.getData().get(i).getRuleList().size();x++ ){
									if (bean.getData().get(i).getRuleList().get(x) != null){
										GameRuleBean gameRuleBean = new GameRuleBean();
										gameRuleBean.sethId(bean.getData().get(i).getId());
										gameRuleBean.setBossType(bean.getData().get(i).getBossType());
										gameRuleBean.setGameType(bean.getData().get(i).getGameType());
										gameRuleBean.setStartTime(bean.getData().get(i).getStartTime());
										gameRuleBean.setEndTime(bean.getData().get(i).getEndTime());
										gameRuleBean.setCanEnjoyTimes(bean.getData().get(i).getCanEnjoyTimes());
										gameRuleBean.setHname(bean.getData().get(i).getName());
										gameRuleBean.setHdescs(bean.getData().get(i).getDescs());
										gameRuleBean.setHnote(bean.getData().get(i).getNote());
										gameRuleBean.setShopId(id);

										if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null){
											gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
											gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
											gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
											gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
											gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
											// Goods fields are copied only when goodsInfo and its
											// name are present; otherwise those fields keep the
											// bean's defaults.
											if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null){
												gameRuleBean.setsId(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
												gameRuleBean.setSname(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
												gameRuleBean.setSdescs(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
												gameRuleBean.setPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
												gameRuleBean.setOriginalPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
												gameRuleBean.setImageUrl(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
											}
										}
										gameRuleBeanList.add(gameRuleBean);


									}
								}
							}
						}
					}
					// Both branches clear this shop's stored rows first, so rules from earlier
					// fetches are replaced; an empty result just leaves none stored.
					if (gameRuleBeanList.size() >0){
						SysDBUtils.getInstance().cleartPlatFormBeanListById(id);
						SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
					}else {
						SysDBUtils.getInstance().cleartPlatFormBeanListById(id);
					}

				}
				// Reorder goes ahead even when the promotion data could not be used.
				recurOrder(position);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				recurOrder(position);
				ToastUtil.showToast(getActivity(), R.string.Network_connection_error);
			}
		});
	}

	/**
	 * Rebuilds the cart from the order at position in the list shown when reorder was tapped and
	 * opens OrderSureActivity. Every goods line copies the same shop-level delivery and
	 * appointment fields.
	 */
	protected void recurOrder(int position){
				// One cart entry is built for each goods line of the chosen order.
				List<ShopCarBean> shopCarBeanList = new ArrayList<>();
				// This local shadows the field, so every read below uses the snapshot and not the
				// live list.
				List<OrderListBean.DataBean> dataBeen = mRecurOrderData;

					for (int i = 0;i < dataBeen.get(position).getGoods().size();i++){
						ShopCarBean product = new ShopCarBean();
						product.setUsername(dataBeen.get(position).getUsername());
						product.setShopId(Long.parseLong(dataBeen.get(position).getShopId()+""));
						product.setShopName(dataBeen.get(position).getShopName());
						// Type is 1 for every entry built here.
						product.setType(1);
						product.setGoodsId(dataBeen.get(position).getGoods().get(i).getGoodsId());
						product.setImageUrl(dataBeen.get(position).getGoods().get(i).getImageUrl());
						product.setGoodsName(dataBeen.get(position).getGoods().get(i).getName());
						product.setPrice(dataBeen.get(position).getGoods().get(i).getGoodsPrice());
						product.setNumber(dataBeen.get(position).getGoods().get(i).getTotalCount());
						// isZiQu 1 gives isPeisong 0 and isDaodian 1; any other value gives
						// isPeisong 1 and isDaodian 0. The same mapping is applied to the intent
						// below.
						if (dataBeen.get(position).getIsZiQu() == 1){
							product.setIsPeisong(0);
							product.setIsDaodian(1);
						}else {
							product.setIsPeisong(1);
							product.setIsDaodian(0);
						}
						product.setYunfei(dataBeen.get(position).getDeliveryPrice()+"");
						product.setLat(dataBeen.get(position).getLat());
						product.setLng(dataBeen.get(position).getLng());
						// The goods line's packet price fills both the packetPrice and
						// goodsPacketPrice fields.
						product.setPacketPrice(dataBeen.get(position).getGoods().get(i).getPacketPrice());
						product.setGoodsPacketPrice(dataBeen.get(position).getGoods().get(i).getPacketPrice());

						product.setIsAppointment(dataBeen.get(position).getIsAppointment());
						product.setAppointAfterDate(dataBeen.get(position).getAppointAfterDate());
						product.setAppointAfterTime(dataBeen.get(position).getAppointAfterTime());

						product.setFreeYunFei(dataBeen.get(position).getFreeYunFei());
						product.setFixedCost(dataBeen.get(position).getFixedCost());
						product.setWithinDistance(dataBeen.get(position).getWithinDistance());
						product.setOneKmCost(dataBeen.get(position).getOneKmCost());
						shopCarBeanList.add(product);
					}

				// An order with no goods lines shows a toast instead of opening OrderSureActivity.
				if (shopCarBeanList != null && shopCarBeanList.size() >0){
					Intent intent = new Intent(getActivity(), OrderSureActivity.class);
					intent.putExtra("list", (Serializable) shopCarBeanList);
					intent.putExtra("shopId", Long.parseLong(dataBeen.get(position).getShopId()+""));
					intent.putExtra("shopName", dataBeen.get(position).getShopName());
					if (dataBeen.get(position).getIsZiQu() == 1){
						intent.putExtra("isPeiSong", 0);
						intent.putExtra("isDaoDian", 1);
					}else {
						intent.putExtra("isPeiSong", 1);
						intent.putExtra("isDaoDian", 0);
					}
					intent.putExtra("shoplat", dataBeen.get(position).getLat());
					intent.putExtra("shoplng", dataBeen.get(position).getLng());
					intent.putExtra("yunfei", dataBeen.get(position).getDeliveryPrice()+"");
					// Passed as 0 for every reorder started here.
					intent.putExtra("hasOrder",0);

					intent.putExtra("isAppointment", dataBeen.get(position).getIsAppointment());
					intent.putExtra("appointAfterDate", dataBeen.get(position).getAppointAfterDate());
					intent.putExtra("appointAfterTime", dataBeen.get(position).getAppointAfterTime());

					intent.putExtra("freeYunFei",dataBeen.get(position).getFreeYunFei());
					// freeYunFeiMoney goes only into the intent; the cart entries above do not
					// carry it.
					intent.putExtra("freeYunFeiMoney",dataBeen.get(position).getFreeYunFeiMoney());
					intent.putExtra("fixedCost",dataBeen.get(position).getFixedCost());
					intent.putExtra("withinDistance",dataBeen.get(position).getWithinDistance());
					intent.putExtra("oneKmCost",dataBeen.get(position).getOneKmCost());

					startActivity(intent);
				}else {
					ToastUtil.showToast(getActivity(), R.string.Please_choose_merchandise);
				}


	}

	/**
	 * Shows the reason popup; confirming stores the reason and sends the ordinary cancel request
	 * through tuiKuan.
	 */
	protected void showClassPopupWindow(View v, final String orderNo) {

		final RefundPop refundPop = new RefundPop(getContext());
		refundPop.show();
		if (refundPop != null) {
			refundPop.setOnPopConfirmListener(new RefundPop.OnConfirmClickListener() {
				@Override
				public void onClick(String reason) {
					cancelReason = reason;
					tuiKuan(orderNo);
				}
			});
		}
	}

	/**
	 * Sends the cancel request for a non-group order with cancelReason; on status 1 it shows a
	 * toast and reloads from the first page, otherwise it shows the server error.
	 */
	protected void tuiKuan(String orderNo) {

		ApiOrderActions.orderCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
				if (1 == back.getStatus()) {
					createTime = "0";
					if(dataBeen != null && dataBeen.size() > 0) {
						dataBeen.clear();
					}
					ToastUtil.showToast(getActivity(), R.string.Successful_application);
					isRefresh = true;
					getOrderList();
				} else {
					ToastUtil.showToast(getActivity(), back.getError());
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtil.showToast(getActivity(), R.string.Network_connection_error);
			}
		});
	}


	protected void showClassPopWindow(View v, final String orderNo) {

		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_out, null);
		// Fills the screen and is focusable, so it takes input away from the list until dismissed.
		final PopupWindow sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		//设置PopupWindow的背景
		sortPopupWindow.setTouchable(true);
		// A background is needed for the popup to react to outside touches on older platform
		// versions; it is replaced by black_50 below.
		sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		// The root view covers the whole screen, so a tap outside the dialog buttons dismisses it
		// without deleting.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sortPopupWindow.dismiss();
			}
		});
		// Returning false lets every touch reach the popup's own views as usual.
		sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
		TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
		TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before the request, so the popup is gone whatever the result.
				sortPopupWindow.dismiss();
				delOrder(orderNo);
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sortPopupWindow.dismiss();
			}
		});

		sortPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

	}

	/**
	 * Deletes the order; on status 1 it reloads from the first page without a success toast,
	 * otherwise it shows the server error.
	 */
	protected  void delOrder(String orderNo){
			ApiOrderActions.deleteOrder(orderNo, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
					if(1 == back.getStatus()) {
						createTime = "0";
						if(dataBeen != null && dataBeen.size() > 0) {
							dataBeen.clear();
						}
						isRefresh =true;
						getOrderList();
					} else {
						ToastUtil.showToast(getActivity(),back.getError());
					}
				}

				@Override
				public void onFailure(HttpException e, String s) {
					ToastUtil.showToast(getActivity(),R.string.Network_connection_error);
				}
			});
	}

	@Override
	public void onClick(View v) {
		// The id is read but not acted on, so clicks routed here have no effect.
		v.getId();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Paired with the registration in onCreateView so the bus no longer delivers events to a
		// destroyed fragment.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * greenrobot EventBus delivers events to a method with this name on the main thread. Keys 23
	 * and 35 schedule a reload and all other keys are ignored.
	 */
	public void onEventMainThread(CommonEvent event) {
		switch (event.getKey()) {
			case 23:
			case 35:
				handler.postDelayed(runnable, 300L);
				break;

		}
	}

	protected  void setHongBao(String orderNo){

	}

	/**
	 * Bound to the looper of the thread that constructs the fragment; the posted reload runs
	 * there.
	 */
	protected Handler handler = new Handler();
	/**
	 * Shared reload used after a confirm and for the events above: it resets the cursor, empties
	 * the list and fetches the first page.
	 */
	protected Runnable runnable = new Runnable() {
		@Override
		public void run() {
			createTime = "0";
			if(dataBeen != null && dataBeen.size() > 0) {
				dataBeen.clear();
			}
			isRefresh =true;
            getOrderList();
		}
	};

	/**
	 * 加载更多
	 *
	 * @param refreshView
	 */
	private void loadMore(PullToRefreshBase<ListView> refreshView) {
		// The next page starts after the last loaded order: if it has createTime 12345, the
		// request is sent with "12345".
		if (dataBeen.size() > 0) {
			createTime =  dataBeen.get(dataBeen.size()-1).getCreateTime()+"";
			isRefresh = false;
			getOrderList();
		} else {
			// With nothing loaded there is no cursor to page from, so the spinner just stops.
			finishRefresh();
			ToastUtil.showToast(getActivity(), R.string.No_more);
		}

	}

	/**
	 * Pull down always discards what is loaded and starts again from cursor "0".
	 */
	private void refresh(PullToRefreshBase<ListView> refreshView) {
			createTime = "0";
			if (dataBeen != null && dataBeen.size() > 0) {
				dataBeen.clear();
			}
			isRefresh = true;
			getOrderList();
	}

	/**
	 * 延迟 100 毫秒结束下拉刷新
	 */
	private void finishRefresh() {
		// getOrderList calls this on every outcome, including the no-token path, so the pull
		// spinner always stops; the work is posted on the list view, so it runs on its UI thread.
		lv_order.postDelayed(new Runnable() {
			@Override
			public void run() {
				lv_order.onRefreshComplete();
			}
		}, 100L);
	}

}
