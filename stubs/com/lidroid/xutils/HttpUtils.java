/*
 * Stand-in for xUtils 2 com.lidroid.xutils.HttpUtils (no served artifact): only the members the app calls.
 * send() makes a real HTTP request (form POST; multipart when a File was added) to the host standin.Hosts
 * gives, on a background thread, then calls onSuccess (ResponseInfo.result = body) or onFailure
 * (HttpException code = HTTP status, 0 when no answer came) on the main looper. Under Robolectric a caller
 * waits for the request to finish and then runs the callback with shadowOf(Looper.getMainLooper()).idle().
 */
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import standin.HttpCall;

public class HttpUtils {

	private final int timeout;

	public HttpUtils(int connTimeout) {
		this.timeout = connTimeout;
	}

	/**
	 * This send returns nothing and takes only a String callback, while the xUtils 2 send is
	 * generic and returns an HttpHandler that can cancel the request.
	 */
	public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
			final RequestCallBack<String> callBack) {
		HttpCall.run(method.name(), url, params == null ? null : params.fields(), timeout,
				new HttpCall.Receiver() {
					@Override
					public void onAnswer(HttpCall.Answer answer) {
						if (callBack == null) {
							return;
						}
						if (answer.ok()) {
							callBack.onSuccess(new ResponseInfo<String>(answer.body));
						} else if (answer.error != null) {
							callBack.onFailure(new HttpException(0, answer.message, answer.error), answer.message);
						} else {
							callBack.onFailure(new HttpException(answer.status, answer.message, null), answer.message);
						}
					}
				});
	}
}
