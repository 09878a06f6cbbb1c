/*
 * Pairs a category id and name with a selection flag that starts false.
 */
package com.melladex.yunsong.bean;

/**
 * A food category to choose.
 */
public class GoodsCategoryBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * Set per instance; nothing here keeps a single category ticked.
	 */
	private boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
