/*
 * Shows the user's current orders as a paged list with pull-to-refresh, load-more and per-row
 * actions. Each resume, swipe, retry, filter change or confirmed delivery calls initOrderList.
 * That call resets to page 1, bumps mListGen, and either builds the adapter or replaces its rows.
 * Load-more requests capture the generation and drop their answer if a page-1 load has started
 * since, and they roll mPage back when they fail. Row and child-view clicks lead to payment,
 * evaluation, delivery confirmation, the dialer, or one of the detail screens, depending on the
 * order status and the pickup flag.
 */
package com.eltalin.o2o.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.EgglaStartActivityUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.adapter.order.EgglaOrderListCurrentAdapter;
import com.eltalin.o2o.utils.PayUtils;
import com.eltalin.o2o.utils.ShopEvaluateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class EgglaOrderListCurrentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View mView;
    /**
     * Null until the first successful page-1 response. While it is null, a failed load shows the
     * error view; once set, old rows stay on screen and only a toast appears.
     */
    private EgglaOrderListCurrentAdapter mMergeOrderListAdapter;

    private MultipleStatusView multipleStatusView;
    /**
     * Last page requested. initOrderList sets it to 1, each load-more raises it by one, and a
     * failed load-more lowers it again.
     */
    private int mPage = 1;
    /**
     * Bumped by every page-1 load, so a load-more response started before it is ignored.
     */
    private int mListGen = 0;
    private RecyclerView egglaFragmentOrderlistcurrentRv;
    private SwipeRefreshLayout contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.eggla_fragment_orderlistcurrent, container, false);
        // A recreated view needs a fresh adapter bound to the new recycler view.
        mMergeOrderListAdapter = null;
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list reflects changes made on the payment or
        // detail screens.
        initOrderList();
    }

    private void initView() {
        egglaFragmentOrderlistcurrentRv = (RecyclerView) mView.findViewById(com.eltalin.signin.R.id.content_view);
        contentView = (SwipeRefreshLayout) mView.findViewById(R.id.eggla_fragment_orderlistcurrent_srf);
        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        contentView.setOnRefreshListener(this);
        // The loading state stays until the first response switches it to content, empty or error.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initOrderList();
            }
        });
    }

    //区分外卖自取 2.全部  0.外卖  1.自取
    private int isZq = 2;

    /**
     * Called by the parent screen when the user picks a filter tab. The stored value also applies
     * to later load-more requests, because both requests read isZq.
     */
    public void changeZQRefresh(int zq) {
        isZq = zq;
        initOrderList();
    }

    /**
     * Always restarts at page 1 with a page size of "10". A load-more still in flight is then
     * ignored when it answers.
     */
    private void initOrderList() {
        mPage = 1;
        mListGen++;
        ApiOrderActions.getCurrentOrderList("10", mPage + "", isZq + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla订单", responseInfo.result);
                // The spinner stops before parsing, so it clears even if the response holds no
                // usable data.
                stopRefresh();
                Gson gson = new Gson();
                OrderListBean orderListBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                // An empty but valid list still goes through initAdapter, so stale rows are
                // cleared before the empty view is shown.
                if (1 == orderListBean.getStatus() && orderListBean.getData() != null) {
                    initAdapter(orderListBean.getData());
                    if (orderListBean.getData().size() > 0) {
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    // Shows the server's error text, while any rows already loaded stay visible.
                    ToastUtil.showToast(getActivity(), orderListBean.getError());
                    if (mMergeOrderListAdapter == null) {
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                stopRefresh();
                ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Network_connection_error);
                if (mMergeOrderListAdapter == null) {
                    multipleStatusView.showError();
                }
            }
        });
    }

    private void stopRefresh() {
        if (contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }
    }

    private void loadMoreOrderList() {
        // Pre-increment followed by assigning back raises the page once, e.g. 1 becomes 2.
        mPage = ++mPage;
        final int gen = mListGen;
        ApiOrderActions.getCurrentOrderList("10", mPage + "", isZq + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Example: a load-more starts with gen 3, then a swipe raises mListGen to 4; the
                // late reply is ignored, so it cannot append onto the fresh page 1.
                if (gen != mListGen) return;
                Gson gson = new Gson();
                OrderListBean orderListBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                if (1 == orderListBean.getStatus() && orderListBean.getData() != null) {
                    // A non-empty page is appended and marked complete, so the adapter may ask for
                    // the next page. An empty page ends load-more for this list.
                    if (orderListBean.getData().size() > 0) {
                        mMergeOrderListAdapter.addData(orderListBean.getData());
                        mMergeOrderListAdapter.notifyDataSetChanged();
                        mMergeOrderListAdapter.loadMoreComplete();
                    } else {
                        mMergeOrderListAdapter.loadMoreEnd();
                    }
                } else {
                    mMergeOrderListAdapter.loadMoreEnd();
                    // Rolls back the page so the next attempt asks for the same page again, e.g.
                    // page 3 fails, mPage returns to 2, and the next load-more requests 3.
                    mPage = --mPage;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (gen != mListGen) return;
                // loadMoreFail lets the adapter offer a retry, which calls loadMoreOrderList
                // again.
                mMergeOrderListAdapter.loadMoreFail();
                mPage = --mPage;
            }
        });
    }

    /**
     * The first call creates the adapter, wires its listeners and attaches it to the recycler
     * view. Later calls only swap in the new page-1 rows.
     */
    private void initAdapter(List<OrderListBean.DataBean> orderList) {
        if (mMergeOrderListAdapter == null) {
            mMergeOrderListAdapter = new EgglaOrderListCurrentAdapter(orderList);
            // The adapter calls this when the list scrolls to its end, and it pages through
            // loadMoreOrderList.
            mMergeOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreOrderList();
                }
            }, egglaFragmentOrderlistcurrentRv);
            mMergeOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter bq, View view, int i) {
                    // Position i indexes the adapter's current data, which includes rows appended
                    // by load-more.
                    OrderListBean.DataBean info = mMergeOrderListAdapter.getData().get(i);
                    switch (view.getId()) {
                        case R.id.tv_payment:
                            // The payment button acts by status: 1 pays, 9 evaluates, 19 and 29
                            // confirm delivery, and any other status does nothing.
                            switch (info.getOrderStatus()) {
                                case 1:
                                    // Order number, price and creation time are turned into
                                    // strings by concatenating with "".
                                    PayUtils.gotoPay(getContext(), "" + info.getOrderNo(), "" + info.getTotalPrice(), null, "" + info.getCreateTime());
                                    break;
                                case 9:
                                    //跳转评价页面
                                    if (!getContext().getPackageName().equals("com.eltalin.xiyandaojia")) {
                                        ShopEvaluateUtils.gotoEvaluate(getContext(), "" + info.getOrderNo());
                                    }

                                    break;
                                case 19:
                                case 29:
                                    //确认送达
                                    if (!TextUtils.isEmpty(info.getOrderNo())) {
                                        ApiOrderActions.finishOrder(info.getOrderNo(), new RequestCallBack<String>() {
                                            @Override
                                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                                CommonRequestResultBean data = new Gson().fromJson(responseInfo
                                                        .result, CommonRequestResultBean.class);
                                                if (1 == data.getStatus()) {
                                                    ToastUtil.showToast(getActivity(), com.eltalin.common.R.string.Confirm_success);
                                                    //请求一下订单
                                                    initOrderList();
                                                } else {
                                                    ToastUtil.showToast(getActivity(), data.getError());
                                                }
                                            }

                                            @Override
                                            public void onFailure(HttpException error, String msg) {
                                                ToastUtil.showToast(getActivity(),
                                                        com.eltalin.common.R.string.Network_connection_error);
                                            }
                                        });
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case R.id.tv_contact_name:
                            // Dials the courier's phone if one is set, otherwise the shop's.
                            // ACTION_DIAL only opens the dialer with the number filled in.
                            if (TextUtils.isEmpty(info.getPostmanPhone())) {
                                Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + info
                                        .getShopPhone()));
                                startActivity(dialIntent);
                            } else {
                                Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + info
                                        .getPostmanPhone()));
                                startActivity(dialIntent);
                            }
                            break;
                        case R.id.eggla_item_orderlist_mv_mask:
                            if (info.getIsZiQu() == 1) {
                                //如果是自取 就跳到自取界面
                                Bundle pickupBundle = new Bundle();
                                pickupBundle.putString("orderNum", info.getOrderNo());
                                EgglaStartActivityUtil.gotoZTDetailsActivity(getContext(), pickupBundle);
                                // Returns early so pickup orders skip the delivery routing below.
                                return;
                            }
                            //外卖的话 根据状态显示
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", info.getOrderNo());
                            // Statuses 3, 4, 41 and 9 open the detail screen without a map. Every
                            // other delivery status opens the one with a map.
                            if (info.getOrderStatus() == 3 || info.getOrderStatus() == 4 || info.getOrderStatus()
                                    == 41 || info.getOrderStatus() == 9) {
                                EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), bundle);
                            } else {
                                EgglaStartActivityUtil.gotoPSWithMapDetailsActivity(getContext(), bundle);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // Tapping a row routes the same way as tapping its mask view.
            mMergeOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    OrderListBean.DataBean info = mMergeOrderListAdapter.getData().get(i);
                    if (info.getIsZiQu() == 1) {
                        //如果是自取 就跳到自取界面
                        Bundle pickupBundle = new Bundle();
                        pickupBundle.putString("orderNum", info.getOrderNo());
                        EgglaStartActivityUtil.gotoZTDetailsActivity(getContext(), pickupBundle);
                    } else {
                        //外卖的话 根据状态显示
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNum", info.getOrderNo());
                        if (info.getOrderStatus() == 3 || info.getOrderStatus() == 4 || info.getOrderStatus()
                                == 41 || info.getOrderStatus() == 9) {
                            EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), bundle);
                        } else {
                            EgglaStartActivityUtil.gotoPSWithMapDetailsActivity(getContext(), bundle);
                        }
                    }
                }
            });

            // Set only when the adapter is first created, which happens again after the view is
            // recreated.
            egglaFragmentOrderlistcurrentRv.setLayoutManager(new LinearLayoutManager(getContext()));
            egglaFragmentOrderlistcurrentRv.setAdapter(mMergeOrderListAdapter);
        } else {
            // setNewData replaces all rows, including pages added by load-more.
            mMergeOrderListAdapter.setNewData(orderList);
            mMergeOrderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        initOrderList();

    }
}
