/*
 * Binds each shop row of a search result list: promotion tags in a flow layout, a nested
 * horizontal goods strip, the shop image and an overlay, the shop name in the chosen language,
 * monthly sales, the starting fee, the delivery fee, and an estimated time and distance. The
 * user's saved coordinates are read once in the constructor. The delivery pricing type and the
 * language are read once when the fields are set up. Every value is recomputed in convert on each
 * bind, from those fields and the item.
 */
package com.eltalin.o2o.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.AutoFlowLayout;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.views.NewSearchHdItem;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.o2o.bean.NewSearchShopData;
import com.eltalin.o2o.utils.ShopUtils;

import java.util.List;

public class NewSearchAdapter extends BaseQuickAdapter<NewSearchShopData.DataBean, BaseViewHolder> {

    /**
     * Saved user coordinates as strings, captured once at construction. If either is empty,
     * getJuli reports -1 instead of parsing them.
     */
    private String mLat;
    private String mLng;

    /**
     * Read once per adapter instance, so a change to the stored pricing type shows only in a newly
     * created adapter.
     */
    private String shopDeliveryPriceType = SharePreferenceMethodUtils.getShopDeliveryPriceType();


    /**
     * 默认语言（中文：cn）
     */
    private final String sysSameLanguage = SharePreferenceMethodUtils.getSysSameLanguage();


    public NewSearchAdapter(@Nullable List<NewSearchShopData.DataBean> data) {
        super(R.layout.item_newsearch, data);
        mLat = SharePreferenceMethodUtils.getUserSelectedLat();
        mLng = SharePreferenceMethodUtils.getUserSelectedLng();

    }

