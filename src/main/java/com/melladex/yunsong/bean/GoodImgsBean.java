/*
 * Wraps a single picture reference.
 */
package com.melladex.yunsong.bean;

/**
 * One picture of a goods item.
 */
public class GoodImgsBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String url;


	public GoodImgsBean(String url) {
		this.url = url;
	}

	/**
	 * Declaring the one-argument constructor removes Java's implicit default, so this empty one
	 * keeps no-argument creation possible.
	 */
	public GoodImgsBean() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
