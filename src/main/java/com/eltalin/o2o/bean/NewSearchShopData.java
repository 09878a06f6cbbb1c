/*
 * Models one page of shop search results as a tree of serializable beans. The outer object carries
 * a status, error text, type, total count, size and a list of DataBean shop records. Each shop
 * record holds lists of GameListBean and GoodsInfoVOListBean entries, and each GameListBean holds
 * RuleListBean entries. Every accessor reads or writes exactly one field with no computation, so
 * what matters is the types: fields are wrapper types that start as null, while many getters
 * return primitives and throw NullPointerException when they unbox a null field.
 */
package com.eltalin.o2o.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested bean, so the JVM derives one from each
 * class's structure. Adding, removing or retyping members changes that identifier, and copies
 * serialized before the change can no longer be read with standard Java serialization.
 */
public class NewSearchShopData implements Serializable {

    /**
     * Boxed so that an absent value stays null. getStatus returns a primitive int, so reading it
     * before any value is stored throws NullPointerException instead of returning zero.
     */
    private Integer status;
    /**
     * Stored independently of size and of the length of data. Nothing in this class checks that
     * these three numbers agree with each other.
     */
    private Integer totalCount;
    private Integer size;
    /**
     * error and type, like status, have getters but no setters in this class. Through the public
     * methods they can only be read, so they keep whatever value the instance was built with, and
     * null if none.
     */
    private String error;
    private String type;
    /**
     * setData stores the caller's list reference as given, so later changes to that list are
     * visible through getData. Before any set, getData returns null, not an empty list.
     */
    private List<DataBean> data;

    /**
     * Unboxes the Integer field. For example, an instance whose status holds 200 returns 200, but
     * an instance that never received a status throws NullPointerException here.
     */
    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the unboxed count. After setTotalCount(42) this yields 42; before any set it throws
     * NullPointerException because the field is still null.
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The int argument is autoboxed into the Integer field, so after this call the field can no
     * longer be null. This setter returns void, unlike the chainable setters of DataBean.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Same unboxing rule as getTotalCount: if size was never set, this throws NullPointerException
     * rather than returning 0.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * May return null. Callers iterating the shop records must guard against both a null list and
     * an empty one.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop record in the result list. Every setter returns this instance, so calls can be
     * chained: new DataBean().setShopName("A").setIsOpen(1) yields one object with both fields
     * set. Static nesting means a DataBean has no hidden reference to an enclosing
     * NewSearchShopData, so it can be created and serialized on its own.
     */
    public static class DataBean implements Serializable {

        private String address;
        /**
         * Declared as Object, so any value type can be stored and callers must cast on read. Java
         * serialization of the whole DataBean succeeds only if the object held here at runtime is
         * itself serializable. The same holds for the other Object-typed fields.
         */
        private Object addressLang;
        private String affiche;
        private Object afficheLang;
        private String alipay;
        private String alipayRealName;
        private String applyTime;
        /**
         * Epoch-style values kept as Long. Their getters return Long as well, so an unset value
         * comes back as null instead of throwing.
         */
        private Long appointAfterDate;
        private String appointAfterTime;
        private Long appointmentDate;
        private String appointmentTime;
        /**
         * Double fields such as this one have Double-returning getters in DataBean, so null passes
         * through unchanged to the caller.
         */
        private Double areaPoint;
        /**
         * Integer flags and counts like this one are read through int-returning getters. An unset
         * value therefore throws NullPointerException on read, while values set through the int
         * setters are never null.
         */
        private Integer autoApply;
        private String autoApplyTime;
        private Integer autoClose;
        private Object businessUsername;
        private Double canJuPrice;
        private String city;
        private Object cityAgent;
        /**
         * A List<?> can be read as a list of Object, but the compiler rejects adding anything
         * other than null to it. Replace the whole list through setCityAgentList to change its
         * contents. This applies to each List<?> field in these beans.
         */
        private List<?> cityAgentList;
        private Integer closeDate;
        private Object commentInfos;
        private String county;
        private Long createTime;
        private String createUser;
        private Integer delFlag;
        private String descs;
        private Object descsLang;
        private Long expectDeliveryTime;
        private Double fixedCost;
        private String foodSafeLevel;
        private Double freeYunFei;
        private Double freeYunFeiMoney;
        private Double freeYunFeiShop;
        /**
         * Typed list of game entries. The setter stores the reference as given, so the caller's
         * list and this bean share the same elements.
         */
        private List<GameListBean> gameList;
        private String geocode;
        /**
         * Typed list of goods entries for this shop. It is null until setGoodsInfoVOList is
         * called.
         */
        private List<GoodsInfoVOListBean> goodsInfoVOList;
        private Integer hasCanJu;
        /**
         * Kept as Long with a Long getter, so a record without an id returns null from getId. This
         * differs from the flag getters of this class.
         */
        private Long id;
        private String imageUrl;
        /**
         * This block of Integer flags, from isAppointment to isPeiSong, all use int getters.
         * Reading any of them on a record where it was never filled throws NullPointerException.
         */
        private Integer isAppointment;
        private Integer isBill;
        private Integer isCashOnDelivery;
        private Integer isDaoDian;
        private Integer isGroupShop;
        private Integer isLike;
        private Integer isNewOpen;
        private Integer isOpen;
        private Integer isPeiSong;
        /**
         * 是否是推荐商品
         * 0不是 1是
         */
        private Integer isRecommend;
        /**
         * isSelfPost, isSeriesSale and isWork follow the same pattern: boxed storage, int getter,
         * int setter.
         */
        private Integer isSelfPost;
        private Integer isSeriesSale;
        private Integer isWork;
        /**
         * Coordinates stored as Double. Nothing in this class checks their range, so any double,
         * including NaN, can be stored.
         */
        private Double lat;
        private Double lng;
        private Double moneyRate;
        /**
         * monthOrderCount and orderCounts are separate fields with separate setters. Nothing here
         * keeps one consistent with the other.
         */
        private Integer monthOrderCount;
        private String name;
        private Double oneKmCost;
        private Integer orderCounts;
        /**
         * orderNo is a String in DataBean but a Long in GoodsInfoVOListBean. Comparing the two
         * needs an explicit conversion.
         */
        private String orderNo;
        private String ownName;
        private Object ownNameLang;
        private String ownUsername;
        private Double packetPrice;
        private Double price;
        private String province;
        private String region;
        private List<?> regions;
        /**
         * 店铺综合评分
         */
        private Double score;
        /**
         * Stored as Long, but getSellCount returns a primitive long, so an unset value throws on
         * read.
         */
        private Long sellCount;
        /**
         * shopId is a String here, an Integer in GameListBean and a Long in GoodsInfoVOListBean.
         * Matching a shop to its games or goods by id therefore needs type conversion.
         */
        private String shopId;
        private List<?> shopImages;
        private String shopName;
        private String shopNameLang;
        private List<?> shopTipList;
        private List<?> shopType;
        private Double star;
        private Double startFree;
        private String telephone;
        private String tenpay;
        private String tenpayopenId;
        private Long updateTime;
        private String updateUser;
        /**
         * withinDistance is a Double on the shop. The goods entries carry a separate Integer
         * distance field.
         */
        private Double withinDistance;
        private String workDate;
        private String worktime;
        private Double yunfei;

