/*
 * Holds one shop record as plain mutable fields, each read and written through a getter and setter
 * pair that only returns or assigns the field. No method checks, converts or derives a value, so
 * whatever a caller passes in is stored as is, including negative numbers and null references. The
 * class declares no constructor, so the implicit no-arg constructor leaves every int at 0, each
 * double at 0.0, the one primitive long at 0 and every reference at null until a setter runs.
 * Nothing is synchronized, so an instance shared between threads needs outside coordination.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * Equality and hashing fall back to Object identity, since nothing here overrides equals or
 * hashCode; two instances holding identical field values are still not equal.
 */
public class ActShopInfoBean {

    /**
     * Fields whose names mention money, such as this one, are int, so they hold whole numbers
     * only; a value like 12.5 cannot be represented and callers must agree on their own unit.
     */
    private int packageMoney;
    private String county;
    private int oneKmCost;
    private int platformAwardMoney;
    private int discountsMoney;
    private int autoPrint;
    private int freeYunFei;
    private int hasCanJu;
    private String tenpayopenId;
    private int score;
    private int autoApplyBySys;
    private String province;
    private int plateSharePacketRate;
    /**
     * Boxed Long rather than long, so an unset id is null instead of 0; unboxing it, as in long x
     * = bean.getId(), throws NullPointerException while it is null.
     */
    private Long id;
    /**
     * Declared as Object, so it can hold any value; readers must test with instanceof or cast, and
     * a wrong cast throws ClassCastException.
     */
    private Object applyTime;
    private int isAppointment;
    private int moneyRate;
    /**
     * lng here and lat further down are double and start at 0.0; the class cannot tell an unset
     * value from a stored 0.0.
     */
    private double lng;
    private String shopNameLang;
    private String ownName;
    private int canJuPrice;
    private int areaPoint;
    private int freeYunFeiShop;
    private String foodSafeLevel;
    /**
     * Names shaped like flags, such as isOpen, are int, not boolean, so any int is accepted; the
     * bean attaches no meaning to 0, 1 or any other value.
     */
    private int isOpen;
    private int withinWeight;
    private int appointmentDate;
    private int freeYunFeiMoney;
    private int isLike;
    private String city;
    private int appointAfterDate;
    private String alipayRealName;
    private int delFlag;
    private int withinDistance;
    private String workDate;
    /**
     * Another Object field; like applyTime, autoApplyTime, appointAfterTime and extraVO, its
     * content type is fixed only by whoever sets it.
     */
    private Object commentInfos;
    private String address;
    /**
     * Totals are int with a maximum of 2147483647; a caller summing into them must watch for
     * overflow, since the setter stores whatever arrives, wrapped or not.
     */
    private int totalPayMoney;
    private int star;
    private Object autoApplyTime;
    private int yunfei;
    private String updateUser;
    private int googsPayMoney;
    /**
     * int while createTime is long; int tops out at 2147483647, so a larger number cannot be
     * stored here without being cut down by a cast.
     */
    private int lastOnlineTime;
    private String businessUsername;
    private int oneKgWeightCost;
    private int packetPrice;
    private String worktime;
    private int isRecommend;
    private int needCall;
    private int isSelfPost;
    private int backOrderCount;
    private int isCashOnDelivery;
    private double lat;
    private int deliveryMoney;
    private String vrUrl;
    private int autoApply;
    private int orderNo;
    private int monthOrderCount;
    private String telephone;
    private int orderCounts;
    private String descs;
    private String descsLang;
    private int popOver;
    private String afficheLang;
    private int isDaoDian;
    private String region;
    private Object appointAfterTime;
    private int shopTaxRate;
    private int isPreference;
    private String ownUsername;
    private String cityAdmin;
    private String shopName;
    private int isPeiSong;
    private int isLock;
    private int fixedWeightCost;
    private int isGroupShop;
    private String appointmentTime;
    private String imageUrl;
    private int isSeriesSale;
    private String tenpay;
    private int totalOrderCount;
    private String affiche;
    private int startFree;
    private String alipay;
    private int totalAwardMoney;
    private String addressLang;
    private int shopRole;
    private int backOrderMoney;
    private int fixedCost;
    private int isNewOpen;
    private String terminal;
    /**
     * Kept as a single String alongside the separate lat and lng doubles; nothing in this class
     * keeps the two forms consistent with each other.
     */
    private String lnglats;
    /**
     * Boxed like id, so null marks it unset; a stored zero and null are different states here.
     */
    private Long closeDate;
    private int isBill;
    private int isWork;
    private String geocode;
    private int totalShopMoney;
    private Object extraVO;
    private int autoClose;
    private int expectDeliveryTime;
    private String ownNameLang;
    /**
     * Primitive long, unlike id and closeDate, so it can never be null and reads 0 on a new
     * instance.
     */
    private long createTime;
    private String createUser;
    private int redPacMoney;
    /**
     * Wildcard lists accept any element type; through a List<?> reference a caller can read
     * elements only as Object and can add nothing but null.
     */
    private List<?> shopType;
    private List<?> regions;
    private List<?> specialShopInfos;
    private List<?> shopTipList;
    /**
     * Like the other List<?> fields, null until set; no empty list is created by default.
     */
    private List<?> shopImages;

