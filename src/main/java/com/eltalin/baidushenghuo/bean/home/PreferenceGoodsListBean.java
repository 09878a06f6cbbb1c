/*
 * Models a goods-list response as nested holder objects. The outer class carries the response
 * status, error text, counts and a list of DataBean items. Each DataBean holds one goods entry
 * plus three nested parts: a ShopInfoBean for its shop, a list of goodsSpecsValListBean attribute
 * groups (each with itemsBean options) and a list of GoodsSpecsListBean variants. Data goes in
 * through the setters and comes back out through the getters, so reads run from the outer object
 * to the data list, to one item, then to its shop, attribute groups and variants. Apart from
 * getIsLike, each method only reads or assigns one field, and getters return the stored references
 * rather than copies. No call order is required, and a field that was never set reads as null,
 * except for the defaulted fields noted on GoodsSpecsListBean and getIsLike.
 */
package com.eltalin.baidushenghuo.bean.home;

import com.eltalin.baidushenghuo.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * The setters use two styles. setError returns this, so it can start a chain such as new
 * PreferenceGoodsListBean().setError("x"). The other four setters return void and cannot be
 * chained.
 */
public class PreferenceGoodsListBean {

    /**
     * Error text stays null when none was set, so check for null before calling String methods on
     * it.
     */
    private String error;
    /**
     * A boxed Integer rather than int, so an absent status stays null and is distinguishable from
     * 0. Unboxing it, as in int s = getStatus(), throws NullPointerException when it is null.
     */
    private Integer status;
    /**
     * Nothing in this class ties totalCount or size to data.size(). The three values are stored
     * independently exactly as set, so a list of 10 items can sit beside a totalCount of 57 or a
     * null size.
     */
    private Integer totalCount;
    private Integer size;
    /**
     * The element type is the nested DataBean, not GoodsBean.DataBean. Inside this file the
     * unqualified name DataBean resolves to the nested class declared below.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public PreferenceGoodsListBean setError(String error) {
        this.error = error;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the returned list changes this
     * bean's contents. A null return means no list was set, which is different from an empty list.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list show up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One goods entry. Every field is a reference type (Integer, Long, Double, String, List,
     * Object or a nested bean), so a field that is never set stays null, and flags such as isHot
     * or isSelling are Integers with no mapping to meanings given here. Most setters return this
     * for chaining, e.g. new DataBean().setId(5L).setStock(3). The exceptions are
     * setCloudGoodType, setGoodsPriceNumberList and setMinBuyCount, which return void.
     */
    public static class DataBean {

        /**
         * Compare ids with equals, not ==. The == operator on two Long objects compares
         * references, and Long.valueOf caches only -128 to 127, so two separately boxed 978L
         * values can be unequal under ==.
         */
        private Long id;
        private Long shopId;
        /**
         * checkStock and stock are independent fields, and this class applies no rule between
         * them; setting checkStock does not change what getStock returns.
         */
        private Integer checkStock;
        private Integer stock;
        /**
         * orderNo is a String on this item but a Long on ShopInfoBean and GoodsSpecsListBean.
         * Values from different levels cannot be compared without converting one side.
         */
        private String orderNo;
        /**
         * The Lang fields, nameLang and descsLang, are plain strings stored beside name and descs.
         * No getter falls back from one to the other, so a null nameLang is returned as null even
         * when name is set.
         */
        private String nameLang;
        private String originalMaterial;
        private Integer isHot;
        private Integer isZhekou;
        private String note;
        private Integer isPreference;
        private String descs;
        /**
         * shareStartTime and shareEndTime are boxed Longs with no ordering check between them, so
         * a start later than the end is stored as given.
         */
        private Long shareStartTime;
        private Long shareEndTime;
        /**
         * Held as a boxed Long, so converting it, for example with new java.util.Date(value),
         * needs a null check first, because unboxing null throws NullPointerException.
         */
        private Long lastReStockTime;
        private Integer excIntegral;
        /**
         * No unit is fixed by this class; the Double is stored and returned unchanged.
         */
        private Double distance;
        private Long baseCategoryId;
        /**
         * Unlike the Long time fields, offSellDate is text. It needs parsing before any date
         * arithmetic, and its format is whatever was set.
         */
        private String offSellDate;
        private Integer canBuyCount;
        private Integer showSellCount;
        private Integer isUserVisible;
        private String offSellReason;
        private String imageUrl;
        private Integer isShareGood;
        /**
         * Typed as Object, so the getter result must be checked with instanceof and cast before
         * use.
         */
        private Object shopGoodsRelation;
        private Integer star;
        private Integer isNew;
        private Integer canBuyTimes;
        private Integer isGameGoods;
        private Integer canExcIntegral;
        private String descsLang;
        private Integer isBigSell;
        private Long categoryId;
        private Integer goodTaxRate;
        /**
         * The List<?> wildcard lets any list in through the setter but returns elements typed as
         * Object, so readers must cast them. Adding to a List<?> obtained from the getter is
         * rejected at compile time, except for null.
         */
        private List<?> goodsImagesList;
        private List<?> currentGroupBuyList;
        /**
         * Holds attribute groups using the lowercase-named nested type goodsSpecsValListBean. Each
         * group carries its own list of selectable options, as in the example on that class.
         */
        private List<goodsSpecsValListBean> goodsAttrVOList;
        private List<?> goodsBaseCatList;
        /**
         * Here the simple name ShopInfoBean means the nested class below, which shadows the
         * top-level com.eltalin.baidushenghuo.bean.ShopInfoBean. That is why the shop image, type,
         * game and comment types inside it are written fully qualified.
         */
        private ShopInfoBean shopInfo;
        /**
         * Reuses the element class nested in GoodsBean, so this list and GoodsBean's list of that
         * type hold the same class and elements can be moved between them without conversion.
         */
        private List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList;
        private Integer minBuyCount;
        private String imageUrlB;
        private Integer isRecommend;
        private Integer shareGetNum;
        private String extra1;
        private String extra2;
        private String extra3;
        private Integer goodLike;
        /**
         * Like shopGoodsRelation, an untyped Object whose runtime class is whatever was assigned.
         */
        private Object groupBuy;
        private String name;
        private Integer sellCount;
        private Integer isSelling;
        /**
         * upc and weight are Integer here, while GoodsSpecsListBean keeps weight as a String.
         * Moving a weight between the two needs parsing or formatting.
         */
        private Integer upc;
        private Integer weight;
        private Integer isMultiSpecs;
        /**
         * price, originalPrice and packetPrice are binary Doubles, so sums of them carry rounding
         * error. For example, 0.1 + 0.2 evaluates to 0.30000000000000004, which shows if printed
         * without rounding.
         */
        private Double price;
        private Integer canBuyType;
        /**
         * Variant list. Each GoodsSpecsListBean has its own price, stock and goodsId, and nothing
         * here keeps those in step with this item's price and stock fields.
         */
        private List<GoodsSpecsListBean> goodsSpecsList;
        private Double originalPrice;
        private Double packetPrice;
        private Integer cloudGoodType;

