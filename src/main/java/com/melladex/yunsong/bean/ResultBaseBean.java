/*
 * Carries the three text parts of a server reply; nothing here interprets code or parses data.
 */
package com.melladex.yunsong.bean;

/**
 * The envelope of every server answer: {"code":"1","desc":"...","data":"..."}. Only code "1" is
 * success; desc is the text shown to the user.
 * <p>
 * Decision: the server sends {@code data} as a JSON string, i.e. the payload's JSON text encoded
 * once more as a string ({"code":"1","desc":"ok","data":"{\"id\":\"3\"}"}), or a plain string
 * such as "true" or "200" for raw values. The api classes read it with getData() and parse it
 * again with GsonUtil.
 */
public class ResultBaseBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Compare as "1".equals(getCode()), which gives false on a null code, whereas
	 * getCode().equals("1") would throw NullPointerException.
	 */
	private String code;
	/**
	 * Kept as received; nothing here checks that it is present, whether the call succeeded or
	 * failed.
	 */
	private String desc;
	private String data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
