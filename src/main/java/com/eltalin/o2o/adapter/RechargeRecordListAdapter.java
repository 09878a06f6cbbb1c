/*
 * Shows recharge records in a ListView, one row per bean in the list given at construction.
 * getView inflates a row only when no recycled view is offered and caches its three TextViews in a
 * ViewHolder stored as the view's tag. It then fills them from the bean at that position. Null
 * fields become 0 or an empty string, so a recycled row does not keep an older record's text.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.o2o.bean.ReChargeRecordBean;

import java.util.List;

/**
 * The wallet's recharge history: amount, time and note of each recharge.
 */
public class RechargeRecordListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ReChargeRecordBean.DataBean> list;

    public RechargeRecordListAdapter(Context context, List<ReChargeRecordBean.DataBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as tag, so findViewById runs once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recharge_record, parent, false);
            holder = new ViewHolder();
            holder.tvMoney = (TextView) convertView.findViewById(R.id.item_recharge_record_tv_money);
            holder.tvTime = (TextView) convertView.findViewById(R.id.item_recharge_record_tv_time);
            holder.tvNote = (TextView) convertView.findViewById(R.id.item_recharge_record_tv_note);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReChargeRecordBean.DataBean dataBean = list.get(position);
        // The amount reads as a plus sign, then the money flag from sysCommon, then the amount:
        // for 25.5 that gives "+", the flag and 25.5. A null amount prints 0.
        holder.tvMoney.setText("+" + sysCommon.getMoneyFlag(context) + (dataBean.getMoney() == null ? 0 : dataBean.getMoney()));
        holder.tvTime.setText(dataBean.getCreateTime() == null ? "" : DateTimeUtils.timeStamp3Date(dataBean.getCreateTime()));
        holder.tvNote.setText(dataBean.getNote() == null ? "" : dataBean.getNote());
        return convertView;
    }

    static class ViewHolder {
        TextView tvMoney, tvTime, tvNote;
    }
}
