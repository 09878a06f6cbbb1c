/*
 * Fills a pop-up list with shop types, showing only each type's name in an item_merchants_pop row.
 * getView reuses rows through a ViewHolder kept in the tag, and getItem returns the full bean so a
 * selection handler can read more than the name. The list is held by reference, so it is refreshed
 * with notifyDataSetChanged after the owner edits it.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;

import java.util.List;

/**
 * The shop types offered in the shop list's category filter, one name per row.
 */
public class MerchantsClassifyAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * May be null; getCount then gives zero.
     */
    private final List<HomeShopTypeBean.DataBean> mList;

    public MerchantsClassifyAdapter(Context context, List<HomeShopTypeBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HomeShopTypeBean.DataBean getItem(int position) {
        // Throws for a position outside the list, as List.get does.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when nothing was recycled; this row layout is the same one the region
            // list uses.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_merchants_pop, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeShopTypeBean.DataBean bean = getItem(position);
        // The name is set on every bind, which replaces the recycled row's text.
        holder.tv_name.setText(bean.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
    }
}
