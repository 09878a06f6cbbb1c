/*
 * Value holder for a selectable pop-up entry; the flag starts false and only changes through
 * setChecked.
 */
package com.melladex.yunsong.bean;

/**
 * One choice in a pop-up list: its name, its fee and whether it is ticked.
 */
public class CloudPopChooseBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * The fee is text, so totals need parsing first.
	 */
	private String fee;
	private boolean checked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
