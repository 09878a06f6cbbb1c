/*
 * Binds each shop record in a nearby-shop list to a card row, filling its image, name, minimum
 * order and delivery-fee text, sales counts, distance, activity labels, shop tag and status
 * badges. The constructor reads display switches and pricing settings from shared preferences,
 * plus localized labels, once, and convert reuses them for every row. When the riding-distance
 * switch is 1 and the version check passes, convert hands off to calLengthAndPsMoney, which takes
 * the user's saved coordinates or a one-shot location fix. doDistance then runs an asynchronous
 * AMap riding route search whose callback updates the distance text, stores the new length on the
 * record and calls calPSMoney to store a distance price there. Because RecyclerView rows are
 * rebound, the distance view is tagged with its record and the callback checks that tag before
 * writing.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.widget.FlowLayout;
import com.eltalin.o2o.bean.ShopDetailsHD;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.eltalin.o2o.widget.ShopHdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Most settings fields are read once in the constructor, so later preference changes do not reach
 * them, while isShowSales and isRedingDistance are read again on each bind.
 */
public class NearbyShopAdapter extends BaseQuickAdapter<ShopListBeanV2.DataBean, BaseViewHolder> {

    /**
     * "3" selects per-shop distance pricing in convert and in calPSMoney, and "2" selects the
     * global preference pricing in calPSMoney. calPSMoney reads its own fresh copy rather than
     * this field.
     */
    private String shopDeliveryPriceTypeStr;
    private Integer sellCountType;
    private String deliveryFlag;
    /**
     * "1" shows the VR label on every row.
     */
    private String hasVRPanoramic;
    /**
     * Starts as "0", so if an earlier preference read in the constructor throws, no show count is
     * added to the sales numbers.
     */
    private String hasShowSellCount = "0";

    /**
     * Label strings resolved once from resources and concatenated into row texts.
     */
    private String currency;
    private String charging_fee;
    private String deliveryFee;
    private String freeDistribution;
    private String danLiang;
    private String monthSaleCountStr;
    private String saleCountStr;
    private String foodSafetyGrade;

    /**
     * Replaced each time calLengthAndPsMoney needs a location fix. The listener keeps its own
     * final reference, so it stops and destroys the client it belongs to, not whatever this field
     * holds later.
     */
    private AMapLocationClient mLocationClient;//声明AMapLocationClient类对象
    /**
     * Only the value "cn" shows the plain shop name. Any other value, including null, shows the
     * name taken from the localized shopNameLang string.
     */
    private String sysSameLanguage;//是否使用中文（cn: china; other: no china）

