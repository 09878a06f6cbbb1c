/*
 * Wraps one page of cloud orders with the page size and a total count, both plain ints defaulting
 * to 0.
 */
package com.melladex.yunsong.bean;

import java.util.List;

/**
 * One page of cloud orders.
 */
public class CloudOrderBeanListResp extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int page_size;
	private int total_count;
	/**
	 * Null until setData is called; the list is stored and returned as the same reference.
	 */
	private List<CloudOrderBean> data;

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

	public List<CloudOrderBean> getData() {
		return data;
	}

	public void setData(List<CloudOrderBean> data) {
		this.data = data;
	}
}
