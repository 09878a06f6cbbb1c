/*
 * Application subclass whose static APP_ID is an empty string until code assigns it.
 */
package com.eltalin.common.base;

import android.app.Application;

public class BaseApplication extends Application {


        public static String APP_ID ="";

}
