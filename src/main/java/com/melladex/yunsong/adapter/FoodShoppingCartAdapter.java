/*
 * Shows food cart lines with name, optional standard, price and a quantity stepper. Each quantity
 * change is posted to the owner's handler with the row position and the new count. The adapter
 * does not change the FoodBean itself, so the handler's owner must update the data and refresh the
 * list. The stepper's colours, icons, padding and width are set again on every bind.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.FoodBean;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.UIUtil;
import com.melladex.yunsong.widget.NumberView1;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class FoodShoppingCartAdapter extends BaseAdapter {
	
	private List<FoodBean> data;
	private Context mContext;
	private LayoutInflater inflater;
	private Handler handler_;
	
	public FoodShoppingCartAdapter(Handler handler,Context mContext) {
		handler_ = handler;
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		this.data = new ArrayList<FoodBean>();
	}

	/**
	 * Stores the given list reference as is; getCount and getView read it directly.
	 */
	public void setData(List<FoodBean> data) {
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
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_shopping_cart_goods,
					null);
			holder.mGoodsName = (TextView) convertView
					.findViewById(R.id.good_name);
			holder.mGoodsPrice = (TextView) convertView
					.findViewById(R.id.good_price);
			holder.nv = (NumberView1) convertView.findViewById(R.id.nv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final FoodBean goods = data.get(position);
		// The standard name is added in brackets only when non-empty; for example, "Rice" with
		// standard "Large" shows "Rice(Large)", and with no standard just "Rice".
		String stand = "";
		if (!StringUtil.isNullOrEmpty(goods.getStandardName())) {
			stand = goods.getStandardName();
		}
		holder.mGoodsName.setText(goods.getName()
				+ (!StringUtil.isNullOrEmpty(stand) ? ("("+ stand + ")") : ""));
		holder.mGoodsPrice.setText("￥" + goods.getPrice() + "元");
		// The stepper is seeded from the bean's count on each bind, because a recycled row still
		// holds the previous row's number.
		holder.nv.setNum(goods.getNum());
		holder.nv.getView().setBackgroundResource(R.color.white);
		holder.nv.getIv_add().setImageResource(R.drawable.food_iv_add);
		holder.nv.getIv_add().setPadding(10, 10, 10, 10);
		holder.nv.getIv_del().setImageResource(R.drawable.food_iv_del);
		holder.nv.getIv_del().setPadding(10, 10, 10, 10);
		// Both the stepper's inner view and the stepper itself are forced to 110dp; the casts
		// assume the inner view sits in a RelativeLayout and the stepper in a LinearLayout,
		// otherwise a ClassCastException is thrown.
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.nv
				.getView().getLayoutParams();
		param.width = UIUtil.dip2px(mContext, 110);
		holder.nv.getView().setLayoutParams(param);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.nv
				.getLayoutParams();
		p.width = UIUtil.dip2px(mContext, 110);
		holder.nv.setLayoutParams(p);
		
		// The listener is replaced per bind so it captures this row's final position.
		holder.nv.setOnNumberChangeListener(new NumberView1.OnNumberChangeListener() {

			@Override
			public void onChange(int num) {
				// Code 1044 carries the position boxed as obj and the new count in arg1.
				Message msg = handler_.obtainMessage(1044);
				msg.obj = position;
				msg.arg1 = num;
				msg.sendToTarget();
				LogUtil.showPrint("adapter goodsPosion:" + position + ",number"
						+ num);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView mGoodsName;
		TextView mGoodsPrice;
		NumberView1 nv;
	}
}
