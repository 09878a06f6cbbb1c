/*
 * Shows each specification kind of a shop next to the value currently chosen for it, one
 * ShopSpecsTypeBean.DataBean per row. The adapter reads whatever getSelSpecs returns at bind time.
 * After the chosen value in the beans changes, only notifyDataSetChanged makes the new choice
 * appear. A null list gives no rows, and reused rows take their TextViews from the ViewHolder in
 * the tag.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;

import java.util.List;

/**
 * A shop's specification kinds (room, table ...) with the one chosen of each, on the shop screen.
 */
public class ShopSpecsTypeAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ShopSpecsTypeBean.DataBean> mList;

    public ShopSpecsTypeAdapter(Context context, List<ShopSpecsTypeBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ShopSpecsTypeBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a row that was not recycled inflates item_shop_specs_type and stores its holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_specs_type, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_sel_specs = (TextView) convertView.findViewById(R.id.tv_sel_specs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopSpecsTypeBean.DataBean bean = getItem(position);
        holder.tv_name.setText(bean.getName());
        // The chosen value is taken from the bean at every bind, so the adapter keeps no selection
        // state of its own.
        holder.tv_sel_specs.setText(bean.getSelSpecs());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_sel_specs;
    }
}
