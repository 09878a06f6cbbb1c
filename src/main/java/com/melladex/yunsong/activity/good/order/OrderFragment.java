/*
 * Shows one type of goods orders for the stored user as a paged list, with pull-to-refresh and
 * load-more, and acts on the orders through the buttons on each row. Pages of 10 come from
 * GoodsOrderApi. Every reply, and every row action posted by OrderAdapter through the shared
 * handler, arrives in handleMsg keyed by msg.what. The field cureentPage_ ties these together:
 * onRefresh sets it to 1, onLoadMore advances it, and handleMsg reads it to decide between
 * replacing the list and appending to it. Cancel, delete and confirm-receipt go through showDialog
 * before GoodsApi sends them, and some of their replies reload page 1.
 */
package com.melladex.yunsong.activity.good.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.BaseFragment;
import com.melladex.yunsong.adapter.OrderAdapter;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.api.GoodsOrderApi;
import com.melladex.yunsong.bean.GoodOrdersBean;
import com.melladex.yunsong.bean.OrderBeanListResp;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment implements XListView.IXListViewListener{
	private View layoutView;
	/**
	 * Static, so every instance shares it and the most recently created view overwrites it.
	 */
	private static Context context;
	
	private UserBean user;
	
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	
	private XListView listview;
	private List<GoodOrdersBean> list;

	/**
	 * One-based page that the next request asks for; a reply is read against whatever value it
	 * holds when that reply arrives.
	 */
	public int cureentPage_ = 1;
	private String totalCount_ = "";
	private int totalPageCount_ ;
	private static Map<String,String> mapData;

	private OrderAdapter adapter;
	private int type_;
	/**
	 * Points at the fragment whose view was created last.
	 */
	public static OrderFragment instance;
	
	/**
	 * Holds the id from the latest row action; sureGetGood sends this field, which case 10004 has
	 * just set.
	 */
	private String orderId = "";
	
	private GoodOrdersBean order;
	
	/**
	 * Only the type is stored; the data map passed in is not kept on the fragment.
	 */
	public static OrderFragment newInstance(int type,Map<String, String> data){
		OrderFragment fragment = new OrderFragment();
		fragment.setType_(type);
		return fragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = (Context) getActivity();
		instance = this;
		layoutView = inflater.inflate(R.layout.fragment_myorder, container, false);
		showProgressDialog();

		// getData reads user.getId(), so a user must already be stored locally before this view is
		// built.
		user = new UserDBUtils(context).getDbUserData();
		findViews(layoutView);
		setListeners();
		
		list = new ArrayList<GoodOrdersBean>();

		// The adapter gets this fragment's handler so that row buttons post their messages into
		// handleMsg.
		adapter = new OrderAdapter(context,handler);
		listview.setAdapter(adapter);
		
		//获取数据
		getData();
		return layoutView;
	}
	@Override
	public void onResume() {
		super.onResume();
		onRefresh();
	}
	/**
	 * 获取数据
	 * */
	public void getData() {
		// Page size is fixed at "10", and type_ is sent as the order type; the reply comes back as
		// 1053 on success or 1054 on failure. On first display this runs from onCreateView and
		// again from onResume.
		GoodsOrderApi.orderList(handler, context,
				user.getId()+"", cureentPage_+"", "10", type_+"", URLS.GET_GOOD_ORDER_LIST);
	}

	private void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more stays off until a reply shows that more pages remain.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {
				
			}
		});
		
		// Tapping the empty-state image retries from page 1.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}

	protected void findViews(View view) {
		listview = (XListView) view.findViewById(R.id.lv_myorders);
		list_no_data_lay = (RelativeLayout) view.findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.no_data_img);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.no_data_tv);
	}

	@Override
	public void onRefresh() {
		// The page is reset before the request so that the reply clears the old rows rather than
		// appending to them.
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// The page moves forward before the reply; a failed page 2 steps cureentPage_ back to 1, so
		// the next load-more asks for page 2 again.
		cureentPage_ = cureentPage_ + 1;
		getData();
	}
	@Override
	protected void handleMsg(Message msg) {
		((BaseActivity) getActivity()).dismissProgressDialog();
		// 1053 and 1054 are list replies, 1140 to 10011 are row actions from the adapter, and the
		// other codes are replies to order actions.
		switch (msg.what) {
		case 1053:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			OrderBeanListResp resp = (OrderBeanListResp) msg.obj;
			// An empty page only switches to the empty state on page 1; an empty later page leaves
			// the rows already shown.
			if(resp.getData()==null||resp.getData().size()==0){
				if("1".equals(cureentPage_+"")){
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_imv.setImageResource(R.drawable.no_data_img);
					list_no_data_tv.setText("尚无该类型的订单");
				}
			}else{
				// Page 1 replaces the rows and later pages append to them.
				if("1".equals(cureentPage_+"")){
					list.clear();
				}
				list.addAll(resp.getData());
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}
			// Example: on page 2 with a page size of 10 and a total of 25, 20 < 25, so load-more
			// stays on; on page 3, 30 >= 25, so it turns off.
			if((cureentPage_*(resp.getPage_size()))>=resp.getTotal_count()){
				listview.setPullLoadEnable(false);
			}else{
				listview.setPullLoadEnable(true);
			}
			break;
		case 1054:
			dismissProgressDialog();
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			listview.stopRefresh();
			listview.stopLoadMore();
			// A failed first page empties the list; a failed later page only undoes the advance
			// made by onLoadMore.
			if("1".equals(cureentPage_+"")){
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_imv.setImageResource(R.drawable.no_data_img);
				list_no_data_tv.setText("尚无该类型的订单");
			}else{
				cureentPage_--;
			}
			break;
		// Codes 1055, 1057 and 1146 show the message and reload page 1, while 1056, 1058 and 1147
		// only show it.
		case 1055:
			((BaseActivity) getActivity()).dismissProgressDialog();
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			onRefresh();
			break;
		case 1056:
			((BaseActivity) getActivity()).dismissProgressDialog();
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			break;
		case 1057:
			((BaseActivity) getActivity()).dismissProgressDialog();
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			onRefresh();
			break;
		case 1058:
			((BaseActivity) getActivity()).dismissProgressDialog();
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			break;
		case 1146:
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			onRefresh();
			break;
		case 1147:
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			break;
		case 1140:
			orderId = msg.obj.toString();
			if(!StringUtil.isNullOrEmpty(orderId)){
				Intent intent = new Intent(context,OrderDetailsActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
			}
			break;
		case 1141:
			// The full order bean arrives here, and its id and sum are passed to the refund
			// screen.
			order = (GoodOrdersBean) msg.obj;
			Intent intent = new Intent(context,ApplyReturnMoneyActivity.class);
			intent.putExtra("orderId", order.getId());
			intent.putExtra("money", order.getSum());
			startActivity(intent);
			break;
		// These three codes each carry an order id and open the same confirmation dialog with a
		// different label.
		case 10003:
			orderId = msg.obj.toString();
			if(!StringUtil.isNullOrEmpty(orderId)){
				showDialog(orderId, "取消");
			}
			break;
		case 1145:
			orderId = msg.obj.toString();
			if(!StringUtil.isNullOrEmpty(orderId)){
				showDialog(orderId, "删除");
			}
			break;
		case 10004:
			orderId = msg.obj.toString();
			if(!StringUtil.isNullOrEmpty(orderId)){
				showDialog(orderId, "确认收货");
			}
			break;
		case 10011:
			order = (GoodOrdersBean) msg.obj;
			Intent payIntent = new Intent(context,GoodOrderPayActivity.class);
			// The bean goes in as an extra, which compiles only because GoodOrdersBean is
			// Serializable or Parcelable.
			payIntent.putExtra("order", order);
			startActivity(payIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * type must be exactly one of the three labels; with any other label the title is left as the
	 * layout set it and the right button only dismisses.
	 */
	public void showDialog(String id,String type) {
    	final android.app.AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
    	dlg.show();
    	Window window = dlg.getWindow();
		// The content is swapped after show(), because AlertDialog installs its own layout the
		// first time it is shown.
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		if("取消".equals(type)){
			tv_title.setText("确定要取消该订单吗？");
		}else if ("删除".equals(type)){
			tv_title.setText("确定要删除该订单吗？");
		}else if("确认收货".equals(type)){
			tv_title.setText("确认收货？");
		}
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		
		// The chosen action runs before dismissing, and its reply comes back to handleMsg.
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("取消".equals(type)){
					cancelOrder(id);
				}else if ("删除".equals(type)){
					deleteOrder(id);
				}else if("确认收货".equals(type)){
					sureGetGood(id);
				}
				dlg.dismiss();
			}
		});
    }

	private void deleteOrder(String id) {
		showProgressDialog();
		GoodsApi.deleteOrder(handler, context, id, user.getId()+"", URLS.DELETE_GOOD_ORDER);
	}

	private void cancelOrder(String id) {
		showProgressDialog();
		GoodsApi.orderCancle(handler, context, id, URLS.GOOD_ORDER_CANCEL);
	}
	private void sureGetGood(String id) {
		((BaseActivity) getActivity()).showProgressDialog();
		// The orderId field is sent, not the id parameter; both hold the same value when the call
		// comes through case 10004.
		GoodsApi.orderQuerenShouhuo(handler, getActivity(), orderId + "", URLS.ORDER_QUEREN_SHOUHUO);
	}
}
