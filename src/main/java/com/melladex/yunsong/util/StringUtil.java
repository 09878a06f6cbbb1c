/*
 * Holds two text checks. Both trim first, so leading and trailing blanks never change the answer.
 */
package com.melladex.yunsong.util;

import java.util.regex.Pattern;

/**
 * String checks used by the screens and the api classes.
 */
public class StringUtil {

	/**
	 * The pattern is anchored, so "12345678901" matches but a twelfth digit or a letter fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	/**
	 * True for null, "", blanks only and the text "null".
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str.trim());
	}

	/**
	 * True for a mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isMobiPhoneNum(String phone) {
		return phone != null && MOBILE.matcher(phone.trim()).matches();
	}
}