        /**
         * The three display flags are the only fields with a non-null default: each new DataBean
         * starts with all of them true. Their setters take a primitive boolean, so no setter call
         * can make them null.
         */
        private Boolean isShowAll =  true;
        private Boolean isShowMore =  true;
        private Boolean isShow =  true;

        /**
         * Unboxes isRecommend. For example, a record received with isRecommend 1 returns 1, but a
         * record built with new DataBean() and never given a value throws NullPointerException
         * here.
         */
        public int getIsRecommend() {
            return isRecommend;
        }

        /**
         * The int is boxed into the field. Returning this lets the call sit inside a setter chain.
         */
        public DataBean setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
            return this;
        }

        public String getCounty() {
            return county;
        }

        public DataBean setCounty(String county) {
            this.county = county;
            return this;
        }

        /**
         * Returns the Double as stored, null included. Arithmetic on the result must handle null
         * first, or auto-unboxing will throw.
         */
        public Double getOneKmCost() {
            return oneKmCost;
        }

        public DataBean setOneKmCost(Double oneKmCost) {
            this.oneKmCost = oneKmCost;
            return this;
        }

        public Double getFreeYunFei() {
            return freeYunFei;
        }

        public DataBean setFreeYunFei(Double freeYunFei) {
            this.freeYunFei = freeYunFei;
            return this;
        }

        /**
         * Same unboxing rule as the other int getters: an unset hasCanJu throws instead of
         * returning 0.
         */
        public int getHasCanJu() {
            return hasCanJu;
        }

        public DataBean setHasCanJu(int hasCanJu) {
            this.hasCanJu = hasCanJu;
            return this;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public DataBean setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
            return this;
        }

        /**
         * Returns the stored Double, which may be null. Nothing in this class limits its range.
         */
        public Double getScore() {
            return score;
        }

        public DataBean setScore(Double score) {
            this.score = score;
            return this;
        }

        public int getIsSelfPost() {
            return isSelfPost;
        }

        public DataBean setIsSelfPost(int isSelfPost) {
            this.isSelfPost = isSelfPost;
            return this;
        }

        public String getProvince() {
            return province;
        }

        public DataBean setProvince(String province) {
            this.province = province;
            return this;
        }

        /**
         * Unlike the int getters, this returns the Long object itself. After setId(7L) it yields
         * 7; on a fresh DataBean it yields null without throwing.
         */
        public Long getId() {
            return id;
        }

