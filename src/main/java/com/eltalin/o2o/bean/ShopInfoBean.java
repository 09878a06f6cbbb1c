/*
 * Holds one shop's record as a flat set of nullable properties that are read and written only
 * through the getter and setter pairs below. Every field is a boxed type or a String, so a
 * property missing from the source stays null instead of taking a primitive default such as 0 or
 * false. The class-level Jackson annotation lets a JSON object carry extra keys without failing
 * the bind. No method checks a field or relates one field to another: each setter stores its
 * argument as given, and each getter returns it unchanged.
 */
package com.eltalin.o2o.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * With ignoreUnknown set, Jackson skips JSON keys that match no property here instead of throwing.
 * A payload with added keys still binds, but a misspelled key is dropped silently and its field is
 * left null.
 */
@JsonIgnoreProperties( ignoreUnknown = true)
public class ShopInfoBean {

    private String address;
    private String affiche;
    private String alipayRealName;
    private String appointAfterTime;
    private String appointmentTime;
    private Integer areaPoint;
    private Integer autoApply;
    private Integer autoClose;
    private String city;
    /**
     * This is a Long, unlike the String fields appointmentTime, appointAfterTime and workDate. It
     * is null when never set.
     */
    private Long closeDate;
    private String county;
    private String createUser;
    private String descs;//商家描述
    private String geocode;
    /**
     * The id is a nullable Long, so unboxing it to long before it is set throws
     * NullPointerException.
     */
    private Long id;
    /**
     * The is* fields are Integer, not boolean. Callers test them by numeric value and must allow
     * for null when the key was absent; unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer isAppointment;
    private Integer isBill;
    private Integer isDaoDian;
    private Integer isLike;
    private Integer isNewOpen;
    private Integer isOpen;
    private Integer isPeiSong;
    private Integer isRecommend;
    private Integer isSeriesSale;
    private Integer isWork;
    /**
     * lat and lng are separate nullable Doubles. One can be set while the other is null, so a
     * caller that needs a position should check both.
     */
    private Double lat;
    private Double lng;
    private Integer orderCounts;
    private String ownName;
    private String ownUsername;
    private String province;
    private String region;
    /**
     * score is a Double while star is an Integer. The two are stored independently, and nothing
     * here derives one from the other.
     */
    private Double score;
    private String shopName;
    private String shopNameLang;
    private Integer star;
    /**
     * startFree and yunfei are binary floating-point Doubles, so a decimal such as 0.1 is not held
     * exactly, and sums of these values can pick up rounding error.
     */
    private Double startFree;
    private String telephone;
    private String tenpay;
    private String tenpayopenId;
    private String updateUser;
    private String workDate;
    private String worktime;
    private Double yunfei;
    private String imageUrl;//商家的精美照
    
    
	/**
	 * The accessor pairs do not follow field order. Each getter returns the stored reference, and
	 * each setter overwrites it, accepting null.
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * Returns the boxed Integer as stored. Compare it with equals, or check for null before
	 * unboxing.
	 */
	public Integer getIsPeiSong() {
		return isPeiSong;
	}
	public void setIsPeiSong(Integer isPeiSong) {
		this.isPeiSong = isPeiSong;
	}
	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
	public Integer getAutoClose() {
		return autoClose;
	}
	public void setAutoClose(Integer autoClose) {
		this.autoClose = autoClose;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public Integer getIsDaoDian() {
		return isDaoDian;
	}
	public void setIsDaoDian(Integer isDaoDian) {
		this.isDaoDian = isDaoDian;
	}
	public Integer getIsNewOpen() {
		return isNewOpen;
	}
	public void setIsNewOpen(Integer isNewOpen) {
		this.isNewOpen = isNewOpen;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public Integer getIsRecommend() {
		return isRecommend;
	}
	public void setIsRecommend(Integer isRecommend) {
		this.isRecommend = isRecommend;
	}
	public String getWorkDate() {
		return workDate;
	}
	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}
	public String getOwnUsername() {
		return ownUsername;
	}
	public void setOwnUsername(String ownUsername) {
		this.ownUsername = ownUsername;
	}
	public Integer getIsWork() {
		return isWork;
	}
	public void setIsWork(Integer isWork) {
		this.isWork = isWork;
	}
	public String getGeocode() {
		return geocode;
	}
	public void setGeocode(String geocode) {
		this.geocode = geocode;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getAppointmentTime() {
		return appointmentTime;
	}
	public void setAppointmentTime(String appointmentTime) {
		this.appointmentTime = appointmentTime;
	}
	public String getCounty() {
		return county;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public Integer getIsLike() {
		return isLike;
	}
	public void setIsLike(Integer isLike) {
		this.isLike = isLike;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public Integer getIsSeriesSale() {
		return isSeriesSale;
	}
	public void setIsSeriesSale(Integer isSeriesSale) {
		this.isSeriesSale = isSeriesSale;
	}
	public String getAppointAfterTime() {
		return appointAfterTime;
	}
	public void setAppointAfterTime(String appointAfterTime) {
		this.appointAfterTime = appointAfterTime;
	}
	public Double getYunfei() {
		return yunfei;
	}
	public void setYunfei(Double yunfei) {
		this.yunfei = yunfei;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public String getDescs() {
		return descs;
	}
	public void setDescs(String descs) {
		this.descs = descs;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getTenpayopenId() {
		return tenpayopenId;
	}
	public void setTenpayopenId(String tenpayopenId) {
		this.tenpayopenId = tenpayopenId;
	}
	public Integer getAutoApply() {
		return autoApply;
	}
	public void setAutoApply(Integer autoApply) {
		this.autoApply = autoApply;
	}
	public String getAffiche() {
		return affiche;
	}
	public void setAffiche(String affiche) {
		this.affiche = affiche;
	}
	public Double getLng() {
		return lng;
	}
	public void setLng(Double lng) {
		this.lng = lng;
	}
	public Integer getAreaPoint() {
		return areaPoint;
	}
	public void setAreaPoint(Integer areaPoint) {
		this.areaPoint = areaPoint;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getAlipayRealName() {
		return alipayRealName;
	}
	public void setAlipayRealName(String alipayRealName) {
		this.alipayRealName = alipayRealName;
	}
	public String getTenpay() {
		return tenpay;
	}
	public void setTenpay(String tenpay) {
		this.tenpay = tenpay;
	}
	public Double getLat() {
		return lat;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	public String getOwnName() {
		return ownName;
	}
	public void setOwnName(String ownName) {
		this.ownName = ownName;
	}
	public Integer getIsBill() {
		return isBill;
	}
	public void setIsBill(Integer isBill) {
		this.isBill = isBill;
	}
	public Long getCloseDate() {
		return closeDate;
	}
	public void setCloseDate(Long closeDate) {
		this.closeDate = closeDate;
	}
	public Integer getStar() {
		return star;
	}
	public void setStar(Integer star) {
		this.star = star;
	}
	public Integer getIsAppointment() {
		return isAppointment;
	}
	public void setIsAppointment(Integer isAppointment) {
		this.isAppointment = isAppointment;
	}
	public Integer getOrderCounts() {
		return orderCounts;
	}
	public void setOrderCounts(Integer orderCounts) {
		this.orderCounts = orderCounts;
	}
	public Integer getIsOpen() {
		return isOpen;
	}
	public void setIsOpen(Integer isOpen) {
		this.isOpen = isOpen;
	}
	public Double getStartFree() {
		return startFree;
	}
	public void setStartFree(Double startFree) {
		this.startFree = startFree;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getWorktime() {
		return worktime;
	}
	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getShopNameLang() {
		return shopNameLang;
	}
	/**
	 * shopNameLang is set separately from shopName, and setting one never changes the other.
	 */
	public void setShopNameLang(String shopNameLang) {
		this.shopNameLang = shopNameLang;
	}
    
}
