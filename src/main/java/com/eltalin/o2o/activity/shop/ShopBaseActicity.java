package com.eltalin.o2o.activity.shop;

import com.eltalin.common.base.BaseActivity;

/**
 * Base of the shop home screens (ShopHomeActivityV2_2, ShopHomeActivityV2_3): the app's screen
 * base, which they fill in through initView and initData.
 */
public abstract class ShopBaseActicity extends BaseActivity {
}
