/*
 * Binds GoodOrdersBean orders to list rows. Each row shows the order code, the placement time, the
 * status text, the item total, the price, and an inner ListView of the order's goods fed by a
 * per-row CartGoodlistAdapter. A switch on the status code picks the labels and actions of up to
 * two buttons. Most actions go to the owner's messageHandler as what-codes carrying the order or
 * its id, while the review screen is started directly. Taps on the row or on a goods entry open
 * Tuihuanhuo for statuses 6, 7 and 9 and OrderDetailsActivity otherwise.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.good.order.GoodsCommentActivity;
import com.melladex.yunsong.activity.good.order.OrderDetailsActivity;
import com.melladex.yunsong.activity.good.order.Tuihuanhuo;
import com.melladex.yunsong.bean.GoodOrdersBean;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private String TAG = "TagAdapter";
	private Context context;
	private LayoutInflater inflater;
	private List<GoodOrdersBean> data;
	/**
	 * redColor is loaded from R.color.top_yellow and colors the right-hand button text; blackColor
	 * colors the center button text.
	 */
	private ColorStateList redColor;
	private ColorStateList blackColor;
	private Handler messageHandler;
	
	public OrderAdapter(Context context,Handler messageHandler) {
		this.context = context;
		this.messageHandler = messageHandler;
		inflater = LayoutInflater.from(context);
		data = new ArrayList<GoodOrdersBean>();
		redColor=context.getResources().getColorStateList(R.color.top_yellow);
		blackColor=context.getResources().getColorStateList(R.color.order_black);
	}
	
	/**
	 * Ignores null and keeps the previous list in that case; it logs the new list with toString
	 * and does not call notifyDataSetChanged.
	 */
	public void setData(List<GoodOrdersBean> data){
		if (data != null) {
			this.data = data;
			Log.v(TAG, data.toString());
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
		ViewHolder holder = null;
		// A new row also gets its own CartGoodlistAdapter, attached to the inner ListView once and
		// kept with the holder, so binding a recycled row only swaps its data.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_orderlist, null);
			
			holder.tv_order_bianhao = (TextView)convertView.findViewById(R.id.tv_order_bianhao);
			holder.tv_order_status = (TextView)convertView.findViewById(R.id.tv_order_status);
			holder.tv_order_shuliang = (TextView)convertView.findViewById(R.id.tv_order_shuliang);
			holder.tv_order_zongjia = (TextView)convertView.findViewById(R.id.tv_order_zongjia);
			holder.btn_center = (Button)convertView.findViewById(R.id.btn_order_center);
			holder.btn_right = (Button)convertView.findViewById(R.id.btn_order_right);
			holder.lv_list = (ListView)convertView.findViewById(R.id.lv_list);
			holder.btn_lay = (LinearLayout) convertView.findViewById(R.id.btn_lay);
			holder.tv_xiadan = (TextView)convertView.findViewById(R.id.tv_xiadan);
			holder.adapter = new CartGoodlistAdapter(context, 0 , messageHandler);
			holder.lv_list.setAdapter(holder.adapter);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final GoodOrdersBean order = data.get(position);

		holder.tv_order_bianhao.setText(order.getCode());
		// substring(0,16) needs getTime1 to return at least 16 characters; otherwise this throws
		// StringIndexOutOfBoundsException.
		holder.tv_xiadan.setText(order.getTime1().substring(0,16));
		
		// status is final so that the click listeners below keep the value seen at bind time.
		final int status = data.get(position).getStatus();
		// A status outside 1 to 9 matches no case, leaving the recycled row's status text, buttons
		// and listeners as they were last set.
		switch (status) {
		case 1://待付款
			holder.tv_order_status.setText("待付款");
			holder.btn_lay.setVisibility(View.VISIBLE);
			holder.btn_center.setVisibility(View.VISIBLE);
			holder.btn_right.setVisibility(View.VISIBLE);
			holder.btn_center.setText("取消订单");
			holder.btn_center.setTextColor(blackColor);
			holder.btn_center.setBackgroundResource(R.drawable.black_round_bg);
			holder.btn_center.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Disabling the button blocks a second cancel while this row stays bound.
					// Binding the row again sets a new listener, and that makes the button
					// clickable again.
					cancelOrder(order,0);
					v.setClickable(false);
				}
			});
			holder.btn_right.setText("支付");
			holder.btn_right.setTextColor(redColor);
			holder.btn_right.setBackgroundResource(R.drawable.red_round_bg);
			holder.btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Payment is left to the handler: what 10011 carries the whole order as obj.
					Message msg = messageHandler.obtainMessage(10011);
					msg.obj=order;
					msg.sendToTarget();
				}
			});
			break;

		case 2://待发货
			holder.tv_order_status.setText("待发货");
			holder.btn_lay.setVisibility(View.VISIBLE);
			holder.btn_center.setVisibility(View.VISIBLE);
			holder.btn_right.setVisibility(View.VISIBLE);
			holder.btn_center.setText("订单详情");
			holder.btn_center.setTextColor(blackColor);
			holder.btn_center.setBackgroundResource(R.drawable.black_round_bg);
			holder.btn_center.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goodOrderDetail(order);
				}
			});
			holder.btn_right.setText("申请退款");
			holder.btn_right.setTextColor(redColor);
			holder.btn_right.setBackgroundResource(R.drawable.red_round_bg);
			holder.btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A refund request goes out as what 1141 with the whole order, unlike the
					// detail, confirm and delete actions, which send only the id.
					Message msg = messageHandler.obtainMessage(1141);
					msg.obj=order;
					msg.sendToTarget();
				}
			});
			break;
		case 3://待收货
			holder.tv_order_status.setText("待收货");
			holder.btn_lay.setVisibility(View.VISIBLE);
			holder.btn_center.setVisibility(View.VISIBLE);
			holder.btn_right.setVisibility(View.VISIBLE);
			holder.btn_center.setText("订单详情");
			holder.btn_center.setTextColor(blackColor);
			holder.btn_center.setBackgroundResource(R.drawable.black_round_bg);
			holder.btn_center.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goodOrderDetail(order);
				}
			});
			holder.btn_right.setText("确认收货");
			holder.btn_lay.setVisibility(View.VISIBLE);
			holder.btn_right.setTextColor(redColor);
			holder.btn_right.setBackgroundResource(R.drawable.red_round_bg);
			holder.btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirming receipt sends what 10004 with the order id as obj and arg1 left
					// at 0, the same message that requireReciver sends.
					Message msg=messageHandler.obtainMessage(10004);
					msg.obj = order.getId();
					msg.sendToTarget();
				}
			});
			break;
		case 4://待评价
			holder.tv_order_status.setText("待评价");
			holder.btn_lay.setVisibility(View.VISIBLE);
			holder.btn_center.setVisibility(View.VISIBLE);
			holder.btn_right.setVisibility(View.VISIBLE);
			holder.btn_center.setText("订单详情");
			holder.btn_center.setTextColor(blackColor);
			holder.btn_center.setBackgroundResource(R.drawable.black_round_bg);
			holder.btn_center.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goodOrderDetail(order);
				}
			});
			holder.btn_right.setText("去评价");
			holder.btn_right.setTextColor(redColor);
			holder.btn_right.setBackgroundResource(R.drawable.red_round_bg);
			holder.btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goComment(order);
				}
			});
			break;
		case 5://已完成
			holder.tv_order_status.setText("已完成");
			holder.btn_lay.setVisibility(View.VISIBLE);
			// Statuses 5 and 8 hide the center button and offer only delete, sent as what 1145
			// with the order id.
			holder.btn_center.setVisibility(View.GONE);
			holder.btn_right.setVisibility(View.VISIBLE);
			holder.btn_right.setText("删除");
			holder.btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = messageHandler.obtainMessage(1145);
					msg.obj = order.getId();
					msg.sendToTarget();
				}
			});
			break;
		case 6://退款中
			holder.tv_order_status.setText("退款中");
			// Statuses 6, 7 and 9 hide the whole button row; tapping these orders opens Tuihuanhuo
			// instead of the detail screen.
			holder.btn_lay.setVisibility(View.GONE);
			
			break;
		case 7://退款成功
			holder.tv_order_status.setText("退款成功");
			holder.btn_lay.setVisibility(View.GONE);
			break;
		case 8://已取消
			holder.tv_order_status.setText("已取消");
			holder.btn_lay.setVisibility(View.VISIBLE);
			holder.btn_center.setVisibility(View.GONE);
			holder.btn_right.setVisibility(View.VISIBLE);
			holder.btn_right.setText("删除");
			holder.btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = messageHandler.obtainMessage(1145);
					msg.obj = order.getId();
					msg.sendToTarget();
				}
			});
			break;
		case 9:// 退款失败
			holder.tv_order_status.setText("退款失败");
			holder.btn_lay.setVisibility(View.GONE);

			break;

		}

		// Sums the per-entry counts rather than counting entries, so two entries with counts 2 and
		// 3 give 5. getGoods must not return null here.
		int num = 0;
		for (int i = 0; i < order.getGoods().size();i++){
			num += order.getGoods().get(i).getCount();
		}
		holder.tv_order_shuliang.setText("共" + num + "件商品");
		
		holder.tv_order_zongjia.setText("￥"+ order.getSum());
		// The reused inner adapter is given this order's goods and told to redraw.
		holder.adapter.setData(data.get(position).getGoods());
		holder.adapter.notifyDataSetChanged();
		int height = data.get(position).getGoods().size();
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.lv_list.getLayoutParams();
		// The inner ListView gets a fixed height of one 110 dp slot per goods entry instead of
		// measuring its content. At density 2.0, three entries give 220 × 3 = 660 px. The cast
		// requires the ListView's parent to be a LinearLayout.
		param.height = dip2px(context,110) * height;
		holder.lv_list.setLayoutParams(param);
		
		holder.lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				// The tapped entry's position is ignored; the screen opened is for the whole
				// order, chosen by the status captured at bind time.
				if (status == 6 || status == 7 || status == 9) {
					Intent intent = new Intent();
					intent.putExtra("orderId", order.getId());
					intent.setClass(context, Tuihuanhuo.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent();
					intent.putExtra("orderId", order.getId());
					intent.setClass(context, OrderDetailsActivity.class);
					context.startActivity(intent);
				}
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Uses the same routing as the inner list, so a tap anywhere on the row behaves
				// the same way.
				if (status == 6 || status == 7 || status == 9) {
					Intent intent = new Intent();
					intent.putExtra("orderId", order.getId());
					intent.setClass(context, Tuihuanhuo.class);
					context.startActivity(intent);
				}else {
					Intent intent = new Intent();
					intent.putExtra("orderId", order.getId());
					intent.setClass(context, OrderDetailsActivity.class);
					context.startActivity(intent);
				}
				
			}
		});
		

		return convertView;
	}

	/**
	 * Asks the owner to show the order details through what 1140 with the order id, rather than
	 * starting an activity here.
	 */
	private void goodOrderDetail(GoodOrdersBean order) {
		Message msg = messageHandler.obtainMessage(1140);
		msg.obj = order.getId();
		msg.sendToTarget();
	}

	/**
	 * Packs pay into arg1 and the order id into obj of what 10003; the center button passes 0.
	 */
	public void cancelOrder(GoodOrdersBean order,int pay){
		Message msg=messageHandler.obtainMessage(10003,pay,0,order.getId());
		msg.sendToTarget();
	}
	
	/**
	 * Opens Tuihuanhuo with type 0 and the serialized order in a Bundle, whereas row taps pass
	 * only orderId.
	 */
	public void replayBackMoney(GoodOrdersBean order) {

		Bundle bundle=new Bundle();
		bundle.putInt("type", 0);
		bundle.putSerializable("order", order);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, Tuihuanhuo.class);
		context.startActivity(intent);
	}
	
	/**
	 * Sends what 10004 with the order id, the same message the confirm-receipt button sends.
	 */
	public void requireReciver(GoodOrdersBean order) {
		
		Message msg=messageHandler.obtainMessage(10004,0,0,order.getId());
		msg.sendToTarget();
		
		
	}

	/**
	 * Starts GoodsCommentActivity with the whole order serialized under the key order.
	 */
	public void goComment(GoodOrdersBean order) {
		Bundle bundle=new Bundle();
		bundle.putSerializable("order", order);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, GoodsCommentActivity.class);
		context.startActivity(intent);
	}
	
	
	
	/**
	 * Converts dp to pixels, rounding to nearest for positive values. For example, 110 dp at
	 * density 1.5 gives 165.0 + 0.5 = 165.5, truncated to 165; at density 2.0 it gives 220.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	
	/**
	 * Caches a row's child views and its inner goods adapter so that both are created once per
	 * inflated row.
	 */
	class ViewHolder {
		TextView tv_order_bianhao;
		TextView tv_order_status;
		TextView tv_order_shuliang;
		TextView tv_order_zongjia;
		TextView tv_xiadan;
		Button btn_center;
		Button btn_right;
		LinearLayout btn_lay;
		CartGoodlistAdapter adapter;
		ListView lv_list;
		
	}

}