    /**
     * Getters return the field directly; for int fields the caller gets a copy of the number, so
     * changing the result does not touch the bean.
     */
    public int getPackageMoney() {
        return packageMoney;
    }

    /**
     * Setters assign with no range check; setPackageMoney(-5) stores -5 and getPackageMoney()
     * later returns -5.
     */
    public void setPackageMoney(int packageMoney) {
        this.packageMoney = packageMoney;
    }

    /**
     * String getters return null until their setter runs; callers comparing with equals should
     * call it on a literal or check for null first.
     */
    public String getCounty() {
        return county;
    }

    /**
     * Setters return void, so calls cannot be chained as in bean.setCounty(a).setCity(b).
     */
    public void setCounty(String county) {
        this.county = county;
    }

    public int getOneKmCost() {
        return oneKmCost;
    }

    public void setOneKmCost(int oneKmCost) {
        this.oneKmCost = oneKmCost;
    }

    public int getPlatformAwardMoney() {
        return platformAwardMoney;
    }

    public void setPlatformAwardMoney(int platformAwardMoney) {
        this.platformAwardMoney = platformAwardMoney;
    }

    public int getDiscountsMoney() {
        return discountsMoney;
    }

    public void setDiscountsMoney(int discountsMoney) {
        this.discountsMoney = discountsMoney;
    }

    public int getAutoPrint() {
        return autoPrint;
    }

    public void setAutoPrint(int autoPrint) {
        this.autoPrint = autoPrint;
    }

    public int getFreeYunFei() {
        return freeYunFei;
    }

    public void setFreeYunFei(int freeYunFei) {
        this.freeYunFei = freeYunFei;
    }

    public int getHasCanJu() {
        return hasCanJu;
    }

    public void setHasCanJu(int hasCanJu) {
        this.hasCanJu = hasCanJu;
    }

    public String getTenpayopenId() {
        return tenpayopenId;
    }

