/*
 * One class serves catalog, cart and order use, so any instance may carry only the fields its
 * source filled in. Identity is spread over id, good_id and item_id, and quantity over count, num
 * and cart_number; nothing here links them, so callers pick the field that their source sets.
 */
package com.melladex.yunsong.bean;

/**
 * A goods item, also as a cart line (count, ticked) and as an order line.
 */
public class GoodsBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String good_id;
	private String item_id;
	private String name;
	private String icon;
	/**
	 * images is one String; nothing here splits it into GoodImgsBean entries.
	 */
	private String images;
	private String descr;
	/**
	 * Prices are floats, which hold most decimal amounts only approximately; 0.1f is really
	 * slightly above 0.1.
	 */
	private float price;
	private float old_price;
	private String sell_number;
	/**
	 * Stock defaults to 0 and is not compared with count, num or cart_number here.
	 */
	private int stock;
	private int count;
	private int num;
	private int cart_number;
	/**
	 * ticked is a String and checked a boolean; the two are separate, and setting one does not
	 * change the other.
	 */
	private String ticked;
	private boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGood_id() {
		return good_id;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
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

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public float getOld_price() {
		return old_price;
	}

	public void setOld_price(float old_price) {
		this.old_price = old_price;
	}

	public String getSell_number() {
		return sell_number;
	}

	public void setSell_number(String sell_number) {
		this.sell_number = sell_number;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getCart_number() {
		return cart_number;
	}

	public void setCart_number(int cart_number) {
		this.cart_number = cart_number;
	}

	public String getTicked() {
		return ticked;
	}

	public void setTicked(String ticked) {
		this.ticked = ticked;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
