/*
 * Holds the same four string fields as the service comment bean (nickname, time, text and star)
 * with plain accessors, but has no toString of its own.
 */
package com.melladex.yunsong.bean;

/**
 * A comment on a shop.
 */
public class ShopCommentBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String nickname;
	private String time;
	private String comment;
	/**
	 * The rating is kept as text; no numeric form or range is checked here.
	 */
	private String star;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}
}
