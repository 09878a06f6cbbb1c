/*
 * Holds the data of one order-detail response as plain objects: OrderDetailBean wraps a status, an
 * error string and one InfoBean, and InfoBean carries the order's own fields plus lists of
 * GoodsBean, SpecsBean, GameAwardBean and OrderInfoListBean entries and one OtherOrderInfo. Each
 * OrderInfoListBean in turn holds its own GoodsBean list and an HxAccountInfoVOBean, a type
 * InfoBean also reuses for its hxAccountInfoVO field. Apart from getOrderType, which turns a null
 * into 0, every accessor just reads or writes its field, so no call order is required and nothing
 * is validated. Each class here implements Serializable, and the zygoods field is bound by Gson's
 * SerializedName to the key "zygoods".
 */
package com.eltalin.baidushenghuo.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltalin.baidushenghuo.bean.order.OrderEvaluateGoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container of three independent fields; nothing ties status, error and info together,
 * so info can be null whatever status holds and must be tested before it is dereferenced.
 */
public class OrderDetailBean implements Serializable{

    /**
     * Boxed Integer, so it is null when never assigned; unboxing it, as in int s = getStatus(),
     * throws a NullPointerException in that case.
     */
    private Integer status;
    /**
     * The whole order record; a null here means no InfoBean was assigned, and every nested list
     * and object below is reached only through it.
     */
    private InfoBean info;
    /**
     * Stored exactly as assigned, with no link to status; it may be null, empty, or set together
     * with a non-null info.
     */
    private String error;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Order record. Without SerializedName, Gson binds each field to the JSON key spelled exactly
     * like the field, so renaming a field here, even changing case as in postManUsername versus
     * secondaryPostManUsername, changes which key fills it. Setters come in two shapes, void and
     * returning this, so a chain such as setOrderType(1).setCanJuCount(2) works but cannot
     * continue past a void setter like setNote.
     */
    public static class InfoBean implements Serializable{

        /**
         * Location text fields, each null until assigned; none is cross-checked against lat and
         * lng or against each other.
         */
        private String province;
        private Long id;
        /**
         * Money amounts are boxed Double, so each can be null on its own; adding, say, totalPrice
         * 20.0 and a null deliveryPrice throws a NullPointerException on unboxing rather than
         * yielding 20.0.
         */
        private Double integral;
        private Double totalExcIntegral;
        /**
         * Boxed Long time value; null when absent, and this class never converts it to a date or
         * checks its range.
         */
        private Long createTime;
        private String city;
        private String username;
        private Double deliveryPrice;
        /**
         * Stored as given and not recomputed from the goods list, so it can differ from the number
         * of entries in goods.
         */
        private Integer totalCount;
        private Long shopId;
        private String buyer;
        private String county;
        private String telephone;
        private String orderNo;
        private String address;
        private Double totalPrice;
        /**
         * Item lines of the order. This list, the per-shop goods inside orderInfoList and the
         * public zygoods list are three separate fields; assigning one does nothing to the others.
         */
        private List<GoodsBean> goods;
        /**
         * canJuPrice and canJuCount are kept as an independent pair; nothing multiplies or checks
         * one against the other, and both setters return this.
         */
        private Double canJuPrice;
        private Integer canJuCount;
        /**
         * shopLat is declared here while its partner shopLng sits further down; both are boxed
         * Double and can be null, unlike the primitive shop coordinates in OrderInfoListBean,
         * which read 0.0 when never set.
         */
        private Double shopLat;

        /**
         * Public and also reachable through getOtherOrderInfo and setOtherOrderInfo; a direct
         * field write and the setter touch the same reference, so either path replaces what the
         * other stored.
         */
        public OtherOrderInfo otherOrderInfo;

        /**
         * Kept beside shopName as a separate string; the getter returns it unchanged and never
         * falls back to shopName when it is null.
         */
        private String shopNameLang;

        /**
         * Hx account strings for the shop and postman at order level; hxAccountInfoVO has its own
         * fields of similar names, and setting one group does not update the other.
         */
        private String shopHxAccount;
        private String postmanHxAccount;

