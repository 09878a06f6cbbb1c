/*
 * Binds a shop's group-buy deals, one per row through convert. Each row shows the name, a validity
 * line, the price with the money flag and an optional struck-through original price. It also shows
 * the sales count, the image and, when it applies, the sold-out mark. Taps on the buy button reach
 * the host as child clicks registered for each row.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.GoodsBean;

/**
 * Group-buy deals of a shop (standard style): image, name, validity, price, original price,
 * sales, and the sold-out mark when stock is checked and none is left (as the MeiTuan-style
 * MeiTuanShopGroupGoodsAdapter).
 */
public class ShopGroupGoodsAdapter extends BaseQuickAdapter<GoodsBean.DataBean.GoodsListBean, BaseViewHolder> {

    private Context context;
    private String isWork;

    public ShopGroupGoodsAdapter(Context context, String isWork) {
        super(R.layout.meituan_item_group_goods, null);
        this.context = context;
        this.isWork = isWork;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.DataBean.GoodsListBean item) {
        helper.setText(R.id.tv_goods_Name, item.getName());
        // A missing expiry time still prints the validity label, followed by the long-term text
        // instead of a date.
        if (ValidateUtil.isNotNull(item.getExpiryTimes())) {
            helper.setText(R.id.tv_goods_endtime, GetTextUtil.getResText(mContext, R.string.Period_of_validity_to) + ": " + item.getExpiryTimes());
        } else {
            helper.setText(R.id.tv_goods_endtime, GetTextUtil.getResText(mContext, R.string.Period_of_validity_to) + ": " + GetTextUtil.getResText(mContext, R.string.long_term_effective));
        }
        helper.setText(R.id.tv_goods_Price, sysCommon.getMoneyFlag(mContext) + item.getPrice());
        TextView tvOrPrice = helper.getView(R.id.tv_goods_OrPrice);
        // The original price shows only when it is set and above zero. Both branches set
        // visibility, so a recycled row does not keep the previous deal's price.
        if (item.getOriginalPrice() != null && item.getOriginalPrice() > 0) {
            tvOrPrice.setVisibility(View.VISIBLE);
            tvOrPrice.setText(sysCommon.getMoneyFlag(mContext) + item.getOriginalPrice());
            tvOrPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvOrPrice.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_goods_stock, context.getResources().getString(R.string.Sales_volume) + item.getSellCount());
        ImageView imgGoods = helper.getView(R.id.img_goods);
        Glide.with(context).load(item.getImageUrl()).placeholder(R.drawable.icon_no_pic).error(R.drawable.icon_no_pic).into(imgGoods);
        // Sold out needs all of these: checkStock equal to 1, a known stock, and a stock of zero
        // or below. A checkStock of 0 or null never shows the mark, whatever the stock.
        boolean soldOut = item.getCheckStock() != null && item.getCheckStock() == 1 && item.getStock() != null && item.getStock() <= 0;
        helper.setVisible(R.id.iv_shouwan, soldOut);
        helper.setVisible(R.id.iv_dayang, false);
        // The buy button is registered per row, so the host's child-click listener receives it
        // with the row's position.
        helper.addOnClickListener(R.id.tv_buy);
    }
}
