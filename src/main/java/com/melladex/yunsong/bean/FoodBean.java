/*
 * Plain holder for one dish: catalog data such as price, pictures, sales and category, plus
 * per-user state in num and the chosen standard's id and name. The standards list carries the
 * priced variants offered for the dish; nothing here keeps standardId, standardName and price in
 * step with it, so callers must update them together.
 */
package com.melladex.yunsong.bean;

import java.util.List;

/**
 * A dish of the restaurant, with the count the user put in the cart and the chosen standard.
 */
public class FoodBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * Price and box_fee are floats, so sums drift: 0.1f added ten times gives about 1.0000001, not
	 * exactly 1.
	 */
	private float price;
	/**
	 * Starts at 0 on a new instance and is changed only through setNum.
	 */
	private int num;
	private String icon;
	private String image;
	private String descr;
	private String sell_number;
	private String sell_count;
	private String window_name;
	private String category_id;
	private float box_fee;
	/**
	 * Defaults to 0, and standardName to null, which is how an instance with no standard chosen
	 * reads.
	 */
	private int standardId;
	private String standardName;
	/**
	 * Null until set; an empty list and a missing one are different states to callers.
	 */
	private List<GoodsStandardValue> standards;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getSell_number() {
		return sell_number;
	}

	public void setSell_number(String sell_number) {
		this.sell_number = sell_number;
	}

	public String getSell_count() {
		return sell_count;
	}

	public void setSell_count(String sell_count) {
		this.sell_count = sell_count;
	}

	public String getWindow_name() {
		return window_name;
	}

	public void setWindow_name(String window_name) {
		this.window_name = window_name;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public float getBox_fee() {
		return box_fee;
	}

	public void setBox_fee(float box_fee) {
		this.box_fee = box_fee;
	}

	public int getStandardId() {
		return standardId;
	}

	public void setStandardId(int standardId) {
		this.standardId = standardId;
	}

	public String getStandardName() {
		return standardName;
	}

	public void setStandardName(String standardName) {
		this.standardName = standardName;
	}

	public List<GoodsStandardValue> getStandards() {
		return standards;
	}

	public void setStandards(List<GoodsStandardValue> standards) {
		this.standards = standards;
	}
}
