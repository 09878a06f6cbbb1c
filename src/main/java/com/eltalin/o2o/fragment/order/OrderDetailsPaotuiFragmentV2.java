/*
 * Shows the details of one order looked up by its order number, and offers the actions its status
 * allows: pay, cancel, confirm completion, apply for a refund, rate the courier and add or remove
 * the courier as a favourite. onViewCreated calls initView, which fetches the order and renders
 * it, and initData, which wires the cancel and refund buttons; pulling to refresh and several
 * action replies call initView again. Each successful fetch replaces the shared bean field, and
 * toPay and the courier click handlers read it later. Most reply handlers return early once the
 * fragment has lost its activity or view.
 */
package com.eltalin.o2o.fragment.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.common.view.RefundPop;
import com.google.gson.Gson;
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
import com.eltalin.o2o.utils.PayUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * 跑腿详情
 */
@SuppressLint("ValidFragment")
public class OrderDetailsPaotuiFragmentV2 extends BaseFragment {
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
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * Button row. initView and the refund rule toggle it together with the single buttons inside
     * it, so a button's visibility depends on both settings.
     */
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.tv_do)
    TextView tv_do;
    @BindView(R.id.sr_manage)
    SwipeRefreshLayout srManage;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.tv_post_pingjia)
    TextView tvPostPingjia;
    @BindView(R.id.ll_post_man)
    ConstraintLayout llPostMan;
    @BindView(R.id.iv_postman)
    ImageView ivPostman;
    @BindView(R.id.iv_postman_shoucang)
    ImageView ivPostmanShoucang;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;


    private View view;
    private static final String TAG = "ErrandsOrderDetailsFrag";

    /**
     * Stays "" when the fragment is built with the empty constructor and has no arguments, and
     * then initView and finishOrder send nothing.
     */
    private String orderNo = "";
    /**
     * Starts as an empty bean, so toPay can run before the first reply without a null bean. Each
     * successful initView parse replaces it, whatever status the reply carries.
     */
    private OrderDetailBean bean = new OrderDetailBean();
    /**
     * True once the courier shown is found in the user's favourites list or a favourite add
     * succeeds. A successful cancel sets it back to false. It picks which request the heart icon
     * sends.
     */
    private boolean isCollectPost;

    public OrderDetailsPaotuiFragmentV2() {
    }

    /**
     * The order number comes through this constructor, which also keeps it in the arguments for a
     * fragment recreated by the system through the empty one; an empty number makes initView and
     * finishOrder skip their requests.
     */
    @SuppressLint("ValidFragment")
    public OrderDetailsPaotuiFragmentV2(String orderNo) {
        this.orderNo = orderNo;
        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        setArguments(args);
    }

    /**
     * Runs after either constructor, so the bundled order number overrides the field. On
     * recreation through the empty constructor the field starts as "" and is restored here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderNo = getArguments().getString("orderNo");
        }
    }


    /**
     * The layout is inflated without a parent, so the root's layout_ attributes are not resolved
     * against the container. Binding has to happen before any bound field is used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_details_paotui_v2, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView only starts an asynchronous request, so initData attaches the click listeners
        // before any reply fills the views.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        //下拉刷新
        srManage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole order. Both the success and the failure handler in
                // initView stop the spinner.
                initView();
            }
        });
    }

    /**
     * Wires the cancel and refund buttons once per view. initView decides on every load whether
     * they are visible.
     */
    private void initData() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling sends an empty reason. On success the hosting activity is finished
                // instead of the order being reloaded.
                ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (getActivity() == null || getView() == null) return;
                        // A status of 1 is the success case here. Any other status shows the
                        // server's error text.
                        CommonRequestResult result = new Gson().fromJson(responseInfo.result, CommonRequestResult.class);
                        if (1 == result.getStatus()) {
                            ll_btn.setVisibility(View.GONE);
                            ToastUtil.showToast(getActivity(), "取消订单成功");
                            // Posts CommonEvent(23) before finishing, so subscribers are told
                            // while the activity is still alive.
                            EventBus.getDefault().post(new CommonEvent(23));
                            getActivity().finish();
                        } else {
                            ToastUtil.showToast(getActivity(), result.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (getActivity() == null || getView() == null) return;
                        // A network failure shows the shared string resource, not the library's
                        // message.
                        ToastUtil.showToast(getActivity(),
                                getResources().getString(com.eltalin.common.R.string.Positioning_failed));

                    }
                });
            }
        });
        // A refund request is sent only after the user confirms a reason in the popup.
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassPopupWindow(view);
            }
        });
    }

    /**
     * 弹出退款原因输入框
     */
    private void showClassPopupWindow(View parent) {
        // The confirm listener is attached after show(). On confirm it stores the typed reason in
        // cancelReason, then calls tuiKuan, which reads it.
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
     * Holds the last reason confirmed in the refund popup. tuiKuan sends it as the cancel-apply
     * reason.
     */
    String cancelReason = "";

    /**
     * 申请退款
     */
    private void tuiKuan() {
        // Only the toasts are guarded by isAdded. On status 1 the order is reloaded, so the refund
        // button follows the server's isRefundApply value instead of being hidden locally.
        ApiOrderActions.orderCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == back.getStatus()) {
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), "申请成功");
                    }
                    initView();
                } else {
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), back.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(),
                            getResources().getString(com.eltalin.common.R.string.Positioning_failed));
                }

            }
        });

    }


    /**
     * Does nothing when the order number is empty. Otherwise it fetches the order, stores it in
     * bean and renders it only when the status is 1 and info is present.
     */
    private void initView() {
        if (!TextUtils.isEmpty(orderNo)) {
            ApiOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (getActivity() == null || getView() == null) return;
                    DebugUtils.print("订单详情" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    bean = gson.fromJson(responseInfo.result, OrderDetailBean.class);

                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() == null) return;
                        // CommonEvent(51, bean) is posted with the fresh bean before any view is
                        // changed.
                        EventBus.getDefault().post(new CommonEvent(51, bean));
                        // The null check guards the switch against unboxing a null type. A type
                        // other than 2, 3, 8 or 13 leaves the label as the layout or the previous
                        // load set it.
                        if (bean.getInfo().getOrderType() != null) {
                            switch (bean.getInfo().getOrderType()) {
                                case 2:
                                    tvOrderType.setText("跑腿");
                                    break;
                                case 3:
                                    tvOrderType.setText("代购");
                                    break;
                                case 8:
                                    tvOrderType.setText("帮办");
                                    // Type 8 hides the sender address and phone rows. Nothing in
                                    // this method shows them again.
                                    tvAddressUser.setVisibility(View.GONE);
                                    tvAddressUserPhone.setVisibility(View.GONE);
                                    break;
                                case 13:
                                    tvOrderType.setText("货运");
                                    break;
                            }
                        }
                        tvStatus.setText(bean.getInfo().getOrderStatusName());
                        // Without otherOrderInfo, every field in this block keeps its earlier
                        // text.
                        if (bean.getInfo().otherOrderInfo != null) {
                            // An empty special falls back to a fixed text. For example, goodsType
                            // "A", weight 2 and special "" give "A | 2 | 无特殊配送需求".
                            tvOrderType2.setText(bean.getInfo().otherOrderInfo.goodsType + " | " + bean.getInfo().otherOrderInfo.weight + " | " + (TextUtils.isEmpty(bean.getInfo().otherOrderInfo.special) ? "无特殊配送需求" : bean.getInfo().otherOrderInfo.special));
                            tvAddressUser.setText(bean.getInfo().otherOrderInfo.fromAddress);
                            tvAddressUserPhone.setText(bean.getInfo().otherOrderInfo.fromUser + "     " + bean.getInfo().otherOrderInfo.fromPhone);
                            tvAddressSend.setText(bean.getInfo().otherOrderInfo.toAddress);
                            tvAddressSendPhone.setText(bean.getInfo().otherOrderInfo.toUser + "     " + bean.getInfo().otherOrderInfo.toPhone);
                            tvOrderNumber.setText(bean.getInfo().otherOrderInfo.orderNo);
                            // The "" prefix turns whatever timeStamp2Date returns into text.
                            tvOrderTime.setText("" + DateTimeUtils.timeStamp2Date(bean.getInfo().otherOrderInfo.createTime));
                            // getActivity() cannot be null here because of the guard at the top of
                            // this handler. Each amount is the currency string followed by the raw
                            // value.
                            tvPrice.setText(getActivity().getResources().getString(com.eltalin.common.R.string.currency) + bean.getInfo().otherOrderInfo.totalMoney);
                            tvBasics.setText(getActivity().getResources().getString(com.eltalin.common.R.string.currency) + bean.getInfo().otherOrderInfo.deliveryPrice);
                            tvGratuity.setText(getActivity().getResources().getString(com.eltalin.common.R.string.currency) + bean.getInfo().otherOrderInfo.xiaofei);
                            tvFreight.setText(bean.getInfo().otherOrderInfo.yunfeixian);
                            // A pickup time that is empty as text, or equal to 0, falls through to
                            // the ASAP string. For example, pickUpTime 0 shows ASAP and not a 1970
                            // date.
                            if (!ValidateUtil.isNull("" + bean.getInfo().otherOrderInfo.pickUpTime) && 0 != bean.getInfo().otherOrderInfo.pickUpTime) {
                                tvOrderPushTime.setText("" + DateTimeUtils.timeStamp2Date(bean.getInfo().otherOrderInfo.pickUpTime));
                            } else {
                                if (isAdded()) {
                                    tvOrderPushTime.setText(getResources().getString(com.eltalin.common.R.string.ASAP));
                                }
                            }
                            tvRemarks.setText(bean.getInfo().otherOrderInfo.note);
                        }
                        // Each status decides which buttons show. Only status 1 makes the cancel
                        // button visible; every load hides it first, so an order paid since the last
                        // load offers no cancel.
                        tv_cancel.setVisibility(View.GONE);
                        // Each status sets the buttons its own way. The refund rule after the
                        // switch can then show the row again.
                        switch (bean.getInfo().getOrderStatus()) {
                            // Status 1 shows the pay button and the cancel button, and tv_do calls
                            // toPay.
                            case 1:
                                ll_btn.setVisibility(View.VISIBLE);
                                tv_do.setVisibility(View.VISIBLE);
                                tv_cancel.setVisibility(View.VISIBLE);
                                tv_do.setText("去支付");
                                tv_do.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toPay();
                                    }
                                });
                                break;
                            // Status 9 hides the action row and shows the courier panel instead:
                            // name, avatar, a rating link and the favourite heart.
                            case 9:
                                ll_btn.setVisibility(View.GONE);
                                tv_do.setVisibility(View.GONE);
                                llPostMan.setVisibility(View.VISIBLE);

                                tvPostName.setText(bean.getInfo().getPostmanName());
                                // Glide.with(this fragment) ties the image request to the
                                // fragment's lifecycle. A failed load shows the launcher icon.
                                Glide.with(OrderDetailsPaotuiFragmentV2.this)
                                        .load(bean.getInfo().getPostmanImageUrl())
                                        .error(R.mipmap.ic_launcher)
                                        .into(ivPostman);
                                tvPostPingjia.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The courier details are read from the bean field at
                                        // click time, so they come from the latest load.
                                        EvaluatePostManActivity.startActivity(getActivity(), orderNo, bean.getInfo().getPostManUsername(), bean.getInfo().getPostmanImageUrl(), bean.getInfo().getPostmanName());
                                    }
                                });
                                // The favourites list is requested with the fixed arguments "1"
                                // and "50". Only couriers in that reply can light the heart.
                                ApiMineActions.getUserPostManLikeList("1", "50", new RequestCallBack<String>() {
                                    @Override
                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                        if (getActivity() == null || getView() == null) return;
                                        LogUtils.e("用户收藏的骑手信息:" + responseInfo.result);
                                        LikePostMainList likePostMainList = new Gson().fromJson(responseInfo.result, LikePostMainList.class);
                                        // Usernames are compared with equals, and the first match
                                        // fills the heart and sets the flag. With no match the
                                        // icon and the flag keep their earlier state.
                                        for (LikePostMainList.DataBean postman : likePostMainList.getData()) {
                                            if (postman.getUsername().equals(bean.getInfo().getPostManUsername())) {
                                                ivPostmanShoucang.setImageDrawable(getResources().getDrawable(R.drawable.icon_xin_on));
                                                isCollectPost = true;
                                                break;
                                            }
                                        }
                                        // The listener is attached only after the list reply
                                        // arrives. Until then, or if the list request fails, the
                                        // heart has no click handler from this code.
                                        ivPostmanShoucang.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // If the flag is set, the click cancels the
                                                // favourite; otherwise it adds one. The flag and the
                                                // icon change only when the reply has status 1.
                                                if (isCollectPost) {
                                                    ApiMineActions.getUserPostManLikeCancel(bean.getInfo().getPostManUsername()
                                                            , new RequestCallBack<String>() {
                                                                @Override
                                                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                                                    if (getActivity() == null || getView() == null) return;
                                                                    LogUtils.e("骑手数据" + responseInfo.result);
                                                                    // This local bean shadows the bean field inside this
                                                                    // handler. The getPostManUsername call above it
                                                                    // still reads the field.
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
                                                                public void onFailure(HttpException error, String msg) {
                                                                    if (getActivity() == null || getView() == null) return;
                                                                    ToastUtil.showToast(getActivity(), msg);
                                                                }
                                                            });
                                                } else {
                                                    ApiMineActions.getUserPostManLikeadd(bean.getInfo().getPostManUsername()
                                                            , new RequestCallBack<String>() {
                                                                @Override
                                                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                                                    if (getActivity() == null || getView() == null) return;
                                                                    LogUtils.e("骑手数据" + responseInfo.result);
                                                                    // The local bean shadows the field here as well. On
                                                                    // success the heart is filled and the flag is set,
                                                                    // so the next click cancels.
                                                                    CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                                                                    if (bean.getStatus() == 1) {
                                                                        ToastUtil.showToast(getActivity(), "骑手收藏成功");
                                                                        ivPostmanShoucang.setImageDrawable(getResources().getDrawable(R.drawable.icon_xin_on
                                                                        ));
                                                                        isCollectPost = true;
                                                                    } else {
                                                                        ToastUtil.showToast(getActivity(), bean.getError());
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(HttpException error, String msg) {
                                                                    if (getActivity() == null || getView() == null) return;
                                                                    ToastUtil.showToast(getActivity(), msg);
                                                                }
                                                            });
                                                }
                                            }
                                        });
                                    }

                                    // A failed favourites request is ignored: no toast and no
                                    // heart listener.
                                    @Override
                                    public void onFailure(HttpException error, String msg) {

                                    }
                                });
                                break;
                            // Statuses 19 and 29 both show the confirm-completion button, which
                            // calls finishOrder.
                            case 19:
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
                            // Statuses 4, 3 and 41 hide the row but leave tv_do as the previous
                            // load set it.
                            case 4:
                            case 3:
                            case 41:
                                ll_btn.setVisibility(View.GONE);
                                break;
                            // Any other status hides the row and tv_do. The refund rule below can
                            // show the row again with only the refund button.
                            default:
                                ll_btn.setVisibility(View.GONE);
                                tv_do.setVisibility(View.GONE);
                                break;
                        }
                        // The refund button shows only when no refund has been applied for and the
                        // status is not 1, 3, 4, 9 or 41. For example, status 19 with
                        // isRefundApply 0 shows confirm and refund together. The same status with
                        // an application pending hides the whole row, confirm included.
                        if (bean.getInfo().getIsRefundApply() == 0) {
                            if (bean.getInfo().getOrderStatus() != 1 && bean.getInfo().getOrderStatus() != 3 && bean.getInfo().getOrderStatus() != 4 && bean.getInfo().getOrderStatus() != 9 && bean.getInfo().getOrderStatus() != 41) {
                                ll_btn.setVisibility(View.VISIBLE);
                                tv_refund.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_btn.setVisibility(View.GONE);
                            tv_refund.setVisibility(View.GONE);
                        }
                    }
                    // Reached for any reply status except when info is missing. It ends a
                    // pull-to-refresh that started this load.
                    if (srManage.isRefreshing()) {
                        srManage.setRefreshing(false);
                    }
                }


                @Override
                public void onFailure(HttpException error, String msg) {
                    if (getActivity() == null || getView() == null) return;

                    // On failure the current views are left as they are; only a toast is shown and
                    // the spinner stopped.
                    ToastUtil.showToast(getActivity(), "获取订单详情,请稍后重试!");
                    if (srManage.isRefreshing()) {
                        srManage.setRefreshing(false);
                    }
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound here. A reply that arrives after this point returns without
        // touching the bound fields.
        unbinder.unbind();
    }

    /**
     * Skips the request when the order number is empty. On success it hides tv_do at once, then
     * reloads the order and posts CommonEvent(23). A network failure is silent.
     */
    private void finishOrder() {
        if (!TextUtils.isEmpty(orderNo)) {
            //确认订单
            ApiOrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (getActivity() == null || getView() == null) return;
                    CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                    if (1 == back.getStatus()) {
                        ToastUtil.showToast(getActivity(), "确认成功");
                        // initView is asynchronous, so hiding tv_do right after it gives immediate
                        // feedback until the reload renders the new status.
                        initView();
                        tv_do.setVisibility(View.GONE);
                        EventBus.getDefault().post(new CommonEvent(23));

                    } else {
                        ToastUtil.showToast(getActivity(), back.getError());
                    }

                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });

        }
    }

    /**
     * Pays only when the loaded info exists and its total price is above 0. For example, a price
     * of 0 does nothing. Every value is passed as text.
     */
    private void toPay() {
        if (null != bean && null != bean.getInfo() && bean.getInfo().getTotalPrice() > 0) {
            PayUtils.gotoPay(getActivity(), "" + bean.getInfo().getOrderNo(), "" + bean.getInfo().getTotalPrice(), null, "" + bean.getInfo().getCreateTime());
        }
    }
}
