/*
 * Shows home shop types in a RecyclerView as cells with an image and a name. The list passed in is
 * kept by reference and can be swapped with setData, which refreshes every row. Cells report taps
 * through OnRecyclerViewItemClickListener. The RecyclerView that first asks for a holder is
 * remembered through a weak reference.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.views.RoundedImageView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GoodsClassifyListAdapter extends RecyclerView.Adapter<GoodsClassifyListAdapter.CategoryShopHolder> implements Serializable {

    private Context mContext;

    private List<HomeShopTypeBean.DataBean> mData;

    /**
     * Weak so the adapter doesn't keep the RecyclerView alive. It is set from the parent of the
     * first onCreateViewHolder call, and that parent must be a RecyclerView or the cast throws.
     */
    private WeakReference<RecyclerView> mRecyclerView;

    private CategoryShopListener mListener;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public GoodsClassifyListAdapter(Context context, List<HomeShopTypeBean.DataBean> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public CategoryShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mRecyclerView == null) {
            mRecyclerView = new WeakReference<>((RecyclerView) parent);
        }

        return new CategoryShopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_classify_list, parent, false));
    }

    public void setData(List<HomeShopTypeBean.DataBean> data) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing. A
        // non-null list is kept, not copied, so later edits to it show after the next notify.
        if (data != null) {
            mData = data;
        } else {
            mData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CategoryShopHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position).getName());
        // If loading fails, Glide shows the launcher icon instead.
        Glide.with(mContext).load(mData.get(position).getImageUrl()).error(R.mipmap.ic_launcher).into(holder.iv_image);

        holder.itemView.setTag(mData.get(position));
        // Only rows bound after setOnItemClickListener get a handler. It reports the position from
        // this bind and the whole row view, whose tag holds the bean.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, int position);

    }


    public class CategoryShopHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        RoundedImageView iv_image;
        public CategoryShopHolder(View convertView) {
            super(convertView);
            iv_image = (RoundedImageView) convertView.findViewById(R.id.iv_image);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }

    public interface CategoryShopListener {
        void onSelected(Long id, HomeShopTypeBean.DataBean dataBean);

    }
}
