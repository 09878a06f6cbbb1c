/*
 * Holds one named category, its count kept as text, and a selection flag that starts false on a
 * new instance.
 */
package com.melladex.yunsong.bean;

/**
 * A category with its count, as a choice in a list.
 */
public class CategoryOrderBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Kept as a String, so any arithmetic on it needs parsing first.
	 */
	private String count;
	private boolean checked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
