/*
 * Shows one group-buy order, whose number arrives as the "orderNo" intent extra. onCreate binds
 * the views and builds a price format, then asks the server for the order. A successful reply is
 * parsed, kept in detailBean and copied into the shop and goods fields and views, and the order
 * status decides which panels and buttons show. Distance to the shop comes from a saved user
 * position, or from a single location fix when none is saved. Click handlers read the fields that
 * setOrderInfoData fills, so until the reply arrives they see the field defaults.
 */
package com.eltalin.o2o.activity.group;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.CommonRequestResult;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.Popup;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.utils.PayUtils;
import com.eltalin.o2o.utils.ShopEvaluateUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;

//团购
public class GroupOrderActivity extends BaseActivity {

    /**
     * Gives access to the saved "userSelectedLat"/"userSelectedLng" strings; it is created in
     * onCreate before initData starts the request whose reply leads to calculateDistance.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_orderCount)
    TextView tvOrderCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_tel)
    ImageView imgTel;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(com.eltalin.common.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_evaluate)
    RelativeLayout llEvaluate;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_couponNo)
    TextView tvCouponNo;
    @BindView(R.id.ll_groupInfo)
    LinearLayout llGroupInfo;

    /**
     * Holds the dialing dialog so its click listener can dismiss it; each tap on the phone icon
     * builds a new one.
     */
    private AlertDialog dialog;
    /**
     * Starts as an empty bean, so toPay never gets null even before the reply; it is replaced only
     * by a reply with status 1 and non-null info.
     */
    private OrderDetailBean detailBean = new OrderDetailBean();
    /**
     * Built in initView, which onCreate calls before initData, so it exists before
     * setOrderInfoData formats the price.
     */
    private NumberFormat nf;

    /**
     * Set first from the intent extra, then overwritten by the first goods entry's order number;
     * cancel, evaluate and the coupon popup all send this value.
     */
    private String orderNo = "";


    public class EXTRA_CODE {
        public static final String S_ORDERNO = "orderNo";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePreferenceUtils = new SharePreferenceUtils(mContext);
        setContentView(R.layout.activity_group_order);
        // Binding must come before initView and initData, because initData writes to tvTitle.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
    }

