/*
 * Shows the offered search words as grid cells, one HomeSearchBean name per cell. The list is kept
 * by reference, and a null list gives an empty grid. Each cell reuses its TextView through the
 * ViewHolder in the view's tag.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeSearchBean;

import java.util.List;

/**
 * The search words offered under the search box, one tag per cell.
 */
public class SearchGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<HomeSearchBean> mList;

    public SearchGridViewAdapter(Context context, List<HomeSearchBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HomeSearchBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already has its holder in its tag, so item_search_gridview is inflated
        // and searched only when no view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeSearchBean bean = getItem(position);
        // The name is written on every bind, so a reused cell does not keep the word of the cell
        // it showed before.
        holder.tv_name.setText(bean.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
    }
}
