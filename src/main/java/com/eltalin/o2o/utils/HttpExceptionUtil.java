/*
 * Switches the API base host to the configured backup after an HTTP error whose code is 0 or at
 * least 400, then refetches system settings from the new host.
 */
package com.eltalin.o2o.utils;

import android.text.TextUtils;

import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiMain;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.o2o.common.SysSettingUtils;
import com.lidroid.xutils.exception.HttpException;

public class HttpExceptionUtil {

    /**
     * Being synchronized, concurrent failures switch one at a time. Once base_host equals the
     * backup, later calls skip both the switch and the refetch.
     */
    public synchronized static void check(HttpException error, String msg) {
        // 错误码大于等于400或为0时，尝试切换到备用主机
        if (error.getExceptionCode() >= 400 || error.getExceptionCode() == 0) {
            if (!TextUtils.isEmpty(ApiConstants.base_host_backup) && !ApiConstants.base_host.equals(ApiConstants.base_host_backup)) {
                //存在不同的备用主机时才切换
                ApiConstants.base_host = ApiConstants.base_host_backup;
                ApiConstants.changeBaseHost();
                ApiMain.changeBaseHost();

                SysSettingUtils.getSysApiVersion(MyApplication.getInstance());
                SysSettingUtils.getSettingMobile(MyApplication.getInstance());
                SysSettingUtils.getSetting(MyApplication.getInstance());

            }
        }
    }

}
