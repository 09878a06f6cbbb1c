/*
 * Shows a swipe-refreshable, paged list of information items for one type id taken from the
 * fragment arguments. onCreateView inflates the layout and puts the status view into loading.
 * onViewCreated reads the type id and requests the first page, and onResume requests it again
 * through onRefresh, so the first display sends two requests. First-page responses build the
 * adapter once and later replace its data, while scrolling to the end asks for the next page keyed
 * by the last item's creation time. The adapter field doubles as a flag: while it is null no page
 * has loaded and failures show the error view, and after that failures keep the current list.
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
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoHouseInforListAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.EasyInfoStartActivityUtil;
import com.eltalin.easyinfo.utils.GsonFactory;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 二手房信息类
 */

public class EasyInfoHouseInformationFragment extends EasyInfoBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView easyinfoFragmentClassinformationRv;
    private SwipeRefreshLayout easyinfoFragmentClassinformationSwf;
    private MultipleStatusView multipleStatusView;

    /**
     * Type id sent with every request; it defaults to "1" when the argument has no such key.
     */
    private String mTypeId;
    /**
     * Page size sent as a string with both first-page and load-more requests.
     */
    private String mSize = "10";

    private View mView;
    /**
     * Stays null until a first page with at least one item arrives, and its null state decides
     * whether errors replace the screen with the error view.
     */
    private EasyInfoHouseInforListAdapter houseInforListAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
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

        // getArguments() must be non-null here; only a missing typeId key falls back to "1".
        mTypeId = getArguments().getString("typeId","1");
        initInformationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, right after initDatas has already
        // requested the same page.
        onRefresh();
    }

    /**
     * 请求信息列表
     */
    private void initInformationList() {
        // "0" is the start cursor for the first page; loadMoreInformation replaces it with the
        // last item's creation time.
        EasyInfoApiActions.getInformationList(getContext(), EasyInfoDatasUtil.getToken(),
                mTypeId,
                EasyInfoDatasUtil.getProvince(),
                EasyInfoDatasUtil.getCity(),
                EasyInfoDatasUtil.getContry(),
                "", "0",
                mSize,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Runs before parsing so that the swipe spinner stops whatever the
                        // outcome.
                        stopRefresh();
                        LogUtils.eTag("便民信息信息列表", responseInfo.result);
                        // A non-JSON body makes fromJson throw and an empty body gives a null bean;
                        // both are handled like a failed request.
                        EasyInfoInformationBean bean = null;
                        try {
                            bean = GsonFactory.createStringArrayGson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                        } catch (RuntimeException e) {
                            LogUtils.eTag("便民信息信息列表", e);
                        }
                        if (bean == null) {
                            if (houseInforListAdapter == null) {
                                multipleStatusView.showError();
                            }
                            return;
                        }

                        // Only status "1" with a non-null list counts as success. An empty list
                        // shows the empty view but leaves any items from an earlier load in the
                        // adapter.
                        if ("1".equals(bean.getStatus()) && bean.getData() != null) {

                            if (bean.getData().size() > 0) {

                                initAdapter(bean.getData());
                                multipleStatusView.showContent();

                            } else {

                                multipleStatusView.showEmpty();
                            }

                        } else {
                            if (!TextUtils.isEmpty(bean.getError())) {
                                ToastUtils.showShort(bean.getError());
                            }

                            // Once a list is showing, a failed refresh keeps it on screen and only
                            // the toast signals the problem.
                            if (houseInforListAdapter == null) {
                                multipleStatusView.showError();
                            }
                        }
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        stopRefresh();

                        // A network failure follows the same rule: the error view appears only if
                        // nothing has loaded yet.
                        if (houseInforListAdapter == null) {
                            multipleStatusView.showError();
                        }

                    }
                });
    }

    /**
     * The first call creates the adapter, wires load-more and item clicks, and attaches it with a
     * vertical linear layout. Later calls swap in the new first page, which also drops any pages
     * appended by load-more.
     */
    private void initAdapter(List<EasyInfoInformationBean.DataBean> datas) {

        if (houseInforListAdapter == null) {

            houseInforListAdapter = new EasyInfoHouseInforListAdapter(datas);
            // Bound to the RecyclerView so the adapter calls loadMoreInformation when the end of
            // the list is reached.
            houseInforListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    loadMoreInformation();
                }
            }, easyinfoFragmentClassinformationRv);
            houseInforListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from the adapter's current data, so positions include pages appended
                    // by load-more.
                    List<EasyInfoInformationBean.DataBean> data = houseInforListAdapter.getData();
                    EasyInfoInformationBean.DataBean dataBean = data.get(position);
                    EasyInfoStartActivityUtil.gotoIndoDetails(getContext(),dataBean);
                }
            });

            easyinfoFragmentClassinformationRv.setLayoutManager(new LinearLayoutManager(getContext()));
            easyinfoFragmentClassinformationRv.setAdapter(houseInforListAdapter);

        } else {
            houseInforListAdapter.setNewData(datas);
            houseInforListAdapter.notifyDataSetChanged();
        }


    }

    //加载更多
    private void loadMoreInformation() {

        List<EasyInfoInformationBean.DataBean> data = houseInforListAdapter.getData();
        // The list is non-empty here because initAdapter only receives lists with items; with 10
        // items the cursor is the createTim of the item at index 9.
        String lastCreateTime = data.get(data.size() - 1).getCreateTim();

        EasyInfoApiActions.getInformationList(getContext(), EasyInfoDatasUtil.getToken(), mTypeId,
                EasyInfoDatasUtil.getProvince(),
                EasyInfoDatasUtil.getCity(),
                EasyInfoDatasUtil.getContry(),
                "", lastCreateTime
                , mSize,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        LogUtils.eTag("便民信息信息列表", responseInfo.result);
                        EasyInfoInformationBean bean = GsonFactory.createStringArrayGson().fromJson(responseInfo.result, EasyInfoInformationBean.class);
                        List<EasyInfoInformationBean.DataBean> infoList = bean.getData();

                        // An empty page ends paging with loadMoreEnd and a non-empty one is
                        // appended and paging reopened. A status other than "1" or a null list
                        // marks the load as failed.
                        if ("1".equals(bean.getStatus()) && infoList != null) {

                            if (infoList.size() == 0) {
                                houseInforListAdapter.loadMoreEnd();
                            } else {
                                houseInforListAdapter.addData(infoList);
                                houseInforListAdapter.notifyDataSetChanged();
                                houseInforListAdapter.loadMoreComplete();
                            }

                        } else {

                            houseInforListAdapter.loadMoreFail();
                        }
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {

                        houseInforListAdapter.loadMoreFail();
                    }
                });
    }


    /**
     * Binds views and starts in the loading state; retry shows loading again before it requests
     * the first page anew.
     */
    private void initView() {

        easyinfoFragmentClassinformationRv = mView.findViewById(R.id.easyinfo_fragment_classinformation_rv);
        easyinfoFragmentClassinformationSwf = mView.findViewById(R.id.content_view);
        easyinfoFragmentClassinformationSwf.setOnRefreshListener(this);
        multipleStatusView = mView.findViewById(R.id.multipleStatusView);
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                multipleStatusView.showLoading();
                initInformationList();
            }
        });
    }


    /**
     * Clears the spinner only when a swipe started it, so calls after the initial load or a retry
     * have no effect.
     */
    private void stopRefresh() {
        if (easyinfoFragmentClassinformationSwf.isRefreshing()) {
            easyinfoFragmentClassinformationSwf.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        initInformationList();
    }
}
