/*
 * Wraps a single InfoBean entry together with a nullable Integer status. InfoBean is a static
 * nested holder for one entry's fields; each field is boxed or a String, and the void setters
 * store their argument unchanged. The outer bean exposes the held InfoBean by reference, so
 * changes made through getInfo() show in the wrapper. No method checks a field or derives one
 * field from another.
 */
package com.eltalin.o2o.bean;

public class VipRedPackInfoBean {

    private InfoBean info;
    /**
     * The field is an Integer, but setStatus takes a primitive int. After the setter runs, status
     * is never null; it is null only before that.
     */
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    /**
     * Passing a null Integer here unboxes it and throws NullPointerException before the assignment
     * happens.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null until setInfo is called, so callers must check it before reading the entry's
     * fields.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * InfoBean is static, so it can be created without a VipRedPackInfoBean instance. Unlike
     * ShopRedPacketListBean.DataBean, its setters return void and cannot be chained.
     */
    public static class InfoBean {

        private Integer bossType;
        /**
         * canEnjoyTimes, splitCount and totalCounts are Integer here, so each holds at most
         * 2147483647.
         */
        private Integer canEnjoyTimes;
        private Integer canUseDays;
        /**
         * createTime is a Long millisecond timestamp, like startTime, endTime and updateTime.
         */
        private Long createTime;
        private String createUser;
        private Integer customerType;
        private Integer delFlag;
        private String descs;
        private Long endTime;
        private Integer gameType;
        private Integer id;
        /**
         * isAlwaysActive is an Integer flag, not a boolean. Compare it by value and handle null.
         */
        private Integer isAlwaysActive;
        private String name;
        private String note;
        private Integer packetType;
        /**
         * payFisMaxRang and payFisMinRang are Integers, while priceRang and sharePriceRang are
         * Doubles. The two are stored independently, with no ordering check between them.
         */
        private Integer payFisMaxRang;
        private Integer payFisMinRang;
        /**
         * platformPrice is an Integer, unlike price, shopPrice and vipOpenPrice, which are
         * Doubles. It cannot hold a fractional value, and adding it to a Double price promotes it
         * to double.
         */
        private Integer platformPrice;
        private Double price;
        private Double priceRang;
        private Double sharePrice;
        private Double sharePriceRang;
        private Integer shareValidDays;
        private Integer shopId;
        private Double shopPrice;
        private String shopUsername;
        private Integer splitCount;
        private Long startTime;
        private Integer totalCounts;
        private Long updateTime;
        private String updateUser;
        /**
         * vipOpenPrice and vipOriginOpenPrice are stored independently. Nothing here derives one
         * from the other or compares them.
         */
        private Double vipOpenPrice;
        private Double vipOriginOpenPrice;

        public Integer getGameType() {
            return gameType;
        }

        public void setGameType(Integer gameType) {
            this.gameType = gameType;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public Integer getBossType() {
            return bossType;
        }

        public void setBossType(Integer bossType) {
            this.bossType = bossType;
        }

        public Double getSharePriceRang() {
            return sharePriceRang;
        }

        public void setSharePriceRang(Double sharePriceRang) {
            this.sharePriceRang = sharePriceRang;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public Integer getCustomerType() {
            return customerType;
        }

        public void setCustomerType(Integer customerType) {
            this.customerType = customerType;
        }

        public Integer getPayFisMaxRang() {
            return payFisMaxRang;
        }

        public void setPayFisMaxRang(Integer payFisMaxRang) {
            this.payFisMaxRang = payFisMaxRang;
        }

        public Integer getIsAlwaysActive() {
            return isAlwaysActive;
        }

        public void setIsAlwaysActive(Integer isAlwaysActive) {
            this.isAlwaysActive = isAlwaysActive;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Integer getPayFisMinRang() {
            return payFisMinRang;
        }

        public void setPayFisMinRang(Integer payFisMinRang) {
            this.payFisMinRang = payFisMinRang;
        }

        public Double getVipOpenPrice() {
            return vipOpenPrice;
        }

        public void setVipOpenPrice(Double vipOpenPrice) {
            this.vipOpenPrice = vipOpenPrice;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public Integer getId() {
            return id;
        }

        /**
         * Takes an Integer. A Long id from ShopRedPacketListBean.DataBean needs intValue(), which
         * drops the high bits, so 2147483648L becomes -2147483648.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * This getter can still return null when setPriceRang was never called, even though that
         * setter cannot store null.
         */
        public Double getPriceRang() {
            return priceRang;
        }

        /**
         * Takes a primitive double and boxes it into the Double field, so this setter never stores
         * null. Passing a null Double throws NullPointerException at the call.
         */
        public void setPriceRang(double priceRang) {
            this.priceRang = priceRang;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public Integer getPacketType() {
            return packetType;
        }

        public void setPacketType(Integer packetType) {
            this.packetType = packetType;
        }

        public Integer getCanEnjoyTimes() {
            return canEnjoyTimes;
        }

        public void setCanEnjoyTimes(Integer canEnjoyTimes) {
            this.canEnjoyTimes = canEnjoyTimes;
        }

        public Integer getSplitCount() {
            return splitCount;
        }

        public void setSplitCount(Integer splitCount) {
            this.splitCount = splitCount;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }

        public Integer getPlatformPrice() {
            return platformPrice;
        }

        public void setPlatformPrice(Integer platformPrice) {
            this.platformPrice = platformPrice;
        }

        public Double getVipOriginOpenPrice() {
            return vipOriginOpenPrice;
        }

        public void setVipOriginOpenPrice(Double vipOriginOpenPrice) {
            this.vipOriginOpenPrice = vipOriginOpenPrice;
        }

        public String getShopUsername() {
            return shopUsername;
        }

        public void setShopUsername(String shopUsername) {
            this.shopUsername = shopUsername;
        }

        public Integer getShareValidDays() {
            return shareValidDays;
        }

        public void setShareValidDays(Integer shareValidDays) {
            this.shareValidDays = shareValidDays;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public Double getSharePrice() {
            return sharePrice;
        }

        public void setSharePrice(Double sharePrice) {
            this.sharePrice = sharePrice;
        }

        public Double getShopPrice() {
            return shopPrice;
        }

        public void setShopPrice(Double shopPrice) {
            this.shopPrice = shopPrice;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getCanUseDays() {
            return canUseDays;
        }

        public void setCanUseDays(Integer canUseDays) {
            this.canUseDays = canUseDays;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public Long getEndTime() {
            return endTime;
        }

        /**
         * startTime and endTime are separate Longs, and no method checks that endTime comes after
         * startTime.
         */
        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public Integer getTotalCounts() {
            return totalCounts;
        }

        /**
         * Stores the count as given. Nothing compares it with splitCount or canEnjoyTimes.
         */
        public void setTotalCounts(Integer totalCounts) {
            this.totalCounts = totalCounts;
        }
    }
}
