/*
 * Shows a paged list of reviews for the shop whose id arrives in the "shopId" intent extra.
 * onCreate sets up the views, reads the id and then requests the first page. Each successful
 * response is appended to one list that the adapter reads. Pull-to-refresh empties that list and
 * resets the cursor to "0", while load-more sends the last loaded review's create time as the
 * cursor. After any response, success or failure, both the header and footer spinners are stopped.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.EvaluateListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener, BaseHeaderView.OnRefreshListener, BaseFooterView.OnLoadListener {

    private TextView tv_back;
    private TextView tv_main_title;
    private ListView listview;
    private EvaluateListAdapter evaluateListAdapter;
    private String shopId;
    private BaseHeaderView headerView;
    private BaseFooterView footerView;
    /**
     * Paging cursor sent with every request: "0" asks for the first page, and any other value is
     * the create time of the last review already shown.
     */
    private String createTime = "0";

    /**
     * The adapter holds this same list instance, so it is only changed in place with addAll and
     * clear; assigning a new list here would leave the adapter showing the old one.
     */
    private List<EvaluateListBean.DataBean> dataBeen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // The order matters: initView must create the adapter and the header and footer before
        // getEvaluate's callback uses them, and initData must set shopId first or getEvaluate
        // sends nothing.
        initView();
        initData();
        getEvaluate();
    }

    private void getEvaluate() {
        // Without a shopId extra no request is sent and neither callback runs.
        if (shopId != null) {
            if (createTime == null) {
                createTime = "0";
            }
            ApiHomeActions.getShopCommentAdd(shopId, createTime, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    EvaluateListBean evaluateListBean = gson.fromJson(responseInfo.result, EvaluateListBean.class);
                    // Status 1 means success. New items are appended, never replacing old ones, so
                    // a refresh must clear the list beforehand; any other status shows the
                    // server's error text.
                    if (1 == evaluateListBean.getStatus()) {
                        dataBeen.addAll(evaluateListBean.getData());
                        evaluateListAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(EvaluateActivity.this, evaluateListBean.getError());
                    }
                    // Both views are stopped whichever gesture started the request, since the same
                    // method serves refresh and load-more.
                    headerView.stopRefresh();
                    footerView.stopLoad();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    headerView.stopRefresh();
                    footerView.stopLoad();
                    ToastUtil.showToast(EvaluateActivity.this, getResources().getString(R.string.Network_connection_error));
                }
            });
        }


    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        listview = (ListView) findViewById(R.id.listview);

        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        tv_main_title.setText(getResources().getString(R.string.evaluate));

        headerView = (BaseHeaderView) findViewById(R.id.header_notice);
        footerView = (BaseFooterView) findViewById(R.id.footer_notice);
        headerView.setOnRefreshListener(this);
        footerView.setOnLoadListener(this);

        evaluateListAdapter = new EvaluateListAdapter(mContext, this, dataBeen);
        listview.setAdapter(evaluateListAdapter);
    }

    @Override
    public void initData() {
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    public void onLoad(BaseFooterView view) {
        footerView = view;
        // For example, if the last review has create time 1500, the cursor becomes "1500" and the
        // next page follows it. With an empty list no request is sent: a "no more" toast is shown
        // and the footer is stopped at once.
        if (dataBeen.size() > 0) {
            createTime = "" + dataBeen.get(dataBeen.size() - 1).getCreateTime();
            getEvaluate();
        } else {
            ToastUtil.showToast(EvaluateActivity.this, getResources().getString(R.string.no_more_messages));
            footerView.stopLoad();
        }

    }

    @Override
    public void onRefresh(BaseHeaderView view) {
        headerView = view;
        // The cursor goes back to "0" and the list is cleared before the request, because
        // onSuccess appends and would otherwise repeat rows.
        createTime = "0";
        if (dataBeen != null && dataBeen.size() > 0) {
            dataBeen.clear();
            evaluateListAdapter.notifyDataSetChanged();
        }
        getEvaluate();
    }
}
