/*
 * Backs the goods part of an order evaluation screen, where each row shows a goods image and name,
 * a check mark and a star rating. Tapping the mark or the whole row flips the bean's isChecked,
 * reports the position to the callback and redraws. Changing the stars writes the new value into
 * the bean. Beans are changed in place, so the list returned by getList holds the user's choices.
 * isAllChecked reads the check on every bean, and setAdapterDataChecked sets it on every bean.
 */
package com.eltalin.baidushenghuo.adapter.order;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.order.OrderEvaluateGoodsBean;
import com.eltalin.baidushenghuo.utils.OnItemTwoValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价界面 商品评价adapter
 */
public class OrderEvaluateGoodsAdapteV2 extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before setData; setData then stores the caller's list
     * itself in its place.
     */
    private List<OrderEvaluateGoodsBean> mData = new ArrayList<>();

    private OnItemTwoValueCallBack mCallBack;//接口回调

    private boolean isAllChecked = false;


    /**
     * The flag is stored, but each row takes its check state from its own bean.
     */
    public void setData(List<OrderEvaluateGoodsBean> data, boolean isAllChecked) {
        this.isAllChecked = isAllChecked;
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter edits, so callers see the toggles and ratings.
     */
    public List<OrderEvaluateGoodsBean> getList() {
        return mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext has to be set here, before GoodsHolder is built, because the holder's
        // constructor reads it to load the rating drawables.
        mContext = parent.getContext();
        return new GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_zy_order_evaluate_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        GoodsHolder holder = (GoodsHolder) viewHolder;
        final OrderEvaluateGoodsBean data = mData.get(position);
        // Both states are set, so a reused holder does not keep the selection of an earlier row.
        if ((data.isChecked)) {
            holder.ivFabulous.setSelected(true);
        } else {
            holder.ivFabulous.setSelected(false);
        }

        holder.tvGoodsName.setText(data.name);
        // Images are requested at 200 by 200 pixels, with the launcher icon shown if the load
        // fails.
        Glide.with(mContext).load(data.imageUrl)
                .override(200, 200)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存加载后的图片资源
                .into(holder.ivGoods);

        holder.ivFabulous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean captured at bind is flipped, then the callback gets 0 and this
                // position, and a full redraw shows the new mark.
                data.isChecked = !data.isChecked;
                mCallBack.onRvOperaCallBack(0, position);
                notifyDataSetChanged();
            }
        });

        holder.rlZyOrderEvaluateAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the mark, so a tap anywhere on the row checks or unchecks it.
                data.isChecked = !data.isChecked;
                mCallBack.onRvOperaCallBack(0, position);
                notifyDataSetChanged();
            }
        });

        // The previous listener is removed and the rating set before the new listener is attached,
        // so setting it here does not send a change back into any bean.
        holder.rbGoodsStar.setOnRatingChangeListener(null);
        holder.rbGoodsStar.setRating(data.reviewStar);
        holder.rbGoodsStar.setOnRatingChangeListener(new DrawableRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int rating, int oldRating) {
                // Only the bean and the display are updated; the callback is not told about rating
                // changes.
                data.reviewStar = rating;
                notifyDataSetChanged();
            }

            @Override
            public void onRatingSelected(int rating) {
            }
        });


    }


    /**
     * Holds one row's views, filled by ButterKnife from the annotated ids.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_spec)
        TextView tvGoodsSpec;
        @BindView(R.id.iv_fabulous)
        ImageView ivFabulous;
        @BindView(R.id.rl_zy_order_evaluate_all)
        RelativeLayout rlZyOrderEvaluateAll;
        @BindView(R.id.rb_goodsStar)
        DrawableRatingBar rbGoodsStar;

        public GoodsHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields through the generated binding before the
            // rating bar is used below.
            ButterKnife.bind(this, itemView);

            // The rating bar gets its filled and empty star images once per holder, not on every
            // bind.
            Drawable ratingDrawable = mContext.getResources().getDrawable(R.drawable.icon_shoucang);
            Drawable unRatingDrawable = mContext.getResources().getDrawable(R.drawable.icon_shoucang2);
            rbGoodsStar.setRatingDrawable(ratingDrawable, unRatingDrawable);
        }
    }

    public boolean isAllChecked() {
        // Starts as true and stops at the first unchecked bean, so an empty list counts as all
        // checked.
        boolean isAllChecked = true;
        for (OrderEvaluateGoodsBean footData : mData) {
            if (!footData.isChecked) {
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    /**
     * Sets the same state on every bean and redraws all rows; the callback is not called.
     */
    public void setAdapterDataChecked(boolean isChecked) {
        isAllChecked = isChecked;

        for (OrderEvaluateGoodsBean footData : mData) {
            footData.isChecked = isChecked;
        }
        notifyDataSetChanged();
    }


    public void setCallBack(OnItemTwoValueCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
