/*
 * Passes the connection timeout to HttpUtils and adds no behaviour of its own.
 */
package com.eltalin.o2o.utils;

import com.lidroid.xutils.HttpUtils;

/**
 * The O2O app's shared HTTP client (MyApplication.getHttpUtilsInstance()): an xUtils HttpUtils with the
 * given timeout in milliseconds.
 */
public class O2OHttpUtils extends HttpUtils {

    public O2OHttpUtils(int connTimeout) {
        super(connTimeout);
    }
}
