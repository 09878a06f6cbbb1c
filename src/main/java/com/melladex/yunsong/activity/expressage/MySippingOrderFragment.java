/*
 * Shows one type of the current user's cloud orders as a pull-to-refresh, page-by-page list and
 * handles the actions its rows raise. Requests go out through CloudOrderApi and GoodsApi with this
 * fragment's handler, and every reply comes back to handleMsg, which dispatches on msg.what.
 * cureentPage_ ties the two halves together: onRefresh and onLoadMore set it before getData, and
 * handleMsg reads it to decide whether to replace or extend list. onCreateView must run before any
 * request, since it sets context, the adapter and the views the replies touch. It also stores the
 * fragment in the static instance that the hosting activity reloads.
 */
package com.melladex.yunsong.activity.expressage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.BaseFragment;
import com.melladex.yunsong.activity.good.order.GoodsCommentActivity;
import com.melladex.yunsong.adapter.MysippingOrderAdapter;
import com.melladex.yunsong.api.CloudOrderApi;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.CloudOrderBeanListResp;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的云单
 *
 */
public class MySippingOrderFragment extends BaseFragment implements XListView.IXListViewListener{
	private View layoutView;
	private Context context;
	private XListView listview;
	private MysippingOrderAdapter adapter;
	
	private UserBean user;
	private int type_;
	/**
	 * Rows shown by the adapter; a page-1 reply replaces them and a later page appends to them.
	 */
	private List<CloudOrderBean> list;
	/**
	 * Order picked in case 10006, kept so the 1150 reply can remove this same object from list.
	 */
	private CloudOrderBean deleteOrder;
	/**
	 * Public so MySippingOrdersActivity can reset it to 1 before reloading; 1 is the first page.
	 */
	public int cureentPage_ = 1;
	private int totalPageCount_;
	private String totalCount_ = "";
	
	/**
	 * Order being confirmed as received, set in case 10004 and read in case 1057 to open the
	 * comment screen.
	 */
	private CloudOrderBean temOrder;
	
	private static Map<String, String> mapData;
	/**
	 * Only type is stored on the new fragment; it decides which orders getData asks for.
	 */
	public static MySippingOrderFragment newInstance(int type,Map<String, String> data){
		MySippingOrderFragment newFragment = new MySippingOrderFragment();
		newFragment.setType_(type);//设置type值；
		return newFragment;
	}
	
