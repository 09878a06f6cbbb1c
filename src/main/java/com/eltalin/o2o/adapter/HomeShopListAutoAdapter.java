/*
 * Binds each shop record to a home-page card layout through BaseQuickAdapter, filling in the
 * image, name, delivery pricing, sales, distance, tags, promotions and a VR link. The constructor
 * reads display settings from shared preferences and localized labels once, and convert reuses
 * those cached values for every row. When route-based distance is enabled, convert hands off to
 * calLengthAndPsMoney. That method either uses the stored user coordinates or takes a one-shot
 * location fix, and then calls doDistance. doDistance requests a riding route asynchronously; its
 * callback writes the distance into the row and the item, then calls calPSMoney to store a
 * distance-based delivery price on the item. The distance TextView is tagged with its item, so a
 * late callback only updates text on a view still bound to that item.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.amap.api.services.route.RidePath;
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
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.WarpLinearLayout;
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
 * 主页店铺列表适配器
 */

public class HomeShopListAutoAdapter extends BaseQuickAdapter<ShopListBeanV2.DataBean, BaseViewHolder> {

    /**
     * Used for resources, toasts, web views and the location and route clients created later.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<ShopListBeanV2.DataBean> list;
    /**
     * Created here and replaced by a new client on each location-based distance lookup in
     * calLengthAndPsMoney.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Settings and localized labels cached at construction; convert concatenates them into row
     * text without re-reading them.
     */
    private String shopDeliveryPriceTypeStr, deliveryFlag, hasVRPanoramic, currency,
            charging_fee, danLiang, deliveryFee, monthSaleCountStr, saleCountStr, foodSafetyGrade, freeDistribution;
    /**
     * 0 selects the monthly order count for the sales line; any other value selects the total
     * order count.
     */
    private Integer sellCountType;
    private String sysSameLanguage;
    /**
     * When this is "1", the item's showOrderCounts is added to the displayed sales figure; it
     * defaults to "0" so the extra stays off if the preference read fails.
     */
    private String hasShowSellCount = "0";

    public HomeShopListAutoAdapter(Context context, List<ShopListBeanV2.DataBean> list) {
        super(R.layout.item_home_shop_list_v2, list);
        this.context = context;
        inflater = LayoutInflater.from(context);


        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);
        sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        if (sharePreferenceUtils != null) {
            // If any getter throws, the fields after it keep their defaults (null, or "0" for
            // hasShowSellCount).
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

        // Currency symbol prefixed to every price shown in a row.
        currency = sysCommon.getMoneyFlag(context);
        charging_fee = context.getResources().getString(com.eltalin.common.R.string.charging_fee);
        deliveryFee = context.getResources().getString(com.eltalin.common.R.string.Delivery_Fee);
        freeDistribution = context.getResources().getString(com.eltalin.common.R.string.Free_distribution);
        danLiang = context.getResources().getString(com.eltalin.common.R.string.Single);
        monthSaleCountStr = context.getResources().getString(com.eltalin.common.R.string.Sales_volume_month);
        saleCountStr = context.getResources().getString(com.eltalin.common.R.string.Sales_volume);
        foodSafetyGrade = context.getResources().getString(com.eltalin.common.R.string.Food_safety_grade);
        mLocationClient = new AMapLocationClient(context);

    }

