/*
 * Binds a list of shop records into home-page list rows and, where settings allow, works out each
 * shop's riding distance and delivery price. setData copies incoming records into the adapter's
 * own list, rounding scores and building promotion-rule names, and getView fills a recycled
 * ViewHolder row from each record. The constructor reads preference-derived settings and localized
 * strings once, and every row shares them. When a preference flag and a version check both pass,
 * calLengthAndPsMoney gets the user's coordinates from a saved preference or a one-shot AMap fix,
 * and doDistance asks for a riding route. The route callback writes the distance into the row and
 * the bean, then calPSMoney stores a delivery price on the bean; the distance TextView's tag holds
 * the bean it was bound for.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.eltalin.common.R;
import com.eltalin.common.widget.FlowLayout;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.bean.ShopDetailsHD;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.ShopUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.eltalin.o2o.widget.ShopHdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @DES 首页商铺列表适配器
 */

public class HomeShopListAdapterV2 extends ShopListBaseAdapter {
    /**
     * Used for resources, preferences, the location client, route search, the VR web view and
     * toasts, so every row and async callback depends on it.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * With the first constructor this is the caller's own list; setData clears and refills it in
     * place, so the caller's list changes with it.
     */
    private List<ShopListBeanV2.DataBean> list;
    /**
     * getView compares it with "cn": "cn" shows the plain shop name, and any other value,
     * including null, shows the localized name.
     */
    private String sysSameLanguage;
    /**
     * Delivery pricing mode from preferences; getView treats "3" as distance-based pricing that
     * uses the shop's own fixed cost, free range and per-kilometre cost.
     */
    private String shopDeliveryPriceTypeStr;
    private Integer sellCountType;//类型  0月下单 1总下单
    /**
     * Label shown in tv_peisong for shops whose self-post flag is 0; when it is empty getView
     * leaves tv_peisong's visibility and text untouched.
     */
    private String deliveryFlag;
    private String currency;
    private String charging_fee;
    private String deliveryFee;
    private String freeDistribution;
    private String danLiang;
    private String monthSaleCountStr;
    private String saleCountStr;
    private String foodSafetyGrade;

    /**
     * A global switch, not a per-shop one: "1" shows the VR label on every row.
     */
    private String hasVRPanoramic;
    /**
     * Created in each constructor; calLengthAndPsMoney replaces it with a fresh client whenever it
     * needs a location fix.
     */
    private AMapLocationClient mLocationClient;
    private RouteSearch mRouteSearch;
    /**
     * Starts at "0" so the extra showOrderCounts is not added unless the preference read below
     * returns "1".
     */
    private String hasShowSellCount = "0";

