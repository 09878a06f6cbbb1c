/*
 * Carries one order's WeChat payment data as a Serializable bean, so it can travel in an Intent
 * extra. WeiXinPayActivity sends order_number as out_trade_no, sub as body and price as total_fee.
 */
package com.melladex.yunsong.alipay.wx;

import java.io.Serializable;

/**
 * 微信支付信息: the order a WeChat payment is for, handed to WeiXinPayActivity under "pay". The
 * price is in fen (cents) as a whole number string.
 */
public class WeiXinPayBean implements Serializable {

	private String id;// 订单id
	private String order_number;// 订单号
	/**
	 * Sent unchanged as total_fee, so it must be digits only, e.g. "100" for one yuan.
	 */
	private String price;// 金额(分)
	private String sub;// 商品描述
	private String type_;// 付款类型: 发单付款 / 订餐付款 / 云购订单支付

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSub() {
		return sub;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public String getType_() {
		return type_;
	}

	public void setType_(String type_) {
		this.type_ = type_;
	}
}
