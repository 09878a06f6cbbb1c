/*
 * Wraps one page of goods orders with page size and total count, both ints that read 0 until set.
 */
package com.melladex.yunsong.bean;

import java.util.List;

/**
 * One page of goods orders.
 */
public class OrderBeanListResp extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int page_size;
	private int total_count;
	/**
	 * Holds the same reference passed to setData; null until set.
	 */
	private List<GoodOrdersBean> data;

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

	public List<GoodOrdersBean> getData() {
		return data;
	}

	public void setData(List<GoodOrdersBean> data) {
		this.data = data;
	}
}
