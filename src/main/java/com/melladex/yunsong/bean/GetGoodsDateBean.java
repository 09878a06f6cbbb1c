/*
 * Pairs one date, kept as text, with a selection flag that starts false.
 */
package com.melladex.yunsong.bean;

/**
 * A pick-up date to choose.
 */
public class GetGoodsDateBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String date;
	/**
	 * Each instance holds its own flag; nothing here unticks the others.
	 */
	private boolean checked;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
