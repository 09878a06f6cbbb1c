/*
 * Lists a shop's red packets in a RecyclerView; each row shows the amount, the spending threshold,
 * an expiry date if one is set and a claim button. Rows whose isSplit is 0 get the claim label
 * and, if a listener is set, a click handler that reports the row's view, bean and position. Rows
 * with a null or nonzero isSplit show the claimed label and have no handler. setData replaces the
 * list, puts in an empty one for null, and refreshes all rows.
 */
package com.eltalin.o2o.adapter.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.o2o.bean.ShopRedPacketListBean;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailRedPacketListAdapter extends RecyclerView.Adapter<ShopDetailRedPacketListAdapter.CategoryShopHolder>
        implements Serializable {
    private Activity mContext;

    private List<ShopRedPacketListBean.DataBean> mData;
    private  CategoryShopListener mListener;
    private WeakReference<RecyclerView> mRecyclerView;

    public ShopDetailRedPacketListAdapter(Activity context, List<ShopRedPacketListBean.DataBean> mData) {
        mContext=context;
         this.mData=mData;
    }

    public ShopDetailRedPacketListAdapter.CategoryShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mRecyclerView==null)
            mRecyclerView=new WeakReference<>((RecyclerView)parent);
        return new CategoryShopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_detail_redpacket, parent, false));
    }
    /**
     * Null input becomes an empty list, so getItemCount and onBindViewHolder never see null
     * through this path.
     */
    public void setData(List<ShopRedPacketListBean.DataBean> data) {
        if (data!=null){
            mData = data;
        }else {
            mData = new ArrayList<>();
        }
        notifyDataSetChanged();

    }
    public void onBindViewHolder(final ShopDetailRedPacketListAdapter.CategoryShopHolder holder, final int position) {
         holder.tv_price.setText(""+mData.get(position).getPrice());
         holder.tv_rang.setText("满"+mData.get(position).getPriceRang()+"可用");
         // The expiry date is formatted by DateTimeUtils.timeStampYear7Date and shown only when
         // getEndTime is non-null.
         if (mData.get(position).getEndTime()!=null){
             holder.tv_time.setText("有效期至"+ DateTimeUtils.timeStampYear7Date(mData.get(position).getEndTime()));
         }
         if (mData.get(position).getIsSplit()!=null && mData.get(position).getIsSplit()==0){
             holder.tv_shop_discount_get.setText("领取");
             // The handler is set only if setOnItemClickListener was called before this row was
             // bound; rows bound earlier get it on their next bind.
             if (mOnItemClickListener!=null){

                 holder.tv_shop_discount_get.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // The position is the one captured at bind time, and mData is read at
                         // click time, so the bean comes from the list that is current when the
                         // tap happens.
                         mOnItemClickListener.onItemClick(holder.itemView, mData.get(position), position);
                     }
                 });

             }
         }else {
             holder.tv_shop_discount_get.setText("已领取");
             // Clearing the handler stops a recycled row from keeping the claim action of the row
             // it showed before.
             holder.tv_shop_discount_get.setOnClickListener(null);
         }

    }
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ShopRedPacketListBean.DataBean shopRedPacketListBean, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public int getItemCount() {
        return mData.size();
    }

   
    public interface CategoryShopListener {
        void onSelected(Long distributeType, HomeShopTypeBean.DataBean dataBean);
    }

    public class CategoryShopHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView tv_rang;
        TextView tv_time;
        TextView tv_shop_discount_get;


        public CategoryShopHolder(View convertView) {
            super(convertView);
            tv_price = convertView.findViewById(R.id.tv_price);
            tv_rang = convertView.findViewById(R.id.tv_rang);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_shop_discount_get = convertView.findViewById(R.id.tv_shop_discount_get);
        }
    }
}
