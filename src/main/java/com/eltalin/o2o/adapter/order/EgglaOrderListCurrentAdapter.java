/*
 * Binds rows of orders in progress; bindCurrent is also used by the full order list for its
 * unended rows. It fills shop, image, status text and total, and feeds EgglaOrderStatusView a step
 * list that EgglaGetOrderListUtil builds from the status. The pickup or delivery list is chosen by
 * getIsZiQu. The pay button's label comes from the status, and taps go out as child clicks for the
 * mask, contact and pay views.
 */
package com.eltalin.o2o.adapter.order;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaGetOrderListUtil;
import com.common.utils.GetTextUtil;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.views.EgglaOrderStatusView;

import java.util.List;

/**
 * Orders in progress (Eggla style): shop, status text, the order's progress line (pickup or
 * delivery steps), total, and the contact and pay / confirm buttons. A tap on the mask over the
 * progress line opens the order (child click eggla_item_orderlist_mv_mask).
 */
public class EgglaOrderListCurrentAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    public EgglaOrderListCurrentAdapter(@Nullable List<OrderListBean.DataBean> data) {
        super(R.layout.eggla_item_currentorder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        bindCurrent(helper, item);
    }

    /**
     * Binds the views of an order in progress; EgglaOrderListAdapter uses it for such rows.
     */
    static void bindCurrent(BaseViewHolder helper, OrderListBean.DataBean item) {
        helper.setText(R.id.tv_shopname, item.getShopName());
        helper.setText(R.id.tv_status, item.getOrderStatusName());
        ImageView imgShop = helper.getView(R.id.eggla_item_orderlist_img_shop);
        // Glide shows icon_no_pic in the shop image if the load fails.
        Glide.with(helper.itemView.getContext()).load(item.getShopImageUrl()).error(R.drawable.icon_no_pic).into(imgShop);
        helper.setText(R.id.tv_total, GetTextUtil.getResText(helper.itemView.getContext(), R.string.Total_Price) + ":"
                + sysCommon.getMoneyFlag(helper.itemView.getContext()) + item.getTotalPrice());
        EgglaOrderStatusView statusView = helper.getView(R.id.eggla_item_orderlist_osv);
        // A null status becomes 0 and is passed on to the step-list builder as 0.
        int status = item.getOrderStatus() == null ? 0 : item.getOrderStatus();
        // Only getIsZiQu equal to 1 takes getZTStatusList; null or any other value gets
        // getPSStatusList.
        if (item.getIsZiQu() != null && item.getIsZiQu() == 1) {
            statusView.setOrderDatas(EgglaGetOrderListUtil.getZTStatusList(status));
        } else {
            statusView.setOrderDatas(EgglaGetOrderListUtil.getPSStatusList(status));
        }
        TextView tvPayment = helper.getView(R.id.tv_payment);
        // Unlike the history rows there is no review case here. Status 1 shows pay, 19 and 29 show
        // the confirm text, and any other status, 9 included, hides the button.
        switch (status) {
            case 1:
                tvPayment.setVisibility(View.VISIBLE);
                tvPayment.setText(R.string.payment);
                break;
            case 19:
            case 29:
                tvPayment.setVisibility(View.VISIBLE);
                tvPayment.setText(R.string.sure_finishu);
                break;
            default:
                tvPayment.setVisibility(View.GONE);
                break;
        }
        // All three ids are registered on every bind, so the adapter's child-click listener must
        // tell them apart by view id.
        helper.addOnClickListener(R.id.eggla_item_orderlist_mv_mask);
        helper.addOnClickListener(R.id.tv_contact_name);
        helper.addOnClickListener(R.id.tv_payment);
    }
}
