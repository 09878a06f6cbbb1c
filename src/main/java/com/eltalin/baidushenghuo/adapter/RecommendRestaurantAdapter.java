/*
 * Shows restaurants in a RecyclerView as a name plus image, and opens ShopActivity for the tapped
 * one. The constructor stores the list as given, while setData swaps in a new list, replacing null
 * with an empty one, and redraws every row. Each bind attaches a fresh click listener that copies
 * the bound item's fields into the Intent extras.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.bean.RestaurantListBean;
import com.eltalin.baidushenghuo.views.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendRestaurantAdapter extends RecyclerView.Adapter<RecommendRestaurantAdapter.ChooseReleaseHolder> {


    /**
     * Filled once, from the parent of the first created holder, and held weakly so the adapter
     * does not keep the RecyclerView alive.
     */
    private WeakReference<RecyclerView> mRecyclerView;
    private Context mContext;
    private List<RestaurantListBean.DataBean> mData;

    public RecommendRestaurantAdapter(Context context, List<RestaurantListBean.DataBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    public void setData(List<RestaurantListBean.DataBean> mData) {
        // A null argument becomes an empty list so getItemCount and onBindViewHolder never read
        // from a null list after this call.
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
            mRecyclerView = new WeakReference<>((RecyclerView) parent);
        }
        return new ChooseReleaseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_restaurant_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChooseReleaseHolder viewHolder, int position) {
        final RestaurantListBean.DataBean item = mData.get(position);
        viewHolder.tv_name.setText(item.getShopName());
        Glide.with(mContext)
                .load(item.getImageUrl())
                .error(R.drawable.icon_no_pic)
                .into(viewHolder.iv_image);

        // Setting the listener on every bind replaces the one from the row's previous item, so a
        // recycled row opens the shop it currently shows.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                intent.putExtra("shopId", item.getId());
                intent.putExtra("isDaodian", item.getIsDaoDian());
                intent.putExtra("isPeiSong", item.getIsPeiSong());
                intent.putExtra("shopName", item.getShopName());
                intent.putExtra("affiche", item.getAffiche());
                intent.putExtra("descs", item.getDescs());
                intent.putExtra("imageUrl", item.getImageUrl());
                intent.putExtra("isLike", item.getIsLike());
                // The type extra is always 6 for rows opened from this list.
                intent.putExtra("type",6);
                intent.putExtra("isWork", item.getIsWork());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class ChooseReleaseHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_image;
        LinearLayout ll_item;
        TextView tv_name;

        public ChooseReleaseHolder(View convertView) {
            super(convertView);
            iv_image = convertView.findViewById(R.id.iv_image);
            tv_name = convertView.findViewById(R.id.tv_name);
            ll_item = convertView.findViewById(R.id.ll_item);
        }
    }


}