    /**
     * Called for every bound row. Because view holders are reused between rows, most branches set
     * both a shown state and an empty or hidden state, so values from a previously bound shop do
     * not linger.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopListBeanV2.DataBean item) {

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
        FlowLayout itemNewsearchFlHd = helper.getView(R.id.item_newsearch_fl_hd);
        TextView tv_isdaodian = helper.getView(R.id.tv_isdaodian);


        // Loads through the application context, caches the source image, decodes at 200x200 and
        // falls back to icon_no_pic on failure.
        Glide.with(MyApplication.getInstance())
                .load(item.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(200, 200)
                .error(R.drawable.icon_no_pic)
                .into(iv_image);

        tv_name_address.setText(item.getShopName());
        // For any language setting other than "cn", the name comes from getShopNameLang via
        // LanguageUtils; this overwrites the plain name set just above.
        if (!"cn".equals(sysSameLanguage)) {
            tv_name_address.setText(LanguageUtils.getGsonString(item.getShopNameLang(), context));
        } else {
            tv_name_address.setText(item.getShopName());
        }
        // 配送
        if (1 == item.getIsPeiSong()) {
            // 是否免配
            Double noDeliveryMoney = 0.0;
            // Free-delivery case: freeYunFeiMoney is exactly -1 and the threshold freeYunFei is
            // positive. The row shows the free-distribution label in blue. For example, a
            // threshold of 30.0 appends "(" + Satisfy + "30.0" + Exempt + ")".
            if (item.getFreeYunFeiMoney() != null && item.getFreeYunFeiMoney() == -1
                    && item.getFreeYunFei() != null
                    && item.getFreeYunFei() > 0) {
                String limit_Free_Delivery = "";
                Double freeYunFeiNum = item.getFreeYunFei();
                // Always true here, since the outer condition already requires a positive
                // threshold.
                if (freeYunFeiNum > 0) {
                    limit_Free_Delivery = "("
                            + GetTextUtil.getResText(context, com.eltalin.common.R.string.Satisfy)
                            + freeYunFeiNum
                            + GetTextUtil.getResText(context, R.string.Exempt) + ")";
                }
                // Minimum order line: the currency, then startFree, then the charging_fee label.
                tv_appointmentTime.setText(currency + item.getStartFree()
                        + charging_fee);
                tv_delivery.setText(freeDistribution
                        + limit_Free_Delivery);
                tv_delivery.setTextColor(ContextCompat.getColor(context,
                        com.eltalin.common.R.color.blue_48B9));
            } else {


                Double yunfei;

                // Price type "3" is tiered: fixedCost covers up to withinDistance, and each
                // started unit beyond it adds oneKmCost. Any other type uses the server-provided
                // yunfei.
                if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                    // 阶梯控制
                    double distance = ShopUtils.getDistance(context, "" + item.getLat(), "" + item.getLng());
                    // Example: withinDistance 3, distance 4.2, fixedCost 5, oneKmCost 2. The
                    // excess is 1.2, which ceil raises to 2, so the fee is 5 + 2*2 = 9.0. A
                    // distance at or under withinDistance, or a withinDistance that fails
                    // isAbsDouble, charges fixedCost only.
                    if (ValidateUtil.isAbsDouble(item.getWithinDistance()) && distance > item.getWithinDistance()) {
                        Double beyondDistance = JYMathDoubleUtils.sub(distance, item.getWithinDistance());
                        Double beyondKm = Math.ceil(beyondDistance);
                        yunfei = JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(item.getFixedCost() + ""), JYMathDoubleUtils.mul(beyondKm, item.getOneKmCost()));
                    } else {
                        yunfei = item.getFixedCost();
                    }
                } else {
                    yunfei = item.getYunfei();
                }

                tv_appointmentTime.setText(currency + item.getStartFree()
                        + charging_fee);

                Double freeYunFeiNum = item.getFreeYunFei();

                Double freeYunFeiMoney = item.getFreeYunFeiMoney();

                String limit_Free_Delivery = "";
                // The reduction suffix appears only when both the threshold and the reduction are
                // positive. For example, 30.0 and 5.0 give "(" + Satisfy + "30.0" + Less + "5.0" +
                // ")".
                if (freeYunFeiNum != null && freeYunFeiNum > 0
                        && freeYunFeiMoney != null && freeYunFeiMoney > 0) {

                    limit_Free_Delivery = "("
                            + GetTextUtil.getResText(context, com.eltalin.common.R.string.Satisfy) + freeYunFeiNum
                            + GetTextUtil.getResText(context, com.eltalin.common.R.string.Less) + freeYunFeiMoney + ")";
                }
                // Doubles are concatenated with Java's default formatting, so a fee of 9 shows as
                // "9.0".
                tv_delivery.setText(deliveryFee + currency + yunfei
                        + limit_Free_Delivery);

                tv_delivery.setTextColor(ContextCompat.getColor(context,
                        com.eltalin.common.R.color.gray_9));
            }

        } else if (item.getIsDaoDian() != null && 1 == item.getIsDaoDian()) {
            String appointMentTime = item.getAppointmentTime();
            tv_appointmentTime.setText("可预订  " + appointMentTime);
            tv_delivery.setText("");
        } else {
            tv_appointmentTime.setText("");
            tv_delivery.setText("");
        }

        // hasVRPanoramic is a single global setting, so the VR label shows on every row or on
        // none; the click handler below checks each shop's own URL.
        if (hasVRPanoramic.equals("1")) {
            tv_vr.setVisibility(View.VISIBLE);
        } else {
            tv_vr.setVisibility(View.GONE);
        }

        // The star value is parsed from its string form. If parsing throws, the bar keeps whatever
        // rating it already had.
        tv_score.setText(item.getScore() + "");// 评分
        try {
            rb_xingxing.setRating(Float.parseFloat(item.getStar()+""));
        } catch (Exception e) {
        }
        // The extra display count applies only when the global flag is "1" and the item has a
        // value; otherwise it is 0.
        int showOrderCount = 0;
        if (null != item.getShowOrderCounts() &&
                "1".equals(hasShowSellCount)) {
            showOrderCount = item.getShowOrderCounts();
        }

        // Unlike the other settings, this one is read again for each row.
        String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
        if (ValidateUtil.isNotNull(isShowSales)
                && isShowSales.equals("1")) {
            // Example: monthly count 120 and showOrderCount 30 give monthSaleCountStr + "150" +
            // danLiang. A zero count shows just the extra, for example "30".
            if (sellCountType == 0) {
                if (item.getMonthOrderCount() != 0) {
                    int sellCount = Integer.parseInt(item.getMonthOrderCount() + "") + showOrderCount;
                    tv_orderCounts.setText(monthSaleCountStr + sellCount + danLiang);
                } else {
                    tv_orderCounts.setText(monthSaleCountStr + showOrderCount + danLiang);
                }
            } else {
                if (item.getOrderCounts() != 0) {
                    int sellCount = item.getOrderCounts() + showOrderCount;
                    tv_orderCounts.setText(saleCountStr + sellCount + danLiang);
                } else {
                    tv_orderCounts.setText(saleCountStr + showOrderCount + danLiang);
                }
            }
        } else {
            // The sales line is hidden whenever sales display is not "1".
            tv_orderCounts.setVisibility(View.GONE);
        }


        // The tag lets the asynchronous route callback check that this view still shows this item
        // before writing text.
        tv_distance.setTag(R.id.tv_distance, item);
        //是否启用商家列表显示配送距离，0否1是
        if (1 - SharePreferenceMethodUtils.getIsRedingDistance() == 0 && SysSettingUtils.isOverVersion(context, "4.4.55")) {
            calLengthAndPsMoney(item, tv_distance, tv_delivery);
        } else {
            if (item.getLength() != null && item.getLength() < 50) {
                if (item.getLength() < 1) {
                    tv_distance.setText((item.getLength() * 1000) + "m");
                } else {
                    tv_distance.setText(item.getLength()
                            + "km");
                }

            } else {
                tv_distance.setText("");
            }

        }

        // Subtracting 1 and comparing with 0 means the in-store label shows only when the flag is
        // exactly 1.
        if (item.getIsDaoDian() != null && item.getIsDaoDian() - 1 == 0) {
            tv_isdaodian.setVisibility(View.VISIBLE);
        } else {
            tv_isdaodian.setVisibility(View.GONE);
        }

        // Each promotion string is wrapped in a ShopDetailsHD and rendered by the FlowLayout using
        // ShopHdItem views. An exception here is swallowed, leaving the layout in its current
        // state.
        try {
            if (ValidateUtil.isAbsList(item.getShowGameList())) {
                itemNewsearchFlHd.setVisibility(View.VISIBLE);
                List<String> stringList = item.getShowGameList();
                ArrayList<ShopDetailsHD> shops = new ArrayList<>();
                for (String hdContent : stringList) {
                    ShopDetailsHD shop = new ShopDetailsHD(hdContent);
                    shops.add(shop);
                }
                itemNewsearchFlHd.setDatas(shops, ShopHdItem.class);
            } else {
                itemNewsearchFlHd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // Tag codes 1 to 6 each set a label and a colour. 0, other codes and null hide the tag.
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
                    cv_shopTag.setVisibility(View.GONE);
                    break;
            }
        } else {
            cv_shopTag.setVisibility(View.GONE);
        }

        // The grade label and level are shown only when the level is non-empty; otherwise the text
        // is cleared.
        if (!TextUtils.isEmpty(item.getFoodSafeLevel())) {
            tv_safety_grade.setText(foodSafetyGrade
                    + item.getFoodSafeLevel());
        } else {
            tv_safety_grade.setText("");
        }

        // iv_dayang is shown for any isWork value other than 1.
        if (item.getIsWork() == 1) {
            iv_dayang.setVisibility(View.GONE);
        } else {
            iv_dayang.setVisibility(View.VISIBLE);
        }

        // 显示是否有该店派送员
        if (!TextUtils.isEmpty(deliveryFlag)) {
            if (item.getIsSelfPost() != null) { // 是否有该店配送员 0是 1否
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

        // A new listener is set on each bind and captures this row's item. A click opens the
        // item's VR URL in a web view titled with the shop name, or shows a toast when the shop
        // has no URL.
        tv_vr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getVrUrl())) {
                    WebViewUtils.openNetWebView(context, item.getVrUrl(), item.getShopName());
                } else {
                    ToastUtil.showToast(context, "此店铺尚未设置vr全景");
                }

            }
        });
    }

    /**
     * Replaced by each doDistance call. Each listener closes over its own item and view, so
     * replacing this field does not redirect earlier callbacks.
     */
    private RouteSearch mRouteSearch;

