/*
 * Persisted through ORMLite: each @DatabaseField field is a column named after the field by
 * default, so renaming a field changes the schema that existing rows were written with.
 */
package com.melladex.yunsong.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * A campus (college) with its region names, its location id and its delivery fee; the chosen one is kept in the local table (CollegeDBUtils).
 */
public class CollegeBean extends BaseBean {

	/**
	 * Static, so ORMLite stores no column for it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * generatedId makes the database assign this value on insert; a new unsaved instance reads 0.
	 */
	@DatabaseField(generatedId = true) private int id;
	@DatabaseField private String name;
	@DatabaseField private String province;
	@DatabaseField private String city;
	@DatabaseField private String location_id;
	/**
	 * A float column, unlike the text fees of the order classes.
	 */
	@DatabaseField private float fee;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getLocation_id() {
		return location_id;
	}

	public void setLocation_id(String location_id) {
		this.location_id = location_id;
	}

	public float getFee() {
		return fee;
	}

	public void setFee(float fee) {
		this.fee = fee;
	}
}
