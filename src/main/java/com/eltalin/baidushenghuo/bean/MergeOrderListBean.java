/*
 * Holds one response of order records: a status, a size and an error text, all kept as strings,
 * plus a list of DataBean entries that each describe one order with its shop, buyer address,
 * delivery person, payment, fees and goods. The class does no parsing or checking of its own.
 * Values go in through the setters and come back unchanged through the getters. Unlike
 * OrderListBean, almost every order value here is a String, so callers must convert prices,
 * coordinates and flags themselves before any arithmetic or numeric comparison.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

public class MergeOrderListBean {
    /**
     * Status and size are text, not numbers, so any check against a code must compare strings. A
     * null means the value was never set.
     */
    private String status;
    private String size;
    private String error;
    /**
     * The list object itself is stored and handed back, so adding to or removing from the list
     * returned by getData changes this response. It stays null until setData is called.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * One order record. Most fields are Strings even where the content is numeric, while a few
     * flags and the status are Integer, so a missing value is null rather than 0. Some setters
     * return this for chaining and others return void. A chain such as
     * setPostmanName(a).setPostmanImageUrl(b) compiles, but nothing can follow a void setter such
     * as setCity.
     */
    public static class DataBean {
        private String address;
        private String appointAfterDate;
        private String appointAfterTime;
        private String buyer;
        private String cancelReason;
        private String chargeId;
        private String city;
        private String county;
        /**
         * createTime is the only Long here; payTime and the postman times are Strings, so the two
         * kinds cannot be compared without converting one side.
         */
        private Long createTime;
        private String deliveryId;
        /**
         * deliveryPrice, fixedCost, oneKmCost, totalPrice, totalCount and withinDistance hold
         * numeric text. Double.parseDouble throws NumberFormatException on an empty string and
         * NullPointerException on null, so callers must guard both cases before converting.
         */
        private String deliveryPrice;
        private String fixedCost;
        private String id;
        private String isAppointment;
        /**
         * The Integer flags (isComment, isRefundApply, isZiQu, orderStatus, shopSelfPost) may be
         * null. Unboxing one, as in int s = getOrderStatus(), throws NullPointerException when it
         * was never set, so compare with equals or check for null first.
         */
        private Integer isComment;
        private String isGroupOrder;
        private Integer isRefundApply;
        private Integer isZiQu;
        /**
         * Coordinates are text here but Double in OrderListBean.DataBean, so copying between the
         * two needs a conversion such as Double.valueOf, which fails on null or non-numeric text.
         */
        private String lat;
        private String lng;
        private String oneKmCost;
        private String orderNo;
        private Integer orderStatus;
        private String orderStatusName;
        private String orderStatusNameLang;
        private String payTime;
        private String payType;
        private String payTypeName;
        private String postManUsername;
        private String postmanArrShopTime;
        private String postmanFinishTime;
        private String postmanImageUrl;
        private String postmanName;
        private String postmanSureTime;
        private String province;
        private String refundReason;
        private String rejectReason;
        private String shopId;
        private String shopImageUrl;
        private String shopName;
        private String shopNameLang;
        private String shopPhone;
        private Integer shopSelfPost;
        private String telephone;
        private String totalCount;
        private String totalPrice;
        private String username;
        private String withinDistance;
        private String ziQuTime;
        /**
         * Goods entries reuse the goods type nested in OrderDetailBean, the same element type
         * OrderListBean.DataBean uses, so a goods list can be passed between the two records
         * without conversion.
         */
        private List<OrderDetailBean.InfoBean.GoodsBean> goods;
        private String orderType;
        /**
         * Starts at 0 rather than null, so a new record reports 0 from getIsPartCancelApply until
         * a setter changes it; setIsPartCancelApply(null) still stores null.
         */
        private Integer isPartCancelApply = 0;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public Integer getIsPartCancelApply() {
            return isPartCancelApply;
        }

        /**
         * Returns this so calls can be chained, e.g. new
         * DataBean().setIsPartCancelApply(1).setPostmanName(n). Because the return type is not
         * void, java.beans.Introspector does not list it as the property's write method.
         */
        public DataBean setIsPartCancelApply(Integer isPartCancelApply) {
            this.isPartCancelApply = isPartCancelApply;
            return this;
        }

        public String getPostmanName() {
            return postmanName;
        }

        /**
         * Returns this, as do the other postman setters and setShopNameLang and
         * setOrderStatusNameLang below. setIsGroupOrder, placed among them, returns void.
         */
        public DataBean setPostmanName(String postmanName) {
            this.postmanName = postmanName;
            return this;
        }

        public String getPostmanArrShopTime() {
            return postmanArrShopTime;
        }

        public DataBean setPostmanArrShopTime(String postmanArrShopTime) {
            this.postmanArrShopTime = postmanArrShopTime;
            return this;
        }

        public String getIsGroupOrder() {
            return isGroupOrder;
        }

        /**
         * isGroupOrder is text here but Integer in OrderListBean.DataBean.
         */
        public void setIsGroupOrder(String isGroupOrder) {
            this.isGroupOrder = isGroupOrder;
        }

        public String getPostManUsername() {
            return postManUsername;
        }

        public DataBean setPostManUsername(String postManUsername) {
            this.postManUsername = postManUsername;
            return this;
        }

        public String getPostmanFinishTime() {
            return postmanFinishTime;
        }

        public DataBean setPostmanFinishTime(String postmanFinishTime) {
            this.postmanFinishTime = postmanFinishTime;
            return this;
        }

        public String getPostmanImageUrl() {
            return postmanImageUrl;
        }

        public DataBean setPostmanImageUrl(String postmanImageUrl) {
            this.postmanImageUrl = postmanImageUrl;
            return this;
        }

        public String getPostmanSureTime() {
            return postmanSureTime;
        }

        public DataBean setPostmanSureTime(String postmanSureTime) {
            this.postmanSureTime = postmanSureTime;
            return this;
        }

        public String getShopNameLang() {
            return shopNameLang;
        }

        public DataBean setShopNameLang(String shopNameLang) {
            this.shopNameLang = shopNameLang;
            return this;
        }

        public String getOrderStatusNameLang() {
            return orderStatusNameLang;
        }

        public DataBean setOrderStatusNameLang(String orderStatusNameLang) {
            this.orderStatusNameLang = orderStatusNameLang;
            return this;
        }


        /**
         * freeYunFei and freeYunFeiMoney start as the text "0.0", so a record whose setters were
         * never called for them reports "0.0" instead of null. In OrderListBean the same pair is
         * Double 0.0, and a setter call with null still replaces the default here.
         */
        private String freeYunFei="0.0";
        private String freeYunFeiMoney="0.0";

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getShopImageUrl() {
            return shopImageUrl;
        }

        public void setShopImageUrl(String shopImageUrl) {
            this.shopImageUrl = shopImageUrl;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getZiQuTime() {
            return ziQuTime;
        }

        public void setZiQuTime(String ziQuTime) {
            this.ziQuTime = ziQuTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getDeliveryPrice() {
            return deliveryPrice;
        }

        public void setDeliveryPrice(String deliveryPrice) {
            this.deliveryPrice = deliveryPrice;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }


        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }


        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getChargeId() {
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }


        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public Integer getIsRefundApply() {
            return isRefundApply;
        }

        public void setIsRefundApply(Integer isRefundApply) {
            this.isRefundApply = isRefundApply;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Integer getIsComment() {
            return isComment;
        }

        public void setIsComment(Integer isComment) {
            this.isComment = isComment;
        }


        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public String getDeliveryId() {
            return deliveryId;
        }

        public void setDeliveryId(String deliveryId) {
            this.deliveryId = deliveryId;
        }


        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public Integer getIsZiQu() {
            return isZiQu;
        }

        public void setIsZiQu(Integer isZiQu) {
            this.isZiQu = isZiQu;
        }

        public Integer getShopSelfPost() {
            return shopSelfPost;
        }

        public void setShopSelfPost(Integer shopSelfPost) {
            this.shopSelfPost = shopSelfPost;
        }

        /**
         * isAppointment, appointAfterDate and appointAfterTime are all text here, while
         * OrderListBean keeps isAppointment and appointAfterDate as Integer. The same record
         * therefore cannot be copied field by field between the two without conversion.
         */
        public String getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(String isAppointment) {
            this.isAppointment = isAppointment;
        }

        public String getAppointAfterDate() {
            return appointAfterDate;
        }

        public void setAppointAfterDate(String appointAfterDate) {
            this.appointAfterDate = appointAfterDate;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public void setAppointAfterTime(String appointAfterTime) {
            this.appointAfterTime = appointAfterTime;
        }

        public String getFreeYunFei() {
            return freeYunFei;
        }

        public void setFreeYunFei(String freeYunFei) {
            this.freeYunFei = freeYunFei;
        }

        public String getFreeYunFeiMoney() {
            return freeYunFeiMoney;
        }

        public void setFreeYunFeiMoney(String freeYunFeiMoney) {
            this.freeYunFeiMoney = freeYunFeiMoney;
        }

        public String getFixedCost() {
            return fixedCost;
        }

        public void setFixedCost(String fixedCost) {
            this.fixedCost = fixedCost;
        }

        public String getWithinDistance() {
            return withinDistance;
        }

        public void setWithinDistance(String withinDistance) {
            this.withinDistance = withinDistance;
        }

        public String getOneKmCost() {
            return oneKmCost;
        }

        public void setOneKmCost(String oneKmCost) {
            this.oneKmCost = oneKmCost;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * record. It is null until setGoods is called.
         */
        public List<OrderDetailBean.InfoBean.GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Stores the given list reference as is, null included, and returns this like the postman
         * setters.
         */
        public DataBean setGoods(List<OrderDetailBean.InfoBean.GoodsBean> goods) {
            this.goods = goods;
            return this;
        }

    }
}
