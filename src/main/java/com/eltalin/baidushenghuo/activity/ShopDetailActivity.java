package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.home.ShopDetailBaseActivity;

/**
 * The shop's merchant tab of the first version's shop screen ("shopId", "distancePrice",
 * "withinDistance"); all of it is ShopDetailBaseActivity.
 */
public class ShopDetailActivity extends ShopDetailBaseActivity {
}
