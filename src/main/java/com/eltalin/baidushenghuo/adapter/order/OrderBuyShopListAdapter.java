/*
 * Binds shop beans to RecyclerView rows showing the shop image, its name and how many times the
 * user has bought there. setData replaces the list, turning null into an empty list, and redraws
 * all rows. Each row stores its bean as the view tag. An item click listener set before the row is
 * bound receives that bean and the row position.
 */
package com.eltalin.baidushenghuo.adapter.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.ModHomeShopHuodongBean;
import com.eltalin.baidushenghuo.views.RoundedImageView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OrderBuyShopListAdapter extends RecyclerView.Adapter<OrderBuyShopListAdapter.CategoryShopHolder>
        implements Serializable {
    private CategoryShopListener mListener;
    private Activity mContext;
    private WeakReference<RecyclerView> mRecyclerView;
    /**
     * Read by getItemCount and by every bind, so it needs a list before the RecyclerView lays out.
     */
    private List<ModHomeShopHuodongBean.DataBean> mData; //商铺列表数据源
    private OrderBuyShopListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public OrderBuyShopListAdapter(Activity context, List<ModHomeShopHuodongBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * A null argument becomes an empty list, so the count drops to 0; notifyDataSetChanged then
     * rebinds every visible row.
     */
    public void setData(List<ModHomeShopHuodongBean.DataBean> data) {
        if (data != null) {
            this.mData = data;
        } else {
            this.mData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public OrderBuyShopListAdapter.CategoryShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent is kept, and only weakly, so the adapter does not keep the
        // RecyclerView alive.
        if (null == mRecyclerView) {
            mRecyclerView = new WeakReference<RecyclerView>((RecyclerView) parent);
        }
        return new OrderBuyShopListAdapter.CategoryShopHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_order_buy_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderBuyShopListAdapter.CategoryShopHolder holder, final int position) {
            holder.tv_name.setText(mData.get(position).getShopName());
        // With no count the text is cleared, so a reused row does not show the count from an earlier
        // shop.
        if (mData.get(position).getUserBuyCount() != null) {
            // The text is built from two string resources around the count. For a count of 3 it is
            // the Bought text, then "3", then the times text, with no spaces added between them.
            holder.tv_buy_count.setText(mContext.getResources().getString(R.string.Bought) +
                    mData.get(position).getUserBuyCount() +
                    mContext.getResources().getString(R.string.times));
        } else {
            holder.tv_buy_count.setText("");
        }
        // The image is loaded into the rounded view, with the launcher icon shown if the load
        // fails.
        Glide.with(mContext).load(mData.get(position).getImageUrl()).error(R.mipmap.ic_launcher).into(holder.iv_image);
        holder.itemView.setTag(mData.get(position));//设置数据对象为view的tag
        // The handler is attached only if a listener exists at bind time, so rows bound earlier
        // have no click handling until they are rebound.
        if (null != mOnItemClickListener) {
            //为Item设置点击监听器，并且在点击的时候回调接口方法，用于实现Item的单击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read back from the tag set above, and position is the value
                    // captured at this bind.
                    mOnItemClickListener.onItemClick(holder.itemView, (ModHomeShopHuodongBean.DataBean) v.getTag(), position);
                }
            });
        }
    }

    /**
     * Applies to rows bound after this call; rows already on screen are not rebound.
     */
    public void setOnItemClickListener(OrderBuyShopListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class CategoryShopHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_image;//商铺图片
        TextView tv_name; //商铺名称
        TextView tv_buy_count; //购买次数

        /**
         * Looks up the image, name and count views once per inflated row.
         */
        public CategoryShopHolder(View convertView) {
            super(convertView);
            iv_image = (RoundedImageView) convertView.findViewById(R.id.iv_image);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_buy_count = (TextView) convertView.findViewById(R.id.tv_buy_count);
        }
    }

    public interface CategoryShopListener {
        public void onSelected(Long id, HomeShopTypeBean.DataBean bean);
    }

    /**
     * 用于RecyclerView的点击事件回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ModHomeShopHuodongBean.DataBean data, int position);
    }


}
