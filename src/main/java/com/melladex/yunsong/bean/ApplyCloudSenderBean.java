/*
 * Holds a courier application: is_pass, the university, the applicant's name, ID card and student
 * numbers, phone, and three image references. All are strings with plain accessors, and nothing is
 * checked or converted, so values come back exactly as set.
 */
package com.melladex.yunsong.bean;

/**
 * A courier application as sent before (is_pass: its state).
 */
public class ApplyCloudSenderBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String is_pass;
	private String university;
	private String name;
	private String id_card;
	private String stu_id;
	private String phone;
	/**
	 * image1 to image3 are three separate fields, not a list, so each is set and read on its own.
	 */
	private String image1;
	private String image2;
	private String image3;

	public String getIs_pass() {
		return is_pass;
	}

	public void setIs_pass(String is_pass) {
		this.is_pass = is_pass;
	}

	public String getUniversity() {
		return university;
	}

	public void setUniversity(String university) {
		this.university = university;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getStu_id() {
		return stu_id;
	}

	public void setStu_id(String stu_id) {
		this.stu_id = stu_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getImage3() {
		return image3;
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}
}
