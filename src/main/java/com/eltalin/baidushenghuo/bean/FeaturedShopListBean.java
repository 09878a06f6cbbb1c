/*
 * Holds a paged list of shops as plain data. An outer envelope carries a status, a total count, a
 * size, an error text and a list of DataBean shop entries, and each DataBean carries its own
 * fields plus a list of GoodsInfoVOListBean goods entries. No method here computes, validates or
 * converts anything: each getter returns its field as stored and each setter assigns its argument,
 * so a reader sees exactly what the filler put in. Numeric and flag fields use wrapper types, so a
 * field that was never set reads back as null rather than zero.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * The envelope's five fields are independent. Nothing here checks that size matches data.size(),
 * that totalCount is at least size, or that error is null when data is filled, so a reader must
 * test each field it relies on.
 */
public class FeaturedShopListBean {

    /**
     * Declared as Integer rather than int, so an unset status is null. Writing int s =
     * bean.getStatus() on such a bean throws NullPointerException during auto-unboxing.
     */
    private Integer status;
    /**
     * Kept apart from data. With a list of 3 entries it can still hold 20 or null, because no code
     * here derives it from the list.
     */
    private Integer totalCount;
    /**
     * Like totalCount, it is stored as given. getSize() is not data.size() and can differ from it.
     */
    private Integer size;
    /**
     * The element type is the nested DataBean, whose own list holds GoodsInfoVOListBean, so the
     * data runs two levels deep: envelope to shop entries to goods entries.
     */
    private List<DataBean> data;
    /**
     * Plain text with no link to status. A bean can carry both a status and an error, or neither.
     */
    private String error;

    public String getError() {
        return error;
    }

