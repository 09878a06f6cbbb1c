/*
 * Plain serializable holder that pairs a from_to text with a checked flag.
 */
package com.melladex.yunsong.bean;

public class HourBean extends BaseBean
{

	private String from_to;
	/**
	 * Boxed Boolean, so it stays null until setIsChecked is called.
	 */
	private Boolean isChecked;
	
	public String getFrom_to() {
		return from_to;
	}

	public void setFrom_to(String from_to) {
		this.from_to = from_to;
	}

	
	public Boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

}
