/*
 * Carries a status code, an error text and one nested InfoBean of settings values. The outer
 * fields go through accessors, while InfoBean exposes public fields that callers read and write
 * directly.
 */
package com.eltalin.o2o.bean;


public class SysSettingsBean {
    private Integer status;
    private String error;
    private InfoBean info;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Mixes primitive and boxed fields: an int field reads 0 when never assigned, while a boxed
     * Integer or Double reads null. Unboxing a null one, as in an int comparison, throws
     * NullPointerException.
     */
    public static class InfoBean {
        public Integer isShowZhekouTip;
        public int isNewVersionPage;
        public int useOriginalMaterial;
        public int isOpenIntegral;
        public Double urgentDeliveryPrice;
        public Double exchangeRate;
        public Integer useMainCurrencyPay;
        public int hasOrder;
        public int deliveryRange;
        public int sellCountType;
        public int isAutoZhekouGood;
        public int isCashOnDelivery;
        public Integer awardAndSaleModel;
        public Integer shopDeliveryPriceType;
        public String currencyUnit;
        public int runningDistanceRate;
        public String hasShowSellCount;
        public Integer isRidingDistance;
        public String integralPercent;
        public String paotuiWorkSetting;
        public String hasZiQuAward;
    }
}
