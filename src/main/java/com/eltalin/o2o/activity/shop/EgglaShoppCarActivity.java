package com.eltalin.o2o.activity.shop;

import com.eltalin.o2o.activity.order.OrderSureActivityV2;

/**
 * Order submit screen of the Eggla style: takes the cart's extras ("list", "shopId", "shopName",
 * "isPeiSong", "isDaoDian", "isZY", ...) as OrderSureActivityV2 does.
 */
public class EgglaShoppCarActivity extends OrderSureActivityV2 {
}
