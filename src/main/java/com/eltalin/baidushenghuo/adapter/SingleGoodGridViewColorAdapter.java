/*
 * Lays out a goods' colour values as grid cells and marks one of them selected, starting with the
 * first. changeSelected stores the tapped index and redraws. getView then sets each cell's
 * selected state by comparing its position with that index, so the look of a chosen cell comes
 * from the cell layout's selected state. The list is kept by reference, and a null list gives no
 * cells.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;

import java.util.List;

/**
 * The colour values of a goods; the chosen one is drawn selected (the first at the start).
 */
public class SingleGoodGridViewColorAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SingleGoodsBean.InfoBean.goodsSpecsValListBean.itemsBean> mList;

    /**
     * Index of the chosen colour. It is 0 at creation, so the first value shows as chosen before
     * any tap.
     */
    private int selectedPosition = 0;

    /** Marks the tapped value as the chosen one. */
    public void changeSelected(int position) {
        // Tapping the cell already chosen does nothing, which avoids a redraw. Any other index is
        // stored and the grid redrawn; an index beyond the list leaves no cell selected.
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public SingleGoodGridViewColorAdapter(Context context, List<SingleGoodsBean.InfoBean.goodsSpecsValListBean.itemsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SingleGoodsBean.InfoBean.goodsSpecsValListBean.itemsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_single_good_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SingleGoodsBean.InfoBean.goodsSpecsValListBean.itemsBean bean = getItem(position);
        holder.tv_name.setText(bean.getName());
        // The selected state is set to false as well as true, because a recycled cell keeps the
        // state of the cell it showed before.
        holder.tv_name.setSelected(position == selectedPosition);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
    }
}
