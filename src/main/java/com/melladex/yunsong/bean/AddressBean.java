/*
 * A plain data holder for one delivery address: the receiver's name and phone, province, city,
 * university, the detail line, location_id and is_default. Every field is a string with an
 * unchecked getter and setter, so empty or null values pass through as given.
 */
package com.melladex.yunsong.bean;

/**
 * A delivery address.
 */
public class AddressBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String phone;
	private String province;
	private String city;
	private String university;
	private String detail;
	private String location_id;
	/**
	 * A string flag, not a boolean; its values are whatever the caller sets.
	 */
	private String is_default;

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getUniversity() {
		return university;
	}

	public void setUniversity(String university) {
		this.university = university;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getLocation_id() {
		return location_id;
	}

	public void setLocation_id(String location_id) {
		this.location_id = location_id;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
}
