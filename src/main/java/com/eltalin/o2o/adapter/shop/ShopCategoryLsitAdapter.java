/*
 * Feeds a ListView of shop categories. Each row shows the category name and, when
 * ShopCategoryBean.getNum is positive, a count badge. Rows are recycled through a ViewHolder kept
 * as the view's tag.
 */
package com.eltalin.o2o.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.o2o.bean.ShopCategoryBean;

import java.util.List;

public class ShopCategoryLsitAdapter extends BaseAdapter {

	private List<ShopCategoryBean> categoryDatas;

    private Context context;
    private LayoutInflater mInflater;
    
	public List<ShopCategoryBean> getCategoryDatas() {
		return categoryDatas;
	}

	/**
	 * Only swaps the reference; notifyDataSetChanged must follow for the list to refresh.
	 */
	public void setCategoryDatas(List<ShopCategoryBean> categoryDatas) {
		this.categoryDatas = categoryDatas;
	}

	public ShopCategoryLsitAdapter(Context context, List<ShopCategoryBean> categoryDatas) {
        this.categoryDatas = categoryDatas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categoryDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflation and view lookups happen only for a fresh row; recycled rows reuse the tagged
		// holder.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_shopcategory, null);
			viewHolder = new ViewHolder();
			viewHolder.mainitemTxt = (TextView) convertView
					.findViewById(R.id.mainitem_txt);
			viewHolder.tvShopcarNum = (TextView) convertView
					.findViewById(R.id.tv_shopcar_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
        ShopCategoryBean shopCategoryBean = categoryDatas.get(position);
		viewHolder.mainitemTxt.setText(shopCategoryBean.getName());
		// A count of 0 or less hides the badge, e.g. 2 shows "2" and 0 shows nothing. Hiding it
		// explicitly keeps a recycled row from showing the previous category's count.
		if (shopCategoryBean.getNum() > 0) {
			viewHolder.tvShopcarNum.setText(shopCategoryBean.getNum() + "");
			viewHolder.tvShopcarNum.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvShopcarNum.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView mainitemTxt;
		TextView tvShopcarNum;
	}

}