        public DataBean setId(Long id) {
            this.id = id;
            return this;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public DataBean setApplyTime(String applyTime) {
            this.applyTime = applyTime;
            return this;
        }

        /**
         * Throws NullPointerException if isAppointment was never set. Call hasn't-been-set checks
         * on the record's source rather than relying on a default of 0.
         */
        public int getIsAppointment() {
            return isAppointment;
        }

        public DataBean setIsAppointment(int isAppointment) {
            this.isAppointment = isAppointment;
            return this;
        }

        public int getIsCashOnDelivery() {
            return isCashOnDelivery;
        }

        public DataBean setIsCashOnDelivery(int isCashOnDelivery) {
            this.isCashOnDelivery = isCashOnDelivery;
            return this;
        }

        public Double getMoneyRate() {
            return moneyRate;
        }

        public DataBean setMoneyRate(Double moneyRate) {
            this.moneyRate = moneyRate;
            return this;
        }

        /**
         * Returns the Double as stored, null included. Formatting or distance code using it must
         * handle null first.
         */
        public Double getLat() {
            return lat;
        }

        public DataBean setLat(Double lat) {
            this.lat = lat;
            return this;
        }

        /**
         * Unboxes autoApply. Records missing this value throw here, while getAutoApplyTime on the
         * same record returns null.
         */
        public int getAutoApply() {
            return autoApply;
        }

        public DataBean setAutoApply(int autoApply) {
            this.autoApply = autoApply;
            return this;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public DataBean setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Double getLng() {
            return lng;
        }

        public DataBean setLng(Double lng) {
            this.lng = lng;
            return this;
        }

        public String getShopNameLang() {
            return shopNameLang;
        }

        public DataBean setShopNameLang(String shopNameLang) {
            this.shopNameLang = shopNameLang;
            return this;
        }

        public String getOwnName() {
            return ownName;
        }

        public DataBean setOwnName(String ownName) {
            this.ownName = ownName;
            return this;
        }

        /**
         * Unboxes monthOrderCount. For example, a record with monthOrderCount 30 returns 30, while
         * a record without it throws NullPointerException.
         */
        public int getMonthOrderCount() {
            return monthOrderCount;
        }

        public DataBean setMonthOrderCount(int monthOrderCount) {
            this.monthOrderCount = monthOrderCount;
            return this;
        }

        public Double getCanJuPrice() {
            return canJuPrice;
        }

        public DataBean setCanJuPrice(Double canJuPrice) {
            this.canJuPrice = canJuPrice;
            return this;
        }

        public Double getAreaPoint() {
            return areaPoint;
        }

        public DataBean setAreaPoint(Double areaPoint) {
            this.areaPoint = areaPoint;
            return this;
        }

        public String getTelephone() {
            return telephone;
        }

        public DataBean setTelephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        public int getOrderCounts() {
            return orderCounts;
        }

        public DataBean setOrderCounts(int orderCounts) {
            this.orderCounts = orderCounts;
            return this;
        }

        public Double getFreeYunFeiShop() {
            return freeYunFeiShop;
        }

        public DataBean setFreeYunFeiShop(Double freeYunFeiShop) {
            this.freeYunFeiShop = freeYunFeiShop;
            return this;
        }

        public String getDescs() {
            return descs;
        }

        public DataBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        public String getFoodSafeLevel() {
            return foodSafeLevel;
        }

        public DataBean setFoodSafeLevel(String foodSafeLevel) {
            this.foodSafeLevel = foodSafeLevel;
            return this;
        }

        /**
         * isOpen is unboxed on read. A newly built DataBean throws here until setIsOpen is called.
         */
        public int getIsOpen() {
            return isOpen;
        }

        public DataBean setIsOpen(int isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        /**
         * Returns whatever object was stored, without conversion. Callers choose the cast, and a
         * wrong cast throws ClassCastException at that call site.
         */
        public Object getAfficheLang() {
            return afficheLang;
        }

        public DataBean setAfficheLang(Object afficheLang) {
            this.afficheLang = afficheLang;
            return this;
        }

        public Object getCityAgent() {
            return cityAgent;
        }

        public DataBean setCityAgent(Object cityAgent) {
            this.cityAgent = cityAgent;
            return this;
        }

        public int getIsDaoDian() {
            return isDaoDian;
        }

        public DataBean setIsDaoDian(int isDaoDian) {
            this.isDaoDian = isDaoDian;
            return this;
        }

        public String getRegion() {
            return region;
        }

        public DataBean setRegion(String region) {
            this.region = region;
            return this;
        }

        public Long getAppointmentDate() {
            return appointmentDate;
        }

        public DataBean setAppointmentDate(Long appointmentDate) {
            this.appointmentDate = appointmentDate;
            return this;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public DataBean setAppointAfterTime(String appointAfterTime) {
            this.appointAfterTime = appointAfterTime;
            return this;
        }

        public Double getFreeYunFeiMoney() {
            return freeYunFeiMoney;
        }

        public DataBean setFreeYunFeiMoney(Double freeYunFeiMoney) {
            this.freeYunFeiMoney = freeYunFeiMoney;
            return this;
        }

        public int getIsLike() {
            return isLike;
        }

        public DataBean setIsLike(int isLike) {
            this.isLike = isLike;
            return this;
        }

        public String getOwnUsername() {
            return ownUsername;
        }

        public DataBean setOwnUsername(String ownUsername) {
            this.ownUsername = ownUsername;
            return this;
        }

        public String getCity() {
            return city;
        }

        public DataBean setCity(String city) {
            this.city = city;
            return this;
        }

        public Long getAppointAfterDate() {
            return appointAfterDate;
        }

        public DataBean setAppointAfterDate(Long appointAfterDate) {
            this.appointAfterDate = appointAfterDate;
            return this;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public DataBean setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
            return this;
        }

        public String getShopName() {
            return shopName;
        }

        public DataBean setShopName(String shopName) {
            this.shopName = shopName;
            return this;
        }

        /**
         * delFlag is unboxed on read. Filtering records by this value throws on any record where
         * it was never filled.
         */
        public int getDelFlag() {
            return delFlag;
        }

        public DataBean setDelFlag(int delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        public int getIsPeiSong() {
            return isPeiSong;
        }

        public DataBean setIsPeiSong(int isPeiSong) {
            this.isPeiSong = isPeiSong;
            return this;
        }

        public Double getWithinDistance() {
            return withinDistance;
        }

        public DataBean setWithinDistance(Double withinDistance) {
            this.withinDistance = withinDistance;
            return this;
        }

        public int getIsGroupShop() {
            return isGroupShop;
        }

        public DataBean setIsGroupShop(int isGroupShop) {
            this.isGroupShop = isGroupShop;
            return this;
        }

        public String getWorkDate() {
            return workDate;
        }

        public DataBean setWorkDate(String workDate) {
            this.workDate = workDate;
            return this;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public DataBean setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
            return this;
        }

        /**
         * Object-typed, so the structure of its contents is not fixed by this class. It serializes
         * only if the held object is serializable.
         */
        public Object getCommentInfos() {
            return commentInfos;
        }

        public DataBean setCommentInfos(Object commentInfos) {
            this.commentInfos = commentInfos;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public DataBean setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public int getIsSeriesSale() {
            return isSeriesSale;
        }

        public DataBean setIsSeriesSale(int isSeriesSale) {
            this.isSeriesSale = isSeriesSale;
            return this;
        }

        public String getTenpay() {
            return tenpay;
        }

        public DataBean setTenpay(String tenpay) {
            this.tenpay = tenpay;
            return this;
        }

        public String getAffiche() {
            return affiche;
        }

        public DataBean setAffiche(String affiche) {
            this.affiche = affiche;
            return this;
        }

        public Double getStartFree() {
            return startFree;
        }

        public DataBean setStartFree(Double startFree) {
            this.startFree = startFree;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public DataBean setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getAlipay() {
            return alipay;
        }

        public DataBean setAlipay(String alipay) {
            this.alipay = alipay;
            return this;
        }

        public Double getStar() {
            return star;
        }

        public DataBean setStar(Double star) {
            this.star = star;
            return this;
        }

        public String getAutoApplyTime() {
            return autoApplyTime;
        }

        public DataBean setAutoApplyTime(String autoApplyTime) {
            this.autoApplyTime = autoApplyTime;
            return this;
        }

        public Object getAddressLang() {
            return addressLang;
        }

        public DataBean setAddressLang(Object addressLang) {
            this.addressLang = addressLang;
            return this;
        }

        public Double getYunfei() {
            return yunfei;
        }

        public DataBean setYunfei(Double yunfei) {
            this.yunfei = yunfei;
            return this;
        }

        public Double getFixedCost() {
            return fixedCost;
        }

        public DataBean setFixedCost(Double fixedCost) {
            this.fixedCost = fixedCost;
            return this;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public DataBean setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
            return this;
        }

        public int getIsNewOpen() {
            return isNewOpen;
        }

        public DataBean setIsNewOpen(int isNewOpen) {
            this.isNewOpen = isNewOpen;
            return this;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public DataBean setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        /**
         * closeDate is an Integer read as int. Null on an unfilled record makes this throw.
         */
        public int getCloseDate() {
            return closeDate;
        }

        public DataBean setCloseDate(int closeDate) {
            this.closeDate = closeDate;
            return this;
        }

        public int getIsBill() {
            return isBill;
        }

        public DataBean setIsBill(int isBill) {
            this.isBill = isBill;
            return this;
        }

        public int getIsWork() {
            return isWork;
        }

        public DataBean setIsWork(int isWork) {
            this.isWork = isWork;
            return this;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public DataBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Object getDescsLang() {
            return descsLang;
        }

        public DataBean setDescsLang(Object descsLang) {
            this.descsLang = descsLang;
            return this;
        }

        public String getGeocode() {
            return geocode;
        }

        public DataBean setGeocode(String geocode) {
            this.geocode = geocode;
            return this;
        }

        public Object getBusinessUsername() {
            return businessUsername;
        }

        public DataBean setBusinessUsername(Object businessUsername) {
            this.businessUsername = businessUsername;
            return this;
        }

        public String getCreateUser() {
            return createUser;
        }

        public DataBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        /**
         * The shop-level packetPrice getter returns Double and may yield null. The goods-level
         * getPacketPrice in GoodsInfoVOListBean returns a primitive double and throws instead.
         */
        public Double getPacketPrice() {
            return packetPrice;
        }

        public DataBean setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
            return this;
        }

        public String getWorktime() {
            return worktime;
        }

        public DataBean setWorktime(String worktime) {
            this.worktime = worktime;
            return this;
        }

        public int getAutoClose() {
            return autoClose;
        }

        public DataBean setAutoClose(int autoClose) {
            this.autoClose = autoClose;
            return this;
        }

        public Long getExpectDeliveryTime() {
            return expectDeliveryTime;
        }

        public DataBean setExpectDeliveryTime(Long expectDeliveryTime) {
            this.expectDeliveryTime = expectDeliveryTime;
            return this;
        }

        public Object getOwnNameLang() {
            return ownNameLang;
        }

        public DataBean setOwnNameLang(Object ownNameLang) {
            this.ownNameLang = ownNameLang;
            return this;
        }

        /**
         * May return null. The returned list is the stored one, not a copy, so editing it changes
         * this record.
         */
        public List<GoodsInfoVOListBean> getGoodsInfoVOList() {
            return goodsInfoVOList;
        }

        public DataBean setGoodsInfoVOList(List<GoodsInfoVOListBean> goodsInfoVOList) {
            this.goodsInfoVOList = goodsInfoVOList;
            return this;
        }

        /**
         * Each GameListBean in this list carries its own ruleList, so the shop record holds a
         * three-level tree: shop, game, rule.
         */
        public List<GameListBean> getGameList() {
            return gameList;
        }

        public DataBean setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
            return this;
        }

        /**
         * Wildcard list: readable as Object only. Use setShopType to replace it.
         */
        public List<?> getShopType() {
            return shopType;
        }

        public DataBean setShopType(List<?> shopType) {
            this.shopType = shopType;
            return this;
        }

        public List<?> getRegions() {
            return regions;
        }

        public DataBean setRegions(List<?> regions) {
            this.regions = regions;
            return this;
        }

        public List<?> getShopTipList() {
            return shopTipList;
        }

        public DataBean setShopTipList(List<?> shopTipList) {
            this.shopTipList = shopTipList;
            return this;
        }

        public List<?> getShopImages() {
            return shopImages;
        }

        public DataBean setShopImages(List<?> shopImages) {
            this.shopImages = shopImages;
            return this;
        }

        public List<?> getCityAgentList() {
            return cityAgentList;
        }

        public DataBean setCityAgentList(List<?> cityAgentList) {
            this.cityAgentList = cityAgentList;
            return this;
        }

        /**
         * Unboxes the Boolean field. It returns true unless setShowAll(false) was called, since
         * the field starts as true and the setter cannot store null.
         */
        public boolean isShowAll() {
            return isShowAll;
        }

        /**
         * JavaBeans introspection derives the property name showAll from the accessor pair
         * isShowAll and setShowAll. The field itself is named isShowAll, so tools that map by
         * field name and tools that map by accessor see different names.
         */
        public DataBean setShowAll(boolean showAll) {
            isShowAll = showAll;
            return this;
        }

        /**
         * Starts true for each new record and changes only through setShowMore. It is independent
         * of isShowAll and isShow; nothing links their values.
         */
        public boolean isShowMore() {
            return isShowMore;
        }

        public DataBean setShowMore(boolean showMore) {
            isShowMore = showMore;
            return this;
        }

        /**
         * Same pattern as isShowAll: the default is true, and it turns false only when
         * setShow(false) is called.
         */
        public boolean isShow() {
            return isShow;
        }

        public DataBean setShow(boolean show) {
            isShow = show;
            return this;
        }

        /**
         * Shop-level price returned as a Double, null included. The goods-level getPrice returns a
         * primitive double instead.
         */
        public Double getPrice() {
            return price;
        }

        public DataBean setPrice(Double price) {
            this.price = price;
            return this;
        }

        /**
         * Unboxes a Long into a long. A record with sellCount 1500 returns 1500L, while an unset
         * one throws NullPointerException.
         */
        public long getSellCount() {
            return sellCount;
        }

        /**
         * The long argument is boxed into the Long field, so after this call getSellCount cannot
         * throw.
         */
        public DataBean setSellCount(long sellCount) {
            this.sellCount = sellCount;
            return this;
        }

        public String getName() {
            return name;
        }

        public DataBean setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * String id. Convert it before comparing with the numeric shopId of GameListBean or
         * GoodsInfoVOListBean.
         */
        public String getShopId() {
            return shopId;
        }

        public DataBean setShopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

        /**
         * One game entry attached to a shop, owning a list of RuleListBean rules. Its setters
         * return void, so, unlike DataBean, calls cannot be chained.
         */
        public static class GameListBean implements Serializable{

            /**
             * gameType, bossType, canEnjoyTimes and isOpen are boxed but read through int getters,
             * so each throws on read while unset.
             */
            private Integer gameType;
            private Object note;
            private Integer bossType;
            private Integer canEnjoyTimes;
            private Object descs;
            private String shopUsername;
            private Integer isOpen;
            private String name;
            /**
             * startTime and endTime are Long fields read through long getters. Nothing here checks
             * that startTime is not after endTime.
             */
            private Long startTime;
            private Long endTime;
            /**
             * The id and shopId of a game are Integer, narrower than the Long id of DataBean and
             * the Long shopId of GoodsInfoVOListBean. Values above Integer.MAX_VALUE cannot be
             * held here.
             */
            private Integer id;
            private Integer shopId;
            private List<RuleListBean> ruleList;

            /**
             * Unboxes gameType. For example, a game with type 2 returns 2, while a game whose type
             * was never set throws NullPointerException.
             */
            public int getGameType() {
                return gameType;
            }

            public void setGameType(int gameType) {
                this.gameType = gameType;
            }

            public Object getNote() {
                return note;
            }

            public void setNote(Object note) {
                this.note = note;
            }

            /**
             * canEnjoyTimes follows the same rule: int result, with a NullPointerException when
             * the field is null.
             */
            public int getCanEnjoyTimes() {
                return canEnjoyTimes;
            }

            public void setCanEnjoyTimes(int canEnjoyTimes) {
                this.canEnjoyTimes = canEnjoyTimes;
            }

            public int getBossType() {
                return bossType;
            }

            public void setBossType(int bossType) {
                this.bossType = bossType;
            }

            public String getShopUsername() {
                return shopUsername;
            }

            public void setShopUsername(String shopUsername) {
                this.shopUsername = shopUsername;
            }

            public Object getDescs() {
                return descs;
            }

            public void setDescs(Object descs) {
                this.descs = descs;
            }

            public int getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Unboxes startTime. Comparing game times without first checking that they were set
             * can throw here rather than in the comparison itself.
             */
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

            /**
             * Unboxes the Integer id. A GameListBean built with new and never given an id throws
             * on this call.
             */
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

            /**
             * Returns the stored rule list or null. Rules appended through this reference become
             * part of the game entry.
             */
            public List<RuleListBean> getRuleList() {
                return ruleList;
            }

            public void setRuleList(List<RuleListBean> ruleList) {
                this.ruleList = ruleList;
            }

            /**
             * One rule of a game. Its setters return this for chaining, unlike the enclosing
             * GameListBean.
             */
            public static class RuleListBean implements Serializable {

                private Object note;
                /**
                 * shopAward, award and platformAward are separate Double fields. Nothing here
                 * requires award to equal shopAward plus platformAward or any other relation
                 * between them.
                 */
                private Double shopAward;
                private Object descs;
                private Double award;
                /**
                 * goodsId, pId and id are Integer fields with int getters, so each throws on read
                 * while unset.
                 */
                private Integer goodsId;
                private Double platformAward;
                private String name;
                /**
                 * The accessors are spelled getpId and setpId. JavaBeans introspection takes "pId"
                 * from the method name, and since its second letter is uppercase it keeps that
                 * spelling, so the property name matches this field.
                 */
                private Integer pId;
                private Integer id;
                /**
                 * rang is kept as a Double and returned as a Double, so null is possible on read.
                 */
                private Double rang;
                /**
                 * Holds a reference to a nested goods object. setGoodsInfo stores it as given,
                 * without copying.
                 */
                private GoodsInfoBean goodsInfo;

                public Object getNote() {
                    return note;
                }

                public RuleListBean setNote(Object note) {
                    this.note = note;
                    return this;
                }

                public Double getShopAward() {
                    return shopAward;
                }

                public RuleListBean setShopAward(Double shopAward) {
                    this.shopAward = shopAward;
                    return this;
                }

                public Object getDescs() {
                    return descs;
                }

                public RuleListBean setDescs(Object descs) {
                    this.descs = descs;
                    return this;
                }

                /**
                 * Returns the stored Double, possibly null. Sum awards only after null checks to
                 * avoid an unboxing exception.
                 */
                public Double getAward() {
                    return award;
                }

                public RuleListBean setAward(Double award) {
                    this.award = award;
                    return this;
                }

                /**
                 * Unboxes goodsId. A rule with goodsId 10 returns 10, while a rule without it
                 * throws NullPointerException.
                 */
                public int getGoodsId() {
                    return goodsId;
                }

                public RuleListBean setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                    return this;
                }

                public Double getPlatformAward() {
                    return platformAward;
                }

                public RuleListBean setPlatformAward(Double platformAward) {
                    this.platformAward = platformAward;
                    return this;
                }

                public String getName() {
                    return name;
                }

                public RuleListBean setName(String name) {
                    this.name = name;
                    return this;
                }

                /**
                 * Unboxes pId, with the same null rule as getId and getGoodsId.
                 */
                public int getpId() {
                    return pId;
                }

                public RuleListBean setpId(int pId) {
                    this.pId = pId;
                    return this;
                }

                public int getId() {
                    return id;
                }

                public RuleListBean setId(int id) {
                    this.id = id;
                    return this;
                }

                public Double getRang() {
                    return rang;
                }

                public RuleListBean setRang(Double rang) {
                    this.rang = rang;
                    return this;
                }

                public GoodsInfoBean getGoodsInfo() {
                    return goodsInfo;
                }

                /**
                 * Chainable: new RuleListBean().setName("r").setGoodsInfo(g) returns the same rule
                 * with both fields set.
                 */
                public RuleListBean setGoodsInfo(GoodsInfoBean goodsInfo) {
                    this.goodsInfo = goodsInfo;
                    return this;
                }
            }
        }

        /**
         * One goods entry of a shop. Each setter returns this for chaining. Many numeric fields
         * are boxed but exposed through primitive getters and setters, so an unset value throws on
         * read, and any value set through a setter can no longer be null.
         */
        public static class GoodsInfoVOListBean implements Serializable {

            /**
             * id and shopId are Long with Long getters, so both return null rather than throwing
             * when unset.
             */
            private Long id;
            private Long shopId;
            private Integer categoryId;
            private Integer baseCategoryId;
            /**
             * sellCount is an Integer here but a Long in DataBean. A shop's count can therefore
             * exceed what a single goods entry can hold.
             */
            private Integer sellCount;
            private Integer stock;
            private String name;
            /**
             * Stored as Double but read and written as primitive double. Compare it with
             * originalPrice, which keeps Double at both ends.
             */
            private Double price;
            private String nameLang;
            private String descs;
            private String imageUrl;
            private String note;
            /**
             * upc is an Integer read through an int getter. Values beyond the int range cannot be
             * stored.
             */
            private Integer upc;
            private Integer weight;
            private Double originalPrice;
            private Integer shareGetNum;
            private String extra1;
            private String extra2;
            private String extra3;
            private Integer goodLike;
            private String imageUrlB;
            private Integer excIntegral;
            private Integer checkStock;
            private String descsLang;
            private String originalMaterial;
            private Integer isSelling;
            private Integer star;
            private Integer isNew;
            private Long offSellDate;
            private String offSellReason;
            private Integer isMultiSpecs;
            private Long lastReStockTime;
            /**
             * Goods-level packetPrice uses primitive double accessors, unlike the Double accessors
             * of DataBean.packetPrice.
             */
            private Double packetPrice;
            private Integer isRecommend;
            private Integer isShareGood;
            private Long shareStartTime;
            private Long shareEndTime;
            private Integer isUserVisible;
            private Integer isPreference;
            private Integer isBigSell;
            private Integer showSellCount;
            private Integer canBuyType;
            private Integer canBuyCount;
            private Integer isZhekou;
            private Integer isHot;
            private Integer isGameGoods;
            /**
             * canBuyTimes is a Long with Long accessors, so an absent value stays null.
             */
            private Long canBuyTimes;
            private Integer canExcIntegral;
            /**
             * These five lists are wildcard-typed: readable as Object, and replaceable only
             * through their setters.
             */
            private List<?> goodsImagesList;
            private List<?> currentGroupBuyList;
            private List<?> goodsAttrVOList;
            private List<?> goodsBaseCatList;
            private List<?> goodsSpecsList;
            /**
             * shopInfo, groupBuy and shopGoodsRelation are Object-typed. They must hold
             * serializable objects for this bean to serialize.
             */
            private Object shopInfo;
            /**
             * orderNo is a Long here, while DataBean stores its orderNo as a String.
             */
            private Long orderNo;
            /**
             * An Integer with an int getter. A goods entry whose distance was never set throws on
             * getDistance.
             */
            private Integer distance;
            private Object groupBuy;
            private Integer goodTaxRate;
            private Object shopGoodsRelation;

            public int getIsRecommend() {
                return isRecommend;
            }

            public GoodsInfoVOListBean setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
                return this;
            }

            public String getImageUrlB() {
                return imageUrlB;
            }

            public GoodsInfoVOListBean setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
                return this;
            }

            public int getShareGetNum() {
                return shareGetNum;
            }

            public GoodsInfoVOListBean setShareGetNum(int shareGetNum) {
                this.shareGetNum = shareGetNum;
                return this;
            }

            public String getExtra2() {
                return extra2;
            }

            public GoodsInfoVOListBean setExtra2(String extra2) {
                this.extra2 = extra2;
                return this;
            }

            public String getExtra3() {
                return extra3;
            }

            public GoodsInfoVOListBean setExtra3(String extra3) {
                this.extra3 = extra3;
                return this;
            }

            public String getExtra1() {
                return extra1;
            }

            public GoodsInfoVOListBean setExtra1(String extra1) {
                this.extra1 = extra1;
                return this;
            }

            public int getGoodLike() {
                return goodLike;
            }

            public GoodsInfoVOListBean setGoodLike(int goodLike) {
                this.goodLike = goodLike;
                return this;
            }

            public int getIsMultiSpecs() {
                return isMultiSpecs;
            }

            public GoodsInfoVOListBean setIsMultiSpecs(int isMultiSpecs) {
                this.isMultiSpecs = isMultiSpecs;
                return this;
            }

            /**
             * Unboxes price. After setPrice(12.5) this returns 12.5; on an entry where price was
             * never set it throws NullPointerException, while getOriginalPrice on the same entry
             * returns null.
             */
            public double getPrice() {
                return price;
            }

            /**
             * The double argument is boxed into the Double field. Returning this lets price be set
             * inside a chain such as setName("x").setPrice(12.5).
             */
            public GoodsInfoVOListBean setPrice(double price) {
                this.price = price;
                return this;
            }

            public int getCanBuyType() {
                return canBuyType;
            }

            public GoodsInfoVOListBean setCanBuyType(int canBuyType) {
                this.canBuyType = canBuyType;
                return this;
            }

            /**
             * Returns the Long object, so an entry without an id yields null rather than throwing.
             */
            public Long getId() {
                return id;
            }

            public GoodsInfoVOListBean setId(Long id) {
                this.id = id;
                return this;
            }

            public Long getShopId() {
                return shopId;
            }

            public GoodsInfoVOListBean setShopId(Long shopId) {
                this.shopId = shopId;
                return this;
            }

            public int getCheckStock() {
                return checkStock;
            }

            public GoodsInfoVOListBean setCheckStock(int checkStock) {
                this.checkStock = checkStock;
                return this;
            }

            /**
             * Unboxes stock. An entry with stock 0 returns 0; an entry where stock was never set
             * throws.
             */
            public int getStock() {
                return stock;
            }

            public GoodsInfoVOListBean setStock(int stock) {
                this.stock = stock;
                return this;
            }

            public int getIsSelling() {
                return isSelling;
            }

            public GoodsInfoVOListBean setIsSelling(int isSelling) {
                this.isSelling = isSelling;
                return this;
            }

            public Object getShopInfo() {
                return shopInfo;
            }

            public GoodsInfoVOListBean setShopInfo(Object shopInfo) {
                this.shopInfo = shopInfo;
                return this;
            }

            public Long getOrderNo() {
                return orderNo;
            }

            public GoodsInfoVOListBean setOrderNo(Long orderNo) {
                this.orderNo = orderNo;
                return this;
            }

            public String getNameLang() {
                return nameLang;
            }

            public GoodsInfoVOListBean setNameLang(String nameLang) {
                this.nameLang = nameLang;
                return this;
            }

            public Object getGroupBuy() {
                return groupBuy;
            }

            public GoodsInfoVOListBean setGroupBuy(Object groupBuy) {
                this.groupBuy = groupBuy;
                return this;
            }

            /**
             * Unboxes upc under the same null rule.
             */
            public int getUpc() {
                return upc;
            }

            public GoodsInfoVOListBean setUpc(int upc) {
                this.upc = upc;
                return this;
            }

            public int getWeight() {
                return weight;
            }

            public GoodsInfoVOListBean setWeight(int weight) {
                this.weight = weight;
                return this;
            }

            public Long getShareEndTime() {
                return shareEndTime;
            }

            public GoodsInfoVOListBean setShareEndTime(Long shareEndTime) {
                this.shareEndTime = shareEndTime;
                return this;
            }

            public Long getLastReStockTime() {
                return lastReStockTime;
            }

            public GoodsInfoVOListBean setLastReStockTime(Long lastReStockTime) {
                this.lastReStockTime = lastReStockTime;
                return this;
            }

            public int getExcIntegral() {
                return excIntegral;
            }

            public GoodsInfoVOListBean setExcIntegral(int excIntegral) {
                this.excIntegral = excIntegral;
                return this;
            }

            public String getDescs() {
                return descs;
            }

            public GoodsInfoVOListBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }

            public Long getShareStartTime() {
                return shareStartTime;
            }

            public GoodsInfoVOListBean setShareStartTime(Long shareStartTime) {
                this.shareStartTime = shareStartTime;
                return this;
            }

            public String getName() {
                return name;
            }

            public GoodsInfoVOListBean setName(String name) {
                this.name = name;
                return this;
            }

            public int getSellCount() {
                return sellCount;
            }

            public GoodsInfoVOListBean setSellCount(int sellCount) {
                this.sellCount = sellCount;
                return this;
            }

            public String getOriginalMaterial() {
                return originalMaterial;
            }

            public GoodsInfoVOListBean setOriginalMaterial(String originalMaterial) {
                this.originalMaterial = originalMaterial;
                return this;
            }

            public int getIsHot() {
                return isHot;
            }

            public GoodsInfoVOListBean setIsHot(int isHot) {
                this.isHot = isHot;
                return this;
            }

            public int getIsZhekou() {
                return isZhekou;
            }

            public GoodsInfoVOListBean setIsZhekou(int isZhekou) {
                this.isZhekou = isZhekou;
                return this;
            }

            public String getNote() {
                return note;
            }

            public GoodsInfoVOListBean setNote(String note) {
                this.note = note;
                return this;
            }

            public int getIsPreference() {
                return isPreference;
            }

            public GoodsInfoVOListBean setIsPreference(int isPreference) {
                this.isPreference = isPreference;
                return this;
            }

            /**
             * Unboxes distance. An entry with distance 350 returns 350, while an unset one throws
             * NullPointerException.
             */
            public int getDistance() {
                return distance;
            }

            public GoodsInfoVOListBean setDistance(int distance) {
                this.distance = distance;
                return this;
            }

            /**
             * Returns Double, so null passes through. Computing a discount from price and
             * originalPrice needs a null check on this value only, since getPrice either returns a
             * value or throws.
             */
            public Double getOriginalPrice() {
                return originalPrice;
            }

            public GoodsInfoVOListBean setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
                return this;
            }

            public int getBaseCategoryId() {
                return baseCategoryId;
            }

            public GoodsInfoVOListBean setBaseCategoryId(int baseCategoryId) {
                this.baseCategoryId = baseCategoryId;
                return this;
            }

            public Long getOffSellDate() {
                return offSellDate;
            }

            public GoodsInfoVOListBean setOffSellDate(Long offSellDate) {
                this.offSellDate = offSellDate;
                return this;
            }

            public int getCanBuyCount() {
                return canBuyCount;
            }

            public GoodsInfoVOListBean setCanBuyCount(int canBuyCount) {
                this.canBuyCount = canBuyCount;
                return this;
            }

            public int getShowSellCount() {
                return showSellCount;
            }

            public GoodsInfoVOListBean setShowSellCount(int showSellCount) {
                this.showSellCount = showSellCount;
                return this;
            }

            public int getIsUserVisible() {
                return isUserVisible;
            }

            public GoodsInfoVOListBean setIsUserVisible(int isUserVisible) {
                this.isUserVisible = isUserVisible;
                return this;
            }

            public String getOffSellReason() {
                return offSellReason;
            }

            public GoodsInfoVOListBean setOffSellReason(String offSellReason) {
                this.offSellReason = offSellReason;
                return this;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public GoodsInfoVOListBean setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public int getIsShareGood() {
                return isShareGood;
            }

            public GoodsInfoVOListBean setIsShareGood(int isShareGood) {
                this.isShareGood = isShareGood;
                return this;
            }

            public Object getShopGoodsRelation() {
                return shopGoodsRelation;
            }

            public GoodsInfoVOListBean setShopGoodsRelation(Object shopGoodsRelation) {
                this.shopGoodsRelation = shopGoodsRelation;
                return this;
            }

            public int getStar() {
                return star;
            }

            public GoodsInfoVOListBean setStar(int star) {
                this.star = star;
                return this;
            }

            public int getIsNew() {
                return isNew;
            }

            public GoodsInfoVOListBean setIsNew(int isNew) {
                this.isNew = isNew;
                return this;
            }

            public Long getCanBuyTimes() {
                return canBuyTimes;
            }

            public GoodsInfoVOListBean setCanBuyTimes(Long canBuyTimes) {
                this.canBuyTimes = canBuyTimes;
                return this;
            }

            public int getIsGameGoods() {
                return isGameGoods;
            }

            public GoodsInfoVOListBean setIsGameGoods(int isGameGoods) {
                this.isGameGoods = isGameGoods;
                return this;
            }

            public int getCanExcIntegral() {
                return canExcIntegral;
            }

            public GoodsInfoVOListBean setCanExcIntegral(int canExcIntegral) {
                this.canExcIntegral = canExcIntegral;
                return this;
            }

            public String getDescsLang() {
                return descsLang;
            }

            public GoodsInfoVOListBean setDescsLang(String descsLang) {
                this.descsLang = descsLang;
                return this;
            }

            /**
             * Unboxes packetPrice into a primitive double. Reading an entry where it was never set
             * throws NullPointerException.
             */
            public double getPacketPrice() {
                return packetPrice;
            }

            public GoodsInfoVOListBean setPacketPrice(double packetPrice) {
                this.packetPrice = packetPrice;
                return this;
            }

            public int getIsBigSell() {
                return isBigSell;
            }

            public GoodsInfoVOListBean setIsBigSell(int isBigSell) {
                this.isBigSell = isBigSell;
                return this;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public GoodsInfoVOListBean setCategoryId(int categoryId) {
                this.categoryId = categoryId;
                return this;
            }

            public int getGoodTaxRate() {
                return goodTaxRate;
            }

            public GoodsInfoVOListBean setGoodTaxRate(int goodTaxRate) {
                this.goodTaxRate = goodTaxRate;
                return this;
            }

            /**
             * Returns the wildcard list as stored, or null if it was never set.
             */
            public List<?> getGoodsImagesList() {
                return goodsImagesList;
            }

            public GoodsInfoVOListBean setGoodsImagesList(List<?> goodsImagesList) {
                this.goodsImagesList = goodsImagesList;
                return this;
            }

            public List<?> getCurrentGroupBuyList() {
                return currentGroupBuyList;
            }

            public GoodsInfoVOListBean setCurrentGroupBuyList(List<?> currentGroupBuyList) {
                this.currentGroupBuyList = currentGroupBuyList;
                return this;
            }

            public List<?> getGoodsAttrVOList() {
                return goodsAttrVOList;
            }

            public GoodsInfoVOListBean setGoodsAttrVOList(List<?> goodsAttrVOList) {
                this.goodsAttrVOList = goodsAttrVOList;
                return this;
            }

            public List<?> getGoodsBaseCatList() {
                return goodsBaseCatList;
            }

            public GoodsInfoVOListBean setGoodsBaseCatList(List<?> goodsBaseCatList) {
                this.goodsBaseCatList = goodsBaseCatList;
                return this;
            }

            public List<?> getGoodsSpecsList() {
                return goodsSpecsList;
            }

            /**
             * Stores the given list reference without copying. The caller and this entry then
             * share one list.
             */
            public GoodsInfoVOListBean setGoodsSpecsList(List<?> goodsSpecsList) {
                this.goodsSpecsList = goodsSpecsList;
                return this;
            }
        }
    }
}
