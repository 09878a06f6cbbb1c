/*
 * Maps one row of the tab_egglashopinfo table through ORMLite. Each annotated field is a column,
 * and because every field sets useGetSet, ORMLite reads and writes it through its getter and
 * setter rather than the field itself. The class holds state and plain accessors only: nothing
 * here computes prices, checks ranges or ties fields together, so the meaning of its flags and
 * amounts comes from the code that fills and reads them. Every field is a boxed type, so a column
 * with no value loads as null rather than zero, and callers must check before unboxing.
 */
package com.eltalin.o2o.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite builds instances with the implicit no-argument constructor and then fills each column
 * through the setters, so adding a constructor with parameters needs a no-argument one kept beside
 * it.
 */
@DatabaseTable(tableName = "tab_egglashopinfo")
public class EgglaShopInfoDBBean {
	/**
	 * Primary key assigned by the database on insert. Leave it null before create; ORMLite then
	 * writes the new value back through setEggla_id. It is a separate column from id below.
	 */
	@DatabaseField(columnName = "eggla_id",generatedId = true,useGetSet = true)
	private Integer eggla_id;
	/**
	 * Integer flags such as this one, isDaoDian, isWork and isOpen accept any value or null, since
	 * neither the annotation nor the setter limits them.
	 */
	@DatabaseField(columnName = "isPeiSong",useGetSet = true)
	private Integer isPeiSong;
	/**
	 * Latitude and longitude are stored as given; no range check happens in the setters.
	 */
	@DatabaseField(columnName = "lng",useGetSet = true)
	private Double lng;
	/**
	 * Plain Long column with no unique or index flag in its annotation, so the mapping itself does
	 * not stop two rows sharing one id.
	 */
	@DatabaseField(columnName = "id",useGetSet = true)
	private Long id;
	@DatabaseField(columnName = "isDaoDian",useGetSet = true)
	private Integer isDaoDian;
	@DatabaseField(columnName = "lat",useGetSet = true)
	private Double lat;
	@DatabaseField(columnName = "yunfei",useGetSet = true)
	private Double yunfei;
	/**
	 * Each columnName repeats its field name, so renaming a field keeps the column the same, but
	 * its getter and setter must be renamed to match.
	 */
	@DatabaseField(columnName = "shopName",useGetSet = true)
	private String shopName;
	@DatabaseField(columnName = "startFree",useGetSet = true)
	private Double startFree;
	/**
	 * 是否满减(0:否，1是)
	 */
	@DatabaseField(columnName = "hasCanJu",useGetSet = true)
	private Integer hasCanJu;
	/**
	 * 满减金额
	 */
	@DatabaseField(columnName = "canJuPrice",useGetSet = true)
	private Double canJuPrice;
	/**
	 * 满免邮费金额(0:不设置)
	 */
	@DatabaseField(columnName = "freeYunFei",useGetSet = true)
	private Double freeYunFei;
	/**
	 * 是否满免邮费(0:否，1是)
	 */
	@DatabaseField(columnName = "freeYunFeiShop",useGetSet = true)
	private Double freeYunFeiShop;
	@DatabaseField(columnName = "freeYunFeiMoney",useGetSet = true)
	private Double freeYunFeiMoney;
	/**
	 * This value, withinWeight and oneKgWeightCost are kept as text, unlike the Double fixedCost,
	 * withinDistance and oneKmCost. Using them as numbers needs a parse, which can fail on an
	 * empty or malformed string.
	 */
	@DatabaseField(columnName = "fixedWeightCost",useGetSet = true)
	private String fixedWeightCost;
	@DatabaseField(columnName = "withinWeight",useGetSet = true)
	private String withinWeight;

	@DatabaseField(columnName = "oneKgWeightCost",useGetSet = true)
	private String oneKgWeightCost;

