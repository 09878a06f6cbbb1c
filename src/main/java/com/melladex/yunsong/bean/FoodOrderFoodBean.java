/*
 * Holds one ordered dish line entirely as text: its id, name, icon, count, price and chosen
 * standard id.
 */
package com.melladex.yunsong.bean;

/**
 * One dish of a food order.
 */
public class FoodOrderFoodBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String food_id;
	private String name;
	private String icon;
	/**
	 * Count and price are Strings; a line total needs both parsed, e.g. "2" and "9.5" give 19.0.
	 */
	private String count;
	private String price;
	/**
	 * Text here, while FoodBean keeps standardId as an int.
	 */
	private String standard_id;

	public String getFood_id() {
		return food_id;
	}

	public void setFood_id(String food_id) {
		this.food_id = food_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStandard_id() {
		return standard_id;
	}

	public void setStandard_id(String standard_id) {
		this.standard_id = standard_id;
	}
}
