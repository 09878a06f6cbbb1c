/*
 * Holds the item list that an AutoFlowLayout reads through getCount and getItem, while subclasses
 * build each item's view.
 */
package com.eltalin.baidushenghuo.utils;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of an {@link AutoFlowLayout}, one per item of its list.
 */
public abstract class FlowAdapter<T> {
    private final List<T> mList;

    public FlowAdapter(List<T> list) {
        this.mList = list;
    }

    public int getCount() {
        // A null list counts as empty. getItem still needs a real list.
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public abstract View getView(int position);
}
