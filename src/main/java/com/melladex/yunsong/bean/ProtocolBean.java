/*
 * Carries one block of text content, stored and returned unchanged.
 */
package com.melladex.yunsong.bean;

/**
 * A text (HTML) such as the user agreement or the help.
 */
public class ProtocolBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as given, markup included; nothing here renders it.
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
