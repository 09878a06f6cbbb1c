package com.eltalin.o2o.activity.order;

/**
 * Order submit screen of the MeiTuan and big-image styles: takes the cart's extras ("list",
 * "shopId", "shopName", "isPeiSong", "isDaoDian", "isZY", ...) as OrderSureActivityV2 does.
 */
public class MeiTuanSubmitOrderActivity extends OrderSureActivityV2 {
}
