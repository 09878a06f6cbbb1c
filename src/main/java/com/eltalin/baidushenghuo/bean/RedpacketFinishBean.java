/*
 * Holds an error string, an int status and a nested InfoBean whose fields are all boxed: Double
 * amounts, Long ids, times and canEnjoyTimes, Integer codes and counts, and strings. Every
 * InfoBean getter returns the boxed type, so an absent value reads as null instead of throwing,
 * and unboxing is left to callers. The outer setError returns this, while setStatus, setInfo and
 * every InfoBean setter return void.
 */
package com.eltalin.baidushenghuo.bean;

public class RedpacketFinishBean {

    private String error;
    /**
     * status is primitive and defaults to 0, while error and info default to null.
     */
    private int status;
    private InfoBean info;

    public String getError() {
        return error;
    }

    /**
     * Returns this, so setError can start a chain such as new
     * RedpacketFinishBean().setError(msg).setStatus(1); because setStatus and setInfo return void,
     * they can only end such a chain.
     */
    public RedpacketFinishBean setError(String error) {
        this.error = error;
        return this;
    }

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
     * Static nested, and every field is boxed, so a freshly built InfoBean reads null everywhere
     * until its setters run.
     */
    public static class InfoBean {

        private String descs;
        /**
         * sharePrice and sharePriceRang are Doubles here, whereas PayHongbao.InfoBean keeps fields
         * of the same names as int.
         */
        private Double sharePrice;
        private Long createTime;
        private Double price;
        private String name;
        private Long startTime;
        private Long endTime;
        private String updateUser;
        private String note;
        private Integer bossType;
        private Double sharePriceRang;
        /**
         * A Long, matching PayHongbao.InfoBean but not the Integer field in
         * RedEnvelopesBean.DataBean.
         */
        private Long canEnjoyTimes;
        private Long id;
        private Double priceRang;
        private Integer packetType;
        private Integer gameType;
        private Long shopId;
        private Integer totalCounts;
        private String shopUsername;

        public Integer getPacketType() {
            return packetType;
        }

        public void setPacketType(Integer packetType) {
            this.packetType = packetType;
        }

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

        /**
         * Returns null when never set, and comparing the result with a literal unboxes it, so
         * getCanEnjoyTimes() == 0 then throws NullPointerException.
         */
        public Long getCanEnjoyTimes() {
            return canEnjoyTimes;
        }

        public void setCanEnjoyTimes(Long canEnjoyTimes) {
            this.canEnjoyTimes = canEnjoyTimes;
        }

        public Integer getBossType() {
            return bossType;
        }

        public void setBossType(Integer bossType) {
            this.bossType = bossType;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public Double getSharePriceRang() {
            return sharePriceRang;
        }

        public void setSharePriceRang(Double sharePriceRang) {
            this.sharePriceRang = sharePriceRang;
        }

        public String getShopUsername() {
            return shopUsername;
        }

        public void setShopUsername(String shopUsername) {
            this.shopUsername = shopUsername;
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

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Double getPriceRang() {
            return priceRang;
        }

        public void setPriceRang(Double priceRang) {
            this.priceRang = priceRang;
        }

        public Long getShopId() {
            return shopId;
        }

        public void setShopId(Long shopId) {
            this.shopId = shopId;
        }

        /**
         * Returns Integer, so a missing count reads as null rather than 0, and callers must handle
         * null and 0 as separate cases where the difference matters.
         */
        public Integer getTotalCounts() {
            return totalCounts;
        }

        public void setTotalCounts(Integer totalCounts) {
            this.totalCounts = totalCounts;
        }

    }
}