        /**
         * Order coordinates, separate from shopLat and shopLng; both are boxed, so a missing value
         * reads null rather than 0.0.
         */
        private Double lng;
        private Double lat;

        private String postmanImageUrl;

        /**
         * Raw value that may be null; getOrderType masks null as 0, but direct access to the field
         * still sees null.
         */
        private Integer orderType;

        /**
         * isFreeGoodOrder has no initializer and stays null until assigned, whereas
         * isPartCancelApply starts at 0, so on a fresh object the first getter returns null and
         * the second returns 0.
         */
        private Integer isFreeGoodOrder;
        private Integer isPartCancelApply=0;

        private String shopName;
        private Long shopFinishTime;
        /**
         * isZiQu is a boxed Integer that can be null, while ziQuTime is a primitive long that
         * reads 0 when never set, so 0 is the only sign of a missing time. OrderInfoListBean keeps
         * its own isZiQu as a String.
         */
        private Integer isZiQu;
        private long ziQuTime;

        private String shopImageUrl;

        /**
         * rejectReason, cancelReason, postFailReason and refundReason are separate free-text
         * strings; no setter touches another field, so none of them is cleared when the status
         * fields change.
         */
        private String rejectReason;
        private String cancelReason;
        private String postFailReason;
        private Double totalMoney;
        private Double packetPrice;
        private String note;
        private Double awardMoney;
        /**
         * Award entries attached to the order, each a GameAwardBean whose fields are primitives or
         * strings; the list itself may be null.
         */
        private List<GameAwardBean> gameAward;
        private Double shopLng;
        /**
         * Integer flags such as isRefundApply, isComment and isUrgent are stored as received; the
         * class gives no meaning to particular values and does not default them.
         */
        private Integer isRefundApply;
        /**
         * payType and payTypeName are separate strings; neither is derived from the other here, so
         * a caller setting one must set the other if both are shown.
         */
        private String chargeId;
        private String payType;
        private String payTypeName;
        /**
         * orderStatus, orderStatusName and orderStatusNameLang are three independent fields;
         * setting the numeric status does not update either name string.
         */
        private String orderStatusName;
        private Integer orderStatus;
        private Integer isComment;
        private String refundReason;
        private Long deliveryId;
        private String shopAddress;
        private String shopPhone;
        private String postmanPhone;
        private String postmanName;

        private Integer isUrgent;

        /**
         * Held as a String, so leading zeros or letters survive unchanged; nothing here validates
         * its length or format.
         */
        private String verifyCode;
        private Long payTime;
        private Long postmanFinishTime;
        /**
         * Specification records for the order as a list of SpecsBean, unlike GoodsBean.specs,
         * which is a single String.
         */
        private List<SpecsBean> specs;
        /**
         * Secondary postman fields sit beside the primary ones (postmanName, postmanPhone,
         * postManUsername) but are separate values; their setters return this.
         */
        private String secondaryPostManUsername;
        private String secondaryPostmanPhone;
        private String secondaryPostmanName;
        /**
         * Reuses the nested type from OrderInfoListBean, so the order level and each per-shop
         * entry carry the same shape of Hx account record; changing that nested class changes
         * both.
         */
        private OrderInfoListBean.HxAccountInfoVOBean hxAccountInfoVO;

        public Double getIntegral() {
            return integral;
        }

        public void setIntegral(Double integral) {
            this.integral = integral;
        }

        public Double getTotalExcIntegral() {
            return totalExcIntegral;
        }

        public void setTotalExcIntegral(Double totalExcIntegral) {
            this.totalExcIntegral = totalExcIntegral;
        }

        public Long getShopFinishTime() {
            return shopFinishTime;
        }

        public void setShopFinishTime(Long shopFinishTime) {
            this.shopFinishTime = shopFinishTime;
        }

        /**
         * Returns 0 on a new InfoBean because of the field initializer, but returns null once
         * setIsPartCancelApply(null) has run.
         */
        public Integer getIsPartCancelApply() {
            return isPartCancelApply;
        }

