/*
 * Holds a region id and name and a pinyi string, all text and null until set.
 */
package com.melladex.yunsong.bean;

/**
 * A region (province, city or campus); pinyi is the pinyin of its name for the letter index.
 */
public class RegionBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String regionID;
	private String regionName;
	/**
	 * Not derived from regionName here; whoever fills the bean must set both.
	 */
	private String pinyi;

	public String getRegionID() {
		return regionID;
	}

	public void setRegionID(String regionID) {
		this.regionID = regionID;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getPinyi() {
		return pinyi;
	}

	public void setPinyi(String pinyi) {
		this.pinyi = pinyi;
	}
}
