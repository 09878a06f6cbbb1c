/*
 * Lists the user's favourite shops in a pull-to-refresh list that loads by page. Pulling down
 * resets page to 1, clears dataBeen and reloads. Pulling up increments page and fetches the next
 * page, which getLikeList appends to dataBeen. A CommonEvent with key 3 triggers the same reset as
 * a pull-down. Tapping a row submits an operation record through OperatingSubmitUtils and then
 * opens that shop through ShopUtils.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.MineLikeListAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.MineLikeListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.data.OPERATING_DATA;
import com.eltalin.o2o.utils.OperatingSubmitUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */

public class MineLikeActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back, tv_main_title;
    private PullToRefreshListView lv_order;
    private MineLikeListAdapter mineLikeListAdapter;
    private String createTime = "0";
    /**
     * One-based page number sent with each request. size is the fixed page size of 10, sent as a
     * string.
     */
    private int page = 1;
    private String size = "10";
    /**
     * Backing list for mineLikeListAdapter. After each change to it the code calls
     * notifyDataSetChanged.
     */
    private List<MineLikeListBean.DataBean> dataBeen = new ArrayList<>();
    private String userName = "";//用户账号

    //======传递用户操作信息
    private String jsonInfo = "";
    private OPERATING_DATA operatingData = null;
    private OperatingSubmitUtils submitUtils = null;

    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            createTime = "0";
            if (dataBeen != null && dataBeen.size() > 0) {
                dataBeen.clear();
            }
            getLikeList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_like);
        // Paired with the unregister in onDestroy, so key 3 events reach onEventMainThread only
        // while this screen exists.
        EventBus.getDefault().register(this);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        initView();
        initData();
        // The first load requests page 1 into the still-empty dataBeen.
        getLikeList();
    }


    private void getLikeList() {
        // On status 1, non-empty data is appended whatever the page; an empty page shows the
        // No_more toast and leaves the list as it is. Success and failure both notify the adapter
        // and end the refresh animation, so the pull indicator is released after every response.
        ApiMineActions.getUserShopLikeList(page + "", size, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("收藏列表" + responseInfo.result.toString());
                Gson gson = new Gson();
                MineLikeListBean bean = gson.fromJson(responseInfo.result, MineLikeListBean.class);
                if (1 == bean.getStatus()) {
                    if (page > 1) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            dataBeen.addAll(bean.getData());
                        } else {
                            ToastUtil.showToast(mContext, R.string.No_more);
                        }

                    } else {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            dataBeen.addAll(bean.getData());
                        } else {
                            ToastUtil.showToast(mContext, R.string.No_more);
                        }

                    }
                } else {
                    ToastUtil.showToast(MineLikeActivity.this, bean.getError());
                }
                mineLikeListAdapter.notifyDataSetChanged();
                finishRefresh();

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                finishRefresh();
                mineLikeListAdapter.notifyDataSetChanged();
                ToastUtil.showToast(MineLikeActivity.this, R.string.Network_connection_error);
            }
        });
    }

    /**
     * Key 3 behaves like a pull-down: page goes back to 1, the list is cleared and page 1 is
     * fetched again. Other keys are ignored.
     */
    public void onEventMainThread(CommonEvent evt) {
        switch (evt.getKey()) {
            //刷新收藏列表
            case 3:
                page = 1;
                if (dataBeen != null && dataBeen.size() > 0) {
                    dataBeen.clear();
                }
                getLikeList();
                break;
        }
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.Favourites);
        tv_back.setOnClickListener(this);
        lv_order = (PullToRefreshListView) findViewById(R.id.lv_order);

        submitUtils = new OperatingSubmitUtils();

        // Inflated without a parent and registered as the list's empty view, shown while the
        // adapter has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.item_collect_empty, null);
        lv_order.setEmptyView(view);
        mineLikeListAdapter = new MineLikeListAdapter(this, this, dataBeen);
        lv_order.setAdapter(mineLikeListAdapter);
        // BOTH enables both gestures: pull-down calls refresh and pull-up calls loadMore.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.onRefreshComplete();
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }

        });

    }

    @Override
    public void initData() {
        // Read once here. A tap adds it to the operation record only when ValidateUtil reports it
        // non-null.
        userName = SharePreferenceMethodUtils.getShareUserName();
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of dataBeen indices, so position 0 is ignored. For
                // example, tapping position 3 uses dataBeen.get(2).
                if (position < 1) {

                } else {
                    int posi = position - 1;
                    try {
                        operatingData = new OPERATING_DATA();
                        if (ValidateUtil.isNotNull(userName)) {
                            operatingData.setUser(userName);
                        }
                        operatingData.setOper("et_si");
                        operatingData.setEst("other");
                        // Shop id and name come from the tapped item, and the record is submitted
                        // before navigation. Any exception in this block, such as getShopInfo()
                        // returning null, is caught and the tap then does nothing further.
                        operatingData.setSid(dataBeen.get(posi).getShopId());
                        operatingData.setSne(dataBeen.get(posi).getShopInfo().getShopName());
                        jsonInfo = operatingData.jsonInfo();
                        submitUtils.submitData(jsonInfo);
                        ShopUtils.gotoShop(MineLikeActivity.this, (dataBeen.get(posi).getShopId() + ""), null);
                    } catch (Exception e) {
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                this.onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        // page is advanced before the request, so getLikeList asks for the following page. For
        // example, after page 2 has loaded, a pull-up requests page 3.
        page++;
        getLikeList();

    }

    private void refresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing and notifying before the request empties the visible list at once, not when the
        // response arrives.
        page = 1;
        if (dataBeen != null && dataBeen.size() > 0) {
            dataBeen.clear();
            mineLikeListAdapter.notifyDataSetChanged();
        }
        getLikeList();

    }

    private void finishRefresh() {
        // Completion is posted to the list view with a 100 ms delay rather than called directly
        // from the callback.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }

}