	@DatabaseField(columnName = "agentId",useGetSet = true)
	private Long agentId;
	@DatabaseField(columnName = "shopNameLang",useGetSet = true)
	private String shopNameLang;
	@DatabaseField(columnName = "isWork",useGetSet = true)
	private Integer isWork;
	@DatabaseField(columnName = "isOpen",useGetSet = true)
	private Integer isOpen;
	@DatabaseField(columnName = "fixedCost",useGetSet = true)
	private Double fixedCost;
	@DatabaseField(columnName = "packetPrice",useGetSet = true)
	private Double packetPrice;
	@DatabaseField(columnName = "withinDistance",useGetSet = true)
	private Double withinDistance;
	@DatabaseField(columnName = "oneKmCost",useGetSet = true)
	private Double oneKmCost;
	/**
	 * Held as a Long with no unit fixed by this class; callers must agree on one.
	 */
	@DatabaseField(columnName = "expectDeliveryTime",useGetSet = true)
	private Long expectDeliveryTime;
	/**
	 * Free text with no format check; whatever string is set is saved unchanged.
	 */
	@DatabaseField(columnName = "worktime",useGetSet = true)
	private String worktime;
	@DatabaseField(columnName = "telephone",useGetSet = true)
	private String telephone;
	@DatabaseField(columnName = "ownName",useGetSet = true)
	private String ownName;
	@DatabaseField(columnName = "closeDate",useGetSet = true)
	private Integer closeDate;
	/**
	 * With useGetSet, ORMLite finds each accessor by name: get or set plus the field name with its
	 * first letter capitalized, so eggla_id needs getEggla_id and setEggla_id. Renaming any
	 * accessor stops that column from loading or saving.
	 */
	public Integer getEggla_id() {
		return eggla_id;
	}

	public void setEggla_id(Integer eggla_id) {
		this.eggla_id = eggla_id;
	}

	public Integer getIsPeiSong() {
		return isPeiSong;
	}

	public void setIsPeiSong(Integer isPeiSong) {
		this.isPeiSong = isPeiSong;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getIsDaoDian() {
		return isDaoDian;
	}

	public void setIsDaoDian(Integer isDaoDian) {
		this.isDaoDian = isDaoDian;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getYunfei() {
		return yunfei;
	}

	public void setYunfei(Double yunfei) {
		this.yunfei = yunfei;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public Double getStartFree() {
		return startFree;
	}

	public void setStartFree(Double startFree) {
		this.startFree = startFree;
	}

	public Integer getHasCanJu() {
		return hasCanJu;
	}

	public void setHasCanJu(Integer hasCanJu) {
		this.hasCanJu = hasCanJu;
	}

	public Double getCanJuPrice() {
		return canJuPrice;
	}

	public void setCanJuPrice(Double canJuPrice) {
		this.canJuPrice = canJuPrice;
	}

	public Double getFreeYunFei() {
		return freeYunFei;
	}

	public void setFreeYunFei(Double freeYunFei) {
		this.freeYunFei = freeYunFei;
	}

	public Double getFreeYunFeiShop() {
		return freeYunFeiShop;
	}

	public void setFreeYunFeiShop(Double freeYunFeiShop) {
		this.freeYunFeiShop = freeYunFeiShop;
	}

	public Double getFreeYunFeiMoney() {
		return freeYunFeiMoney;
	}

	public void setFreeYunFeiMoney(Double freeYunFeiMoney) {
		this.freeYunFeiMoney = freeYunFeiMoney;
	}

	public String getFixedWeightCost() {
		return fixedWeightCost;
	}

	public void setFixedWeightCost(String fixedWeightCost) {
		this.fixedWeightCost = fixedWeightCost;
	}

	public String getWithinWeight() {
		return withinWeight;
	}

	public void setWithinWeight(String withinWeight) {
		this.withinWeight = withinWeight;
	}

	public String getOneKgWeightCost() {
		return oneKgWeightCost;
	}

	public void setOneKgWeightCost(String oneKgWeightCost) {
		this.oneKgWeightCost = oneKgWeightCost;
	}

	public Long getAgentId() {
		return agentId;
	}

	public void setAgentId(Long agentId) {
		this.agentId = agentId;
	}

	public String getShopNameLang() {
		return shopNameLang;
	}

	public void setShopNameLang(String shopNameLang) {
		this.shopNameLang = shopNameLang;
	}

	public Integer getIsWork() {
		return isWork;
	}

	public void setIsWork(Integer isWork) {
		this.isWork = isWork;
	}

	public Integer getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(Integer isOpen) {
		this.isOpen = isOpen;
	}

	public Double getFixedCost() {
		return fixedCost;
	}

	public void setFixedCost(Double fixedCost) {
		this.fixedCost = fixedCost;
	}

	public Double getPacketPrice() {
		return packetPrice;
	}

	public void setPacketPrice(Double packetPrice) {
		this.packetPrice = packetPrice;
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

	public Long getExpectDeliveryTime() {
		return expectDeliveryTime;
	}

	public void setExpectDeliveryTime(Long expectDeliveryTime) {
		this.expectDeliveryTime = expectDeliveryTime;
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

	public String getOwnName() {
		return ownName;
	}

	public void setOwnName(String ownName) {
		this.ownName = ownName;
	}

	public Integer getCloseDate() {
		return closeDate;
	}

	/**
	 * Setters only assign; null is accepted and saved as an empty column.
	 */
	public void setCloseDate(Integer closeDate) {
		this.closeDate = closeDate;
	}
}