        public Integer getCloudGoodType() {
            return cloudGoodType;
        }

        /**
         * Returns void, unlike most DataBean setters, so setCloudGoodType cannot sit in the middle
         * of a setter chain; the same holds for setGoodsPriceNumberList and setMinBuyCount.
         */
        public void setCloudGoodType(Integer cloudGoodType) {
            this.cloudGoodType = cloudGoodType;
        }

        public List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> getGoodsPriceNumberList() {
            return goodsPriceNumberList;
        }

        public void setGoodsPriceNumberList(List<GoodsBean.DataBean.GoodsListBean.NumPriceBean> goodsPriceNumberList) {
            this.goodsPriceNumberList = goodsPriceNumberList;
        }

        public Integer getMinBuyCount() {
            return minBuyCount;
        }

        /**
         * No comparison with canBuyCount, canBuyTimes or stock is made here. A minimum of 5
         * against a stock of 2 is stored as given.
         */
        public void setMinBuyCount(Integer minBuyCount) {
            this.minBuyCount = minBuyCount;
        }

        /**
         * 是否推荐
         */
        public  Integer getIsRecommend() {
            return isRecommend;
        }

        /**
         * Takes a primitive int while the field and getter use Integer. The argument is boxed on
         * store, so isRecommend can be set to 1 or 0 but never back to null through this setter,
         * and passing a null Integer variable throws NullPointerException at the call.
         */
        public DataBean setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
            return this;
        }

        /**
         * imageUrlB is a separate string from imageUrl, and neither getter falls back to the other
         * when one is null.
         */
        public  String getImageUrlB() {
            return imageUrlB;
        }

        public DataBean setImageUrlB(String imageUrlB) {
            this.imageUrlB = imageUrlB;
            return this;
        }

        /**
         * 分享获得折扣值
         */
        public  Integer getShareGetNum() {
            return shareGetNum;
        }

        /**
         * Stored exactly as passed with no range check, so negative or oversized values are kept.
         */
        public DataBean setShareGetNum(Integer shareGetNum) {
            this.shareGetNum = shareGetNum;
            return this;
        }

        /**
         * 扩展字段2
         */
        public  String getExtra2() {
            return extra2;
        }


        /**
         * The three extra fields are free-form strings, and this class imposes no structure on
         * their content.
         */
        public DataBean setExtra2(String extra2) {
            this.extra2 = extra2;
            return this;
        }

        /**
         * 扩展字段3
         */
        public String getExtra3() {
            return extra3;
        }

        public DataBean setExtra3(String extra3) {
            this.extra3 = extra3;
            return this;
        }

        /**
         * 扩展字段1
         */
        public  String getExtra1() {
            return extra1;
        }

        public DataBean setExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Integer getGoodLike() {
            return goodLike;
        }

        public DataBean setGoodLike(Integer goodLike) {
            this.goodLike = goodLike;
            return this;
        }

        public Integer getIsMultiSpecs() {
            return isMultiSpecs;
        }

        public DataBean setIsMultiSpecs(Integer isMultiSpecs) {
            this.isMultiSpecs = isMultiSpecs;
            return this;
        }

        /**
         * Returns the boxed Double. Arithmetic such as getPrice() * count unboxes it and throws
         * NullPointerException if price was never set.
         */
        public Double getPrice() {
            return price;
        }

