/*
 * Lists the places matching a typed address, each row showing a SiteBean's name above its street
 * address. The list is kept by reference and read through getItem, and a null list shows no rows.
 * Reused rows find their two TextViews through the ViewHolder in the view's tag.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.common.bean.SiteBean;

import java.util.List;

/**
 * Places matching the typed address: name and street address of each.
 */
public class SelectAddressPopAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SiteBean> mList;

    public SelectAddressPopAdapter(Context context, List<SiteBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SiteBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating item_select_address_pop and looking up its views happens only for a new row;
        // recycled rows bring their holder along in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_address_pop, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SiteBean bean = getItem(position);
        // Both fields are rewritten on each bind, so a recycled row shows only this place's name
        // and address.
        holder.tv_name.setText(bean.getName());
        holder.tv_address.setText(bean.getAdress());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_address;
    }
}
