/*
 * Feeds a list of GoodsCategoryBean rows into an AdapterView, drawing each row from
 * item_food_category with the bean's name and a highlighted or plain look chosen by its isChecked
 * flag. The caller supplies the list through setListBean, changes the checked flags and refreshes
 * the view. getView reads the flags again on every bind, so the look follows the current bean
 * state. Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.GoodsCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryListAdapter extends BaseAdapter {


	private Context mContext;

	/**
	 * Starts as an empty list so getCount returns 0 before any data arrives; setListBean replaces
	 * it as a whole rather than copying it.
	 */
	private List<GoodsCategoryBean> listBean;
	
	private LayoutInflater inflater;

	

	public GoodsCategoryListAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		listBean = new ArrayList<GoodsCategoryBean>();
		
	}



	

	/**
	 * Keeps the caller's list by reference and does not refresh anything itself, so the caller
	 * must call notifyDataSetChanged afterwards. The list must not be null, since getCount calls
	 * size() on it.
	 */
	public void setListBean(List<GoodsCategoryBean> listBean) {
		this.listBean = listBean;
	}



	@Override
	public int getCount() {
		return listBean.size();
	}

	@Override
	public Object getItem(int position) {
		return listBean.get(position);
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
			convertView = inflater.inflate(R.layout.item_food_category, null);
			holder.tv_three_list = (TextView) convertView.findViewById(R.id.item_category_txt);
			holder.item_category_order_bar_imv = (ImageView) convertView
					.findViewById(R.id.item_category_order_bar_imv);
			holder.item_category_order_lay = (RelativeLayout) convertView
					.findViewById(R.id.item_category_order_lay);
			holder.right_line = convertView.findViewById(R.id.right_line);
			holder.right_line.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_three_list.setText(listBean.get(position).getName());
		
		GoodsCategoryBean tag = listBean.get(position);
		
		// Both branches set the text colour, background, bar visibility and right line, so a
		// recycled row never keeps the look of the item it showed before.
		if (tag.isChecked()) {
			holder.tv_three_list.setTextColor(Color.parseColor("#F37221"));
			holder.item_category_order_lay.setBackgroundColor(Color
					.parseColor("#ffffff"));
			
			holder.item_category_order_bar_imv.setVisibility(View.VISIBLE);
			holder.right_line.setVisibility(View.GONE);
		} else {
			holder.tv_three_list.setTextColor(Color.parseColor("#646464"));
			holder.item_category_order_lay.setBackgroundColor(Color
					.parseColor("#f0f0f0"));
			holder.item_category_order_bar_imv.setVisibility(View.GONE);
			holder.right_line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	class ViewHolder {
		TextView tv_three_list;
		ImageView item_category_order_bar_imv;
		RelativeLayout item_category_order_lay;
		View right_line;

	}

	

}
