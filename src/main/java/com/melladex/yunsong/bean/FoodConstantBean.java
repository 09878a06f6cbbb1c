/*
 * Holds the food delivery settings as five text values, with no parsing or checking of times or
 * amounts.
 */
package com.melladex.yunsong.bean;

/**
 * The food delivery settings: opening times, delivery fee, minimum price and service phone.
 */
public class FoodConstantBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Times are kept as given; nothing here checks that start_time precedes end_time.
	 */
	private String start_time;
	private String end_time;
	/**
	 * fee and send_price are text; parse them before comparing an order total with them.
	 */
	private String fee;
	private String send_price;
	private String phone;

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getSend_price() {
		return send_price;
	}

	public void setSend_price(String send_price) {
		this.send_price = send_price;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
