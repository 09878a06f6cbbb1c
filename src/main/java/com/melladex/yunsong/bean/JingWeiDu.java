/*
 * Holds a coordinate as two doubles plus optional date and type text.
 */
package com.melladex.yunsong.bean;

/**
 * A point by longitude (jingdu) and latitude (weidu).
 */
public class JingWeiDu extends BaseBean {

	private static final long serialVersionUID = 1L;

	private double jingdu;
	private double weidu;
	private String date;
	private String type;


	/**
	 * Sets only the coordinates; date and type stay null.
	 */
	public JingWeiDu(double jingdu, double weidu) {
		this.jingdu = jingdu;
		this.weidu = weidu;
	}

	/**
	 * Needed because declaring the two-argument constructor removes the implicit default; this
	 * form leaves both coordinates at 0.0.
	 */
	public JingWeiDu() {
	}

	public double getJingdu() {
		return jingdu;
	}

	public void setJingdu(double jingdu) {
		this.jingdu = jingdu;
	}

	public double getWeidu() {
		return weidu;
	}

	public void setWeidu(double weidu) {
		this.weidu = weidu;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
