/*
 * Stand-in for xUtils 2 com.lidroid.xutils.http.client.HttpRequest: only its HttpMethod enum, with the one
 * method the app sends.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * Only POST exists; the xUtils 2 enum also has GET, PUT, DELETE and others.
		 */
		POST
	}
}
