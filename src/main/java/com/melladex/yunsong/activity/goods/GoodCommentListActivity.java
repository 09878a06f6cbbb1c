/*
 * Shows pages of 10 comments for the goods id passed in the "goodId" intent extra. A resume or
 * pull-to-refresh resets to page 1, and load-more raises the page number before fetching. Replies
 * reach handleMsg, where page 1 replaces the collected rows and later pages append. Load-more
 * stays on while the pages loaded so far are fewer than the server's total, and a failed request
 * steps the page number back so the next load-more asks for the same page.
 */
package com.melladex.yunsong.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.adapter.GoodsCommentAdapter;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.bean.ServiceCommentBean;
import com.melladex.yunsong.bean.ServiceCommentFreshListBean;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表
 */
public class GoodCommentListActivity extends BaseActivity implements XListView.IXListViewListener{
	
	private ImageView mBackImv;	// 返回按钮
	private TextView mTitleTxt;	// 标题
	private XListView mCommentList;
	private LinearLayout ll_comment;
	private Context mContext;
	private View list_no_data_lay;	// 没有数据
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private GoodsCommentAdapter adapter ;
	private List<ServiceCommentBean> data = new ArrayList<ServiceCommentBean>();
	private ServiceCommentFreshListBean listBean;
	private String goodId;
	
	/**
	 * This is the 1-based page last requested; it is raised before the request and lowered again
	 * when a later page fails.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_comment_list);
		mContext = this;
		goodId = getIntent().getStringExtra("goodId");
		findViews();
		setListeners();
		adapter = new GoodsCommentAdapter(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads from page 1, so any later pages already loaded are dropped.
		onRefresh();
	}
	
	private void getData() {
		// Without an id, only a toast is shown; no request is sent and no dialog appears.
		if(!StringUtil.isNullOrEmpty(goodId))
		{
			GoodsApi.getCommentList(handler, mContext, goodId, pageNo+"", pageSize+"", URLS.GET_GOOD_COMMENT_LIST);
			showProgressDialog();
		}else{
			showToastMsg("商品Id未获取到");
		}
	}
	

	@Override
	protected void handleMsg(Message msg) {
		// Any message with a null obj ends here with a toast, before either case runs.
		if (msg.obj == null) {
			showToastMsg("暂无数据");
			return;
		}
		switch (msg.what) {
		case 1069:
			dismissProgressDialog();
			
			mCommentList.setVisibility(View.VISIBLE);
			list_no_data_lay.setVisibility(View.GONE);
			mCommentList.stopRefresh();
			mCommentList.stopLoadMore();
		
			if(msg.obj!=null){
				listBean = (ServiceCommentFreshListBean)msg.obj;
			}
			if(listBean != null && listBean.getData() != null && listBean.getData().size() > 0){
				// Clearing on page 1 keeps a refresh from stacking duplicate rows on top of the
				// old ones.
				if(pageNo==1){
					data.clear();
				}
				data.addAll(listBean.getData());
				adapter.setData(data);
			    adapter.notifyDataSetChanged();
			    // The adapter is attached on the first successful load rather than in onCreate, so
			    // until data arrives the list has no adapter.
			    if(mCommentList.getAdapter() == null){
			    	mCommentList.setAdapter(adapter);
			    }
			}else if(pageNo==1){
				mCommentList.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("暂无相关信息");
			}
			
			
			// Example: with page_size 10 and a total of 25, page 2 covers 20 < 25, so load-more
			// stays on; page 3 covers 30 ≥ 25, so it turns off. The server's page size is used
			// here, not the pageSize field.
			if((pageNo*listBean.getPage_size())>=listBean.getTotal_count()){
				mCommentList.setPullLoadEnable(false);
			}else{
				mCommentList.setPullLoadEnable(true);
			}
			
			break;
			
		case 1070:
			showToastMsg(msg.obj.toString());
			dismissProgressDialog();
			// Stepping back makes the next load-more request the failed page again; a failure on
			// page 1 shows the placeholder instead.
			if(pageNo > 1){
				pageNo--;
			}else{
				mCommentList.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
			}
			mCommentList.stopRefresh();
			mCommentList.stopLoadMore();
			break;
		}
	}

	@Override
	protected void findViews() {
		ll_comment = (LinearLayout)findViewById(R.id.ll_comment);
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mCommentList = (XListView) findViewById(R.id.good_comment_lv);
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.no_data_img);
		// The placeholder image is set once here; tapping it reloads page 1.
		list_no_data_imv.setImageResource(R.drawable.no_comment_img);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.no_data_tv);
		mTitleTxt.setText("评价");
	}

	@Override
	protected void setListeners() {
		
		mBackImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
		
		mCommentList.setXListViewListener(this);
		// Load-more starts off until the first reply decides whether more pages exist.
		mCommentList.setPullLoadEnable(false);
		mCommentList.setPullRefreshEnable(true);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request and undone in the failure branch.
		pageNo++;
		getData();
	}

}
