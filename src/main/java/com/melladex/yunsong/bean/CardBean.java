/*
 * A bank card row for ORMLite. id is generated by the database on insert, and userId, bankName,
 * accountName and cardNo are stored columns. checked has no DatabaseField, so it is never saved
 * and comes back false from every query.
 */
package com.melladex.yunsong.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * A bank card kept only on the device (CardDBUtils).
 */
public class CardBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 before insert; ORMLite fills it in from the database.
	 */
	@DatabaseField(generatedId = true) private int id;
	@DatabaseField private int userId;
	@DatabaseField private String bankName;
	@DatabaseField private String accountName;
	@DatabaseField private String cardNo;
	private boolean checked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
