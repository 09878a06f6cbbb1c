/*
 * Plain data holder for one cloud order: ids, status, fee, item details, sender and receiver
 * contact data, picture references and a set of time stamps, each reachable through a matching
 * getter and setter with no checks or conversions. Only id and status are ints; every other value,
 * fees and weights included, is kept as text exactly as set.
 */
package com.melladex.yunsong.bean;

/**
 * A cloud (express) order.
 */
public class CloudOrderBean extends BaseBean {

	/**
	 * Fixed serialization version; if instances are serialized, changing it makes copies written
	 * before the change fail to read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0 until set, so 0 cannot be told apart from an id that was never filled in.
	 */
	private int id;
	private String code;
	/**
	 * An int here, while the food order keeps its status as a String, so code comparing the two
	 * kinds must convert one side.
	 */
	private int status;
	/**
	 * Fee, item cost and item weight are Strings: Float.parseFloat throws NumberFormatException on
	 * text such as "" and NullPointerException on null, so parse with both cases in mind.
	 */
	private String fee;
	private String fetch_time;
	private String item_type;
	private String item_name;
	private String item_weight;
	private String item_cost;
	private String ship_type;
	private String from_addr;
	private String to_addr;
	private String from;
	private String to;
	private String from_name;
	private String from_phone;
	private String to_name;
	private String to_phone;
	private String descr;
	/**
	 * images1 and images2 are single Strings each; nothing here splits them into several
	 * references.
	 */
	private String images1;
	private String images2;
	private String pay_type;
	/**
	 * local_id and user_id are text even where they hold numbers, so compare them with equals
	 * rather than ==, which tests reference identity.
	 */
	private String local_id;
	private String user_id;
	/**
	 * The sender_* fields sit apart from from_name and from_phone; the class keeps both sets and
	 * never copies one into the other.
	 */
	private String sender_phone;
	private String sender_nickname;
	private String sender_header;
	private String from_header;
	/**
	 * time2, time3, time7 and time8 are independent text fields with no ordering enforced between
	 * them, and any of them may be null.
	 */
	private String time2;
	private String time3;
	private String time7;
	private String time8;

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getFetch_time() {
		return fetch_time;
	}

	public void setFetch_time(String fetch_time) {
		this.fetch_time = fetch_time;
	}

	public String getItem_type() {
		return item_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_weight() {
		return item_weight;
	}

	public void setItem_weight(String item_weight) {
		this.item_weight = item_weight;
	}

	public String getItem_cost() {
		return item_cost;
	}

	public void setItem_cost(String item_cost) {
		this.item_cost = item_cost;
	}

	public String getShip_type() {
		return ship_type;
	}

	public void setShip_type(String ship_type) {
		this.ship_type = ship_type;
	}

	public String getFrom_addr() {
		return from_addr;
	}

	public void setFrom_addr(String from_addr) {
		this.from_addr = from_addr;
	}

	public String getTo_addr() {
		return to_addr;
	}

	public void setTo_addr(String to_addr) {
		this.to_addr = to_addr;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFrom_name() {
		return from_name;
	}

	public void setFrom_name(String from_name) {
		this.from_name = from_name;
	}

	public String getFrom_phone() {
		return from_phone;
	}

	public void setFrom_phone(String from_phone) {
		this.from_phone = from_phone;
	}

	public String getTo_name() {
		return to_name;
	}

	public void setTo_name(String to_name) {
		this.to_name = to_name;
	}

	public String getTo_phone() {
		return to_phone;
	}

	public void setTo_phone(String to_phone) {
		this.to_phone = to_phone;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getImages1() {
		return images1;
	}

	public void setImages1(String images1) {
		this.images1 = images1;
	}

	public String getImages2() {
		return images2;
	}

	public void setImages2(String images2) {
		this.images2 = images2;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getLocal_id() {
		return local_id;
	}

	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSender_phone() {
		return sender_phone;
	}

	public void setSender_phone(String sender_phone) {
		this.sender_phone = sender_phone;
	}

	public String getSender_nickname() {
		return sender_nickname;
	}

	public void setSender_nickname(String sender_nickname) {
		this.sender_nickname = sender_nickname;
	}

	public String getSender_header() {
		return sender_header;
	}

	public void setSender_header(String sender_header) {
		this.sender_header = sender_header;
	}

	public String getFrom_header() {
		return from_header;
	}

	public void setFrom_header(String from_header) {
		this.from_header = from_header;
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

	public String getTime7() {
		return time7;
	}

	public void setTime7(String time7) {
		this.time7 = time7;
	}

	public String getTime8() {
		return time8;
	}

	public void setTime8(String time8) {
		this.time8 = time8;
	}
}
