/*
 * Carries one goods record's values as a mutable holder, each private field paired with a getter
 * and setter that read or replace it with no validation, conversion or defaults. Every field uses
 * a boxed or reference type, so a newly built object reports null for each value until it is set,
 * and callers must null-check before unboxing numbers such as stock or price. Some members are
 * loosely typed: three Object fields and five List<?> fields give the compiler no concrete type to
 * check.
 */
package com.eltalin.o2o.bean;

import java.util.List;

public class GoodsInfoBean {
    /**
     * price, originalPrice, cloudPrice, packetPrice and goodTaxRate are stored independently; this
     * class never derives one from another or checks that they agree.
     */
    private Double price;
    private String extra3;
    private String extra2;
    private String extra1;
    private Integer goodLike;
    /**
     * Identifier-like fields here are Long, so compare them with equals: == on two Long objects
     * compares references, and only small cached values are guaranteed to match that way.
     */
    private Long id;
    private Long shopId;
    private Integer checkStock;
    private Integer stock;
    /**
     * Flag-style fields such as isSelling, isHot and isNew are Integer rather than Boolean, and
     * this class neither checks nor restricts which values they hold.
     */
    private Integer isSelling;
    /**
     * Typed as Object, so whatever the setter receives is kept as is and readers must cast it; a
     * wrong cast fails with ClassCastException where it is read, not here.
     */
    private Object shopInfo;
    private Integer orderNo;
    private String nameLang;
    private Object groupBuy;
    private Integer upc;
    private Double weight;
    /**
     * shareEndTime, shareStartTime and lastReStockTime are plain Long values; no ordering between
     * start and end is enforced when they are set.
     */
    private Long shareEndTime;
    private Long lastReStockTime;
    private Integer excIntegral;
    private String descs;
    private Long shareStartTime;
    private String name;
    private Integer sellCount;
    private String originalMaterial;
    private Integer isHot;
    private Integer isZhekou;
    private String note;
    private Integer isPreference;
    private Double distance;
    private Double originalPrice;
    private Long baseCategoryId;
    private String shopName;
    private Integer offSellDate;
    private Integer canBuyCount;
    private Integer showSellCount;
    private Integer isUserVisible;
    private String offSellReason;
    private String imageUrl;/*图片地址*/
    private Long realShopId;
    private Integer isShareGood;
    private Object shopGoodsRelation;
    private Integer star;
    private Integer realShopIsWork;
    private Integer isNew;
    private Integer canBuyTimes;
    private Integer canBuyType;
    private Integer isGameGoods;
    private Integer canExcIntegral;
    private Integer isMultiSpecs;
    private Double cloudPrice;
    private Integer isRecommend;

    /**
     * These accessors appear before the cloudGoodType declaration; Java resolves fields regardless
     * of their textual order in the class body, so this placement does not change behaviour.
     */
    public Integer getCloudGoodType() {
        return cloudGoodType;
    }

    public void setCloudGoodType(Integer cloudGoodType) {
        this.cloudGoodType = cloudGoodType;
    }

    private Integer cloudGoodType;
    private String descsLang;
    private Double packetPrice;
    private Integer isBigSell;
    private Long categoryId;
    private Double goodTaxRate;
    /**
     * The List<?> wildcard accepts a list of any element type but keeps no element type, so
     * elements read back as Object. Nothing except null can be added through a reference obtained
     * from the getter.
     */
    private List<?> goodsImagesList;
    private List<?> currentGroupBuyList;
    private List<?> goodsAttrVOList;
    private List<?> goodsBaseCatList;
    private List<?> goodsSpecsList;

    /**
     * isRecommend's accessors sit among the field declarations, while its field is declared above;
     * position within the class body has no effect at run time.
     */
    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * imageUrlB and shareGetNum are declared after other members' accessors, and they follow the
     * same get/set pattern as the fields above.
     */
    private String imageUrlB;
    private Integer shareGetNum;

    public String getImageUrlB() {
        return imageUrlB;
    }

    public void setImageUrlB(String imageUrlB) {
        this.imageUrlB = imageUrlB;
    }

    public Integer getShareGetNum() {
        return shareGetNum;
    }