    public NearbyShopAdapter(@Nullable List<ShopListBeanV2.DataBean> data, Context context) {
        super(R.layout.item_home_shop_list_v2, data);

        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);
        sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        // If any read here throws, the stack trace is printed and the fields after it in this
        // block keep their defaults: null, or "0" for hasShowSellCount.
        try {
            if (sharePreferenceUtils != null) {
                shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                sellCountType = SharePreferenceMethodUtils.getSellCountType();
                deliveryFlag = SharePreferenceMethodUtils.getDelivery_flag(); //是否显示配送方式标识 如 可配送 可自提
                hasVRPanoramic = SharePreferenceMethodUtils.getHasVRPanoramic();
                hasShowSellCount = SharePreferenceMethodUtils.getHasShowSellCount(); //是否显示假人数
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Currency symbol placed in front of the minimum order and delivery fee amounts.
        currency = sysCommon.getMoneyFlag(context);
        charging_fee = context.getResources().getString(com.eltalin.common.R.string.charging_fee);
        deliveryFee = context.getResources().getString(com.eltalin.common.R.string.Delivery_Fee);
        freeDistribution = context.getResources().getString(com.eltalin.common.R.string.Free_distribution);
        danLiang = context.getResources().getString(com.eltalin.common.R.string.Single);
        monthSaleCountStr = context.getResources().getString(com.eltalin.common.R.string.Sales_volume_month);
        saleCountStr = context.getResources().getString(com.eltalin.common.R.string.Sales_volume);
        foodSafetyGrade = context.getResources().getString(com.eltalin.common.R.string.Food_safety_grade);
    }

    /**
     * Called by BaseQuickAdapter for each row it binds. Most views get a value or visibility in
     * both branches, because the row view may still hold another shop's data.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ShopListBeanV2.DataBean item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_image1 = helper.getView(R.id.iv_image1);
        ImageView iv_image2 = helper.getView(R.id.iv_image2);
        ImageView iv_image3 = helper.getView(R.id.iv_image3);
        ImageView iv_image4 = helper.getView(R.id.iv_image4);
        TextView tv_name_address = helper.getView(R.id.tv_name_address);
        TextView tv_score = helper.getView(R.id.tv_score);
        TextView tv_orderCounts = helper.getView(R.id.tv_orderCounts);
        TextView tv_appointmentTime = helper.getView(R.id.tv_appointmentTime);
        TextView tv_delivery = helper.getView(R.id.tv_delivery);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        RatingBar rb_xingxing = helper.getView(R.id.rb_xingxing);
        TextView tv_peisong = helper.getView(R.id.tv_peisong);
        TextView tv_safety_grade = helper.getView(R.id.tv_safety_grade);
        ImageView iv_dayang = helper.getView(R.id.iv_dayang);
        TextView tv_vr = helper.getView(R.id.tv_vr);
        TextView tv_shopTag = helper.getView(R.id.tv_shopTag);
        CardView cv_shopTag = helper.getView(R.id.cv_shopTag);

        TextView tv_isdaodian = helper.getView(R.id.tv_isdaodian);
        TextView tv_mouthsale = helper.getView(R.id.tv_mouthsale);
        FlowLayout flShophd = helper.getView(R.id.fl_shophd);

        // Loads through the application context, scaled to 200x200, with icon_no_pic shown when
        // loading fails. DiskCacheStrategy.SOURCE caches the downloaded original.
        Glide.with(MyApplication.getInstance()).load(item.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .error(R.drawable.icon_no_pic)
                .into(iv_image);


        // Set here, then overwritten by the language branch below.
        tv_name_address.setText(item.getShopName());

        if (!"cn".equals(sysSameLanguage)) {
            tv_name_address.setText(LanguageUtils.getGsonString(item.getShopNameLang(), mContext));
        } else {
            tv_name_address.setText(item.getShopName());
        }

        //IsPeiSong	是否配送 0:不配送 1:配送
        if (1 == item.getIsPeiSong()) {
            // Delivering shops take one of two paths. A freeYunFeiMoney of -1 together with a
            // positive freeYunFei shows the free-delivery text in blue with a threshold note.
            // Otherwise a fee is computed and shown in black.
            Double yunfei = 0.0;
            //平台统一运费
            if (item.getFreeYunFeiMoney() != null && item.getFreeYunFeiMoney() == -1 && item.getFreeYunFei() != null && item.getFreeYunFei() > 0) {
                Double freeYunFei = item.getFreeYunFei();
                String thresholdNote = "";
                if (freeYunFei > 0) {
                    thresholdNote = "(" + GetTextUtil.getResText(mContext, com.eltalin.common.R.string.Satisfy) + freeYunFei + GetTextUtil.getResText(mContext, R.string.Exempt) + ")";
                }
                // Minimum order text: the currency symbol, startFree, then the charging_fee label.
                tv_appointmentTime.setText(currency + item.getStartFree() + charging_fee);
                tv_delivery.setText(freeDistribution + thresholdNote);
                tv_delivery.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.blue_48B9));
            } else {
                // Price type "3" charges by the straight-line distance that ShopUtils.getDistance
                // returns for the shop's coordinates. When ValidateUtil.isAbsDouble rejects
                // withinDistance, or the shop is within range, the fee is just fixedCost.
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                    double distance = ShopUtils.getDistance(mContext, item.getLat() + "", item.getLng() + "");
                    if (ValidateUtil.isAbsDouble(item.getWithinDistance()) && distance > item.getWithinDistance()) {
                        Double sub = JYMathDoubleUtils.sub(distance, item.getWithinDistance());
                        // Any part of a kilometre beyond the free range is charged as a whole
                        // kilometre. For example, distance 3.2 with withinDistance 2 gives sub
                        // 1.2, which rounds up to 2. With fixedCost 5 and oneKmCost 1.5 the fee is
                        // 5 + 2 * 1.5 = 8.
                        yunfei = Math.ceil(sub);
                        // fixedCost is turned into a string and parsed back before it is used in
                        // the sum.
                        Double fixedCost = JYMathDoubleUtils.str2Double(item.getFixedCost() + "");
                        yunfei = JYMathDoubleUtils.add(fixedCost, JYMathDoubleUtils.mul(yunfei, item.getOneKmCost()));
                    } else {
                        yunfei = item.getFixedCost();
                    }
                } else {
                    // Other price types show the yunfei value that comes with the record.
                    yunfei = item.getYunfei();
                }
                tv_appointmentTime.setText(currency + item.getStartFree() + charging_fee);
                Double peisongYunfei = item.getFreeYunFei();
                Double startFreeMoney = item.getFreeYunFeiMoney();
                String thresholdNote = "";
                // The note is added only when both values are positive. For example, freeYunFei 20
                // and freeYunFeiMoney 3 give "(" + Satisfy text + "20.0" + Less text + "3.0" +
                // ")".
                if (peisongYunfei != null && peisongYunfei > 0 && startFreeMoney != null && startFreeMoney > 0) {
                    thresholdNote = "(" + GetTextUtil.getResText(mContext, com.eltalin.common.R.string.Satisfy) + peisongYunfei + GetTextUtil.getResText(mContext, com.eltalin.common.R.string.Less) + startFreeMoney + ")";
                }
                // The Double is concatenated as is, so a fee of 8 reads as the currency symbol
                // followed by "8.0".
                tv_delivery.setText(deliveryFee + currency + yunfei + thresholdNote);
                tv_delivery.setTextColor(ContextCompat.getColor(mContext, com.eltalin.common.R.color.black));
            }
        } else if (item.getIsDaoDian() != null && 1 == item.getIsDaoDian()) {
            //2 检查到店支持
            tv_appointmentTime.setText(GetTextUtil.getResText(mContext, R.string.Book) + item.getAppointmentTime());
            // Shops that only offer in-store service show the booking time and an empty fee line.
            tv_delivery.setText("");
        } else {
            tv_appointmentTime.setText("");
            tv_delivery.setText("");
        }

        // Global switch, the same for all rows.
        if (hasVRPanoramic.equals("1")) {
            tv_vr.setVisibility(View.VISIBLE);
        } else {
            tv_vr.setVisibility(View.GONE);
        }
        tv_score.setText(item.getScore() + GetTextUtil.getResText(mContext, R.string.Score));

        // Extra count added to the real sales numbers. It is non-zero only when hasShowSellCount
        // is "1" and the record has a showOrderCounts value.
        int shopCount = 0;
        if (item.getShowOrderCounts() != null && "1".equals(hasShowSellCount)) {
            shopCount = item.getShowOrderCounts();
        }

        //是否显示店铺月单量和总单量
        String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
        // With the switch on, a monthly count of 40 and a show count of 10 display 50. A zero real
        // count shows the show count alone.
        if (ValidateUtil.isNotNull(isShowSales) && isShowSales.equals("1")) {
            //店铺月单量
            if (item.getMonthOrderCount() != 0) {
                int monthOrderCount = item.getMonthOrderCount();
                int mouthSaleShowCount = monthOrderCount + shopCount;
                tv_mouthsale.setText(monthSaleCountStr + mouthSaleShowCount + danLiang);
            } else {
                tv_mouthsale.setText(monthSaleCountStr + shopCount + danLiang);
            }
            //店铺总单
            if (item.getOrderCounts() != 0) {
                int orderCounts = item.getOrderCounts();
                int orderCountsShow = orderCounts + shopCount;
                tv_orderCounts.setText(saleCountStr + orderCountsShow + danLiang);
            } else {
                tv_orderCounts.setText(saleCountStr + shopCount + danLiang);
            }
        } else {
            // With the switch off, both count labels are hidden.
            tv_orderCounts.setVisibility(View.GONE);
            tv_mouthsale.setVisibility(View.GONE);
        }

        ShopListBeanV2.DataBean dataBean = item;
        // 1 - isRedingDistance == 0 means the switch equals 1. Only then, and if
        // SysSettingUtils.isOverVersion accepts "4.4.55", is the riding distance fetched
        // asynchronously. Otherwise the record's own length is shown.
        int isRedingDistance = SharePreferenceMethodUtils.getIsRedingDistance();
        if (1 - isRedingDistance == 0 && SysSettingUtils.isOverVersion(mContext, "4.4.55")) {
            calLengthAndPsMoney(dataBean, tv_distance, tv_delivery);
        } else {
            // A null length, or one of 50 or more, leaves the distance blank. For example, 0.5
            // shows "500.0m" and 2.5 shows "2.5km".
            if (item.getLength() != null && item.getLength() < 50) {
                if (item.getLength() < 1) {
                    tv_distance.setText(item.getLength() * 1000 + "m");
                } else {
                    tv_distance.setText(item.getLength() + "km");
                }
            } else {
                tv_distance.setText("");
            }
        }


        // The in-store label follows isDaoDian being exactly 1. A null value hides it.
        if (item.getIsDaoDian() != null && item.getIsDaoDian() - 1 == 0) {
            tv_isdaodian.setVisibility(View.VISIBLE);
        } else {
            tv_isdaodian.setVisibility(View.GONE);
        }


        // Each activity string is wrapped in a ShopDetailsHD and laid out by FlowLayout with
        // ShopHdItem views. Any exception here is caught and ignored, which leaves the layout as
        // it was.
        try {
            //活动列表
            if (ValidateUtil.isAbsList(item.getShowGameList())) {
                flShophd.setVisibility(View.VISIBLE);
                List<String> shophdList = item.getShowGameList();
                ArrayList<ShopDetailsHD> shopHds = new ArrayList<>();
                for (String hdItem : shophdList) {
                    ShopDetailsHD shopDetailsHD = new ShopDetailsHD(hdItem);
                    shopHds.add(shopDetailsHD);
                }
                flShophd.setDatas(shopHds, ShopHdItem.class);
            } else {
                flShophd.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

        //标记标识：0 无标识；1 免运费；2 买赠；3 五折；4 折扣；5 新店；6 品牌；
        cv_shopTag.setVisibility(View.GONE);
        // The card is hidden just above. A case then shows it only for tags 1 to 6, each with its
        // own text and background color.
        if (item.getShopTag() != null) {
            // Values 0 to 6 map to the tag texts listed above. Any other value, or a null tag,
            // hides the tag card.
            switch (item.getShopTag()) {
                case 0:
                    cv_shopTag.setVisibility(View.GONE);
                    break;
                case 1:
                    tv_shopTag.setText(GetTextUtil.getResText(mContext, R.string.Yunfei_Free));
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(mContext.getResources().getColor(com.eltalin.common.R.color.freePeiSong));
                    break;
                case 2:
                    tv_shopTag.setText(GetTextUtil.getResText(mContext, R.string.Buy_and_get));
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(mContext.getResources().getColor(com.eltalin.common.R.color.BuyAndSend));
                    break;
                case 3:
                    tv_shopTag.setText(GetTextUtil.getResText(mContext, R.string.Five_off));
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(mContext.getResources().getColor(com.eltalin.common.R.color.HalfOff));
                    break;
                case 4:
                    tv_shopTag.setText(GetTextUtil.getResText(mContext, R.string.ShopDiscount));
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(mContext.getResources().getColor(com.eltalin.common.R.color.Discount));
                    break;
                case 5:
                    tv_shopTag.setText(GetTextUtil.getResText(mContext, R.string.New_Shop));
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(mContext.getResources().getColor(com.eltalin.common.R.color.NewShop));
                    break;
                case 6:
                    tv_shopTag.setText(GetTextUtil.getResText(mContext, R.string.Brand));
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(mContext.getResources().getColor(com.eltalin.common.R.color.Brand));
                    break;
            }
        }


        //食品安全等级 等级描述
        if (!TextUtils.isEmpty(item.getFoodSafeLevel())) {
            // Food safety label followed by the level text. An empty level clears the text.
            tv_safety_grade.setText(foodSafetyGrade + item.getFoodSafeLevel());
        } else {
            tv_safety_grade.setText("");
        }

        //是否营业 1营业
        if (item.getIsWork() == 1) {
            // iv_dayang is shown for any isWork value other than 1.
            iv_dayang.setVisibility(View.GONE);
        } else {
            iv_dayang.setVisibility(View.VISIBLE);
        }

        // When deliveryFlag is empty, tv_peisong is left untouched. Otherwise only isSelfPost 0
        // shows the flag text, and 1, any other value or null hides it.
        if (!TextUtils.isEmpty(deliveryFlag)) {
            if (item.getIsSelfPost() != null) {
                if (item.getIsSelfPost() == 0) {
                    tv_peisong.setVisibility(View.VISIBLE);
                    tv_peisong.setText(deliveryFlag);
                } else if (1 == item.getIsSelfPost()) {
                    tv_peisong.setVisibility(View.GONE);
                } else {
                    tv_peisong.setVisibility(View.GONE);
                }
            } else {
                tv_peisong.setVisibility(View.GONE);
            }
        }


        // Each bind replaces the listener, so the click always refers to the shop currently bound.
        // An empty vrUrl makes the click do nothing, and a set one opens the URL in a web view
        // titled with the shop name.
        tv_vr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (!TextUtils.isEmpty(item.getVrUrl())) {
                WebViewUtils.openNetWebView(mContext, item.getVrUrl(), item.getShopName());
            }
        }
    });
    }


    /**
     * Replaced by every doDistance call. Each search still reports to the listener attached when
     * it was created.
     */
    private RouteSearch mRouteSearch;
    //计算骑行距离并更新配送费
    private void calLengthAndPsMoney(ShopListBeanV2.DataBean dataBean, TextView distance, TextView psMoney) {
        // Tags the view with the record so that a late route result can tell whether this view has
        // been rebound to another shop.
        distance.setTag(R.id.tv_distance, dataBean);
        // The user's chosen coordinates are stored as strings and parsed by str2Double. If either
        // is empty, a one-shot location fix is requested instead.
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        if ( ! TextUtils.isEmpty(lat) && ! TextUtils.isEmpty(lng)) {
            doDistance(dataBean, distance, psMoney, JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        } else {

            // Each client is set for a single high-accuracy fix and destroyed once it answers.
            mLocationClient = new AMapLocationClient(mContext);   //初始化LocationClient类
            // Captured by the listener, so that later calls reassigning mLocationClient do not
            // change which client gets stopped.
            final AMapLocationClient client = mLocationClient;
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次
            mLocationOption.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null fix, or one that ValidateUtil.isLatLng rejects, starts no route
                    // search and leaves the distance text as convert left it. The client is
                    // stopped and destroyed in either case.
                    if (aMapLocation != null && ValidateUtil.isLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                        doDistance(dataBean, distance, psMoney, aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    }
                    client.stopLocation();
                    client.onDestroy();
                }
            });
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * The route runs from the shop's coordinates to the given user coordinates. Only the riding
     * callback does any work.
     */
    private void doDistance(ShopListBeanV2.DataBean dataBean, TextView tvdistance, TextView tvpsMoney, Double lat, Double lng) {

        double dataBeanLat = dataBean.getLat();
        double dataBeanLng = dataBean.getLng();
        LatLonPoint mStartPoint = new LatLonPoint(dataBeanLat, dataBeanLng);
        LatLonPoint mEndPoint = new LatLonPoint(lat, lng);

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // 参数表示路径规划的起点和终点
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);

        mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                Log.d("高德骑行距离计算", String.valueOf(rideRouteResult));
                // Starts from the record's own length, or 0 when it has none. This value is kept
                // when the search fails or returns no paths.
                double distance = dataBean.getLength() != null ? dataBean.getLength() : 0;
                //1000 表示查询成功
                if (i == AMapException.CODE_AMAP_SUCCESS && rideRouteResult != null) {
                    if (rideRouteResult.getPaths() != null) {
                        if (rideRouteResult.getPaths().size() > 0) {
                            // Takes the first path's distance in metres and divides it by 1000,
                            // then passes it through DoubleUtil.changeDouble1. For example, 2345 m
                            // gives 2.345 before that call.
                            distance = JYMathDoubleUtils.div(JYMathDoubleUtils.str2Double(rideRouteResult.getPaths().get(0).getDistance() + ""), 1000);
                            distance = DoubleUtil.changeDouble1(distance);
                        }
                    }
                }

                // A failed search shows the shop's own length. Values under 1 km are shown in
                // metres, for example 0.35 becomes 350.0m. A row whose view now shows another shop
                // is left alone.
                if (tvdistance.getTag(R.id.tv_distance) == dataBean) {
                    if (distance < 1) {
                        tvdistance.setText(distance * 1000 + "m");
                    } else {
                        tvdistance.setText(distance + "km");
                    }
                }
                // The length is stored on the record even when the view now shows another shop,
                // and calPSMoney then prices from this value.
                dataBean.setLength(distance);
                calPSMoney(dataBean, distance, tvpsMoney);
            }
        });
        mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
    }

    /**
     * Writes only to the record's distancePrice. Price types other than "2" and "3" leave it
     * unchanged.
     */
    private void calPSMoney(ShopListBeanV2.DataBean dataBean, double distance, TextView tvpsMoney) {
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        // Per-shop pricing from the record's own fields. For example, distance 4.1, withinDistance
        // 3, fixedCost 4 and oneKmCost 2 give ceil(1.1) = 2, then 4 + 2 * 2 = 8.
        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
            Double fuwuFee = 0.0;
            if (distance > dataBean.getWithinDistance()) {
                Double sub = JYMathDoubleUtils.sub(distance, dataBean.getWithinDistance());
                Double extraKm = Math.ceil(sub);
                Double fixedCost = dataBean.getFixedCost();
                fuwuFee = JYMathDoubleUtils.add(fixedCost, JYMathDoubleUtils.mul(extraKm, dataBean.getOneKmCost()));
            } else {
                fuwuFee = dataBean.getFixedCost();
            }
            dataBean.setDistancePrice(fuwuFee);

        } else if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("2")) {
            // These three values are stored as strings in preferences and parsed with str2Double
            // below.
            String shopDeliveryValue = SharePreferenceMethodUtils.getShopDeliveryValue();    //起始费用
            String shopDeliveryRange = SharePreferenceMethodUtils.getShopDeliveryRange();    //起始范围
            String shopDeliveryPre = SharePreferenceMethodUtils.getShopDeliveryPre();        //千米加价费用
            Double originPrice = JYMathDoubleUtils.str2Double(shopDeliveryValue);
            Double subLength = JYMathDoubleUtils.str2Double(shopDeliveryRange);
            Double addPrice = JYMathDoubleUtils.str2Double(shopDeliveryPre);
            String shopDeliveryPrice;
            if (distance > subLength) {
                Double sub = JYMathDoubleUtils.sub(distance, subLength);       //相减
                Double extraKm = Math.ceil(sub);                               //向上取整
                Double extraFee = JYMathDoubleUtils.mul(extraKm, addPrice);    //加价费用
                // Price type "2" uses the global preference values. For example, start fee
                // shopDeliveryValue 5, start range shopDeliveryRange 3, per-km fee shopDeliveryPre
                // 2 and distance 4.5 give ceil(1.5) = 2. That yields 5 + 2 * 2 = 9, rounded to one
                // decimal.
                shopDeliveryPrice = "" + JYMathDoubleUtils.round(JYMathDoubleUtils.add(originPrice, extraFee), 1);   //两者相加
            } else {
                // Within the start range, the raw start-fee string is used as is and parsed below.
                shopDeliveryPrice = shopDeliveryValue;
            }

            // If parsing the price throws, 0.0 is stored instead.
            try {
                dataBean.setDistancePrice(JYMathDoubleUtils.str2Double(shopDeliveryPrice));
            } catch (Exception e) {
                dataBean.setDistancePrice(0.0);
            }
        }
    }

}
