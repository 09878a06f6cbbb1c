package com.eltalin.baidushenghuo.activity.shop;

import com.eltalin.o2o.activity.shop.EgglaGoodsShopCarAcytivity;

/**
 * Cart screen opened from the category, search and shop-class pages: the same cart host as
 * EgglaGoodsShopCarAcytivity, under the name these callers use.
 */
public class EgglaCarActivity extends EgglaGoodsShopCarAcytivity {
}