        public void setIsPartCancelApply(Integer isPartCancelApply) {
            this.isPartCancelApply = isPartCancelApply;
        }

        public Integer getIsFreeGoodOrder() {
            return isFreeGoodOrder;
        }

        public void setIsFreeGoodOrder(Integer isFreeGoodOrder) {
            this.isFreeGoodOrder = isFreeGoodOrder;
        }

        public String getSecondaryPostManUsername() {
            return secondaryPostManUsername;
        }

        /**
         * Returns this so the call can be chained, e.g.
         * info.setSecondaryPostmanName(a).setSecondaryPostmanPhone(b).
         */
        public InfoBean setSecondaryPostManUsername(String secondaryPostManUsername) {
            this.secondaryPostManUsername = secondaryPostManUsername;
            return this;
        }

        public String getSecondaryPostmanName() {
            return secondaryPostmanName;
        }

        public InfoBean setSecondaryPostmanName(String secondaryPostmanName) {
            this.secondaryPostmanName = secondaryPostmanName;
            return this;
        }

        public String getSecondaryPostmanPhone() {
            return secondaryPostmanPhone;
        }

        public InfoBean setSecondaryPostmanPhone(String secondaryPostmanPhone) {
            this.secondaryPostmanPhone = secondaryPostmanPhone;
            return this;
        }

        public OrderInfoListBean.HxAccountInfoVOBean getHxAccountInfoVO() {
            return hxAccountInfoVO;
        }

        public InfoBean setHxAccountInfoVO(OrderInfoListBean.HxAccountInfoVOBean hxAccountInfoVO) {
            this.hxAccountInfoVO = hxAccountInfoVO;
            return this;
        }

        /**
         * Declared among the methods but an ordinary instance field all the same; its setter
         * returns this.
         */
        private Long preDayNo;

        public Long getPreDayNo() {
            return preDayNo;
        }

        public String getShopHxAccount() {
            return shopHxAccount;
        }

        public InfoBean setShopHxAccount(String shopHxAccount) {
            this.shopHxAccount = shopHxAccount;
            return this;
        }

        public String getPostmanHxAccount() {
            return postmanHxAccount;
        }

        public InfoBean setPostmanHxAccount(String postmanHxAccount) {
            this.postmanHxAccount = postmanHxAccount;
            return this;
        }

        public InfoBean setPreDayNo(Long preDayNo) {
            this.preDayNo = preDayNo;
            return this;
        }

        /**
         * Per-shop entries for the order; each OrderInfoListBean carries its own shop details,
         * goods list and Hx account record, independent of the order-level shop fields above.
         */
        private List<OrderInfoListBean> orderInfoList;


        public List<OrderInfoListBean> getOrderInfoList() {
            return orderInfoList;
        }

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list are
         * visible through getOrderInfoList.
         */
        public InfoBean setOrderInfoList(List<OrderInfoListBean> orderInfoList) {
            this.orderInfoList = orderInfoList;
            return this;
        }


        public String getShopNameLang() {
            return shopNameLang;
        }

        public InfoBean setShopNameLang(String shopNameLang) {
            this.shopNameLang = shopNameLang;
            return this;
        }

        public OtherOrderInfo getOtherOrderInfo() {
            return otherOrderInfo;
        }

        public InfoBean setOtherOrderInfo(OtherOrderInfo otherOrderInfo) {
            this.otherOrderInfo = otherOrderInfo;
            return this;
        }

        private String orderStatusNameLang;

        public String getOrderStatusNameLang() {
            return orderStatusNameLang;
        }

        public InfoBean setOrderStatusNameLang(String orderStatusNameLang) {
            this.orderStatusNameLang = orderStatusNameLang;
            return this;
        }

        /**
         * SerializedName fixes the JSON key as "zygoods"; Expose only affects Gson when the Gson
         * instance is built to exclude fields lacking it. The field is public and has no
         * accessors, so code reads and writes it directly.
         */
        @Expose
        @SerializedName("zygoods")
        public List<OrderEvaluateGoodsBean> zygoods;



