/*
 * Wraps one page of goods with its page size, total count and a cart figure, and stores each value
 * exactly as set.
 */
package com.melladex.yunsong.bean;

import java.util.List;

/**
 * One page of goods, with the number of goods in the cart.
 */
public class GoodsListResp extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int page_size;
	private int total_count;
	/**
	 * Text, unlike the int counts beside it, so showing it needs no parsing but arithmetic does.
	 */
	private String total_cart_number;
	/**
	 * Null until set.
	 */
	private List<GoodsBean> data;

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public String getTotal_cart_number() {
		return total_cart_number;
	}

	public void setTotal_cart_number(String total_cart_number) {
		this.total_cart_number = total_cart_number;
	}

	public List<GoodsBean> getData() {
		return data;
	}

	public void setData(List<GoodsBean> data) {
		this.data = data;
	}
}
