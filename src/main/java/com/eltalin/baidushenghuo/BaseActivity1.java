package com.eltalin.baidushenghuo;

import com.eltalin.common.base.BaseActivity;

/**
 * Base of the map address screens (LocationActivity, MapAddressSelectActivityV2): the app's
 * BaseActivity, under the name those screens extend.
 */
public abstract class BaseActivity1 extends BaseActivity {
}
