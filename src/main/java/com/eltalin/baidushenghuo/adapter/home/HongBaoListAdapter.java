/*
 * Fills the list in the red-envelope pop-up with one row per RedEnvelopesBean.DataBean: the
 * amount, the spending needed and the end of validity. Each text is built by joining string
 * resources with bean values. Rows are recycled by reusing convertView, but their three TextViews
 * are looked up again on every call since no holder is kept. The list is kept by reference, and a
 * null list shows no rows.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

/**
 * The red envelopes shown in the home screen's pop-up: amount, the order total it needs, and
 * until when it can be used.
 */
public class HongBaoListAdapter extends BaseAdapter {

    private final Context context;
    private final List<RedEnvelopesBean.DataBean> mList;

    public HongBaoListAdapter(Context context, List<RedEnvelopesBean.DataBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RedEnvelopesBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hongbao_list, parent, false);
        }
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
        TextView tvCondition = (TextView) convertView.findViewById(R.id.tv_condition);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        RedEnvelopesBean.DataBean bean = getItem(position);
        // The currency text is put in front of the price exactly as getPrice returns it.
        tvMoney.setText(context.getResources().getString(R.string.currency) + bean.getPrice());
        // The condition reads as the Satisfy text, then getPriceRang, then the Available text,
        // joined with no separators added here.
        tvCondition.setText(context.getResources().getString(R.string.Satisfy) + bean.getPriceRang() + context.getResources().getString(R.string.Available));
        // A missing end time clears the field; otherwise a recycled row would keep the date of the
        // row it showed before.
        if (bean.getEndTime() != null) {
            tvTime.setText(context.getResources().getString(R.string.Period_of_validity_to) + DateTimeUtils.timeStamp3Date(bean.getEndTime()));
        } else {
            tvTime.setText("");
        }
        return convertView;
    }
}
