/*
 * Connects the order list from OrderBaseFragment to its actions. A row tap opens the order details
 * screen, and the adapter's callback handles confirming, refunding, deleting and reordering.
 * Confirming calls the server and, on success, posts the base class's runnable on its handler 300
 * ms later. Refund and delete open the base class's pop-up windows, and reorder passes the row's
 * shop id to setHuoDong.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.OrderDetailsActivity;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackOrderListener;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 订单列表
 */

public class OrderFragment extends OrderBaseFragment {

    @Override
    protected void setOnclick() {
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // Row positions are shifted down by one before indexing dataBeen, so position 1
                // reads element 0; all three extras come from that same element.
                intent.putExtra("orderNo", dataBeen.get(position - 1).getOrderNo());
                intent.putExtra("shopPhone", dataBeen.get(position - 1).getShopPhone());
                intent.putExtra("orderStatus", dataBeen.get(position - 1).getOrderStatus());
                startActivity(intent);
            }
        });
        orderListAdapter.setCallBackListener(new onCallBackOrderListener() {
            @Override
            public void finishOrder(String orderNo) {
                // A null or empty order number sends no request.
                if (!TextUtils.isEmpty(orderNo)) {
                    ApiOrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Gson gson = new Gson();
                            CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                            if (1 == back.getStatus()) {
                                ToastUtil.showToast(getActivity(), "确认成功");
                                // After a successful confirmation, any follow-up work is left to
                                // the base class's runnable, which runs 300 ms later; a status
                                // other than 1 shows the server's error text instead.
                                handler.postDelayed(runnable, 300);
                            } else {
                                ToastUtil.showToast(getActivity(), back.getError());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.Positioning_failed));
                        }
                    });
                }
            }

            @Override
            public void refundOrder(String orderNo, OrderListBean.DataBean dataBean) {
                showClassPopupWindow(view, orderNo);
            }

            @Override
            public void deleteOrder(String orderNo) {
                showClassPopWindow(view, orderNo);
            }

            @Override
            public void recurOrder(String orderNo, int position) {
                // shopId is turned into a string and parsed as a long, so a value that is not a
                // whole number throws NumberFormatException.
                setHuoDong(Long.parseLong("" + dataBeen.get(position).getShopId()), position);
            }

        });
    }
}
