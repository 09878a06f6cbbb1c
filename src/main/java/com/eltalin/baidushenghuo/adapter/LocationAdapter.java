/*
 * Lists AMap PoiItem results, putting each item's title and snippet into a two-line row. getCount
 * sizes the list, getItem returns the PoiItem, and getView fills the row from a ViewHolder stored
 * in the tag of a recycled view. The list is not copied, so the caller changes it and then calls
 * notifyDataSetChanged to refresh the rows.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * The places found around the map's centre: name and address of each.
 */
public class LocationAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * May be null; that counts as no results.
     */
    private final List<PoiItem> mList;

    public LocationAdapter(Context context, List<PoiItem> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PoiItem getItem(int position) {
        // Returns the PoiItem itself, so a click handler can read more than the title and snippet
        // from it.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated once and its TextViews are cached in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_location, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_snippet = (TextView) convertView.findViewById(R.id.tv_snippet);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem bean = getItem(position);
        // Both texts are set on every bind, so a recycled row shows only the current place.
        holder.tv_title.setText(bean.getTitle());
        holder.tv_snippet.setText(bean.getSnippet());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_title;
        TextView tv_snippet;
    }
}
