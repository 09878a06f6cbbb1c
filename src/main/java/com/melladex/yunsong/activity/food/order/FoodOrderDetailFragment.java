/*
 * Loads one food order and fills a detail page with fees, total, contact, address, remark, payment
 * method and one row per ordered item. newInstance stores the order id on the instance and in the
 * arguments; onCreateView restores it from the arguments when the field is null, then binds the
 * views and the reorder button. Each onResume calls getData, which sends the request through
 * FoodApi with this fragment's handler and shows a progress dialog. handleMsg dismisses the dialog
 * and then either keeps the returned FoodOrderBean and calls setData, or shows the message text as
 * a toast. The reorder button opens MakeOrderActivity with the loaded order.
 */
package com.melladex.yunsong.activity.food.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.BaseFragment;
import com.melladex.yunsong.api.FoodApi;
import com.melladex.yunsong.bean.FoodOrderBean;
import com.melladex.yunsong.bean.FoodOrderFoodBean;
import com.melladex.yunsong.util.StringUtil;

/**
 * 订餐订单详情
 *
 */
public class FoodOrderDetailFragment extends BaseFragment implements View.OnClickListener{
	private View mView;
	private Context mContext;
	private TextView mLunchFee, mDeliveryFee, mTotalPrice;
	private TextView mDeliveryPersonName, mPhone, mAddress, mDeliveryMethod, mPayMethod, mRemarkInfo;
	private Button mBookAgainBtn;
	private LinearLayout ll_goods;
	private LinearLayout ll_more;
	/**
	 * Null until a response has been handled; the reorder button does nothing while it is null.
	 */
	private FoodOrderBean order;
	private String orderId;
	private LayoutInflater inflater = null;
	
	
	public String getOrderId() {
		return orderId;
	}


	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_food_order_detail, null);
		mContext = getActivity();
		// A fragment recreated by the system keeps only its arguments, so in that case the id is
		// read back from the Bundle.
		if (orderId == null && getArguments() != null) {
			orderId = getArguments().getString("orderId");
		}
		findViews();
		setListeners();
		return mView;
	}

	/**
	 * Stores the order id on the instance and in the arguments Bundle.
	 */
	public static FoodOrderDetailFragment newInstance(String id){
		FoodOrderDetailFragment fragment = new FoodOrderDetailFragment();
		
		fragment.setOrderId(id);
		Bundle args = new Bundle();
		args.putString("orderId", id);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this page fetches the order again and redraws
		// it.
		getData();
	}
	
	private void getData(){
		// The result arrives later in handleMsg through handler, and the dismissProgressDialog
		// call at the start of handleMsg closes the dialog shown here.
		FoodApi.getFoodOrderDetail(handler, mContext, orderId, URLS.GET_FOOD_ORDER_DETAIL);
		showProgressDialog();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void findViews() {
		mLunchFee = (TextView)mView.findViewById(R.id.lunch_box_fee);
		mDeliveryFee = (TextView)mView.findViewById(R.id.delivery_fee);
		mTotalPrice = (TextView)mView.findViewById(R.id.total_price);
		mDeliveryPersonName = (TextView)mView.findViewById(R.id.delivery_person_name);
		mPhone = (TextView)mView.findViewById(R.id.delivery_person_phone);
		mAddress = (TextView)mView.findViewById(R.id.address);
		mDeliveryMethod = (TextView)mView.findViewById(R.id.delivery_method);
		mPayMethod = (TextView)mView.findViewById(R.id.pay_method);
		mRemarkInfo = (TextView)mView.findViewById(R.id.remark_info);
		ll_goods = (LinearLayout)mView.findViewById(R.id.ll_goods);
		ll_more = (LinearLayout)mView.findViewById(R.id.ll_more);
		mBookAgainBtn = (Button)mView.findViewById(R.id.book_order_again_btn);
	}

	private void setListeners() {
		mBookAgainBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.book_order_again_btn:
			// Keeps the button inert before the detail has loaded or after a load that returned no
			// order.
			if(order != null){
				Intent intent = new Intent(mContext, MakeOrderActivity.class);
				intent.putExtra("type", "再来一单");
				intent.putExtra("orderBean", order);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		// Case 1128 expects a FoodOrderBean in obj and case 1129 expects text for a toast; any
		// other value only closes the dialog.
		case 1128:
			order = (FoodOrderBean)msg.obj;
			setData();
			break;
		case 1129:
			((BaseActivity)getActivity()).showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}
	
	private void setData(){
		// A 1128 message whose obj is null ends here with a toast, and the views keep their
		// earlier contents.
		if(order == null){
			((BaseActivity)getActivity()).showToastMsg("获取订单详情失败");
		}else{
			mLunchFee.setText("￥"+order.getBox_fee());
			mDeliveryFee.setText("￥"+order.getShip_fee());
			mTotalPrice.setText(order.getSum()+"元");
			mDeliveryPersonName.setText(order.getName());
			mPhone.setText(order.getPhone());
			mAddress.setText(order.getAddr());
			mDeliveryMethod.setText(order.getBook_time());
			mRemarkInfo.setText(order.getContent());
			// Only pay_type "1" to "4" get a label; an empty or other value leaves mPayMethod
			// showing whatever text it already had.
			if(!StringUtil.isNullOrEmpty(order.getPay_type())){
				if("1".equals(order.getPay_type())){
					mPayMethod.setText("支付宝支付");
				}else if("2".equals(order.getPay_type())){
					mPayMethod.setText("微信支付");
				}else if("3".equals(order.getPay_type())){
					mPayMethod.setText("银联支付");
				}else if("4".equals(order.getPay_type())){
					mPayMethod.setText("余额支付");
				}
			}
			addView();
		}
	}
	private void addView() {
		// The inflater is fetched once and reused on later reloads.
		if (inflater == null) {
			inflater = getActivity().getLayoutInflater();
		}
		// Clearing first stops the reload that runs on each onResume from stacking duplicate rows.
		ll_goods.removeAllViews();
		// A row is drawn for every item. ll_more is hidden for 10 items or fewer; with 11 or more
		// it keeps its layout visibility.
		if(order.getFoods().size() <= 10){
			ll_more.setVisibility(View.GONE);
		}
		for (int i = 0; i < order.getFoods().size(); i++) {
			FoodOrderFoodBean bean = order.getFoods().get(i);
			View layout = inflater.inflate(R.layout.item_checked_food_list, null);
			TextView tv_good_name = (TextView) layout.findViewById(R.id.tv_name);
			TextView tv_good_number = (TextView) layout.findViewById(R.id.tv_num);
			tv_good_name.setText(bean.getName());
			// Example: count 2 and price 12 display as "x2 ￥12".
			tv_good_number.setText("x"+bean.getCount() + " ￥"+bean.getPrice());
			ll_goods.addView(layout);
		}
		
	}
}
