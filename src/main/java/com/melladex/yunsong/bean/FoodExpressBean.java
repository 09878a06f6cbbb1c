/*
 * Holds a coordinate pair as text, so drawing it needs Double.parseDouble on each part.
 */
package com.melladex.yunsong.bean;

/**
 * A position (lat, lng) shown on the route map.
 */
public class FoodExpressBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Both values are null on a new instance.
	 */
	private String lat;
	private String lng;

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
