/*
 * Wraps a list response made of an error text, an int status, an int size and a list of DataBean
 * items. DataBean is a static nested holder for one item; its fields are nullable boxed types, and
 * its setters return the same instance so calls can be chained. The outer setError also returns
 * this, while setStatus, setSize and setData return void. No method validates, copies or relates
 * fields, and the list and its items are held by reference.
 */
package com.eltalin.o2o.bean;

import java.util.List;

/**
 * This class lacks ShopInfoBean's ignoreUnknown annotation. If Jackson binds it with default
 * settings, an unknown JSON key makes the bind fail unless the mapper is configured otherwise.
 */
public class ShopRedPacketListBean {

    private String error;
    /**
     * This is a primitive int, so it defaults to 0 and is never null. A value of 0 reads the same
     * whether it was sent or missing.
     */
    private int status;
    /**
     * size is held apart from data, and nothing keeps it equal to data.size(). For example, size
     * may read 5 while data holds 3 items or is null.
     */
    private int size;
    /**
     * data is null until setData is called, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    /**
     * Returns this, so new ShopRedPacketListBean().setError(msg) yields the bean itself. Chaining
     * stops at any of the void setters.
     */
    public ShopRedPacketListBean setError ( String error ) {
        this.error = error;

        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes the bean's
     * contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean is static, so new ShopRedPacketListBean.DataBean() works without an outer instance,
     * which reflective binders need to construct it.
     */
    public static class DataBean {

        /**
         * Every field is boxed or a String, so each stays null until set. Unboxing any numeric
         * field without a null check throws NullPointerException.
         */
        private Integer bossType;
        private Long canEnjoyTimes;
        /**
         * Times and ids are Long here. VipRedPackInfoBean.InfoBean uses Integer for id and shopId,
         * so values cannot be passed between the two beans without conversion.
         */
        private Long createTime;
        private String createUser;
        private Integer customerType;
        private Integer delFlag;
        private String descs;
        private Long endTime;
        private Integer gameType;
        private Long id;
        private Integer isSplit;
        /**
         * minPrice and maxPrice are stored independently. Nothing here keeps minPrice at or below
         * maxPrice, or keeps price between them.
         */
        private Double maxPrice;
        private Double minPrice;
        private String name;
        private String note;
        private Integer packetType;
        private Double price;
        private Double priceRang;
        private Double sharePrice;
        private Double sharePriceRang;
        private String shopAddress;
        private Long shopId;
        private String shopName;
        private String shopUsername;
        /**
         * splitCount, totalCounts and canEnjoyTimes are Long here but Integer in
         * VipRedPackInfoBean.InfoBean. Copying a value across needs a narrowing conversion, which
         * wraps around for values above 2147483647.
         */
        private Long splitCount;
        /**
         * startTime and endTime are separate Longs with no ordering check. A caller comparing them
         * must handle either one being null.
         */
        private Long startTime;
        private Long totalCounts;
        private Long updateTime;
        private String updateUser;
        /**
         * List<?> leaves the element type open. Elements can be read back only as Object, and the
         * compiler rejects adding any element other than null through this type.
         */
        private List<?> redPacketRulesVOList;

        public Integer getGameType() {
            return gameType;
        }

        /**
         * Each DataBean setter stores its argument and returns this, so new
         * DataBean().setId(1L).setShopId(2L) builds an entry in one expression.
         */
        public DataBean setGameType ( Integer gameType ) {
            this.gameType = gameType;

            return this;
        }

        public String getNote() {
            return note;
        }

        public DataBean setNote ( String note ) {
            this.note = note;

            return this;
        }

        public Integer getBossType() {
            return bossType;
        }

        public DataBean setBossType ( Integer bossType ) {
            this.bossType = bossType;

            return this;
        }

        public String getShopName() {
            return shopName;
        }

        public DataBean setShopName ( String shopName ) {
            this.shopName = shopName;

            return this;
        }

        public Double getSharePriceRang() {
            return sharePriceRang;
        }

        public DataBean setSharePriceRang ( Double sharePriceRang ) {
            this.sharePriceRang = sharePriceRang;

            return this;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public DataBean setDelFlag ( Integer delFlag ) {
            this.delFlag = delFlag;

            return this;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public DataBean setShopAddress ( String shopAddress ) {
            this.shopAddress = shopAddress;

            return this;
        }

        public Integer getCustomerType() {
            return customerType;
        }

        public DataBean setCustomerType ( Integer customerType ) {
            this.customerType = customerType;

            return this;
        }

        public Double getPrice() {
            return price;
        }

        public DataBean setPrice ( Double price ) {
            this.price = price;

            return this;
        }

        public Long getStartTime() {
            return startTime;
        }

        public DataBean setStartTime ( Long startTime ) {
            this.startTime = startTime;

            return this;
        }

        public Long getId() {
            return id;
        }

        public DataBean setId ( Long id ) {
            this.id = id;

            return this;
        }

        public Double getPriceRang() {
            return priceRang;
        }

        public DataBean setPriceRang ( Double priceRang ) {
            this.priceRang = priceRang;

            return this;
        }

        public Long getShopId() {
            return shopId;
        }

        /**
         * Takes a Long. An Integer from InfoBean.getShopId() must be widened, for example with
         * Long.valueOf(info.getShopId()), and that unboxing throws NullPointerException when the
         * Integer is null.
         */
        public DataBean setShopId ( Long shopId ) {
            this.shopId = shopId;

            return this;
        }

        public Integer getPacketType() {
            return packetType;
        }

        public DataBean setPacketType ( Integer packetType ) {
            this.packetType = packetType;

            return this;
        }

        public Integer getIsSplit() {
            return isSplit;
        }

        public DataBean setIsSplit ( Integer isSplit ) {
            this.isSplit = isSplit;

            return this;
        }

        public Long getCanEnjoyTimes() {
            return canEnjoyTimes;
        }

        public DataBean setCanEnjoyTimes ( Long canEnjoyTimes ) {
            this.canEnjoyTimes = canEnjoyTimes;

            return this;
        }

        public Long getSplitCount() {
            return splitCount;
        }

        public DataBean setSplitCount ( Long splitCount ) {
            this.splitCount = splitCount;

            return this;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public DataBean setUpdateUser ( String updateUser ) {
            this.updateUser = updateUser;

            return this;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public DataBean setUpdateTime ( Long updateTime ) {
            this.updateTime = updateTime;

            return this;
        }

        public String getShopUsername() {
            return shopUsername;
        }

        public DataBean setShopUsername ( String shopUsername ) {
            this.shopUsername = shopUsername;

            return this;
        }

        public String getDescs() {
            return descs;
        }

        public DataBean setDescs ( String descs ) {
            this.descs = descs;

            return this;
        }

        public Double getSharePrice() {
            return sharePrice;
        }

        public DataBean setSharePrice ( Double sharePrice ) {
            this.sharePrice = sharePrice;

            return this;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public DataBean setCreateTime ( Long createTime ) {
            this.createTime = createTime;

            return this;
        }

        public Double getMinPrice() {
            return minPrice;
        }

        public DataBean setMinPrice ( Double minPrice ) {
            this.minPrice = minPrice;

            return this;
        }

        public String getName() {
            return name;
        }

        public DataBean setName ( String name ) {
            this.name = name;

            return this;
        }

        public String getCreateUser() {
            return createUser;
        }

        public DataBean setCreateUser ( String createUser ) {
            this.createUser = createUser;

            return this;
        }

        public Long getEndTime() {
            return endTime;
        }

        public DataBean setEndTime ( Long endTime ) {
            this.endTime = endTime;

            return this;
        }

        public Double getMaxPrice() {
            return maxPrice;
        }

        /**
         * Stores the value as given, with no comparison against minPrice or price.
         */
        public DataBean setMaxPrice ( Double maxPrice ) {
            this.maxPrice = maxPrice;

            return this;
        }

        public Long getTotalCounts() {
            return totalCounts;
        }

        public DataBean setTotalCounts ( Long totalCounts ) {
            this.totalCounts = totalCounts;

            return this;
        }

        /**
         * Returns the stored list reference. The caller must cast its elements, since no element
         * type is fixed.
         */
        public List<?> getRedPacketRulesVOList() {
            return redPacketRulesVOList;
        }

        /**
         * Accepts a list of any element type, for example a List<String> or a List<Map<String,
         * Object>>, and keeps the same reference.
         */
        public DataBean setRedPacketRulesVOList ( List<?> redPacketRulesVOList ) {
            this.redPacketRulesVOList = redPacketRulesVOList;

            return this;
        }
    }
}
