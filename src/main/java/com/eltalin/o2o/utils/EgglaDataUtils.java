/*
 * Builds shopping-cart entries (ShopCarBean) from several kinds of goods beans and keeps some shop
 * and cart-mode state in static fields shared by every caller in the process. There are five
 * paseShopCar overloads. Three of them read shop details from the cached shopInfoBean, so
 * setShopInfoBean must run first or they return null. The other two take the shop info as an
 * argument. Each overload raises the starting quantity to the item's minimum purchase count,
 * copies the shop's delivery and fee settings, stores the tiered price list as JSON, and keeps
 * only the first spec and first attribute. The class also collects review image URLs, picks a
 * currency symbol by UI style, and checks for company accounts using values stored in shared
 * preferences.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.home.PreferenceGoodsListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.bean.EgglaSearchBean;

import java.util.ArrayList;

/**
 * Only static members are declared, so all state below is held once per process and seen by every
 * screen that calls these helpers.
 */
public class EgglaDataUtils {
    /**
     * Starts null and changes only through setShopInfoBean. While it is null, the paseShopCar
     * overloads that take no shop argument return null instead of building an entry.
     */
    private static ShopInfoBean shopInfoBean = null;
    /**
     * Defaults to false. It is written only by setCanChoiceZQType and read only by
     * isCanChoiceZQType.
     */
    private static boolean canChoiceZQType = false;//是否可以选择配送或自取
    /**
     * Starts as an empty string. setZQType stores any string given to it without checking, and
     * isZiQu returns it as is.
     */
    private static String isZiQu = "";//当前选择的是配送还是自取

    /**
     * Returns whatever was last passed to setShopInfoBean, or null if nothing has been set.
     */
    public static ShopInfoBean getShopInfoBean() {
        return shopInfoBean;
    }

    /**
     * Replaces the shared cache for all callers. Passing null makes the cached-shop overloads of
     * paseShopCar return null until a shop is set again.
     */
    public static void setShopInfoBean(ShopInfoBean shopInfoBean) {
        EgglaDataUtils.shopInfoBean = shopInfoBean;
    }

    //是否是自营的类型
    public static boolean isIsZY() {
        // Nothing is cached here, so each call reads the stored flag again through
        // SharePreferenceMethodUtils.
        return SharePreferenceMethodUtils.getIsZYShop();
    }

    /**
     * The flag is written through SharePreferenceMethodUtils rather than a static field, unlike
     * the other setters in this class.
     */
    public static void setIsZY(boolean isZYType) {
        SharePreferenceMethodUtils.putIsZYShop(isZYType);
    }

