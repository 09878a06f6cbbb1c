/*
 * Shows one order's details on a single scrolling page and offers the actions that fit its state.
 * onCreateView looks up the views and wires the clicks, and onResume, pull-to-refresh and EventBus
 * key 24 each call getOrderDetail. That call parses the server's order into the `bean` field and
 * fills the buyer, shop, goods, price, pay-type, delivery-mode, courier, promotion and button
 * views from it. It also keeps the verify code and chat ids in fields that the click handlers read
 * later. Pay, confirm-finish, cancel and refund buttons call the order API; on success they reload
 * the page, post CommonEvent 23, or close the host activity. The EventBus registration lasts from
 * onCreateView to onDestroy.
 */
package com.eltalin.o2o.fragment.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.common.view.RefundPop;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.OrderDetailAdapter;
import com.eltalin.baidushenghuo.adapter.OrderSureShopSpecsTypeAdapter;
import com.eltalin.baidushenghuo.adapter.RoomAdapter;
import com.eltalin.baidushenghuo.adapter.order.OrderGoodsExpandListViewAdapter;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.CommonRequestResult;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.OrderCommentListBean;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.Popup;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MyListView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.chat.TXChatActicity;
import com.eltalin.o2o.adapter.order.OrderDetailListAdapter;
import com.eltalin.o2o.utils.PayUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:详情
 */

