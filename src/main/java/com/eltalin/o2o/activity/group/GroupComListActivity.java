/*
 * Shows all comments for one shop, fetched page by page with a createTime cursor. initData reads
 * the shop id and loads the first page. Pull-to-refresh resets the cursor and reloads, replacing
 * the list. Reaching the list bottom triggers onLoad, which asks for the next page through
 * loadMore. Each JSON response is parsed into EvaluateListBean and updates the shared dataBean
 * list behind the adapter, an empty-list header, and the refresh and loading states.
 */
package com.eltalin.o2o.activity.group;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.common.view.LoadListView;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MySwipeRefreshLayout;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.adapter.ShopComAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论
 */
public class GroupComListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadListView.ILoadListener {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.sr_manage)
	MySwipeRefreshLayout mSwipeLayout;
	@BindView(R.id.lv_comment)
	LoadListView lvComment;

	public class EXTRA_CODE {
		public static final String S_SHOPID = "shopID";
	}

	private ShopComAdapter shopComAdapter;
	private List<EvaluateListBean.DataBean> dataBean = new ArrayList<>();
	private String shopID = "";
	private View noDataView;
	/**
	 * "0" requests the first page. After each non-empty page it holds the last loaded item's
	 * createTime; a page ending at 1500 makes it "1500" for the next request.
	 */
	private String createTime = "0";//当前列表最后一条的创建时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_comment);
		ButterKnife.bind(this);
		initView();
		initData();
	}

	@Override
	public void initView() {
		tvTitle.setText("评论列表");
		noDataView = View.inflate(mContext, R.layout.fragment_home_no_shop_v2, null);

		lvComment.setInterface(this);
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright,
				R.color.holo_green_light, R.color.holo_orange_light,
				R.color.holo_red_light);

		shopComAdapter = new ShopComAdapter(this, this, dataBean);
		lvComment.setAdapter(shopComAdapter);
	}

	@Override
	public void initData() {
		shopID = getIntent().getStringExtra(EXTRA_CODE.S_SHOPID);
		getEvaluate(0);
	}

	private void getEvaluate(final int isMore) {
		// With a null or empty shop id, no request is sent.
		if (!ValidateUtil.isNull(shopID)) {
			ApiHomeActions.getShopCommentAdd(shopID, createTime, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String info = responseInfo.result.toString();
					DebugUtils.print("" + info);

					Gson gson = new Gson();
					EvaluateListBean bean = gson.fromJson(info, EvaluateListBean.class);
					// Only status 1 with non-null data counts as success; any other response shows
					// the server's error text.
					if (1 == bean.getStatus() && bean.getData() !=
							null) {

						// isMore 0 means a first load or refresh, so the new page replaces the old
						// items; 1 appends them.
						if (isMore == 0) {
							dataBean.clear();
						}

						if (ValidateUtil.isAbsList(bean.getData())) {
							dataBean.addAll(bean.getData());

							createTime = dataBean.get(dataBean.size() - 1).getCreateTime() + "";
						}

						if (dataBean.size() > 0) {
							lvComment.removeHeaderView(noDataView);
						} else {
							// The header is removed before adding it so it never appears twice
							// after repeated empty loads.
							lvComment.removeHeaderView(noDataView);
							lvComment.addHeaderView(noDataView);
						}

						// An empty page means the server has no more comments, so the footer is
						// hidden.
						if (bean.getData().size() <= 0) {
							ToastUtil.showToast(mContext, getResources().getString(R.string.No_more));
							lvComment.setFooterGone();
						}

						shopComAdapter.notifyDataSetChanged();
					} else {
						ToastUtil.showToast(mContext, bean.getError());
					}

					// Both success and failure stop the spinner and end the list's loading state,
					// so further loads can fire.
					if (mSwipeLayout != null) {
						mSwipeLayout.setRefreshing(false);
					}
					lvComment.loadComplete();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// On failure the refresh spinner stops and the list's loading state ends.
					ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
					if (mSwipeLayout != null) {
						mSwipeLayout.setRefreshing(false);
					}
					lvComment.loadComplete();
				}
			});
		}
	}

	@OnClick(R.id.tv_back)
	public void onViewClicked() {
		onBackPressed();
	}

	@Override
	public void onRefresh() {
		// Resetting the cursor makes the server return the first page again.
		createTime = "0";

		getEvaluate(0);
	}

	@Override
	public void onLoad() {
		Handler handler = new Handler();
		// The handler is created on the calling thread's looper, and loadMore runs 10 ms later.
		handler.postDelayed(new Runnable() {
			public void run() {
				loadMore();
			}
		}, 10);
	}

	@Override
	public void onScrollStateChanged(AbsListView view) {

	}

	/**
	 * 获取更多评价信息
	 */
	private void loadMore() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With no items loaded, a load-more request does nothing.
				if (dataBean != null && dataBean.size() > 0) {
					// A further page is requested only when the cursor matches the last item's
					// time. For example, if refresh has set the cursor to "0" while items created
					// at 1500 are still shown, "0" differs, so the no-more-data path runs.
					if (createTime.equalsIgnoreCase(dataBean.get(dataBean.size() - 1).getCreateTime() + "")) {
						createTime = dataBean.get(dataBean.size() - 1).getCreateTime() + "";
						getEvaluate(1);
					} else {
						ToastUtil.showToast(mContext, "没有更多数据");
						lvComment.loadComplete();
						lvComment.setFooterGone();
					}
				}
			}
		});
	}
}
