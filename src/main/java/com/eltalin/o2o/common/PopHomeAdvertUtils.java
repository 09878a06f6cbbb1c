/*
 * Fetches the home-page advert through ApiMineActions.getBanner and, when the response has a
 * usable first banner entry, shows it in a PopWindow. Control passes from the request callback
 * through Gson parsing and a status check into a CallBackInterface. Its onLoad relabels the
 * confirm button, and its doSome opens the banner link in a web view; both act only when isLink is
 * 1 and a link is present.
 */
package com.eltalin.o2o.common;

import android.content.Context;

import com.common.CheckVersionV2.PopWindow;
import com.common.other.CallBackInterface;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.o2o.bean.BannerBean;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 首页广告
 */

public class PopHomeAdvertUtils {
    /**
     * The context is captured by the callbacks and used after the request completes, both for the
     * PopWindow and for the web view.
     */
    public static void showHomeAdvert(final Context context) {
        ApiMineActions.getBanner(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result= responseInfo.result;
                System.out.println("获取首页广告："+result);
                if (responseInfo.result != null) {
                    BannerBean bannerBean = new Gson().fromJson(responseInfo.result, BannerBean.class);
                    // Status is checked for null first because comparing 1 == status unboxes it.
                    // Only status 1 with a list that passes isAbsList goes on, and only the first
                    // entry is used.
                    if (bannerBean != null && bannerBean.getStatus() != null && 1 == bannerBean.getStatus() && ValidateUtil.isAbsList(bannerBean.getData())) {
                        BannerBean.DataBean dataBean=bannerBean.getData().get(0);
                        if (dataBean!=null) {


                            final String title=dataBean.getDescs();
                            final String note=dataBean.getExtra1();
                            final String image=dataBean.getImageUrl();
                            final String url=dataBean.getLink();
                            final Integer isLink=dataBean.getIsLink();
                            // An image alone is not enough: the popup needs a non-empty title or
                            // note.
                            if (ValidateUtil.isNotNull(title) || ValidateUtil.isNotNull(note)){
                                final PopWindow popWindow=new PopWindow(context);
                                popWindow.showPop(title, note, image, new CallBackInterface(){
                                    @Override
                                    public void doSome() {
                                        // 1 - isLink is 0 only when isLink is 1: isLink 1 gives 0
                                        // and the link opens, while isLink 0 gives 1 and nothing
                                        // happens. The null check avoids unboxing null.
                                        if (isLink!=null&&0 == 1 - isLink){
                                            if (ValidateUtil.isNotNull(url)){
                                                WebViewUtils.openNetWebView(context,url,title);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail() {

                                    }

                                    @Override
                                    public void onLoad() {
                                        // Same test as doSome, so the confirm button is relabelled
                                        // only when tapping it will open the link.
                                        if (isLink!=null&&0 == 1 - isLink) {
                                            if (ValidateUtil.isNotNull(url)) {
                                                popWindow.setSureButtonText("查看详情");
                                            }
                                        }


                                    }
                                });


                            }
                        }
                    }
                }
            }

            // Network failures are dropped silently and no popup appears.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

}
