/*
 * Shows a paged list of orders in a swipe-to-refresh recycler and turns taps on each row into
 * payment, evaluation, finish confirmation, deletion, refund, dialing the shop, opening detail
 * screens or reordering. initOrderList loads page 1 from view creation, resume, pull-to-refresh,
 * retry, filter changes and after a finish or delete. initAdapter either builds the adapter once
 * or swaps its data, and reaching the end of the list calls loadMoreOrderList, which appends the
 * next page. mPage and mListGen are shared by the two loaders, so a late load-more reply is not
 * added to a newer page-1 list. Reorder first runs setHuoDong, which rewrites the shop's stored
 * activity rules, and then recurOrder, which builds cart items and opens the confirm screen.
 */
package com.eltalin.o2o.fragment.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.EgglaStartActivityUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.order.RefundActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.EgglaSlideRecyclerView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.adapter.order.EgglaOrderListBeforeAdapter;
import com.eltalin.o2o.bean.ShopGameBeanV2;
import com.eltalin.o2o.utils.PayUtils;
import com.eltalin.o2o.utils.ShopEvaluateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh listener itself, so a pull on the swipe layout calls onRefresh, which
 * starts again from page 1.
 */
public class EgglaOrderListBeforeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built on the first successful page-1 load and reused after that; null means no list is bound
     * to the current view yet, which is what the error paths test before switching to the error
     * state.
     */
    private EgglaOrderListBeforeAdapter mMergeOrderListAdapter;
    private SwipeRefreshLayout contentView;
    private View mView;
    private MultipleStatusView multipleStatusView;
    private EgglaSlideRecyclerView egglaFragmentOrderlistbeforeRv;
    /**
     * Sent as a string with every list request, page 1 and later pages alike, so a new value must
     * be followed by a page-1 reload, as changeZQRefresh does.
     */
    private int isZq = 2;//是否自取  2表示查询所有
    /**
     * Index of the last requested page, starting at 1; load-more raises it before its request and
     * a failed load-more lowers it again, so the next attempt asks for the same page.
     */
    private int mPage = 1;
    /**
     * Bumped by every page-1 load, so a load-more response started before it is ignored.
     */
    private int mListGen = 0;
    /**
     * Holds the adapter's list as it was when reorder was tapped; recurOrder reads it later, from
     * inside the activity request's callback.
     */
    private List<OrderListBean.DataBean> mRecurOrderData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.eggla_fragment_orderlistbefore, container, false);
        // A recreated view needs a fresh adapter bound to the new recycler view.
        mMergeOrderListAdapter = null;
        initView();

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView has found the views, so the callbacks in initOrderList can use the
        // status view and the swipe layout.
        initOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment, for example back from a pay or detail screen, reloads page
        // 1 so that order statuses changed elsewhere are shown.
        initOrderList();
    }

    private void initView() {
        // The recycler view id comes from another module's resource class, not from this module's
        // R.
        egglaFragmentOrderlistbeforeRv = (EgglaSlideRecyclerView) mView.findViewById(com.eltalin.signin.R.id.content_view);
        contentView = mView.findViewById(R.id.eggla_fragment_orderlistbefore_srf);
        multipleStatusView = mView.findViewById(R.id.multipleStatusView);
        contentView.setOnRefreshListener(this);
        // The loading state stays until the first response arrives; the retry button shows it
        // again and reloads page 1.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                initOrderList();
            }
        });

    }

    //切换自取和所有的刷新
    public void changeZQRefresh(int isZq) {
        // The new filter is stored before the reload, so page 1 and every later page use it.
        this.isZq = isZq;
        initOrderList();
    }


    //订单列表数据请求
    private void initOrderList() {
        //获取最新订单
        mPage = 1;
        // Raising the generation here drops any load-more still in flight; for example, if page 2
        // was requested under generation 3 and the user pulls to refresh, the counter becomes 4
        // and that page-2 reply is ignored instead of being appended to the new page 1.
        mListGen++;

        // Asks for 10 orders per page; the page size, page number and filter are all passed as
        // strings.
        ApiOrderActions.getFinshOrderList("10", "" + mPage, "" + isZq, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The spinner is stopped before parsing, so it stops whatever the response
                // contains.
                stopRefresh();
                Gson gson = new Gson();
                OrderListBean mergeOrderListBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                // Success needs status 1 and a non-null list; an empty list still rebinds the
                // adapter, so the old rows are cleared before the empty state shows.
                if (1 == mergeOrderListBean.getStatus() && mergeOrderListBean.getData() != null) {
                    initAdapter(mergeOrderListBean.getData());
                    if (mergeOrderListBean.getData().size() > 0) {
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    ToastUtil.showToast(getActivity(), mergeOrderListBean.getError());
                    // Once a list is bound, a failed status keeps the old rows on screen and only
                    // shows the server's error text.
                    if (mMergeOrderListAdapter == null) multipleStatusView.showError();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                // A network failure with rows already shown leaves them in place and shows no
                // message.
                if (mMergeOrderListAdapter == null) multipleStatusView.showError();
            }
        });
    }

    //订单列表加载更多
    private void loadMoreOrderList() {
        // Raised before the request so the next page is asked for; after page 1 has loaded, this
        // sends page 2.
        mPage++;
        final int gen = mListGen;
        ApiOrderActions.getFinshOrderList("10", "" + mPage, "" + isZq, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (gen != mListGen) return;
                LogUtils.eTag("加载更多", mPage + "", isZq + "", responseInfo.result);
                Gson gson = new Gson();
                OrderListBean mergeOrderListBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                if (1 == mergeOrderListBean.getStatus() && mergeOrderListBean.getData() != null) {
                    if (mergeOrderListBean.getData().size() > 0) {
                        // The new rows are appended to the adapter's list, and marking the load
                        // complete lets the next scroll to the end request another page.
                        mMergeOrderListAdapter.addData(mergeOrderListBean.getData());
                        mMergeOrderListAdapter.notifyDataSetChanged();
                        mMergeOrderListAdapter.loadMoreComplete();
                    } else {
                        // An empty page ends paging for this list.
                        mMergeOrderListAdapter.loadMoreEnd();
                    }
                } else {
                    // A non-success status is treated like the end of the list rather than as a
                    // failed load.
                    mMergeOrderListAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (gen != mListGen) return;
                // The failed page is handed back by the decrement below, so the next load-more
                // asks for the same page again; the generation check above keeps a stale failure
                // from lowering a counter that a refresh has reset to 1.
                mMergeOrderListAdapter.loadMoreFail();
                mPage--;
            }
        });
    }

    //订单列表作为MergeOrder的适配器
    private void initAdapter(final List<OrderListBean.DataBean> mMergedOrderListListBeans) {
        // Only the first load builds the adapter and attaches the listeners and layout manager;
        // later page-1 loads just swap the data, so no listener is attached twice.
        if (mMergeOrderListAdapter == null) {
            mMergeOrderListAdapter = new EgglaOrderListBeforeAdapter(mMergedOrderListListBeans);
            // Load-more is tied to this recycler view; reaching the end of the list calls
            // loadMoreOrderList.
            mMergeOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreOrderList();

                }
            }, egglaFragmentOrderlistbeforeRv);
            mMergeOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Each click reads its order from the adapter's current data by position.
                    OrderListBean.DataBean data = mMergeOrderListAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_payment:
                            //订单状态
                            //1待付款,2待接单,3已接单,5配送中,6送达,8取消,9完成,10服务完成
                            switch (data.getOrderStatus()) {
                                case 1://去支付
                                    PayUtils.gotoPay(getContext(), data.getOrderNo() + "", data.getTotalPrice() + "", null, data.getCreateTime() + "");
                                    break;
                                case 9://完成去评价
                                    // Evaluation is skipped when the app runs under that one
                                    // package name; otherwise status 9 opens the evaluation
                                    // screen.
                                    if (!getContext().getPackageName().equals("com.eltalin.xiyandaojia"))
                                        ShopEvaluateUtils.gotoEvaluate(getContext(), data.getOrderNo() + "");
                                    break;
                                // Statuses 19 and 29 share the confirm-finish branch, and an empty
                                // order number sends no request.
                                case 19:
                                case 29:
                                    //完成
                                    if (!TextUtils.isEmpty(data.getOrderNo())) {
                                        ApiOrderActions.finishOrder(data.getOrderNo(), new RequestCallBack<String>() {
                                            @Override
                                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                                CommonRequestResultBean requestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                                                if (1 == requestResultBean.getStatus()) {
                                                    ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Confirm_success);

                                                    // A confirmed finish reloads page 1 so the row shows
                                                    // its new status; a failed status only shows the
                                                    // server's error.
                                                    initOrderList();
                                                } else {
                                                    ToastUtil.showToast(getActivity(), requestResultBean.getError());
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
                        case R.id.eggla_item_beforeorder_tv_delete:

                            // Deletion is offered only for statuses 1, 3, 4, 41 and 9; any other
                            // status shows a toast and no dialog.
                            if (data.getOrderStatus() == 1 || data.getOrderStatus() == 3 ||
                                    data.getOrderStatus() == 41 || data.getOrderStatus() == 4 ||
                                    data.getOrderStatus() == 9) {
                                showClassPopWindow(view, data.getOrderNo()); //删除订单

                            } else {
                                ToastUtils.showShort(R.string.eggla_nodelete);
                            }
                            break;
                        case R.id.tv_contact_name:
                            // Opens the dialer with the shop's number filled in, without placing
                            // the call.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getShopPhone()));
                            startActivity(dialIntent);
                            break;
                        case R.id.tv_refund:
                            // Refund needs the stored partial-refund flag to be "1" and the order
                            // to have at least one goods line; otherwise the tap does nothing. The
                            // goods list is passed as a Serializable extra.
                            if (SharePreferenceMethodUtils.getHasPartialRefund().equals("1")) {//有退货申请
                                if (data.getGoods().size() > 0) {
                                    //退货跳转
                                    Intent intent = new Intent(getActivity(), RefundActivity.class);
                                    intent.putExtra("goods", (Serializable) data.getGoods());
                                    intent.putExtra("orderNo", data.getOrderNo());
                                    startActivity(intent);
                                }
                            }
                            break;
                        case R.id.tv_recyr_order:
                            // The list is taken before the activity request, because recurOrder
                            // runs later in that request's callback and indexes it with this
                            // position.
                            mRecurOrderData = mMergeOrderListAdapter.getData();
                            // The shop id is turned into a string and parsed as a long, so it must
                            // be numeric.
                            setHuoDong(Long.parseLong(data.getShopId() + ""), position);
                            break;
                    }
                }
            });

            mMergeOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    OrderListBean.DataBean data = mMergeOrderListAdapter.getData().get(i);
                    // Orders with isZiQu 1 open the pickup detail screen whatever their status.
                    if (data.getIsZiQu().intValue() == 1) {
                        Bundle bd = new Bundle();
                        bd.putString("orderNum", data.getOrderNo());
                        EgglaStartActivityUtil.gotoZTDetailsActivity(getContext(), bd);
                    } else {
                        //订单状态
                        //1待付款,2待接单,3已接单,5配送中,6送达,8取消,9完成,10服务完成,41待核销
                        Bundle bd = new Bundle();
                        bd.putString("orderNum", data.getOrderNo());
                        // For the other orders, statuses 3, 4, 41 and 9 open the detail screen
                        // without a map, and every other status opens the one with a map.
                        if (data.getOrderStatus() == 3 || data.getOrderStatus() == 4 ||
                                data.getOrderStatus() == 41 ||
                                data.getOrderStatus() == 9) {
                            EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), bd);

                        } else {
                            EgglaStartActivityUtil.gotoPSWithMapDetailsActivity(getContext(), bd);

                        }
                    }
                }
            });
            // The layout manager and adapter are set only here, once for each adapter.
            egglaFragmentOrderlistbeforeRv.setLayoutManager(new LinearLayoutManager(getContext()));
            egglaFragmentOrderlistbeforeRv.setAdapter(mMergeOrderListAdapter);
        } else {
            // setNewData replaces all rows, so pages appended by load-more are dropped and the
            // list again starts from page 1 data.
            mMergeOrderListAdapter.setNewData(mMergedOrderListListBeans);
            mMergeOrderListAdapter.notifyDataSetChanged();
        }
    }

    // 弹框
    private void showClassPopWindow(View anchor, String orderNo) {

        // Builds a full-screen, focusable confirm popup over the anchor's window; tapping the dim
        // area, cancel or confirm closes it, and only confirm deletes the order.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_dialog_out, null);

        final PopupWindow sortPopupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        // Replaced by the half-transparent colour set below.
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Taps that no inner view handles reach this root view and close the popup.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow
                .setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View arg0, MotionEvent arg1) {
                        // Returning false lets every touch reach the popup's own views.
                        return false;
                    }
                });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                com.eltalin.common.R.color.black_50));

        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the delete request, so it is gone however the request
                // ends.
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

        sortPopupWindow.showAtLocation(anchor, Gravity.CENTER,
                0, 0);
    }

    /**
     * Deletes the order on the server and reloads page 1 on status 1; an error status shows the
     * server's text and a network failure shows a generic message, and in both cases the list
     * stays as it was.
     */
    private void delOrder(String orderNo) {
        ApiOrderActions.deleteOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean requestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == requestResultBean.getStatus()) {
                    initOrderList();
                } else {
                    ToastUtil.showToast(getActivity(), requestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);

            }
        });
    }

    /**
     * 活动
     */
    private void setHuoDong(final Long shopId, final int position) {
        // Fetches the shop's activities and rewrites this shop's stored rule rows before the
        // reorder screen opens; both callbacks end in recurOrder, so reorder goes ahead even if
        // the fetch fails.
        ApiHomeActions.getShopGame(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("店铺活动  " + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopGameBeanV2 sg = gson.fromJson(responseInfo.result, ShopGameBeanV2.class);
                // On a non-success status the stored rows are kept and the confirm screen still
                // opens.
                if (sg != null && 1 == sg.getStatus() && sg.getData() != null) {
                    // Gets one flattened row for each non-null rule of each activity that is
                    // running now.
                    List<GameRuleBean> gameRuleBeanList = new ArrayList<>();

                    for (int i = 0; i < sg.getData().size(); i++) {
                        if (sg.getData().get(i) != null) {
                            // The clock is read again for each activity; an activity counts as
                            // running when its start and end times, compared with
                            // System.currentTimeMillis, enclose now, with both bounds inclusive.
                            Long nowTime = System.currentTimeMillis();
                            if (sg.getData().get(i).getStartTime() <= nowTime && sg.getData().get(i).getEndTime() >= nowTime) {
                                // The null check on the rule list is part of the loop condition,
                                // so an activity with no rules adds nothing; two running
                                // activities with rule lists of 3 entries (one null) and 0 entries
                                // give 2 rows.
                                for (int x = 0; sg.getData().get(i).getRuleList() != null && x < sg.getData().get(i).getRuleList().size(); x++) {
                                    if (sg.getData().get(i).getRuleList().get(x) != null) {
                                        GameRuleBean gameRuleBean = new GameRuleBean();
                                        // Activity fields are copied into every row of that
                                        // activity, so each stored row stands on its own.
                                        gameRuleBean.sethId(sg.getData().get(i).getId());
                                        gameRuleBean.setBossType(sg.getData().get(i).getBossType());
                                        gameRuleBean.setGameType(sg.getData().get(i).getGameType());
                                        gameRuleBean.setStartTime(sg.getData().get(i).getStartTime());
                                        gameRuleBean.setEndTime(sg.getData().get(i).getEndTime());
                                        gameRuleBean.setCanEnjoyTimes(sg.getData().get(i).getCanEnjoyTimes());
                                        gameRuleBean.setHname(sg.getData().get(i).getName());
                                        gameRuleBean.setHdescs(sg.getData().get(i).getDescs());
                                        gameRuleBean.setHnote(sg.getData().get(i).getNote());
                                        gameRuleBean.setShopId(shopId);

                                        if (sg.getData().get(i).getRuleList() != null) {
                                            if (sg.getData().get(i).getRuleList().get(x) != null) {
                                                gameRuleBean.setgId(sg.getData().get(i).getRuleList().get(x).getId());
                                                gameRuleBean.setGname(sg.getData().get(i).getRuleList().get(x).getName());
                                                gameRuleBean.setRang(sg.getData().get(i).getRuleList().get(x).getRang());
                                                gameRuleBean.setAward(sg.getData().get(i).getRuleList().get(x).getAward());
                                                gameRuleBean.setGoodsId(sg.getData().get(i).getRuleList().get(x).getGoodsId());
                                                // Goods fields are filled only when the rule has
                                                // goods info with a non-null name; otherwise the row
                                                // keeps only the activity and rule fields.
                                                if (sg.getData().get(i).getRuleList().get(x).getGoodsInfo() != null) {
                                                    if (sg.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
                                                        gameRuleBean.setsId(sg.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
                                                        gameRuleBean.setSname(sg.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
                                                        gameRuleBean.setSdescs(sg.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
                                                        gameRuleBean.setPrice(sg.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
                                                        gameRuleBean.setOriginalPrice(sg.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
                                                        gameRuleBean.setImageUrl(sg.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
                                                    }
                                                }
                                            }
                                        }
                                        gameRuleBeanList.add(gameRuleBean);
                                    }
                                }
                            }
                        }
                    }
                    // The shop's old rows are removed in both branches, so activities that have
                    // ended or lost all their rules are no longer stored; new rows are saved only
                    // when there are any.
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
                // Reorder still opens after a network failure, followed by the error toast.
                recurOrder(position);
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
            }
        });


    }

    /**
     * Turns the order at this position into cart items and opens the confirm screen. The position
     * indexes the list shown when reorder was tapped, so a refresh in between does not move it.
     */
    private void recurOrder(int position) {
        // Builds one cart item for each goods line of the order, each carrying the order's shop,
        // delivery and appointment settings.
        List<ShopCarBean> shopCarBeanList = new ArrayList<>();
        List<OrderListBean.DataBean> dataBeen = mRecurOrderData;
        for (int i = 0; i < dataBeen.get(position).getGoods().size(); i++) {
            ShopCarBean product = new ShopCarBean();
            product.setUsername(dataBeen.get(position).getUsername());
            product.setShopId(Long.parseLong(dataBeen.get(position).getShopId() + ""));
            product.setShopName(dataBeen.get(position).getShopName());
            product.setType(1); // 1、外卖 2、预定 3、交易 4、众筹
            product.setGoodsId(dataBeen.get(position).getGoods().get(i).getGoodsId());
            product.setImageUrl(dataBeen.get(position).getGoods().get(i).getImageUrl());
            product.setGoodsName(dataBeen.get(position).getGoods().get(i).getName());
            product.setPrice(dataBeen.get(position).getGoods().get(i).getGoodsPrice());
            product.setNumber(dataBeen.get(position).getGoods().get(i).getTotalCount());
            //1 外卖自取 0外卖配送
            if (dataBeen.get(position).getIsZiQu().intValue() == 1) {
                // The pickup and delivery flags are always opposites: isZiQu 1 gives pickup 1 and
                // delivery 0, and any other value gives delivery 1 and pickup 0.
                product.setIsPeisong(0);
                product.setIsDaodian(1);
            } else {
                product.setIsPeisong(1);
                product.setIsDaodian(0);
            }
            product.setYunfei(dataBeen.get(position).getDeliveryPrice() + "");
            product.setLat(dataBeen.get(position).getLat());
            product.setLng(dataBeen.get(position).getLng());
            // The line's packet price fills both packet-price fields.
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
        // An order with no goods lines builds no cart items, so a toast asks for goods instead of
        // opening the confirm screen.
        if (shopCarBeanList != null && shopCarBeanList.size() > 0) {
            Intent intent = new Intent(getActivity(), OrderSureActivity.class);
            intent.putExtra("list", (Serializable) shopCarBeanList);
            intent.putExtra("shopId", Long.parseLong(dataBeen.get(position).getShopId() + ""));
            intent.putExtra("shopName", dataBeen.get(position).getShopName());
            // The same pickup and delivery mapping as for the cart items is sent with the screen,
            // so the two agree.
            if (dataBeen.get(position).getIsZiQu().intValue() == 1) {
                intent.putExtra("isPeiSong", 0);
                intent.putExtra("isDaoDian", 1);
            } else {
                intent.putExtra("isPeiSong", 1);
                intent.putExtra("isDaoDian", 0);
            }
            intent.putExtra("shoplat", dataBeen.get(position).getLat());
            intent.putExtra("shoplng", dataBeen.get(position).getLng());
            intent.putExtra("yunfei", dataBeen.get(position).getDeliveryPrice() + "");
            intent.putExtra("hasOrder", 0);
            intent.putExtra("isAppointment", dataBeen.get(position).getIsAppointment());
            intent.putExtra("appointAfterDate", dataBeen.get(position).getAppointAfterDate());
            intent.putExtra("appointAfterTime", dataBeen.get(position).getAppointAfterTime());
            intent.putExtra("freeYunFei", dataBeen.get(position).getFreeYunFei());
            // freeYunFeiMoney is sent only with the screen; the cart items carry freeYunFei
            // without it.
            intent.putExtra("freeYunFeiMoney", dataBeen.get(position).getFreeYunFeiMoney());
            intent.putExtra("fixedCost", dataBeen.get(position).getFixedCost());
            intent.putExtra("withinDistance", dataBeen.get(position).getWithinDistance());
            intent.putExtra("oneKmCost", dataBeen.get(position).getOneKmCost());
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Please_choose_merchandise);
        }
    }

    private void stopRefresh() {
        // Only a running spinner is stopped, so calls from loads that a pull did not start have no
        // effect.
        if (contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A pull drops any appended pages and starts again from page 1.
        initOrderList();

    }
}
