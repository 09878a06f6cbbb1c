/*
 * Shows the details of one order, fetched by its order number, along with the actions the order's
 * status allows. initView requests the order, stores the parsed reply in bean and fills the bound
 * views from it. It runs on first display, on pull-to-refresh, after a refund request and after
 * the order is marked finished, and each run also decides which buttons show and what the shared
 * tv_do button does. initData wires the cancel and refund buttons once; the pay, evaluation and
 * favourite handlers read bean at click time, so they act on whatever the latest load returned.
 * Replies that update the screen first check that the fragment still has its activity or views, or
 * that srManage is still bound, since onDestroyView unbinds them.
 */
package com.eltalin.baidushenghuo.activity.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.common.utils.ValidateUtil;
import com.common.view.RefundPop;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.order.EvaluatePostManActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.CommonRequestResult;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.LikePostMainList;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * Keeps the order number, the last parsed order detail and the favourite flag for the order's
 * postman across loads and clicks.
 */
@SuppressLint("ValidFragment")
public class ErrandsOrderDetailsFragment extends BaseFragment {
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_type_2)
    TextView tvOrderType2;
    @BindView(R.id.tv_address_user)
    TextView tvAddressUser;
    @BindView(R.id.tv_address_user_phone)
    TextView tvAddressUserPhone;
    @BindView(R.id.tv_address_send)
    TextView tvAddressSend;
    @BindView(R.id.tv_address_send_phone)
    TextView tvAddressSendPhone;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_basics)
    TextView tvBasics;
    @BindView(R.id.tv_gratuity)
    TextView tvGratuity;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_order_push_time)
    TextView tvOrderPushTime;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_do)
    TextView tv_do;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.sr_manage)
    SwipeRefreshLayout srManage;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.iv_postman)
    ImageView ivPostman;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.ll_post_man)
    ConstraintLayout llPostMan;
    @BindView(R.id.tv_post_pingjia)
    TextView tvPostPingjia;
    @BindView(R.id.iv_postman_shoucang)
    ImageView ivPostmanShoucang;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding sets
     * the bound view fields to null, which is what the srManage null checks in initView's
     * callbacks rely on.
     */
    Unbinder unbinder;
    protected View view;
    /**
     * Empty until the constructor or onCreate sets it; initView and finishOrder send nothing while
     * it is empty.
     */
    private String orderNo = "";
    //订单表详情
    private OrderDetailBean bean = new OrderDetailBean();
    /**
     * Filled from the refund dialog just before tuiKuan sends it.
     */
    String cancelReason = "";
    private static final String TAG = "ErrandsOrderDetailsFrag";
    /**
     * Whether the order's postman is among the user's favourites; it is set from the list fetched
     * for status 9, flipped by each successful add or cancel, and it decides which request the
     * heart icon sends.
     */
    private boolean isCollectPost;

    /**
     * The order number is passed through the constructor, which also keeps it in the arguments;
     * a fragment the system recreates through this one reads it back in onCreate.
     */
    public ErrandsOrderDetailsFragment() {
    }

    @SuppressLint("ValidFragment")
    public ErrandsOrderDetailsFragment(String orderNo) {
        this.orderNo = orderNo;
        Bundle args = new Bundle();
        // The key must match the one onCreate reads back.
        args.putString("orderNo", orderNo);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderNo keeps the value the constructor set, or stays empty.
        if (getArguments() != null) {
            orderNo = getArguments().getString("orderNo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout parameters are not applied to
        // the layout's root.
        view = inflater.inflate(R.layout.fragment_order_details_errands, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Loads the order and wires the fixed buttons once the views are bound; a pull-to-refresh
        // only calls initView again, so the listeners set in initData stay as they are.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        srManage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initView();
            }
        });
    }

    /**
     * Wires the cancel and refund buttons only; whether they are visible is decided by initView
     * after each load.
     */
    private void initData() {
        //取消订单
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty reason with the cancel request, unlike the refund path, which
                // sends the text typed in the dialog.
                ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Parsed with Gson; a status of 1 means success and hides the button row,
                        // posts an event for other screens and closes the host activity, while any
                        // other status shows the server's error text.
                        CommonRequestResult result = new Gson().fromJson(responseInfo.result, CommonRequestResult.class);
                        // getActivity() returns null, and the views are unbound, if the user left
                        // this screen before the reply arrived; only the event is posted then.
                        if (1 == result.getStatus()) {
                            if (getActivity() != null) {
                                ll_btn.setVisibility(View.GONE);
                                ToastUtil.showToast(getActivity(), "取消订单成功");
                            }
                            EventBus.getDefault().post(new CommonEvent(23));
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else if (getActivity() != null) {
                            ToastUtil.showToast(getActivity(), result.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (getActivity() != null) {
                            // Any network failure shows the fixed Positioning_failed string
                            // resource.
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.Positioning_failed));
                        }
                    }
                });
            }
        });
        //申请退款
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassPopupWindow(view);
            }
        });

    }

    //申请退款弹窗
    protected void showClassPopupWindow(View view) {
        // The dialog is built on the fragment's context and its listener is attached after show;
        // confirming stores the typed reason in cancelReason and sends it through tuiKuan.
        RefundPop refundPop = new RefundPop(getContext());
        refundPop.show();
        if (refundPop != null) {
            refundPop.setOnPopConfirmListener(new RefundPop.OnConfirmClickListener() {
                @Override
                public void onClick(String edReason) {
                    cancelReason = edReason;
                    tuiKuan();
                }
            });
        }
    }

    /**
     * Sends the refund request for this order with cancelReason; a successful reply reloads the
     * order so the status and refund button match the server.
     */
    protected void tuiKuan() {
        ApiOrderActions.orderCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply that arrives after the screen is gone is dropped without any message.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == back.getStatus()) {
                    ToastUtil.showToast(getActivity(), "申请成功");
                    //重新请求订单详情
                    initView();
                } else {
                    ToastUtil.showToast(getActivity(), back.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null || getView() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.Positioning_failed));
            }
        });
    }

    /**
     * Fetches the order and redraws the screen from the reply; nothing is requested when orderNo
     * is empty.
     */
    private void initView() {
        if (!TextUtils.isEmpty(orderNo))
            ApiOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A null srManage means the view was destroyed and unbound before the reply
                    // came, so nothing is drawn.
                    if (srManage == null) {
                        return;
                    }
                    DebugUtils.print("订单详情" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    bean = gson.fromJson(responseInfo.result, OrderDetailBean.class);
                    // When the status is not 1 the views keep their previous content and only the
                    // refresh spinner is stopped.
                    if (1 == bean.getStatus()) {

                        if (null != bean.getInfo()) {
                            // Sets the type label for types 2, 3, 13 and 8 only; any other type
                            // leaves the label as it was, and the address rows hidden for type 8
                            // are never made visible again by a later load.
                            if (bean.getInfo().getOrderType() == 2) {
                                tvOrderType.setText("跑腿");
                            } else if (bean.getInfo().getOrderType() == 3) {
                                tvOrderType.setText("代购");
                            } else if (bean.getInfo().getOrderType() == 13) {
                                tvOrderType.setText("货运");
                            } else if (bean.getInfo().getOrderType() == 8) {
                                tvOrderType.setText("帮办");
                                //帮办类型不显示起点地址
                                tvAddressUser.setVisibility(View.GONE);
                                tvAddressUserPhone.setVisibility(View.GONE);
                            }
                        }
                        tvStatus.setText(bean.getInfo().getOrderStatusName());
                        if (null != bean.getInfo().otherOrderInfo) {
                            // Joins goods type, weight and special request with " | ", using a
                            // fixed text when special is empty; for example goodsType "docs",
                            // weight "2kg" and an empty special give "docs | 2kg | " followed by
                            // that text.
                            tvOrderType2.setText(bean.getInfo().otherOrderInfo.goodsType + " | " + bean.getInfo().otherOrderInfo.weight + " | " + (TextUtils.isEmpty(bean.getInfo().otherOrderInfo.special) ? "无特殊配送需求" : bean.getInfo().otherOrderInfo.special));
                            tvAddressUser.setText(bean.getInfo().otherOrderInfo.fromAddress);
                            tvAddressUserPhone.setText(bean.getInfo().otherOrderInfo.fromUser + "     " + bean.getInfo().otherOrderInfo.fromPhone);
                            tvAddressSend.setText(bean.getInfo().otherOrderInfo.toAddress);
                            tvAddressSendPhone.setText(bean.getInfo().otherOrderInfo.toUser + "     " + bean.getInfo().otherOrderInfo.toPhone);
                            tvOrderNumber.setText(bean.getInfo().otherOrderInfo.orderNo);
                            // Prefixing an empty string turns the converted time into a String for
                            // setText.
                            tvOrderTime.setText("" + DateTimeUtils.timeStamp2Date(bean.getInfo().otherOrderInfo.createTime));
                            // Each amount is shown as the currency string resource followed by the
                            // value; the freight line below is set as given, without that prefix.
                            tvPrice.setText(getActivity().getResources().getString(R.string.currency) + bean.getInfo().otherOrderInfo.totalMoney);
                            tvBasics.setText(getActivity().getResources().getString(R.string.currency) + bean.getInfo().otherOrderInfo.deliveryPrice);
                            tvGratuity.setText(getActivity().getResources().getString(R.string.currency) + bean.getInfo().otherOrderInfo.xiaofei);
                            tvFreight.setText(bean.getInfo().otherOrderInfo.yunfeixian);
                            // The time is turned into a string before ValidateUtil.isNull, and a
                            // pickUpTime of 0 also counts as unset; both cases show the ASAP
                            // resource instead of a date.
                            if (ValidateUtil.isNull("" + bean.getInfo().otherOrderInfo.pickUpTime) || 0 == bean.getInfo().otherOrderInfo.pickUpTime) {
                                // isAdded guards getResources, which needs the fragment to be
                                // attached to an activity.
                                if (isAdded())
                                    tvOrderPushTime.setText(getResources().getString(R.string.ASAP));
                            } else {
                                tvOrderPushTime.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().otherOrderInfo.pickUpTime) + "");
                            }
                            tvRemarks.setText(bean.getInfo().otherOrderInfo.note);

                        }
                        Log.d(TAG, "onSuccess: " + bean.getInfo().getOrderStatus());
                        // Each status branch sets only some of ll_btn and tv_do. A view made visible
                        // on an earlier load keeps its state unless a later branch sets it again;
                        // tv_cancel is hidden first, and only status 1 shows it.
                        tv_cancel.setVisibility(View.GONE);
                        // The status picks the button set: 1 shows pay and cancel, 19 and 29 show
                        // the finish button, 9 shows the postman panel, 3, 4 and 41 hide the row,
                        // and any other status hides both the row and tv_do.
                        switch (bean.getInfo().getOrderStatus()) {
                            case 1:
                                ll_btn.setVisibility(View.VISIBLE);
                                tv_do.setVisibility(View.VISIBLE);
                                tv_cancel.setVisibility(View.VISIBLE);
                                tv_do.setText("去支付");
                                // tv_do gets a new listener on each load, replacing the old one,
                                // so a click acts on the status of the latest reply.
                                tv_do.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toPay();
                                    }
                                });
                                break;
                            case 3:
                            case 4:
                            case 41:
                                ll_btn.setVisibility(View.GONE);
                                break;
                            case 9:

                                // Fetches the user's favourite postmen to decide how the heart
                                // icon starts; the panel below is filled without waiting for this
                                // reply.
                                ApiMineActions.getUserPostManLikeList("1", "50", new RequestCallBack<String>() {
                                    @Override
                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                        if (getActivity() == null || getView() == null) {
                                            return;
                                        }
                                        LogUtils.e("用户收藏的骑手信息:" + responseInfo.result);

                                        LikePostMainList likePostMainList = new Gson().fromJson(responseInfo.result, LikePostMainList.class);

                                        // Usernames are compared with equals, so matching is exact
                                        // and case-sensitive; the loop stops at the first match,
                                        // and without a match the icon and flag are left as they
                                        // were.
                                        for (LikePostMainList.DataBean postman : likePostMainList.getData()) {
                                            if (postman.getUsername().equals(bean.getInfo().getPostManUsername())) {

                                                ivPostmanShoucang.setImageDrawable(getResources().getDrawable(R.drawable.icon_xin_on));
                                                isCollectPost = true;
                                                break;
                                            }
                                        }

                                        // The click listener is set only after the favourites list
                                        // arrives, so the heart does nothing before that; the
                                        // request sent depends on isCollectPost at click time.
                                        ivPostmanShoucang.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                if (isCollectPost) {
                                                    // Removes the postman from the favourites; on
                                                    // success the icon turns back to the empty heart and
                                                    // the flag clears.
                                                    ApiMineActions.getUserPostManLikeCancel(bean.getInfo().getPostManUsername(), new RequestCallBack<String>() {
                                                        @Override
                                                        public void onSuccess(ResponseInfo<String> responseInfo) {
                                                            if (getActivity() == null || getView() == null) {
                                                                return;
                                                            }

                                                            LogUtils.e("骑手数据" + responseInfo.result);
                                                            // This local bean shadows the order field inside the
                                                            // callback and only holds the request result.
                                                            CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                                                            if (bean.getStatus() == 1) {
                                                                ToastUtil.showToast(getActivity(), "骑手已取消收藏");
                                                                ivPostmanShoucang.setImageDrawable(getResources().getDrawable(R.drawable.icon_xin));
                                                                isCollectPost = false;
                                                            } else {
                                                                ToastUtil.showToast(getActivity(), bean.getError());
                                                            }

                                                        }

                                                        @Override
                                                        public void onFailure(HttpException e, String s) {
                                                            if (getActivity() == null || getView() == null) {
                                                                return;
                                                            }

                                                            // Shows the failure text from the HTTP library as it
                                                            // is.
                                                            ToastUtil.showToast(getActivity(), s);
                                                        }
                                                    });
                                                } else {
                                                    // Adds the postman to the favourites; on success the
                                                    // icon turns to the filled heart and the flag is
                                                    // set.
                                                    ApiMineActions.getUserPostManLikeadd(bean.getInfo().getPostManUsername(), new RequestCallBack<String>() {
                                                        @Override
                                                        public void onSuccess(ResponseInfo<String> responseInfo) {
                                                            if (getActivity() == null || getView() == null) {
                                                                return;
                                                            }

                                                            LogUtils.e("骑手数据" + responseInfo.result);
                                                            CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                                                            if (bean.getStatus() == 1) {
                                                                ToastUtil.showToast(getActivity(), "骑手收藏成功");
                                                                ivPostmanShoucang.setImageDrawable(getResources().getDrawable(R.drawable.icon_xin_on));
                                                                isCollectPost = true;
                                                            } else {
                                                                ToastUtil.showToast(getActivity(), bean.getError());
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(HttpException e, String s) {
                                                            if (getActivity() == null || getView() == null) {
                                                                return;
                                                            }
                                                            ToastUtil.showToast(getActivity(), s);
                                                        }
                                                    });
                                                }


                                            }
                                        });

                                    }

                                    @Override
                                    public void onFailure(HttpException e, String s) {

                                    }
                                });

                                // Hides the button row and tv_do and shows the postman panel with
                                // name and photo, taken from the order reply.
                                ll_btn.setVisibility(View.GONE);
                                tv_do.setVisibility(View.GONE);
                                llPostMan.setVisibility(View.VISIBLE);
                                tvPostName.setText(bean.getInfo().getPostmanName());
                                // Glide.with(this) ties the image load to the fragment's
                                // lifecycle; a failed load shows the launcher icon instead.
                                Glide.with(ErrandsOrderDetailsFragment.this)
                                        .load(bean.getInfo().getPostmanImageUrl())
                                        .error(R.mipmap.ic_launcher)
                                        .into(ivPostman);
                                tvPostPingjia.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Passes the order number and the postman's username,
                                        // photo url and name to the evaluation screen, read from
                                        // bean at click time.
                                        EvaluatePostManActivity.startActivity(getActivity(), orderNo, bean.getInfo().getPostManUsername(), bean.getInfo().getPostmanImageUrl(), bean.getInfo().getPostmanName());
                                    }
                                });
                                break;
                            case 19:
                            case 29:
                                ll_btn.setVisibility(View.VISIBLE);
                                tv_do.setVisibility(View.VISIBLE);
                                tv_do.setText("确认完成");
                                tv_do.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finishOrder();
                                    }
                                });
                                break;
                            default:
                                ll_btn.setVisibility(View.GONE);
                                tv_do.setVisibility(View.GONE);
                                break;
                        }
                        // Runs after the switch and can override it; the value is cast to int
                        // before it is compared. For example status 19 with no refund applied (0)
                        // shows the row with both the finish and refund buttons, while status 19
                        // with a refund applied hides the whole row, finish button included.
                        if (0 == (int) bean.getInfo().getIsRefundApply()) {
                            if (bean.getInfo().getOrderStatus() == 1 || bean.getInfo().getOrderStatus() == 3 || bean.getInfo().getOrderStatus() == 4 || bean.getInfo().getOrderStatus() == 9 || bean.getInfo().getOrderStatus() == 41) {
                            } else {
                                ll_btn.setVisibility(View.VISIBLE);
                                tv_refund.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_btn.setVisibility(View.GONE);
                            tv_refund.setVisibility(View.GONE);
                        }


                    }
                    // The spinner is stopped whether or not the reply's status was 1.
                    if (srManage.isRefreshing()) {
                        srManage.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (srManage == null) {
                        return;
                    }
                    ToastUtil.showToast(getActivity(), "获取订单详情,请稍后重试!");
                    if (srManage.isRefreshing()) {
                        srManage.setRefreshing(false);
                    }
                }
            });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views bound by ButterKnife are released here. The replies that return later check for
        // that first.
        unbinder.unbind();
    }

    /**
     * Marks the order finished on the server. On status 1 it reloads the order, hides tv_do at
     * once to cover the wait for the reload and posts the same event as a cancel; if the reloaded
     * status is still 19 or 29, the button shows again.
     */
    private void finishOrder() {
        if (!TextUtils.isEmpty(orderNo))
            ApiOrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (getActivity() == null || getView() == null) {
                        return;
                    }
                    CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                    if (1 == back.getStatus()) {
                        ToastUtil.showToast(getActivity(), "确认成功");
                        initView();
                        tv_do.setVisibility(View.GONE);
                        EventBus.getDefault().post(new CommonEvent(23));
                    } else {
                        ToastUtil.showToast(getActivity(), back.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
    }

    private void toPay() {
        // Opens the payment screen only when an order detail is loaded and its total price is
        // above zero, so with a price of 0 or no detail yet the click does nothing.
        if (null != bean && null != bean.getInfo() && 0 < bean.getInfo().getTotalPrice()) {
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            // Each extra is passed as a String, built by prefixing an empty string to the value
            // from bean.
            intent.putExtra("orderNo", "" + bean.getInfo().getOrderNo());
            intent.putExtra("totalprice", "" + bean.getInfo().getTotalPrice());
            intent.putExtra("creatTime", "" + bean.getInfo().getCreateTime());
            getActivity().startActivity(intent);
        }
    }

}
