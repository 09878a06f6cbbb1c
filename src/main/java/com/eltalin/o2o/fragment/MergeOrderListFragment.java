/*
 * Shows a paged list of orders in a RecyclerView, filtered by one of three tabs, and runs the
 * actions on each order: dial the shop, pay, evaluate, confirm receipt, delete, ask for a refund,
 * open details and reorder. initOrderList loads the first page with cursor "0". It either builds
 * the adapter, header and footer once through initAdapter or swaps the data in. loadMoreOrderList
 * appends pages keyed by the last order's createTime, and the mListGen counter makes it drop
 * answers that a newer first-page load has overtaken. Two tab bars, one in the list header and one
 * floating over the list, are kept on the same selection, and each writes mType and reloads.
 * Actions that change an order on the server, and two EventBus keys, end by reloading the first
 * page, while reorder first refreshes the shop's stored activity rules through SysDBUtils and then
 * turns the order's goods into cart items for order confirmation.
 */
package com.eltalin.o2o.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.view.RefundPop;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.order.RefundActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MergeOrderListHeaderView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.common.widget.fitnesstablayout.FitnessTabLayout;
import com.eltalin.o2o.activity.group.GroupOrderActivity;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.eltalin.o2o.adapter.MergeOrderListAdapter;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.eltalin.o2o.utils.OrderUtils;
import com.eltalin.o2o.utils.PayUtils;
import com.eltalin.o2o.utils.ShopEvaluateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own SwipeRefreshLayout listener, so a pull-down runs onRefresh, and is registered
 * on the default EventBus between onCreateView and onDestroy.
 */
