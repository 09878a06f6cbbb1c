/*
 * Models a city-agent configuration response: an error string, a status code and one InfoBean that
 * holds the agent's order, shop and rider timing settings. The outer setters return void, while
 * every InfoBean setter returns the InfoBean so a configuration can be built in one chain. Fields
 * keep whatever was set, with no checks or defaults; boxed fields stay null until set, and this
 * code attaches no unit to the numeric settings.
 */
package com.eltalin.baidushenghuo.bean.order;

public class CityAgentBean {

    private String error;
    private int status;
    /**
     * Null until setInfo runs, so a chain such as getInfo().getId() needs a null check first.
     */
    private InfoBean info;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Primitive int, so an unset status reads as 0, unlike the boxed settings inside InfoBean.
     */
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
     * Settings use mixed types: most durations are Long, isOpen, postmanMaxOrderNum and
     * postmanOverTime are Integer, and the time-like notTakenOrderTime, appointShopAlertTime and
     * alertOrderTime are String, so comparing two settings means converting them to one type
     * first.
     */
    public static class InfoBean {

        /**
         * id and agentId are separate Long values; setting one leaves the other untouched.
         */
        private Long id;
        private Long agentId;
        private String notTakenOrderTime;//等待接单超时提醒
        private String appointShopAlertTime;//预点单商家预警时间
        private Long alertShopTime;//等待审核提醒
        private Long orderOverTime;//预超时关闭订单
        /**
         * Carries the same note as alertPostmanTime below, but it is a different field with a
         * different type (String here, Long there), and this class never keeps the two in step.
         */
        private String alertOrderTime;//接单超时提醒
        /**
         * Every Long and Integer setting is null until set; unboxing one, e.g. long t =
         * info.getOrderOverTime(), throws NullPointerException when it was never set.
         */
        private Integer isOpen;//店铺开关
        private Long shopNotSureTime;//商家未确认超时
        private Long shopReadyTime;//午餐完成超时接单
        private Integer postmanMaxOrderNum;//骑手最大配送单
        private Long appointShopTime;//预点单进入商家时间
        private Long shopOverTime;//商家出餐超时取消订单
        private Long alertShopReadyTime;//出餐超时提醒
        /**
         * A per-day count stored as a String, so arithmetic on it needs parsing, e.g.
         * Integer.parseInt, which throws NumberFormatException on non-numeric text.
         */
        private String postmanCanChangeCountPreDay;//骑手每天可修改次数
        private Long alertPostmanTime;//接单超时提醒
        /**
         * Integer, while the other duration-like settings are Long, so it unboxes to int rather
         * than long.
         */
        private Integer postmanOverTime;//骑手接单超时自动取消
        private Long postmanAdvanceTime;//预点单骑手等待时间
        private Long appointPostmanTime;//预点单骑手推送时间
        /**
         * A whether-or-not setting kept as a String rather than a boolean; this class does not say
         * which text means true.
         */
        private String postmanCanGrabOrder;//骑手是否能抢单
        private String sysAppKey;//关联本表外键id
        public Long getAgentId() {
            return agentId;
        }
        /**
         * Returns this so settings chain, e.g. new
         * InfoBean().setAgentId(7L).setIsOpen(1).setPostmanMaxOrderNum(3).
         */
        public InfoBean setAgentId(Long agentId) {
            this.agentId = agentId;
            return this;
        }
        public Long getAlertShopReadyTime() {
            return alertShopReadyTime;
        }

        public InfoBean setAlertShopReadyTime(Long alertShopReadyTime) {
            this.alertShopReadyTime = alertShopReadyTime;
            return this;
        }
        public String getSysAppKey() {
            return sysAppKey;
        }

        public InfoBean setSysAppKey(String sysAppKey) {
            this.sysAppKey = sysAppKey;
            return this;
        }
        public Long getShopNotSureTime() {
            return shopNotSureTime;
        }