    /**
     * Converts a home-category goods item using the cached shop. item is dereferenced before the
     * shop check, so item itself must not be null even when the method would return null.
     */
    public static ShopCarBean paseShopCar(EgglaHomeClassGoods.DataBean item) {
        ShopCarBean shopCarBean = null;
        String goodsName = item.getName();
        // Passed to the constructor as 0. It is overwritten below only when the item has at least
        // one spec.
        Long specsId = 0L;
        int isMultiSpecs = 0;
        Integer stock = 0;
        // A missing stock value is stored as 0 rather than null.
        if (item.getStock() != null) stock = item.getStock();
        if (shopInfoBean != null) {
            int num = 1;
            Integer minBuyCount = item.getMinBuyCount();
            // The quantity is raised to the minimum purchase count. With minBuyCount 3, num
            // becomes 3. A null, 0 or negative minimum, or a minimum of 1, leaves num at 1.
            if (minBuyCount != null && minBuyCount > 0 && num < minBuyCount) {
                num = minBuyCount;
            }
            ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
            // The constructor is positional, so argument order matters. The shop's yunfei and
            // startFree values and the item's weight are passed as strings built by concatenation
            // with "". The other zero literals fill constructor slots that are not taken from the
            // item or the shop.
            shopCarBean = new ShopCarBean(0, SharePreferenceMethodUtils.getShareUserName(), item.getShopId(),
                    item.getCategoryId(), item.getId(), specsId, info.getShopName(), item.getImageUrl(), item.getImageUrlB(),
                    goodsName, item.getPrice(), isMultiSpecs, num, info.getIsPeiSong(), info.getIsDaoDian(),
                    info.getLat(), info.getLng(), info.getYunfei() + "", info.getStartFree() + "", Long.valueOf(0), stock, info.getPacketPrice(), item.getPacketPrice(), 0, 0.0,
                    item.getOriginalPrice(), item.getIsZhekou(), item.getWeight() + "");
            // The purchase-limit fields are copied after construction. minBuyCount is stored
            // unchanged, so it can still be null even though num was clamped above.
            shopCarBean.setCanBuyCount(item.getCanBuyCount());
            shopCarBean.setMinBuyCount(minBuyCount);
            shopCarBean.setCanBuyTimes(item.getCanBuyTimes());
            shopCarBean.setCanBuyType(item.getCanBuyType());
            // isZhekou was already passed to the constructor and is set again here with the same
            // value.
            shopCarBean.setIsZhekou(item.getIsZhekou());
            // Every entry built by these overloads gets type 1.
            shopCarBean.setType(1);
            // When ValidateUtil.isNotNull rejects the localized shop name, an empty string is
            // stored instead.
            shopCarBean.setShopNameLang(ValidateUtil.isNotNull(info.getShopNameLang()) ? info.getShopNameLang() : "");
            shopCarBean.setAppointAfterTime(info.getAppointAfterTime());//预约时间
            shopCarBean.setAppointAfterDate(info.getAppointAfterDate());//当前可预约的天数
            shopCarBean.setIsAppointment(info.getIsAppointment());//是否可预约
            // The free-shipping threshold and the distance- and weight-based fee parameters are
            // copied one to one from the shop info.
            shopCarBean.setFreeYunFei(info.getFreeYunFei());
            shopCarBean.setFixedCost(info.getFixedCost());
            shopCarBean.setWithinDistance(info.getWithinDistance());
            shopCarBean.setOneKmCost(info.getOneKmCost());
            shopCarBean.setWithinWeight(info.getWithinWeight());
            shopCarBean.setFixedWeightCost(info.getFixedWeightCost());
            shopCarBean.setOneKgWeightCost(info.getOneKgWeightCost());
            shopCarBean.setExpectDeliveryTime(info.getExpectDeliveryTime());//预计送达时间
            // The tiered price list is stored as a Gson JSON string only when
            // ValidateUtil.isAbsList accepts it. If serialization throws, the exception is dropped
            // and the JSON field is left unset, while the rest of the entry is still returned.
            if (ValidateUtil.isAbsList(item.getGoodsPriceNumberList())) {
                try {
                    String arrayListJson = new Gson().toJson(item.getGoodsPriceNumberList());
                    shopCarBean.setGoodsPriceNumberJson(arrayListJson);
                } catch (Exception e) {
                }
            }
            shopCarBean.setCloudGoodType(item.getCloudGoodType());

            //只取第一个规格和属性
            if (item.getGoodsSpecsList() != null && item.getGoodsSpecsList().size() > 0) {
                EgglaHomeClassGoods.DataBean.GoodsSpecsListBean goodsSpecsListBean = item.getGoodsSpecsList().get(0);
                shopCarBean.setSpecsName(goodsSpecsListBean.getName());
                shopCarBean.setSpecsId(goodsSpecsListBean.getId());
            } else {
                shopCarBean.setSpecsName("");
            }
            // Only the first attribute's name is kept, stored as goodsAttrVals. A null or empty
            // list stores "".
            if (item.getGoodsAttrVOList() != null && item.getGoodsAttrVOList().size() > 0) {
                EgglaHomeClassGoods.DataBean.goodsSpecsValListBean goodsSpecsListBean = item.getGoodsAttrVOList().get(0);
                shopCarBean.setGoodsAttrVals(goodsSpecsListBean.getName());
            } else {
                shopCarBean.setGoodsAttrVals("");
            }
        }
        return shopCarBean;
    }
    /**
     * Same conversion as the first overload, except the shop info comes from the argument and the
     * static cache is ignored. A null info returns null.
     */
    public static ShopCarBean paseShopCar(EgglaHomeClassGoods.DataBean item,ShopInfoBean.InfoBean info) {
        ShopCarBean shopCarBean = null;
        String goodsName = item.getName();
        Long specsId = 0L;
        int isMultiSpecs = 0;
        Integer stock = 0;
        if (item.getStock() != null) stock = item.getStock();
        if (info != null) {
            int num = 1;
            Integer minBuyCount = item.getMinBuyCount();
            if (minBuyCount != null && minBuyCount > 0 && num < minBuyCount) {
                num = minBuyCount;
            }
            shopCarBean = new ShopCarBean(0, SharePreferenceMethodUtils.getShareUserName(), item.getShopId(),
                    item.getCategoryId(), item.getId(), specsId, info.getShopName(), item.getImageUrl(), item.getImageUrlB(),
                    goodsName, item.getPrice(), isMultiSpecs, num, info.getIsPeiSong(), info.getIsDaoDian(),
                    info.getLat(), info.getLng(), info.getYunfei() + "", info.getStartFree() + "", Long.valueOf(0), stock, info.getPacketPrice(), item.getPacketPrice(), 0, 0.0,
                    item.getOriginalPrice(), item.getIsZhekou(), item.getWeight() + "");
            shopCarBean.setCanBuyCount(item.getCanBuyCount());
            shopCarBean.setMinBuyCount(minBuyCount);
            // Here the localized shop name is set before the purchase-limit fields. These are
            // independent setters, so the order does not change the result.
            shopCarBean.setShopNameLang(ValidateUtil.isNotNull(info.getShopNameLang()) ? info.getShopNameLang() : "");
            shopCarBean.setCanBuyTimes(item.getCanBuyTimes());
            shopCarBean.setCanBuyType(item.getCanBuyType());
            shopCarBean.setIsZhekou(item.getIsZhekou());
            shopCarBean.setType(1);
            shopCarBean.setAppointAfterTime(info.getAppointAfterTime());//预约时间
            shopCarBean.setAppointAfterDate(info.getAppointAfterDate());//当前可预约的天数
            shopCarBean.setIsAppointment(info.getIsAppointment());//是否可预约
            shopCarBean.setFreeYunFei(info.getFreeYunFei());
            shopCarBean.setFixedCost(info.getFixedCost());
            shopCarBean.setWithinDistance(info.getWithinDistance());
            shopCarBean.setOneKmCost(info.getOneKmCost());
            shopCarBean.setWithinWeight(info.getWithinWeight());
            shopCarBean.setFixedWeightCost(info.getFixedWeightCost());
            shopCarBean.setOneKgWeightCost(info.getOneKgWeightCost());
            shopCarBean.setExpectDeliveryTime(info.getExpectDeliveryTime());//预计送达时间
            if (ValidateUtil.isAbsList(item.getGoodsPriceNumberList())) {
                try {
                    String arrayListJson = new Gson().toJson(item.getGoodsPriceNumberList());
                    shopCarBean.setGoodsPriceNumberJson(arrayListJson);
                } catch (Exception e) {
                }
            }
            shopCarBean.setCloudGoodType(item.getCloudGoodType());

            //只取第一个规格和属性
            if (item.getGoodsSpecsList() != null && item.getGoodsSpecsList().size() > 0) {
                EgglaHomeClassGoods.DataBean.GoodsSpecsListBean goodsSpecsListBean = item.getGoodsSpecsList().get(0);
                shopCarBean.setSpecsName(goodsSpecsListBean.getName());
                shopCarBean.setSpecsId(goodsSpecsListBean.getId());
            } else {
                shopCarBean.setSpecsName("");
            }
            if (item.getGoodsAttrVOList() != null && item.getGoodsAttrVOList().size() > 0) {
                EgglaHomeClassGoods.DataBean.goodsSpecsValListBean goodsSpecsListBean = item.getGoodsAttrVOList().get(0);
                shopCarBean.setGoodsAttrVals(goodsSpecsListBean.getName());
            } else {
                shopCarBean.setGoodsAttrVals("");
            }
        }
        return shopCarBean;
    }
    /**
     * Converts a preference or recommendation goods item. The shop info type is nested inside
     * PreferenceGoodsListBean rather than ShopInfoBean, but every field is mapped the same way as
     * in the other overloads.
     */
    public static ShopCarBean paseShopCar(PreferenceGoodsListBean.DataBean item, PreferenceGoodsListBean.DataBean.ShopInfoBean info) {
        ShopCarBean shopCarBean = null;
        String goodsName = item.getName();
        // 0l is the same long value as the 0L used in the other overloads.
        Long specsId = 0l;
        int isMultiSpecs = 0;
        Integer stock = 0;
        if (item.getStock() != null) stock = item.getStock();
        if (info != null) {
            int num = 1;
            Integer minBuyCount = item.getMinBuyCount();
            if (minBuyCount != null && minBuyCount > 0 && num < minBuyCount) {
                num = minBuyCount;
            }

            shopCarBean = new ShopCarBean(0, SharePreferenceMethodUtils.getShareUserName(), item.getShopId(),
                    item.getCategoryId(), item.getId(), specsId, info.getShopName(), item.getImageUrl(), item.getImageUrlB(),
                    goodsName, item.getPrice(), isMultiSpecs, num, info.getIsPeiSong(), info.getIsDaoDian(),
                    info.getLat(), info.getLng(), info.getYunfei() + "", info.getStartFree() + "", Long.valueOf(0), stock, info.getPacketPrice(), item.getPacketPrice(), 0, 0.0,
                    item.getOriginalPrice(), item.getIsZhekou(), item.getWeight() + "");
            shopCarBean.setCanBuyCount(item.getCanBuyCount());
            shopCarBean.setMinBuyCount(minBuyCount);
            shopCarBean.setShopNameLang(ValidateUtil.isNotNull(info.getShopNameLang()) ? info.getShopNameLang() : "");
            shopCarBean.setCanBuyTimes(item.getCanBuyTimes());
            shopCarBean.setCanBuyType(item.getCanBuyType());
            shopCarBean.setIsZhekou(item.getIsZhekou());
            shopCarBean.setType(1);
            shopCarBean.setAppointAfterTime(info.getAppointAfterTime());//预约时间
            shopCarBean.setAppointAfterDate(info.getAppointAfterDate());//当前可预约的天数
            shopCarBean.setIsAppointment(info.getIsAppointment());//是否可预约
            shopCarBean.setFreeYunFei(info.getFreeYunFei());
            shopCarBean.setFixedCost(info.getFixedCost());
            shopCarBean.setWithinDistance(info.getWithinDistance());
            shopCarBean.setOneKmCost(info.getOneKmCost());
            shopCarBean.setWithinWeight(info.getWithinWeight());
            shopCarBean.setFixedWeightCost(info.getFixedWeightCost());
            shopCarBean.setOneKgWeightCost(info.getOneKgWeightCost());
            shopCarBean.setExpectDeliveryTime(info.getExpectDeliveryTime());//预计送达时间
            if (ValidateUtil.isAbsList(item.getGoodsPriceNumberList())) {
                try {
                    String arrayListJson = new Gson().toJson(item.getGoodsPriceNumberList());
                    shopCarBean.setGoodsPriceNumberJson(arrayListJson);
                } catch (Exception e) {
                }
            }
            shopCarBean.setCloudGoodType(item.getCloudGoodType());


            // Applies the same first-spec rule: element 0 supplies the name and id, and an absent
            // list gives an empty name with specsId left at 0.
            if (item.getGoodsSpecsList() != null && item.getGoodsSpecsList().size() > 0) {
                PreferenceGoodsListBean.DataBean.GoodsSpecsListBean goodsSpecsListBean = item.getGoodsSpecsList().get(0);
                shopCarBean.setSpecsName(goodsSpecsListBean.getName());
                shopCarBean.setSpecsId(goodsSpecsListBean.getId());
            } else {
                shopCarBean.setSpecsName("");
            }
            if (item.getGoodsAttrVOList() != null && item.getGoodsAttrVOList().size() > 0) {
                PreferenceGoodsListBean.DataBean.goodsSpecsValListBean goodsSpecsValListBean = item.getGoodsAttrVOList().get(0);
                shopCarBean.setGoodsAttrVals(goodsSpecsValListBean.getName());
            } else {
                shopCarBean.setGoodsAttrVals("");
            }
        }
        return shopCarBean;
    }
    /**
     * Converts a search-result goods item using the cached shop. It returns null when no shop has
     * been set.
     */
    public static ShopCarBean paseShopCar(EgglaSearchBean.InfoBean.GoodsBean item) {
        ShopCarBean shopCarBean = null;
        String goodsName = item.getName();
        Long specsId = 0L;
        int isMultiSpecs = 0;
        Integer stock = 0;
        if (item.getStock() != null) stock = item.getStock();
        if (shopInfoBean != null) {
            int num = 1;
            Integer minBuyCount = item.getMinBuyCount();
            if (minBuyCount != null && minBuyCount > 0 && num < minBuyCount) {
                num = minBuyCount;
            }
            ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
            shopCarBean = new ShopCarBean(0, SharePreferenceMethodUtils.getShareUserName(), item.getShopId(),
                    item.getCategoryId(), item.getId(), specsId, info.getShopName(), item.getImageUrl(), item.getImageUrlB(),
                    goodsName, item.getPrice(), isMultiSpecs, num, info.getIsPeiSong(), info.getIsDaoDian(),
                    info.getLat(), info.getLng(), info.getYunfei() + "", info.getStartFree() + "", Long.valueOf(0), stock, info.getPacketPrice(), item.getPacketPrice(), 0, 0.0,
                    item.getOriginalPrice(), item.getIsZhekou(), item.getWeight() + "");
            shopCarBean.setCanBuyCount(item.getCanBuyCount());
            shopCarBean.setMinBuyCount(minBuyCount);
            shopCarBean.setCanBuyTimes(item.getCanBuyTimes());
            shopCarBean.setCanBuyType(item.getCanBuyType());
            shopCarBean.setIsZhekou(item.getIsZhekou());
            shopCarBean.setType(1);
            shopCarBean.setAppointAfterTime(info.getAppointAfterTime());//预约时间
            shopCarBean.setAppointAfterDate(info.getAppointAfterDate());//当前可预约的天数
            shopCarBean.setIsAppointment(info.getIsAppointment());//是否可预约
            shopCarBean.setFreeYunFei(info.getFreeYunFei());
            shopCarBean.setFixedCost(info.getFixedCost());
            shopCarBean.setWithinDistance(info.getWithinDistance());
            shopCarBean.setOneKmCost(info.getOneKmCost());
            shopCarBean.setWithinWeight(info.getWithinWeight());
            shopCarBean.setFixedWeightCost(info.getFixedWeightCost());
            shopCarBean.setOneKgWeightCost(info.getOneKgWeightCost());
            shopCarBean.setExpectDeliveryTime(info.getExpectDeliveryTime());//预计送达时间
            if (ValidateUtil.isAbsList(item.getGoodsPriceNumberList())) {
                try {
                    String arrayListJson = new Gson().toJson(item.getGoodsPriceNumberList());
                    shopCarBean.setGoodsPriceNumberJson(arrayListJson);
                } catch (Exception e) {
                }
            }
            shopCarBean.setCloudGoodType(item.getCloudGoodType());


            if (item.getGoodsSpecsList() != null && item.getGoodsSpecsList().size() > 0) {
                EgglaSearchBean.InfoBean.GoodsBean.GoodsSpecsListBean goodsSpecsListBean = item.getGoodsSpecsList().get(0);
                shopCarBean.setSpecsName(goodsSpecsListBean.getName());
                shopCarBean.setSpecsId(goodsSpecsListBean.getId());
            } else {
                shopCarBean.setSpecsName("");
            }
            if (item.getGoodsAttrVOList() != null && item.getGoodsAttrVOList().size() > 0) {
                // The attribute element here uses the home-category bean's type, so the search
                // bean's attribute list holds that same element type.
                EgglaHomeClassGoods.DataBean.goodsSpecsValListBean goodsSpecsValListBean = item.getGoodsAttrVOList().get(0);
                shopCarBean.setGoodsAttrVals(goodsSpecsValListBean.getName());
            } else {
                shopCarBean.setGoodsAttrVals("");
            }
        }
        return shopCarBean;
    }
    /**
     * Converts a goods-list item using the cached shop, with the same null result when no shop has
     * been set.
     */
    public static ShopCarBean paseShopCar(GoodsBean.DataBean.GoodsListBean item) {
        ShopCarBean shopCarBean = null;
        String goodsName = item.getName();
        Long specsId = 0L;
        int isMultiSpecs = 0;
        Integer stock = 0;
        if (item.getStock() != null) stock = item.getStock();
        if (shopInfoBean != null) {
            int num = 1;
            Integer minBuyCount = item.getMinBuyCount();
            if (minBuyCount != null && minBuyCount > 0 && num < minBuyCount) {
                num = minBuyCount;
            }
            ShopInfoBean.InfoBean info = shopInfoBean.getInfo();
            shopCarBean = new ShopCarBean(0, SharePreferenceMethodUtils.getShareUserName(), item.getShopId(),
                    item.getCategoryId(), item.getId(), specsId, info.getShopName(), item.getImageUrl(), item.getImageUrlB(),
                    goodsName, item.getPrice(), isMultiSpecs, num, info.getIsPeiSong(), info.getIsDaoDian(),
                    info.getLat(), info.getLng(), info.getYunfei() + "", info.getStartFree() + "", Long.valueOf(0), stock, info.getPacketPrice(), item.getPacketPrice(), 0, 0.0,
                    item.getOriginalPrice(), item.getIsZhekou(), item.getWeight() + "");
            shopCarBean.setCanBuyCount(item.getCanBuyCount());
            shopCarBean.setMinBuyCount(minBuyCount);
            shopCarBean.setCanBuyTimes(item.getCanBuyTimes());
            shopCarBean.setCanBuyType(item.getCanBuyType());
            shopCarBean.setIsZhekou(item.getIsZhekou());
            shopCarBean.setType(1);
            shopCarBean.setAppointAfterTime(info.getAppointAfterTime());//预约时间
            shopCarBean.setAppointAfterDate(info.getAppointAfterDate());//当前可预约的天数
            shopCarBean.setIsAppointment(info.getIsAppointment());//是否可预约
            shopCarBean.setFreeYunFei(info.getFreeYunFei());
            shopCarBean.setFixedCost(info.getFixedCost());
            shopCarBean.setWithinDistance(info.getWithinDistance());
            shopCarBean.setOneKmCost(info.getOneKmCost());
            shopCarBean.setWithinWeight(info.getWithinWeight());
            shopCarBean.setFixedWeightCost(info.getFixedWeightCost());
            shopCarBean.setOneKgWeightCost(info.getOneKgWeightCost());
            shopCarBean.setExpectDeliveryTime(info.getExpectDeliveryTime());//预计送达时间
            if (ValidateUtil.isAbsList(item.getGoodsPriceNumberList())) {
                try {
                    String arrayListJson = new Gson().toJson(item.getGoodsPriceNumberList());
                    shopCarBean.setGoodsPriceNumberJson(arrayListJson);
                } catch (Exception e) {
                }
            }
            shopCarBean.setCloudGoodType(item.getCloudGoodType());


            if (item.getGoodsSpecsList() != null && item.getGoodsSpecsList().size() > 0) {
                // The spec element is typed as the search bean's spec class, so this goods list
                // shares that element type.
                EgglaSearchBean.InfoBean.GoodsBean.GoodsSpecsListBean goodsSpecsListBean = item.getGoodsSpecsList().get(0);
                shopCarBean.setSpecsName(goodsSpecsListBean.getName());
                shopCarBean.setSpecsId(goodsSpecsListBean.getId());
            } else {
                shopCarBean.setSpecsName("");
            }
            if (item.getGoodsAttrVOList() != null && item.getGoodsAttrVOList().size() > 0) {
                // Unlike the other overloads, the attribute element type here is nested in
                // GoodsBean itself.
                GoodsBean.DataBean.GoodsListBean.GoodsAttrVOListBean goodsAttrVOListBean = item.getGoodsAttrVOList().get(0);
                shopCarBean.setGoodsAttrVals(goodsAttrVOListBean.getName());
            } else {
                shopCarBean.setGoodsAttrVals("");
            }
        }
        return shopCarBean;
    }
    /**
     * Collects up to four review image URLs in slot order 1 to 4, skipping any slot that
     * TextUtils.isEmpty treats as blank, whether null or "". For example, if only slot 2 is empty
     * the result is [url1, url3, url4]. The method always returns a new list, which may be empty.
     */
    public static ArrayList<String> paseGoodsReviewImageDatas(EvaluateListBean.DataBean item) {
        ArrayList<String> datas = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getImage1Url())) datas.add(item.getImage1Url());
        if (!TextUtils.isEmpty(item.getImage2Url())) datas.add(item.getImage2Url());
        if (!TextUtils.isEmpty(item.getImage3Url())) datas.add(item.getImage3Url());
        if (!TextUtils.isEmpty(item.getImage4Url())) datas.add(item.getImage4Url());
        return datas;
    }

    /**
     * The symbol is read from string resources through the given context on every call. Which
     * resource is used depends only on sysCommon.isEgglaStyle().
     */
    public static String getMoneyFlag(Context context) {
        String flag = "";
        //Eggla 风格使用自己的货币符号，其他风格使用通用配置
        if (sysCommon.isEgglaStyle()) {
            flag = GetTextUtil.getResText(context, R.string.eggla_orderlist_price_flag);
        } else {
            // The non-Eggla branch reads the currency string from the common module's R class
            // rather than this app's R.
            flag = GetTextUtil.getResText(context, com.eltalin.common.R.string.currency);
        }
        return flag;
    }

    //是否可以选择自取还是配送
    public static void setCanChoiceZQType(boolean canChoiceZQType) {
        // This value lives only in memory, so it resets to false when the process restarts, unlike
        // the preference-backed isIsZY flag.
        EgglaDataUtils.canChoiceZQType = canChoiceZQType;
    }

    public static boolean isCanChoiceZQType() {
        return canChoiceZQType;
    }

    //购物车展示时所展示的是自取还是配送
    public static void setZQType(String type) {
        // The value is not validated, so callers must agree among themselves on which strings mean
        // delivery and which mean self-pickup.
        isZiQu = type;
    }
    /**
     * Despite the "is" prefix, this returns the stored String rather than a boolean.
     */
    public static String isZiQu() {
        return isZiQu;
    }

    //是否是企业账户  返回true说明是企业账户。
    public static boolean isCompanyUser() {
        // The check runs only when the stored flag is exactly "1". Any other value, including one
        // that ValidateUtil.isNotNull rejects, returns false without reading the user state.
        String isNeedToCheckUserType = SharePreferenceMethodUtils.getIsNeedToCheckUserType();
        if (ValidateUtil.isNotNull(isNeedToCheckUserType)) {
            if (isNeedToCheckUserType.equals("1")) {//如果是1，那么就需要对用户的类型进行一个判定
                int companyUserState = SharePreferenceMethodUtils.getCompanyUserState();
                // Only a stored state of 9 counts as a company account. Any other number returns
                // false.
                if(9 == companyUserState) {
                    // Showing the toast is a side effect of the check, so every call that returns
                    // true also shows the message to the user.
                    ToastUtils.showShort(R.string.Enterprise_users_please_buy_enterprise_zone);
                    return true;
                }
            }
        }
        return false;
    }
}
