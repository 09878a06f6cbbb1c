/*
 * Registers lifecycle callbacks on the Application and counts started activities. It reports the
 * count going from 0 to 1 as foreground and from 1 to 0 as background.
 */
package com.eltalin.baidushenghuo.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app as a whole comes to the foreground (its first screen starts) and goes to the
 * background (its last started screen stops).
 */
public class AppStateTracker {

    public interface AppStateChangeListener {
        void appTurnIntoForeground();

        void appTurnIntoBackGround();
    }

    public static void track(Application application, final AppStateChangeListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // One counter per track call, owned by this callback object. Lifecycle callbacks run
            // on the main thread, so the counter needs no locking.
            private int startedCount = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old value, so only the first start fires. When
                // switching screens, the new one starts before the old one stops, so the count
                // goes 1, 2, 1 and nothing fires.
                if (startedCount++ == 0) {
                    listener.appTurnIntoForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement compares the new value, so this fires only when the last started
                // activity stops.
                if (--startedCount == 0) {
                    listener.appTurnIntoBackGround();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
