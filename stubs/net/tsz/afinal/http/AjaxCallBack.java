/*
 * Stand-in for afinal net.tsz.afinal.http.AjaxCallBack (no served artifact): called on the main looper by
 * the net.tsz.afinal.FinalHttp stand-in; the callers override both methods and call super first.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public AjaxCallBack() {
	}

	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status, or 0 when no answer came. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
