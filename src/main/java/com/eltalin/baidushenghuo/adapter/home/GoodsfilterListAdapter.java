/*
 * Shows goods in a RecyclerView as text-only rows, one name per GoodsBean.DataBean. The list is
 * kept by reference and replaced with setData, which refreshes every row. Taps go to
 * OnRecyclerViewItemClickListener with the row view and its position.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GoodsfilterListAdapter extends RecyclerView.Adapter<GoodsfilterListAdapter.CategoryShopHolder> implements Serializable {

    private Context mContext;

    private List<GoodsBean.DataBean> mData;

    /**
     * Weak so the adapter doesn't keep the RecyclerView alive. It is taken from the parent of the
     * first onCreateViewHolder call, which must be a RecyclerView or the cast throws.
     */
    private WeakReference<RecyclerView> mRecyclerView;

    private CategoryShopListener mListener;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public GoodsfilterListAdapter(Context context, List<GoodsBean.DataBean> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public CategoryShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mRecyclerView == null) {
            mRecyclerView = new WeakReference<>((RecyclerView) parent);
        }

        return new CategoryShopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_filter_list, parent, false));
    }

    public void setData(List<GoodsBean.DataBean> data) {
        // Null becomes an empty list, which gives 0 rows; a non-null list is stored without
        // copying.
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

        // Storing the bean as the row's tag lets a click receiver read it from the view instead of
        // indexing the list.
        holder.itemView.setTag(mData.get(position));
        // Only rows bound after a listener was set get a handler, and it reports the position from
        // this bind.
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
        public CategoryShopHolder(View convertView) {
            super(convertView);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }

    public interface CategoryShopListener {
        void onSelected(Long id, HomeShopTypeBean.DataBean dataBean);

    }
}
