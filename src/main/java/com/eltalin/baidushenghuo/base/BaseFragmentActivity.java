/*
 * Every derived screen gets a locale-adjusted base context before creation, and mContext is set to
 * itself once onCreate has run. The base class never calls initView or initData itself, so each
 * subclass must call them.
 */
package com.eltalin.baidushenghuo.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eltalin.common.utils.o2u.LocalManageUtil;

/**
 * Base of the screens that page fragments (main shells, order screens): the screen as mContext,
 * and the chosen language. Subclasses fill their layout in initView and initData.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before onCreate, means everything created from this activity later uses
        // the returned context.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public abstract void initView();

    public abstract void initData();
}
