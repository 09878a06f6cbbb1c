/*
 * Lists a shop's reviews, with pull-to-refresh and load-more paging driven by a createTime cursor.
 * getEvaluate sends the shop id and cursor and appends the returned reviews to dataBeen, a list
 * the adapter shares. onRefresh clears the list and resets the cursor to "0", while onLoad moves
 * the cursor to the creation time of the last loaded review. Either response path stops the header
 * and footer indicators, and the ListView is handed to ScrollableHelper through getScrollableView.
 */
package com.eltalin.o2o.fragment.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melladex.yunsong.R;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.EvaluateListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ShopEvaluateFragment extends BaseFragment implements View.OnClickListener, BaseHeaderView.OnRefreshListener, BaseFooterView.OnLoadListener, ScrollableHelper.ScrollableContainer {

    private View view;
    private String shopId;
    private ListView listview;

    private EvaluateListAdapter evaluateListAdapter;
    private RelativeLayout rl_empty;

    /**
     * The value "0" is used for the first load and after a refresh; load-more replaces it with the
     * last review's creation time.
     */
    private String createTime = "0";

    /**
     * The adapter holds this same list instance and it is never reassigned, so appending or
     * clearing it and then calling notifyDataSetChanged is how the view updates.
     */
    private List<EvaluateListBean.DataBean> dataBeen = new ArrayList<>();
    private BaseHeaderView headerView;
    private BaseFooterView footerView;

    @SuppressLint("ValidFragment")
    public ShopEvaluateFragment(Long shopId) {
        this.shopId = "" + shopId;
        // Kept in the arguments too, which a fragment recreated through the no-arg constructor
        // reads back in onCreate.
        Bundle args = new Bundle();
        args.putString("shopId", this.shopId);
        setArguments(args);
    }

    /**
     * Used on recreation; the id is then restored from the arguments in onCreate.
     */
    public ShopEvaluateFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shopId = getArguments().getString("shopId");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_evaluate, container, false);
        // initView must come first, since the request callback uses the adapter, the empty view
        // and both indicators.
        initView();
        getEvaluate();
        return view;
    }

    private void getEvaluate() {
        // With no shop id, no request is sent and neither indicator is stopped.
        if (shopId != null) {
            if (createTime == null) {
                createTime = "0";
            }
            ApiHomeActions.getShopCommentAdd(shopId, createTime, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    EvaluateListBean bean = gson.fromJson(responseInfo.result, EvaluateListBean.class);
                    if (1 == bean.getStatus()) {
                        // New results are appended, so a load-more page goes after the reviews
                        // already shown.
                        dataBeen.addAll(bean.getData());
                        // The empty view shows while the list is empty and hides once a load
                        // returns data.
                        if (dataBeen == null || dataBeen.size() == 0) {
                            rl_empty.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.GONE);
                        }
                        evaluateListAdapter.notifyDataSetChanged();

                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                    // Both indicators are stopped whichever one started the request, so a single
                    // response path serves both refresh and load-more.
                    headerView.stopRefresh();
                    footerView.stopLoad();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    headerView.stopRefresh();
                    footerView.stopLoad();
                    // getResources throws when the fragment is not attached, so the toast is only
                    // shown while it is added.
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    }
                }
            });
        }
    }


    public void initView() {
        listview = (ListView) view.findViewById(R.id.listview);
        headerView = (BaseHeaderView) view.findViewById(R.id.header_notice);
        footerView = (BaseFooterView) view.findViewById(R.id.footer_notice);
        rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);

        headerView.setOnRefreshListener(this);
        footerView.setOnLoadListener(this);
        evaluateListAdapter = new EvaluateListAdapter(getActivity(), getActivity(), dataBeen);
        listview.setAdapter(evaluateListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onLoad(BaseFooterView view) {
        // The callback's own view is kept so that getEvaluate's response stops the footer that
        // actually triggered it.
        this.footerView = view;
        if (dataBeen.size() > 0) {
            // For example, if the last loaded review has createTime 1500, the next request is sent
            // with "1500".
            createTime = dataBeen.get(dataBeen.size() - 1).getCreateTime() + "";
            getEvaluate();
        } else {
            // With nothing loaded there is no cursor to page from, so no request is made and the
            // footer is stopped at once.
            ToastUtil.showToast(getActivity(), "没有更多信息了！！！");
            footerView.stopLoad();
        }
    }

    @Override
    public void onRefresh(BaseHeaderView view) {
        this.headerView = view;
        createTime = "0";
        // The list is cleared before the request so that the refreshed results replace the old
        // ones instead of being appended to them.
        if (dataBeen != null && dataBeen.size() > 0) {
            dataBeen.clear();
            evaluateListAdapter.notifyDataSetChanged();
        }
        getEvaluate();

    }

    @Override
    public View getScrollableView() {
        return listview;
    }

}
