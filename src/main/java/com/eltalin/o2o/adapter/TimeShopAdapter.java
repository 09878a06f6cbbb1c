/*
 * Backs a grid of time-limited shops with a plain BaseAdapter. Each cell shows the shop name and
 * image, and a click is forwarded with the bean and its position to an optional
 * OnItemClickListener. setDatas replaces the data list but does not call notifyDataSetChanged. The
 * grid shows the new list only once that is called.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.eltalin.o2o.bean.TimeShopListBean;

import java.util.List;

/**
 * The home screen's time-limited shops grid (TimeGoodsView): shop image and name; a tap goes to
 * the listener.
 */
public class TimeShopAdapter extends BaseAdapter {
    private List<TimeShopListBean.DataBean> mDatas;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public TimeShopAdapter(List<TimeShopListBean.DataBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<TimeShopListBean.DataBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_timeshop, null);
            viewHolder = new ViewHolder();
            viewHolder.tvShopName = convertView.findViewById(R.id.item_timeshop_img_tv_shopname);
            viewHolder.imgBig = convertView.findViewById(R.id.item_timeshop_img_shop);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TimeShopListBean.DataBean dataBean = mDatas.get(position);
        viewHolder.tvShopName.setText(dataBean.getShopName());
        Glide.with(mContext).load(dataBean.getImageUrl()).into(viewHolder.imgBig);
        // A new listener is set on every bind so a recycled cell reports its current position. The
        // bean is read from mDatas at click time, so after setDatas it comes from the new list.
        // With no listener set, taps do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mDatas.get(position), position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvShopName;
        ImageView imgBig;
    }

    /**
     * Implemented by the host to react to a tapped shop; it receives the bean and its position in
     * the grid.
     */
    public interface OnItemClickListener {
        void onItemClick(TimeShopListBean.DataBean data, int position);
    }
}
