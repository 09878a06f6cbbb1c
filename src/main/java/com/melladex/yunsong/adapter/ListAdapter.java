/*
 * Lists BoutiqueGoodsCategory names in item_goodsthree_list rows, in one of two modes picked by
 * the constructor's int. In order mode (1), a row shows red text on grey when its bean is checked
 * and dark text on white otherwise. In category mode (2), rows get a grey background once at
 * inflation and no per-item styling.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.BoutiqueGoodsCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品三级分类
 *
 */
public class ListAdapter extends BaseAdapter {

	private List<BoutiqueGoodsCategory> data;

	private Context context;
	private LayoutInflater li;
	private final int ORDER_TYPE = 1;
	private final int CATEGORY_TYPE = 2;
	private int type;


	/**
	 * Any mode value other than 1 or 2 leaves the layout's own background and text colour in
	 * place.
	 */
	public ListAdapter(Context context, int i) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<BoutiqueGoodsCategory>();
		type = i;
	}

	/**
	 * A null list is ignored. Otherwise the list is kept by reference, and the caller must refresh
	 * the view.
	 */
	public void setData(List<BoutiqueGoodsCategory> data) {
		if (data != null) {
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
			convertView = li.inflate(R.layout.item_goodsthree_list, null);
			holder.tv_three_list = (TextView) convertView
					.findViewById(R.id.tv_three_list);
			if (type == ORDER_TYPE) {
				holder.tv_three_list.setBackgroundColor(Color
						.parseColor("#ffffff"));
			} else if (type == CATEGORY_TYPE) {
				holder.tv_three_list.setBackgroundColor(Color
						.parseColor("#f0f0f0"));
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BoutiqueGoodsCategory tag = data.get(position);
		holder.tv_three_list.setText(tag.getName());

		// Both order-mode branches set the text colour and the background, so a recycled row does
		// not carry over the previous item's highlight.
		if (type == ORDER_TYPE && tag.isChecked()) {
			holder.tv_three_list.setTextColor(Color.parseColor("#df0428"));
			holder.tv_three_list.setBackgroundColor(Color
					.parseColor("#f0f0f0"));
		} else if (type == ORDER_TYPE && !tag.isChecked()) {
			holder.tv_three_list.setTextColor(Color.parseColor("#323232"));
			holder.tv_three_list.setBackgroundColor(Color
					.parseColor("#ffffff"));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_three_list;

	}

}
