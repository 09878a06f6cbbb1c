/*
 * Fills a list with schools, each row showing the school's name and city from a
 * SchoolBean.DataBean. getView inflates item_more_school only when no row is recycled, caches the
 * two TextViews in a tagged ViewHolder, and fills both on every bind. getItem gives a click
 * handler the whole bean, and the list is held by reference, so it is refreshed through
 * notifyDataSetChanged.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SchoolBean;

import java.util.List;

/**
 * The schools (service areas) to choose from, each with its city.
 */
public class MoreSchoolAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * May be null; getCount then reports an empty list.
     */
    private final List<SchoolBean.DataBean> mList;

    public MoreSchoolAdapter(Context context, List<SchoolBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SchoolBean.DataBean getItem(int position) {
        // Throws for a position outside the list, as List.get does.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById happen only for a new row; recycled rows reuse the tag's
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_more_school, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SchoolBean.DataBean bean = getItem(position);
        // Both fields are written every time, so a recycled row shows only the current school.
        holder.tv_name.setText(bean.getName());
        holder.tv_city.setText(bean.getCity());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_city;
    }
}
