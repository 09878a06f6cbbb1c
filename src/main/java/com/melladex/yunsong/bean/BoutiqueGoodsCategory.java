/*
 * A goods category with an id, name, image and an int type, plus a checked flag used for
 * selection.
 */
package com.melladex.yunsong.bean;

/**
 * A goods category; type 1-5 is its image slot on the home page.
 */
public class BoutiqueGoodsCategory extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String image;
	private int type;
	/**
	 * Defaults to false and changes only through setChecked.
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
