/*
 * A serializable holder of four text fields for one comment (nickname, time, text and star
 * rating), all kept as strings exactly as set.
 */
package com.melladex.yunsong.bean;

/**
 * A comment on a goods item.
 */
public class ServiceCommentBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String nickname;
	private String time;
	private String comment;
	private String star;


	/**
	 * Puts all four fields on one line; a field never set prints as null.
	 */
	@Override
	public String toString() {
		return "ServiceCommentBean [nickname=" + nickname + ", time=" + time + ", comment=" + comment + ", star=" + star + "]";
	}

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
