/*
 * Shows the paged review list for one goods item, whose id arrives as an intent extra. initData
 * reads the id and loads page 1. The first non-empty result builds the adapter, which then calls
 * loadMoreReview each time the list is scrolled to its end. Pull-to-refresh goes back through
 * initReviews, which resets the shared mPage counter to 1 and replaces the whole list.
 */
package com.eltalin.o2o.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.adapter.EgglaGoodsReviewAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class EgglaGoodsReviewAcytivity extends EgglaBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private MultipleStatusView multipleStatusView;
    private RecyclerView egglaActivityGoodsreviewRv;
    private SwipeRefreshLayout contentView;
    private EgglaGoodsReviewAdapter goodsReviewAdapter;
    /**
     * Page last requested. initReviews resets it to 1 and loadMoreReview raises it before each
     * request, so after two load-more calls it is 3.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request as a string, so each page asks for 10 reviews.
     */
    private int size = 10;
    /**
     * Set in initData from the intent, and null if the caller gave no extra. It is passed as is to
     * both requests.
     */
    private String goodsId;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eggla_activity_goodsreview;
    }

    @Override
    public void initView() {
        setCurrentTitle(R.string.All_Review);
        isShowBack(true);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        contentView = (SwipeRefreshLayout) findViewById(com.eltalin.signin.R.id.content_view);
        egglaActivityGoodsreviewRv = (RecyclerView) findViewById(R.id.eggla_activity_goodsreview_rv);
        egglaActivityGoodsreviewRv.setLayoutManager(new LinearLayoutManager(this));
        // The loading view stays until the first-page request in initReviews answers.
        multipleStatusView.showLoading();
        contentView.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        goodsId = getIntent().getStringExtra(EXTRA_CODE.L_GOODS_ID);
        initReviews();
    }

    /**
     * Turns off the pull-to-refresh spinner. The first-page load calls this on both success and
     * failure.
     */
    private void stopRefresh() {
        if (contentView != null) {
            contentView.setRefreshing(false);
        }
    }

    private void initReviews() {
        // Resetting here makes a refresh start over at page 1 instead of continuing from the last
        // loaded page.
        mPage = 1;
        ApiOrderActions.getCommentList("1", goodsId, mPage + "", size + "", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                stopRefresh();
                LogUtils.eTag("Eggla获取商品评价", responseInfo.result);
                Gson gson = new Gson();
                EvaluateListBean bean = gson.fromJson(responseInfo.result, EvaluateListBean.class);
                // A status of 1 is the only success value, and any other status shows the error
                // view. A null or empty list with status 1 shows the empty view.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // On the first load this also creates the adapter and its load-more hook;
                        // on a refresh it replaces the list.
                        initAdapter(bean.getData());
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                multipleStatusView.showError();
                stopRefresh();
            }
        });
    }

    private void loadMoreReview() {
        // The page is raised before the call, so after page 1 has loaded this request asks for
        // page 2.
        mPage++;
        ApiOrderActions.getCommentList("1", goodsId, mPage + "", size + "", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla获取商品评价", responseInfo.result);
                Gson gson = new Gson();
                EvaluateListBean bean = gson.fromJson(responseInfo.result, EvaluateListBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // New reviews are appended at the end. loadMoreComplete lets the adapter
                        // ask for another page when the end is reached again.
                        goodsReviewAdapter.addData(bean.getData());
                        goodsReviewAdapter.loadMoreComplete();
                        goodsReviewAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page means there are no more reviews, so loadMoreEnd stops
                        // further load-more calls.
                        goodsReviewAdapter.loadMoreEnd();
                    }
                } else {
                    // A non-success status also ends paging, the same as an empty page.
                    goodsReviewAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // loadMoreFail marks the load-more footer as failed instead of ending paging.
                goodsReviewAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Load-more is attached only when the adapter is first built, so no later page is requested
     * until page 1 has returned data.
     */
    private void initAdapter(List<EvaluateListBean.DataBean> data) {
        if (goodsReviewAdapter == null) {
            goodsReviewAdapter = new EgglaGoodsReviewAdapter(data);
            goodsReviewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreReview();
                }
            }, egglaActivityGoodsreviewRv);
            egglaActivityGoodsreviewRv.setAdapter(goodsReviewAdapter);
        } else {
            goodsReviewAdapter.setNewData(data);
            goodsReviewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Intent extra key under which callers pass the goods id that initData reads.
     */
    public class EXTRA_CODE {
        public static final String L_GOODS_ID = "goodsId";
    }

    @Override
    public void onRefresh() {
        initReviews();
    }
}
