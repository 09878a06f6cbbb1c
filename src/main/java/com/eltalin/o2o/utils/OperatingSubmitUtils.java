/*
 * Uploads operating-data JSON strings to the server away from the calling thread. Each helper owns
 * a pool of three threads, so at most three submitData uploads start at once and the rest queue.
 * Outcomes are only logged through DebugUtils.
 */
package com.eltalin.o2o.utils;

import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OperatingSubmitUtils {

    private ExecutorService pool;
    public OperatingSubmitUtils() {
        pool = Executors.newFixedThreadPool(3);
    }

    public void submitData(final String jsons) {

        //异步上传
        pool.execute(new Runnable() {
            @Override
            public void run() {
                //联网访问网络接口
                try {
                    // An exception thrown while starting the request is printed and dropped, so a
                    // failed submission is neither retried nor reported to the caller.
                    ApiHomeActions.uploadOperatingInfo(jsons, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            DebugUtils.print("操作数据上传" + responseInfo.result.toString());
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            DebugUtils.print("操作数据上传" + s);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }
}
