/*
 * Models a paged list result: an error string, an int status, totalCount and size, and a List of
 * DataBean entries, each describing one packet with ids, user names, prices, times and flags. Both
 * classes carry Jackson's @JsonIgnoreProperties(ignoreUnknown = true) and implement Serializable.
 * DataBean stores its numbers as boxed types, but many of its getters and setters use primitives,
 * so reading such a field that was never filled throws NullPointerException. Its isChoosed mark is
 * a Boolean that may be null.
 */
package com.eltalin.baidushenghuo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Under Jackson's default configuration, an input property with no matching field would fail the
 * read; with this annotation it is skipped instead.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RedEnvelopesBean implements Serializable {

    private String error;
    /**
     * int status defaults to 0 when the input has no value for it.
     */
    private int status;
    /**
     * totalCount and size are stored as given; nothing here checks that size equals data.size() or
     * that it is at most totalCount.
     */
    private int totalCount;
    private int size;
    /**
     * Stays null until set, so an absent list differs from an empty one; check for null before
     * iterating.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the same List reference the field holds, so changes made through it alter this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        /**
         * 红包id
         */
        private Long id;
        private Long shopId;
        private Integer packetType;
        private Integer gameType;
        private Long pId;
        private String createUser;
        private String updateUser;
        private Long createTime;
        private Long updateTime;
        private Double priceRang; //红包金额范围（单位：圆 “元”）
        /**
         * price, shopPrice and platformPrice are nullable Doubles kept exactly as set, and
         * arithmetic on them is binary floating point, e.g. 0.1 + 0.2 gives 0.30000000000000004.
         */
        private Double price;
        private String name;
        private String shopUsername;
        private String fromUsername;
        private Integer canEnjoyTimes;
        private Long startTime;
        private Long endTime;
        private Double shopPrice;
        private Double platformPrice;
        private Integer totalCounts;
        /**
         * isAccept, isUsed and delFlag hold whatever int was set; nothing here limits them to 0 or
         * 1.
         */
        private Integer isAccept;
        private Integer delFlag;
        private String note;
        private String toUser;
        private String toUserAvatar;
        private String descs;
        private String toUsername;
        private Integer isUsed;
        private Integer bossType;


        private Boolean isChoosed;//是否已经选中过

        public String getToUserAvatar() {
            return toUserAvatar;
        }

        /**
         * Every setter in DataBean returns this, so updates can be chained, e.g.
         * entry.setIsUsed(1).setChoosed(true).
         */
        public DataBean setToUserAvatar(String toUserAvatar) {
            this.toUserAvatar = toUserAvatar;
            return this;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public DataBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * Unboxes the Integer field, so it throws NullPointerException while gameType is null.
         * getCanEnjoyTimes, getBossType, getStartTime, getPacketType, getTotalCounts, getIsUsed,
         * getIsAccept and getDelFlag unbox the same way.
         */
        public int getGameType() {
            return gameType;
        }

        public DataBean setGameType(int gameType) {
            this.gameType = gameType;
            return this;
        }

        public int getCanEnjoyTimes() {
            return canEnjoyTimes;
        }

        public DataBean setCanEnjoyTimes(int canEnjoyTimes) {
            this.canEnjoyTimes = canEnjoyTimes;
            return this;
        }

        public Double getPriceRang() {
            return priceRang;
        }

        public DataBean setPriceRang(Double priceRang) {
            this.priceRang = priceRang;
            return this;
        }

        public String getShopUsername() {
            return shopUsername;
        }

        public DataBean setShopUsername(String shopUsername) {
            this.shopUsername = shopUsername;
            return this;
        }

        public int getBossType() {
            return bossType;
        }

        public DataBean setBossType(int bossType) {
            this.bossType = bossType;
            return this;
        }

        public Long getEndTime() {
            return endTime;
        }

        public DataBean setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Long getId() {
            return id;
        }

        public DataBean setId(Long id) {
            this.id = id;
            return this;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Takes a primitive long, so null cannot be passed to clear startTime, unlike setEndTime,
         * which takes a Long.
         */
        public DataBean setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public int getPacketType() {
            return packetType;
        }

        public DataBean setPacketType(int packetType) {
            this.packetType = packetType;
            return this;
        }

        public String getToUser() {
            return toUser;
        }

        public DataBean setToUser(String toUser) {
            this.toUser = toUser;
            return this;
        }

        public String getFromUsername() {
            return fromUsername;
        }

        public DataBean setFromUsername(String fromUsername) {
            this.fromUsername = fromUsername;
            return this;
        }

        public Double getShopPrice() {
            return shopPrice;
        }

        public DataBean setShopPrice(Double shopPrice) {
            this.shopPrice = shopPrice;
            return this;
        }

        public String getToUsername() {
            return toUsername;
        }

        public DataBean setToUsername(String toUsername) {
            this.toUsername = toUsername;
            return this;
        }

        public Long getShopId() {
            return shopId;
        }

        public DataBean setShopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public String getName() {
            return name;
        }

        public DataBean setName(String name) {
            this.name = name;
            return this;
        }

        public int getTotalCounts() {
            return totalCounts;
        }

        public DataBean setTotalCounts(int totalCounts) {
            this.totalCounts = totalCounts;
            return this;
        }

        public String getNote() {
            return note;
        }

        public DataBean setNote(String note) {
            this.note = note;
            return this;
        }

        public Double getPlatformPrice() {
            return platformPrice;
        }

        public DataBean setPlatformPrice(Double platformPrice) {
            this.platformPrice = platformPrice;
            return this;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public DataBean setIsUsed(int isUsed) {
            this.isUsed = isUsed;
            return this;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public DataBean setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        /**
         * Unlike the int getters, this returns the boxed Long, so an unset pId reads as null
         * without throwing.
         */
        public Long getpId() {
            return pId;
        }

        public DataBean setpId(Long pId) {
            this.pId = pId;
            return this;
        }

        public String getCreateUser() {
            return createUser;
        }

        public DataBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        public Double getPrice() {
            return price;
        }

        public DataBean setPrice(Double price) {
            this.price = price;
            return this;
        }

        public int getIsAccept() {
            return isAccept;
        }

        public DataBean setIsAccept(int isAccept) {
            this.isAccept = isAccept;
            return this;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public DataBean setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
            return this;
        }

        public String getDescs() {
            return descs;
        }

        public DataBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public DataBean setDelFlag(int delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        /**
         * Returns the Boolean field as is, so it is null until setChoosed runs; using it directly
         * in an if unboxes it and throws NullPointerException when it is null.
         */
        public Boolean isChoosed() {
            return isChoosed;
        }

        /**
         * Takes a primitive boolean, so it can mark or unmark an entry but can never reset the
         * mark to null.
         */
        public DataBean setChoosed(boolean choosed) {
            isChoosed = choosed;
            return this;
        }
    }
}
