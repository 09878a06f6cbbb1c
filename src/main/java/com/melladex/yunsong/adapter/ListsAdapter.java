/*
 * Lists BoutiqueGoodsCategory names in item_goodstwo_list rows. The checked entry gets red text, a
 * grey background and the goods_fenlei_line bar image; all others get dark text, a white
 * background and the itemline image. The list comes from setData, and getView reads isChecked on
 * each bind, so re-rendering after the caller changes the flags moves the highlight.
 */
package com.melladex.yunsong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.bean.BoutiqueGoodsCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品二级分类
 *
 */
public class ListsAdapter extends BaseAdapter {

	private List<BoutiqueGoodsCategory> data;

	private Context context;

	private LayoutInflater li;

	public ListsAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<BoutiqueGoodsCategory>();
	}

	/**
	 * A null list is ignored; an empty list is accepted and clears the rows.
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
			convertView = li.inflate(R.layout.item_goodstwo_list, null);
			holder.tv_two_list = (TextView) convertView
					.findViewById(R.id.tv_two_list);
			holder.iv_two_bar = (ImageView) convertView
					.findViewById(R.id.iv_two_bar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BoutiqueGoodsCategory tag = data.get(position);

		holder.tv_two_list.setText(tag.getName());

		// Each branch sets the text colour, background and bar image, so a recycled row shows only
		// the current item's state.
		if (tag.isChecked()) {
			holder.tv_two_list.setTextColor(Color.parseColor("#df0428"));
			holder.tv_two_list.setBackgroundColor(Color.parseColor("#f0f0f0"));
			holder.iv_two_bar.setImageResource(R.drawable.goods_fenlei_line);
		} else {
			holder.iv_two_bar.setImageResource(R.drawable.itemline);
			holder.tv_two_list.setTextColor(Color.parseColor("#323232"));
			holder.tv_two_list.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// The bar is made visible on every bind regardless of checked state; only its image
		// differs.
		holder.iv_two_bar.setVisibility(View.VISIBLE);
		return convertView;
	}

	class ViewHolder {
		TextView tv_two_list;
		ImageView iv_two_bar;
	}

}
