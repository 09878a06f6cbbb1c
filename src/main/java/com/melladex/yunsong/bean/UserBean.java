/*
 * Holds one user record both as a serializable bean and as an ORMLite row: every field is a
 * database column, with id as the primary key. Flags such as has_pay_password and is_freesender
 * are kept as strings, while is_quick_login and login_state are real booleans. Beyond getters and
 * setters, only toString adds behaviour.
 */
package com.melladex.yunsong.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * The signed-in user as the server sends it; one row of the local user table (UserDBUtils).
 */
public class UserBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * id = true makes the given id the primary key rather than a database-generated one, so two
	 * beans with the same id map to the same row.
	 */
	@DatabaseField(id = true) private int id;
	@DatabaseField private String phone;
	@DatabaseField private String password;
	@DatabaseField private String payPassword;
	@DatabaseField private String nickname;
	@DatabaseField private String header;
	@DatabaseField private String balance;
	@DatabaseField private String has_pay_password;
	@DatabaseField private String has_sender_applied;
	@DatabaseField private String is_freesender;
	/**
	 * Both booleans default to false until set, so a freshly built bean reads as not logged in.
	 */
	@DatabaseField private boolean is_quick_login;
	@DatabaseField private boolean login_state;


	@Override
	public String toString() {
		// Prints only id, phone, nickname, balance, is_freesender and login_state; the password
		// fields, header and the other flags are left out.
		return "UserBean [id=" + id + ", phone=" + phone + ", nickname=" + nickname + ", balance=" + balance
				+ ", is_freesender=" + is_freesender + ", login_state=" + login_state + "]";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getHas_pay_password() {
		return has_pay_password;
	}

	public void setHas_pay_password(String has_pay_password) {
		this.has_pay_password = has_pay_password;
	}

	public String getHas_sender_applied() {
		return has_sender_applied;
	}

	public void setHas_sender_applied(String has_sender_applied) {
		this.has_sender_applied = has_sender_applied;
	}

	public String getIs_freesender() {
		return is_freesender;
	}

	public void setIs_freesender(String is_freesender) {
		this.is_freesender = is_freesender;
	}

	public boolean isIs_quick_login() {
		return is_quick_login;
	}

	public void setIs_quick_login(boolean is_quick_login) {
		this.is_quick_login = is_quick_login;
	}

	public boolean isLogin_state() {
		return login_state;
	}

	public void setLogin_state(boolean login_state) {
		this.login_state = login_state;
	}
}
