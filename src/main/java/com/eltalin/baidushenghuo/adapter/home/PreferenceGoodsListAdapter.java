/*
 * Binds a list of goods beans to RecyclerView rows, each showing a name, a price and an image
 * loaded through Glide. The list is swapped through setData, which turns null into an empty list
 * and then redraws every row. Each bound row carries its bean as the view tag. When a click
 * listener has been set, the row's click handler reads that tag back and passes it on with the
 * bound position.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.home.PreferenceGoodsListBean;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PreferenceGoodsListAdapter extends RecyclerView.Adapter<PreferenceGoodsListAdapter.CategoryGoodsHolder>
        implements Serializable {
    private PreferenceGoodsListAdapter.CategoryGoodsListener mListener;
    private Activity mContext;
    private WeakReference<RecyclerView> mRecyclerView;
    /**
     * Replaced as a whole by setData and read by both getItemCount and onBindViewHolder, so it has
     * to hold a list before the RecyclerView lays out.
     */
    private List<PreferenceGoodsListBean.DataBean> mData; //商品列表数据源
    private PreferenceGoodsListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public PreferenceGoodsListAdapter(Activity context, List<PreferenceGoodsListBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * A null argument becomes a fresh empty list, so getItemCount returns 0 instead of reading a
     * null list; notifyDataSetChanged then rebinds all visible rows.
     */
    public void setData(List<PreferenceGoodsListBean.DataBean> data) {
        if (data != null) {
            this.mData = data;
        } else {
            this.mData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public PreferenceGoodsListAdapter.CategoryGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent seen is kept, and only weakly, so the adapter does not keep the
        // RecyclerView alive.
        if (null == mRecyclerView) {
            mRecyclerView = new WeakReference<RecyclerView>((RecyclerView) parent);
        }
        return new PreferenceGoodsListAdapter.CategoryGoodsHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_preference_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PreferenceGoodsListAdapter.CategoryGoodsHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position).getName());
        // The price is shown as a yuan sign followed by whatever getPrice returns, turned into
        // text by string concatenation.
        holder.tv_price.setText("￥" + mData.get(position).getPrice());

        // The placeholder shows while the image loads, and the launcher icon replaces it if the
        // load fails.
        Glide.with(mContext).load(mData.get(position).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存加载后的图片资源
                .placeholder(R.drawable.icon_no_pic)
                .error(R.mipmap.ic_launcher).into(holder.iv_image);
        holder.itemView.setTag(mData.get(position));//设置数据对象为view的tag
        // The handler is attached only if a listener exists at bind time, so rows bound before
        // setOnItemClickListener have no click handling until they are bound again.
        if (null != mOnItemClickListener) {
            //为Item设置点击监听器，并且在点击的时候回调接口方法，用于实现Item的单击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean comes from the tag set just above, and position is the one captured
                    // at this bind, not looked up at click time.
                    mOnItemClickListener.onItemClick(holder.itemView, (PreferenceGoodsListBean.DataBean) v.getTag(), position);
                }
            });
        }
    }

    /**
     * Takes effect for rows bound from now on; it does not rebind the rows already on screen.
     */
    public void setOnItemClickListener(PreferenceGoodsListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the three views once per inflated row, so each bind only sets their content.
     */
    public class CategoryGoodsHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;//商品图片
        TextView tv_name; //商品名称
        TextView tv_price; //商品价格

        public CategoryGoodsHolder(View convertView) {
            super(convertView);
            iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        }
    }

    public interface CategoryGoodsListener {
        public void onSelected(Long id, HomeShopTypeBean.DataBean bean);
    }

    /**
     * 用于RecyclerView的点击事件回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PreferenceGoodsListBean.DataBean data, int position);
    }


}
