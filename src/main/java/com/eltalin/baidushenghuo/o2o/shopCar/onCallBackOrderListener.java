/*
 * Callbacks for finishing, reordering, refunding and deleting an order, identified by order id or
 * order number.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

import com.eltalin.baidushenghuo.bean.OrderListBean;

public interface onCallBackOrderListener {

    void finishOrder(String orderid);

    void recurOrder(String ordernumber, int type);

    void refundOrder(String orderid, OrderListBean.DataBean dataBean);

    void deleteOrder(String orderid);
}
