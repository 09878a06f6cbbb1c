/*
 * Adds a context field and an abstract initListener to BaseActivity.
 */
package com.eltalin.baidushenghuo;

import android.content.Context;
import android.os.Bundle;

import com.eltalin.common.base.BaseActivity;

/**
 * Base of the map address screens (LocationActivity, MapAddressSelectActivityV2): the app's
 * BaseActivity, under the name those screens extend; they read the screen as context and set
 * their listeners in initListener.
 */
public abstract class BaseActivity1 extends BaseActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so context is null until this onCreate has run.
        context = this;
    }

    public abstract void initListener();
}