public class MergeOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View mView;
    private MultipleStatusView multipleStatusView;
    private RecyclerView mRecyclerViewOrderList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page size passed as a string to getOrderList; the same value is used for the first page and
     * for every load-more.
     */
    private String size="10";
    /**
     * Filter sent with every list request: "0", "1" or "4", set from tab positions 0, 1 and 2. It
     * is kept across reloads, so refresh and load-more use the tab last selected.
     */
    private String mType="0";
    /**
     * Empty-state footer, added once in initAdapter and kept here so later loads can toggle and
     * resize it.
     */
    private View mFooterView;
    private MergeOrderListAdapter mMergeOrderListAdapter;
    private TextView mTvStatusBar;
    private TextView mTvTitle;
    private FitnessTabLayout fragmentMergeorderlistFt;
    private MergeOrderListHeaderView mergeOrderListHeaderView;
    /**
     * Reason typed in the refund popup. It is written just before tuiKuan reads it, so each
     * request carries the reason from the latest confirm.
     */
    private String cancelReason="";
    /**
     * Becomes true on the first answer to a first-page load, success or failure. Until then
     * setUserVisibleHint does not refresh, so the initial load is not sent twice.
     */
    private boolean mIsReadlyInitDatas=false;
    /**
     * Adapter data captured on a reorder tap; recurOrder reads it later, from setHuoDong's
     * callbacks.
     */
    private List<OrderListBean.DataBean> mRecurOrderData;
    /**
     * Bumped by every first-page load, so a load-more answer started before it is ignored.
     */
    private int mListGen = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mergeorderlist, container, false);
        // A recreated view needs a fresh adapter bound to the new recycler view.
        mMergeOrderListAdapter = null;
        // Must run before onViewCreated, where initDatas and initListener use the views it looks
        // up.
        initView();
        // Registered here and unregistered in onDestroy. If the view is recreated while the
        // fragment lives, it is still registered, so it is not registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first-page load; the tab listeners attached next also call initOrderList on
        // each selection.
        initDatas();
        initListener();
    }

    private void initListener() {
        mRecyclerViewOrderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Position 0 is the header view added in initAdapter, so this measures how much of
                // the header is still on screen.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    linearLayoutManager.findFirstVisibleItemPosition();
                    // findViewByPosition gives null once the header is no longer laid out, and
                    // then the tab visibility is left as it was.
                    View firstVisiableChildView = linearLayoutManager.findViewByPosition(0);
                    if (firstVisiableChildView != null) {
                        int itemHeight = firstVisiableChildView.getHeight();
                        int top = firstVisiableChildView.getTop();
                        // show the floating tabs once the header's visible part is shorter than them
                        if ((top + itemHeight) < fragmentMergeorderlistFt.getHeight()){
                            fragmentMergeorderlistFt.setVisibility(View.VISIBLE);
                        }else{
                            fragmentMergeorderlistFt.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        fragmentMergeorderlistFt.setOnItemSelectListener(new FitnessTabLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Keeps the header's tab row on the same position as the floating one; the header
                // is null until the first successful load.
                if (mergeOrderListHeaderView!=null)
                    mergeOrderListHeaderView.setTabSelect(position);

                // Maps tab position to the filter code; an unknown position keeps the previous
                // mType but still reloads.
                switch (position){
                    case 0:
                        mType = "0";
                        break;
                    case 1:
                        mType = "1";
                        break;
                    case 2:
                        mType = "4";
                        break;
                    default:
                        break;
                }
                // Reloads from the first page, which also bumps mListGen, so a pending load-more
                // for the old tab is dropped.
                initOrderList();
            }
        });
    }

    private void initDatas() {
        mTvTitle.setText(com.eltalin.common.R.string.Tab_Order);
        initFloatTabDatas();
        initOrderList();
    }

    private void initFloatTabDatas() {
        // The labels are in the order the tab switches map: position 0 to "0", 1 to "1", 2 to "4".
        String[] tabs={getResources().getString(com.eltalin.common.R.string.All_orders),getResources().getString(com.eltalin.common.R.string.Comment),
                getResources().getString(com.eltalin.common.R.string.Reimburse)};
        fragmentMergeorderlistFt.setTabDatas(tabs);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Refreshes each time the fragment becomes visible, but only once a first load has
        // answered; calls that come earlier, even before the view exists, do nothing.
        if(isVisibleToUser && mIsReadlyInitDatas){
            onRefresh();
        }
    }

    private void initOrderList() {
        // Invalidates any load-more in flight; the first-page callbacks below do not check the
        // counter themselves.
        mListGen++;
        // Cursor "0" asks for the first page; load-more passes the last order's createTime in this
        // place.
        ApiOrderActions.getOrderList("0", size,mType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                mIsReadlyInitDatas = true;
                stopRefresh();
                Gson gson = new Gson();
                OrderListBean listBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                // Status 1 with non-null data counts as success; an empty list still goes to
                // initAdapter, which shows the empty footer.
                if(1==listBean.getStatus()&&listBean.getData()!=null){
                    initAdapter(listBean.getData());
                    multipleStatusView.showContent();
                }else{
                    // On error the previous list stays on screen if one was built; only a fragment
                    // with no adapter yet switches to the error view, whose retry calls onRefresh.
                    ToastUtil.showToast(getActivity(),listBean.getError());

                    if(mMergeOrderListAdapter==null){
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mIsReadlyInitDatas = true;
                stopRefresh();
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
                if(mMergeOrderListAdapter==null){
                    multipleStatusView.showError();
                }
            }
        });
    }

    private void loadMoreOrderList() {
        // Reached only from the adapter's load-more listener, which exists only after initAdapter
        // built the adapter; the last shown order is the paging cursor.
        List<OrderListBean.DataBean> data = mMergeOrderListAdapter.getData();
        OrderListBean.DataBean dataBean = data.get(data.size() - 1);

        // Captures the generation at request time. A first-page load started meanwhile changes
        // mListGen, and this answer is then dropped so no stale rows land in the new list.
        final int gen = mListGen;
        // Example: if the last row has createTime T, T is sent as the cursor string, with the same
        // size and type as the first page.
        ApiOrderActions.getOrderList(dataBean.getCreateTime()+"", size,mType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (gen != mListGen) return;
                Gson gson = new Gson();
                OrderListBean listBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                if(1==listBean.getStatus()&&listBean.getData()!=null){
                    // A non-empty page is appended and loading is re-armed; an empty page calls
                    // loadMoreEnd so the adapter stops asking.
                    if (listBean.getData().size()>0){
                        mMergeOrderListAdapter.addData(listBean.getData());
                        mMergeOrderListAdapter.notifyDataSetChanged();
                        mMergeOrderListAdapter.loadMoreComplete();

                    }else{
                        mMergeOrderListAdapter.loadMoreEnd();
                    }
                }else{
                    // An error status or null data is marked on the adapter as a failed load, the
                    // same as a network failure.
                    mMergeOrderListAdapter.loadMoreFail();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (gen != mListGen) return;
                mMergeOrderListAdapter.loadMoreFail();
            }
        });
    }

    private void initAdapter(List<OrderListBean.DataBean> data) {
        // Builds the adapter, header, footer and listeners only once per view; later calls take
        // the else branch and only replace the data.
        if( mMergeOrderListAdapter==null){
            mMergeOrderListAdapter = new MergeOrderListAdapter(data);
            // Load-more is bound to this recycler view, so loadMoreOrderList can only be reached
            // after this point.
            mMergeOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreOrderList();
                }
            },mRecyclerViewOrderList);
            // The header is created together with the adapter, so mergeOrderListHeaderView stays
            // null until the first successful load; that is why the tab and refresh paths check
            // it.
            mergeOrderListHeaderView = new MergeOrderListHeaderView(getContext());
            mergeOrderListHeaderView.setOnTabItemSelectListener(new FitnessTabLayout.OnItemSelectListener() {
                @Override
                public void onItemSelect(int position) {
                    // Mirror of the floating tab listener: it syncs the floating bar, maps the
                    // same codes and reloads.
                    fragmentMergeorderlistFt.setTabSelect(position);

                    switch (position){
                        case 0:
                            mType = "0";
                            break;
                        case 1:
                            mType = "1";
                            break;
                        case 2:
                            mType = "4";
                            break;
                        default:
                            break;
                    }
                    initOrderList();
                }
            });
            mMergeOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter bq, View view, int i) {
                    // Looks the order up by position in the adapter's current data.
                    OrderListBean.DataBean dataBean = mMergeOrderListAdapter.getData().get(i);
                    switch (view.getId()) {
                        case R.id.tv_contact_name:// 拨打商家
                            // ACTION_DIAL only opens the dialer with the number filled in; no call
                            // is placed and no call permission is needed.
                            Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getShopPhone()));
                            startActivity(intentPhone);
                            break;
                        case R.id.tv_payment:
                            // Only statuses 1, 9, 19 and 29 act on this button; any other status
                            // does nothing.
                            switch (dataBean.getOrderStatus()) {
                                case 1:// 去付款
                                    // Order number, total price and createTime are passed as
                                    // strings, with null as the fourth argument.
                                    PayUtils.gotoPay(getContext(), dataBean.getOrderNo() + "", dataBean.getTotalPrice() + "", null, "" + dataBean.getCreateTime());
                                    break;
                                case 9:// 去评价
                                    // Evaluation is skipped when the running app's package name
                                    // equals this literal, so for that package the button does
                                    // nothing.
                                    if (!getContext().getPackageName().equals("com.eltalin.xiyandaojia")) {
                                        ShopEvaluateUtils.gotoEvaluate(getContext(), "" + dataBean.getOrderNo());
                                    }
                                    break;
                                case 19:
                                case 29:// 确认收货
                                    // An empty or null order number sends nothing.
                                    if (!TextUtils.isEmpty(dataBean.getOrderNo())) {
                                        ApiOrderActions.finishOrder(dataBean.getOrderNo(), new RequestCallBack<String>() {
                                            @Override
                                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                                CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                                                if (1 == back.getStatus()) {
                                                    ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Confirm_success);
                                                    // After a confirmed receipt the first page is
                                                    // reloaded so the order shows its new status.
                                                    initOrderList();
                                                } else {
                                                    ToastUtil.showToast(getActivity(), back.getError());
                                                }
                                            }

                                            @Override
                                            public void onFailure(HttpException e, String s) {
                                                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
                                            }
                                        });
                                    }
                                    break;
                            }
                            break;
                        case R.id.tv_del:// 删除订单
                            // Deletion runs only after the user confirms in the popup.
                            showClassPopWindow(view, dataBean.getOrderNo());
                            break;
                        case R.id.tv_recyr_order:// 再来一单
                            // Stored in a field because recurOrder runs later, from the callbacks
                            // of the activity request started below.
                            mRecurOrderData = mMergeOrderListAdapter.getData();
                            // shopId goes through its string form to a Long; the shop's activity
                            // rules are refreshed before the reorder screen opens.
                            setHuoDong(Long.parseLong(dataBean.getShopId() + ""), i);
                            break;
                        case R.id.tv_refund:// 申请退单
                            // The goods screen is used only when the stored flag is "1" and the
                            // order has goods; otherwise the popup asks for a reason for the whole
                            // order.
                            if (SharePreferenceMethodUtils.getHasPartialRefund().equals("1") && dataBean.getGoods().size() > 0) {
                                Intent refundIntent = new Intent(getActivity(), RefundActivity.class);
                                refundIntent.putExtra("goods", (Serializable) dataBean.getGoods());
                                refundIntent.putExtra("orderNo", dataBean.getOrderNo());
                                startActivity(refundIntent);
                            } else {
                                showClassPopupWindow(dataBean.getOrderNo());
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            mMergeOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    OrderListBean.DataBean dataBean = mMergeOrderListAdapter.getData().get(i);
                    // getOrderType is boxed, so it is checked for null before the subtraction
                    // unboxes it; a value of 16 opens the group order screen.
                    if (dataBean.getOrderType()!=null&& dataBean.getOrderType() - 16 == 0) {// 拼团订单
                        Intent intent = new Intent(getContext(), GroupOrderActivity.class);
                        intent.putExtra("orderNo", dataBean.getOrderNo());
                        startActivity(intent);
                    } else {// 普通订单
                        // All other orders open the detail screen with their number and status,
                        // and false as the last argument.
                        OrderUtils.gotoOrderListDetail(getActivity(), dataBean.getOrderNo(), dataBean.getOrderStatus(),false);
                    }
                }
            });
            // The header is added before the footer and the data, so it stays at position 0, which
            // the scroll listener relies on.
            mMergeOrderListAdapter.addHeaderView(mergeOrderListHeaderView);

            mFooterView = View.inflate(getContext(), R.layout.item_mergeorder_empty, null);
            mMergeOrderListAdapter.addFooterView(mFooterView);

            if(data.size()>0){
                mFooterView.setVisibility(View.GONE);
            }else{
                mFooterView.setVisibility(View.VISIBLE);
                // The resize is posted so it runs after this method returns, including setAdapter
                // below; the new header has not been laid out yet, so its height read now would be
                // 0.
                mFooterView.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams = mFooterView.getLayoutParams();
                        int totalHeightt = mSwipeRefreshLayout.getHeight();
                        int headerHeight = mergeOrderListHeaderView.getHeight();

                        // The footer fills the space under the header. Example: a 1600 px refresh
                        // layout and a 600 px header give a 1000 px footer.
                        layoutParams.height=totalHeightt-headerHeight;
                        mFooterView.setLayoutParams(layoutParams);
                    }
                });
            }

            mRecyclerViewOrderList.setAdapter(mMergeOrderListAdapter);
        }else{

            // On reloads the header has already been laid out, so the sizes are read directly.
            if(data.size()>0){
                mFooterView.setVisibility(View.GONE);
            }else{
                mFooterView.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = mFooterView.getLayoutParams();
                int totalHeightt = mSwipeRefreshLayout.getHeight();
                int headerHeight = mergeOrderListHeaderView.getHeight();

                layoutParams.height=totalHeightt-headerHeight;
                mFooterView.setLayoutParams(layoutParams);
            }
            // setNewData replaces the rows rather than appending, so a tab switch or refresh drops
            // earlier pages.
            mMergeOrderListAdapter.setNewData(data);
            mMergeOrderListAdapter.notifyDataSetChanged();
        }

    }
    private void showClassPopWindow(View v, final String orderNo) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_out, null);
        // Full-screen and focusable, so it covers the list and takes touches until it is
        // dismissed.
        final PopupWindow sortPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A tap on the root, outside the buttons, dismisses without deleting.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
        TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then sends the delete; a success reloads the first page.
                sortPopupWindow.dismiss();
                delOrder(orderNo);

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();

            }
        });
        sortPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    private void delOrder(String orderNo) {
        ApiOrderActions.deleteOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status 1 reloads the first page so the deleted order disappears; any other
                // status shows the server's error text and keeps the list.
                if (1 == back.getStatus()) {
                    initOrderList();
                } else {
                    ToastUtil.showToast(getActivity(), back.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }
    private void setHuoDong(final Long shopId, final int position) {
        // Fetches the shop's activities; both callbacks go on to recurOrder.
        ApiHomeActions.getShopGame(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("店铺活动  " + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopGameBeanV2 bean = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);
                if (bean != null && 1 == bean.getStatus() && bean.getData() != null) {
                    List<GameRuleBean> gameRuleBeanList = new ArrayList<GameRuleBean>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i) != null) {
                            // An activity counts only if now lies between its start and end times,
                            // both ends included.
                            Long nowTime = System.currentTimeMillis();
                            if (bean.getData().get(i).getStartTime() <= nowTime &&
                                    bean.getData().get(i).getEndTime() >= nowTime) {
                                // Each non-null rule of an active activity becomes one
                                // GameRuleBean. Example: two active activities with 3 and 1 rules
                                // give 4 beans, and an expired activity adds none.
                                for (int x = 0; bean.getData().get(i).getRuleList() != null && x < bean.getData().get(i).getRuleList().size(); x++) {
                                    if (bean.getData().get(i).getRuleList().get(x) != null) {
                                        GameRuleBean gameRuleBean = new GameRuleBean();
                                        // Activity-level fields are copied into each bean, so they
                                        // repeat across that activity's rules.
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
                                        if (bean.getData().get(i).getRuleList() != null &&
                                                bean.getData().get(i).getRuleList().get(x) != null) {
                                            gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                            gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                            gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                            gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                            gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
                                            // Goods details are copied only when the rule has
                                            // goods info with a non-null name; otherwise those
                                            // fields stay unset.
                                            if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null &&
                                                    bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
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
                    // The shop's stored rules are cleared in both branches, so rules from an
                    // earlier answer are not kept next to these; the branches run only on status 1
                    // with data.
                    if (gameRuleBeanList.size() > 0) {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                        SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                    } else {
                        SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);// 如果没有活动或超时删除数据库的数据
                    }
                }
                // The reorder goes on whatever the status; without status 1 it uses the rules
                // cached before, as after a network failure.
                recurOrder(position);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Reorder still opens on failure, using the rules stored before, and the toast is
                // shown after the activity is started.
                recurOrder(position);
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }
    /**
     * Turns every goods line of the order at this position into a cart item and opens order
     * confirmation. The position is read in the list shown when reorder was tapped.
     */
    private void recurOrder(int position) {
        List<ShopCarBean> shopCarBeanList = new ArrayList<>();
        List<OrderListBean.DataBean> dataBeen = mRecurOrderData;

        // One cart item per goods line of the order; an order with no goods builds none and ends
        // in the toast below.
        for (int i = 0; i < dataBeen.get(position).getGoods().size(); i++) {
            ShopCarBean product = new ShopCarBean();
            product.setUsername(dataBeen.get(position).getUsername());
            // Shop-level fields are copied onto every item of the same order.
            product.setShopId(Long.parseLong(dataBeen.get(position).getShopId()+""));
            product.setShopName(dataBeen.get(position).getShopName());
            product.setType(1);

            product.setGoodsId(dataBeen.get(position).getGoods().get(i).getGoodsId());
            product.setImageUrl(dataBeen.get(position).getGoods().get(i).getImageUrl());
            product.setGoodsName(dataBeen.get(position).getGoods().get(i).getName());
            product.setPrice(dataBeen.get(position).getGoods().get(i).getGoodsPrice());
            // Quantity is the line's total count from the old order.
            product.setNumber(dataBeen.get(position).getGoods().get(i).getTotalCount());
            // getIsZiQu equal to 1 sets isPeisong 0 and isDaodian 1; any other value sets the
            // reverse, and the intent below repeats the same pair.
            if (dataBeen.get(position).getIsZiQu() == 1) {
                product.setIsPeisong(0);
                product.setIsDaodian(1);
            } else {
                product.setIsPeisong(1);
                product.setIsDaodian(0);
            }
            product.setYunfei(dataBeen.get(position).getDeliveryPrice()+"");
            product.setLat(dataBeen.get(position).getLat());
            product.setLng(dataBeen.get(position).getLng());
            // The line's packet price fills both packet price fields.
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

        // Opens confirmation with the cart items plus the shop-level delivery, appointment and fee
        // values; freeYunFeiMoney is passed only on the intent, not on each item.
        if (shopCarBeanList != null && shopCarBeanList.size() > 0) {
            Intent intent = new Intent(getActivity(), OrderSureActivityV2.class);
            intent.putExtra("list", (Serializable) shopCarBeanList);
            intent.putExtra("shopId", Long.parseLong(dataBeen.get(position).getShopId()+""));
            intent.putExtra("shopName", dataBeen.get(position).getShopName());

            if (dataBeen.get(position).getIsZiQu() == 1) {
                intent.putExtra("isPeiSong", 0);
                intent.putExtra("isDaoDian", 1);
            } else {
                intent.putExtra("isPeiSong", 1);
                intent.putExtra("isDaoDian", 0);
            }
            intent.putExtra("shoplat", dataBeen.get(position).getLat());
            intent.putExtra("shoplng", dataBeen.get(position).getLng());
            intent.putExtra("yunfei", dataBeen.get(position).getDeliveryPrice()+"");
            // Sent as 1 on every reorder from this list.
            intent.putExtra("hasOrder", 1);

            intent.putExtra("isAppointment", dataBeen.get(position).getIsAppointment());
            intent.putExtra("appointAfterDate", dataBeen.get(position).getAppointAfterDate());
            intent.putExtra("appointAfterTime", dataBeen.get(position).getAppointAfterTime());

            intent.putExtra("freeYunFei", dataBeen.get(position).getFreeYunFei());
            intent.putExtra("freeYunFeiMoney", dataBeen.get(position).getFreeYunFeiMoney());
            intent.putExtra("fixedCost",dataBeen.get(position).getFixedCost());
            intent.putExtra("withinDistance", dataBeen.get(position).getWithinDistance());
            intent.putExtra("oneKmCost", dataBeen.get(position).getOneKmCost());

            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Please_choose_merchandise);
        }
    }
    private void showClassPopupWindow(final String orderNo) {
        // The popup returns the typed reason; it is stored in cancelReason and sent by tuiKuan.
        RefundPop refundPop = new RefundPop(getContext());
        refundPop.show();

        if(refundPop!=null){
            refundPop.setOnPopConfirmListener(new RefundPop.OnConfirmClickListener() {
                @Override
                public void onClick(String edReason) {
                    cancelReason = edReason;
                    tuiKuan(orderNo);
                }
            });
        }
    }

    private void tuiKuan(String orderNo) {
        // Sends the order number with cancelReason; status 1 reloads the first page, and any other
        // status shows the server's error.
        ApiOrderActions.orderCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == back.getStatus()) {
                    initOrderList();
                } else {
                    ToastUtil.showToast(getActivity(), back.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }
    private void initView() {
        mRecyclerViewOrderList = (RecyclerView) mView.findViewById(R.id.fragment_mergeorderlist_rv);
        // A vertical linear layout manager; the scroll listener casts to LinearLayoutManager and
        // does nothing for other managers.
        mRecyclerViewOrderList.setLayoutManager(new LinearLayoutManager(getContext()));

        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(com.eltalin.signin.R.id.content_view);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mTvStatusBar = mView.findViewById(R.id.tv_view);
        mTvTitle = mView.findViewById(R.id.tv_main_title);

        // The status bar spacer shows only when the stored banner type is "1".
        if ("1".equals(SharePreferenceMethodUtils.getUserBannerShowType())){
            mTvStatusBar.setVisibility(View.VISIBLE);
        }else{
            mTvStatusBar.setVisibility(View.GONE);
        }

        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        // Retry on the error view runs the same path as pull-to-refresh.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        // The loading view stays until a successful first page calls showContent, or an error with
        // no adapter calls showError.
        multipleStatusView.showLoading();

        fragmentMergeorderlistFt = mView.findViewById(R.id.fragment_mergeorderlist_ft);
    }
    private void stopRefresh() {
        // Only first-page responses call this; load-more results leave the spinner alone.
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void onRefresh() {
        // The header exists only after the first successful load, hence the null check; its own
        // refresh runs before the list reloads.
        if (mergeOrderListHeaderView!=null)
            mergeOrderListHeaderView.preferenceShopRefresh();
        initOrderList();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Paired with the registration in onCreateView; unregistering here, not when the view is
        // destroyed, keeps the fragment registered across view recreation, which is why
        // onCreateView checks isRegistered.
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the view work in
     * initOrderList's callbacks stays on that thread.
     */
    public void onEventMainThread(CommonEvent event) {
        // Keys 23 and 35 reload the first page; all other keys are ignored.
        switch (event.getKey()){
            case 23:
            case 35:
                initOrderList();
                break;
        }
    }
}