    public void setShareGetNum(Integer shareGetNum) {
        this.shareGetNum = shareGetNum;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }


    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    /**
     * Returns the stored Integer itself; assigning the result to an int when nothing was set
     * throws NullPointerException at the caller, not inside this class.
     */
    public Integer getGoodLike() {
        return goodLike;
    }

    public void setGoodLike(Integer goodLike) {
        this.goodLike = goodLike;
    }

    public Integer getIsMultiSpecs() {
        return isMultiSpecs;
    }

    public void setIsMultiSpecs(Integer isMultiSpecs) {
        this.isMultiSpecs = isMultiSpecs;
    }

    public Double getPrice() {
        return price;
    }

    /**
     * Unlike setters that take primitives, this accepts null as well, so passing null clears the
     * value.
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getCanBuyType() {
        return canBuyType;
    }

    public void setCanBuyType(Integer canBuyType) {
        this.canBuyType = canBuyType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Integer getCheckStock() {
        return checkStock;
    }

    public void setCheckStock(Integer checkStock) {
        this.checkStock = checkStock;
    }

    /**
     * stock and checkStock are separate fields with no link here; setting one never changes the
     * other, and no stock arithmetic happens in this class.
     */
    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getIsSelling() {
        return isSelling;
    }

    public void setIsSelling(Integer isSelling) {
        this.isSelling = isSelling;
    }

    /**
     * Returns the very object that was set, not a copy, so changes made through it are seen by
     * every other holder of the same reference.
     */
    public Object getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(Object shopInfo) {
        this.shopInfo = shopInfo;
    }

