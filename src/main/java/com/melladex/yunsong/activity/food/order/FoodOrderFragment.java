/*
 * Shows a paged, pull-to-refresh list of the current user's food orders of one type and handles
 * the messages that its rows and requests send back. The type comes from newInstance through the
 * arguments, and the user comes from UserDBUtils. getData requests currentPage at pageSize;
 * handleMsg merges the results into data, switches between the list and the empty view, and turns
 * load-more on or off. FoodOrderAdapter gets the same handler, and messages carrying an order or
 * an id open MakeOrderActivity to reorder or pay, or open a confirm dialog whose right button
 * calls cancelOrder or deleteOrder.
 */
package com.melladex.yunsong.activity.food.order;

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
import com.melladex.yunsong.adapter.FoodOrderAdapter;
import com.melladex.yunsong.api.FoodApi;
import com.melladex.yunsong.bean.FoodOrderBean;
import com.melladex.yunsong.bean.FoodOrderListBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 点餐订单列表
 *
 */
public class FoodOrderFragment extends BaseFragment  implements XListView.IXListViewListener{
	private Context mContext;
	private View layoutView;
	private UserBean user;
	/**
	 * Page numbers start at 1; onRefresh resets to 1, onLoadMore adds one, and a failed later page
	 * steps back by one.
	 */
	public int currentPage = 1;
	private int pageSize = 10;
	private String totalCount_ = "";
	private int totalPageCount_;
	private XListView listview;
	private FoodOrderAdapter adapter ;
	private FoodOrderListBean listResultBean;
	private int type_;
	/**
	 * Collects every loaded page; a page-1 result replaces the contents and later pages are
	 * appended.
	 */
	private List<FoodOrderBean> data = new ArrayList<FoodOrderBean>();
	private FoodOrderBean orderBean;
	/**
	 * Order id taken from a 1134 or 1136 message and sent by cancelOrder or deleteOrder once the
	 * dialog is confirmed.
	 */
	private String id = "";
	/**
	 * Set in onCreateView and cleared by the first onResume, so the first display sends one
	 * request and later resumes refresh from page 1.
	 */
	private boolean skipNextResumeLoad = false;
	/**
	 * Assigned in onCreateView, so it points at the most recently created list fragment.
	 */
	public static FoodOrderFragment instance = null;
	
	public static FoodOrderFragment newInstance(int type, Map<String,String> data){
		FoodOrderFragment fragment = new FoodOrderFragment();
		fragment.setType_(type);
		// The type goes into the arguments as well, so onCreate can restore it after the system
		// recreates the fragment.
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			type_ = getArguments().getInt("type");
		}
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
		mContext = getActivity();
		instance = this;
		layoutView = inflater.inflate(R.layout.fragment_myorder, container, false);
		showProgressDialog();
		// The user must be loaded before getData, which reads user.getId().
		user = new UserDBUtils(mContext).getDbUserData();
		findViews(layoutView);
		setListeners();
		// The adapter is given this fragment's handler, the same one that receives the list
		// responses.
		adapter = new FoodOrderAdapter(mContext ,handler);
		listview.setAdapter(adapter);
		
		// A request is sent here; the onResume that follows view creation does not send another.
		skipNextResumeLoad = true;
		getData();
		
