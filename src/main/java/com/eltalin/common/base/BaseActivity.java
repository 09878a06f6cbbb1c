/*
 * Wraps each screen's base context in the saved language before any resources are read, then
 * records the screen as mContext once it is created. Helpers add a fullscreen flag and start other
 * screens with extras.
 */
package com.eltalin.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.eltalin.common.utils.o2u.LocalManageUtil;

/**
 * Base of the app's screens: keeps the screen as mContext and gives every screen the language the
 * user chose. Subclasses set their layout in onCreate and fill it in initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Must happen here, not in onCreate, because the resources a screen inflates come from
        // this base context.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /** Called after setContentView: with fullScreen the screen hides the status bar. */
    protected void initActivity(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Opens cls from context with bundle as the intent's extras. */
    public void jumpToActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // No intent flags are added, so context is expected to be one that can start screens, such
        // as an activity.
        context.startActivity(intent);
    }

    public abstract void initView();

    public abstract void initData();
}
