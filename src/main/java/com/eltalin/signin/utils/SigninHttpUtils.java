/*
 * Lazily creates one shared xUtils HttpUtils client and returns that same instance on every later
 * call.
 */
package com.eltalin.signin.utils;

import com.lidroid.xutils.HttpUtils;

public class SigninHttpUtils {
    private static HttpUtils httpUtils;

    /**
     * 获取 HttpUtils 单例
     *
     * @return
     */
    public static HttpUtils getHttpUtilsInstance() {
        if (httpUtils == null) {
            // The constructor argument is a timeout in milliseconds, so 10 * 1000 is ten seconds.
            httpUtils = new HttpUtils(10 * 1000);
            return httpUtils;
        }
        return httpUtils;
    }
}
