/*
 * Lazily created singleton that initialises the Easemob client with default EMOptions the first
 * time init is called.
 */
package com.common.chat;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * 环信初始化: sets the Easemob chat SDK up once for the application.
 */
public class DemoHelper {
    private static DemoHelper instance = null;
    private Context appContext;

    private DemoHelper() {
    }

    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // appContext doubles as the done flag, so later init calls return without initialising the
        // SDK again.
        if (appContext != null) {
            return;
        }
        // The application context is kept so the singleton does not hold on to an activity.
        appContext = context.getApplicationContext();
        EMOptions options = new EMOptions();
        EMClient.getInstance().init(appContext, options);
    }
}
