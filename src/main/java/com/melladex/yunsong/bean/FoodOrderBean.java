/*
 * Holds one food order: contact and address data, money fields, status, a run of numbered time
 * stamps and the list of ordered dishes. Apart from id, every scalar is a String, so any
 * arithmetic or status comparison parses or matches text.
 */
package com.melladex.yunsong.bean;

import java.util.List;

/**
 * A food order.
 */
public class FoodOrderBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * An int that reads 0 until set, while the goods order keeps its id as a String.
	 */
	private int id;
	private String code;
	/**
	 * Status is a String here; compare with equals, since == tests reference identity and can fail
	 * for equal text.
	 */
	private String status;
	private String pay_type;
	private String name;
	private String phone;
	private String addr;
	/**
	 * book_time and expect_time are kept as text, not parsed dates.
	 */
	private String book_time;
	private String content;
	/**
	 * box_fee, ship_fee and sum are separate values; nothing here checks that sum matches the
	 * dishes plus fees.
	 */
	private String box_fee;
	private String ship_fee;
	private String sum;
	private String expect_time;
	/**
	 * time1 to time6 are independent and may each be null; nothing orders them.
	 */
	private String time1;
	private String time2;
	private String time3;
	private String time4;
	private String time5;
	private String time6;
	/**
	 * Kept as text alongside addr; setting one never updates the other.
	 */
	private String address_id;
	/**
	 * Holds FoodOrderFoodBean lines, not FoodBean, and is null until set.
	 */
	private List<FoodOrderFoodBean> foods;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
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

	public String getBook_time() {
		return book_time;
	}

	public void setBook_time(String book_time) {
		this.book_time = book_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBox_fee() {
		return box_fee;
	}

	public void setBox_fee(String box_fee) {
		this.box_fee = box_fee;
	}

	public String getShip_fee() {
		return ship_fee;
	}

	public void setShip_fee(String ship_fee) {
		this.ship_fee = ship_fee;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getExpect_time() {
		return expect_time;
	}

	public void setExpect_time(String expect_time) {
		this.expect_time = expect_time;
	}

	public String getTime1() {
		return time1;
	}

	public void setTime1(String time1) {
		this.time1 = time1;
	}

	public String getTime2() {
		return time2;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	public String getTime3() {
		return time3;
	}

	public void setTime3(String time3) {
		this.time3 = time3;
	}

	public String getTime4() {
		return time4;
	}

	public void setTime4(String time4) {
		this.time4 = time4;
	}

	public String getTime5() {
		return time5;
	}

	public void setTime5(String time5) {
		this.time5 = time5;
	}

	public String getTime6() {
		return time6;
	}

	public void setTime6(String time6) {
		this.time6 = time6;
	}

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public List<FoodOrderFoodBean> getFoods() {
		return foods;
	}

	public void setFoods(List<FoodOrderFoodBean> foods) {
		this.foods = foods;
	}
}
