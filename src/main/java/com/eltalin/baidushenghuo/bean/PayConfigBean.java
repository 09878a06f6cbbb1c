/*
 * Holds a result envelope (an error string, an int status and one nested InfoBean), and the nested
 * bean holds an id, a set of Integer flags and a few strings. Every accessor only reads or writes
 * its own field. Nothing validates, converts or defaults values, so whoever fills the object
 * decides what each one means.
 */
package com.eltalin.baidushenghuo.bean;

public class PayConfigBean {

    /**
     * Stays null until setError is called; no method here derives it from status.
     */
    private String error;
    /**
     * A primitive, so it reads 0 until set, and an unset status cannot be told apart from an
     * explicit 0.
     */
    private int status;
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
     * Static nested, so it can be created without an outer PayConfigBean; getInfo returns null
     * until setInfo supplies one.
     */
    public static class InfoBean {

        private Long id;
        /**
         * Every flag in this bean is a boxed Integer, so an unset flag is null rather than 0.
         * Callers must null-check before unboxing: getIsAliAble() == 1 throws NullPointerException
         * when the field was never set.
         */
        private Integer isAliAble;
        private Integer isWxAble;
        private Integer isPaypalAble;
        private Integer isApacAble;
        private Integer isWalletAble;
        private String showNote;
        private String wxAppId;
        private String wxAppSecret;
        private Integer isWoPayAble;
        private Integer isCDeliveryAble;
        private Integer isTransitAble;

        public Integer getIsTransitAble() {
            return isTransitAble;
        }

        public void setIsTransitAble(Integer isTransitAble) {
            this.isTransitAble = isTransitAble;
        }

        public Integer getIsWoPayAble() {
            return isWoPayAble;
        }

        /**
         * Unlike every other setter in InfoBean, this one returns this, so new
         * InfoBean().setIsWoPayAble(1) yields the same bean for further use; the rest return void
         * and cannot be chained.
         */
        public InfoBean setIsWoPayAble(Integer isWoPayAble) {
            this.isWoPayAble = isWoPayAble;
            return this;
        }

        public Integer getIsAliAble() {
            return isAliAble;
        }

        public void setIsAliAble(Integer isAliAble) {
            this.isAliAble = isAliAble;
        }

        public Integer getIsWxAble() {
            return isWxAble;
        }

        public void setIsWxAble(Integer isWxAble) {
            this.isWxAble = isWxAble;
        }

        public Integer getIsPaypalAble() {
            return isPaypalAble;
        }

        public void setIsPaypalAble(Integer isPaypalAble) {
            this.isPaypalAble = isPaypalAble;
        }

        public Integer getIsApacAble() {
            return isApacAble;
        }

        public void setIsApacAble(Integer isApacAble) {
            this.isApacAble = isApacAble;
        }

        public Integer getIsWalletAble() {
            return isWalletAble;
        }

        public void setIsWalletAble(Integer isWalletAble) {
            this.isWalletAble = isWalletAble;
        }

        public String getShowNote() {
            return showNote;
        }

        public void setShowNote(String showNote) {
            this.showNote = showNote;
        }

        public String getWxAppId() {
            return wxAppId;
        }

        public void setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
        }

        public String getWxAppSecret() {
            return wxAppSecret;
        }

        public void setWxAppSecret(String wxAppSecret) {
            this.wxAppSecret = wxAppSecret;
        }

        /**
         * id is a boxed Long, so getId returns null until setId runs, and setId(null) clears it.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Integer getIsCDeliveryAble() {
            return isCDeliveryAble;
        }

        public void setIsCDeliveryAble(Integer isCDeliveryAble) {
            this.isCDeliveryAble = isCDeliveryAble;
        }
    }
}
