/*
 * Wraps one page of food orders with its page size and total count, both ints that read 0 until
 * set.
 */
package com.melladex.yunsong.bean;

import java.util.List;

/**
 * One page of food orders.
 */
public class FoodOrderListBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int page_size;
	private int total_count;
	/**
	 * Stored and returned as the same list reference; null until set.
	 */
	private List<FoodOrderBean> data;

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

	public List<FoodOrderBean> getData() {
		return data;
	}

	public void setData(List<FoodOrderBean> data) {
		this.data = data;
	}
}
