/*
 * Holds one priced variant of a dish with the dish's id and a selection flag named cheched that
 * starts false.
 */
package com.melladex.yunsong.bean;

/**
 * One standard (size, taste) of a dish with its price.
 */
public class GoodsStandardValue extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * An int, matching FoodBean.standardId, while food_id is text.
	 */
	private int id;
	private String food_id;
	private String name;
	/**
	 * Float price stored per variant; the dish's own price field is separate and not updated from
	 * it.
	 */
	private float price;
	private boolean cheched;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public boolean isCheched() {
		return cheched;
	}

	public void setCheched(boolean cheched) {
		this.cheched = cheched;
	}
}
