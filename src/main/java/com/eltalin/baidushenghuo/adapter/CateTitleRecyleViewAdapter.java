/*
 * RecyclerView adapter for a list of day entries that shows each day name, paints the selected
 * entry white and the rest gray_f8. The adapter itself is the click listener for every row.
 * Binding stores the row's position in the view tag, and onClick reads it back and passes it to
 * the registered listener. Changing the selection is left to that listener, which must update
 * isSelect and notify the adapter before the colors change.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.YuYueTimeListBean;

import java.util.List;

public class CateTitleRecyleViewAdapter extends RecyclerView.Adapter<CateTitleRecyleViewAdapter.MyViewHoler> implements View.OnClickListener {

    Context mContext;
    List<YuYueTimeListBean> mData;

    public CateTitleRecyleViewAdapter(Context mContext, List<YuYueTimeListBean> brings) {
        this.mContext = mContext;
        this.mData = brings;
    }

    @Override
    public void onBindViewHolder(MyViewHoler holder, int position) {
        // The text color is gray_3 in both branches, so only the background marks the selection.
        if(mData.get(position).isSelect()){
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvText.setTextColor(mContext.getResources().getColor(R.color.gray_3));
        }else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f8));
            holder.tvText.setTextColor(mContext.getResources().getColor(R.color.gray_3));
        }
        holder.tvText.setText(mData.get(position).getDayName());
        // The position is stored at bind time, so the tag follows the row after it is recycled.
        holder.itemView.setTag(position);
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, and one listener instance, this adapter, serves
        // all rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_category_title_view, null);
        view.setOnClickListener(this);
        return new MyViewHoler(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHoler extends RecyclerView.ViewHolder {

        private final TextView tvText;

        public MyViewHoler(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_category_title);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.OnItemClick(v, (Integer) v.getTag());
        }
    }

    private OnRecycleViewItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnRecycleViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static interface OnRecycleViewItemClickListener {
        void OnItemClick(View view, int poition);
    }
}
