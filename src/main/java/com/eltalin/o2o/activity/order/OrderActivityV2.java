/*
 * Shows one order in a two-tab ViewPager and, after a successful payment, may show a red-packet
 * reward. onCreate runs initView and then initData. initData reads the intent extras, links the
 * tab radio group to the pager, may start the red-packet requests and then asks the server for the
 * order details. The order-detail callback picks the page set from the order type, builds the
 * pager in showView and refreshes shopPhone, which the right-hand title button dials. Red-packet
 * handling runs as nested async requests: game info, then an amount, then showClassPopupWindow,
 * which inflates a full-screen popup that showPopPrice fills in, or else a local web page.
 */
package com.eltalin.o2o.activity.order;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.base.BaseFragmentActivity;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.PayHongbao;
import com.eltalin.baidushenghuo.bean.RedpacketFinishBean;
import com.eltalin.baidushenghuo.bean.RedpacketFinishBeanV2;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.fragment.order.OrderDetailsFragmentV2;
import com.eltalin.o2o.fragment.order.OrderDetailsPaotuiFragmentV2;
import com.eltalin.o2o.fragment.order.OrderStatusListFragmentV2;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderActivityV2 extends BaseFragmentActivity implements View.OnClickListener {
    private TextView tv_back;
    private TextView tv_main_right;
    private TextView tv_main_title;
    private TextView tv_view;
    private RadioGroup rg_order;
    private ViewPager vp_content;
    private RadioButton rb_order_status;
    private RadioButton rb_order_details;
    /**
     * Replaced on every showClassPopupWindow call. The dismiss listeners read this field when
     * clicked, so they close the most recently created popup, not the one that existed when they
     * were attached.
     */
    private PopupWindow sortPopupWindow;
    private LinearLayout ll_title;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Read from the intent in initData (0 when the extra is absent) and passed to the status-list
     * fragment when showView builds the pages.
     */
    private int orderStatus;
    /**
     * Starts from the intent extra and is replaced by the phone in the order details when that is
     * non-empty. The dial button reads the field at click time, so it uses whichever value is
     * current then.
     */
    private String shopPhone = "";

    /**
     * 组件初始化化，取控件，赋值，判断是否有支付红包
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_v2);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // initView must run first: initData uses rg_order, tv_main_right and the other views it
        // looks up.
        initView();
        initData();
    }

    /**
     * <p>Description: 组件初始化化，取控件</p>
     */
    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_view = (TextView) findViewById(R.id.tv_view);
        rg_order = (RadioGroup) findViewById(R.id.rg_order);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        rb_order_status = (RadioButton) findViewById(R.id.rb_order_status);
        rb_order_details = (RadioButton) findViewById(R.id.rb_order_details);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);

        tv_back.setVisibility(View.VISIBLE);
        // Visible by default; showView hides it again for orders whose type sets the isPaotui
        // flag.
        tv_main_right.setVisibility(View.VISIBLE);

        tv_main_title.setText(getResources().getString(com.eltalin.common.R.string.Tab_Order));
        tv_back.setOnClickListener(this);
    }

    /**
     * <p>Description: 赋值</p>
     */
    @Override
    public void initData() {
        // Must be created before initPayOverRedPacket runs, because that method does nothing while
        // this field is null.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // The first tab is checked before the listener is attached, so this initial check does not
        // move the pager, which has no adapter yet anyway.
        rg_order.check(R.id.rb_order_status);
        // Keeps the pager and the tab backgrounds in step: the checked tab gets the blue-underline
        // drawable and the other goes plain white. Page 0 is the status list and page 1 the
        // details.
        rg_order.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_order_status:
                        vp_content.setCurrentItem(0);
                        rb_order_status.setBackgroundResource(R.drawable.blue_bottom_white_bg);
                        rb_order_details.setBackgroundResource(R.color.white);
                        break;
                    case R.id.rb_order_details:
                        vp_content.setCurrentItem(1);
                        rb_order_details.setBackgroundResource(R.drawable.blue_bottom_white_bg);
                        rb_order_status.setBackgroundResource(R.color.white);
                        break;
                    default:
                        break;
                }
            }
        });
        String orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDER_NO);
        orderStatus = getIntent().getIntExtra(EXTRA_CODE.I_ORDER_STATUS, 0);
        // getBooleanExtra returns a primitive that is boxed here, so the null test below can never
        // fail; the red-packet flow runs only when the extra is true.
        Boolean isPaySuccess = getIntent().getBooleanExtra(EXTRA_CODE.B_IS_PAY_SUCCESS, false);

        //支付红包
        if (isPaySuccess != null && isPaySuccess) {
            initPayOverRedPacket(orderNo);
        }
        // May be null when the caller sent no phone; the click handler's TextUtils.isEmpty check
        // covers both null and "".
        shopPhone = getIntent().getStringExtra(EXTRA_CODE.S_SHOP_PHONE);
        tv_main_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(shopPhone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone));
                    startActivity(intent);
                }
            }
        });
        // The request is asynchronous, so the pager stays empty until one of its callbacks calls
        // showView.
        getOrderDetail(orderNo);
    }

    /**
     * <p>Description: 获取订单支付后红包信息</p>
     */
    private void initPayOverRedPacket(final String orderNo) {
        if (sharePreferenceUtils != null) {
            // The stored flag picks the red-packet flow. "1" requests game info with type "4" and
            // then shows a popup. "2" requests pay info with type "8" and may open a web page.
            // "0", any other value or an empty value does nothing.
            String hasPayRedPacket = SharePreferenceMethodUtils.getHasPayRedPacket();

            if (ValidateUtil.isNotNull(hasPayRedPacket)) {
                switch (hasPayRedPacket) {
                    case "1":
                        getPayRedPacketGameInfoV2("4", orderNo);
                        break;
                    case "2":
                        ApiOrderActions.getRedpacketPayInfo("8", new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                LogUtils.e("支付后的红包信息为:" + responseInfo.result);
                                Gson gson = new Gson();
                                PayHongbao bean = gson.fromJson(responseInfo.result, PayHongbao.class);
                                if (bean.getStatus() == 1) {
                                    long time = Long.parseLong(DateTimeUtils.timeStamp());
                                    // The page opens only when startTime <= now < endTime. For
                                    // example, with start 100 and end 200, now 150 opens it, while
                                    // now 200 or now 99 does not. A null start or end also skips
                                    // it.
                                    if (bean.getInfo().getStartTime() != null && bean.getInfo().getStartTime() <= time) {
                                        if (bean.getInfo().getEndTime() != null && bean.getInfo().getEndTime() > time) {
                                            // The local H5 page receives the API host, the stored
                                            // access token and the order number as query
                                            // parameters.
                                            WebViewUtils.openLocalWebView(OrderActivityV2.this, "pay_red_packet_h5/index.html?u=" + ApiConstants.base_host + "&token=" + SharePreferenceMethodUtils.getAccessToken() + "&orderNo=" + orderNo, "红包");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {

                            }
                        });
                        break;
                    case "0":
                    default:
                        break;
                }
            }
        }
    }

    /**
     * <p>Description: 获取订单详情</p>
     */
    private void getOrderDetail(final String orderNo) {
        ApiOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                OrderDetailBean bean = gson.fromJson(responseInfo.result, OrderDetailBean.class);

                // Order type decides the page set. Types 2, 3 and 8 use the isPaotui layout and
                // type 9 the isIntegral layout. Anything else, or a response with status other
                // than 1 or no info, falls back to the plain layout.
                if (1 == bean.getStatus() && bean.getInfo() != null) {
                    if(bean.getInfo().getOrderType()==2 || bean.getInfo().getOrderType()==3 ||  bean.getInfo().getOrderType()==8){
                        showView(orderNo, true, false);
                    }else if(bean.getInfo().getOrderType()==9){
                        showView(orderNo, false, true);
                    }else{
                        showView(orderNo, false, false);
                    }

                    // An empty shop phone keeps the value taken from the intent, so the dial
                    // button still works when the server omits it.
                    if (bean.getInfo() != null && ValidateUtil.isNotNull(bean.getInfo().getShopPhone())) {
                        shopPhone = bean.getInfo().getShopPhone();
                    }
                } else {
                    showView(orderNo, false, false);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Building the plain pages on failure keeps the screen usable even though the
                // details could not be loaded; the toast reports the network error.
                showView(orderNo, false, false);
                ToastUtil.showToast(getApplicationContext(), getResources().getString(com.eltalin.common.R.string.Network_connection_error));

            }
        });
    }

    /**
     * <p>Description: 显示view</p>
     */
    private void showView(String orderNo, boolean isPaotui, boolean isIntegral) {
        // List order is page order. Plain: [status list, details]. isPaotui: [status list,
        // isPaotui details]. isIntegral: [details] only, with the tab row hidden. Both flags true
        // would give a single isPaotui details page.
        List<Fragment> fragments = new ArrayList<>();

        if (!isIntegral) {
            ll_title.setVisibility(View.VISIBLE);
            // orderStatus must already be set from the intent, which initData does before the
            // detail request is sent.
            fragments.add(new OrderStatusListFragmentV2(orderNo, orderStatus));
        } else {
            ll_title.setVisibility(View.GONE);
        }

        if (isPaotui) {
            fragments.add(new OrderDetailsPaotuiFragmentV2(orderNo));
            tv_main_right.setVisibility(View.GONE);
        } else {
            // The right-hand button becomes the seller-phone dial button; it is hidden for the
            // isPaotui layout.
            tv_main_right.setText(getResources().getString(com.eltalin.common.R.string.Seller_phone));
            tv_main_right.setVisibility(View.VISIBLE);
            fragments.add(new OrderDetailsFragmentV2(orderNo));
        }
        // A fresh adapter is created on every call; showView is called once per detail response.
        vp_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
        // Keeps the radio group in step when the user swipes between pages instead of tapping a
        // tab.
        vp_content.setOnPageChangeListener(new TabOnPageChangeListener());
        vp_content.setCurrentItem(0);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        vp_content.setOffscreenPageLimit(2);
    }

    /**
     * <p>Description: 获取红包金额并弹出红包</p>
     *
     * @param gameId
     * @param orderNo
     */
    private void getHongBaoPriceV2(String gameId, final String orderNo) {
        // Without an access token no request is sent and no popup appears.
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken()))
            return;

        ApiOrderActions.getRedpacketPriceV2(orderNo, gameId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("显示红包金额" + responseInfo.result.toString());
                Gson gson = new Gson();
                RedpacketFinishBeanV2 bean = gson.fromJson(responseInfo.result, RedpacketFinishBeanV2.class);
                if (bean != null && 1 == bean.getStatus() && bean.getInfo() != null) {
                    if (bean.getInfo().getType() != null) {
                        // Info type 1 shows the MIAN_DAN popup; the 0.0 passed is not displayed in
                        // that branch. Type 2 shows the SHOW popup with the record's price, but
                        // only when a record exists and ValidateUtil.isNotAbsDouble returns false
                        // for that price. Other types and a null type show nothing.
                        switch (bean.getInfo().getType()) {
                            case 1:
                                //免单
                                showClassPopupWindow(POP_PACKET_TYPE.MIAN_DAN, 0.0);
                                break;
                            case 2:
                                //弹出抢的红包
                                if (bean.getInfo().getRedPacketRecordVO() != null) {
                                    if (!ValidateUtil.isNotAbsDouble(bean.getInfo().getRedPacketRecordVO().getPrice())) {
                                        showClassPopupWindow(POP_PACKET_TYPE.SHOW, bean.getInfo().getRedPacketRecordVO().getPrice());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });

    }

    /**
     * <p>Description: 获取支付红包信息</p>
     */
    private void getPayRedPacketGameInfoV2(String type, final String orderNo) {
        // No token means no game-info request and so no popup.
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken()))
            return;
        //type为空时默认为8
        if (ValidateUtil.isNull(type)) {
            type = "8";
        }
        // The anonymous callback can only capture an effectively final variable, and type may have
        // been reassigned above, so it is copied.
        final String finalType = type;
        ApiOrderActions.getRedpacketInfoV2(type, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    Gson gson = new Gson();
                    RedpacketFinishBean bean = gson.fromJson(responseInfo.result, RedpacketFinishBean.class);
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            if (bean.getInfo() != null) {
                                Long currentTime = Long.parseLong(DateTimeUtils.timeStamp());
                                if (bean.getInfo() != null) {
                                    // Both times must be positive and the current time must fall
                                    // in [start, end). For example, start 100, end 200 and now 199
                                    // passes, while now 200 fails. Outside the window nothing is
                                    // shown and no message appears.
                                    if (bean.getInfo().getStartTime() != null && bean.getInfo().getStartTime() > 0) {
                                        if (bean.getInfo().getEndTime() != null && bean.getInfo().getEndTime() > 0 && bean.getInfo().getStartTime() <= currentTime && currentTime < bean.getInfo().getEndTime()) {
                                            if (ValidateUtil.isNotNull(finalType)) {
                                                // The type chosen by initPayOverRedPacket picks the
                                                // amount request: "4" uses getHongBaoPrice and "8"
                                                // uses getHongBaoPriceV2. The game id is the info id
                                                // turned into a string.
                                                switch (finalType) {
                                                    case "4":
                                                        getHongBaoPrice(bean.getInfo().getId() + "", orderNo);
                                                        break;
                                                    case "8":
                                                        getHongBaoPriceV2(bean.getInfo().getId() + "", orderNo);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // A status other than 1 shows the server's error text as a toast.
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * <p>Description: 获取红包金额</p>
     */
    private void getHongBaoPrice(String gameId, String orderId) {
        if (TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken()))
            return;

        // The order id is passed first and the game id second.
        ApiOrderActions.getRedpacketPrice(orderId, gameId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("显示红包金额" + responseInfo.result.toString());
                Gson gson = new Gson();
                RedpacketFinishBean bean = gson.fromJson(responseInfo.result, RedpacketFinishBean.class);

                // Status 1 shows the closed packet (SHOW) with the returned price; tapping it
                // later reveals that price.
                if (1 == bean.getStatus()) {
                    showClassPopupWindow(POP_PACKET_TYPE.SHOW, bean.getInfo().getPrice());

                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });

    }

    /**
     * <p>Description: 弹出红包</p>
     *
     * @param packetType 1：发红包
     *                   2：抢到的红包
     *                   3：免单
     * @param price
     */
    private void showClassPopupWindow(int packetType, Double price) {
        View contentView = null;
        // SHOW uses the closed-packet layout, while OPEN and MIAN_DAN share the opened-packet
        // layout. showPopPrice relies on this pairing when it looks up view ids. Callers pass only
        // these three constants.
        switch (packetType) {
            case POP_PACKET_TYPE.SHOW:
                contentView = LayoutInflater.from(mContext).inflate(
                        R.layout.popwindow_red_finish, null);
                break;
            case POP_PACKET_TYPE.OPEN:
                contentView = LayoutInflater.from(mContext).inflate(
                        R.layout.popwindow_red_finish_end, null);
                break;
            case POP_PACKET_TYPE.MIAN_DAN:
                contentView = LayoutInflater.from(mContext).inflate(
                        R.layout.popwindow_red_finish_end, null);
                break;
            default:
                break;
        }

        // Full-screen and focusable, so the popup takes key and touch input while shown.
        sortPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // 设置PopupWindow是否可触摸
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable()); //要为popWindow设置一个背景才有效
        // 点击pop关闭pop
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });

        // Returning false lets every touch reach the popup's views normally.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;// 这里如果返回true的话，touch事件将被拦截
            }
        });
        // This replaces the empty bitmap set above with the translucent black colour, which is the
        // background the popup actually uses.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                com.eltalin.common.R.color.black_50));
        // The views are filled in before the popup is shown.
        showPopPrice(contentView, packetType, price);
        // Anchored below tv_view with no offset.
        sortPopupWindow.showAsDropDown(tv_view, 0, 0);
    }

    /**
     * <p>Description: 红包处理</p>
     */
    private void showPopPrice(View contentView, int packetType, final Double price) {
        // Nothing is wired when no layout was inflated.
        if (contentView == null)
            return;
        switch (packetType) {
            // SHOW is the first step of a two-step flow: tapping the packet image closes this
            // popup and opens an OPEN popup carrying the same price, while the cancel icon just
            // closes it.
            case POP_PACKET_TYPE.SHOW:
                ImageView iv_canel = (ImageView) contentView
                        .findViewById(R.id.iv_canel);

                LinearLayout ll_image = (LinearLayout) contentView
                        .findViewById(R.id.ll_image);

                ll_image.setBackgroundResource(R.drawable.icon_hongbao2);

                ll_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss must come first: showClassPopupWindow overwrites
                        // sortPopupWindow, so after that call the old popup could no longer be
                        // reached through the field.
                        sortPopupWindow.dismiss();
                        showClassPopupWindow(POP_PACKET_TYPE.OPEN, price);
                    }
                });
                iv_canel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortPopupWindow.dismiss();
                    }
                });
                break;
            case POP_PACKET_TYPE.OPEN:
                ImageView iv_canel2 = (ImageView) contentView
                        .findViewById(R.id.iv_canel2);
                TextView tv_price = (TextView) contentView
                        .findViewById(R.id.tv_price);

                LinearLayout ll_image2 = (LinearLayout) contentView
                        .findViewById(R.id.ll_image2);

                ll_image2.setBackgroundResource(R.drawable.pic_hongbao_kai2);

                // The price is shown as the currency string followed by Double's text. For
                // example, 5.0 shows as currency plus "5.0", and a null price shows currency plus
                // "0.0".
                if (price != null) {
                    tv_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + price);
                } else {
                    tv_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0.0");
                }

                iv_canel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortPopupWindow.dismiss();
                    }
                });
                break;
            // MIAN_DAN reuses the opened-packet layout, so it looks up the same ids as OPEN but
            // shows fixed text instead of a price.
            case POP_PACKET_TYPE.MIAN_DAN:

                ImageView iv_canel3 = (ImageView) contentView
                        .findViewById(R.id.iv_canel2);
                TextView tv_price3 = (TextView) contentView
                        .findViewById(R.id.tv_price);

                LinearLayout ll_image3 = (LinearLayout) contentView
                        .findViewById(R.id.ll_image2);

                ll_image3.setBackgroundResource(R.drawable.pic_hongbao_kai2);

                tv_price3.setText("免单");

                iv_canel3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortPopupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * <p>Description: 红包view 弹出不用</p>
     */
    private void initClassPopView(final Double price, View contentView) {
        // Performs the same wiring as the SHOW branch of showPopPrice and expects views from the
        // popwindow_red_finish layout.
        ImageView iv_canel = (ImageView) contentView
                .findViewById(R.id.iv_canel);

        LinearLayout ll_image = (LinearLayout) contentView
                .findViewById(R.id.ll_image);

        ll_image.setBackgroundResource(R.drawable.icon_hongbao2);

        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                showClassPopupWindow(POP_PACKET_TYPE.OPEN, price);
            }
        });
        iv_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
    }

    /**
     * 抢到红包的弹窗
     *
     * @param price
     * @param contentView
     */
    private void initClassPopView2(final Double price, View contentView) {
        // Performs the same wiring as the OPEN branch of showPopPrice and expects views from the
        // popwindow_red_finish_end layout.
        ImageView iv_canel2 = (ImageView) contentView
                .findViewById(R.id.iv_canel2);
        TextView tv_price = (TextView) contentView
                .findViewById(R.id.tv_price);

        LinearLayout ll_image2 = (LinearLayout) contentView
                .findViewById(R.id.ll_image2);

        ll_image2.setBackgroundResource(R.drawable.pic_hongbao_kai2);

        if (price != null) {
            tv_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + price);
        } else {
            tv_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0.0");
        }

        iv_canel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only tv_back is registered with this listener in initView; the other buttons use their
        // own anonymous listeners.
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
        }

    }

    /**
     * Maps a swiped-to page back to its tab. setChecked fires the radio group listener, which also
     * updates the tab backgrounds and calls setCurrentItem on the page already shown. With a
     * single isIntegral page, only position 0 occurs.
     */
    private class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rb_order_status.setChecked(true);
                    break;
                case 1:
                    rb_order_details.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Intent extra keys for launching this activity. initData reads them with string, int, boolean
     * and string getters respectively, so callers must put values of those types.
     */
    public class EXTRA_CODE {
        public static final String S_ORDER_NO = "orderNo";
        public static final String I_ORDER_STATUS = "orderStatus";
        public static final String B_IS_PAY_SUCCESS = "isPaySuccess";
        public static final String S_SHOP_PHONE = "shopPhone";
    }

    /**
     * Popup kinds shared by showClassPopupWindow and showPopPrice. SHOW and MIAN_DAN come from
     * server responses; OPEN is reached only by tapping the image in a SHOW popup.
     */
    public class POP_PACKET_TYPE {
        public static final int SHOW = 1;
        public static final int OPEN = 2;
        public static final int MIAN_DAN = 3;

    }
}
