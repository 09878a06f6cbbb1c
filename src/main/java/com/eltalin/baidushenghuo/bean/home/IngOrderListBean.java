/*
 * Holds one order-list response as plain data and has no logic of its own. The outer bean carries
 * error, status, totalCount, size and a list of DataBean rows; each DataBean holds one order's
 * fields plus a list of GoodsBean items. Values go in through the setters and come out through the
 * getters, each of which returns the stored value or reference unchanged. Nothing is derived,
 * validated or shared between instances, so every sum, count or flag read here is exactly what was
 * last written. No call order is required; unset fields keep the Java defaults of 0, 0.0 or null.
 */
package com.eltalin.baidushenghuo.bean.home;

import java.util.List;

/**
 * Top-level wrapper whose counters are independent of its list. A data list of 3 rows can sit
 * beside totalCount 40 and size 10, and nothing here checks the numbers against data.size().
 */
public class IngOrderListBean {

    /**
     * Null until set. Nothing here ties a non-null error to any particular status value, so a
     * caller that branches on one must not assume the other.
     */
    private String error;

    private int status;
    /**
     * Separate from DataBean.totalCount and GoodsBean.totalCount. The three share a name but live
     * in separate classes, and none of them is computed from another.
     */
    private int totalCount;
    private int size;
    /**
     * Starts as null, not as an empty list. Reading getData() before setData has been called, or
     * after null was set, gives null rather than a list of size zero.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    /**
     * Unlike every other setter in this file, which returns void, this one returns the same
     * instance. A caller can therefore write new IngOrderListBean().setError(msg) and keep using
     * the result, and changing the return type to void would break any such chained call.
     */
    public IngOrderListBean setError(String error) {
        this.error = error;
        return this;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int unchecked; this class defines no range and no set of allowed codes.
     */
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
     * Returns the held reference itself, so rows added or removed through the returned list change
     * this bean, and a null field comes back as null.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference without copying it. Later changes the caller makes to
     * that list show up here, and passing null clears the rows.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order row. Its fields are declared partly in the block below and partly between
     * accessors further down. Java lets a method use a field declared later in the class, so the
     * scattered declarations behave exactly like a single block and can be regrouped without
     * changing behavior.
     */
    public static class DataBean {
        /**
         * Typed as Object, so its contents have no compile-time shape. A reader must check the
         * runtime type with instanceof before casting, because a wrong cast throws
         * ClassCastException.
         */
        private Object orderInfoExtra;

        /**
         * Read and written through getAId and setAId, which capitalize the A, so any lookup by
         * accessor name must use that spelling.
         */
        private String aId;
        private int id;
        /**
         * orderNo, payOrderNo, parentOrderNo and appointOrderNo are separate strings, and id is a
         * separate int; none of them is derived from another.
         */
        private String orderNo;
        private String payOrderNo;
        /**
         * Held as a raw int. The values it may take are not defined in this class, so any mapping
         * to a meaning lives with the code that reads it.
         */
        private int orderType;
        private int shopId;
        private int deliveryId;
        /**
         * This and the other is-prefixed fields are ints, not booleans. They can hold any int,
         * their getters are named getIsX rather than isX, and a test on them must compare against
         * a number.
         */
        private int isArrivePay;
        /**
         * Spelled postManUsername with a capital M, unlike postmanName and postmanPhone, so
         * lookups by property name must match each spelling exactly.
         */
        private String postManUsername;
        private String secondaryPostManUsername;
        private String note;
        private String otherNote;
        /**
         * A raw int kept beside orderStatusName and orderStatusNameLang. Nothing here keeps the
         * number and the two text fields in agreement, so setting one leaves the others as they
         * were.
         */
        private int orderStatus;
        /**
         * A long, unlike most time fields here, which are int. An int tops out at 2147483647, so a
         * larger value fits here and in payTime and ziQuTime but not in the int time fields.
         */
        private long createTime;
        /**
         * Each field in this run of int time fields stores only what it was given. None is
         * compared with another or with createTime, so no ordering among them is checked.
         */
        private int alertOrderTime;
        private int agentNotTakenOrderTime;
        private int agentPostmanAdvanceTime;
        private int agentPostmanOverTime;
        private int agentOrderOverTime;
        private int shopSureTime;
        private int agentShopOverTime;
        private int postmanPullTime;
        private int secondaryPostmanPullTime;
        private int servicePushTime;
        private int postmanFinishTime;
        private int userFinishTime;
        private int postmanArrShopTime;
        private int isPaid;
        private int isReGrab;
        private int isUrgent;
        private int isAppointment;
        private int isZiQu;
        private int isComment;
        /**
         * Separate from the outer bean's totalCount. It is not summed from the totalCount values
         * of the GoodsBean entries in goods.
         */
        private int totalCount;
        private int originalYunFei;
        /**
         * Money types are mixed in this class. totalMoney, totalPrice and totalGoodsMoney are
         * double, while shopMoney, deliveryPrice, tipMoney and the other money fields are int. The
         * int fields hold whole numbers only, and the double ones are subject to binary rounding,
         * as when 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double totalMoney;
        private int postmanSureTime;
        private int shopMoney;
        private int awardMoney;
        private int platformAwardMoney;
        private int shopSureBySys;
        private String shopPhone;
        private String username;
        private String chargeId;
        private String address;
        private String city;
        private String county;
        private String province;
        /**
         * Not derived from totalGoodsMoney, deliveryPrice, packetPrice or any other field. It
         * holds only the value that was set, so a mismatch between it and those parts is not
         * caught here.
         */
        private double totalPrice;
        /**
         * An order-side coordinate pair, kept apart from shopLat and shopLng further down. Both
         * pairs default to 0.0 when unset, which cannot be told apart from a real zero coordinate.
         */
        private double lat;
        private double lng;
        private int appointPayMoney;
        private int erpayMoney;
        private int deliveryPrice;
        private int tipMoney;
        private int agentId;
        private int integralOffsetMoney;
        private int integral;
        private int packetPrice;
        private int urgentMoney;
        private int appointMoney;
        private int isPartCancelApply;
        private int isSeriesSaleShop;
        /**
         * An int, so only whole numbers can be stored and a fractional rate cannot be represented.
         */
        private int exchangeRate;
        private int otherMoney;
        private String changePostman;
        private int isRefundApply;
        private int fcTotalPrice;
        private int goodsTaxMoney;
        private int appointRob;
        private String currencyUnit;
        private int canJuPrice;
        private int canJuCount;
        private String verifyCode;
        private String shopName;
        private String catalogName;
        private String extra1;
        private String extra2;
        /**
         * These three, like orderInfoExtra and hxAccountInfoVO, are untyped Object fields. Their
         * getters return whatever was stored, and the caller must do the cast.
         */
        private Object otherOrderInfo;
        private Object postmanInfo;
        private Object orderPay;

        public Object getOrderInfoExtra() {
            return orderInfoExtra;
        }

        public void setOrderInfoExtra(Object orderInfoExtra) {
            this.orderInfoExtra = orderInfoExtra;
        }

        /**
         * postmanName, postmanPhone and postmanImageUrl are separate from their secondary
         * counterparts. Nothing here requires either set to be complete or the two sets to differ.
         */
        public String getPostmanName() {
            return postmanName;
        }

        public void setPostmanName(String postmanName) {
            this.postmanName = postmanName;
        }

        private String postmanName;

        public String getPostmanPhone() {
            return postmanPhone;
        }

        public void setPostmanPhone(String postmanPhone) {
            this.postmanPhone = postmanPhone;
        }

        private String postmanPhone;


        /**
         * These wildcard lists have no declared element type. Code holding them can read elements
         * only as Object and cannot add anything but null, and each list is null until it is set.
         */
        private List<?> imageList;
        private List<?> labelList;
        private List<?> itemList;
        /**
         * The only typed list in this group: each element is a GoodsBean. It is also null until
         * setGoods is called.
         */
        private List<GoodsBean> goods;
        private List<?> gameAward;
        private List<?> specs;
        private List<?> orderInfoList;
        private List<?> orderCommentInfos;

        public String getExtra1() {
            return extra1;
        }

        public void setExtra1(String extra1) {
            this.extra1 = extra1;
        }

        public int getPlatformAwardMoney() {
            return platformAwardMoney;
        }

        public void setPlatformAwardMoney(int platformAwardMoney) {
            this.platformAwardMoney = platformAwardMoney;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        private String orderStatusName;

        public int getPostmanArrShopTime() {
            return postmanArrShopTime;
        }

        public void setPostmanArrShopTime(int postmanArrShopTime) {
            this.postmanArrShopTime = postmanArrShopTime;
        }

        public int getDeliveryId() {
            return deliveryId;
        }

        public void setDeliveryId(int deliveryId) {
            this.deliveryId = deliveryId;
        }

        /**
         * Stored as text. appointPayType further down is a separate string, and neither is checked
         * against isPaid or payTime.
         */
        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        private String payType;

        /**
         * rejectReason, cancelReason, postFailReason, reBackReason and refundReason are
         * independent strings. Several may be set at once, and setting one does not clear another.
         */
        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        private String rejectReason;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getUrgentMoney() {
            return urgentMoney;
        }

        public void setUrgentMoney(int urgentMoney) {
            this.urgentMoney = urgentMoney;
        }

        public String getAppointPayType() {
            return appointPayType;
        }

        public void setAppointPayType(String appointPayType) {
            this.appointPayType = appointPayType;
        }

        private String appointPayType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(int isAppointment) {
            this.isAppointment = isAppointment;
        }

        /**
         * Returns the field with the capital M, which is distinct from secondaryPostManUsername
         * and from postmanName.
         */
        public String getPostManUsername() {
            return postManUsername;
        }

        public void setPostManUsername(String postManUsername) {
            this.postManUsername = postManUsername;
        }

        public String getSecondaryPostManUsername() {
            return secondaryPostManUsername;
        }

        public void setSecondaryPostManUsername(String secondaryPostManUsername) {
            this.secondaryPostManUsername = secondaryPostManUsername;
        }

        public String getOtherNote() {
            return otherNote;
        }

        public void setOtherNote(String otherNote) {
            this.otherNote = otherNote;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        /**
         * Has no fallback: when shopNameLang is null this returns null and does not fall back to
         * shopName.
         */
        public String getShopNameLang() {
            return shopNameLang;
        }

        public void setShopNameLang(String shopNameLang) {
            this.shopNameLang = shopNameLang;
        }

        private String shopNameLang;

        /**
         * canJuPrice and canJuCount are separate ints, and their product is neither stored nor
         * computed here.
         */
        public int getCanJuPrice() {
            return canJuPrice;
        }

        public void setCanJuPrice(int canJuPrice) {
            this.canJuPrice = canJuPrice;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getFcTotalPrice() {
            return fcTotalPrice;
        }

        public void setFcTotalPrice(int fcTotalPrice) {
            this.fcTotalPrice = fcTotalPrice;
        }

        public int getPostmanFinishTime() {
            return postmanFinishTime;
        }

        public void setPostmanFinishTime(int postmanFinishTime) {
            this.postmanFinishTime = postmanFinishTime;
        }

        /**
         * Reads shopPushTime, which is declared lower down next to serviceUsername; where it is
         * declared does not change what this getter returns.
         */
        public int getShopPushTime() {
            return shopPushTime;
        }

        public void setShopPushTime(int shopPushTime) {
            this.shopPushTime = shopPushTime;
        }

        public int getIsPartCancelApply() {
            return isPartCancelApply;
        }

        public void setIsPartCancelApply(int isPartCancelApply) {
            this.isPartCancelApply = isPartCancelApply;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        private String buyer;

        public String getServiceUsername() {
            return serviceUsername;
        }

        public void setServiceUsername(String serviceUsername) {
            this.serviceUsername = serviceUsername;
        }

        private String serviceUsername;
        private int shopPushTime;


        public String getShopImageUrl() {
            return shopImageUrl;
        }

        public void setShopImageUrl(String shopImageUrl) {
            this.shopImageUrl = shopImageUrl;
        }

        private String shopImageUrl;

        /**
         * Reads a field declared just below. It is separate from postmanSureTime, and nothing
         * orders the two.
         */
        public int getSecondaryPostmanSureTime() {
            return secondaryPostmanSureTime;
        }

        public void setSecondaryPostmanSureTime(int secondaryPostmanSureTime) {
            this.secondaryPostmanSureTime = secondaryPostmanSureTime;
        }

        private int secondaryPostmanSureTime;

        public int getAgentNotTakenOrderTime() {
            return agentNotTakenOrderTime;
        }

        public void setAgentNotTakenOrderTime(int agentNotTakenOrderTime) {
            this.agentNotTakenOrderTime = agentNotTakenOrderTime;
        }

        public int getIsUrgent() {
            return isUrgent;
        }

        public void setIsUrgent(int isUrgent) {
            this.isUrgent = isUrgent;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * Reads an int that is stored unchecked; any int value set is returned as is.
         */
        public int getShopSelfPost() {
            return shopSelfPost;
        }

        public void setShopSelfPost(int shopSelfPost) {
            this.shopSelfPost = shopSelfPost;
        }

        private int shopSelfPost;

        public int getAgentPostmanAdvanceTime() {
            return agentPostmanAdvanceTime;
        }

        public void setAgentPostmanAdvanceTime(int agentPostmanAdvanceTime) {
            this.agentPostmanAdvanceTime = agentPostmanAdvanceTime;
        }

        public String getSecondaryPostmanImageUrl() {
            return secondaryPostmanImageUrl;
        }

        public void setSecondaryPostmanImageUrl(String secondaryPostmanImageUrl) {
            this.secondaryPostmanImageUrl = secondaryPostmanImageUrl;
        }

        private String secondaryPostmanImageUrl;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getAgentPostmanOverTime() {
            return agentPostmanOverTime;
        }

        public void setAgentPostmanOverTime(int agentPostmanOverTime) {
            this.agentPostmanOverTime = agentPostmanOverTime;
        }

        public String getPostmanImageUrl() {
            return postmanImageUrl;
        }

        public void setPostmanImageUrl(String postmanImageUrl) {
            this.postmanImageUrl = postmanImageUrl;
        }

        public String getSecondaryPostmanPhone() {
            return secondaryPostmanPhone;
        }

        public void setSecondaryPostmanPhone(String secondaryPostmanPhone) {
            this.secondaryPostmanPhone = secondaryPostmanPhone;
        }

        private String postmanImageUrl;

        private String secondaryPostmanPhone;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public Object getOtherOrderInfo() {
            return otherOrderInfo;
        }

        public void setOtherOrderInfo(Object otherOrderInfo) {
            this.otherOrderInfo = otherOrderInfo;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getIsZiQu() {
            return isZiQu;
        }

        public void setIsZiQu(int isZiQu) {
            this.isZiQu = isZiQu;
        }

        /**
         * Paired with setAId further down, placed after the refund and cancel accessors; both work
         * on the field aId.
         */
        public String getAId() {
            return aId;
        }

        public int getIsRefundApply() {
            return isRefundApply;
        }

        public void setIsRefundApply(int isRefundApply) {
            this.isRefundApply = isRefundApply;
        }

        /**
         * Reads cancelReason, whose declaration appears further down near the
         * secondaryPostmanPullTime accessors.
         */
        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public void setAId(String aId) {
            this.aId = aId;
        }

        public int getShopSureTime() {
            return shopSureTime;
        }

        public void setShopSureTime(int shopSureTime) {
            this.shopSureTime = shopSureTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }

        /**
         * Returns a stored double, not a sum over goods. When setGoods replaces the item list,
         * this value stays as it was until it is set directly.
         */
        public double getTotalGoodsMoney() {
            return totalGoodsMoney;
        }

        public void setTotalGoodsMoney(double totalGoodsMoney) {
            this.totalGoodsMoney = totalGoodsMoney;
        }

        private double totalGoodsMoney;

        public int getOriginalYunFei() {
            return originalYunFei;
        }

        public void setOriginalYunFei(int originalYunFei) {
            this.originalYunFei = originalYunFei;
        }

        public int getDeliveryPrice() {
            return deliveryPrice;
        }

        public void setDeliveryPrice(int deliveryPrice) {
            this.deliveryPrice = deliveryPrice;
        }

        /**
         * Returns the long value unchanged; no conversion or time-zone handling happens in this
         * class.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getChargeId() {
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        private String createUser;

        public int getPacketPrice() {
            return packetPrice;
        }

        public void setPacketPrice(int packetPrice) {
            this.packetPrice = packetPrice;
        }

        /**
         * Together with shopLat this gives a second coordinate pair. No distance to, or comparison
         * with, lat and lng is computed in this class.
         */
        public double getShopLng() {
            return shopLng;
        }

        public void setShopLng(double shopLng) {
            this.shopLng = shopLng;
        }

        private double shopLng;

        public int getServiceFinishTime() {
            return serviceFinishTime;
        }

        public void setServiceFinishTime(int serviceFinishTime) {
            this.serviceFinishTime = serviceFinishTime;
        }

        private int serviceFinishTime;

        public int getAgentOrderOverTime() {
            return agentOrderOverTime;
        }

        public void setAgentOrderOverTime(int agentOrderOverTime) {
            this.agentOrderOverTime = agentOrderOverTime;
        }

        public int getAppointPayTime() {
            return appointPayTime;
        }

        public void setAppointPayTime(int appointPayTime) {
            this.appointPayTime = appointPayTime;
        }

        private int appointPayTime;

        /**
         * A long like createTime and ziQuTime, while appointPayTime and appointPayDoneTime nearby
         * are int.
         */
        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        private long payTime;

        public int getSecondaryPostmanPullTime() {
            return secondaryPostmanPullTime;
        }

        public void setSecondaryPostmanPullTime(int secondaryPostmanPullTime) {
            this.secondaryPostmanPullTime = secondaryPostmanPullTime;
        }

        private String cancelReason;

        public int getAgentShopOverTime() {
            return agentShopOverTime;
        }

        public void setAgentShopOverTime(int agentShopOverTime) {
            this.agentShopOverTime = agentShopOverTime;
        }

        public String getParentOrderNo() {
            return parentOrderNo;
        }

        public void setParentOrderNo(String parentOrderNo) {
            this.parentOrderNo = parentOrderNo;
        }

        private String parentOrderNo;

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        private String shopAddress;

        public String getShopHxAccount() {
            return shopHxAccount;
        }

        public void setShopHxAccount(String shopHxAccount) {
            this.shopHxAccount = shopHxAccount;
        }

        private String shopHxAccount;

        public int getIsReGrab() {
            return isReGrab;
        }

        public void setIsReGrab(int isReGrab) {
            this.isReGrab = isReGrab;
        }

        public int getIntegralOffsetMoney() {
            return integralOffsetMoney;
        }

        public void setIntegralOffsetMoney(int integralOffsetMoney) {
            this.integralOffsetMoney = integralOffsetMoney;
        }

        public int getExchangeRate() {
            return exchangeRate;
        }

        public void setExchangeRate(int exchangeRate) {
            this.exchangeRate = exchangeRate;
        }

        public int getIsArrivePay() {
            return isArrivePay;
        }

        public void setIsArrivePay(int isArrivePay) {
            this.isArrivePay = isArrivePay;
        }

        public int getPostmanPullTime() {
            return postmanPullTime;
        }

        public void setPostmanPullTime(int postmanPullTime) {
            this.postmanPullTime = postmanPullTime;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        /**
         * Like shopNameLang, this has no fallback: a null here is returned as null and does not
         * fall back to orderStatusName.
         */
        public String getOrderStatusNameLang() {
            return orderStatusNameLang;
        }

        public void setOrderStatusNameLang(String orderStatusNameLang) {
            this.orderStatusNameLang = orderStatusNameLang;
        }

        private String orderStatusNameLang;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public int getAlertOrderTime() {
            return alertOrderTime;
        }

        public void setAlertOrderTime(int alertOrderTime) {
            this.alertOrderTime = alertOrderTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getDoneNote() {
            return doneNote;
        }

        public void setDoneNote(String doneNote) {
            this.doneNote = doneNote;
        }

        private String doneNote;

        public int getAppointMoney() {
            return appointMoney;
        }

        public void setAppointMoney(int appointMoney) {
            this.appointMoney = appointMoney;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        private String telephone;

        public int getAlertPostmanTime() {
            return alertPostmanTime;
        }

        public void setAlertPostmanTime(int alertPostmanTime) {
            this.alertPostmanTime = alertPostmanTime;
        }

        private int alertPostmanTime;

        public int getServiceSureTime() {
            return serviceSureTime;
        }

        public void setServiceSureTime(int serviceSureTime) {
            this.serviceSureTime = serviceSureTime;
        }

        private int serviceSureTime;

        public int getShopAwardMoney() {
            return shopAwardMoney;
        }

        public void setShopAwardMoney(int shopAwardMoney) {
            this.shopAwardMoney = shopAwardMoney;
        }

        private int shopAwardMoney;

        public int getShopSureBySys() {
            return shopSureBySys;
        }

        public void setShopSureBySys(int shopSureBySys) {
            this.shopSureBySys = shopSureBySys;
        }

        /**
         * A long that is stored separately from the int isZiQu. Nothing ties a nonzero ziQuTime to
         * any value of isZiQu.
         */
        public long getZiQuTime() {
            return ziQuTime;
        }

        public void setZiQuTime(long ziQuTime) {
            this.ziQuTime = ziQuTime;
        }

        private long ziQuTime;

        public int getAppointPayMoney() {
            return appointPayMoney;
        }

        public void setAppointPayMoney(int appointPayMoney) {
            this.appointPayMoney = appointPayMoney;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getUserFinishTime() {
            return userFinishTime;
        }

        public void setUserFinishTime(int userFinishTime) {
            this.userFinishTime = userFinishTime;
        }

        public int getIsPaid() {
            return isPaid;
        }

        public void setIsPaid(int isPaid) {
            this.isPaid = isPaid;
        }

        public String getPostFailReason() {
            return postFailReason;
        }

        public void setPostFailReason(String postFailReason) {
            this.postFailReason = postFailReason;
        }

        private String postFailReason;

        public int getOtherMoney() {
            return otherMoney;
        }

        public void setOtherMoney(int otherMoney) {
            this.otherMoney = otherMoney;
        }

        public String getReBackReason() {
            return reBackReason;
        }

        public void setReBackReason(String reBackReason) {
            this.reBackReason = reBackReason;
        }

        private String reBackReason;

        public int getAppointPayDoneTime() {
            return appointPayDoneTime;
        }

        public void setAppointPayDoneTime(int appointPayDoneTime) {
            this.appointPayDoneTime = appointPayDoneTime;
        }

        private int appointPayDoneTime;

        public String getChangePostman() {
            return changePostman;
        }

        public void setChangePostman(String changePostman) {
            this.changePostman = changePostman;
        }

        public int getCanJuCount() {
            return canJuCount;
        }

        public void setCanJuCount(int canJuCount) {
            this.canJuCount = canJuCount;
        }

        public int getErpayMoney() {
            return erpayMoney;
        }

        public void setErpayMoney(int erpayMoney) {
            this.erpayMoney = erpayMoney;
        }

        public String getAppointOrderNo() {
            return appointOrderNo;
        }

        public void setAppointOrderNo(String appointOrderNo) {
            this.appointOrderNo = appointOrderNo;
        }

        private String appointOrderNo;

        /**
         * Returns an untyped Object. The separate shopHxAccount string is neither read from it nor
         * written into it.
         */
        public Object getHxAccountInfoVO() {
            return hxAccountInfoVO;
        }

        public void setHxAccountInfoVO(Object hxAccountInfoVO) {
            this.hxAccountInfoVO = hxAccountInfoVO;
        }

        private Object hxAccountInfoVO;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Separate from originalYunFei; setting one leaves the other unchanged.
         */
        public int getOriginalYunFeiShop() {
            return originalYunFeiShop;
        }

        public void setOriginalYunFeiShop(int originalYunFeiShop) {
            this.originalYunFeiShop = originalYunFeiShop;
        }

        private int originalYunFeiShop;

        public String getSecondaryPostmanName() {
            return secondaryPostmanName;
        }

        public void setSecondaryPostmanName(String secondaryPostmanName) {
            this.secondaryPostmanName = secondaryPostmanName;
        }

        private String secondaryPostmanName;

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public int getPostmanSureTime() {
            return postmanSureTime;
        }

        public void setPostmanSureTime(int postmanSureTime) {
            this.postmanSureTime = postmanSureTime;
        }

        public int getAppointRob() {
            return appointRob;
        }

        public void setAppointRob(int appointRob) {
            this.appointRob = appointRob;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * catalogId and catalogName are set independently, so changing one does not update the
         * other.
         */
        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        private int catalogId;

        /**
         * Returns the stored int, which is 0 when it was never set.
         */
        public int getPreDayNo() {
            return preDayNo;
        }

        public void setPreDayNo(int preDayNo) {
            this.preDayNo = preDayNo;
        }

        private int preDayNo;

        public String getShopPhone() {
            return shopPhone;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public int getGoodsTaxMoney() {
            return goodsTaxMoney;
        }

        public void setGoodsTaxMoney(int goodsTaxMoney) {
            this.goodsTaxMoney = goodsTaxMoney;
        }

        public int getIsSeriesSaleShop() {
            return isSeriesSaleShop;
        }

        public void setIsSeriesSaleShop(int isSeriesSaleShop) {
            this.isSeriesSaleShop = isSeriesSaleShop;
        }

        public Object getPostmanInfo() {
            return postmanInfo;
        }

        public void setPostmanInfo(Object postmanInfo) {
            this.postmanInfo = postmanInfo;
        }

        public int getTipMoney() {
            return tipMoney;
        }

        public void setTipMoney(int tipMoney) {
            this.tipMoney = tipMoney;
        }

        /**
         * Separate from address, city, county and province. No method here joins them into one
         * string.
         */
        public String getAddress2() {
            return address2;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        private String address2;

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        private String refundReason;

        public int getServicePushTime() {
            return servicePushTime;
        }

        public void setServicePushTime(int servicePushTime) {
            this.servicePushTime = servicePushTime;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        /**
         * Returns an untyped Object that is unrelated in this class to isPaid or payTime.
         */
        public Object getOrderPay() {
            return orderPay;
        }

        public void setOrderPay(Object orderPay) {
            this.orderPay = orderPay;
        }

        public String getExtra2() {
            return extra2;
        }

        public void setExtra2(String extra2) {
            this.extra2 = extra2;
        }

        /**
         * extra1, extra2 and extra3 are plain strings that are stored and returned without any
         * shared handling.
         */
        public String getExtra3() {
            return extra3;
        }

        public void setExtra3(String extra3) {
            this.extra3 = extra3;
        }

        private String extra3;

        public int getShopMoney() {
            return shopMoney;
        }

        public void setShopMoney(int shopMoney) {
            this.shopMoney = shopMoney;
        }

        public int getAwardMoney() {
            return awardMoney;
        }

        public void setAwardMoney(int awardMoney) {
            this.awardMoney = awardMoney;
        }

        public int getShopFinishTime() {
            return shopFinishTime;
        }

        public void setShopFinishTime(int shopFinishTime) {
            this.shopFinishTime = shopFinishTime;
        }

        private int shopFinishTime;

        public double getShopLat() {
            return shopLat;
        }

        public void setShopLat(double shopLat) {
            this.shopLat = shopLat;
        }

        private double shopLat;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Like the other List<?> getters, this returns the stored list itself. Callers see null
         * when it is unset, and changes made through the returned list reach this bean.
         */
        public List<?> getImageList() {
            return imageList;
        }

        public void setImageList(List<?> imageList) {
            this.imageList = imageList;
        }

        public List<?> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<?> labelList) {
            this.labelList = labelList;
        }

        public List<?> getItemList() {
            return itemList;
        }

        public void setItemList(List<?> itemList) {
            this.itemList = itemList;
        }

        /**
         * Returns the typed goods list. Callers need a null check before iterating, because the
         * field starts as null.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Stores the list reference without copying it. It does not touch totalCount, totalPrice
         * or totalGoodsMoney, so those keep their old values after the items change.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<?> getGameAward() {
            return gameAward;
        }

        public void setGameAward(List<?> gameAward) {
            this.gameAward = gameAward;
        }

        public List<?> getSpecs() {
            return specs;
        }

        public void setSpecs(List<?> specs) {
            this.specs = specs;
        }

        public List<?> getOrderInfoList() {
            return orderInfoList;
        }

        public void setOrderInfoList(List<?> orderInfoList) {
            this.orderInfoList = orderInfoList;
        }

        public List<?> getOrderCommentInfos() {
            return orderCommentInfos;
        }

        public void setOrderCommentInfos(List<?> orderCommentInfos) {
            this.orderCommentInfos = orderCommentInfos;
        }

        /**
         * One goods line within an order. As a static nested class it holds no reference to any
         * DataBean instance, so its orderNo and shopId are just the values set on it and are not
         * links to the enclosing order.
         */
        public static class GoodsBean {

            private int id;
            private String orderNo;
            private int shopId;
            /**
             * goodsId, realGoodsId, realGoodsSpecsId and goodsSpecsId are independent ints, and no
             * method maps one to another.
             */
            private int goodsId;
            private int realGoodsId;
            private int realGoodsSpecsId;
            /**
             * No total is computed here. With goodsPrice 2.5 and totalCount 4, the bean still
             * reports whatever totalPrice was set, not 10.0.
             */
            private double goodsPrice;
            /**
             * An int, so the rate is stored as a whole number only.
             */
            private int goodTaxRate;
            private int totalCount;
            private double totalPrice;
            private String goodsAttrVals;
            /**
             * A String here, while DataBean.specs is a List<?>; the same name holds different
             * types at the two levels.
             */
            private String specs;
            private String name;
            private String nameLang;
            private String descs;
            /**
             * An int, so it holds at most 2147483647, and a numeric value with more than ten
             * digits cannot be stored here.
             */
            private int upc;
            private String imageUrl;
            private long createTime;
            private String createUser;
            /**
             * Whatever its value, the item stays in the goods list, because nothing here filters
             * on this field.
             */
            private int delFlag;
            private double totalMoney;
            private String updateUser;
            /**
             * packetPrice and totalPacketPrice are set separately. totalPacketPrice equals
             * packetPrice times totalCount only if the setter was given that product.
             */
            private int packetPrice;
            private int totalPacketPrice;
            private int isZhekou;
            private int goodsSpecsId;

            public int getIsZhekou() {
                return isZhekou;
            }

            public void setIsZhekou(int isZhekou) {
                this.isZhekou = isZhekou;
            }

            public int getGoodsSpecsId() {
                return goodsSpecsId;
            }

            public void setGoodsSpecsId(int goodsSpecsId) {
                this.goodsSpecsId = goodsSpecsId;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            /**
             * Returns the string as stored; it is not parsed or split into attributes here.
             */
            public String getGoodsAttrVals() {
                return goodsAttrVals;
            }

            public void setGoodsAttrVals(String goodsAttrVals) {
                this.goodsAttrVals = goodsAttrVals;
            }

            public String getSpecs() {
                return specs;
            }

            public void setSpecs(String specs) {
                this.specs = specs;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRealGoodsSpecsId() {
                return realGoodsSpecsId;
            }

            public void setRealGoodsSpecsId(int realGoodsSpecsId) {
                this.realGoodsSpecsId = realGoodsSpecsId;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public int getRealGoodsId() {
                return realGoodsId;
            }

            public void setRealGoodsId(int realGoodsId) {
                this.realGoodsId = realGoodsId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getNameLang() {
                return nameLang;
            }

            public void setNameLang(String nameLang) {
                this.nameLang = nameLang;
            }

            /**
             * Separate from totalPrice, so the two doubles may differ and nothing here reconciles
             * them.
             */
            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public int getUpc() {
                return upc;
            }

            public void setUpc(int upc) {
                this.upc = upc;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public int getTotalPacketPrice() {
                return totalPacketPrice;
            }

            public void setTotalPacketPrice(int totalPacketPrice) {
                this.totalPacketPrice = totalPacketPrice;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            /**
             * A long, like DataBean.createTime, and it is not copied from the enclosing order.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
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

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public int getPacketPrice() {
                return packetPrice;
            }

            public void setPacketPrice(int packetPrice) {
                this.packetPrice = packetPrice;
            }

            /**
             * Returns the stored int rate. Applying it to goodsPrice is left to callers, and
             * DataBean.goodsTaxMoney is not computed from it.
             */
            public int getGoodTaxRate() {
                return goodTaxRate;
            }

            public void setGoodTaxRate(int goodTaxRate) {
                this.goodTaxRate = goodTaxRate;
            }
        }
    }
}
