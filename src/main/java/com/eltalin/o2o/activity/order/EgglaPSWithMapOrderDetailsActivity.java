/*
 * Shows one delivery order over a map. The order number comes from the launching intent, the order
 * is fetched from the server, and the result fills the text views, the goods list and the map
 * markers. A sliding panel lies over the map, and its scroll progress fades the header texts and
 * the refresh button. A stored "international" preference picks either a Google map or an AMap
 * view; the other view is hidden, and every later marker call goes to the same kind of map. The
 * loaded order, kept in Orderinfo, is shared by every click handler, which does nothing until the
 * first load succeeds. Cancel, refund request and refresh go back to the server, and refresh
 * redraws the whole screen.
 */
package com.eltalin.o2o.activity.order;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.EgglaGetOrderListUtil;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.common.view.RefundPop;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.order.RefundActivity;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.CommonRequestResult;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.PostManLocationBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.baidushenghuo.views.goodslist.EgglaGoodsListView;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.yinglan.scrolllayout.ScrollLayout;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

/**
 * @类描述: 配送带地图 订单详情界面
 */

public class EgglaPSWithMapOrderDetailsActivity extends EgglaBaseActivity implements View.OnClickListener,OnMapReadyCallback {
    /**
     * Intent extra key that initData reads the order number from, so a caller must put the order
     * number under this key.
     */
    public static final String ORDER_NUM = "orderNum";

