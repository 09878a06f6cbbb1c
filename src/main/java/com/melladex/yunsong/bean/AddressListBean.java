/*
 * Wraps a user's addresses in data. The list stays null until set, so callers check it before use.
 */
package com.melladex.yunsong.bean;

import java.util.List;

/**
 * The address list of a user.
 */
public class AddressListBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<AddressBean> data;

	public List<AddressBean> getData() {
		return data;
	}

	public void setData(List<AddressBean> data) {
		this.data = data;
	}
}
