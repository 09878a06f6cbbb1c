/*
 * Holds an int status and one nested InfoBean describing a single packet: prices, counts, day
 * spans, owner names and Long timestamps. The outer class uses void setters, while every setter in
 * InfoBean returns the same InfoBean, so a caller can fill one in a single chained expression.
 * Getters just return fields. Nothing checks ranges or relations between values, such as startTime
 * against endTime or payFisMinRang against payFisMaxRang.
 */
package com.eltalin.baidushenghuo.bean;

public class PayHongbao {

    /**
     * Primitive int, so it is 0 until setStatus runs; unlike PayConfigBean there is no error field
     * beside it.
     */
    private int status;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be built on its own, e.g. new
     * PayHongbao.InfoBean().setId(5).setPrice(100) returns one bean with both fields set, ready to
     * pass to setInfo.
     */
    public static class InfoBean {

        /**
         * The int fields default to 0 when never set, while the Long fields (endTime, startTime,
         * canEnjoyTimes, createTime, updateTime) stay null. Readers must null-check the Long
         * getters, but cannot tell an unset int from a real 0.
         */
        private int shareValidDays;
        private String descs;
        private int canUseDays;
        private Long endTime;
        private String updateUser;
        private String name;
        private String note;
        private Long startTime;
        private String createUser;
        /**
         * Prices here are whole ints, whereas RedEnvelopesBean and RedpacketFinishBean keep their
         * prices as Double; copying a Double such as 2.5 into these fields needs an explicit cast,
         * and (int) 2.5 gives 2.
         */
        private int shopPrice;
        private int id;
        private int bossType;
        private int priceRang;
        private int delFlag;
        private int splitCount;
        private int price;
        private int shopId;
        private int packetType;
        private String shopUsername;
        private int platformPrice;

        /**
         * Stored as an int rather than a boolean, so any int value is accepted; nothing here
         * limits it to 0 or 1.
         */
        private int isAlwaysActive;
        /**
         * A Long here, but an Integer with int accessors in RedEnvelopesBean.DataBean, so moving
         * the value between the two needs a narrowing conversion, and a value above
         * Integer.MAX_VALUE would not survive it.
         */
        private Long canEnjoyTimes;
        private Long createTime;
        private Long updateTime;
        /**
         * payFisMinRang and payFisMaxRang are set independently, so a min above the max is
         * accepted without complaint.
         */
        private int payFisMinRang;
        private int payFisMaxRang;
        private int totalCounts;
        private int gameType;
        private int sharePrice;
        private int sharePriceRang;

        public int getGameType() {
            return gameType;
        }

        /**
         * Returns this, as every setter in InfoBean does, so setter calls can be chained.
         */
        public InfoBean setGameType(int gameType) {
            this.gameType = gameType;
            return this;
        }

        public String getNote() {
            return note;
        }

        public InfoBean setNote(String note) {
            this.note = note;
            return this;
        }

        public int getBossType() {
            return bossType;
        }

        public InfoBean setBossType(int bossType) {
            this.bossType = bossType;
            return this;
        }

        public int getSharePriceRang() {
            return sharePriceRang;
        }

        public InfoBean setSharePriceRang(int sharePriceRang) {
            this.sharePriceRang = sharePriceRang;
            return this;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public InfoBean setDelFlag(int delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        public int getPayFisMaxRang() {
            return payFisMaxRang;
        }

        public InfoBean setPayFisMaxRang(int payFisMaxRang) {
            this.payFisMaxRang = payFisMaxRang;
            return this;
        }

        public int getIsAlwaysActive() {
            return isAlwaysActive;
        }

        public InfoBean setIsAlwaysActive(int isAlwaysActive) {
            this.isAlwaysActive = isAlwaysActive;
            return this;
        }

        public int getPrice() {
            return price;
        }

        public InfoBean setPrice(int price) {
            this.price = price;
            return this;
        }

        public int getPayFisMinRang() {
            return payFisMinRang;
        }

        public InfoBean setPayFisMinRang(int payFisMinRang) {
            this.payFisMinRang = payFisMinRang;
            return this;
        }

        /**
         * Returns the boxed Long, so assigning the result to a long while startTime was never set
         * throws NullPointerException.
         */
        public Long getStartTime() {
            return startTime;
        }

        public InfoBean setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public int getId() {
            return id;
        }

        public InfoBean setId(int id) {
            this.id = id;
            return this;
        }

        public int getPriceRang() {
            return priceRang;
        }

        public InfoBean setPriceRang(int priceRang) {
            this.priceRang = priceRang;
            return this;
        }

        public int getShopId() {
            return shopId;
        }

        public InfoBean setShopId(int shopId) {
            this.shopId = shopId;
            return this;
        }

        public int getPacketType() {
            return packetType;
        }

        public InfoBean setPacketType(int packetType) {
            this.packetType = packetType;
            return this;
        }

        public Long getCanEnjoyTimes() {
            return canEnjoyTimes;
        }

        /**
         * Accepts null, which makes getCanEnjoyTimes return null again.
         */
        public InfoBean setCanEnjoyTimes(Long canEnjoyTimes) {
            this.canEnjoyTimes = canEnjoyTimes;
            return this;
        }

        public int getSplitCount() {
            return splitCount;
        }

        public InfoBean setSplitCount(int splitCount) {
            this.splitCount = splitCount;
            return this;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public InfoBean setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
            return this;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public InfoBean setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public int getPlatformPrice() {
            return platformPrice;
        }

        public InfoBean setPlatformPrice(int platformPrice) {
            this.platformPrice = platformPrice;
            return this;
        }

        public String getShopUsername() {
            return shopUsername;
        }

        public InfoBean setShopUsername(String shopUsername) {
            this.shopUsername = shopUsername;
            return this;
        }

        public int getShareValidDays() {
            return shareValidDays;
        }

        public InfoBean setShareValidDays(int shareValidDays) {
            this.shareValidDays = shareValidDays;
            return this;
        }

        public String getDescs() {
            return descs;
        }

        public InfoBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        public int getSharePrice() {
            return sharePrice;
        }

        public InfoBean setSharePrice(int sharePrice) {
            this.sharePrice = sharePrice;
            return this;
        }

        public int getShopPrice() {
            return shopPrice;
        }

        public InfoBean setShopPrice(int shopPrice) {
            this.shopPrice = shopPrice;
            return this;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public InfoBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getName() {
            return name;
        }

        public InfoBean setName(String name) {
            this.name = name;
            return this;
        }

        public int getCanUseDays() {
            return canUseDays;
        }

        public InfoBean setCanUseDays(int canUseDays) {
            this.canUseDays = canUseDays;
            return this;
        }

        public String getCreateUser() {
            return createUser;
        }

        public InfoBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        public Long getEndTime() {
            return endTime;
        }

        /**
         * Accepts any value, including one earlier than startTime, and null clears it.
         */
        public InfoBean setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public int getTotalCounts() {
            return totalCounts;
        }

        /**
         * An int, so a count that was never set reads as 0 rather than null.
         */
        public InfoBean setTotalCounts(int totalCounts) {
            this.totalCounts = totalCounts;
            return this;
        }
    }
}
