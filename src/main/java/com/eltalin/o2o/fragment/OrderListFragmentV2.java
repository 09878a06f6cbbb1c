/*
 * Shows the signed-in user's orders in a pull-to-refresh list that pages by a createTime cursor,
 * and handles the per-order actions the adapter reports: finish, refund, delete and reorder.
 * Pull-down, a successful cancel or delete, a finished order and two EventBus keys all reload the
 * same way: createTime goes back to "0", dataBeen is cleared and getOrderList runs again. Pull-up
 * keeps the rows and sends the last row's createTime instead. dataBeen is the same list object the
 * adapter draws, so the code only clears it and appends to it, and calls notifyDataSetChanged
 * after each response. Reordering first saves the shop's current promotions locally through
 * setHuoDong, then builds cart rows from a snapshot of the order and opens OrderSureActivity.
 */
package com.eltalin.o2o.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.view.RefundPop;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.order.RefundActivity;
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
import com.eltalin.o2o.adapter.order.OrderListAdapterV2;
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
 * * 订单列表   *
 */

public class OrderListFragmentV2 extends BaseFragment implements OnClickListener {
    /**
     * Root view inflated in onCreateView; the action callbacks also pass it on as the anchor view
     * for popups.
     */
    private View view;
    private TextView mTvTitle;
    private TextView tv_main_right;
    private TextView tv_view;
    /**
     * Paging cursor sent with each request. "0" asks for the first page; loadMore replaces it with
     * the createTime of the last loaded row.
     */
    private String createTime = "0";
    /**
     * Page size, kept as a string because getOrderList passes it straight to the API call.
     */
    private String size = "10";
    /**
     * Backing list shared with orderListAdapter, which gets this exact reference in initView.
     * Replacing the field with a new list would leave the adapter showing the old one, so it is
     * only cleared and appended.
     */
    private List<OrderListBean.DataBean> dataBeen = new ArrayList<>();
    /**
     * Copy of dataBeen taken when a reorder starts, so recurOrder reads the same rows even if a
     * reload clears dataBeen while the promotion request is in flight.
     */
    private List<OrderListBean.DataBean> mRecurOrderData;
    private OrderListAdapterV2 orderListAdapter;
    private PullToRefreshListView lv_order;
    /**
     * True for pull-down and for every reset path, false for pull-up. getOrderList appends in both
     * cases, so a full reload depends on the caller clearing dataBeen first.
     */
    private boolean isRefresh = true;
    /**
     * Written by the refund popup's confirm listener just before tuiKuan reads it.
     */
    private String cancelReason = "";
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Order filter sent as a string with each list request; onCreateView may replace it from the
     * arguments.
     */
    private int type = ORDER_TYPE_CODE.ORDER_TYPE_ALL;
    private LinearLayout ll_head;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_v2, null);
        // Guarded because onCreateView can run again for the same fragment instance, and
        // registering twice with EventBus throws. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // Bundle.getInt returns 0 when the key is absent, which equals ORDER_TYPE_ALL, so a bundle
        // without "orderType" still lists all orders.
        if (getArguments() != null) {
            type = getArguments().getInt(ORDER_TYPE.ORDER_TYPE);
        }
        // initView must come first: getOrderList's callbacks and its no-token branch use
        // orderListAdapter and lv_order, which initView creates.
        initView();
        getOrderList();
        return view;
    }

    //首页订单入口
    public class ORDER_TYPE_CODE {
        public static final int ORDER_TYPE_ALL = 0;
        public static final int ORDER_TYPE_COMMENT = 1;
        public static final int ORDER_TYPE_REFUND = 4;
        /**
         * Never sent to the server. initView turns it into ORDER_TYPE_ALL and uses it only to show
         * ll_head.
         */
        public static final int ORDER_TYPE_HOME = -1;
    }

    public class ORDER_TYPE {
        public static final String ORDER_TYPE = "orderType";
    }


    private void getOrderList() {
        // Without an access token no request is made. The refresh spinner is stopped and the
        // adapter redrawn from whatever dataBeen already holds.
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
            finishRefresh();
            orderListAdapter.notifyDataSetChanged();
        } else {
            // Arguments are the cursor, the page size and the numeric type as a string, for
            // example createTime "0", size "10", type "0" on a first load of all orders.
            ApiOrderActions.getOrderList(createTime, size, type + "", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    OrderListBean listBean = gson.fromJson
                            (responseInfo.result, OrderListBean.class);
                    // Status 1 means success. Any other status shows the server's error text, and
                    // the list and spinner are still updated below.
                    if (1 == listBean.getStatus()) {
                        // Both branches do the same thing: a non-empty page is appended, and an
                        // empty or null page only shows "No more".
                        if (isRefresh) {

                            if (listBean.getData() != null && listBean.getData().size() > 0) {
                                dataBeen.addAll(listBean.getData());
                            } else {
                                ToastUtil.showToast(getActivity(),
                                        com.eltalin.common.R.string.No_more);
                            }

                        } else {
                            if (listBean.getData() != null && listBean.getData().size() > 0) {
                                dataBeen.addAll(listBean.getData());
                            } else {
                                ToastUtil.showToast(getActivity(),
                                        com.eltalin.common.R.string.No_more);
                            }
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), listBean.getError());
                    }
                    // Runs on both success and server error, so the spinner never stays open after
                    // a response.
                    orderListAdapter.notifyDataSetChanged();
                    finishRefresh();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // On network failure the list keeps its current rows. It is redrawn anyway,
                    // which shows the empty view if a reset had already cleared it.
                    finishRefresh();
                    orderListAdapter.notifyDataSetChanged();
                    ToastUtil.showToast(getActivity(),
                            com.eltalin.common.R.string.Network_connection_error);
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void initView() {

        mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) view.findViewById(R.id.tv_main_right);
        tv_view = (TextView) view.findViewById(R.id.tv_view);
        lv_order = (PullToRefreshListView) view.findViewById(R.id.lv_order);
        ll_head = (LinearLayout) view.findViewById(R.id.ll_head);


        mTvTitle.setText(com.eltalin.common.R.string.Tab_Order);

        // The extra view under the title is shown only when the stored banner show type is exactly
        // "1".
        if ("1".equals(SharePreferenceMethodUtils.getUserBannerShowType())) {
            tv_view.setVisibility(View.VISIBLE);
        } else {
            tv_view.setVisibility(View.GONE);
        }

        //首页全部订单入口，导致头的样式发生变化
        if (type == ORDER_TYPE_CODE.ORDER_TYPE_HOME) {
            // The remap happens before onCreateView calls getOrderList, so the first request
            // already sends type 0 while the head layout stays visible.
            type = ORDER_TYPE_CODE.ORDER_TYPE_ALL;
            ll_head.setVisibility(View.VISIBLE);
        }


        View textEntryView = LayoutInflater.from(getActivity()).inflate(R.layout.item_order_empty, null);
        // While dataBeen is empty the list shows the item_order_empty layout instead of rows.
        lv_order.setEmptyView(textEntryView);

        orderListAdapter = new OrderListAdapterV2(getActivity(), dataBeen);
        lv_order.setAdapter(orderListAdapter);
        // Mode BOTH enables pull-down (reload from the first page) and pull-up (next page), routed
        // by the listener below.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);

        lv_order.onRefreshComplete();

        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Set here as well as inside refresh and loadMore, so the flag is correct before
                // any request starts.
                isRefresh = true;
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                loadMore(refreshView);
            }
        });
        setOnclick();
    }

    private void setOnclick() {

        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row positions from this list run one ahead of dataBeen, so position - 1 selects
                // the clicked order, for example position 3 opens dataBeen.get(2). The detail
                // screen gets the order number and its status.
                if (dataBeen != null && dataBeen.size() > 0 && dataBeen.size() >= position && dataBeen.get(position - 1) != null) {
                    OrderUtils.gotoOrderListDetail(getActivity(), dataBeen.get(position - 1).getOrderNo(), dataBeen.get(position - 1)
                            .getOrderStatus(), false);
                }

            }
        });
        orderListAdapter.setCallBackListener(new onCallBackOrderListener() {
            @Override
            public void finishOrder(String orderNo) {
                // An empty order number is ignored, and no request is sent.
                if (!TextUtils.isEmpty(orderNo)) {
                    ApiOrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Gson gson = new Gson();
                            CommonRequestResultBean back = gson.fromJson
                                    (responseInfo.result, CommonRequestResultBean.class);
                            if (1 == back.getStatus()) {
                                ToastUtil.showToast(getActivity(),
                                        com.eltalin.common.R.string.Confirm_success);
                                // Reload after 300 ms through the shared runnable, which resets
                                // the cursor and fetches the first page again.
                                handler.postDelayed(runnable, 300);
                            } else {
                                ToastUtil.showToast(getActivity(), back.getError());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(getActivity(),
                                    com.eltalin.common.R.string.Network_connection_error);
                        }
                    });
                }
            }

            @Override
            public void refundOrder(String orderNo, OrderListBean.DataBean dataBean) {

                // The partial-refund screen opens only when the stored flag is "1" and the order
                // has goods. Otherwise a popup asks for a reason and cancels the whole order
                // through tuiKuan.
                if (SharePreferenceMethodUtils.getHasPartialRefund().equals("1") && dataBean.getGoods().size() > 0) {
                    Intent intent = new Intent(getActivity(), RefundActivity.class);
                    intent.putExtra("goods", (Serializable) dataBean.getGoods());
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                } else {
                    // view here is the fragment's root view field, not a clicked row.
                    showClassPopupWindow(view, orderNo);
                }

            }

            @Override
            public void deleteOrder(String orderNo) {
                showClassPopWindow(view, orderNo);
            }

            @Override
            public void recurOrder(String orderNo, int position) {

                // Snapshot taken before the async promotion call; recurOrder reads
                // mRecurOrderData, not dataBeen.
                mRecurOrderData = new ArrayList<>(dataBeen);
                // The shop id goes through string concatenation so any numeric or string getter
                // result parses into a Long, for example 42 becomes 42L.
                setHuoDong(Long.parseLong("" + dataBeen.get(position).getShopId()), position);

            }
        });
    }

    /**
     * Refreshes the locally stored promotion rules for the shop before reordering. Only promotions
     * whose start <= now <= end are kept, with one row per non-null rule. The shop's stored rows
     * are always cleared first, so an empty result removes any expired ones. Reordering then runs
     * whatever the status, and on network failure too so the user is not blocked.
     */
    private void setHuoDong(final Long shopId, final int position) {
        ApiHomeActions.getShopGame("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("店铺活动  " + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopGameBeanV2 bean = gson.fromJson
                        (responseInfo.result, ShopGameBeanV2.class);
                // Local storage changes only on a parsed status-1 response with non-null data. Any
                // other response leaves stored rows untouched but still goes on to recurOrder.
                if (bean != null && 1 == bean.getStatus() && bean.getData() != null) {
                    List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // The time is taken again for each promotion and compared in
                            // milliseconds, so a promotion ending at exactly nowTime still counts
                            // as active.
                            Long nowTime = System.currentTimeMillis();
                            if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {
                                // The loop re-checks ruleList for null on every pass, so a
                                // promotion with no rule list adds nothing. For example, three
                                // rules with one null produce two rows, each copying the promotion
                                // fields and its own rule fields.
                                for (int x = 0; bean.getData().get(i).getRuleList() != null && x < bean.getData().get(i).getRuleList().size(); x++) {
                                    if (bean.getData().get(i).getRuleList().get(x) != null) {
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
                                        gameRuleBean.setShopId(shopId);

                                        if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {

                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
                                            // Goods details are copied only when goodsInfo has a
                                            // non-null name. Otherwise the row keeps just the
                                            // rule's goodsId.
                                            if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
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
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                    }
                }
                recurOrder(position);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                recurOrder(position);
                ToastUtil.showToast(getActivity(),
                        com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * Turns the snapshotted order at position into one cart row per goods line and opens order
     * confirmation. Order-level fields such as shop, location, delivery and appointment settings
     * are repeated on every row.
     */
    private void recurOrder(int position) {
        List<ShopCarBean> shopCarBeanList = new ArrayList<>();
        // This local shadows the field, so everything below reads the snapshot made in
        // recurOrder's caller.
        List<OrderListBean.DataBean> dataBeen = mRecurOrderData;
        for (int i = 0; i < dataBeen.get(position).getGoods().size(); i++) {
            ShopCarBean product = new ShopCarBean();
            product.setUsername(dataBeen.get(position).getUsername());
            product.setShopId(Long.parseLong("" + dataBeen.get(position).getShopId()));
            product.setShopName((dataBeen.get(position).getShopName()));
            product.setSchoolId(dataBeen.get(position).getAgentId());
            product.setType(1);
            product.setGoodsId((dataBeen.get(position).getGoods().get(i).getGoodsId()));
            product.setImageUrl((dataBeen.get(position).getGoods().get(i).getImageUrl()));
            product.setGoodsName((dataBeen.get(position).getGoods().get(i).getName()));
            product.setPrice((dataBeen.get(position).getGoods().get(i).getGoodsPrice()));
            product.setNumber((dataBeen.get(position).getGoods().get(i).getTotalCount()));
            // isZiQu 1 gives isPeisong 0 and isDaodian 1; any other value gives 1 and 0. The same
            // split is repeated in the intent extras below.
            if (dataBeen.get(position).getIsZiQu() == 1) {
                product.setIsPeisong(0);
                product.setIsDaodian(1);
            } else {
                product.setIsPeisong(1);
                product.setIsDaodian(0);
            }
            // The delivery price is stored as a string, for example 5.0 becomes "5.0".
            product.setYunfei("" + dataBeen.get(position).getDeliveryPrice());
            product.setLat((dataBeen.get(position).getLat()));
            product.setLng((dataBeen.get(position).getLng()));
            // The goods line's packet price fills both packet price fields of the cart row.
            product.setPacketPrice((dataBeen.get(position).getGoods().get(i).getPacketPrice()));
            product.setGoodsPacketPrice((dataBeen.get(position).getGoods().get(i).getPacketPrice()));
            product.setIsAppointment(dataBeen.get(position).getIsAppointment());
            product.setAppointAfterDate(dataBeen.get(position).getAppointAfterDate());
            product.setAppointAfterTime(dataBeen.get(position).getAppointAfterTime());
            product.setFreeYunFei(dataBeen.get(position).getFreeYunFei());
            product.setFixedCost(dataBeen.get(position).getFixedCost());
            product.setWithinDistance(dataBeen.get(position).getWithinDistance());
            product.setOneKmCost(dataBeen.get(position).getOneKmCost());
            shopCarBeanList.add(product);

        }
        // An order with no goods lines gives an empty list, so a toast is shown instead of opening
        // the confirmation screen.
        if (shopCarBeanList != null && shopCarBeanList.size() > 0) {
            Intent intent = new Intent(getActivity(), OrderSureActivity.class);
            intent.putExtra("list", (Serializable) shopCarBeanList);
            intent.putExtra("shopId", Long.parseLong("" + dataBeen.get(position).getShopId()));
            intent.putExtra("shopName", (dataBeen.get(position).getShopName()));
            if (dataBeen.get(position).getIsZiQu() == 1) {
                intent.putExtra("isPeiSong", 0);
                intent.putExtra("isDaoDian", 1);
            } else {
                intent.putExtra("isPeiSong", 1);
                intent.putExtra("isDaoDian", 0);
            }
            intent.putExtra("shoplat", (dataBeen.get(position).getLat()));
            intent.putExtra("shoplng", (dataBeen.get(position).getLng()));
            intent.putExtra("yunfei", "" + dataBeen.get(position).getDeliveryPrice());
            // hasOrder is always 0 on this path.
            intent.putExtra("hasOrder", 0);
            intent.putExtra("isAppointment", dataBeen.get(position).getIsAppointment());
            intent.putExtra("appointAfterDate", dataBeen.get(position).getAppointAfterDate());
            intent.putExtra("appointAfterTime", dataBeen.get(position).getAppointAfterTime());
            intent.putExtra("freeYunFei", dataBeen.get(position).getFreeYunFei());
            // freeYunFeiMoney is sent only as an extra and is not set on the cart rows.
            intent.putExtra("freeYunFeiMoney", dataBeen.get(position).getFreeYunFeiMoney());
            intent.putExtra("fixedCost", dataBeen.get(position).getFixedCost());
            intent.putExtra("withinDistance", dataBeen.get(position).getWithinDistance());
            intent.putExtra("oneKmCost", dataBeen.get(position).getOneKmCost());
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Please_choose_merchandise);
        }
    }

    private void showClassPopupWindow(View view, final String orderNo) {
        // The popup is shown before its listener is set. This works because the listener only
        // fires later, when the user confirms.
        RefundPop refundPop = new RefundPop(getContext());
        refundPop.show();
        if (refundPop != null) {
            refundPop.setOnPopConfirmListener(new RefundPop.OnConfirmClickListener() {
                @Override
                public void onClick(String edReason) {
                    // Stored in the field because tuiKuan reads cancelReason rather than taking it
                    // as a parameter.
                    cancelReason = edReason;
                    tuiKuan(orderNo);
                }
            });
        }

    }

    private void tuiKuan(String orderNo) {
        ApiOrderActions.orderCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean back = gson.fromJson
                        (responseInfo.result, CommonRequestResultBean.class);
                if (1 == back.getStatus()) {
                    // After a successful cancel request, the list reloads from the first page so
                    // the changed order shows its new state.
                    createTime = "0";
                    if (dataBeen != null && dataBeen.size() > 0) {
                        dataBeen.clear();
                    }
                    ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Successful_application);
                    isRefresh = true;
                    getOrderList();
                } else {
                    ToastUtil.showToast(getActivity(), back.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(),
                        com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    private void showClassPopWindow(View view, final String orderNo) {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_out, null);
        // Full-screen focusable popup. Tapping its background, meaning the content root outside
        // the buttons, dismisses it.
        final PopupWindow sortPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        // This semi-transparent background replaces the empty drawable set above and dims the
        // screen behind the dialog.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the delete request is sent, so a slow response does not leave
                // the dialog open.
                sortPopupWindow.dismiss();
                delOrder(orderNo);
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // The anchor only supplies the window token. The popup is centred with no offset.
        sortPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


    }

    private void delOrder(String orderNo) {
        ApiOrderActions.deleteOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean back = gson.fromJson
                        (responseInfo.result, CommonRequestResultBean.class);
                if (1 == back.getStatus()) {
                    // A successful delete reloads from the first page without a toast. A failed
                    // one shows the server's error text.
                    createTime = "0";
                    if (dataBeen != null && dataBeen.size() > 0) {
                        dataBeen.clear();
                    }
                    isRefresh = true;
                    getOrderList();

                } else {
                    ToastUtil.showToast(getActivity(), back.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(),
                        com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CommonEvent event) {
        // Keys 23 and 35 trigger the same delayed full reload as finishing an order. Every other
        // key is ignored.
        switch (event.getKey()) {
            case 23:
            case 35:
                handler.postDelayed(runnable, 300);
                break;
            default:
                break;
        }

    }


    private void setHongBao(String orderNo) {

    }

    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        // With no rows there is no cursor to page from, so the spinner is closed and "No more" is
        // shown without a request.
        if (dataBeen.size() > 0) {
            // The last row's createTime becomes the cursor, for example a last row at 1500 sends
            // createTime "1500" for the next page.
            createTime = "" + dataBeen.get(dataBeen.size() - 1).getCreateTime();
            isRefresh = false;
            getOrderList();
        } else {
            finishRefresh();
            ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.No_more);
        }
    }

    private void refresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down starts over: cursor reset, rows dropped, first page requested.
        createTime = "0";
        if (dataBeen != null && dataBeen.size() > 0) {
            dataBeen.clear();
        }
        isRefresh = true;
        getOrderList();

    }

    /**
     * Plain Handler tied to the looper of the thread that builds the fragment; finishOrder and
     * onEventMainThread post the runnable below on it.
     */
    private Handler handler = new Handler();
    /**
     * Shared delayed full reload, the same sequence as refresh but without a pull-to-refresh view.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            createTime = "0";
            if (dataBeen != null && dataBeen.size() > 0) {
                dataBeen.clear();
            }
            isRefresh = true;
            getOrderList();
        }
    };

    private void finishRefresh() {
        // onRefreshComplete is posted 100 ms later on the list's own queue rather than called
        // directly, including from the synchronous no-token and empty-list paths.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }
}
