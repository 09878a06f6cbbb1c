/*
 * Holds an advertisement-list response as plain mutable data: an outer object with error, status,
 * size, markId and a list of DataBean entries, each of which may carry one nested ShopInfoBean. No
 * method computes anything; every getter returns its stored field as is and every setter
 * overwrites it, so values move only from whatever fills the object to whatever reads it. Most
 * setters return the receiver for chaining, but setStatus, setSize and setData on the outer class
 * return void. No call order is required; unset fields stay null, or 0 for the three int fields of
 * the outer class.
 */
package com.eltalin.baidushenghuo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for an advertisement list. This outer class and the nested DataBean and
 * ShopInfoBean classes implement Serializable.
 */
public class AdvertisementBean implements Serializable {

    /**
     * Starts null and stays so unless setError is called. None of the three classes here declares
     * a serialVersionUID, so the JVM derives one from each class's shape; adding, removing or
     * retyping a field changes it, and objects serialized before such a change then fail to read
     * back with InvalidClassException.
     */
    private String error;
    /**
     * Primitive, so it starts at 0 and can never be null: a bean whose status was never set and
     * one explicitly set to 0 look the same through getStatus. The same holds for size and markId.
     */
    private int status;
    /**
     * Stored on its own: nothing in this class keeps it equal to data.size(), so a bean with size
     * 3 may hold a list of 2 entries or no list at all. Read the list itself when the actual
     * number of entries matters.
     */
    private int size;
    /**
     * Null until setData is called, so a loop such as for (DataBean d : bean.getData()) throws
     * NullPointerException on a fresh bean; check for null first. Elements may themselves be null,
     * since setData does not inspect the list.
     */
    private List<DataBean> data;
    private int markId;

    public String getError() {
        return error;
    }

