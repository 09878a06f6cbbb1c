/*
 * Feeds a ListView-style widget with shops, one row per TimeShopListBean.DataBean showing the shop
 * name and a large image loaded by Glide. Clicks on a row go to an optional OnItemClickListener
 * along with the bean and its position.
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
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.o2o.bean.TimeShopListBean;

import java.util.List;

public class PreferredShopAdapter extends BaseAdapter {
    /**
     * Used directly as the backing list. getCount and getItem read it on every call, so it must be
     * non-null.
     */
    private List<TimeShopListBean.DataBean> mDatas;
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PreferredShopAdapter(List<TimeShopListBean.DataBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public List<TimeShopListBean.DataBean> getDatas() {
        return mDatas;
    }

    /**
     * Only swaps the reference; visible rows change once notifyDataSetChanged is called.
     */
    public void setDatas(List<TimeShopListBean.DataBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int positon) {
        return mDatas.get(positon);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Inflates the row layout only when no reusable view is given, and caches the found child
        // views in a ViewHolder stored as the view's tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_timeshop, null);
            viewHolder = new ViewHolder();
            viewHolder.tvShopName = convertView.findViewById(R.id.item_timeshop_img_tv_shopname);
            viewHolder.imgBig = convertView.findViewById(R.id.item_timeshop_img_shop);
            viewHolder.imgSmall = convertView.findViewById(R.id.item_timeshop_img_shop_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TimeShopListBean.DataBean dataBean = mDatas.get(position);
        viewHolder.tvShopName.setText(dataBean.getShopName());
        Glide.with(mContext).load(dataBean.getImageUrl()).into(viewHolder.imgBig);

        // A fresh listener is attached on each bind so the captured position matches the row being
        // shown. The bean is read from mDatas at click time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null)
                    onItemClickListener.onItemClick(mDatas.get(position), position);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        public RoundedImageView   imgSmall;
        public TextView   tvShopName;
        public ImageView imgBig;
    }

    public interface OnItemClickListener{
        void onItemClick(TimeShopListBean.DataBean dataBean, int position);
    }


}
