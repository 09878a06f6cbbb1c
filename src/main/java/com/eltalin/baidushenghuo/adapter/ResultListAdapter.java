/*
 * Lists City results by name, one TextView row each. changeData swaps in a new list and refreshes
 * the view, so one adapter can serve every search. getView reuses a recycled row's layout but
 * looks up its TextView on every bind, because no holder is kept.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.City;

import java.util.List;

/**
 * The cities matching the text typed in the city list's search box.
 */
public class ResultListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Replaced by changeData and possibly null; null shows no rows.
     */
    private List<City> mCities;

    public ResultListAdapter(Context context, List<City> cities) {
        this.mContext = context;
        this.mCities = cities;
    }

    public void changeData(List<City> list) {
        // The new list is held as given, and notifyDataSetChanged makes the list view fetch the
        // count and rows again.
        this.mCities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        // Throws for a position outside the list, as List.get does.
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Only the layout is reused; the TextView lookup below runs each time.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_listview, parent, false);
        }
        TextView tvName = (TextView) view.findViewById(R.id.tv_item_result_listview_name);
        tvName.setText(getItem(position).getName());
        return view;
    }
}
