/*
 * Shows a paged list of orders with pull-to-refresh, load-more paging and actions on each row. The
 * list type comes from the TYPE argument read in onViewCreated. onResume, pull-to-refresh, the
 * retry button and a confirmed order all call initOrderList, which fetches the first page and
 * hands it to initAdapter. initAdapter builds the adapter and its click and load-more listeners
 * once, then only swaps the data on later loads. loadMoreOrderList pages onward by sending the
 * creation time of the last shown order as the cursor, with size as the page length.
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
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.adapter.order.EgglaOrderListCurrentAdapter;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.ShopEvaluateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class EgglaOrderListOneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView egglaFragmentOrderlistcurrentRv;
    private View mView;
    /**
     * Null until the first successful fetch; callbacks test it to tell a first load, where the
     * error screen is shown, from a reload over a list that is already on screen.
     */
    private EgglaOrderListCurrentAdapter mMergeOrderListAdapter;
    private SwipeRefreshLayout contentView;
    private MultipleStatusView multipleStatusView;
    /**
     * Page length, sent as a string with every list request.
     */
    private String size = "10";
    /**
     * List type sent to the API; it stays "0" when no arguments are supplied, otherwise it holds
     * the TYPE argument as text.
     */
    private String mType = "0";



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.eggla_fragment_orderlistcurrent, container, false);
        // Views are bound here, before onViewCreated reads the arguments; the first fetch waits
        // for onResume, so mType is already set by then.
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt yields 0 when the key is absent, so a bundle without TYPE also gives "0"; a
            // TYPE of 8 gives "8".
            mType = arguments.getInt(ExtVal.TYPE) + "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every return to the screen, so order changes made on other
        // screens show up; the adapter is reused, not rebuilt.
        initOrderList();
    }

    private void initView() {
        egglaFragmentOrderlistcurrentRv = mView.findViewById(com.eltalin.signin.R.id.content_view);
        contentView = mView.findViewById(R.id.eggla_fragment_orderlistcurrent_srf);
        multipleStatusView = mView.findViewById(R.id.multipleStatusView);
        contentView.setOnRefreshListener(this);
        // The loading view stays until the first request callback replaces it with content, empty
        // or error.
        multipleStatusView.showLoading();

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initOrderList();
            }
        });
    }

    private void initOrderList() {
        // The first argument "0" asks for the first page; loadMoreOrderList passes a creation time
        // in that place instead.
        ApiOrderActions.getOrderList("0",size ,mType , new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla订单",responseInfo.result);
                // Called on both success and failure so the pull-to-refresh spinner never stays
                // on.
                stopRefresh();
                Gson gson = new Gson();
                OrderListBean listBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                if ((1 == listBean.getStatus()) && (listBean.getData() != null)){
                    // Called even for an empty list, so the adapter exists and later loads reuse
                    // it.
                    initAdapter(listBean.getData());
                    if(listBean.getData().size() > 0){
                        multipleStatusView.showContent();
                    }else {
                        multipleStatusView.showEmpty();
                    }
                }else {
                    ToastUtils.showShort(listBean.getError());
                    // When a list is already shown, a failed reload keeps the old rows and only
                    // shows the toast.
                    if(mMergeOrderListAdapter == null)
                        multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
                if(mMergeOrderListAdapter == null)
                    multipleStatusView.showError();
            }
        });
    }

    private void stopRefresh(){
        if(contentView.isRefreshing()){
            contentView.setRefreshing(false);
        }
    }

    /**
     * 加载更多订单信息
     */
    private void loadMoreOrderList() {
        // Only reached from the adapter's load-more listener, so the adapter exists; building the
        // cursor needs at least one row in it.
        List<OrderListBean.DataBean> data = mMergeOrderListAdapter.getData();
        OrderListBean.DataBean dataBean = data.get(data.size() - 1);
        // Example: if the last row was created at time T, the request asks for the next size
        // orders after cursor T, within the same type.
        ApiOrderActions.getOrderList(dataBean.getCreateTime() + "", size,mType ,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Gson gson = new Gson();
                OrderListBean listBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                if ((1 == listBean.getStatus()) && (listBean.getData() != null)){
                    // A non-empty page is appended and loadMoreComplete lets the adapter ask again
                    // at the bottom; an empty page or a status other than 1 calls loadMoreEnd
                    // instead.
                    if(listBean.getData().size() > 0){
                        mMergeOrderListAdapter.addData(listBean.getData());
                        mMergeOrderListAdapter.notifyDataSetChanged();
                        mMergeOrderListAdapter.loadMoreComplete();
                    }else {
                        mMergeOrderListAdapter.loadMoreEnd();
                    }

                }else {
                    mMergeOrderListAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure marks the load as failed rather than ended, unlike the
                // branches above.
                mMergeOrderListAdapter.loadMoreFail();
            }
        });
    }

    private void initAdapter(final List<OrderListBean.DataBean> data){
        // The adapter and all its listeners are created only once; every later load goes through
        // setNewData, which replaces the rows rather than appending them.
        if(mMergeOrderListAdapter == null){

            mMergeOrderListAdapter = new EgglaOrderListCurrentAdapter(data);
            /**
             * 设置监听,加载更多指定的布局的父控件
             */
            mMergeOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreOrderList();
                }
            }, egglaFragmentOrderlistcurrentRv);
            mMergeOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rows are read from the adapter's current data, so the position maps to
                    // whatever pages are loaded at this moment.
                    OrderListBean.DataBean dataBean = mMergeOrderListAdapter.getData().get(position);

                    switch (view.getId()){
                         case R.id.tv_contact_name:{
                            // With no courier username, the shop's number is dialled instead.
                            if(TextUtils.isEmpty(dataBean.getPostManUsername())) {
                                // ACTION_DIAL only opens the dialer with the number filled in; it
                                // places no call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getShopPhone()));
                                startActivity(intent);
                                break;
                            }

                            String phone = "";
                            // Prefers the courier phone field and falls back to the username only
                            // when RegexUtils accepts it as a mobile number; if neither gives a
                            // number, nothing is dialled.
                            if(ValidateUtil.isNotNull(dataBean.getPostmanPhone())){
                                phone = dataBean.getPostmanPhone();
                            }else if(RegexUtils.isMobileSimple(dataBean.getPostManUsername())){
                                phone = dataBean.getPostManUsername();
                            }
                            if(ValidateUtil.isNotNull(phone)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }
                            break;
                        }
                        case R.id.eggla_item_orderlist_mv_mask:{
                            //自取，非自取
                            if (dataBean.getIsZiQu() - 1 == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNum", dataBean.getOrderNo());
                                EgglaStartActivityUtil.gotoZTDetailsActivity(getContext(), bundle);
                                break;
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNum", dataBean.getOrderNo());
                                // Statuses 3, 4, 41 and 9, or order type 9, open the detail page
                                // without a map; every other delivery order opens the page with a
                                // map.
                                if (dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 41 || dataBean.getOrderStatus() == 9) {
                                    EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), bundle);
                                } else if (dataBean.getOrderType() != null && dataBean.getOrderType() == 9)
                                    EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), bundle);
                                else
                                    EgglaStartActivityUtil.gotoPSWithMapDetailsActivity(getContext(), bundle);
                            }
                            break;
                        }
                        case R.id.tv_payment:{ //1立即支付，9去评价
                            // Statuses other than 1, 9, 19 and 29 do nothing on this button.
                            switch (dataBean.getOrderStatus()){
                                case 1:  //立即支付
                                    // Order number, total price and creation time are passed as
                                    // strings, with null as the third argument.
                                    JumpUtil.gotoPay(getContext(), dataBean.getOrderNo() + "", dataBean.getTotalPrice() + "", null, dataBean.getCreateTime() + "");

                                    break;

                                case 9:  //去评价
                                    // The evaluation page is skipped when the running app's
                                    // package name equals the one shown.
                                    if (!getContext().getPackageName().equals("com.eltalin.xiyandaojia")) {
                                        ShopEvaluateUtils.gotoEvaluate(getContext(), dataBean.getOrderNo() + "");
                                    }
                                    break;
                                case 19:
                                case 29:
                                    // Statuses 19 and 29 finish the order on the server; a blank
                                    // order number sends no request.
                                    if(!TextUtils.isEmpty(dataBean.getOrderNo())){
                                        ApiOrderActions.finishOrder(dataBean.getOrderNo(), new RequestCallBack<String>() {
                                            @Override
                                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                                Gson gson=new Gson();
                                                CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                                                if(1==back.getStatus()){
                                                    ToastUtils.showShort(com.eltalin.common.R.string.Confirm_success);
                                                    // A confirmed order reloads the first page so its
                                                    // new status shows.
                                                    initOrderList();
                                                }else{
                                                    ToastUtils.showShort(back.getError());
                                                }

                                            }

                                            @Override
                                            public void onFailure(HttpException e, String s) {
                                                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
                                            }
                                        });
                                    }
                                    break;
                            }
                            break;
                        }

                    }
                }
            });


            mMergeOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    OrderListBean.DataBean dataBean = mMergeOrderListAdapter.getData().get(i);
                    //自取，非自取
                    if (dataBean.getIsZiQu() - 1 == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNum", dataBean.getOrderNo());
                        EgglaStartActivityUtil.gotoZTDetailsActivity(getContext(), bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNum", dataBean.getOrderNo());
                        if (dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 41 || dataBean.getOrderStatus() == 9) {
                            EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), bundle);
                        } else if (dataBean.getOrderType() != null && dataBean.getOrderType() == 9)
                            EgglaStartActivityUtil.gotoPSNoMapDetailsActivity(getContext(), bundle);
                        else
                            EgglaStartActivityUtil.gotoPSWithMapDetailsActivity(getContext(), bundle);
                    }
                }
            });

            // The layout manager and adapter are attached only once, together with the first
            // adapter.
            egglaFragmentOrderlistcurrentRv.setLayoutManager(new LinearLayoutManager(getContext()));
            egglaFragmentOrderlistcurrentRv.setAdapter(mMergeOrderListAdapter);
        }else{
                // Replaces all rows with the fresh first page; any pages loaded earlier are
                // dropped.
                mMergeOrderListAdapter.setNewData(data);
                mMergeOrderListAdapter.notifyDataSetChanged();
        }



    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the first-page fetch, which also turns the spinner off.
        initOrderList();
    }

    /**
     * 待支付（TO_BE_PAID）、代配送（WAITING_FOR_DELIVBRY）、进行中（WAITING_FOR_POST）
     */
    public class ExtVal {
        /**
         * Values for the TYPE argument; onViewCreated turns whatever int arrives into mType
         * unchanged.
         */
        public static final int TO_BE_PAID = 2;
        public static final int WAITING_FOR_DELIVBRY = 8;
        public static final int WAITING_FOR_POST = 16;
        public static final String TYPE = "type";
    }


}
