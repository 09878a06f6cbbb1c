/*
 * Holds one message as five text values: type, code, content, time and an item id.
 */
package com.melladex.yunsong.bean;

/**
 * A message to the user; type tells which screen it opens.
 */
public class MsgBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Type is a String, so dispatch on it must use equals or a switch on String, not ==.
	 */
	private String type;
	private String code;
	private String content;
	private String time;
	/**
	 * Null unless set; nothing here ties it to type.
	 */
	private String item_id;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
}