        public String getPostmanImageUrl() {
            return postmanImageUrl;
        }

        public void setPostmanImageUrl(String postmanImageUrl) {
            this.postmanImageUrl = postmanImageUrl;
        }

        /**
         * Maps a null orderType to 0, so a record without the value reads the same as one holding
         * 0 and the result can be unboxed safely; e.g. null gives 0 and 2 gives 2. The field
         * itself keeps the null.
         */
        public Integer getOrderType() {
            return orderType==null?0:orderType;
        }

        /**
         * Accepts null without complaint; the getter then reports 0.
         */
        public InfoBean setOrderType(Integer orderType) {
            this.orderType = orderType;
            return this;
        }

        public Double getCanJuPrice() {
            return canJuPrice;
        }

        public InfoBean setCanJuPrice(Double canJuPrice) {
            this.canJuPrice = canJuPrice;
            return this;
        }

        public Integer getCanJuCount() {
            return canJuCount;
        }

        public InfoBean setCanJuCount(Integer canJuCount) {
            this.canJuCount = canJuCount;
            return this;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public void setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
        }

        /**
         * Capital M here, matching secondaryPostManUsername but not postmanName; Gson matches this
         * exact spelling by default, and the field is distinct from the Hx record's
         * postmanUsername.
         */
        private String postManUsername;

        public String getPostManUsername() {
            return postManUsername;
        }

        public void setPostManUsername(String postManUsername) {
            this.postManUsername = postManUsername;
        }

        public String getPostFailReason() {
            return postFailReason;
        }

        public void setPostFailReason(String postFailReason) {
            this.postFailReason = postFailReason;
        }

        public Double getShopLat() {
            return shopLat;
        }

        public void setShopLat(Double shopLat) {
            this.shopLat = shopLat;
        }

        public Double getShopLng() {
            return shopLng;
        }

        public void setShopLng(Double shopLng) {
            this.shopLng = shopLng;
        }

        public Integer getIsRefundApply() {
            return isRefundApply;
        }

        public void setIsRefundApply(Integer isRefundApply) {
            this.isRefundApply = isRefundApply;
        }

        public List<GameAwardBean> getGameAward() {
            return gameAward;
        }

        public void setGameAward(List<GameAwardBean> gameAward) {
            this.gameAward = gameAward;
        }

        public Double getAwardMoney() {
            return awardMoney;
        }

        public void setAwardMoney(Double awardMoney) {
            this.awardMoney = awardMoney;
        }

