/*
 * Shows a paged list of information items for one type id, filtered by location values read from
 * EasyInfoDatasUtil, with pull-to-refresh and load-more. The first page is requested with a cursor
 * of "0", and initAdapter builds the RecyclerView adapter on the first non-empty page and
 * afterwards only replaces its data. loadMoreInformation asks for the next page by passing the
 * creation time of the last loaded item as the cursor, so pages chain by time rather than by page
 * number. Pull-to-refresh, onResume and the retry button all rerun the first-page request, which
 * replaces any pages that had been appended.
 */
package com.eltalin.easyinfo.fragment;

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
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoWorkInforListAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.EasyInfoStartActivityUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 信息页面
 */
public class EasyInfoWorkInformationFragment extends EasyInfoBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View mView;
    private RecyclerView easyinfoFragmentClassinformationRv;
    private SwipeRefreshLayout easyinfoFragmentClassinformationSwf;
    private MultipleStatusView multipleStatusView;

    /**
     * Null until a first non-empty page arrives. Its presence also marks that a list is already on
     * screen, which the error paths use to decide whether to show the error view.
     */
    private EasyInfoWorkInforListAdapter workInforListAdapter;

    /**
     * Set from the fragment arguments in initDatas and sent with every request, both first page
     * and load-more.
     */
    private String mTypeId;
    /**
     * Page size, sent as a string with both the first-page and the load-more request.
     */
    private String mSize = "10";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.easyinfo_fragment_classinformation, container, false);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDatas();
    }

    private void initDatas() {
        // Falls back to "1" when the arguments hold no "typeId" entry.
        mTypeId = getArguments().getString("typeId", "1");
        initInformationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes. On first display this comes in
        // addition to the request made from onViewCreated, so two first-page requests are issued.
        onRefresh();
    }

    private void initInformationList() {
        // The empty string and the "0" cursor are fixed for the first page; only the cursor
        // changes in loadMoreInformation.
        EasyInfoApiActions.getInformationList(getContext(), EasyInfoDatasUtil.getToken(), mTypeId, EasyInfoDatasUtil.getProvince()
                , EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(), "", "0", mSize, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Called first in both callbacks so the pull-to-refresh spinner stops
                        // whatever the outcome.
                        stopRefresh();
                        LogUtils.eTag("便民信息信息列表", responseInfo.result);
                        EasyInfoInformationBean informationBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                        if ("1".equals(informationBean.getStatus()) && informationBean.getData() != null) {
                            if (informationBean.getData().size() > 0) {
                                initAdapter(informationBean.getData());
                                multipleStatusView.showContent();
                            } else {
                                multipleStatusView.showEmpty();
                            }
                        } else {
                            // A server error message, when present, is shown as a toast even if a
                            // list is already on screen.
                            if (!TextUtils.isEmpty(informationBean.getError())) {
                                ToastUtils.showShort(informationBean.getError());
                            }
                            // The error view replaces the screen only when nothing has been loaded
                            // yet; otherwise the existing list stays visible.
                            if (workInforListAdapter == null)
                                multipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        stopRefresh();
                        // Same rule as a server error: an already shown list is kept after a
                        // network failure.
                        if (workInforListAdapter == null)
                            multipleStatusView.showError();
                    }
                });
    }

    private void initAdapter(List<EasyInfoInformationBean.DataBean> datas) {
        // Built only once, and always from a non-empty page, so the adapter's data is never empty.
        // loadMoreInformation relies on that. The load-more listener is bound to the RecyclerView
        // so the adapter can detect scrolling to the end.
        if (workInforListAdapter == null) {
            workInforListAdapter = new EasyInfoWorkInforListAdapter(datas);
            workInforListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreInformation();
                }
            }, easyinfoFragmentClassinformationRv);
            workInforListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's current data, which includes pages
                    // appended by load-more.
                    List<EasyInfoInformationBean.DataBean> data = workInforListAdapter.getData();
                    EasyInfoInformationBean.DataBean dataBean = data.get(position);
                    EasyInfoStartActivityUtil.gotoIndoDetails(getContext(), dataBean);
                }
            });
            easyinfoFragmentClassinformationRv.setLayoutManager(new LinearLayoutManager(getContext()));
            easyinfoFragmentClassinformationRv.setAdapter(workInforListAdapter);
        } else {
            // A refresh replaces all appended pages with the new first page.
            workInforListAdapter.setNewData(datas);
            workInforListAdapter.notifyDataSetChanged();
        }
    }

    private void loadMoreInformation() {
        // Only reachable through the listener set in initAdapter, so the adapter exists and holds
        // at least one item.
        List<EasyInfoInformationBean.DataBean> data = workInforListAdapter.getData();
        // The last item's creation time is the cursor; for example, if ten items are loaded, the
        // tenth one's time asks for what follows it.
        String lastCreateTime = data.get(data.size() - 1).getCreateTim();
        EasyInfoApiActions.getInformationList(getContext(), EasyInfoDatasUtil.getToken(), mTypeId, EasyInfoDatasUtil.getProvince()
                , EasyInfoDatasUtil.getCity(), EasyInfoDatasUtil.getContry(), "", lastCreateTime, mSize, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("便民信息信息列表", responseInfo.result);
                EasyInfoInformationBean informationBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                List<EasyInfoInformationBean.DataBean> infoList = informationBean.getData();
                if ("1".equals(informationBean.getStatus()) && infoList != null) {
                    // An empty page ends load-more so no further requests are made; a non-empty
                    // page is appended and load-more is re-enabled.
                    if (infoList.size() == 0) {
                        workInforListAdapter.loadMoreEnd();
                    } else {
                        workInforListAdapter.addData(infoList);
                        workInforListAdapter.notifyDataSetChanged();
                        workInforListAdapter.loadMoreComplete();
                    }
                } else {
                    // A bad status or null data marks the load-more as failed, the same as a
                    // network failure.
                    workInforListAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                workInforListAdapter.loadMoreFail();
            }
        });
    }

    private void initView() {
        easyinfoFragmentClassinformationRv = (RecyclerView) mView.findViewById(R.id.easyinfo_fragment_classinformation_rv);
        easyinfoFragmentClassinformationSwf = (SwipeRefreshLayout) mView.findViewById(R.id.content_view);
        // The fragment is the refresh listener, so a pull runs onRefresh and the first-page
        // request.
        easyinfoFragmentClassinformationSwf.setOnRefreshListener(this);
        multipleStatusView = (MultipleStatusView) mView.findViewById(R.id.multipleStatusView);
        // Loading is shown until the first response sets content, empty or error.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initInformationList();
            }
        });
    }

    private void stopRefresh() {
        // Only stops the spinner if it is running, since requests from onViewCreated, onResume and
        // retry also end here.
        if (easyinfoFragmentClassinformationSwf.isRefreshing())
            easyinfoFragmentClassinformationSwf.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        initInformationList();
    }
}
