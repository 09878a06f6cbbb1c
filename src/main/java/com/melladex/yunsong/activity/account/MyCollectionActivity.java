/*
 * Lists the user's collected goods in a pull-to-refresh XListView with paging. onRefresh resets
 * pageNo to 1 and onLoadMore moves it forward; both go through getData, which reads the user from
 * the local database and calls CollectApi.getCollectList for pageNo. For reply 1100, handleMsg
 * replaces the list on page 1 or appends on later pages, then enables load-more only while more
 * items remain. Reply 1101 shows a toast and moves pageNo back. onResume calls onRefresh, so the
 * list reloads each time the screen is shown.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.adapter.ChoicenessGoodsAdapter;
import com.melladex.yunsong.api.CollectApi;
import com.melladex.yunsong.bean.CollectionListBean;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private Context mContext;

	private ImageView mBackImv;
	private TextView mTitleTxt;

	private XListView mMyCollectList;
	private ChoicenessGoodsAdapter adapter;
	private CollectionListBean listBean;
	UserBean user;

	/**
	 * Holds items gathered across pages; this same list instance is handed to the adapter after
	 * every change.
	 */
	private List<GoodsBean> data = new ArrayList<GoodsBean>();

	private int pageNo = 1;
	private int page_size = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);
		mContext = this;
		adapter = new ChoicenessGoodsAdapter(handler, mContext, 3);
		
		findViews();
		setListeners();
		mMyCollectList.setAdapter(adapter);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Data is reloaded from the first page each time the screen returns.
		onRefresh();
	}

	private void getData(){
		// The user is read from the local database again on every request.
		user = new UserDBUtils(mContext).getDbUserData();
		CollectApi.getCollectList(handler, mContext, user.getId() + "", pageNo + "", URLS.GET_COLLECT_LIST);
		showProgressDialog();
	}

	
	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		// A null or empty payload only raises a toast.
		if (msg.obj == null || StringUtil.isNullOrEmpty(msg.obj.toString())) {
			showToastMsg("获取到的数据为空");
			return;
		}
		switch (msg.what) {
		case 1100:
			mMyCollectList.stopLoadMore();
			mMyCollectList.stopRefresh();
			listBean = (CollectionListBean) msg.obj;
			// An empty first page clears the list so old items disappear. An empty later page
			// leaves the items already shown.
			if (listBean != null && listBean.getData() != null && listBean.getData().size() > 0) {
				if(pageNo==1){
					data.clear();
				}
				data.addAll(listBean.getData());
				adapter.setData(data);
				adapter.notifyDataSetChanged();
			}else{
				if (pageNo == 1) {
					data.clear();
					adapter.setData(data);
					adapter.notifyDataSetChanged();
				}
			}
			
			// Page size and total come from the reply. For example, pageNo 2, page_size 10 and
			// total_count 25 give 20 < 25, so load-more stays on. At pageNo 3, 30 ≥ 25, so it is
			// turned off.
			if (pageNo * listBean.getPage_size() >= listBean.getTotal_count()) {
				mMyCollectList.setPullLoadEnable(false);
			} else {
				mMyCollectList.setPullLoadEnable(true);
			}
			break;
		
		case 1101:
			showToastMsg(msg.obj.toString());
			// This undoes the increment from onLoadMore. pageNo never drops below 1.
			if (pageNo > 1) {
				pageNo--;
			}
			dismissProgressDialog();
			mMyCollectList.stopLoadMore();
			mMyCollectList.stopRefresh();
			break;
		
		default:
			break;
		}

	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mMyCollectList = (XListView) findViewById(R.id.my_collect_list);

		mTitleTxt.setText("我的收藏");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mMyCollectList.setXListViewListener(this);
		
		// Load-more starts disabled until the first 1100 reply shows there are more pages.
		mMyCollectList.setPullLoadEnable(false);
		mMyCollectList.setPullRefreshEnable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		default:
			break;
		}

	}

	private void search() {

	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// pageNo is raised before the request; a failed page (1101) lowers it again, so the next
		// load-more asks for the same page.
		pageNo++;
		getData();
	}
}
