/*
 * Binds rows of the history order list and holds the binder that the full order list reuses for
 * ended orders. convert passes bindBefore this layout's pay and order-again ids, then adds the
 * refund button, which only this list shows. bindBefore fills shop, image, time, status and total,
 * and picks the pay button's label from the status. Every button is registered as a child click,
 * so whoever listens on the adapter handles the taps.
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
import com.common.utils.GetTextUtil;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

/**
 * Orders of the history list (Eggla style): shop, time, status, total, and the buttons contact,
 * refund, order again, pay / review / confirm and delete (all child clicks).
 */
public class EgglaOrderListBeforeAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    public EgglaOrderListBeforeAdapter(@Nullable List<OrderListBean.DataBean> data) {
        super(R.layout.eggla_item_beforeorder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        bindBefore(helper, item, R.id.tv_payment, R.id.tv_recyr_order);
        // A null status becomes 0, which none of the checks below exclude, so an order without a
        // status can still show refund if its flags allow it.
        int status = item.getOrderStatus() == null ? 0 : item.getOrderStatus();
        // the refund rule of the other order lists (MeiTuanOrderListAdapter): no refund asked yet,
        // the order neither unpaid, ended nor delivered, and no part-cancel in progress
        boolean canRefund = (item.getIsRefundApply() == null || item.getIsRefundApply() == 0)
                && status != 1 && status != 3 && status != 4 && status != 6 && status != 7 && status != 8
                && status != 9 && status != 13 && status != 51 && status != 61 && status != 21
                && status != 41 && status != 19
                && (item.getIsPartCancelApply() == null || item.getIsPartCancelApply() == 0 || item.getIsPartCancelApply() == 5);
        helper.setVisible(R.id.tv_refund, canRefund);
        // The click is registered whether or not the button is shown.
        helper.addOnClickListener(R.id.tv_refund);
    }

    /**
     * Binds the views a history row shares with EgglaOrderListAdapter's finished rows; the pay and
     * order-again buttons are the given views, which are child clicks.
     */
    static void bindBefore(BaseViewHolder helper, OrderListBean.DataBean item, int paymentId, int recyrOrderId) {
        helper.setText(R.id.tv_shopname, item.getShopName());
        helper.setText(R.id.tv_status, item.getOrderStatusName());
        ImageView imgShop = helper.getView(R.id.eggla_item_beforeorder_img_shop);
        Glide.with(helper.itemView.getContext()).load(item.getShopImageUrl()).error(R.drawable.icon_no_pic).into(imgShop);
        // A null create time leaves the time blank instead of passing null to the formatter.
        helper.setText(R.id.tv_time, item.getCreateTime() == null ? "" : DateTimeUtils.timeStamp2Date(item.getCreateTime()));
        // The total reads as the Total_Price text, a colon, the currency sign, then getTotalPrice
        // exactly as it comes, with no rounding here.
        helper.setText(R.id.tv_total, GetTextUtil.getResText(helper.itemView.getContext(), R.string.Total_Price) + ":"
                + sysCommon.getMoneyFlag(helper.itemView.getContext()) + item.getTotalPrice());
        int status = item.getOrderStatus() == null ? 0 : item.getOrderStatus();
        TextView tvPayment = helper.getView(paymentId);
        TextView tvRecyrOrder = helper.getView(recyrOrderId);
        // Order again appears only for status 9, the same case in which the pay button may offer a
        // review.
        tvRecyrOrder.setVisibility(status == 9 ? View.VISIBLE : View.GONE);
        // Status chooses the pay button: 1 shows pay, 9 shows review only while getIsComment is 0,
        // and 19 or 29 show the confirm text; anything else hides it. For example, status 9 with
        // isComment 1, or with isComment null, hides the button but still sets its text.
        switch (status) {
            case 1:
                tvPayment.setVisibility(View.VISIBLE);
                tvPayment.setText(R.string.payment);
                break;
            case 9:
                tvPayment.setVisibility(item.getIsComment() != null && item.getIsComment() == 0 ? View.VISIBLE : View.GONE);
                tvPayment.setText(R.string.evaluate);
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
        // All four ids are registered on every bind, whether or not they are visible. The listener
        // tells them apart by view id, and must read the item's status to know whether the pay
        // button meant pay, review or confirm.
        helper.addOnClickListener(paymentId);
        helper.addOnClickListener(recyrOrderId);
        helper.addOnClickListener(R.id.tv_contact_name);
        helper.addOnClickListener(R.id.eggla_item_beforeorder_tv_delete);
    }
}
