/*
 * Pairs a picture reference with the item id it leads to, both text and null until set.
 */
package com.melladex.yunsong.bean;

/**
 * One picture of the home carousel and the goods it opens.
 */
public class LunBoBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as given; nothing here loads the picture.
	 */
	private String image;
	private String item_id;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
}
