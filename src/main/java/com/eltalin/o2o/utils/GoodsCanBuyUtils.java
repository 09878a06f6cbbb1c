/*
 * Decides whether the current user may buy a goods item under a per-user purchase limit. It asks
 * the server how many the user has already bought, compares that with the allowed count, and
 * reports through CanBuyCallBack. The decision is made asynchronously inside the request callback.
 * A request error, a status other than 1, a parse error and a missing limit all fall back to
 * onCanBuy, so only a confirmed count at or above the limit blocks the purchase.
 */
package com.eltalin.o2o.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.HasBuyCountBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class GoodsCanBuyUtils {

    /**
     * Runs the same check with isCheckUserType set to true, so company users are skipped.
     */
    public static void getHasBuyCount(String goodsId, Integer canBuyTimes, Integer canBuyType, CanBuyCallBack canBuyCallBack) {
        getHasBuyCount(goodsId, canBuyTimes, canBuyType, canBuyCallBack, true);
    }

    /**
     * 获取商品已购买数量并判断是否能购买
     */
    public static void getHasBuyCount(String goodsId, Integer canBuyTimes, Integer canBuyType, CanBuyCallBack canBuyCallBack, boolean isCheckUserType) {
        // Returning here invokes neither callback, so a caller that waits for one must handle
        // company users itself.
        if (isCheckUserType && EgglaDataUtils.isCompanyUser()) {
            return;//需要检查用户类型时，企业用户不做判断
        }
        // Maps canBuyType 1 to 0 and 2 to 1 for the request. Any other value, including 0, sends
        // 0. A null canBuyType also sends 0.
        int canBuyT = 0;
        if (canBuyType != null && canBuyType == 1)
            canBuyT = 0;
        if (canBuyType != null && canBuyType == 2)
            canBuyT = 1;

        if (null != canBuyTimes) {
            ApiOrderActions.getGoodsHasBuyCount(goodsId, canBuyT + "", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("商品已购买数量:  " + responseInfo.result.toString());
                    try {
                        Gson gson = new Gson();
                        HasBuyCountBean goodsBean = gson.fromJson(responseInfo.result, HasBuyCountBean.class);
                        if (1 == goodsBean.getStatus()) {
                            if (null != goodsBean.getInfo()) {
                                // A canBuyType of null or 0 allows the purchase whatever the
                                // count, even though the request was still sent with canBuyT 0.
                                if (canBuyType == null || canBuyType == 0) {
                                    if (canBuyCallBack != null)
                                        canBuyCallBack.onCanBuy();
                                } else {
                                    // info is turned into a string and parsed as an integer, and a
                                    // non-numeric value throws into the catch, which allows the
                                    // purchase. For example, info 3 with canBuyTimes 3 blocks
                                    // because the test is >=, while info 2 allows.
                                    if (Integer.valueOf(goodsBean.getInfo().toString()) >= canBuyTimes) {
                                        ToastUtils.showShort(R.string.Purchase_limit_exceeded);
                                        if (canBuyCallBack != null) canBuyCallBack.onUnCanBuy();
                                    } else {
                                        if (canBuyCallBack != null) canBuyCallBack.onCanBuy();
                                    }
                                }
                            }

                        } else {
                            if (canBuyCallBack != null) canBuyCallBack.onCanBuy();//接口返回失败
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (canBuyCallBack != null) canBuyCallBack.onCanBuy();//解析失败
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (canBuyCallBack != null) canBuyCallBack.onCanBuy();//接口请求失败
                }
            });

        } else {
            if (canBuyCallBack != null) canBuyCallBack.onCanBuy();//无限制条件
        }
    }

    /**
     * Receives the result of the limit check; each request calls at most one of these methods.
     */
    public interface CanBuyCallBack{
        /**
         * 可以购买
         */
        void onCanBuy();

        /**
         * 不可以购买
         */
        void onUnCanBuy();
    }
}
