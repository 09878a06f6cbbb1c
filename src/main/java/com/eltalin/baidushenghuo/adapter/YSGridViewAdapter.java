/*
 * Shows one page of a restaurant list in a grid. curIndex picks the page and pageSize sets how
 * many items a page holds. Every position is turned into the absolute index curIndex * pageSize +
 * position, and each cell shows the shop name with its image loaded by Glide.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.RestaurantListBean;
import com.eltalin.baidushenghuo.views.CircleImageView;

import java.util.List;

public class YSGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;                        // 视图容器
    private List<RestaurantListBean.DataBean> mData;
    private int curIndex;
    private int pageSize;
    private Context mcontext;

    public YSGridViewAdapter(Context context, List<RestaurantListBean.DataBean> mData, int curIndex, int pageSize) {

        inflater = LayoutInflater.from(context);
        this.mData = mData;
        this.mcontext = context;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Gives a full page unless the data ends inside it, e.g. 10 items with pageSize 8 give 8
        // on page 0 and 10 - 8 = 2 on page 1.
        return (mData.size() > (curIndex + 1) * pageSize ? pageSize :
                (mData.size() - curIndex * pageSize));
    }

    @Override
    public RestaurantListBean.DataBean getItem(int position) {
        return mData.get(curIndex * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute list index, not the position within the page.
        return curIndex * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 自定义视图
        if (convertView == null) {
            // Passing the parent with false applies the cell's layout params without attaching it
            // twice.
            convertView = inflater.inflate(R.layout.item_restaurant_gridview, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv = (CircleImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final int pos = position + curIndex * pageSize;
        holder.tv.setText(mData.get(pos).getShopName());
        // Caches the source image on disk, scales it to 200x200, and shows icon_no_pic both while
        // loading and on failure.
        Glide.with(mcontext).load(mData.get(pos).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).placeholder(R.drawable.icon_no_pic).error(R.drawable.icon_no_pic).into(holder.iv);//加载图片

        return convertView;
    }

    private class ViewHolder {
        TextView tv;
        CircleImageView iv;
    }
}
