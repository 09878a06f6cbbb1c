/*
 * Binds orders waiting to be taken to item_wait_get_order rows with a countdown, masked names,
 * fee, goods name and note. start() runs a Runnable that posts itself again every second and calls
 * notifyDataSetChanged, so getView recomputes each countdown through TimeUtil.getDiff. When a
 * countdown falls within its last second, the adapter posts message 10013 and stops the refresh.
 * The take button posts 10014 with the order when the user is logged in and otherwise opens login.
 * Tapping a row opens MySippingOrderDetails with type "from" when the stored user created the
 * order, and "send" otherwise.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.expressage.MySippingOrderDetails;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.TimeUtil;
import com.melladex.yunsong.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CloudOrderWaitAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	private Handler handler_;
	List<CloudOrderBean> data;
	private long diff;
	/**
	 * Formats the remaining milliseconds as minutes and seconds only, so hours in the difference
	 * are not shown.
	 */
	private SimpleDateFormat simpleDateFormat;
	private UserBean user;

	class ViewHolder {
		TextView time_left_txt;
		TextView send_fee_txt;
		TextView goods_name_txt;
		TextView from_address_txt;
		TextView to_address_txt;
		TextView notice_txt;
		Button get_order_btn;
	}

	public CloudOrderWaitAdapter(Handler handler, Context mContext) {
		this.mContext = mContext;
		handler_ = handler;
		inflater = LayoutInflater.from(mContext);
		data = new ArrayList<CloudOrderBean>();
		simpleDateFormat = new SimpleDateFormat("mm:ss");
		// The user is read from the local database once, at construction, and can be null; the row
		// click checks for that.
		user = new UserDBUtils(mContext).getDbUserData();
	}

	public void setData(List<CloudOrderBean> list_) {
		if (list_ != null) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_wait_get_order, null);
			holder.time_left_txt = (TextView) convertView
					.findViewById(R.id.time_left_txt);
			holder.send_fee_txt = (TextView) convertView
					.findViewById(R.id.send_fee_txt);
			holder.goods_name_txt = (TextView) convertView
					.findViewById(R.id.goods_name_txt);
			holder.from_address_txt = (TextView) convertView
					.findViewById(R.id.from_address_txt);
			holder.to_address_txt = (TextView) convertView
					.findViewById(R.id.to_address_txt);
			holder.notice_txt = (TextView) convertView
					.findViewById(R.id.notice_txt);
			holder.get_order_btn = (Button) convertView
					.findViewById(R.id.get_order_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CloudOrderBean order = data.get(position);
		// This local diff shadows the field; Date(long) takes it as milliseconds, so positive
		// values are shown as the time left.
		long diff = TimeUtil.getDiff(order.getTime7());
		if(diff > 0){
			Date data = new Date(diff);
			holder.time_left_txt.setText(simpleDateFormat.format(data));
		}else if(diff >= -1000 && diff <= 0){
			Message msg = handler_.obtainMessage(10013);
			msg.sendToTarget();
			stop();
		}else{
			holder.time_left_txt.setText("00:00");
		}
		if(!StringUtil.isNullOrEmpty(order.getFrom())){
			// All but the last four characters are kept and "****" is appended: "ABCDEF" becomes
			// "AB****". Names of four characters or fewer are shown whole.
			if(order.getFrom().length() > 4){
				String from = order.getFrom().substring(0, order.getFrom().length() - 4)+"****";
				holder.from_address_txt.setText(order.getFrom_addr() + from);
			}else{
				holder.from_address_txt.setText(order.getFrom_addr() + order.getFrom());
			}
		}else{
			// With no name, only the address is shown, or an empty string when that is empty too.
			holder.from_address_txt.setText(!StringUtil.isNullOrEmpty(order.getFrom_addr()) ? order.getFrom_addr(): "");
		}
		if(!StringUtil.isNullOrEmpty(order.getTo())){
			if(order.getTo().length() > 4){
				String to = order.getTo().substring(0, order.getTo().length() - 4)+"****";
				holder.to_address_txt.setText(order.getTo_addr() + to);
			}else{
				holder.to_address_txt.setText(order.getTo_addr() + order.getTo());
			}
		}else{
			holder.to_address_txt.setText(!StringUtil.isNullOrEmpty(order.getTo_addr()) ? order.getTo_addr(): "");
		}
		BaseActivity.setTextData(holder.send_fee_txt, order.getFee() + "元");
		BaseActivity.setTextData(holder.goods_name_txt, order.getItem_name());
		// A note made only of whitespace counts as empty and shows 无.
		if(!StringUtil.isNullOrEmpty(order.getDescr()) && !StringUtil.isNullOrEmpty(order.getDescr().trim())){
			holder.notice_txt.setText(order.getDescr().trim());
		}else{
			holder.notice_txt.setText("无");
		}
		holder.get_order_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is checked when the button is clicked, not when the row is bound.
				if (UserUtil.isLogin(mContext)) {
					Message msg = handler_
							.obtainMessage(10014);
					msg.obj = order;
					msg.sendToTarget();
				} else {
					UserUtil.jumpToLogin(mContext);
				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MySippingOrderDetails.class);
				intent.putExtra("orderId", order.getId() + "");
				// With no stored user, no type extra is added at all.
				if(user != null && order != null){
					String userId = user.getId() + "";
					userId = userId.trim();
					// The user id is turned into a trimmed string to match the order's string
					// user_id.
					if(userId.equals(order.getUser_id())){
						LogUtil.showPrint("from");
						intent.putExtra("type", "from");
					}else{
						LogUtil.showPrint("send");
						intent.putExtra("type", "send");
					}
				}
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Cleared by stop(); a callback already posted still runs once, sees the flag off and does not
	 * post again.
	 */
	private boolean isPlay;
	/**
	 * A Handler created with no argument uses the Looper of the thread that builds the adapter, so
	 * construction needs a Looper thread such as the main thread.
	 */
	private Handler handler = new Handler();
	// Refreshes the list every second while the countdown is running
	private Runnable runnable  = new Runnable() {

		@Override
		public void run() {
			if (isPlay) {
				// The next tick is scheduled before the refresh, which keeps the one-second chain
				// going.
				handler.postDelayed(this, 1000);
				notifyDataSetChanged();
		}
		}
	};
	
	/**
	 * run() is called directly, so the first refresh happens at once; calling start() again while
	 * running starts a second chain of ticks.
	 */
	public void start() {
		isPlay = true;
		runnable.run();
	}

	public void stop() {
		isPlay = false;
	}


}
