/*
 * Stacks the pictures of a single goods in a list, one image row per GoodsImagesListBean, with
 * Glide fetching each URL into the row's ImageView. The list is kept by reference, and a null list
 * gives no rows. Recycled rows reach their ImageView through the ViewHolder in the tag.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;

import java.util.List;

/**
 * The pictures of a goods, one under another.
 */
public class SingLeGoodAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SingleGoodsBean.InfoBean.GoodsImagesListBean> mList;

    public SingLeGoodAdapter(Context context, List<SingleGoodsBean.InfoBean.GoodsImagesListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SingleGoodsBean.InfoBean.GoodsImagesListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates item_single_good_image once; recycled rows skip both the inflation
        // and the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_single_good_image, parent, false);
            holder = new ViewHolder();
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SingleGoodsBean.InfoBean.GoodsImagesListBean bean = getItem(position);
        // Glide is asked again on every bind. Glide replaces any earlier request on the same
        // ImageView, so a recycled row ends up with this row's picture.
        Glide.with(mContext).load(bean.getUrl()).into(holder.iv_image);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_image;
    }
}
