/*
 * Renders MsgBean notifications in item_msg rows with their time, content and, for most types, an
 * order code. Each row also opens a detail screen picked by the bean's type string. getView binds
 * the fields and attaches a fresh click listener on each bind that captures the current bean, so a
 * recycled row routes to the item it now shows. A type string with no matching branch makes the
 * row do nothing on click.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.account.ApplyCloudSenderActivity;
import com.melladex.yunsong.activity.account.MyBalanceActivity;
import com.melladex.yunsong.activity.expressage.MySippingOrderDetails;
import com.melladex.yunsong.activity.food.order.FoodOrderDetailActivity;
import com.melladex.yunsong.activity.good.order.OrderDetailsActivity;
import com.melladex.yunsong.activity.good.order.Tuihuanhuo;
import com.melladex.yunsong.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseAdapter {
	
	
	private List<MsgBean> data;

	private Context mContext;
	
	private LayoutInflater inflater;

	

	/**
	 * Starts with an empty list; items arrive through setData.
	 */
	public MsgAdapter(Context mContext,List<MsgBean> data) {
		this.mContext = mContext;
		this.data = new ArrayList<MsgBean>();
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * A null or empty list is ignored, keeping the previous items. A non-empty list is kept by
	 * reference, and the caller must refresh the view.
	 */
	public void setData(List<MsgBean> data) {
		if(data!=null&&data.size()>0){
			this.data = data;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_msg, null);
			holder.mCodeLay = (LinearLayout)convertView.findViewById(R.id.order_code_lay);
			holder.orderCode  = (TextView)convertView.findViewById(R.id.order_code);
		    holder.time  = (TextView)convertView.findViewById(R.id.order_time);
		    holder.content = (TextView)convertView.findViewById(R.id.order_content);
		    convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final  MsgBean bean = data.get(position);
		// Types 14, 15 and 16 hide the code row. Every other type shows it and sets the code, so a
		// recycled row never keeps a hidden or stale code.
		if("14".equals(bean.getType())||"15".equals(bean.getType())||"16".equals(bean.getType())){
			holder.mCodeLay.setVisibility(View.GONE);
		}else{
			holder.mCodeLay.setVisibility(View.VISIBLE);
			BaseActivity.setTextData(holder.orderCode, bean.getCode());
		}
		
		BaseActivity.setTextData(holder.time, bean.getTime());
		BaseActivity.setTextData(holder.content, bean.getContent());
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The order detail screens differ in their extra key: type 3 passes the item id as
				// "id", while types 8 and 9 pass it as "orderId".
				if("3".equals(bean.getType())){
					Intent intent = new Intent(mContext, FoodOrderDetailActivity.class);
					intent.putExtra("id", bean.getItem_id());
					mContext.startActivity(intent);
				}else if("8".equals(bean.getType())){
					Intent intent = new Intent(mContext, OrderDetailsActivity.class);
					intent.putExtra("orderId", bean.getItem_id());
					mContext.startActivity(intent);
				}else if("9".equals(bean.getType())){
					Intent intent = new Intent(mContext, Tuihuanhuo.class);
					intent.putExtra("orderId", bean.getItem_id());
					mContext.startActivity(intent);
				}else if("12".equals(bean.getType())||"30".equals(bean.getType())){
					//"12"和30 表示“我发出的”
//					"13"和“31”表示“我接收的”
					Intent intent = new Intent(mContext, MySippingOrderDetails.class);
					// The same shipping detail screen serves both groups of types; the "type"
					// extra, "send" or "from", distinguishes them.
					intent.putExtra("orderId", bean.getItem_id());
					intent.putExtra("type", "send");
					mContext.startActivity(intent);
				}else if("13".equals(bean.getType())||"31".equals(bean.getType())){
					Intent intent = new Intent(mContext, MySippingOrderDetails.class);
					intent.putExtra("orderId", bean.getItem_id());
					intent.putExtra("type", "from");
					mContext.startActivity(intent);
				}
//				14 表示"申请云送兼职成功"或"云送兼职认证成功"
//					15表示“提现打款成功”
//					16表示“提现交易明细”
				else if("14".equals(bean.getType())){
					// Types 14, 15 and 16 open their screens with no extras attached.
					Intent intent = new Intent(mContext, ApplyCloudSenderActivity.class);
					mContext.startActivity(intent);
				}else if("15".equals(bean.getType())||"16".equals(bean.getType())){
					Intent intent = new Intent(mContext, MyBalanceActivity.class);
					mContext.startActivity(intent);
				}
				
			}
		});
		
		
		
		
		return convertView;
	}
	
	class ViewHolder {
		LinearLayout mCodeLay;	
	    TextView content,time,orderCode;
		
	}
	


	

}
