/*
 * Holds one response of order records: an int status and size, an error text, and a list of
 * DataBean entries. Each entry describes one order with shop, buyer address, delivery person,
 * payment, fees, coordinates, points and goods. No logic runs here; each getter returns what the
 * matching setter stored. Compared with MergeOrderListBean, the same order fields are mostly typed
 * here: ids and payTime are Long, money, distances and coordinates are Double, and flags are
 * Integer. Callers get numbers directly but must handle null for every boxed value.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

public class OrderListBean {

    /**
     * Primitive ints: an unset status or size reads as 0 and cannot be told apart from a real 0.
     */
    private int status;
    private int size;
    private String error;
    /**
     * The list is stored and returned by reference, so edits through getData change this response.
     * It is null until setData is called.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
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
     * One order record. Boxed fields such as orderStatus, totalPrice or id are null when never
     * set, and unboxing them, as in double t = getTotalPrice(), throws NullPointerException. Most
     * postman setters (not setPostmanPhone), the two language setters, setIsPartCancelApply and
     * setGoods return this; the rest return void, so a chain must end at the first void setter.
     */
    public static class DataBean {
        private String address;
        private Integer appointAfterDate;
        private String appointAfterTime;
        private String buyer;
        private String cancelReason;
        private String chargeId;
        private String city;
        private String county;
        /**
         * createTime and payTime are both Long here, while MergeOrderListBean keeps payTime as a
         * String.
         */
        private Long createTime;
        private Long deliveryId;
        /**
         * Money values are Double, so sums pick up binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004. This matters when totals are compared for equality or shown without
         * formatting.
         */
        private Double deliveryPrice;
        private Double fixedCost;
        private Long id;
        private Integer isAppointment;
        private Integer isComment;
        private Integer isRefundApply;
        private Integer isZiQu;
        /**
         * Two coordinate pairs are kept: lat and lng here, and shopLat and shopLng declared below.
         * All four are Double and null until set.
         */
        private Double lat;
        private Double lng;
        private Double oneKmCost;
        private String orderNo;
        private Integer orderStatus;
        private String orderStatusName;
        private Long payTime;
        private String payType;
        private String payTypeName;
        private String postManUsername;
        private String postmanArrShopTime;
        private String postmanFinishTime;
        private String postmanImageUrl;
        private String postmanName;
        private String postmanPhone;
        private String postmanSureTime;
        private String province;
        private String refundReason;
        private String rejectReason;
        private Long shopId;
        /**
         * Has a getter but no setter, so through this class's methods it can only be read. It
         * stays null unless something writes the field directly.
         */
        private Long agentId;//代理的id
        private String shopImageUrl;
        private String shopName;
        private String shopPhone;
        private Integer shopSelfPost;
        private String telephone;
        /**
         * totalCount is an Integer here but a String in MergeOrderListBean.DataBean.
         */
        private Integer totalCount;
        private Double totalPrice;
        private Double shopLng;
        private Double shopLat;

        public Double getShopLng() {
            return shopLng;
        }

        public void setShopLng(Double shopLng) {
            this.shopLng = shopLng;
        }

        public Double getShopLat() {
            return shopLat;
        }

        public void setShopLat(Double shopLat) {
            this.shopLat = shopLat;
        }

        /**
         * withinDistance is Double here and String in MergeOrderListBean; ziQuTime and username
         * are text in both.
         */
        private String username;
        private Double withinDistance;
        private String ziQuTime;

        /**
         * orderType is Integer here and String in MergeOrderListBean.DataBean, so moving it across
         * needs a conversion such as Integer.valueOf, which throws NumberFormatException on
         * non-numeric text.
         */
        private Integer orderType;

        public String getPostmanPhone() {
            return postmanPhone;
        }

        public void setPostmanPhone(String postmanPhone) {
            this.postmanPhone = postmanPhone;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public Integer getIsPartCancelApply() {
            return isPartCancelApply;
        }

        /**
         * Returns this, so it can be chained, e.g. new
         * DataBean().setIsPartCancelApply(1).setPostmanName(n). Since it does not return void,
         * java.beans.Introspector does not list it as the property's write method.
         */
        public DataBean setIsPartCancelApply(Integer isPartCancelApply) {
            this.isPartCancelApply = isPartCancelApply;
            return this;
        }

        /**
         * Initialised to 0, so a new record reports 0 rather than null until set. Being declared
         * after the methods that use it is legal for fields.
         */
        private Integer isPartCancelApply = 0;


        /**
         * isGroupOrder is Integer here and String in MergeOrderListBean.DataBean.
         */
        private Integer isGroupOrder;
        private String orderStatusNameLang;
        private String shopNameLang;

        public String getPostmanName() {
            return postmanName;
        }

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

        public Integer getIsGroupOrder() {
            return isGroupOrder;
        }

        public void setIsGroupOrder(Integer isGroupOrder) {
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
         * Both start at 0.0, autoboxed to Double, so a fresh record reports 0.0 for freeYunFei and
         * freeYunFeiMoney rather than null. Passing null to their setters still stores null.
         */
        private Double freeYunFei = 0.0;
        private Double freeYunFeiMoney = 0.0;

        /**
         * integral has no default, so unlike the freeYunFei pair it is null until setIntegral is
         * called.
         */
        private Integer integral;


        public Integer getIntegral() {
            return integral;
        }

        public void setIntegral(Integer integral) {
            this.integral = integral;
        }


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

        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public String getZiQuTime() {
            return ziQuTime;
        }

        public void setZiQuTime(String ziQuTime) {
            this.ziQuTime = ziQuTime;
        }

        public Long getPayTime() {
            return payTime;
        }

        public void setPayTime(Long payTime) {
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

        /**
         * Goods entries use the goods type nested in OrderDetailBean, the same element type as in
         * MergeOrderListBean.DataBean, so a list can be passed between the two records as is.
         */
        private List<OrderDetailBean.InfoBean.GoodsBean> goods;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Any arithmetic on these Double fields, for example getDeliveryPrice() + getTotalPrice(),
         * unboxes both and throws NullPointerException if either was never set.
         */
        public Double getDeliveryPrice() {
            return deliveryPrice;
        }

        public void setDeliveryPrice(Double deliveryPrice) {
            this.deliveryPrice = deliveryPrice;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public Long getShopId() {
            return shopId;
        }

        public void setShopId(Long shopId) {
            this.shopId = shopId;
        }

        public Long getAgentId() {
            return agentId;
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

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }


        public Double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(Double totalPrice) {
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

        /**
         * Compare with equals or unbox after a null check. == between two Integer objects compares
         * references, which differ for values above 127 even when the numbers match.
         */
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

        /**
         * deliveryId is Long here but String in MergeOrderListBean.DataBean.
         */
        public Long getDeliveryId() {
            return deliveryId;
        }

        public void setDeliveryId(Long deliveryId) {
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
         * isAppointment and appointAfterDate are Integer here but String in MergeOrderListBean,
         * while appointAfterTime is text in both.
         */
        public Integer getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(Integer isAppointment) {
            this.isAppointment = isAppointment;
        }

        public Integer getAppointAfterDate() {
            return appointAfterDate;
        }

        public void setAppointAfterDate(Integer appointAfterDate) {
            this.appointAfterDate = appointAfterDate;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public void setAppointAfterTime(String appointAfterTime) {
            this.appointAfterTime = appointAfterTime;
        }

        public Double getFreeYunFei() {
            return freeYunFei;
        }

        public void setFreeYunFei(Double freeYunFei) {
            this.freeYunFei = freeYunFei;
        }

        public Double getFreeYunFeiMoney() {
            return freeYunFeiMoney;
        }

        public void setFreeYunFeiMoney(Double freeYunFeiMoney) {
            this.freeYunFeiMoney = freeYunFeiMoney;
        }

        public Double getFixedCost() {
            return fixedCost;
        }

        public void setFixedCost(Double fixedCost) {
            this.fixedCost = fixedCost;
        }

        public Double getWithinDistance() {
            return withinDistance;
        }

        public void setWithinDistance(Double withinDistance) {
            this.withinDistance = withinDistance;
        }

        public Double getOneKmCost() {
            return oneKmCost;
        }

        public void setOneKmCost(Double oneKmCost) {
            this.oneKmCost = oneKmCost;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this record.
         */
        public List<OrderDetailBean.InfoBean.GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Stores the given reference as is, null included, and returns this for chaining.
         */
        public DataBean setGoods(List<OrderDetailBean.InfoBean.GoodsBean> goods) {
            this.goods = goods;
            return this;
        }
    }



}