    public Integer getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
    }

    public String getNameLang() {
        return nameLang;
    }

    public void setNameLang(String nameLang) {
        this.nameLang = nameLang;
    }

    public Object getGroupBuy() {
        return groupBuy;
    }

    public void setGroupBuy(Object groupBuy) {
        this.groupBuy = groupBuy;
    }

    public Integer getUpc() {
        return upc;
    }

    public void setUpc(Integer upc) {
        this.upc = upc;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Long getShareEndTime() {
        return shareEndTime;
    }

    public void setShareEndTime(Long shareEndTime) {
        this.shareEndTime = shareEndTime;
    }

    public Long getLastReStockTime() {
        return lastReStockTime;
    }

    public void setLastReStockTime(Long lastReStockTime) {
        this.lastReStockTime = lastReStockTime;
    }

    public Integer getExcIntegral() {
        return excIntegral;
    }

    public void setExcIntegral(Integer excIntegral) {
        this.excIntegral = excIntegral;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public Long getShareStartTime() {
        return shareStartTime;
    }

    public void setShareStartTime(Long shareStartTime) {
        this.shareStartTime = shareStartTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSellCount() {
        return sellCount;
    }

    public void setSellCount(Integer sellCount) {
        this.sellCount = sellCount;
    }

    public String getOriginalMaterial() {
        return originalMaterial;
    }

    public void setOriginalMaterial(String originalMaterial) {
        this.originalMaterial = originalMaterial;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public Integer getIsZhekou() {
        return isZhekou;
    }

    public void setIsZhekou(Integer isZhekou) {
        this.isZhekou = isZhekou;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getIsPreference() {
        return isPreference;
    }

    public void setIsPreference(Integer isPreference) {
        this.isPreference = isPreference;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Long getBaseCategoryId() {
        return baseCategoryId;
    }

    public void setBaseCategoryId(Long baseCategoryId) {
        this.baseCategoryId = baseCategoryId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Integer getOffSellDate() {
        return offSellDate;
    }

    public void setOffSellDate(Integer offSellDate) {
        this.offSellDate = offSellDate;
    }

    /**
     * canBuyCount, canBuyTimes and canBuyType are set independently; this class enforces no limit
     * or relation among them.
     */
    public Integer getCanBuyCount() {
        return canBuyCount;
    }

    public void setCanBuyCount(Integer canBuyCount) {
        this.canBuyCount = canBuyCount;
    }

    public Integer getShowSellCount() {
        return showSellCount;
    }

    public void setShowSellCount(Integer showSellCount) {
        this.showSellCount = showSellCount;
    }

    public Integer getIsUserVisible() {
        return isUserVisible;
    }

    public void setIsUserVisible(Integer isUserVisible) {
        this.isUserVisible = isUserVisible;
    }

    public String getOffSellReason() {
        return offSellReason;
    }

    public void setOffSellReason(String offSellReason) {
        this.offSellReason = offSellReason;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getRealShopId() {
        return realShopId;
    }

    public void setRealShopId(Long realShopId) {
        this.realShopId = realShopId;
    }

    public Integer getIsShareGood() {
        return isShareGood;
    }

    public void setIsShareGood(Integer isShareGood) {
        this.isShareGood = isShareGood;
    }

    public Object getShopGoodsRelation() {
        return shopGoodsRelation;
    }

    public void setShopGoodsRelation(Object shopGoodsRelation) {
        this.shopGoodsRelation = shopGoodsRelation;
    }

    public Integer getStar() {
        return star;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Integer getRealShopIsWork() {
        return realShopIsWork;
    }

    public void setRealShopIsWork(Integer realShopIsWork) {
        this.realShopIsWork = realShopIsWork;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public Integer getCanBuyTimes() {
        return canBuyTimes;
    }

    public void setCanBuyTimes(Integer canBuyTimes) {
        this.canBuyTimes = canBuyTimes;
    }

    public Integer getIsGameGoods() {
        return isGameGoods;
    }

    public void setIsGameGoods(Integer isGameGoods) {
        this.isGameGoods = isGameGoods;
    }

    public Integer getCanExcIntegral() {
        return canExcIntegral;
    }

    public void setCanExcIntegral(Integer canExcIntegral) {
        this.canExcIntegral = canExcIntegral;
    }

    public Double getCloudPrice() {
        return cloudPrice;
    }

    public void setCloudPrice(Double cloudPrice) {
        this.cloudPrice = cloudPrice;
    }

    public String getDescsLang() {
        return descsLang;
    }

    public void setDescsLang(String descsLang) {
        this.descsLang = descsLang;
    }

    public Double getPacketPrice() {
        return packetPrice;
    }

    public void setPacketPrice(Double packetPrice) {
        this.packetPrice = packetPrice;
    }

    public Integer getIsBigSell() {
        return isBigSell;
    }

    public void setIsBigSell(Integer isBigSell) {
        this.isBigSell = isBigSell;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Double getGoodTaxRate() {
        return goodTaxRate;
    }

    public void setGoodTaxRate(Double goodTaxRate) {
        this.goodTaxRate = goodTaxRate;
    }

    /**
     * Returns the stored list itself; removing or clearing elements through it changes what this
     * bean holds.
     */
    public List<?> getGoodsImagesList() {
        return goodsImagesList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * through getGoodsImagesList.
     */
    public void setGoodsImagesList(List<?> goodsImagesList) {
        this.goodsImagesList = goodsImagesList;
    }

    public List<?> getCurrentGroupBuyList() {
        return currentGroupBuyList;
    }

    public void setCurrentGroupBuyList(List<?> currentGroupBuyList) {
        this.currentGroupBuyList = currentGroupBuyList;
    }

    public List<?> getGoodsAttrVOList() {
        return goodsAttrVOList;
    }

    public void setGoodsAttrVOList(List<?> goodsAttrVOList) {
        this.goodsAttrVOList = goodsAttrVOList;
    }

    public List<?> getGoodsBaseCatList() {
        return goodsBaseCatList;
    }

    public void setGoodsBaseCatList(List<?> goodsBaseCatList) {
        this.goodsBaseCatList = goodsBaseCatList;
    }

    /**
     * Like the other List<?> getters, this returns null when no list was set, so code that
     * iterates over the result needs a null check first.
     */
    public List<?> getGoodsSpecsList() {
        return goodsSpecsList;
    }

    /**
     * Stores the given list reference as is, including null; no copy is made, and no element check
     * is applied.
     */
    public void setGoodsSpecsList(List<?> goodsSpecsList) {
        this.goodsSpecsList = goodsSpecsList;
    }


}