    /**
     * Reads preferences in a fixed order inside one try, so if a getter throws, the fields after
     * it keep their defaults (null, or "0" for hasShowSellCount).
     */
    public HomeShopListAdapterV2(Context context, List<ShopListBeanV2.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        SharePreferenceUtils preferenceUtils = new SharePreferenceUtils(context);
        // Read outside the try block, so a failure here is not caught and ends the constructor.
        sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        if (preferenceUtils != null) {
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
        // Currency symbol, used as a prefix on the minimum-order and delivery-fee texts.
        currency = sysCommon.getMoneyFlag(context);
        // Resource strings are resolved once here, so rows built later keep the language that was
        // active when the adapter was created.
        charging_fee = context.getResources().getString(R.string.charging_fee);
        deliveryFee = context.getResources().getString(R.string.Delivery_Fee);
        freeDistribution = context.getResources().getString(R.string.Free_distribution);
        danLiang = context.getResources().getString(R.string.Single);
        monthSaleCountStr = context.getResources().getString(R.string.Sales_volume_month);
        saleCountStr = context.getResources().getString(R.string.Sales_volume);
        foodSafetyGrade = context.getResources().getString(R.string.Food_safety_grade);
        mLocationClient = new AMapLocationClient(context);
    }

    /**
     * Leaves list null until setData creates it; in the meantime getCount reports 0, so no row is
     * requested.
     */
    public HomeShopListAdapterV2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        SharePreferenceUtils preferenceUtils = new SharePreferenceUtils(context);
        sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        if (preferenceUtils != null) {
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
        currency = sysCommon.getMoneyFlag(context);
        charging_fee = context.getResources().getString(R.string.charging_fee);
        deliveryFee = context.getResources().getString(R.string.Delivery_Fee);
        freeDistribution = context.getResources().getString(R.string.Free_distribution);
        danLiang = context.getResources().getString(R.string.Single);
        monthSaleCountStr = context.getResources().getString(R.string.Sales_volume_month);
        saleCountStr = context.getResources().getString(R.string.Sales_volume);
        foodSafetyGrade = context.getResources().getString(R.string.Food_safety_grade);
        mLocationClient = new AMapLocationClient(context);
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    @Override
    public void setData(List<ShopListBeanV2.DataBean> data) {
        // A list with items is cleared in place, and a null list is replaced by a new ArrayList;
        // an empty non-null list is reused as it is.
        if (ValidateUtil.isAbsList(list)) {
            list.clear();
        } else {
            if (list == null) {
                list = new ArrayList<>();
            }
        }
        // Null or empty input leaves the list empty, and notifyDataSetChanged still runs so the
        // view clears.
        if (ValidateUtil.isAbsList(data)) {
            for (int i = 0; i < data.size(); i++) {
                ShopListBeanV2.DataBean dataBean = data.get(i);
                if (dataBean != null) {
                    // Only positive scores are rounded to one decimal place; null, zero and
                    // negative scores are stored unchanged.
                    if (dataBean.getScore() != null && dataBean.getScore() > 0) {
                        dataBean.setScore(JYMathDoubleUtils.round(dataBean.getScore(), 1));
                    }
                    // A promotion list already supplied by the record is kept; only when it is
                    // missing or empty are names collected from the game rules.
                    boolean hasShowGameList = ValidateUtil.isAbsList(dataBean.getShowGameList());
                    if (!hasShowGameList) {
                        List<ShopListBeanV2.DataBean.GameListBean> gameList = data.get(i).getGameList();
                        if (ValidateUtil.isAbsList(gameList)) {
                            // One ruleNames list collects names across all games in order.
                            // setShowGameList is handed that same list after each game that has
                            // rules, so the bean ends up with the names from every such game. Null
                            // rules and null or blank names are skipped.
                            List<String> ruleNames = new ArrayList<>();
                            for (int j = 0; j < gameList.size(); j++) {
                                if (gameList.get(j) != null) {
                                    List<PlatformListBeanV2.DataBean.RuleListBean> ruleList = gameList.get(j).getRuleList();
                                    if (ValidateUtil.isAbsList(ruleList)) {
                                        for (int k = 0; k < ruleList.size(); k++) {
                                            if (ruleList.get(k) != null) {
                                                String name = ruleList.get(k).getName();
                                                if (!ValidateUtil.isNull(name)) {
                                                    ruleNames.add(name);
                                                }
                                            }
                                        }
                                        dataBean.setShowGameList(ruleNames);
                                    }
                                }
                            }
                        }
                    }
                    // Null records are dropped, so a record's position in list can be lower than
                    // its index in data.
                    list.add(dataBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as after the second constructor, counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; the ListView only asks for positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across calls to setData.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (list == null && list.size() == 0) {
            convertView = inflater.inflate(com.melladex.yunsong.R.layout.item_common_empty, null);
        } else {
            // Rows come from item_home_shop_list_v2 and are recycled. Every view set below must be
            // assigned on each branch, or a recycled row shows values left from an earlier shop.
            ViewHolder viewHolder;
            // Views are looked up only when a new row is inflated and cached in a ViewHolder
            // stored as the row's tag; a recycled row takes its holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(com.melladex.yunsong.R.layout.item_home_shop_list_v2, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_image = (ImageView) convertView.findViewById(com.melladex.yunsong.R.id.iv_image);
                viewHolder.iv_image1 = (ImageView) convertView.findViewById(com.melladex.yunsong.R.id.iv_image1);
                viewHolder.iv_image2 = (ImageView) convertView.findViewById(com.melladex.yunsong.R.id.iv_image2);
                viewHolder.iv_image3 = (ImageView) convertView.findViewById(com.melladex.yunsong.R.id.iv_image3);
                viewHolder.iv_image4 = (ImageView) convertView.findViewById(com.melladex.yunsong.R.id.iv_image4);
                viewHolder.tv_name_address = (TextView) convertView.findViewById(com.melladex.yunsong.R.id.tv_name_address);
                viewHolder.tv_score = (TextView) convertView.findViewById(com.melladex.yunsong.R.id.tv_score);
                viewHolder.tv_orderCounts = (TextView) convertView.findViewById(com.melladex.yunsong.R.id.tv_orderCounts);
                viewHolder.tv_appointmentTime = (TextView) convertView.findViewById(com.melladex.yunsong.R.id.tv_appointmentTime);
                viewHolder.tv_delivery = (TextView) convertView.findViewById(com.melladex.yunsong.R.id.tv_delivery);
                viewHolder.tv_distance = convertView.findViewById(com.melladex.yunsong.R.id.tv_distance);
                viewHolder.rb_xingxing = (RatingBar) convertView.findViewById(com.melladex.yunsong.R.id.rb_xingxing);
                viewHolder.tv_peisong = convertView.findViewById(com.melladex.yunsong.R.id.tv_peisong);
                viewHolder.tv_safety_grade = convertView.findViewById(com.melladex.yunsong.R.id.tv_safety_grade);
                viewHolder.iv_dayang = convertView.findViewById(com.melladex.yunsong.R.id.iv_dayang);
                viewHolder.tv_vr = convertView.findViewById(com.melladex.yunsong.R.id.tv_vr);
                viewHolder.tv_shopTag = convertView.findViewById(com.melladex.yunsong.R.id.tv_shopTag);
                viewHolder.cv_shopTag = convertView.findViewById(com.melladex.yunsong.R.id.cv_shopTag);
                viewHolder.flShophd = (FlowLayout) convertView.findViewById(com.melladex.yunsong.R.id.fl_shophd);
                viewHolder.tv_isdaodian = convertView.findViewById(com.melladex.yunsong.R.id.tv_isdaodian);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Glide runs against the application instance, caches the source image on disk,
            // decodes at 200 by 200 pixels, and shows icon_no_pic if loading fails.
            Glide.with(MyApplication.getInstance())
                    .load(list.get(position).getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(200, 200)
                    .error(com.melladex.yunsong.R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image);
            // Replaced at once by the language branch below, which sets the name on both paths.
            viewHolder.tv_name_address.setText(list.get(position).getShopName());
            // Any language other than "cn" shows the name LanguageUtils picks out of the
            // shopNameLang value for the current context.
            if (!"cn".equals(sysSameLanguage)) {
                viewHolder.tv_name_address.setText(LanguageUtils.getGsonString(list.get(position).getShopNameLang(), context));
            } else {
                viewHolder.tv_name_address.setText(list.get(position).getShopName());
            }
            //是否配送
            if (1 == list.get(position).getIsPeiSong()) {
                // The free-delivery branch needs freeYunFeiMoney to be exactly -1 and freeYunFei
                // to be positive; any other combination falls to the priced branch.
                Double peiSongMoney = 0D;
                //免配送
                if (list.get(position).getFreeYunFeiMoney() != null && list.get(position).getFreeYunFeiMoney() == -1
                        && list.get(position).getFreeYunFei() != null && list.get(position).getFreeYunFei() > 0) {
                    //免配送
                    Double freeYunFei = list.get(position).getFreeYunFei();
                    // The note reads Satisfy, then the threshold, then Exempt; with freeYunFei 30
                    // it becomes "(" + Satisfy + "30.0" + Exempt + ")".
                    String thresholdNote = "";
                    if (freeYunFei > 0) {
                        thresholdNote = "(" + GetTextUtil.getResText(context, R.string.Satisfy) + freeYunFei + GetTextUtil.getResText(context, com.melladex.yunsong.R.string.Exempt) + ")";
                    }
                    // The minimum-order line is currency, then startFree, then charging_fee, and
                    // it is the same in both delivery branches.
                    viewHolder.tv_appointmentTime.setText(currency + list.get(position).getStartFree() + charging_fee);
                    viewHolder.tv_delivery.setText(freeDistribution + thresholdNote);
                    // Blue marks free delivery; the priced branch below switches the colour back
                    // to gray, so a recycled row does not keep the blue.
                    viewHolder.tv_delivery.setTextColor(ContextCompat.getColor(context, R.color.blue_48B9));
                } else {
                    // Mode "3" prices by the distance ShopUtils.getDistance reports between the
                    // user and the shop's coordinates. For example, length 3.4 with withinDistance
                    // 3, fixedCost 4 and oneKmCost 2 gives ceil(0.4) = 1, and 4 + 1 × 2 = 6.
                    if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
                        double length = ShopUtils.getDistance(context, list.get(position).getLat() + "", list.get(position).getLng() + "");
                        // When the shop has no usable free range, or the distance is inside it,
                        // the fee is the fixed cost alone.
                        if (ValidateUtil.isAbsDouble(list.get(position).getWithinDistance())) {
                            if (length > list.get(position).getWithinDistance()) {
                                Double overDistance = list.get(position).getWithinDistance();
                                overDistance = Math.ceil(JYMathDoubleUtils.sub(length, overDistance));
                                peiSongMoney = JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(list.get(position).getFixedCost() + ""),
                                        JYMathDoubleUtils.mul(overDistance, list.get(position).getOneKmCost()));
                            } else {
                                peiSongMoney = list.get(position).getFixedCost();
                            }
                        } else {
                            peiSongMoney = list.get(position).getFixedCost();
                        }
                    } else {
                        // Any mode other than "3", including an empty one, takes the flat fee
                        // stored on the record.
                        peiSongMoney = list.get(position).getYunfei();
                    }
                    viewHolder.tv_appointmentTime.setText(currency + list.get(position).getStartFree() + charging_fee);
                    //满足条件配送费
                    Double freeYunFei = list.get(position).getFreeYunFei();
                    Double freeYunFeiMoney = list.get(position).getFreeYunFeiMoney();
                    String thresholdNote = "";
                    // The reduction note is added only when both the threshold and the reduced fee
                    // are positive; otherwise the text shows the plain fee.
                    if (freeYunFei != null && freeYunFei > 0 && freeYunFeiMoney != null && freeYunFeiMoney > 0) {
                        thresholdNote = "(" + GetTextUtil.getResText(context, R.string.Satisfy)
                                + freeYunFei + GetTextUtil.getResText(context, R.string.Less)
                                + freeYunFeiMoney + ")";
                    }
                    viewHolder.tv_delivery.setText(deliveryFee
                            + currency + peiSongMoney + thresholdNote);
                    viewHolder.tv_delivery.setTextColor(ContextCompat.getColor(context, R.color.gray_9));
                }

            } else if (list.get(position).getIsDaoDian() != null && 1 == list.get(position).getIsDaoDian()) {
                // A shop that does not deliver but takes store visits shows a fixed reservation
                // label followed by its appointment time, and the delivery text is cleared.
                viewHolder.tv_appointmentTime.setText("可预订" + "  " + list.get(position).getAppointmentTime());
                viewHolder.tv_delivery.setText("");
            } else {
                // Both texts are cleared so a recycled row does not show the previous shop's
                // delivery details.
                viewHolder.tv_appointmentTime.setText("");
                viewHolder.tv_delivery.setText("");
            }
            if (hasVRPanoramic.equals("1")) {
                viewHolder.tv_vr.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_vr.setVisibility(View.GONE);
            }
            // The score was rounded to one decimal place in setData and is shown as is.
            viewHolder.tv_score.setText(list.get(position).getScore() + "");
            try {
                // The star value is parsed from its string form; any parse failure is ignored, so
                // the bar keeps whatever rating it already had.
                viewHolder.rb_xingxing.setRating(Float.parseFloat(list.get(position).getStar() + ""));
            } catch (Exception e) {

            }
            // The extra showOrderCounts is added only when the record has it and hasShowSellCount
            // is "1". For example, monthOrderCount 120 plus showOrderCounts 30 shows 150.
            int showOrderCounts = 0;
            if (list.get(position).getShowOrderCounts() != null) {
                if ("1".equals(hasShowSellCount)) {
                    showOrderCounts = list.get(position).getShowOrderCounts();
                }
            }
            // Read from preferences on each bind rather than cached like the other settings, so a
            // change takes effect on the next scroll.
            String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
            if (ValidateUtil.isNotNull(isShowSales) && isShowSales.equals("1")) {
                // 0 selects the monthly count with the monthly label; any other value selects the
                // total count with the plain sales label.
                if (sellCountType == 0) {
                    if (list.get(position).getMonthOrderCount() != 0) {
                        int sellCount = list.get(position).getMonthOrderCount() + showOrderCounts;
                        viewHolder.tv_orderCounts.setText(monthSaleCountStr + sellCount + danLiang);
                    } else {
                        viewHolder.tv_orderCounts.setText(monthSaleCountStr + showOrderCounts + danLiang);
                    }
                } else {
                    if (list.get(position).getOrderCounts() != 0) {
                        int sellCount = list.get(position).getOrderCounts() + showOrderCounts;
                        viewHolder.tv_orderCounts.setText(saleCountStr + sellCount + danLiang);
                    } else {
                        viewHolder.tv_orderCounts.setText(saleCountStr + showOrderCounts + danLiang);
                    }
                }
            } else {
                viewHolder.tv_orderCounts.setVisibility(View.GONE);
            }
            // 计算距离，配送费
            ShopListBeanV2.DataBean bean = list.get(position);
            boolean redingDistance = false;
            // The distance flag counts as on only when the stored value equals 1.
            if ((SharePreferenceMethodUtils.getIsRedingDistance() - 1) == 0) {
                redingDistance = true;
            }
            // The bean is stored as the TextView's tag before the async lookup starts; the route
            // callback writes text only if the tag still holds this bean, so a recycled row is not
            // overwritten by a late result.
            viewHolder.tv_distance.setTag(bean);
            // Both the preference flag and SysSettingUtils.isOverVersion must pass before a live
            // route distance is requested; otherwise the record's stored length is shown.
            if (redingDistance
                    && SysSettingUtils.isOverVersion(context, "4.4.55")) {
                calLengthAndPsMoney(bean, viewHolder.tv_distance, viewHolder.tv_delivery);

            } else {
                // Stored lengths under 50 km are shown, and below 1 km they switch to metres; for
                // example 0.5 becomes "500.0m" and 2.5 becomes "2.5km".
                if (list.get(position).getLength() != null && list.get(position).getLength() < 50) {
                    if (list.get(position).getLength() < 1) {
                        viewHolder.tv_distance.setText(list.get(position).getLength() * 1000 + "m");
                    } else {
                        viewHolder.tv_distance.setText(list.get(position).getLength() + "km");
                    }
                } else {
                    // A null length, or one of 50 km or more, leaves the distance blank.
                    viewHolder.tv_distance.setText("");
                }
            }

            // The store-visit marker shows only when isDaoDian equals 1; null or any other value
            // hides it.
            if (list.get(position).getIsDaoDian() != null && (list.get(position).getIsDaoDian() - 1) == 0) {
                viewHolder.tv_isdaodian.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_isdaodian.setVisibility(View.GONE);
            }
            try {
                // Each promotion name is wrapped in a ShopDetailsHD and handed to the FlowLayout,
                // which renders one ShopHdItem per entry. Any exception here is swallowed, and the
                // layout's visibility keeps its last value.
                if (ValidateUtil.isAbsList(list.get(position).getShowGameList())) {
                    viewHolder.flShophd.setVisibility(View.VISIBLE);
                    List<String> showGameList = list.get(position).getShowGameList();
                    ArrayList<ShopDetailsHD> arrayList = new ArrayList<>();
                    for (Object o : showGameList) {
                        ShopDetailsHD hd = new ShopDetailsHD((String) o);
                        arrayList.add(hd);
                    }
                    viewHolder.flShophd.setDatas(arrayList, ShopHdItem.class);
                } else {
                    viewHolder.flShophd.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            // Tag codes 0 to 6 are handled. A null tag or an unknown code hides the tag card.
            viewHolder.cv_shopTag.setVisibility(View.GONE);
            // Each visible case sets the label and the card colour together, so a recycled card
            // never mixes one tag's text with another tag's colour.
            if (list.get(position).getShopTag() != null) {
                switch (list.get(position).getShopTag()) {
                    case 0:
                        viewHolder.cv_shopTag.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewHolder.tv_shopTag.setText("免配");
                        viewHolder.cv_shopTag.setVisibility(View.VISIBLE);
                        viewHolder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.freePeiSong));
                        break;
                    case 2:
                        viewHolder.tv_shopTag.setText("买送");
                        viewHolder.cv_shopTag.setVisibility(View.VISIBLE);
                        viewHolder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.BuyAndSend));
                        break;
                    case 3:
                        viewHolder.tv_shopTag.setText("五折");
                        viewHolder.cv_shopTag.setVisibility(View.VISIBLE);
                        viewHolder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.HalfOff));
                        break;
                    case 4:
                        viewHolder.tv_shopTag.setText("优惠");
                        viewHolder.cv_shopTag.setVisibility(View.VISIBLE);
                        viewHolder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.Discount));
                        break;
                    case 5:
                        viewHolder.tv_shopTag.setText("新店");
                        viewHolder.cv_shopTag.setVisibility(View.VISIBLE);
                        viewHolder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.NewShop));
                        break;
                    case 6:
                        viewHolder.tv_shopTag.setText("品牌");
                        viewHolder.cv_shopTag.setVisibility(View.VISIBLE);
                        viewHolder.cv_shopTag.setCardBackgroundColor(context.getResources().getColor(R.color.Brand));
                        break;
                }
            }
            // An empty or null grade clears the text, so a recycled row does not keep an older
            // grade.
            if (!TextUtils.isEmpty(list.get(position).getFoodSafeLevel())) {
                viewHolder.tv_safety_grade.setText(foodSafetyGrade + list.get(position).getFoodSafeLevel());
            } else {
                viewHolder.tv_safety_grade.setText("");
            }
            // Only isWork equal to 1 hides the iv_dayang marker; any other value shows it.
            if (list.get(position).getIsWork() == 1) {
                viewHolder.iv_dayang.setVisibility(View.GONE);
            } else {
                viewHolder.iv_dayang.setVisibility(View.VISIBLE);
            }
            // With a non-empty deliveryFlag, only a self-post value of 0 shows the label; 1, any
            // other value, or null hides it.
            if (!TextUtils.isEmpty(deliveryFlag)) {
                if (list.get(position).getIsSelfPost() != null) {
                    if (list.get(position).getIsSelfPost() == 0) {
                        viewHolder.tv_peisong.setVisibility(View.VISIBLE);
                        viewHolder.tv_peisong.setText(deliveryFlag);
                    } else if (1 == list.get(position).getIsSelfPost()) {
                        viewHolder.tv_peisong.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv_peisong.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.tv_peisong.setVisibility(View.GONE);
                }
            }
            // The listener is set again on every bind; it captures this call's position and reads
            // the list at click time to find the VR address.
            viewHolder.tv_vr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getVrUrl())) {
                        WebViewUtils.openNetWebView(context, list.get(position).getVrUrl(), list.get(position).getShopName());
                    } else {
                        // Shown when the shop has no VR address.
                        ToastUtil.showToast(context, "此店铺尚未设置vr全景");
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated row, so binding a recycled row needs no further
     * findViewById calls.
     */
    class ViewHolder {
        ImageView iv_image, iv_image1, iv_image2, iv_image3, iv_image4, iv_dayang;
        TextView tv_name_address, tv_safety_grade, tv_vr, tv_shopTag;
        CardView cv_shopTag;
        FlowLayout flShophd;
        TextView tv_score, tv_orderCounts, tv_distance, tv_delivery, tv_appointmentTime, tv_peisong, tv_isdaodian;
        RatingBar rb_xingxing;
        WarpLinearLayout ll_nearby_shop;
    }

    /**
     * Saved user coordinates are used only when both latitude and longitude are non-empty;
     * otherwise a one-shot, high-accuracy location request supplies them before doDistance runs.
     */
    private void calLengthAndPsMoney(ShopListBeanV2.DataBean bean, TextView distance, TextView psMoney) {
        String uselat = SharePreferenceMethodUtils.getUserSelectedLat();
        String uselng = SharePreferenceMethodUtils.getUserSelectedLng();
        if (TextUtils.isEmpty(uselat) || TextUtils.isEmpty(uselng)) {
            // A fresh client per request replaces the field, so rows that ask at the same time
            // each get their own client.
            mLocationClient = new AMapLocationClient(context);
            // The listener holds this local reference, so it stops and destroys the client it
            // started even after the field has been replaced by a later row's client.
            final AMapLocationClient client = mLocationClient;
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取一次定位结果：
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null fix or invalid coordinates skip the distance work, but the client is
                    // still stopped and destroyed below.
                    if (aMapLocation != null && ValidateUtil.isLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                        doDistance(bean, distance, psMoney, aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    }
                    client.stopLocation();
                    client.onDestroy();
                }
            });
            mLocationClient.startLocation();
        } else {
            //计算距离
            doDistance(bean, distance, psMoney, JYMathDoubleUtils.str2Double(uselat), JYMathDoubleUtils.str2Double(uselng));
        }

    }

    /**
     * Plans a riding route from the shop to the user and reports its length; each call makes a new
     * RouteSearch and stores it in mRouteSearch.
     */
    private void doDistance(ShopListBeanV2.DataBean bean, TextView distance, TextView psMoney, Double nowlat, Double nowLng) {
        double la = bean.getLat();
        double ln = bean.getLng();
        // The shop is the start point and the user is the end point; the request is for a riding
        // route only.
        LatLonPoint mStartPoint = new LatLonPoint(la, ln);//起点
        LatLonPoint mEndPoint = new LatLonPoint(nowlat, nowLng);//终点
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);

        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        mRouteSearch = new RouteSearch(context);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            // Only a riding query is sent, so the bus, drive and walk callbacks are left empty.
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            // The distance is read only when the result code equals 1000 and at least one path
            // exists; the first path's distance is divided by 1000 and then passed through
            // DoubleUtil.changeDouble1. Otherwise distanceKm stays 0 and the row shows "0.0m" with
            // a length of 0.
            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
                // Logs the raw result for debugging under a fixed Chinese tag.
                Log.d("高德骑行距离计算", String.valueOf(rideRouteResult));
                double distanceKm = 0;
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (rideRouteResult.getPaths() != null) {
                        if (rideRouteResult.getPaths().size() > 0) {
                            distanceKm = JYMathDoubleUtils.div(JYMathDoubleUtils.str2Double(rideRouteResult.getPaths().get(0).getDistance() + ""), 1000);
                            distanceKm = DoubleUtil.changeDouble1(distanceKm);
                        }
                    }
                }
                if (distance.getTag() == bean && distanceKm < 1) {
                    distance.setText(distanceKm * 1000 + "m");
                } else if (distance.getTag() == bean) {
                    distance.setText(distanceKm + "km");
                }
                // The bean's length is updated even when the row now shows another shop, so a
                // later bind that takes the stored-length path shows this value.
                bean.setLength(distanceKm);

                // The fee is computed only after the distance is known, inside the route callback.
                calPSMoney(bean, distanceKm, psMoney);
            }
        });
        // Returns at once; the route result arrives later through the listener set above.
        mRouteSearch.calculateRideRouteAsyn(query);
    }

    /**
     * Prices delivery by distance in two modes: "3" uses the shop's own fixed cost, free range and
     * per-kilometre cost, and "2" uses global values from preferences. Any other mode leaves
     * distancePrice unchanged.
     */
    private void calPSMoney(ShopListBeanV2.DataBean bean, double distanceKm, TextView psMoney) {
        //计算配送费
        String dlivertype = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        if (!TextUtils.isEmpty(dlivertype) && dlivertype.equals("3")) {

            Double psmoney = 0.0;

            // Charging beyond the free range rounds the extra distance up to whole kilometres. For
            // example, distanceKm 3.2 with withinDistance 2, fixedCost 5 and oneKmCost 1.5 gives
            // ceil(1.2) = 2, and 5 + 2 × 1.5 = 8. The result is stored only in distancePrice; the
            // delivery TextView passed in is not updated here.
            if (bean.getWithinDistance() != null && distanceKm > bean.getWithinDistance()) {
                Double extraKm = JYMathDoubleUtils.sub(distanceKm, bean.getWithinDistance());
                extraKm = Math.ceil(extraKm);
                psmoney = JYMathDoubleUtils.add(bean.getFixedCost(), JYMathDoubleUtils.mul(extraKm, bean.getOneKmCost()));

            } else {
                psmoney = bean.getFixedCost();
            }

            bean.setDistancePrice(psmoney);


        } else if (!TextUtils.isEmpty(dlivertype) && dlivertype.equals("2")) {
            // Mode "2" reads the base price, the free range and the per-kilometre charge from
            // preferences as strings and converts them with str2Double.
            String psPriceStr = SharePreferenceMethodUtils.getShopDeliveryValue();//起始价格
            String psRangeStr = SharePreferenceMethodUtils.getShopDeliveryRange();//范围
            String psPreStr = SharePreferenceMethodUtils.getShopDeliveryPre();//超出每公里

            Double psPrice = JYMathDoubleUtils.str2Double(psPriceStr);//起始价格
            Double psRage = JYMathDoubleUtils.str2Double(psRangeStr);//范围
            Double psPre = JYMathDoubleUtils.str2Double(psPreStr);//超出每公里

            String realPS = "";
            // For example, distance 5.3 with range 3, base 6 and per-kilometre 1.2 gives ceil(2.3)
            // = 3, then 6 + 3 × 1.2 = 9.6, rounded to one decimal place.
            if (distanceKm > psRage) {
                Double extraKm = JYMathDoubleUtils.sub(distanceKm, psRage);
                extraKm = Math.ceil(extraKm);
                realPS = JYMathDoubleUtils.round(JYMathDoubleUtils.add(psPrice, JYMathDoubleUtils.mul(extraKm, psPre)), 1) + "";
            } else {
                // Within range, the raw preference string is used as the price and parsed below.
                realPS = psPriceStr;
            }

            // If the conversion throws, the bean's price is set to 0.0 instead of failing the
            // route callback.
            try {
                bean.setDistancePrice(JYMathDoubleUtils.str2Double(realPS));
            } catch (Exception e) {
                bean.setDistancePrice(0.0);
            }

        }
    }
}