    public void setTenpayopenId(String tenpayopenId) {
        this.tenpayopenId = tenpayopenId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAutoApplyBySys() {
        return autoApplyBySys;
    }

    public void setAutoApplyBySys(int autoApplyBySys) {
        this.autoApplyBySys = autoApplyBySys;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getPlateSharePacketRate() {
        return plateSharePacketRate;
    }

    public void setPlateSharePacketRate(int plateSharePacketRate) {
        this.plateSharePacketRate = plateSharePacketRate;
    }

    /**
     * Returns the stored Long reference itself, which is null on a fresh instance.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which puts the id back to its unset state; passing a long literal autoboxes
     * it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The caller must know the runtime type; for example casting a stored Long to String fails
     * with ClassCastException.
     */
    public Object getApplyTime() {
        return applyTime;
    }

    /**
     * Stores any object or null with no type check; a mismatch only surfaces when a reader casts.
     */
    public void setApplyTime(Object applyTime) {
        this.applyTime = applyTime;
    }

    public int getIsAppointment() {
        return isAppointment;
    }

    public void setIsAppointment(int isAppointment) {
        this.isAppointment = isAppointment;
    }

    public int getMoneyRate() {
        return moneyRate;
    }

    public void setMoneyRate(int moneyRate) {
        this.moneyRate = moneyRate;
    }

    /**
     * Returns 0.0 on a fresh instance, the same as a stored zero, so callers cannot use it to test
     * whether a position was set.
     */
    public double getLng() {
        return lng;
    }

    /**
     * Accepts NaN and the infinities as well, since a double parameter takes any double value.
     */
    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getShopNameLang() {
        return shopNameLang;
    }

    public void setShopNameLang(String shopNameLang) {
        this.shopNameLang = shopNameLang;
    }

    public String getOwnName() {
        return ownName;
    }

    public void setOwnName(String ownName) {
        this.ownName = ownName;
    }

    public int getCanJuPrice() {
        return canJuPrice;
    }

    public void setCanJuPrice(int canJuPrice) {
        this.canJuPrice = canJuPrice;
    }

    public int getAreaPoint() {
        return areaPoint;
    }

    public void setAreaPoint(int areaPoint) {
        this.areaPoint = areaPoint;
    }

    public int getFreeYunFeiShop() {
        return freeYunFeiShop;
    }

    public void setFreeYunFeiShop(int freeYunFeiShop) {
        this.freeYunFeiShop = freeYunFeiShop;
    }

    public String getFoodSafeLevel() {
        return foodSafeLevel;
    }

    public void setFoodSafeLevel(String foodSafeLevel) {
        this.foodSafeLevel = foodSafeLevel;
    }

    /**
     * Named like a boolean accessor but returns int; a test such as if (bean.getIsOpen()) will not
     * compile, so compare against a number instead.
     */
    public int getIsOpen() {
        return isOpen;
    }

    /**
     * Stores any int; setIsOpen(7) is accepted just like 0 or 1.
     */
    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getWithinWeight() {
        return withinWeight;
    }

    public void setWithinWeight(int withinWeight) {
        this.withinWeight = withinWeight;
    }

    public int getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(int appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public int getFreeYunFeiMoney() {
        return freeYunFeiMoney;
    }

    public void setFreeYunFeiMoney(int freeYunFeiMoney) {
        this.freeYunFeiMoney = freeYunFeiMoney;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAppointAfterDate() {
        return appointAfterDate;
    }

    public void setAppointAfterDate(int appointAfterDate) {
        this.appointAfterDate = appointAfterDate;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public void setAlipayRealName(String alipayRealName) {
        this.alipayRealName = alipayRealName;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getWithinDistance() {
        return withinDistance;
    }

    public void setWithinDistance(int withinDistance) {
        this.withinDistance = withinDistance;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public Object getCommentInfos() {
        return commentInfos;
    }

    public void setCommentInfos(Object commentInfos) {
        this.commentInfos = commentInfos;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTotalPayMoney() {
        return totalPayMoney;
    }

    public void setTotalPayMoney(int totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public Object getAutoApplyTime() {
        return autoApplyTime;
    }

    public void setAutoApplyTime(Object autoApplyTime) {
        this.autoApplyTime = autoApplyTime;
    }

    public int getYunfei() {
        return yunfei;
    }

    public void setYunfei(int yunfei) {
        this.yunfei = yunfei;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public int getGoogsPayMoney() {
        return googsPayMoney;
    }

    public void setGoogsPayMoney(int googsPayMoney) {
        this.googsPayMoney = googsPayMoney;
    }

    /**
     * Never returns null; 0 is what a new instance reports.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Takes a primitive long, so passing a null Long from elsewhere throws NullPointerException on
     * unboxing at the call site.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDescsLang() {
        return descsLang;
    }

    public void setDescsLang(String descsLang) {
        this.descsLang = descsLang;
    }

    public int getRedPacMoney() {
        return redPacMoney;
    }

    public void setRedPacMoney(int redPacMoney) {
        this.redPacMoney = redPacMoney;
    }

    public int getLastOnlineTime() {
        return lastOnlineTime;
    }

    /**
     * Takes int, so a long argument needs an explicit cast, and (int) 3000000000L becomes
     * -1294967296.
     */
    public void setLastOnlineTime(int lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public String getBusinessUsername() {
        return businessUsername;
    }

    public void setBusinessUsername(String businessUsername) {
        this.businessUsername = businessUsername;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public int getOneKgWeightCost() {
        return oneKgWeightCost;
    }

    public void setOneKgWeightCost(int oneKgWeightCost) {
        this.oneKgWeightCost = oneKgWeightCost;
    }

    public int getPacketPrice() {
        return packetPrice;
    }

    public void setPacketPrice(int packetPrice) {
        this.packetPrice = packetPrice;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getNeedCall() {
        return needCall;
    }

    public void setNeedCall(int needCall) {
        this.needCall = needCall;
    }

    public int getIsSelfPost() {
        return isSelfPost;
    }

    public void setIsSelfPost(int isSelfPost) {
        this.isSelfPost = isSelfPost;
    }

    public int getBackOrderCount() {
        return backOrderCount;
    }

    public void setBackOrderCount(int backOrderCount) {
        this.backOrderCount = backOrderCount;
    }

    public int getIsCashOnDelivery() {
        return isCashOnDelivery;
    }

    public void setIsCashOnDelivery(int isCashOnDelivery) {
        this.isCashOnDelivery = isCashOnDelivery;
    }

    /**
     * Paired with getLng; the class does not check that both were set together.
     */
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getDeliveryMoney() {
        return deliveryMoney;
    }

    public void setDeliveryMoney(int deliveryMoney) {
        this.deliveryMoney = deliveryMoney;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    public int getAutoApply() {
        return autoApply;
    }

    public void setAutoApply(int autoApply) {
        this.autoApply = autoApply;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getMonthOrderCount() {
        return monthOrderCount;
    }

    public void setMonthOrderCount(int monthOrderCount) {
        this.monthOrderCount = monthOrderCount;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getOrderCounts() {
        return orderCounts;
    }

    public void setOrderCounts(int orderCounts) {
        this.orderCounts = orderCounts;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public int getPopOver() {
        return popOver;
    }

    public void setPopOver(int popOver) {
        this.popOver = popOver;
    }

    public String getAfficheLang() {
        return afficheLang;
    }

    public void setAfficheLang(String afficheLang) {
        this.afficheLang = afficheLang;
    }

    public int getIsDaoDian() {
        return isDaoDian;
    }

    public void setIsDaoDian(int isDaoDian) {
        this.isDaoDian = isDaoDian;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Object getAppointAfterTime() {
        return appointAfterTime;
    }

    public void setAppointAfterTime(Object appointAfterTime) {
        this.appointAfterTime = appointAfterTime;
    }

    public int getShopTaxRate() {
        return shopTaxRate;
    }

    public void setShopTaxRate(int shopTaxRate) {
        this.shopTaxRate = shopTaxRate;
    }

    public int getIsPreference() {
        return isPreference;
    }

    public void setIsPreference(int isPreference) {
        this.isPreference = isPreference;
    }

    public String getOwnUsername() {
        return ownUsername;
    }

    public void setOwnUsername(String ownUsername) {
        this.ownUsername = ownUsername;
    }

    public String getCityAdmin() {
        return cityAdmin;
    }

    public void setCityAdmin(String cityAdmin) {
        this.cityAdmin = cityAdmin;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getIsPeiSong() {
        return isPeiSong;
    }

    public void setIsPeiSong(int isPeiSong) {
        this.isPeiSong = isPeiSong;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getFixedWeightCost() {
        return fixedWeightCost;
    }

    public void setFixedWeightCost(int fixedWeightCost) {
        this.fixedWeightCost = fixedWeightCost;
    }

    public int getIsGroupShop() {
        return isGroupShop;
    }

    public void setIsGroupShop(int isGroupShop) {
        this.isGroupShop = isGroupShop;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsSeriesSale() {
        return isSeriesSale;
    }

    public void setIsSeriesSale(int isSeriesSale) {
        this.isSeriesSale = isSeriesSale;
    }

    public String getTenpay() {
        return tenpay;
    }

    public void setTenpay(String tenpay) {
        this.tenpay = tenpay;
    }

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(int totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public String getAffiche() {
        return affiche;
    }

    public void setAffiche(String affiche) {
        this.affiche = affiche;
    }

    public int getStartFree() {
        return startFree;
    }

    public void setStartFree(int startFree) {
        this.startFree = startFree;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public int getTotalAwardMoney() {
        return totalAwardMoney;
    }

    public void setTotalAwardMoney(int totalAwardMoney) {
        this.totalAwardMoney = totalAwardMoney;
    }

    public String getAddressLang() {
        return addressLang;
    }

    public void setAddressLang(String addressLang) {
        this.addressLang = addressLang;
    }

    public int getShopRole() {
        return shopRole;
    }

    public void setShopRole(int shopRole) {
        this.shopRole = shopRole;
    }

    public int getBackOrderMoney() {
        return backOrderMoney;
    }

    public void setBackOrderMoney(int backOrderMoney) {
        this.backOrderMoney = backOrderMoney;
    }

    public int getFixedCost() {
        return fixedCost;
    }

    public void setFixedCost(int fixedCost) {
        this.fixedCost = fixedCost;
    }

    public int getIsNewOpen() {
        return isNewOpen;
    }

    public void setIsNewOpen(int isNewOpen) {
        this.isNewOpen = isNewOpen;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     * Returns the String as stored; nothing here parses it or derives it from lat and lng.
     */
    public String getLnglats() {
        return lnglats;
    }

    public void setLnglats(String lnglats) {
        this.lnglats = lnglats;
    }

    /**
     * Returns null while unset; compare two Long results with equals, not ==, because only values
     * from -128 to 127 are guaranteed to share cached boxes.
     */
    public Long getCloseDate() {
        return closeDate;
    }

    /**
     * Null is accepted and restores the unset state.
     */
    public void setCloseDate(Long closeDate) {
        this.closeDate = closeDate;
    }

    public int getIsBill() {
        return isBill;
    }

    public void setIsBill(int isBill) {
        this.isBill = isBill;
    }

    public int getIsWork() {
        return isWork;
    }

    public void setIsWork(int isWork) {
        this.isWork = isWork;
    }

    public String getGeocode() {
        return geocode;
    }

    public void setGeocode(String geocode) {
        this.geocode = geocode;
    }

    public int getTotalShopMoney() {
        return totalShopMoney;
    }

    public void setTotalShopMoney(int totalShopMoney) {
        this.totalShopMoney = totalShopMoney;
    }

    /**
     * Typed Object, so any use beyond toString, equals or hashCode requires a cast by the caller.
     */
    public Object getExtraVO() {
        return extraVO;
    }

    public void setExtraVO(Object extraVO) {
        this.extraVO = extraVO;
    }

    public int getAutoClose() {
        return autoClose;
    }

    public void setAutoClose(int autoClose) {
        this.autoClose = autoClose;
    }

    public int getExpectDeliveryTime() {
        return expectDeliveryTime;
    }

    public void setExpectDeliveryTime(int expectDeliveryTime) {
        this.expectDeliveryTime = expectDeliveryTime;
    }

    public String getOwnNameLang() {
        return ownNameLang;
    }

    public void setOwnNameLang(String ownNameLang) {
        this.ownNameLang = ownNameLang;
    }

    /**
     * Returns the same list object that was set, not a copy, so calling clear() on a mutable
     * result empties what this bean holds too.
     */
    public List<?> getShopType() {
        return shopType;
    }

    /**
     * Stores the caller's list reference; later changes the caller makes to that list show up
     * through the getter.
     */
    public void setShopType(List<?> shopType) {
        this.shopType = shopType;
    }

    public List<?> getRegions() {
        return regions;
    }

    /**
     * Null and empty lists are both stored as given; readers must handle each, since the getter
     * returns exactly what was set.
     */
    public void setRegions(List<?> regions) {
        this.regions = regions;
    }

    /**
     * Same sharing rule as getShopType: the stored list itself is returned.
     */
    public List<?> getSpecialShopInfos() {
        return specialShopInfos;
    }

    public void setSpecialShopInfos(List<?> specialShopInfos) {
        this.specialShopInfos = specialShopInfos;
    }

    public List<?> getShopTipList() {
        return shopTipList;
    }

    /**
     * Replacing the list swaps the reference only; the previous list object is left untouched.
     */
    public void setShopTipList(List<?> shopTipList) {
        this.shopTipList = shopTipList;
    }

    public List<?> getShopImages() {
        return shopImages;
    }

    /**
     * Passing null is accepted and makes getShopImages() return null, so readers iterating it must
     * check first.
     */
    public void setShopImages(List<?> shopImages) {
        this.shopImages = shopImages;
    }
}