public class OrderDetailsFragmentV2 extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Root of the inflated layout; initView finds every child view through it, so it must be set
     * before initView runs.
     */
    private View view;
    private TextView tv_post_price, tv_name, tv_phone, tv_address, tv_paytypename,
            tv_delivery_price, tv_order_time, tv_delivery_time, tv_number, tv_timename,
            tv_total_price, tv_discount, tv_shopname, tv_delivery_address, tv_shop_name;

    private TextView tv_status, tv_do, tv_cancel, tv_beizhu, tv_Total, tv_pickup, tv_shop_address,
            tv_order_sort, tv_post_name, tv_post_phone, tv_postFailReason, tv_pack_price, tv_style, tv_urgent, tv_shop_phone;
    private LinearLayout ll_address, ll_discount, ll_post_2, ll_post, ll_room, ll_shop, ll_beizhu, ll_pay_type, ll_price, ll_pickup, ll_btn, ll_delivery, ll_status, ll_huodong;
    private ListView lv_room;
    private ExpandableListView expandableListView;
    private MyListView mylistview, lv_shop_spces;
    private OrderDetailAdapter orderDetailAdapter;
    private ScrollView sv_scrollview;
    private RoomAdapter roomAdapter;
    private SharePreferenceUtils sharePreferenceUtils;
    private LinearLayout ll_delivery_time, ll_huodong_jian, ll_huodong_shou, ll_huodong_zeng;
    private TextView tv_refund;
    private OrderSureShopSpecsTypeAdapter shopSpecsTypeAdapter;
    private TextView tv_evaluate_shop, tv_evaluate_postman, tv_evaluate_postman_2, tv_post_name_2, tv_post_phone_2, tv_huodong_jian, tv_huodong_shou, tv_huodong_zeng;
    private LinearLayout ll_shop_info;
    private FrameLayout flCallShop, flCallPost;
    /**
     * Pickup verification code, copied from the order on each successful load and shown in a popup
     * when the pickup row is clicked.
     */
    private String verifyCode = "";
    /**
     * Order number used by every request here. getOrderDetail does nothing when it is empty. A
     * leading "P" switches the goods list to the grouped, expandable form with one group per
     * sub-order.
     */
    public String orderNo;
    /**
     * Replaced by the parsed response on every load, whether or not its status is 1. toPay reads
     * the price and order number from whatever this last held.
     */
    private OrderDetailBean bean = new OrderDetailBean();
    private Double canJuPrice = 0D;
    private Integer canJuCount = 0;
    private OrderGoodsExpandListViewAdapter expandListViewAdapter;
    private String postmanUserName = "";
    private String postmanUserName_2 = "";
    private Long shopId = 0L;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Delivery mode from the order: 0 delivery, 1 self pickup, 2 dine-in, going by the switch
     * below. It keeps its previous value when the response sends null.
     */
    private int isZiqu = 0;
    /**
     * Chat id and display name for the shop and the courier. They are filled from the order's
     * HxAccountInfoVO, and the courier pair is replaced by the first sub-order's values when
     * sub-orders exist. The chat clicks in onClick read them.
     */
    private String hx_chart_shop;
    private String hx_chart_postman;
    private String hx_chart_shopName;
    private String hx_chart_postmanName;
    private TextView tv_hx_chart_shop;
    private TextView tv_hx_chart_postman;
    /**
     * Goods comment entries (comment type 1) kept by getOrderDataie. For status-9 orders without
     * the "P" prefix, getOrderDetail copies their isComment flags onto matching goods.
     */
    protected List<OrderCommentListBean.DataBean> orderCommentListBean = new ArrayList<>();

    private RecyclerView recyclerView;


    private OrderDetailListAdapter orderDetailListAdapter;

    private TextView mTvTitle;

    /**
     * Refund reason typed into the refund popup; tuiKuan sends it with the cancel-apply request.
     */
    public String cancelReason = "";

    /**
     * The system uses this constructor when it rebuilds the fragment; orderNo then comes only from
     * the arguments read in onCreate.
     */
    public OrderDetailsFragmentV2() {
    }

    /**
     * The order number is also kept in the arguments, which a fragment rebuilt by the system
     * through the empty constructor reads back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public OrderDetailsFragmentV2(String orderNo) {
        this.orderNo = orderNo;
        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the order-number constructor was used, this reads back the same value it stored in
        // the arguments.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderNo = getArguments().getString("orderNo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view gets no layout params from a container at this
        // point.
        view = inflater.inflate(R.layout.fragment_order_details_v2, null);
        // Registered here and unregistered in onDestroy; if the view is created again on the same
        // instance, it is already registered and not registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order matters: initView must find the views first, because initData and initListener
        // call setters on them.
        initView();
        initData();
        initListener();
        return view;
    }

    /**
     * Wires only the cancel button. The cancel request sends an empty reason, whereas the refund
     * path sends the text the user typed.
     */
    private void initListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        CommonRequestResult result = gson.fromJson(responseInfo.result, CommonRequestResult.class);
                        // A status of 1 in the parsed result means success. Any other value shows
                        // the server's error text and leaves the page as it is.
                        if (1 == result.getStatus()) {
                            // The button bar is hidden even if the fragment has already left its
                            // activity; the toast, event and finish only run while it is attached.
                            ll_btn.setVisibility(View.GONE);
                            if (isAdded()) {
                                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Cancel_order_successfully));
                                // Key 23 is posted before the host activity is closed; this class
                                // itself reacts only to key 24.
                                EventBus.getDefault().post(new CommonEvent(23));
                                getActivity().finish();
                            }
                        } else {
                            if (isAdded()) {
                                ToastUtil.showToast(getActivity(), result.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (isAdded()) {
                            ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the click handlers for the two chat buttons, the pickup row and the refund button. It
     * runs once in onCreateView and again after every successful load; each call replaces the
     * earlier listeners rather than adding to them.
     */
    private void initData() {
        tv_hx_chart_shop.setOnClickListener(this);
        tv_hx_chart_postman.setOnClickListener(this);
        ll_pickup.setOnClickListener(this);
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAdded()) {
                    // The refund popup needs a live activity context, so the click is ignored once
                    // the fragment is detached.
                    showClassPopupWindow(view);
                }

            }
        });
        // Both chat buttons are shown whether or not a chat id has been loaded yet.
        tv_hx_chart_shop.setVisibility(View.VISIBLE);
        tv_hx_chart_postman.setVisibility(View.VISIBLE);
    }

    //动态设置listview高度
    private void setHeight() {
        int totalHeight = 0;
        int count = roomAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View rowView = roomAdapter.getView(i, null, lv_room);
            rowView.measure(0, 0);
            totalHeight += rowView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lv_room.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        lv_room.setLayoutParams(params);
    }

    /**
     * Loads the order and renders it. Most views are set only on some branches, so a view keeps
     * its value or visibility from an earlier load unless the current data sets it again.
     */
    private void getOrderDetail() {
        if (!TextUtils.isEmpty(orderNo)) {
            ApiOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A response that comes after the fragment left its activity has no resources.
                    if (getActivity() == null) return;
                    DebugUtils.print("订单详情" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    // Assigned before the status check, so a failed response also replaces the
                    // previous order data.
                    bean = gson.fromJson(responseInfo.result, OrderDetailBean.class);
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            // Key 51 carries the whole parsed bean to any EventBus subscriber. It
                            // is posted before any view of this page is filled.
                            EventBus.getDefault().post(new CommonEvent(51, bean));
                            if (bean.getInfo().getIsZiQu() != null) isZiqu = bean.getInfo().getIsZiQu();
                            // Stored for the pickup popup. The pickup rows below read the code
                            // from the bean directly.
                            verifyCode = bean.getInfo().getVerifyCode();
                            canJuPrice = bean.getInfo().getCanJuPrice();
                            canJuCount = bean.getInfo().getCanJuCount();
                            if (bean.getInfo().getHxAccountInfoVO() != null) {
                                hx_chart_shop = bean.getInfo().getHxAccountInfoVO().getShopUsername();
                                hx_chart_shopName = bean.getInfo().getHxAccountInfoVO().getShopName();
                                hx_chart_postman = bean.getInfo().getHxAccountInfoVO().getPostmanUsername();
                                hx_chart_postmanName = bean.getInfo().getHxAccountInfoVO().getPostmanName();
                            }
                            if (isAdded()) {
                                // tv_Total is written here and again after the discount step, both
                                // times with totalPrice.
                                tv_delivery_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + bean.getInfo().getDeliveryPrice());
                                tv_Total.setText(getResources().getString(com.eltalin.common.R.string.currency) + bean.getInfo().getTotalPrice());
                            }
                            tv_name.setText(bean.getInfo().getBuyer() + "");
                            tv_phone.setText(bean.getInfo().getTelephone() + "");
                            tv_address.setText(bean.getInfo().getAddress() + "");
                            tv_delivery_address.setText(bean.getInfo().getAddress() + "");
                            tv_shop_phone.setText(bean.getInfo().getShopPhone());
                            tv_shop_address.setText(bean.getInfo().getShopAddress());
                            // A missing packing price is shown as the currency sign followed by
                            // 0.0.
                            if (bean.getInfo().getPacketPrice() != null) {
                                if (isAdded()) {
                                    tv_pack_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + bean.getInfo().getPacketPrice() + "");
                                }
                            } else {
                                if (isAdded()) {
                                    tv_pack_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0.0");
                                }
                            }
                            postmanUserName = bean.getInfo().getPostManUsername();
                            shopId = bean.getInfo().getShopId();
                            String orderStatusName = "";
                            // Any saved language other than "cn" takes the status and shop names
                            // from the per-language JSON fields through LanguageUtils. A null or
                            // empty setting falls back to the plain Chinese fields.
                            String lgStr = SharePreferenceMethodUtils.getSysSameLanguage();
                            if (ValidateUtil.isNotNull(lgStr) && !lgStr.equals("cn")) {
                                orderStatusName = LanguageUtils.getGsonString(bean.getInfo().getOrderStatusNameLang(), getActivity());
                                tv_shopname.setText(LanguageUtils.getGsonString(bean.getInfo().getShopNameLang(), getActivity()));
                                tv_shop_name.setText(LanguageUtils.getGsonString(bean.getInfo().getShopNameLang(), getActivity()));
                            } else {
                                orderStatusName = bean.getInfo().getOrderStatusName();
                                tv_shopname.setText(bean.getInfo().getShopName());
                                tv_shop_name.setText(bean.getInfo().getShopName());
                            }
                            // Status 4 shows the cancelled-and-refunded text and the
                            // refusal-reason line, which reads "label:" when no reason was sent.
                            // The delivery-mode switch below sets tv_status again for modes 0, 1
                            // and 2.
                            if (4 == bean.getInfo().getOrderStatus()) {
                                if (isAdded()) {
                                    tv_status.setText(getResources().getString(com.eltalin.common.R.string.The_order_has_been_cancelled_and_the_refund));
                                    tv_postFailReason.setVisibility(View.VISIBLE);
                                    if (ValidateUtil.isNotNull(bean.getInfo().getPostFailReason())) {
                                        tv_postFailReason.setText(getResources().getString(R.string.Denial_Reason) + ":" + bean.getInfo().getPostFailReason());
                                    } else {
                                        tv_postFailReason.setText(getResources().getString(R.string.Denial_Reason) + ":");
                                    }
                                }
                            } else {
                                tv_status.setText(orderStatusName);
                            }
                            tv_number.setText(bean.getInfo().getOrderNo() + "");
                            tv_order_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getCreateTime()) + "");
                            setShopName();
                            // The goods total is rebuilt from zero on each load as the sum of
                            // count × unit price, using DoubleUtil for each step. Example: 2 ×
                            // 12.5 plus 1 × 3 gives 25 + 3 = 28, shown as the currency sign and
                            // 28.0. Promotions and fees are not part of this figure.
                            totalprice = 0;
                            for (int x = 0; x < bean.getInfo().getGoods().size(); x++) {
                                double price = DoubleUtil.mul(bean.getInfo().getGoods().get(x).getTotalCount(), bean.getInfo().getGoods().get(x).getGoodsPrice());
                                totalprice = DoubleUtil.sum(totalprice, price);
                            }
                            if (isAdded()) {
                                tv_total_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + totalprice);
                            }
                            // The discount row is shown only when totalMoney exceeds totalPrice,
                            // and it shows awardMoney rather than the difference. Example:
                            // totalMoney 30 and totalPrice 26 show the row with the award value.
                            // Otherwise the text becomes 0.0 and the row's visibility is left as
                            // it was.
                            if (bean.getInfo().getTotalMoney() > bean.getInfo().getTotalPrice()) {
                                ll_discount.setVisibility(View.VISIBLE);
                                if (isAdded()) {
                                    tv_discount.setText(getResources().getString(com.eltalin.common.R.string.currency) + bean.getInfo().getAwardMoney());
                                }
                            } else {
                                if (isAdded()) {
                                    tv_discount.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0.0");
                                }
                            }
                            if (isAdded()) {
                                tv_Total.setText(getResources().getString(com.eltalin.common.R.string.currency) + bean.getInfo().getTotalPrice());
                            }
                            // The first load with specs creates the adapter, sizes the list and
                            // attaches it. Later loads resize the list and notify the existing
                            // adapter. Once hidden for lack of specs, the room section stays
                            // hidden, since nothing here makes it visible again.
                            if (bean.getInfo().getSpecs() != null && bean.getInfo().getSpecs().size() > 0) {
                                if (roomAdapter == null) {
                                    if (isAdded()) {
                                        roomAdapter = new RoomAdapter(getActivity(), bean.getInfo().getSpecs());
                                        setHeight();
                                        lv_room.setAdapter(roomAdapter);
                                    }
                                } else {
                                    setHeight();
                                    roomAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ll_room.setVisibility(View.GONE);
                            }
                            // The note row is hidden when there is no note and is never shown
                            // again on a later load. The same holds for the delivery-time row
                            // hidden in the pickup and dine-in branches.
                            if (!TextUtils.isEmpty(bean.getInfo().getNote())) {
                                tv_beizhu.setText(bean.getInfo().getNote());
                            } else {
                                ll_beizhu.setVisibility(View.GONE);
                            }
                            // Maps the server's pay-type code to a label; some labels come from
                            // string resources and some are fixed text. An unknown code leaves the
                            // label from the previous load, and an empty code shows the unpaid
                            // text.
                            if (!TextUtils.isEmpty(bean.getInfo().getPayType())) {
                                switch (bean.getInfo().getPayType()) {
                                    case "alipay":
                                        tv_paytypename.setText(getActivity().getResources().getString(com.eltalin.common.R.string.Alipay));
                                        break;
                                    case "wx":
                                        tv_paytypename.setText(getActivity().getResources().getString(R.string.Wechat));
                                        break;
                                    case "arrive":
                                        tv_paytypename.setText(getActivity().getResources().getString(R.string.Cash_on_delivery));
                                        break;
                                    case "wx_xcx":
                                        tv_paytypename.setText("微信小程序");
                                        break;
                                    case "wx_gzh":
                                        tv_paytypename.setText("微信公众号");
                                        break;
                                    case "wallet":
                                        tv_paytypename.setText("钱包余额");
                                        break;
                                    case "bankCard":
                                        tv_paytypename.setText("银行卡");
                                        break;
                                    case "alipay_qr":
                                        tv_paytypename.setText("支付宝收款二维码");
                                        break;
                                    case "wx_pub_qr":
                                        tv_paytypename.setText("微信支付收款二维码");
                                        break;
                                    case "paypal":
                                        tv_paytypename.setText("paypal");
                                        break;
                                }
                            } else {
                                if (isAdded()) {
                                    tv_paytypename.setText(getResources().getString(com.eltalin.common.R.string.unpaid));
                                }
                            }
                            // Status 1 is shown as unpaid whatever pay type was sent.
                            if (bean.getInfo().getOrderStatus() != null && bean.getInfo().getOrderStatus() - 1 == 0) {
                                tv_paytypename.setText(getResources().getString(com.eltalin.common.R.string.unpaid));
                            }
                            // Chooses the layout for the delivery mode: 0 shows delivery time,
                            // address and the urgent tag; 1 and 2 show the pickup code row and
                            // hide the address. A null mode skips all three branches.
                            if (bean.getInfo().getIsZiQu() != null) {
                                switch (bean.getInfo().getIsZiQu()) {
                                    case 0://配送
                                        // "Finished" is detected by comparing the server's status
                                        // name with this app's localized Order_Finish string, so
                                        // it only matches when both are in the same language. A
                                        // finished order shows the courier's finish time, or ASAP
                                        // when that time is 0. An unfinished one shows the
                                        // estimated time from ZiQuTime.
                                        if (getResources().getString(com.eltalin.common.R.string.Order_Finish).equals(bean.getInfo().getOrderStatusName())) {
                                            if (!TextUtils.isEmpty(bean.getInfo().getPostmanFinishTime() + "") && 0 != bean.getInfo().getPostmanFinishTime()) {
                                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getPostmanFinishTime()) + "");
                                            } else {
                                                if (isAdded()) {
                                                    tv_delivery_time.setText(getResources().getString(com.eltalin.common.R.string.ASAP));
                                                }
                                            }
                                        } else {
                                            if (isAdded()) {
                                                tv_timename.setText(getResources().getString(com.eltalin.common.R.string.Estimate_Delivery_Time));
                                                if (0 != bean.getInfo().getZiQuTime() && !TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                                                    tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime()));
                                                } else {
                                                    tv_delivery_time.setText(getResources().getString(com.eltalin.common.R.string.ASAP));
                                                }
                                            }
                                        }
                                        if (bean.getInfo().getOrderStatusName().contains("配送或到店消费")) {
                                            if (isAdded()) {
                                                tv_status.setText(getResources().getString(com.eltalin.common.R.string.Shop_Sure_Order));
                                            }
                                        }
                                        // This overwrites whatever status text the earlier lines
                                        // set, choosing between the cancelled message for status 4
                                        // and the server's status name.
                                        if (4 == bean.getInfo().getOrderStatus()) {
                                            if (isAdded()) {
                                                tv_status.setText(getResources().getString(com.eltalin.common.R.string.The_order_has_been_cancelled_and_the_refund));
                                            }
                                        } else {
                                            tv_status.setText(orderStatusName);
                                        }
                                        if (isAdded()) {
                                            tv_style.setText(getResources().getString(com.eltalin.common.R.string.distribution));
                                        }
                                        ll_delivery.setVisibility(View.VISIBLE);
                                        // An isUrgent value of 1 shows the urgent tag and any
                                        // other value hides it. If reading the value throws, the
                                        // tag keeps its earlier visibility.
                                        try {
                                            int isUrge = 1 - bean.getInfo().getIsUrgent();
                                            if (isUrge == 0) {
                                                tv_urgent.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_urgent.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 1://自取
                                        // The pickup row is shown only when the order has a
                                        // non-empty verify code. The order's daily sequence number
                                        // is shown only when ValidateUtil.isAbsLong accepts it.
                                        ll_pickup.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(bean.getInfo().getVerifyCode())) {
                                            tv_pickup.setText(bean.getInfo().getVerifyCode());
                                        } else {
                                            ll_pickup.setVisibility(View.GONE);
                                        }
                                        if (ValidateUtil.isAbsLong(bean.getInfo().getPreDayNo())) {
                                            tv_order_sort.setText(bean.getInfo().getPreDayNo() + "");
                                            tv_order_sort.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_order_sort.setVisibility(View.GONE);
                                        }
                                        if (isAdded()) {
                                            tv_timename.setText(getResources().getString(com.eltalin.common.R.string.Self_lifting_time));
                                        }
                                        // For pickup the time row shows ZiQuTime and is hidden
                                        // when that value is 0.
                                        if (0 != bean.getInfo().getZiQuTime() && !TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                                            tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime()));
                                        } else {
                                            ll_delivery_time.setVisibility(View.GONE);
                                        }
                                        ll_address.setVisibility(View.GONE);
                                        if (4 == bean.getInfo().getOrderStatus()) {
                                            if (isAdded()) {
                                                tv_status.setText(getResources().getString(com.eltalin.common.R.string.The_order_has_been_cancelled_and_the_refund));
                                            }
                                        } else {
                                            tv_status.setText(orderStatusName);
                                        }
                                        if (isAdded()) {
                                            tv_style.setText(getResources().getString(com.eltalin.common.R.string.Self_lifting));
                                        }
                                        ll_delivery.setVisibility(View.GONE);
                                        break;
                                    case 2://堂食
                                        ll_pickup.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(bean.getInfo().getVerifyCode())) {
                                            tv_pickup.setText(bean.getInfo().getVerifyCode());
                                        } else {
                                            ll_pickup.setVisibility(View.GONE);
                                        }
                                        // Dine-in uses fixed Chinese labels here instead of string
                                        // resources. The status text is picked in order: the
                                        // shop-accepted phrase, then cancelled status 4, then the
                                        // server's name.
                                        tv_timename.setText("堂食时间:");
                                        if (0 != bean.getInfo().getZiQuTime() && !TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                                            tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime()));
                                        } else {
                                            ll_delivery_time.setVisibility(View.GONE);
                                        }
                                        ll_address.setVisibility(View.GONE);
                                        if (bean.getInfo().getOrderStatusName().contains("配送或到店消费")) {
                                            tv_status.setText("商家已接单，等待您的到店消费~");
                                        } else if (4 == bean.getInfo().getOrderStatus()) {
                                            tv_status.setText("订单已取消，退款将于两个工作日内完成。");
                                        } else {
                                            tv_status.setText(orderStatusName);
                                        }
                                        tv_style.setText("堂食");
                                        ll_delivery.setVisibility(View.GONE);
                                        break;
                                }
                            }
                            // The courier row and the call-courier button appear only for statuses
                            // 21, 7, 13, 8, 19, 9, 51 and 61; every other status hides both.
                            if (21 == bean.getInfo().getOrderStatus()
                                    || 7 == bean.getInfo().getOrderStatus()
                                    || 13 == bean.getInfo().getOrderStatus()
                                    || 8 == bean.getInfo().getOrderStatus()
                                    || 19 == bean.getInfo().getOrderStatus()
                                    || 9 == bean.getInfo().getOrderStatus()
                                    || 51 == bean.getInfo().getOrderStatus()
                                    || 61 == bean.getInfo().getOrderStatus()) {
                                ll_post.setVisibility(View.VISIBLE);
                                flCallPost.setVisibility(View.VISIBLE);
                                tv_post_name.setText(bean.getInfo().getPostmanName());
                                tv_post_phone.setText(bean.getInfo().getPostmanPhone());
                            } else {
                                ll_post.setVisibility(View.GONE);
                                flCallPost.setVisibility(View.GONE);
                            }

                            // A second courier row appears only when the order names a secondary
                            // courier account. Its username is kept in postmanUserName_2.
                            if (!TextUtils.isEmpty(bean.getInfo().getSecondaryPostManUsername())) {
                                ll_post_2.setVisibility(View.VISIBLE);
                                tv_post_name_2.setText(bean.getInfo().getSecondaryPostmanName());
                                tv_post_phone_2.setText(bean.getInfo().getSecondaryPostmanPhone());
                                postmanUserName_2 = bean.getInfo().getSecondaryPostManUsername();
                            } else {
                                ll_post_2.setVisibility(View.GONE);
                            }
                            // Status 9 and all other statuses build the same lists, but status 9
                            // passes true as the adapter flag and merges comment states first.
                            // Orders whose number starts with "P" use the expandable list grouped
                            // by sub-order and hide the single-shop goods section.
                            if (bean.getInfo().getOrderStatus() == 9) {
                                //        如果是组合订单
                                if (orderNo.startsWith("P")) {
                                    expandableListView.setVisibility(View.VISIBLE);
                                    mylistview.setVisibility(View.GONE);
                                    ll_shop.setVisibility(View.GONE);
                                    if (isAdded()) {
                                        expandListViewAdapter = new OrderGoodsExpandListViewAdapter(getActivity(), bean.getInfo().getOrderInfoList(), true);
                                        expandableListView.setAdapter(expandListViewAdapter);
                                    }
                                } else {
                                    expandableListView.setVisibility(View.GONE);
                                    mylistview.setVisibility(View.VISIBLE);
                                    ll_shop.setVisibility(View.VISIBLE);
                                    //评价状态遍历赋值
                                    if (orderCommentListBean != null && orderCommentListBean.size() > 0) {
                                        for (int j = 0; j < orderCommentListBean.size(); j++) {
                                            for (int i = 0; i < bean.getInfo().getGoods().size(); i++) {
                                                if (orderCommentListBean.get(j).getObjId().toString().equals(bean.getInfo().getGoods().get(i).getGoodsId().toString())) {
                                                    bean.getInfo().getGoods().get(i).setIsComment(orderCommentListBean.get(j).getIsComment());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (isAdded()) {
                                        orderDetailAdapter = new OrderDetailAdapter(getActivity(), bean.getInfo().getGoods(), true, bean.getInfo().getOrderType());
                                        mylistview.setAdapter(orderDetailAdapter);
                                    }
                                }
                            } else {
//        如果是组合订单
                                if (orderNo.startsWith("P")) {
                                    expandableListView.setVisibility(View.VISIBLE);
                                    mylistview.setVisibility(View.GONE);
                                    ll_shop.setVisibility(View.GONE);
                                    if (isAdded()) {
                                        expandListViewAdapter = new OrderGoodsExpandListViewAdapter(getActivity(), bean.getInfo().getOrderInfoList(), false);
                                        expandableListView.setAdapter(expandListViewAdapter);
                                    }
                                } else {
                                    expandableListView.setVisibility(View.GONE);
                                    mylistview.setVisibility(View.VISIBLE);
                                    ll_shop.setVisibility(View.VISIBLE);
                                    if (isAdded()) {
                                        orderDetailAdapter = new OrderDetailAdapter(getActivity(), bean.getInfo().getGoods(), false, bean.getInfo().getOrderType());
                                        mylistview.setAdapter(orderDetailAdapter);
                                    }
                                }
                            }
                            //展开expandlistview
                            if (expandableListView != null) {
                                if (bean.getInfo().getOrderInfoList() != null && bean.getInfo().getOrderInfoList().size() > 0) {
                                    for (int i = 0; i < bean.getInfo().getOrderInfoList().size(); i++) {
                                        expandableListView.expandGroup(i);
                                    }
                                }
                            }
                            // 有子订单列表时，用列表代替单店铺信息
                            if (bean.getInfo().getOrderInfoList() != null && bean.getInfo().getOrderInfoList().size() > 0) {
                                ll_shop_info.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                flCallShop.setVisibility(View.GONE);
                                if (bean.getInfo().getOrderInfoList().get(0) != null && bean.getInfo().getOrderInfoList().get(0).getHxAccountInfoVO() != null) {
                                    hx_chart_postman = bean.getInfo().getOrderInfoList().get(0).getHxAccountInfoVO().getPostmanHxAccount();
                                    hx_chart_postmanName = bean.getInfo().getOrderInfoList().get(0).getHxAccountInfoVO().getPostmanName();
                                }
                                if (isAdded()) {
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                    orderDetailListAdapter = new OrderDetailListAdapter(getActivity(), bean.getInfo().getOrderInfoList());
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(orderDetailListAdapter);
                                    recyclerView.setNestedScrollingEnabled(false);
                                }
                            }
                            // Cancel is hidden first, so the only way it becomes visible is status
                            // 1 in the switch below.
                            tv_cancel.setVisibility(View.GONE);
                            // Chooses the bottom button by status. Status 1 shows pay and cancel;
                            // 3, 41 and 4 hide the bar; 19 and 29 show confirm-finish; 16 shows
                            // the failure reason and leaves the bar as it was; every other status
                            // hides the bar and the main button. Each load attaches a fresh click
                            // listener.
                            switch (bean.getInfo().getOrderStatus()) {
                                case 1://待付款
                                    ll_btn.setVisibility(View.VISIBLE);
                                    tv_do.setVisibility(View.VISIBLE);
                                    tv_cancel.setVisibility(View.VISIBLE);
                                    tv_do.setText(getResources().getString(com.eltalin.common.R.string.payment));
                                    tv_do.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            toPay();
                                        }
                                    });
                                    break;
                                case 3:
                                case 41:
                                case 4:
                                    ll_btn.setVisibility(View.GONE);
                                    break;
                                case 19://配送中
                                    ll_btn.setVisibility(View.VISIBLE);
                                    tv_do.setVisibility(View.VISIBLE);
                                    tv_do.setText(getResources().getString(com.eltalin.common.R.string.sure_finishu));
                                    tv_do.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finishOrder();
                                        }
                                    });
                                    break;
                                case 29:
                                    ll_btn.setVisibility(View.VISIBLE);
                                    tv_do.setVisibility(View.VISIBLE);
                                    tv_do.setText(getResources().getString(com.eltalin.common.R.string.sure_finishu));
                                    tv_do.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finishOrder();
                                        }
                                    });
                                    break;
                                case 16://配送失败
                                    tv_postFailReason.setVisibility(View.VISIBLE);
                                    if (ValidateUtil.isNotNull(bean.getInfo().getPostFailReason())) {
                                        tv_postFailReason.setText(getResources().getString(R.string.Denial_Reason) + ":" + bean.getInfo().getPostFailReason());
                                    } else {
                                        tv_postFailReason.setText(getResources().getString(R.string.Denial_Reason) + ":");
                                    }
                                    break;
                                default:
                                    ll_btn.setVisibility(View.GONE);
                                    tv_do.setVisibility(View.GONE);
                                    break;
                            }
                            // Shows the refund button only when isRefundApply is 0 and the status
                            // is not 1, 3, 4, 9, 41 or 19. This step runs after the status switch,
                            // so it can show a bar the switch hid. Example: status 29 ends with
                            // both confirm-finish and refund visible. When isRefundApply is not 0,
                            // both the bar and the refund button are hidden.
                            if (bean.getInfo().getIsRefundApply() == 0) {//可以申请退款
                                if (bean.getInfo().getOrderStatus() == 1 || bean.getInfo().getOrderStatus() == 3 || bean.getInfo().getOrderStatus() == 4 || bean.getInfo().getOrderStatus() == 9 || bean.getInfo().getOrderStatus() == 41 || bean.getInfo().getOrderStatus() == 19) {

                                } else {
                                    ll_btn.setVisibility(View.VISIBLE);
                                    tv_refund.setVisibility(View.VISIBLE);
                                }

                            } else {
//不可以退款
                                ll_btn.setVisibility(View.GONE);
                                tv_refund.setVisibility(View.GONE);
                            }

                            // Writes each promotion into one of three lines by game type. Types 1
                            // and 3 show a threshold and an amount off; types 2 and 4 show a
                            // threshold and a gift name. Types 3 and 4 both write tv_huodong_shou,
                            // so the later entry in the list wins. A line whose text is still
                            // empty is hidden, and hidden lines are never shown again here.
                            if(bean.getInfo().getGameAward()!=null){
                                ll_huodong.setVisibility(View.VISIBLE);
                                for(int i=0;i<bean.getInfo().getGameAward().size();i++){
                                    if(bean.getInfo().getGameAward().get(i).getGameType()==1){

                                        tv_huodong_jian.setText(getResources().getString(com.eltalin.common.R.string.Full)+bean.getInfo().getGameAward().get(i).getRang()+getResources().getString(com.eltalin.common.R.string.Less)+bean.getInfo().getGameAward().get(i).getAward());
                                    }else if(bean.getInfo().getGameAward().get(i).getGameType()==2){
                                        tv_huodong_zeng.setText(getResources().getString(com.eltalin.common.R.string.Full)+bean.getInfo().getGameAward().get(i).getRang()+getResources().getString(com.eltalin.common.R.string.Gift)+bean.getInfo().getGameAward().get(i).getGoodsName());
                                    }else if(bean.getInfo().getGameAward().get(i).getGameType()==3){
                                        tv_huodong_shou.setText(getResources().getString(com.eltalin.common.R.string.Full)+bean.getInfo().getGameAward().get(i).getRang()+getResources().getString(com.eltalin.common.R.string.Less)+bean.getInfo().getGameAward().get(i).getAward());
                                    }else if(bean.getInfo().getGameAward().get(i).getGameType()==4){
                                        tv_huodong_shou.setText(getResources().getString(com.eltalin.common.R.string.Full)+bean.getInfo().getGameAward().get(i).getRang()+getResources().getString(com.eltalin.common.R.string.Gift)+bean.getInfo().getGameAward().get(i).getGoodsName());
                                    }
                                }
                                if(TextUtils.isEmpty(tv_huodong_jian.getText()+"")){
                                    ll_huodong_jian.setVisibility(View.GONE);
                                }
                                if(TextUtils.isEmpty(tv_huodong_zeng.getText()+"")){
                                    ll_huodong_zeng.setVisibility(View.GONE);
                                }
                                if(TextUtils.isEmpty(tv_huodong_shou.getText()+"")){
                                    ll_huodong_shou.setVisibility(View.GONE);
                                }
                            }else{
                                ll_huodong.setVisibility(View.GONE);
                            }
                        }
                        // Order type 9 hides the status, delivery, shop, time, payment and price
                        // parts whatever was set above.
                        if (bean.getInfo() != null && bean.getInfo().getOrderType() == 9) {
                            ll_status.setVisibility(View.GONE);
                            tv_style.setText("");
                            ll_delivery.setVisibility(View.GONE);
                            ll_shop_info.setVisibility(View.GONE);
                            ll_delivery_time.setVisibility(View.GONE);
                            ll_pay_type.setVisibility(View.GONE);
                            ll_price.setVisibility(View.GONE);
                            tv_do.setVisibility(View.GONE);
                        }
                        // Re-applies the click listeners once the views hold the new order data.
                        initData();
                        // Scrolls back to the top after 100 ms, once the new lists have had time
                        // to lay out. The Handler is bound to the looper of the thread running
                        // this callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sv_scrollview.smoothScrollTo(0, 0);
                            }
                        }, 100);
                    } else {
                        // A status other than 1 only shows the server's error. The spinner below
                        // is still stopped on this path.
                        if (isAdded()) {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                    }
                    // Stops the pull-to-refresh spinner whether or not the response status was 1.
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (isAdded()) {
                        // The network-failure message here is fixed Chinese text, not a string
                        // resource.
                        ToastUtil.showToast(getActivity(), "获取订单详情,请稍后重试!");
                    }

                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Loads the comment state of the order and then always calls getOrderDetail, on success or
     * failure, so the goods merge there sees the newest entries. Type 1 entries are kept for that
     * merge. Types 2, 4 and 3 switch the evaluate buttons for the first courier, second courier
     * and shop: hidden when isComment is 1, shown otherwise.
     */
    private void getOrderDataie() {
        ApiOrderActions.getIsComment(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // This local bean holds the comment response and is separate from the order field
                // of the same name.
                OrderCommentListBean bean = gson.fromJson(responseInfo.result, OrderCommentListBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // Earlier entries are cleared only when the new response carries data; an
                        // empty or failed response keeps the old list.
                        orderCommentListBean.clear();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (bean.getData().get(i).getCommentType() == 1) {
                                orderCommentListBean.add(bean.getData().get(i));
                            }
                            if (bean.getData().get(i).getCommentType() == 2) {
                                if (bean.getData().get(i).getIsComment() == 1) {//已评价
                                    tv_evaluate_postman.setVisibility(View.GONE);
                                } else {
                                    tv_evaluate_postman.setVisibility(View.VISIBLE);
                                }

                            }

                            if (bean.getData().get(i).getCommentType() == 4) {
                                if (bean.getData().get(i).getIsComment() == 1) {//已评价
                                    tv_evaluate_postman_2.setVisibility(View.GONE);
                                } else {
                                    tv_evaluate_postman_2.setVisibility(View.VISIBLE);
                                }

                            }

                            if (bean.getData().get(i).getCommentType() == 3) {
                                if (bean.getData().get(i).getIsComment() == 1) {//已评价
                                    tv_evaluate_shop.setVisibility(View.GONE);
                                } else {
                                    tv_evaluate_shop.setVisibility(View.VISIBLE);
                                }


                            }
                        }

                    }
                }
                getOrderDetail();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                getOrderDetail();
            }
        });
    }

    private void setShopName() {

    }

    /**
     * 完成订单
     */
    private void finishOrder() {
        // Confirms receipt of the order. On success it shows a toast, starts a reload, hides the
        // main button at once and posts key 23. The reload runs asynchronously, and its status
        // switch then decides the buttons again.
        if (!TextUtils.isEmpty(orderNo)) {
            ApiOrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                    if (1 == back.getStatus()) {
                        if (isAdded()) {
                            ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Confirm_success));
                        }
                        getOrderDetail();
                        tv_do.setVisibility(View.GONE);
                        EventBus.getDefault().post(new CommonEvent(23));
                    } else {
                        if (isAdded()) {
                            ToastUtil.showToast(getActivity(), back.getError());
                        }

                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    /**
     * 付款
     */
    private void toPay() {
        //付款
        if (bean != null && bean.getInfo() != null && bean.getInfo().getTotalPrice() > 0) {
            if (isAdded()) {
                PayUtils.gotoPay(getActivity(), bean.getInfo().getOrderNo() + "", bean.getInfo().getTotalPrice() + "", null, bean.getInfo().getCreateTime() + "");
            }
        }
    }

    /**
     * Goods total rebuilt on every successful load in getOrderDetail.
     */
    private double totalprice;

    /**
     * Looks up every view from the inflated layout. tv_name comes from the common module's R,
     * while the others come from this app's R.
     */
    private void initView() {

        tv_discount = view.findViewById(R.id.tv_discount);
        tv_total_price = view.findViewById(R.id.tv_total_price);
        tv_post_price = view.findViewById(R.id.tv_post_price);
        tv_shopname = view.findViewById(R.id.tv_shopname);
        tv_name = view.findViewById(com.eltalin.common.R.id.tv_name);
        tv_delivery_address = view.findViewById(R.id.tv_delivery_address);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_address = view.findViewById(R.id.tv_address);
        ll_huodong = view.findViewById(R.id.ll_huodong);
        ll_huodong_jian = view.findViewById(R.id.ll_huodong_jian);
        ll_huodong_shou = view.findViewById(R.id.ll_huodong_shou);
        ll_huodong_zeng = view.findViewById(R.id.ll_huodong_zeng);
        tv_huodong_shou = view.findViewById(R.id.tv_huodong_shou);
        tv_huodong_jian = view.findViewById(R.id.tv_huodong_jian);
        tv_huodong_zeng = view.findViewById(R.id.tv_huodong_zeng);
        tv_paytypename = view.findViewById(R.id.tv_paytypename);
        tv_delivery_price = view.findViewById(R.id.tv_delivery_price);
        tv_order_time = view.findViewById(R.id.tv_order_time);
        tv_delivery_time = view.findViewById(R.id.tv_delivery_time);
        ll_shop = view.findViewById(R.id.ll_shop);
        ll_shop_info = view.findViewById(R.id.ll_shop_info);
        tv_status = view.findViewById(R.id.tv_status);
        tv_beizhu = view.findViewById(R.id.tv_beizhu);
        tv_timename = view.findViewById(R.id.tv_timename);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_do = view.findViewById(R.id.tv_do);
        tv_Total = view.findViewById(R.id.tv_Total);
        tv_number = view.findViewById(R.id.tv_number);
        tv_postFailReason = view.findViewById(R.id.tv_postFailReason);
        tv_order_sort = view.findViewById(R.id.tv_order_sort);
        ll_btn = view.findViewById(R.id.ll_btn);
        ll_status = view.findViewById(R.id.ll_status);
        tv_post_name = view.findViewById(R.id.tv_post_name);
        tv_post_phone = view.findViewById(R.id.tv_post_phone);
        tv_shop_name = view.findViewById(R.id.tv_shop_name);
        tv_shop_phone = view.findViewById(R.id.tv_shop_phone);
        tv_shop_address = view.findViewById(R.id.tv_shop_address);
        tv_urgent = view.findViewById(R.id.tv_urgent);
        ll_room = view.findViewById(R.id.ll_room);
        ll_discount = view.findViewById(R.id.ll_discount);
        ll_post = view.findViewById(R.id.ll_post);
        ll_post_2 = view.findViewById(R.id.ll_post_2);
        ll_address = view.findViewById(R.id.ll_address);
        ll_pay_type = view.findViewById(R.id.ll_pay_type);
        ll_price = view.findViewById(R.id.ll_price);
        ll_pickup = view.findViewById(R.id.ll_pickup);
        ll_delivery = view.findViewById(R.id.ll_delivery);
        ll_beizhu = view.findViewById(R.id.ll_beizhu);
        tv_pickup = view.findViewById(R.id.tv_pickup);
        lv_room = view.findViewById(R.id.lv_room);
        expandableListView = view.findViewById(R.id.exListView);
        mylistview = view.findViewById(R.id.mylistview);
        sv_scrollview = view.findViewById(R.id.sv_scrollview);
        ll_delivery_time = view.findViewById(R.id.ll_delivery_time);
        lv_shop_spces = view.findViewById(R.id.lv_shop_spces);
        tv_style = view.findViewById(R.id.tv_style);
        tv_refund = view.findViewById(R.id.tv_refund);
        tv_pack_price = view.findViewById(R.id.tv_pack_price);
        tv_evaluate_postman = view.findViewById(R.id.tv_evaluate_postman);
        tv_evaluate_shop = view.findViewById(R.id.tv_evaluate_shop);
        tv_hx_chart_shop = view.findViewById(R.id.tv_hx_chart_shop);
        tv_hx_chart_postman = view.findViewById(R.id.tv_hx_chart_postman);
        tv_evaluate_postman_2 = view.findViewById(R.id.tv_evaluate_postman_2);
        tv_post_name_2 = view.findViewById(R.id.tv_post_name_2);
        tv_post_phone_2 = view.findViewById(R.id.tv_post_phone_2);
        recyclerView = view.findViewById(R.id.rv_shop);

        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.sr_manage);
        flCallShop = view.findViewById(R.id.fl_call_shop);
        flCallPost = view.findViewById(R.id.fl_call_post);

        // Both call buttons and the refresh gesture go to this fragment's own onClick and
        // onRefresh.
        flCallShop.setOnClickListener(this);
        flCallPost.setOnClickListener(this);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(com.eltalin.common.R.color.holo_blue_bright, com.eltalin.common.R.color.holo_green_light,
                com.eltalin.common.R.color.holo_orange_light,
                com.eltalin.common.R.color.holo_red_light);

        // The preferences helper is created only while the fragment is attached to an activity.
        if(isAdded()) {
            sharePreferenceUtils = new SharePreferenceUtils(getActivity());

        }
    }



    /**
     * EventBus delivers to methods named onEventMainThread on the main thread. Key 24 reloads the
     * order and every other key is ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 24://刷新订单详情
                getOrderDetail();
                break;
        }
    }

    /**
     * Opens the refund popup. Confirming it stores the typed reason and sends the refund request
     * through tuiKuan.
     */
    private void showClassPopupWindow(View parent) {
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
     * Sends the reason the user typed and reloads on success; like the other callbacks, these
     * check isAdded before getActivity or getResources.
     */
    private void tuiKuan() {
        ApiOrderActions.orderCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == back.getStatus()) {
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Successful_application));
                    }
                    getOrderDetail();
                } else {
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), back.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                }
            }
        });
    }

    /**
     * Pairs with the registration in onCreateView, so events stop arriving once the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the order each time the fragment resumes, including the first time it is shown, so
     * the page reflects changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getOrderDetail();
    }

    /**
     * The pickup row shows the stored verify code in a popup. The call buttons read the phone
     * number from the text views the last load filled and open the dialer with a tel: URI, doing
     * nothing when that text is empty. The chat buttons open the chat screen for a one-to-one
     * conversation with the stored id and name.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pickup://弹出自取码
                Popup popup = new Popup(getActivity(), verifyCode);
                popup.popSOS();
                break;
            case R.id.fl_call_post://打电话给跑腿员
                String postPhone = GetTextUtil.getTextViewText(tv_post_phone);
                if (ValidateUtil.isNotNull(postPhone)) {
                    Intent intentPost = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + postPhone));
                    startActivity(intentPost);
                }
                break;
            case R.id.fl_call_shop:  //一键呼叫:
                String shopPhone = GetTextUtil.getTextViewText(tv_shop_phone);
                if (ValidateUtil.isNotNull(shopPhone)) {
                    Intent intentShop = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone));
                    startActivity(intentShop);
                }
                break;
            case R.id.tv_hx_chart_postman:
                ChatInfo postmanChatInfo = new ChatInfo();
                postmanChatInfo.setType(TIMConversationType.C2C); // C2C一对一聊天  GROUP群聊
                postmanChatInfo.setId(hx_chart_postman); //聊天的ID  如果是C2C则为对方的腾讯云ID，如果为群聊，则为群ID
                postmanChatInfo.setChatName(hx_chart_postmanName);//会话的名字
                Intent postmanChatIntent = new Intent(getActivity(), TXChatActicity.class);
                postmanChatIntent.putExtra("CHAT_INFO", postmanChatInfo);
                startActivity(postmanChatIntent);
                break;
            case R.id.tv_hx_chart_shop:
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C); // C2C一对一聊天  GROUP群聊
                chatInfo.setId(hx_chart_shop); //聊天的ID  如果是C2C则为对方的腾讯云ID，如果为群聊，则为群ID
                chatInfo.setChatName(hx_chart_shopName);//会话的名字
                Intent intent = new Intent(getActivity(), TXChatActicity.class);
                intent.putExtra("CHAT_INFO", chatInfo);
                startActivity(intent);
                break;
        }
    }

    /**
     * Pull-to-refresh reloads the order; the load's callback stops the spinner.
     */
    @Override
    public void onRefresh() {
        getOrderDetail();
    }
}
