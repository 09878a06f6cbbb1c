/*
 * One change to a balance. money, create_time and type are each kept as the string they were set
 * to, with no parsing of the amount or the time.
 */
package com.melladex.yunsong.bean;

/**
 * One balance movement.
 */
public class BalanceDetailBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String money;
	private String create_time;
	private String type;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
