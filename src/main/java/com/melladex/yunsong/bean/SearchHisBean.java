/*
 * An ORMLite-mapped row holding a keyword and a long time value; plain getters and setters move
 * them, with no checks.
 */
package com.melladex.yunsong.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * One search keyword with the time it was last searched (SearchHisDBUtils).
 */
public class SearchHisBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns id on insert; a bean not yet stored keeps the int default 0.
	 */
	@DatabaseField(generatedId = true) private int id;
	@DatabaseField(columnName = "key_word") private String key_word;
	@DatabaseField(columnName = "time") private long time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKey_word() {
		return key_word;
	}

	public void setKey_word(String key_word) {
		this.key_word = key_word;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
