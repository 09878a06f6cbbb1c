/*
 * Shows a RecyclerView of time strings, binding each one into a row and passing its position and
 * text to a listener when tapped. setNewList swaps the backing list and rebinds everything through
 * notifyDataSetChanged. onCreateViewHolder inflates item_mechanism, and MyViewHoler caches its
 * tv_time view. A tap calls the listener only if one has been set through setOnItemClickListener.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;

import java.util.List;

/**
 * The booking times of the chosen day ("10:30" ...); a tap hands the time to the listener.
 */
public class MechanismAdapter extends RecyclerView.Adapter<MechanismAdapter.MyViewHoler> {

    private final Context mContext;
    /**
     * Replaced whole by setNewList and never copied; a null list shows no rows.
     */
    private List<String> mData;
    private OnRecycleViewItemClickListener mOnItemClickListener;

    public MechanismAdapter(List<String> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    /** Shows the times of another day. */
    public void setNewList(List<String> data) {
        // The previous list is dropped, and notifyDataSetChanged rebinds every row, so click
        // listeners receive the new positions and times.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mechanism, parent, false);
        return new MyViewHoler(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoler holder, final int position) {
        // The time is read at bind time and captured; the tap reports this value, not a fresh
        // lookup.
        final String time = mData.get(position);
        holder.tvTime.setText(time);
        // A new listener is set on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the field at tap time means a listener set after binding still receives
                // the clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(position, time);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnRecycleViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class MyViewHoler extends RecyclerView.ViewHolder {
        private final TextView tvTime;

        MyViewHoler(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnRecycleViewItemClickListener {
        void OnItemClick(int position, String time);
    }
}
