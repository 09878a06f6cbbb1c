/*
 * Shows the goods of the user's selected shop in a pull-to-refresh list, loading them through
 * ApiHomeActions.getShopGoodsList and merging each returned group's goods into one list. initView
 * wires the refresh layout and retry button and puts the status view into loading, then initData
 * sets the title and sends the first request; pull-to-refresh or retry send it again. The adapter
 * is created on the first successful response and only refilled afterwards, so whether it is null
 * also tells whether anything has loaded yet. Tapping a row opens goods details, and an EventBus
 * event with key 118 closes the screen.
 */
package com.eltalin.o2o.activity.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.adapter.NewUserFreeGoodsAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人专享
 */
public class NewUserFreeGoodsActivity extends EgglaBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The layout manager is set in initView, but the adapter is attached only when the first
     * successful response arrives.
     */
    private RecyclerView activityNewuserfreeRv;
    /**
     * Null until the first successful response; initAdaapter and onFailure both check it to tell a
     * first load from a reload.
     */
    private NewUserFreeGoodsAdapter newUserFreeGoodsAdapter;
    private SwipeRefreshLayout contentView;
    private MultipleStatusView multipleStatusView;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newuserfree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events reach onEventMainThread only while the
        // activity is alive.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus接收事件处理
     *
     * @param event
     */
    public void onEventMainThread(CommonEvent event) {
        // EventBus calls this on the main thread because of the onEventMainThread name; only key
        // 118 is handled, and any other key is ignored.
        switch (event.getKey()) {
            case 118:
                finish();
                break;

        }
    }

    @Override
    public void initView() {
        activityNewuserfreeRv = (RecyclerView) findViewById(R.id.activity_newuserfree_rv);
        activityNewuserfreeRv.setLayoutManager(new LinearLayoutManager(this));

        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        // The refresh layout id comes from the com.eltalin.signin resource class, not this module's
        // R, so the layout must contain that id.
        contentView = (SwipeRefreshLayout) findViewById(com.eltalin.signin.R.id.content_view);
        contentView.setOnRefreshListener(this);
        // Retry shows the spinner itself before requesting again, because initGoodsList never
        // switches the status view to loading.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initGoodsList();
            }
        });
        // Starts in the loading state; initGoodsList or the retry button changes it.
        multipleStatusView.showLoading();
    }

    @Override
    public void initData() {
        setCurrentTitle(R.string.new_user);
        setTitleBg(com.eltalin.signin.R.color.colorAccent);
        initGoodsList();
    }

    private void initGoodsList() {
        // Without a selected shop no request is sent; the spinner is stopped and the empty view shown.
        String shopId = SharePreferenceMethodUtils.getUserSelectLocationShopId();
        if (ValidateUtil.isNotNull(shopId)) {

            ApiHomeActions.getShopGoodsList(shopId, "1", "1", "", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The spinner is stopped before parsing, so it also stops when parsing throws.
                    stopRefresh();
                    try {
                        Gson gson = new Gson();
                        GoodsBean bean = gson.fromJson(responseInfo.result, GoodsBean.class);
                        if (bean != null) {
                            if (bean.getStatus() != null && 1 == bean.getStatus()
                                    && bean.getData() != null) {
                                // Goods from every non-null group are appended in response order.
                                // For example, a group whose list passes isAbsList with 3 goods
                                // plus a group with a null list gives a 3-item list. A data array
                                // with no groups still passes an empty list to initAdaapter.
                                ArrayList<GoodsBean.DataBean.GoodsListBean> goodsListBeans=new ArrayList<GoodsBean.DataBean.GoodsListBean>();
                                for (GoodsBean.DataBean dataBean : bean.getData()) {
                                    if (dataBean != null) {
                                        if (ValidateUtil.isAbsList(dataBean.getGoodsList()))
                                            goodsListBeans.addAll(dataBean.getGoodsList());
                                    }
                                }
                                initAdaapter(goodsListBeans);
                            } else {
                                // A status other than 1, or missing data, only toasts the server's
                                // error text, and the status view and any shown list stay as they
                                // were; a null bean does nothing at all.
                                ToastUtils.showShort(bean.getError());
                            }
                        }

                    } catch (Exception e) {
                        // A parse failure is only logged, so the status view keeps whatever state
                        // it had.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    stopRefresh();
                    // On a failed first load the status view is switched to error so retry is offered.
                    if (newUserFreeGoodsAdapter == null) {
                        multipleStatusView.showError();
                    }
                    // The toast is shown on every failure, including reloads where the old list
                    // stays visible.
                    ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
                }
            });
        } else {
            stopRefresh();
            multipleStatusView.showEmpty();
        }
    }


    private void initAdaapter(List<GoodsBean.DataBean.GoodsListBean> data) {

        // The status view is chosen from the new data before the adapter is touched, so a reload
        // that returns no goods switches to the empty view even though the adapter already exists.
        if (ValidateUtil.isAbsList(data)) {
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
        if (newUserFreeGoodsAdapter == null) {
            newUserFreeGoodsAdapter = new NewUserFreeGoodsAdapter(data);
            newUserFreeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read from the adapter's current data, so after setNewData a tap
                    // maps to the refreshed list. Its shop, category and goods ids go into the
                    // bundle for the details screen.
                    GoodsBean.DataBean.GoodsListBean dataBean = newUserFreeGoodsAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("shopId", dataBean.getShopId());
                    bundle.putLong("categoryId", dataBean.getCategoryId());
                    bundle.putLong("goodsId", dataBean.getId());
                    EgglaStartActivityUtil.gotoGoodsDetails(NewUserFreeGoodsActivity.this, bundle);
                }
            });
            activityNewuserfreeRv.setAdapter(newUserFreeGoodsAdapter);
        } else {
            newUserFreeGoodsAdapter.setNewData(data);
            newUserFreeGoodsAdapter.notifyDataSetChanged();
        }
    }


    private void stopRefresh() {
        // Only acts while the pull-to-refresh spinner is showing, so calls made after a first load
        // or a retry change nothing.
        if (contentView != null && contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the request again without switching to the loading view, so the
        // current list stays on screen until the answer arrives.
        initGoodsList();
    }
}
