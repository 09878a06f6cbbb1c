/*
 * Binds the same category item layout as the list adapter, but inside a RecyclerView.
 * onCreateViewHolder inflates a row and caches its text and image views in MyViewHolder.
 * onBindViewHolder then fills the name and a Glide-loaded icon, using the placeholder drawable on
 * failure, and attaches a click handler. The handler passes the bound bean to an optional
 * ItemClickListener.
 */
package com.eltalin.easyinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.bean.EasyInfoHomeClassBean;

import java.util.List;

public class EasyInfoHomeClassAdapter extends RecyclerView.Adapter<EasyInfoHomeClassAdapter.MyViewHolder> {

    /**
     * getItemCount and onBindViewHolder read this list directly, so it must be non-null while the
     * RecyclerView is showing the adapter.
     */
    private List<EasyInfoHomeClassBean.DataBean> mClassDatas;


    private Context mContext;

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;

    public List<EasyInfoHomeClassBean.DataBean> getmClassDatas() {
        return mClassDatas;
    }

    /**
     * Only the reference is replaced here; this method does not notify the RecyclerView.
     */
    public void setmClassDatas(List<EasyInfoHomeClassBean.DataBean> mClassDatas) {
        this.mClassDatas = mClassDatas;
    }


    /**
     * Looks up the two child views once per inflated row, so each later bind only sets their
     * content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView tv_Name;
        public ImageView img_Icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            //item点击事件在底部

            tv_Name = itemView.findViewById(R.id.easyinfo_item_homeclass_tv);
            img_Icon = itemView.findViewById(R.id.easyinfo_item_homeclass_img);
        }
    }

    public EasyInfoHomeClassAdapter(List<EasyInfoHomeClassBean.DataBean> mClassDatas, Context mContext) {
        this.mClassDatas = mClassDatas;
        this.mContext = mContext;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the view itself; passing parent
        // still gives the row layout params that match the parent.
        View itemView = inflater.inflate(R.layout.easyinfo_item_homeclass, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The bean is captured as final, so a tap hands back the object bound at this moment
        // rather than reading the list again.
        final EasyInfoHomeClassBean.DataBean dataBean = mClassDatas.get(position);
        //设置数据


        holder.tv_Name.setText(dataBean.getName());
        Glide.with(mContext).
                load(dataBean.getUrl()).
                error(R.drawable.easyinfo_icon_photo).
                into(holder.img_Icon);
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so one set after binding still gets
                // clicks; with none set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onIemClick(dataBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mClassDatas.size();
    }

    /**
     * The callback receives only the bean and no position.
     */
    public interface ItemClickListener {
        void onIemClick(EasyInfoHomeClassBean.DataBean dataBean);
    }
}
