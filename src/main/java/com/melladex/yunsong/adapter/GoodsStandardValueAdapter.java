/*
 * Lists the standard values of a dish as text rows and marks each one whose isCheched flag is set.
 * That value's text view is put in the selected state and coloured #f37221, and all others get
 * #333333. Which value is chosen lives in the beans, so a caller changes the flags and refreshes
 * the list.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.graphics.Color;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.GoodsStandardValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The standards of a dish, the chosen one highlighted.
 */
public class GoodsStandardValueAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<GoodsStandardValue> data = new ArrayList<GoodsStandardValue>();

	public GoodsStandardValueAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<GoodsStandardValue> data) {
		// Null becomes an empty list, so getCount never fails.
		this.data = data == null ? new ArrayList<GoodsStandardValue>() : data;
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
			convertView = inflater.inflate(R.layout.item_standard_value, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.standard_name_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsStandardValue bean = data.get(position);
		holder.name.setText(bean.getName());
		// Both the state and the colour are set on every bind, so a recycled row never keeps the
		// highlight of the value it showed before.
		holder.name.setSelected(bean.isCheched());
		holder.name.setTextColor(bean.isCheched() ? Color.parseColor("#f37221") : Color.parseColor("#333333"));
		return convertView;
	}

	private static class ViewHolder {
		TextView name;
	}
}
