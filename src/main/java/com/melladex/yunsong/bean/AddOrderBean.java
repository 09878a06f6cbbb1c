/*
 * Holds a goods order ready to send: the user, the AddOrderGoodsBean lines, the address id, the
 * cart flag, a note and the fee. Every field except the lines is a string, and nothing is checked
 * or converted here.
 */
package com.melladex.yunsong.bean;

import java.util.List;

/**
 * A goods order to submit, sent as JSON.
 */
public class AddOrderBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String userId;
	private List<AddOrderGoodsBean> goods;
	private String addressId;
	private String isCart;
	private String content;
	private String fee;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<AddOrderGoodsBean> getGoods() {
		return goods;
	}

	public void setGoods(List<AddOrderGoodsBean> goods) {
		this.goods = goods;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getIsCart() {
		return isCart;
	}

	public void setIsCart(String isCart) {
		this.isCart = isCart;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}
}
