package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.home.ShopListBaseActivity;

/**店铺列表页面*/
public class ShopListActivity extends ShopListBaseActivity {


}
