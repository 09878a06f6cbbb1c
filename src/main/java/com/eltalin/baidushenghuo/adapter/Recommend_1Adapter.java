/*
 * Shows shop-type images in a RecyclerView and reports taps to an optional listener with the
 * tapped item and its position. setData replaces the list, turning null into an empty one, and
 * redraws; the constructor stores its list as given. The listener is checked during binding, so it
 * must be set before rows are bound for them to respond to taps.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Recommend_1Adapter extends RecyclerView.Adapter<Recommend_1Adapter.ChooseReleaseHolder> {

    /**
     * Stays null until setOnItemClickListener is called; rows bound while it is null get no click
     * handler.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private WeakReference<RecyclerView> mRecyclerView;
    private Context mContext;
    private List<HomeShopTypeBean.DataBean> mData;

    public Recommend_1Adapter(Context context, List<HomeShopTypeBean.DataBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    public void setData(List<HomeShopTypeBean.DataBean> mData) {
        if (mData != null) {
            this.mData = mData;
        } else {
            this.mData = new ArrayList<>();
        }
        notifyDataSetChanged();

    }

    @Override
    public ChooseReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mRecyclerView == null) {
            // Kept weakly and set once, from the first created holder's parent.
            mRecyclerView = new WeakReference<>((RecyclerView) parent);
        }
        return new ChooseReleaseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_gridview1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChooseReleaseHolder viewHolder, final int position) {
        final HomeShopTypeBean.DataBean info = mData.get(position);


        // Images are decoded at 750x750, cached from source on disk, and replaced by a placeholder
        // on failure.
        Glide.with(mContext)
                .load(info.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(750, 750)
                .error(R.drawable.icon_no_pic)
                .into(viewHolder.iv_image);

        // The bound item is kept on the row so other code holding the view can read which item it
        // shows.
        viewHolder.itemView.setTag(info);
        //如果给RecyclerView的Item配置了点击事件
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was last bound.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, info, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    //自定义条目点击事件的接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the tapped row's view, its data item and its adapter position at bind time.
         */
        void onItemClick(View view, HomeShopTypeBean.DataBean homeBannerCatesInfo, int position);
    }

    //自定义设置条目点击事件的方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Holds the single image view so the lookup runs once per created row.
     */
    public class ChooseReleaseHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        public ChooseReleaseHolder(View convertView) {
            super(convertView);
            iv_image = convertView.findViewById(R.id.iv_image);
        }
    }


}
