/*
 * Opens the goods detail screen with shop, delivery and pricing values packed as intent extras,
 * and computes a goods unit price that may drop to a quantity-tier discount. Both getGoodsPrice
 * overloads share one rule: tiers apply only when the company user state is 9, the quantity is
 * positive and cloudGoodType is 8 or 9. One overload reads the tiers from a list on a goods list
 * bean. The other parses them from a JSON string on a shopping cart bean.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.shop.ModSingleGoodActivityV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsUtils {

    /**
     * Boxed arguments such as Integer, Long, Double and Boolean resolve to Intent.putExtra(String,
     * Serializable), so a null is stored as a null extra instead of being unboxed. Keys are
     * case-sensitive, so the receiving activity must read "isDaoDian" and "LNG" exactly as written
     * here.
     */
    public static void gotoGoodsDetail(Context mContext, Long shopId, String shopName, Integer markId, Long agentId, Integer hasOrder, Long categoryId, Long goodsId, Integer number, String lat, String lng, String yunfei, Double shopYunfei, Double startfree, Double distancePrice, Double packetPrice, Double goodsPacketPrice, Double fixedCost, Double withinDistance, Double oneKmCost, Double freeYunFei, Double freeYunFeiMoney, Boolean isGroup, String type, Integer isPeiSong, Integer isDaodian, Integer isAppointment, Integer appointAfterDate, String appointAfterTime, Long expectDeliveryTime, String imageUrl, String imageUrlB) {
        Intent intent = new Intent(mContext, ModSingleGoodActivityV2.class);
        intent.putExtra("agentId", agentId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("markId", markId);
        intent.putExtra("hasOrder", hasOrder);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("yunfei", yunfei);
        intent.putExtra("shopYunfei", shopYunfei);
        intent.putExtra("startfree", startfree);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("type", type);
        intent.putExtra("shopName", shopName);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("imageUrlB", imageUrlB);
        intent.putExtra("isPeiSong", isPeiSong);
        intent.putExtra("isDaoDian", isDaodian);
        intent.putExtra("packetPrice", packetPrice);
        intent.putExtra("goodsPacketPrice", goodsPacketPrice);
        intent.putExtra("fixedCost", fixedCost);
        intent.putExtra("withinDistance", withinDistance);
        intent.putExtra("oneKmCost", oneKmCost);
        intent.putExtra("isAppointment", isAppointment);
        intent.putExtra("appointAfterDate", appointAfterDate);
        intent.putExtra("appointAfterTime", appointAfterTime);
        intent.putExtra("expectDeliveryTime", expectDeliveryTime);
        intent.putExtra("freeYunFei", freeYunFei);
        intent.putExtra("freeYunFeiMoney", freeYunFeiMoney);
        intent.putExtra("number", number);
        intent.putExtra("lat", lat);
        intent.putExtra("LNG", lng);
        intent.putExtra("distancePrice", distancePrice);
        mContext.startActivity(intent);
    }

    /**
     * 按购买数量计算商品单价，符合条件时使用数量阶梯折扣价
     */
    public static Double getGoodsPrice(String num, GoodsBean.DataBean.GoodsListBean goodsBean) {
        double price = goodsBean.getPrice();//价格

        // A quantity that is null or not a whole number leaves number at 0, which skips the tiers
        // and returns the base price.
        int number = 0;
        try {
            number = Integer.valueOf(num);
        } catch (Exception e) {
        }
        int i = SharePreferenceMethodUtils.getCompanyUserState();
        if (number > 0 && i == 9) {
            // cloudGoodType is checked for null first because comparing a null Integer with == 8
            // would unbox it and throw.
            if (null != goodsBean.getCloudGoodType() && (goodsBean.getCloudGoodType() == 8 || goodsBean.getCloudGoodType() == 9)) {
                //设置数量阶梯价格
                if (ValidateUtil.isAbsList(goodsBean.getGoodsPriceNumberList())) {
                    List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> numberList = goodsBean.getGoodsPriceNumberList();
                    Collections.sort(numberList);//升序排序
                    // Every valid tier whose minNumber is at most the quantity overwrites price,
                    // so the last such tier in sorted order wins. maxNumber only has to exceed
                    // minNumber and is not used as an upper bound on the quantity.
                    for (GoodsBean.DataBean.GoodsListBean.NumPriceBean numPriceBean : numberList) {
                        if (null != numPriceBean) {
                            if (numPriceBean.getMinNumber() != null && numPriceBean.getMaxNumber() != null
                                    && numPriceBean.getMaxNumber() > numPriceBean.getMinNumber()
                                    && numPriceBean.getScalePrice() != null) {
                                if (number >= numPriceBean.getMinNumber()) {
                                    // The discount is always taken from the base price, never from
                                    // an earlier tier's result. For example, price 20 with
                                    // scalePrice 10 gives 20 × (1 − 10/100) = 18.
                                    price = (goodsBean.getPrice() * (1 - ((double) numPriceBean.getScalePrice() / 100)));//设置折后价
                                }
                            }
                        }
                    }
                }
            }
        }

        return price;
    }

    /**
     * 按购买数量计算购物车商品单价，符合条件时使用数量阶梯折扣价
     */
    public static Double getGoodsPrice(int number, ShopCarBean goodsBean) {
        double price = goodsBean.getPrice();//价格

        int i = SharePreferenceMethodUtils.getCompanyUserState();
        if (number > 0 && i == 9) {//总数量>0，并且企业用户状态为9，才有可能是折扣价
            if (null != goodsBean.getCloudGoodType() && (goodsBean.getCloudGoodType() == 8 || goodsBean.getCloudGoodType() == 9)) {
                //设置数量阶梯价格
                if (ValidateUtil.isNotNull(goodsBean.getGoodsPriceNumberJson())) {
                    // The JSON must be an array of tier objects; malformed JSON makes Gson throw,
                    // and this method does not catch it.
                    ArrayList<GoodsBean.DataBean.GoodsListBean.NumPriceBean> numberList = new Gson().fromJson(goodsBean.getGoodsPriceNumberJson(), new TypeToken<List<GoodsBean.DataBean.GoodsListBean.NumPriceBean>>() {
                    }.getType());
                    Collections.sort(numberList);//升序排序
                    for (GoodsBean.DataBean.GoodsListBean.NumPriceBean numPriceBean : numberList) {
                        if (null != numPriceBean) {
                            if (numPriceBean.getMinNumber() != null && numPriceBean.getMaxNumber() != null
                                    && numPriceBean.getMaxNumber() > numPriceBean.getMinNumber()
                                    && numPriceBean.getScalePrice() != null) {
                                if (number >= numPriceBean.getMinNumber()) {
                                    price = (goodsBean.getPrice() * (1 - ((double) numPriceBean.getScalePrice() / 100)));//设置折后价
                                }
                            }
                        }
                    }
                }
            }
        }

        return price;
    }

}
