package com.eltalin.baidushenghuo.activity.order;

/**
 * Order details of the first version (status and details tabs), opened with "orderNo",
 * "orderStatus" and "isPaySuccess"; all of it is OrderListOrderDetailBaseActivity.
 */
public class OrderListOrderDetailActivity extends OrderListOrderDetailBaseActivity {
}