        /**
         * Accepts null, which clears the price. Because it returns this, new
         * DataBean().setPrice(2.5).setOriginalPrice(3.0) fills both fields in one chain.
         */
        public DataBean setPrice(Double price) {
            this.price = price;
            return this;
        }

        public Integer getCanBuyType() {
            return canBuyType;
        }

        public DataBean setCanBuyType(Integer canBuyType) {
            this.canBuyType = canBuyType;
            return this;
        }

        public Long getId() {
            return id;
        }

        public DataBean setId(Long id) {
            this.id = id;
            return this;
        }

        public Long getShopId() {
            return shopId;
        }

        public DataBean setShopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public Integer getCheckStock() {
            return checkStock;
        }

        public DataBean setCheckStock(Integer checkStock) {
            this.checkStock = checkStock;
            return this;
        }

        public Integer getStock() {
            return stock;
        }

        /**
         * No check against zero or negative values, so a stock of -1 is stored and returned as -1.
         */
        public DataBean setStock(Integer stock) {
            this.stock = stock;
            return this;
        }

        public Integer getIsSelling() {
            return isSelling;
        }

        public DataBean setIsSelling(Integer isSelling) {
            this.isSelling = isSelling;
            return this;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        /**
         * Stores the reference, so one ShopInfoBean can be shared by several items, and a change
         * made through one item's getShopInfo is visible from the others.
         */
        public DataBean setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
            return this;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public DataBean setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public String getNameLang() {
            return nameLang;
        }

        public DataBean setNameLang(String nameLang) {
            this.nameLang = nameLang;
            return this;
        }

        public Object getGroupBuy() {
            return groupBuy;
        }

        /**
         * Accepts any object, including null, with no type check.
         */
        public  DataBean setGroupBuy(Object groupBuy) {
            this.groupBuy = groupBuy;
            return this;
        }

        public Integer getUpc() {
            return upc;
        }

        public DataBean setUpc(Integer upc) {
            this.upc = upc;
            return this;
        }

        public Integer getWeight() {
            return weight;
        }

        public DataBean setWeight(Integer weight) {
            this.weight = weight;
            return this;
        }

        /** 分享截至时间*/
        public Long getShareEndTime() {
            return shareEndTime;
        }

        public DataBean setShareEndTime(Long shareEndTime) {
            this.shareEndTime = shareEndTime;
            return this;
        }

        /**
         * 最后的补货日期，毫秒时间戳
         */
        public Long getLastReStockTime() {
            return lastReStockTime;
        }

        public DataBean setLastReStockTime(Long lastReStockTime) {
            this.lastReStockTime = lastReStockTime;
            return this;
        }
        public Integer getExcIntegral() {
            return excIntegral;
        }

        public DataBean setExcIntegral(Integer excIntegral) {
            this.excIntegral = excIntegral;
            return this;
        }

        public String getDescs() {
            return descs;
        }

        public DataBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        /** 分享开始时间*/
        public Long getShareStartTime() {
            return shareStartTime;
        }
        public DataBean setShareStartTime(Long shareStartTime) {
            this.shareStartTime = shareStartTime;
            return this;
        }

        public String getName() {
            return name;
        }

        public DataBean setName(String name) {
            this.name = name;
            return this;
        }

        public Integer getSellCount() {
            return sellCount;
        }

        public DataBean setSellCount(Integer sellCount) {
            this.sellCount = sellCount;
            return this;
        }

        public String getOriginalMaterial() {
            return originalMaterial;
        }

        public DataBean setOriginalMaterial(String originalMaterial) {
            this.originalMaterial = originalMaterial;
            return this;
        }

        public Integer getIsHot() {
            return isHot;
        }

        public DataBean setIsHot(Integer isHot) {
            this.isHot = isHot;
            return this;
        }

        public Integer getIsZhekou() {
            return isZhekou;
        }

        public DataBean setIsZhekou(Integer isZhekou) {
            this.isZhekou = isZhekou;
            return this;
        }

        public String getNote() {
            return note;
        }

        public DataBean setNote(String note) {
            this.note = note;
            return this;
        }

        public Integer getIsPreference() {
            return isPreference;
        }

        public DataBean setIsPreference(Integer isPreference) {
            this.isPreference = isPreference;
            return this;
        }

        public Double getDistance() {
            return distance;
        }

        public DataBean setDistance(Double distance) {
            this.distance = distance;
            return this;
        }

        public Double getOriginalPrice() {
            return originalPrice;
        }

        public DataBean setOriginalPrice(Double originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public Long getBaseCategoryId() {
            return baseCategoryId;
        }

        public DataBean setBaseCategoryId(Long baseCategoryId) {
            this.baseCategoryId = baseCategoryId;
            return this;
        }

        public String getOffSellDate() {
            return offSellDate;
        }

        public DataBean setOffSellDate(String offSellDate) {
            this.offSellDate = offSellDate;
            return this;
        }

        public Integer getCanBuyCount() {
            return canBuyCount;
        }

        public DataBean setCanBuyCount(Integer canBuyCount) {
            this.canBuyCount = canBuyCount;
            return this;
        }

        public Integer getShowSellCount() {
            return showSellCount;
        }

        public DataBean setShowSellCount(Integer showSellCount) {
            this.showSellCount = showSellCount;
            return this;
        }

        public Integer getIsUserVisible() {
            return isUserVisible;
        }

        public DataBean setIsUserVisible(Integer isUserVisible) {
            this.isUserVisible = isUserVisible;
            return this;
        }

        public String getOffSellReason() {
            return offSellReason;
        }

        public DataBean setOffSellReason(String offSellReason) {
            this.offSellReason = offSellReason;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public DataBean setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Integer getIsShareGood() {
            return isShareGood;
        }

        public DataBean setIsShareGood(Integer isShareGood) {
            this.isShareGood = isShareGood;
            return this;
        }

        public Object getShopGoodsRelation() {
            return shopGoodsRelation;
        }

        public DataBean setShopGoodsRelation(Object shopGoodsRelation) {
            this.shopGoodsRelation = shopGoodsRelation;
            return this;
        }

        public Integer getStar() {
            return star;
        }

        public DataBean setStar(Integer star) {
            this.star = star;
            return this;
        }

        public Integer getIsNew() {
            return isNew;
        }

        public DataBean setIsNew(Integer isNew) {
            this.isNew = isNew;
            return this;
        }

        public Integer getCanBuyTimes() {
            return canBuyTimes;
        }

        public DataBean setCanBuyTimes(Integer canBuyTimes) {
            this.canBuyTimes = canBuyTimes;
            return this;
        }

        public Integer getIsGameGoods() {
            return isGameGoods;
        }

        public DataBean setIsGameGoods(Integer isGameGoods) {
            this.isGameGoods = isGameGoods;
            return this;
        }

        public Integer getCanExcIntegral() {
            return canExcIntegral;
        }

        public DataBean setCanExcIntegral(Integer canExcIntegral) {
            this.canExcIntegral = canExcIntegral;
            return this;
        }

        public String getDescsLang() {
            return descsLang;
        }

        public DataBean setDescsLang(String descsLang) {
            this.descsLang = descsLang;
            return this;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public DataBean setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
            return this;
        }

        public Integer getIsBigSell() {
            return isBigSell;
        }

        public DataBean setIsBigSell(Integer isBigSell) {
            this.isBigSell = isBigSell;
            return this;
        }

        public Long getCategoryId() {
            return categoryId;
        }

        public DataBean setCategoryId(Long categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Integer getGoodTaxRate() {
            return goodTaxRate;
        }

        public DataBean setGoodTaxRate(Integer goodTaxRate) {
            this.goodTaxRate = goodTaxRate;
            return this;
        }

        public List<?> getGoodsImagesList() {
            return goodsImagesList;
        }

        public DataBean setGoodsImagesList(List<?> goodsImagesList) {
            this.goodsImagesList = goodsImagesList;
            return this;
        }

        public List<?> getCurrentGroupBuyList() {
            return currentGroupBuyList;
        }

        public DataBean setCurrentGroupBuyList(List<?> currentGroupBuyList) {
            this.currentGroupBuyList = currentGroupBuyList;
            return this;
        }

        /**
         * Returns the stored list of attribute groups; walking it and then each group's getItems
         * yields the options. With the documented example, that is a group named 分量 with items 10g
         * (id 609) and 20g (id 611).
         */
        public List<goodsSpecsValListBean> getGoodsAttrVOList() {
            return goodsAttrVOList;
        }

        public DataBean setGoodsAttrVOList(List<goodsSpecsValListBean> goodsAttrVOList) {
            this.goodsAttrVOList = goodsAttrVOList;
            return this;
        }

        public List<?> getGoodsBaseCatList() {
            return goodsBaseCatList;
        }

        public DataBean setGoodsBaseCatList(List<?> goodsBaseCatList) {
            this.goodsBaseCatList = goodsBaseCatList;
            return this;
        }

        /**
         * Returns the variant list itself, so calling setSelect on its elements changes state held
         * inside this item.
         */
        public List<GoodsSpecsListBean> getGoodsSpecsList() {
            return goodsSpecsList;
        }

        public DataBean setGoodsSpecsList(List<GoodsSpecsListBean> goodsSpecsList) {
            this.goodsSpecsList = goodsSpecsList;
            return this;
        }

        /**
         * Shop details nested in a goods entry. Every field is a reference type, so unset values
         * read as null, apart from isLike through getIsLike. Most setters return this for
         * chaining, but setFixedWeightCost, setWithinWeight, setOneKgWeightCost and setAgentId
         * return void. Four fields, closeDate, ownUsername, startFree and areaPoint, are declared
         * after the methods; Java allows fields anywhere in a class body, so the accessors above
         * them compile and use them normally.
         */
        public static class ShopInfoBean {
            /**
             * Compare with equals rather than ==, for the boxing reason given on DataBean's id.
             */
            private Long id;
            private Integer isWork;
            private Integer orderCounts;
            private Integer isOpen;
            private String tenpay;
            private String tenpayopenId;
            private Integer autoClose;
            private String alipay;
            private Integer isDaoDian;
            private Integer isPeiSong;
            private Integer isSeriesSale;
            private Integer autoApply;
            private Integer isBill;//是否开启开票
            private Integer hasCanJu;
            private Integer isAppointment;
            private Integer appointAfterDate;
            private String appointAfterTime;
            private Integer isNewOpen;
            private String descs;
            private Integer score;
            private String worktime;
            private String imageUrl;
            private String affiche;
            private String afficheLang;
            private String telephone;
            private String province;
            private String city;
            private String county;
            private String address;
            private String shopName;
            private String ownName;
            private String updateUser;
            /**
             * A boxed Long with no unit fixed by this class.
             */
            private Long expectDeliveryTime;
            private Double packetPrice;//打包费
            private Double canJuPrice;//参巨费用
            private String appointmentTime;//预约时间
            /**
             * These three lists and commentInfos reuse types from the top-level
             * ShopInfoBean.InfoBean, so shop data built for that class can be assigned here
             * directly.
             */
            private List<com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.ShopImagesBean> shopImages;
            private List<com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.ShopTypeBean> shopType;
            private List<com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.GameListBean> gameList;
            private com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.CommentInfosBean commentInfos;
            /**
             * lng and lat are separate Doubles with no range check, and either can be null
             * independently of the other.
             */
            private Double lng;
            private Double lat;

            private Long agentId;//分销商id
            private Double yunfei;
            private String geocode;
            private String shopNameLang;
            private String ownNameLang;
            private String addressLang;
            private String descsLang;
            private Long createTime;
            private String alipayRealName;
            private String createUser;
            /**
             * A Long here, unlike the String orderNo on DataBean.
             */
            private Long orderNo;
            private Double freeYunFeiShop;// 起送金额
            private Double freeYunFeiMoney;// 免运费金额
            /**
             * fixedWeightCost, withinWeight and oneKgWeightCost are Strings, while fixedCost,
             * withinDistance and oneKmCost are Doubles. Computing with the weight values needs
             * Double.parseDouble, which throws NumberFormatException on empty or non-numeric text
             * and NullPointerException on null.
             */
            private String fixedWeightCost;//固定重量费用
            private String withinWeight;//固定重量的重量
            private String oneKgWeightCost;//超过固定重量，每kg费用
            /**
             * getIsLike turns a null isLike into 0, whereas getDelFlag returns a null delFlag as
             * null.
             */
            private Integer delFlag;
            private Integer isLike;
            /**
             * This class holds these fee values but computes nothing from them.
             */
            private Double fixedCost;//固定消费费用
            private Double withinDistance;//固定距离
            private Double oneKmCost;//一公里费用
            private Double freeYunFei;//免运费

            /**
             * Returns the text unchanged; a stored "5" comes back as the String "5", not a number.
             */
            public String getFixedWeightCost() {
                return fixedWeightCost;
            }

            public void setFixedWeightCost(String fixedWeightCost) {
                this.fixedWeightCost = fixedWeightCost;
            }

            public String getWithinWeight() {
                return withinWeight;
            }

            public void setWithinWeight(String withinWeight) {
                this.withinWeight = withinWeight;
            }

            public String getOneKgWeightCost() {
                return oneKgWeightCost;
            }

            public void setOneKgWeightCost(String oneKgWeightCost) {
                this.oneKgWeightCost = oneKgWeightCost;
            }

            public Long getAgentId() {
                return agentId;
            }

            public void setAgentId(Long agentId) {
                this.agentId = agentId;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public ShopInfoBean setCreateTime(Long createTime) {
                this.createTime = createTime;
                return this;
            }

            public String getTenpayopenId() {
                return tenpayopenId;
            }

            public ShopInfoBean setTenpayopenId(String tenpayopenId) {
                this.tenpayopenId = tenpayopenId;
                return this;
            }

            public Integer getAutoApply() {
                return autoApply;
            }

            public ShopInfoBean setAutoApply(Integer autoApply) {
                this.autoApply = autoApply;
                return this;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public ShopInfoBean setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public String getAffiche() {
                return affiche;
            }

            public ShopInfoBean setAffiche(String affiche) {
                this.affiche = affiche;
                return this;
            }

            public Integer getScore() {
                return score;
            }

            public ShopInfoBean setScore(Integer score) {
                this.score = score;
                return this;
            }

            public Integer getIsPeiSong() {
                return isPeiSong;
            }

            public ShopInfoBean setIsPeiSong(Integer isPeiSong) {
                this.isPeiSong = isPeiSong;
                return this;
            }

            public Double getLng() {
                return lng;
            }

            public ShopInfoBean setLng(Double lng) {
                this.lng = lng;
                return this;
            }

            /**
             * Reads areaPoint, one of the fields declared at the end of the class.
             */
            public Integer getAreaPoint() {
                return areaPoint;
            }

            public ShopInfoBean setAreaPoint(Integer areaPoint) {
                this.areaPoint = areaPoint;
                return this;
            }

            public Integer getAutoClose() {
                return autoClose;
            }

            public ShopInfoBean setAutoClose(Integer autoClose) {
                this.autoClose = autoClose;
                return this;
            }

            public String getCity() {
                return city;
            }

            public ShopInfoBean setCity(String city) {
                this.city = city;
                return this;
            }

            public Long getId() {
                return id;
            }

            public ShopInfoBean setId(Long id) {
                this.id = id;
                return this;
            }

            public String getAlipayRealName() {
                return alipayRealName;
            }

            public ShopInfoBean setAlipayRealName(String alipayRealName) {
                this.alipayRealName = alipayRealName;
                return this;
            }

            public Integer getIsDaoDian() {
                return isDaoDian;
            }

            public ShopInfoBean setIsDaoDian(Integer isDaoDian) {
                this.isDaoDian = isDaoDian;
                return this;
            }

            public Integer getIsNewOpen() {
                return isNewOpen;
            }

            public ShopInfoBean setIsNewOpen(Integer isNewOpen) {
                this.isNewOpen = isNewOpen;
                return this;
            }

            public String getTenpay() {
                return tenpay;
            }

            public ShopInfoBean setTenpay(String tenpay) {
                this.tenpay = tenpay;
                return this;
            }

            public String getProvince() {
                return province;
            }

            public ShopInfoBean setProvince(String province) {
                this.province = province;
                return this;
            }

            public Double getLat() {
                return lat;
            }

            public ShopInfoBean setLat(Double lat) {
                this.lat = lat;
                return this;
            }

            public String getOwnName() {
                return ownName;
            }

            public ShopInfoBean setOwnName(String ownName) {
                this.ownName = ownName;
                return this;
            }

            public Integer getCloseDate() {
                return closeDate;
            }

            public ShopInfoBean setCloseDate(Integer closeDate) {
                this.closeDate = closeDate;
                return this;
            }

            public Integer getIsBill() {
                return isBill;
            }

            public ShopInfoBean setIsBill(Integer isBill) {
                this.isBill = isBill;
                return this;
            }

            public String getOwnUsername() {
                return ownUsername;
            }

            public ShopInfoBean setOwnUsername(String ownUsername) {
                this.ownUsername = ownUsername;
                return this;
            }

            public Integer getIsWork() {
                return isWork;
            }

            public ShopInfoBean setIsWork(Integer isWork) {
                this.isWork = isWork;
                return this;
            }

            public Integer getOrderCounts() {
                return orderCounts;
            }

            public ShopInfoBean setOrderCounts(Integer orderCounts) {
                this.orderCounts = orderCounts;
                return this;
            }

            public Integer getIsOpen() {
                return isOpen;
            }

            public ShopInfoBean setIsOpen(Integer isOpen) {
                this.isOpen = isOpen;
                return this;
            }

            public Double getStartFree() {
                return startFree;
            }

            public ShopInfoBean setStartFree(Double startFree) {
                this.startFree = startFree;
                return this;
            }

            public String getGeocode() {
                return geocode;
            }

            public ShopInfoBean setGeocode(String geocode) {
                this.geocode = geocode;
                return this;
            }

            public String getCreateUser() {
                return createUser;
            }

            public ShopInfoBean setCreateUser(String createUser) {
                this.createUser = createUser;
                return this;
            }

            public Long getOrderNo() {
                return orderNo;
            }

            public ShopInfoBean setOrderNo(Long orderNo) {
                this.orderNo = orderNo;
                return this;
            }

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public ShopInfoBean setAppointmentTime(String appointmentTime) {
                this.appointmentTime = appointmentTime;
                return this;
            }

            public String getAlipay() {
                return alipay;
            }

            public ShopInfoBean setAlipay(String alipay) {
                this.alipay = alipay;
                return this;
            }

            public String getCounty() {
                return county;
            }

            public ShopInfoBean setCounty(String county) {
                this.county = county;
                return this;
            }

            public String getAddress() {
                return address;
            }

            public ShopInfoBean setAddress(String address) {
                this.address = address;
                return this;
            }

            public String getShopName() {
                return shopName;
            }

            public ShopInfoBean setShopName(String shopName) {
                this.shopName = shopName;
                return this;
            }

            public Integer getIsSeriesSale() {
                return isSeriesSale;
            }

            public ShopInfoBean setIsSeriesSale(Integer isSeriesSale) {
                this.isSeriesSale = isSeriesSale;
                return this;
            }

            public Double getYunfei() {
                return yunfei;
            }

            public ShopInfoBean setYunfei(Double yunfei) {
                this.yunfei = yunfei;
                return this;
            }

            public String getWorktime() {
                return worktime;
            }

            public ShopInfoBean setWorktime(String worktime) {
                this.worktime = worktime;
                return this;
            }

            public String getTelephone() {
                return telephone;
            }

            public ShopInfoBean setTelephone(String telephone) {
                this.telephone = telephone;
                return this;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public ShopInfoBean setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
                return this;
            }

            public Integer getDelFlag() {
                return delFlag;
            }

            public ShopInfoBean setDelFlag(Integer delFlag) {
                this.delFlag = delFlag;
                return this;
            }

            public String getDescs() {
                return descs;
            }

            public ShopInfoBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }

            public ShopInfoBean setPacketPrice(Double packetPrice) {
                this.packetPrice = packetPrice;
                return this;
            }

            public Double getCanJuPrice() {
                return canJuPrice;
            }

            public ShopInfoBean setCanJuPrice(Double canJuPrice) {
                this.canJuPrice = canJuPrice;
                return this;
            }

            public Integer getHasCanJu() {
                return hasCanJu;
            }

            public ShopInfoBean setHasCanJu(Integer hasCanJu) {
                this.hasCanJu = hasCanJu;
                return this;
            }

            public Integer getIsAppointment() {
                return isAppointment;
            }

            public ShopInfoBean setIsAppointment(Integer isAppointment) {
                this.isAppointment = isAppointment;
                return this;
            }

            public Integer getAppointAfterDate() {
                return appointAfterDate;
            }

            public ShopInfoBean setAppointAfterDate(Integer appointAfterDate) {
                this.appointAfterDate = appointAfterDate;
                return this;
            }

            public String getAppointAfterTime() {
                return appointAfterTime;
            }

            public ShopInfoBean setAppointAfterTime(String appointAfterTime) {
                this.appointAfterTime = appointAfterTime;
                return this;
            }

            public List<com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.ShopImagesBean> getShopImages() {
                return shopImages;
            }

            public ShopInfoBean setShopImages(List<com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.ShopImagesBean> shopImages) {
                this.shopImages = shopImages;
                return this;
            }

            public List<com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.ShopTypeBean> getShopType() {
                return shopType;
            }

            public ShopInfoBean setShopType(List<com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.ShopTypeBean> shopType) {
                this.shopType = shopType;
                return this;
            }

            public List<com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.GameListBean> getGameList() {
                return gameList;
            }

            public ShopInfoBean setGameList(List<com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.GameListBean> gameList) {
                this.gameList = gameList;
                return this;
            }

            /**
             * Held as a single object rather than a list, unlike shopImages, shopType and
             * gameList.
             */
            public com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.CommentInfosBean getCommentInfos() {
                return commentInfos;
            }

            public ShopInfoBean setCommentInfos(com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean.CommentInfosBean commentInfos) {
                this.commentInfos = commentInfos;
                return this;
            }

            public Long getExpectDeliveryTime() {
                return expectDeliveryTime;
            }

            public ShopInfoBean setExpectDeliveryTime(Long expectDeliveryTime) {
                this.expectDeliveryTime = expectDeliveryTime;
                return this;
            }

            public String getShopNameLang() {
                return shopNameLang;
            }

            public ShopInfoBean setShopNameLang(String shopNameLang) {
                this.shopNameLang = shopNameLang;
                return this;
            }

            public String getOwnNameLang() {
                return ownNameLang;
            }

            public ShopInfoBean setOwnNameLang(String ownNameLang) {
                this.ownNameLang = ownNameLang;
                return this;
            }

            public String getAddressLang() {
                return addressLang;
            }

            public ShopInfoBean setAddressLang(String addressLang) {
                this.addressLang = addressLang;
                return this;
            }

            public String getDescsLang() {
                return descsLang;
            }

            public ShopInfoBean setDescsLang(String descsLang) {
                this.descsLang = descsLang;
                return this;
            }

            public String getAfficheLang() {
                return afficheLang;
            }

            public ShopInfoBean setAfficheLang(String afficheLang) {
                this.afficheLang = afficheLang;
                return this;
            }

            public Double getFreeYunFeiShop() {
                return freeYunFeiShop;
            }

            public ShopInfoBean setFreeYunFeiShop(Double freeYunFeiShop) {
                this.freeYunFeiShop = freeYunFeiShop;
                return this;
            }

            public Double getFreeYunFeiMoney() {
                return freeYunFeiMoney;
            }

            public ShopInfoBean setFreeYunFeiMoney(Double freeYunFeiMoney) {
                this.freeYunFeiMoney = freeYunFeiMoney;
                return this;
            }

            public  Double getFixedCost() {
                return fixedCost;
            }

            public ShopInfoBean setFixedCost(Double fixedCost) {
                this.fixedCost = fixedCost;
                return this;
            }

            public Double getWithinDistance() {
                return withinDistance;
            }

            public ShopInfoBean setWithinDistance(Double withinDistance) {
                this.withinDistance = withinDistance;
                return this;
            }

            public Double getOneKmCost() {
                return oneKmCost;
            }

            public ShopInfoBean setOneKmCost(Double oneKmCost) {
                this.oneKmCost = oneKmCost;
                return this;
            }

            public  Double getFreeYunFei() {
                return freeYunFei;
            }

            public ShopInfoBean setFreeYunFei(Double freeYunFei) {
                this.freeYunFei = freeYunFei;
                return this;
            }

            /**
             * The return and parameter types are primitive int while the field is an Integer. The
             * value is unboxed on read, reading as 0 when absent, and boxed on write.
             */
            public int getIsLike() {
                return isLike == null ? 0 : isLike;
            }

            /**
             * Because the parameter is int, this setter cannot clear isLike back to null. Once it
             * has been called, getIsLike returns the stored value instead of the 0 it gives for
             * null.
             */
            public ShopInfoBean setIsLike(int isLike) {
                this.isLike = isLike;
                return this;
            }


            /**
             * Declared after the methods that use them. None has an initialiser, so each starts as
             * null like the fields at the top.
             */
            private Integer closeDate;//关店时间
            private String ownUsername;
            private Double startFree;//起送价格
            private Integer areaPoint;//是否产生区域积分
        }

        /**
         * One attribute group and its options. Unlike PreferenceGoodsListBean, DataBean and
         * ShopInfoBean, it implements Serializable, as does its nested itemsBean. A group can
         * therefore pass through Java object serialization, provided its items list object and its
         * elements are serializable too. Its setters return void, so they cannot be chained.
         */
        public static class goodsSpecsValListBean implements Serializable {
            /**
             * id : 978
             * name : 分量
             * descs : null
             * items : [{"val":"10g","id":609,"descs":""},{"val":"20g","id":611,"descs":""}]
             */

            private Long id;
            /**
             * Plain Strings. The example shows descs as null, so getDescs can return null.
             */
            private String name;
            private String descs;
            /**
             * Options of this group, kept in the order they were added to the list. With the
             * example payload the list holds two itemsBean: 10g with id 609 and 20g with id 611.
             */
            private List<itemsBean> items;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            /**
             * Returns the stored list, not a copy.
             */
            public List<itemsBean> getItems() {
                return items;
            }

            public void setItems(List<itemsBean> items) {
                this.items = items;
            }

            /**
             * One option inside a group. val holds the option text, such as "10g"; id is a Long,
             * such as 609; and descs can be an empty string, as the example shows.
             */
            public static class itemsBean implements Serializable {
                /**
                 * val : 10g
                 * id : 609
                 * descs :
                 */

                private String val;
                /**
                 * Compare with equals rather than ==, for the same boxing reason as the other Long
                 * ids.
                 */
                private Long id;
                private String descs;

                public String getVal() {
                    return val;
                }

                public void setVal(String val) {
                    this.val = val;
                }

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public String getDescs() {
                    return descs;
                }

                public void setDescs(String descs) {
                    this.descs = descs;
                }
            }
        }

        /**
         * One variant of a goods entry, serializable like the attribute classes. Besides the
         * fields in the example, it has markId and isSelect, which start at 0 and false instead of
         * null. A newly built variant therefore returns 0 from getMarkId and false from isSelect
         * until the setters change them.
         */
        public static class GoodsSpecsListBean implements Serializable {
            /**
             * id : 72
             * goodsId : 46
             * name : 规格01
             * itemIds :
             * price : 0.01
             * imageUrl :
             * imageUrlB :
             * weight :
             * number : 1
             * stock : 441
             * checkStock : 1
             * originalPrice : 100.0
             * packetPrice : 0.0
             * sellCount : 0
             * isZhekou : 1
             * descs :
             * orderNo : 1
             */
            private Integer markId = 0;
            private Long id;
            private Long goodsId;
            private String name;
            /**
             * A String, empty in the example; this class does not split or parse it.
             */
            private String itemIds;
            private Double price;
            private String imageUrl;
            private String imageUrlB;
            /**
             * A String here, unlike DataBean's Integer weight.
             */
            private String weight;
            /**
             * number and stock are independent Integers, 1 and 441 in the example, and nothing
             * here checks one against the other.
             */
            private Integer number;
            private Integer stock;
            private Integer checkStock;
            private Double originalPrice;
            private Double packetPrice;
            private Integer sellCount;
            private Integer isZhekou;
            private String descs;
            /**
             * A Long here, matching ShopInfoBean but not DataBean's String orderNo.
             */
            private Long orderNo;
            /**
             * A primitive boolean, so it starts false and cannot be null; being a non-transient
             * field, it is written with the rest during serialization.
             */
            private boolean isSelect;

            /**
             * Returns the field initialised to 0, so a fresh variant gives 0 rather than null.
             * setMarkId(null) can still make it null, after which unboxing the result throws
             * NullPointerException.
             */
            public Integer getMarkId() {
                return markId;
            }

            public void setMarkId(Integer markId) {
                this.markId = markId;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Long goodsId) {
                this.goodsId = goodsId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getItemIds() {
                return itemIds;
            }

            public void setItemIds(String itemIds) {
                this.itemIds = itemIds;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getImageUrlB() {
                return imageUrlB;
            }

            public void setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public Integer getNumber() {
                return number;
            }

            public void setNumber(Integer number) {
                this.number = number;
            }

            public Integer getStock() {
                return stock;
            }

            public void setStock(Integer stock) {
                this.stock = stock;
            }

            public Integer getCheckStock() {
                return checkStock;
            }

            public void setCheckStock(Integer checkStock) {
                this.checkStock = checkStock;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }

            public void setPacketPrice(Double packetPrice) {
                this.packetPrice = packetPrice;
            }

            public Integer getSellCount() {
                return sellCount;
            }

            public void setSellCount(Integer sellCount) {
                this.sellCount = sellCount;
            }

            public Integer getIsZhekou() {
                return isZhekou;
            }

            public void setIsZhekou(Integer isZhekou) {
                this.isZhekou = isZhekou;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public Long getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(Long orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * The getter isSelect and setter setSelect follow the JavaBean boolean pattern for a
             * property named select, so tools that rely on that pattern see the property as
             * select, not isSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Needs no this. prefix because the parameter is named select, so it does not clash
             * with the field isSelect.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