    private RoundedImageView egglaActivityZtorderdetailsRimgShop;
    private TextView egglaActivityZtorderdetailsTvShopname;
    private TextView egglaActivityZtorderdetailsTvCommodityName;
    private TextView egglaActivityZtorderdetailsTvTotalcount;
    private TextView egglaActivityZtorderdetailsTvTotalprice;
    private TextView egglaItemOrderlistTvZtAddress;
    private TextView egglaItemOrderlistTvLianxisj;
    private TextView egglaActivityZtorderdetailsTvCutmoney;
    private TextView egglaActivityZtorderdetailsTvBottomTotalprice;
    private TextView egglaActivityZtorderdetailsTvOrdernum;
    private TextView egglaActivityZtorderdetailsTvPaytype;
    private TextView egglaActivityZtorderdetailsTvOrdertime;
    private EgglaGoodsListView egglaActivityZtorderdetailsElv;
    private FrameLayout egglaActivityZtorderdetailsLayoutMj;
    private FrameLayout egglaActivityZtorderdetailsLayoutRedpack;
    private TextView egglaActivityZtorderdetailsTvRedpack;
    private TextView egglaActivityZtorderdetailsTvStatus;
    private Button egglaActivityZtorderdetailsBtRefund;
    private Button egglaActivityZtorderdetailsBtCancel;
    private TextView egglaActivityZtorderdetailsTvFinshtime;
    private FrameLayout egglaActivityZtorderdetailsLayoutFinshtime;
    private TextView egglaItemOrderlistTvLianxiqs;
    private TextView egglaItemOrderlistTvPsUsrename;
    private TextView egglaItemOrderlistTvPsUserphone;
    private TextView egglaActivityPsnomaporderdetailsTvPsmoney;
    /**
     * Reason typed into the refund popup. tuiKuan reads it from here rather than from a parameter,
     * so it must be set before tuiKuan runs.
     */
    private String cancelReason = "";
    private TextView egglaActivityPswithmaporderdetailsTvZttime;
    private TextView egglaActivityPswithmaporderdetailsTvYj;
    private TextView egglaActivityPswithmaporderdetailsTvSd;
    private MapView egglaActivityPswithmaporderdetailsMapGd;
    private FrameLayout egglaActivityPswithmaporderdetailsLayoutImgRefresh;
    private ScrollLayout egglaActivityPswithmaporderdetailsSl;
    private LinearLayout egglaActivityPswithmaporderdetailsLayoutRefresh;
    private ImageView egglaActivityPswithmaporderdetailsImgRefresh;
    /**
     * Set only on the AMap path, by initGDMap. While it is null, initGDShopPosition draws nothing.
     */
    private AMap GDaMap;
    private com.google.android.gms.maps.MapView egglaActivityPswithmaporderdetailsMapGoogle;
    /**
     * Filled asynchronously by onMapReady. Until then the Google marker methods skip their work,
     * so an order that loads before the map is ready gets no markers until the next refresh.
     */
    private GoogleMap GooglemMap;
    /**
     * Latest order loaded by getOrderDetail. It stays null until a load returns status 1 with a
     * non-null info, and onClick ignores every tap while it is null.
     */
    private OrderDetailBean.InfoBean Orderinfo;
    private String orderNum;
    /**
     * Whole parsed response of the last detail request. It is replaced on every reply, even when
     * its status is not 1.
     */
    private OrderDetailBean orderDetailsbean;
    /**
     * Count of refresh taps, used to work out an absolute rotation target for the refresh icon.
     */
    private int mRefreshNum = 0;
    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eggla_activity_pswithmaporderdetails;
    }

    @Override
    public void initView() {
        // Most fields are bound to ids under the pswithmaporderdetails layout. The redpack views
        // use ztorderdetails ids, so those ids must exist in this screen's layout too.
        egglaActivityZtorderdetailsRimgShop = (RoundedImageView) findViewById(R.id.eggla_activity_pswithmaporderdetails_rimg_shop);
        egglaActivityZtorderdetailsTvShopname = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_shopname);
        egglaActivityZtorderdetailsTvCommodityName = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_commodity_name);
        egglaActivityZtorderdetailsTvTotalcount = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_totalcount);
        egglaActivityZtorderdetailsTvTotalprice = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_totalprice);
        egglaItemOrderlistTvZtAddress = (TextView) findViewById(R.id.eggla_item_orderlist_tv_zt_address);
        egglaItemOrderlistTvLianxisj = (TextView) findViewById(R.id.eggla_item_orderlist_tv_lianxisj);
        egglaActivityZtorderdetailsTvCutmoney = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_cutmoney);
        egglaActivityZtorderdetailsTvBottomTotalprice = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_bottom_totalprice);
        egglaActivityZtorderdetailsTvOrdernum = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_ordernum);
        egglaActivityZtorderdetailsTvPaytype = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_paytype);
        egglaActivityZtorderdetailsTvOrdertime = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_ordertime);
        egglaActivityZtorderdetailsElv = (EgglaGoodsListView) findViewById(R.id.eggla_activity_pswithmaporderdetails_elv);
        egglaActivityZtorderdetailsLayoutMj = (FrameLayout) findViewById(R.id.eggla_activity_pswithmaporderdetails_layout_mj);
        egglaActivityZtorderdetailsTvStatus = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_status);
        egglaActivityZtorderdetailsBtRefund = (Button) findViewById(R.id.eggla_activity_pswithmaporderdetails_bt_refund);
        egglaActivityZtorderdetailsBtCancel = (Button) findViewById(R.id.eggla_activity_pswithmaporderdetails_bt_cancel);
        egglaActivityZtorderdetailsTvFinshtime = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_finshtime);
        egglaActivityZtorderdetailsLayoutFinshtime = (FrameLayout) findViewById(R.id.eggla_activity_pswithmaporderdetails_layout_finshtime);
        egglaItemOrderlistTvLianxiqs = (TextView) findViewById(R.id.eggla_item_orderlist_tv_lianxiqs);
        egglaItemOrderlistTvPsUsrename = (TextView) findViewById(R.id.eggla_item_orderlist_tv_ps_usrename);
        egglaItemOrderlistTvPsUserphone = (TextView) findViewById(R.id.eggla_item_orderlist_tv_ps_userphone);
        egglaActivityPsnomaporderdetailsTvPsmoney = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_psmoney);
        egglaActivityPswithmaporderdetailsMapGd = (MapView) findViewById(R.id.eggla_activity_pswithmaporderdetails_map_gd);
        egglaActivityPswithmaporderdetailsSl = (ScrollLayout) findViewById(R.id.eggla_activity_pswithmaporderdetails_sl);
        egglaActivityPswithmaporderdetailsImgRefresh = (ImageView) findViewById(R.id.eggla_activity_pswithmaporderdetails_img_refresh);
        egglaActivityPswithmaporderdetailsTvZttime = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_zttime);
        egglaActivityPswithmaporderdetailsLayoutRefresh = (LinearLayout) findViewById(R.id.eggla_activity_pswithmaporderdetails_layout_refresh);
        egglaActivityPswithmaporderdetailsTvYj = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_yj);
        egglaActivityPswithmaporderdetailsTvSd = (TextView) findViewById(R.id.eggla_activity_pswithmaporderdetails_tv_sd);
        egglaActivityPswithmaporderdetailsLayoutImgRefresh = (FrameLayout) findViewById(R.id.eggla_activity_pswithmaporderdetails_layout_img_refresh);
        egglaActivityZtorderdetailsLayoutRedpack = (FrameLayout) findViewById(R.id.eggla_activity_ztorderdetails_layout_redpack);
        egglaActivityZtorderdetailsTvRedpack = (TextView) findViewById(R.id.eggla_activity_ztorderdetails_tv_redpack);
        // The Google MapView class shares its simple name with the AMap MapView import, so it is
        // written with its full package name.
        egglaActivityPswithmaporderdetailsMapGoogle = (com.google.android.gms.maps.MapView) findViewById(R.id.eggla_activity_pswithmaporderdetails_map_google);
    }

    /**
     * Only one of the two map views stays visible. The same preference test is repeated in
     * initMapPosition and initPostManPosition, so the map that is drawn on always matches the one
     * that was set up.
     */
    private void initMap(Bundle savedInstanceState) {
        if("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational()) ){
            egglaActivityPswithmaporderdetailsMapGd.setVisibility(View.GONE);
            initGoogleMap(savedInstanceState);
        }else{
            egglaActivityPswithmaporderdetailsMapGoogle.setVisibility(View.GONE);
            initGDMap(savedInstanceState);
        }
    }

    /**
     * Prepares the Google map view, checks Play services, and only then asks for the map.
     */
    private void initGoogleMap(Bundle savedInstanceState) {
        // The view is created with the saved state and resumed at once, because none of the
        // activity's lifecycle overrides forward calls to this view.
        egglaActivityPswithmaporderdetailsMapGoogle.onCreate(savedInstanceState);
        egglaActivityPswithmaporderdetailsMapGoogle.onResume();
        try {
            // An exception from the initializer is printed and setup goes on to the Play services
            // check.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If Play services report anything other than SUCCESS, the library's error dialog is shown
        // and getMapAsync is never called. GooglemMap then stays null and no Google markers are
        // ever drawn.
        int isOk = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (isOk != ConnectionResult.SUCCESS) {
            Dialog dialog= GooglePlayServicesUtil. getErrorDialog(isOk, this, 0);
            dialog.show();
        }else {
            // Ready is reported through onMapReady on this activity, which stores the map.
            egglaActivityPswithmaporderdetailsMapGoogle.getMapAsync(this);
        }
    }

    /**
     * Creates the AMap view from the saved state and takes its map object once. The null check
     * keeps an existing map object instead of fetching it again.
     */
    private void initGDMap(Bundle savedInstanceState) {
        egglaActivityPswithmaporderdetailsMapGd.onCreate(savedInstanceState);
        if (GDaMap == null) {
            GDaMap = egglaActivityPswithmaporderdetailsMapGd.getMap();
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity lifecycle is forwarded only to the AMap view; this and the three overrides
        // below all call that view.
        egglaActivityPswithmaporderdetailsMapGd.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        egglaActivityPswithmaporderdetailsMapGd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        egglaActivityPswithmaporderdetailsMapGd.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is written into the same bundle that initGDMap later passes back to the view's
        // onCreate.
        egglaActivityPswithmaporderdetailsMapGd.onSaveInstanceState(outState);
    }


    private void initScrollLayout() {
        // Offsets are in pixels. Max and exit offsets are both 40% of the screen height; for
        // example, a 2000 px screen gives 800.
        egglaActivityPswithmaporderdetailsSl.setMinOffset(0);
        egglaActivityPswithmaporderdetailsSl.setMaxOffset((int) (ScreenUtils.getScreenHeight() * 0.4));
        egglaActivityPswithmaporderdetailsSl.setExitOffset((int) (ScreenUtils.getScreenHeight() * 0.4));
        // Exit support together with setToExit makes the panel start in its exit position rather
        // than open or closed.
        egglaActivityPswithmaporderdetailsSl.setIsSupportExit(true);
        egglaActivityPswithmaporderdetailsSl.setAllowHorizontalScroll(true);
        egglaActivityPswithmaporderdetailsSl.setToExit();
        // The listener is assigned after the offsets are set, so progress callbacks use the final
        // geometry.
        egglaActivityPswithmaporderdetailsSl.setOnScrollChangedListener(mOnScrollChangedListener);
    }
    /**
     * Turns the panel's scroll progress into an alpha value for the header texts and the refresh
     * control, and hides the refresh row when the panel closes.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float currentProgress) {
            // Negative progress is ignored, so colours and visibility keep whatever values they
            // had last.
            if (currentProgress >= 0) {
                // Progress maps linearly to 0–255; for example, 0.5 gives 127.5, which the int
                // casts below turn into 127.
                float alpha = 255 * currentProgress;
                // The else-if chain means that when alpha is clamped to 255 or to 0, the refresh
                // row's visibility is left as it was.
                if (alpha > 255) {
                    alpha = 255;
                } else if (alpha < 0) {
                    alpha = 0;
                } else if (alpha < 20) {
                    egglaActivityPswithmaporderdetailsLayoutRefresh.setVisibility(View.GONE);
                }else if (Orderinfo != null && Orderinfo.getIsZiQu() - 3 != 0) {
                    egglaActivityPswithmaporderdetailsLayoutRefresh.setVisibility(View.VISIBLE);
                }
                egglaActivityPswithmaporderdetailsTvYj.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                egglaActivityPswithmaporderdetailsTvSd.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                // This time text fades in its own blue-grey tint, while the two texts above fade
                // in black.
                egglaActivityPswithmaporderdetailsTvZttime.setTextColor(Color.argb((int) alpha, 57, 57, 155));
                egglaActivityPswithmaporderdetailsImgRefresh.setAlpha((int) alpha);
                // The refresh button's background fades with the same alpha as the icon, so the
                // two always appear together.
                egglaActivityPswithmaporderdetailsLayoutImgRefresh.getBackground().setAlpha((int) alpha);
            }
        }

        @Override
        public void onChildScroll(int top) {

        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            // Only CLOSED has a case. Other finished states leave the refresh row as the progress
            // callback last set it.
            switch (currentStatus) {
                case CLOSED:
                    egglaActivityPswithmaporderdetailsLayoutRefresh.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private void initListener() {
        // Every listener is this activity. onClick tells the views apart by id, so a new clickable
        // view also needs a case there.
        egglaItemOrderlistTvLianxiqs.setOnClickListener(this);
        egglaItemOrderlistTvLianxisj.setOnClickListener(this);
        egglaActivityZtorderdetailsBtRefund.setOnClickListener(this);
        egglaActivityZtorderdetailsBtCancel.setOnClickListener(this);
        egglaActivityZtorderdetailsTvOrdernum.setOnClickListener(this);
        egglaActivityPswithmaporderdetailsImgRefresh.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The order number, the phones and the goods all come from Orderinfo, so no action is
        // possible before the first successful load.
        if (Orderinfo != null) {
            switch (view.getId()) {
                case R.id.eggla_item_orderlist_tv_lianxisj:
                    // ACTION_DIAL only opens the dialer with the number filled in; the user must
                    // still place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Orderinfo.getShopPhone()));
                    startActivity(intent);
                    break;
                case R.id.eggla_activity_pswithmaporderdetails_img_refresh:
                    // animate().rotation sets an absolute angle. Raising the target by 360 on each
                    // tap (360, 720, …) makes every tap spin once; a fixed 360 would stop moving
                    // after the first tap.
                    ++mRefreshNum;
                    egglaActivityPswithmaporderdetailsImgRefresh.animate().rotation(mRefreshNum * 360).setDuration(300).start();
                    // The refresh reloads the whole order. Its response runs initDatas2View again,
                    // which redraws the markers.
                    getOrderDetail();
                    break;
                case R.id.eggla_item_orderlist_tv_lianxiqs:
                    String phone_lianxi_ps = "";
                    // Same choice as in initDatas2View: the postman phone comes first, then the
                    // postman username if it looks like a mobile number. If neither gives a value,
                    // the tap does nothing.
                    if (ValidateUtil.isNotNull(Orderinfo.getPostmanPhone())) {
                        phone_lianxi_ps = Orderinfo.getPostmanPhone();
                    } else {
                        if (RegexUtils.isMobileSimple(Orderinfo.getPostManUsername())) {
                            phone_lianxi_ps = Orderinfo.getPostManUsername();
                        }
                    }
                    if (ValidateUtil.isNotNull(phone_lianxi_ps)) {
                        Intent intentPostMan = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_lianxi_ps));
                        startActivity(intentPostMan);
                    }
                    break;
                case R.id.eggla_activity_pswithmaporderdetails_tv_ordernum:
                    // The order number goes on the primary clip as plain text labelled "text", and
                    // a toast confirms the copy.
                    ClipData myClip = ClipData.newPlainText("text", Orderinfo.getOrderNo());
                    android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(myClip);
                    ToastUtils.showShort(R.string.signin_dialog_editor_copy_success);
                    break;
                case R.id.eggla_activity_pswithmaporderdetails_bt_refund:
                    refund();
                    break;
                case R.id.eggla_activity_pswithmaporderdetails_bt_cancel:
                    cancel();
                    break;
            }
        }
    }

    private void cancel() {
        // Cancels with an empty reason. On status 1 it posts CommonEvent(23) on the default
        // EventBus and closes the screen; otherwise it shows the server's error text.
        ApiOrderActions.cancelOrder(Orderinfo.getOrderNo(), "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResult commonRequestResult = new Gson().fromJson(responseInfo.result, CommonRequestResult.class);
                if (1 == commonRequestResult.getStatus()) {
                    ToastUtil.showToast(EgglaPSWithMapOrderDetailsActivity.this, com.eltalin.common.R.string.Abolish_success);
                    // The event is posted before finish, so subscribers get it while this screen
                    // is still closing.
                    EventBus.getDefault().post(new CommonEvent(23));
                    finish();
                } else {
                    ToastUtil.showToast(EgglaPSWithMapOrderDetailsActivity.this, commonRequestResult.getError());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });


    }

    private void refund() {
        // Partial refund needs the preference to be exactly "1" and at least one goods line. The
        // goods list and the order number are then handed to RefundActivity through intent extras,
        // and the list is cast to Serializable.
        if (SharePreferenceMethodUtils.getHasPartialRefund().equals("1") && Orderinfo.getGoods().size() > 0) {
            Intent intent = new Intent(this, RefundActivity.class);
            intent.putExtra("goods", (Serializable) Orderinfo.getGoods());
            intent.putExtra("orderNo", Orderinfo.getOrderNo());
            startActivity(intent);
        } else {
            // Otherwise the whole order is refunded with a reason taken from a popup.
            showClassPopupWindow(Orderinfo.getOrderNo());
        }
    }

    private void showClassPopupWindow(final String orderNo) {
        // The popup is shown before its confirm listener is attached. The listener only runs
        // later, on a confirm tap.
        RefundPop refundPop = new RefundPop(this);
        refundPop.show();
        if (refundPop != null) {
            refundPop.setOnPopConfirmListener(new RefundPop.OnConfirmClickListener() {
                @Override
                public void onClick(String edReason) {
                    // The reason is saved to the field first because tuiKuan reads it from the
                    // field.
                    cancelReason = edReason;
                    tuiKuan(orderNo);
                }
            });
        }
    }

    private void tuiKuan(String orderNo) {
        // Applies to cancel or refund the given order with the reason stored in cancelReason.
        ApiOrderActions.orderCancelApply(orderNo, cancelReason, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean result = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == result.getStatus()) {
                    // On success only the refund button is hidden, so the same request cannot be
                    // sent again from this screen. The order is not reloaded.
                    egglaActivityZtorderdetailsBtRefund.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort(result.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    @Override
    public void initData() {
        // A transparent title bar lets the map show behind the title.
        setTitleBg(android.R.color.transparent);
        setBackIcon(R.drawable.eggla_icon_fanhui);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, orderNum stays null and getOrderDetail is not called, so the screen
            // keeps its layout defaults.
            orderNum = bundle.getString(ORDER_NUM);
            getOrderDetail();
        }
        // The scroll panel is set up whether or not an order is loaded.
        initScrollLayout();

    }

    private void getOrderDetail() {
        // A null or empty order number sends no request; a refresh tap does nothing in that case.
        if (!TextUtils.isEmpty(orderNum)) {
            ApiOrderActions.getOrderInfo(orderNum, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("订单详情", responseInfo.result);
                    Gson gson = new Gson();
                    orderDetailsbean = gson.fromJson(responseInfo.result, OrderDetailBean.class);
                    // Only status 1 with a non-null info replaces Orderinfo. Any other reply keeps
                    // the previously shown order on screen.
                    if (1 == orderDetailsbean.getStatus()) {
                        if (orderDetailsbean.getInfo() != null) {
                            Orderinfo = orderDetailsbean.getInfo();
                            // Any exception while filling views is caught here, so views after the
                            // failing step keep their earlier content.
                            try {
                                initDatas2View(Orderinfo);
                            } catch (Exception e) {

                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        }
    }

    /**
     * Fills the whole screen from one order. The map is cleared and its markers added again on
     * every call, including refreshes.
     */
    private void initDatas2View(OrderDetailBean.InfoBean info) {
        // The status is read once for the visibility branch below. Later checks read it again from
        // info.
        int orderStatus = info.getOrderStatus();
        // Markers are redrawn before the texts; the map step reads Orderinfo, which the caller has
        // just set to info.
        initMapPosition();
        // When getIsZiQu is 3, the refresh row is hidden on every load, matching the scroll
        // listener's check.
        if ((Orderinfo.getIsZiQu() - 3 == 0)) {
            egglaActivityPswithmaporderdetailsLayoutRefresh.setVisibility(View.GONE);
        }
        // The preference "1" picks a month-and-day time format. Any other value, or a missing
        // value, gives the longer format.
        String mIsPSOnlyShowMnthAndDay = SharePreferenceMethodUtils.getIsPSOnlyShowMnthAndDay();
        if (ValidateUtil.isNotNull(mIsPSOnlyShowMnthAndDay) && mIsPSOnlyShowMnthAndDay.equals("1")) {
            egglaActivityPswithmaporderdetailsTvZttime.setText(DateTimeUtils.timeStampMonthDate(info.getZiQuTime()));
        } else {
            egglaActivityPswithmaporderdetailsTvZttime.setText(DateTimeUtils.timeStampYear6Date(info.getZiQuTime()));
        }
        // The contact button is shown only when a phone can be found. The choice matches the one
        // onClick makes on tap.
        String postMan_Phone = "";
        if (ValidateUtil.isNotNull(Orderinfo.getPostmanPhone())) {
            postMan_Phone = Orderinfo.getPostmanPhone();
        } else {
            if (RegexUtils.isMobileSimple(Orderinfo.getPostManUsername())) {
                postMan_Phone = Orderinfo.getPostManUsername();
            }
        }
        if (TextUtils.isEmpty(postMan_Phone)) {
            egglaItemOrderlistTvLianxiqs.setVisibility(View.GONE);
        } else {
            egglaItemOrderlistTvLianxiqs.setVisibility(View.VISIBLE);
        }
        // The status text depends on getIsZiQu: 0 uses the PS status text, 3 uses the ZY text, and
        // any other value leaves the text as it was.
        if (info.getIsZiQu() + 0 == 0) {
            egglaActivityZtorderdetailsTvStatus.setText(EgglaGetOrderListUtil.getPSOrderStatusText(info.getOrderStatus()));
        } else if (info.getIsZiQu() - 3 == 0) {
            egglaActivityZtorderdetailsTvStatus.setText(EgglaGetOrderListUtil.getZYOrderStatusText(info.getOrderStatus()));
        }
        // Status 9 shows the finish-time row, 3 or 4 hide it, 1 shows the cancel button instead,
        // and every other status hides the row. The shopFinishTime check further down can still
        // hide the row for status 9.
        if (orderStatus == 9) {
            egglaActivityZtorderdetailsLayoutFinshtime.setVisibility(View.VISIBLE);
        } else if (orderStatus == 3 || orderStatus == 4) {
            egglaActivityZtorderdetailsLayoutFinshtime.setVisibility(View.GONE);
        } else if (orderStatus == 1) {
            egglaActivityZtorderdetailsBtCancel.setVisibility(View.VISIBLE);
        } else {
            egglaActivityZtorderdetailsLayoutFinshtime.setVisibility(View.GONE);
        }
        // If the shop image fails to load, the launcher icon is shown instead.
        Glide.with(this).load(info.getShopImageUrl())
                .error(R.mipmap.ic_launcher)
                .into(egglaActivityZtorderdetailsRimgShop);
        String sameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        // An empty language setting or "cn" uses the plain shop name. Any other language tries the
        // localized JSON name first, then the plain name, then an empty string.
        if (TextUtils.isEmpty(sameLanguage) || sameLanguage.equals("cn")) {
            if (!TextUtils.isEmpty(info.getShopName())) {
                egglaActivityZtorderdetailsTvShopname.setText(info.getShopName());
            } else {
                egglaActivityZtorderdetailsTvShopname.setText("");
            }
        } else {
            String shopNamelang = LanguageUtils.getGsonString(info.getShopNameLang());
            if (!TextUtils.isEmpty(shopNamelang)) {
                egglaActivityZtorderdetailsTvShopname.setText(shopNamelang);
            } else {
                if (!TextUtils.isEmpty(info.getShopName())) {
                    egglaActivityZtorderdetailsTvShopname.setText(info.getShopName());
                } else {
                    egglaActivityZtorderdetailsTvShopname.setText("");
                }
            }
        }
        if (info.getGoods() != null && info.getGoods().size() > 0) {
            String goosName = "";
            // Goods names are joined with "+" and no "+" after the last one; for example, names A,
            // B and C give "A+B+C".
            for (int j = 0; j < info.getGoods().size(); j++) {
                OrderDetailBean.InfoBean.GoodsBean goods = info.getGoods().get(j);
                if (TextUtils.isEmpty(sameLanguage) || sameLanguage.equals("cn")) {
                    if (j == info.getGoods().size() - 1) {
                        goosName = goosName + goods.getName();
                    } else {
                        goosName = goosName + goods.getName() + "+";
                    }
                } else {
                    // For non-cn languages, a goods line whose localized name is empty or the text
                    // "null" adds nothing to the joined string.
                    String goodsName = LanguageUtils.getGsonString(goods.getNameLang());
                    if (!TextUtils.isEmpty(goodsName) && !goodsName.equals("null")) {
                        if (j == info.getGoods().size() - 1) {
                            goosName = goosName + goodsName;
                        } else {
                            goosName = goosName + goodsName + "+";
                        }
                    }
                }
            }
            egglaActivityZtorderdetailsTvCommodityName.setText(goosName);
            egglaActivityZtorderdetailsElv.setGoodsList(info.getGoods());
        }
        // Money values are the currency flag from sysCommon followed by the raw number, with no
        // added formatting.
        egglaActivityPsnomaporderdetailsTvPsmoney.setText(sysCommon.getMoneyFlag(mContext) + info.getDeliveryPrice());
        if (info.getGameAward() != null && info.getGameAward().size() > 0) {
            // The loop stops at the first award of type 1 or of types 11–14, so at most one of the
            // two award rows is turned on per load.
            for (OrderDetailBean.InfoBean.GameAwardBean gameAwardBean : info.getGameAward()
                    ) {
                int gameType = gameAwardBean.getGameType();
                // Type 1 fills the cut-money row.
                if (gameType == 1) {
                    egglaActivityZtorderdetailsLayoutMj.setVisibility(View.VISIBLE);
                    egglaActivityZtorderdetailsTvCutmoney.setText(sysCommon.getMoneyFlag(mContext) + gameAwardBean.getAward());
                    break;
                } else if (gameType == 11 || gameType == 12 || gameType == 13 || gameType == 14) {
                    egglaActivityZtorderdetailsLayoutRedpack.setVisibility(View.VISIBLE);
                    egglaActivityZtorderdetailsTvRedpack.setText(sysCommon.getMoneyFlag(mContext) + gameAwardBean.getAward());
                    break;
                }
            }
        }
        // The count text is built as a resource prefix, then the total count, then a resource
        // suffix.
        egglaActivityZtorderdetailsTvTotalcount.setText(GetTextUtil.getResText(mContext, R.string.eggla_orderlist_totle) + info.getTotalCount() + GetTextUtil.getResText(mContext, R.string.eggla_orderlist_shopnum));
        egglaActivityZtorderdetailsTvTotalprice.setText(sysCommon.getMoneyFlag(mContext) + info.getTotalPrice());
        egglaActivityZtorderdetailsTvBottomTotalprice.setText(sysCommon.getMoneyFlag(mContext) + info.getTotalPrice());
        egglaActivityZtorderdetailsTvOrdernum.setText(info.getOrderNo());
        if (!TextUtils.isEmpty(info.getPayType())) {
            // A pay type not listed here leaves the pay-type text unchanged. Some labels are fixed
            // strings instead of resources.
            switch (info.getPayType()) {
                case "alipay":
                    egglaActivityZtorderdetailsTvPaytype.setText(com.eltalin.common.R.string.Alipay);
                    break;
                case "wx":
                    egglaActivityZtorderdetailsTvPaytype.setText(R.string.Wechat);
                    break;
                case "arrive":
                    egglaActivityZtorderdetailsTvPaytype.setText(R.string.Cash_on_delivery);
                    break;
                case "wx_xcx":
                    egglaActivityZtorderdetailsTvPaytype.setText("微信小程序");
                    break;
                case "wx_gzh":
                    egglaActivityZtorderdetailsTvPaytype.setText("微信公众号");
                    break;
                case "wallet":
                    egglaActivityZtorderdetailsTvPaytype.setText(R.string.eggla_mine_ye);
                    break;
                case "bankCard":
                    egglaActivityZtorderdetailsTvPaytype.setText(R.string.Bank_card);
                    break;
                case "alipay_qr":
                    egglaActivityZtorderdetailsTvPaytype.setText("支付宝收款二维码");
                    break;
                case "wx_pub_qr":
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
            // An empty pay type is shown as unpaid.
            egglaActivityZtorderdetailsTvPaytype.setText(getResources().getString(com.eltalin.common.R.string.unpaid));//未支付
        }
        // Status 1 always shows unpaid, even when a pay type was recorded. Only the free-order
        // check below can replace it.
        if (info.getOrderStatus() != null && info.getOrderStatus() - 1 == 0) {
            egglaActivityZtorderdetailsTvPaytype.setText(getResources().getString(com.eltalin.common.R.string.unpaid));//未支付
        }
        egglaActivityZtorderdetailsTvOrdertime.setText("" + DateTimeUtils.timeStamp2Date(info.getCreateTime()));
        egglaItemOrderlistTvZtAddress.setText(info.getAddress());
        egglaItemOrderlistTvPsUserphone.setText(info.getTelephone());
        egglaItemOrderlistTvPsUsrename.setText(info.getBuyer());
        // A missing finish time hides the finish row even if status 9 showed it above.
        if (info.getShopFinishTime() != null) {
            egglaActivityZtorderdetailsTvFinshtime.setText("" + DateTimeUtils.timeStamp2Date(info.getShopFinishTime()));
        } else {
            egglaActivityZtorderdetailsLayoutFinshtime.setVisibility(View.GONE);
        }
        // The refund button is visible only when no refund has been applied for, the status is
        // outside the listed set, and getIsPartCancelApply is 0.
        if (info.getIsRefundApply() == 0) {
            if (info.getOrderStatus() == 1 || info.getOrderStatus() == 3 || info.getOrderStatus() == 4 || info.getOrderStatus() == 6
                    || info.getOrderStatus() == 7 || info.getOrderStatus() == 8 || info.getOrderStatus() == 9
                    || info.getOrderStatus() == 13 || info.getOrderStatus() == 51 || info.getOrderStatus() == 61 || info.getOrderStatus() == 21 || info.getOrderStatus() == 41 || info.getOrderStatus() == 19 || info.getIsPartCancelApply() != 0) {
                egglaActivityZtorderdetailsBtRefund.setVisibility(View.GONE);
            } else {
                egglaActivityZtorderdetailsBtRefund.setVisibility(View.VISIBLE);
            }
        } else {
            egglaActivityZtorderdetailsBtRefund.setVisibility(View.GONE);
        }
        // A free order overrides both the pay-type text and the refund button, whatever was set
        // above. This is why the check comes last.
        if ((info.getIsFreeGoodOrder() != null) && (info.getIsFreeGoodOrder() - 1 == 0)) {
            egglaActivityZtorderdetailsTvPaytype.setText(getResources().getString(R.string.Free_order));
            egglaActivityZtorderdetailsBtRefund.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same preference test as initMap, so markers go to the map that was set up.
     */
    private void initMapPosition() {
        if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
            initGoogleShopPosition();
        } else {
            initGDShopPosition();
        }
    }

    private void initGoogleShopPosition() {
        // Does nothing until onMapReady has stored the map.
        if (GooglemMap != null) {
            GooglemMap.clear();
            UiSettings uiSettings = GooglemMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            String mIsOrderDetailsNeedShowThreePos = SharePreferenceMethodUtils.getIsOrderDetailsNeedShowThreePos();
            // With no postman username, the camera centres on the shop and the customer marker is
            // added only when the three-position preference is "1".
            if (TextUtils.isEmpty(Orderinfo.getPostManUsername())) {
                initGoogleShopMark(true);
                if (ValidateUtil.isNotNull(mIsOrderDetailsNeedShowThreePos) && mIsOrderDetailsNeedShowThreePos.equals("1")) {
                    initGoogleUserMark();
                }
            } else {
                // With a postman, the camera follows the postman once the location request
                // returns. Shop and customer markers, without a camera move, are added only when
                // the preference is "1".
                initPostManPosition();
                if (ValidateUtil.isNotNull(mIsOrderDetailsNeedShowThreePos) && mIsOrderDetailsNeedShowThreePos.equals("1")) {
                    initGoogleShopMark(false);
                    initGoogleUserMark();
                }
            }
        }
    }

    private void initGoogleUserMark() {
        // The customer marker uses the order's own lat and lng, not the shop coordinates, even
        // though the variables are named for the shop.
        LatLng latLngMarkShop = new LatLng(Orderinfo.getLat(), Orderinfo.getLng());
        MarkerOptions markerOptions_shop = new MarkerOptions();
        markerOptions_shop.position(latLngMarkShop);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_user_mark));
        markerOptions_shop.icon(bitmapDescriptor);
        GooglemMap.addMarker(markerOptions_shop);
    }

    private void initGoogleShopMark(boolean isNeedMoveCamera) {
        LatLng latLngMarkShop = new LatLng(Orderinfo.getShopLat(), Orderinfo.getShopLng());
        if(isNeedMoveCamera) {
            // The camera target sits 0.002 degrees south of the shop at zoom 16, so the marker
            // appears above the centre of the view; for example, a shop at 30.000 gives a target
            // of 30.000 − 0.002 = 29.998.
            LatLng latLngShop = new LatLng(Orderinfo.getShopLat() - 0.002, Orderinfo.getShopLng());
            GooglemMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngShop, 16));
        }
            MarkerOptions markerOptions_shop = new MarkerOptions();
            markerOptions_shop.position(latLngMarkShop);
        // The marker title uses the same getIsZiQu rule as the status text; any other value leaves
        // the marker with no title.
        if (Orderinfo.getIsZiQu() + 0 == 0) {
                markerOptions_shop.title(EgglaGetOrderListUtil.getPSOrderStatusText(Orderinfo.getOrderStatus()));
        } else if (Orderinfo.getIsZiQu() - 3 == 0) {
                markerOptions_shop.title(EgglaGetOrderListUtil.getZYOrderStatusText(Orderinfo.getOrderStatus()));
            }
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_shop_selected));
            markerOptions_shop.icon(bitmapDescriptor);
            GooglemMap.addMarker(markerOptions_shop);

    }

    private void initGDShopPosition() {
        // Does nothing when the AMap map object was never obtained.
        if (GDaMap != null) {
            GDaMap.clear();
            com.amap.api.maps.UiSettings uiSettings = GDaMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            String mIsOrderDetailsNeedShowThreePos = SharePreferenceMethodUtils.getIsOrderDetailsNeedShowThreePos();
            // Same branches as the Google version: only the shop marker gets the camera move, and
            // only when there is no postman.
            if (TextUtils.isEmpty(Orderinfo.getPostManUsername())) {
                initGDShopMark(true);
                if (ValidateUtil.isNotNull(mIsOrderDetailsNeedShowThreePos) && mIsOrderDetailsNeedShowThreePos.equals("1")) {
                    initGDUserMark();
                }
            } else {
                initPostManPosition();
                if (ValidateUtil.isNotNull(mIsOrderDetailsNeedShowThreePos) && mIsOrderDetailsNeedShowThreePos.equals("1")) {
                    initGDShopMark(false);
                    initGDUserMark();
                }
            }
        }
    }

    private void initGDUserMark() {
        // Adds the customer marker at the order's lat and lng. autoOverturnInfoWindow is set on
        // it, as on the shop marker.
        com.amap.api.maps.model.LatLng latLngMarkShop = new com.amap.api.maps.model.LatLng(Orderinfo.getLat(),
                Orderinfo.getLng());
        com.amap.api.maps.model.MarkerOptions markerOptions_shop = new com.amap.api.maps.model.MarkerOptions();
        markerOptions_shop.position(latLngMarkShop);
        markerOptions_shop.autoOverturnInfoWindow(true);
        com.amap.api.maps.model.BitmapDescriptor bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_user_mark));
        markerOptions_shop.icon(bitmapDescriptor);
        GDaMap.addMarker(markerOptions_shop);
    }

    /**
     * Adds the shop marker and, when asked, moves the camera to 0.002 degrees south of the shop at
     * zoom 16, as on the Google map.
     */
    private void initGDShopMark(boolean isNeedMoveCamera) {
        com.amap.api.maps.model.LatLng latLngMarkShop = new com.amap.api.maps.model.LatLng(Orderinfo.getShopLat(),
                Orderinfo.getShopLng());
        if(isNeedMoveCamera) {
            com.amap.api.maps.model.LatLng latLngShop = new com.amap.api.maps.model.LatLng(Orderinfo.getShopLat() - 0.002,
                    Orderinfo.getShopLng());
            GDaMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLngShop, 16));
        }
            com.amap.api.maps.model.MarkerOptions markerOptions_shop = new com.amap.api.maps.model.MarkerOptions();
            markerOptions_shop.position(latLngMarkShop);
        if (Orderinfo.getIsZiQu() + 0 == 0) {
                markerOptions_shop.title(EgglaGetOrderListUtil.getPSOrderStatusText(Orderinfo.getOrderStatus()));
        } else if (Orderinfo.getIsZiQu() - 3 == 0) {
                markerOptions_shop.title(EgglaGetOrderListUtil.getZYOrderStatusText(Orderinfo.getOrderStatus()));
            }
            markerOptions_shop.autoOverturnInfoWindow(true);
            com.amap.api.maps.model.BitmapDescriptor bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_shop_selected));
            markerOptions_shop.icon(bitmapDescriptor);
            GDaMap.addMarker(markerOptions_shop);

    }


    private void initPostManPosition() {
        // Fetches the postman's location by username. Markers added before the reply arrives stay
        // on the map, and the postman marker is added afterwards.
        ApiOrderActions.getPostLocation(Orderinfo.getPostManUsername(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                PostManLocationBean postManLocationBean = new Gson().fromJson(responseInfo.result, PostManLocationBean.class);
                if (1 == postManLocationBean.getStatus()) {
                    if (postManLocationBean.getInfo() != null) {
                        // The preference is read again here to pick which map gets the postman
                        // marker.
                        if("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())){
                            initGooglePostManPosition(postManLocationBean.getInfo());
                        }else{
                            initGDPostManPosition(postManLocationBean.getInfo());
                        }
                    }
                } else {
                    // A reply with any status other than 1 shows the server's error and adds no
                    // postman marker.
                    ToastUtils.showShort(postManLocationBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(com.eltalin.common.R.string.Network_connection_error);
            }
        });

    }

    /**
     * Moves the Google camera to the postman and adds the rider marker, titled by the same
     * getIsZiQu rule as the shop marker.
     */
    private void initGooglePostManPosition(PostManLocationBean.InfoBean info) {
        Double lat = info.getLat();
        Double lng = info.getLng();
        LatLng latLngMarkPostMan = new LatLng(lat, lng);
        // Same 0.002-degree southward offset as the shop camera, so the postman marker sits above
        // the centre of the view.
        LatLng latLngPostMan = new LatLng(lat - 0.002, lng);
        GooglemMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngPostMan, 16.0f));
        MarkerOptions markerOptions_postman = new MarkerOptions();
        markerOptions_postman.position(latLngMarkPostMan);
         if (Orderinfo.getIsZiQu() + 0 == 0) {
            markerOptions_postman.title(EgglaGetOrderListUtil.getPSOrderStatusText(Orderinfo.getOrderStatus()));
        } else if (Orderinfo.getIsZiQu() - 3 == 0) {
            markerOptions_postman.title(EgglaGetOrderListUtil.getZYOrderStatusText(Orderinfo.getOrderStatus()));
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.eggla_icon_qishouweizhi));
        markerOptions_postman.icon(bitmapDescriptor);
        GooglemMap.addMarker(markerOptions_postman);
    }

    /**
     * AMap version of the postman marker: camera 0.002 degrees south of the postman at zoom 16,
     * then the rider icon.
     */
    private void initGDPostManPosition(PostManLocationBean.InfoBean info) {
        Double lat = info.getLat();
        Double lng = info.getLng();
        com.amap.api.maps.model.LatLng latLngMarkPostMan = new com.amap.api.maps.model.LatLng(lat, lng);
        com.amap.api.maps.model.LatLng latLngPostMan = new com.amap.api.maps.model.LatLng(lat - 0.002, lng);
        GDaMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLngPostMan, 16.0f));
        com.amap.api.maps.model.MarkerOptions markerOptions_postman = new com.amap.api.maps.model.MarkerOptions();
        markerOptions_postman.position(latLngMarkPostMan);
        if (Orderinfo.getIsZiQu() + 0 == 0) {
            markerOptions_postman.title(EgglaGetOrderListUtil.getPSOrderStatusText(Orderinfo.getOrderStatus()));
        } else if (Orderinfo.getIsZiQu() - 3 == 0) {
            markerOptions_postman.title(EgglaGetOrderListUtil.getZYOrderStatusText(Orderinfo.getOrderStatus()));
        }
        com.amap.api.maps.model.BitmapDescriptor bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.eggla_icon_qishouweizhi));
        markerOptions_postman.icon(bitmapDescriptor);
        GDaMap.addMarker(markerOptions_postman);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMap uses both MapView fields, so initView must have bound them by the time
        // super.onCreate returns. Listeners are attached after the map is set up.
        initMap(savedInstanceState);
        initListener();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
    // Only stores the map. Markers appear on the next call to initDatas2View, from a detail reply
    // or a refresh.
    GooglemMap = googleMap;
}
}
