/*
 * Binds group-buy vouchers one per row: name, price with the money flag, and the original price
 * struck through when it is set and above zero. The buy button is registered as a child view, so
 * the host's child-click listener gets it with the row position.
 */
package com.eltalin.o2o.adapter.group;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.bean.GoodsBean;

import java.util.List;

/**
 * The vouchers of a group-buy shop: name, price, original price and a "buy now" button
 * (item_group_voucher_tv_qg, a child click).
 */
public class GroupVoucherAdapter extends BaseQuickAdapter<GoodsBean.DataBean.GoodsListBean, BaseViewHolder> {

    public GroupVoucherAdapter(@Nullable List<GoodsBean.DataBean.GoodsListBean> data) {
        super(R.layout.item_group_voucher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.DataBean.GoodsListBean item) {
        helper.setText(R.id.item_group_voucher_tv_name, item.getName());
        helper.setText(R.id.item_group_voucher_tv_price, sysCommon.getMoneyFlag(mContext) + item.getPrice());
        TextView tvOrPrice = helper.getView(R.id.item_group_voucher_tv_orprice);
        // Null, zero or negative original prices hide the field. Setting visibility in both
        // branches keeps a recycled row from showing an earlier voucher's price.
        if (item.getOriginalPrice() != null && item.getOriginalPrice() > 0) {
            tvOrPrice.setVisibility(View.VISIBLE);
            tvOrPrice.setText(sysCommon.getMoneyFlag(mContext) + item.getOriginalPrice());
            tvOrPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvOrPrice.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.item_group_voucher_tv_qg);
    }
}
