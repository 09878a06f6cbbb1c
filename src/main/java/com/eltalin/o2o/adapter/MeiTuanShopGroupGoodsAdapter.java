/*
 * Binds a shop's group goods into rows: name, validity date, price with an optional struck-through
 * original price, sales count, image, and a sold-out badge. Taps on the buy view go to the base
 * adapter's child-click listener. The context passed in must be an Activity, because the image
 * load is posted through runOnUiThread.
 */
package com.eltalin.o2o.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.GoodsBean;

import java.text.NumberFormat;

public class MeiTuanShopGroupGoodsAdapter extends BaseQuickAdapter<GoodsBean.DataBean.GoodsListBean,BaseViewHolder> {


    private Context context;
    private String isWork;

    public  MeiTuanShopGroupGoodsAdapter(Context context,String isWork) {
        // Starts with a null list. Data is supplied later through the base adapter.
        super(R.layout.meituan_item_group_goods, null);
        this.context = context;
        this.isWork = isWork;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsBean.DataBean.GoodsListBean item) {

        TextView tvOrPrice = helper.getView(R.id.tv_goods_OrPrice);
        // A missing expiry text falls back to the long-term-effective string, so the label is set
        // on every bind and a recycled row does not keep an old date.
        if(ValidateUtil.isNotNull(item.getExpiryTimes())){
            helper.setText(R.id.tv_goods_endtime, GetTextUtil.getResText(mContext, R.string.Period_of_validity_to)+": "+item.getExpiryTimes());
        }else{
            helper.setText(R.id.tv_goods_endtime, GetTextUtil.getResText(mContext, R.string.Period_of_validity_to)+": "+GetTextUtil.getResText(mContext, R.string.long_term_effective));
        }

        // Uses a default-locale number format capped at two decimals. For example, 12.5 prints
        // "12.5", 3.456 rounds to "3.46", and 1234 prints "1,234" in an English locale.
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 保留两位小数
        nf.setMaximumFractionDigits(2);
        String price=nf.format(item.getPrice());

        helper.setText(R.id.tv_goods_Price, sysCommon.getMoneyFlag(mContext)+price);
        // The original price is printed raw, without the two-decimal format used for the current
        // price. A null, zero or negative value hides it.
        if (item.getOriginalPrice() != null && item.getOriginalPrice() > 0) {
            tvOrPrice.setVisibility(View.VISIBLE);
            tvOrPrice.setText(sysCommon.getMoneyFlag(mContext)+item.getOriginalPrice());
            tvOrPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        } else {
            tvOrPrice.setVisibility(View.GONE);
        }
        int goodsStock = item.getStock();
        int sellCount = item.getSellCount();
        final ImageView img_goods = helper.getView(R.id.img_goods);
        // With a null URL no load is started and the image view is left as it was.
        if (item.getImageUrl() != null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(MeiTuanShopGroupGoodsAdapter.this.context).load(item.getImageUrl())
                            .placeholder(R.drawable.icon_no_pic)
                            .error(R.drawable.icon_no_pic)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_goods);
                }
            });

        }
        helper.addOnClickListener(R.id.tv_buy);
        helper.setText(R.id.tv_goods_Name, item.getName());


        // Appends the sales count as an int after the label string, which is read from resources.
        helper.setText(R.id.tv_goods_stock, context.getResources().getString(R.string.Sales_volume)+ sellCount);


        // The sold-out badge shows only when stock checking is 1 and stock is zero or below. The
        // second badge is hidden in every case.
        if(item.getCheckStock()==1){
            if(item.getStock()<=0){
                helper.setVisible(R.id.iv_shouwan,true);
                helper.setVisible(R.id.iv_dayang,false);
            }else{
                helper.setVisible(R.id.iv_shouwan,false);
                helper.setVisible(R.id.iv_dayang,false);
            }
        }else{
            helper.setVisible(R.id.iv_shouwan,false);
            helper.setVisible(R.id.iv_dayang,false);
        }



    }
}
