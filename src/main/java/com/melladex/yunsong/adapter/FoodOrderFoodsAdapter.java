/*
 * Shows the dishes of a food order in a list. setData takes the FoodOrderFoodBean list, treating
 * null as empty. getView binds each bean to a recycled row whose views are kept in a ViewHolder
 * tag. The picture is loaded by the shared ImageLoader instance, which must be initialised before
 * the first row is drawn.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.FoodOrderFoodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The dishes of a food order: picture, name, count and price.
 */
public class FoodOrderFoodsAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<FoodOrderFoodBean> data = new ArrayList<FoodOrderFoodBean>();

	public FoodOrderFoodsAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<FoodOrderFoodBean> data) {
		this.data = data == null ? new ArrayList<FoodOrderFoodBean>() : data;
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
		// Only new rows inflate and look up their views; recycled ones reuse the holder stored as
		// their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_food_order_food, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.food_icon_imv);
			holder.name = (TextView) convertView.findViewById(R.id.food_name_txt);
			holder.count = (TextView) convertView.findViewById(R.id.food_count_txt);
			holder.price = (TextView) convertView.findViewById(R.id.food_price_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FoodOrderFoodBean bean = data.get(position);
		// Called on every bind, recycled rows included, so each row asks for its own picture.
		ImageLoader.getInstance().displayImage(bean.getIcon(), holder.icon);
		holder.name.setText(bean.getName());
		// A count of 2 shows as x2. The price is shown as given, after a ￥ sign, with no
		// formatting.
		holder.count.setText("x" + bean.getCount());
		holder.price.setText("￥" + bean.getPrice());
		return convertView;
	}

	private static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView count;
		TextView price;
	}
}