		return layoutView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (skipNextResumeLoad) {
			skipNextResumeLoad = false;
		} else {
			onRefresh();
		}
	}
	
	public void getData(){
		
		FoodApi.getFoodOrderList(handler, String.valueOf(user.getId()), String.valueOf(getType_()), String.valueOf(currentPage), String.valueOf(pageSize), URLS.GET_FOOD_ORDER_LIST);
	}
	


	private void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more stays off until a response shows that more pages remain.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		
		// Tapping the empty-state image reloads from page 1.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
		
	}

	private ImageView list_no_data_imv;
	private View list_no_data_lay;
	private TextView list_no_data_tv;
	protected void findViews(View view) {
		listview = (XListView) view.findViewById(R.id.lv_myorders);
		list_no_data_lay = (RelativeLayout)view.findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView)list_no_data_lay.findViewById(R.id.no_data_img);
		list_no_data_tv = (TextView)list_no_data_lay.findViewById(R.id.no_data_tv);
	}
	@Override
	public void onRefresh() {
		currentPage = 1;
		getData();
	}
	@Override
	public void onLoadMore() {
		// If this page fails, case 1127 steps currentPage back, so the next attempt asks for the
		// same page again.
		currentPage++;
		getData();
	}
	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		case 1126:
			listview.stopRefresh();
			listview.stopLoadMore();
			listResultBean = (FoodOrderListBean) msg.obj;
			// An empty page after page 1 leaves the list as it was; only an empty first page
			// brings up the empty view.
			if (listResultBean.getData()==null || listResultBean.getData().size()==0) {
				if(currentPage == 1){
					
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_imv.setImageResource(R.drawable.no_data_img);
					list_no_data_tv.setText("尚无该类型的订单");
				}
				
			}else{
				if(currentPage == 1){
					data.clear();
				}
				data.addAll(listResultBean.getData());
				adapter.setData(data);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}
			// Also runs after an empty page. Example: page size 10 and total 25; page 2 gives 20 <
			// 25, so load-more stays on, and page 3 gives 30 >= 25, so it is turned off.
			if(currentPage*listResultBean.getPage_size()>=listResultBean.getTotal_count()){
				listview.setPullLoadEnable(false);
			}else{
				listview.setPullLoadEnable(true);
			}
			break;
		case 1127:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			// A failed first page clears the list and shows the empty view; a failed later page
			// undoes the increment from onLoadMore, for example 3 back to 2.
			if(currentPage == 1){
				data.clear();
				adapter.setData(data);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_imv.setImageResource(R.drawable.no_data_img);
				list_no_data_tv.setText("尚无该类型的订单");
			}else{
				currentPage--;
			}
			break;
		case 1131:
			((BaseActivity)getActivity()).showToastMsg(msg.obj.toString());
			// Codes 1131 and 1137 show the text and reload from page 1, while 1132 and 1138 only
			// show it.
			currentPage = 1;
			getData();
			break;
		case 1132:
			((BaseActivity)getActivity()).showToastMsg(msg.obj.toString());
			break;
		case 1137:
			((BaseActivity)getActivity()).showToastMsg(msg.obj.toString());
			onRefresh();
			break;
		case 1138:
			((BaseActivity)getActivity()).showToastMsg(msg.obj.toString());
			break;
		case 1133:
			// Cases 1133 and 1139 both pass the order to MakeOrderActivity and differ only in the
			// "type" extra; only 1139 checks the order for null.
			orderBean = (FoodOrderBean)msg.obj;
			Intent intent = new Intent(mContext, MakeOrderActivity.class);
			intent.putExtra("type", "再来一单");
			intent.putExtra("orderBean", orderBean);
			mContext.startActivity(intent);
			break;
		case 1134:
			id = msg.obj.toString();
			// An empty id stops here with a toast, so the dialog never opens without an id to
			// send.
			if(StringUtil.isNullOrEmpty(id)){
				((BaseActivity)getActivity()).showToastMsg("抱歉,未获取到订单信息,暂不能取消订单");
			}else{
				showDialog("取消");
			}
			break;
		case 1136:
			id = msg.obj.toString();
			if(StringUtil.isNullOrEmpty(id)){
				((BaseActivity)getActivity()).showToastMsg("抱歉,未获取到订单信息,暂不能取消订单");
			}else{
				showDialog("删除");
			}
			break;
		case 1139:
			orderBean = (FoodOrderBean)msg.obj;
			if(orderBean != null){
				Intent payIntent = new Intent(mContext, MakeOrderActivity.class);
				payIntent.putExtra("type", "订餐付款");
				payIntent.putExtra("orderBean", orderBean);
				mContext.startActivity(payIntent);
			}else{
				((BaseActivity)getActivity()).showToastMsg("抱歉,未获取到订单信息,暂不能支付");
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The type string picks both the title and the action of the right button; any other string
	 * keeps the layout's title and leaves the right button only closing the dialog.
	 */
	public void showDialog(final String type){
		final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
		// The dialog is shown before its window content is replaced, because an AlertDialog builds
		// its window content when first shown and would overwrite a layout set earlier.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView)window.findViewById(R.id.tv_title);
		if("取消".equals(type)){
			tv_title.setText("确定要取消订单吗?");
		}else if("删除".equals(type)){
			tv_title.setText("确定要删除订单吗?");
		}
		Button left = (Button)window.findViewById(R.id.btn_left);
		Button right = (Button)window.findViewById(R.id.btn_right);
		right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("取消".equals(type)){
					cancelOrder();
				}else if("删除".equals(type)){
					deleteOrder();
				}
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
	
	protected void deleteOrder() {
		// Sends the id saved from the last 1134 or 1136 message; the confirm dialog closes right
		// after this call, while the progress dialog stays open until handleMsg runs.
		FoodApi.deleteFoodOrder(handler, mContext, id, String.valueOf(user.getId()), URLS.DELETE_FOOD_ORDER);
		showProgressDialog();
	}

	  /**
	  * 取消订单
	  */
	public void cancelOrder(){
		FoodApi.cancelFoodOrder(handler, mContext, id, URLS.CANCEL_FOOD_ORDER);
		showProgressDialog();
	}

}
