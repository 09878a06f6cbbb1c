/*
 * Shows the full details of one delivery order and lets the user call the rider or the shop, copy
 * the order number, or ask for a refund. initData reads the order number from the launching
 * intent. getOrderDetail fetches the order as JSON and parses it into OrderDetailBean. On success
 * it stores the info part in Orderinfo and initDatas2View fills every view and decides which rows
 * and buttons are shown. onClick and the refund path read Orderinfo, so they do nothing until a
 * detail response has arrived. A refund either opens RefundActivity for partial refunds or
 * collects a reason in RefundPop and sends a whole-order cancel request through tuiKuan.
 */
package com.eltalin.o2o.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaGetOrderListUtil;
import com.common.utils.GetTextUtil;
import com.common.view.RefundPop;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.order.RefundActivity;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.baidushenghuo.views.goodslist.EgglaGoodsListView;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;

public class EgglaPSNoMapOrderDetailsActivity extends EgglaBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers pass the order number; initData reads it back with the
     * same key.
     */
    public static final String ORDER_NUM = "orderNum";
    /**
     * Whole parsed detail response, replaced on every successful fetch.
     */
    private OrderDetailBean orderDetailsbean;
    /**
     * Info part of the last response that had status 1 and non-null info; it stays null until
     * then, and onClick uses that null as its guard.
     */
    private OrderDetailBean.InfoBean Orderinfo;
    /**
     * Order number from the intent; getOrderDetail sends nothing while it is empty or null.
     */
    private String orderNum;
    private RoundedImageView egglaActivityZtorderdetailsRimgShop;
    private TextView egglaActivityZtorderdetailsTvShopname;
    private TextView egglaActivityZtorderdetailsTvCommodityName;
    private TextView egglaActivityZtorderdetailsTvStatus;
    private TextView egglaActivityZtorderdetailsTvTotalcount;
    private TextView egglaActivityZtorderdetailsTvTotalprice;
    private TextView egglaItemOrderlistTvZtAddress;
    private TextView egglaItemOrderlistTvLianxisj;
    private TextView egglaActivityZtorderdetailsTvCutmoney, egglaActivityZtorderdetailsTvBottomTotalprice,
            egglaActivityZtorderdetailsTvOrdernum;
    private TextView egglaActivityZtorderdetailsTvRedpack;
    private TextView egglaActivityZtorderdetailsTvPaytype;
    private TextView egglaActivityZtorderdetailsTvOrdertime;
    private EgglaGoodsListView egglaActivityZtorderdetailsElv;
    private FrameLayout egglaActivityZtorderdetailsLayoutMj;
    private FrameLayout egglaActivityZtorderdetailsLayoutRedpack;
    /**
     * Visibility is decided in initDatas2View from the refund flags, order status, order type and
     * free-order flag, and the button is hidden again after a cancel request succeeds.
     */
    private Button egglaActivityZtorderdetailsBtRefund;
    private TextView egglaActivityZtorderdetailsTvFinshtime;
    private FrameLayout egglaActivityZtorderdetailsLayoutFinshtime;
    private TextView egglaItemOrderlistTvLianxiqs;
    private TextView egglaItemOrderlistTvPsUsrename;
    private TextView egglaItemOrderlistTvPsUserphone;
    private FrameLayout flPsmoney;
    private TextView egglaActivityPsnomaporderdetailsTvPsmoney;
    private FrameLayout flNote;
    private TextView tvOrderNote;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eggla_activity_psnomaporderdetails;
    }

    /**
     * Binds every view field by id; the field names keep a Ztorderdetails prefix while most ids
     * use the psnomaporderdetails prefix, so match fields by the id passed in, not by the field
     * name.
     */
    @Override
    public void initView() {
        egglaActivityZtorderdetailsRimgShop = (RoundedImageView) findViewById(R.id.eggla_activity_psnomaporderdetails_rimg_shop);
        egglaActivityZtorderdetailsTvShopname = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_shopname);
        egglaActivityZtorderdetailsTvCommodityName = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_commodity_name);
        egglaActivityZtorderdetailsTvTotalcount = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_totalcount);
        egglaActivityZtorderdetailsTvTotalprice = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_totalprice);
        egglaItemOrderlistTvZtAddress = (TextView) findViewById(R.id.eggla_item_orderlist_tv_zt_address);
        egglaItemOrderlistTvLianxisj = (TextView) findViewById(R.id.eggla_item_orderlist_tv_lianxisj);
        egglaActivityZtorderdetailsTvCutmoney = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_cutmoney);
        egglaActivityZtorderdetailsTvBottomTotalprice = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_bottom_totalprice);
        egglaActivityZtorderdetailsTvOrdernum = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_ordernum);
        egglaActivityZtorderdetailsTvPaytype = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_paytype);
        egglaActivityZtorderdetailsTvOrdertime = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_ordertime);
        egglaActivityZtorderdetailsElv = (EgglaGoodsListView) findViewById(R.id.eggla_activity_psnomaporderdetails_elv);
        egglaActivityZtorderdetailsLayoutMj = (FrameLayout) findViewById(R.id.eggla_activity_psnomaporderdetails_layout_mj);
        egglaActivityZtorderdetailsTvStatus = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_status);
        egglaActivityZtorderdetailsBtRefund = (Button) findViewById(R.id.eggla_activity_psnomaporderdetails_bt_refund);
        egglaActivityZtorderdetailsTvFinshtime = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_finshtime);
        egglaActivityZtorderdetailsLayoutFinshtime = (FrameLayout) findViewById(R.id.eggla_activity_psnomaporderdetails_layout_finshtime);
        egglaItemOrderlistTvLianxiqs = (TextView) findViewById(R.id.eggla_item_orderlist_tv_lianxiqs);
        egglaItemOrderlistTvPsUsrename = (TextView) findViewById(R.id.eggla_item_orderlist_tv_ps_usrename);
        egglaItemOrderlistTvPsUserphone = (TextView) findViewById(R.id.eggla_item_orderlist_tv_ps_userphone);
        flPsmoney = (FrameLayout) findViewById(R.id.eggla_activity_psnomaporderdetails_layout_psmoney);
        egglaActivityPsnomaporderdetailsTvPsmoney = (TextView) findViewById(R.id.eggla_activity_psnomaporderdetails_tv_psmoney);
        // The red-pack row and its text use ids with the ztorderdetails prefix, unlike the other
        // rows of this layout.
        egglaActivityZtorderdetailsLayoutRedpack = (FrameLayout) findViewById(R.id.eggla_activity_ztorderdetails_layout_redpack);
        egglaActivityZtorderdetailsTvRedpack = (TextView) findViewById(R.id.eggla_activity_ztorderdetails_tv_redpack);
        tvOrderNote = (TextView) findViewById(R.id.tv_ps_nomap_order_note);
        flNote = (FrameLayout) findViewById(R.id.fl_zqorder_note);
    }

    /**
     * Registers this activity as click handler for the rider link, shop link, refund button and
     * order number; the fields must already be bound by initView or these calls throw.
     */
    private void initListener() {
        egglaItemOrderlistTvLianxiqs.setOnClickListener(this);
        egglaItemOrderlistTvLianxisj.setOnClickListener(this);
        egglaActivityZtorderdetailsBtRefund.setOnClickListener(this);
        egglaActivityZtorderdetailsTvOrdernum.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a successful detail load are ignored, because every branch
        // below reads Orderinfo.
        if (null != Orderinfo) {
            switch (view.getId()) {
                case R.id.eggla_item_orderlist_tv_lianxiqs://联系骑手
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; initDatas2View hides this link when the rider phone is empty.
                    Intent intentPostMan = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + Orderinfo.getPostmanPhone()));
                    startActivity(intentPostMan);
                    break;
                case R.id.eggla_item_orderlist_tv_lianxisj://联系商家
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + Orderinfo.getShopPhone()));
                    startActivity(intent);
                    break;
                case R.id.eggla_activity_psnomaporderdetails_tv_ordernum://订单号
                    //将订单号复制到粘贴板中
                    ClipData myClip = ClipData.newPlainText("text", Orderinfo.getOrderNo());
                    // Copying replaces whatever the system clipboard held before.
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showShort(R.string.signin_dialog_editor_copy_success);
                    break;
                case R.id.eggla_activity_psnomaporderdetails_bt_refund:
                    refund();
                    break;
            }
        }
    }

    /**
     * When the partial-refund setting equals "1" and the order has at least one goods item,
     * RefundActivity receives the goods list and order number so the user can pick items.
     * Otherwise a reason popup leads to a whole-order cancel request.
     */
    private void refund() {
        if (SharePreferenceMethodUtils.getHasPartialRefund().equals("1") && Orderinfo.getGoods().size() > 0) {
            Intent intent = new Intent(this, RefundActivity.class);
            intent.putExtra("goods",
                    (Serializable) Orderinfo.getGoods());
            intent.putExtra("orderNo", Orderinfo.getOrderNo());
            startActivity(intent);
        } else {
            showClassPopupWindow(Orderinfo.getOrderNo());

        }
    }

    /**
     * Reason typed in RefundPop; it is stored here before tuiKuan runs, because tuiKuan reads the
     * field and does not take the reason as an argument.
     */
    private String cancelReason = "";

    /**
     * Opens the reason popup; the request for orderNo is sent only when the user confirms in the
     * popup.
     */
    private void showClassPopupWindow(final String orderNo) {
        RefundPop refundPop = new RefundPop(this);
        refundPop.show();
        if (null != refundPop) {
            refundPop.setOnPopConfirmListener(new RefundPop.OnConfirmClickListener() {
                @Override
                public void onClick(String edReason) {
                    //点击了确定按钮回调接口
                    cancelReason = edReason;
                    tuiKuan(orderNo);
                }
            });
        }

    }

    /**
     * Sends the cancel application with the stored reason. A response with status 1 hides the
     * refund button so the same order cannot be submitted twice from this screen. Any other status
     * shows the server's error text, and a transport failure shows a network error message.
     */
    private void tuiKuan(String orderNo) {
        ApiOrderActions.orderCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == back.getStatus()) {
                    egglaActivityZtorderdetailsBtRefund.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort(back.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    @Override
    public void initData() {
        //设置标题栏颜色
        setTitleBg(android.R.color.transparent);
        //设置标题栏返回箭头颜色
        setBackIcon(R.drawable.eggla_icon_fanhui);
        // Without extras no order number is read and no request is made, so the screen keeps its
        // layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNum = bundle.getString(ORDER_NUM);
            getOrderDetail();
        }
    }

    /**
     * Loads the order; an empty number returns before any request is made, and a failed request
     * leaves the screen unchanged.
     */
    private void getOrderDetail() {
        if (TextUtils.isEmpty(orderNum)) {
            return;
        }
        ApiOrderActions.getOrderInfo(orderNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("Eggla订单详情", responseInfo.result);
                Gson gson = new Gson();
                orderDetailsbean = gson.fromJson(responseInfo.result, OrderDetailBean.class);
                // Only status 1 with a non-null info object updates Orderinfo and the views. Any
                // other response keeps the previous Orderinfo, which is null on the first load.
                if (1 == orderDetailsbean.getStatus() && orderDetailsbean.getInfo() != null) {
                    Orderinfo = orderDetailsbean.getInfo();
                    // An exception while filling views stops the fill at that point; views set
                    // before it keep their new values.
                    try {
                        initDatas2View(Orderinfo);
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 初始化订单数据
     */
    private void initDatas2View(final OrderDetailBean.InfoBean orderinfo) {
        int orderStatus = orderinfo.getOrderStatus();
        // Order type 9 is treated as a points order. Its prices show the integral amount without a
        // currency sign, and its refund button, delivery-fee row and finish-time row are hidden
        // further down.
        boolean isJiFen = orderinfo.getOrderType() == 9 ? true : false;
        if (TextUtils.isEmpty(orderinfo.getPostmanPhone())) {
            egglaItemOrderlistTvLianxiqs.setVisibility(View.GONE);
        } else {
            egglaItemOrderlistTvLianxiqs.setVisibility(View.VISIBLE);
        }
        // Status text comes from one of two status tables, chosen by the pickup flag: 0 uses the
        // delivery table and 3 uses the self-arranged table. Any other value leaves the status
        // text as it was.
        switch (orderinfo.getIsZiQu() + 0) {
            case 0://外送
                egglaActivityZtorderdetailsTvStatus.setText(EgglaGetOrderListUtil.getPSOrderStatusText(orderinfo.getOrderStatus()));
                break;
            case 3://自约
                egglaActivityZtorderdetailsTvStatus.setText(EgglaGetOrderListUtil.getZYOrderStatusText(orderinfo.getOrderStatus()));
                break;
        }
        // The finish-time row shows only for status 9; later checks hide it again when the shop
        // finish time is null or the order is a points order.
        if (orderStatus == 9) {
            egglaActivityZtorderdetailsLayoutFinshtime.setVisibility(View.VISIBLE);
        } else if (orderStatus != 3 && orderStatus != 4) {
            egglaActivityZtorderdetailsLayoutFinshtime.setVisibility(View.GONE);
        } else {
            egglaActivityZtorderdetailsLayoutFinshtime.setVisibility(View.GONE);
        }
        Glide.with(this).load(orderinfo.getShopImageUrl()).error(R.mipmap.ic_launcher).into(egglaActivityZtorderdetailsRimgShop);
        String language = SharePreferenceMethodUtils.getSysSameLanguage();
        // An empty language or "cn" uses the plain shop name. Any other language tries the
        // localized name from getShopNameLang, falls back to the plain name, and finally falls
        // back to an empty string.
        if (TextUtils.isEmpty(language) || language.equals("cn")) {
            if (!TextUtils.isEmpty(orderinfo.getShopName())) {
                egglaActivityZtorderdetailsTvShopname.setText(orderinfo.getShopName());
            } else {
                egglaActivityZtorderdetailsTvShopname.setText("");
            }
        } else {
            String shopName = LanguageUtils.getGsonString(orderinfo.getShopNameLang());
            if (!TextUtils.isEmpty(shopName)) {
                egglaActivityZtorderdetailsTvShopname.setText(shopName);
            } else {
                if (!TextUtils.isEmpty(orderinfo.getShopName())) {
                    egglaActivityZtorderdetailsTvShopname.setText(orderinfo.getShopName());
                } else {
                    egglaActivityZtorderdetailsTvShopname.setText("");
                }
            }
        }
        // Goods names are joined with "+", so items A, B and C give "A+B+C". In the non-cn branch
        // an item whose localized name is empty or "null" adds nothing. An empty or null goods
        // list leaves the commodity text unchanged.
        if (orderinfo.getGoods() != null && orderinfo.getGoods().size() > 0) {
            String goosName = "";
            for (int i = 0; i < orderinfo.getGoods().size(); i++) {
                OrderDetailBean.InfoBean.GoodsBean goodsBean = orderinfo.getGoods().get(i);
                if (TextUtils.isEmpty(language) || language.equals("cn")) {
                    if (i == orderinfo.getGoods().size() - 1) {
                        goosName += goodsBean.getName();
                    } else {
                        goosName += (goodsBean.getName() + "+");
                    }
                } else {
                    String goodname = LanguageUtils.getGsonString(goodsBean.getNameLang());
                    if (!TextUtils.isEmpty(goodname) && !goodname.equals("null")) {
                        if (i == orderinfo.getGoods().size() - 1) {
                            goosName += goodname;
                        } else {
                            goosName += (goodname + "+");
                        }
                    }
                }
            }
            egglaActivityZtorderdetailsTvCommodityName.setText(goosName);
        }
        // Delivery fee is shown as the currency flag followed by the raw price value.
        egglaActivityPsnomaporderdetailsTvPsmoney.setText(sysCommon.getMoneyFlag(mContext) + orderinfo.getDeliveryPrice());
        if (orderinfo.getGameAward() != null && orderinfo.getGameAward().size() > 0) {
            // 只显示第一个匹配的优惠
            awardLoop:
            for (OrderDetailBean.InfoBean.GameAwardBean gameAwardBean : orderinfo.getGameAward()) {
                switch (gameAwardBean.getGameType()) {
                    case 1://满减
                        egglaActivityZtorderdetailsLayoutMj.setVisibility(View.VISIBLE);
                        egglaActivityZtorderdetailsTvCutmoney.setText(sysCommon.getMoneyFlag(mContext) + gameAwardBean.getAward());
                        break awardLoop;
                    case 11://红包
                    case 12:
                    case 13:
                    case 14:
                        egglaActivityZtorderdetailsLayoutRedpack.setVisibility(View.VISIBLE);
                        egglaActivityZtorderdetailsTvRedpack.setText(sysCommon.getMoneyFlag(mContext) + gameAwardBean.getAward());
                        break awardLoop;
                }
            }
        }

        // Total count reads as the first resource string, then the count, then the second resource
        // string.
        egglaActivityZtorderdetailsTvTotalcount.setText(GetTextUtil.getResText(mContext, R.string.eggla_orderlist_totle) + orderinfo.getTotalCount() + GetTextUtil.getResText(mContext, R.string.eggla_orderlist_shopnum));
        // The goods list is told with the true flag that it shows a points order; both price
        // fields then show the integral amount without a currency sign.
        if (isJiFen) {
            egglaActivityZtorderdetailsElv.setGoodsList(orderinfo.getGoods(), true);
            egglaActivityZtorderdetailsTvTotalprice.setText("" + orderinfo.getIntegral());
            egglaActivityZtorderdetailsTvBottomTotalprice.setText("" + orderinfo.getIntegral());
        } else {
            egglaActivityZtorderdetailsElv.setGoodsList(orderinfo.getGoods());
            egglaActivityZtorderdetailsTvTotalprice.setText(sysCommon.getMoneyFlag(mContext) + orderinfo.getTotalPrice());
            egglaActivityZtorderdetailsTvBottomTotalprice.setText(sysCommon.getMoneyFlag(mContext) + orderinfo.getTotalPrice());
        }

        egglaActivityZtorderdetailsTvOrdernum.setText(orderinfo.getOrderNo());

        // The note row appears only when ValidateUtil does not treat the note as null.
        if (ValidateUtil.isNull(orderinfo.getNote())) {
            flNote.setVisibility(View.GONE);
        } else {
            tvOrderNote.setText(orderinfo.getNote());
            flNote.setVisibility(View.VISIBLE);
        }
        // Each known payment code maps to a label, and an unrecognised code leaves the label
        // unchanged. With no pay type, a points order shows the integral label and any other order
        // shows the unpaid label.
        if (!TextUtils.isEmpty(orderinfo.getPayType())) {
            switch (orderinfo.getPayType()) {
                case "alipay"://支付宝
                    egglaActivityZtorderdetailsTvPaytype.setText(com.eltalin.common.R.string.Alipay);
                    break;
                case "wx"://微信
                    egglaActivityZtorderdetailsTvPaytype.setText(R.string.Wechat);
                    break;
                case "arrive"://货到付款
                    egglaActivityZtorderdetailsTvPaytype.setText(R.string.Cash_on_delivery);
                    break;
                case "wx_xcx"://微信小程序支付
                    egglaActivityZtorderdetailsTvPaytype.setText("微信小程序");
                    break;
                case "wx_gzh"://微信公众号支付
                    egglaActivityZtorderdetailsTvPaytype.setText("微信公众号");
                    break;
                case "wallet"://平台钱包支付
                    egglaActivityZtorderdetailsTvPaytype.setText(R.string.eggla_mine_ye);
                    break;
                case "bankCard"://银行卡支付
                    egglaActivityZtorderdetailsTvPaytype.setText(R.string.Bank_card);
                    break;
                case "alipay_qr"://支付宝二维码支付
                    egglaActivityZtorderdetailsTvPaytype.setText("支付宝收款二维码");
                    break;
                case "wx_pub_qr"://微信二维码支付
                    egglaActivityZtorderdetailsTvPaytype.setText("微信支付收款二维码");
                    break;
                case "paypal":
                    egglaActivityZtorderdetailsTvPaytype.setText("paypal");
                    break;
                case "transit":
                    egglaActivityZtorderdetailsTvPaytype.setText(R.string.credit_card);
                    break;
            }
        } else {
            if (isJiFen) {
                egglaActivityZtorderdetailsTvPaytype.setText(com.eltalin.common.R.string.integral);
            } else {
                egglaActivityZtorderdetailsTvPaytype.setText(getResources().getString(com.eltalin.common.R.string.unpaid));
            }
        }
        // Creation time is a timestamp formatted by DateTimeUtils.
        egglaActivityZtorderdetailsTvOrdertime.setText("" + DateTimeUtils.timeStamp2Date(orderinfo.getCreateTime()));
        egglaItemOrderlistTvZtAddress.setText(orderinfo.getAddress());
        egglaItemOrderlistTvPsUserphone.setText(orderinfo.getTelephone());
        egglaItemOrderlistTvPsUsrename.setText(orderinfo.getBuyer());
        // A null shop finish time hides the row even for status 9.
        if (orderinfo.getShopFinishTime() != null) {
            egglaActivityZtorderdetailsTvFinshtime.setText("" + DateTimeUtils.timeStamp2Date(orderinfo.getShopFinishTime()));
        } else {
            egglaActivityZtorderdetailsLayoutFinshtime.setVisibility(View.GONE);
        }
        // The refund button shows only when no refund was applied for (0), the status is not in
        // the excluded list, and no partial cancel was applied for (0). For example, status 2 with
        // both flags 0 shows it, while status 9 hides it.
        if (orderinfo.getIsRefundApply() == 0) {//0 没有申请退款
            int orderstatus = orderinfo.getOrderStatus();
            if (orderstatus != 1 && orderstatus != 3 && orderstatus != 4 && orderstatus != 6 && orderstatus != 7
                    && orderstatus != 8 && orderstatus != 9 && orderstatus != 13 && orderstatus != 51 &&
                    orderstatus != 61 && orderstatus != 21 && orderstatus != 41 && orderstatus != 19) {
                if (orderinfo.getIsPartCancelApply() == 0) {
                    egglaActivityZtorderdetailsBtRefund.setVisibility(View.VISIBLE);
                } else {
                    egglaActivityZtorderdetailsBtRefund.setVisibility(View.GONE);
                }
            } else {
                egglaActivityZtorderdetailsBtRefund.setVisibility(View.GONE);
            }
        } else {
            egglaActivityZtorderdetailsBtRefund.setVisibility(View.GONE);
        }

        // Points orders override the refund, delivery-fee and finish-time decisions made above.
        if (isJiFen) {
            egglaActivityZtorderdetailsBtRefund.setVisibility(View.GONE);
            flPsmoney.setVisibility(View.GONE);
            egglaActivityZtorderdetailsLayoutFinshtime.setVisibility(View.GONE);
        }
        // The null check comes before the unboxing subtraction. A free-goods flag of 1 replaces
        // the payment label with the free-order text and hides refunds; it runs last, so it
        // overrides every earlier choice for these two views.
        if (null != orderinfo.getIsFreeGoodOrder() && orderinfo.getIsFreeGoodOrder() - 1 == 0) {
            egglaActivityZtorderdetailsTvPaytype.setText(getResources().getString(R.string.Free_order));
            egglaActivityZtorderdetailsBtRefund.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and depends on the view fields being non-null by then, because
        // initListener calls setOnClickListener on them directly.
        initListener();
    }

}
