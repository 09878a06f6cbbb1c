/*
 * Lists goods search results, each row binding a bean's name, description and image. Rows are
 * reused through a ViewHolder kept in the view tag, and Glide fetches the image.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.GoodsSearchBean;

import java.util.List;

/**
 * Goods found by the home search: picture, name and description.
 */
public class GoodsSearchAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<GoodsSearchBean.DataBean> mList;

    public GoodsSearchAdapter(Context context, List<GoodsSearchBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public GoodsSearchBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and have their three views looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_search, parent, false);
            holder = new ViewHolder();
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_descs = (TextView) convertView.findViewById(R.id.tv_descs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsSearchBean.DataBean bean = getItem(position);
        // The texts are rebound each time because a reused row still shows the previous item.
        holder.tv_name.setText(bean.getName());
        holder.tv_descs.setText(bean.getDescs());
        // Glide loads in the background and replaces any earlier request on this reused ImageView,
        // so a fast scroll does not leave another row's picture here.
        Glide.with(mContext).load(bean.getImageUrl()).into(holder.iv_image);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_image;
        TextView tv_name;
        TextView tv_descs;
    }
}
