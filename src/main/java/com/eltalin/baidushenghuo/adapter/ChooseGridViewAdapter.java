/*
 * Shows a list of plain strings as grid cells with one text label each, reusing cells through a
 * ViewHolder stored in the view tag.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;

import java.util.List;

/**
 * The values of an attribute to choose from, one per cell.
 */
public class ChooseGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;

    public ChooseGridViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Uses the same cell layout as GoodGridViewrAdapter but sets only its text, never its
        // selected state.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_single_good_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The string itself is the label, and it overwrites a recycled cell's old text on every
        // bind.
        String bean = getItem(position);
        holder.tv_name.setText(bean);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
    }
}
