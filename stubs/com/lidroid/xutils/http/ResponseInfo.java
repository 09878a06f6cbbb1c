/*
 * Stand-in for xUtils 2 com.lidroid.xutils.http.ResponseInfo: the answer handed to RequestCallBack.onSuccess.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

	/**
	 * Only the body is kept; the xUtils 2 class also carries response details such as the status
	 * code.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
