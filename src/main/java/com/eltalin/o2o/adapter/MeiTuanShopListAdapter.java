/*
 * Turns a list of shop records into list rows that show an image, a name, promotion tags, the
 * starting fee, monthly sales, a distance, a delivery-time estimate and a horizontal strip of
 * goods. setData prepares incoming records by rounding scores and collecting promotion rule names
 * into a display list, then refreshes the list. getView reuses row views through a holder kept in
 * the view tag. The distance comes either from the record's stored length or from an asynchronous
 * AMap riding-route search between the shop and the user's saved or freshly located position. That
 * async result is written back into the record, but it is drawn only while the row's distance view
 * is still tagged with the same record.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.views.RoundedImageView;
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
 * 仿照美团,店铺列表中的商品
 * 左边一个大图,名称,优惠信息,右边显示商品
 */
public class MeiTuanShopListAdapter extends ShopListBaseAdapter {

    private String shopDeliveryPriceType;
    private Context context;
    private List<ShopListBeanV2.DataBean> list;
    private LayoutInflater inflater;
    private String hasShowSellCount = "0";//是否显示销量，0-不显示，1-显示
    private RouteSearch mRouteSearch;
    /**
     * Read once at construction and compared with "cn" in getView to choose between the plain shop
     * name and the localised name data.
     */
    private final String sysSameLanguage;
    private String mLat, mLng;
    /**
     * Replaced by calLengthAndPsMoney whenever no saved coordinates exist; each listener keeps its
     * own reference to the client it destroys.
     */
    private AMapLocationClient mLocationClient;

    /**
     * Leaves list null; setData creates it on first use. Preference-backed options are read here
     * once, so later changes to them are not seen by this adapter, except the sales flag and
     * coordinates, which are re-read during binding.
     */
    public MeiTuanShopListAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        shopDeliveryPriceType = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        mLat = SharePreferenceMethodUtils.getUserSelectedLat();
        mLng = SharePreferenceMethodUtils.getUserSelectedLng();
        hasShowSellCount = SharePreferenceMethodUtils.getHasShowSellCount();
        mLocationClient = new AMapLocationClient(context);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so setData later clears and refills
     * that same list object.
     */
    public MeiTuanShopListAdapter(Context context, List<ShopListBeanV2.DataBean> list) {
        super();
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        shopDeliveryPriceType = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
        mLat = SharePreferenceMethodUtils.getUserSelectedLat();
        mLng = SharePreferenceMethodUtils.getUserSelectedLng();
        hasShowSellCount = SharePreferenceMethodUtils.getHasShowSellCount();
        mLocationClient = new AMapLocationClient(context);
    }


