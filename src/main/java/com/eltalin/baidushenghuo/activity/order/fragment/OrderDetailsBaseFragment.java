/*
 * Shows one order's details and the actions allowed on it. Each resume first asks the server for
 * the comment status of orderNo and keeps it in orderCommentListBean. It then calls
 * getOrderDetail, which fills the inflated layout and picks which sections to show from the pickup
 * mode, the order status and whether orderNo starts with "P". The buttons in ll_btn cancel, pay,
 * confirm completion or open an evaluation; cancel and confirm post a CommonEvent with key 23. An
 * incoming key 24, a swipe refresh or a refund request reloads the details. Subclasses can hook in
 * through initData and setShopName and read the protected fields filled from each response.
 */
package com.eltalin.baidushenghuo.activity.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.view.RefundPop;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.order.EvaluateOrderActivity;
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
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MyListView;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * function:订单详情页
 */
public class OrderDetailsBaseFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key for every request made here. It comes from the constructor or from the arguments in
     * onCreate. A leading "P" makes the goods show in the grouped expandable list instead of the
     * flat list.
     */
    public String orderNo;
    /**
     * Copied from each detail response and shown in a Popup when ll_pickup is tapped. It stays
     * empty until the first response arrives.
     */
    private String verifyCode = "";
    /**
     * The widget fields below are looked up in initView and stay null until onCreateView runs.
     * Every callback in this class writes to them directly.
     */
    private LinearLayout ll_btn, ll_delivery, ll_shop, ll_beizhu;
    protected LinearLayout ll_pickup;
    private LinearLayout ll_post;
    private TextView tv_address, tv_post_name, tv_post_phone, tv_beizhu,
            tv_name, tv_phone, tv_delivery_address, tv_style, tv_status, tv_timename,
            tv_order_number,
            tv_order_time, tv_delivery_time, tv_paytypename,
            tv_delivery_price, tv_pack_price, tv_do, tv_cancel, tv_total_price, tv_discount, tv_Total, tv_number,
            tv_post_price;
    protected TextView tv_shop_phone, tv_shop_address, tv_pickup, tv_shopname, tv_shop_name, tv_urgent;
    private MyListView lv_shop_spces;
    private ListView lv_room;
    private LinearLayout ll_room;
    private OrderGoodsExpandListViewAdapter expandListViewAdapter;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Replaced as a whole by each detail response. It starts as an empty bean, so toPay checks
     * getInfo() for null before reading prices.
     */
    protected OrderDetailBean bean = new OrderDetailBean();
    private RoomAdapter roomAdapter;
    /**
     * Order total rebuilt from zero on each response as the sum of count times price per goods
     * line.
     */
    private double totalprice;
    protected View view;
    /**
     * Copied from each detail response. It is protected, so subclasses can read it.
     */
    protected Double canJuPrice = 0.00;
    protected Integer canJuCount = 0;
    private MyListView mylistview;
    private ExpandableListView expandableListView;
    private ScrollView sv_scrollview;
    /**
     * Chat account and display name of the shop and the postman, copied from each detail response.
     */
    private String hx_chart_shop;
    private String hx_chart_shopName;
    private String hx_chart_postman;
    private String hx_chart_postmanName;
    /**
     * Sent as the "id" extra when evaluating the postman. It is empty until a detail response
     * fills it.
     */
    private String postmanUserName = "";
    /**
     * Sent as the "id" extra when evaluating the shop. It is 0 until a detail response fills it.
     */
    private Long shopId = 0L;
    private LinearLayout ll_delivery_time, ll_address, ll_huodong, ll_huodong_jian, ll_huodong_zeng, ll_huodong_shou;
    //评价状态列表
    protected List<OrderCommentListBean.DataBean> orderCommentListBean = new ArrayList<>();
    protected TextView tv_huodong_jian, tv_huodong_shou, tv_huodong_zeng, tv_refund, tv_evaluate_postman, tv_evaluate_shop;
    /**
     * 0配送 1自取
     */
    protected int isZiqu = 0;
    /**
     * Row made visible only when the order's goods money exceeds its paid price.
     */
    private LinearLayout ll_discount;
    /**
     * Created in initView. The detail response reads the "sameLanguage" key from it to choose
     * localized names.
     */
    protected SharePreferenceUtils sharePreferenceUtils;
    /**
     * Its refreshing indicator is switched off after every detail response, whether the request
     * succeeded or failed.
     */
    protected SwipeRefreshLayout mSwipeLayout;
    private OrderSureShopSpecsTypeAdapter shopSpecsTypeAdapter;
    private TextView mTvTitle;

    /**
     * 退款原因
     */
    public String cancelReason = "";

    /**
     * A public no-arg constructor lets the system recreate the fragment. In that case orderNo is
     * read back from the arguments in onCreate.
     */
    public OrderDetailsBaseFragment() {

    }

    /**
     * orderNo is also kept in the arguments, which a fragment recreated through the no-arg
     * constructor reads back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public OrderDetailsBaseFragment(String orderNo) {
        // Assigned directly as well, so orderNo is usable even before onCreate copies it from the
        // arguments.
        this.orderNo = orderNo;
        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-arg constructor is used without setArguments. orderNo
        // then keeps its current value.
        if (getArguments() != null) {
            orderNo = getArguments().getString("orderNo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so any layout params on the root element of the layout file
        // are not applied.
        view = inflater.inflate(R.layout.fragment_order_details, null);
        // greenrobot EventBus rejects a second registration of the same subscriber. onCreateView
        // can run again for one instance while the unregister happens only in onDestroy, so the
        // check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first, because initData and initListener attach listeners to widgets
        // that it looks up.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        //取消订单
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels with an empty reason. This path is separate from the refund request in
                // tuiKuan, which sends a reason chosen by the user.
                ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A reply that comes after the user left the screen has no activity to show it in.
                        if (!isAdded()) {
                            return;
                        }
                        Gson gson = new Gson();
                        // Status 1 means success here, as with every other response parsed in this
                        // class.
                        CommonRequestResult requestResult = gson.fromJson(responseInfo.result, CommonRequestResult.class);
                        if (1 == requestResult.getStatus()) {
                            // Hides the action buttons, posts key 23 for other subscribers and
                            // closes the hosting activity. No reload is needed because the screen
                            // goes away.
                            ll_btn.setVisibility(View.GONE);
                            ToastUtil.showToast(getActivity(), getResources().getString(R.string.Cancel_order_successfully));
                            EventBus.getDefault().post(new CommonEvent(23));
                            getActivity().finish();
                        } else {
                            ToastUtil.showToast(getActivity(), requestResult.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtil.showToast(getActivity(), getResources().getString(R.string.Network_connection_error));
                    }
                });
            }
        });
        // Both evaluation buttons route through evaluateOrder. getOrderDataie and getOrderDetail
        // decide whether each button is visible.
        tv_evaluate_postman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluateOrder("postman");
            }
        });
        tv_evaluate_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evaluateOrder("shop");
            }
        });
    }

    /**
     * @param type shop or postman
     */
    public void evaluateOrder(String type) {
        //评论商家
        if (type.equals("shop")) {
            //去评论
            Intent evaluateOrderIntent = new Intent(getActivity(), EvaluateOrderActivity.class);
            // For the shop, "id" carries the Long shopId. The postman branch puts a String under
            // the same key, so the receiver must read it by type. Any type other than "shop" or
            // "postman" starts nothing, and a null type throws.
            evaluateOrderIntent.putExtra("orderNo", orderNo);
            evaluateOrderIntent.putExtra("type", "shop");
            evaluateOrderIntent.putExtra("id", shopId);
            startActivity(evaluateOrderIntent);
        } else if (type.equals("postman")) {
            //去评论
            Intent evaluateOrderIntent = new Intent(getActivity(), EvaluateOrderActivity.class);
            evaluateOrderIntent.putExtra("orderNo", orderNo);
            evaluateOrderIntent.putExtra("type", "postman");
            // postmanUserName is empty until a detail response has been received, so an early tap
            // sends an empty id.
            evaluateOrderIntent.putExtra("id", postmanUserName);
            startActivity(evaluateOrderIntent);
        }
    }

    /**
     * data
     */
    protected void initData() {
        // Runs again after every successful detail response, which sets the same listener once
        // more. Subclasses override this to add their own setup; an override that drops the call
        // to super loses the pickup-code popup.
        ll_pickup.setOnClickListener(this);
    }

    /**
     * Sums the measured height of every row and gives lv_room that total, so the list shows all
     * rows at full length inside the scroll view. For example, three rows of 40 px each give the
     * list a height of 120 px. roomAdapter must already be set.
     */
    public void setHeight() {
        int totalHeight = 0;
        int count = roomAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // A null convertView makes the adapter build a new row for each call. measure(0, 0)
            // passes UNSPECIFIED specs, so each row reports its natural height.
            View listItem = roomAdapter.getView(i, null, lv_room);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv_room.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        lv_room.setLayoutParams(params);
    }

    /**
     * Fetches the order and renders every section. It does nothing when orderNo is empty.
     */
    protected void getOrderDetail() {
        if (!TextUtils.isEmpty(orderNo)) {
            ApiOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A response that comes after the fragment left its activity has no resources.
                    if (getActivity() == null) return;
                    DebugUtils.print("订单详情" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    // Replaces bean and everything later read from it. Fields that subclasses read
                    // change only here.
                    bean = gson.fromJson(responseInfo.result, OrderDetailBean.class);
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            // Key 51 carries the raw bean and is posted before any widget is
                            // filled.
                            EventBus.getDefault().post(new CommonEvent(51, bean));
                            //0 配送  1 自取
                            if (bean.getInfo().getIsZiQu() != null) isZiqu = bean.getInfo().getIsZiQu();
                            verifyCode = bean.getInfo().getVerifyCode();
                            canJuPrice = bean.getInfo().getCanJuPrice();
                            canJuCount = bean.getInfo().getCanJuCount();

                            hx_chart_shop = bean.getInfo().getShopHxAccount();
                            hx_chart_shopName = bean.getInfo().getShopName();
                            hx_chart_postman = bean.getInfo().getPostmanHxAccount();
                            hx_chart_postmanName = bean.getInfo().getPostmanName();

                            // Amounts are the currency string followed by the number as Java
                            // prints it, for example "5.0".
                            tv_delivery_price.setText(getResources().getString(R.string.currency) + bean.getInfo().getDeliveryPrice()); //配送费
                            tv_Total.setText(getResources().getString(R.string.currency) + bean.getInfo().getTotalPrice());//支付金额
                            tv_name.setText(bean.getInfo().getBuyer() + "");//经用人
                            tv_phone.setText(bean.getInfo().getTelephone() + "");//经用人
                            tv_address.setText(bean.getInfo().getAddress() + "");//收货地址
                            tv_delivery_address.setText(bean.getInfo().getAddress() + "");//收货地址
                            tv_shop_phone.setText(bean.getInfo().getShopPhone());//商家电话
                            tv_shop_address.setText(bean.getInfo().getShopAddress());//商家详细地址
                            tv_order_number.setText(bean.getInfo().getPreDayNo() + "");
                            // A missing box fee is shown as 0.0 rather than left blank.
                            if (bean.getInfo().getPacketPrice() != null) {
                                tv_pack_price.setText(getResources().getString(R.string.currency) + bean.getInfo().getPacketPrice());//餐盒费
                            } else {
                                tv_pack_price.setText(getResources().getString(R.string.currency) + "0.0");//餐盒费
                            }
                            postmanUserName = bean.getInfo().getPostManUsername();
                            shopId = bean.getInfo().getShopId();
                            String status_name = "";
                            // The preference defaults to "cn". Only "en" switches the status and
                            // shop names to the localized JSON strings decoded by LanguageUtils.
                            String sameLanguage = sharePreferenceUtils.getString("sameLanguage", "cn");
                            if (!TextUtils.isEmpty(sameLanguage) && sameLanguage.equals("en")) {
                                status_name = LanguageUtils.getGsonString(bean.getInfo().getOrderStatusNameLang(), getActivity());

                                tv_shopname.setText(LanguageUtils.getGsonString(bean.getInfo().getShopNameLang(), getActivity()));
                            } else {
                                status_name = bean.getInfo().getOrderStatusName();

                                tv_shopname.setText(bean.getInfo().getShopName());
                            }
                            // Status 4 replaces the server's status name with the
                            // cancelled-and-refund message.
                            if (4 == bean.getInfo().getOrderStatus()) {
                                tv_status.setText(getResources().getString(R.string.The_order_has_been_cancelled_and_the_refund));
                            } else {
                                tv_status.setText(status_name);
                            }
                            tv_number.setText(bean.getInfo().getOrderNo() + "");//订单单号
                            tv_order_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getCreateTime()) + "");//订单创建时间
                            tv_shop_name.setText(bean.getInfo().getShopName());//商家名称
                            //设置门店名称
                            setShopName();
                            //订单总价
                            totalprice = 0.00;
                            for (int x = 0; x < bean.getInfo().getGoods().size(); x++) {
                                double v = DoubleUtil.mul(bean.getInfo().getGoods().get(x).getTotalCount(), bean.getInfo().getGoods().get(x).getGoodsPrice());
                                totalprice = DoubleUtil.sum(totalprice, v);
                            }
                            tv_total_price.setText(getResources().getString(R.string.currency) + totalprice);//总价
                            //商品金额
                            if (bean.getInfo().getTotalMoney() > bean.getInfo().getTotalPrice()) {
                                ll_discount.setVisibility(View.VISIBLE);
                                tv_discount.setText(getResources().getString(R.string.currency) + bean.getInfo().getAwardMoney());//优惠折扣
                            } else {
                                tv_discount.setText(getResources().getString(R.string.currency) + "0.0");//优惠折扣
                            }
                            tv_Total.setText(getResources().getString(R.string.currency) + bean.getInfo().getTotalPrice());//支付金额
                            // setHeight runs before setAdapter because it measures rows through
                            // roomAdapter itself, not through the list.
                            if (bean.getInfo().getSpecs() != null && bean.getInfo().getSpecs().size() > 0) {
                                if (roomAdapter == null) {
                                    roomAdapter = new RoomAdapter(getActivity(), bean.getInfo().getSpecs());
                                    setHeight();
                                    lv_room.setAdapter(roomAdapter);
                                } else {
                                    setHeight();
                                    roomAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // No branch in this class makes ll_room visible again. The same
                                // holds for ll_beizhu below.
                                ll_room.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(bean.getInfo().getNote())) {
                                tv_beizhu.setText(bean.getInfo().getNote());//送餐备注
                            } else {
                                ll_beizhu.setVisibility(View.GONE);
                            }

                            // Only at status 9 can evaluation buttons appear. Comment type 2
                            // drives the postman button and type 3 the shop button, and isComment
                            // 0 shows the button. With an empty comment list both buttons keep
                            // whatever visibility they had. Any other status hides both.
                            if (bean.getInfo().getOrderStatus() == 9) {
                                if (orderCommentListBean != null && orderCommentListBean.size() > 0) {
                                    for (int j = 0; j < orderCommentListBean.size(); j++) {
                                        if (orderCommentListBean.get(j).getCommentType() == 2) {
                                            if (orderCommentListBean.get(j).getIsComment() == 0) {
                                                tv_evaluate_postman.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_evaluate_postman.setVisibility(View.GONE);
                                            }
                                        }
                                        if (orderCommentListBean.get(j).getCommentType() == 3) {
                                            if (orderCommentListBean.get(j).getIsComment() == 0) {
                                                tv_evaluate_shop.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_evaluate_shop.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            } else {
                                tv_evaluate_postman.setVisibility(View.GONE);
                                tv_evaluate_shop.setVisibility(View.GONE);
                            }
                            //支付方式
                            if (!TextUtils.isEmpty(bean.getInfo().getPayType())) {
                                switch (bean.getInfo().getPayType()) {
                                    case "alipay":
                                        tv_paytypename.setText("支付宝");
                                        break;
                                    case "wx":
                                        tv_paytypename.setText("微信");
                                        break;
                                    case "arrive":
                                        tv_paytypename.setText("货到付款");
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
                                tv_paytypename.setText(getResources().getString(R.string.unpaid));
                            }

                            // Mode 0 is delivery, 1 is pickup and 2 is dine-in. A null mode skips
                            // this block, so the time, address and style rows keep their earlier
                            // state.
                            if (bean.getInfo().getIsZiQu() != null) {
                                switch (bean.getInfo().getIsZiQu()) {
                                    //    0配送 1自取 2堂食
                                    case 0:
                                        // The check is made on the status name text, not the
                                        // status number. For such orders the postman's finish time
                                        // is shown, and 0 shows the ASAP string.
                                        if ("订单已完成".equals(bean.getInfo().getOrderStatusName())) {
                                            if (TextUtils.isEmpty(bean.getInfo().getPostmanFinishTime() + "") || 0 == bean.getInfo().getPostmanFinishTime()) {
                                                tv_delivery_time.setText(getResources().getString(R.string.ASAP));
                                            } else {
                                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getPostmanFinishTime()) + "");//配送（自取）时间
                                            }
                                        } else {
                                            tv_timename.setText(getResources().getString(R.string.Estimate_Delivery_Time));
                                            // For orders the check above does not match, the row
                                            // label becomes the estimate, and a pickup time of 0
                                            // shows ASAP.
                                            if (0 == bean.getInfo().getZiQuTime() || TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                                                tv_delivery_time.setText(getResources().getString(R.string.ASAP));
                                            } else {
                                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime()));//配送（自取）时间
                                            }
                                        }
                                        if (bean.getInfo().getOrderStatusName().contains("配送或到店消费")) {
                                            tv_status.setText(getResources().getString(R.string.Shop_Sure_Order));
                                        }
                                        if (4 == bean.getInfo().getOrderStatus()) {
                                            tv_status.setText(getResources().getString(R.string.The_order_has_been_cancelled_and_the_refund));
                                        } else {
                                            tv_status.setText(status_name);
                                        }
                                        tv_style.setText(getResources().getString(R.string.distribution));
                                        ll_delivery.setVisibility(View.VISIBLE);
                                        // 是否加急配送： 0-否，1-是
                                        try {
                                            // isUrgent 1 gives 0 and shows the urgent label; 0
                                            // gives 1 and hides it. An exception while reading the
                                            // flag leaves the label as it was.
                                            int status = 1 - bean.getInfo().getIsUrgent();
                                            if (status == 0) {
                                                tv_urgent.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_urgent.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 1:
                                        // The pickup-code row is shown only when the order has a
                                        // non-empty verify code. Tapping it opens the code popup
                                        // through onClick.
                                        ll_pickup.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(bean.getInfo().getVerifyCode())) {
                                            tv_pickup.setText(bean.getInfo().getVerifyCode());
                                        } else {
                                            ll_pickup.setVisibility(View.GONE);
                                        }
                                        tv_timename.setText(getResources().getString(R.string.Self_lifting_time));
                                        // A pickup time of 0 hides the whole time row instead of
                                        // showing ASAP as delivery does.
                                        if (0 == bean.getInfo().getZiQuTime() || TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                                            ll_delivery_time.setVisibility(View.GONE);
                                        } else {
                                            tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime()));//配送（自取）时间
                                        }
                                        // Pickup orders have no delivery address, so the address
                                        // row is hidden.
                                        ll_address.setVisibility(View.GONE);
                                        if (4 == bean.getInfo().getOrderStatus()) {
                                            tv_status.setText(getResources().getString(R.string.The_order_has_been_cancelled_and_the_refund));
                                        } else {
                                            tv_status.setText(status_name);
                                        }
                                        tv_style.setText(getResources().getString(R.string.Self_lifting));
                                        ll_delivery.setVisibility(View.GONE);
                                        break;
                                    case 2: //堂食
                                        ll_pickup.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(bean.getInfo().getVerifyCode())) {
                                            tv_pickup.setText(bean.getInfo().getVerifyCode());
                                        } else {
                                            ll_pickup.setVisibility(View.GONE);
                                        }
                                        // Dine-in uses literal labels and status texts instead of
                                        // string resources.
                                        tv_timename.setText("堂食时间:");
                                        if (0 == bean.getInfo().getZiQuTime() || TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                                            ll_delivery_time.setVisibility(View.GONE);
                                        } else {
                                            tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime()));//配送（自取）时间
                                        }
                                        ll_address.setVisibility(View.GONE);
                                        if (bean.getInfo().getOrderStatusName().contains("配送或到店消费")) {
                                            tv_status.setText("商家已接单，等待您的到店消费~");
                                        } else if (4 == bean.getInfo().getOrderStatus()) {
                                            tv_status.setText("订单已取消，退款将于两个工作日内完成。");
                                        } else {
                                            tv_status.setText(status_name);
                                        }
                                        tv_style.setText("堂食");
                                        ll_delivery.setVisibility(View.GONE);
                                        break;
                                }
                            }


                            // The postman block is shown only for these statuses; for any other
                            // status ll_post is hidden until a later refresh reaches one of them.
                            if (21 == bean.getInfo().getOrderStatus() || 7 == bean.getInfo().getOrderStatus() || 13 == bean.getInfo().getOrderStatus() ||
                                    8 == bean.getInfo().getOrderStatus() || 19 == bean.getInfo().getOrderStatus() || 9 == bean.getInfo().getOrderStatus() ||
                                    51 == bean.getInfo().getOrderStatus() || 61 == bean.getInfo().getOrderStatus()) {
                                // Shows the postman's name and phone from the same response.
                                ll_post.setVisibility(View.VISIBLE);
                                tv_post_name.setText(bean.getInfo().getPostmanName());
                                tv_post_phone.setText(bean.getInfo().getPostmanPhone());
                            } else {
                                ll_post.setVisibility(View.GONE);
                            }

                            // At status 9 both adapters get true, which turns on per-goods
                            // comments. Orders whose number starts with "P" use the grouped
                            // orderInfoList and hide the single-shop header. Other orders use the
                            // flat goods list.
                            if (bean.getInfo().getOrderStatus() == 9) {
                                //判断是复合订单
                                if (orderNo.startsWith("P")) {
                                    expandableListView.setVisibility(View.VISIBLE);
                                    mylistview.setVisibility(View.GONE);
                                    ll_shop.setVisibility(View.GONE);
                                    expandListViewAdapter = new OrderGoodsExpandListViewAdapter(getActivity(),
                                            bean.getInfo().getOrderInfoList(), true);
                                    expandableListView.setAdapter(expandListViewAdapter);
                                } else {
                                    expandableListView.setVisibility(View.GONE);
                                    mylistview.setVisibility(View.VISIBLE);
                                    ll_shop.setVisibility(View.VISIBLE);
                                    // For each comment entry of type 1, finds the first goods line
                                    // whose goodsId matches objId by string form and copies
                                    // isComment onto it. The break ends the search at that first
                                    // match.
                                    if (orderCommentListBean != null && orderCommentListBean.size() > 0) {
                                        for (int j = 0; j < orderCommentListBean.size(); j++) {
                                            for (int i = 0; i < bean.getInfo().getGoods().size(); i++) {
                                                if (orderCommentListBean.get(j).getCommentType() == 1) {
                                                    if (orderCommentListBean.get(j).getObjId().toString().equals(bean.getInfo().getGoods().get(i).getGoodsId().toString())) {
                                                        bean.getInfo().getGoods().get(i).setIsComment(orderCommentListBean.get(j).getIsComment());
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    //需要商品评论
                                    orderDetailAdapter = new OrderDetailAdapter(getActivity(), bean.getInfo().getGoods(), true, bean.getInfo().getOrderType());
                                    mylistview.setAdapter(orderDetailAdapter);
                                }
                            } else {
                                if (orderNo.startsWith("P")) {
                                    expandableListView.setVisibility(View.VISIBLE);
                                    mylistview.setVisibility(View.GONE);
                                    ll_shop.setVisibility(View.GONE);
                                    expandListViewAdapter = new OrderGoodsExpandListViewAdapter(getActivity(),
                                            bean.getInfo().getOrderInfoList(), false);
                                    expandableListView.setAdapter(expandListViewAdapter);
                                } else {
                                    expandableListView.setVisibility(View.GONE);
                                    mylistview.setVisibility(View.VISIBLE);
                                    ll_shop.setVisibility(View.VISIBLE);
                                    //不需要商品评论
                                    orderDetailAdapter = new OrderDetailAdapter(getActivity(), bean.getInfo().getGoods(), false, bean.getInfo().getOrderType());
                                    mylistview.setAdapter(orderDetailAdapter);
                                }
                            }
                            // Expands every group so all goods show without tapping. For non-"P"
                            // orders orderInfoList may be empty, and then the loop does nothing.
                            if (expandableListView != null) {
                                if (bean.getInfo().getOrderInfoList() != null && bean.getInfo().getOrderInfoList().size() > 0) {
                                    for (int i = 0; i < bean.getInfo().getOrderInfoList().size(); i++) {
                                        expandableListView.expandGroup(i);
                                    }
                                }
                            }
                            //待付款 //取消订单 去支付
                            tv_cancel.setVisibility(View.GONE);
                            switch (bean.getInfo().getOrderStatus()) {
                                //订单待付款
                                case 1:
                                    ll_btn.setVisibility(View.VISIBLE);
                                    tv_do.setVisibility(View.VISIBLE);
                                    tv_cancel.setVisibility(View.VISIBLE);
                                    tv_do.setText("去支付");
                                    // Each refresh replaces the click listener on tv_do, so it
                                    // always matches the current status.
                                    tv_do.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toPay();
                                        }
                                    });
                                    break;
                                //已取消
                                case 4:
                                    // Statuses 4 and 3 fall through to 41, and all three end with
                                    // ll_btn hidden. tv_do visibility is not changed for them.
                                    ll_btn.setVisibility(View.GONE);
                                case 3:
                                    ll_btn.setVisibility(View.GONE);
                                case 41:
                                    ll_btn.setVisibility(View.GONE);
                                    break;
                                // Statuses 19 and 29 both offer confirm completion, which calls
                                // finishOrder.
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
                                // Any other status hides the bar and the main button. The refund
                                // check below can show the bar again.
                                default:
                                    ll_btn.setVisibility(View.GONE);
                                    tv_do.setVisibility(View.GONE);
                                    break;
                            }

                            // Refund is offered when no refund was requested and the status is not
                            // 1, 3, 4, 9, 41 or 19. For example, status 29 with no refund request
                            // shows both confirm and refund. Once a refund is requested, the whole
                            // button bar is hidden, including pay or confirm set above.
                            if (bean.getInfo().getIsRefundApply() == 0) {
                                if (bean.getInfo().getOrderStatus() != 1 && bean.getInfo().getOrderStatus() != 3 && bean.getInfo().getOrderStatus() != 4 && bean.getInfo().getOrderStatus() != 9 && bean.getInfo().getOrderStatus() != 41 && bean.getInfo().getOrderStatus() != 19) {
                                    ll_btn.setVisibility(View.VISIBLE);
                                    tv_refund.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ll_btn.setVisibility(View.GONE);
                                tv_refund.setVisibility(View.GONE);
                            }


                            // Game type 1 writes the reduction line and type 2 the gift line.
                            // Types 3 and 4 share tv_huodong_shou, so a later entry overwrites an
                            // earlier one. Rows whose text stays empty are then hidden.
                            if (bean.getInfo().getGameAward() != null) {
                                ll_huodong.setVisibility(View.VISIBLE);
                                for (int i = 0; i < bean.getInfo().getGameAward().size(); i++) {
                                    if (bean.getInfo().getGameAward().get(i).getGameType() == 1) {
                                        tv_huodong_jian.setText("已满" + bean.getInfo().getGameAward().get(i).getRang() + "减" + bean.getInfo().getGameAward().get(i).getAward() + "");
                                    } else if (bean.getInfo().getGameAward().get(i).getGameType() == 2) {
                                        tv_huodong_zeng.setText("已满" + bean.getInfo().getGameAward().get(i).getRang() + "赠" + bean.getInfo().getGameAward().get(i).getGoodsName() + "");
                                    } else if (bean.getInfo().getGameAward().get(i).getGameType() == 3) {
                                        tv_huodong_shou.setText("已满" + bean.getInfo().getGameAward().get(i).getRang() + "减" + bean.getInfo().getGameAward().get(i).getAward() + "");
                                    } else if (bean.getInfo().getGameAward().get(i).getGameType() == 4) {
                                        tv_huodong_shou.setText("已满" + bean.getInfo().getGameAward().get(i).getRang() + "赠" + bean.getInfo().getGameAward().get(i).getGoodsName() + "");
                                    }
                                }
                                if (TextUtils.isEmpty("" + tv_huodong_jian.getText())) {
                                    ll_huodong_jian.setVisibility(View.GONE);
                                }
                                if (TextUtils.isEmpty("" + tv_huodong_zeng.getText())) {
                                    ll_huodong_zeng.setVisibility(View.GONE);
                                }
                                if (TextUtils.isEmpty("" + tv_huodong_shou.getText())) {
                                    ll_huodong_shou.setVisibility(View.GONE);
                                }

                            } else {
                                ll_huodong.setVisibility(View.GONE);
                            }
                        }
                        // Runs on every status-1 response, even when getInfo is null.
                        initData();
                        // Scrolls back to the top after 100 ms, once the lists filled above have
                        // been laid out. new Handler() binds to the looper of the thread running
                        // this callback.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                sv_scrollview.smoothScrollTo(0, 0);
                            }
                        }, 100);
                    } else {
                        // A non-1 status shows the server's error text and leaves the screen as it
                        // was.
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                    // Reached on both status paths, so the swipe indicator always stops.
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // With no activity there is nothing to show a toast in.
                    if (!isAdded()) {
                        return;
                    }
                    ToastUtil.showToast(getActivity(), "获取订单详情,请稍后重试!");
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * 获取评价状态，然后获取订单详情
     */
    public void getOrderDataie() {
        // Detail loading is chained here on both success and failure, so comment status is known
        // before getOrderDetail reads it.
        ApiOrderActions.getIsComment(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                OrderCommentListBean orderCommentListBean = gson.fromJson(responseInfo.result, OrderCommentListBean.class);
                // The stored list is replaced only when the status is 1 and the data is non-empty.
                // Otherwise the previous entries stay. The buttons set here can be overridden by
                // getOrderDetail, which hides them unless the status is 9.
                if (1 == orderCommentListBean.getStatus() && (orderCommentListBean.getData() != null && orderCommentListBean.getData().size() > 0)) {
                    OrderDetailsBaseFragment.this.orderCommentListBean.clear();
                    OrderDetailsBaseFragment.this.orderCommentListBean.addAll(orderCommentListBean.getData());
                    for (int i = 0; i < orderCommentListBean.getData().size(); i++) {
                        if (orderCommentListBean.getData().get(i).getCommentType() == 2) {
                            if (orderCommentListBean.getData().get(i).getIsComment() == 1) {
                                tv_evaluate_postman.setVisibility(View.GONE);
                            } else {
                                //去评论
                                tv_evaluate_postman.setVisibility(View.VISIBLE);
                            }
                        }
                        if (orderCommentListBean.getData().get(i).getCommentType() == 3) {
                            if (orderCommentListBean.getData().get(i).getIsComment() == 1) {
                                tv_evaluate_shop.setVisibility(View.GONE);
                            } else {
                                //去评论
                                tv_evaluate_shop.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                //获取订单详情
                getOrderDetail();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                //获取订单详情
                getOrderDetail();
            }
        });
    }

    /**
     * 设置门店名称
     */
    protected void setShopName() {

    }

    /**
     * 确认完成
     */
    private void finishOrder() {
        if (!TextUtils.isEmpty(orderNo)) {
            // Confirms completion of orderNo. Nothing is sent when orderNo is empty.
            ApiOrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (!isAdded()) {
                        return;
                    }
                    Gson gson = new Gson();
                    CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                    if (1 == back.getStatus()) {
                        ToastUtil.showToast(getActivity(), "确认成功");
                        // getOrderDetail returns at once and its reply arrives later, so tv_do is
                        // hidden immediately and the reload then sets the final button state.
                        getOrderDetail();
                        tv_do.setVisibility(View.GONE);
                        // Posts the same key 23 that a successful cancel posts.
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
    }

    /**
     * 去支付
     */
    private void toPay() {
        // Payment opens only for a loaded order with a positive total. Every extra is sent as a
        // string; for example, a total of 25.0 becomes "25.0".
        if (bean != null && bean.getInfo() != null && bean.getInfo().getTotalPrice() > 0) {
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("orderNo", bean.getInfo().getOrderNo() + "");
            intent.putExtra("totalprice", bean.getInfo().getTotalPrice() + "");
            intent.putExtra("creatTime", bean.getInfo().getCreateTime() + "");
            startActivity(intent);
        }
    }

    /**
     * view
     */
    private void initView() {
        // Runs once per inflated view and stores each widget in its field. Every later method
        // relies on these lookups having finished.
        tv_discount = (TextView) view.findViewById(R.id.tv_discount);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        tv_post_price = (TextView) view.findViewById(R.id.tv_post_price);
        tv_shopname = (TextView) view.findViewById(R.id.tv_shopname);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_delivery_address = (TextView) view.findViewById(R.id.tv_delivery_address);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        ll_huodong = (LinearLayout) view.findViewById(R.id.ll_huodong);
        ll_huodong_jian = (LinearLayout) view.findViewById(R.id.ll_huodong_jian);
        ll_huodong_shou = (LinearLayout) view.findViewById(R.id.ll_huodong_shou);
        ll_huodong_zeng = (LinearLayout) view.findViewById(R.id.ll_huodong_zeng);
        tv_huodong_shou = (TextView) view.findViewById(R.id.tv_huodong_shou);
        tv_huodong_jian = (TextView) view.findViewById(R.id.tv_huodong_jian);
        tv_huodong_zeng = (TextView) view.findViewById(R.id.tv_huodong_zeng);
        tv_paytypename = (TextView) view.findViewById(R.id.tv_paytypename);
        tv_delivery_price = (TextView) view.findViewById(R.id.tv_delivery_price);
        tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
        tv_delivery_time = (TextView) view.findViewById(R.id.tv_delivery_time);
        ll_shop = (LinearLayout) view.findViewById(R.id.ll_shop);
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_beizhu = (TextView) view.findViewById(R.id.tv_beizhu);
        tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
        tv_timename = (TextView) view.findViewById(R.id.tv_timename);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_do = (TextView) view.findViewById(R.id.tv_do);
        tv_Total = (TextView) view.findViewById(R.id.tv_Total);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
        tv_post_name = (TextView) view.findViewById(R.id.tv_post_name);
        tv_post_phone = (TextView) view.findViewById(R.id.tv_post_phone);
        tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
        tv_shop_phone = (TextView) view.findViewById(R.id.tv_shop_phone);
        tv_shop_address = (TextView) view.findViewById(R.id.tv_shop_address);
        tv_urgent = (TextView) view.findViewById(R.id.tv_urgent);
        ll_room = (LinearLayout) view.findViewById(R.id.ll_room);
        ll_discount = (LinearLayout) view.findViewById(R.id.ll_discount);
        ll_post = (LinearLayout) view.findViewById(R.id.ll_post);
        ll_address = (LinearLayout) view.findViewById(R.id.ll_address);
        ll_pickup = (LinearLayout) view.findViewById(R.id.ll_pickup);
        ll_delivery = (LinearLayout) view.findViewById(R.id.ll_delivery);
        ll_beizhu = (LinearLayout) view.findViewById(R.id.ll_beizhu);
        tv_pickup = (TextView) view.findViewById(R.id.tv_pickup);
        lv_room = (ListView) view.findViewById(R.id.lv_room);
        expandableListView = (ExpandableListView) view.findViewById(R.id.exListView);
        mylistview = (MyListView) view.findViewById(R.id.mylistview);
        sv_scrollview = (ScrollView) view.findViewById(R.id.sv_scrollview);
        ll_delivery_time = (LinearLayout) view.findViewById(R.id.ll_delivery_time);
        lv_shop_spces = (MyListView) view.findViewById(R.id.lv_shop_spces);

        tv_style = (TextView) view.findViewById(R.id.tv_style);
        tv_refund = (TextView) view.findViewById(R.id.tv_refund);
        tv_pack_price = (TextView) view.findViewById(R.id.tv_pack_price);
        tv_evaluate_postman = (TextView) view.findViewById(R.id.tv_evaluate_postman);
        tv_evaluate_shop = (TextView) view.findViewById(R.id.tv_evaluate_shop);
        // This fragment is the refresh listener, so a swipe calls onRefresh, which reloads the
        // details.
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.sr_manage);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // Created here, so the detail response must not arrive before onCreateView has run.
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
    }

    /**
     * greenrobot EventBus calls methods with this name on the main thread. Key 24 reloads the
     * details; every other key is ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 24:
                getOrderDetail();
                break;
        }

    }

    protected void showClassPopupWindow(View parent) {
        // Shows the refund-reason dialog. Confirming stores the chosen reason in cancelReason
        // before tuiKuan sends it.
        RefundPop pop = new RefundPop(getContext());
        pop.show();
        if (pop != null) {
            pop.setOnPopConfirmListener(new RefundPop.OnConfirmClickListener() {
                @Override
                public void onClick(String reason) {
                    cancelReason = reason;
                    tuiKuan();
                }
            });
        }
    }

    protected void tuiKuan() {
        // Sends orderNo with the current cancelReason. On success it reloads the details, which
        // hides the refund button once isRefundApply is no longer 0.
        ApiOrderActions.orderCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Toasts only while attached. The reload still runs, and getOrderDetail checks for
                // a missing activity itself.
                if (1 == back.getStatus()) {
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), "申请成功");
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
                    // Network failure shows a fixed resource string.
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.Positioning_failed));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from PaymentActivity or EvaluateOrderActivity shows
        // the updated status and comment buttons.
        getOrderDataie();
    }

    @Override
    public void onClick(View view) {
        // Only ll_pickup is routed here, through initData. It shows verifyCode from the last
        // detail response.
        switch (view.getId()) {
            //自取时显示
            case R.id.ll_pickup:
                //显示取货码
                Popup dialog = new Popup(getActivity(), verifyCode);
                dialog.popSOS();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the details only. Comment status is refreshed only on resume.
        getOrderDetail();
    }

}
