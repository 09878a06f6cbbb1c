/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. initData,
 * pull-to-refresh, the retry button and a successful payment all call initOrderList, which
 * restarts at page 1 with the stored token. initOrderList parses the reply with Gson and passes
 * the rows to initAdapter, which builds the adapter once and afterwards only swaps its data.
 * Scrolling to the end calls loadMoreOrderList, which requests the next page and appends it,
 * stepping mPage back when the request fails. Each row has pay and details buttons: pay opens a
 * payment screen found by class name, and details opens the information screen.
 */
package com.eltalin.easyinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoOrderBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EasyInfoMineOrderActivity extends EasyInfoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView easyinfoActivityMineorderRv;
    private SwipeRefreshLayout easyinfoActivityMineorderSwf;
    private MultipleStatusView multipleStatusView;
    /**
     * Stays null until the first page-1 reply with rows; the null checks use this to tell whether
     * any list has been shown yet.
     */
    private BaseQuickAdapter<EasyInfoOrderBean.DataBean,BaseViewHolder> baseQuickAdapter;
    /**
     * Created on first use by getTime and reused after that.
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Page size, sent as the string "10" with every request.
     */
    private String mSize = "10";
    /**
     * 1-based page of the latest request. initOrderList sets it to 1 and loadMoreOrderList moves
     * it forward or back, so after two good pages it is 2, and a failed third request goes 3 then
     * back to 2.
     */
    private int mPage = 1;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_mineorder;
    }

    @Override
    public void initView() {
        easyinfoActivityMineorderRv = findViewById(R.id.easyinfo_activity_mineorder_rv);
        easyinfoActivityMineorderSwf = findViewById(R.id.content_view);
        easyinfoActivityMineorderSwf.setOnRefreshListener(this);
        multipleStatusView = findViewById(R.id.multipleStatusView);
        // Shows the loading state until a reply switches it to content, empty or error.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading again and repeats the page-1 request.
                multipleStatusView.showLoading();
                initOrderList();
            }
        });
    }

    @Override
    public void initData() {
        setCurrentTitle("我的订单");
        initOrderList();
    }

    private void initOrderList() {
        // Resetting here makes refresh, retry and the return from payment all restart at the first
        // page.
        mPage=1;
        EasyInfoApiActions.getOrderList(this, EasyInfoDatasUtil.getToken(), mPage + "", mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Clears the pull-to-refresh spinner whether the reply is usable or not.
                stopRefresh();
                EasyInfoOrderBean mOrderBean = new Gson().fromJson(responseInfo.result, EasyInfoOrderBean.class);
                // The reply counts as valid only when its status string is "1" and its data is
                // non-null. Valid rows fill or replace the list, and a valid empty list shows the
                // empty view.
                if ("1".equals(mOrderBean.getStatus()) && mOrderBean.getData() != null) {
                    if (mOrderBean.getData().size() > 0) {
                        initAdapter(mOrderBean.getData());
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    // The error view appears only if no list has ever been shown, so a failed
                    // refresh leaves the old rows on screen.
                    if (baseQuickAdapter == null) {
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                stopRefresh();
                if (baseQuickAdapter == null) {
                    multipleStatusView.showError();
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMoreOrderList() {
        // Advanced before the call so the request asks for the next page.
        mPage++;
        EasyInfoApiActions.getOrderList(this, EasyInfoDatasUtil.getToken(), mPage + "", mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoOrderBean mOrderBean = new Gson().fromJson(responseInfo.result, EasyInfoOrderBean.class);
                if ("1".equals(mOrderBean.getStatus()) && mOrderBean.getData() != null) {
                    if (mOrderBean.getData().size() > 0) {
                        // Appends the new rows and marks loading complete so the adapter can ask
                        // for another page.
                        baseQuickAdapter.addData(mOrderBean.getData());
                        baseQuickAdapter.notifyDataSetChanged();
                        baseQuickAdapter.loadMoreComplete();
                    } else {
                        // An empty page ends load-more, so no further pages are requested.
                        baseQuickAdapter.loadMoreEnd();
                    }
                } else {
                    // Marks the load as failed and undoes the increment, so the next attempt asks
                    // for the same page again.
                    baseQuickAdapter.loadMoreFail();
                    mPage--;
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                baseQuickAdapter.loadMoreFail();
                mPage--;
            }
        });
    }

    /**
     * Only the first call sets up the row binding, click and load-more listeners, and the
     * RecyclerView. Any later call just replaces the data.
     */
    private void initAdapter(List<EasyInfoOrderBean.DataBean> data) {
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new BaseQuickAdapter<EasyInfoOrderBean.DataBean, BaseViewHolder>(R.layout.easyinfo_item_order, data) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, EasyInfoOrderBean.DataBean dataBean) {
                    TextView tvPay=  baseViewHolder.getView(R.id.easyinfo_item_minenotice_tv_pay);
                    // Class label: both names give "top-type" (for example "A" and "B" give
                    // "A-B"), a single name is shown alone, and with neither name the label is
                    // hidden.
                    if (!TextUtils.isEmpty(dataBean.getTop_type_name()) && !TextUtils.isEmpty(dataBean.getType_name())) {
                        baseViewHolder.setText(R.id.easyinfo_item_minenotice_tv_class,dataBean.getTop_type_name()+"-"+dataBean.getType_name());
                        baseViewHolder.setVisible(R.id.easyinfo_item_minenotice_tv_class, true);
                    } else if (TextUtils.isEmpty(dataBean.getTop_type_name()) && !TextUtils.isEmpty(dataBean.getType_name())) {
                        baseViewHolder.setText(R.id.easyinfo_item_minenotice_tv_class,dataBean.getType_name());
                        baseViewHolder.setVisible(R.id.easyinfo_item_minenotice_tv_class,true);
                    } else if (!TextUtils.isEmpty(dataBean.getTop_type_name()) && TextUtils.isEmpty(dataBean.getType_name())) {
                        baseViewHolder.setText(R.id.easyinfo_item_minenotice_tv_class,dataBean.getTop_type_name());
                        baseViewHolder.setVisible(R.id.easyinfo_item_minenotice_tv_class, true);
                    } else if (TextUtils.isEmpty(dataBean.getTop_type_name()) && TextUtils.isEmpty(dataBean.getType_name())) {
                        baseViewHolder.setVisible(R.id.easyinfo_item_minenotice_tv_class, false);
                    }
                    baseViewHolder.setText(R.id.easyinfo_item_minenotice_tv_time,getTime(dataBean.getCreateTime()));
                    // Pay and details taps are sent to the child-click listener registered below.
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_minenotice_tv_pay);
                    baseViewHolder.addOnClickListener(R.id.easyinfo_item_minenotice_tv_details);
                    // Status "99" means completed and hides the pay button. Any other status shows
                    // "waiting for payment" with the button visible.
                    if(dataBean.getStatus().equals("99")){
                        tvPay.setVisibility(View.GONE);
                        baseViewHolder.setText(R.id.easyinfo_item_minenotice_tv_status,"已完成");
                    }else{
                        tvPay.setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.easyinfo_item_minenotice_tv_status,"等待付款");
                    }
                    // Days get the suffix "天" and money gets the prefix "￥".
                    baseViewHolder.setText(R.id.easyinfo_item_minenotice_tv_days,dataBean.getDays()+"天");
                    baseViewHolder.setText(R.id.easyinfo_item_minenotice_tv_money,"￥"+dataBean.getMoney());
                }
            };
            baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    // The position indexes the adapter's current data, which includes appended
                    // pages.
                    EasyInfoOrderBean.DataBean info = baseQuickAdapter.getData().get(position);
                    if(id ==R.id.easyinfo_item_minenotice_tv_pay){
                        gotoPay(info);
                    }else if(id ==R.id.easyinfo_item_minenotice_tv_details){
                        Intent intent = getStartIntent(EasyInfoInformationDetailsActivity.class);
                        // The details screen receives the order's info time under the key
                        // "createTime".
                        intent.putExtra("createTime",info.getInfoTime());
                        EasyInfoMineOrderActivity.this.startActivity(intent);
                    }
                }
            });
            // Load-more is bound to the RecyclerView and fires when the user scrolls near the end.
            baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreOrderList();
                }
            }, easyinfoActivityMineorderRv);
            easyinfoActivityMineorderRv.setLayoutManager(new LinearLayoutManager(this));
            easyinfoActivityMineorderRv.setAdapter(baseQuickAdapter);
        }else{
            // A later page-1 result replaces every row, which drops any pages that were appended.
            baseQuickAdapter.setNewData(data);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads createTime as epoch milliseconds and formats it in the default time zone; "0" gives
     * 1970-01-01 00:00:00 in UTC. A null or non-numeric value makes the method return an empty
     * string.
     */
    private  String getTime(String createTime){
        String formatTime ="";
        if(simpleDateFormat==null){
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        try{
            formatTime =simpleDateFormat.format(new Date(Long.valueOf(createTime)));
        }catch (Exception e){
        }
        return formatTime;
    }

    /**
     * 跳转到支付界面
     */
    private void gotoPay(EasyInfoOrderBean.DataBean info) {
        if(info!=null){
            try {
                // The payment screen is looked up by name at run time. If that class is missing,
                // the tap only logs the error and opens nothing.
                Class  toCls =Class.forName("com.eltalin.o2o.activity.pay.PayActivityV2");
                Intent intent = getStartIntent(toCls);
                intent.putExtra("title", "在线支付");
                intent.putExtra("sysPayType", "xinxifabu");
                // Sends the current time, not the order's creation time.
                intent.putExtra("creatTime", System.currentTimeMillis()+"");
                intent.putExtra("orderNo", info.getCode());
                intent.putExtra("money", info.getMoney());
                // Request code 102 is the one checked in onActivityResult.
                startActivityForResult(intent, 102);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Log.d("error",e.toString());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the payment screen triggers the reload.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            //重新请求列表
            initOrderList();
        }
    }

    private void stopRefresh(){
        // Clears the spinner only when it is showing. Load-more replies do not call this.
        if(easyinfoActivityMineorderSwf.isRefreshing()){
            easyinfoActivityMineorderSwf.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1.
        initOrderList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
