/*
 * Holds a system-settings response: an error message, a status code and an InfoBean of setting
 * values, all filled by Gson from keys that match the field names. Every InfoBean value is a boxed
 * Integer or Double, so any key the response omits stays null. Parsing the sample shown below
 * yields doorRefreshTime 60, urgentDeliveryPrice 200, deliveryRange 500 and shopDeliveryPriceType
 * 1, and leaves hasOrder, exchangeRate and the other settings null.
 */
package com.eltalin.baidushenghuo.bean;

public class SettingsBean {

    /**
     * error : 获取系统设置成功
     * status : 1
     * info : {"doorRefreshTime":60,"urgentDeliveryPrice":200,"deliveryRange":500,"shopDeliveryPriceType":1}
     */

    private String error;
    private int status;
    /**
     * Null when the response has no info object, so check getInfo() for null before reading any
     * setting.
     */
    private InfoBean info;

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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Some fields are public and others private with accessors; the public ones can also be
     * assigned directly, which has the same effect as calling their setters.
     */
    public static class InfoBean {
        private Integer doorRefreshTime;
        public Integer awardAndSaleModel;
        public Integer isShowZhekouTip;
        public Integer isOpenIntegral;

        public Integer getIsOpenIntegral() {
            return isOpenIntegral;
        }

        /**
         * Returns this for chaining, as do the other InfoBean setters except setHasOrder,
         * setUrgentDeliveryPrice, setDeliveryRange and setShopDeliveryPriceType, which return
         * void.
         */
        public InfoBean setIsOpenIntegral(Integer isOpenIntegral) {
            this.isOpenIntegral = isOpenIntegral;
            return this;
        }

        public Integer getIsShowZhekouTip() {
            return isShowZhekouTip;
        }

        public InfoBean setIsShowZhekouTip(Integer isShowZhekouTip) {
            this.isShowZhekouTip = isShowZhekouTip;
            return this;
        }

        public Integer getAwardAndSaleModel() {
            return awardAndSaleModel;
        }

        public InfoBean setAwardAndSaleModel(Integer awardAndSaleModel) {
            this.awardAndSaleModel = awardAndSaleModel;
            return this;
        }

        /**
         * Null when absent; unboxing it into a double before a null check throws
         * NullPointerException.
         */
        public Double getExchangeRate() {
            return exchangeRate;
        }

        public Integer getSellCountType() {
            return sellCountType;
        }

        public InfoBean setSellCountType(Integer sellCountType) {
            this.sellCountType = sellCountType;
            return this;
        }

        public InfoBean setExchangeRate(Double exchangeRate) {
            this.exchangeRate = exchangeRate;
            return this;
        }

        /**
         * Declared after its accessors; field order has no effect on Java or on Gson's key
         * matching.
         */
        private Double exchangeRate;

        /**
         * Compare with equals() or after unboxing, because == between two Integer objects compares
         * identity, not value.
         */
        public Integer getDoorRefreshTime() {
            return doorRefreshTime;
        }

        public InfoBean setDoorRefreshTime(Integer doorRefreshTime) {
            this.doorRefreshTime = doorRefreshTime;
            return this;
        }

        private Integer hasOrder;

        public Integer getHasOrder() {
            return hasOrder;
        }

        public void setHasOrder(Integer hasOrder) {
            this.hasOrder = hasOrder;
        }

        /**
         * 加急
         */
        private Integer urgentDeliveryPrice;
        /**
         * 配送距离
         */
        private Integer deliveryRange;
        /**
         * 是否采用配送费
         */
        private Integer shopDeliveryPriceType;
        /**
         * 是否采用用户端销售量的汇总（销售量=月销售量+确认收货量)
         */
        private Integer sellCountType;

        public Integer getUrgentDeliveryPrice() {
            return urgentDeliveryPrice;
        }

        public void setUrgentDeliveryPrice(Integer urgentDeliveryPrice) {
            this.urgentDeliveryPrice = urgentDeliveryPrice;
        }

        public Integer getDeliveryRange() {
            return deliveryRange;
        }

        public void setDeliveryRange(Integer deliveryRange) {
            this.deliveryRange = deliveryRange;
        }

        public Integer getShopDeliveryPriceType() {
            return shopDeliveryPriceType;
        }

        public void setShopDeliveryPriceType(Integer shopDeliveryPriceType) {
            this.shopDeliveryPriceType = shopDeliveryPriceType;
        }
    }
}
