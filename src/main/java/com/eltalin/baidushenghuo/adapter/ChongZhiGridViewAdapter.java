/*
 * Lists recharge tiers in a grid and turns each rule bean into two labels through string
 * resources. Cells are reused through a ViewHolder kept in the view's tag.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.ChongZhiListBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The recharge offers: each cell is an amount to pay in and the bonus it earns.
 */
public class ChongZhiGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ChongZhiListBean.DataBean.RuleListBean> mList;
    /**
     * Drops trailing zeros and keeps at most two decimals: 100.0 shows as 100, 12.50 as 12.5 and
     * 3.456 as 3.46. It is shared by all instances and used while binding on the UI thread.
     */
    private static final DecimalFormat DoubleFormat = new DecimalFormat("0.##");

    public ChongZhiGridViewAdapter(Context context, List<ChongZhiListBean.DataBean.RuleListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid never asks for an item.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ChongZhiListBean.DataBean.RuleListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh cell is inflated and has its labels looked up; a recycled cell brings them
        // back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chongzhi_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv_rang = (TextView) convertView.findViewById(R.id.tv_rang);
            holder.tv_award = (TextView) convertView.findViewById(R.id.tv_award);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChongZhiListBean.DataBean.RuleListBean bean = getItem(position);
        // Each formatted number is the argument of its format string. Both labels are rebound on
        // every call because a recycled cell still holds the previous tier's text.
        holder.tv_rang.setText(mContext.getString(R.string.recharge_rang, DoubleFormat.format(bean.getRang())));
        holder.tv_award.setText(mContext.getString(R.string.recharge_award, DoubleFormat.format(bean.getAward())));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_rang;
        TextView tv_award;
    }
}