    /**
     * Returns this, so it chains with setMarkId, as in new
     * AdvertisementBean().setError(e).setMarkId(2). Because setStatus, setSize and setData return
     * void, they can only end such a chain or stand alone.
     */
    public AdvertisementBean setError(String error) {
        this.error = error;
        return this;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns void, unlike setError and setMarkId, so an expression such as
     * bean.setStatus(1).setSize(2) does not compile; each of these calls needs its own statement.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Hands back the stored list itself, not a copy: adding or removing entries through the
     * returned list changes what later getData calls return and what gets written if this bean is
     * serialized.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so the caller and this bean share one list from here on;
     * passing null is accepted and makes getData return null again. For this bean to serialize,
     * the list implementation and every DataBean in it must be serializable.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getMarkId() {
        return markId;
    }

    /**
     * Fluent like setError. The parameter is an int, so a long identifier has to be narrowed
     * before the call, and narrowing wraps: (int) 2147483648L becomes -2147483648 rather than
     * failing.
     */
    public AdvertisementBean setMarkId(int markId) {
        this.markId = markId;
        return this;
    }

    /**
     * Static nested class, so it is created without any outer instance, as new
     * AdvertisementBean.DataBean(), and serializing one entry does not drag an AdvertisementBean
     * along. It does not override equals or hashCode, so two entries with identical field values
     * are still unequal, and a HashSet of them keeps both.
     */
    public static class DataBean implements Serializable {

        /**
         * Numeric fields here are boxed Long and Integer, so each can be null. Assigning one to a
         * primitive unboxes it: long a = entry.getAgentId(); throws NullPointerException when
         * agentId was never set.
         */
        private Long agentId;
        private String city;
        private String cityEN;
        private String county;
        private Long createTime;
        private String createUser;
        private Integer delFlag;
        private String descs;
        private String extra1;
        private String extra2;
        private String extra3;
        private Long id;
        private String imageUrl;
        private String imageUrlB;
        private Integer isDefault;
        private Integer isLink;
        private Integer linkType;
        private String orderNo;
        private String province;
        private String link;
        /**
         * The only nested field with a concrete type; it stays null when no shop accompanies the
         * entry, and the whole ShopInfoBean graph is written along with this entry on
         * serialization.
         */
        private ShopInfoBean shopInfo;
        /**
         * Typed as Object, so the static type says nothing about its content. Serializing this
         * entry throws NotSerializableException if the runtime value here, or in shopTypeInfo, is
         * not Serializable.
         */
        private Object goodsInfo;
        private Object shopTypeInfo;
        private Integer type;
        private String updateUser;

        public Long getAgentId() {
            return agentId;
        }

        /**
         * Every DataBean setter returns this, so an entry can be built in one expression: new
         * AdvertisementBean.DataBean().setId(5L).setCity(c).setType(1). No setter validates its
         * argument, and passing null clears the field.
         */
        public DataBean setAgentId(Long agentId) {
            this.agentId = agentId;
            return this;
        }

        public String getCity() {
            return city;
        }

        public DataBean setCity(String city) {
            this.city = city;
            return this;
        }

        public String getImageUrlB() {
            return imageUrlB;
        }

        public DataBean setImageUrlB(String imageUrlB) {
            this.imageUrlB = imageUrlB;
            return this;
        }

        public String getCounty() {
            return county;
        }

        public DataBean setCounty(String county) {
            this.county = county;
            return this;
        }

        public String getExtra2() {
            return extra2;
        }

        public DataBean setExtra2(String extra2) {
            this.extra2 = extra2;
            return this;
        }

        public String getLink() {
            return link;
        }

        public DataBean setLink(String link) {
            this.link = link;
            return this;
        }

        public String getExtra3() {
            return extra3;
        }

        public DataBean setExtra3(String extra3) {
            this.extra3 = extra3;
            return this;
        }

        public String getExtra1() {
            return extra1;
        }

        public DataBean setExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        /**
         * Compare without unboxing: Integer.valueOf(1).equals(entry.getDelFlag()) yields false
         * when the flag is null, while entry.getDelFlag() == 1 unboxes and throws
         * NullPointerException in that case.
         */
        public Integer getDelFlag() {
            return delFlag;
        }

        public DataBean setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        /**
         * A switch on the returned Integer unboxes it, so switch (entry.getType()) throws
         * NullPointerException before any case runs when type is null; test for null first.
         */
        public Integer getType() {
            return type;
        }

        public DataBean setType(Integer type) {
            this.type = type;
            return this;
        }

        public String getProvince() {
            return province;
        }

        public DataBean setProvince(String province) {
            this.province = province;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public DataBean setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Object getShopTypeInfo() {
            return shopTypeInfo;
        }

        public DataBean setShopTypeInfo(Object shopTypeInfo) {
            this.shopTypeInfo = shopTypeInfo;
            return this;
        }

        /**
         * Long objects compared with == test identity. Long.valueOf caches only -128 to 127, so
         * two entries each holding id 1000L can compare unequal under == yet equal under equals.
         */
        public Long getId() {
            return id;
        }

        public DataBean setId(Long id) {
            this.id = id;
            return this;
        }

        public Integer getIsLink() {
            return isLink;
        }

        public DataBean setIsLink(Integer isLink) {
            this.isLink = isLink;
            return this;
        }

        /**
         * Returns null when no shop was set, so entry.getShopInfo().getShopName() throws
         * NullPointerException for such an entry; fetch the shop once and check it before reading
         * its fields.
         */
        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        /**
         * Stores the reference, not a copy: one ShopInfoBean passed to two entries is shared, and
         * a change made through either entry shows in both. Java serialization also writes a
         * shared object once and restores it shared.
         */
        public DataBean setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
            return this;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public DataBean setOrderNo(String orderNo) {
            this.orderNo = orderNo;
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

        public Integer getIsDefault() {
            return isDefault;
        }

        public DataBean setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        /**
         * Boxed and possibly null; arithmetic such as entry.getCreateTime() + 1000 unboxes it and
         * throws NullPointerException when the time was never set.
         */
        public Long getCreateTime() {
            return createTime;
        }

        public DataBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getCityEN() {
            return cityEN;
        }

        public DataBean setCityEN(String cityEN) {
            this.cityEN = cityEN;
            return this;
        }

        public String getCreateUser() {
            return createUser;
        }

        public DataBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        public Integer getLinkType() {
            return linkType;
        }

        public DataBean setLinkType(Integer linkType) {
            this.linkType = linkType;
            return this;
        }

        /**
         * Callers must cast the returned Object themselves; check with instanceof first, because a
         * cast to the wrong type throws ClassCastException at the point of use rather than here.
         */
        public Object getGoodsInfo() {
            return goodsInfo;
        }

        public DataBean setGoodsInfo(Object goodsInfo) {
            this.goodsInfo = goodsInfo;
            return this;
        }

        /**
         * Static nested inside DataBean, so it is created as new
         * AdvertisementBean.DataBean.ShopInfoBean() with no enclosing instance. Like its outer
         * classes it keeps no invariants across fields, has no explicit constructor, and does not
         * override equals, hashCode or toString.
         */
        public static class ShopInfoBean implements Serializable {

            /**
             * Every field below starts null after the implicit no-argument constructor; none is
             * primitive, so unboxing any numeric one without a null check can throw
             * NullPointerException.
             */
            private Long id;
            private String shopNameLang;
            private String ownNameLang;
            private String descsLang;
            private String addressLang;
            /**
             * Typed Object while the related affiche field below is a String, so the two are read
             * differently: affiche directly, afficheLang only after an instanceof check and cast.
             */
            private Object afficheLang;
            private String shopName;
            private String ownName;
            private String ownUsername;
            private String businessUsername;
            private String alipayRealName;
            /**
             * Held as text although named like a numeric rate; callers must parse it.
             * Double.parseDouble(null) throws NullPointerException and Double.parseDouble("abc")
             * throws NumberFormatException, so guard both.
             */
            private String moneyRate;
            /**
             * Double fields use binary floating point: 0.1 + 0.2 evaluates to 0.30000000000000004.
             * Where exact sums matter, convert each value with BigDecimal.valueOf before adding.
             */
            private Double discountsMoney;
            private Double packageMoney;
            private Integer isOpen;
            private Double startFree;
            private Double deliveryMoney;
            private String appointmentTime;
            private String appointAfterTime;
            private String alipay;
            private String star;
            private Double score;
            private String worktime;
            private String telephone;
            private String autoPrint;
            private String autoApply;
            private String autoApplyBySys;
            private Integer autoClose;
            private Integer isPeiSong;
            private Integer isSeriesSale;
            private String affiche;
            private String vrUrl;
            private String province;
            private String city;
            private String county;
            private String cityAdmin;
            /**
             * An Integer here, whereas monthOrderCount and orderCounts further down are Strings,
             * so combining them needs parsing first, e.g. Integer.parseInt(orderCounts).
             */
            private Integer totalOrderCount;
            private Integer isLike;
            private Integer isDaoDian;
            private Integer isGroupShop;
            private String address;
            private String areaPoint;
            private String imageUrl;
            private Integer isLock;
            private String withinDistance;
            private String withinWeight;
            /**
             * Integer, while the neighbouring fixedCost, oneKmCost and oneKgWeightCost are
             * Strings; mixing these values in one calculation requires converting the text fields
             * first.
             */
            private Integer fixedWeightCost;
            private String oneKmCost;
            private String oneKgWeightCost;
            private String fixedCost;
            private String geocode;
            private Integer isAppointment;
            private Integer isNewOpen;
            private String shopTaxRate;
            private Long applyTime;
            private Integer isSelfPost;
            private Integer canJuPrice;
            private String plateSharePacketRate;
            private Double totalPayMoney;
            private Double totalAwardMoney;
            private Integer hasCanJu;
            private String needCall;
            private Integer showOrderCounts;
            private String monthOrderCount;
            private String orderCounts;
            private Double platformAwardMoney;
            private Integer isBill;
            private Integer isCashOnDelivery;
            private String tenpay;
            private Integer backOrderCount;
            private Double backOrderMoney;
            private Integer isWork;
            private String workDate;
            private Object autoApplyTime;
            private Integer isRecommend;
            private String terminal;
            private Long expectDeliveryTime;
            private Long createTime;
            private String createUser;
            private String updateUser;
            /**
             * A String here, whereas DataBean.delFlag is an Integer, so a flag read from an entry
             * cannot be compared with equals against the shop's flag without converting one side.
             */
            private String delFlag;
            private Double packetPrice;
            private Double googsPayMoney;
            private Double redPacMoney;
            private Double totalShopMoney;
            private Double plateDrawGoodMoney;
            private Object foodSafeLevel;
            private Integer isPreference;
            private String appointAfterDate;
            private String appointmentDate;
            private String closeDate;
            private String descs;
            private String lastOnlineTime;
            /**
             * lat and lng are boxed and independently nullable: a shop can have one coordinate set
             * and the other null, so check both before building a point from them.
             */
            private Double lat;
            private Double lng;
            private String region;
            private String tenpayopenId;
            private Object shopInfoExtra;
            private Double freeYunFei;
            private Double yunfei;
            private String popOver;
            private Object lnglats;
            /**
             * Wildcard lists: elements read back only as Object, and the compiler rejects adding
             * anything but null through these references. The same holds for regions,
             * specialShopInfos, shopTipList and shopImages.
             */
            private List<?> shopType;
            private List<?> regions;
            private List<?> specialShopInfos;
            private List<?> shopTipList;
            private List<?> shopImages;
            private String freeYunFeiShop;
            private Double freeYunFeiMoney;
            private Object extraVO;
            private String shopTag;
            private Object commentInfos;
            /**
             * A Long here, while DataBean.orderNo is a String; code that moves a value between the
             * two must convert it, and Long.parseLong throws NumberFormatException on non-numeric
             * text.
             */
            private Long orderNo;
            private String shopRole;

            /**
             * Returns the single region String; the regions list further down is a separate field,
             * and nothing here keeps the two consistent.
             */
            public String getRegion() {
                return region;
            }

            public ShopInfoBean setRegion(String region) {
                this.region = region;
                return this;
            }

            public Double getPackageMoney() {
                return packageMoney;
            }

            public ShopInfoBean setPackageMoney(Double packageMoney) {
                this.packageMoney = packageMoney;
                return this;
            }

            public String getCounty() {
                return county;
            }

            public ShopInfoBean setCounty(String county) {
                this.county = county;
                return this;
            }

            public String getOneKmCost() {
                return oneKmCost;
            }

            public ShopInfoBean setOneKmCost(String oneKmCost) {
                this.oneKmCost = oneKmCost;
                return this;
            }

            public Double getPlatformAwardMoney() {
                return platformAwardMoney;
            }

            public ShopInfoBean setPlatformAwardMoney(Double platformAwardMoney) {
                this.platformAwardMoney = platformAwardMoney;
                return this;
            }

            public Double getDiscountsMoney() {
                return discountsMoney;
            }

            public ShopInfoBean setDiscountsMoney(Double discountsMoney) {
                this.discountsMoney = discountsMoney;
                return this;
            }

            public String getAutoPrint() {
                return autoPrint;
            }

            public ShopInfoBean setAutoPrint(String autoPrint) {
                this.autoPrint = autoPrint;
                return this;
            }

            public Double getFreeYunFei() {
                return freeYunFei;
            }

            public ShopInfoBean setFreeYunFei(Double freeYunFei) {
                this.freeYunFei = freeYunFei;
                return this;
            }

            public Integer getHasCanJu() {
                return hasCanJu;
            }

            public ShopInfoBean setHasCanJu(Integer hasCanJu) {
                this.hasCanJu = hasCanJu;
                return this;
            }

            public String getTenpayopenId() {
                return tenpayopenId;
            }

            public ShopInfoBean setTenpayopenId(String tenpayopenId) {
                this.tenpayopenId = tenpayopenId;
                return this;
            }

            public Double getScore() {
                return score;
            }

            public ShopInfoBean setScore(Double score) {
                this.score = score;
                return this;
            }

            public String getAutoApplyBySys() {
                return autoApplyBySys;
            }

            public ShopInfoBean setAutoApplyBySys(String autoApplyBySys) {
                this.autoApplyBySys = autoApplyBySys;
                return this;
            }

            public String getProvince() {
                return province;
            }

            public ShopInfoBean setProvince(String province) {
                this.province = province;
                return this;
            }

            public String getPlateSharePacketRate() {
                return plateSharePacketRate;
            }

            public ShopInfoBean setPlateSharePacketRate(String plateSharePacketRate) {
                this.plateSharePacketRate = plateSharePacketRate;
                return this;
            }

            public Long getId() {
                return id;
            }

            public ShopInfoBean setId(Long id) {
                this.id = id;
                return this;
            }

            public Long getApplyTime() {
                return applyTime;
            }

            public ShopInfoBean setApplyTime(Long applyTime) {
                this.applyTime = applyTime;
                return this;
            }

            public Integer getIsAppointment() {
                return isAppointment;
            }

            public ShopInfoBean setIsAppointment(Integer isAppointment) {
                this.isAppointment = isAppointment;
                return this;
            }

            public String getMoneyRate() {
                return moneyRate;
            }

            public ShopInfoBean setMoneyRate(String moneyRate) {
                this.moneyRate = moneyRate;
                return this;
            }

            /**
             * May return null; double x = shop.getLng(); unboxes and throws NullPointerException
             * in that case, so keep the Double or check it first.
             */
            public Double getLng() {
                return lng;
            }

            public ShopInfoBean setLng(Double lng) {
                this.lng = lng;
                return this;
            }

            public String getShopNameLang() {
                return shopNameLang;
            }

            public ShopInfoBean setShopNameLang(String shopNameLang) {
                this.shopNameLang = shopNameLang;
                return this;
            }

            public String getOwnName() {
                return ownName;
            }

            public ShopInfoBean setOwnName(String ownName) {
                this.ownName = ownName;
                return this;
            }

            public Integer getCanJuPrice() {
                return canJuPrice;
            }

            public ShopInfoBean setCanJuPrice(Integer canJuPrice) {
                this.canJuPrice = canJuPrice;
                return this;
            }

            public String getAreaPoint() {
                return areaPoint;
            }

            public ShopInfoBean setAreaPoint(String areaPoint) {
                this.areaPoint = areaPoint;
                return this;
            }

            public String getFreeYunFeiShop() {
                return freeYunFeiShop;
            }

            public ShopInfoBean setFreeYunFeiShop(String freeYunFeiShop) {
                this.freeYunFeiShop = freeYunFeiShop;
                return this;
            }

            public Object getFoodSafeLevel() {
                return foodSafeLevel;
            }

            public ShopInfoBean setFoodSafeLevel(Object foodSafeLevel) {
                this.foodSafeLevel = foodSafeLevel;
                return this;
            }

            public Integer getIsOpen() {
                return isOpen;
            }

            public ShopInfoBean setIsOpen(Integer isOpen) {
                this.isOpen = isOpen;
                return this;
            }

            public String getWithinWeight() {
                return withinWeight;
            }

            public ShopInfoBean setWithinWeight(String withinWeight) {
                this.withinWeight = withinWeight;
                return this;
            }

            public String getAppointmentDate() {
                return appointmentDate;
            }

            public ShopInfoBean setAppointmentDate(String appointmentDate) {
                this.appointmentDate = appointmentDate;
                return this;
            }

            public Double getPlateDrawGoodMoney() {
                return plateDrawGoodMoney;
            }

            public ShopInfoBean setPlateDrawGoodMoney(Double plateDrawGoodMoney) {
                this.plateDrawGoodMoney = plateDrawGoodMoney;
                return this;
            }

            public Double getFreeYunFeiMoney() {
                return freeYunFeiMoney;
            }

            public ShopInfoBean setFreeYunFeiMoney(Double freeYunFeiMoney) {
                this.freeYunFeiMoney = freeYunFeiMoney;
                return this;
            }

            public Integer getIsLike() {
                return isLike;
            }

            public ShopInfoBean setIsLike(Integer isLike) {
                this.isLike = isLike;
                return this;
            }

            public String getCity() {
                return city;
            }

            public ShopInfoBean setCity(String city) {
                this.city = city;
                return this;
            }

            public String getAppointAfterDate() {
                return appointAfterDate;
            }

            public ShopInfoBean setAppointAfterDate(String appointAfterDate) {
                this.appointAfterDate = appointAfterDate;
                return this;
            }

            public String getAlipayRealName() {
                return alipayRealName;
            }

            public ShopInfoBean setAlipayRealName(String alipayRealName) {
                this.alipayRealName = alipayRealName;
                return this;
            }

            /**
             * Returns text, so a test such as "1".equals(shop.getDelFlag()) is null-safe, whereas
             * shop.getDelFlag().equals("1") throws when the flag is null.
             */
            public String getDelFlag() {
                return delFlag;
            }

            public ShopInfoBean setDelFlag(String delFlag) {
                this.delFlag = delFlag;
                return this;
            }

            public String getWithinDistance() {
                return withinDistance;
            }

            public ShopInfoBean setWithinDistance(String withinDistance) {
                this.withinDistance = withinDistance;
                return this;
            }

            public String getWorkDate() {
                return workDate;
            }

            public ShopInfoBean setWorkDate(String workDate) {
                this.workDate = workDate;
                return this;
            }

            public Object getCommentInfos() {
                return commentInfos;
            }

            public ShopInfoBean setCommentInfos(Object commentInfos) {
                this.commentInfos = commentInfos;
                return this;
            }

            public String getAddress() {
                return address;
            }

            public ShopInfoBean setAddress(String address) {
                this.address = address;
                return this;
            }

            public Double getTotalPayMoney() {
                return totalPayMoney;
            }

            public ShopInfoBean setTotalPayMoney(Double totalPayMoney) {
                this.totalPayMoney = totalPayMoney;
                return this;
            }

            public String getStar() {
                return star;
            }

            public ShopInfoBean setStar(String star) {
                this.star = star;
                return this;
            }

            public Object getAutoApplyTime() {
                return autoApplyTime;
            }

            public ShopInfoBean setAutoApplyTime(Object autoApplyTime) {
                this.autoApplyTime = autoApplyTime;
                return this;
            }

            public Double getYunfei() {
                return yunfei;
            }

            public ShopInfoBean setYunfei(Double yunfei) {
                this.yunfei = yunfei;
                return this;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public ShopInfoBean setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
                return this;
            }

            public Object getShopInfoExtra() {
                return shopInfoExtra;
            }

            public ShopInfoBean setShopInfoExtra(Object shopInfoExtra) {
                this.shopInfoExtra = shopInfoExtra;
                return this;
            }

            public Double getGoogsPayMoney() {
                return googsPayMoney;
            }

            public ShopInfoBean setGoogsPayMoney(Double googsPayMoney) {
                this.googsPayMoney = googsPayMoney;
                return this;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public ShopInfoBean setCreateTime(Long createTime) {
                this.createTime = createTime;
                return this;
            }

            public String getDescsLang() {
                return descsLang;
            }

            public ShopInfoBean setDescsLang(String descsLang) {
                this.descsLang = descsLang;
                return this;
            }

            public Double getRedPacMoney() {
                return redPacMoney;
            }

            public ShopInfoBean setRedPacMoney(Double redPacMoney) {
                this.redPacMoney = redPacMoney;
                return this;
            }

            public String getLastOnlineTime() {
                return lastOnlineTime;
            }

            public ShopInfoBean setLastOnlineTime(String lastOnlineTime) {
                this.lastOnlineTime = lastOnlineTime;
                return this;
            }

            public String getBusinessUsername() {
                return businessUsername;
            }

            public ShopInfoBean setBusinessUsername(String businessUsername) {
                this.businessUsername = businessUsername;
                return this;
            }

            public String getCreateUser() {
                return createUser;
            }

            public ShopInfoBean setCreateUser(String createUser) {
                this.createUser = createUser;
                return this;
            }

            public String getOneKgWeightCost() {
                return oneKgWeightCost;
            }

            public ShopInfoBean setOneKgWeightCost(String oneKgWeightCost) {
                this.oneKgWeightCost = oneKgWeightCost;
                return this;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }

            public ShopInfoBean setPacketPrice(Double packetPrice) {
                this.packetPrice = packetPrice;
                return this;
            }

            public String getWorktime() {
                return worktime;
            }

            public ShopInfoBean setWorktime(String worktime) {
                this.worktime = worktime;
                return this;
            }

            public Integer getIsRecommend() {
                return isRecommend;
            }

            public ShopInfoBean setIsRecommend(Integer isRecommend) {
                this.isRecommend = isRecommend;
                return this;
            }

            public String getNeedCall() {
                return needCall;
            }

            public ShopInfoBean setNeedCall(String needCall) {
                this.needCall = needCall;
                return this;
            }

            public Integer getIsSelfPost() {
                return isSelfPost;
            }

            public ShopInfoBean setIsSelfPost(Integer isSelfPost) {
                this.isSelfPost = isSelfPost;
                return this;
            }

            public Integer getBackOrderCount() {
                return backOrderCount;
            }

            public ShopInfoBean setBackOrderCount(Integer backOrderCount) {
                this.backOrderCount = backOrderCount;
                return this;
            }

            public Integer getIsCashOnDelivery() {
                return isCashOnDelivery;
            }

            public ShopInfoBean setIsCashOnDelivery(Integer isCashOnDelivery) {
                this.isCashOnDelivery = isCashOnDelivery;
                return this;
            }

            public Double getLat() {
                return lat;
            }

            public ShopInfoBean setLat(Double lat) {
                this.lat = lat;
                return this;
            }

            public Double getDeliveryMoney() {
                return deliveryMoney;
            }

            public ShopInfoBean setDeliveryMoney(Double deliveryMoney) {
                this.deliveryMoney = deliveryMoney;
                return this;
            }

            public String getVrUrl() {
                return vrUrl;
            }

            public ShopInfoBean setVrUrl(String vrUrl) {
                this.vrUrl = vrUrl;
                return this;
            }

            public String getAutoApply() {
                return autoApply;
            }

            public ShopInfoBean setAutoApply(String autoApply) {
                this.autoApply = autoApply;
                return this;
            }

            /**
             * Boxed and possibly null; a Long passed where a long parameter is expected unboxes
             * and throws NullPointerException when unset.
             */
            public Long getOrderNo() {
                return orderNo;
            }

            public ShopInfoBean setOrderNo(Long orderNo) {
                this.orderNo = orderNo;
                return this;
            }

            /**
             * Returns text; converting with Integer.parseInt fails with NumberFormatException for
             * null or non-digit text, and also for values above 2147483647.
             */
            public String getMonthOrderCount() {
                return monthOrderCount;
            }

            public ShopInfoBean setMonthOrderCount(String monthOrderCount) {
                this.monthOrderCount = monthOrderCount;
                return this;
            }

            public String getTelephone() {
                return telephone;
            }

            public ShopInfoBean setTelephone(String telephone) {
                this.telephone = telephone;
                return this;
            }

            public String getOrderCounts() {
                return orderCounts;
            }

            public ShopInfoBean setOrderCounts(String orderCounts) {
                this.orderCounts = orderCounts;
                return this;
            }

            public String getDescs() {
                return descs;
            }

            public ShopInfoBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }

            public String getPopOver() {
                return popOver;
            }

            public ShopInfoBean setPopOver(String popOver) {
                this.popOver = popOver;
                return this;
            }

            public Object getAfficheLang() {
                return afficheLang;
            }

            public ShopInfoBean setAfficheLang(Object afficheLang) {
                this.afficheLang = afficheLang;
                return this;
            }

            public Integer getIsDaoDian() {
                return isDaoDian;
            }

            public ShopInfoBean setIsDaoDian(Integer isDaoDian) {
                this.isDaoDian = isDaoDian;
                return this;
            }

            public String getAppointAfterTime() {
                return appointAfterTime;
            }

            public ShopInfoBean setAppointAfterTime(String appointAfterTime) {
                this.appointAfterTime = appointAfterTime;
                return this;
            }

            public String getShopTaxRate() {
                return shopTaxRate;
            }

            public ShopInfoBean setShopTaxRate(String shopTaxRate) {
                this.shopTaxRate = shopTaxRate;
                return this;
            }

            public Integer getIsPreference() {
                return isPreference;
            }

            public ShopInfoBean setIsPreference(Integer isPreference) {
                this.isPreference = isPreference;
                return this;
            }

            public String getOwnUsername() {
                return ownUsername;
            }

            public ShopInfoBean setOwnUsername(String ownUsername) {
                this.ownUsername = ownUsername;
                return this;
            }

            public String getCityAdmin() {
                return cityAdmin;
            }

            public ShopInfoBean setCityAdmin(String cityAdmin) {
                this.cityAdmin = cityAdmin;
                return this;
            }

            public String getShopName() {
                return shopName;
            }

            public ShopInfoBean setShopName(String shopName) {
                this.shopName = shopName;
                return this;
            }

            public Integer getIsPeiSong() {
                return isPeiSong;
            }

            public ShopInfoBean setIsPeiSong(Integer isPeiSong) {
                this.isPeiSong = isPeiSong;
                return this;
            }

            public Integer getIsLock() {
                return isLock;
            }

            public ShopInfoBean setIsLock(Integer isLock) {
                this.isLock = isLock;
                return this;
            }

            /**
             * Integer.compareTo and arithmetic both unbox; a null here makes
             * shop.getFixedWeightCost() * 2 throw NullPointerException.
             */
            public Integer getFixedWeightCost() {
                return fixedWeightCost;
            }

            public ShopInfoBean setFixedWeightCost(Integer fixedWeightCost) {
                this.fixedWeightCost = fixedWeightCost;
                return this;
            }

            public Integer getIsGroupShop() {
                return isGroupShop;
            }

            public ShopInfoBean setIsGroupShop(Integer isGroupShop) {
                this.isGroupShop = isGroupShop;
                return this;
            }

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public ShopInfoBean setAppointmentTime(String appointmentTime) {
                this.appointmentTime = appointmentTime;
                return this;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public ShopInfoBean setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public Integer getIsSeriesSale() {
                return isSeriesSale;
            }

            public ShopInfoBean setIsSeriesSale(Integer isSeriesSale) {
                this.isSeriesSale = isSeriesSale;
                return this;
            }

            public String getTenpay() {
                return tenpay;
            }

            public ShopInfoBean setTenpay(String tenpay) {
                this.tenpay = tenpay;
                return this;
            }

            public Integer getTotalOrderCount() {
                return totalOrderCount;
            }

            public ShopInfoBean setTotalOrderCount(Integer totalOrderCount) {
                this.totalOrderCount = totalOrderCount;
                return this;
            }

            public String getAffiche() {
                return affiche;
            }

            public ShopInfoBean setAffiche(String affiche) {
                this.affiche = affiche;
                return this;
            }

            public Double getStartFree() {
                return startFree;
            }

            public ShopInfoBean setStartFree(Double startFree) {
                this.startFree = startFree;
                return this;
            }

            public String getAlipay() {
                return alipay;
            }

            public ShopInfoBean setAlipay(String alipay) {
                this.alipay = alipay;
                return this;
            }

            public Integer getShowOrderCounts() {
                return showOrderCounts;
            }

            public ShopInfoBean setShowOrderCounts(Integer showOrderCounts) {
                this.showOrderCounts = showOrderCounts;
                return this;
            }

            public Double getTotalAwardMoney() {
                return totalAwardMoney;
            }

            public ShopInfoBean setTotalAwardMoney(Double totalAwardMoney) {
                this.totalAwardMoney = totalAwardMoney;
                return this;
            }

            public String getAddressLang() {
                return addressLang;
            }

            public ShopInfoBean setAddressLang(String addressLang) {
                this.addressLang = addressLang;
                return this;
            }

            public String getShopRole() {
                return shopRole;
            }

            public ShopInfoBean setShopRole(String shopRole) {
                this.shopRole = shopRole;
                return this;
            }

            public Double getBackOrderMoney() {
                return backOrderMoney;
            }

            public ShopInfoBean setBackOrderMoney(Double backOrderMoney) {
                this.backOrderMoney = backOrderMoney;
                return this;
            }

            public String getFixedCost() {
                return fixedCost;
            }

            public ShopInfoBean setFixedCost(String fixedCost) {
                this.fixedCost = fixedCost;
                return this;
            }

            public Integer getIsNewOpen() {
                return isNewOpen;
            }

            public ShopInfoBean setIsNewOpen(Integer isNewOpen) {
                this.isNewOpen = isNewOpen;
                return this;
            }

            public String getTerminal() {
                return terminal;
            }

            public ShopInfoBean setTerminal(String terminal) {
                this.terminal = terminal;
                return this;
            }

            public Object getLnglats() {
                return lnglats;
            }

            public ShopInfoBean setLnglats(Object lnglats) {
                this.lnglats = lnglats;
                return this;
            }

            public String getCloseDate() {
                return closeDate;
            }

            public ShopInfoBean setCloseDate(String closeDate) {
                this.closeDate = closeDate;
                return this;
            }

            public Integer getIsBill() {
                return isBill;
            }

            public ShopInfoBean setIsBill(Integer isBill) {
                this.isBill = isBill;
                return this;
            }

            public Integer getIsWork() {
                return isWork;
            }

            public ShopInfoBean setIsWork(Integer isWork) {
                this.isWork = isWork;
                return this;
            }

            public String getShopTag() {
                return shopTag;
            }

            public ShopInfoBean setShopTag(String shopTag) {
                this.shopTag = shopTag;
                return this;
            }

            public String getGeocode() {
                return geocode;
            }

            public ShopInfoBean setGeocode(String geocode) {
                this.geocode = geocode;
                return this;
            }

            public Double getTotalShopMoney() {
                return totalShopMoney;
            }

            public ShopInfoBean setTotalShopMoney(Double totalShopMoney) {
                this.totalShopMoney = totalShopMoney;
                return this;
            }

            public Object getExtraVO() {
                return extraVO;
            }

            public ShopInfoBean setExtraVO(Object extraVO) {
                this.extraVO = extraVO;
                return this;
            }

            public Integer getAutoClose() {
                return autoClose;
            }

            public ShopInfoBean setAutoClose(Integer autoClose) {
                this.autoClose = autoClose;
                return this;
            }

            public Long getExpectDeliveryTime() {
                return expectDeliveryTime;
            }

            public ShopInfoBean setExpectDeliveryTime(Long expectDeliveryTime) {
                this.expectDeliveryTime = expectDeliveryTime;
                return this;
            }

            public String getOwnNameLang() {
                return ownNameLang;
            }

            public ShopInfoBean setOwnNameLang(String ownNameLang) {
                this.ownNameLang = ownNameLang;
                return this;
            }

            /**
             * Returns the stored wildcard list reference directly; elements removed through it are
             * removed from this shop as well, because no copy is made.
             */
            public List<?> getShopType() {
                return shopType;
            }

            /**
             * Keeps the caller's list reference; the bean serializes only if the list
             * implementation and each element in it are Serializable.
             */
            public ShopInfoBean setShopType(List<?> shopType) {
                this.shopType = shopType;
                return this;
            }

            public List<?> getRegions() {
                return regions;
            }

            public ShopInfoBean setRegions(List<?> regions) {
                this.regions = regions;
                return this;
            }

            public List<?> getSpecialShopInfos() {
                return specialShopInfos;
            }

            public ShopInfoBean setSpecialShopInfos(List<?> specialShopInfos) {
                this.specialShopInfos = specialShopInfos;
                return this;
            }

            public List<?> getShopTipList() {
                return shopTipList;
            }

            public ShopInfoBean setShopTipList(List<?> shopTipList) {
                this.shopTipList = shopTipList;
                return this;
            }

            public List<?> getShopImages() {
                return shopImages;
            }

            /**
             * Last setter; like all the others it returns this and accepts null, so the chain
             * shop.setShopImages(imgs).setShopTag(t) is valid.
             */
            public ShopInfoBean setShopImages(List<?> shopImages) {
                this.shopImages = shopImages;
                return this;
            }
        }
    }
}