    @Override
    public void initData() {
        tvTitle.setText(com.eltalin.common.R.string.Tab_Order);
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // order number.
        orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDERNO);
        getGroupOrderInfo();
    }


    public void getGroupOrderInfo() {
        // Every path through both callbacks hides this dialog again.
        sysCommon.showProgressDialog(this);
        ApiOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                DebugUtils.print("订单详情" + responseInfo.result.toString());
                Gson gson = new Gson();
                OrderDetailBean bean = gson
                        .fromJson(responseInfo.result, OrderDetailBean.class);
                // Status 1 means success; a successful reply with null info changes nothing on
                // screen and shows no message.
                if (1 == bean.getStatus()) {
                    if (bean.getInfo() != null) {
                        detailBean = bean;
                        setOrderInfoData(bean);
                    }
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(getApplicationContext(),
                        getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    //商家Id
    private Long shopId = null;
    //商品Id
    private Long goodsId = null;

    /**
     * The fields below hold the shop and goods values taken from the last reply, for the click
     * handlers to reuse.
     */
    private String shopName = "";
    private String shopAddress = "";
    private String shopPhone = "";

    private String goodsName = "";
    /**
     * The 0.0 defaults stay in place until a reply arrives, and calculateDistance and the map
     * screen read them.
     */
    private Double shopLat = 0.0;
    private Double shopLng = 0.0;

    private Double totalPrice = 0.0;
    private int totalCount = 0;

    private String distance = "";
    /**
     * Copies the reply into the fields and views in order, then lets getOrderStatus pick the
     * visible panels; the shop position must be stored before calculateDistance runs.
     */
    private void setOrderInfoData(OrderDetailBean bean) {
        shopId = bean.getInfo().getShopId();
        if (bean.getInfo().getGoods() != null) {
            // Only the first goods entry is read, and the list is expected to hold at least one
            // item.
            goodsId = bean.getInfo().getGoods().get(0).getGoodsId();
            goodsName = bean.getInfo().getGoods().get(0).getName();
            totalPrice = bean.getInfo().getGoods().get(0).getTotalPrice();
            orderNo = bean.getInfo().getGoods().get(0).getOrderNo();
            totalCount = bean.getInfo().getGoods().get(0).getTotalCount();
        }
        tvOrderNo.setText(orderNo);
        tvGoodsName.setText(goodsName);
        // The count gets the 件 suffix, so 3 shows as "3件".
        tvOrderCount.setText(totalCount + "件");
        tvOrderTime.setText("" + DateTimeUtils.timeStamp2Date(bean.getInfo().getCreateTime()));

        shopLat = bean.getInfo().getShopLat();
        shopLng = bean.getInfo().getShopLng();
        calculateDistance();

        shopName = bean.getInfo().getShopName();
        shopAddress = bean.getInfo().getShopAddress();
        shopPhone = bean.getInfo().getShopPhone();

        tvShopName.setText(shopName);
        tvAddress.setText(shopAddress);
        // At most two decimals are kept, so 19.9 shows as "19.9" and 9.999 rounds to "10", after
        // the currency string.
        tvPrice.setText(mContext.getResources().getString(com.eltalin.common.R.string.currency) + nf.format(totalPrice));
        if (bean.getInfo().getGoods() != null && bean.getInfo().getGoods().get(0).getImageUrl() != null) {
            Glide.with(mContext).load(bean.getInfo().getGoods().get(0).getImageUrl()).error(R.drawable.icon_no_pic).into(imgGoods);
        }
        // 1 shows the pay and cancel buttons; 2 and 5 show the coupon panel; 3, 4 and 41 hide the
        // buy bar and coupon panel; 9 marks the coupon used and shows evaluation; any other value
        // hides the buy bar and pay button.
        switch (bean.getInfo().getOrderStatus()) {
            case 1:
                rlBuy.setVisibility(View.VISIBLE);
                tvDo.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                llGroupInfo .setVisibility(View.GONE);
                tvDo.setText(com.eltalin.common.R.string.payment);
                break;
            case 2:
            case 5:
                //有验证码和无验证码，都是支付完成
                llGroupInfo .setVisibility(View.VISIBLE);
                if(bean.getInfo().getVerifyCode() != null){
                    // The verify code only decides whether this line is set; the text after the
                    // label is the order number.
                    tvCouponNo.setText(GetTextUtil.getResText(this,R.string.Coupon_Number) + bean.getInfo().getOrderNo());
                }

                break;
            case 41:
            case 3:
            case 4:
                rlBuy.setVisibility(View.GONE);
                llGroupInfo .setVisibility(View.GONE);
                break;
            case 9:
                //有验证码时，该订单完成，无验证码时，该订单完成
                if(bean.getInfo().getVerifyCode() != null){
                    tvCouponNo.setText(GetTextUtil.getResText(this,R.string.Coupon_Number) + bean.getInfo().getOrderNo());
                    //中间带一根划线
                    tvCouponNo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // A used coupon is struck through and greyed only when a verify code exists;
                    // the status text and panels change either way.
                    tvCouponNo.setTextColor(mContext.getResources().getColor(com.eltalin.common.R.color.gray_9D));
                }
                tvStatus.setText(com.eltalin.common.R.string.Already_used);
                llEvaluate.setVisibility(View.VISIBLE);
                llGroupInfo .setVisibility(View.VISIBLE);
                break;
            default:
                rlBuy.setVisibility(View.GONE);
                tvDo.setVisibility(View.GONE);
                break;
        }
    }


    //支付
    private void toPay(OrderDetailBean bean) {
        // A missing info object or a total of zero or less does nothing and shows no message.
        if (bean != null && bean.getInfo() != null && bean.getInfo().getTotalPrice() > 0) {
            // The order number, price and create time go to PayUtils as strings, with "group"
            // marking the order kind.
            PayUtils.gotoPay(this, "" + bean.getInfo().getOrderNo(), "" + bean.getInfo().getTotalPrice(), "", "group", "" + bean.getInfo().getCreateTime(), "");
        }
    }


    /**
     * Created only when no saved user position exists.
     */
    private AMapLocationClient mLocationClient;

    /**
     * Takes the user position as the end point and the stored shop position as the start. The
     * result is treated as kilometres: below 1 it is shown in metres, so 0.5 gives "500.0m" and
     * 2.3 gives "2.3km".
     */
    private void doDistance(Double endlat, Double endlng) {

        NaviLatLng start = new NaviLatLng(shopLat, shopLng);
        NaviLatLng end = new NaviLatLng(endlat, endlng);
        double dis = 0;
        try {
            // If the distance call throws, dis stays 0 and the label reads "0.0m".
            dis = DoubleUtil.changeDouble1(DistributionUtils.getDistance(start, end));
        } catch (Exception e) {
        }
        if (dis < 1) {
            distance = dis * 1000 + "m";
        } else {
            distance = dis + "km";
        }
        tvDistance.setText(GetTextUtil.getResText(this, com.eltalin.common.R.string.Distance) + distance);
    }

    //计算距离
    private void calculateDistance() {
        // An empty string for either coordinate means no position was saved, and a live location
        // fix is used instead.
        String userSelectedLat = sharePreferenceUtils.getString(
                "userSelectedLat", "");
        String userSelectedLng = sharePreferenceUtils.getString(
                "userSelectedLng", "");
        //定位
        if (TextUtils.isEmpty(userSelectedLat) || TextUtils.isEmpty(userSelectedLng)) {
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One fix only. The listener fires once, and that fix is passed to doDistance
            // only when its error code is 0. A failed fix leaves the distance unshown.
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        doDistance(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    }
                }
            });
            mLocationClient.startLocation();
        } else {
            // The saved strings are parsed to doubles and the distance is shown at once, without
            // starting a location fix.
            doDistance(JYMathDoubleUtils.str2Double(userSelectedLat), JYMathDoubleUtils.str2Double(userSelectedLng));
        }
    }

    /**
     * One handler serves all these views and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_do, R.id.ll_shopInfo, R.id.img_left, R.id.ll_evaluate, R.id.rl_goodsInfo, R.id.ll_groupInfo, R.id.ll_map, R.id.img_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.rl_goodsInfo:
                //商品详情（到店消费的商品详情是商品信息的详情）
                Intent intentGoods = new Intent(mContext, GroupGoodsActivity.class);
                intentGoods.putExtra("shopName", shopName);
                // The ids are joined to an empty string, so an id that was never set is sent as
                // the text "null".
                intentGoods.putExtra("goodsId", "" + goodsId);
                intentGoods.putExtra("shopId", "" + shopId);
                startActivity(intentGoods);
                break;
            case R.id.ll_groupInfo:
                //团购详情（团购之后显示 “模拟”团购券）
                Popup popup = new Popup(this,orderNo);
                popup.popSOS();
                break;
            case R.id.ll_evaluate:
                //评价
                ShopEvaluateUtils.gotoEvaluate(mContext, "" + orderNo);
                break;

            case R.id.ll_shopInfo:
                //商家详情（店铺信息以及商品列表，图片浏览等）
                Intent intentShopInfo = new Intent(mContext, GroupShopInfoActivity.class);
                // The shop screen opens only once a reply has set shopId; before that the tap does
                // nothing.
                if (shopId != null) {
                    intentShopInfo.putExtra("shopID", "" + shopId);
                    startActivity(intentShopInfo);
                }
                break;
            case R.id.img_tel:
                //电话
                if (!(ValidateUtil.isNull(shopPhone))) {
                    dialog = new AlertDialog.Builder(mContext).create();
                    dialog.show();
                    // The layout is set after show() because the dialog sets up its own content
                    // while showing and would replace a layout set earlier.
                    dialog.getWindow().setContentView(R.layout.item_dialog_mine);
                    TextView tv_dial_phone = (TextView) dialog.findViewById(R.id.tv_dial_phone);
                    tv_dial_phone.setText(shopPhone);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().findViewById(R.id.tv_dial_phone).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                    .parse("tel:" + tv_dial_phone.getText().toString().trim()));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_map:
                //地图位置
                String userSelectedLat = sharePreferenceUtils.getString(
                        "userSelectedLat", "");
                String userSelectedLng = sharePreferenceUtils.getString(
                        "userSelectedLng", "");
                // The start point always comes from the saved position, even when the distance was
                // worked out from a live location fix.
                Intent intentMap = new Intent(mContext, ShopLocationActivity.class);
                //商户Id
                intentMap.putExtra("shopID", "" + shopId);
                intentMap.putExtra("startlat", JYMathDoubleUtils.str2Double(userSelectedLat));
                intentMap.putExtra("startlng", JYMathDoubleUtils.str2Double(userSelectedLng));
                intentMap.putExtra("endlat", shopLat);
                intentMap.putExtra("endlng", shopLng);
                startActivity(intentMap);
                break;

            case R.id.tv_cancel:
                initCancel();
                break;
            case R.id.tv_do:
                toPay(detailBean);
                break;
            default:
                break;

        }
    }

    /**
     * Cancels with an empty reason and no progress dialog. On status 1 it hides the buy bar, tells
     * other EventBus subscribers, and closes the screen; otherwise it shows the server's error
     * text.
     */
    private void initCancel() {
        ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResult result = new Gson().fromJson(
                        responseInfo.result, CommonRequestResult.class);

                if (1 == result.getStatus()) {
                    rlBuy.setVisibility(View.GONE);
                    ToastUtil.showToast(
                            mContext,
                            getResources().getString(com.eltalin.common.R.string.Cancel_order_successfully));
                    // The event is posted before finish so that subscribers can refresh even
                    // though this screen is closing.
                    EventBus.getDefault().post(
                            new CommonEvent(23));//取消订单
                    finish();
                } else {
                    ToastUtil.showToast(mContext, result.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil
                        .showToast(
                                mContext,
                                getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }
}
