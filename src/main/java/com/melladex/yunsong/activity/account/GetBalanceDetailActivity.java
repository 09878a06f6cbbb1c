/*
 * Paged balance history for the stored user in a pull-to-refresh XListView. getData requests the
 * current pageNo and pageSize and shows a progress dialog. handleMsg treats 1163 as a loaded page,
 * which replaces rows on page 1 and appends on later pages, and 1164 as a failure. onRefresh
 * resets pageNo to 1 and onLoadMore increments it before requesting, so pageNo names the page
 * being fetched and is rolled back when a load-more fails.
 */
package com.melladex.yunsong.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.adapter.BalanceTradeAdapter;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.BalanceDetailBean;
import com.melladex.yunsong.bean.BalanceDetailListBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细的提现
 */
public class GetBalanceDetailActivity extends BaseActivity implements XListView.IXListViewListener{
	
	private ImageView mBackImv;
	private TextView mTitleTxt;
	
	private Context mContext;
	
	private XListView mGetBalanceList;
	
	private BalanceTradeAdapter adapter;
	/**
	 * Holds the last response; a 1163 message with a null object keeps the previous value.
	 */
	private BalanceDetailListBean list;
	private List<BalanceDetailBean> data = new ArrayList<BalanceDetailBean>();
	
	private UserBean user;
	
	/**
	 * One-based page index, changed before each request.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	
	private  View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_balance_detail);
		mContext = this;
		
		adapter = new BalanceTradeAdapter(data, mContext);
		
		user = new UserDBUtils(mContext).getDbUserData();
		
		findViews();
		setListeners();
		
		getData();
		
	}

	private void getData() {
		// The user id, page number and page size are all sent as strings.
		UserApi.getBalanceDetail(handler, mContext, user.getId()+"", pageNo+"", pageSize+"", URLS.GET_BALANCE_DETAIL);
		showProgressDialog();
	}

	@Override
	protected void handleMsg(Message msg) {
		// The dialog is dismissed for every message code.
		dismissProgressDialog();
		switch(msg.what){
			case 1163:
				mGetBalanceList.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
				mGetBalanceList.stopRefresh();
				mGetBalanceList.stopLoadMore();
				if(msg.obj != null){
					list = (BalanceDetailListBean)msg.obj;
				}
				// An empty result on page 1 shows the placeholder; an empty later page leaves the
				// existing rows in place.
				if(list == null || list.getData() == null|| list.getData().size() <= 0){
					if(pageNo == 1){
						mGetBalanceList.setVisibility(View.GONE);
						list_no_data_lay.setVisibility(View.VISIBLE);
						list_no_data_tv.setText("暂无相关数据");
					}
				}else{
					if (pageNo == 1) {
						data.clear();
					}
					data.addAll(list.getData());
					adapter.setData(data);
					adapter.notifyDataSetChanged();
					// The adapter is attached only once; later pages just notify it.
					if(mGetBalanceList.getAdapter() == null){
						mGetBalanceList.setAdapter(adapter);
					}
				}
				// Load-more is disabled when fetched rows reach the total, e.g. page 2 of size 10
				// with total 20 disables it (20 ≥ 20), while a total of 25 enables it.
				if(list == null || pageNo * list.getPage_size() >= list.getTotal_count()){
					mGetBalanceList.setPullLoadEnable(false);
				}else{
					mGetBalanceList.setPullLoadEnable(true);
				}
				break;
				
			case 1164:
				showToastMsg(msg.obj.toString());
				// A failed load-more steps pageNo back so the next pull asks for the same page; a
				// failure on page 1 shows the placeholder.
				if(pageNo > 1){
					pageNo--;
				}else{
					mGetBalanceList.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
				}
				mGetBalanceList.stopRefresh();
				mGetBalanceList.stopLoadMore();
				break;
		}
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView)findViewById(R.id.left_imv);
		mTitleTxt = (TextView)findViewById(R.id.title_center_txt);
		mGetBalanceList = (XListView)findViewById(R.id.get_balance_list);
		
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay
				.findViewById(R.id.no_data_img);
		list_no_data_imv.setImageResource(R.drawable.no_comment_img);
		list_no_data_tv = (TextView)list_no_data_lay.findViewById(R.id.no_data_tv);
	
		mTitleTxt.setText("余额明细");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}});
		
		// Tapping the placeholder image retries with the current pageNo.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getData();
			}
		});
		
		mGetBalanceList.setXListViewListener(this);
		// Load-more stays off until a response shows more pages.
		mGetBalanceList.setPullLoadEnable(false);
		mGetBalanceList.setPullRefreshEnable(true);
	}

	@Override
	public void onRefresh() {
		pageNo=1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request; a 1164 failure undoes it.
		pageNo++;
		getData();
	}

}
