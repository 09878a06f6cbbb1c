/*
 * Binds the orders the user has taken to rows of item_cloud_order_got, showing status, fee, both
 * addresses and the time the order was taken. Rows are recycled through a ViewHolder kept in the
 * row's tag. Rows with status 6 or 8 show a delete button, which posts message 10006 with the
 * order to the Handler given at construction. The contact area opens the dialer with the order's
 * from_phone, and tapping the row opens MySippingOrderDetails with type "send". setData only swaps
 * the list, so the caller must call notifyDataSetChanged afterwards.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.expressage.MySippingOrderDetails;
import com.melladex.yunsong.bean.CloudOrderBean;

import java.util.ArrayList;
import java.util.List;

public class CloudOrderGetAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Receives the delete request; what 10006 leads to is decided by the handler's owner.
	 */
	private Handler handler_;
	List<CloudOrderBean> data;
	private long diff;

	/**
	 * Caches child views and is stored as the row's tag, so findViewById runs only when a row is
	 * inflated.
	 */
	class ViewHolder {
		TextView got_order_status_txt;
		TextView send_fee_txt;
		TextView from_address_txt;
		TextView to_address_txt;
		TextView get_order_time_txt;
		LinearLayout contact_order_creator_lay;
		Button btn_delete;
	}
	
	public CloudOrderGetAdapter(Handler handler, Context mContext){
		this.mContext = mContext;
		handler_ = handler;
		inflater = LayoutInflater.from(mContext);
		data = new ArrayList<CloudOrderBean>();
	}
	
	/**
	 * Keeps the caller's list by reference; a null list is ignored and the previous list stays.
	 */
	public void setData(List<CloudOrderBean> list_){
		if(list_ != null){
			data = list_;
		}
	}
	

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_cloud_order_got, null);
			holder.got_order_status_txt = (TextView) convertView.findViewById(R.id.got_order_status_txt);
			holder.send_fee_txt = (TextView) convertView.findViewById(R.id.send_fee_txt);
			holder.from_address_txt = (TextView) convertView.findViewById(R.id.from_address_txt);
			holder.to_address_txt = (TextView) convertView.findViewById(R.id.to_address_txt);
			holder.get_order_time_txt = (TextView) convertView.findViewById(R.id.get_order_time_txt);
			holder.contact_order_creator_lay = (LinearLayout) convertView.findViewById(R.id.contact_order_creator_lay);
			holder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each bind reads the current order at this position, so recycled views always show fresh
		// data.
		final CloudOrderBean order = data.get(position);
		/**
		 * 订单状态：3-待取货，4-送货中，5-已送达，6-已完成，8-已取消
		 */
		int status = order.getStatus();
		// Any other status code changes neither the status text nor the delete button, so both
		// keep what the recycled view last showed.
		if(status == 3){
			BaseActivity.setTextData(holder.got_order_status_txt, "待取货");
			// Each active status hides the button so a recycled row from a finished order does not
			// keep its delete button.
			holder.btn_delete.setVisibility(View.GONE);
		}else if(status == 4){
			BaseActivity.setTextData(holder.got_order_status_txt, "送货中");
			holder.btn_delete.setVisibility(View.GONE);
		}else if(status == 5){
			BaseActivity.setTextData(holder.got_order_status_txt, "已送达");
			holder.btn_delete.setVisibility(View.GONE);
		}else if(status == 6 || status == 8){
			if(status == 6){
				BaseActivity.setTextData(holder.got_order_status_txt, "已完成");
			}else{
				BaseActivity.setTextData(holder.got_order_status_txt, "已取消");
			}
			holder.btn_delete.setVisibility(View.VISIBLE);
			// The listener is replaced on every bind so it points at the position this view now
			// shows.
			holder.btn_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Message msg = handler_.obtainMessage(10006);
					// The order is read from data when the click happens, not when the row was
					// bound.
					msg.obj = data.get(position);
					msg.sendToTarget();
				}
			});
		}
		// For example, fee 5 is shown as "5元".
		BaseActivity.setTextData(holder.send_fee_txt, order.getFee() + "元");
		// The detail text is joined directly after the address with no separator.
		BaseActivity.setTextData(holder.from_address_txt, order.getFrom_addr() + order.getFrom());
		BaseActivity.setTextData(holder.to_address_txt, order.getTo_addr() + order.getTo());
		BaseActivity.setTextData(holder.get_order_time_txt, "接单时间:" + order.getTime3());
		holder.contact_order_creator_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in and places no call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+order.getFrom_phone()));
				mContext.startActivity(intent);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MySippingOrderDetails.class);
				// The id is sent as a string; the type is always "send" for rows in this list.
				intent.putExtra("orderId", order.getId() + "");
				intent.putExtra("type", "send");
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
}
