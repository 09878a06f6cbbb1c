/*
 * Holds a result made of an error string, an integer status and an optional InfoBean, which nests
 * a RedPacketRecordVO carrying the same nineteen descriptive fields. The classes only store and
 * return values: no method validates, converts or derives anything, so callers fill them through
 * the setters and read them back through the getters in any order. Every field starts at its
 * language default, null for references and boxed numbers and 0 for status, until a setter runs.
 * Only setError returns the instance, so it alone can start a chained call.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * Getters and setters are plain field accessors with no copying, so an InfoBean passed to setInfo
 * is the same object later returned by getInfo, and changes made through either reference are seen
 * by both.
 */
public class RedpacketFinishBeanV2 {

    /**
     * Left null until setError is called; nothing here ties its value to status or info, so a
     * caller must decide how the three relate.
     */
    private String error;
    /**
     * Primitive int, so an unset status reads as 0 and cannot be told apart from an explicit 0,
     * unlike the boxed fields in InfoBean.
     */
    private int status;
    private InfoBean info;

    public String getError() {
        return error;
    }

    /**
     * Returns this, so new RedpacketFinishBeanV2().setError(msg).setStatus(1) compiles; the other
     * setters return void, which ends any chain, so setError must come first in it.
     */
    public RedpacketFinishBeanV2 setError(String error) {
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
     * Static nested class, so it can be created without an outer RedpacketFinishBeanV2 instance
     * and holds no reference to one.
     */
    public static class InfoBean {

        /**
         * Declared apart from the other fields and absent from RedPacketRecordVO, so copying
         * between the two types has no place to put it.
         */
        private Integer type;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * The numeric fields below are boxed (Integer, Long, Double), so each may be null;
         * unboxing a getter result, for example int t = getPacketType(), throws
         * NullPointerException when the field was never set.
         */
        private Integer packetType;
        private Integer gameType;
        private String note;
        /**
         * Long rather than Integer, as for createTime, startTime, endTime, id and shopId, so
         * values beyond the int range, up to 2^63-1, fit.
         */
        private Long canEnjoyTimes;
        private Integer bossType;
        private String updateUser;
        private Double sharePriceRang;
        private String shopUsername;
        private String descs;
        /**
         * Double, as for price and the two Rang fields, so a value like 0.1 is held as a binary
         * approximation and sums of several prices may differ from decimal arithmetic in the last
         * digits.
         */
        private Double sharePrice;
        private Long createTime;
        private Double price;
        private String name;
        private Long startTime;
        private Long endTime;
        private Long id;
        private Double priceRang;
        private Long shopId;
        private Integer totalCounts;
        /**
         * A separate nested object rather than copies of the fields above; it stays null until
         * setRedPacketRecordVO is called, so readers must null-check it before use.
         */
        private RedPacketRecordVO redPacketRecordVO;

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

        public Integer getTotalCounts() {
            return totalCounts;
        }

        public void setTotalCounts(Integer totalCounts) {
            this.totalCounts = totalCounts;
        }

        public RedPacketRecordVO getRedPacketRecordVO() {
            return redPacketRecordVO;
        }

        /**
         * Stores the reference as given, null included, so the record is shared with the caller
         * rather than copied.
         */
        public void setRedPacketRecordVO(RedPacketRecordVO redPacketRecordVO) {
            this.redPacketRecordVO = redPacketRecordVO;
        }

        /**
         * Declares the same nineteen fields as InfoBean with matching names and types, but neither
         * type nor a further nested record, and it has no link back to the InfoBean holding it.
         */
        public static class RedPacketRecordVO {

            private Integer packetType;
            private Integer gameType;
            private String note;
            private Long canEnjoyTimes;
            private Integer bossType;
            private String updateUser;
            private Double sharePriceRang;
            private String shopUsername;
            private String descs;
            private Double sharePrice;
            private Long createTime;
            private Double price;
            private String name;
            private Long startTime;
            private Long endTime;
            private Long id;
            private Double priceRang;
            private Long shopId;
            private Integer totalCounts;

            public Integer getPacketType() {
                return packetType;
            }

            /**
             * Like every accessor in this class, a plain store or read with no range or null
             * check.
             */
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
             * Integer, so an unset count comes back as null rather than 0.
             */
            public Integer getTotalCounts() {
                return totalCounts;
            }

            public void setTotalCounts(Integer totalCounts) {
                this.totalCounts = totalCounts;
            }
        }
    }
}