    @Override
    protected void convert(BaseViewHolder helper, NewSearchShopData.DataBean item) {
        RoundedImageView rimg = (RoundedImageView) helper.getView(R.id.item_newsearch_rimg);
        RoundedImageView rimg_dy = (RoundedImageView) helper.getView(R.id.item_newsearch_rimg_dy);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_newsearch_rv_goods);
        AutoFlowLayout item_newsearch_fl_hd = (AutoFlowLayout) helper.getView(R.id.item_newsearch_fl_hd);
        try {
            // Rows are recycled, so the tags and line limit from the previous shop must be reset
            // before this shop's tags are added.
            item_newsearch_fl_hd.setMaxLines(Integer.MAX_VALUE);
            item_newsearch_fl_hd.clearViews();
            List<NewSearchShopData.DataBean.GameListBean> gameListBeans = item.getGameList();
            if (gameListBeans != null && gameListBeans.size() > 0) {
                for (int i = 0; i < gameListBeans.size(); i++) {
                    NewSearchShopData.DataBean.GameListBean gameListBean = gameListBeans.get(i);
                    // Only entries with bossType 2 become tags. All other entries are skipped, so
                    // a shop may show no tags at all.
                    if (gameListBean.getBossType() == 2) {
                        NewSearchHdItem flowLayoutItem = new NewSearchHdItem(mContext);
                        switch (gameListBean.getGameType()) {
                            case 1:
//                                满减
                                flowLayoutItem.setItemText(getString(com.eltalin.common.R.string.Full_reduction));
                                break;
                            case 2:
//                                满赠
                                flowLayoutItem.setItemText(getString(com.eltalin.common.R.string.Full_gift));
                                break;
                            case 3:
//                                首减
                                flowLayoutItem.setItemText(getString(R.string.First_order_reduction));
                                break;
                            case 4:
//                                首赠
                                flowLayoutItem.setItemText(getString(R.string.First_order_gift));
                                break;
//                                折扣
                            default:
                                // Any gameType other than 1 to 4 is turned into a number placed
                                // before the discount label. For example, gameType 85 gives (100 -
                                // 85) / 10 = 1.5.
                                flowLayoutItem.setItemText(((100 - gameListBean.getGameType()) / 10d) + getString(R.string.Discount_flag));
                                break;
                        }
                        item_newsearch_fl_hd.addView(flowLayoutItem);
                    }
                }
            }
        } catch (Exception e) {
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new goods adapter is built on every bind, so the strip always shows this shop's goods
        // and never the recycled row's.
        NewSearchGoodsAdapter newSearchGoodsAdapter = new NewSearchGoodsAdapter(item.getGoodsInfoVOList());
        recyclerView.setAdapter(newSearchGoodsAdapter);
        Glide.with(mContext).load(item.getImageUrl()).error(R.drawable.icon_no_pic).into(rimg);
        // Only isWork 1 hides the overlay image. Every other value shows it.
        if (item.getIsWork() == 1) {
            rimg_dy.setVisibility(View.GONE);
        } else {
            rimg_dy.setVisibility(View.VISIBLE);
        }
        // Taps on the shop image are reported through the adapter's child-click listener, not the
        // row click.
        helper.addOnClickListener(R.id.item_newsearch_rimg);
        helper.setText(R.id.item_newsearch_tv_star, item.getStar() + "");
        // Any language other than exactly "cn", null included, uses the localized name decoded
        // from the item's language JSON.
        if (!"cn".equals(sysSameLanguage)) {
            helper.setText(R.id.item_newsearch_tv_shopname, LanguageUtils.getGsonString(item.getShopNameLang(), mContext));
        } else {
            helper.setText(R.id.item_newsearch_tv_shopname, item.getShopName());
        }
        helper.setText(R.id.item_newsearch_tv_xl, getString(com.eltalin.common.R.string.Monthly_Sale) + item.getMonthOrderCount());
        helper.setText(R.id.item_newsearch_tv_qs, getString(com.eltalin.common.R.string.charging_fee) + getString(com.eltalin.common.R.string.currency) + item.getStartFree());
        Double yunfei = 0d;
        // Type "3" prices by distance. Past withinDistance, each started unit costs oneKmCost on
        // top of fixedCost. Example: distance 5.3, within 3, fixed 4, per-unit 2 gives ceil(2.3) =
        // 3, so 4 + 3 * 2 = 10. Other types take the item's own yunfei.
        if (!TextUtils.isEmpty(shopDeliveryPriceType) && shopDeliveryPriceType.equals("3")) {
            double distance = ShopUtils.getDistance(mContext, item.getLat() + "", item.getLng() + "");
            if (ValidateUtil.isAbsDouble(item.getWithinDistance()) && distance > item.getWithinDistance()) {
                Double overDistance = Math.ceil(JYMathDoubleUtils.sub(distance, item.getWithinDistance()));
                yunfei = JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double(item.getFixedCost() + ""), JYMathDoubleUtils.mul(overDistance, item.getOneKmCost()));
            } else {
                yunfei = item.getFixedCost();
            }
        } else {
            yunfei = item.getYunfei();
        }
        // A fee of zero or less is shown as free delivery instead of a price.
        if (yunfei <= 0) {
            helper.setText(R.id.item_newsearch_tv_ps, getString(com.eltalin.common.R.string.Free_distribution));
        } else {
            helper.setText(R.id.item_newsearch_tv_ps, getString(com.eltalin.common.R.string.Distribution) + yunfei);
        }
        try {
            // The travel estimate is distance in metres divided by 500 (DoubleUtil.div with scale
            // 0), plus a fixed 30 minutes. For example, 2.4 km gives 2400 / 500 = 4.8 before that
            // scaling. If any step throws, both the time and distance texts keep their previous
            // values.
            Double distance = getJuli(item.getLat(), item.getLng()); //km
            Double time = DoubleUtil.sum(DoubleUtil.div(distance * 1000, 500, 0), 30); //加上30min 是额外时间
            helper.setText(R.id.item_newsearch_tv_time, time + getString(com.eltalin.common.R.string.Minutes)); //min
            helper.setText(R.id.item_newsearch_tv_jl, distance + "km");
        } catch (Exception e) {
        }

    }

    /**
     * Resolves text through GetTextUtil with this adapter's context, so every label in convert
     * goes through one lookup.
     */
    private String getString(int res) {
        return GetTextUtil.getResText(mContext, res);
    }

    /**
     * Returns -1 when either saved coordinate is empty. Otherwise it returns the great-circle
     * distance in km, passed through DoubleUtil.changeDouble1. A non-numeric saved value makes
     * parseDouble throw, and the caller's try block catches it.
     */
    private double getJuli(double shoplat, double shopLon) {
        double distance;
        if (TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLng)) {
            distance = -1;
        } else {
            NaviLatLng shopLatLng = new NaviLatLng(shoplat, shopLon);
            NaviLatLng userLatLng = new NaviLatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
            distance = DoubleUtil.changeDouble1(getDistance(shopLatLng, userLatLng));
        }
        return distance;
    }

    /**
     * 两个点的距离计算函数。
     *
     * @param start
     *            起点
     * @param end
     *            终点
     * @return 两点间的距离
     */
    public static double getDistance(NaviLatLng start, NaviLatLng end) {
        // Degrees are converted to radians for the spherical law of cosines below. Example: two
        // points on one meridian, one degree apart, give acos(cos 1°) = 0.01745 rad, and 0.01745 *
        // 6371 ≈ 111.2 km.
        double lon1 = (Math.PI / 180) * start.getLongitude();
        double lon2 = (Math.PI / 180) * end.getLongitude();
        double lat1 = (Math.PI / 180) * start.getLatitude();
        double lat2 = (Math.PI / 180) * end.getLatitude();

        // 地球半径
        double R = 6371;

        // 两点间距离 km，如果想要米的话，结果*1000就可以了
        return Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
                * Math.cos(lat2) * Math.cos(lon2 - lon1))
                * R;
    }
}
