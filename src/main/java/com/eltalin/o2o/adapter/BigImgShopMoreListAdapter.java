/*
 * Fills full-width shop rows for a list built on BaseQuickAdapter, showing image, localized name,
 * delivery fee, sales count, distance, promotion names, tag badge, closed overlay, delivery flag
 * and a delivery time estimate. setData cleans incoming beans by rounding the score and building
 * promotion names from game rules, puts them in the adapter's list and refreshes, after which the
 * library calls convert for each row. Settings and localized strings are read once in the
 * constructor, while the sales switch, user position and fee settings are read from preferences on
 * each use. When the distance setting asks for it, convert calls calLengthAndPsMoney, which takes
 * the user position from preferences or from a one-shot location fix. doDistance then runs an
 * asynchronous riding-route search whose callback writes the distance, stores it on the bean and
 * calls calPSMoney to store a distance-based fee.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.ShopDetailsHD;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.widget.ShopHdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载更多，大的一屏一个条目的图片
 */
public class BigImgShopMoreListAdapter extends
        BaseQuickAdapter<ShopListBeanV2.DataBean, BaseViewHolder> {

    /**
     * Context used for resource strings and colors, the location client and the route search; list
     * is meant to be the same list the base adapter draws from.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<ShopListBeanV2.DataBean> list;

    /**
     * Display settings read in the constructor and kept for the adapter's life, so later
     * preference changes don't reach rows already bound through these fields.
     */
    private String hasVRPanoramic;
    private String deliveryFlag;
    private Integer sellCountType;
    /**
     * Defaults to "0", so extra shown order counts are left out unless the preference read
     * succeeds and returns "1".
     */
    private String hasShowSellCount = "0";
    private String sysSameLanguage;
    private String currency;
    private String shopDeliveryPriceTypeStr;
    private String charging_fee;
    private String deliveryFee;
    private String danLiang;
    private String monthSaleCountStr;
    private String saleCountStr;
    private String foodSafetyGrade;

    private String freeDistribution;

    /**
     * Replaced by a new client on each location lookup in calLengthAndPsMoney; the one built in
     * the constructor is only a starting value.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Replaced on every doDistance call, and each search has its own listener holding its bean and
     * views, so several rows can wait on results at once.
     */
    private RouteSearch mRouteSearch;

    public BigImgShopMoreListAdapter(Context context, List<ShopListBeanV2.DataBean> list) {
        super(R.layout.item_home_bigimg_shop_list, list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        SharePreferenceUtils preferenceUtils = new SharePreferenceUtils(context);
        sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        if (preferenceUtils != null) {
            // The getters run in order inside one try, so if one throws, the later fields keep
            // their defaults: null, or "0" for hasShowSellCount.
            try {
                shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
                sellCountType = SharePreferenceMethodUtils.getSellCountType();
                deliveryFlag = SharePreferenceMethodUtils.getDelivery_flag();
                hasVRPanoramic = SharePreferenceMethodUtils.getHasVRPanoramic();
                hasShowSellCount = SharePreferenceMethodUtils.getHasShowSellCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Currency sign and localized labels are read once here and joined into row text by
        // convert.
        currency = sysCommon.getMoneyFlag(context);
        charging_fee = context.getResources().getString(com.eltalin.common.R.string.charging_fee);
        deliveryFee = context.getResources().getString(com.eltalin.common.R.string.Delivery_Fee);
        freeDistribution = context.getResources().getString(com.eltalin.common.R.string.Free_distribution);
        danLiang = context.getResources().getString(com.eltalin.common.R.string.Single);
        monthSaleCountStr = context.getResources().getString(com.eltalin.common.R.string.Sales_volume_month);
        saleCountStr = context.getResources().getString(com.eltalin.common.R.string.Sales_volume);
        foodSafetyGrade = context.getResources().getString(com.eltalin.common.R.string.Food_safety_grade);
        mLocationClient = new AMapLocationClient(context);
        // Points list at the data list the base adapter holds after the super call, so setData
        // edits the rows in place.
        this.list = getData();
    }

    /**
     * Replaces every row with the non-null beans of dataList, in order, then redraws; a null or
     * empty dataList leaves the list empty.
     */
    public void setData(List<ShopListBeanV2.DataBean> dataList) {
        // Clears a list with items, builds one when it is null, and leaves an empty list as it is.
        if (ValidateUtil.isAbsList(list)) {
            list.clear();
        } else if (list == null) {
            list = new ArrayList<>();
        }
        if (ValidateUtil.isAbsList(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                ShopListBeanV2.DataBean dataBean = dataList.get(i);
                if (dataBean != null) {
                    // A positive score is rounded to one decimal place by JYMathDoubleUtils.round;
                    // a null or zero score is left as it is.
                    if (dataBean.getScore() != null && dataBean.getScore() > 0) {
                        dataBean.setScore(JYMathDoubleUtils.round(dataBean.getScore(), 1));
                    }
                    // Promotion names are built only when the server sent none, by collecting
                    // every non-empty rule name from every game into one list.
                    if (!ValidateUtil.isAbsList(dataBean.getShowGameList())) {
                        List<ShopListBeanV2.DataBean.GameListBean> gameList = dataList.get(i).getGameList();
                        if (ValidateUtil.isAbsList(gameList)) {
                            List<String> nameList = new ArrayList<>();
                            for (int j = 0; j < gameList.size(); j++) {
                                if (gameList.get(j) != null) {
                                    List<PlatformListBeanV2.DataBean.RuleListBean> ruleList = gameList.get(j).getRuleList();
                                    if (ValidateUtil.isAbsList(ruleList)) {
                                        for (int k = 0; k < ruleList.size(); k++) {
                                            if (ruleList.get(k) != null) {
                                                String name = ruleList.get(k).getName();
                                                if (!ValidateUtil.isNull(name)) {
                                                    nameList.add(name);
                                                }
                                            }
                                        }
                                        // The same nameList is set again after each game whose
                                        // rule list has items, so in the end it holds names from
                                        // all such games; if none has rules, showGameList stays
                                        // empty.
                                        dataBean.setShowGameList(nameList);
                                    }
                                }
                            }
                        }
                    }
                    // The bean is added whether or not it had games, and is changed in place, so
                    // the caller's objects carry the rounded score and names too.
                    list.add(dataBean);
                }
            }
        }
        // Redraws the whole list, since any number of rows may have changed.
        notifyDataSetChanged();
    }

    /**
     * Called by the base adapter for each visible row; because row views are reused, each branch
     * sets text or visibility so the previous shop's values don't show through.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ShopListBeanV2.DataBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_image1 = helper.getView(R.id.iv_image1);
        ImageView iv_image2 = helper.getView(R.id.iv_image2);
        ImageView iv_image3 = helper.getView(R.id.iv_image3);
        ImageView iv_image4 = helper.getView(R.id.iv_image4);
        ImageView iv_dayang = helper.getView(R.id.iv_dayang);
        TextView tv_shopTag = helper.getView(R.id.tv_shopTag);
        CardView cv_shopTag = helper.getView(R.id.cv_shopTag);
        TextView tv_name_address = helper.getView(R.id.tv_name_address);
        TextView tv_orderCounts = helper.getView(R.id.tv_orderCounts);
        TextView tv_appointmentTime = helper.getView(R.id.tv_appointmentTime);
        TextView tv_delivery = helper.getView(R.id.tv_delivery);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        TextView tv_peisong = helper.getView(R.id.tv_peisong);
        FlowLayout flShophd = helper.getView(R.id.fl_shophd);
        TextView tv_safety_grade = helper.getView(R.id.tv_safety_grade);
        TextView tvPstime = helper.getView(R.id.tv_pstime);

        //图片加载
        Glide.with(MyApplication.getInstance()).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(200, 200).error(R.drawable.icon_no_pic).into(iv_image);

        tv_name_address.setText(item.getShopName());
        // For any language setting other than "cn", the name comes from the localized JSON in
        // shopNameLang through LanguageUtils.
        if (!"cn".equals(sysSameLanguage)) {
            tv_name_address.setText(LanguageUtils.getGsonString(item.getShopNameLang(), context));
        } else {
            tv_name_address.setText(item.getShopName());
        }

        //设置配送 点到店
        //这个字段 getIsPeiSong  配送状态 0代表不支持配送 1代表支持配送
        //这个字段 getIsDaoDian   到店自提  1支持 0不支持
        if (1 == item.getIsPeiSong()) {
            // Delivery rows show the minimum order with charging_fee, plus either a free-delivery
            // note in blue or a fee line in gray.
            Double yunfei = 0.0;
            // A freeYunFeiMoney of -1 with a positive freeYunFei marks full free delivery above
            // that order amount, e.g. 30.0 gives the free-delivery label followed by the Satisfy
            // text, 30.0 and the Exempt text in brackets.
            if (item.getFreeYunFeiMoney() != null
                    && item.getFreeYunFeiMoney() == -1
                    && item.getFreeYunFei() != null
                    && item.getFreeYunFei() > 0) {
                Double freeYunFei = item.getFreeYunFei();//满多少 free运费
                String thresholdNote = "";
                if (freeYunFei > 0) {
                    thresholdNote = "(" + GetTextUtil.getResText(context, com.eltalin.common.R.string.Satisfy) + freeYunFei + GetTextUtil.getResText(context, R.string.Exempt) + ")";
                }
                tv_appointmentTime.setText(currency + item.getStartFree() + charging_fee);
                tv_delivery.setText(freeDistribution + thresholdNote);
                tv_delivery.setTextColor(ContextCompat.getColor(context, com.eltalin.common.R.color.blue_48B9));
            } else {

                // Fee type "3" is priced by distance: the fixed cost covers up to withinDistance
                // km, and each further started km adds oneKmCost.
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                    double distance = ShopUtils.getDistance(context, item.getLat() + "", item.getLng() + "");
                    // Example: distance 3.4, withinDistance 2, fixedCost 5, oneKmCost 2 gives 1.4
                    // extra km, rounded up to 2, so the fee is 5 + 2 × 2 = 9.0.
                    if (ValidateUtil.isAbsDouble(item.getWithinDistance()) && distance > item.getWithinDistance()) {
                        Double endDistance = JYMathDoubleUtils.sub(distance, item.getWithinDistance());
                        endDistance = Math.ceil(endDistance);
                        yunfei = JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(item.getFixedCost() + ""),
                                JYMathDoubleUtils.mul(endDistance, item.getOneKmCost()));
                    } else {
                        yunfei = item.getFixedCost();
                    }
                } else {
                    // Every fee type other than "3" shows the flat fee sent with the shop.
                    yunfei = item.getYunfei();
                }

                tv_appointmentTime.setText(currency + item.getStartFree() + charging_fee);

                Double freeYunFei = item.getFreeYunFei();//满多少 free运费
                Double freeYunFeiMoney = item.getFreeYunFeiMoney();//多少运费
                String thresholdNote = "";
                // The reduction note is added only when both the threshold and the reduction
                // amount are positive.
                if (freeYunFei != null && freeYunFei > 0
                        && freeYunFeiMoney != null && freeYunFeiMoney > 0) {
                    thresholdNote = "(" + GetTextUtil.getResText(context, com.eltalin.common.R.string.Satisfy) + freeYunFei + GetTextUtil.getResText(context, com.eltalin.common.R.string.Less)
                            + freeYunFeiMoney + ")";
                }
                // Shows the label, the currency sign, the fee as a Double string (e.g. 9.0) and
                // any reduction note.
                tv_delivery.setText(deliveryFee + currency + yunfei + thresholdNote);
                tv_delivery.setTextColor(ContextCompat.getColor(context, com.eltalin.common.R.color.gray_9));
            }
        } else if (item.getIsDaoDian() != null && 1 == item.getIsDaoDian()) {
            // Shops with only in-store pickup show the reservation time and an empty fee line.
            tv_appointmentTime.setText("可预订  " + item.getAppointmentTime());
            tv_delivery.setText("");
        } else {
            tv_appointmentTime.setText("");
            tv_delivery.setText("");
        }


        // Extra shown order counts are added to the real counts only when hasShowSellCount is "1".
        int showOrderCount = 0;
        if (item.getShowOrderCounts() != null && "1".equals(hasShowSellCount)) {
            showOrderCount = item.getShowOrderCounts();
        }
        //设置销量
        String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
        if (ValidateUtil.isNotNull(isShowSales) && isShowSales.equals("1")) {
            // A sellCountType of 0 shows the monthly count, any other value the total; e.g. 12
            // monthly orders plus 5 shown orders gives the monthly label, 17 and the unit text.
            if (sellCountType == 0) {
                if (item.getMonthOrderCount() != 0) {
                    int allMonth = item.getMonthOrderCount() + showOrderCount;
                    tv_orderCounts.setText(monthSaleCountStr + allMonth + danLiang);
                } else {
                    tv_orderCounts.setText(monthSaleCountStr + showOrderCount + danLiang);
                }
            } else {
                if (item.getOrderCounts() != 0) {
                    int allCount = item.getOrderCounts() + showOrderCount;
                    tv_orderCounts.setText(saleCountStr + allCount + danLiang);
                } else {
                    tv_orderCounts.setText(saleCountStr + showOrderCount + danLiang);
                }
            }
        } else {
            // With sales hidden by setting, the count view is removed from the layout.
            tv_orderCounts.setVisibility(View.GONE);
        }

        /**
         *距离
         */
        ShopListBeanV2.DataBean dataBean = item;
        // The route-based distance runs only when the reading-distance setting is 1 and the
        // SysSettingUtils version check passes; otherwise the length already on the bean is shown.
        if (1 - SharePreferenceMethodUtils.getIsRedingDistance() == 0
                && SysSettingUtils.isOverVersion(context, "4.4.55")) {
            calLengthAndPsMoney(dataBean, tv_distance, tv_delivery);
        } else {
            // Lengths are in km; a null length or one of 50 km or more leaves the distance blank.
            if (item.getLength() != null && item.getLength() < 50.0) {
                // Below 1 km the value is shown in metres as a double, e.g. 0.5 becomes "500.0m".
                if (item.getLength() < 1.0) {
                    tv_distance.setText((item.getLength() * 1000) + "m");
                } else {
                    tv_distance.setText(item.getLength() + "km");
                }
            } else {
                tv_distance.setText("");
            }
        }

        List<String> showGameList = null;
        try {
            // Each promotion name is wrapped in a ShopDetailsHD and drawn by the flow layout with
            // ShopHdItem rows.
            if (ValidateUtil.isAbsList(item.getShowGameList())) {
                flShophd.setVisibility(View.VISIBLE);
                showGameList = item.getShowGameList();
                ArrayList<ShopDetailsHD> shopHd = new ArrayList<>();
                for (String hdText : showGameList) {
                    ShopDetailsHD shopDetailsHD = new ShopDetailsHD(hdText);
                    shopHd.add(shopDetailsHD);
                }
                flShophd.setDatas(shopHd, ShopHdItem.class);
            } else {
                // INVISIBLE rather than GONE keeps the row height the same whether or not a shop
                // has promotions; any exception while filling is ignored.
                flShophd.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }

        // Tag 0, unknown values and null hide the badge.
        cv_shopTag.setVisibility(View.GONE);
        // Tags 1 to 6 each set a label and a color resource for the badge.
        if (item.getShopTag() != null) {
            switch (item.getShopTag()) {
                case 0:
                    cv_shopTag.setVisibility(View.GONE);
                    break;
                case 1:
                    tv_shopTag.setText("免配");
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(context.getResources().getColor(com.eltalin.common.R.color.freePeiSong));
                    break;
                case 2:
                    tv_shopTag.setText("买送");
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(context.getResources().getColor(com.eltalin.common.R.color.BuyAndSend));
                    break;
                case 3:
                    tv_shopTag.setText("五折");
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(context.getResources().getColor(com.eltalin.common.R.color.HalfOff));
                    break;
                case 4:
                    tv_shopTag.setText("优惠");
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(context.getResources().getColor(com.eltalin.common.R.color.Discount));
                    break;
                case 5:
                    tv_shopTag.setText("新店");
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(context.getResources().getColor(com.eltalin.common.R.color.NewShop));
                    break;
                case 6:
                    tv_shopTag.setText("品牌");
                    cv_shopTag.setVisibility(View.VISIBLE);
                    cv_shopTag.setCardBackgroundColor(context.getResources().getColor(com.eltalin.common.R.color.Brand));
                    break;
                default:
                    break;
            }
        }
        // The food safety grade is prefixed with its localized label; an empty or null grade
        // clears the text.
        if (!TextUtils.isEmpty(item.getFoodSafeLevel())) {
            tv_safety_grade.setText(foodSafetyGrade + item.getFoodSafeLevel());
        } else {
            tv_safety_grade.setText("");
        }

        //判断是否打烊
        if (item.getIsWork() == 1) {
            // The closed overlay shows for any isWork value other than 1.
            iv_dayang.setVisibility(View.GONE);
        } else {
            iv_dayang.setVisibility(View.VISIBLE);
        }
        //  直接用配送标签显示配送方式
        if (!TextUtils.isEmpty(deliveryFlag)) {
            // The delivery label is shown only when isSelfPost is 0; when deliveryFlag is empty,
            // the view is not touched at all.
            if (item.getIsSelfPost() != null) {
                if (item.getIsSelfPost() == 0) {
                    /*平台配送*/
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

        /**
         * 配送时间估算
         */
        try {
            // Estimated minutes are length in metres divided by 500 (scale argument 0) plus 30,
            // e.g. 2 km gives 2000 / 500 = 4, then 34.0; a null length throws and the catch leaves
            // the old text.
            Double pstime_v = DoubleUtil.sum(DoubleUtil.div(item.getLength() * 1000d, 500d, 0), 30d);
            tvPstime.setText( pstime_v + getString(com.eltalin.common.R.string.Minutes));
        } catch (Exception e) {
        }

    }

    /**
     * Reads a string resource through GetTextUtil using the adapter's context.
     */
    private String getString(int resid) {
        return GetTextUtil.getResText(context, resid);
    }

    /**
     * Gets the user's position and starts the distance lookup for one row; the results arrive
     * later on the bean and on the distance view.
     */
    private void calLengthAndPsMoney(ShopListBeanV2.DataBean dataBean, TextView distance, TextView psMoney) {
        // Tags the view with the bean it is bound to, so the later route callback can tell whether
        // the view still shows this shop.
        distance.setTag(R.id.tv_distance, dataBean);
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        // A position the user picked and saved is used first; only when latitude or longitude is
        // empty is a location fix requested.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            //计算距离
            Double latitude = JYMathDoubleUtils.str2Double(lat);
            Double longitude = JYMathDoubleUtils.str2Double(lng);
            doDistance(dataBean, distance, psMoney, latitude, longitude);
        } else { //定位
            // A new client is made for each lookup and kept in a final local, so the callback
            // destroys the client it belongs to even if the field has been replaced.
            final AMapLocationClient client = new AMapLocationClient(context);
            mLocationClient = client;
            AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode gives a single fix, after which the listener destroys the client.
            aMapLocationClientOption.setOnceLocation(true);
            mLocationClient.setLocationOption(aMapLocationClientOption);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null && ValidateUtil.isLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                        Double latitude = aMapLocation.getLatitude();
                        Double longitude = aMapLocation.getLongitude();
                        doDistance(dataBean, distance, psMoney, latitude, longitude);
                    }
                    // The client is destroyed even when the fix is null or has invalid
                    // coordinates, in which case no distance is worked out.
                    client.onDestroy();
                }
            });
            mLocationClient.startLocation();
        }
    }

    /**
     * Starts an asynchronous riding-route search from the shop's coordinates to the given user
     * position; all work on the result happens in onRideRouteSearched.
     */
    private void doDistance(ShopListBeanV2.DataBean dataBean, TextView tvdistance, TextView tvpsMoney, Double lat, Double lng) {
        double la = dataBean.getLat();
        double ln = dataBean.getLng();
        LatLonPoint mStartPoint = new LatLonPoint(la, ln);
        LatLonPoint mEndPoint = new LatLonPoint(lat, lng);
        // Only the riding query is sent, so only the ride callback does anything; the bus, drive
        // and walk callbacks are left empty.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        mRouteSearch = new RouteSearch(context);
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
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
                Log.d("高德骑行距离计算", String.valueOf(rideRouteResult));
                double displayLength = 0;//km
                // The first path's distance is taken in metres and divided by 1000 to give km,
                // then passed through DoubleUtil.changeDouble1, e.g. 2345 m becomes 2.345 before
                // that call.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (rideRouteResult.getPaths() != null && rideRouteResult.getPaths().size() > 0) {
                        displayLength = JYMathDoubleUtils.div(JYMathDoubleUtils.str2Double(rideRouteResult.getPaths().get(0).getDistance() + ""), 1000.0);
                        displayLength = DoubleUtil.changeDouble1(displayLength);
                    }
                }
                // A failed or empty route search shows "0.0m" and stores a length of 0 on the
                // bean. A row whose view now shows another shop is left alone.
                if (tvdistance.getTag(R.id.tv_distance) == dataBean) {
                    if (displayLength < 1) {
                        tvdistance.setText((displayLength * 1000) + "m");
                    } else {
                        tvdistance.setText(displayLength + "km");
                    }
                }
                // The length is stored on the bean even when the view has moved to another shop,
                // so a later bind of this bean can use it.
                dataBean.setLength(displayLength);
                // The fee is worked out from the same route length right after the length is
                // stored.
                calPSMoney(dataBean, displayLength, tvpsMoney);
            }
        });
        mRouteSearch.calculateRideRouteAsyn(query);
    }

    /**
     * Stores a distance-based delivery fee on the bean through setDistancePrice; no view text
     * changes here, and for fee types other than "2" and "3" nothing is stored.
     */
    private void calPSMoney(ShopListBeanV2.DataBean dataBean, double distance, TextView tvpsMoney) {
        // The fee type is read again from preferences here instead of using the field cached in
        // the constructor.
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
            Double yunfei = 0d;
            // Type "3" uses the shop's own fixed cost, free range and per-km cost, with extra km
            // rounded up the same way as in convert.
            if (distance > dataBean.getWithinDistance()) {
                Double endDistance = JYMathDoubleUtils.sub(distance, dataBean.getWithinDistance());
                endDistance = Math.ceil(endDistance);
                yunfei = JYMathDoubleUtils.add(dataBean.getFixedCost(), JYMathDoubleUtils.mul(endDistance, dataBean.getOneKmCost()));
            } else {
                yunfei = dataBean.getFixedCost();
            }
            dataBean.setDistancePrice(yunfei);
        } else if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("2")) {
            // Type "2" uses platform-wide values from preferences: a base fee, the km it covers,
            // and a charge per further started km.
            String shopDeliveryValue = SharePreferenceMethodUtils.getShopDeliveryValue();
            String shopDeliveryRange = SharePreferenceMethodUtils.getShopDeliveryRange();
            String shopDeliveryPre = SharePreferenceMethodUtils.getShopDeliveryPre();
            Double yunfei = JYMathDoubleUtils.str2Double(shopDeliveryValue);
            Double toKm = JYMathDoubleUtils.str2Double(shopDeliveryRange);
            Double plus = JYMathDoubleUtils.str2Double(shopDeliveryPre);
            // Example: base 4, range 3, per-km 1.5, distance 5.2 gives 2.2 extra km, rounded up to
            // 3, so the fee is 4 + 3 × 1.5 = 8.5.
            if (distance > toKm) {
                Double endDistance = JYMathDoubleUtils.sub(distance, toKm);
                endDistance = Math.ceil(endDistance);
                endDistance = JYMathDoubleUtils.add(yunfei, JYMathDoubleUtils.mul(endDistance, plus));
                // The total is rounded to one decimal and turned back into a string, so both
                // branches end in the same parse below.
                shopDeliveryValue = JYMathDoubleUtils.round(endDistance, 1) + "";
            }
            // If parsing the fee string throws, the stored price falls back to 0.
            try {
                dataBean.setDistancePrice(JYMathDoubleUtils.str2Double(shopDeliveryValue));
            } catch (Exception e) {
                dataBean.setDistancePrice(0d);
            }
        }
    }


}