        public Double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(Double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public Long getPostmanFinishTime() {
            return postmanFinishTime;
        }

        public void setPostmanFinishTime(Long postmanFinishTime) {
            this.postmanFinishTime = postmanFinishTime;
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

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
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

        public Integer getIsZiQu() {
            return isZiQu;
        }

        public void setIsZiQu(Integer isZiQu) {
            this.isZiQu = isZiQu;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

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

        /**
         * Primitive long, so this never returns null; 0 comes back both when the value was 0 and
         * when it was never set.
         */
        public long getZiQuTime() {
            return ziQuTime;
        }

        public void setZiQuTime(long ziQuTime) {
            this.ziQuTime = ziQuTime;
        }

        public String getPostmanPhone() {
            return postmanPhone;
        }

        public void setPostmanPhone(String postmanPhone) {
            this.postmanPhone = postmanPhone;
        }

        public String getPostmanName() {
            return postmanName;
        }

        public void setPostmanName(String postmanName) {
            this.postmanName = postmanName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        public Integer getIsUrgent() {
            return isUrgent;
        }

        public void setIsUrgent(Integer isUrgent) {
            this.isUrgent = isUrgent;
        }

        /**
         * Returns the stored list itself, possibly null; code that modifies the returned list
         * changes this bean's goods.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public void setSpecs(List<SpecsBean> specs) {
            this.specs = specs;
        }


        /**
         * One per-shop slice of an order. Coordinates and shopSelfPost are primitives, so an entry
         * built without them reads 0.0 and 0, while the time and id fields are boxed Long and read
         * null. Every setter returns this for chaining.
         */
        public static class OrderInfoListBean implements Serializable{

            private String shopName;
            /**
             * Shop time values (finish, sure, and push below) are each a boxed Long; no ordering
             * between them is enforced.
             */
            private Long shopFinishTime;
            private Long shopSureTime;
            private Long shopId;
            private String shopPhone;
            /**
             * Primitive double: a shop at coordinate 0.0 and a shop never given one read the same.
             */
            private double shopLat;
            private String shopAddress;
            private double shopLng;
            private Long shopPushTime;
            private String shopHxAccount;
            /**
             * Primitive int, 0 when unset; the class attaches no meaning to its values.
             */
            private int shopSelfPost;
            private String shopImageUrl;
            private List<GoodsBean> goods;

            private String address;
            private HxAccountInfoVOBean hxAccountInfoVO;
            /**
             * A String here, while InfoBean.isZiQu is an Integer; code reading both must compare
             * them differently, e.g. "1".equals(entry.getIsZiQu()) versus
             * Integer.valueOf(1).equals(info.getIsZiQu()).
             */
            private String isZiQu;
            public String getAddress() {
                return address;
            }

            public OrderInfoListBean setAddress(String address) {
                this.address = address;
                return this;
            }
            public String getIsZiQu() {
                return isZiQu;
            }

            public OrderInfoListBean setIsZiQu(String isZiQu) {
                this.isZiQu = isZiQu;
                return this;
            }

            public HxAccountInfoVOBean getHxAccountInfoVO() {
                return hxAccountInfoVO;
            }

            public OrderInfoListBean setHxAccountInfoVO(HxAccountInfoVOBean hxAccountInfoVO) {
                this.hxAccountInfoVO = hxAccountInfoVO;
                return this;
            }

            public Long getShopPushTime() {
                return shopPushTime;
            }

            public OrderInfoListBean setShopPushTime(Long shopPushTime) {
                this.shopPushTime = shopPushTime;
                return this;
            }

            public String getShopImageUrl() {
                return shopImageUrl;
            }

            public OrderInfoListBean setShopImageUrl(String shopImageUrl) {
                this.shopImageUrl = shopImageUrl;
                return this;
            }

            public int getShopSelfPost() {
                return shopSelfPost;
            }

            public OrderInfoListBean setShopSelfPost(int shopSelfPost) {
                this.shopSelfPost = shopSelfPost;
                return this;
            }

            public Long getShopSureTime() {
                return shopSureTime;
            }

            public OrderInfoListBean setShopSureTime(Long shopSureTime) {
                this.shopSureTime = shopSureTime;
                return this;
            }

            public double getShopLng() {
                return shopLng;
            }

            public OrderInfoListBean setShopLng(double shopLng) {
                this.shopLng = shopLng;
                return this;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public OrderInfoListBean setShopAddress(String shopAddress) {
                this.shopAddress = shopAddress;
                return this;
            }

            public String getShopHxAccount() {
                return shopHxAccount;
            }

            public OrderInfoListBean setShopHxAccount(String shopHxAccount) {
                this.shopHxAccount = shopHxAccount;
                return this;
            }

            public Long getShopId() {
                return shopId;
            }

            public OrderInfoListBean setShopId(Long shopId) {
                this.shopId = shopId;
                return this;
            }

            public String getShopName() {
                return shopName;
            }

            public OrderInfoListBean setShopName(String shopName) {
                this.shopName = shopName;
                return this;
            }

            public String getShopPhone() {
                return shopPhone;
            }

            public OrderInfoListBean setShopPhone(String shopPhone) {
                this.shopPhone = shopPhone;
                return this;
            }


            public Long getShopFinishTime() {
                return shopFinishTime;
            }

            public OrderInfoListBean setShopFinishTime(Long shopFinishTime) {
                this.shopFinishTime = shopFinishTime;
                return this;
            }

            public double getShopLat() {
                return shopLat;
            }

            public OrderInfoListBean setShopLat(double shopLat) {
                this.shopLat = shopLat;
                return this;
            }
            public List<GoodsBean> getGoods() {
                return goods;
            }

            public OrderInfoListBean setGoods(List<GoodsBean> goods) {
                this.goods = goods;
                return this;
            }


            /**
             * Hx account record used by both InfoBean and OrderInfoListBean. It mixes setter
             * styles: setPostmanUsername and setShopUsername return void and the others return
             * this, so in a chain the void ones must come last.
             */
            public static class HxAccountInfoVOBean implements Serializable{

                private String userHxAccount;
                private String postmanName;
                private String shopHxAccount;
                /**
                 * name is separate from shopName and postmanName; no accessor falls back from one
                 * to another.
                 */
                private String name;
                private String postmanHxAccount;
                private String shopName;
                private String shopUsername;
                private String postmanUsername;

                public String getPostmanUsername() {
                    return postmanUsername;
                }

                public void setPostmanUsername(String postmanUsername) {
                    this.postmanUsername = postmanUsername;
                }

                public String getShopUsername() {
                    return shopUsername;
                }

                public void setShopUsername(String shopUsername) {
                    this.shopUsername = shopUsername;
                }

                public String getUserHxAccount() {
                    return userHxAccount;
                }

                public HxAccountInfoVOBean setUserHxAccount(String userHxAccount) {
                    this.userHxAccount = userHxAccount;
                    return this;
                }

                public String getName() {
                    return name;
                }

                public HxAccountInfoVOBean setName(String name) {
                    this.name = name;
                    return this;
                }

                public String getPostmanHxAccount() {
                    return postmanHxAccount;
                }

                public HxAccountInfoVOBean setPostmanHxAccount(String postmanHxAccount) {
                    this.postmanHxAccount = postmanHxAccount;
                    return this;
                }

                public String getPostmanName() {
                    return postmanName;
                }

                public HxAccountInfoVOBean setPostmanName(String postmanName) {
                    this.postmanName = postmanName;
                    return this;
                }

                public String getShopHxAccount() {
                    return shopHxAccount;
                }

                public HxAccountInfoVOBean setShopHxAccount(String shopHxAccount) {
                    this.shopHxAccount = shopHxAccount;
                    return this;
                }

                public String getShopName() {
                    return shopName;
                }

                public HxAccountInfoVOBean setShopName(String shopName) {
                    this.shopName = shopName;
                    return this;
                }
            }
        }

        /**
         * Award record built only from primitives and strings, so missing numbers read 0 or 0.0
         * and missing strings null; unlike InfoBean, no numeric field here can be null. Every
         * setter returns void.
         */
        public static class GameAwardBean implements Serializable{

            private int id;
            private double award;
            private String descs;
            private int gameRuleId;
            /**
             * shopId and the other ids here are int, limited to -2147483648..2147483647, whereas
             * InfoBean and GoodsBean hold shopId as Long; copying a Long into setShopId needs an
             * explicit cast that wraps silently, e.g. (int) 2147483648L gives -2147483648.
             */
            private int shopId;
            private String shopUsername;
            private int gameType;
            private String name;
            /**
             * startTime and endTime are primitive longs that read 0 when unset; nothing checks
             * that endTime is not before startTime.
             */
            private long startTime;
            private int bossType;
            private double goodsPrice;
            private String note;
            /**
             * Primitive int count, 0 when unset, with no lower bound enforced.
             */
            private int canEnjoyTimes;
            private long endTime;
            /**
             * A bare double stored and returned unchanged; the class gives it no unit or range.
             */
            private double rang;
            private String goodsDescs;
            private String goodsImageUrl;
            private String shopName;
            private int gameId;

            private int goodsId;
            private String goodsName;


            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public int getGameType() {
                return gameType;
            }

            public void setGameType(int gameType) {
                this.gameType = gameType;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getCanEnjoyTimes() {
                return canEnjoyTimes;
            }

            public void setCanEnjoyTimes(int canEnjoyTimes) {
                this.canEnjoyTimes = canEnjoyTimes;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getBossType() {
                return bossType;
            }

            public void setBossType(int bossType) {
                this.bossType = bossType;
            }

            public int getGameRuleId() {
                return gameRuleId;
            }

            public void setGameRuleId(int gameRuleId) {
                this.gameRuleId = gameRuleId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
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

            public double getAward() {
                return award;
            }

            public void setAward(double award) {
                this.award = award;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGoodsDescs() {
                return goodsDescs;
            }

            public void setGoodsDescs(String goodsDescs) {
                this.goodsDescs = goodsDescs;
            }

            public String getGoodsImageUrl() {
                return goodsImageUrl;
            }

            public void setGoodsImageUrl(String goodsImageUrl) {
                this.goodsImageUrl = goodsImageUrl;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public double getRang() {
                return rang;
            }

            public void setRang(double rang) {
                this.rang = rang;
            }
        }

        /**
         * Specification record carrying its own orderNo and shopId; ids and times are boxed Long
         * and read null when absent, and every setter returns void.
         */
        public static class SpecsBean implements Serializable{

            private Long id;
            private String orderNo;
            /**
             * Boxed Long stored as given; no conversion to a date happens here.
             */
            private Long appointmentTime;
            private Long specsId;
            private String name;
            private Long specsTypeId;
            private String specsTypeName;
            private String descs;
            private Long shopId;
            private Long createTime;
            private String createUser;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Long getSpecsTypeId() {
                return specsTypeId;
            }

            public void setSpecsTypeId(Long specsTypeId) {
                this.specsTypeId = specsTypeId;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public Long getShopId() {
                return shopId;
            }

            public void setShopId(Long shopId) {
                this.shopId = shopId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Long getSpecsId() {
                return specsId;
            }

            public void setSpecsId(Long specsId) {
                this.specsId = specsId;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public Long getAppointmentTime() {
                return appointmentTime;
            }

            public void setAppointmentTime(Long appointmentTime) {
                this.appointmentTime = appointmentTime;
            }

            public String getSpecsTypeName() {
                return specsTypeName;
            }

            public void setSpecsTypeName(String specsTypeName) {
                this.specsTypeName = specsTypeName;
            }
        }

        /**
         * Line item used both in InfoBean.goods and in each OrderInfoListBean.goods. Setters are
         * mixed: setNumber, setIsComment, setIsZhekou, setNameLang, setGoodsAttrVals, setChecked
         * and setPacketPrice return this, the rest return void.
         */
        public static class GoodsBean implements Serializable{

            private Long createTime;
            private String createUser;
            private String orderNo;
            /**
             * totalCount, goodsPrice and totalPrice are independent: totalPrice is not derived
             * from goodsPrice times totalCount here, so 3 items at 2.5 read 7.5 only if that value
             * was stored.
             */
            private Integer totalCount;
            private Long shopId;
            private String name;
            private String nameLang;
            /**
             * Public field with accessors as well; direct writes and setIsZhekou reach the same
             * value. It is a String, while usedZhekou below is an Integer.
             */
            public String isZhekou;
            private Double goodsPrice;
            private String imageUrlB;
            private Long id;
            private Double totalPrice;
            private Long goodsId;
            private String imageUrl;
            private String descs;
            /**
             * Single String per line item, not kept in step with goodsSpecsId by anything in this
             * class.
             */
            private String specs; //规格名称 goodsSpecsVals
            private Double packetPrice;
            public Integer usedZhekou;

            /**
             * Starts at 0 on a new GoodsBean and is separate from totalCount; setNumber(null)
             * makes getNumber return null, so code unboxing it must allow for that.
             */
            private Integer number=0;

            public Integer getNumber() {
                return number;
            }

            public GoodsBean setNumber(Integer number) {
                this.number = number;
                return this;
            }

            /**
             * Boxed Boolean with no initializer, so getChecked returns null, not false, until
             * setChecked runs; if (item.getChecked()) would then throw a NullPointerException,
             * while Boolean.TRUE.equals(item.getChecked()) reads it as false.
             */
            private Boolean isChecked;


            private Long goodsSpecsId;

            /**
             * Public with chaining accessors; held as one String, with no parsing into separate
             * attributes here.
             */
            public String goodsAttrVals;
            /**
             * Primitive int, so it reads 0 when unset and can never be null, unlike the Integer
             * isComment on InfoBean.
             */
            private int isComment;

            public int getIsComment() {
                return isComment;
            }

            public GoodsBean setIsComment(int isComment) {
                this.isComment = isComment;
                return this;
            }

            public String getIsZhekou() {
                return isZhekou;
            }

            public GoodsBean setIsZhekou(String isZhekou) {
                this.isZhekou = isZhekou;
                return this;
            }

            public String getNameLang() {
                return nameLang;
            }

            public GoodsBean setNameLang(String nameLang) {
                this.nameLang = nameLang;
                return this;
            }

            public String getGoodsAttrVals() {
                return goodsAttrVals;
            }

            public GoodsBean setGoodsAttrVals(String goodsAttrVals) {
                this.goodsAttrVals = goodsAttrVals;
                return this;
            }

            /**
             * Named getChecked although the field is isChecked; Gson binds the field name, so the
             * JSON key stays isChecked whatever the accessor is called.
             */
            public Boolean getChecked() {
                return isChecked;
            }

            public GoodsBean setChecked(Boolean checked) {
                isChecked = checked;
                return this;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(Long goodsId) {
                this.goodsId = goodsId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public Long getGoodsSpecsId() {
                return goodsSpecsId;
            }

            public void setGoodsSpecsId(Long goodsSpecsId) {
                this.goodsSpecsId = goodsSpecsId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(Double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getImageUrlB() {
                return imageUrlB;
            }

            public void setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
            }

            public Double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getSpecs() {
                return specs;
            }

            public void setSpecs(String specs) {
                this.specs = specs;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }

            public GoodsBean setPacketPrice(Double packetPrice) {
                this.packetPrice = packetPrice;
                return this;
            }

            public Integer getUsedZhekou() {
                return usedZhekou;
            }

            public void setUsedZhekou(Integer usedZhekou) {
                this.usedZhekou = usedZhekou;
            }
        }
    }

    /**
     * Extra order data held only in public fields with no accessors, so code reads and writes the
     * fields directly; InfoBean reaches it through otherOrderInfo.
     */
    public static class OtherOrderInfo implements Serializable{
        public String orderNo; // 	订单编号
        /**
         * createTime and pickUpTime are primitive longs, so an unset time reads 0 rather than
         * null, unlike InfoBean.createTime, which is a boxed Long.
         */
        public long createTime;//	创建时间
        public long pickUpTime;//	取件时间
        /**
         * Address, phone and person for each side are plain strings with no format checks, and the
         * from and to groups are not compared with each other.
         */
        public String fromAddress;//	收件地址
        public String fromPhone;//	收件电话
        public String fromUser;//	收件人
        public String toAddress;//	发件地址
        public String toPhone;//	发件手机
        public String toUser;//	发件人
        /**
         * Stored as a single String with no structure imposed here.
         */
        public String yunfeixian;//	运费险信息
        /**
         * A String, so its unit and format are whatever text was supplied; nothing parses it into
         * a number.
         */
        public String weight;//	重量
        public String goodsType;//	物品类型
        public String note;//	备注
        public String special;//特殊要求
        /**
         * Three primitive doubles reading 0.0 when unset. deliveryPrice and totalMoney belong to
         * this object alone, apart from the boxed Double fields of the same names on InfoBean, and
         * nothing sums xiaofei and deliveryPrice into totalMoney.
         */
        public double xiaofei;//价格
        public double deliveryPrice;//价格
        public double totalMoney;//价格
    }


}
