/*
 * RecyclerView adapter showing goods with image, name and a price prefixed by the currency string
 * resource, reporting item clicks with the clicked bean and its position. Data comes from the
 * constructor or from setData, which swaps in the given list and redraws every row. Each bind
 * stores the bean as the item view's tag, and the click handler reads it back from the view.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;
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
import com.eltalin.o2o.bean.ShopListBeanV2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeShopGoodsAdapterV2 extends RecyclerView.Adapter<HomeShopGoodsAdapterV2.CategoryGoodsHolder>
        implements Serializable {

    private CategoryGoodsListener mListener;
    /**
     * Weak reference to the parent RecyclerView, taken from the first onCreateViewHolder call, so
     * the adapter does not hold the list view in memory.
     */
    private WeakReference<RecyclerView> mRecyclerView;
    private Context mContext;
    private List<ShopListBeanV2.DataBean.GoodsInfoVOListBean> mData;


    /**
     * data is stored as given; it must not be null, since getItemCount reads its size.
     */
    public HomeShopGoodsAdapterV2(Context context,List<ShopListBeanV2.DataBean.GoodsInfoVOListBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public CategoryGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mRecyclerView == null) {
            mRecyclerView = new WeakReference<>((RecyclerView) parent);
        }
        return new CategoryGoodsHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_preference_goods_list, parent, false));
    }

    /**
     * A null list becomes a new empty list, so getItemCount returns 0 instead of failing.
     */
    public void setData(List<ShopListBeanV2.DataBean.GoodsInfoVOListBean> data) {
        if (data != null) {
            mData = data;
        } else {
            mData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CategoryGoodsHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position).getName());
        // The currency text is read from resources on each bind and joined directly to the raw
        // price, with no number formatting.
        holder.tv_price.setText(mContext.getResources().getString(R.string.currency) + mData.get(position).getPrice());
        // SOURCE disk caching keeps the downloaded original; the placeholder shows while loading
        // and the launcher icon if loading fails.
        Glide.with(mContext).load(mData.get(position).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_no_pic).error(R.mipmap.ic_launcher).into(holder.iv_image);
        // The tag is read back in onClick, so the listener receives whichever bean was last bound
        // to this view.
        holder.itemView.setTag(mData.get(position));
        // A listener registered after a row is bound takes effect only when that row is bound
        // again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopListBeanV2.DataBean.GoodsInfoVOListBean goodsInfoBean = (ShopListBeanV2.DataBean.GoodsInfoVOListBean)view.getTag();
                    mOnItemClickListener.onItemClick(holder.itemView, goodsInfoBean,position);

                }
            });
        }
    }

    //添加接口回调，点击事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ShopListBeanV2.DataBean.GoodsInfoVOListBean goodsInfo, int position);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class CategoryGoodsHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        TextView tv_name, tv_price;


        public CategoryGoodsHolder(View convertView) {
            super(convertView);
            iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        }
    }

    public interface CategoryGoodsListener {
        void onSelected(Long categoryId, HomeShopTypeBean.DataBean goodsBean);
    }
}