	/**
	 * Holds the fragment whose view was created most recently, because each onCreateView
	 * overwrites it; the activity's updateData reloads through it.
	 */
	public static MySippingOrderFragment instance = null; 

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@SuppressLint("ShowToast")
	public int getType_() {
		Toast.makeText(context, "Fragment type值:"+type_ ,Toast.LENGTH_SHORT);
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Set before any request, so the activity's updateData can reach this fragment.
		instance = this;
		layoutView = inflater.inflate(R.layout.fragment_myorder, container, false);
		((BaseActivity)context).showProgressDialog();
		// The progress dialog shown just above stays open until handleMsg closes it on the first
		// reply of any kind.
		user = new UserDBUtils(context).getDbUserData();
		findViews(layoutView);
		setListeners(); 
		list = new ArrayList<CloudOrderBean>();
		// The adapter receives the same handler that the requests use.
		adapter = new MysippingOrderAdapter(context,handler);
		listview.setAdapter(adapter);
		return layoutView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every return to the screen reloads from page 1.
		onRefresh();
	} 
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with adapter.start() in case 1118.
		adapter.stop();
	}
	
	public void getData(){
		// Reads the user from the database on every call. The request sends the current page
		// number as pageNo.
		UserBean user = new UserDBUtils(getActivity()).getDbUserData();
		// getType_() is read at call time, so a type set by the activity's updateData takes effect
		// on this request; context must already be set by onCreateView.
		CloudOrderApi.getYunOrderList(handler, context,user.getId()+"", "", getType_()+"", cureentPage_+"",URLS.GET_YUNORDER_LIST);
	}

	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more stays off until a 1118 reply shows that more rows remain.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);

		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the no-data image retries from page 1.
				onRefresh();
			}
		});
	}

	protected void findViews(View view) {
		listview = (XListView) view.findViewById(R.id.lv_myorders);

		list_no_data_lay = (RelativeLayout) view
				.findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay
				.findViewById(R.id.no_data_img);
		list_no_data_tv = (TextView) list_no_data_lay
				.findViewById(R.id.no_data_tv);
	}
	@Override
	public void onRefresh() {
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request; a 1119 reply steps it back, so the failed page is asked for
		// again.
		cureentPage_++;
		getData();
	}

	@Override
	protected void handleMsg(Message msg) {
		((BaseActivity) context).dismissProgressDialog();
		// Every reply first closes the activity's progress dialog, including the one shown in
		// onCreateView.
		switch (msg.what) {
		case 1119:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			// On page 1 the rows are emptied and the no-data view shown. On a later page only the
			// counter steps back: a failed load of page 3 returns it to 2, so the next load-more
			// asks for 3 again.
			if (cureentPage_ == 1) {
				list.clear();
				adapter.setData(list);
				adapter.stop();
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_imv.setImageResource(R.drawable.no_data_img);
				list_no_data_tv.setText("尚无该类型的订单");
			} else {
				cureentPage_--;
			}
			break;
		case 1118:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			listview.setVisibility(View.VISIBLE);
			list_no_data_lay.setVisibility(View.GONE);
			CloudOrderBeanListResp resp = (CloudOrderBeanListResp) msg.obj;
			if (resp.getData() != null && resp.getData().size() != 0) {
				// Page 1 replaces the rows; later pages append to them.
				if (cureentPage_ == 1)
					list.clear();
				list.addAll(resp.getData());
				adapter.setData(list);
				adapter.start();
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			} else {
				// An empty later page leaves the rows and the page counter as they are.
				if (cureentPage_ == 1) {
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_imv.setImageResource(R.drawable.no_data_img);
					list_no_data_tv.setText("尚无该类型的云单");
				}
			}
			// Load-more stays on while the rows requested so far are fewer than the total. Page 2
			// with a page size of 10 and a total of 25 gives 20 < 25, so on; page 3 gives 30 >=
			// 25, so off.
			if (cureentPage_ * resp.getPage_size() >= resp.getTotal_count()) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}
			break;

		case 1150:
			((BaseActivity) context).showToastMsg(msg.obj.toString());
			// Removes the order stored by case 10006, the one the dialog asked about.
			list.remove(deleteOrder);
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			break;
		case 1151:
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			
			break;
			
		case 1055:
			((BaseActivity) getActivity()).dismissProgressDialog();
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			// Reloads from page 1 after showing the reply text.
			onRefresh();
			break;
			
		case 1056:
			((BaseActivity) getActivity()).dismissProgressDialog();
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			break;
		case 10013:
			onRefresh();
			break;
		case 10004:
			((BaseActivity) getActivity()).showProgressDialog();
			// msg.obj carries the order to confirm; it is kept in temOrder so the 1057 reply can
			// pass it on.
			CloudOrderBean order = (CloudOrderBean) msg.obj;
			if(order != null){
				temOrder = order;
				GoodsApi.orderQuerenShouhuo(handler, getActivity(), order.getId()+"", URLS.ORDER_QUEREN_SHOUHUO);
			}
			break;
		case 1057:// 确认收货成功
			((BaseActivity) getActivity()).dismissProgressDialog();
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			// With a stored order, the comment screen opens with it under the key "order" and
			// temOrder is cleared; without one, the list reloads instead.
			if(temOrder != null){
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", temOrder);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(getActivity(), GoodsCommentActivity.class);
				startActivity(intent);
				temOrder = null;
			}else{
				onRefresh();
			}
			
			break;
		case 1058:// 确认收货失败
			((BaseActivity) getActivity()).dismissProgressDialog();
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			break;
		case 10006:
			// Kept in the field because deleteOrder() and the 1150 reply both use it.
			deleteOrder = (CloudOrderBean)msg.obj;
			if(deleteOrder != null){
				showDeleteDialog(deleteOrder);
			}
			break;
		}
	}
	
	public void showDeleteDialog(final CloudOrderBean order){
		final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
		// The layout is set only after show(), because showing an AlertDialog installs its own
		// content, which would replace a layout set earlier.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView)window.findViewById(R.id.tv_title);
		tv_title.setText("确定要删除该云单吗?");
		Button left = (Button)window.findViewById(R.id.btn_left);
		Button right = (Button)window.findViewById(R.id.btn_right);
		// The right button sends the delete and closes the dialog; the left one only closes it.
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteOrder(order);
				dlg.dismiss();
			}
		});
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}
	
	public void deleteOrder(CloudOrderBean order){
		// Sends the id of the deleteOrder field, which case 10006 set to the order this dialog was
		// opened for.
		CloudOrderApi.yunOrderDelete(handler, context, deleteOrder.getId()+"",URLS.GET_YUNORDER_DELETE);
	}
}
