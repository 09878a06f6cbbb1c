/*
 * Base for list adapters that use a single item layout. The layout id is fixed at construction,
 * getView inflates it only when no recycled view is passed, and the subclass's setItemData fills
 * the row. setData swaps in the given list and redraws.
 */
package com.eltalin.baidushenghuo.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows all use one item layout; subclasses fill a row in setItemData.
 */
public abstract class BTAdapterBase<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    private final int itemXmlId;

    public BTAdapterBase(Context context, int itemXmlId) {
        this.mContext = context;
        this.itemXmlId = itemXmlId;
    }

    public void setData(List<T> list) {
        // The caller's list itself is stored, so later changes to it appear after
        // notifyDataSetChanged. Null becomes an empty list, so getCount can always read mList.
        this.mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemXmlId, parent, false);
        }
        // Recycled views come back unchanged, so setItemData has to set every field of the row, or
        // the row keeps the previous item's content.
        setItemData(convertView, getItem(position), position);
        return convertView;
    }

    protected abstract void setItemData(View convertView, T item, int position);
}
