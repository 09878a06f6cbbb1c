/*
 * Shows activity banners where each DataBean's showType of 1, 2 or 3 picks one of three layouts,
 * which hold one, two or three images from its shopTypeList. Clicks go to a single
 * OnActivityItemClickListener with the whole list, the row position and the index of the tapped
 * image within shopTypeList.
 */
package com.eltalin.baidushenghuo.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.home.ActivityBean;

import java.util.List;

public class ModActivityMultiAdapter extends RecyclerView.Adapter<ModActivityMultiAdapter.VH> {
    private List<ActivityBean.DataBean> data;
    private Context context;
    /**
     * Called without a null check, so it must be set before any image can be tapped.
     */
    private OnActivityItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(final OnActivityItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    /**
     * Keeps the given list reference, so the row count follows that list's size.
     */
    public ModActivityMultiAdapter(Context context, List<ActivityBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multi_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH viewHolder, final int position) {

        // All three layouts are hidden first because holders are recycled; a showType other than
        // 1, 2 or 3 leaves the row blank.
        viewHolder.ll_type_one.setVisibility(View.GONE);
        viewHolder.ll_type_two.setVisibility(View.GONE);
        viewHolder.ll_type_three.setVisibility(View.GONE);
        // shopTypeList must hold at least as many entries as showType. For example, showType 3
        // reads indexes 0, 1 and 2, and a shorter list throws IndexOutOfBoundsException.
        if (1 == data.get(position).getShowType()) {
            viewHolder.ll_type_one.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(data.get(position).getShopTypeList().get(0).getImageUrl())
                    .into(viewHolder.iv_image);
        } else if (2 == data.get(position).getShowType()) {
            viewHolder.ll_type_two.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(data.get(position).getShopTypeList().get(0).getImageUrl())
                    .into(viewHolder.iv_image_one);
            Glide.with(context)
                    .load(data.get(position).getShopTypeList().get(1).getImageUrl())
                    .into(viewHolder.iv_image_two);
        } else if (3 == data.get(position).getShowType()) {
            viewHolder.ll_type_three.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(data.get(position).getShopTypeList().get(0).getImageUrl())
                    .into(viewHolder.image_one);
            Glide.with(context)
                    .load(data.get(position).getShopTypeList().get(1).getImageUrl())
                    .into(viewHolder.image_two);
            Glide.with(context)
                    .load(data.get(position).getShopTypeList().get(2).getImageUrl())
                    .into(viewHolder.image_three);
        }
        // Listeners go on all six images on every bind, but only the images in the visible layout
        // can be tapped. The last argument matches the shopTypeList index loaded into that image:
        // 0 for iv_image, 0 and 1 for iv_image_one and iv_image_two, and 0 to 2 for image_one to
        // image_three.
        viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, data, position,0);
            }
        });
        viewHolder.iv_image_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, data, position,0);
            }
        });
        viewHolder.iv_image_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, data, position,1);
            }
        });
        viewHolder.image_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, data, position,0);
            }
        });
        viewHolder.image_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, data, position,1);
            }
        });
        viewHolder.image_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, data, position,2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * itemPosition is the image index within data.get(position).getShopTypeList().
     */
    public interface  OnActivityItemClickListener{
        void  onItemClick(View view,List<ActivityBean.DataBean> data,int position,int itemPosition);
    }

    /**
     * Holds the image views of all three layouts, and onBindViewHolder decides which layout is
     * visible.
     */
    public class VH extends RecyclerView.ViewHolder{
        private ImageView iv_image,iv_image_one,iv_image_two,image_one,image_two,image_three;
        private LinearLayout ll_type_one,ll_type_two,ll_type_three;
        public VH(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_image_one = (ImageView) itemView.findViewById(R.id.iv_image_one);
            iv_image_two = (ImageView) itemView.findViewById(R.id.iv_image_two);
            image_one = (ImageView) itemView.findViewById(R.id.image_one);
            image_two = (ImageView) itemView.findViewById(R.id.image_two);
            image_three = (ImageView) itemView.findViewById(R.id.image_three);

            ll_type_one = (LinearLayout) itemView.findViewById(R.id.ll_type_one);
            ll_type_two = (LinearLayout) itemView.findViewById(R.id.ll_type_two);
            ll_type_three = (LinearLayout) itemView.findViewById(R.id.ll_type_three);
        }
    }
}
