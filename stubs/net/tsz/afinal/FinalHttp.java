/*
 * Stand-in for afinal net.tsz.afinal.FinalHttp (no served artifact): only the members the campus app calls.
 * Each request is a real HTTP exchange (form-encoded; POST fields in the body, GET/DELETE fields in the
 * query) to the host standin.Hosts gives. post/get run on a background thread and call back on the main
 * looper: onSuccess(body) for a 2xx answer, else onFailure(exception, HTTP status or 0 when no answer
 * came, body or error text). Under Robolectric a caller waits for the request to finish and then runs the
 * callback with shadowOf(Looper.getMainLooper()).idle(). deleteSync runs on the calling thread.
 */
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;

import standin.HttpCall;

public class FinalHttp {

	private static final int TIMEOUT_MS = 10 * 1000;

	public void post(String url, AjaxCallBack<String> callBack) {
		post(url, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send("POST", url, params, callBack);
	}

	public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send("GET", url, params, callBack);
	}

	/** Sends a DELETE for the URL and returns the answer body, or null when no answer came. */
	public Object deleteSync(String url) {
		return HttpCall.exchange("DELETE", url, null, TIMEOUT_MS).body;
	}

	private void send(String method, String url, AjaxParams params, final AjaxCallBack<String> callBack) {
		HttpCall.run(method, url, params == null ? null : params.fields(), TIMEOUT_MS, new HttpCall.Receiver() {
			@Override
			public void onAnswer(HttpCall.Answer answer) {
				if (callBack == null) {
					return;
				}
				if (answer.ok()) {
					callBack.onSuccess(answer.body);
				} else if (answer.error != null) {
					callBack.onFailure(answer.error, 0, answer.message);
				} else {
					String text = answer.body == null || answer.body.isEmpty() ? answer.message : answer.body;
					callBack.onFailure(new IOException("HTTP " + answer.status + " " + answer.message),
							answer.status, text);
				}
			}
		});
	}
}
