package com.eltalin.baidushenghuo.activity.shop;

import com.eltalin.o2o.activity.shop.EgglaGoodsShopCarAcytivity;

/**
 * The cart screen the Eggla category, search and shop pages open (no extras): the same cart host
 * as EgglaGoodsShopCarAcytivity, under the name those pages start.
 */
public class EgglaCarActivity extends EgglaGoodsShopCarAcytivity {
}
