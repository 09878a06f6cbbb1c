/*
 * Shows the keywords of past searches, one text row per SearchHisBean, reusing rows through a
 * holder tag. setData keeps the given list, using an empty one for null. It does not refresh the
 * view, so the caller calls notifyDataSetChanged after it.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.SearchHisBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history keywords.
 */
public class KeyWordAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<SearchHisBean> data = new ArrayList<SearchHisBean>();

	public KeyWordAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<SearchHisBean> data) {
		this.data = data == null ? new ArrayList<SearchHisBean>() : data;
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
		// The position doubles as the id, so ids are not stable across a new list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_keyword, null);
			holder = new ViewHolder();
			holder.keyword = (TextView) convertView.findViewById(R.id.keyword_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchHisBean bean = data.get(position);
		// A recycled row gets the new text every time, so no old keyword remains.
		holder.keyword.setText(bean.getKey_word());
		return convertView;
	}

	private static class ViewHolder {
		TextView keyword;
	}
}
