/*
 * Lists floor beans by name, one per row, reusing rows through a ViewHolder kept in each view's
 * tag. The bean list is held as given and read on each bind.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.FloorNoBean;

import java.util.List;

/**
 * The floors (buildings) an address can be in, one name per row.
 */
public class FloorNoAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<FloorNoBean.DataBean> mList;

    public FloorNoAdapter(Context context, List<FloorNoBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FloorNoBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and looked up; recycled rows bring their holder with them.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_floor_no, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FloorNoBean.DataBean bean = getItem(position);
        // Set on every bind because a recycled row still shows the previous floor's name.
        holder.tv_name.setText(bean.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
    }
}