    /**
     * Returns this, so it can start a chain such as new
     * FeaturedShopListBean().setError(msg).setStatus(1). Because setStatus returns void, the
     * reverse order setStatus(1).setError(msg) does not compile.
     */
    public FeaturedShopListBean setError(String error) {
        this.error = error;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns void, unlike setError and every setter in the nested classes, so this call can only
     * come last in a chain.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * Hands back the stored list object itself, or null if setData was never called, so iterating
     * it needs a null check first. Edits made through the returned list are seen by this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference it is given without copying it, so from then on the caller and this
     * bean share one list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop entry with many independent fields. Every setter returns this same entry, so it can
     * be filled in one expression such as new DataBean().setId(7).setShopName(name).setScore(4.5).
     */
    public static class DataBean {

        /**
         * Declared as Integer, while GoodsInfoVOListBean.shopId is a Long. See shopId there before
         * comparing the two.
         */
        private Integer id;
        private String alipay;
        private String applyTime;
        private Integer autoApply;
        private String address;
        private String city;
        /**
         * A Long whose unit this code does not fix. Nothing here converts it to a date.
         */
        private Long createTime;
        /**
         * A numeric distance, separate from the text field withinDistance. No code here keeps the
         * two in step.
         */
        private Double distance;
        private String telephone;
        /**
         * Comparing two getScore() results with == tests whether they are the same Double object,
         * not whether the values are equal. Use equals, or unbox after null checks.
         */
        private Double score;
        private String orderNo;
        private String imageUrl;
        private String shopName;
        /**
         * Typed as Object, so its runtime class is whatever filled the bean. Check it with
         * instanceof before casting, because a wrong cast throws ClassCastException.
         */
        private Object businessUsername;

        /**
         * Nested goods entries. This stays null until setGoodsInfoVOList is called.
         */
        private List<GoodsInfoVOListBean> goodsInfoVOList;

        private String workDate;//营业日期

        public String getWorkDate() {
            return workDate;
        }

        /**
         * Like every DataBean setter, it returns the same entry, so the result can be chained or
         * ignored.
         */
        public DataBean setWorkDate(String workDate) {
            this.workDate = workDate;
            return this;
        }

        public List<GoodsInfoVOListBean> getGoodsInfoVOList() {
            return goodsInfoVOList;
        }

        /**
         * Keeps the caller's list reference. Replacing elements in that list later changes what
         * getGoodsInfoVOList returns.
         */
        public DataBean setGoodsInfoVOList(List<GoodsInfoVOListBean> goodsInfoVOList) {
            this.goodsInfoVOList = goodsInfoVOList;
            return this;
        }

        public Object getBusinessUsername() {
            return businessUsername;
        }

        public DataBean setBusinessUsername(Object businessUsername) {
            this.businessUsername = businessUsername;
            return this;
        }

        /**
         * Reads isRecommend, which is declared further down. Java lets methods use fields declared
         * later in the class, so the order of fields here carries no meaning.
         */
        public Integer getIsRecommend() {
            return isRecommend;
        }

        public DataBean setIsRecommend(Integer isRecommend) {
            this.isRecommend = isRecommend;
            return this;
        }

        public String getShopName() {
            return shopName;
        }

        public DataBean setShopName(String shopName) {
            this.shopName = shopName;
            return this;
        }

        private Integer isRecommend;


        public String getImageUrl() {
            return imageUrl;
        }

        public DataBean setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Double getScore() {
            return score;
        }

        public DataBean setScore(Double score) {
            this.score = score;
            return this;
        }

        /**
         * Separate from monthOrderCount further down. Nothing here relates the two counts, so a
         * reader must pick the one it means.
         */
        public Integer getOrderCounts() {
            return orderCounts;
        }

        public DataBean setOrderCounts(Integer orderCounts) {
            this.orderCounts = orderCounts;
            return this;
        }

        public Integer getId() {
            return id;
        }

        public DataBean setId(Integer id) {
            this.id = id;
            return this;
        }

        private Integer orderCounts;//订单数量

        /**
         * Held as text, while distance is a Double. Doing arithmetic needs Double.parseDouble
         * first, which throws NumberFormatException on non-numeric text and NullPointerException
         * on null.
         */
        private String withinDistance;
        private String descs;//简介
        private String worktime;//营业时间
        /**
         * Another text value, sitting beside numeric cost fields such as fixedCost. It needs
         * parsing before it can be added to them.
         */
        private String oneKmCost;

        /**
         * Amount fields like this one are Double, so sums pick up binary rounding. For example,
         * 0.1 + 0.2 evaluates to 0.30000000000000004, so totals built from these values need
         * rounding before they are shown.
         */
        private Double canJuPrice;//餐具费
        private Double startFree;//起送费
        /**
         * The date part is a Long and the matching appointmentTime is a String. No code here joins
         * them, so any combined moment has to be built outside this bean.
         */
        private Long appointmentDate;//可预约的日期
        private String appointmentTime;//可预约的时间
        /**
         * A second date and time pair with the same Long and String split, stored apart from
         * appointmentDate and appointmentTime.
         */
        private Long appointAfterDate;
        private String appointAfterTime;

        public Double getFixedCost() {
            return fixedCost;
        }

        public DataBean setFixedCost(Double fixedCost) {
            this.fixedCost = fixedCost;
            return this;
        }

        /**
         * Declared after its accessors, which Java allows. Unlike the text field oneKmCost, this
         * one is numeric and needs no parsing.
         */
        private Double fixedCost;


        public String getOneKmCost() {
            return oneKmCost;
        }

        public DataBean setOneKmCost(String oneKmCost) {
            this.oneKmCost = oneKmCost;
            return this;
        }

        public Integer getAutoApply() {
            return autoApply;
        }

        public DataBean setAutoApply(Integer autoApply) {
            this.autoApply = autoApply;
            return this;
        }

        public String getWorktime() {
            return worktime;
        }

        public DataBean setWorktime(String worktime) {
            this.worktime = worktime;
            return this;
        }

        public Integer getIsPeiSong() {
            return isPeiSong;
        }

        public DataBean setIsPeiSong(Integer isPeiSong) {
            this.isPeiSong = isPeiSong;
            return this;
        }

        /**
         * The flag is an Integer, so if (bean.getIsPeiSong() == 1) unboxes it and throws
         * NullPointerException when the flag was never set.
         */
        private Integer isPeiSong;


        public String getDescs() {
            return descs;
        }

        public DataBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        public String getWithinDistance() {
            return withinDistance;
        }

        public DataBean setWithinDistance(String withinDistance) {
            this.withinDistance = withinDistance;
            return this;
        }

        /**
         * An Object, while the plain affiche further down is a String. They are separate fields,
         * and reading one never falls back to the other.
         */
        private Object afficheLang;
        /**
         * Stored as given. No code here bounds it or applies it to any amount.
         */
        private Double moneyRate;
        private Object shopNameLang;

        public Integer getAreaPoint() {
            return areaPoint;
        }

        public DataBean setAreaPoint(Integer areaPoint) {
            this.areaPoint = areaPoint;
            return this;
        }

        /**
         * Declared after its accessors. Any value passes through unchanged, including a negative
         * number or null.
         */
        private Integer areaPoint;

        public Double getCanJuPrice() {
            return canJuPrice;
        }

        public DataBean setCanJuPrice(Double canJuPrice) {
            this.canJuPrice = canJuPrice;
            return this;
        }

        public Double getStartFree() {
            return startFree;
        }

        public DataBean setStartFree(Double startFree) {
            this.startFree = startFree;
            return this;
        }

        /**
         * Returns the Long wrapper, so assigning it to a long throws NullPointerException when the
         * field is unset.
         */
        public Long getAppointmentDate() {
            return appointmentDate;
        }

        public DataBean setAppointmentDate(Long appointmentDate) {
            this.appointmentDate = appointmentDate;
            return this;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public DataBean setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
            return this;
        }

        public Long getAppointAfterDate() {
            return appointAfterDate;
        }

        public DataBean setAppointAfterDate(Long appointAfterDate) {
            this.appointAfterDate = appointAfterDate;
            return this;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public DataBean setAppointAfterTime(String appointAfterTime) {
            this.appointAfterTime = appointAfterTime;
            return this;
        }

        public Double getMoneyRate() {
            return moneyRate;
        }

        public DataBean setMoneyRate(Double moneyRate) {
            this.moneyRate = moneyRate;
            return this;
        }

        public Object getShopNameLang() {
            return shopNameLang;
        }

        public DataBean setShopNameLang(Object shopNameLang) {
            this.shopNameLang = shopNameLang;
            return this;
        }

        public Object getAfficheLang() {
            return afficheLang;
        }

        public DataBean setAfficheLang(Object afficheLang) {
            this.afficheLang = afficheLang;
            return this;
        }

        public String getAlipay() {
            return alipay;
        }

        public DataBean setAlipay(String alipay) {
            this.alipay = alipay;
            return this;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public DataBean setApplyTime(String applyTime) {
            this.applyTime = applyTime;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public DataBean setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getCity() {
            return city;
        }

        public DataBean setCity(String city) {
            this.city = city;
            return this;
        }


        public Long getCreateTime() {
            return createTime;
        }

        public DataBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Double getDistance() {
            return distance;
        }

        public DataBean setDistance(Double distance) {
            this.distance = distance;
            return this;
        }

        public String getTelephone() {
            return telephone;
        }

        public DataBean setTelephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public DataBean setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        /**
         * The fields below complete the entry. Each has its own getter and a this-returning setter
         * further down, and all of them start out null.
         */
        private Object addressLang;
        private String affiche;
        private String alipayRealName;
        private String autoApplyTime;
        private Integer autoClose;
        private Object cityAgent;
        /**
         * With List<?>, elements come back as Object and the compiler rejects adding anything but
         * null. To change the contents, build a new list and pass it to setCityAgentList.
         */
        private List<?> cityAgentList;
        /**
         * An Integer, while createTime, updateTime and appointmentDate are Long. It is stored as
         * given, with no conversion.
         */
        private Integer closeDate;
        private Object commentInfos;
        private String county;
        private String createUser;
        private Integer delFlag;
        private Object descsLang;
        private Double dispatching;
        /**
         * A Long whose unit this code does not fix. Nothing here compares it with appointmentDate
         * or with the current time.
         */
        private Long expectDeliveryTime;
        private Object foodSafeLevel;
        /**
         * This starts a run of three Double fields with similar names. Each is set and read on its
         * own, and none is derived from the others or from yunfei.
         */
        private Double freeYunFei;
        private Double freeYunFeiMoney;
        private Double freeYunFeiShop;
        private List<?> gameList;
        /**
         * Besides goodsInfoVOList, this is the only list in the entry with a declared element
         * type. gameList beside it is List<?>, so its elements need casting.
         */
        private List<GameRuleBean> gameRuleBeanList;
        private String geocode;
        private Integer hasCanJu;
        private Integer isAppointment;
        private Integer isBill;
        private Integer isCashOnDelivery;
        private Integer isDaoDian;
        private Integer isGroupShop;
        private Integer isLike;
        private Integer isNewOpen;
        /**
         * == between two Integer objects compares references: Integer.valueOf(1000) ==
         * Integer.valueOf(1000) is false with default settings. Test flags like this one with
         * Integer.valueOf(1).equals(bean.getIsOpen()), which also returns false instead of
         * throwing when the flag is null.
         */
        private Integer isOpen;
        private Integer isSelfPost;
        private Integer isSeriesSale;
        private Integer isWork;
        /**
         * lat and lng are separate Doubles, and geocode below is separate text. Setting one does
         * not update the others.
         */
        private Double lat;
        private Double lng;
        private Integer monthOrderCount;
        private String ownName;
        private Object ownNameLang;
        private String ownUsername;
        /**
         * A shop-level amount. Each goods entry also has its own packetPrice, and nothing here
         * combines the two or fills one from the other.
         */
        private Double packetPrice;
        private String province;
        private String region;
        private List<?> regions;
        private List<?> shopImages;
        private List<?> shopTipList;
        private List<?> shopType;
        /**
         * An Integer, while score is a Double. The two fields are independent.
         */
        private Integer star;
        private String tenpay;
        private String tenpayopenId;
        /**
         * A Long like createTime. Nothing here keeps updateTime at or after createTime.
         */
        private Long updateTime;
        private String updateUser;
        private Double yunfei;

        public String getCounty() {
            return county;
        }

        public DataBean setCounty(String county) {
            this.county = county;
            return this;
        }

        public Double getFreeYunFei() {
            return freeYunFei;
        }

        public DataBean setFreeYunFei(Double freeYunFei) {
            this.freeYunFei = freeYunFei;
            return this;
        }

        public Integer getHasCanJu() {
            return hasCanJu;
        }

        public DataBean setHasCanJu(Integer hasCanJu) {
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

        public Integer getIsSelfPost() {
            return isSelfPost;
        }

        public DataBean setIsSelfPost(Integer isSelfPost) {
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

        public Integer getIsAppointment() {
            return isAppointment;
        }

        public DataBean setIsAppointment(Integer isAppointment) {
            this.isAppointment = isAppointment;
            return this;
        }

        public Integer getIsCashOnDelivery() {
            return isCashOnDelivery;
        }

        public DataBean setIsCashOnDelivery(Integer isCashOnDelivery) {
            this.isCashOnDelivery = isCashOnDelivery;
            return this;
        }

        /**
         * Returns null when unset, so passing the result straight to a method that takes a
         * primitive double throws NullPointerException.
         */
        public Double getLat() {
            return lat;
        }

        public DataBean setLat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Double getLng() {
            return lng;
        }

        public DataBean setLng(Double lng) {
            this.lng = lng;
            return this;
        }

        public String getOwnName() {
            return ownName;
        }

        public DataBean setOwnName(String ownName) {
            this.ownName = ownName;
            return this;
        }

        public Integer getMonthOrderCount() {
            return monthOrderCount;
        }

        public DataBean setMonthOrderCount(Integer monthOrderCount) {
            this.monthOrderCount = monthOrderCount;
            return this;
        }

        public Double getFreeYunFeiShop() {
            return freeYunFeiShop;
        }

        public DataBean setFreeYunFeiShop(Double freeYunFeiShop) {
            this.freeYunFeiShop = freeYunFeiShop;
            return this;
        }

        public Object getFoodSafeLevel() {
            return foodSafeLevel;
        }

        public DataBean setFoodSafeLevel(Object foodSafeLevel) {
            this.foodSafeLevel = foodSafeLevel;
            return this;
        }

        public Integer getIsOpen() {
            return isOpen;
        }

        public DataBean setIsOpen(Integer isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        public Object getCityAgent() {
            return cityAgent;
        }

        public DataBean setCityAgent(Object cityAgent) {
            this.cityAgent = cityAgent;
            return this;
        }

        public Integer getIsDaoDian() {
            return isDaoDian;
        }

        public DataBean setIsDaoDian(Integer isDaoDian) {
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

        public Double getFreeYunFeiMoney() {
            return freeYunFeiMoney;
        }

        public DataBean setFreeYunFeiMoney(Double freeYunFeiMoney) {
            this.freeYunFeiMoney = freeYunFeiMoney;
            return this;
        }

        public Integer getIsLike() {
            return isLike;
        }

        public DataBean setIsLike(Integer isLike) {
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

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public DataBean setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
            return this;
        }

        /**
         * Returns the flag as stored. This bean does not filter or hide entries by it, so a list
         * can hold entries with any value here.
         */
        public Integer getDelFlag() {
            return delFlag;
        }

        public DataBean setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        public Integer getIsGroupShop() {
            return isGroupShop;
        }

        public DataBean setIsGroupShop(Integer isGroupShop) {
            this.isGroupShop = isGroupShop;
            return this;
        }

        public Object getCommentInfos() {
            return commentInfos;
        }

        public DataBean setCommentInfos(Object commentInfos) {
            this.commentInfos = commentInfos;
            return this;
        }

        public Integer getIsSeriesSale() {
            return isSeriesSale;
        }

        public DataBean setIsSeriesSale(Integer isSeriesSale) {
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

        public Integer getStar() {
            return star;
        }

        public DataBean setStar(Integer star) {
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

        public String getUpdateUser() {
            return updateUser;
        }

        public DataBean setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
            return this;
        }

        public Integer getIsNewOpen() {
            return isNewOpen;
        }

        public DataBean setIsNewOpen(Integer isNewOpen) {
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

        public Integer getCloseDate() {
            return closeDate;
        }

        public DataBean setCloseDate(Integer closeDate) {
            this.closeDate = closeDate;
            return this;
        }

        public Integer getIsBill() {
            return isBill;
        }

        public DataBean setIsBill(Integer isBill) {
            this.isBill = isBill;
            return this;
        }

        public Integer getIsWork() {
            return isWork;
        }

        public DataBean setIsWork(Integer isWork) {
            this.isWork = isWork;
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

        public String getCreateUser() {
            return createUser;
        }

        public DataBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public DataBean setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
            return this;
        }

        public Integer getAutoClose() {
            return autoClose;
        }

        public DataBean setAutoClose(Integer autoClose) {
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
         * Elements are typed as GameRuleBean, so no cast is needed, unlike with getGameList.
         */
        public List<GameRuleBean> getGameRuleBeanList() {
            return gameRuleBeanList;
        }

        public DataBean setGameRuleBeanList(List<GameRuleBean> gameRuleBeanList) {
            this.gameRuleBeanList = gameRuleBeanList;
            return this;
        }

        public List<?> getGameList() {
            return gameList;
        }

        /**
         * Accepts a list of any element type, such as a List<String> or a List<Object>, because
         * the parameter is List<?>.
         */
        public DataBean setGameList(List<?> gameList) {
            this.gameList = gameList;
            return this;
        }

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

        /**
         * Elements come back typed as Object, so check each one with instanceof before casting it.
         */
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

        public Double getDispatching() {
            return dispatching;
        }

        public DataBean setDispatching(Double dispatching) {
            this.dispatching = dispatching;
            return this;
        }


        /**
         * One goods entry, nested in DataBean.goodsInfoVOList. It only stores values, and every
         * setter returns this, so setName(n).setPrice(9.9).setStock(3) fills three fields in one
         * expression.
         */
        public static class GoodsInfoVOListBean {

            /**
             * A Long, unlike DataBean.id, which is an Integer.
             */
            private Long id;
            private String name;
            private Long baseCategoryId;
            private Integer categoryId;
            private Integer isShareGood;
            /**
             * price, packetPrice and originalPrice are separate Doubles. No code here requires
             * price to be at most originalPrice, so originalPrice - price can come out negative,
             * or throw NullPointerException when either value is unset.
             */
            private Double price;
            private Double packetPrice;
            private Double originalPrice;
            /**
             * An Integer, while canBuyTimes further down is a Long. The two are stored
             * independently.
             */
            private Integer canBuyCount;
            /**
             * showSellCount and sellCount are kept apart, and nothing copies one into the other.
             */
            private Integer showSellCount;
            private Integer sellCount;
            /**
             * checkStock and stock are separate Integers. This bean never decrements stock and
             * never consults checkStock.
             */
            private Integer checkStock;
            private String imageUrl;
            private String orderNo;
            private Integer goodLike;
            private Integer isGameGoods;
            private Integer isZhekou;
            private String note;
            private String descs;
            private Integer isNew;
            /**
             * Paired with shareEndTime. Nothing here checks that the start comes before the end.
             */
            private Long shareStartTime;
            private Long shareEndTime;
            private String nameLang;
            /**
             * canExcIntegral and excIntegral are separate Integers. Setting one leaves the other
             * unchanged.
             */
            private Integer canExcIntegral;
            private Integer excIntegral;
            private Integer isHot;
            private Integer isUserVisible;
            private Integer goodTaxRate;
            private Long offSellDate;
            private String offSellReason;
            private String originalMaterial;
            /**
             * A Long, while DataBean.id is an Integer, and Long.equals(Integer) is false even for
             * equal numbers: Long.valueOf(12).equals(Integer.valueOf(12)) returns false. Compare
             * shopId.longValue() with id.longValue() after null-checking both.
             */
            private Long shopId;
            private Integer star;
            /**
             * Typed as Object and separate from currentGroupBuyList. Setting one does not touch
             * the other.
             */
            private Object groupBuy;

            public Integer getIsMultiSpecs() {
                return isMultiSpecs;
            }

            public GoodsInfoVOListBean setIsMultiSpecs(Integer isMultiSpecs) {
                this.isMultiSpecs = isMultiSpecs;
                return this;
            }

            /**
             * Returns the stored List<?> itself, and its elements come back as Object.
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

            public GoodsInfoVOListBean setGoodsSpecsList(List<?> goodsSpecsList) {
                this.goodsSpecsList = goodsSpecsList;
                return this;
            }

            private List<?> goodsImagesList;
            private List<?> currentGroupBuyList;
            private List<?> goodsAttrVOList;
            private List<?> goodsBaseCatList;
            private List<?> goodsSpecsList;

            /**
             * Stored as given. No code here checks it against goodsSpecsList, so a set flag can
             * appear alongside an empty or null list.
             */
            private Integer isMultiSpecs;//是否有规格
            public Integer getShareGetNum() {
                return shareGetNum;
            }

            public GoodsInfoVOListBean setShareGetNum(Integer shareGetNum) {
                this.shareGetNum = shareGetNum;
                return this;
            }


            /**
             * A Double like DataBean.distance, but held on each goods entry separately from its
             * shop's value.
             */
            private Double distance;
            private Integer shareGetNum;
            public Double getDistance() {
                return distance;
            }

            public GoodsInfoVOListBean setDistance(Double distance) {
                this.distance = distance;
                return this;
            }

            public Integer getIsShareGood() {
                return isShareGood;
            }

            public GoodsInfoVOListBean setIsShareGood(Integer isShareGood) {
                this.isShareGood = isShareGood;
                return this;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }

            public GoodsInfoVOListBean setPacketPrice(Double packetPrice) {
                this.packetPrice = packetPrice;
                return this;
            }

            public Integer getShowSellCount() {
                return showSellCount;
            }

            public GoodsInfoVOListBean setShowSellCount(Integer showSellCount) {
                this.showSellCount = showSellCount;
                return this;
            }

            /**
             * Reads canBuyType, which is declared a few lines below.
             */
            public Integer getCanBuyType() {
                return canBuyType;
            }

            public GoodsInfoVOListBean setCanBuyType(Integer canBuyType) {
                this.canBuyType = canBuyType;
                return this;
            }

            /**
             * Its setter, setIsHot, sits further down beside setIsBigSell. The two methods still
             * read and write the same field.
             */
            public Integer getIsHot() {
                return isHot;
            }

            private Integer canBuyType;


            public Integer getStar() {
                return star;
            }

            public GoodsInfoVOListBean setStar(Integer star) {
                this.star = star;
                return this;
            }

            public Object getGroupBuy() {
                return groupBuy;
            }

            public GoodsInfoVOListBean setGroupBuy(Object groupBuy) {
                this.groupBuy = groupBuy;
                return this;
            }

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

            public String getOriginalMaterial() {
                return originalMaterial;
            }

            public GoodsInfoVOListBean setOriginalMaterial(String originalMaterial) {
                this.originalMaterial = originalMaterial;
                return this;
            }

            public String getOffSellReason() {
                return offSellReason;
            }

            public GoodsInfoVOListBean setOffSellReason(String offSellReason) {
                this.offSellReason = offSellReason;
                return this;
            }

            public Integer getIsUserVisible() {
                return isUserVisible;
            }

            public GoodsInfoVOListBean setIsUserVisible(Integer isUserVisible) {
                this.isUserVisible = isUserVisible;
                return this;
            }

            public Integer getGoodTaxRate() {
                return goodTaxRate;
            }

            public GoodsInfoVOListBean setGoodTaxRate(Integer goodTaxRate) {
                this.goodTaxRate = goodTaxRate;
                return this;
            }

            public Long getOffSellDate() {
                return offSellDate;
            }

            public GoodsInfoVOListBean setOffSellDate(Long offSellDate) {
                this.offSellDate = offSellDate;
                return this;
            }

            public Integer getIsPreference() {
                return isPreference;
            }

            public GoodsInfoVOListBean setIsPreference(Integer isPreference) {
                this.isPreference = isPreference;
                return this;
            }

            /**
             * An Object, so its runtime class is whatever the filler stored. No code in this file
             * links it to a DataBean entry.
             */
            private Object shopInfo;
            private Integer isPreference;
            private Integer isBigSell;

            public Integer getIsBigSell() {
                return isBigSell;
            }

            public GoodsInfoVOListBean setIsBigSell(Integer isBigSell) {
                this.isBigSell = isBigSell;
                return this;
            }

            public GoodsInfoVOListBean setIsHot(Integer isHot) {
                this.isHot = isHot;
                return this;
            }

            public Object getShopInfo() {
                return shopInfo;
            }

            public GoodsInfoVOListBean setShopInfo(Object shopInfo) {
                this.shopInfo = shopInfo;
                return this;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public GoodsInfoVOListBean setOrderNo(String orderNo) {
                this.orderNo = orderNo;
                return this;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public GoodsInfoVOListBean setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }
            public String getDescs() {
                return descs;
            }

            public GoodsInfoVOListBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }

            /**
             * A String here, while DataBean.descsLang is an Object. Code that handles both must
             * not assume one type.
             */
            private String descsLang;

            public String getDescsLang() {
                return descsLang;
            }

            public GoodsInfoVOListBean setDescsLang(String descsLang) {
                this.descsLang = descsLang;
                return this;
            }

            public String getNameLang() {
                return nameLang;
            }

            public GoodsInfoVOListBean setNameLang(String nameLang) {
                this.nameLang = nameLang;
                return this;
            }

            public Integer getExcIntegral() {
                return excIntegral;
            }

            public GoodsInfoVOListBean setExcIntegral(Integer excIntegral) {
                this.excIntegral = excIntegral;
                return this;
            }

            public String getNote() {
                return note;
            }

            public GoodsInfoVOListBean setNote(String note) {
                this.note = note;
                return this;
            }

            public Long getShareStartTime() {
                return shareStartTime;
            }

            public GoodsInfoVOListBean setShareStartTime(Long shareStartTime) {
                this.shareStartTime = shareStartTime;
                return this;
            }

            public Long getShareEndTime() {
                return shareEndTime;
            }

            public GoodsInfoVOListBean setShareEndTime(Long shareEndTime) {
                this.shareEndTime = shareEndTime;
                return this;
            }

            /**
             * Returns an Integer, so the value can be at most Integer.MAX_VALUE, which is
             * 2147483647.
             */
            public Integer getUpc() {
                return upc;
            }

            public GoodsInfoVOListBean setUpc(Integer upc) {
                this.upc = upc;
                return this;
            }

            private Integer upc;

            public Object getShopGoodsRelation() {
                return shopGoodsRelation;
            }

            public GoodsInfoVOListBean setShopGoodsRelation(Object shopGoodsRelation) {
                this.shopGoodsRelation = shopGoodsRelation;
                return this;
            }

            private Object shopGoodsRelation;

            /**
             * Separate from imageUrl. Neither one falls back to the other when null.
             */
            private String imageUrlB;

            public String getImageUrlB() {
                return imageUrlB;
            }
            public GoodsInfoVOListBean setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
                return this;
            }

            public String getExtra1() {
                return extra1;
            }

            public GoodsInfoVOListBean setExtra1(String extra1) {
                this.extra1 = extra1;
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

            /**
             * Three free-form text fields that this code gives no meaning. Each is stored and
             * returned unchanged.
             */
            private String extra1;
            private String extra2;
            private String extra3;

            /**
             * A Long, while canBuyCount is an Integer. Unboxing either one when unset throws
             * NullPointerException.
             */
            private Long canBuyTimes;
            private Integer isRecommend;
            private Integer isSelling;
            /**
             * A Long like the other time values. Nothing here updates it when stock changes.
             */
            private Long lastReStockTime;
            private Integer stock;

            public Long getCanBuyTimes() {
                return canBuyTimes;
            }

            public GoodsInfoVOListBean setCanBuyTimes(Long canBuyTimes) {
                this.canBuyTimes = canBuyTimes;
                return this;
            }

            public Integer getIsRecommend() {
                return isRecommend;
            }

            public GoodsInfoVOListBean setIsRecommend(Integer isRecommend) {
                this.isRecommend = isRecommend;
                return this;
            }

            public Integer getIsSelling() {
                return isSelling;
            }

            public GoodsInfoVOListBean setIsSelling(Integer isSelling) {
                this.isSelling = isSelling;
                return this;
            }

            public Long getLastReStockTime() {
                return lastReStockTime;
            }

            public GoodsInfoVOListBean setLastReStockTime(Long lastReStockTime) {
                this.lastReStockTime = lastReStockTime;
                return this;
            }

            public Integer getStock() {
                return stock;
            }

            /**
             * Assigns the count as given, including a negative number or null. No bound check
             * happens here.
             */
            public GoodsInfoVOListBean setStock(Integer stock) {
                this.stock = stock;
                return this;
            }

            public Integer getSellCount() {
                return sellCount;
            }

            public GoodsInfoVOListBean setSellCount(Integer sellCount) {
                this.sellCount = sellCount;
                return this;
            }

            public Long getBaseCategoryId() {
                return baseCategoryId;
            }

            public GoodsInfoVOListBean setBaseCategoryId(Long baseCategoryId) {
                this.baseCategoryId = baseCategoryId;
                return this;
            }

            public Integer getCategoryId() {
                return categoryId;
            }

            public GoodsInfoVOListBean setCategoryId(Integer categoryId) {
                this.categoryId = categoryId;
                return this;
            }

            public String getName() {
                return name;
            }

            public GoodsInfoVOListBean setName(String name) {
                this.name = name;
                return this;
            }

            /**
             * Returns the Double wrapper. price * quantity throws NullPointerException on a null
             * price, and with a price of 0.1 times 3 it gives 0.30000000000000004.
             */
            public Double getPrice() {
                return price;
            }

            public GoodsInfoVOListBean setPrice(Double price) {
                this.price = price;
                return this;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public GoodsInfoVOListBean setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
                return this;
            }

            public Integer getCanBuyCount() {
                return canBuyCount;
            }

            public GoodsInfoVOListBean setCanBuyCount(Integer canBuyCount) {
                this.canBuyCount = canBuyCount;
                return this;
            }

            public Integer getCheckStock() {
                return checkStock;
            }

            public GoodsInfoVOListBean setCheckStock(Integer checkStock) {
                this.checkStock = checkStock;
                return this;
            }

            public Integer getGoodLike() {
                return goodLike;
            }

            public GoodsInfoVOListBean setGoodLike(Integer goodLike) {
                this.goodLike = goodLike;
                return this;
            }

            public Integer getIsGameGoods() {
                return isGameGoods;
            }

            public GoodsInfoVOListBean setIsGameGoods(Integer isGameGoods) {
                this.isGameGoods = isGameGoods;
                return this;
            }

            public Integer getIsZhekou() {
                return isZhekou;
            }

            public GoodsInfoVOListBean setIsZhekou(Integer isZhekou) {
                this.isZhekou = isZhekou;
                return this;
            }

            public Integer getIsNew() {
                return isNew;
            }

            public GoodsInfoVOListBean setIsNew(Integer isNew) {
                this.isNew = isNew;
                return this;
            }

            /**
             * Returns null when never set, so if (g.getCanExcIntegral() == 1) throws
             * NullPointerException on such an entry, because the Integer is unboxed to compare it
             * with the int literal.
             */
            public Integer getCanExcIntegral() {
                return canExcIntegral;
            }

            public GoodsInfoVOListBean setCanExcIntegral(Integer canExcIntegral) {
                this.canExcIntegral = canExcIntegral;
                return this;
            }
        }


    }
}