    /**
     * Uses the user-selected coordinates when both are present. If either is empty, it runs a
     * single high-accuracy location fix and computes the route from that position.
     */
    private void calLengthAndPsMoney(ShopListBeanV2.DataBean item, TextView tvdistance, TextView tvpsMoney) {
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            // A fresh client per call, captured in client, so the listener stops and destroys the
            // instance that delivered the fix even after mLocationClient has been replaced for
            // another row.
            mLocationClient = new AMapLocationClient(context);
            final AMapLocationClient client = mLocationClient;
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为单次定位
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // The route search starts only for coordinates that pass isLatLng. The
                        // client is stopped and destroyed in every case, including a null
                        // location.
                        if (ValidateUtil.isLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                            doDistance(item, tvdistance, tvpsMoney, aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        }
                    }
                    client.stopLocation();
                    client.onDestroy();
                }
            });
            mLocationClient.startLocation();
        } else {
            // The stored coordinate strings are converted with str2Double before the route search.
            Double userLat = JYMathDoubleUtils.str2Double(lat);
            Double userLng = JYMathDoubleUtils.str2Double(lng);
            doDistance(item, tvdistance, tvpsMoney, userLat, userLng);
        }

    }

    /**
     * 距离算法
     */
    private void doDistance(ShopListBeanV2.DataBean item, TextView tvdistance, TextView tvpsMoney, Double userLat, Double userLng) {
        // Builds a riding route query from the shop's position to the user's position. The result
        // arrives asynchronously in the listener, after convert has returned.
        double latitude = item.getLat();
        double longitude = item.getLng();
        LatLonPoint mStartPoint = new LatLonPoint(latitude, longitude);
        LatLonPoint mEndPoint = new LatLonPoint(userLat, userLng);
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

            // Of the four callbacks, only this one has a body, matching the riding query sent
            // above.
            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
                Log.d("高德骑行距离计算", rideRouteResult.toString());
                // distanceS stays 0 when the search fails or returns no paths, so that case shows
                // "0.0m" and stores a length of 0. Otherwise the first path's metres are divided
                // by 1000 (2345 m gives 2.345) and then passed through DoubleUtil.changeDouble1.
                double distanceS = 0;
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (rideRouteResult.getPaths() != null) {
                        if (rideRouteResult.getPaths().size() > 0) {
                            RidePath ridePath = rideRouteResult.getPaths().get(0);
                            float distance = ridePath.getDistance();
                            distanceS = JYMathDoubleUtils.div(JYMathDoubleUtils.str2Double(distance + ""), 1000);
                            distanceS = DoubleUtil.changeDouble1(distanceS);
                        }
                    }
                }
                // Identity comparison against the tag. If the view has been rebound to another
                // item, its text is left alone.
                if (tvdistance.getTag(R.id.tv_distance) == item) {
                    if (distanceS < 1) {
                        tvdistance.setText((distanceS * 1000) + "m");
                    } else {
                        tvdistance.setText(distanceS + "km");
                    }
                }
                // The length and the delivery price are stored on the item even when its row is no
                // longer showing it.
                item.setLength(distanceS);
                calPSMoney(item, distanceS, tvpsMoney);
            }
        });
        mRouteSearch.calculateRideRouteAsyn(query);
    }

    //计算配送费
    private void calPSMoney(ShopListBeanV2.DataBean item, double distanceS, TextView tvpsMoney) {
        // The price type is read fresh from preferences here rather than taken from the cached
        // field.
        String shopDeliveryPriceType = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        if (!TextUtils.isEmpty(shopDeliveryPriceType) && shopDeliveryPriceType.equals("3")) {

            Double distancePrice = 0.0;
            // Same tiered rule as in convert. Example: withinDistance 2, distance 3.5, fixedCost
            // 4, oneKmCost 1.5. The excess 1.5 becomes 2 after ceil, so the price is 4 + 2*1.5 =
            // 7.0.
            if (distanceS > item.getWithinDistance()) {
                Double beyondDistance = JYMathDoubleUtils.sub(distanceS, item.getWithinDistance());
                 beyondDistance = Math.ceil(beyondDistance);
                distancePrice = JYMathDoubleUtils.add(item.getFixedCost(), JYMathDoubleUtils.mul(beyondDistance, item.getOneKmCost()));
            }else {
                distancePrice = item.getFixedCost();
            }
            item.setDistancePrice(distancePrice);
        } else if (!TextUtils.isEmpty(shopDeliveryPriceType) && shopDeliveryPriceType.equals("2")) {
            // 距离控制
            String shopDeliveryValue = SharePreferenceMethodUtils.getShopDeliveryValue(); //店铺按距离收费，基础距离以内的收费金额  originPrice
            String shopDeliveryRange = SharePreferenceMethodUtils.getShopDeliveryRange(); //店铺按距离收费，基础距离的公里数  subLength
            String shopDeliveryPre = SharePreferenceMethodUtils.getShopDeliveryPre();      // 店铺按距离收费，超出基础距离后每公里的收费  addPrice
            // Distance type "2": the base price covers up to the base range, and each started unit
            // beyond it adds the per-unit charge, rounded to one decimal. Example: value 5, range
            // 3, per-unit 1.5, distance 4.2. The excess 1.2 becomes 2 after ceil, so the fee is 5
            // + 3 = 8.0.
            Double originPrice = JYMathDoubleUtils.str2Double(shopDeliveryValue);
            Double subLength = JYMathDoubleUtils.str2Double(shopDeliveryRange);
            Double addPrice = JYMathDoubleUtils.str2Double(shopDeliveryPre);
            // Within the base range, the raw preference string is kept as the fee and converted
            // below.
            String yunfei = shopDeliveryValue;

            if (distanceS > subLength) {
                Double sub = JYMathDoubleUtils.sub(distanceS, subLength);
                sub = Math.ceil(sub);
                Double distanceFee = JYMathDoubleUtils.round(JYMathDoubleUtils.add(originPrice, JYMathDoubleUtils.mul(sub, addPrice)), 1);
                yunfei = "" + distanceFee;
            }
            // If converting the fee throws, the stored price falls back to 0.0.
            try {
                item.setDistancePrice(JYMathDoubleUtils.str2Double(yunfei));
            } catch (Exception e) {
                item.setDistancePrice(0.0);
            }
        }
    }

    class ViewHolder {
        WarpLinearLayout ll_nearby_shop;
        ImageView iv_image;
        ImageView iv_image1;
        ImageView iv_image2;
        ImageView iv_image3;
        ImageView iv_image4;
        TextView tv_name_address;
        TextView tv_score;
        TextView tv_orderCounts;
        TextView tv_appointmentTime;
        TextView tv_delivery;
        TextView tv_distance;
        RatingBar rb_xingxing;
        TextView tv_safety_grade;
        RecyclerView recyclerView;
        TextView tv_peisong;
        ImageView iv_dayang;
        TextView tv_vr;
        TextView tv_shopTag;
        CardView cv_shopTag;
        TextView tv_isdaodian;
    }
}