        public InfoBean setShopNotSureTime(Long shopNotSureTime) {
            this.shopNotSureTime = shopNotSureTime;
            return this;
        }
        public Long getAlertPostmanTime() {
            return alertPostmanTime;
        }

        public InfoBean setAlertPostmanTime(Long alertPostmanTime) {
            this.alertPostmanTime = alertPostmanTime;
            return this;
        }

        public Long getAppointShopTime() {
            return appointShopTime;
        }

        public InfoBean setAppointShopTime(Long appointShopTime) {
            this.appointShopTime = appointShopTime;
            return this;
        }
        public Long getAppointPostmanTime() {
            return appointPostmanTime;
        }

        public InfoBean setAppointPostmanTime(Long appointPostmanTime) {
            this.appointPostmanTime = appointPostmanTime;
            return this;
        }
        public String getPostmanCanChangeCountPreDay() {
            return postmanCanChangeCountPreDay;
        }

        public InfoBean setPostmanCanChangeCountPreDay(String postmanCanChangeCountPreDay) {
            this.postmanCanChangeCountPreDay = postmanCanChangeCountPreDay;
            return this;
        }
        public Long getAlertShopTime() {
            return alertShopTime;
        }

        public InfoBean setAlertShopTime(Long alertShopTime) {
            this.alertShopTime = alertShopTime;
            return this;
        }
        public Integer getIsOpen() {
            return isOpen;
        }

        public InfoBean setIsOpen(Integer isOpen) {
            this.isOpen = isOpen;
            return this;
        }
        public Long getShopOverTime() {
            return shopOverTime;
        }

        public InfoBean setShopOverTime(Long shopOverTime) {
            this.shopOverTime = shopOverTime;
            return this;
        }
        public Integer getPostmanMaxOrderNum() {
            return postmanMaxOrderNum;
        }

        public InfoBean setPostmanMaxOrderNum(Integer postmanMaxOrderNum) {
            this.postmanMaxOrderNum = postmanMaxOrderNum;
            return this;
        }
        public Long getOrderOverTime() {
            return orderOverTime;
        }

        public InfoBean setOrderOverTime(Long orderOverTime) {
            this.orderOverTime = orderOverTime;
            return this;
        }
        public String getAppointShopAlertTime() {
            return appointShopAlertTime;
        }

        public InfoBean setAppointShopAlertTime(String appointShopAlertTime) {
            this.appointShopAlertTime =appointShopAlertTime;
            return this;
        }
        public Integer getPostmanOverTime() {
            return postmanOverTime;
        }

        public InfoBean setPostmanOverTime(Integer postmanOverTime) {
            this.postmanOverTime = postmanOverTime;
            return this;
        }

        public Long getId() {
            return id;
        }

        public InfoBean setId(Long id) {
            this.id = id;
            return this;
        }

        public Long getPostmanAdvanceTime() {
            return postmanAdvanceTime;
        }

        public InfoBean setPostmanAdvanceTime(Long postmanAdvanceTime) {
            this.postmanAdvanceTime = postmanAdvanceTime;
            return this;
        }

        public String getPostmanCanGrabOrder() {
            return postmanCanGrabOrder;
        }

        public InfoBean setPostmanCanGrabOrder(String postmanCanGrabOrder) {
            this.postmanCanGrabOrder = postmanCanGrabOrder;
            return this;
        }

        public Long getShopReadyTime() {
            return shopReadyTime;
        }

        public InfoBean setShopReadyTime(Long shopReadyTime) {
            this.shopReadyTime = shopReadyTime;
            return this;
        }

        public String getAlertOrderTime() {
            return alertOrderTime;
        }

        public InfoBean setAlertOrderTime(String alertOrderTime) {
            this.alertOrderTime = alertOrderTime;
            return this;
        }
        public String getNotTakenOrderTime() {
            return notTakenOrderTime;
        }

        public InfoBean setNotTakenOrderTime(String notTakenOrderTime) {
            this.notTakenOrderTime = notTakenOrderTime;
            return this;
        }
    }
}
