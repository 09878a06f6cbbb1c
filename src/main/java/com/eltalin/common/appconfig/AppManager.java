/*
 * Keeps one lazily created, process-wide instance that holds no state of its own and closes a
 * given screen on request.
 */
package com.eltalin.common.appconfig;

import android.app.Activity;

/**
 * The app's one place for closing screens from outside their own code (e.g. on an event).
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Synchronized so that two threads calling it first at the same time still get one instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** Closes the screen unless it is already closing. */
    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
