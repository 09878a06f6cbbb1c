/*
 * Shows the goods of one featured shop in a RecyclerView. Each row loads the goods image and sets
 * the name and price, and it shows a struck-through original price only when the price is not
 * zero. Tapping any row opens the shop for the companyId given to the constructor, whichever goods
 * item the row holds. Rows are GoodsViewHolder instances whose views ButterKnife binds in the
 * holder's constructor.
 */
package com.eltalin.baidushenghuo.adapter.shop;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.base.OnItemCallBack;
import com.eltalin.baidushenghuo.bean.FeaturedShopListBean;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.o2o.utils.ShopUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendShopGoodsAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list, held by reference; getItemCount and
     * onBindViewHolder read it directly, so a null list throws.
     */
    private List<FeaturedShopListBean.DataBean.GoodsInfoVOListBean> mData = new ArrayList<>();
    private Context mContext;
    private OnItemCallBack mOnItemCallBack;
    private String companyId = "";

    public RecommendShopGoodsAdapter(List<FeaturedShopListBean.DataBean.GoodsInfoVOListBean> data,String companyId) {
        this.mData = data;
        this.companyId=companyId;
    }

    public void setOnItemCallBack(OnItemCallBack onItemCallBack) {
        mOnItemCallBack = onItemCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept for the Glide loads and the click handler in
        // onBindViewHolder.
        mContext = parent.getContext();
        RecyclerView.ViewHolder holder;
        holder = new GoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_shop_goods, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        FeaturedShopListBean.DataBean.GoodsInfoVOListBean item = mData.get(position);
        Glide.with(mContext).load(item.getImageUrl())
                .error(R.drawable.icon_no_pic)
                .into(goodsViewHolder.ivIcon);
        goodsViewHolder.tvName.setText(item.getName());
        // getPrice is unboxed, so a null price throws. A price of 0 shows "¥" with the formatted
        // zero and hides the old price. Any other price also shows the original price: for
        // example, price 12.5 with original 20 shows both, the second crossed out.
        if (item.getPrice().doubleValue()==0.0){
            goodsViewHolder.tvPrice.setText("¥" + DoubleUtil.changeDouble1(item.getPrice()));
            goodsViewHolder.tvOldPrice.setVisibility(View.GONE);
        }else{
            goodsViewHolder.tvPrice.setText("¥" + DoubleUtil.changeDouble1(item.getPrice()));
            goodsViewHolder.tvOldPrice.setVisibility(View.VISIBLE);
            // setFlags sets the paint's flags to strike-through alone. The view is made visible
            // first because a recycled holder may have been hidden by a zero-price item.
            goodsViewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            goodsViewHolder.tvOldPrice.setText("¥" + DoubleUtil.changeDouble1(item.getOriginalPrice()));
        }
        goodsViewHolder.llAllGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter's companyId and null, so every row leads to the same shop.
                ShopUtils.gotoShop(mContext,companyId,null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_recommend_shop_goods)
        LinearLayout llAllGoods;
        @BindView(R.id.iv_recommend_shop_good_icon)
        RoundedImageView ivIcon;
        @BindView(R.id.tv_recommend_shop_good_name)
        TextView tvName;
        @BindView(R.id.tv_recommend_shop_good_price)
        TextView tvPrice;
        @BindView(R.id.tv_recommend_shop_good_old_price)
        TextView tvOldPrice;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
