/*
 * One line of a submitted order: the goods id, the count as an int and the price as a string, with
 * no checks on any of them.
 */
package com.melladex.yunsong.bean;

/**
 * One goods line of an order to submit.
 */
public class AddOrderGoodsBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String goodId;
	private int count;
	private String price;

	public String getGoodId() {
		return goodId;
	}

	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
