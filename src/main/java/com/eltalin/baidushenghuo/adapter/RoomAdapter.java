/*
 * Fills a list with one row per booked specification of an order, showing the specification kind
 * next to the chosen name. The list handed in is kept by reference, so changes to it show only
 * after the owner calls notifyDataSetChanged. getView reads each row through getItem, and a reused
 * row gets its TextViews back from the ViewHolder stored in its tag.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;

import java.util.List;

/**
 * The booked specifications of an order (room, table ...): the kind and the one chosen.
 */
public class RoomAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<OrderDetailBean.InfoBean.SpecsBean> mList;

    public RoomAdapter(Context context, List<OrderDetailBean.InfoBean.SpecsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public OrderDetailBean.InfoBean.SpecsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates item_room and looks up its two TextViews. The holder kept in
        // the tag lets a recycled row skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_room, parent, false);
            holder = new ViewHolder();
            holder.tv_specs_type_name = (TextView) convertView.findViewById(R.id.tv_specs_type_name);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetailBean.InfoBean.SpecsBean bean = getItem(position);
        // Both texts are set on every call, because a recycled row still shows the kind and name
        // of the row it showed before.
        holder.tv_specs_type_name.setText(bean.getSpecsTypeName());
        holder.tv_name.setText(bean.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_specs_type_name;
        TextView tv_name;
    }
}
