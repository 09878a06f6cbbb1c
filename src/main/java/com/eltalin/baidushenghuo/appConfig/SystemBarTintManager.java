/*
 * A thin static forward: the activity passes unchanged to
 * SystemBarTintManagerV2.setTranslucentStatus, which does all the work.
 */
package com.eltalin.baidushenghuo.appConfig;

import android.app.Activity;

import com.eltalin.o2o.app.SystemBarTintManagerV2;

/**
 * The first screens' status bar setting: translucent, the layout drawn under it.
 */
public class SystemBarTintManager {

    public static void setTranslucentStatus(Activity activity) {
        SystemBarTintManagerV2.setTranslucentStatus(activity);
    }
}
