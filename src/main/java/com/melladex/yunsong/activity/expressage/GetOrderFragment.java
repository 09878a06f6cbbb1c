/*
 * Shows a paged list of cloud orders for the user stored in the local database. It uses XListView
 * pull-to-refresh and load-more, and lets an order be deleted after confirmation. onRefresh
 * restarts at page 1, onLoadMore advances one page, and both request data through getData. Replies
 * come back to handleMsg: 1118 carries a page of orders, 1119 a failure text, 1150 and 1151 delete
 * results, and 10006 an order to delete. cureentPage_ is shared between requests and replies, so
 * each reply is read against the current page number.
 */
package com.melladex.yunsong.activity.expressage;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.BaseFragment;
import com.melladex.yunsong.adapter.CloudOrderGetAdapter;
import com.melladex.yunsong.api.CloudOrderApi;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.CloudOrderBeanListResp;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class GetOrderFragment extends BaseFragment implements
		XListView.IXListViewListener {

	private Context context;
	private XListView listview;
	private View layoutView;

	CloudOrderGetAdapter adapter;
	private List<CloudOrderBean> list;

	private int totalPageCount_;// 总页码数
	/**
	 * Reset to 1 by refresh, raised by load-more, and lowered again when a later page fails.
	 */
	private int cureentPage_ = 1;// 当前页码数，默认为1
	private String totalCount_ = "";// 总数量

	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	
	private UserBean user;
	
	/**
	 * The order chosen for deletion; it is set by message 10006 and removed from the list when
	 * 1150 arrives.
	 */
	CloudOrderBean order;

	public static GetOrderFragment newInstance() {
		return new GetOrderFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		context = getActivity();
		layoutView = inflater
				.inflate(R.layout.fragment_myorder, container, false);
		// The actual request starts from onRefresh in onResume.
		showProgressDialog();
		findViews(layoutView);
		setListeners();
		
		// The adapter gets this fragment's handler, so messages posted to it arrive in handleMsg.
		adapter = new CloudOrderGetAdapter(handler,context);
		// The one backing list, which is refilled or extended and passed to the adapter after each
		// change.
		list = new ArrayList<CloudOrderBean>();
		listview.setAdapter(adapter);
		
		return layoutView;
	}

	@Override
	public void onResume() {
		super.onResume();
		onRefresh();
	}

	/**
	 * Every request sends an empty first argument and cureentPage_ as the page number.
	 */
	private void getData(){
		// The user is read from the database on every request, so the id follows the current
		// login.
		user = new UserDBUtils(getActivity()).getDbUserData();
		CloudOrderApi.getYunOrderList(handler, context, "", user.getId()+"", "6", cureentPage_+"", URLS.GET_YUNORDER_LIST);
		((BaseActivity) context).showProgressDialog();
	}
	private void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more starts off and is switched on only after a reply shows that more rows remain.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}

	private void findViews(View view) {
		listview = (XListView) view.findViewById(R.id.lv_myorders);
		list_no_data_lay = (RelativeLayout) view.findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.no_data_img);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.no_data_tv);
		
	}

	@Override
	public void onRefresh() {
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		cureentPage_++;
		getData();
	}

	@Override
	protected void handleMsg(Message msg) {
		((BaseActivity) context).dismissProgressDialog();
		switch (msg.what) {
		case 1118:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			CloudOrderBeanListResp resp = (CloudOrderBeanListResp) msg.obj;
			if (resp.getData() == null || resp.getData().size() == 0) {
				// An empty page beyond the first leaves the current list as it is.
				if(cureentPage_ == 1){
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					
					list_no_data_imv.setImageResource(R.drawable.no_data_img);
					list_no_data_tv.setText("尚无该类型的云单");
				}
			}else{
				// Page 1 replaces the list, and later pages append to it.
				if (cureentPage_ == 1 && resp.getData().size()>0) {
					list.clear();
					list.addAll(resp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				if (cureentPage_ > 1 && resp.getData().size()>0) {
					list.addAll(resp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}

			// Example: page 2 with page_size 10 gives endIndex 20; a total_count of 25 keeps
			// load-more on, and 20 turns it off.
			int endIndex = cureentPage_ * resp.getPage_size();
			if (endIndex >= resp.getTotal_count()) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}
			break;
		case 1119:
			((BaseActivity) context).showToastMsg(msg.obj.toString());
			listview.stopRefresh();
			listview.stopLoadMore();
			// A failed first page clears the list and shows the empty view.
			if(cureentPage_ == 1){
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				
				list_no_data_imv.setImageResource(R.drawable.no_data_img);
				list_no_data_tv.setText("尚无该类型的云单");
			}else{
				// A failed later page steps back, so the next load-more asks for the same page
				// again, e.g. a failure on page 3 leaves 2 and the retry requests 3.
				cureentPage_--;
			}
			break;
		case 1150:
			((BaseActivity) context).showToastMsg(msg.obj.toString());
			// Removes the order stored in the field, matched with equals, rather than the one
			// passed to the dialog.
			list.remove(order);
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			break;
		case 1151:
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			break;
		case 10006:
			order = (CloudOrderBean) msg.obj;
			// A null order opens no dialog.
			if(order!=null){
				showDeleteDialog(order);
			}
			break;
		default:
			break;
		}
	}
	
	public void showDeleteDialog(final CloudOrderBean order){
		final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();  
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order); 
		
		TextView tv_title = (TextView)window.findViewById(R.id.tv_title);
		tv_title.setText("确定要删除该云单吗?");
		
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		// The right button confirms and deletes; the left only closes the dialog.
		right.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteOrder(order);
				dlg.dismiss();
			}
		});
		left.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});	
	}
	
	public void deleteOrder(CloudOrderBean order){
		// The reply arrives as message 1150 or 1151; the progress dialog is closed in handleMsg.
		CloudOrderApi.yunOrderDelete(handler, context, order.getId()+"", URLS.GET_YUNORDER_DELETE);
		((BaseActivity) context).showProgressDialog();
	}

}
