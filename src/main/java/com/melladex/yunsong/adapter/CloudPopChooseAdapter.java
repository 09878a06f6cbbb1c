/*
 * Feeds a list of CloudPopChooseBean choices to a list view, one row each. A row shows the name
 * and a tick on the checked bean. When the adapter was made with what 1112 and the bean has a fee,
 * it also shows the fee after a ￥ sign. setData does not notify the view, so a caller calls
 * notifyDataSetChanged after it.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.CloudPopChooseBean;
import com.melladex.yunsong.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a pop-up list, the ticked one marked. For the delivery fee list (what 1112) the
 * fee is shown beside the name.
 */
public class CloudPopChooseAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Fixed at construction; only the value 1112 turns on the fee column.
	 */
	private int what;
	private List<CloudPopChooseBean> data = new ArrayList<CloudPopChooseBean>();

	public CloudPopChooseAdapter(Context context, int what) {
		this.mContext = context;
		this.what = what;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<CloudPopChooseBean> data) {
		// Keeps the caller's list itself, so later changes to it show on the next refresh; null
		// becomes an empty list.
		this.data = data == null ? new ArrayList<CloudPopChooseBean>() : data;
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
			convertView = inflater.inflate(R.layout.item_pop_choose, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.choose_name_txt);
			holder.fee = (TextView) convertView.findViewById(R.id.choose_fee_txt);
			holder.checked = (ImageView) convertView.findViewById(R.id.choose_checked_imv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CloudPopChooseBean bean = data.get(position);
		holder.name.setText(bean.getName());
		if (what == 1112 && !StringUtil.isNullOrEmpty(bean.getFee())) {
			holder.fee.setVisibility(View.VISIBLE);
			holder.fee.setText("￥" + bean.getFee());
		} else {
			// GONE rather than INVISIBLE, so the row takes no room for the fee. This branch also
			// resets a recycled row that showed a fee before.
			holder.fee.setVisibility(View.GONE);
		}
		// INVISIBLE keeps the tick's space, so names line up whether or not they are ticked.
		holder.checked.setVisibility(bean.isChecked() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	private static class ViewHolder {
		TextView name;
		TextView fee;
		ImageView checked;
	}
}
