/*
 * Binds a list of CloudOrderBean orders to list rows, choosing the status text, the visible
 * sections and the click actions from each order's status code. Waiting rows (status 2) show a
 * countdown taken from getTime7 through TimeUtil.getDiff. start() begins a self-reposting
 * one-second tick that calls notifyDataSetChanged, which reruns getView so every visible countdown
 * is redrawn. When a countdown lands in its final second, the adapter sends message 10013 to the
 * owner's messageHandler and stops the tick. Delete clicks also go back to the owner as messages,
 * while dial and detail clicks start activities directly.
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
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MysippingOrderAdapter extends BaseAdapter{

	private Context context;
	/**
	 * messageHandler belongs to the caller and receives what-codes 10013 and 10006. handler is
	 * created here, so it is tied to the Looper of the thread that builds the adapter, and it only
	 * schedules the refresh tick.
	 */
	private Handler messageHandler,handler;
	private List<CloudOrderBean> data;
	private LayoutInflater inflater;
	private SimpleDateFormat simpleDateFormat ;
	private boolean isPlay;
	private long diff;
	
	public MysippingOrderAdapter(Context context,Handler messageHandler) {
		this.context = context;
		this.messageHandler = messageHandler;
		data=new ArrayList<CloudOrderBean>();
		handler=new Handler();
		inflater = LayoutInflater.from(context);
		// Formats a remaining time in milliseconds as minutes and seconds. For example, with a
		// whole-hour time-zone offset, 125000 ms becomes a Date 125 seconds after the epoch and
		// prints as 02:05.
		simpleDateFormat = new SimpleDateFormat("mm:ss");
	}
	
	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
	 * the view. Passing null makes getCount throw on the next layout.
	 */
	public void setData(List<CloudOrderBean> data) {
		this.data = data;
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
		// Child views are inflated and cached only for a new row; a recycled convertView brings
		// its ViewHolder back through the tag. For that reason every branch below resets each
		// visibility that an earlier order may have changed.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_mysippingorder, null);
			
			holder.ll_pickup_leixing=(LinearLayout) convertView.findViewById(R.id.ll_pickup_leixing);
			holder.ll_sippingorder_lianxi=(LinearLayout) convertView.findViewById(R.id.ll_sippingorder_lianxi);
			holder.tv_sippingorder_zhuangtai=(TextView) convertView.findViewById(R.id.tv_sippingorder_zhuangtai);
			holder.tv_sippingorder_yunfei=(TextView) convertView.findViewById(R.id.tv_sippingorder_yunfei);
			holder.tv_sippingorder_from=(TextView) convertView.findViewById(R.id.tv_sippingorder_from);
			holder.tv_sippingorder_to=(TextView) convertView.findViewById(R.id.tv_sippingorder_to);
			holder.tv_sippingorder_time=(TextView) convertView.findViewById(R.id.tv_sippingorder_time);
			holder.tv_sippingorder_fromtime=(TextView) convertView.findViewById(R.id.tv_sippingorder_fromtime);
			holder.tv_sippingorder_dengdai=(TextView) convertView.findViewById(R.id.tv_sippingorder_dengdai);
			holder.tv_fadantime=(TextView) convertView.findViewById(R.id.tv_fadantime);
			holder.ll_sippingorder_daiqiangdan=(LinearLayout) convertView.findViewById(R.id.ll_sippingorder_daiqiangdan);
			holder.btn_delete=(Button) convertView.findViewById(R.id.btn_delete);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CloudOrderBean order=data.get(position);
		
		BaseActivity.setTextData(holder.tv_sippingorder_yunfei,order.getFee()+"元");
		BaseActivity.setTextData(holder.tv_sippingorder_from, order.getFrom_addr()+order.getFrom());
		BaseActivity.setTextData(holder.tv_sippingorder_to, order.getTo_addr()+order.getTo());
		
		
		// A status other than 2 to 6, 8 or 9 matches no branch, so such a row keeps the status
		// text, visibilities and listeners that the recycled view last had.
		int type = order.getStatus();

		if (type==2) {//待抢单
			BaseActivity.setTextData(holder.tv_sippingorder_zhuangtai, "待抢单");
			holder.ll_sippingorder_daiqiangdan.setVisibility(View.VISIBLE);
			holder.tv_sippingorder_dengdai.setVisibility(View.VISIBLE);
			
			holder.ll_sippingorder_lianxi.setVisibility(View.GONE);
			holder.tv_fadantime.setVisibility(View.GONE);
			holder.btn_delete.setVisibility(View.GONE);
			
			// subSequence(5, 16) keeps the characters at indexes 5 through 15, so getTime2 must
			// return at least 16 characters here or this throws StringIndexOutOfBoundsException.
			BaseActivity.setTextData(holder.tv_sippingorder_fromtime, "发单时间："+order.getTime2().subSequence(5, 16));
			long diff = TimeUtil.getDiff(order.getTime7());
			// diff is read fresh on every tick. A positive value is shown as mm:ss. A value from
			// -1000 to 0 means the countdown has just ended; this window is as wide as the tick
			// period, and it sends 10013 and calls stop() without updating the text. Anything
			// lower shows 00:00, so -500 takes the middle branch and -1500 the last.
			if (diff > 0) {
				Date date = new Date(diff);
				holder.tv_sippingorder_time.setText(simpleDateFormat.format(date));
			}else if (diff>=-1000 && diff<=0) {
				// countdown reached zero
				Message msg=messageHandler.obtainMessage(10013);
				msg.sendToTarget();
				// stop() halts the tick for the whole adapter, not only for this row.
				stop();
			}else {
				holder.tv_sippingorder_time.setText("00:00");
			}
			
		}else if (type==3) {//待取货
			BaseActivity.setTextData(holder.tv_sippingorder_zhuangtai, "待取货");
			holder.ll_sippingorder_daiqiangdan.setVisibility(View.GONE);
			holder.tv_sippingorder_dengdai.setVisibility(View.GONE);
			holder.btn_delete.setVisibility(View.GONE);
			
			holder.ll_sippingorder_lianxi.setVisibility(View.VISIBLE);
			holder.tv_fadantime.setVisibility(View.VISIBLE);
			BaseActivity.setTextData(holder.tv_fadantime,"发单时间："+order.getTime2().subSequence(5, 16));
			
			// The dial intent uses the order captured when the row was bound. ACTION_DIAL only
			// fills in the dialer and needs no call permission.
			holder.ll_sippingorder_lianxi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+order.getSender_phone()));  
					context.startActivity(intent);
				}
			});
			
		}else if(type==4){//送货中
			BaseActivity.setTextData(holder.tv_sippingorder_zhuangtai, "送货中");
			holder.ll_sippingorder_daiqiangdan.setVisibility(View.GONE);
			holder.tv_sippingorder_dengdai.setVisibility(View.GONE);
			holder.btn_delete.setVisibility(View.GONE);
			
			holder.ll_sippingorder_lianxi.setVisibility(View.VISIBLE);
			holder.tv_fadantime.setVisibility(View.VISIBLE);
			BaseActivity.setTextData(holder.tv_fadantime,"发单时间："+order.getTime2().subSequence(5, 16));
			holder.ll_sippingorder_lianxi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+order.getSender_phone()));  
					context.startActivity(intent);
				}
			});
			
		}else if(type == 6 || type == 5) {//已完成
			BaseActivity.setTextData(holder.tv_sippingorder_zhuangtai, "已完成");
			holder.ll_sippingorder_daiqiangdan.setVisibility(View.GONE);
			holder.tv_sippingorder_dengdai.setVisibility(View.GONE);
			
			holder.ll_sippingorder_lianxi.setVisibility(View.VISIBLE);
			holder.tv_fadantime.setVisibility(View.VISIBLE);
			holder.btn_delete.setVisibility(View.VISIBLE);
			
			BaseActivity.setTextData(holder.tv_fadantime,"发单时间："+order.getTime2().subSequence(5, 16));
			
			holder.ll_sippingorder_lianxi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+order.getSender_phone()));  
					context.startActivity(intent);
				}
			});
			// Sends 10006 with the order as obj and leaves the deletion to the handler's owner.
			// The order is looked up in data at click time, using the position captured at bind
			// time.
			holder.btn_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Message msg=messageHandler.obtainMessage(10006);
					msg.obj=data.get(position);
					msg.sendToTarget();
				}
			});
		}else if(type == 8 || type == 9) {//已取消

			BaseActivity.setTextData(holder.tv_sippingorder_zhuangtai, "已取消");
			holder.ll_sippingorder_daiqiangdan.setVisibility(View.GONE);
			holder.tv_sippingorder_dengdai.setVisibility(View.GONE);
			
			holder.ll_sippingorder_lianxi.setVisibility(View.GONE);
			holder.tv_fadantime.setVisibility(View.VISIBLE);
			holder.btn_delete.setVisibility(View.VISIBLE);
			
			// Only this branch accepts a null or empty getTime2, showing the label alone in that
			// case; the other branches call subSequence on it without a check.
			if (!StringUtil.isNullOrEmpty(order.getTime2())) {
				holder.tv_fadantime.setText("发单时间:" + order.getTime2().subSequence(5, 16));
			}else {
				holder.tv_fadantime.setText("发单时间:");
			}
			holder.btn_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = messageHandler.obtainMessage(10006);
					msg.obj = data.get(position);
					msg.sendToTarget();
				}
			});
		}
		
		// Row taps open MySippingOrderDetails with the order id converted to a String and type set
		// to from.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,MySippingOrderDetails.class);
				intent.putExtra("orderId",data.get(position).getId()+"" );
				intent.putExtra("type","from" );
				context.startActivity(intent);
			}
		});
		
		
		return convertView;
	}
	
	
	/**
	 * Sets isPlay before running the tick so that its first run posts the next one. Each call
	 * begins its own reposting chain, so calling start while already playing adds a second chain.
	 */
	public void start() {
		isPlay=true;
		runnable.run();
	}
	
	/**
	 * Only clears the flag. A tick that is already posted still runs once, sees isPlay false, and
	 * neither reposts nor refreshes.
	 */
	public void stop() {
		isPlay=false;
	}
	
	
	// refreshes the list every second while playing
	private Runnable runnable=new Runnable() {
		
		@Override
		public void run() {
			// The next tick is posted before notifyDataSetChanged, keeping the period near 1000
			// ms. The redraw calls getView, which may itself call stop() when a countdown ends.
			if (isPlay) {
				handler.postDelayed(this, 1000);
				notifyDataSetChanged();
			}
		}
	};
	
	
	
	
	
	/**
	 * Holds a row's child views so they are looked up once per inflated row rather than on every
	 * bind.
	 */
	class ViewHolder {
		Button btn_delete;
		LinearLayout ll_sippingorder_lianxi,ll_pickup_leixing,ll_sippingorder_daiqiangdan;
		TextView tv_sippingorder_zhuangtai, tv_sippingorder_yunfei, 	tv_sippingorder_time
				,tv_sippingorder_from,tv_sippingorder_to,tv_sippingorder_fromtime,tv_sippingorder_dengdai
				,tv_fadantime;
	}

}
