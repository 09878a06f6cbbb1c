/*
 * Feeds a RecyclerView whose first row is a header image and whose remaining rows are featured
 * shop cards, so adapter position p maps to list index p - 1. setData replaces the list, addData
 * appends to it and setHeadImage changes only the header; each redraws every row. Context and the
 * preference helper are taken in onCreateViewHolder, which RecyclerView always runs before any
 * bind, and onBindViewHolder relies on both. A shop card shows a delivery fee chosen by a stored
 * preference, a distance in km or m, promotions, a goods grid and two controls that open the shop.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.utils.GetTextUtil;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.shop.RecommendShopGoodsAdapter;
import com.eltalin.baidushenghuo.base.OnItemCallBack;
import com.eltalin.baidushenghuo.bean.FeaturedShopListBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.o2o.utils.ShopUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendShopAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Starts empty so the adapter shows only the header before any data arrives; addData appends
     * to whatever list setData last stored.
     */
    private List<FeaturedShopListBean.DataBean> mData = new ArrayList<>();
    /**
     * Header image address; the empty default means no image until setData, addData or
     * setHeadImage supplies one.
     */
    private String imageUrl = "";
    private OnItemCallBack mOnItemCallBack;
    private SharePreferenceUtils sharePreferenceUtils;

    public void setData(List<FeaturedShopListBean.DataBean> mData, String imageUrl) {
        this.mData = mData;
        this.imageUrl = imageUrl;
        notifyDataSetChanged();
    }

    public void addData(List<FeaturedShopListBean.DataBean> mData, String imageUrl) {
        this.mData.addAll(mData);
        this.imageUrl = imageUrl;
        notifyDataSetChanged();
    }

    public void setHeadImage(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyDataSetChanged();
    }

    public void setOnItemCallBack(OnItemCallBack onItemCallBack) {
        this.mOnItemCallBack = onItemCallBack;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed from each parent so the later binds use the RecyclerView's own context.
        mContext = parent.getContext();
        RecyclerView.ViewHolder holder;
        // View type 0 is returned only for position 0, so every other value inflates a shop card.
        if (viewType == 0) {
            holder = new ShopImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_shop_image, parent, false));
        } else {
            holder = new ShopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_shop, parent, false));

        }
        // Created once and reused for reading the delivery fee preference during binding.
        if (sharePreferenceUtils == null) {
            sharePreferenceUtils = new SharePreferenceUtils(mContext);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only position 0 reports view type 0 and so gets a
        // ShopImageViewHolder.
        if (position == 0) {
            ShopImageViewHolder new_name = (ShopImageViewHolder) holder;
            Glide.with(mContext)
                    .load(imageUrl)
                    .into(new_name.ivHead);

        } else {
            ShopViewHolder viewHolder = (ShopViewHolder) holder;
            // Shifts past the header: adapter position 3 reads mData index 2.
            final FeaturedShopListBean.DataBean data = mData.get(position - 1);
            Glide.with(mContext)
                    .load(data.getImageUrl())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.ivShopIcon);
            viewHolder.tvShopName.setText(data.getShopName());


            String distance = "";
            // Values above 1 are shown in km with two decimals, for example 2.5 becomes "2.50km";
            // values up to 1 are turned into whole meters by truncation, for example 0.4567
            // becomes "456m" and exactly 1 becomes "1000m".
            if (data.getDistance() > 1) {
                DecimalFormat df = new DecimalFormat("0.00");
                distance = df.format(data.getDistance()) + "km";
            } else {
                distance = (int) (data.getDistance() * 1000) + "m";
            }


            // A stored type of "3" shows the fixed cost; any other value, including the default
            // "1", shows the yunfei fee. Either way a zero fee uses the blue4 colour and a
            // non-zero fee uses cm_all_color, and both colour and text are always reset for
            // recycled rows.
            String shopDeliveryPriceTypeStr = sharePreferenceUtils.getString("shopDeliveryPriceType", "1");
            if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {

                if (data.getFixedCost() == 0) {
                    viewHolder.tvSendPrice.setTextColor(mContext.getResources().getColor(R.color.blue4));
                } else {
                    viewHolder.tvSendPrice.setTextColor(mContext.getResources().getColor(R.color.cm_all_color));
                }
                viewHolder.tvSendPrice.setText(GetTextUtil.getResText(mContext, R.string.distribution) + GetTextUtil.getResText(mContext, R.string.currency) + DoubleUtil.changeDouble1(data.getFixedCost()));


            } else {

                if (data.getYunfei() == 0) {
                    viewHolder.tvSendPrice.setTextColor(mContext.getResources().getColor(R.color.blue4));
                } else {
                    viewHolder.tvSendPrice.setTextColor(mContext.getResources().getColor(R.color.cm_all_color));
                }
                viewHolder.tvSendPrice.setText(GetTextUtil.getResText(mContext, R.string.distribution)  + GetTextUtil.getResText(mContext, R.string.currency) + DoubleUtil.changeDouble1(data.getYunfei()));
            }


            viewHolder.tvShopInfo.setText(" | " + GetTextUtil.getResText(mContext, R.string.distribution) + GetTextUtil.getResText(mContext, R.string.currency)  + data.getStartFree() + " | " + distance);
            // Only rules of game type 1 are joined with ";" and the trailing separator is cut, so
            // names "A" and "B" give "A;B"; the text is set only when at least one rule has that
            // type.
            if (data.getGameRuleBeanList() != null && data.getGameRuleBeanList().size() > 0) {
                viewHolder.llShopSub.setVisibility(View.VISIBLE);
                String promotions = "";
                for (GameRuleBean subMoneyData : data.getGameRuleBeanList()) {
                    if (subMoneyData.getGameType() == 1) {
                        promotions += subMoneyData.getGname() + ";";
                    }
                }
                if (!TextUtils.isEmpty(promotions) && promotions.length() > 0) {
                    viewHolder.tvShopSub.setText(promotions.substring(0, promotions.length() - 1));
                }
            } else {
                viewHolder.llShopSub.setVisibility(View.GONE);
            }

            // A new 3-column grid and goods adapter are created on every bind, carrying the shop
            // id as a string.
            if (data.getGoodsInfoVOList() != null && data.getGoodsInfoVOList().size() > 0) {
                viewHolder.rvGoods.setVisibility(View.VISIBLE);
                RecommendShopGoodsAdapter adapter = new RecommendShopGoodsAdapter(data.getGoodsInfoVOList(),  data.getId()+"");
                viewHolder.rvGoods.setLayoutManager(new GridLayoutManager(mContext, 3));
                viewHolder.rvGoods.setAdapter(adapter);
            } else {
                viewHolder.rvGoods.setVisibility(View.GONE);
            }

            // The whole card and the join button both open the same shop by its id.
            viewHolder.llShopAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopUtils.gotoShop(mContext,  data.getId()+"",null);
                }
            });
            viewHolder.btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopUtils.gotoShop(mContext,  data.getId()+"",null);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still yields one item.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        // Each shop row reports its own position as its type, so holders are only reused at the
        // same position, never between different positions.
        return position;
    }

    /**
     * Fields are filled by the matching ViewBinding class when ButterKnife.bind runs in the
     * constructor.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_recommend_shop_all)
        LinearLayout llShopAll;
        @BindView(R.id.rv_recommend_shop_goods)
        RecyclerView rvGoods;
        @BindView(R.id.iv_recommend_shop_icon)
        RoundedImageView ivShopIcon;
        @BindView(R.id.tv_recommend_shop_name)
        TextView tvShopName;
        @BindView(R.id.btn_recommend_shop_join)
        Button btnJoin;
        @BindView(R.id.tv_recommend_shop_info)
        TextView tvShopInfo;
        @BindView(R.id.ll_recommend_shop_sub)
        LinearLayout llShopSub;
        @BindView(R.id.tv_recommend_shop_sub)
        TextView tvShopSub;
        @BindView(R.id.tv_recommend_send_price)
        TextView tvSendPrice;

        public ShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ShopImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_recommend_shop_head)
        ImageView ivHead;

        public ShopImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