    /**
     * Empties the backing list in place, or creates it, then appends each non-null incoming record
     * before one notifyDataSetChanged. Null or empty input leaves the adapter empty.
     */
    @Override
    public void setData(List<ShopListBeanV2.DataBean> list) {

        if (ValidateUtil.isAbsList(this.list)) {
            this.list.clear();
        } else if (this.list == null) {
            this.list = new ArrayList<>();
        }

        if (ValidateUtil.isAbsList(list)) {
            for (int i = 0; i < list.size(); i++) {
                ShopListBeanV2.DataBean dataBean = list.get(i);
                if (dataBean != null) {
                    // Only positive scores are rounded, via round(score, 1). Null or zero scores
                    // pass through unchanged.
                    if (dataBean.getScore()!=null && dataBean.getScore()>0){
                        dataBean.setScore(JYMathDoubleUtils.round(dataBean.getScore(),1));
                    }
                    // Records that already carry a display list keep it. Otherwise one is built
                    // from their games' rule lists.
                    if (ValidateUtil.isAbsList(dataBean.getShowGameList())) {
                    }else {
                        List<ShopListBeanV2.DataBean.GameListBean> gameList = list.get(i).getGameList();
                        if (ValidateUtil.isAbsList(gameList)) {
                            // One list collects names across every game. It is set again after
                            // each game that has rules, so the final value holds all non-empty
                            // rule names in game order, duplicates included. A record whose games
                            // have no named rules gets no display list.
                            List<String> showGameList = new ArrayList<>();
                            for (int j = 0; j < gameList.size(); j++) {
                                if (gameList.get(j) != null) {
                                    List<PlatformListBeanV2.DataBean.RuleListBean> ruleList = gameList.get(j).getRuleList();
                                    if (ValidateUtil.isAbsList(ruleList)) {

                                        for (int k = 0; k < ruleList.size(); k++) {
                                            if (ruleList.get(k) != null) {
                                                String name = ruleList.get(k).getName();
                                                if (!ValidateUtil.isNull(name)) {
                                                    showGameList.add(name);
                                                }
                                            }
                                        }
                                        dataBean.setShowGameList(showGameList);
                                    }

                                }
                            }
                        }
                    }



                        // Added whether or not a promotion list was built. Only null records are
                        // dropped.
                        this.list.add(dataBean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids change when the data is reloaded.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (list == null && list.size() == 0) {
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            // New rows inflate the shop layout and cache their child views in a holder stored as
            // the tag. Recycled rows read the holder back from that tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.meituan_item_shoplist, null);
                holder = new ViewHolder();
                holder.itemNewsearchRimg = (RoundedImageView) convertView.findViewById(R.id.item_newsearch_rimg);
                holder.itemNewsearchRimgDy = (RoundedImageView) convertView.findViewById(R.id.item_newsearch_rimg_dy);
                holder.itemNewsearchTvShopname = (TextView) convertView.findViewById(R.id.item_newsearch_tv_shopname);
                holder.itemNewsearchTvTime = (TextView) convertView.findViewById(R.id.item_newsearch_tv_time);
                holder.itemNewsearchTvJl = (TextView) convertView.findViewById(R.id.item_newsearch_tv_jl);
                holder.itemNewsearchTvQsAndSales = (TextView) convertView.findViewById(R.id.tv_yunfeiandsales);
                holder.itemNewsearchFlHd = (FlowLayout) convertView.findViewById(R.id.item_newsearch_fl_hd);
                holder.itemNewsearchRvGoods = (RecyclerView) convertView.findViewById(R.id.item_newsearch_rv_goods);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ShopListBeanV2.DataBean item = list.get(position);
            // Each promotion name becomes one ShopDetailsHD chip in the flow layout. Any exception
            // while filling it is swallowed, so the rest of the row still binds.
            try {
                if (ValidateUtil.isAbsList(list.get(position).getShowGameList())) {
                    holder.itemNewsearchFlHd.setVisibility(View.VISIBLE);
                    List<String> showGameList = list.get(position).getShowGameList();
                    ArrayList<ShopDetailsHD> shopHd = new ArrayList<>();
                    for (String str : showGameList) {
                        ShopDetailsHD shopDetailsHD = new ShopDetailsHD(str);
                        shopHd.add(shopDetailsHD);
                    }
                    holder.itemNewsearchFlHd.setDatas(shopHd, ShopHdItem.class);
                } else {
                    holder.itemNewsearchFlHd.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            // A fresh horizontal layout manager and goods adapter are created on every bind, so a
            // recycled row never keeps the previous shop's goods.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.itemNewsearchRvGoods.setLayoutManager(linearLayoutManager);
            ShopListGoodsAdapter newSearchGoodsAdapter = new ShopListGoodsAdapter(list.get(position).getGoodsInfoVOList());
            holder.itemNewsearchRvGoods.setAdapter(newSearchGoodsAdapter);

            // Glide shows icon_no_pic when the image fails to load.
            Glide.with(context).load(list.get(position).getImageUrl()).error(R.drawable.icon_no_pic).into(holder.itemNewsearchRimg);
            // The overlay image is hidden only when getIsWork() is exactly 1 and shown for any
            // other value.
            if (list.get(position).getIsWork()==1){
                holder.itemNewsearchRimgDy.setVisibility(View.GONE);
            }else{
                holder.itemNewsearchRimgDy.setVisibility(View.VISIBLE);
            }
            // The listener captures this row's record, so a tap opens that shop by its id as a
            // string, with 0 as the third argument.
            holder.itemNewsearchRimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopUtils.gotoShop(context, item.getId() + "", 0d);
                }
            });
            if (!"cn".equals(sysSameLanguage)) {
                holder.itemNewsearchTvShopname.setText(LanguageUtils.getGsonString(item.getShopNameLang(), context));
            } else {
                holder.itemNewsearchTvShopname.setText(item.getShopName());
            }

            // Extra displayed sales are added only when the record has a value and the
            // constructor-time flag is "1".
            int showSold = 0;
            if (item.getShowOrderCounts() != null && "1".equals(hasShowSellCount)) {
                showSold = item.getShowOrderCounts();
            }
            //月销售量
            String isShowSales = SharePreferenceMethodUtils.getIsShowSales();
            String mouthSales = "";
            // The sales flag is re-read on every bind. Example: with a month count of 20 and a
            // shown count of 5, the text is "|" + label + "25" + unit. When the month count is 0,
            // only the shown count appears, with no leading "|".
            if (ValidateUtil.isNotNull(isShowSales) && isShowSales.equals("1")) {
                if (item.getMonthOrderCount() != 0) {
                    int allMouth = item.getMonthOrderCount() + showSold;
                    mouthSales = "|" + GetTextUtil.getResText(context, com.eltalin.common.R.string.Sales_volume_month) + allMouth
                            + GetTextUtil.getResText(context, com.eltalin.common.R.string.Single);

                } else {
                    mouthSales = GetTextUtil.getResText(context, com.eltalin.common.R.string.Sales_volume_month) + showSold
                            + GetTextUtil.getResText(context, com.eltalin.common.R.string.Single);
                }
            }
            // Start-fee label, currency sign and the record's start fee, followed by the sales
            // text, which is empty when sales are hidden.
            holder.itemNewsearchTvQsAndSales.setText(
                    getString(com.eltalin.common.R.string.charging_fee)
                            + getString(com.eltalin.common.R.string.currency)
                            + item.getStartFree()

                            + mouthSales
            );

//            计算商家距离和配送费
            if (1 - SharePreferenceMethodUtils.getIsRedingDistance() == 0
                    && SysSettingUtils.isOverVersion(context, "4.4.55")) {
                // Reached when getIsRedingDistance() returns 1 (1 - 1 == 0) and the version check
                // passes. The text is then filled in later by the route search.
                calLengthAndPsMoney(item, holder.itemNewsearchTvJl, holder.itemNewsearchTvTime);
            } else {
                // Stored length is treated as kilometres. 0.5 is shown as "500.0m" and 2.3 as
                // "2.3km". A null length, or one of 50 or more, clears the text.
                if (list.get(position).getLength() != null && list.get(position).getLength() < 50.0) {
                    if (list.get(position).getLength() < 1.0) {
                        holder.itemNewsearchTvJl.setText(list.get(position).getLength() * 1000 + "m");
                    } else {
                        holder.itemNewsearchTvJl.setText(list.get(position).getLength() + "km");
                    }

                } else {
                    holder.itemNewsearchTvJl.setText("");
                }
            }

            // Estimated from the stored length as metres / 500, rounded to whole minutes, plus 30.
            // For example, 2.0 km gives 4 + 30 = "34.0" minutes. A null length throws inside the
            // try, so the time text is not set. On the route-search path, this estimate is later
            // replaced by the callback.
            try {
                Double time = DoubleUtil.sum(DoubleUtil.div(item.getLength() * 1000, 500d, 0), 30d);
                holder.itemNewsearchTvTime.setText(time + "" + getString(com.eltalin.common.R.string.Minutes));
            } catch (Exception e) {
            }


        }
        return convertView;
    }

    /**
     * Resolves a string resource through GetTextUtil using the adapter's context.
     */
    private String getString(int id) {

        return GetTextUtil.getResText(context, id);
    }

    //计算距离和配送时间
    private void calLengthAndPsMoney(final ShopListBeanV2.DataBean item, final TextView tvLength, final TextView tvTime) {
        // Tags the distance view with this record so the async callback can tell whether the view
        // was rebound to another shop in the meantime.
        tvLength.setTag(R.id.item_newsearch_tv_jl, item);

        // The saved coordinates are re-read here on each call rather than taken from the
        // constructor-time fields.
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            doDistance(item, tvLength, tvTime, JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
        } else {
            //创建定位客户端
            mLocationClient = new AMapLocationClient(context);
            // A final copy lets the listener stop and destroy the client it was created with, even
            // if a later bind has already replaced mLocationClient.
            final AMapLocationClient client = mLocationClient;
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Single-shot, high-accuracy fix: the listener should fire once per request.
            option.setOnceLocation(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(option);
            //设置定位回调监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // A route is requested only for a non-null location whose coordinates pass
                        // ValidateUtil.isLatLng. Otherwise nothing is displayed for this row.
                        if (ValidateUtil.isLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                            doDistance(item, tvLength, tvTime, aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        }

                    }
                    // The client is stopped and destroyed after the first callback, whether or not
                    // the fix was usable.
                    client.stopLocation();
                    client.onDestroy();

                }
            });
            //启动定位
            mLocationClient.startLocation();
        }
    }


    private void doDistance(final ShopListBeanV2.DataBean item, final TextView tvLength, final TextView tvTime, Double latitude, Double longitude) {

        // The shop is the route start and the user's point is the end, so the distance is measured
        // from the shop outward.
        double shopLat = item.getLat();
        double shopLng = item.getLng();
        final LatLonPoint mStartPoint = new LatLonPoint(shopLat, shopLng);
        final LatLonPoint mEndPont = new LatLonPoint(latitude, longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPont);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        // A new RouteSearch is created per call, and the field only ever holds the latest one.
        // Each listener closes over its own record and views.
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
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                // This callback runs asynchronously. By the time it fires, tvLength and tvTime may
                // have been recycled for another row; they are then left alone.
                Log.d("高德骑行距离计算", String.valueOf(rideRouteResult));
                // A null stored length starts as 0, so a failed search then writes 0 back into the
                // record.
                double distance = item.getLength() != null ? item.getLength() : 0;
                // Only result code 1000 with at least one path fills in a distance, and only the
                // first path's length is used. Any other outcome keeps the shop's own length (0
                // when it has none).
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (rideRouteResult.getPaths() != null) {
                        if (rideRouteResult.getPaths().size() > 0) {
                            String mlengthStr = rideRouteResult.getPaths().get(0).getDistance() + "";
                            // The path distance is in metres. For example, 1500 becomes 1.5 km
                            // before DoubleUtil.changeDouble1 is applied.
                            distance = JYMathDoubleUtils.div(JYMathDoubleUtils.str2Double(mlengthStr), 1000);
                            distance = DoubleUtil.changeDouble1(distance);
                        }
                    }
                }
                // This is a reference comparison with the tag set in calLengthAndPsMoney. A row
                // recycled for another shop carries that shop's record and is skipped.
                boolean sameRow = tvLength.getTag(R.id.item_newsearch_tv_jl) == item;
                if (sameRow && distance < 1) {
                    // Under one kilometre, the value is shown in metres, e.g. 0.8 becomes
                    // "800.0m".
                    tvLength.setText(distance * 1000 + "m");
                } else if (sameRow) {
                    tvLength.setText(distance + "km");
                }

                // The record is updated even when the row was recycled, so the next bind of this
                // shop uses the computed distance in its time estimate.
                item.setLength(distance);

                double lenM = distance * 1000;

//               计算配送时间
                try {
                    // This uses the same formula as the list-binding estimate: ride metres / 500,
                    // rounded to whole minutes, plus 30. For example, 1200 m gives 2 + 30 = 32.0
                    // minutes. A failed search keeps the shop's own length for the estimate.
                    final Double pstime = DoubleUtil.sum(DoubleUtil.div(lenM, 500d, 0), 30d);
                    if (sameRow) {
                        tvTime.setText(pstime + MeiTuanShopListAdapter.this.getString(com.eltalin.common.R.string.Minutes));
                    }
                } catch (Exception e) {
                    //不管
                }
            }

        });
        // Starts the riding-route query; the result arrives only through the listener above.
        mRouteSearch.calculateRideRouteAsyn(query);

    }

    //计算配送费
    private void calPSMoney(ShopListBeanV2.DataBean item, double length, TextView tvpsMoney) {
        // Read on every call. Only types "3" and "2" set a price, and any other value leaves the
        // record's distance price untouched.
        String shopDeliveryPriceTypeStr = SharePreferenceMethodUtils.getShopDeliveryPriceType();
        if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("3")) {
            Double feeDou = 0d;
            // Per-shop pricing: fixed cost within the free distance, plus each started kilometre
            // beyond it. For example, a within-distance of 3 and a length of 4.2 give ceil(1.2) =
            // 2 extra kilometres at the per-km cost.
            if (length > item.getWithinDistance()) {
                Double dis = Math.ceil(JYMathDoubleUtils.sub(length, item.getWithinDistance()));
                feeDou = JYMathDoubleUtils.add(item.getFixedCost(), JYMathDoubleUtils.mul(dis, item.getOneKmCost()));
            } else {
                feeDou = item.getFixedCost();
            }
            item.setDistancePrice(feeDou);
        } else if (!TextUtils.isEmpty(shopDeliveryPriceTypeStr) && shopDeliveryPriceTypeStr.equals("2")) {

            // Global pricing uses the base value, range and per-km price from preferences. The
            // excess kilometres are rounded up and the total is passed to round(..., 1).
            String value = SharePreferenceMethodUtils.getShopDeliveryValue();
            String range = SharePreferenceMethodUtils.getShopDeliveryRange();
            String pre = SharePreferenceMethodUtils.getShopDeliveryPre();

            Double VALUE = JYMathDoubleUtils.str2Double(value);
            Double RANGE = JYMathDoubleUtils.str2Double(range);
            Double PRE = JYMathDoubleUtils.str2Double(pre);

            String priceStr = "";

            if (length > RANGE) {
                Double dis = Math.ceil(JYMathDoubleUtils.sub(length, RANGE));
                priceStr = JYMathDoubleUtils.round(JYMathDoubleUtils.add(VALUE, JYMathDoubleUtils.mul(dis, PRE)), 1) + "";
            } else {
                // Within range, the raw preference string is used as the price without rounding.
                priceStr = value;
            }
            try {
                item.setDistancePrice(JYMathDoubleUtils.str2Double(priceStr));
            } catch (Exception e) {
                item.setDistancePrice(0d);
            }
        }
    }

    /**
     * Caches the row's child views so a recycled row skips repeated findViewById lookups.
     */
    class ViewHolder {
        RoundedImageView itemNewsearchRimg;
        RoundedImageView itemNewsearchRimgDy;
        TextView itemNewsearchTvShopname;
        TextView itemNewsearchTvTime;
        TextView itemNewsearchTvJl;
        TextView itemNewsearchTvQsAndSales;
        FlowLayout itemNewsearchFlHd;
        RecyclerView itemNewsearchRvGoods;
    }
}
