/*
 * Holds one goods order: its code, status, total, contact data, refund reason and description, a
 * failure reason, three time stamps and the ordered goods. Values are stored exactly as set, with
 * no check of the status range or of how the fields relate.
 */
package com.melladex.yunsong.bean;

import java.util.List;

/**
 * A goods order (status 1-5; 6 refunding, 7 refunded, 9 refund failed).
 */
public class GoodOrdersBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * A String here, though the cloud and food orders use int ids.
	 */
	private String id;
	private String code;
	/**
	 * Defaults to 0, which none of the listed codes uses, so an unset status stays
	 * distinguishable.
	 */
	private int status;
	/**
	 * Total kept as text; parse it before any arithmetic.
	 */
	private String sum;
	private String name;
	private String phone;
	private String addr;
	private String reason;
	private String descr;
	/**
	 * Separate from reason; setting one leaves the other untouched.
	 */
	private String fail_reason;
	private String time1;
	private String time6;
	private String time7;
	/**
	 * Reuses GoodsBean for the order lines; null until set.
	 */
	private List<GoodsBean> goods;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getFail_reason() {
		return fail_reason;
	}

	public void setFail_reason(String fail_reason) {
		this.fail_reason = fail_reason;
	}

	public String getTime1() {
		return time1;
	}

	public void setTime1(String time1) {
		this.time1 = time1;
	}

	public String getTime6() {
		return time6;
	}

	public void setTime6(String time6) {
		this.time6 = time6;
	}

	public String getTime7() {
		return time7;
	}

	public void setTime7(String time7) {
		this.time7 = time7;
	}

	public List<GoodsBean> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsBean> goods) {
		this.goods = goods;
	}
}
