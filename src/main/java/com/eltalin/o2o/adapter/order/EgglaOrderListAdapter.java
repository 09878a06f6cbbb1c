/*
 * Lays out one row of the full order list by choosing between two panels of the same item layout.
 * An ended order gets the history panel, filled by EgglaOrderListBeforeAdapter.bindBefore. Any
 * other order gets the progress panel, filled by EgglaOrderListCurrentAdapter.bindCurrent.
 */
package com.eltalin.o2o.adapter.order;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.bean.OrderListBean;

import java.util.List;

/**
 * All orders (Eggla style): an order in progress shows its progress line as in
 * EgglaOrderListCurrentAdapter; a finished or cancelled one (status 3, 4, 41, 9) shows the
 * history buttons (pay / review, delete, order again).
 */
public class EgglaOrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    public EgglaOrderListAdapter(@Nullable List<OrderListBean.DataBean> data) {
        super(R.layout.eggla_item_allorder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
        // A null status counts as 0, which is not an ended status, so such an order shows the
        // progress panel.
        int status = item.getOrderStatus() == null ? 0 : item.getOrderStatus();
        boolean ended = status == 3 || status == 4 || status == 41 || status == 9;
        // Both panels are set on every bind because a recycled row may still carry the other
        // panel's visibility from an earlier order.
        helper.getView(R.id.eggla_item_allorder_ll_current).setVisibility(ended ? View.GONE : View.VISIBLE);
        helper.getView(R.id.eggla_item_allorder_ll_before).setVisibility(ended ? View.VISIBLE : View.GONE);
        if (ended) {
            // The ids passed here are the pay and order-again buttons inside this layout's history
            // panel, so the shared binder sets those views rather than the history list's own ids.
            EgglaOrderListBeforeAdapter.bindBefore(helper, item, R.id.eggla_item_beforeorder_tv_payment, R.id.eggla_item_beforeorder_tv_recyr_order);
        } else {
            EgglaOrderListCurrentAdapter.bindCurrent(helper, item);
        }
    }
}
